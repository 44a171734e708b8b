/*
 * Shows how one ingredient was consumed on a given date, as the recipes returned for it and
 * per-PLU consumption rows with their summed total. After FXML loading binds the columns, the
 * kardex view calls ConsumosCargarDatos. That method fills the recipe table from
 * Dashboard.todasLasRecetas, then passes the same recipe list to explosion_inventario_plu to build
 * the PLU rows and the total.
 */
package Controlador;

import melvania.clases.ConsumosPlus;
import melvania.clases.Dashboard;
import melvania.clases.receta;

import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

public class inv_operacion_report_kardex_consumos implements Initializable {


    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_productos_de_venta;
    @FXML
    private Label lbl_recetas;
    @FXML
    private TextField txt_total;
    @FXML
    private Label lbl_total;
    @FXML
    private Button btn_salir;
    @FXML
    private TableView<ConsumosPlus> tabla_plus;
    @FXML
    private TableColumn<ConsumosPlus, String> tabla_plus_codigo;
    @FXML
    private TableColumn<ConsumosPlus, String> tabla_plus_nombre;
    @FXML
    private TableColumn<ConsumosPlus, String> tabla_plus_vendidos;
    @FXML
    private TableColumn<ConsumosPlus, String> tabla_plus_cant_receta;
    @FXML
    private TableColumn<ConsumosPlus, String> tabla_plus_total;
    @FXML
    private TableView<ConsumosRecetas> tabla_recetas;
    @FXML
    private TableColumn<ConsumosRecetas, String> tabla_recetas_codigo;
    @FXML
    private TableColumn<ConsumosRecetas, String> tabla_recetas_item;
    @FXML
    private TableColumn<ConsumosRecetas, String> tabla_recetas_cantidad;
    @FXML
    private TableColumn<ConsumosRecetas, String> tabla_recetas_unidad_medida;
    @FXML
    private TableColumn<ConsumosRecetas, String> tabla_recetas_bodega;
    @FXML
    private TableColumn<ConsumosRecetas, String> tabla_plus_receta;

    /**
     * Row bean for tabla_recetas. Its getter names back the PropertyValueFactory strings codigo,
     * nombre, cant_receta, unidad_medida and bodega that initialize binds.
     */
    public class ConsumosRecetas{
        String codigo;
        String nombre;
        Double cant_receta;
        String unidad_medida;
        String bodega;

        public String getCodigo() {
            return codigo;
        }

        public String getNombre() {
            return nombre;
        }

        public Double getCant_receta() {
            return cant_receta;
        }

        public String getUnidad_medida() {
            return unidad_medida;
        }

        public String getBodega() {
            return bodega;
        }
        
         public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public void setCant_receta(Double cant_receta) {
            this.cant_receta = cant_receta;
        }

        public void setUnidad_medida(String unidad_medida) {
            this.unidad_medida = unidad_medida;
        }

        public void setBodega(String bodega) {
            this.bodega = bodega;
        }
        
        
        
    }
  
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
       
       
      
        // These columns read properties of ConsumosPlus, which needs getters under these names:
        // codigo, nombre, receta, plus_vendidos, cant_receta and total. A name with no matching
        // getter leaves that column's cells empty instead of failing.
        tabla_plus_codigo.setCellValueFactory(new PropertyValueFactory<>("codigo"));
        tabla_plus_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        tabla_plus_receta.setCellValueFactory(new PropertyValueFactory<>("receta"));
        tabla_plus_vendidos.setCellValueFactory(new PropertyValueFactory<>("plus_vendidos"));
        tabla_plus_cant_receta.setCellValueFactory(new PropertyValueFactory<>("cant_receta"));
        tabla_plus_total.setCellValueFactory(new PropertyValueFactory<>("total"));
     
      
        tabla_recetas_codigo.setCellValueFactory(new PropertyValueFactory<>("codigo"));
        tabla_recetas_item.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        tabla_recetas_cantidad.setCellValueFactory(new PropertyValueFactory<>("cant_receta"));
        tabla_recetas_unidad_medida.setCellValueFactory(new PropertyValueFactory<>("unidad_medida"));
        tabla_recetas_bodega.setCellValueFactory(new PropertyValueFactory<>("bodega"));
        
        
    }
    
    /**
     * Carga las recetas del ingrediente y los consumos por PLU de la fecha indicada
     */ 
    
    public void ConsumosCargarDatos(String fecha, String id_ingrediente) throws SQLException  {
        // Recipe rows are appended to the existing items, so calling this twice on the same
        // controller would list them twice. btn_ver_documento loads a fresh controller for each
        // opening.
        Dashboard dh = new Dashboard();
        ArrayList<receta> recetas = dh.todasLasRecetas(id_ingrediente);
        for(receta r:recetas){        
            ConsumosRecetas cr = new ConsumosRecetas();
            // The numeric recipe id is converted to text for the code column.
            cr.setCodigo(String.valueOf(r.getId()));
            cr.setNombre(r.getNombre());
            cr.setUnidad_medida(r.getUnidad_medida());            
            cr.setCant_receta(r.getCantidad());
            cr.setBodega(r.getBodega());
            tabla_recetas.getItems().add(cr);       
        }                
        tabla_recetas.refresh();
             
        // The recipes loaded above are passed in, together with false as the third argument, so
        // the PLU rows are computed against the same recipes the upper table shows.
        ArrayList<ConsumosPlus> doc_consumos = dh.explosion_inventario_plu(fecha,id_ingrediente,false,recetas);
        tabla_plus.getItems().addAll(doc_consumos);
        
        // Adds up each PLU row's total. For example, totals 1.5 and 2.25 show "3.75", and with no
        // rows the field shows "0.0". A null total would throw when it is unboxed.
        Double sumTotal = 0.0;
        for(ConsumosPlus m:doc_consumos){
            sumTotal+= m.getTotal();
        }
        txt_total.setText(String.valueOf(sumTotal));
    }
}
