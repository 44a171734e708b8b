package Controlador;

import DAO.CentroCostoDao;
import DAO.ImpresoresDespachoDao;
import DAO.ImpresoresTypeDao;
import DAO.ScreensDao;
import DAO.TermsDao;
import DAO.TipoOrdenDao;

import clases.Idioma;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.CentroCosto;
import dratenix.ImpresoresDespacho;
import dratenix.ImpresoresType;
import dratenix.Screens;
import dratenix.Terms;
import dratenix.TipoOrden;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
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
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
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
import javax.swing.JOptionPane;

import mysql.SQL;

public class mantenimiento_terminales implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Tab tab_principal;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_centro_costo;
    /**
     * txt_centrocosto shows the cost centre name and txt_centrocosto_id its id; both are filled
     * together by cargaRegistro and recibeCentroCosto and emptied together before the picker
     * opens. The login screen, order type, document type, dispatch printer and printer type fields
     * below use the same name/id pairing.
     */
    @FXML
    private TextField txt_centrocosto;
    @FXML
    private TextField txt_centrocosto_id;
    @FXML
    private Button btn_get_centrocosto;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_pantalla_login;
    @FXML
    private TextField txt_pantalla_login;
    @FXML
    private TextField txt_pantalla_login_id;
    /**
     * These option checkboxes are copied straight into boolean columns by btn_actualizar and set
     * back from the row by cargaRegistro; limpiaForm unticks them between terminals.
     */
    @FXML
    private CheckBox chk_cerrarcuentas;
    @FXML
    private Label lbl_ip;
    @FXML
    private TextField txt_ip;
    @FXML
    private CheckBox chk_abrircajadinero;
    @FXML
    private CheckBox chk_requieredeclaraciondineroinicial;
    @FXML
    private CheckBox chk_mostrarmensajedecambio;
    @FXML
    private Label lbl_default_orden_typo;
    /**
     * txt_tipo_orden_id is checked by btn_actualizar before anything is saved: an empty value or
     * "0" stops the save with a prompt built from lbl_default_orden_typo.
     */
    @FXML
    private TextField txt_tipo_orden;
    @FXML
    private TextField txt_tipo_orden_id;
    @FXML
    private Tab tab_opciones_impresion;
    @FXML
    private CheckBox chk_imprimirticketdecuentacerradas;
    @FXML
    private Label lbl_cuentadecliente;
    /**
     * The five dispatch printer pairs (customer check, reports, vouchers, office copy, time clock)
     * correspond in that order to the tags despacho1 to despacho5 handled in
     * recibeImpresorDespacho.
     */
    @FXML
    private TextField txt_cuentadecliente;
    @FXML
    private TextField txt_cuentadecliente_id;
    @FXML
    private Button btn_get_printer_cuentacliente;
    @FXML
    private Label lbl_reportes;
    @FXML
    private TextField txt_reportes;
    @FXML
    private TextField txt_reportes_id;
    @FXML
    private Button btn_getreportes_impresor;
    @FXML
    private Label lbl_vouchers;
    @FXML
    private TextField txt_vouchers;
    @FXML
    private TextField txt_vouchers_id;
    @FXML
    private Button btn_getvouchesimpresor;
    @FXML
    private Label lbl_copiaoficina;
    @FXML
    private TextField txt_copiaoficina;
    @FXML
    private TextField txt_copiaoficina_id;
    @FXML
    private Button cmd_getcopiaoficinaimpresor;
    @FXML
    private Label lbl_marcaciones;
    @FXML
    private TextField txt_marcaciones;
    @FXML
    private TextField txt_marcaciones_id;
    @FXML
    private Button btn_getmaracionesimpresor;
    @FXML
    private Tab tab_impresores1_5;
    /**
     * tab_impresor1 to tab_impresor10 keep their FXML titles unless initialize finds an
     * ImpresoresDespacho row with the matching id 1 to 10, whose name then becomes the tab title.
     */
    @FXML
    private Tab tab_impresor1;
    @FXML
    private Label lbl_tipo;
    @FXML
    private CheckBox chk_activo_impresor1;
    @FXML
    private Tab tab_impresor2;
    @FXML
    private Label lbl_tipo2;
    @FXML
    private CheckBox chk_activo_impresor2;
    @FXML
    private Tab tab_impresor3;
    @FXML
    private Label lbl_tipo3;
    @FXML
    private CheckBox chk_activo_impresor3;
    @FXML
    private Tab tab_impresor4;
    @FXML
    private Label lbl_tipo4;
    @FXML
    private CheckBox chk_activo_impresor4;
    @FXML
    private Tab tab_impresor5;
    @FXML
    private Label lbl_tipo5;
    @FXML
    private CheckBox chk_activo_impresor5;
    @FXML
    private Tab tab_impresores6_10;
    @FXML
    private Label lbl_tipo6;
    @FXML
    private CheckBox chk_activo_impresor6;
    @FXML
    private Label lbl_tipo7;
    @FXML
    private CheckBox chk_activo_impresor7;
    @FXML
    private Label lbl_tipo8;
    @FXML
    private CheckBox chk_activo_impresor8;
    @FXML
    private Label lbl_tipo9;
    @FXML
    private CheckBox chk_activo_impresor9;
    @FXML
    private Label lbl_tipo10;
    @FXML
    private CheckBox chk_activo_impresor10;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_actualizar;
    /**
     * Each printer slot N has a type pair (txt_tipoN with txt_tipo_idN, backed by impN), a port, a
     * baud rate, a start line, a start column, a lines-to-print field and an active checkbox;
     * everything but the checkbox is saved as raw text.
     */
    @FXML
    private TextField txt_tipo1;
    @FXML
    private TextField txt_tipo_id1;
    @FXML
    private Button btn_get_tipo_impresor1;
    @FXML
    private Label lbl_puerto1;
    @FXML
    private TextField txt_puerto1;
    @FXML
    private Button btn_getpuerto1;
    @FXML
    private Label lbl_boud1;
    @FXML
    private TextField txt_baud1;
    @FXML
    private Label lbl_iniciarlinea1;
    @FXML
    private TextField txt_iniciarlinea1;
    @FXML
    private Label lbl_iniciarcolumna1;
    @FXML
    private TextField txt_iniciarcolumna1;
    @FXML
    private Label lbl_imprimirlineas1;
    @FXML
    private TextField txt_imprimirlineas1;
    @FXML
    private TextField txt_tipo2;
    @FXML
    private TextField txt_tipo_id2;
    @FXML
    private Button btn_get_tipo_impresor2;
    @FXML
    private Label lbl_puerto2;
    @FXML
    private TextField txt_puerto2;
    @FXML
    private Button btn_getpuerto2;
    @FXML
    private Label lbl_boud2;
    @FXML
    private TextField txt_baud2;
    @FXML
    private Label lbl_iniciarlinea2;
    @FXML
    private TextField txt_iniciarlinea2;
    @FXML
    private Label lbl_iniciarcolumna2;
    @FXML
    private TextField txt_iniciarcolumna2;
    @FXML
    private Label lbl_imprimirlineas2;
    @FXML
    private TextField txt_imprimirlineas2;
    @FXML
    private TextField txt_tipo3;
    @FXML
    private TextField txt_tipo_id3;
    @FXML
    private Button btn_get_tipo_impresor3;
    @FXML
    private Label lbl_puerto3;
    @FXML
    private TextField txt_puerto3;
    @FXML
    private Button btn_getpuerto3;
    @FXML
    private Label lbl_boud3;
    @FXML
    private TextField txt_baud3;
    @FXML
    private Label lbl_iniciarlinea3;
    @FXML
    private TextField txt_iniciarlinea3;
    @FXML
    private Label lbl_iniciarcolumna3;
    @FXML
    private TextField txt_iniciarcolumna3;
    @FXML
    private Label lbl_imprimirlineas3;
    @FXML
    private TextField txt_imprimirlineas3;
    @FXML
    private TextField txt_tipo4;
    @FXML
    private TextField txt_tipo_id4;
    @FXML
    private Button btn_get_tipo_impresor4;
    @FXML
    private Label lbl_puerto4;
    @FXML
    private TextField txt_puerto4;
    @FXML
    private Button btn_getpuerto4;
    @FXML
    private Label lbl_boud4;
    @FXML
    private TextField txt_baud4;
    @FXML
    private Label lbl_iniciarlinea4;
    @FXML
    private TextField txt_iniciarlinea4;
    @FXML
    private Label lbl_iniciarcolumna4;
    @FXML
    private TextField txt_iniciarcolumna4;
    @FXML
    private Label lbl_imprimirlineas4;
    @FXML
    private TextField txt_imprimirlineas4;
    @FXML
    private TextField txt_tipo5;
    @FXML
    private TextField txt_tipo_id5;
    @FXML
    private Button btn_get_tipo_impresor5;
    @FXML
    private Label lbl_puerto5;
    @FXML
    private TextField txt_puerto5;
    @FXML
    private Button btn_getpuerto5;
    @FXML
    private Label lbl_boud5;
    @FXML
    private TextField txt_baud5;
    @FXML
    private Label lbl_iniciarlinea5;
    @FXML
    private TextField txt_iniciarlinea5;
    @FXML
    private Label lbl_iniciarcolumna5;
    @FXML
    private TextField txt_iniciarcolumna5;
    @FXML
    private Label lbl_imprimirlineas5;
    @FXML
    private TextField txt_imprimirlineas5;
    @FXML
    private Tab tab_impresor6;
    @FXML
    private TextField txt_tipo6;
    @FXML
    private TextField txt_tipo_id6;
    @FXML
    private Button btn_get_tipo_impresor6;
    @FXML
    private Label lbl_puerto6;
    @FXML
    private TextField txt_puerto6;
    @FXML
    private Button btn_getpuerto6;
    @FXML
    private Label lbl_boud6;
    @FXML
    private TextField txt_baud6;
    @FXML
    private Label lbl_iniciarlinea6;
    @FXML
    private TextField txt_iniciarlinea6;
    @FXML
    private Label lbl_iniciarcolumna6;
    @FXML
    private TextField txt_iniciarcolumna6;
    @FXML
    private Label lbl_imprimirlineas6;
    @FXML
    private TextField txt_imprimirlineas6;
    @FXML
    private Tab tab_impresor7;
    @FXML
    private TextField txt_tipo7;
    @FXML
    private TextField txt_tipo_id7;
    @FXML
    private Button btn_get_tipo_impresor7;
    @FXML
    private Label lbl_puerto7;
    @FXML
    private TextField txt_puerto7;
    @FXML
    private Button btn_getpuerto7;
    @FXML
    private Label lbl_boud7;
    @FXML
    private TextField txt_baud7;
    @FXML
    private Label lbl_iniciarlinea7;
    @FXML
    private TextField txt_iniciarlinea7;
    @FXML
    private Label lbl_iniciarcolumna7;
    @FXML
    private TextField txt_iniciarcolumna7;
    @FXML
    private Label lbl_imprimirlineas7;
    @FXML
    private TextField txt_imprimirlineas7;
    @FXML
    private Tab tab_impresor8;
    @FXML
    private TextField txt_tipo8;
    @FXML
    private TextField txt_tipo_id8;
    @FXML
    private Button btn_get_tipo_impresor8;
    @FXML
    private Label lbl_puerto8;
    @FXML
    private TextField txt_puerto8;
    @FXML
    private Button btn_getpuerto8;
    @FXML
    private Label lbl_boud8;
    @FXML
    private TextField txt_baud8;
    @FXML
    private Label lbl_iniciarlinea8;
    @FXML
    private TextField txt_iniciarlinea8;
    @FXML
    private Label lbl_iniciarcolumna8;
    @FXML
    private TextField txt_iniciarcolumna8;
    @FXML
    private Label lbl_imprimirlineas8;
    @FXML
    private TextField txt_imprimirlineas8;
    @FXML
    private Tab tab_impresor9;
    @FXML
    private TextField txt_tipo9;
    @FXML
    private TextField txt_tipo_id9;
    @FXML
    private Button btn_get_tipo_impresor9;
    @FXML
    private Label lbl_puerto9;
    @FXML
    private TextField txt_puerto9;
    @FXML
    private Button btn_getpuerto9;
    @FXML
    private Label lbl_boud9;
    @FXML
    private TextField txt_baud9;
    @FXML
    private Label lbl_iniciarlinea9;
    @FXML
    private TextField txt_iniciarlinea9;
    @FXML
    private Label lbl_iniciarcolumna9;
    @FXML
    private TextField txt_iniciarcolumna9;
    @FXML
    private Label lbl_imprimirlineas9;
    @FXML
    private TextField txt_imprimirlineas9;
    @FXML
    private Tab tab_impresor10;
    @FXML
    private TextField txt_tipo10;
    @FXML
    private TextField txt_tipo_id10;
    @FXML
    private Button btn_get_tipo_impresor10;
    @FXML
    private Label lbl_puerto10;
    @FXML
    private TextField txt_puerto10;
    @FXML
    private Button btn_getpuerto10;
    @FXML
    private Label lbl_boud10;
    @FXML
    private TextField txt_baud10;
    @FXML
    private Label lbl_iniciarlinea10;
    @FXML
    private TextField txt_iniciarlinea10;
    @FXML
    private Label lbl_iniciarcolumna10;
    @FXML
    private TextField txt_iniciarcolumna10;
    @FXML
    private Label lbl_imprimirlineas10;
    @FXML
    private TextField txt_imprimirlineas10;
    @FXML
    private Label lbl_impresores1_5;
    @FXML
    private Label lbl_impresores6_10;
    @FXML
    private Button btn_get_pantallalogin;
    @FXML
    private Button btn_get_defaultordertype;
    /**
     * tabla's item list becomes datos after the first getRegistros call; initialize selects the
     * first row so that cargaRegistro has a row to read.
     */
    @FXML
    private TableView<Terms> tabla;
    @FXML
    private TableColumn<Terms, String> tabla_id;
    @FXML
    private TableColumn<Terms, String> tabla_term;

    /**
     * Holds the Terms object that was selected when Copiar was pressed; it is the same object that
     * sits in the table list, and btn_pegar changes its id before writing it.
     */
    Terms copy;
    /**
     * Entity fields for the references currently chosen in the form. limpiaForm sets them to null,
     * cargaRegistro and the recibe* methods set them, and btn_actualizar saves their ids; a null
     * field is saved as "0", except screen, whose absence blocks the save.
     */
    Screens screen;
    TipoOrden termTipoOrden;
    Notificacion notificacion;
    CentroCosto termCentroCosto;
    /**
     * Set to this in initialize and handed to each Buscar_cod_nombre picker as the object to
     * report the chosen id back to.
     */
    mantenimiento_terminales term;
    /**
     * Backing list for tabla. getRegistros refills it, and because tabla ends up holding this very
     * list, clearing the table's items also empties it.
     */
    ObservableList<Terms> datos = FXCollections.observableArrayList();

    /**
     * Printer type chosen for slots 1 to 10; set by cargaRegistro from the stored type ids or by
     * recibeImpresor with tags "imp1" to "imp10".
     */
    ImpresoresType imp1;
    ImpresoresType imp2;
    ImpresoresType imp3;
    ImpresoresType imp4;
    ImpresoresType imp5;
    ImpresoresType imp6;
    ImpresoresType imp7;
    ImpresoresType imp8;
    ImpresoresType imp9;
    ImpresoresType imp10;

    /**
     * Dispatch printers for customer check, reports, vouchers, office copy and time clock;
     * recibeImpresorDespacho assigns them for tags despacho1 to despacho5 in this order.
     */
    ImpresoresDespacho impCuentaCliente;
    ImpresoresDespacho impReportes;
    ImpresoresDespacho impVouchers;
    ImpresoresDespacho impCopiaOficina;
    ImpresoresDespacho impMarcaciones;

    ImpresoresDespacho Imp1;
    ImpresoresDespacho Imp2;
    ImpresoresDespacho Imp3;
    ImpresoresDespacho Imp4;
    ImpresoresDespacho Imp5;
    ImpresoresDespacho Imp6;
    ImpresoresDespacho Imp7;
    ImpresoresDespacho Imp8;
    ImpresoresDespacho Imp9;
    ImpresoresDespacho Imp0;
    /**
     * Translation source used by traducir; if its constructor throws SQLException in initialize,
     * the error is logged and this field stays null.
     */
    Idioma idioma;
    @FXML
    private Button btn_eliminar;
    /**
     * Each printer slot has an opc_os / opc_ip pair in its own toggle group. The ip radio is
     * stored as "1" and the os radio as "0" in print_type_driverN, both by btn_actualizar and
     * immediately by the opc_* handlers.
     */
    @FXML
    private RadioButton opc_os1;
    @FXML
    private ToggleGroup opcion1;
    @FXML
    private RadioButton opc_ip1;
    @FXML
    private RadioButton opc_os2;
    @FXML
    private ToggleGroup opcion2;
    @FXML
    private RadioButton opc_ip2;
    @FXML
    private RadioButton opc_os3;
    @FXML
    private ToggleGroup opcion3;
    @FXML
    private RadioButton opc_ip3;
    @FXML
    private RadioButton opc_os4;
    @FXML
    private ToggleGroup opcion4;
    @FXML
    private RadioButton opc_ip4;
    @FXML
    private RadioButton opc_os5;
    @FXML
    private ToggleGroup opcion5;
    @FXML
    private RadioButton opc_ip5;
    @FXML
    private RadioButton opc_os6;
    @FXML
    private ToggleGroup opcion6;
    @FXML
    private RadioButton opc_ip6;
    @FXML
    private RadioButton opc_os7;
    @FXML
    private ToggleGroup opcion7;
    @FXML
    private RadioButton opc_ip7;
    @FXML
    private RadioButton opc_os8;
    @FXML
    private ToggleGroup opcion8;
    @FXML
    private RadioButton opc_ip8;
    @FXML
    private RadioButton opc_os9;
    @FXML
    private ToggleGroup opcion9;
    @FXML
    private RadioButton opc_ip9;
    @FXML
    private RadioButton opc_os10;
    @FXML
    private ToggleGroup opcion10;
    @FXML
    private RadioButton opc_ip10;
    /**
     * Saved as Botones2d by btn_actualizar and restored by cargaRegistro; limpiaForm leaves it as
     * it was, so cargaRegistro is what resets it.
     */
    @FXML
    private CheckBox chk_2dbuttons;
    @FXML
    private ToggleGroup os;
    @FXML
    private Label lbl_font_size;
    /**
     * Font size is stored as text; btn_actualizar replaces a blank value with "13" before saving.
     */
    @FXML
    private TextField txt_font_size;
    @FXML
    private Label lbl_correlativio;
    /**
     * Parsed with Integer.valueOf on save, so it must contain a whole number.
     */
    @FXML
    private TextField txt_correlativo;
    @FXML
    private Label lbl_default_tipo_doc;
    @FXML
    private TextField txt_tipo_doc;
    @FXML
    private TextField txt_tipo_doc_id;
    @FXML
    private Button btn_get_default_tipodoc;
    @FXML
    private ImageView img_ip;
    @FXML
    private Label lbl_display;
    /**
     * Display mode radios, saved as 0 for op_display_none, 1 for op_display_pantalla_extendida and
     * 2 for op_display_2lines.
     */
    @FXML
    private RadioButton op_display_none;
    @FXML
    private ToggleGroup display;
    @FXML
    private RadioButton op_display_pantalla_extendida;
    @FXML
    private RadioButton op_display_2lines;
    @FXML
    private Tab tab_devices;
    @FXML
    private Label lbl_scale;
    @FXML
    private Label lbl_scale_port;
    /**
     * Scale port, decimals and model combos; their item lists are added at the end of initialize,
     * and btn_actualizar saves whatever each one has selected.
     */
    @FXML
    private ComboBox<String> cmb_scale_port;
    @FXML
    private Label lbl_scale_decimals;
    @FXML
    private ComboBox<String> cmb_scale_decimals;
    @FXML
    private ComboBox<String> cmb_model_scales;
    @FXML
    private Label lbl_scale_model;
    /**
     * This checkbox supplies the PreguntarImprimirTickete value that btn_actualizar finally saves;
     * its caption ends with the receipt name read in traducir.
     */
    @FXML
    private CheckBox chk_preguntar_imprimir;
    @FXML
    private CheckBox chk_pantallaBloqueo;
    @FXML
    private Tab tab_devices1;
    @FXML
    private Label lbl_titulo_tipodoc;
    @FXML
    private Label lbl_titulocorrelativo;
    @FXML
    private Label lbl_tipodoc1;
    /**
     * The ten correlative fields are filled in cargaRegistro from positions 1 to 10 of
     * SQL.getcorrelativos_por_terminal; btn_actualizar does not read them.
     */
    @FXML
    private TextField txt_corrtipodoc1;
    @FXML
    private Label lbl_tipodoc2;
    @FXML
    private TextField txt_corrtipodoc2;
    @FXML
    private Label lbl_tipodoc3;
    @FXML
    private TextField txt_corrtipodoc3;
    @FXML
    private Label lbl_tipodoc4;
    @FXML
    private TextField txt_corrtipodoc4;
    @FXML
    private Label lbl_tipodoc5;
    @FXML
    private TextField txt_corrtipodoc5;
    @FXML
    private Label lbl_tipodoc6;
    @FXML
    private TextField txt_corrtipodoc6;
    @FXML
    private Label lbl_tipodoc7;
    @FXML
    private TextField txt_corrtipodoc7;
    @FXML
    private Label lbl_tipodoc8;
    @FXML
    private TextField txt_corrtipodoc8;
    @FXML
    private Label lbl_tipodoc9;
    @FXML
    private TextField txt_corrtipodoc9;
    @FXML
    private Label lbl_tipodoc10;
    @FXML
    private TextField txt_corrtipodoc10;
    @FXML
    private Label lbl_correlativogeneral;
    /**
     * Saved as Solofuentesmall and restored by cargaRegistro; limpiaForm does not reset it.
     */
    @FXML
    private CheckBox chk_solocuentepequena;
    @FXML
    private Label Lbl_inicio;
    /**
     * Start mode radios saved as 1, 2 and 3; selecting op_inicio_video (3) is what makes the
     * monitor controls visible.
     */
    @FXML
    private RadioButton op_inicio_main;
    @FXML
    private RadioButton op_inicio_pos;
    @FXML
    private RadioButton op_inicio_video;
    @FXML
    private Label lbl_video;
    @FXML
    private TextField txt_monitor;
    /**
     * txt_idmonitor holds the monitor id saved as idvideo; txt_monitor shows the name that
     * SQL.getNombreMonitor returns for it.
     */
    @FXML
    private TextField txt_idmonitor;
    @FXML
    private Button btn_buscarmonitor;
    /**
     * Pause between prints, parsed with Integer.valueOf on save, so it must contain a whole
     * number.
     */
    @FXML
    private TextField txt_pausa;

    /**
     * Runs in a fixed order: create notificacion and idioma, rename the printer tabs, bind the
     * table columns, load the rows, select the first row, fill the form from it, translate the
     * captions, then fill the scale combos. An SQLException in one step is logged and the
     * following steps still run.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        term = this;
        notificacion = new Notificacion();
        // A failure here is logged and initialization continues with idioma left null.
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_terminales.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Every method that touches JPA opens a factory with this persistence unit name and the
        // parameters from SQL.parametros_conexion_silverpos, and closes it before returning.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        // daoi is declared before the try so that the constructor call and getRegistros share one
        // SQLException handler.
        ImpresoresDespachoDao daoi = null;
        try {
            daoi = new ImpresoresDespachoDao(Manager);
            // Each dispatch printer whose id is 1 to 10 names the matching tab; for example a row
            // with id 3 and name "Bar" retitles tab_impresor3 to "Bar". Rows with other ids change
            // nothing, and an id with no row keeps the FXML title.
            daoi.getRegistros().forEach((Imp) -> {
                if (Imp.getId() == 1) {
                    tab_impresor1.setText(Imp.getNombre());
                }
                if (Imp.getId() == 2) {
                    tab_impresor2.setText(Imp.getNombre());
                }
                if (Imp.getId() == 3) {
                    tab_impresor3.setText(Imp.getNombre());
                }
                if (Imp.getId() == 4) {
                    tab_impresor4.setText(Imp.getNombre());
                }
                if (Imp.getId() == 5) {
                    tab_impresor5.setText(Imp.getNombre());
                }
                if (Imp.getId() == 6) {
                    tab_impresor6.setText(Imp.getNombre());
                }
                if (Imp.getId() == 7) {
                    tab_impresor7.setText(Imp.getNombre());
                }
                if (Imp.getId() == 8) {
                    tab_impresor8.setText(Imp.getNombre());
                }
                if (Imp.getId() == 9) {
                    tab_impresor9.setText(Imp.getNombre());
                }
                if (Imp.getId() == 10) {
                    tab_impresor10.setText(Imp.getNombre());
                }

            });
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_terminales.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Manager is closed before its Factory; both lines run even when the lookup above threw
        // and was logged.
        Manager.close();
        Factory.close();

        // PropertyValueFactory reads the id and nombre properties of each Terms row through their
        // getters.
        tabla_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_term.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        try {
            getRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_terminales.class.getName()).log(Level.SEVERE, null, ex);
        }
        // cargaRegistro reads the selected row, so the selection has to be made before it runs;
        // with an empty table, index 0 does not exist and nothing is selected.
        tabla.getSelectionModel().select(0);

        try {
            cargaRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_terminales.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            traducir();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_terminales.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The scale port list offers COM1 to COM15, decimals 1 to 5 and a single model;
        // btn_actualizar parses the chosen decimals text as an integer.
        ObservableList<String> ports = FXCollections.observableArrayList("COM1", "COM2", "COM3", "COM4", "COM5", "COM6", "COM7", "COM8", "COM9", "COM10", "COM11", "COM12", "COM13", "COM14", "COM15");
        cmb_scale_port.getItems().addAll(ports);
        ObservableList<String> decimals = FXCollections.observableArrayList("1", "2", "3", "4", "5");
        cmb_scale_decimals.getItems().addAll(decimals);
        ObservableList<String> models = FXCollections.observableArrayList("CAS_PD_II");
        cmb_model_scales.getItems().addAll(models);

    }

    /**
     * Replaces the table contents with every row returned by TermsDao.getRegistros.
     */
    private void getRegistros() throws SQLException {
        // On the first call this clears the list created with the table; afterwards tabla holds
        // datos, so this empties datos and a reload of three rows leaves three rows, not six.
        tabla.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TermsDao dao = new TermsDao(Manager);
        List<Terms> Lista = dao.getRegistros();
        Lista.stream().forEach((Terms) -> {
            datos.add(Terms);
        });
        // refresh redraws the cells from the freshly loaded Terms objects; the selection is not
        // restored, so the form keeps showing the values it had.
        tabla.setItems(datos);
        tabla.refresh();
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_copiar(ActionEvent event) {
        // Nothing is read from the database: the pasted values are those the row had when the
        // table was last loaded. With no row selected this stores null, and btn_pegar then
        // refuses.
        this.copy = tabla.getSelectionModel().getSelectedItem();
    }

    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        // Pegar requires an earlier Copiar; the message goes through notificacion and focus
        // returns to the table.
        if (this.copy == null) {
            notificacion.aceptar("Debe seleccionar una terminal a copiar", "/imagenes/error.png");
            tabla.requestFocus();
            return;
        }
        // The copied object takes the id of the terminal in the form, so writing it stores the
        // source terminal's whole configuration, name included, under the target id. Example: copy
        // terminal 2, select terminal 5, paste: the object now has id 5 with terminal 2's values.
        // An empty txt_id makes Integer.valueOf throw NumberFormatException before anything is
        // written.
        this.copy.setId(Integer.valueOf(txt_id.getText()));
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TermsDao dao = new TermsDao(Manager);
        // An SQLException from this Update or from the reload is caught and discarded; the Update
        // that follows is outside the try, so an SQLException there leaves the handler and the two
        // close calls after it do not run.
        try {
            dao.Update(this.copy);
            getRegistros();
        } catch (SQLException e) {
        }

        dao.Update(this.copy);
        Manager.close();
        Factory.close();

    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that shows this controller's scene; form edits not saved with
        // Actualizar are dropped, while driver radio clicks and Eliminar have already been
        // written.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_actualizar(ActionEvent event) throws SQLException, IOException {
        // A login screen is required: without one the user is told, the login screen fields are
        // cleared, the picker is opened, and the method returns without saving, so Actualizar must
        // be pressed again after choosing.
        if (this.screen == null) {
            JOptionPane.showMessageDialog(null, "Please enter Screen login ");
            screen = null;
            txt_pantalla_login.setText("");
            txt_pantalla_login_id.setText("");
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
            Buscar_cod_nombre bc = loader.getController();
            bc.recibir_parametros(term, "id", "screens", "nombre", "Screen");
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            // initModality must be called before show(); show() returns at once, so the chosen
            // value reaches this controller later through a callback, not here.
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();
            return;
        }
        // Order type and document type must both be set; an empty id or "0", which cargaRegistro
        // writes when the stored reference is not positive, shows the field's label followed by "
        // ?" and aborts the save.
        if ((txt_tipo_orden_id.getText().isEmpty()) || (txt_tipo_orden_id.getText().equalsIgnoreCase("0"))) {
            JOptionPane.showMessageDialog(null, lbl_default_orden_typo.getText() + " ?");
            return;
        }
        if ((txt_tipo_doc_id.getText().isEmpty()) || (txt_tipo_doc_id.getText().equalsIgnoreCase("0"))) {
            JOptionPane.showMessageDialog(null, lbl_default_tipo_doc.getText() + " ?");
            return;
        }
        // A new Terms is built instead of editing the selected row, so every column comes from the
        // form; any column not set below keeps whatever the Terms constructor leaves in it.
        Terms registro = new Terms();
        // The operating system column is written as the constant "1", whatever the form shows.
        registro.setSistemaOperativo("1");
        // An empty monitor id is saved as 1; any other text must parse as an integer.
        if (txt_idmonitor.getText().isEmpty()) {
            registro.setIdvideo(1);
        } else {
            registro.setIdvideo(Integer.valueOf(txt_idmonitor.getText()));
        }
        registro.setSolofuentesmall(chk_solocuentepequena.isSelected());
        registro.setBloqueapantalla(chk_pantallaBloqueo.isSelected());

        registro.setDefaultTipoDoc(txt_tipo_doc_id.getText());
        // With no decimals selected, getSelectedItem returns null and Integer.valueOf(null) throws
        // NumberFormatException, so the save stops here.
        registro.setScaleDecimals(Integer.valueOf(cmb_scale_decimals.getSelectionModel().getSelectedItem()));
        registro.setScalePort(cmb_scale_port.getSelectionModel().getSelectedItem());
        registro.setScaleModel(cmb_model_scales.getSelectionModel().getSelectedItem());

        // This value is overwritten near the end of the method from chk_preguntar_imprimir, so
        // that later line decides what is saved.
        registro.setPreguntarImprimirTickete(chk_imprimirticketdecuentacerradas.isSelected());

        // Display radios map to 0, 1 and 2; if none is selected, setDiplay is not called at all.
        if (this.op_display_none.isSelected()) {
            registro.setDiplay(0);
        }
        if (this.op_display_pantalla_extendida.isSelected()) {
            registro.setDiplay(1);
        }
        if (this.op_display_2lines.isSelected()) {
            registro.setDiplay(2);
        }
        // op_inicio_main saves 1, op_inicio_pos 2 and op_inicio_video 3, the same codes
        // cargaRegistro reads back.
        if (this.op_inicio_main.isSelected()) {
            registro.setInicio(1);
        }
        if (this.op_inicio_pos.isSelected()) {
            registro.setInicio(2);
        }
        if (this.op_inicio_video.isSelected()) {
            registro.setInicio(3);
        }

        // Each slot stores "1" when its ip radio is selected and "0" otherwise, so a group with
        // neither radio selected is saved as "0".
        if (opc_ip1.isSelected()) {
            registro.setPrintTypeDriver1("1");
        } else {
            registro.setPrintTypeDriver1("0");
        }
        if (opc_ip2.isSelected()) {
            registro.setPrintTypeDriver2("1");
        } else {
            registro.setPrintTypeDriver2("0");
        }
        if (opc_ip3.isSelected()) {
            registro.setPrintTypeDriver3("1");
        } else {
            registro.setPrintTypeDriver3("0");
        }
        if (opc_ip4.isSelected()) {
            registro.setPrintTypeDriver4("1");
        } else {
            registro.setPrintTypeDriver4("0");
        }
        if (opc_ip5.isSelected()) {
            registro.setPrintTypeDriver5("1");
        } else {
            registro.setPrintTypeDriver5("0");
        }
        if (opc_ip6.isSelected()) {
            registro.setPrintTypeDriver6("1");
        } else {
            registro.setPrintTypeDriver6("0");
        }
        if (opc_ip7.isSelected()) {
            registro.setPrintTypeDriver7("1");
        } else {
            registro.setPrintTypeDriver7("0");
        }
        if (opc_ip8.isSelected()) {
            registro.setPrintTypeDriver8("1");
        } else {
            registro.setPrintTypeDriver8("0");
        }
        if (opc_ip9.isSelected()) {
            registro.setPrintTypeDriver9("1");
        } else {
            registro.setPrintTypeDriver9("0");
        }
        if (opc_ip10.isSelected()) {
            registro.setPrintTypeDriver10("1");
        } else {
            registro.setPrintTypeDriver10("0");
        }
        // Correlativo, id and pause are parsed with Integer.valueOf; empty or non-numeric text
        // throws NumberFormatException and nothing is saved. The id comes from the form, not from
        // the table selection.
        registro.setCorrelativo(Integer.valueOf(txt_correlativo.getText()));
        registro.setId(Integer.valueOf(txt_id.getText()));
        registro.setNombre(txt_nombre.getText());
        registro.setIpAddress(txt_ip.getText());
        registro.setPausaentreimpresiones(Integer.valueOf(txt_pausa.getText()));
        registro.setCerrarCuentas(chk_cerrarcuentas.isSelected());
        registro.setChkDrawerOpen(chk_abrircajadinero.isSelected());
        registro.setReqCashDesclaration(chk_requieredeclaraciondineroinicial.isSelected());

        registro.setShowChangeMensaje(chk_mostrarmensajedecambio.isSelected());
        registro.setPrintOrderTypeCheck(chk_imprimirticketdecuentacerradas.isSelected());

        registro.setBotones2d(chk_2dbuttons.isSelected());
        // A blank font size is replaced by "13" in the form as well as in the saved record; any
        // other text is saved as typed.
        if (txt_font_size.getText().trim().isEmpty()) {
            txt_font_size.setText("13");
        }
        registro.setSizeFont(txt_font_size.getText());

        // Each reference column is saved as the entity's id as text, or "0" when the entity field
        // is null; cargaRegistro treats values above 0 as references and everything else as empty.
        // Example: termCentroCosto with id 7 saves "7"; after limpiaForm with no pick it saves
        // "0".
        if (termCentroCosto == null) {
            registro.setCentroCostos("0");
        } else {
            registro.setCentroCostos(String.valueOf(termCentroCosto.getId()));
        }

        // screen cannot be null here because of the check at the top of the method, so the "1"
        // branch is not reached from this method.
        if (screen == null) {
            registro.setLoginScreen("1");
        } else {
            registro.setLoginScreen(String.valueOf(screen.getId()));
        }

        if (termTipoOrden == null) {
            registro.setDefaultOrderType("0");
        } else {
            registro.setDefaultOrderType(String.valueOf(termTipoOrden.getId()));
        }

        if (impCuentaCliente == null) {
            registro.setGuestChek("0");
        } else {
            registro.setGuestChek(String.valueOf(impCuentaCliente.getId()));
        }

        if (impReportes == null) {
            registro.setReportCheck("0");
        } else {
            registro.setReportCheck(String.valueOf(impReportes.getId()));
        }
        if (impVouchers == null) {
            registro.setVaucherCheck("0");
        } else {
            registro.setVaucherCheck(String.valueOf(impVouchers.getId()));
        }

        if (impCopiaOficina == null) {
            registro.setOfficeCopy("0");
        } else {
            registro.setOfficeCopy(String.valueOf(impCopiaOficina.getId()));
        }

        if (impMarcaciones == null) {
            registro.setTimeClock("0");
        } else {
            registro.setTimeClock(String.valueOf(impMarcaciones.getId()));
        }
        // Printer type slots follow the same rule: imp5 holding type 2 saves PrintType5 as "2",
        // and a null slot saves "0".
        if (imp1 == null) {
            registro.setPrintType1("0");
        } else {
            registro.setPrintType1(String.valueOf(imp1.getId()));
        }
        if (imp2 == null) {
            registro.setPrintType2("0");
        } else {
            registro.setPrintType2(String.valueOf(imp2.getId()));
        }
        if (imp3 == null) {
            registro.setPrintType3("0");
        } else {
            registro.setPrintType3(String.valueOf(imp3.getId()));
        }
        if (imp4 == null) {
            registro.setPrintType4("0");
        } else {
            registro.setPrintType4(String.valueOf(imp4.getId()));
        }
        if (imp5 == null) {
            registro.setPrintType5("0");
        } else {
            registro.setPrintType5(String.valueOf(imp5.getId()));
        }
        if (imp6 == null) {
            registro.setPrintType6("0");
        } else {
            registro.setPrintType6(String.valueOf(imp6.getId()));
        }

        if (imp7 == null) {
            registro.setPrintType7("0");
        } else {
            registro.setPrintType7(String.valueOf(imp7.getId()));
        }
        if (imp8 == null) {
            registro.setPrintType8("0");
        } else {
            registro.setPrintType8(String.valueOf(imp8.getId()));
        }
        if (imp9 == null) {
            registro.setPrintType9("0");
        } else {
            registro.setPrintType9(String.valueOf(imp9.getId()));
        }
        if (imp10 == null) {
            registro.setPrintType10("0");
        } else {
            registro.setPrintType10(String.valueOf(imp10.getId()));
        }
        // Ports, baud rates, start lines, start columns and line counts are copied as raw text
        // with no parsing or checks, so blank fields are saved as empty strings.
        registro.setPrintPort1(txt_puerto1.getText());
        registro.setPrintPort2(txt_puerto2.getText());
        registro.setPrintPort3(txt_puerto3.getText());
        registro.setPrintPort4(txt_puerto4.getText());
        registro.setPrintPort5(txt_puerto5.getText());
        registro.setPrintPort6(txt_puerto6.getText());
        registro.setPrintPort7(txt_puerto7.getText());
        registro.setPrintPort8(txt_puerto8.getText());
        registro.setPrintPort9(txt_puerto9.getText());
        registro.setPrintPort10(txt_puerto10.getText());

        // Each slot's active flag comes straight from its checkbox.
        registro.setPrintActivo1(chk_activo_impresor1.isSelected());
        registro.setPrintActivo2(chk_activo_impresor2.isSelected());
        registro.setPrintActivo3(chk_activo_impresor3.isSelected());
        registro.setPrintActivo4(chk_activo_impresor4.isSelected());
        registro.setPrintActivo5(chk_activo_impresor5.isSelected());
        registro.setPrintActivo6(chk_activo_impresor6.isSelected());
        registro.setPrintActivo7(chk_activo_impresor7.isSelected());
        registro.setPrintActivo8(chk_activo_impresor8.isSelected());
        registro.setPrintActivo9(chk_activo_impresor9.isSelected());
        registro.setPrintActivo10(chk_activo_impresor10.isSelected());

        registro.setPrintBaud1(txt_baud1.getText());
        registro.setPrintBaud2(txt_baud2.getText());
        registro.setPrintBaud3(txt_baud3.getText());
        registro.setPrintBaud4(txt_baud4.getText());
        registro.setPrintBaud5(txt_baud5.getText());
        registro.setPrintBaud6(txt_baud6.getText());
        registro.setPrintBaud7(txt_baud7.getText());
        registro.setPrintBaud8(txt_baud8.getText());
        registro.setPrintBaud9(txt_baud9.getText());
        registro.setPrintBaud10(txt_baud10.getText());

        registro.setPrintStartLine1(txt_iniciarlinea1.getText());
        registro.setPrintStartLine2(txt_iniciarlinea2.getText());
        registro.setPrintStartLine3(txt_iniciarlinea3.getText());
        registro.setPrintStartLine4(txt_iniciarlinea4.getText());
        registro.setPrintStartLine5(txt_iniciarlinea5.getText());
        registro.setPrintStartLine6(txt_iniciarlinea6.getText());
        registro.setPrintStartLine7(txt_iniciarlinea7.getText());
        registro.setPrintStartLine8(txt_iniciarlinea8.getText());
        registro.setPrintStartLine9(txt_iniciarlinea9.getText());
        registro.setPrintStartLine10(txt_iniciarlinea10.getText());

        registro.setPrintStartCol1(txt_iniciarcolumna1.getText());
        registro.setPrintStartCol2(txt_iniciarcolumna2.getText());
        registro.setPrintStartCol3(txt_iniciarcolumna3.getText());
        registro.setPrintStartCol4(txt_iniciarcolumna4.getText());
        registro.setPrintStartCol5(txt_iniciarcolumna5.getText());
        registro.setPrintStartCol6(txt_iniciarcolumna6.getText());
        registro.setPrintStartCol7(txt_iniciarcolumna7.getText());
        registro.setPrintStartCol8(txt_iniciarcolumna8.getText());
        registro.setPrintStartCol9(txt_iniciarcolumna9.getText());
        registro.setPrintStartCol10(txt_iniciarcolumna10.getText());

        registro.setPrintLines1(txt_imprimirlineas1.getText());
        registro.setPrintLines2(txt_imprimirlineas2.getText());
        registro.setPrintLines3(txt_imprimirlineas3.getText());
        registro.setPrintLines4(txt_imprimirlineas4.getText());
        registro.setPrintLines5(txt_imprimirlineas5.getText());
        registro.setPrintLines6(txt_imprimirlineas6.getText());
        registro.setPrintLines7(txt_imprimirlineas7.getText());
        registro.setPrintLines8(txt_imprimirlineas8.getText());
        registro.setPrintLines9(txt_imprimirlineas9.getText());
        registro.setPrintLines10(txt_imprimirlineas10.getText());

        // Last write to PreguntarImprimirTickete, replacing the value taken from
        // chk_imprimirticketdecuentacerradas earlier in the method.
        registro.setPreguntarImprimirTickete(chk_preguntar_imprimir.isSelected());

        // This factory serves the write alone; getRegistros opens its own for the reload. If
        // Update throws SQLException, the reload and both close calls are skipped.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TermsDao dao = new TermsDao(Manager);
        dao.Update(registro);
        getRegistros();
        Manager.close();
        Factory.close();

    }

    /**
     * Fills the form from the selected row. limpiaForm runs first so entity fields left from the
     * previously shown terminal cannot carry into this one's save.
     */
    private void cargaRegistro() throws SQLException {
        limpiaForm();
        // Called from initialize and from the table's mouse and key handlers; everything below
        // reads from this object, so a row must be selected.
        Terms objeto = tabla.getSelectionModel().getSelectedItem();

        txt_idmonitor.setText(String.valueOf(objeto.getIdvideo()));
        // The monitor name is looked up by the id text that was just written into txt_idmonitor.
        txt_monitor.setText(SQL.getNombreMonitor(txt_idmonitor.getText()));    
        txt_pausa.setText(String.valueOf(objeto.getPausaentreimpresiones()));
        chk_pantallaBloqueo.setSelected(objeto.isBloqueapantalla());
        chk_preguntar_imprimir.setSelected((objeto.getPreguntarImprimirTickete()));
        chk_solocuentepequena.setSelected(objeto.isSolofuentesmall());
        // Model and port are trimmed before selecting, so stored values padded with spaces still
        // match the combo entries; decimals are selected by their text form, e.g. 2 becomes "2".
        cmb_model_scales.getSelectionModel().select((objeto.getScaleModel().trim()));
        cmb_scale_decimals.getSelectionModel().select(String.valueOf(objeto.getScaleDecimals()));
        cmb_scale_port.getSelectionModel().select((objeto.getScalePort().trim()));

        // The document type id is shown as stored and its name fetched with SQL.GettipodocNombre;
        // no entity is kept for it, and btn_actualizar saves txt_tipo_doc_id directly.
        txt_tipo_doc_id.setText(objeto.getDefaultTipoDoc());
        String tipodoc = SQL.GettipodocNombre(objeto.getDefaultTipoDoc());
        txt_tipo_doc.setText(tipodoc);

        // A display value other than 0, 1 or 2 selects no radio here, and limpiaForm does not
        // reset these radios, so the previous terminal's choice stays selected.
        if (objeto.getDiplay() == 0) {
            op_display_none.setSelected(true);
        }
        if (objeto.getDiplay() == 1) {
            op_display_pantalla_extendida.setSelected(true);
        }
        if (objeto.getDiplay() == 2) {
            op_display_2lines.setSelected(true);
        }
        // Mode 3 selects the video radio and shows the monitor controls; for any other value the
        // else branch hides them, so for 1 and 2 they are hidden twice. A value outside 1 to 3
        // leaves the previous radio selected.
        if (objeto.getInicio() == 1) {
            op_inicio_main.setSelected(true);
            aparecer_desaparecer_videooption(false);
        }
        if (objeto.getInicio() == 2) {
            op_inicio_pos.setSelected(true);
            aparecer_desaparecer_videooption(false);
        }
        if (objeto.getInicio() == 3) {
            op_inicio_video.setSelected(true);
            aparecer_desaparecer_videooption(true);
        }else{
            aparecer_desaparecer_videooption(false);        
        }
        txt_font_size.setText(objeto.getSizeFont());
        chk_2dbuttons.setSelected(objeto.getBotones2d());

        // The id shown here is what btn_actualizar, btn_pegar, btn_eliminar and the driver radio
        // handlers use as the target terminal.
        txt_nombre.setText(objeto.getNombre());
        txt_id.setText(String.valueOf(objeto.getId()));
        txt_ip.setText(objeto.getIpAddress());
        txt_correlativo.setText(String.valueOf(objeto.getCorrelativo()));
        chk_cerrarcuentas.setSelected(objeto.getCerrarCuentas());
        chk_abrircajadinero.setSelected(objeto.getChkDrawerOpen());
        chk_requieredeclaraciondineroinicial.setSelected(objeto.getReqCashDesclaration());

        chk_mostrarmensajedecambio.setSelected(objeto.getShowChangeMensaje());
        chk_imprimirticketdecuentacerradas.setSelected(objeto.getPrintOrderTypeCheck());

        txt_puerto1.setText(objeto.getPrintPort1());
        txt_puerto2.setText(objeto.getPrintPort2());
        txt_puerto3.setText(objeto.getPrintPort3());
        txt_puerto4.setText(objeto.getPrintPort4());
        txt_puerto5.setText(objeto.getPrintPort5());
        txt_puerto6.setText(objeto.getPrintPort6());
        txt_puerto7.setText(objeto.getPrintPort7());
        txt_puerto8.setText(objeto.getPrintPort8());
        txt_puerto9.setText(objeto.getPrintPort9());
        txt_puerto10.setText(objeto.getPrintPort10());

        chk_activo_impresor1.setSelected(objeto.getPrintActivo1());
        chk_activo_impresor2.setSelected(objeto.getPrintActivo2());
        chk_activo_impresor3.setSelected(objeto.getPrintActivo3());
        chk_activo_impresor4.setSelected(objeto.getPrintActivo4());
        chk_activo_impresor5.setSelected(objeto.getPrintActivo5());
        chk_activo_impresor6.setSelected(objeto.getPrintActivo6());
        chk_activo_impresor7.setSelected(objeto.getPrintActivo7());
        chk_activo_impresor8.setSelected(objeto.getPrintActivo8());
        chk_activo_impresor9.setSelected(objeto.getPrintActivo9());
        chk_activo_impresor10.setSelected(objeto.getPrintActivo10());

        txt_baud1.setText(objeto.getPrintBaud1());
        txt_baud2.setText(objeto.getPrintBaud2());
        txt_baud3.setText(objeto.getPrintBaud3());
        txt_baud4.setText(objeto.getPrintBaud4());
        txt_baud5.setText(objeto.getPrintBaud5());
        txt_baud6.setText(objeto.getPrintBaud6());
        txt_baud7.setText(objeto.getPrintBaud7());
        txt_baud8.setText(objeto.getPrintBaud8());
        txt_baud9.setText(objeto.getPrintBaud9());
        txt_baud10.setText(objeto.getPrintBaud10());

        txt_iniciarlinea1.setText(objeto.getPrintStartLine1());
        txt_iniciarlinea2.setText(objeto.getPrintStartLine2());
        txt_iniciarlinea3.setText(objeto.getPrintStartLine3());
        txt_iniciarlinea4.setText(objeto.getPrintStartLine4());
        txt_iniciarlinea5.setText(objeto.getPrintStartLine5());
        txt_iniciarlinea6.setText(objeto.getPrintStartLine6());
        txt_iniciarlinea7.setText(objeto.getPrintStartLine7());
        txt_iniciarlinea8.setText(objeto.getPrintStartLine8());
        txt_iniciarlinea9.setText(objeto.getPrintStartLine9());
        txt_iniciarlinea10.setText(objeto.getPrintStartLine10());

        txt_iniciarcolumna1.setText(objeto.getPrintStartCol1());
        txt_iniciarcolumna2.setText(objeto.getPrintStartCol2());
        txt_iniciarcolumna3.setText(objeto.getPrintStartCol3());
        txt_iniciarcolumna4.setText(objeto.getPrintStartCol4());
        txt_iniciarcolumna5.setText(objeto.getPrintStartCol5());
        txt_iniciarcolumna6.setText(objeto.getPrintStartCol6());
        txt_iniciarcolumna7.setText(objeto.getPrintStartCol7());
        txt_iniciarcolumna8.setText(objeto.getPrintStartCol8());
        txt_iniciarcolumna9.setText(objeto.getPrintStartCol9());
        txt_iniciarcolumna10.setText(objeto.getPrintStartCol10());

        txt_imprimirlineas1.setText(objeto.getPrintLines1());
        txt_imprimirlineas2.setText(objeto.getPrintLines2());
        txt_imprimirlineas3.setText(objeto.getPrintLines3());
        txt_imprimirlineas4.setText(objeto.getPrintLines4());
        txt_imprimirlineas5.setText(objeto.getPrintLines5());
        txt_imprimirlineas6.setText(objeto.getPrintLines6());
        txt_imprimirlineas7.setText(objeto.getPrintLines7());
        txt_imprimirlineas8.setText(objeto.getPrintLines8());
        txt_imprimirlineas9.setText(objeto.getPrintLines9());
        txt_imprimirlineas10.setText(objeto.getPrintLines10());

        // One factory and manager serve all reference lookups below and are closed before the
        // correlatives are read.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        CentroCostoDao daoCentroCosto = new CentroCostoDao(Manager);
        ScreensDao daoScreen = new ScreensDao(Manager);
        TipoOrdenDao daoTipoOrden = new TipoOrdenDao(Manager);
        ImpresoresDespachoDao daoDespacho = new ImpresoresDespachoDao(Manager);
        ImpresoresTypeDao daoTipo = new ImpresoresTypeDao(Manager);

        // Each stored reference is a numeric string: a positive id is looked up and its name and
        // id are shown, while 0 or less shows an empty name and id "0". Example: getCentroCostos
        // "3" makes termCentroCosto the cost centre with id 3. Integer.valueOf requires the stored
        // text to be numeric.
        if (Integer.valueOf(objeto.getCentroCostos()) > 0) {
            termCentroCosto = daoCentroCosto.findById(Integer.valueOf(objeto.getCentroCostos()));
            txt_centrocosto.setText(termCentroCosto.getNombre());
            txt_centrocosto_id.setText(String.valueOf(termCentroCosto.getId()));
        } else {
            txt_centrocosto.setText("");
            txt_centrocosto_id.setText("0");
        }
        // A positive login screen id sets screen, which lets btn_actualizar save; with 0 the field
        // stays null and the save asks for a screen.
        if (Integer.valueOf(objeto.getLoginScreen()) > 0) {
            screen = daoScreen.findById(Integer.valueOf(objeto.getLoginScreen()));
            txt_pantalla_login.setText(screen.getNombre());
            txt_pantalla_login_id.setText(String.valueOf(screen.getId()));
        } else {
            txt_pantalla_login.setText("");
            txt_pantalla_login_id.setText("0");
        }
        if (Integer.valueOf(objeto.getDefaultOrderType()) > 0) {
            termTipoOrden = daoTipoOrden.findById(Integer.valueOf(objeto.getDefaultOrderType()));
            txt_tipo_orden.setText(termTipoOrden.getNombre());
            txt_tipo_orden_id.setText(String.valueOf(termTipoOrden.getId()));
        } else {
            txt_tipo_orden.setText("");
            txt_tipo_orden_id.setText("0");
        }
        // The five dispatch printers are looked up with daoDespacho; the ten printer types below
        // use daoTipo.
        if (Integer.valueOf(objeto.getGuestChek()) > 0) {
            impCuentaCliente = daoDespacho.findById(Integer.valueOf(objeto.getGuestChek()));
            txt_cuentadecliente.setText(impCuentaCliente.getNombre());
            txt_cuentadecliente_id.setText(String.valueOf(impCuentaCliente.getId()));
        } else {
            txt_cuentadecliente.setText("");
            txt_cuentadecliente_id.setText("0");
        }
        if (Integer.valueOf(objeto.getReportCheck()) > 0) {
            impReportes = daoDespacho.findById(Integer.valueOf(objeto.getReportCheck()));
            txt_reportes.setText(impReportes.getNombre());
            txt_reportes_id.setText(String.valueOf(impReportes.getId()));
        } else {
            txt_reportes.setText("");
            txt_reportes_id.setText("0");
        }
        if (Integer.valueOf(objeto.getVaucherCheck()) > 0) {
            impVouchers = daoDespacho.findById(Integer.valueOf(objeto.getVaucherCheck()));
            txt_vouchers.setText(impVouchers.getNombre());
            txt_vouchers_id.setText(String.valueOf(impVouchers.getId()));
        } else {
            txt_vouchers.setText("");
            txt_vouchers_id.setText("0");
        }
        if (Integer.valueOf(objeto.getOfficeCopy()) > 0) {
            impCopiaOficina = daoDespacho.findById(Integer.valueOf(objeto.getOfficeCopy()));
            txt_copiaoficina.setText(impCopiaOficina.getNombre());
            txt_copiaoficina_id.setText(String.valueOf(impCopiaOficina.getId()));
        } else {
            txt_copiaoficina.setText("");
            txt_copiaoficina_id.setText("0");
        }
        if (Integer.valueOf(objeto.getTimeClock()) > 0) {
            impMarcaciones = daoDespacho.findById(Integer.valueOf(objeto.getTimeClock()));
            txt_marcaciones.setText(impMarcaciones.getNombre());
            txt_marcaciones_id.setText(String.valueOf(impMarcaciones.getId()));
        } else {
            txt_marcaciones.setText("");
            txt_marcaciones_id.setText("0");
        }

        // imp1 to imp10 are set only when the stored type is positive; otherwise they keep the
        // null from limpiaForm, so saving again writes "0".
        if (Integer.valueOf(objeto.getPrintType1()) > 0) {
            imp1 = daoTipo.findById(Integer.valueOf(objeto.getPrintType1()));
            txt_tipo1.setText(imp1.getNombre());
            txt_tipo_id1.setText(String.valueOf(imp1.getId()));
        } else {
            txt_tipo1.setText("");
            txt_tipo_id1.setText("0");
        }
        if (Integer.valueOf(objeto.getPrintType2()) > 0) {
            imp2 = daoTipo.findById(Integer.valueOf(objeto.getPrintType2()));
            txt_tipo2.setText(imp2.getNombre());
            txt_tipo_id2.setText(String.valueOf(imp2.getId()));
        } else {
            txt_tipo2.setText("");
            txt_tipo_id2.setText("0");
        }
        if (Integer.valueOf(objeto.getPrintType3()) > 0) {
            imp3 = daoTipo.findById(Integer.valueOf(objeto.getPrintType3()));
            txt_tipo3.setText(imp3.getNombre());
            txt_tipo_id3.setText(String.valueOf(imp3.getId()));
        } else {
            txt_tipo3.setText("");
            txt_tipo_id3.setText("0");
        }
        if (Integer.valueOf(objeto.getPrintType4()) > 0) {
            imp4 = daoTipo.findById(Integer.valueOf(objeto.getPrintType4()));
            txt_tipo4.setText(imp4.getNombre());
            txt_tipo_id4.setText(String.valueOf(imp4.getId()));
        } else {
            txt_tipo4.setText("");
            txt_tipo_id4.setText("0");
        }
        if (Integer.valueOf(objeto.getPrintType5()) > 0) {
            imp5 = daoTipo.findById(Integer.valueOf(objeto.getPrintType5()));
            txt_tipo5.setText(imp5.getNombre());
            txt_tipo_id5.setText(String.valueOf(imp5.getId()));
        } else {
            txt_tipo5.setText("");
            txt_tipo_id5.setText("0");
        }
        if (Integer.valueOf(objeto.getPrintType6()) > 0) {
            imp6 = daoTipo.findById(Integer.valueOf(objeto.getPrintType6()));
            txt_tipo6.setText(imp6.getNombre());
            txt_tipo_id6.setText(String.valueOf(imp6.getId()));
        } else {
            txt_tipo6.setText("");
            txt_tipo_id6.setText("0");
        }
        if (Integer.valueOf(objeto.getPrintType7()) > 0) {
            imp7 = daoTipo.findById(Integer.valueOf(objeto.getPrintType7()));
            txt_tipo7.setText(imp7.getNombre());
            txt_tipo_id7.setText(String.valueOf(imp7.getId()));
        } else {
            txt_tipo7.setText("");
            txt_tipo_id7.setText("0");
        }
        if (Integer.valueOf(objeto.getPrintType8()) > 0) {
            imp8 = daoTipo.findById(Integer.valueOf(objeto.getPrintType8()));
            txt_tipo8.setText(imp8.getNombre());
            txt_tipo_id8.setText(String.valueOf(imp8.getId()));
        } else {
            txt_tipo8.setText("");
            txt_tipo_id8.setText("0");
        }
        if (Integer.valueOf(objeto.getPrintType9()) > 0) {
            imp9 = daoTipo.findById(Integer.valueOf(objeto.getPrintType9()));
            txt_tipo9.setText(imp9.getNombre());
            txt_tipo_id9.setText(String.valueOf(imp9.getId()));
        } else {
            txt_tipo9.setText("");
            txt_tipo_id9.setText("0");
        }
        if (Integer.valueOf(objeto.getPrintType10()) > 0) {
            imp10 = daoTipo.findById(Integer.valueOf(objeto.getPrintType10()));
            txt_tipo10.setText(imp10.getNombre());
            txt_tipo_id10.setText(String.valueOf(imp10.getId()));
        } else {
            txt_tipo10.setText("");
            txt_tipo_id10.setText("0");
        }

        // Any driver value other than "1" (ignoring case) selects the os radio. Slot 10 is handled
        // before slot 9, which makes no difference since each slot has its own toggle group.
        if (objeto.getPrintTypeDriver1().equalsIgnoreCase("1")) {
            opc_ip1.setSelected(true);
        } else {
            opc_os1.setSelected(true);
        }

        if (objeto.getPrintTypeDriver2().equalsIgnoreCase("1")) {
            opc_ip2.setSelected(true);
        } else {
            opc_os2.setSelected(true);
        }
        if (objeto.getPrintTypeDriver3().equalsIgnoreCase("1")) {
            opc_ip3.setSelected(true);
        } else {
            opc_os3.setSelected(true);
        }
        if (objeto.getPrintTypeDriver4().equalsIgnoreCase("1")) {
            opc_ip4.setSelected(true);
        } else {
            opc_os4.setSelected(true);
        }
        if (objeto.getPrintTypeDriver5().equalsIgnoreCase("1")) {
            opc_ip5.setSelected(true);
        } else {
            opc_os5.setSelected(true);
        }
        if (objeto.getPrintTypeDriver6().equalsIgnoreCase("1")) {
            opc_ip6.setSelected(true);
        } else {
            opc_os6.setSelected(true);
        }
        if (objeto.getPrintTypeDriver7().equalsIgnoreCase("1")) {
            opc_ip7.setSelected(true);
        } else {
            opc_os7.setSelected(true);
        }
        if (objeto.getPrintTypeDriver8().equalsIgnoreCase("1")) {
            opc_ip8.setSelected(true);
        } else {
            opc_os8.setSelected(true);
        }
        if (objeto.getPrintTypeDriver10().equalsIgnoreCase("1")) {
            opc_ip10.setSelected(true);
        } else {
            opc_os10.setSelected(true);
        }
        if (objeto.getPrintTypeDriver9().equalsIgnoreCase("1")) {
            opc_ip9.setSelected(true);
        } else {
            opc_os9.setSelected(true);
        }

        Manager.close();
        Factory.close();

        // Correlatives are read for the id now in txt_id. Positions 1 to 10 fill the ten fields
        // and position 0 is not shown, so the list needs at least eleven entries or get throws
        // IndexOutOfBoundsException.
        ArrayList<String>correlativos=SQL.getcorrelativos_por_terminal(txt_id.getText());
        
        txt_corrtipodoc1.setText(correlativos.get(1));
        txt_corrtipodoc2.setText(correlativos.get(2));
        txt_corrtipodoc3.setText(correlativos.get(3));
        txt_corrtipodoc4.setText(correlativos.get(4));
        txt_corrtipodoc5.setText(correlativos.get(5));
        txt_corrtipodoc6.setText(correlativos.get(6));
        txt_corrtipodoc7.setText(correlativos.get(7));
        txt_corrtipodoc8.setText(correlativos.get(8));
        txt_corrtipodoc9.setText(correlativos.get(9));
        txt_corrtipodoc10.setText(correlativos.get(10));

    }

    /**
     * Resets text fields and checkboxes and nulls every reference entity. Radio buttons, combo
     * boxes, font size, correlative, monitor, pause and document type are not touched here;
     * cargaRegistro sets them directly.
     */
    private void limpiaForm() {
        txt_nombre.setText("");
        txt_id.setText("");
        txt_ip.setText("");
        chk_cerrarcuentas.setSelected(false);
        chk_abrircajadinero.setSelected(false);
        chk_requieredeclaraciondineroinicial.setSelected(false);
        chk_mostrarmensajedecambio.setSelected(false);
        chk_imprimirticketdecuentacerradas.setSelected(false);

        this.termCentroCosto = null;
        txt_centrocosto.setText("");
        // Id fields are cleared to empty here, whereas cargaRegistro writes "0" when a reference
        // is absent.
        txt_centrocosto_id.setText("");

        this.screen = null;
        txt_pantalla_login.setText("");
        txt_pantalla_login_id.setText("");

        this.termTipoOrden = null;
        txt_tipo_orden.setText("");
        txt_tipo_orden_id.setText("");

        this.impCuentaCliente = null;
        txt_cuentadecliente.setText("");
        txt_cuentadecliente_id.setText("");

        this.impReportes = null;
        txt_reportes.setText("");
        txt_reportes_id.setText("");

        this.impVouchers = null;
        txt_vouchers.setText("");
        txt_vouchers_id.setText("");

        this.impCopiaOficina = null;
        txt_copiaoficina.setText("");
        txt_copiaoficina_id.setText("");

        this.impMarcaciones = null;
        txt_marcaciones.setText("");
        txt_marcaciones_id.setText("");

        this.imp1 = null;
        txt_tipo1.setText("");
        txt_tipo_id1.setText("");

        this.imp2 = null;
        txt_tipo2.setText("");
        txt_tipo_id2.setText("");

        this.imp3 = null;
        txt_tipo3.setText("");
        txt_tipo_id3.setText("");

        this.imp4 = null;
        txt_tipo4.setText("");
        txt_tipo_id4.setText("");

        this.imp5 = null;
        txt_tipo5.setText("");
        txt_tipo_id5.setText("");

        this.imp6 = null;
        txt_tipo6.setText("");
        txt_tipo_id6.setText("");

        this.imp7 = null;
        txt_tipo7.setText("");
        txt_tipo_id7.setText("");

        this.imp8 = null;
        txt_tipo8.setText("");
        txt_tipo_id8.setText("");

        this.imp9 = null;
        txt_tipo9.setText("");
        txt_tipo_id9.setText("");

        this.imp10 = null;
        txt_tipo10.setText("");
        txt_tipo_id10.setText("");

        txt_puerto1.setText("");
        txt_puerto2.setText("");
        txt_puerto3.setText("");
        txt_puerto4.setText("");
        txt_puerto5.setText("");
        txt_puerto6.setText("");
        txt_puerto7.setText("");
        txt_puerto8.setText("");
        txt_puerto9.setText("");
        txt_puerto10.setText("");

        chk_activo_impresor1.setSelected(false);
        chk_activo_impresor2.setSelected(false);
        chk_activo_impresor3.setSelected(false);
        chk_activo_impresor4.setSelected(false);
        chk_activo_impresor5.setSelected(false);
        chk_activo_impresor6.setSelected(false);
        chk_activo_impresor7.setSelected(false);
        chk_activo_impresor8.setSelected(false);
        chk_activo_impresor9.setSelected(false);
        chk_activo_impresor10.setSelected(false);

        txt_baud1.setText("");
        txt_baud2.setText("");
        txt_baud3.setText("");
        txt_baud4.setText("");
        txt_baud5.setText("");
        txt_baud6.setText("");
        txt_baud7.setText("");
        txt_baud8.setText("");
        txt_baud9.setText("");
        txt_baud10.setText("");

        txt_iniciarlinea1.setText("");
        txt_iniciarlinea2.setText("");
        txt_iniciarlinea3.setText("");
        txt_iniciarlinea4.setText("");
        txt_iniciarlinea5.setText("");
        txt_iniciarlinea6.setText("");
        txt_iniciarlinea7.setText("");
        txt_iniciarlinea8.setText("");
        txt_iniciarlinea9.setText("");
        txt_iniciarlinea10.setText("");

        txt_iniciarcolumna1.setText("");
        txt_iniciarcolumna2.setText("");
        txt_iniciarcolumna3.setText("");
        txt_iniciarcolumna4.setText("");
        txt_iniciarcolumna5.setText("");
        txt_iniciarcolumna6.setText("");
        txt_iniciarcolumna7.setText("");
        txt_iniciarcolumna8.setText("");
        txt_iniciarcolumna9.setText("");
        txt_iniciarcolumna10.setText("");

        txt_imprimirlineas1.setText("");
        txt_imprimirlineas2.setText("");
        txt_imprimirlineas3.setText("");
        txt_imprimirlineas4.setText("");
        txt_imprimirlineas5.setText("");
        txt_imprimirlineas6.setText("");
        txt_imprimirlineas7.setText("");
        txt_imprimirlineas8.setText("");
        txt_imprimirlineas9.setText("");
        txt_imprimirlineas10.setText("");

    }

    /**
     * Clears the current cost centre, then opens the picker over table centro_costo, listing id
     * and nombre, with tag "centroCosto". If no choice comes back, termCentroCosto stays null and
     * the next save writes "0".
     */
    @FXML
    private void btn_get_centrocosto(ActionEvent event) throws IOException, SQLException {
        this.termCentroCosto = null;
        txt_centrocosto.setText("");
        txt_centrocosto_id.setText("");

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        bc.recibir_parametros(term, "id", "centro_costo", "nombre", "centroCosto");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Works like btn_get_centrocosto for the screens table with tag "Screen"; while screen stays
     * null, Actualizar refuses to save and reopens this picker.
     */
    @FXML
    private void btn_get_pantallalogin(ActionEvent event) throws IOException, SQLException {
        this.screen = null;
        txt_pantalla_login.setText("");
        txt_pantalla_login_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        bc.recibir_parametros(term, "id", "screens", "nombre", "Screen");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Like the other pickers, the entity and the text fields are cleared before the picker opens.
     */
    @FXML
    private void btn_get_defaultordertype(ActionEvent event) throws IOException, SQLException {
        this.termTipoOrden = null;
        txt_tipo_orden.setText("");
        txt_tipo_orden_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // Tag "tipoOrden" with the tipo_orden table; recibeTipoOrden is the public method that
        // fills termTipoOrden and both text fields from an id.
        bc.recibir_parametros(term, "id", "tipo_orden", "nombre", "tipoOrden");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Looks the id up through its own short-lived factory and fills termCentroCosto plus the
     * name/id pair; the id must match a row, because getNombre is called on the result directly.
     */
    public void recibeCentroCosto(int id) throws SQLException {

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        CentroCostoDao dao = new CentroCostoDao(Manager);
        termCentroCosto = dao.findById(id);
        txt_centrocosto.setText(termCentroCosto.getNombre());
        txt_centrocosto_id.setText(String.valueOf(termCentroCosto.getId()));
        Manager.close();
        Factory.close();
    }

    /**
     * Setting screen here is what satisfies the check at the start of btn_actualizar.
     */
    public void recibePantallaLogin(int id) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ScreensDao dao = new ScreensDao(Manager);
        screen = dao.findById(id);
        txt_pantalla_login.setText(screen.getNombre());
        txt_pantalla_login_id.setText(String.valueOf(screen.getId()));
        Manager.close();
        Factory.close();
    }

    /**
     * Fills termTipoOrden and its text pair; the id text written here is what btn_actualizar tests
     * for empty or "0".
     */
    public void recibeTipoOrden(int id) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        TipoOrdenDao dao = new TipoOrdenDao(Manager);
        termTipoOrden = dao.findById(id);
        txt_tipo_orden.setText(termTipoOrden.getNombre());
        txt_tipo_orden_id.setText(String.valueOf(termTipoOrden.getId()));

        Manager.close();
        Factory.close();
    }

    /**
     * Opens the printer type maintenance window modally; nothing is read back, so a type renamed
     * there shows in the slot fields only after the terminal is loaded again.
     */
    @FXML
    private void llamar_tipoimpresores(MouseEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_tipoimpresor.fxml").openStream());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    /**
     * Opens the same window as the mouse handler above, without an event parameter.
     */
    private void llamar_tipoimpresores() throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_tipoimpresor.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Clears slot 1's type and opens the picker over impresores_type with tag "imp1", the case in
     * recibeImpresor that fills imp1 and its fields; slots 2 to 10 below repeat this with tags
     * "imp2" to "imp10".
     */
    @FXML
    private void btn_get_tipo_impresor1(ActionEvent event) throws IOException, SQLException {
        this.imp1 = null;
        txt_tipo1.setText("");
        txt_tipo_id1.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        bc.recibir_parametros(term, "id", "impresores_type", "nombre", "imp1");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    @FXML
    private void btn_get_tipo_impresor2(ActionEvent event) throws IOException, SQLException {
        this.imp2 = null;
        txt_tipo2.setText("");
        txt_tipo_id2.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // The tag must match a case label in recibeImpresor exactly; "imp2" routes the chosen type
        // to imp2, txt_tipo2 and txt_tipo_id2.
        bc.recibir_parametros(term, "id", "impresores_type", "nombre", "imp2");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_get_tipo_impresor3(ActionEvent event) throws IOException, SQLException {
        this.imp3 = null;
        txt_tipo3.setText("");
        txt_tipo_id3.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "imp3" routes the pick to slot 3; without a callback imp3 stays null and the next save
        // writes "0".
        bc.recibir_parametros(term, "id", "impresores_type", "nombre", "imp3");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_get_tipo_impresor4(ActionEvent event) throws IOException, SQLException {
        this.imp4 = null;
        txt_tipo4.setText("");
        txt_tipo_id4.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "imp4" routes the pick to slot 4.
        bc.recibir_parametros(term, "id", "impresores_type", "nombre", "imp4");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_get_tipo_impresor5(ActionEvent event) throws IOException, SQLException {
        this.imp5 = null;
        txt_tipo5.setText("");
        txt_tipo_id5.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "imp5" routes the pick to slot 5, the last slot on the first printer tab group.
        bc.recibir_parametros(term, "id", "impresores_type", "nombre", "imp5");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_get_tipo_impresor6(ActionEvent event) throws IOException, SQLException {
        this.imp6 = null;
        txt_tipo6.setText("");
        txt_tipo_id6.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "imp6" routes the pick to slot 6, the first slot on the second printer tab group.
        bc.recibir_parametros(term, "id", "impresores_type", "nombre", "imp6");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_get_tipo_impresor7(ActionEvent event) throws IOException, SQLException {
        this.imp7 = null;
        txt_tipo7.setText("");
        txt_tipo_id7.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "imp7" routes the pick to slot 7.
        bc.recibir_parametros(term, "id", "impresores_type", "nombre", "imp7");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_get_tipo_impresor8(ActionEvent event) throws IOException, SQLException {
        this.imp8 = null;
        txt_tipo8.setText("");
        txt_tipo_id8.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "imp8" routes the pick to slot 8.
        bc.recibir_parametros(term, "id", "impresores_type", "nombre", "imp8");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_get_tipo_impresor9(ActionEvent event) throws IOException, SQLException {
        this.imp9 = null;
        txt_tipo9.setText("");
        txt_tipo_id9.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "imp9" routes the pick to slot 9.
        bc.recibir_parametros(term, "id", "impresores_type", "nombre", "imp9");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_get_tipo_impresor10(ActionEvent event) throws IOException, SQLException {
        this.imp10 = null;
        txt_tipo10.setText("");
        txt_tipo_id10.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "imp10" routes the pick to slot 10; the case label includes both digits, so it does not
        // collide with "imp1".
        bc.recibir_parametros(term, "id", "impresores_type", "nombre", "imp10");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Clears the customer check printer and opens the picker over impresores_despacho with tag
     * "despacho1", which recibeImpresorDespacho maps to impCuentaCliente; the four handlers below
     * use despacho2 to despacho5.
     */
    @FXML
    private void btn_get_printer_cuentacliente(ActionEvent event) throws IOException, SQLException {
        this.impCuentaCliente = null;
        txt_cuentadecliente.setText("");
        txt_cuentadecliente_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        bc.recibir_parametros(term, "id", "impresores_despacho", "nombre", "despacho1");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    @FXML
    private void btn_getreportes_impresor(ActionEvent event) throws IOException, SQLException {
        this.impReportes = null;
        txt_reportes.setText("");
        txt_reportes_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "despacho2" maps to impReportes in recibeImpresorDespacho.
        bc.recibir_parametros(term, "id", "impresores_despacho", "nombre", "despacho2");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    @FXML
    private void btn_getvouchesimpresor(ActionEvent event) throws IOException, SQLException {
        this.impVouchers = null;
        txt_vouchers.setText("");
        txt_vouchers_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "despacho3" maps to impVouchers in recibeImpresorDespacho.
        bc.recibir_parametros(term, "id", "impresores_despacho", "nombre", "despacho3");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    @FXML
    private void cmd_getcopiaoficinaimpresor(ActionEvent event) throws IOException, SQLException {
        this.impCopiaOficina = null;
        txt_copiaoficina.setText("");
        txt_copiaoficina_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "despacho4" maps to impCopiaOficina in recibeImpresorDespacho.
        bc.recibir_parametros(term, "id", "impresores_despacho", "nombre", "despacho4");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    @FXML
    private void btn_getmaracionesimpresor(ActionEvent event) throws IOException, SQLException {
        this.impMarcaciones = null;
        txt_marcaciones.setText("");
        txt_marcaciones_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // "despacho5" maps to impMarcaciones in recibeImpresorDespacho.
        bc.recibir_parametros(term, "id", "impresores_despacho", "nombre", "despacho5");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    /**
     * Looks up the printer type once, then uses the tag to choose the slot. Example:
     * recibeImpresor(4, "imp7") sets imp7 to type 4, txt_tipo7 to its name and txt_tipo_id7 to
     * "4". A null or unknown tag assigns nothing, and the manager and factory are closed either
     * way.
     */
    public void recibeImpresor(int id, String impresor) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ImpresoresTypeDao dao = new ImpresoresTypeDao(Manager);
        ImpresoresType miImpresor = dao.findById(id);
        // The null check is needed because a switch on a null String throws NullPointerException.
        if (null != impresor) {
            switch (impresor) {
                case "imp1":
                    this.imp1 = miImpresor;
                    txt_tipo1.setText(miImpresor.getNombre());
                    txt_tipo_id1.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "imp2":
                    this.imp2 = miImpresor;
                    txt_tipo2.setText(miImpresor.getNombre());
                    txt_tipo_id2.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "imp3":
                    this.imp3 = miImpresor;
                    txt_tipo3.setText(miImpresor.getNombre());
                    txt_tipo_id3.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "imp4":
                    this.imp4 = miImpresor;
                    txt_tipo4.setText(miImpresor.getNombre());
                    txt_tipo_id4.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "imp5":
                    this.imp5 = miImpresor;
                    txt_tipo5.setText(miImpresor.getNombre());
                    txt_tipo_id5.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "imp6":
                    this.imp6 = miImpresor;
                    txt_tipo6.setText(miImpresor.getNombre());
                    txt_tipo_id6.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "imp7":
                    this.imp7 = miImpresor;
                    txt_tipo7.setText(miImpresor.getNombre());
                    txt_tipo_id7.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "imp8":
                    this.imp8 = miImpresor;
                    txt_tipo8.setText(miImpresor.getNombre());
                    txt_tipo_id8.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "imp9":
                    this.imp9 = miImpresor;
                    txt_tipo9.setText(miImpresor.getNombre());
                    txt_tipo_id9.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "imp10":
                    this.imp10 = miImpresor;
                    txt_tipo10.setText(miImpresor.getNombre());
                    txt_tipo_id10.setText(String.valueOf(miImpresor.getId()));
                    break;

                default:
                    break;
            }
        }
        Manager.close();
        Factory.close();

    }

    /**
     * Dispatch printer counterpart of recibeImpresor: despacho1 fills the customer check pair,
     * despacho2 reports, despacho3 vouchers, despacho4 office copy and despacho5 time clock; any
     * other tag only performs the lookup.
     */
    public void recibeImpresorDespacho(int id, String impresor) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ImpresoresDespachoDao dao = new ImpresoresDespachoDao(Manager);
        ImpresoresDespacho miImpresor = dao.findById(id);
        if (null != impresor) {
            switch (impresor) {
                case "despacho1":
                    this.impCuentaCliente = miImpresor;
                    txt_cuentadecliente.setText(miImpresor.getNombre());
                    txt_cuentadecliente_id.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "despacho2":
                    this.impReportes = miImpresor;
                    txt_reportes.setText(miImpresor.getNombre());
                    txt_reportes_id.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "despacho3":
                    this.impVouchers = miImpresor;
                    txt_vouchers.setText(miImpresor.getNombre());
                    txt_vouchers_id.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "despacho4":
                    this.impCopiaOficina = miImpresor;
                    txt_copiaoficina.setText(miImpresor.getNombre());
                    txt_copiaoficina_id.setText(String.valueOf(miImpresor.getId()));
                    break;
                case "despacho5":
                    this.impMarcaciones = miImpresor;
                    txt_marcaciones.setText(miImpresor.getNombre());
                    txt_marcaciones_id.setText(String.valueOf(miImpresor.getId()));
                    break;

                default:
                    break;
            }
        }
        Manager.close();
        Factory.close();

    }

    /**
     * Each mouse event wired to this reloads the form from the selected row, discarding edits that
     * were not saved with Actualizar.
     */
    @FXML
    private void CliCargaRegistro(MouseEvent event) throws SQLException {
        cargaRegistro();
    }

    /**
     * Key events do the same, so moving through the table with the keyboard also reloads the form
     * for the newly selected row.
     */
    @FXML
    private void KeyCargaRegistro(KeyEvent event) throws SQLException {
        cargaRegistro();
    }

    @FXML
    private void btn_getpuerto1(ActionEvent event) {
    }

    @FXML
    private void btn_getpuerto2(ActionEvent event) {
    }

    @FXML
    private void btn_getpuerto3(ActionEvent event) {
    }

    @FXML
    private void btn_getpuerto4(ActionEvent event) {
    }

    @FXML
    private void btn_getpuerto5(ActionEvent event) {
    }

    @FXML
    private void btn_getpuerto6(ActionEvent event) {
    }

    @FXML
    private void btn_getpuerto7(ActionEvent event) {
    }

    @FXML
    private void btn_getpuerto8(ActionEvent event) {
    }

    @FXML
    private void btn_getpuerto9(ActionEvent event) {
    }

    @FXML
    private void btn_getpuerto10(ActionEvent event) {
    }

    /**
     * This pair of handlers toggles the underline of lbl_impresores1_5 on hover, styling it as a
     * link that lllamar_impresores_click1 opens.
     */
    @FXML
    private void lbl_impresores1_lunine(MouseEvent event) {
        lbl_impresores1_5.setUnderline(false);
    }

    @FXML
    private void lbl_impresores1_line(MouseEvent event) {
        lbl_impresores1_5.setUnderline(true);
    }

    /**
     * Opens printer maintenance modally; the printer tab titles here are set in initialize, so
     * renamed printers show only after this window is opened again.
     */
    @FXML
    private void lllamar_impresores_click1(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_impresores.fxml").openStream());
        mantenimiento_impresores impresores = loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same underline toggle for lbl_impresores6_10, the link on the second printer tab group.
     */
    @FXML
    private void lbl_impresores2_lunine(MouseEvent event) {
        lbl_impresores6_10.setUnderline(false);
    }

    @FXML
    private void lbl_impresores2_line(MouseEvent event) {
        lbl_impresores6_10.setUnderline(true);
    }

    /**
     * Opens the same printer maintenance window from the second tab group's label.
     */
    @FXML
    private void lllamar_impresores_click2(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_impresores.fxml").openStream());
        mantenimiento_impresores impresores = loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Each slot's type label toggles its underline on hover, following the same pattern for slots
     * 1 to 10.
     */
    @FXML
    private void tipo1_unlinea(MouseEvent event) {
        lbl_tipo.setUnderline(false);
    }

    @FXML
    private void tipo1_linea(MouseEvent event) {
        lbl_tipo.setUnderline(true);
    }

    @FXML
    private void tipo2_unlinea(MouseEvent event) {
        lbl_tipo2.setUnderline(false);
    }

    @FXML
    private void tipo2_linea(MouseEvent event) {
        lbl_tipo2.setUnderline(true);
    }

    @FXML
    private void tipo3_unlinea(MouseEvent event) {
        lbl_tipo3.setUnderline(false);
    }

    @FXML
    private void tipo3_linea(MouseEvent event) {
        lbl_tipo3.setUnderline(true);
    }

    @FXML
    private void tipo4_unlinea(MouseEvent event) {
        lbl_tipo4.setUnderline(false);
    }

    @FXML
    private void tipo_4_linea(MouseEvent event) {
        lbl_tipo4.setUnderline(true);
    }

    @FXML
    private void tipo5_unlinea(MouseEvent event) {
        lbl_tipo5.setUnderline(false);
    }

    @FXML
    private void tipo5_linea(MouseEvent event) {
        lbl_tipo5.setUnderline(true);
    }

    @FXML
    private void tipo6_unlinea(MouseEvent event) {
        lbl_tipo6.setUnderline(false);
    }

    @FXML
    private void tipo6_linea(MouseEvent event) {
        lbl_tipo6.setUnderline(true);
    }

    @FXML
    private void tipo7_unlinea(MouseEvent event) {
        lbl_tipo7.setUnderline(false);
    }

    @FXML
    private void tipo7_linea(MouseEvent event) {
        lbl_tipo7.setUnderline(true);
    }

    @FXML
    private void tipo8_unlinea(MouseEvent event) {
        lbl_tipo8.setUnderline(false);
    }

    @FXML
    private void tipo8_linea(MouseEvent event) {
        lbl_tipo8.setUnderline(true);
    }

    @FXML
    private void tipo9_unlinea(MouseEvent event) {
        lbl_tipo9.setUnderline(false);
    }

    @FXML
    private void tipo9_linea(MouseEvent event) {
        lbl_tipo9.setUnderline(true);
    }

    @FXML
    private void tipo10_unlinea(MouseEvent event) {
        lbl_tipo10.setUnderline(false);
    }

    @FXML
    private void tipo10_linea(MouseEvent event) {
        lbl_tipo10.setUnderline(true);
    }

    /**
     * Sets every visible caption from idioma using fixed keys and attaches icons loaded from
     * /imagenes on the classpath; the resource paths must exist for the images to load.
     */
    private void traducir() throws SQLException {
        chk_solocuentepequena.setText(idioma.traducir("Solofuentepequena"));
        tab_devices.setText(idioma.traducir("Dispositivos"));
        lbl_scale.setText(idioma.traducir("Bascula"));
        lbl_scale_port.setText(idioma.traducir("Puerto"));
        lbl_scale_decimals.setText(idioma.traducir("Decimales"));
        lbl_scale_model.setText(idioma.traducir("Modelo"));

        lbl_correlativio.setText(idioma.traducir("Correlativo"));
        lbl_font_size.setText(idioma.traducir("Tamano_letra_check"));
        lbl_titulo.setText(idioma.traducir("ConfiguracionTerminales"));
        tab_principal.setText(idioma.traducir("Principal"));
        tab_opciones_impresion.setText(idioma.traducir("OpcionesImpresion"));
        // Tab captions append "s (1-5)" and "s (6-10)" to the translated word for "Impresor".
        tab_impresores1_5.setText(idioma.traducir("Impresor") + "s (1-5)");
        tab_impresores6_10.setText(idioma.traducir("Impresor") + "s (6-10)");
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_centro_costo.setText(idioma.traducir("CentroCostos"));
        // The login screen label joins two separate translations with a hyphen.
        lbl_pantalla_login.setText(idioma.traducir("Login") + "-" + idioma.traducir("Pantalla"));
        lbl_default_orden_typo.setText(idioma.traducir("TipoDeOrdenPorDefecto"));
        lbl_default_tipo_doc.setText(idioma.traducir("tipo_doc_por_defecto"));
        chk_cerrarcuentas.setText(idioma.traducir("CerrarCuentas"));
        chk_abrircajadinero.setText(idioma.traducir("AbrirCajaDinero"));
        chk_requieredeclaraciondineroinicial.setText(idioma.traducir("RequiereCajeroAsignadoParaCobrar"));
        chk_pantallaBloqueo.setText(idioma.traducir("Bloqueo_pantalla"));
        chk_mostrarmensajedecambio.setText(idioma.traducir("MostrarMensajeCambio"));
        Lbl_inicio.setText(idioma.traducir("Iniciar_en"));
        chk_imprimirticketdecuentacerradas.setText(idioma.traducir("ImprimirCuentasCerradas"));
        lbl_cuentadecliente.setText(idioma.traducir("Tickete"));
        lbl_reportes.setText(idioma.traducir("Reportes"));
        lbl_copiaoficina.setText(idioma.traducir("CopiaOficina"));
        lbl_marcaciones.setText(idioma.traducir("Marcaciones"));
        lbl_vouchers.setText(idioma.traducir("Precuenta"));
        btn_actualizar.setText(idioma.traducir("Actualizar"));
        btn_copiar.setText(idioma.traducir("Copiar"));
        btn_salir.setText(idioma.traducir("Salir"));
        btn_pegar.setText(idioma.traducir("Pegar"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_copiar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_actualizar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));

        btn_get_printer_cuentacliente.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getreportes_impresor.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getvouchesimpresor.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_default_tipodoc.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        cmd_getcopiaoficinaimpresor.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getmaracionesimpresor.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        img_ip.setImage(new Image(getClass().getResourceAsStream("/imagenes/network32.png")));
        btn_get_tipo_impresor1.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_tipo_impresor2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_tipo_impresor3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_tipo_impresor4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_tipo_impresor5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_tipo_impresor6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_tipo_impresor7.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_tipo_impresor8.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_tipo_impresor9.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_tipo_impresor10.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));

        btn_getpuerto1.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getpuerto2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getpuerto3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getpuerto4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getpuerto5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getpuerto6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getpuerto7.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getpuerto8.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getpuerto9.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_getpuerto10.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_centrocosto.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_pantallalogin.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_defaultordertype.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));

        // All ten slots share the same translated captions; each lbl_puertoN uses the "Impresor"
        // key.
        lbl_tipo.setText(idioma.traducir("Tipo"));
        lbl_tipo2.setText(idioma.traducir("Tipo"));
        lbl_tipo3.setText(idioma.traducir("Tipo"));
        lbl_tipo4.setText(idioma.traducir("Tipo"));
        lbl_tipo5.setText(idioma.traducir("Tipo"));
        lbl_tipo6.setText(idioma.traducir("Tipo"));
        lbl_tipo7.setText(idioma.traducir("Tipo"));
        lbl_tipo8.setText(idioma.traducir("Tipo"));
        lbl_tipo9.setText(idioma.traducir("Tipo"));
        lbl_tipo10.setText(idioma.traducir("Tipo"));
        lbl_puerto1.setText(idioma.traducir("Impresor"));
        lbl_puerto2.setText(idioma.traducir("Impresor"));
        lbl_puerto3.setText(idioma.traducir("Impresor"));
        lbl_puerto4.setText(idioma.traducir("Impresor"));
        lbl_puerto5.setText(idioma.traducir("Impresor"));
        lbl_puerto6.setText(idioma.traducir("Impresor"));
        lbl_puerto7.setText(idioma.traducir("Impresor"));
        lbl_puerto8.setText(idioma.traducir("Impresor"));
        lbl_puerto9.setText(idioma.traducir("Impresor"));
        lbl_puerto10.setText(idioma.traducir("Impresor"));

        lbl_iniciarlinea1.setText(idioma.traducir("IniciarLinea"));
        lbl_iniciarlinea2.setText(idioma.traducir("IniciarLinea"));
        lbl_iniciarlinea3.setText(idioma.traducir("IniciarLinea"));
        lbl_iniciarlinea4.setText(idioma.traducir("IniciarLinea"));
        lbl_iniciarlinea5.setText(idioma.traducir("IniciarLinea"));
        lbl_iniciarlinea6.setText(idioma.traducir("IniciarLinea"));
        lbl_iniciarlinea7.setText(idioma.traducir("IniciarLinea"));
        lbl_iniciarlinea8.setText(idioma.traducir("IniciarLinea"));
        lbl_iniciarlinea9.setText(idioma.traducir("IniciarLinea"));
        lbl_iniciarlinea10.setText(idioma.traducir("IniciarLinea"));
        lbl_iniciarcolumna1.setText(idioma.traducir("IniciarColumna"));
        lbl_iniciarcolumna2.setText(idioma.traducir("IniciarColumna"));
        lbl_iniciarcolumna3.setText(idioma.traducir("IniciarColumna"));
        lbl_iniciarcolumna4.setText(idioma.traducir("IniciarColumna"));
        lbl_iniciarcolumna5.setText(idioma.traducir("IniciarColumna"));
        lbl_iniciarcolumna6.setText(idioma.traducir("IniciarColumna"));
        lbl_iniciarcolumna7.setText(idioma.traducir("IniciarColumna"));
        lbl_iniciarcolumna8.setText(idioma.traducir("IniciarColumna"));
        lbl_iniciarcolumna9.setText(idioma.traducir("IniciarColumna"));
        lbl_iniciarcolumna10.setText(idioma.traducir("IniciarColumna"));
        lbl_imprimirlineas1.setText(idioma.traducir("ImprimirLineasFinal"));
        lbl_imprimirlineas2.setText(idioma.traducir("ImprimirLineasFinal"));
        lbl_imprimirlineas3.setText(idioma.traducir("ImprimirLineasFinal"));
        lbl_imprimirlineas4.setText(idioma.traducir("ImprimirLineasFinal"));
        lbl_imprimirlineas5.setText(idioma.traducir("ImprimirLineasFinal"));
        lbl_imprimirlineas6.setText(idioma.traducir("ImprimirLineasFinal"));
        lbl_imprimirlineas7.setText(idioma.traducir("ImprimirLineasFinal"));
        lbl_imprimirlineas8.setText(idioma.traducir("ImprimirLineasFinal"));
        lbl_imprimirlineas9.setText(idioma.traducir("ImprimirLineasFinal"));
        lbl_imprimirlineas10.setText(idioma.traducir("ImprimirLineasFinal"));
        lbl_impresores1_5.setText(idioma.traducir("Impresor"));
        lbl_impresores6_10.setText(idioma.traducir("Impresor"));
        
        // The receipt name comes from SQL.get_nombre_recibo and is appended after a space to the
        // translated question.
        String nombrerecibo=SQL.get_nombre_recibo();
        chk_preguntar_imprimir.setText(idioma.traducir("Preguntar_si_imprimir_recibo")+" "+nombrerecibo);

        lbl_titulocorrelativo.setText(idioma.traducir("Correlativos"));
        lbl_titulo_tipodoc.setText(idioma.traducir("TipoDoc"));
        lbl_correlativogeneral.setText(idioma.traducir("CorrelativoconfiguradoGeneral"));


    }

    /**
     * Does not delete the row: it blanks the nombre column for the terminal in txt_id, then blanks
     * the name of the table item at index id minus 1 and redraws. Example: id 4 updates terms row
     * 4 and changes the fourth table item, which matches only when the table lists ids 1, 2, 3 and
     * so on in order with no gaps.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) {
        Update hilo = new Update("nombre","");
        // run() is called directly rather than start(), so the update executes on the current
        // thread and finishes before the table is touched.
        hilo.run();
        tabla.getItems().get(Integer.valueOf(txt_id.getText())-1).setNombre("");
        tabla.refresh();
    }

    @FXML
    private void opc_os1(ActionEvent event) {
        // Driver radios write immediately without Actualizar: clicking opc_os1 runs update terms
        // set print_type_driver1='0' for the id in txt_id. The nine other slots repeat this with
        // their own column, "0" for os and "1" for ip.
        Update hilo = new Update("print_type_driver1","0");
        hilo.run();     
    }

    @FXML
    private void opc_ip1(ActionEvent event) {    
        // opc_ip1 writes "1", the value cargaRegistro maps back to the ip radio.
        Update hilo = new Update("print_type_driver1","1");
        hilo.run();
    }

    @FXML
    private void opc_os2(ActionEvent event) {
        // A later Actualizar writes the same column again from the radio state, so both paths
        // agree as long as the radio is not changed in between.
        Update hilo = new Update("print_type_driver2","0");
        hilo.run();    
    }

    @FXML
    private void opc_ip2(ActionEvent event) { 
        Update hilo = new Update("print_type_driver2","1");
        hilo.run();
    }

    @FXML
    private void opc_os3(ActionEvent event) {
        Update hilo = new Update("print_type_driver3","0");
        hilo.run();
    }

    @FXML
    private void opc_ip3(ActionEvent event) {
        Update hilo = new Update("print_type_driver3","1");
        hilo.run();
    }

    @FXML
    private void opc_os4(ActionEvent event) {
        Update hilo = new Update("print_type_driver4","0");
        hilo.run();
    }

    @FXML
    private void opc_ip4(ActionEvent event) {
        Update hilo = new Update("print_type_driver4","1");
        hilo.run();
    }

    @FXML
    private void opc_os5(ActionEvent event) {       
        Update hilo = new Update("print_type_driver5","0");
        hilo.run();
    }

    @FXML
    private void opc_ip5(ActionEvent event) {
        Update hilo = new Update("print_type_driver5","1");
        hilo.run();
    }

    @FXML
    private void opc_os6(ActionEvent event) {
        Update hilo = new Update("print_type_driver6","0");
        hilo.run();
    }

    @FXML
    private void opc_ip6(ActionEvent event) {
        Update hilo = new Update("print_type_driver6","1");
        hilo.run();
    }

    @FXML
    private void opc_os7(ActionEvent event) {
        Update hilo = new Update("print_type_driver7","0");
        hilo.run();
    }

    @FXML
    private void opc_ip7(ActionEvent event) {
        Update hilo = new Update("print_type_driver7","1");
        hilo.run();

    }

    @FXML
    private void opc_os8(ActionEvent event) {
        Update hilo = new Update("print_type_driver8","0");
        hilo.run();
    }

    @FXML
    private void opc_ip8(ActionEvent event) {
        Update hilo = new Update("print_type_driver8","1");
        hilo.run();
    }

    @FXML
    private void opc_os9(ActionEvent event) {
        Update hilo = new Update("print_type_driver9","0");
        hilo.run();
    }

    @FXML
    private void opc_ip9(ActionEvent event) {
        Update hilo = new Update("print_type_driver9","1");
        hilo.run();
    }

    @FXML
    private void opc_os10(ActionEvent event) {
        Update hilo = new Update("print_type_driver10","0");
        hilo.run();
    }

    @FXML
    private void opc_ip10(ActionEvent event) {
        Update hilo = new Update("print_type_driver10","1");
        hilo.run();
    }

    @FXML
    private void mouse_exit_ordertype(MouseEvent event) {
        // The order type label toggles its underline on hover; clicking it opens order type
        // maintenance.
        lbl_default_orden_typo.setUnderline(false);
    }

    @FXML
    private void mouse_entered_ordertype(MouseEvent event) {
        lbl_default_orden_typo.setUnderline(true);

    }

    /**
     * Opens the order type maintenance window modally; nothing is read back, and a new type is
     * chosen afterwards with btn_get_default_tipodoc's sibling btn_get_defaultordertype.
     */
    @FXML
    private void mouse_clicked_ordertype(MouseEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_tipo_orden.fxml").openStream());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void mouse_exited_typedoc(MouseEvent event) {
        // The document type label toggles its underline on hover; clicking it opens document type
        // maintenance.
        lbl_default_tipo_doc.setUnderline(false);
    }

    @FXML
    private void mouse_entered_typedoc(MouseEvent event) {
        lbl_default_tipo_doc.setUnderline(true);
    }

    /**
     * Opens the document type maintenance window modally; the chosen default is still picked
     * through btn_get_default_tipodoc.
     */
    @FXML
    private void mouse_clicked_type_doc(MouseEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_tipo_docs.fxml").openStream());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Unlike the other pickers, the current document type is not cleared first, so closing the
     * picker without a choice keeps the old value. The picker lists tipo_doc with operacion as the
     * display column and tag "tipo_de_Documento".
     */
    @FXML
    private void btn_get_default_tipodoc(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        bc.recibir_parametros(term, "id", "tipo_doc", "operacion", "tipo_de_Documento");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void reportes_unlinea(MouseEvent event) {
        // The reports label toggles its underline on hover; clicking it opens report maintenance.
        lbl_reportes.setUnderline(false);
    }

    @FXML
    private void reportes_linea(MouseEvent event) {
        lbl_reportes.setUnderline(true);
    }

    /**
     * Opens the report maintenance window modally; the reports printer field is not refreshed from
     * it.
     */
    @FXML
    private void mantenimiento_reportes(MouseEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_reportes.fxml").openStream());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
        
    }

    /**
     * Package-private callback for the document type: it writes the id and name into the text
     * fields with no lookup and no entity field, and prints the name to standard output. Example:
     * (3, "Ticket") sets txt_tipo_doc_id to "3" and txt_tipo_doc to "Ticket".
     */
    void recibeTipoDoc(Integer id,String tipoDoc) {
        System.out.println("recibiendo tipo de documento...."+tipoDoc);
        txt_tipo_doc_id.setText(String.valueOf(id));
        txt_tipo_doc.setText(tipoDoc);
        
    }

    @FXML
    private void unlinea_variablesconfig(MouseEvent event) {
        // The general correlative label toggles its underline on hover; clicking it opens the
        // configuration variables window.
        lbl_correlativogeneral.setUnderline(false);
    }

    @FXML
    private void linea_variablesconfig(MouseEvent event) {
        lbl_correlativogeneral.setUnderline(true);
    }

    /**
     * senalar_correlativoGeneral is called on the configuration controller after loading and
     * before the window is shown.
     */
    @FXML
    private void abrir_variables_configuracion(MouseEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/ConfiguracionVariables.fxml").openStream());
        ConfiguracionVariables bc = loader.getController();
        bc.senalar_correlativoGeneral();
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void lbl_video_unlinea(MouseEvent event) {
        // The video label toggles its underline on hover; clicking it opens monitor maintenance.
        lbl_video.setUnderline(false);
    }

    @FXML
    private void lbl_video_linea(MouseEvent event) {
        lbl_video.setUnderline(true);
    }

    /**
     * Opens the monitor maintenance window modally; txt_monitor is refreshed only by
     * btn_buscarmonitor or by loading the terminal again.
     */
    @FXML
    private void mantenimiento_videos(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_monitores.fxml").openStream());
        mantenimiento_monitores monitores = loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Shows or hides the monitor controls as one group: lbl_video, txt_marcaciones_id,
     * txt_idmonitor, txt_monitor and btn_buscarmonitor. Hiding only changes visibility;
     * txt_idmonitor keeps its text and is still saved as idvideo.
     */
    private void aparecer_desaparecer_videooption(boolean b) {
        lbl_video.setVisible(b);
        txt_marcaciones_id.setVisible(b);
        txt_idmonitor.setVisible(b);
        txt_monitor.setVisible(b);
        btn_buscarmonitor.setVisible(b);
        
    }

    /**
     * Searches monitors with a non-empty name through Utilitis.buscar, listing id, ip as the code
     * column and nombre. An empty result means nothing was chosen and both fields stay as they
     * were; otherwise the id is shown and its name looked up with SQL.getNombreMonitor.
     */
    @FXML
    private void btn_buscarmonitor(ActionEvent event) throws IOException, SQLException {
        Utilitis utiliti=new Utilitis();
        String id=utiliti.buscar("select id,ip as codigo,nombre from silverpos.monitores where nombre<>''");
        if(!id.isEmpty()){
            txt_idmonitor.setText(id);
            txt_monitor.setText(SQL.getNombreMonitor(id));
        }
    }

    @FXML
    private void op_inicio_main(ActionEvent event) {
        // Start mode radios change only the visibility of the monitor controls here; the mode
        // itself is saved by btn_actualizar.
        aparecer_desaparecer_videooption(false);
    }

    @FXML
    private void op_inicio_pos(ActionEvent event) {
        aparecer_desaparecer_videooption(false);
    }

    @FXML
    private void op_inicio_video(ActionEvent event) {
        aparecer_desaparecer_videooption(true);
    }

    @FXML
    private void lbl_centrocosto_nolinea(MouseEvent event) {
        // The cost centre label toggles its underline on hover; clicking it opens cost centre
        // maintenance.
        lbl_centro_costo.setUnderline(false);
    }

    @FXML
    private void lbl_centrocosto_linea(MouseEvent event) {
        lbl_centro_costo.setUnderline(true);
    }

    /**
     * Opens the cost centre maintenance window modally; the cost centre field here is not
     * refreshed from it.
     */
    @FXML
    private void mantenimiento_centrocostos(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_centrocostos.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    // Writes one column of the terminal currently shown in the form.
    private class Update extends Thread {
                
        /**
         * campo is placed into the SQL as a column name and valor inside single quotes, so both
         * are expected to be plain values such as "print_type_driver3" and "1".
         */
        String campo;
        String valor;
        
        /**
         * The constructor only stores the pair; nothing touches the database until run executes.
         */
        public Update(String campo, String valor) {
            this.campo=campo;
            this.valor=valor;
        }
        
        @Override
        public void run(){
            int id = Integer.valueOf(txt_id.getText());
            String sql="update terms set "+campo+"='"+valor+"' where id="+id; 
            SQL.Ejecucion(sql);
        }
        
    }

}
