/*
 * Builds one button per item in recibir_parametros and closes after the first answer. It passes
 * the chosen id to utiliti, or an empty string on cancel. recibir_parametros must run before the
 * window is shown, because the buttons exist only after it.
 */
package Controlador;

import clases.Idioma;
import clases.Utilitis;

import dratenix.Plus;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.stage.Stage;

/**
 * A scanned bar code that belongs to more than one item: one button per item; the chosen item's id
 * goes back through Utilitis.recibe_keycode (an empty string when cancelled), which
 * Utilitis.Selecciona_id_segun_codigo_de_barra returns.
 */
public class pop_up_selecciona_item_mas_de_un_codigo_barra implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private FlowPane pane_items;
    @FXML
    private Button btn_cancelar;

    /**
     * Kept from recibir_parametros; responder hands every answer to it.
     */
    private Utilitis utiliti;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
        btn_cancelar.getStylesheets().add("styles/pos.css");
    }

    public void recibir_parametros(Idioma idioma, ArrayList<Plus> plus, String PluCode, Utilitis utiliti, pos pos) {
        this.utiliti = utiliti;
        lbl_titulo.setText(idioma.traducir("Codigo") + ": " + PluCode);
        btn_cancelar.setText(idioma.traducir("Cancelar"));
        // Null entries are skipped, so there can be fewer buttons than list entries.
        plus.stream().filter(p -> p != null).forEach(plu -> {
            // Two-line label: the short name, then price 1 in its string form.
            Button btn = new Button(plu.getNombreCorto() + "\n" + plu.getPrecio1());
            btn.setPrefSize(180, 70);
            btn.setWrapText(true);
            btn.getStylesheets().add("styles/pos.css");
            // Each lambda captures its own item, so each button sends its own id.
            btn.setOnAction(e -> responder(String.valueOf(plu.getId())));
            pane_items.getChildren().add(btn);
        });
    }

    private void responder(String id) {
        // The answer is handed over before the window closes. pos.leer_entrada_procesar_plu stops
        // when it gets an empty id.
        utiliti.recibe_keycode(id);
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        responder("");
    }
}
