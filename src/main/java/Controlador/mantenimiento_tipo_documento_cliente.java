/*
 * A JavaFX form that maintains client document types, each with an id, a code and a name. On start
 * it inserts a first row if the table is empty, applies translated texts and icons, and then shows
 * the row with the highest id. Each database action opens its own EntityManagerFactory and
 * EntityManager from the SQL connection parameters, works through TipoDocClienteDao, and closes
 * both afterwards. The search button opens a modal lookup window that is given this controller,
 * and the chosen id comes back through recibeTipoDoc. Whether the id field is empty decides if
 * saving inserts or updates.
 */
package Controlador;

import DAO.TipoDocClienteDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.TipoDocCliente;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import mysql.SQL;

public class mantenimiento_tipo_documento_cliente implements Initializable {

    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_idi;
    @FXML
    private TextField txt_id;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_buscar;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    
    /**
     * Supplies the translated texts that traducir puts on labels and buttons.
     */
    Idioma idioma;
    /**
     * Starts at 0 and is set to 1 after btn_guardar inserts a new row.
     */
    int validame = 0;
    Notificacion notificacion ;
    Mantenimiento_clientes Cliente;
    /**
     * Holds this same controller; it is assigned in initialize and handed to the lookup window so
     * that window can call recibeTipoDoc.
     */
    mantenimiento_tipo_documento_cliente tipoDoc;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Inicializo en el caso de que no exista ningun registro
        try {
            // The seed row (id 1, name Pasaporte, empty code) is inserted only when the count is
            // exactly 0, so ultimoRegistro has a row to load on a fresh table. A SQLException is
            // only logged, and initialization continues.
            int registros = SQL.get_total_registro_tipodoccliente();
             if (registros == 0) {
                 System.out.println(" creando el primer registrol en tabla tipo doc cliente...");
                 SQL.Ejecucion("insert into silverpos.tipo_doc_cliente (id,nombre,codigo) values ('1','Pasaporte','')");
             }
         } catch (SQLException ex) {
             Logger.getLogger(mantenimiento_tipo_documento_cliente.class.getName()).log(Level.SEVERE, null, ex);
         }
        
        
        
        // Must be set before btn_buscar runs, since that method passes this reference to the
        // lookup window.
        tipoDoc = this;
        notificacion = new  Notificacion();
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_tipo_cliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        // traducir needs idioma from the step above, and ultimoRegistro runs last so that it sees
        // any seeded row.
        traducir();
        ultimoRegistro();
    }
    
    /**
     * Loads the row with the highest id, i.e. the most recently created one. MAX(id) comes back as
     * an Integer; an empty table gives null, in which case the form is simply cleared. initialize
     * seeds a row first.
     */
    private void ultimoRegistro(){        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());            
        EntityManager Manager = Factory.createEntityManager();
        Query q = Manager.createNativeQuery("Select Max(id) as id From tipo_doc_cliente;");                              
        Object max = q.getSingleResult();
        if (max == null) {
            limpiarForm();
            Manager.close();
            Factory.close();
            return;
        }
        int result = (Integer) max;                               
        try {
            cargaRegistro(result);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        Manager.close();
        Factory.close();    
    }

    /**
     * Clears the form first, then fills code, name and id from the entity that the DAO finds for
     * the given id. Both ultimoRegistro and recibeTipoDoc load rows this way.
     */
    private void cargaRegistro(int id) throws SQLException {
        limpiarForm();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TipoDocClienteDao dao = new TipoDocClienteDao(Manager);
        TipoDocCliente enca = dao.findById(id);
        txt_codigo.setText(enca.getCodigo());
        txt_nombre.setText(enca.getNombre());
        txt_id.setText(String.valueOf(enca.getId()));
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_nuevo(ActionEvent event) {
        limpiarForm();
    }

    /**
     * Emptying txt_id is what makes the next btn_guardar call insert a new row instead of updating
     * one.
     */
    private void limpiarForm(){        
        txt_id.setText("");
        txt_codigo.setText("");
        txt_nombre.setText("");
    }

    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {
        // The code is checked before the name, and the first empty field gets focus and stops the
        // save. Only an empty string fails; text made of spaces passes.
        if (txt_codigo.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un código", "/imagenes/error.png");
            txt_codigo.requestFocus();
            return;
        }

        if (txt_nombre.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un nombre", "/imagenes/error.png");
            txt_nombre.requestFocus();
            return;
        }
        TipoDocCliente registro = new TipoDocCliente();
        registro.setCodigo(txt_codigo.getText());
        registro.setNombre(txt_nombre.getText());         

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TipoDocClienteDao dao = new TipoDocClienteDao(Manager);
        // With no id, the row is created and then the highest id is reloaded, which fills txt_id,
        // so a second click updates the row instead of inserting it again. Otherwise the id text
        // is parsed: for example, "3" updates row 3. Text that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        if (txt_id.getText().isEmpty()) {            
            dao.Crear(registro);
            ultimoRegistro();
            validame = 1;
        }else{
            registro.setId(Integer.valueOf(txt_id.getText()));
            dao.Update(registro);
        }        
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_buscar(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();

        FXMLLoader loader = new FXMLLoader();
        // The lookup controller receives the table name, the id column, the name column, this
        // controller and an empty string.
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        bc.recibir_parametros("tipo_doc_cliente", "id", "nombre", tipoDoc,"");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        // The window is modal and always on top, but show() returns at once, so the chosen row
        // arrives later through recibeTipoDoc.
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }
    
    /**
     * Called by the lookup window with the selected id; it reloads the form through cargaRegistro.
     */
    public void recibeTipoDoc(int id) throws SQLException {
        cargaRegistro(id);
    }    

    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        // Deleting needs a loaded row; with an empty id only an error notice is shown.
        if (txt_id.getText().isEmpty()==false) {
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            TipoDocClienteDao dao = new TipoDocClienteDao(Manager);
            dao.deleteById(Integer.valueOf(txt_id.getText()));
            // After deleting, the form shows the highest remaining id; if the table ends up empty,
            // the form is cleared.
            ultimoRegistro();
            Manager.close();
            Factory.close();     
        } else {
            notificacion.aceptar("Debe seleccionar un tipo documento para eleminar", "/imagenes/error.png");
        }
    }

    @FXML
    private void btn_salir(ActionEvent event) throws SQLException {
        // Closes whichever window holds the Salir button.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    public void mandaImagen(String imagen) {

    }

    /**
     * Sets label and button texts from translation keys and loads button icons from classpath
     * images; btn_buscar gets an icon but no text.
     */
    private void traducir() {
        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbltitulo.setText(idioma.traducir("TipoDocumento"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_salir.setText(idioma.traducir("Salir"));

        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_nuevo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));

    }

   
    
}
