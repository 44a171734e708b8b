/*
 * Runs the JavaFX form that creates, edits, prints and emails a hotel reservation: stay dates,
 * guest counts, rooms per night, companions, extra services, two clients and an optional advance
 * payment. Rooms come back from the add-room dialog through recibir_habitaciones, which appends
 * one row per room-night and calls actualizar_servicios; that method rebuilds tabla_servicios so
 * every unsaved room-night has one charge row, then re-sums subtotal, discount, ten taxes and
 * total into tabla_totales. Many fields (tax1..tax10, subTotal, total, grupo, conteo, numero,
 * temp_boolean, habitacion) act as accumulators for lambdas, so each recalculation overwrites
 * them. btn_guardar either updates the header and rewrites all detail rows or inserts a new header
 * and its details, sending every statement through ejecutarHIST, which stops issuing statements
 * once detener is set. cargar_reservacion fills the form from stored rows, and recibir_parametros
 * or btn_nuevo set default dates.
 */
package Controlador;

import clases.Correo;
import clases.FECHAS;
import clases.HotelDetaHabitacionest;
import clases.HotelDetaServiciosN;
import clases.Idioma;
import clases.Idnombre;
import clases.ImpuestosTen;
import clases.Utilitis;
import clases.repuestaImpuestos;
import clases.tablaDetalleHabitacion;
import clases.usuario;

import dratenix.Clientes;
import dratenix.Habitaciones;
import dratenix.HotelTarifas;
import dratenix.Plus;
import dratenix.SubcategoriaPlu;

import norvero.HotelDetaAcompanantes;
import norvero.HotelEncaReservaciones;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import reportes.clases.reservacionesrep;

public class hotel_crear_reservacion implements Initializable {

    @FXML
    private Label lbl_entrada;
    @FXML
    private DatePicker pck_entrada;
    @FXML
    private Label lbl_salida;
    @FXML
    private DatePicker pck_salida;
    @FXML
    private Label lbl_adultos;
    @FXML
    private TextField txt_adultos;
    @FXML
    private Label lbl_ninos;
    @FXML
    private TextField txt_ninos;
    @FXML
    private Label lbl_jubilados;
    @FXML
    private TextField txt_jubilados;
    @FXML
    private Label lbl_descriptcliente1;
    @FXML
    private Label lbl_numreservacion;
    @FXML
    private TextField txt_numreservacion;
    @FXML
    private TableView<HotelDetaHabitacionest> table_habitaciones;
    @FXML
    private TableColumn<HotelDetaHabitacionest, String> table_habitaciones_tarifa;
    @FXML
    private TableColumn<HotelDetaHabitacionest, String> table_habitaciones_tipohabitacion;
    @FXML
    private TableColumn<HotelDetaHabitacionest, String> table_habitaciones_numero;
    @FXML
    private TableColumn<HotelDetaHabitacionest, String> table_habitaciones_edificio;
    @FXML
    private TableColumn<HotelDetaHabitacionest, String> table_habitaciones_nivel;
    @FXML
    private TableColumn<HotelDetaHabitacionest, String> table_habitaciones_servicio;
    @FXML
    private TableColumn<HotelDetaHabitacionest, String> table_habitaciones_fecha;
    @FXML
    private TableColumn<HotelDetaHabitacionest, String> table_habitaciones_observacion;
    @FXML
    private Button btn_agregar_habitacion;
    @FXML
    private Button btn_eliminarhabitacion;
    @FXML
    private CheckBox chk_permitircargohabitacionduranteestadia;
    @FXML
    private Label lbl_nombrescliente;
    @FXML
    private TextField txt_nombrescliente;
    @FXML
    private Button btn_buscarcliente;
    @FXML
    private TextField txt_cliente_id;
    @FXML
    private Label lbl_nombrescliente1;
    @FXML
    private Label lbl_nombrescliente2;
    @FXML
    private TextField txt_nombrescliente2;
    @FXML
    private Button btn_buscarcliente2;
    @FXML
    private TextField txt_cliente_id2;
    @FXML
    private Label lbl_nombrescliente11;
    @FXML
    private Button btn_checkion;
    @FXML
    private TableView<HotelDetaAcompanantes> tabla_acompanantes;
    @FXML
    private TableColumn<HotelDetaAcompanantes, String> tabla_acompanantes_documento;
    @FXML
    private TableColumn<HotelDetaAcompanantes, String> tabla_acompanantes_numero;
    @FXML
    private TableColumn<HotelDetaAcompanantes, String> tabla_acompanantes_nombre;
    @FXML
    private Label lbl_descriptcliente2;
    @FXML
    private Label lbl_regisgtroacompanantes;
    @FXML
    private TableView<HotelDetaServiciosN> tabla_servicios;
    @FXML
    private TableColumn<HotelDetaServiciosN, String> tabla_servicios_cantidad;
    @FXML
    private TableColumn<HotelDetaServiciosN, String> tabla_servicios_servicios;
    @FXML
    private TableColumn<HotelDetaServiciosN, String> tabla_servicios_precio;
    @FXML
    private TableColumn<HotelDetaServiciosN, String> tabla_servicios_subtotal;
    @FXML
    private TableColumn<HotelDetaServiciosN, String> tabla_servicios_descuento;
    @FXML
    private TableColumn<HotelDetaServiciosN, String> tabla_servicios_impuesto;
    @FXML
    private TableColumn<HotelDetaServiciosN, String> tabla_servicios_total;
    @FXML
    private TableColumn<HotelDetaServiciosN, String> tabla_servicios_nota;
    @FXML
    private Button btn_agregarservicio;
    @FXML
    private Button btn_eliminarservcio;
    @FXML
    private Button btn_checkout;
    @FXML
    private Label lbl_origen;
    @FXML
    private Label lbl_localizador;
    @FXML
    private TextField txt_localizador;
    @FXML
    private Label lbl_nombrescliente111;
    @FXML
    private Label lbl_usuario;
    @FXML
    private TableView<Idnombre> tabla_totales;
    @FXML
    private TableColumn<Idnombre, String> tabla_totales_descripcion;
    @FXML
    private TableColumn<Idnombre, String> tabla_totales_valor;
    @FXML
    private TextField txt_origen_venta;
    @FXML
    private Button btn_buscarorigen;
    /**
     * Running counter stamped on each new service row; it is raised after every service or room
     * charge is added and is not reset anywhere in this class.
     */
    private int correlativo = 0;
    /**
     * Sales origin shown in txt_origen_venta, taken from
     * SQL.get_primer_origen_venta_hotel_disponible for a new form or rebuilt from the stored
     * header in cargar_reservacion.
     */
    private Idnombre origenVenta;
    /**
     * Group number shared by all room-nights added in one call to recibir_habitaciones; also used
     * as scratch storage by the lambdas that find the highest group or collect one group for
     * removal.
     */
    private int grupo;
    private int mayor;
    /**
     * Scratch list for btn_eliminarhabitacion: rows of the selected group are collected here first
     * and removed from the table afterwards.
     */
    private ArrayList<HotelDetaHabitacionest> DatosHabitaciones;
    /**
     * Scratch copy used by recibe_acompanante to rebuild the companion table with the new entry
     * appended.
     */
    private ArrayList<HotelDetaAcompanantes> DatosAcompanantes;
    /**
     * Services that actualizar_servicios keeps as they are (manual services and stored rows); they
     * are re-added after the room charges are rebuilt.
     */
    private ArrayList<HotelDetaServiciosN> DatosServicios;
    private ArrayList<Idnombre> DatosTotales;
    /**
     * Flag written from inside lambdas, which cannot assign local variables; esta_habitacion and
     * the print consolidation reset it before each use.
     */
    private boolean temp_boolean = false;
    /**
     * Main guest client; btn_buscarcliente sets it, cargar_reservacion reloads it by id, and
     * btn_enviarreservacion reads its name for the email body.
     */
    public Clientes cliente1;
    /**
     * Billing client; set together with cliente1 by btn_buscarcliente, alone by
     * btn_buscarcliente2, and reloaded by cargar_reservacion.
     */
    public Clientes cliente2;
    public Utilitis utiliti;
    @FXML
    private Button btn_agregaracompanate;
    @FXML
    private Button btn_eliminaracompanante;
    /**
     * Result holder for buscar_habitacion, needed because the search lambda cannot assign a local
     * variable.
     */
    private Habitaciones habitacion;
    private Idioma idioma;
    /**
     * Room catalog loaded once in initialize; buscar_habitacion scans it to fill building, level
     * and type for each selected room.
     */
    private ArrayList<Habitaciones> Habitaciones;
    /**
     * One entry per distinct room built by btn_imprimir, whose id field is reused as a count of
     * that room's nights.
     */
    private ArrayList<HotelDetaHabitacionest> Hconsolidadas = new ArrayList<>();
    @FXML
    private Label lbl_error;
    /**
     * Subtotal accumulator: the sum of price times quantity over every service row, recomputed by
     * actualizar_servicios and by the service double-click handler.
     */
    private double subTotal = 0.0;
    private double Total = 0.0;
    /**
     * Sum of per-row discounts; it is subtracted from the subtotal when the total row is built.
     */
    private double descuento = 0.0;
    /**
     * tax1 to tax10 hold the per-charge tax values while actualizar_servicios builds a room charge
     * and are then reset to zero and used as the column sums for the totals table.
     */
    private double tax1 = 0.0;
    private double tax2 = 0.0;
    private double tax3 = 0.0;
    private double tax4 = 0.0;
    private double tax5 = 0.0;
    private double tax6 = 0.0;
    private double tax7 = 0.0;
    private double tax8 = 0.0;
    private double tax9 = 0.0;
    private double tax10 = 0.0;
    /**
     * Tax calculator built in initialize; FuncionCalculaImpuesto is called with this same instance
     * as an argument and returns a net value plus ten tax amounts.
     */
    private ImpuestosTen impuestost;
    /**
     * Save-abort flag: validation failures and any failed statement in ejecutarHIST set it, and
     * ejecutarHIST skips all later statements while it is true.
     */
    private boolean detener = false;
    double pimplicito_t1 = 0.0;
    double pimplicito_t2 = 0.0;
    double pimplicito_t3 = 0.0;
    double pimplicito_t4 = 0.0;
    double pimplicito_t5 = 0.0;
    double pimplicito_t6 = 0.0;
    double pimplicito_t7 = 0.0;
    double pimplicito_t8 = 0.0;
    double pimplicito_t9 = 0.0;
    double pimplicito_t10 = 0.0;
    double fimplicito_t1 = 0.0;
    double fimplicito_t2 = 0.0;
    double fimplicito_t3 = 0.0;
    double fimplicito_t4 = 0.0;
    double fimplicito_t5 = 0.0;
    double fimplicito_t6 = 0.0;
    double fimplicito_t7 = 0.0;
    double fimplicito_t8 = 0.0;
    double fimplicito_t9 = 0.0;
    double fimplicito_t10 = 0.0;
    /**
     * Net amount returned by the tax calculation for the room charge currently being built in
     * actualizar_servicios.
     */
    private double pneto = 0.0;
    /**
     * Report total accumulator used by btn_imprimir and btn_enviarreservacion; summed inside
     * lambdas, so it must be a field.
     */
    private double total = 0.0;
    /**
     * conteo and numero are scratch values for btn_agregarservicio: the first room id in the table
     * and how many rows differ from it.
     */
    private int conteo = 0;
    private int numero = 0;
    /**
     * Tax names read at positions 1 to 10, matching tax1 to tax10, to label the tax rows in the
     * totals table.
     */
    private ArrayList<String> impuestos;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    /**
     * Rate received from the add-room dialog or rebuilt by cargar_reservacion; btn_guardar reads
     * its id and name, so it must be set before saving.
     */
    private HotelTarifas tarifa;
    @FXML
    private Label lbl_numreservacion1;
    @FXML
    private TextField txt_id;
    /**
     * Header id that detail inserts are tied to: the existing txt_id on update or the id fetched
     * after the header insert.
     */
    private String idg = "";
    private conexion_hist con;
    /**
     * Entry and exit dates captured at the start of btn_guardar; insertar_detalles compares each
     * night against fSalida to add the checkout-day row.
     */
    private Date fEntrada;
    private Date fSalida;
    private usuario usuariol;
    @FXML
    private AnchorPane anchorpane;
    @FXML
    private Button btn_corregir_estado;
    /**
     * Check-in, check-out and cleaning flags read by cargar_reservacion and written back as
     * literal values by the update in btn_guardar.
     */
    private boolean pb_check_in = false;
    private boolean pb_check_out = false;
    private boolean pb_limpia = false;
    /**
     * Agency id from the stored header; the update path saves it as idagencia, while a new insert
     * always uses "1".
     */
    private String ps_id_agencia = "";
    @FXML
    private Label lbl_anticipo;
    @FXML
    private TextField txt_anticipo;
    @FXML
    private Button btn_buscarenticipo;
    @FXML
    private TextField txt_idanticipo;
    @FXML
    private Label lbl_valor;
    @FXML
    private TextField txt_valor_anticipo;
    @FXML
    private Label lbl_ref;
    @FXML
    private TextField txt_referenciaanticipo;
    @FXML
    private Label lbl_observacionanticipo;
    @FXML
    private TextField txt_observacion;
    /**
     * Report total after subtracting the advance, sent as the total2 report parameter.
     */
    private double total2;
    @FXML
    private Button btn_enviarreservacion;
    /**
     * Outgoing mail settings (user, password, port, server) loaded in initialize and read when
     * sending the reservation.
     */
    private Correo correo;
    /**
     * Recipient list that the confirmation dialog fills through its reference to this controller;
     * btn_enviarreservacion resets it before opening that dialog.
     */
    public ArrayList<String> correos;
    @FXML
    private Label lbl_observacion_reserva;
    @FXML
    private TextArea txt_observacion_reserva;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // Starts empty; btn_enviarreservacion replaces it again before asking for recipients.
        correos = new ArrayList<>();

        try {
            // If this lookup fails the error is only logged and correo stays null, which the email
            // send later reads.
            correo = SQL.get_objetoCorreo();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Right-aligns the numeric columns of the totals and services tables.
        tabla_totales_valor.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_servicios_precio.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_servicios_descuento.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_servicios_subtotal.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_servicios_impuesto.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla_servicios_total.setStyle("-fx-alignment: CENTER-RIGHT;");
        // Check-in, check-out and status-correction buttons start hidden; cargar_reservacion shows
        // the right ones from the stored flags.
        btn_checkout.setVisible(false);
        btn_checkion.setVisible(false);
        btn_corregir_estado.setVisible(false);
        try {
            impuestost = new ImpuestosTen();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Each catalog lookup below logs its SQLException and leaves its field null, so the
            // form still opens.
            impuestos = SQL.get_nombre_impuestos();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        lbl_error.setVisible(false);
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Room catalog searched later by buscar_habitacion.
            Habitaciones = SQL.Get_habitaciones();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        utiliti = new Utilitis();
        DatosHabitaciones = new ArrayList<>();
        DatosAcompanantes = new ArrayList<>();
        DatosServicios = new ArrayList<>();
        DatosTotales = new ArrayList<>();
        // Seeds the totals table with Subtotal, Descuento, Impuestos and Total at 0.00; the first
        // recalculation replaces these rows with per-tax rows.
        Idnombre regs = new Idnombre();
        regs.setId("1");
        regs.setNombre("Subtotal");
        regs.setTipo("0.00");
        tabla_totales.getItems().add(regs);
        Idnombre regd = new Idnombre();
        regd.setId("2");
        regd.setNombre("Descuento");
        regd.setTipo("0.00");
        tabla_totales.getItems().add(regd);
        Idnombre regi = new Idnombre();
        regi.setId("2");
        regi.setNombre("Impuestos");
        regi.setTipo("0.00");
        tabla_totales.getItems().add(regi);
        Idnombre regt = new Idnombre();
        regt.setId("2");
        regt.setNombre("Total");
        regt.setTipo("0.00");
        tabla_totales.getItems().add(regt);
        // Empty label placeholders replace JavaFX's default empty-table text.
        table_habitaciones.setPlaceholder(new Label(""));
        tabla_acompanantes.setPlaceholder(new Label(""));
        tabla_servicios.setPlaceholder(new Label(""));
        tabla_totales.setPlaceholder(new Label(""));
        // PropertyValueFactory resolves each column by property name through the row class's
        // getters, for example "numHabitacion" reads getNumHabitacion, so renaming a getter blanks
        // its column.
        table_habitaciones_tarifa.setCellValueFactory(new PropertyValueFactory("tarifa"));
        table_habitaciones_tipohabitacion.setCellValueFactory(new PropertyValueFactory("tipoHabitacion"));
        table_habitaciones_numero.setCellValueFactory(new PropertyValueFactory("numHabitacion"));
        table_habitaciones_edificio.setCellValueFactory(new PropertyValueFactory("edificio"));
        table_habitaciones_nivel.setCellValueFactory(new PropertyValueFactory("nivel"));
        table_habitaciones_servicio.setCellValueFactory(new PropertyValueFactory("servicio"));
        table_habitaciones_fecha.setCellValueFactory(new PropertyValueFactory("fechastring"));
        table_habitaciones_observacion.setCellValueFactory(new PropertyValueFactory("observacion"));
        tabla_acompanantes_documento.setCellValueFactory(new PropertyValueFactory("documento"));
        tabla_acompanantes_numero.setCellValueFactory(new PropertyValueFactory("numDoc"));
        tabla_acompanantes_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        tabla_servicios_cantidad.setCellValueFactory(new PropertyValueFactory("cantidad"));
        tabla_servicios_servicios.setCellValueFactory(new PropertyValueFactory("servicio"));
        tabla_servicios_nota.setCellValueFactory(new PropertyValueFactory("observacion"));
        tabla_servicios_precio.setCellValueFactory(new PropertyValueFactory("precio"));
        tabla_servicios_subtotal.setCellValueFactory(new PropertyValueFactory("subtotal"));
        tabla_servicios_descuento.setCellValueFactory(new PropertyValueFactory("descuento"));
        tabla_servicios_impuesto.setCellValueFactory(new PropertyValueFactory("total_impuestos"));
        tabla_servicios_total.setCellValueFactory(new PropertyValueFactory("total"));
        tabla_totales_descripcion.setCellValueFactory(new PropertyValueFactory("nombre"));
        tabla_totales_valor.setCellValueFactory(new PropertyValueFactory("tipo"));

        // Double-clicking a non-empty room row asks for a note and stores it on that row; if the
        // prompt throws, the note is set to an empty string.
        table_habitaciones.setRowFactory(tv -> {
            TableRow<HotelDetaHabitacionest> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                if (event.getClickCount() == 2 && (!row.isEmpty())) {
                    HotelDetaHabitacionest reg = row.getItem();
                    String observacion = "";
                    try {
                        observacion = utiliti.CapturaTextoTitulo("Observacion:");
                    } catch (IOException ex) {
                        Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    reg.setObservacion(observacion);
                    table_habitaciones.refresh();

                }
            });
            return row;
        });

        // Double-clicking a non-empty service row asks for a note; for open-price items it can
        // also ask for a new price, recompute its taxes, and then rebuild the totals inline
        // instead of calling actualizar_servicios.
        tabla_servicios.setRowFactory(tv -> {
            TableRow<HotelDetaServiciosN> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                if (event.getClickCount() == 2 && (!row.isEmpty())) {
                    HotelDetaServiciosN reg = row.getItem();
                    String observacion = "";
                    try {
                        observacion = utiliti.CapturaTextoTitulo("Observacion:");
                    } catch (IOException ex) {
                        Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    reg.setObservacion(observacion);

                    // si el item es de precio abierto, hacer esto...
                    if (reg.isOpenprice()) {
                        try {
                            // The answer is compared to "SI" ignoring case; any other answer keeps
                            // the current price.
                            String modificar_precio = utiliti.Pregunta_MensajeBackoffice("Desea modificar el precio de la tarifa?");
                            // si elige modificarlo...
                            if (modificar_precio.equalsIgnoreCase("SI")) {
                                // vamos a capturar el nuevo precio..
                                String precio = utiliti.Captura_num_decimal("Digite precio", reg.getTotal());
                                // SUBCATEGORIA IMPUESTOS
                                int idplu = reg.getIdServicio();
                                Plus plu = null;
                                SubcategoriaPlu subcat = null;
                                try {
                                    // Product and subcategory lookups supply the tax subcategory;
                                    // on SQLException the trace is printed and subcat stays null
                                    // for the calculation.
                                    plu = SQL.get_plu(idplu);
                                    subcat = SQL.get_subcategoriaplu(String.valueOf(plu.getSubcategoriaPluId()));
                                } catch (SQLException ex) {
                                    ex.printStackTrace();
                                }
                                repuestaImpuestos valores = new repuestaImpuestos();
                                try {

                                    // An empty or non-numeric price becomes "0.00" before
                                    // conversion, so Double.valueOf below does not receive invalid
                                    // text.
                                    if (precio.isEmpty()) {
                                        precio = "0.00";
                                    }
                                    if (!SQL.esDouble(precio)) {
                                        precio = "0.00";
                                    }

                                    // The typed price and the row's existing discount go through
                                    // the tax calculator; its net value becomes both price
                                    // (rounded to four decimals) and subtotal (two decimals).
                                    valores = impuestost.FuncionCalculaImpuesto(Double.valueOf(precio), reg.getDescuento(), impuestost, subcat);
                                    // ordenar valores de impuestos
                                    reg.setPrecio(utiliti.redondear_double_4_decimales(valores.getNeto()));
                                    reg.setSubtotal(utiliti.redondear_double_2_decimales_texto(valores.getNeto()));
                                    reg.setTax1(valores.getTax1());
                                    reg.setTax2(valores.getTax2());
                                    reg.setTax3(valores.getTax3());
                                    reg.setTax4(valores.getTax4());
                                    reg.setTax5(valores.getTax5());
                                    reg.setTax6(valores.getTax6());
                                    reg.setTax7(valores.getTax7());
                                    reg.setTax8(valores.getTax8());
                                    reg.setTax9(valores.getTax9());
                                    reg.setTax10(valores.getTax10());
                                    // Tax column is the rounded sum of the ten tax amounts just
                                    // stored on the row.
                                    reg.setTotal_impuestos(utiliti.redondear_double_2_decimales_texto(reg.getTax1() + reg.getTax2() + reg.getTax3()
                                            + reg.getTax4() + reg.getTax5() + reg.getTax6() + reg.getTax7()
                                            + reg.getTax8() + reg.getTax9() + reg.getTax10()));
                                    // total con impuestos
                                    Double totalg = valores.getNeto();
                                    // Row total is net plus all ten taxes; for net 100 with tax1
                                    // 15 the total shows 115.
                                    totalg = totalg + (reg.getTax1() + reg.getTax2() + reg.getTax3()
                                            + reg.getTax4() + reg.getTax5() + reg.getTax6()
                                            + reg.getTax7() + reg.getTax8() + reg.getTax9()
                                            + reg.getTax10());
                                    reg.setTotal(utiliti.redondear_double_2_decimales_texto(totalg));

                                } catch (SQLException ex) {
                                    Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                System.out.println("new precio..." + precio);
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Refresh shows the new note or price before the totals are rebuilt.
                    tabla_servicios.refresh();
                    // actualizar subtotales
                    tabla_totales.getItems().clear();

                    // All accumulators are zeroed before summing so earlier recalculations do not
                    // leak into these totals.
                    subTotal = 0;
                    Total = 0;
                    descuento = 0;

                    tax1 = 0.0;
                    tax2 = 0.0;
                    tax3 = 0.0;
                    tax4 = 0.0;
                    tax5 = 0.0;
                    tax6 = 0.0;
                    tax7 = 0.0;
                    tax8 = 0.0;
                    tax9 = 0.0;
                    tax10 = 0.0;

                    // Subtotal adds price times quantity while discount and taxes are added per
                    // row as stored; one row at price 50 with quantity 2 adds 100 to subtotal.
                    tabla_servicios.getItems().forEach((regx) -> {
                        subTotal += regx.getPrecio() * regx.getCantidad();
                        descuento += regx.getDescuento();
                        tax1 += regx.getTax1();
                        tax2 += regx.getTax2();
                        tax3 += regx.getTax3();
                        tax4 += regx.getTax4();
                        tax5 += regx.getTax5();
                        tax6 += regx.getTax6();
                        tax7 += regx.getTax7();
                        tax8 += regx.getTax8();
                        tax9 += regx.getTax9();
                        tax10 += regx.getTax10();
                        
                    });

                    // Subtotal is rounded to two decimals before being shown and used in the
                    // total.
                    subTotal = utiliti.redondear_double_2_decimales(subTotal);

                    Idnombre regsx = new Idnombre();
                    regsx.setId("1");
                    regsx.setNombre("Subtotal");
                    regsx.setTipo(utiliti.redondear_double_2_decimales_texto(subTotal));
                    tabla_totales.getItems().add(regsx);

                    descuento = utiliti.redondear_double_2_decimales(descuento);
                    Idnombre regdx = new Idnombre();
                    regdx.setId("2");
                    regdx.setNombre("Descuento");
                    regdx.setTipo(utiliti.redondear_double_2_decimales_texto(descuento));
                    tabla_totales.getItems().add(regdx);

                    // A tax row appears only when its summed amount is positive, labeled with the
                    // name at the same index in impuestos; a tax3 sum of 12.5 shows as
                    // impuestos.get(3) with the value rounded to two decimals.
                    if (tax1 > 0) {
                        Idnombre regix = new Idnombre();
                        regix.setId("3");
                        regix.setNombre(impuestos.get(1));
                        regix.setTipo(utiliti.redondear_double_2_decimales_texto(tax1));
                        tabla_totales.getItems().add(regix);
                    }
                    if (tax2 > 0) {
                        Idnombre regi2 = new Idnombre();
                        regi2.setId("3");
                        regi2.setNombre(impuestos.get(2));
                        regi2.setTipo(utiliti.redondear_double_2_decimales_texto(tax2));
                        tabla_totales.getItems().add(regi2);
                    }
                    if (tax3 > 0) {
                        Idnombre regi3 = new Idnombre();
                        regi3.setId("3");
                        regi3.setNombre(impuestos.get(3));
                        regi3.setTipo(utiliti.redondear_double_2_decimales_texto(tax3));
                        tabla_totales.getItems().add(regi3);
                    }
                    if (tax4 > 0) {
                        Idnombre regi4 = new Idnombre();
                        regi4.setId("4");
                        regi4.setNombre(impuestos.get(4));
                        regi4.setTipo(utiliti.redondear_double_2_decimales_texto(tax4));
                        tabla_totales.getItems().add(regi4);
                    }
                    if (tax5 > 0) {
                        Idnombre regi5 = new Idnombre();
                        regi5.setId("5");
                        regi5.setNombre(impuestos.get(5));
                        regi5.setTipo(utiliti.redondear_double_2_decimales_texto(tax5));
                        tabla_totales.getItems().add(regi5);
                    }
                    if (tax6 > 0) {
                        Idnombre regi6 = new Idnombre();
                        regi6.setId("6");
                        regi6.setNombre(impuestos.get(6));
                        regi6.setTipo(utiliti.redondear_double_2_decimales_texto(tax6));
                        tabla_totales.getItems().add(regi6);
                    }
                    if (tax7 > 0) {
                        Idnombre regi7 = new Idnombre();
                        regi7.setId("7");
                        regi7.setNombre(impuestos.get(7));
                        regi7.setTipo(utiliti.redondear_double_2_decimales_texto(tax7));
                        tabla_totales.getItems().add(regi7);
                    }
                    if (tax8 > 0) {
                        Idnombre regi8 = new Idnombre();
                        regi8.setId("8");
                        regi8.setNombre(impuestos.get(8));
                        regi8.setTipo(utiliti.redondear_double_2_decimales_texto(tax8));
                        tabla_totales.getItems().add(regi8);
                    }
                    if (tax9 > 0) {
                        Idnombre regi9 = new Idnombre();
                        regi9.setId("9");
                        regi9.setNombre(impuestos.get(9));
                        regi9.setTipo(utiliti.redondear_double_2_decimales_texto(tax9));
                        tabla_totales.getItems().add(regi9);
                    }
                    if (tax10 > 0) {
                        Idnombre regi10 = new Idnombre();
                        regi10.setId("10");
                        regi10.setNombre(impuestos.get(10));
                        regi10.setTipo(utiliti.redondear_double_2_decimales_texto(tax10));
                        tabla_totales.getItems().add(regi10);
                    }

                    subTotal = utiliti.redondear_double_2_decimales(subTotal);

                    Idnombre regtx = new Idnombre();
                    regtx.setId("2");
                    regtx.setNombre("Total");
                    // Total is subtotal minus discount plus the ten tax sums; subtotal 200,
                    // discount 10 and tax1 26 give 216.
                    double total = subTotal - descuento
                            + tax1 + tax2 + tax3 + tax4 + tax5
                            + tax6 + tax7 + tax8 + tax9 + tax10;
                    regtx.setTipo(utiliti.redondear_double_2_decimales_texto(total));
                    tabla_totales.getItems().add(regtx);

                    // When a payment method is chosen, an extra row shows the total minus the
                    // advance; 216 with an advance of 50 shows 166, and Double.valueOf needs the
                    // advance field to hold a number.
                    if (!txt_anticipo.getText().isEmpty()) {
                        subTotal = utiliti.redondear_double_2_decimales(subTotal);
                        Idnombre regt2x = new Idnombre();
                        regt2x.setId("2");
                        regt2x.setNombre("Total - Anticipo");
                        total = subTotal - descuento
                                + tax1 + tax2 + tax3 + tax4 + tax5
                                + tax6 + tax7 + tax8 + tax9 + tax10
                                - Double.valueOf(txt_valor_anticipo.getText());
                        regt2x.setTipo(utiliti.redondear_double_2_decimales_texto(total));
                        tabla_totales.getItems().add(regt2x);
                    }
                }
            });
            return row;
        });

        // On leaving the advance field, a non-numeric value is rejected only when a payment method
        // is set; otherwise the totals are recalculated so the Total - Anticipo row follows the
        // new value.
        txt_valor_anticipo.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (!txt_anticipo.getText().isEmpty()) {
                    if (!SQL.isNumeric(txt_valor_anticipo.getText())) {
                        if (!SQL.isNumeric(txt_valor_anticipo.getText())) {
                            utiliti.MensajeErrorBackoffice("Ingrese valor de anticipo valido");
                            txt_valor_anticipo.requestFocus();
                            // Flags the problem and returns before recalculating, keeping focus on
                            // the field.
                            detener = true;
                            return;
                        }

                    }
                }
                actualizar_servicios();
            }
        });

        // Both date pickers format and parse with the configured pattern; fromString throws
        // DateTimeParseException when typed text does not match it, and empty text yields a null
        // date.
        pck_entrada.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                // Instance initializer of the converter shows the pattern in lower case as the
                // picker prompt.
                pck_entrada.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string) {
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });

        // Same converter setup for the exit date picker.
        pck_salida.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                pck_salida.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string) {
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }

            }

        });
    }

    @FXML
    private void btn_agregar_habitacion(ActionEvent event) throws IOException {
        // Hides any earlier error before the dates are validated again.
        lbl_error.setVisible(false);
        try {
            // Entry dates before today are rejected only when FECHAS reports a difference of more
            // than one day between entry and today.
            int dif = Integer.valueOf(FECHAS.get_diferencia_en_dias(FECHAS.toDate(pck_entrada), FECHAS.FechaActual()));
            if (FECHAS.toDate(pck_entrada).compareTo(FECHAS.FechaActual()) < 0 && dif > 1) {
                lbl_error.setText("Fecha de Entrada invalida.");
                lbl_error.setVisible(true);
            } else if (FECHAS.toDate(pck_entrada).compareTo(FECHAS.toDate(pck_salida)) > 0) {
                lbl_error.setText("Fecha de salida no puede ser mayor a fecha de entrada, por favor corregir fechas.");
                lbl_error.setVisible(true);
            } else {
                // Opens the add-room dialog modally; showAndWait blocks until it closes, and the
                // dialog hands rooms back through recibir_habitaciones on this controller.
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(this.getClass().getResource("/FXML/hotel_crear_reservacion_add_habitacion.fxml").openStream());
                hotel_crear_reservacion_add_habitacion controlador = loader.getController();
                // The dialog gets this controller and both pickers so it can read the chosen stay
                // dates.
                controlador.recibecontrolador(this, pck_entrada, pck_salida);
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.setAlwaysOnTop(true);
                stage2.showAndWait();
            }
        } catch (ParseException e) {
        }
    }

    @FXML
    private void btn_eliminarhabitacion(ActionEvent event) {
        // Removes every row sharing the selected row's grupo, which is all room-nights added
        // together in one dialog call.
        if (table_habitaciones.getSelectionModel().getSelectedItem() != null) {
            grupo = table_habitaciones.getSelectionModel().getSelectedItem().getGrupo();
            // buscar todas las habitaciones relacionadas a ese grupo
            DatosHabitaciones.clear();
            table_habitaciones.getItems().forEach((reg) -> {
                if (reg.getGrupo() == grupo) {
                    DatosHabitaciones.add(reg);
                }
            });
            DatosHabitaciones.forEach((re) -> {
                table_habitaciones.getItems().remove(re);
            });
            // actualizar_servicios rebuilds charges only for remaining rooms, so unsaved charges
            // of the removed rooms are dropped from the services table.
            table_habitaciones.refresh();
            // recalcular los totales
            actualizar_servicios();

        }
        // Once no rooms remain the date pickers are unlocked, since recibir_habitaciones locked
        // them when rooms were added.
        if (table_habitaciones.getItems().size() == 0) {
            pck_salida.setDisable(false);
            pck_entrada.setDisable(false);
        }
    }

    /**
     * Gives the dialogs opened from this form access to the language settings.
     */
    public Idioma getIdioma() {
        return idioma;
    }

    @FXML
    private void btn_buscarcliente(ActionEvent event) throws IOException, SQLException {

        // The search dialog returns the chosen client id or an empty string; codigo shows num_doc,
        // or registro when num_doc is blank.
        String idcliente = utiliti.buscar("select id, if(trim(num_doc)='' ,registro,num_doc) as codigo,nombre from silverpos.clientes;");
        if (!idcliente.trim().isEmpty()) {
            // Choosing the main client also copies the same client into the billing fields;
            // clearing the search resets only the main client.
            cliente1 = SQL.getCliente_Cliente(idcliente);
            txt_nombrescliente.setText(cliente1.getNombre());
            txt_cliente_id.setText(String.valueOf(cliente1.getId()));
            cliente2 = SQL.getCliente_Cliente(idcliente);
            txt_nombrescliente2.setText(cliente2.getNombre());
            txt_cliente_id2.setText(String.valueOf(cliente2.getId()));
        } else {
            cliente1 = new Clientes();
            txt_cliente_id.setText("");
            txt_nombrescliente.setText("");
        }

    }

    @FXML
    private void btn_buscarcliente2(ActionEvent event) throws IOException, SQLException {
        // Search for the billing client only; an empty result clears the billing fields and resets
        // cliente2 to a new Clientes.
        String idcliente = utiliti.buscar("select id, if(trim(num_doc)='' ,registro,num_doc) as codigo,nombre from silverpos.clientes;");
        if (!idcliente.trim().isEmpty()) {
            cliente2 = SQL.getCliente_Cliente(idcliente);
            txt_nombrescliente2.setText(cliente2.getNombre());
            txt_cliente_id2.setText(String.valueOf(cliente2.getId()));
        } else {
            cliente2 = new Clientes();
            txt_cliente_id2.setText("");
            txt_nombrescliente2.setText("");
        }

    }

    @FXML
    private void btn_checkion(ActionEvent event) throws IOException {
        // Asks for confirmation and compares the answer to "SI" ignoring case.
        String respuesta = utiliti.Pregunta_MensajeBackoffice("Esta seguro de hacer check in para esta reservacion a nombre de \n"
                + txt_nombrescliente.getText().trim() + " ?");
        System.out.println("respuesta:" + respuesta);
        if (respuesta.equalsIgnoreCase("SI")) {
            // Marks check-in on the stored header identified by txt_id, then shows check-out in
            // place of check-in.
            SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set check_in=1 where id='" + txt_id.getText() + "'");
            btn_checkion.setVisible(false);
            btn_checkout.setVisible(true);
        }


    }

    @FXML
    private void btn_agregarservicio(ActionEvent event) throws IOException, SQLException {

        // The search lists only active products marked as services that have a name.
        String id = utiliti.buscar("select id,nombre,precio1 as codigo from silverpos.plus where nombre<>'' and activo=1 and servicio=1;");
        if (!id.isEmpty()) {

            // A fresh tax calculator is built for this one service.
            ImpuestosTen impuestosten = new ImpuestosTen();

            //***** PRIMERO SE OBTIENE EL OBJETO PLU
            Plus plu = SQL.get_plu(Integer.valueOf(id));
            // verificar si se debe solicitar precio
            if (plu.getSolicitaPrecio()) {
                // For products that ask for a price, the typed value replaces precio1; an empty
                // entry ends the method before any row is added or totals recalculated.
                String preciox = utiliti.CapturanumeroEnteroTitulo("Digite valor:");
                if (!preciox.isEmpty()) {
                    preciox = utiliti.ConvertirPrecio(preciox);
                    BigDecimal b = new BigDecimal(Double.valueOf(preciox));
                    plu.setPrecio1(b);
                } else {
                    return;
                }
            }

            //***** PRIMERO SE OBTIENE EL OBJETO SUBCATEGORIA DEL PLU
            SubcategoriaPlu subcat = SQL.get_subcategoriaplu(String.valueOf(plu.getSubcategoriaPluId()));
            //***** EJECUTA LA BUSQUEDA DE IMPUESTOS EN LA TABLA PARA CALCULAR LOS VALORES ****
            repuestaImpuestos valores = impuestosten.FuncionCalculaImpuesto(plu.getPrecio1().doubleValue(), 0.0, impuestosten, subcat);
            // Products flagged negativo get their net and tax values negated through
            // hacernegativos, so they subtract from the totals.
            if (plu.getNegativo()) {
                valores.hacernegativos();
            }

            HotelDetaServiciosN reg = new HotelDetaServiciosN();
            reg.setObservacion("este es el servico...");
            // aqui se obtienen datos preparados
            reg.setCorrelativo(correlativo);
            reg.setId(0);
            reg.setCantidad(1);
            reg.setDescuento(0.0);
            reg.setHab(false);
            reg.setIdEncaReservacion(null);
            // Counts rows whose room id differs from the first row's; rows 12, 12, 12 give conteo
            // 1 and room 12, rows 12, 14 give conteo 2, and an empty table gives conteo 0.
            conteo = 0;
            numero = 0;
            table_habitaciones.getItems().forEach((hb) -> {
                if (conteo == 0) {
                    numero = hb.getIdNumHabitacion();
                    conteo++;
                } else {
                    if (numero != hb.getIdNumHabitacion()) {
                        conteo++;
                    }
                }
            });

            // The service is tied to the room only when all room rows share one room id; otherwise
            // idHabitacion is 0.
            if (conteo == 1) {
                reg.setIdHabitacion(numero);
            } else {
                System.out.println("hay mas de un numero de habitacion.");
                reg.setIdHabitacion(0);
            }
            reg.setIdServicio(plu.getId().shortValue());
            reg.setObservacion("");
            reg.setServicio(plu.getNombre());
            // Price and subtotal are the net value; the total is that price plus the summed taxes,
            // so net 80 with taxes 12 shows 92.
            reg.setSubtotal(utiliti.redondear_double_2_decimales_texto(valores.getNeto()));
            reg.setPrecio(utiliti.redondear_double_2_decimales(valores.getNeto()));
            reg.setTax1(utiliti.redondear_double_2_decimales(valores.getTax1()));
            reg.setTax2(utiliti.redondear_double_2_decimales(valores.getTax2()));
            reg.setTax3(utiliti.redondear_double_2_decimales(valores.getTax3()));
            reg.setTax4(utiliti.redondear_double_2_decimales(valores.getTax4()));
            reg.setTax5(utiliti.redondear_double_2_decimales(valores.getTax5()));
            reg.setTax6(utiliti.redondear_double_2_decimales(valores.getTax6()));
            reg.setTax7(utiliti.redondear_double_2_decimales(valores.getTax7()));
            reg.setTax8(utiliti.redondear_double_2_decimales(valores.getTax8()));
            reg.setTax9(utiliti.redondear_double_2_decimales(valores.getTax9()));
            reg.setTax10(utiliti.redondear_double_2_decimales(valores.getTax10()));
            reg.setTotal_impuestos(utiliti.redondear_double_2_decimales_texto(reg.getTax1() + reg.getTax2() + reg.getTax3()
                    + reg.getTax4() + reg.getTax5() + reg.getTax6() + reg.getTax7()
                    + reg.getTax8() + reg.getTax9() + reg.getTax10()));
            reg.setTotal(utiliti.redondear_double_2_decimales_texto(Double.valueOf(reg.getTotal_impuestos()) + reg.getPrecio()));
            tabla_servicios.getItems().add(reg);
            // Raises the counter so the next added row gets a different value.
            correlativo++;
            tabla_servicios.refresh();
        }
        // actualizar totales de impuestos
        actualizar_servicios();
    }

    @FXML
    private void btn_eliminarservcio(ActionEvent event) {
        // Only manually added services can be removed; room charges (isHab) are refused because
        // actualizar_servicios creates them from the room table.
        if (tabla_servicios.getSelectionModel().getSelectedItem() != null) {
            if (!tabla_servicios.getSelectionModel().getSelectedItem().isHab()) {
                tabla_servicios.getItems().remove(tabla_servicios.getSelectionModel().getSelectedItem());
                actualizar_servicios();
            } else {
                utiliti.MensajeErrorBackoffice("No es posible eliminar un servicio que ha sido ingresado para cobrar la estadia de una habitacion.");
            }
        }
    }

    @FXML
    private void btn_checkout(ActionEvent event) throws IOException {
        // Confirmation prompt; only an answer of "SI", ignoring case, marks check-out.
        String respuesta = utiliti.Pregunta_MensajeBackoffice("Esta seguro de hacer check out para esta reservacion \n"
                + txt_nombrescliente.getText().trim() + " ?");
        System.out.println("respuesta:" + respuesta);
        if (respuesta.equalsIgnoreCase("SI")) {
            // Marks check-out on the stored header and hides both check buttons.
            SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set check_out=1 where id='" + txt_id.getText() + "'");
            btn_checkion.setVisible(false);
            btn_checkout.setVisible(false);
        }
    }

    /**
     * Called by the main hotel window with the logged user; sets default dates of today and
     * tomorrow, the first available sales origin and the search-button icons.
     */
    void recibir_parametros(Hotel_principal principal, usuario usuario) throws SQLException {
        // opteniendo usuario...
        usuariol = usuario;

        try {
            Date d = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            // Formatting then parsing as yyyy-MM-dd drops the time of day, so d is local midnight
            // of today.
            String modifiedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            d = sdf.parse(modifiedDate);
            Instant instant = Instant.ofEpochMilli(d.getTime());
            LocalDate localDate = LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate();
            pck_entrada.setValue(localDate);
            // Adding one day to that midnight instant gives tomorrow as the default exit date.
            Instant nextDay = instant.plus(1, ChronoUnit.DAYS);
            localDate = LocalDateTime.ofInstant(nextDay, ZoneId.systemDefault()).toLocalDate();
            pck_salida.setValue(localDate);
        } catch (ParseException ex) {
            Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Default sales origin; the update path in btn_guardar saves ps_id_agencia instead of this
        // origin's id.
        origenVenta = SQL.get_primer_origen_venta_hotel_disponible();
        txt_origen_venta.setText(origenVenta.getNombre());

        btn_buscarorigen.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_buscarcliente.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_buscarcliente2.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));

    }

    @FXML
    private void btn_buscarorigen(ActionEvent event) {
    }

    /**
     * Hover handlers underline the clickable labels while the mouse is over them and remove the
     * underline when it leaves.
     */
    @FXML
    private void linea_quitar_cliente1(MouseEvent event) {

        lbl_nombrescliente1.setUnderline(false);
    }

    @FXML
    private void linea_cliente1(MouseEvent event) {
        lbl_nombrescliente1.setUnderline(true);
    }

    /**
     * Opens client maintenance as a modal window; show() returns at once instead of waiting for it
     * to close.
     */
    @FXML
    private void mantenimiento_clientes(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/mantenimiento_clientes.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void linea_quitar_cliente2(MouseEvent event) {
        lbl_nombrescliente11.setUnderline(false);
    }

    @FXML
    private void linea_cliente2(MouseEvent event) {
        lbl_nombrescliente11.setUnderline(true);
    }

    @FXML
    private void linea_quitar_servicios(MouseEvent event) {
        lbl_nombrescliente111.setUnderline(false);
    }

    @FXML
    private void linea_servicios(MouseEvent event) {
        lbl_nombrescliente111.setUnderline(true);
    }

    /**
     * Opens the service maintenance screen in a separate always-on-top window.
     */
    @FXML
    private void mantenimiento_servicios(MouseEvent event) {
        Parent root = null;
        try {
            root = FXMLLoader.load(this.getClass().getResource("/FXML/hotel_crear_servicios.fxml"));
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.setTitle("::.");
        stage2.show();
        stage2.setMaximized(false);
    }

    @FXML
    private void btn_agregaracompanate(ActionEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/hotel_crear_reservacion_add_acompanante.fxml").openStream());
        hotel_crear_reservacion_add_acompanante controlador = loader.getController();
        controlador.recibecontrolador(this);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setAlwaysOnTop(true);
        // Focus goes to the document number field only once the window is shown, when the field
        // can take focus.
        stage2.setOnShown(e -> {
            controlador.dar_enfoque_numdoc();
        });
        stage2.show();
    }

    @FXML
    private void btn_eliminaracompanante(ActionEvent event) {
        // Removes the selected companion; nothing happens when no row is selected.
        if (tabla_acompanantes.getSelectionModel().getSelectedItem() != null) {
            tabla_acompanantes.getItems().remove(tabla_acompanantes.getSelectionModel().getSelectedItem());
            tabla_acompanantes.refresh();
        }
    }

    /**
     * Appends one companion by copying the current rows into DatosAcompanantes, adding the new one
     * and replacing the table items; two existing rows plus this one leave three rows.
     */
    public void recibe_acompanante(String documento, String numdoc, String nombre) {
        HotelDetaAcompanantes reg = new HotelDetaAcompanantes();
        reg.setDocumento(documento);
        reg.setNumDoc(numdoc);
        reg.setNombre(nombre);
        DatosAcompanantes.clear();
        DatosAcompanantes.addAll(tabla_acompanantes.getItems());
        DatosAcompanantes.add(reg);
        tabla_acompanantes.getItems().clear();
        tabla_acompanantes.getItems().addAll(DatosAcompanantes);

    }

    /**
     * Receives the room-days picked in the add-room dialog and their rate, appends one row per
     * room-day and then rebuilds charges and totals.
     */
    void recibir_habitaciones(ObservableList<tablaDetalleHabitacion> habitacionesSeleccionadas, HotelTarifas tarifa) {
        // recibiendo la tarifa
        this.tarifa = tarifa;

        // obtener el mayor valor de los grupos
        grupo = 0;
        // Finds the highest group in the table; with groups 1 and 2 present, all rows of this
        // batch get group 3.
        table_habitaciones.getItems().forEach((reg) -> {
            if (reg.getGrupo() > grupo) {
                grupo = reg.getGrupo();
            }
        });
        habitacionesSeleccionadas.forEach((reg) -> {
            // Dates are locked once any room is added so the nights stay consistent with the
            // chosen stay.
            pck_salida.setDisable(true);
            pck_entrada.setDisable(true);
            HotelDetaHabitacionest registro = new HotelDetaHabitacionest();
            registro.setGrupo(grupo + 1);
            // Catalog lookup for building, level and type data; a room id not in the catalog
            // returns an empty Habitaciones.
            Habitaciones habitacion = buscar_habitacion(reg.getIdhabitacion());
            registro.setEdificio(habitacion.getHabitacionesNivelId().getEdificioId().getNombre());
            registro.setFecha(reg.getDia());
            registro.setIdEdificio(habitacion.getHabitacionesNivelId().getEdificioId().getId());
            // Empty placeholder header; the real header id is supplied by idg when saving.
            registro.setIdEncaReservacion(new HotelEncaReservaciones());
            registro.setIdNivel(habitacion.getHabitacionesNivelId().getId());
            registro.setIdNumHabitacion(reg.getIdhabitacion());
            registro.setIdTarifa(tarifa.getId());
            registro.setIdTipoHabitacion(habitacion.getHabitacionesTipoId().getId());
            registro.setNivel(habitacion.getHabitacionesNivelId().getNombre());
            // Non-numeric room numbers are stored as 0; "101" becomes 101 while "A1" becomes 0.
            int numero = 0;
            if ((!habitacion.getNumero().isEmpty() && SQL.isNumeric(habitacion.getNumero()))) {
                numero = Integer.valueOf(habitacion.getNumero());
            }
            registro.setNumHabitacion(numero);
            registro.setObservacion("");
            // obtener el idservicio de la habitacion
            registro.setIdservicio(tarifa.getIdServicio());
            //obtener nombre plu por medio del id
            if (registro.getIdservicio() > 0) {
                try {
                    Plus plu = SQL.get_plu(registro.getIdservicio());
                    registro.setServicio(plu.getNombre());
                    registro.setOpenprice(plu.getSolicitaPrecio());
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }

            registro.setTarifa(tarifa.getNombre());
            registro.setTipoHabitacion(habitacion.getHabitacionesTipoId().getNombre());
            // Display date follows the configured date format.
            registro.setFechastring(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(reg.getDia()));
            // insertar datos en la tabla habitaciones
            table_habitaciones.getItems().add(registro);
        });
        // Refresh shows the new rows; actualizar_servicios then adds their charges.
        table_habitaciones.refresh();
        // ahora actualizar totales
        actualizar_servicios();
    }

    /**
     * Linear scan of the room catalog; when several entries share the id the last one wins, and
     * when none matches a new empty object is returned.
     */
    private Habitaciones buscar_habitacion(int idhabitacion) {
        habitacion = new Habitaciones();
        Habitaciones.forEach((h) -> {
            if (h.getId().intValue() == idhabitacion) {
                habitacion = h;
            }
        });
        return habitacion;
    }

    /**
     * Reports whether any room row already uses the given room id; the flag is a field because the
     * lambda cannot assign a local.
     */
    boolean esta_habitacion(Integer id) {
        temp_boolean = false;
        if (table_habitaciones.getItems().size() > 0) {
            table_habitaciones.getItems().forEach((re) -> {
                if (re.getIdNumHabitacion() == id.intValue()) {
                    temp_boolean = true;
                }
            });
        }
        return temp_boolean;
    }

    /**
     * Rebuilds tabla_servicios: unsaved room charges are set aside, stored and manual services are
     * kept, each unsaved room-night gets a reused or new charge, the kept services are re-added
     * after them, and the totals table is rebuilt from scratch.
     */
    private void actualizar_servicios() {
        DatosServicios.clear();
        ArrayList<HotelDetaServiciosN> previos = new ArrayList<>();

        // conservar los servicios que no son cobros de habitacion nuevos
        tabla_servicios.getItems().forEach((ser) -> {
            // A null id is normalized to 0 so unsaved rows can be compared with 0 below.
            if (ser.getId() == null) {
                ser.setId(0);
            }
            // Unsaved room charges go to previos to be reused; manual services and rows loaded
            // from the database stay in DatosServicios unchanged.
            if (ser.isHab() && ser.getId() == 0) {
                System.out.println("preparando para borrar..." + ser.getServicio() + "  " + ser.getObservacion());
                previos.add(ser);
            } else {
                DatosServicios.add(ser);
                System.out.println("+++++ " + ser.getServicio() + " no debe ser borrado.....");
            }
        });
        // ya verificados se borran
        
        tabla_servicios.getItems().clear();
        if (tabla_servicios.getItems().size() > 0) {
            // ahora bamos a remover... del que llego desde el padre..
            if (DatosServicios.size() > 0) {
                tabla_servicios.getItems().removeAll(DatosServicios);
            }
        }
        // Only room rows with id 0, which are not yet stored, get a charge here; stored rows
        // already have charges loaded from the database.
        table_habitaciones.getItems().forEach((reg) -> {
            if (reg.getId() == null) {
                reg.setId(0);
            }
            // buscar la habitacion en los servicios./
            if (reg.getId() == 0) {
                // reutilizar el cobro ya existente de esta habitacion (precio y nota)
                HotelDetaServiciosN previo = null;
                // Reuses the first set-aside charge for the same room and removes it from previos,
                // so each night of that room claims its own; three nights with three earlier
                // charges reuse all three and keep edited prices and notes.
                for (HotelDetaServiciosN p : previos) {
                    if (p.getIdHabitacion() == reg.getIdNumHabitacion()) {
                        previo = p;
                        break;
                    }
                }
                if (previo != null) {
                    previos.remove(previo);
                    tabla_servicios.getItems().add(previo);
                    // Returning from the lambda skips to the next room row without building a new
                    // charge.
                    return;
                }
                // buscar el costo del tarifario para este servicio.
                HotelTarifas tarif = SQL.get_tarifa(String.valueOf(reg.getIdTarifa()));
                HotelDetaServiciosN registro = new HotelDetaServiciosN();
                // aqui se obtienen datos preparados
                registro.setCorrelativo(correlativo);
                registro.setHab(true);

                // Room charges are built with no discount.
                Double total_descuentos = 0.0;
                Double incremento_finde = 0.0;
                // Weekend surcharge applies when the rate has one and the night falls on a day
                // where Date.getDay returns 5, 6 or 0 (Friday, Saturday, Sunday); price 100 with
                // 10 percent becomes 110.
                Double inc_finde = Double.valueOf(tarif.getSupFinSemana());
                if (inc_finde > 0) {
                    // calcular incremento segun el costo de la tarifa
                    if (reg.getFecha().getDay() == 5) {
                        // es viernes
                        incremento_finde = incrementar_precio(Double.valueOf(tarif.getPrecio()), inc_finde, tarif.getSupTipoFinSemana());
                    }
                    if (reg.getFecha().getDay() == 6) {
                        // es sabado
                        incremento_finde = incrementar_precio(Double.valueOf(tarif.getPrecio()), inc_finde, tarif.getSupTipoFinSemana());
                    }
                    if (reg.getFecha().getDay() == 0) {
                        // es domingo
                        incremento_finde = incrementar_precio(Double.valueOf(tarif.getPrecio()), inc_finde, tarif.getSupTipoFinSemana());
                    }
                }
                Double precio = Double.valueOf(tarif.getPrecio()) + incremento_finde;

                // Open-price flag is copied from the room row so the double-click handler allows a
                // price change on this charge.
                registro.setOpenprice(reg.isOpenprice());

                // For rates not priced per room, an empty or non-numeric adult count is set to 1
                // before the charge is built.
                if (!tarif.getPrecioXHabitacion()) {
                    if (txt_adultos.getText().isEmpty()) {
                        txt_adultos.setText("1");
                    }
                    if (!SQL.isNumeric(txt_adultos.getText())) {
                        txt_adultos.setText("1");
                    }
                }

                //***** PRIMERO SE OBTIENE EL OBJETO PLU
                int idplu = tarif.getIdServicio();
                Plus plu = null;
                SubcategoriaPlu subcat = null;
                // Product and subcategory supply the charge name and the tax subcategory; a lookup
                // failure is only printed.
                try {
                    plu = SQL.get_plu(idplu);
                    subcat = SQL.get_subcategoriaplu(String.valueOf(plu.getSubcategoriaPluId()));
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }

                //***** EJECUTA LA BUSQUEDA DE IMPUESTOS EN LA TABLA PARA CALCULAR LOS VALORES ****
                repuestaImpuestos valores = new repuestaImpuestos();
                try {
                    // Calculates net and taxes for the night's price; on SQLException the empty
                    // repuestaImpuestos created above is kept.
                    valores = impuestost.FuncionCalculaImpuesto(precio, total_descuentos, impuestost, subcat);
                } catch (SQLException ex) {
                    Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
                }

                //***** INGRESA LOS DATOS EN LA TABLA
                registro.setCantidad(1);
                registro.setServicio(plu.getNombre());
                // ordenar valores de impuestos

                pneto = valores.getNeto();
                tax1 = valores.getTax1();
                tax2 = valores.getTax2();
                tax3 = valores.getTax3();
                tax4 = valores.getTax4();
                tax5 = valores.getTax5();
                tax6 = valores.getTax6();
                tax7 = valores.getTax7();
                tax8 = valores.getTax8();
                tax9 = valores.getTax9();
                tax10 = valores.getTax10();

                // aqui esta el item de la habitacion
                registro.setIdServicio(tarif.getIdServicio());
                registro.setObservacion("");
                // Price and subtotal are the net rounded to two decimals; the ten tax values are
                // stored without rounding.
                registro.setPrecio(utiliti.redondear_double_2_decimales(pneto));
                registro.setSubtotal(utiliti.redondear_double_2_decimales_texto(pneto));
                registro.setDescuento(utiliti.redondear_double_2_decimales(total_descuentos));
                registro.setTax1(tax1);
                registro.setTax2(tax2);
                registro.setTax3(tax3);
                registro.setTax4(tax4);
                registro.setTax5(tax5);
                registro.setTax6(tax6);
                registro.setTax7(tax7);
                registro.setTax8(tax8);
                registro.setTax9(tax9);
                registro.setTax10(tax10);
                registro.setTotal_impuestos(utiliti.redondear_double_2_decimales_texto(tax1 + tax2 + tax3
                        + tax4 + tax5 + tax6
                        + tax7 + tax8 + tax9 + tax10));
                // total del servicio
                Double totalg = pneto;
                // Charge total is net plus all ten taxes, rounded to two decimals when stored.
                totalg = totalg + (tax1 + tax2 + tax3
                        + tax4 + tax5 + tax6
                        + tax7 + tax8 + tax9
                        + tax10);
                registro.setTotal(utiliti.redondear_double_2_decimales_texto(totalg));
                // Ties the charge to the room id, the key used for reuse above and for the
                // per-room totals in the reports.
                registro.setIdHabitacion(reg.getIdNumHabitacion());

                tabla_servicios.getItems().add(registro);
                tabla_servicios.refresh();
                correlativo++;
            }

        });
        // Kept services go back in after the room charges, so room charges are listed first.
        tabla_servicios.getItems().addAll(DatosServicios);
        // ahora se crean los totales...
        tabla_totales.getItems().clear();
        // All accumulators are zeroed so the sums reflect only the rows now in the table.
        subTotal = 0;
        Total = 0;
        descuento = 0;

        tax1 = 0.0;
        tax2 = 0.0;
        tax3 = 0.0;
        tax4 = 0.0;
        tax5 = 0.0;
        tax6 = 0.0;
        tax7 = 0.0;
        tax8 = 0.0;
        tax9 = 0.0;
        tax10 = 0.0;
        
        // Subtotal adds price times quantity while taxes and discounts are added as stored per
        // row.
        tabla_servicios.getItems().forEach((reg) -> {
            subTotal += reg.getPrecio() * reg.getCantidad();
            descuento += reg.getDescuento();
            tax1 += reg.getTax1();
            tax2 += reg.getTax2();
            tax3 += reg.getTax3();
            tax4 += reg.getTax4();
            tax5 += reg.getTax5();
            tax6 += reg.getTax6();
            tax7 += reg.getTax7();
            tax8 += reg.getTax8();
            tax9 += reg.getTax9();
            tax10 += reg.getTax10();
        });

        subTotal = utiliti.redondear_double_2_decimales(subTotal);

        Idnombre regs = new Idnombre();
        regs.setId("1");
        regs.setNombre("Subtotal");
        regs.setTipo(utiliti.redondear_double_2_decimales_texto(subTotal));
        tabla_totales.getItems().add(regs);

        descuento = utiliti.redondear_double_2_decimales(descuento);
        Idnombre regd = new Idnombre();
        regd.setId("2");
        regd.setNombre("Descuento");
        regd.setTipo(utiliti.redondear_double_2_decimales_texto(descuento));
        tabla_totales.getItems().add(regd);

        // A tax row is added only for positive sums, named from impuestos at the same index.
        if (tax1 > 0) {
            Idnombre regi = new Idnombre();
            regi.setId("3");
            regi.setNombre(impuestos.get(1));
            regi.setTipo(utiliti.redondear_double_2_decimales_texto(tax1));
            tabla_totales.getItems().add(regi);
        }
        if (tax2 > 0) {
            Idnombre regi2 = new Idnombre();
            regi2.setId("3");
            regi2.setNombre(impuestos.get(2));
            regi2.setTipo(utiliti.redondear_double_2_decimales_texto(tax2));
            tabla_totales.getItems().add(regi2);
        }
        if (tax3 > 0) {
            Idnombre regi3 = new Idnombre();
            regi3.setId("3");
            regi3.setNombre(impuestos.get(3));
            regi3.setTipo(utiliti.redondear_double_2_decimales_texto(tax3));
            tabla_totales.getItems().add(regi3);
        }
        if (tax4 > 0) {
            Idnombre regi4 = new Idnombre();
            regi4.setId("4");
            regi4.setNombre(impuestos.get(4));
            regi4.setTipo(utiliti.redondear_double_2_decimales_texto(tax4));
            tabla_totales.getItems().add(regi4);
        }
        if (tax5 > 0) {
            Idnombre regi5 = new Idnombre();
            regi5.setId("5");
            regi5.setNombre(impuestos.get(5));
            regi5.setTipo(utiliti.redondear_double_2_decimales_texto(tax5));
            tabla_totales.getItems().add(regi5);
        }
        if (tax6 > 0) {
            Idnombre regi6 = new Idnombre();
            regi6.setId("6");
            regi6.setNombre(impuestos.get(6));
            regi6.setTipo(utiliti.redondear_double_2_decimales_texto(tax6));
            tabla_totales.getItems().add(regi6);
        }
        if (tax7 > 0) {
            Idnombre regi7 = new Idnombre();
            regi7.setId("7");
            regi7.setNombre(impuestos.get(7));
            regi7.setTipo(utiliti.redondear_double_2_decimales_texto(tax7));
            tabla_totales.getItems().add(regi7);
        }
        if (tax8 > 0) {
            Idnombre regi8 = new Idnombre();
            regi8.setId("8");
            regi8.setNombre(impuestos.get(8));
            regi8.setTipo(utiliti.redondear_double_2_decimales_texto(tax8));
            tabla_totales.getItems().add(regi8);
        }
        if (tax9 > 0) {
            Idnombre regi9 = new Idnombre();
            regi9.setId("9");
            regi9.setNombre(impuestos.get(9));
            regi9.setTipo(utiliti.redondear_double_2_decimales_texto(tax9));
            tabla_totales.getItems().add(regi9);
        }
        if (tax10 > 0) {
            Idnombre regi10 = new Idnombre();
            regi10.setId("10");
            regi10.setNombre(impuestos.get(10));
            regi10.setTipo(utiliti.redondear_double_2_decimales_texto(tax10));
            tabla_totales.getItems().add(regi10);
        }

        subTotal = utiliti.redondear_double_2_decimales(subTotal);

        Idnombre regt = new Idnombre();
        regt.setId("2");
        regt.setNombre("Total");
        // Total is subtotal minus discount plus all ten tax sums.
        double total = subTotal - descuento
                + tax1 + tax2 + tax3 + tax4 + tax5
                + tax6 + tax7 + tax8 + tax9 + tax10;
        regt.setTipo(utiliti.redondear_double_2_decimales_texto(total));
        tabla_totales.getItems().add(regt);

        // With a payment method chosen, adds a row for the total minus the advance value, which
        // Double.valueOf must be able to parse.
        if (!txt_anticipo.getText().isEmpty()) {
            subTotal = utiliti.redondear_double_2_decimales(subTotal);
            Idnombre regt2 = new Idnombre();
            regt2.setId("2");
            regt2.setNombre("Total - Anticipo");
            total = subTotal - descuento
                    + tax1 + tax2 + tax3 + tax4 + tax5
                    + tax6 + tax7 + tax8 + tax9 + tax10
                    - Double.valueOf(txt_valor_anticipo.getText());
            regt2.setTipo(utiliti.redondear_double_2_decimales_texto(total));
            tabla_totales.getItems().add(regt2);
        }

    }

    /**
     * Returns only the surcharge, not the new price: percentage mode gives price times rate over
     * 100 (100 at 15 gives 15), and fixed mode returns the rate itself.
     */
    private double incrementar_precio(double precio, Double inc_finde, boolean porcentual) {
        double incremento = 0.0;
        if (porcentual) {
            incremento = (precio * inc_finde) / 100;
        } else {
            incremento = inc_finde;
        }
        return incremento;
    }

    /**
     * Resets the form for a new reservation: unlocks and resets the dates, reloads the default
     * origin, and clears the four tables, the id and both client fields.
     */
    @FXML
    private void btn_nuevo(ActionEvent event) throws SQLException {
        //**** habilitar fechas editables para nueva reservacion

        pck_salida.setDisable(false);
        pck_entrada.setDisable(false);

        try {
            Date d = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            // Same midnight-of-today computation as recibir_parametros, with tomorrow as the exit
            // date.
            String modifiedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            d = sdf.parse(modifiedDate);
            Instant instant = Instant.ofEpochMilli(d.getTime());
            LocalDate localDate = LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate();
            pck_entrada.setValue(localDate);
            Instant nextDay = instant.plus(1, ChronoUnit.DAYS);
            localDate = LocalDateTime.ofInstant(nextDay, ZoneId.systemDefault()).toLocalDate();
            pck_salida.setValue(localDate);
        } catch (ParseException ex) {
            Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
        }

        origenVenta = SQL.get_primer_origen_venta_hotel_disponible();
        txt_origen_venta.setText(origenVenta.getNombre());

        btn_buscarorigen.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_buscarcliente.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_buscarcliente2.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));

        // Clearing tabla_totales leaves it empty until the next recalculation fills it again.
        tabla_acompanantes.getItems().clear();
        tabla_servicios.getItems().clear();
        table_habitaciones.getItems().clear();
        tabla_totales.getItems().clear();
        txt_id.setText("");
        txt_cliente_id.setText("");
        txt_cliente_id2.setText("");
        txt_nombrescliente.setText("");
        txt_nombrescliente2.setText("");

    }


    /**
     * Adds one calendar day with Calendar, keeping the time of day; the last day of a month rolls
     * over to the first day of the next.
     */
    private Date FECHAS_SUMAR_UN_DIA(Date dt) {
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        c.add(Calendar.DATE, 1);
        return c.getTime();
    }

    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException, ParseException {

        // Exit and entry dates are captured first because insertar_detalles compares each night
        // with fSalida.
        fSalida = FECHAS.toDate(pck_salida);
        fEntrada = FECHAS.toDate(pck_entrada);

        // Clears any earlier abort so this save starts fresh.
        detener = false;
        // corregir valores de los textos de imfo
        if (!SQL.isNumeric(txt_adultos.getText())) {
            txt_adultos.setText("1");
        } else {
            if (txt_adultos.getText().equalsIgnoreCase("0") || txt_adultos.getText().equalsIgnoreCase("00") || txt_adultos.getText().equalsIgnoreCase("000") || txt_adultos.getText().equalsIgnoreCase("0000")) {
                txt_adultos.setText("1");
            }
        }

        // A non-numeric children count becomes 0; zero spellings are normalized to "0".
        if (!SQL.isNumeric(txt_ninos.getText())) {
            txt_ninos.setText("0");
        } else {
            if (txt_ninos.getText().equalsIgnoreCase("0") || txt_ninos.getText().equalsIgnoreCase("00") || txt_ninos.getText().equalsIgnoreCase("000") || txt_ninos.getText().equalsIgnoreCase("0000")) {
                txt_ninos.setText("0");
            }
        }

        // Same normalization for the retired-guest count.
        if (!SQL.isNumeric(txt_jubilados.getText())) {
            txt_jubilados.setText("0");
        } else {
            if (txt_jubilados.getText().equalsIgnoreCase("0") || txt_jubilados.getText().equalsIgnoreCase("00") || txt_jubilados.getText().equalsIgnoreCase("000") || txt_jubilados.getText().equalsIgnoreCase("0000")) {
                txt_jubilados.setText("0");
            }
        }

        // comprobar que existan habitaciones.
        if (table_habitaciones.getItems().size() == 0) {
            utiliti.MensajeErrorBackoffice("Debe agregar habitaciones.");
            detener = true;
            return;
        }

        // When a payment method is chosen, its advance value must be present and not "0".
        if (!txt_anticipo.getText().isEmpty()) {
            if (txt_valor_anticipo.getText().isEmpty() || txt_valor_anticipo.getText().equalsIgnoreCase("0")) {
                utiliti.MensajeErrorBackoffice("Ingrese valor de anticipo.");
                txt_valor_anticipo.requestFocus();
                detener = true;
                return;
            }

        }

        // And it must be numeric.
        if (!txt_anticipo.getText().isEmpty()) {
            if (!SQL.isNumeric(txt_valor_anticipo.getText())) {
                if (!SQL.isNumeric(txt_valor_anticipo.getText())) {
                    utiliti.MensajeErrorBackoffice("Ingrese valor de anticipo valido");
                    txt_valor_anticipo.requestFocus();
                    detener = true;
                    return;
                }

            }
        }

        // cliente 1
        if (txt_cliente_id.getText().isEmpty() && !detener) {
            utiliti.MensajeErrorBackoffice("Debe seleccionar cliente.");
            return;
        }
        // cliente 2
        if (txt_cliente_id2.getText().isEmpty() && !detener) {
            utiliti.MensajeErrorBackoffice("Debe seleccionar cliente.");
            return;
        }

        if (!detener) {
            // Rate id and name come from the tarifa field, set by recibir_habitaciones or
            // cargar_reservacion, which must be non-null here.
            String id_tarifa = "";
            String tarifa = "";
            if (tarifa != null) {
                id_tarifa = String.valueOf(this.tarifa.getId());
                tarifa = this.tarifa.getNombre().trim();
            } else {
                utiliti.MensajeErrorBackoffice("No se ha encontrado tarifa....");
            }

            String check_in = "0";
            String check_out = "0";
            // Stay dates are converted to the database date format.
            String fecha_check_in = FECHAS.convierte_a_fecha_mysql(pck_entrada);
            String fecha_check_out = FECHAS.convierte_a_fecha_mysql(pck_salida);

            String adultos = txt_adultos.getText().trim();
            String ninos = txt_ninos.getText().trim().trim();
            String juvilados = txt_jubilados.getText().trim();
            String fecha_creacion_registro = FECHAS.FechaHoraActual();
            String estado_de_reserva = "";
            String observacion = txt_observacion_reserva.getText().trim();
            String cliente_cancelo_reserva = "0";
            String borrada = "0";
            String id_usuario_cancelo = "0";
            String motivo_cliente_cancelo = "";
            String id_usuario_borro = "0";
            String id_enca__vd = "0";
            String id_hist_vd = "0";
            String num_factura = "";
            String tipo_doc = "";
            // Room charges during the stay are allowed when the checkbox is ticked.
            String permitir_cargo_a_habitacion = "0";
            if (chk_permitircargohabitacionduranteestadia.isSelected()) {
                permitir_cargo_a_habitacion = "1";
            }

            String id_usuariocreo = String.valueOf(usuariol.getId());
            String localizador = txt_localizador.getText().trim();
            // New records take agency id "1" and the origin text as agency name.
            String idagencia = "1";
            String agencia = txt_origen_venta.getText().trim();
            String numtransaccion_api = "";
            String web = "0";
            String cliente_id = txt_cliente_id.getText().trim();
            String cliente = txt_nombrescliente.getText().trim();
            String cliente_facturacion_id = txt_cliente_id2.getText().trim();
            String cliente_facturacion = txt_nombrescliente2.getText().trim();

            String num_reservacion = txt_numreservacion.getText().trim();
            String usuariocreo = usuariol.getName();
            // One history connection serves every statement of this save and is closed at the end.
            con = new conexion_hist();

            // A non-empty id other than "0" means an existing reservation, which is updated and
            // has its details rewritten.
            if (!txt_id.getText().isEmpty() && !txt_id.getText().equalsIgnoreCase("0")) {
                System.out.println("actualizando el registro....");
                // State flags are written as literals from the values loaded by
                // cargar_reservacion; every other value is bound to a placeholder.
                String sql = "update silverpos_hist.hotel_enca_reservaciones set fecha_check_in=?,";
                sql = sql + "fecha_check_out=?,";
                sql = sql + "id_tarifa=?,";
                sql = sql + "tarifa=?,";
                if (pb_check_in) {
                    sql = sql + "check_in=1,";
                } else {
                    sql = sql + "check_in=0,";
                }
                if (pb_check_out) {
                    sql = sql + "check_out=1,";
                } else {
                    sql = sql + "check_out=0,";
                }
                if (pb_limpia) {
                    sql = sql + "limpia=1,";
                } else {
                    sql = sql + "limpia=0,";
                }
                sql = sql + "adultos=?,";
                sql = sql + "ninos=?,";
                sql = sql + "juvilados=?,";
                sql = sql + "observacion=?,";
                sql = sql + "adultos=?,";
                if (chk_permitircargohabitacionduranteestadia.isSelected()) {
                    sql = sql + "permitir_cargo_a_habitacion=1,";
                } else {
                    sql = sql + "permitir_cargo_a_habitacion=0,";
                }
                sql = sql + "localizador=?,";
                sql = sql + "idagencia=?,";
                sql = sql + "agencia=?,";
                sql = sql + "cliente_id=?,";
                sql = sql + "cliente=?,";
                sql = sql + "cliente_facturacion_id=?,";
                sql = sql + "cliente_facturacion=?,";
                sql = sql + "observacion=?,";
                sql = sql + "num_reservacion=?";

                sql = sql + " where id=?";
                // The 19 values must follow the placeholders in order, ending with the id for the
                // where clause; the four delete statements below then empty the companion, room,
                // service and advance details of this reservation.
                ejecutarHIST(con.getConnection(), sql, fecha_check_in, fecha_check_out,
                        String.valueOf(this.tarifa.getId()), this.tarifa.getNombre(),
                        adultos, ninos, juvilados, observacion, adultos,
                        localizador, ps_id_agencia, agencia, cliente_id, cliente,
                        cliente_facturacion_id, cliente_facturacion,
                        txt_observacion_reserva.getText().trim(), num_reservacion, txt_id.getText());
                // ahora vamos a borrar los detalles par luego insertalos
                // borrar acompanantes
                ejecutarHIST(con.getConnection(), "delete from silverpos_hist.hotel_deta_acompanantes where id_enca=?", txt_id.getText());
                // borrar detalle habitaciones
                ejecutarHIST(con.getConnection(), "delete from silverpos_hist.hotel_deta_habitaciones where id_enca_reservacion=?", txt_id.getText());
                // baorrar detalle servicios
                ejecutarHIST(con.getConnection(), "delete from silverpos_hist.hotel_deta_servicios where id_enca_reservacion=?", txt_id.getText());
                // borrar detalle anticipos
                ejecutarHIST(con.getConnection(), "delete from silverpos_hist.hotel_deta_anticipos where id_enca=?", txt_id.getText());

                // With the old details gone, the current tables and the advance are inserted
                // again, so the stored details mirror the screen.
                idg = txt_id.getText();
                // insertar detalles
                insertar_detalles(con, idg);
                // insertar anticipos
                insertar_anticipo(con, idg);

                // detener is true if any statement of this save failed, since ejecutarHIST sets it
                // and skips the later ones.
                if (detener) {
                    utiliti.MensajeErrorBackoffice("No fue posible guardar la reservacion.");
                } else {
                    utiliti.MensajeBackoffice("Registro almacenado con existo.");
                }
            } else {
                // A missing or "0" reservation number is fetched from SQL.get_num_reservacion on
                // this connection before the insert.
                if (num_reservacion.isEmpty() || txt_numreservacion.getText().equalsIgnoreCase("0")) {
                    num_reservacion = SQL.get_num_reservacion(con.getConnection());
                    System.out.println("num_reservacion: " + num_reservacion);
                }
                // Constant flags are inlined as literals and the 28 other values are bound in the
                // order of the column list.
                String sql = "insert into silverpos_hist.hotel_enca_reservaciones "
                        + "(fecha_check_in,fecha_check_out,id_tarifa,tarifa,check_in,check_out,adultos,ninos,"
                        + "juvilados,fecha_creacion_registro,estado_de_reserva,observacion,cliente_cancelo_reserva,borrada,"
                        + "id_usuario_cancelo,motivo_cliente_cancelo,id_usuario_borro,id_enca__vd,id_hist_vd,num_factura,tipo_doc,"
                        + "permitir_cargo_a_habitacion,id_usuariocreo,localizador,idagencia,agencia,numtransaccion_api,web,"
                        + "cliente_id,cliente,cliente_facturacion_id,cliente_facturacion,usuariocreo,num_reservacion) values";
                sql = sql + " (?,?,?,?,";
                sql = sql + check_in + ",";
                sql = sql + check_out + ",";
                sql = sql + "?,?,?,?,?,?,";
                sql = sql + cliente_cancelo_reserva + ",";
                sql = sql + borrada + ",";
                sql = sql + "?,?,?,?,?,?,?,";
                sql = sql + permitir_cargo_a_habitacion + ",";
                sql = sql + "?,?,?,?,?,";
                sql = sql + web + ",";
                sql = sql + "?,?,?,?,?,?)";
                ejecutarHIST(con.getConnection(), sql, fecha_check_in, fecha_check_out, id_tarifa, tarifa,
                        adultos, ninos, juvilados, fecha_creacion_registro, estado_de_reserva, observacion,
                        id_usuario_cancelo, motivo_cliente_cancelo, id_usuario_borro, id_enca__vd, id_hist_vd,
                        num_factura, tipo_doc,
                        id_usuariocreo, localizador, idagencia, agencia, numtransaccion_api,
                        cliente_id, cliente, cliente_facturacion_id, cliente_facturacion, usuariocreo, num_reservacion);
                // rescatar ultimo id insertado de esta misma tabla
                idg = SQL.get_id_encareservacion(id_usuariocreo, con.getConnection());
                // ahora voy a insertar los detalles...
                insertar_detalles(con, idg);
                // The advance is inserted only when a payment method is chosen; insertar_anticipo
                // also checks its id field.
                if (!txt_anticipo.getText().isEmpty()) {
                    insertar_anticipo(con, idg);
                }
                if (detener) {
                    utiliti.MensajeErrorBackoffice("No fue posible guardar la reservacion.");
                } else {
                    utiliti.MensajeBackoffice("Registro almacenado con existo.");
                }
                // After a new insert the window closes; the update path leaves it open.
                cerrar();
            }
            // Closes the history connection opened for this save.
            con.desconectar();
        }
    }

    @FXML
    private void btn_imprimir(ActionEvent event) throws JRException, SQLException {
        // solo se imprime una reserva ya guardada
        if (txt_id.getText().trim().isEmpty()) {
            utiliti.MensajeErrorBackoffice("Primero debe guardar la reserva para poder imprimirla.");
        } else {
            if (txt_id.getText().equalsIgnoreCase("0")) {
                utiliti.MensajeErrorBackoffice("Primero debe guardar la reserva para poder imprimirla.");
            } else {

                // elaborar un consolidado.
                Hconsolidadas.clear();
                // Nothing is printed when there are no service rows.
                if (tabla_servicios.getItems().size() > 0) {

                    List listadetalle = new ArrayList<>();

                    table_habitaciones.getItems().forEach((reg) -> {
                        temp_boolean = false;
                        Hconsolidadas.forEach((hc) -> {
                            if (hc.getIdNumHabitacion() == reg.getIdNumHabitacion()) {
                                temp_boolean = true;
                                hc.setId(hc.getId() + 1);
                            }
                        });
                        if (!temp_boolean) {
                            HotelDetaHabitacionest nh = new HotelDetaHabitacionest();
                            nh.setDiaCheckout(reg.getDiaCheckout());
                            nh.setEdificio(reg.getEdificio());
                            nh.setFecha(reg.getFecha());
                            nh.setFechastring(reg.getFechastring());
                            nh.setGrupo(reg.getGrupo());
                            nh.setId(1);
                            nh.setIdEdificio(reg.getIdEdificio());
                            nh.setIdEncaReservacion(reg.getIdEncaReservacion());
                            nh.setIdNivel(reg.getIdNivel());
                            nh.setIdNumHabitacion(reg.getIdNumHabitacion());
                            nh.setIdTarifa(reg.getIdTarifa());
                            nh.setIdTipoHabitacion(reg.getIdTipoHabitacion());
                            nh.setIdservicio(reg.getIdservicio());
                            nh.setNivel(reg.getNivel());
                            nh.setNumHabitacion(reg.getNumHabitacion());
                            nh.setObservacion(reg.getObservacion());
                            nh.setServicio(reg.getServicio());
                            nh.setTarifa(reg.getTarifa());
                            nh.setTipoHabitacion(reg.getTipoHabitacion());
                            Hconsolidadas.add(nh);
                        }
                    });

                    Hconsolidadas.forEach((reg) -> {
                        reservacionesrep r = new reservacionesrep();
                        r.setFecha(reg.getId().toString());
                        r.setNota(reg.getObservacion());
                        r.setNumero(String.valueOf(reg.getNumHabitacion()));
                        r.setServicio(reg.getServicio());
                        r.setTarifa(reg.getTarifa());
                        r.setTipo(reg.getTipoHabitacion());
                        // Each room's report total is the sum of its room charges' totals.
                        total = 0.0;
                        tabla_servicios.getItems().forEach(s -> {
                            if (s.getIdHabitacion() == reg.getIdNumHabitacion() && s.isHab()) {
                                total += Double.valueOf(s.getTotal());
                            }
                        });
                        total = utiliti.redondear_double_2_decimales(total);
                        r.setTotal(utiliti.redondear_double_2_decimales_texto(total));
                        listadetalle.add(r);
                    });

                    // Grand total covers every service row; non-room services are also listed as
                    // separate report lines without room data.
                    total = 0.0;
                    tabla_servicios.getItems().forEach(sr -> {
                        total += Double.valueOf(sr.getTotal());
                        if (!sr.isHab()) {

                            reservacionesrep r = new reservacionesrep();
                            r.setFecha("");
                            r.setNota(sr.getObservacion());
                            r.setNumero("");
                            r.setServicio(sr.getServicio());
                            r.setTarifa("");
                            r.setTipo("");
                            r.setTotal(sr.getTotal());
                            listadetalle.add(r);
                        }
                    });

                    // total2 subtracts the advance when a payment method and a value are set; with
                    // no payment method it equals the grand total.
                    if (!txt_anticipo.getText().isEmpty()) {
                        if (!txt_valor_anticipo.getText().isEmpty()) {
                            total2 = total - Double.valueOf(txt_valor_anticipo.getText());
                        }
                    } else {
                        total2 = total;
                    }

                    String titulo_politicas = "";
                    String politica = "";
                    String mensaje_pie = "";
                    String facebook = "";
                    String instagram = "";
                    String tiktok = "";
                    String youtube = "";

                    // Policy texts, footer and social links come from hotel_acuerdo row id 1, and
                    // rs.first() places the cursor on that row.
                    String sql = "select * from silverpos.hotel_acuerdo where id='1'";
                    conexion con = new conexion();
                    SQL consulta = new SQL(con.getConnection(), sql);
                    ResultSet rs = consulta.GetResultado();
                    rs.first();
                    titulo_politicas = rs.getString("titulo");
                    politica = rs.getString("politica");
                    mensaje_pie = rs.getString("mensaje_pie");
                    facebook = rs.getString("facebook");
                    instagram = rs.getString("instagram");
                    tiktok = rs.getString("tiktok");
                    youtube = rs.getString("youtube");

                    // Loads the compiled reservation report from the classpath; the absolute path
                    // makes the class used for the lookup irrelevant.
                    JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/hotel_reservaciones.jasper"));
                    // Both clients are looked up again by id for passport, document, nationality
                    // and email.
                    Clientes cliente = SQL.getCliente_Cliente(txt_cliente_id.getText());
                    Clientes cliente2 = SQL.getCliente_Cliente(txt_cliente_id2.getText());
                    Map parametros = new HashMap();
                    parametros.put("sucursal", SQL.getNombreSucursal());
                    parametros.put("titulo", SQL.getNombreEmpresa());
                    parametros.put("num", txt_numreservacion.getText());
                    parametros.put("observacion_reserva", txt_observacion_reserva.getText());
                    parametros.put("cliente1", txt_nombrescliente.getText());
                    parametros.put("pasaporte", cliente.getPasaporte());
                    parametros.put("desde", FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_entrada));
                    parametros.put("tipodoc", cliente.getIdTipoDoc().getNombre());
                    parametros.put("numdoc", cliente.getNumDoc());
                    parametros.put("nacionalidad", cliente.getNacionalidad().getPais());
                    parametros.put("hasta", FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_salida));
                    parametros.put("procedencia", "");
                    parametros.put("email", cliente.getEmail());
                    parametros.put("cliente2", cliente2.getNombre());
                    // Night count is the day difference between entry and exit as computed by
                    // FECHAS.
                    parametros.put("noches", FECHAS.get_diferencia_en_dias(FECHAS.toDate(pck_entrada), FECHAS.toDate(pck_salida)));
                    parametros.put("huespedes", txt_adultos.getText());
                    parametros.put("ninos", txt_ninos.getText());
                    parametros.put("jubilados", txt_jubilados.getText());
                    parametros.put("usuario", lbl_usuario.getText());
                    parametros.put("titulo_politicas", titulo_politicas);
                    parametros.put("titulo_politicas", titulo_politicas);
                    parametros.put("politicas", politica);
                    parametros.put("fpago", txt_anticipo.getText().trim());
                    parametros.put("facebook", facebook);
                    parametros.put("instagram", instagram);
                    parametros.put("tiktok", tiktok);
                    parametros.put("youtube", youtube);
                    parametros.put("numreferencia", txt_referenciaanticipo.getText().trim());
                    // An advance of "0" or "0.00" is printed as blank.
                    if (!txt_valor_anticipo.getText().equalsIgnoreCase("0") && !txt_valor_anticipo.getText().equalsIgnoreCase("0.00")) {
                        parametros.put("anticipo", txt_valor_anticipo.getText().trim());
                    } else {
                        parametros.put("anticipo", "");
                    }
                    parametros.put("mensaje_pie", mensaje_pie);
                    total = utiliti.redondear_double_2_decimales(total);
                    parametros.put("total", utiliti.redondear_double_2_decimales_texto(total));
                    total2 = utiliti.redondear_double_2_decimales(total2);
                    parametros.put("total2", utiliti.redondear_double_2_decimales_texto(total2));

                    JasperPrint jp = null;

                    try {
                        // The report is filled from the detail beans; a fill error is only
                        // printed.
                        jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
                    } catch (JRException ex) {
                        ex.printStackTrace();
                    }
                    // JasperViewer.viewReport opens its own viewer window; the jv instance
                    // configured here is disposed right after.
                    JasperViewer jv = new JasperViewer(jp, false);
                    jv.setAlwaysOnTop(true);
                    jv.setTitle("::.Reservacion");
                    jv.toFront();
                    // Drops always-on-top from this form so the report window can appear in front
                    // of it.
                    Stage stage = (Stage) tabla_acompanantes.getScene().getWindow();
                    stage.setAlwaysOnTop(false);
                    jv.setDefaultCloseOperation(JasperViewer.HIDE_ON_CLOSE);
                    JasperViewer.viewReport(jp, false);
                    jv.dispose();

                    // hoja con las politicas de la reserva
                    JasperReport jr2 = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/hotel_reservaciones_politicas.jasper"));
                    Map parametros2 = new HashMap();
                    parametros2.put("sucursal", SQL.getNombreSucursal());
                    parametros2.put("titulo", SQL.getNombreEmpresa());
                    parametros2.put("num", txt_numreservacion.getText());
                    parametros2.put("usuario", lbl_usuario.getText());
                    parametros2.put("titulo_politicas", titulo_politicas);
                    parametros2.put("politicas", politica);
                    JasperPrint jp2 = null;
                    jp2 = JasperFillManager.fillReport(jr2, parametros2, new JRBeanCollectionDataSource(listadetalle,
                            false));
                    JasperViewer jv2 = new JasperViewer(jp2, false);
                    jv2.setAlwaysOnTop(true);
                    jv2.setTitle("::.Reservacion");
                    jv2.toFront();
                    jv2.setDefaultCloseOperation(JasperViewer.HIDE_ON_CLOSE);
                    JasperViewer.viewReport(jp2, false);
                    jv2.dispose();

                } else {
                    System.out.println("Sin datos que reportear");
                }
            }
        }
    }

    @FXML
    private void btn_buscar(ActionEvent event) {
    }

    @FXML
    private void btn_eliminar(ActionEvent event) throws IOException {
        // Marks the reservation as deleted after a "SI" confirmation, recording the user when one
        // is known, then closes the form.
        String respuesta = utiliti.Pregunta_MensajeBackoffice("Esta seguro de eliminar esta reservacion?");
        System.out.println("respuesta:" + respuesta);
        if (respuesta.equalsIgnoreCase("SI")) {
            if (usuariol != null) {
                SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set borrada=1, id_usuario_borro='" + String.valueOf(usuariol.getId()) + "' where id='" + txt_id.getText() + "'");
            } else {
                SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set borrada=1 where id='" + txt_id.getText() + "'");
            }
            utiliti.MensajeErrorBackoffice("Reserva Elimida con exito.");
            cerrar();
        }
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        cerrar();
    }

    /**
     * Closes the window that holds this form.
     */
    private void cerrar() {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Loads a stored reservation by id: header fields and state buttons, then companions, the
     * first advance row, room-nights, services, totals and both clients.
     */
    public void cargar_reservacion(String id) throws SQLException {
        // A new origin object is filled from the stored agency id and name.
        origenVenta = new Idnombre();
        String consultasql = "select * from silverpos_hist.hotel_enca_reservaciones where id='" + id + "';";
        conexion_hist conexion = new conexion_hist();
        SQL consulta = new SQL(conexion.getConnection(), consultasql);
        // Rows are read only when the query reports no error and returns a result set.
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                // pueden ser mas de uno...pero solo sera el primero
                if (rs.next()) {
                    id = rs.getString("id");
                    // Only the rate id and name are restored from the header; an existing tarifa
                    // object is reused.
                    if (tarifa == null) {
                        tarifa = new HotelTarifas();
                    }
                    ps_id_agencia = rs.getString("idagencia");
                    tarifa.setId(rs.getInt("id_tarifa"));
                    tarifa.setNombre(rs.getString("tarifa"));
                    // These flags are kept so a later update writes the same check-in, check-out
                    // and cleaning state back.
                    pb_check_in = rs.getBoolean("check_in");
                    pb_check_out = rs.getBoolean("check_out");
                    pb_limpia = rs.getBoolean("limpia");

                    txt_id.setText(id);
                    txt_adultos.setText(rs.getString("adultos"));
                    txt_ninos.setText(rs.getString("ninos"));
                    txt_jubilados.setText(rs.getString("juvilados"));
                    txt_numreservacion.setText(rs.getString("num_reservacion"));
                    txt_origen_venta.setText(rs.getString("agencia"));
                    origenVenta.setId(rs.getString("idagencia"));
                    origenVenta.setNombre(rs.getString("agencia"));
                    txt_localizador.setText(rs.getString("localizador"));
                    lbl_usuario.setText("usuario: " + rs.getString("usuariocreo"));
                    txt_observacion_reserva.setText(rs.getString("observacion"));
                    txt_cliente_id.setText(rs.getString("cliente_id"));
                    txt_nombrescliente.setText(rs.getString("cliente"));
                    txt_cliente_id2.setText(rs.getString("cliente_facturacion_id"));
                    txt_nombrescliente2.setText(rs.getString("cliente_facturacion"));
                    pck_entrada.setValue(FECHAS.toLocalDate(rs.getDate("fecha_check_in")));
                    pck_salida.setValue(FECHAS.toLocalDate(rs.getDate("fecha_check_out")));
                    // estatus de  btns
                    if (rs.getBoolean("check_in") && !rs.getBoolean("check_out")) {
                        btn_checkion.setVisible(false);
                        btn_checkout.setVisible(true);
                        btn_corregir_estado.setVisible(true);
                    } else {
                        if (rs.getBoolean("check_out")) {
                            System.out.println("ya hizo checkout...  haciendo false los dos botones...");
                            btn_checkion.setVisible(false);
                            btn_checkout.setVisible(false);
                            btn_corregir_estado.setVisible(true);
                        } else {
                            btn_checkion.setVisible(true);
                            btn_checkout.setVisible(false);
                            btn_corregir_estado.setVisible(false);
                        }
                    }
                    chk_permitircargohabitacionduranteestadia.setSelected(rs.getBoolean("permitir_cargo_a_habitacion"));

                    // cargando acompanantes...
                    SQL consultaacompanantes = new SQL(conexion.getConnection(), "select * from silverpos_hist.hotel_deta_acompanantes where id_enca='" + id + "';");
                    ResultSet rsacompanantes = consultaacompanantes.GetResultado();
                    if (rsacompanantes != null) {
                        rsacompanantes.beforeFirst();
                        while (rsacompanantes.next()) {
                            HotelDetaAcompanantes reg = new HotelDetaAcompanantes();
                            reg.setId(rsacompanantes.getInt("id"));
                            reg.setIdEnca(new HotelEncaReservaciones());
                            reg.setDocumento(rsacompanantes.getString("documento"));
                            reg.setIdDoc(rsacompanantes.getInt("id_doc"));
                            reg.setNumDoc(rsacompanantes.getString("num_doc"));
                            reg.setNombre(rsacompanantes.getString("nombre"));
                            tabla_acompanantes.getItems().add(reg);
                        }
                    }

                    // cargando anticipos
                    SQL consultaanticipo = new SQL(conexion.getConnection(), "select * from silverpos_hist.hotel_deta_anticipos where id_enca='" + id + "';");
                    ResultSet rsanticipo = consultaanticipo.GetResultado();
                    if (rsanticipo != null) {
                        // Only the first advance row is shown.
                        if (rsanticipo.first()) {
                            txt_anticipo.setText(rsanticipo.getString("fpago"));
                            txt_idanticipo.setText(rsanticipo.getString("id_fpago"));
                            txt_valor_anticipo.setText(rsanticipo.getString("valor"));
                            txt_referenciaanticipo.setText(rsanticipo.getString("numreferencia"));
                            txt_observacion.setText(rsanticipo.getString("observacion"));
                        }
                    }

                    // cargando habitaciones...
                    SQL consultahabitaciones = new SQL(conexion.getConnection(), "select * from silverpos_hist.hotel_deta_habitaciones where id_enca_reservacion='" + id + "';");
                    ResultSet rshabitaciones = consultahabitaciones.GetResultado();
                    if (rshabitaciones != null) {
                        rshabitaciones.beforeFirst();
                        while (rshabitaciones.next()) {
                            HotelDetaHabitacionest reg = new HotelDetaHabitacionest();
                            reg.setId(rshabitaciones.getInt("id"));
                            reg.setDiaCheckout(rshabitaciones.getBoolean("dia_checkout"));
                            reg.setEdificio(rshabitaciones.getString("edificio"));
                            reg.setFecha(rshabitaciones.getDate("fecha"));
                            reg.setFechastring(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(reg.getFecha()));
                            // All loaded rooms share group 1, so deleting one loaded row removes
                            // every loaded night at once.
                            reg.setGrupo(1);
                            reg.setId(rshabitaciones.getInt("id"));
                            reg.setIdEdificio(rshabitaciones.getInt("id_edificio"));
                            reg.setIdEncaReservacion(new HotelEncaReservaciones());
                            reg.setIdNivel(rshabitaciones.getInt("id_nivel"));
                            reg.setNivel(rshabitaciones.getString("nivel"));
                            reg.setIdNumHabitacion(rshabitaciones.getInt("id_num_habitacion"));
                            reg.setNumHabitacion(rshabitaciones.getInt("num_habitacion"));
                            reg.setObservacion(rshabitaciones.getString("observacion"));
                            reg.setServicio(rshabitaciones.getString("servicio"));
                            reg.setIdservicio(rshabitaciones.getInt("idservicio"));
                            reg.setTarifa(rshabitaciones.getString("tarifa"));
                            reg.setIdTarifa(rshabitaciones.getInt("id_tarifa"));
                            reg.setTipoHabitacion(rshabitaciones.getString("tipo_habitacion"));
                            // Checkout-day rows are left out of the table; insertar_detalles
                            // generates them again on the next save.
                            if (reg.getDiaCheckout() == false) {
                                table_habitaciones.getItems().add(reg);
                            }
                        }
                    }

                    // cargando servicios...
                    SQL consultaservicios = new SQL(conexion.getConnection(), "select * from silverpos_hist.hotel_deta_servicios where id_enca_reservacion='" + id + "';");
                    ResultSet rsservicios = consultaservicios.GetResultado();
                    if (rsservicios != null) {
                        rsservicios.beforeFirst();
                        while (rsservicios.next()) {
                            HotelDetaServiciosN reg = new HotelDetaServiciosN();
                            reg.setId(rsservicios.getInt("id"));
                            reg.setBorrado(rsservicios.getBoolean("borrado"));
                            reg.setCantidad(rsservicios.getInt("cantidad"));
                            reg.setDescuento(rsservicios.getDouble("descuento"));
                            // Loaded services keep their database id, so actualizar_servicios
                            // treats them as stored and keeps them, even room charges.
                            reg.setHab(rsservicios.getBoolean("habitacion"));
                            reg.setId(rsservicios.getInt("id"));
                            reg.setIdEncaReservacion(new HotelEncaReservaciones());
                            reg.setIdHabitacion(rsservicios.getInt("id_habitacion"));
                            reg.setIdServicio(rsservicios.getInt("id_servicio"));
                            reg.setObservacion(rsservicios.getString("observacion"));
                            reg.setPrecio(rsservicios.getDouble("precio"));
                            reg.setServicio(rsservicios.getString("servicio"));
                            // Subtotal is the stored price; total is the price plus the ten stored
                            // taxes.
                            reg.setSubtotal(utiliti.redondear_double_2_decimales_texto(rsservicios.getDouble("precio")));
                            reg.setTax1(rsservicios.getDouble("tax1"));
                            reg.setTax2(rsservicios.getDouble("tax2"));
                            reg.setTax3(rsservicios.getDouble("tax3"));
                            reg.setTax4(rsservicios.getDouble("tax4"));
                            reg.setTax5(rsservicios.getDouble("tax5"));
                            reg.setTax6(rsservicios.getDouble("tax6"));
                            reg.setTax7(rsservicios.getDouble("tax7"));
                            reg.setTax8(rsservicios.getDouble("tax8"));
                            reg.setTax9(rsservicios.getDouble("tax9"));
                            reg.setTax10(rsservicios.getDouble("tax10"));
                            reg.setTotal(utiliti.redondear_double_2_decimales_texto(reg.getTax1() + reg.getTax2() + reg.getTax3()
                                    + reg.getTax4() + reg.getTax5() + reg.getTax6() + reg.getTax7()
                                    + reg.getTax8() + reg.getTax9() + reg.getTax10() + rsservicios.getDouble("precio")));
                            reg.setTotal_impuestos(utiliti.redondear_double_2_decimales_texto(reg.getTax1() + reg.getTax2() + reg.getTax3()
                                    + reg.getTax4() + reg.getTax5() + reg.getTax6() + reg.getTax7()
                                    + reg.getTax8() + reg.getTax9() + reg.getTax10()));
                            tabla_servicios.getItems().add(reg);
                        }
                    }
                    // actualizar todos los subtotales y demas impuestos
                    actualizar_servicios();
                    // busco los datos de cada cliente...
                    cliente1 = SQL.getCliente_Cliente(txt_cliente_id.getText());
                    cliente2 = SQL.getCliente_Cliente(txt_cliente_id2.getText());
                }
            }
        }

    }

    /**
     * Sets the user saved as creator and deleter.
     */
    public void recibe_usuariol(usuario usuariol) {
        this.usuariol = usuariol;
    }

    @FXML
    private void haciendo_formulariomodal(MouseEvent event) {

    }

    /**
     * Opens the status-correction dialog for this reservation and waits until it closes.
     */
    @FXML
    private void btn_corregir_estado(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/hotel_corregir_estado_reservacion.fxml").openStream());
        hotel_corregir_estado_reservacion controlador = loader.getController();
        controlador.recibecontrolador(txt_id.getText(), this);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setAlwaysOnTop(true);
        stage2.showAndWait();

    }

    /**
     * Runs one parameterized statement, binding every value as a string from position 1 in order,
     * so the value count must match the placeholders; it does nothing once detener is set, and a
     * failure logs the error and sets detener.
     */
    private void ejecutarHIST(Connection cn, String sql, String... valores) {
        // tras una sentencia fallida no se ejecutan las siguientes del guardado
        if (detener) {
            return;
        }
        try (PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, valores[i]);
            }
            ps.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
            detener = true;
        }
    }

    /**
     * Inserts companions, then services, then room-nights for header idg, each statement going
     * through ejecutarHIST.
     */
    private void insertar_detalles(conexion_hist con, String idg) {
        //insertar detalles
        if (tabla_acompanantes.getItems().size() > 0) {
            tabla_acompanantes.getItems().forEach((reg) -> {
                String sqla = "insert into silverpos_hist.hotel_deta_acompanantes "
                        + "(id_enca,documento,num_doc,nombre,id_doc) values "
                        + "(?,?,?,?,?)";
                ejecutarHIST(con.getConnection(), sqla, idg, reg.getDocumento(),
                        reg.getNumDoc(), reg.getNombre(), String.valueOf(reg.getIdDoc()));
            });
        }

        if (tabla_servicios.getItems().size() > 0) {
            tabla_servicios.getItems().forEach((reg) -> {
                // Values are passed as strings; price, discount and taxes are rounded to two
                // decimals first.
                String id_habitacion = String.valueOf(reg.getIdHabitacion());
                String id_servicio = String.valueOf(reg.getIdServicio());
                String servicio = reg.getServicio().trim();
                String cantidad = String.valueOf(reg.getCantidad());
                String precio = String.valueOf(utiliti.redondear_double_2_decimales(reg.getPrecio()));
                String descuento = String.valueOf(utiliti.redondear_double_2_decimales(reg.getDescuento()));

                // Room charges are saved with habitacion 1, inlined as a literal like borrado.
                String habitacion = "0";
                if (reg.isHab()) {
                    habitacion = "1";
                }

                if (descuento.trim().isEmpty()) {
                    descuento = "0.00";
                }

                String observacions = reg.getObservacion().trim();
                String tax1 = String.valueOf(utiliti.redondear_double_2_decimales(reg.getTax1()));
                String tax2 = String.valueOf(utiliti.redondear_double_2_decimales(reg.getTax2()));
                String tax3 = String.valueOf(utiliti.redondear_double_2_decimales(reg.getTax3()));
                String tax4 = String.valueOf(utiliti.redondear_double_2_decimales(reg.getTax4()));
                String tax5 = String.valueOf(utiliti.redondear_double_2_decimales(reg.getTax5()));
                String tax6 = String.valueOf(utiliti.redondear_double_2_decimales(reg.getTax6()));
                String tax7 = String.valueOf(utiliti.redondear_double_2_decimales(reg.getTax7()));
                String tax8 = String.valueOf(utiliti.redondear_double_2_decimales(reg.getTax8()));
                String tax9 = String.valueOf(utiliti.redondear_double_2_decimales(reg.getTax9()));
                String tax10 = String.valueOf(utiliti.redondear_double_2_decimales(reg.getTax10()));
                String borrado = "0";
                // toma el mismo id del encabezado ingresado
                String id_enca_reservacion = idg;
                String sqls = "insert into silverpos_hist.hotel_deta_servicios "
                        + "(id_habitacion,id_servicio,servicio,cantidad,precio,"
                        + "descuento,observacion,tax1,"
                        + "tax2,tax3,tax4,tax5,tax6,tax7,tax8,"
                        + "tax9,tax10,borrado,"
                        + "habitacion,id_enca_reservacion) Values (";
                // Seventeen placeholders plus the last one for the header id make 18 bound values.
                sqls = sqls + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,";
                sqls = sqls + borrado + ",";
                sqls = sqls + habitacion + ",";
                sqls = sqls + "?)";
                ejecutarHIST(con.getConnection(), sqls, id_habitacion, id_servicio, servicio, cantidad,
                        precio, descuento, observacions, tax1, tax2, tax3, tax4, tax5,
                        tax6, tax7, tax8, tax9, tax10, idg);
            });
        }

        if (table_habitaciones.getItems().size() > 0) {
            table_habitaciones.getItems().forEach((reg) -> {
                String id_edificio = String.valueOf(reg.getIdEdificio());
                String edificio = reg.getEdificio().trim();
                String id_nivel = String.valueOf(reg.getIdNivel());
                String nivel = reg.getNivel();
                String id_tipo_habitacion = String.valueOf(reg.getIdTipoHabitacion());
                String tipo_habitacion = reg.getTipoHabitacion().trim();
                String num_habitacion = String.valueOf(reg.getNumHabitacion());
                String id_num_habitacion = String.valueOf(reg.getIdNumHabitacion());
                String observacionh = reg.getObservacion();
                String id_tarifah = String.valueOf(reg.getIdTarifa());
                String tarifah = reg.getTarifa();
                // Night date in the database date format.
                String fecha = FECHAS.convierte_a_fecha_mysql_DATE(reg.getFecha());
                String dia_checkout = "0";
                if (reg.getDiaCheckout()) {
                    dia_checkout = "1";
                }
                String idservicio = String.valueOf(reg.getIdservicio());
                String servicio = reg.getServicio();
                String sqlh = "insert into silverpos_hist.hotel_deta_habitaciones "
                        + "(id_enca_reservacion,id_edificio,edificio,id_nivel,nivel,id_tipo_habitacion,"
                        + "tipo_habitacion,num_habitacion,id_num_habitacion,observacion,id_tarifa,tarifa,"
                        + "fecha,dia_checkout,idservicio,servicio) values (";
                // Thirteen placeholders, the inlined checkout flag, then two more: 15 bound
                // values.
                sqlh = sqlh + "?,?,?,?,?,?,?,?,?,?,?,?,?,";
                sqlh = sqlh + dia_checkout + ",";
                sqlh = sqlh + "?,?)";
                ejecutarHIST(con.getConnection(), sqlh, idg, id_edificio, edificio, id_nivel, nivel,
                        id_tipo_habitacion, tipo_habitacion, num_habitacion, id_num_habitacion,
                        observacionh, id_tarifah, tarifah, fecha, idservicio, servicio);

                // si el dia siguiente es la fecha de salida, se agrega el registro del dia de checkout
                Date fsuma = FECHAS_SUMAR_UN_DIA(reg.getFecha());
                if (fSalida.compareTo(fsuma) == 0) {
                    dia_checkout = "1";
                    fecha = FECHAS.convierte_a_fecha_mysql_DATE(fSalida);
                    sqlh = "insert into silverpos_hist.hotel_deta_habitaciones "
                            + "(id_enca_reservacion,id_edificio,edificio,id_nivel,nivel,id_tipo_habitacion,"
                            + "tipo_habitacion,num_habitacion,id_num_habitacion,observacion,id_tarifa,tarifa,"
                            + "fecha,dia_checkout,idservicio,servicio) values (";
                    sqlh = sqlh + "?,?,?,?,?,?,?,?,?,?,?,?,?,";
                    sqlh = sqlh + dia_checkout + ",";
                    sqlh = sqlh + "?,?)";
                    ejecutarHIST(con.getConnection(), sqlh, idg, id_edificio, edificio, id_nivel, nivel,
                            id_tipo_habitacion, tipo_habitacion, num_habitacion, id_num_habitacion,
                            observacionh, id_tarifah, tarifah, fecha, idservicio, servicio);
                } else {
                    // Prints both dates and the comparison result when no checkout row is added.
                    System.out.println(" fsalida -> " + fSalida + "  fecha tabla-> " + fsuma + "   respuesta de comparacion: " + fSalida.compareTo(fsuma));
                }

            });
        }
    }

    @FXML
    private void btn_buscarenticipo(ActionEvent event) throws IOException, SQLException {
        // Lists payment methods that total into themselves; a chosen one fills the name and id and
        // moves focus to the value field.
        Idnombre fpago = utiliti.buscar_Idnombre("select id, codigo,nombre from silverpos.formas_de_pago where nombre<>'' and id=totaliza_en_formapago;");
        try {
            if (!fpago.getId().isEmpty()) {
                txt_anticipo.setText(fpago.getNombre());
                txt_idanticipo.setText(fpago.getId());
                txt_valor_anticipo.requestFocus();
            } // colocar en blanck todo 
            else {
                // An empty selection clears the advance, sets the value to 0.00 and recalculates
                // so the advance row disappears from the totals.
                txt_anticipo.setText("");
                txt_idanticipo.setText("");
                txt_valor_anticipo.setText("0.00");
                // recalcular todos los impuestos
                actualizar_servicios();
            }
        } catch (NullPointerException np) {
            // colocar en blanck todo 
            txt_anticipo.setText("");
            txt_idanticipo.setText("");
            txt_valor_anticipo.setText("0.00");
            // recalcular todos los impuestos
            actualizar_servicios();
        }
    }

    /**
     * Inserts the advance only when a payment method id is present, dated with the business date
     * from FECHAS.
     */
    private void insertar_anticipo(conexion_hist con, String idg) throws SQLException, ParseException {
        String id_enca = idg;
        String id_fpago = txt_idanticipo.getText();
        if (txt_idanticipo.getText().trim().length() > 0) {
            String fpago = txt_anticipo.getText().trim();
            String valor = txt_valor_anticipo.getText();
            String numreferencia = txt_referenciaanticipo.getText();
            String observacion = txt_observacion.getText();
            String fecha = FECHAS.FechaNegocioString();
            String sql = "insert into silverpos_hist.hotel_deta_anticipos "
                    + "(id_enca,id_fpago,fpago,valor,numreferencia,observacion,fecha) values "
                    + "(?,?,?,?,?,?,?)";
            ejecutarHIST(con.getConnection(), sql, id_enca, id_fpago, fpago, valor,
                    numreferencia, observacion, fecha);
        }
    }

    /**
     * Emails the reservation: makes the temp folder, checks internet, collects recipients in a
     * dialog, builds both reports, exports and merges them into one PDF and sends it attached to
     * an HTML message.
     */
    @FXML
    private void btn_enviarreservacion(ActionEvent event) throws SQLException, JRException, IOException, DocumentException {
        // File.mkdir creates only this single folder level.
        File f = new File("C:\\temporal");
        if (!f.exists()) {
            f.mkdir();
        }

        // verificar internet
        if (!SQLW.hay_internet2()) {
            utiliti.MensajeErrorBackoffice("No se ha detectado conexion a internet para realizar envio de correos.");
            return;
        }

        // primero ejecuto la ventana para ir por destinatarios.
        correos = new ArrayList<>();

        // solo se envia una reserva ya guardada
        if (txt_id.getText().trim().isEmpty()) {
            utiliti.MensajeErrorBackoffice("Primero debe guardar la reserva para poder enviarla por correo electronico.");
        } else {
            if (txt_id.getText().equalsIgnoreCase("0")) {
                utiliti.MensajeErrorBackoffice("Primero debe guardar la reserva para poder enviarla por correo electronico.");
            } else {

                // The recipient dialog fills correos through this controller; showAndWait returns
                // once the user closes it.
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(this.getClass().getResource("/FXML/hotel_crear_reservacion_confirmar_correos.fxml").openStream());
                hotel_crear_reservacion_confirmar_correos controlador = loader.getController();
                controlador.recibecontrolador(this);
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.setAlwaysOnTop(true);
                stage2.showAndWait();

                // una vez finalizada..... verificar si existen destinatarios de correos electronicos...
                if (correos.size() == 0) {
                    utiliti.MensajeErrorBackoffice("No destinatarios para enviar correo electronico.");
                } else {

                    if (tabla_servicios.getItems().size() > 0) {

                        List listadetalle = new ArrayList<>();

                        // Here each room-night gets its own line, and each line's total is the sum
                        // of all room charges for that room; two nights at 110 each show 220 on
                        // both lines.
                        table_habitaciones.getItems().forEach((reg) -> {
                            reservacionesrep r = new reservacionesrep();
                            r.setFecha(reg.getFechastring());
                            r.setNota(reg.getObservacion());
                            r.setNumero(String.valueOf(reg.getNumHabitacion()));
                            r.setServicio(reg.getServicio());
                            r.setTarifa(reg.getTarifa());
                            r.setTipo(reg.getTipoHabitacion());
                            total = 0.0;
                            tabla_servicios.getItems().forEach(s -> {
                                if (s.getIdHabitacion() == reg.getIdNumHabitacion() && s.isHab()) {
                                    total += Double.valueOf(s.getTotal());
                                }

                            });
                            total = utiliti.redondear_double_2_decimales(total);
                            r.setTotal(utiliti.redondear_double_2_decimales_texto(total));
                            listadetalle.add(r);
                        });

                        // Grand total of all services; non-room services are listed as separate
                        // lines.
                        total = 0.0;
                        tabla_servicios.getItems().forEach(sr -> {
                            total += Double.valueOf(sr.getTotal());
                            if (!sr.isHab()) {

                                reservacionesrep r = new reservacionesrep();
                                r.setFecha("");
                                r.setNota(sr.getObservacion());
                                r.setNumero("");
                                r.setServicio(sr.getServicio());
                                r.setTarifa("");
                                r.setTipo("");
                                r.setTotal(sr.getTotal());
                                listadetalle.add(r);
                            }
                        });

                        // total2 is computed as in printing: total minus the advance when a
                        // payment method and value are set.
                        if (!txt_anticipo.getText().isEmpty()) {
                            if (!txt_valor_anticipo.getText().isEmpty()) {
                                total2 = total - Double.valueOf(txt_valor_anticipo.getText());
                            }
                        } else {
                            total2 = total;
                        }

                        String titulo_politicas = "";
                        String politica = "";
                        String mensaje_pie = "";
                        String facebook = "";
                        String instagram = "";
                        String tiktok = "";
                        String youtube = "";

                        // Policy texts, footer and social links come from hotel_acuerdo row id 1.
                        String sql = "select * from silverpos.hotel_acuerdo where id='1'";

                        conexion con = new conexion();

                        SQL consulta = new SQL(con.getConnection(), sql);
                        ResultSet rs = consulta.GetResultado();
                        rs.first();
                        titulo_politicas = rs.getString("titulo");
                        politica = rs.getString("politica");
                        mensaje_pie = rs.getString("mensaje_pie");
                        facebook = rs.getString("facebook");
                        instagram = rs.getString("instagram");
                        tiktok = rs.getString("tiktok");
                        youtube = rs.getString("youtube");

                        JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/hotel_reservaciones.jasper"));
                        // Clients are looked up again by id for the report's personal fields.
                        Clientes cliente = SQL.getCliente_Cliente(txt_cliente_id.getText());
                        Clientes cliente2 = SQL.getCliente_Cliente(txt_cliente_id2.getText());
                        Map parametros = new HashMap();
                        parametros.put("sucursal", SQL.getNombreSucursal());
                        parametros.put("titulo", SQL.getNombreEmpresa());
                        parametros.put("num", txt_numreservacion.getText());
                        parametros.put("observacion_reserva", txt_observacion_reserva.getText());
                        parametros.put("cliente1", txt_nombrescliente.getText());
                        parametros.put("pasaporte", cliente.getPasaporte());
                        parametros.put("desde", FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_entrada));
                        parametros.put("tipodoc", cliente.getIdTipoDoc().getNombre());
                        parametros.put("numdoc", cliente.getNumDoc());
                        parametros.put("nacionalidad", cliente.getNacionalidad().getPais());
                        parametros.put("hasta", FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_salida));
                        parametros.put("procedencia", "");
                        parametros.put("email", cliente.getEmail());
                        parametros.put("cliente2", cliente2.getNombre());
                        parametros.put("noches", FECHAS.get_diferencia_en_dias(FECHAS.toDate(pck_entrada), FECHAS.toDate(pck_salida)));
                        parametros.put("huespedes", txt_adultos.getText());
                        parametros.put("ninos", txt_ninos.getText());
                        parametros.put("jubilados", txt_jubilados.getText());
                        parametros.put("usuario", lbl_usuario.getText());
                        parametros.put("titulo_politicas", titulo_politicas);
                        parametros.put("titulo_politicas", titulo_politicas);
                        parametros.put("politicas", politica);
                        parametros.put("fpago", txt_anticipo.getText().trim());
                        parametros.put("facebook", facebook);
                        parametros.put("instagram", instagram);
                        parametros.put("tiktok", tiktok);
                        parametros.put("youtube", youtube);
                        parametros.put("numreferencia", txt_referenciaanticipo.getText().trim());
                        // An advance of "0" or "0.00" is sent as blank.
                        if (!txt_valor_anticipo.getText().equalsIgnoreCase("0") && !txt_valor_anticipo.getText().equalsIgnoreCase("0.00")) {
                            parametros.put("anticipo", txt_valor_anticipo.getText().trim());
                        } else {
                            parametros.put("anticipo", "");
                        }
                        parametros.put("mensaje_pie", mensaje_pie);
                        total = utiliti.redondear_double_2_decimales(total);
                        parametros.put("total", utiliti.redondear_double_2_decimales_texto(total));
                        total2 = utiliti.redondear_double_2_decimales(total2);
                        parametros.put("total2", utiliti.redondear_double_2_decimales_texto(total2));

                        JasperPrint jp = null;

                        try {
                            jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
                        } catch (JRException ex) {
                            ex.printStackTrace();
                        }
                        // Viewer objects are only created to be disposed after export; no window
                        // is shown in this flow.
                        JasperViewer jv = new JasperViewer(jp, false);

                        // hoja con las politicas de la reserva
                        JasperReport jr2 = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/hotel_reservaciones_politicas.jasper"));
                        Map parametros2 = new HashMap();
                        parametros2.put("sucursal", SQL.getNombreSucursal());
                        parametros2.put("titulo", SQL.getNombreEmpresa());
                        parametros2.put("num", txt_numreservacion.getText());
                        parametros2.put("usuario", lbl_usuario.getText());
                        parametros2.put("titulo_politicas", titulo_politicas);
                        parametros2.put("politicas", politica);
                        JasperPrint jp2 = null;
                        jp2 = JasperFillManager.fillReport(jr2, parametros2, new JRBeanCollectionDataSource(listadetalle,
                                false));
                        JasperViewer jv2 = new JasperViewer(jp2, false);

                        try {
                            //directorio, nombre_archivo
                            File outPutPDF = new File("c:/temporal/comprobante_reservacion_temp.pdf");
                            File outPutPDF2 = new File("c:/temporal/comprobante_reservacion_politicas_temp.pdf");
                            JasperExportManager.exportReportToPdfFile(jp, outPutPDF.getPath());
                            JasperExportManager.exportReportToPdfFile(jp2, outPutPDF2.getPath());

                            jv.dispose();
                            jv2.dispose();

                            // unir ambos pdf en el comprobante final
                            List<InputStream> list = new ArrayList<InputStream>();
                            try {
                                list.add(new FileInputStream(new File("c:/temporal/comprobante_reservacion_temp.pdf")));
                                list.add(new FileInputStream(new File("c:/temporal/comprobante_reservacion_politicas_temp.pdf")));
                                OutputStream out = new FileOutputStream(new File("C:/temporal/comprobante_reservacion.pdf"));
                                // Merges both exported PDFs, in order, into the final
                                // comprobante_reservacion.pdf; any failure shows an error and ends
                                // the method before mailing.
                                doMerge(list, out);
                            } catch (Exception e) {
                                e.printStackTrace(System.out);
                                utiliti.MensajeErrorBackoffice("No fue posible generar el comprobante de reservacion.");
                                return;
                            }
                        } catch (JRException e) {
                            e.printStackTrace();
                            utiliti.MensajeErrorBackoffice("No fue posible generar el comprobante de reservacion.");
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            utiliti.MensajeErrorBackoffice("No fue posible generar el comprobante de reservacion.");
                            return;
                        }

                        // enviar correo
                        String message = SQL.get_html_confirmacionreserva();
                        message = message + "<h1 style=color:#263238;>Datos de su reservacion</h1>";
                        // Uses the cliente1 and cliente2 fields set by the client searches or by
                        // cargar_reservacion.
                        message = message + "<h2 style=color:#455a64;>  Cliente titular: " + cliente1.getNombre().trim() + "</h2>";
                        message = message + "<h2 style=color:#455a64;>  Cliente a facturar: " + cliente2.getNombre().trim() + "</h2>";
                        message = message + "<h2 style=color:#455a64;>  Reserva #: " + txt_numreservacion.getText().trim() + "</h2>";
                        message = message + "<h2 style=color:#455a64;>  Check in: " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_entrada) + "</h2>";
                        message = message + "<h2 style=color:#455a64;>  Check out: " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_salida) + "</h2>";
                        message = message + "<h1 style=color:#263238;>Gracias por preferirnos.</h1>";
                        message = message + "</div>";
                        // user, pasw, port, server
                        String usuario = correo.getMail_user();
                        String pasw = correo.getMail_pasw();
                        String port = correo.getMail_port();
                        String servidor = correo.getMail_server();
                        // Sends the message to every recipient with the merged PDF attached; the
                        // returned text is shown to the user.
                        String confirmacion = SQLW.enviarCorreoHTML(correos,
                                "Confirmación de reserva", message,
                                "", usuario.trim(), pasw.trim(),
                                port.trim(), servidor.trim(), "c:/temporal/comprobante_reservacion.pdf", "Comprobante de reservacion.pdf");

                        utiliti.MensajeBackoffice(confirmacion);

                    } else {
                        System.out.println("Sin datos que reportear");
                    }
                }

            }
        }
    }
    
    
    //pa unir los reportes
    public static void doMerge(List<InputStream> list, OutputStream outputStream)
            throws DocumentException, IOException {
        // Creates a new PDF on the output stream and copies every page of every input in list
        // order onto a page of its own at offset 0,0; inputs of 2 and 1 pages give a 3-page
        // result.
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, outputStream);
        document.open();
        PdfContentByte cb = writer.getDirectContent();

        for (InputStream in : list) {
            PdfReader reader = new PdfReader(in);
            // PdfReader numbers pages from 1, so the loop runs from 1 to the page count inclusive.
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                document.newPage();
                //import the page from source pdf
                PdfImportedPage page = writer.getImportedPage(reader, i);
                //add the page to the destination pdf
                cb.addTemplate(page, 0.0F, 0.0F);
            }
        }

        // The document must be closed to finish the PDF before the output stream is closed.
        outputStream.flush();
        document.close();
        outputStream.close();
    }
}
