/*
 * Asks the user for a month and a year, then starts the monthly sales report. recibe_pos must be
 * called first: it stores pos, sets the translated labels, keeps the report name and preselects
 * the current year. The year button prompts for a whole number. The month button opens a modal
 * picker that writes the chosen month back through recibe_mes. Okay checks that both values are
 * present, builds a subtitle, passes everything to pos.genera_reporte_ventas_mensual and closes
 * the dialog.
 */
package Controlador;

import clases.FECHAS;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class pos_reporte_xmensual implements Initializable {


    @FXML
    private Label lbl_ano;
    @FXML
    private Label lbl_mes;
    @FXML
    private Button btn_ano;
    @FXML
    private Button btn_mes;
    @FXML
    private Button btn_cancel;
    @FXML
    private Button btn_okay;
    private pos pos;
    private String nombre;

    @Override
    public void initialize(URL url, ResourceBundle rb) {


    }

    @FXML
    private void btn_ano(ActionEvent event) throws IOException {
        // An empty answer leaves the year already shown, which is the current year from
        // recibe_pos.
        String ano = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Ano"));
        if (!ano.isEmpty()) {
            btn_ano.setText(ano);
        }
    }

    @FXML
    private void btn_mes(ActionEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_reporte_xmensual_select_mes.fxml").openStream());
        pos_reporte_xmensual_select_mes bc = loader.getController();
        // Passing this lets the picker call recibe_mes on this dialog before it closes.
        bc.recibe_pos(pos, this);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        // showAndWait blocks until the picker closes, so the month button already holds the choice
        // when this returns.
        stage2.showAndWait();
    }

    @FXML
    private void btn_cancel(ActionEvent event) {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_okay(ActionEvent event) throws SQLException, ParseException, IOException {
        // The month is checked before the year, so only one warning appears per click and nothing
        // is generated until both are set.
        if (btn_mes.getText().isEmpty()) {
            pos.utiliti.MensajeWarning(pos.idioma.traducir("Mes") + "?");
            return;
        }
        if (btn_ano.getText().isEmpty()) {
            pos.utiliti.MensajeWarning(pos.idioma.traducir("Ano") + "?");
            return;
        }
        String mes = btn_mes.getText();
        String ano = btn_ano.getText();

        // The subtitle joins translated words with the raw values; with month 3 it reads "<Ano>:
        // <year> / <Mes>: 3".
        String nombre2 = pos.idioma.traducir("Ano") + ": " + ano + " / " + pos.idioma.traducir("Mes") + ": " + mes;
        // nombre comes from recibe_pos; month and year are passed as the strings shown on the
        // buttons.
        pos.genera_reporte_ventas_mensual(0, mes, ano, false, false, nombre, nombre2, 0);

        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }

    /**
     * Must run before any button is used, because every handler reads pos.
     */
    void recibe_pos(pos aThis, String nombre) throws SQLException {
        pos = aThis;
        lbl_ano.setText(aThis.idioma.traducir("Ano"));
        lbl_mes.setText(aThis.idioma.traducir("Mes"));
        btn_cancel.setText(aThis.idioma.traducir("Cancelar"));
        btn_okay.setText(aThis.idioma.traducir("Okay"));
        this.nombre = nombre;
        btn_ano.setText(FECHAS.anoActual());
    }

    /**
     * The picker sends an unpadded month number from "1" to "12".
     */
    void recibe_mes(String mes) {
        btn_mes.setText(mes);
    }
}
