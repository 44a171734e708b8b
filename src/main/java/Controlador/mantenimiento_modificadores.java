/*
 * Maintains modifier groups: a header list on the left and, for the selected header, its detail
 * rows, each pairing a product with a price, a display order and a flag for using the product's
 * own price. initialize wires the table columns and a context menu, loads the headers and selects
 * the first one, and cargaModificador then fills the form and the detail table from the database.
 * Rows added or removed in the detail table stay on screen until btn_guardar deletes the header's
 * stored rows by SQL and passes the header, with the table's rows attached, to
 * ModificadoresEncaDao.Update. Price and order edits from the context menu are written to the
 * database at once, and copy/paste moves a header and its rows through the encabezado and
 * datoscopiados fields. Each database step opens its own EntityManagerFactory and EntityManager
 * from SQL.parametros_conexion_silverpos() and closes both before returning.
 */
package Controlador;

import DAO.ModificadoresDao;
import DAO.ModificadoresEncaDao;
import DAO.PluDao;
import DAO.ScreensDao;

import clases.Idioma;
import clases.Idnombre;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.ModificadoresDeta;
import dratenix.ModificadoresEnca;
import dratenix.Plus;
import dratenix.Screens;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class mantenimiento_modificadores implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private Button btn_salir;
    @FXML
    private CheckBox chk_showall;
    @FXML
    private Label lbl_saltar;
    @FXML
    private TextField txt_saltar;
    @FXML
    private Label lbl_screen;
    @FXML
    private TextField txt_screen;
    @FXML
    private TextField txt_idscreen;
    @FXML
    private Button btn_buscarscreen;
    @FXML
    private TableView<ModificadoresEnca> tabla_encabez;
    @FXML
    private TableColumn<ModificadoresEnca, String> tabla_encabez_id;
    @FXML
    private TableColumn<ModificadoresEnca, String> tabla_encabez_nombre;
    @FXML
    private TableView<ModificadoresDeta> tabla_detalle;
    @FXML
    private TableColumn<ModificadoresDeta, String> tabla_detalle_id;
    @FXML
    private TableColumn<ModificadoresDeta, String> tabla_detalle_nombre;
    @FXML
    private TableColumn<ModificadoresDeta, String> tabla_detalle_precioplu;
    @FXML
    private TableColumn<ModificadoresDeta, String> tabla_detalle_precio;
    @FXML
    private Button btn_agregar_plu;
    @FXML
    private Button btn_eliminar_plu;
    @FXML
    private Button btn_guardar;
    @FXML
    private TextField txt_plu_nombre;
    @FXML
    private TextField txt_plu_id;
    @FXML
    private TextField txt_precio;
    private Utilitis utiliti;
    private Idioma idioma;


    /**
     * Detail rows captured by btn_copiar and inserted by btn_pegar. Each copy clears it first, and
     * it holds the same row objects the detail table showed.
     */
    ObservableList<ModificadoresDeta> datoscopiados = FXCollections.observableArrayList();
    /**
     * Backing list for the header table. Once setItems(datos) has run, clearing the table's items
     * in cargaModificadores clears this same list, so a reload refills it instead of appending
     * duplicates.
     */
    ObservableList<ModificadoresEnca> datos = FXCollections.observableArrayList();
    public ObservableList<ModificadoresDeta> Deta = FXCollections.observableArrayList();
    /**
     * Header read from the database by btn_copiar and written onto the target by btn_pegar, which
     * acts only while this is non-null; limpiaForm sets it back to null.
     */
    ModificadoresEnca encabezado;
    public ModificadoresDeta detalle;
    mantenimiento_modificadores screen;
    Notificacion notificacion;
    @FXML
    private Label lbl_item;
    private CheckBox lbl_precioitem;
    @FXML
    private Label lbl_precio;
    @FXML
    private CheckBox chk_precio_plu;
    @FXML
    private TableColumn<?, ?> tabla_detalle_orden;
    @FXML
    private Label lbl_precio1;
    @FXML
    private TextField txt_orden;
    
    /**
     * Popup for the detail table; its two items edit the selected row's price and order.
     */
    private ContextMenu contextMenu = new ContextMenu();
    private MenuItem menuItem1 = new MenuItem("Editar Precio");
    private MenuItem menuItem2 = new MenuItem("Editar Orden");
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
   
        contextMenu.getItems().add(menuItem1);
        contextMenu.getItems().add(menuItem2);
   
        // Idioma is built here because traducir, called at the end of initialize, reads from it. A
        // SQLException is only logged.
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_modificadores.class.getName()).log(Level.SEVERE, null, ex);
        }

        utiliti = new Utilitis("Mantenimiento modificadores...");
        encabezado = null;
        
        screen = this;
        encabezado = new ModificadoresEnca();
        notificacion = new Notificacion();
               
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_copiar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_buscarscreen.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        
        
         // Asks for a price in a dialog titled with the product's name, and an empty answer
         // cancels. Otherwise the text goes through ConvertirPrecio, is set on the row as a
         // BigDecimal, and is written straight to modificadores_deta by row id, without waiting
         // for btn_guardar. The reload that follows replaces the table with what is stored, so
         // rows added but not yet saved drop out of view.
         menuItem1.setOnAction(ev->{
            if(tabla_detalle.getSelectionModel().getSelectedItem() == null)
            {
                System.out.println("seleccion de registro es null");
            } else {
                try {
                    String precio  = utiliti.CapturanumeroEnteroTitulo("Digite precio para " + tabla_detalle.getSelectionModel().getSelectedItem().getIdPlu().getNombre());
                    if(!precio.isEmpty())
                    {
                        precio = utiliti.ConvertirPrecio(precio);
                        Double dprecio = Double.valueOf(precio);
                        tabla_detalle.getSelectionModel().getSelectedItem().setPrecio(BigDecimal.valueOf(dprecio));
                        // The converted string, not the BigDecimal set on the row, is what gets
                        // stored.
                        SQL.Ejecucion("update silverpos.modificadores_deta set precio='" + precio + "' where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
                        cargaModificador();
                    }
                } catch (IOException ex) {
                    Logger.getLogger(mantenimiento_modificadores.class.getName()).log(Level.SEVERE, null, ex);
                } catch (SQLException ex) {
                    Logger.getLogger(mantenimiento_modificadores.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
        });
        
          // Follows the same flow as the price item, but stores the answer as the row's orden. The
          // reload then re-sorts the table by the new value.
          menuItem2.setOnAction(ev->{
            if(tabla_detalle.getSelectionModel().getSelectedItem() == null)
            {
                System.out.println("seleccion de registro es null");
            } else {
                try {
                    String orden  = utiliti.CapturanumeroEnteroTitulo("Digite orden para " + tabla_detalle.getSelectionModel().getSelectedItem().getIdPlu().getNombre());
                    if(!orden.isEmpty())
                    {
                        tabla_detalle.getSelectionModel().getSelectedItem().setOrden(Integer.valueOf(orden));
                        SQL.Ejecucion("update silverpos.modificadores_deta set orden='" + orden + "' where id='" + tabla_detalle.getSelectionModel().getSelectedItem().getId() + "'");
                        cargaModificador();
                    }
                } catch (IOException ex) {
                    Logger.getLogger(mantenimiento_modificadores.class.getName()).log(Level.SEVERE, null, ex);
                } catch (SQLException ex) {
                    Logger.getLogger(mantenimiento_modificadores.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
        });
        
        // Empty labels replace the default text that an empty table shows.
        tabla_detalle.setPlaceholder(new Label(""));
        tabla_detalle.setContextMenu(contextMenu);
        
        tabla_encabez.setPlaceholder(new Label(""));
        tabla_encabez_id.setCellValueFactory(new PropertyValueFactory("id"));
        tabla_encabez_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        // Id and name come from the linked product through getIdPlu(), so every detail row needs a
        // product set. The string-based factories below resolve their getters by reflection, so
        // their names must match ModificadoresDeta property names.
        tabla_detalle_id.setCellValueFactory((cell)-> new ReadOnlyObjectWrapper(cell.getValue().getIdPlu().getId()));
        tabla_detalle_nombre.setCellValueFactory((cell)-> new ReadOnlyObjectWrapper<>((cell.getValue().getIdPlu().getNombre())));
        tabla_detalle_precioplu.setCellValueFactory(new PropertyValueFactory("precioPlu"));
        tabla_detalle_precio.setCellValueFactory(new PropertyValueFactory("precio"));
        tabla_detalle_orden.setCellValueFactory(new PropertyValueFactory("orden"));
        
        // Headers load first because cargaModificador works from the header selection that
        // cargaModificadores sets to row 0.
        try {
            cargaModificadores();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_modificadores.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
        try {
            cargaModificador();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_modificadores.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        traducir();
        
    }    

    /**
     * Reloads every header row from ModificadoresDao and selects the first one. It does not
     * refresh the detail side; callers that need the details call cargaModificador afterwards.
     */
    private void cargaModificadores() throws SQLException 
    {
        tabla_encabez.getItems().clear();
      
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        
        ModificadoresDao dao = new ModificadoresDao(Manager);
        
        List<ModificadoresEnca> mod = dao.getRegistros();
        // An empty result leaves the table with its cleared list, so it shows nothing.
        if(mod.size()>0)
        {
            mod.stream().forEach(enca->datos.add(enca));
            tabla_encabez.setItems(datos);
            tabla_encabez.refresh();
        }
      
        Manager.close();
        Factory.close();
        
        // On an empty table, index 0 selects nothing, and cargaModificador then skips its work.
        tabla_encabez.getSelectionModel().select(0);
    }
    
    /**
     * Does nothing without a header selection. Otherwise it reads the header again by id, so the
     * form and detail table reflect the database and not the possibly stale table entity. It fills
     * id, name and screen, and lists the detail rows.
     */
    private void cargaModificador() throws SQLException 
    {
        if(tabla_encabez.getSelectionModel().getSelectedItem()!=null)
        {
            tabla_detalle.getItems().clear();
            ModificadoresEnca enca = tabla_encabez.getSelectionModel().getSelectedItem();

            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();

            ModificadoresEncaDao encaDao = new ModificadoresEncaDao(Manager);
            ModificadoresEnca Enca = encaDao.findById(enca.getId());

            txt_id.setText(String.valueOf(Enca.getId()));
            txt_nombre.setText(Enca.getNombre());

            // Rows are shown in ascending orden; for example, stored orders 3, 0 and 1 display as
            // 0, 1, 3.
            Enca.getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach(deta->{
                tabla_detalle.getItems().add(deta);
            });

            // The screen id is stored as text. The && short-circuit keeps Integer.valueOf away
            // from an empty string. "5" loads screen 5 and shows its name, while "" or "0" blanks
            // both screen fields.
            if(!Enca.getIdScreen().isEmpty()&& Integer.valueOf(Enca.getIdScreen())>0)
            {
                ScreensDao daoScreen = new ScreensDao(Manager);
                Screens Screen = daoScreen.findById(Integer.valueOf(Enca.getIdScreen()));

                txt_screen.setText(Screen.getNombre());
                txt_idscreen.setText(String.valueOf(Screen.getId()));

            } else {

                txt_screen.setText("");
                txt_idscreen.setText("");

            }

            // Closed only after the screen lookup, because ScreensDao shares this manager.
            Manager.close();
            Factory.close();
        }
        
    }
    
    /**
     * Blanks name, screen and detail rows but leaves txt_id showing the last header id. Clearing
     * encabezado makes a later paste do nothing until another copy.
     */
    private void limpiaForm()
    {
        txt_nombre.setText("");
        txt_idscreen.setText("");
        txt_screen.setText("");
        screen = null;
        encabezado = null;
        tabla_detalle.getItems().clear();
    }
    /**
     * Deleting keeps the header row but blanks it: the header is updated with an empty name and
     * screen "0", and all of its detail rows are then deleted by SQL. The id in the header list
     * stays. txt_id must hold a number, or Integer.valueOf throws before anything is written.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException 
    {
        String idEnca;
        idEnca = txt_id.getText();
        ModificadoresEnca enca = new ModificadoresEnca();
        enca.setId(Integer.valueOf(idEnca));
        enca.setNombre("");
        enca.setIdScreen("0");
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        new ModificadoresDao(Manager);
        
        ModificadoresEncaDao daoe = new ModificadoresEncaDao(Manager);
            daoe.Update(enca);
            
        SQL.Ejecucion("Delete From modificadores_deta Where modificadores_enca_id='"+ idEnca +"';");
        try
        {
            // The reload selects the first header, but limpiaForm then blanks the form, so no
            // details show until a header is chosen again.
            cargaModificadores();
            limpiaForm();
            
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        Manager.close();
        Factory.close();

        System.out.println("Archivo eliminado con exito.");
        
    }

    /**
     * Fetches the selected header fresh from the database and snapshots the detail rows now on
     * screen, including unsaved additions. Nothing is written here.
     */
    @FXML
    private void btn_copiar(ActionEvent event) throws SQLException 
    {
        encabezado = null;
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        
        ModificadoresEncaDao dao = new ModificadoresEncaDao(Manager);
        encabezado = dao.findById(tabla_encabez.getSelectionModel().getSelectedItem().getId());
        
        Manager.close();
        Factory.close();
        
        datoscopiados.clear();
        tabla_detalle.getItems().forEach(reg->{datoscopiados.add(reg);});

    }

    /**
     * Gives the copied header the selected header's id and updates it, so the target takes the
     * source's name and screen. The copied rows are then inserted for the target.
     */
    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException 
    {
        if(encabezado != null)
        {
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();

            ModificadoresEncaDao dao = new ModificadoresEncaDao(Manager);
            
            encabezado.setId(tabla_encabez.getSelectionModel().getSelectedItem().getId());
            
            dao.Update(encabezado);
            
            // Finds the list row to rename by txt_id minus one, which relies on header ids
            // starting at 1 and matching list position; for example, id 4 is updated at index 3.
            tabla_encabez.getItems().get(Integer.valueOf(txt_id.getText())-1).setNombre(encabezado.getNombre());
            tabla_encabez.refresh();
            
            Manager.close();
            Factory.close();
            
            // Inserts add rows next to the target's existing ones, without replacing them. orden
            // is not part of the insert, so the database decides it.
            datoscopiados.forEach(d->{
                
                String idPlu = d.getIdPlu().getId().toString();
                String precio = d.getPrecio().toString();
                String idEnca = String.valueOf(encabezado.getId());
                String precioPlu;
                if(d.getPrecioPlu())
                {
                    precioPlu = "true";
                } else {
                    precioPlu = "false";
                }
                
                // The flag is written as a literal true/false and the price as
                // BigDecimal.toString(), for example 12.50.
                String sql = "Insert Into modificadores_deta (precio_plu, precio, id_plu, modificadores_enca_id) Values (" + precioPlu  + ", " + precio  + ", " + idPlu + ", " + idEnca + ");";
                SQL.Ejecucion(sql);
            });
            // Reloads so the target's stored rows, old and pasted, are shown sorted by orden.
            cargaModificador();      
        }
        
    }

    /**
     * Builds a new header from the form (id, name, screen id) and attaches the detail table's
     * current rows. The stored detail rows are deleted by SQL before Update runs, so rows removed
     * with btn_eliminar_plu stay removed, and whatever Update writes from the collection becomes
     * the new set.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException 
    {
        String idEnca;
        idEnca = txt_id.getText();
        ModificadoresEnca enca = new ModificadoresEnca();
        enca.setId(Integer.valueOf(txt_id.getText()));
        enca.setNombre(txt_nombre.getText());
        enca.setIdScreen(txt_idscreen.getText());
        enca.setModificadoresDetaCollection(tabla_detalle.getItems());
        
        
        SQL.Ejecucion("Delete From modificadores_deta Where modificadores_enca_id='"+ idEnca +"';");
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        
        ModificadoresEncaDao dao = new ModificadoresEncaDao(Manager);
        try{
            dao.Update(enca);
            // cargaModificadores always selects row 0, so the prior index is kept and restored
            // afterwards. The detail table is not reloaded here.
            Integer index = tabla_encabez.getSelectionModel().getSelectedIndex(); 
            cargaModificadores();
            tabla_encabez.getSelectionModel().select(index);
        } catch (Exception e){ 
            Logger.getLogger(mantenimiento_modificadores.class.getName()).log(Level.SEVERE, null, e);
            notificacion.aceptar("No se pudo guardar el modificador", "/imagenes/error.png");
        }
        
        
        Manager.close();
        Factory.close();

    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // The window is reached through the button's scene.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();        
    }

    @FXML
    private void chk_showall(ActionEvent event) 
    {
        if(chk_showall.isSelected())
        {
            
        }
        
    }

    /**
     * Jumps to a 1-based row of the header list and loads its details. With 10 headers, "3"
     * selects index 2; "11" reports the range 1–10 and "0" asks for a value above 0. Non-numeric
     * text makes Integer.valueOf throw.
     */
    @FXML
    private void txt_saltar(ActionEvent event) throws SQLException {
        
        int size = tabla_encabez.getItems().size();
        int saltar = Integer.valueOf(txt_saltar.getText());
        if(saltar>0)
        {
            if(saltar<= size)
            {
                // the entered position is 1-based
                tabla_encabez.getSelectionModel().select(saltar - 1);
                cargaModificador();
            } else {
                notificacion.aceptar("Debe ingresar un valor entre 1 y " + size, "/imagenes/error.png");
            }
        } else {
           notificacion.aceptar("Debe ingresar un valor mayor a 0", "/imagenes/error.png");
        }
    }

    /**
     * Both fields are cleared before the lookup. A result named NONE (any case) stores screen id
     * "0", which cargaModificador treats as no screen once the header is saved.
     */
    @FXML
    private void btn_buscarscreen(ActionEvent event) throws IOException, SQLException {
        
        txt_screen.setText("");
        txt_idscreen.setText("");
        
        Idnombre scre = utiliti.GetScreenCompleto();
        
        if(!scre.getNombre().equalsIgnoreCase("NONE"))
        {
            txt_screen.setText(scre.getNombre());
            txt_idscreen.setText(scre.getId());
        } else {
            txt_screen.setText("");
            txt_idscreen.setText("0");
        }
       

        
    }
    
    /**
     * Sets the screen fields the same way the search button does; btn_guardar stores txt_idscreen
     * as the header's screen.
     */
    public void recibeScreen(String id, String nombre)
    {
        txt_idscreen.setText(id);
        txt_screen.setText(nombre);
    }

    /**
     * Each handler reloads the details of whatever header is selected, which also replaces any
     * unsaved rows in the detail table.
     */
    @FXML
    private void cargaRegistro(MouseEvent event) throws SQLException 
    {
        cargaModificador();
    }

    @FXML
    private void cargaRegistroTeclado(KeyEvent event) throws SQLException 
    {
        cargaModificador();
    }

    /**
     * Adds a detail row to the table only; nothing reaches the database until btn_guardar. A
     * product must be chosen, and a price is required unless the product-price flag is checked.
     */
    @FXML
    private void btn_agregar_plu(ActionEvent event) throws SQLException 
    {
        
        if(txt_plu_id.getText().isEmpty())
        {
            notificacion.aceptar("Debe seleccionar un producto", "/imagenes/error.png");
            return;
        }
        
        if(!chk_precio_plu.isSelected())
        {
            if(txt_precio.getText().isEmpty())
            {
                notificacion.aceptar("Debe ingresar un valor en precio para est\u00e9 modificador", "/imagenes/error.png");
                txt_precio.requestFocus();
                return;
                
            }
        }
        

        ModificadoresDeta deta = new ModificadoresDeta();
        
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        
        PluDao pluDao = new PluDao(Manager);
        
        
        // The product id is parsed as a Short, so it must fit that range.
        Plus plu = pluDao.findById(Short.valueOf(txt_plu_id.getText()));
        
        Manager.close();
        Factory.close();
        
        deta.setIdPlu(plu);

        
        deta.setModificadoresEncaId(tabla_encabez.getSelectionModel().getSelectedItem());

        // An empty price is possible only with the flag checked and becomes 0.0; "12.5" becomes
        // 12.5 via Double.
        if(txt_precio.getText().isEmpty())
        {
            deta.setPrecio(BigDecimal.valueOf(0.0));
        } else {
            deta.setPrecio(BigDecimal.valueOf(Double.valueOf(txt_precio.getText())));
        }

        // A blank or non-numeric order becomes 0, and "2" becomes 2.
        if(txt_orden.getText().trim().isEmpty())
        {
            deta.setOrden(0);
        } else {
            if(SQL.isNumeric(txt_orden.getText().trim()))
            {
                deta.setOrden(Integer.valueOf(txt_orden.getText()));
                
            } else {
                deta.setOrden(0);
            }
        }
        
        
        if(chk_precio_plu.isSelected())
        {
            deta.setPrecioPlu(true);
        } else {
            deta.setPrecioPlu(false);
        }
        
        tabla_detalle.getItems().add(deta);
        // Resets the inputs, with order back to "0", ready for the next product.
        txt_orden.setText("0");
        txt_plu_id.setText("");
        txt_plu_nombre.setText("");
        txt_precio.setText("");
        chk_precio_plu.setSelected(false);
    }

    /**
     * Removes the selected rows from the table only; the stored rows change when btn_guardar runs.
     */
    @FXML
    private void btn_eliminar_plu(ActionEvent event) 
    {
        ObservableList<ModificadoresDeta> todos;
        ObservableList<ModificadoresDeta> aborrar;
        todos = tabla_detalle.getItems();
        aborrar = tabla_detalle.getSelectionModel().getSelectedItems();
        aborrar.forEach(todos::remove);
    }

    @FXML
    private void buscar_plu(MouseEvent event) throws IOException, SQLException 
    {
        buscarPlu();
    }

    
    /**
     * Opens the product search window as application-modal and passes it this controller and the
     * language object. show() returns at once, so the product fields are filled later, when the
     * search window calls recibePlu or recibirplu.
     */
    private void buscarPlu() throws IOException, SQLException
    {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item bc = (pos_search_item) loader.getController();
        bc.recibir_parametros_mantenimientoModificadores(this, idioma);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }
    
    /**
     * Fills the product fields that btn_agregar_plu reads; txt_plu_id must hold a numeric id.
     */
    public void recibePlu(String id, String nombre)
    {
        
        txt_plu_id.setText(id);
        txt_plu_nombre.setText(nombre);
    }
    
    /**
     * Replaces label, checkbox, button and column texts with values that Idioma returns for these
     * keys.
     */
    private void traducir(){
        
        
        lbl_titulo.setText(idioma.traducir("Modificadores"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_screen.setText(idioma.traducir("pantalla"));
        lbl_item.setText(idioma.traducir("Productos_de_venta"));
        chk_precio_plu.setText(idioma.traducir("PrecioProducto"));
        btn_agregar_plu.setText(idioma.traducir("Agregar"));
        btn_eliminar_plu.setText(idioma.traducir("Eliminar"));
        tabla_detalle_nombre.setText(idioma.traducir("Producto"));
        tabla_detalle_precioplu.setText(idioma.traducir("PrecioProducto"));
        tabla_detalle_precio.setText(idioma.traducir("Precio"));
        lbl_precio.setText(idioma.traducir("Precio"));
        tabla_encabez_nombre.setText(idioma.traducir("Nombre"));
        
    }

    /**
     * Same effect as recibePlu, for callers that pass the id as a Short.
     */
    void recibirplu(Short id, String nombre) 
    {
        txt_plu_id.setText(id.toString());
        txt_plu_nombre.setText(nombre);
    }
}
