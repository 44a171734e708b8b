/*
 * JavaFX controller for the petty cash screen. It loads one petty cash header and its expense rows
 * and cash income rows from the silverpos_hist tables, and it shows the total spent and the
 * balance, which is the initial value plus incomes minus spent. Users can add or soft-delete
 * expenses and incomes, print a receipt, email a PDF report, or liquidate, which emails the report
 * and opens a new header carrying the old balance as its previous balance. The header id, the
 * shared total accumulator and the numeric text in txt_valor, txt_totalsalida and txt_saldoactual
 * link the loaders and actions. initialize loads the latest header, and the owner must call
 * recibe_pos, and for liquidation or email recibe_nivelSeguridad, before those actions reach pos.
 */
package Controlador;

import clases.ColoresLetras;
import clases.Correo;
import clases.FECHAS;
import clases.Idnombre;
import clases.ObjectLogin;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.cajaChica;
import clases.objetoPrinter;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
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
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Callback;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class pos_caja_chica implements Initializable {

    @FXML
    private TableView<cajaChica> tabla;
    @FXML
    private TableColumn<cajaChica, String> tabla_fecha;
    @FXML
    private TableColumn<cajaChica, String> tabla_descripcion;
    @FXML
    private TableColumn<cajaChica, String> tabla_numdoc;
    @FXML
    private TableColumn<cajaChica, String> tabla_usuario;
    @FXML
    private TableColumn<cajaChica, String> tabla_entrada;
    @FXML
    private TextField txt_totalsalida;
    @FXML
    private Button btn_cerrar;
    @FXML
    private Button btn_agregar;
    @FXML
    private Button btn_eliminar;
    /**
     * Owner screen set through recibe_pos; it stays null while initialize runs, so calls that
     * reach it during the first load fail.
     */
    public pos pos;
    @FXML
    private TextField txt_valor;
    @FXML
    private Label lbl_saldoactual;
    @FXML
    private Button btn_liquidar;
    /**
     * Holds the balance as plain numeric text; btn_agregar, btn_liquidar and cargar_ingresos parse
     * it with Double.valueOf.
     */
    @FXML
    public TextField txt_saldoactual;
    /**
     * One accumulator shared by two loaders: cargar_datos sums non-deleted expenses into it, then
     * cargar_ingresos resets it and sums non-deleted incomes, so the expense total must be written
     * to txt_totalsalida before cargar_ingresos runs.
     */
    private double total;
    @FXML
    private TextField txt_fecha;
    @FXML
    private Button btn_getfecha;
    @FXML
    private Button btn_actual;
    /**
     * Set true when the latest petty cash is loaded and false when a past one is chosen by id.
     */
    private boolean ultimo;
    @FXML
    private Button btn_imprimir;
    /**
     * Flag written from inside a lambda in btn_imprimir, because a lambda cannot assign a local
     * variable.
     */
    private boolean borrados;
    /**
     * Required security level as a numeric string; valida_nivelseguridad parses it, so it must be
     * set through recibe_nivelSeguridad before liquidating or emailing.
     */
    private String nivelSeguridad;
    @FXML
    private Button btn_enviaremail;
    /**
     * Recipient list for the liquidation email, loaded once in initialize.
     */
    private ArrayList<String> correos;
    /**
     * Mail server, user, password and port used by enviar_por_correo, loaded once in initialize.
     */
    private Correo correo;
    @FXML
    private TableView<Idnombre> tabla_efectivos;
    @FXML
    private TableColumn<Idnombre, String> tabla_efectivos_fecha;
    @FXML
    private TableColumn<Idnombre, String> tabla_efectivos_valor;
    @FXML
    private Button btn_agregaringreso;
    @FXML
    private Button btn_eliminaringreso;
    @FXML
    private Label lbl_totalingresos;
    /**
     * Id of the loaded petty cash header, or an empty string when none is loaded; income inserts
     * and cargar_ingresos filter by it.
     */
    private String id;

    /**
     * Runs during FXML loading, before any owner can call recibe_pos, so the first load computes
     * without pos and falls back to unformatted text in cargar_ingresos.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        btn_enviaremail.setDisable(false);

        btn_getfecha.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));
        // The return-to-current button stays disabled until a past petty cash is chosen.
        btn_actual.setDisable(true);

        // A failure here is only logged, so correos can stay null and sending later has no
        // recipient list.
        try {
            //recibir correo
            correos = SQL.getcorreos("");
        } catch (SQLException ex) {
            Logger.getLogger(pos_caja_chica.class.getName()).log(Level.SEVERE, null, ex);
        }

        //inicializar tabla
        tabla_fecha.setCellValueFactory(new PropertyValueFactory<cajaChica, String>("fecha"));
        tabla_descripcion.setCellValueFactory(new PropertyValueFactory<cajaChica, String>("descripcion"));
        tabla_numdoc.setCellValueFactory(new PropertyValueFactory<cajaChica, String>("numdoc"));
        tabla_usuario.setCellValueFactory(new PropertyValueFactory<cajaChica, String>("usuario"));
        tabla_entrada.setCellValueFactory(new PropertyValueFactory<cajaChica, String>("entrada"));
        // Cell values come from cajaChica properties by name; the entrada column is filled with
        // the same value as salida by the loaders.
        tabla_entrada.setStyle("-fx-alignment: CENTER-RIGHT;");

        //tabla efectivos
        tabla_efectivos_fecha.setCellValueFactory(new PropertyValueFactory<Idnombre, String>("nombre"));
        // The first income column shows the nombre property, which holds the formatted date, and
        // the second shows tipo, which holds the value as text.
        tabla_efectivos_valor.setCellValueFactory(new PropertyValueFactory<Idnombre, String>("tipo"));
        tabla_efectivos_valor.setStyle("-fx-alignment: CENTER-RIGHT;");

        // A single factory is shared by all five expense columns so that every cell of a
        // soft-deleted row gets the discount colour instead of the transaction colour.
        Callback<TableColumn<cajaChica, String>, TableCell<cajaChica, String>> cellFactoryString = new Callback<TableColumn<cajaChica, String>, TableCell<cajaChica, String>>() {
            @Override
            public TableCell<cajaChica, String> call(TableColumn<cajaChica, String> param) {
                TableCell<cajaChica, String> cell = new TableCell<cajaChica, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        // Empty cells must be cleared, because JavaFX reuses cell objects as the
                        // table scrolls.
                        if (empty) {
                            setGraphic(null);
                            setText(null);
                        } else {

                            setText(item);
                            TableRow<cajaChica> row = getTableRow();
                            setTextFill(asigna_color(row.getItem()));
                        }

                    }

                    private Paint asigna_color(cajaChica reg) {
                        Paint color = ColoresLetras.getTransaccion();

                        // An empty or unbound row has no item, so the call below would throw; the
                        // catch keeps the default colour in that case.
                        try {
                            if (reg.isBorrado()) {
                                color = ColoresLetras.getDescuentos();
                            }

                        } catch (Exception e) {

                        }

                        return color;
                    }

                };
                return cell;
            }
        };

        tabla_fecha.setCellFactory(cellFactoryString);
        tabla_descripcion.setCellFactory(cellFactoryString);
        tabla_numdoc.setCellFactory(cellFactoryString);
        tabla_usuario.setCellFactory(cellFactoryString);
        tabla_entrada.setCellFactory(cellFactoryString);

        // Same colouring for the income table, except that a deleted income is marked by idn equal
        // to 1, as set in cargar_ingresos.
        Callback<TableColumn<Idnombre, String>, TableCell<Idnombre, String>> cellFactoryString2 = new Callback<TableColumn<Idnombre, String>, TableCell<Idnombre, String>>() {
            @Override
            public TableCell<Idnombre, String> call(TableColumn<Idnombre, String> param) {
                TableCell<Idnombre, String> cell = new TableCell<Idnombre, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        if (empty) {
                            setGraphic(null);
                            setText(null);
                        } else {

                            setText(item);
                            TableRow<Idnombre> row = getTableRow();
                            setTextFill(asigna_color(row.getItem()));
                        }

                    }

                    private Paint asigna_color(Idnombre reg) {
                        Paint color = ColoresLetras.getTransaccion();

                        try {
                            if (reg.getIdn() == 1) {
                                color = ColoresLetras.getDescuentos();
                            }

                        } catch (Exception e) {

                        }

                        return color;
                    }

                };
                return cell;
            }
        };

        tabla_efectivos_fecha.setCellFactory(cellFactoryString2);
        tabla_efectivos_valor.setCellFactory(cellFactoryString2);

        // Loads the latest header, its expenses and then its incomes; SQL failures are only
        // logged.
        try {

            //cargar registros para caja chica
            cargar_datos();
        } catch (SQLException ex) {
            Logger.getLogger(pos_caja_chica.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            //cargar datos para el correo
            correo = SQL.get_objetoCorreo();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @FXML
    private void btn_cerrar(ActionEvent event) {
        // Closes only this window; unsaved state does not exist, because every action writes
        // straight to the database.
        Stage stage = (Stage) btn_cerrar.getScene().getWindow();
        stage.close();
    }

    /**
     * Opens the add-expense dialog only when the current balance is above zero; non-numeric
     * balance text is first replaced by "0.00", so it counts as zero.
     */
    @FXML
    private void btn_agregar(ActionEvent event) throws IOException, ParseException, SQLException {
        //valida saldo disponible
        if (!SQL.isNumeric(txt_saldoactual.getText().trim())) {
            txt_saldoactual.setText("0.00");
        }
        if (Double.valueOf(txt_saldoactual.getText()) > 0) {
            //abre la interfaz de agregar nuevo registro
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(this.getClass().getResource("/FXML/pos_caja_chica_agregar_registro.fxml").openStream());
            // The dialog gets this controller through its recibe_pos method, so it can reach this
            // screen.
            pos_caja_chica_agregar_registro controller = (pos_caja_chica_agregar_registro) loader.getController();
            controller.recibe_pos(this);

            //preparando el table view en un stage
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);

            //transparencia de stage
            scene.setFill(Color.TRANSPARENT);

            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);

            //transparencia del stage
            stage2.initStyle(StageStyle.TRANSPARENT);

            // showAndWait blocks until the modal, transparent dialog closes, so the reload below
            // sees anything the dialog saved.
            stage2.showAndWait();

            // Reloads the latest petty cash and recalculates totals.
            cargar_datos();

        } else {
            pos.utiliti.MensajeBackoffice("Saldo disponible debe ser mayor a cero para agregar un registro.");
        }

    }

    /**
     * The confirmation is asked before checking for a selection, so answering SI with nothing
     * selected does nothing.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) throws IOException, SQLException {
        //permite eliminar un registro

        //confirmacion
        if (pos != null) {
            String respuesta = pos.utiliti.Pregunta_MensajeBackoffice("Esta seguro de eliminar este registro?");
            if (respuesta.equalsIgnoreCase("SI")) {
                //elimina registro
                if (tabla.getSelectionModel().getSelectedItem() != null) {
                    // Soft delete: the row keeps existing with borrado=1, so it is still listed in
                    // colour and in the print but left out of the totals and the email report.
                    String sql = "update silverpos_hist.enca_cajachica_deta set borrado=1 where id=?";
                    ejecutar_hist(sql, String.valueOf(tabla.getSelectionModel().getSelectedItem().getId()));

                    //voy a realizar el borrado visual
                    tabla.getSelectionModel().getSelectedItem().setBorrado(true);
                    //Recarga datos
                    cargar_datos();

                }

            }

        }

    }

    /**
     * Called by the owner after loading; stores the screen used for dialogs and messages, and
     * shows the date-search button.
     */
    public void recibe_pos(pos pos) {
        this.pos = pos;
        btn_getfecha.setVisible(true);

    }

    /**
     * Liquidation flow: check the security level, confirm, ask for the new starting value, confirm
     * it, email the current report, then insert a new header. If the level check fails, nothing
     * further happens.
     */
    @FXML
    private void btn_liquidar(ActionEvent event) throws IOException, ParseException, SQLException, JRException {
        //realizar liquidacion con confirmacion
        //valida password si no tiene permisos
        if (!valida_nivelseguridad(nivelSeguridad)) {

        } else {

            if (txt_saldoactual.getText().isEmpty()) {
                txt_saldoactual.setText("0.00");
            }

            String respuesta = pos.utiliti.Pregunta_MensajeBackoffice("Esta seguro de realizar una liquidacion?");
            if (respuesta.equalsIgnoreCase("SI")) {
                // An empty answer from the capture dialog ends the flow without changes.
                String valor = pos.utiliti.CapturanumeroEnteroTitulo("Ingrese el nuevo valor para caja chica");
                if (!valor.isEmpty()) {
                    valor = pos.utiliti.ConvertirPrecio(valor);
                    respuesta = pos.utiliti.Pregunta_MensajeBackoffice("esta seguro de reiniar caja chica con valor: " + valor);
                    if (respuesta.equalsIgnoreCase("SI")) {
                        if (txt_saldoactual.getText().isEmpty()) {
                            txt_saldoactual.setText("0.00");
                        }

                        // A non-numeric balance would be stored as previous balance, so it is
                        // forced to "0.00" first.
                        if (!SQL.isNumeric(txt_saldoactual.getText().trim())) {
                            txt_saldoactual.setText("0.00");
                        }

                        //envia el correo
                        enviar_por_correo();

                        //nueva caja chica con el saldo actual como saldo anterior
                        String sql = "insert into silverpos_hist.enca_cajachica (fecha,valor,saldoanterior) "
                                + "values (?,?,?)";
                        // The new header gets today's date, the entered value and the current
                        // balance as saldoanterior; cargar_datos then picks it up as the highest
                        // id.
                        ejecutar_hist(sql, String.valueOf(FECHAS.convierte_a_fecha_mysql_DATE(FECHAS.FechaActual())), valor.trim(),
                                txt_saldoactual.getText().trim());

                        cargar_datos();

                    }
                }
            }

        }

    }

    /**
     * Loads a past petty cash chosen by id in read-only mode: adding, deleting and liquidating are
     * disabled, while email and return-to-current are enabled. An empty id skips the load, but the
     * income table is still reloaded for the id already stored.
     */
    private void cargar_datos(String id) throws SQLException {

        if (!id.isEmpty()) {
            ultimo = false;

            btn_actual.setDisable(false);
            btn_agregar.setDisable(true);
            btn_eliminar.setDisable(true);
            btn_liquidar.setDisable(true);
            btn_enviaremail.setDisable(false);

            total = 0.00;

            //limpia la tabla
            tabla.getItems().clear();

            String consultasql = "SELECT id as id,valor,fecha from silverpos_hist.enca_cajachica where id=?";
            conexion_hist con = new conexion_hist();
            //prepara consulta adecuada
            ResultSet rs = consultar(con, consultasql, id);
            // Positions on the only matching row; this needs the scrollable result set that
            // consultar creates and assumes the id exists.
            rs.first();
            id = rs.getString(1);
            // Stores the header id so the income loader and income insert use this header.
            this.id=id;

            txt_saldoactual.setText(rs.getString("valor"));
            txt_valor.setText(txt_saldoactual.getText());
            txt_fecha.setText(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha")));
            rs.close();

            //detalle de la caja chica
            String sql = "SELECT d.*,u.nombre from silverpos_hist.enca_cajachica_deta d inner join silverpos_hist.hist_usuarios u on (u.id=d.iduser)"
                    + " where idenca=? order by fecha,id;";
            ResultSet rsd = null;
            String error = null;
            try {
                rsd = consultar(con, sql, id);
            } catch (SQLException e) {
                error = e.getMessage();
            }

            // A failed detail query is printed and leaves the totals and balance fields as they
            // were after the header was read.
            if (error == null) {
                if (rsd != null) {
                    rsd.beforeFirst();
                    while (rsd.next()) {

                        //asigna a table view
                        cajaChica reg = new cajaChica();
                        reg.setId(rsd.getString("id"));
                        reg.setDescripcion(rsd.getString("descripcion"));

                        // The expense value goes into both salida and entrada; the entrada column
                        // and the printout read it from there.
                        reg.setSalida(rsd.getString("valor"));

                        reg.setEntrada(reg.getSalida());
                        reg.setFecha(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rsd.getDate("fecha")));

                        reg.setIdusuario(rsd.getString("iduser"));

                        reg.setNumdoc(rsd.getString("numdoc"));
                        reg.setUsuario(rsd.getString("nombre"));
                        reg.setBorrado(rsd.getBoolean("borrado"));
                        tabla.getItems().add(reg);
                        // Deleted rows are listed but never added to the total.
                        if (!reg.isBorrado()) {

                            total += rsd.getDouble("valor");
                        }

                    }
                    rsd.close();
                }

                txt_totalsalida.setText(String.valueOf(redondear(total)));
                // Provisional balance of initial value minus spent; cargar_ingresos replaces it
                // with one that adds incomes. For a value of 500 and spent 120.5, this shows
                // 379.5.
                txt_saldoactual.setText(String.valueOf(Double.valueOf(txt_valor.getText()) - total));

            } else {
                System.out.println("error al ejecutar la consulta: " + error);

            }

            //cierra conexion
            con.desconectar();
            //refresca la tabla
            tabla.refresh();

        }

        // Runs last because it reuses total and reads txt_totalsalida, which must already hold the
        // expense sum.
        cargar_ingresos();
    }

    /**
     * Loads the newest header and enables editing, with adding, deleting and liquidating on and
     * email and return-to-current off. The id is reset first, so a table with no header leaves
     * incomes empty.
     */
    private void cargar_datos() throws SQLException {
        ultimo = true;

        btn_actual.setDisable(true);
        btn_agregar.setDisable(false);
        btn_eliminar.setDisable(false);
        btn_liquidar.setDisable(false);
        btn_enviaremail.setDisable(true);

        total = 0.00;

        //limpia la tabla
        tabla.getItems().clear();

        String id = "";
        this.id=id;

        // ifnull turns an empty header table into id 0, which the branch below treats as no petty
        // cash started.
        String consultasql = "Select * From silverpos_hist.enca_cajachica Where id = (SELECT ifnull(max(id),0) from silverpos_hist.enca_cajachica);";
        conexion_hist con = new conexion_hist();
        //prepara consulta adecuada
        SQL consulta = new SQL(con.getConnection(), consultasql);
        // The query runs through SQL, and a null GetError is taken as success.
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            rs.first();
            // With no header the button is relabelled to start a petty cash, and the fields keep
            // their previous text.
            if (rs.getInt("id") == 0) {
                //no hay caja chica iniciada
                btn_liquidar.setText("Iniciar caja chica");
            } else {
                id = rs.getString(1);
                this.id=id;

                txt_saldoactual.setText(rs.getString("valor"));
                txt_valor.setText(txt_saldoactual.getText());
                txt_fecha.setText(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha")));
                rs.close();

                //detalle de la caja chica
                String sql = "SELECT d.*,u.nombre from silverpos_hist.enca_cajachica_deta d inner join silverpos_hist.hist_usuarios u on (u.id=d.iduser)"
                        + " where idenca=? order by fecha,id;";
                ResultSet rsd = null;
                String error = null;
                try {
                    rsd = consultar(con, sql, id);
                } catch (SQLException e) {
                    error = e.getMessage();
                }

                if (error == null) {
                    if (rsd != null) {
                        rsd.beforeFirst();
                        while (rsd.next()) {

                            //asigna a table view
                            cajaChica reg = new cajaChica();
                            reg.setId(rsd.getString("id"));
                            reg.setDescripcion(rsd.getString("descripcion"));

                            reg.setSalida(rsd.getString("valor"));

                            reg.setEntrada(reg.getSalida());
                            reg.setFecha(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rsd.getDate("fecha")));

                            reg.setIdusuario(rsd.getString("iduser"));

                            reg.setNumdoc(rsd.getString("numdoc"));
                            reg.setUsuario(rsd.getString("nombre"));
                            reg.setBorrado(rsd.getBoolean("borrado"));
                            tabla.getItems().add(reg);
                            if (!reg.isBorrado()) {

                                // Only non-deleted expenses count; for rows of 100, 20.5 (deleted)
                                // and 30, total ends at 130.
                                total += rsd.getDouble("valor");
                            }

                        }
                        rsd.close();
                    }

                    // redondear keeps two decimals for display only; the balance below uses the
                    // unrounded total.
                    txt_totalsalida.setText(String.valueOf(redondear(total)));
                    txt_saldoactual.setText(String.valueOf(Double.valueOf(txt_valor.getText()) - total));

                } else {
                    System.out.println("error al ejecutar la consulta: " + error);

                }

            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        //cierra conexion
        con.desconectar();
        //refresca la tabla
        tabla.refresh();
        cargar_ingresos();

    }

    /**
     * Binds the single parameter as a string and returns a scrollable, read-only result set so
     * callers can use first() and beforeFirst(). The statement is not closed here, and the caller
     * closes the result set and the connection.
     */
    private static ResultSet consultar(conexion_hist con, String sql, String valor) throws SQLException {
        PreparedStatement ps = con.getConnection().prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        ps.setString(1, valor);
        return ps.executeQuery();
    }

    /**
     * Opens its own connection for each write and binds every value as a string in order, so the
     * count of values must match the placeholders.
     */
    private static void ejecutar_hist(String sql, String... valores) throws SQLException {
        conexion_hist con = new conexion_hist();
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, valores[i]);
            }
            ps.executeUpdate();
        } finally {
            // The connection is released even when the update throws; the exception still reaches
            // the caller.
            con.desconectar();
        }
    }

    /**
     * Rounds half up to two decimals and returns a boxed Double; for example, 12.3456 becomes
     * 1234.56, then 1235, then 12.35.
     */
    private Object redondear(double numero) {

        return Math.round(numero * Math.pow(10, 2)) / Math.pow(10, 2);

    }

    /**
     * The search dialog lists past headers by value and date and returns the chosen id; an empty
     * return leaves the headers as they were.
     */
    @FXML
    private void btn_getfecha(ActionEvent event) throws IOException, SQLException {
        //muestra un buscador de fecha
        //devuelve el id para cargar datos
        String id = pos.utiliti.buscar("select id,valor as codigo,fecha as nombre from silverpos_hist.enca_cajachica");
        cargar_datos(id);

    }

    /**
     * Returns from a past petty cash to the latest one and restores editing buttons.
     */
    @FXML
    private void btn_actual(ActionEvent event) throws SQLException {
        cargar_datos();
    }

    /**
     * Builds a receipt row by row for the terminal's guest check printer and shows a preview
     * instead of printing. Non-deleted expenses come first with the total spent, then a separate
     * section of deleted ones if any exist.
     */
    @FXML
    private void btn_imprimir(ActionEvent event) throws SQLException, ParseException, IOException {
        //imprime datos de caja
        objetoPrinter op = pos.posO.getPosScreen().preparar_objetoPrinter(pos.posO.getTerminal().getGuestChek());

        //prepara las filas
        ArrayList<Row_print> Rows = new ArrayList<>();

        //encabezado
        Row_print row2 = new Row_print("============================================");
        row2.setNegrito(false);
        row2.setAliniacion(row2.Aliniacion_Centro);
        row2.setFont("FontA");
        Rows.add(row2);

        Row_print rowf = new Row_print(pos.posO.getIdioma().traducir("Fecha") + ":" + FECHAS.FechaNegocioString_DATE_FORMAT(pos.posO.getCursores().getVariables().var.getFormatoFecha()) + " " + FECHAS.HoraActual());
        rowf.setNegrito(false);
        rowf.setAliniacion(rowf.Aliniacion_Centro);
        rowf.setFont("FontA");
        Rows.add(rowf);

        Row_print rowt = new Row_print(pos.posO.getTerminal().getNombre() + "  | " + pos.idioma.traducir("Usuario") + " :" + pos.posO.getUsuario().getNombres());
        rowt.setNegrito(false);
        rowt.setAliniacion(rowt.Aliniacion_Centro);
        rowt.setFont("FontA");
        Rows.add(rowt);

        Rows.add(new Row_print(""));

        Row_print row = new Row_print("Caja Chica");
        row.setNegrito(true);
        row.setAliniacion(row.Aliniacion_Centro);
        row.setFont("Fontc");
        Rows.add(row);

        Row_print row1 = new Row_print("Fecha : " + txt_fecha.getText());
        row1.setNegrito(true);
        row1.setAliniacion(row1.Aliniacion_Centro);
        row1.setFont("FontB");
        Rows.add(row1);

        Row_print rowk = new Row_print("Valor Inicial: " + txt_valor.getText());
        rowk.setNegrito(true);
        rowk.setAliniacion(rowk.Aliniacion_Centro);
        rowk.setFont("FontB");
        Rows.add(rowk);

        rowk = new Row_print("");
        Rows.add(rowk);

        Rows.add(new Row_print(""));

        //agregar tabla de registros
        String line = "__________________________________________";
        Rows.add(new Row_print(line));

        Row_print tit = new Row_print("fecha   concepto");
        tit.setTexto4("Valor");
        Rows.add(tit);

        Rows.add(new Row_print(line));

        // Descriptions are cut to 31 characters so date, concept and value fit on one line; each
        // row is then padded to the paper width.
        tabla.getItems().forEach((reg) -> {
            if (!reg.isBorrado()) {
                String desc = reg.getDescripcion().trim();
                if (reg.getDescripcion().trim().length() > 31) {
                    desc = reg.getDescripcion().trim().substring(0, 31);
                }
                String texto = reg.getFecha().trim() + " " + desc;
                Row_print r = new Row_print(texto);
                r.setTexto4(reg.getSalida());
                Unir_un_solo_texto(r);
                Rows.add(r);
            }
        });

        //linea de la tabla
        Row_print tl = new Row_print("");
        tl.setTexto4("--------");
        Rows.add(tl);

        // The total row shows the already rounded text of txt_totalsalida, not a sum of the
        // printed rows.
        Row_print tot = new Row_print("");

        tot.setTexto4(txt_totalsalida.getText().trim());
        Rows.add(tot);

        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));

        //agrega registros borrados
        borrados = false;
        // Any single deleted row is enough to print the deleted-records section.
        tabla.getItems().forEach((reg) -> {
            if (reg.isBorrado()) {
                borrados = true;
            }
        });

        if (borrados) {
            //imprimir linea de registros borrados
            line = "******************************************";
            Rows.add(new Row_print(line));

            Row_print lb = new Row_print("<< Registros borrados >>");
            lb.setNegrito(true);
            lb.setFont("FontA");
            Rows.add(lb);

            line = "__________________________________________";
            Rows.add(new Row_print(line));

            Row_print tit2 = new Row_print("fecha   concepto");
            tit2.setTexto4("Valor");
            Rows.add(tit2);

            Rows.add(new Row_print(line));

            tabla.getItems().forEach((reg) -> {
                if (reg.isBorrado()) {
                    String desc = reg.getDescripcion().trim();
                    if (reg.getDescripcion().trim().length() > 31) {
                        desc = reg.getDescripcion().trim().substring(0, 31);
                    }
                    String texto = reg.getFecha().trim() + " " + desc;
                    Row_print r = new Row_print(texto);
                    r.setTexto4(reg.getSalida());
                    Unir_un_solo_texto(r);
                    Rows.add(r);
                }
            });

            line = "******************************************";
            Rows.add(new Row_print(line));
            Rows.add(new Row_print(""));
            Rows.add(new Row_print(""));

        }
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));

        Row_print rowfirma = new Row_print(pos.idioma.traducir("Firma") + ":__________________________");
        rowfirma.setNegrito(false);
        rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
        rowfirma.setFont("FontA");
        Rows.add(rowfirma);

        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));

        Row_print row3 = new Row_print("============================================");
        row3.setNegrito(false);
        row3.setAliniacion(row3.Aliniacion_Centro);
        row3.setFont("FontA");
        Rows.add(row3);

        // The company name header is turned off and the job is previewed.
        TrabajoImpresion job = new TrabajoImpresion(Rows, op, pos.posO.getTerminal().getId().toString(), pos.posO.getTerminal().isSolofuentesmall(), false);
        job.Imprimir_Nombre_Empresa(false);
        job.preview();

    }

    /**
     * Pads a row into one line: text, optional bracketed texto2, spaces, then texto4 right-aligned
     * to the paper width of the terminal's report printer. Afterwards texto2 and texto4 are
     * cleared so they are not printed again.
     */
    private void Unir_un_solo_texto(Row_print row) {
        //ancho del papel segun la impresora de reportes de la terminal
        int ancho = 0;
        // The report printer number picks which of the ten printer types supplies the paper width;
        // any other number leaves the width at 0, so no padding is added.
        switch (Integer.valueOf(pos.posO.getTerminal().getReportCheck())) {
            case 1:
                ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType1())).getPapelAncho().trim());
                break;
            case 2:
                ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType2())).getPapelAncho().trim());
                break;
            case 3:
                ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType3())).getPapelAncho().trim());
                break;
            case 4:
                ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType4())).getPapelAncho().trim());
                break;
            case 5:
                ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType5())).getPapelAncho().trim());
                break;
            case 6:
                ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType6())).getPapelAncho().trim());
                break;
            case 7:
                ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType7())).getPapelAncho().trim());
                break;
            case 8:
                ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType8())).getPapelAncho().trim());
                break;
            case 9:
                ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType9())).getPapelAncho().trim());
                break;
            case 10:
                ancho = Integer.valueOf(pos.posO.getCursores().GetImpresoresType(Integer.valueOf(pos.posO.getTerminal().getPrintType10())).getPapelAncho().trim());
                break;

        }

        // A texto2 that is empty or "0" is left unbracketed.
        if (!row.getTexto2().isEmpty() && !row.getTexto2().equalsIgnoreCase("0")) {
            row.setTexto2(" [" + row.getTexto2() + "] ");
        }

        int texto4 = row.getTexto4().trim().length();
        int texto1 = row.getTexto().length();

        int text2 = row.getTexto2().trim().length();
        // For a width of 42, text of 10 characters and value "25.00", the padding is 42 - 5 - 10 -
        // 0 = 27 spaces, giving a 42-character line. A negative result adds no spaces.
        int rellenar = ancho - (texto4) - (texto1) - text2;

        String textovacio = "";
        for (int i = 0; i < rellenar; i++) {
            textovacio = textovacio + " ";

        }

        // When texto2 is "0" it is dropped from the line rather than printed.
        if (!row.getTexto2().equalsIgnoreCase("0")) {
            row.setTexto(row.getTexto() + row.getTexto2() + textovacio + row.getTexto4());
        } else {
            row.setTexto(row.getTexto() + textovacio + row.getTexto4());
        }

        row.setTexto4("");
        row.setTexto2("");

    }

    /**
     * Stores the level required for liquidating and emailing; the owner must call this before
     * those buttons are used.
     */
    public void recibe_nivelSeguridad(String nivelSeguridad) {
        this.nivelSeguridad = nivelSeguridad;

    }

    /**
     * Returns true when the logged user's job code level is at least the required level, otherwise
     * asks for another user's password and checks that user. It records the authorizing user id on
     * pos and posO.
     */
    private boolean valida_nivelseguridad(String nivelseguridad) throws IOException {
        //devuelve falso si no tiene un nivel de seguridad apropiado
        boolean entra = true;

        // Reset so a previous authorization is not carried into this check.
        pos.idusuarioAutoriza = 0;
        System.out.println("validando nivel de seguridad..." + nivelseguridad);
        // With no job code loaded, entra stays true and the authorizing id stays 0.
        if (pos.posO.getJobcod() != null) {
            // Levels are compared as integers: a required "5" against a job level "3" fails and
            // leads to the password prompt.
            if (Integer.valueOf(nivelseguridad) <= Integer.valueOf(pos.posO.getJobcod().getNivelSeguridad())) {
                //esta dentro del nivel
                entra = true;

                pos.idusuarioAutoriza = pos.posO.getUsuario().getId();
            } else {
                //no esta dentro del nivel
                if (pos.posO.getUtiliti().getIdioma() == null) {
                    pos.posO.getUtiliti().setIdioma(pos.posO.getIdioma());
                }

                String pasw = pos.posO.getUtiliti().CapturaPasword();
                // A cancelled or empty password returns at once, before the authorizing id is
                // published below.
                if (pasw.isEmpty()) {
                    return false;
                } else {
                    // A non-empty idscreen on the returned login is treated as an error key and
                    // shown translated.
                    ObjectLogin autoriza = pos.posO.getCursores().GetUsuario(pasw);

                    //valida usuario
                    if (!autoriza.getIdscreen().isEmpty()) {
                        pos.posO.getUtiliti().MensajeError(pos.posO.getIdioma().traducir(autoriza.getIdscreen()));
                        entra = false;
                    } else if ((Integer.valueOf(nivelseguridad)) <= (Integer.valueOf(autoriza.getJobCode().getNivelSeguridad()))) {
                        //se encuentra dentro del nivel de seguridad
                        entra = true;

                        // The authorizing user's id is kept, and its full user record is set on
                        // posO.
                        pos.idusuarioAutoriza = autoriza.getUser().getId();

                        //me aseguro de que se guarde el idusuario que autoriza
                        pos.posO.setUsuarioAutoriza(pos.posO.getCursores().GetUsuario(pos.idusuarioAutoriza));
                    } else {
                        //fuera del nivel de seguridad
                        pos.posO.getUtiliti().MensajeError(pos.posO.getIdioma().traducir("Nivel_de_seguridad_insuficiente_para_realizar_esta_accion"));
                        entra = false;

                    }
                }

            }

        }

        //para que se encuentre disponible en todo el sistema
        pos.posO.setId_user_autorizo(String.valueOf(pos.idusuarioAutoriza));

        // Reached on every path except an empty password.
        return entra;
    }

    /**
     * Sends the report of the loaded petty cash by email after the same security check as
     * liquidation.
     */
    @FXML
    private void btn_enviaremail(ActionEvent event) throws JRException, SQLException, IOException {
        {
            //valida password si no tiene permisos
            if (!valida_nivelseguridad(nivelSeguridad)) {

            } else {
                enviar_por_correo();
            }

        }
    }

    /**
     * Does nothing when the expense table is empty. Otherwise it fills the compiled Jasper report
     * with non-deleted rows, exports it as a PDF into a local temporary folder, and emails it as
     * an attachment with an HTML summary. It shows the text returned by the mail call.
     */
    private void enviar_por_correo() throws JRException, SQLException {
        if (tabla.getItems().size() > 0) {
            //existen datos para generar informe

            File f = new File("c:/temporal");
            // The export needs the target folder; mkdirs creates it and any missing parents.
            if (f.exists()) {

            } else {
                f.mkdirs();
            }

            // Loads the precompiled report from the classpath.
            JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/pos_caja_chica.jasper"));

            String empresa = SQL.getNombreEmpresa();
            String sucursal = SQL.getNombreSucursal();

            Map parametros = new HashMap();
            parametros.put("sucursal", sucursal);
            parametros.put("titulo", empresa);
            // The date label is the header text of the date column in the table.
            parametros.put("lbl_fecha", tabla_fecha.getText());
            parametros.put("fecha", txt_fecha.getText());
            parametros.put("lbl_valor", "valor");
            parametros.put("lbl_descripcion", "Descripcion");
            parametros.put("lbl_usuario", "Usuario");
            parametros.put("lbl_numdoc", "Numdoc");
            parametros.put("lbl_salida", "Salida");
            parametros.put("valor", txt_valor.getText());
            parametros.put("total", txt_totalsalida.getText());
            parametros.put("saldo", txt_saldoactual.getText());

            JasperPrint jp = null;

            //solo los registros no borrados
            ArrayList<cajaChica> datos = new ArrayList<>();

            // Deleted expenses are left out, matching the totals shown on screen.
            tabla.getItems().forEach((reg) -> {
                if (!reg.isBorrado()) {
                    datos.add(reg);

                }
            });

            try {
                // A fill failure is only printed, leaving the report object null for the export
                // below.
                jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(datos, false));
            } catch (JRException ex) {
                ex.printStackTrace();
            }

            JasperViewer jv = new JasperViewer(jp, false);
            //exportar  a pdf
            try {
                File outPutPDF = new File("c:/temporal/reporte_cajachica.pdf");
                // Overwrites the same PDF on each send; the file is attached by that path below.
                JasperExportManager.exportReportToPdfFile(jp, outPutPDF.getPath());
                jv.dispose();
            } catch (JRException e) {

                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //enviar correo
            String message = "";
            // The HTML body repeats company, branch, date, initial value and final balance taken
            // from the on-screen fields.
            message += "<h1 style=color:#263238;>Comprobante Caja Chica</h1>";
            message += "<h2 style=color:#455a64;>  Empresa: " + empresa.trim() + "</h2>";
            message += "<h2 style=color:#455a64;>  Sucursal: " + sucursal.trim() + "</h2>";
            message += "<h3 style=color:#455a64;>  fecha: " + txt_fecha.getText().trim() + "</h3>";
            message += "<h3 style=color:#455a64;>  valor inicial: " + txt_valor.getText() + "</h3>";
            message += "<h3 style=color:#455a64;>  Saldo final: " + txt_saldoactual.getText() + "</h3>";
            message += "<h1 style=color:#263238;></h1>";
            message += "</div>";

            String usuario = correo.getMail_user();
            String pasw = correo.getMail_pasw();
            String port = correo.getMail_port();
            String servidor = correo.getMail_server();

            // Mail settings are trimmed before use; the returned text is shown as is, whether it
            // reports success or failure.
            String confirmacion = SQLW.enviarCorreoHTML(correos, "Liquidacion de caja chica " + sucursal, message, "", usuario.trim(), pasw.trim(), port.trim(), servidor.trim(), "c:/temporal/reporte_cajachica.pdf", "Liquidacion de caja chica.pdf");
            pos.utiliti.MensajeBackoffice(confirmacion);
        }

    }

    /**
     * Captures a cash income value, formats it, and stores it with the current date and time
     * against the loaded header id, then reloads incomes.
     */
    @FXML
    private void btn_agregaringreso(ActionEvent event) throws IOException, SQLException {
        //capturar valor
        String valor = pos.utiliti.CapturanumeroEnteroTitulo("Ingrese Valor Efectivo");
        // An empty answer means the capture was cancelled and nothing is written.
        if (!valor.isEmpty()) {
            valor = pos.utiliti.ConvertirPrecio(valor);

            String sql = "insert into silverpos_hist.enca_cajachica_detaingresos (fecha,valor,id_enca)"
                    + " values (?,?,?);";
            ejecutar_hist(sql, String.valueOf(FECHAS.FechaHoraActual()), valor, id);

            //descargar datos de ingresos
            cargar_ingresos();

        }

    }

    /**
     * Soft-deletes the selected income after confirmation, showing its numeric value in the
     * question.
     */
    @FXML
    private void btn_eliminaringreso(ActionEvent event) throws IOException, SQLException {
        //eliminar registro de ingresos
        if (tabla_efectivos.getSelectionModel().getSelectedItem() != null) {
            String resp = pos.utiliti.Pregunta_MensajeBackoffice("Esta seguro de eliminar el ingreso de " + tabla_efectivos.getSelectionModel().getSelectedItem().getPrecio() + " ?");
            if (resp.equalsIgnoreCase("SI")) {
                //eliminar registro
                ejecutar_hist("update silverpos_hist.enca_cajachica_detaingresos set borrado=1 where id=?", String.valueOf(tabla_efectivos.getSelectionModel().getSelectedItem().getId()));
                // Reloading recalculates the income total and the balance without the deleted
                // income.
                cargar_ingresos();
            }

        }

    }

    /**
     * Clears and refills the income table for the current header, sums non-deleted incomes into
     * total, and recalculates the balance as initial value plus incomes minus spent. With no
     * header id, only the balance is recalculated, with incomes of zero.
     */
    private void cargar_ingresos() throws SQLException {
        //descargar datos de ingresos
        tabla_efectivos.getItems().clear();
        // Resets the shared accumulator; the expense sum already lives in txt_totalsalida.
        total = 0;
        if (!id.isEmpty()) {
            conexion_hist con = new conexion_hist();
            //select tabla de datos
            String sql = "SELECT * from silverpos_hist.enca_cajachica_detaingresos"
                    + " where id_enca=? order by fecha,borrado;";
            // Sorted by date, then by borrado, so for the same date active incomes come before
            // deleted ones.
            ResultSet rsd = null;
            String error = null;
            try {
                rsd = consultar(con, sql, id);
            } catch (SQLException e) {
                error = e.getMessage();
            }

            if (error == null) {
                if (rsd != null) {
                    rsd.beforeFirst();
                    while (rsd.next()) {

                        //agrega a la tabla
                        Idnombre reg = new Idnombre();
                        reg.setId(rsd.getString("id"));
                        reg.setNombre(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rsd.getDate("fecha")));

                        reg.setPrecio(rsd.getDouble("valor"));
                        reg.setTipo(rsd.getString("valor"));

                        // idn marks the colour: 0 for an active income and 1 for a deleted one,
                        // which is shown in the discount colour.
                        reg.setIdn(0);

                        if (!rsd.getBoolean("borrado")) {
                            total = total + rsd.getDouble("valor");
                        } else {
                            reg.setIdn(1);
                        }

                        tabla_efectivos.getItems().add(reg);

                    }
                    rsd.close();

                }
            }

            con.desconectar();

        }

        tabla_efectivos.refresh();

        //asigna total
        try {
            // During initialize pos is still null, so this throws NullPointerException and the
            // plain unformatted total is used instead.
            lbl_totalingresos.setText(pos.utiliti.redondear_double_2_decimales_texto(total));
        } catch (NullPointerException e) {
            lbl_totalingresos.setText(String.valueOf(total));
        }

        //asignar saldo actual
        Double saldoactual = Double.valueOf(txt_valor.getText()) + Double.valueOf(lbl_totalingresos.getText()) - Double.valueOf(txt_totalsalida.getText());

        //agrego el texto con formato de decimal
        try {
            // Balance with incomes: for a value of 500, incomes of 100 and spent of 120.5, the
            // result is 479.5, formatted to two decimals when pos is available.
            txt_saldoactual.setText(pos.utiliti.redondear_double_2_decimales_texto(saldoactual));
        } catch (NullPointerException e) {
            txt_saldoactual.setText(String.valueOf(saldoactual));

        }

    }

}
