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
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;

/**
 * Controller of the sales report screen: its nested configuration row type, its FXML-injected
 * controls, its report state fields, and the constructor that sets up the report buffers.
 */
public class reporte_ventas implements Initializable {

    /**
     * Row model shared by the configuration tables (products, employees, cost centers, half hours,
     * document types and order types). It is an inner, non-static class, so rows can only be
     * created through a reporte_ventas instance and each row keeps a reference to that controller.
     */
    public class tabConfiguracion {
        String descripcion;
        int id;
        /**
         * Holds the CheckBox node itself rather than a boolean, so the row's inclusion state is
         * whatever that control shows. setEstado swaps the node, not its checked value.
         */
        CheckBox estado;

        public tabConfiguracion(String descripcion, int id, CheckBox estado) {
            this.descripcion = descripcion;
            this.id = id;
            this.estado = estado;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public int getId() {
            return id;
        }

        public CheckBox getEstado() {
            return estado;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setId(int id) {
            this.id = id;
        }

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
    @FXML
    private RadioButton opt_prod_prod;
    /**
     * The product radio buttons share this group, so selecting one of product, subcategory or
     * category deselects the others.
     */
    @FXML
    private ToggleGroup opt_productos;
    @FXML
    private RadioButton opt_prod_sub;
    @FXML
    private RadioButton opt_prod_cat;
    @FXML
    private Label lbl_parametros_centro_costos;
    @FXML
    private RadioButton opt_centro_costos;
    /**
     * Groups the cost-center and register options so that only one of them is selected at a time.
     */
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
    @FXML
    private VBox vboxm;
    @FXML
    private Tab tab_venta_productos;
    @FXML
    private ScrollPane scrollpanem1;
    @FXML
    private VBox rep_productos;
    @FXML
    private Tab tab_gastos;
    @FXML
    private Button btn_exportar_excel_productos;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_numdoc;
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
    @FXML
    private TableView<row_report_ecabezados> tabla_encabezados;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_fecha;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_anulado;
    @FXML
    private TableView<tabConfiguracion> tabla_productos;
    /**
     * These columns are declared with a wildcard value type, so any cell value factory assigned to
     * them is not type-checked against tabConfiguracion getters.
     */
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
    private TrabajoImpresion trabajoimpresion;
    /**
     * Created empty at construction, so code can add to it without a null check.
     */
    private ArrayList<Idnombre> Listaplus = new ArrayList<>();
    private String codigo = "";
    Idioma idioma;
    private Principal pc;
    Utilitis utiliti;
    boolean valida;
    /**
     * The move and tran* counters all start at zero for each new controller instance.
     */
    int move = 0;
    int moveTransaccion = 0;
    int tranProductos = 0;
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
     * The date bounds start as empty strings, not null, until a range is set.
     */
    String desdeValida = "";
    String hastaValida = "";

    /**
     * Shared Row_print built with an empty string, available before any report line is produced.
     */
    Row_print row = new Row_print("");
    /**
     * Currency symbol defaults to "$".
     */
    String moneda = "$";

    String lineasText2 = "";
    String lineasText3 = "";
    String whereWhere = "";
    String tipoTerm = "";

    // Alignment codes used by Row_print: 1 left, 3 right, 2 center
    byte alingIzquierda = 1;
    /**
     * byte values must match the Row_print codes listed above: 1, 3 and 2.
     */
    byte alingDerecha = 3;
    byte alingCentro = 2;

    /**
     * Font identifiers by size: "FontA" is the small one and "FontB" the medium one.
     */
    String fontPequeña = "FontA";
    String fontMediana = "FontB";

    /**
     * Named boolean constants, so calls that pass a bold flag read as negrita or noNegrita instead
     * of bare true or false.
     */
    boolean negrita = true;
    boolean noNegrita = false;

    /**
     * Both lists hold elements of type data. The second list is also named data, so inside this
     * class the bare name data in an expression means this field.
     */
    ArrayList<data> base = new ArrayList<>();
    ArrayList<data> data = new ArrayList<>();
    /**
     * Separate accumulators for the discount, payment-method, void and expense sections, all empty
     * at construction.
     */
    ArrayList<dataPrint> baseDescuentos = new ArrayList<>();
    ArrayList<dataPrint> baseFormasPagos = new ArrayList<>();
    ArrayList<dataPrint> baseAnulaciones = new ArrayList<>();
    ArrayList<dataPrint> baseGastos = new ArrayList<>();

    /**
     * Print rows collected for output. The list starts empty.
     */
    ArrayList<Row_print> Rows = new ArrayList<>();

    ArrayList<LineaReporteador> RowsProductos = new ArrayList<>();
    /**
     * baseProductos and reporteProductosExcel share the element type BaseProductos but are
     * separate lists, so filling one does not fill the other.
     */
    ArrayList<BaseProductos> baseProductos = new ArrayList<>();
    ArrayList<BaseProductos> reporteProductosExcel = new ArrayList<>();
    ArrayList<encabezados2> baseencabezados2 = new ArrayList<>();
    private boolean implicito;
    private pos pos;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fecha;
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
     * Ten payment-method columns, fpago1 to fpago10, with a matching run of ten tax columns below.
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

    private ArrayList<Idnombre> fpagos;
    private boolean esta;
    private ArrayList<Idnombre> detapagos;
    private int id;
    private ArrayList<Idnombre> detaimpuestos;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_total;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_avg;
    private double sumatemp;
    private ImpuestosTen impuestos;
    @FXML
    private Tab tab_encabezados2;
    /**
     * Net and gross sale columns use wildcard types, unlike the other encabezados2 columns, which
     * are typed to String.
     */
    @FXML
    private TableColumn<?, ?> tabla_encabezados2_vtaneta;
    @FXML
    private TableColumn<?, ?> tabla_encabezados2_vbruta;
    private Document document;
    /**
     * Defaults to 0 until assigned.
     */
    int filaInicio;

    /**
     * Only fpagos is created here, so detapagos, detaimpuestos, impuestos, document and the other
     * reference fields are null right after construction. Code that reads them must run after they
     * are assigned. Field initializers above have already run by the time this body executes.
     */
    public reporte_ventas() {
        fpagos = new ArrayList<>();
    }

    /**
     * The FXML loader calls this action handler when the matching button fires, so the method name
     * must stay in step with the onAction reference. Any IOException from exportarExcel is not
     * caught here and propagates to the event dispatch.
     */
    @FXML
    private void btn_exporttoexcel_encabezados(ActionEvent event) throws IOException {
        exportarExcel();
    }

}
