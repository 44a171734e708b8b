/*
 * Controller for a loading window whose progress bar and indicator both follow a percentage passed
 * to setProgreso.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;

public class cargando_pos implements Initializable {

    @FXML
    private ProgressBar barra;
    @FXML
    private Label lbl_titulo;
    @FXML
    private ProgressIndicator indicador;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        System.out.println("cargando reportes.......");
    }

    //recibe un parametro de avance
    public void setProgreso(int i) {
        // At exactly 100, cerrar only prints a message, and the progress is still set to 1.0
        // below.
        if (i == 100) {
            cerrar();
        }
        // Dividing by 100.0 gives a fraction without integer truncation, so 45 becomes 0.45.
        barra.setProgress(i / 100.0);
        indicador.setProgress(i / 100.0);
    }

    private void cerrar() {
        System.out.println("cerrando....");
    }
}
