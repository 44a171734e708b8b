/*
 * A JavaFX controller for a picker window with eight fixed buttons, all hidden until matching
 * EncaPerfil records arrive. The opener passes a Utilitis through recibir_parametros and then
 * calls recibe_jobcode1 once per record. Each call reveals the button whose slot number equals the
 * record's id and labels it with the record's name. A click sends that button's node id to the
 * Utilitis object and closes the window, so recibir_parametros must run before the user can click.
 */
package Controlador;

import clases.Idioma;
import clases.Utilitis;

import dratenix.EncaPerfil;

import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class selecciona_jobcode  implements Initializable {

    @FXML
    private Label lbl_titulo;

    @FXML
    private Button btn_job1;

    @FXML
    private Button btn_job2;

    @FXML
    private Button btn_job3;

    @FXML
    private Button btn_job4;

    @FXML
    private Button btn_job5;

    @FXML
    private Button btn_job6;

    @FXML
    private Button btn_job7;

    @FXML
    private Button btn_job8;
    Idioma idioma;
    /**
     * Set only by recibir_parametros; envia_job_code calls it on every click.
     */
    Utilitis utiliti;
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(selecciona_jobcode.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Every slot starts hidden, so only the slots filled by recibe_jobcode1 are shown and
        // unmatched slots stay invisible.
        btn_job1.setVisible(false);
        btn_job2.setVisible(false);
        btn_job3.setVisible(false);
        btn_job4.setVisible(false);
        btn_job5.setVisible(false);
        btn_job6.setVisible(false);
        btn_job7.setVisible(false);
        btn_job8.setVisible(false);
    }
    @FXML
    private void btn_jobcode1(ActionEvent event) {
        envia_job_code(btn_job1);
    }

    @FXML
    private void btn_jobcode2(ActionEvent event) {
        envia_job_code(btn_job2);
    }

    @FXML
    private void btn_jobcode3(ActionEvent event) {
        envia_job_code(btn_job3);
    }

    @FXML
    private void btn_jobcode4(ActionEvent event) {
        envia_job_code(btn_job4);
    }

    @FXML
    private void btn_jobcode5(ActionEvent event) {
        envia_job_code(btn_job5);
    }

    @FXML
    private void btn_jobcode6(ActionEvent event) {
        envia_job_code(btn_job6);
    }

    @FXML
    private void btn_jobcode7(ActionEvent event) {
        envia_job_code(btn_job7);
    }

    @FXML
    private void btn_jobcode8(ActionEvent event) {
        envia_job_code(btn_job8);
    }

    public void recibir_parametros(Utilitis utilitis) {
        utiliti = utilitis;
    }
    /**
     * Maps the record id straight to a button slot. Ids outside 1..8 change nothing, and a
     * repeated id relabels the same button. For example, id 3 with name "Cajero" gives btn_job3
     * the node id "3" and the text "Cajero", and makes it visible.
     */
    public void recibe_jobcode1(EncaPerfil jobcode) {

        if(jobcode.getId() == 1) {
            // The node id holds the numeric id as text; envia_job_code reads it back, so the value
            // sent is "3" and not the label.
            btn_job1.setId(String.valueOf(jobcode.getId()));
            btn_job1.setText(jobcode.getNombre());
            btn_job1.setVisible(true);
        }
        if(jobcode.getId() == 2) {
            btn_job2.setId(String.valueOf(jobcode.getId()));
            btn_job2.setText(jobcode.getNombre());
            btn_job2.setVisible(true);
        }
        if(jobcode.getId() == 3) {
            btn_job3.setId(String.valueOf(jobcode.getId()));
            btn_job3.setText(jobcode.getNombre());
            btn_job3.setVisible(true);
        }
        if(jobcode.getId() == 4) {
            btn_job4.setId(String.valueOf(jobcode.getId()));
            btn_job4.setText(jobcode.getNombre());
            btn_job4.setVisible(true);
        }
        if(jobcode.getId() == 5) {
            btn_job5.setId(String.valueOf(jobcode.getId()));
            btn_job5.setText(jobcode.getNombre());
            btn_job5.setVisible(true);
        }
        if(jobcode.getId() == 6) {
            btn_job6.setId(String.valueOf(jobcode.getId()));
            btn_job6.setText(jobcode.getNombre());
            btn_job6.setVisible(true);
        }
        if(jobcode.getId() == 7) {
            btn_job7.setId(String.valueOf(jobcode.getId()));
            btn_job7.setText(jobcode.getNombre());
            btn_job7.setVisible(true);
        }
        if(jobcode.getId() == 8) {
            btn_job8.setId(String.valueOf(jobcode.getId()));
            btn_job8.setText(jobcode.getNombre());
            btn_job8.setVisible(true);
        }
    }
    /**
     * Shared by all eight handlers: it forwards the clicked button's node id, which is the id set
     * in recibe_jobcode1.
     */
    private void envia_job_code(Button btn) {
        utiliti.recibe_jobcode_usuario_quiere_usar(btn.getId());
        // btn_job1 is used only to reach the window. Any button would do because all eight share
        // one scene, and a hidden node still belongs to it.
        Stage stage = (Stage) btn_job1.getScene().getWindow();
        stage.close();
    }
}
