/*
 * Shows twelve month buttons and returns the chosen month to whichever dialog opened it, then
 * closes. One of three registration methods must run first. recibe_pos registers the monthly
 * report dialog, and recibe_pos_pos_reporte_guias registers the waybill report; both store pos and
 * label the buttons Enero through Diciembre. recibe_pide_birthday registers the birthday prompt
 * and sets neither pos nor labels. Each handler checks pide_birthday first: if it is set, it gets
 * a zero-padded month such as "03". Otherwise pos_reporte_xmensual gets the unpadded "3" if it is
 * set, and if not, pos_reporte_guias does. Because a new controller is made each time the FXML
 * loads, only one target is normally set. Every handler closes the window through btn_mes1's
 * scene, which is shared by all twelve buttons.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.stage.Stage;

public class pos_reporte_xmensual_select_mes implements Initializable {


    @FXML
    private Button btn_mes1;
    @FXML
    private Button btn_mes2;
    @FXML
    private Button btn_mes3;
    @FXML
    private Button btn_mes4;
    @FXML
    private Button btn_mes5;
    @FXML
    private Button btn_mes6;
    @FXML
    private Button btn_mes7;
    @FXML
    private Button btn_mes8;
    @FXML
    private Button btn_mes9;
    @FXML
    private Button btn_mes10;
    @FXML
    private Button btn_mes11;
    @FXML
    private Button btn_mes12;

    /**
     * Set only by recibe_pos; when it is null, handlers fall through to pos_reporte_guias.
     */
    private pos_reporte_xmensual pos_reporte_xmensual;
    /**
     * Used only to translate the month labels during registration.
     */
    private pos pos;
    /**
     * When it is non-null, it takes priority over both report targets.
     */
    private pide_birthday pide_birthday = null;
    /**
     * The last target, used when neither pide_birthday nor pos_reporte_xmensual is set.
     */
    private pos_reporte_guias pos_reporte_guias = null;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * January: sends "1" to a report dialog or "01" to the birthday prompt.
     */
    @FXML
    private void btn_mes1(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("1");
            } else {
                pos_reporte_guias.recibe_mes("1");
            }
        } else {
            // The birthday prompt gets two digits, while the report dialogs get the plain number.
            pide_birthday.recibemes("01");
        }

        // Closing after the callback returns lets the caller read the month once its own
        // showAndWait resumes.
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes2(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("2");
            } else {
                pos_reporte_guias.recibe_mes("2");
            }
        } else {
            pide_birthday.recibemes("02");
        }
        // The window is taken from btn_mes1 even though btn_mes2 was clicked; both buttons live in
        // the same scene.
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes3(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("3");
            } else {
                pos_reporte_guias.recibe_mes("3");
            }
        } else {
            // Zero-padded as with the other single-digit months.
            pide_birthday.recibemes("03");
        }
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes4(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("4");
            } else {
                pos_reporte_guias.recibe_mes("4");
            }
        } else {
            pide_birthday.recibemes("04");
        }
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes5(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("5");
            } else {
                pos_reporte_guias.recibe_mes("5");
            }
        } else {
            pide_birthday.recibemes("05");
        }
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes6(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("6");
            } else {
                pos_reporte_guias.recibe_mes("6");
            }
        } else {
            pide_birthday.recibemes("06");
        }
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes7(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("7");
            } else {
                pos_reporte_guias.recibe_mes("7");
            }
        } else {
            // July is sent as "7" to the reports and "07" to the birthday prompt.
            pide_birthday.recibemes("07");
        }
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes8(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("8");
            } else {
                pos_reporte_guias.recibe_mes("8");
            }
        } else {
            pide_birthday.recibemes("08");
        }
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes9(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("9");
            } else {
                pos_reporte_guias.recibe_mes("9");
            }
        } else {
            // September is the last month where the two formats differ.
            pide_birthday.recibemes("09");
        }
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes10(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("10");
            } else {
                pos_reporte_guias.recibe_mes("10");
            }
        } else {
            // From October on, the birthday form and the report form are the same text.
            pide_birthday.recibemes("10");
        }
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes11(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("11");
            } else {
                pos_reporte_guias.recibe_mes("11");
            }
        } else {
            // November is "11" for all three targets.
            pide_birthday.recibemes("11");
        }
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_mes12(ActionEvent event) {
        if (pide_birthday == null) {
            if (pos_reporte_xmensual != null) {
                pos_reporte_xmensual.recibe_mes("12");
            } else {
                pos_reporte_guias.recibe_mes("12");
            }
        } else {
            // December is "12" for all three targets.
            pide_birthday.recibemes("12");
        }
        // Same shared-window close as the other eleven handlers.
        Stage stage = (Stage) btn_mes1.getScene().getWindow();
        stage.close();
    }

    /**
     * Registers the monthly report dialog as the target and sets all twelve button texts to
     * translated month names.
     */
    void recibe_pos(pos aThis, pos_reporte_xmensual aThis1) {
        pos = aThis;
        pos_reporte_xmensual = aThis1;
        btn_mes1.setText(aThis.idioma.traducir("Enero"));
        btn_mes2.setText(aThis.idioma.traducir("Febrero"));
        btn_mes3.setText(aThis.idioma.traducir("Marzo"));
        btn_mes4.setText(aThis.idioma.traducir("Abril"));
        btn_mes5.setText(aThis.idioma.traducir("Mayo"));
        btn_mes6.setText(aThis.idioma.traducir("Junio"));
        btn_mes7.setText(aThis.idioma.traducir("Julio"));
        btn_mes8.setText(aThis.idioma.traducir("Agosto"));
        btn_mes9.setText(aThis.idioma.traducir("Septiembre"));
        btn_mes10.setText(aThis.idioma.traducir("Octubre"));
        btn_mes11.setText(aThis.idioma.traducir("Noviembre"));
        btn_mes12.setText(aThis.idioma.traducir("Diciembre"));
    }

    /**
     * Stores only the birthday target; pos and the button texts are left as they were, and aThis
     * is not used.
     */
    void recibe_pide_birthday(pos aThis, pide_birthday aThis1) {
        pide_birthday = aThis1;
    }

    /**
     * Sets the same translated labels as recibe_pos but registers the waybill report as the
     * target; pos_reporte_xmensual stays null, so handlers reach the pos_reporte_guias branch.
     */
    void recibe_pos_pos_reporte_guias(pos aThis, pos_reporte_guias aThis1) {
        pos = aThis;
        pos_reporte_guias = aThis1;
        btn_mes1.setText(aThis.idioma.traducir("Enero"));
        btn_mes2.setText(aThis.idioma.traducir("Febrero"));
        btn_mes3.setText(aThis.idioma.traducir("Marzo"));
        btn_mes4.setText(aThis.idioma.traducir("Abril"));
        btn_mes5.setText(aThis.idioma.traducir("Mayo"));
        btn_mes6.setText(aThis.idioma.traducir("Junio"));
        btn_mes7.setText(aThis.idioma.traducir("Julio"));
        btn_mes8.setText(aThis.idioma.traducir("Agosto"));
        btn_mes9.setText(aThis.idioma.traducir("Septiembre"));
        btn_mes10.setText(aThis.idioma.traducir("Octubre"));
        btn_mes11.setText(aThis.idioma.traducir("Noviembre"));
        btn_mes12.setText(aThis.idioma.traducir("Diciembre"));
    }
}
