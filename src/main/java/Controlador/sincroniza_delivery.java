/*
 * Polls a delivery order database every ten seconds and turns each unsynced web order into a
 * closed sale with detail lines, ticket rows and one payment. Each sale is saved through
 * VentasDao, its source order is flagged as synced, the ticket goes to one or two network printers
 * and the items are posted to kitchen monitor tables. The same screen lists the mapping between
 * web item ids and local PLU ids, and that table is also the lookup used while converting orders,
 * so it is reloaded whenever a mapping is added. initialize must run first, because it loads the
 * terminal settings, print jobs, lookup lists and mapping rows that the timer handler reads. Most
 * per-order state lives in instance fields that lambdas and the inner Time, HiloEnviarImpresor and
 * HiloEnviarVideos classes share, and those inner classes are invoked through run() directly, so
 * each order is saved, printed and sent to monitors one after another.
 */
package Controlador;

import DAO.ErrorLogger;

import SYBERO.VentasDao;

import clases.DetaPlus;
import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.PosO;
import clases.Row_print;
import clases.Sincrodelivery;
import clases.TrabajoImpresion;
import clases.Utilitis;
import clases.objetoPrinter;

import dratenix.Plus;
import dratenix.Terms;

import pridator.DetaMonitor;
import pridator.EncaMonitor;
import pridator.VentaDetalleAuditoria;
import pridator.VentaDetallePagos;
import pridator.VentaDetallePlus;
import pridator.VentaEncabezado;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;
import mysql.conexionVentasDiarias;
import mysql.conexion_delivery;

public class sincroniza_delivery implements Initializable {

    /**
     * Rows come from cargar_sincronizados, one per mapping row; verifica_ordenes scans getItems()
     * comparing each row's idweb with a web item id to find the local PLU id, so an empty or stale
     * table makes every web item look unmapped.
     */
    @FXML
    private TableView<Sincrodelivery> tabla;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_idweb;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_id;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_nombre;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_receta;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_fecha;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_subcategoria;
    /**
     * Headers of the ten monitor columns are replaced with names from the monitores table by
     * refrescar_titulos_de_columnas, and a column whose configured name is empty is hidden.
     */
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_monitor1;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_monitor2;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_monitor3;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_monitor4;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_monitor5;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_monitor6;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_monitor7;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_monitor8;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_monitor9;
    @FXML
    private TableColumn<Sincrodelivery, String> tabla_monitor10;

    /**
     * idbuscando and esta are fields rather than locals because the forEach lambdas in
     * verifica_ordenes assign them; idbuscando holds the web item id being looked up and esta
     * records whether a table row matched it.
     */
    private int idbuscando = 0;
    private boolean esta = false;
    /**
     * Branch id read once in initialize and stamped on every sale; a SQLException while reading it
     * leaves it at 0.
     */
    private int idsucursal = 0;

    /**
     * Name of payment form 100, read once in initialize and written as the name of every payment
     * row, while the payment's form id is resolved separately by get_formapago.
     */
    private String nombreformapago;

    /**
     * Ticket rows for the order being built; verifica_ordenes replaces it with a new list per
     * order, and procesa_deta_en_printcheck appends item lines to whatever list it currently
     * holds.
     */
    private ArrayList<Row_print> Rows;

    /**
     * Context menu attached to the table in initialize; of its two items only menuItem1 opens the
     * item editor.
     */
    private ContextMenu contextMenu = new ContextMenu();
    private MenuItem menuItem1 = new MenuItem("Editar Producto de venta");
    private MenuItem menuItem2 = new MenuItem("Cambiar producto de venta");
    /**
     * Order counter: reset to 1 at the start of each poll and incremented after each order, so
     * every line and add-on of one order shares the same idmarcado and the next order gets the
     * next number.
     */
    private int idmarcado;
    /**
     * Sales collected during the read phase of verifica_ordenes and consumed by its save and print
     * phase; it is replaced at the start of each poll and cleared at the end.
     */
    private ArrayList<VentaEncabezado> ventas = new ArrayList<>();
    /**
     * Line sequence inside one order, starting at 1 and incremented after each item and each
     * add-on, so an item followed by two add-ons takes 1 and its add-ons take 2 and 3.
     */
    private int secuencia;
    private VentasDao ventasdao;
    
    /**
     * Checked by each timer tick, which skips verifica_ordenes while it is true; verifica_ordenes
     * sets it back to false when it finishes.
     */
    private boolean ejecutando = false;

    /**
     * Scratch result for get_tipodoc and get_formapago, kept as a field because their lambdas
     * assign it.
     */
    private int resp;
    
     /**
      * temp_boolean is shared scratch for HiloEnviarVideos.run and consolida_item2:
      * consolida_item2 uses it to stop after the first match, and run uses it to record that at
      * least one line was routed to a monitor.
      */
     private boolean temp_boolean = false;
     private boolean temp_boolean2 = false;

    //------- MONITORES DE COCINA----------------
    private boolean  video1 = false;
    private boolean  video2= false;
    private boolean  video3 = false;
    private boolean  video4 = false;
    private boolean  video5 = false;
    private boolean  video6 = false;
    private boolean  video7 = false;
    private boolean  video8 = false;
    private boolean  video9 = false;
    private boolean  video10 = false;

    /**
     * Index 0 is a placeholder with no detail collection; indexes 1 to 10 hold the lines for
     * monitor ids 1 to 10, rebuilt by HiloEnviarVideos for each order.
     */
    private ArrayList<EncaMonitor> listamonitores = new ArrayList<>();
    private ArrayList<EncaMonitor> listaimpresores = new ArrayList<>();

    /**
     * mesa and no_orden choose which sale header the monitor rows are linked to; no_orden is set
     * from the order number right before HiloEnviarVideos runs.
     */
    private String mesa = "";
    private String no_orden = "";
    /**
     * Id of the monitor header row just inserted, read inside the forEach lambda that writes its
     * detail rows; it is cleared before and after each header.
     */
    private String birthday = "";
    
    /**
     * Output of consolida_item2: consolidated copies of one order's lines, which HiloEnviarVideos
     * routes to monitors.
     */
    public ArrayList<DetaPlus> newdetalle = new ArrayList<>();

    /**
     * One cloned representative line per distinct idmarcado among lines not yet saved;
     * consolida_item2 also appends the group's PLU ids to each representative's descripcion2.
     */
    public ArrayList<DetaPlus> Listidmarcados = new ArrayList<>();
    
    /**
     * Keeps only lines that carry a PLU; consolida_item2 uses it to count real items in a group.
     */
    private Predicate<DetaPlus> predicate_soloplus = (DetaPlus deta) -> deta.getPlu()!=null;
    /**
     * Set by a lambda in consolida_item2 when an idmarcado is already among the representatives.
     */
    private boolean respuesta_encontroboton = false;
    /**
     * Reused counter: the line count of a group in consolida_item2, the position into detaplusumar
     * when merging groups, and the 1-based correlativo of audit rows in verifica_ordenes.
     */
    private int temp_cantida = 0;
    
    /**
     * Clones of a repeated group's lines, merged position by position into the matching group
     * already in newdetalle.
     */
    private ArrayList<DetaPlus> detaplusumar = new ArrayList<>();
    /**
     * idmarcado of the group in newdetalle that a repeated group is merged into.
     */
    private int temp_idmarcado = 0;
    /**
     * Name of order type 10, printed in angle brackets as the first ticket line.
     */
    private String tipodeorden = "";
    /**
     * Date format used for the transaction date and time line of the ticket.
     */
    private String formatoFecha="";
    
    /**
     * Audit rows mirroring the ticket rows of the current order, one per Row_print, attached to
     * the sale before it is saved.
     */
    private ArrayList<VentaDetalleAuditoria>VentaDetalleAuditoria;
    /**
     * Helper used for address capture, rounding, number formatting and the terminal lookup.
     */
    private Utilitis utiliti;
    
    /**
     * Widest quantity and total text seen so far, used to pad the quantity and total columns; they
     * are not reset between orders, so a wide value from one order keeps later columns at least
     * that wide.
     */
    private int max_cant = 0;
    private int max_total = 0;
    /**
     * Ticket width in characters; procesa_deta_en_printcheck pads or cuts each item line to fit
     * it.
     */
    private int ancho_caracteres = 41;
    /**
     * Running tax-inclusive total of the current order, printed on the total line and used as the
     * payment amount.
     */
    private double totalorden = 0;
    /**
     * Printer1 is the row list both job1 and job2 were built over, so HiloEnviarImpresor fills it
     * with the order's rows just before printing.
     */
    ArrayList<Row_print> Printer1 = new ArrayList<>();
    ArrayList<Row_print> Printer2 = new ArrayList<>();
    ArrayList<Row_print> Printer3 = new ArrayList<>();
    ArrayList<Row_print> Printer4 = new ArrayList<>();
    ArrayList<Row_print> Printer5 = new ArrayList<>();
    ArrayList<Row_print> Printer6 = new ArrayList<>();
    ArrayList<Row_print> Printer7 = new ArrayList<>();
    ArrayList<Row_print> Printer8 = new ArrayList<>();
    ArrayList<Row_print> Printer9 = new ArrayList<>();
    ArrayList<Row_print> Printer10 = new ArrayList<>();
    
        
    /**
     * job2 is null when the second printer address is empty, and HiloEnviarImpresor then prints
     * only through job1.
     */
    private TrabajoImpresion job1;
    private TrabajoImpresion job2;
     
    /**
     * Entity manager for the second persistence unit, used in initialize to load terminal 1, whose
     * settings preparar_objetoPrinter reads for printer type, lines and baud.
     */
    private EntityManager ManagerSilverpos;
    private Terms term;
    /**
     * Addresses of the two delivery printers, stored in variables 100 and 101; the second may be
     * empty.
     */
    private String ipprinterdelivery = "";
    private String ipprinterdelivery2 = "";
    /**
     * Payment option text of an order; saved as the sale's observacion, used to look up document
     * type and payment form, and printed on the ticket's total line.
     */
    private String fpago = "";
    /**
     * Order types and payment forms loaded in initialize; get_tipodoc and get_formapago match an
     * order's payment text against their names.
     */
    private  ArrayList<Idnombre> TiposdeOrden;
    private  ArrayList<Idnombre> Formasdepago;
    
   
    /**
     * Buttons showing each printer address; clicking one asks for a new address, and the test
     * buttons print a sample ticket to the address shown.
     */
    @FXML
    private Button btn_printer2;
    @FXML
    private Button btnprinter1;
    @FXML
    private Button test1;
    @FXML
    private Button test2;

    /**
     * Steps run in dependency order: term is loaded before preparar_objetoPrinter builds job1 and
     * job2, and the mapping table is loaded before the timer starts so the first poll can match
     * item ids. Each failure is only logged, so later steps still run.
     */
    public void initialize(URL url, ResourceBundle rb) {
        utiliti = new Utilitis();
        try {
            // On a SQLException these lists stay null, while get_tipodoc and get_formapago iterate
            // them for every order.
            TiposdeOrden = SQL.get_tiposdedocumentos();
            Formasdepago = SQL.get_formasdepago();
        } catch (SQLException ex) {
            Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
        }
        

        try {
            // Variables 100 and 101 hold the two printer addresses; btnprinter1 and btn_printer2
            // write back to the same ids, so the buttons show the stored values after startup.
            ipprinterdelivery = SQL.get_valor_variable("100");
            ipprinterdelivery2 = SQL.get_valor_variable("101");
            btnprinter1.setText(ipprinterdelivery);
            btn_printer2.setText(ipprinterdelivery2);
            // Two persistence units are opened: the first backs VentasDao, which saves sales, and
            // the second is used for terminal settings.
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", SQL.parametros_conexion_vd());
            EntityManager Manager = Factory.createEntityManager();
            ventasdao = new VentasDao(Manager);
            EntityManagerFactory FactorySilverpos = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            ManagerSilverpos = FactorySilverpos.createEntityManager();
            // Terminal "1" supplies the print settings for every delivery ticket, whichever
            // address is printed to.
            term = utiliti.GetTerminal_espeicifico("1", ManagerSilverpos);
            // Both jobs use slot "1" and the shared Printer1 list; each descriptor also carries a
            // backup that points at the other delivery address.
            job1 = new TrabajoImpresion(Printer1, preparar_objetoPrinter("1", ipprinterdelivery), "1", false, false);
            // An empty second address means no second job, so tickets go only to the first
            // printer.
            if(!ipprinterdelivery2.isEmpty()){
                job2 = new TrabajoImpresion(Printer1, preparar_objetoPrinter("1", ipprinterdelivery2), "1", false, false);
            }else{
                job2 = null;
            }
        } catch (SQLException ex) {
            Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Branch id is parsed from text; on a SQLException it falls back to 0 and every sale
            // is stamped with that.
            idsucursal = Integer.valueOf(SQL.idsucursal());
        } catch (SQLException ex) {
            System.out.println("ocurrio un problema cargando el idsucursal.");
            idsucursal = 0;
        }

        // secuencia is reset here and again per poll and per order in verifica_ordenes.
        secuencia = 0;

        contextMenu.getItems().add(menuItem1);
        contextMenu.getItems().add(menuItem2);

        /**
         * Opcion de menu1. editar item
         */
        menuItem1.setOnAction(event -> {

            // Without a selected row the action only prints a console message.
            if (tabla.getSelectionModel().getSelectedItem() == null) {
                System.out.println("seleccion de registro es null");
            } else {

                FXMLLoader loader = new FXMLLoader();

                AnchorPane root = null;
                try {
                    // The FXML is loaded through this loader instance so that
                    // loader.getController() afterwards returns the editor's controller.
                    root = (AnchorPane) loader.load(getClass().getResource("/FXML/config_items.fxml").openStream());
                } catch (IOException ex) {
                    Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                config_items config_items_controller = (config_items) loader.getController();
                try {
                    // The editor receives the selected row's local PLU id, parsed from the row's
                    // text value.
                    config_items_controller.recibirplu(Integer.valueOf(tabla.getSelectionModel().getSelectedItem().getIdplu()));
                } catch (SQLException ex) {
                    Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                }
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);

                stage2.setScene(scene);
                stage2.initModality(Modality.APPLICATION_MODAL);
                // showAndWait blocks until the modal editor is closed, so the refresh below sees
                // any edits made in it.
                stage2.showAndWait();
                try {
                    // Column titles and rows are both reloaded, since the editor can change the
                    // PLU name, recipe and monitor flags shown here.
                    refrescar_titulos_de_columnas();
                } catch (SQLException ex) {
                    Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                }
                cargar_sincronizados();
            }
        });

        /**
         * Opcion de menu2. cambiar item
         */
        menuItem2.setOnAction(event -> {
            if (tabla.getSelectionModel().getSelectedItem() == null) {
                System.out.println("seleccion de registro es null");
            }
        });
        // Right-clicking the table opens the menu with both items.
        tabla.setContextMenu(contextMenu);

        try {
            // Column titles come from the monitores table; on failure the FXML titles stay.
            refrescar_titulos_de_columnas();
        } catch (SQLException ex) {
            Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
        }
        // PropertyValueFactory reads each cell through the getter matching the property name, such
        // as "idweb" through getIdweb(), so these strings must match Sincrodelivery's getters or
        // the cells stay empty.
        tabla_idweb.setCellValueFactory(new PropertyValueFactory<>("idweb"));
        tabla_id.setCellValueFactory(new PropertyValueFactory<>("idplu"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        tabla_receta.setCellValueFactory(new PropertyValueFactory<>("receta"));
        tabla_fecha.setCellValueFactory(new PropertyValueFactory<>("fecha"));
        tabla_subcategoria.setCellValueFactory(new PropertyValueFactory<>("subcategoria"));
        tabla_monitor1.setCellValueFactory(new PropertyValueFactory<>("monitor1"));
        tabla_monitor2.setCellValueFactory(new PropertyValueFactory<>("monitor2"));
        tabla_monitor3.setCellValueFactory(new PropertyValueFactory<>("monitor3"));
        tabla_monitor4.setCellValueFactory(new PropertyValueFactory<>("monitor4"));
        tabla_monitor5.setCellValueFactory(new PropertyValueFactory<>("monitor5"));
        tabla_monitor6.setCellValueFactory(new PropertyValueFactory<>("monitor6"));
        tabla_monitor7.setCellValueFactory(new PropertyValueFactory<>("monitor7"));
        tabla_monitor8.setCellValueFactory(new PropertyValueFactory<>("monitor8"));
        tabla_monitor9.setCellValueFactory(new PropertyValueFactory<>("monitor9"));
        tabla_monitor10.setCellValueFactory(new PropertyValueFactory<>("monitor10"));
        
        try {
            // Name of payment form 100, the same id get_formapago returns when no form name
            // matches.
            nombreformapago = SQL.get_nombre_formapago(100);
        } catch (SQLException ex) {
            Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Order type 10 is also the IdOrdertype given to every sale and the default of
        // get_tipodoc.
        tipodeorden =SQL.getNombreTipoOrden(10);
        formatoFecha =SQL.get_formatofecha();
        // The mapping table is filled before the timer starts, so the first poll can resolve item
        // ids.
        cargar_sincronizados();
        // start() runs Time.run on a new thread; that run only builds the repeating timeline and
        // starts it.
        Time hilo = new Time();
        hilo.start();
    }

    /**
     * Rebuilds the mapping table from plu_delyvery joined to the PLU, its subcategory and, by a
     * left join, its recipe, so a PLU without a recipe shows 'NO RECETA' while a mapping whose PLU
     * or subcategory row is missing is dropped by the inner joins. It is called at startup, after
     * the item editor closes, and by verifica_ordenes each time it adds a mapping, so later
     * lookups in the same poll see the new row.
     */
    private void cargar_sincronizados() {
         System.out.println("<<< SINCRONIZANDO ITEMS..>>>");
        // Clearing first means that on a query error the table stays empty rather than stale, and
        // verifica_ordenes then treats every web item as unmapped.
        tabla.getItems().clear();
        ArrayList<Sincrodelivery> lista = new ArrayList<>();
        conexion con = new conexion();
        String consultasql = """
                             SELECT e.*, p.nombre,p.monitor1,p.monitor2,p.monitor3,p.monitor4,p.monitor5,p.monitor6,p.monitor7,p.monitor8,p.monitor9,p.monitor10,p.impresor1,p.impresor2,p.impresor3,p.impresor4,p.impresor5,p.impresor6,p.impresor7,p.impresor8,p.impresor9,p.impresor10, s.nombre as subcategoria, if(r.nombre is null,'NO RECETA',r.nombre) as recetanombre FROM silverpos.plu_delyvery e inner join silverpos.plus p on (p.id=e.idplu) inner join silverpos.subcategoria_plu s on (p.subcategoria_plu_id=s.id) left join silverpos.receta_enca r on (r.id=p.recipe_id);""";
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {

                try {
                    // beforeFirst rewinds the cursor so the loop starts from the first row; on a
                    // forward-only result set it throws, which is only logged.
                    rs.beforeFirst();
                } catch (SQLException ex) {
                    Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    while (rs.next()) {
                        Sincrodelivery reg = new Sincrodelivery();
                        reg.setId(rs.getString("id"));
                        reg.setIdplu(rs.getString("idplu"));
                        reg.setIdweb(rs.getString("iddelyvery"));

                        // Each flag becomes "SI" or "NO"; getBoolean returns false for SQL NULL,
                        // so a null flag shows "NO".
                        if (rs.getBoolean("monitor1") == true) {
                            reg.setMonitor1("SI");
                        } else {
                            reg.setMonitor1("NO");
                        }
                        if (rs.getBoolean("monitor2") == true) {
                            reg.setMonitor2("SI");
                        } else {
                            reg.setMonitor2("NO");
                        }
                        if (rs.getBoolean("monitor3") == true) {
                            reg.setMonitor3("SI");
                        } else {
                            reg.setMonitor3("NO");
                        }
                        if (rs.getBoolean("monitor4") == true) {
                            reg.setMonitor4("SI");
                        } else {
                            reg.setMonitor4("NO");
                        }
                        if (rs.getBoolean("monitor5") == true) {
                            reg.setMonitor5("SI");
                        } else {
                            reg.setMonitor5("NO");
                        }
                        if (rs.getBoolean("monitor6") == true) {
                            reg.setMonitor6("SI");
                        } else {
                            reg.setMonitor6("NO");
                        }
                        if (rs.getBoolean("monitor7") == true) {
                            reg.setMonitor7("SI");
                        } else {
                            reg.setMonitor7("NO");
                        }
                        if (rs.getBoolean("monitor8") == true) {
                            reg.setMonitor8("SI");
                        } else {
                            reg.setMonitor8("NO");
                        }
                        if (rs.getBoolean("monitor9") == true) {
                            reg.setMonitor9("SI");
                        } else {
                            reg.setMonitor9("NO");
                        }
                        if (rs.getBoolean("monitor10") == true) {
                            reg.setMonitor10("SI");
                        } else {
                            reg.setMonitor10("NO");
                        }

                        // Printer flags are stored on the row as well, although no table column is
                        // bound to them.
                        if (rs.getBoolean("impresor1") == true) {
                            reg.setImpresor1("SI");
                        } else {
                            reg.setImpresor1("NO");
                        }
                        if (rs.getBoolean("impresor2") == true) {
                            reg.setImpresor2("SI");
                        } else {
                            reg.setImpresor2("NO");
                        }
                        if (rs.getBoolean("impresor3") == true) {
                            reg.setImpresor3("SI");
                        } else {
                            reg.setImpresor3("NO");
                        }
                        if (rs.getBoolean("impresor4") == true) {
                            reg.setImpresor4("SI");
                        } else {
                            reg.setImpresor4("NO");
                        }
                        if (rs.getBoolean("impresor5") == true) {
                            reg.setImpresor5("SI");
                        } else {
                            reg.setImpresor5("NO");
                        }
                        if (rs.getBoolean("impresor6") == true) {
                            reg.setImpresor6("SI");
                        } else {
                            reg.setImpresor6("NO");
                        }
                        if (rs.getBoolean("impresor7") == true) {
                            reg.setImpresor7("SI");
                        } else {
                            reg.setImpresor7("NO");
                        }
                        if (rs.getBoolean("impresor8") == true) {
                            reg.setImpresor8("SI");
                        } else {
                            reg.setImpresor8("NO");
                        }
                        if (rs.getBoolean("impresor9") == true) {
                            reg.setImpresor9("SI");
                        } else {
                            reg.setImpresor9("NO");
                        }
                        if (rs.getBoolean("impresor10") == true) {
                            reg.setImpresor10("SI");
                        } else {
                            reg.setImpresor10("NO");
                        }
                        reg.setNombre(rs.getString("nombre"));
                        reg.setReceta(rs.getString("recetanombre"));
                        reg.setSubcategoria(rs.getString("subcategoria"));
                        // Creation date is formatted with the date format from the configuration
                        // variables.
                        reg.setFecha(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fechacreacion")));
                        tabla.getItems().add(reg);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        // The connection is released whether or not the query succeeded.
        con.desconectar();
    }
     /**
      * Builds the printer descriptor for slot idprinter from terminal 1's settings, with its host
      * set to ip, plus a backup descriptor whose slot is fixed at "2" and whose host is whichever
      * delivery address is not ip. For example, with ip equal to ipprinterdelivery the backup host
      * is ipprinterdelivery2, and with any other ip it is ipprinterdelivery. Both descriptors
      * print one copy.
      */
     private objetoPrinter preparar_objetoPrinter(String idprinter, String ip) {
       objetoPrinter op = new objetoPrinter();
       objetoPrinter opb = new objetoPrinter();
        String idprinterb = "2";
        String idtipoprinter = "";
        String ip_printer_name = "";
        String lineas_top = "";
        String lineas_botton = "";
        String boud = "";
        boolean is_ip_printer = false;

        String idtipoprinterb = "";
        String ip_printer_nameb = "";
        String lineas_topb = "";
        String lineas_bottonb = "";
        String boudb = "";
        boolean is_ip_printerb = false;

        // Slot 1 is treated as a network printer regardless of its driver setting, and its stored
        // port is ignored in favour of ip.
        if (idprinter.equalsIgnoreCase("1")) {
            idtipoprinter = term.getPrintType1();
            ip_printer_name = ip;
            lineas_top = term.getPrintStartLine1();
            lineas_botton = term.getPrintLines1();
            boud = term.getPrintBaud1();
            is_ip_printer = true;
        }
        // idprinterb is always "2", so of the backup branches only the slot 2 one runs; the port
        // it reads is replaced by a delivery address further down.
        if (idprinterb.equalsIgnoreCase("1")) {
            idtipoprinterb = term.getPrintType1();
            ip_printer_nameb = term.getPrintPort1();
            lineas_topb = term.getPrintStartLine1();
            lineas_bottonb = term.getPrintLines1();
            boudb = term.getPrintBaud1();
            if (term.getPrintTypeDriver1().equalsIgnoreCase("0")) {
                is_ip_printerb = false;
            } else {
                is_ip_printerb = true;
            }
        }

        // For slots 2 to 10 a driver value of "0" marks a non-network printer and any other value
        // a network one; only type, start line, line count, baud and that flag reach op, because
        // its host is always ip.
        if (idprinter.equalsIgnoreCase("2")) {
            idtipoprinter = term.getPrintType2();
            ip_printer_name = term.getPrintPort2();
            lineas_top = term.getPrintStartLine2();
            lineas_botton = term.getPrintLines2();
            boud = term.getPrintBaud2();
            if (term.getPrintTypeDriver2().equalsIgnoreCase("0")) {
                is_ip_printer = false;
            } else {
                is_ip_printer = true;
            }
        }
        if (idprinterb.equalsIgnoreCase("2")) {
            idtipoprinterb = term.getPrintType2();
            ip_printer_nameb = term.getPrintPort2();
            lineas_topb = term.getPrintStartLine2();
            lineas_bottonb = term.getPrintLines2();
            boudb = term.getPrintBaud2();
            if (term.getPrintTypeDriver2().equalsIgnoreCase("0")) {
                is_ip_printerb = false;
            } else {
                is_ip_printerb = true;
            }
        }

        if (idprinter.equalsIgnoreCase("3")) {
            idtipoprinter = term.getPrintType3();
            ip_printer_name = term.getPrintPort3();
            lineas_top = term.getPrintStartLine3();
            lineas_botton = term.getPrintLines3();
            boud = term.getPrintBaud3();
            if (term.getPrintTypeDriver3().equalsIgnoreCase("0")) {
                is_ip_printer = false;
            } else {
                is_ip_printer = true;
            }
        }
        if (idprinterb.equalsIgnoreCase("3")) {
            idtipoprinterb = term.getPrintType3();
            ip_printer_nameb = term.getPrintPort3();
            lineas_topb = term.getPrintStartLine3();
            lineas_bottonb = term.getPrintLines3();
            boudb = term.getPrintBaud3();
            if (term.getPrintTypeDriver3().equalsIgnoreCase("0")) {
                is_ip_printerb = false;
            } else {
                is_ip_printerb = true;
            }
        }

        if (idprinter.equalsIgnoreCase("4")) {
            idtipoprinter = term.getPrintType4();
            ip_printer_name = term.getPrintPort4();
            lineas_top = term.getPrintStartLine4();
            lineas_botton = term.getPrintLines4();
            boud = term.getPrintBaud4();
            if (term.getPrintTypeDriver4().equalsIgnoreCase("0")) {
                is_ip_printer = false;
            } else {
                is_ip_printer = true;
            }
        }
        if (idprinterb.equalsIgnoreCase("4")) {
            idtipoprinterb = term.getPrintType4();
            ip_printer_nameb = term.getPrintPort4();
            lineas_topb = term.getPrintStartLine4();
            lineas_bottonb = term.getPrintLines4();
            boudb = term.getPrintBaud4();
            if (term.getPrintTypeDriver4().equalsIgnoreCase("0")) {
                is_ip_printerb = false;
            } else {
                is_ip_printerb = true;
            }
        }

        if (idprinter.equalsIgnoreCase("5")) {
            idtipoprinter = term.getPrintType5();
            ip_printer_name = term.getPrintPort5();
            lineas_top = term.getPrintStartLine5();
            lineas_botton = term.getPrintLines5();
            boud = term.getPrintBaud5();
            if (term.getPrintTypeDriver5().equalsIgnoreCase("0")) {
                is_ip_printer = false;
            } else {
                is_ip_printer = true;
            }
        }
        if (idprinterb.equalsIgnoreCase("5")) {
            idtipoprinterb = term.getPrintType5();
            ip_printer_nameb = term.getPrintPort5();
            lineas_topb = term.getPrintStartLine5();
            lineas_bottonb = term.getPrintLines5();
            boudb = term.getPrintBaud5();
            if (term.getPrintTypeDriver5().equalsIgnoreCase("0")) {
                is_ip_printerb = false;
            } else {
                is_ip_printerb = true;
            }
        }

        if (idprinter.equalsIgnoreCase("6")) {
            idtipoprinter = term.getPrintType6();
            ip_printer_name = term.getPrintPort6();
            lineas_top = term.getPrintStartLine6();
            lineas_botton = term.getPrintLines6();
            boud = term.getPrintBaud6();
            if (term.getPrintTypeDriver6().equalsIgnoreCase("0")) {
                is_ip_printer = false;
            } else {
                is_ip_printer = true;
            }
        }
        if (idprinterb.equalsIgnoreCase("6")) {
            idtipoprinterb = term.getPrintType6();
            ip_printer_nameb = term.getPrintPort6();
            lineas_topb = term.getPrintStartLine6();
            lineas_bottonb = term.getPrintLines6();
            boudb = term.getPrintBaud6();
            if (term.getPrintTypeDriver6().equalsIgnoreCase("0")) {
                is_ip_printerb = false;
            } else {
                is_ip_printerb = true;
            }
        }

        if (idprinter.equalsIgnoreCase("7")) {
            idtipoprinter = term.getPrintType7();
            ip_printer_name = term.getPrintPort7();
            lineas_top = term.getPrintStartLine7();
            lineas_botton = term.getPrintLines7();
            boud = term.getPrintBaud7();
            if (term.getPrintTypeDriver7().equalsIgnoreCase("0")) {
                is_ip_printer = false;
            } else {
                is_ip_printer = true;
            }
        }
        if (idprinterb.equalsIgnoreCase("7")) {
            idtipoprinterb = term.getPrintType7();
            ip_printer_nameb = term.getPrintPort7();
            lineas_topb = term.getPrintStartLine7();
            lineas_bottonb = term.getPrintLines7();
            boudb = term.getPrintBaud7();
            if (term.getPrintTypeDriver7().equalsIgnoreCase("0")) {
                is_ip_printerb = false;
            } else {
                is_ip_printerb = true;
            }
        }

        if (idprinter.equalsIgnoreCase("8")) {
            idtipoprinter = term.getPrintType8();
            ip_printer_name = term.getPrintPort8();
            lineas_top = term.getPrintStartLine8();
            lineas_botton = term.getPrintLines8();
            boud = term.getPrintBaud8();
            if (term.getPrintTypeDriver8().equalsIgnoreCase("0")) {
                is_ip_printer = false;
            } else {
                is_ip_printer = true;
            }
        }
        if (idprinterb.equalsIgnoreCase("8")) {
            idtipoprinterb = term.getPrintType8();
            ip_printer_nameb = term.getPrintPort8();
            lineas_topb = term.getPrintStartLine8();
            lineas_bottonb = term.getPrintLines8();
            boudb = term.getPrintBaud8();
            if (term.getPrintTypeDriver8().equalsIgnoreCase("0")) {
                is_ip_printerb = false;
            } else {
                is_ip_printerb = true;
            }
        }

        if (idprinter.equalsIgnoreCase("9")) {
            idtipoprinter = term.getPrintType9();
            ip_printer_name = term.getPrintPort9();
            lineas_top = term.getPrintStartLine9();
            lineas_botton = term.getPrintLines9();
            boud = term.getPrintBaud9();
            if (term.getPrintTypeDriver9().equalsIgnoreCase("0")) {
                is_ip_printer = false;
            } else {
                is_ip_printer = true;
            }
        }
        if (idprinterb.equalsIgnoreCase("9")) {
            idtipoprinterb = term.getPrintType9();
            ip_printer_nameb = term.getPrintPort9();
            lineas_topb = term.getPrintStartLine9();
            lineas_bottonb = term.getPrintLines9();
            boudb = term.getPrintBaud9();
            if (term.getPrintTypeDriver9().equalsIgnoreCase("0")) {
                is_ip_printerb = false;
            } else {
                is_ip_printerb = true;
            }
        }

        if (idprinter.equalsIgnoreCase("10")) {
            idtipoprinter = term.getPrintType10();
            ip_printer_name = term.getPrintPort10();
            lineas_top = term.getPrintStartLine10();
            lineas_botton = term.getPrintLines10();
            boud = term.getPrintBaud10();
            if (term.getPrintTypeDriver10().equalsIgnoreCase("0")) {
                is_ip_printer = false;
            } else {
                is_ip_printer = true;
            }
        }
        if (idprinterb.equalsIgnoreCase("10")) {
            idtipoprinterb = term.getPrintType10();
            ip_printer_nameb = term.getPrintPort10();
            lineas_topb = term.getPrintStartLine10();
            lineas_bottonb = term.getPrintLines10();
            boudb = term.getPrintBaud10();
            if (term.getPrintTypeDriver10().equalsIgnoreCase("0")) {
                is_ip_printerb = false;
            } else {
                is_ip_printerb = true;
            }
        }

        // The host is the ip argument in every case, so the port read above never reaches op.
        op.setBoud(boud);
        op.setIdprinter(idprinter);
        op.setIdtipoprinter(idtipoprinter);
        op.setIp_printer_name(ip);
        op.setIs_ip_printer(is_ip_printer);
        op.setLineas_botton(lineas_botton);
        op.setLineas_top(lineas_top);
        op.setNumcopias(1);

        opb.setNumcopias(1);
        opb.setBoud(boudb);
        opb.setIdprinter(idprinterb);
        opb.setIdtipoprinter(idtipoprinterb);
        
        // Backup host is the other delivery address; when ip is the first address and
        // ipprinterdelivery2 is empty, the backup host is empty.
        if(ip.equalsIgnoreCase(ipprinterdelivery)){
            opb.setIp_printer_name(ipprinterdelivery2);
        }else{
            opb.setIp_printer_name(ipprinterdelivery);
        }
        opb.setIs_ip_printer(is_ip_printerb);
        opb.setLineas_botton(lineas_bottonb);
        opb.setLineas_top(lineas_topb);
        // The backup is attached to op, the only object returned.
        op.setOPBackup(opb);
        return op;
    }

    /**
     * Reads every row of monitores and, for ids 1 to 10, sets the matching column header to the
     * row's name or hides the column when the name is empty. Rows with other ids are ignored, and
     * a column with no row keeps its FXML header.
     */
    private void refrescar_titulos_de_columnas() throws SQLException {
        ArrayList<Sincrodelivery> lista = new ArrayList<>();
        conexion con = new conexion();
        String consultasql = "select * from monitores;";
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {

                try {
                    rs.beforeFirst();
                } catch (SQLException ex) {
                    Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    while (rs.next()) {
                        if (rs.getInt("id") == 1) {
                            if(!rs.getString("nombre").isEmpty()){
                                tabla_monitor1.setText(rs.getString("nombre"));
                            }else{
                                tabla_monitor1.setVisible(false);
                            }
                            
                        }
                        if (rs.getInt("id") == 2) {
                            if(!rs.getString("nombre").isEmpty()){
                                tabla_monitor2.setText(rs.getString("nombre"));
                            }else{
                                tabla_monitor2.setVisible(false);
                            }
                        }
                        if (rs.getInt("id") == 3) {
                            if(!rs.getString("nombre").isEmpty()){
                                tabla_monitor3.setText(rs.getString("nombre"));
                            }else{
                                tabla_monitor3.setVisible(false);
                            }
                        }
                        if (rs.getInt("id") == 4) {
                            if(!rs.getString("nombre").isEmpty()){
                                tabla_monitor4.setText(rs.getString("nombre"));
                            }else{
                                tabla_monitor4.setVisible(false);
                            }
                        }
                        if (rs.getInt("id") == 5) {
                            if(!rs.getString("nombre").isEmpty()){
                                tabla_monitor5.setText(rs.getString("nombre"));
                            }else{
                                tabla_monitor5.setVisible(false);
                            }
                        }
                        if (rs.getInt("id") == 6) {
                            if(!rs.getString("nombre").isEmpty()){
                                tabla_monitor6.setText(rs.getString("nombre"));
                            }else{
                                tabla_monitor6.setVisible(false);
                            }
                        }
                        if (rs.getInt("id") == 7) {
                            if(!rs.getString("nombre").isEmpty()){
                                tabla_monitor7.setText(rs.getString("nombre"));
                            }else{
                                tabla_monitor7.setVisible(false);
                            }
                        }
                        if (rs.getInt("id") == 8) {
                            if(!rs.getString("nombre").isEmpty()){
                                tabla_monitor8.setText(rs.getString("nombre"));
                            }else{
                                tabla_monitor8.setVisible(false);
                            }
                        }
                        if (rs.getInt("id") == 9) {
                            if(!rs.getString("nombre").isEmpty()){
                                tabla_monitor9.setText(rs.getString("nombre"));
                            }else{
                                tabla_monitor9.setVisible(false);
                            }
                        }
                        if (rs.getInt("id") == 10) {
                            if(!rs.getString("nombre").isEmpty()){
                                tabla_monitor10.setText(rs.getString("nombre"));
                            }else{
                                tabla_monitor10.setVisible(false);
                            }
                        }

                    }
                } catch (SQLException ex) {
                    Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        con.desconectar();

    }

    /**
     * Asks for a new address for the second printer, stores the raw text in variable 101, keeps
     * the trimmed text in ipprinterdelivery2 and rebuilds both print jobs; clearing the address
     * removes job2.
     */
    @FXML
    private void btn_printer2(ActionEvent event) throws IOException {
        btn_printer2.setText(utiliti.CapturaIp("Ingrese ip: "));
        conexion cs = new conexion();
        ejecutarParametros(cs.getConnection(), "update silverpos.variables set valor=? where id='101'", btn_printer2.getText());
        cs.desconectar();
        ipprinterdelivery2 = btn_printer2.getText().trim();
        // Rebuilding is needed because each job's descriptor and its backup captured the addresses
        // when the job was created.
        reconstruir_trabajos();
    }

    /**
     * Same flow as btn_printer2 for the first printer and variable 100; the rebuild also changes
     * job2's backup, which points at the first address.
     */
    @FXML
    private void btnprinter1(ActionEvent event) throws IOException {
        btnprinter1.setText(utiliti.CapturaIp("Ingrese ip:"));
        conexion cs = new conexion();
        ejecutarParametros(cs.getConnection(), "update silverpos.variables set valor=? where id='100'", btnprinter1.getText());
        cs.desconectar();
        ipprinterdelivery = btnprinter1.getText().trim();
        reconstruir_trabajos();
    }

    /**
     * Recreates both jobs from the current addresses exactly as initialize does; job2 exists only
     * while the second address is non-empty.
     */
    private void reconstruir_trabajos() {
        job1 = new TrabajoImpresion(Printer1, preparar_objetoPrinter("1", ipprinterdelivery), "1", false, false);
        job2 = ipprinterdelivery2.isEmpty() ? null : new TrabajoImpresion(Printer1, preparar_objetoPrinter("1", ipprinterdelivery2), "1", false, false);
    }

    @FXML
    private void test1(ActionEvent event) {
        TestPrinter hilotest = new TestPrinter(btnprinter1.getText());
        hilotest.run();
    }

    @FXML
    private void test2(ActionEvent event) {
        TestPrinter hilotest = new TestPrinter(btn_printer2.getText());
        hilotest.run();
    }

    /**
     * Binds each value to the placeholder at the same 1-based position with setObject, runs the
     * update and returns true; on SQLException it logs the statement and error and returns false.
     * The statement is closed by try-with-resources, while the connection stays open for the
     * caller to close.
     */
    private static boolean ejecutarParametros(Connection cn, String sql, Object... valores) {
        try (PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
            return true;
        } catch (SQLException e) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, e);
            System.out.println("Al ejecutar : ");
            System.out.println(sql);
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
            return false;
        }
    }

    /**
     * Runs a query with one string parameter on a scrollable, read-only statement, so callers can
     * call beforeFirst on the result. The statement is left open for the caller to close through
     * rs.getStatement(), and on SQLException the error is logged and null is returned.
     */
    private static ResultSet consultarParametros(Connection cn, String sql, String valor) {
        try {
            PreparedStatement ps = cn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            ps.setString(1, valor);
            return ps.executeQuery();
        } catch (SQLException ex) {
            Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Opens its own daily-sales connection, binds each value as a string in order and returns
     * column id of the first row, or "" when there is none. Both queries used with it aggregate
     * with max(), which always yields one row whose id is null when no sale matches, so the caller
     * also checks for null. The connection is closed in finally even if the query throws.
     */
    private static String buscarIdEncaventa(String sql, String... valores) throws SQLException {
        conexionVentasDiarias cvd = new conexionVentasDiarias();
        try (PreparedStatement ps = cvd.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, valores[i]);
            }
            try (ResultSet r = ps.executeQuery()) {
                return r.next() ? r.getString("id") : "";
            }
        } finally {
            cvd.desconectar();
        }
    }

    /**
     * Routes one order's lines to kitchen monitors: it consolidates them, copies each line into
     * the bucket of every monitor its PLU is flagged for, and writes one monitor header with its
     * detail rows for each non-empty bucket, linked to the newest sale header with the current
     * order number.
     */
    private class HiloEnviarVideos extends Thread {

        private ArrayList<DetaPlus> detallep;
        
        /**
         * The list is kept as given, not copied.
         */
        public HiloEnviarVideos(ArrayList<DetaPlus> detalle) {
            detallep = detalle;
        }

        @Override
        public void run() {
            // Both flags are cleared before consolidation.
            temp_boolean = false;
            temp_boolean2 = false;
            
            newdetalle = consolida_item2(false,detallep);

            // Buckets are rebuilt for each order; index 0 gets no collection and is never read,
            // while 1 to 10 map to monitor ids.
            listamonitores.clear();
            
            listaimpresores.clear();
            listamonitores.add(new EncaMonitor());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(1).setDetaMonitorCollection(new ArrayList<>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(2).setDetaMonitorCollection(new ArrayList<>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(3).setDetaMonitorCollection(new ArrayList<>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(4).setDetaMonitorCollection(new ArrayList<>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(5).setDetaMonitorCollection(new ArrayList<>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(6).setDetaMonitorCollection(new ArrayList<>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(7).setDetaMonitorCollection(new ArrayList<>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(8).setDetaMonitorCollection(new ArrayList<>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(9).setDetaMonitorCollection(new ArrayList<>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(10).setDetaMonitorCollection(new ArrayList<>());
            
            

            // Each representative picks out the consolidated lines with its idmarcado; an order
            // from verifica_ordenes has one idmarcado, so this visits every consolidated line
            // once.
            Listidmarcados.forEach(idmarcado -> {
                newdetalle.stream().filter(p -> p.getIdmarcado() == idmarcado.getIdmarcado()).forEach(detap -> {

                        // A line goes to every monitor whose flag is set on its PLU, so a PLU
                        // flagged for monitors 1 and 3 yields two detail rows. Sequence is always
                        // 0, and getPlu must not be null, which verifica_ordenes ensures by
                        // dropping lines without a PLU.
                        if (detap.getPlu().getMonitor1()) {

                            DetaMonitor registro = new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            registro.setDescript(detap.getDescripcion());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            listamonitores.get(1).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }

                        if (detap.getPlu().getMonitor2()) {
                            DetaMonitor registro = new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            registro.setDescript(detap.getDescripcion());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            listamonitores.get(2).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }

                        if (detap.getPlu().getMonitor3()) {
                            DetaMonitor registro = new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            registro.setDescript(detap.getDescripcion());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            listamonitores.get(3).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }

                        if (detap.getPlu().getMonitor4()) {
                            DetaMonitor registro = new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            registro.setDescript(detap.getDescripcion());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            listamonitores.get(4).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }

                        if (detap.getPlu().getMonitor5()) {
                            DetaMonitor registro = new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            registro.setDescript(detap.getDescripcion());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            listamonitores.get(5).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }

                        if (detap.getPlu().getMonitor6()) {
                            DetaMonitor registro = new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            registro.setDescript(detap.getDescripcion());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            listamonitores.get(6).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }

                        if (detap.getPlu().getMonitor7()) {
                            DetaMonitor registro = new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            registro.setDescript(detap.getDescripcion());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            listamonitores.get(7).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }

                        if (detap.getPlu().getMonitor8()) {
                            DetaMonitor registro = new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            registro.setDescript(detap.getDescripcion());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            listamonitores.get(8).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }

                        if (detap.getPlu().getMonitor9()) {
                            DetaMonitor registro = new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            registro.setDescript(detap.getDescripcion());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            listamonitores.get(9).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }

                        if (detap.getPlu().getMonitor10()) {
                            DetaMonitor registro = new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            registro.setDescript(detap.getDescripcion());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            listamonitores.get(10).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }

                    });
                });

            // Nothing is written when no line was routed to any monitor.
            if (temp_boolean) {
                String id = "";
                try {
                    // With mesa empty the condition holds and the header is found by order number
                    // alone; a non-empty mesa also filters by table.
                    if (mesa.isEmpty() && !mesa.equalsIgnoreCase("0")) {
                        id = buscarIdEncaventa("select max(id) as id from ventasdiarias.venta_encabezado where no_orden=?", no_orden);
                    } else {
                        id = buscarIdEncaventa("select max(id) as id from ventasdiarias.venta_encabezado where no_orden=? and mesa=?", no_orden, mesa);
                    }
                } catch (SQLException ex) {
                    id = "";
                }
                // max() gives null when no sale has this order number, so null is treated like a
                // failed lookup.
                if(id == null){
                    id = "";
                }
                
                // Without a sale header id the monitor rows have nothing to link to, so the order
                // is only logged.
                if (!id.isEmpty()) {
                    String id_enca = id;
                    // Each header starts uncooked, stamped with the current time as taken and
                    // "App" as server, with empty-date markers for the cooked and delivered times.
                    String cocinado = "0";
                    String tomado = FECHAS.FechaHoraActual();
                    String server = "App";
                    String tiempo_cocinado = FECHAS.fecha_hora_vacio();
                    String tiempo_entregado = FECHAS.fecha_hora_vacio();
                    // One connection serves all monitor inserts for this order and is closed after
                    // the last one.
                    conexionVentasDiarias con = new conexionVentasDiarias();

                    // Only non-empty buckets get a header, each tagged with its monitor number as
                    // text.
                    if (listamonitores.get(1).getDetaMonitorCollection().size() > 0) {
                        insertar_orden_en_monitor_mysql(id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(1).getDetaMonitorCollection(), "1");
                    }

                    if (listamonitores.get(2).getDetaMonitorCollection().size() > 0) {
                        insertar_orden_en_monitor_mysql(id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(2).getDetaMonitorCollection(), "2");
                    }

                    if (listamonitores.get(3).getDetaMonitorCollection().size() > 0) {
                        insertar_orden_en_monitor_mysql(id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(3).getDetaMonitorCollection(), "3");
                    }

                    if (listamonitores.get(4).getDetaMonitorCollection().size() > 0) {
                        insertar_orden_en_monitor_mysql(id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(4).getDetaMonitorCollection(), "4");
                    }

                    if (listamonitores.get(5).getDetaMonitorCollection().size() > 0) {
                        insertar_orden_en_monitor_mysql(id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(5).getDetaMonitorCollection(), "5");
                    }

                    if (listamonitores.get(6).getDetaMonitorCollection().size() > 0) {
                        insertar_orden_en_monitor_mysql(id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(6).getDetaMonitorCollection(), "6");
                    }

                    if (listamonitores.get(7).getDetaMonitorCollection().size() > 0) {
                        insertar_orden_en_monitor_mysql(id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(7).getDetaMonitorCollection(), "7");
                    }

                    if (listamonitores.get(8).getDetaMonitorCollection().size() > 0) {
                        insertar_orden_en_monitor_mysql(id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(8).getDetaMonitorCollection(), "8");
                    }

                    if (listamonitores.get(9).getDetaMonitorCollection().size() > 0) {
                        insertar_orden_en_monitor_mysql(id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(9).getDetaMonitorCollection(), "9");
                    }

                    if (listamonitores.get(10).getDetaMonitorCollection().size() > 0) {
                        insertar_orden_en_monitor_mysql(id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(10).getDetaMonitorCollection(), "10");
                    }
                    con.desconectar();
                } else {
                    System.out.println("<<<<<<<<<<<< id de enca estaba vacio >>>>>>>>>>>>>>>>>>>>" + no_orden);
                }
            }
        }

        /**
         * Inserts the monitor header by string concatenation on the given connection; only if that
         * succeeds does it read back the header id for this monitor through SQL.get_id_monitores
         * and insert each detail row with bound parameters under it. If the id lookup throws, no
         * details are written and the error is logged.
         */
        private void insertar_orden_en_monitor_mysql(String id_enca, String cocinado, String tomado, String server, String tiempo_cocinado, String tiempo_entregado, conexionVentasDiarias con, Collection<DetaMonitor> detaMonitorCollection, String idmonitor) {
            String sql = "insert into ventasdiarias.enca_monitor (id_enca,cocinado,id_monitor,tomado,server,tiempo_cocinado,tiempo_entregado) values ('";
            sql = sql + id_enca + "','";
            sql = sql + cocinado + "','";
            sql = sql + idmonitor + "','";
            sql = sql + tomado + "','";
            sql = sql + server + "','";
            sql = sql + tiempo_cocinado + "','";
            sql = sql + tiempo_entregado + "');";
            if (SQL.EjecucionVD(sql, con.getConnection())) {
                birthday = "";

                try {
                    // birthday is a field so the lambda below can read the id assigned here.
                    birthday = SQL.get_id_monitores(idmonitor, con);

                    detaMonitorCollection.forEach(detap -> {
                        String insert = "insert into ventasdiarias.deta_monitor (id_enca_monitor,cant,descript,idmarcado,secuencia) value (?,?,?,?,?);";
                        // Each detail row carries the quantity, description, idmarcado and
                        // sequence of one bucket line.
                        ejecutarParametros(con.getConnection(), insert, birthday, detap.getCant(), detap.getDescript(), detap.getIdmarcado(), detap.getSecuencia());
                    });
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }
                birthday = "";
            }
        }

        /**
         * Builds newdetalle from detallep by grouping lines on idmarcado and folding repeated
         * groups into earlier ones, with each group's representative carrying a signature of its
         * lines' PLU ids in descripcion2. A one-line group is merged into the first consolidated
         * line with the same PLU, adding quantity, total and tip; a larger group is merged
         * position by position into an earlier group with the same first PLU and signature, or
         * else appended as clones. For one order from verifica_ordenes all lines share one
         * idmarcado and newdetalle starts empty, so the result is a copy of the lines.
         */
        private ArrayList<DetaPlus> consolida_item2(boolean todo, ArrayList<DetaPlus> detallep) {
        // Both lists are fields reused across calls, so they are emptied first; the returned list
        // is newdetalle itself.
        Listidmarcados.clear();
        newdetalle.clear();
        
        detallep.forEach(deta -> {
            // Only the first line seen for each idmarcado is cloned as representative, so later
            // lines of the same group add no second entry.
            int idmarcado = deta.getIdmarcado();
                respuesta_encontroboton = false;
                Listidmarcados.stream().forEach(dp -> {
                    if (dp.getIdmarcado() == idmarcado) {
                        respuesta_encontroboton = true;
                    }
                });
                if (!respuesta_encontroboton) {
                    DetaPlus registro = null;
                    try {
                        registro = (DetaPlus) deta.clone();
                    } catch (CloneNotSupportedException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    if (!todo) {
                        if (!registro.isGuardado()) {
                            Listidmarcados.add(registro);
                        }
                    }

                }
            });

        // For each representative, count its group's lines and build the signature.
        for (DetaPlus idmarcado : Listidmarcados) {

                temp_cantida = 0;
                detallep.stream().filter(d -> (d.getIdmarcado() == idmarcado.getIdmarcado())).forEach(deta -> {
                    if (deta.getIdmarcado() == idmarcado.getIdmarcado()) {
                        temp_cantida++;
                        // Signature example: a representative whose descripcion2 is "App" and
                        // whose group holds PLUs 15 and 22 ends up with "App15-22-"; only the
                        // clone changes, not the input lines.
                        idmarcado.setDescripcion2(idmarcado.getDescripcion2() + deta.getPlu().getId() + "-");
                    }
                });

                // Single-line group: its PLU-bearing lines are counted again, and merging happens
                // only when that count is 1.
                if (temp_cantida == 1) {
                    detallep.stream().filter(d -> (d.getIdmarcado() == idmarcado.getIdmarcado())).forEach(deta -> {
                        temp_cantida = 0;
                        detallep.stream().filter(predicate_soloplus
                        ).forEach(d -> {
                            if (d.getIdmarcado() == deta.getIdmarcado()) {
                                temp_cantida++;
                            }
                        });

                        if (temp_cantida == 1) {
                            temp_boolean = false;
                            // Only the first consolidated line with the same PLU id absorbs the
                            // line; temp_boolean stops further matches.
                            newdetalle.forEach(de -> {

                                if (!temp_boolean) {
                                    if (de.getPlu().getId() == deta.getPlu().getId()) {
                                        // Quantities add, for example 2 plus 1 gives 3, and
                                        // cantidad_descript is refreshed to "3" so the printed
                                        // text follows the new quantity.
                                        de.setCantidad(deta.getCantidad() + de.getCantidad());
                                        de.setCantidad_descript(String.valueOf(de.getCantidad()));

                                        de.setTax1(de.getTax1() + de.getTax1());
                                        de.setTax2(de.getTax2() + de.getTax2());
                                        de.setTax3(de.getTax3() + de.getTax3());
                                        de.setTax4(de.getTax4() + de.getTax4());
                                        de.setTax5(de.getTax5() + de.getTax5());
                                        de.setTax6(de.getTax6() + de.getTax6());
                                        de.setTax7(de.getTax7() + de.getTax7());
                                        de.setTax8(de.getTax8() + de.getTax8());
                                        de.setTax9(de.getTax9() + de.getTax9());
                                        de.setTax10(de.getTax10() + de.getTax10());
                                        de.setTotal(deta.getTotal() + de.getTotal());
                                        de.setPropina(deta.getPropina() + de.getPropina());

                                        temp_boolean = true;
                                    }
                                }
                            });
                            // No consolidated line has this PLU yet, so a clone is appended.
                            if (!temp_boolean) {
                                try {
                                    newdetalle.add((DetaPlus) deta.clone());
                                } catch (CloneNotSupportedException ex) {
                                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                        }
                    });
                } else {
                    // Multi-line group: look for an earlier group with the same first PLU and the
                    // same signature.
                    detaplusumar.clear();
                    temp_boolean = false;
                    temp_idmarcado = 0;
                    newdetalle.forEach(reg -> {
                        if (!temp_boolean) {
                            if ((reg.getPlu().getId() == idmarcado.getPlu().getId()) && (reg.getDescripcion2().equalsIgnoreCase(idmarcado.getDescripcion2()))) {
                                temp_idmarcado = reg.getIdmarcado();
                                temp_boolean = true;
                            }
                        }
                    });
                    // Positional merge: the k-th consolidated line of the earlier group absorbs
                    // the k-th line of this one, so for groups [15, 22] and [15, 22] the 15 lines
                    // combine and the 22 lines combine. Equal signatures mean both groups list the
                    // same PLUs in the same order.
                    if (temp_boolean) {
                        detallep.stream().filter(d -> (d.getIdmarcado() == idmarcado.getIdmarcado())).forEach(deta -> {
                            try {
                                detaplusumar.add((DetaPlus) deta.clone());
                            } catch (CloneNotSupportedException ex) {
                                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        });
                        // temp_cantida now indexes detaplusumar, starting at 0.
                        temp_cantida = 0;
                        newdetalle.stream().filter(d -> (d.getIdmarcado() == temp_idmarcado)).forEach(deta -> {
                            deta.setCantidad(deta.getCantidad() + detaplusumar.get(temp_cantida).getCantidad());
                            deta.setDescuento(deta.getDescuento() + detaplusumar.get(temp_cantida).getDescuento());

                            deta.setTax1(deta.getTax1() + detaplusumar.get(temp_cantida).getTax1());
                            deta.setTax2(deta.getTax2() + detaplusumar.get(temp_cantida).getTax2());
                            deta.setTax3(deta.getTax3() + detaplusumar.get(temp_cantida).getTax3());
                            deta.setTax4(deta.getTax4() + detaplusumar.get(temp_cantida).getTax4());
                            deta.setTax5(deta.getTax5() + detaplusumar.get(temp_cantida).getTax5());
                            deta.setTax6(deta.getTax6() + detaplusumar.get(temp_cantida).getTax6());
                            deta.setTax7(deta.getTax7() + detaplusumar.get(temp_cantida).getTax7());
                            deta.setTax8(deta.getTax8() + detaplusumar.get(temp_cantida).getTax8());
                            deta.setTax9(deta.getTax9() + detaplusumar.get(temp_cantida).getTax9());
                            deta.setTax10(deta.getTax10() + detaplusumar.get(temp_cantida).getTax10());

                            deta.setPropina(deta.getPropina() + detaplusumar.get(temp_cantida).getPropina());

                            temp_cantida++;
                        });

                    } else {
                        // No earlier group matches, so clones of all its lines are appended
                        // carrying the group's signature, letting a later identical group find
                        // them.
                        detallep.stream().filter(d -> (d.getIdmarcado() == idmarcado.getIdmarcado())).forEach(deta -> {
                            try {
                                DetaPlus registro = (DetaPlus) deta.clone();
                                registro.setDescripcion2(idmarcado.getDescripcion2());
                                newdetalle.add(registro);
                            } catch (CloneNotSupportedException ex) {
                                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        });

                    }

                }
            }
        // Returns the field itself; the caller assigns it back to newdetalle.
        return newdetalle;
    }
        
    }
   
    /**
     * Sends one order's ticket rows to the delivery printers, first through job1 and then, if
     * configured, through job2, each with the logo enabled.
     */
    private class HiloEnviarImpresor extends Thread {

        ArrayList<Row_print> Rows;

        /**
         * The constructor also prints every row's four text parts to the console.
         */
        public HiloEnviarImpresor(ArrayList<Row_print> Rows) {
            this.Rows = Rows;
            Rows.forEach(r->{
                System.out.println(r.getTexto()+" "+r.getTexto2()+" "+r.getTexto3()+" "+r.getTexto4());
            });
        }

        @Override
        public void run() {
            // job1 and job2 were built over Printer1, so its contents are replaced with this
            // order's rows before printing; since run() is called directly, the next order's rows
            // are copied in only after both print calls return.
            Printer1.clear();
            Rows.forEach(row -> {
                Printer1.add(row);
            });
            
            
            
            job1.imprimir_logo=true;
            job1.realizar_impresion();
            if(job2!=null){
                job2.imprimir_logo=true;
                job2.realizar_impresion();
            }
        }

    }

    /**
     * Drives the polling: its run builds a timeline whose single key frame fires every 10000 ms
     * without end. It also holds the order conversion, ticket formatting and lookup helpers used
     * on each tick.
     */
    private class Time extends Thread {

        public Time() {
        }

        @Override
        public void run() {
            Timeline timeline = new Timeline(new KeyFrame(Duration.millis(10000),
                    ae -> {
                        try {
                            // A tick is skipped while ejecutando is true; SQL and parse errors are
                            // logged and the next tick tries again.
                            if (!ejecutando) {
                                verifica_ordenes();
                            }else{
                                System.out.println("---------------------------------------------------------------");
                            }
                        } catch (SQLException ex) {
                            Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (ParseException ex) {
                            Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }));

            // INDEFINITE repeats the key frame until the timeline is stopped.
            timeline.setCycleCount(Timeline.INDEFINITE);
            timeline.play();
        }

        /**
         * Works in two phases. First it reads every unsynced order_master row and builds a
         * VentaEncabezado per order with its item and add-on lines, mapping each web item to a
         * local PLU and creating the mapping when missing. After closing the delivery connection
         * it handles each sale in turn: ticket rows and matching audit rows, one payment for the
         * order total, the save, the sync flag on the source order, the printout and the monitor
         * posting.
         */
        private void verifica_ordenes() throws SQLException, ParseException {
            // A new list per poll; sales from a previous poll are not kept.
            ventas = new ArrayList<>();
            
            // Both counters restart each poll, so idmarcado is 1 for the first order read and
            // secuencia is 1 for its first line.
            idmarcado = 1;
            secuencia = 1;
            conexion_delivery con = new conexion_delivery();
            // Only orders whose sync flag is 0 are read, so any failure before the flag is set
            // leaves the order to be read again on a later tick.
            String consultasql = "select e.entity_id,e.order_date,e.order_status,e.user_name,e.user_mobile_number,e.delivery_charge,e.total_rate,e.subtotal,e.tax_rate,e.payment_option as fpago  " +
"from db_delivery.order_master e  where e.sincronizada_silverpos=0;";
            SQL consulta = new SQL(con.getConnection(), consultasql);

            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if (rs != null) {

                    try {
                        rs.beforeFirst();
                    } catch (SQLException ex) {
                        Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    try {
                        while (rs.next()) {
                          // fpago holds the current order's payment text; observacion keeps it per
                          // sale, since the field is overwritten by the next row.
                          fpago=rs.getString("fpago");
                          
                               VentaEncabezado venta = new VentaEncabezado();
                               venta.setVentaDetalleAuditoriaCollection(new ArrayList<>());
                               venta.setVentaDetallePagosCollection(new ArrayList<>());
                               venta.setVentaDetallePlusCollection(new ArrayList<>());
                               venta.setVentasDescuentosCollection(new ArrayList<>());

                               // Id 0 marks a new record; terminal is fixed at 1000, business date
                               // is today's, and transaction date comes from the web order.
                               venta.setId(0);
                               venta.setIdh(0);
                               venta.setTerminal(1000);
                               venta.setFechanegocio(FECHAS.FechaNegocioDate());
                               venta.setFechatransaccion(rs.getDate("e.order_date")); 
                               // The web order id is both order number and document number; the
                               // order number is later used to flag the source row and to find the
                               // header for monitor rows.
                               venta.setNoOrden(rs.getString("entity_id"));
                               venta.setMesa("");
                               venta.setInvitados("0");
                               venta.setIdcajero("0");
                               venta.setTipoPropina("1");
                               venta.setValorPropina("0");
                               // Every delivery sale gets order type 10, the type whose name heads
                               // the ticket.
                               venta.setIdOrdertype("10");
                               venta.setPrecuentasPrints("0");
                               venta.setClientetemporal(rs.getString("user_name"));
                               venta.setIdcliente(1);
                               // The payment text doubles as observacion, from which phase two
                               // reads fpago back and resolves the payment form.
                               venta.setObservacion(fpago);
                               // Document type is the id of the order type named like the payment
                               // text, or 10 when none matches.
                               venta.setTipodoc(get_tipodoc(fpago));
                               venta.setNumDoc(rs.getString("entity_id"));
                               venta.setIdZ(0);
                               venta.setIdCortecajero(0);
                               venta.setNoHabitacion("");
                               venta.setIdmesero("0");
                               // Sales are created already closed, with the cooked,
                               // driver-assignment and closing times all set to now.
                               venta.setCerrada(true);
                               venta.setBorrada(false);
                               venta.setIdUserBorro(0);
                               venta.setIdZ2(0);
                               venta.setIdZ3(0);
                               venta.setIdResolution(0);
                               venta.setBirthday("");
                               venta.setSucursalId(idsucursal);
                               venta.setIdReporte(0);
                               venta.setNumReporte("");
                               venta.setContingencia("");
                               venta.setSerie("");
                               venta.setUuid("");
                               venta.setDireccion("");
                               venta.setTelefono(rs.getString("user_mobile_number"));
                               venta.setNumFacElectronica("");
                               venta.setFirma64("");
                               venta.setIdmotorista(0);
                               venta.setDireccionDomicilio("");
                               venta.setReferenciaDomicilio("");
                               venta.setClienteDomicilio("");
                               venta.setLiquidadaMotorista(false);
                               venta.setAnulado(Short.valueOf("0"));
                               venta.setRazonAnulado("");
                               venta.setErp(0);
                               venta.setWeb(0);
                               venta.setSerieInterna("");
                               venta.setHoraCocinado(FECHAS.FechaActualHora());
                               venta.setHoraAsignacionMotorista(FECHAS.FechaActualHora());
                               venta.setHoraCerro(FECHAS.FechaActualHora());
                               venta.setCovid(false);
                               venta.setCc(false);
                               venta.setTipo("");
                               venta.setModelo("");
                               venta.setAno("");
                               venta.setComisionpagada(false);
                               venta.setIdMecanico(0);
                               venta.setMecanico("");
                               
                               // Detail lines of this order through a scrollable statement, which
                               // is closed after the loop.
                               ResultSet rsd = consultarParametros(con.getConnection(), "select * from db_delivery.order_detail where order_id=?", rs.getString("entity_id"));//obtener detalle
                               rsd.beforeFirst();
                               while (rsd.next()) {
                                   VentaDetallePlus detaplu = new VentaDetallePlus();
                                   detaplu.setIdEnca(venta);
                                   detaplu.setCantidad(rsd.getDouble("qty_no"));
                                   // Web prices include tax: the unit value itemtotal / qty_no is
                                   // split into a pre-tax price, unit / 1.13, and tax1, the
                                   // difference. Example: itemtotal 22.60 and qty_no 2 give unit
                                   // 11.30, price 10.00 and tax1 1.30. A qty_no of 0 makes the
                                   // unit value non-finite, and BigDecimal.valueOf then throws
                                   // NumberFormatException, which the SQLException catch does not
                                   // handle.
                                   double iva=((rsd.getDouble("itemtotal")/rsd.getDouble("qty_no"))-(rsd.getDouble("itemtotal")/rsd.getDouble("qty_no"))/1.13);
                                   detaplu.setTax1(BigDecimal.valueOf(iva));
                                   detaplu.setPrecio(BigDecimal.valueOf((rsd.getDouble("itemtotal")/rsd.getDouble("qty_no"))-iva));
                                   detaplu.setBorrado(false);
                                   detaplu.setComision(0.0);
                                   detaplu.setDescripcion(rsd.getString("item_name"));
                                   detaplu.setDescripcion2("App");
                                   detaplu.setDescuento(BigDecimal.ZERO);
                                   detaplu.setErp(0);
                                   detaplu.setHold(false);
                                   detaplu.setHoratransaccion(FECHAS.FechaActualHora());
                                   detaplu.setId(0);
                                   detaplu.setIdCentroCosto(14);
                                   detaplu.setIdUmedida("1");
                                   detaplu.setIdUserAutorizo(0);
                                   detaplu.setIdUserBorro(0);
                                   detaplu.setIdentificador("G");
                                   detaplu.setIdh(0);                                   
                                   // All lines of one order share this idmarcado, stored as text.
                                   detaplu.setIdmarcado(String.valueOf(idmarcado));
                                   detaplu.setIdmodificador(Short.valueOf("0"));
                                   detaplu.setIdtypemodificador(Short.valueOf("0"));
                                   detaplu.setIduser("9999");
                                   detaplu.setMinentrega("0");
                                   detaplu.setMinpreparacion("0");
                                   detaplu.setModificador(false);
                                   detaplu.setMonitor(true);
                                   detaplu.setPeso(0.0);
                                   // precioinicial keeps the tax-inclusive unit value, 11.30 in
                                   // the example above; ticket line totals and the order total are
                                   // built from it.
                                   detaplu.setPrecioinicial(new BigDecimal(rsd.getBigDecimal("itemTotal").doubleValue()/rsd.getDouble("qty_no")));
                                   detaplu.setPropina(BigDecimal.ZERO);
                                   detaplu.setSecuencia(Short.valueOf(String.valueOf(secuencia)));
                                   detaplu.setTax2(BigDecimal.ZERO);
                                   detaplu.setTax3(BigDecimal.ZERO);
                                   detaplu.setTax4(BigDecimal.ZERO);
                                   detaplu.setTax5(BigDecimal.ZERO);
                                   detaplu.setTax6(BigDecimal.ZERO);
                                   detaplu.setTax7(BigDecimal.ZERO);
                                   detaplu.setTax8(BigDecimal.ZERO);
                                   detaplu.setTax9(BigDecimal.ZERO);
                                   detaplu.setTax10(BigDecimal.ZERO);
                                   detaplu.setTerminal("999");
                                   detaplu.setUntaxable(false);
                                   // The web item id is looked up in the mapping table's idweb
                                   // column; every matching row sets the PLU id, so with
                                   // duplicates the last row wins.
                                   idbuscando = rsd.getInt("item_id");
                                   esta = false;
                                   tabla.getItems().forEach(reg -> {
                                       if (Integer.valueOf(reg.getIdweb()) == idbuscando) {
                                           esta = true;
                                           detaplu.setIdPlu(reg.getIdplu());
                                       }
                                                                              
                                   });
                                    // Unmapped item: a PLU whose short name equals the item name
                                    // is used if it exists, otherwise the first free PLU id is
                                    // claimed and renamed. Either way a mapping row is inserted
                                    // and the table reloaded, so later lines of the same item in
                                    // this poll are found by the lookup above.
                                    if(esta == false){
                                    Plus plu = SQL.get_plu_nombrecorto(rsd.getString("item_name"));
                                    // Id 0 means no PLU has this short name.
                                    if(plu.getId()==0){
                                        /*este item no existe en la base de datos silverpos entonces
                                        cojer el siguiente disponible de id plu y actualizar ese plu*/
                                        String xid = SQL.Get_primero_disponible(0);
                                        // With no free PLU id the line keeps no PLU id, so phase
                                        // two cannot load its PLU and leaves it out of the monitor
                                        // list.
                                        if(!xid.isEmpty()){
                                            // A claimed PLU is renamed to the item name, given a
                                            // fixed subcategory, recipe and discount setting, a
                                            // zero price, and all ten printer and monitor flags
                                            // set to 1, so it is routed to every monitor.
                                            String sql = "update silverpos.plus set nombre=?,nombre_corto=?,subcategoria_plu_id='250',precio1='0.00',codigo_barra='0.00',impresor1=1,impresor2=1,impresor3=1,impresor4=1,impresor5=1,impresor6=1,impresor7=1,impresor8=1,impresor9=1,impresor10=1,monitor1=1,monitor2=1,monitor3=1,monitor4=1,monitor5=1,monitor6=1,monitor7=1,monitor8=1,monitor9=1,monitor10=1,recipe_id='1206', aplica_descuentos=1  where id=?;";
                                            conexion cs = new conexion();
                                            ejecutarParametros(cs.getConnection(), sql, rsd.getString("item_name").trim(), rsd.getString("item_name").trim(), xid);
                                            cs.desconectar();
                                            String idplu=xid;
                                            detaplu.setIdPlu(idplu);
                                            String iddelyvery = String.valueOf(idbuscando); 
                                            String receta = "0";
                                            String fechacreacion = FECHAS.FechaHoraActual();
                                            // The mapping for a claimed PLU always records receta
                                            // 0.
                                            sql = "insert into silverpos.plu_delyvery (idplu,iddelyvery,receta,fechacreacion) values ('"+idplu+"','"+iddelyvery+"',"+receta+",'"+fechacreacion+"');";
                                            SQL.Ejecucion(sql);
                                        }
                                    }else{
                                     String idplu=String.valueOf(plu.getId());
                                     detaplu.setIdPlu(idplu);
                                     String iddelyvery = String.valueOf(idbuscando); 
                                     String receta = "0";
                                     // Existing PLU: receta is 1 when its recipe id is above 0,
                                     // else 0.
                                     if(plu.getRecipeId()>0){
                                         receta="1";
                                     }else{
                                         receta="0";
                                     }
                                     String fechacreacion = FECHAS.FechaHoraActual();
                                     String sql = "insert into silverpos.plu_delyvery (idplu,iddelyvery,receta,fechacreacion) values ('"+idplu+"','"+iddelyvery+"',"+receta+",'"+fechacreacion+"');";
                                     SQL.Ejecucion(sql);
                                    }
                                    // Reloaded so the next lookup sees the new mapping.
                                    cargar_sincronizados();
                                    }
                                   
                                   
                                   // Lines are added in read order, and secuencia moves to the
                                   // next number.
                                   venta.getVentaDetallePlusCollection().add(detaplu);
                                   secuencia++;
                                   // A positive addons_category_list value means the line has
                                   // add-ons, fetched by order_detail_id; each add-on's web id is
                                   // offset by 50000 in the query and matched against idweb the
                                   // same way as items.
                                   if(rsd.getInt("addons_category_list")>0){
                                       ResultSet rs2 = consultarParametros(con.getConnection(), "select add_ons_id+50000 as item_id, add_ons_name,qty_no,add_ons_price,addons_category from db_delivery.addons_category_list where order_detail_id=?;", rsd.getString("order_detail_id"));
                                        if (rs2 != null) {
                                            try {
                                                rs2.beforeFirst();
                                            } catch (SQLException ex) {
                                                Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                                            }
                                            while (rs2.next()) {
                                               VentaDetallePlus detaplud = new VentaDetallePlus();
                                               detaplud.setIdEnca(venta);
                                               // Add-on quantity is copied as read, not multiplied
                                               // by the parent item's quantity.
                                               detaplud.setCantidad(rs2.getDouble("qty_no"));
                                               double ivad=(rs2.getDouble("add_ons_price")-rs2.getDouble("add_ons_price")/1.13);
                                               detaplud.setTax1(BigDecimal.valueOf(ivad));
                                               detaplud.setPrecio(BigDecimal.valueOf((rs2.getDouble("add_ons_price"))-ivad));
                                               detaplud.setPrecioinicial(rs2.getBigDecimal("add_ons_price"));
                                               // These assignments replace the price, initial price
                                               // and tax1 computed above with zero, so add-on lines
                                               // are stored and printed with no amount and add
                                               // nothing to the order total.
                                               detaplud.setPrecioinicial(BigDecimal.ZERO);
                                               detaplud.setTax1(BigDecimal.ZERO);
                                               detaplud.setPrecio(BigDecimal.ZERO);
                                               detaplud.setBorrado(false);
                                               detaplud.setComision(0.0);
                                               // The leading space indents the add-on under its
                                               // item on the ticket.
                                               detaplud.setDescripcion(" "+rs2.getString("add_ons_name"));
                                               detaplud.setDescripcion2("App");
                                               detaplud.setDescuento(BigDecimal.ZERO);
                                               detaplud.setErp(0);
                                               detaplud.setHold(false);
                                               detaplud.setHoratransaccion(FECHAS.FechaActualHora());
                                               detaplud.setId(0);
                                               detaplud.setIdCentroCosto(14);
                                               detaplud.setIdUmedida("1");
                                               detaplud.setIdUserAutorizo(0);
                                               detaplud.setIdUserBorro(0);
                                               detaplud.setIdentificador("G");
                                               detaplud.setIdh(0);                                   
                                               // Add-ons share the parent item's idmarcado, so the
                                               // whole order stays one group.
                                               detaplud.setIdmarcado(String.valueOf(idmarcado));
                                               detaplud.setIdmodificador(Short.valueOf("0"));
                                               detaplud.setIdtypemodificador(Short.valueOf("0"));
                                               detaplud.setIduser("9999");
                                               detaplud.setMinentrega("0");
                                               detaplud.setMinpreparacion("0");
                                               // modificador true makes the ticket print a blank in
                                               // place of the add-on's quantity.
                                               detaplud.setModificador(true);
                                               detaplud.setMonitor(true);
                                               detaplud.setPeso(0.0);
                                               detaplud.setPropina(BigDecimal.ZERO);
                                               detaplud.setSecuencia(Short.valueOf(String.valueOf(secuencia)));
                                               detaplud.setTax2(BigDecimal.ZERO);
                                               detaplud.setTax3(BigDecimal.ZERO);
                                               detaplud.setTax4(BigDecimal.ZERO);
                                               detaplud.setTax5(BigDecimal.ZERO);
                                               detaplud.setTax6(BigDecimal.ZERO);
                                               detaplud.setTax7(BigDecimal.ZERO);
                                               detaplud.setTax8(BigDecimal.ZERO);
                                               detaplud.setTax9(BigDecimal.ZERO);
                                               detaplud.setTax10(BigDecimal.ZERO);
                                               detaplud.setTerminal("999");
                                               detaplud.setUntaxable(false);
                                               idbuscando = rs2.getInt("item_id");
                                               esta = false;
                                               tabla.getItems().forEach(reg -> {
                                                   if (Integer.valueOf(reg.getIdweb()) == idbuscando) {
                                                       esta = true;
                                                       detaplud.setIdPlu(reg.getIdplu());
                                                   }

                                               });
                                                if(esta == false){
                                                Plus plu = SQL.get_plu_nombrecorto(rs2.getString("add_ons_name"));
                                                if(plu.getId()==0){
                                                    /*este item no existe en la base de datos silverpos entonces
                                                    cojer el siguiente disponible de id plu y actualizar ese plu*/
                                                    String xid = SQL.Get_primero_disponible(0);
                                                    if(!xid.isEmpty()){
                                                        String sql = "update silverpos.plus set nombre=?,nombre_corto=?,subcategoria_plu_id='250',precio1='0.00',codigo_barra='0.00',impresor1=1,impresor2=1,impresor3=1,impresor4=1,impresor5=1,impresor6=1,impresor7=1,impresor8=1,impresor9=1,impresor10=1,monitor1=1,monitor2=1,monitor3=1,monitor4=1,monitor5=1,monitor6=1,monitor7=1,monitor8=1,monitor9=1,monitor10=1,recipe_id='1206', aplica_descuentos=1  where id=?;";
                                                        conexion csd = new conexion();
                                                        ejecutarParametros(csd.getConnection(), sql, rs2.getString("add_ons_name").trim(), rs2.getString("add_ons_name").trim(), xid);
                                                        csd.desconectar();
                                                        String idplu=xid;
                                                        detaplud.setIdPlu(idplu);
                                                        String iddelyvery = String.valueOf(idbuscando); 
                                                        String receta = "0";
                                                        String fechacreacion = FECHAS.FechaHoraActual();
                                                        sql = "insert into silverpos.plu_delyvery (idplu,iddelyvery,receta,fechacreacion) values ('"+idplu+"','"+iddelyvery+"',"+receta+",'"+fechacreacion+"');";
                                                        SQL.Ejecucion(sql);
                                                    }
                                                }else{
                                                 String idplu=String.valueOf(plu.getId());
                                                 detaplud.setIdPlu(idplu);
                                                 String iddelyvery = String.valueOf(idbuscando); 
                                                 String receta = "0";
                                                 if(plu.getRecipeId()>0){
                                                     receta="1";
                                                 }else{
                                                     receta="0";
                                                 }
                                                 String fechacreacion = FECHAS.FechaHoraActual();
                                                 String sql = "insert into silverpos.plu_delyvery (idplu,iddelyvery,receta,fechacreacion) values ('"+idplu+"','"+iddelyvery+"',"+receta+",'"+fechacreacion+"');";
                                                 SQL.Ejecucion(sql);
                                                }
                                                cargar_sincronizados();
                                                }
                                               venta.getVentaDetallePlusCollection().add(detaplud);
                                               secuencia++;
                                            }
                                            // Closes the add-on statement opened by
                                            // consultarParametros.
                                            rs2.getStatement().close();
                                        }
                                   }
                                   
                               }
                               // Closes the detail statement opened by consultarParametros.
                               rsd.getStatement().close();
                               // The source order is marked as synced only after its sale is
                               // written with ventasdao.Crear, in the loop below.
                               ventas.add(venta);
                               // The next order gets the next idmarcado and its lines restart at
                               // sequence 1.
                               idmarcado++;
                               secuencia = 1;
                          
                        }
                    } catch (SQLException ex) {
                        // An SQLException stops reading further orders, but the orders already in
                        // ventas are still saved and printed below.
                        Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
            // The delivery connection is closed before phase two, which opens a new one per order
            // to set the sync flag.
            con.desconectar();
            Rows = new ArrayList<>();
             
            ventas.forEach(venta -> {
                // fpago is restored from observacion because the field still holds the last order
                // read.
                fpago =venta.getObservacion();
                    System.out.println("creando venta..."+venta.getNumDoc());
                    // A fresh row list per order, since procesa_deta_en_printcheck appends to this
                    // field.
                    Rows = new ArrayList<>();
                    // Ticket header: order type name, then order number, business date, current
                    // date and time, customer name and phone, each centered and bold.
                    Row_print rt  = new Row_print("<"+tipodeorden+">");
                    rt.setAliniacion(rt.Aliniacion_Centro);
                    rt.setFont("Fontc");
                    rt.setNegrito(true);
                    Rows.add(rt);
                    
                    Rows.add(new Row_print(""));
                    Rows.add(new Row_print(""));
                    
                    
                    Row_print rn  = new Row_print("Numero: "+venta.getNumDoc());
                    rn.setAliniacion(rn.Aliniacion_Centro);
                    rn.setFont("FontB");
                    rn.setNegrito(true);
                    Rows.add(rn);
                    Rows.add(new Row_print(""));
                    Rows.add(new Row_print(""));
                    
                    Row_print rf  = new Row_print("Fecha : "+FECHAS.convierte_a_fecha_segunformato_variables_configuracion(venta.getFechanegocio()));
                    rf.setAliniacion(rf.Aliniacion_Centro);
                    rf.setFont("FontB");
                    rf.setNegrito(true);
                    Rows.add(rf);
                    Rows.add(new Row_print(""));
                    Rows.add(new Row_print(""));
                    
                    Row_print rft  = new Row_print("Fecha Transaccion : "+FECHAS.Fecha_Hora_Actual_Label(formatoFecha));
                    rft.setAliniacion(rft.Aliniacion_Centro);
                    rft.setFont("FontA");
                    rft.setNegrito(true);
                    Rows.add(rft);
                    Rows.add(new Row_print(""));
                    
                    Row_print rc  = new Row_print("Cliente");
                    rc.setAliniacion(rc.Aliniacion_Centro);
                    rc.setFont("FontB");
                    rc.setNegrito(true);
                    Rows.add(rc);
                    
                    Row_print rc2  = new Row_print(venta.getClientetemporal());
                    rc2.setAliniacion(rc2.Aliniacion_Centro);
                    rc2.setFont("FontB");
                    rc2.setNegrito(true);
                    Rows.add(rc2);
                    Rows.add(new Row_print(""));
                    Rows.add(new Row_print(""));
                    
                    
                    Row_print rte  = new Row_print("Telefono");
                    rte.setAliniacion(rte.Aliniacion_Centro);
                    rte.setFont("FontB");
                    rte.setNegrito(true);
                    Rows.add(rte);
                    Rows.add(new Row_print(""));
                    
                    Row_print rte2  = new Row_print(venta.getTelefono());
                    rte2.setAliniacion(rte2.Aliniacion_Centro);
                    rte2.setFont("FontB");
                    rte2.setNegrito(true);
                    Rows.add(rte2);
                    
                    Rows.add(new Row_print(""));
                    Rows.add(new Row_print(""));
                    // Separator and title lines of the detail block.
                    Row_print rd  = new Row_print("-----------------------------------------");
                    Rows.add(rd);
                    Row_print rd2  = new Row_print("       D E T A L L E   D E  O R D E N     ");
                    Rows.add(rd2);
                    rd  = new Row_print("-----------------------------------------");
                    Rows.add(rd);
                    
                    // This first pass only measures column widths; max_cant takes the length of
                    // the quantity's double text, so 2.0 counts 3 characters.
                    venta.getVentaDetallePlusCollection().forEach(deta -> {
                        if(String.valueOf(deta.getCantidad()).trim().length()>max_cant){
                            max_cant =String.valueOf(deta.getCantidad()).trim().length();
                        }
                        double total = (deta.getCantidad()*deta.getPrecioinicial().doubleValue());
                        // The line total is rounded to two decimals before measuring, and
                        // max_total becomes that text's length plus 1 when it is longer than the
                        // current width.
                        total = utiliti.redondear_double_2_decimales(total);
                        if(utiliti.ConvierteDouble(total).trim().length() > max_total){
                            max_total = utiliti.ConvierteDouble(total).trim().length()+1;
                        }
                    });
                    
                    totalorden =0;
                    // The second pass sums quantity times tax-inclusive unit price and appends
                    // each item line; a line of 2 × 11.30 adds 22.60.
                    venta.getVentaDetallePlusCollection().forEach(deta -> {
                        totalorden = totalorden + (deta.getPrecioinicial().doubleValue()*deta.getCantidad());
                        procesa_deta_en_printcheck(deta);
                    });
                    
                    
                    // Underline above the total, right aligned.
                    Row_print rl  = new Row_print("______________");
                    rl.setTexto4("");
                    rl.setTexto3("");
                    rl.setAliniacion(rl.Aliniacion_derecha);
                    rl.setFont("FontA");
                    rl.setNegrito(false);
                    Rows.add(rl);
                    // "%.2f" gives two decimals, so 22.6 prints as 22.60; String.format uses the
                    // default locale's decimal separator.
                    String formato = "%."+String.valueOf(2)+"f";
                    String valor = String.format(formato,totalorden);
                    // The total line shows the order's payment text followed by the amount.
                    Row_print rlt  = new Row_print(fpago+"  "+valor);
                    rlt.setTexto2("");
                    rlt.setTexto3("");
                    rlt.setTexto4("");
                    rlt.setAliniacion(rlt.Aliniacion_derecha);
                    rlt.setFont("FontB");
                    rlt.setNegrito(true);
                    Rows.add(rlt);
                    Rows.add(new Row_print(""));
                    
                   

                    // Each ticket row is copied into an audit row in order with correlativo 1, 2,
                    // 3 and so on, so the stored audit matches the printed ticket.
                    VentaDetalleAuditoria=new ArrayList<>();
                    
                    temp_cantida =1;
                    Rows.forEach(row->{
                        VentaDetalleAuditoria reg = new VentaDetalleAuditoria();
                        reg.setIdEnca(venta);
                        reg.setAliniacion((short)row.getAliniacion());
                        reg.setFont(row.getFont());
                        reg.setIdh(0);
                        reg.setNegrito(row.isNegrito());
                        reg.setTexto(row.getTexto());
                        reg.setTexto2(row.getTexto2());
                        reg.setTexto3(row.getTexto3());
                        reg.setTexto4(row.getTexto4());
                        reg.setCorrelativo(temp_cantida);
                        VentaDetalleAuditoria.add(reg);
                        temp_cantida++;
                    });
                    venta.setVentaDetalleAuditoriaCollection(VentaDetalleAuditoria);
                    
                    // One payment covers the whole order total; its name is always
                    // nombreformapago, while its form id comes from the payment text and defaults
                    // to 100.
                    VentaDetallePagos pago = new VentaDetallePagos();
                    pago.setId(0);
                    pago.setIdUserAutorizo(String.valueOf("0"));
                    pago.setNombre(nombreformapago);
                    pago.setValor(new BigDecimal(totalorden));
                    pago.setIdEncaventa(venta);
                    pago.setLastDigitCard("");
                    pago.setBorrado(false);
                    pago.setErp(0);
                    pago.setIdFormaPago(get_formapago(venta.getObservacion()));
                    pago.setIdUserBorro(0);
                    pago.setIdh(0);
                    pago.setNoReferencia("");
                    pago.setNoTransaccion("");
                    pago.setTipoTarjeta("");
                    venta.getVentaDetallePagosCollection().add(pago);

                    // The sale, with its lines, audit rows and payment, is saved before the source
                    // order is flagged.
                    ventasdao.Crear(venta);
                    conexion_delivery cdel = new conexion_delivery();
                    // A separate connection to the delivery database sets the flag for this order
                    // only.
                    ejecutarParametros(cdel.getConnection(), "update db_delivery.order_master set sincronizada_silverpos=1 where entity_id=?", venta.getNoOrden());
                    cdel.desconectar();
                    
                    // Monitor lines are rebuilt as DetaPlus objects with zero prices, since
                    // monitor rows only carry quantity, description, idmarcado and sequence.
                    ArrayList<DetaPlus> detalle = new ArrayList<>();
                    

                    
                                   venta.getVentaDetallePlusCollection().forEach(dt->{
                                      DetaPlus d1 = new DetaPlus();
                                      d1.setAhorro(0.0);
                                      // Quantity is truncated to an integer, so 1.5 becomes 1.
                                      String cant = String.valueOf((int)dt.getCantidad());
                                      d1.setCantidad(Integer.valueOf(cant));
                                      d1.setCantidad_descript(String.valueOf(d1.getCantidad()));
                                      d1.setCod_barra("");
                                      d1.setColor("");
                                      d1.setComision(0.0);
                                      d1.setDescripcion(dt.getDescripcion());
                                      d1.setDescripcion2(dt.getDescripcion2());
                                      d1.setDescuento(0.0);
                                      d1.setEbt(0.0);
                                      d1.setFoodStamp(false);
                                      d1.setFpago(null);
                                      // guardado false lets consolida_item2 include every line.
                                      d1.setGuardado(false);
                                      d1.setHold(false);
                                      d1.setHoratransaccion(dt.getHoratransaccion());
                                      d1.setIdentificador("G");
                                      d1.setIdmarcado(Integer.valueOf(dt.getIdmarcado()));
                                      d1.setIdmodificador(Short.valueOf("0"));
                                      d1.setIdmysql(0);
                                      d1.setIdterminal("1000");
                                      d1.setIdtypemodificador(Short.valueOf("0"));
                                      d1.setIdumedida("1");
                                      d1.setIduser("9999");
                                      d1.setLastDigitCards("");
                                      d1.setMensaje(false);
                                      d1.setMinEntrega("0");
                                      d1.setMinPreparacion("0");
                                      d1.setModificador(dt.getModificador());
                                      d1.setNombre_para_formapago("");
                                      d1.setNumReferencia("");
                                      d1.setNum_transaccion_fpago("");
                                      d1.setObjeto_descuento(null);
                                      d1.setPeso(0.0);
                                      try {
                                          // A missing or non-numeric PLU id raises
                                          // NumberFormatException, which is logged and leaves the
                                          // line without a PLU.
                                          Plus plu = SQL.get_plu(Integer.valueOf(dt.getIdPlu()));
                                          d1.setPlu(plu);
                                      } catch (SQLException | NumberFormatException ex) {
                                          Logger.getLogger(sincroniza_delivery.class.getName()).log(Level.SEVERE, null, ex);
                                      }
                                      d1.setPrecio(0.0);
                                      d1.setPrecioinicial(0.0);
                                      d1.setProcesado_promo(false);
                                      d1.setPropina(0.0);
                                      d1.setTax1(0.0);
                                      d1.setTax2(0.0);
                                      d1.setTax3(0.0);
                                      d1.setTax4(0.0);
                                      d1.setTax5(0.0);
                                      d1.setTax6(0.0);
                                      d1.setTax7(0.0);
                                      d1.setTax8(0.0);
                                      d1.setTax9(0.0);
                                      d1.setTax10(0.0);
                                      d1.setTipo(0);
                                      d1.setTotal(0.0);
                                      // Lines without a PLU are not sent to monitors.
                                      if (d1.getPlu() != null) {
                                          detalle.add(d1);
                                      }
                                 });
                            // no_orden is set before HiloEnviarVideos runs, since it finds the
                            // sale header by this number.
                            no_orden=venta.getNoOrden();

                    // run() is called directly, so printing and monitor posting happen in order on
                    // this thread before the next sale.
                    HiloEnviarImpresor h2 = new HiloEnviarImpresor(Rows);
                    h2.run();
                    
                    HiloEnviarVideos h = new HiloEnviarVideos(detalle);
                    h.run();
            });
            
            // Sales are cleared and ejecutando reset once all are handled.
            ventas.clear();
            ejecutando = false;
            
        }
     /**
      * Builds one fixed-width ticket line for a detail: quantity column, description, then total
      * column, fitted to ancho_caracteres and appended to Rows in bold FontA.
      */
     private void procesa_deta_en_printcheck(VentaDetallePlus deta) {
        // Arma la linea del item con cantidad, descripcion y total alineados al ancho del ticket
        int cantidadn = (int) deta.getCantidad();
        int relleno = 0;

        String punit = "";

        //cantidad-------------------------------
        String cantidad = "";
        // Quantity is padded to max_cant plus one space; with max_cant 3 and quantity 2 the text
        // is "2" followed by three spaces.
        relleno = max_cant - String.valueOf(cantidadn).trim().length();
        cantidad = String.valueOf(cantidadn).trim();
        // Modifier lines show a blank instead of the quantity, keeping the same padding.
        if (deta.getModificador()) {
            cantidad = " ";
        }
        for (int i = 1; i <= (relleno + 1); i++) {
            cantidad = cantidad + " ";
        }
        //---------------------------------------

        double total_con_addonprice = 0;

        //total----------------------------------
        relleno = max_total;
        // The total column is max_total spaces followed by the formatted amount, quantity times
        // unit price.
        String total = "";
        for (int i = 1; i <= relleno; i++) {
            total = total + " ";
        }
        total = total + utiliti.ConvierteDouble(deta.getCantidad() * deta.getPrecioinicial().doubleValue());
        String descripcion = deta.getDescripcion().trim();

        // Identifiers "1" to "10" add nothing; any other identifier is appended after the amount,
        // so lines from verifica_ordenes end with "G".
        switch (deta.getIdentificador().trim()) {
            case "1" ->{}
            case "2" ->{}
            case "3" ->{}
            case "4" ->{}
            case "5" ->{}
            case "6" ->{}
            case "7" ->{}
            case "8" ->{}
            case "9" ->{}
            case "10" ->{}
            default ->total = total + deta.getIdentificador();
        }
        String lineaFinal = "";
        // Fitting example: quantity 4 characters, description 10 and total 12 make 26, within 41,
        // so 15 spaces go after the description and the line is exactly 41 long.
        if ((cantidad + descripcion + total).length() <= ancho_caracteres) {
            //toda la info cabe en una linea con espacio antes del total
            relleno = ancho_caracteres - (total.length() + cantidad.length() + descripcion.length());
            for (int i = 1; i <= relleno; i++) {
                descripcion = descripcion + " ";
            }
            lineaFinal = cantidad + descripcion + total;
        } else {
            //la info no cabe en una linea con espacio antes del total
            relleno = ancho_caracteres - (total.length() + cantidad.length() + descripcion.length());
            // Overflow example: 4 + 30 + 12 = 46 exceeds 41 by 5, so restar is 6 and the
            // description is cut to 24 characters; relleno is negative, so no spaces are added and
            // the line is 40 long.
            int restar = ((cantidad + descripcion + total).length() - ancho_caracteres) + 1;
            descripcion = descripcion.substring(0, descripcion.length() - restar);
            for (int i = 1; i <= relleno; i++) {
                descripcion = descripcion + " ";
            }
            lineaFinal = cantidad + descripcion + total;
        }
        Row_print itemRow = new Row_print(lineaFinal);
        itemRow.setNegrito(true);
        itemRow.setAliniacion(itemRow.Aliniacion_Izquierda);
        itemRow.setFont("FontA");
        Rows.add(itemRow);
        //---------------------------------------

    }
        
         /**
          * Runs one update on the given delivery connection. If it fails and that connection is
          * closed, the statement is retried once on a new general connection; otherwise the error
          * is logged. Every failure path, a successful retry included, ends with the error logged
          * and false returned, so true means only that the first attempt succeeded.
          */
         private boolean Ejecucion(String Consulta,conexion_delivery con) {
        Connection Con = con.getConnection();
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            return true;
        } catch (SQLException e) {
            try {
                // A closed connection is the only case that triggers the retry.
                if (Con.isClosed()) {
                    conexion con2 = new conexion();
                    System.out.println(" volviendo a crear conexion...en SQL ejecucion.....");
                    Connection Cons = con2.getConnection();

                    Statement st2 = Cons.createStatement();
                    st2.executeUpdate(Consulta);
                    st2.close();
                    con2.desconectar();

                } else {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, e);
                    System.out.println("");
                    ArrayList<String> correos = new ArrayList<>();
                    correos.add("soporte@correo.example");

                    e.printStackTrace();
                    System.out.println("Al ejecutar : ");
                    System.out.println(Consulta);
                    ErrorLogger errorLogger = new ErrorLogger();
                    errorLogger.log(e);
                    
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("");
                ArrayList<String> correos = new ArrayList<>();
                correos.add("soporte@correo.example");

                ex.printStackTrace();
                System.out.println("Al ejecutar : ");
                System.out.println(Consulta);
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(ex);
                
            }
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();
            correos.add("soporte@correo.example");

            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
            return false;
        }
    
    }

        /**
         * Returns the id of the order type whose name equals tipodoc ignoring case, or 10 when
         * none does; with duplicate names the last match wins, and a non-numeric id makes
         * Integer.valueOf throw.
         */
        private int get_tipodoc(String tipodoc) {
            resp = 10;
            TiposdeOrden.forEach(tp->{
                if(tp.getNombre().equalsIgnoreCase(tipodoc)){
                    resp = Integer.valueOf(tp.getId());
                }
            });
            
            return resp;
        }

        /**
         * Same lookup over payment forms, defaulting to 100, the form whose name nombreformapago
         * holds.
         */
        private int get_formapago(String fpago) {
            resp = 100;
            Formasdepago.forEach(tp->{
                if(tp.getNombre().equalsIgnoreCase(fpago)){
                    resp = Integer.valueOf(tp.getId());
                }
            });
            
            return resp;
        }
        
    }
    
    /**
     * Prints a sample ticket naming the given address, to check that a delivery printer responds.
     */
    private class TestPrinter extends Thread {
        String ip;
        public TestPrinter(String ip) {
            this.ip = ip;
        }

        @Override
        public void run() {
            
            
        // A failure creating Idioma is only logged.
        Idioma idioma = null;
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(pos_test_printers.class.getName()).log(Level.SEVERE, null, ex);
        }
            
            
            
        // Descriptor for slot 1 at the given address, with the usual backup pointing at the other
        // delivery address.
        objetoPrinter op = preparar_objetoPrinter("1",ip);
        ArrayList<Row_print> Rows = new ArrayList<>();
        
            Rows.add(new Row_print(""));
            Row_print row = new Row_print(" T E S T ");
            row.setNegrito(true);
            row.setAliniacion(row.Aliniacion_Centro);
            row.setFont("Fontc");
            Rows.add(row);
            Row_print row1 = new Row_print(" P R I N T I N G ");
            row1.setNegrito(false);
            row1.setAliniacion(row1.Aliniacion_Centro);
            row1.setFont("FontB");
            Rows.add(row1);
            Row_print row2 = new Row_print(" *-*-*-*-*-*-*-*-*-*-*-*-* ");
            row2.setNegrito(false);
            row2.setAliniacion(row2.Aliniacion_Centro);
            row2.setFont("FontA");
            Rows.add(row2);
            
            Row_print rowk = new Row_print("Printer  Delivery");
            rowk.setNegrito(true);
            rowk.setAliniacion(rowk.Aliniacion_Centro);
            rowk.setFont("Fontc");
            Rows.add(rowk);
            rowk = new Row_print("");
            Rows.add(rowk);
            
            Row_print rowt = new Row_print("ip: "+ip);
            rowt.setFont("Fontc");
            rowt.setAliniacion(rowt.Aliniacion_Centro);
            Rows.add(rowt);
            
            row2 = new Row_print(" .................... ");
            row2.setAliniacion(row2.Aliniacion_Centro);
            Rows.add(row2);
            
            Rows.add(new Row_print(""));
            
            Row_print rowp = new Row_print("");
            rowp.setNegrito(true);
            rowp.setAliniacion(rowp.Aliniacion_Centro);
            rowp.setFont("FontA");
            Rows.add(rowp);

            // A job of its own over a local row list, so the test does not touch Printer1 or the
            // shared jobs.
            TrabajoImpresion job = new TrabajoImpresion(Rows,  op, "1", false, false);
            job.realizar_impresion();
            
            
            
        }

       
    }
}
