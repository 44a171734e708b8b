/*
 * A JavaFX dialog controller that lets the user pick a reason, either from up to ten preset
 * buttons or by typing one through a text-capture prompt, and returns it through
 * Utilitis.recibe_texto before closing its own window. recibir_parametros must be called after the
 * FXML is loaded, because it stores the Utilitis and pos references that the accept, cancel and
 * keyboard handlers use, and it labels or hides the preset buttons. Each selection handler sets
 * the shared razon string and btn_seleccionado, then calls deseleccionar_todos_botones to repaint
 * the buttons so only the chosen one is dark. Accept stays disabled until a non-empty reason
 * exists, and cancel returns an empty string.
 */
package Controlador;

import clases.Utilitis;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class pos_seleccione_razon_borrado implements Initializable {

    @FXML
    private Label lbl_titurlo;
    @FXML
    private Button btn_r1;
    @FXML
    private Button btn_r3;
    @FXML
    private Button btn_r5;
    @FXML
    private Button btn_r7;
    @FXML
    private Button btn_r9;
    @FXML
    private Button btn_r2;
    @FXML
    private Button btn_r4;
    @FXML
    private Button btn_r6;
    @FXML
    private Button btn_r8;
    @FXML
    private Button btn_r10;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_teclado;



    private Utilitis utiliti;
    /**
     * The text sent back on accept; it starts empty so btn_aceptar does nothing until a preset or
     * typed reason is chosen.
     */
    private String razon = "";

    /**
     * Set only in recibir_parametros; btn_teclado reads the capture utility, translations and
     * receipt data through it.
     */
    private pos pos;



    /**
     * Holds the translated label of the keyboard button, so that label can be restored after typed
     * text is cleared.
     */
    String rotulo_teclado = "";

    /**
     * The one button painted with stilo_seleccionado; null means none is highlighted.
     */
    private  Button btn_seleccionado = null;
    private  String stilo_seleccionado = "-fx-base: #212121; -fx-font-size:25; -fx-font-weight: bold; -fx-text-fill: #fafafa ;-fx-background-radius:20";
    private String stilo_noseleccionado = "-fx-base: #fafafa; -fx-font-size:25;  -fx-text-fill: #212121 ;-fx-background-radius:20";
    @FXML
    private Button btn_cancel;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // No reason exists yet, so accept starts disabled, and with btn_seleccionado still null
        // the repaint leaves every button unselected.
        btn_aceptar.setDisable(true);
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_r1(ActionEvent event) {
        // The trimmed button label is the reason, e.g. a label " Damaged " is sent as "Damaged";
        // every preset handler below follows this same pattern.
        razon = btn_r1.getText().trim();
        btn_aceptar.setDisable(false);
        btn_seleccionado = btn_r1;
        // Runs after btn_seleccionado is set, because the repaint highlights whatever that field
        // points to at the time of the call.
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_r3(ActionEvent event) {
        razon = btn_r3.getText().trim();
        btn_aceptar.setDisable(false);
        btn_seleccionado = btn_r3;
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_r5(ActionEvent event) {
        razon = btn_r5.getText().trim();
        btn_aceptar.setDisable(false);
        btn_seleccionado = btn_r5;
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_r7(ActionEvent event) {
        razon = btn_r7.getText().trim();
        btn_aceptar.setDisable(false);
        btn_seleccionado = btn_r7;
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_r9(ActionEvent event) {
        razon = btn_r9.getText().trim();
        btn_aceptar.setDisable(false);
        btn_seleccionado = btn_r9;
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_r2(ActionEvent event) {
        razon = btn_r2.getText().trim();
        btn_aceptar.setDisable(false);
        btn_seleccionado = btn_r2;
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_r4(ActionEvent event) {
        razon = btn_r4.getText().trim();
        btn_aceptar.setDisable(false);
        btn_seleccionado = btn_r4;
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_r6(ActionEvent event) {
        razon = btn_r6.getText().trim();
        btn_aceptar.setDisable(false);
        btn_seleccionado = btn_r6;
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_r8(ActionEvent event) {
        razon = btn_r8.getText().trim();
        btn_aceptar.setDisable(false);
        btn_seleccionado = btn_r8;
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_r10(ActionEvent event) {
        razon = btn_r10.getText().trim();
        btn_aceptar.setDisable(false);
        btn_seleccionado = btn_r10;
        deseleccionar_todos_botones();

    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
        // With an empty reason the click is ignored and the dialog stays open; otherwise the
        // reason is delivered before the window closes.
        if(!razon.isEmpty()){
            utiliti.recibe_texto(razon);
            
            Stage stage = (Stage) btn_aceptar.getScene().getWindow();
            stage.close();
        }
    }

    @FXML
    private void btn_teclado(ActionEvent event) throws IOException {
        // The prompt title is the translated "Razon_de" followed by the receipt name from the pos
        // variables; the typed result replaces any preset chosen earlier.
        razon = pos.utiliti.CapturaTextoTitulo(pos.idioma.traducir("Razon_de") + " " + pos.getPosO().getCursores().getVariables().var.getReciboNombreDevolucion() );
        
        // An empty capture clears the selection: accept is disabled again, the keyboard button
        // gets its original label back and no button stays highlighted.
        if(razon.isEmpty()){
            btn_aceptar.setDisable(true);
            btn_teclado.setText(rotulo_teclado);
            btn_seleccionado = null;
            deseleccionar_todos_botones();
        }else{
            // Typed text is shown on the keyboard button itself, which then becomes the
            // highlighted selection.
            btn_teclado.setText(razon);
            btn_aceptar.setDisable(false);
            btn_seleccionado = btn_teclado;
            deseleccionar_todos_botones();
        }
    }

    /**
     * Resets all eleven selectable buttons to the light style, then restyles only
     * btn_seleccionado, so at most one button looks selected after any change.
     */
    private void deseleccionar_todos_botones(){
        btn_r1.setStyle(stilo_noseleccionado);
        btn_r2.setStyle(stilo_noseleccionado);
        btn_r3.setStyle(stilo_noseleccionado);
        btn_r4.setStyle(stilo_noseleccionado);
        btn_r5.setStyle(stilo_noseleccionado);
        btn_r6.setStyle(stilo_noseleccionado);
        btn_r7.setStyle(stilo_noseleccionado);
        btn_r8.setStyle(stilo_noseleccionado);
        btn_r9.setStyle(stilo_noseleccionado);
        btn_r10.setStyle(stilo_noseleccionado);
        btn_teclado.setStyle(stilo_noseleccionado);

        if(btn_seleccionado != null){
            btn_seleccionado.setStyle(stilo_seleccionado);
        }
    }

    /**
     * For each slot 1 to 10, a non-empty configured reason text becomes that button's label and an
     * empty one hides the button, so only configured reasons can be picked.
     */
    public void recibir_parametros(Utilitis utiles, pos posDestino){
        utiliti = utiles;
        pos = posDestino;

        if(!posDestino.posO.getCursores().getVariables().var.getR1().isEmpty()){
            btn_r1.setText(posDestino.posO.getCursores().getVariables().var.getR1());
        }else {
            btn_r1.setVisible(false);
        }

        if(!posDestino.posO.getCursores().getVariables().var.getR2().isEmpty()){
            btn_r2.setText(posDestino.posO.getCursores().getVariables().var.getR2());
        }else {
            btn_r2.setVisible(false);
        }

        if(!posDestino.posO.getCursores().getVariables().var.getR3().isEmpty()){
            btn_r3.setText(posDestino.posO.getCursores().getVariables().var.getR3());
        }else {
            btn_r3.setVisible(false);
        }

        if(!posDestino.posO.getCursores().getVariables().var.getR4().isEmpty()){
            btn_r4.setText(posDestino.posO.getCursores().getVariables().var.getR4());
        }else {
            btn_r4.setVisible(false);
        }

        if(!posDestino.posO.getCursores().getVariables().var.getR5().isEmpty()){
            btn_r5.setText(posDestino.posO.getCursores().getVariables().var.getR5());
            
        }else {
            btn_r5.setVisible(false);
        }

        if(!posDestino.posO.getCursores().getVariables().var.getR6().isEmpty()){
            btn_r6.setText(posDestino.posO.getCursores().getVariables().var.getR6());
        }else {
            btn_r6.setVisible(false);
        }

        if(!posDestino.posO.getCursores().getVariables().var.getR7().isEmpty()){
            btn_r7.setText(posDestino.posO.getCursores().getVariables().var.getR7());
        }else {
            btn_r7.setVisible(false);
        }

        if(!posDestino.posO.getCursores().getVariables().var.getR8().isEmpty()){
            btn_r8.setText(posDestino.posO.getCursores().getVariables().var.getR8());
        }else {
            btn_r8.setVisible(false);
        }

        if(!posDestino.posO.getCursores().getVariables().var.getR9().isEmpty()){
            btn_r9.setText(posDestino.posO.getCursores().getVariables().var.getR9());
        }else {
            btn_r9.setVisible(false);
        }

        if(!posDestino.posO.getCursores().getVariables().var.getR10().isEmpty()){
            btn_r10.setText(posDestino.posO.getCursores().getVariables().var.getR10());
        } else {
            btn_r10.setVisible(false);
        }

        btn_teclado.setText(posDestino.idioma.traducir("Teclado"));
        // Read back after translation so btn_teclado can restore exactly this label when the typed
        // reason is emptied.
        rotulo_teclado = btn_teclado.getText();

    }

    @FXML
    private void btn_cancel(ActionEvent event) {
        // Cancel sends an empty string to the receiver whatever was selected, then closes the
        // window.
        utiliti.recibe_texto("");
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        stage.close();
    }
}
