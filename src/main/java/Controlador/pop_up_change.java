/*
 * Controller for a popup that shows a change amount under a title translated at startup.
 * recibe_cambio stores pos, sets the amount and, when a display is given, keeps it and calls its
 * detenerfotos_ponerinfo. Clicks on the title, the value or the pane, the close button, and the
 * Escape or Enter keys each go through cerrar. cerrar calls quitacambio and iniciarfotos_ponerinfo
 * on the kept display, if there is one, and then closes the window.
 */
package Controlador;

import clases.Idioma;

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
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

public class pop_up_change implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_valor;
    Idioma idioma;
    @FXML
    private Button cmd_cerrar;
    /**
     * Kept only when recibe_cambio gets a non-null display, so that cerrar can act on it. It stays
     * null otherwise.
     */
    private pos_display posdisplay;
    private pop_up_change_second_screen pop_up_change_second_screen = null;
    private pos pos;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(pop_up_change.class.getName()).log(Level.SEVERE, null, ex);
        }
        lbl_titulo.setText(idioma.traducir("Cambio"));
    }

    @FXML
    private void click_titulo(MouseEvent event) {
        cerrar();
    }

    @FXML
    private void click_valor(MouseEvent event) {
        cerrar();
    }

    @FXML
    private void click_botton(MouseEvent event) {
        cerrar();
    }

    @FXML
    private void on_key_released(KeyEvent event) {
        // Only Escape and Enter close the popup; other keys are ignored.
        if (event.getCode() == KeyCode.ESCAPE || event.getCode() == KeyCode.ENTER) {
            cerrar();
        }
    }

    public void recibe_cambio(String Cambio, pop_up_change_second_screen pop_up_change_second_screen, pos_display posdisplay, pos pos) {
        this.pos = pos;
        if (posdisplay != null) {
            this.posdisplay = posdisplay;
            try {
                // An InterruptedException from the display is only logged, and the amount is still
                // shown.
                posdisplay.detenerfotos_ponerinfo();
            } catch (InterruptedException ex) {
                Logger.getLogger(pop_up_change.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        lbl_valor.setText(Cambio);
    }

    @FXML
    private void cmd_cerrar(ActionEvent event) {
        cerrar();
    }

    private void cerrar() {
        if (pos != null) {
        }
        //Activa la foto del display segunda pantalla.
        if (posdisplay != null) {
            posdisplay.quitacambio();
            posdisplay.iniciarfotos_ponerinfo();
        } else {
            // Without a display, only a console note is printed, and the window still closes
            // below.
            System.out.println("posdisplay es null en pop_up_change...");
        }
        Stage stage = (Stage) cmd_cerrar.getScene().getWindow();
        // Cerrar
        stage.close();
    }

}
