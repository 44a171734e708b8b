/*
 * Drives the sales report screen against the history database. On load, initialize fills six
 * checkbox filter tables (product level, cost centers or terminals, employees, document types,
 * order types, half-hour slots) and binds the columns of the document tables. btn_procesar refills
 * the expense table and both document tables for the picked dates, and reloads the detail,
 * discount, payment, expense and void bases when the range changed. It then calls procesarDatos,
 * which keeps only rows every filter accepts and hands them to hacerReporte. hacerReporte builds
 * the summary in vboxm, the product detail in rep_productos and the export list. The export and
 * print handlers read these fields, so they show data only after a run of btn_procesar.
 */
package Controlador;
import clases.Idioma;
import clases.Idnombre;
import clases.ImpuestosTen;
import clases.LineaReporteador;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.Utilitis;
import clases.encabezados2;
import clases.row_report_ecabezados;

import melvania.HistGastos;

import com.itextpdf.text.Document;
import java.io.IOException;
import java.util.ArrayList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;
import clases.FECHAS;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.CMYKColor;
import com.itextpdf.text.pdf.PdfWriter;
import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import mysql.SQL;
import mysql.conexion;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;
import melvania.HistUsuarios;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Optional;
import mysql.SQL_hist;
import mysql.conexion_hist;
import java.sql.PreparedStatement;
import DAO.ImpresoresTypeDao;
import clases.objetoPrinter;
import dratenix.ImpresoresType;
import melvania.clases.Dashboard;
import melvania.clases.ProductoCosto;
import melvania.clases.Recursos;
import java.text.ParseException;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import java.text.DecimalFormat;
import javafx.geometry.Pos;
import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.StringConverter;
import javafx.event.Event;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/**
 * Controller of the sales report screen: its nested configuration row type, its FXML-injected
 * controls, its report state fields, and the constructor that sets up the report buffers.
 */
@SuppressWarnings("null")
public class reporte_ventas implements Initializable {

    /**
     * One row of a configuration filter table. procesarDatos and cargaFormasDePagos match a sales
     * row's id, or for half-hour slots its label, against these rows. A row counts as a match only
     * while its CheckBox is selected, so unchecking an entry excludes every sale that carries that
     * id.
     */
    public class tabConfiguracion
    {
        /**
         * Text shown in the description column. For half-hour slots it is a label such as "13:30 -
         * 14:00", which must equal the Hora string built by the SQL in cargaDatos for the String
         * search to match.
         */
        String descripcion;
        /**
         * Database id of the product, subcategory, category, cost center, terminal, user, document
         * type or order type; for half-hour slots it is the slot number 1 to 48 given by
         * cargaMediasHoras.
         */
        int id;
        /**
         * The CheckBox object itself is the cell value of the agregar or incluir column, so the
         * user toggles this very instance and the search methods read isSelected on it directly.
         */
        CheckBox estado;

        public tabConfiguracion(String descripcion, int id, CheckBox estado) {
            this.descripcion = descripcion;
            this.id = id;
            this.estado = estado;
        }

        /**
         * PropertyValueFactory("descripcion") in initialize finds this getter by its name;
         * renaming it leaves every description column empty.
         */
        public String getDescripcion() {
            return descripcion;
        }

        public int getId() {
            return id;
        }

        /**
         * Read by PropertyValueFactory("estado"), which places the returned CheckBox node inside
         * the table cell.
         */
        public CheckBox getEstado() {
            return estado;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The mark and unmark handlers swap in a new CheckBox through this setter and then call
         * refresh, because the TableView does not observe a change to a plain field.
         */
        public void setEstado(CheckBox estado) {
            this.estado = estado;
        }
    }
    @FXML
    private Label lbltitulo;
    @FXML
    private TabPane tab_main;
    @FXML
    private Tab tab_configuracion;
    @FXML
    private Label lbl_desde;
    @FXML
    private DatePicker dpk_desde;
    @FXML
    private Label lbl_hasta;
    @FXML
    private DatePicker dpk_hasta;
    @FXML
    private Button btn_procesar;
    @FXML
    private Label lbl_parametros_productos;
    /**
     * Selected by initialize before cargaProductos runs. While it is selected, tabla_productos
     * lists products and procesarDatos matches each row by idProducto.
     */
    @FXML
    private RadioButton opt_prod_prod;
    @FXML
    private ToggleGroup opt_productos;
    /**
     * When this radio is selected, the same table lists subcategories and rows are matched by
     * idSubCategoria. If neither this one nor opt_prod_prod is selected, procesarDatos falls back
     * to matching by idCategoria.
     */
    @FXML
    private RadioButton opt_prod_sub;
    @FXML
    private RadioButton opt_prod_cat;
    @FXML
    private Label lbl_parametros_centro_costos;
    /**
     * Chooses what tabla_centro_costos holds. When it is selected the table holds cost centers
     * matched on idCentroCosto; otherwise it holds terminals matched on idTerminal. procesarDatos
     * and cargaFormasDePagos both follow this choice.
     */
    @FXML
    private RadioButton opt_centro_costos;
    @FXML
    private ToggleGroup opt_centro_costo;
    @FXML
    private RadioButton opt_centro_cajas;
    @FXML
    private Label parametros_ventas_por_horas;
    @FXML
    private Label parametros_empleados;
    @FXML
    private Button btn_marcar_empleados;
    @FXML
    private Button bnt_desmarcar_empleados;
    @FXML
    private Button btn_marcar_prod;
    @FXML
    private Button btn_desmarcar_prod;
    @FXML
    private Button btn_marcar_centro_costos;
    @FXML
    private Button bnt_desmarcar_centro_costos;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_media_hora_desmarcar;
    @FXML
    private Button btn_media_hora_marcar;
    @FXML
    private Label lbl_parametros_tipo_documento;
    @FXML
    private Button btn_marcar_tipo_documento;
    @FXML
    private Button btn_desmarcar_tipo_documento;
    @FXML
    private Label lbl_parametros_tipo_orden;
    @FXML
    private Button btn_marcar_tipo_orden;
    @FXML
    private Button btn_desmarcar_tipo_orden;
    @FXML
    private Tab tab_encabezados;
    @FXML
    private Button btn_print_productos;
    @FXML
    private Button btn_imprimir_ventas_generales_datos;
    @FXML
    private Tab tab_datos;
    @FXML
    private ScrollPane scrollpanem;
    /**
     * Receives one Label per Row_print from addLinea, so it shows the summary that hacerReporte
     * passes through recibeTrabajoImpresion.
     */
    @FXML
    private VBox vboxm;
    @FXML
    private Tab tab_venta_productos;
    @FXML
    private ScrollPane scrollpanem1;
    /**
     * Receives the product detail Labels from both crearLinea overloads. btn_print_productos casts
     * every child to Label, so only Labels may be added here.
     */
    @FXML
    private VBox rep_productos;
    @FXML
    private Tab tab_gastos;
    @FXML
    private Button btn_exportar_excel_productos;

    //tabele verical
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_numdoc;
    /**
     * Columns of the per-document table. initialize binds each one with PropertyValueFactory to
     * the row_report_ecabezados property name given there.
     */
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_tipodoc;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_invitados;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_terminal;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_fpago;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_descuento;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_propina;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_total;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_tipo_de_orden;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_mesero;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_cajero;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_horatransaccion;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_mesa;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_borrada;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_cliente;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_observacion;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_id_userborro;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_contingencia;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_serie;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_uuid;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_num_fac_electronica;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_cliente_domicilio;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_direccion_domicilio;
    @FXML
    private Button btn_exporttoexcel_encabezados;
    /**
     * Filled by generaReporteEncabezado with one row per document in the range, voided and deleted
     * ones included, and read row by row by exportarExcel.
     */
    @FXML
    private TableView<row_report_ecabezados> tabla_encabezados;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_fecha;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_anulado;
    /**
     * tabConfiguracion rows for the product filter. cargaProductos clears and refills this table
     * whenever the product level radio is clicked.
     */
    @FXML
    private TableView<tabConfiguracion> tabla_productos;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_prod_descripcion;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_prod_agregar;
    @FXML
    private TableView<tabConfiguracion> tabla_empleados;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_empleados_descripcion;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_empleados_agregar;
    @FXML
    private TableView<tabConfiguracion> tabla_centro_costos;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_centro_costos_descripcion;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_centro_costos_agregar;
    /**
     * Forty-eight half-hour slots built once by cargaMediasHoras. procesarDatos matches the Hora
     * label of each row against them.
     */
    @FXML
    private TableView<tabConfiguracion> tabla_media_hora;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_media_hora_hora;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_media_hora_incluir;
    @FXML
    private TableView<tabConfiguracion> tabla_tipo_documento;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_tipo_documento_descripcion;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_tipo_documento_agregar;
    @FXML
    private TableView<tabConfiguracion> tabla_tipo_orden;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_tipo_orden_descripcion;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_tipo_orden_agregar;
    /**
     * Rebuilt by reporteGastos on each btn_procesar. Its usuario column reads the nested user name
     * through usuarioGastoValor.
     */
    @FXML
    private TableView<HistGastos> tabla_gastos;
    @FXML
    private TableColumn<HistGastos, String> tabla_gastos_fecha;
    @FXML
    private TableColumn<HistGastos, String> tabla_gastos_concepto;
    @FXML
    private TableColumn<HistGastos, String> tabla_gastos_caja;
    @FXML
    private TableColumn<HistGastos, String> tabla_gastos_usuario;
    @FXML
    private TableColumn<HistGastos, String> tabla_gastos_valor;
    /**
     * Last job handed to recibeTrabajoImpresion. dar_formato reads its printer's paper width to
     * draw separator lines.
     */
    private TrabajoImpresion trabajoimpresion;
    /**
     * Product id, short name and lookup code, loaded once by llenar_plus during initialize.
     * buscar_codigo scans this list each time a new product line is created.
     */
    private ArrayList<Idnombre> Listaplus = new ArrayList<>();

    /**
     * Scratch result for buscar_codigo. The lambda there cannot assign a local variable, so it
     * writes this field instead.
     */
    private String codigo = "";
    /**
     * Translator used for the report labels. If its constructor throws in initialize, the error is
     * logged and this field stays null.
     */
    Idioma idioma;
    private Principal pc;
    Utilitis utiliti;
    /**
     * Pass or fail flag for the current row inside the forEach lambda of procesarDatos. It is a
     * field because a lambda cannot reassign a local variable.
     */
    boolean valida;
    int move = 0;
    int moveTransaccion = 0;
    int tranProductos = 0;
    /**
     * Each of these holds the idE of the last data row seen for one grouping. hacerReporte resets
     * them to 0 and marks a transaction only when idE changes. This depends on data arriving
     * ordered by idE, which holds because cargaDatos sorts that way.
     */
    int tranTerminal = 0;
    int tranCentroCostos = 0;
    int tranMeseros = 0;
    int tranHoras = 0;
    int tranDocType = 0;
    int tranOrderType = 0;
    int tranDiscounts = 0;
    int tranTaxes = 0;
    int tranPagos = 0;
    /**
     * btn_procesar compares the picked dates with these two strings to decide whether it can skip
     * querying the bases again.
     */
    String desdeValida = "";
    String hastaValida = "";

    Row_print row = new Row_print("");
    /**
     * Prefix written before every amount that addRows prints.
     */
    String moneda = "$";

    String lineasText2 = "";
    String lineasText3 = "";
    String whereWhere = "";
    String tipoTerm = "";

    // Alignment codes used by Row_print: 1 left, 3 right, 2 center
    byte alingIzquierda = 1;
    /**
     * darFormatoLabel and dar_formato compare alignment against these fields rather than literals,
     * so the screen layout follows whatever values they hold.
     */
    byte alingDerecha = 3;
    byte alingCentro = 2;

    /**
     * dar_formato maps "FontA" to 16px text and "FontB" to 20px text; agregarLineaRow passes these
     * names into each Row_print.
     */
    String fontPequeña = "FontA";
    String fontMediana = "FontB";

    /**
     * Readable names for the bold flag that is passed to agregarLineaRow.
     */
    boolean negrita = true;
    boolean noNegrita = false;

    /**
     * Every detail line of the range as cargaDatos returns it, before any filter. procesarDatos
     * reads it and copies the accepted lines into data.
     */
    ArrayList<data> base = new ArrayList<>();

    /**
     * The field has the same name as the inner class data. In a declaration, data names the type.
     * In an expression, data is this list.
     */
    ArrayList<data> data = new ArrayList<>();
    /**
     * Per-discount totals from cargaDescuentos. They are printed under the Descuentos heading with
     * no filter applied.
     */
    ArrayList<dataPrint> baseDescuentos = new ArrayList<>();
    /**
     * Per-payment-form totals from cargaFormasDePagos, already filtered by document type, order
     * type and cost center or terminal.
     */
    ArrayList<dataPrint> baseFormasPagos = new ArrayList<>();
    /**
     * Payment totals of deleted documents from cargaAnulados, printed under the Anulaciones
     * heading.
     */
    ArrayList<dataPrint> baseAnulaciones = new ArrayList<>();
    /**
     * Expense lines from cargaGastos, each with only its id, concept and value.
     */
    ArrayList<dataPrint> baseGastos = new ArrayList<>();

    /**
     * Summary lines rebuilt by hacerReporte on each run. btn_imprimir_ventas_generales_datos sends
     * their first text to the Jasper report, and prints a message instead while the list is empty.
     */
    ArrayList<Row_print> Rows = new ArrayList<>();

    ArrayList<LineaReporteador> RowsProductos = new ArrayList<>();
    /**
     * One entry per category, subcategory, product name and exact price. procesarDatos accumulates
     * the entries, then hacerReporte sorts and prints them.
     */
    ArrayList<BaseProductos> baseProductos = new ArrayList<>();
    /**
     * Rounded copies of the baseProductos lines with cost and profit added. hacerReporte refills
     * it, and btn_exportar_excel_productos writes it out.
     */
    ArrayList<BaseProductos> reporteProductosExcel = new ArrayList<>();
    /**
     * Documents that are neither voided nor deleted. generaReporteEncabezado collects them and
     * adds them to tabla_encabezados2 after its loop.
     */
    ArrayList<encabezados2> baseencabezados2 = new ArrayList<>();
    private boolean implicito;
    /**
     * Parent screen, set through recibe_pos.
     */
    private pos pos;

    //tabele horizontal
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fecha;
    /**
     * Columns of the per-document breakdown table. initialize binds them to encabezados2 property
     * names, and generaReporteEncabezado hides or shows the fpago and tax columns for each range.
     */
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tipodoc;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_numdoc;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_server;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_cajero;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_hora;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_terminal;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_cliente;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_invitados;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_mesa;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_noorden;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tipoorden;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_descuentos;
    /**
     * generaReporteEncabezado gives fpago1 to fpago10 the names of payment forms. A payment is
     * placed in a column by comparing its form name with these header texts.
     */
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago1;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago2;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago3;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago4;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago5;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago6;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago7;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago8;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago9;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fpago10;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_propina;
    /**
     * initialize takes the titles of tax1 to tax10 from ImpuestosTen. Each column becomes visible
     * only when some document in the range has a positive value for that tax.
     */
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax1;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax2;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax3;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax4;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax5;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax6;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax7;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax8;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax9;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tax10;
    @FXML
    private Button btn_expotarencabezados2;
    @FXML
    private TableView<encabezados2> tabla_encabezados2;

    /**
     * Payment forms found in the range, in query order. A form's position in this list is its
     * fpago column number.
     */
    private ArrayList<Idnombre> fpagos;
    private boolean esta;
    /**
     * Every payment line of the range, reused for each document to sum that document's payments.
     * Each Idnombre here carries the form id in cantidad, the amount in precio, the form name in
     * nombre and the document id in idn.
     */
    private ArrayList<Idnombre> detapagos;
    /**
     * Id of the current document. It is a field so that the filter lambda over detapagos can read
     * a value that changes from row to row.
     */
    private int id;
    private ArrayList<Idnombre> detaimpuestos;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_total;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_avg;
    /**
     * Running sum of one document's payments. It is a field so that the forEach lambda over
     * detapagos can add to it.
     */
    private double sumatemp;

    /**
     * Names and inclusive flags of the ten tax slots. generaReporteEncabezado subtracts each
     * inclusive tax from the payment total to get the net sale.
     */
    private ImpuestosTen impuestos;
    @FXML
    private Tab tab_encabezados2;
    @FXML
    private TableColumn<?, ?> tabla_encabezados2_vtaneta;
    @FXML
    private TableColumn<?, ?> tabla_encabezados2_vbruta;
    /**
     * Current PDF document. It is a field so that the lambda in btn_print_productos can add
     * paragraphs to it.
     */
    private Document document;
    /**
     * Next sheet row to write, shared by the Excel exports. It is a field so that their forEach
     * lambdas can advance it.
     */
    int filaInicio;

    /**
     * fpagos is created here because generaReporteEncabezado only clears it and never assigns a
     * new list.
     */
    public reporte_ventas() {
        fpagos = new ArrayList<>();
    }

    @FXML
    private void btn_exporttoexcel_encabezados(ActionEvent event) throws IOException {
        exportarExcel();
    }

    /**
     * Writes every row of tabla_encabezados to a one-sheet .xls file at the path picked in a Swing
     * save dialog, then opens the file. The first loop creates rows 0 to filas-1 and gives titles
     * only to row 0. The second loop creates rows again from 1 onward with data, and POI's
     * createRow replaces an existing row. The result is one header row plus filas data rows. With
     * an empty table both loops run zero times and the sheet stays empty.
     */
    public void exportarExcel() throws IOException {
        // Highest column index, not a count. The loops run c from 0 to 24 inclusive, which gives
        // 25 columns matching the 25 header cases.
        final int columnas = 24;
        int filas = tabla_encabezados.getItems().size();
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        // showSaveDialog(null) opens a modal Swing dialog with no owner window. Any choice other
        // than Save skips the export and writes nothing.
        if (chooser.showSaveDialog(null) == chooser.APPROVE_OPTION) {
            // The extension is always appended to the name that was typed.
            String ruta = chooser.getSelectedFile().toString().concat(".xls");
            try {
                File archivoXLS = new File(ruta);
                // An existing file is deleted and created again empty before the workbook is
                // written into it.
                if (archivoXLS.exists()) {
                    archivoXLS.delete();
                }
                archivoXLS.createNewFile();
                Workbook libro = new HSSFWorkbook();
                FileOutputStream archivo = new FileOutputStream(archivoXLS);
                Sheet hoja = libro.createSheet("Facturas");
                // Turns off the grid display of the sheet view only; cell contents are not
                // affected.
                hoja.setDisplayGridlines(false);

                //Recorro filas
                for (int f = 0; f < filas; f++) {
                    Row fila = hoja.createRow(f);
                    //Recorro Columnas
                    for (int c = 0; c <= columnas; c++) {
                        Cell celda = fila.createCell(c);
                        if (f == 0) {
                            switch (c) {
                                case 0:
                                    celda.setCellValue("Fecha");
                                    break;
                                case 1:
                                    celda.setCellValue("Anulado");
                                    break;
                                case 2:
                                    celda.setCellValue("#Doc");
                                    break;
                                case 3:
                                    celda.setCellValue("Tipo");
                                    break;
                                case 4:
                                    celda.setCellValue("Invitados");
                                    break;
                                case 5:
                                    celda.setCellValue("Term");
                                    break;
                                case 6:
                                    celda.setCellValue("Fpago");
                                    break;
                                case 7:
                                    celda.setCellValue("Desc");
                                    break;
                                case 8:
                                    celda.setCellValue("Propina");
                                    break;
                                case 9:
                                    celda.setCellValue("Total");
                                    break;
                                case 10:
                                    celda.setCellValue("Tipo de orden");
                                    break;
                                case 11:
                                    celda.setCellValue("Mesero");
                                    break;
                                case 12:
                                    celda.setCellValue("Cajero");
                                    break;
                                case 13:
                                    celda.setCellValue("Hora Transaccion");
                                    break;
                                case 14:
                                    celda.setCellValue("Mesa");
                                    break;
                                case 15:
                                    celda.setCellValue("Borrada");
                                    break;
                                case 16:
                                    celda.setCellValue("Cliente");
                                    break;
                                case 17:
                                    celda.setCellValue("Observacion");
                                    break;
                                case 18:
                                    celda.setCellValue("Usuario borro");
                                    break;
                                case 19:
                                    celda.setCellValue("#Contingencia");
                                    break;
                                case 20:
                                    celda.setCellValue("Serie");
                                    break;
                                case 21:
                                    celda.setCellValue("UUID");
                                    break;
                                case 22:
                                    celda.setCellValue("#Fac Electronica");
                                    break;
                                case 23:
                                    celda.setCellValue("Cliente Domicilio");
                                    break;
                                case 24:
                                    celda.setCellValue("Direccion");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // Data starts one row below the header row, which is row 0.
                filaInicio = 1;
                //Inserta las filas de la tabla
                tabla_encabezados.getItems().forEach((row) -> {
                    // Example with three table rows: the first loop made rows 0, 1 and 2, and this
                    // loop calls createRow(1), (2) and (3), replacing rows 1 and 2 and adding row
                    // 3.
                    Row fila = hoja.createRow(filaInicio);
                    filaInicio++;
                    //Recorro Columnas
                    for (int c = 0; c <= columnas; c++) {
                        Cell celda = fila.createCell(c);
                        switch (c) {
                            case 0:
                                celda.setCellValue(row.getFecha());
                                break;
                            case 1:
                                celda.setCellValue(row.getAnulado());
                                break;
                            case 2:
                                celda.setCellValue(row.getNum_doc());
                                break;
                            case 3:
                                celda.setCellValue(row.getTipodoc());
                                break;
                            case 4:
                                celda.setCellValue(row.getInvitados());
                                break;
                            case 5:
                                celda.setCellValue(row.getTerminal());
                                break;
                            case 6:
                                celda.setCellValue(row.getFpago());
                                break;
                            case 7:
                                // The amount strings are parsed with Double.valueOf. A value that
                                // is not a number throws NumberFormatException, which the catch
                                // below rethrows out of the handler before the workbook is
                                // written.
                                celda.setCellValue(utiliti.redondear_double_2_decimales(Double.valueOf(row.getDescuento())));
                                break;
                            case 8:
                                celda.setCellValue(utiliti.redondear_double_2_decimales(Double.valueOf(row.getPropina())));
                                break;
                            case 9:
                                celda.setCellValue(utiliti.redondear_double_2_decimales(Double.valueOf(row.getTotal())));
                                break;
                            case 10:
                                celda.setCellValue(row.getTipo_orden());
                                break;
                            case 11:
                                celda.setCellValue(row.getMesero());
                                break;
                            case 12:
                                celda.setCellValue(row.getCajero());
                                break;
                            case 13:
                                celda.setCellValue(row.getHora_transacccion());
                                break;
                            case 14:
                                celda.setCellValue(row.getMesa());
                                break;
                            case 15:
                                celda.setCellValue(row.getBorrada());
                                break;
                            case 16:
                                celda.setCellValue(row.getCliente());
                                break;
                            case 17:
                                celda.setCellValue(row.getObservacion());
                                break;
                            case 18:
                                celda.setCellValue(row.getUser_borro());
                                break;
                            case 19:
                                celda.setCellValue(row.getContingencia());
                                break;
                            case 20:
                                celda.setCellValue(row.getSerie());
                                break;
                            case 21:
                                celda.setCellValue(row.getUuid());
                                break;
                            case 22:
                                celda.setCellValue(row.getNum_fac_electronica());
                                break;
                            case 23:
                                celda.setCellValue(row.getCliente_domicilio());
                                break;
                            case 24:
                                celda.setCellValue(row.getDireccion_domicilio());
                                break;
                            default:
                                break;
                        }
                    }
                });

                // The whole workbook is built in memory and written here in one call, and then the
                // stream is closed.
                libro.write(archivo);
                archivo.close();
                // The written file is opened with the system's default handler for .xls, off the
                // FX thread: on a GTK desktop the call never returns on it. Without a handler
                // only the error is logged; the file is already saved.
                new Thread(() -> {
                    try {
                        Desktop.getDesktop().open(archivoXLS);
                    } catch (IOException e) {
                        Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, e);
                    }
                }).start();
            } catch (IOException | NumberFormatException e) {
                // Rethrown unchanged: the IOException leaves through the method's throws clause,
                // and the NumberFormatException leaves as an unchecked exception.
                throw e;
            }
        }
    }
    /**
     * Exports reporteProductosExcel, the product lines of the last processing run, to a sheet
     * named Productos. Before any run the list is empty and the sheet gets no rows. It uses the
     * same header-then-replace row scheme as exportarExcel, with columns 0 to 10 inclusive.
     */
    @FXML
    private void btn_exportar_excel_productos(ActionEvent event) throws IOException {
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        if (chooser.showSaveDialog(null) == chooser.APPROVE_OPTION) {
            String ruta = chooser.getSelectedFile().toString().concat(".xls");
            File archivoXLS = new File(ruta);
            if (archivoXLS.exists()) {
                archivoXLS.delete();
            }
            archivoXLS.createNewFile();
            Workbook libro = new HSSFWorkbook();
            FileOutputStream archivo = new FileOutputStream(archivoXLS);
            Sheet hoja = libro.createSheet("Productos");
            hoja.setDisplayGridlines(false);

            // Highest column index: 11 columns, 0 through 10, one for each header case.
            final int columnas = 10;
            int filas = reporteProductosExcel.size();

            //Recorro filas
            for (int f = 0; f < filas; f++) {
                Row fila = hoja.createRow(f);
                //Recorro Columnas
                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);
                    if (f == 0) {
                        switch (c) {
                            case 0:
                                celda.setCellValue("Categoria");
                                break;
                            case 1:
                                celda.setCellValue("SubCategoria");
                                break;
                            case 2:
                                celda.setCellValue("Codigo");
                                break;
                            case 3:
                                celda.setCellValue("Cantidad");
                                break;
                            case 4:
                                celda.setCellValue("Nombre");
                                break;
                            case 5:
                                celda.setCellValue("Costo");
                                break;
                            case 6:
                                celda.setCellValue("Precio");
                                break;
                            case 7:
                                celda.setCellValue("Descuentos");
                                break;
                            case 8:
                                celda.setCellValue("Impuestos");
                                break;
                            case 9:
                                celda.setCellValue("Total");
                                break;
                            case 10:
                                celda.setCellValue("Utilidad");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            filaInicio = 1;
            for (BaseProductos row : reporteProductosExcel) {
                Row fila = hoja.createRow(filaInicio);
                filaInicio++;
                //Recorro Columnas
                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);

                    switch (c) {
                        case 0:
                            celda.setCellValue(row.getCategoria());
                            break;
                        case 1:
                            celda.setCellValue(row.getSubCategoria());
                            break;
                        case 2:
                            celda.setCellValue(row.getCodigo());
                            break;
                        case 3:
                            // hacerReporte already rounded these values to two decimals;
                            // Double.valueOf only boxes the stored number again.
                            celda.setCellValue(Double.valueOf(row.getCantidad()));
                            break;
                        case 4:
                            celda.setCellValue(row.getProducto());
                            break;
                        case 5:
                            celda.setCellValue(Double.valueOf(row.getCosto()));
                            break;
                        case 6:
                            celda.setCellValue(Double.valueOf(row.getPrecio()));
                            break;
                        case 7:
                            celda.setCellValue(Double.valueOf(row.getDescuentos()));
                            break;
                        case 8:
                            celda.setCellValue(Double.valueOf(row.getImpuestos()));
                            break;
                        case 9:
                            celda.setCellValue(Double.valueOf(row.getTotal()));
                            break;
                        case 10:
                            celda.setCellValue(Double.valueOf(row.getUtilidad()));
                            break;
                        default:
                            break;
                    }

                }
            }
            // After writing, the file is opened with the desktop's default handler for .xls files.
            // An IOException from that call leaves the handler through its throws clause.
            libro.write(archivo);
            archivo.close();
            Desktop.getDesktop().open(archivoXLS);
        }
    }

    /**
     * Writes a title block and the text of every rep_productos label to a PDF in Courier, one
     * paragraph per label. The file therefore mirrors the product tab as hacerReporte last built
     * it.
     */
    @FXML
    private void btn_print_productos(ActionEvent event) {

        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos PDF", "pdf");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);
        // Stays null when the dialog is cancelled. The FileOutputStream below then throws, the
        // catch at the end prints the trace, and no file is written.
        File pdfFile = null;

        if (chooser.showSaveDialog(null) == chooser.APPROVE_OPTION) {
            String ruta = chooser.getSelectedFile().toString().concat(".pdf");
            try {
                pdfFile = new File(ruta);

            } catch (NumberFormatException e) {
                throw e;
            }
        }

        // Three Courier fonts: 14 point bold for the title lines, 12 point bold for the date
        // range, and 8 point normal for the print date and the body.
        Font tituloFont = FontFactory.getFont("Courier", 14, Font.BOLD, new CMYKColor(255, 255, 255, 0));
        Font subtituloFont = FontFactory.getFont("Courier", 12, Font.BOLD, new CMYKColor(200, 200, 200, 0));
        Font textoFont = FontFactory.getFont("Courier", 8, Font.NORMAL, new CMYKColor(180, 180, 180, 0));

        // A new Document is made on each call. Metadata such as the creation date must be added
        // before open, as iText expects.
        document = new Document();
        document.addCreationDate();
        try {
            FileOutputStream fos = new FileOutputStream(pdfFile);
            // getInstance ties the document to the stream, and it must be called before
            // document.open.
            PdfWriter writer = PdfWriter.getInstance(document, fos);          
            //Abrimos el documento para editarlo.
            document.open();
          //Encabezado
          Paragraph sucursal = new Paragraph(SQL.Get_descripcion_localidad_empresa(), tituloFont);
            sucursal.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(sucursal);
            
            Paragraph titulo = new Paragraph(tab_venta_productos.getText(), tituloFont);
            titulo.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(titulo);
            
            // Both picker values are printed through FECHAS.convierte_a_fecha_mysql, not through
            // the display converter set in initialize.
            Paragraph desde_hasta = new Paragraph("DE " + FECHAS.convierte_a_fecha_mysql(dpk_desde) + "  Hasta " + FECHAS.convierte_a_fecha_mysql(dpk_hasta), subtituloFont);
            desde_hasta.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(desde_hasta);
            
            Paragraph fechaimpresion = new Paragraph(FECHAS.FechaHoraActual(), textoFont);
            fechaimpresion.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(fechaimpresion);
            
            // Each child is cast to Label. A DocumentException on one line is logged and the loop
            // moves on to the next line. A ClassCastException would leave the lambda and go to the
            // outer catch.
            rep_productos.getChildren().forEach((t) -> {
                 Label lb = (Label) t;
                try {
                    document.add(new Paragraph(lb.getText(),textoFont));
                } catch (DocumentException ex) {
                    Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            
            // Closing the document writes out the pages; the writer is closed after it.
            document.close();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the product table of the main database into Listaplus. Each entry keeps the id as text
     * and the short name. Its tipo holds the barcode, or the internal code when the barcode is
     * empty; buscar_codigo later reads that value.
     */
    private void llenar_plus() {
        String consultasql = "SELECT id,nombre,nombre_corto,codigo,codigo_barra FROM plus where nombre<>'' || nombre<>' '";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        ResultSet rs = consulta.GetResultado();
        try {
            while (rs.next()) {
                Idnombre reg = new Idnombre();
                // The id is kept as text; buscar_codigo turns it back into an int with
                // Integer.valueOf.
                reg.setId(rs.getString("id"));
                reg.setNombre(rs.getString("nombre_corto"));
                // A NULL codigo_barra is treated the same as an empty one.
                if (rs.getString("codigo_barra") == null || rs.getString("codigo_barra").isEmpty()) {
                    reg.setTipo(rs.getString("codigo"));
                } else {
                    reg.setTipo(rs.getString("codigo_barra"));
                }
                Listaplus.add(reg);
            }
        } catch (SQLException ex) {
            // On an SQL error only the message is printed; rows read before the error stay in
            // Listaplus.
            System.out.println(ex.getMessage());
        }
        con.desconectar();
    }

    /**
     * Returns the lookup code of the product with this id, or "" when Listaplus holds no such
     * product. Every entry is visited with no early exit, so with duplicate ids the last match
     * wins. Integer.valueOf(...) == idProducto unboxes to int and compares values, so Integer
     * caching plays no part.
     */
    private String buscar_codigo(int idProducto) {
        // Reset first, so that a miss does not return the code found by the previous lookup.
        codigo = "";
        Listaplus.forEach((plu) -> {
            if (Integer.valueOf(plu.getId()) == idProducto) {
                codigo = plu.getTipo();
            }
        });
        return codigo;
    }
    //recibe padre
    void recibe_pos(pos pos) {
        this.pos = pos;
    }

    @FXML
    private void btn_expotarencabezados2(ActionEvent event) throws IOException {
        exportarExcel2();
    }
    
    
    /**
     * One-property bean for the Jasper data source. JRBeanCollectionDataSource reads bean fields
     * through getters, so a report field named detalle is filled from getDetalle.
     */
    public class reporte_reporte_ventas{
        String detalle;

        public void setDetalle(String detalle) {
            this.detalle = detalle;
        }

        public String getDetalle() {
            return detalle;
        }
    }
    
    /**
     * Writes tabla_encabezados2 to an .xls sheet with 38 columns, 0 to 37, in an order that
     * differs from the table on screen. The headers for taxes, payment forms, server, cashier,
     * terminal, client, table and order number come from the current column titles. Columns
     * renamed at run time therefore carry their names into the file. Where the tax or payment
     * column on screen is hidden, the sheet column is hidden as well.
     */
    private void exportarExcel2()throws IOException{
        
        // Here this is a count: the loops use c < columnas, so the indexes run from 0 to 37.
        int columnas = 38;
        int filas = tabla_encabezados2.getItems().size();
        
        JFileChooser chooser = new JFileChooser();

        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            String ruta = chooser.getSelectedFile().toString().concat(".xls");

            try {

            File archivoXLS = new File(ruta);
            if (archivoXLS.exists()) {
                archivoXLS.delete();
            }
            archivoXLS.createNewFile();

            Workbook libro = new HSSFWorkbook();
            FileOutputStream archivo = new FileOutputStream(archivoXLS);

            Sheet hoja = libro.createSheet("Facturas");
            
            hoja.setDisplayGridlines(false);

            // Same scheme as exportarExcel: rows 0 to filas-1 are created, only row 0 gets titles,
            // and the data loop below replaces the rows from 1 onward.
            for (int f = 0; f < filas; f++) {
                Row fila = hoja.createRow(f);

                for (int c = 0; c < columnas; c++) {
                    Cell celda = fila.createCell(c);
                    
                    if(f==0){
                        switch(c){
                            case 0: celda.setCellValue("Fecha");break;
                            case 1: celda.setCellValue("Hora");break;
                            case 2: celda.setCellValue("Tipo Doc");break;
                            case 3: celda.setCellValue("# Doc");break;
                            case 4: celda.setCellValue("Tipo Orden");break;
                            case 5: celda.setCellValue("# Personas");break;
                            case 6: celda.setCellValue("Descuentos");break;
                            case 7: celda.setCellValue("Vta neta");break;
                            case 8: celda.setCellValue(tabla_encabezados2_tax1.getText().trim());break;
                            case 9: celda.setCellValue(tabla_encabezados2_tax2.getText().trim());break;
                            case 10: celda.setCellValue(tabla_encabezados2_tax3.getText().trim());break;
                            case 11: celda.setCellValue(tabla_encabezados2_tax4.getText().trim());break;
                            case 12: celda.setCellValue(tabla_encabezados2_tax5.getText().trim());break;
                            case 13: celda.setCellValue(tabla_encabezados2_tax6.getText().trim());break;
                            case 14: celda.setCellValue(tabla_encabezados2_tax7.getText().trim());break;
                            case 15: celda.setCellValue(tabla_encabezados2_tax8.getText().trim());break;
                            case 16: celda.setCellValue(tabla_encabezados2_tax9.getText().trim());break;
                            case 17: celda.setCellValue(tabla_encabezados2_tax10.getText().trim());break;
                            case 18: celda.setCellValue("Vbruta");break;
                            case 19: celda.setCellValue(tabla_encabezados2_propina.getText().trim());break;
                            case 20: celda.setCellValue("Total");break;
                            case 21: celda.setCellValue("Prom/Persona");break;
                            case 22: celda.setCellValue(tabla_encabezados2_fpago1.getText().trim());break;
                            case 23: celda.setCellValue(tabla_encabezados2_fpago2.getText().trim());break;
                            case 24: celda.setCellValue(tabla_encabezados2_fpago3.getText().trim());break;
                            case 25: celda.setCellValue(tabla_encabezados2_fpago4.getText().trim());break;
                            case 26: celda.setCellValue(tabla_encabezados2_fpago5.getText().trim());break;
                            case 27: celda.setCellValue(tabla_encabezados2_fpago6.getText().trim());break;
                            case 28: celda.setCellValue(tabla_encabezados2_fpago7.getText().trim());break;
                            case 29: celda.setCellValue(tabla_encabezados2_fpago8.getText().trim());break;
                            case 30: celda.setCellValue(tabla_encabezados2_fpago9.getText().trim());break;
                            case 31: celda.setCellValue(tabla_encabezados2_fpago10.getText().trim());break;
                            case 32: celda.setCellValue(tabla_encabezados2_server.getText().trim());break;
                            case 33: celda.setCellValue(tabla_encabezados2_cajero.getText().trim());break;
                            case 34: celda.setCellValue(tabla_encabezados2_terminal.getText().trim());break;
                            case 35: celda.setCellValue(tabla_encabezados2_cliente.getText().trim());break;
                            case 36: celda.setCellValue(tabla_encabezados2_mesa.getText().trim());break;
                            case 37: celda.setCellValue(tabla_encabezados2_noorden.getText().trim());break;
                        }
                    }

                }

            }
            
            filaInicio = 1;
            
            // Amounts are parsed from the strings stored in encabezados2. The fpago fields start
            // as "0.00", so payment columns a document did not use parse to 0.
            tabla_encabezados2.getItems().forEach((encabezados2 row)-> {
            //Llenado de tabla con datos
            Row fila = hoja.createRow(filaInicio);
            filaInicio++;
            for (int c = 0; c < columnas; c++) {
                Cell celda = fila.createCell(c);
                

                    switch(c){
                        case 0: celda.setCellValue(row.getFecha());break;
                        case 1: celda.setCellValue(row.getHora());break;
                        case 2: celda.setCellValue(row.getTipodoc());break;
                        case 3: celda.setCellValue(row.getNumdoc());break;
                        case 4: celda.setCellValue(row.getTipoorden());break;
                        // invitados here and terminal in case 34 are written as whole numbers
                        // through Integer.valueOf. A value that is not numeric throws
                        // NumberFormatException, which the outer catch rethrows.
                        case 5: celda.setCellValue(Integer.valueOf(row.getInvitados()));break;
                        case 6: celda.setCellValue(Double.valueOf(row.getDescuentos()));break;
                        case 7: celda.setCellValue(Double.valueOf(row.getVentaneta()));break;
                        case 8: celda.setCellValue(Double.valueOf(row.getImpuesto1()));break;
                        case 9: celda.setCellValue(Double.valueOf(row.getImpuesto2()));break;
                        case 10: celda.setCellValue(Double.valueOf(row.getImpuesto3()));break;
                        case 11: celda.setCellValue(Double.valueOf(row.getImpuesto4()));break;
                        case 12: celda.setCellValue(Double.valueOf(row.getImpuesto5()));break;
                        case 13: celda.setCellValue(Double.valueOf(row.getImpuesto6()));break;
                        case 14: celda.setCellValue(Double.valueOf(row.getImpuesto7()));break;
                        case 15: celda.setCellValue(Double.valueOf(row.getImpuesto8()));break;
                        case 16: celda.setCellValue(Double.valueOf(row.getImpuesto9()));break;
                        case 17: celda.setCellValue(Double.valueOf(row.getImpuesto10()));break;
                        case 18: celda.setCellValue(Double.valueOf(row.getVbruta()));break;
                        case 19: celda.setCellValue(Double.valueOf(row.getPropina()));break;
                        case 20: celda.setCellValue(Double.valueOf(row.getTotal()));break;
                        case 21: celda.setCellValue(Double.valueOf(row.getAvg()));break;
                        case 22: celda.setCellValue(Double.valueOf(row.getFpago1()));break;
                        case 23: celda.setCellValue(Double.valueOf(row.getFpago2()));break;
                        case 24: celda.setCellValue(Double.valueOf(row.getFpago3()));break;
                        case 25: celda.setCellValue(Double.valueOf(row.getFpago4()));break;
                        case 26: celda.setCellValue(Double.valueOf(row.getFpago5()));break;
                        case 27: celda.setCellValue(Double.valueOf(row.getFpago6()));break;
                        case 28: celda.setCellValue(Double.valueOf(row.getFpago7()));break;
                        case 29: celda.setCellValue(Double.valueOf(row.getFpago8()));break;
                        case 30: celda.setCellValue(Double.valueOf(row.getFpago9()));break;
                        case 31: celda.setCellValue(Double.valueOf(row.getFpago10()));break;
                        case 32: celda.setCellValue(row.getServer());break;
                        case 33: celda.setCellValue(row.getCajero());break;
                        case 34: celda.setCellValue(Integer.valueOf(row.getTerminal()));break;
                        case 35: celda.setCellValue(row.getCliente());break;
                        case 36: celda.setCellValue(row.getMesa());break;
                        case 37: celda.setCellValue(row.getNoorden());break;
                    }

                }
            });    

                                        
            //Hidden columns
            
            if(!tabla_encabezados2_tax1.isVisible()){
                // Tax columns map to sheet columns 8 to 17 (tax1 to tax10); a hidden tax3, for
                // example, hides column 10. These columns are also given width 0.
                hoja.setColumnHidden(8, true);
                hoja.setColumnWidth(8, 0);
            }
            
            if(!tabla_encabezados2_tax2.isVisible()){
                hoja.setColumnHidden(9, true);
                hoja.setColumnWidth(9, 0);
            }
            
            if(!tabla_encabezados2_tax3.isVisible()){
                hoja.setColumnHidden(10, true);
                hoja.setColumnWidth(10, 0);
            }
            
            if(!tabla_encabezados2_tax4.isVisible()){
                hoja.setColumnHidden(11, true);
                hoja.setColumnWidth(11, 0);
            }
            
            if(!tabla_encabezados2_tax5.isVisible()){
                hoja.setColumnHidden(12, true);
                hoja.setColumnWidth(12, 0);
            }
            
            if(!tabla_encabezados2_tax6.isVisible()){
                hoja.setColumnHidden(13, true);
                hoja.setColumnWidth(13, 0);
            }
            
            if(!tabla_encabezados2_tax7.isVisible()){
                hoja.setColumnHidden(14, true);
                hoja.setColumnWidth(14, 0);
            }
            
            if(!tabla_encabezados2_tax8.isVisible()){
                hoja.setColumnHidden(15, true);
                hoja.setColumnWidth(15, 0);
            }
            
            if(!tabla_encabezados2_tax9.isVisible()){
                hoja.setColumnHidden(16, true);
                hoja.setColumnWidth(16, 0);
            }
            
            if(!tabla_encabezados2_tax10.isVisible()){
                hoja.setColumnHidden(17, true);
                hoja.setColumnWidth(17, 0);
            }
            
            if(!tabla_encabezados2_fpago1.isVisible()){
                // Payment columns map to sheet columns 22 to 31 (fpago1 to fpago10). They are only
                // hidden and keep their width.
                hoja.setColumnHidden(22, true);
            }
            
            if(!tabla_encabezados2_fpago2.isVisible()){
                hoja.setColumnHidden(23, true);
            }
            
            if(!tabla_encabezados2_fpago3.isVisible()){
                hoja.setColumnHidden(24, true);
            }
            
            if(!tabla_encabezados2_fpago4.isVisible()){
                hoja.setColumnHidden(25, true);
            }
            
            if(!tabla_encabezados2_fpago5.isVisible()){
                hoja.setColumnHidden(26, true);
            }
            
            if(!tabla_encabezados2_fpago6.isVisible()){
                hoja.setColumnHidden(27, true);
            }
            
            if(!tabla_encabezados2_fpago7.isVisible()){
                hoja.setColumnHidden(28, true);
            }
            
            if(!tabla_encabezados2_fpago8.isVisible()){
                hoja.setColumnHidden(29, true);
            }
            
            if(!tabla_encabezados2_fpago9.isVisible()){
                hoja.setColumnHidden(30, true);
            }
            
            if(!tabla_encabezados2_fpago10.isVisible()){
                hoja.setColumnHidden(31, true);
            }
            

            //End Hidden columns


            libro.write(archivo);
            archivo.close();

            Desktop.getDesktop().open(archivoXLS);
        } catch (IOException | NumberFormatException e) {
            throw e;
        }

        }
    }
    
    
    /**
     * Sends the summary lines in Rows to the compiled report
     * /reportes/reporte_ventas_generales.jasper and shows the result in a JasperViewer. Each
     * Row_print becomes one reporte_reporte_ventas bean that holds only its first text; texto2 to
     * texto4 are not passed.
     */
    @FXML
    private void btn_imprimir_ventas_generales_datos(ActionEvent event) throws JRException, SQLException {
        if(Rows.size()>0){
            // With a leading slash, Class.getResource resolves the path from the root of that
            // class's loader, not from its package.
            JasperReport jr =(JasperReport)JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/reporte_ventas_generales.jasper"));
            // The parameters are the branch name and a fixed title.
            Map parametros = new HashMap();
            parametros.put("sucursal", SQL.getNombreSucursal());
            parametros.put("titulo",  "Reporte de ventas"); 
            JasperPrint jp=null;
            int i=0;
            List listadetalle = new ArrayList();
            for(Row_print m:Rows){

                        reporte_reporte_ventas r = new reporte_reporte_ventas();
                        r.setDetalle(m.getTexto());
                        listadetalle.add(r);
                  
                i++;

            }
            
            try {
                // The false flag makes the data source map report fields by their names rather
                // than by their descriptions.
                jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle,false));
            } catch (JRException ex) {
                ex.printStackTrace();
            }

            
            new JasperViewer(jp,false);
            JasperViewer.viewReport(jp,false);
        }else{
            System.out.println("Sin datos que reportear");
        }
    }

    /**
     * Returns the first entry with this id whose box is checked, or null. Callers treat null as
     * excluded, so an unchecked entry has the same effect as an id that is missing from the table.
     * The search is a linear scan of the list.
     */
    public tabConfiguracion searchTabConfiguracion(int id, ArrayList<tabConfiguracion> lista) {
        Optional<tabConfiguracion> buscado = lista.stream().filter(b -> b.getId() == id && b.estado.isSelected()).findFirst();
        return (buscado.isPresent()) ? buscado.get() : null;
    }

    /**
     * Half-hour variant that matches the slot label exactly. For example, a sale at 13:45 carries
     * "13:30 - 14:00" from cargaDatos, which equals slot 28 built by cargaMediasHoras.
     */
    public tabConfiguracion searchTabConfiguracion(String descripcion, ArrayList<tabConfiguracion> lista) {
        Optional<tabConfiguracion> buscado = lista.stream().filter(b -> b.descripcion.equals(descripcion) && b.estado.isSelected()).findFirst();
        return (buscado.isPresent()) ? buscado.get() : null;
    }

    /**
     * Returns the first entry with this id, or null. inData uses the result to choose between
     * adding to an entry and appending a new one.
     */
    public dataPrint searchData(int id, ArrayList<dataPrint> lista) {
        Optional<dataPrint> buscado = lista.stream().filter(b -> b.getId() == id).findFirst();
        return (buscado.isPresent()) ? buscado.get() : null;
    }

    /**
     * Looks up by description.
     */
    public dataPrint searchData(String descripcion, ArrayList<dataPrint> lista) {
        // Used by the String-key inData overload for hour labels. The match is exact and case
        // sensitive.
        Optional<dataPrint> buscado = lista.stream().filter(b -> b.getDescipcion().equals(descripcion)).findFirst();
        return (buscado.isPresent()) ? buscado.get() : null;
    }

    /**
     * Adds total and transacciones into the entry with this id, or appends a new entry; the
     * description from the first call for an id is kept. Example: (5, "Caja 1", 1, 10.0) followed
     * by (5, "Caja 1", 0, 2.5) leaves one entry with total 12.5 and 1 transaction.
     */
    public void inData(int id, String descripcion, int transacciones, Double total, ArrayList<dataPrint> lista) {
        dataPrint dataPrintv = searchData(id, lista);
        if (dataPrintv != null) {
            // total is a boxed Double, so a null argument or a null stored total throws when it is
            // unboxed here.
            dataPrintv.setTotal(dataPrintv.getTotal() + total);
            dataPrintv.setTransacciones(dataPrintv.getTransacciones() + transacciones);
        } else {
            dataPrint reg = new dataPrint();
            reg.setId(id);
            reg.setDescipcion(descripcion);
            reg.setTotal(total);
            reg.setTransacciones(transacciones);
            lista.add(reg);
        }
    }

    /**
     * Nine-value accumulator for product-style lines. Every numeric field is summed, precio
     * included, so after several calls precio holds a sum of prices rather than one unit price.
     */
    public void inData(int id, String descripcion, int transacciones, Double cantidad, Double Precio, Double subTotal, Double Descuentos, Double Impuestos, Double total, ArrayList<dataPrint> lista) {
        dataPrint dataPrintv = searchData(id, lista);
        if (dataPrintv != null) {
            dataPrintv.setTransacciones(dataPrintv.getTransacciones() + transacciones);
            dataPrintv.setCantidad(dataPrintv.getCantidad() + cantidad);
            dataPrintv.setPrecio(dataPrintv.getPrecio() + Precio);
            dataPrintv.setSubTotal(dataPrintv.getSubTotal() + subTotal);
            dataPrintv.setDescuentos(dataPrintv.getDescuentos() + Descuentos);
            dataPrintv.setImpuestos(dataPrintv.getImpuestos() + Impuestos);
            dataPrintv.setTotal(dataPrintv.getTotal() + total);
        } else {
            dataPrint reg = new dataPrint();
            reg.setId(id);
            reg.setDescipcion(descripcion);
            reg.setTransacciones(transacciones);
            reg.setCantidad(cantidad);
            reg.setPrecio(Precio);
            reg.setSubTotal(subTotal);
            reg.setDescuentos(Descuentos);
            reg.setImpuestos(Impuestos);
            reg.setTotal(total);
            lista.add(reg);
        }
    }

    /**
     * The id text is matched against stored descriptions through searchData(String). New entries
     * store only the description argument, so their id stays 0. hacerReporte passes the half-hour
     * label as both arguments, so the two always agree.
     */
    public void inData(String id, String descripcion, int transacciones, Double total, ArrayList<dataPrint> lista) {
        dataPrint dataPrintv = searchData(id, lista);
        if (dataPrintv != null) {
            dataPrintv.setTotal(dataPrintv.getTotal() + total);
            dataPrintv.setTransacciones(dataPrintv.getTransacciones() + transacciones);
        } else {
            dataPrint reg = new dataPrint();
            reg.setDescipcion(descripcion);
            reg.setTotal(total);
            reg.setTransacciones(transacciones);
            lista.add(reg);
        }
    }

    /**
     * Runs a full report for the picked range. The header tables and the expense table are cleared
     * and refilled on every click. The detail, discount, payment, expense and void bases are
     * queried again unless the range equals desdeValida and hastaValida. In both cases
     * procesarDatos then applies the filters and rebuilds both report views.
     */
    @FXML
    private void btn_procesar(ActionEvent event) throws SQLException, IOException {
        tabla_encabezados2.getItems().clear();
        tabla_encabezados2.refresh();

        tabla_encabezados.getItems().clear();
        tabla_encabezados.refresh();

        String desde = "";
        String hasta = "";
        
        try{
            // Dates become yyyy-MM-dd text, which every query compares as strings with
            // fechanegocio or fecha. An empty picker makes getValue return null; the
            // NullPointerException is swallowed, and a date not yet formatted keeps its initial
            // value.
            desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        }catch(NullPointerException err){
            
        }
        
        // Both report views are emptied before any query, so a later failure leaves them blank
        // rather than showing the previous range.
        rep_productos.getChildren().clear();
        vboxm.getChildren().clear();
        tabla_encabezados.getItems().clear();
        tabla_gastos.getItems().clear();
        
        ArrayList<BaseProductos> prod = new ArrayList<>();

        Collections.sort(prod, Comparator
                .comparing(BaseProductos::getIdCategoria)
                .thenComparing(BaseProductos::getIdSubCategoria)
                .thenComparing(BaseProductos::getIdProducto)
        );
        
        // These two calls run before the branch below and do not depend on it, so the expense and
        // header tabs always follow the picked range.
        reporteGastos(desde, hasta);
        generaReporteEncabezado(desde, hasta);

        if (desdeValida.equals(desde) && hastaValida.equals(hasta)) {
            data.clear();
            base.clear();
            procesarDatos();
        } else {

            // The result tabs are enabled once the bases are loaded in this branch.
            tab_venta_productos.setDisable(false);
            tab_datos.setDisable(false);
            tab_encabezados.setDisable(false);
            tab_encabezados2.setDisable(false);
            tab_gastos.setDisable(false);

            base.clear();
            baseDescuentos.clear();
            baseFormasPagos.clear();
            data.clear();

            // Each loader returns a new list that replaces the field. cargaFormasDePagos reads the
            // document type, order type and cost center tables at this moment, so its filtering
            // uses the checkbox state at the time of this click.
            base = cargaDatos(desde, hasta);
            baseDescuentos = cargaDescuentos(desde, hasta);
            baseFormasPagos = cargaFormasDePagos(desde, hasta);
            baseGastos = cargaGastos(desde, hasta);
            baseAnulaciones = cargaAnulados(desde, hasta);
            procesarDatos();
        }
    }

    /**
     * Lists the expenses dated within the range in tabla_gastos, each with its user. The inner
     * join leaves out expenses whose usuarios_id has no user row. The date strings are spliced
     * into the SQL text.
     */
    private void reporteGastos(String desde, String hasta) throws SQLException{
        String sql = "Select G.id, G.fecha, G.concepto, G.valor, G.caja, U.id idU, U.nombre usuario " +
                "From hist_gastos G " +
                "Inner Join hist_usuarios U On U.id=G.usuarios_id " +
                "Where (G.fecha>='" + desde + "' And G.fecha<='" + hasta + "');";
       
        conexion_hist con = new conexion_hist();

        SQL_hist consulta = new SQL_hist(con.getConnection(), sql);
        
        java.sql.ResultSet rs = consulta.GetResultado();
        
        
        while(rs.next()){
            
            // A HistUsuarios holding only an id and a name is attached to each expense so that the
            // usuario column can show the name.
            HistUsuarios user = new HistUsuarios();
            user.setId( rs.getInt("idU"));
            user.setNombre(rs.getString("usuario"));
            
            HistGastos gasto = new HistGastos();
            gasto.setId(rs.getInt("id"));
            gasto.setFecha(rs.getDate("fecha"));
            gasto.setConcepto(rs.getString("concepto"));
            gasto.setValor(rs.getBigDecimal("valor"));
            gasto.setCaja(rs.getInt("caja"));
            gasto.setUsuariosId(user);
            tabla_gastos.getItems().add(gasto);
        }
        // The connection is closed after the loop, once every row has been read.
        con.desconectar();
        tabla_gastos.refresh();
        
    }

    // Nombre del usuario que registro el gasto, para la columna usuario de tabla_gastos
    private ObservableValue<String> usuarioGastoValor(TableColumn.CellDataFeatures<HistGastos, String> cell) {
        // reporteGastos always attaches a user, so getUsuariosId is not null for the rows it adds.
        // The name is wrapped in a new property each time the cell value is requested.
        return new SimpleStringProperty(cell.getValue().getUsuariosId().getNombre());
    }
        
    /**
     * Same selection as reporteGastos, returned as dataPrint lines that hold the expense id,
     * concept and value; transacciones stays at its default of 0.
     */
    private ArrayList<dataPrint> cargaGastos(String desde, String hasta) throws SQLException{
        
        ArrayList<dataPrint> result = new ArrayList<>();
        
        String sql = "Select G.id, G.fecha, G.concepto, G.valor, G.caja, U.id idU " +
                "From hist_gastos G " +
                "Inner Join hist_usuarios U On U.id=G.usuarios_id " +
                "Where (G.fecha>='" + desde + "' And G.fecha<='" + hasta + "');";
        
        conexion_hist con = new conexion_hist();

        SQL_hist consulta = new SQL_hist(con.getConnection(), sql);
        
        java.sql.ResultSet rs = consulta.GetResultado();
        
        while(rs.next()){
            dataPrint d = new dataPrint();
            d.setId(rs.getInt("id"));
            d.setDescipcion(rs.getString("concepto"));
            d.setTotal(rs.getDouble("valor"));
            result.add(d);
        }
        con.desconectar();
        
        return result;
    }
    /**
     * Loads one row per detail line of the range from the history database. It takes documents
     * that are not voided (anulado '0') and not deleted, and detail lines that are not deleted,
     * with the related names joined in. For document types whose operacion is '-', price, net
     * sale, discounts, taxes and tip are negated, so those documents subtract from every total;
     * quantity keeps its sign. Each line gets a half-hour label in Hora. Rows come sorted by
     * document and then by line, the order that transaction counting in hacerReporte needs.
     */
    public ArrayList<data> cargaDatos(String desde, String hasta) throws SQLException {
        ArrayList<data> datos = new ArrayList<>();

        // The inner joins drop a line whose order type, document type, terminal, cost center,
        // product, subcategory, category, user or unit row is missing. The bare "And E.tipodoc" in
        // the join also drops documents whose tipodoc is 0 or NULL, because MySQL treats it as a
        // truth value. recipe_id is the constant 0.
        String sqlWhere = "Select T.idD, T.idE, T.idTerminal, T.idCentroCosto, T.idOrderType, T.idDocType, T.idProducto, T.recipe_id idReceta, T.idSubCategoria, T.idCategoria, T.idUser, T.idUMedida, T.cantidad,  if(T.operacion = '-', (T.precio) \t* -1, (T.precio)) precio,  if(T.operacion = '-', (T.ventaNeta)  * -1, (T.ventaNeta)) ventaNeta,  if(T.operacion = '-', (T.descuentos) * -1, (T.descuentos)) descuentos,  if(T.operacion = '-', (T.tax1) \t* -1, (T.tax1)) tax1, if(T.operacion = '-', (T.tax2) \t* -1, (T.tax2)) tax2, if(T.operacion = '-', (T.tax3) \t* -1, (T.tax3)) tax3, if(T.operacion = '-', (T.tax4) \t* -1, (T.tax4)) tax4, if(T.operacion = '-', (T.tax5) \t* -1, (T.tax5)) tax5, if(T.operacion = '-', (T.tax6) \t* -1, (T.tax6)) tax6, if(T.operacion = '-', (T.tax7) \t* -1, (T.tax7)) tax7, if(T.operacion = '-', (T.tax8) \t* -1, (T.tax8)) tax8, if(T.operacion = '-', (T.tax9) \t* -1, (T.tax9)) tax9, if(T.operacion = '-', (T.tax10)      * -1, (T.tax10))tax10, if(T.operacion = '-', (T.propina)    * -1, (T.propina))propina, T.Hora, T.terminal, T.centroCosto, T.orderType, T.docType, T.producto, T.subCategoria, T.categoria, T.mesero, T.uMedida " +
                "From (      Select doc.operacion, D.id idD, E.id idE, term.id idTerminal, centro.id idCentroCosto, orden.id idOrderType, doc.id idDocType, p.id idProducto, 0 recipe_id, S.id idSubCategoria, C.id idCategoria, D.idUser, Um.id idUMedida,      Round(D.cantidad,6) cantidad, Round(D.precio,6) precio, Round((D.cantidad * D.precio),6) ventaNeta, Round(D.descuento,6) descuentos, Round(D.propina,6) propina,      Round(tax1,6) tax1, Round(tax2,6) tax2, Round(tax3,6) tax3, Round(tax4,6) tax4, Round(tax5,6) tax5, Round(tax6,6) tax6, Round(tax7,6) tax7, Round(tax8,6) tax8, Round(tax9,6) tax9, Round(tax10,6) tax10,      If(          Minute(D.horatransaccion)<30, Concat(Concat(Date_Format(D.horatransaccion,'%H'),':00 - '), Date_Format(D.horatransaccion,'%H'),':30'), Concat(Concat(Date_Format(D.horatransaccion,'%H'),':30 - '),          Date_Format(Date_Add(D.horatransaccion, Interval 1 Hour),'%H'),':00')      ) As Hora      , term.nombre terminal, centro.nombre centroCosto, orden.nombre orderType, doc.nombre docType, Concat(D.descripcion, ' ', D.descripcion2) producto2, P.nombre producto, S.nombre subCategoria, c.nombre categoria, U.nombre mesero, Um.nombre uMedida      From hist_venta_deta_plus D      Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.tipodoc      Inner Join hist_tipo_orden              orden   On orden.id         = E.id_Ordertype      Inner Join hist_tipo_documento          doc     On doc.id           = E.tipodoc      Inner Join hist_terms                   term    On term.id          = E.terminal      Inner Join hist_centro_costos           centro  On centro.id        = term.centro_costos      Inner Join hist_productos               P       On P.id             = D.id_plu      Inner Join hist_productos_sub_categoria S       On S.id             = P.productos_sub_categoria_id      Inner Join hist_productos_categoria     C       On C.id             = S.productos_categoria_id      Inner Join hist_usuarios                U       On U.id             = D.iduser      Inner Join hist_unidad_medida           Um      On Um.id            = D.id_umedida      Where E.anulado = '0' And D.borrado = false And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') ) T Order By T.idE, T.idD;";

        // The range is concatenated into sqlWhere above; the connection is closed after every row
        // has been read.
        conexion_hist whereCon = new conexion_hist();
        SQL_hist whereSql = new SQL_hist(whereCon.getConnection(), sqlWhere);

        java.sql.ResultSet rs = whereSql.GetResultado();

        while (rs.next()) {
            int idD = rs.getInt("idD");
            int idE = rs.getInt("idE");
            int idTerminal = rs.getInt("idTerminal");
            int idCentroCosto = rs.getInt("idCentroCosto");
            int idOrderType = rs.getInt("idOrderType");
            int idDocType = rs.getInt("idDocType");
            int idProducto = rs.getInt("idProducto");
            int idReceta = rs.getInt("idReceta");
            int idSubCategoria = rs.getInt("idSubCategoria");
            int idCategoria = rs.getInt("idCategoria");
            int idUser = rs.getInt("idUser");
            int idUMedida = rs.getInt("idUMedida");
            // getDouble returns 0 for an SQL NULL, so a missing tax or tip adds nothing.
            Double cantidad = rs.getDouble("cantidad");
            Double precio = rs.getDouble("precio");
            Double ventaNeta = rs.getDouble("ventaNeta");
            Double descuentos = rs.getDouble("descuentos");
            Double imp1 = rs.getDouble("tax1");
            Double imp2 = rs.getDouble("tax2");
            Double imp3 = rs.getDouble("tax3");
            Double imp4 = rs.getDouble("tax4");
            Double imp5 = rs.getDouble("tax5");
            Double imp6 = rs.getDouble("tax6");
            Double imp7 = rs.getDouble("tax7");
            Double imp8 = rs.getDouble("tax8");
            Double imp9 = rs.getDouble("tax9");
            Double imp10 = rs.getDouble("tax10");
            Double propina = rs.getDouble("propina");
            // The tip is left out. Example: ventaNeta 100, descuentos 10 and tax1 13 give 103. The
            // same line on a '-' document arrives as -100, -10 and -13 and gives -103.
            Double total = (ventaNeta - descuentos) + (imp1 + imp2 + imp3 + imp4 + imp5 + imp6 + imp7 + imp8 + imp9 + imp10);
            String hora = rs.getString("hora");
            String terminal = rs.getString("terminal");
            String centroCosto = rs.getString("centroCosto");
            String orderType = rs.getString("orderType");
            String docType = rs.getString("docType");
            String producto = rs.getString("producto");
            String subCategoria = rs.getString("subCategoria");
            String categoria = rs.getString("categoria");
            String mesero = rs.getString("mesero");
            String uMedida = rs.getString("uMedida");

            data dato = new data();
            dato.setIdD(idD);
            dato.setIdE(idE);
            dato.setIdTerminal(idTerminal);
            dato.setIdCentroCosto(idCentroCosto);
            dato.setIdOrderType(idOrderType);
            dato.setIdDocType(idDocType);
            dato.setIdProducto(idProducto);
            dato.setIdReceta(idReceta);
            dato.setIdSubCategoria(idSubCategoria);
            dato.setIdCategoria(idCategoria);
            dato.setIdUser(idUser);
            dato.setIdUMedida(idUMedida);
            dato.setCantidad(cantidad);
            dato.setPrecio(precio);
            dato.setVentaNeta(ventaNeta);
            // Stored negated: in the example above the line keeps descuentos as -10, while total
            // has already subtracted 10. Summing descuentos later therefore gives a negative
            // figure for ordinary sales.
            dato.setDescuentos(descuentos * -1);
            dato.setImp1(imp1);
            dato.setImp2(imp2);
            dato.setImp3(imp3);
            dato.setImp4(imp4);
            dato.setImp5(imp5);
            dato.setImp6(imp6);
            dato.setImp7(imp7);
            dato.setImp8(imp8);
            dato.setImp9(imp9);
            dato.setImp10(imp10);
            dato.setPropina(propina);
            dato.setTotal(total);
            dato.setHora(hora);
            dato.setTerminal(terminal);
            dato.setCentroCosto(centroCosto);
            dato.setOrderType(orderType);
            dato.setDocType(docType);
            dato.setProducto(producto);
            dato.setSubCategoria(subCategoria);
            dato.setCategoria(categoria);
            dato.setMesero(mesero);
            dato.setuMedida(uMedida);
            datos.add(dato);
        }
        whereCon.desconectar();

        return datos;
    }

    /**
     * Pairs a product id with its recipe id. hacerReporte fills a list of these from the plus rows
     * whose recipe_id is above 0, and buscarPlusRecetas finds one by product id.
     */
    private class PlusRecetas {

        int id_plu;
        int id_receta;

        public PlusRecetas(int id_plu, int id_receta) {
            this.id_plu = id_plu;
            this.id_receta = id_receta;
        }

        public void setId_plu(int id_plu) {
            this.id_plu = id_plu;
        }

        public void setId_receta(int id_receta) {
            this.id_receta = id_receta;
        }

        public int getId_plu() {
            return id_plu;
        }

        public int getId_receta() {
            return id_receta;
        }

    }

    /**
     * A recipe id with the sum of its ingredient costs, as hacerReporte reads them;
     * buscarRecetasCostos finds one by id.
     */
    private class recetas_costo {

        int id;
        Double costo;

        public recetas_costo() {
        }

        public recetas_costo(int id, Double costo) {
            this.id = id;
            this.costo = costo;
        }

        public int getId() {
            return id;
        }

        public Double getCosto() {
            return costo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCosto(Double costo) {
            this.costo = costo;
        }

    }

    
    /**
     * Totals per discount for the range. The inner query sums each discount detail line, negated
     * for '-' document types, and counts it as one transaction; the outer query sums those per
     * discount id. Unlike in cargaFormasDePagos, the rows are not checked against any filter
     * table.
     */
    public ArrayList<dataPrint> cargaDescuentos(String desde, String hasta) throws SQLException{
        ArrayList<dataPrint> datos = new ArrayList<>();
        ArrayList<String> descuentos = new ArrayList<>();
        conexion conexion1 = new conexion();
        // Discount names are read from the main database in result order and looked up below by
        // position.
        SQL consulta = new SQL(conexion1.getConnection(), "Select * From descuentos;");
        ResultSet result = consulta.GetResultado();
        while (result.next()) {
            descuentos.add(result.getString("nombre"));
        }
        conexion1.desconectar();

        String sqlDescuentos = "Select T.id, Sum(T.total) total, Sum(T.transaccion) transacciones From ( " +
"Select D.id_descuento id, 1 transaccion, if(T.operacion='-', Sum(D.valor) * -1, Sum(D.valor)) total " +
"From hist_venta_deta_descuentos D " +
"Inner Join hist_venta_enca E On E.id=D.id_encaventa " +
"Inner Join hist_tipo_documento T On T.id=E.tipodoc " +
"Where E.anulado='0' And (E.fechanegocio>=? And E.fechanegocio<=?) And E.borrada = false Group By D.id) T Group By T.id;";

        conexion_hist con = new conexion_hist();
        PreparedStatement sql = con.getConnection().prepareStatement(sqlDescuentos);
        sql.setString(1, desde);
        sql.setString(2, hasta);
        ResultSet rs = sql.executeQuery();
        while (rs.next()) {
            dataPrint dato = new dataPrint();
            // Lookup by position: discount id 3 takes the third name read above, so ids must run
            // 1, 2, 3 in the order Select * returns them. An id beyond the end of the list throws
            // IndexOutOfBoundsException.
            dato.setDescipcion(descuentos.get(rs.getInt("id") - 1));
            dato.setTransacciones(rs.getInt("transacciones"));
            dato.setTotal(rs.getDouble("total"));
            datos.add(dato);
        }
        con.desconectar();
        return datos;
    }

    /**
     * One payment-form total for one document, held between the query and the per-form totals in
     * cargaFormasDePagos.
     */
    private class DetalleFormaPagos {

        int id_enca;
        int id_formaPago;
        String forma_pago;
        Double total;

        public DetalleFormaPagos() {
        }

        public DetalleFormaPagos(int id_enca, int id_formaPago, String forma_pago, Double total) {
            this.id_enca = id_enca;
            this.id_formaPago = id_formaPago;
            this.forma_pago = forma_pago;
            this.total = total;
        }

        public int getId_enca() {
            return id_enca;
        }

        public int getId_formaPago() {
            return id_formaPago;
        }

        public String getForma_pago() {
            return forma_pago;
        }

        public Double getTotal() {
            return total;
        }

        public void setId_enca(int id_enca) {
            this.id_enca = id_enca;
        }

        public void setId_formaPago(int id_formaPago) {
            this.id_formaPago = id_formaPago;
        }

        public void setForma_pago(String forma_pago) {
            this.forma_pago = forma_pago;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

    }

    /**
     * Totals per payment form for the range. The query returns one row per document and payment
     * form, summed over its payment lines and negated for '-' document types. A row is kept only
     * if its document type, its order type, and its cost center or terminal (per
     * opt_centro_costos) are checked; the product, employee and half-hour filters are not applied.
     * Example: document 10 paid 50 cash and 20 card, and document 11 paid 30 cash. Cash gets 2
     * transactions and 80, card gets 1 and 20.
     */
    public ArrayList<dataPrint> cargaFormasDePagos(String desde, String hasta) throws SQLException {
        // Despite its name, this list holds payment form names, looked up by position as in
        // cargaDescuentos.
        ArrayList<String> descuentos = new ArrayList<>();
        conexion conexion1 = new conexion();
        SQL consulta = new SQL(conexion1.getConnection(), "Select * From formas_de_pago;");
        ResultSet result = consulta.GetResultado();
        while (result.next()) {
            descuentos.add(result.getString("nombre"));
        }
        conexion1.desconectar();

        String sqlDescuentos = "Select T.id_enca, T.id_forma_pago, T.id_terminal, T.id_tipoDoc, T.id_orderType, T.id_centroCosto, "
                + "Sum(T.total) total, Sum(T.transaccion) transacciones From ( "
                + " Select E.id id_enca, D.id_forma_pago id_forma_pago, E.terminal id_terminal, C.centro_costos id_centroCosto,   "
                + "E.tipodoc id_tipoDoc, E.id_Ordertype id_orderType, 1 transaccion, if(T.operacion='-', Sum(D.valor) * -1, Sum(D.valor)) total  "
                + " From hist_venta_deta_pagos D   "
                + " Inner Join hist_venta_enca E On E.id=D.id_encaventa Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + "Inner Join hist_terms C On C.id=E.terminal  "
                + " Where E.anulado='0' And (E.fechanegocio>=? And E.fechanegocio<=?) And E.borrada = false Group By D.id ) T Group By T.id_enca, T.id_forma_pago "
                + "Order By T.id_enca Asc;";
        Boolean valida = true;
        ArrayList<tabConfiguracion> terminals = new ArrayList<>();
        ArrayList<tabConfiguracion> documentsType = new ArrayList<>();
        ArrayList<tabConfiguracion> OrderType = new ArrayList<>();
        // The table holds cost centers or terminals depending on the radio, and the check below
        // reads the matching id column.
        terminals.addAll(tabla_centro_costos.getItems());
        documentsType.addAll(tabla_tipo_documento.getItems());
        OrderType.addAll(tabla_tipo_orden.getItems());
        ArrayList<DetalleFormaPagos> base = new ArrayList<>();
        conexion_hist con = new conexion_hist();
        PreparedStatement sql = con.getConnection().prepareStatement(sqlDescuentos);
        sql.setString(1, desde);
        sql.setString(2, hasta);
        ResultSet rs = sql.executeQuery();
        while (rs.next()) {
            // Reset for each row; any check below that fails excludes the row.
            valida = true;
            if (searchTabConfiguracion(rs.getInt("id_tipoDoc"), documentsType) == null) {
                valida = false;
            }
            if (opt_centro_costos.isSelected()) {
                if (searchTabConfiguracion(rs.getInt("id_centroCosto"), terminals) == null) {
                    valida = false;
                }
            } else {
                if (searchTabConfiguracion(rs.getInt("id_terminal"), terminals) == null) {
                    valida = false;
                }
            }
            if (searchTabConfiguracion(rs.getInt("id_orderType"), OrderType) == null) {
                valida = false;
            }
                
            if (valida) {
                DetalleFormaPagos pago = new DetalleFormaPagos();
                pago.setId_enca(rs.getInt("id_enca"));
                pago.setId_formaPago(rs.getInt("id_forma_pago"));
                // Form id n takes the n-th name read above. An id beyond the end of the list
                // throws IndexOutOfBoundsException.
                pago.setForma_pago(descuentos.get(rs.getInt("id_forma_pago") - 1));
                pago.setTotal(rs.getDouble("total"));
                base.add(pago);
            }
        }
        con.desconectar();
        ArrayList<dataPrint> datos = new ArrayList<>();
        int transacciones = 0;
        int id_transacciones = 0;
        // each row is one sale paid with that form, so it counts as one transaction
        for (DetalleFormaPagos p : base) {
            if (id_transacciones != p.getId_enca()) {
                transacciones++;
                id_transacciones = p.getId_enca();
            }
            inData(p.getId_formaPago(), p.getForma_pago(), 1, p.getTotal(), datos);
        }
        return datos;
    }

    /**
     * Payment totals of deleted documents (borrada true, anulado '0') in the range, grouped per
     * payment form and negated for '-' document types. Descriptions are left empty, so addRows
     * prints these lines with no label. No filter table is applied.
     */
    public ArrayList<dataPrint> cargaAnulados(String desde, String hasta) throws SQLException {
        ArrayList<dataPrint> datos = new ArrayList<>();
        
        String sqlDescuentos = "Select T.id, Sum(T.total) total, Sum(T.transaccion) transacciones From ( " +
"Select D.id_forma_pago id, 1 transaccion, if(T.operacion='-', Sum(D.valor) * -1, Sum(D.valor)) total " +
"From hist_venta_deta_pagos D " +
"Inner Join hist_venta_enca E On E.id=D.id_encaventa " +
"Inner Join hist_tipo_documento T On T.id=E.tipodoc " +
"Where E.anulado='0' And (E.fechanegocio>=? And E.fechanegocio<=?) And E.borrada = true Group By D.id) T Group By T.id;";

        conexion_hist con = new conexion_hist();
        PreparedStatement sql = con.getConnection().prepareStatement(sqlDescuentos);
        sql.setString(1, desde);
        sql.setString(2, hasta);
        ResultSet rs = sql.executeQuery();
        while (rs.next()) {
            dataPrint dato = new dataPrint();
            
            dato.setDescipcion("");
            dato.setTransacciones(rs.getInt("transacciones"));
            dato.setTotal(rs.getDouble("total"));
            datos.add(dato);
        }
        con.desconectar();
        return datos;
    }

    

    /**
     * Applies the configuration filters to base and feeds hacerReporte. Each row must find a
     * checked entry for its product level, cost center or terminal, user, half-hour label,
     * document type and order type; a row that fails any one check is dropped. Accepted rows are
     * merged into baseProductos and copied into data. When base and baseDescuentos are both empty,
     * it only prints a message and hacerReporte is not called.
     */
    public void procesarDatos() throws SQLException, IOException {
        ArrayList<tabConfiguracion> productos = new ArrayList<>();
        ArrayList<tabConfiguracion> tiposOrden = new ArrayList<>();
        ArrayList<tabConfiguracion> terminals = new ArrayList<>();
        ArrayList<tabConfiguracion> empleados = new ArrayList<>();
        ArrayList<tabConfiguracion> times = new ArrayList<>();
        ArrayList<tabConfiguracion> documentsType = new ArrayList<>();
        // These are copies of the current items, so filtering uses the tables as they stand when
        // processing starts.
        productos.addAll(tabla_productos.getItems());
        terminals.addAll(tabla_centro_costos.getItems());
        empleados.addAll(tabla_empleados.getItems());
        times.addAll(tabla_media_hora.getItems());
        tiposOrden.addAll(tabla_tipo_orden.getItems());
        documentsType.addAll(tabla_tipo_documento.getItems());
        // Cleared here so that products from an earlier run are not merged with this one.
        baseProductos.clear();
        if (base.size()<=0 && baseDescuentos.size()<=0) {
            System.out.println("Sin datos que procesar");
        }else{
            base.forEach(m->{
            valida = true;
            if (opt_prod_prod.isSelected()) {
                if (searchTabConfiguracion(m.getIdProducto(), productos) == null) {
                    valida = false;
                }
            }else if(opt_prod_sub.isSelected()) {
                if (searchTabConfiguracion(m.getIdSubCategoria(), productos) == null) {
                    valida = false;
                }
            }else {
                 if (searchTabConfiguracion(m.getIdCategoria(), productos) == null) {
                    valida = false;
                }
            }
            if (opt_centro_costos.isSelected()) {
                if (searchTabConfiguracion(m.getIdCentroCosto(), terminals) == null) {
                    valida = false;
                }
            }else {
                if (searchTabConfiguracion(m.getIdTerminal(), terminals) == null) {
                    valida = false;
                }
            }
            if (searchTabConfiguracion(m.getIdUser(), empleados) == null) {
                valida = false;
            }
            if (searchTabConfiguracion(m.getHora(), times) == null) {
                valida = false;
            }
            if (searchTabConfiguracion(m.getIdDocType(), documentsType) == null) {
                valida = false;
            }
            if (searchTabConfiguracion(m.getIdOrderType(), tiposOrden) == null) {
                valida = false;
            }
            if (valida) {
                Double moveImpuestos = m.getImp1() + m.getImp2() + m.getImp3()
                        + m.getImp4() + m.getImp5() + m.getImp6() + m.getImp7() + 
                        m.getImp8() + m.getImp9() + m.getImp10();
                // Lines merge when category, subcategory, product name and exact price all agree.
                // Example: two lines of one product at 5.0 with quantities 2 and 3 become one
                // entry with quantity 5. A third line at 6.0 starts a second entry.
                BaseProductos moveBaseProductos = searchBaseProductos(m.getIdCategoria(),
                        m.getIdSubCategoria(), m.getProducto(), m.precio, baseProductos);
                if (moveBaseProductos == null) {
                    BaseProductos mBaseProductos = new BaseProductos();
                    mBaseProductos.setIdCategoria(m.getIdCategoria());
                    mBaseProductos.setIdSubCategoria(m.getIdSubCategoria());
                    mBaseProductos.setIdProducto(m.getIdProducto());
                    mBaseProductos.setIdReceta(m.getIdReceta());
                    mBaseProductos.setCategoria(m.getCategoria());
                    mBaseProductos.setSubCategoria(m.getSubCategoria());
                    mBaseProductos.setProducto(m.getProducto());
                    mBaseProductos.setCantidad(m.getCantidad());
                    mBaseProductos.setPrecio(m.getPrecio());
                    mBaseProductos.setDescuentos(m.getDescuentos());
                    mBaseProductos.setImpuestos(moveImpuestos);
                    mBaseProductos.setTotal(m.getTotal());
                    // The code is looked up only when an entry is created. This local codigo
                    // shadows the field that buscar_codigo writes.
                    String codigo = buscar_codigo(m.getIdProducto());
                    
                    mBaseProductos.setCodigo(codigo.trim());

                    baseProductos.add(mBaseProductos);
                } else {
                    // precio is part of the key, so only quantity, discounts, taxes and total are
                    // added.
                    moveBaseProductos.setCantidad(moveBaseProductos.getCantidad()
                            + m.getCantidad());
                    moveBaseProductos.setDescuentos(moveBaseProductos.getDescuentos()
                            + m.getDescuentos());
                    moveBaseProductos.setImpuestos(moveBaseProductos.getImpuestos()
                            + moveImpuestos);
                    moveBaseProductos.setTotal(moveBaseProductos.getTotal()
                            + m.getTotal());
                    
                }

                int idD = m.getIdD(); int idE = m.getIdE(); int idTerminal = m.getIdTerminal();
                    int idCentroCosto = m.getIdCentroCosto(); int idOrderType = m.getIdOrderType(); 
                    int idDocType = m.getIdDocType(); int idProducto = m.getIdProducto(); 
                    int idSubCategoria = m.getIdSubCategoria(); int idCategoria = m.getIdCategoria(); 
                    int idUser = m.getIdUser(); int idUMedida = m.getIdUMedida();
                    
                    Double cantidad = m.getCantidad(); Double precio = m.getPrecio(); 
                    Double ventaNeta = m.getVentaNeta(); Double descuentos = m.getDescuentos();
                    Double imp1 =  m.getImp1(); Double imp2 =  m.getImp2(); Double imp3 =  m.getImp3(); Double imp4 =  m.getImp4(); Double imp5 =  m.getImp5(); 
                    Double imp6 =  m.getImp6(); Double imp7 =  m.getImp7(); Double imp8 =  m.getImp8(); Double imp9 =  m.getImp9(); Double imp10 =  m.getImp10(); 
                    Double propina = m.getPropina(); Double total = m.getTotal();
                   
                    String hora = m.getHora(); String terminal = m.getTerminal(); String centroCosto = m.getCentroCosto();
                    String orderType = m.getOrderType(); String docType = m.getDocType(); String producto = m.getProducto(); 
                    String subCategoria = m.getSubCategoria(); String categoria = m.getCategoria(); 
                    String mesero = m.getMesero(); String uMedida = m.getuMedida();
              
                // The accepted row is copied field by field into a new data object and appended to
                // data, which hacerReporte reads.
                data dato = new data();
                dato.setIdD(idD); dato.setIdE(idE); dato.setIdTerminal(idTerminal);
                dato.setIdCentroCosto(idCentroCosto); dato.setIdOrderType(idOrderType); dato.setIdDocType(idDocType);
                dato.setIdProducto(idProducto); dato.setIdSubCategoria(idSubCategoria); dato.setIdCategoria(idCategoria); 
                dato.setIdUser(idUser); dato.setIdUMedida(idUMedida);
                
                dato.setCantidad(cantidad); dato.setPrecio(precio); dato.setVentaNeta(ventaNeta); dato.setDescuentos(descuentos);
                dato.setImp1(imp1); dato.setImp2(imp2); dato.setImp3(imp3); dato.setImp4(imp4); dato.setImp5(imp5);
                dato.setImp6(imp6); dato.setImp7(imp7); dato.setImp8(imp8); dato.setImp9(imp9); dato.setImp10(imp10);
                dato.setPropina(propina); dato.setTotal(total);
                
                dato.setHora(hora); dato.setTerminal(terminal); dato.setCentroCosto(centroCosto); dato.setOrderType(orderType);
                dato.setDocType(docType); dato.setProducto(producto); dato.setSubCategoria(subCategoria);
                dato.setCategoria(categoria);  dato.setMesero(mesero); dato.setuMedida(uMedida);
                data.add(dato);
            }

        });
        // Called once, after every row has been filtered.
        hacerReporte();
        }
        
        
    }

    /**
     * Returns the first recipe with this id, or null.
     */
    private recetas_costo buscarRecetasCostos (ArrayList<recetas_costo> lista, int id) {
        Optional<recetas_costo> buscado = lista.stream()
                .filter((p) -> p.getId() == id)
                .findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    /**
     * Returns the first pair with this product id, or null.
     */
    private PlusRecetas buscarPlusRecetas (ArrayList<PlusRecetas> lista, int id) {
        Optional<PlusRecetas> buscado = lista.stream()
                .filter((p) -> p.getId_plu() == id)
                .findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }
/**
 * Builds both report views from data and the loaded bases. It reads tax names, cost method, recipe
 * costs and recipe links from the main database. It groups data by cost center, terminal, user,
 * half hour, document type, order type and tax, lays out the summary as Row_print lines and
 * renders them into vboxm. It then sorts baseProductos and writes the product detail with cost and
 * profit into rep_productos, refilling reporteProductosExcel.
 */
public void hacerReporte()throws SQLException, IOException {
//Se agregan las variables impuestos de la sucursal para imprimirlas en el reporte.
ArrayList<String>discountName=new ArrayList<String>(); //Lista que contiene los nombres de los impuestos de la sucursal.
        // One connection serves the four queries below and is closed after the last of them.
        conexion con=new conexion(); 
        SQL sql=new SQL(con.getConnection(), "Select * From impuestos;");
        ResultSet rs=sql.GetResultado();
        while(rs.next()){
        // Tax names in result order. imp1 to imp10 are later labelled by positions 0 to 9, so a
        // non-zero impN needs at least N rows here or get throws IndexOutOfBoundsException.
        discountName.add(rs.getString("nombre"));
        }
//Inicio. Obtengo el tipo de costo
int variablesConfiguracion_tipoCosto=0;
SQL sql_tipoCosto=new SQL(con.getConnection(), "Select tipo_costo From variables_configuracion;");
        ResultSet rs_tipoCosto=sql_tipoCosto.GetResultado();
        while(rs_tipoCosto.next()){
        // If there are several configuration rows, the last one read wins.
        variablesConfiguracion_tipoCosto=rs_tipoCosto.getInt("tipo_costo");
        }
//Fin. Obtengo el tipo de costo

//Inicio. Obtengo el Costo de las recetas
ArrayList<recetas_costo> RecetasCostos= new ArrayList<>();
// Cost per recipe as the sum of its ingredients' costs, one row per recipe.
String str_recetas="Select E.id, E.nombre, Sum(I.costo) costo From receta_enca E Inner Join receta_deta D On E.id=D.enca_receta_id Inner Join ingrediente I On I.id=D.ingrediente_id Group By E.id;";
SQL sql_recetas=new SQL(con.getConnection(), str_recetas);
        ResultSet rs_recetas=sql_recetas.GetResultado();
        while(rs_recetas.next()){
        RecetasCostos.add(new recetas_costo(rs_recetas.getInt("id"),rs_recetas.getDouble("costo")));
        }
//Fin. Obtengo el Costo de las recetas

//Inicio. Obtengo el plu con receta en la tabla plus
ArrayList<PlusRecetas> PluReceta= new ArrayList<>();
String str_plusRecetas="Select id, recipe_id From plus Where recipe_id >0;";
SQL sql_plusRecetas=new SQL(con.getConnection(), str_plusRecetas);
        ResultSet rs_plusRecetas=sql_plusRecetas.GetResultado();
        while(rs_plusRecetas.next()){
        PluReceta.add(new PlusRecetas(rs_plusRecetas.getInt("id"),rs_plusRecetas.getInt("recipe_id")));
        }
//Fin. Obtengo el plu con receta en la tabla plus
        con.desconectar();
        
    ArrayList<dataPrint>productos=new ArrayList<>();
    ArrayList<dataPrint>terminal=new ArrayList<>();
    ArrayList<dataPrint>centroCostos=new ArrayList<>();
    ArrayList<dataPrint>formaPagos=new ArrayList<>();
    ArrayList<dataPrint>meseros=new ArrayList<>();
    ArrayList<dataPrint>horas=new ArrayList<>();
    ArrayList<dataPrint>docType=new ArrayList<>();
    ArrayList<dataPrint>orderType=new ArrayList<>();
    ArrayList<dataPrint>generales=new ArrayList<>();
    ArrayList<dataPrint>meseroPropina=new ArrayList<>();
    ArrayList<dataPrint>descuentos=new ArrayList<>();
    ArrayList<dataPrint>taxes=new ArrayList<>();
    ArrayList<dataPrint>anulaciones=new ArrayList<>();
    // The counters start again at 0 on each run.
    moveTransaccion=0;
    tranProductos=0;
    tranTerminal=0;
    tranCentroCostos=0;
    tranMeseros=0;
    tranHoras=0;
    tranDocType=0;
    tranOrderType=0;
    tranDiscounts=0;
    tranTaxes=0;
    tranPagos=0;
    //ALMACENO LA INFO DEL DATA EN LAS COLECCIONES DE CADA REPORTE
       if (data.size()>0) {
           data.forEach((m) -> {
               moveTransaccion=m.getIdE();
               
               int moveTranProductos=0;
               int moveTranTerminal=0;
               int moveTranMeseros=0;
               int moveTranHoras=0;
               int moveTranDocType=0;
               int moveTranOrderType=0;
               int moveTranDiscounts=0;
               int moveTranTaxes=0;
               int moveTranPagos=0;
               
               // The first line of a document sets the flag to 1 and records its idE; further
               // lines of the same document leave the flag at 0. Example: a document with three
               // lines adds one transaction to its terminal, user, document type and order type.
               // Only the hour of its first line gets the transaction.
               if(tranTerminal!=m.getIdE()){moveTranTerminal=1;tranTerminal=m.getIdE();};
               if(tranMeseros!=m.getIdE()){moveTranMeseros=1;tranMeseros=m.getIdE();};
               if(tranHoras!=m.getIdE()){moveTranHoras=1;tranHoras=m.getIdE();};
               if(tranDocType!=m.getIdE()){moveTranDocType=1;tranDocType=m.getIdE();};
               if(tranOrderType!=m.getIdE()){moveTranOrderType=1;tranOrderType=m.getIdE();};
               if(tranPagos!=m.getIdE()){moveTranPagos=1;tranPagos=m.getIdE();};
               
            // The cost center total also uses the terminal flag, which, like the others, is set on
            // a document's first line.
            inData(m.getIdCentroCosto(), m.getCentroCosto(), moveTranTerminal, m.getTotal(),centroCostos);
            inData(m.getIdTerminal(), m.getTerminal(), moveTranTerminal, m.getTotal(),terminal);
            
            // The general lines use fixed ids 1 to 4 and 0 transactions, so they always appear in
            // this order and their Total line counts 0. Venta Neta is the quantity times the
            // signed price.
            inData(1, "Venta Neta", 0, (m.getCantidad()*m.getPrecio()), generales);
            inData(2, "Descuentos", 0, m.getDescuentos(), generales);
            inData(3, "Impuestos", 0, (m.getImp1()+m.getImp2()+m.getImp3()+m.getImp4()+m.getImp5()+m.getImp6()+m.getImp7()+m.getImp8()+m.getImp9()+m.getImp10()), generales);
            inData(4, "Propina", 0, m.getPropina(), generales);

            // Tips per user and totals per user share the same flag, so each document counts once
            // in each list.
            inData(m.getIdUser(), m.getMesero(), moveTranMeseros, m.getPropina(), meseroPropina);
            inData(m.getIdUser(), m.getMesero(), moveTranMeseros, m.getTotal(),meseros);
            // The half-hour label serves as both key and description, through the String overload.
            inData(m.getHora(), m.getHora(), moveTranHoras, m.getTotal(),horas);
            inData(m.getIdDocType(), m.getDocType(), moveTranDocType, m.getTotal(), docType);
            inData(m.getIdOrderType(), m.getOrderType(), moveTranOrderType, m.getTotal(), orderType);
            
            // Only non-zero taxes are added, so a tax that no line carries gets no line of its
            // own.
            if(m.getImp1()!=0)
            inData(1,discountName.get(0), 0, m.getImp1(), taxes);
            if(m.getImp2()!=0)
            inData(2, discountName.get(1), 0, m.getImp2(), taxes);
            if(m.getImp3()!=0)
            inData(3,discountName.get(2), 0, m.getImp3(), taxes);
            if(m.getImp4()!=0)
            inData(4, discountName.get(3), 0, m.getImp4(), taxes);
            if(m.getImp5()!=0)
            inData(5, discountName.get(4), 0, m.getImp5(), taxes);
            if(m.getImp6()!=0)
            inData(6, discountName.get(5), 0, m.getImp6(), taxes);
            if(m.getImp7()!=0)
            inData(7, discountName.get(6), 0, m.getImp7(), taxes);
            if(m.getImp8()!=0)
            inData(8, discountName.get(7), 0, m.getImp8(), taxes);
            if(m.getImp9()!=0)
            inData(9, discountName.get(8), 0, m.getImp9(), taxes);
            if(m.getImp10()!=0)
            inData(10, discountName.get(9), 0, m.getImp10(), taxes);
            
           });}else{System.out.println("El dato no es mayor a 0");}
        
        
    //INICIO CONTENIDO DEL REPORTE PRINT
    Rows.clear();
    // Blank and dashed lines frame the header. agregarLineaRow with all texts empty produces an
    // empty label.
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("---------------------------", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    // Labels are translated through idioma and the dates are formatted by FECHAS.
    Rows.add(agregarLineaRow(idioma.traducir("Desde")+": "+FECHAS.convierte_a_fecha_segunformato_variables_configuracion(dpk_desde), "", "", "", negrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow(idioma.traducir("Hasta")+": "+FECHAS.convierte_a_fecha_segunformato_variables_configuracion(dpk_hasta), "", "", "", negrita, alingCentro, fontPequeña));
    
    try {
        // If the current date cannot be parsed, the print-date line is left out and the error is
        // logged.
        Rows.add(agregarLineaRow(idioma.traducir("FechaImpresion")+": "+FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual())+" "+FECHAS.Get_hora_am_pm(FECHAS.FechaActualHora()),"", "", "", negrita, alingCentro, fontPequeña));
    } catch (ParseException ex) {
        Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
    }
    
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("---------------------------", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    Rows.add(agregarLineaRow("", "", "","", noNegrita, alingCentro, fontPequeña));
    
    
        //Ventas Generales
        Rows.add(agregarLineaRow("Ventas Generales", "", "", "", negrita, alingIzquierda, fontMediana));
        // addRows appends each section's lines, its total and three blank lines; an empty list
        // gives only the blank lines under the heading.
        addRows(generales);//INFORMACIÓN VENTAS GENERALES
        
        //F.Pago
        Rows.add(agregarLineaRow(idioma.traducir("Formasdepago"), "", "", "", negrita, alingIzquierda, fontMediana));
        // Payment forms come from baseFormasPagos, which was filtered at load time, not from data.
        addRows(baseFormasPagos);//INFORMACIÓN FORMA DE PAGO
        
        //Impuestos
        if(taxes.size()>1){
        Rows.add(agregarLineaRow(idioma.traducir("Impuestos"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(taxes);//INFORMACIÓN IMPUESTOS
        }
        if(baseDescuentos.size()>0){}
        //Descuentos
        Rows.add(agregarLineaRow(idioma.traducir("Descuentos"), "", "", "", negrita, alingIzquierda, fontMediana));
        // The discount totals are the unfiltered ones from cargaDescuentos.
        addRows(baseDescuentos);//INFORMACIÓN DESCUENTOS
        
        //Tipo de documento
        Rows.add(agregarLineaRow(idioma.traducir("TipoDoc"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(docType);//INFORMACIÓN TIPO DE DOCUMENTO
        
        //Tipo de Orden
        Rows.add(agregarLineaRow(idioma.traducir("TipoOrden"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(orderType);//INFORMACIÓN TIPO DE ORDEN
        
        //Propina por mesero
        Rows.add(agregarLineaRow("Propina por mesero", "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(meseroPropina);//INFORMACION PROPINA POR MESERO
        
        //Anulaciones
        Rows.add(agregarLineaRow("Anulaciones", "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(baseAnulaciones);//INFORMACION DE ANULACIONES.
        
        //Ventas Por hora
        Rows.add(agregarLineaRow(idioma.traducir("Ventas_x_hora"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(horas);//INFORMACIÓN DE VENTAS POR HORA
        
        //Centro de costo
        Rows.add(agregarLineaRow(idioma.traducir("CentroCostos"), "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(centroCostos);//INFORMACION CENTRO DE COSTO.
        
        //Terminal
        Rows.add(agregarLineaRow("Terminal", "", "", "", negrita, alingIzquierda, fontMediana));
        addRows(terminal);//INFORMACION TERMINAL
        
        // A persistence unit is opened and closed on every run, only to read printer type 1.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ImpresoresTypeDao impType = new ImpresoresTypeDao(Manager);
        // The printer type read here is shared by all three printer descriptions built below.
        ImpresoresType impTypeObj=impType.findById(1);
        Manager.close();
        Factory.close();
        
    // Backup printer description with the same port and baud as the main one; both point at
    // printer 1 of the current terminal.
    objetoPrinter objetoprinter2 =new objetoPrinter();
        objetoprinter2.setBoud(SQL.get_terminal().getPrintBaud1().trim());
        objetoprinter2.setIdprinter("1");
        objetoprinter2.setIp_printer_name(SQL.get_terminal().getPrintPort1().trim());
        objetoprinter2.setLineas_botton("5");
        objetoprinter2.setLineas_top("5");
        objetoprinter2.setTipoprinter(impTypeObj);
        
    objetoPrinter objetoprinter=new objetoPrinter();
        objetoprinter.setBoud(SQL.get_terminal().getPrintBaud1().trim());
        objetoprinter.setIdprinter("1");
        objetoprinter.setIp_printer_name(SQL.get_terminal().getPrintPort1().trim());
        objetoprinter.setLineas_botton("5");
        objetoprinter.setLineas_top("5");
        objetoprinter.setOPBackup(objetoprinter2);
        objetoprinter.setTipoprinter(impTypeObj);
        
    // The job is rendered on screen through recibeTrabajoImpresion, which adds one label per row
    // to vboxm.
    TrabajoImpresion job=new TrabajoImpresion(Rows,objetoprinter,"1", false, false);
    recibeTrabajoImpresion(job);
    //FIN DEL REPORTE PRINT
    
    
    
    
    
    //GENERA EL TOTAL DE PRODUCTOS Y LOS PORCENTAJES DE PARTICIPACIÓN.
    Double totalTotal=0.0;
    for(int i=0;i<productos.size();i++){
    totalTotal+=productos.get(i).getTotal();
    }
    
    
       Double totCan=0.0,totSub=0.0,totDes=0.0,totImp=0.0,totTot=0.0,totPar=0.0;
       
    
    
     boolean colorLinea=true;
       for(int i=0;i<productos.size();i++){
        
        Reporte r=new Reporte();
        dataPrint prod=productos.get(i);
        r.setDescripcion(prod.getDescipcion());
        r.setuMedidaR("Unidad medida");
        r.setCantidad(prod.getCantidad());
        r.setpUnitario(utiliti.redondear_double_2_decimales(prod.getPrecio()/prod.getCantidad()));
        r.setSubTotal(utiliti.redondear_double_2_decimales(prod.getSubTotal()));
        r.setDescuentos(utiliti.redondear_double_2_decimales(prod.getDescuentos()));
        r.setImpuestos(utiliti.redondear_double_2_decimales(prod.getImpuestos()));
        r.setTotal(utiliti.redondear_double_2_decimales(prod.getTotal()));
        r.setPorcentaje((prod.subTotal*100)/totalTotal);
       
        totCan=totCan+prod.getCantidad();
        totSub=totSub+prod.getSubTotal();
        totDes=totDes+prod.getDescuentos();
        totImp=totImp+prod.getImpuestos();
        totTot=totTot+prod.getTotal();
        totPar=totPar+(prod.subTotal*100)/totalTotal;
        }
       
       //CREA EL REPORTE DETALLE RECORRIENDO LA COLEcCIÓN BASE
       RowsProductos.clear();
       reporteProductosExcel.clear();
       
       //ORDENO POR CATEGORÍA, SUBCATEGORÍA Y PRODUCTO
        Collections.sort(baseProductos, Comparator.comparing(BaseProductos::getIdCategoria)
                                              .thenComparing(BaseProductos::getIdSubCategoria)
                                              .thenComparing(BaseProductos::getIdProducto));
        
     //PREPARO LA IMPRESIÓN
     objetoPrinter objetoprinterProductos=new objetoPrinter();
        objetoprinterProductos.setBoud(SQL.get_terminal().getPrintBaud1().trim());
        objetoprinterProductos.setIdprinter("1");
        objetoprinterProductos.setIp_printer_name(SQL.get_terminal().getPrintPort1().trim());
        objetoprinterProductos.setLineas_botton("5");
        objetoprinterProductos.setLineas_top("5");
        objetoprinterProductos.setOPBackup(objetoprinter2);
        objetoprinterProductos.setTipoprinter(impTypeObj);
        LineaReporteador row=new LineaReporteador();
        // The loop writes a category or subcategory header whenever the id differs from the
        // previous line's. The sort above on category, subcategory and product ids is what keeps
        // each group together.
        int moveCategoria=0;
        int moveSubCategoria=0;
        int moveProducto=0;
        String tab="  ";
        String lineaPunteada="______________________________________________________________________________________________________________";
        // Column widths in characters for quantity, name, cost, price, discounts, taxes, total and
        // profit. The header, every data line and every total line use this same list, so the
        // monospaced columns line up.
        ArrayList<Integer> anchoLineas=new ArrayList<>();
            anchoLineas.add(8);//Cant
            anchoLineas.add(33);//Producto
            anchoLineas.add(6);//Costo
            anchoLineas.add(8);//Precio
            anchoLineas.add(8);//Descuentos
            anchoLineas.add(8);//Impuestos
            anchoLineas.add(10);//Total
            anchoLineas.add(10);//Util $
            
        Utilitis u=new Utilitis();    
        
        //TOTALES 
        Double sumCantidad=0.0;Double sumDescuentos=0.0;Double sumImpuestos=0.0;Double sumTotal=0.0;
        Double sumCostos=0.0;Double sumUtilidad=0.0;
        
        Double sumTotCantidad=0.0;Double sumTotDescuentos=0.0;Double sumTotImpuestos=0.0;Double sumTotTotal=0.0;
        Double sumTotCostos=0.0;Double sumTotUtilidad=0.0;
        
        //BUSCAR LOS COSTOS DE LOS PRODUCTOS
        conexion_hist conHist=new conexion_hist();
        Dashboard dash=new Dashboard();
        // Product costs for the range come from Dashboard, using the tipo_costo read above;
        // searchProductoCosto then picks one per product id.
        ArrayList<ProductoCosto> productosCostos=dash.getCostoPromedioVentaProductos(Recursos.FechasLocalDateToString(dpk_desde.getValue()), 
                                                      Recursos.FechasLocalDateToString(dpk_hasta.getValue()), variablesConfiguracion_tipoCosto, conHist);
        conHist.desconectar();
        LineaReporteador prod=null;
        
        for(int i=1;i<=baseProductos.size();i++){
            BaseProductos b=baseProductos.get(i-1);
            
            //ENCABEZADO CATEGORÍA
            if(moveCategoria!=b.getIdCategoria()){
                // Category header, written whenever the category id changes.
                String s;
                s=tab+idioma.traducir("Categoria")+" :"+b.getCategoria();
                crearLinea(s, true, "-fx-font-size:16px;",alingIzquierda,"");
                moveCategoria=b.getIdCategoria();
            }
            //ENCABEZADO SUBCATEGORÍA
            if(moveSubCategoria!=b.getIdSubCategoria()){
                //TOTAL DE SUBCATEGORÍA
                if(sumCantidad>0){
                // Subtotal of the previous subcategory, written only when its accumulated quantity
                // is positive. The cost and price cells are fixed at 0.00, and the profit is the
                // sum of the profits of its lines.
                String s;
                s=tab+tab+lineaPunteada;
                crearLinea(s, false, "-fx-font-size:14px;",alingIzquierda,"");
                
                LineaReporteador lineaTotal=new LineaReporteador();
                
                ArrayList<String> totales=new ArrayList<>();
                totales.add("Total");
                totales.add("");//NOMBRE PRODUCTO
                totales.add("0.00");//COSTO
                totales.add("0.00");//PRECIO
                totales.add(redondear_double_2_decimales(sumDescuentos));
                totales.add(redondear_double_2_decimales(sumImpuestos));
                totales.add(redondear_double_2_decimales(sumTotal));
                totales.add(redondear_double_2_decimales(sumUtilidad));
                lineaTotal.setAncho(anchoLineas);
                lineaTotal.setTexto(totales);
                crearLinea(lineaTotal,tab+tab);
                
                s=tab+tab+" ";
                crearLinea(s, true, "-fx-font-size:16px;",alingIzquierda,"");
                s=tab+tab+" ";
                crearLinea(s, true, "-fx-font-size:16px;",alingIzquierda,"");
                // The subcategory sums start again after their total line, while the sumTot grand
                // totals keep growing.
                sumCantidad=0.0;sumDescuentos=0.0;sumImpuestos=0.0;sumTotal=0.0;sumUtilidad=0.0;
                }
                
                String s;
                s=tab+tab+" ";
                crearLinea(s, true, "-fx-font-size:16px;",alingIzquierda,"");
                s=tab+tab+idioma.traducir("Subcategoria")+" :"+b.getSubCategoria();
                crearLinea(s, true, "-fx-font-size:16px;",alingIzquierda,"");
                s=tab+tab+" ";
                crearLinea(s, true, "-fx-font-size:16px;",alingIzquierda,"");
                moveSubCategoria=b.getIdSubCategoria();
                
                //ANCHOS TITULOS DETALLE
                s=tab+tab+crearLineaTituloDetalle(anchoLineas);
                // The column title line gets a dark background and white text from the extra
                // style, which is appended after the base style.
                crearLinea(s, false, "-fx-font-size:14px;",alingIzquierda,"-fx-background-color: #616161; -fx-text-fill: #FFF !important; ");
                
                s=tab+tab+lineaPunteada;
                crearLinea(s, false, "-fx-font-size:14px;",alingIzquierda,"");
                
            }
            
             prod=new LineaReporteador();
            
            //BUSCO EL COSTO DEL PRODUCTO EN LA LISTA DE PRODUCTOS COSTOS.
            Double moveCosto=0.0;
            
            // A product with no cost entry is costed at 0, so its profit equals its total, and a
            // message goes to the console.
            ProductoCosto productoCosto=dash.searchProductoCosto(b.getIdProducto(), productosCostos);
            if(productoCosto!=null) moveCosto=productoCosto.getCosto();
            else System.out.println("Este plu dio error en el costo id: "+b.getIdProducto()+" nombre: "+b.getProducto());
            
            BaseProductos prodXLS=new BaseProductos();
            prodXLS.setCategoria(b.getCategoria());
            prodXLS.setSubCategoria(b.getSubCategoria());
            prodXLS.setProducto(b.getProducto());
            prodXLS.setCodigo(b.getCodigo());
            prodXLS.setCantidad(utiliti.redondear_double_2_decimales(b.getCantidad()));
            prodXLS.setPrecio(utiliti.redondear_double_2_decimales(b.getPrecio()));
            prodXLS.setCosto(utiliti.redondear_double_2_decimales(moveCosto));
            prodXLS.setDescuentos(utiliti.redondear_double_2_decimales(b.getDescuentos()));
            prodXLS.setImpuestos(utiliti.redondear_double_2_decimales(b.getImpuestos()));
            prodXLS.setTotal(utiliti.redondear_double_2_decimales(b.getTotal()));
            // Profit is total minus cost times quantity. Example: total 103, cost 20 and quantity
            // 3 give 43.
            prodXLS.setUtilidad(utiliti.redondear_double_2_decimales(b.getTotal()-(moveCosto*b.getCantidad())));
            
            // reporteProductosExcel is cleared before this loop, so it holds only this run's rows.
            reporteProductosExcel.add(prodXLS); //GUARDO LOS PRODUCTOS PARA EXPORTARLOS A EXCEL.
            
            ArrayList<String> texto=new ArrayList<>();
            texto.add(redondear_double_2_decimales(b.getCantidad()));//CANTIDAD
            texto.add(b.getProducto());//NOMBRE PRODUCTO
            texto.add(redondear_double_2_decimales(moveCosto));//COSTO
            texto.add(redondear_double_2_decimales(b.getPrecio()));//PRECIO
            texto.add(redondear_double_2_decimales(b.getDescuentos()));
            texto.add(redondear_double_2_decimales(b.getImpuestos()));
            texto.add(redondear_double_2_decimales(b.getTotal()));
            texto.add(redondear_double_2_decimales(b.getTotal()-(moveCosto*b.getCantidad())));//UTILIDAD
            
            // Costs add 0.0 on every row; profit adds the same per-product profit shown on the
            // product line.
            sumCantidad=sumCantidad+b.getCantidad();sumCostos=sumCostos+0.0;
            sumDescuentos=sumDescuentos+b.getDescuentos();sumImpuestos=sumImpuestos+b.getImpuestos();sumTotal=sumTotal+b.getTotal();
            sumUtilidad=sumUtilidad+(b.getTotal()-(moveCosto*b.getCantidad()));
            
            sumTotCantidad=sumTotCantidad+b.getCantidad();sumTotCostos=sumTotCostos+0.0;
            sumTotDescuentos=sumTotDescuentos+b.getDescuentos();sumTotImpuestos=sumTotImpuestos+b.getImpuestos();sumTotTotal=sumTotTotal+b.getTotal();
            sumTotUtilidad=sumTotUtilidad+(b.getTotal()-(moveCosto*b.getCantidad()));
            
            prod.setTexto(texto);
            prod.setAncho(anchoLineas);
            
            // Rows alternate between grey and white backgrounds, starting with grey on the first
            // product.
            if(colorLinea){prod.setStyle("-fx-background-color: #e0e0e0;");colorLinea=false;} else{prod.setStyle("-fx-background-color: #FFF;");colorLinea=true;}
            
            //ESTA LINEA SE IMPRIME EN CADA PRODUCTO.
            crearLinea(prod,tab+tab);
            
        }
        
       //TOTAL DE LA ÚLTIMA SUBCATEGORÍA
       if(sumCantidad>0){
       // The loop writes a subcategory total only when the next subcategory starts, so the total
       // of the last one is written here.
       String s;
       s=tab+tab+lineaPunteada;
       crearLinea(s, false, "-fx-font-size:14px;",alingIzquierda,"");

       LineaReporteador lineaTotal=new LineaReporteador();

       ArrayList<String> totales=new ArrayList<>();
       totales.add("Total");
       totales.add("");//NOMBRE PRODUCTO
       totales.add("0.00");//COSTO
       totales.add("0.00");//PRECIO
       totales.add(redondear_double_2_decimales(sumDescuentos));
       totales.add(redondear_double_2_decimales(sumImpuestos));
       totales.add(redondear_double_2_decimales(sumTotal));
       totales.add(redondear_double_2_decimales(sumUtilidad));
       lineaTotal.setAncho(anchoLineas);
       lineaTotal.setTexto(totales);
       crearLinea(lineaTotal,tab+tab);

       s=tab+tab+" ";
       crearLinea(s, true, "-fx-font-size:16px;",alingIzquierda,"");
       s=tab+tab+" ";
       crearLinea(s, true, "-fx-font-size:16px;",alingIzquierda,"");
       }
        
        // The grand totals go only to the console.
        System.out.println(
        "Cantidad: "+sumTotCantidad+
        " Descuentos: "+sumTotDescuentos+
        " Impuestos: "+sumTotImpuestos+
        " Total: "+sumTotTotal
        );
}
    
    
    
   /**
    * Formats with DecimalFormat("#.00"): always two decimals, no forced leading zero, and the
    * default locale's separator. Examples: 1234.567 gives "1234.57", 0.5 gives ".50" and 0 gives
    * ".00".
    */
   private String redondear_double_2_decimales(Double valor){
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(valor);
    }
  
   
   /**
    * Builds the column title row with the same widths and padding as the data lines. The name is
    * padded on the right and every other title on the left, each wrapped in one space on each
    * side. A title longer than its width is not cut, so a ten-character title in a width of 8
    * pushes the following columns to the right.
    */
   private String crearLineaTituloDetalle(ArrayList<Integer> anchoLineas){
       
       
       String titulo = "";
       
       titulo=titulo + " "+rellenarEspaciosIzquierda(idioma.traducir("Cantidad"), anchoLineas.get(0))+" ";
       titulo = titulo +" "+rellenarEspaciosDerecha(idioma.traducir("Nombre"), anchoLineas.get(1))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda("Costo", anchoLineas.get(2))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda(idioma.traducir("Precio"), anchoLineas.get(3))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda(idioma.traducir("Descuentos"), anchoLineas.get(4))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda(idioma.traducir("Impuestos"), anchoLineas.get(5))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda("Total", anchoLineas.get(6))+" ";
       titulo = titulo +" "+rellenarEspaciosIzquierda("Utilidad", anchoLineas.get(7))+" ";
         
       return titulo; 
    }
   
   /**
    * Adds one free-text Label to rep_productos. The extra style is appended after the base style,
    * so it overrides any font or colour set there.
    */
   private void crearLinea(String titulo,boolean bold,String font,byte aling,String style){
    
       Label label = darFormatoLabel(bold, font, aling);
      
       label.setText(titulo);
       
       label.setStyle(label.getStyle()+style);
       
       rep_productos.getChildren().add(label);
    }
   /**
    * Adds a column-aligned Label to rep_productos. After the sangria indent, each text is padded
    * to the width at the same index and wrapped in single spaces. Texto and ancho are read by the
    * same index, so a texto list longer than ancho throws IndexOutOfBoundsException. Example:
    * "3.00" in width 8 gives " " + "    3.00" + " ".
    */
   private void crearLinea(LineaReporteador linea, String sangria){
       
      
       Label label = darFormatoLabel(linea.isBold(), linea.getFont(), linea.getAling());
       
      
       
       String cuerpo=sangria;
       
       label.setStyle(label.getStyle()+linea.getStyle());
       
       for(int i=1;i<=linea.getTexto().size();i++){
           
           String moveTexto=linea.getTexto().get(i-1);
           int moveAncho=linea.getAncho().get(i-1);
           String moveStr=" "+ (rellenarDoubleString(moveTexto, moveAncho))+" ";
           cuerpo=cuerpo+moveStr;
       }
     
       label.setText(cuerpo);
       
       rep_productos.getChildren().add(label);
      
       
    }
   /**
    * Finds the product line to merge into. Prices are compared with Double.compare, so they must
    * be exactly equal: 5.0 and 5.000001 form two entries, and so do 0.0 and -0.0.
    */
   private BaseProductos searchBaseProductos(int idCategoria,int idSubCategoria,String producto,Double precio,ArrayList<BaseProductos> lista){
       
       Optional<BaseProductos> buscando=lista.stream()
                                             .filter(b->
                                                     b.getIdCategoria()==idCategoria 
                                                     && b.getIdSubCategoria()==idSubCategoria 
                                                     && Double.compare(b.getPrecio(),precio)==0
                                                     && b.getProducto().equals(producto)
                                             )
                                             .findFirst();
       return (buscando.isPresent())? buscando.get():null;
       
   }
   
   /**
    * Base style for report labels: a monospaced family so that padded columns line up, bold or
    * regular weight, then the caller's CSS passed in font. An aling value other than the three
    * codes leaves the label's default alignment.
    */
   private Label darFormatoLabel(boolean bold,String font,byte aling){
   
       
       Label label = new Label();
       
       
         String formato = "-fx-font-family: 'monospaced';";
       
       if(bold){
           formato = formato + "-fx-font-weight: bold; ";
       }
       else
       {formato = formato + "-fx-font-weight: regular; ";
       }
       
        // font is raw CSS such as "-fx-font-size:16px;", and it must end in a semicolon because
        // crearLinea appends more declarations after it.
        formato = formato + font;
    
       // 1 = left, 2 = center, 3 = right
       if(aling==alingIzquierda){
           label.setAlignment(Pos.CENTER_LEFT);
       }
       if(aling==alingCentro){
           label.setAlignment(Pos.CENTER);
       }
       if(aling==alingDerecha){
           label.setAlignment(Pos.CENTER_RIGHT);
       }
       
       label.setStyle(formato);
       
       return label;
      
   }
   // Numbers are padded on the left, any other text on the right
   private String rellenarDoubleString(String cadena, int ancho) {

        String texto = "";
        // Text that parses as a number is right-aligned, anything else left-aligned. Examples:
        // ".50" and "-3.00" parse and are padded on the left, while "Total" is padded on the
        // right. A product named "7" would be right-aligned like a number.
        try {
            Double.parseDouble(cadena);
            texto = rellenarEspaciosIzquierda(cadena, ancho);

        } catch (NumberFormatException excepcion) {
            texto = rellenarEspaciosDerecha(cadena, ancho);
        }

        return texto;
    }
 
   /**
    * Pads on the left up to the width. The count uses the untrimmed length, but the trimmed text
    * is appended, so surrounding spaces make the result shorter. Text longer than the width gets
    * no padding and is not cut. Example: "3.00" with width 8 gives four spaces and then "3.00".
    */
   private String rellenarEspaciosIzquierda(String texto1,int ancho){
       
       
        String espacios="";
       
        if(ancho>0){
           for(int i=1;i<=(ancho-texto1.length());i++){

               espacios=espacios+" ";
           }    
        }
       
       
        return espacios+texto1.trim();
    }
   /**
    * Pads on the right up to the width after trimming. Text longer than the width is cut to its
    * first ancho characters without trimming. Example: "Total" with width 8 gives "Total" plus
    * three spaces, and a 40-character name with width 33 keeps its first 33 characters.
    */
   private String rellenarEspaciosDerecha(String texto1,int ancho){
    
       String espacios=texto1.trim();
       
       if(texto1.length()>ancho){
           return texto1.substring(0,ancho);
       }
       if(ancho>0){
        
       
           for(int i=1;i<=(ancho-texto1.trim().length());i++){

               espacios=espacios+" ";
           }
            
       }
       
        
        return espacios;
       
   }
   /**
    * Builds one summary line. text1 goes through the constructor and becomes the text that
    * dar_formato shows and that is sent to Jasper; the other three texts go through setters.
    */
   private Row_print agregarLineaRow(String text1,String text2,String text3,String text4, boolean bold,byte textAling, String font){
       
       Row_print Row=new Row_print(text1);
       Row.setNegrito(bold);
       Row.setAliniacion(textAling);
       Row.setFont(font);
       Row.setTexto2(text2);
       Row.setTexto3(text3);
       Row.setTexto4(text4);
       
       return Row;
    }
   
   /**
    * Appends one line per entry with its description, transactions, amount and share of the list
    * total, then a separator and a bold Total line. Example: entries of 60 and 40 give 60% and
    * 40%, with a total of 100 at 100%. When the amounts sum to 0, each share divides a double by
    * zero: NaN for a 0 amount, infinite otherwise. Three blank lines follow in every case, an
    * empty list included.
    */
   private void addRows(ArrayList<dataPrint> datos){
      if(datos.size()>0){
          
       int moveTransacciones=0;
       Double moveTotal=0.0;
       Double movePorcentaje=0.0;
       
       for(int i=0;i<datos.size();i++){
           moveTotal=moveTotal+datos.get(i).getTotal();
           moveTransacciones=moveTransacciones+datos.get(i).getTransacciones();
       }
       
       int move=0;
       for(int i=1;i<=datos.size();i++){
           
           move=i-1;
          
           String descripcion=datos.get(move).getDescipcion();
           int transacciones=datos.get(move).getTransacciones();
           Double total=datos.get(move).getTotal();
           Double porcentaje=(total*100)/moveTotal;
           movePorcentaje=movePorcentaje+porcentaje;
           
           String echoTotal="";
           String echoPorcentaje="";
           String echoTransacciones="";
                           
                echoTransacciones =String.valueOf(transacciones);
                echoTotal =moneda+ String.valueOf(utiliti.redondear_double_2_decimales(total)) ;
                echoPorcentaje =String.valueOf(utiliti.redondear_double_2_decimales(porcentaje))+"%";
           
          
           Rows.add(agregarLineaRow(descripcion,echoTransacciones,echoTotal,echoPorcentaje,noNegrita,alingIzquierda,fontPequeña));
        
       }
       
            Rows.add(agregarLineaRow(" ","----","--------","",noNegrita,alingIzquierda,fontPequeña));
            
            
            Rows.add(agregarLineaRow(idioma.traducir("Total"),String.valueOf(moveTransacciones),moneda+utiliti.redondear_double_2_decimales(moveTotal),utiliti.redondear_double_2_decimales(movePorcentaje)+"%",negrita,alingIzquierda,fontPequeña));
      
      }
        Rows.add(agregarLineaRow("","","","",noNegrita,alingCentro,fontPequeña));
        Rows.add(agregarLineaRow("","","","",noNegrita,alingCentro,fontPequeña));
        Rows.add(agregarLineaRow("","","","",noNegrita,alingCentro,fontPequeña));
      
   }
    

    /**
     * Runs after FXMLLoader has injected the fields. It sets the tax column titles and creates the
     * translator and utilities. It selects the product and cost center radios before loading the
     * filter tables, because cargaProductos and cargaCentroCostos read those radios. It then binds
     * every column, fills the filter tables and Listaplus, and installs the date converters.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        try {
            // If ImpuestosTen throws, the tax columns keep the titles from the layout and
            // impuestos is left unassigned.
            impuestos = new ImpuestosTen();
            tabla_encabezados2_tax1.setText(impuestos.getImpuesto1().getNombre());
            tabla_encabezados2_tax2.setText(impuestos.getImpuesto2().getNombre());
            tabla_encabezados2_tax3.setText(impuestos.getImpuesto3().getNombre());
            tabla_encabezados2_tax4.setText(impuestos.getImpuesto4().getNombre());
            tabla_encabezados2_tax5.setText(impuestos.getImpuesto5().getNombre());
            tabla_encabezados2_tax6.setText(impuestos.getImpuesto6().getNombre());
            tabla_encabezados2_tax7.setText(impuestos.getImpuesto7().getNombre());
            tabla_encabezados2_tax8.setText(impuestos.getImpuesto8().getNombre());
            tabla_encabezados2_tax9.setText(impuestos.getImpuesto9().getNombre());
            tabla_encabezados2_tax10.setText(impuestos.getImpuesto10().getNombre());
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        implicito = false;

        try {
            idioma = new Idioma();

        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        utiliti = new Utilitis("reporte_ventas");

        // These must come before cargaProductos and cargaCentroCostos below, which pick their
        // query from the selected radio.
        opt_prod_prod.setSelected(true);
        opt_centro_costos.setSelected(true);

        try {
            // ultima fecha de los historicos
            dpk_desde.setValue(FECHAS.toLocalDate(SQL.get_ultima_fecha_historicos()));
            dpk_hasta.setValue(FECHAS.toLocalDate(SQL.get_ultima_fecha_historicos()));
        } catch (ParseException | NullPointerException e) {
            // sin fecha de historicos las fechas quedan vacias
        }

        //TABLA HORIZONTAL
        tabla_encabezados2_vbruta.setCellValueFactory(new PropertyValueFactory("vbruta"));
        tabla_encabezados2_fecha.setCellValueFactory(new PropertyValueFactory("fecha"));
        tabla_encabezados2_tipodoc.setCellValueFactory(new PropertyValueFactory("tipodoc"));
        tabla_encabezados2_total.setCellValueFactory(new PropertyValueFactory("total"));
        tabla_encabezados2_avg.setCellValueFactory(new PropertyValueFactory("avg"));
        tabla_encabezados2_numdoc.setCellValueFactory(new PropertyValueFactory("numdoc"));
        tabla_encabezados2_server.setCellValueFactory(new PropertyValueFactory("server"));
        tabla_encabezados2_cajero.setCellValueFactory(new PropertyValueFactory("cajero"));
        tabla_encabezados2_hora.setCellValueFactory(new PropertyValueFactory("hora"));
        tabla_encabezados2_terminal.setCellValueFactory(new PropertyValueFactory("terminal"));
        tabla_encabezados2_cliente.setCellValueFactory(new PropertyValueFactory("cliente"));
        tabla_encabezados2_invitados.setCellValueFactory(new PropertyValueFactory("invitados"));
        tabla_encabezados2_mesa.setCellValueFactory(new PropertyValueFactory("mesa"));
        tabla_encabezados2_noorden.setCellValueFactory(new PropertyValueFactory("noorden"));
        tabla_encabezados2_tipoorden.setCellValueFactory(new PropertyValueFactory("tipoorden"));
        tabla_encabezados2_descuentos.setCellValueFactory(new PropertyValueFactory("descuentos"));
        tabla_encabezados2_fpago1.setCellValueFactory(new PropertyValueFactory("fpago1"));
        tabla_encabezados2_fpago2.setCellValueFactory(new PropertyValueFactory("fpago2"));
        tabla_encabezados2_fpago3.setCellValueFactory(new PropertyValueFactory("fpago3"));
        tabla_encabezados2_fpago4.setCellValueFactory(new PropertyValueFactory("fpago4"));
        tabla_encabezados2_fpago5.setCellValueFactory(new PropertyValueFactory("fpago5"));
        tabla_encabezados2_fpago6.setCellValueFactory(new PropertyValueFactory("fpago6"));
        tabla_encabezados2_fpago7.setCellValueFactory(new PropertyValueFactory("fpago7"));
        tabla_encabezados2_fpago8.setCellValueFactory(new PropertyValueFactory("fpago8"));
        tabla_encabezados2_fpago9.setCellValueFactory(new PropertyValueFactory("fpago9"));
        tabla_encabezados2_fpago10.setCellValueFactory(new PropertyValueFactory("fpago10"));
        tabla_encabezados2_propina.setCellValueFactory(new PropertyValueFactory("propina"));
        tabla_encabezados2_tax1.setCellValueFactory(new PropertyValueFactory("impuesto1"));
        tabla_encabezados2_tax2.setCellValueFactory(new PropertyValueFactory("impuesto2"));
        tabla_encabezados2_tax3.setCellValueFactory(new PropertyValueFactory("impuesto3"));
        tabla_encabezados2_tax4.setCellValueFactory(new PropertyValueFactory("impuesto4"));
        tabla_encabezados2_tax5.setCellValueFactory(new PropertyValueFactory("impuesto5"));
        tabla_encabezados2_tax6.setCellValueFactory(new PropertyValueFactory("impuesto6"));
        tabla_encabezados2_tax7.setCellValueFactory(new PropertyValueFactory("impuesto7"));
        tabla_encabezados2_tax8.setCellValueFactory(new PropertyValueFactory("impuesto8"));
        tabla_encabezados2_tax9.setCellValueFactory(new PropertyValueFactory("impuesto9"));
        tabla_encabezados2_tax10.setCellValueFactory(new PropertyValueFactory("impuesto10"));
        tabla_encabezados2_vtaneta.setCellValueFactory(new PropertyValueFactory("ventaneta"));

        //TABLA VERTICAL
        tablae_fecha.setCellValueFactory(new PropertyValueFactory("fecha"));
        tablae_numdoc.setCellValueFactory(new PropertyValueFactory("num_doc"));
        tablae_tipodoc.setCellValueFactory(new PropertyValueFactory("tipodoc"));
        tablae_invitados.setCellValueFactory(new PropertyValueFactory("invitados"));
        tablae_terminal.setCellValueFactory(new PropertyValueFactory("terminal"));
        tablae_fpago.setCellValueFactory(new PropertyValueFactory("fpago"));
        tablae_descuento.setCellValueFactory(new PropertyValueFactory("descuento"));
        tablae_propina.setCellValueFactory(new PropertyValueFactory("propina"));
        tablae_total.setCellValueFactory(new PropertyValueFactory("total"));
        tablae_tipo_de_orden.setCellValueFactory(new PropertyValueFactory("tipo_orden"));
        tablae_mesero.setCellValueFactory(new PropertyValueFactory("mesero"));
        tablae_cajero.setCellValueFactory(new PropertyValueFactory("cajero"));
        tablae_total.setCellValueFactory(new PropertyValueFactory("total"));
        tablae_horatransaccion.setCellValueFactory(new PropertyValueFactory("hora_transacccion"));
        tablae_mesa.setCellValueFactory(new PropertyValueFactory("mesa"));
        tablae_cliente.setCellValueFactory(new PropertyValueFactory("cliente"));
        tablae_borrada.setCellValueFactory(new PropertyValueFactory("borrada"));
        tablae_observacion.setCellValueFactory(new PropertyValueFactory("observacion"));
        tablae_id_userborro.setCellValueFactory(new PropertyValueFactory("user_borro"));
        tablae_contingencia.setCellValueFactory(new PropertyValueFactory("contingencia"));
        tablae_serie.setCellValueFactory(new PropertyValueFactory("serie"));
        tablae_uuid.setCellValueFactory(new PropertyValueFactory("uuid"));
        tablae_num_fac_electronica.setCellValueFactory(new PropertyValueFactory("num_fac_electronica"));
        tablae_direccion_domicilio.setCellValueFactory(new PropertyValueFactory("direccion_domicilio"));
        tablae_cliente_domicilio.setCellValueFactory(new PropertyValueFactory("cliente_domicilio"));
        tablae_anulado.setCellValueFactory(new PropertyValueFactory("anulado"));

        //PRODUCTOS.CENTRO COSTOS.EMPLEADOS.TIPO DOCUMENTO.TIPO ORDEN.MEDIAS HORAS
        tabla_prod_descripcion.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_prod_agregar.setCellValueFactory(new PropertyValueFactory("estado"));
        tabla_centro_costos_descripcion.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_centro_costos_agregar.setCellValueFactory(new PropertyValueFactory("estado"));
        tabla_empleados_descripcion.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_empleados_agregar.setCellValueFactory(new PropertyValueFactory("estado"));
        tabla_tipo_documento_descripcion.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_tipo_documento_agregar.setCellValueFactory(new PropertyValueFactory("estado"));
        tabla_tipo_orden_descripcion.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_tipo_orden_agregar.setCellValueFactory(new PropertyValueFactory("estado"));
        tabla_media_hora_hora.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_media_hora_incluir.setCellValueFactory(new PropertyValueFactory("estado"));
        try {
            tabla_gastos_fecha.setCellValueFactory(new PropertyValueFactory("fecha"));
            tabla_gastos_concepto.setCellValueFactory(new PropertyValueFactory("concepto"));
            tabla_gastos_valor.setCellValueFactory(new PropertyValueFactory("valor"));
            tabla_gastos_caja.setCellValueFactory(new PropertyValueFactory("caja"));
            // The user name sits inside a nested HistUsuarios that no PropertyValueFactory name
            // can reach, so this column uses usuarioGastoValor instead.
            tabla_gastos_usuario.setCellValueFactory(cell -> {
                return usuarioGastoValor((TableColumn.CellDataFeatures) cell);
            });
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        // Each loader is wrapped on its own, so a failed query leaves only that one table empty.
        try {
            cargaProductos();
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            cargaCentroCostos();
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            cargaEmpleados();
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            cargaTipoDocumento();
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            cargaTipoOrden();
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The half-hour slots need no database; Listaplus is read from the main database.
        cargaMediasHoras();
        llenar_plus();

        // Shows and parses dates with the configured pattern, which also becomes the lower-cased
        // prompt text.
        dpk_desde.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                // Instance initializer of the converter, run once when it is created.
                dpk_desde.setPromptText(pattern.toLowerCase());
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
                // Empty text clears the value. Text that does not fit the pattern makes
                // LocalDate.parse throw DateTimeParseException.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });

        // Same converter, for the end date.
        dpk_hasta.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                dpk_hasta.setPromptText(pattern.toLowerCase());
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
        implicito = SQL.isImplicito();
    }

    /**
     * Fills both document tables for the range. It reads every payment line, then one row per
     * payment form used in the range to name and show up to ten fpago columns, then one row per
     * document with its summed detail. Every document goes to tabla_encabezados. Only documents
     * that are neither voided nor deleted go to tabla_encabezados2, whose payment cells, totals
     * and net sale come from the payment lines.
     */
    private void generaReporteEncabezado(String desde, String hasta) throws SQLException {
        baseencabezados2.clear();
        detapagos = new ArrayList<>();
        detaimpuestos = new ArrayList<>();
        detaimpuestos.clear();
        detapagos.clear();
        fpagos.clear();
        // Every payment line of the documents in the range, with the document id and the form
        // name.
        String strpagos = "select e.id,p.id_forma_pago, p.valor,p.id_encaventa,f.nombre from silverpos_hist.hist_venta_deta_pagos p inner join silverpos_hist.hist_formas_de_pago f on (f.id=p.id_forma_pago) inner join silverpos_hist.hist_venta_enca e on (e.id=p.id_encaventa) where e.fechanegocio>=? and e.fechanegocio<=?  ;";
        // Grouped by form, so each payment form used in the range appears once.
        String strpagosg = "select e.id,p.id_forma_pago, p.valor,p.id_encaventa,f.nombre from silverpos_hist.hist_venta_deta_pagos p inner join silverpos_hist.hist_formas_de_pago f on (f.id=p.id_forma_pago) inner join silverpos_hist.hist_venta_enca e on (e.id=p.id_encaventa) where e.fechanegocio>=? and e.fechanegocio<=?  group by id_forma_pago ;";

        // One row per document with at least one detail line that is not deleted. The inner joins
        // drop documents with no cashier user or no client row. total here is quantity times price
        // minus discount, while the breakdown table uses the sum of payments. Voided and deleted
        // documents are not filtered out by this query.
        String str = "Select "
                + "     E.id, E.fechanegocio,E.idcliente,C.nombre as ncliente,E.fechatransaccion,E.no_orden, E.num_doc,E.anulado,E.razon_anulado "
                + "     ,IfNull((Select nombre From hist_tipo_documento Where id = E.tipodoc), \"\") tipo_documento"
                + "     , E.invitados, E.terminal"
                + "     ,Ifnull((Select nombre From hist_formas_de_pago Where id = (Select id_forma_pago From hist_venta_deta_pagos Where id_encaventa=E.id limit 1)), \"No venta\") forma_de_pago "
                + "     ,Sum(D.descuento) descuento, Sum(D.propina2) propina, (Sum(D.cantidad * D.precio) - Sum(D.descuento)) total"
                + "     ,Sum(D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) impuestos,"
                + "sum(d.tax1) as tax1,sum(d.tax2) as tax2,sum(d.tax3) as tax3,sum(d.tax4) as tax4,sum(d.tax5) as tax5,sum(d.tax6) as tax6,sum(d.tax7) as tax7,sum(d.tax8) as tax8,sum(d.tax9) as tax9,sum(d.tax10) as tax10"
                + "     ,IfNull((Select nombre From hist_tipo_orden Where id = E.id_Ordertype),\"\") tipo_orden"
                + ", IfNull((Select nombre From hist_usuarios Where id = E.idmesero),\"\") mesero, CJ.nombre cajero"
                + "     ,E.fechatransaccion fecha_hora, E.mesa, E.borrada, IfNull((Select nombre From hist_clientes Where id = E.idcliente),\"\") cliente"
                + "     ,E.observacion, IfNull((Select nombre From hist_usuarios Where id = E.id_user_borro),\"\") user_borro"
                + "     ,E.contingencia, E.serie, E.uuid, num_fac_electronica, direccion_domicilio, referencia_domicilio, cliente_domicilio "
                + "     From hist_venta_enca E "
                + "     Inner Join hist_venta_deta_plus D On D.id_enca = E.id "
                + "      Inner Join hist_usuarios CJ On CJ.id=E.idcajero Inner Join silverpos_hist.hist_clientes c on (c.id=e.idcliente) "
                + "   Where (E.fechanegocio>=? And E.fechanegocio<=?) And D.borrado = false "
                + "    Group By E.id Order By E.fechanegocio, E.tipodoc, E.id Asc;";
        conexion_hist con = new conexion_hist();
        // All three queries run on one connection, which is closed at the end of the method.
        ResultSet rspagos = consultaRango(con, strpagos, desde, hasta);
        ResultSet rspagosg = consultaRango(con, strpagosg, desde, hasta);
        // All payment and tax columns are hidden first, so columns left over from a previous range
        // do not stay visible.
        tabla_encabezados2_fpago1.setVisible(false);
        tabla_encabezados2_fpago2.setVisible(false);
        tabla_encabezados2_fpago3.setVisible(false);
        tabla_encabezados2_fpago4.setVisible(false);
        tabla_encabezados2_fpago5.setVisible(false);
        tabla_encabezados2_fpago6.setVisible(false);
        tabla_encabezados2_fpago7.setVisible(false);
        tabla_encabezados2_fpago8.setVisible(false);
        tabla_encabezados2_fpago9.setVisible(false);
        tabla_encabezados2_fpago10.setVisible(false);
        tabla_encabezados2_tax1.setVisible(false);
        tabla_encabezados2_tax2.setVisible(false);
        tabla_encabezados2_tax3.setVisible(false);
        tabla_encabezados2_tax4.setVisible(false);
        tabla_encabezados2_tax5.setVisible(false);
        tabla_encabezados2_tax6.setVisible(false);
        tabla_encabezados2_tax7.setVisible(false);
        tabla_encabezados2_tax8.setVisible(false);
        tabla_encabezados2_tax9.setVisible(false);
        tabla_encabezados2_tax10.setVisible(false);
        // Each payment line is kept for the per-document sums below.
        if (rspagos != null) {
            while (rspagos.next()) {
                Idnombre reg = new Idnombre();
                reg.setCantidad(rspagos.getInt("id_forma_pago"));
                reg.setPrecio(rspagos.getDouble("valor"));
                reg.setNombre(rspagos.getString("nombre").trim());
                reg.setIdn(rspagos.getInt("id_encaventa"));
                detapagos.add(reg);
            }
        }
        if (rspagosg != null) {
            while (rspagosg.next()) {
                // Header columns exist only for positions 1 to 10 of fpagos. A row added at any
                // other size is stored but gets no column. fpagos is emptied at the start of each
                // call, so positions restart from 1.
                if (fpagos.size() < 11) {
                    Idnombre reg = new Idnombre();
                    reg.setId(rspagosg.getString("id_forma_pago"));
                    reg.setCantidad(rspagosg.getInt("id_forma_pago"));
                    reg.setNombre(rspagosg.getString("nombre"));
                    fpagos.add(reg);
                    switch (fpagos.size()) {
                        case 1:
                            tabla_encabezados2_fpago1.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago1.setVisible(true);
                            break;
                        case 2:
                            tabla_encabezados2_fpago2.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago2.setVisible(true);
                            break;
                        case 3:
                            tabla_encabezados2_fpago3.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago3.setVisible(true);
                            break;
                        case 4:
                            tabla_encabezados2_fpago4.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago4.setVisible(true);
                            break;
                        case 5:
                            tabla_encabezados2_fpago5.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago5.setVisible(true);
                            break;
                        case 6:
                            tabla_encabezados2_fpago6.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago6.setVisible(true);
                            break;
                        case 7:
                            tabla_encabezados2_fpago7.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago7.setVisible(true);
                            break;
                        case 8:
                            tabla_encabezados2_fpago8.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago8.setVisible(true);
                            break;
                        case 9:
                            tabla_encabezados2_fpago9.setText(reg.getNombre().trim());
                            tabla_encabezados2_fpago9.setVisible(true);
                            break;
                        case 10:
                            tabla_encabezados2_fpago10.setVisible(true);
                            break;
                    }
                }
            }
        }
        ResultSet rs = consultaRango(con, str, desde, hasta);
        while (rs.next()) {
            try {
                // A tax column becomes visible as soon as any document in the range has a positive
                // value for that tax; the negative totals of '-' documents do not show it.
                if (rs.getDouble("tax1") > 0) {
                    tabla_encabezados2_tax1.setVisible(true);
                }
                if (rs.getDouble("tax2") > 0) {
                    tabla_encabezados2_tax2.setVisible(true);
                }
                if (rs.getDouble("tax3") > 0) {
                    tabla_encabezados2_tax3.setVisible(true);
                }
                if (rs.getDouble("tax4") > 0) {
                    tabla_encabezados2_tax4.setVisible(true);
                }
                if (rs.getDouble("tax4") > 0) {
                    tabla_encabezados2_tax4.setVisible(true);
                }
                if (rs.getDouble("tax5") > 0) {
                    tabla_encabezados2_tax5.setVisible(true);
                }
                if (rs.getDouble("tax6") > 0) {
                    tabla_encabezados2_tax6.setVisible(true);
                }
                if (rs.getDouble("tax7") > 0) {
                    tabla_encabezados2_tax7.setVisible(true);
                }
                if (rs.getDouble("tax8") > 0) {
                    tabla_encabezados2_tax8.setVisible(true);
                }
                if (rs.getDouble("tax9") > 0) {
                    tabla_encabezados2_tax9.setVisible(true);
                }
                if (rs.getDouble("tax10") > 0) {
                    tabla_encabezados2_tax10.setVisible(true);
                }
                row_report_ecabezados r = new row_report_ecabezados();
                encabezados2 e = new encabezados2();
                e.setId(rs.getInt("id"));
                e.setFecha(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fechanegocio")));
                e.setTipodoc(rs.getString("tipo_documento"));
                e.setNumdoc(rs.getString("num_doc"));
                e.setServer(rs.getString("mesero"));
                e.setCajero(rs.getString("cajero"));
                e.setHora(FECHAS.Get_hora_am_pm(rs.getTimestamp("fechatransaccion")));
                e.setTerminal(rs.getString("terminal"));
                e.setCliente(rs.getString("ncliente"));
                e.setInvitados(rs.getString("invitados"));
                e.setMesa(rs.getString("mesa"));
                e.setNoorden(rs.getString("no_orden"));
                e.setTipoorden(rs.getString("tipo_orden"));
                // Discount and tip use Redondear, which writes 0.5 as "0.50". The tax fields below
                // use redondear_double_2_decimales, which writes it as ".50".
                e.setDescuentos(Redondear(rs.getDouble("descuento"), 2));
                e.setPropina(Redondear(rs.getDouble("propina"), 2));
                // Every payment cell starts at "0.00", so a form the document did not use shows
                // zero and parses cleanly in exportarExcel2.
                e.setFpago1("0.00");
                e.setFpago2("0.00");
                e.setFpago3("0.00");
                e.setFpago4("0.00");
                e.setFpago5("0.00");
                e.setFpago6("0.00");
                e.setFpago7("0.00");
                e.setFpago8("0.00");
                e.setFpago9("0.00");
                e.setFpago10("0.00");
                e.setImpuesto1(redondear_double_2_decimales(rs.getDouble("tax1")));
                e.setImpuesto2(redondear_double_2_decimales(rs.getDouble("tax2")));
                e.setImpuesto3(redondear_double_2_decimales(rs.getDouble("tax3")));
                e.setImpuesto4(redondear_double_2_decimales(rs.getDouble("tax4")));
                e.setImpuesto5(redondear_double_2_decimales(rs.getDouble("tax5")));
                e.setImpuesto6(redondear_double_2_decimales(rs.getDouble("tax6")));
                e.setImpuesto7(redondear_double_2_decimales(rs.getDouble("tax7")));
                e.setImpuesto8(redondear_double_2_decimales(rs.getDouble("tax8")));
                e.setImpuesto9(redondear_double_2_decimales(rs.getDouble("tax9")));
                e.setImpuesto10(redondear_double_2_decimales(rs.getDouble("tax10")));
                id = rs.getInt("id");
                sumatemp = 0;
                // Sums this document's payment lines into sumatemp. Each line is also added to the
                // column whose header text equals its form name, ignoring case and surrounding
                // spaces. A payment that matches none of the first nine headers goes to fpago10.
                // Example: lines of 50 cash and 20 card give a sumatemp of 70, with 50 in the cash
                // column and 20 in the card column.
                detapagos.stream().filter((d) -> (d.getIdn() == id)).forEach((pago) -> {
                    sumatemp += pago.getPrecio();
                    if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago1.getText().trim())) {
                        if (e.getFpago1().isEmpty()) {
                            e.setFpago1("0.00");
                        }
                        Double anterior = Double.valueOf(e.getFpago1());
                        e.setFpago1(redondear_double_2_decimales(anterior + pago.getPrecio()));
                    } else {
                        if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago2.getText().trim())) {
                            if (e.getFpago2().isEmpty()) {
                                e.setFpago2("0.00");
                            }
                            Double anterior = Double.valueOf(e.getFpago2());
                            e.setFpago2(redondear_double_2_decimales(anterior + pago.getPrecio()));
                        } else {
                            if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago3.getText().trim())) {
                                if (e.getFpago3().isEmpty()) {
                                    e.setFpago3("0.00");
                                }
                                Double anterior = Double.valueOf(e.getFpago3());
                                e.setFpago3(redondear_double_2_decimales(anterior + pago.getPrecio()));
                            } else {
                                if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago4.getText().trim())) {
                                    if (e.getFpago4().isEmpty()) {
                                        e.setFpago4("0.00");
                                    }
                                    Double anterior = Double.valueOf(e.getFpago4());
                                    e.setFpago4(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                } else {
                                    if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago5.getText().trim())) {
                                        if (e.getFpago5().isEmpty()) {
                                            e.setFpago5("0.00");
                                        }
                                        Double anterior = Double.valueOf(e.getFpago5());
                                        e.setFpago5(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                    } else {
                                        if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago6.getText().trim())) {
                                            if (e.getFpago6().isEmpty()) {
                                                e.setFpago6("0.00");
                                            }
                                            Double anterior = Double.valueOf(e.getFpago6());
                                            e.setFpago6(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                        } else {
                                            if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago7.getText().trim())) {
                                                if (e.getFpago7().isEmpty()) {
                                                    e.setFpago7("0.00");
                                                }
                                                Double anterior = Double.valueOf(e.getFpago7());
                                                e.setFpago7(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                            } else {
                                                if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago8.getText().trim())) {
                                                    if (e.getFpago8().isEmpty()) {
                                                        e.setFpago8("0.00");
                                                    }
                                                    Double anterior = Double.valueOf(e.getFpago8());
                                                    e.setFpago8(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                                } else {
                                                    if (pago.getNombre().trim().equalsIgnoreCase(tabla_encabezados2_fpago9.getText().trim())) {
                                                        if (e.getFpago9().isEmpty()) {
                                                            e.setFpago9("0.00");
                                                        }
                                                        Double anterior = Double.valueOf(e.getFpago9());
                                                        e.setFpago9(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                                    } else {
                                                        if (e.getFpago10().isEmpty()) {
                                                            e.setFpago10("0.00");
                                                        }
                                                        Double anterior = Double.valueOf(e.getFpago10());
                                                        e.setFpago10(redondear_double_2_decimales(anterior + pago.getPrecio()));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                // Worked example: payments of 115, a tip of 5, invitados 2 and an inclusive tax1
                // of 10 give total 115.00, vbruta 110.00 and avg 57.50. After the subtractions
                // below, ventaneta is 100.00.
                e.setTotal(redondear_double_2_decimales(sumatemp));
                e.setVbruta(redondear_double_2_decimales(sumatemp - rs.getDouble("propina")));
                // With no guests the average is the whole total, which avoids a division by zero.
                if (rs.getInt("invitados") > 0) {
                    e.setAvg(redondear_double_2_decimales(sumatemp / rs.getDouble("invitados")));
                } else {
                    e.setAvg(redondear_double_2_decimales(sumatemp));
                }
                // Each tax flagged as inclusive is subtracted from the payment total; all other
                // taxes are left in it.
                if (impuestos.getImpuesto1().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax1");
                }
                if (impuestos.getImpuesto2().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax2");
                }
                if (impuestos.getImpuesto3().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax3");
                }
                if (impuestos.getImpuesto4().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax4");
                }
                if (impuestos.getImpuesto5().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax5");
                }
                if (impuestos.getImpuesto6().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax6");
                }
                if (impuestos.getImpuesto7().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax7");
                }
                if (impuestos.getImpuesto8().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax8");
                }
                if (impuestos.getImpuesto9().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax9");
                }
                if (impuestos.getImpuesto10().getInclusivo()) {
                    sumatemp -= rs.getDouble("tax10");
                }
                // The tip is subtracted last; vbruta and avg were set above, before any of these
                // subtractions.
                sumatemp -= rs.getDouble("propina");
                e.setVentaneta(redondear_double_2_decimales(sumatemp));
                r.setFecha(rs.getString("fechanegocio"));
                r.setNum_doc(rs.getString("num_doc"));
                r.setTipodoc(rs.getString("tipo_documento"));
                r.setInvitados(rs.getString("invitados"));
                r.setTerminal(rs.getString("terminal"));
                r.setFpago(rs.getString("forma_de_pago"));
                r.setDescuento(rs.getBigDecimal("descuento").toString());
                r.setPropina(rs.getBigDecimal("propina").toString());
                r.setTotal(rs.getBigDecimal("total").toString());
                r.setImpuestos(rs.getBigDecimal("impuestos").toString());
                r.setTipo_orden(rs.getString("tipo_orden"));
                r.setMesero(rs.getString("mesero"));
                r.setCajero(rs.getString("cajero"));
                r.setFecha(rs.getString("fecha_hora"));
                r.setMesa(rs.getString("mesa"));
                // getBoolean reads the flag column: true shows the word, and false leaves the cell
                // empty.
                if (rs.getBoolean("anulado")) {
                    r.setAnulado("Anulada");
                } else {
                    r.setAnulado("");
                }
                if (rs.getBoolean("borrada")) {
                    r.setBorrada("Borrada");
                } else {
                    r.setBorrada("");
                }
                r.setCliente(rs.getString("cliente"));
                r.setObservacion(rs.getString("observacion"));
                r.setUser_borro(rs.getString("user_borro"));
                r.setContingencia(rs.getString("contingencia"));
                r.setSerie(rs.getString("serie"));
                r.setUuid(rs.getString("uuid"));
                r.setNum_fac_electronica(rs.getString("num_fac_electronica"));
                r.setDireccion_domicilio(rs.getString("direccion_domicilio"));
                r.setReferencia_domicilio(rs.getString("referencia_domicilio"));
                r.setCliente_domicilio(rs.getString("cliente_domicilio"));
                // Voided or deleted documents appear only in tabla_encabezados.
                if (!(rs.getBoolean("anulado") == true || rs.getBoolean("borrada") == true)) {
                    baseencabezados2.add(e);
                }
                tabla_encabezados.getItems().add(r);
            } catch (SQLException ex) {
                Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        con.desconectar();
        // The breakdown rows are added in one call after the loop rather than one at a time.
        tabla_encabezados2.getItems().addAll(baseencabezados2);
        tabla_encabezados.refresh();

    }

    /**
     * Runs a query with exactly two placeholders, bound in order to desde and hasta as text. The
     * statement stays open with its result set until the connection is closed.
     */
    private ResultSet consultaRango(conexion_hist con, String query, String desde, String hasta) throws SQLException {
        PreparedStatement ps = con.getConnection().prepareStatement(query);
        ps.setString(1, desde);
        ps.setString(2, hasta);
        return ps.executeQuery();
    }

    /**
     * Formats to a fixed number of decimals with String.format. For example, Redondear(12.5, 2)
     * gives "12.50" in a locale that uses a point and "12,50" in one that uses a comma.
     */
    private String Redondear(Double valor, int decimales) {
        String formato = "%." + String.valueOf(decimales) + "f";
        return String.format(formato, valor);
    }

    /**
     * Checks every product entry by giving each one a new selected CheckBox; refresh redraws the
     * cells so that the new boxes appear.
     */
    @FXML
    private void btn_marcar_prod(ActionEvent event) {

        tabla_productos.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_productos.refresh();

    }

    /**
     * Unchecks all product entries, so procesarDatos drops every row until some entries are
     * checked again.
     */
    @FXML
    private void btn_desmarcar_prod(ActionEvent event) {

        tabla_productos.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_productos.refresh();
    }

    /**
     * Checks every cost center or terminal entry, whichever of the two the table currently holds.
     */
    @FXML
    private void btn_marcar_centro_costos(ActionEvent event) {
        tabla_centro_costos.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_centro_costos.refresh();
    }

    /**
     * Unchecking all cost centers or terminals also empties the payment-form totals on their next
     * load, because that load filters on this table.
     */
    @FXML
    private void bnt_desmarcar_centro_costos(ActionEvent event) {
        tabla_centro_costos.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_centro_costos.refresh();
    }

    /**
     * Checks every employee; the employee filter compares against the user recorded on each detail
     * line.
     */
    @FXML
    private void btn_marcar_empleados(ActionEvent event) {
        tabla_empleados.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_empleados.refresh();
    }

    /**
     * Unchecks every employee, which excludes all detail lines from the next processing run.
     */
    @FXML
    private void bnt_desmarcar_empleados(ActionEvent event) {
        tabla_empleados.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_empleados.refresh();
    }

    /**
     * Unchecks all 48 half-hour slots.
     */
    @FXML
    private void btn_media_hora_desmarcar(ActionEvent event) {
        tabla_media_hora.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_media_hora.refresh();
    }

    /**
     * Checks all 48 half-hour slots, the same state that cargaMediasHoras starts with.
     */
    @FXML
    private void btn_media_hora_marcar(ActionEvent event) {
        tabla_media_hora.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_media_hora.refresh();
    }

    /**
     * Checks every document type; procesarDatos and cargaFormasDePagos both filter on this table.
     */
    @FXML
    private void btn_marcar_tipo_documento(ActionEvent event) {
        tabla_tipo_documento.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_tipo_documento.refresh();
    }

    /**
     * Unchecks every document type.
     */
    @FXML
    private void btn_desmarcar_tipo_documento(ActionEvent event) {
        tabla_tipo_documento.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_tipo_documento.refresh();
    }

    /**
     * Checks every order type; procesarDatos and cargaFormasDePagos both filter on this table.
     */
    @FXML
    private void btn_marcar_tipo_orden(ActionEvent event) {
        tabla_tipo_orden.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_tipo_orden.refresh();
        
    }

    /**
     * Unchecks every order type.
     */
    @FXML
    private void btn_desmarcar_tipo_orden(ActionEvent event) {
        tabla_tipo_orden.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_tipo_orden.refresh();
    }

    /**
     * Closes the window that holds this screen, found through the button's scene.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Reloads the product filter for whichever level radio is now selected. The new entries all
     * start checked, so earlier choices are lost.
     */
    @FXML
    private void opt_prod(MouseEvent event) throws SQLException {
        
        cargaProductos();
    }

    /**
     * Reloads the cost center or terminal list for the selected radio, with all entries checked.
     */
    @FXML
    private void opt_centro_costos(MouseEvent event) throws SQLException {
        cargaCentroCostos();

    }

    @FXML
    private void tab_configuracion(Event event) {

    }

    void recibir_parametros(Principal pc) {
        this.pc = pc;
    }

    /**
     * Builds the 48 half-hour labels that the SQL in cargaDatos produces, numbered 1 to 48 and all
     * checked. It adds to the table without clearing it; initialize calls it once. Trace: m=1
     * gives "00:00 - 00:30", m=2 gives "00:30 - 01:00", m=28 gives "13:30 - 14:00", and m=48 wraps
     * hour 24 to give "23:30 - 00:00".
     */
    private void cargaMediasHoras() {
        int hora1 = 0;
        int minuto1 = 0;
        int hora2 = 0;
        int minuto2 = 0;
        for (int m = 1; m <= 48; m++) {
            String Hora1;
            String Minuto1;
            String Hora2;
            String Minuto2;
            // Hours below 10 get a leading zero, to match Date_Format '%H' in the SQL.
            if (hora1 <= 9) {
                Hora1 = "0" + String.valueOf(hora1);
            } else {
                Hora1 = String.valueOf(hora1);
            }

            // minuto1 alternates between 0 and 30. A slot starting at :30 ends on the next hour
            // and advances hora1; a slot starting at :00 ends at :30 of the same hour.
            if (minuto1 == 30) {
                Minuto1 = "30";
                minuto1 = 0;
                hora2 = hora1 + 1;
                if (hora2 == 24) {
                    Hora2 = "00";
                } else {
                    if (hora2 <= 9) {
                        Hora2 = "0" + String.valueOf(hora2);
                    } else {
                        Hora2 = String.valueOf(hora2);
                    }
                }
                Minuto2 = "00";
                hora1++;
            } else {
                Minuto1 = "00";
                minuto1 = 30;
                //El siguiente minuto
                Hora2 = Hora1;
                Minuto2 = "30";

            }

            String moveHora = Hora1 + ":" + Minuto1 + " - " + Hora2 + ":" + Minuto2;

            CheckBox check = new CheckBox();
            check.setSelected(true);
            tabla_media_hora.getItems().add(new tabConfiguracion(moveHora, m, check));
        }
        tabla_media_hora.refresh();
    }

    /**
     * Refills the product filter from the history database with products, subcategories or
     * categories, depending on the radio. Subcategories and categories must have a name that is
     * not blank. Every entry starts checked.
     */
    private void cargaProductos() throws SQLException {//Combo de productos

        tabla_productos.getItems().clear();

        String consultaSql = "";

        if (opt_prod_prod.isSelected()) {

            // Limited to products that occur in the sales detail history, so products that were
            // never sold are not listed.
            consultaSql = "Select * From hist_productos Where id In(Select id_plu id From silverpos_hist.hist_venta_deta_plus Group By id_plu);";
        }

        if (opt_prod_sub.isSelected()) {
            consultaSql = "Select * From hist_productos_sub_categoria Where Length(Trim(nombre)) > 0;";
        }

        if (opt_prod_cat.isSelected()) {
            consultaSql = "Select * From hist_productos_categoria Where Length(Trim(nombre)) > 0;";
        }
        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaSql);
        ResultSet rs = consulta.GetResultado();
        while (rs.next()) {
            CheckBox check = new CheckBox();
            check.setSelected(true);

            tabConfiguracion in = new tabConfiguracion(rs.getString("nombre"), rs.getInt("id"), check);
            tabla_productos.getItems().add(in);
        }
        con.desconectar();

        tabla_productos.refresh();
    }

    /**
     * Refills the table with the cost centers or the terminals that have a name that is not blank,
     * per the radio, all checked.
     */
    private void cargaCentroCostos() throws SQLException {
        tabla_centro_costos.getItems().clear();
        String consultaSql = "";
        if (opt_centro_costos.isSelected()) {
            consultaSql = "Select * From hist_centro_costos Where Length(Trim(nombre)) > 0;";
        }

        if (opt_centro_cajas.isSelected()) {
            consultaSql = "Select * From hist_terms Where Length(Trim(nombre)) > 0;";
        }

        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaSql);
        ResultSet rs = consulta.GetResultado();
        while (rs.next()) {
            CheckBox check = new CheckBox();
            check.setSelected(true);

            tabConfiguracion in = new tabConfiguracion(rs.getString("nombre"), rs.getInt("id"), check);
            tabla_centro_costos.getItems().add(in);
        }
        con.desconectar();
        tabla_centro_costos.refresh();
    }

    /**
     * Users with a name that is not blank, all checked. procesarDatos matches them against the
     * user recorded on each detail line.
     */
    private void cargaEmpleados() throws SQLException {

        tabla_empleados.getItems().clear();
        String consultaSql = "Select * From hist_usuarios Where Length(Trim(nombre)) > 0;";
        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaSql);
        ResultSet rs = consulta.GetResultado();
        while (rs.next()) {
            CheckBox check = new CheckBox();
            check.setSelected(true);

            tabConfiguracion in = new tabConfiguracion(rs.getString("nombre"), rs.getInt("id"), check);
            tabla_empleados.getItems().add(in);
        }
        con.desconectar();

        tabla_empleados.refresh();

    }

    /**
     * Document types with a name that is not blank, all checked.
     */
    private void cargaTipoDocumento() throws SQLException {
        tabla_tipo_documento.getItems().clear();
        String consultaSql = "Select * From hist_tipo_documento Where Length(Trim(nombre)) > 0;";
        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaSql);
        ResultSet rs = consulta.GetResultado();
        while (rs.next()) {
            CheckBox check = new CheckBox();
            check.setSelected(true);

            tabConfiguracion in = new tabConfiguracion(rs.getString("nombre"), rs.getInt("id"), check);
            tabla_tipo_documento.getItems().add(in);
        }
        con.desconectar();

        tabla_tipo_documento.refresh();

    }

    /**
     * Order types with a name that is not blank, all checked.
     */
    private void cargaTipoOrden() throws SQLException {
        tabla_tipo_orden.getItems().clear();
        String consultaSql = "Select * From hist_tipo_orden Where Length(Trim(nombre)) > 0;";
        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaSql);
        ResultSet rs = consulta.GetResultado();
        while (rs.next()) {
            CheckBox check = new CheckBox();
            check.setSelected(true);

            tabConfiguracion in = new tabConfiguracion(rs.getString("nombre"), rs.getInt("id"), check);
            tabla_tipo_orden.getItems().add(in);
        }
        con.desconectar();

        tabla_tipo_orden.refresh();

    }

    /**
     * Renders a print job on screen: the header, body and footer rows each become one Label in
     * vboxm, in that order. The job is stored first because dar_formato reads its printer to size
     * the separator lines.
     */
    public void recibeTrabajoImpresion(TrabajoImpresion trabajoImpre) {
        trabajoimpresion = trabajoImpre;

        trabajoimpresion.getEncabezados().forEach((row) -> {
            addLinea(row);
        });

        trabajoimpresion.getRows().forEach((row) -> {
            addLinea(row);
        });

        trabajoimpresion.getPie().forEach((row) -> {
            addLinea(row);
        });

    }

    private void addLinea(Row_print row) {
        Label label = dar_formato(row);
        vboxm.getChildren().add(label);
    }

    /**
     * Turns a Row_print into a Label. The text "LineaLinea", in any case, becomes a centred row of
     * dashes as long as the printer's paper width; a width of "42", for example, gives 42 dashes.
     * Other rows get bold or regular weight and an alignment with padding spaces: 11 before
     * left-aligned text and 15 after right-aligned text. They also get a size from the font name
     * (FontA 16px, FontB 20px, FontC 24px, in any case) and a monospaced family.
     */
    private Label dar_formato(Row_print row) {

        Label label = new Label();
        if (row.getTexto().equalsIgnoreCase("LineaLinea")) {
            //Imprimir linea
            label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            label.setText("");
            // getPapelAncho returns text that is parsed again on every loop check; a width that is
            // not numeric throws NumberFormatException.
            for (int i = 0; i < Integer.valueOf(trabajoimpresion.tipoPrinter.getPapelAncho()); i++) {
                label.setText(label.getText() + "-");
            }

            label.setAlignment(Pos.CENTER);

        } else {

            label.setText(row.getTexto());

            if (row.isNegrito()) {
                // setStyle replaces the style here, and the later lines append to it.
                label.setStyle("-fx-font-weight: bold");
            } else {
                label.setStyle("-fx-font-weight: regular");
            }

            //Aliniacion: 1 izquierda, 2 centro, 3 derecha
            if (row.getAliniacion() == alingCentro) {
                label.setAlignment(Pos.CENTER);
            }
            if (row.getAliniacion() == alingIzquierda) {
                label.setAlignment(Pos.TOP_LEFT);
                label.setText("           " + label.getText());
            }
            if (row.getAliniacion() == alingDerecha) {
                label.setAlignment(Pos.TOP_RIGHT);
                label.setText(label.getText() + "               ");
            }
            if (row.getFont().equalsIgnoreCase("FontA")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            }
            if (row.getFont().equalsIgnoreCase("FontB")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:20px");
            }
            if (row.getFont().equalsIgnoreCase("Fontc")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:24px");
            }
            label.setStyle(label.getStyle() + "; -fx-font-family: 'monospaced'");
        }

        // Lets the label stretch across vboxm so that its alignment has room to take effect.
        label.setMaxWidth(Double.MAX_VALUE);

        return label;

    }

    /**
     * Holds three strings with getters, setters and a toString that lists them.
     */
    private static class Report {

        private String reportKey;
        private String studentNumber;
        private String school;

        public Report(String reportKey, String studentNumber, String school) {
            this.reportKey = reportKey;
            this.studentNumber = studentNumber;
            this.school = school;
        }

        public String getReportKey() {
            return reportKey;
        }

        public void setReportKey(String reportKey) {
            this.reportKey = reportKey;
        }

        public String getStudentNumber() {
            return studentNumber;
        }

        public void setStudentNumber(String studentNumber) {
            this.studentNumber = studentNumber;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        @Override
        public String toString() {
            return "Report{"
                    + "reportKey='" + reportKey + '\''
                    + ", studentNumber='" + studentNumber + '\''
                    + ", school='" + school + '\''
                    + '}';
        }
    }


    /**
     * One sales detail line as cargaDatos reads it: ids for every grouping, money fields signed by
     * the document's operation with discounts negated once more, the half-hour label, and display
     * names. The type shares its name with the data field, and procesarDatos also reads precio
     * directly.
     */
    public class data{

        int idD ;
        int idE;
        int idTerminal;
        int idCentroCosto ;
        int idOrderType ;
        int idDocType;
        int idProducto;
        int idReceta;
        int idSubCategoria;
        int idCategoria;
        int idUser;
        int idUMedida;

        /**
         * Quantity keeps its sign from the database; only the money fields are negated for '-'
         * documents.
         */
        Double cantidad;
        Double precio ;
        Double ventaNeta;
        /**
         * Negated by cargaDatos, so ordinary sales carry negative discounts.
         */
        Double descuentos ;
        Double imp1 ;
        Double imp2 ;
        Double imp3 ;
        Double imp4 ;
        Double imp5 ;
        Double imp6 ;
        Double imp7 ;
        Double imp8 ;
        Double imp9 ;
        Double imp10 ;
        Double propina ;
        /**
         * Net sale minus discounts plus the ten taxes, with the tip excluded, as computed in
         * cargaDatos.
         */
        Double total ;

        String uMedida ;
        /**
         * Half-hour label such as "13:30 - 14:00", matched against the entries of
         * tabla_media_hora.
         */
        String hora ;
        String terminal ;
        String centroCosto ;
        String orderType ;
        String docType ;
        String producto ;
        String subCategoria;
        String categoria ;
        String mesero;

        public data() {
        }

        public data(int idD, int idE, int idTerminal, int idCentroCosto, int idOrderType, int idDocType, int idProducto, int idReceta, int idSubCategoria, int idCategoria, int idUser, int idUMedida, Double cantidad, Double precio, Double ventaNeta, Double descuentos, Double imp1, Double imp2, Double imp3, Double imp4, Double imp5, Double imp6, Double imp7, Double imp8, Double imp9, Double imp10, Double propina, Double total, String uMedida, String hora, String terminal, String centroCosto, String orderType, String docType, String producto, String subCategoria, String categoria, String mesero) {
            this.idD = idD;
            this.idE = idE;
            this.idTerminal = idTerminal;
            this.idCentroCosto = idCentroCosto;
            this.idOrderType = idOrderType;
            this.idDocType = idDocType;
            this.idProducto = idProducto;
            this.idReceta = idReceta;
            this.idSubCategoria = idSubCategoria;
            this.idCategoria = idCategoria;
            this.idUser = idUser;
            this.idUMedida = idUMedida;
            this.cantidad = cantidad;
            this.precio = precio;
            this.ventaNeta = ventaNeta;
            this.descuentos = descuentos;
            this.imp1 = imp1;
            this.imp2 = imp2;
            this.imp3 = imp3;
            this.imp4 = imp4;
            this.imp5 = imp5;
            this.imp6 = imp6;
            this.imp7 = imp7;
            this.imp8 = imp8;
            this.imp9 = imp9;
            this.imp10 = imp10;
            this.propina = propina;
            this.total = total;
            this.uMedida = uMedida;
            this.hora = hora;
            this.terminal = terminal;
            this.centroCosto = centroCosto;
            this.orderType = orderType;
            this.docType = docType;
            this.producto = producto;
            this.subCategoria = subCategoria;
            this.categoria = categoria;
            this.mesero = mesero;
        }

        public void setIdD(int idD) {
            this.idD = idD;
        }

        public void setIdE(int idE) {
            this.idE = idE;
        }

        public void setIdTerminal(int idTerminal) {
            this.idTerminal = idTerminal;
        }

        public void setIdCentroCosto(int idCentroCosto) {
            this.idCentroCosto = idCentroCosto;
        }

        public void setIdOrderType(int idOrderType) {
            this.idOrderType = idOrderType;
        }

        public void setIdDocType(int idDocType) {
            this.idDocType = idDocType;
        }

        public void setIdProducto(int idProducto) {
            this.idProducto = idProducto;
        }

        public void setIdReceta(int idReceta) {
            this.idReceta = idReceta;
        }

        public void setIdSubCategoria(int idSubCategoria) {
            this.idSubCategoria = idSubCategoria;
        }

        public void setIdCategoria(int idCategoria) {
            this.idCategoria = idCategoria;
        }

        public void setIdUser(int idUser) {
            this.idUser = idUser;
        }

        public void setIdUMedida(int idUMedida) {
            this.idUMedida = idUMedida;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setPrecio(Double precio) {
            this.precio = precio;
        }

        public void setVentaNeta(Double ventaNeta) {
            this.ventaNeta = ventaNeta;
        }

        public void setDescuentos(Double descuentos) {
            this.descuentos = descuentos;
        }

        public void setImp1(Double imp1) {
            this.imp1 = imp1;
        }

        public void setImp2(Double imp2) {
            this.imp2 = imp2;
        }

        public void setImp3(Double imp3) {
            this.imp3 = imp3;
        }

        public void setImp4(Double imp4) {
            this.imp4 = imp4;
        }

        public void setImp5(Double imp5) {
            this.imp5 = imp5;
        }

        public void setImp6(Double imp6) {
            this.imp6 = imp6;
        }

        public void setImp7(Double imp7) {
            this.imp7 = imp7;
        }

        public void setImp8(Double imp8) {
            this.imp8 = imp8;
        }

        public void setImp9(Double imp9) {
            this.imp9 = imp9;
        }

        public void setImp10(Double imp10) {
            this.imp10 = imp10;
        }

        public void setPropina(Double propina) {
            this.propina = propina;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        public void setuMedida(String uMedida) {
            this.uMedida = uMedida;
        }

        public void setHora(String hora) {
            this.hora = hora;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public void setCentroCosto(String centroCosto) {
            this.centroCosto = centroCosto;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public void setProducto(String producto) {
            this.producto = producto;
        }

        public void setSubCategoria(String subCategoria) {
            this.subCategoria = subCategoria;
        }

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public void setMesero(String mesero) {
            this.mesero = mesero;
        }

        public int getIdD() {
            return idD;
        }

        public int getIdE() {
            return idE;
        }

        public int getIdTerminal() {
            return idTerminal;
        }

        public int getIdCentroCosto() {
            return idCentroCosto;
        }

        public int getIdOrderType() {
            return idOrderType;
        }

        public int getIdDocType() {
            return idDocType;
        }

        public int getIdProducto() {
            return idProducto;
        }

        public int getIdReceta() {
            return idReceta;
        }

        public int getIdSubCategoria() {
            return idSubCategoria;
        }

        public int getIdCategoria() {
            return idCategoria;
        }

        public int getIdUser() {
            return idUser;
        }

        public int getIdUMedida() {
            return idUMedida;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getPrecio() {
            return precio;
        }

        public Double getVentaNeta() {
            return ventaNeta;
        }

        public Double getDescuentos() {
            return descuentos;
        }

        public Double getImp1() {
            return imp1;
        }

        public Double getImp2() {
            return imp2;
        }

        public Double getImp3() {
            return imp3;
        }

        public Double getImp4() {
            return imp4;
        }

        public Double getImp5() {
            return imp5;
        }

        public Double getImp6() {
            return imp6;
        }

        public Double getImp7() {
            return imp7;
        }

        public Double getImp8() {
            return imp8;
        }

        public Double getImp9() {
            return imp9;
        }

        public Double getImp10() {
            return imp10;
        }

        public Double getPropina() {
            return propina;
        }

        public Double getTotal() {
            return total;
        }

        public String getuMedida() {
            return uMedida;
        }

        public String getHora() {
            return hora;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getCentroCosto() {
            return centroCosto;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getDocType() {
            return docType;
        }

        public String getProducto() {
            return producto;
        }

        public String getSubCategoria() {
            return subCategoria;
        }

        public String getCategoria() {
            return categoria;
        }

        public String getMesero() {
            return mesero;
        }
    }

    /**
     * One product summary line with unit price, amounts and share percentage.
     */
    public class Reporte{
        String descripcion;
        String uMedidaR;
        Double cantidad;
        Double pUnitario;
        Double subTotal;
        Double descuentos;
        Double impuestos;
        Double total;
        Double porcentaje;

        public Reporte() {
        }

        public Reporte(String descripcion, String uMedidaR, Double cantidad, Double pUnitario, Double subTotal, Double descuentos, Double impuestos, Double total, Double porcentaje) {
            this.descripcion = descripcion;
            this.uMedidaR = uMedidaR;
            this.cantidad = cantidad;
            this.pUnitario = pUnitario;
            this.subTotal = subTotal;
            this.descuentos = descuentos;
            this.impuestos = impuestos;
            this.total = total;
            this.porcentaje = porcentaje;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public String getuMedidaR() {
            return uMedidaR;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getpUnitario() {
            return pUnitario;
        }

        public Double getSubTotal() {
            return subTotal;
        }

        public Double getDescuentos() {
            return descuentos;
        }

        public Double getImpuestos() {
            return impuestos;
        }

        public Double getTotal() {
            return total;
        }

        public Double getPorcentaje() {
            return porcentaje;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setuMedidaR(String uMedidaR) {
            this.uMedidaR = uMedidaR;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setpUnitario(Double pUnitario) {
            this.pUnitario = pUnitario;
        }

        public void setSubTotal(Double subTotal) {
            this.subTotal = subTotal;
        }

        public void setDescuentos(Double descuentos) {
            this.descuentos = descuentos;
        }

        public void setImpuestos(Double impuestos) {
            this.impuestos = impuestos;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        public void setPorcentaje(Double porcentaje) {
            this.porcentaje = porcentaje;
        }
    }


    /**
     * One product line after merging. procesarDatos identifies it by category, subcategory,
     * product name and price; its copies later get cost, profit and code for display and export.
     * hacerReporte sorts these lines with an explicit comparator on category, subcategory and
     * product ids.
     */
    public class BaseProductos implements Comparable<BaseProductos>{

        int idCategoria;
        String categoria;
        int idSubCategoria;
        String subCategoria;
        int idProducto;
        int idReceta;
        String producto;

        Double cantidad;
        /**
         * Set only on the rounded copies placed in reporteProductosExcel.
         */
        Double costo;
        Double precio;
        Double descuentos;
        Double impuestos;
        Double total;

        /**
         * Total minus cost times quantity, set together with costo on the export copies.
         */
        Double utilidad;
        /**
         * Lookup code from buscar_codigo, trimmed. The 14-argument constructor starts it at "",
         * while the no-argument one leaves it null.
         */
        String codigo;


        public BaseProductos() {
        }

        public BaseProductos(int idCategoria, int idSubCategoria, int idProducto, String producto) {
            this.idCategoria = idCategoria;
            this.idSubCategoria = idSubCategoria;
            this.idProducto = idProducto;
            this.producto = producto;
        }

        public BaseProductos(int idCategoria, String categoria, int idSubCategoria, String subCategoria, int idProducto, int idReceta, String producto, Double cantidad, Double costo, Double precio, Double descuentos, Double impuestos, Double total, Double utilidad) {
            this.idCategoria = idCategoria;
            this.categoria = categoria;
            this.idSubCategoria = idSubCategoria;
            this.subCategoria = subCategoria;
            this.idProducto = idProducto;
            this.idReceta = idReceta;
            this.producto = producto;
            this.cantidad = cantidad;
            this.costo = costo;
            this.precio = precio;
            this.descuentos = descuentos;
            this.impuestos = impuestos;
            this.total = total;
            this.utilidad = utilidad;
            codigo = "";
        }

        public java.lang.String getCodigo() {
            return codigo;
        }

        public void setCodigo(java.lang.String codigo) {
            this.codigo = codigo;
        }

        public void setIdCategoria(int idCategoria) {
            this.idCategoria = idCategoria;
        }

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public void setIdSubCategoria(int idSubCategoria) {
            this.idSubCategoria = idSubCategoria;
        }

        public void setSubCategoria(String subCategoria) {
            this.subCategoria = subCategoria;
        }

        public void setIdProducto(int idProducto) {
            this.idProducto = idProducto;
        }

        public void setIdReceta(int idReceta) {
            this.idReceta = idReceta;
        }

        public void setProducto(String producto) {
            this.producto = producto;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setCosto(Double costo) {
            this.costo = costo;
        }

        public void setPrecio(Double precio) {
            this.precio = precio;
        }

        public void setDescuentos(Double descuentos) {
            this.descuentos = descuentos;
        }

        public void setImpuestos(Double impuestos) {
            this.impuestos = impuestos;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        public void setUtilidad(Double utilidad) {
            this.utilidad = utilidad;
        }

        public int getIdCategoria() {
            return idCategoria;
        }

        public String getCategoria() {
            return categoria;
        }

        public int getIdSubCategoria() {
            return idSubCategoria;
        }

        public String getSubCategoria() {
            return subCategoria;
        }

        public int getIdProducto() {
            return idProducto;
        }

        public int getIdReceta() {
            return idReceta;
        }

        public String getProducto() {
            return producto;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getCosto() {
            return costo;
        }

        public Double getPrecio() {
            return precio;
        }

        public Double getDescuentos() {
            return descuentos;
        }

        public Double getImpuestos() {
            return impuestos;
        }

        public Double getTotal() {
            return total;
        }

        public Double getUtilidad() {
            return utilidad;
        }

        @Override
        public int compareTo(BaseProductos o) {
            if(o.getIdCategoria() > o.getIdSubCategoria()){
                return -1;
            }else if(o.getIdCategoria() > o.getIdSubCategoria()){
                return 0;
            }else{
                return 1;
            }
        }

        @Override
        public String toString() {
            return "Report{" +
                    "idCategoria='" + idCategoria + '\'' +
                    ", idSubCategoria='" + idSubCategoria + '\'' +
                    ", idProducto='" + idProducto + '\'' +
                    '}';
        }
    }

    /**
     * A discount id with its transaction count and total.
     */
    public class objetoDescuentos{
        int id;
        int transacciones;
        Double total;

        public objetoDescuentos(int id, int transacciones, Double total) {
            this.id = id;
            this.transacciones = transacciones;
            this.total = total;
        }

        public int getId() {
            return id;
        }

        public int getTransacciones() {
            return transacciones;
        }

        public Double getTotal() {
            return total;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTransacciones(int transacciones) {
            this.transacciones = transacciones;
        }

        public void setTotal(Double total) {
            this.total = total;
        }
    }

    /**
     * One summary line: a key, a description, a transaction count and amounts. The loaders and the
     * inData overloads build these lines, and addRows prints them.
     */
    public class dataPrint
    {
        /**
         * Key used by searchData(int); entries created through the String overload keep 0.
         */
        int id;
        String descipcion;
        /**
         * A primitive, so it starts at 0 when a loader never sets it.
         */
        int transacciones;
        /**
         * The short inData overloads set only total and transacciones. The other Double fields
         * stay null, and using one of them in arithmetic throws NullPointerException.
         */
        Double cantidad;
        Double precio;
        Double subTotal;
        Double descuentos;
        Double impuestos;
        Double total;

        public dataPrint(){}

        public dataPrint(int id, String descipcion, int transacciones, Double cantidad,  Double precio,
                         Double subTotal, Double descuentos, Double impuestos, Double total)
        {
            this.id = id;
            this.descipcion = descipcion;
            this.transacciones = transacciones;
            this.cantidad = cantidad;
            this.precio = precio;
            this.subTotal = subTotal;
            this.descuentos = descuentos;
            this.impuestos = impuestos;
            this.total = total;
        }

        public int getId() {
            return id;
        }

        public String getDescipcion() {
            return descipcion;
        }

        public int getTransacciones() {
            return transacciones;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getPrecio() {
            return precio;
        }

        public Double getSubTotal() {
            return subTotal;
        }

        public Double getDescuentos() {
            return descuentos;
        }

        public Double getImpuestos() {
            return impuestos;
        }

        public Double getTotal() {
            return total;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDescipcion(String descipcion) {
            this.descipcion = descipcion;
        }

        public void setTransacciones(int transacciones) {
            this.transacciones = transacciones;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setPrecio(Double precio) {
            this.precio = precio;
        }

        public void setSubTotal(Double subTotal) {
            this.subTotal = subTotal;
        }

        public void setDescuentos(Double descuentos) {
            this.descuentos = descuentos;
        }

        public void setImpuestos(Double impuestos) {
            this.impuestos = impuestos;
        }

        public void setTotal(Double total) {
            this.total = total;
        }
    }

}
