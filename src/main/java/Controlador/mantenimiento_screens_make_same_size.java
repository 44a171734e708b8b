/*
 * Small dialog that lets the user pick a make-same-size mode for the parent mantenimiento_screens
 * window. Each of its three buttons passes a numeric code to the parent and then closes the
 * dialog. recibe_ms must be called with the parent before any button is pressed, because every
 * handler calls the parent through ms.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

public class mantenimiento_screens_make_same_size implements Initializable {

    @FXML
    private Button btn_width;
    @FXML
    private Button btn_heigh;
    @FXML
    private Button btn_both;
    /**
     * Parent controller that receives the chosen code. It is set only through recibe_ms and stays
     * null until then.
     */
    private mantenimiento_screens ms;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_width.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/width_128px.png"))));
        btn_heigh.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/height_128px.png"))));
        btn_both.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/height_width_128px.png"))));
        
        // The screendesigner style class added below is what lets rules in pos.css apply to these
        // buttons.
        btn_width.getStylesheets().add("styles/pos.css");
        btn_heigh.getStylesheets().add("styles/pos.css");
        btn_both.getStylesheets().add("styles/pos.css");
        
        btn_width.getStyleClass().add("screendesigner");
        btn_width.getStylesheets().add("styles/pos.css");
        
        btn_heigh.getStyleClass().add("screendesigner");
        btn_heigh.getStylesheets().add("styles/pos.css");
        
        btn_both.getStyleClass().add("screendesigner");
        btn_both.getStylesheets().add("styles/pos.css");
    }    

    @FXML
    private void btn_width(ActionEvent event) {
        // Code 1 is sent for width; the other handlers send 2 for height and 3 for both. The
        // parent receives the code before this dialog's stage is closed.
        ms.recibe_make_same_size(1);
        Stage stage = (Stage) btn_width.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_heigh(ActionEvent event) {
        ms.recibe_make_same_size(2);
        // All three buttons sit in the same scene, so the width button's window is this dialog's
        // stage.
        Stage stage = (Stage) btn_width.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_both(ActionEvent event) {
        ms.recibe_make_same_size(3);
        Stage stage = (Stage) btn_width.getScene().getWindow();
        stage.close();
    }
    
    /**
     * The opener calls this after loading the FXML. It is package-private, so only controllers in
     * this package can wire the parent.
     */
    void recibe_ms(mantenimiento_screens padre)
    {
        ms=padre;
    }
}
