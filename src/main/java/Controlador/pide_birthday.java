/*
 * Controller for a modal date picker that starts with the day and month of the business date and a
 * year from FECHAS.anoActual, then lets the user change each part. The caller must call
 * recibir_parametros after loading the view, because the click and button handlers use the pos,
 * Utilitis and title it stores. Clicking the month opens a second modal month chooser, which
 * reports back through recibemes. Day and year are typed in through pos.utiliti. Accept sends
 * year-month-day text joined by dashes through Utilitis.recibe_texto, cancel sends empty text, and
 * both close the window.
 */
package Controlador;

import clases.FECHAS;
import clases.Idioma;
import clases.Utilitis;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class pide_birthday implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_dato_mes;
    @FXML
    private Label lbl_mes;
    @FXML
    private Label lbl_dato_dia;
    @FXML
    private Label lbl_dia;
    @FXML
    private Label lbl_dato_ano;
    @FXML
    private Label lbl_ano;
    @FXML
    private Button btn_aceptar;
    /**
     * pos, utiliti and titulo stay null until recibir_parametros runs, so every handler that uses
     * them needs that call first.
     */
    private pos pos;
    private Utilitis utiliti;
    private String titulo;
    @FXML
    private Button btn_cancelar;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        try {
            lbl_dato_dia.setText(String.valueOf(FECHAS.getDiaMes(FECHAS.FechaNegocioDate())));
            // Pads one-digit values with a zero, so day 7 shows as 07 and the returned text keeps
            // a two-digit day and month.
            if (lbl_dato_dia.getText().trim().length() == 1) {
                lbl_dato_dia.setText("0" + lbl_dato_dia.getText().trim());
            }
            lbl_dato_mes.setText(String.valueOf(FECHAS.getMes(FECHAS.FechaNegocioDate())));
            if (lbl_dato_mes.getText().trim().length() == 1) {
                lbl_dato_mes.setText("0" + lbl_dato_mes.getText());
            }
            lbl_dato_ano.setText(String.valueOf(FECHAS.anoActual()));
        } catch (SQLException ex) {
            // A database or parse failure is only logged, and the labels keep whatever text the
            // FXML gave them.
            Logger.getLogger(pide_birthday.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(pide_birthday.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @FXML
    private void lbl_dato_mes_click(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        // The month chooser is loaded by hand so its controller can be fetched and given this
        // controller, which it later calls back through recibemes.
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_reporte_xmensual_select_mes.fxml").openStream());
        pos_reporte_xmensual_select_mes bc = (pos_reporte_xmensual_select_mes) loader.getController();
        bc.recibe_pide_birthday(pos, this);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        // APPLICATION_MODAL together with showAndWait blocks this handler until the month chooser
        // closes.
        stage2.showAndWait();
    }

    @FXML
    private void lbl_dato_dia_click(MouseEvent event) throws IOException {
        // Resets the title first, so a message from an earlier invalid entry is cleared before the
        // next attempt.
        lbl_titulo.setText(titulo);
        String dia = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Dia"));
        // Empty input leaves the day unchanged, and values above 31 only put a message in the
        // title. A value such as 5 is stored as 05.
        if (!dia.isEmpty()) {
            if (Integer.valueOf(dia) > 31) {
                lbl_titulo.setText(dia + "No es un dia valido!");
            } else {
                if (dia.length() == 1) {
                    dia = "0" + dia;
                }
                lbl_dato_dia.setText(dia);
            }
        }
    }

    @FXML
    private void lbl_dato_ano_click(MouseEvent event) throws IOException {
        lbl_titulo.setText(titulo);
        String ano = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Ano"));
        if (!ano.isEmpty()) {
            // Only exactly four characters are accepted; for example, 24 or 12345 only show an
            // error in the title and keep the old year.
            if (ano.length() < 4 || ano.length() > 4) {
                lbl_titulo.setText(ano + " No es un ano valido!.");
            } else {
                lbl_dato_ano.setText(ano);
            }
        }
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
        // Joins the trimmed label texts with dashes, so month 03 and day 07 give year-03-07.
        utiliti.recibe_texto(lbl_dato_ano.getText().trim() + "-" + lbl_dato_mes.getText().trim() + "-" + lbl_dato_dia.getText().trim());
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        // Cerrar
        stage.close();
    }

    /**
     * Must run after the FXML load. It labels the controls through idioma and stores the
     * collaborators that the other handlers rely on.
     */
    public void recibir_parametros(Utilitis utiliti, pos pos, String titulo, Idioma idioma) {
        lbl_ano.setText(idioma.traducir("Ano"));
        lbl_dia.setText(idioma.traducir("Dia"));
        lbl_mes.setText(idioma.traducir("Mes"));
        lbl_titulo.setText(titulo);
        btn_aceptar.setText(idioma.traducir("Ok"));
        btn_cancelar.setText(idioma.traducir("Cancelar"));
        this.pos = pos;
        this.utiliti = utiliti;
        this.titulo = titulo;
    }

    /**
     * Callback used by the month chooser. The text is shown exactly as given, because no padding
     * is done here, unlike for the day.
     */
    void recibemes(String mes) {
        lbl_dato_mes.setText(mes);
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        // Sends empty text instead of a date, then closes the same window that accept closes.
        utiliti.recibe_texto("");
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        // Cerrar
        stage.close();
    }

}
