/*
 * Drives a supplier maintenance form: it loads every supplier into a table, shows the selected one
 * in text fields, and writes each field to the database as soon as that field loses focus. The
 * per-field listeners, the delete button and the save path all find the supplier by the id held in
 * txt_id. The listeners and the delete button also find the table row at index id minus one. That
 * lookup only holds because cargaRegistros first fills any gaps in the id sequence, and because
 * deleting blanks a supplier instead of removing the row. Each database operation opens and closes
 * its own EntityManagerFactory and EntityManager.
 */
package Controlador;

import DAO.ProveedoresDao;

import clases.Idioma;

import dratenix.Proveedores;

import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import mysql.SQL;

public class Mantenimiento_proveedores implements Initializable {

    @FXML private Label lbl_titulo;
    @FXML private Label lbl_nombre;
    @FXML private TextField txt_nombre;
    @FXML private Label lbl_giro;
    @FXML private TextField txt_giro;
    @FXML private Label lbl_nit;
    @FXML private TextField txt_nit;
    @FXML private Label lbl_registro;
    @FXML private TextField txt_registro;
    @FXML private TextField txt_id;
    @FXML private Label lbl_direccion;
    @FXML private TextField txt_direccion;
    @FXML private Label lbl_telefono;
    @FXML private TextField txt_telefono;
    @FXML private Label lbl_email;
    @FXML private TextField txt_email;
    @FXML private Label lbl_contacto;
    @FXML private TextField txt_contacto;
    @FXML private Button btn_eliminar;
    @FXML private Button btn_salir;
    @FXML private Label lbl_id;
    @FXML private Label lbl_dias_cuentasPagar;
    @FXML private TextField txt_dias_cuentasPagar;
    @FXML private TableView<Proveedores> tabla;
    @FXML private TableColumn<Proveedores, String> tabla_id;
    @FXML private TableColumn<Proveedores, String> tabla_nombre;

    /**
     * Built in initialize and read by traducir to get the label texts, so initialize creates it
     * before calling traducir.
     */
    Idioma idioma;
    
    /**
     * Next id expected while cargaRegistros walks the supplier records; it starts at 1 and is kept
     * as a field so the forEach lambda can change it.
     */
    int correlativo;
  
    /**
     * Adds one focus-lost listener per editable field. Each listener saves that field's column for
     * the supplier in txt_id, then copies the same text into the matching table row so the table
     * stays in step without a reload.
     */
    private void cargarEnlacesHilos() throws SQLException{
        
        txt_nombre.focusedProperty().addListener((obs, oldVal, newVal) -> {
            // newVal is the new focus state, so false means the field has just lost focus.
            if(newVal == false)
            {
                UpDate update = new UpDate("proveedores", "nombre", txt_nombre.getText());
                // run is called directly rather than through start, so the update finishes on the
                // calling thread before the row at index id minus one is changed. For example, id
                // 5 edits tabla.getItems().get(4).
                update.run();
                
                //actualizar tabla
                tabla.getItems().get( Integer.valueOf(txt_id.getText())-1 ).setNombre( txt_nombre.getText() );
                // refresh redraws the cells, because setting a property on a Proveedores object
                // does not itself update the visible table.
                tabla.refresh();
            }
        });
        
        txt_giro.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(newVal == false)
            {
                UpDate update = new UpDate("proveedores", "giro", txt_giro.getText());
                update.run();
                
                //actualizar tabla
                tabla.getItems().get( Integer.valueOf(txt_id.getText())-1 ).setGiro( txt_giro.getText() );
                tabla.refresh();
            }
        });
        
        txt_nit.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(newVal == false)
            {
                UpDate update = new UpDate("proveedores", "nit", txt_nit.getText());
                update.run();
                
                //actualizar tabla
                tabla.getItems().get( Integer.valueOf(txt_id.getText())-1 ).setNit( txt_nit.getText() );
                tabla.refresh();
            }
        });
        
        txt_registro.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(newVal == false)
            {
                UpDate update = new UpDate("proveedores", "registro", txt_registro.getText());
                update.run();
                
                //actualizar tabla
                tabla.getItems().get( Integer.valueOf(txt_id.getText())-1 ).setRegistro( txt_registro.getText() );
                tabla.refresh();
            }
        });
        
        txt_direccion.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(newVal == false)
            {
                UpDate update = new UpDate("proveedores", "direccion", txt_direccion.getText());
                update.run();
                
                //actualizar tabla
                tabla.getItems().get( Integer.valueOf(txt_id.getText())-1 ).setDireccion( txt_direccion.getText() );
                tabla.refresh();
            }
        });
         
        txt_telefono.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(newVal == false)
            {
                // The database column here is telefonos, not telefono, so the text is saved under
                // that name.
                UpDate update = new UpDate("proveedores", "telefonos", txt_telefono.getText());
                update.run();
                
                //actualizar tabla
                tabla.getItems().get( Integer.valueOf(txt_id.getText())-1 ).setTelefonos( txt_telefono.getText() );
                tabla.refresh();
            }
        });
           
        txt_email.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(newVal == false)
            {
                // The email field is saved to the correo column.
                UpDate update = new UpDate("proveedores", "correo", txt_email.getText());
                update.run();
                
                //actualizar tabla
                tabla.getItems().get( Integer.valueOf(txt_id.getText())-1 ).setCorreo( txt_email.getText() );
                tabla.refresh();
            }
        });
        
        txt_contacto.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(newVal == false)
            {
                UpDate update = new UpDate("proveedores", "contacto", txt_contacto.getText());
                update.run();
                
                //actualizar tabla
                tabla.getItems().get( Integer.valueOf(txt_id.getText())-1 ).setContacto( txt_contacto.getText() );
                tabla.refresh();
            }
        });
        
        // The value is saved to dias_cuentas_pagar, and the table row receives it through
        // setDiasCuentasPagar.
        txt_dias_cuentasPagar.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(newVal == false)
            {
                UpDate update = new UpDate("proveedores", "dias_cuentas_pagar", txt_dias_cuentasPagar.getText());
                update.run();
                
                //actualizar tabla
                tabla.getItems().get( Integer.valueOf(txt_id.getText())-1 ).setDiasCuentasPagar( txt_dias_cuentasPagar.getText() );
                tabla.refresh();
            }
        });
        
    }
    /**
     * Holds a table name, column name and value and turns them into a single-column update for the
     * current txt_id.
     */
    private class UpDate extends Thread{

        public UpDate() {
        }

        public UpDate(String tabla, String campo, String valor) {
            this.tabla = tabla;
            this.campo = campo;
            this.valor = valor;
        }
        
        String tabla;
        String campo;
        String valor;

        @Override
        public void run() {
            // Only the value and id are bound as parameters. The table and column are joined into
            // the SQL text, and the listeners pass them as fixed literals. On failure only a
            // console message is printed, and the table row is still updated by the caller.
            if(!ejecutarActualizacion(  "update " + tabla + " set " + campo + "=? where id=?", valor, txt_id.getText() ) )
            System.out.println("Algo salió mal: update " + tabla + " set " + campo + "='" + valor + "' where id=" + txt_id.getText());
        }
        
        /**
         * Passes raw SQL text straight to SQL.Ejecucion with no parameter binding.
         */
        public void run(String sql) {
            SQL.Ejecucion(sql);
        }
        
        
    
    }
    
    /**
     * Runs one native update in its own transaction and returns true once it commits. On any
     * RuntimeException it rolls back if the transaction is still active, logs the exception and
     * returns false, so callers decide what to do on false.
     */
    private boolean ejecutarActualizacion(String sql, Object... parametros) {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        try {
            Manager.getTransaction().begin();
            Query query = Manager.createNativeQuery(sql);
            // JPA positional parameters start at 1, so parametros[0] binds to the first question
            // mark.
            for (int i = 0; i < parametros.length; i++) {
                query.setParameter(i + 1, parametros[i]);
            }
            query.executeUpdate();
            Manager.getTransaction().commit();
            return true;
        } catch (RuntimeException ex) {
            // The failure may happen before begin or after commit, so rollback is only tried when
            // a transaction is actually open.
            if (Manager.getTransaction().isActive()) {
                Manager.getTransaction().rollback();
            }
            Logger.getLogger(Mantenimiento_proveedores.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } finally {
            // The manager and factory are created on every call, so both are closed here on
            // success and on failure.
            Manager.close();
            Factory.close();
        }
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        // The icons are loaded from the classpath under /imagenes. The images are set here, and
        // traducir sets the button text later.
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        //cargamos los hilos
        try {
            // The listeners are attached before any data loads. Filling the fields through setText
            // does not change focus, so loading a record does not trigger a save.
            cargarEnlacesHilos();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_proveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
        //enlazar los campos con las columnas de las tablas
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        // The two columns read the id and nombre properties of each Proveedores through its
        // getters.
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_proveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // traducir uses idioma. If the Idioma constructor threw above, the field is still null at
        // this point.
        traducir();
        
        try {
            // The table must be filled before a first row can be selected below.
            cargaRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_proveedores.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Selects the first row and fills the form from it. With an empty table the form is left
        // blank.
        if (!tabla.getItems().isEmpty()) {
            tabla.getSelectionModel().select(0);
            cargaRegistro();
        }
        
    }  
    
    
    /**
     * recorre el registro de proveedores, inserta los id faltantes y carga los proveedores en la tabla
     * @throws SQLException 
     */
    private void cargaRegistros() throws SQLException{
        // Clearing the table and the form first lets the method reload everything from the
        // database.
        tabla.getItems().clear();
        limpiaForm();
        // Supplier ids are expected to start at 1, matching the id minus one index used by the
        // listeners.
        correlativo = 1;
        
        //iniciamos la persistencia.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos() );
        EntityManager Manager = Factory.createEntityManager();
        ProveedoresDao dao = new ProveedoresDao(Manager);
        
        dao.getRegistros().forEach(prov -> {
            //paso controlados para cargar, controlar, los registros de manera secuencial
            
            Proveedores p = (Proveedores) prov;
            
            while (p.getId() != correlativo) {//verifica que el registro consultado sea igual (id) al correlativo de esa manera se pueden integrar registros faltantes en la tabla de proveedores
                
                // The placeholder row gets only an id, so later edits to those suppliers update an
                // existing row.
                SQL.Ejecucion("insert into silverpos.proveedores (id) values ('" + correlativo + "')");
                correlativo++;
                
            }
            // Moves past the id just matched so the next record is compared against the following
            // number.
            correlativo++;
            
        });
        
        // getRegistros is called a second time so the table also contains the placeholder rows
        // inserted above.
        tabla.getItems().addAll(dao.getRegistros());
        Manager.close();
        Factory.close();
        
        
    }
    /**
     * captura el registro seleccionado en memoria y actualiza los campos de texto 
     * con su información
     */
    private void cargaRegistro()
    {
        // Copies every field from the selected row, including the days-to-pay value, which
        // limpiaForm and cargarregistro do not touch.
        Proveedores proveedor = tabla.getSelectionModel().getSelectedItem();
        txt_contacto.setText(proveedor.getContacto());
        txt_direccion.setText( proveedor.getDireccion());
        txt_email.setText(proveedor.getCorreo());
        txt_giro.setText(proveedor.getGiro() );
        txt_nit.setText(proveedor.getNit());
        txt_nombre.setText(proveedor.getNombre());
        txt_registro.setText(proveedor.getRegistro());
        txt_telefono.setText(proveedor.getTelefonos());
        txt_id.setText(String.valueOf(proveedor.getId()));
        txt_dias_cuentasPagar.setText( proveedor.getDiasCuentasPagar() );
    }
    /**
     * limpia los datos de los campos de texto
     */
    private void limpiaForm()
    {
        txt_contacto.setText("");
        txt_direccion.setText("");
        txt_email.setText("");
        txt_nit.setText("");
        txt_nombre.setText("");
        txt_registro.setText("");
        txt_telefono.setText("");
        txt_id.setText("");
        txt_giro.setText("");
    }
    /**
     * traduce los los controles de acuerdo al idioma actual
     */
    public void traducir()
    {
        lbl_titulo.setText(idioma.traducir("Proveedores"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_contacto.setText(idioma.traducir("Contacto"));
        lbl_direccion.setText(idioma.traducir("Direccion"));
        lbl_email.setText(idioma.traducir("Email"));
        lbl_giro.setText(idioma.traducir("Giro"));
        lbl_nit.setText(idioma.traducir("Nit"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_registro.setText(idioma.traducir("Registro"));
        lbl_telefono.setText(idioma.traducir("Telefono"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_salir.setText(idioma.traducir("Salir"));
    } 

    /**
     * Clears the same nine fields as limpiaForm, and the empty id then tells btn_guardar to create
     * a new record rather than update one.
     */
    private void btn_nuevo(ActionEvent event) {
        txt_contacto.setText("");
        txt_direccion.setText("");
        txt_email.setText("");
        txt_nit.setText("");
        txt_nombre.setText("");
        txt_registro.setText("");
        txt_telefono.setText("");
        txt_id.setText("");
        txt_giro.setText("");
    }

    /**
     * guarda o actualiza la información capturada en la tabla de proveedores de la base de datos
     * @param event
     * @throws SQLException 
     */
    private void btn_guardar(ActionEvent event) throws SQLException {
        
        
        Proveedores registro = new Proveedores();
        registro.setContacto(txt_contacto.getText());
        registro.setCorreo(txt_email.getText());
        registro.setDireccion(txt_direccion.getText());
        registro.setGiro(txt_giro.getText());
        registro.setNit(txt_nit.getText());
        registro.setNombre(txt_nombre.getText());
        registro.setRegistro(txt_registro.getText());
        registro.setTelefonos(txt_telefono.getText());
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ProveedoresDao dao = new ProveedoresDao(Manager);
        
        // An empty id means a new supplier, so Crear is called. Any other id is parsed and used to
        // update the existing row.
        if(txt_id.getText().isEmpty())
        {
            dao.Crear(registro);
        }
        else
        {
            registro.setId(Integer.valueOf(txt_id.getText()));
            dao.Update(registro);
        }
        Manager.close();
        Factory.close();
        
        // Loads the row with the greatest id into the form, whether the save above created a
        // record or updated one.
        cargarultimoregistro();
        
    }
    
    private Proveedores searchProveedor(int id, ArrayList<Proveedores> lista)
        {
            // Returns the first supplier in the list with a matching id, or null when none
            // matches.
            Optional<Proveedores> buscando = lista.stream().filter(b -> b.getId() == id).findFirst();
            return buscando.isPresent() ? buscando.get() : null;
        }

    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        // Blanks every text column but keeps the row. The ids therefore stay contiguous, and the
        // row keeps its place at index id minus one.
        String sql = "UpDate proveedores Set nombre='', giro='', nit='', registro='', direccion='', telefonos='', correo='', contacto='' Where id=?";
       if( ejecutarActualizacion(sql, txt_id.getText()) )
       {
           //buscar el objeto en la tabla y ponerlo como nuevo
           java.util.Optional<Proveedores> buscando;
           // The matching row is searched by id here rather than by index, then blanked in memory
           // to match the database.
           buscando = tabla.getItems().stream().filter( b-> b.getId() == Integer.parseInt(txt_id.getText())).findFirst();
		Proveedores prov = buscando.get();
                String nada="";
                prov.setNombre(nada);
                prov.setGiro(nada);
                prov.setNit(nada);
                prov.setRegistro(nada);
                prov.setDireccion(nada);
                prov.setTelefonos("");
                prov.setCorreo(nada);
                prov.setContacto(nada);
           limpiaForm();
           // limpiaForm also empties txt_id, so the id is put back and later edits still target
           // this supplier.
           txt_id.setText(String.valueOf(prov.getId()));
           tabla.refresh();
       }
       else
           System.out.println("Error al eliminar el proveedor");
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that holds this form.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
    public void cargarultimoregistro()
    {
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        // Asks the database for the highest supplier id, which cargarregistro then loads.
        Query query = Manager.createNativeQuery("select max(id) as id from proveedores");
        // The single result is cast straight to Integer.
        int result = (Integer) query.getSingleResult();
                    try {
                        cargarregistro(result);
                    } catch (SQLException ex) {
                        Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
                    }
        Manager.close();
        Factory.close();

    }    
    /**
     * carga el registro desde base de datos a los campos de texto
     *
     * @param id
     * @throws SQLException
     */
    public void cargarregistro(int id) throws SQLException
    {
                EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
                EntityManager Manager = Factory.createEntityManager();
                ProveedoresDao dao = new ProveedoresDao(Manager);
                
                // Reads the supplier with a new EntityManager rather than from the table, so the
                // form shows what is stored in the database.
                Proveedores proveedor = dao.findById(id);
                
                txt_contacto.setText(proveedor.getContacto());
                txt_direccion.setText(proveedor.getDireccion());
                txt_email.setText(proveedor.getCorreo());
                txt_giro.setText(proveedor.getGiro());
                txt_nit.setText(proveedor.getNit());
                txt_nombre.setText(proveedor.getNombre());
                txt_registro.setText(proveedor.getRegistro());
                txt_telefono.setText(proveedor.getTelefonos());
                txt_id.setText(String.valueOf(proveedor.getId()));

                Manager.close();
                Factory.close();
        
    }

    @FXML
    private void MouActualiza(MouseEvent event) {
        // Handles a mouse event by reloading the form from whatever row is currently selected.
        cargaRegistro();
    }
}
