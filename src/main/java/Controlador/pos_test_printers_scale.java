/*
 * Runs a dialog that sets up a terminal's scale: its serial port, its model and how many decimals
 * it reports. initialize lists the serial ports found through the gnu.io port API, plus a
 * placeholder entry, and adds two fixed scale models. recibir_PosO must be called next. It
 * translates the captions and preloads the terminal's current values. Accepting writes the choices
 * to the terms row for this terminal, copies them onto the in-memory terminal and closes the
 * window. Cancelling only closes it.
 */
package Controlador;

import gnu.io.CommPortIdentifier;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import mysql.SQL;

public class pos_test_printers_scale  implements Initializable {

    @FXML
    private Label lbl_titulo;

    @FXML
    private Label lbl_puerto;

    @FXML
    private ComboBox<String> cmb_puerto;

    @FXML
    private Label lbl_decimales;

    @FXML
    private Button btn_decimales;

   private pos_test_printers pos_test_printers;
      
   @FXML
   private Button btn_aceptar;

   @FXML
   private Button btn_cancelar;
   @FXML
   private Label lbl_modelo;

   @FXML
   private ComboBox<String> cmb_modelo;
   
    public void initialize(URL url, ResourceBundle rb) {
        try{            

            Enumeration<CommPortIdentifier> portList;
            CommPortIdentifier portId;

            // "- - -" is always the first port entry, so a choice exists even when no serial port
            // is found.
            cmb_puerto.getItems().add("- - -");

            portList = CommPortIdentifier.getPortIdentifiers();

            System.out.println(portList.hasMoreElements());

            while (portList.hasMoreElements()) {

                portId = portList.nextElement();
                // Only serial ports are listed; any other port type reported by the library is
                // skipped.
                if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) 
                    cmb_puerto.getItems().add(portId.getName());
            }                     
            
           }catch( NoClassDefFoundError e ){
                // A NoClassDefFoundError here means the serial library is not loaded. The dialog
                // still opens, showing only the placeholder and any saved port.
                System.out.println("Error leyendo los puertos.");
           }
        
        cmb_modelo.getItems().add("CAS_PD_II");
        cmb_modelo.getItems().add("Avery Berkel 6720-15");
        
    }    

    @FXML
    private void btn_aceptar(ActionEvent event) {   

        // The selected items and the button text are placed directly into the statement, so a null
        // selection is stored as the text "null".
        String sql = "update terms set scale_port='" + 
                cmb_puerto.getSelectionModel().getSelectedItem() + "', scale_decimals='" + 
                btn_decimales.getText().trim() + "', scale_model='" + 
                cmb_modelo.getSelectionModel().getSelectedItem() + "' where id='" + pos_test_printers.poso.getTerminal().getId().toString() + "';";
        SQL.Ejecucion(sql);

        // An empty decimals text leaves the terminal's decimals unchanged. Non-numeric text makes
        // Integer.valueOf throw NumberFormatException, after the SQL has already run.
        if(!btn_decimales.getText().isEmpty())
        pos_test_printers.poso.getTerminal().setScaleDecimals(Integer.valueOf(btn_decimales.getText()));
        pos_test_printers.poso.getTerminal().setScaleModel(cmb_modelo.getSelectionModel().getSelectedItem());
        pos_test_printers.poso.getTerminal().setScalePort(cmb_puerto.getSelectionModel().getSelectedItem());
        
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    void recibir_PosO(pos_test_printers postestprintes) {
        
        pos_test_printers = postestprintes;

        lbl_titulo.setText(pos_test_printers.poso.getPosScreen().idioma.traducir("Configuracion_bascula"));
        lbl_puerto.setText(pos_test_printers.poso.getPosScreen().idioma.traducir("Puerto"));
        lbl_decimales.setText(pos_test_printers.poso.getPosScreen().idioma.traducir("Decimales"));
        btn_aceptar.setText(pos_test_printers.poso.getPosScreen().idioma.traducir("Aceptar"));
        btn_cancelar.setText(pos_test_printers.poso.getPosScreen().idioma.traducir("Cancelar"));
        lbl_modelo.setText(pos_test_printers.poso.getPosScreen().idioma.traducir("Modelo"));

        // A saved port that is not among the detected ports is appended, so the select call below
        // can still show it.
        if(!cmb_puerto.getItems().contains(pos_test_printers.poso.getTerminal().getScalePort()))        
            cmb_puerto.getItems().add(pos_test_printers.poso.getTerminal().getScalePort());
            
        cmb_puerto.getSelectionModel().select(pos_test_printers.poso.getTerminal().getScalePort());                
        
        // A saved model that matches neither fixed entry leaves the model combo without a
        // selection.
        cmb_modelo.getSelectionModel().select(pos_test_printers.poso.getTerminal().getScaleModel());
        
        btn_decimales.setText(String.valueOf(pos_test_printers.poso.getTerminal().getScaleDecimals()));
        
    }

    @FXML
    private void btn_decimales(ActionEvent event) throws IOException {
        String decimales;
        // If the capture comes back empty, the button keeps the value it had before.
        decimales = pos_test_printers.poso.getUtiliti().CapturanumeroEnteroTitulo(pos_test_printers.poso.getPosScreen().idioma.traducir("Decimales"));
        
        if (!decimales.isEmpty()) {           
            btn_decimales.setText(decimales);
            
        }
    }
}
