/*
 * Lets the user pick which addresses of the reservation's one or two clients go into the owner's
 * correos list, plus an optional extra address. recibecontrolador must run first: it fills names
 * and addresses from hcr.cliente1 and hcr.cliente2 and hides the second row when both have the
 * same id. The edit buttons replace a client's address in the clients table and in memory, so the
 * check box text is always the address that accept collects. Cancel leaves hcr.correos as it was.
 */
package Controlador;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import mysql.SQL;

public class hotel_crear_reservacion_confirmar_correos implements Initializable {

    @FXML
    private CheckBox chk_email1;
    @FXML
    private Label lbl_cliente1;
    @FXML
    private CheckBox chk_email2;
    @FXML
    private Label lbl_cliente2;
    @FXML
    private TextField txt_correoadicional;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn_aceptar;

    /**
     * Owning reservation controller; its correos, cliente1, cliente2 and utiliti fields are read
     * and written directly.
     */
    private hotel_crear_reservacion hcr;
    @FXML
    private Button btn_editar1;
    @FXML
    private Button btn_editar2;
    
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
       
    }    

    @FXML
    private void btn_cancelar(ActionEvent event) {
        
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
        
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
        
        // The list is replaced before validation, so even the early return below leaves
        // hcr.correos as a new empty list.
        hcr.correos=new ArrayList<>();
        
        if(!chk_email1.isSelected() && !chk_email2.isSelected()  && txt_correoadicional.getText().trim().isEmpty()){
            hcr.utiliti.MensajeErrorBackoffice("no hay correos seleccionados a procesar.");
            return;
        }
        
        if(chk_email1.isSelected()){
             hcr.correos.add(chk_email1.getText().trim());   
        }
        if(chk_email2.isSelected()){
           hcr.correos.add(chk_email2.getText().trim());   
        }
        // The extra address must contain '@' to be added; a typed value such as abc is dropped
        // without a message, and the window still closes.
        if((!txt_correoadicional.getText().trim().isEmpty()) && txt_correoadicional.getText().contains("@")){
             hcr.correos.add(txt_correoadicional.getText().trim());   
        }
        
         Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
        
    }

    void recibecontrolador(hotel_crear_reservacion reservacion) {
        this.hcr = reservacion;
        
        lbl_cliente1.setText(hcr.cliente1.getNombre());
        chk_email1.setText(hcr.cliente1.getEmail());
        
            // When one client fills both slots, the second row is hidden, so only the first
            // address can be selected.
            if(hcr.cliente1.getId()==hcr.cliente2.getId()){
              lbl_cliente2.setVisible(false);
              chk_email2.setVisible(false);
            }else{
               lbl_cliente2.setText(hcr.cliente2.getNombre());
               chk_email2.setText(hcr.cliente2.getEmail());
            }  
        
    }

    @FXML
    private void btn_editar1(ActionEvent event) throws IOException {
        
        String email= hcr.utiliti.CapturaTextoTitulo("Digite email");
        // Empty input leaves the database, the client object and the check box unchanged.
        if(!email.isEmpty()){
            // escape the typed text before placing it in the SQL literal
            String emailsql = email.replace("\\", "\\\\").replace("'", "''");
            SQL.Ejecucion("update silverpos.clientes set email='"+emailsql+"' where id='"+hcr.cliente1.getId()+"'");
            // The in-memory client and the check box keep the unescaped text.
            hcr.cliente1.setEmail(email);
            chk_email1.setText(email);
        }
    }

    @FXML
    private void btn_editar2(ActionEvent event) throws IOException {
        
        String email= hcr.utiliti.CapturaTextoTitulo("Digite email");
        if(!email.isEmpty()){
            // escape the typed text before placing it in the SQL literal
            String emailsql = email.replace("\\", "\\\\").replace("'", "''");
            SQL.Ejecucion("update silverpos.clientes set email='"+emailsql+"' where id='"+hcr.cliente2.getId()+"'");
            hcr.cliente2.setEmail(email);
            chk_email2.setText(email);
        }
        
    }
    
}
