/*
 * Runs a JavaFX form for production documents. The user picks a recipe, its ingredient lines are
 * copied into tab_produccion, real and waste amounts are edited per line, and the header and lines
 * are stored in hist_inv_produccion_enca and hist_inv_produccion_deta. Posting the final
 * production writes operation headers and rows into hist_inv_operacion_enca and
 * hist_inv_operacion_deta, grouped by warehouse and linked back through campo2, and then asks
 * Kardex to recost the ingredients involved. The field enca holds the header last loaded by
 * cargaOperacion. An empty txt_id marks a document not yet stored, which decides between insert
 * and update, and a document must be stored before its final production can be posted.
 */
package Controlador;

import DALVOVIO.HistBodegasDao;
import DALVOVIO.HistIngredienteDao;
import DALVOVIO.HistInvProduccionDetaDao;
import DALVOVIO.HistInvProduccionEncaDao;
import DALVOVIO.HistRecetaEncaDao;
import DALVOVIO.HistUnidadMedidaDao;

import clases.FECHAS;
import clases.Idioma;
import clases.Notificacion;

import melvania.HistBodegas;
import melvania.HistIngrediente;
import melvania.HistIngredienteSubdepartamento;
import melvania.HistInvProduccionDeta;
import melvania.HistInvProduccionEnca;
import melvania.HistRecetaDeta;
import melvania.HistRecetaEnca;
import melvania.HistUnidadMedida;
import melvania.HistUsuarios;
import melvania.clases.Kardex;
import melvania.clases.Recursos;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class inv_produccion implements Initializable {

    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_id;
    @FXML
    private Label lbl_fecha;
    @FXML
    private Label lbl_usuario;
    @FXML
    private TextField txt_usuario;
    @FXML
    private DatePicker pck_fecha;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_documento;
    @FXML
    private TextField txt_documento;
    @FXML
    private Label lbl_recibe_produccion;
    @FXML
    private TextField txt_recibe_produccion;
    @FXML
    private Label lbl_receta;
    @FXML
    private TextField txt_receta;
    @FXML
    private Label lbl_ingrediente;
    @FXML
    private TextField txt_ingrediente;
    @FXML
    private Label lbl_recalcular_porciones;
    @FXML
    private TextField txt_recalcular_porciones;
    @FXML
    private Label lbl_bodega;
    @FXML
    private Label lbl_produccion_final;
    @FXML
    private Button btn_guardar_produccion_final;
    @FXML
    private Label lbl_produccion_estimada;
    @FXML
    private TextField txt_produccion_estimada;
    @FXML
    private TextField txt_produccion_final;
    @FXML
    private Label lbl_descripcion1;
    @FXML
    private TextField txt_descripcion1;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_modificar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    @FXML
    private TextField txt_usuario_id;
    @FXML
    private TextField txt_receta_id;
    @FXML
    private TextField txt_ingrediente_id;
    @FXML
    private TextField txt_recibe_produccion_id;
    @FXML
    private TextField txt_unidad_medida;
    @FXML
    private TextField txt_unidad_medida_id;
    @FXML
    private Label lbl_selecciona_real;
    @FXML
    private Label lbl_selecciona_desperdicio;
    @FXML
    private Label lbl_selecciona_ingrediente;
    @FXML
    private TextField txt_selecciona_ingrediente;
    @FXML
    private TextField txt_selecciona_unidad_medida;
    @FXML
    private TextField txt_selecciona_real;
    @FXML
    private TextField txt_selecciona_desperdicio;
    @FXML
    private TextField txt_selecciona_bodega;
    @FXML
    private TextField txt_selecciona_id;
    @FXML
    private Button btn_selecciona_guardar;
    @FXML
    private ComboBox<HistBodegas> cmb_bodega;

    /**
     * Default user with id 1, built in initialize. limpiarForm, and cargaOperacion when given an
     * id of zero or less, copy it into the user fields.
     */
    HistUsuarios user;
    private Idioma idioma;
    /**
     * Recipe header reference; initialize creates an empty one, and llama_receta and limpiarForm
     * set it back to null.
     */
    HistRecetaEnca receta;
    /**
     * This controller, handed to the Buscar_nombre search dialogs.
     */
    inv_produccion thisForm;
    Notificacion notificacion;
    /**
     * Ingredient of the row last clicked in the table, set by seleccionaDetalle.
     */
    HistIngrediente Ingrediente;
    /**
     * Header of the document last loaded by cargaOperacion; limpiarForm sets it to null. Its
     * detail collection holds the same row objects that cargaOperacion puts into the table. The
     * recalculation, posting and delete paths read its estimate, date and lines.
     */
    HistInvProduccionEnca enca;
    /**
     * Working set of production lines. Every save, posting, print and recost reads them from here,
     * so edits made in the line editor exist only in these objects until a save.
     */
    @FXML
    private TableView<HistInvProduccionDeta> tab_produccion;
    @FXML
    private TableColumn<HistInvProduccionDeta, String> tab_codigo;
    @FXML
    private TableColumn<HistInvProduccionDeta, String> tab_ingrediente;
    @FXML
    private TableColumn<HistInvProduccionDeta, String> tab_unidad_medida;
    @FXML
    private TableColumn<HistInvProduccionDeta, String> tab_cantidad;
    @FXML
    private TableColumn<HistInvProduccionDeta, String> tab_bodega;
    @FXML
    private TableColumn<HistInvProduccionDeta, String> tab_real;
    @FXML
    private TableColumn<HistInvProduccionDeta, String> tab_desperdicio;

    /**
     * Adds a focus listener to the portion factor field. It does nothing while the table is empty,
     * and because the field starts hidden it only reacts once the field is shown.
     */
    private void cargarEnlacesHilos(){
        txt_recalcular_porciones.focusedProperty().addListener((obs, oldVal, newVal) ->{
           // newVal is false when focus leaves the field, so the check runs on leaving, not on
           // entering.
           if (newVal != true){
               if(tab_produccion.getItems().size() > 0){
                   if (txt_recalcular_porciones.getText().isEmpty() == false) {
                        // A numeric factor only rescales the estimated production text. For
                        // example, a header estimate of 10 with factor 2.5 shows 25.0. The line
                        // quantities are not changed here.
                        if (isNumeric(txt_recalcular_porciones.getText())) {
                            Double cant = (double) 0;
                            if (!txt_recalcular_porciones.getText().isEmpty()) {
                                cant = Double.valueOf(txt_recalcular_porciones.getText());
                            }
                            // Redraws the rows. The estimate text is derived from enca, so a
                            // factor of 0 shows the stored header estimate unchanged.
                            tab_produccion.refresh();
                            if (cant == 0) {
                                txt_produccion_estimada.setText(String.valueOf(enca.getProduccionEstimada()));
                            } else {
                                txt_produccion_estimada.setText(String.valueOf(enca.getProduccionEstimada() * cant));
                            }
                        } else {
                            // Non-numeric input keeps the previous estimate and puts focus back on
                            // the field so the value can be corrected.
                            notificacion.aceptar("Debe ingresar un numero valido", "/imagenes/error.png");
                            txt_recalcular_porciones.requestFocus();
                        }
                   }else{
                       // An empty factor reloads the recipe named in txt_receta_id. That replaces
                       // every table line with fresh recipe quantities and discards any edited
                       // real and waste values.
                       try {
                           cargaReceta(Integer.valueOf(txt_receta_id.getText()));
                       } catch (SQLException ex) {
                           // A failed recipe read is only logged, and the table keeps whatever
                           // cargaReceta had done before the failure.
                           Logger.getLogger(inv_produccion.class.getName()).log(Level.SEVERE, null, ex);
                       }
                   }
               }
           } 
        });
    }
    
    
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // The portion factor label and field start hidden.
        lbl_recalcular_porciones.setVisible(false);
        txt_recalcular_porciones.setVisible(false);

        // If Idioma cannot be built, the error is only logged and idioma stays null. btn_eliminar
        // reads idioma to translate its confirmation text.
        try {
            idioma= new Idioma();
       } catch (SQLException ex) {
                  Logger.getLogger(inv_produccion.class.getName()).log(Level.SEVERE, null, ex);
       }
        thisForm = this;
        receta = new HistRecetaEnca();
        notificacion = new Notificacion();
        enca = new HistInvProduccionEnca();
        user = new HistUsuarios();
        // The id field is set to match the default user, so a new document records user 1 even
        // before limpiarForm runs.
        user.setId(1);
        user.setNombre("Administrador");
        txt_usuario_id.setText("1");
        // Shows each warehouse by name. The converter cannot turn text back into a warehouse, so
        // the combo has to stay non-editable.
        cmb_bodega.setConverter(new convBodegaDestinoProduccion());
        
        
        // The first four columns read through each row's nested ingredient, unit and warehouse
        // objects. Every row put in the table therefore needs all three set, or the cell factory
        // throws.
        tab_codigo.setCellValueFactory(cell ->{ return new ReadOnlyObjectWrapper<>( cell.getValue().getIngredienteId().getCodigo());});
        tab_ingrediente.setCellValueFactory(cell ->{ return new ReadOnlyObjectWrapper<>(cell.getValue().getIngredienteId().getNombre());});
        tab_unidad_medida.setCellValueFactory(cell ->{ return new ReadOnlyObjectWrapper<>(cell.getValue().getUnidadMedidaId().getNombre());});
        tab_bodega.setCellValueFactory(cell ->{ return new ReadOnlyObjectWrapper<>(cell.getValue().getBodegaId().getNombre());});
        // These three columns find getCantidad, getReal and getDesperdicio by reflection from the
        // property names. Renaming those getters leaves the columns empty, and the compiler does
        // not catch it.
        tab_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad"));
        tab_real.setCellValueFactory(new PropertyValueFactory<>("real"));
        tab_desperdicio.setCellValueFactory(new PropertyValueFactory<>("desperdicio"));
       
        try {
            // The warehouse combo is filled before the last document is loaded, because loading
            // selects that document's destination warehouse in this combo.
            llenarComboBox();
        } catch (SQLException ex) {
            Logger.getLogger(inv_produccion.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            // Opens the newest non-deleted document, or a blank form when there is none.
            cargaUltimoRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(inv_produccion.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Registered after the first load, so it starts watching a form that already holds that
        // document.
        cargarEnlacesHilos();
        // The picker formats and parses dates with the pattern from
        // SQL.get_formatofecha_DD_MM_YYY, in both directions.
        pck_fecha.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                // Shows the pattern in lower case as the picker's prompt.
                pck_fecha.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string) {
                // Null or empty text clears the picker. Text that does not match the pattern makes
                // LocalDate.parse throw DateTimeParseException.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        
    }

    /**
     * Linear search of the per-warehouse records built while posting. Null means this warehouse
     * has no operation header yet in the current posting.
     */
    private BodegasIndice  searchBodegaIndice(int bodega, ArrayList<BodegasIndice> lista){
        Optional<BodegasIndice> buscando = lista.stream().filter(b -> b.getBodega() == bodega).findFirst();
        return  (buscando.isPresent()) ? buscando.get(): null;    
    }
      
    /**
     * Loads the production document whose id arrives as text from a search dialog. Text that is
     * not an integer makes Integer.valueOf throw NumberFormatException.
     */
    void recibeProduccion(String id) throws SQLException{
       cargaOperacion(Integer.valueOf(id));
    }
    
    /**
     * Returns the first warehouse in the list with the given id, or null when none matches.
     */
    private HistBodegas searchBodega(int bodega, ArrayList <HistBodegas> lista){
        Optional<HistBodegas> buscando = lista.stream().filter(b -> b.getId() == bodega).findFirst();
        return  (buscando.isPresent()) ? buscando.get(): null;
    }
    
    /**
     * Collects every line whose warehouse id equals the given one. Objects.equals compares the
     * boxed id by value, and the result is an empty list when nothing matches.
     */
    private ArrayList<HistInvProduccionDeta> searchDetalleProduccion(int bodega, ObservableList<HistInvProduccionDeta> lista){
        ArrayList<HistInvProduccionDeta> buscando = new ArrayList();
        lista.stream().filter(b -> Objects.equals(b.getBodegaId().getId(), bodega)).forEach(m -> { buscando.add(m); });   
        return buscando;
    } 
    
    /**
     * Posts the final production to inventory. It builds one set of operation headers for waste
     * amounts and one for real amounts, each grouped by warehouse, plus a single header for the
     * produced ingredient in the destination warehouse. Afterwards the document is saved again,
     * reloaded and recosted.
     */
    @FXML
    private void btn_guardar_produccion(MouseEvent event) throws SQLException, ParseException { 
        // Every operation header is linked to the production id through campo2, so a stored
        // document id must exist first.
        if(txt_id.getText().isEmpty()){
        notificacion.aceptar("Debe guardar primero la producción antes de ingresar la producción final ", "/imagenes/error.png");
        return;
        }
       
        /*Realizamos Operacion de Ingreso de Inventario*/
        ArrayList<BodegasIndice>  bodegaReal = new ArrayList<>();
        ArrayList<BodegasIndice>  bodegaDesperdicio = new ArrayList<>();
        ArrayList<String> encaReal = new ArrayList<>();
        ArrayList<String>  realDeta = new ArrayList<>();
        ArrayList<String>  encaDesperdicio = new ArrayList<>();
        ArrayList<String> desperdicioDeta = new ArrayList<>();
        // The date for the operation headers is taken from the picker through Recursos.
        String fecha = Recursos.FechasLocalDateToString(pck_fecha.getValue());
       
       // A single connection carries every statement of the posting and is closed only after the
       // produced ingredient's row.
       conexion_hist con =new conexion_hist();
       int idEncaProduccion = Integer.valueOf(txt_id.getText());
       //Borro registros anteriores si existieran
      String queryBorraAnteriores = "Delete From hist_inv_operacion_enca Where campo2='" + idEncaProduccion + "' And id > 0;";
      SQL_hist.Ejecucion(queryBorraAnteriores, con);
        
       // Positions in the pending detail statement lists, one counter for real amounts and one for
       // waste.
       int correlativoReal = 0;
       int correlativoDesperdicio = 0;
       for(HistInvProduccionDeta m: tab_produccion.getItems()){
           
            int ingredienteId =  m.getIngredienteId().getId();
            int unidadMedidaId =  m.getUnidadMedidaId().getId();
            Double cantidad = m.getReal();
            Double desperdicio = m.getDesperdicio();
            
             // Only lines with a nonzero waste are posted as waste; a waste of 0.0 adds no row.
             if(m.getDesperdicio() != 0.00 ){
             BodegasIndice bodegaD = searchBodegaIndice(m.getBodegaId().getId(), bodegaDesperdicio);
             int idEnca = 0;
                // This is the first waste line for its warehouse. A header is inserted with that
                // warehouse as origin, and the line's tuple starts a new INSERT statement.
                if (bodegaD == null){

                    String strEnca ="Insert Into hist_inv_operacion_enca (usuarios_id, bodegas_origen, fecha_negocio, num_doc, inv_operacion_confi_id, tipo_movimiento, campo2) Values "
                                    + "(?, ?, ?, ?, ?, ?, ?)";
                    // Values bind in column order: user, origin warehouse, date, document number,
                    // configuration 109, movement type 5, and the production id in campo2.
                    if(ejecutarConParametros(con, strEnca, txt_usuario_id.getText(), String.valueOf(m.getBodegaId().getId()), fecha, txt_documento.getText(), String.valueOf(109), String.valueOf(5), String.valueOf(idEncaProduccion))){
                         // The new header's id is read back as the highest id with the same
                         // configuration and movement type. If the insert failed, idEnca stays 0.
                         SQL sqlEnca = new SQL(con.getConnection(), "Select Max(id) id From hist_inv_operacion_enca Where inv_operacion_confi_id='" + 109 + "' And tipo_movimiento='" + 5 + "';");
                         ResultSet rsEnca = sqlEnca.GetResultado();    
                        try {
                            // The aggregate returns one row, and the loop keeps its value.
                            while (rsEnca.next()) {
                                idEnca = rsEnca.getInt("id");
                            }
               
                    }
                    catch (SQLException ex) {
                      Logger.getLogger(inv_produccion.class.getName()).log(Level.SEVERE, null, ex);
                    }   
                    }
                    // Records the warehouse, its statement position and its header id, so later
                    // lines of the same warehouse append to this statement.
                    BodegasIndice temp = new BodegasIndice();
                    temp.setBodega(m.getBodegaId().getId());
                    temp.setIndice(correlativoDesperdicio);
                    temp.setId(idEnca);
                    bodegaDesperdicio.add(temp);
                    
                    // The statement starts with this line's tuple, and the waste amount goes into
                    // the cantidad column.
                    String strDeta =  "Insert Into hist_inv_operacion_deta (inv_operacion_enca_id, ingrediente_id, unidad_medida_id, cantidad, descuento, total, existencia) Values "
                            + "('" + idEnca + "', '" + ingredienteId +  "', '" + unidadMedidaId +  "', '" + desperdicio +  "', '0.00', '0.0', '0.00'" +  ")";
                    desperdicioDeta.add(correlativoDesperdicio, strDeta);
                    correlativoDesperdicio++;

                }    else{
                        // Later waste line for a warehouse already seen: its tuple is appended to
                        // that warehouse's statement under the stored header id. For example,
                        // lines A (warehouse 3, waste 1), B (warehouse 7, waste 2) and C
                        // (warehouse 3, waste 0.5) give two headers and two statements, the first
                        // holding the tuples of A and C.
                        correlativoDesperdicio = bodegaD.getIndice();
                        desperdicioDeta.set(correlativoDesperdicio, desperdicioDeta.get(correlativoDesperdicio) +  ", ('" + bodegaD.getId() + "', '" + ingredienteId + "', '" + unidadMedidaId +  "', '" + desperdicio +  "', '0.00', '0.0', '0.00'" +  ")");
                }
            }
        }
        
        // Runs one INSERT per warehouse. A failed statement does not stop the rest of the posting.
        if(desperdicioDeta.isEmpty()== false){
            for(String m: desperdicioDeta){
            SQL_hist.Ejecucion(m, con);  
           }     
        }
        

        // A second pass over the same lines does the same grouping for real quantities, using its
        // own records and statement list.
        for(HistInvProduccionDeta m: tab_produccion.getItems()){
            
            int ingredienteId =  m.getIngredienteId().getId();
            int unidadMedidaId =  m.getUnidadMedidaId().getId();
            Double cantidad = m.getReal();
            Double desperdicio = m.getDesperdicio();
       
            
            // Lines whose real amount is 0.0 are skipped.
            if(m.getReal() != 0.00 ){
                 BodegasIndice bodegaR = searchBodegaIndice(m.getBodegaId().getId(), bodegaReal);
                  int idEnca = 0;
                     if (bodegaR == null){
                         String strEnca =  "Insert Into hist_inv_operacion_enca (usuarios_id, bodegas_origen, fecha_negocio, num_doc, inv_operacion_confi_id, tipo_movimiento, campo2) Values "
                                + "(?, ?, ?, ?, ?, ?, ?)";

                        // Same binding order as the waste header, but with configuration 108.
                        if(ejecutarConParametros(con, strEnca, txt_usuario_id.getText(), String.valueOf(m.getBodegaId().getId()), fecha, txt_documento.getText(), String.valueOf(108), String.valueOf(5), String.valueOf(idEncaProduccion))){
                           SQL sqlEnca = new SQL(con.getConnection(), "Select Max(id) id From hist_inv_operacion_enca Where inv_operacion_confi_id='" + 108 + "' And tipo_movimiento='" + 5 + "';");
                            ResultSet rsEnca = sqlEnca.GetResultado();

                            try {
                                while (rsEnca.next()) {
                                    idEnca = rsEnca.getInt("id");
                                }
                            }   catch (SQLException ex) {
                                  Logger.getLogger(inv_produccion.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }

                        BodegasIndice temp = new BodegasIndice();
                        temp.setBodega(m.getBodegaId().getId());
                        temp.setIndice(correlativoReal);
                        temp.setId(idEnca);
                        bodegaReal.add(temp);

                       // The real amount goes into the cantidad column of the first tuple for this
                       // warehouse.
                       String strDeta =  "Insert Into hist_inv_operacion_deta (inv_operacion_enca_id, ingrediente_id, unidad_medida_id, cantidad, descuento, total, existencia) Values "
                                + "('" + idEnca + "', '" + ingredienteId +  "', '" + unidadMedidaId +  "', '" + cantidad +  "', '0.00', '0.0', '0.00'" +  ")";

                        realDeta.add(correlativoReal, strDeta);
                        correlativoReal++;
                     }else{
                         // Later real line for a warehouse already seen: its tuple joins the
                         // existing statement under the header id stored for that warehouse.
                         correlativoReal = bodegaR.getIndice();
                        realDeta.set(correlativoReal, realDeta.get(correlativoReal)   +  ", ('" + bodegaR.getId() + "', '" + ingredienteId + "', '" + unidadMedidaId +  "', '" + cantidad +  "', '0.00', '0.0', '0.00'" +  ")");
                }
                
            }
          }

    
    
    // Executes the real-amount statements, one per warehouse.
    if(realDeta.isEmpty()== false){
            for(String m: realDeta){
            SQL_hist.Ejecucion(m, con);  
           }        
    }
 // Insertamos el ingreso
    int idEnca = 0;  
    String strEnca =  "Insert Into hist_inv_operacion_enca (usuarios_id, bodegas_origen, fecha_negocio, num_doc, inv_operacion_confi_id, tipo_movimiento, campo2) Values "
                                + "(?, ?, ?, ?, ?, ?, ?)";
    // The produced ingredient gets a single header for the warehouse chosen in the combo, with
    // configuration 110 and movement type 4. The selection is read directly, so a warehouse must
    // be selected.
    if(ejecutarConParametros(con, strEnca, txt_usuario_id.getText(), String.valueOf(cmb_bodega.getSelectionModel().getSelectedItem().getId()), fecha, txt_documento.getText(), String.valueOf(110), String.valueOf(4), String.valueOf(idEncaProduccion))){
        
      // The id is read back the same way as for the per-warehouse headers. It stays 0 if the
      // insert failed.
      SQL sqlEnca = new SQL(con.getConnection(), "Select Max(id) id From hist_inv_operacion_enca Where inv_operacion_confi_id='" + 110 + "' And tipo_movimiento='" + 4 + "';");
       ResultSet rsEnca = sqlEnca.GetResultado();

        try {
            while (rsEnca.next()) {
                idEnca = rsEnca.getInt("id");
            }
        }catch (SQLException ex) {
            Logger.getLogger(inv_produccion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
     
    // One detail row binds the header id, the recipe's produced ingredient and unit, and the final
    // production text as quantity, all as strings.
    String strDeta =  "Insert Into hist_inv_operacion_deta (inv_operacion_enca_id, ingrediente_id, unidad_medida_id, cantidad, descuento, total, existencia) Values "
                                + "(?, ?, ?, ?, '0.00', '0.0', '0.00')";
     
     ejecutarConParametros(con, strDeta, String.valueOf(idEnca), txt_ingrediente_id.getText(), txt_unidad_medida_id.getText(), txt_produccion_final.getText());
            
     // The inventory posting is finished with this connection.
     con.desconectar();
     
     // Saves the header and rewrites the stored lines from the table, so the stored final
     // production and the real and waste amounts match what was just posted. Its own checks may
     // stop it with a message.
     actualizarDocumentoProduccion();
     // The id is read before limpiarForm clears txt_id, then used to reload the document from the
     // database.
     int id_encaProduccion = Integer.valueOf(txt_id.getText());
     limpiarForm();
     cargaOperacion(id_encaProduccion);
             
     
     
     
     // After the reload, the picker shows the stored document date, and that date is passed to the
     // recost.
     Date fechaCostos = Recursos.FechasLocalDateToDate(pck_fecha.getValue());
        if (fechaCostos.equals(enca.getFecha())) {
            if (fechaCostos.compareTo(enca.getFecha()) > 0) {
                fechaCostos = enca.getFecha();
            }
        }
        // Each line's ingredient is added, not deduplicated, and the produced ingredient comes
        // last.
        ArrayList<HistIngrediente> ingredientesCostos = new ArrayList<>();
        for (HistInvProduccionDeta moveIngrediente : tab_produccion.getItems()) {
            ingredientesCostos.add(moveIngrediente.getIngredienteId());
        }
        HistIngrediente moveIngrediente = new HistIngrediente();
        moveIngrediente.setId(Integer.valueOf(txt_ingrediente_id.getText()));
        ingredientesCostos.add(moveIngrediente);
        // Only the destination warehouse is passed to Kardex for recosting.
        ArrayList<HistBodegas> array_HistBodegas = new ArrayList<>();
        array_HistBodegas.add(cmb_bodega.getSelectionModel().getSelectedItem());
        Kardex kardex = new Kardex();
        kardex.CostoPorProducto(ingredientesCostos, false, Recursos.FechasDateToStringFormatoMySQL(fechaCostos), array_HistBodegas);
                  
    }

/**
 * Returns the first ingredient in the list with the given id, or null. btn_eliminar uses it so an
 * ingredient is not listed twice.
 */
private HistIngrediente  searchIngrediente(int ingrediente, ArrayList<HistIngrediente> lista){
      Optional<HistIngrediente> result = lista.stream().filter(b -> b.getId() == ingrediente).findFirst();
      return (result.isPresent()) ? result.get() : null;
}
    
    private void generaDocumentoInventario() { 

    }
    
    /**
     * Finds a table line by its stored id, or null when no line has it.
     */
    private HistInvProduccionDeta searchDetalle(int id){
        Optional<HistInvProduccionDeta> encontrado =  tab_produccion.getItems().stream().filter(b -> b.getId() == id).findFirst();
        return ( encontrado.isPresent())  ?  encontrado.get() : null;
    }
    
     @FXML
    private void seleccionaDetalle(MouseEvent event) {
        // A row must be selected, because the selected item is used without a check.
        HistInvProduccionDeta d = tab_produccion.getSelectionModel().getSelectedItem();
        // Copies the clicked row into the line editor fields, and puts the row's database id in
        // txt_selecciona_id.
        Ingrediente = d.getIngredienteId();
        txt_selecciona_ingrediente.setText(d.getIngredienteId().getNombre());
        txt_selecciona_unidad_medida.setText(d.getUnidadMedidaId().getNombre());
        txt_selecciona_bodega.setText(d.getBodegaId().getNombre());
        txt_selecciona_real.setText(String.valueOf(d.getReal()));
        txt_selecciona_desperdicio.setText(String.valueOf(d.getDesperdicio()));
        txt_selecciona_id.setText(String.valueOf(d.getId()));
    }

    @FXML
    private void btn_selecciona_guardar(MouseEvent event) {
        // Checks the real amount, then the waste, each for being present and parseable by
        // isNumeric. Focus goes back to the first field that fails.
        if(txt_selecciona_real.getText().isEmpty()){
         notificacion.aceptar("Debe un valor real", "/imagenes/error.png");
         txt_selecciona_real.requestFocus();
         return;
        } 
        
        if(isNumeric(txt_selecciona_real.getText()) == false){
        notificacion.aceptar("Debe ingresar un numero valor real valido", "/imagenes/error.png");
        txt_selecciona_real.requestFocus();
        return;
        }
        
        if(txt_selecciona_desperdicio.getText().isEmpty()){
         notificacion.aceptar("Debe un valor de desperdicio", "/imagenes/error.png");
         txt_selecciona_desperdicio.requestFocus();
         return;
        } 
        
        if(isNumeric(txt_selecciona_desperdicio.getText()) == false){
        notificacion.aceptar("Debe ingresar un numero valor de desperdicio valido", "/imagenes/error.png");
        txt_selecciona_desperdicio.requestFocus();
        return;
        }
        
        // Writes both numbers straight into the selected row object. The header and enca's
        // collection share that object, so they see the change too.
        tab_produccion.getSelectionModel().getSelectedItem().setReal(Double.valueOf(txt_selecciona_real.getText()));
        tab_produccion.getSelectionModel().getSelectedItem().setDesperdicio(Double.valueOf(txt_selecciona_desperdicio.getText()));
        // The columns read plain getters, so the table only redraws after refresh. The values
        // reach the database only on the next save.
        tab_produccion.refresh();
        
        int cantidadTabla = tab_produccion.getItems().size();
        
    
    }

    
    /**
     * Seleccion de digitacion de reales y desperdicios
     */
    private void seleccionaProducto(int ingrediente_id, String ingrediente, int unidad_medida_id, String unidad_medida, int bodega_id, String bodega) {
        // Prepares the line editor for a new entry. The id field receives the ingredient id here,
        // whereas seleccionaDetalle puts the row id there.
        txt_selecciona_id.setText(String.valueOf(ingrediente_id));
        txt_selecciona_ingrediente.setText(ingrediente);
        txt_selecciona_unidad_medida.setText(unidad_medida);
        txt_selecciona_bodega.setText(bodega);
        // Real and waste start at zero.
        txt_selecciona_real.setText("0.00");
        txt_selecciona_desperdicio.setText("0.00");
    }
    
    
    /**
     * fin del aseccion de digitacion de reales y desperdicios
     */
  /**********************************
     * Funciones
     **********************************/
    //Empezamos con las funciones
    private void llenarComboBox() throws SQLException { 
        // A new EntityManagerFactory is built for this single read and closed afterwards.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager();
        HistBodegasDao daoBodegas = new HistBodegasDao(Manager);
         // Warehouses are appended without clearing the list. This method is called only from
         // initialize.
         daoBodegas.getRegistros().forEach(org -> { cmb_bodega.getItems().add(org); });  
         Manager.close();
         Factory.close();
    }

    /**
     * Loads the newest non-deleted production document. cargaOperacion opens its own connection,
     * so this one serves only the id lookup.
     */
    private void cargaUltimoRegistro() throws SQLException {
         conexion_hist con = new conexion_hist();

        try {
            //buscamos el ultimo id
            int id = 0;
            // On an empty table, MAX returns one NULL row, and getInt turns it into 0.
            SQL sql = new SQL(con.getConnection(), "Select Max(id) id From hist_inv_produccion_enca Where borrado = false;");
            ResultSet rs = sql.GetResultado();

            while (rs.next()) {
                id = rs.getInt("id");
            }

            // With no stored document, the form is cleared instead of loading one.
            if (id == 0) {
                limpiarForm();
            } else {
                //Cargamos el documento
                cargaOperacion(id);
            }
        } catch (NullPointerException np) {
            con.desconectar();
        }
        con.desconectar();

    }

    /**
     * Copies a recipe into the form: its name, the produced ingredient and unit from its
     * requisition fields, its yield as estimated production, and one table line per recipe line.
     * Each line gets real equal to the recipe quantity and zero waste. Ids of zero or less do
     * nothing.
     */
    private void cargaReceta(int id) throws SQLException{
        if(id > 0){
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());    
            EntityManager Manager = Factory.createEntityManager();
            HistRecetaEncaDao dao = new HistRecetaEncaDao(Manager);
            // This local enca hides the field, so the production header held in the field is left
            // unchanged.
            HistRecetaEnca enca = dao.findById(id);
            
            txt_receta_id.setText(String.valueOf(enca.getId()));
            txt_receta.setText(enca.getNombre());
            
            HistIngredienteDao daoI = new HistIngredienteDao(Manager);
            // The recipe stores the produced ingredient and unit as ids, so each is looked up
            // through its own DAO.
            HistIngrediente I =daoI.findById(enca.getRequisicionIngrediente());
            txt_ingrediente_id.setText(String.valueOf(I.getId()));
            txt_ingrediente.setText(I.getNombre());
            
            HistUnidadMedidaDao daoU = new HistUnidadMedidaDao(Manager);
            HistUnidadMedida U =daoU.findById(enca.getRequisicionUnidadMedida());
            txt_unidad_medida_id.setText(String.valueOf(U.getId()));
            txt_unidad_medida.setText(U.getNombre());
            // The yield text goes into the estimate field as it is.
            txt_produccion_estimada.setText(enca.getRendimiento());
            
            // Replaces any existing lines. The lines built here are not given a database id.
            tab_produccion.getItems().clear();
            Collection<HistRecetaDeta> dd = enca.getHistRecetaDetaCollection();
            for(HistRecetaDeta m:dd){
              HistInvProduccionDeta deta = new HistInvProduccionDeta();
              deta.setIngredienteId(m.getIngredienteId());
              deta.setUnidadMedidaId(m.getUnidadMedidaId());
              deta.setBodegaId(m.getBodegasId());
              deta.setCantidad(m.getCantidad().doubleValue());
              deta.setReal(m.getCantidad().doubleValue());
              deta.setDesperdicio((double) 0);
              tab_produccion.getItems().add(deta);
            }         
            Manager.close();
            Factory.close();
            // Changing the recipe clears the receiver, so the receiver must be chosen again before
            // saving.
            txt_recibe_produccion.setText("");
            txt_recibe_produccion_id.setText("");
        }
    }
    
    
    /**
     * Loads a stored document. It clears the form, reads the header through JPA and the lines
     * through a joined SQL query, then fills the fields and the table. An id of zero or less only
     * puts the default user in the user fields.
     */
    private void cargaOperacion(int id) throws SQLException{ 
        if (id > 0) {
            limpiarForm();
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());      
            EntityManager Manager = Factory.createEntityManager();
            HistInvProduccionEncaDao dao = new HistInvProduccionEncaDao(Manager);
            HistInvProduccionEnca  enca = dao.findById(id);
            HistInvProduccionDetaDao detaDao = new HistInvProduccionDetaDao(Manager);
            
            // Keeps the header in the field for later recalculation, posting and deletion.
            this.enca = enca;
            txt_id.setText(String.valueOf(enca.getId()));
            pck_fecha.setValue(FECHAS.toLocalDate(enca.getFecha()));
            txt_documento.setText(enca.getDocumento());
            txt_usuario_id.setText(enca.getUsuarioId().getId().toString());
            txt_usuario.setText(enca.getUsuarioId().getNombre());
            txt_receta_id.setText(enca.getRecetaId().getId().toString());
            txt_receta.setText(enca.getRecetaId().getNombre());
            txt_ingrediente_id.setText(enca.getIngredienteId().getId().toString());
            txt_ingrediente.setText(enca.getIngredienteId().getNombre());
            txt_unidad_medida_id.setText(enca.getUnidadMedidaId().getId().toString());
            txt_unidad_medida.setText(enca.getUnidadMedidaId().getNombre());
            txt_recibe_produccion_id.setText(enca.getUsuarioRecibeProduccionId().getId().toString());
            txt_recibe_produccion.setText(enca.getUsuarioRecibeProduccionId().getNombre());
            // Selects the document's destination warehouse in the combo filled by llenarComboBox.
            cmb_bodega.getSelectionModel().select(enca.getBodegaDestinoId());
            txt_produccion_estimada.setText(String.valueOf(enca.getProduccionEstimada()));
            txt_produccion_final.setText(String.valueOf(enca.getProduccionFinal()));
            txt_recalcular_porciones.setText(String.valueOf(enca.getRecalcularPorciones()));
            txt_descripcion1.setText(enca.getNota());
        
            
            ArrayList<HistInvProduccionDeta> detalle = new ArrayList<>();
               // The inner joins leave out lines whose ingredient, unit or warehouse row is
               // missing. The objects built from each row carry only the ids, names and codes that
               // the table, the saves and the posting read.
               String strDeta = "Select  I.nombre nombreI, "
                                       + "I.codigo codigoI, I.ingrediente_subDepartamento_id, "
                                       + "U.codigo codigoU, U.nombre nombreU, "
                                       + "B.nombre nombreB, "
                                       + "D.* From hist_inv_produccion_deta D "
                                       + "Inner Join hist_ingrediente I On I.id=D.ingrediente_id "
                                       + "Inner Join hist_unidad_medida U On U.id=D.unidad_medida_id "
                                       + "Inner Join hist_bodegas B on B.id=D.bodega_id "
                                       + "Where D.inv_produccion_enca='" + id + "'";
               conexion_hist con = new conexion_hist();
               SQL sql = new SQL(con.getConnection(), strDeta);
               ResultSet rs = sql.GetResultado();
               while(rs.next()){
                  HistIngrediente i = new HistIngrediente();
                  HistUnidadMedida u = new HistUnidadMedida();
                  HistBodegas b = new HistBodegas();
                  HistIngredienteSubdepartamento s = new HistIngredienteSubdepartamento();
                  HistInvProduccionDeta d = new HistInvProduccionDeta(); 
                  
                  i.setId(rs.getInt("ingrediente_id"));
                  i.setNombre(rs.getString("nombreI"));
                  i.setCodigo(rs.getString("codigoI"));
                  
                  s.setId(rs.getInt("ingrediente_subDepartamento_id"));
                  
                  u.setId(rs.getInt("unidad_medida_id"));
                  u.setNombre(rs.getString("nombreU"));
                  u.setCodigo(rs.getString("codigoU"));
                  
                  b.setId(rs.getInt("bodega_id"));
                  b.setNombre(rs.getString("nombreB"));
                  
                  d.setId(rs.getInt("id"));
                  d.setInvProduccionEnca(enca);
                  d.setCantidad(rs.getDouble("cantidad"));
                  // The column named real holds the real amount, and desperdicio holds the waste.
                  d.setReal(rs.getDouble("real"));
                  d.setDesperdicio(rs.getDouble("desperdicio"));
                  d.setIngredienteId(i);
                  d.setUnidadMedidaId(u);
                  d.setBodegaId(b);
                  
                  detalle.add(d);
               }
               
               // The header's collection and the table hold the same row objects, so edits in the
               // table also change them.
               enca.setHistInvProduccionDetaCollection(detalle);
               con.desconectar();
              
               // The table's own list is filled with the same objects.
               tab_produccion.getItems().addAll(detalle);
               tab_produccion.refresh();
               Manager.close();
               Factory.close();

        }else{
            // With no document to load, the user fields show the default user.
            txt_usuario_id.setText(user.getId().toString());
            txt_usuario.setText(user.getNombre());
        }
    }

    
    /**
     * Abre el buscador de recetas
     */
    @FXML
    private void llama_receta(MouseEvent event) throws IOException, SQLException {   
        // Clears the recipe fields before the dialog opens, so cancelling the search leaves them
        // empty.
        txt_receta_id.setText("");
        txt_ingrediente_id.setText("");
        txt_unidad_medida_id.setText("");
        txt_receta.setText("");
        txt_ingrediente.setText("");
        txt_unidad_medida.setText("");
        txt_produccion_estimada.setText("0");
        receta=null;
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_nombre.fxml").openStream());
        Buscar_nombre bc = loader.getController();
        // Asks the shared search dialog for receta_enca entries where requisicion is 1, passing
        // this controller. showAndWait blocks until the dialog closes.
        bc.recibir_parametros(thisForm, "receta_enca", "descripcion", "nombre", "Where requisicion='1'", "receta_produccion", "silverpos");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setAlwaysOnTop(true);
        stage2.showAndWait();   
    }

    
    /**
     * Takes a chosen recipe id and name. cargaReceta then reloads the name, ingredient and lines
     * from the database.
     */
    void recibeRecetaProduccion(String id, String nombre) throws SQLException{
        txt_receta_id.setText(id.trim());
        txt_receta.setText(nombre);
        cargaReceta(Integer.valueOf(id));
    }

  
    
    @FXML
    private void llama_recibe_produccion(MouseEvent event) throws IOException, SQLException {
        // Clears the receiver before opening the user search over hist_usuarios in the hist
        // database.
        txt_recibe_produccion.setText("");
        txt_recibe_produccion_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_nombre.fxml").openStream());
        Buscar_nombre bc = loader.getController();
        bc.recibir_parametros(thisForm, "hist_usuarios", "id", "nombre", "", "recibe_produccion", "hist");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setAlwaysOnTop(true);
        stage2.showAndWait();
    }

    
    /**
     * Stores the chosen receiver's id and name.
     */
    void recibeUsuarioProduccion(String id, String nombre) {
        txt_recibe_produccion_id.setText(id);
        txt_recibe_produccion.setText(nombre);
    }

    /**
     * Returns the first line in the collection with the given id, or null.
     */
    private HistInvProduccionDeta searchProduccionDetaId(int id,Collection<HistInvProduccionDeta> lista){
        Optional<HistInvProduccionDeta> buscando = lista.stream().filter(b -> b.getId() == id).findFirst();
        return  (buscando.isPresent()) ? buscando.get(): null; 
    }
    
    
    /**
     * Multiplies each line's quantity by the factor, taking the base quantity from the matching
     * line in enca's collection; a factor of 0 restores that base. The estimate is multiplied from
     * its current text, so 10 with factor 2 gives 20.0, while a factor of 0 shows the header
     * estimate.
     */
    private void recalcular_porciones(MouseEvent event) {
        if(txt_recalcular_porciones.getText().isEmpty() == false){
           if(isNumeric(txt_recalcular_porciones.getText())){
               Double cant = (double) 0;
               if(txt_recalcular_porciones.getText().isEmpty() == false){
                cant =  Double.valueOf(txt_recalcular_porciones.getText());
                }
                for(HistInvProduccionDeta m: tab_produccion.getItems()){
                  HistInvProduccionDeta b =  searchProduccionDetaId(m.getId(),enca.getHistInvProduccionDetaCollection());
                  if(cant == 0){
                    m.setCantidad(b.getCantidad());
                  }else{
                    m.setCantidad(b.getCantidad() * cant);
                  }
                }
                tab_produccion.refresh();  
                if(cant == 0){
                    txt_produccion_estimada.setText(String.valueOf(enca.getProduccionEstimada()));
                }else{
                  txt_produccion_estimada.setText(String.valueOf(Double.valueOf(txt_produccion_estimada.getText()) * cant));
                }
            }else{
                 // Non-numeric input changes nothing and returns focus to the factor field.
                 notificacion.aceptar("Debe ingresar un numero valido", "/imagenes/error.png");
                 txt_recalcular_porciones.requestFocus();
            }
         }else{
        // An empty factor is refused with a message rather than treated as zero.
        notificacion.aceptar("Debe ingresar un valor a multiplicar", "/imagenes/error.png");
        txt_recalcular_porciones.requestFocus();   
       }
    }
    
    
    /**
     * Accepts anything Double.parseDouble accepts, including surrounding spaces and exponent forms
     * such as 1e2, which later becomes 100.0. Null text makes parseDouble throw
     * NullPointerException, which is not caught here.
     */
    public static boolean isNumeric(String str) {
         try {
              Double.parseDouble(str);
              return true;
           } catch(NumberFormatException e) {
              return false;
  }
}

    /**
     * Binds each value with setString to the placeholder at the same position, so the number of
     * values must match the query. The statement is closed by try-with-resources, and the
     * connection stays open for the caller.
     */
    private boolean ejecutarConParametros(conexion_hist con, String query, String... valores) {
        try (PreparedStatement ps = con.getConnection().prepareStatement(query)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, valores[i]);
            }
            ps.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(inv_produccion.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

  /**********************************
     * Acciones para manejo de
     * Documentos
     **********************************/
    
    
    @FXML
    private void btn_nuevo(MouseEvent event) {
        // Starts a blank document; because txt_id is now empty, the next save inserts.
        limpiarForm();
    }

    /**
     * Resets enca and receta, clears the table and every document field, and restores the default
     * user and today's date. The warehouse selection and the line editor fields keep their values.
     */
    private void limpiarForm() {
        enca = null;
        receta = null;
        tab_produccion.getItems().clear();
        txt_documento.setText("");
        txt_id.setText("");
        txt_receta.setText("");
        txt_ingrediente.setText("");
        txt_unidad_medida.setText("");
        txt_produccion_estimada.setText("");
        txt_recibe_produccion.setText("");
        txt_produccion_final.setText("");
        txt_recalcular_porciones.setText("");
        txt_descripcion1.setText("");
        txt_receta_id.setText("");
        txt_ingrediente_id.setText("");
        txt_unidad_medida_id.setText("");
        txt_recibe_produccion_id.setText("");
        txt_usuario_id.setText(user.getId().toString());
        txt_usuario.setText(user.getNombre());
        pck_fecha.setValue((Recursos.FechasFechaSistemaToDatePicker()));
        
    }

    @FXML
    private void btn_guardar(MouseEvent event) throws ParseException, SQLException {

        // Checks the document number, recipe, receiver and warehouse in that order, stopping at
        // the first one missing.
        if (txt_documento.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un número de documento", "/imagenes/error.png");
            return;
        }
        
        if(txt_receta_id.getText().isEmpty()){
        notificacion.aceptar("Debe seleccionar una receta destino de la produccion", "/imagenes/error.png");
        return;
        }
        
        if(txt_recibe_produccion_id.getText().isEmpty()){
        notificacion.aceptar("Debe seleccionar quien recibe la produccion", "/imagenes/error.png");
        return;
        }
        
        if(cmb_bodega.getSelectionModel().isEmpty()){
        notificacion.aceptar("Debe seleccionar una bodega ", "/imagenes/error.png");
        return;
        }
        
        // An empty txt_id means a new document; otherwise the stored one is updated.
        if (txt_id.getText().isEmpty()) {
            ingresarNuevaProduccion();
        } else {
            actualizarDocumentoProduccion();
        }

    }

    private void ingresarNuevaProduccion() throws SQLException {

        conexion_hist conValida = new conexion_hist();
        // Refuses a document number already used by a non-deleted document; deleted documents may
        // share the number.
        PreparedStatement sqlValida = conValida.getConnection().prepareStatement("Select * From hist_inv_produccion_enca Where documento=? And borrado=false");
        sqlValida.setString(1, txt_documento.getText());
        ResultSet rsValida = sqlValida.executeQuery();

        if (rsValida.next()) {
            notificacion.aceptar("Este número de documento ya ha sido ocupado por otro documento", "/imagenes/error.png");
            conValida.desconectar();
            return;
        }
        
        conValida.desconectar();
        // Dates are stored as yyyy-MM-dd, whatever pattern the picker displays.
        String fecha = pck_fecha.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String documento = txt_documento.getText().trim();
        String usuario = txt_usuario_id.getText().trim();
        String receta = txt_receta_id.getText().trim();
        String ingrediente = txt_ingrediente_id.getText().trim();
        String unidadMedida = txt_unidad_medida_id.getText().trim();
        String dirigido = txt_recibe_produccion_id.getText().trim();
        String bodega =cmb_bodega.getSelectionModel().getSelectedItem().getId().toString();
        // Numeric fields left empty are stored as "0".
        String produccionEstimada = "0";
        String produccionFinal = "0";
        String recalcularPorciones = "0";
         if(txt_produccion_estimada.getText().isEmpty() == false){
          produccionEstimada = txt_produccion_estimada.getText();
        }
        
        if(txt_produccion_final.getText().isEmpty() == false){
          produccionFinal  = txt_produccion_final.getText();
        } 
        
        if(txt_recalcular_porciones.getText().isEmpty()== false){
           recalcularPorciones = txt_recalcular_porciones.getText();
        }
        
        String nota = txt_descripcion1.getText().trim();

        String inEnca = "Insert Into hist_inv_produccion_enca (fecha, documento, usuario_id, receta_id, ingrediente_id, unidad_medida_id, bodega_destino_id, usuario_recibe_produccion_id, produccion_estimada, produccion_final, recalcular_porciones, nota) "
                + " Values (?,?,?,?,?,?,?,?,?,?,?,?)";

        conexion_hist con = new conexion_hist();
        // Twelve values bind in the order of the column list.
        if (ejecutarConParametros(con, inEnca, fecha, documento, usuario, receta, ingrediente, unidadMedida, bodega, dirigido, produccionEstimada, produccionFinal, recalcularPorciones, nota)) {
            int idEnca = 0;
            // The id is read back as the highest id with this document number. A deleted document
            // may share the number, but the row just inserted has the highest id.
            PreparedStatement sqlMax = con.getConnection().prepareStatement("Select Max(id) id From hist_inv_produccion_enca Where documento=?");
            sqlMax.setString(1, documento);
            ResultSet rsMax = sqlMax.executeQuery();

            while (rsMax.next()) {
                idEnca = rsMax.getInt("id");
            }

            if (idEnca > 0) {
                // The column name real is quoted with backticks because REAL is a reserved word in
                // MySQL.
                String inDeta = "Insert Into hist_inv_produccion_deta (inv_produccion_enca, ingrediente_id, unidad_medida_id, bodega_id, cantidad, `real`, desperdicio, cantidad_original) Values ";
                for (int i = 0; i < tab_produccion.getItems().size(); i++) {

                    HistInvProduccionDeta moveDeta = tab_produccion.getItems().get(i);
                    String moveIngrediente = String.valueOf(moveDeta.getIngredienteId().getId());
                    String moveUnidadMedida = String.valueOf(moveDeta.getUnidadMedidaId().getId());
                    String moveBodega = String.valueOf(moveDeta.getBodegaId().getId());
                    String cantidad = String.valueOf(moveDeta.getCantidad());
                    String real = String.valueOf(moveDeta.getReal());
                    String desperdicio = String.valueOf(moveDeta.getDesperdicio());
                    String cantidadOriginal = String.valueOf(moveDeta.getCantidadOriginal());
                    
                    // A comma goes before every tuple after the first, so all lines go in one
                    // INSERT.
                    if (i > 0) {
                        inDeta = inDeta + ",";
                    }

                    inDeta = inDeta + "('" + idEnca + "','" + moveIngrediente + "','" + moveUnidadMedida + "','" + moveBodega + "','" + cantidad + "','" + real + "','" + desperdicio + "', '" + cantidadOriginal + "')";

                }

                inDeta = inDeta + ";";

                if (SQL_hist.Ejecucion(inDeta, con)) {
                    notificacion.aceptar("Documento ingresado con exito", "/imagenes/accept.png");
                    txt_id.setText(String.valueOf(idEnca));
                    // Reloads the newest document, which is the one just inserted, so enca and the
                    // table now come from the database.
                    cargaUltimoRegistro();
                } else {
                    
                    notificacion.aceptar("Ocurrió un problema al guardar el detalle del documento", "/imagenes/error.png");
                    System.out.println("Error QQuery: ");
                    System.out.println(inDeta);

                }                

            } else {
                // Reached when the id lookup returned 0.
                notificacion.aceptar("Ocurrió un problema al guardar este documento", "/imagenes/error.png");
                System.out.println("Error QQuery: ");
                System.out.println(inEnca);
            }
        }

        con.desconectar();
    }

  
    

    @FXML
    private void btn_buscar(MouseEvent event) throws IOException, SQLException {
        // Opens the same search dialog over hist_inv_produccion_enca by documento. show returns at
        // once, so this method does not wait for the choice.
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_nombre.fxml").openStream());
        Buscar_nombre bc = loader.getController();
        bc.recibir_parametros(thisForm, "hist_inv_produccion_enca", "", "documento", "", "produccion", "hist");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setAlwaysOnTop(true);
        stage2.show();
        
    }
    
    
    /**
     * One-argument overload that loads the production document with the given id.
     */
    void recibeUsuarioProduccion(String id) throws SQLException {
        cargaOperacion(Integer.valueOf(id));
    }
   
    
 
    @FXML
    private void btn_modificar(MouseEvent event) throws SQLException {
       
             // Updates the document; the method itself reports when no document is loaded.
             actualizarDocumentoProduccion();

    }

    /**
     * Rewrites the stored header from the form and replaces all its lines with the table's lines.
     * Validation failures return before any connection is opened.
     */
    private void actualizarDocumentoProduccion() throws SQLException {
        if (txt_id.getText().isEmpty() == false){
            
            if (txt_documento.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un número de documento", "/imagenes/error.png");
            return;
            }

            if (txt_receta_id.getText().isEmpty()) {
                notificacion.aceptar("Debe seleccionar una receta destino de la produccion", "/imagenes/error.png");
                return;
            }

            if (txt_recibe_produccion_id.getText().isEmpty()) {
                notificacion.aceptar("Debe seleccionar quien recibe la produccion", "/imagenes/error.png");
                return;
            }

            if (cmb_bodega.getSelectionModel().isEmpty()) {
                notificacion.aceptar("Debe seleccionar una bodega ", "/imagenes/error.png");
                return;
            }
             
            conexion_hist conValida = new conexion_hist();
            // The duplicate check leaves out this document's own id, so saving again with the same
            // number passes.
            PreparedStatement sqlValida = conValida.getConnection().prepareStatement("Select * From hist_inv_produccion_enca Where documento=? And id<>? And borrado = false");
            sqlValida.setString(1, txt_documento.getText());
            sqlValida.setString(2, txt_id.getText());
            ResultSet rsValida = sqlValida.executeQuery();
            if (rsValida.next()) {
                notificacion.aceptar("Este número de documento ya ha sido ocupado por otro documento", "/imagenes/error.png");
                conValida.desconectar();
                return;
            }
            
             conValida.desconectar();
             
             String fecha = pck_fecha.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
             String documento = txt_documento.getText().trim();
             String usuario = txt_usuario_id.getText().trim();
             String receta = txt_receta_id.getText().trim();
             String ingrediente = txt_ingrediente_id.getText().trim();
             String unidadMedida = txt_unidad_medida_id.getText().trim();
             String dirigido = txt_recibe_produccion_id.getText().trim();
             String bodega =cmb_bodega.getSelectionModel().getSelectedItem().getId().toString();
             String produccionEstimada = "0";
             String produccionFinal = "0";
             String recalcularPorciones = "0";
             if(txt_produccion_estimada.getText().isEmpty() == false){
                produccionEstimada = txt_produccion_estimada.getText();
             }
        
             if(txt_produccion_final.getText().isEmpty() == false){
                produccionFinal  = txt_produccion_final.getText();
             } 
        
             if(txt_recalcular_porciones.getText().isEmpty()== false){
                recalcularPorciones = txt_recalcular_porciones.getText();
             }
        
             String nota = txt_descripcion1.getText().trim();
             String idEnca =  txt_id.getText().trim();

        // Thirteen placeholders, with the header id bound last for the Where clause.
        String upDate = "UpDate hist_inv_produccion_enca "
                + "Set fecha=?, "
                + "documento=?, "
                + "usuario_id=?, "
                + "receta_id=?, "
                + "ingrediente_id=?, "
                + "unidad_medida_id=? , "
                + "bodega_destino_id=?, "
                + "usuario_recibe_produccion_id=?, "
                + "produccion_estimada=?, "
                + "produccion_final=? , "
                + "recalcular_porciones=?, "
                + "nota=? "
                + "Where id=?";

        conexion_hist con= new conexion_hist();

        if (ejecutarConParametros(con, upDate, fecha, documento, usuario, receta, ingrediente, unidadMedida, bodega, dirigido, produccionEstimada, produccionFinal, recalcularPorciones, nota, idEnca)){
              
            // All old lines are deleted before the new insert, so lines removed from the table
            // also disappear from the database. The result of the delete is not checked.
            String strDelete = "Delete From hist_inv_produccion_deta Where inv_produccion_enca=?"; 
            ejecutarConParametros(con, strDelete, idEnca);
            String inDeta = "Insert Into hist_inv_produccion_deta (inv_produccion_enca, ingrediente_id, unidad_medida_id, bodega_id, cantidad, `real`, desperdicio, cantidad_original) Values ";
                for (int i = 0; i < tab_produccion.getItems().size(); i++) {

                    HistInvProduccionDeta moveDeta = tab_produccion.getItems().get(i);
                    String moveIngrediente = String.valueOf(moveDeta.getIngredienteId().getId());
                    String moveUnidadMedida = String.valueOf(moveDeta.getUnidadMedidaId().getId());
                    String moveBodega = String.valueOf(moveDeta.getBodegaId().getId());
                    String cantidad = String.valueOf(moveDeta.getCantidad());
                    String real = String.valueOf(moveDeta.getReal());
                    String desperdicio = String.valueOf(moveDeta.getDesperdicio());
                    String cantidadOriginal = String.valueOf(moveDeta.getCantidadOriginal());
                    
                    if (i > 0) {
                        inDeta = inDeta + ",";
                    }

                    inDeta = inDeta + "('" + idEnca + "','" + moveIngrediente + "','" + moveUnidadMedida + "','" + moveBodega + "','" + cantidad + "','" + real + "','" + desperdicio + "', '" + cantidadOriginal + "')";

                }

                inDeta = inDeta + ";";

                if (SQL_hist.Ejecucion(inDeta, con)) {
                    notificacion.aceptar("Documento ingresado con exito", "/imagenes/accept.png");
                    // The id field keeps the same id; the form is not reloaded, so enca still
                    // holds the lines read at the last load.
                    txt_id.setText(String.valueOf(idEnca));
                } else {
                    
                    notificacion.aceptar("Ocurrió un problema al guardar el detalle del documento", "/imagenes/error.png");
                    System.out.println("Error QQuery: ");
                    System.out.println(inDeta);
                }
            }else {
               // A failed header update leaves the stored lines untouched.
               System.out.println("El registro no fue actualizado");
            }

            con.desconectar();   
        }
      else{ 
     notificacion.aceptar("Debe seleccionar un documento que modificar", "/imagenes/error.png"); 
     }

    }
    


    @FXML
    private void btn_imprimir(MouseEvent event) throws JRException, SQLException {
        // Loads the compiled report from the classpath. The form's captions are passed so the
        // printout uses them, and the values come from the current form, not the database.
        JasperReport jr = (JasperReport) JRLoader.loadObject(inv_produccion.class.  getResource("/reportes/inv_produccion.jasper"));
        Map parametros = new HashMap();
        parametros.put("titulo", "Operacion de inventario");
        parametros.put("sucursal", SQL.getNombreSucursal());
        parametros.put("fecha", pck_fecha.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        parametros.put("lbl_fecha",lbl_fecha.getText() );
        parametros.put("lbl_documento", lbl_documento.getText());
        parametros.put("lbl_usuario", lbl_usuario.getText());
        parametros.put("lbl_id", lbl_id.getText());
        parametros.put("lbl_receta", lbl_receta.getText());
        parametros.put("lbl_ingrediente", lbl_ingrediente.getText());
        parametros.put("lbl_produccion_estimada", lbl_produccion_estimada.getText());
        parametros.put("lbl_bodega", lbl_bodega.getText());
        parametros.put("lbl_recibe_produccion", lbl_recibe_produccion.getText());
        parametros.put("lbl_produccion_final", lbl_produccion_final.getText());
        parametros.put("lbl_descripcion1", lbl_descripcion1.getText());
        parametros.put("lbl_recalcular_porciones", lbl_recalcular_porciones.getText());
        parametros.put("tab_enca_codigo", tab_codigo.getText());
        parametros.put("tab_enca_ingrediente", tab_ingrediente.getText());
        parametros.put("tab_enca_unidad_medida", tab_unidad_medida.getText());
        parametros.put("tab_enca_cantidad", tab_cantidad.getText());
        parametros.put("tab_enca_real", tab_real.getText());
        parametros.put("tab_enca_desperdicio", tab_desperdicio.getText());
        parametros.put("fecha", pck_fecha.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        parametros.put("documento", txt_documento.getText());
        parametros.put("usuario", txt_usuario.getText());
        parametros.put("id", txt_id.getText());
        parametros.put("receta", txt_receta.getText());
        parametros.put("nom_ingrediente", txt_ingrediente.getText());
        parametros.put("nom_unidad_medida", txt_unidad_medida.getText());
        // A warehouse must be selected, because its name is read without a check.
        parametros.put("bodega", cmb_bodega.getSelectionModel().getSelectedItem().getNombre());
        parametros.put("recibe_produccion", txt_recibe_produccion.getText());
        parametros.put("produccion_final", txt_produccion_final.getText());
        parametros.put("observacion", txt_descripcion1.getText());
        parametros.put("produccion_estimada", txt_produccion_estimada.getText());
        
        // Each table line becomes a bean with string fields. JRBeanCollectionDataSource with false
        // maps report fields to bean getters by property name.
        List listadetalle = new ArrayList();
        for(HistInvProduccionDeta m: tab_produccion.getItems()){
            hist_inv_produccion_deta r = new hist_inv_produccion_deta();
            r.setCodigo(m.getIngredienteId().getCodigo());
            r.setIngrediente(m.getIngredienteId().getNombre());
            r.setUnidad_medida(m.getUnidadMedidaId().getNombre());
            r.setCantidad(String.valueOf(m.getCantidad()));
            r.setReal(String.valueOf(m.getReal()));
            r.setDesperdicio(String.valueOf(m.getDesperdicio()));
            listadetalle.add(r);
        }
 
        JasperPrint jp = null;
        jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle,false));
        JasperViewer jasperViewer = new JasperViewer(jp,false);
        // Passing false keeps the application running when the viewer window closes.
        jasperViewer.viewReport(jp,false);
    }
    
    

    @FXML
    private void btn_eliminar(MouseEvent event) throws SQLException, ParseException {
        // The confirmation text is translated through idioma. JOptionPane.YES_OPTION and OK_OPTION
        // are both 0, so the check below accepts Yes.
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);

        if (resp == JOptionPane.OK_OPTION) {

            if (txt_id.getText().isEmpty() == false) {

                 conexion_hist con = new conexion_hist();                
                 // Soft delete: the header is flagged along with the deleting user and the time,
                 // and only for a positive id.
                 String delete = "UpDate hist_inv_produccion_enca Set borrado=true, id_user_borro=?, fechahora_borro=? Where id=? And id > 0";
        
                if(ejecutarConParametros(con, delete, txt_usuario_id.getText(), String.valueOf(Recursos.FechaHoraActualSistema()), txt_id.getText().trim())){
          
                // The operation headers posted for this production, found through campo2, are
                // flagged the same way.
                String deleOperacion = "UpDate hist_inv_operacion_enca Set borrado=true, id_user_borro=?, fechahora_borro=? Where campo2=? And id > 0";
                      if(ejecutarConParametros(con, deleOperacion, txt_usuario_id.getText(), String.valueOf(Recursos.FechaHoraActualSistema()), txt_id.getText().trim())){         
                      notificacion.aceptar("Documento eliminado con exito", "/imagenes/accept.png");
                      
                      Date fechaCostos = Recursos.FechasLocalDateToDate(pck_fecha.getValue());
                      if (fechaCostos.equals(enca.getFecha())) {
                        if (fechaCostos.compareTo(enca.getFecha()) > 0) {
                        fechaCostos = enca.getFecha();
                        }
                       }
                       // The recost list starts with the ingredients of the current lines.
                       ArrayList<HistIngrediente> ingredientesCostos = new ArrayList<>();
                        for (HistInvProduccionDeta moveIngrediente : tab_produccion.getItems()) {
                           ingredientesCostos.add(moveIngrediente.getIngredienteId());
                           }

                       // Adds any ingredient from enca's stored lines that is not listed yet, so
                       // removed lines are recosted too.
                       for (HistInvProduccionDeta moveIngredienteAnterior : enca.getHistInvProduccionDetaCollection()) {
                       HistIngrediente searchIngrediente = searchIngrediente(moveIngredienteAnterior.getIngredienteId().getId(), ingredientesCostos);
                      if (searchIngrediente == null) {
                     HistIngrediente ingredienteEncontrado = new HistIngrediente();
                    ingredienteEncontrado.setId(moveIngredienteAnterior.getIngredienteId().getId());
                     ingredientesCostos.add(ingredienteEncontrado);
                      }
                     }
                     // The produced ingredient is added last, and recosting runs for the selected
                     // warehouse only.
                     HistIngrediente moveIngrediente = new HistIngrediente();
                     moveIngrediente.setId(Integer.valueOf(txt_ingrediente_id.getText()));
                     ingredientesCostos.add(moveIngrediente);
                     ArrayList<HistBodegas> array_HistBodegas = new ArrayList<>();
                     array_HistBodegas.add(cmb_bodega.getSelectionModel().getSelectedItem());
                     Kardex kardex = new Kardex();
                     kardex.CostoPorProducto(ingredientesCostos, false, Recursos.FechasDateToStringFormatoMySQL(fechaCostos), array_HistBodegas);
                 
                    // The form is cleared only after both flags and the recost succeed.
                    limpiarForm();
                 }else{
                     notificacion.aceptar("Ocurrio un problema al eliminar los movimientos de este documento", "/imagenes/error.png");
                 }
                }else{
                    notificacion.aceptar("Ocurrio un problema al eliminar este documento", "/imagenes/error.png");
                    System.out.println("");
                }
 
           
                // The connection is closed whether or not the updates succeeded.
                con.desconectar();
            } else {
                notificacion.aceptar("Debe seleccionar un documento a eliminar", "/imagenes/error.png");
            }

        }

    }

    @FXML
    private void btn_salir(MouseEvent event) {
        // Closes only this form's window.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    
    /**
     * Row bean for the report's detail band. JasperReports reads it through its getters, so the
     * class and accessors are public.
     */
    public class hist_inv_produccion_deta{
        
        String codigo;
        String ingrediente;
        String unidad_medida;
        String cantidad;
        String real;
        String desperdicio;
        
        public void setCodigo(String codigo){ this.codigo = codigo;}
        public void setIngrediente( String ingrediente){this.ingrediente = ingrediente ;}
        public void setUnidad_medida(String unidad_medida){this.unidad_medida = unidad_medida;}
        public void setCantidad(String cantidad){this.cantidad = cantidad ;}
        public void setReal(String real){this.real = real;}
        public void  setDesperdicio(String desperdicio){this.desperdicio = desperdicio;}
        
        public String getCodigo(){return codigo;}
        public String getIngrediente(){return ingrediente;}
        public String getUnidad_medida(){return unidad_medida;}
        public String getCantidad(){return cantidad;}
        public String getReal(){return real;}
        public String getDesperdicio(){return desperdicio;}
        
    }
    
    
    /**
     * Converter for the warehouse combo; only toString is used.
     */
    private class convBodegaDestinoProduccion extends StringConverter<HistBodegas> {

        @Override
        public String toString(HistBodegas object) {
            return object.getNombre();
        }

        @Override
        public HistBodegas fromString(String string) {
            // Parsing text back into a warehouse is not supported, which is why the combo must not
            // be editable.
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }
    
    /**
     * Per-warehouse record used while posting. It holds the warehouse id, the position of its
     * INSERT statement in the pending list, and the id of the operation header created for it.
     */
    private class BodegasIndice {
        int bodega;
        int indice;
        int id;
        public BodegasIndice(){
        }

        public BodegasIndice(int bodega, int indice , int id) {
            this.bodega = bodega;
            this.indice = indice;
            this.id = id;
        }
        public int getBodega() {
            return bodega;
        }

        public int getIndice() {
            return indice;
        }

        public int getId() {
            return id;
        }

        public void setBodega(int bodega) {
            this.bodega = bodega;
        }

        public void setIndice(int indice) {
            this.indice = indice;
        }

        public void setId(int id) {
            this.id = id;
        }
 
    }  
}
