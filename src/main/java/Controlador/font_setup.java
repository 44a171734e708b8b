/*
 * Dialog for choosing a font size, a bold flag and a color, which are handed back through a shared
 * Utilitis object. The caller must call recibecontrolador after loading: it supplies the Utilitis
 * and fills the controls from an existing Font_type. On okay, the control values are packed into a
 * new Font_type and passed to utilitis.setFont_type, while cancel closes the dialog without that
 * call. The size field and the slider stay in step through a bidirectional binding.
 */
package Controlador;

import clases.Font_type;
import clases.Idioma;
import clases.Utilitis;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.InputMethodEvent;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.stage.Stage;

public class font_setup implements Initializable {

    @FXML
    private Label lbl_size;
    @FXML
    private Slider slider_tamano;
    @FXML
    private TextField txt_tamano;
    @FXML
    private CheckBox chk_bold;
    @FXML
    private Button btn_okay;
    @FXML
    private Button btn_cancel;
    Font_type fonttype;
    Idioma idioma;
    /**
     * Set only by recibecontrolador; btn_okay and btn_getcolor dereference it without a check.
     */
    Utilitis utilitis;
    @FXML
    private Label lbl_color;
    @FXML
    private Label lbl_ejemplo;
    @FXML
    private TextField txt_color;
    @FXML
    private Button btn_getcolor;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        fonttype = new Font_type();
        // If Idioma cannot be built, the SQLException is logged and the three labels keep their
        // FXML text.
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(font_setup.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (idioma != null) {
            lbl_size.setText(idioma.traducir("Tamano"));
            chk_bold.setText(idioma.traducir("Negrita"));
            lbl_color.setText(idioma.traducir("Color"));
        }
        // Edits to the text move the slider, and slider moves rewrite the text through the integer
        // format, so a slider value of 14.6 shows as 15.
        txt_tamano.textProperty().bindBidirectional(slider_tamano.valueProperty(), 
                NumberFormat.getIntegerInstance());
        btn_cancel.setGraphic(new ImageView(new Image(getClass().
                getResourceAsStream("/imagenes/cancel24.png"))));
        btn_okay.setGraphic(new ImageView(new Image(getClass().
                getResourceAsStream("/imagenes/okay24.png"))));
        btn_getcolor.setGraphic(new ImageView(new Image(getClass().
                getResourceAsStream("/imagenes/color16.png"))));
    }    

    @FXML
    private void btn_okay(ActionEvent event) {
        Font_type font_type = new Font_type();
        font_type.setBold(chk_bold.isSelected());
        // Size and color are stored as the raw field text, with no parsing or validation here.
        font_type.setTamano(txt_tamano.getText());
        font_type.setColor(txt_color.getText());
        utilitis.setFont_type(font_type);           
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_cancel(ActionEvent event) {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }
    
    
    /**
     * A null ft leaves the controls at their defaults; otherwise the color field is also painted
     * with the stored color string as its background.
     */
    public void recibecontrolador(Utilitis utilitis, Font_type ft){
        this.utilitis = utilitis;
        if(ft != null){
            txt_tamano.setText(ft.getTamano());
            chk_bold.setSelected(ft.isBold());        
            txt_color.setText(ft.getColor());
            txt_color.setStyle("-fx-background-color: " + ft.getColor() + ";");
        }
    }
    
    private void cambiarletra(){
        // The preview sets only the size and the text color of lbl_ejemplo. It throws if the size
        // text is not a number or if Color.valueOf rejects the color string.
        Font font = new Font(Double.valueOf(txt_tamano.getText()));
        lbl_ejemplo.setFont(font);
        lbl_ejemplo.setTextFill(Color.valueOf(txt_color.getText()));
    }    
    
    private void cambiarletrat(ActionEvent event) {
        cambiarletra();
    }
    
    private void cambiarletrac(ActionEvent event) {
        cambiarletra();        
    }

    @FXML
    private void cambiarletrabold(ActionEvent event) {
        cambiarletra();  
    }
    
    @FXML
    private void cambiartextot(InputMethodEvent event) {
        
    }

    @FXML
    private void cambiar_color(ActionEvent event) {
    }

    @FXML
    private void btn_getcolor(ActionEvent event) throws IOException {
        // The string from GetColor fills the field and also becomes its background, so the field
        // shows the chosen color.
        txt_color.setText(utilitis.GetColor());
        txt_color.setStyle("-fx-background-color: " + txt_color.getText() + ";");
    }
    
}
