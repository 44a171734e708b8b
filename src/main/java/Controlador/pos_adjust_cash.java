/*
 * Controller for a cash-adjustment dialog. recibe_datos must run before any button is used,
 * because every handler reaches translations, input dialogs and terminal data through the stored
 * pos. The concept and amount are typed through the pos utility dialogs, and the text of the two
 * buttons holds them as the form's state. Both booking buttons call registrar, which checks the
 * input, picks the cashier, inserts one row, then opens the drawer and closes the window. If the
 * insert fails, the window stays open.
 */
package Controlador;

import clases.FECHAS;
import clases.Idnombre;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexionVentasDiarias;

/**
 * POS function 90, cash adjustment (only with no open account): an amount and a reason, booked as
 * a surplus (deposito) or a shortage (retiro) of the terminal's cash in
 * ventasdiarias.retiros_depositos, the table of paid in / paid out that the cash reports read; the
 * drawer opens.
 */
public class pos_adjust_cash implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_concepto;
    @FXML
    private Button btn_concepto;
    @FXML
    private Label lbl_valor;
    @FXML
    private Button btn_valor;
    @FXML
    private Button btn_sobrante;
    @FXML
    private Button btn_faltante;
    @FXML
    private Button btn_cancelar;

    private pos pos;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
        // The captured values live in these button texts, so blanking them makes registrar's empty
        // checks fail until the user enters a concept and an amount.
        btn_concepto.setText("");
        btn_valor.setText("");
    }

    public void recibe_datos(pos pos) {
        this.pos = pos;
        lbl_titulo.setText(pos.idioma.traducir("Ajuste_de_efectivo"));
        lbl_concepto.setText(pos.idioma.traducir("Concepto"));
        lbl_valor.setText(pos.idioma.traducir("Valor"));
        btn_sobrante.setText(pos.idioma.traducir("Sobrante"));
        btn_faltante.setText(pos.idioma.traducir("Faltante"));
        btn_cancelar.setText(pos.idioma.traducir("Cancelar"));
    }

    @FXML
    private void btn_concepto(ActionEvent event) throws IOException {
        btn_concepto.setText(pos.utiliti.CapturaTexto_textodefault(btn_concepto.getText()));
    }

    @FXML
    private void btn_valor(ActionEvent event) throws IOException {
        // An empty answer from the number dialog leaves the previous amount in place.
        String valor = pos.utiliti.CapturanumeroEntero();
        if (!valor.isEmpty()) {
            btn_valor.setText(pos.utiliti.ConvertirPrecio(valor));
        }
    }

    @FXML
    private void btn_sobrante(ActionEvent event) throws SQLException, ParseException {
        registrar(false);
    }

    @FXML
    private void btn_faltante(ActionEvent event) throws SQLException, ParseException {
        // true means shortage. For example, a shortage of 25.00 writes retiro "25.00" and deposito
        // "0", and a surplus writes them the other way round.
        registrar(true);
    }

    private void registrar(boolean retiro) throws SQLException, ParseException {
        if (btn_concepto.getText().trim().isEmpty()) {
            pos.utiliti.MensajeWarning(pos.idioma.traducir("Concepto") + " ?");
            return;
        }
        // An amount that parses to zero, such as "0.00", is rejected the same way as a missing
        // one.
        if (btn_valor.getText().isEmpty() || Double.parseDouble(btn_valor.getText()) == 0) {
            pos.utiliti.MensajeWarning(pos.idioma.traducir("Valor") + " ?");
            return;
        }
        String idterminal = String.valueOf(pos.posO.getTerminal().getId());
        // The cash belongs to the cashier assigned to the terminal, else to the signed-in user.
        Idnombre cajero = SQL.hay_un_cajero_asigando(idterminal);
        // An id of "0" or an empty id means no cashier is assigned to the terminal.
        String idcajero = cajero.getId().equals("0") || cajero.getId().isEmpty()
                ? pos.posO.getUsuario().getId().toString() : cajero.getId();
        conexionVentasDiarias con = new conexionVentasDiarias();
        try (PreparedStatement ps = con.getConnection().prepareStatement(
                "insert into retiros_depositos (fechahora,fecha,idcajero,retiro,deposito,idterminal,idcortecajero,concepto) values (?,?,?,?,?,?,?,?)")) {
            ps.setString(1, FECHAS.FechaHoraActual());
            ps.setString(2, FECHAS.FechaNegocioString());
            ps.setString(3, idcajero);
            ps.setString(4, retiro ? btn_valor.getText() : "0");
            ps.setString(5, retiro ? "0" : btn_valor.getText());
            ps.setString(6, idterminal);
            ps.setString(7, "0");
            // The concept is stored with the translated title in front, in the form "<title>:
            // <typed text>".
            ps.setString(8, pos.idioma.traducir("Ajuste_de_efectivo") + ": " + btn_concepto.getText().trim());
            ps.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(pos_adjust_cash.class.getName()).log(Level.SEVERE, null, ex);
            // On failure the connection is released and the dialog stays open, so no drawer opens
            // for an unsaved adjustment.
            con.desconectar();
            return;
        }
        con.desconectar();
        // The drawer opens only after the row has been written.
        pos.abrir_gabeta();
        cerrar();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        cerrar();
    }

    private void cerrar() {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
}
