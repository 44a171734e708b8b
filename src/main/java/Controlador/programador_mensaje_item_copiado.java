/*
 * A JavaFX controller for a small confirmation dialog. initialize loads a check image and a hold
 * image from the classpath. The caller then sets the texts through recibe_pos, recibe_texto or
 * recibe_titulo, and activar_imagen can swap the second picture. The close button shuts the
 * window.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

public class programador_mensaje_item_copiado implements Initializable {

    @FXML    private ImageView pic_check;
    @FXML    private Label lbl_copiado;

    @FXML
    private Label lbl_instruccion;

    @FXML
    private ImageView pic_hold;
    
    @FXML
    private Button btn_cerrar;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		pic_check.setImage(new Image(getClass().getResourceAsStream("/imagenes/check_128.png")));
		pic_hold.setImage(new Image(getClass().getResourceAsStream("/imagenes/holding_button_512.png")));
		
	}

    @FXML
    private void btn_cerrar(ActionEvent event) {
	   	Stage stage = (Stage) btn_cerrar.getScene().getWindow();
    	stage.close();
    }
    
	/**
	 * Fills all three texts with translated defaults through pos.idioma. recibe_texto or
	 * recibe_titulo called later overwrite the instruction or title.
	 */
	void recibe_pos(pos pos) {
		lbl_instruccion.setText(pos.idioma.traducir("ha_copiado_con_exito_este_item"));
		btn_cerrar.setText(pos.idioma.traducir("Cerrar"));
		lbl_copiado.setText(pos.idioma.traducir("Copiado"));
	}
	
	void recibe_texto(String texto) {
		lbl_instruccion.setText(texto);
	}

	void recibe_titulo(String texto) {
		lbl_copiado.setText(texto);
	}
	
	/**
	 * imagen is a classpath resource path starting with "/", like those loaded in initialize; it
	 * replaces only the hold image.
	 */
	void activar_imagen(String imagen) {
		pic_hold.setImage(new Image(getClass().getResourceAsStream(imagen)));
	}
	
}
