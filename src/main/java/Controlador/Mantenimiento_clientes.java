/*
 * JavaFX controller for the client maintenance form: on open it fills the nationality, client type
 * and document type lists, then shows the client with the highest id. From there the user can
 * create or update a client, delete one that has no sales, find one through a search window, and
 * attach, view or remove PNG images stored as client documents. Handlers share state through
 * txt_id, miCliente and imagen. An empty txt_id makes a save an insert. A non-null miCliente, set
 * only by cargarRegistro, is required before documents can be attached. Each database action opens
 * its own EntityManagerFactory for the SilverposFXPU unit and closes it before returning.
 */
package Controlador;

import DAO.ClientesDao;
import DAO.ClientesDocumentosDao;
import DAO.TipoClienteDao;
import DAO.TipoDocClienteDao;
import DAO.paisesDao;

import clases.FECHAS;
import clases.IMAGENES;
import clases.Idioma;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.Clientes;
import dratenix.ClientesDocumentos;
import dratenix.PaisesWeb;
import dratenix.TipoClienteMaestro;
import dratenix.TipoDocCliente;
import dratenix.Usuarios;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import mysql.SQL;
import mysql.conexionVentasDiarias;
import mysql.conexion_hist;

/**
 * Controller bound to the client maintenance FXML. Field names match fx:id values, and handler
 * names match the onAction and mouse handlers declared there.
 */
public class Mantenimiento_clientes implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbl_nombres;
    @FXML
    private TextField txt_nombres;
    @FXML
    private Label lbl_apellido2;
    @FXML
    private TextField txt_apellido2;
    @FXML
    private Label lbl_apellido1;
    @FXML
    private TextField txt_apellido1;
    @FXML
    private Label lbl_tipocliente;
    @FXML
    private Label lbl_fechanacimiento;
    @FXML
    private DatePicker pck_fechanacimiento;
    @FXML
    private RadioButton opc_hombre;
    @FXML
    private ToggleGroup sexo;
    @FXML
    private RadioButton opc_mujer;
    @FXML
    private Label lbl_nacionalidad;
    @FXML
    private ComboBox<PaisesWeb> cmb_nacionalidad;
    @FXML
    private ComboBox<TipoClienteMaestro> cmb_tipocliente;
    @FXML
    private ComboBox<TipoDocCliente> cmb_tipodocumento;
    @FXML
    private Label lbl_telefonos;
    @FXML
    private TextField txt_telefono;
    @FXML
    private Button btn_buscarnacionalidad;
    @FXML
    private Label lbl_documento;
    @FXML
    private TextField txt_documento;
    @FXML
    private Label lbl_tipodocumento;
    @FXML
    private Label lbl_fechaexpedicion;
    @FXML
    private DatePicker pck_fechaexpedicion;
    @FXML
    private Label lbl_direccion;
    @FXML
    private TextField txt_direccion;
    @FXML
    private Label lbl_ciudad;
    @FXML
    private TextField txt_ciudad;
    @FXML
    private Label lbl_provincia;
    @FXML
    private TextField txt_provincia;
    @FXML
    private Label lbl_email;
    @FXML
    private TextField txt_email;
    @FXML
    private Label lbl_observacion;
    @FXML
    private TextField txt_observacion;
    @FXML
    private TextField txt_id;
    @FXML
    private Button btn_agregardocumento;
    @FXML
    private Button btn_eliminardocumento;
    @FXML
    private Button btn_verdocumento;
    @FXML
    private Label lbl_id;
    @FXML
    private Label lbl_sufijo;
    @FXML
    private TextField txt_sufijo;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    @FXML
    private Label lbl_nom_doc;
    @FXML
    private TextField txt_nom_doc;
    @FXML
    private TextField txt_observacion_doc;
    @FXML
    private Label lb_observacion_doc;
    @FXML
    private Button btn_buscar_img;
    @FXML
    private ImageView img_doc;
    @FXML
    private TableView<ClientesDocumentos> tab_documentos;
    @FXML
    private TableColumn<ClientesDocumentos, String> row_nom_doc;
    
    Idioma idioma;
    /**
     * Bytes of the PNG chosen in btn_buscar_img, waiting to be attached. It returns to null after
     * a successful attach or a cancelled pick, and a null value blocks btn_agregardocumento.
     */
    byte[] imagen;
    Usuarios usuario;
    File imagenboton;
    /**
     * Client entity currently on screen, set by cargarRegistro and set to null by limpiarForm.
     * Documents are linked to this entity, so a blank form cannot receive documents.
     */
    Clientes miCliente;
    Notificacion notificacion;
    /**
     * Holds this controller after initialize and is passed to the search window opened by
     * btn_buscar.
     */
    Mantenimiento_clientes cliente;
    @FXML
    private Label lbl_telefonos2;
    @FXML
    private TextField txt_telefono2;
    @FXML
    private Label lbl_registro;
    @FXML
    private TextField txt_registro;
    @FXML
    private Label lbl_giro;
    @FXML
    private TextField txt_giro;
    @FXML
    private Label lbl_provincia1;
    @FXML
    private TextField txt_pasaporte;
    @FXML
    private Button btn_cuentasporcobrar;
    @FXML
    private Label lbl_nit;
    @FXML
    private TextField txt_nit;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        imagen = null;
        cliente = this;
        usuario = new Usuarios();
        usuario.setId(1);
        miCliente = new Clientes();
        notificacion = new Notificacion();
        try {
            // An SQLException while building the translator is only logged, and setup continues
            // with the remaining steps.
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_clientes.class.getName()).log(Level.SEVERE, null, ex);
        }
        // img_doc stays hidden until a file is picked. It shows the fixed icon set in traducir,
        // not the chosen image.
        img_doc.setVisible(false);
        traducir();
        // The lists must be filled before ultimoRegistro runs, because cargarRegistro selects the
        // client's nationality and types in these combos, and selection looks for an equal item
        // among those loaded.
        comboBox();
        // Converters turn each entity into its display text (country name or type name) in the
        // combo cells and button area.
        cmb_tipocliente.setConverter(new convTip());
        cmb_nacionalidad.setConverter(new convNac());
        cmb_tipodocumento.setConverter(new convDoc());
        // The single table column shows each document's nombreDocumento property, read through its
        // getter.
        row_nom_doc.setCellValueFactory(new PropertyValueFactory<>("nombreDocumento"));

        // This company does not use surnames
        try {
            // When the company name matches this value, ignoring case, both surname labels and
            // fields are hidden. A save still sends their text, which is empty after limpiarForm.
            if (SQL.getNombreEmpresa().equalsIgnoreCase("POSADA EJEMPLO")) {
                lbl_apellido1.setVisible(false);
                txt_apellido1.setVisible(false);
                lbl_apellido2.setVisible(false);
                txt_apellido2.setVisible(false);
            }
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_clientes.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The form opens on the client with the highest id, or blank when there are none.
        ultimoRegistro();

    }

    /**
     * Loads the client with the highest id into the form, or clears the form when the table is
     * empty. It is also used after a create or delete to move the form to a real row.
     */
    public void ultimoRegistro() {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        // MAX over an empty table yields one row holding NULL, so getSingleResult returns null
        // rather than throwing.
        Query q = Manager.createNativeQuery("Select Max(id) id From clientes;");
        Object max = q.getSingleResult();
        // This path closes the manager and factory itself before the early return, matching the
        // close calls at the end.
        if (max == null) {
            limpiarForm();
            Manager.close();
            Factory.close();
            return;
        }
        // The native result is cast straight to int. An SQLException from loading is printed and
        // logged, and the form is left as limpiarForm and any partial fill left it.
        int result = (int) max;
        try {
            cargarRegistro(result);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        Manager.close();
        Factory.close();

    }

    /**
     * Loads one client by id into every field, the combos, the sex buttons and the document table.
     * It clears the form first, so nothing from the previous client (especially table rows)
     * carries over.
     */
    public void cargarRegistro(int id) throws SQLException {
        limpiarForm();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ClientesDao dao = new ClientesDao(Manager,idioma);
        Clientes enca = dao.findById(id);
        // miCliente keeps the loaded entity so btn_agregardocumento can link new documents to it.
        miCliente = dao.findById(id);
        txt_pasaporte.setText(enca.getPasaporte());
        txt_id.setText(String.valueOf(enca.getId()));
        txt_nombres.setText(enca.getNombre());
        txt_codigo.setText(enca.getCodigo());
        txt_sufijo.setText(enca.getPrefijo());
        txt_apellido1.setText(enca.getPrimerApellido());
        txt_apellido2.setText(enca.getSegundoApellido());

        txt_telefono.setText(enca.getTelefono());
        txt_documento.setText(enca.getNumDoc());
        txt_direccion.setText(enca.getDireccion());
        txt_ciudad.setText(enca.getCiudad());
        txt_provincia.setText(enca.getProvinciaEstado());
        txt_email.setText(enca.getEmail());
        txt_observacion.setText(enca.getObservacion());
        txt_telefono2.setText(enca.getTelefono2());
        txt_giro.setText(enca.getGiro());
        txt_registro.setText(enca.getRegistro());
        txt_nit.setText(enca.getNit());
        // A NullPointerException from either conversion is printed and skipped. Any picker not yet
        // set keeps today's date from limpiarForm, and a failure on the first line also skips the
        // second.
        try {
            pck_fechaexpedicion.setValue(FECHAS.toLocalDate(enca.getFechaExpedicion()));
            pck_fechanacimiento.setValue(FECHAS.toLocalDate(enca.getFechaNacimiento()));
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        cmb_nacionalidad.getSelectionModel().select(enca.getNacionalidad());
        cmb_tipocliente.getSelectionModel().select(enca.getTipoCliente());
        cmb_tipodocumento.getSelectionModel().select(enca.getIdTipoDoc());
        // Table rows come from the entity's document collection, read while the manager is still
        // open.
        tab_documentos.getItems().addAll(enca.getClientesDocumentosCollection());
        // Sex code 1 selects the male option. Any other stored value, including the 2 written for
        // an unset choice on save, selects the female option.
        if (enca.getSexo() == 1) {
            opc_hombre.setSelected(true);
            opc_mujer.setSelected(false);
        } else {
            opc_hombre.setSelected(false);
            opc_mujer.setSelected(true);
        }
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_nuevo(ActionEvent event) {

        limpiarForm();

    }

    /**
     * Resets the form for a new entry. The empty txt_id makes the next save an insert, and a null
     * miCliente blocks adding documents. Both date pickers default to today. Pending document
     * inputs (imagen, txt_nom_doc, txt_observacion_doc) are left as they are.
     */
    private void limpiarForm() {
        miCliente = null;
        txt_pasaporte.setText("");
        txt_id.setText("");
        txt_nombres.setText("");
        txt_codigo.setText("");
        txt_apellido1.setText("");
        txt_apellido2.setText("");
        txt_sufijo.setText("");
        txt_telefono.setText("");
        txt_documento.setText("");
        txt_direccion.setText("");
        txt_ciudad.setText("");
        txt_provincia.setText("");
        txt_email.setText("");
        txt_observacion.setText("");
        pck_fechaexpedicion.setValue(LocalDate.now());
        pck_fechanacimiento.setValue(LocalDate.now());
        opc_hombre.setSelected(false);
        opc_mujer.setSelected(false);
        tab_documentos.getItems().clear();
        txt_giro.setText("");
        txt_registro.setText("");
        txt_telefono2.setText("");
        txt_nit.setText("");
        cmb_nacionalidad.getSelectionModel().clearSelection();
        cmb_tipocliente.getSelectionModel().clearSelection();
        cmb_tipodocumento.getSelectionModel().clearSelection();

    }

    /**
     * Builds a fresh Clientes entity from every field and either inserts it or updates the row
     * whose id is in txt_id. Only the name is required.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws ParseException, SQLException {
        if (txt_nombres.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un nombre", "/imagenes/error.png");
            txt_nombres.requestFocus();
            return;
        }
        // When the code field has text, a client with a first surname and a document number but no
        // sex chosen is switched to the male option before the sex mapping below.
        if (txt_codigo.getText().isEmpty()) {
            txt_codigo.setText("");
        }else if(!txt_apellido1.getText().isEmpty()&&!txt_documento.getText().isEmpty()&!opc_hombre.isSelected()&&!opc_mujer.isSelected()){
            opc_hombre.setSelected(true);
        }
        Clientes registro = new Clientes();
        // The picker's LocalDate is rebuilt as text and parsed into a java.util.Date at midnight
        // in the default time zone. Day 5 of month 3 becomes "5-3-" followed by the year and "
        // 00:00:00". An empty picker value would throw here before anything is saved.
        SimpleDateFormat f_nac = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        String String_fecha = String.valueOf(pck_fechanacimiento.getValue().getDayOfMonth()) + "-" + String.valueOf(pck_fechanacimiento.getValue().getMonthValue()) + "-" + String.valueOf(pck_fechanacimiento.getValue().getYear()) + " " + "00:00:00";
        Date fechaNac = f_nac.parse(String_fecha);
        registro.setFechaNacimiento(fechaNac);

        SimpleDateFormat f_exp = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        String String_fecha_exp = String.valueOf(pck_fechaexpedicion.getValue().getDayOfMonth()) + "-" + String.valueOf(pck_fechaexpedicion.getValue().getMonthValue()) + "-" + String.valueOf(pck_fechaexpedicion.getValue().getYear()) + " " + "00:00:00";
        Date fechaExp = f_exp.parse(String_fecha_exp);
        registro.setFechaExpedicion(fechaExp);

        registro.setNombre(txt_nombres.getText());
        registro.setCodigo(txt_codigo.getText());
        registro.setPrimerApellido(txt_apellido1.getText());
        registro.setSegundoApellido(txt_apellido2.getText());

        registro.setPrefijo(txt_sufijo.getText());
        registro.setTelefono(txt_telefono.getText());
        registro.setNumDoc(txt_documento.getText());
        registro.setDireccion(txt_direccion.getText());
        registro.setCiudad(txt_ciudad.getText());
        registro.setProvinciaEstado(txt_provincia.getText());
        registro.setEmail(txt_email.getText());
        registro.setObservacion(txt_observacion.getText());
        registro.setPasaporte(txt_pasaporte.getText().trim());
        registro.setGiro(txt_giro.getText());
        registro.setRegistro(txt_registro.getText());
        registro.setNit(txt_nit.getText());
        registro.setTelefono2(txt_telefono2.getText());
        
        // getSelectedItem returns null when no entry is chosen, so these relations are stored as
        // null.
        registro.setTipoCliente(cmb_tipocliente.getSelectionModel().getSelectedItem());
        registro.setIdTipoDoc(cmb_tipodocumento.getSelectionModel().getSelectedItem());
        registro.setNacionalidad(cmb_nacionalidad.getSelectionModel().getSelectedItem());
        // Membership is written as an empty string on both insert and update.
        registro.setMembresia("");

        // Selecting neither option saves code 2, the same as choosing the female option.
        if (opc_hombre.isSelected()) {
            registro.setSexo(1);
        } else {
            registro.setSexo(2);
        }

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        ClientesDao dao = new ClientesDao(Manager,idioma);
        // After Crear, ultimoRegistro loads the highest-id row, filling txt_id and miCliente, so a
        // second save of the same form takes the update branch.
        if (txt_id.getText().isEmpty()) {
            dao.Crear(registro);
            ultimoRegistro();
        } else {
            // Integer.valueOf requires txt_id to hold a number. It is filled only by
            // cargarRegistro from the entity id.
            registro.setId(Integer.valueOf(txt_id.getText()));
            dao.Update(registro);

        }
        

        Manager.close();
        Factory.close();
    }

    /**
     * Deletes the shown client only when no sales reference it. Historical sales are checked
     * first, then open daily sales. Either count above zero stops the deletion with a message.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        if (txt_id.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un cliente a eliminar", "/imagenes/error.png");
        } else {
            conexion_hist conHist = new conexion_hist();
            int count_hist = 0;
            int count_diarias = 0;
            // IFNULL keeps the count numeric. The id is bound as text and converted by the
            // database.
            String str_hist="SELECT Ifnull(count(*),0) cantidad FROM hist_venta_enca Where idcliente = ?";
            PreparedStatement sql_hist=conHist.getConnection().prepareStatement(str_hist);
            sql_hist.setString(1, txt_id.getText());
            ResultSet rs_hist=sql_hist.executeQuery();
            // COUNT returns a single row, so the loop reads one value. count_hist stays 0 if no
            // row comes back.
            while(rs_hist.next()) 
                count_hist=rs_hist.getInt("cantidad");
            // The history connection is closed on both the blocking path and the continuing path.
            if(count_hist>0){
                conHist.desconectar();
                notificacion.aceptar("Imposible eliminar, ya hay historicos para este cliente","/imagenes/error.png");
                return;
            }
             conHist.desconectar();
            // Second check against the daily sales headers, on its own connection.
            conexionVentasDiarias con_d=new conexionVentasDiarias();
            String str_diarias="SELECT Ifnull(count(*),0) cantidad FROM venta_encabezado Where idcliente = ?";
            PreparedStatement sql_diarias=con_d.getConnection().prepareStatement(str_diarias);
            sql_diarias.setString(1, txt_id.getText());
            ResultSet rs_diarias=sql_diarias.executeQuery();
            while(rs_diarias.next()) 
                count_diarias=rs_diarias.getInt("cantidad");
            if(count_diarias>0){
                con_d.desconectar();
                notificacion.aceptar("Imposible eliminar, actualmente hay cuentas marcadas con este cliente","/imagenes/error.png");
                return;
            }
             con_d.desconectar();
            
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            ClientesDao dao = new ClientesDao(Manager,idioma);
            try {
                // After the delete the form moves to the highest remaining id, or to a blank form
                // if none are left. A failure in the delete or reload is caught with no message,
                // and the close calls below still run.
                dao.deleteById(Integer.valueOf(txt_id.getText()));
                ultimoRegistro();
            } catch (Exception e) {

            }

            Manager.close();
            Factory.close();
        }
    }

    @FXML
    private void btn_buscar(ActionEvent event) throws IOException, SQLException {

        // Opens the code and name search as an application-modal window without waiting for it to
        // close.
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        // Arguments are the clientes table, its id and nombre columns, this controller, and a
        // final string value, as the search controller expects them.
        bc.recibir_parametros("clientes", "id", "nombre", cliente, "ingrediente");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
        

    }

    /**
     * Public entry that loads a client by id into this form, for use from outside this controller.
     */
    public void recibeCliente(int id) throws SQLException {
        cargarRegistro(id);
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that holds this form.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_buscar_img(ActionEvent event) throws FileNotFoundException {
        // Only .png files are offered, and the dialog is owned by the form's window.
        Stage stage2 = new Stage();
        stage2.setAlwaysOnTop(true);
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("::.");
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Image Files", "*.png"));
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        File file = fileChooser.showOpenDialog(stage);

        // A cancelled dialog drops any image picked earlier, so the attach button cannot reuse it.
        if (file != null) {
            imagen = IMAGENES.convertToByte(file);
            img_doc.setVisible(true);
        } else {
            imagen = null;
            img_doc.setVisible(false);
        }
    }

    @FXML
    private void btn_agregardocumento(ActionEvent event) throws SQLException {
        // Guards run in order: a loaded client, then a picked image, then a document name. Each
        // guard focuses the control that fixes it.
        if(miCliente==null){
            notificacion.aceptar("Debe ingresar el cliente antes de guardar los documetnos ", "/imagenes/error.png");
            btn_guardar.requestFocus();
            return;
        }
        if(imagen==null){
            notificacion.aceptar("Debe seleccionar una imagen","/imagenes/error.png");
            btn_buscar_img.requestFocus();
            return;
        }
        if(txt_nom_doc.getText().isEmpty()){
            notificacion.aceptar("Debe ingresar un nombre al documento", "/imagenes/error.png");
            txt_nom_doc.requestFocus();
            return;
        }
        ClientesDocumentos registro = new ClientesDocumentos();
        registro.setDocumento(imagen);
        // The document is linked to the entity loaded by cargarRegistro, not to the current field
        // values.
        registro.setIdCliente(miCliente);
        registro.setNombreDocumento(txt_nom_doc.getText());
        registro.setObservacion(txt_observacion_doc.getText());
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ClientesDocumentosDao dao = new ClientesDocumentosDao(Manager);  
        dao.Crear(registro);
        img_doc.setVisible(false);
        txt_nom_doc.setText("");
        txt_observacion_doc.setText("");
        imagen =null;
        Manager.close();
        Factory.close();
        // Reloading the client rebuilds the document table with the new row. txt_id holds the id
        // because miCliente is non-null only after cargarRegistro filled both.
        cargarRegistro(Integer.valueOf(txt_id.getText()));
    }

    @FXML
    private void btn_eliminardocumento(ActionEvent event) throws SQLException {
        // An empty table and a missing selection give different messages. Neither case touches the
        // database.
        if (tab_documentos.getItems().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un documento a eliminar", "/imagenes/error.png");
            tab_documentos.requestFocus();
        } else if (tab_documentos.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Seleccione algo a eliminar", "/imagenes/error.png");
            tab_documentos.requestFocus();
        }else{
            ObservableList<ClientesDocumentos> todos;
            todos = tab_documentos.getItems();
            ObservableList<ClientesDocumentos> aborrar;
            aborrar = tab_documentos.getSelectionModel().getSelectedItems();
            // The id is read before rows are removed, because removing items from the table
            // changes its selection.
            int idDocumento = tab_documentos.getSelectionModel().getSelectedItem().getId();
            aborrar.forEach(todos::remove);
            
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            ClientesDocumentosDao dao = new ClientesDocumentosDao(Manager);  
            // The table rows are removed first, then the database row is deleted by id on a fresh
            // manager.
            dao.deleteById(idDocumento);
            
            Manager.close();
            Factory.close();
        }

    }

    @FXML
    private void btn_verdocumento(ActionEvent event) throws IOException {
        try {
            // With nothing selected, getSelectedItem returns null. The NullPointerException that
            // follows is caught, so the button does nothing.
            byte[] img = tab_documentos.getSelectionModel().getSelectedItem().getDocumento();
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_clientes_img_doc.fxml").openStream());
            Mantenimiento_clientes_img_doc bc = (Mantenimiento_clientes_img_doc) loader.getController();
            // The viewer controller receives the stored image bytes before its window is shown.
            bc.recibeImagen(img);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();
        } catch (NullPointerException e) {
        }

    }

    /**
     * Underline on hover makes the client type label look like a link; it is removed when the
     * mouse leaves.
     */
    @FXML
    private void tipo_unlinea(MouseEvent event) {
        lbl_tipocliente.setUnderline(false);
    }

    @FXML
    private void tipo_linea(MouseEvent event) {
        lbl_tipocliente.setUnderline(true);
    }

    /**
     * Refills either type list only when it is empty. The maintenance windows empty the lists on
     * open, so the next mouse event brings in their changes.
     */
    @FXML
    private void verificallenar(MouseEvent event) throws SQLException {
        if (cmb_tipocliente.getItems().isEmpty()) {
            comboTipoCliente();
        }
        if (cmb_tipodocumento.getItems().isEmpty()) {
            comboTipoDocCliente();
        }
    }

    /**
     * Replaces the document type list with the rows from TipoDocClienteDao on a short-lived
     * manager.
     */
    private void comboTipoDocCliente() throws SQLException {
        cmb_tipodocumento.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TipoDocClienteDao dao = new TipoDocClienteDao(Manager);
        cmb_tipodocumento.getItems().addAll(dao.getRegistros());
        Manager.close();
        Factory.close();
    }

    /**
     * Replaces the client type list with the rows from TipoClienteDao on a short-lived manager.
     */
    private void comboTipoCliente() throws SQLException {
        cmb_tipocliente.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TipoClienteDao dao = new TipoClienteDao(Manager);
        cmb_tipocliente.getItems().addAll(dao.getRegistros());
        Manager.close();
        Factory.close();
    }

    /**
     * Opens client type maintenance without blocking. The combo is emptied at once so
     * verificallenar reloads it, with any edits, on its next mouse event.
     */
    @FXML
    private void mantenimiento_tipo_cliente(MouseEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_tipo_cliente.fxml").openStream());
        Scene scene = new Scene(root);

        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
        cmb_tipocliente.getItems().clear();

    }

    /**
     * Same pattern for document types: the window opens without blocking and the list is cleared
     * for a later reload.
     */
    @FXML
    private void mantenimiento_tipo_documento_cliente(MouseEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_tipo_documento_cliente.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
        cmb_tipodocumento.getItems().clear();

    }

    @FXML
    private void btn_buscarnacionalidad(ActionEvent event) throws SQLException, IOException {
        // Utilitis.buscar runs this query in a picker and returns the chosen id as text.
        // Integer.valueOf needs that text to be numeric.
        Utilitis u = new Utilitis();
        String id = u.buscar("SELECT id, id codigo, pais nombre FROM silverpos.paises_web;");
        
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        paisesDao daoPais = new paisesDao(Manager);
        PaisesWeb buscando = daoPais.findById(Integer.valueOf(id));
        // The entity found by id is selected in the combo, which matches it against the loaded
        // countries by equals.
        cmb_nacionalidad.getSelectionModel().select(buscando);
        Manager.close();
        Factory.close();
    }

    @FXML
    private void tipo_documento_unlinea(MouseEvent event) {
        lbl_tipodocumento.setUnderline(false);
    }

    @FXML
    private void tipo_documento_linea(MouseEvent event) {
        lbl_tipodocumento.setUnderline(true);
    }

    /**
     * Fills all three lists at startup using one manager. An SQLException leaves the lists not yet
     * filled empty and is logged. The finally block closes the manager and factory on every path.
     */
    private void comboBox() {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        try {
            paisesDao dao = new paisesDao(Manager);
            cmb_nacionalidad.getItems().addAll(dao.getRegistros());
            TipoClienteDao cTipo = new TipoClienteDao(Manager);
            cmb_tipocliente.getItems().addAll(cTipo.getRegistros());
            TipoDocClienteDao cDoc = new TipoDocClienteDao(Manager);
            cmb_tipodocumento.getItems().addAll(cDoc.getRegistros());
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_recetas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            Manager.close();
            Factory.close();
        }
    }

    /**
     * Display converters for the three combos. Each one shows the name field via toString, while
     * fromString throws and is never needed for text entry.
     */
    public class convNac extends StringConverter<PaisesWeb> {

        @Override
        public String toString(PaisesWeb object) {
            return object.getPais();
        }

        @Override
        public PaisesWeb fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    public class convDoc extends StringConverter<TipoDocCliente> {

        @Override
        public String toString(TipoDocCliente object) {
            return object.getNombre();
        }

        @Override
        public TipoDocCliente fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    public class convTip extends StringConverter<TipoClienteMaestro> {

        @Override
        public String toString(TipoClienteMaestro object) {
            return object.getNombre();
        }

        @Override
        public TipoClienteMaestro fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Sets label and button texts through idioma.traducir using fixed keys. The two surname labels
     * share one key and differ only by their "1 " and "2 " prefixes.
     */
    private void traducir() {
        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbl_apellido1.setText("1 "+idioma.traducir("Pellido"));
        lbl_apellido2.setText("2 "+idioma.traducir("Pellido"));
        lbl_ciudad.setText(idioma.traducir("Ciudad"));
        lbl_direccion.setText(idioma.traducir("Direccion"));
        lbl_documento.setText(idioma.traducir("Documento"));
        lbl_email.setText(idioma.traducir("Email"));
        lbl_fechaexpedicion.setText(idioma.traducir("FechaExpedicion"));
        lbl_fechanacimiento.setText(idioma.traducir("FechaNacimiento"));
        lbl_nacionalidad.setText(idioma.traducir("Nacionalidad"));
        lbl_nombres.setText(idioma.traducir("Nombres"));
        lbl_observacion.setText(idioma.traducir("Observacion"));
        lbl_provincia.setText(idioma.traducir("Estado"));
        lbl_telefonos.setText(idioma.traducir("Telefono"));
        lbl_tipocliente.setText(idioma.traducir("TipoCliente"));
        lbl_tipodocumento.setText(idioma.traducir("TipoDocumento"));
        lbl_titulo.setText(idioma.traducir("Clientes"));
        opc_hombre.setText(idioma.traducir("Hombre"));
        opc_mujer.setText(idioma.traducir("Mujer"));
        btn_buscar.setText(idioma.traducir("Buscar"));
        btn_eliminar.setText(idioma.traducir("Borrar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_salir.setText(idioma.traducir("Salir"));
        lbl_sufijo.setText(idioma.traducir("Prefijo"));
                
        // Each button gets a 16-pixel icon loaded from the classpath. A missing resource fails
        // here at startup.
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_nuevo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_buscar_img.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/plus16.png"))));
        btn_eliminardocumento.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_verdocumento.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ver16.png"))));
        btn_buscarnacionalidad.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        // img_doc always shows this confirmation icon. btn_buscar_img only toggles whether it is
        // visible.
        img_doc.setImage(new Image(getClass().getResourceAsStream("/imagenes/okay24.png")));
        
    }

    /**
     * Opens the accounts receivable settings for the shown client, passing the raw txt_id text,
     * which is empty on a blank form. Unlike the other windows, showAndWait blocks this handler
     * until the transparent, undecorated window closes.
     */
    @FXML
    private void btn_cuentasporcobrar(ActionEvent event) throws IOException, SQLException {
     
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/clientes_cuentasporcobrar_config.fxml").openStream());
        clientes_cuentasporcobrar_config controller = (clientes_cuentasporcobrar_config) loader.getController();
        controller.recibe_pos(txt_id.getText());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
         scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT); 

        stage2.showAndWait();
        
    }

    
}
