/*
 * Drives a point-of-sale history screen that lists either sales transactions or closing reports
 * ("cortes") for the date in the picker, choosing live daily-sales data when that date equals the
 * business date and history tables otherwise. After FXML loading, recibe_parametros stores the
 * shared pos context, translates labels, loads rows through one of the Hilo_* loaders and gates
 * buttons by security level. Filter buttons keep their captured value as button text, and filtrar
 * re-applies all active filters to data already held in memory. Row actions preview a
 * transaction's audit, void it (electronic invoices through FiscalGuatemala when the country code
 * is 73, with a notification email), reopen a live check, assign a delivery driver or print a
 * whole-day audit.
 */
package Controlador;

import clases.ColoresLetras;
import clases.FECHAS;
import clases.FiscalGuatemala;
import clases.Idioma;
import clases.ObjectLogin;
import clases.PosO;
import clases.RegTransacciones;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.TransaccionVenta;
import clases.anulacionFacturaGuatemala;
import clases.objetoPrinter;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Callback;
import javafx.util.StringConverter;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexionVentasDiarias;
import mysql.conexion_hist;

/**
 * Controller for the history screen. Every handler reaches through the pos field, so
 * recibe_parametros must run after the FXML loader creates this controller and before the user can
 * press any button.
 */
public class pos_hist_transacciones implements Initializable {

    @FXML
    private TableView<RegTransacciones> tabla;
    @FXML
    private TableColumn<RegTransacciones, String> col_term;
    @FXML
    private TableColumn<RegTransacciones, String> col_hora;
    @FXML
    private TableColumn<RegTransacciones, String> col_tipoorden;
    @FXML
    private TableColumn<RegTransacciones, String> col_check;
    @FXML
    private TableColumn<RegTransacciones, String> col_fpago;
    @FXML
    private TableColumn<RegTransacciones, String> col_norden;
    @FXML
    private TableColumn<RegTransacciones, String> col_monto;
    @FXML
    private Label lbl_fecha;
    @FXML
    private DatePicker pck_fecha;
    @FXML
    private Label lbl_hora;
    @FXML
    private Label lbl_tipoOrden;
    @FXML
    private Button cmd_gettipoorden;
    @FXML
    private Button cmd_getfpago;
    @FXML
    private Button cmd_getnumcheq;
    @FXML
    private Button cmd_preview;
    @FXML
    private Button cmd_close;

    /**
     * Shared POS context (terminal, user, configuration cursors, utilities). It is null until
     * recibe_parametros assigns it.
     */
    private pos pos;

    /**
     * Rows built for display. In live mode the loader and filtro_ventas_diarias rebuild it from
     * transacciones. In historical mode Hilo_cargar_cuentasHist replaces the reference with the
     * list returned by SQL.GetTransaccionesHist.
     */
    private List<RegTransacciones> datosTableView = new ArrayList<>();
    /**
     * Copies of the historical rows. filtro_historicos scans this list, not the table, so filters
     * can be changed repeatedly without another history query.
     */
    private List<RegTransacciones> datosBaseHist = new ArrayList<>();
    /**
     * Full set of live transactions for the business date. It is null until the first live load,
     * and filtro_ventas_diarias iterates it, so live filtering depends on a prior
     * Hilo_cargar_cuentas run.
     */
    private List<TransaccionVenta> transacciones;

    /**
     * Id of the order type chosen in the selector dialog. Only live filtering compares ids;
     * historical filtering compares the type name shown on cmd_gettipoorden instead.
     */
    private String idTipoOrden = "";
    /**
     * Id of the chosen payment method. The live filter parses it with Integer.valueOf, while the
     * historical filter passes it unchanged to SQL.Existe_forma_de_pago_en_id_de_hist.
     */
    private String idFpago = "";
    private boolean ingresar;
    /**
     * Per-row filter results. They are fields rather than locals because the forEach lambdas that
     * set them cannot assign captured local variables, and each iteration resets them before
     * testing a row.
     */
    private boolean Bhora = true, Btipoorden = true, Bformapago = true, Bnumcheck = true, Bterminal = true;
    private boolean mode_transacciones = true, Bmotorista = false, nit = true;
    /**
     * Style of the active mode button. cmd_preview detects reports mode by comparing
     * cmd_activacortes' style string with this text, so editing either string changes that
     * detection.
     */
    private String estilo_encendido = "-fx-base:  #424242;-fx-font-weight: bold;-fx-text-fill:#ffffff;-fx-font-size:23";
    private String estilo_apagado = "-fx-base:   #fafafa; -fx-text-fill: #424242;-fx-font-size:23";
    @FXML
    private Button cmd_activatransacciones;
    @FXML
    private Button cmd_activacortes;

    private Idioma idioma;
    @FXML
    private Button btn_gethora;
    @FXML
    private Label lbl_formapago;
    @FXML
    private Label lbl_numcheq;
    @FXML
    private Label lbl_terminal;
    @FXML
    private Button cmd_terminal;
    private int contador = 1;
    @FXML
    private Label lbl_numero_doc_cliente;
    @FXML
    private Button cmd_nit;
    @FXML
    private Button btn_anular;
    @FXML
    private Button btn_asignarmotorista;
    @FXML
    private TableColumn<RegTransacciones, ImageView> col_motorista;
    @FXML
    private Button btn_imprimirauditoria;
    /**
     * Audit lines for btn_imprimirauditoria. It is a field so the forEach lambda there can append
     * to it.
     */
    private ArrayList<Row_print> auditoria;
    @FXML
    private Button btn_reopencheck;
    @FXML
    private TableColumn<RegTransacciones, String> col_mesa;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        try {
            // Starts the picker on the business date, so the first load takes the live branch.
            // Every later branch decision compares FechaNegocioDate with the picker's date.
            pck_fecha.setValue(FECHAS.toLocalDate(FECHAS.FechaNegocioDate()));
        } catch (SQLException ex) {
            Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
        }
        tabla.setPlaceholder(new Label(""));

        // Each string names a RegTransacciones property that PropertyValueFactory resolves through
        // its getter, e.g. "numCheck" reads getNumCheck(). A renamed getter leaves that column
        // blank.
        col_term.setCellValueFactory(new PropertyValueFactory<>("term"));
        col_hora.setCellValueFactory(new PropertyValueFactory<>("hora"));
        col_tipoorden.setCellValueFactory(new PropertyValueFactory<>("tipoOrden"));
        col_check.setCellValueFactory(new PropertyValueFactory<>("numCheck"));
        col_fpago.setCellValueFactory(new PropertyValueFactory<>("formaPago"));
        col_norden.setCellValueFactory(new PropertyValueFactory<>("numOrden"));
        col_monto.setCellValueFactory(new PropertyValueFactory<>("total"));
        col_motorista.setCellValueFactory(new PropertyValueFactory<>("image"));
        col_mesa.setCellValueFactory(new PropertyValueFactory<>("mesa"));

        // Cell factory shared by the text columns. It colours each cell according to the state of
        // the row it belongs to.
        Callback<TableColumn<RegTransacciones, String>, TableCell<RegTransacciones, String>> cellFactoryString = (TableColumn<RegTransacciones, String> param) -> {

            final TableCell<RegTransacciones, String> cell = new TableCell<RegTransacciones, String>() {

                @Override
                public void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    // Empty cells must clear text and graphic because TableView reuses cell
                    // objects while scrolling. Without this, stale values would show in blank
                    // rows.
                    if (empty) {

                        setGraphic(null);
                        setText(null);

                    } else {

                        setText(item);

                        // The row item can be null during layout. asigna_color catches the
                        // resulting exception and returns the default colour.
                        final TableRow<RegTransacciones> row = getTableRow();
                        setTextFill(asigna_color(row.getItem()));

                    }
                }

            };
            return cell;

        };

        // col_mesa and col_motorista do not get this factory, so they render without the state
        // colours.
        col_check.setCellFactory(cellFactoryString);
        col_fpago.setCellFactory(cellFactoryString);
        col_hora.setCellFactory(cellFactoryString);
        col_monto.setCellFactory(cellFactoryString);
        col_norden.setCellFactory(cellFactoryString);
        col_term.setCellFactory(cellFactoryString);
        col_tipoorden.setCellFactory(cellFactoryString);
        // Hidden until a live load finds a transaction whose order type is a delivery order.
        col_motorista.setVisible(false);

        // Formats and parses the picker text with the date pattern stored in the database. Typed
        // text that does not match the pattern makes LocalDate.parse throw a
        // DateTimeParseException.
        pck_fecha.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                // Instance initializer. It runs while the converter is being built, after pattern
                // is set, and shows the pattern in lower case as the prompt.
                pck_fecha.setPromptText(pattern.toLowerCase());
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

    /**
     * Opens the order-type selector as a modal window and blocks in showAndWait. The dialog
     * reports the choice back through recibe_tipo_orden, which refilters the table.
     */
    @FXML
    private void cmd_gettipoorden(ActionEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_select_orderType.fxml").openStream());

        Pos_select_orderType bc = loader.getController();
        bc.recibe_utiliti(pos, this);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
    }

    /**
     * Same modal pattern for the payment-method selector. The dialog reports the choice back
     * through recibe_forma_de_pago.
     */
    @FXML
    private void cmd_getfpago(ActionEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_select_formapago.fxml").openStream());

        pos_select_formapagoController bc = loader.getController();
        bc.recibe_utiliti(pos, this);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
    }


    /**
     * The captured check number becomes the filter value by being stored as button text. An empty
     * capture clears this filter.
     */
    @FXML
    private void cmd_getnumcheq(ActionEvent event) throws IOException, SQLException, ParseException {
        String numero = pos.utiliti.CapturanumeroEnteroTitulo("#" + pos.getPosO().getCursores().getVariables().var.getReciboNombre() + ":");
        cmd_getnumcheq.setText(numero);
        filtrar();
    }

    /**
     * Builds the audit lines of the selected row and opens a print preview. A row must be
     * selected; getSelectedItem returns null otherwise.
     */
    @FXML
    private void cmd_preview(ActionEvent event) throws IOException, SQLException, ParseException {
        ArrayList<Row_print> audit = new ArrayList<>();

        // Normal rows (not deleted and not system-closed) read the live audit for today's date.
        // For earlier dates they read the history audit, where isreporte tells the query whether
        // reports mode is active.
        if (tabla.getSelectionModel().getSelectedItem().isBorrado() == false && tabla.getSelectionModel().getSelectedItem().isSistem_closed() == false) {
            if (FECHAS.FechaNegocioDate().compareTo(FECHAS.toDate(pck_fecha)) == 0) {
                int idencaventa = tabla.getSelectionModel().getSelectedItem().getIdenca();
                audit = SQL.Get_auditoriaNumTransaccion(idencaventa, pos, tabla.getSelectionModel().getSelectedItem().isAnulado());
            } else {
                int idencaventa = tabla.getSelectionModel().getSelectedItem().getIdenca();
                boolean isreporte = false;
                // Reports mode is recognised only by the cmd_activacortes style string matching
                // estilo_encendido.
                if (cmd_activacortes.getStyle().trim().equalsIgnoreCase(estilo_encendido)) {
                    isreporte = true;
                }
                audit = SQL.Get_Auditoria_hist(Integer.valueOf(idencaventa), pos.getPosO().getCursores(), pos, isreporte);
            }
        } else {
            // Deleted or system-closed rows on the business date leave audit as the empty list
            // created above. For past dates their deleted items come from
            // Get_Auditoria_hist_items_borrados.
            if (FECHAS.FechaNegocioDate().compareTo(FECHAS.toDate(pck_fecha)) == 0) {
                int idencaventa = tabla.getSelectionModel().getSelectedItem().getIdenca();

            } else {
                int idencaventa = tabla.getSelectionModel().getSelectedItem().getIdenca();
                audit = SQL.Get_Auditoria_hist_items_borrados(idencaventa, pos);
            }
        }
        // The preview uses the printer configured as the terminal's guest check printer.
        String idprinter = pos.posO.getTerminal().getGuestChek();
        objetoPrinter objetoprinter = pos.preparar_objetoPrinter(idprinter);
        TrabajoImpresion job = new TrabajoImpresion(audit, objetoprinter, pos.posO.getTerminal().getId().toString(), false, pos.isSoportelic);

        // In reports mode the company name and the configured receipt headers are added before the
        // preview. Transaction previews skip them.
        if (cmd_activacortes.getStyle().equalsIgnoreCase(estilo_encendido)) {
            job.Imprimir_Nombre_Empresa(pos.isSoportelic);
            job.Imprimir_Encabezados_segun_configuracion_recibo(pos.isSoportelic);
            job.Imprimir_Encabezados_segun_configuracion_recibo_final();
        }
        job.imprimir_logo = true;
        job.preview();
    }

    @FXML
    private void cmd_close(ActionEvent event) {
        Stage stage = (Stage) cmd_close.getScene().getWindow();
        stage.close();
    }

    /**
     * Hour filter. Accepted values are 1 to 24; other numbers show an error and keep the previous
     * filter. An empty capture clears the filter and refilters.
     */
    @FXML
    private void btn_gethora(ActionEvent event) throws IOException, SQLException, ParseException {
        String numero = pos.utiliti.CapturanumeroEnteroTitulo(pos.getIdioma().traducir("Hora") + ":");
        if (!numero.isEmpty()) {
            if (Integer.valueOf(numero) > 0 && Integer.valueOf(numero) <= 24) {
                btn_gethora.setText(numero);
                filtrar();
            } else {
                pos.utiliti.MensajeError(pos.idioma.traducir("Hora_no_valida"));
            }
        } else {
            btn_gethora.setText("");
            filtrar();
        }
    }

    /**
     * Terminal filter, kept as button text. An empty capture clears it.
     */
    @FXML
    private void cmd_terminal(ActionEvent event) throws IOException, SQLException, ParseException {
        String numero = pos.utiliti.CapturanumeroEnteroTitulo(pos.getPosO().getCursores().getVariables().var.getReciboNombreTerminal() + ":");
        cmd_terminal.setText(numero);
        filtrar();
    }

    /**
     * Entry point called by the opening screen. The order matters: pos is stored, labels are
     * translated, the mesa header is set, data is loaded, and only then are the reports button and
     * the driver button gated.
     */
    void recibe_parametros(pos Pos) {
        pos = Pos;
        idioma = pos.idioma;
        traducir(pos.getIdioma());

        col_mesa.setText(pos.getPosO().getCursores().getVariables().var.getReciboNombreMesa().trim());

        try {
            cargar_datos();
        } catch (SQLException ex) {
            Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reports are disabled when the required level exceeds the user's job level. For example,
        // a required level "5" against a job level "3" disables cmd_activacortes.
        String nivel_seguridad2_reptransacciones = SQL.getNivelSeguridadCortesReportes();
        if (Integer.valueOf(nivel_seguridad2_reptransacciones) > Integer.valueOf(pos.getPosO().getJobcod().getNivelSeguridad())) {
            cmd_activacortes.setDisable(true);
        }

        // The driver button is shown when at least one configured order type is a delivery order.
        btn_asignarmotorista.setVisible(false);
        pos.posO.getCursores().listatipoorden.forEach((tp) -> {
            if (tp.getDeliveryOrder()) {
                btn_asignarmotorista.setVisible(true);
            }
        });

    }

    /**
     * Reads pos for the currency symbol and receipt names before the null check below, so it
     * expects recibe_parametros to have set pos.
     */
    private void traducir(Idioma idioma) {
        btn_anular.setText(idioma.traducir("Anular"));
        col_term.setText("Term");
        col_hora.setText(idioma.traducir("Hora"));
        col_tipoorden.setText(idioma.traducir("TipoOrden"));
        col_fpago.setText(idioma.traducir("Formasdepago"));
        col_norden.setText(idioma.traducir("no_orden"));
        col_monto.setText(pos.getPosO().getCursores().getVariables().var.getSimboloMoneda());
        lbl_fecha.setText(idioma.traducir("Fecha"));
        lbl_hora.setText(idioma.traducir("Hora"));
        lbl_tipoOrden.setText(idioma.traducir("TipoOrden"));
        lbl_formapago.setText(idioma.traducir("Formasdepago"));
        lbl_numcheq.setText("# " + pos.getPosO().getCursores().getVariables().var.getReciboNombre());
        lbl_terminal.setText("# " + pos.getPosO().getCursores().getVariables().var.getReciboNombreTerminal());
        cmd_close.setText(idioma.traducir("Cerrar"));
        cmd_preview.setText(idioma.traducir("VistaPrevia"));
        cmd_activatransacciones.setText(idioma.traducir("Transacciones"));
        cmd_activacortes.setText(idioma.traducir("Reportes"));

        // The document-number label uses the configured customer document name, and falls back to
        // the translated "Documento" when that name is blank.
        if (pos != null) {
            if (pos.posO.getCursores().getVariables().var.getReciboNombreDocumentoCliente().trim().isEmpty()) {
                lbl_numero_doc_cliente.setText(idioma.traducir("Documento"));
                System.out.println("nombre documentos:" + idioma.traducir("Documento"));
            } else {
                lbl_numero_doc_cliente.setText(pos.posO.getCursores().getVariables().var.getReciboNombreDocumentoCliente());
            }
        } else {
            lbl_numero_doc_cliente.setText(idioma.traducir("Documento"));
            System.out.println("nombre documentos:" + idioma.traducir("Documento"));
        }
        btn_imprimirauditoria.setText(idioma.traducir("Imprimir_Auditoria"));
    }

    /**
     * Refilters without reloading. On the business date it rebuilds datosTableView from
     * transacciones; otherwise filtro_historicos rebuilds the table from datosBaseHist.
     */
    private void filtrar() throws SQLException, ParseException {
        if (FECHAS.FechaNegocioDate().compareTo(FECHAS.toDate(pck_fecha)) == 0) {
            tabla.getItems().clear();
            datosTableView.clear();
            filtro_ventas_diarias();
            tabla.getItems().addAll(datosTableView);
        } else {
            filtro_historicos();
        }

    }

    /**
     * Text colour by row state. The priority is anulado, then sistem_closed, then borrado, and
     * voided and deleted rows share the discount colour. Any exception, such as a null row, leaves
     * the default transaction colour.
     */
    private Paint asigna_color(RegTransacciones reg) {
        Paint color = ColoresLetras.getTransaccion();
        try {
            if (reg.isAnulado()) {
                color = ColoresLetras.getDescuentos();
            } else if (reg.isSistem_closed()) {
                color = ColoresLetras.getItemGuardados();
            } else if (reg.isBorrado()) {
                color = ColoresLetras.getDescuentos();
            }
        } catch (Exception e) {
        }

        return color;
    }

    /**
     * Maps a live transaction to a display row for filtro_ventas_diarias. It fills fewer fields
     * than Hilo_cargar_cuentas.llenar_reg: anulado, uuid, nit, serie and mesa are not set here.
     */
    private RegTransacciones llenar_reg(TransaccionVenta trans) {
        RegTransacciones reg = new RegTransacciones();
        try {
            reg.setNumdocElectronica(trans.getEncabezado().getNumFacElectronica());
            reg.setFechahora(trans.getEncabezado().getFechatransaccion().toString());
            reg.setTerm(String.valueOf(trans.getEncabezado().getTerminal()));
            // Takes characters 11 to 15 of the timestamp text, so "…-DD 14:35:07.0" becomes
            // "14:35".
            String hora = trans.getEncabezado().getFechatransaccion().toString().substring(11, 16);
            reg.setHora(hora);
            // The order-type name is looked up in the configuration cursors by the numeric id
            // stored on the header.
            String ordertype = pos.getPosO().getCursores().GetTipoOrden(Integer.valueOf(trans.getEncabezado().getIdOrdertype())).getNombre();
            reg.setTipoOrden(ordertype);
            reg.setNumCheck(trans.getEncabezado().getNumDoc());
            reg.setFormaPago(trans.getFormaPago());
            reg.setNumOrden(trans.getEncabezado().getNoOrden());
            // The total is rounded to two decimals and stored as text, which the monto column
            // shows as is.
            reg.setTotal(String.valueOf(pos.getPosO().getUtiliti().redondear_double_2_decimales(trans.getTotal())));
            reg.setIdenca(trans.getEncabezado().getId());

        } catch (NullPointerException ex) {
            System.out.println("exeption en transaccion " + trans.getEncabezado().getId());
            ex.printStackTrace();
        }
        return reg;
    }

    /**
     * Callback from the order-type dialog. Both the id used for live filtering and the name used
     * for historical filtering (the button text) are updated.
     */
    void recibe_tipo_orden(int i, String tipoorden) throws SQLException, ParseException {
        idTipoOrden = String.valueOf(i);
        cmd_gettipoorden.setText(tipoorden);
        filtrar();

    }

    /**
     * Callback from the payment dialog. The button text marks the filter as active and idFpago
     * holds the id to match.
     */
    void recibe_forma_de_pago(String id, String fpago) throws SQLException, ParseException {
        cmd_getfpago.setText(fpago);
        idFpago = id;
        filtrar();
    }

    /**
     * Changing the date always reloads in transactions mode, even when reports mode is showing.
     */
    @FXML
    private void cambio_fecha(ActionEvent event) throws SQLException, ParseException {
        cargar_datos();
    }

    /**
     * Chooses the loader by comparing the picker with the business date. The Hilo_* objects are
     * Threads, but run() is called directly, so loading happens synchronously on the calling FX
     * thread, where touching table nodes is allowed.
     */
    private void cargar_datos() throws SQLException, ParseException {
        tabla.getItems().clear();
        tabla.refresh();
        if (FECHAS.FechaNegocioDate().compareTo(FECHAS.toDate(pck_fecha)) == 0) {
            Hilo_cargar_cuentas hilo = new Hilo_cargar_cuentas();
            hilo.run();
            // Live data allows both voiding and reopening.
            btn_anular.setDisable(false);
            btn_reopencheck.setDisable(false);
        } else {
            Hilo_cargar_cuentasHist hilo = new Hilo_cargar_cuentasHist();
            hilo.run();
            // Past dates never allow reopening. Voiding is disabled when configuration variable 26
            // reads "1", which matches the check btn_anular makes before updating history.
            btn_reopencheck.setDisable(true);
            if (SQL.get_valor_variable("26").equalsIgnoreCase("1")) {
                btn_anular.setDisable(true);
            } else {
                btn_anular.setDisable(false);
            }
        }
    }

    /**
     * Keeps a transaction only when every active filter matches; a filter is active when its
     * button text is not blank. The payment flag starts false and turns true when any payment line
     * of the transaction has the chosen id.
     */
    private void filtro_ventas_diarias() {
        transacciones.forEach((trans) -> {
            Bhora = true;
            Btipoorden = true;
            Bformapago = false;
            Bnumcheck = true;
            Bterminal = true;

            nit = true;

            if (!cmd_nit.getText().isEmpty()) {
                // The document filter compares the header observacion, without regard to case,
                // with the captured number.
                if (trans.getEncabezado().getObservacion().equalsIgnoreCase(cmd_nit.getText().trim())) {
                    nit = true;
                } else {
                    nit = false;
                }
            }

            if (!btn_gethora.getText().trim().isEmpty()) {
                int horaparametro = Integer.valueOf(btn_gethora.getText());
                // Characters 11 and 12 of the timestamp hold the hour. For "…-DD 09:15:00" the
                // value is 9, so a filter of "9" keeps the row and "10" drops it.
                String hora = trans.getEncabezado().getFechatransaccion().toString().substring(11, 13);
                int horatransaccion = Integer.valueOf(hora);

                if (horaparametro != horatransaccion) {
                    Bhora = false;
                }
            }

            if (!cmd_terminal.getText().trim().isEmpty()) {
                if (trans.getEncabezado().getTerminal() != Integer.valueOf(cmd_terminal.getText())) {
                    Bterminal = false;
                }

            }

            if (!cmd_getnumcheq.getText().trim().isEmpty()) {
                if (!trans.getEncabezado().getNumDoc().trim().equalsIgnoreCase(cmd_getnumcheq.getText().trim())) {
                    Bnumcheck = false;
                }
            }

            if (!cmd_gettipoorden.getText().trim().isEmpty()) {
                // Order type is matched by id here, against idTipoOrden from the selector dialog.
                if (!trans.getEncabezado().getIdOrdertype().trim().equalsIgnoreCase(idTipoOrden.trim())) {
                    Btipoorden = false;
                }
            }

            if (!cmd_getfpago.getText().trim().isEmpty()) {
                // One matching payment line is enough. Transactions without payment lines fail an
                // active payment filter.
                trans.getEncabezado().getVentaDetallePagosCollection().forEach((pago) -> {

                    if (pago.getIdFormaPago() == Integer.valueOf(idFpago)) {
                        Bformapago = true;
                    }
                });
            } else {
                Bformapago = true;
            }

            if (Bhora && Btipoorden && Bformapago && Bnumcheck && Bterminal && nit) {
                RegTransacciones reg = llenar_reg(trans);
                datosTableView.add(reg);
            }
        });
    }

    /**
     * Historical counterpart of filtro_ventas_diarias, applied to the copies in datosBaseHist and
     * added straight to the table.
     */
    private void filtro_historicos() {
        tabla.getItems().clear();
        tabla.refresh();

        datosBaseHist.forEach(h -> {
            Bhora = true;
            Btipoorden = true;
            Bformapago = false;
            Bnumcheck = true;
            Bterminal = true;
            nit = true;

            if (!btn_gethora.getText().trim().isEmpty()) {
                int horaparametro = Integer.valueOf(btn_gethora.getText());
                // Historical rows store the hour as "HH:MM", so the first two characters give the
                // hour.
                String hora = h.getHora().substring(0, 2);
                int horatransaccion = Integer.valueOf(hora);

                if (horaparametro != horatransaccion) {
                    Bhora = false;
                }
            }

            if (!cmd_nit.getText().isEmpty()) {
                if (h.getObservacion().equalsIgnoreCase(cmd_nit.getText().trim())) {
                    nit = true;
                } else {
                    nit = false;
                }
            }

            if (!cmd_terminal.getText().trim().isEmpty()) {
                if (Integer.valueOf(h.getTerm()) != Integer.valueOf(cmd_terminal.getText())) {
                    Bterminal = false;
                }
            }

            if (!cmd_getnumcheq.getText().trim().isEmpty()) {
                if (!h.getNumCheck().equalsIgnoreCase(cmd_getnumcheq.getText().trim())) {
                    Bnumcheck = false;
                }
            }

            if (!cmd_gettipoorden.getText().trim().isEmpty()) {
                // Order type is compared by name, against the text the selector dialog put on
                // cmd_gettipoorden.
                if (!h.getTipoOrden().trim().equalsIgnoreCase(cmd_gettipoorden.getText().trim())) {
                    Btipoorden = false;
                }
            }

            if (!cmd_getfpago.getText().trim().isEmpty()) {
                try {
                    // Payment membership needs a database query per row. If the query fails, the
                    // row is kept rather than dropped.
                    Bformapago = SQL.Existe_forma_de_pago_en_id_de_hist(idFpago, h.getIdenca());
                } catch (SQLException ex) {
                    Bformapago = true;
                }
            } else {
                Bformapago = true;
            }

            if (Bhora && Btipoorden && Bformapago && Bnumcheck && Bterminal && nit) {
                tabla.getItems().add(h);
            }
        });
        tabla.refresh();
    }

    /**
     * Switches to transactions mode. It shows the void, reopen and filter controls, restores the
     * column headers and reloads through cargar_datos.
     */
    @FXML
    private void cmd_activatransacciones(ActionEvent event) throws SQLException, ParseException {

        btn_anular.setVisible(true);
        btn_reopencheck.setVisible(true);
        mode_transacciones = true;
        cmd_activatransacciones.setStyle(estilo_encendido);
        cmd_activacortes.setStyle(estilo_apagado);
        // Idioma is re-created only when one was already set. If the constructor throws, the
        // previous instance stays.
        if (idioma != null) {
            try {
                idioma = new Idioma();
            } catch (SQLException ex) {
                Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        col_term.setText("Term");
        col_hora.setText(idioma.traducir("Hora"));
        col_tipoorden.setText(idioma.traducir("TipoOrden"));
        col_fpago.setText(idioma.traducir("Formasdepago"));
        col_norden.setText(idioma.traducir("no_orden"));
        col_monto.setText(pos.getPosO().getCursores().getVariables().var.getSimboloMoneda());
        boolean valor = true;
        lbl_hora.setVisible(valor);
        btn_gethora.setVisible(valor);

        lbl_tipoOrden.setVisible(valor);
        cmd_gettipoorden.setVisible(valor);

        lbl_formapago.setVisible(valor);
        cmd_getfpago.setVisible(valor);

        lbl_numcheq.setVisible(valor);
        cmd_getnumcheq.setVisible(valor);

        lbl_terminal.setVisible(valor);
        cmd_terminal.setVisible(valor);

        col_monto.setVisible(valor);

        col_term.setText("Term");
        col_hora.setText(idioma.traducir("Hora"));
        col_tipoorden.setText(idioma.traducir("TipoOrden"));
        col_fpago.setText(idioma.traducir("Formasdepago"));
        col_norden.setText(idioma.traducir("no_orden"));
        col_monto.setText(pos.getPosO().getCursores().getVariables().var.getSimboloMoneda());

        cargar_datos();
    }

    /**
     * Switches to reports mode. It hides the transaction actions and filters, relabels the columns
     * as name, user and manager, and loads closing reports instead of transactions.
     */
    @FXML
    private void cmd_activacortes(ActionEvent event) throws SQLException, ParseException {

        btn_anular.setVisible(false);
        btn_reopencheck.setVisible(false);
        mode_transacciones = false;
        cmd_activatransacciones.setStyle(estilo_apagado);
        cmd_activacortes.setStyle(estilo_encendido);
        boolean valor = false;
        lbl_hora.setVisible(valor);
        btn_gethora.setVisible(valor);

        lbl_tipoOrden.setVisible(valor);
        cmd_gettipoorden.setVisible(valor);

        lbl_formapago.setVisible(valor);
        cmd_getfpago.setVisible(valor);

        lbl_numcheq.setVisible(valor);
        cmd_getnumcheq.setVisible(valor);

        lbl_terminal.setVisible(valor);
        cmd_terminal.setVisible(valor);
        col_term.setText("Term");
        col_hora.setText(idioma.traducir("Hora"));
        col_tipoorden.setText(idioma.traducir("Nombre"));
        col_fpago.setText(idioma.traducir("Usuario"));
        col_norden.setText(idioma.traducir("Gerente"));
        col_monto.setText("");
        col_monto.setVisible(valor);
        cargar_cortes();

    }

    /**
     * Loads the business date's closing reports from the live tables into datosTableView and the
     * table.
     */
    private class Hilo_cargar_cortes extends Thread {

        public Hilo_cargar_cortes() {

        }

        @Override
        public void run() {

            col_mesa.setVisible(false);
            datosTableView.clear();
            tabla.getItems().clear();
            List<RegTransacciones> ListCortes = new ArrayList<>();

            try {
                ListCortes = SQL.GetCortes_transaccionVenta(pos.getPosO().getCursores());
                // Each row is copied in its own try, so a failure on one row does not stop the
                // rest.
                ListCortes.forEach(reg -> {
                    try {
                        datosTableView.add(reg);
                    } catch (NullPointerException ex) {
                        System.out.println("exeption en transaccion " + reg.getIdenca());
                        ex.printStackTrace();
                    }
                });
                datosTableView.forEach((d) -> {
                    tabla.getItems().add(d);
                });
                tabla.refresh();

            } catch (SQLException ex) {
                Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NullPointerException nu) {
                System.out.println("Null pointer exception......");
                nu.printStackTrace();
            }

        }
    }

    /**
     * Loads closing reports of the picker's date from history. Like the live version it replaces
     * the table contents and hides the mesa and driver columns.
     */
    private class Hilo_cargar_cortes_H extends Thread {

        public Hilo_cargar_cortes_H() {

        }

        @Override
        public void run() {

            col_mesa.setVisible(false);
            col_motorista.setVisible(false);
            contador = 1;
            datosTableView.clear();
            tabla.getItems().clear();
            List<RegTransacciones> ListCortes = new ArrayList<>();

            try {
                ListCortes = SQL.GetCortes_transaccionVenta_Hist(FECHAS.toDate(pck_fecha), pos.getPosO().getCursores());
                ListCortes.forEach(reg -> {
                    try {
                        datosTableView.add(reg);
                    } catch (NullPointerException ex) {
                        System.out.println("exeption en transaccion " + reg.getIdenca());
                        ex.printStackTrace();
                    }
                });
                datosTableView.forEach((d) -> {
                    tabla.getItems().add(d);
                });
                tabla.refresh();

            } catch (SQLException ex) {
                Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NullPointerException nu) {
                System.out.println("Null pointer exception......");
                nu.printStackTrace();
            }

        }
    }

    /**
     * Chooses the live or historical cuts loader by date. As in cargar_datos, run() executes
     * synchronously on the calling thread.
     */
    private void cargar_cortes() throws SQLException, ParseException {
        tabla.getItems().clear();
        tabla.refresh();
        if (FECHAS.FechaNegocioDate().compareTo(FECHAS.toDate(pck_fecha)) == 0) {
            Hilo_cargar_cortes hilo = new Hilo_cargar_cortes();
            hilo.run();
        } else {
            Hilo_cargar_cortes_H hilo = new Hilo_cargar_cortes_H();
            hilo.run();
        }
    }

    /**
     * Customer document filter. The prompt title uses the configured document name, or the
     * translated "Documento" when that name is blank, and the captured value becomes the filter
     * through the button text.
     */
    @FXML
    private void cmd_nit(ActionEvent event) throws IOException, SQLException, ParseException {
        String numero = "";
        if (pos != null) {
            if (pos.posO.getCursores().getVariables().var.getReciboNombreDocumentoCliente().trim().isEmpty()) {
                if (idioma == null) {
                    idioma = new Idioma();
                }
                numero = pos.utiliti.CapturanumeroEnteroTitulo("#" + idioma.traducir("Documento") + ":");

            } else {
                numero = pos.utiliti.CapturanumeroEnteroTitulo("#" + pos.getPosO().getCursores().getVariables().var.getReciboNombreDocumentoCliente() + ":");
            }

        } else {
            if (idioma == null) {
                idioma = new Idioma();
            }

            numero = pos.utiliti.CapturanumeroEnteroTitulo("#" + idioma.traducir("Documento") + ":");
        }

        cmd_nit.setText(numero);
        filtrar();

    }

    /**
     * Loads past-date transactions. The table shows the list returned by the query, and
     * datosBaseHist gets copies that later serve as the filter source. transacciones is emptied,
     * so no live rows remain while a past date is shown.
     */
    private class Hilo_cargar_cuentasHist extends Thread {

        public Hilo_cargar_cuentasHist() {

        }

        @Override
        public void run() {

            datosTableView.clear();
            datosBaseHist.clear();
            col_mesa.setVisible(false);
            if (transacciones != null) {
                transacciones.clear();
            }

            try {
                // On SQLException datosTableView stays the empty list cleared above, so the table
                // ends empty.
                datosTableView = SQL.GetTransaccionesHist(FECHAS.toDate(pck_fecha), pos);

            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // One history connection is shared by all per-row payment queries and closed after the
            // loop.
            conexion_hist con = new conexion_hist();
            if (datosTableView != null) {

                datosTableView.forEach((r) -> {

                    try {
                        // Each row's payment text comes from history. Voided, deleted and
                        // system-closed rows show their observacion in that column instead.
                        r.setFormaPago(SQL.GETformasdepagoHist(con, r.getIdenca()));
                        if (r.isAnulado() || r.isBorrado() || r.isSistem_closed()) {
                            r.setFormaPago(r.getObservacion());
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    // The copy carries only the fields set below; any other field keeps the
                    // default of a new RegTransacciones.
                    RegTransacciones reg = new RegTransacciones();
                    reg.setNit(r.getNit());
                    reg.setUuid(r.getUuid());
                    reg.setNumdocElectronica(r.getNumdocElectronica());
                    reg.setFechahora(r.getFechahora());
                    reg.setFormaPago(r.getFormaPago());

                    reg.setHora(r.getHora());
                    reg.setIdenca(r.getIdenca());// id de tabla hist
                    reg.setNumCheck(r.getNumCheck());
                    reg.setNumOrden(r.getNumOrden());
                    reg.setTerm(r.getTerm());
                    reg.setTipoOrden(r.getTipoOrden());
                    reg.setTotal(r.getTotal());
                    reg.setObservacion(r.getObservacion());
                    reg.setAnulado(r.isAnulado());
                    reg.setBorrado(r.isBorrado());
                    reg.setSistem_closed(r.isSistem_closed());
                    reg.setSerie(r.getSerie());

                    datosBaseHist.add(reg);

                });

                // The table first shows the originals. A later filtrar replaces them with matching
                // copies from datosBaseHist.
                tabla.getItems().addAll(datosTableView);

            }
            con.desconectar();
            tabla.refresh();

        }

        private RegTransacciones llenar_reg(TransaccionVenta trans) {
            RegTransacciones reg = new RegTransacciones();
            try {
                reg.setTerm(String.valueOf(trans.getEncabezado().getTerminal()));
                String hora = trans.getEncabezado().getFechatransaccion().toString().substring(11, 16);
                reg.setHora(hora);
                String ordertype = pos.getPosO().getCursores().GetTipoOrden(Integer.valueOf(trans.getEncabezado().getIdOrdertype())).getNombre();
                reg.setTipoOrden(ordertype);
                reg.setNumCheck(trans.getEncabezado().getNumDoc());
                reg.setFormaPago(trans.getFormaPago());
                reg.setNumOrden(trans.getEncabezado().getNoOrden());
                reg.setTotal(String.valueOf(pos.getPosO().getUtiliti().redondear_double_2_decimales(trans.getTotal())));
                reg.setIdenca(trans.getEncabezado().getId());
            } catch (NullPointerException ex) {
                System.out.println("exeption en transaccion " + trans.getEncabezado().getId());
                ex.printStackTrace();
            }

            return reg;
        }

    }

    /**
     * Loads the business date's live transactions into transacciones and builds one display row
     * per transaction with the inner llenar_reg.
     */
    private class Hilo_cargar_cuentas extends Thread {

        public Hilo_cargar_cuentas() {

        }

        @Override
        public void run() {
            col_motorista.setVisible(false);
            col_mesa.setVisible(false);

            datosTableView.clear();
            tabla.getItems().clear();
            List<RegTransacciones> listaReg = new ArrayList<>();
            // Guarantees transacciones is a list before the query. The query result then replaces
            // it.
            if (transacciones != null) {
                transacciones.clear();
            } else {
                transacciones = new ArrayList<>();
            }

            try {
                conexionVentasDiarias con = new conexionVentasDiarias();
                // The live-sales connection is opened only for this query and closed right after
                // it.
                transacciones = SQL.GetTransaccionesx("*-", pos.getPosO().getCursores(), "0", false, con);
                con.desconectar();
                transacciones.forEach((trans) -> {
                    try {
                        // The driver column becomes visible when any loaded transaction has a
                        // delivery order type.
                        if (pos.getPosO().getCursores().GetTipoOrden(Integer.valueOf(trans.getEncabezado().getIdOrdertype())).getDeliveryOrder()) {
                            col_motorista.setVisible(true);
                        }
                        RegTransacciones reg = llenar_reg(trans);
                        datosTableView.add(reg);
                    } catch (NullPointerException ex) {
                        System.out.println("exeption en transaccion " + trans.getEncabezado().getId());
                        ex.printStackTrace();
                    }

                });
                datosTableView.forEach((d) -> {
                    tabla.getItems().add(d);
                });
                tabla.refresh();

            } catch (SQLException ex) {
                Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NullPointerException nu) {
                System.out.println("Null pointer exception......");
                nu.printStackTrace();
            }

        }

        /**
         * Fuller mapping than the outer llenar_reg. It adds the void flag, electronic invoice
         * number, uuid, serie and mesa, and takes nit from the header observacion.
         */
        private RegTransacciones llenar_reg(TransaccionVenta trans) {
            RegTransacciones reg = new RegTransacciones();
            try {

                // The header stores the void state as a number, and only 1 counts as voided.
                if (trans.getEncabezado().getAnulado() == 1) {
                    reg.setAnulado(true);
                } else {
                    reg.setAnulado(false);
                }

                reg.setNumdocElectronica(trans.getEncabezado().getNumFacElectronica());
                reg.setUuid(trans.getEncabezado().getUuid());
                reg.setFechahora(trans.getEncabezado().getFechatransaccion().toString());
                reg.setNit(trans.getEncabezado().getObservacion());
                reg.setSerie(trans.getEncabezado().getSerie());

                reg.setTerm(String.valueOf(trans.getEncabezado().getTerminal()));
                String hora = trans.getEncabezado().getFechatransaccion().toString().substring(11, 16);
                reg.setHora(hora);
                String ordertype = pos.getPosO().getCursores().GetTipoOrden(Integer.valueOf(trans.getEncabezado().getIdOrdertype())).getNombre();
                reg.setTipoOrden(ordertype);
                reg.setNumCheck(trans.getEncabezado().getNumDoc());
                reg.setFormaPago(trans.getFormaPago());
                reg.setNumOrden(trans.getEncabezado().getNoOrden());
                reg.setTotal(String.valueOf(pos.getPosO().getUtiliti().redondear_double_2_decimales(trans.getTotal())));
                reg.setIdenca(trans.getEncabezado().getId());
                reg.setMesa(trans.getEncabezado().getMesa());
                // A mesa of "0" is shown blank. Any non-blank mesa makes the mesa column visible.
                if (reg.getMesa().equalsIgnoreCase("0")) {
                    reg.setMesa("");
                }
                if (!reg.getMesa().isEmpty()) {

                    col_mesa.setVisible(true);
                }

            } catch (NullPointerException ex) {
                System.out.println("exeption en transaccion " + trans.getEncabezado().getId());
                ex.printStackTrace();
            }
            return reg;
        }
    }

    /**
     * Voids the selected transaction after confirmation, a security check and a required reason.
     * For today's date it updates the live header; for past dates it updates history only when
     * variable 26 is "0". Electronic invoices with country code 73 are first cancelled through
     * FiscalGuatemala, and a failure there stops before any database change.
     */
    @FXML
    private void btn_anular(ActionEvent event) throws IOException, SQLException, ParseException {

        if (tabla.getSelectionModel().getSelectedItem().isAnulado() == false) {

            String pregunta = pos.utiliti.Pregunta_Mensaje(idioma.traducir("pregunta_esta_Seguro") + " " + btn_anular.getText());
            // Pregunta_Mensaje returns "SI" when the user confirms; any other answer skips the
            // void.
            if (pregunta.equalsIgnoreCase("SI")) {
                String xid = String.valueOf(tabla.getSelectionModel().getSelectedItem().getIdenca());
                // The required level comes from configuration variable 24 and is checked with
                // pos.valida_nivelseguridad, not this class's method of the same name.
                String idseguridad = SQL.get_valor_variable("24");


                if (pos.valida_nivelseguridad(idseguridad)) {
                        // pedir razon
                        String crazon = "";
                        crazon = pos.utiliti.get_razon_borrado(pos);
                        boolean procesar = true;
                        // An empty reason skips the whole void, but the table refresh below still
                        // runs.
                        if (!crazon.isEmpty()) {
                    if (FECHAS.FechaNegocioDate().compareTo(FECHAS.toDate(pck_fecha)) == 0) {

                            if (!tabla.getSelectionModel().getSelectedItem().getNumdocElectronica().isEmpty()) {
                                if (pos.posO.getCursores().getVariables().var.getPais() == 73) {
                                    if (pos.utiliti.hayInternet()) {
                                        String uuid = tabla.getSelectionModel().getSelectedItem().getUuid();

                                        // When the row has no customer NIT, "CF" is sent as the
                                        // receiver ID.
                                        String nit = "CF";
                                        if (!tabla.getSelectionModel().getSelectedItem().getNit().isEmpty()) {
                                            nit = tabla.getSelectionModel().getSelectedItem().getNit();
                                        }

                                        // The cancellation time is now and the emission time is
                                        // read from the live header. preparafechahora turns both
                                        // into "YYYY-MM-DDTHH:MM:00".
                                        String fechatransaccion = preparafechahora(FECHAS.FechaHoraActual());
                                        String fechahora = SQL.getfechaVengasdiarias(xid);
                                        fechahora = preparafechahora(fechahora);

                                        anulacionFacturaGuatemala nulo = new anulacionFacturaGuatemala();
                                        nulo.setNumeroDocumentoAAnular(uuid);
                                        nulo.setFechaEmisiondocumentoAnular(fechahora);
                                        nulo.setFechaHoraAnulacion(fechatransaccion);
                                        nulo.setMotivoAnulacion(crazon.trim().toUpperCase());
                                        nulo.setIDReceptor(nit);
                                        ArrayList<String> respuesta = FiscalGuatemala.anularFacturaGuatemala(nulo, pos.getPosO().getCursores().getVariables().var.getEmpresaNombre().trim());
                                        // respuesta[0] is "true" on success; otherwise
                                        // respuesta[1] carries the message. The early return also
                                        // skips ejecuta_archivo_bat at the end of the method.
                                        if (!respuesta.get(0).equalsIgnoreCase("true")) {
                                            String mensaje = "NO SE HA SIDO POSIBLE ELIMINAR ESTA FACTURA....\n";
                                            mensaje += respuesta.get(1);
                                            pos.utiliti.MensajeError(mensaje);
                                            return ;
                                        }
                                    } else {
                                        pos.utiliti.MensajeError("No se ha detectado coneccion a Internet. Imposible realizar la anulacion");
                                        return;
                                    }
                                }

                            }

                            if (procesar) {
                                // The reason is escaped before being placed inside quotes; xid is
                                // the header id of the selected row.
                                String update = "update ventasdiarias.venta_encabezado set anulado=1, razon_anulado='" + escapar_sql(crazon) + "'" + "where id='" + xid + "'";
                                if (SQL.EjecucionVD(update)) {
                                    String fechanegocio = FECHAS.FechaNegocioString();
                                    String fechatransaccion = FECHAS.FechaHoraActual();
                                    String num_doc = tabla.getSelectionModel().getSelectedItem().getNumCheck();
                                    String num_doc_electronico = tabla.getSelectionModel().getSelectedItem().getNumdocElectronica();
                                    String uuid = tabla.getSelectionModel().getSelectedItem().getUuid();
                                    String serie = tabla.getSelectionModel().getSelectedItem().getSerie();
                                    String total = tabla.getSelectionModel().getSelectedItem().getTotal();
                                    String motivo = crazon;
                                    String usuarioautorizo ="";
                                    // The authorizer is the user who entered a password during the
                                    // security check, or the logged-in user when no one else
                                    // authorized.
                                    if(pos.posO.getUsuarioAutoriza()!=null){
                                          usuarioautorizo = pos.getPosO().getUsuarioAutoriza().getNombres();
                                    }else{
                                        usuarioautorizo=pos.getPosO().getUsuario().getNombres();
                                    }

                                    // Records the void in the history anulados table. Its result
                                    // is not checked, so the void stands even if this insert
                                    // fails.
                                    String sql = "insert into silverpos_hist.anulados (fechanegocio,fechatransaccion,num_doc,num_doc_electronico,uuid,serie,valor,motivo,UsuarioAutorizo)";
                                    sql += "values (";
                                    sql += "'" + fechanegocio + "',";
                                    sql += "'" + fechatransaccion + "',";
                                    sql += "'" + escapar_sql(num_doc) + "',";
                                    sql += "'" + escapar_sql(num_doc_electronico) + "',";
                                    sql += "'" + escapar_sql(uuid) + "',";
                                    sql += "'" + escapar_sql(serie) + "',";
                                    sql += "'" + escapar_sql(total) + "',";
                                    sql += "'" + escapar_sql(motivo) + "',";
                                    sql += "'" + escapar_sql(usuarioautorizo) + "');";
                                    System.out.println(sql);
                                    SQL.EjecucionHIST(sql);
                                    // Marks the row in memory so its colour changes and the
                                    // already-voided guard applies without a reload.
                                    tabla.getSelectionModel().getSelectedItem().setAnulado(true);
                                    tabla.refresh();
                                    enviar_correo(fechanegocio, fechatransaccion, usuarioautorizo, crazon);
                                }
                            }


                    } else {
                        if (!tabla.getSelectionModel().getSelectedItem().getNumdocElectronica().isEmpty()) {
                            if (pos.posO.getCursores().getVariables().var.getPais() == 73) {
                                if (pos.utiliti.hayInternet()) {
                                    // dias transcurridos desde la fecha de la factura
                                    Date fecha = FECHAS.FechaActual();
                                    Date fechafac = FECHAS.toDate(pck_fecha);
                                    // Whole days between today and the invoice date, using
                                    // 86400000 ms per day with truncating division. With 40 days
                                    // elapsed and today being day 10 of the month, the limit is 28
                                    // + 10 = 38, so 40 is refused.
                                    int dias = (int) ((fecha.getTime() - fechafac.getTime()) / 86400000);
                                    // cuando la factura es de un mes atras o mas... no permitir hacer nulos.
                                    if (dias > (28 + FECHAS.DiaMESActual())) {
                                        procesar = false;
                                        pos.utiliti.MensajeWarning("Este factura esta fuera del rango permitido para ser anulada.");
                                       return ;
                                    }
                                    String fechatransaccion = preparafechahora(FECHAS.FechaHoraActual());
                                    String uuid = tabla.getSelectionModel().getSelectedItem().getUuid();

                                    String nit = "CF";
                                    if (!tabla.getSelectionModel().getSelectedItem().getNit().isEmpty()) {
                                        nit = tabla.getSelectionModel().getSelectedItem().getNit();
                                    }
                                    // The row's timestamp supplies the time. Its first 10
                                    // characters are replaced by the picker date in MySQL form, so
                                    // "…T14:35:00" keeps "T14:35:00" after the picker date.
                                    String fechahora = tabla.getSelectionModel().getSelectedItem().getFechahora();
                                    fechahora = preparafechahora(fechahora);
                                    String fechanegocio = FECHAS.convierte_a_fecha_mysql(pck_fecha);
                                    fechahora = fechanegocio + fechahora.substring(10);

                                    anulacionFacturaGuatemala nulo = new anulacionFacturaGuatemala();
                                    nulo.setNumeroDocumentoAAnular(uuid);
                                    nulo.setFechaEmisiondocumentoAnular(fechahora);
                                    nulo.setFechaHoraAnulacion(fechatransaccion);
                                    nulo.setMotivoAnulacion(crazon.trim().toUpperCase());
                                    nulo.setIDReceptor(nit);
                                    ArrayList<String> respuesta = FiscalGuatemala.anularFacturaGuatemala(nulo, pos.getPosO().getCursores().getVariables().var.getEmpresaNombre().trim());
                                    if (!respuesta.get(0).equalsIgnoreCase("true")) {
                                        String mensaje = "NO SE HA SIDO POSIBLE ELIMINAR ESTA FACTURA....\n";
                                        mensaje += respuesta.get(1);
                                        pos.utiliti.MensajeError(mensaje);
                                         return ;
                                    } else {
                                        System.out.println(respuesta.get(0));
                                    }
                                } else {
                                    pos.utiliti.MensajeError("No se ha detectado coneccion a Internet. Imposible realizar la anulacion");
                                    return;
                                }
                            }

                        }



                           // History is updated only when variable 26 is "0", which matches
                           // cargar_datos disabling the button when it is "1".
                           if( SQL.get_valor_variable("26").equalsIgnoreCase("0")){

                          if (procesar) {
                                    String update = "update silverpos_hist.hist_venta_enca set anulado=1 where id='" + xid + "'";

                                    if (SQL.EjecucionHIST(update)) {
                                        String fechanegocio = FECHAS.FechaNegocioString();
                                        String fechatransaccion = FECHAS.FechaHoraActual();
                                        String num_doc = tabla.getSelectionModel().getSelectedItem().getNumCheck();
                                        String num_doc_electronico = tabla.getSelectionModel().getSelectedItem().getNumdocElectronica();
                                        String uuid = tabla.getSelectionModel().getSelectedItem().getUuid();
                                        String serie = tabla.getSelectionModel().getSelectedItem().getSerie();
                                        String total = tabla.getSelectionModel().getSelectedItem().getTotal();
                                        String motivo = crazon;
                                        String usuarioautorizo = "";
                                        if(pos.posO.getUsuarioAutoriza()!=null){
                                          usuarioautorizo = pos.getPosO().getUsuarioAutoriza().getNombres();
                                        }else{
                                          usuarioautorizo=pos.getPosO().getUsuario().getNombres();
                                           }

                                        String sql = "insert into silverpos_hist.anulados (fechanegocio,fechatransaccion,num_doc,num_doc_electronico,uuid,serie,valor,motivo,UsuarioAutorizo)";
                                        sql += "values (";
                                        sql += "'" + fechanegocio + "',";
                                        sql += "'" + fechatransaccion + "',";
                                        sql += "'" + escapar_sql(num_doc) + "',";
                                        sql += "'" + escapar_sql(num_doc_electronico) + "',";
                                        sql += "'" + escapar_sql(uuid) + "',";
                                        sql += "'" + escapar_sql(serie) + "',";
                                        sql += "'" + escapar_sql(total) + "',";
                                        sql += "'" + escapar_sql(motivo) + "',";
                                        sql += "'" + escapar_sql(usuarioautorizo) + "')";

                                        // Same audit insert as the live branch. Here the statement
                                        // has no trailing semicolon.
                                        SQL.EjecucionHIST(sql);
                                        tabla.getSelectionModel().getSelectedItem().setAnulado(true);
                                        tabla.refresh();
                                        enviar_correo(fechanegocio, fechatransaccion, usuarioautorizo, crazon);
                                    }
                                } else {

                                pos.utiliti.MensajeWarning("No esta permitido hacer nulos de fechas pasadas... ");
                                }
                            }



                    }

                        }

                                tabla.refresh();
                }

            }
        }
        // Runs whenever the method reaches its end, including when the user answers no or the row
        // was already voided.
        pos.utiliti.ejecuta_archivo_bat("");
    }

    // duplica barras y comillas simples para usar el valor dentro de una cadena SQL
    private String escapar_sql(String valor) {
        if (valor == null) {
            return null;
        }
        // Doubles each backslash and each single quote, so O'Neil\ becomes O''Neil\\. A null input
        // is returned as null, which string concatenation then writes as the text null.
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Turns "YYYY-MM-DD HH:MM:SS…" into "YYYY-MM-DDTHH:MM:00". Characters 11 to 16 are "HH:MM:",
     * so the seconds are always replaced by 00. The input needs at least 17 characters, or
     * substring throws.
     */
    private String preparafechahora(String fechahora) {
        String fechahorar = fechahora.substring(0, 10);
        fechahorar += "T" + fechahora.substring(11, 17) + "00";
        return fechahorar;
    }

    /**
     * Emails the void details to the addresses registered for "nulos", and does nothing without
     * internet or recipients. It reads the selected row, so it must run while the selection still
     * points at the voided row.
     */
    private void enviar_correo(String fechanegocio, String fechatransaccion, String usuarioautorizo, String crazon) throws SQLException {
        if (!pos.utiliti.hayInternet()) {
            return;
        }
        ArrayList<String> correos = SQL.getcorreos("nulos");
        if (correos.size() > 0) {
            String cuerpo = "**<< Anulacion de factura >>**\n";
            cuerpo += "Autorizo : " + usuarioautorizo + "\n";
            cuerpo += "---------------------------------------------\n";
            cuerpo += "              <<<Detalle>>     \n";
            cuerpo += "---------------------------------------------\n";
            cuerpo += "fecha de negocio :" + fechanegocio + "\n";
            cuerpo += "fecha transaccion :" + fechatransaccion + "\n";
            cuerpo += "Localidad :" + pos.getPosO().getCursores().getVariables().var.getEmpresaDescripLocalidad() + "\n";
            cuerpo += pos.posO.getCursores().getVariables().var.getReciboNombre() + " :" + tabla.getSelectionModel().getSelectedItem().getNumCheck() + "\n";
            cuerpo += "Total :" + pos.posO.getCursores().getVariables().var.getSimboloMoneda() + tabla.getSelectionModel().getSelectedItem().getTotal() + "\n";
            if (!tabla.getSelectionModel().getSelectedItem().getUuid().isEmpty()) {
                cuerpo += "UUID :" + tabla.getSelectionModel().getSelectedItem().getUuid() + "\n";
            }
            if (!tabla.getSelectionModel().getSelectedItem().getSerie().isEmpty()) {
                cuerpo += "SERIE :" + tabla.getSelectionModel().getSelectedItem().getSerie() + "\n";
            }
            if (!tabla.getSelectionModel().getSelectedItem().getNumdocElectronica().isEmpty()) {
                cuerpo += "NUMERO :" + tabla.getSelectionModel().getSelectedItem().getNumdocElectronica() + "\n";
            }
            if (!tabla.getSelectionModel().getSelectedItem().getNit().isEmpty()) {
            }
            cuerpo += "RAZON :" + crazon + "\n";
            HiloCorreo hc = new HiloCorreo(correos, "ANULACION DE FACTURA", cuerpo, "Anulacion");
            // start() sends from a separate thread, so SMTP delays do not block the screen.
            hc.start();

        }

    }

    /**
     * Background sender. It checks internet again at run time and takes the SMTP user, password,
     * port and server from the configuration variables.
     */
    private class HiloCorreo extends Thread {

        ArrayList<String> correos;
        String asunto;
        String cuerpo;
        String tipo;

        private HiloCorreo(ArrayList<String> correos, String asunto, String cuerpo, String tipo) {
            this.correos = correos;
            this.asunto = asunto;
            this.cuerpo = cuerpo;
            this.tipo = tipo;
        }

        @Override
        public void run() {
            if (pos.utiliti.hayInternet()) {
                SQLW.enviarCorreo(correos, asunto, cuerpo, tipo, pos.posO.getCursores().getVariables().var.getGmailuser(), pos.posO.getCursores().getVariables().var.getGmailpasw(), pos.posO.getCursores().getVariables().var.getSmtpport().trim(), pos.posO.getCursores().getVariables().var.getServidorsmtp().trim());
            }

        }

    }

    /**
     * Assigns the driver chosen in the picker to the selected live order and stamps the assignment
     * time. A result of 0 or less sends nothing. The table is not reloaded.
     */
    @FXML
    private void btn_asignarmotorista(ActionEvent event) throws IOException, SQLException {

        int idmotorista = pos.utiliti.getMotorista(pos.idioma);
        if (idmotorista > 0) {
            String sql = "update ventasdiarias.venta_encabezado set hora_asignacion_motorista='" + FECHAS.FechaHoraActual() + "',"
                    + "idmotorista='" + idmotorista + "' where id='" + tabla.getSelectionModel().getSelectedItem().getIdenca() + "'";
            System.out.println(sql);
            SQL.EjecucionVD(sql);
        }

    }

    /**
     * Previews every audit of the chosen day. For today it appends the live audit of each
     * transaction id returned; for past dates one history query by date supplies everything.
     * Errors are logged, and whatever was collected is still previewed with company headers.
     */
    @FXML
    private void btn_imprimirauditoria(ActionEvent event) throws SQLException, ParseException, IOException {

        auditoria = new ArrayList<>();

        try {
            if (FECHAS.FechaNegocioDate().compareTo(FECHAS.toDate(pck_fecha)) == 0) {
                ArrayList<String> ids = SQL.get_ids_auditoriaelectronica_ventasdiarias();
                // The lambda appends to the auditoria field because it cannot reassign a local
                // variable.
                ids.forEach((t) -> {
                    int idencaventa = Integer.valueOf(t);
                    auditoria.addAll(SQL.Get_auditoriaNumTransaccion(idencaventa, pos, false));

                });

            } else {
                String fecha = FECHAS.convierte_a_fecha_mysql(pck_fecha);
                auditoria = SQL.Get_Auditoria_hist(fecha);

            }
        } catch (SQLException ex) {
            Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
        }

        String idprinter = pos.posO.getTerminal().getGuestChek();
        objetoPrinter objetoprinter = pos.preparar_objetoPrinter(idprinter);
        TrabajoImpresion job = new TrabajoImpresion(auditoria, objetoprinter, pos.posO.getTerminal().getId().toString(), false, pos.isSoportelic);
        job.Imprimir_Nombre_Empresa(pos.isSoportelic);
        job.Imprimir_Encabezados_segun_configuracion_recibo(pos.isSoportelic);
        job.Imprimir_Encabezados_segun_configuracion_recibo_final();

        job.preview();

    }

    /**
     * Reopens the selected live check. It needs the level of security function 58, checked with
     * this class's valida_nivelseguridad, and a confirmation. Its temporary ids, audit detail and
     * payments are deleted, the header is marked not closed (cerrada=0) and item prices are reset
     * to their initial price.
     */
    @FXML
    private void btn_reopencheck(ActionEvent event) throws SQLException, IOException {

        if (tabla.getSelectionModel().getSelectedItem() != null) {
            String nivelSeguridad = pos.NivelSEguridadFuncion("58");
            if (valida_nivelseguridad(nivelSeguridad)) {
                String respuesta = pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("pregunta_esta_Seguro") + " " + btn_reopencheck.getText());
                if (respuesta.equalsIgnoreCase("SI")) {

                    String id = String.valueOf(tabla.getSelectionModel().getSelectedItem().getIdenca());
                    System.out.println("eliminado id: " + id);
                    // Each statement runs on its own without a result check, so a failure part-way
                    // leaves the earlier deletes in place.
                    SQL.Ejecucion("delete from ventasdiarias.tempids where id>0 and id_enca='" + id + "';");
                    SQL.Ejecucion("delete from ventasdiarias.venta_detalle_auditoria where id>0 and id_enca='" + id + "';");
                    SQL.Ejecucion("delete from ventasdiarias.venta_detalle_pagos where id>0 and id_encaventa='" + id + "';");
                    SQL.Ejecucion("update ventasdiarias.venta_encabezado set cerrada=0 where id='" + id + "'");
                    SQL.Ejecucion("update ventasdiarias.venta_detalle_plus set precio=precioinicial where id_enca='" + id + "'");
                    pos.utiliti.MensajeOkay(idioma.traducir("Cuenta_ha_sido_abierta_nuevamente"));

                    // Only the table item is removed. transacciones keeps the entry until the next
                    // cargar_datos, so a refilter can show it again.
                    tabla.getItems().remove(tabla.getSelectionModel().getSelectedItem());
                    tabla.refresh();

                }

            }
        }

    }

    /**
     * Returns true when the logged-in user's job level meets the required level; otherwise it asks
     * for a password and checks the matching user's level. An empty idscreen on the lookup result
     * means a user was found; a non-empty one is a message key that is shown instead. For example,
     * required 5 with user level 3 and supervisor level 7 passes and records the supervisor as
     * authorizer. With no job code, entra stays true.
     */
    private boolean valida_nivelseguridad(String nivelseguridad) throws IOException {
        boolean entra = true;
        // The authorizer is reset first so an earlier authorization cannot carry over into this
        // check.
        pos.idusuarioAutoriza = 0;
        PosO posO = pos.posO;
        posO.setUsuarioAutoriza(null);
        if (posO.getJobcod() != null) {
            if (Integer.valueOf(nivelseguridad) <= Integer.valueOf(posO.getJobcod().getNivelSeguridad())) {
                entra = true;
                pos.idusuarioAutoriza = posO.getUsuario().getId();

            } else {

                if (posO.getUtiliti().getIdioma() == null) {
                    posO.getUtiliti().setIdioma(posO.getIdioma());
                }

                String pasw = posO.getUtiliti().CapturaPasword();
                // An empty password cancels and returns before id_user_autorizo is updated.
                if (pasw.isEmpty()) {
                    return false;
                }
                ObjectLogin autoriza = posO.getCursores().GetUsuario(pasw);

                if (autoriza.getIdscreen().isEmpty()) {

                    if (Integer.valueOf(nivelseguridad) <= Integer.valueOf(autoriza.getJobCode().getNivelSeguridad())) {
                        entra = true;
                        pos.idusuarioAutoriza = autoriza.getUser().getId();
                        //variable usuario autoriza
                        posO.setUsuarioAutoriza(posO.getCursores().GetUsuario(pos.idusuarioAutoriza));
                    } else {
                        posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Nivel_de_seguridad_insuficiente_para_realizar_esta_accion"));
                        entra = false;
                    }

                } else {
                    posO.getUtiliti().MensajeError(posO.getIdioma().traducir(autoriza.getIdscreen()));
                    entra = false;
                }

            }
        }
        // Stores the authorizer id, which stays 0 when no one authorized, for code that records
        // who approved the action.
        posO.setId_user_autorizo(String.valueOf(pos.idusuarioAutoriza));
        return entra;
    }

}
