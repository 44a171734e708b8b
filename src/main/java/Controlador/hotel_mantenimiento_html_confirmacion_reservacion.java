/*
 * Lets the user edit the reservation confirmation HTML: initialize loads the stored text into an
 * HTMLEditor, accept writes the edited text back to row 1 of hotel_acuerdo and closes the window,
 * and cancel closes without saving.
 */
package Controlador;

import clases.Utilitis;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.web.HTMLEditor;
import javafx.stage.Stage;

import mysql.SQL;

/**
 * FXML Controller class
 *
 */
public class hotel_mantenimiento_html_confirmacion_reservacion implements Initializable {

    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn_aceptar;
    @FXML
    private HTMLEditor htmleditor;
    private Utilitis utiliti;
    

    public void initialize(URL url, ResourceBundle rb) {
         utiliti = new Utilitis();


        htmleditor.setHtmlText(SQL.get_html_confirmacionreserva());


    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
      String html = htmleditor.getHtmlText();
      //escapar barras y comillas para el literal SQL
      html = html.replace("\\", "\\\\").replace("'", "''");

 // The escaped text is concatenated inside single quotes, so the replacement above must run first,
 // or a quote in the HTML would end the literal.
 SQL.Ejecucion("update silverpos.hotel_acuerdo set  htmlconfirmacionreservacion='"+html+"' where id='1'");
 
                utiliti.MensajeBackoffice("edicion almacenada con exito");

   Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    
        
    }

    
}
