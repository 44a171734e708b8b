/*
 * JavaFX controller for a membership form whose table, fields and buttons come from FXML, but
 * whose initialize and button handlers have empty bodies, so the view shows no data and the
 * buttons have no effect.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

public class mantenimiento_clientes_membresia_membresia implements Initializable {

    /**
     * Wildcard generics leave the row and cell types open, and nothing here fills the table.
     */
    @FXML
    private TableView<?> tabla;
    @FXML
    private TableColumn<?, ?> tabla_id;
    @FXML
    private TableColumn<?, ?> tabla_membresia;
    @FXML
    private TextField txt_nombre;
    @FXML
    private TextField txt_id;
    @FXML
    private TextField txt_descuento;
    @FXML
    private Button btn_buscar_descuento;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_salir;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
    
    }    

    @FXML
    private void btn_guardar(ActionEvent event) {
    
    
    }

    /**
     * The empty body means this exit button does not close the window.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
    
    
    }
    
}
