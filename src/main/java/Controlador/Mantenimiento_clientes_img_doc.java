/*
 * Displays one image in its own window. A caller passes raw bytes to recibeImagen, which converts
 * them through IMAGENES and shows them in the ImageView, and the close button closes the window.
 */
package Controlador;

import clases.IMAGENES;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

/**
 * Controlador sencillo para visualizar imágenes u otros documentos
 */
public class Mantenimiento_clientes_img_doc implements Initializable {

    @FXML
    private ImageView imagen;
    @FXML
    private Button btn_cerrar;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    public void recibeImagen(byte[] imagen){
        Image image = IMAGENES.convertToJavaFXImage(imagen, 8, 8);        
        this.imagen.setImage(image);        
    }

    @FXML
    private void btn_cerrar(ActionEvent event) {
        // The stage is found through the button's scene, so closing works whatever window loaded
        // this view.
        Stage stage = (Stage) btn_cerrar.getScene().getWindow();
        stage.close();
    }

}
