/*
 * Edits the web-service endpoint. On open, the field is filled from the first line of
 * c:/temporal/wsc.txt. OK rewrites that file, stores the endpoint in the variables row with id 34,
 * exports the company name as wsce.txt and closes the window. Test checks the endpoint currently
 * typed through REST_2 and reports the result in a Swing dialog.
 */
package Controlador;

import REST.REST_2;

import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.SQLW;

public class webservice_conexionController implements Initializable{

    @FXML
    private TextField txt_endpoint;
    @FXML
    private Button btn_acept;
    @FXML
    private Button btn_borrar;
    @FXML
    private Button btn_test;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
      
        //RECIBO LOS VALORES GRABADOS .....   
        
        String filePath = "c:/temporal/wsc.txt";
        String endpoint = SQLW.readFirstLineFromFile(filePath);
        txt_endpoint.setText(endpoint);
         
        
    }

    @FXML
    private void btn_acept(ActionEvent event) throws SQLException { 
        
        SQL.getNombreSucursal();
        String empresa = SQL.getNombreEmpresa();
        
        String filePath = "c:/temporal/wsc.txt";
        // The old file is deleted before the trimmed endpoint is exported again as wsc.txt.
        SQLW.deleteFile(filePath);
         SQLW.exportarStringtoTxt(txt_endpoint.getText().trim(), "wsc.txt");
        // Backslashes and single quotes are doubled so the endpoint fits inside the quoted SQL
        // value.
        SQL.Ejecucion("update silverpos.variables set valor='"+txt_endpoint.getText().trim().replace("\\", "\\\\").replace("'", "''")+"' where id='34'");

        String filePath2 = "c:/temporal/wsce.txt";
        SQLW.deleteFile(filePath2);
        SQLW.exportarStringtoTxt(empresa,"wsce.txt");
        
        Stage stage = (Stage) btn_acept.getScene().getWindow();
        stage.close();

    }

    @FXML
    private void btn_borrar(ActionEvent event) {
        txt_endpoint.setText("");    
    }

    @FXML
    private void btn_test(ActionEvent event) {
      // Tests the trimmed text now in the field, which may differ from the saved value.
      boolean resp= REST_2.test_webservice(txt_endpoint.getText().trim());
      if(resp){
                            JOptionPane.showMessageDialog(null, "Conexion realizada con exito");
      }else{
                            JOptionPane.showMessageDialog(null, "No se ha podido establecer conexion!", "Error in conexion",JOptionPane.ERROR_MESSAGE);
      }
      
    }
    
}
