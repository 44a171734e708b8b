/*
 * Lets the user pick a color and passes it back as text through a Utilitis object. OK builds a hex
 * string from the picked color, closes the window and stores the string with setTexto. Cancel
 * stores an empty string instead. The caller can hand over its own Utilitis with
 * recibecontrolador(Utilitis) so that it can read the result afterwards. The other overloads only
 * record the mantenimiento_screens controller and a caller tag.
 */
package Controlador;

import clases.Idioma;
import clases.Utilitis;

import com.jfoenix.controls.JFXColorPicker;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

/**
 * FXML Controller class
 */
public class select_color implements Initializable {

    @FXML
    private JFXColorPicker pck_color;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;
    Idioma idioma;
    mantenimiento_screens mant_screen;
    
    /**
     * Holds "" after initialize, and the two-argument recibecontrolador replaces it with the
     * caller tag.
     */
    String llama;
     Utilitis utiliti;
    private Button btn_printcolor;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // This default Utilitis is used only if no caller supplies one. initialize runs during
        // FXML loading, so a later recibecontrolador(Utilitis) call replaces it.
        utiliti = new Utilitis("select color");
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(select_color.class.getName()).log(Level.SEVERE, null, ex);
        }
        btn_aceptar.setText(idioma.traducir("Ok"));
        btn_cancelar.setText(idioma.traducir("Cancelar"));
         
        btn_cancelar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_aceptar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/okay24.png"))));
        
        llama ="";
    }    
    
    

    @FXML
    private void btn_aceptar(ActionEvent event) {
        // The hex text comes from Color.hashCode(), not from the color channels, padded to eight
        // hex digits.
        String color = "#"+String.format("%08x", pck_color.getValue().hashCode());
        
         // Only this one exact eight-digit value is swapped for the six-digit string. Every other
         // color is passed on unchanged.
         if("#0277bdff".equals(color))
             color = "#2176de";

         Stage stage = (Stage) btn_cancelar.getScene().getWindow();
         stage.close();
        
        if("container".equals(llama)){//si se llama desdecontainer
        }
          
         // The text is stored after the window is closed, and it is the only result OK produces.
         utiliti.setTexto(color);
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        // Storing an empty string lets the caller tell a cancel apart from a picked color.
        utiliti.setTexto("");
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
    
    void recibecontrolador(mantenimiento_screens mant_screen) {
        this.mant_screen = mant_screen;
    }
    void recibecontrolador(mantenimiento_screens mant_screen,String container) {
        this.mant_screen = mant_screen;
        this.llama = container;
        
    }
    public void recibecontrolador(Utilitis utilitis) {
        this.utiliti = utilitis;
    }
   

    private void btn_printcolor(ActionEvent event) {
        Color c;
        c = pck_color.getValue();
        // Writes the color's hash code to standard output only.
        System.out.println(c.hashCode());
    }

    private void btn_darcolor(ActionEvent event) throws IOException {
       
        // Integer.toHexString does not pad to a fixed width the way %08x does. substring(0, 6)
        // therefore takes the first six digits of the unpadded text, so a hash code with leading
        // zeros gives different digits here than in btn_aceptar.
        String stilo = "-fx-base: #"+Integer.toHexString(pck_color.getValue().hashCode()).substring(0, 6).toUpperCase();
        btn_printcolor.setStyle(stilo);
  
    }

    @FXML
    private void generar_color(KeyEvent event) {
        
    }
    
}
