/*
 * Shows a message in a dialog whose single button closes its window; callers pass the text through
 * recibe_texto and can switch the text to a red error colour.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.stage.Stage;

public class mensaje_backoffice implements Initializable {
    @FXML
    private Label lbl_mensjaje;
    @FXML
    private Button btn_si;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
    }

    @FXML
    private void btn_si(ActionEvent event) {
        Stage stage = (Stage) btn_si.getScene().getWindow();
        stage.close();
    }
   /**
    * Texts longer than 140 characters get a 22-point Arial Black font. A null text makes length()
    * throw; the exception is caught and the label is left empty.
    */
   public void recibe_texto(String text) {
       try {
         lbl_mensjaje.setText(text);
        if (text.length() > 140) {
            lbl_mensjaje.setFont(new Font("Arial Black", 22));
        }   
       } catch (NullPointerException ex) {
           lbl_mensjaje.setText("");
       }
        
    }
   /**
    * Uses a dark red at 80% opacity.
    */
   public void activa_errormode(){
      lbl_mensjaje.setTextFill(Color.web("#b71c1c", 0.8));
   }
}
