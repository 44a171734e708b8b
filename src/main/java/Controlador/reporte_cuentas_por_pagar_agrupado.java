/*
 * Builds a JavaFX table of outstanding balances with one row per supplier (or per client, for
 * receivables), totals it, prints it through a JasperReports template and exports it to an .xls
 * workbook. initialize must run first, because it reads the currency symbol that totalizar puts
 * before each total and binds every column to a bean property. A caller then invokes one of the
 * two cargar methods. Each one clears the table, queries the history database through
 * conexion_hist and SQL, builds ReporteCuentasPorPagar beans, adds them and calls totalizar.
 * Printing and exporting read only what the table and the three total fields hold at that moment.
 */
package Controlador;

import clases.Notificacion;

import melvania.clases.Recursos;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mysql.SQL;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class reporte_cuentas_por_pagar_agrupado implements Initializable {
    
    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_exportar;
    @FXML
    private Button btn_salir;
    @FXML
    private TextField txt_saldo;
    @FXML
    private TextField txt_abonos;
    @FXML
    private TextField txt_total;
    @FXML
    private TableView<repote_cuentas_por_pagar.ReporteCuentasPorPagar> tabla;
    @FXML
    private TableColumn<repote_cuentas_por_pagar.ReporteCuentasPorPagar, String> tabla_fecha;
    @FXML
    private TableColumn<repote_cuentas_por_pagar.ReporteCuentasPorPagar, String> tabla_plazo;
    @FXML
    private TableColumn<repote_cuentas_por_pagar.ReporteCuentasPorPagar, String> tabla_dias;
    @FXML
    private TableColumn<repote_cuentas_por_pagar.ReporteCuentasPorPagar, String> tabla_proveedor;
    @FXML
    private TableColumn<repote_cuentas_por_pagar.ReporteCuentasPorPagar, String> tabla_tipodoc;
    @FXML
    private TableColumn<repote_cuentas_por_pagar.ReporteCuentasPorPagar, String> tabla_numdoc;
    @FXML
    private TableColumn<repote_cuentas_por_pagar.ReporteCuentasPorPagar, String> tabla_total;
    @FXML
    private TableColumn<repote_cuentas_por_pagar.ReporteCuentasPorPagar, String> tabla_abonos;
    @FXML
    private TableColumn<repote_cuentas_por_pagar.ReporteCuentasPorPagar, String> tabla_saldo;

    /**
     * Currency symbol from SQL.getSimboloMoneda. If that lookup throws, it stays null and the
     * three total fields then begin with the text null.
     */
    String moneda;
    Notificacion notificacion;
    
    /**
     * Linear scan returning the first bean whose proveedores_id equals id, or null when none
     * matches. The payables loader calls it once per result row to find the row it already started
     * for that supplier.
     */
    public repote_cuentas_por_pagar.ReporteCuentasPorPagar searchReporteCuentasPorPagar(ArrayList<repote_cuentas_por_pagar.ReporteCuentasPorPagar> lista, int id) {
        Optional<repote_cuentas_por_pagar.ReporteCuentasPorPagar> result = lista.stream().filter(b -> b.getProveedores_id() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion();
        try {
            // A failure here is only logged, so the rest of initialize still binds the columns.
            moneda = SQL.getSimboloMoneda();
        } catch (SQLException ex) {
            Logger.getLogger(repote_cuentas_por_pagar.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // PropertyValueFactory resolves each name to a getter, so "fecha_negocio" reads
        // getFecha_negocio(). A name with no matching getter leaves that column blank instead of
        // failing.
        tabla_fecha.setCellValueFactory(new PropertyValueFactory<>("fecha_negocio"));
        tabla_plazo.setCellValueFactory(new PropertyValueFactory<>("dias_cuentas_por_pagar"));
        tabla_dias.setCellValueFactory(new PropertyValueFactory<>("dias_restantes"));
        tabla_proveedor.setCellValueFactory(new PropertyValueFactory<>("proveedor"));
        tabla_tipodoc.setCellValueFactory(new PropertyValueFactory<>("tipo_documento"));
        tabla_numdoc.setCellValueFactory(new PropertyValueFactory<>("num_doc"));
        tabla_total.setCellValueFactory(new PropertyValueFactory<>("total"));
        tabla_abonos.setCellValueFactory(new PropertyValueFactory<>("abonos"));
        tabla_saldo.setCellValueFactory(new PropertyValueFactory<>("saldo"));
        
    }
    
    /**
     * Loads payables for one supplier, or for all suppliers when id_proveedor is zero or negative.
     * The SQL returns one row per document, and the loop folds those rows into one bean per
     * supplier.
     */
    public void cargarTodosLasCuentasPorPagar(int id_proveedor) throws SQLException {
        tabla.getItems().clear();
        
        String where = "";
        if (id_proveedor > 0) {
            where = " And E.proveedores_id = '" + id_proveedor + "' ";
        }

        // One row per operation header E.id. It skips deleted headers and deleted detail lines.
        // Total is the rounded sum of the detail totals, abonos is the sum of non-cancelled
        // payments (0.00 when there are none), and tipo_documento falls back to an empty string.
        String str = "   Select E.proveedores_id, E.proveedor, E.fecha_negocio, E.dias_cuenta_por_pagar, E.tipo_documento_id, E.num_doc, Round(Sum(D.total),2) total, "
                + "   Round(IfNull((Select Sum(DD.abono) From hist_inv_operacion_deta_cuentas_por_pagar DD Where DD.hist_inv_operacion_enca_id = E.id And DD.anulado = false ),0.00),2) abonos, "
                + "   IfNull((Select nombre From hist_tipo_documento Where id = E.tipo_documento_id), '') tipo_documento"
                + "   From hist_inv_operacion_deta D "
                + "   Inner Join hist_inv_operacion_enca E On E.id = D.inv_operacion_enca_id "
                + "   Where E.borrado = false And D.borrada = false And E.cuenta_por_pagar = true " + where
                + "   Group By E.id Order By E.id Asc;";
        
        ArrayList<repote_cuentas_por_pagar.ReporteCuentasPorPagar> reporte = new ArrayList<>();

        conexion_hist con = new conexion_hist();
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();
        while (rs.next()) {
            // Rows arrive ordered by E.id, so the first document seen for a supplier sets that
            // bean's date, term, days left and document type; later documents only add to its
            // amounts.
            repote_cuentas_por_pagar.ReporteCuentasPorPagar buscando = searchReporteCuentasPorPagar(reporte, rs.getInt("proveedores_id"));
            if (buscando != null) {
                // Worked example: supplier 7 has document A with total 100 and abonos 30, then
                // document B with total 50 and abonos 0. The merged bean ends with num_doc "A, B",
                // total "150.0", abonos "30.0" and saldo "120.0". The sums are not rounded again
                // here.
                Double nuevoTotal = Double.valueOf(buscando.getTotal()) + rs.getDouble("total");
                Double nuevoAbonos = Double.valueOf(buscando.getAbonos()) + rs.getDouble("abonos");

                buscando.setNum_doc(buscando.getNum_doc() + ", " + rs.getString("num_doc"));
                buscando.setTotal(String.valueOf(nuevoTotal));
                buscando.setAbonos(String.valueOf(nuevoAbonos));
                buscando.setSaldo(String.valueOf(nuevoTotal - nuevoAbonos));
            } else {
                repote_cuentas_por_pagar.ReporteCuentasPorPagar t = new repote_cuentas_por_pagar.ReporteCuentasPorPagar();

                // Due date is the business date plus the credit term in days. Recursos then counts
                // the days between today and that due date for the days-left column.
                Date fechaDocumento = rs.getDate("fecha_negocio");
                Date fechaFin = Recursos.SumarDiasFecha(fechaDocumento, rs.getInt("dias_cuenta_por_pagar"));
                Date date = new Date();
                int diasEntreFechas = Recursos.FechasDiasEntreDosFechasDate(date, fechaFin);
                
                t.setFecha_negocio(rs.getString("fecha_negocio"));
                t.setDias_cuentas_por_pagar(rs.getString("dias_cuenta_por_pagar"));
                t.setDias_restantes(String.valueOf(diasEntreFechas));
                t.setProveedor(rs.getString("proveedor"));
                t.setProveedores_id(rs.getInt("proveedores_id"));
                t.setTipo_documento(rs.getString("tipo_documento"));
                t.setTipo_documento_id(rs.getInt("tipo_documento_id"));
                t.setNum_doc(rs.getString("num_doc"));
                t.setTotal(String.valueOf(rs.getDouble("total")));
                t.setAbonos(String.valueOf(rs.getDouble("abonos")));
                t.setSaldo(String.valueOf(rs.getDouble("total") - rs.getDouble("abonos")));

                reporte.add(t);
            }
        }
        con.desconectar();
        
        // Adding the whole list at once, after the connection is closed, updates the table a
        // single time rather than once per row.
        tabla.getItems().addAll(reporte);
        tabla.refresh();
        
        totalizar();
    }
        
    /**
     * Loads receivables into the same bean type, putting the client name and id in the proveedor
     * fields. A positive id_cliente limits the query to that client.
     */
    public void cargarTotasLasCuentasPorCobrar(int id_cliente) throws SQLException {
        tabla.getItems().clear();
        
        String where = "";
        if (id_cliente > 0) {
            where = " And E.idcliente = '" + id_cliente + "' ";
        }

        // The inner query computes per sale E.id the rounded line total: quantity times price,
        // minus discounts, minus the sum of the ten tax columns. It also sums every payment
        // recorded for that sale. The outer query sums those per idcliente, so each result row is
        // already one client and no merging is done in Java.
        String str = "Select T.id, T.cliente, T.idcliente, T.fechanegocio, T.cuenta_por_cobrar_dias, T.tipodoc, T.documento, T.num_doc, Round(Sum(T.total),2) total, Round(Sum(T.abonos),2) abonos From ( "
                + "\tSelect E.id, C.nombre cliente, E.idcliente, E.fechanegocio, E.cuenta_por_cobrar_dias, E.tipodoc, TD.nombre documento, E.num_doc, "
                + "        Round(IfNull((Select Sum(D.cantidad * D.precio) - Sum(D.descuento) - Sum(D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10)), 0.00),2) total, "
                + "        Round(IfNull((Select Sum(abono) total From silverpos_hist.hist_venta_deta_cuentas_por_cobrar Where id_hist_venta_enca = E.id), 0.00),2) abonos "
                + "        From silverpos_hist.hist_venta_deta_plus D Inner Join silverpos_hist.hist_venta_enca E On E.id = D.id_enca "
                + "        Inner Join silverpos_hist.hist_clientes C On C.id = E.idcliente Inner Join silverpos_hist.hist_tipo_documento TD On TD.id=E.tipodoc "
                + "        Where E.anulado = false And D.borrado = false And E.cuenta_por_cobrar = true " + where
                + "        Group By E.id Order By E.idcliente, E.fechanegocio Desc ) T Group By T.idcliente Order By T.cliente Asc;";
        
        ArrayList<repote_cuentas_por_pagar.ReporteCuentasPorPagar> reporte = new ArrayList<>();

        conexion_hist con = new conexion_hist();
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();
        while (rs.next()) {
            
            // Unlike the payables loader, every result row becomes its own bean, because the SQL
            // has already grouped by client.
            repote_cuentas_por_pagar.ReporteCuentasPorPagar t = new repote_cuentas_por_pagar.ReporteCuentasPorPagar();

            Date fechaDocumento = rs.getDate("fechanegocio");
            Date fechaFin = Recursos.SumarDiasFecha(fechaDocumento, rs.getInt("cuenta_por_cobrar_dias"));
            Date date = new Date();
            int diasEntreFechas = Recursos.FechasDiasEntreDosFechasDate(date, fechaFin);

            // id is set only on this path; payable beans keep whatever default the bean gives it.
            t.setId(rs.getInt("id"));
            t.setFecha_negocio(rs.getString("fechanegocio"));
            t.setDias_cuentas_por_pagar(rs.getString("cuenta_por_cobrar_dias"));
            t.setDias_restantes(String.valueOf(diasEntreFechas));
            t.setProveedor(rs.getString("cliente"));
            t.setProveedores_id(rs.getInt("idcliente"));
            t.setTipo_documento(rs.getString("documento"));
            t.setTipo_documento_id(rs.getInt("tipodoc"));
            t.setNum_doc(rs.getString("num_doc"));
            t.setTotal(String.valueOf(rs.getDouble("total")));
            t.setAbonos(String.valueOf(rs.getDouble("abonos")));
            t.setSaldo(String.valueOf(rs.getDouble("total") - rs.getDouble("abonos")));

            reporte.add(t);
            
        }
        
        con.desconectar();

        tabla.getItems().addAll(reporte);
        tabla.refresh();
        
        totalizar();
    }
    
    /**
     * Recomputes the three footer fields from the current table items, so it must run after any
     * change to tabla's contents.
     */
    private void totalizar() {
        Double total = 0.0;
        Double abonos = 0.0;
        Double saldo = 0.0;
        for (repote_cuentas_por_pagar.ReporteCuentasPorPagar m : tabla.getItems()) {
            total = total + Double.valueOf(m.getTotal());
            abonos = abonos + Double.valueOf(m.getAbonos());
            // Saldo is summed row by row rather than taken as total minus abonos. Both give the
            // same figure apart from floating-point rounding.
            saldo = saldo + Double.valueOf(m.getSaldo());
        }
        
        // Each figure is rounded to two decimals and prefixed with the currency symbol and a
        // space, for example the symbol followed by " 150.0" as RedondearDouble renders it.
        txt_total.setText(moneda + " " + Recursos.RedondearDouble(total,2).toString());
        txt_abonos.setText(moneda + " " + Recursos.RedondearDouble(abonos,2).toString());
        txt_saldo.setText(moneda + " " + Recursos.RedondearDouble(saldo,2).toString());
    }

    @FXML
    private void btn_imprimir(ActionEvent event) throws SQLException, JRException {
        // The compiled template is loaded as a classpath resource from an absolute path, so the
        // class used to resolve it does not change which file is found.
        JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/reporte_cuentas_por_pagar_agrupados.jasper"));
        Map parametros = new HashMap();
        parametros.put("sucursal", SQL.getNombreSucursal());
        parametros.put("titulo", "Reporte de cuentas por pagar");
        
        // The report's detail band iterates the current table beans, so it prints whatever the
        // last cargar call loaded.
        List listadetalle = new ArrayList();
        listadetalle.addAll(tabla.getItems());
        
        String proveedor = "";
        parametros.put("titulo_proveedor", proveedor);
        
        // Column captions are passed as parameters, so the printed headers match the on-screen
        // table text.
        parametros.put("lbl_fecha", tabla_fecha.getText());
        parametros.put("lbl_plazo", tabla_plazo.getText());
        parametros.put("lbl_dias", tabla_dias.getText());
        parametros.put("lbl_proveedor", tabla_proveedor.getText());
        parametros.put("lbl_tipo_doc", tabla_tipodoc.getText());
        parametros.put("lbl_num_doc", tabla_numdoc.getText());
        parametros.put("lbl_total", tabla_total.getText());
        parametros.put("lbl_abonos", tabla_abonos.getText());
        parametros.put("lbl_saldo", tabla_saldo.getText());
        
        // Totals go to the report as the already formatted strings, currency symbol included, not
        // as numbers.
        parametros.put("total_total", txt_total.getText());
        parametros.put("total_abonos", txt_abonos.getText());
        parametros.put("total_saldo", txt_saldo.getText());
        
        JasperPrint jp = null;
        try {
            // With false, JRBeanCollectionDataSource maps report fields to bean properties by
            // field name rather than by field description.
            jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
        } catch (JRException ex) {
            ex.printStackTrace();
        }
        new JasperViewer(jp, false);
        // Passing false means closing the viewer window does not exit the application.
        JasperViewer.viewReport(jp, false);
        
    }

    @FXML
    private void btn_exportar(ActionEvent event) throws IOException {
        // Uses a Swing file chooser with no parent window and accepts only the xls filter.
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            // ".xls" is always appended to the chosen name, so choosing "datos" writes
            // "datos.xls", while typing "datos.xls" writes "datos.xls.xls".
            String ruta = chooser.getSelectedFile().toString().concat(".xls");
            File archivoXLS = new File(ruta);
            // An existing file at that path is deleted and recreated, so the export always starts
            // from an empty file.
            if (archivoXLS.exists()) {
                archivoXLS.delete();
            }
            archivoXLS.createNewFile();
            // HSSFWorkbook produces the older binary Excel format, which matches the .xls
            // extension.
            Workbook libro = new HSSFWorkbook();

            FileOutputStream archivo = new FileOutputStream(archivoXLS);

            Sheet hoja = libro.createSheet("Cuentas por pagar");
            hoja.setDisplayGridlines(false);

            // The inner loops run c from 0 through 5, creating six cells per row. Only indexes 0
            // to 4 receive values, and the sixth stays blank.
            int columnas = 5;
            int filas = tabla.getItems().size();
            // Only row 0 gets captions: supplier, document numbers, total, abonos, saldo. The loop
            // body runs only when the table has items, so an empty table writes no header at all.
            for (int f = 0; f < filas; f++) {
                Row fila = hoja.createRow(f);
                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);
                    if (f == 0) {
                        switch (c) {
                            case 0:
                                celda.setCellValue(tabla_proveedor.getText());
                                break;
                            case 1:
                                celda.setCellValue(tabla_numdoc.getText());
                                break;
                            case 2:
                                celda.setCellValue(tabla_total.getText());
                                break;
                            case 3:
                                celda.setCellValue(tabla_abonos.getText());
                                break;
                            case 4:
                                celda.setCellValue(tabla_saldo.getText());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            // Data rows start at index 1, one row per table item in display order. With three
            // items they fill rows 1 to 3, under the header in row 0.
            int filaInicio = 1;
            for (repote_cuentas_por_pagar.ReporteCuentasPorPagar row : tabla.getItems()) {
                Row fila = hoja.createRow(filaInicio);
                filaInicio++;
                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);
                    switch (c) {
                        case 0:
                            celda.setCellValue(row.getProveedor());
                            break;
                        case 1:
                            celda.setCellValue(row.getNum_doc());
                            break;
                        case 2:
                            // Amounts are parsed back from the bean's text so they are stored as
                            // numeric cells the spreadsheet can sum.
                            celda.setCellValue(Double.valueOf(row.getTotal()));
                            break;
                        case 3:
                            celda.setCellValue(Double.valueOf(row.getAbonos()));
                            break;
                        case 4:
                            celda.setCellValue(Double.valueOf(row.getSaldo()));
                            break;

                        default:
                            break;
                    }
                }
            }

            // The workbook is written to the stream, and the stream is closed before the file is
            // handed to the desktop, so the opening program sees the complete file.
            libro.write(archivo);
            archivo.close();
            // Opens the saved file with the operating system's default program for .xls files.
            Desktop.getDesktop().open(archivoXLS);
        }

    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that holds this view; the window is found through the button's scene.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();

    }
    
}
