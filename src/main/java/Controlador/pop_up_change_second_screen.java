/*
 * Controller for a window holding one label. initialize blanks the label, recibe_cambiox writes
 * the amount, and cerrarx closes whatever window contains that label.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class pop_up_change_second_screen implements Initializable {

    @FXML
    private Label lbl_cambio;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        lbl_cambio.setText("");
    }

    void cerrarx() {
        Stage stage = (Stage) lbl_cambio.getScene().getWindow();
        // Cerrar
        stage.close();
    }

    public void recibe_cambiox(String cambio) {
        lbl_cambio.setText(cambio);
    }

}
