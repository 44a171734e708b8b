/*
 * JavaFX controller for the profile maintenance window. It lists every enca_perfil row in a table,
 * loads the selected profile's permission checkboxes, flags, text settings and order-type/screen
 * slots into the form, and saves the form back as an update. Each JPA access opens its own
 * EntityManagerFactory for the SilverposFXPU unit and closes it before returning, while the
 * startup fixes and the inventory-operation label query go through the SQL and conexion helpers.
 * Lookups open modal child windows that are given this controller and a tag such as "screen3" or
 * "job3", and recibeScreen, recibeOrden and recibeMP route each answer to the slot named by that
 * tag. The fields orden0 to orden9 hold the picked entities between those answers and the save,
 * and btn_actualizar reads those fields rather than the name text boxes.
 */
package Controlador;

import DAO.EncaPerfilDao;
import DAO.MealPeriodSetupDao;
import DAO.ScreensDao;
import DAO.TipoOrdenDao;

import clases.Idioma;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.EncaPerfil;
import dratenix.MealPeriodSetup;
import dratenix.Screens;
import dratenix.TipoOrden;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;

public class mantenimiento_perfiles  implements Initializable {
    
    @FXML
    private Label lbl_titulo;
    @FXML
    private Tab tab_principal;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_nivelseguridad;
    @FXML
    private TextField txt_nivelseguridad;
    @FXML
    private Label lbl_basepayrate;
    @FXML
    private TextField txt_basepayrate;
    @FXML
    private CheckBox chk_logoutaftertrm;
    @FXML
    private Label lbl_posautobdesogueo;
    @FXML
    private TextField txt_posautodeslogueo;
    @FXML
    private CheckBox chk_recallothercheck;
    @FXML
    private CheckBox chk_recallpaidchk;
    @FXML
    private CheckBox chk_tenderchk;
    @FXML
    private CheckBox chk_tenderotherchk;
    @FXML
    private CheckBox chk_drwrassignmet;
    @FXML
    private CheckBox chk_tipped;
    @FXML
    private CheckBox chk_tipshared;
    @FXML
    private CheckBox chk_deliverydriver;
    @FXML
    private Tab tab_tipoorden;
    @FXML
    private Button cmd_getdefaulttipyorder;
    /**
     * txt_pantalladefault only shows the default screen's name. txt_pantalladefaultid beside it
     * holds the screens id that btn_actualizar writes to the profile.
     */
    @FXML
    private TextField txt_pantalladefault;
    @FXML
    private TextField txt_pantalladefaultid;
    /**
     * Slots 1 to 9 each have a pick button, a meal-period name field (txt_tipoordenN) and a screen
     * name/id pair (txt_pantallaN / txt_pantallaidN). btn_actualizar checks each pair for
     * consistency before saving.
     */
    @FXML
    private Button btn_get_pantalla_typeorder1;
    @FXML
    private TextField txt_tipoorden1;
    @FXML
    private TextField txt_pantalla1;
    @FXML
    private TextField txt_pantallaid1;
    @FXML
    private Button btn_get_pantalla_typeorder2;
    @FXML
    private TextField txt_tipoorden2;
    @FXML
    private TextField txt_pantalla2;
    @FXML
    private TextField txt_pantallaid2;
    @FXML
    private Button btn_get_pantalla_typeorder3;
    @FXML
    private TextField txt_tipoorden3;
    @FXML
    private TextField txt_pantalla3;
    @FXML
    private TextField txt_pantallaid3;
    @FXML
    private Button btn_get_pantalla_typeorder4;
    @FXML
    private TextField txt_tipoorden4;
    @FXML
    private TextField txt_pantalla4;
    @FXML
    private TextField txt_pantallaid4;
    @FXML
    private Button btn_get_pantalla_typeorder5;
    @FXML
    private TextField txt_tipoorden5;
    @FXML
    private TextField txt_pantalla5;
    @FXML
    private TextField txt_pantallaid5;
    @FXML
    private Button btn_get_pantalla_typeorder6;
    @FXML
    private TextField txt_tipoorden6;
    @FXML
    private TextField txt_pantalla6;
    @FXML
    private TextField txt_pantallaid6;
    @FXML
    private Button btn_get_pantalla_typeorder7;
    @FXML
    private TextField txt_tipoorden7;
    @FXML
    private TextField txt_pantalla7;
    @FXML
    private TextField txt_pantallaid7;
    @FXML
    private Button btn_get_pantalla_typeorder8;
    @FXML
    private TextField txt_tipoorden8;
    @FXML
    private TextField txt_pantalla8;
    @FXML
    private TextField txt_pantallaid8;
    @FXML
    private Button btn_get_pantalla_typeorder9;
    @FXML
    private TextField txt_tipoorden9;
    @FXML
    private TextField txt_pantalla9;
    @FXML
    private TextField txt_pantallaid9;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private Button btn_actualizar;
    @FXML
    private Button btn_salir;
    /**
     * Display only. The saved default order type comes from the orden0 field, which recibeOrden
     * sets together with this text.
     */
    @FXML
    private TextField txt_tipoordendefault;
    @FXML
    private Label lbl_id;
    /**
     * Holds the id of the profile loaded into the form. btn_actualizar and btn_pegar parse it with
     * Integer.valueOf, so it must contain the number that cargaRegistro wrote.
     */
    @FXML
    private TextField txt_id;
    @FXML
    private Button btn_get_pantalla1;
    @FXML
    private Button btn_get_pantalla2;
    @FXML
    private Button btn_get_pantalla3;
    @FXML
    private Button btn_get_pantalla4;
    @FXML
    private Button btn_get_pantalla5;
    @FXML
    private Button btn_get_pantalla6;
    @FXML
    private Button btn_get_pantalla7;
    @FXML
    private Button btn_get_pantalla8;
    @FXML
    private Button btn_get_pantalla9;
    /**
     * Rows are EncaPerfil objects from datos. The selected row decides which profile cargaRegistro
     * loads and which one btn_copiar takes.
     */
    @FXML
    private TableView<EncaPerfil> tabla;
    @FXML
    private TableColumn<EncaPerfil, String> tabla_id;
    @FXML
    private TableColumn<EncaPerfil, String> tabla_nombre;
    @FXML
    private Label lblOrderType;
    @FXML
    private Label LblScreen;
    @FXML
    private Label lblDefaultOrderType;
    @FXML
    private Label lblDefaultScreen;
    @FXML
    private Button btn_getDefaultPantalla;
    
   
    /**
     * Translator for every label and button text. It is created in initialize, and the same
     * instance is reused by btn_eliminar.
     */
    Idioma idioma;
    
    /**
     * Reference to the table row captured by btn_copiar, not a copy of its values. After
     * getRegistros reloads the table, it still points at the object that was loaded when it was
     * taken.
     */
    EncaPerfil copy;
    /**
     * Used for the error dialogs raised by paste and by the slot validation in btn_actualizar.
     */
    Notificacion notificacion ;
    /**
     * Set to this controller in initialize. It is handed to the search and meal-period windows so
     * they can reach recibeScreen, recibeOrden and recibeMP on this instance.
     */
    mantenimiento_perfiles enca;

    /**
     * Backing list of the table. Once getRegistros has called setItems(datos), tabla.getItems()
     * returns this same list, so clearing the items also clears datos and a reload does not
     * duplicate rows.
     */
    ObservableList<EncaPerfil> datos = FXCollections.observableArrayList();
    @FXML
    private Button btn_eliminar;
    
    
    /**
     * Screen entities found by cargaRegistro: screen0 for the default screen and screen1 to
     * screen9 for the slots. Saving uses the id text fields, not these objects.
     */
    Screens screen0,screen1,screen2,screen3,screen4,screen5,screen6,screen7,screen8,screen9,screend;
    /**
     * Default order type chosen for the profile. Null means none, and btn_actualizar then leaves
     * the stored value at "0".
     */
    TipoOrden orden0;
    /**
     * Meal period chosen for slots 1 to 9. Null means the slot is empty. This null state, together
     * with the matching screen id field, drives the validation in btn_actualizar.
     */
    MealPeriodSetup orden1,orden2,orden3,orden4,orden5,orden6,orden7,orden8,orden9;
    @FXML
    private Label lbl_funciones;
    @FXML
    private CheckBox chk_declaraefectivo_al_corte;
    @FXML
    private CheckBox chk_mostrar_total_mesas_y_ventas_llamarcuenta;
    @FXML
    private CheckBox chk_requierelecturacodigobarraparaserasignado;
    @FXML
    private Tab tab_tipoorden1;
    @FXML
    private CheckBox chk_permisos_produtosdeventa;
    @FXML
    private CheckBox chk_permisos_usuario;
    @FXML
    private CheckBox chk_permisos_pantallas;
    @FXML
    private CheckBox chk_permisos_impuestos;
    @FXML
    private CheckBox chk_permisos_tipodeorden;
    @FXML
    private CheckBox chk_permisos_formasdepago;
    @FXML
    private CheckBox chk_permisos_descuentos;
    @FXML
    private CheckBox chk_permisos_variables;
    @FXML
    private CheckBox chk_permisos_terminales;
    @FXML
    private CheckBox chk_permisos_exportprogramacion;
    @FXML
    private CheckBox chk_permisos_fiscal;
    @FXML
    private CheckBox chk_permisos_inventario;
    @FXML
    private CheckBox chk_permisos_hotel_habitaciones;
    @FXML
    private CheckBox chk_permisos_hotel_tarifas;
    @FXML
    private CheckBox chk_permisos_hotel_formatoreservaciones;
    @FXML
    private CheckBox chk_permisos_hotel_politicas;
    @FXML
    private Tab tab_tipoorden11;
    @FXML
    private CheckBox chk_permisos_rep_ventas;
    @FXML
    private CheckBox chk_permisos_rep_utilidades;
    @FXML
    private CheckBox chk_permisos_repcc;
    @FXML
    private CheckBox chk_permisos_repcxp;
    @FXML
    private CheckBox chk_permisos_rep_inventario;
    @FXML
    private CheckBox chk_permisos_inventarioacumulado;
    @FXML
    private CheckBox chk_permisos_rep_inventariokarde;
    @FXML
    private Tab tab_tipoorden111;
    @FXML
    private CheckBox chk_permisos_operacionfisico;
    @FXML
    private CheckBox chk_permisos_operacionproducciones;
    @FXML
    private CheckBox chk_permisos_operacionreprocesarrecetas;
    @FXML
    private CheckBox chk_permisos_operacionreprocesarcostos;
    @FXML
    private CheckBox chk_permisos_operacionproveedores;
    /**
     * Generic operation boxes 1 to 23. At startup, actualiza_check_operacion relabels or hides
     * each one from inv_operacion_config rows with ids 1 to 23.
     */
    @FXML
    private CheckBox chk_permisos_operacion1;
    @FXML
    private CheckBox chk_permisos_operacion2;
    @FXML
    private CheckBox chk_permisos_operacion3;
    @FXML
    private CheckBox chk_permisos_operacion4;
    @FXML
    private CheckBox chk_permisos_operacion5;
    @FXML
    private CheckBox chk_permisos_operacion6;
    @FXML
    private CheckBox chk_permisos_operacion7;
    @FXML
    private CheckBox chk_permisos_operacion8;
    @FXML
    private CheckBox chk_permisos_operacion9;
    @FXML
    private CheckBox chk_permisos_operacion10;
    @FXML
    private CheckBox chk_permisos_operacion11;
    @FXML
    private CheckBox chk_permisos_operacion12;
    @FXML
    private CheckBox chk_permisos_operacion13;
    @FXML
    private CheckBox chk_permisos_operacion14;
    @FXML
    private CheckBox chk_permisos_operacion15;
    @FXML
    private CheckBox chk_permisos_operacion16;
    @FXML
    private CheckBox chk_permisos_operacion17;
    @FXML
    private CheckBox chk_permisos_operacion18;
    @FXML
    private CheckBox chk_permisos_operacion19;
    @FXML
    private CheckBox chk_permisos_operacion20;
    @FXML
    private CheckBox chk_permisos_operacion21;
    @FXML
    private CheckBox chk_permisos_operacion22;
    @FXML
    private CheckBox chk_permisos_operacion23;
    
    
    
    /**
     * Startup order matters. The database blanks are normalized first, then the table is filled,
     * the first row is selected and loaded, the texts are translated, and finally the operation
     * boxes are relabeled.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        // A slot screen column that is empty or only spaces becomes '0', so cargaRegistro's
        // Integer.valueOf gets a number. Example: '  ' trims to length 0 and becomes '0', while
        // '7' is left alone. Only rows with id>0 are touched.
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_screen_1='0' where length(trim(order_type_screen_1))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_screen_2='0' where length(trim(order_type_screen_2))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_screen_3='0' where length(trim(order_type_screen_3))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_screen_4='0' where length(trim(order_type_screen_4))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_screen_5='0' where length(trim(order_type_screen_5))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_screen_6='0' where length(trim(order_type_screen_6))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_screen_7='0' where length(trim(order_type_screen_7))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_screen_8='0' where length(trim(order_type_screen_8))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_screen_9='0' where length(trim(order_type_screen_9))=0 and id>0;");
        
        // Same normalization for the nine slot meal-period columns. The default order type and
        // default screen columns are not rewritten here.
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_1='0' where length(trim(order_type_1))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_2='0' where length(trim(order_type_2))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_3='0' where length(trim(order_type_3))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_4='0' where length(trim(order_type_4))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_5='0' where length(trim(order_type_5))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_6='0' where length(trim(order_type_6))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_7='0' where length(trim(order_type_7))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_8='0' where length(trim(order_type_8))=0 and id>0;");
        SQL.Ejecucion("update silverpos.enca_perfil set order_type_9='0' where length(trim(order_type_9))=0 and id>0;");
        
        
        // Saved so that the lookup handlers can pass this controller to the child windows as their
        // callback target.
        enca=this;
        
        notificacion  = new Notificacion();
        
        // PropertyValueFactory reads the id and nombre properties of each EncaPerfil row by
        // reflection to fill the two columns.
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        
        // If Idioma's constructor throws SQLException, the error is only logged and initialize
        // continues.
        try {
            //traduccion
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_perfiles.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Fills the table before any selection is made. A SQLException is logged, and the
            // remaining steps still run.
            getRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_perfiles.class.getName()).log(Level.SEVERE, null, ex);
        }
        // cargaRegistro reads the selected row, so a row must be selected before it is called.
        tabla.getSelectionModel().select(0);
        try {
            // Loads profile 0 of the list into the form, which also sets orden0 to orden9 and the
            // screen fields.
            cargaRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_perfiles.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Every visible text is looked up by key in Idioma. Renaming a key here changes which
        // translation appears.
        chk_requierelecturacodigobarraparaserasignado.setText(idioma.traducir("Requierelecturacodigobarraparaserasignado"));
        chk_mostrar_total_mesas_y_ventas_llamarcuenta.setText(idioma.traducir("Mostrar_total_mesas_en_form_llamar_cuentas"));
        chk_declaraefectivo_al_corte.setText(idioma.traducir("Declara_efectivo_al_corte"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        lbl_titulo.setText(idioma.traducir("Perfiles"));
        tab_principal.setText(idioma.traducir("Principal"));
        tab_tipoorden.setText(idioma.traducir("TipoOrden")+ " / "+idioma.traducir("Pantalla"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        chk_logoutaftertrm.setText(idioma.traducir("DesloguearseDespuesTransaccion"));
        chk_recallothercheck.setText(idioma.traducir("LlamarOtrasCuentas"));
        lbl_nivelseguridad.setText(idioma.traducir("NivelSeguridad"));
        lbl_basepayrate.setText(idioma.traducir("SueldoPorHora"));
        chk_recallpaidchk.setText(idioma.traducir("LlamarCuentasPagadas"));
        lbl_posautobdesogueo.setText(idioma.traducir("PosAutoDeslogueo"));
        chk_tenderchk.setText(idioma.traducir("CerrarCuentas"));
        chk_tenderotherchk.setText(idioma.traducir("PagarCuentasDeOtrosUsuarios"));
        chk_drwrassignmet.setText(idioma.traducir("AsignacionGaveta"));
        chk_tipped.setText(idioma.traducir("Programador"));
        chk_tipshared.setText(idioma.traducir("CompartirPropina"));
        chk_deliverydriver.setText(idioma.traducir("Permitir_asignar_chofer_domicilio"));
        
         
        btn_copiar.setText(idioma.traducir("Copiar"));
        btn_actualizar.setText(idioma.traducir("Actualizar"));
        btn_pegar.setText(idioma.traducir("Pegar"));
        btn_salir.setText(idioma.traducir("Salir"));
        
        
        
        // Button icons are read from /imagenes on the classpath.
        btn_salir.setGraphic(new ImageView(new javafx.scene.image.Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_pegar.setGraphic(new ImageView(new javafx.scene.image.Image(getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_copiar.setGraphic(new ImageView(new javafx.scene.image.Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_eliminar.setGraphic(new ImageView(new javafx.scene.image.Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_actualizar.setGraphic(new ImageView(new javafx.scene.image.Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        
        lblDefaultOrderType.setText(idioma.traducir("TipoDeOrdenPorDefecto"));
        lblDefaultScreen.setText(idioma.traducir("PantallaPorDefecto"));
        LblScreen.setText(idioma.traducir("Pantalla"));
        // The slot column label uses the meal-period key, which matches slots 1 to 9 holding
        // MealPeriodSetup entities.
        lblOrderType.setText(idioma.traducir("PeriodoComida"));
        
        
        // Plain SQL query, outside JPA, for the names of the configurable inventory operations.
        conexion con = new conexion();
        String consultasql="SELECT * FROM silverpos.inv_operacion_config;";
        SQL consulta = new SQL(con.getConnection(),consultasql);
        // Runs only when the helper reports no error. Otherwise the operation boxes keep their
        // FXML labels and stay visible.
        if(consulta.GetError()==null){
            ResultSet rs=consulta.GetResultado();
                try {
                    // Rewinds the cursor before the first row so the next() loop starts from row
                    // 1.
                    rs.beforeFirst();
                    while (rs.next()) {
                        int id=rs.getInt("id");
                       // Each row's id selects the checkbox to relabel or hide. A hidden box is
                       // saved as false by btn_actualizar.
                       actualiza_check_operacion(id,rs.getString("operacion_nombre"));
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(mantenimiento_perfiles.class.getName()).log(Level.SEVERE, null, ex);
                }
            
        }

    }
    /*MUESTRA REGISTROS PERFILES*/

    private void getRegistros() throws SQLException {
        // Clears the current items. After the first load this is datos itself (see its field), so
        // the list is rebuilt from scratch each time.
        tabla.getItems().clear();
        // A new factory and manager are built for this single query and closed at the end of the
        // method.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        EncaPerfilDao dao = new EncaPerfilDao(Manager);
        List<EncaPerfil> Lista = dao.getRegistros();
        // Copies every returned profile into datos in the order the DAO returned them.
        Lista.stream().forEach((EncaPerfilo) -> {
                datos.add(EncaPerfilo);
          
        });
        
        // Binds datos as the table's items and refreshes the cells so changed names appear.
        tabla.setItems(datos);
        tabla.refresh();
        // The loaded entities stay in datos after the manager and factory close, and the table
        // keeps showing them.
        Manager.close();
        Factory.close();
    }
    /*MUESTRA EL REGISTRO SELECCIONADO  */

    private void cargaRegistro() throws SQLException {
        // Clears the slot fields and nulls orden0 to orden9 first. Without this, a slot stored as
        // "0" in the new profile would keep the previous profile's meal period and screen.
        limpiaForm();
        // perfil is null when no row is selected, and the getters below would then throw. Callers
        // therefore select a row before calling this.
        EncaPerfil perfil = tabla.getSelectionModel().getSelectedItem();
        
       
        
     
        
        //Permisos
        chk_permisos_produtosdeventa.setSelected(perfil.getAccesoProductoventa());
        // Each permission box mirrors one boolean of the profile. btn_actualizar writes them back
        // through the matching setters.
        chk_permisos_usuario.setSelected(perfil.getAccesoUsuarios());
        chk_permisos_pantallas.setSelected(perfil.getAccesoPantallas());
        chk_permisos_impuestos.setSelected(perfil.getAccesoImpuestos());
        chk_permisos_tipodeorden.setSelected(perfil.getAccesoTipodeorden());
        chk_permisos_formasdepago.setSelected(perfil.getAccesoFormasdepago());
        chk_permisos_descuentos.setSelected(perfil.getAccesoDescuentos());
        chk_permisos_variables.setSelected(perfil.getAccesoVariables());
        chk_permisos_terminales.setSelected(perfil.getAccesoTerminales());
        chk_permisos_exportprogramacion.setSelected(perfil.getAccesoExportarprogramacion());
        chk_permisos_fiscal.setSelected(perfil.getAccesoFiscal());
        chk_permisos_inventario.setSelected(perfil.getAccesoConfiginventario());
        chk_permisos_hotel_habitaciones.setSelected(perfil.getAccesoHotelHabitaciones());
        chk_permisos_hotel_tarifas.setSelected(perfil.getAccesoHotelTarifas());
        chk_permisos_hotel_formatoreservaciones.setSelected(perfil.getAccesoHotelFormatoreservas());
        chk_permisos_hotel_politicas.setSelected(perfil.getAccesoHotelPoliticas());
        // Reportes
        chk_permisos_rep_ventas.setSelected(perfil.getAccesoReporteventas());
        chk_permisos_rep_utilidades.setSelected(perfil.getAccesoReporteutilidades());
        chk_permisos_repcc.setSelected(perfil.getAccesoReportecuentaporcobrar());
        chk_permisos_repcxp.setSelected(perfil.getAccesoReportecuentasporpagar());
        chk_permisos_rep_inventario.setSelected(perfil.getAccesoReporteinventariogeneral());
        chk_permisos_inventarioacumulado.setSelected(perfil.getAccesoReporteinventariotipomovimiento());
        chk_permisos_rep_inventariokarde.setSelected(perfil.getAccesoReporteinventariokardex());
        //operaciones inventario
        
        chk_permisos_operacionfisico.setSelected(perfil.getAccesoInvFisico());
        chk_permisos_operacionproducciones.setSelected(perfil.getAccesoInvProducciones());
        chk_permisos_operacionreprocesarrecetas.setSelected(perfil.getAccesoInvReprocesarrecetas());
        chk_permisos_operacionreprocesarcostos.setSelected(perfil.getAccesoInvRecalcularcostos());
        chk_permisos_operacionproveedores.setSelected(perfil.getAccesoInvProveedores());
        // The generic operation flags Op1 to Op23 load into the boxes whether or not the box is
        // visible.
        chk_permisos_operacion1.setSelected(perfil.getOp1());
        chk_permisos_operacion2.setSelected(perfil.getOp2());
        chk_permisos_operacion3.setSelected(perfil.getOp3());
        chk_permisos_operacion4.setSelected(perfil.getOp4());
        chk_permisos_operacion5.setSelected(perfil.getOp5());
        chk_permisos_operacion6.setSelected(perfil.getOp6());
        chk_permisos_operacion7.setSelected(perfil.getOp7());
        chk_permisos_operacion8.setSelected(perfil.getOp8());
        chk_permisos_operacion9.setSelected(perfil.getOp9());
        chk_permisos_operacion10.setSelected(perfil.getOp10());
        chk_permisos_operacion11.setSelected(perfil.getOp11());
        chk_permisos_operacion12.setSelected(perfil.getOp12());
        chk_permisos_operacion13.setSelected(perfil.getOp13());
        chk_permisos_operacion14.setSelected(perfil.getOp14());
        chk_permisos_operacion15.setSelected(perfil.getOp15());
        chk_permisos_operacion16.setSelected(perfil.getOp16());
        chk_permisos_operacion17.setSelected(perfil.getOp17());
        chk_permisos_operacion18.setSelected(perfil.getOp18());
        chk_permisos_operacion19.setSelected(perfil.getOp19());
        chk_permisos_operacion20.setSelected(perfil.getOp20());
        chk_permisos_operacion21.setSelected(perfil.getOp21());
        chk_permisos_operacion22.setSelected(perfil.getOp22());
        chk_permisos_operacion23.setSelected(perfil.getOp23());
        
        
        // Stores the profile id so that save and paste know which record to update.
        txt_id.setText(String.valueOf(perfil.getId()));
        chk_mostrar_total_mesas_y_ventas_llamarcuenta.setSelected(perfil.getVerTotalventaEnLlamarmesa());
        chk_requierelecturacodigobarraparaserasignado.setSelected(perfil.getRequierecodigobarraparaserasignado());
        chk_logoutaftertrm.setSelected(perfil.getLogoutAfterTrn());
        chk_recallothercheck.setSelected(perfil.getRecallOtherCheck());
        chk_recallpaidchk.setSelected(perfil.getRecallPaidCheck());
        chk_tenderchk.setSelected(perfil.getTenderChecks());
        chk_tenderotherchk.setSelected(perfil.getTenderOtherChecks());
        chk_drwrassignmet.setSelected(perfil.getDrawerAssignment());
        chk_tipped.setSelected(perfil.getTipped());
        chk_tipshared.setSelected(perfil.getTipShare());
        chk_deliverydriver.setSelected(perfil.getDeliveryDriver());
        chk_declaraefectivo_al_corte.setSelected(perfil.getRequiereDeclararEfectivoAlCorte());
        // Text settings are shown exactly as stored. No numeric parsing is done on them.
        txt_nombre.setText(perfil.getNombre());
        txt_nivelseguridad.setText(perfil.getNivelSeguridad());
        txt_basepayrate.setText(perfil.getBasePayRate());
        txt_posautodeslogueo.setText(perfil.getPosAutoLogout());
        
        // The default screen is reset to no name and id "0". A profile without a default screen
        // therefore shows "0", which btn_actualizar saves back unchanged.
        txt_pantalladefault.setText("");
        txt_pantalladefaultid.setText("0");
        
        // One manager is shared by the three DAOs for all lookups below, then closed at the end.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        ScreensDao screenDao=new ScreensDao(Manager);
        TipoOrdenDao ordenDao=new TipoOrdenDao(Manager);
        MealPeriodSetupDao mpDao=new MealPeriodSetupDao(Manager);
        
        
        
        // "0" means no default order type, so the lookup is skipped and the field stays empty.
        // Example: "4" makes findById(4) return the TipoOrden whose name is shown and kept in
        // orden0.
        if(Integer.valueOf(perfil.getDefaulOrderType())>0){
            orden0=ordenDao.findById(Integer.valueOf(perfil.getDefaulOrderType()));
            txt_tipoordendefault.setText(orden0.getNombre());

        }
        
        // Slots use MealPeriodSetupDao, not TipoOrdenDao. A value above 0 is looked up and kept in
        // orden1 so that a later save keeps it.
        if(Integer.valueOf(perfil.getOrderType1())>0){
            orden1=mpDao.findById(Integer.valueOf(perfil.getOrderType1()));
            txt_tipoorden1.setText(orden1.getNombre());

        }
        
        if(Integer.valueOf(perfil.getOrderType2())>0){
            orden2=mpDao.findById(Integer.valueOf(perfil.getOrderType2()));
            txt_tipoorden2.setText(orden2.getNombre());

        }
        
        if(Integer.valueOf(perfil.getOrderType3())>0){
            orden3=mpDao.findById(Integer.valueOf(perfil.getOrderType3()));
            txt_tipoorden3.setText(orden3.getNombre());

        }
        
        if(Integer.valueOf(perfil.getOrderType4())>0){
            orden4=mpDao.findById(Integer.valueOf(perfil.getOrderType4()));
            txt_tipoorden4.setText(orden4.getNombre());

        }
        
        if(Integer.valueOf(perfil.getOrderType5())>0){
            orden5=mpDao.findById(Integer.valueOf(perfil.getOrderType5()));
            txt_tipoorden5.setText(orden5.getNombre());

        }
        
        if(Integer.valueOf(perfil.getOrderType6())>0){
            orden6=mpDao.findById(Integer.valueOf(perfil.getOrderType6()));
            txt_tipoorden6.setText(orden6.getNombre());
            
        }
        if(Integer.valueOf(perfil.getOrderType7())>0){
            orden7=mpDao.findById(Integer.valueOf(perfil.getOrderType7()));
            txt_tipoorden7.setText(orden7.getNombre());
            
        }
        
        if(Integer.valueOf(perfil.getOrderType8())>0){
            orden8=mpDao.findById(Integer.valueOf(perfil.getOrderType8()));
            txt_tipoorden8.setText(orden8.getNombre());

        }
        if(Integer.valueOf(perfil.getOrderType9())>0){
            orden9=mpDao.findById(Integer.valueOf(perfil.getOrderType9()));
            txt_tipoorden9.setText(orden9.getNombre());

        }
        
        
        
        
        // Loads the default screen's name and id. For slots the screen entity is looked up the
        // same way, and its id is written back into the id field.
        if(Integer.valueOf(perfil.getDefaultScreen())>0){
            screen0=screenDao.findById(Integer.valueOf(perfil.getDefaultScreen()));
            txt_pantalladefault.setText(screen0.getNombre());
            txt_pantalladefaultid.setText(String.valueOf(screen0.getId()));
        }
        
        
        // Slot 1 screen. When the stored value is "0", both fields stay empty from limpiaForm,
        // which the save treats as no screen.
        if(Integer.valueOf(perfil.getOrderTypeScreen1())>0){
            screen1=screenDao.findById(Integer.valueOf(perfil.getOrderTypeScreen1()));
            txt_pantalla1.setText(screen1.getNombre());
            txt_pantallaid1.setText(String.valueOf(screen1.getId()));
        }
        
        
        if(Integer.valueOf(perfil.getOrderTypeScreen2())>0){
            screen2=screenDao.findById(Integer.valueOf(perfil.getOrderTypeScreen2()));
            txt_pantalla2.setText(screen2.getNombre());
            txt_pantallaid2.setText(String.valueOf(screen2.getId()));
        }
        
        if(Integer.valueOf(perfil.getOrderTypeScreen3())>0){
            screen3=screenDao.findById(Integer.valueOf(perfil.getOrderTypeScreen3()));
            txt_pantalla3.setText(screen3.getNombre());
            txt_pantallaid3.setText(String.valueOf(screen3.getId()));
        }
        
      
       
        if(Integer.valueOf(perfil.getOrderTypeScreen4())>0){
            screen4=screenDao.findById(Integer.valueOf(perfil.getOrderTypeScreen4()));
            txt_pantalla4.setText(screen4.getNombre());
            txt_pantallaid4.setText(String.valueOf(screen4.getId()));
        }
        
        
        if(Integer.valueOf(perfil.getOrderTypeScreen5())>0){
            screen5=screenDao.findById(Integer.valueOf(perfil.getOrderTypeScreen5()));
            txt_pantalla5.setText(screen5.getNombre());
            txt_pantallaid5.setText(String.valueOf(screen5.getId()));
        }
       
        
       if(Integer.valueOf(perfil.getOrderTypeScreen6())>0){
            screen6=screenDao.findById(Integer.valueOf(perfil.getOrderTypeScreen6()));
            txt_pantalla6.setText(screen6.getNombre());
            txt_pantallaid6.setText(String.valueOf(screen6.getId()));
        }
        
       
        if(Integer.valueOf(perfil.getOrderTypeScreen7())>0){
            screen7=screenDao.findById(Integer.valueOf(perfil.getOrderTypeScreen7()));
            txt_pantalla7.setText(screen7.getNombre());
            txt_pantallaid7.setText(String.valueOf(screen7.getId()));
        } 
        
      
        if(Integer.valueOf(perfil.getOrderTypeScreen8())>0){
            screen8=screenDao.findById(Integer.valueOf(perfil.getOrderTypeScreen8()));
            txt_pantalla8.setText(screen8.getNombre());
            txt_pantallaid8.setText(String.valueOf(screen8.getId()));
        }
        
      
        
        if(Integer.valueOf(perfil.getOrderTypeScreen9())>0){
            screen9=screenDao.findById(Integer.valueOf(perfil.getOrderTypeScreen9()));
            txt_pantalla9.setText(screen9.getNombre());
            txt_pantallaid9.setText(String.valueOf(screen9.getId()));
        }
       
        
      
        // Closing here ends all JPA work for this load. The entities kept in orden and screen
        // fields remain usable as plain objects.
        Manager.close();
        Factory.close();
        
        
    }
    /*LIMPIA FORMULARIO*/

    private void limpiaForm() {
        // The permission and operation boxes are not reset here because cargaRegistro, the only
        // caller, sets each of them right after this call.
        chk_logoutaftertrm.setSelected(false);
        chk_recallothercheck.setSelected(false);
        chk_recallpaidchk.setSelected(false);
        chk_tenderchk.setSelected(false);
        chk_tenderotherchk.setSelected(false);
        chk_drwrassignmet.setSelected(false);
        chk_tipped.setSelected(false);
        chk_tipshared.setSelected(false);
        chk_deliverydriver.setSelected(false);
        txt_nombre.setText("");
        txt_nivelseguridad.setText("");
        txt_basepayrate.setText("");
        txt_posautodeslogueo.setText("");
        // Empties the default order type and default screen fields. cargaRegistro then sets the
        // default id back to "0".
        txt_tipoordendefault.setText("");
        txt_pantalladefault.setText("");
        txt_pantalladefaultid.setText("");
        txt_tipoorden1.setText("");
        txt_tipoorden2.setText("");
        txt_tipoorden3.setText("");
        txt_tipoorden4.setText("");
        txt_tipoorden5.setText("");
        txt_tipoorden6.setText("");
        txt_tipoorden7.setText("");
        txt_tipoorden8.setText("");
        txt_tipoorden9.setText("");
        txt_pantalla1.setText("");
        txt_pantalla2.setText("");
        txt_pantalla3.setText("");
        txt_pantalla4.setText("");
        txt_pantalla5.setText("");
        txt_pantalla6.setText("");
        txt_pantalla7.setText("");
        txt_pantalla8.setText("");
        txt_pantalla9.setText("");
        txt_pantallaid1.setText("");
        txt_pantallaid2.setText("");
        txt_pantallaid3.setText("");
        txt_pantallaid4.setText("");
        txt_pantallaid5.setText("");
        txt_pantallaid6.setText("");
        txt_pantallaid7.setText("");
        txt_pantallaid8.setText("");
        txt_pantallaid9.setText("");
        
        // Nulling the picked entities matters for saving: btn_actualizar treats a null orden as an
        // empty slot.
        screen1=null;
        screen2=null;
        screen3=null;
        screen4=null;
        screen5=null;
        screen6=null;
        screen7=null;
        screen8=null;
        screen9=null;
        orden1=null;
        orden2=null;
        orden3=null;
        orden4=null;
        orden5=null;
        orden6=null;
        orden7=null;
        orden8=null;
        orden9=null;
        orden0=null;
       
        
    }

    @FXML
    private void btn_copiar(ActionEvent event) {
      // Keeps a reference to the currently selected row. Nothing is written until btn_pegar runs.
      copy=tabla.getSelectionModel().getSelectedItem();
    }

    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        // Paste without a previous copy only shows an error and moves focus to the table.
        if(copy==null)
        {notificacion.aceptar("Debe seleccionar una terminal a copiar","/imagenes/error.png");
            tabla.requestFocus();}
        else
        {
          // The copied object takes the id of the profile shown in the form, so Update writes the
          // copied settings onto that record. Example: copy profile 3, select profile 7, paste,
          // and copy.setId(7) makes profile 7 receive profile 3's values.
          copy.setId(Integer.valueOf(txt_id.getText()));
          EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
          EntityManager Manager = Factory.createEntityManager();
          EncaPerfilDao dao = new EncaPerfilDao(Manager); 
          // Writes the whole copied entity. Permissions, slots and text settings of the target are
          // all replaced.
          dao.Update(copy);
          // Reloads the table so the pasted values appear. The form itself is not reloaded here.
          getRegistros();           
          Manager.close();
          Factory.close();  
      
        }
    }

    
    /*ACTUALIZA REGISTRO PERFIL*/
    @FXML
    private void btn_actualizar(ActionEvent event) throws SQLException {
        
        // A fresh object built only from the form. Any field not set below reaches Update as the
        // new object leaves it.
        EncaPerfil perfil=new EncaPerfil();
        
        //CHECK Permisos
        perfil.setAccesoProductoventa(chk_permisos_produtosdeventa.isSelected());
        perfil.setAccesoUsuarios(chk_permisos_usuario.isSelected());
        perfil.setAccesoPantallas(chk_permisos_pantallas.isSelected());
        perfil.setAccesoImpuestos(chk_permisos_impuestos.isSelected());
        perfil.setAccesoTipodeorden(chk_permisos_tipodeorden.isSelected());
        perfil.setAccesoFormasdepago(chk_permisos_formasdepago.isSelected());
        perfil.setAccesoDescuentos(chk_permisos_descuentos.isSelected());
        perfil.setAccesoVariables(chk_permisos_variables.isSelected());
        perfil.setAccesoTerminales(chk_permisos_terminales.isSelected());
        perfil.setAccesoExportarprogramacion(chk_permisos_exportprogramacion.isSelected());
        perfil.setAccesoFiscal(chk_permisos_fiscal.isSelected());
        perfil.setAccesoConfiginventario(chk_permisos_inventario.isSelected());
        perfil.setAccesoHotelHabitaciones(chk_permisos_hotel_habitaciones.isSelected());
        perfil.setAccesoHotelTarifas(chk_permisos_hotel_tarifas.isSelected());
        perfil.setAccesoHotelFormatoreservas(chk_permisos_hotel_formatoreservaciones.isSelected());
        perfil.setAccesoHotelPoliticas(chk_permisos_hotel_politicas.isSelected()); 
        
        // Reportes
        perfil.setAccesoReporteventas(chk_permisos_rep_ventas.isSelected());
        perfil.setAccesoReporteutilidades(chk_permisos_rep_utilidades.isSelected()); 
        perfil.setAccesoReportecuentaporcobrar(chk_permisos_repcc.isSelected());
        perfil.setAccesoReportecuentasporpagar(chk_permisos_repcxp.isSelected()); 
        
        
        perfil.setAccesoReporteinventariogeneral(chk_permisos_rep_inventario.isSelected());
        perfil.setAccesoReporteinventariotipomovimiento(chk_permisos_inventarioacumulado.isSelected()); 
        perfil.setAccesoReporteinventariokardex(chk_permisos_rep_inventariokarde.isSelected());
        
        // Operaciones
        perfil.setAccesoInvFisico(chk_permisos_operacionfisico.isSelected());
        perfil.setAccesoInvProducciones(chk_permisos_operacionproducciones.isSelected()); 
        perfil.setAccesoInvReprocesarrecetas(chk_permisos_operacionreprocesarrecetas.isSelected());
        perfil.setAccesoInvRecalcularcostos(chk_permisos_operacionreprocesarcostos.isSelected()); 
        perfil.setAccesoInvProveedores(chk_permisos_operacionproveedores.isSelected());
        
        // The raw checkbox state is taken here and then overridden for hidden boxes below.
        perfil.setOp1(chk_permisos_operacion1.isSelected());
        perfil.setOp2(chk_permisos_operacion2.isSelected());
        perfil.setOp3(chk_permisos_operacion3.isSelected());
        perfil.setOp4(chk_permisos_operacion4.isSelected());
        perfil.setOp5(chk_permisos_operacion5.isSelected());
        perfil.setOp6(chk_permisos_operacion6.isSelected());
        perfil.setOp7(chk_permisos_operacion7.isSelected());
        perfil.setOp8(chk_permisos_operacion8.isSelected());
        perfil.setOp9(chk_permisos_operacion9.isSelected());
        perfil.setOp10(chk_permisos_operacion10.isSelected());
        perfil.setOp11(chk_permisos_operacion11.isSelected());
        perfil.setOp12(chk_permisos_operacion12.isSelected());
        perfil.setOp13(chk_permisos_operacion13.isSelected());
        perfil.setOp14(chk_permisos_operacion14.isSelected());
        perfil.setOp15(chk_permisos_operacion15.isSelected());
        perfil.setOp16(chk_permisos_operacion16.isSelected());
        perfil.setOp17(chk_permisos_operacion17.isSelected());
        perfil.setOp18(chk_permisos_operacion18.isSelected());
        perfil.setOp19(chk_permisos_operacion19.isSelected());
        perfil.setOp20(chk_permisos_operacion20.isSelected());
        perfil.setOp21(chk_permisos_operacion21.isSelected());
        perfil.setOp22(chk_permisos_operacion22.isSelected());
        perfil.setOp23(chk_permisos_operacion23.isSelected());
        
        // Las operaciones ocultas (sin nombre configurado) se guardan desactivadas
        if(!chk_permisos_operacion1.isVisible()){
            perfil.setOp1(false);
        }
        if(!chk_permisos_operacion2.isVisible()){
            perfil.setOp2(false);
        }
        if(!chk_permisos_operacion3.isVisible()){
            perfil.setOp3(false);
        }
        if(!chk_permisos_operacion4.isVisible()){
            perfil.setOp4(false);
        }
        if(!chk_permisos_operacion5.isVisible()){
            perfil.setOp5(false);
        }
        if(!chk_permisos_operacion6.isVisible()){
            perfil.setOp6(false);
        }
        if(!chk_permisos_operacion7.isVisible()){
            perfil.setOp7(false);
        }
        if(!chk_permisos_operacion8.isVisible()){
            perfil.setOp8(false);
        }
        if(!chk_permisos_operacion9.isVisible()){
            perfil.setOp9(false);
        }
         if(!chk_permisos_operacion10.isVisible()){
            perfil.setOp10(false);
        }
        if(!chk_permisos_operacion11.isVisible()){
            perfil.setOp11(false);
        }
        if(!chk_permisos_operacion12.isVisible()){
            perfil.setOp12(false);
        }
        if(!chk_permisos_operacion13.isVisible()){
            perfil.setOp13(false);
        }
        if(!chk_permisos_operacion14.isVisible()){
            perfil.setOp14(false);
        }
        if(!chk_permisos_operacion15.isVisible()){
            perfil.setOp15(false);
        }
        if(!chk_permisos_operacion16.isVisible()){
            perfil.setOp16(false);
        }
        if(!chk_permisos_operacion17.isVisible()){
            perfil.setOp17(false);
        }
        if(!chk_permisos_operacion18.isVisible()){
            perfil.setOp18(false);
        }
        if(!chk_permisos_operacion19.isVisible()){
            perfil.setOp19(false);
        }
        if(!chk_permisos_operacion20.isVisible()){
            perfil.setOp20(false);
        }
        if(!chk_permisos_operacion21.isVisible()){
            perfil.setOp21(false);
        }
        if(!chk_permisos_operacion22.isVisible()){
            perfil.setOp22(false);
        }
        if(!chk_permisos_operacion23.isVisible()){
            perfil.setOp23(false);
        }
       
        
        // Remaining boolean flags, copied straight from their checkboxes.
        perfil.setRequierecodigobarraparaserasignado(chk_requierelecturacodigobarraparaserasignado.isSelected());
        // The record to update is identified only by this id, taken from the form and not from the
        // table selection.
        perfil.setId(Integer.valueOf(txt_id.getText()));
        perfil.setVerTotalventaEnLlamarmesa(chk_mostrar_total_mesas_y_ventas_llamarcuenta.isSelected());
        perfil.setRequiereDeclararEfectivoAlCorte(chk_declaraefectivo_al_corte.isSelected());
        perfil.setLogoutAfterTrn(chk_logoutaftertrm.isSelected());
        perfil.setRecallOtherCheck(chk_recallothercheck.isSelected());
        perfil.setRecallPaidCheck(chk_recallpaidchk.isSelected());
        perfil.setTenderChecks(chk_tenderchk.isSelected());
        perfil.setTenderOtherChecks(chk_tenderotherchk.isSelected());
        perfil.setDrawerAssignment(chk_drwrassignmet.isSelected());
        perfil.setTipped(chk_tipped.isSelected());
        perfil.setTipShare(chk_tipshared.isSelected());
        perfil.setDeliveryDriver(chk_deliverydriver.isSelected());
        // Name, security level, pay rate and auto-logout are saved as the typed strings, with no
        // conversion or range check here.
        perfil.setNombre(txt_nombre.getText());
        perfil.setNivelSeguridad(txt_nivelseguridad.getText());
        perfil.setBasePayRate(txt_basepayrate.getText());
        perfil.setPosAutoLogout(txt_posautodeslogueo.getText());
        
        // Every order-type and screen slot is reset to "0" first. A slot the user left empty is
        // then saved as "0", the same unset marker that initialize writes and that cargaRegistro
        // skips. The default screen is saved as "0" below when its field is empty.
        perfil.setOrderType1("0");
        perfil.setOrderType2("0");
        perfil.setOrderType3("0");
        perfil.setOrderType4("0");
        perfil.setOrderType5("0");
        perfil.setOrderType6("0");
        perfil.setOrderType7("0");
        perfil.setOrderType8("0");
        perfil.setOrderType9("0");
        perfil.setDefaulOrderType("0");
        
        perfil.setOrderTypeScreen1("0");
        perfil.setOrderTypeScreen2("0");
        perfil.setOrderTypeScreen3("0");
        perfil.setOrderTypeScreen4("0");
        perfil.setOrderTypeScreen5("0");
        perfil.setOrderTypeScreen6("0");
        perfil.setOrderTypeScreen7("0");
        perfil.setOrderTypeScreen8("0");
        perfil.setOrderTypeScreen9("0");
         
        
        //Todos los tipo de orden con pantalla son requeridos si se selecciona un tipo de orden por pantalla
        if(orden0!=null && txt_pantalladefaultid.getText().isEmpty() || (orden0!=null)||(!txt_pantalladefaultid.getText().isEmpty())){}

        
        
        // Each slot must have both a meal period and a screen, or neither. Example: orden3 set
        // with txt_pantallaid3 empty, or orden3 null with id "5", shows the error and returns
        // before any database work, so the new perfil is discarded and the form is kept.
        if(((orden1!=null) && (txt_pantallaid1.getText().isEmpty())) || (((orden1==null) && (!txt_pantallaid1.getText().isEmpty())) )){
            notificacion.aceptar("Si selecciona un Tipo de Orden debe seleccionar un Screen","/imagenes/error.png");
            return;
        }
        
        if( ((orden2!=null) && (txt_pantallaid2.getText().isEmpty())) || (((orden2==null) && (!txt_pantallaid2.getText().isEmpty())) )){
            notificacion.aceptar("Si selecciona un Tipo de Orden debe seleccionar un Screen","/imagenes/error.png");
            return;
        }
        
        
        
         if( ((orden3!=null) && (txt_pantallaid3.getText().isEmpty())) || (((orden3==null) && (!txt_pantallaid3.getText().isEmpty())) )){
            notificacion.aceptar("Si selecciona un Tipo de Orden debe seleccionar un Screen","/imagenes/error.png");
            return;
        }
         
         
        if( ((orden4!=null) && (txt_pantallaid4.getText().isEmpty())) || (((orden4==null) && (!txt_pantallaid4.getText().isEmpty())) )){
            notificacion.aceptar("Si selecciona un Tipo de Orden debe seleccionar un Screen","/imagenes/error.png");
            return;
        }
        
         
        if(((orden5!=null) && (txt_pantallaid5.getText().isEmpty())) || (((orden5==null) && (!txt_pantallaid5.getText().isEmpty())) )){
            notificacion.aceptar("Si selecciona un Tipo de Orden debe seleccionar un Screen","/imagenes/error.png");
            return;
        }
        
         if( ((orden6!=null) && (txt_pantallaid6.getText().isEmpty())) || (((orden6==null) && (!txt_pantallaid6.getText().isEmpty())) )){
            notificacion.aceptar("Si selecciona un Tipo de Orden debe seleccionar un Screen","/imagenes/error.png");
            return;
        }
         
          if(((orden7!=null) && (txt_pantallaid7.getText().isEmpty())) || (((orden7==null) && (!txt_pantallaid7.getText().isEmpty())) )){
            notificacion.aceptar("Si selecciona un Tipo de Orden debe seleccionar un Screen","/imagenes/error.png");
            return;
         }
          
          
             
         if(((orden8!=null) && (txt_pantallaid8.getText().isEmpty())) || (((orden8==null) && (!txt_pantallaid8.getText().isEmpty())) )){
            notificacion.aceptar("Si selecciona un Tipo de Orden debe seleccionar un Screen","/imagenes/error.png");
            return;
         }
         
         if(((orden9!=null) && (txt_pantallaid9.getText().isEmpty())) || (((orden9==null) && (!txt_pantallaid9.getText().isEmpty())) )){
            notificacion.aceptar("Si selecciona un Tipo de Orden debe seleccionar un Screen","/imagenes/error.png");
            return;
         }
         
      
        // Replaces the "0" defaults with the picked entity ids. Slots left null keep "0".
        if(orden0!=null) perfil.setDefaulOrderType(String.valueOf(orden0.getId()));
        
          if(orden1!=null) perfil.setOrderType1(String.valueOf(orden1.getId()));
        
        if(orden2!=null) perfil.setOrderType2(String.valueOf(orden2.getId()));
        if(orden3!=null) perfil.setOrderType3(String.valueOf(orden3.getId()));
        if(orden4!=null) perfil.setOrderType4(String.valueOf(orden4.getId()));
       
        if(orden5!=null) perfil.setOrderType5(String.valueOf(orden5.getId()));
       
        if(orden6!=null) perfil.setOrderType6(String.valueOf(orden6.getId()));
        
        if(orden7!=null) perfil.setOrderType7(String.valueOf(orden7.getId()));
        
        if(orden8!=null) perfil.setOrderType8(String.valueOf(orden8.getId()));
       
        if(orden9!=null) perfil.setOrderType9(String.valueOf(orden9.getId()));
        
        if(orden0!=null) perfil.setDefaulOrderType(String.valueOf(orden0.getId()));
       
        // An empty field saves "0" and anything else is saved verbatim. Example: "" saves "0", and
        // "12" saves "12".
        if(!txt_pantalladefaultid.getText().isEmpty())    perfil.setDefaultScreen(txt_pantalladefaultid.getText()); else perfil.setDefaultScreen("0");
        
        
        // The slot screen ids come from the text fields filled by cargaRegistro or recibeScreen.
        // Validation above already ensured each has a matching meal period.
        if(!txt_pantallaid1.getText().isEmpty()) perfil.setOrderTypeScreen1(txt_pantallaid1.getText());
        
         if(!txt_pantallaid2.getText().isEmpty()) perfil.setOrderTypeScreen2(txt_pantallaid2.getText());
         
         if(!txt_pantallaid3.getText().isEmpty()) perfil.setOrderTypeScreen3(txt_pantallaid3.getText());
         
         if(!txt_pantallaid4.getText().isEmpty())perfil.setOrderTypeScreen4(txt_pantallaid4.getText());
         
         if(!txt_pantallaid5.getText().isEmpty()) perfil.setOrderTypeScreen5(txt_pantallaid5.getText());
         
         if(!txt_pantallaid6.getText().isEmpty()) perfil.setOrderTypeScreen6(txt_pantallaid6.getText());
         
         if(!txt_pantallaid7.getText().isEmpty()) perfil.setOrderTypeScreen7(txt_pantallaid7.getText());
         
         if(!txt_pantallaid8.getText().isEmpty()) perfil.setOrderTypeScreen8(txt_pantallaid8.getText());
         
         if(!txt_pantallaid9.getText().isEmpty()) perfil.setOrderTypeScreen9(txt_pantallaid9.getText());
      
        // Only after validation passes is a manager opened for the update.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        EncaPerfilDao dao = new EncaPerfilDao(Manager);
        
        
        
        dao.Update(perfil);
        // Reloads the table so the saved name and values appear in the rows.
        getRegistros();
        
        Manager.close();
        Factory.close();
        
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that contains this form.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void ClickActualiza(MouseEvent event) throws SQLException {
        
        // Reloads the form from the row now selected in the table. Unsaved edits in the form are
        // discarded.
        cargaRegistro();
    }
    
    @FXML
    private void KeyActualiza(KeyEvent event) throws SQLException {
        
        // Same reload as ClickActualiza, so moving through the rows with the keyboard also
        // refreshes the form.
        cargaRegistro();
    }
    
    /*FORMULARIO DE LLAMADO PARA BUSCAR ITEM*/
    private void buscaForm(mantenimiento_perfiles enca,String id,String tabla, String nombre, String tipo) throws IOException, SQLException {
        
        // Opens the generic code/name search window in a new stage. Its controller is available
        // only after load has parsed the FXML.
        Stage stage2 = new Stage();
        FXMLLoader loader2 = new FXMLLoader();
        AnchorPane root2 = loader2.<AnchorPane>load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());

        Buscar_cod_nombre bc=loader2.<Buscar_cod_nombre>getController();
        
        // Passes this controller, the column and table names to search, and the tag that tells the
        // receive methods which slot to fill.
        bc.recibir_parametros(enca,id,tabla,nombre,tipo);

        Scene scene = new Scene(root2);

        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // APPLICATION_MODAL blocks input to the other windows of the app while the search is open.
        stage2.initModality(Modality.APPLICATION_MODAL);
        // show does not wait for the user, so this handler returns at once and the result arrives
        // later through the receive methods.
        stage2.show();
        
    }
    
    //recibe el valor seleccionado en la busqueda de formulario
    public void recibeOrden(int id,String tipo) throws SQLException, IOException {
        
        
        
         // The TipoOrden is looked up by id before the tag is checked, with its own factory that
         // is closed at the end.
         EntityManagerFactory Factory
                = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager= Factory.createEntityManager();
        TipoOrdenDao dao =new TipoOrdenDao(Manager);
        TipoOrden encontrado=dao.findById(id);
        
        
        // A null tag skips the switch, and the lookup result is then unused.
        if(tipo!=null )
        switch (tipo) {
            // job0 is the only tag handled: it fills orden0 and the default order type text. Slots
            // 1 to 9 receive meal periods through recibeMP instead.
            case "job0":
                orden0=encontrado;
                txt_tipoordendefault.setText(encontrado.getNombre());
                break;
            
            default:
                //nothing
                break;
        }
        
        Manager.close();
        Factory.close();
    }
    
    //recibe el valor seleccionado en la busqueda de formulario
    public void recibeScreen(String id,String nombre,String tipo) throws SQLException {
        
        // Only the text fields are set, with no entity lookup. The id string is stored exactly as
        // given and later saved by btn_actualizar without checking.
        if(tipo!=null )
        switch (tipo) {
            // screen0 fills the default screen. screen1 to screen9 fill the matching slot fields,
            // and any other tag is ignored.
            case "screen0":
                txt_pantalladefault.setText(nombre);
                txt_pantalladefaultid.setText(id);
                break;
                
            case "screen1":
                txt_pantalla1.setText(nombre);
                txt_pantallaid1.setText(id);
                break;
            case "screen2":
                txt_pantalla2.setText(nombre);
                txt_pantallaid2.setText(id);
                break;
            case "screen3":
                txt_pantalla3.setText(nombre);
                txt_pantallaid3.setText(id);
                break;
            case "screen4":
                txt_pantalla4.setText(nombre);
                txt_pantallaid4.setText(id);
                break;
            case "screen5":
                txt_pantalla5.setText(nombre);
                txt_pantallaid5.setText(id);
                break;
            case "screen6":
                txt_pantalla6.setText(nombre);
                txt_pantallaid6.setText(id);
                break;
            case "screen7":
                txt_pantalla7.setText(nombre);
                txt_pantallaid7.setText(id);
                break;
            case "screen8":
                txt_pantalla8.setText(nombre);
                txt_pantallaid8.setText(id);
                break;
            case "screen9":
                txt_pantalla9.setText(nombre);
                txt_pantallaid9.setText(id);
                break;
                
            default:
                //nothing
            break;
        }
        
          
    }

    @FXML
    private void btn_get_pantalla0(ActionEvent event)throws IOException, SQLException {
        // Clears the default screen before searching, so closing the search without a pick saves
        // the default screen as "0".
        txt_pantalladefault.setText("");
        txt_pantalladefaultid.setText("");
        buscaForm(enca,"id","screens", "nombre", "screen0");
    }
    @FXML
    private void btn_get_pantalla1(ActionEvent event)throws IOException, SQLException {
        // Clears slot 1's screen first. If orden1 is still set and no screen is picked, the next
        // save is refused by the pair check.
        txt_pantalla1.setText("");
        txt_pantallaid1.setText("");
        buscaForm(enca,"id","screens", "nombre", "screen1");
    }

    @FXML
    private void btn_get_pantalla2(ActionEvent event)throws IOException, SQLException {
        // Same as slot 1 for slot 2: the fields are cleared, then a search tagged screen2 is
        // opened.
        txt_pantalla2.setText("");
        txt_pantallaid2.setText("");
        buscaForm(enca,"id","screens", "nombre", "screen2");
    }

    @FXML
    private void btn_get_pantalla3(ActionEvent event)throws IOException, SQLException {
        txt_pantalla3.setText("");
        txt_pantallaid3.setText("");
        buscaForm(enca,"id","screens", "nombre", "screen3");
    }

    @FXML
    private void btn_get_pantalla4(ActionEvent event)throws IOException, SQLException {
        txt_pantalla4.setText("");
        txt_pantallaid4.setText("");
        buscaForm(enca,"id","screens", "nombre", "screen4");
    }

    @FXML
    private void btn_get_pantalla5(ActionEvent event)throws IOException, SQLException {
        txt_pantalla5.setText("");
        txt_pantallaid5.setText("");
        buscaForm(enca,"id","screens", "nombre", "screen5");
    }

    @FXML
    private void btn_get_pantalla6(ActionEvent event)throws IOException, SQLException {
        txt_pantalla6.setText("");
        txt_pantallaid6.setText("");
        buscaForm(enca,"id","screens", "nombre", "screen6");
    }

    @FXML
    private void btn_get_pantalla7(ActionEvent event)throws IOException, SQLException {
        txt_pantalla7.setText("");
        txt_pantallaid7.setText("");
        buscaForm(enca,"id","screens", "nombre", "screen7");
    }

    @FXML
    private void btn_get_pantalla8(ActionEvent event)throws IOException, SQLException {
        txt_pantalla8.setText("");
        txt_pantallaid8.setText("");
        buscaForm(enca,"id","screens", "nombre", "screen8");
    }

    @FXML
    private void btn_get_pantalla9(ActionEvent event)throws IOException, SQLException {
        txt_pantalla9.setText("");
        txt_pantallaid9.setText("");
        buscaForm(enca,"id","screens", "nombre", "screen9");
        
    }
    @FXML
    private void btn_get_pantalla_typeorder0(ActionEvent event)throws IOException, SQLException {
        // Clears the default order type before searching the tipo_orden table. Without a pick,
        // orden0 stays null and the save writes "0".
        orden0=null;
        txt_tipoordendefault.setText("");
        
        buscaForm(enca,"id","tipo_orden", "nombre", "job0");
    }
    
    @FXML
    private void btn_get_pantalla_typeorder1(ActionEvent event)throws IOException, SQLException {
        // Empties slot 1's meal period and opens the meal-period chooser tagged job1. A pick
        // arrives in recibeMP.
        orden1=null;
        txt_tipoorden1.setText("");
        
        buscaMp(enca,"job1");
    }
    
    @FXML
    private void btn_get_pantalla_typeorder2(ActionEvent event)throws IOException, SQLException {
        // Same pattern for slot 2: orden2 is cleared, so an unanswered chooser leaves the slot
        // without a meal period.
        orden2=null;
        txt_tipoorden2.setText("");
        buscaMp(enca,"job2");
    }

    @FXML
    private void btn_get_pantalla_typeorder3(ActionEvent event)throws IOException, SQLException {
        // Slot 3. If a screen is still set when the chooser closes without a pick, the save
        // reports the mismatch.
        orden3=null;
        
        txt_tipoorden3.setText("");
        buscaMp(enca,"job3");
    }

    @FXML
    private void btn_get_pantalla_typeorder4(ActionEvent event)throws IOException, SQLException {
        // Slot 4, tag job4, handled by recibeMP.
        orden4=null;
         txt_tipoorden4.setText("");
        buscaMp(enca,"job4");
         
    }

    @FXML
    private void btn_get_pantalla_typeorder5(ActionEvent event)throws IOException, SQLException {
        // Slot 5, tag job5, handled by recibeMP.
        orden5=null;
        txt_tipoorden5.setText("");
        buscaMp(enca,"job5");
         
    }

    @FXML
    private void btn_get_pantalla_typeorder6(ActionEvent event)throws IOException, SQLException {
        // Slot 6, tag job6, handled by recibeMP.
        orden6=null;
        txt_tipoorden6.setText("");
        buscaMp(enca,"job6");
         
    }

    @FXML
    private void btn_get_pantalla_typeorder7(ActionEvent event)throws IOException, SQLException {
        // Slot 7, tag job7, handled by recibeMP.
        orden7=null;
        txt_tipoorden7.setText("");
        buscaMp(enca,"job7");
         
    }

    @FXML
    private void btn_get_pantalla_typeorder8(ActionEvent event)throws IOException, SQLException {
        // Slot 8, tag job8, handled by recibeMP.
        orden8=null;
        txt_tipoorden8.setText("");
        buscaMp(enca,"job8");
         
    }

    @FXML
    private void btn_get_pantalla_typeorder9(ActionEvent event)throws IOException, SQLException {
        // Slot 9, tag job9, handled by recibeMP.
        orden9=null;
        txt_tipoorden9.setText("");
        buscaMp(enca,"job9");
        
    }
    
    
    
    
    /*PREGUNTA DE CONFIRMACION DE BORRADO*/
    @FXML
    private void btn_eliminar(ActionEvent event) throws IOException {
       // Builds a Utilitis with a context text and asks the translated confirmation question. This
       // method acts on nothing else.
       Utilitis utiliti=new Utilitis("from mantenimiento perfiles.");
       utiliti.Pregunta_Mensaje(idioma.traducir("SeguroRealizarBorrados"));
    }
    
    @FXML
    private void funciones_unlinea(MouseEvent event) {
        // Removes the underline that funciones_linea puts on the functions label.
        lbl_funciones.setUnderline(false); 
    }

    @FXML
    private void funciones_linea(MouseEvent event) {
        lbl_funciones.setUnderline(true);
    }

    @FXML
    private void mantenimiento_funciones(MouseEvent event) throws IOException {
        // Opens the functions maintenance window as an application-modal stage. show returns
        // immediately, and this form is not reloaded afterward.
        Stage stage2 = new Stage();
        FXMLLoader loader2 = new FXMLLoader();
        AnchorPane root2 = loader2.<AnchorPane>load(getClass().getResource("/FXML/mantenimiento_funciones.fxml").openStream());
        Scene scene = new Scene(root2);

        stage2.setScene(scene);
        
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        
        stage2.show();
    }

    @FXML
    private void meal_period_unline(MouseEvent event) {
        // Removes the underline that meal_period_line puts on the slot column label.
        lblOrderType.setUnderline(false);
    }

    @FXML
    private void meal_period_line(MouseEvent event) {
        lblOrderType.setUnderline(true);
    }

    @FXML
    private void meal_period_click(MouseEvent event) throws IOException {
        // Opens meal-period maintenance. Meal-period names in this form are looked up again only
        // on the next cargaRegistro.
        Stage stage2 = new Stage();
        FXMLLoader loader2 = new FXMLLoader();
        AnchorPane root2 = loader2.<AnchorPane>load(getClass().getResource("/FXML/mantenimiento_periodos_comida.fxml").openStream());
        Scene scene = new Scene(root2);

        stage2.setScene(scene);
        
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        
        stage2.show();
    }

    @FXML
    private void screens_unlinea(MouseEvent event) {
        // Removes the underline that screens_linea puts on the screen label.
        LblScreen.setUnderline(false);
    }

    @FXML
    private void screens_linea(MouseEvent event) {
        LblScreen.setUnderline(true);
    }

    @FXML
    private void screens_click(MouseEvent event) throws IOException {
        // Opens screen maintenance in a maximized modal stage. Screen names shown here refresh on
        // the next profile load.
        Stage stage2 = new Stage();
        FXMLLoader loader2 = new FXMLLoader();
        AnchorPane root2 = loader2.<AnchorPane>load(getClass().getResource("/FXML/mantenimiento_screens.fxml").openStream());
        Scene scene = new Scene(root2);

        stage2.setScene(scene);
        stage2.setMaximized(true);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        
        stage2.show();
    }

    @FXML
    private void order_type_unline(MouseEvent event) {
        // Removes the underline that order_type_line puts on the default order type label.
        lblDefaultOrderType.setUnderline(false);
    }

    @FXML
    private void order_type_line(MouseEvent event) {
        lblDefaultOrderType.setUnderline(true);
    }

    @FXML
    private void order_type_clicked(MouseEvent event) throws IOException {
        // Opens order-type maintenance as a modal stage. The default order type name is looked up
        // again on the next cargaRegistro.
        Stage stage2 = new Stage();
        FXMLLoader loader2 = new FXMLLoader();
        AnchorPane root2 = loader2.<AnchorPane>load(getClass().getResource("/FXML/mantenimiento_tipo_orden.fxml").openStream());
        Scene scene = new Scene(root2);

        stage2.setScene(scene);
        
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        
        stage2.show();
    }
    
    /*FORMULARIO DE LLAMADO PARA BUSCAR ITEM*/
    private void buscaMp(mantenimiento_perfiles enca, String mp) throws IOException {
        
        // Opens the meal-period chooser window and gives it this controller and the slot tag.
        Stage stage2 = new Stage();
        FXMLLoader loader2 = new FXMLLoader();
        AnchorPane root2 = loader2.<AnchorPane>load(getClass().getResource("/FXML/selecciona_mealperiod.fxml").openStream());
        selecciona_mealperiod bc=loader2.<selecciona_mealperiod>getController();
        
        // The tag, job1 to job9, is what recibeMP matches to choose the slot.
        bc.recibir_parametros(enca,mp);
        
        Scene scene = new Scene(root2);

        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        // Returns without waiting. The chosen meal period is delivered later through recibeMP.
        stage2.show();
        
    }
    
    /**
     * Independent ifs compare the tag without regard to case, so "JOB4" also fills slot 4. At most
     * one tag matches, and an unknown tag changes nothing.
     */
    void recibeMP(MealPeriodSetup mp, String mealp) {
        
            if(mealp.equalsIgnoreCase("job1")){
                // Storing the entity in orden1 is what btn_actualizar saves. The text only shows
                // the name.
                orden1=mp;
                txt_tipoorden1.setText(mp.getNombre());
                }
            if(mealp.equalsIgnoreCase("job2")){
                orden2=mp;
                txt_tipoorden2.setText(mp.getNombre());
                }
             if(mealp.equalsIgnoreCase("job3")){
                orden3=mp;
                txt_tipoorden3.setText(mp.getNombre());
                }
             
              if(mealp.equalsIgnoreCase("job4")){
                orden4=mp;
                txt_tipoorden4.setText(mp.getNombre());
                }
              
              if(mealp.equalsIgnoreCase("job5")){
                orden5=mp;
                txt_tipoorden5.setText(mp.getNombre());
                }
               if(mealp.equalsIgnoreCase("job6")){
                orden6=mp;
                txt_tipoorden6.setText(mp.getNombre());
                }
               
               if(mealp.equalsIgnoreCase("job7")){
                orden7=mp;
                txt_tipoorden7.setText(mp.getNombre());
                }
              
               if(mealp.equalsIgnoreCase("job8")){
                orden8=mp;
                txt_tipoorden8.setText(mp.getNombre());
                }
              
               
              if(mealp.equalsIgnoreCase("job9")){
                orden9=mp;
                txt_tipoorden9.setText(mp.getNombre());
                }
            
        }

    /**
     * Empty action handler. Checkbox states are read with isSelected when saving, so toggling a
     * box does nothing by itself.
     */
    @FXML
    private void chk_permisos_produtosdeventa(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_usuario(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_pantallas(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_impuestos(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_tipodeorden(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_formasdepago(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_descuentos(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_variables(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_terminales(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_exportprogramacion(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_fiscal(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_inventario(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_hotel_habitaciones(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_hotel_tarifas(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_hotel_formatoreservaciones(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_hotel_politicas(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_rep_ventas(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_rep_utilidades(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_repcc(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_repcxp(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_rep_inventario(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_rep_inventarioacumulado(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_rep_inventariokarde(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacionfisico(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacionproducciones(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacionreprocesarrecetas(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacionreprocesarcostos(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacionproveedores(ActionEvent event) {
    }

    /**
     * Empty handler, like the other permission boxes. A generic operation's value is saved from
     * isSelected, and from visibility, in btn_actualizar.
     */
    @FXML
    private void chk_permisos_operacion1(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion2(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion3(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion4(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion5(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion6(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion7(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion8(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion9(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion10(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion11(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion12(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion13(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion14(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion15(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion16(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion17(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion18(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion19(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion20(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion21(ActionEvent event) {
    }

    @FXML
    private void chk_permisos_operacion22(ActionEvent event) {
    }
    
    @FXML
    private void chk_permisos_operacion23(ActionEvent event) {
    }
    
     /**
      * Maps an inv_operacion_config id to its checkbox. Example: id 5 with name "Transfer"
      * relabels box 5, and id 5 with "   " hides it. Ids outside 1 to 23 fall to the default case
      * and are ignored.
      */
     private void actualiza_check_operacion(int id,String nombre) {
        switch (id) {
            case 1:
                // trim makes a name of only spaces count as empty. Once hidden, a box is not made
                // visible again in this window.
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion1.setVisible(false);
                }else{
                    chk_permisos_operacion1.setText(nombre);
                }
                
                break;
            case 2:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion2.setVisible(false);
                }else{
                    chk_permisos_operacion2.setText(nombre);
                }
               
                break;
            case 3:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion3.setVisible(false);
                }else{
                    chk_permisos_operacion3.setText(nombre);
                }
                break;
            case 4:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion4.setVisible(false);
                }else{
                    chk_permisos_operacion4.setText(nombre);
                }
                break;
            case 5:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion5.setVisible(false);
                }else{
                    chk_permisos_operacion5.setText(nombre);
                }
                break;
            case 6:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion6.setVisible(false);
                }else{
                    chk_permisos_operacion6.setText(nombre);
                }
                break;
            case 7:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion7.setVisible(false);
                }else{
                    chk_permisos_operacion7.setText(nombre);
                }
                break;
            case 8:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion8.setVisible(false);
                }else{
                    chk_permisos_operacion8.setText(nombre);
                }
                break;
            case 9:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion9.setVisible(false);
                }else{
                    chk_permisos_operacion9.setText(nombre);
                }
                break;
            case 10:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion10.setVisible(false);
                }else{
                    chk_permisos_operacion10.setText(nombre);
                }
                break;
            case 11:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion11.setVisible(false);
                }else{
                    chk_permisos_operacion11.setText(nombre);
                }
                break;
            case 12:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion12.setVisible(false);
                }else{
                    chk_permisos_operacion12.setText(nombre);
                }
                break;
            case 13:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion13.setVisible(false);
                }else{
                    chk_permisos_operacion13.setText(nombre);
                }
                break;
            case 14:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion14.setVisible(false);
                }else{
                    chk_permisos_operacion14.setText(nombre);
                }
                break;
            case 15:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion15.setVisible(false);
                }else{
                    chk_permisos_operacion15.setText(nombre);
                }
                break;
            case 16:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion16.setVisible(false);
                }else{
                    chk_permisos_operacion16.setText(nombre);
                }
                break;  
            case 17:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion17.setVisible(false);
                }else{
                    chk_permisos_operacion17.setText(nombre);
                }
                break;
            case 18:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion18.setVisible(false);
                }else{
                    chk_permisos_operacion18.setText(nombre);
                }
                break;
            case 19:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion19.setVisible(false);
                }else{
                    chk_permisos_operacion19.setText(nombre);
                }
                break;
            case 20:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion20.setVisible(false);
                }else{
                    chk_permisos_operacion20.setText(nombre);
                }
                break;
            case 21:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion21.setVisible(false);
                }else{
                    chk_permisos_operacion21.setText(nombre);
                }
                break;
            case 22:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion22.setVisible(false);
                }else{
                    chk_permisos_operacion22.setText(nombre);
                }
                break;
            case 23:
                if(nombre.trim().isEmpty()){
                    chk_permisos_operacion23.setVisible(false);
                }else{
                    chk_permisos_operacion23.setText(nombre);
                }
                break;
            default:
            break;
        }
    }
   
    
}
