/*
 * Shows the consolidated items of a sale, as returned by pos.consolida_item2(true), in a table of
 * quantity, description, price and total. recibir_pos must be called after the FXML load, because
 * it stores the pos reference that the click handler reads and it fills the table.
 */
package Controlador;

import clases.DetaPlus;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/**
 * FXML Controller class
 */
public class pos_consolidados implements Initializable {

    @FXML
    private TableView<DetaPlus> tabla;
    @FXML
    private TableColumn<DetaPlus, String> tabla_cant;
    @FXML
    private TableColumn<DetaPlus, String> tabla_descript;
    @FXML
    private TableColumn<DetaPlus, String> tabla_precio;
    @FXML
    private TableColumn<DetaPlus, String> tabla_total;

    @FXML
    private Button btn_close;
    /**
     * Clones of the consolidated items. The list is rebuilt on each recibir_pos call and then
     * added to the table.
     */
    private ArrayList<DetaPlus> Datos = new ArrayList<>();
    private ArrayList<DetaPlus> Datos2 = new ArrayList<>();
    private boolean esta = false;
    private int idmarcado;
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        String fontsize = "-fx-font-size:12px";
        tabla_cant.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
        tabla_descript.setStyle(fontsize + ";-fx-alignment: CENTER-LEFT;");
        tabla_total.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
        tabla_precio.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");

        // PropertyValueFactory reads each value through the matching getter on DetaPlus, so
        // "cantidad_descript" is read through getCantidad_descript(); a name that matches no
        // getter leaves that column's cells empty.
        tabla_cant.setCellValueFactory(new PropertyValueFactory<>("cantidad_descript"));
        tabla_total.setCellValueFactory(new PropertyValueFactory<>("total"));
        tabla_descript.setCellValueFactory(new PropertyValueFactory<>("descripcion"));
        tabla_precio.setCellValueFactory(new PropertyValueFactory<>("precio"));
    }

    @FXML
    private void btn_close(ActionEvent event) {
        // Closes whichever window holds the close button, so the controller needs no Stage
        // reference of its own.
        Stage stage = (Stage) btn_close.getScene().getWindow();
        stage.close();
    }

    private pos pos;

    public void recibir_pos(pos pos) {
        this.pos = pos;
        Datos.clear();
        ArrayList<DetaPlus> newdetalle = pos.consolida_item2(true);
        newdetalle.forEach((item) -> {
            System.out.println(item.getCantidad() + " " + item.getDescripcion());
            // Only items priced above zero get the quantity text and line total filled in here;
            // the rest are shown with whatever those fields already held. These setters act on the
            // item before it is cloned, so the list returned by consolida_item2 is changed too.
            if (item.getPrecio() > 0) {
                item.setCantidad_descript(String.valueOf(item.getCantidad()));
                // Quantity is kept fractional when multiplying, so 2.5 units at 4.00 gives a
                // total of 10.0.
                item.setTotal((item.getCantidad().doubleValue() * item.getPrecio()));
            }
            try {
                Datos.add((DetaPlus) item.clone());
            } catch (CloneNotSupportedException ex) {
                Logger.getLogger(pos_consolidados.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        // Datos is cleared on each call but the table's own item list is not, so a second call
        // appends its rows after the ones already shown.
        tabla.getItems().addAll(Datos);
        tabla.refresh();
    }

    @FXML
    private void click_tabla(MouseEvent event) {
        // Datos2 and idmarcado are reset on every click on the table, before any selected row is
        // examined.
        Datos2.clear();
        idmarcado = 0;

        if (tiene_modificadores(tabla.getSelectionModel().getSelectedItem().getPlu().getId())) {

            pos.posO.getDetalle().forEach((item) -> {
                if (item.getPlu().getId() == tabla.getSelectionModel().getSelectedItem().getPlu().getId()) {
                    try {
                        Datos2.add((DetaPlus) item.clone());
                    } catch (CloneNotSupportedException ex) {
                    }
                }
            });
        }

    }

    private boolean tiene_modificadores(Short id) {
        return false;

    }

}
