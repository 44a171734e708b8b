/*
 * Shows a read-only table of profiles with their security level and closes when OK is pressed.
 * initialize binds the columns, loads the rows through EncaPerfilDao.getRegistrosOcupados, then
 * builds an Idioma and translates the title, headings and button through it.
 */
package Controlador;

import DAO.EncaPerfilDao;

import clases.Idioma;

import dratenix.EncaPerfil;

import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class inv_operacion_conf_preview_perfiles implements Initializable {

    @FXML
    private Label lbltitulo;
    @FXML
    private TableView<EncaPerfil> tabla;
    @FXML
    private TableColumn<EncaPerfil, String> tabla_perfil;
    @FXML
    private TableColumn<EncaPerfil, String> tabla_security_level;
    @FXML
    private Button bnt_ok;
    
    Idioma idioma;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
           // Cell values come from the EncaPerfil properties nombre and nivelSeguridad.
           tabla_perfil.setCellValueFactory(new PropertyValueFactory<>("nombre"));
           tabla_security_level.setCellValueFactory(new PropertyValueFactory<>("nivelSeguridad"));
             try {
                 cargaRegistros();
         } catch (SQLException ex) {
             java.util.logging.Logger.getLogger(inv_operacion_conf_preview_perfiles.class.getName()).log(Level.SEVERE, null, ex);
         }
             try{  
             // traducir below relies on this instance.
             idioma=new Idioma();
             }catch(SQLException ex){
                 java.util.logging.Logger.getLogger(inv_operacion_conf_preview_perfiles.class.getName()).log(Level.SEVERE, null, ex);
             }
               traducir();
    }
    private void cargaRegistros() throws SQLException {
         // Opens a JPA persistence unit with the connection settings from SQL just for this load,
         // and closes the manager and factory once the rows are in the table.
         EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
         EntityManager Manager = Factory.createEntityManager();
         EncaPerfilDao dao = new EncaPerfilDao(Manager);
         tabla.getItems().addAll(dao.getRegistrosOcupados());
         tabla.refresh();
         Manager.close();
         Factory.close();
    }
   
    private void traducir(){
        lbltitulo.setText(idioma.traducir("Perfiles"));
        // The profile column reuses the title's "Perfiles" key.
        tabla_perfil.setText(idioma.traducir("Perfiles"));
        tabla_security_level.setText(idioma.traducir("NivelSeguridad"));
        bnt_ok.setText(idioma.traducir("Ok"));
    }
    
    
    @FXML
    private void bnt_ok(ActionEvent event) {
        // Closes the dialog's own window.
        Stage stage = (Stage) bnt_ok.getScene().getWindow();
        stage.close();
        
    }
    
}
