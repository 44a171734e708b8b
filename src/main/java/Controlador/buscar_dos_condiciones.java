/*
 * JavaFX controller for a lookup dialog with two search fields and two id/name tables of
 * BuscadorItem rows. initialize sets the column headers and binds each column to a bean property.
 * Clicks and key presses on each side are sent to that side's loader, cargaRegistro1 or
 * cargaRegistro2. btn_cancel closes the window.
 */
package Controlador;

import clases.BuscadorItem;
import clases.Idioma;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/**
 * FXML Controller class
 *
 */
public class buscar_dos_condiciones implements Initializable {

   @FXML private Label lbl_titulo;
    @FXML private Button btn_ok;
    @FXML private Button btn_cancel;
    @FXML private TextField txt_opcion1;
    @FXML private TextField txt_opcion2;
    
    @FXML private TableView <BuscadorItem> tabla1;
    @FXML private TableColumn<BuscadorItem, String> tabla1_id;
    @FXML private TableColumn<BuscadorItem, String> tabla1_nombre;
    
    @FXML private TableView <BuscadorItem> tabla2;
    @FXML private TableColumn<BuscadorItem, String> tabla2_id;
    @FXML private TableColumn<BuscadorItem, String> tabla2_nombre;
    
    Idioma idioma;

    private String tipo = "";
    private String nombretabla = "";
    
    ObservableList<BuscadorItem> datos = FXCollections.observableArrayList();
        
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    tabla1_id.setText("id");
    tabla1_nombre.setText("nombre"); 
    
    tabla2_id.setText("id");
    tabla2_nombre.setText("nombre");
    
    // PropertyValueFactory reads the id and nombre properties of each BuscadorItem by name.
    tabla1_id.setCellValueFactory(new PropertyValueFactory("id"));
    tabla1_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
    
    tabla2_id.setCellValueFactory(new PropertyValueFactory("id"));
    tabla2_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
           
    }    

    @FXML
    private void btn_ok(ActionEvent event){
    
        
        
    }
    
    /**
     * Clicks and key presses on the first side share one loader, so either kind of input triggers
     * the same refresh.
     */
    @FXML
    private void click1_actualiza(MouseEvent event){
        cargaRegistro1();
    }  
    
    @FXML
    private void key1_actualiza(KeyEvent event){
        cargaRegistro1();
    }   
    
    /**
     * Same routing as the first side, but for the second table's loader.
     */
    @FXML
    private void click2_actualiza(MouseEvent event){
        cargaRegistro2();
    }  
    
    @FXML
    private void key2_actualiza(KeyEvent event){
        cargaRegistro2();
    }    
    
    @FXML
    private void btn_cancel(ActionEvent event){
       
        // Closes the Stage that holds the cancel button.
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();

    } 
    
    private void cargaRegistro1(){
    
    
    }
    
    private void cargaRegistro2(){
    
    
    }
}
