/*
 * Offers four alignment buttons and reports the choice to a mantenimiento_screens controller. The
 * controller must be passed in through recibecontrolador before any button is pressed. Each
 * handler sends a fixed code, 1 for arriba, 2 for abajo, 3 for derecha and 4 for izquierda,
 * through recibe_aliniacion and then closes the window. initialize translates the button labels
 * and gives each button the screendesigner style class and the pos.css stylesheet.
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
import javafx.stage.Stage;

/**
 * FXML Controller class
 */
public class select_alig implements Initializable {

    @FXML
    private Button arriba;
    @FXML
    private Button abajo;
    @FXML
    private Button derecha;
    @FXML
    private Button izquierda;
    Idioma idioma;
    /**
     * Set only by recibecontrolador. Every button handler calls it.
     */
    mantenimiento_screens ms;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
            
        try {
            // An SQLException from the Idioma constructor is logged, and initialization then goes
            // on to the label translations.
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(select_alig.class.getName()).log(Level.SEVERE, null, ex);
        }
        abajo.setText(idioma.traducir("Abajo"));
        izquierda.setText(idioma.traducir("Izquierda"));
        derecha.setText(idioma.traducir("Derecha"));
        arriba.setText(idioma.traducir("Arriba"));
        this.abajo.getStyleClass().add("screendesigner");
        this.izquierda.getStyleClass().add("screendesigner");
        this.derecha.getStyleClass().add("screendesigner");
        this.arriba.getStyleClass().add("screendesigner");
        this.abajo.getStylesheets().add("styles/pos.css");
        this.izquierda.getStylesheets().add("styles/pos.css");
        this.derecha.getStylesheets().add("styles/pos.css");
        this.arriba.getStylesheets().add("styles/pos.css");
    }    
    

    @FXML
    private void arriba(ActionEvent event) {
         // Code 1 means arriba. The window is closed only after the code has been delivered.
         ms.recibe_aliniacion(1);
        // All four buttons sit in the same window, so each handler finds the stage through the
        // arriba button.
        Stage stage = (Stage) arriba.getScene().getWindow();
         stage.close();
    }

    @FXML
    private void abajo(ActionEvent event) {
         // Code 2 means abajo.
         ms.recibe_aliniacion(2);
        Stage stage = (Stage) arriba.getScene().getWindow();
         stage.close();
    }

    @FXML
    private void derecha(ActionEvent event) {
        
         // Code 3 means derecha.
         ms.recibe_aliniacion(3);
        Stage stage = (Stage) arriba.getScene().getWindow();
         stage.close();
    }

    @FXML
    private void izquierda(ActionEvent event) {
        
         // Code 4 means izquierda.
         ms.recibe_aliniacion(4);
        Stage stage = (Stage) arriba.getScene().getWindow();
         stage.close();
    }

    void recibecontrolador(mantenimiento_screens mant_screen) {
         ms = mant_screen;
    }
    
}
