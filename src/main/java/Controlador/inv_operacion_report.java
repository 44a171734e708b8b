/*
 * Drives a JavaFX screen that builds an inventory movement report over a date range for one or
 * more warehouses, and lets the user print it or open one product's kardex. initialize wires the
 * table columns, loads the warehouse list from the historical persistence unit with the first one
 * ticked, translates the labels and moves both dates to the last historical date.
 * llamar_metodo_btn_procesar builds an SQL fragment from the provider and department filters,
 * calls existencias.calculaExistencias for each ticked warehouse and merges the rows by product id
 * into the shared existencia list, which then fills tabla_detalle. btn_imprimir and
 * ver_kardex_metodo both read that table and the ticked warehouses, so a query has to run before
 * either has rows to work with.
 */
package Controlador;

import DALVOVIO.HistBodegasDao;

import clases.FECHAS;
import clases.Idioma;
import clases.Notificacion;

import melvania.HistBodegas;
import melvania.clases.Kardex;
import melvania.clases.bodegasSucursales;
import melvania.clases.existencias;

import com.itextpdf.text.Document;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Controller for the report window; recibe_depa_sub and recibe_proveedor are its entry points for
 * a chosen filter, and each stores the choice and reruns the query at once.
 */
public class inv_operacion_report implements Initializable
{
    @FXML
    private VBox vboxprincipal;
    @FXML
    private Pane panetitulo;
    @FXML
    private Label lbltitulo;
    @FXML
    private Pane panecontenido;
    @FXML
    private Label lbl_fecha_doc;
    @FXML
    private Label lbl_fecha_doc1;
    @FXML
    private DatePicker dpk_desde;
    @FXML
    private DatePicker dpk_hasta;
    @FXML
    private Button btn_procesar;
    @FXML
    private Button btn_salir;
    private Button btn_exportar;
    @FXML
    private Button btn_imprimir;  
    /**
     * The visible name; the matching id in txt_depa_sub_id is what goes into the SQL filter, and
     * every handler clears the two together.
     */
    @FXML private TextField txt_depa_sub;
    @FXML private TextField txt_depa_sub_id;
    /**
     * Empty means no provider filter; otherwise its text is placed in the join condition built in
     * llamar_metodo_btn_procesar.
     */
    @FXML private TextField txt_proveedor_id;
    /**
     * Each row pairs a warehouse with a CheckBox, and the CheckBox's selected state decides
     * whether that warehouse is queried or sent to the kardex.
     */
    @FXML private TableView<bodegasSucursales> table_bodegas;
    @FXML private TableColumn<bodegasSucursales, String> table_bodegas_bodega;
    @FXML private TableColumn<bodegasSucursales, String> table_bodegas_estado;
    
    @FXML private TableView<existencias> tabla_detalle;
    @FXML private TableColumn<existencias, String> tabla_detalle_codigo;
    @FXML private TableColumn<existencias, String> tabla_detalle_nombre;
    @FXML private TableColumn<existencias, String> tabla_detalle_uMedida;
    @FXML private TableColumn<existencias, String> tabla_detalle_inicial;
    @FXML private TableColumn<existencias, String> tabla_detalle_entradas;
    @FXML private TableColumn<existencias, String> tabla_detalle_salidas;
    @FXML private TableColumn<existencias, String> tabla_detalle_existencia;
    @FXML private TableColumn<existencias, String> tabla_detalle_fisico;
    @FXML private TableColumn<existencias, String> tabla_detalle_diferencia;
    @FXML private TableColumn<existencias, String> tabla_detalle_consumos;
    @FXML private TableColumn<existencias, String> tabla_detalle_costos;
    @FXML private TableColumn<existencias, String> tabla_detalle_utilidad;

    /**
     * When unticked, zero-total rows are dropped; this test only applies while existencia is still
     * empty, and later warehouses are always filtered.
     */
    @FXML private CheckBox chk_mostrar_sin_movimientos;
    @FXML private RadioButton radio_departamento;
    /**
     * Department versus subdepartment decides which id column the filter targets and which table
     * the search dialog lists.
     */
    @FXML private ToggleGroup filtro_cat_sub;
    @FXML private RadioButton radio_subdepartamento;
    @FXML private TextField txt_proveedor;  
    @FXML private Label lbl_borrar_departamento;
    @FXML private Label lbl_borrar_proveedor;
    
    Idioma idioma;        
    /**
     * Rebuilt from scratch on every query: an optional provider join first and then an optional
     * WHERE clause, in that order, since a join must precede WHERE in the SQL it is appended to.
     */
    String Where = "";
    private Document document;
    Notificacion notificacion;
    /**
     * Used only to call calculaExistencias and GetExistenciasIdIngrediente; it is not itself a row
     * of the report.
     */
    existencias Existencias = new existencias();
    /**
     * Rows merged across warehouses; the rows shown in tabla_detalle are these same objects, so
     * the merge edits them in place.
     */
    ArrayList<existencias> existencia = new ArrayList<>();
    /**
     * A field rather than a local because the lambda in cargaBodegasSucursales assigns it, and a
     * Java lambda cannot assign a captured local variable.
     */
    private boolean primero = true;    
    inv_operacion_report inv_reporte;
    
    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
        notificacion = new Notificacion();
        dpk_desde.setValue(LocalDate.of(2020, 12, 1));
        dpk_hasta.setValue(LocalDate.of(2020, 12, 15));
        this.inv_reporte = this;
        // The warehouse name is read through the nested HistBodegas; the estado property is the
        // CheckBox node itself, which the default cell renders as a graphic.
        this.table_bodegas_bodega.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getBodega().getNombre()));
        this.table_bodegas_estado.setCellValueFactory(new PropertyValueFactory("estado"));
        
        // PropertyValueFactory resolves these names to getters such as getCod and getNom on
        // existencias, so renaming a getter leaves its column blank without any error.
        tabla_detalle_codigo.setCellValueFactory(new PropertyValueFactory("Cod"));
        tabla_detalle_nombre.setCellValueFactory(new PropertyValueFactory("Nom"));
        tabla_detalle_uMedida.setCellValueFactory(new PropertyValueFactory("Und"));
        tabla_detalle_costos.setCellValueFactory(new PropertyValueFactory("Costo"));
        
        tabla_detalle_inicial.setCellValueFactory(new PropertyValueFactory("Inicial"));
        tabla_detalle_entradas.setCellValueFactory(new PropertyValueFactory("Entradas"));
        tabla_detalle_salidas.setCellValueFactory(new PropertyValueFactory("Salidas"));
        tabla_detalle_existencia.setCellValueFactory(new PropertyValueFactory("Existencia"));
        tabla_detalle_fisico.setCellValueFactory(new PropertyValueFactory("Fisico"));
        tabla_detalle_consumos.setCellValueFactory(new PropertyValueFactory("Consumos"));
        tabla_detalle_diferencia.setCellValueFactory(new PropertyValueFactory("Diferencia"));
        tabla_detalle_utilidad.setCellValueFactory(new PropertyValueFactory("Utilidad"));
        
         tabla_detalle.setRowFactory( tv -> {
            TableRow<existencias> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                // Reacts only to a double-click on a row that holds an item; clicks on the filler
                // rows below the data are ignored.
                if (event.getClickCount() == 2 && (! row.isEmpty()) ) {
                    try {
                        ver_kardex_metodo();
                    } catch (SQLException ex) {
                        Logger.getLogger(inv_operacion_report.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IOException ex) {
                        Logger.getLogger(inv_operacion_report.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (ParseException ex) {
                        Logger.getLogger(inv_operacion_report.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            });
            return row ;
        });
        // Warehouses load before translation; on SQLException the failure is logged and the
        // warehouse table stays empty.
        try {
            cargaBodegasSucursales();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_report.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_report.class.getName()).log(Level.SEVERE, null, ex);
        }
        traducir();
        
        try {
            // Both pickers get the same date, so the default range covers a single day.
            dpk_desde.setValue(FECHAS.toLocalDate(SQL.get_ultima_fecha_historicos()));
        }catch (ParseException | NullPointerException e){       
        }
        try {
            dpk_hasta.setValue(FECHAS.toLocalDate(SQL.get_ultima_fecha_historicos()));
        }catch (ParseException | NullPointerException e){       
        }
        
        // Text typed or shown in the picker uses the pattern from SQL, while queries always format
        // with yyyy-MM-dd; the prompt shows that pattern lowercased, e.g. dd/MM/yyyy becomes
        // dd/mm/yyyy.
        dpk_desde.setConverter(new StringConverter<LocalDate>() 
            {
                String pattern = SQL.get_formatofecha_DD_MM_YYY();
                DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);
                {dpk_desde.setPromptText(pattern.toLowerCase());}
                @Override public String toString(LocalDate date) 
                {
                    if (date != null) {
                        return dateFormatter.format(date);
                    }
                    else
                    {
                        return "";
                    }
                }
            // Empty text yields a null value; text that does not match the pattern makes
            // LocalDate.parse throw DateTimeParseException.
            @Override public LocalDate fromString(String string) 
            {
                if (string!=null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                }
                else {
                    return null;
                }
            }
        });
        // Same converter as for dpk_desde, built separately so it sets this picker's prompt.
        dpk_hasta.setConverter(new StringConverter<LocalDate>() 
            {
                String pattern = SQL.get_formatofecha_DD_MM_YYY();
                DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);
                {dpk_hasta.setPromptText(pattern.toLowerCase());}
                @Override public String toString(LocalDate date) 
                {
                    if (date != null) {
                        return dateFormatter.format(date);
                    }
                    else
                    {
                        return "";
                    }
                }
            @Override public LocalDate fromString(String string) 
            {
                if (string!=null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                }
                else {
                    return null;
                }
            }
        });
    }
    
    /**
     * Reads every warehouse record through HistBodegasDao and appends one row per record, each
     * with its own CheckBox.
     */
    public void cargaBodegasSucursales() throws SQLException{
        // Reset so that the first record of this load is the one ticked; e.g. with three
        // warehouses only the first starts selected.
        primero = true;
        // A new factory and manager are opened on each call and both are closed after the rows
        // have been copied into the table.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager(); 
        HistBodegasDao daoBod = new HistBodegasDao(Manager);
        ArrayList<bodegasSucursales> bodSuc = new ArrayList<>();
        daoBod.getRegistros().forEach(b->{
            CheckBox chk = new CheckBox();   
            if(primero){
                primero = false;
                chk.setSelected(true);
            }else{
                chk.setSelected(false);
            }
            bodSuc.add(new bodegasSucursales(b,chk));
        });
        // addAll appends, so rows already in the table are kept alongside the new ones.
        this.table_bodegas.getItems().addAll(bodSuc);
        this.table_bodegas.refresh();
        Manager.close();
        Factory.close();
    }

    /**
     * Each key is looked up through Idioma; the cost and utilidad column headers are not set here
     * and keep their FXML text.
     */
    private void traducir() 
    {
        this.lbltitulo.setText(idioma.traducir("ReporteGnralInventario"));
        this.lbl_fecha_doc.setText(idioma.traducir("Desde"));
        lbl_fecha_doc1.setText(idioma.traducir("Hasta"));
        this.btn_procesar.setText(idioma.traducir("Consultar"));        
        this.btn_imprimir.setText(idioma.traducir("Imprimir"));
        this.btn_salir.setText(idioma.traducir("Salir"));
        
        table_bodegas_bodega.setText(idioma.traducir("Bodega"));
        table_bodegas_estado.setText(idioma.traducir("Seleccionar"));
        
        tabla_detalle_codigo.setText(idioma.traducir("Codigo"));
        tabla_detalle_nombre.setText(idioma.traducir("Producto"));
        tabla_detalle_uMedida.setText(idioma.traducir("Unidad_medida"));
        tabla_detalle_inicial.setText(idioma.traducir("InventarioInicial"));
        tabla_detalle_entradas.setText(idioma.traducir("Entradas"));
        tabla_detalle_salidas.setText(idioma.traducir("Salidas"));
        tabla_detalle_consumos.setText(idioma.traducir("Consumos"));
        tabla_detalle_existencia.setText(idioma.traducir("Existencia"));
        tabla_detalle_fisico.setText(idioma.traducir("InventarioFisico"));
        tabla_detalle_diferencia.setText(idioma.traducir("Diferencia"));
        
        
    }

    //ELIMINAR CAT / SUBCAT | PROVEEDOR
    @FXML
    private void lbl_borrar_departamento(MouseEvent event)
    {
        // Clearing both fields means the next query carries no department or subdepartment filter.
        this.txt_depa_sub_id.setText("");
        this.txt_depa_sub.setText("");   
    }
    @FXML
    private void lbl_borrar_proveedor(MouseEvent event)
    {
       // Clearing both fields drops the provider join from the next query.
       this.txt_proveedor_id.setText("");
       this.txt_proveedor.setText("");   
    }
    
    @FXML
    private void btn_procesar(ActionEvent event)
    {
        llamar_metodo_btn_procesar();
    }
    private void llamar_metodo_btn_procesar(){
        // Both the table and the merge list are cleared so rows from an earlier run are not summed
        // into the new one.
        tabla_detalle.getItems().clear();
        existencia.clear();
        // Needs both dates set; getValue() is null when the picker text is emptied, and format
        // would then throw.
        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        Where = "";
        if(!(txt_proveedor_id.getText().isEmpty()))//FILTRAR POR PROVEEDOR
        {
            // The inner join keeps only ingredients linked to the chosen provider; the id is
            // passed through escaparLiteral before being quoted.
            Where = Where + "Inner Join hist_ingrediente_proveedores ingPro On ingPro.ingrediente = I.id And ingPro.proveedor = '" + escaparLiteral(txt_proveedor_id.getText()) + "' ";
        }
        // The toggle group lets only one radio be selected, so at most one WHERE clause is
        // appended; with neither selected the id is ignored.
        if (!(txt_depa_sub_id.getText().isEmpty()))
        {
            if (radio_departamento.isSelected()) //FILTRAR POR DEPARTAMENTO
            {
                Where = Where + "Where dep.id='" + escaparLiteral(txt_depa_sub_id.getText()) + "' "; 
            }
            if (radio_subdepartamento.isSelected()) //FILTRAR POR SUBDEPARTAMENTO
            {
                Where = Where + "Where sub.id='" + escaparLiteral(txt_depa_sub_id.getText()) + "' "; 
            }
        }
        table_bodegas.getItems().forEach((m) -> {
            if(m.getEstado().isSelected()){
                try {
                    ArrayList<existencias> ex = Existencias.calculaExistencias(desde,hasta, String.valueOf(m.getBodega().getId()), Where);
                    // True for the first ticked warehouse, and also for a later one when the
                    // earlier ones left nothing in the list.
                    if(existencia.size() == 0){
                        if(chk_mostrar_sin_movimientos.isSelected() == false){ 
                            for(existencias e : ex){
                                // Sums inicial, entradas, salidas, consumos and fisico; e.g. 0, 4,
                                // 0, 0, 0 gives 4 and the row is kept, all zeros give 0 and it is
                                // dropped.
                                BigDecimal total_movimientos = (e.getInicial().add(e.getEntradas()).add(e.getSalidas().add(e.getConsumos().add(e.getFisico()))));
                                // True exactly when the total is not zero; compareTo is used
                                // because BigDecimal.equals also compares scale, so 0 and 0.00
                                // would not be equal.
                                if(!(total_movimientos.compareTo(BigDecimal.ZERO)<=0 && total_movimientos.compareTo(BigDecimal.ZERO)>=0)){
                                       existencia.add(e);
                                }
                            }
                        }else {
                            // With the checkbox ticked every row of the first warehouse is kept,
                            // zero totals included.
                            existencia.addAll(ex);
                        }
                    }else{
                       // Suma los movimientos de las demás bodegas seleccionadas
                       ex.forEach((move) -> {
                          // Rows from later warehouses are merged only when their total is
                          // non-zero, whatever the checkbox says.
                          BigDecimal total_movimientos = (move.getInicial().add(move.getEntradas()).add(move.getSalidas().add(move.getConsumos().add(move.getFisico()))));
                            if(total_movimientos.compareTo(BigDecimal.ZERO)>0 || total_movimientos.compareTo(BigDecimal.ZERO)<0){
                                // A product already in the list is summed into the stored row;
                                // otherwise the new row is appended.
                                if(Existencias.GetExistenciasIdIngrediente(existencia,move.getId())!=null){
                                    // The stored row is looked up by its product id, wherever it
                                    // sits in the list.
                                    existencias moveAnterior = buscarPorId(move.getId());
                                    // All nine numeric fields are added into the stored row, while
                                    // code, name and unit stay as the first warehouse gave them.
                                    moveAnterior.setCosto(moveAnterior.getCosto().add(move.getCosto()));
                                    moveAnterior.setUtilidad(moveAnterior.getUtilidad().add(move.getUtilidad()));
                                    moveAnterior.setInicial(moveAnterior.getInicial().add(move.getInicial()));
                                    moveAnterior.setEntradas(moveAnterior.getEntradas().add(move.getEntradas()));
                                    moveAnterior.setSalidas(moveAnterior.getSalidas().add(move.getSalidas()));
                                    moveAnterior.setConsumos(moveAnterior.getConsumos().add(move.getConsumos()));
                                    moveAnterior.setExistencia(moveAnterior.getExistencia().add(move.getExistencia()));
                                    moveAnterior.setFisico(moveAnterior.getFisico().add(move.getFisico()));
                                    moveAnterior.setDiferencia(moveAnterior.getDiferencia().add(move.getDiferencia()));
                                }else{
                                   // Rows with a blank name are not appended here.
                                   if(!move.getNom().trim().isEmpty())existencia.add(move);
                                }
                            }
                        });
                    }
                } catch (SQLException e) {
                    // The catch sits inside the loop lambda, so a failure for one warehouse is
                    // logged and the remaining warehouses are still processed.
                    e.printStackTrace();
                    Logger.getLogger(inv_operacion_report.class.getName()).log(Level.SEVERE, null, e);
                }
            }
        });
        // Rows with a blank name, which the first-warehouse branch can keep, are skipped when the
        // table is filled.
        existencia.forEach(e->{if(!e.getNom().trim().isEmpty())tabla_detalle.getItems().add(e);});
        tabla_detalle.refresh();
    }
    /**
     * Doubles backslashes and single quotes so the value stays inside its quoted SQL literal, e.g.
     * O'Neil becomes O''Neil and a\b becomes a\\b.
     */
    private static String escaparLiteral(String valor){
        return valor.replace("\\", "\\\\").replace("'", "''");
    }
    /**
     * Linear search of existencia comparing with id.equals, so id must be non-null; returns null
     * when no row matches.
     */
    private existencias buscarPorId(Object id){
        for(existencias e : existencia){
            if(id.equals(e.getId())){return e;}
        }
        return null;
    }
    /**
     * Pads with spaces up to len, on the left when direccion is 1 and on the right otherwise, e.g.
     * ("ab", 5, 1) gives "   ab"; text already len or longer comes back unchanged.
     */
    private String padl(String txt, int len, int direccion){
        int lengthTotal = (len- txt.length());
        String espacios = "";
        for(int m =1; m <=lengthTotal; m++){
            espacios +=" ";
        }
        if(direccion==1){
            txt = espacios + txt;
        }else{txt +=espacios;}
        return txt;
    }
    
   
    @FXML
    private void btn_imprimir(ActionEvent event) throws JRException, SQLException 
    {   
        // The compiled report is loaded from the classpath on every print.
        JasperReport jr=(JasperReport)JRLoader.loadObject(inv_operacion_report.class.getResource("/reportes/inv_operacion_report.jasper"));
        Map parametros = new HashMap();
        // The title is a fixed string, while the labels and column headers come from the
        // translated controls, so the printout follows the current language.
        parametros.put("titulo", "Operacion de inventario");
        parametros.put("sucursal",SQL.getNombreSucursal());
        parametros.put("lbl_fecha_desde",lbl_fecha_doc.getText());
        // The dates printed are the pickers' current values, while the rows come from the last
        // query, so the two can differ if the dates changed since.
        parametros.put("fecha_desde",dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        parametros.put("lbl_fecha_hasta",lbl_fecha_doc1.getText());
        parametros.put("fecha_hasta",dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        parametros.put("tab_enca_cod",tabla_detalle_codigo.getText());
        parametros.put("tab_enca_nom",tabla_detalle_nombre.getText());
        parametros.put("tab_enca_und",tabla_detalle_uMedida.getText());
        parametros.put("tab_enca_inicial",tabla_detalle_inicial.getText());
        parametros.put("tab_enca_entradas",tabla_detalle_entradas.getText());
        parametros.put("tab_enca_salidas",tabla_detalle_salidas.getText());
        parametros.put("tab_enca_consumos",tabla_detalle_consumos.getText());
        parametros.put("tab_enca_existencias",tabla_detalle_existencia.getText());
        parametros.put("tab_enca_fisico",tabla_detalle_fisico.getText());
        parametros.put("tab_enca_diferencia",tabla_detalle_diferencia.getText());
        
        // One bean per row currently in tabla_detalle; the numbers are turned into strings here,
        // keeping their BigDecimal scale, e.g. 2.500 prints as 2.500.
        List listadetalle = new ArrayList<>(); 
        for (existencias e : tabla_detalle.getItems())
        {
            report_inv_operacion_report r = new report_inv_operacion_report();
            r.setCodigo(e.getCod());
            r.setNom(e.getNom());
            r.setUnd(e.getUnd());
            r.setInicial(e.getInicial().toString());
            r.setEntradas(e.getEntradas().toString());
            r.setSalidas(e.getSalidas().toString());
            r.setConsumos(e.getConsumos().toString());
            r.setExistencia(e.getExistencia().toString());
            r.setFisico(e.getFisico().toString());
            r.setDiferencia(e.getDiferencia().toString());
            listadetalle.add(r);
        }
        JasperPrint jp = null;
        // The data source reads the beans through their getters, so getter names must match the
        // field names in the compiled report.
        jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
        new JasperViewer(jp, false);
        // The false argument keeps the application running when the viewer window is closed.
        JasperViewer.viewReport(jp,false); 
    }
    
   @FXML
   private void onkeyreleased(KeyEvent event){System.out.println("ha presionado tecla...");}
    
    @FXML
    private void buscar_cat_sub(MouseEvent event) throws IOException, SQLException {
        String tabla = "";
        // The table name follows the radio choice; neither being selected leaves it empty.
        if(radio_departamento.isSelected()){tabla = "categoria_materiaprima";}
        if(radio_subdepartamento.isSelected()){tabla = "subcategoria_materiaprima";}
         // Without a choice the user is told to pick one and focus moves to the department radio.
         if(tabla.equals("")){notificacion.aceptar("Debe seleccionar entre departamento y subdepartamento a buscar","/imagenes/error.png");
            radio_departamento.requestFocus();
         }else{
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();      
            // The search dialog's controller is fetched from the same loader that built its
            // layout.
            AnchorPane root = loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
            Buscar_cod_nombre bc  = (Buscar_cod_nombre)loader.getController();
            String tablam = "ingrediente";
            // Passes the ingredient table with its id and nombre columns, this controller, and the
            // category table chosen above.
            bc.recibir_parametros(tablam, "id", "nombre", inv_reporte,tabla);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            // show() returns at once, so this method does not wait for the dialog's choice.
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();
        }
    }
    @FXML
    private void buscar_proveedor(MouseEvent event) throws IOException, SQLException {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();      
            AnchorPane root = loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
            Buscar_cod_nombre bc  = (Buscar_cod_nombre)loader.getController();
            String tablam = "ingrediente";
            // Same dialog as buscar_cat_sub, with "proveedores" as the last argument and no radio
            // check.
            bc.recibir_parametros(tablam, "id", "nombre", inv_reporte,"proveedores");
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();    
    }
       
    /**
     * Stores the chosen id and name and reruns the query with the new filter applied.
     */
    public void recibe_depa_sub(String id, String nombre) 
    {
        txt_depa_sub_id.setText(id);
        txt_depa_sub.setText(nombre);
        llamar_metodo_btn_procesar();
    }

    /**
     * Package-private, unlike recibe_depa_sub; it stores the provider and reruns the query.
     */
    void recibe_proveedor(String id, String nombre) 
    {
        txt_proveedor_id.setText(id);
        txt_proveedor.setText(nombre);
        llamar_metodo_btn_procesar();
    }
    
    @FXML
    private void radio_departamento(MouseEvent event)
    {
         // Switching level clears the old id, which belongs to the other table and would filter
         // the wrong column.
         this.txt_depa_sub_id.setText("");
         this.txt_depa_sub.setText("");   
    }
    @FXML
    private void radio_subdepartamento(MouseEvent event) 
    {
        this.txt_depa_sub_id.setText("");
        this.txt_depa_sub.setText("");
    }
    @FXML
    private void btn_salir(ActionEvent event) {
         // The window is found through the button's scene, so no stage reference needs to be kept.
         Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void ver_kardex() throws SQLException, IOException, ParseException {
        ver_kardex_metodo();
     
    }
/**
 * Report row bean for btn_imprimir; every value is held as an already-formatted string, and it is
 * a non-static inner class, so it is created from an instance of the controller.
 */
public class report_inv_operacion_report
{
    String codigo,nom,und,inicial,entradas,salidas,consumos,existencia,fisico,diferencia;
    public void setCodigo(String codigo){this.codigo=codigo;}
    public void setNom(String nom){this.nom=nom;}
    public void setUnd(String und){this.und=und;}
    public void setInicial(String inicial){this.inicial=inicial;}
    public void setEntradas(String entradas){this.entradas=entradas;}
    public void setSalidas(String salidas){this.salidas=salidas;}
    public void setConsumos(String consumos){this.consumos=consumos;}
    public void setExistencia(String existencia){this.existencia=existencia;}
    public void setFisico(String fisico){this.fisico=fisico;}
    public void setDiferencia(String diferencia){this.diferencia=diferencia;}
    
    public String getCodigo(){return codigo;}
    public String getNom(){return nom;}
    public String getUnd(){return und;}
    public String getInicial(){return inicial;}
    public String getEntradas(){return entradas;}
    public String getSalidas(){return salidas;}
    public String getConsumos(){return consumos;}
    public String getExistencia(){return existencia;}
    public String getFisico(){return fisico;}
    public String getDiferencia(){return diferencia;}
}
    @FXML
    private void mouse_clicked_kardex(MouseEvent event){
        
    }
    /**
     * Validates the selection, runs Kardex.kardex for the chosen product and the single ticked
     * warehouse, then opens the kardex window with the same values.
     */
    private void ver_kardex_metodo() throws SQLException, IOException, ParseException{
        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        ArrayList<HistBodegas> bodegas = new ArrayList<>();
        table_bodegas.getItems().forEach((m)->{
            if(m.getEstado().isSelected()){bodegas.add(m.getBodega());}
        });
          // Checks run in order: a product row, at least one warehouse, then exactly one; each
          // failure shows a notification and returns before the selection is read.
          if(tabla_detalle.getSelectionModel().isEmpty()){ notificacion.aceptar("Debe seleccionar un producto para ver su kardex","/imagenes/error.png");return;}
          if(bodegas.isEmpty()){ 
              notificacion.aceptar("Debe seleccionar una bodega","/imagenes/error.png"); 
              System.out.println("Debe seleccionar una bodega");return;
          }
          if(bodegas.size()>1){notificacion.aceptar("Debe seleccionar solo una bodega","/imagenes/error.png");return;}
          int id_ingrediente = tabla_detalle.getSelectionModel().getSelectedItem().getId();
          String ingrediente = tabla_detalle.getSelectionModel().getSelectedItem().getNom();
          // The initial stock is converted from BigDecimal to Double, so digits beyond double
          // precision are lost.
          Double inicial = tabla_detalle.getSelectionModel().getSelectedItem().getInicial().doubleValue();
          System.out.println(tabla_detalle.getSelectionModel().getSelectedItem().getId());
          String unidad_medida = tabla_detalle.getSelectionModel().getSelectedItem().getUnd();
          // Kardex.kardex is called before the window is built, with the same range, warehouse,
          // product and initial stock that the window receives.
          Kardex.kardex(desde,hasta, bodegas, "", id_ingrediente, inicial, unidad_medida);
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();      
            AnchorPane root = loader.load(this.getClass().getResource("/FXML/inv_operacion_report_kardex.fxml").openStream());
            inv_operacion_report_kardex bc  = (inv_operacion_report_kardex)loader.getController();
            // Data is handed to the kardex controller before the stage is shown, so the window
            // opens already loaded.
            bc.load_inv_report_kardex(desde, hasta,bodegas,"",id_ingrediente,ingrediente,unidad_medida,inicial);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();    
    }
    
  
}
