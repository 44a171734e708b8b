/*
 * JavaFX controller for a dialog that edits the current user's name, surname, password and card
 * number. recibe_pos must run before any handler, because every handler reads the user and prompts
 * through the stored pos reference. Each edit handler reads a value through a pos.utiliti prompt,
 * copies it into the user object held by pos.posO and onto its button, and writes it to that
 * user's database row through actualizarUsuario.
 */
package Controlador;

import clases.Notificacion;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import mysql.conexion;

public class pos_editar_usuario implements Initializable {

    @FXML
    private Label lbl_name;
    @FXML
    private Button btn_nombre;
    @FXML
    private Label lbl_apellido;
    @FXML
    private Button btn_apellidos;
    @FXML
    private Button btn_pasww;
    @FXML
    private Button btn_cerrar;

    private pos pos;
    @FXML
    private Button btn_tarjeta;
    @FXML
    private Label lbl_titulo;
    Notificacion notificacion;
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Only the password handler uses this, to show the rejection message.
        notificacion=new Notificacion();
    }    

    @FXML
    private void btn_nombre(ActionEvent event) throws IOException, SQLException {
        String nombre=pos.utiliti.CapturaTextoTitulo("Nuevo nombre:");
        // An empty entry skips all updates: the user object, the button and the database row stay
        // unchanged.
        if(!nombre.isEmpty()){
            pos.posO.getUsuario().setNombres(nombre);
            btn_nombre.setText(nombre);
            actualizarUsuario("nombres", nombre);
            // The title repeats the name, so only this handler refreshes it.
            lbl_titulo.setText("Esta modificando el usuario: "+nombre);
        }
    }

    @FXML
    private void btn_apellidos(ActionEvent event) throws IOException, SQLException {
        String apellidos=pos.utiliti.CapturaTextoTitulo("Nuevo apellido:");
        if(!apellidos.isEmpty()){
            pos.posO.getUsuario().setApellidos(apellidos);
            btn_apellidos.setText(apellidos);
            actualizarUsuario("apellidos", apellidos);
        }
    }

    @FXML
    private void btn_pasww(ActionEvent event) throws IOException, SQLException {
        String password=pos.utiliti.CapturaPaswordTitulo("Nuevo password:");
        // The id stays 0 when no row has this password, and the check below relies on that.
        int id=0;
        conexion con=new conexion();
        PreparedStatement ps=con.getConnection().prepareStatement("Select id From silverpos.usuarios Where password=?");
        ps.setString(1, password);
        ResultSet rs=ps.executeQuery();
        // With several matches the last id read wins; any positive id counts as taken, including
        // the current user's own row.
        while(rs.next()){
            id=rs.getInt("id");
        }
        ps.close();
        con.desconectar();
        if(id>0){
            notificacion.aceptar("Esta contraseña ya está siendo ocupada por otro usuario", "/imagenes/error.png");
            btn_pasww.setText("");
        }else{
            // The database row is written before the in-memory user, so a failing update throws
            // and leaves the object unchanged.
            actualizarUsuario("password", password);
            pos.posO.getUsuario().setPassword(password);
            btn_pasww.setText(password);
        }
    }

    @FXML
    private void btn_cerrar(ActionEvent event) {
        Stage stage = (Stage) btn_cerrar.getScene().getWindow();
        stage.close();
    }
    
    
    /**
     * Call after the FXML is loaded; the title is built from the button text just set.
     */
    public void recibe_pos(pos posRecibido){
        pos=posRecibido;
        btn_nombre.setText(posRecibido.posO.getUsuario().getNombres());
        btn_apellidos.setText(posRecibido.posO.getUsuario().getApellidos());
        btn_pasww.setText(posRecibido.posO.getUsuario().getPassword());
        btn_tarjeta.setText(posRecibido.posO.getUsuario().getCardNumber());
        lbl_titulo.setText("Esta modificando el usuario: "+btn_nombre.getText());
    }

    @FXML
    private void btn_tarjeta(ActionEvent event) throws IOException, SQLException {
        // The card number is read through the password prompt and saved with no empty check.
        String pasw= pos.utiliti.CapturaPasword();
        btn_tarjeta.setText(pasw);
        pos.posO.getUsuario().setCardNumber(pasw);
        actualizarUsuario("card_number", pasw);
    }

    // Actualiza una columna fija del usuario actual con una consulta parametrizada
    private void actualizarUsuario(String columna, String valor) throws SQLException {
        conexion con=new conexion();
        try (PreparedStatement ps=con.getConnection().prepareStatement(
                "update silverpos.usuarios set "+columna+"=? where id=?")) {
            ps.setString(1, valor);
            ps.setString(2, String.valueOf(pos.posO.getUsuario().getId()));
            ps.executeUpdate();
        } finally {
            con.desconectar();
        }
    }
    
}
