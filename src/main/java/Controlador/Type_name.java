package Controlador;

import clases.Idioma;
import clases.Utilitis;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

/**
 * Text keyboard dialog of Utilitis.CapturaTexto, CapturaTextoTitulo and CapturaTexto_textodefault.
 * Accept hands the typed text back through Utilitis.setTexto; cancel hands back an empty string.
 */
public class Type_name implements Initializable {

    @FXML
    private AnchorPane anchor;
    @FXML
    private Label lbl_titulo;
    @FXML
    private TextField txt_texto;
    @FXML
    private GridPane grid_teclado;
    @FXML
    private ToggleButton btn_mayusculas;
    @FXML
    private Button btn_espacio;
    @FXML
    private Button btn_borrar;
    @FXML
    private Button btn_limpiar;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;

    private Utilitis utiliti;
    private Idioma idioma;

    /**
     * Teclas del teclado, una fila por texto.
     */
    private static final String[] FILAS = {"1234567890", "QWERTYUIOP", "ASDFGHJKLÑ", "ZXCVBNM,.-", "@#/&()_:;?"};

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        for (int fila = 0; fila < FILAS.length; fila++) {
            for (int col = 0; col < FILAS[fila].length(); col++) {
                String letra = String.valueOf(FILAS[fila].charAt(col));
                Button tecla = new Button(letra);
                tecla.setPrefSize(60, 50);
                tecla.getStylesheets().add("styles/pos.css");
                tecla.setOnAction(e -> escribir(btn_mayusculas.isSelected() ? letra : letra.toLowerCase()));
                grid_teclado.add(tecla, col, fila);
            }
        }
        btn_mayusculas.setSelected(true);
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_black_18dp.png"))));
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
        btn_espacio.getStylesheets().add("styles/pos.css");
        btn_borrar.getStylesheets().add("styles/pos.css");
        btn_limpiar.getStylesheets().add("styles/pos.css");
        btn_aceptar.getStylesheets().add("styles/pos.css");
        btn_cancelar.getStylesheets().add("styles/pos.css");
        btn_mayusculas.getStylesheets().add("styles/pos.css");
        lbl_titulo.setText("");
    }

    private void escribir(String texto) {
        txt_texto.appendText(texto);
        txt_texto.requestFocus();
        txt_texto.positionCaret(txt_texto.getText().length());
    }

    public void recibecontrolador(Utilitis utiliti, Idioma idioma) {
        this.utiliti = utiliti;
        this.idioma = idioma;
        if (idioma != null) {
            btn_aceptar.setText(idioma.traducir("Ok"));
            btn_cancelar.setText(idioma.traducir("Cancelar"));
            btn_borrar.setText(idioma.traducir("Borrar"));
            btn_limpiar.setText(idioma.traducir("Limpiar"));
            btn_espacio.setText(idioma.traducir("Espacio"));
        }
    }

    public void recibe_texto_default(String texto) {
        txt_texto.setText(texto == null ? "" : texto);
        txt_texto.positionCaret(txt_texto.getText().length());
    }

    public void recibe_titulo(String titulo) {
        lbl_titulo.setText(titulo);
    }

    @FXML
    private void btn_espacio(ActionEvent event) {
        escribir(" ");
    }

    @FXML
    private void btn_borrar(ActionEvent event) {
        String texto = txt_texto.getText();
        if (!texto.isEmpty()) {
            txt_texto.setText(texto.substring(0, texto.length() - 1));
            txt_texto.positionCaret(txt_texto.getText().length());
        }
    }

    @FXML
    private void btn_limpiar(ActionEvent event) {
        txt_texto.setText("");
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
        utiliti.setTexto(txt_texto.getText());
        cerrar();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        utiliti.setTexto("");
        cerrar();
    }

    @FXML
    private void txt_texto_key(KeyEvent event) {
        if (event.getCode() == KeyCode.ESCAPE) {
            btn_cancelar(null);
        }
    }

    private void cerrar() {
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        stage.close();
    }
}
