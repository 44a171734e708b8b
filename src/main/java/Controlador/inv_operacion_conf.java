/*
 * A JavaFX controller for editing inventory operation configurations. It lists them in a table
 * (only ids below 90), loads the selected one into the form, and writes the form back with
 * InvOperacionConfigDao.Update under the id held in txt_id. Each database step builds its own
 * EntityManagerFactory and EntityManager from SQL.parametros_conexion_silverpos and closes both
 * when done, so no JPA state survives between steps. The copy field carries a configuration from
 * the copy button to the paste button. Other handlers open modal windows for the document type
 * search, taxes, profiles and warehouses, and keep dependent controls enabled only while the
 * checkbox they hang on is checked.
 */
package Controlador;

import DAO.BodegasDao;
import DAO.EncaPerfilDao;
import DAO.ImpuestosDao;
import DAO.InvOperacionConfigDao;
import DAO.TipoDocDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.InvOperacionConfig;
import dratenix.TipoDoc;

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
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Persistence;

import mysql.SQL;

public class inv_operacion_conf implements Initializable {

    @FXML
    private TextField txt_id;
    @FXML
    private CheckBox chk_doc_code;
    @FXML
    private CheckBox chk_doc_obser;
    @FXML
    private RadioButton opt_doc_entrada;
    @FXML
    private RadioButton opt_doc_salida;
    @FXML
    private CheckBox chk_doc_req_correlativo;
    @FXML
    private CheckBox chk_proveedor;
    @FXML
    private CheckBox chk_destino;
    @FXML
    private CheckBox chk_tipoDoc;
    @FXML
    private TextField txt_tipoDoc;
    @FXML
    private CheckBox chk_tipoDoc_fijar;
    @FXML
    private TextField txt_tipoDoc_id;
    @FXML
    private TextField txt_doc_nom;
    @FXML
    private CheckBox chk_extra1;
    @FXML
    private TextField txt_requerido_1;
    @FXML
    private CheckBox chk_extra_requerido_1;
    @FXML
    private CheckBox chk_extra2;
    @FXML
    private TextField txt_requerido_2;
    @FXML
    private CheckBox chk_extra_requerido_2;
    @FXML
    private CheckBox chk_extra3;
    @FXML
    private TextField txt_requerido_3;
    @FXML
    private CheckBox chk_extra_requerido_3;
    @FXML
    private CheckBox chk_extra4;
    @FXML
    private TextField txt_requerido_4;
    @FXML
    private CheckBox chk_extra_requerido_4;
    @FXML
    private CheckBox chk_extra5;
    @FXML
    private TextField txt_requerido_5;
    @FXML
    private CheckBox chk_extra_requerido_5;
    @FXML
    private CheckBox chk_extra6;
    @FXML
    private TextField txt_requerido_6;
    @FXML
    private CheckBox chk_extra_requerido_6;
    @FXML
    private CheckBox chk_extra7;
    @FXML
    private TextField txt_requerido_7;
    @FXML
    private CheckBox chk_extra_requerido_7;
    @FXML
    private CheckBox chk_extra8;
    @FXML
    private TextField txt_requerido_8;
    @FXML
    private CheckBox chk_extra_requerido_8;
    @FXML
    private CheckBox chk_det_cost;
    @FXML
    private TextField txt_doc_descript;
    @FXML
    private Pane panebotones;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private ToggleGroup tipoOperacion;
    @FXML
    private VBox vboxprincipal;
    @FXML
    private Pane panetitulo;
    @FXML
    private Label lbltitulo;
    @FXML
    private Pane panecontenido;
    @FXML
    private CheckBox chk_requisicion;
    @FXML
    private CheckBox chk_impuestos;
    @FXML
    private CheckBox chk_fecha_doc;
    @FXML
    private CheckBox chk_usuario;
    @FXML
    private CheckBox chk_lotes;
    @FXML
    private CheckBox chk_lotesVencimiento;
    @FXML
    private Label lbl_datos_documentos;
    @FXML
    private Label lbl_tipo_operacion;
    @FXML
    private Label lbl_bodegas;
    @FXML
    private Label lbl_otras_configuraciones;
    @FXML
    private Label lbl_campos_extras;
    @FXML
    private Label lbl_detalle_documento;
    @FXML
    private Label lbl_documento_nombre;
    @FXML
    private Label lbl_documento_descripcion;
    @FXML
    private CheckBox chk_bodega_origen;
    @FXML
    private Label lbl_perfil_guardar;
    @FXML
    private TextField txt_perfil_guardar;
    @FXML
    private Label lbl_perfil_modificar;
    @FXML
    private TextField txt_perfil_modificar;
    @FXML
    private Label lbl_perfil_imprimir;
    @FXML
    private TextField txt_perfil_imprimir;
    @FXML
    private Label lbl_perfil_eliminar;
    @FXML
    private TextField txt_perfil_eliminar;
    @FXML
    private Label lbl_perfiles;
    private Label lbl_perfiles_preview;
    @FXML
    private TableView<InvOperacionConfig> tabla_registros;
    @FXML
    private TableColumn<InvOperacionConfig, String> tabla_registros_id;
    @FXML
    private TableColumn<InvOperacionConfig, String> tabla_registros_nombre;
    /**
     * Translator built in initialize after the table has loaded. traducir reads it, so traducir
     * must not run before it is assigned.
     */
    Idioma idioma;
    /**
     * Holds the table item itself, not a copy of it. It stays null until the copy button is
     * pressed, and pasting changes this object's id in place.
     */
    InvOperacionConfig copy;
    Notificacion notificacion;
    /**
     * Points at this controller and is handed to the document type search window so that window
     * can call recibeTipoDoc.
     */
    inv_operacion_conf invConf;
    /**
     * The list that getRegistros installs as the table's items. Because later calls reach it again
     * through getItems, clearing the items also empties this list before it is refilled.
     */
    ObservableList<InvOperacionConfig> datos = FXCollections.observableArrayList();
    @FXML
    private Button btn_eliminar;
    @FXML
    private CheckBox chk_tax1;
    @FXML
    private CheckBox chk_tax2;
    @FXML
    private CheckBox chk_tax3;
    @FXML
    private CheckBox chk_tax4;
    @FXML
    private CheckBox chk_tax5;
    @FXML
    private CheckBox chk_tax6;
    @FXML
    private CheckBox chk_tax7;
    @FXML
    private CheckBox chk_tax8;
    @FXML
    private CheckBox chk_tax9;
    @FXML
    private CheckBox chk_tax10;
    @FXML
    private Label lbl_impuesto;
    @FXML
    private CheckBox chk_cuentas_por_pagar;
    @FXML
    private Button btn_mantenimientobodegas;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Set first so the search window handler always has the controller reference, whichever
        // loading step below fails.
        invConf = this;
        notificacion = new Notificacion();
        // PropertyValueFactory resolves "id" and "operacionNombre" by reflection against
        // InvOperacionConfig. Renaming those accessors leaves the columns blank without a compile
        // error.
        tabla_registros_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_registros_nombre.setCellValueFactory(new PropertyValueFactory<>("operacionNombre"));
        // The table must load first: getRegistros selects row 0, and cargaRegistro reads that
        // selected row to fill the form.
        try {
            getRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_conf.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            cargaRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_conf.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Created after the data loads but before traducir, which calls idioma.traducir for
            // every label.
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_conf.class.getName()).log(Level.SEVERE, null, ex);
        }
        traducir();

        // A separate persistence unit instance just for reading the tax names. It is closed after
        // the labels are set.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        ImpuestosDao daoi = null;
        try {
            daoi = new ImpuestosDao(Manager);
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_conf.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Tax checkbox labels come from the tax names with ids 1 to 10
        daoi.getRegistros().forEach((impuesto) -> {
            // Each tax row relabels only the checkbox whose number equals its id. A tax with id 11
            // changes nothing, and a checkbox with no matching tax keeps the text from the FXML.
            if (impuesto.getId() == 1) {
                chk_tax1.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 2) {
                chk_tax2.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 3) {
                chk_tax3.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 4) {
                chk_tax4.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 5) {
                chk_tax5.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 6) {
                chk_tax6.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 7) {
                chk_tax7.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 8) {
                chk_tax8.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 9) {
                chk_tax9.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 10) {
                chk_tax10.setText(impuesto.getNombre());
            }
        });

        // Closed in reverse order of creation, after the forEach has consumed the DAO's result.
        Manager.close();
        Factory.close();
    }

    /**
     * Replaces every visible caption with the text idioma returns for a fixed key, so adding a
     * control to the form means adding its key here.
     */
    public void traducir() {
        tabla_registros_id.setText(idioma.traducir("Id"));
        tabla_registros_nombre.setText(idioma.traducir("Descripcion"));
        lbltitulo.setText(idioma.traducir("InvOperacionConfig"));
        lbl_datos_documentos.setText(idioma.traducir("InvConfDatosDelDocumento"));
        lbl_tipo_operacion.setText(idioma.traducir("InvConfTipoOperacion"));
        lbl_campos_extras.setText(idioma.traducir("InvConfCamposExtras"));
        lbl_bodegas.setText(idioma.traducir("Inventory warehouses"));
        lbl_otras_configuraciones.setText(idioma.traducir("OtrasConfiguraciones"));
        lbl_detalle_documento.setText(idioma.traducir("DetalleDocumento"));
        lbl_documento_nombre.setText(idioma.traducir("InvConfNombre"));
        lbl_documento_descripcion.setText(idioma.traducir("InvConfDescip"));
        chk_det_cost.setText(idioma.traducir("MostrarCostoProduc"));
        chk_lotes.setText(idioma.traducir("Lotes"));
        chk_lotesVencimiento.setText(idioma.traducir("FechaVencimiento"));
        lbl_perfiles.setText(idioma.traducir("Perfiles"));
        lbl_perfil_guardar.setText(idioma.traducir("Guardar"));
        lbl_perfil_modificar.setText(idioma.traducir("Modificar"));
        lbl_perfil_imprimir.setText(idioma.traducir("Imprimir"));
        lbl_perfil_eliminar.setText(idioma.traducir("Eliminar"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_copiar.setText(idioma.traducir("Copiar"));
        btn_pegar.setText(idioma.traducir("Pegar"));
        btn_salir.setText(idioma.traducir("Salir"));
        chk_fecha_doc.setText(idioma.traducir("InvConfFecha"));
        chk_usuario.setText(idioma.traducir("InvConfUsuario"));
        chk_doc_code.setText(idioma.traducir("InvConfNumDoc"));
        chk_doc_req_correlativo.setText(idioma.traducir("InvConfNumDocAuto"));
        chk_doc_obser.setText(idioma.traducir("InvConfObservacion"));
        opt_doc_entrada.setText(idioma.traducir("InvOperacionEntrada"));
        opt_doc_salida.setText(idioma.traducir("InvOperacionSalida"));
        chk_bodega_origen.setText(idioma.traducir("InvOperacionBodegaOrigen"));
        chk_destino.setText(idioma.traducir("InvOperacionBodegaDestino"));
        chk_proveedor.setText(idioma.traducir("InvOperacionProveedor"));
        chk_tipoDoc.setText(idioma.traducir("InvOperacionTipoDoc"));
        chk_tipoDoc_fijar.setText(idioma.traducir("InvOperacionTipoDocFijar"));
        chk_requisicion.setText(idioma.traducir("InvOperacionRequisicion"));
        chk_impuestos.setText(idioma.traducir("InvOperacionImpuestos"));
        // The extra field captions share one translated word plus a literal digit. For example,
        // the caption for field 3 is the translation of "CampoExtra" followed by "3".
        chk_extra1.setText(idioma.traducir("CampoExtra") + "1");
        chk_extra2.setText(idioma.traducir("CampoExtra") + "2");
        chk_extra3.setText(idioma.traducir("CampoExtra") + "3");
        chk_extra4.setText(idioma.traducir("CampoExtra") + "4");
        chk_extra5.setText(idioma.traducir("CampoExtra") + "5");
        chk_extra6.setText(idioma.traducir("CampoExtra") + "6");
        chk_extra7.setText(idioma.traducir("CampoExtra") + "7");
        chk_extra8.setText(idioma.traducir("CampoExtra") + "8");
        chk_extra_requerido_1.setText(idioma.traducir("Obligatorio"));
        chk_extra_requerido_2.setText(idioma.traducir("Obligatorio"));
        chk_extra_requerido_3.setText(idioma.traducir("Obligatorio"));
        chk_extra_requerido_4.setText(idioma.traducir("Obligatorio"));
        chk_extra_requerido_5.setText(idioma.traducir("Obligatorio"));
        chk_extra_requerido_6.setText(idioma.traducir("Obligatorio"));
        chk_extra_requerido_7.setText(idioma.traducir("Obligatorio"));
        chk_extra_requerido_8.setText(idioma.traducir("Obligatorio"));
    }

    /**
     * Reloads the table from the database through its own short-lived EntityManager. Callers that
     * want to keep a selection must save the index first, because this method always selects row
     * 0.
     */
    private void getRegistros() throws SQLException {
        // On the second and later calls the items are datos itself, so this clear prevents rows
        // from doubling on each reload.
        tabla_registros.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        InvOperacionConfigDao dao = new InvOperacionConfigDao(Manager);
        List<InvOperacionConfig> Lista = dao.getRegistros();
        // Only operations with id below 90 are listed
        Lista.stream().forEach((operacion) -> {
            if (operacion.getId() < 90) {
                datos.add(operacion);
            }
        });
        // The same datos list is installed every time. Only its contents change.
        tabla_registros.setItems(datos);
        // Row 0 is selected so the form has a row to load. cargaRegistro expects a selection to
        // exist.
        tabla_registros.getSelectionModel().select(0);
        tabla_registros.refresh();
        Manager.close();
        Factory.close();
    }

    /**
     * Puts the form back to its defaults and disables every dependent control whose parent
     * checkbox is now unchecked. It leaves txt_id, the ten tax boxes and the requisicion and
     * impuestos boxes as they are.
     */
    private void limpiaForm() {
        txt_doc_nom.setText("");
        txt_doc_descript.setText("");

        chk_doc_obser.setSelected(false);

        // Only the enabled state is reset here. Its checked state is left for cargaRegistro to
        // set.
        chk_doc_req_correlativo.setDisable(false);

        // Entrada is the default operation type after clearing, which btn_guardar saves as code 4.
        opt_doc_entrada.setSelected(true);
        opt_doc_salida.setSelected(false);

        chk_destino.setSelected(false);
        chk_proveedor.setSelected(false);
        chk_cuentas_por_pagar.setSelected(false);
        chk_tipoDoc.setSelected(false);
        chk_tipoDoc_fijar.setSelected(false);

        txt_tipoDoc.setText("");
        txt_tipoDoc_id.setText("");

        // These stay disabled because chk_tipoDoc was just unchecked, matching what the
        // chk_tipoDoc handler does.
        chk_tipoDoc_fijar.setDisable(true);
        txt_tipoDoc.setDisable(true);
        txt_tipoDoc_id.setDisable(true);

        chk_extra1.setSelected(false);
        chk_extra_requerido_1.setSelected(false);
        txt_requerido_1.setText("");

        // The "required" checkbox and name field of an extra field are usable only while its
        // chk_extra box is checked. The same pairing repeats for fields 2 to 8.
        chk_extra_requerido_1.setDisable(true);
        txt_requerido_1.setDisable(true);

        chk_extra2.setSelected(false);
        chk_extra_requerido_2.setSelected(false);
        txt_requerido_2.setText("");

        chk_extra_requerido_2.setDisable(true);
        txt_requerido_2.setDisable(true);

        chk_extra3.setSelected(false);
        chk_extra_requerido_3.setSelected(false);
        txt_requerido_3.setText("");

        chk_extra_requerido_3.setDisable(true);
        txt_requerido_3.setDisable(true);

        chk_extra4.setSelected(false);
        chk_extra_requerido_4.setSelected(false);
        txt_requerido_4.setText("");

        chk_extra_requerido_4.setDisable(true);
        txt_requerido_4.setDisable(true);

        chk_extra5.setSelected(false);
        chk_extra_requerido_5.setSelected(false);
        txt_requerido_5.setText("");

        chk_extra_requerido_5.setDisable(true);
        txt_requerido_5.setDisable(true);

        chk_extra6.setSelected(false);
        chk_extra_requerido_6.setSelected(false);
        txt_requerido_6.setText("");

        chk_extra_requerido_6.setDisable(true);
        txt_requerido_6.setDisable(true);

        chk_extra7.setSelected(false);
        chk_extra_requerido_7.setSelected(false);
        txt_requerido_7.setText("");

        chk_extra_requerido_7.setDisable(true);
        txt_requerido_7.setDisable(true);

        chk_extra8.setSelected(false);
        chk_extra_requerido_8.setSelected(false);
        txt_requerido_8.setText("");

        chk_extra_requerido_8.setDisable(true);
        txt_requerido_8.setDisable(true);

        chk_det_cost.setSelected(false);

        chk_lotes.setSelected(false);
        chk_lotesVencimiento.setSelected(false);

        ///////////LIMPIADO PERFILES///////////////////
        txt_perfil_guardar.setText("0");
        // All four profile fields reset to "0", the same value btn_guardar stores when a profile
        // field is left empty.
        txt_perfil_modificar.setText("0");
        txt_perfil_imprimir.setText("0");
        txt_perfil_eliminar.setText("0");

    }

    /**
     * Copies every setting of the selected table row into the form and sets each dependent
     * control's enabled state to match its parent flag. The tax and profile values come straight
     * from the row, while the document type name is looked up in the database by its id.
     */
    private void cargaRegistro() throws SQLException {
        // Clearing first means any field the row does not set explicitly shows its default rather
        // than a value left from the previously shown row.
        limpiaForm();
        // A row must be selected. initialize and the table click handler both call this only after
        // the table holds rows.
        InvOperacionConfig operacion = tabla_registros.getSelectionModel().getSelectedItem();
        chk_tax1.setSelected(operacion.getTax1());
        chk_tax2.setSelected(operacion.getTax2());
        chk_tax3.setSelected(operacion.getTax3());
        chk_tax4.setSelected(operacion.getTax4());
        chk_tax5.setSelected(operacion.getTax5());
        chk_tax6.setSelected(operacion.getTax6());
        chk_tax7.setSelected(operacion.getTax7());
        chk_tax8.setSelected(operacion.getTax8());
        chk_tax9.setSelected(operacion.getTax9());
        chk_tax10.setSelected(operacion.getTax10());

        // txt_id is the key that save, paste and delete later write under, so it always reflects
        // the row last loaded.
        txt_id.setText(String.valueOf(operacion.getId()));
        txt_doc_nom.setText(operacion.getOperacionNombre());
        txt_doc_descript.setText(operacion.getOperacionDescripcion());

        chk_doc_obser.setSelected(operacion.getOperacionObservacion());
        chk_doc_req_correlativo.setSelected(operacion.getCorrelativoAutomatico());

        /*
            Entrada	4
            Salida	5
         */
        if (operacion.getTipoOperacion() == 4) {
            opt_doc_entrada.setSelected(true);
            opt_doc_salida.setSelected(false);
        } else {
            // Every code other than 4 lands here, for example 5, so the form shows salida for any
            // non-entrada value.
            opt_doc_entrada.setSelected(false);
            opt_doc_salida.setSelected(true);
        }

        chk_destino.setSelected(operacion.getSolicitaDestino());

        chk_proveedor.setSelected(operacion.getSolicitaProveedor());
        chk_cuentas_por_pagar.setSelected(operacion.getSolicitaCuentasPorPagar());
        // The accounts payable option is usable only when a supplier is requested, matching the
        // chk_proveedor handler.
        if (operacion.getSolicitaProveedor()) {
            chk_cuentas_por_pagar.setDisable(false);
        } else {
            chk_cuentas_por_pagar.setDisable(true);
        }

        chk_tipoDoc.setSelected(operacion.getSolicitaTipoDoc());
        chk_tipoDoc_fijar.setSelected(operacion.getFijarTipoDoc());

        txt_tipoDoc.setText("");
        txt_tipoDoc_id.setText(operacion.getIdTipoDoc());

        // Two levels of dependency: fijar is usable only when a document type is requested, and
        // the id and name fields only when fijar is also checked. For example, solicita=true with
        // fijar=false enables fijar but leaves both text fields disabled.
        if (operacion.getSolicitaTipoDoc()) {

            chk_tipoDoc_fijar.setDisable(false);

            if (operacion.getFijarTipoDoc()) {

                txt_tipoDoc.setDisable(false);
                txt_tipoDoc_id.setDisable(false);

            } else {

                txt_tipoDoc.setDisable(true);
                txt_tipoDoc_id.setDisable(true);

            }

        } else {

            chk_tipoDoc_fijar.setDisable(true);
            txt_tipoDoc.setDisable(true);
            txt_tipoDoc_id.setDisable(true);

        }

        if (operacion.getRequisicion()) {
            chk_requisicion.setSelected(true);
        } else {
            chk_requisicion.setSelected(false);
        }
        if (operacion.getImpuesto()) {
            chk_impuestos.setSelected(true);
        } else {
            chk_impuestos.setSelected(false);
        }

        // This EntityManager serves only the document type name lookup. It is closed before the
        // extra fields are filled, since those need no database access.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        new BodegasDao(Manager);
        // An empty stored id skips the lookup, so txt_tipoDoc stays blank.
        if (!txt_tipoDoc_id.getText().isEmpty()) {
            TipoDocDao daoTipoDoc = new TipoDocDao(Manager);
            // An id with no tipo doc row leaves the name blank.
            try {
                // The stored id is text and is parsed with Integer.valueOf, so it must hold
                // decimal digits. For example, "12" looks up tipo doc 12.
                TipoDoc tipoDoc = daoTipoDoc.findById(Integer.valueOf(txt_tipoDoc_id.getText()));
                txt_tipoDoc.setText(tipoDoc.getNombre());
            } catch (EntityNotFoundException ex) {
            }
        }

        ///////BUSCA Y SETEA LOS PERFILES/////////////////
        new EncaPerfilDao(Manager);
        // Profile values are shown as stored strings, without translating them into profile names.
        txt_perfil_guardar.setText(operacion.getSecurityGuardar());
        txt_perfil_modificar.setText(operacion.getSecurityModificar());
        txt_perfil_imprimir.setText(operacion.getSecurityImprimir());
        txt_perfil_eliminar.setText(operacion.getSecurityEliminar());
        Manager.close();
        Factory.close();
        // The Manager is already closed here. This part and the rest of the method only copy
        // values from the row object already in memory.
        chk_extra1.setSelected(operacion.getSolicitaTxtCampo1());
        chk_extra_requerido_1.setSelected(operacion.getRequeridoTxtCampo1());
        txt_requerido_1.setText(operacion.getTxtNomCampo1());
        // Same enable rule as limpiaForm and the chk_extra1 handler: when the field is not
        // requested, its required flag and name stay disabled, though they still show the stored
        // values.
        if (operacion.getSolicitaTxtCampo1()) {
            chk_extra_requerido_1.setDisable(false);
            txt_requerido_1.setDisable(false);
        } else {
            chk_extra_requerido_1.setDisable(true);
            txt_requerido_1.setDisable(true);
        }

        chk_extra2.setSelected(operacion.getSolicitaTxtCampo2());
        chk_extra_requerido_2.setSelected(operacion.getRequeridoTxtCampo2());
        txt_requerido_2.setText(operacion.getTxtNomCampo2());
        if (operacion.getSolicitaTxtCampo2()) {
            chk_extra_requerido_2.setDisable(false);
            txt_requerido_2.setDisable(false);
        } else {
            chk_extra_requerido_2.setDisable(true);
            txt_requerido_2.setDisable(true);
        }

        chk_extra3.setSelected(operacion.getSolicitaTxtCampo3());
        chk_extra_requerido_3.setSelected(operacion.getRequeridoTxtCampo3());
        txt_requerido_3.setText(operacion.getTxtNomCampo3());
        if (operacion.getSolicitaTxtCampo3()) {
            chk_extra_requerido_3.setDisable(false);
            txt_requerido_3.setDisable(false);
        } else {
            chk_extra_requerido_3.setDisable(true);
            txt_requerido_3.setDisable(true);
        }

        chk_extra4.setSelected(operacion.getSolicitaTxtCampo4());
        chk_extra_requerido_4.setSelected(operacion.getRequeridoTxtCampo4());
        txt_requerido_4.setText(operacion.getTxtNomCampo4());
        if (operacion.getSolicitaTxtCampo4()) {
            chk_extra_requerido_4.setDisable(false);
            txt_requerido_4.setDisable(false);
        } else {
            chk_extra_requerido_4.setDisable(true);
            txt_requerido_4.setDisable(true);
        }

        chk_extra5.setSelected(operacion.getSolicitaTxtCampo5());
        chk_extra_requerido_5.setSelected(operacion.getRequeridoTxtCampo5());
        txt_requerido_5.setText(operacion.getTxtNomCampo5());
        if (operacion.getSolicitaTxtCampo5()) {
            chk_extra_requerido_5.setDisable(false);
            txt_requerido_5.setDisable(false);
        } else {
            chk_extra_requerido_5.setDisable(true);
            txt_requerido_5.setDisable(true);
        }

        chk_extra6.setSelected(operacion.getSolicitaTxtCampo6());
        chk_extra_requerido_6.setSelected(operacion.getRequeridoTxtCampo6());
        txt_requerido_6.setText(operacion.getTxtNomCampo6());
        if (operacion.getSolicitaTxtCampo6()) {
            chk_extra_requerido_6.setDisable(false);
            txt_requerido_6.setDisable(false);
        } else {
            chk_extra_requerido_6.setDisable(true);
            txt_requerido_6.setDisable(true);
        }

        chk_extra7.setSelected(operacion.getSolicitaTxtCampo7());
        chk_extra_requerido_7.setSelected(operacion.getRequeridoTxtCampo7());
        txt_requerido_7.setText(operacion.getTxtNomCampo7());
        if (operacion.getSolicitaTxtCampo7()) {
            chk_extra_requerido_7.setDisable(false);
            txt_requerido_7.setDisable(false);
        } else {
            chk_extra_requerido_7.setDisable(true);
            txt_requerido_7.setDisable(true);
        }

        chk_extra8.setSelected(operacion.getSolicitaTxtCampo8());
        chk_extra_requerido_8.setSelected(operacion.getRequeridoTxtCampo8());
        txt_requerido_8.setText(operacion.getTxtNomCampo8());
        if (operacion.getSolicitaTxtCampo8()) {
            chk_extra_requerido_8.setDisable(false);
            txt_requerido_8.setDisable(false);
        } else {
            chk_extra_requerido_8.setDisable(true);
            txt_requerido_8.setDisable(true);
        }

        // The detail line options (show product cost, lots, lot expiry) are plain flags with no
        // dependent controls.
        chk_det_cost.setSelected(operacion.getDetaMostrarCostoProd());

        chk_lotes.setSelected(operacion.getDetaLotes());
        chk_lotesVencimiento.setSelected(operacion.getDetaLotesVencimiento());

    }

    @FXML
    private void btn_copiar(ActionEvent event) {
        // Keeps a reference to the selected row, or null if nothing is selected. Later edits to
        // that row object show up in what is pasted.
        copy = tabla_registros.getSelectionModel().getSelectedItem();
    }

    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        // Pasting before anything is copied only warns and returns focus to the table.
        if (copy == null) {
            notificacion.aceptar("Debe una operacion de inventario a copiar", "/imagenes/error.png");
            tabla_registros.requestFocus();
        } else {
            // The copied configuration overwrites the currently loaded id
            copy.setId(Integer.valueOf(txt_id.getText()));
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            InvOperacionConfigDao dao = new InvOperacionConfigDao(Manager);
            // Update runs with the copied settings under the target id. For example, copying row 3
            // and pasting while row 7 is loaded stores row 3's settings as record 7. The copied
            // object keeps id 7 afterwards.
            dao.Update(copy);
            // Reloading replaces the table rows and selects row 0. The form is not reloaded, so it
            // still shows what was loaded before the paste.
            getRegistros();
            Manager.close();
            Factory.close();

        }

    }

    @FXML
    private void buscaTipoDocumento(MouseEvent event) throws IOException, SQLException {
        // Both fields are cleared before the window opens, so closing the search without choosing
        // leaves no document type.
        txt_tipoDoc.setText("");
        txt_tipoDoc_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        // The search form's root must be an AnchorPane for this cast to succeed.
        Pane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_nombre.fxml").openStream());
        Buscar_nombre bc = loader.getController();
        // The search window sends the chosen tipo_doc back through recibeTipoDoc
        bc.recibir_parametros(invConf, "tipo_doc", "nombre", "", "", "");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        // show returns at once rather than waiting. The fields are filled only if recibeTipoDoc is
        // called afterwards.
        stage2.show();
    }

    /**
     * Callback for the search window. It sets the name and id together so the two fields stay
     * paired.
     */
    public void recibeTipoDoc(String id, String nombre) {
        txt_tipoDoc.setText(nombre);
        txt_tipoDoc_id.setText(id);
    }

    @FXML
    private void clickonregistro(MouseEvent event) throws SQLException {
        // Any click on the table reloads the form from the row that is now selected.
        cargaRegistro();
    }

    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {

        // The checks run in order and stop at the first failure, which shows a message and focuses
        // the field to fix. The first check is that the name is not empty.
        if (txt_doc_nom.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un nombre ", "/imagenes/error.png");
            txt_doc_nom.requestFocus();
            return;
        }

        // A fixed document type needs an id. An id typed by hand without a name is still accepted.
        if (chk_tipoDoc_fijar.isSelected() && txt_tipoDoc_id.getText().isEmpty()) {

            notificacion.aceptar("Debe fijar un tipo de documento", "/imagenes/error.png");

            txt_tipoDoc.requestFocus();

            return;

        }

        // Each requested extra field needs a caption. The "required" flag itself is not checked.
        if (chk_extra1.isSelected() && txt_requerido_1.getText().isEmpty()) {

            notificacion.aceptar("Debe ingresar un nombre al campo extra 1", "/imagenes/error.png");

            txt_requerido_1.requestFocus();

            return;

        }
        if (chk_extra2.isSelected() && txt_requerido_2.getText().isEmpty()) {

            notificacion.aceptar("Debe ingresar un nombre al campo extra 2", "/imagenes/error.png");

            txt_requerido_2.requestFocus();

            return;

        }
        if (chk_extra3.isSelected() && txt_requerido_3.getText().isEmpty()) {

            notificacion.aceptar("Debe ingresar un nombre al campo extra 3", "/imagenes/error.png");

            txt_requerido_3.requestFocus();

            return;

        }
        if (chk_extra4.isSelected() && txt_requerido_4.getText().isEmpty()) {

            notificacion.aceptar("Debe ingresar un nombre al campo extra 4", "/imagenes/error.png");

            txt_requerido_4.requestFocus();

            return;

        }
        if (chk_extra5.isSelected() && txt_requerido_5.getText().isEmpty()) {

            notificacion.aceptar("Debe ingresar un nombre al campo extra 5", "/imagenes/error.png");

            txt_requerido_5.requestFocus();

            return;

        }
        if (chk_extra6.isSelected() && txt_requerido_6.getText().isEmpty()) {

            notificacion.aceptar("Debe ingresar un nombre al campo extra 6", "/imagenes/error.png");

            txt_requerido_6.requestFocus();

            return;

        }
        if (chk_extra7.isSelected() && txt_requerido_7.getText().isEmpty()) {

            notificacion.aceptar("Debe ingresar un nombre al campo extra 7", "/imagenes/error.png");

            txt_requerido_7.requestFocus();

            return;

        }
        if (chk_extra8.isSelected() && txt_requerido_8.getText().isEmpty()) {

            notificacion.aceptar("Debe ingresar un nombre al campo extra 8", "/imagenes/error.png");

            txt_requerido_8.requestFocus();

            return;

        }

        //ESTO ES PARA UPDATE ID
        InvOperacionConfig registro = new InvOperacionConfig();

        // A new object is filled from every form control, so the saved record is exactly what the
        // form shows.
        registro.setTax1(chk_tax1.isSelected());
        registro.setTax2(chk_tax2.isSelected());
        registro.setTax3(chk_tax3.isSelected());
        registro.setTax4(chk_tax4.isSelected());
        registro.setTax5(chk_tax5.isSelected());
        registro.setTax6(chk_tax6.isSelected());
        registro.setTax7(chk_tax7.isSelected());
        registro.setTax8(chk_tax8.isSelected());
        registro.setTax9(chk_tax9.isSelected());
        registro.setTax10(chk_tax10.isSelected());

        registro.setOperacionNombre(txt_doc_nom.getText());
        registro.setOperacionDescripcion(txt_doc_descript.getText());
        registro.setOperacionObservacion(chk_doc_obser.isSelected());
        registro.setCorrelativoAutomatico(chk_doc_req_correlativo.isSelected());

        // The radio pair maps to the stored type code: entrada gives 4 and salida gives 5, the
        // same codes cargaRegistro reads.
        if (opt_doc_entrada.isSelected()) {

            registro.setTipoOperacion(4);

        } else {

            registro.setTipoOperacion(5);

        }

        registro.setSolicitaDestino(chk_destino.isSelected());
        registro.setSolicitaProveedor(chk_proveedor.isSelected());
        registro.setSolicitaCuentasPorPagar(chk_cuentas_por_pagar.isSelected());
        registro.setSolicitaTipoDoc(chk_tipoDoc.isSelected());
        registro.setFijarTipoDoc(chk_tipoDoc_fijar.isSelected());
        registro.setIdTipoDoc(txt_tipoDoc_id.getText());
        registro.setImpuesto(chk_impuestos.isSelected());
        registro.setRequisicion(chk_requisicion.isSelected());

        registro.setSolicitaTxtCampo1(chk_extra1.isSelected());
        registro.setTxtNomCampo1(txt_requerido_1.getText());
        registro.setRequeridoTxtCampo1(chk_extra_requerido_1.isSelected());

        registro.setSolicitaTxtCampo2(chk_extra2.isSelected());
        registro.setTxtNomCampo2(txt_requerido_2.getText());
        registro.setRequeridoTxtCampo2(chk_extra_requerido_2.isSelected());

        registro.setSolicitaTxtCampo3(chk_extra3.isSelected());
        registro.setTxtNomCampo3(txt_requerido_3.getText());
        registro.setRequeridoTxtCampo3(chk_extra_requerido_3.isSelected());

        registro.setSolicitaTxtCampo4(chk_extra4.isSelected());
        registro.setTxtNomCampo4(txt_requerido_4.getText());
        registro.setRequeridoTxtCampo4(chk_extra_requerido_4.isSelected());

        registro.setSolicitaTxtCampo5(chk_extra5.isSelected());
        registro.setTxtNomCampo5(txt_requerido_5.getText());
        registro.setRequeridoTxtCampo5(chk_extra_requerido_5.isSelected());

        registro.setSolicitaTxtCampo6(chk_extra6.isSelected());
        registro.setTxtNomCampo6(txt_requerido_6.getText());
        registro.setRequeridoTxtCampo6(chk_extra_requerido_6.isSelected());

        registro.setSolicitaTxtCampo7(chk_extra7.isSelected());
        registro.setTxtNomCampo7(txt_requerido_7.getText());
        registro.setRequeridoTxtCampo7(chk_extra_requerido_7.isSelected());

        registro.setSolicitaTxtCampo8(chk_extra8.isSelected());
        registro.setTxtNomCampo8(txt_requerido_8.getText());
        registro.setRequeridoTxtCampo8(chk_extra_requerido_8.isSelected());

        registro.setDetaMostrarCostoProd(chk_det_cost.isSelected());

        registro.setDetaLotes(chk_lotes.isSelected());
        registro.setDetaLotesVencimiento(chk_lotesVencimiento.isSelected());

        /////////GUARDA LOS PERFILES///////////////
        if (txt_perfil_guardar.getText().isEmpty()) {
            // An empty profile field is stored as "0", the same value limpiaForm puts back. The
            // same rule repeats for modificar, imprimir and eliminar.
            registro.setSecurityGuardar("0");
        } else {
            registro.setSecurityGuardar(txt_perfil_guardar.getText());
        }

        if (txt_perfil_modificar.getText().isEmpty()) {
            registro.setSecurityModificar("0");
        } else {
            registro.setSecurityModificar(txt_perfil_modificar.getText());
        }

        if (txt_perfil_imprimir.getText().isEmpty()) {
            registro.setSecurityImprimir("0");
        } else {
            registro.setSecurityImprimir(txt_perfil_imprimir.getText());
        }

        if (txt_perfil_eliminar.getText().isEmpty()) {
            registro.setSecurityEliminar("0");
        } else {
            registro.setSecurityEliminar(txt_perfil_eliminar.getText());
        }

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        InvOperacionConfigDao dao = new InvOperacionConfigDao(Manager);
        // The id comes from txt_id, so Update rewrites the row that was last loaded, not a new
        // one. The text must be numeric for Integer.valueOf.
        registro.setId(Integer.valueOf(txt_id.getText()));
        dao.Update(registro);
        // The index is saved before getRegistros, because that reload selects row 0.
        int r = tabla_registros.getSelectionModel().getSelectedIndex();
        getRegistros();
        // Restores the user's row in the reloaded table. The form is not reloaded, so it keeps
        // exactly what was just saved.
        tabla_registros.getSelectionModel().select(r);

        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        // The form is cleared before the record is built. The record sent to Update therefore
        // carries the cleared values (empty name and description, type 4, no extra fields,
        // profiles "0") under the id still in txt_id.
        limpiaForm();
        //ESTO ES PARA UPDATE ID
        InvOperacionConfig registro = new InvOperacionConfig();
        registro.setId(Integer.valueOf(txt_id.getText()));
        registro.setOperacionNombre(txt_doc_nom.getText());
        registro.setOperacionDescripcion(txt_doc_descript.getText());
        registro.setOperacionObservacion(chk_doc_obser.isSelected());
        registro.setCorrelativoAutomatico(chk_doc_req_correlativo.isSelected());
        if (opt_doc_entrada.isSelected()) {
            registro.setTipoOperacion(4);
        } else {
            registro.setTipoOperacion(5);
        }
        registro.setSolicitaDestino(chk_destino.isSelected());
        registro.setSolicitaProveedor(chk_proveedor.isSelected());
        registro.setSolicitaTipoDoc(chk_tipoDoc.isSelected());
        registro.setFijarTipoDoc(chk_tipoDoc_fijar.isSelected());
        registro.setIdTipoDoc(txt_tipoDoc_id.getText());
        registro.setImpuesto(chk_impuestos.isSelected());
        registro.setRequisicion(chk_requisicion.isSelected());

        registro.setSolicitaTxtCampo1(chk_extra1.isSelected());
        registro.setTxtNomCampo1(txt_requerido_1.getText());
        registro.setRequeridoTxtCampo1(chk_extra_requerido_1.isSelected());

        registro.setSolicitaTxtCampo2(chk_extra2.isSelected());
        registro.setTxtNomCampo2(txt_requerido_2.getText());
        registro.setRequeridoTxtCampo2(chk_extra_requerido_2.isSelected());

        registro.setSolicitaTxtCampo3(chk_extra3.isSelected());
        registro.setTxtNomCampo3(txt_requerido_3.getText());
        registro.setRequeridoTxtCampo3(chk_extra_requerido_3.isSelected());

        registro.setSolicitaTxtCampo4(chk_extra4.isSelected());
        registro.setTxtNomCampo4(txt_requerido_4.getText());
        registro.setRequeridoTxtCampo4(chk_extra_requerido_4.isSelected());

        registro.setSolicitaTxtCampo5(chk_extra5.isSelected());
        registro.setTxtNomCampo5(txt_requerido_5.getText());
        registro.setRequeridoTxtCampo5(chk_extra_requerido_5.isSelected());

        registro.setSolicitaTxtCampo6(chk_extra6.isSelected());
        registro.setTxtNomCampo6(txt_requerido_6.getText());
        registro.setRequeridoTxtCampo6(chk_extra_requerido_6.isSelected());

        registro.setSolicitaTxtCampo7(chk_extra7.isSelected());
        registro.setTxtNomCampo7(txt_requerido_7.getText());
        registro.setRequeridoTxtCampo7(chk_extra_requerido_7.isSelected());

        registro.setSolicitaTxtCampo8(chk_extra8.isSelected());
        registro.setTxtNomCampo8(txt_requerido_8.getText());
        registro.setRequeridoTxtCampo8(chk_extra_requerido_8.isSelected());

        registro.setDetaMostrarCostoProd(chk_det_cost.isSelected());

        registro.setDetaLotes(chk_lotes.isSelected());
        registro.setDetaLotesVencimiento(chk_lotesVencimiento.isSelected());

        /////////GUARDA LOS PERFILES///////////////
        if (txt_perfil_guardar.getText().isEmpty()) {
            registro.setSecurityGuardar("0");
        } else {
            registro.setSecurityGuardar(txt_perfil_guardar.getText());
        }

        if (txt_perfil_modificar.getText().isEmpty()) {
            registro.setSecurityModificar("0");
        } else {
            registro.setSecurityModificar(txt_perfil_modificar.getText());
        }

        if (txt_perfil_imprimir.getText().isEmpty()) {
            registro.setSecurityImprimir("0");
        } else {
            registro.setSecurityImprimir(txt_perfil_imprimir.getText());
        }

        if (txt_perfil_eliminar.getText().isEmpty()) {
            registro.setSecurityEliminar("0");
        } else {
            registro.setSecurityEliminar(txt_perfil_eliminar.getText());
        }

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        InvOperacionConfigDao dao = new InvOperacionConfigDao(Manager);
        // Update receives the cleared record, and the table row at the current index is replaced
        // before the full reload.
        dao.Update(registro);
        int r = tabla_registros.getSelectionModel().getSelectedIndex();
        tabla_registros.getItems().set(r, registro);
        // The reload selects row 0, so the saved index is reselected and the form is cleared again
        // after it.
        getRegistros();
        tabla_registros.getSelectionModel().select(r);
        limpiaForm();

        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes only the window this form lives in.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void chk_tipoDoc(MouseEvent event) {
        // Unchecking the document type request also unchecks fijar and empties the chosen id and
        // name, so the disabled controls hold no stale type.
        if (chk_tipoDoc.isSelected()) {
            chk_tipoDoc_fijar.setDisable(false);
        } else {
            chk_tipoDoc_fijar.setDisable(true);
            chk_tipoDoc_fijar.setSelected(false);
            txt_tipoDoc.setText("");
            txt_tipoDoc_id.setText("");
        }
    }

    @FXML
    private void chk_tipoDoc_fijar(MouseEvent event) {
        // The id and name fields are editable only while fijar is checked, the same rule
        // cargaRegistro applies on load.
        if (chk_tipoDoc_fijar.isSelected()) {
            txt_tipoDoc.setDisable(false);
            txt_tipoDoc_id.setDisable(false);
        } else {
            txt_tipoDoc.setDisable(true);
            txt_tipoDoc_id.setDisable(true);
        }
    }

    @FXML
    private void chk_extra1(MouseEvent event) {
        // Toggles the dependent controls of extra field 1 without clearing them, so unchecking and
        // rechecking keeps the typed caption. Handlers 2 to 8 repeat this pattern.
        if (chk_extra1.isSelected()) {
            chk_extra_requerido_1.setDisable(false);
            txt_requerido_1.setDisable(false);
        } else {
            chk_extra_requerido_1.setDisable(true);
            txt_requerido_1.setDisable(true);
        }
    }

    @FXML
    private void chk_extra2(MouseEvent event) {
        if (chk_extra2.isSelected()) {
            chk_extra_requerido_2.setDisable(false);
            txt_requerido_2.setDisable(false);
        } else {
            chk_extra_requerido_2.setDisable(true);
            txt_requerido_2.setDisable(true);
        }
    }

    @FXML
    private void chk_extra3(MouseEvent event) {
        if (chk_extra3.isSelected()) {
            chk_extra_requerido_3.setDisable(false);
            txt_requerido_3.setDisable(false);
        } else {
            chk_extra_requerido_3.setDisable(true);
            txt_requerido_3.setDisable(true);
        }
    }

    @FXML
    private void chk_extra4(MouseEvent event) {
        if (chk_extra4.isSelected()) {
            chk_extra_requerido_4.setDisable(false);
            txt_requerido_4.setDisable(false);
        } else {
            chk_extra_requerido_4.setDisable(true);
            txt_requerido_4.setDisable(true);
        }
    }

    @FXML
    private void chk_extra5(MouseEvent event) {
        if (chk_extra5.isSelected()) {
            chk_extra_requerido_5.setDisable(false);
            txt_requerido_5.setDisable(false);
        } else {
            chk_extra_requerido_5.setDisable(true);
            txt_requerido_5.setDisable(true);
        }
    }

    @FXML
    private void chk_extra6(MouseEvent event) {
        if (chk_extra6.isSelected()) {
            chk_extra_requerido_6.setDisable(false);
            txt_requerido_6.setDisable(false);
        } else {
            chk_extra_requerido_6.setDisable(true);
            txt_requerido_6.setDisable(true);
        }
    }

    @FXML
    private void chk_extra7(MouseEvent event) {
        if (chk_extra7.isSelected()) {
            chk_extra_requerido_7.setDisable(false);
            txt_requerido_7.setDisable(false);
        } else {
            chk_extra_requerido_7.setDisable(true);
            txt_requerido_7.setDisable(true);
        }
    }

    @FXML
    private void chk_extra8(MouseEvent event) {
        if (chk_extra8.isSelected()) {
            chk_extra_requerido_8.setDisable(false);
            txt_requerido_8.setDisable(false);
        } else {
            chk_extra_requerido_8.setDisable(true);
            txt_requerido_8.setDisable(true);
        }
    }

    /**
     * Opens the profile preview window as an application-modal stage. show returns at once and
     * nothing is passed to that window's controller.
     */
    @FXML
    private void preview_perfiles(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        Pane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/inv_operacion_conf_preview_perfiles.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * This handler and the three below underline or clear the underline on the profile and tax
     * labels as the pointer enters or leaves, marking them as clickable.
     */
    @FXML
    private void linea_quitar_perfiles(MouseEvent event) {
        lbl_perfiles.setUnderline(false);
    }

    @FXML
    private void linea_perfiles(MouseEvent event) {
        lbl_perfiles.setUnderline(true);
    }

    @FXML
    private void linea_quitar_impuestos(MouseEvent event) {
        lbl_impuesto.setUnderline(false);
    }

    @FXML
    private void linea_impuestos(MouseEvent event) {
        lbl_impuesto.setUnderline(true);
    }

    /**
     * Opens tax maintenance modally without waiting. The tax checkbox captions set in initialize
     * are not refreshed when it closes.
     */
    @FXML
    private void mantenimiento_impuestos(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        Pane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/mantenimiento_impuestos.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Rebuilds the history copy of the operation list from the rows now in the table. The delete
     * covers the same id range below 90 that getRegistros shows, so afterwards history holds one
     * row per table row.
     */
    void trasladar_info_a_historicos() throws SQLException {
        // The old history rows are deleted before any insert, so repeated calls do not pile up
        // duplicates.
        SQL.EjecucionHIST("delete from silverpos_hist.hist_inv_operacion_config where id<90");
        tabla_registros.getItems().forEach((reg) -> {
            String id = String.valueOf(reg.getId());
            String operacion_nombre = reg.getOperacionNombre();
            // Escape the free-text name before putting it in the SQL literal
            if (operacion_nombre != null) {
                // Backslashes are doubled and single quotes doubled so the name stays inside its
                // quoted literal. For example, a'b\c becomes a''b\\c. A null name is left as is,
                // and string concatenation then writes the text null.
                operacion_nombre = operacion_nombre.replace("\\", "\\\\").replace("'", "''");
            }
            String tipo_operacion = String.valueOf(reg.getTipoOperacion());
            // The id and type are numbers turned into text and quoted like the name. The statement
            // is built by concatenation, so each value must already be safe inside quotes.
            SQL.EjecucionHIST("insert into silverpos_hist.hist_inv_operacion_config (id,operacion_nombre,tipo_operacion) values ('" + id + "','" + operacion_nombre + "','" + tipo_operacion + "')");
        });
    }

    @FXML
    private void chk_proveedor(MouseEvent event) {
        // Unchecking the supplier also unchecks and disables accounts payable, so that flag cannot
        // be saved without a supplier.
        if (chk_proveedor.isSelected()) {
            chk_cuentas_por_pagar.setDisable(false);
        } else {
            chk_cuentas_por_pagar.setSelected(false);
            chk_cuentas_por_pagar.setDisable(true);
        }
    }

    @FXML
    private void btn_mantenimientobodegas(ActionEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        Pane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/mantenimiento_bodegas.fxml").openStream());
        mantenimiento_bodegas controlador = loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setAlwaysOnTop(true);
        // Unlike the other windows, this one is also set always on top, and showAndWait blocks
        // this handler until the warehouse window closes.
        stage2.showAndWait();
    }

}
