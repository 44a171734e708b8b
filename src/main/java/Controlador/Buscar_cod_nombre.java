/*
 * JavaFX controller for a pick-one lookup dialog that lists rows as id, code and name, filters
 * them as the user types, and hands the chosen row back to whichever screen opened it. A caller
 * first invokes one of the recibir_parametros overloads, which stores a reference to the caller,
 * records the table and type strings, sets column headers and builds a select that aliases its
 * columns to id, codigo and nombre. ejecutarconsulta runs that select, fills datos and wraps it in
 * filtered and sorted views. press_ok sends the selected row to every caller field that is not
 * null, choosing the receiving method from nombretabla, tipo, termTipo or tipoPerfilTipo, and then
 * closes the window. salir closes the window without a selection.
 */
package Controlador;

import clases.BuscadorItem;
import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;

import java.io.IOException;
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

public class Buscar_cod_nombre implements Initializable {
    
    /**
     * Heading label; initialize sets its text through the translator.
     */
    @FXML private Label lblbuscar; 
    @FXML private TextField filterField;
    @FXML private TableView<BuscadorItem> tabla;
    @FXML private Button cmdok;
    @FXML private Button cmdcancel;
    @FXML private TableColumn<BuscadorItem, String> columna_id;
    @FXML private TableColumn<BuscadorItem, String> columna_codigo;
    @FXML private TableColumn<BuscadorItem, String> columna_nombre;
    /**
     * Replaced by a new Idioma in initialize, so any injected value is overwritten.
     */
    @FXML Idioma idioma;
    /**
     * Table name given by the caller; press_ok compares it to choose the type code for utilitis
     * and the receiving method for configitems and recetas.
     */
    private String nombretabla = "";
    /**
     * Caller-supplied selector read by press_ok for the inventory reports, recetas, perfil and
     * hotel reservations; the inventory-report overloads set it to the table name.
     */
    private String tipo = "";
    /**
     * Backing list for the table; ejecutarconsulta appends rows to it and never clears it, so a
     * second query adds to the rows already loaded.
     */
    ObservableList<BuscadorItem> datos = FXCollections.observableArrayList(); 
     // llamar clases
  Setting_product SettingController = null;
  mantenimiento_recetas recetas = null;
  config_items configitems = null;
  Mantenimiento_ingredientes ingredientes = null;
  Mantenimiento_clientes cliente = null;
  mantenimiento_tipo_cliente tipoCliente = null;
  mantenimiento_tipo_documento_cliente tipoDocCliente = null;
  Mantenimiento_descuentos descuento = null;
  mantenimiento_formasdepago fpago = null;  
  Hotel_crear_servicios servicio = null;
  mantenimiento_nivel_precio centroCosto = null;
  Mantenimiento_Usuarios user = null;
  /**
   * Selector shared by the terminal, payment-form, subcategory and modifier overloads; press_ok
   * reads it in the terminal and modifier branches.
   */
  String termTipo;
  /**
   * Selector for the user screen; press_ok routes on its first three characters, "job" or "mod".
   */
  String tipoPerfilTipo;
  mantenimiento_terminales term = null;
  mantenimiento_perfiles perfil = null;
  Utilitis utilitis = null;
  mantenimiento_categorias subCategoria;
  inv_operacion_report inv_report = null;
  inv_operacion_report_3 inv_report_3 = null;
  mantenimiento_modificadores modificadoresScreen = null;
  Hotel_crear_reservaciones obj_hotelCrearReservaciones = null;
  hotel_crear_habitaciones hotelCrearHabitaciones = null;
  hotel_listado_reservaciones hotelListadoReservaciones;

    /**
     * Does nothing when no row is selected, so the dialog stays open. The branches below are
     * independent if statements, not an else chain, so a controller that received several callers
     * notifies each of them. cerrar runs only after every callback returns, so an exception in any
     * callback leaves the window open.
     */
    public void press_ok() throws SQLException, IOException, ParseException{
        BuscadorItem encontrado = tabla.getSelectionModel().getSelectedItem();
        if(encontrado == null)return;  
        // recibir habitacion
        if(hotelCrearHabitaciones!=null) {
            // Id and name are passed as strings here, unlike most callers below, which receive a
            // parsed integer.
            hotelCrearHabitaciones.recibeHabitacion(encontrado.getId(),encontrado.getNombre());
        }
        // recibir para utilitis
        if(utilitis!=null) {
            // Packs id, name and a type code for utilitis; the code depends on nombretabla
            // compared case-insensitively, for example "descuento" gives "4" and "MealPeriod"
            // gives "8". A table name that matches none of these strings leaves the type unset.
            Idnombre idnombretipo = new Idnombre();
            if(idnombretipo!=null) {
                idnombretipo.setId(encontrado.getId());
                idnombretipo.setNombre(encontrado.getNombre());
                if("Operation Invetary".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("2");  
                }
                if("funcion".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("3");  
                }
                if("descuento".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("4");  
                }
                if("formapago".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("5");  
                }
                if("screen".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("6"); 
                }
                if("TipoOrden".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("7"); 
                }
                if("MealPeriod".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("8");   
                }
                if("reporte".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("10");   
                }
                if("usuario".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("14");   
                }
                if("PriceLevel".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("16");   
                }
                if("tipo_doc".equalsIgnoreCase(nombretabla)){
                    idnombretipo.setTipo("99");   
                }
                
                // The same method receives null from salir, so utilitis can tell a cancelled
                // search from a selection.
                utilitis.recibeidnombretipo(idnombretipo);
            }
        }
        // recibir para terminales
        if ( term!=null && "tipo_de_Documento".equalsIgnoreCase(termTipo.trim()) ){
            term.recibeTipoDoc(Integer.valueOf(encontrado.getId()),encontrado.getNombre());
        } else { 
            if (term!=null) {
                if ("centroCosto".equals(termTipo)) {
                    term.recibeCentroCosto(Integer.valueOf(encontrado.getId()));
                } else if("tipoOrden".equals(termTipo)) {
                    term.recibeTipoOrden(Integer.valueOf(encontrado.getId()));
                } else if("Screen".equals(termTipo)) {
                    term.recibePantallaLogin(Integer.valueOf(encontrado.getId()));
                } else if ("imp".equals(termTipo.substring(0, 3))){
                    term.recibeImpresor(Integer.valueOf(encontrado.getId()),termTipo);
                } else if ("despacho".equals(termTipo.substring(0, 8))){
                    term.recibeImpresorDespacho(Integer.valueOf(encontrado.getId()),termTipo);
                }  
            }
        }
        
         
        if(ingredientes!=null) {
            // Integer.valueOf requires the id column to hold a numeric string; otherwise it throws
            // NumberFormatException and the window stays open.
            ingredientes.recibiringrediente(Integer.valueOf(encontrado.getId()));
        }
        // funciones para mantenimiento de clientes
        if(cliente!=null) {
            cliente.recibeCliente(Integer.valueOf(encontrado.getId()));
        }
        if(tipoCliente!=null) {
            tipoCliente.recibeTipoCliente(Integer.valueOf(encontrado.getId()));
        }
        if(tipoDocCliente!=null) {
            tipoDocCliente.recibeTipoDoc(Integer.valueOf(encontrado.getId()));
        }
        // descuentos o beneficios
        if(descuento!=null) {
        }
         // formas de pagos
        if(fpago!=null) {
            fpago.recibePago(Integer.valueOf(encontrado.getId()), encontrado.getNombre());
        }
        
        if(servicio!=null) {
            servicio.recibeServicio(Integer.valueOf(encontrado.getId()));
        }
        
        // Niveles de precio
        if(centroCosto!=null) {
            centroCosto.recibeCentroCosto(Integer.valueOf(encontrado.getId()));
        }
        
        // Branches on the table name given in the config_items overload: "receta_enca" delivers a
        // recipe and "plus" delivers a plu. Any other table sends nothing.
        if(configitems!=null) {
            if("receta_enca".equals(nombretabla)) {
                configitems.recibirreceta(Integer.valueOf(encontrado.getId()));
            }
            if("plus".equals(nombretabla)) {
                configitems.recibirplu(Integer.valueOf(encontrado.getId()));
            }
        }
        if(inv_report!=null) {
            // The inventory-report overloads copy the table name into tipo, so searching the
            // "proveedores" table returns a supplier and any other table goes to recibe_depa_sub.
            if(tipo.equals("proveedores")) {
                inv_report.recibe_proveedor(encontrado.getId(), encontrado.getNombre());
            }else {
               inv_report.recibe_depa_sub(encontrado.getId(), encontrado.getNombre()); 
            }
        }
        
        if(inv_report_3!=null) {
            if(tipo.equals("proveedores")) {
                inv_report_3.recibe_proveedor(encontrado.getId(), encontrado.getNombre());
            }else {
               inv_report_3.recibe_depa_sub(encontrado.getId(), encontrado.getNombre()); 
            }
        }
        
        if(SettingController!=null) {
            SettingController.recibirbusqued(encontrado.getId(),encontrado.getNombre());
        }
        // recibe de mantenimiento de recetas 
        if(recetas!=null) {
            // recibirreceta and recibirsubreceta need both the "receta_enca" table and a matching
            // tipo. The "ingrediente" and "ingrediente_requisicion" cases test only tipo, and the
            // requisition case passes the id string and name instead of an integer.
            if("receta_enca".equals(nombretabla) && "receta".equals(tipo)) {
                recetas.recibirreceta(Integer.parseInt(encontrado.getId()));
            }    
            if("ingrediente".equals(tipo)) {
                recetas.recibiringrediente(Integer.parseInt(encontrado.getId()));
            }  
            if("receta_enca".equals(nombretabla) && "subreceta".equals(tipo)) {
                recetas.recibirsubreceta(Integer.parseInt(encontrado.getId()));
            } 
            if(tipo.equals("ingrediente_requisicion")) {
                recetas.recibeIngredienteRequisicion(encontrado.getId(),encontrado.getNombre());
            }
        }
        // recibir para mantenimiento de usuarios
        if(  user!=null  ){
        
           // Routing uses the first three characters of the selector, and the full selector is
           // forwarded so the user screen can tell variants apart.
           if ( "job".equals(tipoPerfilTipo.substring(0, 3)) ){
               user.recibeJobCode(Integer.valueOf(encontrado.getId()),tipoPerfilTipo);
            } else if ("mod".equals(tipoPerfilTipo.substring(0, 3))){
               user.recibeModulo(Integer.valueOf(encontrado.getId()), tipoPerfilTipo);
            }
        } 
        // recibir para mantenimiento de perfiles
        if(perfil!=null) {
            // Any tipo not starting with "job" is treated as a screen selection and passed as
            // strings together with tipo.
            if ( "job".equals(tipo.substring(0, 3)) ){
               perfil.recibeOrden(Integer.valueOf(encontrado.getId()), tipo);
            } else {
               perfil.recibeScreen(encontrado.getId(),encontrado.getNombre(), tipo);
            }
        }
        
        // recibir sub categoria
        if(subCategoria!=null) {
            subCategoria.recibeSubCategoria(encontrado.getId(), encontrado.getNombre());
        }
        
        
        // recibir modificadoresScreen
        if(modificadoresScreen!= null){
            // Compares the lowercase "screen", whereas the terminal branch tests "Screen"; any
            // other termTipo delivers the row as a plu.
            if("screen".equals(termTipo)) {
                modificadoresScreen.recibeScreen(encontrado.getId(), encontrado.getNombre());
            }else {
                modificadoresScreen.recibePlu(encontrado.getId(), encontrado.getNombre());
            }
        }
        // recibir cliente / reservaciones
        if(obj_hotelCrearReservaciones!=null) {
            // Only "cliente" and "clienteFactura" deliver a value; any other tipo sends nothing to
            // the reservations screen.
            if (tipo.equals("cliente")) {
                obj_hotelCrearReservaciones.recibeCliente(encontrado.getId(), encontrado.getNombre());   
            } else if (tipo.equals("clienteFactura")) {
                obj_hotelCrearReservaciones.recibeClienteFactura(encontrado.getId(), encontrado.getNombre());   
            } 
        }
        
         // recibir cliente / hotel_listado_reservaciones
        if(hotelListadoReservaciones!=null) {
            hotelListadoReservaciones.recibeCliente(encontrado.getId(), encontrado.getNombre());   
        }
        cerrar();
    }
    
    
     // para reservaciones
    void recibir_parametros(String  tabla, String  id, String  nombre, Hotel_crear_reservaciones obj_hotelCrearReservaciones, String tipo) throws SQLException{
        nombretabla = tabla;
        this.tipo = tipo;
        this.obj_hotelCrearReservaciones = obj_hotelCrearReservaciones;  
        String consultaSql = "select "+id+" as id,nombre as codigo,"+nombre+" as nombre from "+tabla;
        columna_codigo.setText("Codigo");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql); 
    }
    
    /**
     * Overloads of this shape take the code column's name from the caller and also use it as the
     * code header. The name column is always the literal nombre column, so the queried table must
     * have a column called nombre.
     */
    public void recibir_parametros(mantenimiento_modificadores modificadoresScreen,String id, String tabla, String codigo, String tipo) throws SQLException {
        this.modificadoresScreen = modificadoresScreen;  
        this.termTipo  = tipo;
        columna_codigo.setText(codigo);
        columna_nombre.setText("Nombre");
        // Each argument is concatenated straight into the SQL text, so it must already be a valid
        // column or table name.
        ejecutarconsulta("select "+id+" as  id, "+codigo+" as codigo, nombre from "+tabla);
    }
    
    public void recibir_parametros(mantenimiento_categorias subCategoria,String id, String tabla, String codigo, String tipo) throws SQLException {
        this.subCategoria = subCategoria;  
        this.termTipo  = tipo;
        columna_codigo.setText(codigo);
        columna_nombre.setText("Nombre");
        ejecutarconsulta("select "+id+" as  id, "+codigo+" as codigo, nombre from "+tabla);
    }
    
    public void recibir_parametros(mantenimiento_perfiles perfil,String id, String tabla, String codigo, String tipo) throws SQLException {
        this.perfil = perfil;  
        this.tipo    = tipo;
        columna_codigo.setText(codigo);
        columna_nombre.setText("Nombre");
        ejecutarconsulta("select "+id+" as  id, "+codigo+" as codigo, nombre from "+tabla);
    }
    
    /**
     * Stores the selector in tipoPerfilTipo rather than tipo or termTipo; press_ok reads only that
     * field for the user screen.
     */
    public void recibir_parametros(Mantenimiento_Usuarios user,String id,String tabla,String codigo, String tipoPerfilTipo) throws SQLException{
        this.user           = user;
        this.tipoPerfilTipo = tipoPerfilTipo;
        columna_codigo.setText(codigo);
        columna_nombre.setText("Nombre");
        ejecutarconsulta("select "+id+" as  id, "+codigo+" as codigo, nombre from "+tabla);
    }

    /**
     * This overload stores the selector in termTipo, while the five-argument string-first
     * payment-form overload below stores it in tipo; press_ok's payment branch uses neither.
     */
    public void recibir_parametros(mantenimiento_formasdepago fpago,String id,String tabla,String codigo, String tipo) throws SQLException{
        this.fpago = fpago;
        termTipo   = tipo;
        columna_codigo.setText(codigo);
        columna_nombre.setText("Nombre");
        ejecutarconsulta("select "+id+" as  id, "+codigo+" as codigo, nombre from "+tabla);
    }
    
    public void recibir_parametros(mantenimiento_terminales term,String id,String tabla,String codigo, String tipo) throws SQLException{
        this.term   = term;
        termTipo    = tipo;
        columna_codigo.setText(codigo);
        columna_nombre.setText("Nombre");
        ejecutarconsulta("select "+id+" as  id, "+codigo+" as codigo, nombre from "+tabla);
    }
    
    
    @FXML
    public void salir() {
        // Sends null so utilitis learns the search was cancelled; the other callers get no notice.
        if(utilitis!=null) {
          utilitis.recibeidnombretipo(null);
        }
        cerrar();
    }

    /**
     * Loads rows only when the SQL helper reports no error. On error the table keeps whatever
     * datos already held and no filter is installed.
     */
    public void ejecutarconsulta(String consultasql) throws SQLException {
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(),consultasql);
        if(consulta.GetError() == null){
             ResultSet rs = consulta.GetResultado(); 
              while(rs.next()) {
                  // Column labels must be exactly id, codigo and nombre; the callers' select
                  // statements produce them through aliases.
                  datos.add(new BuscadorItem(rs.getString("id"), rs.getString("codigo"),rs.getString("nombre"))) ;
          }
               // cerrar conexion 
              con.desconectar();
              // cargar tabla 
              columna_nombre.setCellValueFactory(new PropertyValueFactory("Nombre"));
              columna_id.setCellValueFactory(new PropertyValueFactory("Id"));
              columna_codigo.setCellValueFactory(new PropertyValueFactory("Codigo"));
              tabla.setItems(datos);
              tabla.refresh();
              // Starts with a predicate that accepts every row, so the full list shows before
              // anything is typed.
              FilteredList<BuscadorItem> filteredData = new FilteredList<>(datos,item -> true);
              // Each keystroke replaces the predicate. Matching is a case-insensitive substring
              // test against the code, then the name, then the id. For example, typing "ab" keeps
              // a row whose code is "XAB1".
              filterField.textProperty().addListener((observable,oldValue,newValue) -> {
                filteredData.setPredicate(item ->{
                    // if filter text is empty, display all 
                    if(newValue== null || newValue.isEmpty()) {
                        return true;
                    }
                    // compare codigo, nombre and id of every item against filter text
                    String lowerCaseFilter = newValue.toLowerCase();
                    if (item.getCodigo().toLowerCase().contains(lowerCaseFilter)) {
                        return true;
                    } else if (item.getNombre().toLowerCase().contains(lowerCaseFilter)){
                        return true;
                    } else if (item.getId().toLowerCase().contains(lowerCaseFilter)){
                        return true;
                    }
                    return false;
                });
              });
              
              // wrap filteredlist in sortedlist
              SortedList<BuscadorItem> sortedData = new SortedList<>(filteredData);
              // bind comparator
              sortedData.comparatorProperty().bind(tabla.comparatorProperty());
              // add sorted ( and filtered ) data to the table
              tabla.setItems(sortedData);
        }
    }
    
    
   @FXML
    public void recibir_parametros(String tabla,String id,String nombre,config_items config_items) throws SQLException {
        nombretabla  = tabla;
        configitems = config_items;
        // By default the id column also fills the code column. The "plus" table is the exception
        // and reads its own codigo column.
        String consultasql = "select "+id+" as id,"+id+" as codigo,"+nombre+" as nombre from "+tabla;
        if( "plus".equals(tabla) ){
            consultasql = "select "+id+" as id,codigo as codigo,"+nombre+" as nombre from "+tabla;
        }
        ejecutarconsulta(consultasql);
    }
      
    @FXML
    public void recibir_parametros(String tabla,String id,String codigo, String nombre,Setting_product Settineg_product) throws SQLException {
        SettingController =  Settineg_product;
        // The caller supplies all three column names. The headers are left as initialize set them.
        String consultasql = "select "+id+" as id,"+codigo+" as codigo,"+nombre+" as nombre from "+tabla;
        ejecutarconsulta(consultasql);
    }
    
    
    @FXML
    public void recibir_parametros(String tabla,String id,String nombre,mantenimiento_recetas Recetas, String tipo) throws SQLException {
        this.nombretabla  = tabla;
        this.recetas = Recetas;
        this.tipo    = tipo;
        String consultasql;
        // Ingredient tables read a real codigo column; any other table shows the id again as its
        // code.
        if( "ingrediente".equals(nombretabla)  ){    
            consultasql = "select "+id+" as id,codigo as codigo,"+nombre+" as nombre from "+tabla;
        }else if("ingrediente_requisicion".equals(nombretabla)){
            consultasql = "select "+id+" as id,codigo as codigo,"+nombre+" as nombre from "+tabla;
        }else {
            consultasql = "select "+id+" as id,"+id+" as codigo,"+nombre+" as nombre from "+tabla;
        }
        ejecutarconsulta(consultasql);
    }
    
    @FXML
    public void recibir_parametros(String tabla,String id,String nombre,Mantenimiento_ingredientes Ingredientes, String tipo) throws SQLException {
        nombretabla    = tabla;
        this.ingredientes = Ingredientes;
        this.tipo      = tipo;
        // Always reads a column literally named codigo, so the table passed in must have one.
        String consultasql = "select "+id+" as id,codigo as codigo,"+nombre+" as nombre from "+tabla;
        ejecutarconsulta(consultasql);
    }

    public void recibir_parametros(String tabla, String id, String nombre, Mantenimiento_clientes cliente,String tipo) throws SQLException {
        nombretabla       = tabla;
        this.cliente    = cliente;
        this.tipo       = tipo;
        String consultaSql = "select "+id+" as id,codigo as codigo,"+nombre+" as nombre from "+tabla;
        columna_codigo.setText("Codigo");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql); 
    }

    public void recibir_parametros(String tabla, String id, String nombre, mantenimiento_tipo_cliente tipoCliente,String tipo) throws SQLException {
        nombretabla       = tabla;
        this.tipoCliente  = tipoCliente;
        this.tipo         = tipo;
        String consultaSql = "select "+id+" as id,codigo as codigo,"+nombre+" as nombre from "+tabla;
        columna_codigo.setText("Codigo");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql); 
    }

    public void recibir_parametros(String tabla, String id, String nombre, mantenimiento_tipo_documento_cliente tipoDocCliente,String tipo) throws SQLException {
        nombretabla       = tabla;
        this.tipoDocCliente  = tipoDocCliente;
        this.tipo         = tipo;
        String consultaSql = "select "+id+" as id,codigo as codigo,"+nombre+" as nombre from "+tabla;
        columna_codigo.setText("Codigo");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql); 
    }

    public void recibir_parametros(String tabla, String id, String nombre, Mantenimiento_descuentos descuento,String tipo) throws SQLException {
        nombretabla       = tabla;
        this.descuento  = descuento;
        this.tipo         = tipo;
        // Discount tables expose nombre_corto as the code, and the header is renamed to match.
        String consultaSql = "select "+id+" as id,nombre_corto as codigo,"+nombre+" as nombre from "+tabla;
        columna_codigo.setText("Nombre corto");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql); 
    }

    public void recibir_parametros(String tabla, String id, String nombre, mantenimiento_formasdepago fpago,String tipo) throws SQLException {
        nombretabla       = tabla;
        this.fpago  = fpago;
        this.tipo         = tipo;
        String consultaSql = "select "+id+" as id,nombre_corto as codigo,"+nombre+" as nombre from "+tabla;
        columna_codigo.setText("Nombre corto");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql); 
    }
    
    public void recibir_parametros(String tabla, String id, String nombre, mantenimiento_nivel_precio centroCosto, String tipo) throws SQLException {
        nombretabla       = tabla;
        this.centroCosto  = centroCosto;
        this.tipo         = tipo;
        // Uses the nombre column for both the code and the name, unless the caller passes a
        // different name column.
        String consultaSql = "select "+id+" as id,nombre as codigo,"+nombre+" as nombre from "+tabla;
        columna_codigo.setText("Codigo");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql);
    }
    
    public void recibir_parametros(String tabla, String id, String nombre, Hotel_crear_servicios servicio,String tipo) throws SQLException {
        nombretabla    = tabla;
        this.servicio = servicio;
        this.tipo      = tipo;
        String consultaSql = "select "+id+" as id,codigo as codigo,"+nombre+" as nombre from "+tabla;
        columna_codigo.setText("Codigo");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql); 
    }
    
    
    
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
         cmdok.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/okay24.png"))));
         cmdcancel.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/cancel24.png"))));
         // Untranslated headers are set first so they remain if the translator throws
         // SQLException; the exception is only logged.
         columna_codigo.setText("Codigo");
         columna_nombre.setText("Nombre");
        // traducir
        try {
            idioma   = new Idioma();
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
     * utilitis is assigned after the query runs, so a SQLException from the query leaves it null,
     * and neither press_ok nor salir will notify it.
     */
    public void recibir_parametros(String consultaSql, String nombre_tabla, Utilitis utiliti) throws SQLException { 
        nombretabla = nombre_tabla;
        ejecutarconsulta(consultaSql); 
        utilitis = utiliti;
    }

    void recibir_parametros(mantenimiento_perfiles enca,String mp) {
        
    }

    /**
     * Finds the window through the cancel button's scene, so it works only while the dialog is
     * displayed.
     */
    private void cerrar() {
         Stage stage = (Stage) cmdcancel.getScene().getWindow();
          stage.close();
    }

    /**
     * Must be called after the recibir_parametros overload, because several overloads reset the
     * code header themselves.
     */
    public void cambiar_nombre_codigo(String traducir) {
        columna_codigo.setText(traducir);
    }

    /**
     * The last argument is used both as the queried table and as tipo, which press_ok compares to
     * "proveedores".
     */
    void recibir_parametros(String tablam, String id, String nombre, inv_operacion_report inv_reporte,String tabla) throws SQLException {
        nombretabla       = tabla;
        this.tipo         = tabla;
        this.inv_report  = inv_reporte;
        String consultaSql = "select "+id+" as id,nombre as codigo,"+nombre+" as nombre from "+tabla;
        columna_codigo.setText("Codigo");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql);  
    }
    
    void recibir_parametros(String tablam, String id, String nombre, inv_operacion_report_3 inv_reporte_3,String tabla) throws SQLException {
        nombretabla       = tabla;
        this.tipo         = tabla;
        this.inv_report_3  = inv_reporte_3;
        String consultaSql = "select "+id+" as id,nombre as codigo,"+nombre+" as nombre from "+tabla;
        columna_codigo.setText("Codigo");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql);  
    }

    void recibir_parametros(String tablam, String id, String nombre, hotel_crear_habitaciones miHabitacion, String tipo) throws SQLException {
        this.nombretabla = tablam;
        this.tipo = tipo;
        this.hotelCrearHabitaciones = miHabitacion;
        // Fixed room query: the code is the room number and the name joins building and level, for
        // example building "A" and level "2" give "A / 2".
        String consultaSql = "Select H.id, H.numero codigo, concat(E.nombre, ' / ', N.nombre) nombre"
                            + " From habitaciones H"
                            + " Inner Join edificios_niveles N On N.id=H.habitaciones_nivel_id"
                            + " Inner Join edificios E On E.id = N.edificio_id;";
        columna_codigo.setText("N°");
        columna_nombre.setText("Edificio / Nivel / tipo / tarifa");
        ejecutarconsulta(consultaSql); 
    }

    void recibir_parametros(hotel_listado_reservaciones hotel, String buscar_cliente) throws SQLException {
        this.hotelListadoReservaciones = hotel;
        // Fixed query on the clientes table; the code column is shown under the heading
        // "Documento".
        String consultaSql = "Select id, codigo, nombre From clientes;";
        columna_codigo.setText("Documento");
        columna_nombre.setText("Nombre");
        ejecutarconsulta(consultaSql);
    }
}
