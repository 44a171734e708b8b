/*
 * Backs a JavaFX settings screen whose tabs edit configuration row id 1 of
 * variables_configuracion, numbered rows of the variables table, local license records and bulk
 * database maintenance. initialize fills the country list, copies the stored row into the controls
 * through cargar_orden, sets translated texts through traducir and then loads licenses, which
 * reads the company and branch fields that cargar_orden has filled. After loading, each control
 * saves itself. Check boxes and radio buttons write an unquoted value through an Updatecheckbox
 * thread, most text fields write an escaped, quoted value through an Update thread when they lose
 * focus, and a few handlers run their SQL directly on the JavaFX thread. Maintenance buttons
 * blank, delete, insert, import from another schema or restore sales from history, most of them
 * after a yes/no dialog. License buttons first open a reseller login dialog that receives this
 * controller, and they check vendedor again after it closes.
 */
package Controlador;
import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;
import clases.tablaLicencias;
import dratenix.PaisesWeb;

import com.jfoenix.controls.JFXTimePicker;
import java.util.Date;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import DAO.paisesDao;
import clases.FECHAS;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.StringConverter;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import mysql.SQL;
import DAO.Variables_configuracion_Dao;
import dratenix.VariablesConfiguracion;
import java.time.LocalTime;
import javax.swing.JOptionPane;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import mysql.conexion;
import clases.CorregirRuta;
import java.util.ArrayList;
import javax.swing.JFileChooser;
import mysql.SQLW;
import java.io.IOException;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import mysql.conexion_webservice;
import DAO.DescuentosDao;
import DAO.PluDao;
import DAO.SubcategoriaPluDao;
import DAO.UsuariosDao;
import dratenix.Descuentos;
import dratenix.Plus;
import dratenix.SubcategoriaPlu;
import dratenix.Usuarios;
import java.util.List;
import javafx.scene.input.MouseEvent;
import javafx.beans.value.ObservableValue;
import REST.REST_2;
import java.io.BufferedWriter;
import java.io.FileWriter;

/**
 * Controller of the settings screen.
 */
public class ConfiguracionVariables implements Initializable{

    @FXML
    private Label lbl_titulo;

    /* TABS */
    @FXML private Tab tab_ubicacion;
    @FXML
    private Tab tab_propina;
    @FXML
    private Tab tab_recibo;
    @FXML
    private Tab tab_generales;
    @FXML
    private Tab tab_base_datos;
    @FXML
    private Tab tab_servicios;

    /**
     * Holds the tabs; senalar_correlativoGeneral selects tab_generales through its selection model
     * to bring the general correlative field into view.
     */
    @FXML
    private TabPane tabprincipal;
    @FXML private Tab tab_razones;
    
    @FXML private Tab tab_reportes;
    @FXML private Tab tab_razones1;
    @FXML private Tab tab_razones11;
        
    /**
     * IDIOMA Y RESOLUCIONES
     */
    @FXML private ToggleGroup idiomat;
 // Value injected by FXMLLoader

    @FXML
    private RadioButton opc_ingles;
 // Value injected by FXMLLoader

    @FXML // fx:id="opc_espanol"
    private RadioButton opc_espanol;

    /**
     * Mirrors the uso_Resoluciones column. Turning on electronic invoicing in
     * chk_facelectronica_guatemala also clears this box and writes false to that column.
     */
    @FXML
    private CheckBox chk_activate_resoluciones;
    /**
     * Loaded from getReciboNombreresolucion and saved to recibo_nombreresolucion by
     * onResolucionesFocusLost when it loses focus.
     */
    @FXML
    private TextField txt_nombreresoluciones;
    @FXML private Label lbl_nombreresoluciones;
    
    /**
     * UBICACION 
     */        
    @FXML private Label lbl_company_name;

    /**
     * Besides being saved to empresa_nombre, its trimmed text is the company key that
     * cargar_licencias passes to the license lookup, and it appears in the test mail body.
     */
    @FXML
    private TextField txt_company_name;
    @FXML
    private Label lbl_open;
    /**
     * Loaded with LocalTime.parse from hora_apertura and saved back as LocalTime.toString, so the
     * stored text round-trips in ISO form such as 08:30.
     */
    @FXML private JFXTimePicker time_open;
    @FXML
    private Label lbl_cierra;
    @FXML
    private JFXTimePicker time_cierra;
    @FXML
    private Label lbl_num_localidad;
    @FXML
    private TextField txt_num_localidad;
    @FXML private Label lbl_prefijo_localidad;
    /**
     * Shown only when the stored country id is 76. For any other country cargar_orden hides it and
     * also blanks codigo_localidad in the row.
     */
    @FXML
    private TextField txt_prefijo_localidad;
    @FXML
    private Label lbl_descripcion_localidad;
    @FXML
    private TextField txt_descripcion_localidad;
    @FXML
    private Label lbl_tipo_negocio;
    @FXML private ToggleGroup tipo_negocio;
    @FXML
    private RadioButton opc_food_service;
    @FXML
    private RadioButton opc_retail;
    @FXML
    private Label lbl_pais;
    /**
     * Items are PaisesWeb records shown by getPais through ConvertidorPais; choosing one stores
     * its id in the pais column.
     */
    @FXML private ComboBox<PaisesWeb> cmb_pais;
    @FXML private Label lbl_tipocosto;
    @FXML private ToggleGroup tipo_costo;
    /**
     * Paired with opc_costopromedio in tipo_costo: 1 is written by this radio, 2 by the other.
     * cargar_orden ticks this one only when the stored value is 1.
     */
    @FXML
    private RadioButton opc_costofijo;
    @FXML
    private RadioButton opc_costopromedio;
    
    /**
     * PROPINA 
     */        
    @FXML private Label lbl_porc_propina;
    @FXML
    private TextField txt_porc_propina;
    @FXML
    private Label lbl_porc_propina_compartida;
    @FXML
    private TextField txt_porc_propina_compartida;
    @FXML
    private Label lbl_porc_min_propina;
    @FXML
    private TextField txt_porc_min_propina;
    @FXML
    private Label lbl_modo_propina_compartida;
 // Value injected by FXMLLoader

    @FXML
    private RadioButton chk_modo_prop_declaradas;
    @FXML private ToggleGroup modo_propina_compartida;

    /**
     * One of three radios that store 1, 2 or 3 in propina_modo_propina_compartida; cargar_orden
     * selects the matching one after Integer.valueOf on the stored text.
     */
    @FXML
    private RadioButton chk_modo_ventastotales;
 // Value injected by FXMLLoader

    @FXML
    private RadioButton chk_modo_deshabilitado;
    @FXML
    private Label lbl_nombre_propina;
    @FXML
    private TextField txt_nombre_propina;
    @FXML
    private Label lbl_mostrar_propina;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_propina_activa;
    @FXML private ToggleGroup mostrar_propina;
 // Value injected by FXMLLoader

    @FXML
    private RadioButton opc_mostra_negrita;
 // Value injected by FXMLLoader

    @FXML
    private RadioButton opc_mostrar_normal;
    @FXML
    private Label lbl_porc_propina_sug1;
    @FXML
    private Label lbl_porc_propina_sug2;
    @FXML
    private Label lbl_porc_propina_sug3;
    /**
     * The three percentage fields hold propina_porc_sugerida1 to 3, while txt_propina_sugerida1 to
     * 3 below hold the matching label texts.
     */
    @FXML
    private TextField txt_prop_sug1;
    @FXML
    private TextField txt_prop_sub2;
    @FXML
    private TextField txt_prop_sug3;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_mostrar_propina_sugerida;
    @FXML
    private TextField txt_propina_sugerida1;
    @FXML
    private TextField txt_propina_sugerida2;
    @FXML
    private TextField txt_propina_sugerida3;
    
    /**
     * RECIBO
     */       
    @FXML private Label lbl_nombre_recibo;
    @FXML
    private TextField txt_nombre_recibo;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_consolida_productos_en_recibo;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_detalle_impuesto_en_recibo;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_copia_oficina;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_imprimir_anulados;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_auto_crear_productos;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_imprimir_modo_cantidad;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_imprmir_codigo_recib_codigo_barras;
 // Value injected by FXMLLoader

    @FXML // fx:id="chk_imprmir_total_letras_en_tickets"
    private CheckBox chk_imprmir_total_letras_en_tickets;
 // Value injected by FXMLLoader

    @FXML // fx:id="chk_no_imprmir_modif_precio_cero_ticket"
    private CheckBox chk_no_imprmir_modif_precio_cero_ticket;
    @FXML
    private CheckBox chk_nombrelargoentiquete;
    @FXML
    private Label lbl_nombre_devolucion;
    @FXML
    private TextField txt_nombre_devolucion;
    
    /** 
     * OTROS
     */    
    @FXML private Label lbl_nombreMesa;
    @FXML
    private TextField txt_nombre_mesa;
    @FXML
    private Label lbl_nombre_mesero;
    @FXML
    private TextField txt_nombre_mesero;
    @FXML
    private CheckBox chk_no_botones_vacios;
    @FXML private Label lbl_nombre_terminal;
    @FXML
    private TextField txt_nombre_terminal;
    @FXML
    private CheckBox chk_select_group;
    
    @FXML private Label lbl_dateformat;
    @FXML
    private javafx.scene.control.RadioButton opc_fd1;
    @FXML
    private javafx.scene.control.RadioButton opc_fd2;
    @FXML
    private javafx.scene.control.RadioButton opc_fd3;
    @FXML private ToggleGroup opt_dateformat;
    @FXML private Label lbl_numero_ticket_tipo;
    @FXML private ToggleGroup op_tipo_correlativo;
    @FXML
    private RadioButton op_general_numero;
    @FXML
    private RadioButton op_cada_terminal_propio_correaltivo;
    /**
     * Visible only while op_general_numero is selected. Its value goes to
     * ventasdiarias.correlativo_general row 1, not to the configuration row.
     */
    @FXML
    private TextField txt_general_correlativo;
    @FXML
    private Label lbl_display;
 
    /**
     * Hidden together with lbl_display unless SQL.usa_alguna_term_pantalla_segunda_screen reports
     * a terminal with a second screen; its text is saved to mensaje_display_segunda.
     */
    @FXML 
    private TextField txt_displaymensaje;
    @FXML private Label lbl_digitostelefono;
    /**
     * Backed by variables row 13. initialize resets any stored value longer than two characters to
     * 10.
     */
    @FXML
    private TextField txt_digitostelefono;
    /**
     * Filled by cargar_licencias with the empresa and info columns of the first silverpos.soportes
     * row, and only when a license header exists for this branch.
     */
    @FXML
    private TextArea txt_inforeseller;
    @FXML private Label lbl_licenciasregistradas;
    /**
     * GENERALES
     */
    
    @FXML private CheckBox chk_24horas_operation;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_cierre_semanal_obligatorio;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_cierre_mensual_obligatorio;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_respaldo_mensual_programacion;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_reset_receipt;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_permitir_hacer_login_concurrente;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_generar_cierre_term_offline;
 // Value injected by FXMLLoader

    @FXML
    private CheckBox chk_permitir_cierre_cuentas_abiertas;
    @FXML
    private Label lbl_terminal_para_hacer_cierre;
    @FXML
    private TextField txt_terminal_hacer_cierre;
    /**
     * Hidden in initialize and shown again by cargar_orden only for country ids 73 and 70; its
     * handler keeps variables row 15 and the facelectronica column in step.
     */
    @FXML
    private CheckBox chk_facelectronica_guatemala;
    /**
     * Backed by variables row 20, read in traducir and written directly by its handler.
     */
    @FXML
    private CheckBox chk_ordernumber_byterminal;
    /**
     * Backed by variables row 21; a stored value of 1 ticks it and anything else clears it.
     */
    @FXML
    private CheckBox chk_codigosencocina;
    
    
            
    /**
     * BASE DE DATOS    
     */        
     @FXML private Button btn_addmore_ingredientes;
    @FXML
    private Button btn_add_moreplus;
           
     
    private TextField txt_increase_ingredientes;
    @FXML
    private Button btn_add_recipes;
    @FXML
    private Button btn_eliminar_plus;
    @FXML
    private Button btn_eliminar_categorias_plus;
    @FXML
    private Button btn_eliminar_descuentos;
    @FXML
    private Button btn_eliminar_empleados;
    @FXML
    private Button btn_eliminar_proveedores;
    @FXML
    private Button btn_eliminar_clientes;
    @FXML
    private Button btn_EliminarRecetas;
    @FXML
    private Button btn_EliminarIngredientes;
    @FXML
    private Button btn_deleteallsales;
    @FXML
    private Button btn_eliminar_subcategorias_ingredientes;
    @FXML
    private Button btn_delete_inventary_operation;
    @FXML
    private Label lbl_segurorealizarborrados;

    @FXML
    private Button btn_importFonetsv;
    @FXML
    private Button btn_importproveedores;
    
    /**
     *  SERVICIOS
     */        
    @FXML private Button btn_cancelar;
    @FXML
    private Label lbl_simbolo_moneda;
    @FXML
    private TextField txt_simbolo_moneda;
    @FXML
    private Label lbl_idioma;
    @FXML
    private Label lbl_porc_propina_sug11;
    @FXML private Label lbl_porc_propina_sug111;
           
    
    /**
     * Created in traducir and read by every confirmation and success dialog below, so those
     * handlers depend on traducir having run during initialize.
     */
    Idioma idioma;
    
    /**
     * Shows the business date from FECHAS.FechaNegocioDate; Actualizar_fecha_negocio writes the
     * chosen day back.
     */
    @FXML private DatePicker pck_fechanegocio;
    @FXML
    private Label lbl_fechanegocio;
    /**
     * Business date as read in initialize; it stays null when that read throws.
     */
    private Date fechanegocio;
    @FXML
    private Label lbl_mascara_lectura_precio;
    @FXML
    private TextField txt_mascara_lectura_precio;
    @FXML
    private Label lbl_code_digit;
    @FXML
    private Label lbl_config_digit;
    @FXML
    private Label lbl_peso;
    @FXML
    private TextField txt_mascara_lectura_peso;
    @FXML
    private Label lbl_peso_digito;
    @FXML
    private TextField txt_inidicador_peso;
    @FXML
    private Label lbl_mascara_lectura_precio2;
    @FXML
    private Label lbl_code_digit1;
    @FXML
    private Label lbl_price_digit1;
    @FXML
    private Label lbl_config_digit1;
    @FXML
    private TextField txt_inidicador_precio;
    @FXML
    private Label lbl_precio;
    @FXML
    private Label lbl_decimals_last;
    @FXML
    private TextField txt_decimals_price;
    @FXML
    private Label lbl_decimals_last2;
    @FXML
    private TextField txt_decimals_weigth;
    @FXML private Label lbl_round_to;
    @FXML
    private TextField txt_decimales_generales;
    
    
    /**
     * REPORTES
     */
    @FXML private CheckBox chk_print_devoluciones;
    @FXML
    private CheckBox chk_print_borrados;
    @FXML
    private CheckBox chk_z_bloquear_terminal;
    @FXML
    private CheckBox chk_desdehastareportes;
    @FXML
    private CheckBox chk_preview_z1;
    @FXML
    private CheckBox chk_z_bloquear_empleado;
    @FXML
    private CheckBox chk_z_bloquear_general;
    @FXML
    private CheckBox chk_pagosparciales;
    @FXML
    private CheckBox chk_imprimirTotalLetras;
    @FXML
    private CheckBox chk_descuentosporlinea;
    
    
    /**
     * RAZONES
     */
    @FXML private TextField txt_r1;
    @FXML
    private TextField txt_r2;
    @FXML
    private TextField txt_r3;
    @FXML
    private TextField txt_r4;
    @FXML
    private TextField txt_r5;
    @FXML
    private TextField txt_r6;
    @FXML
    private TextField txt_r7;
    @FXML
    private TextField txt_r8;
    @FXML
    private TextField txt_r9;
    @FXML
    private TextField txt_r10;
    
    @FXML private Label url_valida_documento;
    /**
     * Backed by variables row 22. Its listener writes the row directly on the JavaFX thread rather
     * than through an Update thread.
     */
    @FXML
    private TextField txt_url_valida_documentos;
    @FXML private Label lbl_id_plupropina;
    /**
     * Shows getIdPlupropina through String.valueOf and saves the typed text to id_plupropina when
     * it loses focus.
     */
    @FXML
    private TextField txt_idplupropina;
    
    
    
    
    
    @FXML private Label lbl_nombre_total_general;
    @FXML
    private TextField txt_nombre_total_general;
    @FXML private Label nombre_cantidad;
    @FXML
    private TextField txt_nombre_cantidad;
    @FXML private Label lbl_nombre_descripcion;
    @FXML
    private TextField txt_nombre_descripcion;
    @FXML private Label lbl_preciounitario;
    @FXML
    private TextField txt_preciounitario;
    @FXML private Label lbl_nombre_total_encabez;
    @FXML
    private TextField txt_nombre_total_encabez;
    @FXML private Label lbl_nombre_moneda;
    @FXML
    private TextField txt_nombre_moneda;
    
    
    @FXML private Label lbl_nombre_documento_cliente;
    @FXML
    private TextField txt_nombre_documento_cliente;
    
    @FXML private Label lbl_url_server_electronica;
    /**
     * Backed by variables row 23 and written directly when focus leaves it.
     */
    @FXML
    private TextField txt_url_server_electronica;
    /**
     * Ticked only when variables row 24 holds 1. The same row also feeds
     * txt_securitilevel_anulaciones, and both controls write to it.
     */
    @FXML
    private CheckBox chk_activar_facturacionelectronica_automatica;
    
    private Label lbl_security_anular;
    private TextField txt_security_anular;
    
    
    @FXML private Label lbl_serie;
    /**
     * Backed by variables row 25, loaded in traducir and written directly by guardarSerie.
     */
    @FXML
    private TextField txt_serie;
    /**
     * Backed by variables row 26: 1 ticks it, anything else clears it.
     */
    @FXML
    private CheckBox chk_nopermitiranulacionesfechasanteriores;
    
    @FXML private Label lbl_nivel_seguridad_hacer_anulaciones;
    /**
     * Loaded from variables row 24 and written back there by onSecurityAnulacionesFocusLost.
     */
    @FXML
    private TextField txt_securitilevel_anulaciones;
    
    @FXML private Label lbl_security_borrados;
    /**
     * Loaded through SQL.getNivelSeguridadVoidGuardados and saved into nivel_seguridad2 of
     * silverpos.funciones row 64.
     */
    @FXML
    private TextField txt_security_borrados;
    /**
     * Shows variables row 28, which btn_getfolderbackups rewrites from a folder chooser.
     */
    @FXML
    private TextField txt_folderbackups;
    @FXML
    private Button btn_getfolderbackups;

    @FXML
    private CheckBox chk_erp;
    /**
     * Shows the ruta_bat column, set by cmd_getErpFile from a file chooser.
     */
    @FXML
    private TextField txt_erpFile;
    @FXML
    private Button cmd_getErpFile;
    @FXML private Label lbl_archivo;
    
    @FXML private Label lbl_floatingmessage;
    @FXML
    private TextField txt_floatingmesage;
    @FXML
    private Button btn_add_proveedores;
    @FXML
    private TextField txt_titulo_propinasugerida;

    /**
     * The user and the field below are passed with the port and server fields to
     * SQLW.enviarCorreoHTML by btn_testemail.
     */
    @FXML
    private TextField txt_gmailuser;
    @FXML
    private TextField txt_gmailpasww;
    @FXML
    private Button btn_testemail;
    /**
     * The nine address fields map to columns email1 to email9; btn_testemail sends only to the
     * non-empty ones.
     */
    @FXML
    private TextField txt_email1;
    @FXML
    private TextField txt_email2;
    @FXML
    private TextField txt_email3;
    @FXML
    private TextField txt_email4;
    @FXML
    private TextField txt_email5;
    @FXML
    private TextField txt_email6;
    @FXML
    private TextField txt_email7;
    @FXML
    private TextField txt_email8;
    @FXML
    private TextField txt_email9;
    @FXML private Label lbl_tipoempresa;
    @FXML private ToggleGroup tipoempresa;
    /**
     * The three size radios are visible only for country id 70, and each one rewrites the tax
     * flags of several tables, not just tipo_empresa.
     */
    @FXML
    private RadioButton opc_pequena;
    @FXML
    private RadioButton opc_mediana;
    @FXML
    private RadioButton opc_grande;
    /**
     * Running row number used by btn_importproveedores to assign target supplier ids 1, 2, 3 and
     * so on, regardless of the source ids.
     */
    private int index;

    @FXML
    private Button btn_restoreday;
    /**
     * The business day whose history btn_restoreday copies back into the daily sales tables.
     */
    @FXML private DatePicker pck_restoreday;
    @FXML
    private CheckBox chk_modulohotel;
    @FXML
    private CheckBox chk_printz1report;
    @FXML
    private CheckBox chk_z1ventasportipodeorden;
    @FXML
    private CheckBox chk_z1ventasporusuario;
    @FXML
    private CheckBox chk_z1ventasporcategoria;
    @FXML
    private CheckBox chk_z1ventasporsubcategoria;
    @FXML
    private CheckBox chk_z1ventasportipodocumento;
    @FXML
    private CheckBox chk_z1ventaspormediahora;
    @FXML
    private CheckBox chk_z1ventasporterminal;
    @FXML
    private CheckBox chk_talleres;
    @FXML
    private CheckBox chk_covid;
    @FXML
    private Button btn_update_ingredientes;
    @FXML
    private Button btn_deletehotelreservaciones;
    @FXML
    private Button btn_delete_habitaciones;
    @FXML
    private CheckBox chk_tecnico;
    //------------------------licencias------------------------    
    @FXML
    private Button btn_agregarlicencia;
    @FXML private Label lbl_para_comprar_una_licencia_extra;
    
    /**
     * Rows come from carga_licencia; btn_agregarlicencia reloads the table and
     * btn_eliminarlicencia removes the selected row.
     */
    @FXML private TableView<tablaLicencias> tabla_licencias;
    @FXML
    private TableColumn<tablaLicencias, String> tabla_licencias_codigo;
    @FXML
    private TableColumn<tablaLicencias, String> tabla_licencias_status;
    @FXML
    private TableColumn<tablaLicencias, String> tabla_licencias_fecha;
    @FXML
    private TableColumn<tablaLicencias, String> tabla_licencias_distribuidor;
    @FXML
    private Label lbl_grupo;
    @FXML
    private Label lbl_empresa;
    @FXML
    private Label lbl_sucursal;
    @FXML
    private Label lbl_tipolicencia;
    /**
     * Declared with no use in the code shown here.
     */
    private int tempcontador;
    @FXML
    private Button btn_registrar_sucursal;
    
    /**
     * Reseller logged in for license work. It is public and this controller is handed to the login
     * dialog, and each license handler checks it for null again after that dialog closes.
     */
    public Idnombre vendedor;
    /**
     * Branch id decoded by carga_licencia from the ids column; btn_agregarlicencia refuses to
     * create a license while it is empty.
     */
    private String idsucursalweb = "";
    /**
     * License type written into new license rows. It starts as 1 and becomes 2 once carga_licencia
     * reads a header whose type is not PAGOUNICO; nothing sets it back to 1.
     */
    private String tipo_lic = "1";
    /**
     * Id of the local enca_log header loaded by carga_licencia; new deta_log rows are attached to
     * it.
     */
    private String id_enca_log = "";
    @FXML
    private Label lbl_usuarioautorizado;
    /**
     * Message and question dialogs; Pregunta_MensajeBackoffice answers are compared with SI.
     */
    public Utilitis utiliti;
    @FXML
    private Button btn_eliminarlicencia;
    @FXML
    private Button btn_editarinfo;
    @FXML
    private Button btn_actualizar;
    @FXML
    private TextField txt_portsmtp;
    @FXML
    private TextField txt_servidorsalientesmtp;
    @FXML
    private Button btn_deletelicencias;
    /**
     * Required before electronic invoicing can be ticked for country id 70. Losing focus saves it
     * and refreshes the cached fiscal file.
     */
    @FXML
    private TextField txt_nit;
    //------------------------licencias-----------------------------------
    @FXML
    private Label lbl_grupo_licencia;
    /**
     * Set by carga_licencia when a one-time license has a payment record; cargar_licencias then
     * calls SQLW.crear_reporte_grupo(false).
     */
    private boolean llamar_grupo;
    /**
     * Shows the name of the stored codmunicipio; visible only for country id 70.
     */
    @FXML
    private TextField txt_municipio;
    @FXML
    private Button btn_getmunicipio;
            
    
    @FXML private Label lbl_municipio;

    // actualiza en segundo plano un campo de variables_configuracion
    private class Updatecheckbox extends Thread {

        /**
         * The column name is pasted into the SQL unquoted and the value goes in without quotes, so
         * callers pass numeric or boolean literals such as 1 or 0.
         */
        String campo;
        String valor;

        public Updatecheckbox(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;

        }

        @Override
        public void run() { 
            // Runs on its own thread, so the JavaFX thread never waits for the update. Two threads
            // started in quick succession may reach the database in either order.
            SQL.Ejecucion("update variables_configuracion set " + campo + "=" + valor + " where id='1'");
        }
    }
    /**
     * Saves a text value on a background thread. Unlike Updatecheckbox it quotes the value, so it
     * suits names, paths and other free text.
     */
    private class Update extends Thread{
        String campo,valor;

        public Update(String campo,String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            // Backslashes are doubled first and single quotes doubled second, so the value stays
            // one MySQL string literal: it's becomes it''s, and a\b becomes a\\b.
            SQL.Ejecucion("update variables_configuracion set "+campo+"='"+valor.replace("\\", "\\\\").replace("'", "''")+"' where id='1'");
        }
    }

    /**
     * Makes the country combo display each PaisesWeb through getPais instead of its default
     * toString.
     */
    public class ConvertidorPais extends StringConverter<PaisesWeb> {
 

          @Override
          public String toString(PaisesWeb object) {

             return object.getPais();

          
}


          @Override
          public PaisesWeb fromString(String string) {
             // Only display conversion is used; if the combo were made editable, committing typed
             // text would reach this method and throw.
             throw new UnsupportedOperationException("Not supported yet.");
          }
}
  

    /**
     * Builds the screen state in a fixed order: license table columns, business date, focus
     * listeners, country list, stored values, translations, then the variables rows and licenses.
     * Each step logs or prints its own SQLException, so a failure in one step does not stop the
     * rest.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Left blank until a license handler finds vendedor set and writes the authorized user's
        // name here.
        lbl_usuarioautorizado.setText("");
       
        utiliti=new Utilitis();
        // With no reseller at start, the first license action on this screen opens the login
        // dialog.
        vendedor=null;

        // PropertyValueFactory looks for a codigo property or a getCodigo getter on each
        // tablaLicencias row; the next three columns resolve estatus, fecha and distribuidor the
        // same way.
        tabla_licencias_codigo.setCellValueFactory(new PropertyValueFactory<>("codigo"));
        
        tabla_licencias_status.setCellValueFactory(new PropertyValueFactory<>("estatus"));
        tabla_licencias_fecha.setCellValueFactory(new PropertyValueFactory<>("fecha"));
        tabla_licencias_distribuidor.setCellValueFactory(new PropertyValueFactory<>("distribuidor"));

        tabla_licencias.setPlaceholder(new Label("No licencias creadas para esta sucursal....."));
        
        
        chk_facelectronica_guatemala.setVisible(false);
        try {
			// A SQLException or ParseException here is only printed, which leaves fechanegocio
			// null and the picker empty.
			fechanegocio=FECHAS.FechaNegocioDate();
	        pck_fechanegocio.setValue(FECHAS.toLocalDate(fechanegocio));
		} catch (SQLException e1) {
			e1.printStackTrace();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
        
        // Attached before cargar_orden fills the fields. setText does not move focus, so loading
        // values does not fire any of these save listeners.
        enlazar_hilos_a_textboxs();

 try {
     // Must come before cargar_orden, which selects the stored country among the items added here.
     llenaUnidadMedida();
 } catch (SQLException ex) {
     Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, ex);
 }

        cmb_pais.setConverter(new ConvertidorPais());
 
        
        try {
            // Only SQLException is caught here; a malformed stored hour (DateTimeParseException)
            // or a non-numeric tip mode (NumberFormatException) leaves initialize and stops the
            // screen from loading.
            cargar_orden();
        } catch (SQLException ex) {
            Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Besides translating labels, this creates idioma, which the maintenance dialogs read;
            // it also loads variables rows 20, 21 and 25 into their controls.
            traducir();
        } catch (SQLException ex) {
            Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, ex);
        }

		try {
		// The display message and its label are shown only when some terminal uses a second
		// screen.
		if (SQL.usa_alguna_term_pantalla_segunda_screen()) {
			txt_displaymensaje.setVisible(true);
	    	lbl_display.setVisible(true);
	    } else {
			txt_displaymensaje.setVisible(false);
	    	lbl_display.setVisible(false);
	    }
		} catch (SQLException ex) {
			Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, ex);
		}
                
		try {
                    // Rows 24 and the funciones security level are read here rather than in
                    // cargar_orden because they live outside the configuration row.
                    txt_securitilevel_anulaciones.setText(SQL.get_valor_variable("24"));
                    txt_security_borrados.setText(SQL.getNivelSeguridadVoidGuardados());

			String numeros_telefono = SQL.get_valor_variable("13");
	    	txt_digitostelefono.setText(numeros_telefono);
	    	// Keeps at most two characters: a stored 100 has length 3, so both the row and the
	    	// field become 10, while 8 or 12 is kept as stored.
	    	if (numeros_telefono.length()>2) {
				SQL.Ejecucion("update variables set valor='10' where id=13");
				txt_digitostelefono.setText("10");
			}
	    	
	    	// Row 22 holds the document validation URL that guardarUrlValidaDocumentos writes
	    	// back.
	    	String URL=SQL.get_valor_variable("22");
	    	txt_url_valida_documentos.setText(URL);
                
                // Same row 24 read above for the security level; only the exact text 1, in any
                // case, ticks the automatic electronic invoicing box.
                String  contingenciaautomatica=SQL.get_valor_variable("24");
                if(contingenciaautomatica.equalsIgnoreCase("1")){
                    chk_activar_facturacionelectronica_automatica.setSelected(true);
                    
                    
                }
                else{
                    chk_activar_facturacionelectronica_automatica.setSelected(false);
                }
                
	    	txt_url_valida_documentos.setText(URL);
                // Row 23 is the electronic invoicing server URL, saved back by
                // guardarUrlServerElectronica.
                URL=SQL.get_valor_variable("23");
	    	txt_url_server_electronica.setText(URL);
		} catch (SQLException e) {
			Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, e);
		}
		// Runs every time the screen opens, even when the reads above failed, and sets fixed names
		// on rows 13, 14 and 15; repeated runs leave the same result.
		String miupdate = "update variables set nombre = 'Numero_digitos'  where id = 13 ";
        SQL.Ejecucion(miupdate);
        miupdate = "update variables set nombre = 'Contingencia_activa'  where id = 14 ";
        SQL.Ejecucion(miupdate);
        miupdate = "update variables set nombre = 'Fac Electronica'  where id = 15 ";
        SQL.Ejecucion(miupdate);
                
        try {
            // Last on purpose: it reads the company and branch text fields that cargar_orden
            // filled.
            cargar_licencias();
        } catch (SQLException ex) {
            Logger.getLogger(ConfiguracionVariables.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

     /**
      * Opens a dedicated JPA factory with the connection parameters from
      * SQL.parametros_conexion_silverpos, appends every record of paisesDao.getRegistros to
      * cmb_pais and closes both the manager and the factory. Items are appended, not replaced, so
      * calling it twice lists each country twice.
      */
     private  void llenaUnidadMedida() throws SQLException{
     EntityManagerFactory Factory;

        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());

            EntityManager Manager = Factory.createEntityManager();
        // Clears any current choice before the items are added; the stored country is selected
        // later by cargar_orden.
        cmb_pais.getSelectionModel().clearSelection();

        paisesDao umdao = new paisesDao(Manager);

        umdao.getRegistros().forEach((pais) -> {
            cmb_pais.getItems().add((PaisesWeb) pais);
        });
        
        Manager.close();
        Factory.close();

     }

    /**
     * Stores the chosen country's id through an Update thread. The visibility rules tied to the
     * country live only in cargar_orden, so the screen changes only the next time it is opened.
     */
    @FXML
    private void cmb_pais(ActionEvent event) {
  
        Update hilo2 = new Update("pais",cmb_pais.getSelectionModel().getSelectedItem().getId().toString());
        hilo2.start();
    }

    /**
     * Writes 2 into idioma for English; cargar_orden ticks opc_espanol only for 1, so any other
     * stored value shows English. Texts already on this screen are not translated again.
     */
    @FXML
    private void opc_ingles_action(ActionEvent event) {
        if(opc_ingles.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("idioma","2");
            hilocheck.start();
        }
    }

    /**
     * Writes 1 into idioma, the value cargar_orden maps to opc_espanol.
     */
    @FXML
    private void opc_espanol_action(ActionEvent event) {
        if(opc_espanol.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("idioma","1");
            hilocheck.start();
        }
    }

  

    /**
     * Mode 1; the next two handlers write 2 and 3, and each writes only when its radio becomes
     * selected.
     */
    @FXML
    private void chk_modo_ventastotales_action(ActionEvent event) {
        if(chk_modo_ventastotales.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_modo_propina_compartida","1");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_modo_prop_declaradas_action(ActionEvent event) {
        if(chk_modo_prop_declaradas.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_modo_propina_compartida","2");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_modo_deshabilitado_action(ActionEvent event) {
        if(chk_modo_deshabilitado.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_modo_propina_compartida","3");
            hilocheck.start();
        }
    }

    /**
     * Writes 1 for bold; cargar_orden ticks opc_mostra_negrita only for 1, so any other stored
     * value shows the normal style.
     */
    @FXML
    private void opc_mostrar_negrita_action(ActionEvent event) {
        if(opc_mostra_negrita.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_estilo_font","1");
            hilocheck.start();
        }
    }

    /**
     * Writes 2 for normal tip text.
     */
    @FXML
    private void opc_mostrar_normal_action(ActionEvent event) {
                    if(opc_mostrar_normal.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_estilo_font","2");
            hilocheck.start();
        }
    }

    /**
     * This and the check box handlers that follow write 1 when ticked and 0 when cleared into the
     * column that cargar_orden reads back into the same box.
     */
    @FXML
    private void chk_propina_activa_action(ActionEvent event) {
         if(chk_propina_activa.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_activa","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("propina_activa","0");
            hilocheck.start();
 
        }
    }

    /**
     * propina_sugerida decides whether the three suggested percentages and labels are shown;
     * cargar_orden loads it through getPropinaSugerida.
     */
    @FXML
    private void chk_mostrar_propina_sug_action(ActionEvent event) {
        if(chk_mostrar_propina_sugerida.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("propina_sugerida","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("propina_sugerida","0");
            hilocheck.start();
 
        }
    }

    /**
     * Stored in recibo_consolida_productos_en_ticket.
     */
    @FXML
    private void chk_consolida_productos_action(ActionEvent event) {
        if(chk_consolida_productos_en_recibo.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_consolida_productos_en_ticket","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_consolida_productos_en_ticket","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_detalle_imp_en_recibo_action(ActionEvent event) {
        if(chk_detalle_impuesto_en_recibo.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_detalla_impuesto_en_ticket","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_detalla_impuesto_en_ticket","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_copia_oficina_action(ActionEvent event) {
        if(chk_copia_oficina.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_copia_oficina","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_copia_oficina","0");
            hilocheck.start();
 
        }
    }

    /**
     * Stored in recibo_imprimir_anulados_en_cocina.
     */
    @FXML
    private void chk_imprimir_anulados_action(ActionEvent event) {
        if(chk_imprimir_anulados.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_anulados_en_cocina","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_anulados_en_cocina","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_auto_crear_productos_action(ActionEvent event) {
        if(chk_auto_crear_productos.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_auto_crear_producto_retail","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_auto_crear_producto_retail","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_imprimir_modo_cantidad_action(ActionEvent event) {
        if(chk_imprimir_modo_cantidad.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_modo_cantidad","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_modo_cantidad","0");
            hilocheck.start();
 
        }
    }

    /**
     * Stored in recibo_imprimir_numdoc_cod_barras.
     */
    @FXML
    private void chk_imprimir_codigo_recib_action(ActionEvent event) {
        if(chk_imprmir_codigo_recib_codigo_barras.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_numdoc_cod_barras","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprimir_numdoc_cod_barras","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_imprimir_total_letras_action(ActionEvent event) {
        if(chk_imprmir_total_letras_en_tickets.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprmir_total_en_letras","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_imprmir_total_en_letras","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_noimprimir_modificadores_action(ActionEvent event) {
        if(chk_no_imprmir_modif_precio_cero_ticket.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_no_imprimir_modificadores_precio_cero","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_no_imprimir_modificadores_precio_cero","0");
            hilocheck.start();
 
        }
    }

    /**
     * Stored in generales_veinticuatrohoras_operacion and read back by cargar_orden through
     * getGeneralesVinticuatrohorasOperacion.
     */
    @FXML
    private void chk_24horas_operat_action(ActionEvent event) {
        if(chk_24horas_operation.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_veinticuatrohoras_operacion","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_veinticuatrohoras_operacion","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_cierre_semanal_oblig_action(ActionEvent event) {
        if(chk_cierre_semanal_obligatorio.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_cierre_semanal_obligatorio","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_cierre_semanal_obligatorio","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_cierre_mensual_oblig_action(ActionEvent event) {
        if(chk_cierre_mensual_obligatorio.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_cierre_mensual_obligatorio","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_cierre_mensual_obligatorio","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_respaldo_mensual_program_action(ActionEvent event) {
        if(chk_respaldo_mensual_programacion.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_respaldo_mensual_automatico","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_respaldo_mensual_automatico","0");
            hilocheck.start();
 
        }
    }

    /**
     * Stored in generales_reiniciar_numdoc_cierre.
     */
    @FXML
    private void chk_reset_receipt_action(ActionEvent event) {
        if(chk_reset_receipt.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_reiniciar_numdoc_cierre","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_reiniciar_numdoc_cierre","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_permitir_hacer_login_concurrente_action(ActionEvent event) {
        if(chk_permitir_hacer_login_concurrente.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_login_concurrente","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_login_concurrente","0");
            hilocheck.start();
 
        }
    }

    /**
     * Stored in generales_permitir_cierre_con_terminales_offline.
     */
    @FXML
    private void chk_generar_cierre_term_action(ActionEvent event) {
        if(chk_generar_cierre_term_offline.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_permitir_cierre_con_terminales_offline","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_permitir_cierre_con_terminales_offline","0");
            hilocheck.start();
 
        }
    }

    @FXML
    private void chk_permitir_cioerrre_cuenta_action(ActionEvent event) {
        if(chk_permitir_cierre_cuentas_abiertas.isSelected()){
            Updatecheckbox hilocheck = new Updatecheckbox("generales_permitir_cierre_cuentas_abiertas","1");
            hilocheck.start();
        }
        else{
            Updatecheckbox hilocheck = new Updatecheckbox("generales_permitir_cierre_cuentas_abiertas","0");
            hilocheck.start();
 
        }
    }

    /**
     * Reads configuration row 1 through Variables_configuracion_Dao and copies each column into
     * its control, changing visibility by stored country id. registro is read once at the start,
     * so the corrective updates below change the database but not the getters used afterwards. The
     * manager stays open until the country lookup is done.
     */
    private void cargar_orden() throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        Variables_configuracion_Dao dao = new Variables_configuracion_Dao(Manager);
        VariablesConfiguracion registro = dao.findById(1);
        //el prefijo de localidad solo se muestra para el pais 76
        if (registro.getPais() != 76) {
            txt_prefijo_localidad.setVisible(false);
            lbl_prefijo_localidad.setVisible(false);
            // Blanks codigo_localidad in the database, but txt_prefijo_localidad is later filled
            // from the registro read before this update.
            SQL.Ejecucion("update silverpos.variables_configuracion set codigo_localidad='' where id=1;");
        }

        // The municipality label, button and field appear only for country id 70.
        if (registro.getPais() != 70) {
            lbl_municipio.setVisible(false);
            btn_getmunicipio.setVisible(false);
            txt_municipio.setVisible(false);
        }

        // A blank stored code skips the lookup and leaves the field empty; otherwise the trimmed
        // code is resolved to a name through SQL.get_municipio.
        if (!registro.getCodmunicipio().trim().isEmpty()) {
            Idnombre municipio = SQL.get_municipio(registro.getCodmunicipio().trim());
            txt_municipio.setText(municipio.getNombre());
        }

        // Uses the custom client document name as the receipt tab title when one is stored;
        // traducir runs after this method and also sets that tab's text.
        if (!registro.getReciboNombreDocumentoCliente().trim().isEmpty()) {
            tab_recibo.setText(registro.getReciboNombreDocumentoCliente());
        }

        // Variables row 26: the text 1, in any case, ticks the box and any other value clears it.
        if (SQL.get_valor_variable("26").equalsIgnoreCase("1")) {
            chk_nopermitiranulacionesfechasanteriores.setSelected(true);
        } else {
            chk_nopermitiranulacionesfechasanteriores.setSelected(false);
        }

        txt_nit.setText(registro.getNit().trim());

        // tipo_costo 1 selects fixed cost; any other number, including 0, selects average cost.
        if (registro.getTipoCosto() == 1) {
            opc_costofijo.setSelected(true);
        } else {
            opc_costopromedio.setSelected(true);
        }

        // SMTP port and server are shown as stored; btn_testemail trims them before use.
        txt_portsmtp.setText(registro.getSmtpport());
        txt_servidorsalientesmtp.setText(registro.getServidorsmtp());

        // Boolean getters map straight onto the check boxes; none of these setSelected calls fires
        // an ActionEvent, so nothing is written back while loading.
        chk_desdehastareportes.setSelected(registro.getImprimirdesdehasta());
        chk_nombrelargoentiquete.setSelected(registro.getReciboNombrelargoEnRecibos());
        chk_pagosparciales.setSelected(registro.getPagosparciales());
        chk_z1ventasportipodeorden.setSelected(registro.getZ1Ventasportipoorden());
        chk_z1ventasporusuario.setSelected(registro.getZ1ventasporusuario());
        chk_z1ventasporcategoria.setSelected(registro.getZ1ventasporcategoria());
        chk_z1ventasporsubcategoria.setSelected(registro.getZ1ventaporsubcategoria());
        chk_z1ventasportipodocumento.setSelected(registro.getZ1ventaportipodocumento());
        chk_z1ventaspormediahora.setSelected(registro.getZ1ventapormediashora());
        chk_z1ventasporterminal.setSelected(registro.getZ1ventaporterminal());
        chk_covid.setSelected(registro.getCovid());
        chk_talleres.setSelected(registro.getTalleres());
        chk_tecnico.setSelected(registro.getTecnico());
        txt_prefijo_localidad.setText(registro.getCodigoLocalidad());
        txt_nombre_total_general.setText(registro.getNombreGranTotal());
        txt_nombre_cantidad.setText(registro.getNombreCantidadEncabezado());
        txt_nombre_descripcion.setText(registro.getNombreDescripcion());
        txt_preciounitario.setText(registro.getNombrePrecioUnitario());
        txt_nombre_total_encabez.setText(registro.getNombreTotalEncabezado());
        chk_imprimirTotalLetras.setSelected(registro.getImprimirTotalLetras());
        chk_modulohotel.setSelected(registro.getHotel());
        txt_nombre_moneda.setText(registro.getNombreMoneda());
        chk_printz1report.setSelected(registro.getPrintZ());
        txt_idplupropina.setText(String.valueOf(registro.getIdPlupropina()));
        txt_titulo_propinasugerida.setText(registro.getTituloPropinaSugerida());
        txt_nombreresoluciones.setText(registro.getReciboNombreresolucion());
        txt_gmailuser.setText(registro.getGmailuser());
        txt_gmailpasww.setText(registro.getGmailpasw());
        txt_nombre_documento_cliente.setText(registro.getReciboNombreDocumentoCliente());
        txt_floatingmesage.setText(registro.getMensajeBloqueo().trim());
        chk_select_group.setSelected(registro.getSeleccionGrupo());
        chk_print_borrados.setSelected(registro.getMostrarBorrados());
        chk_print_devoluciones.setSelected(registro.getMostrarDevolucioes());
        chk_activate_resoluciones.setSelected(registro.getUsoResoluciones());
        chk_descuentosporlinea.setSelected(registro.getDescuentoPorLinea());
        chk_erp.setSelected(registro.getOdoo());

        // Reasons r1 to r10 are shown as stored and saved untrimmed by guardarR1 to guardarR10.
        txt_r1.setText(registro.getR1());
        txt_r2.setText(registro.getR2());
        txt_r3.setText(registro.getR3());
        txt_r4.setText(registro.getR4());
        txt_r5.setText(registro.getR5());
        txt_r6.setText(registro.getR6());
        txt_r7.setText(registro.getR7());
        txt_r8.setText(registro.getR8());
        txt_r9.setText(registro.getR9());
        txt_r10.setText(registro.getR10());

        // The nine addresses are saved trimmed by guardarEmail1 to guardarEmail9.
        txt_email1.setText(registro.getEmail1());
        txt_email2.setText(registro.getEmail2());
        txt_email3.setText(registro.getEmail3());
        txt_email4.setText(registro.getEmail4());
        txt_email5.setText(registro.getEmail5());
        txt_email6.setText(registro.getEmail6());
        txt_email7.setText(registro.getEmail7());
        txt_email8.setText(registro.getEmail8());
        txt_email9.setText(registro.getEmail9());

        //displays de segunda pantallas
        txt_displaymensaje.setText(registro.getMensajeDisplaySegunda());

        //TAB NUMEROS DE DOCUMENTO
        if (registro.getTipoCorrelativoTerminales().equalsIgnoreCase("1")) {
            op_general_numero.setSelected(true);
        }
        // A stored value other than 1 or 2 leaves both numbering radios unticked; date format
        // values outside 1 to 3 leave all three format radios unticked.
        if (registro.getTipoCorrelativoTerminales().equalsIgnoreCase("2")) {
            op_cada_terminal_propio_correaltivo.setSelected(true);
        }
        if (registro.getFormatoFecha().equalsIgnoreCase("1")) {
            opc_fd1.setSelected(true);
        }
        if (registro.getFormatoFecha().equalsIgnoreCase("2")) {
            opc_fd2.setSelected(true);
        }
        if (registro.getFormatoFecha().equalsIgnoreCase("3")) {
            opc_fd3.setSelected(true);
        }

        // The general correlative comes from a separate table through SQL.get_correlativoGeneral,
        // not from registro.
        txt_general_correlativo.setText(String.valueOf(SQL.get_correlativoGeneral()));
        txt_company_name.setText(registro.getEmpresaNombre().trim());
        txt_num_localidad.setText(registro.getEmpresaNumLocalidad().trim());
        txt_descripcion_localidad.setText(registro.getEmpresaDescripLocalidad().trim());
        // Barcode masks and indicators are trimmed for display; the matching listeners save the
        // field text untrimmed.
        txt_mascara_lectura_precio.setText(registro.getMascarapreciocodigobarra().trim());
        txt_mascara_lectura_peso.setText(registro.getMascarapesocodigobarra().trim());
        txt_inidicador_peso.setText(registro.getIndicadorPesoCodigoBarra().trim());
        txt_inidicador_precio.setText(registro.getIndicadorPrecioCodigoBarra().trim());
        txt_decimals_price.setText(registro.getDecimalsCodigobarraPrecio());
        txt_decimals_weigth.setText(registro.getDecimalsCodigobarraPeso());
        txt_decimales_generales.setText(registro.getRoundDecimals());
        txt_nombre_mesa.setText(registro.getReciboNombreMesa().trim());
        txt_nombre_mesero.setText(registro.getReciboNombreMesero().trim());
        chk_no_botones_vacios.setSelected(registro.getNoMostrarBotonesDesasignados());
        txt_nombre_terminal.setText(registro.getReciboNombreTerminal());

        // empresa_tipo 1 selects food service; any other value selects retail.
        if (registro.getEmpresaTipo().equalsIgnoreCase("1")) {
            opc_food_service.setSelected(true);
        } else {
            opc_retail.setSelected(true);
        }
        txt_simbolo_moneda.setText(registro.getSimboloMoneda());
        if (registro.getIdioma().equalsIgnoreCase("1")) {
            opc_espanol.setSelected(true);
        } else {
            opc_ingles.setSelected(true);
        }

        // LocalTime.parse accepts ISO times such as 08:30 or 08:30:00; other stored text throws
        // DateTimeParseException, which initialize does not catch.
        time_open.setValue(LocalTime.parse(registro.getHoraApertura()));
        time_cierra.setValue(LocalTime.parse(registro.getHoraCierre()));
        chk_facelectronica_guatemala.setSelected(registro.getFacelectronica());
        // Reuses the still-open Manager; the country id is boxed for findById and the PaisesWeb it
        // returns is selected in the combo.
        paisesDao umdao = new paisesDao(Manager);
        cmb_pais.getSelectionModel().select(umdao.findById(Integer.valueOf(registro.getPais())));
        if (registro.getPais() != 73 && registro.getPais() != 70) { //factura electronica solo para los paises 73 y 70
            chk_facelectronica_guatemala.setVisible(false);
            // Also forces facelectronica to false in the row, so a country outside 73 and 70
            // cannot keep electronic invoicing switched on.
            SQL.Ejecucion("update silverpos.variables_configuracion set facelectronica=false where id=1;");
        } else {
            chk_facelectronica_guatemala.setVisible(true);
        }
        // Only country id 70 shows the three size radios; stored sizes 1, 2 and 3 tick small,
        // medium and large, and other values leave them unticked.
        if (registro.getPais() == 70) {
            opc_pequena.setVisible(true);
            opc_mediana.setVisible(true);
            opc_grande.setVisible(true);
            lbl_tipoempresa.setText("Categoria contribuyente");
            switch (registro.getTipoEmpresa()) {
                case 1:
                    opc_pequena.setSelected(true);
                    break;
                case 2:
                    opc_mediana.setSelected(true);
                    break;
                case 3:
                    opc_grande.setSelected(true);
                default:
                    break;
            }
        } else {
            // Same label text as the other branch; here the radios are hidden.
            lbl_tipoempresa.setText("Categoria contribuyente");
            opc_pequena.setVisible(false);
            opc_mediana.setVisible(false);
            opc_grande.setVisible(false);
        }

        chk_propina_activa.setSelected(registro.getPropinaActiva());

        txt_porc_propina.setText(registro.getPropinaPorcentage());
        txt_porc_propina_compartida.setText(registro.getPropinaPorcentCompartida());
        txt_porc_min_propina.setText(registro.getPropinaPorctMinimoPropina());

        // The stored tip mode must be numeric text: Integer.valueOf throws NumberFormatException
        // otherwise, and values other than 1 to 3 tick no radio.
        int modopropina = Integer.valueOf(registro.getPropinaModoPropinaCompartida());
        switch (modopropina) {
            case 1:
                chk_modo_ventastotales.setSelected(true);
                break;
            case 2:
                chk_modo_prop_declaradas.setSelected(true);
                break;
            case 3:
                chk_modo_deshabilitado.setSelected(true);
            default:
                break;
        }
        txt_nombre_propina.setText(registro.getPropinaNombre());

        // Only 1 shows bold; everything else shows normal.
        if (registro.getPropinaEstiloFont().equalsIgnoreCase("1")) {
            opc_mostra_negrita.setSelected(true);
        } else {
            opc_mostrar_normal.setSelected(true);
        }

        chk_mostrar_propina_sugerida.setSelected(registro.getPropinaSugerida());
        txt_prop_sug1.setText(registro.getPropinaPorcSugerida1());
        txt_prop_sub2.setText(registro.getPropinaPorcSugerida2());
        txt_prop_sug3.setText(registro.getPropinaPorcSugerida3());
        txt_propina_sugerida1.setText(registro.getPropinaEtiquetaSugerida1());
        txt_propina_sugerida2.setText(registro.getPropinaEtiquetaSugerida2());
        txt_propina_sugerida3.setText(registro.getPropinaEtiquetaSugerida3());

        txt_nombre_recibo.setText(registro.getReciboNombre());
        txt_nombre_devolucion.setText(registro.getReciboNombreDevolucion());
        chk_consolida_productos_en_recibo.setSelected(registro.getReciboConsolidaProductosEnTicket());
        chk_detalle_impuesto_en_recibo.setSelected(registro.getReciboDetallaImpuestoEnTicket());
        chk_copia_oficina.setSelected(registro.getReciboCopiaOficina());
        chk_imprimir_anulados.setSelected(registro.getReciboImprimirAnuladosEnCocina());
        chk_auto_crear_productos.setSelected(registro.getReciboAutoCrearProductoRetail());
        chk_imprimir_modo_cantidad.setSelected(registro.getReciboImprimirModoCantidad());
        chk_imprmir_codigo_recib_codigo_barras.setSelected(registro.getReciboImprimirNumdocCodBarras());
        chk_imprmir_total_letras_en_tickets.setSelected(registro.getReciboImprmirTotalEnLetras());
        chk_no_imprmir_modif_precio_cero_ticket.setSelected(registro.getReciboNoImprimirModificadoresPrecioCero());
        chk_24horas_operation.setSelected(registro.getGeneralesVinticuatrohorasOperacion());
        chk_cierre_semanal_obligatorio.setSelected(registro.getGeneralesCierreSemanalObligatorio());
        chk_cierre_mensual_obligatorio.setSelected(registro.getGeneralesCierreMensualObligatorio());
        chk_respaldo_mensual_programacion.setSelected(registro.getGeneralesRespaldoMensualAutomatico());
        chk_reset_receipt.setSelected(registro.getGeneralesReiniciarNumdocCierre());
        chk_permitir_hacer_login_concurrente.setSelected(registro.getGeneralesLoginConcurrente());
        chk_generar_cierre_term_offline.setSelected(registro.getGeneralesPermitirCierreConTerminalesOffline());
        chk_permitir_cierre_cuentas_abiertas.setSelected(registro.getGeneralesPermitirCierreCuentasAbiertas());
        txt_terminal_hacer_cierre.setText(registro.getGeneralesTerminalHacerCierre());

        chk_z_bloquear_empleado.setSelected(registro.getZEmpleadoBloquear());
        chk_z_bloquear_terminal.setSelected(registro.getZTerminalBloquear());
        chk_z_bloquear_general.setSelected(registro.getZDefinitivoBloquear());

        // Closed here; the remaining lines use only registro and the SQL helper.
        Manager.close();
        Factory.close();

        // Visibility follows the numbering radio ticked a few lines above, matching what
        // op_general_numero does on a click.
        if (op_general_numero.isSelected()) {
            txt_general_correlativo.setVisible(true);
        } else {
            txt_general_correlativo.setVisible(false);
        }

        // Backup folder from variables row 28.
        txt_folderbackups.setText(SQL.get_valor_variable("28"));
        System.out.println("ruta" + registro.getRutaBat());
        txt_erpFile.setText(registro.getRutaBat());
        // Variables row 30 controls the Z1 preview box; chk_preview_z1 writes the same row.
        if (SQL.get_valor_variable("30").equalsIgnoreCase("1")) {
            chk_preview_z1.setSelected(true);
        } else {
            chk_preview_z1.setSelected(false);
        }
    }

    /**
     * Aplica las traducciones a los textos de la pantalla y carga algunas variables guardadas.
     */
    private void traducir() throws SQLException {
        // Sets the idioma field that the confirmation dialogs of this controller read.
        idioma = new Idioma();
        chk_pagosparciales.setText(idioma.traducir("Permitir_guardar_cuentas_con_pagos_parciales"));
        chk_nombrelargoentiquete.setText(idioma.traducir("Imprimir_nombre_largo_en_cuenta_cerrada"));
        chk_activate_resoluciones.setText(idioma.traducir("Activar_resoluciones_para_terminales"));
        lbl_nombreresoluciones.setText(idioma.traducir("NombreResoluciones"));
        chk_tecnico.setText(idioma.traducir("Activar_modo_sin_licencia"));
        // These three translated words build the date format labels further down.
        String mes = idioma.traducir("Mes");
        String dia = idioma.traducir("Dia");
        String ano = idioma.traducir("Ano");
        lbl_floatingmessage.setText(idioma.traducir("Mensaje_flotante"));
        lbl_archivo.setText(idioma.traducir("Archivo"));
        lbl_nivel_seguridad_hacer_anulaciones.setText(idioma.traducir("Nivel_seguridad_para_hacer_anulados"));
        lbl_security_borrados.setText(idioma.traducir("Nivel_seguridad_borrados_despues_guardar"));
        lbl_url_server_electronica.setText(idioma.traducir("Url_server_factura_electronica"));
        lbl_nombre_documento_cliente.setText(idioma.traducir("NombreDocumentoCliente"));
        chk_nopermitiranulacionesfechasanteriores.setText(idioma.traducir("No_permitir_anulaciones_de_fechas_anteriores"));
        btn_add_recipes.setText(idioma.traducir("Incrementar_memoria_recetas"));
        btn_add_moreplus.setText(idioma.traducir("Incrementar_memoria_plu"));
        btn_addmore_ingredientes.setText(idioma.traducir("Incrementar_memoria_ingredients"));
        lbl_id_plupropina.setText(idioma.traducir("id_plu_propina"));
        chk_activar_facturacionelectronica_automatica.setText(idioma.traducir("Activar_facturacion_electronica_automaticamente"));
        lbl_prefijo_localidad.setText(idioma.traducir("Prefijo_localidad"));
        chk_codigosencocina.setText(idioma.traducir("CodigoenCocinaEnLugarDeNombreCorto"));
        chk_descuentosporlinea.setText(idioma.traducir("DetallarDescuentoPorLinea"));
        lbl_nombre_total_general.setText(idioma.traducir("Nombre_total"));
        nombre_cantidad.setText(idioma.traducir("Nombre_cantidad"));
        lbl_nombre_descripcion.setText(idioma.traducir("Nombre_descripcion"));
        lbl_preciounitario.setText(idioma.traducir("Nombre_precio_unitario"));
        lbl_nombre_total_encabez.setText(idioma.traducir("Nombre_total_encabezado"));
        // Loads variables row 20 into the per-terminal order number box.
        if (SQL.get_valor_variable("20").equalsIgnoreCase("1")) {
            chk_ordernumber_byterminal.setSelected(true);
        } else {
            chk_ordernumber_byterminal.setSelected(false);
        }
        // Row 25 feeds the series field.
        txt_serie.setText(SQL.get_valor_variable("25"));
        // Row 21 feeds the kitchen codes box.
        if (SQL.get_valor_variable("21").equalsIgnoreCase("1")) {
            chk_codigosencocina.setSelected(true);
        } else {
            chk_codigosencocina.setSelected(false);
        }
        chk_ordernumber_byterminal.setText(idioma.traducir("NOrdenPorTerminal"));
        // Each label joins the translated words in the order its format number stores: 1 is
        // month/day/year, 2 is day/month/year and 3 is year/month/day.
        opc_fd1.setText(mes + "/" + dia + "/" + ano);
        opc_fd2.setText(dia + "/" + mes + "/" + ano);
        opc_fd3.setText(ano + "/" + mes + "/" + dia);
        lbl_digitostelefono.setText(idioma.traducir("Numeros_digitos_telefono"));
        chk_select_group.setText(idioma.traducir("Seleccion_en_grupo"));
        lbl_display.setText(idioma.traducir("Mensaje_display"));
        lbl_numero_ticket_tipo.setText(idioma.traducir("NumDoc"));
        op_general_numero.setText(idioma.traducir("General_correlativo"));
        op_cada_terminal_propio_correaltivo.setText(idioma.traducir("Cada_terminal_propio_correlativo"));
        lbl_dateformat.setText(idioma.traducir("FormatoFecha"));
        lbl_precio.setText(idioma.traducir("Precio"));
        lbl_peso.setText(idioma.traducir("Peso"));
        lbl_mascara_lectura_precio.setText(idioma.traducir("Mascar_de_lectura"));
        lbl_mascara_lectura_precio2.setText(idioma.traducir("Mascar_de_lectura"));
        lbl_code_digit1.setText(idioma.traducir("Codigo_digito"));
        lbl_code_digit.setText(idioma.traducir("Codigo_digito"));
        lbl_price_digit1.setText(idioma.traducir("Price_Digit"));
        lbl_peso_digito.setText(idioma.traducir("Peso_digito"));
        lbl_config_digit1.setText(idioma.traducir("Configuracion_digito"));
        lbl_config_digit.setText(idioma.traducir("Configuracion_digito"));
        lbl_decimals_last.setText(idioma.traducir("Decimales"));
        lbl_decimals_last2.setText(idioma.traducir("Decimales"));
        lbl_nombreMesa.setText(idioma.traducir("NombreMesa"));
        lbl_nombre_mesero.setText(idioma.traducir("NombreMesero"));
        lbl_titulo.setText(idioma.traducir("VariablesdeSistema"));
        tab_ubicacion.setText(idioma.traducir("Ubicacion"));
        lbl_company_name.setText(idioma.traducir("NombreEmpresa"));
        lbl_num_localidad.setText(idioma.traducir("NumeroLocalidad"));
        lbl_descripcion_localidad.setText(idioma.traducir("Descripcion_localidad"));
        lbl_tipo_negocio.setText(idioma.traducir("TipoDeNegocio"));
        opc_food_service.setText(idioma.traducir("ServicioComida"));
        opc_retail.setText(idioma.traducir("Retail"));
        lbl_pais.setText(idioma.traducir("Pais"));
        lbl_simbolo_moneda.setText(idioma.traducir("SimboloMoneda"));
        lbl_idioma.setText(idioma.traducir("Idioma"));
        opc_ingles.setText(idioma.traducir("Ingles"));
        opc_espanol.setText(idioma.traducir("Espanol"));
        lbl_open.setText(idioma.traducir("Abre"));
        lbl_cierra.setText(idioma.traducir("Cierra"));
        tab_propina.setText(idioma.traducir("Propina"));
        chk_propina_activa.setText(idioma.traducir("Activo"));
        // Percentage labels get a literal "% " prefix, so a translated word W displays as "% W";
        // the suggested tip labels below also append the slot number.
        lbl_porc_propina.setText("% " + idioma.traducir("Propina"));
        lbl_porc_propina_compartida.setText("% " + idioma.traducir("CompartirPropina"));
        lbl_porc_min_propina.setText(idioma.traducir("Minimo") + " " + idioma.traducir("Propina"));
        lbl_modo_propina_compartida.setText(idioma.traducir("ModoPropinaCompartida"));
        chk_modo_prop_declaradas.setText(idioma.traducir("PropinasDeclaradas"));
        chk_modo_deshabilitado.setText(idioma.traducir("Deshabilitado"));
        lbl_nombre_propina.setText(idioma.traducir("NombrePropina"));
        lbl_mostrar_propina.setText(idioma.traducir("FuentePropina"));
        opc_mostra_negrita.setText(idioma.traducir("Negrita"));
        opc_mostrar_normal.setText(idioma.traducir("Normal"));
        chk_mostrar_propina_sugerida.setText(idioma.traducir("MostrarPropinaSugerida"));
        lbl_porc_propina_sug11.setText(idioma.traducir("Text"));
        lbl_porc_propina_sug1.setText("% " + idioma.traducir("PropinaSugerida") + " 1");
        lbl_porc_propina_sug2.setText("% " + idioma.traducir("PropinaSugerida") + " 2");
        lbl_porc_propina_sug3.setText("% " + idioma.traducir("PropinaSugerida") + " 3");
        lbl_fechanegocio.setText(idioma.traducir("FechaNegocio"));
        chk_no_botones_vacios.setText(idioma.traducir("No_mostrar_botones_desasignados_pos"));
        // Sets the receipt tab title from the translation, after cargar_orden has run.
        tab_recibo.setText(idioma.traducir("Tickete"));
        lbl_nombre_recibo.setText(idioma.traducir("NombreTickete"));
        lbl_nombre_terminal.setText(idioma.traducir("NombreTerminal"));
        lbl_nombre_devolucion.setText(idioma.traducir("NombreDevolucion"));
        chk_consolida_productos_en_recibo.setText(idioma.traducir("ConsolidaProductosEnRecibo"));
        chk_imprimir_anulados.setText(idioma.traducir("ImprimirAnulados"));
        chk_auto_crear_productos.setText(idioma.traducir("AutoCrearProductos"));
        chk_imprimir_modo_cantidad.setText(idioma.traducir("Imprimir_modo_cantidad"));
        chk_copia_oficina.setText(idioma.traducir("chk_copia_oficina"));
        chk_imprmir_codigo_recib_codigo_barras.setText(idioma.traducir("ImprimirCodigoDeBarra"));
        chk_imprmir_total_letras_en_tickets.setText(idioma.traducir("ImprimirTotalLetras"));
        chk_detalle_impuesto_en_recibo.setText(idioma.traducir("chk_detalle_impuesto_en_recibo"));
        chk_no_imprmir_modif_precio_cero_ticket.setText(idioma.traducir("NoImprimirModificadoresPrecioCero"));
        tab_generales.setText(idioma.traducir("Generales"));
        chk_24horas_operation.setText(idioma.traducir("Operacion24horas"));
        chk_cierre_semanal_obligatorio.setText(idioma.traducir("DebeHacerCierreSemanal"));
        chk_cierre_mensual_obligatorio.setText(idioma.traducir("DebeHacerCierreMensual"));
        chk_respaldo_mensual_programacion.setText(idioma.traducir("RespaldarConfiguracionMensualmente"));
        chk_reset_receipt.setText(idioma.traducir("ReiniciarCorrelativoReciboCierre"));
        chk_permitir_hacer_login_concurrente.setText(idioma.traducir("LoginConcurrente"));
        chk_generar_cierre_term_offline.setText(idioma.traducir("PermitirCierreConTerminalesOffline"));
        chk_permitir_cierre_cuentas_abiertas.setText(idioma.traducir("PermitirCierreCuentasAbiertas"));
        lbl_terminal_para_hacer_cierre.setText(idioma.traducir("TerminalParaHacerCierre"));
        tab_base_datos.setText(idioma.traducir("BaseDatos"));
        btn_eliminar_plus.setText(idioma.traducir("EliminarTodosPlus"));
        btn_eliminar_categorias_plus.setText(idioma.traducir("EliminarSubCategoriasPlus"));
        btn_eliminar_descuentos.setText(idioma.traducir("EliminarTodosDescuentos"));
        btn_eliminar_empleados.setText(idioma.traducir("EliminarTodosEmpleados"));
        btn_eliminar_proveedores.setText(idioma.traducir("EliminarTodosProveedores"));
        btn_eliminar_clientes.setText(idioma.traducir("EliminarTodosClientes"));
        btn_EliminarRecetas.setText(idioma.traducir("EliminarTodasLasRecetas"));
        btn_EliminarIngredientes.setText(idioma.traducir("EliminarTodosLosIngredientes"));
        btn_eliminar_subcategorias_ingredientes.setText(idioma.traducir("EliminarSubcategoriasIngredientes"));
        lbl_segurorealizarborrados.setText(idioma.traducir("SeguroRealizarBorrados"));
        btn_cancelar.setText(idioma.traducir("Salir"));
        // The services tab is titled with the translation of Licencias and holds the license
        // controls.
        tab_servicios.setText(idioma.traducir("Licencias"));
        tab_reportes.setText(idioma.traducir("Reportes"));
        chk_print_devoluciones.setText(idioma.traducir("ImprimirAnulados"));
        chk_print_borrados.setText(idioma.traducir("Imprimir_borrados"));
        chk_z_bloquear_empleado.setText(idioma.traducir("Z_bloquear_despues_de_empleado"));
        chk_z_bloquear_terminal.setText(idioma.traducir("Z_bloquear_despues_de_terminal"));
        chk_z_bloquear_general.setText(idioma.traducir("Z_bloquear_despues_de_general"));
        url_valida_documento.setText(idioma.traducir("Url_valida_documento_en_linea"));
        tab_razones.setText(idioma.traducir("Razones_borrados"));
    }

    /**
     * Vacia todas las subcategorias de materia prima una vez confirmado por el usuario.
     */
    @FXML
    private void btn_eliminar_subcategorias_ingredientes(ActionEvent event) throws SQLException {
        // Blanks every subcategory row instead of deleting it, so ids stay in place for reuse and
        // each row points to category 1.
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            String sql = "update silverpos.subcategoria_materiaprima set codigo='',nombre='', categoria_materiaprima_id='1' where id>0;";
            System.out.println(sql);
            // The success message appears only when SQL.Ejecucion reports the update went through.
            if (SQL.Ejecucion(sql)) {
                JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
            }
        }
    }

    /**
     * Guarda la fecha de negocio seleccionada en el DatePicker y la aplica a todos los encabezados de venta.
     */
    @FXML
    private void Actualizar_fecha_negocio(ActionEvent event) {
        // Builds year-month-day without zero padding, so single-digit months and days give
        // one-digit parts. The picker must hold a value, otherwise getValue returns null and this
        // line throws.
        String fechaFinal = String.valueOf(pck_fechanegocio.getValue().getYear()) + "-" + String.valueOf(pck_fechanegocio.getValue().getMonthValue()) + "-" + String.valueOf(pck_fechanegocio.getValue().getDayOfMonth());
        SQL.EjecucionVD("update fecha_negocio set fecha='" + fechaFinal + "' where id='1'");
        // Moves every sale header in the daily table to the chosen business date, not only today's
        // headers.
        SQL.EjecucionVD("update venta_encabezado set fechanegocio='" + fechaFinal + "' where id>'0'");
    }

    /**
     * Stored in no_mostrar_botones_desasignados.
     */
    @FXML
    private void chk_no_botones_vacios(ActionEvent event) {
        if (chk_no_botones_vacios.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("no_mostrar_botones_desasignados", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("no_mostrar_botones_desasignados", "0");
            hilocheck.start();
        }
    }

    /**
     * Guarda el formato de fecha 1.
     */
    @FXML
    private void activar_fd1(ActionEvent event) {
        // The three date format handlers run their update on the JavaFX thread and store 1, 2 or 3
        // as a quoted value in formato_fecha.
        String campo = "formato_fecha";
        String valor = "1";
        SQL.Ejecucion("update variables_configuracion set " + campo + "='" + valor + "' where id='1'");
    }

    /**
     * Guarda el formato de fecha 2.
     */
    @FXML
    private void activar_fd2(ActionEvent event) {
        String campo = "formato_fecha";
        String valor = "2";
        SQL.Ejecucion("update variables_configuracion set " + campo + "='" + valor + "' where id='1'");
    }

    /**
     * Guarda el formato de fecha 3.
     */
    @FXML
    private void activar_fd3(ActionEvent event) {
        String campo = "formato_fecha";
        String valor = "3";
        SQL.Ejecucion("update variables_configuracion set " + campo + "='" + valor + "' where id='1'");
    }

    /**
     * Guarda el modo de correlativo general y muestra su campo cuando esa opcion esta activa.
     */
    @FXML
    private void op_general_numero(ActionEvent event) {
        // Writes mode 1 even if this fires while the radio is being cleared; the field's
        // visibility then follows the radio's current state.
        Updatecheckbox hilocheck = new Updatecheckbox("tipo_correlativo_terminales", "1");
        hilocheck.start();
        if (op_general_numero.isSelected()) {
            txt_general_correlativo.setVisible(true);
        } else {
            txt_general_correlativo.setVisible(false);
        }
    }

    /**
     * Oculta el correlativo general y guarda el modo de correlativo propio por terminal.
     */
    @FXML
    private void op_cada_terminal_propio_correaltivo(ActionEvent event) {
        // Writes mode 2 and hides the general correlative field, which matters only in mode 1.
        Updatecheckbox hilocheck = new Updatecheckbox("tipo_correlativo_terminales", "2");
        hilocheck.start();
        txt_general_correlativo.setVisible(false);
    }



    @FXML
    private void chk_print_devoluciones(ActionEvent event) {

        if (chk_print_devoluciones.isSelected()) {

            // The column name mostrar_devolucioes is used exactly as spelled in the table.
            Updatecheckbox hilocheck = new Updatecheckbox("mostrar_devolucioes", "1");
            hilocheck.start();

        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("mostrar_devolucioes", "0");
            hilocheck.start();
        }

    }

    @FXML
    private void chk_print_borrados(ActionEvent event) {

        if (chk_print_borrados.isSelected()) {

            Updatecheckbox hilocheck = new Updatecheckbox("mostrar_borrados", "1");
            hilocheck.start();

        } else {

            Updatecheckbox hilocheck = new Updatecheckbox("mostrar_borrados", "0");
            hilocheck.start();

        }



    }

    @FXML
    private void chk_z_bloquear_terminal(ActionEvent event) {

        if (chk_z_bloquear_terminal.isSelected()) {

            // Stored in z_terminal_bloquear.
            Updatecheckbox hilocheck = new Updatecheckbox("z_terminal_bloquear", "1");
            hilocheck.start();

        } else {

            Updatecheckbox hilocheck = new Updatecheckbox("z_terminal_bloquear", "0");
            hilocheck.start();

        }




    }

    @FXML
    private void chk_z_bloquear_empleado(ActionEvent event) {

        if (chk_z_bloquear_empleado.isSelected()) {

            // Stored in z_empleado_bloquear.
            Updatecheckbox hilocheck = new Updatecheckbox("z_empleado_bloquear", "1");
            hilocheck.start();

        } else {

            Updatecheckbox hilocheck = new Updatecheckbox("z_empleado_bloquear", "0");
            hilocheck.start();

        }




    }

    @FXML
    private void chk_z_bloquear_general(ActionEvent event) {


        if (chk_z_bloquear_general.isSelected()) {

            // Stored in z_definitivo_bloquear.
            Updatecheckbox hilocheck = new Updatecheckbox("z_definitivo_bloquear", "1");
            hilocheck.start();

        } else {

            Updatecheckbox hilocheck = new Updatecheckbox("z_definitivo_bloquear", "0");
            hilocheck.start();

        }

    }

    @FXML
    private void chk_select_group(ActionEvent event) {

        if (chk_select_group.isSelected()) {

            // Stored in seleccion_grupo.
            Updatecheckbox hilocheck = new Updatecheckbox("seleccion_grupo", "1");
            hilocheck.start();

        } else {

            Updatecheckbox hilocheck = new Updatecheckbox("seleccion_grupo", "0");
            hilocheck.start();

        }

    }

    @FXML
    private void chk_facelectronica_guatemala(ActionEvent event) {

        // For country id 70, ticking without a tax id shows an error, focuses the tax id field,
        // clears the box and returns before anything is written.
        if (cmb_pais.getSelectionModel().getSelectedItem().getId() == 70 && chk_facelectronica_guatemala.isSelected() && txt_nit.getText().trim().isEmpty()) {
            utiliti.MensajeErrorBackoffice("Debe ingresar nit para activar la facturacion electronica.");
            txt_nit.requestFocus();
            chk_facelectronica_guatemala.setSelected(false);
            return;
        }

        if (chk_facelectronica_guatemala.isSelected()) {
            // Keeps variables row 15 and the facelectronica column in step, because other code
            // reads one or the other.
            SQL.Ejecucion("update variables set valor='1' where id=15");
            SQL.Ejecucion("update silverpos.variables_configuracion set facelectronica=true where id=1;");
            
              // Electronic invoicing and resolutions are exclusive: turning the former on clears
              // the resolutions box and writes false to uso_Resoluciones.
              utiliti.MensajeBackoffice("Al activar la factura electronica, se ha desactivado el uso de resoluciones.");
              
              chk_activate_resoluciones.setSelected(false);
              SQL.Ejecucion("update silverpos.variables_configuracion set uso_Resoluciones=false where id=1;");
        } else {
            // Clearing the box writes both flags as off but leaves resolutions as they are.
            SQL.Ejecucion("update variables set valor='0' where id=15");
            SQL.Ejecucion("update silverpos.variables_configuracion set facelectronica=false where id=1;");
        }

    }

    @FXML
    private void chk_ordernumber_byterminal(ActionEvent event) {

        if (chk_ordernumber_byterminal.isSelected()) {
            // Row 20 is written synchronously on the JavaFX thread.
            SQL.Ejecucion("update variables set valor='1' where id=20");
        } else {
            SQL.Ejecucion("update variables set valor='0' where id=20");
        }

    }

    @FXML
    private void btn_addmore_ingredientes(ActionEvent event) {

        // Any answer other than yes, including closing the dialog, ends the handler with nothing
        // inserted.
        if (JOptionPane.showConfirmDialog(null, idioma.traducir("pregunta_esta_Seguro"), "::.", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }

        // Returns null when the prompt is cancelled, which skips the inserts and the success
        // message.
        String valor = JOptionPane.showInputDialog(idioma.traducir("IngreseNumero"));

        if (valor != null && !valor.isEmpty()) {
            // Non-numeric input throws NumberFormatException out of the handler; 0 or a negative
            // number inserts nothing but still shows success.
            int v = Integer.valueOf(valor);


            // One INSERT per empty ingredient; for example, input 5 adds five unnamed rows with
            // database-assigned ids.
            for (int i = 0; i < v; i++) {

                SQL.Ejecucion("insert into ingrediente (nombre) values ('');");

            }

            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));

        }


    }

    @FXML
    private void btn_add_moreplus(ActionEvent event) {



        if (JOptionPane.showConfirmDialog(null, idioma.traducir("pregunta_esta_Seguro"), "::.", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }


        String valor = JOptionPane.showInputDialog(idioma.traducir("IngreseNumero"));
        // Read before the new inserts, so both loops below start from the same highest id.
        int idmaximo = SQL.Get_MaximoIdplu();

        if (valor != null && !valor.isEmpty()) {
            int v = Integer.valueOf(valor);


            // Inserts explicit ids just above the current maximum: with a highest id of 200 and
            // input 50, ids 201 to 250 are added.
            for (int i = idmaximo + 1; i <= v + idmaximo; i++) {

                String idx = String.valueOf(i);
                SQL.Ejecucion("insert into plus (id) values ('" + idx + "');");

            }

        }

        // Runs even when the prompt was cancelled, and re-creates any missing id from 1 to the old
        // maximum as one multi-row insert.
        String sql = "insert into silverpos.plus (id) values ";
        for (int i = 1; i <= idmaximo; i++) {
            if (i == idmaximo) {
                sql = sql + "('" + i + "') ";
            } else {
                sql = sql + "('" + i + "'),";
            }
        }
        // ON DUPLICATE KEY UPDATE id=VALUES(id) leaves existing rows unchanged, so only gaps in
        // 1..maximum become new empty products.
        sql = sql + "ON DUPLICATE KEY UPDATE id=VALUES(id);";
        SQL.Ejecucion(sql);

        JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));


    }

    @FXML
    private void btn_add_recipes(ActionEvent event) {

        if (JOptionPane.showConfirmDialog(null, idioma.traducir("pregunta_esta_Seguro"), "::.", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }


        String valor = JOptionPane.showInputDialog(idioma.traducir("IngreseNumero"));

        if (valor != null && !valor.isEmpty()) {
            // Same pattern as ingredients: one empty recipe header per iteration, with non-numeric
            // input throwing NumberFormatException.
            int v = Integer.valueOf(valor);


            for (int i = 0; i < v; i++) {

                SQL.Ejecucion("insert into receta_enca (nombre,descripcion) values ('','');");

            }

            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));

        }

    }

    @FXML
    private void btn_deleteallsales(ActionEvent event) {
        // Wipes sales data in three places after one confirmation: the daily schema through
        // EjecucionVD, the history schema through EjecucionHIST and its no-error variant, and
        // counters in the main schema through Ejecucion.
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            // Headers go first, then the cashier sessions of the daily schema.
            String sql1 = "delete from ventasdiarias.venta_encabezado where id>0";
            SQL.EjecucionVD(sql1);
            sql1 = "delete from terminal_cajero where id>0";
            SQL.EjecucionVD(sql1);
            sql1 = "delete from hist_venta_enca where id>0";
            // History sale headers, then the related history tables further down.
            SQL.EjecucionHIST(sql1);
            SQL.EjecucionHistNoError("delete from silverpos_hist.hist_retiros_depositos where id>0");
            SQL.EjecucionHistNoError("silverpos_hist.hist_retiros_despositos where id>0");
            SQL.EjecucionHistNoError("silverpos_hist.hist_marcaciones where id>0");
            SQL.EjecucionHistNoError("delete from silverpos_hist.hist_gastos where id>0");
            SQL.EjecucionHistNoError("delete from  silverpos_hist.hist_citas where id>0");
            SQL.EjecucionHistNoError("delete from silverpos_hist.enca_cajachica where id>0");
            SQL.EjecucionHistNoError("delete from silverpos_hist.anulados where id>0");
            SQL.EjecucionHistNoError("delete from silverpos_hist.hist_marcaciones where id>0");
            SQL.EjecucionVDnoError("delete from ventasdiarias.registro_traslados where id>0");
            SQL.EjecucionVD("delete from ventasdiarias.notificaciondb where id>0");

            sql1 = "delete from hist_ventas_hora where id>0";
            SQL.EjecucionHIST(sql1);
            sql1 = "delete from hist_ventas where id>0";
            SQL.EjecucionHIST(sql1);

            sql1 = "delete from dashboard_medias_horas where id>0";
            SQL.EjecucionHIST(sql1);
            sql1 = "delete from dashboard_ventas_anuales where id>0";
            SQL.EjecucionHIST(sql1);

            sql1 = "delete from dashboard_ventas_dia_comparable where id>0";
            SQL.EjecucionHIST(sql1);

            sql1 = "delete from dashboard_ventas_dia_comparable where id>0";
            SQL.EjecucionHIST(sql1);

            sql1 = "delete from silverpos_hist.hist_sat_contingencia where id>0";
            SQL.EjecucionHIST(sql1);
            // Order and document counters of every terminal restart at 0, so the next documents
            // are numbered from the start.
            sql1 = "update terms set norden=0, correlativo=0 where id>0";
            SQL.Ejecucion(sql1);

            // The general correlative restarts at 1 instead of 0.
            sql1 = "update variables_configuracion set general_correlativo=1 where id=1";
            SQL.Ejecucion(sql1);
            
            System.out.println("Reiniciando correlativos en tabla senorias..");
            // Order and drink counters in senoritas restart at 0, matching the terminal counters
            // above.
            SQL.Ejecucion("update silverpos.senoritas set correlativo=0,bebidas=0 where id>0;");//Envia a poner en 0 los correlativos de ordenes y bebidas de señoritas

            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }
    }



    @FXML
    private void chk_codigosencocina(ActionEvent event) {

        if (chk_codigosencocina.isSelected()) {

            // Row 21 is written synchronously.
            String sql = "update variables set valor='1' where id='21'";
            SQL.Ejecucion(sql);

        } else {
            String sql = "update variables set valor='0' where id='21'";
            SQL.Ejecucion(sql);
        }

    }

    // Imports categories, subcategories, menus, products and modifiers from the foxnetsv database into silverpos.
    @FXML
    private void btn_importFonetsv(ActionEvent event) throws SQLException {

        // Runs only when SQL.existeDB finds the source schema. Every step reads and writes through
        // the one conexion opened below, which is closed at the end.
        if(SQL.existeDB("foxnetsv")){
            System.out.println("Iniciando importacion de foxnetsv.");
            index = 1;
        String consultasql;
        consultasql = "SELECT * FROM "+"foxnetsv"+".categoria_plus;";
        conexion con = new conexion();
        // Blanks code and name of every category first, so categories absent from the source end
        // up empty. The source rows then fill the same ids, which must already exist because only
        // UPDATE is used.
        SQL.Ejecucion("update silverpos.categoria_plus set codigo='', nombre='' where id>0;", con);
        // SQL wraps the query and exposes GetError and GetResultado; each step runs only when
        // GetError is null and the result set is non-null.
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    // Binds code, name and id in that order to the three placeholders through
                    // ejecutar.
                    ejecutar(con, "update silverpos.categoria_plus set codigo=?, nombre=? where id=?", rs.getString("codigo"), rs.getString("nombre"), rs.getString("id"));
                }
            }
        }

        consultasql = "SELECT * FROM " + "foxnetsv" + ".subcategoria_plu;";

        // Resets every subcategory to fixed defaults before copying: category 1, usage 1, no
        // screen link, taxes 1 to 4 on and taxes 5 to 10 off.
        SQL.Ejecucion("update silverpos.subcategoria_plu set codigo='', nombre='',categoria_plus_id='1',xusage=1, screen_link='0',tax1=1,tax2=1,tax3=1,tax4=1,tax5=0,tax6=0,tax7=0,tax8=0,tax9=0,tax10=0  where id>0;", con);
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    String id = rs.getString("id");
                    String nombre = rs.getString("nombre");
                    String codigo = rs.getString("codigo");
                    String categoria_plus_id = rs.getString("categoria_plus_id");

                    // Only code, name and category come from the source; the tax flags keep the
                    // defaults set above.
                    ejecutar(con, "update silverpos.subcategoria_plu set codigo=?, nombre=?, categoria_plus_id=? where id=?", codigo, nombre, categoria_plus_id, id);
                }
            }
        }

        // limit 3 without ORDER BY takes whichever three menu rows the server returns first; num
        // becomes the menu number in the placeholder names.
        consultasql = "SELECT * FROM " + "foxnetsv" + ".menu "+" limit 3;";
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    // The source column num is the menu number; c1 to c14 are the captions for its
                    // fourteen slots.
                    String id = rs.getString("num");
                    String nombre = rs.getString("nombre");
                    String c1 = rs.getString("c1");
                    String c2 = rs.getString("c2");
                    String c3 = rs.getString("c3");
                    String c4 = rs.getString("c4");
                    String c5 = rs.getString("c5");
                    String c6 = rs.getString("c6");
                    String c7 = rs.getString("c7");
                    String c8 = rs.getString("c8");
                    String c9 = rs.getString("c9");
                    String c10 = rs.getString("c10");
                    String c11 = rs.getString("c11");
                    String c12 = rs.getString("c12");
                    String c13 = rs.getString("c13");
                    String c14 = rs.getString("c14");
                    String menu = id;

                    // Renames every button still named Menu_<num>_<slot>: with num 2 and c5 set to
                    // Bebidas, buttons named Menu_2_5 become Bebidas. An empty caption renames
                    // them to an empty string.
                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c1.trim(), "Menu_" + menu + "_1");
                    // Screens are renamed only when the caption is not empty, so a blank slot
                    // keeps its Menu_<num>_<slot> screen name.
                    if (!c1.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c1, "Menu_" + menu + "_1");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c2.trim(), "Menu_" + menu + "_2");
                    if (!c2.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c2, "Menu_" + menu + "_2");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c3.trim(), "Menu_" + menu + "_3");
                    if (!c3.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c3, "Menu_" + menu + "_3");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c4.trim(), "Menu_" + menu + "_4");
                    if (!c4.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c4, "Menu_" + menu + "_4");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c5.trim(), "Menu_" + menu + "_5");
                    if (!c5.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c5, "Menu_" + menu + "_5");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c6.trim(), "Menu_" + menu + "_6");
                    if (!c6.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c6, "Menu_" + menu + "_6");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c7.trim(), "Menu_" + menu + "_7");
                    if (!c7.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c7, "Menu_" + menu + "_7");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c8.trim(), "Menu_" + menu + "_8");
                    if (!c8.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c8, "Menu_" + menu + "_8");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c9.trim(), "Menu_" + menu + "_9");
                    if (!c9.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c9, "Menu_" + menu + "_9");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c10.trim(), "Menu_" + menu + "_10");
                    if (!c10.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c10, "Menu_" + menu + "_10");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c11.trim(), "Menu_" + menu + "_11");
                    if (!c11.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c11, "Menu_" + menu + "_11");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c12.trim(), "Menu_" + menu + "_12");
                    if (!c12.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c12, "Menu_" + menu + "_12");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c13.trim(), "Menu_" + menu + "_13");
                    if (!c13.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c13, "Menu_" + menu + "_13");
                    }
                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c14.trim(), "Menu_" + menu + "_14");
                    if (!c14.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c14, "Menu_" + menu + "_14");
                    }

                }
            }
        }

        // Products are handled like categories: every row is blanked to defaults, then matching
        // ids are overwritten from the source.
        consultasql = "SELECT * FROM " + "foxnetsv" + ".plus;";

        // Default state for every product: active, no prices, printer 1 and 10 on, unit 1, no
        // modifiers and recipe 0.
        SQL.Ejecucion("update silverpos.plus set codigo='', nombre='',nombre_corto='',codigo='',codigo_barra='',precio1=0,precio2=0,precio3=0,digite_precio4=0,solicita_precio=0,precios_como_modificador=0,vender_x_peso=0,solicita_nombre=0,aplica_propina=1,aplica_descuentos=1,tipo_venta='G',activo=1,contabilizar=1,unidad_medida_id='1',nivel_seguridad='0',precio2_nivelserguridad='0',precio3_nivelserguridad='0',precio4_nivelserguridad='0',impresor1=1,impresor2=0,impresor3=0,impresor4=0,impresor5=0,impresor7=0,impresor8=0,impresor9=0,impresor10=1,no_taxable=0,restrict_by_mp=0,size1=0,size2=0,size3=0,size4=0,size5=0,size6=0,size7=0,size8=0,size9=0,mod1='0',mod1_cant='0',mod2='0',mod2_cant='0',mod3='0',mod3_cant='0',mod4='0',mod4_cant='0',mod5='0',mod5_cant='0',mod6='0',mod6_cant='0',mod7='0',mod7_cant='0',mod8='0',mod8_cant='0',mod9='0',mod9_cant='0',mod10='0',mod10_cant='0', recipe_id='0',mod1_tipo='0',mod2_tipo='0',mod3_tipo='0',mod4_tipo='0',mod5_tipo='0',mod6_tipo='0',mod7_tipo='0',mod8_tipo='0',mod9_tipo='0',mod10_tipo='0',negativo=0,ahorro='0.00'  where id>0;",con);

        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    String id = rs.getString("id");
                    String nombre = rs.getString("nombre");
                    String codigo = rs.getString("codigo");
                    String precio = rs.getString("precio");
                    String nombre_corto = rs.getString("nombre_corto");
                    String aplica_descuentos = rs.getString("aplica_descuentos");
                    String subcategoria_plu_id = rs.getString("subcategoria_plu_id");
                    String idreceta = rs.getString("idreceta");
                    String codigo_barra = rs.getString("codigo_barra");
                    String solicita_peso = rs.getString("solicita_peso");
                    String oculta_umedida = rs.getString("oculta_umedida");
                    String unidadpeso = rs.getString("unidadpeso");
                    String precio2 = rs.getString("p2");
                    String precio3 = rs.getString("p3");
                    // The source activo flag becomes the text 1 or 0 in activoc for the update
                    // below.
                    boolean activo = rs.getBoolean("activo");
                    String activoc = "0";
                    String costo = rs.getString("costo");
                    String senoritas = rs.getString("senoritas");
                    String pmodif = rs.getString("pmodif");
                    String mod1 = rs.getString("mod1");
                    String mod2 = rs.getString("mod2");
                    String mod3 = rs.getString("mod3");
                    String mod4 = rs.getString("mod4");
                    String mod5 = rs.getString("mod5");
                    String mod6 = rs.getString("mod6");
                    String mod7 = rs.getString("mod7");
                    String mod8 = rs.getString("mod8");
                    String mod9 = rs.getString("mod9");
                    String mod10 = rs.getString("mod10");
                    String posicion = rs.getString("posicion");
                    String codmenu = rs.getString("codmenu");
                    String posmenu = rs.getString("posmenu");
                    String comision = rs.getString("comision");
                    String comision_pventa = rs.getString("comision_pventa");
                    String comision_cajero = rs.getString("comision_cajero");
                    String comision_mesero = rs.getString("comision_mesero");
                    String maximosenoritas = rs.getString("maximosenoritas");

                    String solicita_precioc = "0";
                    // The Solicita_precio flag is turned into the text 1 or 0 for solicita_precio.
                    if (rs.getBoolean("Solicita_precio")) {
                        solicita_precioc = "1";
                    }

                    // An empty unit becomes unit 1, the same default as the blanking update.
                    if (unidadpeso.isEmpty()) {
                        unidadpeso = "1";
                    }

                    // Only active products get a menu button; inactive ones are still updated
                    // below with activo 0.
                    if (activo) {
                        activoc = "1";
                            // Both the menu code and the position must be present before a button
                            // is assigned.
                            if ((!codmenu.isEmpty()) && (!posmenu.isEmpty())) {

                                String sql = "update silverpos.screens_botones set nombre=?, tipo='1', id_tipo=?";
                                // The menu code picks the screen id offset: 1 adds 1, 2 adds 120
                                // and 3 adds 135 to posmenu, so menu 2 at position 4 uses screen
                                // 124. Other codes assign no button.
                                switch (Integer.valueOf(codmenu)) {
                                    case 1:
                                        sql = sql+ " where layout_y>=86.66666666666667 and layout_y<=388.6666666666667 and id_screen=? and nombre=?";
                                        System.out.println("");
                                        System.out.println(sql);
                                        System.out.println("");
                                        // Parameters in order: button name from the short name,
                                        // id_tipo from the product id, the computed screen id, and
                                        // the button currently named with posicion.
                                        ejecutar(con, sql, nombre_corto, id, String.valueOf(1 + Integer.valueOf(posmenu)), posicion);
                                        break;

                                    case 2:
                                        sql = sql + " where layout_y>=86.66666666666667 and layout_y<=388.6666666666667 and id_screen=? and nombre=?";
                                        ejecutar(con, sql, nombre_corto, id, String.valueOf(120 + Integer.valueOf(posmenu)), posicion);
                                        break;

                                    case 3:
                                        sql = sql + " where layout_y>=86.66666666666667 and layout_y<=388.6666666666667 and id_screen=? and nombre=?";
                                        ejecutar(con, sql, nombre_corto, id, String.valueOf(135 + Integer.valueOf(posmenu)), posicion);
                                        break;
                                }
                            }
                    }
                    String cant1="0";
                    String cant2="0";
                    String cant3="0";
                    String cant4="0";
                    String cant5="0";
                    String cant6="0";
                    String cant7="0";
                    String cant8="0";
                    String cant9="0";
                    String cant10="0";
                    String tipo1="0";
                    String tipo2="0";
                    String tipo3="0";
                    String tipo4="0";
                    String tipo5="0";
                    String tipo6="0";
                    String tipo7="0";
                    String tipo8="0";
                    String tipo9="0";
                    String tipo10="0";
                    // For each modifier slot whose source code is not 0, the quantity comes from
                    // that header's min and the slot type becomes 4; empty slots keep quantity 0
                    // and type 0.
                    if(!mod1.equalsIgnoreCase("0")){
                        cant1=verifica_cantidad_modificador_foxnet(con, mod1);
                            tipo1="4";}
                    if(!mod2.equalsIgnoreCase("0")){
                        cant2=verifica_cantidad_modificador_foxnet(con, mod2);
                        tipo2="4";}
                    if(!mod3.equalsIgnoreCase("0")){
                        cant3=verifica_cantidad_modificador_foxnet(con, mod3);
                        tipo3="4";}
                    if(!mod4.equalsIgnoreCase("0")){
                        cant4=verifica_cantidad_modificador_foxnet(con, mod4);
                        tipo4="4";}
                    if(!mod5.equalsIgnoreCase("0")){
                        cant5=verifica_cantidad_modificador_foxnet(con, mod5);
                        tipo5="4";}
                    if(!mod6.equalsIgnoreCase("0")){
                        cant6=verifica_cantidad_modificador_foxnet(con, mod6);
                        tipo6="4";}
                    if(!mod7.equalsIgnoreCase("0")){
                        cant7=verifica_cantidad_modificador_foxnet(con, mod7);
                        tipo7="4";}
                    if(!mod8.equalsIgnoreCase("0")){
                        cant8=verifica_cantidad_modificador_foxnet(con, mod8);
                        tipo8="4";}
                    if(!mod9.equalsIgnoreCase("0")){
                        cant9=verifica_cantidad_modificador_foxnet(con, mod9);
                        tipo9="4";}
                    if(!mod10.equalsIgnoreCase("0")){
                        cant10=verifica_cantidad_modificador_foxnet(con, mod10);
                        tipo10="4";}
                    
                    // The statement has 48 placeholders, filled in order by the argument list
                    // below; the printer flags 1 and 10 are fixed literals.
                    String sqlp="update silverpos.plus set nombre=?, nombre_corto=?, codigo=?, codigo_barra=?, precio1=?, precio2=?";
                    sqlp+=", precio3=?, impresor1=1, impresor10=1, vender_x_peso=?, no_print_umedida_factura=?, mod1=?, mod2=?, mod3=?, mod4=?, mod5=?, mod6=?, mod7=?, mod8=?, mod9=?, mod10=?";
                    sqlp+=",mod1_cant=?,mod2_cant=?,mod3_cant=?,mod4_cant=?,mod5_cant=?,mod6_cant=?,mod7_cant=?,mod8_cant=?,mod9_cant=?,mod10_cant=?";
                    sqlp+=",mod1_tipo=?,mod2_tipo=?,mod3_tipo=?,mod4_tipo=?,mod5_tipo=?,mod6_tipo=?,mod7_tipo=?,mod8_tipo=?,mod9_tipo=?,mod10_tipo=?";
                    sqlp+=", aplica_descuentos=?, activo=?, unidad_medida_id=?, recipe_id=?, subcategoria_plu_id=?, solicita_precio=?, comision_cajero=?, comision_mesero=? ";
                    sqlp+=" where id=?";
                    ejecutar(con, sqlp,
                            nombre, nombre_corto, codigo, codigo_barra, precio, precio2,
                            precio3, solicita_peso, oculta_umedida, mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10,
                            cant1, cant2, cant3, cant4, cant5, cant6, cant7, cant8, cant9, cant10,
                            tipo1, tipo2, tipo3, tipo4, tipo5, tipo6, tipo7, tipo8, tipo9, tipo10,
                            aplica_descuentos, activoc, unidadpeso, idreceta, subcategoria_plu_id, solicita_precioc, comision_cajero, comision_mesero,
                            id);
                    
                }
                // After all products, buttons in the same vertical band still of type 0 on screens
                // 2 to 14 are blanked, clearing placeholder names that no product claimed.
                String sql="update silverpos.screens_botones set nombre='' where layout_y>=86.66666666666667 and layout_y<=388.6666666666667 and tipo='0'  and id_screen>1 and id_screen<15";
                SQL.Ejecucion(sql, con);
                // Same cleanup for screens 121 to 149.
                sql="update silverpos.screens_botones set nombre='' where layout_y>=86.66666666666667 and layout_y<=388.6666666666667 and tipo='0'  and id_screen>120 and id_screen<150";
                SQL.Ejecucion(sql, con);
            }
        }

        // Modifier headers are blanked and all details deleted, so every detail row that follows
        // comes from the source.
        SQL.Ejecucion("update silverpos.modificadores_enca set nombre='', id_screen='0' where id>0;", con);
        SQL.Ejecucion("delete from  silverpos.modificadores_deta where id>0;", con);

        // importamos los modificadores existentes
        int maxm = get_maximo_modificadores_foxnet(con);
        // Both maxima are 0 when their table is empty, because getInt returns 0 for SQL NULL.
        int maxs = get_maximo_modificadores_silverpos(con);

        // Adds empty headers up to the source's highest code: with source maximum 40 and local
        // maximum 30, ids 31 to 40 are inserted.
        if (maxm > maxs) {
            for (int i = maxs + 1; i <= maxm; i++) {
                SQL.Ejecucion("insert into silverpos.modificadores_enca (id,nombre,id_screen) values ('" + String.valueOf(i) + "','','0')", con);
            }
        }

        consultasql = "SELECT * FROM " + "foxnetsv" + ".modencabez;";
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    // Default screen for a modifier header; it is replaced just below according to
                    // botoncerrar.
                    String idscreen= "37";
                        
                    // Overwrites the per-slot quantity with this header's min for every product
                    // whose slot refers to its code, across all ten slots.
                    ejecutar(con, "update plus set mod1_cant=? where mod1=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod2_cant=? where mod2=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod3_cant=? where mod3=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod4_cant=? where mod4=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod5_cant=? where mod5=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod6_cant=? where mod6=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod7_cant=? where mod7=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod8_cant=? where mod8=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod9_cant=? where mod9=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod10_cant=? where mod10=?", rs.getString("min"), rs.getString("codigo"));
                        
                    // botoncerrar 0 selects screen 36; any other value selects 37.
                    if (rs.getInt("botoncerrar")== 0) {
                        idscreen = "36";
                    } else {
                        idscreen = "37";
                    }

                    // The source header code is used as the local header id, so codes must fall
                    // within the ids created above.
                    ejecutar(con, "update silverpos.modificadores_enca set nombre=?, id_screen=? where id=?", rs.getString("nombre"), idscreen, rs.getString("codigo"));

                    // A fresh statement per header, closed by try-with-resources; a SQLException
                    // is printed and the loop moves on to the next header.
                    try (PreparedStatement consulta2 = con.getConnection().prepareStatement("select * from " + "foxnetsv" + ".moddetalle where modencabez_codigo=?")) {
                        consulta2.setString(1, rs.getString("codigo"));
                        try (ResultSet rs2 = consulta2.executeQuery()) {
                            while (rs2.next()) {
                                String pplu = rs2.getString("pplu");
                                String precio = rs2.getString("precio");
                                String plus_id = rs2.getString("plus_id");
                                String enca_id = rs2.getString("modencabez_codigo");
                                String consolida_precio = rs2.getString("consolida_precio");
                                // Each source detail becomes a local detail under the header whose
                                // id equals the source header code.
                                ejecutar(con, "insert into  silverpos.modificadores_deta (precio_plu,precio,id_plu,modificadores_enca_id) values (?,?,?,?)", pplu, precio, plus_id, enca_id);
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
            // Reached only if no exception left the method; the same connection served every step
            // above.
            con.desconectar();
            JOptionPane.showConfirmDialog(null, "Importacion realizada con exito.", "::.!", JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);

        }else{
            // Without the source schema nothing is changed and only this error dialog is shown.
            JOptionPane.showConfirmDialog(null, "No se ha encontrado base de datos foxnetsv\n \n porfavor asegurese de tenerla instalada en mysql. ", "Error!", JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);}
    }

    /**
     * Binds the arguments with setObject at positions 1, 2, 3 in the order given, so their count
     * and order must match the placeholders. A SQLException is printed and swallowed, so the
     * import continues past a failing row.
     */
    private void ejecutar(conexion con, String sql, Object... parametros) {
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < parametros.length; i++) {
                ps.setObject(i + 1, parametros[i]);
            }
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @FXML
    private void txt_url_valida_documentos(ActionEvent event) {
    }

    /**
     * Row 24 is written directly; it is the same row txt_securitilevel_anulaciones saves to.
     */
    @FXML
    private void chk_activar_facturacionelectronica_automatica(ActionEvent event) {
        if (chk_activar_facturacionelectronica_automatica.isSelected()) {
            SQL.Ejecucion("update variables set valor='1' where id=24");
        } else {
            SQL.Ejecucion("update variables set valor='0' where id=24");
        }
    }

    /**
     * Row 26 is written synchronously; cargar_orden reads the same row back.
     */
    @FXML
    private void chk_nopermitiranulacionesfechasanteriores(ActionEvent event) {
        if (chk_nopermitiranulacionesfechasanteriores.isSelected()) {
            String sql = "update variables set valor='1' where id='26'";
            SQL.Ejecucion(sql);
        } else {
            String sql = "update variables set valor='0' where id='26'";
            SQL.Ejecucion(sql);

        }

    }

    /**
     * Deletes history inventory operation and production headers after confirmation, with no
     * success message.
     */
    @FXML
    private void btn_delete_inventary_operation(ActionEvent event) {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);

        if (resp == JOptionPane.YES_OPTION) {
            SQL.EjecucionHIST("delete from silverpos_hist.hist_inv_operacion_enca where id>0");
            SQL.EjecucionHIST("delete from silverpos_hist.hist_inv_produccion_enca where id>0");
        }
    }

    @FXML
    private void btn_getfolderbackups(ActionEvent event) {
        JFileChooser f = new JFileChooser();
        f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The dialog's return value is not checked. After a cancel getSelectedFile is null,
        // toString throws NullPointerException and the empty catch leaves everything unchanged.
        f.showDialog(null, idioma.traducir("Ok"));

        try {
            String Directorio = f.getSelectedFile().toString();
            if (!Directorio.isEmpty()) {
                // The field shows the chosen folder with one trailing backslash added.
                Directorio = Directorio + "\\";
                txt_folderbackups.setText(Directorio);
                // CorregirRuta receives the single backslash as separator and the double backslash
                // as replacement before the path goes into SQL.
                CorregirRuta ruta1 = new CorregirRuta(Directorio, "\\", "\\\\");
                Directorio = ruta1.obtenerRutaCorregidaWindows();
                Directorio = Directorio.replace("'", "''");
                // Single quotes were doubled above; the stored literal ends with two more
                // backslash characters in the SQL text.
                SQL.Ejecucion("update variables set valor='" + Directorio + "\\\\' where id='28'");
            }

        } catch (NullPointerException e) {

        }

    }

    private void CorregirRuta(String Directorio, String separador, String reemplazo) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Writes 1 or 0 into the odoo column that cargar_orden loads through getOdoo.
     */
    @FXML
    private void chk_erp(ActionEvent event) {
        if (chk_erp.isSelected()) {
           Updatecheckbox hilocheck = new Updatecheckbox("odoo", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("odoo", "0");
           hilocheck.start();
        }
    }

    @FXML
    private void txt_erpFile(ActionEvent event) {

    }

    /**
     * Picks a file instead of a folder; the same null handling as the backup chooser applies on
     * cancel.
     */
    @FXML
    private void cmd_getErpFile(ActionEvent event) {

        JFileChooser f = new JFileChooser();
        f.setFileSelectionMode(
                JFileChooser.FILES_ONLY);
        f.showDialog(
                null, idioma.traducir("Ok"));

        try {
            String Directorio = f.getSelectedFile().toString();
            if (!Directorio.isEmpty()) {
                 // A trailing backslash is added to the file path shown in the field.
                 Directorio = Directorio + "\\";
                txt_erpFile.setText(Directorio);
               CorregirRuta ruta1 = new CorregirRuta(Directorio, "\\", "\\\\");
               Directorio = ruta1.obtenerRutaCorregidaWindows();
               Directorio = Directorio.replace("'", "''");
                // The corrected path goes into ruta_bat of configuration row 1, without the extra
                // trailing characters the backup folder gets.
                SQL.Ejecucion("update silverpos.variables_configuracion set ruta_bat='" + Directorio + "' where id='1'");
            }

        } catch (NullPointerException e) {

        }

    }

    /**
     * Adds the requested number of blank suppliers after a confirmation and a number prompt.
     */
    @FXML
    private void btn_add_proveedores(ActionEvent event) {
        int r = JOptionPane.showConfirmDialog(null, idioma.traducir("pregunta_esta_Seguro"), "::.", JOptionPane.YES_NO_OPTION);
        if (r == JOptionPane.YES_OPTION) {
            String valor = JOptionPane.showInputDialog(idioma.traducir("IngreseNumero"));
            if (valor != null && !valor.isEmpty()) {

                // Non-numeric input throws NumberFormatException; 0 or a negative number inserts
                // nothing but still shows success.
                int v = Integer.valueOf(valor);
                for (int i = 0; i < v; i++) {
                    SQL.Ejecucion("insert into silverpos.proveedores (nombre,giro) values ('','');");
                }
                JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
            }
        }
    }

    /**
     * Package-private so other code can call it: it switches to the general tab and paints the
     * correlative field's background green.
     */
    void senalar_correlativoGeneral() {
        tabprincipal.getSelectionModel().select(tab_generales);
        txt_general_correlativo.setStyle("-fx-control-inner-background: #76ff03");
    }

    /**
     * Stored in uso_Resoluciones; chk_facelectronica_guatemala can clear the same column.
     */
    @FXML
    private void chk_activate_resoluciones(ActionEvent event) {
        if (chk_activate_resoluciones.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("uso_Resoluciones", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("uso_Resoluciones", "0");
           hilocheck.start();
        }

    }

    /**
     * Stored in imprimir_total_letras, separate from the receipt setting
     * recibo_imprmir_total_en_letras.
     */
    @FXML
    private void chk_imprimirTotalLetras(ActionEvent event) {
        if (chk_imprimirTotalLetras.isSelected()) {
           Updatecheckbox hilocheck = new Updatecheckbox("imprimir_total_letras", "1");
           hilocheck.start();
        } else {
           Updatecheckbox hilocheck = new Updatecheckbox("imprimir_total_letras", "0");
           hilocheck.start();
        }

    }

    /**
     * Stored in descuento_por_linea.
     */
    @FXML
    private void chk_descuentosporlinea(ActionEvent event) {
        if (chk_descuentosporlinea.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("descuento_por_linea", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("descuento_por_linea", "0");
           hilocheck.start();
        }
    }

    /**
     * Sends a test message with the mail settings currently on screen, not the saved ones, to
     * every non-empty address field and shows whatever text SQLW.enviarCorreoHTML returns.
     */
    @FXML
    private void btn_testemail(ActionEvent event) {
        ArrayList<String> correos = new ArrayList<>();
        // Each address field is checked for emptiness as typed and added trimmed.
        if (!txt_email1.getText().isEmpty()) {
            correos.add(txt_email1.getText().trim());
        }
        if (!txt_email2.getText().isEmpty()) {
            correos.add(txt_email2.getText().trim());
        }
        if (!txt_email3.getText().isEmpty()) {
            correos.add(txt_email3.getText().trim());
        }
        if (!txt_email4.getText().isEmpty()) {
            correos.add(txt_email4.getText().trim());
        }
        if (!txt_email5.getText().isEmpty()) {
            correos.add(txt_email5.getText().trim());
        }
        if (!txt_email6.getText().isEmpty()) {
            correos.add(txt_email6.getText().trim());
        }
        if (!txt_email7.getText().isEmpty()) {
            correos.add(txt_email7.getText().trim());
        }
        if (!txt_email8.getText().isEmpty()) {
            correos.add(txt_email8.getText().trim());
        }
        if (!txt_email9.getText().isEmpty()) {
            correos.add(txt_email9.getText().trim());
        }
        // With no address at all, no mail is attempted and focus moves to the first address field.
        if (correos.size() > 0) {
            String message = "<div style=\"color:#212121;\"><H1>Buen Trabajo!!</H1><br><h2 style=color:#424242>Has configurado correctamente el envio de correos!</h2>"
                    + "<h3 style=color:#424242 >Todo esta listo para enviar y recibir notificaciones</h3>"
                    + "<h3 style=color:#424242>de: " + txt_company_name.getText().trim() + "</h3>"
                    + "<h3 style=color:#424242>sucursal: " + txt_descripcion_localidad.getText().trim() + "</h3>"
                    + "<br><h1 style=color:#212121;>Silverpos<strong style=color:#e65100>FX</strong></h1>"
                    + "<p>by Acme Software Inc.</p>"
                    + "</div>";
            // The body is HTML built from the company name and branch description fields; sender,
            // password, port and server are trimmed on the way in.
            String respuesta = SQLW.enviarCorreoHTML(correos, "Test", message, "", txt_gmailuser.getText().trim(), txt_gmailpasww.getText().trim(),txt_portsmtp.getText().trim(),txt_servidorsalientesmtp.getText().trim(),"","");
            utiliti.MensajeBackoffice(respuesta);

        } else {
            utiliti.MensajeBackoffice("Ingrese almenos una cuenta de recepcion de correos.");
            txt_email1.requestFocus();
        }

    }

    /**
     * Small and medium write identical tax settings; only opc_grande turns the client taxes and
     * tax4 on.
     */
    @FXML
    private void opc_pequena(ActionEvent event) {
        SQL.Ejecucion("update silverpos.variables_configuracion set tipo_empresa='1' where id=1;");
        //no aplica el impuesto de cliente
        SQL.Ejecucion("UPDATE `silverpos`.`impuestos` SET `clientet1`=0, `clientet2`=0, `clientet3`=0 WHERE `id`='4';");
        // no aplica tax4 por reg. ordentipo
        SQL.Ejecucion("UPDATE silverpos.tipo_orden SET `tax4`=0 where id>0;");
        //no aplica tax4 en grupos de plu
        SQL.Ejecucion("UPDATE silverpos.subcategoria_plu SET `tax4`=0 where id>0;");
    }

    /**
     * Same table updates as opc_pequena, differing only in tipo_empresa 2.
     */
    @FXML
    private void opc_mediana(ActionEvent event) {
        SQL.Ejecucion("update silverpos.variables_configuracion set tipo_empresa='2' where id=1;");
        //no aplica el impuesto de cliente
        SQL.Ejecucion("UPDATE `silverpos`.`impuestos` SET `clientet1`=0, `clientet2`=0, `clientet3`=0 WHERE `id`='4';");
        // no aplica tax4 por reg. ordentipo
        SQL.Ejecucion("UPDATE silverpos.tipo_orden SET `tax4`=0 where id>0;");
        //no aplica tax4 en grupos de plu
        SQL.Ejecucion("UPDATE silverpos.subcategoria_plu SET `tax4`=0 where id>0;");
    }

    /**
     * Writes size 3 and turns client taxes 1 and 2 on in impuestos row 4, leaving client tax 3
     * off.
     */
    @FXML
    private void opc_grande(ActionEvent event) {
        SQL.Ejecucion("update silverpos.variables_configuracion set tipo_empresa='3' where id=1;");
        //aplica el impuesto de cliente
        SQL.Ejecucion("UPDATE `silverpos`.`impuestos` SET `clientet1`=1, `clientet2`=1, `clientet3`=0 WHERE `id`='4';");
        // aplica tax4 por reg. ordentipo
        SQL.Ejecucion("UPDATE silverpos.tipo_orden SET `tax4`=1 where id>0;");
        //aplica tax4 en grupos de plu
        SQL.Ejecucion("UPDATE silverpos.subcategoria_plu SET `tax4`=1 where id>0;");

    }

    /**
     * Returns the min of the source modifier header with this code, or 1 when the query fails or
     * finds no row; with several rows the last one read wins.
     */
    private String verifica_cantidad_modificador_foxnet(conexion con, String codigo) throws SQLException {
        String cant = "1";
        String consultasql = "SELECT min FROM foxnetsv.modencabez where codigo='" + codigo + "';";
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    cant = rs.getString("min");

                }
            }
        }
        return cant;
    }

    /**
     * Highest source modifier code, or 0 when the table is empty or the query fails.
     */
    private int get_maximo_modificadores_foxnet(conexion con) throws SQLException {
        int resp = 0;
        String consultasql = "SELECT max(codigo) as code FROM foxnetsv.modencabez;";
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    resp = rs.getInt("code");
                    System.out.println("maximo codigo fue..." + resp);

                }
            }
        }
        return resp;
    }

    /**
     * Highest local modifier header id, or 0 when the table is empty or the query fails; compared
     * with the source maximum to decide how many headers to add.
     */
    private int get_maximo_modificadores_silverpos(conexion con) throws SQLException {
        int resp = 0;
        String consultasql = "SELECT max(id) as code FROM silverpos.modificadores_enca;";
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    resp = rs.getInt("code");
                    System.out.println("maximo codigo fue..." + resp);

                }
            }
        }
        return resp;
    }

    // restaura el dia seleccionado desde el historico a las tablas de ventas diarias
    @FXML
    private void btn_restoreday(ActionEvent event) throws SQLException {
        // Empties the daily header table first, with no confirmation, so only the restored day
        // remains there.
        SQL.EjecucionVD("delete from ventasdiarias.venta_encabezado where id>0");
        // The picker's day is converted to MySQL date text and matched exactly against
        // fechanegocio in the history headers.
        String fecha = FECHAS.convierte_a_fecha_mysql(pck_restoreday);
        String sql = "insert into ventasdiarias.venta_encabezado (id,idh,terminal,fechanegocio,fechatransaccion,no_orden,mesa,invitados,idcajero,tipo_propina,valor_propina,id_ordertype,precuentas_prints,cliente_temporal,idcliente,observacion,tipodoc,num_doc,id_z,id_cortecajero,no_habitacion,idmesero,cerrada,borrada,id_user_borro,id_z2,id_z3,id_resolution,birthday,sucursal_id,id_reporte,num_reporte,contingencia,serie,uuid,direccion,telefono,num_fac_electronica,firma64,idmotorista,direccion_domicilio,referencia_domicilio,cliente_domicilio,liquidada_motorista,anulado,razon_anulado,erp,web,serie_interna,hora_cocinado,hora_cerro,hora_asignacion_motorista)  "
                + " ( select id,idh,terminal,fechanegocio,fechatransaccion,no_orden,mesa,invitados,idcajero,tipo_propina,valor_propina,id_ordertype,precuentas_prints,cliente_temporal,idcliente,observacion,tipodoc,num_doc,id_z,id_cortecajero,no_habitacion,idmesero,cerrada,borrada,id_user_borro,id_z2,id_z3,id_resolution,birthday,sucursal_id,id_reporte,num_reporte,contingencia,serie,uuid,direccion,telefono,num_fac_electronica,firma64,idmotorista,direccion_domicilio,referencia_domicilio,cliente_domicilio,liquidada_motorista,anulado,razon_anulado,erp,web,serie_interna,hora_cocinado,hora_cerro,hora_asignacion_motorista from silverpos_hist.hist_venta_enca where fechanegocio='" + fecha + "');";
        SQL.EjecucionVD(sql);
        // Details are chosen by the inclusive header-id range from get_min_max_id, with 0 giving
        // the lower bound and 1 the upper bound, rather than by date.
        String idmenor = SQL.get_min_max_id(0);
        String idmayor = SQL.get_min_max_id(1);
        // Plus lines whose header id falls in the range are copied with their original ids.
        sql = "insert into ventasdiarias.venta_detalle_plus (id,idh,id_plu,cantidad,precio,descuento,id_umedida,horatransaccion,propina,minpreparacion,minentrega,descripcion,tax1,tax2,tax3,tax4,tax5,tax6,tax7,tax8,tax9,tax10,hold,id_enca,idmarcado,terminal,modificador,idmodificador,idtypemodificador,iduser,secuencia,borrado,id_user_borro,id_user_autorizo,id_centro_costo,peso,untaxable,descripcion2,identificador,precioinicial,erp,monitor)  "
                + "(select id,idh,id_plu,cantidad,precio,descuento,id_umedida,horatransaccion,propina,minpreparacion,minentrega,descripcion,tax1,tax2,tax3,tax4,tax5,tax6,tax7,tax8,tax9,tax10,hold,id_enca,idmarcado,terminal,modificador,idmodificador,idtypemodificador,iduser,secuencia,borrado,id_user_borro,id_user_autorizo,id_centro_costo,peso,untaxable,descripcion2,identificador,precioinicial,erp,monitor from silverpos_hist.hist_venta_deta_plus where id_enca>='" + idmenor + "' and id_enca<='" + idmayor + "');";
        SQL.EjecucionVD(sql);
        // Payments are matched through id_encaventa against the same range.
        sql = "insert into ventasdiarias.venta_detalle_pagos (id,idh,id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre,borrado,id_user_borro,id_user_autorizo,erp)"
                + " (select id,idh,id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre,borrado,id_user_borro,id_user_autorizo,erp from silverpos_hist.hist_venta_deta_pagos where id_encaventa>='" + idmenor + "' and id_encaventa<='" + idmayor + "')";
        SQL.EjecucionVD(sql);
        sql = "insert into ventasdiarias.ventas_descuentos (id,idh,id_encaventa,id_descuento,valor,no_ref,observacion,borrado,id_user_borro,id_user_autorizo) (select id,idh,id_encaventa,id_descuento,valor,no_ref,observacion,borrado,id_user_borro,id_user_autorizo from silverpos_hist.hist_venta_deta_descuentos where id_encaventa>='" + idmenor + "' and id_encaventa<='" + idmayor + "');";
        SQL.EjecucionVD(sql);
        // Audit lines complete the copy; the success message follows with no check of the
        // individual results.
        sql = "insert into ventasdiarias.venta_detalle_auditoria (id,idh,id_enca,texto,texto2,texto3,texto4,font,negrito,aliniacion,correlativo) (select id,idh,id_enca,texto,texto2,texto3,texto4,font,negrito,aliniacion,correlativo from silverpos_hist.hist_venta_detalle_auditoria where id_enca>='" + idmenor + "' and id_enca<='" + idmayor + "')";
        SQL.EjecucionVD(sql);
        JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));

    }

    /**
     * Stored in hotel.
     */
    @FXML
    private void chk_modulohotel(ActionEvent event) {
        if (chk_modulohotel.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("hotel", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("hotel", "0");
           hilocheck.start();
        }
    }

    /**
     * Stored in printZ; the Z1 breakdown boxes below each have their own column.
     */
    @FXML
    private void chk_printz1report(ActionEvent event) {
        if (chk_printz1report.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("printZ", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("printZ", "0");
           hilocheck.start();
        }
    }

    /**
     * Stored in z1ventasportipoorden.
     */
    @FXML
    private void chk_z1ventasportipodeorden(ActionEvent event) {
        if (chk_z1ventasportipodeorden.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasportipoorden", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasportipoorden", "0");
           hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventasporusuario(ActionEvent event) {
        if (chk_z1ventasporusuario.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasporusuario", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasporusuario", "0");
           hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventasporcategoria(ActionEvent event) {
        if (this.chk_z1ventasporcategoria.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasporcategoria", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasporcategoria", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventasporsubcategoria(ActionEvent event) {
        // The column name is singular (z1ventaporsubcategoria) although the box name is plural;
        // the same holds for the next three handlers.
        if (this.chk_z1ventasporsubcategoria.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaporsubcategoria", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaporsubcategoria", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventasportipodocumento(ActionEvent event) {
        if (this.chk_z1ventasportipodocumento.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaportipodocumento", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaportipodocumento", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventaspormediahora(ActionEvent event) {
        if (this.chk_z1ventaspormediahora.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventapormediashora", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventapormediashora", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventasporterminal(ActionEvent event) {
        if (this.chk_z1ventasporterminal.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaporterminal", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventaporterminal", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_talleres(ActionEvent event) {
        if (this.chk_talleres.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("talleres", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("talleres", "0");
            hilocheck.start();
        }
    }

    @FXML
    private void chk_covid(ActionEvent event) {
        if (this.chk_covid.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("covid", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("covid", "0");
            hilocheck.start();
        }
    }

    /**
     * Retail setups refresh recipes one by one; other setups push categories, subcategories,
     * ingredient categories and products to history. Both paths then refresh ingredients.
     */
    @FXML
    private void btn_update_ingredientes(ActionEvent event) throws SQLException {
        if (SQL.isretail()) {
            SQL.actualizar_uno_a_uno_recetas();
        } else {
            SQL.actualiza_en_hist_catplus(true);
            SQL.actualiza_en_hist_subcatplus(true);
            SQL.actualiza_en_hist_categoria_y_subcategoaria_ingredientes(true);
            SQL.actualiza_en_hist_plus(true);
        }
        SQL.actualiza_en_hist_ingredientes(true);
        JOptionPane.showMessageDialog(null, this.idioma.traducir("RealizadoExito"));
    }

    @FXML
    private void btn_deletehotelreservaciones(ActionEvent event) {
        // Deletes every hotel reservation header in history immediately, without a confirmation
        // dialog.
        SQL.EjecucionHIST("delete from silverpos_hist.hotel_enca_reservaciones where id>0;");
    }

    @FXML
    private void btn_delete_habitaciones(ActionEvent event) {
    }

    /**
     * Stored in tecnico; traducir labels the box with the translation of
     * Activar_modo_sin_licencia.
     */
    @FXML
    private void chk_tecnico(ActionEvent event) {
        if (this.chk_tecnico.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("tecnico", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("tecnico", "0");
            hilocheck.start();
        }
    }

    /**
     * Creates one more license for the current branch on the web license table, records unmarked
     * licenses locally in encoded form and reloads the table. A reseller must be logged in; the
     * login dialog opens first when vendedor is null.
     */
    @FXML
    private void btn_agregarlicencia(ActionEvent event) throws IOException, SQLException {
        if (this.vendedor == null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            // The login form comes from the classpath, and recibecontrolador hands it this
            // controller.
            AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/login_reseller.fxml").openStream());
            login_reseller controlador = (login_reseller)loader.getController();
            controlador.recibecontrolador(this);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.setAlwaysOnTop(true);
            // showAndWait blocks until the login window closes, so the vendedor check below sees
            // whatever the dialog left.
            stage2.showAndWait();
        }
        if (this.vendedor != null) {
            String codigo;
            String id_sucursal;
            String ip_publica;
            String numero_traslados;
            String serie_hd;
            String mac_adress;
            this.btn_editarinfo.setVisible(true);
            this.lbl_usuarioautorizado.setText("Usuario Autorizado: " + this.vendedor.getNombre());
            // Only the answer SI continues; any other answer skips straight to the reload at the
            // end.
            String respuesta = this.utiliti.Pregunta_MensajeBackoffice("Esta seguro de crear una licencia mas para " + this.lbl_sucursal.getText() + "?");
            if (respuesta.equalsIgnoreCase("SI")) {
                // An empty branch id means carga_licencia found no header, so no license can be
                // attached.
                if (!this.idsucursalweb.isEmpty()) {
                    String observacion;
                    String anydesk;
                    String it;
                    String remover_licencia;
                    String activa;
                    String prorroga;
                    String vendedores_id;
                    String fecha = FECHAS.FechaHoraActual();
                    // The code is the reseller type followed by the next correlative from
                    // SQLW.get_nextcorrelativo: type R with correlative 15 gives R15.
                    int correlativo = SQLW.get_nextcorrelativo(this.vendedor.getId());
                    System.out.println("correlativo..." + correlativo);
                    codigo = this.vendedor.getTipo() + correlativo;
                    mac_adress = "";
                    serie_hd = "";
                    activa = "1";
                    prorroga = "0";
                    vendedores_id = this.vendedor.getId();
                    id_sucursal = this.idsucursalweb;
                    remover_licencia = "0";
                    numero_traslados = "0";
                    it = "0";
                    ip_publica = SQLW.get_public_ip_internet();
                    anydesk = "";
                    observacion = "";
                    conexion_webservice conw = new conexion_webservice();
                    conexion con = new conexion();
                    // The new row has an empty serie_hd; the select below relies on that to find
                    // it.
                    String sqlinsert = "insert into web_services.licencia (fecha,codigo,tipo_lic,mac_adress,serie_hd,activa,prorroga,vendedores_id,id_sucursal,remover_licencia,numero_traslados,it,ip_publica,anydesk,observacion) values ('" + fecha + "','" + codigo + "','" + this.tipo_lic + "','" + mac_adress + "','" + serie_hd + "'," + activa + ",'" + prorroga + "','" + vendedores_id + "','" + id_sucursal + "'," + remover_licencia + ",'" + numero_traslados + "'," + it + ",'" + ip_publica + "','" + anydesk + "','" + observacion + "')";
                    // Local logging runs only when the remote insert succeeds.
                    if (SQLW.EjecucionWS(sqlinsert, conw)) {
                        // Picks up every license of this branch still without serie_hd, so earlier
                        // unmarked licenses are logged again together with the new one.
                        String sql = "select l.id,l.fecha,l.codigo,l.vendedores_id,l.id_sucursal,v.nombre as vendedor,e.nombre as empresa,l.serie_hd from web_services.licencia l inner join web_services.vendedores v on (v.id=l.vendedores_id) inner join web_services.empresas_socios e on (e.id=v.id_empresa) where id_sucursal='" + this.idsucursalweb + "' and l.serie_hd='';";
                        System.out.println("LLamando licencias..");
                        SQL consulta2 = new SQL(conw.getConnection(), sql);
                        ResultSet rs2 = consulta2.GetResultado();
                        if (rs2 != null && rs2.first()) {
                            rs2.beforeFirst();
                            while (rs2.next()) {
                                // Each value is encoded with SQLW.codifica before being stored
                                // locally; carga_licencia reverses it with SQLW.descodifica.
                                String idlw = SQLW.codifica(rs2.getString("id"));
                                String codelog = SQLW.codifica(rs2.getString("codigo"));
                                fecha = FECHAS.convierte_a_fecha_mysql_DATE(rs2.getDate("fecha"));
                                String dlog = rs2.getString("empresa").toUpperCase() + " creada por: " + rs2.getString("vendedor");
                                dlog = SQLW.codifica(dlog);
                                fecha = SQLW.codifica(fecha);
                                sql = " insert into silverpos.deta_log (id_enca_log,idlw,flog,dlog,codelog) values ('" + this.id_enca_log + "','" + idlw + "','" + fecha + "','" + dlog + "','" + codelog + "');";
                                SQL.Ejecucion(sql, con);
                                // Marking the license with SQLW.getSerialNumber keeps it out of
                                // the next empty-serie_hd select.
                                SQLW.EjecucionWS("update web_services.licencia set serie_hd='" + SQLW.getSerialNumber("c") + "' where id='" + rs2.getString("id") + "'", conw);
                            }
                        }
                    }
                    conw.desconectar();
                    con.desconectar();
                } else {
                    JOptionPane.showMessageDialog(null, "No existe sucursal para agregar licencia.");
                }
            }
        }
        // Runs on every path, including a refused login or a declined confirmation, so the table
        // always shows the current local data.
        this.cargar_licencias();
    }

    /**
     * Rebuilds the license tab from local tables after asking SQLW to import licenses for the
     * current company and branch. The buttons shown depend on whether a header for this branch
     * exists.
     */
    private void cargar_licencias() throws SQLException {
        // Reset before carga_licencia, which sets it only when it finds a paid one-time license.
        this.llamar_grupo = false;
        this.tabla_licencias.getItems().clear();
        String sucursal = this.txt_descripcion_localidad.getText().trim();
        String empresa = this.txt_company_name.getText().trim();
        System.out.println("Buscando licencias para empresa " + empresa + " sucursal " + sucursal);
        // Removes local headers that belong to any other branch name, compared in encoded form, so
        // a renamed branch starts fresh.
        SQL.Ejecucion(" delete from silverpos.enca_log Where logs<>'" + SQLW.codifica(sucursal) + "' and id>0");
        try {
            // A ParseException or IOException from the import is printed and the local data is
            // used as it is.
            SQLW.importar_licencias_creadas(sucursal, empresa);
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        // Without a header the tab offers only branch registration.
        if (!this.carga_licencia(empresa, sucursal)) {
            System.out.println("la carga de licencias fue negativo..aun despues de ir a buscar al webservice.");
            this.lbl_grupo.setText("");
            this.lbl_empresa.setText("");
            this.lbl_sucursal.setText("");
            this.lbl_tipolicencia.setText("No licencia encontrada");
            this.btn_agregarlicencia.setVisible(false);
            this.btn_eliminarlicencia.setVisible(false);
            this.btn_registrar_sucursal.setVisible(true);
        } else {
            conexion con = new conexion();
            // Only the first soportes row is shown.
            String sql = "SELECT * FROM silverpos.soportes";
            SQL consulta3 = new SQL(con.getConnection(), sql);
            ResultSet rs3 = consulta3.GetResultado();
            if (rs3 != null && rs3.first()) {
                String info = "Empresa: " + rs3.getString("empresa") + "\n";
                info = info + "  " + rs3.getString("info");
                this.txt_inforeseller.setText(info);
            }
            con.desconectar();
            // The group report is built without the interactive flag that llamar_info_del_grupo
            // passes.
            if (this.llamar_grupo) {
                SQLW.crear_reporte_grupo(false);
            }
        }
    }

    /**
     * Stored in pagosparciales.
     */
    @FXML
    private void chk_pagosparciales(ActionEvent event) {
        if (this.chk_pagosparciales.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("pagosparciales", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("pagosparciales", "0");
            hilocheck.start();
        }
    }

    /**
     * Stored in recibo_nombrelargo_en_recibos.
     */
    @FXML
    private void chk_nombrelargoentiquete(ActionEvent event) {
        if (this.chk_nombrelargoentiquete.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_nombrelargo_en_recibos", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("recibo_nombrelargo_en_recibos", "0");
            hilocheck.start();
        }
    }

    /**
     * Copies suppliers, second and third price levels and ingredient costs from the source schema.
     * Unlike btn_importFonetsv it does not check that the schema exists first.
     */
    @FXML
    private void btn_importproveedores(ActionEvent event) throws SQLException {
        // Adds 100 blank suppliers before the import, even when the source has no rows.
        for (int i = 0; i < 100; ++i) {
            SQL.Ejecucion("insert into silverpos.proveedores (nombre,giro) values ('','');");
        }
        // Source suppliers land on target ids 1, 2, 3 and so on in read order, ignoring their own
        // ids: three source rows overwrite ids 1 to 3.
        this.index = 1;
        String consultasql = "SELECT * FROM foxnetsv.proveedores;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                // One prepared statement serves every supplier row; each execution goes through
                // ejecutarActualizacion, which prints and swallows errors.
                try (PreparedStatement ps = con.getConnection().prepareStatement("update silverpos.proveedores set nombre=?, giro=?, nit=?, registro=?, direccion=?, telefonos=?, correo=?, contacto=? where id=?")) {
                    while (rs.next()) {
                        ps.setString(1, rs.getString("nombre"));
                        ps.setString(2, rs.getString("giro"));
                        ps.setString(3, rs.getString("nit"));
                        ps.setString(4, rs.getString("registro"));
                        ps.setString(5, rs.getString("direccion"));
                        ps.setString(6, rs.getString("telefonos"));
                        ps.setString(7, rs.getString("correo"));
                        ps.setString(8, rs.getString("contacto"));
                        ps.setString(9, String.valueOf(this.index));
                        this.ejecutarActualizacion(ps);
                        ++this.index;
                    }
                }
            }
        }
        // Products keep their ids here: p2 and p3 become price levels 1 and 2 with level ids 2 and
        // 3.
        consultasql = "SELECT id,p2,p3 FROM foxnetsv.plus;";
        SQL consultaretail = new SQL(con.getConnection(), consultasql);
        if (consultaretail.GetError() == null) {
            ResultSet rsretail = consultaretail.GetResultado();
            if (rsretail != null) {
                rsretail.beforeFirst();
                try (PreparedStatement ps2 = con.getConnection().prepareStatement("update silverpos.plus set nivel_precio1=?, nivel_precio_id1='2' where id=?");
                     PreparedStatement ps3 = con.getConnection().prepareStatement("update silverpos.plus set nivel_precio2=?, nivel_precio_id2='3' where id=?")) {
                    while (rsretail.next()) {
                        String xid = rsretail.getString("id");
                        // Only positive prices are copied, so a source price of 0 leaves that
                        // level unchanged.
                        if (rsretail.getDouble("p2")>0.0) {
                            ps2.setString(1, rsretail.getString("p2"));
                            ps2.setString(2, xid);
                            this.ejecutarActualizacion(ps2);
                        }
                        if (rsretail.getDouble("p3")>0.0) {
                            ps3.setString(1, rsretail.getString("p3"));
                            ps3.setString(2, xid);
                            this.ejecutarActualizacion(ps3);
                        }
                    }
                }
            }
        }
        // Only ingredients with a positive cost are read, and each one updates the ingredient with
        // the same id.
        consultasql = "SELECT id,costo FROM foxnetsv.ingrediente where costo>0;";
        SQL consultaretail2 = new SQL(con.getConnection(), consultasql);
        if (consultaretail2.GetError() == null) {
            ResultSet rsretail2 = consultaretail2.GetResultado();
            if (rsretail2 != null) {
                rsretail2.beforeFirst();
                try (PreparedStatement ps = con.getConnection().prepareStatement("update silverpos.ingrediente set costo=? where id=?")) {
                    while (rsretail2.next()) {
                        String xid = rsretail2.getString("id");
                        ps.setString(1, rsretail2.getString("costo"));
                        ps.setString(2, xid);
                        this.ejecutarActualizacion(ps);
                    }
                }
            }
        }
        // The connection is closed only when no exception left the method earlier.
        con.desconectar();
        JOptionPane.showConfirmDialog(null, "Importacion realizada con exito.", "::.!", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Executes an already bound statement and prints any SQLException, so a failing row does not
     * stop the loops that call it.
     */
    private void ejecutarActualizacion(PreparedStatement ps) {
        try {
            ps.executeUpdate();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes tipo_costo 1 only when the radio becomes selected.
     */
    @FXML
    private void opc_costofijo(ActionEvent event) {
        if (this.opc_costofijo.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("tipo_costo", "1");
            hilocheck.start();
        }
    }

    /**
     * Writes tipo_costo 2 only when the radio becomes selected.
     */
    @FXML
    private void opc_costopromedio(ActionEvent event) {
        if (this.opc_costopromedio.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("tipo_costo", "2");
            hilocheck.start();
        }
    }

    /**
     * Without a reseller, opens the login dialog and reloads licenses. If a reseller is then
     * known, opens the branch maintenance dialog and reloads again after it closes.
     */
    @FXML
    private void btn_registrar_sucursal(ActionEvent event) throws IOException, SQLException {
        if (this.vendedor == null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/login_reseller.fxml").openStream());
            login_reseller controlador = (login_reseller)loader.getController();
            controlador.recibecontrolador(this);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
            // Reloaded right after login so the branch labels reflect any change the dialog made.
            this.cargar_licencias();
        }
        if (this.vendedor != null) {
            this.btn_editarinfo.setVisible(true);
            this.lbl_usuarioautorizado.setText("Usuario Autorizado: " + this.vendedor.getNombre());
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            // The maintenance form also receives this controller through recibecontrolador.
            AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/licencias_mantenimiento_sucursales.fxml").openStream());
            licencias_mantenimiento_sucursales controlador = (licencias_mantenimiento_sucursales)loader.getController();
            controlador.recibecontrolador(this);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
            this.cargar_licencias();
        }
    }

    /**
     * Deletes the selected license from the web table and its local log after login and
     * confirmation, but only when its status is No pago.
     */
    @FXML
    private void btn_eliminarlicencia(ActionEvent event) throws IOException {
        if (vendedor == null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/login_reseller.fxml").openStream());
            login_reseller controlador = (login_reseller) loader.getController();
            controlador.recibecontrolador(this);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
        }
        if (vendedor != null) {
            // With no row selected an error asks for a selection and nothing is deleted.
            if (tabla_licencias.getSelectionModel().getSelectedItem() != null) {
                // carga_licencia gives a row the status No pago when it has no payment record, so
                // only unpaid licenses pass.
                if (tabla_licencias.getSelectionModel().getSelectedItem().getEstatus().equalsIgnoreCase("No pago")) {
                    String resp = utiliti.Pregunta_MensajeBackoffice("Esta seguro de eliminar la licencia codigo " + tabla_licencias.getSelectionModel().getSelectedItem().getCodigo() + "?");
                    if (resp.equalsIgnoreCase("SI")) {
                        String xid = tabla_licencias.getSelectionModel().getSelectedItem().getId();
                        // The local row and table entry are removed only after the remote delete
                        // reports success.
                        if (SQLW.EjecucionWS("delete from web_services.licencia where id='" + xid + "';")) {
                            tabla_licencias.getItems().remove(tabla_licencias.getSelectionModel().getSelectedItem());
                            // The local log stores ids encoded, so the id is encoded before
                            // matching idlw.
                            SQL.Ejecucion("delete from silverpos.deta_log where idlw='" + SQLW.codifica(xid) + "' and id>0");
                            System.out.println("delete from silverpos.deta_log where idlw='" + SQLW.codifica(xid) + "' and id>0");
                        }
                    }
                } else {
                    utiliti.MensajeErrorBackoffice("No es posible eliminar licencias que ya han sido pagadas.");
                }
            } else {
                utiliti.MensajeErrorBackoffice("Seleccione la licencia que desea eliminar.");
            }
        }
    }

    /**
     * Opens the reseller information form, logging in first when needed, and passes it vendedor
     * and utiliti.
     */
    @FXML
    private void btn_editarinfo(ActionEvent event) throws IOException, SQLException {
        if (vendedor == null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/login_reseller.fxml").openStream());
            login_reseller controlador = (login_reseller) loader.getController();
            controlador.recibecontrolador(this);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
        }
        if (vendedor != null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(getClass().getResource("/FXML/licencias_mantenimiento_inforeseller.fxml").openStream());

            licencias_mantenimiento_inforeseller controlador = (licencias_mantenimiento_inforeseller) loader.getController();
            controlador.recibecontrolador(vendedor, utiliti);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
        }
    }

    /**
     * Refreshes license status from the web service for this branch, clearing local caches around
     * the call, then reloads the tab.
     */
    @FXML
    private void btn_actualizar(ActionEvent event) throws SQLException, ParseException {
        // An empty group label means no header was loaded, so any stale headers are deleted before
        // the refresh.
        if (lbl_grupo.getText().trim().isEmpty()) {
            SQL.Ejecucion("delete from silverpos.enca_log where id>0;");
        }
        // The branch name sent to SQLW.get_status_licenciamiento comes from SQL.getNombreSucursal,
        // not from the screen field.
        String nombresucursal = SQL.getNombreSucursal();
        // The daily z_detalle table is emptied both before and after the status call.
        SQL.EjecucionVD("delete from ventasdiarias.z_detalle where id>0");
        SQLW.get_status_licenciamiento(nombresucursal);
        SQL.EjecucionVD("delete from ventasdiarias.z_detalle where id>0");
        // The local branch tables are emptied after the status call and before the reload.
        SQL.Ejecucion("delete from silverpos.sucursal where id>0");
        SQL.Ejecucion("delete from silverpos.sucursales_web where id>0");
        cargar_licencias();
    }

    /**
     * Clears the local license cache and resets the tab to its unregistered state; the web records
     * stay untouched.
     */
    @FXML
    private void btn_deletelicencias(ActionEvent event) {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            // Headers, branches and web branches are deleted; deta_log rows remain.
            SQL.Ejecucion("delete from silverpos.enca_log where id>0;");
            SQL.Ejecucion("delete from silverpos.sucursal where id>0;");
            SQL.Ejecucion("delete from silverpos.sucursales_web where id>0;");
            tabla_licencias.getItems().clear();
            lbl_grupo.setText("");
            lbl_empresa.setText("");
            lbl_sucursal.setText("");
            lbl_tipolicencia.setText("");
            btn_registrar_sucursal.setVisible(true);
            btn_agregarlicencia.setVisible(false);
            btn_eliminarlicencia.setVisible(false);
            btn_editarinfo.setVisible(false);
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }
    }

    /**
     * Stored in imprimirdesdehasta.
     */
    @FXML
    private void chk_desdehastareportes(ActionEvent event) {
        if (chk_desdehastareportes.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("imprimirdesdehasta", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("imprimirdesdehasta", "0");
            hilocheck.start();
        }
    }

    /**
     * Writes variables row 30 through the history connection helper, using the schema-qualified
     * table name.
     */
    @FXML
    private void chk_preview_z1(ActionEvent event) {
        if (chk_preview_z1.isSelected()) {
            SQL.EjecucionHIST("update silverpos.variables set valor='1' where id='30'");
        } else {
            SQL.EjecucionHIST("update silverpos.variables set valor='0' where id='30'");
        }
    }

    /**
     * Together with lbl_grupo_licencia_poner_linea, underlines the group label only while the
     * pointer is over it.
     */
    @FXML
    private void lbl_grupo_licencia_quitar_linea(MouseEvent event) {
        lbl_grupo_licencia.setUnderline(false);
    }

    @FXML
    private void lbl_grupo_licencia_poner_linea(MouseEvent event) {
        lbl_grupo_licencia.setUnderline(true);
    }

    /**
     * Clicking the group label builds the group report with the interactive flag set.
     */
    @FXML
    private void llamar_info_del_grupo(MouseEvent event) {
        SQLW.crear_reporte_grupo(true);
    }

    /**
     * Loads the local header for this branch into the labels and its detail rows into the table,
     * and returns whether a header was found. Labels, ids and statuses are decoded with
     * SQLW.descodifica.
     */
    private boolean carga_licencia(String empresa, String sucursal) throws SQLException {
        boolean respuesta = false;
        conexion con = new conexion();
        // The branch name is encoded before matching, since headers store it encoded in logs.
        String sql = "SELECT *  FROM silverpos.enca_log Where logs='" + SQLW.codifica(sucursal) + "'";
        SQL consulta = new SQL(con.getConnection(), sql);
        ResultSet rs = consulta.GetResultado();

        // Only the first matching header is used.
        if (rs.first()) {
            respuesta = true;
            btn_agregarlicencia.setVisible(true);
            btn_eliminarlicencia.setVisible(true);
            btn_registrar_sucursal.setVisible(false);

            // Remembered for btn_agregarlicencia, which attaches new deta_log rows to this header.
            id_enca_log = rs.getString("id");
            lbl_grupo.setText(SQLW.descodifica(rs.getString("logg")));
            lbl_empresa.setText(SQLW.descodifica(rs.getString("loge")));
            lbl_sucursal.setText(SQLW.descodifica(rs.getString("logs")));
            lbl_tipolicencia.setText(SQLW.descodifica(rs.getString("tipol")));
            // The stored code PAGOUNICO is shown as Pago único; the payment check below compares
            // against that display text.
            if (lbl_tipolicencia.getText().trim().toUpperCase().equalsIgnoreCase("PAGOUNICO")) {
                lbl_tipolicencia.setText("Pago único");
            }
            idsucursalweb = SQLW.descodifica(rs.getString("ids"));
            // Any type other than PAGOUNICO switches new licenses to type 2.
            if (!SQLW.descodifica(rs.getString("tipol")).equalsIgnoreCase("PAGOUNICO")) {
                tipo_lic = "2";
            }
            sql = "SELECT * FROM silverpos.deta_log where id_enca_log='" + rs.getString("id") + "'";
            SQL consulta2 = new SQL(con.getConnection(), sql);
            ResultSet rs2 = consulta2.GetResultado();
            if (rs2 != null) {

                rs2.beforeFirst();
                while (rs2.next()) {
                    tablaLicencias reg = new tablaLicencias();
                    reg.setCodigo(SQLW.descodifica(rs2.getString("codelog")));
                    // Every license starts as No pago and changes only if deta_log2 has a payment
                    // record for it.
                    reg.setEstatus("No pago");
                    reg.setId(SQLW.descodifica(rs2.getString("idlw")));
                    reg.setFecha(SQLW.descodifica(rs2.getString("flog")));
                    reg.setDistribuidor(SQLW.descodifica(rs2.getString("dlog")));
                    System.out.println("    idlw:" + SQLW.descodifica(rs2.getString("idlw")) + " codelog: " + SQLW.descodifica(rs2.getString("codelog")) + "  flog:" + SQLW.descodifica(rs2.getString("flog")) + " dlog:" + SQLW.descodifica(rs2.getString("dlog")));
                    // Payment records are linked by the local deta_log id, not by the license id.
                    sql = "SELECT * FROM silverpos.deta_log2 where id_detalog='" + rs2.getString("id") + "'";
                    SQL consulta3 = new SQL(con.getConnection(), sql);
                    ResultSet rs3 = consulta3.GetResultado();
                    // Only the last payment record counts: one-time licenses become Pagada and
                    // trigger the group report, and others show the decoded month and year, as in
                    // 5 | 2024.
                    if (rs3.last()) {
                        System.out.println("       pago:" + SQLW.descodifica(rs3.getString("m")) + " | " + SQLW.descodifica(rs3.getString("y")));
                        if (lbl_tipolicencia.getText().equalsIgnoreCase("Pago único")) {
                            reg.setEstatus("Pagada");
                            llamar_grupo = true;
                        } else {
                            reg.setEstatus(SQLW.descodifica(rs3.getString("m")) + " | " + SQLW.descodifica(rs3.getString("y")));
                        }
                    }
                    tabla_licencias.getItems().add(reg);
                }
            }

        } else {

            respuesta = false;
        }
        System.out.println("carga licencia " + respuesta + " ");
        con.desconectar();
        return respuesta;
    }


    /**
     * Lets the user pick a municipality from silverpos.elsalvador_municipio, saves its id as
     * codmunicipio and shows its trimmed name.
     */
    @FXML
    private void btn_getmunicipio(ActionEvent event) throws IOException, SQLException {
        Utilitis utiliti = new Utilitis();
        Idnombre municipio = utiliti.buscar_Idnombre("select id,codigo,nombre from silverpos.elsalvador_municipio;");
        // Uses a local Utilitis rather than the utiliti field; the chosen id is written
        // synchronously.
        SQL.Ejecucion("update silverpos.variables_configuracion set codmunicipio='" + municipio.getId() + "' where id=1");
        txt_municipio.setText(municipio.getNombre().trim());
    }
    //-------------------------Borrados-----------------------------------------

    @FXML
    private void btn_eliminar_plus(ActionEvent event) throws SQLException {

        // Products are reset by copying an empty template over every used product rather than
        // deleted, so ids remain; modifier, price and branch link tables are then cleared.
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            EntityManagerFactory Factory;
            EntityManager Manager;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            PluDao dao = new PluDao(Manager);
            // The template is the record whose id getRegistrovacio returns; the list holds every
            // product getRegistrosUsados reports as used.
            Plus plucopiado = dao.findById(dao.getRegistrovacio());
            List<Plus> listaplus = dao.getRegistrosUsados();
            Manager.close();
            Factory.close();
            // A second factory and manager carry out the updates after the first pair is closed.
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            PluDao dao2 = new PluDao(Manager);
            // Sobrescribe cada plu usado con la copia del registro vacio
            listaplus.forEach(plu -> {
                // The same template object is given each used id in turn and saved, so every used
                // product takes the template's values.
                plucopiado.setId(plu.getId().shortValue());
                dao2.Update(plucopiado);
            });
            Manager.close();
            Factory.close();
            // Modifier details are deleted and headers blanked, matching the state
            // btn_importFonetsv starts from.
            SQL.Ejecucion("delete FROM silverpos.modificadores_deta where id>0");
            SQL.Ejecucion("update silverpos.modificadores_enca set nombre='',id_screen='0' where id>0");
            SQL.Ejecucion("delete from silverpos.plus_precios where id>0");
            SQL.Ejecucion("delete from silverpos.plus_nosucursal where id>0");
            SQL.Ejecucion("delete from silverpos.plus_solosucursal where id>0");
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }
    }

    /**
     * Overwrites subcategory ids 1 to 249 with one blank template whose ten tax flags are all off.
     */
    @FXML
    private void btn_eliminar_categorias_plus(ActionEvent event) throws SQLException {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            SubcategoriaPlu reg = new SubcategoriaPlu();
            EntityManagerFactory Factory;
            EntityManager Manager;
            reg.setCodigo("");
            reg.setXusage("1");
            reg.setModificadoresscreenlink("0");
            reg.setNombre("");
            reg.setScreenLink("0");
            reg.setTax1(false);
            reg.setTax2(false);
            reg.setTax3(false);
            reg.setTax4(false);
            reg.setTax5(false);
            reg.setTax6(false);
            reg.setTax7(false);
            reg.setTax8(false);
            reg.setTax9(false);
            reg.setTax10(false);
            reg.setPrompt("");
            reg.setFoodStamp(false);
            reg.setPideBirthday(false);
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            SubcategoriaPluDao dao = new SubcategoriaPluDao(Manager);

            // The bound is exclusive, so id 250 and above are left as they are.
            for (int i = 1; i < 250; i++) {
                reg.setId(i);
                dao.Update(reg);
            }
            Manager.close();
            Factory.close();
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }

    }

    /**
     * Overwrites discount ids 1 to 100 with blank, inactive records; no success message follows.
     */
    @FXML
    private void btn_eliminar_descuentos(ActionEvent event) throws SQLException {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            EntityManagerFactory Factory;
            EntityManager Manager;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            DescuentosDao dao = new DescuentosDao(Manager);
            // A new record per id, each inactive with value 0.00.
            for (int i = 1; i < 101; i++) {
                Descuentos registro=new Descuentos();
                registro.setTipo(0);
                registro.setNivelseguridad("0");
                registro.setNombre("");
                registro.setNombreCorto("");
                registro.setCodigo("");
                registro.setNumcopias("0");
                registro.setValor("0.00");
                registro.setValorneto(false);
                registro.setActivo(false);
                registro.setDigitacantidad(false);
                registro.setPidenombre(false);
                registro.setPidenumero(false);
                registro.setPorcentual(false);
                registro.setKeyCode("");
                registro.setId(i);
                dao.Update(registro);
            }
            Manager.close();
            Factory.close();
        }
    }

    /**
     * Overwrites every used employee with one blank, inactive template, leaving employee 1000 as
     * it is.
     */
    @FXML
    private void btn_eliminar_empleados(ActionEvent event) throws SQLException {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            EntityManagerFactory Factory;
            EntityManager Manager;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            UsuariosDao dao = new UsuariosDao(Manager);
            List<Usuarios> listaUsuarios = dao.getRegistrosUsados();//no eliminar el empleado 1000
            // The template keeps empty names, codes and password and zero salaries and job codes;
            // only its id changes per employee.
            Usuarios reg = new Usuarios();
            reg.setActivo(false);
            reg.setApellidos("");
            reg.setCardNumber("");
            reg.setClockInOnly(false);
            reg.setCodigoEmpleado("");
            reg.setDrawerPort("");
            reg.setHourly(false);
            reg.setJob1Salary("0");
            reg.setJob2Salary("0");
            reg.setJob3Salary("0");
            reg.setJob4Salary("0");
            reg.setJob5Salary("0");
            reg.setJob6Salary("0");
            reg.setJob7Salary("0");
            reg.setJob8Salary("0");
            reg.setJobCode1("0");
            reg.setJobCode2("0");
            reg.setJobCode3("0");
            reg.setJobCode4("0");
            reg.setJobCode5("0");
            reg.setJobCode6("0");
            reg.setJobCode7("0");
            reg.setJobCode8("0");
            reg.setModulo1("0");
            reg.setModulo2("0");
            reg.setModulo3("0");
            reg.setModulo4("0");
            reg.setNombres("");
            reg.setPassword("");
            reg.setReqClockIn(false);
            reg.setResetpasword(false);
            reg.setTrainingMode(false);
            reg.setUser("");
            listaUsuarios.forEach(user -> {
                if (user.getId() != 1000) {
                    reg.setId(user.getId());
                    dao.Update(reg);
                }
            });
            Manager.close();
            Factory.close();
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }
    }

    /**
     * Deletes ingredient-supplier links and every supplier except id 1, which remains as the base
     * supplier.
     */
    @FXML
    private void btn_eliminar_proveedores(ActionEvent event) {

        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            // Links go first so no ingredient keeps pointing at a deleted supplier.
            String sql1 = "delete from ingrediente_proveedores where id>0";
            SQL.Ejecucion(sql1);
            String sql = "delete from proveedores where id>1";
            if (SQL.Ejecucion(sql)) {
                JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
            }

        }

    }

    /**
     * Deletes every client except id 1, then sets the auto-increment to 2 so new clients continue
     * right after it.
     */
    @FXML
    private void btn_eliminar_clientes(ActionEvent event) {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            String sql1 = "delete from clientes where id>1";
            if (SQL.Ejecucion(sql1)) {
                // The auto-increment reset and the history cleanup run only when the main delete
                // succeeds.
                SQL.EjecucionNoError("ALTER TABLE clientes AUTO_INCREMENT = 2;");
                SQL.EjecucionHistNoError("delete from silverpos_hist.hist_clientes where id>1;");
                JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
            }

        }

    }

    /**
     * Blanks every recipe header and its requisition fields, keeping the ids.
     */
    @FXML
    private void btn_EliminarRecetas(ActionEvent event) {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            String sql1 = "update silverpos.receta_enca set nombre='', descripcion='', requisicion='0', rendimiento='0', requisicion_ingrediente='0', requisicion_unidad_medida='0' "
                    + "where id>0";
            SQL.Ejecucion(sql1);
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }
    }

    /**
     * Blanks ingredients in place and deletes recipe lines, sub-recipes and ingredient unit links
     * that referred to them.
     */
    @FXML
    private void btn_EliminarIngredientes(ActionEvent event) {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            // Every ingredient moves to material subcategory 1 with zero min and max.
            String sql1 = "update silverpos.ingrediente set nombre='', codigo='', codigo_barra='', requisicion=0, ubicacion='', subcategoria_materiaprima_id='1', min='0', max='0' where id>0";
            SQL.Ejecucion(sql1);

            sql1 = "delete from silverpos.receta_deta where iddeta_receta>0";
            SQL.Ejecucion(sql1);

            sql1 = "delete from silverpos.receta_subrecetas where id>0";
            SQL.Ejecucion(sql1);
            SQL.Ejecucion("delete from silverpos.ingrediente_unidadmedida where id>0;");

            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));

        }

    }

    /**
     * Closes the window that holds this controller's cancel button.
     */
    @FXML
    private void btn_cancelar(ActionEvent event) {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    /**
     * Wires each editable field to a save method that acts when the field loses focus (newValue
     * false). Gaining focus does nothing, and typing alone saves nothing until focus moves away.
     */
    private void enlazar_hilos_a_textboxs() {
        // The tax id listener also refreshes the cached fiscal configuration file.
        txt_nit.focusedProperty().addListener((observable, oldValue, newValue) -> onNitFocusLost(observable, oldValue, newValue));
        txt_portsmtp.focusedProperty().addListener((observable, oldValue, newValue) -> onPortSmtpFocusLost(observable, oldValue, newValue));
        txt_servidorsalientesmtp.focusedProperty().addListener((observable, oldValue, newValue) -> onServidorSmtpFocusLost(observable, oldValue, newValue));
        txt_general_correlativo.focusedProperty().addListener((observable, oldValue, newValue) -> onCorrelativoFocusLost(observable, oldValue, newValue));
        txt_prefijo_localidad.focusedProperty().addListener((observable, oldValue, newValue) -> onPrefijoLocalidadFocusLost(observable, oldValue, newValue));
        txt_nombre_moneda.focusedProperty().addListener((observable, oldValue, newValue) -> onMonedaFocusLost(observable, oldValue, newValue));
        txt_nombre_total_general.focusedProperty().addListener((observable, oldValue, newValue) -> onTotalGeneralFocusLost(observable, oldValue, newValue));
        txt_nombre_cantidad.focusedProperty().addListener((observable, oldValue, newValue) -> onCantidadFocusLost(observable, oldValue, newValue));
        txt_nombre_descripcion.focusedProperty().addListener((observable, oldValue, newValue) -> onDescripcionFocusLost(observable, oldValue, newValue));
        txt_preciounitario.focusedProperty().addListener((observable, oldValue, newValue) -> onPrecioUnitarioFocusLost(observable, oldValue, newValue));
        txt_nombre_total_encabez.focusedProperty().addListener((observable, oldValue, newValue) -> onTotalEncabezadoFocusLost(observable, oldValue, newValue));
        txt_nombreresoluciones.focusedProperty().addListener((observable, oldValue, newValue) -> onResolucionesFocusLost(observable, oldValue, newValue));
        txt_titulo_propinasugerida.focusedProperty().addListener((observable, oldValue, newValue) -> onPropinaSugeridaFocusLost(observable, oldValue, newValue));
        txt_securitilevel_anulaciones.focusedProperty().addListener((observable, oldValue, newValue) -> onSecurityAnulacionesFocusLost(observable, oldValue, newValue));
        txt_security_borrados.focusedProperty().addListener((observable, oldValue, newValue) -> onSecurityBorradosFocusLost(observable, oldValue, newValue));
        txt_serie.focusedProperty().addListener((observable, oldValue, newValue) -> guardarSerie(observable, oldValue, newValue));
        txt_digitostelefono.focusedProperty().addListener((observable, oldValue, newValue) -> guardarDigitosTelefono(observable, oldValue, newValue));
        txt_url_server_electronica.focusedProperty().addListener((observable, oldValue, newValue) -> guardarUrlServerElectronica(observable, oldValue, newValue));
        txt_nombre_documento_cliente.focusedProperty().addListener((observable, oldValue, newValue) -> guardarNombreDocumentoCliente(observable, oldValue, newValue));
        txt_floatingmesage.focusedProperty().addListener((observable, oldValue, newValue) -> guardarFloatingMensaje(observable, oldValue, newValue));
        txt_r1.focusedProperty().addListener((observable, oldValue, newValue) -> guardarR1(observable, oldValue, newValue));
        txt_r2.focusedProperty().addListener((observable, oldValue, newValue) -> guardarR2(observable, oldValue, newValue));
        txt_r3.focusedProperty().addListener((observable, oldValue, newValue) -> guardarR3(observable, oldValue, newValue));
        txt_r4.focusedProperty().addListener((observable, oldValue, newValue) -> guardarR4(observable, oldValue, newValue));
        txt_r5.focusedProperty().addListener((observable, oldValue, newValue) -> guardarR5(observable, oldValue, newValue));
        txt_r6.focusedProperty().addListener((observable, oldValue, newValue) -> guardarR6(observable, oldValue, newValue));
        txt_r7.focusedProperty().addListener((observable, oldValue, newValue) -> guardarR7(observable, oldValue, newValue));
        txt_r8.focusedProperty().addListener((observable, oldValue, newValue) -> guardarR8(observable, oldValue, newValue));
        txt_r9.focusedProperty().addListener((observable, oldValue, newValue) -> guardarR9(observable, oldValue, newValue));
        txt_r10.focusedProperty().addListener((observable, oldValue, newValue) -> guardarR10(observable, oldValue, newValue));
        txt_idplupropina.focusedProperty().addListener((observable, oldValue, newValue) -> guardarIdPluPropina(observable, oldValue, newValue));
        txt_url_valida_documentos.focusedProperty().addListener((observable, oldValue, newValue) -> guardarUrlValidaDocumentos(observable, oldValue, newValue));
        txt_displaymensaje.focusedProperty().addListener((observable, oldValue, newValue) -> guardarDisplayMensaje(observable, oldValue, newValue));
        txt_nombre_terminal.focusedProperty().addListener((observable, oldValue, newValue) -> guardarNombreTerminal(observable, oldValue, newValue));
        txt_nombre_mesa.focusedProperty().addListener((observable, oldValue, newValue) -> guardarNombreMesa(observable, oldValue, newValue));
        txt_nombre_mesero.focusedProperty().addListener((observable, oldValue, newValue) -> guardarNombreMesero(observable, oldValue, newValue));
        txt_decimales_generales.focusedProperty().addListener((observable, oldValue, newValue) -> guardarDecimalesGenerales(observable, oldValue, newValue));
        txt_decimals_weigth.focusedProperty().addListener((observable, oldValue, newValue) -> guardarDecimalsWeigth(observable, oldValue, newValue));
        txt_decimals_price.focusedProperty().addListener((observable, oldValue, newValue) -> guardarDecimalsPrice(observable, oldValue, newValue));
        txt_mascara_lectura_precio.focusedProperty().addListener((observable, oldValue, newValue) -> guardarMascaraLecturaPrecio(observable, oldValue, newValue));
        txt_mascara_lectura_peso.focusedProperty().addListener((observable, oldValue, newValue) -> guardarMascaraLecturaPeso(observable, oldValue, newValue));
        txt_inidicador_peso.focusedProperty().addListener((observable, oldValue, newValue) -> guardarInidicadorPeso(observable, oldValue, newValue));
        txt_inidicador_precio.focusedProperty().addListener((observable, oldValue, newValue) -> guardarInidicadorPrecio(observable, oldValue, newValue));

        txt_company_name.focusedProperty().addListener((observable, oldValue, newValue) -> guardarCompanyName(observable, oldValue, newValue));
        txt_num_localidad.focusedProperty().addListener((observable, oldValue, newValue) -> guardarNumLocalidad(observable, oldValue, newValue));
        txt_descripcion_localidad.focusedProperty().addListener((observable, oldValue, newValue) -> guardarDescripcionLocalidad(observable, oldValue, newValue));
        txt_simbolo_moneda.focusedProperty().addListener((observable, oldValue, newValue) -> guardarSimboloMoneda(observable, oldValue, newValue));
        // The time pickers save through the same focus rule, so a time chosen without the picker
        // losing focus is not stored.
        time_open.focusedProperty().addListener((observable, oldValue, newValue) -> guardarHoraApertura(observable, oldValue, newValue));
        time_cierra.focusedProperty().addListener((observable, oldValue, newValue) -> guardarHoraCierre(observable, oldValue, newValue));

        txt_porc_propina.focusedProperty().addListener((observable, oldValue, newValue) -> guardarPorcPropina(observable, oldValue, newValue));
        txt_porc_propina_compartida.focusedProperty().addListener((observable, oldValue, newValue) -> guardarPorcPropinaCompartida(observable, oldValue, newValue));
        txt_porc_min_propina.focusedProperty().addListener((observable, oldValue, newValue) -> guardarPorcMinPropina(observable, oldValue, newValue));
        txt_nombre_propina.focusedProperty().addListener((observable, oldValue, newValue) -> guardarNombrePropina(observable, oldValue, newValue));
        txt_prop_sug1.focusedProperty().addListener((observable, oldValue, newValue) -> guardarPropSug1(observable, oldValue, newValue));
        txt_prop_sub2.focusedProperty().addListener((observable, oldValue, newValue) -> guardarPropSub2(observable, oldValue, newValue));
        txt_prop_sug3.focusedProperty().addListener((observable, oldValue, newValue) -> guardarPropSug3(observable, oldValue, newValue));
        txt_propina_sugerida1.focusedProperty().addListener((observable, oldValue, newValue) -> guardarPropinaSugerida1(observable, oldValue, newValue));
        txt_propina_sugerida2.focusedProperty().addListener((observable, oldValue, newValue) -> guardarPropinaSugerida2(observable, oldValue, newValue));
        txt_propina_sugerida3.focusedProperty().addListener((observable, oldValue, newValue) -> guardarPropinaSugerida3(observable, oldValue, newValue));
        txt_nombre_recibo.focusedProperty().addListener((observable, oldValue, newValue) -> guardarNombreRecibo(observable, oldValue, newValue));
        txt_nombre_devolucion.focusedProperty().addListener((observable, oldValue, newValue) -> guardarNombreDevolucion(observable, oldValue, newValue));
        txt_terminal_hacer_cierre.focusedProperty().addListener((observable, oldValue, newValue) -> guardarTerminalHacerCierre(observable, oldValue, newValue));
        txt_gmailuser.focusedProperty().addListener((observable, oldValue, newValue) -> guardarGmailUser(observable, oldValue, newValue));
        txt_gmailpasww.focusedProperty().addListener((observable, oldValue, newValue) -> guardarGmailPasww(observable, oldValue, newValue));
        txt_email1.focusedProperty().addListener((observable, oldValue, newValue) -> guardarEmail1(observable, oldValue, newValue));
        txt_email2.focusedProperty().addListener((observable, oldValue, newValue) -> guardarEmail2(observable, oldValue, newValue));
        txt_email3.focusedProperty().addListener((observable, oldValue, newValue) -> guardarEmail3(observable, oldValue, newValue));
        txt_email4.focusedProperty().addListener((observable, oldValue, newValue) -> guardarEmail4(observable, oldValue, newValue));
        txt_email5.focusedProperty().addListener((observable, oldValue, newValue) -> guardarEmail5(observable, oldValue, newValue));
        txt_email6.focusedProperty().addListener((observable, oldValue, newValue) -> guardarEmail6(observable, oldValue, newValue));
        txt_email7.focusedProperty().addListener((observable, oldValue, newValue) -> guardarEmail7(observable, oldValue, newValue));
        txt_email8.focusedProperty().addListener((observable, oldValue, newValue) -> guardarEmail8(observable, oldValue, newValue));
        txt_email9.focusedProperty().addListener((observable, oldValue, newValue) -> guardarEmail9(observable, oldValue, newValue));

    }

    /**
     * Writes empresa_tipo 1 only when food service becomes selected; cargar_orden maps any other
     * value to retail.
     */
    @FXML
    private void opc_food_service(ActionEvent event) {
        if(opc_food_service.isSelected()){
            Updatecheckbox hilocheck= new Updatecheckbox("empresa_tipo","1");
            hilocheck.start();
        }
        
    }

    /**
     * Writes empresa_tipo 2 only when retail becomes selected.
     */
    @FXML
    private void opc_retail(ActionEvent event) {
        if(opc_retail.isSelected()){
            Updatecheckbox hilocheck= new Updatecheckbox("empresa_tipo","2");
            hilocheck.start();
        }
    }

    // Listeners de foco: guardan el valor del campo al perder el foco
    private void guardarEmail9(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        // The address is trimmed before saving, unlike most name fields below.
        if(!newVal){
            Update hilo2 = new Update("email9", txt_email9.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail8(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email8", txt_email8.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail7(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email7", txt_email7.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail6(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email6", txt_email6.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail5(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email5", txt_email5.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail4(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email4", txt_email4.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email3", txt_email3.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email2", txt_email2.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email1", txt_email1.getText().trim());
            hilo2.start();
        }
    }

    /**
     * The password and user are saved exactly as typed, untrimmed, through an Update thread.
     */
    private void guardarGmailPasww(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
            Update hilo2 = new Update("gmailpasw", txt_gmailpasww.getText());
            hilo2.start();
        }
    }

    private void guardarGmailUser(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("gmailuser", txt_gmailuser.getText());
            hilo2.start();
        }
    }

    /**
     * Stored in generales_terminal_hacer_cierre as typed.
     */
    private void guardarTerminalHacerCierre(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("generales_terminal_hacer_cierre", txt_terminal_hacer_cierre.getText());
            hilo2.start();
        }
    }

    private void guardarNombreDevolucion(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("recibo_nombre_devolucion",txt_nombre_devolucion.getText());
            hilo2.start();
        }
    }

    private void guardarNombreRecibo(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("recibo_nombre",txt_nombre_recibo.getText());
            hilo2.start();
        }
    }

    private void guardarPropinaSugerida3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_etiqueta_sugerida3",txt_propina_sugerida3.getText());
            hilo2.start();
        }
    }

    private void guardarPropinaSugerida2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_etiqueta_sugerida2",txt_propina_sugerida2.getText());
            hilo2.start();
        }
    }

    private void guardarPropinaSugerida1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_etiqueta_sugerida1",txt_propina_sugerida1.getText());
            hilo2.start();
        }
    }

    private void guardarPropSug3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porc_sugerida3",txt_prop_sug3.getText());
            hilo2.start();
        }
    }

    private void guardarPropSub2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porc_sugerida2",txt_prop_sub2.getText());
            hilo2.start();
        }
    }

    private void guardarPropSug1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porc_sugerida1",txt_prop_sug1.getText());
            hilo2.start();
        }
    }

    private void guardarNombrePropina(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_nombre",txt_nombre_propina.getText());
            hilo2.start();
        }
    }

    /**
     * Saves the minimum tip percentage text as typed; no numeric check is made here.
     */
    private void guardarPorcMinPropina(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porct_minimo_propina",txt_porc_min_propina.getText());
            hilo2.start();
        }
    }

    private void guardarPorcPropinaCompartida(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porcent_compartida",txt_porc_propina_compartida.getText());
            hilo2.start();
        }
    }

    /**
     * Saves the tip percentage text as typed into propina_porcentage.
     */
    private void guardarPorcPropina(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porcentage",txt_porc_propina.getText());
            hilo2.start();
        }
    }

    /**
     * LocalTime.toString produces HH:mm or HH:mm:ss, which LocalTime.parse in cargar_orden accepts
     * when reading it back.
     */
    private void guardarHoraCierre(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("hora_cierre", time_cierra.getValue().toString());
            hilo2.start();
        }
    }

    private void guardarHoraApertura(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("hora_apertura", time_open.getValue().toString());
            hilo2.start();
        }
    }

    private void guardarSimboloMoneda(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("simbolo_moneda",txt_simbolo_moneda.getText());
            hilo2.start();
        }
    }

    private void guardarDescripcionLocalidad(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("empresa_descrip_localidad",txt_descripcion_localidad.getText());
            hilo2.start();
        }
    }

    private void guardarNumLocalidad(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("empresa_num_localidad",txt_num_localidad.getText());
            hilo2.start();
        }
    }

    private void guardarCompanyName(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("empresa_nombre",txt_company_name.getText());
            hilo2.start();
        }
    }

    private void guardarInidicadorPrecio(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("indicador_precio_codigo_barra",txt_inidicador_precio.getText());
            hilo2.start();
        }
    }

    private void guardarInidicadorPeso(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("indicador_peso_codigo_barra",txt_inidicador_peso.getText());
            hilo2.start();
        }
    }

    /**
     * The column name starts with a capital letter here, as does the price mask below.
     */
    private void guardarMascaraLecturaPeso(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("Mascara_peso_codigo_barra",txt_mascara_lectura_peso.getText());
            hilo2.start();
        }
    }

    private void guardarMascaraLecturaPrecio(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("Mascara_precio_codigo_barra",txt_mascara_lectura_precio.getText());
            hilo2.start();
        }
    }

    private void guardarDecimalsPrice(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("decimals_codigobarra_precio",txt_decimals_price.getText());
            hilo2.start();
        }
    }

    private void guardarDecimalsWeigth(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("decimals_codigobarra_peso",txt_decimals_weigth.getText());
            hilo2.start();
        }
    }

    /**
     * Saves the general rounding decimals as typed into round_decimals.
     */
    private void guardarDecimalesGenerales(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("round_decimals",txt_decimales_generales.getText());
            hilo2.start();
        }
    }

    private void guardarNombreMesero(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("recibo_nombre_mesero",txt_nombre_mesero.getText());
            hilo2.start();
        }
    }

    private void guardarNombreMesa(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("recibo_nombre_mesa",txt_nombre_mesa.getText());
            hilo2.start();
        }
    }

    private void guardarNombreTerminal(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("recibo_nombre_terminal",txt_nombre_terminal.getText());
            hilo2.start();
        }
    }

    /**
     * Saved even while the field is hidden because no terminal uses a second screen.
     */
    private void guardarDisplayMensaje(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("mensaje_display_segunda",txt_displaymensaje.getText());
            hilo2.start();
        }
    }

    private void guardarUrlValidaDocumentos(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
            // Writes row 22 synchronously with the same backslash and quote doubling as Update,
            // but trims the text first.
            SQL.Ejecucion("update variables set valor='"+txt_url_valida_documentos.getText().trim().replace("\\", "\\\\").replace("'", "''")+"' where id=22");
        }
    }

    private void guardarIdPluPropina(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("id_plupropina",txt_idplupropina.getText());
            hilo2.start();
        }
    }

    private void guardarR10(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r10",txt_r10.getText());
            hilo2.start();
        }
    }

    private void guardarR9(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r9",txt_r9.getText());
            hilo2.start();
        }
    }

    private void guardarR8(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r8",txt_r8.getText());
            hilo2.start();
        }
    }

    private void guardarR7(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r7",txt_r7.getText());
            hilo2.start();
        }
    }

    private void guardarR6(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r6",txt_r6.getText());
            hilo2.start();
        }
    }

    private void guardarR5(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r5",txt_r5.getText());
            hilo2.start();
        }
    }

    private void guardarR4(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r4",txt_r4.getText());
            hilo2.start();
        }
    }

    private void guardarR3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r3",txt_r3.getText());
            hilo2.start();
        }
    }

    private void guardarR2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r2",txt_r2.getText());
            hilo2.start();
        }
    }

    private void guardarR1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r1",txt_r1.getText());
            hilo2.start();
        }
    }

    private void guardarFloatingMensaje(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("mensaje_bloqueo",txt_floatingmesage.getText());
            hilo2.start();
        }
    }

    private void guardarNombreDocumentoCliente(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
            Update hilo2 = new Update("recibo_nombre_documento_cliente",txt_nombre_documento_cliente.getText());
            hilo2.start();
        }
    }

    private void guardarUrlServerElectronica(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
            // Row 23, trimmed and escaped, written on the JavaFX thread.
            SQL.Ejecucion("update variables set valor='"+txt_url_server_electronica.getText().trim().replace("\\", "\\\\").replace("'", "''")+"' where id=23");
        }
    }

    private void guardarDigitosTelefono(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
            // Row 13 takes whatever is typed; the two-character limit is enforced only when
            // initialize reads the row.
            SQL.Ejecucion("update variables set valor='"+txt_digitostelefono.getText().trim().replace("\\", "\\\\").replace("'", "''")+"' where id=13");
        }
    }

    private void guardarSerie(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // Row 25, written synchronously.
            SQL.Ejecucion("update variables set valor='"+txt_serie.getText().trim().replace("\\", "\\\\").replace("'", "''")+"' where id=25");
        }
    }

    private void onCorrelativoFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            // Goes to the daily schema's correlativo_general row 1 rather than the configuration
            // row.
            SQL.Ejecucion("update ventasdiarias.correlativo_general set correlativo='" + txt_general_correlativo.getText().trim().replace("\\", "\\\\").replace("'", "''") + "' where id=1");
        }
    }

    private void onPrefijoLocalidadFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("codigo_localidad", txt_prefijo_localidad.getText());
            hilo2.start();
        }
    }

    private void onSecurityBorradosFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            // Stores the level in nivel_seguridad2 of silverpos.funciones row 64.
            SQL.Ejecucion("update silverpos.funciones set nivel_seguridad2='" + txt_security_borrados.getText().trim().replace("\\", "\\\\").replace("'", "''") + "' where id=64");
        }
    }

    private void onPrecioUnitarioFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("nombre_precio_unitario", txt_preciounitario.getText());
            hilo2.start();
        }
    }

    private void onSecurityAnulacionesFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            // Shares variables row 24 with the automatic electronic invoicing box, so the next
            // load ticks that box only when this text is 1.
            SQL.Ejecucion("update variables set valor='" + txt_securitilevel_anulaciones.getText().trim().replace("\\", "\\\\").replace("'", "''") + "' where id=24");
        }
    }

    private void onTotalGeneralFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("nombre_gran_total", txt_nombre_total_general.getText());
            hilo2.start();
        }
    }

    private void onMonedaFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("nombre_moneda", txt_nombre_moneda.getText());
            hilo2.start();
        }
    }

    private void onDescripcionFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("nombre_descripcion", txt_nombre_descripcion.getText());
            hilo2.start();
        }
    }

    private void onCantidadFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("nombre_cantidad_encabezado", txt_nombre_cantidad.getText());
            hilo2.start();
        }
    }

    private void onTotalEncabezadoFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {

            Update hilo2 = new Update("nombre_total_encabezado", txt_nombre_total_encabez.getText());
            hilo2.start();
        }
    }

    private void onResolucionesFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("recibo_nombreresolucion", txt_nombreresoluciones.getText());
            hilo2.start();
        }
    }

    private void onPropinaSugeridaFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("titulo_propina_sugerida", txt_titulo_propinasugerida.getText());
            hilo2.start();
        }
    }

    private void onNitFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            // The tax id is saved through an Update thread while the fiscal file refresh below
            // runs on the JavaFX thread, so the window waits for that network call.
            Update hilo2 = new Update("nit", txt_nit.getText());
            hilo2.start();
            
            // Fixed local path of the cached fiscal configuration.
            String rutaArchivoArray = "C:\\MySQL\\Mysql_Systems_Files\\configuracionFiscal.txt";
            
            // Drop the cached fiscal configuration before fetching it again for the new NIT
            if (SQLW.checkFileExists(rutaArchivoArray)) {
                // The old file is deleted before any fetch, so if the fetch cannot run or returns
                // nothing, no cached file remains.
                SQLW.deleteFile(rutaArchivoArray);
            }

            // An empty endpoint from SQLW.get_endpoing skips the fetch entirely.
            String endpoint = SQLW.get_endpoing();

            if (!endpoint.isEmpty()) {

                // SQLW.hay_internet2 gates the request; with no connection the file stays deleted.
                if (SQLW.hay_internet2()) {
                    
                    // A blank tax id sends no request.
                    if (!txt_nit.getText().trim().isEmpty()) {
                        // The response string from REST_2.getConfiguracionFiscalSV is written only
                        // when non-empty.
                        String configuracion  = REST_2.getConfiguracionFiscalSV(txt_nit.getText().trim());
                        
                        if (!configuracion.isEmpty()) {
                            
                            String rutaArchivo = "C:\\MySQL\\Mysql_Systems_Files\\configuracionFiscal.txt";
                            // FileWriter creates or truncates the file, and try-with-resources
                            // closes it; an IOException is printed and the file may be missing or
                            // partial.
                            try (BufferedWriter writer = new BufferedWriter(new FileWriter(rutaArchivo))) {
                                writer.write(configuracion);
                                System.out.println("El String se export\u00f3 exitosamente al archivo " + rutaArchivo);
                            } catch (IOException e) {
                                System.out.println("Ocurri\u00f3 un error al exportar el ArrayList al archivo " + rutaArchivo);
                                e.printStackTrace();
                            }
                            
                        }
                    }
                }

            }

        }
    }

    /**
     * Saves the outgoing SMTP server as typed; btn_testemail trims it before use.
     */
    private void onServidorSmtpFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("servidorsmtp", txt_servidorsalientesmtp.getText());
            hilo2.start();
        }
    }

    /**
     * Saves the SMTP port as typed into smtpport; no numeric check is made.
     */
    private void onPortSmtpFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("smtpport", txt_portsmtp.getText());
            hilo2.start();
        }
    }
            
            
    
        
    
     
 
}
