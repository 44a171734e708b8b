/*
 * Shows the stock movements of one ingredient over a date range in a table, lets the user print
 * them as a Jasper report, and opens the source document behind a selected row. initialize only
 * binds columns to Kardex properties, so the owning code must then call load_inv_report_kardex,
 * which fills the labels, the ingredient id field and the table. The table items are the state the
 * handlers share. btn_pdf copies them into report beans. btn_ver_documento reads the selected row
 * together with the id that load_inv_report_kardex wrote into txt_id_ingrediente.
 */
package Controlador;

import clases.Notificacion;

import melvania.HistBodegas;
import melvania.clases.Kardex;
import melvania.clases.Recursos;

import com.itextpdf.text.Document;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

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

public class inv_operacion_report_kardex implements Initializable {
   
    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_desde;
    @FXML
    private Label lbl_hasta;
    @FXML
    private Label lbl_ingrediente;
    @FXML
    private TextField txt_id_ingrediente;
    @FXML
    private Button btn_pdf;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_ver_documento;
    @FXML
    private TableView<Kardex> tabla_kardex;
    @FXML
    private TableColumn<Kardex, String> columna_fecha;
    @FXML
    private TableColumn<Kardex, String> columna_tipo_movimiento;
    @FXML
    private TableColumn<Kardex, String> columna_bodega;
    @FXML
    private TableColumn<Kardex, String> columna_unidad_medida;
    @FXML
    private TableColumn<Kardex, String> columna_tipo_operacion;
    @FXML
    private TableColumn<Kardex, String> columna_cantidad;
    @FXML
    private TableColumn<Kardex, String> columna_saldo;
    @FXML
    private TableColumn<Kardex, String> columna_costo_unitario;
    @FXML
    private TableColumn<Kardex, String> columna_total; 
  
    /**
     * Created in initialize, so it is null until FXML loading completes; btn_ver_documento uses it
     * for its warning and error dialogs.
     */
    Notificacion notificacion;
    private Document document;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
       notificacion = new Notificacion();
       
       
      
        // Each string must match a getter on Kardex, as fecha maps to getFecha. The unit-cost and
        // total columns read costo and costo_total, which load_inv_report_kardex may overwrite
        // before the rows are shown.
        columna_fecha.setCellValueFactory(new PropertyValueFactory<>("fecha"));
        columna_tipo_movimiento.setCellValueFactory(new PropertyValueFactory<>("tipo_movimiento"));
        columna_bodega.setCellValueFactory(new PropertyValueFactory<>("bodega"));
        columna_unidad_medida.setCellValueFactory(new PropertyValueFactory<>("unidad_medida"));
        columna_tipo_operacion.setCellValueFactory(new PropertyValueFactory<>("tipo_operacion"));
        columna_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad"));
        columna_saldo.setCellValueFactory(new PropertyValueFactory<>("saldo"));
        columna_costo_unitario.setCellValueFactory(new PropertyValueFactory<>("costo"));
        columna_total.setCellValueFactory(new PropertyValueFactory<>("costo_total"));
    }
    
    /**
     * Inserta datos a la tabla de la pantalla operacion de inventario
     */  
    public void load_inv_report_kardex(String desde,String hasta, ArrayList<HistBodegas> bodegas,
            String where,
            int id_ingrediente,
            String ingrediente,
            String unidad_medida,
            Double inicial
            )
            throws SQLException, ParseException{
           
        // The label texts carry their prefixes, and btn_pdf passes these exact texts to the
        // report, so changing a prefix here also changes the printed header.
        lbl_desde.setText("Desde: "+desde);
        lbl_hasta.setText("Hasta: "+hasta);
        lbl_ingrediente.setText("Ingrediente: "+ingrediente);
        // Kept as text so btn_ver_documento can hand the ingredient id to the consumption and
        // physical-inventory views.
        txt_id_ingrediente.setText(String.valueOf(id_ingrediente));
        
        ArrayList<Kardex> result;        
        // Kardex.kardex builds the movement rows from the range, warehouses, ingredient id,
        // inicial and unit. Which of its cost fields gets displayed is decided by the cost type
        // below.
        result = Kardex.kardex(desde,hasta,bodegas,"", id_ingrediente,inicial,unidad_medida);        
        
        // A configured cost type of zero or less is treated as unset. It is persisted as 1 in
        // configuration row id 1 and used as 1 for this load, so later loads read 1 directly.
        int tipo_costo = Recursos.getTipoCostoVariablesConfiguracion();
        if(tipo_costo<=0){
            conexion_hist con = new conexion_hist();
            SQL_hist.Ejecucion("UPDATE `silverpos`.`variables_configuracion` SET `tipo_costo`='1' WHERE `id`='1';", con);
            con.desconectar();
            tipo_costo = 1;
        }
        // Type 1 replaces each row's unit cost with its fixed cost and recomputes the total from
        // the balance, so costo_fijo 2.5 and saldo 4 give costo 2.5 and costo_total 10.0. Type 2
        // shows the rows with the costs Kardex.kardex set, and any other value adds no rows. Rows
        // are appended to the existing items, so a second call adds to what is already displayed.
        switch(tipo_costo){
            case 1:
                for(Kardex k:result){
                    k.setCosto(k.getCosto_fijo());                    
                    k.setCosto_total(k.getCosto_fijo()* k.getSaldo());                    
                    tabla_kardex.getItems().add(k);                                    
                }
            break;
            case 2:
                tabla_kardex.getItems().addAll(result);
            break;
              
        }
        // Makes the visible cells reread their values from the row objects, including the costs
        // changed in place above.
        tabla_kardex.refresh();
        
    }
    
    @FXML
    private void btn_salir(MouseEvent event) {
        // Closes only the window that holds this view, which is found through the button's scene.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
     /**
      * Row bean for the Jasper report. The data source reads these fields through the getters by
      * the report's field names, so renaming a getter breaks the matching report field. btn_pdf
      * fills only fecha through saldo, while id, id_tipo_movimiento, inv_operacion_confi_id and
      * campo1 stay null.
      */
     public class report_inv_operacion_report_kardex{
        String id;
        String id_tipo_movimiento;
        String inv_operacion_confi_id;
        String campo1;
        String fecha;
        String tipo_movimiento;
        String bodega;
        String unidad_medida;
        String tipo_operacion;
        String cantidad;
        String saldo;

        public String getId() {
            return id;
        }

       
        public String getId_tipo_movimiento() {
            return id_tipo_movimiento;
        }

        
        public String getInv_operacion_confi_id() {
            return inv_operacion_confi_id;
        }
        
        public String getCampo1() {
            return campo1;
        }
        
        public String getFecha() {
            return fecha;
        }

        public String getTipo_movimiento() {
            return tipo_movimiento;
        }

        public String getBodega() {
            return bodega;
        }

        public String getUnidad_medida() {
            return unidad_medida;
        }

        public String getTipo_operacion() {
            return tipo_operacion;
        }

        public String getCantidad() {
            return cantidad;
        }

        public String getSaldo() {
            return saldo;
        }
        
        public void setId(String id){
            this.id = id;
        }
        public void setId_tipo_movimiento(String id_tipo_movimiento){
            this.id_tipo_movimiento = id_tipo_movimiento;
        }
        public void setInv_operacion_confi_id(String inv_operacion_confi_id){
             this.inv_operacion_confi_id = inv_operacion_confi_id;
        }
        public void setCampo1(String campo1){
            this.campo1 =campo1;
        }
        public void setFecha(String fecha){
            this.fecha = fecha;
        }
        public void setTipo_movimiento(String tipo_movimiento){
            this.tipo_movimiento = tipo_movimiento;
        }
        public void setBodega(String bodega){
            this.bodega = bodega;
        }
        public void setUnidad_medida(String unidad_medida){
            this.unidad_medida = unidad_medida;
        }
        public void setTipo_operacion(String tipo_operacion){
            this.tipo_operacion = tipo_operacion;
        }
        public void setCantidad(String cantidad){
            this.cantidad = cantidad;
        }
        public void setSaldo(String saldo){
            this.saldo = saldo;
        }
    }
     
    @FXML
    private void btn_pdf(MouseEvent event)
            throws JRException, SQLException {
        
        JasperReport jr = null;        
        // The compiled report is loaded from the classpath on every click rather than kept between
        // clicks.
        jr = (JasperReport) JRLoader.loadObject(inv_operacion_report_kardex.class.getResource("/reportes/inv_operacion_report_kardex.jasper"));                
        // Parameter keys must match the parameter names declared in the report. The header texts
        // come from the on-screen labels and column titles, so the printed headings follow
        // whatever the view shows, including the Desde and Hasta prefixes.
        Map parametros = new HashMap();
        parametros.put("titulo", "Operacion de inventario");
        parametros.put("sucursal", SQL.getNombreSucursal());        
        parametros.put("lbl_fecha_desde", this.lbl_desde.getText());
        parametros.put("lbl_fecha_hasta",this.lbl_hasta.getText());
        parametros.put("lbl_ingrediente",this.lbl_ingrediente.getText());
        parametros.put("tab_enca_fecha",this.columna_fecha.getText());
        parametros.put("tab_enca_tipo_movimiento",this.columna_tipo_movimiento.getText());
        parametros.put("tab_enca_bodega",this.columna_bodega.getText());
        parametros.put("tab_enca_unidad_medida",this.columna_unidad_medida.getText());
        parametros.put("tab_enca_tipo_operacion",this.columna_tipo_operacion.getText());
        parametros.put("tab_enca_cantidad",this.columna_cantidad.getText());
        parametros.put("tab_enca_saldo",this.columna_saldo.getText());
        
        List listadetalle = new ArrayList();
        report_inv_operacion_report_kardex r;
        // Only date, movement type, warehouse, unit, operation type, quantity and balance reach
        // the report, and the costs are not copied. getCantidad and getSaldo must be non-null
        // because toString is called on them.
        for(Kardex e:tabla_kardex.getItems()){
            r = new report_inv_operacion_report_kardex();            
            r.setFecha(e.getFecha());
            r.setTipo_movimiento(e.getTipo_movimiento());
            r.setBodega(e.getBodega());
            r.setUnidad_medida(e.getUnidad_medida());
            r.setTipo_operacion(e.getTipo_operacion());
            r.setCantidad(e.getCantidad().toString());
            r.setSaldo(e.getSaldo().toString());           
            listadetalle.add(r);
        }
        
        
        JasperPrint jp = null;        
        // false makes the data source match report fields to bean properties by field name rather
        // than by field description.
        jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
      
        JasperViewer view = new JasperViewer(jp, false);
        
        // false keeps the application running when the viewer window is closed.
        JasperViewer.viewReport(jp, false);                
    }
    /**
     * Pads txt with spaces up to len characters. direccion 1 puts the spaces in front, and any
     * other value appends them. When txt already has len or more characters, lengthTotal is zero
     * or negative, the loop does not run and txt comes back unchanged. For example, padl("ab", 5,
     * 1) gives "   ab" and padl("abcdef", 5, 0) gives "abcdef". txt must not be null.
     */
    private String padl(String txt, int len, int direccion ){
         String espacios="";
         int lengthTotal = len - txt.length();
         for(int m=1;m<=lengthTotal;m++){
             espacios+=" ";
         }
         if(direccion==1){        
            txt = espacios + txt;  
         }else{
             txt = txt +espacios;  
         }
         
        
        return txt;
    }
   
    /**
     * Opens the document behind the selected row in a new modal window. The view is chosen first
     * by movement type and then by operation configuration id.
     */
    @FXML
    private void btn_ver_documento(MouseEvent event) 
            throws IOException, SQLException, SQLException, ParseException {
        Kardex documento = tabla_kardex.getSelectionModel().getSelectedItem();
        if(documento!=null){
           
            // Rows of movement type 1 are aggregates with no single source document, so only a
            // warning is shown.
            if(documento.getId_tipo_movimiento()==1){
                 notificacion.aceptar("El movimiento de inventario inicial no es posible verlo porqué es un conjunto de movimientos no un documento como tal",  "/imagenes/Warning.png");
                
            }else{               
               
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root;
                // Type 3 rows open the consumption view and pass it the row's date and the
                // ingredient id as text. The controller has to be taken from the loader after
                // load, because the loader creates it.
                if(documento.getId_tipo_movimiento()==3){
                    root = (AnchorPane ) loader.load(getClass().getResource( "/FXML/inv_operacion_report_kardex_consumos.fxml").openStream());             
                    inv_operacion_report_kardex_consumos bc = (inv_operacion_report_kardex_consumos) loader.getController();
                    bc.ConsumosCargarDatos(tabla_kardex.getSelectionModel().getSelectedItem().getFecha(),txt_id_ingrediente.getText());
                    
                }else{
                    // Configuration ids 106 and 107 open the physical-inventory view with the
                    // row's campo1 and the ingredient id parsed from txt_id_ingrediente. That
                    // parse throws NumberFormatException if the field does not hold an integer.
                    // Every other configuration id opens the general operation view with that id
                    // and the row's id.
                    if(documento.getInv_operacion_confi_id()==107 || documento.getInv_operacion_confi_id()==106){
                        root = (AnchorPane ) loader.load(getClass().getResource( "/FXML/inv_operacion_inv_fisico.fxml").openStream());             
                        inv_operacion_inv_fisico bc = (inv_operacion_inv_fisico) loader.getController();
                        bc.cargaFisicoDesdeKardex(documento.getCampo1(),Integer.valueOf(txt_id_ingrediente.getText()));
                    }else{
                        root = (AnchorPane ) loader.load(getClass().getResource( "/FXML/inv_operacion.fxml").openStream());             
                        inv_operacion bc = (inv_operacion) loader.getController();
                        bc.cargaKardexCargaTipoDocumentoX(documento.getInv_operacion_confi_id(),documento.getId());
                    }
                    
                }                
                
                // Each click creates a new stage. APPLICATION_MODAL blocks input to the other
                // application windows until this one closes, and initModality has to run before
                // show.
                Scene scene = new Scene(root);
                stage2.setScene(scene);                
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.show();
                
            }
        }else{
            notificacion.aceptar("Debe seleccionar un registro a ver",  "/imagenes/error.png");
            
        }

    }
   
    
}
