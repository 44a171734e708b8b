/*
 * A JavaFX confirmation window. The opener sets the prompt text with recibir and the
 * SeleccionaScreen with recibesc. OK calls sc.okay with the label text and closes, and Cancel only
 * closes.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class selecciona_screen_confirmar  implements Initializable {

    @FXML
    private Button btn_ok;

    @FXML
    private Button btn_cancel;

    @FXML
    private Label lbltitulo;

    private SeleccionaScreen sc;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Adds pos.css from the classpath to each button.
        btn_ok.getStylesheets().add("styles/pos.css");
        btn_cancel.getStylesheets().add("styles/pos.css");
    
    }
    void recibir (String p) {
        lbltitulo.setText(p);
    }
    void recibesc(SeleccionaScreen pantalla) {
        this.sc = pantalla;
    }

    @FXML
    private void okay(ActionEvent event) {
        // The label text is the value passed back, so whatever recibir set is what
        // SeleccionaScreen receives. recibesc must have been called before OK.
        sc.okay(lbltitulo.getText());
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();

    }

    @FXML
    private void cancel(ActionEvent event) {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();

    }
    
}
