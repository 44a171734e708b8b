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

/**
 * Controller of the settings screen.
 */
public class ConfiguracionVariables implements Initializable{
    @FXML private Label lbl_titulo;

    /* TABS */
    @FXML private Tab tab_ubicacion;
    @FXML private Tab tab_propina;
    @FXML private Tab tab_recibo;
    @FXML private Tab tab_generales;
    @FXML private Tab tab_base_datos;
    @FXML private Tab tab_servicios;
    @FXML private TabPane tabprincipal;
    @FXML private Tab tab_razones;    
    @FXML private Tab tab_reportes;
    @FXML private Tab tab_razones1;
    @FXML private Tab tab_razones11;
        
    /**
     * IDIOMA Y RESOLUCIONES
     */
    @FXML private ToggleGroup idiomat;
    @FXML private RadioButton opc_ingles;
    @FXML private RadioButton opc_espanol;
    @FXML private CheckBox chk_activate_resoluciones;
    @FXML private TextField txt_nombreresoluciones;
    @FXML private Label lbl_nombreresoluciones;
    
    /**
     * UBICACION 
     */        
    @FXML private Label lbl_company_name;
    @FXML private TextField txt_company_name;    
    @FXML private Label lbl_open;
    /**
     * JFXTimePicker values are java.time.LocalTime, with no date part. The value is null until the
     * user picks a time or code sets one.
     */
    @FXML private JFXTimePicker time_open;
    @FXML private Label lbl_cierra;
    @FXML private JFXTimePicker time_cierra;
    @FXML private Label lbl_num_localidad;
    @FXML private TextField txt_num_localidad;
    @FXML private Label lbl_prefijo_localidad;
    @FXML private TextField txt_prefijo_localidad;
    @FXML private Label lbl_descripcion_localidad;
    @FXML private TextField txt_descripcion_localidad;
    @FXML private Label lbl_tipo_negocio;
    @FXML private ToggleGroup tipo_negocio;
    @FXML private RadioButton opc_food_service;
    @FXML private RadioButton opc_retail;
    @FXML private Label lbl_pais;
    /**
     * The ComboBox shows each PaisesWeb through its toString unless a cell factory or converter is
     * set.
     */
    @FXML private ComboBox<PaisesWeb> cmb_pais;
    @FXML private Label lbl_tipocosto;
    @FXML private ToggleGroup tipo_costo;
    @FXML private RadioButton opc_costofijo;
    @FXML private RadioButton opc_costopromedio;
    
    /**
     * PROPINA 
     */        
    @FXML private Label lbl_porc_propina;
    @FXML private TextField txt_porc_propina;
    @FXML private Label lbl_porc_propina_compartida;
    @FXML private TextField txt_porc_propina_compartida;
    @FXML private Label lbl_porc_min_propina;
    @FXML private TextField txt_porc_min_propina;
    @FXML private Label lbl_modo_propina_compartida;
    @FXML private RadioButton chk_modo_prop_declaradas;
    @FXML private ToggleGroup modo_propina_compartida;
    @FXML private RadioButton chk_modo_ventastotales;
    @FXML private RadioButton chk_modo_deshabilitado;
    @FXML private Label lbl_nombre_propina;
    @FXML private TextField txt_nombre_propina;
    @FXML private Label lbl_mostrar_propina;
    @FXML private CheckBox chk_propina_activa;
    /**
     * Only one of the two display styles in this group can be selected at a time.
     */
    @FXML private ToggleGroup mostrar_propina;
    @FXML private RadioButton opc_mostra_negrita;
    @FXML private RadioButton opc_mostrar_normal;    
    @FXML private Label lbl_porc_propina_sug1;
    @FXML private Label lbl_porc_propina_sug2;
    @FXML private Label lbl_porc_propina_sug3;    
    @FXML private TextField txt_prop_sug1;
    @FXML private TextField txt_prop_sub2;
    @FXML private TextField txt_prop_sug3;
    @FXML private CheckBox chk_mostrar_propina_sugerida;
    @FXML private TextField txt_propina_sugerida1;
    @FXML private TextField txt_propina_sugerida2;
    @FXML private TextField txt_propina_sugerida3;
    
    /**
     * RECIBO
     */       
    @FXML private Label lbl_nombre_recibo;
    @FXML private TextField txt_nombre_recibo;
    @FXML private CheckBox chk_consolida_productos_en_recibo;
    @FXML private CheckBox chk_detalle_impuesto_en_recibo;
    @FXML private CheckBox chk_copia_oficina;
    @FXML private CheckBox chk_imprimir_anulados;    
    @FXML private CheckBox chk_auto_crear_productos;
    @FXML private CheckBox chk_imprimir_modo_cantidad;
    @FXML private CheckBox chk_imprmir_codigo_recib_codigo_barras;
    @FXML private CheckBox chk_imprmir_total_letras_en_tickets;
    @FXML private CheckBox chk_no_imprmir_modif_precio_cero_ticket;
    @FXML private CheckBox chk_nombrelargoentiquete;
    
    
    @FXML private Label lbl_nombre_devolucion;
    @FXML private TextField txt_nombre_devolucion;
    
    /** 
     * OTROS
     */    
    @FXML private Label lbl_nombreMesa;
    @FXML private TextField txt_nombre_mesa;                        
    @FXML private Label lbl_nombre_mesero;
    @FXML private TextField txt_nombre_mesero;
    @FXML private CheckBox chk_no_botones_vacios;
    @FXML private Label lbl_nombre_terminal;
    @FXML private TextField txt_nombre_terminal;
    @FXML private CheckBox chk_select_group;
    
    @FXML private Label lbl_dateformat;
    @FXML private RadioButton opc_fd1;
    @FXML private RadioButton opc_fd2;
    @FXML private RadioButton opc_fd3;
    /**
     * The three date format options share this group, so at most one is selected.
     */
    @FXML private ToggleGroup opt_dateformat;
    @FXML private Label lbl_numero_ticket_tipo;
    @FXML private ToggleGroup op_tipo_correlativo;
    @FXML private RadioButton op_general_numero;
    @FXML private RadioButton op_cada_terminal_propio_correaltivo;
    @FXML private TextField txt_general_correlativo;
    @FXML private Label lbl_display;
    @FXML private TextField txt_displaymensaje;
    @FXML private Label lbl_digitostelefono;
    @FXML private TextField txt_digitostelefono;
    
    @FXML private TextArea txt_inforeseller;
    @FXML private Label lbl_licenciasregistradas;
    /**
     * GENERALES
     */
    
    @FXML private CheckBox chk_24horas_operation;    
    @FXML private CheckBox chk_cierre_semanal_obligatorio;
    @FXML private CheckBox chk_cierre_mensual_obligatorio;
    @FXML private CheckBox chk_respaldo_mensual_programacion;
    @FXML private CheckBox chk_reset_receipt;
    @FXML private CheckBox chk_permitir_hacer_login_concurrente;
    @FXML private CheckBox chk_generar_cierre_term_offline;
    @FXML private CheckBox chk_permitir_cierre_cuentas_abiertas;
    @FXML private Label lbl_terminal_para_hacer_cierre;
    @FXML private TextField txt_terminal_hacer_cierre;
    @FXML private CheckBox chk_facelectronica_guatemala;
    @FXML private CheckBox chk_ordernumber_byterminal;
    @FXML private CheckBox chk_codigosencocina;
    
    
            
    /**
     * BASE DE DATOS    
     */        
     @FXML private Button btn_addmore_ingredientes;        
     @FXML private Button btn_add_moreplus;           
     
    private TextField txt_increase_ingredientes;
    @FXML private Button btn_add_recipes;
    
    @FXML private Button btn_eliminar_plus;
    @FXML private Button btn_eliminar_categorias_plus;    
    @FXML private Button btn_eliminar_descuentos;    
    @FXML private Button btn_eliminar_empleados;    
    @FXML private Button btn_eliminar_proveedores;    
    @FXML private Button btn_eliminar_clientes;    
    @FXML private Button btn_EliminarRecetas;
    @FXML private Button btn_EliminarIngredientes;    
    @FXML private Button btn_deleteallsales;
    
    @FXML private Button btn_eliminar_subcategorias_ingredientes;
    @FXML private Button btn_delete_inventary_operation;
    @FXML private Label lbl_segurorealizarborrados;
    
    @FXML private Button btn_importFonetsv;
    @FXML private Button btn_importproveedores;
    
    /**
     *  SERVICIOS
     */        
    @FXML private Button btn_cancelar;
    @FXML private Label lbl_simbolo_moneda;
    @FXML private TextField txt_simbolo_moneda;    
    
    @FXML private Label lbl_idioma;    
    @FXML private Label lbl_porc_propina_sug11;
    @FXML private Label lbl_porc_propina_sug111;
           
    
    /**
     * This field is package-private and not annotated, so FXMLLoader never sets it. It starts
     * null.
     */
    Idioma idioma;
    
    /**
     * A DatePicker value is null until a date is chosen or set.
     */
    @FXML private DatePicker pck_fechanegocio;
    @FXML private Label lbl_fechanegocio;
    /**
     * pck_fechanegocio holds a LocalDate, while this field is a java.util.Date. Moving a value
     * between them needs a conversion through a time zone, and the calendar day can shift if the
     * zones used differ.
     */
    private Date fechanegocio;
    
    @FXML private Label lbl_mascara_lectura_precio;
    @FXML private TextField txt_mascara_lectura_precio;
    @FXML private Label lbl_code_digit;
    @FXML private Label lbl_config_digit;
    @FXML private Label lbl_peso;
    
    
    @FXML private TextField txt_mascara_lectura_peso;
    @FXML private Label lbl_peso_digito;
    @FXML private TextField txt_inidicador_peso;
    
    
        
    @FXML private Label lbl_mascara_lectura_precio2;
    @FXML private Label lbl_code_digit1;
    @FXML private Label lbl_price_digit1;
    @FXML private Label lbl_config_digit1;
    @FXML private TextField txt_inidicador_precio;
    @FXML private Label lbl_precio;
    
    @FXML private Label lbl_decimals_last;
    @FXML private TextField txt_decimals_price;     
    @FXML private Label lbl_decimals_last2;
    @FXML private TextField txt_decimals_weigth;
    @FXML private Label lbl_round_to;
    @FXML private TextField txt_decimales_generales;
    
    
    /**
     * REPORTES
     */
    @FXML private CheckBox chk_print_devoluciones;
    @FXML private CheckBox chk_print_borrados;
    @FXML private CheckBox chk_z_bloquear_terminal;
    @FXML private CheckBox chk_desdehastareportes;
    
    @FXML private CheckBox chk_preview_z1;
    @FXML private CheckBox chk_z_bloquear_empleado;
    @FXML private CheckBox chk_z_bloquear_general;
    
    @FXML private CheckBox chk_pagosparciales;
    @FXML private CheckBox chk_imprimirTotalLetras;
    @FXML private CheckBox chk_descuentosporlinea;
    
    
    /**
     * RAZONES
     */
    @FXML private TextField txt_r1;
    @FXML private TextField txt_r2;
    @FXML private TextField txt_r3;
    @FXML private TextField txt_r4;
    @FXML private TextField txt_r5;
    @FXML private TextField txt_r6;
    @FXML private TextField txt_r7;
    @FXML private TextField txt_r8;
    @FXML private TextField txt_r9;
    @FXML private TextField txt_r10;
    
    @FXML private Label url_valida_documento;
    @FXML private TextField txt_url_valida_documentos;
    @FXML private Label lbl_id_plupropina;
    @FXML private TextField txt_idplupropina;
    
    
    
    
    
    @FXML private Label lbl_nombre_total_general;
    @FXML private TextField txt_nombre_total_general;
    @FXML private Label nombre_cantidad;
    @FXML private TextField txt_nombre_cantidad;
    @FXML private Label lbl_nombre_descripcion;
    @FXML private TextField txt_nombre_descripcion;
    @FXML private Label lbl_preciounitario;
    @FXML private TextField txt_preciounitario;
    @FXML private Label lbl_nombre_total_encabez;
    @FXML private TextField txt_nombre_total_encabez;
    @FXML private Label lbl_nombre_moneda;
    @FXML private TextField txt_nombre_moneda;
    
    
    @FXML private Label lbl_nombre_documento_cliente;
    @FXML private TextField txt_nombre_documento_cliente;
    
    @FXML private Label lbl_url_server_electronica;
    @FXML private TextField txt_url_server_electronica;
    
    
    @FXML private CheckBox chk_activar_facturacionelectronica_automatica;
    
    private Label lbl_security_anular;
    private TextField txt_security_anular;
    
    
    @FXML private Label lbl_serie;
    @FXML private TextField txt_serie;
    
    @FXML private CheckBox chk_nopermitiranulacionesfechasanteriores;
    
    @FXML private Label lbl_nivel_seguridad_hacer_anulaciones;
    @FXML private TextField txt_securitilevel_anulaciones;
    
    @FXML private Label lbl_security_borrados;
    @FXML private TextField txt_security_borrados;
  
    @FXML private TextField txt_folderbackups;
    @FXML private Button btn_getfolderbackups;
    @FXML private CheckBox chk_erp;
    @FXML private TextField txt_erpFile;
    @FXML private Button cmd_getErpFile;
    @FXML private Label lbl_archivo;
    
    @FXML private Label lbl_floatingmessage;
    @FXML private TextField txt_floatingmesage;
    @FXML private Button btn_add_proveedores;
    @FXML private TextField txt_titulo_propinasugerida;
    
    
    @FXML private TextField txt_gmailuser;
    @FXML private TextField txt_gmailpasww;
    @FXML private Button btn_testemail;
    @FXML private TextField txt_email1;
    @FXML private TextField txt_email2;
    @FXML private TextField txt_email3;
    @FXML private TextField txt_email4;
    @FXML private TextField txt_email5;
    @FXML private TextField txt_email6;
    @FXML private TextField txt_email7;
    @FXML private TextField txt_email8;
    @FXML private TextField txt_email9;
    @FXML private Label lbl_tipoempresa;
    @FXML private ToggleGroup tipoempresa;
    @FXML private RadioButton opc_pequena;
    @FXML private RadioButton opc_mediana;
    @FXML private RadioButton opc_grande;
    /**
     * Plain int fields like this one and tempcontador start at 0.
     */
    private int index;
    
    @FXML private Button btn_restoreday;
    /**
     * This field is null until a day is picked.
     */
    @FXML private DatePicker pck_restoreday;
    
    
    @FXML private CheckBox chk_modulohotel;
    
    
    
    
    @FXML private CheckBox chk_printz1report;
    @FXML private CheckBox chk_z1ventasportipodeorden;
    @FXML private CheckBox chk_z1ventasporusuario;
    @FXML private CheckBox chk_z1ventasporcategoria;
    @FXML private CheckBox chk_z1ventasporsubcategoria;
    @FXML private CheckBox chk_z1ventasportipodocumento;
    @FXML private CheckBox chk_z1ventaspormediahora;
    @FXML private CheckBox chk_z1ventasporterminal;
    @FXML private CheckBox chk_talleres;
    @FXML private CheckBox chk_covid;
    
    @FXML private Button btn_update_ingredientes;
    
    @FXML private Button btn_deletehotelreservaciones;
    @FXML private Button btn_delete_habitaciones;
    
    
    @FXML private CheckBox chk_tecnico;
    
    @FXML private Button btn_agregarlicencia;
    @FXML private Label lbl_para_comprar_una_licencia_extra;
    
    /**
     * A column shows nothing until it gets a cell value factory. Because each column is typed
     * String, its factory must yield an ObservableValue<String> for each tablaLicencias row.
     */
    @FXML private TableView<tablaLicencias> tabla_licencias;
    @FXML private TableColumn<tablaLicencias,String> tabla_licencias_codigo;
    @FXML private TableColumn<tablaLicencias,String> tabla_licencias_status;
    @FXML private TableColumn<tablaLicencias,String> tabla_licencias_fecha;
    @FXML private TableColumn<tablaLicencias,String> tabla_licencias_distribuidor;
    
    @FXML private Label lbl_grupo;
    @FXML private Label lbl_empresa;
    @FXML private Label lbl_sucursal;
    @FXML private Label lbl_tipolicencia;
    private int tempcontador;
    
    @FXML private Button btn_registrar_sucursal;
    
    /**
     * This field is public, so another class can set it directly. FXMLLoader would also inject it
     * if the FXML had an element with this fx:id.
     */
    public Idnombre vendedor;
    /**
     * These start as empty strings rather than null, so String methods can be called on them
     * before any other value is assigned.
     */
    private String idsucursalweb = "";
    /**
     * This starts as "1". It is a String, so compare it with equals, not ==.
     */
    private String tipo_lic = "1";
    private String id_enca_log = "";    
                
    @FXML private Label lbl_usuarioautorizado;
    /**
     * This field is public and set from outside this class or by the loader. It is null until
     * then.
     */
    public Utilitis utiliti;
    
    @FXML private Button btn_eliminarlicencia;
    @FXML private Button btn_editarinfo;
    @FXML private Button btn_actualizar;
    
    @FXML private TextField txt_portsmtp;
    @FXML private TextField txt_servidorsalientesmtp;
    
    @FXML private Button btn_deletelicencias;
    
    
    @FXML private TextField txt_nit;
    
    @FXML private Label lbl_grupo_licencia;
    /**
     * This field starts false.
     */
    private boolean llamar_grupo;
    
    
    @FXML private TextField txt_municipio;
    @FXML private Button btn_getmunicipio;
            
    
    @FXML private Label lbl_municipio;
            
            
    
        
    
     
 
}
