/*
 * Lets the user pick one row from a table on the main database and hands it back to a config_items
 * screen. recibir_parametros stores the caller, tipo and modificador, then builds a select in
 * which id also serves as codigo, except for the plus table, which uses its own codigo column.
 * ejecutarconsulta fills the table and wraps it in a view that is filtered by the search field and
 * sorted by column. press_ok passes the chosen row's integer id, tipo, name and modificador to
 * recibirnivelprecio when tipo is "3" and to recibirplumodificador otherwise, then closes the
 * window.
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

public class Buscar_plu_cat   implements Initializable {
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
    private TableColumn<BuscadorItem,String> columna_id;
    @FXML
    private TableColumn<BuscadorItem, String> columna_codigo;
    @FXML
    private TableColumn<BuscadorItem, String> columna_nombre;
    @FXML
    Idioma idioma;

    private String nombretabla = "";
    private String tipo = "";
    /**
     * Carried unchanged from recibir_parametros to whichever callback press_ok uses.
     */
    private String modificador = "";

    ObservableList<BuscadorItem> datos =  FXCollections.observableArrayList();
    config_items configitems = null;
    
    public void press_ok() throws SQLException {
        
        // With no row selected the method returns without closing, so the user can choose again.
        BuscadorItem encontrado = tabla.getSelectionModel().getSelectedItem();
        if (encontrado == null)
            return;
        // Integer.valueOf requires a numeric id; a value such as "7" becomes 7, while a
        // non-numeric one throws, and then the window stays open.
        if ("3".equals(tipo))
            configitems.recibirnivelprecio(Integer.valueOf(encontrado.getId()),tipo,encontrado.getNombre(),modificador);
        else
            configitems.recibirplumodificador(Integer.valueOf(encontrado.getId()),tipo,encontrado.getNombre(),modificador);
        salir();
    }
    
    @FXML 
    public void salir() {
        Stage stage = (Stage) cmdcancel.getScene().getWindow();
        // capturo el escenario con algun elemento
        stage.close();
    }
        
    /**
     * Loads the query rows into datos on the main connection, sets up the columns, then puts the
     * table on a filtered, sorted view; if the query fails, nothing changes.
     */
    public void ejecutarconsulta(String consultasql) throws SQLException 
    {
        conexion objConexion =  new conexion();
        SQL consulta =  new SQL(objConexion.getConnection(),consultasql);
        
        if (consulta.GetError()==null)
        {
            ResultSet rs = consulta.GetResultado();
        
            while (rs.next())
            {
                // Columns must be aliased id, codigo and nombre, as recibir_parametros does.
                datos.add(new BuscadorItem(rs.getString("id"),rs.getString("codigo"),rs.getString("nombre")));
            }
            objConexion.desconectar();

            columna_nombre.setCellValueFactory(
                new PropertyValueFactory<BuscadorItem,String>("Nombre")
            );
            columna_id.setCellValueFactory(
                new PropertyValueFactory<BuscadorItem,String>("Id")
            );
            columna_codigo.setCellValueFactory(
                new PropertyValueFactory<BuscadorItem,String>("Codigo")
            );

            tabla.setItems(datos);
            tabla.refresh();
            
            FilteredList<BuscadorItem> filteredData = new FilteredList<>(datos, p -> true);
            
            // Each edit replaces the filter; a row matches when its codigo, nombre or id contains
            // the text, ignoring case.
            filterField.textProperty().addListener((observable, oldValue, newValue) -> {
                filteredData.setPredicate(item -> {
                    
                    if (newValue == null || newValue.isEmpty()) {
                        return true;
                    }
                    
                    String lowerCaseFilter = newValue.toLowerCase();
                    
                    if (item.getCodigo().toLowerCase().contains(lowerCaseFilter)) {
                        return true; // Filter matches code.
                    } else if (item.getNombre().toLowerCase().contains(lowerCaseFilter)) {
                        return true; // Filter matches name.
                    } else if (item.getId().toLowerCase().contains(lowerCaseFilter)) {
                        return true;
                    }
                    return false; // Does not match.
                });
            });
            // Sorting follows the table's column headers and leaves datos in its original order.
            SortedList<BuscadorItem> sortedData = new SortedList<>(filteredData);
            sortedData.comparatorProperty().bind(tabla.comparatorProperty());
            tabla.setItems(sortedData);
        }
        
    }

    @FXML
    public void recibir_parametros(String tabla,String id,String nombre, config_items configItems,
            String tipo,String modificador) 
            throws SQLException {
        this.tipo = tipo;
        nombretabla = tabla;
        configitems = configItems;
        this.modificador = modificador;
        
        // For example, tabla "categorias", id "idcat" and nombre "nombre" give "select idcat as
        // id,idcat as codigo,nombre as nombre from categorias", so the code column repeats the id,
        // and no filter clause is added.
        String consultasql = "select "+id+" as id,"+id+" as codigo,"+nombre+" as nombre from "+tabla;
        if ("plus".equals(tabla))
            consultasql = "select "+id+" as id,codigo as codigo,"+nombre+" as nombre from "+tabla;
        
        ejecutarconsulta(consultasql);
        
    }

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Button icons come from the /imagenes folder on the classpath.
        cmdok.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
        cmdcancel.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));
        
        // Untranslated defaults stay on the headers if creating Idioma throws SQLException.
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

}
