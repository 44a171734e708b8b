/*
 * Edits one product record of the plus table in a JavaFX form and saves each change to the
 * database as soon as it is made. initialize reads the multi-branch, retail and decimal-point
 * settings, sets up the table cells and focus listeners, loads record 1 through cargarregistro and
 * starts the llamarplus thread that fills tabla_registros. A checkbox click starts an
 * Updatecheckbox thread. A text field that loses focus starts an Update thread or calls
 * ejecutarConParametros. Every one of these writes targets the id shown in txt_id. Search dialogs
 * opened from the cmd_ and btn_ handlers receive this controller and return their choice through
 * the recibir methods, which fill the slot and save it.
 */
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
import DAO.UnidadMedidaDao;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.StringConverter;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;
import mysql.conexion_hist;
import java.sql.Connection;
import javafx.application.Platform;
import java.io.IOException;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import DAO.PluDao;
import javafx.scene.input.MouseEvent;
import java.sql.PreparedStatement;
import javafx.event.Event;
import clases.Idnombre;
import javax.swing.JOptionPane;
import DAO.MealPeriodSetupDao;
import DAO.ModificadoresDao;
import DAO.PriceLevelDao;
import DAO.PromoDao;
import DAO.RecetaDao;
import DAO.SubcategoriaPluDao;
import dratenix.MealPeriodSetup;
import dratenix.ModificadoresEnca;
import dratenix.PriceLevel;
import dratenix.Promociones;
import java.math.BigDecimal;
import javax.persistence.Query;
import REST.Formularios;
import clases.FECHAS;
import clases.IMAGENES;
import clases.exportplus;
import java.awt.Desktop;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import javafx.stage.FileChooser;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import clases.PrecioCodigo;
import javafx.beans.value.ObservableValue;
import javafx.stage.WindowEvent;
import dratenix.ImpresoresDespacho;
import dratenix.Impuestos;
import dratenix.Monitores;
import javafx.beans.property.ReadOnlyObjectWrapper;

public class config_items  implements Initializable   {
    
        
    /**
     * txt_nivelseguridad2 to 4 and txt_nivelseguridadplu hold the security levels of the product.
     * Each has its own focus-lost handler. Levels 2 to 4 turn an empty field into 0 before
     * writing, while the product level is written exactly as typed. LimpiarFormulario puts 100
     * into all four.
     */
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

    /**
     * chk_untaxeable writes no_taxable as 1 or 0 on each click, and cargarregistro sets it from
     * getNoTaxable whenever a record loads.
     */
    @FXML
    private CheckBox chk_untaxeable;

    /**
     * chk_addonprice writes add_on_price. As with every checkbox in this form, the click changes
     * the screen at once and saves in a background thread for the id currently in txt_id.
     */
    @FXML
    private CheckBox chk_addonprice;

    /**
     * The sizing tab holds chk_size1 to chk_size9 and chk_stay_down_size. cargarregistro enables
     * them only when the loaded id ends in the digit 0, and otherwise unchecks and disables them.
     */
    @FXML
    private Tab tab_sizing;
    /**
     * Each size box writes its own sizeN column. For id 40 the stored values load into the boxes;
     * for id 41 the boxes stay disabled and the nine size columns are set to 0 on load.
     */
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

    /**
     * chk_stay_down_size follows the same enable rule as the nine size boxes and writes
     * stay_down_size.
     */
    @FXML
    private CheckBox chk_stay_down_size;

    /**
     * Printer boxes chk_impresor1 to chk_impresor10 take their captions from rows 1 to 10 of
     * impresores_despacho through CargarImpresoresDespaho. A row with an empty name hides its box,
     * and each click writes impresorN for the current product.
     */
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

    /**
     * Monitor boxes chk_monitor1 to chk_monitor10 take their captions from the monitores table
     * through cargarmonitores and write monitorN when clicked.
     */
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

    /**
     * This is modifier slot 1 of ten. The button opens the search; txt_cantegoria1 shows the
     * chosen name and txt_idsubcategoria1 the chosen id. txt_cantegoria_cant1 holds the quantity,
     * which is saved as mod1_cant when the field loses focus. Slots 2 to 10 below repeat the same
     * four controls.
     */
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

    /**
     * On the meal period tab, chk_restricybymealperiod writes restrict_by_mp and
     * chk_restrictbymealperiod1 to 9 write mp1 to mp9. Their captions are rewritten from the meal
     * period setup rows every time cargarregistro runs.
     */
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

    /**
     * The price option tab has nine price level slots. Each slot has a search button, a name
     * field, an id field (txt_idlevelN), a price field and a delete button.
     */
    @FXML
    private Tab tab_priceopcion;

    @FXML
    private Label lbl_labelprice;

    /**
     * In price level slot 1, btn_levelprice1 opens the search and txt_levelprice1 shows the level
     * name. txt_idlevel1 keeps the id, saved as nivel_precio_id1, and txt_levelprice_price1 holds
     * the price, saved as nivel_precio1 when it loses focus.
     */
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

    /**
     * btn_copiar copies the whole entity of the selected list row into plucopiado, and btn_pegar
     * writes that copy over the row selected later.
     */
    @FXML
    private Button btn_copiar;

    @FXML
    private Button btn_pegar;

    @FXML
    private Button btn_emprimir;

    /**
     * txt_categoria shows the subcategory name. cargarregistro colours it green or black from the
     * subcategory's food_stamp flag.
     */
    @FXML
    private TextField txt_categoria;

    @FXML
    private Button btn_buscarcategoria;

    /**
     * Lists every product as one registrosplus per row, filled by llamarplus. Several handlers map
     * an id to row index id-1, which holds only while the rows follow ids 1, 2, 3 in order with no
     * gaps.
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

    /**
     * txt_saltar takes a 1-based row number; pressing Enter in it fires the txt_saltar handler,
     * which jumps to that row.
     */
    @FXML
    private TextField txt_saltar;

    /**
     * txt_subcategoriaid holds the product's subcategoria_plu_id as text. It is set when a record
     * loads and again when a subcategory is picked.
     */
    @FXML
    private TextField txt_subcategoriaid;

    /**
     * chk_subcategoria1 and chk_producto1 share ToggleGroup mod1. Together with chk_mod1, the
     * selected button decides which table the slot's search lists and which tipo is stored:
     * subcategory gives 1, product gives 2 and modifier gives 4.
     */
    @FXML
    private RadioButton chk_subcategoria1;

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

    /**
     * chk_rolluppricing writes rollup_pricing as 1 or 0.
     */
    @FXML
    private CheckBox chk_rolluppricing;

    /**
     * txt_idreceta shows the recipe_id of the loaded product. recibirreceta and btn_eliminarreceta
     * update txt_receta and tabla_receta but not this field.
     */
    @FXML
    private TextField txt_idreceta;

    @FXML
    private Label lbl_precionivelprecio;

    /**
     * txt_idlevel1 to 9 hold price level ids as text. cargarregistro leaves them empty when the
     * stored id is not above 0.
     */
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

    /**
     * cmd_moddelete1 to 10 each clear one modifier slot. cargarregistro shows a delete button only
     * when its slot holds an id above 0.
     */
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

    /**
     * btn_deletelevel1 to 9 each clear one price level slot, resetting both the level id and its
     * price.
     */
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

    
    /**
     * Set once in initialize from SQLW.ismultisucursales(). It decides whether
     * cargar_tablas_multisucursales does anything and whether the restriction tab and branch price
     * buttons are usable.
     */
    boolean ismultisucursal=false;
    
    /**
     * Row cursor for btn_exportar. It is a field rather than a local because the forEach lambda
     * there must increment it, and a lambda cannot assign a local variable.
     */
    private int filaInicio;
    /**
     * Holds the entity between btn_copiar and btn_pegar. btn_eliminar also reuses it for the blank
     * record it writes over the selected one.
     */
    Plus plucopiado=null;
    
    /**
     * True when SQL.isretail() held during initialize. It enables the cost field in cargarregistro
     * and the ingredient cost writes in onCostoFocusChanged.
     */
    boolean isreailt=false;
    /**
     * Set to this in initialize and handed to child windows such as the recipe, category, printer,
     * monitor and unit maintenance forms.
     */
    config_items config_items_controller;

      /**
       * Translation source created in initialize. traducir, cargarregistro and chk_solicitaprecio
       * read captions from it, and it is passed to pos_search_item.
       */
      Idioma idioma;
    SubcategoriaPlu subcategoria;
    UnidadMedida um;
    File imagenboton;
    RecetaEnca receta;
    Notificacion mensaje;
      /**
       * Refers to the same object as config_items_controller; the search dialogs opened from this
       * form receive this one.
       */
      config_items SettingController;
    Notificacion nt;
    /**
     * Id of the loaded record. cargarregistro returns early when it is 0.
     */
    short idregistro=0;
    /**
     * Running total, reset to 0.0 by inicializarsuma and increased by sumar.
     */
    double suma=0;
    
    /**
     * Bytes of the PNG chosen in btn_imagen; initialize resets it to null.
     */
    byte[] imagenbyte;
    /**
     * Vertical scroll bar of tabla_registros, found through the .scroll-bar:vertical selector in
     * initialize.
     */
    ScrollBar verticalBar;

    /**
     * chk_mod1 is the third choice of modifier slot 1. It maps to tipo 4 and the
     * modificadores_enca table, and its caption comes from the Modificador key.
     */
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
    /**
     * chk_prefixprice writes prefix_price.
     */
    @FXML
    private CheckBox chk_prefixprice;
    @FXML
    private Label lbl_promo;
    @FXML
    private TextField txt_nombre_promo;
    @FXML
    private Button btn_buscarpromo;
    /**
     * txt_idpromo holds the promotion id as text. "0" means none, which is what btn_deletepromo
     * writes and what cargarregistro shows for it.
     */
    @FXML
    private TextField txt_idpromo;
    @FXML
    private Button btn_deletepromo;
    /**
     * lbl_error is emptied at the start of recibirplumodificador.
     */
    @FXML
    private Label lbl_error;
    /**
     * chk_precio_negativo writes negativo.
     */
    @FXML
    private CheckBox chk_precio_negativo;
    @FXML
    private Label lbl_ahorro;
    @FXML
    private TextField txt_ahorro;
    /**
     * chk_fs_qualified is made visible only in retail mode, and it writes f_s_qualified.
     */
    @FXML
    private CheckBox chk_fs_qualified;
    /**
     * On the commission tab, opc_tipoporc and opc_tipodinero set comision_cajero to 1 or 0, and
     * txt_valor_comision edits comision_mesero.
     */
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
    @FXML
    private ToggleGroup opc_tipocomision;
    @FXML
    private Tab tab_description;
    /**
     * txt_descripcion1 to 10 edit instrucciones1 to 10. Each is saved as typed, empty text
     * included, when it loses focus.
     */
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
    /**
     * txt_tiempopreparacion and txt_minutos both load from getTiempoPreparacion. The first saves
     * to Tiempo_preparacion and the second to tiempo_preparacion.
     */
    @FXML
    private TextField txt_tiempopreparacion;
    @FXML
    private Label lbl_segundos;
    /**
     * The four inclusion boxes write x1, xterminal, xemployee and xcashier.
     */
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
    /**
     * btn_crear_uno_a_uno creates an ingredient and a recipe from this product. cargarregistro
     * shows it only when the product has no recipe lines.
     */
    @FXML
    private Button btn_crear_uno_a_uno;
    /**
     * Created on first use by the handlers that need its search and number-entry dialogs.
     */
    private Utilitis utiliti;
    @FXML
    private Label lbl_categorias_ingredientes;
    /**
     * chk_servicio writes servicio; in retail mode it also decides whether the report-to fields
     * are visible.
     */
    @FXML
    private CheckBox chk_servicio;
    @FXML
    private Label lbl_costo;
//Se usará para saber si los watchers se están utilizando por procesos...
    @FXML
    private TextField txt_costo;
    /**
     * The report-to controls work as a group. txt_reportara shows the product that inventory is
     * reported to, txt_id_repoartara its id and txt_repoartaracantidad the quantity.
     * aparecer_reportara shows or hides all seven controls together.
     */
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
     * Tells recibirplu what a pos_search_item result means. When true, set by btn_buscar, the
     * chosen product loads into the form. When false, set by btn_buscarreportara, it becomes the
     * report-to item of the current product.
     */
    private boolean buscandoplu=true;
    @FXML
    private Button btn_repoartara_eliminar;
    /**
     * The senoritas fields are visible only when the senoritas table has a row with id 1, as
     * checked in initialize.
     */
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
    /**
     * chk_usarpuntodecimialparaingreso is a global setting kept in row 1 of
     * variables_configuracion, not a product column.
     */
    @FXML
    private CheckBox chk_usarpuntodecimialparaingreso;
    @FXML
    private CheckBox chk_imprimirsoloconitemprincipal;
    /**
     * Per-branch prices from plus_precios. This table and the two branch restriction tables are
     * filled only in multi-branch mode.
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
    /**
     * Branches the item is limited to, from plus_solosucursal. Adding one deletes every
     * plus_nosucursal row of the item, and adding to tabla_no_sucursal deletes every
     * plus_solosucursal row.
     */
    @FXML
    private TableView<precioxsucursal> tabla_solosucursal;
    @FXML
    private TableColumn<precioxsucursal, String> tabla_solosucursal_sucursal;
    @FXML
    private Button btn_gregar_tabla_solosucursal;
    @FXML
    private Button btn_eliminar_tabla_solosucursal;
    /**
     * Branches the item is excluded from, from plus_nosucursal. initialize hides this table
     * outside multi-branch mode.
     */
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
    /**
     * txt_comisioncajero writes comision_cajero as typed when it loses focus.
     */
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
    /**
     * txt_codigo writes codigo as typed when it loses focus.
     */
    @FXML
    private TextField txt_codigo;
    @FXML
    private Label lbl_codigobarra;
    /**
     * txt_codigobarra is normalised by SQL.ProcesaCodigoBarra before it is saved; see
     * guardarCodigoBarra.
     */
    @FXML
    private TextField txt_codigobarra;
    @FXML
    private Label lbl_id;
    /**
     * Holds the loaded product id. Every background write, idplu() and the id-1 row lookups read
     * it, so it must hold a number before any editing handler runs.
     */
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_subcategoria;
    /**
     * chk_solocomomodificador writes solo_modificador.
     */
    @FXML
    private CheckBox chk_solocomomodificador;
    @FXML
    private CheckBox chk_pedirnombrecliente;
    @FXML
    private CheckBox chk_aplicapropina;
    @FXML
    private Label lbl_precio;
    /**
     * txt_precio is relabelled as minimum price while chk_solicitaprecio is on.
     */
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
    /**
     * chk_activardigiteprecio writes digite_precio4.
     */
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
    /**
     * chk_venderporpeso writes vender_x_peso, and its state is also passed to the promotion
     * search.
     */
    @FXML
    private CheckBox chk_venderporpeso;
    @FXML
    private Label lbl_unidadmedida;
    @FXML
    private CheckBox chk_noimprimirpesocuenta;
    /**
     * cmb_um lists the units added by llenaUnidadMedida; the selected unit is saved when the combo
     * loses focus.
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
    /**
     * txt_receta shows the name of the product's recipe, or stays empty when it has none.
     */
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
     * Lists the RecetaDeta lines of the product's recipe. cargarregistro uses the row count to
     * decide whether the create-recipe controls show.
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
    /**
     * chk_activo writes activo; LimpiarFormulario sets it to true.
     */
    @FXML
    private CheckBox chk_activo;
    
    
    /**
     * Display-only converter for cmb_um: toString shows the unit name, and fromString throws, so
     * typed text cannot be turned back into a unit.
     */
    public class ConvertidorUm extends StringConverter<UnidadMedida>
    {

        @Override
        public String toString(UnidadMedida object) {
            return object.getNombre();
        }

        @Override
        public UnidadMedida fromString(String string)
        {
            throw new UnsupportedOperationException("Not supported yet."); 
        }
        
    }
    
    
    
    /**
     * Runs once after FXML injection, and the order of steps matters. idioma must exist before
     * traducir, the list placeholder is set before llamarplus fills it, and cargarregistro(1) runs
     * before the list thread starts, so txt_id already holds an id when that thread syncs the
     * selection.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) 
    {
        
        try
        {
            // A failure is only logged, which leaves ismultisucursal false so the branch controls
            // are hidden at the end of this method.
            ismultisucursal=SQLW.ismultisucursales();
        } catch (SQLException ex)
        {
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
        try
        {
            idioma=new Idioma();
        }
        catch (SQLException ex) 
        {
            System.out.println(ex.getMessage());
        }

        traducir();
        
        try {
            
            // Copies the global decimal-point preference into its checkbox. The checkbox handler
            // writes it back to variables_configuracion row 1.
            chk_usarpuntodecimialparaingreso.setSelected(SQL.Isusarpuntodecimaleningreso());
        } catch (SQLException ex) {
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Retail mode shows the f_s_qualified box, disables and blanks the recipe tab, and
        // relabels chk_servicio. Otherwise the box is hidden and the report-to controls start
        // hidden.
        if (SQL.isretail())
        {
            isreailt=true;
            
            chk_fs_qualified.setVisible(true);
            
            tab_inventario_receta.setDisable(true);
            tab_inventario_receta.setText("");
            chk_servicio.setText("No incluir en inventario");
            
        }
            
        else
        {
            chk_fs_qualified.setVisible(false);
            aparecer_reportara(false);
        
        }
            
        String fontsize="-fx-font-size:11px";
        
        
        
        // The Loading... text stays in place until llamarplus adds the first row.
        tabla_registros.setPlaceholder(new Label("Loading..."));
        tabla_precioxsucursal.setPlaceholder(new Label(""));
        tabla_no_sucursal.setPlaceholder(new Label(""));
        tabla_solosucursal.setPlaceholder(new Label(""));
        tabla_receta.setPlaceholder(new Label(""));
        tabla_registros.setStyle(fontsize);
        
        
        
        
        try 
        {
            
            // Loads record 1 so the form opens with data. cargarregistro also fills the branch
            // tables for that id.
            cargarregistro(Short.valueOf("1"));
            
        } catch (SQLException ex) 
            {
                System.out.println(ex.getMessage());
            }
        
        // Attaches the focus-lost save handlers after the first record has been loaded.
        Cargarenlanceshilos();
        
        
        // Found by CSS selector lookup inside the table's node tree.
        verticalBar = (ScrollBar) tabla_registros.lookup(".scroll-bar:vertical");
        
        imagenbyte=null;
        
        nt=new Notificacion();
        
        SettingController=this;
        
        mensaje=new Notificacion();

        
        // Without this converter the combo box would show each UnidadMedida through its toString.
        cmb_um.setConverter(new ConvertidorUm());
        
        
        
        // The id and name columns wrap each registrosplus value in a new property per cell, so
        // later setNombre calls show only after tabla_registros.refresh().
        tabla_registros_id.setCellValueFactory(cell -> new SimpleStringProperty(String.valueOf(cell.getValue().getId())));
        
        tabla_registros_nombre.setCellValueFactory(data -> new ReadOnlyStringWrapper(data.getValue().getData()));
        
        // PropertyValueFactory finds the cantidad value on RecetaDeta by reflection, through a
        // cantidadProperty method or a getCantidad getter.
        tabla_receta_cantidad.setCellValueFactory(new PropertyValueFactory("cantidad"));
        
        // The name, warehouse, code and unit columns read plain getters of RecetaDeta and wrap
        // them as read-only strings.
        tabla_receta_nombre.setCellValueFactory(data ->
        {
            RecetaDeta dato = data.getValue();
            String nombre = dato.getNombre(); // Obtener el nombre del producto
            return new ReadOnlyStringWrapper(nombre);
        });
        
         tabla_receta_bodega.setCellValueFactory(data ->
        {
            RecetaDeta dato = data.getValue();
            String nombre = dato.getNombrebodega();
            return new ReadOnlyStringWrapper(nombre);
        });
        
        tabla_receta_codigo.setCellValueFactory(data ->
        {
            RecetaDeta dato = data.getValue();
            String codigo = dato.getBarcode();
            return new ReadOnlyStringWrapper(codigo);
        });
        
        tabla_receta_unidadmedida.setCellValueFactory(data ->
        {
            RecetaDeta dato = data.getValue();
            String unidadmedida = dato.getUnidadmedida();
            return new ReadOnlyStringWrapper(unidadmedida);
        });
        
        // The branch tables resolve sucursal and precio1 on precioxsucursal by name. Only precio1
        // is shown, although cargar_tablas_multisucursales also loads precio2 and precio3.
        tabla_precioxsucursal_sucursal.setCellValueFactory(new PropertyValueFactory("sucursal"));
        
        tabla_precioxsucursal_precio.setCellValueFactory(new PropertyValueFactory("precio1"));
        
        tabla_no_sucursal_sucursal.setCellValueFactory(new PropertyValueFactory("sucursal"));
        
        tabla_solosucursal_sucursal.setCellValueFactory(new PropertyValueFactory("sucursal"));
        
        config_items_controller=this;
        
        // llamarplus queries every product on its own thread and passes the rows to the FX thread
        // one by one.
        config_items.llamarplus hilo2;
            hilo2= new config_items.llamarplus();
            hilo2.start();
            
        // The button icons are loaded from the /imagenes folder on the classpath.
        btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_copiar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_exportar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/export16.png"))));
        btn_adelante.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/next16.png"))));
        btn_atras.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/back16.png"))));
        btn_buscarcategoria.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_buscarpromo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_emprimir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        
        btn_editarmensajespredeterminados.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard20.png"))));
        btn_getreceta.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search26.png"))));
        btn_eliminarreceta.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletepromo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel1.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel7.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel8.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deletelevel9.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete1.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete7.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete8.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete9.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_moddelete10.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));


        try
        {
            // A failure here is only logged and leaves cmb_um empty.
            llenaUnidadMedida();
        }
        catch (SQLException ex) {
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // The senoritas commission fields start hidden and become visible below only if the
        // senoritas table has a row with id 1.
        lbl_nsenoritas.setVisible(false);
        txt_nsenoritas.setVisible(false);
        lbl_comisionparasenoritas.setVisible(false);
        lbl_valor_comisionsenorita.setVisible(false);
        txt_valor_comisionsenorita.setVisible(false);
        lbl_minimosenoritas.setVisible(false);
        txt_minimosenoritas.setVisible(false);
        chk_siemprecomisionarsenoritas.setVisible(false);
        
        ArrayList <Integer> valores_comisionar=new ArrayList<>();
        
        String consultasql="SELECT id FROM silverpos.senoritas where id=1;";
        conexion con=new conexion();
        SQL consulta=new SQL(con.getConnection(), consultasql);
        
        if(consulta.GetError()==null)
        {
            ResultSet rs = consulta.GetResultado();
            
            if(rs!=null)
            {
                try {
                    // Rewinds the result set before reading it. The loop body only turns
                    // visibility on, so one matching row has the same effect as several.
                    rs.beforeFirst();
                } catch (SQLException ex) {
                    Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    while (rs.next())
                    {
                        lbl_nsenoritas.setVisible(true);
                        txt_nsenoritas.setVisible(true);
                        lbl_comisionparasenoritas.setVisible(true);
                        lbl_valor_comisionsenorita.setVisible(true);
                        txt_valor_comisionsenorita.setVisible(true);
                        lbl_minimosenoritas.setVisible(true);
                        txt_minimosenoritas.setVisible(true);
                        chk_siemprecomisionarsenoritas.setVisible(true);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
                }
            } 
        }
        // Closes the connection opened for the senoritas check, whether or not the query
        // succeeded.
        con.desconectar();
        
        // Outside multi-branch mode the restriction tab is disabled, and the exclusion table and
        // branch price buttons are hidden.
        if (ismultisucursal)
        {
            tab_restricciones.setDisable(false);
            tabla_no_sucursal.setVisible(true);
            btn_eliminar_precioxsucursal.setVisible(true);
            btn_gregar_precioxsucursal.setVisible(true);
        }
        else
        {
            tab_restricciones.setDisable(true);
            tabla_no_sucursal.setVisible(false);
            btn_eliminar_precioxsucursal.setVisible(false);
            btn_gregar_precioxsucursal.setVisible(false);
        }
    }
     
    /**
     * Opens a short-lived EntityManagerFactory with the connection parameters from SQL, appends
     * every unit from UnidadMedidaDao to cmb_um, then closes the manager and the factory. Items
     * are appended, not replaced, so a second call would list each unit twice.
     */
    private void llenaUnidadMedida() throws SQLException 
    {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        cmb_um.getSelectionModel().clearSelection();
        
        UnidadMedidaDao umdao = new UnidadMedidaDao(Manager);
        
        umdao.getUnidadMedida().forEach(unidadMedida -> cmb_um.getItems().add((UnidadMedida) unidadMedida));
            
        Manager.close();
        Factory.close();
    }

    /**
     * inicializarsuma and sumar keep the running total in suma, e.g. after inicializarsuma,
     * sumar(2.5) and sumar(1.5), suma holds 4.0.
     */
    public void inicializarsuma()
    {
        suma=0.0;
    }
    
    public void sumar(double valor)
    {
        suma=suma+valor;
    }
      /**
       * Sets every caption from Idioma keys and needs idioma from initialize. btn_buscar is set
       * twice, and the later Buscar key is the one that stays.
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
    // Each size caption appends the slot digit to the translated word, e.g. the Tamaño translation
    // followed by 1.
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
    // Joins two translations with a space and lower-cases the second, e.g. the Activar text, a
    // space, then the lower-cased Digite_precio text.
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
   
   // Tab captions that cover two areas join two translations with " / ".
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

     
      /**
       * Opens Buscar_plu_cat as an application-modal window for modifier slot 1. The selected
       * radio picks the table and code passed on: plus with 2, subcategoria_plu with 1,
       * modificadores_enca with 4. The last argument "1" is the slot, the same tipo and slot codes
       * that recibirplumodificador switches on.
       */
      @FXML
      private void cmd_llamamodificador1(ActionEvent event) throws SQLException, IOException {
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc = (Buscar_plu_cat) loader.getController();
        // If no radio of slot 1 is selected, recibir_parametros is never called and the dialog
        // opens with no table set.
        if (chk_producto1.isSelected()==true){
             String tablam= "plus";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"2","1");
        }
        if (chk_subcategoria1.isSelected()==true){
             String tablam= "subcategoria_plu";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"1","1");
             
        }
        if (chk_mod1.isSelected()==true){
             String tablam= "modificadores_enca";
             bc.recibir_parametros(tablam,"id","nombre",SettingController,"4","1");
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // APPLICATION_MODAL blocks input to the other windows, but show() returns at once, so the
        // choice comes back later through the controller passed in, not as a return value here.
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Slot 2 version of cmd_llamamodificador1: same table and tipo choice from chk_producto2,
     * chk_subcategoria2 and chk_mod2, with slot code "2".
     */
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

    /**
     * Slot 3 version: the radio buttons of slot 3 choose the table and tipo, and the slot code is
     * "3".
     */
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

    /**
     * Slot 4 version: the radio buttons of slot 4 choose the table and tipo, and the slot code is
     * "4".
     */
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

    /**
     * Slot 5 version: the radio buttons of slot 5 choose the table and tipo, and the slot code is
     * "5".
     */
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

    /**
     * Slot 6 version: the radio buttons of slot 6 choose the table and tipo, and the slot code is
     * "6".
     */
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

    /**
     * Slot 7 version: the radio buttons of slot 7 choose the table and tipo, and the slot code is
     * "7".
     */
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

    
    // Actualiza un campo del plu en segundo plano; si falla, reintenta una vez tras una pausa
    private class Updatecheckbox extends Thread
    {
        /**
         * campo is placed into the SQL text as a column name, so callers pass only the fixed
         * column names used in this class. Only valor and the id are bound as parameters.
         */
        String campo;
        String valor;
        
        /**
         * Stores the column and value; the row id is not stored here but read from txt_id when the
         * thread runs.
         */
        public Updatecheckbox(String campo, String valor)
        {
            this.campo= campo; this.valor=valor;
        }
        
        @Override
        public void run()
        {
            // The result of the second attempt is ignored, so a write that fails twice ends
            // without notice.
            boolean correcto= actualizar();
            if(!correcto)
            {
                // An interrupt during the one-second pause is swallowed, and the retry still runs.
                try{Thread.sleep(1000);}catch(InterruptedException e){}
                System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                actualizar();
            }
        }
        
        private boolean actualizar()
        {
            try
            {
                conexion con = new conexion();
                // Each attempt creates its own conexion and disconnects it in finally, even when
                // the statement throws.
                try (PreparedStatement ps = con.getConnection().prepareStatement("update plus set "+campo+"=? where id=?"))
                {
                    ps.setString(1, valor);
                    // txt_id is read on this background thread when it runs, so the row written is
                    // whatever id the form shows at that moment, not the one shown when the box
                    // was clicked.
                    ps.setString(2, txt_id.getText());
                    ps.executeUpdate();
                    return true;
                }
                finally
                {
                    con.desconectar();
                }
            }
            catch(SQLException e)
            {
                // Returning false makes run() pause one second and try once more.
                return false;
            }
        }
    
    }

    /**
     * Focus-lost counterpart of Updatecheckbox. It builds the statement as text for SQL.Ejecucion,
     * quoting the value after escaping, and retries once after one second if Ejecucion reports
     * failure.
     */
    private class Update extends Thread {

        String campo;
        String valor;
        
        public Update(String campo, String valor) {
            this.campo = campo;
            // escape the value so it stays inside its quoted SQL literal
            this.valor = valor == null ? null : valor.replace("\\", "\\\\").replace("'", "''");
        }

        public void run() {
            // The id is read when the thread runs. A non-numeric id, such as the empty text that
            // LimpiarFormulario leaves, skips the write entirely.
            String id = txt_id.getText();
            if (SQL.isNumeric(id) == false) {
                return;
            }
            // A null valor is concatenated as the text null, so the column receives the string
            // 'null'.
            boolean correcto = SQL.Ejecucion("update plus set " + campo + "='" + valor + "' where id=" + id);
            if (correcto == false) {
                // retry once after a short pause
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                }
                System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                SQL.Ejecucion("update plus set " + campo + "='" + valor + "' where id=" + id);
            }
        }
    }

    /**
     * Writes one column through a native JPA query inside a transaction and returns true on
     * commit. On any exception it rolls back if the transaction is still active and returns false.
     * The manager and factory are closed in finally on both paths.
     */
    private boolean actualizarPlu(String campo, String valor, String id){
        EntityManagerFactory Factory = null;
        EntityManager Manager = null;
        try {
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            Manager.getTransaction().begin();
            // The column name goes into the query text; the value and id are bound as positions 1
            // and 2.
            Manager.createNativeQuery("update plus set "+campo+"=? where id=?")
                   .setParameter(1, valor)
                   .setParameter(2, id)
                   .executeUpdate();
            Manager.getTransaction().commit();
            return true;
        } catch (Exception e) {
            if (Manager!=null && Manager.getTransaction().isActive()) {
                Manager.getTransaction().rollback();
            }
            return false;
        } finally {
            if (Manager!=null) Manager.close();
            if (Factory!=null) Factory.close();
        }
    }
     
    /**
     * Slot 8 version of the modifier search: the slot 8 radio buttons choose plus,
     * subcategoria_plu or modificadores_enca, and the slot code is "8".
     */
    @FXML
    private void cmd_llamamodificador8(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
       
        if(chk_producto8.isSelected()){
            String tablam="plus";
            bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"2","8");
        }
        if(chk_subcategoria8.isSelected()==true){
            String tablam="subcategoria_plu";
            bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"1","8");
        }
        if(chk_mod8.isSelected()){
            String tablam="modificadores_enca";
            bc.recibir_parametros(tablam, "id","nombre",  SettingController,"4","8");
        }
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Slot 9 version: the slot 9 radio buttons choose the table and tipo, and the slot code is
     * "9".
     */
    @FXML
    private void cmd_llamamodificador9(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        if(chk_producto9.isSelected()){
            String tablam="plus";
               bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"2","9");
        }
        if(chk_subcategoria9.isSelected()==true){
            String tablam="subcategoria_plu";
             bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"1","9");
        }
        if(chk_mod9.isSelected()){
            String tablam="modificadores_enca";
            bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"4","9");
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Slot 10 version: the slot 10 radio buttons choose the table and tipo, and the slot code is
     * "10".
     */
    @FXML
    private void cmd_llamamodificador10(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        
        if(chk_producto10.isSelected()){
            String tablam="plus";
             bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"2","10");
        }
        if(chk_subcategoria10.isSelected()==true){
            String tablam="subcategoria_plu";
            bc.recibir_parametros(tablam, "id","nombre",  SettingController,"1","10");
        }
        if(chk_mod10.isSelected()){
            String tablam="modificadores_enca";
            bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"4","10");
        }
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Opens Buscar_plu_cat over price_level with code "3" and slot "1". recibirnivelprecio
     * switches on the same slot values when a level is chosen.
     */
    @FXML
    private void btn_levelprice1(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","1");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Price level search for slot "2"; the code "3" is the same for every level button.
     */
    @FXML
    private void btn_levelprice2(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id","nombre",  SettingController,"3","2");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Price level search for slot "3".
     */
    @FXML
    private void btn_levelprice3(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","3");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Price level search for slot "4".
     */
    @FXML
    private void btn_levelprice4(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","4");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Price level search for slot "5".
     */
    @FXML
    private void btn_levelprice5(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","5");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Price level search for slot "6".
     */
    @FXML
    private void btn_levelprice6(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","6");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Price level search for slot "7".
     */
    @FXML
    private void btn_levelprice7(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","7");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Price level search for slot "8".
     */
    @FXML
    private void btn_levelprice8(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","8");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Price level search for slot "9".
     */
    @FXML
    private void btn_levelprice9(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","9");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Price level search with slot code "10". recibirnivelprecio has branches only for slots 1 to
     * 9.
     */
    private void btn_levelprice10(ActionEvent event) throws SQLException, IOException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","10");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Takes a snapshot of the selected row's entity into plucopiado through its own short-lived
     * factory. It needs a selected row in tabla_registros.
     */
    @FXML
    private void btn_copiar(ActionEvent event) throws SQLException {
           EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
           EntityManager Manager = Factory.createEntityManager();
           PluDao pludao = new PluDao(Manager);
           plucopiado=pludao.findById(Short.valueOf(tabla_registros.getSelectionModel().getSelectedItem().getId()));
           Manager.close();
           Factory.close();
    }

    /**
     * Pastes by giving the copied entity the selected row's id and updating it, so every column of
     * the target gets the source's values, the name included. The form then reloads from the
     * database and list row id-1 takes the new long name.
     */
    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        if(plucopiado!=null){
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            PluDao pludao = new PluDao(Manager);
             plucopiado.setId(Short.valueOf(tabla_registros.getSelectionModel().getSelectedItem().getId()));
             pludao.Update(plucopiado);
             cargarregistro(plucopiado.getId());
             // The row index is id-1, e.g. id 15 updates row 14, which matches only while the list
             // rows follow the ids without gaps.
             tabla_registros.getItems().get(Integer.valueOf(txt_id.getText())-1).setNombre(txt_nombre_largo.getText());
             tabla_registros.refresh();
             txt_nombre_largo.requestFocus();
             Manager.close();
             Factory.close();
        }
     
    }

    @FXML
    private void btn_emprimir(ActionEvent event) {
    }

    @FXML
    private void btn_buscarcategoria(ActionEvent event) throws IOException, SQLException {
          Stage stage2= new Stage();
          FXMLLoader loader =new FXMLLoader();
          AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_subcategoria.fxml").openStream());
          Buscar_Subcategoria bc =(Buscar_Subcategoria)loader.getController();
          bc.recibir_parametros(SettingController);
          Scene scene = new Scene(root);
          stage2.setScene(scene);
          stage2.alwaysOnTopProperty();
          stage2.initModality(Modality.APPLICATION_MODAL);
          stage2.show();
    }

    @FXML
    private void chk_showall(ActionEvent event) {
    }

    /**
     * Loads the clicked row's record; on an empty list nothing happens.
     */
    @FXML
    private void clickonregistro(MouseEvent event) throws SQLException {
        if (!tabla_registros.getItems().isEmpty()){
            cargarregistro(Short.valueOf(tabla_registros.getSelectionModel().getSelectedItem().getId()));
        }
    }
    
    /**
     * Shows the chosen subcategory id and name and writes subcategoria_plu_id through an Update
     * thread.
     */
    void recibirsubcategoria(String id,String nombre){
        txt_subcategoriaid.setText(id);
       txt_categoria.setText( nombre);
        Update hilo2=new Update("subcategoria_plu_id", id);
        hilo2.start();
    }

    /**
     * Jumps to a 1-based row number, e.g. 12 selects row index 11 and loads its record.
     * Non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    @FXML
    private void txt_saltar(ActionEvent event) throws SQLException {
        if (!txt_saltar.getText().isEmpty()){
            tabla_registros.getSelectionModel().select(Integer.valueOf(txt_saltar.getText())-1);
            cargarregistro(Short.valueOf( tabla_registros.getSelectionModel().getSelectedItem().getId()));
            txt_saltar.setText("");
            try{
                    // Re-syncs the selection to row id-1 after the load; the catch covers a
                    // selection left empty.
                    if(tabla_registros.getSelectionModel().getSelectedItem().getId()!=txt_id.getText()){
                        tabla_registros.scrollTo(Integer.valueOf(txt_id.getText())-1);
                        tabla_registros.getSelectionModel().select(Integer.valueOf(txt_id.getText())-1);
                    } 
                }catch(NullPointerException ea){
                    System.out.println("cargando en grid "+txt_id.getText());
                    System.out.println(ea.getMessage());
                    ea.printStackTrace();
                }
           
        }
    }

    /**
     * Besides saving solicita_precio, relabels the price field as minimum price while the flag is
     * on. cargarregistro applies the same label rule when loading.
     */
    @FXML
    private void chk_solicitaprecio(ActionEvent event) {
        String Xvalor="1";
        if (chk_solicitaprecio.isSelected()){
             Xvalor="1";
             lbl_precio.setText(idioma.traducir("PrecioMinimo"));
        }else{
            Xvalor="0";
            lbl_precio.setText(idioma.traducir("Precio"));
        }
        Updatecheckbox hilo=new Updatecheckbox("solicita_precio", Xvalor);
        hilo.start();
    }


    /**
     * Mouse exit and enter handlers underline lbl_mealperiod while the pointer is over it, marking
     * it as a link.
     */
    @FXML
    private void meal_periodUnline(MouseEvent event) {
         lbl_mealperiod.setUnderline(false);
    }

    @FXML
    private void meal_periodline(MouseEvent event) {
         lbl_mealperiod.setUnderline(true);
    }

    /**
     * Opens meal period maintenance as a modal window. New period names reach the checkboxes only
     * when cargarregistro runs again.
     */
    @FXML
    private void meal_period_click(MouseEvent event) throws IOException {
          FXMLLoader loader =new FXMLLoader();
          AnchorPane root=loader.load(getClass().getResource("/FXML/mantenimiento_periodos_comida.fxml").openStream());
          Stage stage2= new Stage();
          Scene scene = new Scene(root);
          stage2.setScene(scene);
          stage2.alwaysOnTopProperty();
          stage2.initModality(Modality.APPLICATION_MODAL);
          stage2.show();
    }

    /**
     * The hover underline pair for lbl_labelprice.
     */
    @FXML
    private void price_level_unline(MouseEvent event) {
         lbl_labelprice.setUnderline(false);
    }

    @FXML
    private void price_level_line(MouseEvent event) {
        lbl_labelprice.setUnderline(true);
    }

    /**
     * Opens price level maintenance as a modal window. Names already shown in the slots refresh
     * only when a record loads again.
     */
    @FXML
    private void price_level_click(MouseEvent event) throws IOException {
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/mantenimiento_nivel_precio.fxml").openStream());
          Stage stage2= new Stage();
          Scene scene = new Scene(root);
          stage2.setScene(scene);
          stage2.alwaysOnTopProperty();
          stage2.initModality(Modality.APPLICATION_MODAL);
          stage2.show();
    }

    /**
     * Writes solo_modificador as "1" when checked and "0" when cleared.
     */
    @FXML
    private void chk_solocomomodificador(ActionEvent event) {
        String Xvalor="1";
        if (chk_solocomomodificador.isSelected()){
             Xvalor="1";
        }else{
            Xvalor="0";
        }
        Updatecheckbox hilo=new Updatecheckbox("solo_modificador", Xvalor);
        hilo.start();
    }

    /**
     * Writes solicita_nombre from chk_pedirnombrecliente.
     */
    @FXML
    private void chk_pedirnombrecliente(ActionEvent event) {
        String Xvalor="1";
        if (chk_pedirnombrecliente.isSelected()){
             Xvalor="1";
        }else{
            Xvalor="0";
        }
        Updatecheckbox hilo=new Updatecheckbox("solicita_nombre", Xvalor);
        hilo.start();
    }

    /**
     * Writes aplica_propina from chk_aplicapropina.
     */
    @FXML
    private void chk_aplicapropina(ActionEvent event) {
        String Xvalor="1";
        if (chk_aplicapropina.isSelected()){
             Xvalor="1";
        }else{
            Xvalor="0";
        }
        Updatecheckbox hilo=new Updatecheckbox("aplica_propina", Xvalor);
        hilo.start();
    }

    /**
     * Writes digite_precio4 from chk_activardigiteprecio.
     */
    @FXML
    private void chk_activardigiteprecio(ActionEvent event) {
        String Xvalor="1";
        if (chk_activardigiteprecio.isSelected()){
             Xvalor="1";
        }else{
            Xvalor="0";
        }
        Updatecheckbox hilo=new Updatecheckbox("digite_precio4", Xvalor);
        hilo.start();
    }

    /**
     * Writes precios_como_modificador from chk_pedirpreciomodificador.
     */
    @FXML
    private void chk_pedirpreciomodificador(ActionEvent event) {
         String Xvalor="1";
        if (chk_pedirpreciomodificador.isSelected()){
             Xvalor="1";
        }else{
            Xvalor="0";
        }
        Updatecheckbox hilo=new Updatecheckbox("precios_como_modificador", Xvalor);
        hilo.start();
    }

    /**
     * Writes vender_x_peso; btn_buscarpromo also reads this box's state.
     */
    @FXML
    private void chk_venderporpeso(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_venderporpeso.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("vender_x_peso", Xvalor);
        hilo.start();
    }
    
    /**
     * Writes no_print_umedida_factura from chk_noimprimirpesocuenta.
     */
    @FXML
    private void chk_noimprimirpesocuenta(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_noimprimirpesocuenta.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("no_print_umedida_factura", Xvalor);
        hilo.start();
    }
    
    /**
     * Writes activo from chk_activo.
     */
    @FXML
    private void chk_activo(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_activo.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("activo", Xvalor);
        hilo.start();
    }

    /**
     * Writes no_taxable from chk_untaxeable.
     */
    @FXML
    private void chk_untaxeable(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_untaxeable.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("no_taxable", Xvalor);
        hilo.start();
    }

    /**
     * Writes add_on_price from chk_addonprice.
     */
    @FXML
    private void chk_addonprice(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_addonprice.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("add_on_price", Xvalor);
        hilo.start();
    }

    /**
     * Writes aplica_descuentos from chk_aplicadescuento.
     */
    @FXML
    private void chk_aplicadescuento(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_aplicadescuento.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("aplica_descuentos", Xvalor);
        hilo.start();
    }

    /**
     * Writes size1. The box can only be clicked for ids ending in 0, since cargarregistro disables
     * it otherwise.
     */
    @FXML
    private void chk_size1(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_size1.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size1", Xvalor);
        hilo.start();
    }

    /**
     * Writes size2, under the same rule for ids ending in 0.
     */
    @FXML
    private void chk_size2(ActionEvent event) {
        String Xvalor="1";
        if(chk_size2.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size2", Xvalor);
        hilo.start();
    }

    /**
     * Writes size3.
     */
    @FXML
    private void chk_size3(ActionEvent event) {
        String Xvalor="1";
        if(chk_size3.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size3", Xvalor);
        hilo.start();
    }

    /**
     * Writes size4.
     */
    @FXML
    private void chk_size4(ActionEvent event) {
        String Xvalor="1";
        if(chk_size4.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size4", Xvalor);
        hilo.start();
    }

    /**
     * Writes size5.
     */
    @FXML
    private void chk_size5(ActionEvent event) {
        String Xvalor="1";
        if(chk_size5.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size5", Xvalor);
        hilo.start();
    }

    /**
     * Writes size6.
     */
    @FXML
    private void chk_size6(ActionEvent event) {
        String Xvalor="1";
        if(chk_size6.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size6", Xvalor);
        hilo.start();
    }

    /**
     * Writes size7.
     */
    @FXML
    private void chk_size7(ActionEvent event) {
        String Xvalor="1";
        if(chk_size7.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size7", Xvalor);
        hilo.start();
    }

    /**
     * Writes size8.
     */
    @FXML
    private void chk_size8(ActionEvent event) {
        String Xvalor="1";
        if(chk_size8.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size8", Xvalor);
        hilo.start();
    }

    /**
     * Writes size9.
     */
    @FXML
    private void chk_size9(ActionEvent event) {
        String Xvalor="1";
        if(chk_size9.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("size9", Xvalor);
        hilo.start();
    }

    /**
     * Writes stay_down_size.
     */
    @FXML
    private void chk_stay_down_size(ActionEvent event) {
        String Xvalor="1";
        if(chk_stay_down_size.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("stay_down_size", Xvalor);
        hilo.start();
    }

    /**
     * Writes impresor1 for the printer captioned from impresores_despacho row 1.
     */
    @FXML
    private void chk_impresor1(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor1.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor1", Xvalor);
        hilo.start();
    }

    /**
     * Writes impresor2 (impresores_despacho row 2).
     */
    @FXML
    private void chk_impresor2(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor2.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor2", Xvalor);
        hilo.start();
    }

    /**
     * Writes impresor3 (row 3).
     */
    @FXML
    private void chk_impresor3(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor3.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor3", Xvalor);
        hilo.start();
    }

    /**
     * Writes impresor4 (row 4).
     */
    @FXML
    private void chk_impresor4(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor4.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor4", Xvalor);
        hilo.start();
    }

    /**
     * Writes impresor5 (row 5).
     */
    @FXML
    private void chk_impresor5(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor5.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor5", Xvalor);
        hilo.start();
    }

    /**
     * Writes impresor6 (row 6).
     */
    @FXML
    private void chk_impresor6(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor6.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor6", Xvalor);
        hilo.start();
    }

    /**
     * Writes impresor7 (row 7).
     */
    @FXML
    private void chk_impresor7(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor7.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor7", Xvalor);
        hilo.start();
    }

    /**
     * Writes impresor8 (row 8).
     */
    @FXML
    private void chk_impresor8(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor8.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor8", Xvalor);
        hilo.start();
    }

    /**
     * Writes impresor9 (row 9).
     */
    @FXML
    private void chk_impresor9(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor9.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor9", Xvalor);
        hilo.start();
    }

    /**
     * Writes impresor10 (row 10).
     */
    @FXML
    private void chk_impresor10(ActionEvent event) {
        String Xvalor="1";
        if(chk_impresor10.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("impresor10", Xvalor);
        hilo.start();
    }

    /**
     * Writes monitor1 for the monitor captioned from monitores row 1.
     */
    @FXML
    private void chk_monitor1(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor1.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor1", Xvalor);
        hilo.start();
    }

    /**
     * Writes monitor2 (monitores row 2).
     */
    @FXML
    private void chk_monitor2(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor2.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor2", Xvalor);
        hilo.start();
    }

    /**
     * Writes monitor3 (row 3).
     */
    @FXML
    private void chk_monitor3(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor3.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor3", Xvalor);
        hilo.start();
    }

    /**
     * Writes monitor4 (row 4).
     */
    @FXML
    private void chk_monitor4(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor4.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor4", Xvalor);
        hilo.start();
    }

    /**
     * Writes monitor5 (row 5).
     */
    @FXML
    private void chk_monitor5(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor5.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor5", Xvalor);
        hilo.start();
    }

    /**
     * Writes monitor6 (row 6).
     */
    @FXML
    private void chk_monitor6(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor6.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor6", Xvalor);
        hilo.start();
    }

    /**
     * Writes monitor7 (row 7).
     */
    @FXML
    private void chk_monitor7(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor7.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor7", Xvalor);
        hilo.start();
    }

    /**
     * Writes monitor8 (row 8).
     */
    @FXML
    private void chk_monitor8(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor8.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor8", Xvalor);
        hilo.start();
    }

    /**
     * Writes monitor9 (row 9).
     */
    @FXML
    private void chk_monitor9(ActionEvent event) 
    {
        String Xvalor="1";
        if(chk_monitor9.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor9", Xvalor);
        hilo.start();
    }

    /**
     * Writes monitor10 (row 10).
     */
    @FXML
    private void chk_monitor10(ActionEvent event) {
        String Xvalor="1";
        if(chk_monitor10.isSelected())
        {
            Xvalor="1";
        }
        else
        {
            Xvalor="0";
        }
        Updatecheckbox hilo =new Updatecheckbox("monitor10", Xvalor);
        hilo.start();
    }
    
    
    /**
     * Fills modifier slot modificador ("1" to "10") with the chosen item and saves modN_tipo and
     * modN in two separate threads. It then puts 1 in the quantity field and focuses it, so
     * leaving the field saves modN_cant. tipo is "1" for a subcategory, "2" for a product and "4"
     * for a modifier header. Any other slot string changes nothing.
     */
    void recibirplumodificador(Integer id, String tipo, String nombre, String modificador) throws SQLException
    {
        lbl_error.setText("");
        
        
        // For tipo 1 and 4 it first queries screen_link or id_screen for that id before the slot
        // is filled.
        if(tipo.equalsIgnoreCase("1"))
        {
            String consultasql="select screen_link from subcategoria_plu where id='"+id+"'";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if(consulta.GetError()==null)
            {
               ResultSet rs=consulta.GetResultado();
               rs.last();
               rs.getString("screen_link");
            }
        }
        if(tipo.equalsIgnoreCase("4"))
        {
            String consultasql="select id_screen from modificadores_enca where id='"+id+"'";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if(consulta.GetError()==null)
            {
               ResultSet rs=consulta.GetResultado();
               rs.last();
               rs.getString("id_screen");
            }
        }
        
        // Slot 1: the name and id go to the screen, the delete button appears, and mod1_tipo and
        // mod1 are saved.
        if("1".equals(modificador))
        {
            txt_cantegoria1.setText(nombre);
            txt_idsubcategoria1.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant1.setText("1");
            // Focus lands on the quantity field so that leaving it fires guardarCantCategoria1 and
            // saves mod1_cant.
            txt_cantegoria_cant1.requestFocus();
            
            // The two threads run independently and write different columns, so their order of
            // completion does not matter.
            Updatecheckbox hilo1 =new Updatecheckbox("mod1_tipo", tipo);
            hilo1.start();
            
            
            Updatecheckbox hilo =new Updatecheckbox("mod1", String.valueOf(id));
            hilo.start();
           
            cmd_moddelete1.setVisible(true);
        }
        
        // Slot 2: the same steps, saving mod2_tipo and mod2.
        if("2".equals(modificador))
        {
            txt_cantegoria2.setText(nombre);
            txt_idsubcategoria2.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant2.setText("1");
            txt_cantegoria_cant2.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod2_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod2", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete2.setVisible(true);
        }
        
        // Slot 3: saves mod3_tipo and mod3.
        if("3".equals(modificador))
        {        
            txt_cantegoria3.setText(nombre);
            txt_idsubcategoria3.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant3.setText("1");
            txt_cantegoria_cant3.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod3_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod3", String.valueOf(id));
            hilo.start();
           
            cmd_moddelete3.setVisible(true);
        }
        
        // Slot 4: saves mod4_tipo and mod4.
        if("4".equals(modificador))
        {
            txt_cantegoria4.setText(nombre);
            txt_idsubcategoria4.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant4.setText("1");
            txt_cantegoria_cant4.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod4_tipo", tipo);
            hilo1.start();
            
            
            Updatecheckbox hilo =new Updatecheckbox("mod4", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete4.setVisible(true);
        }
        // Slot 5: saves mod5_tipo and mod5.
        if("5".equals(modificador))
        {
            txt_cantegoria5.setText(nombre);
            txt_idsubcategoria5.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant5.setText("1");
            txt_cantegoria_cant5.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod5_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod5", String.valueOf(id));
            hilo.start();
           
            cmd_moddelete5.setVisible(true);
        }
        // Slot 6: saves mod6_tipo and mod6.
        if("6".equals(modificador))
        {
            txt_cantegoria6.setText(nombre);
            txt_idsubcategoria6.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant6.setText("1");
            txt_cantegoria_cant6.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod6_tipo", tipo);
            hilo1.start();
            
            
            Updatecheckbox hilo =new Updatecheckbox("mod6", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete6.setVisible(true);
        }
        // Slot 7: saves mod7_tipo and mod7.
        if("7".equals(modificador))
        {
            txt_cantegoria7.setText(nombre);
            txt_idsubcategoria7.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant7.setText("1");
            txt_cantegoria_cant7.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod7_tipo", tipo);
            hilo1.start();
            
            
            Updatecheckbox hilo =new Updatecheckbox("mod7", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete7.setVisible(true);
        }
        // Slot 8: saves mod8_tipo and mod8.
        if("8".equals(modificador))
        {
            txt_cantegoria8.setText(nombre);
            txt_idsubcategoria8.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant8.setText("1");
            txt_cantegoria_cant8.requestFocus();
            
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod8_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod8", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete8.setVisible(true);
        }
        // Slot 9: saves mod9_tipo and mod9.
        if("9".equals(modificador))
        {
            txt_cantegoria9.setText(nombre);
            txt_idsubcategoria9.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant9.setText("1");
            txt_cantegoria_cant9.requestFocus();
            
            Updatecheckbox hilo1 =new Updatecheckbox("mod9_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod9", String.valueOf(id));
            hilo.start();
           
            cmd_moddelete9.setVisible(true);
        }
        // Slot 10: saves mod10_tipo and mod10.
        if("10".equals(modificador))
        {
            txt_cantegoria10.setText(nombre);
            txt_idsubcategoria10.setText(String.valueOf(id));
            // Agregar un default
            txt_cantegoria_cant10.setText("1");
            txt_cantegoria_cant10.requestFocus();

            Updatecheckbox hilo1 =new Updatecheckbox("mod10_tipo", tipo);
            hilo1.start();
            
            Updatecheckbox hilo =new Updatecheckbox("mod10", String.valueOf(id));
            hilo.start();
            
            cmd_moddelete10.setVisible(true);
        }
    }
    /**
     * Writes rollup_pricing from chk_rolluppricing.
     */
    @FXML
    private void chk_rolluppricing(ActionEvent event) {
        String Xvalor="1";
        if(chk_rolluppricing.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("rollup_pricing",Xvalor);
        hilo.start();        
    }

    /**
     * Writes restrict_by_mp, the master flag beside the nine period boxes.
     */
    @FXML
    private void chk_restricybymealperiod(ActionEvent event) {
        String Xvalor="1";
        if(chk_restricybymealperiod.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("restrict_by_mp",Xvalor);
        hilo.start();        
    }

    /**
     * Writes mp1 for the meal period captioned from setup row 1.
     */
    @FXML
    private void chk_restrictbymealperiod1(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod1.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp1",Xvalor);
        hilo.start(); 
    }

    /**
     * Writes mp2 (meal period row 2).
     */
    @FXML
    private void chk_restrictbymealperiod2(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod2.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp2",Xvalor);
        hilo.start(); 
    }

    /**
     * Writes mp3 (row 3).
     */
    @FXML
    private void chk_restrictbymealperiod3(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod3.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp3",Xvalor);
        hilo.start(); 
    }

    /**
     * Writes mp4 (row 4).
     */
    @FXML
    private void chk_restrictbymealperiod4(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod4.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp4",Xvalor);
        hilo.start(); 
    }

    /**
     * Writes mp5 (row 5).
     */
    @FXML
    private void chk_restrictbymealperiod5(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod5.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp5",Xvalor);
        hilo.start(); 
    }

    /**
     * Writes mp6 (row 6).
     */
    @FXML
    private void chk_restrictbymealperiod6(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod6.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp6",Xvalor);
        hilo.start(); 
    }

    /**
     * Writes mp7 (row 7).
     */
    @FXML
    private void chk_restrictbymealperiod7(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod7.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp7",Xvalor);
        hilo.start(); 
    }
    
    /**
     * Writes mp8 (row 8).
     */
    @FXML
    private void chk_restrictbymealperiod8(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod8.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp8",Xvalor);
        hilo.start(); 
    }
    
    /**
     * Writes mp9 (row 9).
     */
    @FXML 
    private void chk_restrictbymealperiod9(ActionEvent event) {
        String Xvalor="1";
        if(chk_restrictbymealperiod9.isSelected()){
            Xvalor="1";
        }else Xvalor="0";
        Updatecheckbox hilo=new Updatecheckbox("mp9",Xvalor);
        hilo.start(); 
    }
    
    /**
     * Fills price level slot 1 to 9 and writes nivel_precio_idN. The price itself is saved later,
     * when the price field focused here loses focus. Any other slot string changes nothing.
     */
    void recibirnivelprecio(Integer id, String tipo, String nombre, String modificador){
        if("1".equals(modificador)){
            txt_levelprice1.setText(nombre);
            txt_idlevel1.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id1",String.valueOf(id));
            hilo.start();
            txt_levelprice_price1.requestFocus();
        }
        // Slot 2: writes nivel_precio_id2 and focuses txt_levelprice_price2.
        if("2".equals(modificador)){
            txt_levelprice2.setText(nombre);
            txt_idlevel2.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id2",String.valueOf(id));
            hilo.start();
            txt_levelprice_price2.requestFocus();
        }
        // Slot 3: writes nivel_precio_id3.
        if("3".equals(modificador)){
            txt_levelprice3.setText(nombre);
            txt_idlevel3.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id3",String.valueOf(id));
            hilo.start();
            txt_levelprice_price3.requestFocus();
        }
        // Slot 4: writes nivel_precio_id4.
        if("4".equals(modificador)){
            txt_levelprice4.setText(nombre);
            txt_idlevel4.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id4",String.valueOf(id));
            hilo.start();
            txt_levelprice_price4.requestFocus();
        }
        // Slot 5: writes nivel_precio_id5.
        if("5".equals(modificador)){
            txt_levelprice5.setText(nombre);
            txt_idlevel5.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id5",String.valueOf(id));
            hilo.start();
            txt_levelprice_price5.requestFocus();
        }
        // Slot 6: writes nivel_precio_id6.
        if("6".equals(modificador)){
            txt_levelprice6.setText(nombre);
            txt_idlevel6.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id6",String.valueOf(id));
            hilo.start();
            txt_levelprice_price6.requestFocus();
        }
        
        // Slot 7: writes nivel_precio_id7.
        if("7".equals(modificador)){
            txt_levelprice7.setText(nombre);
            txt_idlevel7.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id7",String.valueOf(id));
            hilo.start();
            txt_levelprice_price7.requestFocus();
        }
        
        // Slot 8: writes nivel_precio_id8.
        if("8".equals(modificador)){
            txt_levelprice8.setText(nombre);
            txt_idlevel8.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id8",String.valueOf(id));
            hilo.start();
            txt_levelprice_price8.requestFocus();
        }
        
        // Slot 9: writes nivel_precio_id9.
        if("9".equals(modificador)){
            txt_levelprice9.setText(nombre);
            txt_idlevel9.setText(String.valueOf(id));
            //actualizar en base de datos
            Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id9",String.valueOf(id));
            hilo.start();
            txt_levelprice_price9.requestFocus();
        } 
        
    }
    
    /**
     * Clears slot 1 on screen and resets mod1_tipo, mod1 and mod1_cant to "0" in three threads. 0
     * is what cargarregistro treats as an empty slot, since it loads a slot only when the id
     * parses above 0.
     */
    @FXML
    private void cmd_moddelete1(ActionEvent event) {
        cmd_moddelete1.setVisible(false);        
        txt_cantegoria1.setText("");
        txt_idsubcategoria1.setText("");
        txt_cantegoria_cant1.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod1_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod1","0");
        hilo.start();        
        Updatecheckbox hil3=new Updatecheckbox("mod1_cant","0");
        hil3.start();
    }
        
    /**
     * Clears slot 2 and zeroes mod2_tipo, mod2 and mod2_cant.
     */
    @FXML
    private void cmd_moddelete2(ActionEvent event) {
        cmd_moddelete2.setVisible(false);        
        txt_cantegoria2.setText("");
        txt_idsubcategoria2.setText("");
        txt_cantegoria_cant2.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod2_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod2","0");
        hilo.start();     
        Updatecheckbox hil3=new Updatecheckbox("mod2_cant","0");
        hil3.start();
    }

    /**
     * Clears slot 3 and zeroes mod3_tipo, mod3 and mod3_cant.
     */
    @FXML
    private void cmd_moddelete3(ActionEvent event) {
        cmd_moddelete3.setVisible(false);        
        txt_cantegoria3.setText("");
        txt_idsubcategoria3.setText("");
        txt_cantegoria_cant3.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod3_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod3","0");
        hilo.start();  
        Updatecheckbox hil3=new Updatecheckbox("mod3_cant","0");
        hil3.start();
    }

    /**
     * Clears slot 4 and zeroes mod4_tipo, mod4 and mod4_cant.
     */
    @FXML
    private void cmd_moddelete4(ActionEvent event) {
        cmd_moddelete4.setVisible(false);        
        txt_cantegoria4.setText("");
        txt_idsubcategoria4.setText("");
        txt_cantegoria_cant4.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod4_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod4","0");
        hilo.start();
        Updatecheckbox hil3=new Updatecheckbox("mod4_cant","0");
        hil3.start();
    }

    /**
     * Clears slot 5 and zeroes mod5_tipo, mod5 and mod5_cant.
     */
    @FXML
    private void cmd_moddelete5(ActionEvent event) {
        cmd_moddelete5.setVisible(false);        
        txt_cantegoria5.setText("");
        txt_idsubcategoria5.setText("");
        txt_cantegoria_cant5.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod5_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod5","0");
        hilo.start();        
        Updatecheckbox hil3=new Updatecheckbox("mod5_cant","0");
        hil3.start();
    }

    /**
     * Clears slot 6 and zeroes mod6_tipo, mod6 and mod6_cant.
     */
    @FXML
    private void cmd_moddelete6(ActionEvent event) {
        cmd_moddelete6.setVisible(false);        
        txt_cantegoria6.setText("");
        txt_idsubcategoria6.setText("");
        txt_cantegoria_cant6.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod6_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod6","0");
        hilo.start();            
        Updatecheckbox hil3=new Updatecheckbox("mod6_cant","0");
        hil3.start();
    }

    /**
     * Clears slot 7 and zeroes mod7_tipo, mod7 and mod7_cant.
     */
    @FXML
    private void cmd_moddelete7(ActionEvent event) {
        cmd_moddelete7.setVisible(false);        
        txt_cantegoria7.setText("");
        txt_idsubcategoria7.setText("");
        txt_cantegoria_cant7.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod7_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod7","0");
        hilo.start();        
        Updatecheckbox hil3=new Updatecheckbox("mod7_cant","0");
        hil3.start();
    }

    /**
     * Clears slot 8 and zeroes mod8_tipo, mod8 and mod8_cant.
     */
    @FXML
    private void cmd_moddelete8(ActionEvent event) {
        cmd_moddelete8.setVisible(false);        
        txt_cantegoria8.setText("");
        txt_idsubcategoria8.setText("");
        txt_cantegoria_cant8.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod8_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod8","0");
        hilo.start(); 
        Updatecheckbox hil3=new Updatecheckbox("mod8_cant","0");
        hil3.start();
    }

    /**
     * Clears slot 9 and zeroes mod9_tipo, mod9 and mod9_cant.
     */
    @FXML
    private void cmd_moddelete9(ActionEvent event) {
        cmd_moddelete9.setVisible(false);        
        txt_cantegoria9.setText("");
        txt_idsubcategoria9.setText("");
        txt_cantegoria_cant9.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod9_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod9","0");
        hilo.start();        
        Updatecheckbox hil3=new Updatecheckbox("mod9_cant","0");
        hil3.start();
    }

    /**
     * Clears slot 10 and zeroes mod10_tipo, mod10 and mod10_cant.
     */
    @FXML
    private void cmd_moddelete10(ActionEvent event) {
        cmd_moddelete10.setVisible(false);        
        txt_cantegoria10.setText("");
        txt_idsubcategoria10.setText("");
        txt_cantegoria_cant10.setText("");
        Updatecheckbox hilo1=new Updatecheckbox("mod10_tipo","0");
        hilo1.start();
        Updatecheckbox hilo=new Updatecheckbox("mod10","0");
        hilo.start();        
        Updatecheckbox hil3=new Updatecheckbox("mod10_cant","0");
        hil3.start();
    }
    
    
    /**
     * Resets nivel_precio_id1 and nivel_precio1 to "0" and blanks the three fields. cargarregistro
     * then shows the slot empty, because the id is not above 0.
     */
    @FXML
    private void btn_deletelevel1(ActionEvent event) {
        txt_levelprice1.setText("");txt_idlevel1.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id1","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio1","0");
        hilo.start();hilo2.start();
        txt_levelprice_price1.setText("");
    }

    /**
     * Resets price level slot 2 in the database and on screen.
     */
    @FXML
    private void btn_deletelevel2(ActionEvent event) {
        txt_levelprice2.setText("");txt_idlevel2.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id2","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio2","0");
        hilo.start();hilo2.start();
        txt_levelprice_price2.setText("");
    }

    /**
     * Resets price level slot 3.
     */
    @FXML
    private void btn_deletelevel3(ActionEvent event) {
        txt_levelprice3.setText("");txt_idlevel3.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id3","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio3","0");
        hilo.start();hilo2.start();
        txt_levelprice_price3.setText("");
    }

    /**
     * Resets price level slot 4.
     */
    @FXML
    private void btn_deletelevel4(ActionEvent event) {
        txt_levelprice4.setText("");txt_idlevel4.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id4","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio4","0");
        hilo.start();hilo2.start();
        txt_levelprice_price4.setText("");
    }

    /**
     * Resets price level slot 5.
     */
    @FXML
    private void btn_deletelevel5(ActionEvent event) {
        txt_levelprice5.setText("");txt_idlevel5.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id5","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio5","0");
        hilo.start();hilo2.start();
        txt_levelprice_price5.setText("");
    }

    /**
     * Resets price level slot 6.
     */
    @FXML
    private void btn_deletelevel6(ActionEvent event) {
        txt_levelprice6.setText("");txt_idlevel6.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id6","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio6","0");
        hilo.start();hilo2.start();
        txt_levelprice_price6.setText("");
    }

    /**
     * Resets price level slot 7.
     */
    @FXML
    private void btn_deletelevel7(ActionEvent event){
        txt_levelprice7.setText("");txt_idlevel7.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id7","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio7","0");
        hilo.start();hilo2.start();
        txt_levelprice_price7.setText("");
    }

    /**
     * Resets price level slot 8.
     */
    @FXML
    private void btn_deletelevel8(ActionEvent event){
        txt_levelprice8.setText("");txt_idlevel8.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id8","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio8","0");
        hilo.start();hilo2.start();
        txt_levelprice_price8.setText("");
    }

    /**
     * Resets price level slot 9.
     */
    @FXML
    private void btn_deletelevel9(ActionEvent event){
        txt_levelprice9.setText("");txt_idlevel9.setText("");
        Updatecheckbox hilo=new Updatecheckbox("nivel_precio_id9","0");
        Updatecheckbox hilo2=new Updatecheckbox("nivel_precio9","0");
        hilo.start();hilo2.start();
        txt_levelprice_price9.setText("");
    }
    /**
     * Registers one focus listener per editable field. Every handler acts only when focus is lost
     * (newVal false), so each edit is saved when the user leaves the field rather than on each
     * keystroke.
     */
    private void Cargarenlanceshilos() {
        txt_costo.focusedProperty().addListener((ov, oldValue, newValue) -> onCostoFocusChanged(ov, oldValue, newValue));
        txt_repoartaracantidad.focusedProperty().addListener((ov, oldValue, newValue) -> onCantidadReportarFocusChanged(ov, oldValue, newValue));
        txt_nsenoritas.focusedProperty().addListener((ov, oldValue, newValue) -> onNSenoritasFocusChanged(ov, oldValue, newValue));
        txt_minimosenoritas.focusedProperty().addListener((ov, oldValue, newValue) -> onMinSenoritasFocusChanged(ov, oldValue, newValue));
        txt_valor_comisionsenorita.focusedProperty().addListener((ov, oldValue, newValue) -> guardarComisionSenorita(ov, oldValue, newValue));
        txt_descripcion1.focusedProperty().addListener((ov, oldValue, newValue) -> guardarDescripcion1(ov, oldValue, newValue));
        // A non-numeric preparation time is replaced by 0 once, before its listener is attached.
        if (SQL.isNumeric(txt_tiempopreparacion.getText()) == false) {
            txt_tiempopreparacion.setText("0");
        }
        txt_tiempopreparacion.focusedProperty().addListener((ov, oldValue, newValue) -> guardarTiempoPreparacion(ov, oldValue, newValue));
        txt_descripcion2.focusedProperty().addListener((ov, oldValue, newValue) -> guardarDescripcion2(ov, oldValue, newValue));
        txt_descripcion3.focusedProperty().addListener((ov, oldValue, newValue) -> guardarDescripcion3(ov, oldValue, newValue));
        txt_descripcion4.focusedProperty().addListener((ov, oldValue, newValue) -> guardarDescripcion4(ov, oldValue, newValue));
        txt_descripcion5.focusedProperty().addListener((ov, oldValue, newValue) -> guardarDescripcion5(ov, oldValue, newValue));
        txt_descripcion6.focusedProperty().addListener((ov, oldValue, newValue) -> guardarDescripcion6(ov, oldValue, newValue));
        txt_descripcion7.focusedProperty().addListener((ov, oldValue, newValue) -> guardarDescripcion7(ov, oldValue, newValue));
        txt_descripcion8.focusedProperty().addListener((ov, oldValue, newValue) -> guardarDescripcion8(ov, oldValue, newValue));
        txt_descripcion9.focusedProperty().addListener((ov, oldValue, newValue) -> guardarDescripcion9(ov, oldValue, newValue));
        txt_descripcion10.focusedProperty().addListener((ov, oldValue, newValue) -> guardarDescripcion10(ov, oldValue, newValue));
        txt_ahorro.focusedProperty().addListener((ov, oldValue, newValue) -> guardarAhorro(ov, oldValue, newValue));
        txt_valor_comision.focusedProperty().addListener((ov, oldValue, newValue) -> guardarComisionMeseroValor(ov, oldValue, newValue));
        txt_levelprice_price1.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelPrecio1(ov, oldValue, newValue));
        txt_levelprice_price2.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelPrecio2(ov, oldValue, newValue));
        txt_levelprice_price3.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelPrecio3(ov, oldValue, newValue));
        txt_levelprice_price4.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelPrecio4(ov, oldValue, newValue));
        txt_levelprice_price5.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelPrecio5(ov, oldValue, newValue));
        txt_levelprice_price6.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelPrecio6(ov, oldValue, newValue));
        txt_levelprice_price7.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelPrecio7(ov, oldValue, newValue));
        txt_levelprice_price8.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelPrecio8(ov, oldValue, newValue));
        txt_levelprice_price9.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelPrecio9(ov, oldValue, newValue));
        txt_minutos.focusedProperty().addListener((ov, oldValue, newValue) -> guardarMinutos(ov, oldValue, newValue));
        txt_cantegoria_cant1.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCantCategoria1(ov, oldValue, newValue));
        txt_cantegoria_cant2.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCantCategoria2(ov, oldValue, newValue));
        txt_cantegoria_cant3.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCantCategoria3(ov, oldValue, newValue));
        txt_cantegoria_cant4.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCantCategoria4(ov, oldValue, newValue));
        txt_cantegoria_cant5.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCantCategoria5(ov, oldValue, newValue));
        txt_cantegoria_cant6.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCantCategoria6(ov, oldValue, newValue));
        txt_cantegoria_cant7.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCantCategoria7(ov, oldValue, newValue));
        txt_cantegoria_cant8.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCantCategoria8(ov, oldValue, newValue));
        txt_cantegoria_cant9.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCantCategoria9(ov, oldValue, newValue));
        txt_cantegoria_cant10.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCantCategoria10(ov, oldValue, newValue));
        // The unit combo box is saved on focus loss like the text fields, and only when a unit is
        // selected.
        cmb_um.focusedProperty().addListener((ov, oldValue, newValue) -> guardarUnidadMedida(ov, oldValue, newValue));
        txt_codigobarra.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCodigoBarra(ov, oldValue, newValue));
        txt_codigo.focusedProperty().addListener((ov, oldValue, newValue) -> guardarCodigo(ov, oldValue, newValue));
        txt_nombre_largo.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNombreLargo(ov, oldValue, newValue));
        txt_nombre_corto.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNombreCorto(ov, oldValue, newValue));
        txt_precio.focusedProperty().addListener((ov, oldValue, newValue) -> guardarPrecio1(ov, oldValue, newValue));
        txt_precio2.focusedProperty().addListener((ov, oldValue, newValue) -> guardarPrecio2(ov, oldValue, newValue));
        txt_precio3.focusedProperty().addListener((ov, oldValue, newValue) -> guardarPrecio3(ov, oldValue, newValue));
        txt_nivelseguridad2.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelSeguridad2(ov, oldValue, newValue));
        txt_nivelseguridad3.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelSeguridad3(ov, oldValue, newValue));
        txt_nivelseguridad4.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelSeguridad4(ov, oldValue, newValue));
        txt_nivelseguridadplu.focusedProperty().addListener((ov, oldValue, newValue) -> guardarNivelSeguridadPlu(ov, oldValue, newValue));
        txt_comisioncajero.focusedProperty().addListener((ov, oldValue, newValue) -> guardarComisionCajero(ov, oldValue, newValue));
        txt_comisionmesero.focusedProperty().addListener((ov, oldValue, newValue) -> guardarComisionMesero(ov, oldValue, newValue));
    }

    /**
     * The hover underline pair for lbl_modificadores.
     */
    @FXML
    private void modificadores_unlinea(MouseEvent event) {
        lbl_modificadores.setUnderline(false);
    }

    @FXML
    private void modificaores_linea(MouseEvent event) {
        lbl_modificadores.setUnderline(true);
    }

    /**
     * Opens modifier maintenance as a modal window without a callback; slot names refresh on the
     * next record load.
     */
    @FXML
    private void llama_mantenimiento_modificadores(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_modificadores.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Writes prefix_price from chk_prefixprice.
     */
    @FXML
    private void chk_prefixprice(ActionEvent event) {
        String Xvalor = "1";
        if (chk_prefixprice.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("prefix_price", Xvalor);
        hilo.start();
    }

    /**
     * The hover underline pair for lbl_promo.
     */
    @FXML
    private void promo_unlinea(MouseEvent event) {
        lbl_promo.setUnderline(false);
    }

    @FXML
    private void promo_linea(MouseEvent event) {
        lbl_promo.setUnderline(true);
    }

    /**
     * Opens promotion maintenance as a modal window.
     */
    @FXML
    private void mantenimiento_promo(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_promociones.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    /**
     * Unlike the other searches, this one sets the dialog always on top and also passes whether
     * the product sells by weight.
     */
    @FXML
    private void btn_buscarpromo(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_promo.fxml").openStream());
        Buscar_promo bc = (Buscar_promo) loader.getController();        
        bc.recibir_parametros(SettingController, chk_venderporpeso.isSelected());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }
    /**
     * Stores the chosen promotion id in idpromo through an Update thread. cargarregistro treats
     * "0" or empty as no promotion.
     */
    void recibirPromo(String id, String nombre) {
        txt_idpromo.setText(id);
        txt_nombre_promo.setText(nombre);
        Update hilo2 = new Update("idpromo", id);
        hilo2.start();
    }

    /**
     * run() is called directly, so the write happens on the FX thread and finishes, including any
     * one-second retry pause, before the fields are cleared.
     */
    @FXML
    private void btn_deletepromo(ActionEvent event) {
        Update hilo = new Update("idpromo", "0");
        hilo.run();
        txt_idpromo.setText("0");
        txt_nombre_promo.setText("");
    }

    /**
     * Refreshes printer and monitor captions from their tables. run() is called rather than
     * start(), so both loaders execute on the calling thread, one after the other.
     */
    @FXML
    private void actualizar_nombres_monitores_videos(Event event) {
        cargarmonitores hilo1 = new cargarmonitores();
        hilo1.run();
        CargarImpresoresDespaho hilo2 = new CargarImpresoresDespaho();
        hilo2.run();
    }

    /**
     * Writes negativo from chk_precio_negativo.
     */
    @FXML
    private void chk_precio_negativo(ActionEvent event) {
        String Xvalor = "1";
        if (chk_precio_negativo.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }

        Updatecheckbox hilo = new Updatecheckbox("negativo", Xvalor);
        hilo.start();
    }

    /**
     * Writes f_s_qualified, the box that is visible only in retail mode.
     */
    @FXML
    private void chk_fs_qualified(ActionEvent event) {
        String Xvalor = "1";
        if (chk_fs_qualified.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }

        Updatecheckbox hilo = new Updatecheckbox("f_s_qualified", Xvalor);
        hilo.start();
    }

    /**
     * Choosing percentage writes 1 to comision_cajero and opc_tipodinero writes 0. cargarregistro
     * selects the money option when comision_cajero is zero and the percentage option otherwise.
     */
    @FXML
    private void opc_tipoporc(ActionEvent event) {
        String Xvalor = "1";
        if (opc_tipoporc.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }

        Updatecheckbox hilo = new Updatecheckbox("comision_cajero", Xvalor);
        hilo.start();
    }

    /**
     * The inverse of opc_tipoporc: when selected it writes 0, otherwise 1.
     */
    @FXML
    private void opc_tipodinero(ActionEvent event) {

        String Xvalor = "1";
        if (opc_tipodinero.isSelected()) {
            Xvalor = "0";
        } else {
            Xvalor = "1";
        }
        Updatecheckbox hilo = new Updatecheckbox("comision_cajero", Xvalor);
        hilo.start();
    }

    @FXML
    private void txt_tiempopreparacion(ActionEvent event) {
    }

    /**
     * Writes x1 from chk_incluirplusx1z1.
     */
    @FXML
    private void chk_incluirplusx1z1(ActionEvent event) {
        String Xvalor = "1";
        if (chk_incluirplusx1z1.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }

        Updatecheckbox hilo = new Updatecheckbox("x1", Xvalor);
        hilo.start();
    }

    /**
     * Writes xterminal from chk_incluirplusterminal.
     */
    @FXML
    private void chk_incluirplusterminal(ActionEvent event) {
        String Xvalor = "1";
        if (chk_incluirplusterminal.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("xterminal", Xvalor);
        hilo.start();

    }

    /**
     * Writes xemployee from chk_incluirplusemployee.
     */
    @FXML
    private void chk_incluirplusemployee(ActionEvent event) {
        String Xvalor = "1";
        if (chk_incluirplusemployee.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("xemployee", Xvalor);
        hilo.start();
    }

    /**
     * Writes xcashier from chk_incluirpluscajero.
     */
    @FXML
    private void chk_incluirpluscajero(ActionEvent event) {
        String Xvalor = "1";
        if (chk_incluirpluscajero.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("xcashier", Xvalor);
        hilo.start();
    }

    /**
     * Normalises txt_id to a plain number by parsing it as a long, e.g. " 0042 " becomes "42".
     * Empty or non-numeric text throws NumberFormatException.
     */
    private String idplu() {
        return String.valueOf(Long.parseLong(txt_id.getText().trim()));
    }

    /*ACCION DE CREAR INGREDIENTE Y RECETA, DE ITEM CON MISMO NOMBRE, SI ES QUE NO EXISTEN*/
    @FXML
    private void btn_crear_uno_a_uno(ActionEvent event) throws SQLException, IOException {
        // Confirms through a Swing dialog before creating anything; any answer other than yes ends
        // the method.
        int resp = JOptionPane.showConfirmDialog(null, "¿Esta seguro?", "Alerta!", JOptionPane.YES_NO_OPTION);
        System.out.println("respuesta fue " + resp);
        if (resp == JOptionPane.YES_OPTION) {

            // Created on first use, as in the other handlers that need Utilitis dialogs.
            if (utiliti == null) {
                utiliti = new Utilitis();
            }

            //INGREDIENTE O MATERIA PRIMA         
            String xidingre = SQL.get_ingrediente_disponible_para_crear(txt_nombre_corto.getText().trim());
            /*Busqueda exacta por nombre recibido:
            si esto llega vacio entonces no existe ningun ingrediente igual, se pide la subcategoria
            y se llena un ingrediente disponible con los datos del plu.
             */
            if (xidingre.isEmpty()) {
                //AVISO DE CREACION
                JOptionPane.showMessageDialog(null, txt_nombre_corto.getText().trim() + " No existe como ingrediente, el sistema lo creara por usted \n Por favor seleccione la subcategoria a la que lo asignara:", "::.", JOptionPane.WARNING_MESSAGE);
                //BUSQUEDA DE SUBCATEGORIA
                String idsubcat = utiliti.buscar("select id, codigo,nombre from silverpos.subcategoria_materiaprima where nombre<>''");
                // idsubcat comes from the search over raw-material subcategories; when it is empty
                // nothing is created.
                if (!idsubcat.isEmpty()) {
                    // Asks SQL for an available ingredient id, passing an empty name. The update
                    // below overwrites that row with the product's short name, code, barcode and
                    // chosen subcategory, and sets min, max and cost to zero.
                    xidingre = SQL.get_ingrediente_disponible_para_crear("");
                    System.out.println("id disponible para crear..." + xidingre);
                    // nombre y codigos van como parametros para no romper el texto SQL
                    ejecutarConParametros(new conexion().getConnection(), "update silverpos.ingrediente set nombre=?, codigo=?, activo=1, codigo_barra=?"
                            + ", subcategoria_materiaprima_id=?, min='0', max='0', costo='0.00' where id=?",
                            txt_nombre_corto.getText().trim(), txt_codigo.getText().trim(), txt_codigobarra.getText(), idsubcat, xidingre);
                    // Replaces the ingredient's unit links with a single row of quantity 1 and
                    // unit id 1.
                    SQL.Ejecucion("delete from silverpos.ingrediente_unidadmedida where ingrediente_id='" + xidingre + "' and id>0");
                    SQL.Ejecucion("insert into silverpos.ingrediente_unidadmedida (cantidad,unidad_medida_id,ingrediente_id) values ('1','1','" + xidingre + "');");

                    //RECETA
                    String xidreceta = SQL.get_receta_disponible_para_crear("");
                    // The recipe is created only if an available recipe id comes back. Otherwise
                    // the new ingredient stays without a recipe.
                    if (!xidreceta.isEmpty()) {
                        // Names the recipe after the product and zeroes its requisition, yield and
                        // ideal cost fields, with the name and id bound as parameters.
                        ejecutarConParametros(new conexion().getConnection(), "update silverpos.receta_enca set nombre=?"
                                + ",requisicion='0',rendimiento='0',requisicion_ingrediente='0',requisicion_unidad_medida='0',costo_ideal='0.00' where id=?",
                                txt_nombre_corto.getText().trim(), xidreceta);
                        //ligamos ingrediente previamente creado
                        SQL.Ejecucion("insert into silverpos.receta_deta (enca_receta_id,cantidad,bodegas_id,unidad_medida_id,ingrediente_id) values "
                                + "('" + xidreceta + "','1','1','1','" + xidingre + "');");
                        //ENCADENAMOS RECETA AL ITEM
                        SQL.Ejecucion("update plus set recipe_id='" + xidreceta + "' where id='" + idplu() + "'");
                        //cargar elementos en formulario  
                        txt_receta.setText(txt_nombre_corto.getText());
                        // recibirreceta loads the new recipe's lines into tabla_receta and writes
                        // recipe_id again through an Updatecheckbox thread.
                        recibirreceta(Integer.valueOf(xidreceta));
                    }
                    // Calls the hist update routines for ingredients and recipes once the main
                    // tables have changed.
                    SQL.actualiza_en_hist_ingredientes(false);
                    SQL.actualiza_en_hist_recetas();
                }
                //YA EXISTE
            } else {
                // Reached when an ingredient with that exact short name already exists; nothing is
                // created.
                JOptionPane.showMessageDialog(null, txt_nombre_corto.getText().trim() + " ya esta creado como ingrediente  \n Por favor seleccione o creee receta para no duplicar ingredientes con el mismo nombre en base de datos.", "::.", JOptionPane.WARNING_MESSAGE);
            }
        }
    }
    /**
     * The hover underline pair for lbl_categorias_ingredientes.
     */
    @FXML
    private void cat_unlinea(MouseEvent event) {
        lbl_categorias_ingredientes.setUnderline(false);

    }

    @FXML
    private void cat_linea(MouseEvent event) {
        lbl_categorias_ingredientes.setUnderline(true);
    }

    /**
     * showAndWait blocks until the category window closes, so the hist refresh below runs only
     * after the user finishes there.
     */
    @FXML
    private void mantenimiento_categorias_ingredientes(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/mantenimiento_categoriasmateriaprima.fxml").openStream());
        mantenimiento_categoriasmateriaprima bc = loader.getController();

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        try {
            System.out.println("ejecutando, mantenimiento de categorias...CERRANDO.");
            SQL.actualiza_en_hist_categoria_y_subcategoaria_ingredientes(false);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * In retail mode, checking the box also shows the report-to controls; unchecking hides them in
     * any mode. Writes servicio.
     */
    @FXML
    private void chk_servicio(ActionEvent event) {
        String Xvalor = "1";
        if (chk_servicio.isSelected()) {
            Xvalor = "1";
            if (SQL.isretail()) {//solo en modo retail
                aparecer_reportara(true);
            }
        } else {
            Xvalor = "0";
            aparecer_reportara(false);
        }
        Updatecheckbox hilo = new Updatecheckbox("servicio", Xvalor);
        hilo.start();
    }

    /**
     * Shows or hides all seven report-to controls together.
     */
    private void aparecer_reportara(boolean visible) {
        lbl_reportara.setVisible(visible);
        lbl_repoartaracantidad.setVisible(visible);
        btn_buscarreportara.setVisible(visible);
        txt_reportara.setVisible(visible);
        txt_repoartaracantidad.setVisible(visible);
        txt_id_repoartara.setVisible(visible);
        btn_repoartara_eliminar.setVisible(visible);

    }

    /**
     * Sets buscandoplu false before opening pos_search_item, so the product picked there goes to
     * the report-to fields in recibirplu instead of loading into the form.
     */
    @FXML
    private void btn_buscarreportara(ActionEvent event) throws IOException {
        buscandoplu = false;
        /* STAGE*/
        Stage stage2 = new Stage();
        /* FXML*/
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item bc = loader.getController();
        bc.recibir_parametros(SettingController, idioma);

        /* SCENE*/
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Clears the report-to link, writing reportarinventarioa 0 and cantidadreportar 0.00 on the FX
     * thread.
     */
    @FXML
    private void btn_repoartara_eliminar(ActionEvent event) {
        txt_repoartaracantidad.setText("0.00");
        txt_reportara.setText("");
        SQL.Ejecucion("update silverpos.plus set reportarinventarioa='0',cantidadreportar='0.00' where id='" + idplu() + "'");

    }

    /**
     * Writes comisionsenoritaobligatoria from chk_siemprecomisionarsenoritas.
     */
    @FXML
    private void chk_siemprecomisionarsenoritas(ActionEvent event) {
        String Xvalor = "1";

        if (chk_siemprecomisionarsenoritas.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("comisionsenoritaobligatoria", Xvalor);
        hilo.start();
    }

    /**
     * Changes the global decimal-point setting in variables_configuracion row 1, not a product
     * column.
     */
    @FXML
    private void chk_usarpuntodecimialparaingreso(ActionEvent event) {
        if (chk_usarpuntodecimialparaingreso.isSelected()) {
            SQL.Ejecucion("update silverpos.variables_configuracion set usarpuntodecimal=1 where id=1");
        } else {
            SQL.Ejecucion("update silverpos.variables_configuracion set usarpuntodecimal=0 where id=1");
        }
    }

    /**
     * Writes imprimirsoloconitemprincipal.
     */
    @FXML
    private void chk_imprimirsoloconitemprincipal(ActionEvent event) {
        String Xvalor = "1";

        if (chk_imprimirsoloconitemprincipal.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("imprimirsoloconitemprincipal", Xvalor);
        hilo.start();
    }

    /**
     * Adds or replaces this item's prices for one branch. It picks a branch, asks for three
     * decimal prices, deletes any plus_precios row for the same item and branch, and then inserts,
     * which keeps one row per item and branch. A null branch result throws a NullPointerException
     * that is swallowed, and the tables are not reloaded.
     */
    @FXML
    private void btn_gregar_precioxsucursal(ActionEvent event) throws IOException, SQLException {
        if (utiliti == null) {
            utiliti = new Utilitis();
        }
        Idnombre sucursal = utiliti.buscar_Idnombre("SELECT id,id as codigo , sucursal as nombre FROM silverpos.sucursales_web;");
        try {
            if (!sucursal.getNombre().trim().isEmpty()) {
                String precio1 = utiliti.Captura_num_decimal("Digite precio 1", "0.00");
                String precio2 = utiliti.Captura_num_decimal("Digite precio 2", "0.00");
                String precio3 = utiliti.Captura_num_decimal("Digite precio 3", "0.00");
                String sql = "insert into silverpos.plus_precios (id_plu,id_sucursal,precio1,precio2,precio3) values (";
                sql += idplu() + ",";
                sql += sucursal.getId() + ",";
                sql += precio1 + ",";
                sql += precio2 + ",";
                // Prices go into the statement unquoted, e.g. item 7, branch 3 and prices 1.50,
                // 2.00 and 0.00 build values (7,3,1.50,2.00,0.00).
                sql += precio3 + ")";

                //  elimino el registro previo de la misma sucursal antes de insertar
                SQL.Ejecucion("delete from silverpos.plus_precios where id>0 and id_plu=" + idplu() + " and id_sucursal=" + sucursal.getId() + ";");
                SQL.Ejecucion(sql);
            }
            cargar_tablas_multisucursales();
        } catch (NullPointerException e) {

        }
    }

    /**
     * Deletes the selected branch price row by its own id, then reloads the three branch tables.
     */
    @FXML
    private void btn_eliminar_precioxsucursal(ActionEvent event) throws SQLException {
        if (tabla_precioxsucursal.getSelectionModel().getSelectedItem() != null) {
            SQL.Ejecucion("delete from plus_precios where id=" + tabla_precioxsucursal.getSelectionModel().getSelectedItem().getId() + ";");
            cargar_tablas_multisucursales();
        }
    }

    /**
     * Limits the item to a chosen branch. Any existing row for the same branch is deleted first,
     * together with all of the item's exclusions, so the item does not end up both limited and
     * excluded through this form.
     */
    @FXML
    private void btn_gregar_tabla_solosucursal(ActionEvent event) throws IOException, SQLException {
        if (utiliti == null) {
            utiliti = new Utilitis();
        }
        Idnombre sucursal = utiliti.buscar_Idnombre("SELECT id,id as codigo , sucursal as nombre FROM silverpos.sucursales_web;");
        if (!sucursal.getNombre().trim().isEmpty()) {
            String sql = "insert into silverpos.plus_solosucursal (id_plu,id_sucursal) values (";
            sql += idplu() + ",";
            sql += sucursal.getId() + ");";
            //  elimino el registro previo de la misma sucursal y las exclusiones del item antes de insertar
            SQL.Ejecucion("delete from silverpos.plus_solosucursal where id>0 and id_plu=" + idplu() + " and id_sucursal=" + sucursal.getId() + ";");
            SQL.Ejecucion("delete from silverpos.plus_nosucursal where id>0 and id_plu=" + idplu() + ";");
            SQL.Ejecucion(sql);
        }
        cargar_tablas_multisucursales();
    }

    /**
     * Deletes the selected limited-to row by its id and reloads the tables.
     */
    @FXML
    private void btn_eliminar_tabla_solosucursal(ActionEvent event) throws SQLException {
        if (tabla_solosucursal.getSelectionModel().getSelectedItem() != null) {
            SQL.Ejecucion("delete from silverpos.plus_solosucursal where id=" + tabla_solosucursal.getSelectionModel().getSelectedItem().getId() + ";");
            cargar_tablas_multisucursales();
        }
    }

    /**
     * Mirror of btn_gregar_tabla_solosucursal: it adds an exclusion and deletes all of the item's
     * limited-to rows before inserting.
     */
    @FXML
    private void btn_gregar_tabla_nosucursal(ActionEvent event) throws IOException, SQLException {
        if (utiliti == null) {
            utiliti = new Utilitis();
        }
        Idnombre sucursal = utiliti.buscar_Idnombre("SELECT id,id as codigo , sucursal as nombre FROM silverpos.sucursales_web;");
        if (!sucursal.getNombre().trim().isEmpty()) {
            String sql = "insert into silverpos.plus_nosucursal (id_plu,id_sucursal) values (";
            sql += idplu() + ",";
            sql += sucursal.getId() + ");";
            //  elimino el registro previo de la misma sucursal y las exclusividades del item antes de insertar
            SQL.Ejecucion("delete from silverpos.plus_nosucursal where id>0 and id_plu=" + idplu() + " and id_sucursal=" + sucursal.getId() + ";");
            SQL.Ejecucion("delete from silverpos.plus_solosucursal where id>0 and id_plu=" + idplu() + ";");
            SQL.Ejecucion(sql);
        }
        cargar_tablas_multisucursales();
    }

    /**
     * Deletes the selected exclusion row by its id and reloads the tables.
     */
    @FXML
    private void btn_eliminar_tabla_nosucursal(ActionEvent event) throws SQLException {
        if (tabla_no_sucursal.getSelectionModel().getSelectedItem() != null) {
            SQL.Ejecucion("delete from silverpos.plus_nosucursal where id=" + tabla_no_sucursal.getSelectionModel().getSelectedItem().getId() + ";");
            cargar_tablas_multisucursales();
        }
    }

    /**
     * Does nothing outside multi-branch mode. Otherwise it reloads the three branch tables, each
     * with its own query and connection joined to sucursales_web for the branch name. It uses
     * idplu(), so an empty txt_id throws before the first query.
     */
    private void cargar_tablas_multisucursales() throws SQLException {
        if(ismultisucursal){
//precioxsucursal
        tabla_precioxsucursal.getItems().clear();
        // p.* provides the row id and prices, and the join adds the branch id and name shown in
        // the table.
        String sql = "SELECT p.*,w.id as id_sucursal,sucursal FROM silverpos.plus_precios p inner join silverpos.sucursales_web w on (w.id=p.id_sucursal) where p.id_plu=" + idplu() + ";";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), sql);
        ResultSet rs = consulta.GetResultado();
        rs.beforeFirst();
        while (rs.next()) {
            precioxsucursal reg = new precioxsucursal();
            reg.setId(rs.getInt("id"));
            reg.setIdsucursal(rs.getInt("id_sucursal"));
            reg.setPrecio1(rs.getDouble("precio1"));
            reg.setPrecio2(rs.getDouble("precio2"));
            reg.setPrecio3(rs.getDouble("precio3"));
            reg.setSucursal(rs.getString("sucursal"));
            tabla_precioxsucursal.getItems().add(reg);
        }
        con.desconectar();
//solo sucursal
        tabla_solosucursal.getItems().clear();
        // Same pattern for plus_solosucursal; only the ids and branch name are kept.
        sql = "SELECT p.*,w.id as id_sucursal,sucursal FROM silverpos.plus_solosucursal p inner join silverpos.sucursales_web w on (w.id=p.id_sucursal) where p.id_plu=" + idplu() + ";";
        con = new conexion();
        consulta = new SQL(con.getConnection(), sql);
        rs = consulta.GetResultado();
        rs.beforeFirst();
        while (rs.next()) {
            precioxsucursal reg = new precioxsucursal();
            reg.setId(rs.getInt("id"));
            reg.setIdsucursal(rs.getInt("id_sucursal"));
            reg.setSucursal(rs.getString("sucursal"));
            tabla_solosucursal.getItems().add(reg);
        }
        con.desconectar();

        tabla_no_sucursal.getItems().clear();
        // Same pattern for plus_nosucursal.
        sql = "SELECT p.*,w.id as id_sucursal,sucursal FROM silverpos.plus_nosucursal p inner join silverpos.sucursales_web w on (w.id=p.id_sucursal) where p.id_plu=" + idplu() + ";";
        con = new conexion();
        consulta = new SQL(con.getConnection(), sql);
        rs = consulta.GetResultado();
        rs.beforeFirst();
        while (rs.next()) {

            precioxsucursal reg = new precioxsucursal();
            reg.setId(rs.getInt("id"));
            reg.setIdsucursal(rs.getInt("id_sucursal"));
            reg.setSucursal(rs.getString("sucursal"));
            tabla_no_sucursal.getItems().add(reg);
        }
        con.desconectar();
            }
    }

    /**
     * Resets the fields to a blank product: active, discount and tip on, and every security level
     * 100. It only changes the screen, and setText calls do not move focus, so no save handler
     * fires.
     */
    public void LimpiarFormulario() {
        
        cmb_um.getSelectionModel().clearSelection();
        cmb_um.getSelectionModel().clearSelection();
        txt_codigo.setText("");
        txt_codigobarra.setText("");
        txt_comisioncajero.setText("");
        txt_comisionmesero.setText("");
        txt_id.setText("");
        txt_minutos.setText("");
        txt_nombre_corto.setText("");
        txt_nombre_largo.setText("");
        txt_precio.setText("");
        txt_precio2.setText("");
        txt_precio3.setText("");
        txt_receta.setText("");

        chk_activardigiteprecio.setSelected(false);
        chk_activo.setSelected(true);
        chk_aplicadescuento.setSelected(true);
        chk_aplicapropina.setSelected(true);
        chk_pedirpreciomodificador.setSelected(false);

        chk_noimprimirpesocuenta.setSelected(false);
        chk_pedirnombrecliente.setSelected(false);
        chk_pedirpreciomodificador.setSelected(false);
        txt_nivelseguridadplu.setText("100");
        txt_nivelseguridad2.setText("100");
        txt_nivelseguridad3.setText("100");
        txt_nivelseguridad4.setText("100");
        chk_solicitaprecio.setSelected(false);
        chk_solocomomodificador.setSelected(false);
        chk_venderporpeso.setSelected(false);       
    }

        // Carga en el formulario el producto con el id indicado
        public void cargarregistro(short idreg) throws SQLException {
        // Clears the title and unselects the radio buttons of all ten slots, so slots the new
        // record leaves empty show no type.
        lbl_titulo.setText("");

        chk_imprimirsoloconitemprincipal.setSelected(false);
                chk_subcategoria1.setSelected(false);
                chk_producto1.setSelected(false); 
                chk_mod1.setSelected(false);

                chk_subcategoria2.setSelected(false);
                chk_producto2.setSelected(false); 
                chk_mod2.setSelected(false);

                chk_subcategoria3.setSelected(false);
                chk_producto3.setSelected(false); 
                chk_mod3.setSelected(false);

                chk_subcategoria4.setSelected(false);
                chk_producto4.setSelected(false); 
                chk_mod4.setSelected(false);

                chk_subcategoria5.setSelected(false);
                chk_producto5.setSelected(false); 
                chk_mod5.setSelected(false);

                chk_subcategoria6.setSelected(false);
                chk_producto6.setSelected(false); 
                chk_mod6.setSelected(false);

                chk_subcategoria7.setSelected(false);
                chk_producto7.setSelected(false); 
                chk_mod7.setSelected(false);

                chk_subcategoria8.setSelected(false);
                chk_producto8.setSelected(false); 
                chk_mod8.setSelected(false);

                chk_subcategoria9.setSelected(false);
                chk_producto9.setSelected(false); 
                chk_mod9.setSelected(false);

                chk_subcategoria10.setSelected(false);
                chk_producto10.setSelected(false); 
                chk_mod10.setSelected(false);        

        // numero is the id as decimal text; only its last character is used, to decide whether
        // sizes apply.
        String numero=String.valueOf(idreg);
        idregistro = idreg;
        // Id 0 stops here, after the radio reset but before anything else loads.
        if (idregistro==0)return ;
        txt_id.setText(String.valueOf(idreg));

        // Los tamaños solo se habilitan para ids que terminan en 0
        if ("0".equalsIgnoreCase(numero.substring(numero.length()-1))){
            chk_size1.setDisable(false);
            chk_size2.setDisable(false);
            chk_size3.setDisable(false);
            chk_size4.setDisable(false);
            chk_size5.setDisable(false);
            chk_size6.setDisable(false);
            chk_size7.setDisable(false);
            chk_size8.setDisable(false);
            chk_size9.setDisable(false);
            chk_stay_down_size.setDisable(false);
        }else{
            
            // For ids not ending in 0 the size boxes are unchecked and disabled, e.g. id 120 keeps
            // them enabled and id 121 does not.
            chk_size1.setSelected(false);
            chk_size2.setSelected(false);
            chk_size3.setSelected(false);
            chk_size4.setSelected(false);
            chk_size5.setSelected(false);
            chk_size6.setSelected(false);
            chk_size7.setSelected(false);
            chk_size8.setSelected(false);
            chk_size9.setSelected(false);

            chk_size1.setDisable(true);
            chk_size2.setDisable(true);
            chk_size3.setDisable(true);
            chk_size4.setDisable(true);
            chk_size5.setDisable(true);
            chk_size6.setDisable(true);
            chk_size7.setDisable(true);
            chk_size8.setDisable(true);
            chk_size9.setDisable(true);
            chk_stay_down_size.setDisable(true);
            if (chk_size1.isSelected()){
                
                        chk_size1.setSelected(false);

            Updatecheckbox hilo1 = new Updatecheckbox("size1","0");
            hilo1.start();
            }
            if (chk_size2.isSelected()){
                
            chk_size2.setSelected(false);
            Updatecheckbox hilo2 = new Updatecheckbox("size2","0");
            hilo2.start();
            }
            if (chk_size3.isSelected()){
                
            chk_size3.setSelected(false);

            Updatecheckbox hilo3 = new Updatecheckbox("size3","0");
            hilo3.start();
            }
            if (chk_size4.isSelected()){

            chk_size4.setSelected(false);

            Updatecheckbox hilo4 = new Updatecheckbox("size4","0");
            hilo4.start();
            }
            if (chk_size5.isSelected()){

            chk_size5.setSelected(false);
            Updatecheckbox hilo5 = new Updatecheckbox("size5","0");
            hilo5.start();
            }
            if (chk_size6.isSelected()){

            chk_size6.setSelected(false);
            Updatecheckbox hilo6 = new Updatecheckbox("size6","0");
            hilo6.start();
            }
            if (chk_size7.isSelected()){

            chk_size7.setSelected(false);
            Updatecheckbox hilo7 = new Updatecheckbox("size7","0");
            hilo7.start();
            }
            if (chk_size8.isSelected()){

            chk_size8.setSelected(false);

            Updatecheckbox hilo8 = new Updatecheckbox("size8","0");
            hilo8.start();
            }
            if (chk_size1.isSelected()){

            chk_size9.setSelected(false);
            Updatecheckbox hilo9 = new Updatecheckbox("size9","0");
            hilo9.start();
            }
            if (chk_stay_down_size.isSelected()){

            chk_stay_down_size.setSelected(false);
            Updatecheckbox hilo10 = new Updatecheckbox("stay_down_size","0");
            hilo10.start();
            }
        }
        idregistro = idreg;

        if (idregistro==0)return ;

        txt_id.setText(String.valueOf(idreg));

        // One factory and manager serve every DAO below and the two native queries further down;
        // both are closed near the end of the method.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        // Each DAO is built in its own try. A failure only prints the message and leaves that DAO
        // null.
        PluDao pludao = null;
        try {
            pludao = new PluDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        SubcategoriaPluDao catdao = null;
        try {
            catdao = new SubcategoriaPluDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        PromoDao promodao = null;
        try {
            promodao = new PromoDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        ModificadoresDao modDao = null;
        try {
            modDao = new ModificadoresDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        // Loads the entity that every field below reads from.
        Plus plu = pludao.findById(idregistro);

        
        RecetaDao daore=null;
        try {
            daore = new RecetaDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        PriceLevelDao daopricelevel=null;
        try {
            daopricelevel = new PriceLevelDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        
        
        
        MealPeriodSetupDao daomealperiod=null;
        try {
            daomealperiod = new MealPeriodSetupDao(Manager);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }


        // Meal period captions: ids 1 to 9 map to the nine checkboxes, and a name of one character
        // or less hides its box. No branch here makes a box visible again once hidden.
        daomealperiod.getRegistros().forEach((Object mp) -> {
            MealPeriodSetup Mp = (MealPeriodSetup) mp;
            switch (Mp.getId()) {
            case 1:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod1.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod1.setVisible(false);
                }
                break;
            case 2:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod2.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod2.setVisible(false);
                }
                break;
            case 3:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod3.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod3.setVisible(false);
                }
                break;
            case 4:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod4.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod4.setVisible(false);
                }
                break;
            case 5:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod5.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod5.setVisible(false);
                }
                break;
            case 6:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod6.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod6.setVisible(false);
                }
                break;
            case 7:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod7.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod7.setVisible(false);
                }
                break;
            case 8:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod8.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod8.setVisible(false);
                }
                break;
            case 9:
                if (Mp.getNombre().length() >1){
                    chk_restrictbymealperiod9.setText(Mp.getNombre());
                }else{
                   chk_restrictbymealperiod9.setVisible(false);
                }
                break;
            }
        });
        
        
                    // The recipe table is cleared before it is refilled. When recipe_id is above
                    // 0, the recipe name and its detail lines are loaded.
                    try {
                        tabla_receta.getItems().clear();                        
                    } catch (NullPointerException e){txt_receta.setText("");}
        
                if (plu.getRecipeId()>0 ) {
                    RecetaEnca receta = daore.findById(plu.getRecipeId());
                    txt_receta.setText(receta.getNombre());
                    daore.getDetalleReceta(receta).forEach((deta) -> {
                        tabla_receta.getItems().add(deta);
                    });
                }else txt_receta.setText("");
                
        // The senoritas values load here even while those fields are hidden.
        txt_nsenoritas.setText(String.valueOf(plu.getNsenoritas()));
        txt_valor_comisionsenorita.setText(String.valueOf(plu.getComisionsenoritas()));
        txt_minimosenoritas.setText(String.valueOf(plu.getMinsenoritas()));
        
        chk_siemprecomisionarsenoritas.setSelected(plu.getComisionsenoritaobligatoria());

        // idpromo is a string. Empty leaves the promotion fields as they were, "0" clears them,
        // and anything else is parsed as an int and looked up for its name.
        if (!plu.getIdpromo().isEmpty()){
            if (!plu.getIdpromo().equalsIgnoreCase("0")){
            Promociones promo = promodao.findById(Integer.valueOf(plu.getIdpromo()));
            txt_idpromo.setText(plu.getIdpromo());
            txt_nombre_promo.setText(promo.getNombre());
            }else{
                        txt_idpromo.setText("0");
                txt_nombre_promo.setText("");
            }
        }
        

        // Each level slot is filled only when its stored id parses above 0; otherwise all three of
        // its fields are blanked. For example, a NivelPrecioId1 of "3" loads level 3's name, the
        // id and nivel precio 1 into slot 1.
        if (Integer.valueOf(plu.getNivelPrecioId1())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId1()));
            txt_levelprice1.setText(np.getNombre());
            txt_idlevel1.setText(plu.getNivelPrecioId1());
            txt_levelprice_price1.setText(plu.getNivelPrecio1());
        }else{
            txt_levelprice1.setText("");
            txt_idlevel1.setText("");
            txt_levelprice_price1.setText("");
        }

        // Slot 2 under the same rule.
        if (Integer.valueOf(plu.getNivelPrecioId2())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId2()));
            txt_levelprice2.setText(np.getNombre());
            txt_idlevel2.setText(plu.getNivelPrecioId2());
            txt_levelprice_price2.setText(plu.getNivelPrecio2());
        }else{
            txt_levelprice2.setText("");
            txt_idlevel2.setText("");
            txt_levelprice_price2.setText("");
        }

        // Slot 3 under the same rule.
        if (Integer.valueOf(plu.getNivelPrecioId3())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId3()));
            txt_levelprice3.setText(np.getNombre());
            txt_idlevel3.setText(plu.getNivelPrecioId3());
            txt_levelprice_price3.setText(plu.getNivelPrecio3());
        }else{
            txt_levelprice3.setText("");
            txt_idlevel3.setText("");
            txt_levelprice_price3.setText("");
        }

        // Slot 4 under the same rule.
        if (Integer.valueOf(plu.getNivelPrecioId4())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId4()));
            txt_levelprice4.setText(np.getNombre());
            txt_idlevel4.setText(plu.getNivelPrecioId4());
            txt_levelprice_price4.setText(plu.getNivelPrecio4());
        }else{
            txt_levelprice4.setText("");
            txt_idlevel4.setText("");
            txt_levelprice_price4.setText("");
        }

        // Slot 5 under the same rule.
        if (Integer.valueOf(plu.getNivelPrecioId5())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId5()));
            txt_levelprice5.setText(np.getNombre());
            txt_idlevel5.setText(plu.getNivelPrecioId5());
            txt_levelprice_price5.setText(plu.getNivelPrecio5());
        }else{
            txt_levelprice5.setText("");
            txt_idlevel5.setText("");
            txt_levelprice_price5.setText("");
        }

        // Slot 6 under the same rule.
        if (Integer.valueOf(plu.getNivelPrecioId6())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId6()));
            txt_levelprice6.setText(np.getNombre());
            txt_idlevel6.setText(plu.getNivelPrecioId6());
            txt_levelprice_price6.setText(plu.getNivelPrecio6());
        }else{
            txt_levelprice6.setText("");
            txt_idlevel6.setText("");
            txt_levelprice_price6.setText("");
        }

        // Slot 7 under the same rule.
        if (Integer.valueOf(plu.getNivelPrecioId7())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId7()));
            txt_levelprice7.setText(np.getNombre());
            txt_idlevel7.setText(plu.getNivelPrecioId7());
            txt_levelprice_price7.setText(plu.getNivelPrecio7());
        }else{
            txt_levelprice7.setText("");
            txt_idlevel7.setText("");
            txt_levelprice_price7.setText("");
        }

        // Slot 8 under the same rule.
        if (Integer.valueOf(plu.getNivelPrecioId8())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId8()));
            txt_levelprice8.setText(np.getNombre());
            txt_idlevel8.setText(plu.getNivelPrecioId8());
            txt_levelprice_price8.setText(plu.getNivelPrecio8());
        }else{
            txt_levelprice8.setText("");
            txt_idlevel8.setText("");
            txt_levelprice_price8.setText("");
        }

        // Slot 9 under the same rule.
        if (Integer.valueOf(plu.getNivelPrecioId9())>0){
            PriceLevel np = daopricelevel.findById(Integer.valueOf(plu.getNivelPrecioId9()));
            txt_levelprice9.setText(np.getNombre());
            txt_idlevel9.setText(plu.getNivelPrecioId9());
            txt_levelprice_price9.setText(plu.getNivelPrecio9());
        }else{
            txt_levelprice9.setText("");
            txt_idlevel9.setText("");
            txt_levelprice_price9.setText("");
        }
        

        // The same preparation time feeds txt_tiempopreparacion here and txt_minutos further down.
        txt_tiempopreparacion.setText(plu.getTiempoPreparacion());
        chk_fs_qualified.setSelected(plu.getFSQualified());
        chk_prefixprice.setSelected(plu.getPrefixPrice());
        chk_restricybymealperiod.setSelected(plu.getRestrictByMp());
        chk_restrictbymealperiod1.setSelected(plu.getMp1());
        chk_restrictbymealperiod2.setSelected(plu.getMp2());
        chk_restrictbymealperiod3.setSelected(plu.getMp3());
        chk_restrictbymealperiod4.setSelected(plu.getMp4());
        chk_restrictbymealperiod5.setSelected(plu.getMp5());
        chk_restrictbymealperiod6.setSelected(plu.getMp6());
        chk_restrictbymealperiod7.setSelected(plu.getMp7());
        chk_restrictbymealperiod8.setSelected(plu.getMp8());
        chk_restrictbymealperiod9.setSelected(plu.getMp9());
        // servicio both ticks the box and decides whether the report-to controls are visible.
        chk_servicio.setSelected(plu.isServicio());
        aparecer_reportara(plu.isServicio());
        txt_repoartaracantidad.setText(String.valueOf(plu.getCantidadreportar()));
        txt_id_repoartara.setText(String.valueOf(plu.getReportarinventarioa()));
        // A positive report-to id shows that product's name; 0 leaves the field empty.
        if (plu.getReportarinventarioa()>0)txt_reportara.setText(SQL.getNombrePlu(plu.getReportarinventarioa())); else  txt_reportara.setText("");
        chk_incluirplusx1z1.setSelected(plu.isX1());
        chk_incluirplusemployee.setSelected(plu.isXemployee());
        chk_incluirplusterminal.setSelected(plu.isXterminal());
        chk_incluirpluscajero.setSelected(plu.getXcashier());
        chk_imprimirsoloconitemprincipal.setSelected(plu.getImprimirsoloconitemprincipal());
        chk_precio_negativo.setSelected(plu.getNegativo());
        
        // txt_valor_comision shows comision_mesero, and the radio choice follows whether
        // comision_cajero is zero.
        txt_valor_comision.setText(String.valueOf(plu.getComisionMesero()));
        if (plu.getComisionCajero().compareTo(BigDecimal.ZERO)==0) opc_tipodinero.setSelected(true);
        else opc_tipoporc.setSelected(true);
        txt_ahorro.setText(String.valueOf(plu.getAhorro()));
        txt_minutos.setText(plu.getTiempoPreparacion());
        // Quantities of the ten modifier slots load as stored, before the slot names below.
        txt_cantegoria_cant1.setText(plu.getMod1Cant());
        txt_cantegoria_cant2.setText(plu.getMod2Cant());
        txt_cantegoria_cant3.setText(plu.getMod3Cant());
        txt_cantegoria_cant4.setText(plu.getMod4Cant());
        txt_cantegoria_cant5.setText(plu.getMod5Cant());
        txt_cantegoria_cant6.setText(plu.getMod6Cant());
        txt_cantegoria_cant7.setText(plu.getMod7Cant());
        txt_cantegoria_cant8.setText(plu.getMod8Cant());
        txt_cantegoria_cant9.setText(plu.getMod9Cant());
        txt_cantegoria_cant10.setText(plu.getMod10Cant());
        chk_rolluppricing.setSelected(plu.getRollupPricing());
        txt_idsubcategoria1.setText(plu.getMod1());
        txt_idsubcategoria2.setText(plu.getMod2());
        txt_idsubcategoria3.setText(plu.getMod3());
        txt_idsubcategoria4.setText(plu.getMod4());
        txt_idsubcategoria5.setText(plu.getMod5());
        txt_idsubcategoria6.setText(plu.getMod6());
        txt_idsubcategoria7.setText(plu.getMod7());
        txt_idsubcategoria8.setText(plu.getMod8());
        txt_idsubcategoria9.setText(plu.getMod9());
        txt_idsubcategoria10.setText(plu.getMod10());
        txt_idreceta.setText(String.valueOf(plu.getRecipeId()));
        // Tipo de modificador: 1 subcategoria, 2 producto, 4 modificador
        if (Integer.valueOf(plu.getMod1())>0){
        // With a positive mod1 id, the name is looked up in the table that the tipo names and the
        // matching radio is selected. For example, mod1 "25" with tipo "1" shows subcategory 25's
        // name and checks chk_subcategoria1.
        if ("2".equals(plu.getMod1Tipo())){
            Plus xreg =pludao.findById(Short.valueOf(plu.getMod1()));
            txt_cantegoria1.setText(xreg.getNombre());
                                chk_producto1.setSelected(true); 
                chk_producto1.setSelected(true);
        }
        if ("1".equals(plu.getMod1Tipo())){
            SubcategoriaPlu xreg = catdao.findById(Integer.valueOf(plu.getMod1()));
            txt_cantegoria1.setText(xreg.getNombre());
                                chk_subcategoria1.setSelected(true); 
                chk_subcategoria1.setSelected(true);
        }
        if ("4".equals(plu.getMod1Tipo())){
            ModificadoresEnca xreg = modDao.findById(Integer.valueOf(plu.getMod1()));
            txt_cantegoria1.setText(xreg.getNombre());
 chk_mod1.setSelected(true);
        }
            cmd_moddelete1.setVisible(true);
        }else{
            txt_cantegoria1.setText("");
            txt_idsubcategoria1.setText("");
            cmd_moddelete1.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod2())>0){
        // Slot 2 resolves its name the same way; an id of 0 blanks the name and id and hides the
        // delete button.
        if ("2".equals(plu.getMod2Tipo())){
            Plus xreg = pludao.findById(Short.valueOf(plu.getMod2()));
            txt_cantegoria2.setText(xreg.getNombre());
                            chk_producto2.setSelected(true);

        }
        if ("1".equals(plu.getMod2Tipo())){
            SubcategoriaPlu xreg = catdao.findById(Integer.valueOf(plu.getMod2()));
            txt_cantegoria2.setText(xreg.getNombre());
                    chk_subcategoria2.setSelected(true); 

        }
        if ("4".equals(plu.getMod2Tipo())){        
            ModificadoresEnca xreg = modDao.findById(Integer.valueOf(plu.getMod2()));
            txt_cantegoria2.setText(xreg.getNombre());
                                        chk_mod2.setSelected(true);           

        }
        
            cmd_moddelete2.setVisible(true);
        }else{
            txt_cantegoria2.setText("");
            txt_idsubcategoria2.setText("");
            cmd_moddelete2.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod3())>0){
        // Slot 3 under the same rule.
        if ("2".equals(plu.getMod3Tipo())){
            Plus xreg = pludao.findById(Short.valueOf(plu.getMod3()));
            txt_cantegoria3.setText(xreg.getNombre());
                                chk_producto3.setSelected(true); 
        }
        if ("1".equals(plu.getMod3Tipo())){
            SubcategoriaPlu xreg = catdao.findById(Integer.valueOf(plu.getMod3()));
            txt_cantegoria3.setText(xreg.getNombre());
             chk_subcategoria3.setSelected(true);
        }
        if ("4".equals(plu.getMod3Tipo())){
            ModificadoresEnca xreg = modDao.findById(Integer.valueOf(plu.getMod3()));
            txt_cantegoria3.setText(xreg.getNombre());
          chk_mod3.setSelected(true);
        }

            cmd_moddelete3.setVisible(true);
        }else{
            txt_cantegoria3.setText("");
            txt_idsubcategoria3.setText("");
            cmd_moddelete3.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod4())>0){
        // Slot 4 under the same rule.
        if ("2".equals(plu.getMod4Tipo())){
                Plus xreg = pludao.findById(Short.valueOf(plu.getMod4()));
                txt_cantegoria4.setText(xreg.getNombre());
                            chk_producto4.setSelected(true);
        }
        if ("1".equals(plu.getMod4Tipo())){
            SubcategoriaPlu xreg = catdao.findById(Integer.valueOf(plu.getMod4()));
            txt_cantegoria4.setText(xreg.getNombre());
                        chk_subcategoria4.setSelected(true);
        }
        if ("4".equals(plu.getMod4Tipo())){
            ModificadoresEnca xreg = modDao.findById(Integer.valueOf(plu.getMod4()));
            txt_cantegoria4.setText(xreg.getNombre());
            chk_mod4.setSelected(true);
        }

        
            cmd_moddelete4.setVisible(true);
        }else{
            txt_cantegoria4.setText("");
            txt_idsubcategoria4.setText("");
            cmd_moddelete4.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod5())>0){
        // Slot 5 under the same rule.
        if ("2".equals(plu.getMod5Tipo())){
            Plus xreg = pludao.findById(Short.valueOf(plu.getMod5()));
            txt_cantegoria5.setText(xreg.getNombre());
                        chk_producto5.setSelected(true);
        }
        if ("1".equals(plu.getMod5Tipo())){
            SubcategoriaPlu xreg = catdao.findById(Integer.valueOf(plu.getMod5()));
            txt_cantegoria5.setText(xreg.getNombre());
                        chk_subcategoria5.setSelected(true);
        }
        if ("4".equals(plu.getMod5Tipo())){
            ModificadoresEnca xreg = modDao.findById(Integer.valueOf(plu.getMod5()));
            txt_cantegoria5.setText(xreg.getNombre());
            chk_mod5.setSelected(true);
        }

            cmd_moddelete5.setVisible(true);
        }else{
            txt_cantegoria5.setText("");
            txt_idsubcategoria5.setText("");
            cmd_moddelete5.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod6())>0){
        // Slot 6 under the same rule.
        if ("2".equals(plu.getMod6Tipo())){
            Plus xreg = pludao.findById(Short.valueOf(plu.getMod6()));
            txt_cantegoria6.setText(xreg.getNombre());
                        chk_producto6.setSelected(true);
        }
        if ("1".equals(plu.getMod6Tipo())){
            SubcategoriaPlu xreg = catdao.findById(Integer.valueOf(plu.getMod6()));
            txt_cantegoria6.setText(xreg.getNombre());
                        chk_subcategoria6.setSelected(true);
        }
        if ("4".equals(plu.getMod6Tipo())){
            ModificadoresEnca xreg = modDao.findById(Integer.valueOf(plu.getMod6()));
            txt_cantegoria6.setText(xreg.getNombre());
            chk_mod6.setSelected(true);
        }

            cmd_moddelete6.setVisible(true);
        }else{
            cmd_moddelete6.setVisible(false);
            txt_cantegoria6.setText("");
            txt_idsubcategoria6.setText("");
            
        }
        if (Integer.valueOf(plu.getMod7())>0){
        // Slot 7 under the same rule.
        if ("2".equals(plu.getMod7Tipo())){
            Plus xreg = pludao.findById(Short.valueOf(plu.getMod7()));
            txt_cantegoria7.setText(xreg.getNombre());
                        chk_producto7.setSelected(true);
        }
        if ("1".equals(plu.getMod7Tipo())){
            SubcategoriaPlu xreg = catdao.findById(Integer.valueOf(plu.getMod7()));
            txt_cantegoria7.setText(xreg.getNombre());
                        chk_subcategoria7.setSelected(true);
        }
        if ("4".equals(plu.getMod7Tipo())){
            ModificadoresEnca xreg = modDao.findById(Integer.valueOf(plu.getMod7()));
            txt_cantegoria7.setText(xreg.getNombre());
            chk_mod7.setSelected(true);
        }

            cmd_moddelete7.setVisible(true);
        }else{
            txt_cantegoria7.setText("");
            txt_idsubcategoria7.setText("");
            cmd_moddelete7.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod8())>0){
        // Slot 8 under the same rule.
        if ("2".equals(plu.getMod8Tipo())){
            Plus xreg = pludao.findById(Short.valueOf(plu.getMod8()));
            txt_cantegoria8.setText(xreg.getNombre());
                        chk_producto8.setSelected(true);

        }
        if ("1".equals(plu.getMod8Tipo())){
            SubcategoriaPlu xreg = catdao.findById(Integer.valueOf(plu.getMod8()));
            txt_cantegoria8.setText(xreg.getNombre());
                        chk_subcategoria8.setSelected(true);

        }
        if ("4".equals(plu.getMod8Tipo())){
            ModificadoresEnca xreg = modDao.findById(Integer.valueOf(plu.getMod8()));
            txt_cantegoria8.setText(xreg.getNombre());
            chk_mod8.setSelected(true);
        }

            cmd_moddelete8.setVisible(true);
        }else{
            txt_cantegoria8.setText("");
            txt_idsubcategoria8.setText("");
            cmd_moddelete8.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod9())>0){
        // Slot 9 under the same rule.
        if ("2".equals(plu.getMod9Tipo())){
            Plus xreg = pludao.findById(Short.valueOf(plu.getMod9()));
            txt_cantegoria9.setText(xreg.getNombre());

                        chk_producto9.setSelected(true);

        }
        if ("1".equals(plu.getMod9Tipo())){
            SubcategoriaPlu xreg = catdao.findById(Integer.valueOf(plu.getMod9()));
            txt_cantegoria9.setText(xreg.getNombre());

                        chk_subcategoria9.setSelected(true);

        }
        if ("4".equals(plu.getMod9Tipo())){
            ModificadoresEnca xreg = modDao.findById(Integer.valueOf(plu.getMod9()));
            txt_cantegoria9.setText(xreg.getNombre());

                        chk_mod9.setSelected(true);

        }

            cmd_moddelete9.setVisible(true);
        }else{
            txt_cantegoria9.setText("");
            txt_idsubcategoria9.setText("");
            cmd_moddelete9.setVisible(false);
        }
        if (Integer.valueOf(plu.getMod10())>0){
        // Slot 10 under the same rule.
        if ("2".equals(plu.getMod10Tipo())){
            Plus xreg = pludao.findById(Short.valueOf(plu.getMod10()));
            txt_cantegoria10.setText(xreg.getNombre());

                        chk_producto10.setSelected(true);

        }
        if ("1".equals(plu.getMod10Tipo())){
            SubcategoriaPlu xreg = catdao.findById(Integer.valueOf(plu.getMod10()));
            txt_cantegoria10.setText(xreg.getNombre());
                        chk_subcategoria10.setSelected(true);
        }
        if ("4".equals(plu.getMod10Tipo())){
            ModificadoresEnca xreg = modDao.findById(Integer.valueOf(plu.getMod10()));
            txt_cantegoria10.setText(xreg.getNombre());
            chk_mod10.setSelected(true);
        }
  
            cmd_moddelete10.setVisible(true);
        }else{
            txt_cantegoria10.setText("");
            txt_idsubcategoria10.setText("");
            cmd_moddelete10.setVisible(false);
        }
        // Both commission fields show their BigDecimal values through String.valueOf.
        txt_comisioncajero.setText(String.valueOf(plu.getComisionCajero()));
        txt_comisionmesero.setText(String.valueOf(plu.getComisionMesero()));
        txt_subcategoriaid.setText(String.valueOf(plu.getSubcategoriaPluId()));
        
             // Fetches the subcategory name with a native query. getSingleResult throws
             // NoResultException when no subcategory row matches the id.
             Query query = Manager.createNativeQuery("select nombre as nombre from subcategoria_plu where id="+String.valueOf(plu.getSubcategoriaPluId()));
        String result = ( String ) query.getSingleResult();
        
        txt_categoria.setText(result);
        
            // The subcategory's food_stamp flag turns the category text green when true and black
            // otherwise. The cast expects the driver to return a Boolean for that column.
            Query query2 = Manager.createNativeQuery("select food_stamp as fs from subcategoria_plu where id="+String.valueOf(plu.getSubcategoriaPluId()));
        boolean fs = ( Boolean ) query2.getSingleResult();
        if (fs){
            txt_categoria.setStyle("-fx-text-fill: #2e7d32;");
        }else
            txt_categoria.setStyle("-fx-text-fill: #000000;");
        txt_codigo.setText(plu.getCodigo());
        txt_nombre_largo.setText(plu.getNombre());
        txt_nombre_corto.setText(plu.getNombreCorto());
        txt_id.setText(String.valueOf(plu.getId()));
        txt_codigobarra.setText(plu.getCodigoBarra());
        // Sizes load from the entity only for ids ending in 0. For any other id the nine size
        // columns are set to 0 in the database on every load.
        if ("0".equalsIgnoreCase(numero.substring(numero.length()-1))){
            chk_size1.setSelected(plu.getSize1());
            chk_size2.setSelected(plu.getSize2());
            chk_size3.setSelected(plu.getSize3());
            chk_size4.setSelected(plu.getSize4());
            chk_size5.setSelected(plu.getSize5());
            chk_size6.setSelected(plu.getSize6());
            chk_size7.setSelected(plu.getSize7());
            chk_size8.setSelected(plu.getSize8());
            chk_size9.setSelected(plu.getSize9());
            chk_stay_down_size.setSelected(plu.getStayDownSize());
        }else{
SQL.Ejecucion("UPDATE `silverpos`.`plus` SET `size1`=0,`size2`=0 ,`size3`=0,`size4`=0,`size5`=0,`size6`=0,`size7`=0,`size8`=0,`size9`=0 where id='"+plu.getId()+"'");
            chk_size1.setSelected(false);
            chk_size2.setSelected(false);
            chk_size3.setSelected(false);
            chk_size4.setSelected(false);
            chk_size5.setSelected(false);
            chk_size6.setSelected(false);
            chk_size7.setSelected(false);
            chk_size8.setSelected(false);
            chk_size9.setSelected(false);
            chk_stay_down_size.setSelected(false);
        }
        // Printer and monitor flags load as stored, whatever the current visibility of each box.
        chk_impresor1.setSelected(plu.getImpresor1());
        chk_impresor2.setSelected(plu.getImpresor2());
        chk_impresor3.setSelected(plu.getImpresor3());
        chk_impresor4.setSelected(plu.getImpresor4());
        chk_impresor5.setSelected(plu.getImpresor5());
        chk_impresor6.setSelected(plu.getImpresor6());
        chk_impresor7.setSelected(plu.getImpresor7());
        chk_impresor8.setSelected(plu.getImpresor8());
        chk_impresor9.setSelected(plu.getImpresor9());
        chk_impresor10.setSelected(plu.getImpresor10());
        chk_monitor1.setSelected(plu.getMonitor1());
        chk_monitor2.setSelected(plu.getMonitor2());
        chk_monitor3.setSelected(plu.getMonitor3());
        chk_monitor4.setSelected(plu.getMonitor4());
        chk_monitor5.setSelected(plu.getMonitor5());
        chk_monitor6.setSelected(plu.getMonitor6());
        chk_monitor7.setSelected(plu.getMonitor7());
        chk_monitor8.setSelected(plu.getMonitor8());
        chk_monitor9.setSelected(plu.getMonitor9());
        chk_monitor10.setSelected(plu.getMonitor10());
        chk_activo.setSelected(plu.getActivo());
        chk_solocomomodificador.setSelected(plu.getSoloModificador());
        chk_pedirnombrecliente.setSelected(plu.getSolicitaNombre());
        chk_aplicapropina.setSelected(plu.getAplicaPropina());
        chk_pedirpreciomodificador.setSelected(plu.getPreciosComoModificador());
        chk_untaxeable.setSelected(plu.getNoTaxable());
        chk_addonprice.setSelected(plu.getAddOnPrice());
        chk_aplicadescuento.setSelected(plu.getAplicaDescuentos());
        // Price 1 is shown through String.valueOf, so its text follows the entity type's
        // formatting.
        txt_precio.setText(String.valueOf(plu.getPrecio1()));

        chk_solicitaprecio.setSelected(plu.getSolicitaPrecio());

        // Same label rule as the chk_solicitaprecio handler: minimum price while the flag is on.
        if (plu.getSolicitaPrecio()){
            lbl_precio.setText( idioma.traducir("PrecioMinimo"));
        }else{
            lbl_precio.setText( idioma.traducir("Precio"));
        }
        
        txt_precio2.setText(String.valueOf(plu.getPrecio2()));
        txt_nivelseguridadplu.setText(plu.getNivelSeguridad());
        txt_nivelseguridad2.setText(plu.getPrecio2Nivelserguridad());
        txt_nivelseguridad3.setText(plu.getPrecio3Nivelserguridad());
        txt_nivelseguridad4.setText(plu.getPrecio4Nivelserguridad());
        
        txt_precio3.setText(String.valueOf(plu.getPrecio3()));
        chk_activardigiteprecio.setSelected(plu.getDigitePrecio4());
        chk_pedirpreciomodificador.setSelected(plu.getPreciosComoModificador());
        chk_venderporpeso.setSelected(plu.getVenderXPeso());
        chk_noimprimirpesocuenta.setSelected(plu.getNoPrintUmedidaFactura());
        // The selection is cleared first so a product without a unit shows none.
        cmb_um.getSelectionModel().clearSelection();
        if (plu.getUnidadMedidaId()>0) {
            try {
                UnidadMedidaDao umdao=new UnidadMedidaDao(Manager);
                UnidadMedida um=umdao.findById(plu.getUnidadMedidaId());
                // A unit with a blank name is left unselected.
                if (!um.getNombre().trim().isEmpty())cmb_um.getSelectionModel().select(um);
            } catch(IllegalStateException e){System.out.println(e.getMessage());} catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
        }
        txt_descripcion1.setText(plu.getInstrucciones1());
        txt_descripcion2.setText(plu.getInstrucciones2());
        txt_descripcion3.setText(plu.getInstrucciones3());
        txt_descripcion4.setText(plu.getInstrucciones4());
        txt_descripcion5.setText(plu.getInstrucciones5());
        txt_descripcion6.setText(plu.getInstrucciones6());
        txt_descripcion7.setText(plu.getInstrucciones7());
        txt_descripcion8.setText(plu.getInstrucciones8());
        txt_descripcion9.setText(plu.getInstrucciones9());
        txt_descripcion10.setText(plu.getInstrucciones10());

        // Closes the shared manager and factory before the steps below, which do not use them.
        Manager.close();
        Factory.close();

        // The create-recipe button and the ingredient category link show only when the product has
        // no recipe lines.
        if (tabla_receta.getItems().size()>0) {
            btn_crear_uno_a_uno.setVisible(false);
            lbl_categorias_ingredientes.setVisible(false);
        } else {
            btn_crear_uno_a_uno.setVisible(true);
            lbl_categorias_ingredientes.setVisible(true);
        }
        // In retail mode the cost field shows the ingredient cost for this id; otherwise the cost
        // label and field are hidden.
        if (isreailt==true){
            txt_costo.setText(SQL.getcostoingrediente(txt_id.getText()));
        }else{
            txt_costo.setVisible(false);
            lbl_costo.setVisible(false);
        }

       // Fills the branch tables for this product, in multi-branch mode only.
       cargar_tablas_multisucursales();

    }
    

    
    public void recibir_parametros(Principal pc){
        
    }
    /**
     * Receives the result of pos_search_item, and buscandoplu decides its meaning. When true it
     * loads the product and re-selects list row id-1. When false it records the product as the
     * report-to item by writing reportarinventarioa for the current product on the FX thread.
     */
    public void recibirplu(int id) throws SQLException{
        if(buscandoplu){
            cargarregistro((short) id);

            try {
                if (tabla_registros.getSelectionModel().getSelectedItem().getId()!= txt_id.getText()) {
                    tabla_registros.scrollTo(Integer.valueOf(txt_id.getText())-1);
                    tabla_registros.getSelectionModel().select(Integer.valueOf(txt_id.getText())-1);

                }
            } catch (NullPointerException e) {
                System.out.println("cargando en grid " + txt_id.getText());
                System.out.println(e.getMessage());
                e.printStackTrace();

            }
        }else{
            txt_id_repoartara.setText(String.valueOf(id));

            txt_reportara.setText(SQL.get_nombre_plu(String.valueOf(id)));
            SQL.Ejecucion("update silverpos.plus set reportarinventarioa='"+id+"' where id='"+Integer.parseInt(txt_id.getText().trim())+"'");

        }
        
    }
    /**
     * Loads a recipe's lines into tabla_receta and assigns the recipe to the product through
     * recipe_id in the background. It opens its own factory for the lookup.
     */
    public void recibirreceta(int id) throws SQLException{
        tabla_receta.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        RecetaDao daore = new RecetaDao(Manager);
        RecetaEnca receta=daore.findById(id);
        txt_receta.setText(receta.getNombre());
        daore.getDetalleReceta(receta).forEach((deta) -> {
            tabla_receta.getItems().add(deta);
        });
        Updatecheckbox hilo=new Updatecheckbox("recipe_id", String.valueOf(id));
        hilo.start();
        Manager.close();
        Factory.close();        
        
    }
    /**
     * Opens the code-and-name search over receta_enca with this controller.
     */
    @FXML
    void btn_getreceta(ActionEvent event) throws SQLException, IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc=loader.getController();
        String tablam="receta_enca";
        bc.recibir_parametros(tablam, "id", "nombre", config_items_controller);
        
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();         
    }
    
    /**
     * Removes the recipe from the product: it clears the table and name and writes recipe_id 0.
     */
    @FXML
    void btn_eliminarreceta(ActionEvent event) throws SQLException, IOException {
        tabla_receta.getItems().clear();
        receta=null;
        txt_receta.setText("");
        Updatecheckbox hilo=new Updatecheckbox("recipe_id", "0");
        hilo.start();
    }
    /**
     * Asks PluDao for the id after the current one; a result of 0 or less leaves the form as it
     * is. The list selection uses index id-1, e.g. next id 8 selects row 7.
     */
    @FXML
    void btn_adelante(ActionEvent event) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PluDao dao=new PluDao(Manager);
        int id=dao.siguiente(Integer.parseInt(txt_id.getText()));
        Manager.close();
        Factory.close();        
        if(id>0) {
            System.out.println("cargando registro id.." +id);
            cargarregistro((short)id);
            tabla_registros.getSelectionModel().select((short)id-1);
        }
    }
    
    /**
     * Mirror of btn_adelante, using PluDao.anterior for the previous id.
     */
    @FXML
    void btn_atras(ActionEvent event) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PluDao dao=new PluDao(Manager);
        int id=dao.anterior(Integer.parseInt(txt_id.getText()));
        Manager.close();
        Factory.close();        
        if(id>0) {
            System.out.println("cargando registro id.." +id);
            cargarregistro((short)id);
            tabla_registros.getSelectionModel().select((short)id-1);System.out.println();
        }
    }
  
    
    /**
     * Sets buscandoplu true so the product picked in pos_search_item loads into the form.
     */
    @FXML
    void btn_buscar(ActionEvent event) throws IOException, SQLException {
        buscandoplu=true;
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item bc=loader.getController();
        bc.recibir_parametros(SettingController, idioma);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();    
    }
    
    void btn_colorboton(ActionEvent event) {
        actualizarboton();
    }
    
    void btn_colorfuente(ActionEvent event) {
         actualizarboton();
    }
   
     
     public void actualizarboton(){
         
     }
     
     
    void btn_copiardeotroarticulo(ActionEvent event) {

        
    }
    
     
    @FXML
    void btn_editarmensajespredeterminados(ActionEvent event) throws IOException {    

    }
    
    
    /**
     * Clears the selected product by overwriting it. The blank record found by getRegistrovacio is
     * written over the selected id, so the row keeps its id but takes the blank values. The
     * barcode is then cleared and updated is stamped with the current date and time.
     */
    @FXML
    void btn_eliminar(ActionEvent event) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PluDao dao=new PluDao(Manager);
        // The blank record is read through one factory and written under the new id through a
        // second one.
        plucopiado = dao.findById(dao.getRegistrovacio());
        Manager.close();
        Factory.close();                
        
        EntityManagerFactory Factory2 = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager2 = Factory2.createEntityManager();
        PluDao dao2=new PluDao(Manager2);
        System.out.println("Eliminando registro usando id.." + plucopiado.getId());
        // Reassigning the id makes Update write to the selected row rather than to the blank one.
        plucopiado.setId(Short.valueOf(tabla_registros.getSelectionModel().getSelectedItem().getId()));
        System.out.println("actualizando plu id.."+plucopiado.getId());
        dao2.Update(plucopiado);
        
        // A separate statement clears the barcode and sets updated, by the selected row's id.
        SQL.Ejecucion("update plus set codigo_barra='',updated='"+ FECHAS.FechaHoraActual()  +"'  where id='"+tabla_registros.getSelectionModel().getSelectedItem().getId()+"'");
        
        
       
        if(SQL.isretail()){
        // In retail mode the ingredient with the same id, and its hist copy, is blanked too.
        SQL.Ejecucion("update silverpos.ingrediente set nombre='', codigo='',activo=1,codigo_barra='',requisicion=0,subcategoria_materiaprima_id='1', min='0',max='0', costo='0' where id='"+tabla_registros.getSelectionModel().getSelectedItem().getId()+"'");
        SQL.EjecucionHIST("update silverpos_hist.hist_ingrediente set nombre='', codigo='',codigo_barra='',requisicion=0,ingrediente_subdepartamento_id='1', min='0',max='0', costo='0' where id='"+tabla_registros.getSelectionModel().getSelectedItem().getId()+"'");
        }
         // Reloads the cleared record and puts its long name in list row id-1.
         cargarregistro(plucopiado.getId());
        tabla_registros.getItems().get(Integer.valueOf(txt_id.getText())-1).setNombre(txt_nombre_largo.getText());
        tabla_registros.refresh();
          txt_nombre_largo.requestFocus();
          Manager2.close();
          Factory2.close();              
        
    }
    
    /**
     * Exports every product's prices to an .xls file chosen in a Swing save dialog. Row 0 holds
     * headers, with the nine price level names in columns 7 to 15, and each exportplus follows
     * from row 1. Each row gets 24 cells, of which columns 0 to 15 receive values.
     */
    @FXML
    void btn_exportar(ActionEvent event) throws SQLException, IOException {
        
    
    new Utilitis();
    String nivelprecio1=SQL.get_nivel_precio("1");
    String nivelprecio2=SQL.get_nivel_precio("2");
    String nivelprecio3=SQL.get_nivel_precio("3");
    String nivelprecio4=SQL.get_nivel_precio("4");
    String nivelprecio5=SQL.get_nivel_precio("5");
    String nivelprecio6=SQL.get_nivel_precio("6");
    String nivelprecio7=SQL.get_nivel_precio("7");
    String nivelprecio8=SQL.get_nivel_precio("8");
    String nivelprecio9=SQL.get_nivel_precio("9");
    ArrayList<exportplus> datos=SQL.GETplus_precios();

       int columnas = 24;
       // filas is the number of data rows. With no data it is 0, so not even the header row is
       // written.
       int filas = datos.size();

    JFileChooser chooser = new JFileChooser();
    FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
    chooser.setFileFilter(filter);
    chooser.setDialogTitle("Guardar archivo");
    chooser.setAcceptAllFileFilterUsed(false);
    if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {    	 
        // .xls is always appended, so choosing report.xls saves report.xls.xls.
        String ruta = chooser.getSelectedFile().toString().concat(".xls");
        try {
            File archivoXLS = new File(ruta);
            if (archivoXLS.exists()) archivoXLS.delete();
            archivoXLS.createNewFile();

            Workbook libro = new HSSFWorkbook();
            
            FileOutputStream archivo = new FileOutputStream(archivoXLS);
            Sheet hoja = libro.createSheet("Productos");
            hoja.setDisplayGridlines(false);
 

            int f;
            Row fila;
            
            
                     


            // Only f == 0 gets header values. Rows 1 and up created here stay blank until the data
            // loop below recreates them at the same indexes.
            for (f = 0; f < filas; f++) {
                fila = hoja.createRow(f);       
                
                for (int c = 0; c < columnas; c++) {
                    Cell celda = fila.createCell(c);
                    if (f == 0) {
                    switch(c){
                        case 0: celda.setCellValue("Categoria");
                        break;
                        case 1: celda.setCellValue("SubCategoria");
                        break;
                        case 2: celda.setCellValue("id");
                        break;
                        case 3: celda.setCellValue("nombre");
                        break;
                        case 4: celda.setCellValue("precio1");
                        break;
                        case 5: celda.setCellValue("precio2");
                        break;
                        case 6: celda.setCellValue("precio3");
                        break;                        
                        case 7: celda.setCellValue(nivelprecio1);
                        break;
                        case 8: celda.setCellValue(nivelprecio2);
                        break;
                        case 9: celda.setCellValue(nivelprecio3);
                        break;
                        case 10: celda.setCellValue(nivelprecio4);
                        break;
                        case 11: celda.setCellValue(nivelprecio5);
                        break;
                        case 12: celda.setCellValue(nivelprecio6);
                        break;
                        case 13: celda.setCellValue(nivelprecio7);
                        break;
                        case 14: celda.setCellValue(nivelprecio8);                        
                        break;
                        case 15: celda.setCellValue(nivelprecio9);
                        break;
                        default:
                        break;
                    }  
                    }
                    
                    
                          
                    
                    
                } 
                   
            }
            // Data starts at row 1, below the header; the lambda advances filaInicio once per
            // exportplus.
            filaInicio=1;
            datos.forEach((row) -> {
                Row fila1 = hoja.createRow(filaInicio);
            filaInicio++;
                for (int c = 0; c < columnas ; c++) {
                    Cell celda = fila1.createCell(c);
                    switch(c){
                        
                        case 0: celda.setCellValue(row.getCategegoria());
                        break;
                        case 1: celda.setCellValue(row.getSubcategoria());
                        break;
                        case 2: celda.setCellValue(row.getId());
                        break;
                        case 3: celda.setCellValue(row.getNombre());
                        break;
                        case 4: celda.setCellValue(row.getPrecio1());
                        break;
                        case 5: celda.setCellValue(row.getPrecio2());
                        break;
                        case 6: celda.setCellValue(row.getPrecio3());
                        break;                         
                        case 7: celda.setCellValue(row.getNivelprecio1());
                        break;
                        case 8: celda.setCellValue(row.getNivelprecio2());
                        break;
                        case 9: celda.setCellValue(row.getNivelprecio3());
                        break;
                        case 10: celda.setCellValue(row.getNivelprecio4());
                        break;
                        case 11: celda.setCellValue(row.getNivelprecio5());
                        break;
                        case 12: celda.setCellValue(row.getNivelprecio6());
                        break;
                        case 13: celda.setCellValue(row.getNivelprecio7());
                        break;
                        case 14: celda.setCellValue(row.getNivelprecio8());                        
                        break;
                        case 15: celda.setCellValue(row.getNivelprecio9());
                        break;
                        default:
                        break;                            
                    }
                    
                }
            });
            

            // Writes the workbook to the stream, closes it, and asks Desktop to open the file in
            // its default application.
            libro.write(archivo);   //Escribe el documento en disco
            archivo.close();        //Cierra el flujo de datos
            Desktop.getDesktop().open(archivoXLS);  //Abre el documento


}        catch (IOException | NumberFormatException e) {
            // I/O and number format errors are passed on to the caller unchanged.
            throw e;
        }
    }
        
        
        
    }
    
    void btn_getunidadmedida(ActionEvent event) {


    }
    
   
    /**
     * Reads a chosen PNG into imagenbyte. Cancelling sets imagenboton to null and leaves
     * imagenbyte as it was.
     */
    void btn_imagen(ActionEvent event) throws FileNotFoundException {

        Stage stage2 = new Stage();
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("::.");
        
 
        
        //Set extension filter
        FileChooser.ExtensionFilter extFilter = 
                new FileChooser.ExtensionFilter("Image Files", "*.png");
            fileChooser.getExtensionFilters().add(extFilter);

        //Show open file dialog
        File file = fileChooser.showOpenDialog(stage2);

        if (file != null) {
            imagenbyte=IMAGENES.convertToByte(file);
        } else {
            imagenboton=null;
        }
     
        actualizarboton();
    
    }
    /**
     * Before closing, runs the product hist update and the one-to-one recipe routine and creates a
     * Formularios. An SQLException there is ignored and the window still closes.
     */
    @FXML
    void btn_salir(ActionEvent event) {
        
        try {
            System.out.println("actualizando plus en hist...");
            SQL.actualiza_en_hist_plus(false);
            SQL.actualizar_uno_a_uno_recetas();
            new Formularios();

        } catch (SQLException ex) {
        }
        Stage stage = (Stage)btn_salir.getScene().getWindow();
        stage.close();
    }

    

    
    void btn_ubicar(ActionEvent event) {  
        
    }
  
    

    /**
     * Opens tax maintenance as a modal window; its controller is fetched but receives nothing.
     */
    private void llamar_impuestos(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_impuestos.fxml").openStream());
        mantenimiento_impuestos controlador = loader.getController();        
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();           
    }
    
    /**
     * Remembers the selected id, blocks until the category window closes, then clears and reloads
     * the list with a new llamarplus thread. It waits for that thread to end before re-selecting.
     */
    @FXML
    private void mantenimiento_categorias(MouseEvent event) throws IOException, SQLException {
        short registroactual=Short.valueOf(tabla_registros.getSelectionModel().getSelectedItem().getId());
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_categorias.fxml").openStream());
        mantenimiento_categorias controlador = loader.getController();        
        controlador.recibe_controlador(config_items_controller);
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setOnCloseRequest((f)->{
            
        });
        
        stage2.showAndWait();
        System.out.println("no espere a el form mantenimiento categorias.");
        tabla_registros.getItems().clear();

        llamarplus hilo2=new llamarplus();
        hilo2.start();        
        // espera a que termine la recarga de la lista de plus
        while(hilo2.isAlive()){
            
        }
            // registroactual is used directly as a row index here.
            tabla_registros.getSelectionModel().select(registroactual);
        try {
            if (tabla_registros.getSelectionModel().getSelectedItem().getId()!= txt_id.getText()) {
                tabla_registros.scrollTo(Integer.valueOf(txt_id.getText())-1);
                tabla_registros.getSelectionModel().select(Integer.valueOf(txt_id.getText())-1);

            }
        } catch (NullPointerException e) {
          System.out.println(e.getMessage());
                e.printStackTrace();  
        }


        
    }
    
    /**
     * Opens printer maintenance with this controller so that window can reach back into the form.
     */
    @FXML
    void mantenimiento_impresores(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_impresores.fxml").openStream());
        mantenimiento_impresores impresores = loader.getController(); 
        impresores.recibe_controlador(config_items_controller);
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();         
    }
    
    /**
     * After the recipe window closes, cargarregistro reloads the current id so changes made there
     * appear.
     */
    @FXML
    void mantenimiento_recetas(MouseEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_recetas.fxml").openStream());
        mantenimiento_recetas controlador = loader.getController();        
        controlador.recibe_controlador(config_items_controller);
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setOnCloseRequest((f)->{
            
        });
        
        stage2.showAndWait();   
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PluDao pludao=new PluDao(Manager);
        pludao.findById(Short.valueOf(txt_id.getText()));
        Manager.close();
        Factory.close();
        cargarregistro((short)Integer.parseInt(txt_id.getText()));
        
        
        
    }

    /**
     * Opens monitor maintenance with this controller.
     */
    @FXML
    void mantenimiento_monitores(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_monitores.fxml").openStream());
        mantenimiento_monitores monitores = loader.getController(); 
        monitores.recibe_controlador(config_items_controller);
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();        
    }
    
    /**
     * Opens unit maintenance with this controller.
     */
    @FXML
    void um(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_unidadmedida.fxml").openStream());
        mantenimiento_unidadmedida controller = loader.getController();  
        controller.recibe_controlador(config_items_controller);
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();         
    }
    
    
    /**
     * The hover underline pair for Lbl_monitores.
     */
    @FXML
    private void monitores_unlinea(MouseEvent event) {
           Lbl_monitores.setUnderline(false);        
    }

    @FXML
    private void monitores_linea(MouseEvent event) {          
        Lbl_monitores.setUnderline(true) ;        
    }
    
    /**
     * The hover underline pair for lbl_subcategoria.
     */
    @FXML
    private void subcat_unlinea(MouseEvent event) {
           lbl_subcategoria.setUnderline(false);        
    }

    @FXML
    private void subcat_linea(MouseEvent event) {          
        lbl_subcategoria.setUnderline(true) ;        
    }
    
    
    /**
     * The hover underline pair for lbl_unidadmedida.
     */
    @FXML
    private void um_unlinea(MouseEvent event) {
           lbl_unidadmedida.setUnderline(false);        
    }

    // Escapa barras y comillas para que el texto no rompa la sentencia SQL
    private static String escaparSql(String texto) {
        // Null passes through unchanged, so a caller that concatenates the result gets the text
        // null.
        if (texto == null) {
            return null;
        }
        // Doubles each backslash and each single quote, e.g. it's becomes it''s.
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    // Ejecuta una actualizacion con los valores enlazados como parametros; la conexion se cierra
    // siempre. Un error solo se registra, como en SQL.Ejecucion.
    private static void ejecutarConParametros(Connection cn, String sql, String... valores) {
        // try-with-resources closes the connection passed in, so each caller hands over a fresh
        // one, as new conexion().getConnection() does at every call site in this class.
        try (Connection c = cn) {
            SQL.actualizar(c, sql, valores);
        } catch (SQLException e) {
            // The failing statement text is logged with the exception, and the caller is not told.
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, sql, e);
        }
    }
        @FXML
    private void um_linea(MouseEvent event) {
        lbl_unidadmedida.setUnderline(true);
        
    }

    /**
     * The hover underline pair for lbl_recetas.
     */
    @FXML
    private void receta_unlinea(MouseEvent event) {
        lbl_recetas.setUnderline(false);
    }

    @FXML
    private void receta_linea(MouseEvent event) {
        lbl_recetas.setUnderline(true);
    }

    /**
     * The hover underline pair for Lbl_Impresoresdespacho.
     */
    @FXML
    private void impresores_linea(MouseEvent event) {
        Lbl_Impresoresdespacho.setUnderline(true);
        
    }

    @FXML
    private void impresores_unlinea(MouseEvent event) {
        Lbl_Impresoresdespacho.setUnderline(false);
    }
        /**
         * Runs the recipe hist update. The WindowEvent parameter gives it the shape of a window
         * event handler.
         */
        private static void  cerrarMantenimientoRecetas(WindowEvent event) {
            try {
                SQL.actualiza_en_hist_recetas();
            } catch (SQLException ex) {
                Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
   /**
    * Runs the category and subcategory hist updates, one after the other.
    */
   private static void  cerrarMantenimientoCategorias(WindowEvent event) {
        try {
            System.out.println("actualizando categorias...");
            SQL.actualiza_en_hist_catplus(false);
            SQL.actualiza_en_hist_subcatplus(false);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    
        /**
         * Saves comision_mesero when txt_comisionmesero loses focus. txt_valor_comision writes the
         * same column through guardarComisionMeseroValor, so whichever field is left last sets the
         * value.
         */
        private void guardarComisionMesero(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("comision_mesero",txt_comisionmesero.getText());
            hilo2.start();
        }
    }
    
        /**
         * Writes the typed cashier commission to comision_cajero, the same column the percentage
         * and money radios set to 1 or 0.
         */
        private void guardarComisionCajero(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
             Update hilo2 = new Update("comision_cajero",txt_comisioncajero.getText());
            hilo2.start();
         }
    }
        /**
         * Writes nivel_seguridad exactly as typed, empty included.
         */
        private void guardarNivelSeguridadPlu(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("nivel_seguridad",txt_nivelseguridadplu.getText());
            hilo2.start();
        }
    }
        /**
         * An empty level 4 becomes 0 on screen and in precio4_nivelserguridad.
         */
        private void guardarNivelSeguridad4(ObservableValue obs, Boolean oldVal, Boolean newVal) {
 if(!newVal){
     if(txt_nivelseguridad4.getText().isEmpty()){
         txt_nivelseguridad4.setText("0");
     }
             Update hilo2 = new Update("precio4_nivelserguridad",txt_nivelseguridad4.getText());
             hilo2.start();
         }
    }
        
        /**
         * An empty level 3 becomes 0 before precio3_nivelserguridad is written.
         */
        private void guardarNivelSeguridad3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_nivelseguridad3.getText().isEmpty()){
         txt_nivelseguridad3.setText("0");
     }
            Update hilo2 = new Update("precio3_nivelserguridad",txt_nivelseguridad3.getText());
            hilo2.start();
        }
    }
        
        /**
         * An empty level 2 becomes 0 before precio2_nivelserguridad is written.
         */
        private void guardarNivelSeguridad2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
 if(!newVal){
     if(txt_nivelseguridad2.getText().isEmpty()){
         txt_nivelseguridad2.setText("0");
     }
             Update hilo2 = new Update("precio2_nivelserguridad",txt_nivelseguridad2.getText());
            hilo2.start();
         }
    }
    
        /**
         * An empty price 3 becomes 0 both on screen and in the database.
         */
        private void guardarPrecio3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_precio3.getText().isEmpty()){
        txt_precio3.setText("0");
    }
            Update hilo2 = new Update("precio3",txt_precio3.getText());
            hilo2.start();
        }
    }
        /**
         * An empty price 2 becomes 0 before precio2 is written.
         */
        private void guardarPrecio2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_precio2.getText().isEmpty()){
        txt_precio2.setText("0");
    }
            Update hilo2 = new Update("precio2",txt_precio2.getText());
            hilo2.start();
        }
    }
        
        /**
         * An empty price 1 becomes 0 before precio1 is written.
         */
        private void guardarPrecio1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_precio.getText().isEmpty()){
        txt_precio.setText("0");
    }
            Update hilo2 = new Update("precio1",txt_precio.getText());
            hilo2.start();
        }
    }
    
        /**
         * Trims the short name and caps it: over 45 characters it keeps the first 44, so a
         * 50-character name saves characters 0 to 43. The field then shows exactly what was saved.
         */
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
        
        /**
         * Saves the long name as typed, then derives the short name with the same 44-character cut
         * and puts it in list row id-1. The derived short name is only placed in its field;
         * nombre_corto is saved when that field later loses focus.
         */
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
    
        /**
         * Writes codigo as typed.
         */
        private void guardarCodigo(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
            Update hilo2 = new Update("codigo",txt_codigo.getText());
            hilo2.start();
        }
    }
        
        /**
         * A non-empty barcode passes through SQL.ProcesaCodigoBarra, and the code it returns
         * replaces the typed text before saving. An empty field is neither processed nor saved.
         */
        private void guardarCodigoBarra(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal&&!txt_codigobarra.getText().isEmpty()){
    PrecioCodigo pc = SQL.ProcesaCodigoBarra(txt_codigobarra.getText(),false,null);
            txt_codigobarra.setText(pc.getCodigo());
            Update hilo2 = new Update("codigo_barra",txt_codigobarra.getText());
            hilo2.start();
        }
    }
            
        /**
         * Saves unidad_medida_id only when a unit is selected; otherwise it just prints a note.
         */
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
      
    
        /**
         * An empty slot 10 quantity becomes 0 before mod10_cant is written.
         */
        private void guardarCantCategoria10(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_cantegoria_cant10.getText().isEmpty()){
    txt_cantegoria_cant10.setText("0"); 
    }
            Update hilo2 = new Update("mod10_cant",txt_cantegoria_cant10.getText());
            hilo2.start();
        }
    }
 
    
        /**
         * Slot 9 quantity: empty becomes 0, then mod9_cant is written.
         */
        private void guardarCantCategoria9(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_cantegoria_cant9.getText().isEmpty()){
         txt_cantegoria_cant9.setText("0");
    }
            Update hilo2 = new Update("mod9_cant",txt_cantegoria_cant9.getText());
            hilo2.start();
        }
    }
  
        
        /**
         * Slot 8 quantity, saved to mod8_cant.
         */
        private void guardarCantCategoria8(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_cantegoria_cant8.getText().isEmpty()){
         txt_cantegoria_cant8.setText("0");
    }
            Update hilo2 = new Update("mod8_cant",txt_cantegoria_cant8.getText());
            hilo2.start();
        }
    }
  
     
        /**
         * Slot 7 quantity, saved to mod7_cant.
         */
        private void guardarCantCategoria7(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_cantegoria_cant7.getText().isEmpty()){
         txt_cantegoria_cant7.setText("0");
    }
            Update hilo2 = new Update("mod7_cant",txt_cantegoria_cant7.getText());
            hilo2.start();
        }
    }
 
    
        /**
         * Slot 6 quantity, saved to mod6_cant.
         */
        private void guardarCantCategoria6(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_cantegoria_cant6.getText().isEmpty()){
         txt_cantegoria_cant6.setText("0");
    }
            Update hilo2 = new Update("mod6_cant",txt_cantegoria_cant6.getText());
            hilo2.start();
        }
    }
 
        
        /**
         * Slot 5 quantity, saved to mod5_cant.
         */
        private void guardarCantCategoria5(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_cantegoria_cant5.getText().isEmpty()){
         txt_cantegoria_cant5.setText("0");
    }
            Update hilo2 = new Update("mod5_cant",txt_cantegoria_cant5.getText());
            hilo2.start();
        }
    }
 
        
        /**
         * Slot 4 quantity, saved to mod4_cant.
         */
        private void guardarCantCategoria4(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_cantegoria_cant4.getText().isEmpty()){
         txt_cantegoria_cant4.setText("0");
    }
            Update hilo2 = new Update("mod4_cant",txt_cantegoria_cant4.getText());
            hilo2.start();
        }
    }
     
    /**
     * Slot 3 quantity, saved to mod3_cant.
     */
    private void guardarCantCategoria3(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_cantegoria_cant3.getText().isEmpty()){
         txt_cantegoria_cant3.setText("0");
    }
            Update hilo2 = new Update("mod3_cant",txt_cantegoria_cant3.getText());
            hilo2.start();
        }
    }
    
        /**
         * Slot 2 quantity, saved to mod2_cant.
         */
        private void guardarCantCategoria2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
 if(!newVal){
     if(txt_cantegoria_cant2.getText().isEmpty()){
         txt_cantegoria_cant2.setText("0");
     }
             Update hilo2 = new Update("mod2_cant",txt_cantegoria_cant2.getText());
            hilo2.start();
         }
    }
    
        /**
         * Slot 1 quantity, saved to mod1_cant. recibirplumodificador puts 1 here and focuses the
         * field so this handler runs when the user moves on.
         */
        private void guardarCantCategoria1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
 if(!newVal){
     if(txt_cantegoria_cant1.getText().isEmpty()){
         txt_cantegoria_cant1.setText("0");
     }
             Update hilo2 = new Update("mod1_cant",txt_cantegoria_cant1.getText());
            hilo2.start();
         }
    }
    

        /**
         * An empty minutes field becomes 0, then tiempo_preparacion is written.
         * txt_tiempopreparacion writes the same value through guardarTiempoPreparacion.
         */
        private void guardarMinutos(ObservableValue obs, Boolean oldVal, Boolean newVal) {
 if(!newVal){
     if(txt_minutos.getText().isEmpty()){
         txt_minutos.setText("0");
     }
             Update hilo2 = new Update("tiempo_preparacion",txt_minutos.getText());
            hilo2.start();
         }
    }
        
/**
 * An empty level 9 price becomes 0.00 before nivel_precio9 is written.
 */
private void guardarNivelPrecio9(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price9.getText().isEmpty()){
        txt_levelprice_price9.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio9",txt_levelprice_price9.getText());
            hilo2.start();
        }
    }

/**
 * Level 8 price: empty becomes 0.00, then nivel_precio8 is written.
 */
private void guardarNivelPrecio8(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price8.getText().isEmpty()){
        txt_levelprice_price8.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio8",txt_levelprice_price8.getText());
            hilo2.start();
        }
    }

    /**
     * Level 7 price, saved to nivel_precio7.
     */
    private void guardarNivelPrecio7(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price7.getText().isEmpty()){
        txt_levelprice_price7.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio7",txt_levelprice_price7.getText());
            hilo2.start();
        }
    }

        /**
         * Level 6 price, saved to nivel_precio6.
         */
        private void guardarNivelPrecio6(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price6.getText().isEmpty()){
        txt_levelprice_price6.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio6",txt_levelprice_price6.getText());
            hilo2.start();
        }
    }
        /**
         * Level 5 price, saved to nivel_precio5.
         */
        private void guardarNivelPrecio5(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price5.getText().isEmpty()){
        txt_levelprice_price5.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio5",txt_levelprice_price5.getText());
            hilo2.start();
        }
    }
        /**
         * Level 4 price, saved to nivel_precio4.
         */
        private void guardarNivelPrecio4(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price4.getText().isEmpty()){
        txt_levelprice_price4.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio4",txt_levelprice_price4.getText());
            hilo2.start();
        }
    }
        /**
         * Level 3 price, saved to nivel_precio3.
         */
        private void guardarNivelPrecio3(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price3.getText().isEmpty()){
        txt_levelprice_price3.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio3",txt_levelprice_price3.getText());
            hilo2.start();
        }
    }
       /**
        * Level 2 price, saved to nivel_precio2.
        */
       private void guardarNivelPrecio2(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price2.getText().isEmpty()){
        txt_levelprice_price2.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio2",txt_levelprice_price2.getText());
            hilo2.start();
        }
    }
       
       /**
        * Level 1 price, saved to nivel_precio1. recibirnivelprecio focuses this field after a
        * level is chosen.
        */
       private void guardarNivelPrecio1(ObservableValue obs, Boolean oldVal, Boolean newVal) {

if(!newVal){
    if(txt_levelprice_price1.getText().isEmpty()){
        txt_levelprice_price1.setText("0.00");
    }
            Update hilo2 = new Update("nivel_precio1",txt_levelprice_price1.getText());
            hilo2.start();
        }
    }

       /**
        * An empty commission value becomes 0 before comision_mesero is written.
        */
       private void guardarComisionMeseroValor(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_valor_comision.getText().isEmpty()){
        txt_valor_comision.setText("0");
    }
            Update hilo2 = new Update("comision_mesero",txt_valor_comision.getText());
            hilo2.start();
        }
    }
       
       /**
        * An empty savings value becomes 0 before ahorro is written.
        */
       private void guardarAhorro(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
    if(txt_ahorro.getText().isEmpty()){
        txt_ahorro.setText("0");
    }
            Update hilo2 = new Update("ahorro",txt_ahorro.getText());
            hilo2.start();
        }
    }

    /**
     * Writes instrucciones10 as typed; empty text is saved too.
     */
    private void guardarDescripcion10(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones10",txt_descripcion10.getText());
            hilo2.start();
        }
    }

    /**
     * Writes instrucciones9 as typed.
     */
    private void guardarDescripcion9(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones9",txt_descripcion9.getText());
            hilo2.start();
        }
    }

    /**
     * Writes instrucciones8 as typed.
     */
    private void guardarDescripcion8(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones8",txt_descripcion8.getText());
            hilo2.start();
        }
    }
    
    /**
     * Writes instrucciones7 as typed.
     */
    private void guardarDescripcion7(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones7",txt_descripcion7.getText());
            hilo2.start();
        }
    }
    
    /**
     * Writes instrucciones6 as typed.
     */
    private void guardarDescripcion6(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones6",txt_descripcion6.getText());
            hilo2.start();
        }
    }
    
    /**
     * Writes instrucciones5 as typed.
     */
    private void guardarDescripcion5(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones5",txt_descripcion5.getText());
            hilo2.start();
        }
    }
    
    /**
     * Writes instrucciones4 as typed.
     */
    private void guardarDescripcion4(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones4",txt_descripcion4.getText());
            hilo2.start();
        }
    }
    
    /**
     * Writes instrucciones3 as typed.
     */
    private void guardarDescripcion3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones3",txt_descripcion3.getText());
            hilo2.start();
        }
    }
    
    /**
     * Writes instrucciones2 as typed.
     */
    private void guardarDescripcion2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones2",txt_descripcion2.getText());
            hilo2.start();
        }
    }
    
    /**
     * Writes the preparation time with no empty check, unlike guardarMinutos.
     */
    private void guardarTiempoPreparacion(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("Tiempo_preparacion",txt_tiempopreparacion.getText());
            hilo2.start();
        }
    }
    
    /**
     * Writes instrucciones1 as typed.
     */
    private void guardarDescripcion1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
if(!newVal){
            Update hilo2 = new Update("instrucciones1",txt_descripcion1.getText());
            hilo2.start();
        }
    }
    
    /**
     * Builds the statement as text with escaparSql on both values and runs it on the FX thread,
     * unlike the next three senoritas-related fields, which bind parameters.
     */
    private void guardarComisionSenorita(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            SQL.Ejecucion("update silverpos.plus set comisionsenoritas='"+escaparSql(txt_valor_comisionsenorita.getText())+"' "
                    + "where id='"+escaparSql(txt_id.getText())+"'");
            
        }
    }

    /**
     * Writes minsenoritas with the value and id bound as parameters, on a fresh connection.
     */
    private void onMinSenoritasFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if (!newVal) {
            ejecutarConParametros(new conexion().getConnection(), "update silverpos.plus set minsenoritas=? where id=?", txt_minimosenoritas.getText(), txt_id.getText());
        }
    }

    /**
     * Writes nsenoritas the same way.
     */
    private void onNSenoritasFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if (!newVal) {
            ejecutarConParametros(new conexion().getConnection(), "update silverpos.plus set nsenoritas=? where id=?", txt_nsenoritas.getText(), txt_id.getText());
        }
    }

    /**
     * Writes cantidadreportar the same way.
     */
    private void onCantidadReportarFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if (!newVal) {
            ejecutarConParametros(new conexion().getConnection(), "update silverpos.plus set cantidadreportar=? where id=?", txt_repoartaracantidad.getText(), txt_id.getText());
        }
    }

    /**
     * In retail mode only, writes the cost to ingrediente and to hist_ingrediente under the
     * product's id, each through its own connection.
     */
    private void onCostoFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if (!newVal && isreailt) {
            ejecutarConParametros(new conexion().getConnection(), "update silverpos.ingrediente set costo=? where id=?", txt_costo.getText(), txt_id.getText());
            ejecutarConParametros(new conexion_hist().getConnection(), "update silverpos_hist.hist_ingrediente set costo=? where id=?", txt_costo.getText(), txt_id.getText());
        }

    }

    /**
     * Cell value helper that reads the unit name through the recipe line's unit entity.
     */
    private static ObservableValue unidadMedidaCellValue(TableColumn.CellDataFeatures cell) {
        return new ReadOnlyObjectWrapper(((RecetaDeta) cell.getValue()).getUnidadMedidaId().getNombre());
    }

    /**
     * Cell value helper that reads the ingredient code through the line's ingredient entity.
     */
    private static ObservableValue codigoIngredienteCellValue(TableColumn.CellDataFeatures cell) {
        return new ReadOnlyObjectWrapper(((RecetaDeta) cell.getValue()).getIngredienteId().getCodigo());
    }

    /**
     * Cell value helper that reads the warehouse name through the line's warehouse entity.
     */
    private static ObservableValue bodegaCellValue(TableColumn.CellDataFeatures cell) {
        return new ReadOnlyObjectWrapper(((RecetaDeta) cell.getValue()).getBodegasId().getNombre());
    }

    /**
     * Cell value helper that reads the ingredient name.
     */
    private static ObservableValue nombreIngredienteCellValue(TableColumn.CellDataFeatures cell) {
        return new ReadOnlyObjectWrapper(((RecetaDeta) cell.getValue()).getIngredienteId().getNombre());
    }

    /**
     * Cell value helpers that return the registrosplus name and id properties themselves rather
     * than new wrappers.
     */
    private static ObservableValue nombreCellValue(TableColumn.CellDataFeatures data) {
        return ((registrosplus) data.getValue()).nombreProperty();
    }

    private static ObservableValue idCellValue(TableColumn.CellDataFeatures data) {
        return ((registrosplus) data.getValue()).idProperty();
    }

    /**
     * Loads the product list in the background. It reads the id and nombre of every plus row on
     * this thread and passes each row to the FX thread. When the row with id 1 arrives it is
     * selected, and after the loop a refresh and a selection sync to txt_id are queued.
     */
    private class llamarplus extends Thread {

        @Override
        public void run() {
            String consultasql = "SELECT id,nombre,nombre_corto,codigo FROM plus";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            ResultSet rs = consulta.GetResultado();
            try {
                while (rs.next()) {
                    registrosplus registro = new registrosplus(String.valueOf(rs.getInt(1)), rs.getString(2));
                    // primero is computed before the lambda so the lambda captures a fixed value
                    // instead of reading the result set later.
                    boolean primero = rs.getInt(1) == 1;
                    // La tabla solo se toca en el hilo de JavaFX; este hilo solo lee la base.
                    Platform.runLater(() -> {
                        tabla_registros.getItems().add(registro);

                        if (primero) {
                            tabla_registros.getSelectionModel().select(0);
                        }
                    });
                }
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
            // Disconnects after every row has been queued; the queued code uses only the registro
            // objects already built.
            con.desconectar();
            Platform.runLater(() -> {
                tabla_registros.refresh();

                try {
                    // Runs after every queued add, because Platform.runLater executes runnables in
                    // the order they are posted.
                    if (tabla_registros.getSelectionModel().getSelectedItem().getId() != txt_id.getText()) {
                        tabla_registros.getSelectionModel().select(Integer.valueOf(txt_id.getText()) - 1);//Sincronizamos la posición con el id actual...
                    }
                } catch (NullPointerException e) {
                    System.out.println(e.getMessage());
                }
            });

        }
    }

    private class CargarRegistro extends Thread {

        @Override
        public void run() {

        }
    }

    /**
     * Reads impresores_despacho and sets the captions of chk_impresor1 to 10 from column 2 for ids
     * 1 to 10. An empty name hides the box, and a non-empty one does not make a hidden box visible
     * again.
     */
    private class CargarImpresoresDespaho extends Thread {

        @Override
        public void run() {
            String consultasql = "SELECT * FROM impresores_despacho;";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            ResultSet rs = consulta.GetResultado();
            try {
                while (rs.next()) {
                    if (rs.getInt(1) == 1) {
                        chk_impresor1.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor1.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 2) {
                        chk_impresor2.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor2.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 3) {
                        chk_impresor3.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor3.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 4) {
                        chk_impresor4.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor4.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 5) {
                        chk_impresor5.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor5.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 6) {
                        chk_impresor6.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor6.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 7) {
                        chk_impresor7.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor7.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 8) {
                        chk_impresor8.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor8.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 9) {
                        chk_impresor9.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor9.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 10) {
                        chk_impresor10.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_impresor10.setVisible(false);
                        }
                    }
                }
            } catch (SQLException ex) {
                // Each SQLException leads to another full attempt on the same thread, with no
                // pause between attempts.
                ex.printStackTrace();

                CargarImpresoresDespaho hilo = new CargarImpresoresDespaho();
                hilo.run();
            }
            con.desconectar();
        }
    }

    /**
     * Reads monitores and captions chk_monitor1 to 10. Monitors 1 to 5 are shown again when their
     * name is non-empty, while 6 to 10 are only ever hidden.
     */
    private class cargarmonitores extends Thread {

        @Override
        public void run() {
            String consultasql = "SELECT * FROM monitores";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            ResultSet rs = consulta.GetResultado();
            try {
                while (rs.next()) {
                    if (rs.getInt(1) == 1) {
                        chk_monitor1.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor1.setVisible(false);
                        } else {
                            chk_monitor1.setVisible(true);
                        }
                    }
                    if (rs.getInt(1) == 2) {
                        chk_monitor2.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor2.setVisible(false);
                        } else {
                            chk_monitor2.setVisible(true);
                        }
                    }
                    if (rs.getInt(1) == 3) {
                        chk_monitor3.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor3.setVisible(false);
                        } else {
                            chk_monitor3.setVisible(true);
                        }
                    }
                    if (rs.getInt(1) == 4) {
                        chk_monitor4.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor4.setVisible(false);
                        } else {
                            chk_monitor4.setVisible(true);
                        }
                    }
                    if (rs.getInt(1) == 5) {
                        chk_monitor5.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor5.setVisible(false);
                        } else {
                            chk_monitor5.setVisible(true);
                        }
                    }
                    if (rs.getInt(1) == 6) {
                        chk_monitor6.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor6.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 7) {
                        chk_monitor7.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor7.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 8) {
                        chk_monitor8.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor8.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 9) {
                        chk_monitor9.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor9.setVisible(false);
                        }
                    }
                    if (rs.getInt(1) == 10) {
                        chk_monitor10.setText(rs.getString(2));
                        if (rs.getString(2).isEmpty()) {
                            chk_monitor10.setVisible(false);
                        }
                    }
                }
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
            }
            con.desconectar();
        }
    }

    private class colocaimagenes extends Thread {

        @Override
        public void run() {

        }
    }

    /**
     * Display converters for printers, monitors, taxes and subcategories. Each fromString throws
     * UnsupportedOperationException, so they can only render names.
     */
    public class Convertidorimpresores extends StringConverter<ImpresoresDespacho> {

        @Override
        public String toString(ImpresoresDespacho object) {
            return object.getNombre();
        }

        @Override
        public ImpresoresDespacho fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    public class Convertidormonitor extends StringConverter<Monitores> {

        @Override
        public String toString(Monitores object) {
            return object.getNombre();
        }

        @Override
        public Monitores fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * Prints every name it renders and shows a null name as empty text instead of failing.
     */
    public class Convertidorimpuestos extends StringConverter<Impuestos> {

        @Override
        public String toString(Impuestos object) {
            System.out.println(object.getNombre());
            if (object.getNombre() == null) {
                return "";
            }
            return object.getNombre();

        }

        @Override
        public Impuestos fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    public class Convertidorsubcategoria extends StringConverter<SubcategoriaPlu> {

        @Override
        public String toString(SubcategoriaPlu object) {
            return object.getNombre();
        }

        @Override
        public SubcategoriaPlu fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

}
