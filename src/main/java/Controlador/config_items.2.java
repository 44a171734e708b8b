package Controlador;
import DAO.UnidadMedidaDao;
import clases.Idioma;
import clases.Notificacion;
import clases.precioxsucursal;
import clases.registrosplus;
import dratenix.RecetaDeta;
import dratenix.UnidadMedida;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;

/**
 * Controller for the item configuration screen. initialize wires the table cells, loads the first
 * record, starts the loader thread and shows or hides widgets according to retail mode,
 * multi-branch mode and whether the senoritas table has a row with id 1.
 */
public class config_items implements Initializable
{

    
    @FXML
    private Button btn_copiar;

    @FXML
    private Button btn_pegar;

    @FXML
    private Button btn_editarmensajespredeterminados;

    @FXML
    private Button btn_emprimir;

    @FXML
    private Button btn_buscarcategoria;

    @FXML
    private CheckBox chk_servicio;

    @FXML
    private TableView<registrosplus> tabla_registros;
    @FXML
    private TableColumn<registrosplus, String> tabla_registros_id;
    @FXML
    private TableColumn<registrosplus, String> tabla_registros_nombre;
    @FXML
    private Button cmd_moddelete1;
    @FXML
    private Button cmd_moddelete2;
    @FXML
    private Button cmd_moddelete3;
    @FXML
    private Button cmd_moddelete4;
    @FXML
    private Button cmd_moddelete5;
    @FXML
    private Button cmd_moddelete6;
    @FXML
    private Button cmd_moddelete7;
    @FXML
    private Button cmd_moddelete8;
    @FXML
    private Button cmd_moddelete9;
    @FXML
    private Button cmd_moddelete10;
    @FXML
    private Button btn_deletelevel1;
    @FXML
    private Button btn_deletelevel2;
    @FXML
    private Button btn_deletelevel3;
    @FXML
    private Button btn_deletelevel4;
    @FXML
    private Button btn_deletelevel5;
    @FXML
    private Button btn_deletelevel6;
    @FXML
    private Button btn_deletelevel7;
    @FXML
    private Button btn_deletelevel8;
    @FXML
    private Button btn_deletelevel9;
    boolean isreailt=false;
    config_items config_items_controller;
    Idioma idioma;
    Notificacion mensaje;
    config_items SettingController;
    Notificacion nt;
    double suma=0.0;
    byte[] imagenbyte;
    ScrollBar verticalBar;
    @FXML
    private Button btn_buscarpromo;
    @FXML
    private Button btn_deletepromo;
    @FXML
    private CheckBox chk_fs_qualified;
    @FXML
    private TextField txt_nsenoritas;
    @FXML
    private Label lbl_nsenoritas;
    @FXML
    private Label lbl_comisionparasenoritas;
    @FXML
    private Label lbl_valor_comisionsenorita;
    @FXML
    private TextField txt_valor_comisionsenorita;
    @FXML
    private Label lbl_minimosenoritas;
    @FXML
    private CheckBox chk_siemprecomisionarsenoritas;
    @FXML
    private TextField txt_minimosenoritas;
    @FXML
    private CheckBox chk_usarpuntodecimialparaingreso;
    @FXML
    private TableView<precioxsucursal> tabla_precioxsucursal;
    @FXML
    private TableColumn<precioxsucursal, String> tabla_precioxsucursal_sucursal;
    @FXML
    private TableColumn<precioxsucursal, String> tabla_precioxsucursal_precio;
    @FXML
    private Button btn_gregar_precioxsucursal;
    @FXML
    private Button btn_eliminar_precioxsucursal;
    @FXML
    private Tab tab_restricciones;
    @FXML
    private TableView<precioxsucursal> tabla_solosucursal;
    @FXML
    private TableColumn<precioxsucursal, String> tabla_solosucursal_sucursal;
    @FXML
    private TableView<precioxsucursal> tabla_no_sucursal;
    @FXML
    private TableColumn<precioxsucursal, String> tabla_no_sucursal_sucursal;
    @FXML
    private ComboBox<UnidadMedida> cmb_um;
    @FXML
    private Button btn_getreceta;
    @FXML
    private Button btn_eliminarreceta;
    @FXML
    private Button btn_atras;
    @FXML
    private Button btn_adelante;
    @FXML
    private Button btn_exportar;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    
    @FXML
    private Tab tab_inventario_receta;
    @FXML
    private TableView<RecetaDeta> tabla_receta;
    @FXML
    private TableColumn<RecetaDeta, String> tabla_receta_codigo;
    
    @FXML
    private TableColumn<RecetaDeta, String> tabla_receta_nombre;

    @FXML
    private TableColumn<RecetaDeta, String> tabla_receta_unidadmedida;

    @FXML
    private TableColumn<RecetaDeta, String> tabla_receta_cantidad;
    
    @FXML
    private TableColumn<RecetaDeta, String> tabla_receta_bodega;
    
    
    /**
     * Combo-box converter for UnidadMedida. Only the toString direction is used here, so the combo
     * shows each unit by getNombre(); fromString throws, so cmb_um must stay non-editable or typed
     * text will raise UnsupportedOperationException.
     */
    public class ConvertidorUm extends StringConverter<UnidadMedida>
    {

        @Override
        public String toString(UnidadMedida object) {
            // A null item reaching the converter (for example an empty selection rendered by the
            // button cell) would throw a NullPointerException here, because there is no null
            // check.
            return object.getNombre();
        }

        @Override
        public UnidadMedida fromString(String string)
        {
            throw new UnsupportedOperationException("Not supported yet."); 
        }
        
    }
    
    boolean ismultisucursal=false;
    
    
    
    /**
     * Each lookup has its own try block, so a failed query only logs its error and leaves that
     * flag at its default. For example, ismultisucursal stays false and the restriction tab is
     * disabled.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) 
    {
        
        try
        {
            ismultisucursal=SQLW.ismultisucursales();
        } catch (SQLException ex)
        {
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
        // If Idioma cannot be built, idioma stays null and traducir() still runs on the next line.
        // Whatever traducir reads from idioma then sees null.
        try
        {
            idioma=new Idioma();
        }
        catch (SQLException ex) 
        {
            System.out.println(ex.getMessage());
        }

        traducir();
        
        try {
            
            chk_usarpuntodecimialparaingreso.setSelected(SQL.Isusarpuntodecimaleningreso());
        } catch (SQLException ex) {
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // In retail mode the recipe tab is disabled with an empty title, and the service checkbox
        // is relabelled to mean that the item is kept out of inventory. In other modes the
        // FS-qualified checkbox is hidden instead.
        if (SQL.isretail())
        {
            isreailt=true;
            
            chk_fs_qualified.setVisible(true);
            
            tab_inventario_receta.setDisable(true);
            tab_inventario_receta.setText("");
            chk_servicio.setText("No incluir en inventario");
            
        }
            
        else
        {
            chk_fs_qualified.setVisible(false);
            aparecer_reportara(false);
        
        }
            
        String fontsize="-fx-font-size:11px";
        
        
        
        // The "Loading..." placeholder covers the time before the records arrive. The other tables
        // get an empty label so that they show nothing instead of the default empty-table text.
        tabla_registros.setPlaceholder(new Label("Loading..."));
        tabla_precioxsucursal.setPlaceholder(new Label(""));
        tabla_no_sucursal.setPlaceholder(new Label(""));
        tabla_solosucursal.setPlaceholder(new Label(""));
        tabla_receta.setPlaceholder(new Label(""));
        tabla_registros.setStyle(fontsize);
        
        
        
        
        try 
        {
            
            // The record with id 1 is loaded at startup. Short.valueOf("1") only gives
            // cargarregistro the short value 1. A SQLException is printed and the screen opens
            // without it.
            cargarregistro(Short.valueOf("1"));
            
        } catch (SQLException ex) 
            {
                System.out.println(ex.getMessage());
            }
        
        Cargarenlanceshilos();
        
        
        // lookup returns null if the table skin has not been created yet, which is normal during
        // initialize before the table is shown. Code that uses verticalBar must therefore allow
        // for null.
        verticalBar = (ScrollBar) tabla_registros.lookup(".scroll-bar:vertical");
        
        imagenbyte=null;
        
        nt=new Notificacion();
        
        // SettingController and config_items_controller both point to this instance. They are set
        // before the loader thread starts so that the thread can reach the controller through
        // them.
        SettingController=this;
        
        mensaje=new Notificacion();

        
        cmb_um.setConverter(new ConvertidorUm());
        
        
        
        // getId() is wrapped with String.valueOf because the column is typed String. A null id
        // would show as the text "null" rather than failing.
        tabla_registros_id.setCellValueFactory(cell -> new SimpleStringProperty(String.valueOf(cell.getValue().getId())));
        
        tabla_registros_nombre.setCellValueFactory(data -> new ReadOnlyStringWrapper(data.getValue().getData()));
        
        // PropertyValueFactory finds the value by reflection through a cantidad property or getter
        // on RecetaDeta. Renaming that member leaves the column blank with no compile error.
        tabla_receta_cantidad.setCellValueFactory(new PropertyValueFactory("cantidad"));
        
        tabla_receta_nombre.setCellValueFactory(data ->
        {
            RecetaDeta dato = data.getValue();
            String nombre = dato.getNombre(); // Obtener el nombre del producto
            return new ReadOnlyStringWrapper(nombre);
        });
        
         tabla_receta_bodega.setCellValueFactory(data ->
        {
            RecetaDeta dato = data.getValue();
            String nombre = dato.getNombrebodega();
            return new ReadOnlyStringWrapper(nombre);
        });
        
        tabla_receta_codigo.setCellValueFactory(data ->
        {
            RecetaDeta dato = data.getValue();
            String codigo = dato.getBarcode();
            return new ReadOnlyStringWrapper(codigo);
        });
        
        tabla_receta_unidadmedida.setCellValueFactory(data ->
        {
            RecetaDeta dato = data.getValue();
            String codigo = dato.getUnidadmedida();
            return new ReadOnlyStringWrapper(codigo);
        });
        
        // These columns also rely on reflection, reading "sucursal" and "precio1" from
        // precioxsucursal. Keep these strings in step with the class members.
        tabla_precioxsucursal_sucursal.setCellValueFactory(new PropertyValueFactory("sucursal"));
        
        tabla_precioxsucursal_precio.setCellValueFactory(new PropertyValueFactory("precio1"));
        
        tabla_no_sucursal_sucursal.setCellValueFactory(new PropertyValueFactory("sucursal"));
        
        tabla_solosucursal_sucursal.setCellValueFactory(new PropertyValueFactory("sucursal"));
        
        config_items_controller=this;
        
        // The thread is started only after the cell factories and the controller references are
        // set. If it is started earlier, it could fill the tables before they know how to show the
        // rows.
        config_items.llamarplus hilo2;
            hilo2= new config_items.llamarplus();
            hilo2.start();
            
        // getResourceAsStream returns null when an image is missing from the classpath, and new
        // Image then throws. One missing icon aborts the rest of initialize, including the unit
        // and senoritas setup below.
        btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_copiar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_exportar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/export16.png"))));
        btn_adelante.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/next16.png"))));
        btn_atras.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/back16.png"))));
        btn_buscarcategoria.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_buscarpromo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_emprimir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        
        btn_editarmensajespredeterminados.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard20.png"))));
        btn_getreceta.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search26.png"))));
        btn_eliminarreceta.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletepromo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel1.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel7.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel8.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel9.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete1.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete7.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete8.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete9.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete10.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));


        try
        {
            llenaUnidadMedida();
        }
        catch (SQLException ex) {
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // All senorita commission widgets start hidden. The loop below makes them visible only
        // when the query returns at least one row, so running it once or several times gives the
        // same result.
        lbl_nsenoritas.setVisible(false);
        txt_nsenoritas.setVisible(false);
        lbl_comisionparasenoritas.setVisible(false);
        lbl_valor_comisionsenorita.setVisible(false);
        txt_valor_comisionsenorita.setVisible(false);
        lbl_minimosenoritas.setVisible(false);
        txt_minimosenoritas.setVisible(false);
        chk_siemprecomisionarsenoritas.setVisible(false);
        
        ArrayList <Integer> valores_comisionar=new ArrayList<>();
        
        // Only the presence of the id 1 row is checked; its columns are never read. A query error
        // or a null result keeps the widgets hidden.
        String consultasql="SELECT id FROM silverpos.senoritas where id=1;";
        conexion con=new conexion();
        SQL consulta=new SQL(con.getConnection(), consultasql);
        
        if(consulta.GetError()==null)
        {
            ResultSet rs = consulta.GetResultado();
            
            if(rs!=null)
            {
                try {
                    // The cursor is moved back before the first row so that the loop sees every
                    // row even if the wrapper has already advanced it.
                    rs.beforeFirst();
                } catch (SQLException ex) {
                    Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    while (rs.next())
                    {
                        lbl_nsenoritas.setVisible(true);
                        txt_nsenoritas.setVisible(true);
                        lbl_comisionparasenoritas.setVisible(true);
                        lbl_valor_comisionsenorita.setVisible(true);
                        txt_valor_comisionsenorita.setVisible(true);
                        lbl_minimosenoritas.setVisible(true);
                        txt_minimosenoritas.setVisible(true);
                        chk_siemprecomisionarsenoritas.setVisible(true);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
                }
            } 
        }
        // The connection is closed on every path through this block. Still, an unchecked exception
        // thrown between opening it and this line would skip the close.
        con.desconectar();
        
        // The per-branch price buttons and the excluded-branches table are shown only in
        // multi-branch mode. When the multi-branch lookup fails, the single-branch layout is used.
        if (ismultisucursal)
        {
            tab_restricciones.setDisable(false);
            tabla_no_sucursal.setVisible(true);
            btn_eliminar_precioxsucursal.setVisible(true);
            btn_gregar_precioxsucursal.setVisible(true);
        }
        else
        {
            tab_restricciones.setDisable(true);
            tabla_no_sucursal.setVisible(false);
            btn_eliminar_precioxsucursal.setVisible(false);
            btn_gregar_precioxsucursal.setVisible(false);
        }
    }
     
    /**
     * A persistence factory is opened just for this lookup, and both the manager and the factory
     * are closed afterwards. Units are appended to the existing items without clearing the list,
     * so calling this again would duplicate the entries.
     */
    private void llenaUnidadMedida() throws SQLException 
    {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        cmb_um.getSelectionModel().clearSelection();
        
        UnidadMedidaDao umdao = new UnidadMedidaDao(Manager);
        
        umdao.getUnidadMedida().forEach(unidadMedida -> cmb_um.getItems().add(unidadMedida));
            
        Manager.close();
        Factory.close();
    }

    /**
     * Resets the running total that sumar builds up. Call it before each new summation, because
     * sumar only adds.
     */
    public void inicializarsuma()
    {
        suma=0.0;
    }
    
    /**
     * Adds to the running total. For example, after inicializarsuma(), sumar(2.5) and then
     * sumar(1.25) leave suma at 3.75. Since it is a double, decimal amounts may carry small
     * rounding errors.
     */
    public void sumar(double valor)
    {
        suma=suma+valor;
    }
    
}
