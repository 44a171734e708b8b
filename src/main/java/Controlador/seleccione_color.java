/*
 * initialize fills three palettes with buttons before the dialog is shown. Each button's action
 * and the Cancel handler write their result into the Utilitis given by recibecontrolador, so that
 * call must come before any click. Either way the dialog then closes its own window.
 */
package Controlador;

import clases.Idioma;
import clases.Utilitis;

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
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.TilePane;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

/**
 * Colour palette dialog of Utilitis.GetColor: one tab per palette, one button per colour. A click
 * hands the colour back as "#rrggbb" through Utilitis.setTexto; cancel hands back an empty string.
 */
public class seleccione_color implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private TabPane tab_colores;
    @FXML
    private Tab tab_intensos;
    @FXML
    private Tab tab_claros;
    @FXML
    private Tab tab_oscuros;
    @FXML
    private TilePane pane_intensos;
    @FXML
    private TilePane pane_claros;
    @FXML
    private TilePane pane_oscuros;
    @FXML
    private Button btn_cancelar;

    /**
     * Null until recibecontrolador; a colour click or Cancel before that call has nowhere to
     * deliver its text.
     */
    private Utilitis utiliti;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // 24 tonos por pestaña (cada 15 grados) y una fila de grises en la primera.
        for (int tono = 0; tono < 360; tono += 15) {
            // The three pages differ only in saturation and brightness: strong and bright here,
            // pale at full brightness next, and deep at half brightness last.
            agregar(pane_intensos, Color.hsb(tono, 0.85, 0.95));
            agregar(pane_claros, Color.hsb(tono, 0.35, 1.0));
            agregar(pane_oscuros, Color.hsb(tono, 0.9, 0.5));
        }
        // Eleven greys from black at 0.0 to white at 1.0 in steps of 0.1 follow the 24 hues, so
        // the first page holds 35 buttons.
        for (int gris = 0; gris <= 10; gris++) {
            agregar(pane_intensos, Color.gray(gris / 10.0));
        }
        // The Idioma constructor may fail with SQLException; the palettes are already built, and
        // the labels then keep their FXML text.
        try {
            Idioma idioma = new Idioma();
            lbl_titulo.setText(idioma.traducir("Seleccione_color"));
            btn_cancelar.setText(idioma.traducir("Cancelar"));
        } catch (SQLException ex) {
            Logger.getLogger(seleccione_color.class.getName()).log(Level.SEVERE, null, ex);
        }
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
    }

    private void agregar(TilePane pane, Color color) {
        // Each channel is scaled to 0..255 and rounded; for example Color.gray(0.5) gives 127.5,
        // which rounds to 128, so the button returns "#808080".
        String web = String.format("#%02x%02x%02x", Math.round(color.getRed() * 255),
                Math.round(color.getGreen() * 255), Math.round(color.getBlue() * 255));
        Button boton = new Button();
        boton.setPrefSize(50, 40);
        // -fx-base tints the whole button in its own colour, so the button itself is the swatch.
        boton.setStyle("-fx-base: " + web + ";");
        boton.setOnAction(e -> {
            // Each lambda captures its own web string, so a click returns exactly the colour that
            // button shows.
            utiliti.setTexto(web);
            cerrar();
        });
        pane.getChildren().add(boton);
    }

    public void recibecontrolador(Utilitis utilitis) {
        this.utiliti = utilitis;
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        utiliti.setTexto("");
        cerrar();
    }

    private void cerrar() {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
}
