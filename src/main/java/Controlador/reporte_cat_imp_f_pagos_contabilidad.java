/*
 * Builds a per-sale accounting report for a business-date range, shows it in a JavaFX table and
 * can save it as an .xls workbook. btn_procesar reads the tax catalogue, the summed payments per
 * sale and the per-category product totals from the database. It folds them into one
 * ReporteCatImpFpagosContabilidad row per sale, and the catN, impN and fpagoN fields record which
 * category, tax and payment slots were reached. Those fields then decide which table columns are
 * titled and shown. btn_exportar reads the same fields and the table items, so it reflects the
 * last processing run; before any run it writes only the fixed header columns and no data rows.
 */
package Controlador;

import dratenix.Impuestos;

import melvania.clases.Recursos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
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
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mysql.SQL;
import mysql.conexion;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class reporte_cat_imp_f_pagos_contabilidad implements Initializable {

    /**
     * Labels and buttons injected from the view. Of these, only btn_salir is read in this class,
     * to find the window to close.
     */
    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_desde;
    /**
     * Lower bound of the business-date range. It is formatted by Recursos.FechasLocalDateToString
     * and compared with >= against fechanegocio in both sale queries, so the first day is
     * included.
     */
    @FXML
    private DatePicker dpk_desde;
    @FXML
    private Label lbl_hasta;
    /**
     * Upper bound of the range, compared with <= in both queries, so the last business day is
     * included as well.
     */
    @FXML
    private DatePicker dpk_hasta;
    @FXML
    private Button btn_procesar;
    /**
     * Bound in the view to btn_exportar; the export works on the rows and markers of the most
     * recent processing run.
     */
    @FXML
    private Button btn_exportar;
    @FXML
    private Button btn_salir;

    /**
     * Table of one row per sale. Every column below is a string-typed column whose cell value
     * comes from the getter named by the property string given in initialize.
     */
    @FXML
    private TableView<ReporteCatImpFpagosContabilidad> tabla;
    /**
     * The first four columns identify the sale and its amount and are always written to the sheet,
     * whatever slots were reached.
     */
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_fecha;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_tipo_doc;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_num_doc;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_total_transaccion;
    /**
     * Ten category slots: slot N receives only the amounts of category id N. A category whose id
     * falls outside 1 to 10 gets no column of its own.
     */
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_cat_1;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_cat_2;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_cat_3;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_cat_4;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_cat_5;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_cat_6;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_cat_7;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_cat_8;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_cat_9;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_cat_10;
    /**
     * Category total, which in btn_procesar also includes the tip of the sale.
     */
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_total_cat;
    /**
     * Ten tax slots fed by the tax1 to tax10 sums of the product query. Slot N is titled from the
     * tax catalogue entry whose id is N.
     */
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_imp_1;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_imp_2;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_imp_3;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_imp_4;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_imp_5;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_imp_6;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_imp_7;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_imp_8;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_imp_9;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_imp_10;
    /**
     * Sum of all positive tax amounts of the sale.
     */
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_total_imp;
    /**
     * Tip of the sale, summed from propina2 of its product lines.
     */
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_propina;
    /**
     * Twenty payment-method slots: slot N carries the payments whose forma de pago id equals N.
     */
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_1;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_2;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_3;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_4;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_5;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_6;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_7;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_8;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_9;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_10;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_11;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_12;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_13;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_14;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_15;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_16;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_17;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_18;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_19;
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_f_pago_20;
    /**
     * Sum of the payments of methods 1 to 20 for the sale.
     */
    @FXML
    private TableColumn<ReporteCatImpFpagosContabilidad, String> tabla_total_f_pagos;

    /**
     * Report rows of the latest run. btn_procesar clears it first, fills it while folding the
     * product rows, and copies it into the table in one addAll after the database work is done.
     */
    ArrayList<ReporteCatImpFpagosContabilidad> base;

    /**
     * Slot markers shared by btn_procesar and btn_exportar. A non-null value means the slot was
     * reached in the last run, and its nombre becomes the column title. Payment markers are
     * created as soon as a payment of that method appears, whatever its value.
     */
    Objeto fpago1 = null, fpago2 = null, fpago3 = null, fpago4 = null, fpago5 = null, fpago6 = null, fpago7 = null, fpago8 = null, fpago9 = null, fpago10 = null, fpago11 = null, fpago12 = null, fpago13 = null, fpago14 = null, fpago15 = null, fpago16 = null, fpago17 = null, fpago18 = null, fpago19 = null, fpago20 = null;
    /**
     * Tax markers are created only when a row carries a positive amount for that tax. A tax that
     * is zero in every row therefore keeps its column hidden and out of the sheet.
     */
    Objeto imp1 = null, imp2 = null, imp3 = null, imp4 = null, imp5 = null, imp6 = null, imp7 = null, imp8 = null, imp9 = null, imp10 = null;
    /**
     * Category markers are created on the first row of that category, whatever its amount. They
     * take the category name from that row.
     */
    Objeto cat1 = null, cat2 = null, cat3 = null, cat4 = null, cat5 = null, cat6 = null, cat7 = null, cat8 = null, cat9 = null, cat10 = null;

    /**
     * Runs once after the FXML fields are injected. It creates the row list, seeds both date
     * pickers from the Recursos defaults and binds every column to a property name.
     * PropertyValueFactory resolves a name such as f_pago1 by reflection to getF_pago1 on the row
     * class. Renaming a getter without changing the matching string leaves that column's cells
     * empty.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // base is created here rather than at declaration, so btn_procesar relies on initialize
        // having run first.
        base = new ArrayList<>();
        // Initial range for the report; the pickers can be changed freely before pressing the
        // process button.
        dpk_desde.setValue(Recursos.fechaDesde_datePicker());
        dpk_hasta.setValue(Recursos.fechaHasta_datePicker());

        // Property strings must match the getter names of ReporteCatImpFpagosContabilidad after
        // the get prefix, for example doc_tipo to getDoc_tipo.
        tabla_fecha.setCellValueFactory(new PropertyValueFactory<>("fecha"));
        tabla_tipo_doc.setCellValueFactory(new PropertyValueFactory<>("doc_tipo"));
        tabla_num_doc.setCellValueFactory(new PropertyValueFactory<>("doc_num"));
        tabla_total_transaccion.setCellValueFactory(new PropertyValueFactory<>("total_trans"));

        // Category slots bind to cat1 to cat10, which start at 0.00 in each row. Every visible
        // category cell therefore shows a number even when the sale had nothing in that category.
        tabla_cat_1.setCellValueFactory(new PropertyValueFactory<>("cat1"));
        tabla_cat_2.setCellValueFactory(new PropertyValueFactory<>("cat2"));
        tabla_cat_3.setCellValueFactory(new PropertyValueFactory<>("cat3"));
        tabla_cat_4.setCellValueFactory(new PropertyValueFactory<>("cat4"));
        tabla_cat_5.setCellValueFactory(new PropertyValueFactory<>("cat5"));
        tabla_cat_6.setCellValueFactory(new PropertyValueFactory<>("cat6"));
        tabla_cat_7.setCellValueFactory(new PropertyValueFactory<>("cat7"));
        tabla_cat_8.setCellValueFactory(new PropertyValueFactory<>("cat8"));
        tabla_cat_9.setCellValueFactory(new PropertyValueFactory<>("cat9"));
        tabla_cat_10.setCellValueFactory(new PropertyValueFactory<>("cat10"));
        tabla_total_cat.setCellValueFactory(new PropertyValueFactory<>("cat_total"));

        // Tax slots bind to imp1 to imp10, also defaulting to 0.00 per row.
        tabla_imp_1.setCellValueFactory(new PropertyValueFactory<>("imp1"));
        tabla_imp_2.setCellValueFactory(new PropertyValueFactory<>("imp2"));
        tabla_imp_3.setCellValueFactory(new PropertyValueFactory<>("imp3"));
        tabla_imp_4.setCellValueFactory(new PropertyValueFactory<>("imp4"));
        tabla_imp_5.setCellValueFactory(new PropertyValueFactory<>("imp5"));
        tabla_imp_6.setCellValueFactory(new PropertyValueFactory<>("imp6"));
        tabla_imp_7.setCellValueFactory(new PropertyValueFactory<>("imp7"));
        tabla_imp_8.setCellValueFactory(new PropertyValueFactory<>("imp8"));
        tabla_imp_9.setCellValueFactory(new PropertyValueFactory<>("imp9"));
        tabla_imp_10.setCellValueFactory(new PropertyValueFactory<>("imp10"));
        tabla_total_imp.setCellValueFactory(new PropertyValueFactory<>("imp_total"));

        tabla_propina.setCellValueFactory(new PropertyValueFactory<>("propina"));

        // Payment slots bind to f_pago1 to f_pago20 in the same way; their visibility is decided
        // in btn_procesar.
        tabla_f_pago_1.setCellValueFactory(new PropertyValueFactory<>("f_pago1"));
        tabla_f_pago_2.setCellValueFactory(new PropertyValueFactory<>("f_pago2"));
        tabla_f_pago_3.setCellValueFactory(new PropertyValueFactory<>("f_pago3"));
        tabla_f_pago_4.setCellValueFactory(new PropertyValueFactory<>("f_pago4"));
        tabla_f_pago_5.setCellValueFactory(new PropertyValueFactory<>("f_pago5"));
        tabla_f_pago_6.setCellValueFactory(new PropertyValueFactory<>("f_pago6"));
        tabla_f_pago_7.setCellValueFactory(new PropertyValueFactory<>("f_pago7"));
        tabla_f_pago_8.setCellValueFactory(new PropertyValueFactory<>("f_pago8"));
        tabla_f_pago_9.setCellValueFactory(new PropertyValueFactory<>("f_pago9"));
        tabla_f_pago_10.setCellValueFactory(new PropertyValueFactory<>("f_pago10"));
        tabla_f_pago_11.setCellValueFactory(new PropertyValueFactory<>("f_pago11"));
        tabla_f_pago_12.setCellValueFactory(new PropertyValueFactory<>("f_pago12"));
        tabla_f_pago_13.setCellValueFactory(new PropertyValueFactory<>("f_pago13"));
        tabla_f_pago_14.setCellValueFactory(new PropertyValueFactory<>("f_pago14"));
        tabla_f_pago_15.setCellValueFactory(new PropertyValueFactory<>("f_pago15"));
        tabla_f_pago_16.setCellValueFactory(new PropertyValueFactory<>("f_pago16"));
        tabla_f_pago_17.setCellValueFactory(new PropertyValueFactory<>("f_pago17"));
        tabla_f_pago_18.setCellValueFactory(new PropertyValueFactory<>("f_pago18"));
        tabla_f_pago_19.setCellValueFactory(new PropertyValueFactory<>("f_pago19"));
        tabla_f_pago_20.setCellValueFactory(new PropertyValueFactory<>("f_pago20"));
        tabla_total_f_pagos.setCellValueFactory(new PropertyValueFactory<>("f_pago_total"));

    }

    /**
     * Hides the ten category columns, the ten tax columns and payment columns 1 to 10 before a
     * run. Among these, only the slots marked again by the new data become visible afterwards.
     * Titles are not reset here; a column that is shown again gets its title overwritten from its
     * marker.
     */
    private void ocultar_campos_tableView() {
        tabla_cat_1.setVisible(false);
        tabla_cat_2.setVisible(false);
        tabla_cat_3.setVisible(false);
        tabla_cat_4.setVisible(false);
        tabla_cat_5.setVisible(false);
        tabla_cat_6.setVisible(false);
        tabla_cat_7.setVisible(false);
        tabla_cat_8.setVisible(false);
        tabla_cat_9.setVisible(false);
        tabla_cat_10.setVisible(false);

        tabla_imp_1.setVisible(false);
        tabla_imp_2.setVisible(false);
        tabla_imp_3.setVisible(false);
        tabla_imp_4.setVisible(false);
        tabla_imp_5.setVisible(false);
        tabla_imp_6.setVisible(false);
        tabla_imp_7.setVisible(false);
        tabla_imp_8.setVisible(false);
        tabla_imp_9.setVisible(false);
        tabla_imp_10.setVisible(false);

        tabla_f_pago_1.setVisible(false);
        tabla_f_pago_2.setVisible(false);
        tabla_f_pago_3.setVisible(false);
        tabla_f_pago_4.setVisible(false);
        tabla_f_pago_5.setVisible(false);
        tabla_f_pago_6.setVisible(false);
        tabla_f_pago_7.setVisible(false);
        tabla_f_pago_8.setVisible(false);
        tabla_f_pago_9.setVisible(false);
        tabla_f_pago_10.setVisible(false);
    }

    /**
     * Rebuilds the report for the chosen range with three queries on one connection: the tax
     * catalogue, the summed payments per sale and method, and the per-category product totals per
     * sale. The first two are loaded into lists. The third is read row by row and folded into
     * report rows, looking up payments by sale id and tax names by tax id. An SQLException from
     * any query propagates out of the handler.
     */
    @FXML
    private void btn_procesar(ActionEvent event) throws SQLException {
        // Both the table items and base are cleared before any query, so a run that fails leaves
        // an empty table rather than a mix of old and new rows.
        tabla.getItems().clear();
        base.clear();
        // Columns are hidden before the data is read so that the marker checks at the end alone
        // decide what reappears.
        ocultar_campos_tableView();

        // The picker dates are turned into strings by Recursos and placed between quotes in both
        // SQL texts. The comparison on fechanegocio works on that string form.
        String desde = Recursos.FechasLocalDateToString(dpk_desde.getValue());
        String hasta = Recursos.FechasLocalDateToString(dpk_hasta.getValue());
        // One conexion serves the three SQL objects and is closed after the product rows are
        // consumed.
        conexion con = new conexion();

        //Impuestos
        ArrayList<Impuestos> impuestos = new ArrayList<>();
        // Only id and nombre of each tax are kept. searchImpuesto later maps a tax slot number to
        // this catalogue by id.
        String str_imp = "Select * From silverpos.impuestos;";
        SQL sql_imp = new SQL(con.getConnection(), str_imp);
        ResultSet rs_imp = sql_imp.GetResultado();
        // Reads the whole catalogue before the product rows, since tax titles are looked up while
        // those rows are folded.
        while (rs_imp.next()) {
            Impuestos i = new Impuestos();
            i.setId(rs_imp.getInt("id"));
            i.setNombre(rs_imp.getString("nombre"));
            impuestos.add(i);
        }

        //Pagos
        ArrayList<ReporteCatImpFpagosContabilidadPagos> formas_de_pagos = new ArrayList<>();
        // Sums the payment lines per sale and payment method. It skips sales flagged anulado or
        // borrada, deleted lines, and documents whose num_doc casts to a number of zero or less.
        // Because the grouping includes the sale id and the method id, each sale and method pair
        // yields exactly one row with the summed valor.
        String str_fpago = "Select E.id enca_id, E.fechanegocio, E.num_doc, F.id fpago_id, F.nombre, Sum(D.valor) valor "
                + "  From silverpos_hist.hist_venta_deta_pagos D "
                + "Inner Join silverpos.formas_de_pago F On F.id=D.id_forma_pago   "
                + "Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_encaventa And E.anulado = false And E.borrada = false   "
                + "Where (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') And D.borrado = false And CAST(E.num_doc As SIGNED) > 0 "
                + " Group By E.fechanegocio, E.id, F.id "
                + "Order By E.num_doc, F.id Asc;";

        // The whole payment list for the range is kept in memory and filtered per sale by
        // searchFormaPago when that sale is closed.
        SQL sql_fpago = new SQL(con.getConnection(), str_fpago);
        ResultSet rs_fpago = sql_fpago.GetResultado();
        while (rs_fpago.next()) {
            // Only the sale id, method id, method name and summed value are stored per payment
            // row.
            ReporteCatImpFpagosContabilidadPagos f = new ReporteCatImpFpagosContabilidadPagos();
            f.setEnca_id(rs_fpago.getInt("enca_id"));
            f.setFpago_id(rs_fpago.getInt("fpago_id"));
            f.setFpago(rs_fpago.getString("nombre"));
            f.setValor(rs_fpago.getDouble("valor"));
            formas_de_pagos.add(f);
        }

        //Productos
        String str_prod = "Select E.id, E.fechanegocio, T.nombre tipo_documento, E.num_doc, "
                + " C.id cat_id, C.nombre categoria, "
                + " Round( "
                + " \t( "
                + " \t\t Sum( ( D.cantidad * D.precio) - D.descuento + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) ) "
                + " \t) ,2) total, "
                + " Sum( D.propina2 ) propina, "
                + " Sum( D.tax1 ) tax1, Sum( D.tax2 ) tax2, Sum( D.tax3 ) tax3, Sum( D.tax4 ) tax4, Sum( D.tax5 ) tax5, Sum( D.tax6 ) tax6, Sum( D.tax7 ) tax7, Sum( D.tax8 ) tax8, Sum( D.tax9 ) tax9, Sum( D.tax10 ) tax10 "
                + " From silverpos_hist.hist_venta_deta_plus D "
                + "Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_enca And E.anulado = false And E.borrada = false "
                + " Inner Join silverpos.tipo_doc T On T.id = E.tipodoc "
                + "Inner Join silverpos.plus P On P.id=D.id_plu "
                + "Inner Join silverpos.subcategoria_plu S On S.id=P.subcategoria_plu_id "
                + " Inner Join silverpos.categoria_plus C On C.id=S.categoria_plus_id "
                + " Where (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') And D.borrado = false And CAST(E.num_doc As SIGNED) > 0 And C.nombre <> 'Mensaje' "
                + "Group By E.fechanegocio, E.num_doc, C.id Order By E.num_doc Asc;";

        // Returns one row per sale and category, ordered by num_doc. total is quantity times
        // price, minus discount, plus the ten taxes, summed and rounded in SQL; for example, 2 x
        // 5.00 - 1.00 + 1.08 gives 10.08. propina sums propina2, and tax1 to tax10 are the
        // separate tax sums. The category named Mensaje is excluded, along with the same sale
        // filters as the payment query. The fold below needs the rows of one sale to arrive next
        // to each other.
        SQL sql_prod = new SQL(con.getConnection(), str_prod);
        ResultSet rs = sql_prod.GetResultado();
        // Per-sale accumulators. sum_tran adds the total of every category row, while sum_cat adds
        // only those whose category id is 1 to 10. sum_imp adds the positive tax amounts, and
        // sum_fpago adds the payments of methods 1 to 20. Each addend goes through
        // Recursos.RedondearDouble with 2 before it is added.
        Double sum_tran = 0.00, sum_cat = 0.00, sum_imp = 0.00, sum_fpago = 0.00;

        // Markers are reset at the start of every run, so slots found for an earlier date range do
        // not stay marked for this one.
        fpago1 = null;
        fpago2 = null;
        fpago3 = null;
        fpago4 = null;
        fpago5 = null;
        fpago6 = null;
        fpago7 = null;
        fpago8 = null;
        fpago9 = null;
        fpago10 = null;

        fpago11 = null;
        fpago12 = null;
        fpago13 = null;
        fpago14 = null;
        fpago15 = null;
        fpago16 = null;
        fpago17 = null;
        fpago18 = null;
        fpago19 = null;
        fpago20 = null;

        // Tax markers are reset the same way; they are set again only by positive tax amounts in
        // this run.
        imp1 = null;
        imp2 = null;
        imp3 = null;
        imp4 = null;
        imp5 = null;
        imp6 = null;
        imp7 = null;
        imp8 = null;
        imp9 = null;
        imp10 = null;

        // Category markers are reset too, so column titles always come from the current run's
        // category names.
        cat1 = null;
        cat2 = null;
        cat3 = null;
        cat4 = null;
        cat5 = null;
        cat6 = null;
        cat7 = null;
        cat8 = null;
        cat9 = null;
        cat10 = null;

        // Tip accumulator for the current sale. It is added to the category total when the sale is
        // closed.
        Double sum_propina = 0.00;
        // 0 before the first row, then the id of the sale being folded, and -1 once the last sale
        // has been closed after the final row.
        int move_enca_id = 0;
        // Header values of the current sale. They are overwritten by each of its rows and written
        // into the row when the sale closes.
        String move_num_doc = "";
        String move_tipo_doc = "";
        String move_fecha = "";
        // Row object for the sale being folded. Its slot fields start at 0.00, so the code below
        // adds to them without null checks.
        ReporteCatImpFpagosContabilidad move = new ReporteCatImpFpagosContabilidad();
        // Rows of a sale are accumulated into move until a row with a different sale id arrives.
        // At that point the previous sale is closed with its payments and totals, then the
        // accumulators start again for the new sale. Past the last row (enca_id -1) the last sale
        // is closed the same way.
        boolean fila = rs.next();
        // Trace with rows (sale 7, category 1, 10.00), (sale 7, category 2, 5.50), (sale 8,
        // category 1, 3.00). Row one sets move_enca_id to 7, and row two adds to the same move.
        // Row three sees 8, which differs from 7, so it closes sale 7 with total_trans 15.50 and
        // then adds 3.00 to a fresh move. After the last row fila is false, enca_id becomes -1,
        // sale 8 is closed, and the break ends the loop. With no rows at all the loop is never
        // entered and base stays empty.
        while (fila || move_enca_id > 0) {
            // When no row is left, -1 is used as the id so that it differs from the open sale and
            // forces that sale to be closed.
            int enca_id = fila ? rs.getInt("id") : -1;
            if (move_enca_id > 0) { //Si ya hay datos
                if (enca_id != move_enca_id) { //verifica si es otro id encabezado de venta
                    // Payments are attached only when a sale closes. A sale with product rows but
                    // no matching payment rows closes with every payment slot at 0.00. Payments of
                    // sales that have no product rows in the range never appear in the report.
                    List<ReporteCatImpFpagosContabilidadPagos> pagos = searchFormaPago(move_enca_id, formas_de_pagos); //Busca los pagos que
                    for (ReporteCatImpFpagosContabilidadPagos p : pagos) { //pertenecen a la venta
                        // The method id selects the slot directly: id 3 goes to f_pago3 and marker
                        // fpago3. Ids outside 1 to 20 match no case, so their amounts are neither
                        // shown nor added to sum_fpago.
                        switch (p.getFpago_id()) {
                            case 1:
                                // The marker is created once per run from the first payment seen
                                // for that method, and its name becomes the column title.
                                if (fpago1 == null) {
                                    fpago1 = new Objeto();
                                    fpago1.setId(p.getFpago_id());
                                    fpago1.setNombre(p.getFpago());
                                }
                                // Because the payment query groups by sale and method, each case
                                // runs at most once per sale. The slot then simply holds the
                                // rounded payment, and sum_fpago the sum of the rounded payments.
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago1(Recursos.RedondearDouble(move.getF_pago1() + p.getValor(), 2)); //Divide los pagos

                                break;
                            // Cases 2 to 20 repeat case 1 with their own marker and row field.
                            // Adding a payment slot needs a case here, a marker field, a row
                            // field, a table column, its binding and both export blocks.
                            case 2:
                                if (fpago2 == null) {
                                    fpago2 = new Objeto();
                                    fpago2.setId(p.getFpago_id());
                                    fpago2.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago2(Recursos.RedondearDouble(move.getF_pago2() + p.getValor(), 2));
                                break;
                            case 3:
                                if (fpago3 == null) {
                                    fpago3 = new Objeto();
                                    fpago3.setId(p.getFpago_id());
                                    fpago3.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago3(Recursos.RedondearDouble(move.getF_pago3() + p.getValor(), 2));
                                break;
                            case 4:
                                if (fpago4 == null) {
                                    fpago4 = new Objeto();
                                    fpago4.setId(p.getFpago_id());
                                    fpago4.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago4(Recursos.RedondearDouble(move.getF_pago4() + p.getValor(), 2));
                                break;
                            case 5:
                                if (fpago5 == null) {
                                    fpago5 = new Objeto();
                                    fpago5.setId(p.getFpago_id());
                                    fpago5.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago5(Recursos.RedondearDouble(move.getF_pago5() + p.getValor(), 2));
                                break;
                            case 6:
                                if (fpago6 == null) {
                                    fpago6 = new Objeto();
                                    fpago6.setId(p.getFpago_id());
                                    fpago6.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago6(Recursos.RedondearDouble(move.getF_pago6() + p.getValor(), 2));
                                break;
                            case 7:
                                if (fpago7 == null) {
                                    fpago7 = new Objeto();
                                    fpago7.setId(p.getFpago_id());
                                    fpago7.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago7(Recursos.RedondearDouble(move.getF_pago7() + p.getValor(), 2));
                                break;
                            case 8:
                                if (fpago8 == null) {
                                    fpago8 = new Objeto();
                                    fpago8.setId(p.getFpago_id());
                                    fpago8.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago8(Recursos.RedondearDouble(move.getF_pago8() + p.getValor(), 2));
                                break;
                            case 9:
                                if (fpago9 == null) {
                                    fpago9 = new Objeto();
                                    fpago9.setId(p.getFpago_id());
                                    fpago9.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago9(Recursos.RedondearDouble(move.getF_pago9() + p.getValor(), 2));
                                break;
                            case 10:
                                if (fpago10 == null) {
                                    fpago10 = new Objeto();
                                    fpago10.setId(p.getFpago_id());
                                    fpago10.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago10(Recursos.RedondearDouble(move.getF_pago10() + p.getValor(), 2));
                                break;
                            case 11:
                                if (fpago11 == null) {
                                    fpago11 = new Objeto();
                                    fpago11.setId(p.getFpago_id());
                                    fpago11.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago11(Recursos.RedondearDouble(move.getF_pago11() + p.getValor(), 2));
                                break;
                            case 12:
                                if (fpago12 == null) {
                                    fpago12 = new Objeto();
                                    fpago12.setId(p.getFpago_id());
                                    fpago12.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago12(Recursos.RedondearDouble(move.getF_pago12() + p.getValor(), 2));
                                break;
                            case 13:
                                if (fpago13 == null) {
                                    fpago13 = new Objeto();
                                    fpago13.setId(p.getFpago_id());
                                    fpago13.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago13(Recursos.RedondearDouble(move.getF_pago13() + p.getValor(), 2));
                                break;
                            case 14:
                                if (fpago14 == null) {
                                    fpago14 = new Objeto();
                                    fpago14.setId(p.getFpago_id());
                                    fpago14.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago14(Recursos.RedondearDouble(move.getF_pago14() + p.getValor(), 2));
                                break;
                            case 15:
                                if (fpago15 == null) {
                                    fpago15 = new Objeto();
                                    fpago15.setId(p.getFpago_id());
                                    fpago15.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago15(Recursos.RedondearDouble(move.getF_pago15() + p.getValor(), 2));
                                break;
                            case 16:
                                if (fpago16 == null) {
                                    fpago16 = new Objeto();
                                    fpago16.setId(p.getFpago_id());
                                    fpago16.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago16(Recursos.RedondearDouble(move.getF_pago16() + p.getValor(), 2));
                                break;
                            case 17:
                                if (fpago17 == null) {
                                    fpago17 = new Objeto();
                                    fpago17.setId(p.getFpago_id());
                                    fpago17.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago17(Recursos.RedondearDouble(move.getF_pago17() + p.getValor(), 2));
                                break;
                            case 18:
                                if (fpago18 == null) {
                                    fpago18 = new Objeto();
                                    fpago18.setId(p.getFpago_id());
                                    fpago18.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago18(Recursos.RedondearDouble(move.getF_pago18() + p.getValor(), 2));
                                break;
                            case 19:
                                if (fpago19 == null) {
                                    fpago19 = new Objeto();
                                    fpago19.setId(p.getFpago_id());
                                    fpago19.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago19(Recursos.RedondearDouble(move.getF_pago19() + p.getValor(), 2));
                                break;
                            case 20:
                                if (fpago20 == null) {
                                    fpago20 = new Objeto();
                                    fpago20.setId(p.getFpago_id());
                                    fpago20.setNombre(p.getFpago());
                                }
                                sum_fpago += Recursos.RedondearDouble(p.getValor(), 2);
                                move.setF_pago20(Recursos.RedondearDouble(move.getF_pago20() + p.getValor(), 2));
                                break;
                        }
                    }
                    // Header values come from the last row read for the closing sale, since the
                    // move_ strings are overwritten by every row of it.
                    move.setFecha(move_fecha);
                    move.setDoc_tipo(move_tipo_doc);
                    move.setDoc_num(move_num_doc);
                    // Totals are rounded once more when they are stored in the row.
                    move.setPropina(Recursos.RedondearDouble(sum_propina, 2));
                    move.setTotal_trans(Recursos.RedondearDouble(sum_tran, 2));
                    // cat_total is sum_cat plus sum_propina. With categories 10.00 and 5.50 and a
                    // tip of 1.50, cat_total is 17.00 while total_trans stays 15.50, because the
                    // SQL total does not include propina2.
                    move.setCat_total(Recursos.RedondearDouble(sum_cat + sum_propina, 2));
                    move.setImp_total(Recursos.RedondearDouble(sum_imp, 2));
                    // f_pago_total comes from the payment slots only, so it can differ from
                    // total_trans or cat_total when the recorded payments do not match the product
                    // lines.
                    move.setF_pago_total(Recursos.RedondearDouble(sum_fpago, 2));
                    // A new object is created for the next sale instead of clearing this one,
                    // since base keeps a reference to the row just added.
                    base.add(move);
                    move = new ReporteCatImpFpagosContabilidad(); //Limpia la venta anterior
                    // After the final row this stores -1, and the loop then ends at the break
                    // below.
                    move_enca_id = enca_id; //Añade nuevo id encabezado de venta
                    // All accumulators restart at 0.00 for the next sale; the slot fields restart
                    // through the fresh row object.
                    sum_tran = 0.00;
                    sum_cat = 0.00;
                    sum_imp = 0.00;
                    sum_fpago = 0.00;
                    sum_propina = 0.00;
                }
            } else {
                // Reached for the first row, while move_enca_id is still 0: it adopts that row's
                // sale id without closing anything.
                if (move_enca_id == 0) {
                    move_enca_id = enca_id;
                }
            }
            // The exit comes after the closing step, so the last sale is added to base before the
            // loop ends.
            if (!fila) {
                break;
            }

            // Each row is one category of the current sale. Its total goes to sum_tran below and,
            // for category ids 1 to 10, also to the category slot and to sum_cat.
            int move_cat_id = rs.getInt("cat_id");
            String move_cat = rs.getString("categoria");
            Double move_cat_total = rs.getDouble("total");
            // Tips are summed over all category rows of the sale, with each row's tip rounded
            // first.
            sum_propina = sum_propina + Recursos.RedondearDouble(rs.getDouble("propina"), 2); //Propina

            // sum_tran counts every category row, including categories that have no slot, so
            // total_trans can exceed the sum of the visible category cells.
            sum_tran = sum_tran + Recursos.RedondearDouble(rs.getDouble("total"), 2);

            // The header strings are taken from every row; only the values of the last row of the
            // sale survive to the closing step.
            move_fecha = rs.getString("fechanegocio");
            move_tipo_doc = rs.getString("tipo_documento");
            move_num_doc = rs.getString("num_doc");

            // Category id N goes to slot N. A row with a category id of 11 or more still counts in
            // total_trans, but not in any slot or in cat_total.
            switch (move_cat_id) {
                case 1:
                    // The marker takes its name from the first row of this category in the run;
                    // later rows with the same id do not change it.
                    if (cat1 == null) {
                        cat1 = new Objeto();
                        cat1.setId(move_cat_id);
                        cat1.setNombre(move_cat);
                    }
                    sum_cat += Recursos.RedondearDouble(move_cat_total, 2);
                    // The slot keeps a rounded running sum. Since the product query groups by
                    // date, document number and category, a category normally adds to its slot
                    // once per sale.
                    move.setCat1((Recursos.RedondearDouble(move.getCat1() + move_cat_total, 2)));
                    break;
                // Cases 2 to 10 follow case 1 with their own marker and row field.
                case 2:
                    if (cat2 == null) {
                        cat2 = new Objeto();
                        cat2.setId(move_cat_id);
                        cat2.setNombre(move_cat);
                    }
                    sum_cat += Recursos.RedondearDouble(move_cat_total, 2);
                    move.setCat2((Recursos.RedondearDouble(move.getCat2() + move_cat_total, 2)));
                    break;
                case 3:
                    if (cat3 == null) {
                        cat3 = new Objeto();
                        cat3.setId(move_cat_id);
                        cat3.setNombre(move_cat);
                    }
                    sum_cat += Recursos.RedondearDouble(move_cat_total, 2);
                    move.setCat3((Recursos.RedondearDouble(move.getCat3() + move_cat_total, 2)));
                    break;
                case 4:
                    if (cat4 == null) {
                        cat4 = new Objeto();
                        cat4.setId(move_cat_id);
                        cat4.setNombre(move_cat);
                    }
                    sum_cat += Recursos.RedondearDouble(move_cat_total, 2);
                    move.setCat4((Recursos.RedondearDouble(move.getCat4() + move_cat_total, 2)));
                    break;
                case 5:
                    if (cat5 == null) {
                        cat5 = new Objeto();
                        cat5.setId(move_cat_id);
                        cat5.setNombre(move_cat);
                    }
                    sum_cat += Recursos.RedondearDouble(move_cat_total, 2);
                    move.setCat5((Recursos.RedondearDouble(move.getCat5() + move_cat_total, 2)));
                    break;
                case 6:
                    if (cat6 == null) {
                        cat6 = new Objeto();
                        cat6.setId(move_cat_id);
                        cat6.setNombre(move_cat);
                    }
                    sum_cat += Recursos.RedondearDouble(move_cat_total, 2);
                    move.setCat6((Recursos.RedondearDouble(move.getCat6() + move_cat_total, 2)));
                    break;
                case 7:
                    if (cat7 == null) {
                        cat7 = new Objeto();
                        cat7.setId(move_cat_id);
                        cat7.setNombre(move_cat);
                    }
                    sum_cat += Recursos.RedondearDouble(move_cat_total, 2);
                    move.setCat7((Recursos.RedondearDouble(move.getCat7() + move_cat_total, 2)));
                    break;
                case 8:
                    if (cat8 == null) {
                        cat8 = new Objeto();
                        cat8.setId(move_cat_id);
                        cat8.setNombre(move_cat);
                    }
                    sum_cat += Recursos.RedondearDouble(move_cat_total, 2);
                    move.setCat8((Recursos.RedondearDouble(move.getCat8() + move_cat_total, 2)));
                    break;
                case 9:
                    if (cat9 == null) {
                        cat9 = new Objeto();
                        cat9.setId(move_cat_id);
                        cat9.setNombre(move_cat);
                    }
                    sum_cat += Recursos.RedondearDouble(move_cat_total, 2);
                    move.setCat9((Recursos.RedondearDouble(move.getCat9() + move_cat_total, 2)));
                    break;
                case 10:
                    if (cat10 == null) {
                        cat10 = new Objeto();
                        cat10.setId(move_cat_id);
                        cat10.setNombre(move_cat);
                    }
                    sum_cat += Recursos.RedondearDouble(move_cat_total, 2);
                    move.setCat10((Recursos.RedondearDouble(move.getCat10() + move_cat_total, 2)));
                    break;
            }

            // Taxes are handled apart from the category: the taxes of all category rows of the
            // sale add into imp1 to imp10 and into sum_imp. Only positive amounts count, so a zero
            // or negative tax neither marks the slot nor changes any total.
            Double move_imp1 = rs.getDouble("tax1");
            if (move_imp1 > 0 && imp1 == null) {
                imp1 = new Objeto();
                // The column title comes from the catalogue entry with id 1. If there is none, the
                // fallback text Impuesto 1 is used.
                Impuestos mi = searchImpuesto(1, impuestos);
                if (mi == null) {
                    imp1.setNombre("Impuesto 1");
                } else {
                    imp1.setNombre(mi.getNombre());
                }
                // The marker id equals the slot number, which is also the catalogue id looked up
                // above.
                imp1.setId(1);
            }
            // The positive check is repeated here because the marker branch above runs only once
            // per run, while the amount must be added on every row.
            if (move_imp1 > 0) {
                move.setImp1((Recursos.RedondearDouble(move.getImp1() + move_imp1, 2)));
                sum_imp = sum_imp + Recursos.RedondearDouble(move_imp1, 2);
            }

            // tax2 to tax10 repeat the same steps, each with its own slot number for the catalogue
            // lookup and the fallback title.
            Double move_imp2 = rs.getDouble("tax2");
            if (move_imp2 > 0 && imp2 == null) {
                imp2 = new Objeto();
                Impuestos mi = searchImpuesto(2, impuestos);
                if (mi == null) {
                    imp2.setNombre("Impuesto 2");
                } else {
                    imp2.setNombre(mi.getNombre());
                }
                imp2.setId(2);
            }
            if (move_imp2 > 0) {
                move.setImp2((Recursos.RedondearDouble(move.getImp2() + move_imp2, 2)));
                sum_imp = sum_imp + Recursos.RedondearDouble(move_imp2, 2);
            }

            Double move_imp3 = rs.getDouble("tax3");
            if (move_imp3 > 0 && imp3 == null) {
                imp3 = new Objeto();
                Impuestos mi = searchImpuesto(3, impuestos);
                if (mi == null) {
                    imp3.setNombre("Impuesto 3");
                } else {
                    imp3.setNombre(mi.getNombre());
                }
                imp3.setId(3);
            }
            if (move_imp3 > 0) {
                move.setImp3((Recursos.RedondearDouble(move.getImp3() + move_imp3, 2)));
                sum_imp = sum_imp + Recursos.RedondearDouble(move_imp3, 2);
            }

            Double move_imp4 = rs.getDouble("tax4");
            if (move_imp4 > 0 && imp4 == null) {
                imp4 = new Objeto();
                Impuestos mi = searchImpuesto(4, impuestos);
                if (mi == null) {
                    imp4.setNombre("Impuesto 4");
                } else {
                    imp4.setNombre(mi.getNombre());
                }
                imp4.setId(4);
            }
            if (move_imp4 > 0) {
                move.setImp4((Recursos.RedondearDouble(move.getImp4() + move_imp4, 2)));
                sum_imp = sum_imp + Recursos.RedondearDouble(move_imp4, 2);
            }

            Double move_imp5 = rs.getDouble("tax5");
            if (move_imp5 > 0 && imp5 == null) {
                imp5 = new Objeto();
                Impuestos mi = searchImpuesto(5, impuestos);
                if (mi == null) {
                    imp5.setNombre("Impuesto 5");
                } else {
                    imp5.setNombre(mi.getNombre());
                }
                imp5.setId(5);
            }
            if (move_imp5 > 0) {
                move.setImp5((Recursos.RedondearDouble(move.getImp5() + move_imp5, 2)));
                sum_imp = sum_imp + Recursos.RedondearDouble(move_imp5, 2);
            }

            Double move_imp6 = rs.getDouble("tax6");
            if (move_imp6 > 0 && imp6 == null) {
                imp6 = new Objeto();
                Impuestos mi = searchImpuesto(6, impuestos);
                if (mi == null) {
                    imp6.setNombre("Impuesto 6");
                } else {
                    imp6.setNombre(mi.getNombre());
                }
                imp6.setId(6);
            }
            if (move_imp6 > 0) {
                move.setImp6((Recursos.RedondearDouble(move.getImp6() + move_imp6, 2)));
                sum_imp = sum_imp + Recursos.RedondearDouble(move_imp6, 2);
            }

            Double move_imp7 = rs.getDouble("tax7");
            if (move_imp7 > 0 && imp7 == null) {
                imp7 = new Objeto();
                Impuestos mi = searchImpuesto(7, impuestos);
                if (mi == null) {
                    imp7.setNombre("Impuesto 7");
                } else {
                    imp7.setNombre(mi.getNombre());
                }
                imp7.setId(7);
            }
            if (move_imp7 > 0) {
                move.setImp7((Recursos.RedondearDouble(move.getImp7() + move_imp7, 2)));
                sum_imp = sum_imp + Recursos.RedondearDouble(move_imp7, 2);
            }

            Double move_imp8 = rs.getDouble("tax8");
            if (move_imp8 > 0 && imp8 == null) {
                imp8 = new Objeto();
                Impuestos mi = searchImpuesto(8, impuestos);
                if (mi == null) {
                    imp8.setNombre("Impuesto 8");
                } else {
                    imp8.setNombre(mi.getNombre());
                }
                imp8.setId(8);
            }
            if (move_imp8 > 0) {
                move.setImp8((Recursos.RedondearDouble(move.getImp8() + move_imp8, 2)));
                sum_imp = sum_imp + Recursos.RedondearDouble(move_imp8, 2);
            }

            Double move_imp9 = rs.getDouble("tax9");
            if (move_imp9 > 0 && imp9 == null) {
                imp9 = new Objeto();
                Impuestos mi = searchImpuesto(9, impuestos);
                if (mi == null) {
                    imp9.setNombre("Impuesto 9");
                } else {
                    imp9.setNombre(mi.getNombre());
                }
                imp9.setId(9);
            }
            if (move_imp9 > 0) {
                move.setImp9((Recursos.RedondearDouble(move.getImp9() + move_imp9, 2)));
                sum_imp = sum_imp + Recursos.RedondearDouble(move_imp9, 2);
            }

            Double move_imp10 = rs.getDouble("tax10");
            if (move_imp10 > 0 && imp10 == null) {
                imp10 = new Objeto();
                Impuestos mi = searchImpuesto(10, impuestos);
                if (mi == null) {
                    imp10.setNombre("Impuesto 10");
                } else {
                    imp10.setNombre(mi.getNombre());
                }
                imp10.setId(10);
            }
            if (move_imp10 > 0) {
                move.setImp10((Recursos.RedondearDouble(move.getImp10() + move_imp10, 2)));
                sum_imp = sum_imp + Recursos.RedondearDouble(move_imp10, 2);
            }
            // The cursor advances last, so the check at the top of the loop sees the next row's
            // sale id before any of its values are used.
            fila = rs.next();
        }

        // The connection is closed before the table is filled; everything shown afterwards comes
        // from base and the markers.
        con.desconectar();

        // Rows enter the table in the order the sales were closed, which follows the product
        // query's ordering.
        tabla.getItems().addAll(base);
        // Each marked slot gets its column title from the marker name and is made visible; columns
        // hidden earlier whose marker stayed null remain hidden.
        if (cat1 != null) {
            tabla_cat_1.setText(cat1.getNombre());
            tabla_cat_1.setVisible(true);
        }
        if (cat2 != null) {
            tabla_cat_2.setText(cat2.getNombre());
            tabla_cat_2.setVisible(true);
        }
        if (cat3 != null) {
            tabla_cat_3.setText(cat3.getNombre());
            tabla_cat_3.setVisible(true);
        }
        if (cat4 != null) {
            tabla_cat_4.setText(cat4.getNombre());
            tabla_cat_4.setVisible(true);
        }
        if (cat5 != null) {
            tabla_cat_5.setText(cat5.getNombre());
            tabla_cat_5.setVisible(true);
        }
        if (cat6 != null) {
            tabla_cat_6.setText(cat6.getNombre());
            tabla_cat_6.setVisible(true);
        }
        if (cat7 != null) {
            tabla_cat_7.setText(cat7.getNombre());
            tabla_cat_7.setVisible(true);
        }
        if (cat8 != null) {
            tabla_cat_8.setText(cat8.getNombre());
            tabla_cat_8.setVisible(true);
        }
        if (cat9 != null) {
            tabla_cat_9.setText(cat9.getNombre());
            tabla_cat_9.setVisible(true);
        }
        if (cat10 != null) {
            tabla_cat_10.setText(cat10.getNombre());
            tabla_cat_10.setVisible(true);
        }

        // Tax columns are titled with the catalogue name, or the Impuesto N fallback when the
        // catalogue lacks that id.
        if (imp1 != null) {
            tabla_imp_1.setText(imp1.getNombre());
            tabla_imp_1.setVisible(true);
        }
        if (imp2 != null) {
            tabla_imp_2.setText(imp2.getNombre());
            tabla_imp_2.setVisible(true);
        }
        if (imp3 != null) {
            tabla_imp_3.setText(imp3.getNombre());
            tabla_imp_3.setVisible(true);
        }
        if (imp4 != null) {
            tabla_imp_4.setText(imp4.getNombre());
            tabla_imp_4.setVisible(true);
        }
        if (imp5 != null) {
            tabla_imp_5.setText(imp5.getNombre());
            tabla_imp_5.setVisible(true);
        }
        if (imp6 != null) {
            tabla_imp_6.setText(imp6.getNombre());
            tabla_imp_6.setVisible(true);
        }
        if (imp7 != null) {
            tabla_imp_7.setText(imp7.getNombre());
            tabla_imp_7.setVisible(true);
        }
        if (imp8 != null) {
            tabla_imp_8.setText(imp8.getNombre());
            tabla_imp_8.setVisible(true);
        }
        if (imp9 != null) {
            tabla_imp_9.setText(imp9.getNombre());
            tabla_imp_9.setVisible(true);
        }
        if (imp10 != null) {
            tabla_imp_10.setText(imp10.getNombre());
            tabla_imp_10.setVisible(true);
        }

        // Payment columns are titled with the method name stored in their marker.
        if (fpago1 != null) {
            tabla_f_pago_1.setText(fpago1.getNombre());
            tabla_f_pago_1.setVisible(true);
        }
        if (fpago2 != null) {
            tabla_f_pago_2.setText(fpago2.getNombre());
            tabla_f_pago_2.setVisible(true);
        }
        if (fpago3 != null) {
            tabla_f_pago_3.setText(fpago3.getNombre());
            tabla_f_pago_3.setVisible(true);
        }
        if (fpago4 != null) {
            tabla_f_pago_4.setText(fpago4.getNombre());
            tabla_f_pago_4.setVisible(true);
        }
        if (fpago5 != null) {
            tabla_f_pago_5.setText(fpago5.getNombre());
            tabla_f_pago_5.setVisible(true);
        }
        if (fpago6 != null) {
            tabla_f_pago_6.setText(fpago6.getNombre());
            tabla_f_pago_6.setVisible(true);
        }
        if (fpago7 != null) {
            tabla_f_pago_7.setText(fpago7.getNombre());
            tabla_f_pago_7.setVisible(true);
        }
        if (fpago8 != null) {
            tabla_f_pago_8.setText(fpago8.getNombre());
            tabla_f_pago_8.setVisible(true);
        }
        if (fpago9 != null) {
            tabla_f_pago_9.setText(fpago9.getNombre());
            tabla_f_pago_9.setVisible(true);
        }
        if (fpago10 != null) {
            tabla_f_pago_10.setText(fpago10.getNombre());
            tabla_f_pago_10.setVisible(true);
        }

        if (fpago10 != null) {
            tabla_f_pago_10.setText(fpago10.getNombre());
            tabla_f_pago_10.setVisible(true);
        }
        if (fpago11 != null) {
            tabla_f_pago_11.setText(fpago11.getNombre());
            tabla_f_pago_11.setVisible(true);
        }
        if (fpago12 != null) {
            tabla_f_pago_12.setText(fpago12.getNombre());
            tabla_f_pago_12.setVisible(true);
        }
        if (fpago13 != null) {
            tabla_f_pago_13.setText(fpago13.getNombre());
            tabla_f_pago_13.setVisible(true);
        }
        if (fpago14 != null) {
            tabla_f_pago_14.setText(fpago14.getNombre());
            tabla_f_pago_14.setVisible(true);
        }
        if (fpago15 != null) {
            tabla_f_pago_15.setText(fpago15.getNombre());
            tabla_f_pago_15.setVisible(true);
        }
        if (fpago16 != null) {
            tabla_f_pago_16.setText(fpago16.getNombre());
            tabla_f_pago_16.setVisible(true);
        }
        if (fpago17 != null) {
            tabla_f_pago_17.setText(fpago17.getNombre());
            tabla_f_pago_17.setVisible(true);
        }
        if (fpago18 != null) {
            tabla_f_pago_18.setText(fpago18.getNombre());
            tabla_f_pago_18.setVisible(true);
        }
        if (fpago19 != null) {
            tabla_f_pago_19.setText(fpago19.getNombre());
            tabla_f_pago_19.setVisible(true);
        }
        if (fpago20 != null) {
            tabla_f_pago_20.setText(fpago20.getNombre());
            tabla_f_pago_20.setVisible(true);
        }

        // Makes the table redraw its cells after the items, titles and visibility changed.
        tabla.refresh();
    }

    /**
     * Returns every payment of the given sale, in list order, by scanning the whole list. When the
     * sale has none it returns an empty list, and that sale's payment slots stay at 0.00.
     */
    private List<ReporteCatImpFpagosContabilidadPagos> searchFormaPago(int enca_id, ArrayList<ReporteCatImpFpagosContabilidadPagos> lista) {
        return lista.stream().filter(b -> b.getEnca_id() == enca_id).collect(Collectors.toList());
    }

    /**
     * Returns the first catalogue entry with the given id, or null when there is none. The callers
     * then use the generic Impuesto N title.
     */
    private Impuestos searchImpuesto(int id, ArrayList<Impuestos> lista) {
        Optional<Impuestos> search = lista.stream().filter(b -> b.getId() == id).findFirst();

        return search.isPresent() ? search.get() : null;
    }

    /*Exporta los datos a un archivo de excel*/
    @FXML
    private void btn_exportar(ActionEvent event) throws IOException {
        //Se guarda el archivo de excel
        JFileChooser chooser = new JFileChooser();
        // Writes the current table items to an .xls workbook (HSSF) chosen through a Swing save
        // dialog. The column layout follows the markers of the last processing run: a slot column
        // exists only if its marker is non-null. The header row and the data rows apply the same
        // tests in the same order, so values stay under their titles.
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls"); //Le pongo como extesión .xls
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        // With the accept-all filter removed, the dialog offers only the xls filter.
        chooser.setAcceptAllFileFilterUsed(false);

        // Cancelling the dialog leaves the method without touching any file.
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            // The suffix is appended whatever name was chosen: reporte becomes reporte.xls, and
            // reporte.xls becomes reporte.xls.xls.
            String ruta = chooser.getSelectedFile().toString().concat(".xls"); //Le pongo como extesión .xls
            File archivoXLS = new File(ruta);
            // An existing file at that path is deleted and recreated empty before the workbook is
            // written, so its old content is gone from this point on.
            if (archivoXLS.exists()) {
                archivoXLS.delete();
            }
            archivoXLS.createNewFile();
            // The workbook is built fully in memory and written to the stream only after every row
            // exists.
            Workbook libro = new HSSFWorkbook();
            FileOutputStream archivo = new FileOutputStream(archivoXLS);//manipular el arhvo xls
            // The sheet name is fixed and does not depend on the report; gridlines are turned off
            // for the whole sheet.
            Sheet hoja = libro.createSheet("Cuentas por pagar");
            hoja.setDisplayGridlines(false);//inhabilita lineas en excel

            //Encabezados de la tabla
            Row fila = hoja.createRow(0); //numero de fila
            // Header row 0 starts with the texts of the four fixed table columns.
            Cell celda1 = fila.createCell(0);//numero de celda
            celda1.setCellValue(tabla_fecha.getText());
            Cell celda2 = fila.createCell(1);//numero de celda
            celda2.setCellValue(tabla_tipo_doc.getText());
            Cell celda3 = fila.createCell(2);//numero de celda
            celda3.setCellValue(tabla_num_doc.getText());
            Cell celda4 = fila.createCell(3);//numero de celda
            celda4.setCellValue(tabla_total_transaccion.getText());
            // excel_enca is the next free column index. It starts after the four fixed columns and
            // grows by one per written cell. With categories 1 and 3 marked, they take columns 4
            // and 5, propina 6 and the category total 7, and the tax columns start at 8.
            int excel_enca = 4;

            // Titles are read from the table columns, which btn_procesar set from the marker
            // names, so the sheet headers match what the table shows.
            if (cat1 != null) {
                Cell celda_c1 = fila.createCell(excel_enca);//numero de celda
                celda_c1.setCellValue(tabla_cat_1.getText());
                excel_enca += 1;
            }
            if (cat2 != null) {
                Cell celda_c2 = fila.createCell(excel_enca);//numero de celda
                celda_c2.setCellValue(tabla_cat_2.getText());
                excel_enca += 1;
            }
            if (cat3 != null) {
                Cell celda_c3 = fila.createCell(excel_enca);//numero de celda
                celda_c3.setCellValue(tabla_cat_3.getText());
                excel_enca += 1;
            }
            if (cat4 != null) {
                Cell celda_c4 = fila.createCell(excel_enca);//numero de celda
                celda_c4.setCellValue(tabla_cat_4.getText());
                excel_enca += 1;
            }
            if (cat5 != null) {
                Cell celda_c5 = fila.createCell(excel_enca);//numero de celda
                celda_c5.setCellValue(tabla_cat_5.getText());
                excel_enca += 1;
            }
            if (cat6 != null) {
                Cell celda_c6 = fila.createCell(excel_enca);//numero de celda
                celda_c6.setCellValue(tabla_cat_6.getText());
                excel_enca += 1;
            }
            if (cat7 != null) {
                Cell celda_c7 = fila.createCell(excel_enca);//numero de celda
                celda_c7.setCellValue(tabla_cat_7.getText());
                excel_enca += 1;
            }
            if (cat8 != null) {
                Cell celda_c8 = fila.createCell(excel_enca);//numero de celda
                celda_c8.setCellValue(tabla_cat_8.getText());
                excel_enca += 1;
            }
            if (cat9 != null) {
                Cell celda_c9 = fila.createCell(excel_enca);//numero de celda
                celda_c9.setCellValue(tabla_cat_9.getText());
                excel_enca += 1;
            }
            if (cat10 != null) {
                Cell celda_c10 = fila.createCell(excel_enca);//numero de celda
                celda_c10.setCellValue(tabla_cat_10.getText());
                excel_enca += 1;
            }
            // In the sheet the tip column comes after the category slots and before the category
            // total.
            Cell celda_propina = fila.createCell(excel_enca);//numero de celda
            celda_propina.setCellValue(tabla_propina.getText());
            excel_enca += 1;
            Cell celda_total_cat = fila.createCell(excel_enca);//numero de celda
            celda_total_cat.setCellValue(tabla_total_cat.getText());
            excel_enca += 1;
            // Tax headers follow the category total, one per marked tax slot.
            if (imp1 != null) {
                Cell celda_c1 = fila.createCell(excel_enca);//numero de celda
                celda_c1.setCellValue(tabla_imp_1.getText());
                excel_enca += 1;
            }
            if (imp2 != null) {
                Cell celda_c2 = fila.createCell(excel_enca);//numero de celda
                celda_c2.setCellValue(tabla_imp_2.getText());
                excel_enca += 1;
            }
            if (imp3 != null) {
                Cell celda_c3 = fila.createCell(excel_enca);//numero de celda
                celda_c3.setCellValue(tabla_imp_3.getText());
                excel_enca += 1;
            }
            if (imp4 != null) {
                Cell celda_c4 = fila.createCell(excel_enca);//numero de celda
                celda_c4.setCellValue(tabla_imp_4.getText());
                excel_enca += 1;
            }
            if (imp5 != null) {
                Cell celda_c5 = fila.createCell(excel_enca);//numero de celda
                celda_c5.setCellValue(tabla_imp_5.getText());
                excel_enca += 1;
            }
            if (imp6 != null) {
                Cell celda_c6 = fila.createCell(excel_enca);//numero de celda
                celda_c6.setCellValue(tabla_imp_6.getText());
                excel_enca += 1;
            }
            if (imp7 != null) {
                Cell celda_c7 = fila.createCell(excel_enca);//numero de celda
                celda_c7.setCellValue(tabla_imp_7.getText());
                excel_enca += 1;
            }
            if (imp8 != null) {
                Cell celda_c8 = fila.createCell(excel_enca);//numero de celda
                celda_c8.setCellValue(tabla_imp_8.getText());
                excel_enca += 1;
            }
            if (imp9 != null) {
                Cell celda_c9 = fila.createCell(excel_enca);//numero de celda
                celda_c9.setCellValue(tabla_imp_9.getText());
                excel_enca += 1;
            }
            if (imp10 != null) {
                Cell celda_c10 = fila.createCell(excel_enca);//numero de celda
                celda_c10.setCellValue(tabla_imp_10.getText());
                excel_enca += 1;
            }
            // The tax total header always comes after the marked tax slots.
            Cell celda_total_imp = fila.createCell(excel_enca);//numero de celda
            celda_total_imp.setCellValue(tabla_total_imp.getText());
            excel_enca += 1;
            // Payment headers for slots 1 to 20 follow the tax total, one per marked method.
            if (fpago1 != null) {
                Cell celda_c1 = fila.createCell(excel_enca);//numero de celda
                celda_c1.setCellValue(tabla_f_pago_1.getText());
                excel_enca += 1;
            }
            if (fpago2 != null) {
                Cell celda_c2 = fila.createCell(excel_enca);//numero de celda
                celda_c2.setCellValue(tabla_f_pago_2.getText());
                excel_enca += 1;
            }
            if (fpago3 != null) {
                Cell celda_c3 = fila.createCell(excel_enca);//numero de celda
                celda_c3.setCellValue(tabla_f_pago_3.getText());
                excel_enca += 1;
            }
            if (fpago4 != null) {
                Cell celda_c4 = fila.createCell(excel_enca);//numero de celda
                celda_c4.setCellValue(tabla_f_pago_4.getText());
                excel_enca += 1;
            }
            if (fpago5 != null) {
                Cell celda_c5 = fila.createCell(excel_enca);//numero de celda
                celda_c5.setCellValue(tabla_f_pago_5.getText());
                excel_enca += 1;
            }
            if (fpago6 != null) {
                Cell celda_c6 = fila.createCell(excel_enca);//numero de celda
                celda_c6.setCellValue(tabla_f_pago_6.getText());
                excel_enca += 1;
            }
            if (fpago7 != null) {
                Cell celda_c7 = fila.createCell(excel_enca);//numero de celda
                celda_c7.setCellValue(tabla_f_pago_7.getText());
                excel_enca += 1;
            }
            if (fpago8 != null) {
                Cell celda_c8 = fila.createCell(excel_enca);//numero de celda
                celda_c8.setCellValue(tabla_f_pago_8.getText());
                excel_enca += 1;
            }
            if (fpago9 != null) {
                Cell celda_c9 = fila.createCell(excel_enca);//numero de celda
                celda_c9.setCellValue(tabla_f_pago_9.getText());
                excel_enca += 1;
            }
            if (fpago10 != null) {
                Cell celda_c10 = fila.createCell(excel_enca);//numero de celda
                celda_c10.setCellValue(tabla_f_pago_10.getText());
                excel_enca += 1;
            }
            if (fpago11 != null) {
                Cell celda_c11 = fila.createCell(excel_enca);//numero de celda
                celda_c11.setCellValue(tabla_f_pago_11.getText());
                excel_enca += 1;
            }
            if (fpago12 != null) {
                Cell celda_c12 = fila.createCell(excel_enca);//numero de celda
                celda_c12.setCellValue(tabla_f_pago_12.getText());
                excel_enca += 1;
            }
            if (fpago13 != null) {
                Cell celda_c13 = fila.createCell(excel_enca);//numero de celda
                celda_c13.setCellValue(tabla_f_pago_13.getText());
                excel_enca += 1;
            }
            if (fpago14 != null) {
                Cell celda_c14 = fila.createCell(excel_enca);//numero de celda
                celda_c14.setCellValue(tabla_f_pago_14.getText());
                excel_enca += 1;
            }
            if (fpago15 != null) {
                Cell celda_c15 = fila.createCell(excel_enca);//numero de celda
                celda_c15.setCellValue(tabla_f_pago_15.getText());
                excel_enca += 1;
            }
            if (fpago16 != null) {
                Cell celda_c16 = fila.createCell(excel_enca);//numero de celda
                celda_c16.setCellValue(tabla_f_pago_16.getText());
                excel_enca += 1;
            }
            if (fpago17 != null) {
                Cell celda_c17 = fila.createCell(excel_enca);//numero de celda
                celda_c17.setCellValue(tabla_f_pago_17.getText());
                excel_enca += 1;
            }
            if (fpago18 != null) {
                Cell celda_c18 = fila.createCell(excel_enca);//numero de celda
                celda_c18.setCellValue(tabla_f_pago_18.getText());
                excel_enca += 1;
            }
            if (fpago19 != null) {
                Cell celda_c19 = fila.createCell(excel_enca);//numero de celda
                celda_c19.setCellValue(tabla_f_pago_19.getText());
                excel_enca += 1;
            }
            if (fpago20 != null) {
                Cell celda_c20 = fila.createCell(excel_enca);//numero de celda
                celda_c20.setCellValue(tabla_f_pago_20.getText());
                excel_enca += 1;
            }

            // The payment total is always the last header column.
            Cell celda_total_fpago = fila.createCell(excel_enca);//numero de celda
            celda_total_fpago.setCellValue(tabla_total_f_pagos.getText());
            excel_enca += 1;

            // Data rows start at row 1, one per table item, in the table's current item order.
            int move_row = 1;

            for (ReporteCatImpFpagosContabilidad m : tabla.getItems()) {
                Row fila_deta = hoja.createRow(move_row);
                Cell c1 = fila_deta.createCell(0);
                // Text values are written as string cells and amounts as numeric cells.
                c1.setCellValue(m.getFecha());
                Cell c2 = fila_deta.createCell(1);
                c2.setCellValue(m.getDoc_tipo());
                Cell c3 = fila_deta.createCell(2);
                c3.setCellValue(m.getDoc_num());
                Cell c4 = fila_deta.createCell(3);
                c4.setCellValue(m.getTotal_trans());
                // The index restarts at 4 for each row, so every data row rebuilds the same column
                // positions as the header row.
                excel_enca = 4;
                // Each test here must match the header test above; changing one without the other
                // shifts values under the wrong titles.
                if (cat1 != null) {
                    Cell celda_c1 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c1.setCellValue(m.getCat1());
                    excel_enca += 1;
                }
                if (cat2 != null) {
                    Cell celda_c2 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c2.setCellValue(m.getCat2());
                    excel_enca += 1;
                }
                if (cat3 != null) {
                    Cell celda_c3 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c3.setCellValue(m.getCat3());
                    excel_enca += 1;
                }
                if (cat4 != null) {
                    Cell celda_c4 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c4.setCellValue(m.getCat4());
                    excel_enca += 1;
                }
                if (cat5 != null) {
                    Cell celda_c5 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c5.setCellValue(m.getCat5());
                    excel_enca += 1;
                }
                if (cat6 != null) {
                    Cell celda_c6 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c6.setCellValue(m.getCat6());
                    excel_enca += 1;
                }
                if (cat7 != null) {
                    Cell celda_c7 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c7.setCellValue(m.getCat7());
                    excel_enca += 1;
                }
                if (cat8 != null) {
                    Cell celda_c8 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c8.setCellValue(m.getCat8());
                    excel_enca += 1;
                }
                if (cat9 != null) {
                    Cell celda_c9 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c9.setCellValue(m.getCat9());
                    excel_enca += 1;
                }
                if (cat10 != null) {
                    Cell celda_c10 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c10.setCellValue(m.getCat10());
                    excel_enca += 1;
                }
                // Tip then category total, in the same order as the header.
                Cell celda_c_propina = fila_deta.createCell(excel_enca);//numero de celda
                celda_c_propina.setCellValue(m.getPropina());
                excel_enca += 1;
                Cell celda_c_total_cat = fila_deta.createCell(excel_enca);//numero de celda
                celda_c_total_cat.setCellValue(m.getCat_total());
                excel_enca += 1;
                if (imp1 != null) {
                    Cell celda_c1 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c1.setCellValue(m.getImp1());
                    excel_enca += 1;
                }
                if (imp2 != null) {
                    Cell celda_c2 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c2.setCellValue(m.getImp2());
                    excel_enca += 1;
                }
                if (imp3 != null) {
                    Cell celda_c3 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c3.setCellValue(m.getImp3());
                    excel_enca += 1;
                }
                if (imp4 != null) {
                    Cell celda_c4 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c4.setCellValue(m.getImp4());
                    excel_enca += 1;
                }
                if (imp5 != null) {
                    Cell celda_c5 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c5.setCellValue(m.getImp5());
                    excel_enca += 1;
                }
                if (imp6 != null) {
                    Cell celda_c6 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c6.setCellValue(m.getImp6());
                    excel_enca += 1;
                }
                if (imp7 != null) {
                    Cell celda_c7 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c7.setCellValue(m.getImp7());
                    excel_enca += 1;
                }
                if (imp8 != null) {
                    Cell celda_c8 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c8.setCellValue(m.getImp8());
                    excel_enca += 1;
                }
                if (imp9 != null) {
                    Cell celda_c9 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c9.setCellValue(m.getImp9());
                    excel_enca += 1;
                }
                if (imp10 != null) {
                    Cell celda_c10 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c10.setCellValue(m.getImp10());
                    excel_enca += 1;
                }
                // The tax total sits after the marked tax slots, as in the header.
                Cell celda_total_impc = fila_deta.createCell(excel_enca);//numero de celda
                celda_total_impc.setCellValue(m.getImp_total());
                excel_enca += 1;
                // Payment values follow the same marker tests as the payment headers.
                if (fpago1 != null) {
                    Cell celda_c1 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c1.setCellValue(m.getF_pago1());
                    excel_enca += 1;
                }
                if (fpago2 != null) {
                    Cell celda_c2 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c2.setCellValue(m.getF_pago2());
                    excel_enca += 1;
                }
                if (fpago3 != null) {
                    Cell celda_c3 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c3.setCellValue(m.getF_pago3());
                    excel_enca += 1;
                }
                if (fpago4 != null) {
                    Cell celda_c4 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c4.setCellValue(m.getF_pago4());
                    excel_enca += 1;
                }
                if (fpago5 != null) {
                    Cell celda_c5 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c5.setCellValue(m.getF_pago5());
                    excel_enca += 1;
                }
                if (fpago6 != null) {
                    Cell celda_c6 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c6.setCellValue(m.getF_pago6());
                    excel_enca += 1;
                }
                if (fpago7 != null) {
                    Cell celda_c7 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c7.setCellValue(m.getF_pago7());
                    excel_enca += 1;
                }
                if (fpago8 != null) {
                    Cell celda_c8 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c8.setCellValue(m.getF_pago8());
                    excel_enca += 1;
                }
                if (fpago9 != null) {
                    Cell celda_c9 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c9.setCellValue(m.getF_pago9());
                    excel_enca += 1;
                }
                if (fpago10 != null) {
                    Cell celda_c10 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c10.setCellValue(m.getF_pago10());
                    excel_enca += 1;
                }
                if (fpago11 != null) {
                    Cell celda_c11 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c11.setCellValue(m.getF_pago11());
                    excel_enca += 1;
                }
                if (fpago12 != null) {
                    Cell celda_c12 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c12.setCellValue(m.getF_pago12());
                    excel_enca += 1;
                }
                if (fpago13 != null) {
                    Cell celda_c13 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c13.setCellValue(m.getF_pago13());
                    excel_enca += 1;
                }
                if (fpago14 != null) {
                    Cell celda_c14 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c14.setCellValue(m.getF_pago14());
                    excel_enca += 1;
                }
                if (fpago15 != null) {
                    Cell celda_c15 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c15.setCellValue(m.getF_pago15());
                    excel_enca += 1;
                }
                if (fpago16 != null) {
                    Cell celda_c16 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c16.setCellValue(m.getF_pago16());
                    excel_enca += 1;
                }
                if (fpago17 != null) {
                    Cell celda_c17 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c17.setCellValue(m.getF_pago17());
                    excel_enca += 1;
                }
                if (fpago18 != null) {
                    Cell celda_c18 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c18.setCellValue(m.getF_pago18());
                    excel_enca += 1;
                }
                if (fpago19 != null) {
                    Cell celda_c19 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c19.setCellValue(m.getF_pago19());
                    excel_enca += 1;
                }
                if (fpago20 != null) {
                    Cell celda_c20 = fila_deta.createCell(excel_enca);//numero de celda
                    celda_c20.setCellValue(m.getF_pago20());
                    excel_enca += 1;
                }
                // The payment total closes the row, matching the last header column.
                Cell celda_total_fpago_c = fila_deta.createCell(excel_enca);//numero de celda
                celda_total_fpago_c.setCellValue(m.getF_pago_total());
                excel_enca += 1;

                // Moves to the next sheet row for the next table item.
                move_row += 1;
            }

            // The whole workbook is written in one call, and then the stream is closed.
            libro.write(archivo);
            archivo.close();
        }
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that contains this button, found through the button's scene.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * One report row per sale. The slot and tax fields start at 0.00 so btn_procesar can add to
     * them through getX() + value. The header strings and the four totals stay null until the sale
     * is closed. The class and its getters are public because PropertyValueFactory reads the
     * values by reflection.
     */
    public class ReporteCatImpFpagosContabilidad {

        /**
         * Business date as returned by the query, kept as text.
         */
        String fecha;
        String doc_tipo;
        String doc_num;
        /**
         * Sum of the SQL totals of all category rows of the sale, tips excluded.
         */
        Double total_trans;
        /**
         * Summed tip of the sale, rounded when set.
         */
        Double propina;
        /**
         * Amount per category slot; slot N belongs to category id N.
         */
        Double cat1 = 0.00, cat2 = 0.00, cat3 = 0.00, cat4 = 0.00, cat5 = 0.00, cat6 = 0.00, cat7 = 0.00, cat8 = 0.00, cat9 = 0.00, cat10 = 0.00;
        /**
         * Category slot amounts plus the tip.
         */
        Double cat_total;
        /**
         * Amount per tax slot; slot N is the sum of taxN over the sale's rows.
         */
        Double imp1 = 0.00, imp2 = 0.00, imp3 = 0.00, imp4 = 0.00, imp5 = 0.00, imp6 = 0.00, imp7 = 0.00, imp8 = 0.00, imp9 = 0.00, imp10 = 0.00;
        /**
         * Sum of the positive tax amounts of the sale.
         */
        Double imp_total;
        /**
         * Payment slots 1 to 10; slots 11 to 20 are declared after f_pago_total. Field order has
         * no effect on the table or the sheet, which follow the bindings in initialize and the
         * export code.
         */
        Double f_pago1 = 0.00, f_pago2 = 0.00, f_pago3 = 0.00, f_pago4 = 0.00, f_pago5 = 0.00, f_pago6 = 0.00, f_pago7 = 0.00, f_pago8 = 0.00, f_pago9 = 0.00, f_pago10 = 0.00;
        /**
         * Sum of the rounded payments of methods 1 to 20 for the sale.
         */
        Double f_pago_total;
        Double f_pago11 = 0.00, f_pago12 = 0.00, f_pago13 = 0.00, f_pago14 = 0.00, f_pago15 = 0.00, f_pago16 = 0.00, f_pago17 = 0.00, f_pago18 = 0.00, f_pago19 = 0.00, f_pago20 = 0.00;

        /**
         * Setters are called only while btn_procesar folds and closes a sale.
         */
        public void setFecha(String fecha) {
            this.fecha = fecha;
        }

        public void setDoc_tipo(String doc_tipo) {
            this.doc_tipo = doc_tipo;
        }

        public void setDoc_num(String doc_num) {
            this.doc_num = doc_num;
        }

        public void setTotal_trans(Double total_trans) {
            this.total_trans = total_trans;
        }

        public void setPropina(Double propina) {
            this.propina = propina;
        }

        public void setCat1(Double cat1) {
            this.cat1 = cat1;
        }

        public void setCat2(Double cat2) {
            this.cat2 = cat2;
        }

        public void setCat3(Double cat3) {
            this.cat3 = cat3;
        }

        public void setCat4(Double cat4) {
            this.cat4 = cat4;
        }

        public void setCat5(Double cat5) {
            this.cat5 = cat5;
        }

        public void setCat6(Double cat6) {
            this.cat6 = cat6;
        }

        public void setCat7(Double cat7) {
            this.cat7 = cat7;
        }

        public void setCat8(Double cat8) {
            this.cat8 = cat8;
        }

        public void setCat9(Double cat9) {
            this.cat9 = cat9;
        }

        public void setCat10(Double cat10) {
            this.cat10 = cat10;
        }

        public void setCat_total(Double cat_total) {
            this.cat_total = cat_total;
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

        public void setImp_total(Double imp_total) {
            this.imp_total = imp_total;
        }

        public void setF_pago1(Double f_pago1) {
            this.f_pago1 = f_pago1;
        }

        public void setF_pago2(Double f_pago2) {
            this.f_pago2 = f_pago2;
        }

        public void setF_pago3(Double f_pago3) {
            this.f_pago3 = f_pago3;
        }

        public void setF_pago4(Double f_pago4) {
            this.f_pago4 = f_pago4;
        }

        public void setF_pago5(Double f_pago5) {
            this.f_pago5 = f_pago5;
        }

        public void setF_pago6(Double f_pago6) {
            this.f_pago6 = f_pago6;
        }

        public void setF_pago7(Double f_pago7) {
            this.f_pago7 = f_pago7;
        }

        public void setF_pago8(Double f_pago8) {
            this.f_pago8 = f_pago8;
        }

        public void setF_pago9(Double f_pago9) {
            this.f_pago9 = f_pago9;
        }

        public void setF_pago10(Double f_pago10) {
            this.f_pago10 = f_pago10;
        }

        public void setF_pago_total(Double f_pago_total) {
            this.f_pago_total = f_pago_total;
        }

        public void setF_pago11(Double f_pago11) {
            this.f_pago11 = f_pago11;
        }

        public void setF_pago12(Double f_pago12) {
            this.f_pago12 = f_pago12;
        }

        public void setF_pago13(Double f_pago13) {
            this.f_pago13 = f_pago13;
        }

        public void setF_pago14(Double f_pago14) {
            this.f_pago14 = f_pago14;
        }

        public void setF_pago15(Double f_pago15) {
            this.f_pago15 = f_pago15;
        }

        public void setF_pago16(Double f_pago16) {
            this.f_pago16 = f_pago16;
        }

        public void setF_pago17(Double f_pago17) {
            this.f_pago17 = f_pago17;
        }

        public void setF_pago18(Double f_pago18) {
            this.f_pago18 = f_pago18;
        }

        public void setF_pago19(Double f_pago19) {
            this.f_pago19 = f_pago19;
        }

        public void setF_pago20(Double f_pago20) {
            this.f_pago20 = f_pago20;
        }

        /**
         * Getter names must match the property strings in initialize, for example getDoc_tipo for
         * doc_tipo; btn_exportar also reads them directly.
         */
        public String getFecha() {
            return fecha;
        }

        public String getDoc_tipo() {
            return doc_tipo;
        }

        public String getDoc_num() {
            return doc_num;
        }

        public Double getTotal_trans() {
            return total_trans;
        }

        public Double getPropina() {
            return propina;
        }

        public Double getCat1() {
            return cat1;
        }

        public Double getCat2() {
            return cat2;
        }

        public Double getCat3() {
            return cat3;
        }

        public Double getCat4() {
            return cat4;
        }

        public Double getCat5() {
            return cat5;
        }

        public Double getCat6() {
            return cat6;
        }

        public Double getCat7() {
            return cat7;
        }

        public Double getCat8() {
            return cat8;
        }

        public Double getCat9() {
            return cat9;
        }

        public Double getCat10() {
            return cat10;
        }

        public Double getCat_total() {
            return cat_total;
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

        public Double getImp_total() {
            return imp_total;
        }

        public Double getF_pago1() {
            return f_pago1;
        }

        public Double getF_pago2() {
            return f_pago2;
        }

        public Double getF_pago3() {
            return f_pago3;
        }

        public Double getF_pago4() {
            return f_pago4;
        }

        public Double getF_pago5() {
            return f_pago5;
        }

        public Double getF_pago6() {
            return f_pago6;
        }

        public Double getF_pago7() {
            return f_pago7;
        }

        public Double getF_pago8() {
            return f_pago8;
        }

        public Double getF_pago9() {
            return f_pago9;
        }

        public Double getF_pago10() {
            return f_pago10;
        }

        public Double getF_pago_total() {
            return f_pago_total;
        }

        public Double getF_pago11() {
            return f_pago11;
        }

        public Double getF_pago12() {
            return f_pago12;
        }

        public Double getF_pago13() {
            return f_pago13;
        }

        public Double getF_pago14() {
            return f_pago14;
        }

        public Double getF_pago15() {
            return f_pago15;
        }

        public Double getF_pago16() {
            return f_pago16;
        }

        public Double getF_pago17() {
            return f_pago17;
        }

        public Double getF_pago18() {
            return f_pago18;
        }

        public Double getF_pago19() {
            return f_pago19;
        }

        public Double getF_pago20() {
            return f_pago20;
        }
    }

    /**
     * One summed payment of one method for one sale, as returned by the payment query.
     * searchFormaPago selects these by enca_id, and the switch in btn_procesar routes them by
     * fpago_id.
     */
    public class ReporteCatImpFpagosContabilidadPagos {

        /**
         * Sale header id, matched against the sale id of the product rows.
         */
        int enca_id;
        /**
         * Payment-method id, which also picks the report slot number.
         */
        int fpago_id;
        /**
         * Method name, used as the column title when the slot's marker is first created.
         */
        String fpago;
        /**
         * Sum of the payment lines for this sale and method, rounded only when it is added to a
         * slot.
         */
        Double valor;

        public void setEnca_id(int enca_id) {
            this.enca_id = enca_id;
        }

        public void setFpago_id(int fpago_id) {
            this.fpago_id = fpago_id;
        }

        public void setFpago(String fpago) {
            this.fpago = fpago;
        }

        public void setValor(Double valor) {
            this.valor = valor;
        }

        public int getEnca_id() {
            return enca_id;
        }

        public int getFpago_id() {
            return fpago_id;
        }

        public String getFpago() {
            return fpago;
        }

        public Double getValor() {
            return valor;
        }

    }

    /**
     * Marker for an occupied slot, carrying its id and column title. btn_procesar creates at most
     * one per slot per run.
     */
    public class Objeto {

        /**
         * Slot number, equal to the category, tax or payment-method id.
         */
        int id;
        String codigo;
        /**
         * Column title shown in the table and copied into the sheet header.
         */
        String nombre;

        public void setId(int id) {
            this.id = id;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public int getId() {
            return id;
        }

        public String getCodigo() {
            return codigo;
        }

        public String getNombre() {
            return nombre;
        }

    }

}
