/*
 * Drives a modal on-screen keypad that builds a value in txt_cuenta and hands it back to the
 * Utilitis instance that opened it. The opener loads the FXML, which runs initialize and resets
 * state. It then calls recibecontrolador and optional setters such as recibe_titulo, recibe_valor,
 * recibe_tienevalordefault, activapunto, pone_doble_cero or poner_guion to set the mode, the limit
 * and the extra key's label. Digit buttons and numeric-keypad keys edit the text. Accept checks
 * the optional upper limit, passes the text through utiliti.setTexto and closes the window, while
 * cancel sends an empty string.
 */
package Controlador;

import clases.Idioma;
import clases.Utilitis;

import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public class mantenimiento_screens_exit_after implements Initializable {

    @FXML
    private Button btn_cero;
    @FXML
    private Button btn_punto;
    @FXML
    private AnchorPane anchor;
    /**
     * Upper bound for the accepted value, where 0 means no limit; only recibe_valor sets it.
     */
    private int maximovalor = 0;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Clears state on every load. FXMLLoader runs initialize before the opener can reach the
        // controller, so recibecontrolador and the other setters have to be called after loading
        // or this reset would undo them.
        utiliti = null;
        undigito = false;
        valordefault = false;
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_black_18dp.png"))));
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));

        // Every keypad button gets the same pos.css sheet; a button added to the FXML needs its
        // own line here to share the look.
        btn1.getStylesheets().add("styles/pos.css");
        btn2.getStylesheets().add("styles/pos.css");
        btn3.getStylesheets().add("styles/pos.css");
        btn4.getStylesheets().add("styles/pos.css");
        btn5.getStylesheets().add("styles/pos.css");
        btn6.getStylesheets().add("styles/pos.css");
        btn7.getStylesheets().add("styles/pos.css");
        btn8.getStylesheets().add("styles/pos.css");
        btn9.getStylesheets().add("styles/pos.css");
        btn_cero.getStylesheets().add("styles/pos.css");
        btn_aceptar.getStylesheets().add("styles/pos.css");
        btn_cancelar.getStylesheets().add("styles/pos.css");
        btn_clear.getStylesheets().add("styles/pos.css");
        btn_punto.getStylesheets().add("styles/pos.css");

    }

    @FXML
    private void btn7(ActionEvent event) {
        // Three cases shared by all handlers btn1 to btn9. In single-digit mode the press replaces
        // the text. When a preset value is shown (valordefault), the first press replaces it and
        // clears the flag so later presses append. Otherwise the digit is appended, e.g. "12" then
        // 7 gives "127".
        if (undigito) {
            txt_cuenta.setText("7");
        } else {
            if (valordefault) {
                txt_cuenta.setText("7");
                valordefault = false;
            } else {
                txt_cuenta.setText(txt_cuenta.getText() + "7");
            }
        }
    }

    @FXML
    private void btn8(ActionEvent event) {
        if (undigito) {
            txt_cuenta.setText("8");
        } else {
            if (valordefault) {
                txt_cuenta.setText("8");
                valordefault = false;
            } else {
                txt_cuenta.setText(txt_cuenta.getText() + "8");
            }
        }
    }

    @FXML
    private void btn9(ActionEvent event) {
        if (undigito) {
            txt_cuenta.setText("9");
        } else {
            if (valordefault) {
                txt_cuenta.setText("9");
                valordefault = false;
            } else {
                txt_cuenta.setText(txt_cuenta.getText() + "9");
            }
        }
    }

    @FXML
    private void btn4(ActionEvent event) {
        if (undigito) {
            txt_cuenta.setText("4");
        } else {
            if (valordefault) {
                txt_cuenta.setText("4");
                valordefault = false;
            } else {
                txt_cuenta.setText(txt_cuenta.getText() + "4");
            }
        }
    }

    @FXML
    private void btn5(ActionEvent event) {
        if (undigito) {
            txt_cuenta.setText("5");
        } else {
            if (valordefault) {
                txt_cuenta.setText("5");
                valordefault = false;
            } else {
                txt_cuenta.setText(txt_cuenta.getText() + "5");
            }
        }

    }

    @FXML
    private void btn6(ActionEvent event) {
        if (undigito) {
            txt_cuenta.setText("6");
        } else {
            if (valordefault) {
                txt_cuenta.setText("6");
                valordefault = false;
            } else {
                txt_cuenta.setText(txt_cuenta.getText() + "6");
            }
        }
    }

    @FXML
    private void btn1(ActionEvent event) {
        if (undigito) {
            txt_cuenta.setText("1");
        } else {
            if (valordefault) {
                txt_cuenta.setText("1");
                valordefault = false;
            } else {
                txt_cuenta.setText(txt_cuenta.getText() + "1");
            }
        }
    }

    @FXML
    private void btn2(ActionEvent event) {
        if (undigito) {
            txt_cuenta.setText("2");
        } else {
            if (valordefault) {
                txt_cuenta.setText("2");
                valordefault = false;
            } else {
                txt_cuenta.setText(txt_cuenta.getText() + "2");
            }
        }
    }

    @FXML
    private void btn3(ActionEvent event) {
        if (undigito) {
            txt_cuenta.setText("3");
        } else {
            if (valordefault) {
                txt_cuenta.setText("3");
                valordefault = false;
            } else {
                txt_cuenta.setText(txt_cuenta.getText() + "3");
            }
        }
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException {
        if (utiliti != null) {
            // The limit is checked only when one was set and the text is not empty, and
            // Integer.valueOf parses the text, so it has to be a plain integer here. Example: with
            // maximovalor 10 and text "15", the translated error is shown, the field is reset to
            // "10" and the method returns with the dialog still open.
            if (maximovalor > 0 && !txt_cuenta.getText().isEmpty() && Integer.valueOf(txt_cuenta.getText()) > maximovalor) {
                Idioma idioma = new Idioma();
                utiliti.MensajeError(idioma.traducir("cantidad_no_puede_ser_mayor_a") + " " + String.valueOf(maximovalor));
                txt_cuenta.setText(String.valueOf(maximovalor));
                return;
            }
            // Hands the text back to the opener before closing; when utiliti is null nothing is
            // sent and the window stays open.
            utiliti.setTexto(txt_cuenta.getText());
            Stage stage = (Stage) btn_aceptar.getScene().getWindow();
            stage.close();
        }
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {

        // An empty string tells the opener the entry was cancelled; the window closes even when
        // there is no opener.
        if (utiliti != null) {
            utiliti.setTexto("");
        }
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        stage.close();
    }

    private void btncero(ActionEvent event) {
        if (undigito) {
            txt_cuenta.setText("0");
        } else {
            txt_cuenta.setText(txt_cuenta.getText() + "0");
        }
    }

    @FXML
    private void btn_clear(ActionEvent event) {
        txt_cuenta.setText("");
    }
    /**
     * Opener's callback object; it stays null until recibecontrolador is called.
     */
    Utilitis utiliti;

    public void recibecontrolador(Utilitis utilitis) {
        utiliti = utilitis;
    }
    /**
     * When true, each digit press replaces the whole text instead of appending.
     */
    boolean undigito;

    public void recibecontrolador(Utilitis utilitis, boolean undigito) {
        utiliti = utilitis;
        this.undigito = undigito;
    }

    @FXML
    private void btn_cero(ActionEvent event) {
        // Zero follows the single-digit rule and appends in every other case.
        if (undigito) {
            txt_cuenta.setText("0");
        } else {
            txt_cuenta.setText(txt_cuenta.getText() + "0");
        }
    }

    /**
     * The title also steers btn_punto: a title containing "ip" or "Ip" lets the extra key be
     * appended repeatedly.
     */
    public void recibe_titulo(String titulo) {
        lbl_titulo.setText(titulo);
    }

    @FXML
    private void btn_punto(ActionEvent event) {
        // In single-digit mode the extra key sets "00". Otherwise an "ip"/"Ip" title allows
        // repeats, e.g. "192" then "." twice gives "192..". Other titles accept the key only while
        // the text has no "."; that check looks for a dot whatever the key's current label is.
        if (undigito) {
            txt_cuenta.setText("00");
        } else {
            if (lbl_titulo.getText().contains("ip") || lbl_titulo.getText().contains("Ip")) {
                txt_cuenta.setText(txt_cuenta.getText() + btn_punto.getText().trim());
            } else {
                if (!txt_cuenta.getText().contains(".")) {
                    txt_cuenta.setText(txt_cuenta.getText() + btn_punto.getText().trim());
                }
            }
        }
    }

    /**
     * With the label set to "." recibe_monto keeps the decimal point, so call this before
     * recibe_monto.
     */
    public void activapunto() {
        btn_punto.setText(".");
    }

    @FXML
    private void on_key_released(KeyEvent event) {
        // Numpad keys always append, without the undigito or valordefault handling that the
        // on-screen buttons apply.
        System.out.println("presionando la tecla..." + event.getText());

        if (event.getCode() == KeyCode.NUMPAD0) {
            txt_cuenta.setText(txt_cuenta.getText() + "0");
        }
        if (event.getCode() == KeyCode.NUMPAD1) {
            System.out.println("presiono :1");
            txt_cuenta.setText(txt_cuenta.getText() + "1");
        }

        if (event.getCode() == KeyCode.NUMPAD2) {
            txt_cuenta.setText(txt_cuenta.getText() + "2");
        }

        if (event.getCode() == KeyCode.NUMPAD3) {
            txt_cuenta.setText(txt_cuenta.getText() + "3");
        }
        if (event.getCode() == KeyCode.NUMPAD4) {
            txt_cuenta.setText(txt_cuenta.getText() + "4");
        }
        if (event.getCode() == KeyCode.NUMPAD5) {
            txt_cuenta.setText(txt_cuenta.getText() + "5");
        }
        if (event.getCode() == KeyCode.NUMPAD6) {
            txt_cuenta.setText(txt_cuenta.getText() + "6");
        }
        if (event.getCode() == KeyCode.NUMPAD7) {
            txt_cuenta.setText(txt_cuenta.getText() + "7");
        }
        if (event.getCode() == KeyCode.NUMPAD8) {
            txt_cuenta.setText(txt_cuenta.getText() + "8");
        }
        if (event.getCode() == KeyCode.NUMPAD9) {
            txt_cuenta.setText(txt_cuenta.getText() + "9");
        }

        // Backspace drops the last character and leaves empty text as it is.
        if (event.getCode() == KeyCode.BACK_SPACE) {
            String cadena = txt_cuenta.getText();
            if (!cadena.isEmpty()) {
                txt_cuenta.setText(cadena.substring(0, cadena.length() - 1));
            }
        }
        // Escape reports an empty string through recibe_password rather than setTexto, then closes
        // the window.
        if (event.getCode() == KeyCode.ESCAPE) {
            utiliti.recibe_password("");
            Stage stage = (Stage) btn_aceptar.getScene().getWindow();
            stage.close();
        }
        if (event.getCode() == KeyCode.DELETE) {
            txt_cuenta.setText("");
        }
    }

    public void recibe_monto(String saldo_pendiente) {
        String nuevacadena = "";
        // With btn_punto labelled "." the amount is shown as given; otherwise it passes through
        // utiliti.quitarpunto first.
        if (btn_punto.getText().equals(".")) {
            txt_cuenta.setText(saldo_pendiente);
            System.out.println("deteniendo por el punto...");
            return;
        } else {
            txt_cuenta.setText(utiliti.quitarpunto(saldo_pendiente));
        }
    }

    public void pone_doble_cero() {
        btn_punto.setText("00");
    }

    public void recibe_valor(String valor) {
        // Sets both the limit and the shown value; the string must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        maximovalor = Integer.valueOf(valor);
        txt_cuenta.setText(valor);
    }
    private boolean valordefault = false;

    public void recibe_tienevalordefault(boolean b) {
        // Turns on valordefault so the first digit press replaces the shown value.
        valordefault = true;
    }

    /**
     * The extra key can read "." (activapunto), "00" (pone_doble_cero) or "-" (here).
     */
    public void poner_guion() {
        btn_punto.setText("-");
    }
    @FXML
    private TextField txt_cuenta;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn7;
    @FXML
    private Button btn8;
    @FXML
    private Button btn9;
    @FXML
    private Button btn4;
    @FXML
    private Button btn5;
    @FXML
    private Button btn6;
    @FXML
    private Button btn1;
    @FXML
    private Button btn2;
    @FXML
    private Button btn3;
    @FXML
    private Button btn_clear;
    @FXML
    private Label lbl_titulo;
}
