/*
 * Edits the partner company (empresas_socios) row tied to a vendor and copies it into the local
 * support contact table. recibecontrolador must run first: it stores the message helper, takes the
 * row id from the vendor's cantidad and fills the fields from the web service database.
 * btn_aceptar writes the fields back and, on success, replaces the local soportes rows.
 */
package Controlador;

import clases.Idnombre;
import clases.Utilitis;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion_webservice;

public class licencias_mantenimiento_inforeseller implements Initializable {

    @FXML
    private TextField txt_nombre_empresa;
    @FXML
    private TextField txt_contacto;
    @FXML
    private TextField txt_email;
    @FXML
    private TextField txt_website;
    @FXML
    private TextField txt_telefono;
    @FXML
    private TextField txt_direccion;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn_aceptar;
    /**
     * Row id of empresas_socios, held as text; empty until recibecontrolador runs.
     */
    private String id = "";
    Utilitis utiliti;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    void recibecontrolador(Idnombre vendedor, Utilitis utiliti) throws SQLException {
        this.utiliti = utiliti;
        id = String.valueOf(vendedor.getCantidad());

        conexion_webservice conw = new conexion_webservice();
        String sql = "SELECT *  FROM web_services.empresas_socios Where id='" + id + "'";
        System.out.println("sql:" + sql);
        SQL consulta2 = new SQL(conw.getConnection(), sql);
        ResultSet rs2 = consulta2.GetResultado();
        // first() moves to the first row returned; with no matching row, the fields keep their
        // FXML contents.
        if (rs2.first()) {
            txt_nombre_empresa.setText(rs2.getString("nombre"));
            txt_contacto.setText(rs2.getString("contacto"));
            txt_email.setText(rs2.getString("email"));
            txt_website.setText(rs2.getString("website"));
            txt_telefono.setText(rs2.getString("tel1"));
            txt_direccion.setText(rs2.getString("direccion"));
        }
        conw.desconectar();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
        String empresa = txt_nombre_empresa.getText();
        String tel1 = txt_telefono.getText();
        String email = txt_email.getText();
        String contacto = txt_contacto.getText();
        String website = txt_website.getText();
        String direccion = txt_direccion.getText();

        String sql = "update web_services.empresas_socios set nombre='" + esc(empresa) + "',contacto='" + esc(contacto) + "',email='" + esc(email) + "',website='" + esc(website) + "',tel1='" + esc(tel1) + "',direccion='" + esc(direccion) + "' where id='" + id + "';";
        if (SQLW.EjecucionWS(sql)) {
            //Cambia soportes en silverpos
            SQL.Ejecucion("delete from silverpos.soportes where id>0");
            // The info text is Tel, the phone, then Correo: and the email; the website is appended
            // after two spaces only when one was entered.
            String info="Tel "+tel1+" Correo: " + email;
            if (!website.isEmpty()) {
                info=info+"  Website: " + website;
            }
            SQL.Ejecucion("insert into soportes (id,empresa,info) values ('1','" + esc(empresa) + "','"+esc(info)+"')");
            utiliti.MensajeBackoffice("Informacion ha sido actualizada con exito!");
            Stage stage = (Stage) btn_cancelar.getScene().getWindow();
            stage.close();
        } else {
            // On failure the statement is printed and the window stays open.
            System.out.println("sql:" + sql);
        }
    }

    private static String esc(String s) {
        // A null value passes through unchanged; otherwise backslashes and then single quotes are
        // doubled.
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "''");
    }
}
