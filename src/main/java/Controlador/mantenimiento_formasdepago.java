/*
 * JavaFX controller for a screen that lists payment-method records in a table and edits the
 * selected one in a form. On start it loads translated texts, fills the table through
 * FormasDePagoDao, selects the first row and copies that record into the form; later selection
 * events reload the form the same way. Saving builds a new FormasDePago from the form and passes
 * it to the DAO's Update, then reloads the whole table. Copy and paste move another row's values
 * onto the displayed id. A lookup dialog receives this controller, and recibePago fills the linked
 * payment fields. Each database step opens its own EntityManagerFactory and closes it when done.
 */
package Controlador;

import DAO.FormasDePagoDao;

import REST.Formularios;

import clases.Idioma;
import clases.Idnombre;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.FormasDePago;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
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

public class mantenimiento_formasdepago implements Initializable {
    
    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    private Label lbl_nombrecorto;
    private TextField txt_nombrecorto;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private CheckBox chk_solicitanombre;
    @FXML
    private Label lbl_numerocopias;
    @FXML
    private TextField txt_ncopias;
    @FXML
    private CheckBox chk_solicitanumtransaccion;
    @FXML
    private CheckBox chk_abregaveta;
    @FXML
    private Label lbl_valor;
    @FXML
    private TextField txt_valor;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private Label lbl_nivelseguridad;
    @FXML
    private TextField txt_nivelseguridad;
    @FXML
    private Label lbl_formapago;
    @FXML
    private TextField txt_formapago;
    @FXML
    private TextField txt_idformapago;
    @FXML
    private Button btn_buscarformapago;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private TableView<FormasDePago> tabla;
    @FXML
    private TableColumn<FormasDePago, String> tabla_id;
    @FXML
    private TableColumn<FormasDePago, String> tabla_nombre;
    byte[] imagen;
    Idioma idioma;
    /**
     * Holds the row object picked by btn_copiar. It is the same object shown in the table, not a
     * separate copy.
     */
    FormasDePago copy;
    Notificacion notificacion;
    /**
     * Set to this controller so the lookup dialog opened by btn_buscarformapago can be handed a
     * reference back to this screen.
     */
    mantenimiento_formasdepago fpagos;
    /**
     * Backing list of the table. Once setItems has run, tabla.getItems() returns this list, so the
     * clear in getRegistros empties it and a reload never duplicates rows.
     */
    ObservableList<FormasDePago> datos = FXCollections.observableArrayList();
    @FXML
    private CheckBox chk_pago_total;
    @FXML
    private Label lbl_valor1;
    @FXML
    private TextField txt_keycode;
    @FXML
    private Button cmd_buscarkeycode;
    @FXML
    private Button cmd_eliminarkeycode;
    @FXML
    private CheckBox chk_foodStamp;
    @FXML
    private CheckBox chk_cc;
    @FXML
    private Button btn_getcodigos;
    
    

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        copy=null;
        fpagos=this;
        imagen=null;
        notificacion=new Notificacion();
        try {
            idioma=new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_formasdepago.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Must run after idioma is created, because every label text comes from idioma.traducir.
        traducir();
        // PropertyValueFactory reads each row through its getId and getNombre getters.
        tabla_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        try {
            getRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_formasdepago.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Selects the first row so cargaRegistro has a selected item; with an empty table there is
        // no selection and cargaRegistro only clears the form.
        tabla.getSelectionModel().select(0);
        try {
            cargaRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_formasdepago.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Icons are loaded from the classpath under /imagenes.
        cmd_buscarkeycode.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        cmd_eliminarkeycode.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        // Keycode controls only apply to retail installations
        if(!SQL.isretail()){
            lbl_valor1.setVisible(false);
            txt_keycode.setVisible(false);
            cmd_buscarkeycode.setVisible(false);
            cmd_eliminarkeycode.setVisible(false);
        }
        
    }
    /**
     * Loads every record from the DAO into datos and shows it in the table. The factory is built
     * from the SilverposFXPU unit with the connection settings from SQL, and it is closed after
     * the list has been copied.
     */
    private void getRegistros() throws SQLException{
        tabla.getItems().clear();
        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        FormasDePagoDao dao = new FormasDePagoDao(Manager);
        List<FormasDePago> Lista = dao.getRegistros();
        Lista.stream().forEach((FormasDePago) -> {
            datos.add(FormasDePago);
        });
        tabla.setItems(datos);
        tabla.refresh();
        Manager.close();
        Factory.close();
    }
    /**
     * Copies the selected row into the form. The form is cleared first, so a null selection leaves
     * an empty form instead of values from the last record.
     */
    public void cargaRegistro() throws SQLException{
        limpiaForm();
        FormasDePago fpago=tabla.getSelectionModel().getSelectedItem();
        if(fpago==null){
            return;
        }
        chk_foodStamp.setSelected(fpago.getFoodStamp());
        chk_activo.setSelected(fpago.getActivo());
        chk_solicitanombre.setSelected(fpago.getSolicitaNombre());
        chk_solicitanumtransaccion.setSelected(fpago.getSolicitaNumtransaccion());
        chk_abregaveta.setSelected(fpago.getAbregaveta());
        chk_pago_total.setSelected(fpago.getFullPay());
        txt_id.setText(String.valueOf(fpago.getId()));
        txt_nombre.setText(fpago.getNombre());
        txt_codigo.setText(fpago.getCodigo());
        txt_valor.setText(fpago.getValor());
        txt_ncopias.setText(String.valueOf(fpago.getNcopias()));
        txt_nivelseguridad.setText(fpago.getNivelseguridad());
        txt_keycode.setText(fpago.getKeyCode());
        chk_cc.setSelected(fpago.getCc());
        // Only records with a positive id get the linked totalizing payment looked up. Otherwise
        // txt_formapago and txt_idformapago stay empty from limpiaForm.
        if(fpago.getId()>0){
            EntityManagerFactory Factory;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            FormasDePagoDao dao = new FormasDePagoDao(Manager);
            // The stored totalizing payment id is held as text and parsed here; a blank value or
            // one that refers to no record leaves the fields empty.
            String totaliza=fpago.getTotalizaEnFormapago();
            FormasDePago FPago = null;
            try {
                // For example, a stored value " 7 " is trimmed to "7" and looked up as id 7. An
                // EntityNotFoundException from that lookup is swallowed and leaves FPago null.
                if(totaliza!=null && !totaliza.trim().isEmpty()) FPago = dao.findById(Integer.valueOf(totaliza.trim()));
            } catch (javax.persistence.EntityNotFoundException ex) {
            }
            if(FPago!=null){
                txt_formapago.setText(FPago.getNombre());
                txt_idformapago.setText(String.valueOf(FPago.getId()));
            }
            Manager.close();
            Factory.close();
        }
    }
    /**
     * Resets the form fields. The security level becomes "0" rather than blank.
     */
    private void limpiaForm(){
        imagen=null;
        txt_nivelseguridad.setText("0");
        txt_id.setText("");
        txt_nombre.setText("");
        txt_codigo.setText("");
        txt_ncopias.setText("");
        txt_valor.setText("");
        txt_formapago.setText("");
        txt_idformapago.setText("");
        chk_abregaveta.setSelected(false);
        chk_solicitanombre.setSelected(false);
        chk_solicitanumtransaccion.setSelected(false);
        chk_activo.setSelected(false);
        chk_pago_total.setSelected(false);
        txt_keycode.setText("");
        
    }

    /**
     * Reloads the form from the current table selection when a mouse event fires.
     */
    @FXML
    private void MouActualiza(MouseEvent event) throws SQLException {
        cargaRegistro();
    }

    

    /**
     * Same as MouActualiza for key events, so moving the selection with the keyboard also
     * refreshes the form.
     */
    @FXML
    private void KeyActualiza(KeyEvent event) throws SQLException {
        cargaRegistro();
    }

    /**
     * Saves the form as a new entity carrying the form's id, so Update works on the record with
     * that id. txt_id and txt_ncopias are parsed with Integer.valueOf.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {
        // Saving is refused until a linked payment name is present. An error notice with a search
        // icon is shown instead.
        if(txt_formapago.getText().isEmpty()){
            notificacion.aceptar(idioma.traducir("Informacion_incompleta")+" "
            +idioma.traducir("Formasdepago"), "/imagenes/search.png");
            return;
        }
        FormasDePago registro=new FormasDePago();
        registro.setId(Integer.valueOf(txt_id.getText()));
        registro.setNivelseguridad(txt_nivelseguridad.getText());
        registro.setFoodStamp(chk_foodStamp.isSelected());
        registro.setNombre(txt_nombre.getText());
        registro.setCodigo(txt_codigo.getText());
        registro.setNcopias(Integer.valueOf(txt_ncopias.getText()));
        registro.setValor(txt_valor.getText());
        // The linked id is stored as text. cargaRegistro trims and parses this same text when the
        // record is loaded again.
        registro.setTotalizaEnFormapago(txt_idformapago.getText());
        registro.setFullPay(chk_pago_total.isSelected());
        registro.setActivo(chk_activo.isSelected());
        registro.setAbregaveta(chk_abregaveta.isSelected());
        registro.setSolicitaNombre(chk_solicitanombre.isSelected());
        registro.setSolicitaNumtransaccion(chk_solicitanumtransaccion.isSelected());
        registro.setKeyCode(txt_keycode.getText());
        registro.setCc(chk_cc.isSelected());
        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        FormasDePagoDao dao = new FormasDePagoDao(Manager);
        dao.Update(registro);
        // Reloads the table so it shows the values just written.
        getRegistros();
        Manager.close();
        Factory.close();
    }

    /**
     * Builds a Formularios object and then closes the window that holds the exit button.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
        new Formularios();
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Opens the payment lookup dialog as an application-modal window. show() returns at once, so
     * the chosen value arrives later through the controller passed to recibir_parametros.
     */
    @FXML
    private void btn_buscarformapago(ActionEvent event) throws IOException, SQLException {
        // Both linked fields are cleared before the lookup. If the dialog ends without a choice,
        // they stay empty and btn_guardar refuses to save.
        txt_formapago.setText("");
        txt_idformapago.setText("");
        Stage stage=new Stage();
        FXMLLoader loader=new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc =(Buscar_cod_nombre)loader.getController();
        bc.recibir_parametros(fpagos, "id", "formas_de_pago", "nombre", "");
        Scene scene=new Scene(root);
        stage.setScene(scene);
        stage.alwaysOnTopProperty();
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.show();
    }

    /**
     * Keeps a reference to the selected row, or null when nothing is selected, for a later paste.
     */
    @FXML
    private void btn_copiar(ActionEvent event) {
        copy=tabla.getSelectionModel().getSelectedItem();
    }

    /**
     * Pastes the copied values onto the record shown in the form. The copied object's id is
     * overwritten with txt_id, so Update writes those values under the displayed id.
     */
    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        if(copy!=null){
            // For example, copy row 2, select row 5 and paste: the object taken from row 2 gets id
            // 5, and its fields are saved as record 5. Because copy is that same row object, its
            // id stays 5 in memory for later pastes.
            copy.setId(Integer.valueOf(txt_id.getText()));
             int itemSelect;
            itemSelect=tabla.getSelectionModel().getSelectedIndex();
            System.out.println("Item "+String.valueOf(itemSelect));
            EntityManagerFactory Factory;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            FormasDePagoDao dao = new FormasDePagoDao(Manager);
            dao.Update(copy);
            // Reloads the table from the database after the paste is stored.
            getRegistros();
            Manager.close();
            Factory.close();
        }
        else{
            notificacion.aceptar("Debe selecionar una forma de pago a pegar", "/imagenes/error.png");
        }
    }
    /**
     * Fills the linked payment fields with the given id and name. These are the fields btn_guardar
     * checks and stores.
     */
    public void recibePago(int id,String nombre){
        txt_formapago.setText(nombre);
        txt_idformapago.setText(String.valueOf(id));
    }
    /**
     * Sets label, checkbox, column and button texts from idioma keys, and adds the button icons.
     */
    private void traducir(){
        lbl_nivelseguridad.setText(idioma.traducir("NivelSeguridad"));
        chk_activo.setText(idioma.traducir("Activo"));
        lbl_titulo.setText(idioma.traducir("Formasdepago"));
        lbl_id.setText(idioma.traducir("Id"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_numerocopias.setText(idioma.traducir("NumeroCopias"));
        lbl_valor.setText(idioma.traducir("Valor"));
        lbl_codigo.setText(idioma.traducir("Codigo"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_salir.setText(idioma.traducir("Salir"));
        chk_abregaveta.setText(idioma.traducir("AbreGaveta"));
        chk_solicitanombre.setText(idioma.traducir("Pedir_nombre_cliente"));
        chk_solicitanumtransaccion.setText(idioma.traducir("SolicitaNumTransaccion"));
        lbl_formapago.setText(idioma.traducir("Formasdepago"));
        chk_pago_total.setText(idioma.traducir("Pago_total"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        btn_buscarformapago.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_copiar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
    }

    /**
     * Selects a row by id and then loads it into the form, so callers that only know an id can
     * show that record.
     */
    void cargaRegistro(Integer xid) throws SQLException{
        // Selects the table row whose record has the id xid.
        for(FormasDePago f : tabla.getItems()){
            if(xid.intValue()==f.getId()){
                tabla.getSelectionModel().select(f);
                break;
            }
        }
        // When no row matches xid, the selection is left unchanged and the form reloads whatever
        // was selected.
        cargaRegistro();
    }

    /**
     * Asks Utilitis for a keycode. An empty result leaves the current keycode in place, and IO or
     * SQL failures are only logged.
     */
    @FXML
    private void cmd_buscarkeycode(ActionEvent event) {
        Utilitis utiliti=new Utilitis("Mantenimiento formas de pago.."); 
            try {
                String keycode=utiliti.GetKeycode();
                if(!keycode.isEmpty()){
                   txt_keycode.setText(keycode);
                }
            } catch (IOException ex) {
                Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);
            }
        
    }

    /**
     * Clears the keycode. It is then saved as an empty string by btn_guardar.
     */
    @FXML
    private void cmd_eliminarkeycode(ActionEvent event) {
        txt_keycode.setText("");
    }

    /**
     * Runs a lookup over silverpos.elsalvador_formasdepago. When the answer carries a non-empty
     * id, the value from getTipo is written into txt_codigo.
     */
    @FXML
    private void btn_getcodigos(ActionEvent event) throws IOException, SQLException {
        Utilitis utiliti=new Utilitis();
        Idnombre resp=utiliti.buscar_Idnombre("select id,codigo,nombre from silverpos.elsalvador_formasdepago");
        if(!resp.getId().isEmpty()){
            txt_codigo.setText(resp.getTipo());
        }
    }
    
}
