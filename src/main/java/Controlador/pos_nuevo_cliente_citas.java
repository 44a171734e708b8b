/*
 * Controller for a dialog that creates a customer for an appointment. initialize translates its
 * labels with its own Idioma. The caller must then call recibe_datos_pos_nueva_cita, which
 * supplies the appointment screen and the phone number. Every message and keyboard dialog is
 * reached through that appointment screen. Accept checks the name, inserts the customer and reads
 * back the generated key. Only when a key comes back does it refresh the customer history, hand
 * phone, name and id to the appointment, and close. Otherwise the dialog stays open.
 */
package Controlador;

import clases.FECHAS;
import clases.Idioma;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;

/**
 * New customer for an appointment, opened when the phone number typed on pos_nueva_cita belongs
 * to no customer. Saves the customer in silverpos.clientes and hands phone, name and id back to
 * the appointment.
 */
public class pos_nuevo_cliente_citas implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_telefono;
    @FXML
    private TextField txt_telefono;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_email;
    @FXML
    private TextField txt_email;
    @FXML
    private Label lbl_direccion;
    @FXML
    private TextField txt_direccion;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;

    private pos_nueva_cita nuevacita;
    private Idioma idioma;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_black_18dp.png"))));
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
        // The phone number comes from the caller, so it is shown read-only.
        txt_telefono.setEditable(false);
        try {
            idioma = new Idioma();
            lbl_titulo.setText(idioma.traducir("Nuevo") + " " + idioma.traducir("Cliente"));
            lbl_telefono.setText(idioma.traducir("Telefono"));
            lbl_nombre.setText(idioma.traducir("Nombre"));
            lbl_email.setText(idioma.traducir("Email"));
            lbl_direccion.setText(idioma.traducir("Direccion"));
            btn_aceptar.setText(idioma.traducir("Ok"));
            btn_cancelar.setText(idioma.traducir("Cancelar"));
        } catch (SQLException ex) {
            Logger.getLogger(pos_nuevo_cliente_citas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void recibe_datos_pos_nueva_cita(pos_nueva_cita nuevacita, String telefono) {
        this.nuevacita = nuevacita;
        txt_telefono.setText(telefono);
    }

    /**
     * On the touch screen a click on a text field opens the text keyboard.
     */
    @FXML
    private void teclado(MouseEvent event) throws IOException {
        TextField campo = (TextField) event.getSource();
        // Works for whichever text field was clicked. The keyboard starts with the field's current
        // text and replaces it with what comes back.
        campo.setText(nuevacita.getPos_citas().getPos().utiliti.CapturaTexto_textodefault(campo.getText()));
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws IOException {
        if (txt_nombre.getText().trim().isEmpty()) {
            nuevacita.getPos_citas().getPos().utiliti.MensajeError(idioma.traducir("Nombre") + " ?");
            return;
        }
        // Stays empty unless the insert returns a generated key, and the code below uses that as
        // the success signal.
        String xid = "";
        conexion con = new conexion();
        // estado and tipo_cliente are fixed literals in the statement. RETURN_GENERATED_KEYS makes
        // the driver return the new row's id for getGeneratedKeys.
        try (PreparedStatement ps = con.getConnection().prepareStatement(
                "insert into silverpos.clientes (nombre,telefono,email,direccion,estado,tipo_cliente,nacionalidad,fecha_creacion) values (?,?,?,?,1,'1',?,?)",
                Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, txt_nombre.getText().trim());
            ps.setString(2, txt_telefono.getText().trim());
            ps.setString(3, txt_email.getText().trim());
            ps.setString(4, txt_direccion.getText().trim());
            ps.setInt(5, SQL.getidpais());
            // Today's date is converted to the MySQL DATE text form before binding.
            ps.setString(6, FECHAS.convierte_a_fecha_mysql_DATE(FECHAS.FechaActual()));
            ps.executeUpdate();
            ResultSet rs = ps.getGeneratedKeys();
            if (rs.next()) {
                xid = rs.getString(1);
            }
        } catch (SQLException | ParseException ex) {
            Logger.getLogger(pos_nuevo_cliente_citas.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Placed after the catch, so the connection is released on success and on failure alike.
        con.desconectar();
        // With no id, the dialog stays open and nothing reaches the appointment.
        if (xid.isEmpty()) {
            return;
        }
        try {
            // A failed history refresh is only logged, because the customer row is already saved
            // and the hand-back still goes ahead.
            SQL.actualiza_en_hist_clientes();
        } catch (SQLException ex) {
            Logger.getLogger(pos_nuevo_cliente_citas.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Passes the same trimmed values that were stored, together with the new id.
        nuevacita.recibe_nuevo_ciente(txt_telefono.getText().trim(), txt_nombre.getText().trim(), xid);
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
