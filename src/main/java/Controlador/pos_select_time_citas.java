/*
 * A JavaFX dialog controller for choosing an hour to filter pos_citas by: the hour is typed
 * through a numeric capture prompt and AM or PM is toggled on a button. Okay sends "hour AM/PM" to
 * recibe_hora_para_filtrar and cancel sends an empty string, both closing the window. recibe_datos
 * must run first, because it sets poscitas and the translated labels.
 */
package Controlador;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class pos_select_time_citas implements Initializable {

    @FXML
    private Label lbl_hora;
    @FXML
    private Button cmd_gethora;
    @FXML
    private Button cmd_getpmam;
    @FXML
    private Button cmd_okay;
    @FXML
    private Button cmd_cancel;
    @FXML
    private Label lbl_titulo;

    private pos_citas poscitas;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
    }

    @FXML
    private void cmd_gethora(ActionEvent event) throws IOException {
        
        cmd_gethora.setText(poscitas.getPos().utiliti.CapturanumeroEnteroTitulo(poscitas.getPos().idioma.traducir("Hora")));
        
    }

    @FXML
    private void cmd_getpmam(ActionEvent event) {

        // Any label other than "PM" (ignoring case) turns into "PM", so only "PM" switches back to
        // "AM".
        if(cmd_getpmam.getText().equalsIgnoreCase("PM") ){
            cmd_getpmam.setText("AM");
        }else{
            cmd_getpmam.setText("PM");
        }

    }

    @FXML
    private void cmd_okay(ActionEvent event) {
        // For example hour "9" with "AM" sends "9 AM"; the hour is not checked, so an empty hour
        // sends " AM".
        poscitas.recibe_hora_para_filtrar( cmd_gethora.getText() + " " + cmd_getpmam.getText().trim());

        Stage stage = (Stage) cmd_cancel.getScene().getWindow();
        stage.close();

    }

    @FXML
    private void cmd_cancel(ActionEvent event) {
        poscitas.recibe_hora_para_filtrar( "");

        Stage stage = (Stage) cmd_cancel.getScene().getWindow();
        stage.close();

    }

     void recibe_datos(pos_citas citas, String hora) {
         // Only an empty hora resets the hour and AM/PM buttons; a non-empty hora leaves their
         // current text as it is.
         if(hora.isEmpty()){
             cmd_gethora.setText("");
             cmd_getpmam.setText("AM");
         }

         poscitas = citas;
         lbl_hora.setText( poscitas.getPos().idioma.traducir("Hora"));
         lbl_titulo.setText( poscitas.getPos().idioma.traducir("Seleccionar") + " " + lbl_hora.getText());
         cmd_cancel.setText( poscitas.getPos().idioma.traducir("Cancelar"));
         cmd_okay.setText( poscitas.getPos().idioma.traducir("Okay"));
    }
}
