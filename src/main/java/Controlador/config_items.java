package Controlador;
import clases.Idioma;
import clases.Notificacion;
import clases.Utilitis;
import clases.precioxsucursal;
import clases.registrosplus;
import dratenix.Plus;
import dratenix.RecetaDeta;
import dratenix.RecetaEnca;
import dratenix.SubcategoriaPlu;
import dratenix.UnidadMedida;
import java.io.File;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;

public class config_items  implements Initializable   {
    
        
    @FXML
    private TextField txt_nivelseguridad2;

    @FXML
    private Label lbl_nivelseguridad;

    @FXML
    private TextField txt_nivelseguridad3;

    @FXML
    private Label lbl_nivelseguridad1;

    @FXML
    private TextField txt_nivelseguridad4;

    @FXML
    private Label lbl_nivelseguridad2;

    @FXML
    private TextField txt_nivelseguridadplu;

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
    private CheckBox chk_impresor1;

    @FXML
    private CheckBox chk_impresor2;

    @FXML
    private CheckBox chk_impresor3;

    @FXML
    private CheckBox chk_impresor4;

    @FXML
    private CheckBox chk_impresor5;

    @FXML
    private CheckBox chk_impresor6;

    @FXML
    private CheckBox chk_impresor7;

    @FXML
    private CheckBox chk_impresor8;

    @FXML
    private CheckBox chk_impresor9;

    @FXML
    private CheckBox chk_impresor10;

    @FXML
    private CheckBox chk_monitor1;

    @FXML
    private CheckBox chk_monitor2;

    @FXML
    private CheckBox chk_monitor3;

    @FXML
    private CheckBox chk_monitor4;

    @FXML
    private CheckBox chk_monitor5;

    @FXML
    private CheckBox chk_monitor6;

    @FXML
    private CheckBox chk_monitor7;

    @FXML
    private CheckBox chk_monitor8;

    @FXML
    private CheckBox chk_monitor9;

    @FXML
    private CheckBox chk_monitor10;

    @FXML
    private Button cmd_llamamodificador1;

    @FXML
    private TextField txt_cantegoria1;

    @FXML
    private TextField txt_cantegoria_cant1;

    @FXML
    private TextField txt_idsubcategoria1;

    @FXML
    private Button cmd_llamamodificador2;

    @FXML
    private TextField txt_cantegoria2;

    @FXML
    private TextField txt_cantegoria_cant2;

    @FXML
    private TextField txt_idsubcategoria2;

    @FXML
    private Button cmd_llamamodificador3;

    @FXML
    private TextField txt_cantegoria3;

    @FXML
    private TextField txt_cantegoria_cant3;

    @FXML
    private TextField txt_idsubcategoria3;

    @FXML
    private Button cmd_llamamodificador4;

    @FXML
    private TextField txt_cantegoria4;

    @FXML
    private TextField txt_cantegoria_cant4;

    @FXML
    private TextField txt_idsubcategoria4;

    @FXML
    private Button cmd_llamamodificador5;

    @FXML
    private TextField txt_cantegoria5;

    @FXML
    private TextField txt_cantegoria_cant5;

    @FXML
    private TextField txt_idsubcategoria5;

    @FXML
    private Button cmd_llamamodificador6;

    @FXML
    private TextField txt_cantegoria6;

    @FXML
    private TextField txt_cantegoria_cant6;

    @FXML
    private TextField txt_idsubcategoria6;

    @FXML
    private Button cmd_llamamodificador7;

    @FXML
    private TextField txt_cantegoria7;

    @FXML
    private TextField txt_cantegoria_cant7;

    @FXML
    private TextField txt_idsubcategoria7;

    @FXML
    private Button cmd_llamamodificador8;

    @FXML
    private TextField txt_cantegoria8;

    @FXML
    private TextField txt_cantegoria_cant8;

    @FXML
    private TextField txt_idsubcategoria8;

    @FXML
    private Button cmd_llamamodificador9;

    @FXML
    private TextField txt_cantegoria9;

    @FXML
    private TextField txt_cantegoria_cant9;

    @FXML
    private TextField txt_idsubcategoria9;

    @FXML
    private Button cmd_llamamodificador10;

    @FXML
    private TextField txt_cantegoria10;

    @FXML
    private TextField txt_cantegoria_cant10;

    @FXML
    private TextField txt_idsubcategoria10;

    @FXML
    private Label lbl_receta1;

    @FXML
    private Tab tab_mprestriction;

    @FXML
    private CheckBox chk_restricybymealperiod;

    @FXML
    private CheckBox chk_restrictbymealperiod1;

    @FXML
    private CheckBox chk_restrictbymealperiod2;

    @FXML
    private CheckBox chk_restrictbymealperiod3;

    @FXML
    private CheckBox chk_restrictbymealperiod4;

    @FXML
    private CheckBox chk_restrictbymealperiod5;

    @FXML
    private CheckBox chk_restrictbymealperiod6;

    @FXML
    private CheckBox chk_restrictbymealperiod7;

    @FXML
    private CheckBox chk_restrictbymealperiod8;

    @FXML
    private CheckBox chk_restrictbymealperiod9;

    @FXML
    private Label lbl_mealperiod;

    @FXML
    private Tab tab_priceopcion;

    @FXML
    private Label lbl_labelprice;

    @FXML
    private Button btn_levelprice1;

    @FXML
    private TextField txt_levelprice1;

    @FXML
    private TextField txt_levelprice_price1;

    @FXML
    private Button btn_levelprice2;

    @FXML
    private TextField txt_levelprice2;

    @FXML
    private TextField txt_levelprice_price2;

    @FXML
    private Button btn_levelprice3;

    @FXML
    private TextField txt_levelprice3;

    @FXML
    private TextField txt_levelprice_price3;

    @FXML
    private Button btn_levelprice4;

    @FXML
    private TextField txt_levelprice4;

    @FXML
    private TextField txt_levelprice_price4;

    @FXML
    private Button btn_levelprice5;

    @FXML
    private TextField txt_levelprice5;

    @FXML
    private TextField txt_levelprice_price5;

    @FXML
    private Button btn_levelprice6;

    @FXML
    private TextField txt_levelprice6;

    @FXML
    private TextField txt_levelprice_price6;

    /**
     * The level-price fields are declared out of order here, with txt_levelprice7 after
     * btn_levelprice8. Injection goes by name, not by position, so the number in each name decides
     * which row a control belongs to.
     */
    @FXML
    private Button btn_levelprice7;

    @FXML
    private TextField txt_levelprice_price7;

    @FXML
    private Button btn_levelprice8;

    @FXML
    private TextField txt_levelprice7;

    @FXML
    private TextField txt_levelprice_price8;

    @FXML
    private Button btn_levelprice9;

    @FXML
    private TextField txt_levelprice8;

    @FXML
    private TextField txt_levelprice_price9;

    @FXML
    private TextField txt_levelprice9;

    @FXML
    private Button btn_copiar;

    @FXML
    private Button btn_pegar;

    @FXML
    private Button btn_emprimir;

    @FXML
    private TextField txt_categoria;

    @FXML
    private Button btn_buscarcategoria;

    /**
     * The row type must agree with the column declarations below. Both columns are typed
     * TableColumn<registrosplus, String>, so their cell values must be Strings.
     */
    @FXML
    private TableView<registrosplus> tabla_registros;

    @FXML
    private TableColumn<registrosplus, String> tabla_registros_id;

    @FXML
    private TableColumn<registrosplus, String> tabla_registros_nombre;

    @FXML
    private Label lbl_nivelseguridad3;

    @FXML
    private CheckBox chk_showall;

    @FXML
    private Label lbl_saltar;

    @FXML
    private TextField txt_saltar;

    @FXML
    private TextField txt_subcategoriaid;

    @FXML
    private RadioButton chk_subcategoria1;

    /**
     * A ToggleGroup injected from FXML makes its RadioButtons mutually exclusive. Only one button
     * in the group can be selected at a time, and the fx:id must match this name for the group to
     * be reachable from code.
     */
    @FXML
    private ToggleGroup mod1;

    @FXML
    private RadioButton chk_producto1;

    @FXML
    private RadioButton chk_subcategoria2;

    @FXML
    private ToggleGroup mod2;

    @FXML
    private RadioButton chk_producto2;

    @FXML
    private RadioButton chk_subcategoria3;

    @FXML
    private ToggleGroup mod3;

    @FXML
    private RadioButton chk_producto3;

    @FXML
    private RadioButton chk_subcategoria4;

    @FXML
    private ToggleGroup mod4;

    @FXML
    private RadioButton chk_producto4;

    @FXML
    private RadioButton chk_subcategoria5;

    @FXML
    private ToggleGroup mod5;

    @FXML
    private RadioButton chk_producto5;

    @FXML
    private RadioButton chk_subcategoria6;

    @FXML
    private ToggleGroup mod6;

    @FXML
    private RadioButton chk_producto6;

    @FXML
    private RadioButton chk_subcategoria7;

    @FXML
    private ToggleGroup mod7;

    @FXML
    private RadioButton chk_producto7;

    @FXML
    private RadioButton chk_subcategoria8;

    @FXML
    private ToggleGroup mod8;

    @FXML
    private RadioButton chk_producto8;

    @FXML
    private RadioButton chk_subcategoria9;

    @FXML
    private ToggleGroup mod9;

    @FXML
    private RadioButton chk_producto9;

    @FXML
    private RadioButton chk_subcategoria10;

    @FXML
    private ToggleGroup mod10;

    @FXML
    private RadioButton chk_producto10;

    @FXML
    private CheckBox chk_rolluppricing;

    @FXML
    private TextField txt_idreceta;

    @FXML
    private Label lbl_precionivelprecio;

    @FXML
    private TextField txt_idlevel1;

    @FXML
    private TextField txt_idlevel2;

    @FXML
    private TextField txt_idlevel3;

    @FXML
    private TextField txt_idlevel4;

    @FXML
    private TextField txt_idlevel5;

    @FXML
    private TextField txt_idlevel6;

    @FXML
    private TextField txt_idlevel7;

    @FXML
    private TextField txt_idlevel8;

    @FXML
    private TextField txt_idlevel9;

    @FXML
    private Button cmd_moddelete1;

    @FXML
    private Button cmd_moddelete2;

    @FXML
    private Button cmd_moddelete3;

    @FXML
    private Button cmd_moddelete4;

    @FXML
    private Button cmd_moddelete5;

    @FXML
    private Button cmd_moddelete6;

    @FXML
    private Button cmd_moddelete7;

    @FXML
    private Button cmd_moddelete8;

    @FXML
    private Button cmd_moddelete9;

    @FXML
    private Button cmd_moddelete10;

    @FXML
    private Button btn_deletelevel1;

    @FXML
    private Button btn_deletelevel2;

    @FXML
    private Button btn_deletelevel3;

    @FXML
    private Button btn_deletelevel4;

    @FXML
    private Button btn_deletelevel5;

    @FXML
    private Button btn_deletelevel6;

    @FXML
    private Button btn_deletelevel7;

    @FXML
    private Button btn_deletelevel8;

    @FXML
    private Button btn_deletelevel9;

    
    boolean ismultisucursal=false;
    
    /**
     * Starts at 0 by default, since no initializer is given.
     */
    private int filaInicio;
    /**
     * Stays null until a value is assigned, so any read must handle the null case.
     */
    Plus plucopiado=null;
    
    boolean isreailt=false;
    config_items config_items_controller;
    
    Idioma idioma;
    SubcategoriaPlu subcategoria;
    UnidadMedida um;
    File imagenboton;
    RecetaEnca receta;
    Notificacion mensaje;
    config_items SettingController;
    Notificacion nt;
    /**
     * A short holds only -32768 to 32767. Assigning a larger id needs an explicit cast, which
     * wraps silently; for example, (short) 40000 becomes -25536.
     */
    short idregistro=0;
    /**
     * Being a double, repeated additions carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so exact comparisons on this total can fail.
     */
    double suma=0;
    
    /**
     * Null until assigned; there is no initializer.
     */
    byte[] imagenbyte;
    ScrollBar verticalBar;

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
    private Label lbl_promo;
    @FXML
    private TextField txt_nombre_promo;
    @FXML
    private Button btn_buscarpromo;
    @FXML
    private TextField txt_idpromo;
    @FXML
    private Button btn_deletepromo;
    @FXML
    private Label lbl_error;
    @FXML
    private CheckBox chk_precio_negativo;
    @FXML
    private Label lbl_ahorro;
    @FXML
    private TextField txt_ahorro;
    @FXML
    private CheckBox chk_fs_qualified;
    @FXML
    private Tab tab_comisiones;
    @FXML
    private Label lbl_tipo;
    @FXML
    private RadioButton opc_tipoporc;
    @FXML
    private RadioButton opc_tipodinero;
    @FXML
    private Label lbl_valor_comision;
    @FXML
    private TextField txt_valor_comision;
    /**
     * Groups opc_tipoporc and opc_tipodinero when they are wired to it in the FXML. Selecting one
     * then deselects the other.
     */
    @FXML
    private ToggleGroup opc_tipocomision;
    @FXML
    private Tab tab_description;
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
    private Label lbl_tiempopreparacion;
    @FXML
    private TextField txt_tiempopreparacion;
    @FXML
    private Label lbl_segundos;
    @FXML
    private CheckBox chk_incluirplusx1z1;
    @FXML
    private Label lbl_Incluir_la_venta_de_este_plu_en;
    @FXML
    private CheckBox chk_incluirplusterminal;
    @FXML
    private CheckBox chk_incluirplusemployee;
    @FXML
    private CheckBox chk_incluirpluscajero;
    @FXML
    private Button btn_crear_uno_a_uno;
    private Utilitis utiliti;
    @FXML
    private Label lbl_categorias_ingredientes;
    @FXML
    private CheckBox chk_servicio;
    @FXML
    private Label lbl_costo;
    @FXML
    private TextField txt_costo;
    @FXML
    private Label lbl_reportara;
    @FXML
    private TextField txt_reportara;
    @FXML
    private Label lbl_repoartaracantidad;
    @FXML
    private TextField txt_repoartaracantidad;
    @FXML
    private Button btn_buscarreportara;
    @FXML
    private TextField txt_id_repoartara;
    
    /**
     * Starts true, unlike the other flags, which default to false.
     */
    private boolean buscandoplu=true;
    @FXML
    private Button btn_repoartara_eliminar;
    @FXML
    private TextField txt_nsenoritas;
    @FXML
    private Label lbl_nsenoritas;
    @FXML
    private Label lbl_comisionparasenoritas;
    @FXML
    private Label lbl_valor_comisionsenorita;
    @FXML
    private TextField txt_valor_comisionsenorita;
    @FXML
    private Label lbl_minimosenoritas;
    @FXML
    private CheckBox chk_siemprecomisionarsenoritas;
    @FXML
    private TextField txt_minimosenoritas;
    @FXML
    private CheckBox chk_usarpuntodecimialparaingreso;
    @FXML
    private CheckBox chk_imprimirsoloconitemprincipal;
    /**
     * The same row type, precioxsucursal, backs this table and the two tables below. Each table
     * still holds its own items list.
     */
    @FXML
    private TableView<precioxsucursal> tabla_precioxsucursal;
    @FXML
    private TableColumn<precioxsucursal, String> tabla_precioxsucursal_sucursal;
    @FXML
    private TableColumn<precioxsucursal, String> tabla_precioxsucursal_precio;
    @FXML
    private Button btn_gregar_precioxsucursal;
    @FXML
    private Button btn_eliminar_precioxsucursal;
    @FXML
    private Tab tab_restricciones;
    @FXML
    private TableView<precioxsucursal> tabla_solosucursal;
    @FXML
    private TableColumn<precioxsucursal, String> tabla_solosucursal_sucursal;
    @FXML
    private Button btn_gregar_tabla_solosucursal;
    @FXML
    private Button btn_eliminar_tabla_solosucursal;
    @FXML
    private TableView<precioxsucursal> tabla_no_sucursal;
    @FXML
    private TableColumn<precioxsucursal, String> tabla_no_sucursal_sucursal;
    @FXML
    private Button btn_gregar_tabla_nosucursal;
    @FXML
    private Button btn_eliminar_tabla_nosucursal;
    @FXML
    private Label lbl_comisionmesero;
    @FXML
    private TextField txt_comisionmesero;
    @FXML
    private Label lbl_comisioncajero;
    @FXML
    private TextField txt_comisioncajero;
    @FXML
    private Label lbl_titulo;


    @FXML
    private Tab tab_propiedades;
    @FXML
    private Label lbl_nombre_largo;
    @FXML
    private TextField txt_nombre_largo;
    @FXML
    private Label lbl_nombre_corto;
    @FXML
    private TextField txt_nombre_corto;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    @FXML
    private Label lbl_codigobarra;
    @FXML
    private TextField txt_codigobarra;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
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
    private TextField txt_precio;
    @FXML
    private Label lbl_precio2;
    @FXML
    private TextField txt_precio2;
    @FXML
    private Label lbl_precio3;
    @FXML
    private TextField txt_precio3;
    @FXML
    private CheckBox chk_activardigiteprecio;
    @FXML
    private CheckBox chk_pedirpreciomodificador;
    @FXML
    private CheckBox chk_solicitaprecio;
    @FXML
    private CheckBox chk_aplicadescuento;
    @FXML
    private Label lbl_precio4;
    @FXML
    private CheckBox chk_venderporpeso;
    @FXML
    private Label lbl_unidadmedida;
    @FXML
    private CheckBox chk_noimprimirpesocuenta;
    /**
     * Without a cell factory or converter, a ComboBox shows each item's toString(). How a
     * UnidadMedida appears in the list therefore depends on that method.
     */
    @FXML
    private ComboBox<UnidadMedida> cmb_um;
    @FXML
    private Label lbl_receta;
    @FXML
    private Label Lbl_Impresoresdespacho;
    @FXML
    private Label Lbl_monitores;
    @FXML
    private Label lbl_recetas;
    @FXML
    private TextField txt_receta;
    @FXML
    private Button btn_getreceta;
    @FXML
    private Button btn_eliminarreceta;
    @FXML
    private Tab tab_videos_comandas;

    @FXML
    private Label lbl_minutos;
    @FXML
    private TextField txt_minutos;
    @FXML
    private Button btn_editarmensajespredeterminados;
    @FXML
    private Tab tab_modificadores;
    @FXML
    private Label lbl_modificadores;
    @FXML
    private Tab tab_inventario_receta;
    /**
     * Columns are typed TableColumn<RecetaDeta, String>, so whatever fills their cells must supply
     * String values.
     */
    @FXML
    private TableView<RecetaDeta> tabla_receta;
    @FXML
    private TableColumn<RecetaDeta, String> tabla_receta_codigo;
    @FXML
    private TableColumn<RecetaDeta, String> tabla_receta_nombre;
    @FXML
    private TableColumn<RecetaDeta, String> tabla_receta_unidadmedida;
    @FXML
    private TableColumn<RecetaDeta, String> tabla_receta_cantidad;
    @FXML
    private TableColumn<RecetaDeta, String> tabla_receta_bodega;
    @FXML
    private Button btn_atras;
    @FXML
    private Button btn_adelante;
    @FXML
    private Button btn_exportar;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    @FXML
    private CheckBox chk_activo;

}
