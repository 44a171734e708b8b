/*
 * Shows a searchable table of rows read from the database, lets the user pick one, and passes the
 * chosen id (and sometimes its name) back to the screen that opened it. The caller first invokes
 * one of the recibir_parametros overloads. Each overload stores the caller, records the kind of
 * lookup in tipoDocumento, adjusts the code and name columns, and builds a select that returns id,
 * codigo and nombre. That query runs on the main connection through ejecutarConsulta or on the
 * history connection through ejecutarConsultaHist, and both fill the shared datos list behind a
 * filtered, sorted view. press_ok routes the selected row by caller and tipoDocumento, then salir
 * closes the window.
 */
package Controlador;

import clases.BuscadorItem;
import clases.Idioma;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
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
import mysql.SQL_hist;
import mysql.conexion;
import mysql.conexion_hist;

public class Buscar_nombre  implements Initializable {
    @FXML
    private Label lblbuscar;
    @FXML 
    private TextField filterField;
    @FXML 
    private Button cmdok;
    @FXML 
    private Button cmdcancel;
    @FXML 
    private TableView<BuscadorItem> tabla;

    @FXML 
    private TableColumn<BuscadorItem,String> columna_id;
    @FXML 
    private TableColumn<BuscadorItem, String> columna_codigo;
    @FXML 
    private TableColumn<BuscadorItem, String> columna_nombre;
    Idioma idioma;

    /**
     * Backing list for the table; both loaders append every fetched row to it, and the filtered
     * and sorted views are built on top of it.
     */
    ObservableList<BuscadorItem> datos =  FXCollections.observableArrayList();
    /**
     * Decides which callback press_ok invokes; it stays empty until a recibir_parametros overload
     * copies its tipo argument here.
     */
    String tipoDocumento = "";
    /**
     * Each recibir_parametros overload sets only the field for its own caller type, so press_ok
     * finds the caller by checking which of these is non-null.
     */
    inv_operacion invOperacion = null;
    inv_operacion_conf invOperacionConf = null;
    inv_operacion_inv_fisico invOperacionFisico = null;
    inv_produccion produccion = null;
    inv_reporte_acumulado invReporteAcumulado = null;

    @FXML 
    private void press_ok(ActionEvent event) throws SQLException, ParseException {
        
        // With no row selected the method returns before salir, so the window stays open and the
        // user can pick again.
        BuscadorItem encontrado = tabla.getSelectionModel().getSelectedItem();
        if (encontrado == null)
            return;
        // The production callbacks receive the id as a string, while the inv_operacion callbacks
        // below convert it to an integer.
        if (produccion!=null) {
            if ("receta_produccion".equals(tipoDocumento))
                produccion.recibeRecetaProduccion(encontrado.getId(),encontrado.getNombre());
            
            if ("recibe_produccion".equals(tipoDocumento))
                produccion.recibeUsuarioProduccion(encontrado.getId(),encontrado.getNombre());
            
            if ("produccion".equals(tipoDocumento))
                produccion.recibeProduccion(encontrado.getId());
        }
        if (invOperacion!=null) {
            
            // Integer.valueOf turns an id such as "42" into 42; a non-numeric id throws
            // NumberFormatException, so salir is skipped and the window stays open.
            if ("documento".equals(tipoDocumento))
                invOperacion.recibeDocumento(Integer.valueOf(encontrado.getId()));
            
            if ("requisicion".equals(tipoDocumento))
                invOperacion.recibeRequisicion(Integer.valueOf(encontrado.getId()));
            
            if ("ingrediente".equals(tipoDocumento))
                invOperacion.recibeIngrediente(Integer.valueOf(encontrado.getId()));
        }
        if (invOperacionConf!=null) {
            if ("perfilGuardar".equals(tipoDocumento)) {
            }
            else if ("perfilModificar".equals(tipoDocumento)) {
            }
            else if ("perfilImprimir".equals(tipoDocumento)) {
            }
            else if ("perfilEliminar".equals(tipoDocumento)) {
            }
        }
        // Any tipo other than "documento" is treated as a product lookup.
        if (invOperacionFisico!=null) {
            if (tipoDocumento.equals("documento")) {
                invOperacionFisico.recibeDocumento(encontrado.getId(),encontrado.getNombre());
            }
            else
                invOperacionFisico.recibeProducto(encontrado.getId(),encontrado.getNombre());
                
        }
        // Any tipo other than "bodega" is passed on as a document type.
        if (invReporteAcumulado!=null) {
            if (tipoDocumento.equals("bodega")) {
                invReporteAcumulado.recibeBodega(encontrado.getId(),encontrado.getNombre());
            }
            else
                invReporteAcumulado.recibeTipoDocumento(encontrado.getId(),encontrado.getNombre());
        }
        // Reached only when no callback threw, so the window closes after the result has been
        // handed back.
        salir();
    }
    
    /**
     * For the accumulated report, the query always runs on the history connection, whatever tipo
     * is.
     */
    public void recibir_parametros(inv_reporte_acumulado invReporteAcumulado,String tabla,String codigo, String nombre, String Where, String tipo)
        throws SQLException {
        this.invReporteAcumulado = invReporteAcumulado;
        tipoDocumento = tipo;
        if (codigo.length()>0) {
            columna_codigo.setText(codigo);
            columna_codigo.setVisible(true);
        }
        else {
            // Without a code field, the name expression also fills the code slot, and the name
            // column is widened to take the hidden column's space. For example, codigo "" and
            // nombre "descripcion" selects descripcion as both codigo and nombre.
            codigo = nombre;
            columna_codigo.setVisible(false);
            columna_nombre.setPrefWidth(425d);
        }
        
        // Replaces the translated header set in initialize, so this header is not translated.
        columna_nombre.setText("Numero Documento");
        // The alias and the trailing comma are added here rather than in the query text. For
        // example, codigo "cod", nombre "nom", tabla "bodega" and an empty Where give "select id,
        // cod as codigo,  nom as nombre from bodega ".
        if (codigo.trim().length()>0)
            codigo = codigo + " as codigo, ";
        ejecutarConsultaHist("select id, "+codigo+ " "+nombre+" as nombre from "+tabla+" "+Where);
    }
    
    public void recibir_parametros(inv_operacion_conf invOperacionConf,String tabla,String codigo, String nombre, String Where, String tipo)
        throws SQLException {
        this.invOperacionConf = invOperacionConf;
        tipoDocumento = tipo;
        if (codigo.length()>0) {
            columna_codigo.setText(codigo);
            columna_codigo.setVisible(true);
            columna_nombre.setVisible(true);
        }
        else {
            codigo = nombre;
            columna_codigo.setVisible(false);
            columna_nombre.setPrefWidth(425d);
        }
        
        columna_nombre.setText("Numero Documento");
        
        // Document lookups read from the history database; every other tipo reads from the main
        // one.
        if ("documento".equals(tipo))
            ejecutarConsultaHist("select id, "+codigo+" as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
        else
            ejecutarConsulta("select id, "+codigo+" as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
    }
    
    public void recibir_parametros(inv_operacion invOperacion,String tabla,String codigo, String nombre, String Where, String tipo)
        throws SQLException {
        this.invOperacion = invOperacion;
        tipoDocumento = tipo;
        if (codigo.length()>0) {
            columna_codigo.setText(codigo);
            columna_codigo.setVisible(true);
        }
        else {
            codigo = nombre;
            columna_codigo.setVisible(false);
            columna_nombre.setPrefWidth(425d);
        }
        
        columna_nombre.setText("Numero Documento");
        
        // A "documento" tipo goes to the history database. Otherwise the ingrediente table gets a
        // special code expression, and any other table uses the codigo argument.
        if ("documento".equals(tipo))
            ejecutarConsultaHist("select id, "+codigo+" as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
        else
            if (tabla.equalsIgnoreCase("ingrediente")) {
                System.out.println("select id, if(codigo_barra<>'',codigo_barra,codigo) as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
                // For ingredients, the shown code is codigo_barra when it is not an empty string,
                // and the codigo column otherwise; the codigo argument is used only for the column
                // header.
                ejecutarConsulta("select id, if(codigo_barra<>'',codigo_barra,codigo) as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
            }
            else
                ejecutarConsulta("select id, "+codigo+" as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
    }
    
    public void recibir_parametros(inv_operacion_inv_fisico invOperacionFisico,String tabla,String codigo, String nombre, String Where, String tipo)
        throws SQLException {
        this.invOperacionFisico = invOperacionFisico;
        tipoDocumento = tipo;
        if (codigo.length()>0) {
            columna_codigo.setText(codigo);
            columna_codigo.setVisible(true);
        }
        else {
            codigo = nombre;
            columna_codigo.setVisible(false);
            columna_nombre.setPrefWidth(425d);
        }
        
        columna_nombre.setText("Numero Documento");
        
        // The same routing as the inv_operacion overload: history for "documento", a
        // barcode-or-code expression for ingrediente, and the plain codigo argument otherwise.
        if ("documento".equals(tipo))
            ejecutarConsultaHist("select id, "+codigo+" as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
        else
            if (tabla.equalsIgnoreCase("ingrediente")) 
                ejecutarConsulta("select id, if(codigo_barra<>'',codigo_barra,codigo) as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
            else
                ejecutarConsulta("select id, "+codigo+" as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
    }
    
    /**
     * Unlike the other overloads, the connection is chosen by the separate hist argument (history
     * only for "hist"), not by tipo.
     */
    public void recibir_parametros(inv_produccion produccion,String tabla,String codigo, String nombre, String Where, String tipo,String hist)
        throws SQLException {
        this.produccion = produccion;
        tipoDocumento = tipo;
        
        if (codigo.length()>0) {
            columna_codigo.setText(codigo);
            columna_codigo.setVisible(true);
        }
        else {
            codigo = nombre;
            columna_codigo.setVisible(false);
            columna_nombre.setPrefWidth(425d);
            codigo = nombre;
        }
        
        columna_nombre.setText("Numero Documento");
        if ("hist".equals(hist))
            ejecutarConsultaHist("select id, "+codigo+" as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
        else
            ejecutarConsulta("select id, "+codigo+" as codigo, "+nombre+" as nombre from "+tabla+" "+Where);
    }
    
    
    
    /**
     * Runs the query on the main connection. If SQL reports an error, the method loads nothing and
     * leaves the table unchanged.
     */
    public void ejecutarConsulta(String consultasql) throws SQLException 
    {
        conexion objConexion =  new conexion();
        SQL consulta =  new SQL(objConexion.getConnection(),consultasql);
        
        if (consulta.GetError()==null)
        {
            ResultSet rs = consulta.GetResultado();
            while (rs.next())
            {
                // The query must alias its columns exactly as id, codigo and nombre, or getString
                // fails with SQLException.
                datos.add(new BuscadorItem(rs.getString("id"),rs.getString("codigo"),rs.getString("nombre")));
            }
            // The connection is closed only after every row has been copied into datos.
            objConexion.desconectar();
            
            // PropertyValueFactory looks up the matching getter or property on BuscadorItem by
            // name, such as getNombre for "Nombre".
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
            
            // The predicate p -> true shows every row until the user types in the search field.
            FilteredList<BuscadorItem> filteredData = new FilteredList<>(datos, p -> true);
            
            // On each change to the search text the predicate is replaced. A row stays visible if
            // its codigo, nombre or id contains the text, ignoring case; for example, "AZ" keeps a
            // row named "Azucar".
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
            // Binding the sorted view to the table's comparator lets column-header clicks sort the
            // filtered rows without reordering datos.
            SortedList<BuscadorItem> sortedData = new SortedList<>(filteredData);
            sortedData.comparatorProperty().bind(tabla.comparatorProperty());
            // Replaces the plain datos list set above, so the table shows the filtered and sorted
            // view.
            tabla.setItems(sortedData);
        }
        
    }
    /**
     * The same as ejecutarConsulta, but it reads through conexion_hist and SQL_hist, the history
     * connection.
     */
    public void ejecutarConsultaHist(String consultasql) throws SQLException 
    {
        conexion_hist objConexion =  new conexion_hist();
        SQL_hist consulta =  new SQL_hist(objConexion.getConnection(),consultasql);
        
        if (consulta.GetError()==null)
        {
            ResultSet rs = consulta.GetResultado();
        
            while (rs.next())
            {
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
            SortedList<BuscadorItem> sortedData = new SortedList<>(filteredData);
            sortedData.comparatorProperty().bind(tabla.comparatorProperty());
            tabla.setItems(sortedData);
        }
        
    }
    
    @FXML 
    public void salir() 
    {
        // The stage is taken from the cancel button's scene, so both OK and cancel close the same
        // window.
        Stage stage = (Stage) cmdcancel.getScene().getWindow();
        // capturo el escenario con algun elemento
        stage.close();
    }
    
    
    @Override  
    public void initialize(URL url, ResourceBundle rb) {
        // Button icons are loaded from the /imagenes folder on the classpath.
        cmdok.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
        cmdcancel.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));
        
        // Plain headers are set first so the columns still have text if building Idioma throws
        // SQLException.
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
