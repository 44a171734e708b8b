/*
 * Shows one keycode and the item it is assigned to, and lets the user remove that keycode from
 * every table that holds it. recibir_parametros must run first: it looks up the keycode text by id
 * and keeps the calling selecciona_keycode, which cmd_desasignar tells to refresh its state before
 * the window closes.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import mysql.SQL;

public class seleecciona_keycode_mostrar_asignacion implements Initializable{

    @FXML
    private Label lbl_keycode;
    @FXML
    private Button cmd_close;
        private selecciona_keycode SeleccionaKeycode;
    @FXML
    private Button cmd_desasignar;
    @FXML
    private Label lbl_asignada_a;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    void recibir_parametros(String id,selecciona_keycode SeleccionaKeycode,String asignada_a) {
      this.SeleccionaKeycode=SeleccionaKeycode;
      lbl_keycode.setText(SQL.GetKeycodeSegunId(id));
      lbl_asignada_a.setText(asignada_a);
    }

    @FXML
    private void cmd_close(ActionEvent event) {
         Stage stage = (Stage) cmd_close.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void cmd_desasignar(ActionEvent event) {
        
        
        // Backslashes and single quotes are doubled before the text goes inside the SQL literal,
        // so a'b becomes a''b.
        String keycode = lbl_keycode.getText().trim().replace("\\", "\\\\").replace("'", "''");
        // Clears the keycode in five tables, one after another; every row holding the same text
        // loses it.
        SQL.Ejecucion("update funciones set KeyCode='' where KeyCode='"+keycode+"';");
        SQL.Ejecucion("update formas_de_pago set KeyCode='' where KeyCode='"+keycode+"';");
        SQL.Ejecucion("update descuentos set KeyCode='' where KeyCode='"+keycode+"';");
        System.out.println("update descuentos set KeyCode='' where KeyCode='"+keycode+"';");
        SQL.Ejecucion("update tipo_orden set KeyCode='' where KeyCode='"+keycode+"';");
        SQL.Ejecucion("update price_level set KeyCode='' where KeyCode='"+keycode+"';");
        
        // The caller refreshes before this window closes.
        SeleccionaKeycode.actualiza_estado();
        
            Stage stage = (Stage) cmd_close.getScene().getWindow();
        stage.close();
    }
    
    
    
    
}
