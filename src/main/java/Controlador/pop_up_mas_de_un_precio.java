/*
 * Controller for a table whose single column shows the nombre property of each BuscadorItem. datos
 * is an observable list of such items, and cerrar closes the window that holds the table.
 */
package Controlador;

import clases.BuscadorItem;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

public class pop_up_mas_de_un_precio implements Initializable {

    @FXML
    private TableView<BuscadorItem> tabla;
    @FXML
    private TableColumn<BuscadorItem, String> tabla_nombre;
    ObservableList<BuscadorItem> datos = FXCollections.observableArrayList();

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // PropertyValueFactory looks up nombre on BuscadorItem by reflection, so renaming that
        // accessor leaves the column blank instead of failing to compile.
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
    }

    @FXML
    private void key_released_table(KeyEvent event) {
    }

    private void cerrar() {
        Stage stage = (Stage) tabla.getScene().getWindow();
        // Cerrar
        stage.close();
    }

}
