/*
 * Form for customer-type records (id, name, code) that loads, creates, updates and deletes rows of
 * tipo_cliente_maestro through TipoClienteDao over JPA. On initialize it seeds three default types
 * when the table has no rows, translates the labels and icons, and shows the record with the
 * highest id. Each database action builds its own EntityManagerFactory and EntityManager and
 * closes both after its work. The search dialog is given this controller, and recibeTipoCliente
 * loads a record by id into the form. An empty id field marks the form as a new record, so save
 * creates instead of updating.
 */
package Controlador;

import DAO.TipoClienteDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.TipoClienteMaestro;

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

public class mantenimiento_tipo_cliente implements Initializable {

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
    Idioma idioma;
    Notificacion notificacion;
    /**
     * Reference to this controller, passed to the search dialog as the caller.
     */
    mantenimiento_tipo_cliente tipoCliente;
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        try {
            // Seeds ids 1 to 3 with codes 01 to 03 only when the count is zero, so existing rows
            // are left alone. A failure while counting or inserting is logged, and any remaining
            // inserts are skipped.
            int registros=SQL.get_total_registros_tipocliente();
            if(registros==0)
            {
                System.out.println("creando tipos de clientes...");
                SQL.Ejecucion("insert into silverpos.tipo_cliente_maestro (id,nombre,codigo) values ('1','Pequeno','01')");
                SQL.Ejecucion("insert into silverpos.tipo_cliente_maestro (id,nombre,codigo) values ('2','Mediano','02')");
                SQL.Ejecucion("insert into silverpos.tipo_cliente_maestro (id,nombre,codigo) values ('3','Grande','03')");
            }
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_tipo_cliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Must be set before btn_buscar can run, because it is passed to the search dialog.
        tipoCliente=this;
        notificacion=new Notificacion();
        try {
            idioma=new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_tipo_cliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        // traducir relies on idioma built just above and on the labels injected by FXML.
        // ultimoRegistro then fills the form.
        traducir();
        ultimoRegistro();
    }    
    public void ultimoRegistro()
    {
        // Uses the SilverposFXPU persistence unit with connection properties supplied by SQL.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        Query q=Manager.createNativeQuery("Select Max(id) as id From tipo_cliente_maestro;");
        // The cast requires MAX(id) to come back as an Integer. If the table is empty, the result
        // is null and the form is cleared instead.
        Object maximo=q.getSingleResult();
        if(maximo==null)
        {
            txt_id.setText("");
            txt_nombre.setText("");
            txt_codigo.setText("");
            Manager.close();
            Factory.close();
            return;
        }
        // With ids 1, 2 and 3 present, MAX(id) is 3 and record 3 is shown.
        int result=(int)maximo;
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
     * Overwrites all three fields from the stored record, so any unsaved edits in the form are
     * replaced.
     */
    private void cargaRegistro(int id) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TipoClienteDao dao = new TipoClienteDao(Manager);
        TipoClienteMaestro cliente=dao.findById(id);
        txt_nombre.setText(cliente.getNombre());
        txt_codigo.setText(cliente.getCodigo());
        txt_id.setText(String.valueOf(cliente.getId()));
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_nuevo(ActionEvent event) {
        txt_id.setText("");
        txt_nombre.setText("");
        txt_codigo.setText("");
    }
    @FXML
    void btn_buscar(ActionEvent event) throws IOException, SQLException {
        
        // Opens the generic search window as application-modal and always on top. It passes the
        // table name, the id and nombre columns and this controller. show returns at once, so this
        // handler finishes while the search window is still open.
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc=(Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros("tipo_cliente_maestro", "id","nombre",tipoCliente,"");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }
    /**
     * Public entry that loads the record with the given id into the form.
     */
    public void recibeTipoCliente (int id) throws SQLException{
        cargaRegistro(id);
    }

    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {
        // An empty name stops the save with a notice.
        if(txt_nombre.getText().isEmpty())
        {
            notificacion.aceptar("Debe ingresar un código", "/imagenes/error.png");
            txt_nombre.requestFocus();
            return;
        }
        // A fresh entity is filled from the form. Its id is set only on the update path below.
        TipoClienteMaestro registro=new TipoClienteMaestro();
        registro.setNombre(txt_nombre.getText());
        registro.setCodigo(txt_codigo.getText());
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TipoClienteDao dao=new TipoClienteDao(Manager);
        // An empty id means a new record. After it is created, ultimoRegistro loads the highest-id
        // record and fills txt_id, so a later save takes the update path.
        if(txt_id.getText().isEmpty())
        {
            dao.Crear(registro);
            this.ultimoRegistro();
        }
        else
        {
            // The text in txt_id decides which row is updated. A non-numeric id throws
            // NumberFormatException before the update runs.
            registro.setId(Integer.valueOf(txt_id.getText()));
            dao.Update(registro);
        }
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        // Without an id, the delete is refused with an error notice and nothing is removed.
        if(txt_id.getText().isEmpty())
        {
            notificacion.aceptar("Debe seleccionar un tipo cliente antes de eliminar", "/imagenes/error.png");
        }
        else
        {
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            TipoClienteDao dao=new TipoClienteDao(Manager);
            dao.deleteById(Integer.valueOf(txt_id.getText()));
            // After the delete, the form shows the record with the highest remaining id, or is
            // cleared if none remain.
            this.ultimoRegistro();
            Manager.close();
            Factory.close();
        }
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
    /**
     * Sets label and button texts from Idioma keys and attaches the button icons. lbl_idi and
     * txt_id keep whatever text the FXML gives them.
     */
    private void traducir()
    {
        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbltitulo.setText(idioma.traducir("TipoCliente"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_salir.setText(idioma.traducir("Salir"));
        btn_guardar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_nuevo.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_buscar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));
    }

    private void get_total_registros_tipocliente() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
