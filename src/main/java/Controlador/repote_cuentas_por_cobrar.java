/*
 * Drives a JavaFX screen that lists unpaid or all receivable sales documents, with per-document
 * totals, payments and balance, plus printing and a payment dialog. initialize sets the default
 * filters and column bindings, then calls cargarTodosLasCuentasPorPagar. That method builds a SQL
 * filter from the customer id field, the date check box and the two date pickers, reads rows
 * through conexion_hist, turns them into table rows and ends in totalizar. Every filter handler
 * changes that field or control state and then calls the same loader, so the table and the three
 * total fields are always rebuilt together. The pos reference received from outside is passed on
 * only to the payment dialog.
 */
package Controlador;

import clases.Notificacion;
import clases.Utilitis;

import melvania.clases.Recursos;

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

import mysql.SQL;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class repote_cuentas_por_cobrar implements Initializable {

    @FXML
    private TextField txt_proveedor;
    @FXML
    private Button btn_eliminarproveedor;
    @FXML
    private Button btn_buscarproveedor;
    @FXML
    private TextField txt_saldo;
    @FXML
    private TextField txt_abonos;
    @FXML
    private TextField txt_total;
    @FXML
    private Button btn_exportar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_motrar_resumen_por_proveedor;
    @FXML
    private TextField txt_proveedor_id;
    @FXML
    private Button btn_hacer_pago;
    @FXML
    private Label lbl_fecha_desde;
    @FXML
    private DatePicker dpk_desde;
    @FXML
    private Label lbl_fecha_hasta;
    @FXML
    private DatePicker dpk_hasta;
    @FXML
    private RadioButton radio_no_pagadas;
    @FXML
    private RadioButton radio_todas;
    @FXML
    private CheckBox chk_sin_limite_fecha;
    @FXML
    private ToggleGroup radio_cuentas_pagadas_o_no;
    /**
     * Rows reuse the nested row type of repote_cuentas_por_pagar, so its proveedor-named
     * properties hold the customer name and id here.
     */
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
     * Currency symbol, read once in initialize, that totalizar puts in front of each of the three
     * totals.
     */
    String moneda;

    Notificacion notificacion;

    /**
     * Set only through recibe_datos_Funcion_custom_name_and_document and handed to the payment
     * dialog; it stays null until that method is called.
     */
    private pos pos;

    /**
     * Order matters here: the pickers and filter controls get their starting state and moneda is
     * read before the first load, because the loader reads those controls and totalizar prints
     * moneda.
     */
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion();

        dpk_desde.setValue(Recursos.fechaDesde_datePicker());
        dpk_hasta.setValue(Recursos.fechaHasta_datePicker());

        // The converter takes its pattern from SQL.get_formatofecha_DD_MM_YYY and shows it in
        // lower case as the prompt; a null date becomes empty text, and empty or null text becomes
        // a null date.
        dpk_desde.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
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
                if (string != null && !string.isEmpty()) {
                    // LocalDate.parse throws DateTimeParseException when the text does not match
                    // the pattern.
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });

        // Same conversion and prompt as the start-date picker, applied to the end date.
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

        // The screen starts with no date limit and only unpaid documents; the pickers stay
        // disabled until the check box is cleared.
        chk_sin_limite_fecha.setSelected(true);
        radio_no_pagadas.setSelected(true);
        dpk_desde.setEditable(false);
        dpk_hasta.setEditable(false);
        dpk_desde.setDisable(true);
        dpk_hasta.setDisable(true);

        txt_proveedor.setEditable(false);
        txt_proveedor_id.setEditable(false);
        // An id of "0" means no customer filter, because the loader adds a customer condition only
        // for ids above zero.
        txt_proveedor_id.setText("0");

        try {
            moneda = SQL.getSimboloMoneda();
        } catch (SQLException ex) {
            Logger.getLogger(repote_cuentas_por_pagar.class.getName()).log(Level.SEVERE, null, ex);
        }

        // PropertyValueFactory resolves each name to a getter on the row type, so these names must
        // match the properties the loader fills through its setters.
        tabla_fecha.setCellValueFactory(new PropertyValueFactory<>("fecha_negocio"));
        tabla_plazo.setCellValueFactory(new PropertyValueFactory<>("dias_cuentas_por_pagar"));
        tabla_dias.setCellValueFactory(new PropertyValueFactory<>("dias_restantes"));
        tabla_proveedor.setCellValueFactory(new PropertyValueFactory<>("proveedor"));
        tabla_tipodoc.setCellValueFactory(new PropertyValueFactory<>("tipo_documento"));
        tabla_numdoc.setCellValueFactory(new PropertyValueFactory<>("num_doc"));

        tabla_total.setCellValueFactory(new PropertyValueFactory<>("total"));
        tabla_abonos.setCellValueFactory(new PropertyValueFactory<>("abonos"));
        tabla_saldo.setCellValueFactory(new PropertyValueFactory<>("saldo"));

        try {
            cargarTodosLasCuentasPorPagar();
        } catch (SQLException ex) {
            Logger.getLogger(repote_cuentas_por_pagar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Rebuilds the table from the database: it clears the rows, builds extra WHERE conditions from
     * the filters, and reads one row per sale header. It skips fully paid documents when only
     * unpaid ones are wanted, computes days remaining and the balance, then shows the rows and
     * recomputes the totals.
     */
    private void cargarTodosLasCuentasPorPagar() throws SQLException {
        tabla.getItems().clear();
        String where = "";

        int id_proveedor = 0;
        // Integer.valueOf throws NumberFormatException on non-numeric text; with "15" the
        // condition becomes " And E.idcliente = '15' ", while empty text leaves the id at 0 and
        // resets both fields.
        if (!txt_proveedor_id.getText().trim().isEmpty()) {
            id_proveedor = Integer.valueOf(txt_proveedor_id.getText());
        } else {
            txt_proveedor_id.setText("");
            txt_proveedor.setText("0");
        }
        if (id_proveedor > 0) {
            where = " And E.idcliente = '" + id_proveedor + "' ";
        }

        // When the check box is cleared, both picker dates are inclusive bounds on the business
        // date, formatted through Recursos.FechasLocalDateToString.
        if (!chk_sin_limite_fecha.isSelected()) {
            String desde = Recursos.FechasLocalDateToString(dpk_desde.getValue());
            String hasta = Recursos.FechasLocalDateToString(dpk_hasta.getValue());
            where += " And (E.fechanegocio>= '" + desde + "' And E.fechanegocio<='" + hasta + "') ";
        }

        // Detail lines are grouped per header E.id. Each document total is the sum over its lines
        // of quantity times price, minus discount, plus tip and ten tax columns, rounded to 2. For
        // example, quantity 2 at 10.00, discount 1.00, tip 0 and taxes 2.47 give 21.47. The
        // payments subquery sums non-voided payments for the header, and IfNull turns a missing
        // sum into 0.00.
        String str = "Select "
                + "E.id,"
                + " C.nombre cliente,"
                + " E.idcliente,"
                + " E.fechanegocio,"
                + " E.cuenta_por_cobrar_dias,"
                + " E.tipodoc,"
                + " T.nombre documento,"
                + " E.num_doc,"
                + " Round(IfNull((Select Sum( ( D.cantidad * D.precio) - D.descuento + d.propina + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) ) ), 0.00),2) total,"
                + " Round(IfNull((Select Sum(abono) total From silverpos_hist.hist_venta_deta_cuentas_por_cobrar Where id_hist_venta_enca = E.id  and anulado=0), 0.00),2) abonos"
                + " From hist_venta_deta_plus D"
                + " Inner Join silverpos_hist.hist_venta_enca E On E.id = D.id_enca"
                + " Inner Join hist_clientes C On C.id = E.idcliente"
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc"
                + " Where E.anulado = false And D.borrado = false And E.cuenta_por_cobrar = true " + where + "Group By E.id"
                + " Order By C.nombre Asc, E.fechanegocio Desc;";

        ArrayList<repote_cuentas_por_pagar.ReporteCuentasPorPagar> reporte = new ArrayList<>();
        conexion_hist con = new conexion_hist();
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();
        while (rs.next()) {

            // A value of 1 drops the row; this happens only with the unpaid radio selected and
            // payments at or above the total. So total 21.47 with payments 21.47 is hidden, but
            // under the all radio it is shown with a balance of 0.0.
            int valida = 0;

            if (radio_no_pagadas.isSelected()) {
                if (rs.getDouble("abonos") >= rs.getDouble("total")) {
                    valida = 1;
                }
            }

            if (valida == 0) {
                repote_cuentas_por_pagar.ReporteCuentasPorPagar t = new repote_cuentas_por_pagar.ReporteCuentasPorPagar();

                // The due date is the business date plus the credit term in days; the days
                // remaining come from Recursos.FechasDiasEntreDosFechasDate applied to the current
                // moment and that due date.
                Date fechaDocumento = rs.getDate("fechanegocio");
                Date fechaFin = Recursos.SumarDiasFecha(fechaDocumento, rs.getInt("cuenta_por_cobrar_dias"));
                Date date = new Date();
                int diasEntreFechas = Recursos.FechasDiasEntreDosFechasDate(date, fechaFin);

                t.setId(rs.getInt("id"));
                t.setFecha_negocio(Recursos.FechasDateToStringFormatoFechasVariablesConfiguracion(rs.getDate("fechanegocio")));
                t.setDias_cuentas_por_pagar(rs.getString("cuenta_por_cobrar_dias"));
                t.setDias_restantes(String.valueOf(diasEntreFechas));
                t.setProveedor(rs.getString("cliente"));
                t.setProveedores_id(rs.getInt("idcliente"));
                t.setTipo_documento(rs.getString("documento"));
                t.setTipo_documento_id(rs.getInt("tipodoc"));
                t.setNum_doc(rs.getString("num_doc"));

                //  TOTALES
                t.setTotal(String.valueOf(rs.getDouble("total")));
                t.setAbonos(String.valueOf(rs.getDouble("abonos")));
                // The balance is computed in Java as total minus payments on the already rounded
                // values, so 21.47 minus 10.0 is stored as the text of that double.
                t.setSaldo(String.valueOf(rs.getDouble("total") - rs.getDouble("abonos")));

                reporte.add(t);
            }
        }
        // The connection is closed once all rows are read and before the table is touched.
        con.desconectar();
        tabla.getItems().addAll(reporte);
        tabla.refresh();
        // totalizar reads the table items, so it must run after addAll.
        totalizar();
    }

    /**
     * Sums the total, payments and balance of every visible row by parsing their text back to
     * Double, then rounds each sum to 2 and prefixes moneda; two rows with balances 11.47 and 5.0
     * give a balance field of moneda plus 16.47.
     */
    private void totalizar() {
        Double total = 0.00;
        Double abonos = 0.00;
        Double saldo = 0.00;

        for (repote_cuentas_por_pagar.ReporteCuentasPorPagar m : tabla.getItems()) {
            total += Double.valueOf(m.getTotal());
            abonos += Double.valueOf(m.getAbonos());
            saldo += Double.valueOf(m.getSaldo());
        }

        txt_total.setText(moneda + " " + Recursos.RedondearDouble(total, 2).toString());
        txt_abonos.setText(moneda + " " + Recursos.RedondearDouble(abonos, 2).toString());
        txt_saldo.setText(moneda + " " + Recursos.RedondearDouble(saldo, 2).toString());
    }

    @FXML
    private void btn_eliminar_proveedor(MouseEvent event) throws IOException, SQLException {
        txt_proveedor_id.setText("");
        txt_proveedor.setText("0");
        cargarTodosLasCuentasPorPagar();
    }

    @FXML
    private void btn_buscar_proveedor(MouseEvent event) throws IOException, SQLException {
        Utilitis u = new Utilitis();
        String id = u.buscar("SELECT id, id codigo, nombre FROM silverpos_hist.hist_clientes;");

        if (id.trim().isEmpty()) {
            txt_proveedor.setText("");
            txt_proveedor_id.setText("0");
            cargarTodosLasCuentasPorPagar();
        } else {
            String str = "SELECT id, nombre FROM silverpos_hist.hist_clientes Where id = '" + id + "';";
            conexion_hist con = new conexion_hist();
            SQL sql = new SQL(con.getConnection(), str);
            ResultSet rs = sql.GetResultado();
            while (rs.next()) {
                txt_proveedor_id.setText(String.valueOf(rs.getInt("id")));
                txt_proveedor.setText(rs.getString("nombre"));
            }
            con.desconectar();

            cargarTodosLasCuentasPorPagar();
        }
    }

    @FXML
    private void btn_exportar(ActionEvent event) throws SQLException {
        txt_proveedor_id.setText("");
        txt_proveedor.setText("");

        cargarTodosLasCuentasPorPagar();
    }

    @FXML
    private void btn_imprimir(ActionEvent event) throws JRException, SQLException {
        JasperReport jr;
        jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/reporte_cuentas_por_pagar.jasper"));

        Map parametros = new HashMap<>();

        parametros.put("sucursal", SQL.getNombreSucursal());
        parametros.put("titulo", "Reporte de cuentas por pagar");

        List listadetalle = new ArrayList<>();
        listadetalle.addAll(tabla.getItems());

        String proveedor = "";
        // Any non-empty id, including "0", adds the customer title line, so with id "0" the title
        // reads "Proveedor: " followed by the name field text.
        if (!txt_proveedor_id.getText().trim().isEmpty()) {
            proveedor = "Proveedor: " + txt_proveedor.getText();
        }
        parametros.put("titulo_proveedor", proveedor);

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
            jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
        } catch (JRException ex) {
            ex.printStackTrace();
        }
        JasperViewer viewer = new JasperViewer(jp, false);
        JasperViewer.viewReport(jp, false);
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_motrar_resumen_por_proveedor(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/reporte_cuentas_por_pagar_agrupado.fxml").openStream());

        int id_cliente = 0;
        if (tabla.getSelectionModel().getSelectedItem() != null) {
            id_cliente = tabla.getSelectionModel().getSelectedItem().getProveedores_id();
        }

        reporte_cuentas_por_pagar_agrupado bc = loader.getController();
        bc.cargarTotasLasCuentasPorCobrar(0);

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_hacer_pago(MouseEvent event) throws IOException, SQLException, ParseException {

        if (tabla.getSelectionModel().getSelectedItem() == null) {
            notificacion.aceptar("Debe seleccionar un registro", "/imagenes/error.png");
            tabla.requestFocus();
            return;
        }

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/inv_operacion_cuentas_por_cobrar_mantenimiento_abonos.fxml").openStream());

        repote_cuentas_por_pagar.ReporteCuentasPorPagar enca = tabla.getSelectionModel().getSelectedItem();

        inv_operacion_cuentas_por_cobrar_mantenimiento_abonos bc = loader.getController();
        bc.recibepos(pos);
        bc.cargarPagos(enca);

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        // showAndWait blocks until the dialog closes, so the reload that follows includes any
        // payments made there.
        stage2.showAndWait();

        cargarTodosLasCuentasPorPagar();
    }

    @FXML
    private void btn_eliminarproveedor(ActionEvent event) throws SQLException {
        txt_proveedor.setText("");
        txt_proveedor_id.setText("0");
        cargarTodosLasCuentasPorPagar();
    }

    @FXML
    private void radio_cuentas_pagadas_o_no(MouseEvent event) {

    }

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

    @FXML
    private void cambio_fechas(ActionEvent event) throws SQLException {
        cargarTodosLasCuentasPorPagar();
    }

    @FXML
    private void cambio_radio(ActionEvent event) throws SQLException {
        cargarTodosLasCuentasPorPagar();
    }

    /**
     * Stores the pos screen that btn_hacer_pago passes to the payment dialog; it should be called
     * before the dialog is opened.
     */
    public void recibe_datos_Funcion_custom_name_and_document(pos posScreen) {
        pos = posScreen;
    }
}
