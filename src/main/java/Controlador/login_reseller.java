/*
 * Login dialog for a reseller. It checks the user and password against active rows of
 * web_services.vendedores and, on a match, stores the reseller in the shared
 * ConfiguracionVariables and closes its window. recibecontrolador has to supply that object before
 * a login is attempted.
 */
package Controlador;

import clases.Idnombre;

import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import javax.swing.JOptionPane;

import mysql.conexion_webservice;

public class login_reseller implements Initializable {

    @FXML
    private TextField txt_usuario;
    @FXML
    private Button btn_cancel;
    @FXML
    private Button btn_login;
    @FXML
    private PasswordField txt_pasw;
    
    private ConfiguracionVariables variables;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
    }    

    @FXML
    private void btn_cancel(ActionEvent event) {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }

    /**
     * Both fields must be non-empty before the database is queried. Each missing field shows its
     * own message and gets focus.
     */
    @FXML
    private void btn_login(ActionEvent event) {
        
        if(txt_usuario.getText().isEmpty()){
            JOptionPane.showMessageDialog(null, "Por favor ingrese usuario");
            txt_usuario.requestFocus();
            return;
        }
        
         if(txt_pasw.getText().isEmpty()){
            JOptionPane.showMessageDialog(null, "Por favor ingrese contraseña");
            txt_pasw.requestFocus();
            return;
        }
         
         
         
        // Parameters are bound positionally, and only rows with activo=1 can match.
        String consultasql="select id,nombre,id_empresa,firma from  web_services.vendedores where usuario=? and pasw=? and activo=1"; 
        conexion_webservice con=new conexion_webservice();
           try (PreparedStatement consulta=con.getConnection().prepareStatement(consultasql)) {
               consulta.setString(1, txt_usuario.getText());
               consulta.setString(2, txt_pasw.getText());
               ResultSet rs=consulta.executeQuery();
               // Only the first matching row is used.
               if(rs.next()){
                 System.out.println("vendedor es "+rs.getString("nombre"));
                 Idnombre vend=new Idnombre();
                 vend.setId(rs.getString("id"));
                 vend.setNombre(rs.getString("nombre"));
                 // cantidad carries the reseller's id_empresa, which the branch screen later uses
                 // as empresa_socios_id. tipo carries firma.
                 vend.setCantidad(rs.getInt("id_empresa"));
                 vend.setTipo(rs.getString("firma"));
                 variables.vendedor=vend;
                 Stage stage = (Stage) btn_cancel.getScene().getWindow();
                 stage.close();
               }
               else{
                   // On a failed match the dialog stays open so the user can retry.
                   JOptionPane.showMessageDialog(null, "Usurio y Contraseña no validos.");
               }
               
               rs.close();
               
           } catch (SQLException ex) {
               System.out.println("error al ejecutar la consulta: "+ex.getMessage());
               ex.printStackTrace();
           }catch(NullPointerException ex){
           }
        
    
        // The connection is closed after both success and failure.
        con.desconectar();
    }

    
    
         /**
          * Gives the dialog the shared object whose vendedor field is filled on a successful
          * login.
          */
         void recibecontrolador(ConfiguracionVariables variables){
        this.variables=variables;
    }
  
}
