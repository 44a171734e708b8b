/*
 * JavaFX controller for a one-day sales profit report per product. initialize loads the currency
 * symbol, binds each table column to a property of the ReporteVentasUtilidades bean, and sets up
 * the date picker with a formatter. btn_procesar reads the chosen business date and fetches
 * per-product costs from Dashboard. It then queries that day's sales grouped by product, fills one
 * bean per row with sales, cost and margin figures, and shows two margin sums. btn_imprimir only
 * produces output after btn_procesar has filled the table: it sends those rows and the column
 * headers to a compiled Jasper report and opens a viewer.
 */
package Controlador;

import melvania.clases.Dashboard;
import melvania.clases.ProductoCosto;
import melvania.clases.Recursos;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import mysql.SQL;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class Reporte_ventas_utilidades implements Initializable{
    
    @FXML private Label lbl_fecha;
    @FXML private DatePicker dpk_fecha;
    @FXML private Button btn_procesar;   
    @FXML private Button btn_imprimir;        
    @FXML private Button btn_salir;
    
    /**
     * Rows are created and added by btn_procesar and read back by btn_imprimir as the report's
     * data source, so the table is the only store of the processed result.
     */
    @FXML private TableView <ReporteVentasUtilidades> tabla;
    @FXML private TableColumn<ReporteVentasUtilidades, String> tabla_nombre;
    @FXML private TableColumn<ReporteVentasUtilidades, String> tabla_cantidad;
    @FXML private TableColumn<ReporteVentasUtilidades, String> tabla_unidad_medida;
    @FXML private TableColumn<ReporteVentasUtilidades, String> tabla_precio_unitario;
    @FXML private TableColumn<ReporteVentasUtilidades, String> tabla_venta_total;   
    @FXML private TableColumn<ReporteVentasUtilidades, String> tabla_costo;   
    @FXML private TableColumn<ReporteVentasUtilidades, String> tabla_costo_total;   
    @FXML private TableColumn<ReporteVentasUtilidades, String> tabla_utilidad;   
    @FXML private TableColumn<ReporteVentasUtilidades, String> tabla_utilidad_total;   
    
    /**
     * Currency symbol loaded once in initialize and passed to the report as the "moneda"
     * parameter; it stays null when getSimboloMoneda throws SQLException, because that exception
     * is only logged.
     */
    String moneda;
    @FXML private TextField txt_total_utilidad_total;    
    @FXML private TextField txt_total_utilidad;   
    
    
    @Override
    public void initialize(URL url, ResourceBundle rb){
        try {
            moneda = Recursos.getSimboloMoneda();
        } catch (SQLException ex) {
            Logger.getLogger(Reporte_ventas_utilidades.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // PropertyValueFactory turns each name into a getter on the bean, for example
        // "unidad_medida" into getUnidad_medida, so renaming a getter without changing its string
        // leaves that column blank.
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        tabla_cantidad.setCellValueFactory(new PropertyValueFactory("cantidad"));
        tabla_unidad_medida.setCellValueFactory(new PropertyValueFactory("unidad_medida"));
        tabla_precio_unitario.setCellValueFactory(new PropertyValueFactory("precio_unitario"));
        tabla_venta_total.setCellValueFactory(new PropertyValueFactory("venta_total"));
        tabla_costo.setCellValueFactory(new PropertyValueFactory("costo"));
        tabla_costo_total.setCellValueFactory(new PropertyValueFactory("costo_total"));
        tabla_utilidad.setCellValueFactory(new PropertyValueFactory("utilidad"));
        tabla_utilidad_total.setCellValueFactory(new PropertyValueFactory("utilidad_total"));   
        
        // Typing is disabled, so the date can only come from the calendar popup; the initial value
        // is supplied by Recursos.
        dpk_fecha.setValue(Recursos.fechaHasta_datePicker());
        dpk_fecha.setEditable(false);
        dpk_fecha.setConverter(new StringConverter<LocalDate>(){
            // The pattern is read from SQL once, when the converter is built, and the instance
            // initializer below uses the same pattern, lowercased, as the prompt text.
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);
            {
                dpk_fecha.setPromptText(pattern.toLowerCase());
            }
            @Override 
            public String  toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override 
            public LocalDate fromString(String string) {
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        
      
    }
    
    /**
     * Non-static inner bean, so each instance belongs to a controller instance.
     * PropertyValueFactory and JRBeanCollectionDataSource both read its getters by property name,
     * so the column strings and the report's field names must match these names.
     */
    public class ReporteVentasUtilidades{
    
        int id_producto;
        int id_unidad_medida;
        int id_sub_categoria;
        int id_categoria;
        String nombre;
        String unidad_medida;
        String sub_categoria;
        String categoria;
        Double cantidad;
        Double precio_unitario;
        Double venta_total;
        Double costo;
        Double costo_total;
        Double utilidad;
        Double utilidad_total;
        
        public ReporteVentasUtilidades(){
        
        
        }
        public void setId_producto(int id_producto){
        
            this.id_producto = id_producto;
        }
        public void setId_unidad_medida(int id_unidad_medida){
        
            this.id_unidad_medida = id_unidad_medida;
        }
        public void setId_sub_categoria(int id_sub_categoria){
        
            this.id_sub_categoria = id_sub_categoria;
        }
        public void setId_categoria(int id_categoria){
        
            this.id_categoria = id_categoria;
        }
        public void setNombre(String nombre){
        
            this.nombre = nombre;
        }
        public void setUnidad_medida(String unidad_medida){
        
            this.unidad_medida = unidad_medida;
        }
        public void setSub_categoria(String sub_categoria){
        
            this.sub_categoria = sub_categoria;
        }
        public void setCategoria(String categoria){
        
            this.categoria = categoria;
        }
        public void setCantidad(Double cantidad){
        
            this.cantidad = cantidad;
        }
        public void setPrecio_unitario(Double precio_unitario){
        
            this.precio_unitario = precio_unitario;
        }
        public void setVenta_total(Double venta_total){
        
            this.venta_total = venta_total;
        }
        public void setCosto(Double costo){
        
            this.costo = costo;
        }
        public void setCosto_total(Double costo_total){
        
            this.costo_total = costo_total;
        }
        public void setUtilidad(Double utilidad){
        
            this.utilidad = utilidad;
        }
        public void setUtilidad_total(Double utilidad_total){
        
            this.utilidad_total = utilidad_total;
        }
        
        public int getId_producto(){
        
            return id_producto;
        }
        public int getId_unidad_medida(){
        
            return id_unidad_medida;
        }
        public int getId_sub_categoria(){
        
            return id_sub_categoria;
        }
        public int getId_categoria(){
        
            return id_categoria;
        }
        public String getNombre(){
        
            return nombre;
        }
        public String getUnidad_medida(){
        
            return unidad_medida;
        }
        public String getSub_categoria(){
        
            return sub_categoria;
        }
        public String getCategoria(){
        
            return categoria;
        }
        public Double getCantidad(){
        
            return cantidad;
        }
        public Double getPrecio_unitario(){
        
            return precio_unitario;
        }
        public Double getVenta_total(){
        
            return venta_total;
        }
        public Double getCosto(){
        
            return costo;
        }
        public Double getCosto_total(){
        
            return costo_total;
        }
        public Double getUtilidad(){
        
            return utilidad;
        }
        public Double getUtilidad_total(){
        
            return utilidad_total;
        }
    }
        
     /**
      * Rebuilds the table for the selected date. Per product, sales are the summed quantity times
      * the unit price with taxes, and costs come from the Dashboard cost list. The two totals are
      * shown in the text fields.
      */
     @FXML
    private void btn_procesar(ActionEvent event) throws SQLException{

        // Clearing first means pressing the button again replaces the rows instead of appending a
        // second copy.
        tabla.getItems().clear();
        
        // The same date string is used as both ends of the cost lookup range and in the
        // fechanegocio filter, so costs and sales cover exactly one business day.
        String fecha = Recursos.FechasLocalDateToString(dpk_fecha.getValue());
        new ArrayList<>();
        
        // One connection serves both the cost lookup and the product query; it is closed only
        // after the result loop.
        conexion_hist con = new conexion_hist();
         Dashboard dash = new Dashboard();
        // Average cost per product over the date range, using the cost type set in the
        // configuration variables.
        ArrayList <ProductoCosto> productosCostos = dash.getCostoPromedioVentaProductos(fecha, fecha, Recursos.getTipoCostoVariablesConfiguracion(),con);
        
        Double precio, cantidad, productos_total, costo, costo_total;
        // utilidad adds each row's unit margin (price minus cost) without weighting it by
        // quantity, while utilidad_total adds each row's full margin.
        Double utilidad_total = 0.0, utilidad = 0.0;
        
        // Sums quantity per product over sale lines that are not deleted, on headers that are
        // neither voided nor deleted, for that business date. The price is the unit price plus the
        // ten tax columns. Rows are ordered by subcategory name, then product name.
        String str_productos = "Select S.id id_sub_categoria, S.nombre sub_categoria, C.id id_categoria, C.nombre categoria, P.id id_producto, P.nombre producto, U.id id_unidad_medida, U.nombre unidad_medida, D.precio + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) precio, Sum(D.cantidad) cantidad From hist_venta_deta_plus D Inner Join hist_venta_enca E On E.id=D.id_enca And E.anulado = false And E.borrada = false Inner Join hist_productos P On P.id=D.id_plu Inner Join hist_productos_sub_categoria S On S.id=P.productos_sub_categoria_id Inner Join hist_productos_categoria C On C.id = S.productos_categoria_id Inner Join hist_unidad_medida U On U.id=D.id_umedida Where D.borrado = false And E.fechanegocio = '" + fecha + "' Group By P.id Order By S.nombre, P.nombre Asc;";
        
        SQL sql_productos = new SQL(con.getConnection(),str_productos);

        //Aqui se llena la tabla de productos

        ResultSet rs = sql_productos.GetResultado();
        while (rs.next()) {
            ReporteVentasUtilidades p2 = new ReporteVentasUtilidades();
            
            // Example: cantidad 3 and precio 2.50 give venta_total 7.5; with costo 1.20,
            // costo_total is 3.6, the unit margin is 1.3 and the row margin is 3.9.
            cantidad = rs.getDouble("cantidad");
            precio = rs.getDouble("precio");
            productos_total = cantidad * precio;

            p2.setId_producto(rs.getInt("id_producto"));
            p2.setNombre(rs.getString("producto"));
            p2.setId_unidad_medida(rs.getInt("id_unidad_medida"));
            p2.setUnidad_medida(rs.getString("unidad_medida"));
            p2.setId_sub_categoria(rs.getInt("id_sub_categoria"));
            p2.setSub_categoria(rs.getString("sub_categoria"));
            p2.setId_categoria(rs.getInt("id_categoria"));
            p2.setCategoria(rs.getString("categoria"));
            p2.setCantidad(cantidad);
            p2.setPrecio_unitario(precio);
            p2.setVenta_total(productos_total);
            
            // Reset on every row so that a product missing from the cost list gets cost 0, and
            // therefore a margin equal to its price, instead of the previous row's cost; a console
            // line names that product.
            costo = 0.0;
            
            ProductoCosto productoCosto = dash.searchProductoCosto(p2.getId_producto(), productosCostos);
            if (productoCosto!=null)costo = productoCosto.getCosto();
            else System.out.println("Este plu dio error en el costo id: "+p2.getId_producto()+" nombre: "+p2.getNombre());
            // costo_total is rounded from the unrounded costo, so a cost of 1.234 with quantity 10
            // gives 12.34 rather than 10 × 1.23 = 12.3.
            costo_total = Recursos.RedondearDouble(cantidad * costo,2);

            p2.setCosto(Recursos.RedondearDouble(costo,2));
            p2.setCosto_total(Recursos.RedondearDouble(costo_total,2));
            p2.setUtilidad(Recursos.RedondearDouble(precio-costo,2));
            p2.setUtilidad_total(Recursos.RedondearDouble((productos_total-costo_total),2));
           
            tabla.getItems().add(p2);
            
            // Running sums use the unrounded price minus cost but the rounded costo_total; each
            // sum is rounded only when it is displayed.
            utilidad = utilidad+(precio-costo);
            utilidad_total = utilidad_total +(productos_total-costo_total);
        }
        con.desconectar();
         // Forces the visible cells to redraw after the rows are replaced.
         tabla.refresh();
         txt_total_utilidad.setText(String.valueOf(Recursos.RedondearDouble(utilidad,2)));
         txt_total_utilidad_total.setText(String.valueOf(Recursos.RedondearDouble(utilidad_total,2)));
        
    }
    
    
    /**
     * Prints the current table through the compiled report. If the table is empty, it only writes
     * a console message.
     */
    @FXML
    private void btn_imprimir(ActionEvent event) throws JRException, SQLException{
   
       
        if(tabla.getItems().size() > 0){
        
            JasperReport jr;
            // The path starts with "/", so the .jasper file is resolved from the classpath root;
            // the class is used only to reach the resource.
            jr=(JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/reporte_ventas_utilidades.jasper"));
             Map parametros = new HashMap();
            
            parametros.put("sucursal", SQL.getNombreSucursal());
            parametros.put("titulo","Reporte de utilidades por producto de venta" );
            
            // Rows are copied into a plain list for JRBeanCollectionDataSource, which reads each
            // bean's getters as report fields.
            List listadetalle = new ArrayList();
            listadetalle.addAll(tabla.getItems());
            
            parametros.put("fecha","Fecha: " + Recursos.FechasLocalDateToString(dpk_fecha.getValue()));
            // Column header texts go in as label parameters, so the report headings always match
            // the on-screen table.
            parametros.put("lbl_nombre", tabla_nombre.getText());
            parametros.put("lbl_cantidad", tabla_cantidad.getText());
            parametros.put("lbl_unidad_medida", tabla_unidad_medida.getText());
            parametros.put("lbl_precio_unitario", tabla_precio_unitario.getText());
            parametros.put("lbl_venta_total", tabla_venta_total.getText());
            parametros.put("lbl_costo", tabla_costo.getText());
            parametros.put("lbl_costo_total", tabla_costo_total.getText());
            parametros.put("lbl_utilidad", tabla_utilidad.getText());
            parametros.put("lbl_utilidad_total", tabla_utilidad_total.getText());
            parametros.put("moneda", moneda);       
            
            JasperPrint jp = null;
                try {
                    // Fill errors are caught and their stack trace printed, and jp stays null in
                    // that case.
                    jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
                } catch (JRException ex) {
                    ex.printStackTrace();
                }
            
            new JasperViewer(jp, false);
            // The false argument keeps the application running when the viewer window is closed.
            JasperViewer.viewReport(jp, false);
       }
       else{
           System.out.println("Sin datos que reportear");
       }
    
    }
    
    /**
     * Closes the window that holds the exit button.
     */
    @FXML
    private void btn_salir(ActionEvent event){
        
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }  
    
    
}
