/*
 * Backs a modal picker window that lists active promotions from the database, lets the user narrow
 * them by typing, and hands the chosen promotion back to a config_items controller. The caller
 * must call recibir_parametros after the FXML loader has run initialize, because that call stores
 * the receiving controller and runs the query that fills the table. Rows go from the query into
 * the shared datos list. That list is wrapped in a filtering list driven by the text field, and
 * then in a sorted list bound to the table's column sorting. Confirming passes the selected row's
 * id and name back, and both confirming and cancelling close the window.
 */
package Controlador;

import clases.BuscadorItem;
import clases.Idioma;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;

public class Buscar_promo implements Initializable {

    @FXML
    private Label lblbuscar;
    @FXML
    private TextField filterField;
    @FXML
    private TableView<BuscadorItem> tabla;
    @FXML
    private Button cmdok;

    @FXML
    private Button cmdcancel;

 /* Columnas*/
    @FXML
    private TableColumn<BuscadorItem, String> columna_id;
    @FXML
    private TableColumn<BuscadorItem, String> columna_codigo;
    @FXML
    private TableColumn<BuscadorItem, String> columna_nombre;

    @FXML
    Idioma idioma;/* Set el idoma del sistema */
    private String nombretabla = "";
    private String tipo = "";
    /**
     * Backing list for every row the query keeps; the table shows it through the filtered and
     * sorted wrappers built in ejecutarconsulta.
     */
    ObservableList<BuscadorItem> datos = FXCollections.observableArrayList();

    /**
     * Receiver of the chosen promotion, set by recibir_parametros; while it is null, confirming
     * just closes the window.
     */
    config_items configitems = null;

    public void press_ok() throws SQLException {
        BuscadorItem encontrado = tabla.getSelectionModel().getSelectedItem();

        // Nothing is sent when no row is selected or no receiver was set, but the window still
        // closes below.
        if (configitems != null && encontrado != null) {
            configitems.recibirPromo(encontrado.getId(), encontrado.getNombre());//Recibe la promo
        }
        salir();

    }

    @FXML
    public void salir() {
        // The cancel button's window is the window of this whole dialog, so closing it works for
        // both buttons.
        Stage stage = (Stage) cmdcancel.getScene().getWindow();
        stage.close();
    }

    public void ejecutarconsulta(String consultasql) throws SQLException {
        conexion con = new conexion();
        mysql.SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {

            ResultSet rs;
            rs = consulta.GetResultado();

            while (rs.next()) {

                // Rows whose name is blank after trimming are left out, so a name made only of
                // spaces never appears in the list.
                if (!rs.getString("nombre").trim().isEmpty()) {
                    datos.add(new BuscadorItem(
                            rs.getString("id"),
                            rs.getString("codigo"),
                            rs.getString("nombre")));
                }

            }
            con.desconectar();

            // PropertyValueFactory reads each cell through the matching getter; for example
            // "Nombre" uses getNombre on BuscadorItem.
            columna_nombre.setCellValueFactory(new PropertyValueFactory<BuscadorItem, String>("Nombre"));
            columna_id.setCellValueFactory(new PropertyValueFactory<BuscadorItem, String>("Id"));
            columna_codigo.setCellValueFactory(new PropertyValueFactory<BuscadorItem, String>("Codigo"));

            tabla.setItems(datos);
            tabla.refresh();

            FilteredList<BuscadorItem> filteredData = new FilteredList<>(datos, p -> true);

            // The predicate is rebuilt on each keystroke; typing "2x" keeps any row whose code,
            // name or id contains "2x" in any letter case.
            filterField.textProperty().addListener((observable, oldValue, newValue) -> {
                filteredData.setPredicate(item -> {
                    // If filter text is empty, display all items.
                    if (newValue == null || newValue.isEmpty()) {
                        return true;
                    }

                    // Compare code, name and id of every item with filter text.
                    String lowerCaseFilter = newValue.toLowerCase();
                    if (item.getCodigo().toLowerCase().contains(lowerCaseFilter)) {
                        return true; // Filter matches code.
                    } else if (item.getNombre().toLowerCase().contains(lowerCaseFilter)) {
                        return true; // Filter matches name.
                    } else if (item.getId().toLowerCase().contains(lowerCaseFilter)) {
                        return true; // Filter matches id.
                    }
                    return false; // Does not match.
                });
            });

            // Wrap the FilteredList in a SortedList. 
            SortedList<BuscadorItem> sortedData = new SortedList<>(filteredData);

            // Bind the SortedList comparator to the TableView comparator.
            // 	  Otherwise, sorting the TableView would have no effect.
            sortedData.comparatorProperty().bind(tabla.comparatorProperty());

            // Add sorted (and filtered) data to the table.
            tabla.setItems(sortedData);

        }

    }

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        cmdok.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
        cmdcancel.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));

        // Default headers are set first so they stay in place if the translation lookup below
        // throws.
        columna_codigo.setText("Codigo");
        columna_nombre.setText("Nombre");

        //Traduccion
        try {
            idioma = new Idioma();
            lblbuscar.setText(idioma.traducir("Buscar"));
            columna_codigo.setText(idioma.traducir("Codigo"));
            columna_nombre.setText(idioma.traducir("Nombre"));

            cmdok.setText(idioma.traducir("Ok"));
            cmdcancel.setText(idioma.traducir("Cancelar"));

        } catch (SQLException ex) {
            // A failed translation is only logged; the window still opens with the defaults set
            // above.
            Logger.getLogger(Buscar_cod_nombre.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @FXML
    void recibir_parametros(config_items SettingController, boolean venderxpeso) throws SQLException {

        configitems = SettingController;

        String consultasql = "";

        // The flag picks which promotions are listed: true keeps rows with promocantidad=0, false
        // keeps those with promocantidad=1. Both queries copy id into the codigo column, so those
        // two columns show the same value.
        if (venderxpeso) {

            consultasql = "select id,id as codigo,nombre "
                    + "from silverpos.promociones where nombre<>''  and activo=1 and promocantidad=0";
        } else {
            consultasql = "select id,id as codigo,nombre "
                    + "from silverpos.promociones where nombre<>''  and activo=1 and promocantidad=1";
        }

        ejecutarconsulta(consultasql);//Ejecuta la consulta

    }

}
