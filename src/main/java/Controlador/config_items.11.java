package Controlador;
import clases.PrecioCodigo;
import clases.registrosplus;
import dratenix.UnidadMedida;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.stage.WindowEvent;

import mysql.SQL;

public class config_items implements Initializable {
    @FXML
    private TextField txt_nivelseguridad2;
    @FXML
    private TextField txt_nivelseguridad3;
    @FXML
    private TextField txt_nivelseguridad4;
    @FXML
    private TextField txt_nivelseguridadplu;
    @FXML
    private TextField txt_cantegoria_cant1;
    @FXML
    private TextField txt_cantegoria_cant2;
    @FXML
    private TextField txt_cantegoria_cant3;
    @FXML
    private TextField txt_cantegoria_cant4;
    @FXML
    private TextField txt_cantegoria_cant5;
    @FXML
    private TextField txt_cantegoria_cant6;
    @FXML
    private TextField txt_cantegoria_cant7;
    @FXML
    private TextField txt_cantegoria_cant8;
    @FXML
    private TextField txt_cantegoria_cant9;
    @FXML
    private TextField txt_cantegoria_cant10;
    @FXML
    private TextField txt_levelprice_price1;
    @FXML
    private TextField txt_levelprice_price2;
    @FXML
    private TextField txt_levelprice_price3;
    @FXML
    private TextField txt_levelprice_price4;
    @FXML
    private TextField txt_levelprice_price5;
    @FXML
    private TextField txt_levelprice_price6;
    @FXML
    private TextField txt_levelprice_price7;
    @FXML
    private TextField txt_levelprice_price8;
    @FXML
    private TextField txt_levelprice_price9;
    @FXML
    private TableView<registrosplus> tabla_registros;
    @FXML
    private TextField txt_ahorro;
    @FXML
    private TextField txt_valor_comision;
    @FXML
    private TextField txt_descripcion1;
    @FXML
    private TextField txt_descripcion2;
    @FXML
    private TextField txt_descripcion3;
    @FXML
    private TextField txt_descripcion4;
    @FXML
    private TextField txt_descripcion5;
    @FXML
    private TextField txt_descripcion6;
    @FXML
    private TextField txt_descripcion7;
    @FXML
    private TextField txt_descripcion8;
    @FXML
    private TextField txt_descripcion9;
    @FXML
    private TextField txt_descripcion10;
    @FXML
    private TextField txt_tiempopreparacion;
    @FXML
    private TextField txt_valor_comisionsenorita;
    @FXML
    private TextField txt_comisionmesero;
    @FXML
    private TextField txt_comisioncajero;
    @FXML
    private TextField txt_nombre_largo;
    @FXML
    private TextField txt_nombre_corto;
    @FXML
    private TextField txt_codigo;
    @FXML
    private TextField txt_codigobarra;
    @FXML
    private TextField txt_id;
    @FXML
    private TextField txt_precio;
    @FXML
    private TextField txt_precio2;
    @FXML
    private TextField txt_precio3;
    @FXML
    private Label lbl_unidadmedida;
    @FXML
    private ComboBox<UnidadMedida> cmb_um;
    @FXML
    private Label Lbl_Impresoresdespacho;
    @FXML
    private Label lbl_recetas;
    @FXML
    private TextField txt_minutos;

    // Escapa barras y comillas para que el texto no rompa la sentencia SQL
    private static String escaparSql(String texto) {
        if (texto == null) {
            return null;
        }
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

     private class Update extends Thread{
        String campo;
        String valor;
        public Update(String campo, String valor) {
            this.campo=campo;
            this.valor=valor;
        }
        @Override
        public void run(){
           boolean correcto= SQL.Ejecucion("update plus set "+campo +"='"+escaparSql(valor)+"' where id='"+escaparSql(txt_id.getText())+"'");
           if(!correcto){
               try {
                   Thread.sleep(1000);
               } catch (InterruptedException ex) {
               }
               System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
               SQL.Ejecucion("update plus set "+campo +"='"+escaparSql(valor)+"' where id='"+escaparSql(txt_id.getText())+"'");
           }
        }
    }
        @FXML
    private void um_linea(MouseEvent event) {
        lbl_unidadmedida.setUnderline(true);
        
    }

    @FXML
    private void receta_unlinea(MouseEvent event) {
        lbl_recetas.setUnderline(false);
    }

    @FXML
    private void receta_linea(MouseEvent event) {
        lbl_recetas.setUnderline(true);
    }

    @FXML
    private void impresores_linea(MouseEvent event) {
        Lbl_Impresoresdespacho.setUnderline(true);
        
    }

    @FXML
    private void impresores_unlinea(MouseEvent event) {
        Lbl_Impresoresdespacho.setUnderline(false);
    }
        private static void  cerrarMantenimientoRecetas(WindowEvent event) {
            try {
                SQL.actualiza_en_hist_recetas();
            } catch (SQLException ex) {
                Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
            }
    }   private static void  cerrarMantenimientoCategorias(WindowEvent event) {
        try {
            System.out.println("actualizando categorias...");
            SQL.actualiza_en_hist_catplus(false);
            SQL.actualiza_en_hist_subcatplus(false);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    
        private void guardarComisionMesero(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("comision_mesero",txt_comisionmesero.getText());
            hilo2.start();
        }
    }
    
        private void guardarComisionCajero(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
             Update hilo2 = new Update("comision_cajero",txt_comisioncajero.getText());
            hilo2.start();
         }
    }
        private void guardarNivelSeguridadPlu(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("nivel_seguridad",txt_nivelseguridadplu.getText());
            hilo2.start();
        }
    }
        private void guardarNivelSeguridad4(ObservableValue obs, Boolean oldVal, Boolean newVal) {
 if(!newVal){
     if(txt_nivelseguridad4.getText().isEmpty()){
         txt_nivelseguridad4.setText("0");
     }
             Update hilo2 = new Update("precio4_nivelserguridad",txt_nivelseguridad4.getText());
             hilo2.start();
         }
    }
        
        private void guardarNivelSeguridad3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_nivelseguridad3.getText().isEmpty()){
         txt_nivelseguridad3.setText("0");
     }
            Update hilo2 = new Update("precio3_nivelserguridad",txt_nivelseguridad3.getText());
            hilo2.start();
        }
    }
        
        private void guardarNivelSeguridad2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
 if(!newVal){
     if(txt_nivelseguridad2.getText().isEmpty()){
         txt_nivelseguridad2.setText("0");
     }
             Update hilo2 = new Update("precio2_nivelserguridad",txt_nivelseguridad2.getText());
            hilo2.start();
         }
    }
    
        private void guardarPrecio3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_precio3.getText().isEmpty()){
        txt_precio3.setText("0");
    }
            Update hilo2 = new Update("precio3",txt_precio3.getText());
            hilo2.start();
        }
    }
        private void guardarPrecio2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_precio2.getText().isEmpty()){
        txt_precio2.setText("0");
    }
            Update hilo2 = new Update("precio2",txt_precio2.getText());
            hilo2.start();
        }
    }
        
        private void guardarPrecio1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_precio.getText().isEmpty()){
        txt_precio.setText("0");
    }
            Update hilo2 = new Update("precio1",txt_precio.getText());
            hilo2.start();
        }
    }
    
        private void guardarNombreCorto(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    String nombreCorto ="";
    
    if(txt_nombre_corto.getText().trim().length()>45){
        nombreCorto = txt_nombre_corto.getText().trim().substring(0, 44);
            System.out.println(nombreCorto);
        }else{
             nombreCorto = txt_nombre_corto.getText().trim();
        }
            
            Update hilo2 = new Update("nombre_corto",nombreCorto);
            hilo2.start();
            
            txt_nombre_corto.setText(nombreCorto);
        }
    }
        
        private void guardarNombreLargo(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    Update hilo1 = new Update("nombre",txt_nombre_largo.getText());
    hilo1.start();
    
    String nombreCorto ="";
    if(txt_nombre_largo.getText().trim().length()>45){
        nombreCorto = txt_nombre_largo.getText().trim().substring(0, 44);
            System.out.println(nombreCorto);
        }else{
             nombreCorto = txt_nombre_largo.getText().trim();
        }
            txt_nombre_corto.setText(nombreCorto);
            tabla_registros.getItems().get(Integer.valueOf(txt_id.getText())-1).setNombre(nombreCorto);
            tabla_registros.refresh();
              
        }
    }
    
        private void guardarCodigo(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
            Update hilo2 = new Update("codigo",txt_codigo.getText());
            hilo2.start();
        }
    }
        
        private void guardarCodigoBarra(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal&&!txt_codigobarra.getText().isEmpty()){
    PrecioCodigo pc = SQL.ProcesaCodigoBarra(txt_codigobarra.getText(),false,null);
            txt_codigobarra.setText(pc.getCodigo());
            Update hilo2 = new Update("codigo_barra",txt_codigobarra.getText());
            hilo2.start();
        }
    }
            
        private void guardarUnidadMedida(ObservableValue obs, Boolean oldVal, Boolean newVal) {

            if(!newVal){
            if(!cmb_um.getSelectionModel().isEmpty()){
                System.out.println("ejecutando unidad de medida.");
                Update hilo2 = new Update("unidad_medida_id",cmb_um.getSelectionModel().getSelectedItem().getId().toString());
                hilo2.start();
            }else{
                    System.out.println("no se esta ejecutando el hilo de unidad de medida.");
            }
            }
    }      
    
        private void guardarCantCategoria10(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_cantegoria_cant10.getText().isEmpty()){
    txt_cantegoria_cant10.setText("0"); 
    }
            Update hilo2 = new Update("mod10_cant",txt_cantegoria_cant10.getText());
            hilo2.start();
        }
    } 
    
        private void guardarCantCategoria9(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_cantegoria_cant9.getText().isEmpty()){
         txt_cantegoria_cant9.setText("0");
    }
            Update hilo2 = new Update("mod9_cant",txt_cantegoria_cant9.getText());
            hilo2.start();
        }
    }  
        
        private void guardarCantCategoria8(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_cantegoria_cant8.getText().isEmpty()){
         txt_cantegoria_cant8.setText("0");
    }
            Update hilo2 = new Update("mod8_cant",txt_cantegoria_cant8.getText());
            hilo2.start();
        }
    }  
     
        private void guardarCantCategoria7(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_cantegoria_cant7.getText().isEmpty()){
         txt_cantegoria_cant7.setText("0");
    }
            Update hilo2 = new Update("mod7_cant",txt_cantegoria_cant7.getText());
            hilo2.start();
        }
    } 
    
        private void guardarCantCategoria6(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_cantegoria_cant6.getText().isEmpty()){
         txt_cantegoria_cant6.setText("0");
    }
            Update hilo2 = new Update("mod6_cant",txt_cantegoria_cant6.getText());
            hilo2.start();
        }
    } 
        
        private void guardarCantCategoria5(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_cantegoria_cant5.getText().isEmpty()){
         txt_cantegoria_cant5.setText("0");
    }
            Update hilo2 = new Update("mod5_cant",txt_cantegoria_cant5.getText());
            hilo2.start();
        }
    } 
        
        private void guardarCantCategoria4(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_cantegoria_cant4.getText().isEmpty()){
         txt_cantegoria_cant4.setText("0");
    }
            Update hilo2 = new Update("mod4_cant",txt_cantegoria_cant4.getText());
            hilo2.start();
        }
    }     
    private void guardarCantCategoria3(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_cantegoria_cant3.getText().isEmpty()){
         txt_cantegoria_cant3.setText("0");
    }
            Update hilo2 = new Update("mod3_cant",txt_cantegoria_cant3.getText());
            hilo2.start();
        }
    }
    
        private void guardarCantCategoria2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
 if(!newVal){
     if(txt_cantegoria_cant2.getText().isEmpty()){
         txt_cantegoria_cant2.setText("0");
     }
             Update hilo2 = new Update("mod2_cant",txt_cantegoria_cant2.getText());
            hilo2.start();
         }
    }
    
        private void guardarCantCategoria1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
 if(!newVal){
     if(txt_cantegoria_cant1.getText().isEmpty()){
         txt_cantegoria_cant1.setText("0");
     }
             Update hilo2 = new Update("mod1_cant",txt_cantegoria_cant1.getText());
            hilo2.start();
         }
    }
    

        private void guardarMinutos(ObservableValue obs, Boolean oldVal, Boolean newVal) {
 if(!newVal){
     if(txt_minutos.getText().isEmpty()){
         txt_minutos.setText("0");
     }
             Update hilo2 = new Update("tiempo_preparacion",txt_minutos.getText());
            hilo2.start();
         }
    }
        
private void guardarNivelPrecio9(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price9.getText().isEmpty()){
        txt_levelprice_price9.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio9",txt_levelprice_price9.getText());
            hilo2.start();
        }
    }

private void guardarNivelPrecio8(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price8.getText().isEmpty()){
        txt_levelprice_price8.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio8",txt_levelprice_price8.getText());
            hilo2.start();
        }
    }

    private void guardarNivelPrecio7(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price7.getText().isEmpty()){
        txt_levelprice_price7.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio7",txt_levelprice_price7.getText());
            hilo2.start();
        }
    }

        private void guardarNivelPrecio6(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price6.getText().isEmpty()){
        txt_levelprice_price6.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio6",txt_levelprice_price6.getText());
            hilo2.start();
        }
    }
        private void guardarNivelPrecio5(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price5.getText().isEmpty()){
        txt_levelprice_price5.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio5",txt_levelprice_price5.getText());
            hilo2.start();
        }
    }
        private void guardarNivelPrecio4(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price4.getText().isEmpty()){
        txt_levelprice_price4.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio4",txt_levelprice_price4.getText());
            hilo2.start();
        }
    }
        private void guardarNivelPrecio3(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price3.getText().isEmpty()){
        txt_levelprice_price3.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio3",txt_levelprice_price3.getText());
            hilo2.start();
        }
    }
       private void guardarNivelPrecio2(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price2.getText().isEmpty()){
        txt_levelprice_price2.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio2",txt_levelprice_price2.getText());
            hilo2.start();
        }
    }
       
       private void guardarNivelPrecio1(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price1.getText().isEmpty()){
        txt_levelprice_price1.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio1",txt_levelprice_price1.getText());
            hilo2.start();
        }
    }

       private void guardarComisionMeseroValor(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_valor_comision.getText().isEmpty()){
        txt_valor_comision.setText("0");
    }
            Update hilo2 = new Update("comision_mesero",txt_valor_comision.getText());
            hilo2.start();
        }
    }
       
       private void guardarAhorro(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_ahorro.getText().isEmpty()){
        txt_ahorro.setText("0");
    }
            Update hilo2 = new Update("ahorro",txt_ahorro.getText());
            hilo2.start();
        }
    }

    private void guardarDescripcion10(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones10",txt_descripcion10.getText());
            hilo2.start();
        }
    }

    private void guardarDescripcion9(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones9",txt_descripcion9.getText());
            hilo2.start();
        }
    }

    private void guardarDescripcion8(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones8",txt_descripcion8.getText());
            hilo2.start();
        }
    }
    
    private void guardarDescripcion7(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones7",txt_descripcion7.getText());
            hilo2.start();
        }
    }
    
    private void guardarDescripcion6(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones6",txt_descripcion6.getText());
            hilo2.start();
        }
    }
    
    private void guardarDescripcion5(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones5",txt_descripcion5.getText());
            hilo2.start();
        }
    }
    
    private void guardarDescripcion4(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones4",txt_descripcion4.getText());
            hilo2.start();
        }
    }
    
    private void guardarDescripcion3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones3",txt_descripcion3.getText());
            hilo2.start();
        }
    }
    
    private void guardarDescripcion2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones2",txt_descripcion2.getText());
            hilo2.start();
        }
    }
    
    private void guardarTiempoPreparacion(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("Tiempo_preparacion",txt_tiempopreparacion.getText());
            hilo2.start();
        }
    }
    
    private void guardarDescripcion1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones1",txt_descripcion1.getText());
            hilo2.start();
        }
    }
    
    private void guardarComisionSenorita(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            SQL.Ejecucion("update silverpos.plus set comisionsenoritas='"+escaparSql(txt_valor_comisionsenorita.getText())+"' "
                    + "where id='"+escaparSql(txt_id.getText())+"'");
            
        }
    }
    
}
