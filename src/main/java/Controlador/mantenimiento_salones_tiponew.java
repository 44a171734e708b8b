/*
 * Presents a small chooser that reports the kind of element to add back to a mantenimiento_screens
 * controller. initialize loads the two preview images and the translated labels. Each of the three
 * choices passes a fixed tag (Boton, Mesa or Bitmap) to recibe_nuevo and closes the window, while
 * Cancelar closes it without a call. recibecontrolador must be called before any choice is made,
 * because every choice handler calls mant_screens.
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
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

public class mantenimiento_salones_tiponew implements Initializable
{
    @FXML
    private Button btn_boton;
    @FXML
    private ImageView img_mesa;
    @FXML
    private ImageView img_imagen;
    @FXML
    private Button btn_cancelar;  
    
    Idioma idioma;
    @FXML
    private Label lbl_boton;
    @FXML
    private Label lbl_mesa;
    @FXML
    private Label lbl_imagen;

    mantenimiento_screens mant_screens;
    
    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
        try
        {
            idioma = new Idioma();
        }
        catch (SQLException ex)
        {
            Logger.getLogger(mantenimiento_salones_tiponew.class.getName()).log(Level.SEVERE, null, ex);
        }
        img_imagen.setImage(new Image(getClass().getResourceAsStream("/imagenes/picture.png")));
        img_mesa.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/C1_VERDE.png")));
        // The labels are translated only here, straight after idioma is built, with no separate
        // traducir step.
        btn_cancelar.setText(idioma.traducir("Cancelar"));
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        lbl_boton.setText(idioma.traducir("Boton"));
        lbl_imagen.setText(idioma.traducir("Imagen"));
        lbl_mesa.setText(idioma.traducir("Mesa"));
    }
    
    @FXML
    private void btn_boton(ActionEvent event)
    {
        mant_screens.recibe_nuevo("Boton");
        // The window is reached through btn_cancelar's scene, which every handler here uses
        // because all the controls share one window.
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
    
    @FXML
    private void img_mesa_click(MouseEvent event)
    {
        mant_screens.recibe_nuevo("Mesa");
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
    
    @FXML
    private void img_imagen_click(MouseEvent event)
    {
        mant_screens.recibe_nuevo("Bitmap");
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
    
    @FXML
    private void btn_cancelar(ActionEvent event)
    {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
    
    /**
     * Stores the parent controller that receives the chosen tag.
     */
    void recibecontrolador(mantenimiento_screens mant_screen)
    {
        mant_screens = mant_screen;
    }
}
