/*
 * Shows and edits three status flags of one reservation header row in
 * silverpos_hist.hotel_enca_reservaciones: check-in, check-out and cleaned. recibecontrolador has
 * to be called after the view loads and before the user acts, because it stores the reservation id
 * and the calling hotel_crear_reservacion and fills the check boxes from that row. Each check box
 * handler writes its own column as 1 or 0 at once, so changes persist even if the window is closed
 * without accepting. Accept asks the caller to reload the reservation and then closes the dialog.
 */
package Controlador;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion_hist;

public class hotel_corregir_estado_reservacion implements Initializable {

    /**
     * Header id of the reservation being edited; it is empty until recibecontrolador sets it, and
     * every update statement below filters on it.
     */
    private String id ="";
    private hotel_crear_reservacion hcr;
    
    
    @FXML
    private CheckBox chk_in;
    @FXML
    private CheckBox chk_out;
    @FXML
    private CheckBox chk_limpieza;
    @FXML
    private Button btn_aceptar;
    
    
    
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
      
    }    

    void recibecontrolador(String id,hotel_crear_reservacion hcr) throws SQLException {
        
        this.id=id;
        this.hcr=hcr;
        
        String consultasql="select check_in,check_out,limpia from silverpos_hist.hotel_enca_reservaciones where id='"+id+"'";
            System.out.println(consultasql);
            
           conexion_hist con=new conexion_hist();
             SQL consulta=new SQL(con.getConnection(),consultasql);   
                 ResultSet rs=consulta.GetResultado();
                     // first() moves to the row only if the id matched; with no match the check
                     // boxes keep the state they had from the FXML.
                     if(rs.first()){
                         chk_in.setSelected(rs.getBoolean("check_in"));
                         chk_out.setSelected(rs.getBoolean("check_out"));
                         chk_limpieza.setSelected(rs.getBoolean("limpia"));
                     }
                 // The connection is closed right after the three values are copied into the check
                 // boxes.
                 con.desconectar();        
     
    }

    @FXML
    private void chk_in(ActionEvent event) {
        
        // No edit is held back for btn_aceptar: the new value is written as soon as the box
        // toggles.
        if(chk_in.isSelected()==true){
               
               SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set check_in=1 where id='"+id+"'");
                
            }else{
                SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set check_in=0 where id='"+id+"'");
            }
        
        
        
    }

    @FXML
    private void chk_out(ActionEvent event) {
        
        
        if(chk_out.isSelected()==true){
               
               SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set check_out=1 where id='"+id+"'");
                
            }else{
                SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set check_out=0 where id='"+id+"'");
            }
        
        
    }

    @FXML
    private void chk_limpieza(ActionEvent event) {
        
        if(chk_limpieza.isSelected()==true){
               
               SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set limpia=1 where id='"+id+"'");
                
            }else{
                SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set limpia=0 where id='"+id+"'");
            }
        
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException {
         
         // The caller reloads the same id, so its form shows the flags just written before this
         // window goes away.
         hcr.cargar_reservacion(id);
         Stage stage = (Stage) btn_aceptar.getScene().getWindow();
         stage.close();
        
        
        
        
    }
    
}
