/*
 * Builds a kardex (stock card) for one ingredient over a date range and shows it in a JavaFX
 * table, with an option to print it as a Jasper PDF. Picking a product or changing a date calls
 * hacerReporte, which fixes the warehouse at 1 and calls cargarDocumentoKardexElSalvador. That
 * method loads sales consumptions and inventory operations into ProductoCostoEnca lists and reads
 * the opening balance and the year-opening balance through Kardex. It then walks the range day by
 * day, carrying a running weighted-average cost from row to row, and emits
 * InvOperacionReportKardexElSalvador rows. btn_pdf reads those table rows and the column headers
 * back to fill the report, so the PDF always mirrors the last load.
 */
package Controlador;

import clases.Idnombre;
import clases.Notificacion;
import clases.Utilitis;

import melvania.HistBodegas;
import melvania.HistIngrediente;
import melvania.clases.Dashboard;
import melvania.clases.Kardex;
import melvania.clases.ProductoCosto;
import melvania.clases.Recursos;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class inv_operacion_report_kardex_el_salvador implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_desde;
    @FXML
    private Button btn_ver_documento;
    @FXML
    private TextField txt_id_ingrediente;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_pdf;
    @FXML
    private TextField txt_producto;
    @FXML
    private TextField txt_producto_id;
    @FXML
    private Label lbl_fecha_desde;
    @FXML
    private DatePicker dpk_desde;
    @FXML
    private Label lbl_fecha_hasta;
    @FXML
    private DatePicker dpk_hasta;

    /**
     * Holds the rows built by the last call to cargarDocumentoKardexElSalvador; btn_pdf uses these
     * same items as the report's data source.
     */
    @FXML
    private TableView<InvOperacionReportKardexElSalvador> tabla_kardex;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_fecha;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_num_doc;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_anterior_existencia;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_anterior_costo;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_entrada_existencia;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_entrada_costo;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_salida_existencia;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_salida_costo;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_saldo_existencia;
    /**
     * Bound in initialize to the row's "cliente" property, so this column shows the customer or
     * supplier name; its header text goes to the report as title_concepto.
     */
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_tipo_documento;
    
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_saldo_costo;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_nit;
    @FXML
    private TableColumn<InvOperacionReportKardexElSalvador, String> tab_registro;

    Notificacion notificacion;
    private Label lbl_inicial;
    /**
     * Shows the year-opening cost, quantity and total; cleared in initialize, rewritten on every
     * load and passed to the report as inicial_del_ano.
     */
    @FXML
    private Label lbl_inicial_ano;

    /**
     * Runs once after injection: the date pickers get their defaults from Recursos, and each
     * column is bound to a row getter by name through PropertyValueFactory.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion();

        dpk_desde.setValue(Recursos.fechaDesde_datePicker());
        dpk_hasta.setValue(Recursos.fechaHasta_datePicker());

        // PropertyValueFactory resolves each string by reflection ("saldo_costo" calls
        // getSaldo_costo), so a misspelled name leaves the column empty instead of failing to
        // compile; "date" yields a Date object, which the cell renders with its toString text.
        tab_fecha.setCellValueFactory(new PropertyValueFactory("date"));
        tab_num_doc.setCellValueFactory(new PropertyValueFactory("num_doc"));
        
        tab_tipo_documento.setCellValueFactory(new PropertyValueFactory("cliente"));
        tab_anterior_existencia.setCellValueFactory(new PropertyValueFactory("anterior_existencia"));
        tab_anterior_costo.setCellValueFactory(new PropertyValueFactory("anterior_costo"));
        tab_entrada_existencia.setCellValueFactory(new PropertyValueFactory("entrada_existencia"));
        tab_entrada_costo.setCellValueFactory(new PropertyValueFactory("entrada_costo"));
        tab_salida_existencia.setCellValueFactory(new PropertyValueFactory("salida_existencia"));
        tab_salida_costo.setCellValueFactory(new PropertyValueFactory("salida_costo"));
        tab_saldo_existencia.setCellValueFactory(new PropertyValueFactory("saldo_existencia"));
        tab_saldo_costo.setCellValueFactory(new PropertyValueFactory("saldo_costo"));
        
        tab_nit.setCellValueFactory(new PropertyValueFactory("nit"));
        tab_registro.setCellValueFactory(new PropertyValueFactory("registro"));

        lbl_inicial_ano.setText("");
        btn_ver_documento.setVisible(false);
    }

    /**
     * desde and hasta must be "yyyy-MM-dd" strings: they are compared as text in SQL and parsed by
     * Recursos.FechasStringToDateFormatoMySQL. All database work shares one connection, which is
     * closed before the in-memory walk begins; SQL and parse exceptions propagate to the caller.
     */
    public void cargarDocumentoKardexElSalvador(HistIngrediente ingrediente, HistBodegas bodega, String desde, String hasta) throws SQLException, ParseException {

        ArrayList<HistBodegas> bodegas = new ArrayList<>();
        ArrayList<ProductoCostoEnca> consumos = new ArrayList<>();
        ArrayList<ProductoCostoEnca> movimientos = new ArrayList<>();
        // Clearing first makes each load replace the table contents rather than add to them; if a
        // query then throws, the table is left empty.
        tabla_kardex.getItems().clear();
        conexion_hist con = new conexion_hist();
        // Reads kardex rows recorded against sales lines, joined to the sale header for date and
        // document number, to the document type, and to the customer for name, NIT and document
        // number (shown as registro). This query filters by date and ingredient only; the
        // operations query below also filters by warehouse. Group By K.id keeps one result per
        // kardex row.
        String queryConsumos = "Select E.id idEnca, D.id id_detalle, C.id id_cliente, C.nombre cliente, C.nit, C.no_documento registro, E.fechanegocio, E.num_doc, T.id id_tipoDocumento, T.nombre tipoDocumento, K.* "
                + "From hist_venta_plus_kardex_el_salvador K Inner Join hist_venta_deta_plus D "
                + "On D.id = K.id_deta_plus Inner Join hist_venta_enca E "
                + "On E.id=D.id_enca Inner Join hist_tipo_documento T "
                + "On T.id=E.tipodoc Inner Join hist_clientes C "
                + "On C.id=E.idcliente "
                + "Where (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') "
                + "And K.id_ingrediente='" + ingrediente.getId() + "' Group By K.id;";

        SQL sql_c = new SQL(con.getConnection(), queryConsumos);
        ResultSet rs_c = sql_c.GetResultado();

        // Each consumption becomes a ProductoCostoEnca with movement type 3; because the walk
        // treats every type other than 4 as an outflow, every consumption is handled as a salida.
        while (rs_c.next()) {
            ProductoCostoEnca c = new ProductoCostoEnca();

            c.setDate(rs_c.getDate("fechanegocio"));
            c.setFecha(rs_c.getString("fechanegocio"));

            c.setCliente(rs_c.getString("cliente"));
            c.setNit(rs_c.getString("nit"));
            c.setRegistro(rs_c.getString("registro"));
            c.setNacionalidad("");

            c.setTipo_movimiento(3);
            c.setId_detalle(rs_c.getInt("id_detalle"));
            c.setNum_doc(rs_c.getString("num_doc"));
            c.setId_tipo_documento(rs_c.getInt("id_tipoDocumento"));
            c.setTipo_documento(rs_c.getString("tipoDocumento"));
            

            // Warehouse, unit, ingredient, quantity and cost columns come from K.*, the kardex
            // table's own columns.
            c.setId_bodega(rs_c.getInt("id_bodegas"));
            c.setId_unidad_medida(rs_c.getInt("id_unidad_medida"));
            c.setId_producto(rs_c.getInt("id_ingrediente"));

            // The walk prices outflows at the running average, so the cost values stored here do
            // not affect the computed balances.
            c.setExistencia(rs_c.getDouble("cantidad"));
            c.setCosto_fijo(rs_c.getDouble("costo_fijo"));
            c.setCosto_promedio(rs_c.getDouble("costo_promedio"));
            c.setCosto_upes(rs_c.getDouble("costo_ueps"));
            c.setCosto_peps(rs_c.getDouble("costo_peps"));
            consumos.add(c);
        }

        // Reads inventory-operation lines for this warehouse and ingredient. Quantity is converted
        // to base units as UI.cantidad * D.cantidad; for example, 2 of a unit with factor 12 gives
        // 24. Headers with tipo_movimiento 1 or 2, configuration 103, and deleted headers or lines
        // are excluded. The movement type used later is TM.id from the operation's configuration,
        // and supplier name, NIT and registro default to '' when the operation has no supplier.
        String strQuery = "Select E.id idEnca, E.fecha_negocio, E.num_doc, E.tipo_documento_id, E.tipo_documento, D.id id_detalle, E.bodegas_origen id_bodegas, D.unidad_medida_id, D.ingrediente_id, UI.cantidad cantidad_unidadMedida, D.cantidad cantidad_documento, (UI.cantidad * D.cantidad) cantidad, D.costo_fijo, D.costo_acumulado, D.costo_ueps, D.costo_peps, (D.imp1 + D.imp2 + D.imp3 + D.imp4 + D.imp5 + D.imp6 + D.imp7 + D.imp8 + D.imp9 + D.imp10) impuestos, TM.id tipo_movimiento ,Ifnull((Select P.nombre From hist_proveedores P Where P.id=E.proveedores_id),'') As cliente ,Ifnull((Select P.nit From hist_proveedores P Where P.id=E.proveedores_id),'') As nit ,Ifnull((Select P.registro From hist_proveedores P Where P.id=E.proveedores_id),'') As registro, 'nada' nacionalidad "
                + "From hist_inv_operacion_enca E Inner Join hist_inv_operacion_deta D "
                + "On D.inv_operacion_enca_id = E.id Inner Join hist_inv_operacion_config O "
                + "On O.id=E.inv_operacion_confi_id Inner Join hist_inv_operacion_tipo_movimiento TM "
                + "On TM.id=O.tipo_operacion Inner Join hist_bodegas B "
                + "On B.id=E.bodegas_origen Inner Join hist_unidad_medida U "
                + "On U.id=D.unidad_medida_id Inner Join hist_ingrediente_unidadmedida UI "
                + "On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id Inner Join hist_ingrediente III "
                + "On III.id = UI.ingrediente_id "
                + "Where (E.fecha_negocio>='" + desde + "' And E.fecha_negocio<='" + hasta + "') "
                + "And E.bodegas_origen = '" + bodega.getId() + "' And D.ingrediente_id = '" + ingrediente.getId() + "' "
                + " And (E.tipo_movimiento<>'1' And  E.tipo_movimiento<>'2') And E.inv_operacion_confi_id <> '103' And E.borrado = false "
                + " And D.borrada = false Group By E.fecha_negocio, D.id;";

        // Runs on the same open connection as the consumptions query.
        SQL sql = new SQL(con.getConnection(), strQuery);
        ResultSet rs_m = sql.GetResultado();

        while (rs_m.next()) {
            ProductoCostoEnca c = new ProductoCostoEnca();

            c.setDate(rs_m.getDate("fecha_negocio"));
            c.setFecha(rs_m.getString("fecha_negocio"));

            c.setCliente(rs_m.getString("cliente"));
            c.setNit(rs_m.getString("nit"));
            c.setRegistro(rs_m.getString("registro"));
            c.setNacionalidad("nacionalidad");

            // TM.id decides the row's branch in the walk: 4 is an entry, and any other value is an
            // outflow.
            c.setTipo_movimiento(rs_m.getInt("tipo_movimiento"));
            c.setId_detalle(rs_m.getInt("id_detalle"));
            c.setNum_doc(rs_m.getString("num_doc"));
            c.setId_tipo_documento(rs_m.getInt("tipo_documento_id"));
            c.setTipo_documento(rs_m.getString("tipo_documento"));
            

            c.setId_bodega(rs_m.getInt("id_bodegas"));
            c.setId_unidad_medida(rs_m.getInt("unidad_medida_id"));
            c.setId_producto(rs_m.getInt("ingrediente_id"));

            // cantidad is the base-unit quantity computed in SQL, and costo_acumulado is stored as
            // costo_promedio, which an entry row uses as its unit cost.
            c.setExistencia(rs_m.getDouble("cantidad"));
            c.setCosto_fijo(rs_m.getDouble("costo_fijo"));
            c.setCosto_promedio(rs_m.getDouble("costo_acumulado"));
            c.setCosto_upes(rs_m.getDouble("costo_ueps"));
            c.setCosto_peps(rs_m.getDouble("costo_peps"));
            movimientos.add(c);
        }

        // Kardex.getExistenciasNuevo takes a list of warehouses; here it holds only the report's
        // warehouse.
        bodegas = new ArrayList<>();
        bodegas.add(bodega);

        // The opening balance is taken as of the day before desde, so movements on desde itself
        // are not already counted in it; its cost and quantity seed the running state below.
        ProductoCosto inicial = Kardex.getExistenciasNuevo(bodegas, ingrediente, Recursos.Fechas_restarDiasStringToString(desde, 1), con);

        SimpleDateFormat getYearFormat = new SimpleDateFormat("yyyy");

        // Only the year of desde is used, to build the end of the previous year.
        String currentYear = getYearFormat.format(Recursos.FechasStringToDateFormatoMySQL(desde));
        System.out.println(currentYear);

        // For a start date in year Y this builds the text (Y-1) + "-12-31", so the balance read is
        // the one at the close of the previous year.
        String fechaInicioAno = ((Integer.valueOf(currentYear) - 1) + "-12-31");
        ProductoCosto incialAno = Kardex.getExistenciasNuevo(bodegas, ingrediente, fechaInicioAno, con);
        Double inicial_ano_cantidad = 0.0d;
        Double inicial_ano_costo = 0.0d;
        // If Kardex returns null for the year opening, the label shows zeros instead of failing.
        if (incialAno != null) {
            inicial_ano_cantidad = incialAno.getExistencia();
            inicial_ano_costo = incialAno.getCosto_promedio();
        }
        // Total is cost times quantity, unrounded; for example, cost 2.5 and quantity 40 show
        // 100.0.
        String str_inicial_ano = "Costo Inicial de Año: " + inicial_ano_costo
                + "        Existencia Inicial de Año: " + inicial_ano_cantidad
                + "       Costo Total: " + (inicial_ano_costo * inicial_ano_cantidad);
        lbl_inicial_ano.setText(str_inicial_ano);
        // From here on the method only works on the two loaded lists and the two opening balances.
        con.desconectar();

        Date date1 = Recursos.FechasStringToDateFormatoMySQL(desde);
        Date date2 = Recursos.FechasStringToDateFormatoMySQL(hasta);
        // Running state: anterior_existencia and anterior_total are the quantity and value before
        // the next row, and costo_promedio_ponderado is the current unit cost. Each row updates
        // them, and they carry over across days.
        Double anterior_costo = inicial.getCosto_promedio();
        Double anterior_existencia = inicial.getExistencia();
        Double anterior_total = anterior_costo * anterior_existencia;

        Double costo_promedio_ponderado = inicial.getCosto_promedio();

        ArrayList<InvOperacionReportKardexElSalvador> KardexElSalvador = new ArrayList<>();

        // Inclusive day-by-day walk from desde to hasta; if desde is after hasta, no rows are
        // produced.
        while (date1.before(date2) || date1.equals(date2)) {

            // Within a day, inventory operations are applied before sales consumptions, each in
            // query order, so a same-day entry raises stock and average before that day's sales
            // are deducted.
            List<ProductoCostoEnca> move_movimientos = searchProductoCostoEnca(movimientos, date1);
            /* Movimientos de inventario del día */
            for (ProductoCostoEnca mov : move_movimientos) {

                Double entrada_costo = 0.0d;
                Double entrada_existencia = 0.0d;
                Double entrada_total = 0.0d;

                Double salida_costo = 0.0d;
                Double salida_existencia = 0.0d;
                Double salida_total = 0.0d;

                Double saldo_existencia = 0.0d;
                Double saldo_costo = 0.0d;
                Double saldo_total = 0.0d;

                InvOperacionReportKardexElSalvador m = new InvOperacionReportKardexElSalvador();

               
                    // Entry: the average is recomputed as total value over total quantity. With 10
                    // on hand at 2.0 (value 20) and an entry of 5 at 3.2, the balance is 15 with
                    // value 36 and an average of 2.4. If the new quantity is zero, the Double
                    // division gives NaN or Infinity rather than throwing.
                    if (mov.getTipo_movimiento() == 4) { /* ENTRADA */

                        entrada_costo = mov.getCosto_promedio();
                        entrada_existencia = mov.getExistencia();
                        entrada_total = mov.getCosto_promedio() * mov.getExistencia();

                        saldo_existencia = anterior_existencia + entrada_existencia;
                        saldo_total = anterior_total + (entrada_costo * entrada_existencia);
                        costo_promedio_ponderado = saldo_total / saldo_existencia;
                        saldo_costo = costo_promedio_ponderado;

                    } else {   /* SALIDAS */

                        salida_existencia = mov.getExistencia();
                        salida_costo = costo_promedio_ponderado;
                        salida_total = costo_promedio_ponderado * mov.getExistencia();

                        saldo_existencia = anterior_existencia - salida_existencia;
                        saldo_total = anterior_total - (costo_promedio_ponderado * salida_existencia);
                        saldo_costo = anterior_costo - salida_costo;
                    }

                    m.setDate(mov.getDate());

                    m.setFecha(mov.getFecha());
                    m.setNum_doc(mov.getNum_doc());
                    // The row's tipo_movimiento receives the document type name as text, not the
                    // numeric movement type.
                    m.setTipo_movimiento(mov.getTipo_documento());

                    m.setCliente(mov.getCliente());
                    m.setNit(mov.getNit());
                    m.setRegistro(mov.getRegistro());
                    m.setNacionalidad(mov.getNacionalidad());

                    // Row columns: anterior_existencia is the quantity before this movement.
                    // anterior_costo is the average after it. The entrada and salida cost columns
                    // hold quantity times unit cost, and saldo_costo holds total value. All are
                    // rounded to 3 decimals by Recursos.RedondearDouble.
                    m.setAnterior_existencia(Recursos.RedondearDouble(anterior_existencia, 3));
                    m.setAnterior_costo(Recursos.RedondearDouble(costo_promedio_ponderado, 3));
                    m.setEntrada_existencia(Recursos.RedondearDouble(entrada_existencia, 3));
                    m.setEntrada_costo(Recursos.RedondearDouble(entrada_total, 3));
                    m.setSalida_existencia(Recursos.RedondearDouble(salida_existencia, 3));
                    m.setSalida_costo(Recursos.RedondearDouble(salida_total, 3));
                    m.setSaldo_existencia(Recursos.RedondearDouble(saldo_existencia, 3));
                    m.setSaldo_costo(Recursos.RedondearDouble(saldo_total, 3));

                    KardexElSalvador.add(m);

                    // Carry-forward: average times new quantity reproduces saldo_total in both
                    // branches (2.4 × 15 = 36 after the entry above, 2.4 × 9 = 21.6 after the
                    // outflow), so the next row starts from a consistent value.
                    anterior_costo = costo_promedio_ponderado;
                    anterior_existencia = saldo_existencia;
                    anterior_total = costo_promedio_ponderado * saldo_existencia;               
            }
            // Consumptions for the same day go through the same entry and outflow formulas; since
            // their type is always 3, only the outflow branch applies.
            List<ProductoCostoEnca> move_consumos = searchProductoCostoEnca(consumos, date1);
            for (ProductoCostoEnca mov : move_consumos) {

                Double entrada_costo = 0.0d;
                Double entrada_existencia = 0.0d;
                Double entrada_total = 0.0d;

                Double salida_costo = 0.0d;
                Double salida_existencia = 0.0d;
                Double salida_total = 0.0d;

                Double saldo_existencia = 0.0d;
                Double saldo_costo = 0.0d;
                Double saldo_total = 0.0d;

                InvOperacionReportKardexElSalvador m = new InvOperacionReportKardexElSalvador();

                if (mov.getTipo_movimiento() == 4) { /* ENTRADA */

                    entrada_costo = mov.getCosto_promedio();
                    entrada_existencia = mov.getExistencia();
                    entrada_total = mov.getCosto_promedio() * mov.getExistencia();

                    saldo_existencia = anterior_existencia + entrada_existencia;
                    saldo_total = anterior_total + (entrada_costo * entrada_existencia);
                    costo_promedio_ponderado = saldo_total / saldo_existencia;
                    saldo_costo = costo_promedio_ponderado;

                } else {   /* SALIDAS */

                    salida_existencia = mov.getExistencia();
                    salida_costo = costo_promedio_ponderado;
                    salida_total = costo_promedio_ponderado * mov.getExistencia();

                    saldo_existencia = anterior_existencia - salida_existencia;
                    // salida_total already equals average times quantity, so this matches the
                    // operations branch's outflow formula.
                    saldo_total = anterior_total - salida_total;
                    saldo_costo = anterior_costo - salida_costo;
                }

                m.setDate(mov.getDate());

                m.setFecha(mov.getFecha());
                m.setNum_doc(mov.getNum_doc());
                m.setTipo_movimiento(mov.getTipo_documento());

                m.setCliente(mov.getCliente());
                m.setNit(mov.getNit());
                m.setRegistro(mov.getRegistro());
                m.setNacionalidad(mov.getNacionalidad());

                m.setAnterior_existencia(Recursos.RedondearDouble(anterior_existencia, 3));
                m.setAnterior_costo(Recursos.RedondearDouble(costo_promedio_ponderado, 3));
                m.setEntrada_existencia(Recursos.RedondearDouble(entrada_existencia, 3));
                m.setEntrada_costo(Recursos.RedondearDouble(entrada_total, 3));
                m.setSalida_existencia(Recursos.RedondearDouble(salida_existencia, 3));
                m.setSalida_costo(Recursos.RedondearDouble(salida_total, 3));
                m.setSaldo_existencia(Recursos.RedondearDouble(saldo_existencia, 3));
                m.setSaldo_costo(Recursos.RedondearDouble(saldo_total, 3));

                KardexElSalvador.add(m);

                anterior_costo = costo_promedio_ponderado;
                anterior_existencia = saldo_existencia;
                anterior_total = anterior_costo * anterior_existencia;
            }

            // Advances the cursor one day; the next day's matches rely on this Date equaling the
            // stored row dates exactly.
            date1 = Dashboard.sumarDiasAFecha(date1, 1);
        }

        // Rows are added to the table in one call once the whole range has been walked.
        tabla_kardex.getItems().addAll(KardexElSalvador);
    }

    @FXML
    private void btn_ver_documento(MouseEvent event) {

    }

    /**
     * Loads the compiled report from the classpath and fills it from the current table rows;
     * JRBeanCollectionDataSource reads each report field through the matching bean getter on
     * InvOperacionReportKardexElSalvador.
     */
    @FXML
    private void btn_pdf(MouseEvent event) throws JRException, SQLException {

        JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/ReporteKardexElSalvador.jasper"));

        Map parametros = new HashMap();
        parametros.put("sucursal", SQL.getNombreSucursal());
        // "titulo" is put again further down, and HashMap keeps only the later value.
        parametros.put("titulo", "Reporte de estancias");

        java.util.List listadetalle = new ArrayList();
        listadetalle.addAll(tabla_kardex.getItems());
        // The period text comes from the pickers as they are now; the rows come from the last
        // load.
        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));

        parametros.put("empresa", SQL.getNombreSucursal());
        parametros.put("titulo", "HOJA DE KARDEX - Movimiento General");
        parametros.put("periodo", "Movimiento entre el " + desde + " y el " + hasta);
        parametros.put("producto", txt_producto_id.getText()+" - "+txt_producto.getText());
        parametros.put("inicial_del_ano", lbl_inicial_ano.getText());

        // The column header texts are passed as title parameters, so renaming a header in the FXML
        // also renames it in the PDF.
        parametros.put("title_nit", tab_nit.getText());
        parametros.put("title_registro", tab_registro.getText());

        parametros.put("title_fecha", tab_fecha.getText());
        parametros.put("title_documento", tab_num_doc.getText());
        parametros.put("title_concepto", tab_tipo_documento.getText());

        parametros.put("title_anterior_existencia", tab_anterior_existencia.getText());
        parametros.put("title_anterior_costo", tab_anterior_costo.getText());

        parametros.put("title_entrada_existencia", tab_entrada_existencia.getText());
        parametros.put("title_entrada_costo", tab_entrada_costo.getText());

        parametros.put("title_salida_existencia", tab_salida_existencia.getText());
        parametros.put("title_salida_costo", tab_salida_costo.getText());

        parametros.put("title_saldo_existencia", tab_saldo_existencia.getText());
        parametros.put("title_saldo_costo", tab_saldo_costo.getText());
        JasperPrint jp = null;
        try {
            jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
        } catch (JRException ex) {
            ex.printStackTrace();
        }

        JasperViewer jviewer = new JasperViewer(jp, false);
        // viewReport opens the viewer window; false keeps the application running when that window
        // is closed.
        JasperViewer.viewReport(jp, false);

    }

    @FXML
    private void btn_salir(MouseEvent event) {
        // Closes the window that contains this button.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Opens the lookup over the ingrediente table. A pick fills the name and id and rebuilds the
     * kardex; a cancel (null) clears the name and sets the id to "0" without reloading, so the
     * table keeps its previous rows.
     */
    @FXML
    private void btn_buscar_producto(MouseEvent event) throws IOException, SQLException, ParseException {
        Utilitis u = new Utilitis();
        Idnombre buscado = u.buscar_Idnombre("Select id, codigo, nombre From ingrediente");
        if (buscado != null) {
            txt_producto.setText(buscado.getNombre());
            txt_producto_id.setText(buscado.getId());
            hacerReporte();

        } else {
            txt_producto.setText("");
            txt_producto_id.setText("0");
        }
    }

    /**
     * Any date change rebuilds the report when a product id is present; after a cancelled search
     * the id is "0", which is not blank, so the report runs for ingredient 0.
     */
    @FXML
    private void cambio_fechas(ActionEvent event) throws SQLException, ParseException {
        hacerReporte();
    }

    /**
     * Only the blank check guards the id text; non-numeric text makes Integer.valueOf throw
     * NumberFormatException. The warehouse is always id 1, and dates are formatted as "yyyy-MM-dd"
     * for the SQL text comparison and for Recursos parsing.
     */
    private void hacerReporte() throws SQLException, ParseException {
        if (!txt_producto_id.getText().trim().isEmpty()) {

            HistIngrediente ingrediente = new HistIngrediente();
            ingrediente.setId(Integer.valueOf(txt_producto_id.getText()));
            ingrediente.setNombre(txt_producto.getText());

            HistBodegas bodega = new HistBodegas();
            bodega.setId(1);

            String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));

            cargarDocumentoKardexElSalvador(ingrediente, bodega, desde, hasta);
        }
    }

    /**
     * Row bean for the table and the report. Its getter names must match the PropertyValueFactory
     * strings in initialize and the report's field names. As an inner class, each instance belongs
     * to a controller instance.
     */
    public class InvOperacionReportKardexElSalvador {

        Date date;

        int id;
        int inv_operacion_confi_id;
        int campo1;
        int id_tipo_movimiento;
        int id_bodega;
        int id_unidad_medida;

        String fecha;
        String num_doc;
        String tipo_movimiento;

        String cliente;
        String nit;
        String registro;
        String nacionalidad;

        /**
         * Boxed Doubles stay null until set; the loader sets all eight on every row.
         */
        Double anterior_existencia;
        Double anterior_costo;
        Double entrada_existencia;
        Double entrada_costo;
        Double salida_existencia;
        Double salida_costo;
        Double saldo_existencia;
        Double saldo_costo;

        public void setDate(Date date) {
            this.date = date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInv_operacion_confi_id(int inv_operacion_confi_id) {
            this.inv_operacion_confi_id = inv_operacion_confi_id;
        }

        public void setCampo1(int campo1) {
            this.campo1 = campo1;
        }

        public void setId_tipo_movimiento(int id_tipo_movimiento) {
            this.id_tipo_movimiento = id_tipo_movimiento;
        }

        public void setId_bodega(int id_bodega) {
            this.id_bodega = id_bodega;
        }

        public void setId_unidad_medida(int id_unidad_medida) {
            this.id_unidad_medida = id_unidad_medida;
        }

        public void setFecha(String fecha) {
            this.fecha = fecha;
        }

        public void setNum_doc(String num_doc) {
            this.num_doc = num_doc;
        }

        /**
         * Holds the document type name, copied from ProductoCostoEnca.getTipo_documento.
         */
        public void setTipo_movimiento(String tipo_movimiento) {
            this.tipo_movimiento = tipo_movimiento;
        }

        public void setCliente(String cliente) {
            this.cliente = cliente;
        }

        public void setNit(String nit) {
            this.nit = nit;
        }

        public void setRegistro(String registro) {
            this.registro = registro;
        }

        public void setNacionalidad(String nacionalidad) {
            this.nacionalidad = nacionalidad;
        }

        public void setAnterior_existencia(Double anterior_existencia) {
            this.anterior_existencia = anterior_existencia;
        }

        public void setAnterior_costo(Double anterior_costo) {
            this.anterior_costo = anterior_costo;
        }

        public void setEntrada_existencia(Double entrada_existencia) {
            this.entrada_existencia = entrada_existencia;
        }

        public void setEntrada_costo(Double entrada_costo) {
            this.entrada_costo = entrada_costo;
        }

        public void setSalida_existencia(Double salida_existencia) {
            this.salida_existencia = salida_existencia;
        }

        public void setSalida_costo(Double salida_costo) {
            this.salida_costo = salida_costo;
        }

        public void setSaldo_existencia(Double saldo_existencia) {
            this.saldo_existencia = saldo_existencia;
        }

        public void setSaldo_costo(Double saldo_costo) {
            this.saldo_costo = saldo_costo;
        }

        public Date getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public int getInv_operacion_confi_id() {
            return inv_operacion_confi_id;
        }

        public int getCampo1() {
            return campo1;
        }

        public int getId_tipo_movimiento() {
            return id_tipo_movimiento;
        }

        public int getId_bodega() {
            return id_bodega;
        }

        public int getId_unidad_medida() {
            return id_unidad_medida;
        }

        public String getFecha() {
            return fecha;
        }

        public String getNum_doc() {
            return num_doc;
        }

        public String getTipo_movimiento() {
            return tipo_movimiento;
        }

        public String getCliente() {
            return cliente;
        }

        public String getNit() {
            return nit;
        }

        public String getRegistro() {
            return registro;
        }

        public String getNacionalidad() {
            return nacionalidad;
        }

        public Double getAnterior_existencia() {
            return anterior_existencia;
        }

        public Double getAnterior_costo() {
            return anterior_costo;
        }

        public Double getEntrada_existencia() {
            return entrada_existencia;
        }

        public Double getEntrada_costo() {
            return entrada_costo;
        }

        public Double getSalida_existencia() {
            return salida_existencia;
        }

        public Double getSalida_costo() {
            return salida_costo;
        }

        public Double getSaldo_existencia() {
            return saldo_existencia;
        }

        public Double getSaldo_costo() {
            return saldo_costo;
        }

    }

    /**
     * Load-time record for one movement line, adding document and party data to ProductoCosto.
     * Quantity, costs and ids go through the inherited setters, while the overridden date and
     * fecha accessors read and write the fields declared here.
     */
    public class ProductoCostoEnca extends ProductoCosto {

        int id_tipo_documento;
        /**
         * 3 for every sales consumption; for operations, TM.id from the query. The walk tests only
         * for 4, which marks an entry.
         */
        int tipo_movimiento;
        String num_doc;
        String tipo_documento;
        String fecha;
        String cliente;
        String nit;
        String registro;
        String nacionalidad;

         /**
          * Set from ResultSet.getDate, which returns null for a SQL NULL date; a null here makes
          * searchProductoCostoEnca throw NullPointerException when it calls equals.
          */
         Date date;

        public void setId_tipo_documento(int id_tipo_documento) {
            this.id_tipo_documento = id_tipo_documento;
        }

        public void setTipo_movimiento(int tipo_movimiento) {
            this.tipo_movimiento = tipo_movimiento;
        }

        public void setNum_doc(String num_doc) {
            this.num_doc = num_doc;
        }

        public void setTipo_documento(String tipo_documento) {
            this.tipo_documento = tipo_documento;
        }

        @Override
        public void setFecha(String fecha) {
            this.fecha = fecha;
        }

        public void setCliente(String cliente) {
            this.cliente = cliente;
        }

        public void setNit(String nit) {
            this.nit = nit;
        }

        public void setRegistro(String registro) {
            this.registro = registro;
        }

        public void setNacionalidad(String nacionalidad) {
            this.nacionalidad = nacionalidad;
        }

        @Override
        public void setDate(Date date) {
            this.date = date;
        }

        public int getId_tipo_documento() {
            return id_tipo_documento;
        }

        public int getTipo_movimiento() {
            return tipo_movimiento;
        }

        public String getNum_doc() {
            return num_doc;
        }

        public String getTipo_documento() {
            return tipo_documento;
        }

        @Override
        public String getFecha() {
            return fecha;
        }

        public String getCliente() {
            return cliente;
        }

        public String getNit() {
            return nit;
        }

        public String getRegistro() {
            return registro;
        }

        public String getNacionalidad() {
            return nacionalidad;
        }

        @Override
        public Date getDate() {
            return date;
        }

    }

    /**
     * Returns a new list of the rows whose date equals fecha, keeping the input order, or an empty
     * list when none match. Date.equals compares millisecond values, so row dates and the cursor
     * must represent the same instant. Each call scans the whole list, so D days over N rows costs
     * D × N comparisons.
     */
    public List<inv_operacion_report_kardex_el_salvador.ProductoCostoEnca> searchProductoCostoEnca(ArrayList<ProductoCostoEnca> lista, Date fecha) {
        List<ProductoCostoEnca> result = lista.stream()
                .filter(b -> b.getDate().equals(fecha))
                .collect(Collectors.toList());

        return result;
    }
}
