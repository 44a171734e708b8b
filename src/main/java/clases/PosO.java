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

public class PosO {

    public boolean depurando = false;
    private int ancho_cantidad;
    private boolean abre_gaveta_segun_fpago = false;
    private short secuencia;
    private int idencaventa_db;
    private String ClienteTemporal;
    private Usuarios usuario;
    private Usuarios usuariotransaccion;
    private Clientes cliente;
    private Clientes clientebase;
    public String fechanegocio;
    private MealPeriodSetup mealperiod;
    private PriceLevel pricelevel;
    private String sucursal;
    private String direccion_sucursal = "";
    private ArrayList<Boolean> ListaImpresores = new ArrayList<Boolean>();
    private Terms terminal;
    private TipoOrden tipoorden;
    private TipoOrden defaultOrdertype;
    private Usuarios usuarioAutoriza = null;
    private String entrada;
    private String digitos;
    private ScreenAnterior AnteriorScreen;
    private Integer idmarcado;
    private Screens screen;
    private EncaPerfil jobcod;
    private String menusize;
    private String invitados;
    private String mesa;
    private int no_orden = 0;
    private String registroseleccionado;
    private String id;
    private String ImpresionesPrecuenta;
    private boolean bloqueada;
    private boolean ChangePrice;
    private String comentario;
    private Integer nivelfuncion;
    public pos posScreen;
    private String Numero_habitacion;
    private TipoDoc tipodoc;
    private String id_user_autorizo = "0";
    private int num_doc = 0;
    private boolean cerrada = false;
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
    ObservableList<DetaPlus> detalle;
    private propina tip;
    public propina tipModificada;
    List<ModificadoresEnca> listamodificadores;
    List<PriceLevel> listapricelevel;
    List<Impuestos> listaimpuestos;
    Cursores cursores;
    Idioma idioma;
    public short idmodificadorp = 0;
    public short idtypemodificadorp = 0;
    private int idmodificadorcambiando = -1;
    private PosO posO;
    private String lecturaScanner = "";
    private String cantidad = "";
    private boolean estaba = false;
    private boolean stayDown = false;
    private String peso = "";
    private String precio_en_codigo_barras = "";
    private int id_z2 = 0;
    private int id_z1 = 0;
    private String nombre_modificador = "";
    public String direccion_domicilio = "";
    public String referencia_domicilio = "";
    public String cliente_domicilio = "";
    public int idmotorista = 0;
    private int IdSucursal = 0;
    private int id_z3 = 0;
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
    private int idclientedescuento = 1;
    private String nombreclientedescuento = "";
    public int tipoPrecioSenorita = 1;
    public int idsenorita = 0;
    public String senorita = "";
    public String ip_alterna;
    public int pn_plu_cursebreak = 1111;
    private ArrayList<Idnombre> temp;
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
}
