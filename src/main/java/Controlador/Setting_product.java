/*
 * JavaFX controller for a dialog that picks what a chart shows: a product, a category or a
 * subcategory, plus one record of that kind. initialize reads the stored SCORDCARDTIPO and
 * SCORDCARDID variables to preselect the radio button and load the record's name. buscar opens a
 * search window and hands it this controller, which calls back recibirbusqued with the chosen id
 * and name. okr sends type and id to the Principal controller, saves both variables and closes
 * through Salir, so recibircontroller must have been called first.
 */
package Controlador;

import clases.Idioma;
import clases.variables;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;

public class Setting_product  implements Initializable{
	/**
	 * Set to this in initialize and passed to the search window, so the callback reaches this
	 * instance.
	 */
	Setting_product SettingController;
        public static variables variable ;
        /**
         * Static, so every instance shares it; each radio change resets it to 0, so pressing Ok
         * without searching stores 0.
         */
        private static int idbuscado = 0;
        private Principal cp ; 
       @FXML
    private AnchorPane anchorpane;
    @FXML
    private RadioButton opcion_producto;
    @FXML
    private ToggleGroup group;
    @FXML
    private RadioButton opcion_categoria;
    @FXML
    private RadioButton opcion_subcategoria;
    @FXML
    private TextField jtxt_producto;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_ok;
    @FXML
    private GridPane gridpane;
    @FXML
    private Button btn_cancel;
    @FXML
    private Label lbltitulo;
    @FXML
    private Label lblproducto;
    
    @FXML
    public static Idioma idioma;
    
    
    /**
     * Must be called by whoever opens this view before Salir or okr run, because both use cp.
     */
    public void recibircontroller (Principal Controladorprincipal){
    cp = Controladorprincipal;
    
    
    }
       @FXML
    private void producto() {
    
    jtxt_producto.setText("");
    lblproducto.setText(opcion_producto.getText());
    idbuscado = 0;
    }

    
    
    @FXML
    private void categoria() {
    jtxt_producto.setText("");
    lblproducto.setText(opcion_categoria.getText());
    idbuscado = 0;
    }

    @FXML
    private void subcategoria() {
    jtxt_producto.setText("");
    lblproducto.setText(opcion_subcategoria.getText());
    idbuscado = 0;
    }

    @FXML
    public void Salir(){
    
  
    cp.aparecervboxprincipal();
    Stage stage = (Stage) btn_cancel.getScene().getWindow();
    stage.close();
    
    }
    
    @FXML
    public void okr() throws SQLException{
    
       String tipo = "";
       String ejecucion;
       // Codes 1, 2 and 3 match the cases in initialize; with no option selected, tipo stays
       // empty.
       if (opcion_producto.isSelected()) tipo="1";
       if (opcion_categoria.isSelected()) tipo="2";
       if (opcion_subcategoria.isSelected()) tipo="3";
       
           // The main view receives the new choice before it is saved, and both updates are keyed
           // by variable name.
           cp.recibirproductografica(tipo, String.valueOf(idbuscado));                 
           ejecucion="update variables set valor='"+tipo+"' where nombre='SCORDCARDTIPO'  and id>0";
           SQL.Ejecucion(ejecucion);
           
           ejecucion="update variables set valor='"+String.valueOf(idbuscado)+"' where nombre='SCORDCARDID'  and id>0";
           SQL.Ejecucion(ejecucion);

    Salir();
    }
    
    
    @FXML
    public void recibirbusqued(String id , String nombre){
    
    // Throws NumberFormatException if the search window returns a non-numeric id.
    idbuscado=Integer.parseInt(id);
     jtxt_producto.setText(nombre);
    
    
    }
    
    @FXML
    public void buscar() throws IOException, SQLException {
    Stage stage2 =  new Stage();
    FXMLLoader loader = new FXMLLoader();
    
    AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());

    
    Buscar_cod_nombre bc = (Buscar_cod_nombre)loader.getController();

    String tabla ="";
    // Same option-to-table mapping as the queries in initialize, so a saved id is later read back
    // from the table it was chosen in.
    if (opcion_producto.isSelected())tabla="plus";
    if (opcion_categoria.isSelected())tabla="categoria_plus";
    if (opcion_subcategoria.isSelected())tabla="subcategoria_plu";
    
    
    bc.recibir_parametros(tabla,"id", "codigo","nombre",SettingController);
    
    Scene scene = new Scene(root); 
    
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // The window is modal but show() does not wait, so buscar returns at once and the
        // selection arrives later through recibirbusqued.
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
        
    }
    
    @FXML
    public String traducir(String parametro){
    
        return idioma.traducir(parametro);
    
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb){
    SettingController= this;
    try {
            variable=new variables();
        } catch (SQLException ex) {
            Logger.getLogger(Setting_product.class.getName()).log(Level.SEVERE, null, ex);
        }
    // Any failure while loading translations is ignored, which leaves the FXML default texts.
    try{
    
        idioma = new Idioma();   
            btn_ok.setText(idioma.getProperty("Ok"));
            btn_cancel.setText(idioma.getProperty("Cancelar"));
            opcion_producto.setText(idioma.getProperty("Producto"));
            lblproducto.setText(idioma.getProperty("Producto"));
            opcion_categoria.setText(idioma.getProperty("Categoria"));
            opcion_subcategoria.setText(idioma.getProperty("Subcategoria"));
            lbltitulo.setText(idioma.getProperty("quequieresgraficar"));
    
    }catch(Exception e){
    
    }
    
    
    
    
    String sql ;
    int tipo;
    try {
        // A non-numeric stored type becomes 0, which falls to the default case with an empty
        // query.
        tipo = Integer.parseInt(variable.buscarVariable("SCORDCARDTIPO"));
    } catch (NumberFormatException ex) {
        tipo = 0;
    }
    idbuscado = 0;
    
        switch (tipo){
            case 1:
            opcion_producto.setSelected(true);
            // Example: type 2 with SCORDCARDID 5 runs "select id,nombre from categoria_plus where
            // id=5".
            sql= "select id,nombre from plus where id=" + variable.buscarVariable("SCORDCARDID");
            break;
            case 2:
            opcion_categoria.setSelected(true);
            sql= "select id,nombre from categoria_plus where id=" +variable.buscarVariable("SCORDCARDID");
            break;
            case 3:
            opcion_subcategoria.setSelected(true);
            sql= "select id,nombre from subcategoria_plu where id=" + variable.buscarVariable("SCORDCARDID");
            break;
            default :
            sql= "";
        
        }
        
        
    
    
    conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(),sql);
        // Rows are read only when GetError returns null; if several rows match, the last one's id
        // and name remain.
        if(consulta.GetError() == null){
        ResultSet rs = consulta.GetResultado();
        try {
            while (rs.next()) {
    
           idbuscado = rs.getInt("id");
           jtxt_producto.setText(rs.getString("nombre"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(Setting_product.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();
        }else{
        System.out.println("error al ejecutar instruccion sql ");
        }    
    
    
    }  
     
}
