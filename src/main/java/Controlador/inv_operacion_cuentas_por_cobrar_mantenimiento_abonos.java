/*
 * Manages the installments recorded against one receivable document in a JavaFX window. After FXML
 * injection, initialize loads the payment methods, the tax definitions and the tax-column
 * configuration for movement type 120. The opening code then calls cargarPagos with a document
 * header, which fills the header fields, reloads the installment rows from the history database
 * and recomputes the totals. Adding an installment validates the input, computes per-tax amounts,
 * inserts a row and reloads; removing marks the selected rows as voided and reloads. The table
 * items, the impuestos list and invOperacionConfig carry state between these steps, and totalizar
 * needs txt_total to already hold numeric text.
 */
package Controlador;

import DAO.FormasDePagoDao;
import DAO.ImpuestosDao;

import DALVOVIO.HistInvOperacionConfigDao;

import clases.ImpuestosTen;
import clases.Notificacion;

import dratenix.FormasDePago;
import dratenix.Impuestos;

import melvania.HistInvOperacionConfig;
import melvania.HistVentaDetaCuentasPorCobrar;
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
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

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

public class inv_operacion_cuentas_por_cobrar_mantenimiento_abonos implements Initializable {

    @FXML
    private Label txt_titulo;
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
    @FXML
    private TextField txt_total;
    @FXML
    private DatePicker fecha_doc;
    /**
     * Currency symbol appended to the three total labels in cargarPagos; stays empty if
     * Recursos.getSimboloMoneda throws during initialize.
     */
    String moneda = "";
    @FXML
    private Label lbl_abono_forma_pago;
    private TextField txt_abono_forma_pago;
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
    @FXML
    private TextField txt_total_saldo;
    @FXML
    private TextField txt_id_documento;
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
    private ComboBox<FormasDePago> cmb_forma_de_pago;
    /**
     * Created in initialize and used for every validation message shown by the button handlers.
     */
    Notificacion notificacion;
    /**
     * Set by cargarPagos and prefixed to the window title and the report title; empty until a
     * document is loaded.
     */
    String nombreDocumento = "";

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // With pos null, btn_abono_agregar records cashier id "0" until recibepos supplies a
        // value.
        pos = null;
        notificacion = new Notificacion();
        // Placeholder that cargarConfiguracionDelDocumento replaces with the row loaded from the
        // database.
        invOperacionConfig = new HistInvOperacionConfig();
        // Must exist before cargarImpuestos runs, because that method appends to the list instead
        // of creating it.
        impuestos = new ArrayList<>();
        // The combo holds FormasDePago objects, so the converter is what turns each one into its
        // name for display.
        cmb_forma_de_pago.setConverter(new ConvertidorFormaDePago());
        // If loading fails the error is only logged; the combo stays empty and btn_abono_agregar
        // then rejects every attempt for lack of a selected payment method.
        try {
            llenarcombobox();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_cuentas_por_cobrar_mantenimiento_abonos.class.getName()).log(Level.SEVERE, null, ex);
        }
        // PropertyValueFactory resolves each name to a getter by reflection, for example
        // "fecha_abono_string" to getFecha_abono_string on the inner row class, so renaming a
        // getter silently empties its column.
        tabla_fecha_pago_.setCellValueFactory(new PropertyValueFactory<>("fecha_abono_string"));
        tabla_forma_pago_.setCellValueFactory(new PropertyValueFactory<>("formaPago"));
        tabla_num_documento_.setCellValueFactory(new PropertyValueFactory<>("numDocumento"));
        tabla_abono.setCellValueFactory(new PropertyValueFactory<>("abono"));
        tabla_observacion.setCellValueFactory(new PropertyValueFactory<>("observacion"));
        // The ten tax columns read the imp1 to imp10 getters that the row class inherits from
        // HistVentaDetaCuentasPorCobrar.
        imp1.setCellValueFactory(new PropertyValueFactory<>("imp1"));
        imp2.setCellValueFactory(new PropertyValueFactory<>("imp2"));
        imp3.setCellValueFactory(new PropertyValueFactory<>("imp3"));
        imp4.setCellValueFactory(new PropertyValueFactory<>("imp4"));
        imp5.setCellValueFactory(new PropertyValueFactory<>("imp5"));
        imp6.setCellValueFactory(new PropertyValueFactory<>("imp6"));
        imp7.setCellValueFactory(new PropertyValueFactory<>("imp7"));
        imp8.setCellValueFactory(new PropertyValueFactory<>("imp8"));
        imp9.setCellValueFactory(new PropertyValueFactory<>("imp9"));
        imp10.setCellValueFactory(new PropertyValueFactory<>("imp10"));

        try {
            moneda = Recursos.getSimboloMoneda();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_cuentas_por_pagar_mantenimiento_abonos.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            fecha_doc.setConverter(Recursos.Fechas_DatePickerSetFormatoFechaSegunConfiguracion());
            fecha_abono.setConverter(Recursos.Fechas_DatePickerSetFormatoFechaSegunConfiguracion());
            fecha_abono.setConverter(Recursos.Fechas_DatePickerSetFormatoFechaSegunConfiguracion());
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Default installment date; after a successful insert the field is reset with
        // Recursos.fechaDesde_datePicker instead.
        fecha_abono.setValue(Recursos.fechaHasta_datePicker());
        // Replaces the configured converter set just above for fecha_abono, so this field formats
        // with the SQL.get_formatofecha_DD_MM_YYY pattern while fecha_doc keeps the Recursos
        // converter.
        fecha_abono.setConverter(new StringConverter<LocalDate>() {
            // The pattern is read once, when the converter is built; the instance initializer
            // below shows it in lower case as the prompt text.
            String pattern = SQL.get_formatofecha_DD_MM_YYY();

            DateTimeFormatter dateFormatter
                    = DateTimeFormatter.ofPattern(pattern);

            {
                fecha_abono.setPromptText(pattern.toLowerCase());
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
                // Empty or null text becomes null, which btn_abono_agregar rejects; text that does
                // not match the pattern makes LocalDate.parse throw DateTimeParseException.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        try {
            // Must run before any installment is added, because tax n is taken by position from
            // impuestos.get(n - 1).
            cargarImpuestos();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_cuentas_por_cobrar_mantenimiento_abonos.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // All tax columns are hidden first and cargarConfiguracionDelDocumento only turns on
            // the enabled ones; if that call throws, every tax column stays hidden.
            imp1.setVisible(false);
            imp2.setVisible(false);
            imp3.setVisible(false);
            imp4.setVisible(false);
            imp5.setVisible(false);
            imp6.setVisible(false);
            imp7.setVisible(false);
            imp8.setVisible(false);
            imp9.setVisible(false);
            imp10.setVisible(false);
            // Loads the configuration row whose id is 120 and makes its enabled taxes visible.
            cargarConfiguracionDelDocumento(120);
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_cuentas_por_cobrar_mantenimiento_abonos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Its items are the only input for totalizar and for the printed report, and
     * cargarDetallePagos rebuilds them after every change.
     */
    @FXML
    private TableView<CuentasPorCobrarTableView> tabla;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> tabla_fecha_pago_;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> tabla_forma_pago_;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> tabla_num_documento_;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> tabla_observacion;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> tabla_abono;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> imp1;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> imp2;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> imp3;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> imp4;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> imp5;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> imp6;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> imp7;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> imp8;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> imp9;
    @FXML
    private TableColumn<CuentasPorCobrarTableView, String> imp10;

    /**
     * Set by recibepos; its user id is stored as idcajero on each inserted installment.
     */
    pos pos;

    /**
     * Kept in the order the DAO returns the records: index 0 backs imp1, index 9 backs imp10.
     */
    ArrayList<Impuestos> impuestos;

    /**
     * Decides both which tax columns are shown and which taxes btn_abono_agregar computes.
     */
    HistInvOperacionConfig invOperacionConfig;

    /**
     * Opens a short-lived persistence unit "SilverposFXPU" with the connection parameters from
     * SQL, appends every tax record to impuestos and closes both the manager and the factory; a
     * second call would append the same records again after the first ten.
     */
    public void cargarImpuestos() throws SQLException {

        EntityManagerFactory Factory
                = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());

        EntityManager Manager = Factory.createEntityManager();

        ImpuestosDao dao = new ImpuestosDao(Manager);

        impuestos.addAll(dao.getRegistros());

        Manager.close();
        Factory.close();

    }

    /**
     * Clears the combo first so that a repeated call does not duplicate entries, then keeps only
     * methods with a non-blank name whose id equals the parsed getTotalizaEnFormapago value; for
     * example id 3 with "3" is kept and id 3 with "1" is dropped. That value must be numeric text,
     * or Integer.valueOf throws NumberFormatException.
     */
    public void llenarcombobox() throws SQLException {
        cmb_forma_de_pago.getItems().clear();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        FormasDePagoDao dao = new FormasDePagoDao(Manager);

        List<FormasDePago> formas_pagos;
        formas_pagos = dao.getRegistros();

        for (FormasDePago d : formas_pagos) {
            if (d.getNombre().trim().length() > 0 && d.getId() == Integer.valueOf(d.getTotalizaEnFormapago())) {
                cmb_forma_de_pago.getItems().add(d);
            }
        }

        Manager.close();
        Factory.close();

    }

    /**
     * Reads the configuration through the "SilverposHist" unit and the history connection
     * parameters, closing them before the flags are checked. A row must exist for the id, since
     * its getters are called directly. It only shows columns and never hides them, so the caller
     * hides them beforehand.
     */
    public void cargarConfiguracionDelDocumento(int id_tipo_movimiento) throws SQLException {

        EntityManagerFactory Factory
                = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager();
        HistInvOperacionConfigDao daoConfi = new HistInvOperacionConfigDao(Manager);
        invOperacionConfig = daoConfi.findById(id_tipo_movimiento);
        Manager.close();
        Factory.close();

        if (invOperacionConfig.getTax1()) {
            imp1.setVisible(true);
        }
        if (invOperacionConfig.getTax2()) {
            imp2.setVisible(true);
        }
        if (invOperacionConfig.getTax3()) {
            imp3.setVisible(true);
        }
        if (invOperacionConfig.getTax4()) {
            imp4.setVisible(true);
        }
        if (invOperacionConfig.getTax5()) {
            imp5.setVisible(true);
        }
        if (invOperacionConfig.getTax6()) {
            imp6.setVisible(true);
        }
        if (invOperacionConfig.getTax7()) {
            imp7.setVisible(true);
        }
        if (invOperacionConfig.getTax8()) {
            imp8.setVisible(true);
        }
        if (invOperacionConfig.getTax9()) {
            imp9.setVisible(true);
        }
        if (invOperacionConfig.getTax10()) {
            imp10.setVisible(true);
        }
    }

    /**
     * Handler bound in FXML; it does nothing.
     */
    @FXML
    private void cmb_forma_de_pago(MouseEvent event) {

    }

    /**
     * Must be called before installments are added if they are to carry a real cashier id instead
     * of "0".
     */
    void recibepos(pos pos) {
        this.pos = pos;
    }

    /**
     * One-way converter: only toString is used, for display; fromString throws
     * UnsupportedOperationException, so the combo must not be editable.
     */
    public class ConvertidorFormaDePago extends StringConverter<FormasDePago> {

        @Override
        public String toString(FormasDePago object) {
            return object.getNombre();
        }

        @Override
        public FormasDePago fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Entry point after the window opens. The fields are filled in an order that later steps rely
     * on: txt_id_documento before cargarDetallePagos reads it, and txt_total before totalizar
     * parses it. An unparseable business date surfaces as ParseException.
     */
    public void cargarPagos(repote_cuentas_por_pagar.ReporteCuentasPorPagar enca) throws SQLException, ParseException {
        System.out.println("cargando pagos....");
        tabla.getItems().clear();
        // The header date arrives as text in the configured date format and is converted to a Date
        // for the date picker and the due-date calculation.
        Date dateDocumento = Recursos.FechasStringToDateFormatoMySQLDesdeFormatoFechasVariablesConfiguracion(enca.getFecha_negocio());

        nombreDocumento = "Cuentas por cobrar ";
        txt_proveedor.setText(enca.getProveedor());
        txt_num_documento.setText(enca.getNum_doc());
        // This id is the key cargarDetallePagos queries with and the id_hist_venta_enca stored on
        // each new installment.
        txt_id_documento.setText(String.valueOf(enca.getId()));
        txt_total.setText(enca.getTotal());
        fecha_doc.setValue(Recursos.fechasDateToLocalDate(dateDocumento));
        lbl_total.setText("Total de abonos: " + moneda);
        lbl_total_saldo.setText("Saldo restante: " + moneda);
        lbl_total_abonos.setText("Total abonos: " + moneda);

        Date fecha_factura = dateDocumento;
        // The credit days must be integer text. The due date is the document date plus that many
        // days, for example 1 March plus 30 days gives 31 March, and that date, not a day count,
        // is what goes into txt_dias_restantes.
        int dias = Integer.valueOf(enca.getDias_cuentas_por_pagar());
        Date fecha_dias = Recursos.SumarDiasFecha(fecha_factura, dias);
        LocalDate fecha_factura_local = LocalDate.now();
        LocalDate fecha_factura_dias = Recursos.fechasDateToLocalDate(fecha_dias);
        ChronoUnit.DAYS.between(fecha_factura_dias, fecha_factura_local);

        txt_dias_credito.setText(String.valueOf(dias));
        txt_dias_restantes.setText(Recursos.DateToStringFormatoSegunConfiguracion(fecha_dias));
        cargarDetallePagos();
        totalizar();

        tabla.refresh();
    }

    /**
     * Rebuilds the table from the history database: every installment of the current header that
     * is not voided becomes one CuentasPorCobrarTableView row, copying the stored header snapshot
     * and the ten tax amounts along with it.
     */
    private void cargarDetallePagos() throws SQLException, ParseException {
        System.out.println("cargar detalle pagos....");
        // The id is taken from the text field, so cargarPagos must have filled it; it is bound as
        // a string parameter.
        String id_enca = txt_id_documento.getText().trim();

        tabla.getItems().clear();
        conexion_hist con = new conexion_hist();
        // The anulado = false filter is what makes rows voided by btn_abono_eliminar disappear on
        // the next reload.
        String consulta = "Select D.* From hist_venta_deta_cuentas_por_cobrar D Inner Join hist_venta_enca E On D.id_hist_venta_enca = E.id "
                + "Where E.id = ? And D.anulado = false;";
        PreparedStatement ps = con.getConnection().prepareStatement(consulta, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        ps.setString(1, id_enca);
        ResultSet rs = ps.executeQuery();

        // Rewinding the cursor is allowed only because the statement was prepared as
        // TYPE_SCROLL_INSENSITIVE.
        rs.beforeFirst();
        if (rs != null) {
            while (rs.next()) {
                CuentasPorCobrarTableView d;
                d = new CuentasPorCobrarTableView();

                d.setId(rs.getInt("id"));
                d.setFechaAbono(rs.getDate("fecha_abono"));
                // The display string is formatted from the stored date with the configured format
                // and feeds the date column.
                d.setFecha_abono_string(Recursos.DateToStringFormatoSegunConfiguracion(rs.getDate("fecha_abono")));
                d.setFormaPago(rs.getString("forma_pago"));
                d.setNumDocumento(rs.getString("num_documento"));
                d.setObservacion(rs.getString("observacion"));
                d.setAnulado(rs.getBoolean("anulado"));
                // Read as a double; totalizar sums these values to get the paid amount.
                d.setAbono(rs.getDouble("abono"));
                d.setEncaFechaDocumento(rs.getString("enca_fecha_documento"));
                d.setEncaDiasCredito(rs.getString("enca_dias_credito"));
                d.setEncaDiasRestantes(rs.getString("enca_dias_restantes"));
                d.setEncaTotalDocumento(rs.getDouble("enca_total_documento"));
                d.setEncaTotalAbonos(rs.getDouble("enca_total_abonos"));
                d.setEncaTotalSaldo(rs.getDouble("enca_total_saldo"));
                // Tax amounts are read as BigDecimal; an SQL NULL becomes a null value in the row.
                d.setImp1(rs.getBigDecimal("imp1"));
                d.setImp2(rs.getBigDecimal("imp2"));
                d.setImp3(rs.getBigDecimal("imp3"));
                d.setImp4(rs.getBigDecimal("imp4"));
                d.setImp5(rs.getBigDecimal("imp5"));
                d.setImp6(rs.getBigDecimal("imp6"));
                d.setImp7(rs.getBigDecimal("imp7"));
                d.setImp8(rs.getBigDecimal("imp8"));
                d.setImp9(rs.getBigDecimal("imp9"));
                d.setImp10(rs.getBigDecimal("imp10"));

                tabla.getItems().add(d);

            }//while resultset

        }//if resultset

        // The statement and connection are released only after every row has been copied into the
        // table.
        ps.close();
        con.desconectar();
        tabla.refresh();
    }

    /**
     * Row type for the table and the report: it adds a preformatted date string to the inherited
     * entity so the date column shows the configured format. JRBeanCollectionDataSource reads the
     * same getters when it fills the report fields.
     */
    public class CuentasPorCobrarTableView extends HistVentaDetaCuentasPorCobrar {

        String fecha_abono_string;

        public String getFecha_abono_string() {
            return fecha_abono_string;
        }

        public void setFecha_abono_string(String fecha_abono_string) {
            this.fecha_abono_string = fecha_abono_string;
        }

    }

    /**
     * Recomputes the totals from the table rows. The document total is rounded to 2 decimals
     * HALF_UP, the paid amount is summed from the rows, and the balance is total minus paid, also
     * rounded. For example, total "100" with rows of 30.5 and 20 gives 50.50 paid and 49.50
     * outstanding, so the title shows the pending state.
     */
    private void totalizar() {
        // Throws NumberFormatException if txt_total is empty or not numeric, which is why
        // cargarPagos fills it before calling this.
        BigDecimal BigDecimalTotal = new BigDecimal(Double.valueOf(txt_total.getText())).setScale(2, RoundingMode.HALF_UP);
        Double total = Double.valueOf(BigDecimalTotal.toString());
        Double pagos = 0.0;
        for (CuentasPorCobrarTableView m : tabla.getItems()) {
            pagos += m.getAbono();

        }
        BigDecimal BigDecimalPagos = new BigDecimal(pagos).setScale(2, RoundingMode.HALF_UP);
        BigDecimal BigDecimalSaldo = new BigDecimal((total - pagos)).setScale(2, RoundingMode.HALF_UP);
        txt_total_abonos.setText(String.valueOf(BigDecimalPagos.toString()));
        txt_total_saldo.setText(String.valueOf(BigDecimalSaldo.toString()));
        // A balance of zero or below, overpayment included, marks the document as paid and
        // disables both adding and removing installments; any positive balance enables them again.
        if (Double.valueOf(txt_total_saldo.getText()) <= 0.0) {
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


    /**
     * Adds one installment. It validates the date, the payment method and the amount, computes the
     * enabled taxes on the rounded amount, inserts the row with a snapshot of the header totals
     * after this payment, and then reloads and recomputes from the database.
     */
    @FXML
    private void btn_abono_agregar(ActionEvent event) throws SQLException, ParseException {
        if (fecha_abono.getValue() == null) {
            notificacion.aceptar("Debe seleccionar una fecha de abono", "/imagenes/error.png");
            fecha_abono.requestFocus();
            return;

        }
        if (cmb_forma_de_pago.getSelectionModel().getSelectedItem() == null) {
            notificacion.aceptar("Debe seleccionar una forma de pago para este abono", "/imagenes/error.png");
            cmb_forma_de_pago.requestFocus();
            return;
        }
        // Only emptiness is checked here; non-numeric text throws NumberFormatException at the
        // comparison below.
        if (txt_abono_abono.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar ", "/imagenes/error.png");
            txt_abono_abono.requestFocus();
            return;
        }
        String str_fecha_abono = Recursos.FechasLocalDateToString(fecha_abono.getValue());
        Date date_fecha_abono = Recursos.FechasLocalDateToDate(fecha_abono.getValue());

        // Compared with the displayed balance: with 49.50 outstanding, 60 is rejected and 49.50 is
        // accepted, bringing the balance to 0.
        if (Double.valueOf(txt_abono_abono.getText()) > Double.valueOf(txt_total_saldo.getText())) {
            notificacion.aceptar("No puede hacer un abono mayor a " + txt_total_saldo.getText(), "/imagenes/error.png");
            return;
        }
        // Zero and negative amounts are rejected after the upper-bound check.
        if (Double.valueOf(txt_abono_abono.getText()) <= 0.0) {
            notificacion.aceptar("El abono debe ser mayor a 0", "/imagenes/error.png");
            txt_abono_abono.requestFocus();
            return;
        }

        Double DoubleAbono = Double.valueOf(txt_abono_abono.getText());
        // The stored amount is rounded to 2 decimals HALF_UP, so "12.3" is stored as "12.30".
        BigDecimal BigDecimalAbono = new BigDecimal(DoubleAbono).setScale(2, RoundingMode.HALF_UP);

        String id = txt_id_documento.getText();
        String f_pago = cmb_forma_de_pago.getSelectionModel().getSelectedItem().getNombre();
        String id_f_pago = String.valueOf(cmb_forma_de_pago.getSelectionModel().getSelectedItem().getId());
        String n_doc = txt_abono_num_documento.getText().trim();
        String abono = BigDecimalAbono.toString();
        String observacion = txt_abono_observacion.getText().trim();
        String fecha_documento = Recursos.FechasLocalDateToString(fecha_doc.getValue());

        // These header values are stored with every installment, so each row keeps a snapshot of
        // the document's state at the time of that payment.
        String dias_credito = txt_dias_credito.getText();
        String dias_restantes = txt_dias_restantes.getText();
        Double total_documento = Double.valueOf(txt_total.getText());
        Double total_abonos = Double.valueOf(txt_total_abonos.getText());
        Double total_saldo = Double.valueOf(txt_total_saldo.getText());

        // Running totals after this payment, computed from the typed amount: 50.5 paid plus 20
        // gives 70.5, and 49.5 outstanding minus 20 gives 29.5.
        total_abonos += Double.valueOf(txt_abono_abono.getText());
        total_saldo -= Double.valueOf(txt_abono_abono.getText());

        CuentasPorCobrarTableView t = new CuentasPorCobrarTableView();

        // Each enabled tax is computed by ImpuestosTen.FuncionCalculaImpuesto from the rounded
        // amount and the impuestos entry at the same position; disabled taxes stay at 0.0 in the
        // insert. impuestos must hold at least as many entries as the highest enabled tax number,
        // or get throws IndexOutOfBoundsException.
        ImpuestosTen impuetos_ten = new ImpuestosTen();
        Double impuesto1 = 0.00, impuesto2 = 0.00, impuesto3 = 0.00, impuesto4 = 0.00, impuesto5 = 0.00,
                impuesto6 = 0.00, impuesto7 = 0.00, impuesto8 = 0.00, impuesto9 = 0.00, impuesto10 = 0.00;
        //Totalizar impuestos
        if (invOperacionConfig.getTax1()) {
            impuesto1 = impuetos_ten.FuncionCalculaImpuesto(BigDecimalAbono.doubleValue(), 0.00, impuestos.get(0), 0.00);
            t.setImp1(BigDecimal.valueOf(impuesto1));
        }
        if (invOperacionConfig.getTax2()) {
            impuesto2 = impuetos_ten.FuncionCalculaImpuesto(BigDecimalAbono.doubleValue(), 0.00, impuestos.get(1), 0.00);
            t.setImp2(BigDecimal.valueOf(impuesto2));

        }
        if (invOperacionConfig.getTax3()) {
            impuesto3 = impuetos_ten.FuncionCalculaImpuesto(BigDecimalAbono.doubleValue(), 0.00, impuestos.get(2), 0.00);
            t.setImp3(BigDecimal.valueOf(impuesto3));

        }
        if (invOperacionConfig.getTax4()) {
            impuesto4 = impuetos_ten.FuncionCalculaImpuesto(BigDecimalAbono.doubleValue(), 0.00, impuestos.get(3), 0.00);
            t.setImp4(BigDecimal.valueOf(impuesto4));

        }
        if (invOperacionConfig.getTax5()) {
            impuesto5 = impuetos_ten.FuncionCalculaImpuesto(BigDecimalAbono.doubleValue(), 0.00, impuestos.get(4), 0.00);
            t.setImp5(BigDecimal.valueOf(impuesto5));

        }
        if (invOperacionConfig.getTax6()) {
            impuesto6 = impuetos_ten.FuncionCalculaImpuesto(BigDecimalAbono.doubleValue(), 0.00, impuestos.get(5), 0.00);
            t.setImp6(BigDecimal.valueOf(impuesto6));

        }
        if (invOperacionConfig.getTax7()) {
            impuesto7 = impuetos_ten.FuncionCalculaImpuesto(BigDecimalAbono.doubleValue(), 0.00, impuestos.get(6), 0.00);
            t.setImp7(BigDecimal.valueOf(impuesto7));

        }
        if (invOperacionConfig.getTax8()) {
            impuesto8 = impuetos_ten.FuncionCalculaImpuesto(BigDecimalAbono.doubleValue(), 0.00, impuestos.get(7), 0.00);
            t.setImp8(BigDecimal.valueOf(impuesto8));

        }
        if (invOperacionConfig.getTax9()) {
            impuesto9 = impuetos_ten.FuncionCalculaImpuesto(BigDecimalAbono.doubleValue(), 0.00, impuestos.get(8), 0.00);
            t.setImp9(BigDecimal.valueOf(impuesto9));

        }
        if (invOperacionConfig.getTax10()) {
            impuesto10 = impuetos_ten.FuncionCalculaImpuesto(BigDecimalAbono.doubleValue(), 0.00, impuestos.get(9), 0.00);
            t.setImp10(BigDecimal.valueOf(impuesto10));

        }
        // "0" is stored when no pos has been passed in through recibepos.
        String idcajero = "0";
        if (pos != null) {
            idcajero = String.valueOf(pos.posO.getUsuario().getId());
        }
        // Twenty-five columns and twenty-five placeholders; the valores array below must follow
        // exactly this column order, with erp fixed at "0".
        String inn = "Insert Into hist_venta_deta_cuentas_por_cobrar (id_hist_venta_enca, fecha_abono, id_forma_pago, "
                + "forma_pago, num_documento, observacion, abono, enca_fecha_documento, enca_dias_credito, enca_dias_restantes, "
                + "enca_total_documento, enca_total_abonos, enca_total_saldo, erp, imp1, imp2, imp3, imp4, imp5, imp6, imp7, imp8, imp9, imp10,idcajero) Values ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                + "?);";
        String[] valores = {id, str_fecha_abono, id_f_pago, f_pago, n_doc, observacion, abono, fecha_documento, dias_credito, dias_restantes,
            total_documento.toString(), total_abonos.toString(), total_saldo.toString(), "0", String.valueOf(impuesto1), String.valueOf(impuesto2),
            String.valueOf(impuesto3), String.valueOf(impuesto4), String.valueOf(impuesto5), String.valueOf(impuesto6), String.valueOf(impuesto7),
            String.valueOf(impuesto8), String.valueOf(impuesto9), String.valueOf(impuesto10), idcajero};
        conexion_hist con = new conexion_hist();
        boolean insertado;
        // Every value is bound as a string, so conversion to the column types is left to the
        // driver and the database. Try-with-resources closes the statement, and a failure is
        // logged and turned into insertado = false.
        try (PreparedStatement ps = con.getConnection().prepareStatement(inn)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, valores[i]);
            }
            ps.executeUpdate();
            insertado = true;
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_cuentas_por_cobrar_mantenimiento_abonos.class.getName()).log(Level.SEVERE, null, ex);
            insertado = false;
        }
        // On success the input fields are cleared for the next entry and the date is reset with
        // Recursos.fechaDesde_datePicker.
        if (insertado) {
            t.setFechaAbono(date_fecha_abono);
            t.setFormaPago(f_pago);
            t.setNumDocumento(n_doc);
            t.setAbono(BigDecimalAbono.doubleValue());
            t.setObservacion(observacion);
            t.setEncaFechaDocumento(Recursos.FechasLocalDateToString(fecha_abono.getValue()));
            t.setFecha_abono_string(Recursos.FechasLocalDateToStringFormatoFechasVariablesConfiguracion(fecha_abono.getValue()));
            t.setEncaDiasCredito(txt_dias_credito.getText());
            t.setEncaDiasRestantes(txt_dias_restantes.getText());
            t.setEncaTotalDocumento(Double.valueOf(txt_total.getText()));
            t.setEncaTotalAbonos(Double.valueOf(txt_total_abonos.getText()));
            t.setEncaTotalSaldo(Double.valueOf(txt_total_saldo.getText()));

            fecha_abono.setValue(Recursos.fechaDesde_datePicker());
            cmb_forma_de_pago.getSelectionModel().clearSelection();
            txt_abono_num_documento.setText("");
            txt_abono_abono.setText("");
            txt_abono_observacion.setText("");

        } else {
            // A failed insert is reported only on the console; no notification is shown to the
            // user.
            System.out.println("error al ingresar este registro: ");
            System.out.println(inn);
        }

        // The connection is closed on both paths, then the table is rebuilt from the database, so
        // it shows what was actually stored whether or not the insert worked.
        con.desconectar();
        cargarDetallePagos();
        totalizar();

    }

    /**
     * Voids rather than deletes. Each selected row is flagged anulado = true in the database
     * through SQL_hist.Ejecucion, with one connection per row, and then the table is reloaded and
     * the totals recomputed. With nothing selected, no update runs and only the reload happens.
     */
    @FXML
    private void btn_abono_eliminar(ActionEvent event) throws SQLException, ParseException {
        ObservableList<CuentasPorCobrarTableView> todos, aBorrar;
        todos = tabla.getItems();
        aBorrar = tabla.getSelectionModel().getSelectedItems();

        for (CuentasPorCobrarTableView m : tabla.getSelectionModel().getSelectedItems()) {
            int id = m.getId();
            conexion_hist con = new conexion_hist();
            // The row stays in the database; the anulado = false filter in cargarDetallePagos is
            // what hides it afterwards.
            String up = "UpDate hist_venta_deta_cuentas_por_cobrar Set anulado = true Where id = '" + id + "'";
            SQL_hist.Ejecucion(up, con);
            con.desconectar();
        }

        // Removes the rows from the view at once; cargarDetallePagos then clears and refills the
        // table from the database anyway.
        todos.removeAll(aBorrar);
        cargarDetallePagos();
        totalizar();

    }

    @FXML
    private void btn_salir(ActionEvent event) {

        // Closes the window that contains this controller's scene.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();

    }

    /**
     * Handler bound in FXML; it does nothing.
     */
    @FXML
    private void btn_imprimir_un_pago(ActionEvent event) {
    }

    /**
     * Prints every loaded installment. It refuses when the table is empty, fills a compiled Jasper
     * report with header parameters taken from the on-screen labels and fields, and uses a copy of
     * the table rows as a bean data source.
     */
    @FXML
    private void btn_imprimir_todos_los_pagos(ActionEvent event) throws JRException, SQLException {
        if (tabla.getItems().size() <= 0) {
            notificacion.aceptar("No hay pagos para este documento", "/imagenes/error.png");
            return;
        }

        // The absolute "/reportes/" path is resolved from the classpath root, so the class used
        // for the getResource lookup does not affect which file is found.
        JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/inv_operacion_cuentas_por_pagar_abonos.jasper"));
        // The keys must match the parameter names declared in the compiled report; the label
        // values come from the UI so the printout follows the on-screen wording.
        Map parametros = new HashMap();
        parametros.put("sucursal", SQL.getNombreSucursal());
        parametros.put("titulo", nombreDocumento + "# " + txt_num_documento.getText());
        parametros.put("lbl_proveedor", lbl_proveedor.getText() + ": ");
        parametros.put("txt_proveedor", txt_proveedor.getText());
        parametros.put("lbl_fecha_documento", lbl_fecha_doc.getText() + ": ");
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
        parametros.put("lbl_fecha_abono", tabla_fecha_pago_.getText());
        parametros.put("lbl_forma_pago", tabla_forma_pago_.getText());
        parametros.put("lbl_num_documento", tabla_num_documento_.getText());
        parametros.put("lbl_abono", tabla_abono.getText());
        parametros.put("lbl_observacion", tabla_observacion.getText());

        // Copying into a new list hands the report a fixed snapshot of the rows instead of the
        // live table list.
        ArrayList<CuentasPorCobrarTableView> listadetalle = new ArrayList<>();

        listadetalle.addAll(tabla.getItems());

        JasperPrint jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle));
        new JasperViewer(jp, false);
        // Opens the filled report in a viewer; the false argument keeps the application running
        // when that viewer is closed.
        JasperViewer.viewReport(jp, false);

    }

}
