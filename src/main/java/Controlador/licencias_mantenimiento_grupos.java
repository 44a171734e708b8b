/*
 * Small dialog that creates a company group for a vendor and hands it back to the
 * licencias_mantenimiento_empresa form that opened it. recibecontrolador must be called before
 * Aceptar, because saving reads the vendor's partner id and sends messages through that form.
 */
package Controlador;

import clases.Idnombre;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import mysql.SQLW;

public class licencias_mantenimiento_grupos implements Initializable {

    @FXML
    private TextField txt_grupo;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn_aceptar;
    private licencias_mantenimiento_empresa mant_empresas;
    private String idvendedor;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }


    @FXML
    private void btn_aceptar(ActionEvent event) {
        // An empty name shows a message and keeps the dialog open.
        if (txt_grupo.getText().isEmpty()) {
            this.mant_empresas.mtosuc.utiliti.MensajeBackoffice("Seleccine grupo empresarial para esta empresa");
            return;
        }
        // The name is trimmed, and its backslashes and single quotes are doubled, before it is
        // placed in the quoted literal.
        String sql = "insert into web_services.grupo (nombre,id_vendedor,empresa_socios_id) values ('" + txt_grupo.getText().trim().replace("\\", "\\\\").replace("'", "''") + "','" + idvendedor + "','" + this.mant_empresas.mtosuc.confvariables.vendedor.getCantidad() + "')";
        if (SQLW.EjecucionWS(sql)) {
            Idnombre grupo = SQLW.get_ultimogrupo(idvendedor, txt_grupo.getText());
            if (!grupo.getNombre().isEmpty()) {
                // On success the newest group with this vendor and name is passed back; on failure
                // the statement is printed, and the dialog closes in both cases.
                this.mant_empresas.recibegrupo(grupo);
            }
        } else {
            System.out.println("sql:" + sql);
        }


        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();

    }

    void recibecontrolador(licencias_mantenimiento_empresa mant_empresas, String idvendedor) {
        this.mant_empresas = mant_empresas;
        this.idvendedor = idvendedor;



    }

    void recibegruponombre(String grupo) {
        txt_grupo.setText(grupo);
        // Prefills the field with the company name and focuses it for editing.
        txt_grupo.requestFocus();
    }
}
