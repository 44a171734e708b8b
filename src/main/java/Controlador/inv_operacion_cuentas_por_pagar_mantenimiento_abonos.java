/*
 * Drives a JavaFX screen for recording, listing, voiding and printing partial payments made
 * against one supplier document's account payable. An outside caller must run cargarPagos first:
 * it fills the read-only header fields, loads the payment rows for that document and totals them.
 * The text fields double as shared state, because later handlers parse txt_id_documento, txt_total
 * and txt_total_saldo back out of the screen. Adding a payment validates it against the shown
 * balance, inserts a row that also stores a copy of the header totals, then reloads and re-totals.
 * Voiding marks rows anulado instead of deleting them, and printing fills one Jasper report from
 * either the selected row or every row.
 */
package Controlador;

import clases.Notificacion;

import dratenix.Proveedores;

import melvania.HistInvOperacionDetaCuentasPorPagar;
import melvania.clases.Recursos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ObservableList;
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
import javafx.stage.Stage;
import javafx.util.StringConverter;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class inv_operacion_cuentas_por_pagar_mantenimiento_abonos implements Initializable {

    @FXML
    private Label lbl_fecha_doc;

    @FXML
    private Label lbl_dias_credito;

    @FXML
    private TextField txt_dias_credito;

    @FXML
    private Label lbl_dias_restantes;

    @FXML
    private TextField txt_dias_restantes;

    @FXML
    private Label lbl_total;

    /**
     * Holds the document total as plain text; totalizar and btn_abono_agregar parse it with
     * Double.valueOf, so it must contain a number.
     */
    @FXML
    private TextField txt_total;

    @FXML
    private DatePicker fecha_doc;

    @FXML
    private Label lbl_abono_forma_pago;

    @FXML
    private Label lbl_abono_num_documento;

    @FXML
    private TextField txt_abono_num_documento;

    @FXML
    private Label lbl_abono_abono;

    @FXML
    private TextField txt_abono_abono;

    @FXML
    private Label lbl_abono_observacion;

    @FXML
    private TextField txt_abono_observacion;

    @FXML
    private Button btn_abono_agregar;

    @FXML
    private Button btn_abono_eliminar;

    @FXML
    private Button btn_salir;

    @FXML
    private Label lbl_total_abonos;

    @FXML
    private TextField txt_total_abonos;

    @FXML
    private Label lbl_total_saldo;

    /**
     * Written by totalizar as a two-decimal string; btn_abono_agregar uses it as the upper bound
     * for a new payment.
     */
    @FXML
    private TextField txt_total_saldo;

    /**
     * Holds the header id set by cargarPagos; it is read back as the query parameter when loading
     * rows and as hist_inv_operacion_enca_id when inserting.
     */
    @FXML
    private TextField txt_id_documento;

    @FXML
    private Label txt_titulo;

    @FXML
    private TextField txt_num_documento;

    @FXML
    private Label lbl_fecha_abono;

    @FXML
    private DatePicker fecha_abono;

    @FXML
    private Label lbl_id_documento;

    @FXML
    private Button btn_imprimir_un_pago;

    @FXML
    private Button btn_imprimir_todos_los_pagos;

    @FXML
    private Label lbl_proveedor;

    @FXML
    private TextField txt_proveedor;

    @FXML
    private TextField txt_abono_forma_pago;

    /**
     * Rows are CuentasPorPagarTableView objects; initialize binds each column to a getter by
     * property name.
     */
    @FXML
    private TableView<CuentasPorPagarTableView> tabla;

    @FXML
    private TableColumn<CuentasPorPagarTableView, String> tabla_fecha_pago_;

    @FXML
    private TableColumn<CuentasPorPagarTableView, String> tabla_forma_pago_;

    @FXML
    private TableColumn<CuentasPorPagarTableView, String> tabla_num_documento_;

    @FXML
    private TableColumn<CuentasPorPagarTableView, String> tabla_abono;

    @FXML
    private TableColumn<CuentasPorPagarTableView, String> tabla_observacion;
    //******************
    String moneda = "";
    Notificacion notificacion;
    /**
     * Document type name set by cargarPagos and used in the title bar text and in both reports'
     * titulo parameter.
     */
    String nombreDocumento = "";

    /**
     * Initializes the controller class.
     *
     * @param url
     * @param rb
     */
    public void initialize(URL url, ResourceBundle rb) {
        // Each PropertyValueFactory name must match a getter on the row class, e.g.
        // "fecha_abono_string" resolves to getFecha_abono_string, so renaming a getter silently
        // blanks its column.
        notificacion = new Notificacion();
        tabla_fecha_pago_.setCellValueFactory(new PropertyValueFactory("fecha_abono_string"));
        tabla_forma_pago_.setCellValueFactory(new PropertyValueFactory("formaPago"));
        tabla_num_documento_.setCellValueFactory(new PropertyValueFactory("numDocumento"));
        tabla_abono.setCellValueFactory(new PropertyValueFactory("abono"));
        tabla_observacion.setCellValueFactory(new PropertyValueFactory("observacion"));
        try {
            // On a SQLException the error is only logged and moneda keeps its empty default, so
            // the labels show no symbol.
            moneda = Recursos.getSimboloMoneda();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_cuentas_por_pagar_mantenimiento_abonos.class.getName()).log(Level.SEVERE, null, ex);
        }

        //Aplicar formato a fechas de DatePicker
        try {
            fecha_doc.setConverter(Recursos.Fechas_DatePickerSetFormatoFechaSegunConfiguracion());
            fecha_abono.setConverter(Recursos.Fechas_DatePickerSetFormatoFechaSegunConfiguracion());
            fecha_abono.setConverter(Recursos.Fechas_DatePickerSetFormatoFechaSegunConfiguracion());
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Starts the payment date on the value from Recursos.fechaHasta_datePicker().
        fecha_abono.setValue(Recursos.fechaHasta_datePicker());
        // Only the last converter set on a DatePicker is used, so this one, built from
        // SQL.get_formatofecha_DD_MM_YYY(), replaces the ones set just above for fecha_abono.
        fecha_abono.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                // Instance initializer of the anonymous converter; it runs once at creation and
                // shows the lowercase pattern as the empty field's prompt.
                fecha_abono.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date) {
                // A null date renders as an empty field instead of throwing from the formatter.
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string) {
                // Empty or null text maps to a null value, which btn_abono_agregar rejects; text
                // that does not match the pattern makes LocalDate.parse throw
                // DateTimeParseException.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * Entry point that loads one document into the screen. Fields are set before loading because
     * cargarDetallePagos reads txt_id_documento and totalizar reads txt_total; a null proveedor or
     * total throws a NullPointerException here.
     */
    public void cargarPagos(Integer id_enca, Double total, LocalDate fecha, int dias,
            String documento, String nombreDocumento, Proveedores proveedor) throws SQLException, ParseException {
        tabla.getItems().clear();
        this.nombreDocumento = nombreDocumento;
        txt_proveedor.setText(proveedor.getNombre());
        txt_num_documento.setText(documento);
        txt_id_documento.setText(String.valueOf(id_enca));
        // Double.toString gives text like "150.5", which totalizar later parses and rounds to
        // 150.50.
        txt_total.setText(total.toString());
        fecha_doc.setValue(fecha);
        lbl_total.setText("Total " + nombreDocumento + ": " + moneda);
        lbl_total_saldo.setText("Saldo restante: " + moneda);
        lbl_total_abonos.setText("Total abonos: " + moneda);
        /**
         * Calcular fecha limite de pago
         */
        Date fecha_factura = Recursos.FechasLocalDateToDate(fecha);
        // Due date is the document date plus the credit days, e.g. dias = 30 gives the day thirty
        // days after fecha.
        Date fecha_dias = Recursos.SumarDiasFecha(fecha_factura, dias);

        LocalDate fecha_factura_local = LocalDate.now();
        LocalDate fecha_factura_dias = Recursos.fechasDateToLocalDate(fecha_dias);
        ChronoUnit.DAYS.between(fecha_factura_dias, fecha_factura_local);
        txt_dias_credito.setText(String.valueOf(dias));
        // The "restantes" field receives the due date formatted per configuration, not a count of
        // days; this text is later copied into each new payment row.
        txt_dias_restantes.setText(Recursos.DateToStringFormatoSegunConfiguracion(fecha_dias));
        /**
         * Cargar detalle de pagos
         */
        cargarDetallePagos();
        /**
         * Totalizar
         */
        totalizar();
    }

    /**
     * Rebuilds the table from the database for the id in txt_id_documento. The join to the header
     * plus anulado = false means voided payments never reappear. Each row also brings back the
     * enca_* columns, the header values stored when that payment was inserted, which imprimirAbono
     * prints.
     */
    private void cargarDetallePagos() throws SQLException, ParseException {
        String id_enca = txt_id_documento.getText().trim();
        tabla.getItems().clear();
        conexion_hist con = new conexion_hist();
        String str = "Select D.* From hist_inv_operacion_deta_cuentas_por_pagar D "
                + "Inner Join hist_inv_operacion_enca E On D.hist_inv_operacion_enca_id = E.id "
                + "Where E.id = ? And D.anulado = false;";

        PreparedStatement ps = con.getConnection().prepareStatement(str);
        // The id is bound as a string taken from the text field; the database converts it for the
        // comparison with E.id.
        ps.setString(1, id_enca);
        ResultSet rs = ps.executeQuery();

        while (rs.next()) {
            CuentasPorPagarTableView d = new CuentasPorPagarTableView();

            d.setId(rs.getInt("id"));
            d.setFechaAbono(rs.getDate("fecha_abono"));
            // Stores the date preformatted per configuration so the String column can display it
            // directly.
            d.setFecha_abono_string(Recursos.DateToStringFormatoSegunConfiguracion(rs.getDate("fecha_abono")));
            d.setFormaPago(rs.getString("forma_pago"));
            d.setNumDocumento(rs.getString("num_documento"));
            d.setObservacion(rs.getString("observacion"));
            d.setAnulado(rs.getBoolean("anulado"));
            d.setAbono(rs.getDouble("abono"));
            d.setEncaFechaDocumento(rs.getString("enca_fecha_documento"));
            d.setEncaDiasCredito(rs.getString("enca_dias_credito"));
            d.setEncaDiasRestantes(rs.getString("enca_dias_restantes"));
            d.setEncaTotalDocumento(rs.getDouble("enca_total_documento"));
            d.setEncaTotalAbonos(rs.getDouble("enca_total_abonos"));
            d.setEncaTotalSaldo(rs.getDouble("enca_total_saldo"));

            tabla.getItems().add(d);
        }
        // Closes the statement and connection after all rows are read, so the ResultSet is not
        // used past this point.
        ps.close();
        con.desconectar();
        tabla.refresh();
    }

    /**
     * Recomputes paid and remaining amounts from txt_total and the rows currently in the table.
     * The total is rounded to two decimals HALF_UP first. The payments are summed as doubles, and
     * the balance is rounded total minus that sum. Example: total "100.00" with rows 30.00 and
     * 25.50 gives abonos 55.50 and saldo 44.50. With no rows, saldo equals the total.
     */
    private void totalizar() {
        //Hacer correcto el total
        BigDecimal BigDecimalTotal = new BigDecimal(Double.valueOf(txt_total.getText())).setScale(2, RoundingMode.HALF_UP);//redondear
        Double total = Double.valueOf(BigDecimalTotal.toString());
        //Hacer correcto el total

        Double pagos = 0.00;
        for (HistInvOperacionDetaCuentasPorPagar m : tabla.getItems()) {
            pagos = pagos + (m.getAbono());
        }
        BigDecimal BigDecimalPagos = new BigDecimal(pagos).setScale(2, RoundingMode.HALF_UP);//redondear
        BigDecimal BigDecimalSaldo = new BigDecimal(total - pagos).setScale(2, RoundingMode.HALF_UP);//redondear

        txt_total_abonos.setText(String.valueOf(BigDecimalPagos.toString()));
        txt_total_saldo.setText(String.valueOf(BigDecimalSaldo.toString()));

        // A balance of zero or less marks the document as fully paid and disables both add and
        // void. Otherwise both are re-enabled, so this method is what unlocks them after a void
        // brings the balance back above zero.
        if (Double.valueOf(txt_total_saldo.getText()) <= 0.00) {
            txt_titulo.setText(nombreDocumento + " # " + txt_num_documento.getText() + " Pagado en su totalidad ");
            txt_titulo.setStyle("-fx-background-color : #1b5e20");
            btn_abono_agregar.setDisable(true);
            btn_abono_eliminar.setDisable(true);
        } else {
            txt_titulo.setText(nombreDocumento + " # " + txt_num_documento.getText() + " Pendiente de pagar ");
            txt_titulo.setStyle("-fx-background-color : #000000");
            btn_abono_agregar.setDisable(false);
            btn_abono_eliminar.setDisable(false);
        }
    }


    @FXML
    private void btn_abono_agregar(ActionEvent event) throws SQLException, JRException, ParseException {
        if (fecha_abono.getValue() == null) {
            notificacion.aceptar("Debe seleccionar una fecha de abono", "/imagenes/error.png");
            fecha_abono.requestFocus();
            return;
        }
        if (txt_abono_forma_pago.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresr una forma de pago para este abono", "/imagenes/error.png");
            txt_abono_forma_pago.requestFocus();
            return;
        }
        if (txt_abono_abono.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar ", "/imagenes/error.png");
            txt_abono_abono.requestFocus();
            return;
        }
        /**
         * Totalizar para ingresar el abono en la base de datos
         */
        String str_fecha_abono = Recursos.FechasLocalDateToString(fecha_abono.getValue());
        Date date_fecha_abono = Recursos.FechasLocalDateToDate(fecha_abono.getValue());

        // Compares against the balance text written by the last totalizar call. With saldo 44.50,
        // an entry of 50 is rejected while 44.50 is accepted and later turns the balance to zero.
        if (Double.valueOf(txt_abono_abono.getText()) > (Double.valueOf(txt_total_saldo.getText()))) {
            notificacion.aceptar("No puede hacer un abono más grande que el saldo restante de está compra", "/imagenes/error.png");
            return;
        }
        if (Double.valueOf(txt_abono_abono.getText()) <= 0.0) {
            notificacion.aceptar("El abono debe ser mayor a 0", "/imagenes/error.png");
            txt_abono_abono.requestFocus();
            return;
        }
        //Hacer correcto el nuevo abono
        Double DoubleAbono = Double.valueOf(txt_abono_abono.getText());
        // The stored payment is rounded to two decimals HALF_UP, e.g. an entry of 12.345 is sent
        // as "12.35".
        BigDecimal BigDecimalAbono = new BigDecimal(DoubleAbono).setScale(2, RoundingMode.HALF_UP);//redondear
        //Hacer correcto el nuevo abono
        String id = txt_id_documento.getText();
        String f_pago = txt_abono_forma_pago.getText().trim();
        String n_doc = txt_abono_num_documento.getText().trim();
        String abono = BigDecimalAbono.toString();
        String observacion = txt_abono_observacion.getText().trim();
        String fecha_documento = Recursos.FechasLocalDateToString(fecha_doc.getValue());
        String dias_credito = txt_dias_credito.getText();
        String dias_restantes = txt_dias_restantes.getText();
        Double total_documento = Double.valueOf(txt_total.getText());
        Double total_abonos = Double.valueOf(txt_total_abonos.getText());
        Double total_saldo = Double.valueOf(txt_total_saldo.getText());
        // Header totals stored with this row are the shown totals adjusted by the entered amount
        // before rounding, e.g. abonos 55.5 + 44.5 = 100.0 and saldo 44.5 - 44.5 = 0.0. They go
        // into the enca_total_* columns as a copy taken at insert time.
        total_abonos = total_abonos + Double.valueOf(txt_abono_abono.getText());
        total_saldo = total_saldo - Double.valueOf(txt_abono_abono.getText());

        CuentasPorPagarTableView t = new CuentasPorPagarTableView();
        String inn = "Insert Into hist_inv_operacion_deta_cuentas_por_pagar "
                + "(hist_inv_operacion_enca_id, fecha_abono, forma_pago, num_documento, observacion, abono, enca_fecha_documento, enca_dias_credito, enca_dias_restantes, enca_total_documento, enca_total_abonos, enca_total_saldo) "
                + "Values "
                + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
        /**
         * Insertar en la base de datos
         */
        conexion_hist con = new conexion_hist();
        boolean insertado;
        // Try-with-resources closes the statement either way; a failure is logged and only sets
        // insertado to false, so the handler still reloads below.
        try (PreparedStatement ps = con.getConnection().prepareStatement(inn)) {
            ps.setString(1, id);
            ps.setString(2, str_fecha_abono);
            ps.setString(3, f_pago);
            ps.setString(4, n_doc);
            ps.setString(5, observacion);
            ps.setString(6, abono);
            ps.setString(7, fecha_documento);
            ps.setString(8, dias_credito);
            ps.setString(9, dias_restantes);
            ps.setString(10, total_documento.toString());
            ps.setString(11, total_abonos.toString());
            ps.setString(12, total_saldo.toString());
            ps.executeUpdate();
            insertado = true;
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_cuentas_por_pagar_mantenimiento_abonos.class.getName()).log(Level.SEVERE, null, ex);
            insertado = false;
        }
        if (insertado) {
            t.setFechaAbono(date_fecha_abono);
            t.setFormaPago(f_pago);
            t.setNumDocumento(n_doc);
            t.setAbono(BigDecimalAbono.doubleValue());
            t.setObservacion(observacion);
            t.setEncaFechaDocumento(Recursos.FechasLocalDateToString(fecha_doc.getValue()));
            t.setFecha_abono_string(Recursos.FechasLocalDateToStringFormatoFechasVariablesConfiguracion(fecha_doc.getValue()));//fecha con formato variable para mostrar en tabla
            t.setEncaDiasCredito(txt_dias_credito.getText());
            t.setEncaDiasRestantes(txt_dias_restantes.getText());
            t.setEncaTotalDocumento(Double.valueOf(txt_total.getText()));
            t.setEncaTotalAbonos(Double.valueOf(txt_total_abonos.getText()));
            t.setEncaTotalSaldo(Double.valueOf(txt_total_saldo.getText()));

            // After a successful insert, the inputs are cleared and the payment date is reset from
            // Recursos.fechaDesde_datePicker(), not the fechaHasta value used in initialize.
            fecha_abono.setValue(Recursos.fechaDesde_datePicker());
            txt_abono_forma_pago.setText("");
            txt_abono_num_documento.setText("");
            txt_abono_abono.setText("");
            txt_abono_observacion.setText("");
        } else {
            System.out.println("error al ingresar este registro: ");
            System.out.println(inn);
        }
        // The connection is closed on both success and failure.
        con.desconectar();

        //Calcular y mostrar totales
        cargarDetallePagos();
        // Reloading from the database shows the stored row with its database id, and totalizar
        // then recomputes the balance and the enabled state of the buttons.
        totalizar();

    }

    //Imprime un solo abono
    private void imprimirAbono(HistInvOperacionDetaCuentasPorPagar abono) throws JRException, SQLException {
        // Loads the compiled report from the classpath. Labels come from the screen, while
        // document date, credit days, due date and totals come from the row's enca_* copy, so the
        // printout reflects the state when that payment was recorded.
        JasperReport jr = (JasperReport) JRLoader.loadObject(inv_operacion_cuentas_por_pagar_mantenimiento_abonos.class.getResource("/reportes/inv_operacion_cuentas_por_pagar_abonos.jasper"));
        Map parametros = new HashMap();
        parametros.put("sucursal", SQL.getNombreSucursal());

        //No pasar la id pasar el nombre de la factura, recibo, nota de credito, etc
        parametros.put("titulo", nombreDocumento + "# " + txt_num_documento.getText());
        parametros.put("lbl_proveedor", lbl_proveedor.getText() + ": ");
        parametros.put("txt_proveedor", txt_proveedor.getText());
        parametros.put("lbl_fecha_documento", lbl_fecha_doc.getText() + ": ");
        parametros.put("txt_fecha_documento", abono.getEncaFechaDocumento());
        parametros.put("lbl_dias_credito", lbl_dias_credito.getText() + ": ");
        parametros.put("txt_dias_credito", abono.getEncaDiasCredito());
        parametros.put("lbl_dias_restantes", lbl_dias_restantes.getText() + ": ");
        parametros.put("txt_dias_restantes", abono.getEncaDiasRestantes());

        parametros.put("lbl_total_documento", lbl_total.getText() + ": ");
        parametros.put("txt_total_documento", String.valueOf(abono.getEncaTotalDocumento()));
        parametros.put("lbl_total_abonos", lbl_total_abonos.getText() + ": ");
        parametros.put("txt_total_abonos", String.valueOf(abono.getEncaTotalAbonos()));
        parametros.put("lbl_total_saldo", lbl_total_saldo.getText() + ": ");
        parametros.put("txt_total_saldo", String.valueOf(abono.getEncaTotalSaldo()));


        //Columns table
        parametros.put("lbl_fecha_abono", tabla_fecha_pago_.getText());
        parametros.put("lbl_forma_pago", tabla_forma_pago_.getText());
        parametros.put("lbl_num_documento", tabla_num_documento_.getText());
        parametros.put("lbl_observacion", tabla_observacion.getText());
        parametros.put("lbl_abono", tabla_abono.getText());
        parametros.put("txt_total_abonos", txt_total_abonos.getText());

        ArrayList<HistInvOperacionDetaCuentasPorPagar> listadetalle = new ArrayList<HistInvOperacionDetaCuentasPorPagar>();
        // A one-element list makes the report's detail band print only this payment.
        listadetalle.add(abono);

        JasperPrint jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle));
        new JasperViewer(jp, false);
        // Passing false keeps the application running when the report viewer window is closed.
        JasperViewer.viewReport(jp, false);

    }

    @FXML
    private void btn_imprimir_un_pago(ActionEvent event) throws JRException, SQLException {
        // Stops with a notice when no row is selected, since getSelectedItem would return null.
        if (tabla.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un pago a imprimir", "/imagenes/error.png");
            return;
        }
        // The selected row is a CuentasPorPagarTableView, so it passes directly as its parent
        // type.
        HistInvOperacionDetaCuentasPorPagar abono = tabla.getSelectionModel().getSelectedItem();
        imprimirAbono(abono);
    }

    @FXML
    private void btn_imprimir_todos_los_pagos(ActionEvent event) throws JRException, SQLException {
        // An empty table shows a notice instead of producing an empty report.
        if (tabla.getItems().size() <= 0) {
            notificacion.aceptar("No hay pagos para este documento", "/imagenes/error.png");
            return;
        }

        // The path starts with "/", so getResource resolves it from the classpath root regardless
        // of which class it is called on; this is the same report used for a single payment.
        JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/inv_operacion_cuentas_por_pagar_abonos.jasper"));
        Map parametros = new HashMap();
        parametros.put("sucursal", SQL.getNombreSucursal());

        //No pasar la id pasar el nombre de la factura, recibo, nota de credito, etc
        parametros.put("titulo", nombreDocumento + "# " + txt_num_documento.getText());
        parametros.put("lbl_proveedor", lbl_proveedor.getText() + ": ");
        parametros.put("txt_proveedor", txt_proveedor.getText());
        parametros.put("lbl_fecha_documento", lbl_fecha_doc.getText() + ": ");
        // Unlike the single-payment print, header parameters here come from the current screen
        // values, not from any row's stored copy.
        parametros.put("txt_fecha_documento", Recursos.FechasLocalDateToString(fecha_doc.getValue()));
        parametros.put("lbl_dias_credito", lbl_dias_credito.getText() + ": ");
        parametros.put("txt_dias_credito", txt_dias_credito.getText());
        parametros.put("lbl_dias_restantes", lbl_dias_restantes.getText() + ": ");
        parametros.put("txt_dias_restantes", txt_dias_restantes.getText());

        parametros.put("lbl_total_documento", lbl_total.getText());
        parametros.put("txt_total_documento", txt_total.getText());
        parametros.put("lbl_total_abonos", lbl_total_abonos.getText());
        parametros.put("txt_total_abonos", txt_total_abonos.getText());
        parametros.put("lbl_total_saldo", lbl_total_saldo.getText());
        parametros.put("txt_total_saldo", txt_total_saldo.getText());

        //Columns table
        parametros.put("lbl_fecha_abono", tabla_fecha_pago_.getText());
        parametros.put("lbl_forma_pago", tabla_forma_pago_.getText());
        parametros.put("lbl_num_documento", tabla_num_documento_.getText());
        parametros.put("lbl_abono", tabla_abono.getText());
        parametros.put("lbl_observacion", tabla_observacion.getText());

        ArrayList<HistInvOperacionDetaCuentasPorPagar> listadetalle = new ArrayList<HistInvOperacionDetaCuentasPorPagar>();
        // Every row currently shown becomes a detail line, in table order.
        listadetalle.addAll(tabla.getItems());

        JasperPrint jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle));
        new JasperViewer(jp, false);
        JasperViewer.viewReport(jp, false);

    }

    @FXML
    private void btn_abono_eliminar(ActionEvent event) throws SQLException, ParseException {
        ObservableList<CuentasPorPagarTableView> todos = tabla.getItems();
        ObservableList<CuentasPorPagarTableView> aBorrar = tabla.getSelectionModel().getSelectedItems();
        /**
         * Pasar eliminar a MySQL
         */
        for (HistInvOperacionDetaCuentasPorPagar m : tabla.getSelectionModel().getSelectedItems()) {
            int id = m.getId();
            conexion_hist con = new conexion_hist();
            // Nothing is deleted; the row stays in the database but is filtered out by the anulado
            // = false condition in cargarDetallePagos.
            String up = "UpDate hist_inv_operacion_deta_cuentas_por_pagar Set anulado = true Where id = '" + id + "'";
            SQL_hist.Ejecucion(up, con);
            con.desconectar();
        }

        todos.removeAll(aBorrar);
        cargarDetallePagos();
        totalizar();
    }
    
    /**
     * Row type for the table; it adds only a preformatted date string to the stored fields. It
     * must stay public with a public getter for the column's PropertyValueFactory to read it.
     * Because it is a non-static inner class, instances can only be created through a controller
     * instance.
     */
    public class CuentasPorPagarTableView extends HistInvOperacionDetaCuentasPorPagar {

        String fecha_abono_string;

        public String getFecha_abono_string() {
            return fecha_abono_string;
        }

        public void setFecha_abono_string(String fecha_abono_string) {
            this.fecha_abono_string = fecha_abono_string;
        }

    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes whichever window contains this screen.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

}
