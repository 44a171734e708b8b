/*
 * Shows a table of SubcategoriaPlu rows in a dialog and sends the chosen row back to the screen
 * that opened it. A caller first fills the table through one of three recibe_parametros variants,
 * each of which stores its own caller reference, and usually sets the column header through
 * recibe_titulo. Enter or OK runs cerrar, and Escape or Cancel runs cerrar_cancelando. Both pick
 * the receiver by checking pos_retail_changeprice first, then newitem_fs, then
 * pop_up_new_item_retail. The header length decides whether a row goes back as a subcategory or as
 * a CRV value.
 */
package Controlador;

import clases.Idioma;

import dratenix.SubcategoriaPlu;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

public class selecciona_subcategoria implements Initializable {

    @FXML
    private TableView<SubcategoriaPlu> tabla;
    @FXML
    private TableColumn<SubcategoriaPlu, String> tabla_nombre;//columna aqui se almacena el nombre de la clasificación    
    private List<SubcategoriaPlu> listasubcategorias;
    /**
     * Each recibe_parametros variant sets one of these three references and leaves the others
     * null, so a null check tells which caller opened the dialog.
     */
    private pop_up_new_item_retail pop_up_new_item_retail = null;
    private pos_retail_changeprice pos_retail_changeprice = null;
    private pos_programador_confirmar_new_item_foodservice newitem_fs = null;
    ObservableList<SubcategoriaPlu> datos = FXCollections.observableArrayList();
    @FXML private Button cmd_aceptar;
    @FXML private Button cmd_cancel;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
      // PropertyValueFactory reads the nombre property of each row by reflection, so
      // SubcategoriaPlu must expose a matching getter or property.
      tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));         
        
    }    

    @FXML
    private void key_released(KeyEvent event) {
    }
    
    

    /**
     * This method uses the injected buttons and table, so it must run after FXML loading. Rows are
     * appended to what is already shown, and the first row is selected so that Enter or OK has a
     * row to read.
     */
    void recibe_parametros(List<SubcategoriaPlu> listasubcategorias, pop_up_new_item_retail pop_up_new_item_retail,Idioma idioma) {
        this.pop_up_new_item_retail =pop_up_new_item_retail;
        
        cmd_aceptar.setText(idioma.traducir("Ok"));
        cmd_cancel.setText(idioma.traducir("Cancelar"));     
        
        listasubcategorias.forEach(reg->tabla.getItems().add(reg));
        tabla.getSelectionModel().selectFirst();
    }

    /**
     * The selected row is read from the table's selection model, which the recibe_parametros
     * methods set with selectFirst.
     */
    private void cerrar() throws IOException {
         Stage stage = (Stage) tabla.getScene().getWindow();
        if(pos_retail_changeprice != null){
            if(tabla_nombre.getText().length()>4){
                pos_retail_changeprice.recibe_subcategoria(tabla.getSelectionModel().getSelectedItem().getId(), tabla.getSelectionModel().getSelectedItem().getNombre());    
            }else{
                pos_retail_changeprice.recibe_crv(tabla.getSelectionModel().getSelectedItem().getId(), tabla.getSelectionModel().getSelectedItem().getNombre());                
            }                 
            stage.close();
            return;
        }
        if(newitem_fs!=null){
            // For the food-service caller, only subcategory mode passes a value. In CRV mode the
            // window closes without calling the caller.
            if(tabla_nombre.getText().length()>4){
                newitem_fs.recibe_subcategoria(tabla.getSelectionModel().getSelectedItem().getId(), tabla.getSelectionModel().getSelectedItem().getNombre());    
            }                 
            stage.close();
            return;
        }
        if(tabla_nombre.getText().length()>4){
            // The retail popup receives the id as a String, while the change-price screen receives
            // it unconverted.
            pop_up_new_item_retail.recibe_idsubcategoria(tabla.getSelectionModel().getSelectedItem().getId().toString());    
        }else{
            pop_up_new_item_retail.recibe_Crv(tabla.getSelectionModel().getSelectedItem().getId().toString(),tabla.getSelectionModel().getSelectedItem().getNombre());
        }        
         stage.close();
    }
    @FXML
    private void key_released_table(KeyEvent event) throws IOException {
          // Only Enter and Escape act. Every other key released on the table is ignored.
          if(event.getCode() == KeyCode.ENTER){
              cerrar();
          }  
          if(event.getCode() == KeyCode.ESCAPE){
              cerrar_cancelando();
          }
    }
    
    private void cerrar_cancelando() throws IOException {
        Stage stage = (Stage) tabla.getScene().getWindow();
        if(pos_retail_changeprice != null){
            // On cancel, the change-price screen is given id 0 and an empty name only in CRV mode.
            // In subcategory mode it gets nothing.
            if(tabla_nombre.getText().length()<=4){
                pos_retail_changeprice.recibe_crv(0,"");
            }
            stage.close();
            return;
        }
        if(pop_up_new_item_retail!= null){
           // The retail popup receives an empty id whatever the header says. The food-service
           // caller gets no call at all.
           pop_up_new_item_retail.recibe_idsubcategoria("");
        }
         stage.close();
    }

    /**
     * The title set here is what cerrar and cerrar_cancelando measure, so it must be set before
     * the user confirms or cancels.
     */
    void recibe_titulo(String titulo) {
          this.tabla_nombre.setText(titulo);
    }

    @FXML
    private void cmd_aceptar(ActionEvent event) throws IOException {
          cerrar();
    }

    @FXML
    private void cmd_cancel(ActionEvent event) throws IOException {
          cerrar_cancelando();
    }

    void recibe_parametros_retail_changeprice(List<SubcategoriaPlu> listasubcategorias, pos_retail_changeprice pos_retail_changeprice, Idioma idioma) {
         this.pos_retail_changeprice =pos_retail_changeprice;
        
        cmd_aceptar.setText(idioma.traducir("Ok"));
        cmd_cancel.setText(idioma.traducir("Cancelar"));     
        
        listasubcategorias.forEach(reg->tabla.getItems().add(reg));
        tabla.getSelectionModel().selectFirst();
    }

    void recibe_parametros_new_item_foodservice(List<SubcategoriaPlu> listasubcategorias, pos_programador_confirmar_new_item_foodservice newitem_fs, Idioma idioma) {
         this.newitem_fs =newitem_fs;
        
        cmd_aceptar.setText(idioma.traducir("Ok"));
        cmd_cancel.setText(idioma.traducir("Cancelar"));     
        
        listasubcategorias.forEach(reg->tabla.getItems().add(reg));
        tabla.getSelectionModel().selectFirst(); 
    }
}
