/*
 * JavaFX controller for a form that edits the single settings row with id 1 of the hotel agreement
 * table: the policy text, title, footer message and four social network links. initialize loads
 * that row into the fields. The save button writes each field back with its own escaped update
 * statement and then closes the window.
 */
package Controlador;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;

public class hotel_acuerdo implements Initializable {

    @FXML
    private TextArea txt_acuerdos;
    @FXML
    private Button btn_acuerdos;
    @FXML
    private TextField txt_politicas;
    @FXML
    private TextField txt_pie;
    @FXML
    private TextField txt_facebook;
    @FXML
    private TextField txt_instagram;
    @FXML
    private TextField txt_tiktok;
    @FXML
    private TextField txt_youtube;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // Only the row with id 1 is read. If it does not exist, the fields stay empty and every
        // later update matches no row.
        String consultasql = "SELECT * FROM silverpos.hotel_acuerdo where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        // On a query error the fields stay empty and the error text is printed.
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                if (rs.first()) {
                    txt_acuerdos.setText(rs.getString("politica"));
                    txt_politicas.setText(rs.getString("titulo"));
                    txt_pie.setText(rs.getString("mensaje_pie"));
                    txt_facebook.setText(rs.getString("facebook"));
                    txt_instagram.setText(rs.getString("instagram"));
                    txt_tiktok.setText(rs.getString("tiktok"));
                    txt_youtube.setText(rs.getString("youtube"));
                }
            } catch (SQLException ex) {
                Logger.getLogger(hotel_acuerdo.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The result set is closed even after a read failure, and the connection is released
            // afterwards.
            try {
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(hotel_acuerdo.class.getName()).log(Level.SEVERE, null, ex);
            }
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    @FXML
    private void btn_acuerdos(ActionEvent event) {
        // Each column is written by its own statement, in order, always with id 1. Every text
        // passes through escapar before it is placed inside quotes.
        SQL.Ejecucion("update silverpos.hotel_acuerdo set politica='" + escapar(txt_acuerdos.getText()) + "' where id=1;");
        SQL.Ejecucion("update silverpos.hotel_acuerdo set titulo='" + escapar(txt_politicas.getText()) + "' where id=1;");
        SQL.Ejecucion("update silverpos.hotel_acuerdo set mensaje_pie='" + escapar(txt_pie.getText()) + "' where id=1;");
        SQL.Ejecucion("update silverpos.hotel_acuerdo set facebook='" + escapar(txt_facebook.getText()) + "' where id=1;");
        SQL.Ejecucion("update silverpos.hotel_acuerdo set instagram='" + escapar(txt_instagram.getText()) + "' where id=1;");
        SQL.Ejecucion("update silverpos.hotel_acuerdo set tiktok='" + escapar(txt_tiktok.getText()) + "' where id=1;");
        SQL.Ejecucion("update silverpos.hotel_acuerdo set youtube='" + escapar(txt_youtube.getText()) + "' where id=1;");

        Stage stage = (Stage) btn_acuerdos.getScene().getWindow();
        stage.close();
    }

    // escapa barras y comillas simples para usar el texto dentro de un literal SQL
    private static String escapar(String texto) {
        // Null passes through unchanged. For example, it's a\b becomes it''s a\\b: each quote is
        // doubled and each backslash is doubled.
        if (texto == null) {
            return null;
        }
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

}
