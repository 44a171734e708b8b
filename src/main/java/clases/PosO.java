package clases;
import Controlador.pos;

import dratenix.Clientes;
import dratenix.EncaPerfil;
import dratenix.Impuestos;
import dratenix.MealPeriodSetup;
import dratenix.ModificadoresEnca;
import dratenix.PriceLevel;
import dratenix.Promociones;
import dratenix.Screens;
import dratenix.Terms;
import dratenix.TipoDoc;
import dratenix.TipoOrden;
import dratenix.Usuarios;
import pridator.EncaMonitor;
import pridator.VentaDetalleAuditoria;
import pridator.VentaDetallePagos;
import pridator.VentaDetallePlus;
import pridator.VentaEncabezado;
import pridator.VentasDescuentos;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import dratenix.Plus;
import dratenix.SubcategoriaPlu;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.Date;
import mysql.SQLW;
import Controlador.pos_senoritas_entradas;
import dratenix.ModificadoresDeta;
import pridator.VentaDetallePlusSenoritas;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import mysql.conexionVentasDiarias;
import javafx.application.Platform;
import mysql.SQL;
import FacturaElectronica.FacturaElectronicaElSalvador;
import java.util.function.Predicate;
import Controlador.buscar_cliente_citas;
import dratenix.FormasDePago;
import dratenix.Descuentos;
import pridator.DetaMonitor;
import java.util.Collection;
import Controlador.pos_prompt_impresor_despacho;
import SYBERO.VentasDao;
import Controlador.pos_getting_fac_electronica;

/**
 * Se encarga de manejar los datos de venta
 */
/**
 * Point-of-sale order: resets the order state, checks item sizes and
 * modifiers, runs the payment-related utilities, and saves or sends the
 * current order to the kitchen.
 */
/**
 * Holds one order in progress and turns its detail list into a VentaEncabezado with child
 * collections for payments, discounts, items and the receipt audit rows.
 */
/*POSO: POS OPERACION
 *Clase de operacion para punto de venta,
 * */
@SuppressWarnings("FieldMayBeFinal")
public class PosO {

    public boolean depurando = false;
    private int ancho_cantidad;
    private boolean abre_gaveta_segun_fpago = false;
    private short secuencia;

    /**
     * 0 means the sale has no record in the ventasdiarias database yet.
     */
    private int idencaventa_db;  // registro de la base de datos VENTASDIARIAS . SE USA O DEBE SER = 0 0 IGUAL A ID . NO USAR CON NO_ORDEN
    //id de la encavetnta en la tabla venta on line
    private String ClienteTemporal;// nombre del cliente temporal
    private Usuarios usuario;
    private Usuarios usuariotransaccion; // usuario que introduce la transaccion
    private Clientes cliente;// cliente que toca la orden
    private Clientes clientebase;// cliente que se usara en lugar del nuevo cliente (cliente base llego anteriormente)
    public String fechanegocio;// fecha del sis
    private MealPeriodSetup mealperiod;
    private PriceLevel pricelevel;
    private String sucursal;
    private String direccion_sucursal = "";
    private ArrayList<Boolean> ListaImpresores = new ArrayList<Boolean>();
    private Terms terminal;
    private TipoOrden tipoorden;// tipo de orden
    private TipoOrden defaultOrdertype;// tipo de orden por defecto
    private Usuarios usuarioAutoriza = null;
    private String entrada;
    private String digitos;
    private ScreenAnterior AnteriorScreen;


    /**
     * Field of the outer class that the sending thread updates without any locking: temp_boolean,
     * listamonitores and birthday are all shared.
     */
    private Integer idmarcado;
    private Screens screen;
    private EncaPerfil jobcod;
    private String menusize;
    private String invitados;
    private String mesa;
    /**
     * Used as a quoted string in the header lookup, so 0 matches no_orden '0'.
     */
    private int no_orden=0;
    private String registroseleccionado;
    private String id;
    private String ImpresionesPrecuenta;   //marca para contar el numero de impresiones de Precuentas/
    private boolean bloqueada;
    // 0 es para no utilizar este control.. 1 en adelante al llegar a este numero se requerira autorización.
    private boolean ChangePrice;// autorizara cambiar precio a los plus desde el scroll Plu para cliente mayoritas
    private String comentario;//para comentario a cada orden! la observacion
    private Integer nivelfuncion;
    public pos posScreen;
    private String Numero_habitacion;
    private TipoDoc tipodoc; //recuperamos el tipo de documento
    private String id_user_autorizo = "0"; // para guardar id de usuario que autoriza
    private int num_doc = 0;
    /**
     * Set to true once the pending balance reaches zero in procesa_Descuento.
     */
    private boolean cerrada = false; // para saber si la venta se cerro o esta abierta aun
    private int idmeseroCambiando = 0;
    public VentaEncabezado ventaencabezado;
    List<VentaDetalleAuditoria> ListVentaDetalleAuditoria;
    List<VentaDetallePlus> ListVentaDetallePlus;
    List<VentaDetallePagos> ListVentaDetallePagos;
    List<VentasDescuentos> ListVentaDetalleDescuentoas;
    private MealPeriodOperador mealperiodOperador;
    public boolean storeChage = false;
    List<PosO> GuardaModificadores;
    private Utilitis utiliti;
    public ImpuestosTen impuestos = new ImpuestosTen();
    private Subcuentas subcuentas;
    ObservableList<DetaPlus> detalle; //LISTA QUE CONTIENE TODA LA VENTA.
    private propina tip;
    public propina tipModificada; //si es diferente a null es que se cambio la propina default
    List<ModificadoresEnca> listamodificadores;
    List<PriceLevel> listapricelevel;
    List<Impuestos> listaimpuestos;
    Cursores cursores;
    Idioma idioma;
    //representan el modificador se queda pendiente
    public short idmodificadorp = 0;
    public short idtypemodificadorp = 0;
    private int idmodificadorcambiando = -1;
    //El plu modificado!! con -1 se desactiva esto..
    private PosO posO;
    private String lecturaScanner = "";
    private String cantidad = "";
    private boolean estaba = false; // por si va a modificar una registro, no lo agregue, simplemente lo actualize cuando se preciona enter
    private boolean stayDown = false;
    private String peso = "";
    private String precio_en_codigo_barras = "";
    private int id_z2 = 0;// id para modificadores z2
    private int id_z1 = 0;// id para modificadores z1
    private String nombre_modificador = "";
    public String direccion_domicilio = "";
    public String referencia_domicilio = "";
    public String cliente_domicilio = "";
    public int idmotorista = 0;
    private int IdSucursal = 0;
    private int id_z3 = 0;// id para modificadores z3
    private int id_resolucion = 0;
    private ObjetoFiscal objetofiscal = null;
    private String birthday = "";
    public boolean refound = false;
    public String cambio = "";
    public boolean tienefood_stamp = false;
    private String direccion = "";
    private String contingencia = "";
    private String telefono = "";
    public String nit = "";
    public String fecha_negocio_rotulo_para_time = "";
    public boolean temp_boolean = false;
    private boolean codigococina = false;
    private boolean facelectronica = false;
    private boolean video1 = false;
    private boolean video2 = false;
    private boolean video3 = false;
    private boolean video4 = false;
    private boolean video5 = false;
    private boolean video6 = false;
    private boolean video7 = false;
    private boolean video8 = false;
    private boolean video9 = false;
    private boolean video10 = false;
    private ArrayList< EncaMonitor> listamonitores = new ArrayList<EncaMonitor>();
    public boolean ventaExenta = false;
    public EntityManagerFactory Factory;
    public EntityManager Manager;
    private FirmaElectronicaGuatemala FirmaGuatemala = null;
    public ArrayList<String> variables = new ArrayList<String>();
    private ArrayList<Promociones> promociones = new ArrayList<Promociones>();
    private Promociones promocion;
    public boolean cuentasPorCobrar;
    private ArrayList<DetaPlus> detallesenoritas = new ArrayList<DetaPlus>();
    // descuentos
    private int idclientedescuento = 1;//esta variable guardara el cliente de naviera para su correspondiente descuento
    private String nombreclientedescuento = "";//nombre de cliente de descuento por crucero
    public int tipoPrecioSenorita = 1;//1 = no aplica	2= antes de soporte		3= despues de soporte
    public int idsenorita = 0;
    public String senorita = "";
    public String ip_alterna;
    public int pn_plu_cursebreak = 1111;
    private ArrayList<Idnombre> correlativos_senoritas;
    private String ambiente = "";
    private Correo correo;


    /**
     * Opens its own persistence unit and entity manager for every instance, then reads settings
     * from the database, so construction costs several queries and fails with SQLException if the
     * company name, address, food-stamp flag, variables, client "1" or course-break lookups fail.
     */
    public PosO(String origen, Utilitis utiliti, Idioma idioma) throws SQLException {
        System.out.println("*-*-*-*-*-**-*-*-*-*-*-*-*-*-*-*-*-*-*-*--*-*-*-*-*");
        Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", mysql.SQL.parametros_conexion_vd());
        Manager = Factory.createEntityManager();
        System.out.println("*-*-*-*-*-**-*-*-*-*-*-*-*-*-*-*-*-*-*-*--*-*-*-*-*");

        try {
            // Variable "21" set to "1" turns on codigococina; any other value, or a failed read,
            // leaves it false and construction goes on.
            if (mysql.SQL.get_valor_variable("21").equalsIgnoreCase("1")) {
                codigococina = true;
            }
        } catch (SQLException ex) {
            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            // Variable "15" set to "1" turns on facelectronica; a failed read is logged and leaves
            // it false.
            if (mysql.SQL.get_valor_variable("15").equalsIgnoreCase("1")) {
                facelectronica = true;
            }
        } catch (SQLException ex) {
            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
        }
        tipModificada = null;
        mealperiodOperador = new MealPeriodOperador();
        this.idioma = idioma;
        this.utiliti = utiliti;
        subcuentas = null;
        idencaventa_db = 0;
        num_doc = 0;
        tipodoc = null;
        ClienteTemporal = "";
        invitados = "1";
        ListVentaDetallePlus = null;
        Numero_habitacion = "";
        ventaencabezado = new VentaEncabezado();
        registroseleccionado = "0";
        listamodificadores = null;
        listaimpuestos = null;
        listapricelevel = null;
        tip = new propina();
        impuestos = new ImpuestosTen();
        ChangePrice = false;
        mealperiod = null;
        posScreen = null;
        usuario = null;
        cliente = null;
        mealperiod = null;
        pricelevel = null;
        sucursal = mysql.SQL.Get_Nombre_empresa();
        direccion_sucursal = mysql.SQL.Get_ubicacion_empresa();
        terminal = null;
        tipoorden = null;
        jobcod = null;
        entrada = "";
        screen = null;
        menusize = "0";
        invitados = "1";
        digitos = "";
        mesa = "0";
        no_orden = 0;
        AnteriorScreen = new ScreenAnterior();
        detalle = FXCollections.observableArrayList();
        id = "0";
        ImpresionesPrecuenta = "0";
        bloqueada = false;
        comentario = "";
        idmarcado = 0;
        nivelfuncion = 0;
        // Setting posO to this makes the field refer to this same instance.
        GuardaModificadores = new ArrayList<PosO>();
        tipodoc = null;
        posO = this;
        tienefood_stamp = mysql.SQL.hay_foodstamp();
        variables = mysql.SQL.get_variables_silverpos_variables();
        ventaExenta = false;
        // cliente and clientebase are fetched separately, so they start as two distinct objects
        // for client "1" and changing one does not change the other.
        cliente = mysql.SQL.getCliente_Cliente("1");
        clientebase = mysql.SQL.getCliente_Cliente("1");

        try {
            // A date parse failure is swallowed, leaving promociones as the empty list created at
            // declaration.
            promociones = mysql.SQL.get_promociones(FECHAS.FechaNegocioString());
        } catch (ParseException e) {
        }

        pn_plu_cursebreak = mysql.SQL.get_plu_course_break();
        // The default Correo stays in place when the lookup below throws, so getCorreo never
        // returns null because of that failure.
        correo = new Correo();

        try {
            correo = mysql.SQL.get_objetoCorreo();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

    }

    public Correo getCorreo() {
        return correo;
    }

    public ArrayList<Promociones> getPromociones() {
        return promociones;
    }

    public void setPromociones(ArrayList<Promociones> promociones) {
        this.promociones = promociones;
    }

    public int getIdmeseroCambiando() {
        return idmeseroCambiando;
    }

    public int getIdclientedescuento() {
        return idclientedescuento;
    }

    public void setIdclientedescuento(int idclientedescuento) {
        this.idclientedescuento = idclientedescuento;
    }

    public void setIdmeseroCambiando(int idmeseroCambiando) {
        this.idmeseroCambiando = idmeseroCambiando;
    }

    public int getId_z1() {
        return id_z1;
    }

    public void setId_z1(int id_z1) {
        this.id_z1 = id_z1;
    }

    public boolean isCerrada() {
        return cerrada;
    }

    /**
     * The message printed here goes to standard output on every change of the closed flag.
     */
    public void setCerrada(boolean cerrada) {
        this.cerrada = cerrada;
        System.out.println("asignado a cerrada ..." + cerrada);
    }

    public int getIdSucursal() {
        return IdSucursal;
    }

    public void setIdSucursal(int IdSucursal) {
        this.IdSucursal = IdSucursal;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getContingencia() {
        return contingencia;
    }

    public void setContingencia(String contingencia) {
        this.contingencia = contingencia;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public FirmaElectronicaGuatemala getFirmaGuatemala() {
        return FirmaGuatemala;
    }

    public void setFirmaGuatemala(FirmaElectronicaGuatemala FirmaGuatemala) {
        this.FirmaGuatemala = FirmaGuatemala;
    }

    //lista de modificadores que se estan procesando...
    /**
     * Holds the modifier-processing threads; the getter hands out this same list, so callers that
     * add or remove change it here too.
     */
    ArrayList<Hilo_procesa_modificador> ProcesandoMododificadores = new ArrayList<Hilo_procesa_modificador>();

    public List<VentaDetalleAuditoria> getListVentaDetalleAuditoria() {
        return ListVentaDetalleAuditoria;
    }

    public void setListVentaDetalleAuditoria(List<VentaDetalleAuditoria> ListVentaDetalleAuditoria) {
        this.ListVentaDetalleAuditoria = ListVentaDetalleAuditoria;
    }

    public Usuarios getUsuariotransaccion() {
        return usuariotransaccion;
    }

    public void setUsuariotransaccion(Usuarios usuariotransaccion) {
        this.usuariotransaccion = usuariotransaccion;
    }

    public ObjetoFiscal getObjetofiscal() {
        return objetofiscal;
    }

    public void setObjetofiscal(ObjetoFiscal objetofiscal) {
        this.objetofiscal = objetofiscal;
    }

    public String getNombre_modificador() {
        return nombre_modificador;
    }

    public void setNombre_modificador(String nombre_modificador) {
        this.nombre_modificador = nombre_modificador;
    }

    public String getPeso() {
        return peso;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public int getId_z2() {
        return id_z2;
    }

    public void setId_z2(int id_z2) {
        this.id_z2 = id_z2;
    }

    public int getId_z3() {
        return id_z3;
    }

    public void setId_z3(int id_z3) {
        this.id_z3 = id_z3;
    }

    public int getId_resolucion() {
        return id_resolucion;
    }

    public void setId_resolucion(int id_resolucion) {
        this.id_resolucion = id_resolucion;
    }

    public String getPrecio_en_codigo_barras() {
        return precio_en_codigo_barras;
    }

    public void setPrecio_en_codigo_barras(String precio_en_codigo_barras) {
        this.precio_en_codigo_barras = precio_en_codigo_barras;
    }

    public TipoOrden getDefaultOrdertype() {
        return defaultOrdertype;
    }

    public void setDefaultOrdertype(TipoOrden defaultOrdertype) {
        this.defaultOrdertype = defaultOrdertype;
    }

    public String getCantidad() {
        return cantidad;
    }

    public String getId_user_autorizo() {
        return id_user_autorizo;
    }

    public void setId_user_autorizo(String id_user_autorizo) {
        this.id_user_autorizo = id_user_autorizo;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public String getLecturaScanner() {
        return lecturaScanner;
    }

    public Usuarios getUsuarioAutoriza() {
        return usuarioAutoriza;
    }

    public void setUsuarioAutoriza(Usuarios usuarioAutoriza) {
        this.usuarioAutoriza = usuarioAutoriza;
    }

    public void setLecturaScanner(String lecturaScanner) {
        this.lecturaScanner = lecturaScanner;
    }

    public boolean isStayDown() {
        return stayDown;
    }

    public void setStayDown(boolean stayDown) {
        this.stayDown = stayDown;
    }

    public Utilitis getUtiliti() {
        return utiliti;
    }

    public MealPeriodOperador getMealperiodOperador() {
        return mealperiodOperador;
    }

    public ArrayList<Hilo_procesa_modificador> getProcesandoMododificadores() {
        return ProcesandoMododificadores;
    }

    /**
     * Returns the first tax whose id matches, or null when none does; getId() must not be null or
     * the comparison throws.
     */
    private Impuestos searchImpuestos(int id, ArrayList<Impuestos> lista) {
        Optional<Impuestos> buscando = lista.stream().filter(b -> b.getId().intValue() == id).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Rebuilds this sale's state from a stored transaction; a null transaction leaves every field
     * untouched. It dereferences cursores, posScreen and terminal, none of which the constructor
     * sets, so all three must be assigned before this is called or it throws NullPointerException.
     */
    public void cargaTransaccion(TransaccionVenta transaccion) {
        if (transaccion != null) {
            nombreclientedescuento = "";
            // The last discount with a non-blank client name wins; if every name is blank,
            // nombreclientedescuento stays empty after the reset above.
            transaccion.getDescuentos().forEach(
                    desc -> {
                        if (!desc.getCliente().trim().isEmpty()) {
                            nombreclientedescuento = desc.getCliente().trim();
                        }
                    }
            );
            ventaExenta = transaccion.getEncabezado().getExenta();
            direccion_domicilio = transaccion.getEncabezado().getDireccionDomicilio();
            referencia_domicilio = transaccion.getEncabezado().getReferenciaDomicilio();
            cliente_domicilio = transaccion.getEncabezado().getClienteDomicilio();
            idmotorista = transaccion.getEncabezado().getIdmotorista();
            // The waiter id arrives as text, so a non-numeric value throws NumberFormatException
            // here and aborts the rest of the load with the fields set so far already overwritten.
            usuariotransaccion = cursores.GetUsuario(Integer.valueOf(transaccion.getEncabezado().getIdmesero()));
            birthday = "";
            // An empty order number maps to 0; any other non-numeric text throws
            // NumberFormatException, since only the empty case is guarded.
            if (transaccion.getEncabezado().getNoOrden().isEmpty()) {
                no_orden = 0;
            } else {
                no_orden = Integer.valueOf(transaccion.getEncabezado().getNoOrden());
            }
            mesa = transaccion.getEncabezado().getMesa();
            invitados = transaccion.getEncabezado().getInvitados();
            tip.setTipoPropina(Integer.valueOf(transaccion.getEncabezado().getTipoPropina()));
            // normaliza el separador decimal antes de convertir
            if (transaccion.getEncabezado().getValorPropina().equalsIgnoreCase("0,00")) {
                transaccion.getEncabezado().setValorPropina("0.00");
            }
            double tipv = 0;
            try {
                // Double.valueOf accepts only a dot as decimal separator, so "0.00" parses while
                // "0,00" would not, which is why the rewrite above comes first.
                tipv = Double.valueOf(transaccion.getEncabezado().getValorPropina());
            } catch (NumberFormatException ex) {
                System.out.println("expcion convirtiendo ...." + transaccion.getEncabezado().getValorPropina());
                tipv = 0;
            }
            tip.setValor(tipv);

            tipoorden = cursores.GetTipoOrden(
                    Integer.valueOf(transaccion.getEncabezado().getIdOrdertype())
            );
            ImpresionesPrecuenta = transaccion.getEncabezado().getPrecuentasPrints();
            ClienteTemporal = transaccion.getEncabezado().getClientetemporal();
            // Ids of 1 or less keep the current cliente, which the constructor loads as client
            // "1"; only higher ids trigger a lookup. A failed lookup is logged and also keeps the
            // previous client.
            if (transaccion.getEncabezado().getIdcliente() > 1) {
                try {
                    cliente = mysql.SQL.getCliente_Cliente(String.valueOf(transaccion.getEncabezado().getIdcliente()));
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class
                            .getName()).log(Level.SEVERE, null, ex);
                }
            }

            // Same rule as the client: only ids above 1 are looked up, and on failure
            // posScreen.mencanico keeps whatever it held before.
            if (transaccion.getEncabezado().getIdMecanico() > 1) {
                try {
                    posScreen.mencanico = mysql.SQL.getCliente_Cliente(String.valueOf(transaccion.getEncabezado().getIdMecanico()));
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            posScreen.ano = transaccion.getEncabezado().getAno();
            posScreen.tipo = transaccion.getEncabezado().getTipo();
            posScreen.modelo = transaccion.getEncabezado().getModelo();
            comentario = transaccion.getEncabezado().getObservacion();

            // Para que asigne siempre el tipodoc que es.
            String tipodocs = terminal.getDefaultTipoDoc();
            int tipodocdef = 1;
            try {
                tipodocdef = Integer.valueOf(tipodocs);
            } catch (NumberFormatException np) {
                tipodocdef = 1;
            }
            tipodoc = cursores.GetTipodoc(tipodocdef);
            try {
                // A non-numeric document number resets num_doc to 0 instead of aborting the load.
                num_doc = Integer.valueOf(transaccion.getEncabezado().getNumDoc());
            } catch (NumberFormatException ex) {
                num_doc = 0;
            }
            Numero_habitacion = transaccion.getEncabezado().getNoHabitacion();
            // The Z ids are only overwritten when the header carries them, so a null keeps the
            // value from a previously loaded transaction.
            if (transaccion.getEncabezado().getIdZ2() != null) {
                id_z2 = transaccion.getEncabezado().getIdZ2();
            }
            if (transaccion.getEncabezado().getIdZ3() != null) {
                id_z3 = transaccion.getEncabezado().getIdZ3();
            }
        }
    }

    public String getDireccion_sucursal() {
        return direccion_sucursal;
    }

    public void setDireccion_sucursal(String direccion_sucursal) {
        this.direccion_sucursal = direccion_sucursal;
    }

    public int getIdencaventa_db() {
        return idencaventa_db;
    }

    public void setIdencaventa_db(int idencaventa_db) {
        this.idencaventa_db = idencaventa_db;
    }

    public int getNum_doc() {
        return num_doc;
    }

    public void setNum_doc(int num_doc) {
        this.num_doc = num_doc;
    }

    public TipoDoc getTipodoc() {
        return tipodoc;
    }

    public void setTipodoc(TipoDoc tipodoc) {
        this.tipodoc = tipodoc;
    }

    public String getClienteTemporal() {

        return ClienteTemporal;
    }

    public void setClienteTemporal(String ClienteTemporal) {
        this.ClienteTemporal = ClienteTemporal;
    }

    public int getIdmodificadorcambiando() {
        return idmodificadorcambiando;
    }

    public void setIdmodificadorcambiando(int idmodificadorcambiando) {
        this.idmodificadorcambiando = idmodificadorcambiando;
    }

    public String getNumero_habitacion() {
        return Numero_habitacion;
    }

    public void setNumero_habitacion(String Numero_habitacion) {
        this.Numero_habitacion = Numero_habitacion;
    }

    public short getIdmodificadorp() {
        return idmodificadorp;
    }

    public void setIdmodificadorp(short idmodificadorp) {
        this.idmodificadorp = idmodificadorp;
    }

    public short getIdtypemodificadorp() {
        return idtypemodificadorp;
    }

    public void setIdtypemodificadorp(short idtypemodificadorp) {
        this.idtypemodificadorp = idtypemodificadorp;
    }

    public Cursores getCursores() {
        return cursores;
    }

    public String getRegistroseleccionado() {
        return registroseleccionado;
    }

    public String getNombreclientedescuento() {
        return nombreclientedescuento;
    }

    public void setNombreclientedescuento(String nombreclientedescuento) {
        this.nombreclientedescuento = nombreclientedescuento;
    }

    public void setRegistroseleccionado(String registroseleccionado) {
        this.registroseleccionado = registroseleccionado;
    }

    public Subcuentas getSubcuentas() {
        return subcuentas;
    }

    public void setSubcuentas(Subcuentas subcuentas) {
        this.subcuentas = subcuentas;
    }

    public List<ModificadoresEnca> getListamodificadores() {
        return listamodificadores;
    }

    public List<PriceLevel> getListapricelevel() {
        return listapricelevel;
    }

    public List<Impuestos> getListaimpuestos() {
        return listaimpuestos;
    }

    public propina getTip() {
        return tip;
    }

    public Idioma getIdioma() {
        // The language is initialised on first request when none was passed in, so callers get a
        // non-null Idioma as long as inicializar_idioma sets it.
        if (idioma == null) {
            inicializar_idioma();
        }
        return idioma;
    }

    public ImpuestosTen getImpuestos() {
        return impuestos;
    }

    public void setImpuestos(ImpuestosTen impuestos) {
        this.impuestos = impuestos;
    }

    public boolean isChangePrice() {
        return ChangePrice;
    }

    public void setChangePrice(boolean ChangePrice) {
        this.ChangePrice = ChangePrice;
    }

    public pos getPosScreen() {
        return posScreen;
    }

    /**
     * Wires the sale to its screen and loads the data that depends on it. Cursores must be built
     * first because the decimals, the dates and the branch prices below all read from it.
     */
    public void setPosScreen(pos posScreen)
    {
        this.posScreen = posScreen;
        try
        {
            cursores = new Cursores("creando cursores desde PosO", idioma, posScreen.ManagerSilverpos);
            // The rounding decimals come from the configured variables, so every amount formatted
            // later uses the same precision.
            utiliti.setDecimales(Integer.valueOf(cursores.getVariables().var.getRoundDecimals()));

            try
            {
                // If the business date cannot be parsed, the error is logged and the rest of the
                // setup still runs. fechanegocio and the label keep their previous values.
                fechanegocio = FECHAS.FechaNegocioString();
                fecha_negocio_rotulo_para_time = FECHAS.FechaNegocioString_DATE_FORMAT(cursores.getVariables().var.getFormatoFecha());
            } catch (ParseException ex)
            {
                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The electronic invoice variables are refreshed for the configured country before the
            // tax rows are touched.
            mysql.SQL.Actualiza_varibles_factura_electronica(String.valueOf(posO.getCursores().getVariables().var.getPais()));
            // For country code 70, tax row 1 is renamed to IVA with identifier G. Tax row 2
            // becomes EXENTO with identifier E and a value of 0.00. This runs on every call, so
            // any manual edit to those two rows is overwritten.
            if (posO.getCursores().getVariables().var.getPais() == 70)
            {
                mysql.SQL.Ejecucion("update silverpos.impuestos set nombre='IVA', nombre_recibo='IVA', identificador='G' where id='1'");
                mysql.SQL.Ejecucion("update silverpos.impuestos set nombre='EXENTO', nombre_recibo='EXENTO', identificador='E', valor='0.00' where id='2'");
            }

            // Branch prices only apply in multi-branch mode. Otherwise the prices already loaded
            // in the cursors are left as they are.
            if (SQLW.ismultisucursales()) //recuperamos en que sucursales estamos si es que lo estamos
            {
                System.out.println("actualizando precios...");
                try
                {
                    String idsuc = mysql.SQL.get_id_sucursal();
                    System.out.println("idsuc: " + idsuc);

                    // A branch id of "0" means no branch is assigned, so no branch prices are
                    // read.
                    if (!idsuc.equalsIgnoreCase("0"))
                    {
                        String sql = "select id_plu,precio1,precio2,precio3 from silverpos.plus_precios where id_sucursal=" + idsuc + ";";
                        System.out.println("sql: " + sql);
                        mysql.conexion con = new mysql.conexion();

                        mysql.SQL consulta = new mysql.SQL(con.getConnection(), sql);
                        ResultSet rs = consulta.GetResultado();
                        rs.beforeFirst();
                        // Each row overwrites precio1 to precio3 of the cached plu in memory. The
                        // database plu rows are not changed. For example, a row with id_plu 15 and
                        // precio1 12.50 makes GetPlu(15) report 12.50 as price 1.
                        while (rs.next())
                        {
                            if (posO.getCursores() != null)
                            {
                                if (posO.getCursores().GetPlu(rs.getInt("id_plu")) != null)
                                {
                                    posO.getCursores().GetPlu(rs.getInt("id_plu")).setPrecio1(rs.getBigDecimal("precio1"));
                                    posO.getCursores().GetPlu(rs.getInt("id_plu")).setPrecio2(rs.getBigDecimal("precio2"));
                                    posO.getCursores().GetPlu(rs.getInt("id_plu")).setPrecio3(rs.getBigDecimal("precio3"));
                                } else
                                {
                                    System.out.println("plus " + rs.getInt("id_plu") + "  ya no existe...");
                                }
                            }
                        }
                        con.desconectar();
                    }
                } catch (SQLException ex)
                {
                    ex.printStackTrace();
                }
            }

        } catch (SQLException ex)
        {
            ex.printStackTrace();
        }

    }

    public Integer getNivelfuncion()
    {
        return nivelfuncion;
    }

    public void setNivelfuncion(Integer nivelfuncion)
    {
        this.nivelfuncion = nivelfuncion;
    }

    public Integer getIdmarcado()
    {
        return idmarcado;
    }

    public void setIdmarcado(Integer idmarcado)
    {
        this.idmarcado = idmarcado;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getImpresionesPrecuenta()
    {
        return ImpresionesPrecuenta;
    }

    public void setImpresionesPrecuenta(String ImpresionesPrecuenta)
    {
        this.ImpresionesPrecuenta = ImpresionesPrecuenta;
    }

    public boolean isBloqueada()
    {
        return bloqueada;
    }

    public void setBloqueada(boolean bloqueada)
    {
        this.bloqueada = bloqueada;
    }

    public String getComentario()
    {
        return comentario;
    }

    public void setComentario(String comentario)
    {
        this.comentario = comentario;
    }

    /*
     * Devuelve los productos de la transaccion
     */
    public ObservableList<DetaPlus> getDetalle()
    {
        return detalle;
    }

    /**
     * Reemplaza el contenido del detalle con los productos recibidos
     *
     * @param detalle
     */
    public void setDetalle(ObservableList<DetaPlus> detalle)
    {
        this.detalle.clear();
        this.detalle.addAll(detalle);
    }

    public int getNo_orden()
    {
        return no_orden;
    }

    public void setNo_orden(int no_orden)
    {
        this.no_orden = no_orden;
    }

    public String getMesa()
    {
        return mesa;
    }

    public void setMesa(String mesa)
    {
        this.mesa = mesa;
    }

    public String getInvitados()
    {
        return invitados;
    }

    public void setInvitados(String invitados)
    {
        this.invitados = invitados;
    }

    public ScreenAnterior getAnteriorScreen()
    {
        return AnteriorScreen;
    }

    public void setAnteriorScreen(ScreenAnterior AnteriorScreen)
    {
        this.AnteriorScreen = AnteriorScreen;
    }

    public String getDigitos()
    {
        return digitos;
    }

    public void setDigitos(String digitos)
    {
        this.digitos = digitos;
    }

    public String getMenusize()
    {
        return menusize;
    }

    public void setMenusize(String menusize)
    {
        this.menusize = menusize;
    }

    public EncaPerfil getJobcod()
    {
        return jobcod;
    }

    public void setJobcod(EncaPerfil jobcod)
    {
        this.jobcod = jobcod;
    }

    public Screens getScreen()
    {
        return screen;
    }

    public void setScreen(Screens screen)
    {
        this.screen = screen;
    }

    public Usuarios getUsuario()
    {
        return usuario;
    }

    public void setUsuario(Usuarios usuario)
    {
        this.usuario = usuario;
    }

    public Clientes getCliente()
    {
        return cliente;
    }

    public void setCliente(Clientes cliente)
    {
        this.cliente = cliente;
    }

    public String getFechanegocio()
    {
        return fechanegocio;
    }

    public void setFechanegocio(String fechanegocio)
    {
        this.fechanegocio = fechanegocio;
    }

    public MealPeriodSetup getMealperiod()
    {
        return mealperiod;
    }

    public void setMealperiod(MealPeriodSetup mealperiod)
    {
        this.mealperiod = mealperiod;
    }

    public PriceLevel getPricelevel()
    {
        return pricelevel;
    }

    public void setPricelevel(PriceLevel pricelevel)
    {
        this.pricelevel = pricelevel;
    }

    public String getSucursal()
    {
        return sucursal;
    }

    public void setSucursal(String sucursal)
    {
        this.sucursal = sucursal;
    }

    public Terms getTerminal()
    {
        return terminal;
    }

    public void setTerminal(Terms terminal)
    {
        this.terminal = terminal;
        this.tipodoc = cursores.GetTipodoc(Integer.valueOf(this.terminal.getDefaultTipoDoc()));

        String ip = SQLW.getIp();
        mysql.SQL.Ejecucion("update silverpos.terms set ip_address='" + ip + "' where id='" + this.terminal.getId() + "'");
    }

    public TipoOrden getTipoorden()
    {
        return tipoorden;
    }

    public void setTipoorden(TipoOrden tipoorden)
    {
        this.tipoorden = tipoorden;
    }

    public String getEntrada()
    {
        return entrada;
    }

    public void setEntrada(String entrada)
    {
        this.entrada = entrada;
    }

    /**
     * Each digit is appended to the raw digits, and the entry is rebuilt from the whole string,
     * not from the previous entry. For example, "1" then "2" gives digitos "12", which is then
     * passed through the decimal formatting.
     */
    public void addDigito(String dato)
    {
        digitos = digitos + dato;
        String nueva_entrada = this.verifica_poner_decimales_a_entrada(digitos);
        this.entrada = nueva_entrada;
    }

    /**
     * Returns the highest idmarcado among lines that are not modifiers, or 0 when the detail is
     * empty.
     */
    public Integer GetidmarcadoMaximo()
    {
        Integer idmarcado = 0;
        if (this.detalle.size() > 0)
        {
            Optional<DetaPlus> maximoidmarcado = this.detalle.stream().filter(prdct -> !prdct.isModificador()).max(Comparator.comparing(DetaPlus::getIdmarcado));
            idmarcado = maximoidmarcado.get().getIdmarcado();
        }
        return idmarcado;
    }

    /**
     * Looks up the security level of a function by its id. It returns 0 when the query reports an
     * error or finds no row.
     */
    public static Integer NivelFuncion(String NoFuncion) throws SQLException
    {
        Integer nivelserguridad = 0;
        String consultasql = "select * from funciones where id='" + NoFuncion + "'";

        mysql.conexion con = new mysql.conexion();

        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null)
        {                                         //si no ocurrio un error
            ResultSet rs = consulta.GetResultado();
            if (consulta.GetNumeroRegistros() == 0)
            {
            } else
            {
                nivelserguridad = Integer.valueOf(rs.getString("nivel_seguridad"));
                rs.close();
                con.desconectar();
            }

        }

        return nivelserguridad;
    }

    public void recibecat(SubcategoriaPlu cat, String exitAfter) throws SQLException, IOException, InterruptedException
    {
        posScreen.recibe_categoria(cat, exitAfter);
    }

    public void recibemod(ModificadoresEnca mod, String exitAfter) throws SQLException, IOException, InterruptedException
    {
        posScreen.recibe_modificador(mod, exitAfter);
    }

    /**
     * A level applies only if every check passes. It must not be disabled, there must be an order
     * type that the level allows, and its cost center must match the terminal's. The business date
     * and the current hour window must also fit.
     */
    private boolean ValidaNivelPrecio(PriceLevel pricelevel) throws ParseException, SQLException
    {
        boolean esta = false;
        boolean ordert = false;
        if (!pricelevel.getDisabled())
        {
            return false;
        }
        if (tipoorden == null)
        {
            return false;
        }
        // Order types 1 to 8 each map to one flag. An order type id outside 1 to 8 never matches.
        if (pricelevel.getTypeOrder1() && tipoorden.getId() == 1)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder2() && tipoorden.getId() == 2)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder3() && tipoorden.getId() == 3)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder4() && tipoorden.getId() == 4)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder5() && tipoorden.getId() == 5)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder6() && tipoorden.getId() == 6)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder7() && tipoorden.getId() == 7)
        {
            ordert = true;
        }
        if (pricelevel.getTypeOrder8() && tipoorden.getId() == 8)
        {
            ordert = true;
        }
        if (!ordert)
        {
            return false;
        }

        // The cost center comparison ignores case.
        if (pricelevel.getCentroCosto().equalsIgnoreCase(terminal.getCentroCostos()))
        {
            Date FechaComprobar = FECHAS.FechaNegocioDate();

            Date FechaANTERIOR = pricelevel.getStartDate();
            Date FechaDESPUES = pricelevel.getEndDate();
            // Both date bounds are exclusive. A business date equal to the start or end date does
            // not qualify.
            if (FechaComprobar.compareTo(FechaANTERIOR) > 0) //la fecha de negocio es arriba de la hecha anterior
            {
                if (FechaComprobar.compareTo(FechaDESPUES) < 0)     //la fecha de negocio esta por debajo de la fecha despues.
                {
                    // Days run from 1 for Sunday to 7 for Saturday. Each day has its own start and
                    // end hour, and any other value leaves the level inactive.
                    switch (FECHAS.DiaSemanaActual())
                    {
                        case 1:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getDomingoHoraInicio(), pricelevel.getDomingoHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 2:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getLunesHoraInicio(), pricelevel.getLunesHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 3:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getMartesHoraInicio(), pricelevel.getMartesHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 4:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getMiercolesHoraInicio(), pricelevel.getMiercolesHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 5:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getJuevesHoraInicio(), pricelevel.getJuevesHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 6:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getViernesHoraInicio(), pricelevel.getViernesHoraFin()))
                            {
                                esta = true;
                            }
                            break;
                        case 7:
                            if (FECHAS.HorasEstanEnRango(pricelevel.getSabadoHoraInicio(), pricelevel.getSabadoHoraFin()))
                            {
                                esta = true;
                            }
                            break;

                    }
                }
            }
        }
        return esta;
    }

    /**
     * Devuelve el precio del primer nivel de precio del plu que sea el activo
     * o que este vigente; -100.0 si ninguno aplica
     */
    public double FuncionValidaLevelPrice(Plus plu) throws SQLException, ParseException
    {
        if (getPricelevel() != null)
        {
        }
        // -100.0 is the value returned when no level applies, so callers must treat it as "no
        // special price" and not as an amount.
        double precio = -100.0;
        // The nine slots are checked in order, 1 to 9, and the first one that matches wins. A slot
        // with id 0 or less is unused and skipped.
        if (Integer.valueOf(plu.getNivelPrecioId1()).intValue() > 0)
        {
            // If the slot is the level currently selected on the sale, its price is returned
            // without the date, hour and order-type checks.
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId1()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio1());
                    return precio;
                }
            }
            // Otherwise the level is looked up in the cursors and must pass ValidaNivelPrecio
            // before its price is used.
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId1()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio1());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId2()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId2()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio2());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId2()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio2());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId3()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId3()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio3());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId3()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio3());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId4()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId4()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio4());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId4()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio4());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId5()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId5()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio5());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId5()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio5());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId6()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId6()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio6());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId6()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio6());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId7()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId7()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio7());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId7()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio7());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId8()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId8()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio8());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId8()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio8());
                return precio;
            }
        }
        if (Integer.valueOf(plu.getNivelPrecioId9()).intValue() > 0)
        {
            if (getPricelevel() != null)
            {
                PriceLevel pricelevelActivo = getPricelevel();
                if (Integer.valueOf(plu.getNivelPrecioId9()) == pricelevelActivo.getId())
                {
                    precio = Double.valueOf(plu.getNivelPrecio9());
                    return precio;
                }
            }
            PriceLevel pricelevel = cursores.GetPriceLevel(Integer.valueOf(plu.getNivelPrecioId9()));
            if (ValidaNivelPrecio(pricelevel))
            {
                precio = Double.valueOf(plu.getNivelPrecio9());
                return precio;
            }
        }
        return precio;
    }

    /**
     * This adds the pressed PLU button to the current order. It resolves the table, weight,
     * quantity, price, tax identifier and commission, then appends the line and its modifier and
     * senorita rows to detalle. Any failed prompt or validation returns without adding anything.
     */
    public void addPlu(ScreenDisignerButton btn_marcado) throws SQLException, ParseException, IOException, InterruptedException, CloneNotSupportedException {

        if (depurando) {
            System.out.println("------------");
            System.out.println("Add plu " + btn_marcado.getText());
            System.out.println("Add plu id: " + btn_marcado.getId());
            System.out.println("------------");
        }
        // evaluar que el array este limpio 
        posO.ProcesandoMododificadores.clear();

        // verifica si es una mesa abierta... y si no la esta usando otro usuario.
        if (posO.getCursores().getVariables().var.getTipoEmpresa() != 2) {
            if (posO.getTipoorden().getNoItemsSinMesa()) {
                if (mesa.isEmpty() || mesa.equalsIgnoreCase("0")) {
                    mysql.SQL.corrige_cuentas(utiliti, posScreen);
                    String mesac = utiliti.CapturanumeroEnteroTitulo(cursores.getVariables().var.getReciboNombreMesa() + " :");
                    if (mesac.isEmpty() || mesac.equalsIgnoreCase("0") || mesac.equalsIgnoreCase("00") || mesac.equalsIgnoreCase("000") || mesac.equalsIgnoreCase("0000") || mesac.equalsIgnoreCase("00000") || mesac.equalsIgnoreCase("000000")) {
                        utiliti.MensajeError(mesac + " " + idioma.traducir("No_valido_como") + " # " + cursores.getVariables().var.getReciboNombreMesa());
                        return;
                    }
                    String consultasql = "select mesa,idmesero from ventasdiarias.venta_encabezado where cerrada='0' and mesa=? and borrada=0 and anulado=0";
                    conexionVentasDiarias con = new conexionVentasDiarias();
                    try (PreparedStatement ps = con.getConnection().prepareStatement(consultasql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
                        ps.setString(1, mesac);
                        ResultSet rs = ps.executeQuery();
                        if (rs != null) {
                            rs.beforeFirst();
                            while (rs.next()) {
                                if (rs.getInt("idmesero") != posO.getUsuario().getId() && posO.getJobcod().getRecallOtherCheck() == false) {
                                    utiliti.MensajeError(posO.getCursores().getVariables().var.getReciboNombreMesa() + " " + mesac + " " + idioma.traducir("Esta_en_uso_por") + " " + posO.getCursores().GetUsuario(rs.getInt("idmesero")).getNombres() + "\n");
                                    con.desconectar();
                                    return;
                                }
                            }
                        }
                    }
                    con.desconectar();
                    // Digits typed before the button are a quantity prefix. They are saved here
                    // because digitos is overwritten with the table number to call the table. They
                    // are restored afterwards only if they parse to a positive integer.
                    int cantidadtemporal = 0;
                    if (!digitos.isEmpty() || !digitos.equalsIgnoreCase("0")) {
                        try {
                            cantidadtemporal = Integer.valueOf(digitos);
                        } catch (NumberFormatException ex) {
                            cantidadtemporal = 0;
                        }
                    }

                    // llamar_mesa_por_digito reads the table from digitos, so digitos must hold
                    // the table number before that call.
                    digitos = mesac;
                    mesa = mesac;
                    posScreen.llamar_mesa_por_digito();
                    posScreen.refrescar_labels_titulos();

                    if (cantidadtemporal > 0) {
                        posO.setDigitos(String.valueOf(cantidadtemporal));
                        posO.setEntrada("");
                    } else {
                        posO.setDigitos("");
                        posO.setEntrada("");
                    }

                }
            }
        }

        // A button with no text resets the pending modifier id, except when the company type is 2.
        if (btn_marcado.getText().isEmpty()) {

            if (posO.getCursores().getVariables().var.getTipoEmpresa() != 2) {
                idmodificadorp = 0;
            }

        }
        if (cursores.getVariables().var.getEmpresaNombre().trim().equalsIgnoreCase("La capilla")) {
            idmodificadorp = 0;
        }

        if (posO.depurando == true) {
            System.out.println("posO.ProcesandoMododificadores size " + posO.ProcesandoMododificadores.size());
            System.out.println("**  **  **  **  **  **");
        }
        // Modifiers queued by an earlier PLU were already cleared at the start of this method. So
        // this branch sees only entries added since then. A non-empty list makes the button act as
        // a modifier through RunPlu, and the normal PLU path below is skipped.
        if (posO.ProcesandoMododificadores.size() > 0) {
            System.out.println("hay un modificador activo corriendo... por eso lo ejecutamos de esta forma para que el plu trabaje como modificador.");
            System.out.println("idmodificadorp es: " + idmodificadorp + " para " + btn_marcado.getText());
            new RunPlu(this, btn_marcado, posScreen, false);
        } else {
            if (posO.depurando == true) {
                System.out.println("antes de verificar size..." + FECHAS.FechaHoraActual());
            }
            if (depurando) {
                System.out.println("verficando size de btn_marcado.getId: " + btn_marcado.getId());
            }
            String idplu = VerificaSize(btn_marcado.getId());
            Plus plu = cursores.GetPlu(Short.valueOf(idplu));

            if (posO.depurando == true) {
                System.out.println("");
                System.out.println("*** Despues de encontrar el plu....." + plu.getNombre() + " id:" + plu.getId());
                System.out.println("");
            }
            posO.setNombre_modificador("");

            if (plu == null) {
                utiliti.MensajeWarning(idioma.traducir("Item_no_encontrado"));
                return;
            }

            if (plu.getActivo() == false) {
                utiliti.MensajeError(plu.getNombre() + " " + idioma.traducir("Esta_inactivo"));
                return;
            }

            // With no barcode-embedded price, the price level is checked up front. Its result is
            // used again further down when the button carries no price.
            if (precio_en_codigo_barras.isEmpty()) {

                FuncionValidaLevelPrice(plu);
            }
            DetaPlus detaplu = new DetaPlus();
            detaplu.setComision(0d);

            // In senorita price mode 2, a PLU with a senorita commission opens a modal dialog. The
            // dialog fills the line's senorita entries within the PLU's minimum and count.
            if (plu.getComisionsenoritas().doubleValue() > 0) {
                if (tipoPrecioSenorita == 2) {
                    FXMLLoader loader;
                    AnchorPane root;
                    loader = new FXMLLoader();
                    root = loader.load(this.getClass().getResource("/FXML/pos_senoritas_entradas.fxml").openStream());

                    pos_senoritas_entradas controller = (pos_senoritas_entradas) loader.getController();
                    controller.recibe_minimo_maximo(plu.getMinsenoritas(), plu.getNsenoritas(), plu.getComisionsenoritas().doubleValue(), detaplu);

                    controller.recibe_pos(posScreen);

                    Stage stage = new Stage();
                    Scene scene = new Scene(root);
                    scene.setFill(Color.TRANSPARENT);

                    stage.setScene(scene);
                    stage.alwaysOnTopProperty();
                    stage.initModality(Modality.APPLICATION_MODAL);
                    stage.initStyle(StageStyle.TRANSPARENT);
                    stage.showAndWait();
                }
            }

            detaplu.setPeso(0d);

            // A weighed item gets its weight from one of three sources, in this order. First, a
            // retail button that already carries a weight. Second, manual entry when the scale
            // port is "- - -". Third, a read from the configured scale model. A zero weight always
            // stops the sale.
            if (plu.getVenderXPeso()) {
                detaplu.setIdumedida(String.valueOf(plu.getUnidadMedidaId()));
                if (posScreen.isretail && btn_marcado.peso > 0) {
                    // Cantidad prefijo para retail.
                    System.out.println("peso-> " + btn_marcado.peso);
                    detaplu.setPeso(btn_marcado.peso);
                } else {
                    if (terminal.getScalePort().equalsIgnoreCase("- - -")) {
                        String peso = "";
                        if (digitos.isEmpty()) {

                            // With the decimal point enabled, the weight is typed as a decimal.
                            // Otherwise it is typed as an integer and converted by
                            // ConvertirPrecio, the same conversion used for prices.
                            if (posO.getCursores().getVariables().var.getUsarpuntodecimal()) {
                                peso = utiliti.CapturaIp(idioma.traducir("Ingrese_Peso"));
                                if (peso.isEmpty()) {
                                    return;
                                }
                                Double pesod = Double.valueOf(peso);
                                if (pesod == 0) {
                                    utiliti.MensajeError(idioma.traducir("peso_no_es_valido"));
                                    return;
                                }
                                detaplu.setPeso(pesod);
                            } else {
                                peso = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Ingrese_Peso"));
                                if (peso.isEmpty()) {
                                    return;
                                }
                                peso = utiliti.ConvertirPrecio(peso);

                                Double pesod = Double.valueOf(peso);

                                if (pesod == 0) {
                                    utiliti.MensajeError(idioma.traducir("peso_no_es_valido"));
                                    return;
                                }
                                detaplu.setPeso(pesod);
                            }
                        } else {
                            peso = utiliti.ConvertirPrecio(digitos);
                            Double pesod = Double.valueOf(peso);
                            if (pesod == 0) {
                                utiliti.MensajeError(idioma.traducir("peso_no_es_valido"));
                                return;
                            }
                            detaplu.setPeso(pesod);
                        }

                    } else {

                        // Both scale models are read through ScaleCASPDII with the terminal's port
                        // and decimal count. A NullPointerException from the read is reported as
                        // no communication with the scale.
                        if (terminal.getScaleModel().trim().equalsIgnoreCase("CAS_PD_II")) {
                            System.out.println("<<<< leyendo peso de bascula CAS_PD_II.....>>>>>");

                            try {
                                ScaleCASPDII scale = new ScaleCASPDII(terminal.getScalePort(), Integer.valueOf(terminal.getScaleDecimals()));
                                Double peso = scale.readWeight();
                                if (peso == 0) {
                                    utiliti.MensajeError(idioma.traducir("peso_en_bascula_no_valido"));
                                    return;
                                }
                                detaplu.setPeso(peso);
                            } catch (NullPointerException exl) {
                                utiliti.MensajeError(idioma.traducir("No_comunicacion_con_bascula") + "\n" + idioma.traducir("Revise_si_esta_conectada_a_puerto") + ": " + terminal.getScalePort());
                                return;
                            }
                        }

                        if (terminal.getScaleModel().trim().equalsIgnoreCase("Avery Berkel 6720-15")) {
                            System.out.println("<<<< leyendo peso de bascula Avery Berkel 6720-15.....>>>>>");

                            try {
                                ScaleCASPDII scale = new ScaleCASPDII(terminal.getScalePort(), Integer.valueOf(terminal.getScaleDecimals()));
                                Double peso = scale.readWeight_Avery_Berkel_6720_15();
                                System.out.println("peso posO->" + peso);
                                if (peso == 0) {
                                    utiliti.MensajeError(idioma.traducir("peso_en_bascula_no_valido"));
                                    return;
                                }
                                detaplu.setPeso(peso);
                            } catch (NullPointerException exl) {
                                utiliti.MensajeError(idioma.traducir("No_comunicacion_con_bascula") + "\n" + idioma.traducir("Revise_si_esta_conectada_a_puerto") + ": " + terminal.getScalePort());
                                return;
                            }
                        }

                    }
                }

            }

            // The identifier is built from the subcategory: "F/" for food stamp, then each enabled
            // tax's identifier followed by "/". A PLU flagged FS-qualified adds "F/" only when the
            // subcategory did not already mark it.
            detaplu.setFoodStamp(false);
            if (plu.getSubcategoriaPluId() > 0) {
                SubcategoriaPlu subcat = cursores.GetSubcategoriaPlu(plu.getSubcategoriaPluId());
                if (subcat != null) {

                    if (subcat.getFoodStamp()) {
                        detaplu.setIdentificador("F/");
                        detaplu.setFoodStamp(true);
                    } else {
                        detaplu.setIdentificador("");
                        detaplu.setFoodStamp(false);
                    }
                    //TAX 1
                    if (subcat.getTax1() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto1().getIdentificador() + "/");
                    }
                    //TAX 2
                    if (subcat.getTax2() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto2().getIdentificador() + "/");
                    }

                    //TAX 3
                    if (subcat.getTax3() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto3().getIdentificador() + "/");
                    }

                    //TAX 4
                    if (subcat.getTax4() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto4().getIdentificador() + "/");
                    }

                    //TAX 5
                    if (subcat.getTax5() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto5().getIdentificador() + "/");
                    }

                    //TAX 6
                    if (subcat.getTax6() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto6().getIdentificador() + "/");
                    }

                    //TAX 7
                    if (subcat.getTax7() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto7().getIdentificador() + "/");
                    }

                    //TAX 8
                    if (subcat.getTax8() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto8().getIdentificador() + "/");
                    }

                    //TAX 9
                    if (subcat.getTax9() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto9().getIdentificador() + "/");
                    }

                    //TAX 10
                    if (subcat.getTax10() == true) {
                        detaplu.setIdentificador(detaplu.getIdentificador() + impuestos.getImpuesto10().getIdentificador() + "/");
                    }
                }

            }
            if (detaplu.isFoodStamp() == false) {
                detaplu.setFoodStamp(plu.getFSQualified());
                if (plu.getFSQualified() == true) {
                    detaplu.setIdentificador(detaplu.getIdentificador() + "F/");
                }
            }

            // Every tag appended above ends in "/", so the last character is dropped. For example
            // "F/T1/" becomes "F/T1". A single-character identifier is left as it is.
            if (detaplu.getIdentificador().length() > 1) {
                detaplu.setIdentificador(detaplu.getIdentificador().substring(0, detaplu.getIdentificador().length() - 1));
            }

            detaplu.setCod_barra(plu.getCodigoBarra());
            detaplu.setPlu(plu);

            // When the subcategory usage is "2", or the current screen is a template, the quantity
            // comes from the grid's marked line. This is how a modifier item inherits its parent's
            // quantity.
            SubcategoriaPlu subcatUso = cursores.GetSubcategoriaPlu(plu.getSubcategoriaPluId());
            if (subcatUso != null && subcatUso.getXusage().equalsIgnoreCase("2")) {
                //cantidad es controlada por modificador...
                cantidad = String.valueOf(posScreen.getGrid().getidmarcadocant());
            } else {

                if (screen.getTemplate()) {
                    System.out.println("es un modificador que se esta corriendo pero el item no esta en una catategoria special instruction.." + plu.getNombre());
                    cantidad = String.valueOf(posScreen.getGrid().getidmarcadocant());
                }
            }
            // Quantity precedence is as follows. A quantity set by a modifier comes first. Next,
            // with prefix digits on a non-prefix-price PLU, the digits become the quantity, and 0
            // becomes 1. Otherwise the quantity is 1. On a prefix-price PLU the digits are kept
            // for the price instead.
            if (digitos.isEmpty()) {
                if (!cantidad.isEmpty()) {
                    // evitar cantidades mayores al limite de tipo integer
                    // en cuyo caso  procesaria la cantidad mayor a 2147483647
                    try {
                        detaplu.setCantidad(Integer.valueOf(cantidad));
                        cantidad = String.valueOf(Integer.valueOf(cantidad));
                    } catch (NumberFormatException ex) {
                        System.out.println("exepcion.. convitiendo cantidad a 1 porque no pudimos convertir.." + cantidad);
                        detaplu.setCantidad(1);
                        cantidad = "1";
                    }
                    detaplu.setCantidad_descript(cantidad);
                    cantidad = "";
                } else {
                    detaplu.setCantidad(1);
                    detaplu.setCantidad_descript("1");
                }
            } else {
                if (!cantidad.isEmpty()) {
                    // desde un modificador 
                    detaplu.setCantidad(Integer.valueOf(cantidad));
                    cantidad = String.valueOf(Integer.valueOf(cantidad));
                    detaplu.setCantidad_descript(cantidad);
                    cantidad = "";
                } else {
                    if (plu.getPrefixPrice()) {
                        //              precio sin etiqueta
                        detaplu.setCantidad(1);
                        detaplu.setCantidad_descript("1");
                    } else {
                        //                     cantidad prefijo
                        cantidad = String.valueOf(Integer.valueOf(digitos));
                        detaplu.setCantidad_descript(cantidad);
                        detaplu.setCantidad(Integer.valueOf(digitos));
                        digitos = "";
                        if (detaplu.getCantidad() == 0) {
                            detaplu.setCantidad(1);
                            detaplu.setCantidad_descript("1");
                        }
                    }

                }

            }

            // A PLU that asks for a name uses the typed text as its description instead of its
            // stored name.
            if (plu.getSolicitaNombre()) {
                detaplu.setDescripcion(utiliti.CapturaTexto());
            } else {

                if (posO.getCursores().getVariables().var.getReciboNombrelargoEnRecibos()) {
                    detaplu.setDescripcion(plu.getNombre());
                } else {
                    detaplu.setDescripcion(plu.getNombreCorto());
                }                                // mostrar peso.

                // The weight and unit name are appended to the description unless the PLU hides
                // the unit on the invoice.
                if (detaplu.getPeso() > 0) {
                    if (plu.getNoPrintUmedidaFactura() == false) {
                        detaplu.setDescripcion(detaplu.getDescripcion() + " (" + detaplu.getPeso() + " " + cursores.GetUnidadMedida(plu.getUnidadMedidaId()).getNombre().trim() + ")");
                    }
                }
            }

            detaplu.setDescuento(0d);
            detaplu.setFpago(null);
            detaplu.setGuardado(false);

            // The new line takes the next marking id after the current maximum. Every modifier and
            // senorita row created below reuses this id.
            detaplu.setIdmarcado(GetidmarcadoMaximo() + 1);
            detaplu.setModificador(false);
            detaplu.setObjeto_descuento(null);
            // Price precedence is as follows. A price embedded in the barcode comes first. Next, a
            // choice among several prices. Next, the button's own price. Next, the price level. A
            // level result of -100 means there is no level price, and the price is then asked for,
            // taken from a weight promotion, or set to precio1.
            if (precio_en_codigo_barras.isEmpty()) {
                if (utiliti.valida_mas_de_un_precio(plu, "", posScreen.isretail)) {
                    utiliti.setIdioma(idioma);
                    String precio = utiliti.get_mas_de_un_precio(cursores.getVariables().var.getEmpresaTipo(), plu, posScreen, this.getJobcod().getNivelSeguridad());
                    btn_marcado.setPrecio(precio);
                    detaplu.setPrecio(Double.valueOf(btn_marcado.getPrecio()));
                    detaplu.setPrecioinicial(detaplu.getPrecio());
                } else {
                    if (btn_marcado.getPrecio().isEmpty()) {
                        if (posO.depurando == true) {
                            mysql.SQL.depura_log("antes de validar levelprice....." + plu.getNombre() + FECHAS.FechaHoraActual());
                        }
                        double tempprecio = FuncionValidaLevelPrice(plu);
                        if (posO.depurando == true) {
                            mysql.SQL.depura_log("despues de validar levelprice....." + plu.getNombre() + FECHAS.FechaHoraActual());
                        }
                        if (tempprecio == -100) {
                            String newprice = "";

                            // A prefix-price PLU takes its price from the typed digits. Otherwise
                            // the price is prompted for, and an empty entry cancels the sale. A
                            // price below a positive precio1 is rejected.
                            if (plu.getSolicitaPrecio()) {
                                // Precio prefijo. Se debe capturar el precio.
                                if (plu.getPrefixPrice()) {
                                    newprice = digitos;
                                    System.out.println("new price: " + newprice);
                                    digitos = "";

                                }
                                if (newprice.isEmpty()) {
                                    if (posO.getCursores().getVariables().var.getUsarpuntodecimal() != true) {
                                        newprice = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Precio"));
                                        if (!newprice.isEmpty()) {
                                            newprice = utiliti.ConvertirPrecio(newprice);
                                        }
                                    } else {
                                        newprice = utiliti.CapturaIp(idioma.traducir("Precio"));
                                    }
                                    if (newprice.isEmpty()) {
                                        return;
                                    }
                                } else {
                                    newprice = utiliti.ConvertirPrecio(newprice);
                                }

                                // verificar que el precio no sea menor a plu.getPrecio1()
                                if (plu.getPrecio1().doubleValue() > 0) {
                                    if (Double.valueOf(newprice) < plu.getPrecio1().doubleValue()) {
                                        utiliti.MensajeError(idioma.traducir("Precio_no_puede_ser_menor_a") + " " + posO.getCursores().getVariables().var.getSimboloMoneda() + utiliti.redondear_double_2_decimales_texto(plu.getPrecio1().doubleValue()) + " para " + plu.getNombreCorto());
                                        return;
                                    }
                                }
                                detaplu.setPrecio(Double.valueOf(newprice));
                                detaplu.setPrecioinicial(detaplu.getPrecio());
                            } else {
                                //verificar si el plu tiene promocion por volumen
                                String idpromo = "0";

                                if (!plu.getIdpromo().trim().isEmpty() && mysql.SQL.isNumeric(plu.getIdpromo())) {
                                    idpromo = plu.getIdpromo();
                                }

                                // A weight promotion applies only to weighed PLUs with a numeric
                                // promotion id above 0. The tiers are checked in order 1 to 7. The
                                // last tier whose positive weight threshold is reached sets the
                                // price. For example, with thresholds 1, 5 and 10 and a weight of
                                // 6, tier 2's price applies. If the promotion is missing, the
                                // price falls back to precio1.
                                if (Integer.valueOf(idpromo) > 0 && plu.getVenderXPeso()) {
                                    Promociones promo = getpomocion(idpromo);
                                    try {

                                        if (promo.getPromocantidad() == false) {
                                            System.out.println("es un apromocion de peso.");
                                            // es una promocion de peso
                                            Double precio = plu.getPrecio1().doubleValue();
                                            BigDecimal pesoactual = new BigDecimal(detaplu.getPeso());
                                            System.out.println("0- " + precio);

                                            System.out.println("calculado precio para peso..." + detaplu.getPeso() + " segun promo... " + promo.getNombre());
                                            System.out.println("promo.peso1-> " + promo.getPeso1().doubleValue() + "   > " + pesoactual.doubleValue());
                                            if (pesoactual.doubleValue() >= promo.getPeso1().doubleValue() && promo.getPeso1().doubleValue() > 0) {
                                                precio = promo.getPrecio().doubleValue();
                                                System.out.println("1- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso2().doubleValue() && promo.getPeso2().doubleValue() > 0) {
                                                precio = promo.getPrecio2().doubleValue();
                                                System.out.println("2- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso3().doubleValue() && promo.getPeso3().doubleValue() > 0) {
                                                precio = promo.getPrecio3().doubleValue();
                                                System.out.println("3- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso4().doubleValue() && promo.getPeso4().doubleValue() > 0) {
                                                precio = promo.getPrecio4().doubleValue();
                                                System.out.println("4- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso5().doubleValue() && promo.getPeso5().doubleValue() > 0) {
                                                precio = promo.getPrecio5().doubleValue();
                                                System.out.println("5- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso6().doubleValue() && promo.getPeso6().doubleValue() > 0) {
                                                precio = promo.getPrecio6().doubleValue();
                                                System.out.println("6- " + precio);
                                            }
                                            if (pesoactual.doubleValue() >= promo.getPeso7().doubleValue() && promo.getPeso7().doubleValue() > 0) {
                                                precio = promo.getPrecio7().doubleValue();
                                                System.out.println("7- " + precio);
                                            }

                                            detaplu.setPrecio(precio);
                                            detaplu.setPrecioinicial(precio);
                                            System.out.println("asignando.. precio. " + precio);
                                        } else {
                                            detaplu.setPrecio(plu.getPrecio1().doubleValue());
                                            detaplu.setPrecioinicial(detaplu.getPrecio());
                                        }
                                    } catch (NullPointerException np) {
                                        System.out.println("");
                                        System.out.println("||||  Algo anda mal con promocion.. id: " + idpromo + " ||||");
                                        System.out.println("");
                                        detaplu.setPrecio(plu.getPrecio1().doubleValue());
                                        detaplu.setPrecioinicial(detaplu.getPrecio());
                                    }
                                } else {
                                    detaplu.setPrecio(plu.getPrecio1().doubleValue());
                                    detaplu.setPrecioinicial(detaplu.getPrecio());
                                }
                            }

                        } else {
                            detaplu.setPrecio(tempprecio);
                            detaplu.setPrecioinicial(detaplu.getPrecio());
                        }

                    } else {
                        detaplu.setPrecio(Double.valueOf(btn_marcado.getPrecio()));
                        detaplu.setPrecioinicial(detaplu.getPrecio());
                    }
                }
            } else {
                // precio en codigo de barras
                if (!posScreen.isGuia()) {
                    detaplu.setPrecio(Double.valueOf(utiliti.ConvertirPrecio(precio_en_codigo_barras)));
                    detaplu.setPrecioinicial(detaplu.getPrecio());
                    precio_en_codigo_barras = "";
                } else {
                    //cuando son pedidos que vienen desde guia en cuyo caso el plu ya viene con precio definido.
                    System.out.println("precio en codigo de barra: " + precio_en_codigo_barras);
                    detaplu.setMinPreparacion(String.valueOf(cursores.GetPlu(1).getRecipeId()));
                    if (posO.getPeso().trim().isEmpty()) {
                        System.out.println("peso estaba vacio...");
                        detaplu.setTotal(utiliti.redondear_double_2_decimales(detaplu.getPrecio()));

                    } else {
                        System.out.println("peso->" + posO.getPeso());
                        detaplu.setPeso(Double.valueOf(posO.getPeso()));
                        detaplu.setTotal(utiliti.redondear_double_2_decimales(Double.valueOf(posO.getPeso()) * utiliti.redondear_double_2_decimales(detaplu.getPrecio())));

                    }

                    detaplu.setPrecio(cursores.GetPlu(1).getPrecio1().doubleValue());
                    detaplu.setPrecioinicial(cursores.GetPlu(1).getPrecio1().doubleValue());

                }
            }

            detaplu.setTipo(1);

            // A negative PLU or store change turns a positive price negative. Otherwise a positive
            // savings amount is subtracted from the price. For example, 5.00 with savings of 0.50
            // gives 4.50. Both changes happen before the total is computed.
            if (plu.getNegativo() == true || storeChage == true) {

                if (detaplu.getPrecio() > 0) {

                    detaplu.setPrecio(detaplu.getPrecio() * -1);
                    detaplu.setPrecioinicial(detaplu.getPrecio());
                }
            } else if (plu.getAhorro().doubleValue() > 0) {
                // item que tiene un valor de ahorro por aplicarle.
                detaplu.setAhorro(plu.getAhorro().doubleValue());
                detaplu.setPrecio(detaplu.getPrecio() - detaplu.getAhorro());
                detaplu.setPrecioinicial(detaplu.getPrecio());
            }
            // Unit items are totalled as the price rounded to 2 decimals times the quantity. For
            // example 1.234 becomes 1.23, and 1.23 x 3 gives 3.69. Weighed items are totalled as
            // weight times the rounded price instead. The receipt echo line in this.entrada is
            // built to match each case.
            if (detaplu.getPeso() == 0) {
                Double subtotal = detaplu.getPrecio();
                detaplu.setTotal(utiliti.redondear_double_2_decimales(utiliti.redondear_double_2_decimales(detaplu.getPrecio()) * detaplu.getCantidad()));
                this.entrada = String.valueOf(detaplu.getCantidad()) + "      " + detaplu.getDescripcion() + "      " + cursores.variables.var.getSimboloMoneda() + " " + utiliti.redondear_double_2_decimales(detaplu.getPrecio());
            } else {
                this.entrada = String.valueOf(detaplu.getPeso()) + " " + cursores.GetUnidadMedida(plu.getUnidadMedidaId()).getNombre() + "      " + detaplu.getPlu().getNombreCorto() + " (@" + cursores.getVariables().var.getSimboloMoneda() + utiliti.redondear_double_2_decimales(detaplu.getPrecio()) + ")   " + cursores.variables.var.getSimboloMoneda() + " " + utiliti.redondear_double_2_decimales(detaplu.getPrecio() * detaplu.getPeso());
                detaplu.setTotal(utiliti.redondear_double_2_decimales(detaplu.getPeso() * utiliti.redondear_double_2_decimales(detaplu.getPrecio())));
            }

            // When ComisionCajero is 1, the waiter commission is a percentage of the price. For
            // example, 10 percent of 25.00 is 2.50. Otherwise it is a fixed amount.
            if (plu.getComisionCajero().intValue() == 1) {
                double comision = plu.getComisionMesero().doubleValue() * detaplu.getPrecio() / 100;
                System.out.println("comision: " + comision);
                detaplu.setComision(comision);
            } else {
                detaplu.setComision(plu.getComisionMesero().doubleValue());
            }

            detaplu.setIduser(usuario.getId().toString());
            detaplu.setIdterminal(getTerminal().getId().toString());

            // During a price check, nothing is added to the order. Lines with a blank description
            // are also skipped.
            if (posScreen.isPrice_check() == false) {
                if (detaplu.getDescripcion().trim().isEmpty() == false) {
                    
                    
                    // Weighed items always show a quantity of "1", because their amount is carried
                    // by the weight.
                    if (detaplu.getPlu().getVenderXPeso()) {
                        detaplu.setCantidad_descript("1");
                    }
                    posScreen.getGrid().setcantidadprov(detaplu.getCantidad());
                    
                    // In senorita price mode 2 the PLU's senorita commission is added to both the
                    // price and the initial price. The total is then recomputed with the same
                    // rounding as above. For example, price 10.00 plus commission 5.00 at quantity
                    // 2 gives a total of 30.00.
                    if (tipoPrecioSenorita == 2) {
                        detaplu.setPrecioinicial(detaplu.getPrecioinicial() + detaplu.getPlu().getComisionsenoritas().doubleValue());
                        detaplu.setPrecio(detaplu.getPrecio() + detaplu.getPlu().getComisionsenoritas().doubleValue());
                        detaplu.setTotal(utiliti.redondear_double_2_decimales(utiliti.redondear_double_2_decimales(detaplu.getPrecio()) * detaplu.getCantidad()));
                    }
                            
                    
                    if (detaplu.getVentaDetallePlusSenoritas() != null && detaplu.getVentaDetallePlusSenoritas().size() > 0 && tipoPrecioSenorita == 2) {
                        // aqui lo estamos manipulando para que 
                        // se cree otro detaplus con estructura correcta para senoritas
            
                        if (tipoPrecioSenorita == 2) {
                            // This runs only when the senorita dialog left at least one entry on
                            // the line. The clone keeps the main line's idmarcado, and each
                            // senorita row copies it so the rows stay grouped under their parent.
                            // detallesenoritas is cleared first so rows from an earlier PLU are
                            // not added again.
                            DetaPlus base = (DetaPlus) detaplu.clone();
                            detallesenoritas.clear();
                            base.getVentaDetallePlusSenoritas().forEach((serita) -> {
                                String comision = "0.00";
                                try {
                                    // The commission is split evenly across the senoritas and
                                    // scaled by quantity. For example, commission 30 with 3
                                    // senoritas at quantity 2 gives 20.00 each. If the value is
                                    // missing, the commission stays "0.00".
                                    comision = utiliti.redondear_double_2_decimales_texto(detaplu.getPlu().getComisionsenoritas().doubleValue() / (detaplu.getVentaDetallePlusSenoritas().size()) * detaplu.getCantidad());
                                } catch (java.lang.NullPointerException e) {
                                }
                                DetaPlus srta = new DetaPlus();

                                srta.setDescripcion(serita.getSenorita());
                                srta.setComision(Double.valueOf(comision));
                                srta.setDescripcion2(detaplu.getCantidad_descript() + " " + detaplu.getDescripcion());
                                srta.setCantidad(1);
                                srta.setCantidad_descript("");
                                srta.setIdsenorita(serita.getIdsenorita());
                                srta.setSenorita(true);
                                srta.setIdterminal(String.valueOf(serita.getIdterminal()));
                                srta.setModificador(true);
                                srta.setIdmarcado(base.getIdmarcado());
                                srta.setPlu(detaplu.getPlu());
                                // atributos visuales
                                srta.setColor(detaplu.getColor());

                                detallesenoritas.add(srta);

                            });
                            detalle.add(detaplu);
                            detalle.addAll(detallesenoritas);
                        }
                    } else {
                        if (tipoPrecioSenorita == 3) {
                            // Mode 3 attaches a single consumption record for the senorita already
                            // selected on the screen. Its consumo is the line total and its
                            // commission is zero. The parent line is added to detalle before the
                            // display row, so the display row follows its parent. With no senorita
                            // selected (idsenorita 0), nothing is added to detalle.
                            if (idsenorita > 0) {
                                 detaplu.setVentaDetallePlusSenoritas(new ArrayList<>());
                                
                                VentaDetallePlusSenoritas sen = new VentaDetallePlusSenoritas();
                                sen.setIdsenorita(idsenorita);
                                sen.setSenorita(senorita);
                                sen.setConsumo(new BigDecimal(detaplu.getTotal()));
                                sen.setComision(BigDecimal.ZERO);
                                sen.setIdterminal(this.getTerminal().getId());
                                sen.setBorrado(false);
                                sen.setCopia(0);
                                sen.setFechatrans(FECHAS.FechaActualHora());
                                sen.setIduser(posO.getUsuario().getId());
                                sen.setNoFicha("Consumo");
                                
                                detaplu.getVentaDetallePlusSenoritas().add(sen);
                                detalle.add(detaplu);
                                
                                DetaPlus srta = new DetaPlus();
                                srta.setDescripcion(sen.getSenorita());
                                srta.setComision(0d);
                                srta.setDescripcion2(detaplu.getCantidad_descript() + " " + detaplu.getDescripcion());
                                srta.setCantidad(1);
                                srta.setCantidad_descript("");
                                srta.setIdsenorita(sen.getIdsenorita());
                                srta.setSenorita(true);
                                srta.setIdterminal(String.valueOf(sen.getIdterminal()));
                                srta.setModificador(true);
                                srta.setIdmarcado(detaplu.getIdmarcado());
                                srta.setPlu(detaplu.getPlu());
                                // atributos visuales
                                srta.setColor(detaplu.getColor());
                                detalle.add(srta);
                            }else{
                                  System.out.println("idsenorita: " + idsenorita);
                            }

                        } else {
                            detalle.add(detaplu);
                        }
                    }

                }
            }
            // The button's price is cleared so a price set for this press does not carry over to
            // the next one.
            btn_marcado.setPrecio("");

            if (depurando == true) {
                System.out.println("--------------------------------------");
                System.out.println("plu: " + plu.getNombre());
                System.out.println("Mod1 " + plu.getMod1());
                System.out.println("modTipo " + plu.getMod1Tipo());
                System.out.println("precio " + plu.getPrecio1());
                System.out.println("--------------------------------------");

            }
            //modificador1
            if (!"0".equalsIgnoreCase(plu.getMod1())) {
                if (plu.getMod1Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador

                    if (cursores.GetModificador(Integer.valueOf(plu.getMod1())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod1())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {

                            String idplum = String.valueOf(deta.getIdPlu().getId());

                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));
                            System.out.println("deta...--" + plum.getNombre());
                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());

                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            // Whichever price was chosen above, the auto-added modifier row ends
                            // up at zero. Its price is carried by the parent line.
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {
                        if (depurando == true) {
                            System.out.println("Lanzando modificador cant :" + plu.getMod1Cant());
                        }
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod1(), plu.getMod1Tipo(), plu.getMod1Cant(), detaplu);
                        hilo_modificador.run();

                    }
                } else {
                    if (plu.getMod1Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu   
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod1(), plu.getMod1Tipo(), plu.getMod1Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod1(), plu.getMod1Tipo(), plu.getMod1Cant(), detaplu);
                        hilo_modificador.run();

                    }
                }
            }

            //modificador2
            if (!"0".equalsIgnoreCase(plu.getMod2())) {
                if (plu.getMod2Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod2())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod2())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);
                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod2(), plu.getMod2Tipo(), plu.getMod2Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod2Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu  
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod2(), plu.getMod2Tipo(), plu.getMod2Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod2(), plu.getMod2Tipo(), plu.getMod2Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 3
            if (!"0".equalsIgnoreCase(plu.getMod3())) {
                if (plu.getMod3Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod3())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod3())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);
                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod3(), plu.getMod3Tipo(), plu.getMod3Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod3Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu  
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod3(), plu.getMod3Tipo(), plu.getMod3Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod3(), plu.getMod3Tipo(), plu.getMod3Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 4
            if (!"0".equalsIgnoreCase(plu.getMod4())) {
                if (plu.getMod4Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod4())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod4())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod4(), plu.getMod4Tipo(), plu.getMod4Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod4Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu  
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod4(), plu.getMod4Tipo(), plu.getMod4Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod4(), plu.getMod4Tipo(), plu.getMod4Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }

            //modificador 5
            if (!"0".equalsIgnoreCase(plu.getMod5())) {
                if (plu.getMod5Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod5())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod5())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod5(), plu.getMod5Tipo(), plu.getMod5Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {

                    if (plu.getMod5Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu   
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod5(), plu.getMod5Tipo(), plu.getMod5Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod5(), plu.getMod5Tipo(), plu.getMod5Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 6
            if (!"0".equalsIgnoreCase(plu.getMod6())) {
                if (plu.getMod6Tipo().equalsIgnoreCase("4")) {

                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod6())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod6())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);

                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod6(), plu.getMod6Tipo(), plu.getMod6Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod6Tipo().equalsIgnoreCase("2")) {

                        // un divisor = un plu

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod6(), plu.getMod6Tipo(), plu.getMod6Cant(), detaplu);
                        hilo_modificador.run();
                    } else {
                        // un cursor solicitado.

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod6(), plu.getMod6Tipo(), plu.getMod6Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 7
            if (!"0".equalsIgnoreCase(plu.getMod7())) {
                if (plu.getMod7Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod7())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod7())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod7(), plu.getMod7Tipo(), plu.getMod7Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod7Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu      
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod7(), plu.getMod7Tipo(), plu.getMod7Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod7(), plu.getMod7Tipo(), plu.getMod7Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 8
            if (!"0".equalsIgnoreCase(plu.getMod8())) {
                if (plu.getMod8Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod8())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod8())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod8(), plu.getMod8Tipo(), plu.getMod8Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod8Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu   
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod8(), plu.getMod8Tipo(), plu.getMod8Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod8(), plu.getMod8Tipo(), plu.getMod8Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 9
            if (!"0".equalsIgnoreCase(plu.getMod9())) {
                if (plu.getMod9Tipo().equalsIgnoreCase("4")) {
                    // un plu = un item de un modificador
                    // un modificador = divisor
                    // un preguntastipo = modificador
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod9())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod9())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod9(), plu.getMod9Tipo(), plu.getMod9Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                } else {
                    if (plu.getMod9Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu      
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod9(), plu.getMod9Tipo(), plu.getMod9Cant(), detaplu);
                        hilo_modificador.run();

                    } else {
                        // un cursor solicitado.
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod9(), plu.getMod9Tipo(), plu.getMod9Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }
            //modificador 10
            if (!"0".equalsIgnoreCase(plu.getMod10())) {
                if (plu.getMod10Tipo().equalsIgnoreCase("4")) {
                    if (cursores.GetModificador(Integer.valueOf(plu.getMod10())).getModificadoresDetaCollection().size() == 1) {
                        cursores.GetModificador(Integer.valueOf(plu.getMod10())).getModificadoresDetaCollection().stream().sorted(Comparator.comparingInt(ModificadoresDeta::getOrden)).forEach((deta) -> {
                            String idplum = String.valueOf(deta.getIdPlu().getId());
                            Plus plum = cursores.GetPlu(Short.valueOf(idplum));

                            DetaPlus detaplum = new DetaPlus();

                            detaplum.setIduser(detaplu.getIduser());
                            detaplum.setCantidad(detaplu.getCantidad());
                            detaplum.setCantidad_descript("");
                            detaplum.setCod_barra("");
                            detaplum.setDescripcion(" " + plum.getNombreCorto());

                            detaplum.setDescripcion2("");
                            detaplum.setPlu(plum);

                            if (deta.getPrecioPlu()) {
                                detaplum.setPrecio(plum.getPrecio1().doubleValue());
                                detaplum.setPrecioinicial(plum.getPrecio1().doubleValue());
                            } else {
                                detaplum.setPrecio(deta.getPrecio().doubleValue());
                                detaplum.setPrecioinicial(deta.getPrecio().doubleValue());

                            }
                            detaplum.setPrecio(0d);
                            detaplum.setPrecioinicial(0d);

                            detaplum.setIdmarcado(detaplu.getIdmarcado());
                            detaplum.setModificador(true);

                            detalle.add(detaplum);
                        });
                    } else {
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod10(), plu.getMod10Tipo(), plu.getMod10Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }

                } else {
                    if (plu.getMod10Tipo().equalsIgnoreCase("2")) {
                        // un divisor = un plu      
                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod10(), plu.getMod10Tipo(), plu.getMod10Cant(), detaplu);
                        hilo_modificador.run();
                    } else {

                        Hilo_procesa_modificador hilo_modificador = new Hilo_procesa_modificador(plu.getMod10(), plu.getMod10Tipo(), plu.getMod10Cant(), detaplu);
                        ProcesandoMododificadores.add(hilo_modificador);
                    }
                }
            }

            // The input buffers are cleared so the next key press starts with no digits, scan or
            // quantity.
            digitos = "";
            lecturaScanner = "";
            cantidad = "";
        }
        if (posO.depurando == true) {
            mysql.SQL.depura_log("terminando addPlu...." + FECHAS.FechaHoraActual());
        }
    }


    public void reiniciando_orden() throws SQLException, InterruptedException
    {

        // When there is a pending electronic invoice response, the reset is skipped entirely, so
        // the order state stays available for handling that error.
        if (posScreen.respuesta_fac_electronica != null)
        {
            System.out.println("no reiniciamos orden.. porque ha ocurrido algun error con factura electronica...");
            return;
        }

        System.out.println("**Reiniciando Orden. **");
        posScreen.newdetalle_1.clear();
        posScreen.newdetalle_2.clear();
        idsenorita = 0;
        senorita = "";
        // Price type 3 falls back to 2 on every new order. Types 1 and 2 are kept as they are.
        if (tipoPrecioSenorita == 3)
        {
            tipoPrecioSenorita = 2;
        }

        if (posScreen.isretail)
        {
            posO.getCursores().cargar_nuevamente_plus(idioma);
        }

        idclientedescuento = 1;
        nombreclientedescuento = "";
        cuentasPorCobrar = false;

        try
        {
            // Some of these screen widgets can be absent depending on the screen layout. A null
            // here only skips the rest of this block, including the later labels.
            posScreen.getGrid().setcantidadprov(0);
            posScreen.btn_label_cliente.setText("");
            posScreen.btn_label_mecanico.setText("");
            posScreen.btn_label_car.setText("");
        } catch (NullPointerException npe)
        {
        }
        posScreen.razonborrado = "";
        posScreen.tipo = "";
        posScreen.modelo = "";
        posScreen.ano = "";
        posScreen.idreservacionhotel = "";
        posScreen.mencanico = null;
        ventaExenta = false;
        posScreen.lbl_nontax.setText(idioma.traducir("Exento"));
        posScreen.lbl_nontax.setVisible(false);
        idmeseroCambiando = 0;
        direccion_domicilio = "";
        referencia_domicilio = "";
        cliente_domicilio = "";
        idmotorista = 0;
        cliente = null;
        tipModificada = null;
        posScreen.error = "";
        cambio = "";
        setEntrada("");
        setDigitos("");
        nit = "";
        posScreen.setTransacciones(null);
        subcuentas = null;
        direccion = "";
        contingencia = "";
        telefono = "";
        FirmaGuatemala = null;
        posScreen.getRowsave().clear();
        posScreen.setTitulo_para_tiquete("");

        posScreen.lbl_input.setStyle("-fx-background-color:#fafafa");
        id_z1 = 0;
        id_z2 = 0;
        id_z3 = 0;
        ChangePrice = false;
        posScreen.price_check = false;
        refound = false;
        storeChage = false;
        posScreen.subtotal_ebt = false;

        posScreen.refrescar_labels_titulos();
        // The document type comes back to the terminal default. That default must be numeric, or
        // Integer.valueOf throws.
        tipodoc = cursores.GetTipodoc((Integer.valueOf(terminal.getDefaultTipoDoc())));
        cerrada = false;//nunca se cierra hasta que se guard y envie a imprimir
        setEntrada("");
        setDigitos("");
        detalle.clear();
        invitados = "1";//por defecto esto permanece como 1 hasta que se camde
        mesa = "";
        entrada = "";
        digitos = "";
        menusize = "0";
        ClienteTemporal = "";//nombre del cliente que fue capturado
        comentario = "";
        ImpresionesPrecuenta = "0";
        Numero_habitacion = "0";
        idencaventa_db = 0;
        birthday = "";

        stayDown = false;
        cantidad = "";
        lecturaScanner = "";
        //usado en modificadores
        idmodificadorp = 0;
        nombre_modificador = "";
        nombre_modificador = "";
        idtypemodificadorp = 0;
        idmodificadorcambiando = -1;//se quita de cambiando el modificador
        // The old list is cleared first and then replaced with a new one. Any other holder of the
        // previous list therefore sees it empty.
        GuardaModificadores.clear();
        usuariotransaccion = null;//reiniciando el usuario con el cual se introdujo la transaccion
        GuardaModificadores = new ArrayList<>();//reiniciando
        num_doc = 0;
        id_user_autorizo = "0";
        usuarioAutoriza = null;
        no_orden = 0; //la orden al inicio es 0;
        try
        {
            ListVentaDetallePagos.clear();
        } catch (NullPointerException npe)
        {
        }
        try
        {
            ListVentaDetalleDescuentoas.clear();
        } catch (NullPointerException npe)
        {
        }
        tipoorden = defaultOrdertype;//vuelve con el ordertype de origen
        ventaencabezado = new VentaEncabezado();
        ventaencabezado.setSerieInterna("");
        // The meal period is looked up and kept in place while the screen refreshes, and it is set
        // back to null once the refresh is done.
        mealperiod = cursores.GetMealPeriod(mealperiodOperador.MealPeriodActual());
        pricelevel = null;
        cliente = null;
        tip = new propina();
        posScreen.setEjecutandoModificador(false);
        objetofiscal = null;//se anula para que resetee las impresiones fiscales...
        posScreen.refrescar("ejecutando desde PosO reiniciando orden....1873");
        mealperiod = null;
        try
        {
            posScreen.getGrid().limpiar_titulos();
        } catch (NullPointerException npe)
        {
        }

        // The screen is redeployed only for a non-empty id other than "0". A null id is caught
        // below, and in that case only a message is printed.
        String idScreen = get_idScreen_debe_mostrar_segun_jobcode_y_mealPeriod();
        try
        {
            if (!idScreen.isEmpty() && !idScreen.equalsIgnoreCase("0"))
            {
                posScreen.deployScreen(idScreen, false);
            }
        } catch (IOException ex)
        {
            System.out.println("no se depoyoscreen porque es cero..");
        } catch (NullPointerException npe)
        {
            System.out.println("el idScreen.... fue null");
        }
        try
        {
            fechanegocio = FECHAS.FechaNegocioString();
            fecha_negocio_rotulo_para_time = FECHAS.FechaNegocioString_DATE_FORMAT(this.cursores.getVariables().var.getFormatoFecha());
        } catch (ParseException ex)
        {
            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
        }
        desbloquear_transacciones();
        posScreen.actualizar_label_licencias();
        // The persistence context is cleared so that the next order reads fresh entities instead
        // of cached ones.
        Manager.clear();
        // When a base client exists, it is copied into a new Clientes object. Personal, dependent,
        // membership and credit fields are blanked, and only identity and fiscal data are carried
        // over. This way the base client object itself is never modified by the order.
        if (clientebase != null)
        {
            cliente = new Clientes();

            cliente.setId(clientebase.getId());
            cliente.setCargo(clientebase.getCargo());
            cliente.setCiudad(clientebase.getCiudad());
            cliente.setClientesDireccionesDomiciliosCollection(clientebase.getClientesDireccionesDomiciliosCollection());
            cliente.setClientesDocumentosCollection(clientebase.getClientesDocumentosCollection());
            cliente.setCodigo(clientebase.getCodigo());
            cliente.setCuentasporcobrar(false);
            cliente.setDependiente1("");
            cliente.setDependiente2("");
            cliente.setDependiente3("");
            cliente.setDiasporfactura(0);
            cliente.setDireccion(clientebase.getDireccion());
            cliente.setEmail(clientebase.getEmail());
            cliente.setEmailJuridica("");
            cliente.setEmpresa(false);
            cliente.setEstado(clientebase.getEstado());
            cliente.setEstadoCivil(clientebase.getEstadoCivil());
            cliente.setFacturarconvencidas(false);
            cliente.setFechaCreacion(clientebase.getFechaCreacion());
            cliente.setFechaExpedicion(clientebase.getFechaExpedicion());
            cliente.setFechaNacimiento(clientebase.getFechaNacimiento());
            cliente.setGiro(clientebase.getGiro());
            cliente.setIdTipoDoc(clientebase.getIdTipoDoc());
            cliente.setIdTipomembresia(clientebase.getIdTipomembresia());
            cliente.setLugarEfectuoVenta(clientebase.getLugarEfectuoVenta());
            cliente.setMaximobalance(0d);
            cliente.setMecanico(false);
            cliente.setMembresia("");
            cliente.setNacionalidad(clientebase.getNacionalidad());
            cliente.setNit(clientebase.getNit());
            cliente.setNitJuridica("");
            cliente.setNoMasaje(0);
            cliente.setNoNochesGratis(0);
            cliente.setNoTours(0);
            cliente.setNodependiente1("");
            cliente.setNodependiente2("");
            cliente.setNodependiente3("");
            cliente.setNombre(clientebase.getNombre());
            cliente.setNombreComercial(clientebase.getNombreComercial());
            cliente.setNumCasaApartamento("");
            cliente.setNumDoc(clientebase.getNumDoc());
            cliente.setObservacion(clientebase.getObservacion());
            cliente.setPasaporte(clientebase.getPasaporte());
            cliente.setPrefijo(clientebase.getPrefijo());
            cliente.setPrimerApellido("");
            cliente.setProfesion("");
            cliente.setProvinciaEstado(clientebase.getProvinciaEstado());
            cliente.setRazonSocial(clientebase.getRazonSocial());
            cliente.setRazonSocialCod(clientebase.getRazonSocialCod());
            cliente.setReferencia1("");
            cliente.setReferencia2("");
            cliente.setReferencia3("");
            cliente.setRegistro(clientebase.getRegistro());
            cliente.setRegistroJuridica(clientebase.getRegistroJuridica());
            cliente.setSegundoApellido("");
            cliente.setSexo(clientebase.getSexo());
            cliente.setTelJuridica("");
            cliente.setTelefono("");
            cliente.setTelefono2("");
            cliente.setTipoCliente(clientebase.getTipoCliente());
            cliente.setUpdated(clientebase.getUpdated());
            cliente.setVendedor(clientebase.getVendedor());

        } else
        {
            cliente = SQL.getCliente_Cliente("1");
        }

        // The license log quantity selects the response: 1 only shows the message, while 2 shows
        // it, closes the connections and exits the application.
        if (posScreen.log.getCantidad() > 0)
        {
            //Mensaje.-Digite su licencia..
            if (posScreen.log.getCantidad() == 1)
            {
                utiliti.MensajeError(posScreen.log.getNombre());
            }
            if (posScreen.log.getCantidad() == 2)
            {
                //cierre de aplicacion....
                utiliti.MensajeError(posScreen.log.getNombre());
                posScreen.cerrar_conexiones_generalesx();
                System.out.println("cerrando aplicacion.....");
                Stage stage = (Stage) posScreen.paneprincipal.getScene().getWindow();
                stage.close();
                Platform.exit();

            }
        }
        try
        {
            posScreen.fecha_negocio_formatotiquete = FECHAS.FechaNegocioString_DATE_FORMAT(this.getCursores().getVariables().var.getFormatoFecha());
        } catch (SQLException ex)
        {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex)
        {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
        // This runs last on every reset, after the new order state is built.
        SQL.corregir_cuentas_no_cerradas();
    }//FIN METODO (REINICIAR ORDEN)


    /**
     * Resolves the plu id to use for the currently selected menu size. It returns null when either
     * the base item or the sized item cannot be found, and callers must handle that null.
     */
    public String VerificaSize(String idplup)
    {
        String idplu = idplup;
        // Integer.valueOf throws NumberFormatException on a non-numeric id. That exception is not
        // caught here, so it reaches the caller.
        Plus plu = cursores.GetPlu((Integer.valueOf(idplu)));
        try
        {
            if (plu == null)
            {
                utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                idplu = null;
                return idplu;
            } else
            {
                // A plu id ending in "0" is a base item; when a size is selected, that trailing
                // digit is replaced by the size digit, e.g. idplu "1230" with menusize "2" becomes
                // "1232". A menusize of "0" means no size is selected, so the id is left as is.
                if ("0".equalsIgnoreCase(idplu.substring(idplu.length() - 1)) && !menusize.equalsIgnoreCase("0"))//se verifica el tamano
                {
                    //el campo es el ultimo en el idplu..
                    idplu = idplu.substring(0, idplu.length() - 1);
                    idplu += menusize;
                    // Only sizes 1 to 9 are checked. For each one, the sized id is looked up only
                    // when the base plu enables that size; if the lookup fails, a warning is shown
                    // and the result becomes null.
                    switch (Integer.valueOf(menusize))
                    {
                        case 1:
                            if (plu.getSize1())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;//fin case 1
                        case 2:
                            if (plu.getSize2())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 3:
                            if (plu.getSize3())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 4:
                            if (plu.getSize4())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 5:
                            if (plu.getSize5())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 6:
                            if (plu.getSize6())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 7:
                            if (plu.getSize7())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 8:
                            if (plu.getSize8())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        case 9:
                            if (plu.getSize9())
                            {
                                Plus plucheck = cursores.GetPlu((Integer.valueOf(idplu)));
                                if (plucheck == null)
                                {
                                    utiliti.MensajeWarning(idplu + idioma.traducir("Item_no_encontrado"));
                                    idplu = null;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                //solo un plu con sizes usa el id ajustado al tamano
                if (plu.getSize1() || plu.getSize2() || plu.getSize3() || plu.getSize4() || plu.getSize5() || plu.getSize6() || plu.getSize7() || plu.getSize8() || plu.getSize9())
                {
                    return idplu;
                }
                return idplup;
            }
        } catch (NullPointerException exn)
        {
            System.out.println("revisar un size de producto porque esta dando null... ");
            return idplu;
        }
    }


    /**
     * A plu counts as a modifier when the usage mark on its subcategory is anything other than
     * "1". If the plu, its subcategory or the usage mark is missing, it is treated as not a
     * modifier.
     */
    public boolean IsModificador(String idplu)
    {
        boolean respuesta = false;
        Plus plu = cursores.GetPlu((Integer.valueOf(idplu)));
        try
        {
            SubcategoriaPlu subc = cursores.GetSubcategoriaPlu(plu.getSubcategoriaPluId());

            if (subc.getXusage().equalsIgnoreCase("1"))
            {
                //en usage esta marcado como 1  entonces no es modificador
                respuesta = false;
            } else
            {
                respuesta = true;
            }
            return respuesta;
        } catch (NullPointerException e)
        {
            return false;
        }
    }


    public void Function_Paid_In_Out(int in_out) throws IOException
    {
        utiliti.Ejecutar_paid_in_out(in_out, this);
        posScreen.abrir_gabeta();
    }


    public void Test_Printers() throws IOException, SQLException
    {
        utiliti.run_test_printers(this);
    }


    /**
     * The order number is prepared first. Any failure there is only logged, and saving goes on
     * afterward.
     */
    public void Guardar_Send() throws IOException, SQLException
    {

        if (depurando)
        {
            SQL.depura_log("<< Guardar SEnd >>>>>");
        }
        try
        {
            if (depurando)
            {
                SQL.depura_log("inicia prepara no orden..");
            }
            Prepara_no_orden();
            if (depurando)
            {
                SQL.depura_log("finaliza prepara no orden");
            }
        } catch (IOException ex)
        {
            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex)
        {
            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
        }

        //logica para multiples transacciones... 

        if (!cerrada && posScreen.getTransacciones() != null)//aqui significa que el usuario no oprimio ningun metodo de pago
        {
            if (posScreen.getGrid().esta_visible_btn_ct1())
            {
                System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                System.out.println("+++++++++++HABIA MAS DE UNA TRANSACCION..++++++++++++++++++++++");
                System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");

                //se guarda primero la transaccion actual en memoria...
                posScreen.getGrid().Guardar_cambios_hechos_a_transaccion_en_memoria();

                posScreen.getTransacciones().forEach(tr ->
                {
                    tr.getPlus().forEach(detaplu ->
                    {
                        if (detaplu.getPlu() != null)
                        {
                            //solo se agregan los articulos que aun no se han guardado
                            if (!detaplu.isGuardado())
                            {
                                detalle.add(detaplu);
                                try
                                {
                                    posScreen.refrescar("PosO funcion Guardar_send 2133");
                                } catch (SQLException ex)
                                {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                } catch (InterruptedException ex)
                                {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                        }
                    });
                });
            } else
            {
                posScreen.setTransacciones(null);
            }
        }

        String xno_orden = "0";//al principio es 0 hasta que se introduzca

        // A table number coming in from outside is kept unless it is "0". Otherwise the order type
        // decides whether a table is required, prompted for, or left empty.
        if (!getMesa().isEmpty() && !getMesa().equalsIgnoreCase("0"))
        {
            mesa = getMesa();
        } else
        {
            if (getTipoorden().getRequieremesa())
            {
                if (getMesa().isEmpty() || getMesa().equalsIgnoreCase("0") || getMesa().equalsIgnoreCase("00"))
                {
                    // The loop keeps asking until a usable table is entered. Entering "0" is the
                    // same as leaving it empty. When the job code cannot recall other checks, a
                    // table already used by another user is rejected and the prompt repeats.
                    do
                    {//mientras que vuelva con vacio o con 0
                        mesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Mesa") + " #:");
                        if (mesa.equalsIgnoreCase("0"))
                        {
                            mesa = "";
                        }
                        if (!mesa.isEmpty() && !jobcod.getRecallOtherCheck())
                        {
                            //si no llego vacio 0 a esta parte entonces debe verificar que no este en uso...                        
                            Idnombre disponible = SQL.valida_mesa(mesa, posO.usuario.getId(), posO.getCursores());
                            // An empty id from the validation means the table is free.
                            if (disponible.getId().isEmpty())//nunca sera un null o sin inicializar                            
                            {
                                ventaencabezado.setMesa(mesa);
                                //mesa es disponible... entonces sigue..
                            } else
                            {
                                System.out.println("disponible " + disponible.getId());
                                utiliti.MensajeError(cursores.getVariables().var.getReciboNombreMesa() + " " + mesa + " " + idioma.traducir("Esta_siendo_usada_por") + " " + disponible.getNombre() + " " + idioma.traducir("ingrese_diferente_numero"));
                                mesa = "";
                            }
                        }//fin if mesa no llego vacio
                    } while (mesa.isEmpty() || getMesa().equalsIgnoreCase("0") || getMesa().equalsIgnoreCase("00"));
                }//fin verificacion si se ingreso mesa desde fuera
            } else
            {
                if (getTipoorden().getPromptTableNumber())//captura el numero de mesa
                {
                    mesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Mesa") + " #:");
                }
            }
        }

        // Table numbers longer than 12 characters stop the save before anything is stored.
        if (mesa.length() > 12)
        {
            utiliti.MensajeError(mesa + " Is not a valid number.");
            return;
        }

        // Guests are requested only for a new order, meaning one with no stored header id, and the
        // prompt repeats until the value is non-empty. A failed capture leaves the value empty,
        // which keeps the loop going.
        if (posO.getTipoorden().getRequiereinvitados() && posO.getIdencaventa_db() == 0)
        {
            //requiere invitados por el order type... 
            String vartemp = "";
            do
            {
                try
                {
                    vartemp = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Invitados") + " #:");
                } catch (IOException ex)
                {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }
            } while (vartemp.isEmpty());//mientras venga vacio 
            posO.setInvitados(vartemp);
        }

        if (depurando)
        {
            SQL.depura_log("Enviar a cocina");
        }
        if (depurando)
        {
            SQL.depura_log("Fin enviar a cocina.");
        }
        // The run method is called directly, so saving happens on the calling thread. A plain
        // order, or a closed one with transactions, is saved whole. An open order with
        // transactions first sends its changes to the kitchen and then saves each transaction.
        if (posScreen.getTransacciones() == null)
        {
            HiloGuardar hiloguardar = new HiloGuardar();
            hiloguardar.run();
        } else
        {
            //metodo de las nuevas transacciones al save...
            //metodo no hilo...--------------
            if (this.cerrada)
            {
                HiloGuardar hiloguardar = new HiloGuardar();
                hiloguardar.run();
            } else
            {
                //enviar a cocina lo que esta modificado
                HiloEnviarCocina hcocina = new HiloEnviarCocina();
                hcocina.run(posScreen);

                HiloGuardarMultipleTransacciones hg = new HiloGuardarMultipleTransacciones();
                hg.run();
            }
        }
    }//close save and send


    /**
     * Builds ventaencabezado and its four child lists from the current order state; nothing is
     * written to the database here. Any SQLException, ParseException or IOException from the main
     * body ends the build silently, leaving ventaencabezado partly filled and the child lists
     * unset. The poppingup flag is not read.
     */
    public void prepara_registro_para_guardar(boolean poppingup) {
        System.out.println("## ## ## ---- PREARANDO REGISTRO PARA SER GUARDADO --- ## ## ##");

        //si es pais de el salvador con facturacion electronica y no hay token, se obtiene
        if (posO.getCursores().getVariables().var.getPais() == 70) {

            if (posO.getCursores().getVariables().var.getFacelectronica()) {
                // The token is fetched only when posScreen.JWT is empty, so it is requested at
                // most once per screen until something clears it. A failed request only prints the
                // stack trace and the build goes on with an empty token.
                if (posScreen.JWT.isEmpty()) {
                    FacturaElectronicaElSalvador fe = new FacturaElectronicaElSalvador(correo);
                    try {
                        try {
                            posScreen.JWT = fe.FacElectronicaElSalvador_getJWT(FECHAS.FechaNegocioString());
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                }
            }

        }
        try {
            //si parametro 33 esta activo , se envia correo de producto con digite descripcion y nombre
            if (mysql.SQL.get_valor_variable("33").equalsIgnoreCase("1")) {
                posO.getDetalle().filtered(posScreen.getGrid().predicate_soloplus).forEach(reg -> {
                    if (reg.getPlu() != null) {

                        // Only unsaved lines send mail, so loading and saving an existing order
                        // does not repeat the message for lines already stored.
                        if (reg.isGuardado() == false) { //se selecciono cuando el item no existia en la base de datos.
                            if (reg.getPlu().getSolicitaNombre()) {
                                try {
                                    String cuerpo = "Usando Producto con digite descripcion \n";
                                    cuerpo += "Usuario: " + posO.getUsuario().getNombres() + "\n";
                                    if (posO.getUsuarioAutoriza() != null) {
                                        cuerpo += "Autorizado por: " + posO.getUsuarioAutoriza().getNombres() + "\n";
                                    }
                                    cuerpo += "\n\n" + reg.getCantidad_descript() + "   " + reg.getDescripcion() + " " + posO.getCursores().getVariables().var.getSimboloMoneda() + " " + reg.getPrecio();
                                    posScreen.enviar_correo(cuerpo);

                                } catch (SQLException ex1) {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex1);
                                }
                            }
                        }
                    }
                });
            }
        } catch (SQLException e) {
        }

        try {
           
            // The branch id is read from the database only when it is still 0. If the read fails,
            // it stays 0 and that 0 is stored in the header as SucursalId later on.
            if (posO.getIdSucursal() == 0) { //si no se cargo el id de la sucursal
                String idsucursal = "";
                try {
                    idsucursal = mysql.SQL.idsucursal();
                    posO.setIdSucursal(Integer.valueOf(idsucursal));
                } catch (SQLException e) {
                }
            }
            // A new header is built on every call. Values from a saved order are loaded into it
            // further down by Get_Datos_EncaVentaHist.
            ventaencabezado = new VentaEncabezado();
            ventaencabezado.setAno(posScreen.ano);
       
            // The receivable flag and its days are set only when the screen has a transacciones
            // object; otherwise the header keeps its defaults. If the day lookup fails, the error
            // is logged and the days stay unset.
            if (posScreen.transacciones != null) {
                ventaencabezado.setCuentaPorCobrar(cuentasPorCobrar);
                if (cuentasPorCobrar) {

                    int dias = 0;
                    try {
                        dias = mysql.SQL.get_dias_cc(posO.getCliente().getId());
                        ventaencabezado.setCuentaPorCobrarDias(dias);
                    } catch (SQLException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
            ventaencabezado.setModelo(posScreen.modelo);
            ventaencabezado.setTipo(posScreen.tipo);

            ventaencabezado.setExenta(ventaExenta);
            
            if (posScreen.mencanico != null) {
                ventaencabezado.setIdMecanico(posScreen.mencanico.getId());
                ventaencabezado.setMecanico(posScreen.mencanico.getNombre());
            } else {
                ventaencabezado.setIdMecanico(0);
                ventaencabezado.setMecanico("");
            }

            //Si es covid hay que registrar si el cajero era positivo o era negativo al covid
            if (cursores.getVariables().var.getCovid()) {
                // The cashier counts as positive only when the text is exactly "POSITIVO" (case
                // ignored); anything else, including an empty result, is stored as false.
                if (posScreen.resultado_covid.equalsIgnoreCase("POSITIVO")) {
                    ventaencabezado.setCovid(true);
                } else {
                    ventaencabezado.setCovid(false);
                }
            } else {
                ventaencabezado.setCovid(false);
            }

            ventaencabezado.setRazonAnulado("");
            ventaencabezado.setWeb(0);
            ventaencabezado.setErp(0);
            ventaencabezado.setDireccionDomicilio(direccion_domicilio);
            ventaencabezado.setReferenciaDomicilio(referencia_domicilio);
            ventaencabezado.setClienteDomicilio(cliente_domicilio);
            ventaencabezado.setIdmotorista(idmotorista);

            ventaencabezado.setAnulado(Short.valueOf("0"));
            ventaencabezado.setNumReporte("");
            ventaencabezado.setIdReporte(0);
            //evita campos nulos en la tabla ventaencabezado al cerrar la orden.
            if (ventaencabezado.getSerieInterna() == null) {
                ventaencabezado.setSerieInterna("");
            }
            // The internal series is filled from variable 25 only for tipodoc 1 and only when no
            // series is set yet. Because the header is new, the null check above has just turned
            // it into "".
            if (ventaencabezado.getSerieInterna().isEmpty() && tipodoc.getId() == 1) {//SOLO SI ES FACTURA SERA FACTURA INTERNA
                ventaencabezado.setSerieInterna(mysql.SQL.get_valor_variable("25").trim());
            }
            ventaencabezado.setCerrada(cerrada);

            ventaencabezado.setIdcajero(usuario.getId().toString());
            ventaencabezado.setId(idencaventa_db);
            ventaencabezado.setMesa("0");
            ventaencabezado.setBirthday(birthday);

            ventaencabezado.setTerminal(getTerminal().getId());
            ventaencabezado.setFechanegocio(FECHAS.FechaNegocioDate());
            ventaencabezado.setFechatransaccion(FECHAS.FechaActualHora());
            String xno_orden = "";
            // Only a new order (idencaventa_db 0) gets a fresh number from Prepara_no_orden. A
            // saved order keeps the no_orden field as it is, so that field must already hold the
            // stored number.
            if (idencaventa_db == 0) {//si la orden es nueva no tiene idencaventa todavia. sino lo tendria mucho menos el noorden..
                Prepara_no_orden();
                ventaencabezado.setNoOrden(String.valueOf(no_orden));
            } else {
                ventaencabezado.setNoOrden(String.valueOf(no_orden));
            }
            // xno_orden is reused below as a scratch input buffer for the table number, guests and
            // client name; its value here is only a reset.
            xno_orden = "0";//si se llega por mesa o por invitados, no preguntare de orden llevar.
            // A table already set, other than "0", always wins over any prompt. The "00" value is
            // treated as empty only in the required-table branch below.
            if (!getMesa().isEmpty() && !getMesa().equalsIgnoreCase("0")) {
                //SETEAR DESDE ORDEN DE COMPRA  O MESAS.. NUMERO DE MESA;
                ventaencabezado.setMesa(getMesa());
            } // si requiere mesa
            else if (getTipoorden().getRequieremesa()) {
                if (getMesa().isEmpty() || getMesa().equalsIgnoreCase("0") || getMesa().equalsIgnoreCase("00")) {

                    // The loop runs until a table number is accepted. Empty input and a table held
                    // by another waiter both repeat the prompt, so the user cannot leave without a
                    // number.
                    do {
                        String nummesa = "";
                        nummesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Mesa") + " #:");
                        if (!nummesa.isEmpty()) {
                            // With RecallOtherCheck on the job code, any number is accepted.
                            // Otherwise valida_mesa must return an empty id, meaning no other
                            // server holds that table.
                            if (posO.getJobcod().getRecallOtherCheck()) { //puede usar cualquier numero de mesa
                                ventaencabezado.setMesa(nummesa);
                            } else { //solo cuando no se selecciono "getRecallOtherCheck". usar condiciones.
                                System.out.println("cada mesero , ve solo sus mesas. por eso si esta intentando por mesa 1, "
                                        + " ya hay otro server con ese numero de mesa asignado, no me tiene que dejar usar ese.");

                                //buscar si tiene orden abierta...
                                Idnombre disponible = mysql.SQL.valida_mesa(nummesa, posO.usuario.getId(), posO.getCursores());

                                if (disponible.getId().isEmpty()) {
                                    ventaencabezado.setMesa(nummesa);
                                } else {
                                    utiliti.MensajeError(cursores.getVariables().var.getReciboNombreMesa() + " " + idioma.traducir("Esta_siendo_usada_por") + " " + disponible.getNombre() + " " + idioma.traducir("ingrese_diferente_numero"));
                                }
                            }
                        }

                    } while (ventaencabezado.getMesa().isEmpty());

                }
            } else if (getTipoorden().getPromptTableNumber()) {
                // With an optional table prompt, empty input is stored as table "0".
                xno_orden = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Mesa") + " #:");
                if (xno_orden.isEmpty()) {
                    ventaencabezado.setMesa("0");
                } else {
                    ventaencabezado.setMesa(xno_orden);
                }

            }
            //si requiere invitados, preguntarlos..
            int invitados;
            // A guest count that is not numeric is reset to 1, both in the field and in the local
            // value. The local value hides the field of the same name until the lines that assign
            // this.invitados.
            try {
                invitados = Integer.valueOf(getInvitados());
            } catch (NumberFormatException ex) {
                System.out.println("exeption capturando el numero de invitados....");
                setInvitados("1");
                invitados = 1;
            }
            if (getTipoorden().getRequiereinvitados()) {//si necesita saber cuantos invitados
                // When guests are required and the count is 0, the prompt repeats until it gets
                // input, and the raw text is stored in the field and the header.
                if (invitados == 0) {// si los invitados del metodo get, son 0 ,pedirlo de nuevo 
                    do {
                        xno_orden = utiliti.CapturanumeroEnteroTitulo(" " + idioma.traducir("Invitados") + " #:");
                    } while (xno_orden.isEmpty());
                    this.invitados = xno_orden;//actualizando el valor para el resumen de esta misma orden
                    ventaencabezado.setInvitados(xno_orden);

                } else {
                    if (posO.getIdencaventa_db() == 0) {//si la orden es nueva...no esta guardada en la base de datos
                        // This inner zero check cannot be true, because the outer branch already
                        // excludes invitados == 0. In practice a new order simply stores its
                        // current count.
                        if (invitados == 0) {

                            try {
                                do {
                                    xno_orden = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Invitados") + " #:");
                                } while (xno_orden.isEmpty());
                                invitados = Integer.valueOf(xno_orden);
                            } catch (NumberFormatException ex) {
                                xno_orden = "1";
                                invitados = 1;
                            }

                            this.invitados = xno_orden;//actualizando el valor para el resumen de esta misma orden
                            ventaencabezado.setInvitados(xno_orden);
                        } else {
                            ventaencabezado.setInvitados(String.valueOf(invitados));
                        }
                    }
                    // A positive count is written again here. This also covers saved orders, where
                    // the new-order branch above is skipped.
                    if (invitados > 0) {
                        ventaencabezado.setInvitados(String.valueOf(invitados));
                    }
                }

            } else {//si no se necesita ver invitados solo mete
                // An order type that does not ask for guests still never stores 0 guests; it falls
                // back to 1.
                if (invitados == 0) {
                    ventaencabezado.setInvitados("1");
                } else {
                    ventaencabezado.setInvitados(String.valueOf(invitados));
                }
            }
            String idserver = get_server();
            // All four branches store the same get_server() value, so neither usuariotransaccion
            // nor idmeseroCambiando changes the waiter id here.
            if (usuariotransaccion == null) {
                if (idmeseroCambiando == 0) {
                    ventaencabezado.setIdmesero(idserver);
                } else {
                    ventaencabezado.setIdmesero(idserver);
                }
            } else if (idmeseroCambiando == 0) {
                ventaencabezado.setIdmesero(idserver);
            } else {
                ventaencabezado.setIdmesero(idserver);
            }
            // Only when the order is closed and the type has PromptGstCnt, the waiter is chosen
            // again from active users other than the demo user and blank names. The prompt repeats
            // until one is picked, and that choice overrides get_server().
            if (tipoorden.getPromptGstCnt() && cerrada) {
                //al cerrar se pide seleccionar el mesero de la orden
                Idnombre mesero;
                do {
                    mesero = utiliti.GetUsuario_activos_todos("select id,nombres as nombre,id as tipo from silverpos.usuarios where activo=1 and nombres<>'usuario_demo'  and nombres<>'' and nombres<>' ' ;");
                } while (mesero.getId().isEmpty());
                ventaencabezado.setIdmesero(mesero.getId());
            }

            ventaencabezado.setTipoPropina(getTip().getTipoPropina().toString());
            // The format follows the configured decimals. For example, 2 decimals gives "%.2f",
            // and a tip of 3.456 rounded to 3.46 is stored as "3.46".
            String formato = "%." + String.valueOf(posO.getUtiliti().getDecimales()) + "f";
            String propina = String.format(formato, utiliti.redondear_double_2_decimales(getTip().getValor().doubleValue()));

            // A tip changed by hand (tipModificada not null) is stored as its raw value, without
            // the decimal formatting used for the default tip.
            if (tipModificada == null) {
                ventaencabezado.setValorPropina(propina);
            } else {
                ventaencabezado.setValorPropina(String.valueOf(tipModificada.getValor()));
            }

            ventaencabezado.setIdOrdertype(getTipoorden().getId().toString());
            // For a saved order, the stored header is loaded over the fields set so far. If that
            // order is already closed at the cashier, the build stops after an error message, and
            // the child lists are not rebuilt.
            if (posO.getIdencaventa_db() > 0) {//si se esta modificando una orden ya guardada, se cargan los datos del encabezado original
                mysql.SQL.Get_Datos_EncaVentaHist(ventaencabezado, posO.getIdencaventa_db());
                if (ventaencabezado.getCerrada()) {
                    utiliti.MensajeError(idioma.traducir("Esta_cuenta_ha_sido_cerrada_en_caja"));
                    return;
                }

            } else {
                // Only a new order starts its pre-bill print count at "0"; a saved order keeps the
                // loaded count.
                ventaencabezado.setPrecuentasPrints("0");
            }
            if (getTipoorden().getPrmptCustInfo()) {
                // When the order type asks for client info and none is known yet, the prompt
                // repeats until a name is entered.
                if (posO.getClienteTemporal().isEmpty()) {
                    do {
                        xno_orden = utiliti.CapturaTextoTitulo(idioma.traducir("Cliente") + ":");
                    } while (xno_orden.isEmpty());
                    ventaencabezado.setClientetemporal(xno_orden);
                } else {
                    ventaencabezado.setClientetemporal(posO.getClienteTemporal());
                }
            } else {
                ventaencabezado.setClientetemporal(getClienteTemporal());
            }

            // A missing client falls back to client id 1.
            try {
                ventaencabezado.setIdcliente(getCliente().getId());
            } catch (NullPointerException ex) {
                ventaencabezado.setIdcliente(1);
            }

            ventaencabezado.setObservacion(getComentario()); //siempre permitir  que pueda ingresar una observacion.
            // A non-empty nit replaces the comment as the observation, so the comment is lost in
            // that case.
            if (!nit.isEmpty()) {
                ventaencabezado.setObservacion(nit);
            }

            ventaencabezado.setTipodoc(tipodoc.getId());

            int idpais = cursores.getVariables().var.getPais();
            // For country 70, the document number is set only on close; an open order stores "0".
            // Tipodoc 1 reads the fiscal counter without advancing it. Other document types only
            // store the number in num_doc, not in the header, on this call.
            switch (idpais) {
                case 70:
                    if (cerrada) {

                        if (getNum_doc() == 0) {
                            if (ventaencabezado.getTipodoc() == 1) {//si es factura obtener correlativo del fiscal;
                                ventaencabezado.setNumDoc(String.valueOf(Fiscal.getCorrelativoNoaumenta(terminal.getId().toString())));
                                System.out.println("--");
                                System.out.println("numero de doc fue: " + ventaencabezado.getNumDoc());
                                System.out.println("--");

                            } else {
                                int num = mysql.SQL.Get_correlativo_doc_terminalNoaumenta(posO.getTerminal().getId(), posO.getTipodoc().getId(), true);
                                posO.setNum_doc(num);
                            }
                        } else {
                            ventaencabezado.setNumDoc(String.valueOf(getNum_doc()));
                        }
                    } else {
                        ventaencabezado.setNumDoc("0");
                    }
                    break;
                default:
                    // In other countries, a number already assigned is kept; otherwise
                    // utiliti.get_numdoc produces one from the terminal, country, counter type and
                    // document type.
                    if (getNum_doc() == 0) {
                        ventaencabezado.setNumDoc(utiliti.get_numdoc(terminal, cursores.getVariables().var.getPais(), cursores.getVariables().var.getTipoCorrelativoTerminales(), tipodoc.getId().toString(), posScreen));
                        System.out.println("correlativo final es " + ventaencabezado.getNumDoc());
                    } else {
                        ventaencabezado.setNumDoc(String.valueOf(getNum_doc()));
                    }
                    break;
            }

            ventaencabezado.setDireccion(direccion);
            ventaencabezado.setContingencia(contingencia);
            ventaencabezado.setTelefono(telefono);

            // Without a Guatemala signature, the electronic-invoice fields are stored as empty
            // strings, not null.
            if (FirmaGuatemala != null) {
                ventaencabezado.setUuid(FirmaGuatemala.getUuid());
                ventaencabezado.setSerie(FirmaGuatemala.getSerie());
                ventaencabezado.setNumFacElectronica(FirmaGuatemala.getNumero());
                ventaencabezado.setFirma64(FirmaGuatemala.getBase64());
            } else {
                ventaencabezado.setUuid("");
                ventaencabezado.setSerie("");
                ventaencabezado.setNumFacElectronica("");
                ventaencabezado.setFirma64("");
            }

            ventaencabezado.setIdZ(id_z1);
            ventaencabezado.setNoHabitacion(getNumero_habitacion());
            ventaencabezado.setIdZ2(id_z2);
            ventaencabezado.setIdZ3(id_z3);
            ventaencabezado.setIdResolution(id_resolucion);
            ventaencabezado.setSucursalId(posO.getIdSucursal());
           
            //se guarda la hora de la transaccion en birthday
            String hora = FECHAS.Get_hora_am_pm(FECHAS.FechaActualHora());
            // The time of day goes into the birthday field, replacing any value set earlier. Text
            // longer than 12 characters is cut to its first 11.
            if (hora.length() > 12) {
                ventaencabezado.setBirthday(hora.substring(0, 11));
            } else {
                ventaencabezado.setBirthday(hora);
            }

            // A closed order with no observation gets the order type name as its observation.
            if (isCerrada() && ventaencabezado.getObservacion().isEmpty()) {
                ventaencabezado.setObservacion(posO.getTipoorden().getNombre());
            }

            // The child lists are rebuilt from scratch on every call, and the item sequence starts
            // again at 1.
            ListVentaDetallePlus = new ArrayList<>();
            ListVentaDetallePagos = new ArrayList<>();
            ListVentaDetalleDescuentoas = new ArrayList<>();
            ListVentaDetalleAuditoria = new ArrayList<>();
            secuencia = 1;

            Predicate<DetaPlus> soloplus = (DetaPlus deta) -> {
                return deta.getPlu() != null;
            };
            Predicate<DetaPlus> solodescuentos = (DetaPlus deta) -> {
                return deta.getObjeto_descuento() != null;
            };
            Predicate<DetaPlus> soloFormasPago = (DetaPlus deta) -> {
                return deta.getFpago() != null;
            };
            // Each saved receipt row becomes an audit record. A numeric payment id goes into idh
            // and its value into texto4; a non-numeric id leaves idh at 0.
            posScreen.getRowsave().forEach(row -> {
                VentaDetalleAuditoria reg = new VentaDetalleAuditoria();
                reg.setIdEnca(ventaencabezado);
                reg.setAliniacion((short) row.getAliniacion());
                reg.setFont(row.getFont());
                reg.setIdh(0);
                reg.setNegrito(row.isNegrito());
                reg.setTexto(row.getTexto());
                reg.setTexto2("");
                reg.setTexto3("");
                reg.setTexto4("");

                if (row.getIdfpago().isEmpty() == false) { //SI ES UN ID DE PAGO.
                    if (mysql.SQL.isNumeric(row.getIdfpago())) {
                        reg.setIdh(Integer.valueOf(row.getIdfpago()));
                        reg.setTexto4(row.getValorfpago());
                    }
                }

                reg.setCorrelativo(row.getCorrelativo());
                ListVentaDetalleAuditoria.add(reg);
            }
            );
            // The saved rows are cleared after they are copied, so a second call in a row produces
            // no audit records.
            posScreen.getRowsave().clear();
            //Salvando pagos.
            temp_boolean = false;
            detalle.filtered(soloFormasPago).forEach(pago -> {
                temp_boolean = true;
                // The close time is set to the moment of the last payment line processed.
                ventaencabezado.setHoraCerro(FECHAS.FechaActualHora());
                VentaDetallePagos regPago = new VentaDetallePagos();
                regPago.setIdEncaventa(ventaencabezado);
                regPago.setIdFormaPago(pago.getFpago().getId());

                try {
                    // Card digits longer than 5 characters (after trimming) are cut to their first
                    // 4.
                    if (pago.getLastDigitCards().trim().length() > 5) {
                        regPago.setLastDigitCard(pago.getLastDigitCards().trim().substring(0, 4));
                    } else {
                        regPago.setLastDigitCard(pago.getLastDigitCards());
                    }
                } catch (NullPointerException x) {
                    regPago.setLastDigitCard("");
                }
                try {
                    // Reference and transaction numbers longer than 44 characters are cut to 43.
                    if (pago.getNumReferencia().trim().length() > 44) {
                        regPago.setNoReferencia(pago.getNumReferencia().trim().substring(0, 43));
                    } else {
                        regPago.setNoReferencia(pago.getNumReferencia());
                    }
                } catch (NullPointerException x) {
                    regPago.setNoReferencia("");
                }

                try {
                    if (pago.getNum_transaccion_fpago().trim().length() > 44) {
                        regPago.setNoTransaccion(pago.getNum_transaccion_fpago().trim().substring(0, 43));
                    } else {
                        regPago.setNoTransaccion(pago.getNum_transaccion_fpago());
                    }
                } catch (NullPointerException x) {
                    regPago.setNoTransaccion("");
                }
                regPago.setTipoTarjeta(pago.getTipoTarjeta());
                regPago.setValor(new BigDecimal(pago.getTotal()));
                // The payment name is cut on the DetaPlus line itself, so the detail shown on
                // screen changes as well.
                if (pago.getNombre_para_formapago().trim().length() > 88) {
                    pago.setNombre_para_formapago(pago.getNombre_para_formapago().trim().substring(0, 87));
                }
                regPago.setNombre(pago.getNombre_para_formapago());

                try {
                    // The trim check reads regPago's own autorizer, not the pago's, before that
                    // value is set. The value that finally stays is pago.getIduser(). When the
                    // check meets a null, the value becomes "" instead.
                    if (regPago.getIdUserAutorizo().trim().length() > 6) {
                        regPago.setIdUserAutorizo(regPago.getIdUserAutorizo().trim().substring(0, 5));
                    }
                    regPago.setIdUserAutorizo(pago.getIduser());

                } catch (NullPointerException ex) {
                    regPago.setIdUserAutorizo("");
                }

                // A positive idmysql marks a payment that is already stored, so its id is kept and
                // the record is updated rather than added again.
                if (pago.getIdmysql() > 0) {
                    regPago.setId(pago.getIdmysql());//si se esta cargando idmysql es que es una modificacion de orden
                }
                ListVentaDetallePagos.add(regPago);

            });

            //Salvando descuentos
            detalle.filtered(solodescuentos).forEach(desc -> {
                temp_boolean = true;
                VentasDescuentos regDes = new VentasDescuentos();
                regDes.setIdEncaventa(ventaencabezado);
                regDes.setBorrado(false);
                regDes.setIdcliente(desc.getIdcliente());
                regDes.setCliente(desc.getClientedescuento());
                regDes.setIdDescuento(desc.getObjeto_descuento().getId().toString());
                // This throws NumberFormatException when the discount's user id is not numeric.
                // Nothing inside the method catches that exception, so it leaves the method.
                regDes.setIdUserAutorizo(Integer.valueOf(desc.getIduser()));
                regDes.setIdUserBorro(0);

                try {
                    // A discount reference longer than 45 characters is cut to 43 on the detail
                    // line itself.
                    if (desc.getNumReferencia().trim().length() > 45) {
                        desc.setNumReferencia(desc.getNumReferencia().trim().substring(0, 43));
                    }
                } catch (NullPointerException ex1) {
                    desc.setNumReferencia("");
                }
                regDes.setNoRef(desc.getNumReferencia());

                try {
                    if (desc.getNombre_para_formapago().trim().length() > 255) {
                        regDes.setObservacion(desc.getNombre_para_formapago().trim().substring(0, 240));
                    } else {
                        regDes.setObservacion(desc.getNombre_para_formapago());
                    }
                } catch (NullPointerException ex1) {
                    regDes.setObservacion("");
                }
                regDes.setValor(new BigDecimal(desc.getTotal()));
                regDes.setId(desc.getIdmysql());

                ListVentaDetalleDescuentoas.add(regDes);

            });

            //correlativos de fichas por senorita
            correlativos_senoritas = new ArrayList<>();
            // If the counters cannot be read, correlativos_senoritas stays an empty list, and every ficha below
            // becomes "".
            try {
                correlativos_senoritas = mysql.SQL.get_correlativos_senoritas();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            detalle.filtered(soloplus).forEach(deta -> {
                // Lines marked as senorita are not stored as items here; their data is carried
                // only through each item's senoritas list.
                if (deta.getPlu() != null && !deta.isSenorita()) {
                    VentaDetallePlus reg = new VentaDetallePlus();
                    reg.setDescuentoporlinea(deta.isDescuentoporlinea());
                    reg.setVentaDetallePlusSenoritasCollection(new ArrayList<>());
                    reg.setDescripcion2(deta.getDescripcion2());
                    reg.setIdmodificador(deta.getIdmodificador());
                    reg.setIdtypemodificador(deta.getIdtypemodificador());
                    reg.setSecuencia(secuencia);
                    if ((deta.getIduser()!=null)&&  (!deta.getIduser().isEmpty()) && (!deta.getIduser().equalsIgnoreCase("0"))) {
                        reg.setIduser(deta.getIduser());
                    } else {
                        reg.setIduser(usuario.getId().toString());
                    }
                    reg.setIdhoteldetaservicios(deta.getIdhotelservicio());

                    reg.setId(deta.getIdmysql());
                    reg.setTerminal(getTerminal().getId().toString());
                    reg.setIdPlu(deta.getPlu().getId().toString());
                    // For items sold by weight, the weight is stored as the quantity.
                    if (deta.getPeso() == 0) {//no es un producto por peso.
                        reg.setCantidad(deta.getCantidad().intValue());
                    } else {

                        //producto por peso: la cantidad es el peso.
                        reg.setCantidad(deta.getPeso());
                    }
                    reg.setPeso(deta.getPeso());

                    try {
                        // Only for a closed order with payments or discounts, the price of each
                        // non-hotel line has each inclusive tax subtracted. For example, price
                        // 11.30 with tax1 1.30 on quantity 1 becomes 10.00. A quantity of 0 is
                        // first changed to 1, so the division cannot be by zero.
                        if (cerrada && temp_boolean) { //si es una venta cerrada debo revisar cada item del detalle para restarle el impuesto al precio correspondiente
                            if (deta.getIdhotelservicio() == 0) {

                                // Taxes are read from cursores by position 0 to 9, so the list
                                // must hold at least 10 entries.
                                if (((Impuestos) cursores.getListaImpuestos().get(0)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax1() > 0) {//si tiene algun impuesto aplicable                         

                                        // Each tax subtraction divides the line's total tax by its
                                        // unit count. For example, tax 2.60 on quantity 2 takes
                                        // 1.30 off the unit price.
                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax1() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                // For a weighed item, the division is by weight. For
                                                // example, tax 0.50 on 2.5 weight takes 0.20 off the
                                                // price.
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax1() / deta.getPeso()));
                                            }
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(1)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax2() > 0) {//si tiene algun impuesto aplicable
                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax2() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax2() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(2)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax3() > 0) {//si tiene algun impuesto aplicable

                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax3() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax3() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(3)).getInclusivo()) {//para re-calcular el precio resto el impuesto 
                                    if (deta.getTax4() > 0) {//si tiene algun impuesto aplicable                                          

                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax4() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax4() / deta.getPeso()));

                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(4)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax5() > 0) {//si tiene algun impuesto aplicable

                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax5() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax5() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(5)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax6() > 0) {//si tiene algun impuesto aplicable
                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax6() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax6() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(6)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax7() > 0) {//si tiene algun impuesto aplicable

                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax7() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax7() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(7)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    if (deta.getTax8() > 0) {//si tiene algun impuesto aplicable

                                        if (deta.getCantidad().intValue() == 0) {
                                            deta.setCantidad(1);
                                        }
                                        if (deta.getPeso() == 0) {
                                            if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax8() / deta.getCantidad().intValue()));
                                            }
                                        } else {
                                            deta.setPrecio(deta.getPrecio() - (deta.getTax8() / deta.getPeso()));
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(8)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    {
                                        if (deta.getTax9() > 0) {//si tiene algun impuesto aplicable

                                            if (deta.getCantidad().intValue() == 0) {
                                                deta.setCantidad(1);
                                            }
                                            if (deta.getPeso() == 0) {
                                                if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                    deta.setPrecio(deta.getPrecio() - (deta.getTax9() / deta.getCantidad().intValue()));
                                                }
                                            } else {
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax9() / deta.getPeso()));
                                            }
                                        }
                                    }
                                }
                                if (((Impuestos) cursores.getListaImpuestos().get(9)).getInclusivo()) {// para re-calcular el precio resto el impuesto 
                                    {
                                        if (deta.getTax10() > 0) {//si tiene algun impuesto aplicable
                                            if (deta.getCantidad().intValue() == 0) {
                                                deta.setCantidad(1);
                                            }
                                            if (deta.getPeso() == 0) {
                                                if (deta.getIdhotelservicio() == 0) {//solo si no es hotel la actualizo es decir si es un cargo a comestibles
                                                    deta.setPrecio(deta.getPrecio() - (deta.getTax10() / deta.getCantidad().intValue()));
                                                }
                                            } else {
                                                deta.setPrecio(deta.getPrecio() - (deta.getTax10() / deta.getPeso()));
                                            }
                                        }
                                    }
                                }

                                // The price written to the record already has the tax removed. The
                                // same change is applied to the detail line itself, so running
                                // this again removes the tax a second time.
                                reg.setPrecio(BigDecimal.valueOf(deta.getPrecio()));
                            } else {
                                // Hotel lines are stored at their initial price, with no tax taken
                                // off.
                                if (deta.getCantidad().intValue() == 0) {
                                    deta.setCantidad(1);
                                }
                                reg.setPrecio(BigDecimal.valueOf(deta.getPrecioinicial()));
                            }
                        } else { //si la orden no se ha cerrado
                            reg.setPrecio(BigDecimal.valueOf(deta.getPrecio()));
                        }
                    } catch (NumberFormatException ex1) {
                        // A price that cannot be turned into a BigDecimal is stored as zero.
                        reg.setPrecio(BigDecimal.ZERO);
                    }

                    try {
                        reg.setDescuento(BigDecimal.valueOf(deta.getDescuento()));
                    } catch (NumberFormatException ex1) {
                        System.out.println("precio de descuento es null..");
                        reg.setDescuento(BigDecimal.ZERO);
                    }
                    reg.setIdUmedida(deta.getIdumedida());
                    reg.setHoratransaccion(deta.getHoratransaccion());
                    reg.setPropina(BigDecimal.valueOf(deta.getPropina()));
                    reg.setPropina2(BigDecimal.valueOf(deta.getPropina2()));
                    reg.setMinpreparacion(deta.getMinPreparacion());
                    reg.setMinentrega(deta.getMinEntrega());
                    reg.setDescripcion(deta.getDescripcion());
                    reg.setIdmarcado(deta.getIdmarcado().toString());
                    reg.setHold(deta.isHold());
                    reg.setIdEnca(ventaencabezado);
                    reg.setTax1(BigDecimal.valueOf(deta.getTax1()));
                    reg.setTax2(BigDecimal.valueOf(deta.getTax2()));
                    reg.setTax3(BigDecimal.valueOf(deta.getTax3()));
                    reg.setTax4(BigDecimal.valueOf(deta.getTax4()));
                    reg.setTax5(BigDecimal.valueOf(deta.getTax5()));
                    reg.setTax6(BigDecimal.valueOf(deta.getTax6()));
                    reg.setTax7(BigDecimal.valueOf(deta.getTax7()));
                    reg.setTax7(BigDecimal.valueOf(deta.getTax7()));
                    reg.setTax8(BigDecimal.valueOf(deta.getTax8()));
                    reg.setTax9(BigDecimal.valueOf(deta.getTax9()));
                    reg.setTax10(BigDecimal.valueOf(deta.getTax10()));
                    reg.setModificador(deta.isModificador());

                    if (deta.getIdentificador() != null) {
                        reg.setIdentificador(deta.getIdentificador());
                    } else {
                        reg.setIdentificador("");
                    }
                    reg.setPrecioinicial(new BigDecimal(deta.getPrecioinicial()));
                    reg.setComision(deta.getComision());

                    //Aqui registrando las senoritas
                    deta.getVentaDetallePlusSenoritas().forEach(senorita -> {
                        System.out.println("senorita: " + senorita.getSenorita());
                        double comision = 0;
                        // Senorita commission is computed only for price type 2. The item
                        // commission is split evenly among the item's senoritas and multiplied by
                        // the whole quantity. For example, 10.00 split among 2, on quantity 3,
                        // gives 15.00 each. For any other type, it is 0.
                        if (tipoPrecioSenorita == 2) {
                            comision = utiliti.redondear_double_2_decimales((((deta.getPlu().getComisionsenoritas().doubleValue() / deta.getVentaDetallePlusSenoritas().size()) * deta.getCantidad().intValue())));
                        }
                        VentaDetallePlusSenoritas regs = new VentaDetallePlusSenoritas();
                        regs.setId(senorita.getId());
                        senorita.setComision(new BigDecimal(comision));
                        regs.setIddetaplu(reg);
                        regs.setSenorita(senorita.getSenorita());
                        regs.setIdsenorita(senorita.getIdsenorita());
                        regs.setComision(new BigDecimal(comision));

                        if (senorita.getConsumo() == null) {
                            senorita.setConsumo(BigDecimal.ZERO);
                        }
                        regs.setConsumo(senorita.getConsumo());
                        regs.setBorrado(false);
                        regs.setFechatrans(FECHAS.FechaActualHora());
                        regs.setIdterminal(Integer.valueOf(deta.getIdterminal()));
                        // The line's terminal and user ids must be numeric strings; any other
                        // value throws NumberFormatException.
                        regs.setIduser(Integer.valueOf(deta.getIduser()));
                        regs.setCorrelativo(0);

                        //siguiente numero de ficha de la senorita
                        String ficha = "";

                        // The ficha is the current counter for that senorita from correlativos_senoritas, and the
                        // counter then goes up by one. Several items in one order therefore get
                        // consecutive fichas without reading the database again. If no counter
                        // matches, the ficha stays "".
                        for (Idnombre idnombre : correlativos_senoritas) {
                            if (idnombre.getIdn() == senorita.getIdsenorita()) {
                                ficha = String.valueOf(idnombre.getCantidad());
                                idnombre.setCantidad(idnombre.getCantidad() + 1);
                            }
                        }
                        senorita.setNoFicha(ficha);
                        regs.setNoFicha(ficha);
                        System.out.println("Senorita: " + senorita.getSenorita() + " - " + senorita.getNoFicha());
                        regs.setCopia(0);
                        
                        reg.getVentaDetallePlusSenoritasCollection().add(regs);
                    });
                    ListVentaDetallePlus.add(reg);
                    // The sequence advances only for stored item lines, so senorita lines never
                    // take a number.
                    secuencia++;
                }
            });
            // The header takes these lists as built; the audit list can be empty when the saved
            // rows were already cleared.
            ventaencabezado.setVentaDetalleAuditoriaCollection(ListVentaDetalleAuditoria);
            ventaencabezado.setVentaDetallePlusCollection(ListVentaDetallePlus);
            ventaencabezado.setVentaDetallePagosCollection(ListVentaDetallePagos);
            ventaencabezado.setVentasDescuentosCollection(ListVentaDetalleDescuentoas);

        } catch (SQLException | ParseException | IOException e) {
        }
    }

    /**
     * Runs the oldest queued modifier on the calling thread and then removes it. It throws
     * IndexOutOfBoundsException when the queue is empty.
     */
    public void procesa_siguiente_modificador() {
        if (depurando) {
            System.out.println("{{procesando_siguiente_modificador()}}");
        }

        Hilo_procesa_modificador hilo = ProcesandoMododificadores.get(0);
        // run() is called directly, not start(), so the modifier finishes before it is removed
        // from the queue.
        hilo.run();
        System.out.println("antes de remover..." + ProcesandoMododificadores.size());
        ProcesandoMododificadores.remove(0);
        System.out.println("despues  de remover..." + ProcesandoMododificadores.size());
    }

    /**
     * Runs the modifier at once on the calling thread, without putting it in the queue.
     */
    void recibe_hilo_ejecutar(String mod_id, String mod_tipo, String mod_Cant, DetaPlus detaplu) {
        Hilo_procesa_modificador hilo = new Hilo_procesa_modificador(mod_id, mod_tipo, mod_Cant, detaplu);
        hilo.run();
    }

    /**
     * Only adds the modifier to the queue. It runs later, in order, through
     * procesa_siguiente_modificador.
     */
    void recibe_hilo_procesar(String mod_id, String mod_tipo, String mod_Cant, DetaPlus detaplu) {
        Hilo_procesa_modificador hilo = new Hilo_procesa_modificador(mod_id, mod_tipo, mod_Cant, detaplu);
        ProcesandoMododificadores.add(hilo);
    }

    /**
     * Characters build up in lecturaScanner; nothing in this method clears it.
     */
    public void addCaracterScanner(String caracter) {
        lecturaScanner += caracter;
    }

    public void procesa_forma_de_pago(FormasDePago fpago) throws SQLException, IOException, InterruptedException, ParseException, CloneNotSupportedException {
 
        // For forms of payment marked as accounts receivable a customer must be chosen first;
        // closing the picker without one ends the payment.
        if (fpago.getCc()==true){
          
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
            buscar_cliente_citas controller = (buscar_cliente_citas)loader.getController();
            controller.recibe_datos_Funcion_custom_name_and_document(posO.posScreen, false);
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            //matar los transparentes  
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
              
            if (posO.getClienteTemporal().isEmpty()){
                return;
            }
            
            
//          VALIDANDO este cliente tenga configuracion para cuentas por cobrar.
            boolean cc=false;
            boolean facturar=false;
            int dias=0;
            double limite =0;
            // The customer id is concatenated into the SQL text, so it must stay a numeric id.
            String sql = "SELECT * FROM silverpos.clientes where id='" + posO.getCliente().getId().toString() + "';";
            
            mysql.conexion con = new mysql.conexion();
            mysql.SQL consulta = new mysql.SQL(con.getConnection(),sql);
            
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                
                if (rs != null) {
                    rs.beforeFirst();
                    while (rs.next()) {
                        cc = rs.getBoolean("cuentasporcobrar");
                        facturar = rs.getBoolean("facturarconvencidas");
                        dias = rs.getInt("diasporfactura");
                        limite = rs.getDouble("maximobalance");
                        
                        // A customer without the receivable setting stops the payment here; only a
                        // configured customer sets cuentasPorCobrar.
                        if (cc==false){
                        utiliti.MensajeError(posO.getCliente().getNombre() + "\n No esta configurado para cerrar cuentas por cobrar.");           
                        return;
                            
                        }
                        
                        posO.cuentasPorCobrar = true;
                    }
                }
            }
            
            
        }
        
        
        
        double montototal = 0;
        // The pending total on screen is parsed as a plain number, so the label must not hold
        // currency formatting in this branch.
        if (cursores.getVariables().var.getPais()==70){
        
            montototal = Double.valueOf(posScreen.getGrid().getLbl_numtotal().getText());

            System.out.println("");
            System.out.println("Monto total: " + montototal);
            System.out.println("");
            
            //validar factura normal, si ya hubo cierres z, no deja.
            if (tipodoc.getId().intValue()==1 && cursores.getVariables().var.getUsoResoluciones()){
                int resultado = 0;
                String consultasql = "select ifnull((id),0) as id from ventasdiarias.venta_encabezado where terminal='"+posO.getTerminal().getId()+"' and id_reporte='21'";
                    conexionVentasDiarias con = new conexionVentasDiarias();
                    mysql.SQL consulta = new mysql.SQL(con.getConnection(),consultasql);
                    if (consulta.GetError() == null) {
                        ResultSet rs = consulta.GetResultado();
                        try {
                            rs.first();
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                            Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
                            con.desconectar();    
                        }
                        try {
                            resultado = rs.getInt("id");
                            rs.close();
                        } catch (SQLException ex) {
                            con.desconectar();
                        }
                    }else {
                         System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }
                con.desconectar();
                // resultado stays 0 on an empty result or query error, so either case lets the
                // sale continue.
                if (resultado>0){
                    posO.getUtiliti().MensajeError("Imposible cobrar en esta terminal depues he hecho el reporte Z terminal para hacienda.");
                    return;
                }
            }

        }
            
        // Document types above 1, other than the receipt name, ask for a customer only while the
        // generic customer with id 1 is still on the order.
        if (tipodoc.getId().intValue()>1){
         // pide tipo documento cliente
            if (!tipodoc.getNombre().equalsIgnoreCase(cursores.getVariables().var.getReciboNombre())){
                if (posO.getCliente().getId().intValue() == 1){
                    if (tipodoc.isPedircliente()){

                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
                        buscar_cliente_citas controller = (buscar_cliente_citas)loader.getController();
                        controller.recibe_datos_Funcion_custom_name_and_document(posScreen, false);
                        Stage stage2 = new Stage();
                        Scene scene = new Scene(root);
                        //matar los transparentes  
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.alwaysOnTopProperty();
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.showAndWait();

                        // An empty temporary customer means the picker was cancelled, so no
                        // payment is taken.
                        if (ClienteTemporal.isEmpty()){
                            return;
                        }
                    }
                }         
            }
             

        }else{
            if (tipodoc.isPedircliente()){
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
                buscar_cliente_citas controller = (buscar_cliente_citas)loader.getController();
                controller.recibe_datos_Funcion_custom_name_and_document(posScreen, false);
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                //matar los transparentes  
                scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.showAndWait();

                if (ClienteTemporal.isEmpty()){
                    return;
                }
            }
        }
        

        if (cursores.getVariables().var.getPais()==70){
            
        }

        Predicate<DetaPlus> soloFormasPago = deta -> deta.getFpago() != null;
        
        // Table-required order types treat an empty table, 0 or 00 as no table and ask for one.
        if (posO.getTipoorden().getRequieremesa() && (posO.getMesa().isEmpty() || posO.getMesa().equalsIgnoreCase("0") || posO.getMesa().equalsIgnoreCase("00"))) {
            String nummesa = "";
            try {
                nummesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Mesa") + " #:");
            } catch (IOException ex) {
            }
            if (!nummesa.isEmpty()) {
                // Users allowed to recall other checks may take any table number; others are
                // checked against tables already in use.
                if (posO.getJobcod().getRecallOtherCheck()) {
                    posO.setMesa(nummesa);
                    posO.ventaencabezado.setMesa(nummesa);
                } else {
                    Idnombre disponible = mysql.SQL.valida_mesa(nummesa, posO.getUsuario().getId(), posO.getCursores());
                    if (disponible.getId().isEmpty()) {
                        posO.setMesa(nummesa);
                        posO.ventaencabezado.setMesa(nummesa);
                    } else {
                        utiliti.MensajeError(posO.getCursores().getVariables().var.getReciboNombreMesa() + " " + idioma.traducir("Esta_siendo_usada_por") + " " + disponible.getNombre() + " " + idioma.traducir("ingrese_diferente_numero"));
                    }
                }
            }
            // A null or empty table after the prompt aborts the payment.
            try {
                if (posO.ventaencabezado.getMesa().isEmpty()) {
                    return;
                }
            } catch (NullPointerException np) {
                return;
            }

        }

        if (depurando) {
            mysql.SQL.depura_log("<<<<<<<Inicia procesa form de pago>>>>>>>>>>>");
        }
        
        if (depurando) {
            mysql.SQL.depura_log("valida si se puede cobrar");
        }
        // Validation runs first, but its result is only acted on after the drawer and terminal
        // assignment checks, which can return earlier.
        respValida respvalida = valida_si_puede_cobrar(fpago);
        if (posO.getCursores().getVariables().var.getUsoResoluciones() == true) {
            Idnombre respuesta = mysql.SQL.valida_resolucion_valida(posO.getTerminal().getId());
            // A resolution check returning id 1 overrides a positive validation with its message.
            if (respuesta.getId().equalsIgnoreCase("1")) {
                respvalida.setValida(false);
                respvalida.setRespuesta(respuesta.getNombre());
            }
        }
        
        if (depurando) {
            mysql.SQL.depura_log("termina de validar si se puede cobrar");
        }
        
        if (depurando) {
            mysql.SQL.depura_log("valida si tiene asignacion de gabeta");
        }
        //Si el usuario no esta aignado dar msj de error y salir.
        if (jobcod.getDrawerAssignment() == true) {
            Idnombre cajero = mysql.SQL.hay_un_cajero_asigando(String.valueOf(posO.getTerminal().getId()));
            if (cajero.getId().equalsIgnoreCase("0")) {   //Si el ID retornado es 0 no hay cajero asignado o hubo error mysql.
                String mensaje = idioma.traducir("Debe_estar_asignado_a_esta_terminal_para_poder_cobrar");
                utiliti.MensajeError(mensaje);
                return;
            } else {
                if (!cajero.getId().equalsIgnoreCase(posO.getUsuario().getId().toString())) {
                    String mensaje = idioma.traducir("asignado") + " " + posO.getCursores().GetUsuario(Integer.valueOf(cajero.getId()).intValue()).getNombres();
                    mensaje = mensaje + "\n" + idioma.traducir("Debe_estar_asignado_a_esta_terminal_para_poder_cobrar");
                    System.out.println(mensaje);
                    utiliti.MensajeError(mensaje);
                    return;
                }
            }
        }
        if (depurando) {
            mysql.SQL.depura_log("finaliza validacion si usa gabeta");
        }
       
//        Si el termial.reqCasDeclaration =1 o sea que solo el usuario asignado a terminal puede ingresar
//        en caso, que JObCode.DrawerAsignation no tenga seleccionado esta opcion, Entonces
//        el usario asignado a esta terminal, solo puedan cobrar.
        
        if (terminal.getReqCashDesclaration() == true) {

            if (jobcod.getDrawerAssignment() == false) {
                Idnombre cajero = mysql.SQL.hay_un_cajero_asigando(String.valueOf(posO.getTerminal().getId()));
                if (cajero.getId().equalsIgnoreCase("0")) {   //Si el ID retornado es 0 no hay cajero asignado o hubo error mysql.
                    String mensaje = idioma.traducir("Esta_terminal_esta_configurada_para_que_solo_usuarios_asignado_a_terminal_puedan_cobrar");
                    System.out.println("-- " + mensaje);
                    utiliti.MensajeError(mensaje);
                    return;
                } else {
                    if (!cajero.getId().equalsIgnoreCase(posO.getUsuario().getId().toString())) {
                        String mensaje = idioma.traducir("asignado") + " " + posO.getCursores().GetUsuario(Integer.valueOf(cajero.getId()).intValue()).getNombres();
                        mensaje = mensaje + "\n" + idioma.traducir("Debe_estar_asignado_a_esta_terminal_para_poder_cobrar");
                        System.out.println(mensaje);
                        utiliti.MensajeError(mensaje);
                        return;
                    }
                }
            }
        }

        if (respvalida.isValida()) {
            
            if (depurando) {
                mysql.SQL.depura_log("Entra en preceso de validacion positiva.");
            }

            
            // Documents with operation 0 other than the receipt ask for a reason, stored as the
            // order comment.
            if (posO.getTipodoc().getOperacion().equalsIgnoreCase("0")  && 
                    !posO.getTipodoc().getNombre().toUpperCase().trim()
                        .equalsIgnoreCase(cursores.getVariables().var.getReciboNombre().toUpperCase().trim())){
                String crazon = "";
                crazon = utiliti.get_razon_borrado(posScreen);
                posO.setComentario(crazon);
            }
            

            String EntradaCambio = "";
            // This local shadows the field of the same name; the field is also written whenever
            // change is produced so the screen can read it after this method returns.
            String cambio = "";
            this.abre_gaveta_segun_fpago = false;
            // Only forms of payment with a positive totalize setting add a payment row; the row
            // itself is recorded under the form of payment that setting points to, not necessarily
            // fpago.
            if (Integer.valueOf(fpago.getTotalizaEnFormapago()) > 0) {
                
                if (depurando) {
                mysql.SQL.depura_log("Entra en preceso fpago.getTotalizaEnFormapago");
                }
                
                Integer totalizarEnFormapago = Integer.valueOf(fpago.getTotalizaEnFormapago());
                
                // No row is added once the balance is already settled, which prevents a zero or
                // duplicate payment line.
                if (Double.valueOf(posScreen.getGrid().saldo_pendiente()) > 0) {
                    if (depurando) {
                            mysql.SQL.depura_log("verificando si saldo pendiente es mayor que cero.");
                    }
               
                    DetaPlus regpago = new DetaPlus();
                    regpago.setCantidad(1);
                    regpago.setFpago(cursores.GetFormaPago(totalizarEnFormapago));
                    regpago.setPlu(null);
                    regpago.setIduser(posO.getId_user_autorizo());
                    regpago.setDescripcion(cursores.GetFormaPago(totalizarEnFormapago).getNombre());
                    regpago.setCantidad_descript("");
                    regpago.setTipo (9);

                    //pedir la info si esta marcado
                    if (fpago.getSolicitaNumtransaccion()==true){
                        
                        // Repeats until a transaction number is entered; a failed prompt is logged
                        // and asked again.
                        do {
                            try {
                                regpago.setNum_transaccion_fpago(utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Ingrese_num_transaccion")));
                            } catch (IOException ex) {
                                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } while (regpago.getNum_transaccion_fpago().isEmpty());

                    } else {
                        regpago.setNum_transaccion_fpago("");
                    }
                    if (fpago.getSolicitaNombre()==true)
                    {
                        do {
                            try {
                                regpago.setNombre_para_formapago(utiliti.CapturaTextoTitulo(idioma.traducir("Ingrese_nombre")));
                            } catch (IOException ex) {
                                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } while (regpago.getFpago().getNombre().isEmpty());
                        
                    } else {
                        
                        regpago.setNombre_para_formapago("");
                    }

                    Double xvalor = Double.valueOf("0");
                    try{
                    xvalor = Double.valueOf(fpago.getValor());
                    }catch(NumberFormatException e){
                        
                    }

                    // A form of payment with a fixed value of 0, or a value that fails to parse,
                    // falls into the prompting path; a non-zero value is used as the tendered
                    // amount directly.
                    if (xvalor == 0) {   //si 0, le pide el monto
                        if (depurando) {
                                mysql.SQL.depura_log("xvalor es =0 en linea 3007 de PosO.");
                        }
                        if (digitos.isEmpty()) { //si la variable digitos esta vacia.
                            //Si esta marcado LleneTodo
                            if (fpago.getFullPay() == true) {
                                // While an EBT subtotal is active, a full-pay form of payment
                                // settles only the EBT subtotal value rather than the whole
                                // pending balance.
                                if (posScreen.subtotal_ebt){
                                    regpago.setPrecio(posScreen.subtotal_ebt_valor);
                                }
                                else{
                                regpago.setPrecio(Double.valueOf(posScreen.getGrid().saldo_pendiente()));
                                }
                            } else {
                        try {
                                      Double saldopendiente = (double) posScreen.getGrid().saldo_pendiente();
                                    saldopendiente = utiliti.redondear_double_2_decimales(saldopendiente);
                                    
              
                                    String valor_string = posScreen.getGrid().getsaldoTotalSinPUnto();
                                    Double valorPagoUsuario = Double.valueOf(utiliti.ConvertirPrecio(utiliti.CapturanumeroEnteroTitulo_valor(idioma.traducir("Monto"), valor_string)));
                            Double valorFinal = valorPagoUsuario;
                            // A typed amount at or above the pending balance is capped to the
                            // balance, so this path never records change; for example 50.00 typed
                            // against 42.30 pending records 42.30.
                            if(valorPagoUsuario>=saldopendiente){
                                valorFinal = saldopendiente;
                            }else{
                                valorFinal = valorPagoUsuario;
                            }
                                regpago.setPrecio(valorFinal);
                        } catch (IOException ex) {
                            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                        }
                            }    
                        } else {
                            
                            Double ingreso = Double.valueOf(utiliti.ConvertirPrecio(digitos));
                            Double saldopendiente = (double) posScreen.getGrid().saldo_pendiente();

                            // Digits typed before pressing the payment key are treated as the
                            // tendered amount; the row is capped to the pending balance and any
                            // excess becomes change below.
                            if (ingreso > saldopendiente) {
                                regpago.setPrecio(saldopendiente);
                            } else {
                                regpago.setPrecio(ingreso);
                            }

                            // Change is only computed for form-of-payment id 1 here; an
                            // over-tender with any other form of payment is silently capped with
                            // no change shown.
                            if (regpago.getFpago().getId().intValue() == 1 && ingreso > saldopendiente) {
                                //CamBio:
                                
                                String valorcambio = String.format("%.2f", Double.valueOf(utiliti.redondear_double_2_decimales(ingreso - saldopendiente)));
                             cambio = cursores.getVariables().var.getSimboloMoneda() + " " + valorcambio;   
                                this.cambio = cambio;
                            }
                            // Cleared so the same typed digits are not reused as the amount of the
                            // next payment.
                            digitos="";
                        }
                    } else {
                        if (depurando) {
                                mysql.SQL.depura_log("calculando el saldo pendiente....");
                        }
                        Double saldopendiente = (double) posScreen.getGrid().saldo_pendiente();
                        Double valorPagoUsuario = Double.valueOf(fpago.getValor()).doubleValue();

                        if (depurando) {
                            mysql.SQL.depura_log("usuaro pago " + valorPagoUsuario + "  saldo pendiete " + saldopendiente);
                        }
                        
                        Double valorFinal = valorPagoUsuario;
                        // With a fixed value above the pending balance the row is capped and the
                        // difference is shown as change; equal or lower values are recorded as-is
                        // with no change.
                        if(valorPagoUsuario>saldopendiente){
                            valorFinal = saldopendiente;
                            String valorcambio = String.format("%.2f", Double.valueOf(utiliti.redondear_double_2_decimales(utiliti.redondear_double_2_decimales(valorPagoUsuario - saldopendiente))));
                             cambio = cursores.getVariables().var.getSimboloMoneda() + " " + valorcambio;  
                            this.cambio = cambio;
                         }else{
                            valorFinal = valorPagoUsuario;
                         }
                        
                        
                        regpago.setPrecio(utiliti.redondear_double_2_decimales(valorFinal));
                    }
                    // The row total is the rounded price with quantity 1.
                    regpago.setTotal(utiliti.redondear_double_2_decimales(regpago.getPrecio()));

                    if (depurando) {
                                mysql.SQL.depura_log("barriendo la formas de pago....");
                    }
                    // Reset before the scan so a match from a previous payment does not suppress
                    // adding this one.
                    estaba = false;
                    // Only payments with form-of-payment id 1 are merged into an existing row;
                    // every other form of payment is always appended as its own line.
                    if (regpago.getFpago().getId().intValue() == 1) {
                        detalle.filtered(soloFormasPago).forEach(pago -> {
                            // The match is on the form-of-payment id object with ==, so a second
                            // entry with form of payment 1 is folded into the existing row's total
                            // instead of being added as a new row; the flag estaba carries that
                            // result out of the lambda, which is why it is a field and not a
                            // local.
                            if (pago.getFpago().getId() == regpago.getFpago().getId()) {
                                estaba = true;
                                pago.setTotal(utiliti.redondear_double_2_decimales(pago.getTotal() + regpago.getTotal()));
                            }
                        });
                    }
                   if (depurando) {
                                mysql.SQL.depura_log("termina de barrer las formas de pago....");
                    }
                    // The new row takes the next marking id after the current highest, so it sorts
                    // after existing lines.
                    regpago.setIdmarcado(getIdmarcado().intValue() + 1);
                    if (estaba == false) {
                        detalle.add(regpago);
                    }
                    entrada = regpago.getDescripcion() + " " + cursores.getVariables().var.getSimboloMoneda() + regpago.getTotal();
              
                    // Change is appended to the input line so the cashier sees it together with
                    // the payment.
                    if (!cambio.isEmpty()) 
                        {
                          entrada = entrada + "     /    " + idioma.traducir("Cambio") + ":" + cambio;
                        }

                    EntradaCambio = entrada;
                        try {
                            posScreen.refrescar("PosO precesa_forma_de_pago");
                        } catch (SQLException ex) {
                            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                        }

                }
            }

            if (!cambio.isEmpty()) {
                
                if (posO.depurando) {
                    mysql.SQL.depura_log("cambio no es empty.. levantado formulario de cambio......");
                }
                // The change message goes to the second screen only when display mode is 1 and a
                // second screen position is set; the change pop-up is shown in either case.
                if (terminal.getShowChangeMensaje() == true) {
                    if (terminal.getDiplay() == 1 ) {
                        if (posScreen.getXsecondScreen() != 0 ){
                            String camb = idioma.traducir("Cambio") + " " + cambio;
                            
                            System.out.println("**CAMBIO ***" +camb);
                           posScreen.getPosdisplay().recibecambio(camb);
                          if (posO.depurando) {
                                mysql.SQL.depura_log("se ha terminado de levatar formulario de cambio.......");
                           }
                    }else
                        {
                         System.out.println("no se levanto porque xsecondscreen o Y es cero.....");
                        }
                
                    }
                    utiliti.Cambio(cambio, posScreen.getPop_up_change_second_screen(), posScreen.getPosdisplay(),posScreen);
                
                }

            } else {
                // Without change, any change left on the customer display from an earlier payment
                // is cleared.
                if (posScreen.getPosdisplay() != null) {
                    posScreen.getPosdisplay().quita_cambio();
                }
            }

        // Exact comparison with 0 marks the order as fully paid; only then is it closed, printed,
        // saved and reset.
        if (Double.valueOf(posScreen.getGrid().saldo_pendiente()) == 0) { // ya totalizo

            boolean xprocesa = true;
         
            if (xprocesa == true) {
                if (posScreen.subtotal_ebt){
                    posScreen.subtotal_ebt_valor = 0;
                    posScreen.subtotal_ebt = false;
                    posScreen.getGrid().recibe_activacion_ebt(false);
                    entrada = EntradaCambio;
                    posScreen.refrescar("preocesa forma de pago es subtotal EBT . 3270");
                }else{
                    entrada = EntradaCambio;
                    posScreen.refrescar_labels_titulos();
                }
                
                
                this.cerrada = true;
                System.out.println("cambiando Cerrada a true en posO. 5063");
                String xno_orden = "";

                // An order without a database header id gets its order number prepared before
                // printing.
                if (idencaventa_db == 0) {
                    Prepara_no_orden();
                }

                xno_orden = "0";

                if (!getMesa().isEmpty() && !getMesa().equalsIgnoreCase("0") ) {
                    ventaencabezado.setMesa(getMesa());
                } else if (getTipoorden().getRequieremesa() == true) {
                    if (getMesa().isEmpty() || getMesa().equalsIgnoreCase("0")) {
                        // Loops until a table number is entered, since this order type cannot be
                        // closed without one.
                        do {
                            mesa = utiliti.CapturanumeroEnteroTitulo(cursores.getVariables().var.getReciboNombreMesa().trim() + " #:");
                        } while (mesa.isEmpty());
                    }
                } else if (getTipoorden().getPromptTableNumber() == true) {   //Pide numero de mesa si el tipo de orden lo solicita
                    xno_orden = utiliti.CapturanumeroEnteroTitulo(cursores.getVariables().var.getReciboNombreMesa().trim() + " #:");
                    if (xno_orden.isEmpty()) {
                        mesa = "0";
                    } else {
                        mesa = xno_orden;
                    }
                }

                int invitados;

                // A missing or non-numeric guest count is taken as 1, so only an explicit 0
                // triggers the guest prompt below.
                try {
                    invitados = Integer.valueOf(getInvitados());
                } catch (NumberFormatException ex) {
                    invitados = 1;
                }

                if (getTipoorden().getRequiereinvitados() == true && invitados == 0) {
                    do {
                    xno_orden = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Invitados") + " #:");
                    } while(xno_orden.isEmpty());
                    this.invitados = xno_orden;
                }

                
                // The drawer opens if any payment row on the ticket, not only the current one, has
                // the open-drawer flag.
                posScreen.getGrid().getdetalle().filtered(posScreen.getGrid().predicate_soloFormasPago).forEach(deta -> {
                    if (deta.getFpago().getAbregaveta() == true) {
                        abre_gaveta_segun_fpago = true;
                    }
                });

                if (abre_gaveta_segun_fpago == true) {
                    posScreen.abrir_gabeta();
                }
                boolean cerrada = true;
                System.out.println("cambiando Cerrada a true en posO. 5128");
                boolean precuenta = false;
                // Print happens before saving and resetting, because the reset clears the order
                // data the printout reads.
                posScreen.print_check(cerrada, precuenta, true);
                posO.Guardar_Send();
                try{
                    if (depurando) {
                        mysql.SQL.depura_log("Reiniciar orden.");
                    }
                            posO.reiniciando_orden();
                    if (depurando) {
                        mysql.SQL.depura_log("Fin de reiniciar orden");
                    }
                        } catch (SQLException e){
                            
                        }

            }

            // Logging out returns early so the post-sale checks below are skipped for this
            // transaction.
            if (jobcod.getLogoutAfterTrn() == true) {
                entrada = "";
                digitos = "";
                posScreen.lbl_input.setText("");
                posScreen.Hacer_logout();
                return;
            }
        }

        // After each sale, pending contingency invoices are retried only when electronic invoicing
        // is on and the internet check succeeds.
        if (posO.getCursores().getVariables().var.getPais() == 73) {
            if (posO.getCursores().getVariables().var.getFacelectronica() && utiliti.hayInternet() == true) {
                if (posO.getCursores().getVariables().var.getPais() == 73) {
                    if (FiscalGuatemala.cantidadFacturasContingencia() > 0) {
                        posScreen.funciones.funcion91_procesar_contingencias_pendientes("0");
                    } else {
                        posScreen.getLbl_red().setText("DraroRia");
                    }
                }

            }
        }

        } else {
           // A failed validation shows its message and records no payment.
           String mensaje =  respvalida.respuesta;
            utiliti.MensajeError(mensaje);
        }   //if valida
    
    }

    public void procesa_Descuento(Descuentos desc) throws IOException, InterruptedException, SQLException, CloneNotSupportedException {
        if (desc.getActivo() == false) {
            posO.getUtiliti().MensajeError(idioma.traducir(idioma.traducir("Descuento")) + ": " + desc.getNombre() + " " + idioma.traducir("Esta_inactivo"));
            return;
        }
        // Whole-sale discounts (tipo 1) may be applied only once per receipt. A repeat is ignored
        // without any message.
        if (desc.getTipo() == 1) {
            if (posScreen.getGrid().verifica_si_descuento_ya_fue_aplicado(desc) == true) {
                return;
            }
        }
        if (desc.getPidecliente() == true) {
            // hacer que pida el cliente
            idclientedescuento = 1;
            FXMLLoader oFXMLLoader = new FXMLLoader();
            AnchorPane root = (AnchorPane) oFXMLLoader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
            buscar_cliente_citas controller = (buscar_cliente_citas) oFXMLLoader.getController();
            controller.recibe_datos_Funcion_custom_name_and_document(posScreen, true);
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
            // The value 1 means no client was chosen. It is set to 1 before the modal dialog
            // opens. If it is still 1 after showAndWait returns, the discount is dropped and
            // nothing is added to the detail.
            if (idclientedescuento == 1) {
                System.out.println("se detuvo la ejecucion.... porque el id cliente ==1");
                return;
            }
        }

        Double descuentos_actuales = Double.valueOf("0");
        descuentos_actuales = posScreen.getGrid().getdescuentos_actuales(); // debuelve los descuentos que ya han sido aplicados a los totales. para este recibo. 
        DetaPlus regpago = new DetaPlus();
        regpago.setCantidad(1);
        regpago.setFpago(null);
        regpago.setObjeto_descuento(desc);
        regpago.setPlu(null);
        regpago.setIduser(posO.id_user_autorizo);
        // The short name is preferred for the receipt line. The full name is used only when the
        // short name is empty.
        if (desc.getNombreCorto().isEmpty() == true) {
            regpago.setDescripcion(desc.getNombre());
        } else {
            regpago.setDescripcion(desc.getNombreCorto());
        }
        regpago.setIdcliente(idclientedescuento); // si el descuento requiere el id del cliente, lo asociara con el registro de fpago
        regpago.setClientedescuento(nombreclientedescuento);  // si el descuento requiere el nombre de cliente
        // The client name is appended after the description has been chosen, so it appears on
        // either form of the name.
        regpago.setDescripcion(regpago.getDescripcion() + " " + nombreclientedescuento.trim());
        regpago.setCantidad_descript("");
        // Tipo 8 marks this detail row as a discount entry. Plu and fpago are null because the row
        // is neither a product nor a payment.
        regpago.setTipo(8);
        if (desc.getPidenumero() == true) { // debe pedir un num de transaccion, como el baucher de una tarjeta o similar
            // This loop repeats until a transaction number is entered. An IOException is logged
            // and the prompt is shown again instead of leaving the method.
            do {
                try {
                    regpago.setNum_transaccion_fpago(utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Ingrese_num_transaccion")));
                } catch (IOException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }
            } while (regpago.getNum_transaccion_fpago().isEmpty() == true);
        } else {
            regpago.setNum_transaccion_fpago("");
        }
        // nombre para forma de pago
        if (desc.getPidenombre() == true) { // debe pedir el nombre del cliente para rotular la forma de pago seleccionado
            // This loop repeats until a name is entered for the payment label.
            do {
                try {
                    regpago.setNombre_para_formapago(utiliti.CapturaTextoTitulo(idioma.traducir("Ingrese_nombre")));
                } catch (IOException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }
            } while (regpago.getNombre_para_formapago().isEmpty() == true);
        } else {
            regpago.setNombre_para_formapago("");
        }
        // fin nombre para forma de pago

        Double valor_desc = Double.valueOf("0"); // se hace una copia del valor del descuento
        if (desc.getDigitacantidad() == true) {
            // ingresa el valor desde la pantalla
            String rotulo = "";
            if (desc.getPorcentual().booleanValue() == true) { // se muestra % como rotulo
                rotulo = "%";
            } else { // rotulo es el simbolo de la moneda
                rotulo = posO.getCursores().variables.var.getSimboloMoneda();
            }
            String captura_usuario = posO.getUtiliti().CapturanumeroEnteroTitulo(rotulo);
            // An empty capture means the user cancelled. The method returns before any detail line
            // is built.
            if (captura_usuario.isEmpty() == true) {
                return;
            }
            // A typed amount goes through ConvertirPrecio. The configured desc.getValor() is used
            // as it is.
            valor_desc = Double.valueOf(posO.getUtiliti().ConvertirPrecio(captura_usuario));
        } else {
            valor_desc = Double.valueOf(desc.getValor());
        }
        Double resultado_calculo = Double.valueOf("0");
        Double valor_a_aplicardescuento = posScreen.getGrid().get_valor_aplicar_descuentos(desc);// debuelve el valor en el cual se puede aplicar descuentos
        System.out.println("valor_a_aplicardescuento: " + valor_a_aplicardescuento);
        // When no eligible base is greater than zero, the else branch runs. It shows an error only
        // if the selected line has not already received a line discount.
        if (valor_a_aplicardescuento > 0) {
            if (valor_desc > 0) {
                resultado_calculo = Double.valueOf("0");
                if (desc.getPorcentual().booleanValue() == true) {
                    // Percentage discounts are split two ways. Tipo 1 works on the whole receipt,
                    // minus what has already been discounted. Any other tipo works on the value of
                    // the selected item.
                    if (desc.getTipo() == 1) {
                        // total de la venta
                        // se debe descontar de los desc. aplicados ya , si no los descuentos son sobre la suma total lo cual es incorrecto
                        resultado_calculo = (valor_a_aplicardescuento - descuentos_actuales) * ((valor_desc) / 100);
                    } else {
                        // por item
                        resultado_calculo = valor_a_aplicardescuento * ((valor_desc) / 100);
                    }

                } else {// valor fijo
                    // chequear si total de la venta es menor que el monto de fijo de descuento, y si lo es entonces debe truncar el monto de descuento el valor de la venta
                    double evalua = 0d;
                    // A per-item discount is compared against the item base alone, because earlier
                    // discounts are not subtracted for item discounts.
                    if (desc.getTipo() == 1) {
                        evalua = valor_a_aplicardescuento - descuentos_actuales;
                    } else {
                        evalua = valor_a_aplicardescuento;
                    }
                    // A fixed amount larger than what remains is capped at that remainder, so the
                    // discount can never push the sale below zero. Example: base 50, 5 already
                    // discounted, fixed 60 gives 45.
                    if (valor_desc > evalua) {
                        resultado_calculo = valor_a_aplicardescuento - descuentos_actuales;
                    } else {
                        resultado_calculo = valor_desc;
                    }

                }
                regpago.setTotal(utiliti.redondear_double_2_decimales(resultado_calculo));
            }
            // This local shadows the field. It is always false here, so the discount row is always
            // inserted and never updated.
            boolean estaba = false; // false = no estaba, lo va a insertar, true=estaba y lo va a modificar
            // The row takes the next idmarcado after the current one, which sets its position in
            // the grid.
            regpago.setIdmarcado(getIdmarcado() + 1); // para saber la posicion en la grid por su id en que deben ir los botnes del grupo Marcado
            if (estaba == false) {
                detalle.add(regpago);
            }
            entrada = regpago.getDescripcion() + " " + cursores.getVariables().var.getSimboloMoneda() + regpago.getTotal();
            try {
                posScreen.refrescar("Procesa Descuento 5001");
                if (desc.getTipo() == 1) { // por total de recibo
                    // A receipt discount is spread across all detail lines. An item discount is
                    // written only onto the selected row, which is also flagged as discounted by
                    // line.
                    posScreen.getGrid().proratear_descuento(detalle); // aplica el descuento total de la orden
                } else {// por item.
                    // buscar el item que ha sido seleccionado y aplicar el descuetno unicamente a un item
                    posScreen.getGrid().getTabla().getSelectionModel().getSelectedItem().setDescuento(regpago.getTotal()); // se ingresa a la linea el total del descuento. luego se agraga como un monto unicamente en un detapago
                    posScreen.getGrid().getTabla().getSelectionModel().getSelectedItem().setDescuentoporlinea(true); // marca que acaba de ser aplicada como cupon/descuento
                }
                posScreen.refrescar("Procesa Descuento despues de prorratear 3516");

            } catch (SQLException ex) {
                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
            }
            // verifica si la venta  ya tiene suficiente pagos y hay que cerrarla y cerrar la pantalla
            if (Double.valueOf(posScreen.getGrid().saldo_pendiente()) == 0) {
                // If an EBT subtotal was active, it is switched off and the screen is refreshed.
                // Only otherwise are the input and title labels cleared.
                if (posScreen.subtotal_ebt == true) { // se apaga el subtotal EBT
                    posScreen.subtotal_ebt_valor = 0.0;
                    posScreen.subtotal_ebt = false;
                    posScreen.getGrid().recibe_activacion_ebt(false);
                    try {
                        posScreen.refrescar("preocesa forma de pago es subtotal EBT . 3270");
                    } catch (SQLException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    entrada = "";
                    posScreen.refrescar_labels_titulos();
                }
                // cerrar la pantalla
                cerrada = true;
                System.out.println("cambiando Cerrada a true en posO. 5096");
                String xno_orden = "";
                // An order number is prepared only when the sale has no venta database record yet
                // (id 0).
                if (idencaventa_db == 0) {
                    try {
                        Prepara_no_orden();
                    } catch (SQLException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                xno_orden = "0";
                // Table rules, in order of precedence. An existing table other than "0" is copied
                // to the header. Otherwise, if the order type requires a table, the user is
                // prompted until one is entered. Otherwise, if the type only suggests asking, an
                // empty answer stores "0".
                if (getMesa().isEmpty() == false && getMesa().equalsIgnoreCase("0") == false) {
                    ventaencabezado.setMesa(getMesa());
                } else if (getTipoorden().getRequieremesa() == true) { // VERIFICA SI REQUIERE MESA
                    if (getMesa().isEmpty() == true || getMesa().equalsIgnoreCase("0")) { // no esta definido el numero de mesa
                        do {
                            mesa = utiliti.CapturanumeroEnteroTitulo(cursores.getVariables().var.getReciboNombreMesa().trim() + " #:");
                        } while (mesa.isEmpty() == true);
                    }
                } else if (getTipoorden().getPromptTableNumber() == true) { // si no requiere mesa, puede que se deba pedir la mesa
                    // pedir mesa
                    xno_orden = utiliti.CapturanumeroEnteroTitulo(cursores.getVariables().var.getReciboNombreMesa().trim() + " #:");
                    if (xno_orden.isEmpty() == true) {
                        mesa = "0";
                    } else {
                        mesa = xno_orden;
                    }
                }

                // preguntar por el numero de invitados
                int invitados;
                // A guest value that is not a number counts as 1, so only an explicit 0 forces the
                // guest prompt.
                try {
                    invitados = Integer.valueOf(getInvitados());
                } catch (java.lang.NumberFormatException ex) {
                    invitados = 1;
                }
                if (getTipoorden().getRequiereinvitados() == true && invitados == 0) {
                    do {
                        xno_orden = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Invitados") + " #:");
                    } while (xno_orden.isEmpty() == true);
                    this.invitados = xno_orden;
                }
                // fin del chequeo de las validaciones
                posScreen.abrir_gabeta(); // abre la gabeta de dinero
                // This local shadows the field "cerrada", which was already set above. It is only
                // passed to print_check together with the forced reprint flag.
                boolean cerrada = true;
                System.out.println("cambiando Cerrada a true en posO. 5467");
                boolean precuenta = false;
                try {
                    posScreen.print_check(cerrada, precuenta, true); // forzando reimpresion
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ParseException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }

                // The order is saved after printing and before the reset. The reset clears the
                // current order state, so the save must come first.
                try {// guarda la orden
                    posO.Guardar_Send();
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }

                try {
                    if (depurando == true) {
                        mysql.SQL.depura_log("Reiniciar orden.");
                    }
                    posO.reiniciando_orden();
                    if (depurando == true) {
                        mysql.SQL.depura_log("Fin de reiniciar orden");
                    }

                } catch (SQLException e) {
                }
                // Job codes that log out after each transaction clear the input and leave right
                // after the reset.
                if (jobcod.getLogoutAfterTrn() == true) {
                    entrada = "";
                    digitos = "";
                    posScreen.lbl_input.setText("");
                    posScreen.Hacer_logout();
                    return;
                }
            }
        } else {
            // devolver el errores por no poder aplicar ningun descuento aqui
            if (posScreen.getGrid().getTabla().getSelectionModel().getSelectedItem() != null) {
                if (((DetaPlus) posScreen.getGrid().getTabla().getSelectionModel().getSelectedItem()).isDescuentoporlinea() == false) {
                    utiliti.MensajeError(idioma.traducir("No_se_han_encontrado_items_elegibles_para_aplicar_descuentos"));
                }

            }
        }

    }

    private String verifica_poner_decimales_a_entrada(String digitos) {
        // In login mode the digits are returned as typed, so a code entered at login is never
        // turned into a decimal amount.
        if (posScreen.isLogin() == true) {
            return digitos;
        }
        String digitos_con_decimales = "";
        int total_digitos = digitos.length();
        // If any character is not a digit, the input is returned unchanged. This means values that
        // are already formatted, such as ones containing a point, are not reformatted.
        for (int i = 1; i <= total_digitos; i++) {
            if (Character.isDigit(digitos.charAt(i - 1)) == false) {
                return digitos;
            }
        }
        // The typed digits are read as a number in minor units, using the configured decimal
        // count. Example: with 2 decimals, "12345" becomes "123.45", and an entry of two digits or
        // fewer, such as "5", becomes ".5".
        int decimales = Integer.valueOf(cursores.getVariables().var.getRoundDecimals());
        if (digitos.length() > 2) {
            String enteros = digitos.substring(0, digitos.length() - decimales);
            digitos_con_decimales = enteros + "." + digitos.substring(digitos.length() - decimales);
        } else {
            digitos_con_decimales = "." + digitos;
        }
        return digitos_con_decimales;

    }
    // fin de descuentos 

    public void inicializar_idioma() {
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private respValida valida_si_puede_cobrar(FormasDePago fpago) throws SQLException, IOException, ParseException {

        respValida respvalida = new respValida();
        // Fiscal case for country 70 and document type 1. The active resolution is looked up only
        // while id_resolucion is 0, and is then kept for later sales.
        if (cursores.getVariables().var.getPais() == 70 && tipodoc.getId() == 1 && id_resolucion == 0) { // caso de fiscal
            // With no active resolution for this terminal, the charge is marked as not valid and
            // the reason text is returned.
            if (Fiscal.verifica_si_existe_resolucion(terminal.getId().toString()) == false) {
                respvalida.setValida(false);
                respvalida.setRespuesta("No existe resolucion activa para terminal: #" + terminal.getId() + "\nEs necesario crear una resolucion para esta caja en backoffice para poder emitir tiquetes");
                System.out.println("no existe la resolucion para terminal " + terminal.getId());
            } else {
                id_resolucion = Integer.valueOf(Fiscal.devuelve_id_resolucion_activa(String.valueOf(terminal.getId())));
            }
        }
        // Electronic invoicing for country 73. The branch name must match an entry in the fiscal
        // configuration file. A null lookup marks the charge as not valid and shows an error.
        if (cursores.getVariables().var.getFacelectronica() == true && getCursores().getVariables().var.getPais() == 73) { // si esta activa la facturacion electronica
            EncabezadoXML enca = new EncabezadoXML();
            enca = FiscalGuatemala.GetVariablesFacturaGuatemala(cursores.getVariables().var.getEmpresaNombre().trim());
            if (enca == null) {
                // mostrar error de que el nombre de la sucursal no coincide con el de la empresa
                respvalida.setValida(false);
                utiliti.MensajeError("Nombre de sucursal en archivo root/gt/ConfiguracionFiscal.txt no es correcto, debe coincidir con: " + cursores.getVariables().var.getEmpresaNombre().trim());
            } else {
                // para validar si hay internet o no, luego saber hacer la factura electronica
                if (mysql.SQL.get_valor_variable("24").equalsIgnoreCase("1")) { // si la factura esta en contingencia es necesario validar si ya hay internet para poner la variable de nuevo en modo 0 (apagado)
                    if (utiliti.hayInternet() == false) { // no hay internet enviar por contingenciia
                        posScreen.contingencia_guatemala = true;
                        mysql.SQL.Ejecucion("update variables set valor='1' where id='14'"); // activinado contingencia guatemala
                    } else {
                        posScreen.contingencia_guatemala = false;
                        mysql.SQL.Ejecucion("update variables set valor='0' where id='14'"); // apagando contingencia guatemala
                    }
                }
            }
        }
        return respvalida;
    }

    public void nueva_mesa() throws IOException, SQLException {
        // An empty order drops the local table number, so the branch below treats it as a new
        // table. The table stored in the database is left unchanged.
        if (getDetalle().size() == 0) {
            mesa = ""; // se resetea la variable de mesa local. No asi la de la base
        }
        // With a table already assigned, this branch moves the order to a new table after
        // confirmation. Without one, the entered number is simply taken as the table.
        if (mesa.equalsIgnoreCase("0") == false && mesa.isEmpty() == false) {
            String nueva_mesa = "";
            // Digits already typed on the keypad are used first. The prompt is shown only when
            // nothing was typed. The consumed digits are then cleared from the input.
            if (posO.getDigitos().isEmpty() == true) {
                nueva_mesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("IngreseNumero") + " " + cursores.getVariables().var.getReciboNombreMesa());
            } else {
                nueva_mesa = posO.getDigitos();
                posO.setDigitos("");
                posScreen.lbl_input.setText("");
                posO.entrada = "";
                posO.getPosScreen().refrescar_labels_titulos();
            }
            // Table "0" is rejected because elsewhere "0" means no table.
            if (nueva_mesa.equalsIgnoreCase("0") == false) {
                String mensaje = (posO.getIdioma().traducir("Esta_seguro_de_cambiar") + " " + posO.getCursores().getVariables().var.getReciboNombreMesa().toLowerCase() + " " + posO.getMesa() + " " + posO.getIdioma().traducir("a") + " " + nueva_mesa);
                String respuesta = posO.getUtiliti().Pregunta_Mensaje(mensaje);
                if (respuesta.equalsIgnoreCase("SI") == true) {
                    // se supone que el id de VD es mayor a 0
                    String mesa_sql = nueva_mesa.trim().replace("\\", "\\\\").replace("'", "''"); // escapa comillas para la consulta
                    mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set mesa='" + mesa_sql + "' where id='" + String.valueOf(posO.getIdencaventa_db()) + "'");
                    System.out.println("update ventasdiarias.venta_encabezado set mesa='" + mesa_sql + "' where id='" + String.valueOf(posO.getIdencaventa_db()) + "'");
                    posO.setMesa(nueva_mesa.trim());
                    try {
                        // The order is reloaded after the table changes so that earlier orders of
                        // the target table are shown. Sub-order buttons are then removed.
                        posO.reiniciando_orden(); // para cargar los pedidos anteriores de la mesa
                        posO.posScreen.refrescar("Funcion change table 6982");
                    } catch (InterruptedException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    posO.posScreen.getGrid().quitarbotones_subordenes();
                    posO.posScreen.refrescar_labels_titulos();
                }
            } else {
                String mje = " 0 " + (posO.getIdioma().traducir("No_valido_como") + " #" + posO.getCursores().getVariables().var.getReciboNombreMesa());
                posO.getUtiliti().MensajeError(mje);
            }
        } else {
            String nueva_mesa = "";
            if (posO.getDigitos().isEmpty() == true) {
                nueva_mesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("IngreseNumero") + " " + cursores.getVariables().var.getReciboNombreMesa());
            } else {
                nueva_mesa = posO.getDigitos();
                posO.setDigitos("");
                posScreen.lbl_input.setText("");
                posO.entrada = "";
                posO.getPosScreen().refrescar_labels_titulos();
            }
            if (nueva_mesa.isEmpty() == false) {
                mesa = nueva_mesa;
                posO.digitos = "";
                posO.getPosScreen().lbl_input.setText("");
                posScreen.refrescar_labels_titulos();
            }
        }
    }

    public void abrir_gaveta() {
        posScreen.abrir_gabeta();
    }

    public void Prepara_no_orden() throws IOException, SQLException {
        String xno_orden = "";
        // Where the order type lets the user enter the number, an existing number is kept and the
        // prompt repeats until a value is given. Otherwise a number is taken from the database for
        // this terminal, and only while none is set.
        if (getTipoorden().getUserEnterOrderNumber() == true) {
            if (no_orden == 0) {
                do {
                    xno_orden = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Ingrese_numero_orden"));
                } while (xno_orden.isEmpty() == true);
            } else {
                xno_orden = String.valueOf(no_orden);
            }

        } else if (no_orden == 0) { // Tomara el numero de orden de la base de datos porque aun no tiene 

            xno_orden = mysql.SQL.GetNumeroOrden(terminal.getId());
        } else { // aqui dara el mismo numero de orden anterior de no_orden por que si tiene establecido
            xno_orden = String.valueOf(no_orden);
        }
        // Integer.valueOf throws NumberFormatException if the captured or returned text is not an
        // integer.
        no_orden = Integer.valueOf(xno_orden);
    }

    public void enviar_a_cocina() {
        HiloEnviarCocina h = new HiloEnviarCocina();
        h.run(posScreen);
    }
  
  public String get_idScreen_debe_mostrar_segun_jobcode_y_mealPeriod() {
      
      String id="";
      
      // Returns an empty string when there is no job code or no meal period, so callers must treat
      // "" as "no screen to show".
      if (this.jobcod!=null) {
          if (this.mealperiodOperador!=null) {
              int idmp = this.mealperiodOperador.MealPeriodActual();
              
              // Only meal periods 1 to 9 map to a screen field, and any other value falls to the
              // fallback below. A field counts as configured only when it is neither empty nor
              // "0".
              switch (idmp) {
                case 1:
                    if (!this.jobcod.getOrderTypeScreen1().isEmpty()&&!(this.jobcod.getOrderTypeScreen1().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen1();
                    }
                    break;
                case 2:
                    if (!this.jobcod.getOrderTypeScreen2().isEmpty()&&!(this.jobcod.getOrderTypeScreen2().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen2();
                    } break;
                case 3:
                    if (!this.jobcod.getOrderTypeScreen3().isEmpty()&&!(this.jobcod.getOrderTypeScreen3().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen3();
                    } break;
                case 4:
                    if (!this.jobcod.getOrderTypeScreen4().isEmpty()&&!(this.jobcod.getOrderTypeScreen4().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen4();
                    }  break;
                case 5:
                    if (!this.jobcod.getOrderTypeScreen5().isEmpty()&&!(this.jobcod.getOrderTypeScreen5().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen5();
                    } break;
                case 6:
                    if (!this.jobcod.getOrderTypeScreen6().isEmpty()&&!(this.jobcod.getOrderTypeScreen6().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen6();
                    }  break;
                case 7:
                    if (!this.jobcod.getOrderTypeScreen7().isEmpty()&&!(this.jobcod.getOrderTypeScreen7().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen7();
                    } break;
                case 8:
                    if (!this.jobcod.getOrderTypeScreen8().isEmpty()&&!(this.jobcod.getOrderTypeScreen8().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen8();
                    } break;
                case 9:
                    if (!this.jobcod.getOrderTypeScreen9().isEmpty()&&!(this.jobcod.getOrderTypeScreen9().equalsIgnoreCase("0"))) {
                            id = this.jobcod.getOrderTypeScreen9();
                    } break;
                default:
                    break;
            }
              
              // No screen for the current meal period: take the first one set to "0"
              if (id.isEmpty()) {
                  
                    // The first field (1 to 9) that equals "0" wins, so the id returned here is
                    // the literal "0" rather than a screen number. If no field is "0", the result
                    // stays empty.
                    if (!this.jobcod.getOrderTypeScreen1().isEmpty() && this.jobcod.getOrderTypeScreen1().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen1();
                     } else if (!this.jobcod.getOrderTypeScreen2().isEmpty() && this.jobcod.getOrderTypeScreen2().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen2();
                     } else if (!this.jobcod.getOrderTypeScreen3().isEmpty() && this.jobcod.getOrderTypeScreen3().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen3();
                     } else if (!this.jobcod.getOrderTypeScreen4().isEmpty() && this.jobcod.getOrderTypeScreen4().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen4();
                     } else if (!this.jobcod.getOrderTypeScreen5().isEmpty() && this.jobcod.getOrderTypeScreen5().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen5();
                     } else if (!this.jobcod.getOrderTypeScreen6().isEmpty() && this.jobcod.getOrderTypeScreen6().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen6();
                     } else if (!this.jobcod.getOrderTypeScreen7().isEmpty() && this.jobcod.getOrderTypeScreen7().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen7();
                     } else if (!this.jobcod.getOrderTypeScreen8().isEmpty() && this.jobcod.getOrderTypeScreen8().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen8();
                     } else if (!this.jobcod.getOrderTypeScreen9().isEmpty() && this.jobcod.getOrderTypeScreen9().equalsIgnoreCase("0")) {
                            id = this.jobcod.getOrderTypeScreen9();
                     } 
              }
          } else {
              
              System.out.println("Meal period fue null....");
              
          }
      }
      
      return id;
  }

public String get_valor_variable(String id) {
	
	String respuesta = "";
	
	// The id is one-based, so "1" returns the first entry of variables and "3" needs at least
	// three entries; a non-numeric id throws NumberFormatException before the range check runs.
	if (Integer.valueOf(id)>=1 && Integer.valueOf(id)<=this.variables.size()) {
	
		respuesta = this.variables.get(Integer.valueOf(id)-1);
	} else {
		
		this.utiliti.MensajeError("Variable "+id+" is out of range...please check silverpos.variables!!");
	}
	
	return respuesta;
}

  public void desbloquear_transacciones() {
      // This removes every lock row for this terminal. The id>'0' condition is compared as text.
      String sql="delete from ventasdiarias.bloqueos_transacciones where idterminal='"+String.valueOf(this.terminal.getId())+"' and id>'0'";
      // one retry if the first attempt fails
      if (!mysql.SQL.EjecucionVDnoError(sql)) {
          mysql.SQL.EjecucionVDnoError(sql);
      }
  }
  
  /**
   * A waiter being changed (idmeseroCambiando non-zero) takes priority over both the transaction
   * user and the logged-in user. The transaction user is used only when it is set, and the
   * logged-in user otherwise.
   */
  private String get_server() {
           String idserver = "0";
            if (this.usuariotransaccion==null) {
                if (this.idmeseroCambiando==0) {
                    idserver = this.getUsuario().getId().toString();        
                } else {
                    idserver = String.valueOf(this.idmeseroCambiando);        
                }
            
            } else {
                if (this.idmeseroCambiando==0) {
                    idserver = this.getUsuariotransaccion().getId().toString();        
                } else {
                    idserver = String.valueOf(this.idmeseroCambiando);        
                }
        }
            
      return idserver;
  }

public  Promociones getpomocion(String id) {
    
    // Returns the first promotion with a matching id, or null when there is none. A non-numeric id
    // throws NumberFormatException.
    Optional<Promociones> buscado = promociones.stream().filter(p -> p.getId()==Integer.valueOf(id)).findFirst();
    
    return buscado.isPresent() ? buscado.get() : null;
    
}
  

  /**
   * This thread runs the same modifier steps as procesa_modificador, but it logs checked
   * exceptions instead of throwing them. It also skips an id of "0", and it passes true to RunPlu
   * where procesa_modificador passes false.
   */
  private class Hilo_procesa_modificador extends Thread {

        String id_mod;
        String tipo_mod;
        String Cant_mod;
        DetaPlus detaplu;
      
      
        public Hilo_procesa_modificador(String mod1,String mod1Tipo,String mod1Cant,DetaPlus detaplu) {
            this.id_mod = mod1;
            this.tipo_mod = mod1Tipo;
            this.Cant_mod = mod1Cant;
            this.detaplu = detaplu;
          
          
        }    
      
        /**
         * This constructor fixes the type to "2" (PLU) and the quantity to "1".
         */
        public Hilo_procesa_modificador(String mod1) {
            this.id_mod = mod1;
            this.tipo_mod = "2";
            this.Cant_mod = "1";
            this.detaplu = detaplu;
          
          
        }
      
        @Override
        public void run(){
	    	if (posScreen.posO.depurando) { 
	    		System.out.println("%%%% Hilo_procesa_modificador %%%%");
                   
                } 
                
                if (!this.id_mod.equalsIgnoreCase("0")){
	    		 // These shared fields are written from this thread without synchronisation. The
	    		 // last modifier to run sets the values that other code reads.
	    		 idtypemodificadorp = Short.valueOf(this.tipo_mod);
                         idmodificadorp = Short.valueOf(this.id_mod);
                         
	    		// Type "1" opens a subcategory, type "2" rings a PLU Cant_mod times, and type "4"
	    		// applies a modifier group. Any other type only updates the shared id fields.
	    		if ("1".equalsIgnoreCase(this.tipo_mod)) {
	    			SubcategoriaPlu cat = cursores.GetSubcategoriaPlu(Integer.valueOf(this.id_mod));

                                try {
                                   posScreen.recibe_categoria(cat,this.Cant_mod);
                               } catch (SQLException ex) {
                                   Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                               } catch (IOException ex) {
                                   Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                               } catch (InterruptedException ex) {
                                   Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                               }
	    		}
	    	
	    		if ("2".equalsIgnoreCase(this.tipo_mod)) {
                            
                            // The grid row is selected before the PLUs are added, presumably so
                            // the new items attach to that line.
                            posScreen.getGrid().seleccionar_recien_ingresado(this.detaplu);
                            
	    			// Clearing the typed digits stops a pending keypad entry from being read as a
	    			// quantity or price by RunPlu.
	    			digitos = "";

                                // Integer.valueOf is evaluated on every pass. A quantity of "0" or
                                // less adds nothing.
                                for (int i=0;i<Integer.valueOf(this.Cant_mod);i++){

                                        // The empty price and name leave RunPlu to use the PLU's
                                        // own values.
                                        ScreenDisignerButton reg = new ScreenDisignerButton();

                                                reg.setId(this.id_mod);
                                                reg.setPrecio("");
                                                reg.setNombre("");


                                    try {
                                        // This passes the posO field, not this instance.
                                        new RunPlu(posO,reg,posScreen,true);
                                    } catch (SQLException ex) {
                                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                    } catch (ParseException ex) {
                                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                    } catch (IOException ex) {
                                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                    }

                                }	    			
	    		}
	    	
	    		if ("4".equalsIgnoreCase(this.tipo_mod)) {
	    			digitos = "";
	    			ModificadoresEnca mod =  cursores.GetModificador(Integer.valueOf(this.id_mod));
                                try {
                                    posScreen.recibe_modificador(mod,this.Cant_mod);
                                } catch (SQLException ex) {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                } catch (IOException ex) {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                                }
	    		}
	    	
               	}
	    	
    	
    }
      
      
  }
  
  
  /**
   * Unlike the thread version, this method has no "0" check, so an id of "0" is passed straight to
   * the lookups. A non-numeric type or id throws NumberFormatException from Short.valueOf before
   * any branch runs.
   */
  private void procesa_modificador(String mod1,String mod1Tipo,String mod1Cant,DetaPlus detaplu,String nombre_modificador) throws SQLException, ParseException, IOException, InterruptedException {
        
      String id_mod = mod1;
      String tipo_mod = mod1Tipo;
      String Cant_mod = mod1Cant;
      
        // The name is kept on the instance so later steps of the same modifier can read it.
        this.nombre_modificador = nombre_modificador;
	    		 idtypemodificadorp = Short.valueOf(tipo_mod);
                         idmodificadorp = Short.valueOf(id_mod);
                         
	    		if ("1".equalsIgnoreCase(tipo_mod)) {
	    			SubcategoriaPlu cat = cursores.GetSubcategoriaPlu(Integer.valueOf(id_mod));

                                   posScreen.recibe_categoria(cat,Cant_mod);
	    		}
	    	
	    		if ("2".equalsIgnoreCase(tipo_mod)) {
                            
                            posScreen.getGrid().seleccionar_recien_ingresado(detaplu);
                            
	    			digitos = "";

                                for (int i=0;i<Integer.valueOf(Cant_mod);i++){

                                        ScreenDisignerButton reg = new ScreenDisignerButton();

                                                reg.setId(id_mod);
                                                reg.setPrecio("");
                                                reg.setNombre("");


                                        // Here this instance is passed, with false for the last
                                        // RunPlu argument.
                                        new RunPlu(this,reg,posScreen,false);
                                }	    			
	    		}
	    	
	    		if ("4".equalsIgnoreCase(tipo_mod)) {
	    			digitos = "";
	    			ModificadoresEnca mod =  cursores.GetModificador(Integer.valueOf(id_mod));
                                posScreen.recibe_modificador(mod,Cant_mod);
	    		}
               
               	}      
    
    /**
     * Builds the per-monitor order lists from the current marked lines and stores them in the
     * ventasdiarias monitor tables. It runs on its own thread, reading shared state from the pos
     * instance and from fields of PosO.
     */
    private class HiloEnviarVideos extends Thread {

        private pos posv;

        public HiloEnviarVideos(pos pos) {
            this.posv = pos;
        }

        @Override
        public void run() {
            // Reset first because this flag is only set to true inside the loop below. It decides
            // whether any database work is done, so a value left over from an earlier run would
            // cause an insert with no new items.
            temp_boolean = false;

            // Called with false before the lines are read, so the entries below reflect the
            // consolidated detail list.
            posv.consolida_item2(false);
            //Limpiamos para no duplicar la información; la posición 0 queda como instancia por defecto

            listamonitores.clear();
            // Index 0 is added without a detail collection and never read below; it only shifts
            // the list so that monitor N sits at index N. Removing it would move every monitor one
            // slot down and break the fixed indexes 1 to 10.
            listamonitores.add(new EncaMonitor());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(1).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(2).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            //AQUI VAMOS A CREAR LOS OTROS monitores
            listamonitores.add(new EncaMonitor());
            listamonitores.get(3).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(4).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(5).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(6).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(7).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(8).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(9).setDetaMonitorCollection(new ArrayList<DetaMonitor>());
            listamonitores.add(new EncaMonitor());
            listamonitores.get(10).setDetaMonitorCollection(new ArrayList<DetaMonitor>());       
            // Each selected line is matched to its entries in posv.newdetalle by idmarcado. One
            // entry can produce up to ten DetaMonitor records, one for each monitor flag set on
            // its PLU.
            posv.Listidmarcados.forEach(idmarcado -> {
                posv.newdetalle.stream().filter((p) -> (p.getIdmarcado() == idmarcado.getIdmarcado())).forEach(detap -> {                                
                    // Entries without a PLU have no monitor flags, so they are skipped. They never
                    // set temp_boolean.
                    if (detap.getPlu() != null) {                                                
                        if(detap.getPlu().getMonitor1()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            // For message lines, the free-text description is shown instead of the
                            // PLU short name.
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            // Secuencia is always 0 for every record built here.
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setSecuencia(0);
                            registro.setMensaje(detap.isMensaje());
                            // The PLU id is narrowed to short. Ids above 32767 wrap around, for
                            // example 40000 becomes -25536.
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            // A blank or non-numeric preparation time is replaced with "0" on the
                            // PLU itself, so Integer.valueOf below does not throw. The change
                            // stays on the shared PLU object, so later monitors and later runs see
                            // "0".
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            // This runs only after the check above, so the string is known to be
                            // numeric here. Each monitor block repeats the same guard because each
                            // block can run on its own.
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(1).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor2()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(2).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor3()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(3).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor4()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(4).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor5()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(5).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor6()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(6).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }                   
                        if(detap.getPlu().getMonitor7()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(7).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor8()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(8).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;                            
                        }
                        if(detap.getPlu().getMonitor9()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(9).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }
                        if(detap.getPlu().getMonitor10()){
                            DetaMonitor registro=new DetaMonitor();
                            registro.setCant(detap.getCantidad().toString());
                            if (detap.isMensaje()==false) {
                                registro.setDescript(detap.getPlu().getNombreCorto());
                                } else {
                                registro.setDescript(detap.getDescripcion());
                            }
                            registro.setIdplu(detap.getPlu().getId().shortValue());
                            registro.setIdmarcado(detap.getIdmarcado());
                            registro.setMensaje(detap.isMensaje());
                            registro.setSecuencia(0);
                            if (mysql.SQL.isNumeric(detap.getPlu().getTiempoPreparacion())==false || detap.getPlu().getTiempoPreparacion().isEmpty()) {
                                detap.getPlu().setTiempoPreparacion("0");
                            }
                            registro.setTiempo(Integer.valueOf(detap.getPlu().getTiempoPreparacion()));
                            listamonitores.get(10).getDetaMonitorCollection().add(registro);
                            temp_boolean = true;
                        }
                    }
                });                                
            });
            // No header lookup and no connection happen unless at least one record was routed to
            // some monitor.
            if (temp_boolean) {                                
                String id_enca = "";
                try {
                    // When mesa is empty, the header is looked up by order number and server only.
                    // Otherwise the table is added as a filter. If mesa is null, this call throws
                    // a NullPointerException before the query runs.
                    if (mesa.isEmpty() && !mesa.equalsIgnoreCase("0")) {                        
                        // max(id) picks the newest header for this order. If an order number is
                        // reused by the same server, the latest sale is the one chosen.
                        id_enca = mysql.SQL.get_id_encaventa("select max(id) as id from ventasdiarias.venta_encabezado where no_orden='" + no_orden + "' and idmesero='" + escapar(get_server()) + "'");                                                
                    } else {                        
                        id_enca = mysql.SQL.get_id_encaventa("select max(id) as id from ventasdiarias.venta_encabezado where no_orden='" + no_orden + "' and mesa='" + escapar(mesa) + "' and idmesero='" + escapar(get_server()) + "'");                        
                    }
                } catch (SQLException ex) {
                    // A failed lookup is treated the same as no match, so the thread logs and
                    // stops instead of inserting monitor rows with no header.
                    id_enca = "";
                }
                // The lookup can also return null, for example when max(id) finds no rows. This is
                // folded into the empty case so the isEmpty check below covers both.
                if (id_enca == null) {
                    id_enca = "";
                }
                if ( ! id_enca.isEmpty()) {
                    String cocinado = "0";
                    String tomado = FECHAS.FechaHoraActual();
                    // This reads the user from the posO field, not from posv. If posO has not been
                    // set, the thread fails here after the header was found.
                    String server = posO.getUsuario().getNombres();
                    // Cooked and delivered times start as the "empty" date-time from FECHAS. This
                    // marks the order as taken but not yet prepared. The cocinado flag "0" means
                    // the same.
                    String tiempo_cocinado = FECHAS.fecha_hora_vacio();
                    String tiempo_entregado = FECHAS.fecha_hora_vacio();
                    //conexion con ventasdiarias
                    conexionVentasDiarias con = new conexionVentasDiarias();
                    // Monitors with no routed items get no enca_monitor row, so screens without
                    // items for this order show nothing.
                    if(listamonitores.get(1).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(1).getDetaMonitorCollection(), "1");
                    }
                    if(listamonitores.get(2).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(2).getDetaMonitorCollection(), "2");
                    }
                    if(listamonitores.get(3).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(3).getDetaMonitorCollection(), "3");
                    }
                    if(listamonitores.get(4).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(4).getDetaMonitorCollection(), "4");
                    }
                    if(listamonitores.get(5).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(5).getDetaMonitorCollection(), "5");
                    }
                    if(listamonitores.get(6).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(6).getDetaMonitorCollection(), "6");
                    }
                    if(listamonitores.get(7).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(7).getDetaMonitorCollection(), "7");
                    }
                    if(listamonitores.get(8).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(8).getDetaMonitorCollection(), "8");
                    }
                    if(listamonitores.get(9).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(9).getDetaMonitorCollection(), "9");
                    }
                    if(listamonitores.get(10).getDetaMonitorCollection().size()>0){
                        insertar_orden_en_monitor_mysql (id_enca, cocinado, tomado, server, tiempo_cocinado, tiempo_entregado, con, listamonitores.get(10).getDetaMonitorCollection(), "10");
                    }                    
                    // The connection is closed here only on the non-empty header path. The empty
                    // path never opens one.
                    con.desconectar();
                } else {
                    System.out.println("<<<<<<<<<<<< id de enca estaba vacio >>>>>>>>>>>>>>>>>>>>");
                }
            }
        }

        /**
         * Writes one enca_monitor header for the given monitor, then one deta_monitor row for each
         * record, linked through the id returned by get_id_monitores. The detail rows are written
         * only if the header insert reports success.
         */
        private void insertar_orden_en_monitor_mysql(String id_enca, String cocinado, String tomado, String server, String tiempo_cocinado, String tiempo_entregado, conexionVentasDiarias con, Collection<DetaMonitor> detaMonitorCollection, String idmonitor) {
            // All values are concatenated into the SQL text. Only server and descript pass through
            // escapar, so the other values must not contain quotes.
            String sql = "insert into ventasdiarias.enca_monitor (id_enca,cocinado,id_monitor,tomado,server,tiempo_cocinado,tiempo_entregado) values ('";
            sql = sql + id_enca + "','";
            sql = sql + cocinado + "','";
            sql = sql + idmonitor + "','";
            sql = sql + tomado + "','";
            sql = sql + escapar(server) + "','";
            sql = sql + tiempo_cocinado + "','";
            sql = sql + tiempo_entregado + "');";
            // If the header insert fails, the details are dropped without any message, so the
            // monitor gets neither header nor lines.
            if (mysql.SQL.EjecucionVD(sql, con.getConnection())) {
                // birthday is an instance field shared by all inserts in this thread. It is
                // cleared before and after use, so a stale id is never attached to another
                // monitor's details.
                birthday = "";                
                try {
                    // The id that links the detail rows comes from this lookup by monitor number
                    // on the same connection, not from the insert itself. The header must already
                    // be committed and visible for the lookup to find it.
                    birthday = mysql.SQL.get_id_monitores(idmonitor, con);
                    detaMonitorCollection.forEach((detap) -> {
                        String xmensaje = "";
                        // mensaje is written as an unquoted 1 or 0, unlike the other columns,
                        // which are quoted strings.
                        if (detap.getMensaje()) {
                            xmensaje = "1";
                        } else {
                            xmensaje = "0";
                        }
                        String insert = "insert into ventasdiarias.deta_monitor (id_enca_monitor,cant,descript,idmarcado,tiempo,mensaje,idplu,secuencia) value ('";
                        insert = insert + birthday + "','";
                        insert = insert + detap.getCant() + "','";
                        insert = insert + escapar(detap.getDescript()) + "','";
                        insert = insert + detap.getIdmarcado() + "','";
                        insert = insert + detap.getTiempo() + "',";
                        insert = insert + xmensaje + ",'";
                        insert = insert + detap.getIdplu() + "','";
                        insert = insert + detap.getSecuencia() + "');";
                        // Each detail insert ignores its own failure, so a bad line is skipped and
                        // the rest are still written.
                        mysql.SQL.EjecucionVDNoError(insert, con.getConnection());
                    });
                } catch (SQLException ex) {                    
                    // A failed id lookup stops the remaining details for this monitor only. The
                    // header row stays in place and the other monitors continue.
                    ex.printStackTrace();
                }
                // Cleared even after an exception, because the catch above does not rethrow.
                birthday = "";
            }
        }

        // Duplica las barras invertidas y las comillas simples para poder usar el texto dentro de un literal SQL
        private String escapar(String valor) {
            // Backslashes are doubled before quotes, so a backslash that is part of the input
            // cannot escape the added quote. For example, a\'b becomes a\\''b. A null input stays
            // null and is written as the text null.
            return valor == null ? null : valor.replace("\\", "\\\\").replace("'", "''");
        }
    }

    /**
     * Inner worker that builds and sends the kitchen tickets for the current order. It reads and
     * writes many fields of the enclosing PosO (detalle, terminal, ListaImpresores, the video
     * flags, ancho_cantidad), so only one pass should run at a time per PosO.
     */
    private class HiloEnviarCocina extends Thread {

        /**
         * Screen whose detail lists and print port this pass works on. It is set from the run
         * argument before the first use below.
         */
        private pos posRef;
        /**
         * Rows of the grid or consolidated detail that share the current idmarcado. It is rebuilt
         * for each idmarcado and passed to verifica_si_va_solo.
         */
        private ArrayList<DetaPlus> ListDetaPlus;

        private pos posv;
        private int numero;

        /**
         * This run takes a parameter, so it overloads Thread.run() and does not override it.
         * Calling start() would run the inherited empty run(), not this body. Callers must call
         * run(pos) directly, and it then executes on the caller's thread. That matters because the
         * dispatch prompts below use Stage.showAndWait, which JavaFX only allows on the FX
         * application thread.
         */
        public void run(pos posActual) {
            
            System.out.println("**************************************************************");
            System.out.println("## ## ## ---- ENVIANDO A COCINA IMPRESION.. --- ## ## ##");            
            System.out.println("**************************************************************");            
            //---------------------------------------------------------------
            for (DetaPlus det : detalle) {
                // First stage: print one slip for each entry in getVentaDetallePlusSenoritas of
                // every unsaved detail that is not itself flagged senorita. Saved details are
                // skipped so a resend does not print them twice.
                if(!det.isGuardado() && !det.isSenorita()){
                    for (VentaDetallePlusSenoritas senorita : det.getVentaDetallePlusSenoritas()) {
                        // Each slip gets its own printer object, prepared from the terminal's
                        // guest-check printer id.
                        objetoPrinter op = getPosScreen().preparar_objetoPrinter(getTerminal().getGuestChek());
                        ArrayList<Row_print> Rows = new ArrayList<>();
                        Row_print row = new Row_print("=========================================");
                        row.setNegrito(false);
                        // Alignment 2 is used for centered banner and item lines, and 1 for
                        // left-aligned data lines, throughout this method.
                        row.setAliniacion(row.Aliniacion_Centro);
                        row.setFont("FontA");
                        Rows.add(row);
                        // If the business date cannot be read or parsed, the slip is printed
                        // without its FECHA line rather than aborting.
                        try {
                            Row_print rowf = new Row_print("FECHA :" + FECHAS.FechaNegocioString_DATE_FORMAT(getCursores().getVariables().var.getFormatoFecha()));
                            rowf.setNegrito(false);
                            rowf.setAliniacion(rowf.Aliniacion_Izquierda);
                            rowf.setFont("FontA");
                            Rows.add(rowf);
                        } catch (SQLException | ParseException ex) {
                        }
                        // The transaction timestamp line is likewise dropped if parsing fails.
                        try {
                            Row_print rowf = new Row_print("TRANSACCION :" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()) + " " + FECHAS.Get_hora_am_pm(FECHAS.FechaActualHora()));
                            rowf.setNegrito(false);
                            rowf.setAliniacion(rowf.Aliniacion_Izquierda);
                            rowf.setFont("FontA");
                            Rows.add(rowf);
                        } catch (ParseException ext) {
                        }
                        String ficha = senorita.getNoFicha();
                        // The detail's reference number is overwritten by each entry in turn, so
                        // after the loop it holds the ficha of the last entry.
                        det.setNumReferencia(ficha);
                        Row_print rowf = new Row_print("FICHA# "+ficha);
                        rowf.setNegrito(false);
                        rowf.setAliniacion(rowf.Aliniacion_Izquierda);
                        rowf.setFont("FontA");
                        Rows.add(rowf);

                        // This line depends on posO, getJobcod() and the user being non-null. No
                        // exception is caught here, so a null there ends the whole pass before
                        // anything reaches the kitchen.
                        Row_print rowt =new Row_print(posO.getJobcod().getNombre().toUpperCase()+ " :" + getUsuario().getNombres()+ " | T:"+ getTerminal().getId());
                        rowt.setNegrito(false);
                        rowt.setAliniacion(rowt.Aliniacion_Izquierda);
                        rowt.setFont("FontA");
                        Rows.add(rowt);
                        Rows.add(new Row_print(""));

                        row = new Row_print(det.getDescripcion().trim());
                        row.setNegrito(true);
                        row.setAliniacion(row.Aliniacion_Centro);
                        row.setFont("Fontc");
                        Rows.add(row);
                        
                        // A null commission leaves out only the amount line. The blank spacer
                        // added just before it is kept.
                        try {
                            Rows.add(new Row_print(""));
                            // The amount is printed with two decimals, so for example 12.5 prints
                            // as "12.50" after the currency symbol.
                            Row_print rowx = new Row_print(" " + cursores.getVariables().var.getSimboloMoneda() + " " +
                            utiliti.redondear_double_2_decimales_texto(senorita.getComision().doubleValue()));
                            rowx.setNegrito(true);
                            rowx.setAliniacion(rowx.Aliniacion_Centro);
                            rowx.setFont("Fontc");
                            Rows.add(rowx);
                        }catch(NullPointerException np){
                           System.out.println("comion de srta.. era NULL...");
                        }
                        Rows.add(new Row_print(""));
                        
                        // A null name leaves out only the name line.
                        try{
                            Row_print row1 = new Row_print(senorita.getSenorita().trim().toUpperCase());
                            row1.setNegrito(false);
                            row1.setAliniacion(row1.Aliniacion_Centro);
                            row1.setFont("FontA");
                            Rows.add(row1);
                        }catch(NullPointerException np){
                        }
                        
                        Rows.add(new Row_print(""));
                        Rows.add(new Row_print(""));

                        row = new Row_print("========================================");
                        row.setNegrito(false);
                        row.setAliniacion(row.Aliniacion_Centro);
                        row.setFont("FontA");
                        Rows.add(row);

                        // The slip is printed at once, one job per entry, before the kitchen
                        // tickets are built.
                        TrabajoImpresion job = new TrabajoImpresion(Rows, op, getTerminal().getId().toString(), getTerminal().isSolofuentesmall(), false);
                        job.setTerm(getTerminal());
                        job.setNombre_empresa(cursores.getVariables().var.getEmpresaNombre());
                        job.setNombre_localidad(cursores.getVariables().var.getEmpresaDescripLocalidad());
                        // Company name and locality are set twice. The second pair, read through
                        // posO, replaces the first, and it uses the locality number instead of its
                        // description.
                        try {
                            job.setNombre_empresa(posO.getCursores().getVariables().var.getEmpresaNombre());
                            job.setNombre_localidad(posO.getCursores().getVariables().var.getEmpresaNumLocalidad());
                            job.Imprimir_Nombre_Empresa(false);
                            job.realizar_impresion();
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            //---------------------------------------------------------------            
            this.posRef = posActual;
            // Consolidation fills newdetalle_1 and newdetalle_2. The consolidated pass further
            // down reads newdetalle, which is rebuilt from those two lists right after.
            this.posRef.consolida_item2(false);
            try {
                // newdetalle is replaced only when at least one of the two lists has rows. If both
                // are empty it keeps its earlier contents. Order is kept: all of newdetalle_1,
                // then all of newdetalle_2.
                if (posActual.newdetalle_1.size() > 0 || posActual.newdetalle_2.size() > 0) {
                    this.posRef.newdetalle.clear();
                    for (DetaPlus reg1 : this.posRef.newdetalle_1) {
                        this.posRef.newdetalle.add(reg1);
                    }
                    for (DetaPlus reg2 : this.posRef.newdetalle_2) {
                        this.posRef.newdetalle.add(reg2);
                    }
                    
                    System.out.println("");
                    System.out.println("----------------------------------------------------------------");
                    // Console trace of the consolidated lines, as quantity then description.
                    posActual.newdetalle.forEach(reg -> {
                        System.out.println(reg.getCantidad_descript() + "   " + reg.getDescripcion());
                    });
                    System.out.println("----------------------------------------------------------------");
                    System.out.println("");
                    
                }
            } catch (NullPointerException np) {
            }
            //----------------------------------------------------------------
            if (!posScreen.error.isEmpty()) {
                System.out.println("no se envio a cocina... porque hay error...");
                return;
            }
            //----------------------------------------------------------------
            ancho_cantidad = 1;
            ListaImpresores.clear();
            // The enabled-flags list is read by index 1 to 10, one per printer number. Index 0 is
            // never read, so valida_impresores must return at least 11 entries or the lookups
            // below throw IndexOutOfBoundsException.
            ListaImpresores = valida_impresores(ListaImpresores);
            //esta variable guarda todo el texto correspondiente al item enviado a la cocina.
            ArrayList<Row_print> Printer1 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer2 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer3 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer4 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer5 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer6 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer7 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer8 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer9 = new ArrayList<Row_print>();
            ArrayList<Row_print> Printer10 = new ArrayList<Row_print>();
            // Header rows copied to the top of each printer's ticket.
            ArrayList<Row_print> encabezados = new ArrayList<Row_print>();
            // Footer rows appended to each ticket just before it is sent.
            ArrayList<Row_print> pie = new ArrayList<Row_print>();
            
            // Delivery block, printed only for delivery orders that have a customer name.
            if (posO.getTipoorden().getDeliveryOrder() && !cliente_domicilio.isEmpty()) {
                encabezados.add(new Row_print(""));
                encabezados.add(new Row_print(""));
                encabezados.add(new Row_print("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"));
                Row_print rowctD = new Row_print(idioma.traducir("Cliente")+": " + cliente_domicilio);
                rowctD.setFont("FontA");
                rowctD.setAliniacion(rowctD.Aliniacion_Izquierda);
                encabezados.add(rowctD);
                Row_print rowctD1 = new Row_print(idioma.traducir("Direccion")+": ");
                rowctD1.setFont("FontA");
                rowctD1.setAliniacion(rowctD1.Aliniacion_Izquierda);
                encabezados.add(rowctD1);                
                // The address is printed on its own row with the row's default font and alignment.
                Row_print rowctD2 = new Row_print(direccion_domicilio);                
                encabezados.add(rowctD2);
                try {
                    // With no driver id set (0 or less), the translated "not assigned" text is
                    // printed and no lookup is made.
                    String motorista =idioma.traducir("No_Asignado");
                    if(idmotorista>0){
                        motorista = mysql.SQL.getMotorista(idmotorista);
                    }
                    Row_print rowctD1m = new Row_print(idioma.traducir("Motorista")+": "+ motorista);
                    rowctD1m.setFont("FontA");
                    rowctD1m.setAliniacion(rowctD1m.Aliniacion_Izquierda);
                    encabezados.add(rowctD1m);
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }                
                encabezados.add(new Row_print("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"));
            }            

            // A non-empty ticket title marks this ticket as a deleted-receipt notice. It adds a
            // banner, the comment as the reason, and a signature line.
            if(!posScreen.getTitulo_para_tiquete().isEmpty()){
                String no_ordenlinea = "##############################";
                Row_print rowcc = new Row_print(no_ordenlinea);
                rowcc.setNegrito(true);
                rowcc.setAliniacion(rowcc.Aliniacion_Centro);
                rowcc.setFont("FontA");
                encabezados.add(rowcc);
                no_ordenlinea = "##- "+posO.getCursores().getVariables().var.getReciboNombre()+" "+ idioma.traducir("Borrada")+ " -##";
                Row_print row = new Row_print(no_ordenlinea);
                row.setNegrito(true);
                row.setAliniacion(row.Aliniacion_Centro);
                row.setFont("FontB");
                encabezados.add(row);
                
                Row_print razon = new Row_print(posO.getComentario());
                razon.setAliniacion(razon.Aliniacion_Centro);
                encabezados.add(razon);
                
                no_ordenlinea = "##############################";
                Row_print rowcc2 = new Row_print(no_ordenlinea);
                rowcc2.setNegrito(true);
                rowcc2.setAliniacion(rowcc2.Aliniacion_Centro);
                rowcc2.setFont("FontA");
                encabezados.add(rowcc2);
                encabezados.add(new Row_print(""));
                encabezados.add(new Row_print(""));
                
                Row_print Rfirma = new Row_print(idioma.traducir("Cocinero")+":______________");
                Rfirma.setFont("FontB");
                Rfirma.setNegrito(true);
                Rfirma.setAliniacion(Rfirma.Aliniacion_Centro);
                encabezados.add(Rfirma);
                
                encabezados.add(new Row_print(""));
                encabezados.add(new Row_print(""));
            }
            // The order number is printed in large type when the order type asks for it.
            if (tipoorden.getImprimirNoOrden()) {
                Row_print rowt = new Row_print(idioma.traducir("no_orden").trim());
                rowt.setNegrito(true);
                rowt.setAliniacion(rowt.Aliniacion_Centro);
                rowt.setFont("FontB");
                encabezados.add(rowt);
                encabezados.add(new Row_print(""));
                Row_print rowto = new Row_print("<< "+String.valueOf(no_orden)+" >>");
                rowto.setNegrito(true);
                rowto.setAliniacion(rowto.Aliniacion_Centro);
                rowto.setFont("Fontc");
                encabezados.add(rowto);
                encabezados.add(new Row_print(""));
            }
            
            // The table number is printed only when the order type asks for it and the table is
            // neither empty nor "0". A table value of "0" counts as no table.
            if (tipoorden.getImprimemesa() && !mesa.isEmpty() && !mesa.equalsIgnoreCase("0")) {
                Row_print rowtM = new Row_print(cursores.getVariables().var.getReciboNombreMesa() );
                rowtM.setNegrito(true);
                rowtM.setAliniacion(rowtM.Aliniacion_Centro);
                rowtM.setFont("FontB");
                encabezados.add(rowtM);
                encabezados.add(new Row_print(""));
                Row_print rowtoM = new Row_print("<< "+mesa.trim() +" >>");
                rowtoM.setNegrito(true);
                rowtoM.setAliniacion(rowtoM.Aliniacion_Centro);
                rowtoM.setFont("Fontc");
                encabezados.add(rowtoM);
                encabezados.add(new Row_print(""));
            }
            // The waiter's name comes from posO.usuario, which is not necessarily the same object
            // as getUsuario() used on the senorita slips.
            if (tipoorden.getImprimirmesero()) {
                Row_print rowtM = new Row_print(cursores.getVariables().var.getReciboNombreMesero()+ ": " +posO.usuario.getNombres() );
                rowtM.setNegrito(true);
                rowtM.setAliniacion(rowtM.Aliniacion_Centro);
                rowtM.setFont("FontB");
                encabezados.add(rowtM);
                encabezados.add(new Row_print(""));
            }
            
            // A null temporary customer is normalized to empty so the isEmpty check below cannot
            // throw.
            if (ClienteTemporal == null) {
                ClienteTemporal = "";
            }

            if (!ClienteTemporal.isEmpty()) {
                Row_print rowct = new Row_print("<<<" + ClienteTemporal+ ">>>");
                rowct.setFont("FontB");
                rowct.setAliniacion(rowct.Aliniacion_Centro);
                encabezados.add(rowct);
            }
            Row_print rowtl = new Row_print("___________________________________");
            rowtl.setAliniacion(rowtl.Aliniacion_Centro);
            rowtl.setFont("FontA");
            encabezados.add(rowtl);
            
            Row_print rowp = new Row_print("");
            // Business date in ticket format, followed by the current time.
            rowp = new Row_print(posRef.fecha_negocio_formatotiquete + " | " + FECHAS.HoraActual());
            rowp.setAliniacion(rowp.Aliniacion_Centro);
            rowp.setFont("FontA");
            encabezados.add(rowp);

            encabezados.add(new Row_print(""));
            ArrayList<Integer> printers = new ArrayList<Integer>();
            // The quantity column is sized to the longest trimmed quantity among the grid's PLU
            // rows. For example, quantities "2" and "12" give width 2. Each quantity is then
            // padded to width+1, giving "2  " and "12 " so descriptions line up.
            posScreen.getGrid().getdetalle().filtered(posScreen.getGrid().predicate_soloplus).forEach(reg -> {
                if (reg.getCantidad_descript().trim().length() > ancho_cantidad) {
                    ancho_cantidad = reg.getCantidad_descript().trim().length();
                }
            });
            // The video flags record which printers got at least one item row in this pass.
            // Printers 2 to 10 are sent only when their flag is set, so a buffer holding nothing
            // but headers is never printed. They must be reset for each pass.
            video1 = false;
            video2 = false;
            video3 = false;
            video4 = false;
            video5 = false;
            video6 = false;
            video7 = false;
            video8 = false;
            video9 = false;
            video10 = false;

            // Consolidated per-printer lists of the screen are emptied before a new pass. Printer
            // 1 has no such list here.
            this.posRef.consolidadosprinter2.clear();
            this.posRef.consolidadosprinter3.clear();
            this.posRef.consolidadosprinter4.clear();
            this.posRef.consolidadosprinter5.clear();
            this.posRef.consolidadosprinter6.clear();
            this.posRef.consolidadosprinter7.clear();
            this.posRef.consolidadosprinter8.clear();
            this.posRef.consolidadosprinter9.clear();
            this.posRef.consolidadosprinter10.clear();            
            
            // items of the grid, for printers without redirect prompt
            posRef.Listidmarcados.forEach(idmarcado -> {
                // The group is collected in a separate stream before the printing stream, so
                // verifica_si_va_solo sees the whole group and not only the rows visited so far.
                ListDetaPlus = new ArrayList<>();
                // The ids are compared with ==. If getIdmarcado() returns a boxed Integer, this
                // compares references. Integer caching then makes small values match and larger
                // ones fail to match.
                posScreen.getGrid().getdetalle().stream().filter(p-> p.getIdmarcado() == idmarcado.getIdmarcado()).forEach(reg->{
                    ListDetaPlus.add(reg);
                });
                posScreen.getGrid().getdetalle().stream().filter(p-> p.getIdmarcado() == idmarcado.getIdmarcado()).forEach(reg -> {
                    
                    // Only unsaved rows with a PLU are sent. Rows already saved were sent on an
                    // earlier pass.
                    if (reg.getPlu() != null && !reg.isGuardado()) {
                        
                        // Rows on hold are not sent in this pass.
                        if (!reg.isHold()){
                            // A description starting with ten "=" characters is treated as a
                            // separator. Its quantity text is cleared and it is flagged as a
                            // modifier. The length check guards substring(0, 10): a trimmed
                            // description needs at least 10 characters.
                            if (reg.getDescripcion().trim().length() > 9) {
                                if (reg.getDescripcion().trim().substring(0, 10).equalsIgnoreCase("==========")) {
                                    reg.setCantidad_descript("");
                                    reg.setModificador(true);
                                }
                            }                     
                        String descripcion;
                        // The quantity is padded to ancho_cantidad+1. With a width of 2, quantity
                        // 3 becomes "3  ".
                        String cantidad = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                        // Main items get the code, the full description or the short name,
                        // depending on the kitchen-code setting, the long-name setting and whether
                        // the row is a message. Modifiers take the same choice without the
                        // padLeft.
                        if (!reg.isModificador()) {
                            if(codigococina){
                                descripcion = mysql.SQL.padLeft(reg.getPlu().getCodigo().trim(), 2);
                            }else if(!cursores.getVariables().var.getReciboNombrelargoEnRecibos() || reg.isMensaje()){
                                descripcion = mysql.SQL.padLeft(reg.getDescripcion().trim(), 2);
                            }else{
                                descripcion = mysql.SQL.padLeft(reg.getPlu().getNombreCorto().trim(), 2);
                            }
                        } else {
                            if(codigococina){
                                descripcion = reg.getPlu().getCodigo();
                            }else if(!cursores.getVariables().var.getReciboNombrelargoEnRecibos() || reg.isMensaje()){
                                descripcion = reg.getDescripcion();
                            }else{
                                descripcion = reg.getPlu().getNombreCorto();
                            }
                        }
                        
                        // Second row for descriptions that need a continuation. It stays empty
                        // when no split happens, and an empty row is never added to a ticket.
                        Row_print rowda = new Row_print("");
                        
                        // long descriptions are cut at the last space before column 17; the rest goes on a second row
                        if (descripcion.trim().length() > 18 && !descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")) {
                            if (!descripcion.substring(16, 17).equalsIgnoreCase(" ")) {
                                int ind = 17;
                                while (true) {
                                    if (ind > 0) {
                                        if (descripcion.substring(ind - 1, ind).equalsIgnoreCase(" ")) {
                                            break;
                                        }
                                    }else{
                                        break;
                                    }
                                    ind--;
                                }
                                // The continuation is indented 3 spaces for modifiers and 2 for
                                // main items.
                                String spacios ="   ";
                                if(!reg.isModificador()){
                                    spacios ="  ";
                                }
                                rowda.setTexto(spacios+descripcion.substring(ind));
                                descripcion = descripcion.substring(0, ind);
                            }
                        }
                        
                        // row3 is the row printed on printer 1. Printers 2 to 10 build their own
                        // rows from the same cantidad and descripcion.
                        Row_print row3 = new Row_print(cantidad + descripcion);
                        if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                            row3.setTextoformateado(descripcion);
                        }
                        row3.setTextoformateado(descripcion);                        
                        // printers is shared by both passes and by every row, so it is cleared for
                        // each row. Printer numbers are added in ascending order, and the switch
                        // below handles them in that order.
                        printers.clear();
                        // Printer 1 needs only the PLU flag and its enabled flag.
                        if (reg.getPlu().getImpresor1() && ListaImpresores.get(1)) {
                            printers.add(1);
                        }
                        // Printers 2 to 10 need the PLU flag, no redirect prompt on that printer,
                        // and the printer enabled. Printers with a prompt get their rows in the
                        // second pass instead.
                        if (reg.getPlu().getImpresor2() && !posRef.getPosO().getCursores().GetImpresor(2).getPropmtRedirect() && ListaImpresores.get(2)) {
                            printers.add(2);
                        }
                        if (reg.getPlu().getImpresor3() && !posRef.getPosO().getCursores().GetImpresor(3).getPropmtRedirect() && ListaImpresores.get(3)) {
                            printers.add(3);
                        }
                        if (reg.getPlu().getImpresor4() && !posRef.getPosO().getCursores().GetImpresor(4).getPropmtRedirect() && ListaImpresores.get(4)) {
                            printers.add(4);
                        }
                        if (reg.getPlu().getImpresor5() && !posRef.getPosO().getCursores().GetImpresor(5).getPropmtRedirect() && ListaImpresores.get(5)) {
                            printers.add(5);
                        }
                        if (reg.getPlu().getImpresor6() && !posRef.getPosO().getCursores().GetImpresor(6).getPropmtRedirect() && ListaImpresores.get(6)) {
                            printers.add(6);
                        }
                        if (reg.getPlu().getImpresor7() && !posRef.getPosO().getCursores().GetImpresor(7).getPropmtRedirect() && ListaImpresores.get(7)) {
                            printers.add(7);
                        }
                        if (reg.getPlu().getImpresor8() && !posRef.getPosO().getCursores().GetImpresor(8).getPropmtRedirect() && ListaImpresores.get(8)) {
                            printers.add(8);
                        }
                        if (reg.getPlu().getImpresor9() && !posRef.getPosO().getCursores().GetImpresor(9).getPropmtRedirect() && ListaImpresores.get(9)) {
                            printers.add(9);
                        }
                        if (reg.getPlu().getImpresor10() && !posRef.getPosO().getCursores().GetImpresor(10).getPropmtRedirect() && ListaImpresores.get(10)) {
                            printers.add(10);
                        }
                        
                        row3.setNegrito(true);
                        row3.setFont("FontB");
                        rowda.setNegrito(true);
                        rowda.setFont("FontB");
                        
                        // Rows starting with "=" are trimmed so separator lines are not shifted by
                        // the quantity padding.
                        if(row3.getTexto().trim().length() >0){
                            if(row3.getTexto().trim().substring(0, 1).equalsIgnoreCase("=")){
                                row3.setTexto(row3.getTexto().trim());
                            }
                        }
                        row3.setMensaje(reg.isMensaje());
                        // The same rowda object can be added to several printers. Any later change
                        // to it would show on all of them.
                        for (Integer idprinter : printers) {
                            // Instruction lines are indented eight spaces and printed in FontA,
                            // left aligned.
                            String espacios = "        ";
                            String fuente ="FontA";
                            switch (idprinter) {
                                case 1:
                                    // Headers are copied in front of the first item only, while
                                    // the buffer is still empty.
                                    if (Printer1.size() == 0) {
                                        encabezados.forEach(rowe -> {
                                            Printer1.add(rowe);
                                        });
                                    }
                                    // Printer 1 gets only the item row: no continuation, no
                                    // instructions and no video flag.
                                    Printer1.add(row3);
                                    break;
                                case 2:
                                    if (Printer2.size() == 0) {
                                        encabezados.forEach(rowe -> {
                                            Printer2.add(rowe);
                                        });
                                    }
                                    // Any null in the PLU data or the instruction getters drops
                                    // the rest of this row for printer 2 only. Rows already added
                                    // stay in the buffer.
                                    try {
                                        if (reg.getPlu().getImpresor2()) {
                                            Row_print row2 = new Row_print(cantidad + descripcion.trim());
                                            // The "-XXXXXXXXXXXXXXXXX-" marker prints alone,
                                            // without a quantity, with a blank row before it and
                                            // one after it. It is never split.
                                            if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                Printer2.add(new Row_print(""));
                                                row2 = new Row_print(descripcion.trim());                                                
                                            }
                                            row2.setNegrito(true);
                                            row2.setFont("FontB");
                                            // Whether the group's main item is present. It decides
                                            // both the indentation of modifiers and whether rows
                                            // flagged print-only-with-main are printed.
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 2);
                                            // When the main item is present, a modifier prints
                                            // indented 3 spaces and without its quantity.
                                            if(main_item_presente && reg.isModificador()) {
                                              row2.setTexto("   "+ descripcion.trim());
                                            }
                                            // Rows flagged print-only-with-main are dropped when
                                            // the main item is absent, and the video flag is then
                                            // left as it was.
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer2.add(row2);
                                                    if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer2.add(new Row_print(""));
                                                    }
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer2.add(rowda);
                                                        Printer2.add(new Row_print(""));
                                                    }
                                                    video2 = true;
                                                }

                                            } else {
                                                Printer2.add(row2);
                                                if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                    Printer2.add(new Row_print(""));
                                                    }
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer2.add(rowda);
                                                    Printer2.add(new Row_print(""));
                                                }
                                                video2 = true;
                                            }
                                            // Instruction lines are skipped when this printer is
                                            // the terminal's voucher printer. A voucher printer is
                                            // not sent at the end anyway.
                                            if(!terminal.getVaucherCheck().equalsIgnoreCase("2")){
                                            // Each of the ten instruction texts adds one line when
                                            // non-empty. A null text throws, and the catch below
                                            // ends this printer's work for the row.
                                            if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                                Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                                d1.setFont(fuente);                                                
                                                d1.setAliniacion(d1.Aliniacion_Izquierda);
                                                Printer2.add(d1);
                                            }
                                            if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                                Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                                d2.setFont(fuente);                                                
                                                d2.setAliniacion(d2.Aliniacion_Izquierda);
                                                Printer2.add(d2);
                                            }
                                            if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                                Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                                d3.setFont(fuente);                                                
                                                d3.setAliniacion(d3.Aliniacion_Izquierda);
                                                Printer2.add(d3);
                                            }
                                            if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                                Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                                d4.setFont(fuente);                                                
                                                d4.setAliniacion(d4.Aliniacion_Izquierda);
                                                Printer2.add(d4);
                                            }
                                            if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                                Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                                d5.setFont(fuente);                                                
                                                d5.setAliniacion(d5.Aliniacion_Izquierda);
                                                Printer2.add(d5);
                                            }
                                            if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                                Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                                d6.setFont(fuente);                                                
                                                d6.setAliniacion(d6.Aliniacion_Izquierda);
                                                Printer2.add(d6);
                                            }
                                            if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                                Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                                d7.setFont(fuente);                                                
                                                d7.setAliniacion(d7.Aliniacion_Izquierda);
                                                Printer2.add(d7);
                                            }
                                            if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                                Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                                d8.setFont(fuente);                                                
                                                d8.setAliniacion(d8.Aliniacion_Izquierda);
                                                Printer2.add(d8);
                                            }
                                            if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                                Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                                d9.setFont(fuente);                                                
                                                d9.setAliniacion(d9.Aliniacion_Izquierda);
                                                Printer2.add(d9);
                                            }
                                            if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                                Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                                d10.setFont(fuente);                                                
                                                d10.setAliniacion(d10.Aliniacion_Izquierda);
                                                Printer2.add(d10);
                                            }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 3:
                                    if (Printer3.size() == 0) {
                                        encabezados.forEach(rowe -> {
                                            Printer3.add(rowe);
                                        });
                                    }
                                    // Printers 3 to 10 follow the same steps as printer 2 but do
                                    // no special handling of the "-XXXXXXXXXXXXXXXXX-" marker,
                                    // except printer 6, which does.
                                    try {
                                        if (reg.getPlu().getImpresor3()){
                                            Row_print row3a = new Row_print(cantidad + descripcion.trim());
                                            row3a.setNegrito(true);
                                            row3a.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 3);
                                            if(main_item_presente && reg.isModificador()) {
                                                row3a.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer3.add(row3a);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer3.add(rowda);
                                                        Printer3.add(new Row_print(""));
                                                    }
                                                    video3 = true;
                                                }
                                            } else {
                                                Printer3.add(row3a);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer3.add(rowda);
                                                    Printer3.add(new Row_print(""));
                                                }
                                                video3 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("3")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion(d1.Aliniacion_Izquierda);
                                                    Printer3.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion(d2.Aliniacion_Izquierda);
                                                    Printer3.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion(d3.Aliniacion_Izquierda);
                                                    Printer3.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion(d4.Aliniacion_Izquierda);
                                                    Printer3.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion(d5.Aliniacion_Izquierda);
                                                    Printer3.add(d5);
                                                }
                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion(d6.Aliniacion_Izquierda);
                                                    Printer3.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion(d7.Aliniacion_Izquierda);
                                                    Printer3.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion(d8.Aliniacion_Izquierda);
                                                    Printer3.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion(d9.Aliniacion_Izquierda);
                                                    Printer3.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion(d10.Aliniacion_Izquierda);
                                                    Printer3.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 4:
                                    if (Printer4.size() == 0) {
                                        encabezados.forEach(rowe -> {
                                            Printer4.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor4()){
                                            Row_print rowk = new Row_print(cantidad + descripcion.trim());
                                            rowk.setNegrito(true);
                                            rowk.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 4);
                                            if(main_item_presente && reg.isModificador()) {
                                                rowk.setTexto("   "+ descripcion.trim());
                                            }

                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer4.add(rowk);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer4.add(rowda);
                                                        Printer4.add(new Row_print(""));
                                                    }
                                                    video4 = true;
                                                }
                                            } else {
                                                Printer4.add(rowk);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer4.add(rowda);
                                                    Printer4.add(new Row_print(""));
                                                }
                                                video4 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("4")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion(d1.Aliniacion_Izquierda);
                                                    Printer4.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion(d2.Aliniacion_Izquierda);
                                                    Printer4.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion(d3.Aliniacion_Izquierda);
                                                    Printer4.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion(d4.Aliniacion_Izquierda);
                                                    Printer4.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion(d5.Aliniacion_Izquierda);
                                                    Printer4.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion(d6.Aliniacion_Izquierda);
                                                    Printer4.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion(d7.Aliniacion_Izquierda);
                                                    Printer4.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion(d8.Aliniacion_Izquierda);
                                                    Printer4.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion(d9.Aliniacion_Izquierda);
                                                    Printer4.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion(d10.Aliniacion_Izquierda);
                                                    Printer4.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 5:
                                    if (Printer5.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer5.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor5()){
                                            Row_print rowz = new Row_print(cantidad + descripcion.trim());
                                            rowz.setNegrito(true);
                                            rowz.setFont("FontB");
                                            
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 5);
                                            if(main_item_presente && reg.isModificador()) {
                                                rowz.setTexto("   "+ descripcion.trim());
                                            }

                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer5.add(rowz);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer5.add(rowda);
                                                        Printer5.add(new Row_print(""));
                                                    }
                                                    video5 = true;
                                                }
                                            } else {
                                                Printer5.add(rowz);
                                                
                                                
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer5.add(rowda);
                                                    Printer5.add(new Row_print(""));
                                                }
                                                video5 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("5")) {
                                                
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion(d1.Aliniacion_Izquierda);
                                                    Printer5.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion(d2.Aliniacion_Izquierda);
                                                    Printer5.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion(d3.Aliniacion_Izquierda);
                                                    Printer5.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion(d4.Aliniacion_Izquierda);
                                                    Printer5.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion(d5.Aliniacion_Izquierda);
                                                    Printer5.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion(d6.Aliniacion_Izquierda);
                                                    Printer5.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion(d7.Aliniacion_Izquierda);
                                                    Printer5.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion(d8.Aliniacion_Izquierda);
                                                    Printer5.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion(d9.Aliniacion_Izquierda);
                                                    Printer5.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion(d10.Aliniacion_Izquierda);
                                                    Printer5.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 6:
                                    if (Printer6.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer6.add(rowe);
                                        });
                                    }
                                    // Printer 6 gives the "-XXXXXXXXXXXXXXXXX-" marker the same
                                    // blank-row framing as printer 2.
                                    try {
                                        if (reg.getPlu().getImpresor6()){
                                            Row_print row6 = new Row_print(cantidad + descripcion.trim());
                                            if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                Printer6.add(new Row_print(""));
                                                row6 = new Row_print(descripcion.trim());
                                            }
                                            row6.setNegrito(true);
                                            row6.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 6);
                                            if(main_item_presente && reg.isModificador()) {
                                                row6.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer6.add(row6);
                                                    if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer6.add(new Row_print(""));
                                                    }
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer6.add(rowda);
                                                        Printer6.add(new Row_print(""));
                                                    }
                                                    video6 = true;
                                                }

                                            } else {
                                                Printer6.add(row6);
                                                if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer6.add(new Row_print(""));
                                                }
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer6.add(rowda);
                                                    Printer6.add(new Row_print(""));
                                                }
                                                video6 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("6")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion(d1.Aliniacion_Izquierda);
                                                    Printer6.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion(d2.Aliniacion_Izquierda);
                                                    Printer6.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion(d3.Aliniacion_Izquierda);
                                                    Printer6.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion(d4.Aliniacion_Izquierda);
                                                    Printer6.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion(d5.Aliniacion_Izquierda);
                                                    Printer6.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion(d6.Aliniacion_Izquierda);
                                                    Printer6.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion(d7.Aliniacion_Izquierda);
                                                    Printer6.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion(d8.Aliniacion_Izquierda);
                                                    Printer6.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion(d9.Aliniacion_Izquierda);
                                                    Printer6.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion(d10.Aliniacion_Izquierda);
                                                    Printer6.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 7:
                                    if (Printer7.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer7.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor7()){
                                            Row_print row7 = new Row_print(cantidad + descripcion.trim());
                                            row7.setNegrito(true);
                                            row7.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 7);
                                            if(main_item_presente && reg.isModificador()) {
                                                row7.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer7.add(row7);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer7.add(rowda);
                                                        Printer7.add(new Row_print(""));
                                                    }
                                                    video7 = true;
                                                }
                                            } else {
                                                Printer7.add(row7);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer7.add(rowda);
                                                    Printer7.add(new Row_print(""));
                                                }
                                                video7 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("7")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion(d1.Aliniacion_Izquierda);
                                                    Printer7.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion(d2.Aliniacion_Izquierda);
                                                    Printer7.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion(d3.Aliniacion_Izquierda);
                                                    Printer7.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion(d4.Aliniacion_Izquierda);
                                                    Printer7.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion(d5.Aliniacion_Izquierda);
                                                    Printer7.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion(d6.Aliniacion_Izquierda);
                                                    Printer7.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion(d7.Aliniacion_Izquierda);
                                                    Printer7.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion(d8.Aliniacion_Izquierda);
                                                    Printer7.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion(d9.Aliniacion_Izquierda);
                                                    Printer7.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion(d10.Aliniacion_Izquierda);
                                                    Printer7.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 8:
                                    if (Printer8.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer8.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor8()){
                                            Row_print row8 = new Row_print(cantidad + descripcion.trim());
                                            row8.setNegrito(true);
                                            row8.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 8);
                                            if(main_item_presente && reg.isModificador()) {
                                                row8.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer8.add(row8);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer8.add(rowda);
                                                        Printer8.add(new Row_print(""));
                                                    }
                                                    video8 = true;
                                                }
                                            } else {
                                                Printer8.add(row8);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer8.add(rowda);
                                                    Printer8.add(new Row_print(""));
                                                }
                                                video8 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("8")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion(d1.Aliniacion_Izquierda);
                                                    Printer8.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion(d2.Aliniacion_Izquierda);
                                                    Printer8.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion(d3.Aliniacion_Izquierda);
                                                    Printer8.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion(d4.Aliniacion_Izquierda);
                                                    Printer8.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion(d5.Aliniacion_Izquierda);
                                                    Printer8.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion(d6.Aliniacion_Izquierda);
                                                    Printer8.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion(d7.Aliniacion_Izquierda);
                                                    Printer8.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion(d8.Aliniacion_Izquierda);
                                                    Printer8.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion(d9.Aliniacion_Izquierda);
                                                    Printer8.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion(d10.Aliniacion_Izquierda);
                                                    Printer8.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 9:
                                    if (Printer9.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer9.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor9()){
                                           Row_print row9 = new Row_print(cantidad + descripcion.trim());
                                           row9.setNegrito(true);
                                           row9.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 9);
                                            if(main_item_presente && reg.isModificador()) {
                                                row9.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer9.add(row9);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer9.add(rowda);
                                                        Printer9.add(new Row_print(""));
                                                    }
                                                    video9 = true;
                                                }
                                            } else {
                                                Printer9.add(row9);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer9.add(rowda);
                                                    Printer9.add(new Row_print(""));
                                                }
                                                video9 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("9")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion(d1.Aliniacion_Izquierda);
                                                    Printer9.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion(d2.Aliniacion_Izquierda);
                                                    Printer9.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion(d3.Aliniacion_Izquierda);
                                                    Printer9.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion(d4.Aliniacion_Izquierda);
                                                    Printer9.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion(d5.Aliniacion_Izquierda);
                                                    Printer9.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion(d6.Aliniacion_Izquierda);
                                                    Printer9.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion(d7.Aliniacion_Izquierda);
                                                    Printer9.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion(d8.Aliniacion_Izquierda);
                                                    Printer9.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion(d9.Aliniacion_Izquierda);
                                                    Printer9.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion(d10.Aliniacion_Izquierda);
                                                    Printer9.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                                case 10:
                                    if (Printer10.size() == 0) {
                                        encabezados.forEach( rowe -> {
                                            Printer10.add(rowe);
                                        });
                                    }
                                    try {
                                        if (reg.getPlu().getImpresor10()) {
                                            Row_print row10 = new Row_print(cantidad + descripcion.trim());
                                            row10.setNegrito(true);
                                            row10.setFont("FontB");
                                            boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 10);
                                            if(main_item_presente && reg.isModificador()) {
                                                row10.setTexto("   "+ descripcion.trim());
                                            }
                                            if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer10.add(row10);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer10.add(rowda);
                                                        Printer10.add(new Row_print(""));
                                                    }
                                                    video10 = true;
                                                }
                                            } else {
                                                Printer10.add(row10);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer10.add(rowda);
                                                    Printer10.add(new Row_print(""));
                                                }
                                                video10 = true;
                                            }
                                            if (!terminal.getVaucherCheck().equalsIgnoreCase("10")) {
                                                if (!reg.getPlu().getInstrucciones1().isEmpty()) {
                                                    Row_print d1 = new Row_print(espacios + reg.getPlu().getInstrucciones1().trim());
                                                    d1.setFont(fuente);
                                                    d1.setAliniacion(d1.Aliniacion_Izquierda);
                                                    Printer10.add(d1);
                                                }
                                                if (!reg.getPlu().getInstrucciones2().isEmpty()) {
                                                    Row_print d2 = new Row_print(espacios + reg.getPlu().getInstrucciones2().trim());
                                                    d2.setFont(fuente);
                                                    d2.setAliniacion(d2.Aliniacion_Izquierda);
                                                    Printer10.add(d2);
                                                }
                                                if (!reg.getPlu().getInstrucciones3().isEmpty()) {
                                                    Row_print d3 = new Row_print(espacios + reg.getPlu().getInstrucciones3().trim());
                                                    d3.setFont(fuente);
                                                    d3.setAliniacion(d3.Aliniacion_Izquierda);
                                                    Printer10.add(d3);
                                                }
                                                if (!reg.getPlu().getInstrucciones4().isEmpty()) {
                                                    Row_print d4 = new Row_print(espacios + reg.getPlu().getInstrucciones4().trim());
                                                    d4.setFont(fuente);
                                                    d4.setAliniacion(d4.Aliniacion_Izquierda);
                                                    Printer10.add(d4);
                                                }
                                                if (!reg.getPlu().getInstrucciones5().isEmpty()) {
                                                    Row_print d5 = new Row_print(espacios + reg.getPlu().getInstrucciones5().trim());
                                                    d5.setFont(fuente);
                                                    d5.setAliniacion(d5.Aliniacion_Izquierda);
                                                    Printer10.add(d5);
                                                }

                                                if (!reg.getPlu().getInstrucciones6().isEmpty()) {
                                                    Row_print d6 = new Row_print(espacios + reg.getPlu().getInstrucciones6().trim());
                                                    d6.setFont(fuente);
                                                    d6.setAliniacion(d6.Aliniacion_Izquierda);
                                                    Printer10.add(d6);
                                                }
                                                if (!reg.getPlu().getInstrucciones7().isEmpty()) {
                                                    Row_print d7 = new Row_print(espacios + reg.getPlu().getInstrucciones7().trim());
                                                    d7.setFont(fuente);
                                                    d7.setAliniacion(d7.Aliniacion_Izquierda);
                                                    Printer10.add(d7);
                                                }
                                                if (!reg.getPlu().getInstrucciones8().isEmpty()) {
                                                    Row_print d8 = new Row_print(espacios + reg.getPlu().getInstrucciones8().trim());
                                                    d8.setFont(fuente);
                                                    d8.setAliniacion(d8.Aliniacion_Izquierda);
                                                    Printer10.add(d8);
                                                }
                                                if (!reg.getPlu().getInstrucciones9().isEmpty()) {
                                                    Row_print d9 = new Row_print(espacios + reg.getPlu().getInstrucciones9().trim());
                                                    d9.setFont(fuente);
                                                    d9.setAliniacion(d9.Aliniacion_Izquierda);
                                                    Printer10.add(d9);
                                                }
                                                if (!reg.getPlu().getInstrucciones10().isEmpty()) {
                                                    Row_print d10 = new Row_print(espacios + reg.getPlu().getInstrucciones10().trim());
                                                    d10.setFont(fuente);
                                                    d10.setAliniacion(d10.Aliniacion_Izquierda);
                                                    Printer10.add(d10);
                                                }
                                            }
                                        }
                                    } catch (NullPointerException np) {
                                    }
                                    break;
                            }
                        }
                    }
                    }
                });
            });                
            
            // consolidated detail, for printers with redirect prompt
            posRef.Listidmarcados.forEach(idmarcado -> {
                // The group list is rebuilt from the consolidated detail so verifica_si_va_solo
                // checks presence among the consolidated rows.
                ListDetaPlus = new ArrayList<>();
                posRef.newdetalle.stream().filter(p-> p.getIdmarcado() == idmarcado.getIdmarcado()).forEach(reg->{
                    ListDetaPlus.add(reg);
                });                
                posRef.newdetalle.stream().filter(p-> p.getIdmarcado() == idmarcado.getIdmarcado()).forEach(reg -> {
                if (!reg.isGuardado() && reg.getPlu()!=null) {
                    // Here a separator is recognized by twelve "=" characters, and only when the
                    // trimmed text is longer than 13. A 13-character line of "=" is not flagged.
                    // Its quantity is not cleared at this step; the modifier branch below blanks
                    // it.
                    if(reg.getDescripcion().trim().length() > 13){
                        if(reg.getDescripcion().trim().substring(0, 12).equalsIgnoreCase("============")){
                            reg.setModificador(true);
                        }
                    }
                    String descripcion;
                    String cantidad = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                    // Modifiers print blanks in the quantity column, padded to the same width.
                    if(reg.isModificador()){
                                cantidad = mysql.SQL.padRight(" ", ancho_cantidad + 1);
                    }
                        
                    
                    if (!reg.isModificador()) {
                        if(codigococina){
                            descripcion = mysql.SQL.padLeft(reg.getPlu().getCodigo().trim(), 2);
                        }else if(!cursores.getVariables().var.getReciboNombrelargoEnRecibos() || reg.isMensaje()){
                            descripcion = mysql.SQL.padLeft(reg.getDescripcion().trim(), 2);
                        }else{
                            descripcion = mysql.SQL.padLeft(reg.getPlu().getNombreCorto().trim(), 2);
                        }
                    } else {
                        if(codigococina){
                            descripcion = reg.getPlu().getCodigo();
                        }else if(!cursores.getVariables().var.getReciboNombrelargoEnRecibos() || reg.isMensaje()){
                            descripcion = reg.getDescripcion();
                        }else{
                            descripcion = reg.getPlu().getNombreCorto();
                        }
                    }
                    
                    Row_print rowda = new Row_print("");
                        rowda.setFont("FontB");                        
                        rowda.setNegrito(true);
                        
                        // The marker is excluded before the length check. Otherwise the split rule
                        // is the same as in the first pass.
                        if (!descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")) {
                        if (descripcion.trim().length() > 18) {
                            if (!descripcion.substring(16, 17).equalsIgnoreCase(" ")) {
                                int ind = 17;
                                while (true) {
                                    if (ind > 0) {
                                        if (descripcion.substring(ind - 1, ind).equalsIgnoreCase(" ")) {
                                            break;
                                        }
                                    }else{
                                        break;
                                    }
                                    ind--;
                                }
                                
                                String spacios ="   ";
                                if(!reg.isModificador()){
                                    spacios ="  ";
                                }
                                rowda.setTexto(spacios+descripcion.substring(ind));
                                descripcion = descripcion.substring(0, ind);
                            }
                        }
                        }
                    
                        
                    Row_print row3 = new Row_print(cantidad+descripcion);
                    if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                        row3.setTexto(descripcion);
                    }
                    // The quantity column of a modifier is blank, so it is recorded as 0. Any
                    // other value must be integer text, or Integer.valueOf throws
                    // NumberFormatException and ends the pass.
                    if(cantidad.trim().isEmpty()){
                        row3.setCantidad(0);
                    }else{
                        row3.setCantidad(Integer.valueOf(cantidad.trim()));
                    }
                    // The description, after any split, is stored as the row reference.
                    row3.setReferencia(descripcion);
                    printers.clear();
                    if (reg.getPlu().getImpresor1() && ListaImpresores.get(1)) {
                        printers.add(1);
                    }                    
                    // In this pass the prompt condition is reversed: only printers that have a
                    // redirect prompt are added.
                    if (reg.getPlu().getImpresor2() && posRef.getPosO().getCursores().GetImpresor(2).getPropmtRedirect() && ListaImpresores.get(2)) {
                        printers.add(2);
                    }
                    
                    if (reg.getPlu().getImpresor3() && posRef.getPosO().getCursores().GetImpresor(3).getPropmtRedirect() && ListaImpresores.get(3)) {
                        printers.add(3);
                    }
                    
                    if (reg.getPlu().getImpresor4() && posRef.getPosO().getCursores().GetImpresor(4).getPropmtRedirect() && ListaImpresores.get(4)) {
                        printers.add(4);
                    }
                    
                    if (reg.getPlu().getImpresor5() && posRef.getPosO().getCursores().GetImpresor(5).getPropmtRedirect() && ListaImpresores.get(5)) {
                        printers.add(5);
                    }
                    
                    if (reg.getPlu().getImpresor6() && posRef.getPosO().getCursores().GetImpresor(6).getPropmtRedirect() && ListaImpresores.get(6)) {
                        printers.add(6);
                    }
                    
                    if (reg.getPlu().getImpresor7() && posRef.getPosO().getCursores().GetImpresor(7).getPropmtRedirect() && ListaImpresores.get(7)) {
                        printers.add(7);
                    }
                    
                    if (reg.getPlu().getImpresor8() && posRef.getPosO().getCursores().GetImpresor(8).getPropmtRedirect() && ListaImpresores.get(8)) {
                        printers.add(8);
                    }
                    
                    if (reg.getPlu().getImpresor9() && posRef.getPosO().getCursores().GetImpresor(9).getPropmtRedirect() && ListaImpresores.get(9)) {
                        printers.add(9);
                    }
                    
                    if (reg.getPlu().getImpresor10() && posRef.getPosO().getCursores().GetImpresor(10).getPropmtRedirect() && ListaImpresores.get(10)) {
                        printers.add(10);
                    }
                    row3.setNegrito(true);
                    row3.setFont("FontB");                    
                        
                    if(row3.getTexto().trim().length() >0){
                            if(row3.getTexto().trim().substring(0, 1).equalsIgnoreCase("=")){
                                row3.setTexto(row3.getTexto().trim());
                            }
                        }
                    row3.setMensaje(reg.isMensaje());
                    for (Integer idprinter : printers) {
                            String espacios = "        ";
                            String fuente ="FontA";
                        switch (idprinter) {
                            case 1:
                                if (Printer1.size() == 0) {
                                    encabezados.forEach(rowe -> {
                                        Printer1.add(rowe);
                                    });
                                }
                                Printer1.add(row3);
                                break;
                            case 2:
                                if (Printer2.size() == 0) {
                                    encabezados.forEach(rowe -> {
                                        Printer2.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor2()) {
                                    // Printers 2 to 10 pad the real quantity again, so a modifier
                                    // shows its quantity here unless the main-item indentation
                                    // below replaces the text.
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row2 = new Row_print(cant+descripcion.trim());
                                    // row2 keeps the quantity text and is given the marker only as
                                    // its text, with a blank row added before it. In the else
                                    // branch no trailing blank is added.
                                    if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                        Printer2.add(new Row_print(""));
                                        row2.setTexto(descripcion);
                                    }
                                    row2.setNegrito(true);
                                    row2.setFont("FontB");
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 2);
                                    if(main_item_presente && reg.isModificador()) {
                                     row2.setTexto("   "+ descripcion.trim());
                                    }
                                    
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer2.add(row2);
                                                    if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer2.add(new Row_print(""));
                                                    }
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer2.add(rowda);
                                                        Printer2.add(new Row_print(""));
                                                    }
                                                    video2 = true;
                                                }

                                            } else {
                                                Printer2.add(row2);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer2.add(rowda);
                                                    Printer2.add(new Row_print(""));
                                                }
                                                video2 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("2")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                        Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                        d1.setFont(fuente);
                                        d1.setAliniacion(d1.Aliniacion_Izquierda);
                                        Printer2.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion(d2.Aliniacion_Izquierda);
                                            Printer2.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion(d3.Aliniacion_Izquierda);
                                            Printer2.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion(d4.Aliniacion_Izquierda);
                                            Printer2.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion(d5.Aliniacion_Izquierda);
                                            Printer2.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion(d6.Aliniacion_Izquierda);
                                            Printer2.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion(d7.Aliniacion_Izquierda);
                                            Printer2.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion(d8.Aliniacion_Izquierda);
                                            Printer2.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion(d9.Aliniacion_Izquierda);
                                            Printer2.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion(d10.Aliniacion_Izquierda);
                                            Printer2.add(d10);
                                        }
                                    }
                                   
                                }
                                break;
                            case 3:
                                if (Printer3.size() == 0) {
                                    encabezados.forEach(rowe -> {
                                        Printer3.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor3()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row31 = new Row_print(cant + descripcion.trim());
                                    row31.setNegrito(true);
                                    row31.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 3);
                                    if(main_item_presente && reg.isModificador()) {
                                        row31.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer3.add(row31);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer3.add(rowda);
                                                        Printer3.add(new Row_print(""));
                                                    }
                                                    video3 = true;
                                                }

                                            } else {
                                                Printer3.add(row31);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer3.add(rowda);
                                                    Printer3.add(new Row_print(""));
                                                }
                                                video3 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("3")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion(d1.Aliniacion_Izquierda);
                                            Printer3.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion(d2.Aliniacion_Izquierda);
                                            Printer3.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion(d3.Aliniacion_Izquierda);
                                            Printer3.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion(d4.Aliniacion_Izquierda);
                                            Printer3.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion(d5.Aliniacion_Izquierda);
                                            Printer3.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion(d6.Aliniacion_Izquierda);
                                            Printer3.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion(d7.Aliniacion_Izquierda);
                                            Printer3.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion(d8.Aliniacion_Izquierda);
                                            Printer3.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion(d9.Aliniacion_Izquierda);
                                            Printer3.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion(d10.Aliniacion_Izquierda);
                                            Printer3.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 4:
                                if (Printer4.size() == 0) {
                                    encabezados.forEach(rowe -> {
                                        Printer4.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor4()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row4 = new Row_print(cant + descripcion.trim());
                                    row4.setNegrito(true);
                                    row4.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 4);
                                    if(main_item_presente && reg.isModificador()) {
                                        row4.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer4.add(row4);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer4.add(rowda);
                                                        Printer4.add(new Row_print(""));
                                                    }
                                                    video4 = true;
                                                }

                                            } else {
                                                Printer4.add(row4);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer4.add(rowda);
                                                    Printer4.add(new Row_print(""));
                                                }
                                                video4 = true;
                                            }
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("4")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion(d1.Aliniacion_Izquierda);
                                            Printer4.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion(d2.Aliniacion_Izquierda);
                                            Printer4.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion(d3.Aliniacion_Izquierda);
                                            Printer4.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion(d4.Aliniacion_Izquierda);
                                            Printer4.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion(d5.Aliniacion_Izquierda);
                                            Printer4.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion(d6.Aliniacion_Izquierda);
                                            Printer4.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion(d7.Aliniacion_Izquierda);
                                            Printer4.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion(d8.Aliniacion_Izquierda);
                                            Printer4.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion(d9.Aliniacion_Izquierda);
                                            Printer4.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion(d10.Aliniacion_Izquierda);
                                            Printer4.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 5:
                                if (Printer5.size() == 0) {
                                    encabezados.forEach(rowe -> {
                                        Printer5.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor5()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row5 = new Row_print(cant + descripcion.trim());
                                    row5.setNegrito(true);
                                    row5.setFont("FontB");
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 5);
                                    if(main_item_presente && reg.isModificador()) {
                                    row5.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer5.add(row5);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer5.add(rowda);
                                                        Printer5.add(new Row_print(""));
                                                    }
                                                    video5 = true;
                                                }

                                            } else {
                                                Printer5.add(row5);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer5.add(rowda);
                                                    Printer5.add(new Row_print(""));
                                                }
                                                video5 = true;
                                            }
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("5")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion(d1.Aliniacion_Izquierda);
                                            Printer5.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion(d2.Aliniacion_Izquierda);
                                            Printer5.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion(d3.Aliniacion_Izquierda);
                                            Printer5.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion(d4.Aliniacion_Izquierda);
                                            Printer5.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion(d5.Aliniacion_Izquierda);
                                            Printer5.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion(d6.Aliniacion_Izquierda);
                                            Printer5.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion(d7.Aliniacion_Izquierda);
                                            Printer5.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion(d8.Aliniacion_Izquierda);
                                            Printer5.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion(d9.Aliniacion_Izquierda);
                                            Printer5.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion(d10.Aliniacion_Izquierda);
                                            Printer5.add(d10);
                                        }
                                    }
                                    
                                }
                                break;
                            case 6:
                                if (Printer6.size() == 0) {
                                    encabezados.forEach( rowe -> {
                                        Printer6.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor6()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row6 = new Row_print(cant + descripcion.trim());
                                    if(descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                        Printer6.add(new Row_print(""));
                                        row6.setTexto(descripcion);
                                    }
                                    row6.setNegrito(true);
                                    row6.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 6);
                                    if(main_item_presente && reg.isModificador()) {
                                        row6.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer6.add(row6);
                                                    if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer6.add(new Row_print(""));
                                                    }
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer6.add(rowda);
                                                        Printer6.add(new Row_print(""));
                                                    }
                                                    video6 = true;
                                                }

                                            } else {
                                                Printer6.add(row6);
                                                if (descripcion.trim().equalsIgnoreCase("-XXXXXXXXXXXXXXXXX-")){
                                                        Printer6.add(new Row_print(""));
                                                    }
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer6.add(rowda);
                                                    Printer6.add(new Row_print(""));
                                                }
                                                video6 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("6")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion(d1.Aliniacion_Izquierda);
                                            Printer6.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion(d2.Aliniacion_Izquierda);
                                            Printer6.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion(d3.Aliniacion_Izquierda);
                                            Printer6.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion(d4.Aliniacion_Izquierda);
                                            Printer6.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion(d5.Aliniacion_Izquierda);
                                            Printer6.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion(d6.Aliniacion_Izquierda);
                                            Printer6.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion(d7.Aliniacion_Izquierda);
                                            Printer6.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion(d8.Aliniacion_Izquierda);
                                            Printer6.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion(d9.Aliniacion_Izquierda);
                                            Printer6.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion(d10.Aliniacion_Izquierda);
                                            Printer6.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 7:
                                if (Printer7.size() == 0) {
                                    encabezados.forEach( rowe -> {
                                        Printer7.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor7()) {
                                    // Before printer 7 has any item, a modifier's quantity is
                                    // written in front of row3's text. row3 is the same object
                                    // already added to Printer1 earlier in this loop, so the
                                    // change shows on printer 1's ticket.
                                    if(!video7){
                                        if(reg.isModificador()){
                                            row3.setTexto(reg.getCantidad()+" "+row3.getTexto().trim());
                                        }
                                    }
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row7 = new Row_print(cant + descripcion.trim());
                                    row7.setNegrito(true);
                                    row7.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 7);
                                    if(main_item_presente && reg.isModificador()) {
                                        row7.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer7.add(row7);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer7.add(rowda);
                                                        Printer7.add(new Row_print(""));
                                                    }
                                                    video7 = true;
                                                }

                                            } else {
                                                Printer7.add(row7);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer7.add(rowda);
                                                    Printer7.add(new Row_print(""));
                                                }
                                                video7 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("7")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion(d1.Aliniacion_Izquierda);
                                            Printer7.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion(d2.Aliniacion_Izquierda);
                                            Printer7.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion(d3.Aliniacion_Izquierda);
                                            Printer7.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion(d4.Aliniacion_Izquierda);
                                            Printer7.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion(d5.Aliniacion_Izquierda);
                                            Printer7.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion(d6.Aliniacion_Izquierda);
                                            Printer7.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion(d7.Aliniacion_Izquierda);
                                            Printer7.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion(d8.Aliniacion_Izquierda);
                                            Printer7.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion(d9.Aliniacion_Izquierda);
                                            Printer7.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion(d10.Aliniacion_Izquierda);
                                            Printer7.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 8:
                                if (Printer8.size() == 0) {
                                    encabezados.forEach( rowe -> {
                                        Printer8.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor8()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row8 = new Row_print(cant + descripcion.trim());
                                    row8.setNegrito(true);
                                    row8.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 8);
                                    if(main_item_presente && reg.isModificador()) {
                                    row8.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer8.add(row8);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer8.add(rowda);
                                                        Printer8.add(new Row_print(""));
                                                    }
                                                    video8 = true;
                                                }

                                            } else {
                                                Printer8.add(row8);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer8.add(rowda);
                                                    Printer8.add(new Row_print(""));
                                                }
                                                video8 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("8")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion(d1.Aliniacion_Izquierda);
                                            Printer8.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion(d2.Aliniacion_Izquierda);
                                            Printer8.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion(d3.Aliniacion_Izquierda);
                                            Printer8.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion(d4.Aliniacion_Izquierda);
                                            Printer8.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion(d5.Aliniacion_Izquierda);
                                            Printer8.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion(d6.Aliniacion_Izquierda);
                                            Printer8.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion(d7.Aliniacion_Izquierda);
                                            Printer8.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion(d8.Aliniacion_Izquierda);
                                            Printer8.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion(d9.Aliniacion_Izquierda);
                                            Printer8.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion(d10.Aliniacion_Izquierda);
                                            Printer8.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 9:
                                if (Printer9.size() == 0) {
                                    encabezados.forEach( rowe -> {
                                        Printer9.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor9()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row9 = new Row_print(cant+descripcion.trim());
                                    row9.setNegrito(true);
                                    row9.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 9);
                                    if(main_item_presente && reg.isModificador()) {
                                        row9.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer9.add(row9);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer9.add(rowda);
                                                        Printer9.add(new Row_print(""));
                                                    }
                                                    video9 = true;
                                                }

                                            } else {
                                                Printer9.add(row9);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer9.add(rowda);
                                                    Printer9.add(new Row_print(""));
                                                }
                                                video9 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("9")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion(d1.Aliniacion_Izquierda);
                                            Printer9.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion(d2.Aliniacion_Izquierda);
                                            Printer9.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion(d3.Aliniacion_Izquierda);
                                            Printer9.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion(d4.Aliniacion_Izquierda);
                                            Printer9.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion(d5.Aliniacion_Izquierda);
                                            Printer9.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion(d6.Aliniacion_Izquierda);
                                            Printer9.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion(d7.Aliniacion_Izquierda);
                                            Printer9.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion(d8.Aliniacion_Izquierda);
                                            Printer9.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion(d9.Aliniacion_Izquierda);
                                            Printer9.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion(d10.Aliniacion_Izquierda);
                                            Printer9.add(d10);
                                        }
                                    }
                                }
                                break;
                            case 10:
                                if (Printer10.size() == 0) {
                                    encabezados.forEach( rowe -> {
                                        Printer10.add(rowe);
                                    });
                                }
                                if (reg.getPlu().getImpresor10()) {
                                    String cant = mysql.SQL.padRight(String.valueOf(reg.getCantidad()), ancho_cantidad + 1);
                                    Row_print row10 = new Row_print(cant+descripcion.trim());                               
                                    row10.setNegrito(true);
                                    row10.setFont("FontB");
                                    
                                    boolean main_item_presente = verifica_si_va_solo(reg.getPlu().getId(), idmarcado, ListDetaPlus, 10);
                                    if(main_item_presente && reg.isModificador()) {
                                        row10.setTexto("   "+ descripcion.trim());
                                    }
                                    if (reg.getPlu().getImprimirsoloconitemprincipal()){
                                                if (main_item_presente){
                                                    Printer10.add(row10);
                                                    if (!rowda.getTexto().isEmpty()) {
                                                        Printer10.add(rowda);
                                                        Printer10.add(new Row_print(""));
                                                    }
                                                    video10 = true;
                                                }

                                            } else {
                                                Printer10.add(row10);
                                                if (!rowda.getTexto().isEmpty()) {
                                                    Printer10.add(rowda);
                                                    Printer10.add(new Row_print(""));
                                                }
                                                video10 = true;
                                            }
                                    
                                    if(!terminal.getVaucherCheck().equalsIgnoreCase("10")){
                                        if(!reg.getPlu().getInstrucciones1().isEmpty()){
                                            Row_print d1 = new Row_print(espacios+reg.getPlu().getInstrucciones1().trim());
                                            d1.setFont(fuente);
                                            d1.setAliniacion(d1.Aliniacion_Izquierda);
                                            Printer10.add(d1);
                                        }
                                        if(!reg.getPlu().getInstrucciones2().isEmpty()){
                                            Row_print d2 = new Row_print(espacios+reg.getPlu().getInstrucciones2().trim());
                                            d2.setFont(fuente);
                                            d2.setAliniacion(d2.Aliniacion_Izquierda);
                                            Printer10.add(d2);
                                        }
                                        if(!reg.getPlu().getInstrucciones3().isEmpty()){
                                            Row_print d3 = new Row_print(espacios+reg.getPlu().getInstrucciones3().trim());
                                            d3.setFont(fuente);
                                            d3.setAliniacion(d3.Aliniacion_Izquierda);
                                            Printer10.add(d3);
                                        }
                                        if(!reg.getPlu().getInstrucciones4().isEmpty()){
                                            Row_print d4 = new Row_print(espacios+reg.getPlu().getInstrucciones4().trim());
                                            d4.setFont(fuente);
                                            d4.setAliniacion(d4.Aliniacion_Izquierda);
                                            Printer10.add(d4);
                                        }
                                        if(!reg.getPlu().getInstrucciones5().isEmpty()){
                                            Row_print d5 = new Row_print(espacios+reg.getPlu().getInstrucciones5().trim());
                                            d5.setFont(fuente);
                                            d5.setAliniacion(d5.Aliniacion_Izquierda);
                                            Printer10.add(d5);
                                        }
                                        if(!reg.getPlu().getInstrucciones6().isEmpty()){
                                            Row_print d6 = new Row_print(espacios+reg.getPlu().getInstrucciones6().trim());
                                            d6.setFont(fuente);
                                            d6.setAliniacion(d6.Aliniacion_Izquierda);
                                            Printer10.add(d6);
                                        }
                                        if(!reg.getPlu().getInstrucciones7().isEmpty()){
                                            Row_print d7 = new Row_print(espacios+reg.getPlu().getInstrucciones7().trim());
                                            d7.setFont(fuente);
                                            d7.setAliniacion(d7.Aliniacion_Izquierda);
                                            Printer10.add(d7);
                                        }
                                        if(!reg.getPlu().getInstrucciones8().isEmpty()){
                                            Row_print d8 = new Row_print(espacios+reg.getPlu().getInstrucciones8().trim());
                                            d8.setFont(fuente);
                                            d8.setAliniacion(d8.Aliniacion_Izquierda);
                                            Printer10.add(d8);
                                        }
                                        if(!reg.getPlu().getInstrucciones9().isEmpty()){
                                            Row_print d9 = new Row_print(espacios+reg.getPlu().getInstrucciones9().trim());
                                            d9.setFont(fuente);
                                            d9.setAliniacion(d9.Aliniacion_Izquierda);
                                            Printer10.add(d9);
                                        }
                                        if(!reg.getPlu().getInstrucciones10().isEmpty()){
                                            Row_print d10 = new Row_print(espacios+reg.getPlu().getInstrucciones10().trim());
                                            d10.setFont(fuente);
                                            d10.setAliniacion(d10.Aliniacion_Izquierda);
                                            Printer10.add(d10);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    
                    }
                
            });
            });
            
            
            // Footer: a blank row and the order type name in large centered type.
            Row_print rowtT = new Row_print("");            
            pie.add(rowtT);
            rowtT = new Row_print("**"+tipoorden.getNombre()+"**");
            rowtT.setNegrito(true);
            rowtT.setFont("Fontc");  
            rowtT.setAliniacion(rowtT.Aliniacion_Centro);            
            pie.add(rowtT);   

            // Printer 1 is sent whenever it has rows, with no video check, unless it is the
            // guest-check printer.
            if (Printer1.size() > 0 && 
                !terminal.getGuestChek().equalsIgnoreCase("1")) {
                pie.forEach(rowe -> {
                    Printer1.add(rowe);
                });
                                
                // Printer objects are prepared by number from the screen.
                objetoPrinter OP = posScreen.preparar_objetoPrinter("1");

                TrabajoImpresion job = new TrabajoImpresion(Printer1, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                // Receipt headers and printer footer settings are applied to the job before it is
                // printed.
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                // Printer 1 prints from this terminal only when its term-server id is "1" and
                // printer 1 is enabled on the terminal. Because of that outer check, the inner
                // test is always true and the preview branch is never reached.
                if (cursores.GetImpresor(1).getIdTermServer().equalsIgnoreCase("1") && terminal.getPrintActivo1()) {
                    // When the previous job went to the same port, the pass waits the terminal's
                    // configured pause first. An interrupt cuts the wait short and printing goes
                    // on.
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(1) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    if (terminal.getPrintActivo1()) {
                        job.realizar_impresion();
                    } else {
                        try {
                            job.preview();
                        } catch (IOException ex) {
                            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    // The port is recorded so the next printer can tell whether it shares it.
                    posScreen.portimpresion = OP.getIp_printer_name();

                }
            }
            // Printers 2 to 10 are sent only if a row was added (video flag set) and the printer
            // is neither the guest-check nor the voucher printer.
            if (Printer2.size() > 0 && video2 && !terminal.getGuestChek().equalsIgnoreCase("2") &&  !terminal.getVaucherCheck().equalsIgnoreCase("2")) {
                pie.forEach(rowe -> {
                    Printer2.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("2");
                try{
                    // When dispatch options are configured, a modal prompt lets the user pick the
                    // target. size() is called before the null test, so a null collection throws
                    // here and is caught below, and the default printer is kept.
                    if(cursores.GetImpresor(2).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(2).getImpresoresDespachoOpcionesCollection()!=null){
                        // ip_alterna is cleared before the prompt. The prompt sets it through the
                        // posO it receives, and after the prompt closes it replaces the printer
                        // name. If the prompt leaves it empty, the job goes to an empty name.
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            // If the FXML fails to load, root stays null. new Scene(null) then
                            // throws NullPointerException, which the catch below takes, and the
                            // default printer is kept.
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(2).getImpresoresDespachoOpcionesCollection());
                        
                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        // Blocks until the prompt closes. Stage.showAndWait must be called on the
                        // JavaFX application thread.
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer2, OP, terminal.getId().toString(),posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo2()) {
                    // Printer 2 first checks that the last port is non-empty. Printers 3 to 10
                    // compare names directly, and an empty printer name then matches the empty
                    // starting port.
                    if (!posScreen.portimpresion.isEmpty() && posScreen.portimpresion.equalsIgnoreCase(OP.getIp_printer_name())) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(2) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    // The job is printed only when printer 2 is enabled on the terminal. Otherwise
                    // the built ticket is dropped.
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }

            if (Printer3.size() > 0 && video3 && !terminal.getGuestChek().equalsIgnoreCase("3") &&  !terminal.getVaucherCheck().equalsIgnoreCase("3")) {
                pie.forEach(rowe -> {
                    Printer3.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("3");
                try{
                    if(cursores.GetImpresor(3).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(3).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(3).getImpresoresDespachoOpcionesCollection());
                        
                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer3, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo3()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(3) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            if (Printer4.size() > 0 && video4 && !terminal.getGuestChek().equalsIgnoreCase("4") &&  !terminal.getVaucherCheck().equalsIgnoreCase("4")) {
                pie.forEach(rowe -> {
                    Printer4.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("4");
                try{
                    if(cursores.GetImpresor(4).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(4).getImpresoresDespachoOpcionesCollection()!=null){
                            posO.ip_alterna = "";
                            Stage stage2 = new Stage();
                            FXMLLoader loader = new FXMLLoader();
                            AnchorPane root = null;
                            try {
                                root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                            } catch (IOException ex) {
                            }
                            pos_prompt_impresor_despacho bc;
                            bc = loader.<pos_prompt_impresor_despacho>getController();
                            bc.recibir_parametros(posO);
                            bc.recibir_printers(cursores.GetImpresor(4).getImpresoresDespachoOpcionesCollection());

                            Scene scene = new Scene(root);
                            scene.setFill(Color.TRANSPARENT);
                            stage2.setAlwaysOnTop(true);
                            stage2.initModality(Modality.APPLICATION_MODAL);
                            stage2.initStyle(StageStyle.TRANSPARENT);
                            stage2.setScene(scene);
                            stage2.showAndWait();
                            OP.setIp_printer_name(ip_alterna);
                        }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer4, OP, terminal.getId().toString(),
                        posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo4()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(4) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            if (Printer5.size() > 0 && video5 && !terminal.getGuestChek().equalsIgnoreCase("5") &&  !terminal.getVaucherCheck().equalsIgnoreCase("5")) {
                pie.forEach(rowe -> {
                    Printer5.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("5");
                

                try{
                    if(cursores.GetImpresor(5).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(5).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(5).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer5, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo5()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(5) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            if (Printer6.size() > 0 && video6 && !terminal.getGuestChek().equalsIgnoreCase("6") &&  !terminal.getVaucherCheck().equalsIgnoreCase("6")) {
                pie.forEach(rowe -> {
                    Printer6.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("6");
                try{
                    if(cursores.GetImpresor(6).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(6).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(6).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer6, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo6()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(6) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            if (Printer7.size() > 0 && video7 && !terminal.getGuestChek().equalsIgnoreCase("7") &&  !terminal.getVaucherCheck().equalsIgnoreCase("7")) {
                pie.forEach(rowe -> {
                    Printer7.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("7");
                try{
                    if(cursores.GetImpresor(7).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(7).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(7).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                TrabajoImpresion job = new TrabajoImpresion(Printer7, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo7()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(7) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            if (Printer8.size() > 0 && video8 && !terminal.getGuestChek().equalsIgnoreCase("8") &&  !terminal.getVaucherCheck().equalsIgnoreCase("8")) {
                pie.forEach(rowe -> {
                    Printer8.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("8");
                try{
                    if(cursores.GetImpresor(8).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(8).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(8).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer8, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo8()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(8) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            if (Printer9.size() > 0 && video9 && !terminal.getGuestChek().equalsIgnoreCase("9") &&  !terminal.getVaucherCheck().equalsIgnoreCase("9")) {
                pie.forEach(rowe -> {
                    Printer9.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("9");
                try{
                    if(cursores.GetImpresor(9).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(9).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(9).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer9, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo9()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(9) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            
            
            if (Printer10.size() > 0 && video10 && !terminal.getGuestChek().equalsIgnoreCase("10") &&  !terminal.getVaucherCheck().equalsIgnoreCase("10")) {
                pie.forEach(rowe -> {
                    Printer10.add(rowe);
                });
                objetoPrinter OP = posScreen.preparar_objetoPrinter("10");
                try{
                    if(cursores.GetImpresor(10).getImpresoresDespachoOpcionesCollection().size()>0 && cursores.GetImpresor(10).getImpresoresDespachoOpcionesCollection()!=null){
                        posO.ip_alterna = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(this.getClass().getResource("/FXML/pos_prompt_impresor_despacho.fxml").openStream());
                        } catch (IOException ex) {
                        }
                        pos_prompt_impresor_despacho bc;
                        bc = loader.<pos_prompt_impresor_despacho>getController();
                        bc.recibir_parametros(posO);
                        bc.recibir_printers(cursores.GetImpresor(10).getImpresoresDespachoOpcionesCollection());

                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setAlwaysOnTop(true);
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.showAndWait();
                        OP.setIp_printer_name(ip_alterna);
                    }
                }catch(NullPointerException np){
                    
                }
                
                TrabajoImpresion job = new TrabajoImpresion(Printer10, OP, terminal.getId().toString(), posO.getTerminal().isSolofuentesmall(), posScreen.isSoportelic);
                job.setTerm(getTerminal());
                job.setListMensajesPie(getCursores().getListMensajesPie());
                job.setListMensajesBot(getCursores().getListMensajesBot());
                job.Imprimir_Encabezados_segun_configuracion_recibo(posScreen.isSoportelic);
                job.Imprimir_pie_segun_configuracion_impresor(true);

                if (terminal.getPrintActivo10()) {
                    if (OP.getIp_printer_name().equalsIgnoreCase(posScreen.portimpresion)) {
                        try {
                            Thread.sleep(terminal.getPausaentreimpresiones());
                        } catch (InterruptedException ex) {
                        }
                        System.out.println("(10) haciendo pausa porque se ha detectado una impresion previa en puerto... " + OP.getIp_printer_name());
                    }
                    job.realizar_impresion();
                    posScreen.portimpresion = OP.getIp_printer_name();
                }
            }
            // The port is reset so the next pass does not pause before its first printer.
            posScreen.portimpresion="";
            
                // run() is called directly, so the video send happens on this same thread after
                // all printing.
                HiloEnviarVideos h = new HiloEnviarVideos(posScreen);
                h.run();
        }
        private ArrayList<Boolean> valida_impresores(ArrayList<Boolean> ListaImpresores) {
            for (int i = 0; i <= 10; i++) {
                switch (i) {
                    case 0:
                        ListaImpresores.add(false);
                        break;
                    case 1:
                        ListaImpresores.add(posO.getTipoorden().getPrinter1() && posO.getTerminal().getPrintActivo1());break;
                    case 2:
                        ListaImpresores.add(posO.getTipoorden().getPrinter2() && posO.getTerminal().getPrintActivo2());
                        break;
                    case 3:
                        ListaImpresores.add(posO.getTipoorden().getPrinter3() && posO.getTerminal().getPrintActivo3());
                        break;
                    case 4:
                        ListaImpresores.add(posO.getTipoorden().getPrinter4() && posO.getTerminal().getPrintActivo4());
                        break;
                    case 5:
                        ListaImpresores.add(posO.getTipoorden().getPrinter5() && posO.getTerminal().getPrintActivo5());
                        break;
                    case 6:
                        ListaImpresores.add(posO.getTipoorden().getPrinter6() && posO.getTerminal().getPrintActivo6());
                        break;
                    case 7:
                        ListaImpresores.add( posO.getTipoorden().getPrinter7() && posO.getTerminal().getPrintActivo7());
                        break;
                    case 8:
                        ListaImpresores.add(posO.getTipoorden().getPrinter8() && posO.getTerminal().getPrintActivo8());
                        break;
                    case 9:
                        ListaImpresores.add(posO.getTipoorden().getPrinter9() && posO.getTerminal().getPrintActivo9());
                        break;
                    case 10:
                        ListaImpresores.add(posO.getTipoorden().getPrinter10() && posO.getTerminal().getPrintActivo10());
                        break;
                }
            }
            return ListaImpresores;
        }
    
    
    private boolean verifica_si_va_solo(Short id, DetaPlus idmarcado, ArrayList<DetaPlus> ListDetaPlus, int i) {
        temp_boolean = false;
        ListDetaPlus.forEach((reg )-> {
            try {
                if (reg.getPlu() != null) {
                    if ( i==2 && reg.getPlu().getImpresor2() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==3 && reg.getPlu().getImpresor3() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==4 && reg.getPlu().getImpresor4() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==5 && reg.getPlu().getImpresor5() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==6 && reg.getPlu().getImpresor6() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==7 && reg.getPlu().getImpresor7() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==8 && reg.getPlu().getImpresor8() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==9 && reg.getPlu().getImpresor9() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==10 && reg.getPlu().getImpresor10() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                } 
            } catch (NullPointerException e) {
            }
        });
        /*
            i representa el numero de impresor que se revisa, esto porque se puede referir a 
            ver si un comentario marcado como va solo esta en otro plu que tambien  va a ir a imprimir al mismo numero de 
            impresor (aplica en las tres condiciones: el plu de destino final, el (o los) modificadores
        */
        
        
        return temp_boolean;
    }
    }    

    private static String literalSql(Object valor) {
        return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
    }
                
                
                
                
                
                
                
                
    private class HiloGuardarMultipleTransacciones extends Thread {

        @Override
        public void run() {
            
            System.out.println(" (***) EJECUTANDO HILO GUARDAR MULTIPLES TRANSACCIONES ...");

            if (!posScreen.error.isEmpty()) {
                System.out.println("no se guardo transacciones multiples...... porque hay error...");
                return;
            }
            
                
                try {

                    if (Manager == null) {
                        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", mysql.SQL.parametros_conexion_vd());
                        Manager = Factory.createEntityManager();
                    }
                    
                VentasDao ventasdao = new VentasDao(Manager);

                posScreen.getTransacciones().forEach((tr) -> {
                    detalle.clear();
                    posScreen.getGrid().getdetalle().clear();
                    tr.getPlus().forEach((detaplu) -> {
                        detalle.add(detaplu);
                    });

                    try {
                        posScreen.refrescar("Hilo Guardar Multiple transacciones 4597");
                    } catch (SQLException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    idencaventa_db = tr.getEncabezado().getId();
                    prepara_registro_para_guardar(true);

                    if (tr.getEncabezado().getClientetemporal() == null) {
                        tr.getEncabezado().setClientetemporal("");
                    }
                    System.out.println(tr.getEncabezado().getId() + " " + tr.getEncabezado().getClientetemporal());
                    tr.getEncabezado().setClientetemporal(tr.getEncabezado().getClientetemporal());

                    tr.getEncabezado().setIdMecanico(ventaencabezado.getIdMecanico());
                    tr.getEncabezado().setMecanico(ventaencabezado.getMecanico());
                    tr.getEncabezado().setCerrada(ventaencabezado.getCerrada());
                    tr.getEncabezado().setContingencia(ventaencabezado.getContingencia());
                    tr.getEncabezado().setSerie(ventaencabezado.getSerie());
                    tr.getEncabezado().setUuid(ventaencabezado.getUuid());
                    tr.getEncabezado().setDireccion(ventaencabezado.getDireccion());
                    tr.getEncabezado().setTelefono(ventaencabezado.getTelefono());
                    tr.getEncabezado().setNumFacElectronica(ventaencabezado.getNumFacElectronica());
                    tr.getEncabezado().setFirma64(ventaencabezado.getFirma64());
                    tr.getEncabezado().setObservacion(ventaencabezado.getObservacion());
                    tr.getEncabezado().setIdmesero(ventaencabezado.getIdmesero());
                    tr.getEncabezado().setFechatransaccion(ventaencabezado.getFechatransaccion());
                    tr.getEncabezado().setIdmotorista(ventaencabezado.getIdmotorista());
                    if (tr.getEncabezado().getId() == 0) {
                        if (ventaencabezado.getInvitados() != null) {
                            tr.getEncabezado().setInvitados(ventaencabezado.getInvitados());
                        } else {
                            System.out.println("invitados era null.. .en guardando transaccion....");
                        }
                    }

                    if (cerrada) {
                        tr.getEncabezado().setHoraCerro(FECHAS.FechaActualHora());
                        tr.encabezado.setTerminal(terminal.getId());
                    } else {
                        tr.getEncabezado().setHoraCerro(java.sql.Date.valueOf("0001-01-01"));
                        tr.encabezado.setTerminal(0);
                    }

                    tr.getEncabezado().setVentaDetallePlusCollection(ventaencabezado.getVentaDetallePlusCollection());
                    tr.getEncabezado().setVentaDetalleAuditoriaCollection(ventaencabezado.getVentaDetalleAuditoriaCollection());
                    tr.getEncabezado().setVentaDetallePagosCollection(ventaencabezado.getVentaDetallePagosCollection());
                    tr.getEncabezado().setVentasDescuentosCollection(ventaencabezado.getVentasDescuentosCollection());

                    tr.getEncabezado().getVentaDetallePagosCollection().forEach((pago) -> {
                        if (pago.getIdUserAutorizo() == null) {
                            pago.setIdUserAutorizo("0");
                        }

                        if (cursores.GetFormaPago(pago.getId()).getCc()) {

                            tr.getEncabezado().setCuentaPorCobrar(true);
                            try {
                                int dias = mysql.SQL.get_dias_cc((posO.getCliente().getId()));
                                tr.getEncabezado().setCuentaPorCobrarDias(dias);
                            } catch (SQLException ex) {
                                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                            }

                        }
                    });

                    if (tr.getEncabezado().getId() == 0) {
                        try {

                            if (tr.getEncabezado().getObservacion().length() > 6) {
                                if (tr.getEncabezado().getObservacion().substring(0, 7).equalsIgnoreCase("idcita=")) {
                                    String xid = tr.getEncabezado().getObservacion().substring(7);
                                    // escapar el texto libre antes de ponerlo en la consulta
                                    xid = xid.replace("\\", "\\\\").replace("'", "''");
                                    mysql.SQL.EjecucionHIST("update silverpos_hist.hist_citas set atendido=1 where id='" + xid + "';");
                                }
                            }
                            ventasdao.Crear(tr.getEncabezado());
                            String idenca = mysql.SQL.get_id_encaventa("select max(id) as id from ventasdiarias.venta_encabezado where terminal='" + terminal.getId() + "' and no_orden='" + literalSql(tr.getEncabezado().getNoOrden()) + "' and num_doc='" + literalSql(tr.getEncabezado().getNumDoc()) + "';");

                            if (!idenca.isEmpty()) {

                                for (VentaDetallePagos pg : ventaencabezado.getVentaDetallePagosCollection()) {
                                    String sql = "insert into ventasdiarias.venta_detalle_pagos_resp (id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre) values (";
                                    sql += "'" + literalSql(pg.getIdFormaPago()) + "',";
                                    sql += "'" + literalSql(pg.getValor()) + "',";
                                    sql += "'" + literalSql(idenca) + "',";
                                    sql += "'" + literalSql(pg.getNoTransaccion()) + "',";
                                    sql += "'" + literalSql(pg.getNoReferencia()) + "',";
                                    sql += "'" + literalSql(pg.getLastDigitCard()) + "',";
                                    sql += "'" + literalSql(pg.getTipoTarjeta()) + "',";
                                    sql += "'" + literalSql(pg.getNombre()) + "')";
                                    mysql.SQL.EjecucionVDnoError(sql);

                                }

                                String id_enca = idenca;
                                String idterm = terminal.getId().toString();
                                String idcajero = usuario.getId().toString();
                                String tipodoc = String.valueOf(ventaencabezado.getTipodoc());
                                
                                mysql.SQL.EjecucionVD("delete from ventasdiarias.tempids where id_enca='" + id_enca + "'");

                                mysql.SQL.EjecucionVD("insert into ventasdiarias.tempids (id_enca,idterm,numdoc,tipodoc,idcajero) values "
                                        + "('" + id_enca + "','" + idterm + "','" + literalSql(tr.getEncabezado().getNumDoc()) + "','" + tipodoc + "','" + idcajero + "')");
                            }

                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }

                    } else {

                        try {

                            ventasdao.Update(tr.getEncabezado());
                            cuentasPorCobrar = false;

                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }

                        if (cerrada) {
                            for (VentaDetallePagos pg : tr.getEncabezado().getVentaDetallePagosCollection()) {
                                String sql = "insert into ventasdiarias.venta_detalle_pagos_resp (id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre) values (";
                                sql += "'" + literalSql(pg.getIdFormaPago()) + "',";
                                sql += "'" + literalSql(pg.getValor()) + "',";
                                sql += "'" + tr.getEncabezado().getId() + "',";
                                sql += "'" + literalSql(pg.getNoTransaccion()) + "',";
                                sql += "'" + literalSql(pg.getNoReferencia()) + "',";
                                sql += "'" + literalSql(pg.getLastDigitCard()) + "',";
                                sql += "'" + literalSql(pg.getTipoTarjeta()) + "',";
                                sql += "'" + literalSql(pg.getNombre()) + "')";
                                mysql.SQL.EjecucionVDnoError(sql);

                            }

                            if (cursores.getVariables().var.getPropinaActiva() && cursores.getVariables().var.getIdPlupropina() > 0) {
                                tr.getEncabezado().getVentaDetallePlusCollection().forEach((plu) -> {
                                    if (Integer.valueOf(plu.getIdPlu()) == cursores.getVariables().var.getIdPlupropina()) {
                                        String sql = "update ventasdiarias.venta_detalle_plus set propina='0' where id_enca='" + tr.getEncabezado().getId() + "'";
                                        System.out.println(sql);
                                        mysql.SQL.EjecucionVD(sql);
                                        sql = "update ventasdiarias.venta_encabezado set valor_propina='0' where id='" + tr.getEncabezado().getId() + "'";
                                        System.out.println(sql);
                                        mysql.SQL.EjecucionVD(sql);
                                    }
                                });
                            }

                        }

                    }

                    try {
                        if (FirmaGuatemala.getNumero().equalsIgnoreCase(ventaencabezado.getNumDoc())) {
                            FirmaGuatemala = null;
                            cerrada = false;
                            contingencia = "";
                        }
                    } catch (NullPointerException e) {

                    }

                });

                limpiar_subcuentas();
                ventaencabezado = null;
                idencaventa_db = 0;
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }
            
            mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set cerrada=1 where borrada=1");
            
            //ventas que aun muestran cantidad pero son de sin pod
            mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado e set cerrada=1 where (IFNULL((select sum(cantidad) as total from ventasdiarias.venta_detalle_plus d where d.id_enca=e.id),0)=0) and id>0;");

            System.out.println("<<<<< (***) Fin de Guardar multiples transacciones.  >>>>>");
        }
    }   



    private class HiloGuardar extends Thread {
        @Override
        public void run() {
            if (depurando) mysql.SQL.depura_log("Ejecuta Hilo guardar transaccion.");
            System.out.println("<< (1)  Ejecutando Hilo Guardar Transaccion >>");

            if ((!posScreen.error.isEmpty())) {
                System.out.println("no se guardo... porque hay error...");
                return;
            }
            if (depurando) mysql.SQL.depura_log("limpiando subcuentas.");
            limpiar_subcuentas();
            if (depurando) mysql.SQL.depura_log("Abriendo persistencia..");
            try {
                if (depurando) mysql.SQL.depura_log("Prepara registro para guardar...");
                prepara_registro_para_guardar(true);
                if (depurando) mysql.SQL.depura_log("Fin prepara registro para guardar....");
                if (Manager == null) {
                    EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", mysql.SQL.parametros_conexion_vd());
                    Manager = Factory.createEntityManager();
                }

                VentasDao ventasdao = new VentasDao(Manager);
                if (cerrada) {
                    ventaencabezado.setHoraCerro(FECHAS.FechaActualHora());
                    ventaencabezado.setTerminal(posO.getTerminal().getId());

                } else {
                    ventaencabezado.setHoraCerro(java.sql.Date.valueOf("0001-01-01"));
                    ventaencabezado.setTerminal(0);

                }
                if (ventaencabezado.getClientetemporal() == null) {
                    ventaencabezado.setClientetemporal("");
                }
                for (VentaDetallePagos pg : ventaencabezado.getVentaDetallePagosCollection()) {
                    if (pg.getNoTransaccion() == null) {
                        pg.setNoTransaccion("");
                    }
                    if (pg.getNoReferencia() == null) {
                        pg.setNoReferencia("");
                    }
                    if (pg.getLastDigitCard() == null) {
                        pg.setLastDigitCard("");
                    }
                    if (pg.getTipoTarjeta() == null) {
                        pg.setTipoTarjeta("");
                    }
                    if (pg.getNombre() == null) {
                        pg.setNombre("");
                    }
                }
                if (ventaencabezado.getId() == 0) {
                    //creando
                    //validando si viene de cita.
                    if ((ventaencabezado.getObservacion().length() > 6) && (ventaencabezado.getObservacion().substring(0, 7).equalsIgnoreCase("idcita="))) {
                        String xid = ventaencabezado.getObservacion().substring(7);
                        mysql.SQL.EjecucionHIST("update silverpos_hist.hist_citas set atendido=1 where id='" + xid + "';");
                    }
                    //validando si viene de reservacion hotel
                    if ((cerrada) && (!posScreen.idreservacionhotel.isEmpty())) {
                        mysql.SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set check_in=1 where id='" + posScreen.idreservacionhotel + "';");
                        if (mysql.SQL.IsSalidaAhoradeReservacion(posScreen.idreservacionhotel)) {
                            System.out.println("realizando checkout...");
                            mysql.SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set check_out=1 where id='" + posScreen.idreservacionhotel + "';");
                        }

                    }

                    if (!invitados.isEmpty()) {
                        if (invitados.equalsIgnoreCase("0")) {
                            ventaencabezado.setInvitados("1");
                        } else {
                            ventaencabezado.setInvitados(invitados);
                        }
                    } else {
                        ventaencabezado.setInvitados("1");
                    }

                    ventaencabezado.setHoraAsignacionMotorista(java.sql.Date.valueOf("0001-01-01"));
                    ventaencabezado.setHoraCocinado(java.sql.Date.valueOf("0001-01-01"));

                    ventaencabezado.setCuentaPorCobrar(cuentasPorCobrar);
                    if (cuentasPorCobrar) {
                        int dias = mysql.SQL.get_dias_cc(posO.getCliente().getId());
                        ventaencabezado.setCuentaPorCobrarDias(dias);
                    }
                    if (depurando)
                        mysql.SQL.depura_log("Ejecutando crear la transaccion");
                    String numdoc = ventaencabezado.getNumDoc();
                    String noorden = ventaencabezado.getNoOrden();
                    if (ventasdao.Crear(ventaencabezado)) {
                        if (cerrada) {
                            System.out.println("<<CREANDO REGISTRO DE VENTA>>");
                            try {
                                String idenca = mysql.SQL.get_id_encaventa("select max(id) as id from ventasdiarias.venta_encabezado where terminal='" + terminal.getId() + "' and no_orden='" + noorden + "' and num_doc='" + numdoc + "';");
                                System.out.println("idenca: " + idenca);
                                if (!idenca.isEmpty()) {
                                    for (VentaDetallePagos pg : ventaencabezado.getVentaDetallePagosCollection()) {
                                        insertar_pago_resp(pg, idenca);
                                    }
                                    String id_enca = idenca;
                                    String idterm = terminal.getId().toString();
                                    String idcajero = usuario.getId().toString();
                                    String tipodoc = String.valueOf(ventaencabezado.getTipodoc());
                                    mysql.SQL.EjecucionVD("delete from ventasdiarias.tempids where id_enca='" + id_enca + "'");
                                    mysql.SQL.EjecucionVD("insert into ventasdiarias.tempids (id_enca,idterm,numdoc,tipodoc,idcajero) values ('" + id_enca + "','" + idterm + "','" + numdoc + "','" + tipodoc + "','" + idcajero + "')");
                                    //asociando la venta a la reservacion de hotel
                                    if (!posScreen.idreservacionhotel.isEmpty()) {
                                        mysql.SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set id_enca__vd='" + idenca + "' where id='" + posScreen.idreservacionhotel + "';");
                                    }
                                    if ((posScreen.isGuia())) {
                                        ventaencabezado.getVentaDetallePlusCollection().forEach((deta) -> {
                                            if (!deta.getIdentificador().isEmpty()) {
                                                mysql.SQL.EjecucionVD("update silverpos_hist.guias_aereas set idenca='" + idenca + "', numdoc='" + ventaencabezado.getNumDoc() + "', tipodoc='" + ventaencabezado.getTipodoc() + "' where id='" + deta.getMinpreparacion() + "'");
                                            }
                                        });
                                    }
                                    //imprimir factura
                                    if (posO.getTipodoc().getIdDocumentoPrint() > 0 && posO.getCursores().GetDocumentoImpresion(posO.getTipodoc().getIdDocumentoPrint()).getTipoArchivo() == 2) {
                                        System.out.println("Realizando impresion... por archivo.");
                                        String archivo = posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getArchivoJrxml().trim();
                                        FAC_DETALLE f = new FAC_DETALLE(posScreen);
                                        int filas = 5;
                                        int filainicial = 1;
                                        int filafinal = 10;
                                        if (mysql.SQL.isNumeric(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle())) {
                                            filainicial = Integer.valueOf(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle());
                                        } else {
                                            posO.getUtiliti().MensajeError(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle() + " No es un numero valido.. por favor corregir en\n configuracion de terminales/tipo documentos/documentos de impresion/ fila inicia detalle.");
                                        }
                                        if (mysql.SQL.isNumeric(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle())) {
                                            filafinal = Integer.valueOf(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle());
                                        } else {
                                            posO.getUtiliti().MensajeError(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle() + " No es un numero valido.. por favor corregir en\n configuracion de terminales/tipo documentos/documentos de impresion/ fila inicia detalle.");
                                        }
                                        filas = filafinal - filainicial;
                                        f.imprimir_factura(ventaencabezado.getId(), true, archivo, filas);
                                    }
                                    if (posO.getCursores().getVariables().var.getFacelectronica()) {
                                        if ((posO.getCursores().getVariables().var.getPais() == 70) && (!posScreen.contingencia_guatemala)) {
                                            if (depurando) {
                                                System.out.println("<<<PROCESANDO FACTURA ELECTRONICA.>>>>");
                                                // procesar factura electrica el salvador directamente...
                                                FacturaElectronicaElSalvador FirmaElSalvador = new FacturaElectronicaElSalvador(correo);
                                                Idnombre respuesta = FirmaElSalvador.generarFacElectronicaElSalvador(Integer.valueOf(idenca), 1, posScreen.JWT);
                                                posScreen.recibe_respuesta_factura_electronica_ElSalvador(respuesta);
                                                System.out.println("<<<FACTURA ELECTRONICA HA SIDO PROCESADA....>>>>");
                                            } else {
                                                mysql.SQL.EjecucionVD("delete from ventasdiarias.venta_detalle_factura_electronica where id_enca=" + idenca);
                                                mysql.SQL.EjecucionVD("insert into venta_detalle_factura_electronica (id_enca,json,firma) values (" + idenca + ",'','');");
                                                Stage stage2 = new Stage();
                                                FXMLLoader loader = new FXMLLoader();
                                                //fac_electronica
                                                AnchorPane root = loader.load(getClass().getResource("/FXML/pos_getting_fac_electronica.fxml").openStream());
                                                pos_getting_fac_electronica bc = loader.getController();
                                                String serie = "";
                                                System.out.println("procesando factura electronica id " + idenca);
                                                bc.recibe_parametros(posScreen, utiliti, posO.getCursores(), idenca, serie);
                                                Scene scene = new Scene(root);
                                                stage2.setScene(scene);
                                                stage2.setAlwaysOnTop(true);
                                                stage2.initModality(Modality.APPLICATION_MODAL);
                                                stage2.initStyle(StageStyle.TRANSPARENT);
                                                scene.setFill(Color.TRANSPARENT);
                                                stage2.showAndWait();
                                            }

                                            if (posScreen.respuesta_fac_electronica.getIdn() != 200) {
                                                utiliti.MensajeError(posScreen.respuesta_fac_electronica.getNombre());
                                                // borrar pagos realizados...
                                                ArrayList<DetaPlus> borrar = new ArrayList<DetaPlus>();
                                                for (DetaPlus reg : getDetalle()) {
                                                    if (reg.getFpago() != null) {
                                                        borrar.add(reg);
                                                    }
                                                }
                                                getDetalle().removeAll(borrar);

                                                //borrar
                                                posScreen.refrescar("fac electronica el salvador...");
                                                mysql.SQL.EjecucionVD("delete from ventasdiarias.venta_encabezado where id=" + idenca + ";");
                                                mysql.SQL.EjecucionVD("delete from ventasdiarias.tempids where id_enca=" + idenca + ";");
                                                //regresar precios a inicio, por el error.
                                                for (DetaPlus reg : getDetalle()) {
                                                    if (reg.getPlu() != null) {
                                                        reg.setPrecio(reg.getPrecioinicial());
                                                    }

                                                }
                                                for (VentaDetallePlus reg : ventaencabezado.getVentaDetallePlusCollection()) {
                                                    reg.setPrecio(reg.getPrecioinicial());

                                                }
                                                return;
                                            }
                                            //ahora si procesar correctament y procesar la impresion.

                                            //validar impresion fac electronica.
                                            ArrayList<Row_print> tiquete = mysql.SQL.Get_auditoriaNumTransaccion(Integer.valueOf(idenca));
                                            //imprime en la impresora que este en guest_check en el terminal
                                            String idprinter = posScreen.posO.getTerminal().getGuestChek();
                                            objetoPrinter objetoprinter = posScreen.preparar_objetoPrinter(idprinter);
                                            TrabajoImpresion job = new TrabajoImpresion(tiquete, objetoprinter, posScreen.posO.getTerminal().getId().toString(), false, posScreen.isSoportelic);
                                            String codgen = "";
                                            String qr = "https://webapp.dtes.mh.gob.sv/consultaPublica?ambiente=" + posScreen.respuesta_fac_electronica.getTipo() + "&codGen=" + posScreen.respuesta_fac_electronica.getTotal() + "&fechaEmi=" + FECHAS.FechaNegocioString();
                                            job.setCodigoQR(qr);

                                            job.realizar_impresion();

                                            posScreen.respuesta_fac_electronica = null;

                                        }
                                    }
                                }
                            }
                            catch (NullPointerException e){}
                            catch (IOException ex) {
                                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        HiloEnviarCocina hcocina = new HiloEnviarCocina();
                        hcocina.run(posScreen);
                    }
                    if (depurando)
                        mysql.SQL.depura_log("Transaccion ha sido creada...o guardada");
                } else {
                    //actualizando
                    //borrando pagos asociados
                    try {
                        if (ventaencabezado.getId() > 0) {
                            mysql.SQL.EjecucionVDnoError("delete from ventasdiarias.venta_detalle_pagos where id_encaventa='" + ventaencabezado.getId() + "' and id>0");
                        }
                    }
                     catch (NullPointerException e){}
                    //actualizando..
                    if (ventasdao.Update(ventaencabezado)) {
                        System.out.println("<<PROCESANDO VENTAS ACTUALIZADA..");
                        //procesar factura electronica... ver configuracion
                        String idenca = ventaencabezado.getId().toString();
                        System.out.println("idenca:" + idenca);
                        if (posO.getCursores().getVariables().var.getFacelectronica()) {
                            if ((posO.getCursores().getVariables().var.getPais() == 70) && (!posScreen.contingencia_guatemala) && (cerrada)) {
                                //ACTUALIZAR PLUS...
                                for (VentaDetallePlus reg : ventaencabezado.getVentaDetallePlusCollection()) {
                                    //actualizando plus
                                    if (reg.getId() > 0) {
                                        String sql = "update ventasdiarias.venta_detalle_plus set precio=" + reg.getPrecio() + ", tax1=" + reg.getTax1() + ", tax2=" + reg.getTax2() + ", tax3=" + reg.getTax3() + ", tax4=" + reg.getTax4() + ", tax5=" + reg.getTax5() + ", tax6=" + reg.getTax6() + ", tax7=" + reg.getTax7() + ", tax8=" + reg.getTax8() + ", tax10=" + reg.getTax10() + ", descuento=" + reg.getDescuento() + ", propina2=" + reg.getPropina2() + ", tax4=" + reg.getTax4() + " where id=" + reg.getId();
                                        System.out.println("sql " + sql);
                                        mysql.SQL.Ejecucion(sql);
                                    }
                                }
                                System.out.println("<<ACTUALIZANDO REGISTRO EN DB. >>");
                                mysql.SQL.EjecucionVD("delete from ventasdiarias.venta_detalle_factura_electronica where id_enca=" + idenca);
                                mysql.SQL.EjecucionVD("insert into venta_detalle_factura_electronica (id_enca,json,firma) values (" + idenca + ",'','');");
                                Stage stage2 = new Stage();
                                FXMLLoader loader = new FXMLLoader();
                                AnchorPane root = loader.load(getClass().getResource("/FXML/pos_getting_fac_electronica.fxml").openStream());
                                pos_getting_fac_electronica bc = loader.getController();
                                String serie = "";
                                System.out.println("procesando factura electronica id " + idenca);
                                bc.recibe_parametros(posScreen, utiliti, posO.getCursores(), idenca, serie);
                                Scene scene = new Scene(root);
                                stage2.setScene(scene);
                                stage2.setAlwaysOnTop(true);
                                stage2.initModality(Modality.APPLICATION_MODAL);
                                stage2.initStyle(StageStyle.TRANSPARENT);
                                scene.setFill(Color.TRANSPARENT);
                                stage2.showAndWait();
                                try {
                                    if (posScreen.respuesta_fac_electronica.getIdn() != 200) {
                                        utiliti.MensajeError(posScreen.respuesta_fac_electronica.getNombre());
                                        // borrar pagos realizados...
                                        ArrayList<DetaPlus> borrar = new ArrayList<DetaPlus>();
                                        for (DetaPlus reg : getDetalle()) {
                                            if (reg.getFpago() != null) {
                                                borrar.add(reg);
                                            }
                                        }
                                        getDetalle().removeAll(borrar);
                                        //borrar historico de pagos
                                        mysql.SQL.Ejecucion("delete from ventasdiarias.tempids where id>0 and id_enca='" + idenca + "';");
                                        mysql.SQL.Ejecucion("delete from ventasdiarias.venta_detalle_auditoria where id>0 and id_enca='" + idenca + "';");
                                        mysql.SQL.Ejecucion("delete from ventasdiarias.venta_detalle_pagos where id>0 and id_encaventa='" + idenca + "';");
                                        mysql.SQL.Ejecucion("update ventasdiarias.venta_encabezado set cerrada=0 where id='" + idenca + "'");
                                        mysql.SQL.Ejecucion("update ventasdiarias.venta_detalle_plus set precio=precioinicial where id_enca='" + idenca + "'");
                                        //regresar precios a inicio, por el error.
                                        for (DetaPlus reg : getDetalle()) {
                                            if (reg.getPlu() != null) {
                                                reg.setPrecio(reg.getPrecioinicial());
                                            }

                                        }
                                        for (VentaDetallePlus reg : ventaencabezado.getVentaDetallePlusCollection()) {
                                            reg.setPrecio(reg.getPrecioinicial());

                                        }
                                        posScreen.refrescar("fac electronica el salvador...");
                                        return;
                                    }
                                    //ahora si procesar correctament y procesar la impresion.
                                    //validar impresion fac electronica.
                                    ArrayList<Row_print> tiquete = mysql.SQL.Get_auditoriaNumTransaccion(Integer.valueOf(idenca));
                                    //imprime en la impresora que este en guest_check en el terminal
                                    String idprinter = posScreen.posO.getTerminal().getGuestChek();
                                    objetoPrinter objetoprinter = posScreen.preparar_objetoPrinter(idprinter);
                                    TrabajoImpresion job = new TrabajoImpresion(tiquete, objetoprinter, posScreen.posO.getTerminal().getId().toString(), false, posScreen.isSoportelic);
                                    String codgen = "";
                                    String qr = "https://webapp.dtes.mh.gob.sv/consultaPublica?ambiente=" + posScreen.respuesta_fac_electronica.getTipo() + "&codGen=" + posScreen.respuesta_fac_electronica.getTotal() + "&fechaEmi=" + FECHAS.FechaNegocioString();
                                    job.setCodigoQR(qr);
                                    job.realizar_impresion();
                                    posScreen.respuesta_fac_electronica = null;
                                }
                                catch (NullPointerException np){
                                    LogE.log(np.getMessage());
                                    //sin respuesta de factura electronica, se imprime sin codigo qr.
                                    ArrayList<Row_print> tiquete = mysql.SQL.Get_auditoriaNumTransaccion(Integer.valueOf(idenca));
                                    //imprime en la impresora que este en guest_check en el terminal
                                    String idprinter = posScreen.posO.getTerminal().getGuestChek();
                                    objetoPrinter objetoprinter = posScreen.preparar_objetoPrinter(idprinter);
                                    TrabajoImpresion job = new TrabajoImpresion(tiquete, objetoprinter, posScreen.posO.getTerminal().getId().toString(), false, posScreen.isSoportelic);
                                    job.realizar_impresion();
                                    posScreen.respuesta_fac_electronica = null;
                                }
                            }
                        }

                        HiloEnviarCocina hcocina = new HiloEnviarCocina();
                        hcocina.run(posScreen);
                    }
                    if (cerrada) {
                        for (VentaDetallePagos pg : ventaencabezado.getVentaDetallePagosCollection()) {
                            insertar_pago_resp(pg, ventaencabezado.getId());
                        }
                        if (cursores.getVariables().var.getPropinaActiva() && (cursores.getVariables().var.getIdPlupropina() > 0)) {
                            ventaencabezado.getVentaDetallePlusCollection().forEach((plu) -> {
                                if (Integer.valueOf(plu.getIdPlu()) == cursores.getVariables().var.getIdPlupropina()) {
                                    String sql1 = "update ventasdiarias.venta_detalle_plus set propina='0' where id_enca='" + ventaencabezado.getId() + "'";
                                    System.out.println(sql1);
                                    mysql.SQL.EjecucionVD(sql1);

                                    sql1 = "update ventasdiarias.venta_encabezado set valor_propina='0' where id='" + ventaencabezado.getId() + "'";
                                    System.out.println(sql1);
                                    mysql.SQL.EjecucionVD(sql1);
                                }
                            });

                        }
                        try {
                            if (posO.getTipodoc().getIdDocumentoPrint() > 0 && posO.getCursores().GetDocumentoImpresion(posO.getTipodoc().getIdDocumentoPrint()).getTipoArchivo() == 2) {
                                System.out.println("Realizando impresion... por archivo.");
                                String archivo = posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getArchivoJrxml().trim();
                                FAC_DETALLE f = new FAC_DETALLE(posScreen);
                                int filas = 5;
                                int filainicial = 1;
                                int filafinal = 10;
                                if (mysql.SQL.isNumeric(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle())) {
                                    filainicial = Integer.valueOf(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle());
                                } else {
                                    posO.getUtiliti().MensajeError(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle() + " No es un numero valido.. por favor corregir en\n configuracion de terminales/tipo documentos/documentos de impresion/ fila inicia detalle.");
                                }

                                if (mysql.SQL.isNumeric(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle())){
                                    filafinal = Integer.valueOf(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle());
                                } else {
                                    posO.getUtiliti().MensajeError(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle() + " No es un numero valido.. por favor corregir en\n configuracion de terminales/tipo documentos/documentos de impresion/ fila inicia detalle.");
                                }
                                filas = filafinal - filainicial;
                                f.imprimir_factura(ventaencabezado.getId(), true, archivo, filas);
                            }
                            else{
                                System.out.println("valores no coincidian...");
                                System.out.println("iddocuemntoprint: "+posO.getTipodoc().getIdDocumentoPrint());
                            }
                        }
                        catch (NullPointerException npe){}
                        String id_enca = ventaencabezado.getId().toString();
                        String idterm = terminal.getId().toString();
                        String idcajero = usuario.getId().toString();
                        String numdoc = ventaencabezado.getNumDoc();
                        String tipodoc = String.valueOf(ventaencabezado.getTipodoc());
                        mysql.SQL.EjecucionVD("delete from ventasdiarias.tempids where id_enca='" + id_enca + "'");
                        mysql.SQL.EjecucionVD("insert into ventasdiarias.tempids (id_enca,idterm,numdoc,tipodoc,idcajero) values ('" + id_enca + "','" + idterm + "','" + numdoc + "','" + tipodoc + "','" + idcajero + "')");

                    }
                }
                ventaencabezado = null;
                idencaventa_db = 0;

            } catch (SQLException ex) {
                ex.printStackTrace();
            } catch (ParseException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InterruptedException ex) {
                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
            }

            /*cerrando las ventas borradas y las ventas con cantidad de plus cero*/
            mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set cerrada=1 where borrada=1");
            mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado e set cerrada=1 where (IFNULL((select sum(cantidad) as total from ventasdiarias.venta_detalle_plus d where d.id_enca=e.id),0)=0) and id>0;");

            if (cerrada) {
            }

            if (depurando)
                mysql.SQL.depura_log("Ejecutando updates... en ventas diarias...");

            if (depurando)
                mysql.SQL.depura_log("Fin de ejecucion de updates en ventas diarias...");
            System.out.println("<<{{ (1) Fin Ejecutando Hilo Guardar Transaccion }}>>");
            if (cerrada) {
                utiliti.ejecuta_archivo_bat("");
            }

        }

        private void insertar_pago_resp(VentaDetallePagos pg, Object idenca) {
            String sql = "insert into ventasdiarias.venta_detalle_pagos_resp (id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre) values (?,?,?,?,?,?,?,?)";
            boolean propia = !Manager.getTransaction().isActive();
            try {
                if (propia) {
                    Manager.getTransaction().begin();
                }
                Manager.createNativeQuery(sql)
                        .setParameter(1, String.valueOf(pg.getIdFormaPago()))
                        .setParameter(2, String.valueOf(pg.getValor()))
                        .setParameter(3, String.valueOf(idenca))
                        .setParameter(4, String.valueOf(pg.getNoTransaccion()))
                        .setParameter(5, String.valueOf(pg.getNoReferencia()))
                        .setParameter(6, String.valueOf(pg.getLastDigitCard()))
                        .setParameter(7, String.valueOf(pg.getTipoTarjeta()))
                        .setParameter(8, String.valueOf(pg.getNombre()))
                        .executeUpdate();
                if (propia) {
                    Manager.getTransaction().commit();
                }
            } catch (RuntimeException ex) {
                if (propia && Manager.getTransaction().isActive()) {
                    Manager.getTransaction().rollback();
                }
                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }


    public void limpiar_subcuentas() {
        subcuentas = new Subcuentas();
        posScreen.getGrid().quitarbotones_subordenes();
    }
}
