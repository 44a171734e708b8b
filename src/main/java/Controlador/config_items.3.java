package Controlador;
import clases.Idioma;
import clases.registrosplus;
import java.io.IOException;
import java.sql.SQLException;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Controller for the product (item) settings screen. It fills the labels and check boxes with
 * translated text and opens the lookup dialog for each of slots 1 to 7.
 */
public class config_items implements Initializable {

      @FXML
      private Label lbl_nivelseguridad;
      @FXML
      private Label lbl_nivelseguridad1;
      @FXML
      private Label lbl_nivelseguridad2;

      @FXML
      private CheckBox chk_untaxeable;
      @FXML
      private CheckBox chk_addonprice;
      @FXML
      private Tab tab_sizing;
      @FXML
      private CheckBox chk_size1;
      @FXML
      private CheckBox chk_size2;
      @FXML
      private CheckBox chk_size3;
      @FXML
      private CheckBox chk_size4;
      @FXML
      private CheckBox chk_size5;
      @FXML
      private CheckBox chk_size6;
      @FXML
      private CheckBox chk_size7;
      @FXML
      private CheckBox chk_size8;
      @FXML
      private CheckBox chk_size9;
      @FXML
      private CheckBox chk_stay_down_size;
      @FXML
      private Tab tab_mprestriction;
      @FXML
      private CheckBox chk_restricybymealperiod;
      @FXML
      private Label lbl_mealperiod;
      @FXML
      private Tab tab_priceopcion;
      @FXML
      private Button btn_copiar;
      @FXML
      private Button btn_pegar;
      @FXML
      private Button btn_emprimir;
      @FXML
      private TableColumn<registrosplus, String> tabla_registros_nombre;
      @FXML
      private Label lbl_nivelseguridad3;
      @FXML
      private CheckBox chk_showall;
      @FXML
      private Label lbl_saltar;
      @FXML
      private RadioButton chk_subcategoria1;
      @FXML
      private RadioButton chk_producto1;
      @FXML
      private RadioButton chk_subcategoria2;
      @FXML
      private RadioButton chk_producto2;
      @FXML
      private RadioButton chk_subcategoria3;
      @FXML
      private RadioButton chk_producto3;
      @FXML
      private RadioButton chk_subcategoria4;
      @FXML
      private RadioButton chk_producto4;
      @FXML
      private RadioButton chk_subcategoria5;
      @FXML
      private RadioButton chk_producto5;
      @FXML
      private RadioButton chk_subcategoria6;
      @FXML
      private RadioButton chk_producto6;
      @FXML
      private RadioButton chk_subcategoria7;
      @FXML
      private RadioButton chk_producto7;
      @FXML
      private RadioButton chk_subcategoria8;
      @FXML
      private RadioButton chk_producto8;
      @FXML
      private RadioButton chk_subcategoria9;
      @FXML
      private RadioButton chk_producto9;
      @FXML
      private RadioButton chk_subcategoria10;
      @FXML
      private RadioButton chk_producto10;
      @FXML
      private CheckBox chk_rolluppricing;

      /**
       * Must be set before traducir() runs, because every label lookup goes through it.
       */
      Idioma idioma;
      /**
       * Sets the text of every control through idioma.traducir. Every control named here must
       * already be injected by the FXML loader; one that is null stops the method at that line,
       * and the controls after it keep their FXML text.
       */
      private void traducir() {
      chk_usarpuntodecimialparaingreso.setText(idioma.traducir("usarpuntodecimalparaingresodeprecioypesoporelusuario"));
      lbl_Incluir_la_venta_de_este_plu_en.setText(idioma.traducir("Incluir_la_venta_de_este_plu_en"));
    btn_crear_uno_a_uno.setText(idioma.traducir("crear_receta_e_ingrediente"));
    chk_incluirpluscajero.setText(idioma.traducir("x_y_z_cashier"));
    chk_incluirplusemployee.setText(idioma.traducir("x_y_z_employee"));
    chk_imprimirsoloconitemprincipal.setText(idioma.traducir("Imprimirsoloconitemprincipal"));
    tab_comisiones.setText(idioma.traducir("Comision"));
    lbl_tipo.setText(idioma.traducir("Tipo"));
    lbl_valor_comision.setText(idioma.traducir("Valor"));
     lbl_segundos.setText(idioma.traducir("Segundos"));
     lbl_tiempopreparacion.setText(idioma.traducir("Tiempo_Preparacion"));
     lbl_ahorro.setText(idioma.traducir("Ahorro"));
     btn_buscar.setText(idioma.traducir("Promocion"));
     chk_prefixprice.setText(idioma.traducir("Prefix_price"));
     btn_emprimir.setText(idioma.traducir("Imprimir"));
     chk_subcategoria1.setText(idioma.traducir("Subcategoria"));
     chk_subcategoria2.setText(idioma.traducir("Subcategoria"));
     chk_subcategoria3.setText(idioma.traducir("Subcategoria"));
     chk_subcategoria4.setText(idioma.traducir("Subcategoria"));
     chk_subcategoria5.setText(idioma.traducir("Subcategoria"));
     chk_subcategoria6.setText(idioma.traducir("Subcategoria"));
     chk_subcategoria7.setText(idioma.traducir("Subcategoria"));
     chk_subcategoria8.setText(idioma.traducir("Subcategoria"));
     chk_subcategoria9.setText(idioma.traducir("Subcategoria"));
     chk_subcategoria10.setText(idioma.traducir("Subcategoria"));
     chk_precio_negativo.setText(idioma.traducir("Precio_negativo"));
     chk_producto1.setText(idioma.traducir("Producto"));
     chk_producto2.setText(idioma.traducir("Producto"));
     chk_producto3.setText(idioma.traducir("Producto"));
     chk_producto4.setText(idioma.traducir("Producto"));
     chk_producto5.setText(idioma.traducir("Producto"));
     chk_producto6.setText(idioma.traducir("Producto"));
     chk_producto7.setText(idioma.traducir("Producto"));
     chk_producto8.setText(idioma.traducir("Producto"));
     chk_producto9.setText(idioma.traducir("Producto"));
     chk_producto10.setText(idioma.traducir("Producto"));
      chk_mod1.setText(idioma.traducir("Modificador"));
      chk_mod2.setText(idioma.traducir("Modificador"));
      chk_mod3.setText(idioma.traducir("Modificador"));
      chk_mod4.setText(idioma.traducir("Modificador"));
      chk_mod5.setText(idioma.traducir("Modificador"));
      chk_mod6.setText(idioma.traducir("Modificador"));
      chk_mod7.setText(idioma.traducir("Modificador"));
      chk_mod8.setText(idioma.traducir("Modificador"));
      chk_mod9.setText(idioma.traducir("Modificador"));
      chk_mod10.setText(idioma.traducir("Modificador"));
    tab_sizing.setText(idioma.traducir("Tamaños"));
    // The slot number is appended with no separator, so a translation of "Size" gives "Size1". The
    // price labels below add a space instead ("Price 2").
    chk_size1.setText(idioma.traducir("Tamaño") + "1");
    chk_size2.setText(idioma.traducir("Tamaño") + "2");
    chk_size3.setText(idioma.traducir("Tamaño") + "3");
    chk_size4.setText(idioma.traducir("Tamaño") + "4");
    chk_size5.setText(idioma.traducir("Tamaño") + "5");
    chk_size6.setText(idioma.traducir("Tamaño") + "6");
    chk_size7.setText(idioma.traducir("Tamaño") + "7");
    chk_size8.setText(idioma.traducir("Tamaño") + "8");
    chk_size9.setText(idioma.traducir("Tamaño") + "9");
    chk_stay_down_size.setText(idioma.traducir("MantenerTamaño"));
    btn_copiar.setText(idioma.traducir("Copiar"));
    btn_pegar.setText(idioma.traducir("Pegar"));
    tabla_registros_nombre.setText(idioma.traducir("Nombre"));
    chk_restricybymealperiod.setText(idioma.traducir("RestringirPorPeridoComida"));
    tab_mprestriction.setText(idioma.traducir("PeriodoComida"));
     lbl_mealperiod.setText(idioma.traducir("PeriodoComida"));
      tab_priceopcion.setText(idioma.traducir("PriceOpcion"));
       lbl_saltar.setText(idioma.traducir("Saltar"));
       chk_showall.setText(idioma.traducir("MostrarTodos"));
    chk_untaxeable.setText(idioma.traducir("Exento"));
    chk_addonprice.setText(idioma.traducir("AgregarAPrecio"));
    lbl_titulo.setText(idioma.traducir("Configuracion_productos"));
    btn_adelante.setText(idioma.traducir("Adelante"));
    btn_atras.setText(idioma.traducir("Atras"));
    btn_buscar.setText(idioma.traducir("Buscar"));
    btn_editarmensajespredeterminados.setText(idioma.traducir("Mensajes_predeterminados"));
    btn_eliminar.setText(idioma.traducir("Borrar"));
    btn_exportar.setText(idioma.traducir("Exportar"));
    Lbl_Impresoresdespacho.setText(idioma.traducir("Impresores") );
    lbl_modificadores.setText(idioma.traducir("Modificadores"));
    lbl_recetas.setText(idioma.traducir("Recetas"));
    lbl_receta.setText(idioma.traducir("Receta"));
    btn_salir.setText(idioma.traducir("Salir"));
    Lbl_monitores.setText(idioma.traducir("Videos"));
    // Two translations are joined with a space, and the second is lowercased, so "Enable" and
    // "Enter price" give "Enable enter price".
    chk_activardigiteprecio.setText(idioma.traducir("Activar") +" "+ idioma.traducir("Digite_precio").toLowerCase());
    chk_activo.setText(idioma.traducir("Activo"));
    chk_aplicadescuento.setText(idioma.traducir("Aplica_descuento"));
    chk_aplicapropina.setText(idioma.traducir("Aplica_propina"));
     chk_rolluppricing.setText(idioma.traducir("Consolidar_precio_modificador"));
      chk_noimprimirpesocuenta.setText(idioma.traducir("No_detallar_peso_en_cuenta"));
      chk_pedirnombrecliente.setText(idioma.traducir("Pedir_descripcion"));
       chk_pedirpreciomodificador.setText(idioma.traducir("Pedir_precio_como_modificador"));
        lbl_nivelseguridad.setText(idioma.traducir("NivelSeguridad"));
      lbl_nivelseguridad1.setText(idioma.traducir("NivelSeguridad"));
       lbl_nivelseguridad2.setText(idioma.traducir("NivelSeguridad"));
        lbl_nivelseguridad3.setText(idioma.traducir("NivelSeguridad"));
    chk_solicitaprecio.setText(idioma.traducir("Solicita_precio"));
        chk_solocomomodificador.setText(idioma.traducir("Solo_vender_como_modificador"));
     chk_venderporpeso.setText(idioma.traducir("Vender_por_peso"));
       lbl_codigo.setText(idioma.traducir("Codigo"));
            lbl_codigobarra.setText(idioma.traducir("Codigo_barra"));
          lbl_id.setText(idioma.traducir("Id"));  
          lbl_minutos.setText(idioma.traducir("Minutos"));  
        lbl_nombre_corto.setText(idioma.traducir("Nombre_corto"));  
      lbl_nombre_largo.setText(idioma.traducir("Nombre_largo"));  
      lbl_precio.setText(idioma.traducir("Precio"));  
        lbl_precio2.setText(idioma.traducir("Precio")+" 2");  
       lbl_precio3.setText(idioma.traducir("Precio")+" 3");  
      lbl_precio4.setText(idioma.traducir("Precio")+" 4");  
   lbl_subcategoria.setText(idioma.traducir("Subcategoria"));
   lbl_unidadmedida.setText(idioma.traducir("Unidad_medida"));
   lbl_comisioncajero.setText(idioma.traducir("Comision_cajero"));
   lbl_comisionmesero.setText(idioma.traducir("Comision_mesero"));
   
   // Tab titles that combine two keys are joined with " / ".
   tab_inventario_receta.setText(idioma.traducir("Inventario") + " / " + idioma.traducir("Receta"));
   tab_modificadores.setText(idioma.traducir("Modificadores"));
   tab_propiedades.setText(idioma.traducir("Propiedades"));
   tab_videos_comandas.setText(idioma.traducir("Videos") + " / " + idioma.traducir("Impresores_comandas"));
   
   tabla_receta_codigo.setText(idioma.traducir("Codigo"));
   tabla_receta_bodega.setText(idioma.traducir("Bodega"));
   tabla_receta_cantidad.setText(idioma.traducir("Cantidad"));
   tabla_receta_nombre.setText(idioma.traducir("Nombre"));
   tabla_receta_unidadmedida.setText(idioma.traducir("Unidad_medida"));
    }
      
      @FXML
      private RadioButton chk_mod1;
      @FXML
      private RadioButton chk_mod2;
      @FXML
      private RadioButton chk_mod3;
      @FXML
      private RadioButton chk_mod4;
      @FXML
      private RadioButton chk_mod5;
      @FXML
      private RadioButton chk_mod6;
      @FXML
      private RadioButton chk_mod7;
      @FXML
      private RadioButton chk_mod8;
      @FXML
      private RadioButton chk_mod9;
      @FXML
      private RadioButton chk_mod10;
      @FXML
      private CheckBox chk_prefixprice;
      @FXML
      private CheckBox chk_precio_negativo;
      @FXML
      private Label lbl_ahorro;
      /**
       * Passed to the lookup dialog in every cmd_llamamodificadorN call as the controller the
       * dialog works with.
       */
      config_items SettingController;
      @FXML
      private Tab tab_comisiones;
      @FXML
      private Label lbl_tipo;
      @FXML
      private Label lbl_valor_comision;
      @FXML
      private Label lbl_tiempopreparacion;
      @FXML
      private Label lbl_segundos;
      @FXML
      private Label lbl_Incluir_la_venta_de_este_plu_en;
      @FXML
      private CheckBox chk_incluirplusemployee;
      @FXML
      private CheckBox chk_incluirpluscajero;
      @FXML
      private Button btn_crear_uno_a_uno;
      @FXML
      private CheckBox chk_usarpuntodecimialparaingreso;
      @FXML
      private CheckBox chk_imprimirsoloconitemprincipal;
      @FXML
      private Label lbl_comisionmesero;
      @FXML
      private Label lbl_comisioncajero;
      @FXML
      private Label lbl_titulo;
      @FXML
      private Tab tab_propiedades;
      @FXML
      private Label lbl_nombre_largo;
      @FXML
      private Label lbl_nombre_corto;
      @FXML
      private Label lbl_codigo;
      @FXML
      private Label lbl_codigobarra;
      @FXML
      private Label lbl_id;
      @FXML
      private Label lbl_subcategoria;
      @FXML
      private CheckBox chk_solocomomodificador;
      @FXML
      private CheckBox chk_pedirnombrecliente;
      @FXML
      private CheckBox chk_aplicapropina;
      @FXML
      private Label lbl_precio;
      @FXML
      private Label lbl_precio2;
      @FXML
      private Label lbl_precio3;
    
      @FXML
      private CheckBox chk_activardigiteprecio;

     
      /**
       * Opens the Buscar_plu_cat lookup for slot 1. The chk_producto1, chk_subcategoria1 and
       * chk_mod1 buttons choose which table is searched. Slots 2 to 7 repeat this method and
       * change only the slot argument and the buttons they read.
       */
      @FXML
      private void cmd_llamamodificador1(ActionEvent event) throws SQLException, IOException {
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        // getController() only returns a value after load() has run, so this load must come first.
        // The cast requires the root of Buscar_plu_cat.fxml to be an AnchorPane. If the resource
        // is missing, getResource returns null and openStream fails.
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc = (Buscar_plu_cat) loader.getController();
        // The fifth argument tells the dialog which kind of record is picked: "2" for the plus
        // table, "1" for subcategoria_plu and "4" for modificadores_enca. The last argument is the
        // slot number, "1" here. The "id" and "nombre" arguments name the key and display columns
        // of the chosen table.
        if (chk_producto1.isSelected()==true){
             String tablam= "plus";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"2","1");
        }
        // The checks are independent ifs, not else-ifs. If several buttons are selected,
        // recibir_parametros is called once for each in this order, so the modifier call is made
        // last. If none is selected, the dialog still opens without any parameters.
        if (chk_subcategoria1.isSelected()==true){
             String tablam= "subcategoria_plu";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"1","1");
             
        }
        if (chk_mod1.isSelected()==true){
             String tablam= "modificadores_enca";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"4","1");
        }
        // The dialog scene is built only after the parameters are passed, so whatever the dialog
        // sets up in recibir_parametros is in place before the window appears.
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // initModality must be called before the stage is first shown, or JavaFX throws
        // IllegalStateException. APPLICATION_MODAL blocks input to every other window of the
        // application while the dialog is open.
        stage2.initModality(Modality.APPLICATION_MODAL);
        // show() returns at once, not when the dialog closes, so code placed after it cannot read
        // the user's choice.
        stage2.show();
    }

    @FXML
    private void cmd_llamamodificador2(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc = (Buscar_plu_cat) loader.getController();
        if (chk_producto2.isSelected()==true){
             String tablam= "plus";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"2","2");
        }
        if (chk_subcategoria2.isSelected()==true){
             String tablam= "subcategoria_plu";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"1","2");
             
        }
        if (chk_mod2.isSelected()==true){
             String tablam= "modificadores_enca";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"4","2");
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void cmd_llamamodificador3(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc = (Buscar_plu_cat) loader.getController();
        if (chk_producto3.isSelected()==true){
             String tablam= "plus";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"2","3");
        }
        if (chk_subcategoria3.isSelected()==true){
             String tablam= "subcategoria_plu";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"1","3");
             
        }
        if (chk_mod3.isSelected()==true){
             String tablam= "modificadores_enca";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"4","3");
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void cmd_llamamodificador4(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc = (Buscar_plu_cat) loader.getController();
        if (chk_producto4.isSelected()==true){
             String tablam= "plus";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"2","4");
        }
        if (chk_subcategoria4.isSelected()==true){
             String tablam= "subcategoria_plu";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"1","4");
             
        }
        if (chk_mod4.isSelected()==true){
             String tablam= "modificadores_enca";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"4","4");
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void cmd_llamamodificador5(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc = (Buscar_plu_cat) loader.getController();
        if (chk_producto5.isSelected()==true){
             String tablam= "plus";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"2","5");
        }
        if (chk_subcategoria5.isSelected()==true){
             String tablam= "subcategoria_plu";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"1","5");
             
        }
        if (chk_mod5.isSelected()==true){
             String tablam= "modificadores_enca";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"4","5");
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void cmd_llamamodificador6(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc = (Buscar_plu_cat) loader.getController();
        if (chk_producto6.isSelected()==true){
             String tablam= "plus";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"2","6");
        }
        if (chk_subcategoria6.isSelected()==true){
             String tablam= "subcategoria_plu";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"1","6");
             
        }
        if (chk_mod6.isSelected()==true){
             String tablam= "modificadores_enca";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"4","6");
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void cmd_llamamodificador7(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc = (Buscar_plu_cat) loader.getController();
        if (chk_producto7.isSelected()==true){
             String tablam= "plus";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"2","7");
        }
        if (chk_subcategoria7.isSelected()==true){
             String tablam= "subcategoria_plu";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"1","7");
             
        }
        if (chk_mod7.isSelected()==true){
             String tablam= "modificadores_enca";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"4","7");
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

   
}
