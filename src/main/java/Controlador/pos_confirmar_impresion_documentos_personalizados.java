/*
 * JavaFX controller for a print confirmation form with a document name label, a client information
 * text area, and correlative, print and client search buttons. initialize and all three button
 * handlers have empty bodies, so the form only shows what its FXML defines.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;

/**
 * FXML Controller class
 */
public class pos_confirmar_impresion_documentos_personalizados implements Initializable {

    @FXML
    private Label lb_nombredocumento;
    @FXML
    private Button btn_correlativo;
    @FXML
    private TextArea txt_infocliente;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_buscarcliente;

    /**
     * Package-private, and not assigned anywhere in this class.
     */
    pos pos;
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        
    }    

    @FXML
    private void btn_correlativo(ActionEvent event) {
    }

    @FXML
    private void btn_imprimir(ActionEvent event) {
    }

    @FXML
    private void btn_buscarcliente(ActionEvent event) {
        
    }
    
}
