/*
 * Shows subcategories in a searchable, sortable table and hands the chosen one back to a
 * config_items controller. The caller opens the window and calls recibir_parametros, which stores
 * that controller and loads every row of subcategoria_plu through ejecutarconsulta. Typing in
 * filterField then narrows the rows by a case-insensitive substring match on code, name or id.
 * press_ok passes the selected item's id and name to recibirsubcategoria and closes the window,
 * while salir closes it with nothing returned.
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

public class Buscar_Subcategoria implements Initializable {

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
    @FXML
    private TableColumn<BuscadorItem, String> columna_id;
    @FXML
    private TableColumn<BuscadorItem, String> columna_codigo;
    @FXML
    private TableColumn<BuscadorItem, String> columna_nombre;
    @FXML
    Idioma idioma;
    private String nombretabla = "";
    private String tipo = "";
    /**
     * Holds every loaded row and is never cleared, so running a second query appends to the
     * earlier results.
     */
    ObservableList<BuscadorItem> datos = FXCollections.observableArrayList();
    /**
     * Stays null until recibir_parametros sets it; press_ok skips the callback while it is null.
     */
    config_items configitems= null;

    public void press_ok() throws SQLException {

        // With no row selected this is null, and the window still closes without a callback.
        BuscadorItem encontrado = tabla.getSelectionModel().getSelectedItem();
        if (configitems != null && encontrado != null) {
           
            configitems.recibirsubcategoria(encontrado.getId(),encontrado.getNombre());

        }
        salir();
    }

    @FXML
    public void salir() {
        Stage stage = (Stage) cmdcancel.getScene().getWindow();
        stage.close();
    }

    /**
     * Loads the query's rows into datos, then wires the table through a filtered and a sorted
     * view; the query must return columns named id, codigo and nombre.
     */
    public void ejecutarconsulta(String consultasql) throws SQLException {

        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            while (rs.next()) {
                datos.add(new BuscadorItem(rs.getString("id"), rs.getString("codigo"), rs.getString("nombre"))
                );
            }
            con.desconectar();
            // PropertyValueFactory finds each cell value through the matching getter on
            // BuscadorItem, for example "Nombre" through getNombre.
            columna_nombre.setCellValueFactory(new PropertyValueFactory("Nombre"));
            columna_id.setCellValueFactory(new PropertyValueFactory("Id"));
            columna_codigo.setCellValueFactory(new PropertyValueFactory("Codigo"));

            tabla.setItems(datos);
            tabla.refresh();
            // The filter starts by accepting every row, so the full list shows until something is
            // typed.
            FilteredList<BuscadorItem> filteredData = new FilteredList<>(datos, p -> true);
            // Each call adds another listener; this is harmless here because recibir_parametros
            // runs the query only once.
            filterField.textProperty().addListener((observable, oldValue, newValue) -> {
                filteredData.setPredicate(buscaritem -> {

                    // An empty or cleared search box brings back every row.
                    if (newValue == null || newValue.isEmpty()) {

                        return true;
                    }

                    String lowerCaseFilter = newValue.toLowerCase();

                    if (buscaritem.getCodigo().toLowerCase().contains(lowerCaseFilter)) {
                        return true;
                    } else if (buscaritem.getNombre().toLowerCase().contains(lowerCaseFilter)) {
                        return true;
                    } else if (buscaritem.getId().toLowerCase().contains(lowerCaseFilter)) {
                        return true;
                    }

                    return false;
                });
            });
            // Wrapping the filtered list keeps filtering and header-click sorting working
            // together, because the sort comparator is bound to the table's own.
            SortedList<BuscadorItem> sortedData = new SortedList<>(filteredData);
            sortedData.comparatorProperty().bind(tabla.comparatorProperty());
            // This replaces the plain list set above, so the table shows the filtered, sorted
            // view.
            tabla.setItems(sortedData);

        }

    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        cmdok.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
        cmdcancel.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));
        // Untranslated headers are set first so the columns still have text if loading Idioma
        // fails.
        columna_codigo.setText("Codigo");
        columna_nombre.setText("Nombre");
        try {
            idioma = new Idioma();
            lblbuscar.setText(idioma.traducir("Buscar"));
            columna_codigo.setText(idioma.traducir("Codigo"));
            columna_nombre.setText(idioma.traducir("Nombre"));
            cmdok.setText(idioma.traducir("Ok"));
            cmdcancel.setText(idioma.traducir("Cancelar"));

        } catch (SQLException ex) {
            Logger.getLogger(Buscar_cod_nombre.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Entry point for the caller: it stores the controller that receives the choice and loads all
     * subcategories into the table.
     */
    @FXML
    void recibir_parametros(config_items SettingController) throws SQLException {

      configitems=SettingController;
       String consultasql = "select id,codigo,nombre from subcategoria_plu";  
        ejecutarconsulta(consultasql);
    }
   
}
