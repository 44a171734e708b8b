/*
 * Dialog that captures one companion's document type, document number and name and hands them to
 * the reservation controller. recibecontrolador sets that controller and prefills the document
 * type; accept requires a name and then calls recibe_acompanante, while cancel closes without
 * passing anything.
 */
package Controlador;

import clases.Idioma;

import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import javax.swing.JOptionPane;

import mysql.SQL;

public class hotel_crear_reservacion_add_acompanante implements Initializable {

    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancel;
    @FXML
    private Label lbl_documento;
    @FXML
    private TextField txt_documento;
    @FXML
    private Label lbl_numdoc;
    @FXML
    private TextField txt_numdoc;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;

    private hotel_crear_reservacion hcr;
    /**
     * Only used to translate the missing-name prompt; it is created in initialize.
     */
    Idioma idioma;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
          try {
              idioma = new Idioma();
          } catch (SQLException ex) {
              Logger.getLogger(hotel_crear_reservacion_add_acompanante.class.getName()).log(Level.SEVERE, null, ex);
          }
          txt_numdoc.requestFocus();
    }    

    @FXML
    private void btn_aceptar(ActionEvent event) {
         
        // Only the name is required; isEmpty tests zero length, so a name made of blank spaces is
        // accepted, and the document fields may be empty.
        if(txt_nombre.getText().isEmpty()){
            JOptionPane.showMessageDialog(null, idioma.traducir("Nombre")+"?");
            txt_nombre.requestFocus();
        }else{ 
          
           hcr.recibe_acompanante(txt_documento.getText(),txt_numdoc.getText(),txt_nombre.getText());
           cerrar();
        } 
        
    }

    @FXML
    private void btn_cancel(ActionEvent event) {
          cerrar();
    }
    
    public void recibecontrolador(hotel_crear_reservacion reservacion){
        this.hcr=reservacion;
        
        try {
            // If the lookup fails, the stack trace is printed and the document field keeps its
            // current text.
            txt_documento.setText(SQL.GetNombreDocumentoCliente()); 
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        txt_numdoc.requestFocus();
    }

    private void cerrar() {
        // Both buttons close the same stage, so btn_cancel's window is used for accept as well.
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }

    void dar_enfoque_numdoc() {
        txt_numdoc.requestFocus();
    }
    
}
