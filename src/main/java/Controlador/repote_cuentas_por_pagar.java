/*
 * Builds a JavaFX accounts-payable report from the historical database and shows it in a table.
 * Each payable document header appears once, with the sum of its non-deleted detail lines as its
 * total and its non-voided payments as its payments. The supplier id field, the date range with
 * its "no limit" box and the unpaid/all radio buttons are the shared filter state. Every handler
 * that changes them ends in cargarTodosLasCuentasPorPagar, which rebuilds the rows and then calls
 * totalizar. The current rows also feed the XLS export, the Jasper printout and the payment
 * window, which triggers a reload when it closes.
 */
package Controlador;

import clases.Notificacion;
import clases.Utilitis;

import dratenix.Proveedores;

import melvania.clases.Recursos;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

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

/**
 * FXML Controller class
 */
public class repote_cuentas_por_pagar implements Initializable {

    /**
     * Shows the chosen supplier's name; read-only, and filled only by the supplier search or
     * cleared by the reset button.
     */
    @FXML
    private TextField txt_proveedor;
    @FXML
    private Button btn_eliminarproveedor;
    @FXML
    private Button btn_buscarproveedor;

    /**
     * The three total fields are written by totalizar with the currency symbol, and btn_imprimir
     * reads them back as text, so the printed totals carry the same formatting.
     */
    @FXML
    private TextField txt_saldo;
    @FXML
    private TextField txt_abonos;
    @FXML
    private TextField txt_total;
    /**
     * Holds the supplier filter as text; "0" or blank both mean every supplier, because a supplier
     * condition is added only for ids above zero.
     */
    @FXML
    private TextField txt_proveedor_id;

    @FXML
    private Button btn_exportar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_motrar_resumen_por_proveedor;
    @FXML
    private Label lbl_fecha_desde;
    @FXML
    private DatePicker dpk_desde;
    @FXML
    private Label lbl_fecha_hasta;
    @FXML
    private DatePicker dpk_hasta;
    /**
     * Checked by default; while checked the pickers are disabled and no date condition is added to
     * the query.
     */
    @FXML
    private CheckBox chk_sin_limite_fecha;
    /**
     * Selected by default; the unpaid test is applied in Java after the query, not in the SQL.
     */
    @FXML
    private RadioButton radio_no_pagadas;

    @FXML
    private RadioButton radio_todas;
    /**
     * Rebuilt from scratch on every load; export, print and payment all read its current items, so
     * they follow the active filters.
     */
    @FXML
    private TableView<ReporteCuentasPorPagar> tabla;

    @FXML
    private TableColumn<ReporteCuentasPorPagar, String> tabla_fecha;
    @FXML
    private TableColumn<ReporteCuentasPorPagar, String> tabla_plazo;
    @FXML
    private TableColumn<ReporteCuentasPorPagar, String> tabla_dias;
    @FXML
    private TableColumn<ReporteCuentasPorPagar, String> tabla_proveedor;
    @FXML
    private TableColumn<ReporteCuentasPorPagar, String> tabla_tipodoc;
    @FXML
    private TableColumn<ReporteCuentasPorPagar, String> tabla_numdoc;
    @FXML
    private TableColumn<ReporteCuentasPorPagar, String> tabla_total;
    @FXML
    private TableColumn<ReporteCuentasPorPagar, String> tabla_abonos;
    @FXML
    private TableColumn<ReporteCuentasPorPagar, String> tabla_saldo;
    /**
     * Currency symbol read once in initialize; if that lookup throws it stays null and string
     * concatenation in totalizar writes the word null before each total.
     */
    String moneda;
    /**
     * Created in initialize; btn_hacer_pago uses it to warn when no row is selected.
     */
    Notificacion notificacion;
    @FXML
    private ToggleGroup radio_tipo_cuenta;
    @FXML
    private Button btn_hacer_pago;
    
    

    
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion();
        
        // Default range supplied by Recursos; it only matters once the "no limit" box is cleared.
        dpk_desde.setValue(Recursos.fechaDesde_datePicker());
        dpk_hasta.setValue(Recursos.fechaHasta_datePicker());
        

        // Displays and parses dates with the format configured in the database, so the picker text
        // matches the rest of the application; the initializer block shows the pattern in lower
        // case as the prompt, e.g. dd/MM/yyyy would appear as dd/mm/yyyy.
        dpk_desde.setConverter(new StringConverter<LocalDate>() {
            // Fetched once when the converter is built, so a format change takes effect only when
            // this view is loaded again.
            String pattern = SQL.get_formatofecha_DD_MM_YYY();         
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                dpk_desde.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date) {
                // A cleared picker has a null value and shows an empty string.
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string) {
                // Blank text maps to null; text that does not match the pattern makes
                // LocalDate.parse throw DateTimeParseException, which is why the pickers are made
                // non-editable below.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        // Same converter for the end date, built as its own instance so it sets the prompt on its
        // own picker.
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
        
        // Defaults give a first load of every unpaid document of every supplier with no date
        // limit.
        chk_sin_limite_fecha.setSelected(true);   
        radio_no_pagadas.setSelected(true);
        // Non-editable pickers take dates only from the calendar popup, so the converter never has
        // to parse typed text.
        dpk_desde.setEditable(false);
        dpk_hasta.setEditable(false);
        dpk_desde.setDisable(true);
        dpk_hasta.setDisable(true);
        txt_proveedor.setEditable(false);
        txt_proveedor_id.setEditable(false);
        // "0" is the no-supplier value read by the first load.
        txt_proveedor_id.setText("0");

        try {
            // Must run before the first load because totalizar prefixes this symbol to each total.
            moneda = SQL.getSimboloMoneda();
        } catch (SQLException ex) {
            Logger.getLogger(repote_cuentas_por_pagar.class.getName()).log(Level.SEVERE, null, ex);
        }

        // PropertyValueFactory finds getters by reflection, e.g. "fecha_negocio" calls
        // getFecha_negocio(); renaming a getter leaves that column's cells empty instead of
        // failing at compile time.
        tabla_fecha.setCellValueFactory(new PropertyValueFactory("fecha_negocio"));     
        // The property is dias_cuentas_por_pagar (bean getter), while the SQL column is
        // dias_cuenta_por_pagar; the two names differ and each must stay as it is.
        tabla_plazo.setCellValueFactory(new PropertyValueFactory("dias_cuentas_por_pagar")); 
        tabla_dias.setCellValueFactory(new PropertyValueFactory("dias_restantes"));         
        tabla_proveedor.setCellValueFactory(new PropertyValueFactory("proveedor"));         
        tabla_tipodoc.setCellValueFactory(new PropertyValueFactory("tipo_documento"));      
        tabla_numdoc.setCellValueFactory(new PropertyValueFactory("num_doc"));             
        tabla_total.setCellValueFactory(new PropertyValueFactory("total"));        
        tabla_abonos.setCellValueFactory(new PropertyValueFactory("abonos"));     
        tabla_saldo.setCellValueFactory(new PropertyValueFactory("saldo"));       
        
        
        // SQL errors here are only logged, leaving the table empty and the totals untouched.
        try {
            cargarTodosLasCuentasPorPagar();
        } catch (SQLException ex) {
            Logger.getLogger(repote_cuentas_por_pagar.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Rebuilds the rows from the current filters: runs one grouped query, drops fully paid
     * documents when the unpaid radio is selected, computes days to due date and balance per row,
     * then fills the table and recomputes totals.
     */
    private void cargarTodosLasCuentasPorPagar() throws SQLException {
        // Cleared before querying, so an exception from the query leaves an empty table rather
        // than rows from the previous filter.
        tabla.getItems().clear();
        String where = "";
        int id_proveedor = 0;
        // Integer.valueOf throws NumberFormatException on non-numeric text; the field is
        // non-editable and set only to numeric ids, "0" or blank.
        if (!txt_proveedor_id.getText().trim().isEmpty()) {
            id_proveedor = Integer.valueOf(txt_proveedor_id.getText());
        }else{
            txt_proveedor_id.setText("");
            txt_proveedor.setText("0");
        }
        
        // Only positive ids add a supplier condition, so "0" and blank both list every supplier.
        if (id_proveedor > 0) {
            where = " And E.proveedores_id = '"+id_proveedor+"' ";
        }

        // Both bounds are inclusive; the picker values are turned into query text by
        // Recursos.FechasLocalDateToString.
        if (!chk_sin_limite_fecha.isSelected()) {
            String desde = Recursos.FechasLocalDateToString(dpk_desde.getValue());
            String hasta = Recursos.FechasLocalDateToString(dpk_hasta.getValue());
            where = where + " And (E.fecha_negocio>= '"+desde+"' And E.fecha_negocio<='"+hasta+"') ";
        }
      
        // One row per header thanks to Group By on the header id; total is the sum of non-deleted
        // detail lines rounded to two decimals, the document type name falls back to '' and
        // payments fall back to 0.00 when none exist; payments come from a correlated subquery, so
        // joining detail lines does not multiply them; rows sort by supplier, then newest date
        // first.
        String consulta =
                "   Select E.id, E.proveedores_id, E.proveedor, E.fecha_negocio, E.dias_cuenta_por_pagar, E.tipo_documento_id, E.num_doc, Round(Sum(D.total),2) total, "
                + "   IfNull((Select nombre From hist_tipo_documento Where id = E.tipo_documento_id), '') tipo_documento, "
                + "   Round(IfNull((Select Sum(DD.abono) From hist_inv_operacion_deta_cuentas_por_pagar DD Where DD.hist_inv_operacion_enca_id = E.id And DD.anulado = false ),0.00),2) abonos "
                + "   From hist_inv_operacion_deta D "
                + "   Inner Join hist_inv_operacion_enca E On E.id = D.inv_operacion_enca_id "
                + "   Where E.borrado = false And D.borrada = false And E.cuenta_por_pagar = true " + where
                + "   Group By E.id Order By E.proveedor Asc, E.fecha_negocio Desc;";

        ArrayList<ReporteCuentasPorPagar> reporte = new ArrayList<>();

        // A new connection is opened for each load and closed once the rows have been read.
        conexion_hist con = new conexion_hist();
        SQL sql = new SQL(con.getConnection(), consulta);
        ResultSet rs = sql.GetResultado();
        while (rs.next()) {
            
            //si radio es No pagados
            int valida = 0;
            // Unpaid filter: total 100.00 with payments 100.00 (or more) is skipped, while
            // payments of 60.00 keep the row with balance 40.0; with the all radio every row is
            // kept.
            if (radio_no_pagadas.isSelected()) {
                if (rs.getDouble("abonos")>=rs.getDouble("total")) {
                    valida = 1;
                }
            }
            
            if (valida==0) {
                ReporteCuentasPorPagar item = new ReporteCuentasPorPagar();
                
                //Dias de vencimiento restantes
                Date fechaDocumento = rs.getDate("fecha_negocio");
                // The due date is derived from the document date and its term in days by
                // Recursos.SumarDiasFecha, and the day count between now and that due date comes
                // from Recursos.FechasDiasEntreDosFechasDate.
                Date fechaFin = Recursos.SumarDiasFecha(fechaDocumento, rs.getInt("dias_cuenta_por_pagar")); 
                // Measured against the current moment, so the remaining days change from one day
                // to the next for the same data.
                Date date = new Date();
                int diasEntreFechas = Recursos.FechasDiasEntreDosFechasDate(date, fechaFin);
                //fin dias de vencimiento
                
                item.setId(rs.getInt("id"));
                // Formatted with the configured date format; btn_hacer_pago parses it back with
                // the matching Recursos method, so both must keep using the same format.
                item.setFecha_negocio(Recursos.FechasDateToStringFormatoFechasVariablesConfiguracion(rs.getDate("fecha_negocio")));
                // Kept as integer text because btn_hacer_pago converts it with Integer.valueOf.
                item.setDias_cuentas_por_pagar(rs.getString("dias_cuenta_por_pagar"));
                item.setDias_restantes(String.valueOf(diasEntreFechas));
                item.setProveedor(rs.getString("proveedor"));
                item.setProveedores_id(rs.getInt("proveedores_id"));
                item.setTipo_documento(rs.getString("tipo_documento"));
                item.setTipo_documento_id(rs.getInt("tipo_documento_id"));
                item.setNum_doc(rs.getString("num_doc"));
                // Amounts are stored as String.valueOf(double), e.g. "1250.5", without currency or
                // grouping, because totalizar, the export and the payment window parse them back
                // with Double.valueOf.
                item.setTotal(String.valueOf(rs.getDouble("total")));
                item.setAbonos(String.valueOf(rs.getDouble("abonos")));
                // The balance is computed in Java from the two rounded query values and is not
                // rounded again here; only the sums in totalizar are rounded.
                item.setSaldo(String.valueOf(rs.getDouble("total") - rs.getDouble("abonos")));
                reporte.add(item);
            }
        }

        con.desconectar();
        // All rows are added in one call once the connection is closed, so the table updates once.
        tabla.getItems().addAll(reporte);
        
        tabla.refresh();

        // Must follow addAll because the totals are summed from the table's items.
        totalizar();
    }

    /**
     * Row bean for the table, the XLS export, the Jasper data source and the payment window;
     * PropertyValueFactory and JRBeanCollectionDataSource both resolve values through these
     * getters by property name, so getter names must match the column setup and the report's field
     * names.
     */
    public static class ReporteCuentasPorPagar {

        /**
         * Header id of the payable document; passed to the payment window as the document being
         * paid.
         */
        int id;
        int proveedores_id;
        int tipo_documento_id;
        String fecha_negocio;
        String dias_cuentas_por_pagar;
        String dias_restantes;
        String proveedor;
        String tipo_documento;
        String num_doc;
        /**
         * Amounts are text with a dot decimal separator, parsed elsewhere with Double.valueOf.
         */
        String total;
        String abonos;
        String saldo;

        public void setId(int id) {
            this.id = id;
        }

        public void setProveedores_id(int proveedores_id) {
            this.proveedores_id = proveedores_id;
        }

        public void setTipo_documento_id(int tipo_documento_id) {
            this.tipo_documento_id = tipo_documento_id;
        }

        public void setFecha_negocio(String fecha_negocio) {
            this.fecha_negocio = fecha_negocio;
        }

        public void setDias_cuentas_por_pagar(String dias_cuentas_por_pagar) {
            this.dias_cuentas_por_pagar = dias_cuentas_por_pagar;
        }

        public void setDias_restantes(String dias_restantes) {
            this.dias_restantes = dias_restantes;
        }

        public void setProveedor(String proveedor) {
            this.proveedor = proveedor;
        }

        public void setTipo_documento(String tipo_documento) {
            this.tipo_documento = tipo_documento;
        }

        public void setNum_doc(String num_doc) {
            this.num_doc = num_doc;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setAbonos(String abonos) {
            this.abonos = abonos;
        }

        public void setSaldo(String saldo) {
            this.saldo = saldo;
        }

        public int getId() {
            return id;
        }

        public int getProveedores_id() {
            return proveedores_id;
        }

        public int getTipo_documento_id() {
            return tipo_documento_id;
        }

        public String getFecha_negocio() {
            return fecha_negocio;
        }

        public String getDias_cuentas_por_pagar() {
            return dias_cuentas_por_pagar;
        }

        public String getDias_restantes() {
            return dias_restantes;
        }

        public String getProveedor() {
            return proveedor;
        }

        public String getTipo_documento() {
            return tipo_documento;
        }

        public String getNum_doc() {
            return num_doc;
        }

        public String getTotal() {
            return total;
        }

        public String getAbonos() {
            return abonos;
        }

        public String getSaldo() {
            return saldo;
        }

        
        
    }

    /**
     * Opens the shared search dialog over the historical supplier table; Utilitis.buscar returns
     * the chosen id as text, blank when nothing is picked.
     */
    @FXML
    private void btn_buscar_proveedor(MouseEvent event) throws IOException, SQLException {
        Utilitis buscador = new Utilitis();
        String id = buscador.buscar("SELECT id, id codigo, nombre FROM silverpos_hist.hist_proveedores;");
        // Nothing chosen clears both fields, and the blank id makes the reload list every
        // supplier.
        if (id.trim().isEmpty()) {
            txt_proveedor_id.setText("");
            txt_proveedor.setText("");
            cargarTodosLasCuentasPorPagar();
        } else {
            // Looks up the name for the chosen id; if no row matches, the loop never runs and both
            // fields keep their previous values.
            String consulta = "SELECT id, nombre FROM silverpos_hist.hist_proveedores Where id = '" + id + "';";
            conexion_hist con = new conexion_hist();
            SQL sql = new SQL(con.getConnection(), consulta);
            ResultSet rs = sql.GetResultado();
            while (rs.next()) {
                txt_proveedor_id.setText(String.valueOf(rs.getInt("id")));
                txt_proveedor.setText(rs.getString("nombre"));
            }
            con.desconectar();
            cargarTodosLasCuentasPorPagar();
        }
    }

    /**
     * Resets to the "0" no-supplier value and reloads every supplier.
     */
    @FXML
    private void btn_eliminar_proveedor(MouseEvent event) throws SQLException {
        txt_proveedor.setText("");
        txt_proveedor_id.setText("0");
        cargarTodosLasCuentasPorPagar();
    }

    /**
     * Asks for a file name with a Swing save dialog, writes the current table rows into a new .xls
     * workbook and opens it with the desktop's default application.
     */
    @FXML
    private void btn_exportar(ActionEvent event) throws IOException {

        JFileChooser chooser = new JFileChooser();//clase para mostrar cuadro de dialogo al usuario
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");//creamos un filtro que acepte solamente archivos xls
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);//que no se pueda seleccionar otro archivo que no sea xls

        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            // The .xls extension is appended to whatever name the user typed.
            String ruta = chooser.getSelectedFile().toString().concat(".xls");//crar archivo
            File archivoXLS = new File(ruta);
            // Any existing file is deleted and recreated so the new workbook replaces it.
            if (archivoXLS.exists()) {
                archivoXLS.delete();//si el archivo existe lo borramos
            }
            archivoXLS.createNewFile();//creo el archivo

            // HSSFWorkbook produces the binary .xls format that matches the appended extension and
            // the dialog filter.
            Workbook libro = new HSSFWorkbook();//creo el libro de trabajo
            FileOutputStream archivo = new FileOutputStream(archivoXLS);//creo un flujo sobre el archivo anteriormente creado

            Sheet hoja = libro.createSheet("Cuentas por pagar");
            hoja.setDisplayGridlines(false);

            int columnas = 11;
            int filas = tabla.getItems().size();
            
            // Only row 0 receives text here, with fixed header labels rather than the table's
            // column texts; with an empty table this loop never runs, so no header is written.
            for (int f = 0; f < filas; f++) {
                Row fila = hoja.createRow(f);
                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);

                    if (f == 0) {
                        switch (c) {
                            
                            case 0:
                                celda.setCellValue("Fecha");
                                break;
                            case 1:
                                celda.setCellValue("Plazo");
                                break;
                            case 2:
                                celda.setCellValue("Dias restantes");
                                break;
                            case 3:
                                celda.setCellValue("Proveedor");
                                break;
                            case 4:
                                celda.setCellValue("Tipodoc");
                                break;
                            case 5:
                                celda.setCellValue("Numdoc");
                                break;
                            case 6:
                                celda.setCellValue("Total");
                                break;
                            case 7:
                                celda.setCellValue("Abonos");
                                break;
                            case 8:
                                celda.setCellValue("Saldo");
                                break;
                        }
                    }
                }
            }

            // Data starts at row 1 under the header, one row per table item in displayed order.
            int filaInicio = 1;
            for (ReporteCuentasPorPagar row : tabla.getItems()) {
                Row fila = hoja.createRow(filaInicio);   
                filaInicio++;
                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);
                    switch (c) {
                        
                            
                        case 0:
                            celda.setCellValue(row.getFecha_negocio());
                            break;
                        case 1:
                            celda.setCellValue(row.getDias_cuentas_por_pagar());
                            break;
                        case 2:
                            celda.setCellValue(row.getDias_restantes());
                            break;
                        case 3:
                            celda.setCellValue(row.getProveedor());
                            break;
                        case 4:
                            celda.setCellValue(row.getTipo_documento());
                            break;
                        case 5:
                            celda.setCellValue(row.getNum_doc());
                            break;
                        case 6:
                            // The three amount columns are parsed back to numbers so the
                            // spreadsheet can add them; every other column, including the day
                            // counts, is written as text.
                            celda.setCellValue(Double.valueOf(row.getTotal()));
                            break;
                        case 7:
                            celda.setCellValue(Double.valueOf(row.getAbonos()));
                            break;
                        case 8:
                            celda.setCellValue(Double.valueOf(row.getSaldo()));
                            break;
                    }
                }
            }

            libro.write(archivo);
            archivo.close();
            // Desktop.open throws IOException when no application is associated with .xls files.
            Desktop.getDesktop().open(archivoXLS);
        }

    }

    /**
     * Sums the table's total, payment and balance texts, rounds each sum to two decimals with
     * Recursos.RedondearDouble and prefixes the currency symbol and a space; e.g. totals 100.0 and
     * 50.25 with symbol $ give "$ 150.25". An empty table sums to zero.
     */
    private void totalizar() {
        Double total = 0.0;
        Double abonos = 0.0;
        Double saldo = 0.0;
        for (ReporteCuentasPorPagar m : tabla.getItems()) {
            // Reads the fields directly; every row built by the load holds numeric text here.
            total += Double.valueOf(m.total);
            abonos += Double.valueOf(m.abonos);
            saldo += Double.valueOf(m.saldo);
        }

        txt_total.setText(moneda + " " + Recursos.RedondearDouble(total, 2).toString());
        txt_abonos.setText(moneda + " " + Recursos.RedondearDouble(abonos, 2).toString());
        txt_saldo.setText(moneda + " " + Recursos.RedondearDouble(saldo, 2).toString());

    }

    /**
     * Loads the compiled report from the classpath and fills it with the current table rows,
     * passing branch name, title, supplier caption, column header texts and the formatted totals
     * as parameters.
     */
    @FXML
    private void btn_imprimir(ActionEvent event) throws JRException, SQLException {
        JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/reporte_cuentas_por_pagar.jasper"));
        Map parametros = new HashMap();
        parametros.put("sucursal", SQL.getNombreSucursal());
        parametros.put("titulo", "Reporte de cuentas por pagar");

        List listadetalle = new ArrayList();
        listadetalle.addAll(tabla.getItems());
        String proveedor = "";
        // The supplier caption is added whenever the id text is not blank.
        if (!txt_proveedor_id.getText().trim().isEmpty()) {
            proveedor = "Proveedor: " + txt_proveedor.getText();
        }
        parametros.put("titulo_proveedor", proveedor);

        // Header labels come from the table's column texts, so the printout follows the labels set
        // in the FXML.
        parametros.put("lbl_fecha", tabla_fecha.getText());
        parametros.put("lbl_plazo", tabla_plazo.getText());
        parametros.put("lbl_dias", tabla_dias.getText());
        parametros.put("lbl_proveedor", tabla_proveedor.getText());
        parametros.put("lbl_tipo_doc", tabla_tipodoc.getText());
        parametros.put("lbl_num_doc", tabla_numdoc.getText());
        parametros.put("lbl_total", tabla_total.getText());
        parametros.put("lbl_abonos", tabla_abonos.getText());
        parametros.put("lbl_saldo", tabla_saldo.getText());

        parametros.put("total_total", txt_total.getText());
        parametros.put("total_abonos", txt_abonos.getText());
        parametros.put("total_saldo", txt_saldo.getText());

        JasperPrint jp = null;
        try {
            // With false as the second argument, the bean data source matches report fields to
            // bean property names rather than field descriptions.
            jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
        } catch (JRException ex) {
            ex.printStackTrace();
        }
        // The false argument keeps closing the viewer from exiting the application.
        JasperViewer jv = new JasperViewer(jp, false);
        jv.viewReport(jp, false);

    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that hosts this view.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Opens the grouped-by-supplier report as a modal window, calling its load method with 0
     * before showing it.
     */
    @FXML
    private void btn_motrar_resumen_por_proveedor(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/reporte_cuentas_por_pagar_agrupado.fxml").openStream());
         
        int id_cliente = 0;
        if (tabla.getSelectionModel().getSelectedItem()!= null) {
            id_cliente = tabla.getSelectionModel().getSelectedItem().getProveedores_id();
        }

        // The controller exists only after loader.load above has run.
        reporte_cuentas_por_pagar_agrupado bc = loader.getController();
        bc.cargarTodosLasCuentasPorPagar(0);
       

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // Modality must be set before the stage is shown; calling initModality afterwards throws
        // IllegalStateException.
        stage2.initModality(Modality.APPLICATION_MODAL);
        // show() returns at once, so this table is not reloaded when the summary window closes.
        stage2.show();
    }

    /**
     * Reloads after a picker changes; while the "no limit" box is checked the chosen dates are
     * ignored by the query.
     */
    @FXML
    private void cambio_fechas(ActionEvent event) throws SQLException {
        cargarTodosLasCuentasPorPagar();
    }

    /**
     * Enables the pickers only when a date limit is wanted, then reloads so the range is applied
     * or dropped at once.
     */
    @FXML
    private void chk_sin_limite_fecha(ActionEvent event) throws SQLException {
        if (chk_sin_limite_fecha.isSelected()) {
            dpk_desde.setDisable(true);
            dpk_hasta.setDisable(true);
        } else {
            dpk_desde.setDisable(false);
            dpk_hasta.setDisable(false);
        }
        cargarTodosLasCuentasPorPagar();
    }


    /**
     * The load reads the radio selection itself, so a reload is all that is needed.
     */
    @FXML
    private void cambio_radio(ActionEvent event) throws SQLException {
        cargarTodosLasCuentasPorPagar();
    }

    @FXML
    private void radio_cuentas_pagadas_o_no(MouseEvent event) {
        
    }
    

    /**
     * Needs a selected row; opens the payment window for that document, passing its header id,
     * total, parsed date, term, number, type name and a Proveedores built from the row, then
     * reloads after the window closes.
     */
    @FXML
    private void btn_hacer_pago(MouseEvent event) throws IOException, SQLException, ParseException {
        
        if (tabla.getSelectionModel().getSelectedItem() == null) {
            notificacion.aceptar("Debe seleccionar un registro", "/imagenes/error.png");
            tabla.requestFocus();
            return;
        }
        
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/inv_operacion_cuentas_por_pagar_mantenimiento_abonos.fxml").openStream());
        inv_operacion_cuentas_por_pagar_mantenimiento_abonos bc = loader.getController();
        
        ReporteCuentasPorPagar enca = tabla.getSelectionModel().getSelectedItem();
        
        Proveedores xproveedor = new Proveedores();
        xproveedor.setId(enca.getProveedores_id());
        xproveedor.setNombre(enca.getProveedor());
                
        
        int id_enca = enca.getId();
        // These conversions rely on the formats written by the load: String.valueOf(double) for
        // the total, the configured date format and integer text for the term.
        Double total = Double.valueOf(enca.getTotal());
        LocalDate fecha = Recursos.FechasStringToDateFormatFormatoFechasVariablesConfiguracion(enca.getFecha_negocio());
        int dias = Integer.valueOf(enca.getDias_cuentas_por_pagar());
        String documento = enca.getNum_doc();
        String nombreDocumento = enca.getTipo_documento();
        
        bc.cargarPagos(id_enca, total, fecha, dias, documento, nombreDocumento, xproveedor);
        
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        // showAndWait blocks until the payment window closes, so the reload below picks up any
        // payment saved there.
        stage2.showAndWait();      
        cargarTodosLasCuentasPorPagar();
    }
    
}
