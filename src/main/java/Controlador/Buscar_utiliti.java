/*
 * Backs a generic search window that runs a caller-supplied SQL query, shows the id, code and name
 * of each row in a filterable, sortable table, and returns the chosen row to a Utilitis object.
 * One of the recibir_parametros overloads must be called after initialize; it stores the receiver,
 * can switch to the id-name-type reply, and runs the query. ejecutarconsulta picks the web-service
 * connection or the local one from the query text. Both paths fill the shared datos list and wire
 * the same filter and sort chain onto the table. Confirming sends either the selected id alone or
 * an Idnombre holding id, name and code, then closes the window.
 */
package Controlador;

import clases.BuscadorItem;
import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;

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
import javafx.event.ActionEvent;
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
import mysql.conexion_webservice;

/**
 * FXML Controller class
 */
public class Buscar_utiliti implements Initializable {

    @FXML
    private Label lblbuscar;
    @FXML
    private TextField filterField;
    @FXML
    private TableView<BuscadorItem> tabla;

    /* Columnas*/
    @FXML
    private TableColumn<BuscadorItem, String> columna_id;
    @FXML
    private TableColumn<BuscadorItem, String> columna_codigo;
    @FXML
    private TableColumn<BuscadorItem, String> columna_nombre;
    @FXML
    private Button cmdok;
    @FXML
    private Button cmdcancel;

    /**
     * Chooses the reply made in press_ok: false sends only the id through recibe_keycode, while
     * true sends an Idnombre through recibeidnombretipo. Only the three-argument
     * recibir_parametros sets it.
     */
    private boolean idnombre = false;
    /**
     * Every row kept from the query; the table displays it through the FilteredList and SortedList
     * built after loading.
     */
    ObservableList<BuscadorItem> datos = FXCollections.observableArrayList();

    Idioma idioma;
    /**
     * Receiver of the selection, set by recibir_parametros before the query runs.
     */
    Utilitis utiliti = null;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        try {
            idioma = new Idioma();

        } catch (SQLException ex) {
            Logger.getLogger(Buscar_utiliti.class.getName()).log(Level.SEVERE, null, ex);
        }

        lblbuscar.setText(idioma.traducir("Buscar"));
        columna_codigo.setText(idioma.traducir("Codigo"));
        columna_nombre.setText(idioma.traducir("Nombre"));

        // Button icons are loaded from the classpath under /imagenes.
        cmdok.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
        cmdcancel.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));

    }

    @FXML
    private void press_ok(ActionEvent event) {
        // With no selected row the receiver is not called, and the window closes anyway.
        if (tabla.getSelectionModel().getSelectedItem() != null) {
            if (idnombre) {
                Idnombre resp = new Idnombre();

                resp.setId(tabla.getSelectionModel().getSelectedItem().getId());
                resp.setNombre(tabla.getSelectionModel().getSelectedItem().getNombre());
                // The code column is passed as the type, so the receiver gets id, name and code in
                // one object.
                resp.setTipo(tabla.getSelectionModel().getSelectedItem().getCodigo());
                utiliti.recibeidnombretipo(resp);

            } else {
                utiliti.recibe_keycode(tabla.getSelectionModel().getSelectedItem().getId());
            }

        }

        Stage stage = (Stage) cmdcancel.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void salir(ActionEvent event) {

        // Closes without sending anything back to the receiver.
        Stage stage = (Stage) cmdcancel.getScene().getWindow();
        stage.close();

    }

    /**
     * The two-argument form leaves idnombre unchanged, which is false unless it was set earlier,
     * so the receiver gets only the id.
     */
    public void recibir_parametros(Utilitis utiliti, String sqlBusqueda) throws SQLException {
        this.utiliti = utiliti;
        ejecutarconsulta(sqlBusqueda);//Ejecuta la consulta

    }

    public void ejecutarconsulta(String consultasql) throws SQLException {
        // Routing is a plain substring test: a query whose text contains "web_services." goes to
        // conexion_webservice, and every other query goes to conexion.
        if (consultasql.contains("web_services.")) {
            ejecutar_consulta_webservice(consultasql);
        } else {
            ejecutarconsulta_local(consultasql);
        }

    }

    /**
     * Runs the query on the local connection, keeps the qualifying rows and installs the filter
     * and sort chain; the table is left untouched if the SQL object reports an error.
     */
    private void ejecutarconsulta_local(String consultasql) throws SQLException {

        conexion con = new conexion();
        mysql.SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {

            ResultSet rs;
            rs = consulta.GetResultado();

            while (rs.next()) {

                // A result with more than three columns must carry an omitidos column, and only
                // rows whose omitidos equals "xxxx" ignoring case are kept. For example, "XXXX" is
                // kept and any other value is dropped. With three columns or fewer every row is
                // kept.
                if (rs.getMetaData().getColumnCount() > 3) {
                    if (rs.getString("omitidos").equalsIgnoreCase("xxxx")) {
                        datos.add(new BuscadorItem(
                                rs.getString("id"),
                                rs.getString("codigo"),
                                rs.getString("nombre")));
                    }

                } else {
                    datos.add(new BuscadorItem(
                            rs.getString("id"),
                            rs.getString("codigo"),
                            rs.getString("nombre")));

                }

            }
            con.desconectar();

            columna_nombre.setCellValueFactory(new PropertyValueFactory<BuscadorItem, String>("Nombre"));
            columna_id.setCellValueFactory(new PropertyValueFactory<BuscadorItem, String>("Id"));
            columna_codigo.setCellValueFactory(new PropertyValueFactory<BuscadorItem, String>("Codigo"));

            // Setting datos first and the sorted wrapper below means the table ends up showing the
            // filtered, sorted view.
            tabla.setItems(datos);
            tabla.refresh();

            FilteredList<BuscadorItem> filteredData = new FilteredList<>(datos, p -> true);

            // Each keystroke replaces the predicate. Matching is a case-insensitive substring test
            // on code, then name, then id, so typing "ab" keeps a row coded "XAB1".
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
     * Does the same loading, filtering and sorting as ejecutarconsulta_local, but runs the query
     * on the web-service connection.
     */
    private void ejecutar_consulta_webservice(String consultasql) throws SQLException {

        conexion_webservice con = new conexion_webservice();
        mysql.SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {

            ResultSet rs;
            rs = consulta.GetResultado();

            while (rs.next()) {

                // Same omitidos rule as the local path: more than three columns means only rows
                // marked "xxxx" are kept.
                if (rs.getMetaData().getColumnCount() > 3) {
                    if (rs.getString("omitidos").equalsIgnoreCase("xxxx")) {
                        datos.add(new BuscadorItem(
                                rs.getString("id"),
                                rs.getString("codigo"),
                                rs.getString("nombre")));
                    }

                } else {
                    datos.add(new BuscadorItem(
                            rs.getString("id"),
                            rs.getString("codigo"),
                            rs.getString("nombre")));

                }

            }
            con.desconectar();

            columna_nombre.setCellValueFactory(new PropertyValueFactory<BuscadorItem, String>("Nombre"));
            columna_id.setCellValueFactory(new PropertyValueFactory<BuscadorItem, String>("Id"));
            columna_codigo.setCellValueFactory(new PropertyValueFactory<BuscadorItem, String>("Codigo"));

            tabla.setItems(datos);
            tabla.refresh();

            FilteredList<BuscadorItem> filteredData = new FilteredList<>(datos, p -> true);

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
     * The three-argument form also sets idnombre before querying, so the reply type is fixed by
     * the time the user can confirm.
     */
    public void recibir_parametros(Utilitis utiliti, String sqlBusqueda, boolean idnombre) throws SQLException {
        this.utiliti = utiliti;
        this.idnombre = idnombre;
        ejecutarconsulta(sqlBusqueda);//Ejecuta la consulta
    }

}
