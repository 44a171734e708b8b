/*
 * Maps one row of the venta_encabezado table to a JPA entity that can also be marshalled to XML,
 * holding a sale header's scalar columns and four child collections. The persistence provider
 * fills the fields through the annotations. It loads and cascades the four child collections
 * through the children's idEnca or idEncaventa fields. The named queries look rows up by one
 * column at a time. The id is null until the database assigns it on insert, and equals, hashCode
 * and toString all read only that id, so their results change once the row is saved.
 */
package pridator;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "venta_encabezado")
@XmlRootElement
@NamedQueries({
    // Each named query after findAll filters on exactly one field, and the parameter has the same
    // name as that field. A caller must bind it with a value of the field's Java type, for example
    // an Integer for :id or a Date for :fechanegocio. Matching uses JPQL equality, so
    // findByFechatransaccion only returns rows whose stored timestamp equals the bound value
    // exactly, and findByObservacion compares the whole text rather than a substring. findAll
    // takes no parameter and returns every row, each with its four eagerly fetched collections.
    @NamedQuery(name = "VentaEncabezado.findAll", query = "SELECT v FROM VentaEncabezado v")
    , @NamedQuery(name = "VentaEncabezado.findById", query = "SELECT v FROM VentaEncabezado v WHERE v.id = :id")
    , @NamedQuery(name = "VentaEncabezado.findByIdh", query = "SELECT v FROM VentaEncabezado v WHERE v.idh = :idh")
    , @NamedQuery(name = "VentaEncabezado.findByTerminal", query = "SELECT v FROM VentaEncabezado v WHERE v.terminal = :terminal")
    , @NamedQuery(name = "VentaEncabezado.findByFechanegocio", query = "SELECT v FROM VentaEncabezado v WHERE v.fechanegocio = :fechanegocio")
    , @NamedQuery(name = "VentaEncabezado.findByFechatransaccion", query = "SELECT v FROM VentaEncabezado v WHERE v.fechatransaccion = :fechatransaccion")
    , @NamedQuery(name = "VentaEncabezado.findByNoOrden", query = "SELECT v FROM VentaEncabezado v WHERE v.noOrden = :noOrden")
    , @NamedQuery(name = "VentaEncabezado.findByMesa", query = "SELECT v FROM VentaEncabezado v WHERE v.mesa = :mesa")
    , @NamedQuery(name = "VentaEncabezado.findByInvitados", query = "SELECT v FROM VentaEncabezado v WHERE v.invitados = :invitados")
    , @NamedQuery(name = "VentaEncabezado.findByIdcajero", query = "SELECT v FROM VentaEncabezado v WHERE v.idcajero = :idcajero")
    , @NamedQuery(name = "VentaEncabezado.findByTipoPropina", query = "SELECT v FROM VentaEncabezado v WHERE v.tipoPropina = :tipoPropina")
    , @NamedQuery(name = "VentaEncabezado.findByValorPropina", query = "SELECT v FROM VentaEncabezado v WHERE v.valorPropina = :valorPropina")
    , @NamedQuery(name = "VentaEncabezado.findByIdOrdertype", query = "SELECT v FROM VentaEncabezado v WHERE v.idOrdertype = :idOrdertype")
    , @NamedQuery(name = "VentaEncabezado.findByPrecuentasPrints", query = "SELECT v FROM VentaEncabezado v WHERE v.precuentasPrints = :precuentasPrints")
    , @NamedQuery(name = "VentaEncabezado.findByClientetemporal", query = "SELECT v FROM VentaEncabezado v WHERE v.clientetemporal = :clientetemporal")
    , @NamedQuery(name = "VentaEncabezado.findByIdcliente", query = "SELECT v FROM VentaEncabezado v WHERE v.idcliente = :idcliente")
    , @NamedQuery(name = "VentaEncabezado.findByObservacion", query = "SELECT v FROM VentaEncabezado v WHERE v.observacion = :observacion")
    , @NamedQuery(name = "VentaEncabezado.findByTipodoc", query = "SELECT v FROM VentaEncabezado v WHERE v.tipodoc = :tipodoc")
    , @NamedQuery(name = "VentaEncabezado.findByNumDoc", query = "SELECT v FROM VentaEncabezado v WHERE v.numDoc = :numDoc")
    , @NamedQuery(name = "VentaEncabezado.findByIdZ", query = "SELECT v FROM VentaEncabezado v WHERE v.idZ = :idZ")
    , @NamedQuery(name = "VentaEncabezado.findByIdCortecajero", query = "SELECT v FROM VentaEncabezado v WHERE v.idCortecajero = :idCortecajero")
    , @NamedQuery(name = "VentaEncabezado.findByNoHabitacion", query = "SELECT v FROM VentaEncabezado v WHERE v.noHabitacion = :noHabitacion")
    , @NamedQuery(name = "VentaEncabezado.findByIdmesero", query = "SELECT v FROM VentaEncabezado v WHERE v.idmesero = :idmesero")
    , @NamedQuery(name = "VentaEncabezado.findByCerrada", query = "SELECT v FROM VentaEncabezado v WHERE v.cerrada = :cerrada")
    , @NamedQuery(name = "VentaEncabezado.findByBorrada", query = "SELECT v FROM VentaEncabezado v WHERE v.borrada = :borrada")
    , @NamedQuery(name = "VentaEncabezado.findByIdUserBorro", query = "SELECT v FROM VentaEncabezado v WHERE v.idUserBorro = :idUserBorro")
    , @NamedQuery(name = "VentaEncabezado.findByIdZ2", query = "SELECT v FROM VentaEncabezado v WHERE v.idZ2 = :idZ2")
    , @NamedQuery(name = "VentaEncabezado.findByIdZ3", query = "SELECT v FROM VentaEncabezado v WHERE v.idZ3 = :idZ3")
    , @NamedQuery(name = "VentaEncabezado.findByIdResolution", query = "SELECT v FROM VentaEncabezado v WHERE v.idResolution = :idResolution")
    , @NamedQuery(name = "VentaEncabezado.findByBirthday", query = "SELECT v FROM VentaEncabezado v WHERE v.birthday = :birthday")
    , @NamedQuery(name = "VentaEncabezado.findBySucursalId", query = "SELECT v FROM VentaEncabezado v WHERE v.sucursalId = :sucursalId")
    , @NamedQuery(name = "VentaEncabezado.findByIdReporte", query = "SELECT v FROM VentaEncabezado v WHERE v.idReporte = :idReporte")
    , @NamedQuery(name = "VentaEncabezado.findByNumReporte", query = "SELECT v FROM VentaEncabezado v WHERE v.numReporte = :numReporte")
    , @NamedQuery(name = "VentaEncabezado.findByContingencia", query = "SELECT v FROM VentaEncabezado v WHERE v.contingencia = :contingencia")
    , @NamedQuery(name = "VentaEncabezado.findBySerie", query = "SELECT v FROM VentaEncabezado v WHERE v.serie = :serie")
    , @NamedQuery(name = "VentaEncabezado.findByUuid", query = "SELECT v FROM VentaEncabezado v WHERE v.uuid = :uuid")
    , @NamedQuery(name = "VentaEncabezado.findByDireccion", query = "SELECT v FROM VentaEncabezado v WHERE v.direccion = :direccion")
    , @NamedQuery(name = "VentaEncabezado.findByTelefono", query = "SELECT v FROM VentaEncabezado v WHERE v.telefono = :telefono")
    , @NamedQuery(name = "VentaEncabezado.findByNumFacElectronica", query = "SELECT v FROM VentaEncabezado v WHERE v.numFacElectronica = :numFacElectronica")
    , @NamedQuery(name = "VentaEncabezado.findByIdmotorista", query = "SELECT v FROM VentaEncabezado v WHERE v.idmotorista = :idmotorista")
    , @NamedQuery(name = "VentaEncabezado.findByDireccionDomicilio", query = "SELECT v FROM VentaEncabezado v WHERE v.direccionDomicilio = :direccionDomicilio")
    , @NamedQuery(name = "VentaEncabezado.findByReferenciaDomicilio", query = "SELECT v FROM VentaEncabezado v WHERE v.referenciaDomicilio = :referenciaDomicilio")
    , @NamedQuery(name = "VentaEncabezado.findByClienteDomicilio", query = "SELECT v FROM VentaEncabezado v WHERE v.clienteDomicilio = :clienteDomicilio")
    , @NamedQuery(name = "VentaEncabezado.findByLiquidadaMotorista", query = "SELECT v FROM VentaEncabezado v WHERE v.liquidadaMotorista = :liquidadaMotorista")
    , @NamedQuery(name = "VentaEncabezado.findByAnulado", query = "SELECT v FROM VentaEncabezado v WHERE v.anulado = :anulado")
    , @NamedQuery(name = "VentaEncabezado.findByRazonAnulado", query = "SELECT v FROM VentaEncabezado v WHERE v.razonAnulado = :razonAnulado")
    , @NamedQuery(name = "VentaEncabezado.findByErp", query = "SELECT v FROM VentaEncabezado v WHERE v.erp = :erp")
    , @NamedQuery(name = "VentaEncabezado.findByWeb", query = "SELECT v FROM VentaEncabezado v WHERE v.web = :web")
    , @NamedQuery(name = "VentaEncabezado.findBySerieInterna", query = "SELECT v FROM VentaEncabezado v WHERE v.serieInterna = :serieInterna")
    , @NamedQuery(name = "VentaEncabezado.findByHoraCocinado", query = "SELECT v FROM VentaEncabezado v WHERE v.horaCocinado = :horaCocinado")
    , @NamedQuery(name = "VentaEncabezado.findByHoraCerro", query = "SELECT v FROM VentaEncabezado v WHERE v.horaCerro = :horaCerro")
    , @NamedQuery(name = "VentaEncabezado.findByHoraAsignacionMotorista", query = "SELECT v FROM VentaEncabezado v WHERE v.horaAsignacionMotorista = :horaAsignacionMotorista")
    , @NamedQuery(name = "VentaEncabezado.findByCovid", query = "SELECT v FROM VentaEncabezado v WHERE v.covid = :covid")
    , @NamedQuery(name = "VentaEncabezado.findByCc", query = "SELECT v FROM VentaEncabezado v WHERE v.cc = :cc")
    , @NamedQuery(name = "VentaEncabezado.findByTipo", query = "SELECT v FROM VentaEncabezado v WHERE v.tipo = :tipo")
    , @NamedQuery(name = "VentaEncabezado.findByModelo", query = "SELECT v FROM VentaEncabezado v WHERE v.modelo = :modelo")
    , @NamedQuery(name = "VentaEncabezado.findByAno", query = "SELECT v FROM VentaEncabezado v WHERE v.ano = :ano")
    , @NamedQuery(name = "VentaEncabezado.findByComisionpagada", query = "SELECT v FROM VentaEncabezado v WHERE v.comisionpagada = :comisionpagada")
    , @NamedQuery(name = "VentaEncabezado.findByIdMecanico", query = "SELECT v FROM VentaEncabezado v WHERE v.idMecanico = :idMecanico")
    , @NamedQuery(name = "VentaEncabezado.findByMecanico", query = "SELECT v FROM VentaEncabezado v WHERE v.mecanico = :mecanico")
    , @NamedQuery(name = "VentaEncabezado.findByCuentaPorCobrarDias", query = "SELECT v FROM VentaEncabezado v WHERE v.cuentaPorCobrarDias = :cuentaPorCobrarDias")
    , @NamedQuery(name = "VentaEncabezado.findByCuentaPorCobrar", query = "SELECT v FROM VentaEncabezado v WHERE v.cuentaPorCobrar = :cuentaPorCobrar")
    , @NamedQuery(name = "VentaEncabezado.findByExenta", query = "SELECT v FROM VentaEncabezado v WHERE v.exenta = :exenta")})
public class VentaEncabezado implements Serializable {

    // Fixed at 1 so that Java serialization does not compute a new identifier whenever the class
    // is recompiled; streams written before a change to the fields still declare the same version.
    private static final long serialVersionUID = 1L;
    // IDENTITY generation leaves the value to the database's auto-increment column, so a new
    // instance keeps id null until the insert is flushed. It is an Integer rather than an int so
    // that this "not yet saved" state can be represented, and equals and hashCode depend on it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Most scalar columns below are marked optional=false and many use primitive types. A
    // primitive field that was never set is therefore written as 0 or false, not as SQL NULL. Only
    // id, idZ2, idZ3 and firma64 are mapped without optional=false.
    @Basic(optional = false)
    @Column(name = "idh")
    private int idh;
    @Basic(optional = false)
    @Column(name = "terminal")
    private int terminal;
    // TemporalType.DATE keeps only the calendar date, so any time of day on the Date set here is
    // dropped when written and comes back as midnight after a reload.
    @Basic(optional = false)
    @Column(name = "fechanegocio")
    @Temporal(TemporalType.DATE)
    private Date fechanegocio;
    // TemporalType.TIMESTAMP keeps both date and time, unlike fechanegocio above, so exact-match
    // queries on this field need the full timestamp.
    @Basic(optional = false)
    @Column(name = "fechatransaccion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechatransaccion;
    // Stored as text, so values are compared and sorted as strings; for example "10" sorts before
    // "9".
    @Basic(optional = false)
    @Column(name = "no_orden")
    private String noOrden;
    @Basic(optional = false)
    @Column(name = "mesa")
    private String mesa;
    @Basic(optional = false)
    @Column(name = "invitados")
    private String invitados;
    @Basic(optional = false)
    @Column(name = "idcajero")
    private String idcajero;
    @Basic(optional = false)
    @Column(name = "tipo_propina")
    private String tipoPropina;
    // Held as a String, not a number, so any arithmetic on this value requires the caller to parse
    // it first, and the entity does not check the format.
    @Basic(optional = false)
    @Column(name = "valor_propina")
    private String valorPropina;
    @Basic(optional = false)
    @Column(name = "id_Ordertype")
    private String idOrdertype;
    @Basic(optional = false)
    @Column(name = "precuentas_prints")
    private String precuentasPrints;
    // The column name keeps the capital C exactly as written in the annotation, and the mapping
    // uses that spelling, so renaming the Java field does not rename the column.
    @Basic(optional = false)
    @Column(name = "Cliente_temporal")
    private String clientetemporal;
    // A primitive int, so a header whose idcliente was never set is saved with 0.
    @Basic(optional = false)
    @Column(name = "idcliente")
    private int idcliente;
    @Basic(optional = false)
    @Column(name = "observacion")
    private String observacion;
    @Basic(optional = false)
    @Column(name = "tipodoc")
    private int tipodoc;
    @Basic(optional = false)
    @Column(name = "num_doc")
    private String numDoc;
    @Basic(optional = false)
    @Column(name = "id_z")
    private int idZ;
    @Basic(optional = false)
    @Column(name = "id_cortecajero")
    private int idCortecajero;
    @Basic(optional = false)
    @Column(name = "no_habitacion")
    private String noHabitacion;
    @Basic(optional = false)
    @Column(name = "idmesero")
    private String idmesero;
    // The boolean fields are mapped straight to the columns cerrada and borrada with no conversion
    // in this class; an unset value is saved as false.
    @Basic(optional = false)
    @Column(name = "cerrada")
    private boolean cerrada;
    @Basic(optional = false)
    @Column(name = "borrada")
    private boolean borrada;
    // Stored as a plain int with no relationship mapping, so no existence check or join is made
    // against another table; an unset value is saved as 0.
    @Basic(optional = false)
    @Column(name = "id_user_borro")
    private int idUserBorro;
    // idZ2 and idZ3 are the only Integer scalars besides id, and they have no optional=false, so
    // they can hold SQL NULL. They are also the only scalar fields, together with firma64, that
    // the long constructor leaves unset.
    @Column(name = "id_z2")
    private Integer idZ2;
    @Column(name = "id_z3")
    private Integer idZ3;
    @Basic(optional = false)
    @Column(name = "id_resolution")
    private int idResolution;
    @Basic(optional = false)
    @Column(name = "birthday")
    private String birthday;
    @Basic(optional = false)
    @Column(name = "sucursal_id")
    private int sucursalId;
    @Basic(optional = false)
    @Column(name = "id_reporte")
    private int idReporte;
    @Basic(optional = false)
    @Column(name = "num_reporte")
    private String numReporte;
    @Basic(optional = false)
    @Column(name = "contingencia")
    private String contingencia;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "uuid")
    private String uuid;
    @Basic(optional = false)
    @Column(name = "direccion")
    private String direccion;
    @Basic(optional = false)
    @Column(name = "telefono")
    private String telefono;
    @Basic(optional = false)
    @Column(name = "num_fac_electronica")
    private String numFacElectronica;
    // @Lob maps this String to a large-object column. It is the only String field without
    // @Basic(optional=false), so it can be null, and the long constructor never sets it.
    @Lob
    @Column(name = "firma64")
    private String firma64;
    @Basic(optional = false)
    @Column(name = "idmotorista")
    private int idmotorista;
    @Basic(optional = false)
    @Column(name = "direccion_domicilio")
    private String direccionDomicilio;
    @Basic(optional = false)
    @Column(name = "referencia_domicilio")
    private String referenciaDomicilio;
    @Basic(optional = false)
    @Column(name = "cliente_domicilio")
    private String clienteDomicilio;
    @Basic(optional = false)
    @Column(name = "liquidada_motorista")
    private boolean liquidadaMotorista;
    // Unlike the other flags, which are booleans, this one is a short, so it can hold values other
    // than 0 and 1, and callers compare numbers rather than true or false.
    @Basic(optional = false)
    @Column(name = "anulado")
    private short anulado;
    @Basic(optional = false)
    @Column(name = "razon_anulado")
    private String razonAnulado;
    @Basic(optional = false)
    @Column(name = "erp")
    private int erp;
    @Basic(optional = false)
    @Column(name = "web")
    private int web;
    @Basic(optional = false)
    @Column(name = "serie_interna")
    private String serieInterna;
    // The three hora fields are required TIMESTAMP columns, so each has to hold a Date when the
    // header is written, and the long constructor takes all three as parameters.
    @Basic(optional = false)
    @Column(name = "hora_cocinado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaCocinado;
    @Basic(optional = false)
    @Column(name = "hora_cerro")
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaCerro;
    @Basic(optional = false)
    @Column(name = "hora_asignacion_motorista")
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaAsignacionMotorista;
    @Basic(optional = false)
    @Column(name = "covid")
    private boolean covid;
    @Basic(optional = false)
    @Column(name = "cc")
    private boolean cc;
    @Basic(optional = false)
    @Column(name = "tipo")
    private String tipo;
    @Basic(optional = false)
    @Column(name = "modelo")
    private String modelo;
    @Basic(optional = false)
    @Column(name = "ano")
    private String ano;
    @Basic(optional = false)
    @Column(name = "comisionpagada")
    private boolean comisionpagada;
    @Basic(optional = false)
    @Column(name = "id_mecanico")
    private int idMecanico;
    @Basic(optional = false)
    @Column(name = "mecanico")
    private String mecanico;
    // A plain int that is kept separately from the boolean cuentaPorCobrar below, and the class
    // does not tie one to the other.
    @Basic(optional = false)
    @Column(name = "cuenta_por_cobrar_dias")
    private int cuentaPorCobrarDias;
    @Basic(optional = false)
    @Column(name = "cuenta_por_cobrar")
    private boolean cuentaPorCobrar;
    @Basic(optional = false)
    @Column(name = "exenta")
    private boolean exenta;
    // mappedBy makes the idEnca field on VentaDetalleAuditoria the owning side, so the foreign key
    // is written from the child. Adding a child to this collection does not set that key unless
    // the child's idEnca also refers to this header. CascadeType.ALL passes persist, merge,
    // remove, refresh and detach on to the children. FetchType.EAGER loads them together with
    // every header, including each result of the named queries.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnca", fetch = FetchType.EAGER)
    private Collection<VentaDetalleAuditoria> ventaDetalleAuditoriaCollection;
    // This relation and the one for ventasDescuentosCollection are owned by a field named
    // idEncaventa on the child, not idEnca, so the child must set that field to link itself to
    // this header.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEncaventa", fetch = FetchType.EAGER)
    private Collection<VentaDetallePagos> ventaDetallePagosCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnca", fetch = FetchType.EAGER)
    private Collection<VentaDetallePlus> ventaDetallePlusCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEncaventa", fetch = FetchType.EAGER)
    private Collection<VentasDescuentos> ventasDescuentosCollection;

    // The no-argument constructor that JPA requires in order to create instances while loading
    // rows. It leaves every reference field null, including the four collections, and every
    // primitive at 0 or false.
    public VentaEncabezado() {
    }

    // Sets only the id. All other String, Date and collection fields stay null and all primitives
    // stay 0 or false, so this instance mainly suits lookups and equality checks by id.
    public VentaEncabezado(Integer id) {
        this.id = id;
    }

    // Takes the parameters in the same order as the field declarations, skipping idZ2, idZ3,
    // firma64 and the four collections, which therefore keep their defaults (null). The id
    // argument is stored as given; for a new row the database assigns the value on insert.
    public VentaEncabezado(Integer id, int idh, int terminal, Date fechanegocio, Date fechatransaccion, String noOrden, String mesa, String invitados, String idcajero, String tipoPropina, String valorPropina, String idOrdertype, String precuentasPrints, String clientetemporal, int idcliente, String observacion, int tipodoc, String numDoc, int idZ, int idCortecajero, String noHabitacion, String idmesero, boolean cerrada, boolean borrada, int idUserBorro, int idResolution, String birthday, int sucursalId, int idReporte, String numReporte, String contingencia, String serie, String uuid, String direccion, String telefono, String numFacElectronica, int idmotorista, String direccionDomicilio, String referenciaDomicilio, String clienteDomicilio, boolean liquidadaMotorista, short anulado, String razonAnulado, int erp, int web, String serieInterna, Date horaCocinado, Date horaCerro, Date horaAsignacionMotorista, boolean covid, boolean cc, String tipo, String modelo, String ano, boolean comisionpagada, int idMecanico, String mecanico, int cuentaPorCobrarDias, boolean cuentaPorCobrar, boolean exenta) {
        this.id = id;
        this.idh = idh;
        this.terminal = terminal;
        this.fechanegocio = fechanegocio;
        this.fechatransaccion = fechatransaccion;
        this.noOrden = noOrden;
        this.mesa = mesa;
        this.invitados = invitados;
        this.idcajero = idcajero;
        this.tipoPropina = tipoPropina;
        this.valorPropina = valorPropina;
        this.idOrdertype = idOrdertype;
        this.precuentasPrints = precuentasPrints;
        this.clientetemporal = clientetemporal;
        this.idcliente = idcliente;
        this.observacion = observacion;
        this.tipodoc = tipodoc;
        this.numDoc = numDoc;
        this.idZ = idZ;
        this.idCortecajero = idCortecajero;
        this.noHabitacion = noHabitacion;
        this.idmesero = idmesero;
        this.cerrada = cerrada;
        this.borrada = borrada;
        this.idUserBorro = idUserBorro;
        this.idResolution = idResolution;
        this.birthday = birthday;
        this.sucursalId = sucursalId;
        this.idReporte = idReporte;
        this.numReporte = numReporte;
        this.contingencia = contingencia;
        this.serie = serie;
        this.uuid = uuid;
        this.direccion = direccion;
        this.telefono = telefono;
        this.numFacElectronica = numFacElectronica;
        this.idmotorista = idmotorista;
        this.direccionDomicilio = direccionDomicilio;
        this.referenciaDomicilio = referenciaDomicilio;
        this.clienteDomicilio = clienteDomicilio;
        this.liquidadaMotorista = liquidadaMotorista;
        this.anulado = anulado;
        this.razonAnulado = razonAnulado;
        this.erp = erp;
        this.web = web;
        this.serieInterna = serieInterna;
        this.horaCocinado = horaCocinado;
        this.horaCerro = horaCerro;
        this.horaAsignacionMotorista = horaAsignacionMotorista;
        this.covid = covid;
        this.cc = cc;
        this.tipo = tipo;
        this.modelo = modelo;
        this.ano = ano;
        this.comisionpagada = comisionpagada;
        this.idMecanico = idMecanico;
        this.mecanico = mecanico;
        this.cuentaPorCobrarDias = cuentaPorCobrarDias;
        this.cuentaPorCobrar = cuentaPorCobrar;
        this.exenta = exenta;
    }

    // Returns null for an instance that has not been persisted and flushed yet, because the value
    // comes from the database identity column.
    public Integer getId() {
        return id;
    }

    // Changing the id also changes what hashCode and equals return, because both read only this
    // field.
    public void setId(Integer id) {
        this.id = id;
    }

    public int getIdh() {
        return idh;
    }

    public void setIdh(int idh) {
        this.idh = idh;
    }

    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    // Returns the stored Date reference itself, not a copy, so changing it with setTime also
    // changes the entity's state.
    public Date getFechanegocio() {
        return fechanegocio;
    }

    // Stores the given reference without copying it, so later changes the caller makes to that
    // Date also change this field.
    public void setFechanegocio(Date fechanegocio) {
        this.fechanegocio = fechanegocio;
    }

    public Date getFechatransaccion() {
        return fechatransaccion;
    }

    public void setFechatransaccion(Date fechatransaccion) {
        this.fechatransaccion = fechatransaccion;
    }

    public String getNoOrden() {
        return noOrden;
    }

    public void setNoOrden(String noOrden) {
        this.noOrden = noOrden;
    }

    public String getMesa() {
        return mesa;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public String getInvitados() {
        return invitados;
    }

    public void setInvitados(String invitados) {
        this.invitados = invitados;
    }

    public String getIdcajero() {
        return idcajero;
    }

    public void setIdcajero(String idcajero) {
        this.idcajero = idcajero;
    }

    public String getTipoPropina() {
        return tipoPropina;
    }

    public void setTipoPropina(String tipoPropina) {
        this.tipoPropina = tipoPropina;
    }

    // Returns the tip value as the stored text; the caller is responsible for turning it into a
    // number.
    public String getValorPropina() {
        return valorPropina;
    }

    public void setValorPropina(String valorPropina) {
        this.valorPropina = valorPropina;
    }

    public String getIdOrdertype() {
        return idOrdertype;
    }

    public void setIdOrdertype(String idOrdertype) {
        this.idOrdertype = idOrdertype;
    }

    public String getPrecuentasPrints() {
        return precuentasPrints;
    }

    public void setPrecuentasPrints(String precuentasPrints) {
        this.precuentasPrints = precuentasPrints;
    }

    public String getClientetemporal() {
        return clientetemporal;
    }

    public void setClientetemporal(String clientetemporal) {
        this.clientetemporal = clientetemporal;
    }

    public int getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(int idcliente) {
        this.idcliente = idcliente;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public int getTipodoc() {
        return tipodoc;
    }

    public void setTipodoc(int tipodoc) {
        this.tipodoc = tipodoc;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public int getIdZ() {
        return idZ;
    }

    public void setIdZ(int idZ) {
        this.idZ = idZ;
    }

    public int getIdCortecajero() {
        return idCortecajero;
    }

    public void setIdCortecajero(int idCortecajero) {
        this.idCortecajero = idCortecajero;
    }

    public String getNoHabitacion() {
        return noHabitacion;
    }

    public void setNoHabitacion(String noHabitacion) {
        this.noHabitacion = noHabitacion;
    }

    public String getIdmesero() {
        return idmesero;
    }

    public void setIdmesero(String idmesero) {
        this.idmesero = idmesero;
    }

    // Boolean properties use the get prefix rather than is, and JavaBeans introspection, which
    // JAXB uses, accepts both.
    public boolean getCerrada() {
        return cerrada;
    }

    public void setCerrada(boolean cerrada) {
        this.cerrada = cerrada;
    }

    public boolean getBorrada() {
        return borrada;
    }

    public void setBorrada(boolean borrada) {
        this.borrada = borrada;
    }

    public int getIdUserBorro() {
        return idUserBorro;
    }

    public void setIdUserBorro(int idUserBorro) {
        this.idUserBorro = idUserBorro;
    }

    // Can return null, because the column is nullable, so unboxing the result straight into an int
    // throws NullPointerException.
    public Integer getIdZ2() {
        return idZ2;
    }

    public void setIdZ2(Integer idZ2) {
        this.idZ2 = idZ2;
    }

    public Integer getIdZ3() {
        return idZ3;
    }

    public void setIdZ3(Integer idZ3) {
        this.idZ3 = idZ3;
    }

    public int getIdResolution() {
        return idResolution;
    }

    public void setIdResolution(int idResolution) {
        this.idResolution = idResolution;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSucursalId() {
        return sucursalId;
    }

    public void setSucursalId(int sucursalId) {
        this.sucursalId = sucursalId;
    }

    public int getIdReporte() {
        return idReporte;
    }

    public void setIdReporte(int idReporte) {
        this.idReporte = idReporte;
    }

    public String getNumReporte() {
        return numReporte;
    }

    public void setNumReporte(String numReporte) {
        this.numReporte = numReporte;
    }

    public String getContingencia() {
        return contingencia;
    }

    public void setContingencia(String contingencia) {
        this.contingencia = contingencia;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getNumFacElectronica() {
        return numFacElectronica;
    }

    public void setNumFacElectronica(String numFacElectronica) {
        this.numFacElectronica = numFacElectronica;
    }

    // Returns the large-object text, or null if it was never set, because the column has no
    // optional=false.
    public String getFirma64() {
        return firma64;
    }

    public void setFirma64(String firma64) {
        this.firma64 = firma64;
    }

    public int getIdmotorista() {
        return idmotorista;
    }

    public void setIdmotorista(int idmotorista) {
        this.idmotorista = idmotorista;
    }

    public String getDireccionDomicilio() {
        return direccionDomicilio;
    }

    public void setDireccionDomicilio(String direccionDomicilio) {
        this.direccionDomicilio = direccionDomicilio;
    }

    public String getReferenciaDomicilio() {
        return referenciaDomicilio;
    }

    public void setReferenciaDomicilio(String referenciaDomicilio) {
        this.referenciaDomicilio = referenciaDomicilio;
    }

    public String getClienteDomicilio() {
        return clienteDomicilio;
    }

    public void setClienteDomicilio(String clienteDomicilio) {
        this.clienteDomicilio = clienteDomicilio;
    }

    public boolean getLiquidadaMotorista() {
        return liquidadaMotorista;
    }

    public void setLiquidadaMotorista(boolean liquidadaMotorista) {
        this.liquidadaMotorista = liquidadaMotorista;
    }

    // Returns a short, so comparisons with int literals widen it automatically, while assigning a
    // value back needs a cast, for example setAnulado((short) 1).
    public short getAnulado() {
        return anulado;
    }

    public void setAnulado(short anulado) {
        this.anulado = anulado;
    }

    public String getRazonAnulado() {
        return razonAnulado;
    }

    public void setRazonAnulado(String razonAnulado) {
        this.razonAnulado = razonAnulado;
    }

    public int getErp() {
        return erp;
    }

    public void setErp(int erp) {
        this.erp = erp;
    }

    public int getWeb() {
        return web;
    }

    public void setWeb(int web) {
        this.web = web;
    }

    public String getSerieInterna() {
        return serieInterna;
    }

    public void setSerieInterna(String serieInterna) {
        this.serieInterna = serieInterna;
    }

    public Date getHoraCocinado() {
        return horaCocinado;
    }

    public void setHoraCocinado(Date horaCocinado) {
        this.horaCocinado = horaCocinado;
    }

    public Date getHoraCerro() {
        return horaCerro;
    }

    public void setHoraCerro(Date horaCerro) {
        this.horaCerro = horaCerro;
    }

    public Date getHoraAsignacionMotorista() {
        return horaAsignacionMotorista;
    }

    public void setHoraAsignacionMotorista(Date horaAsignacionMotorista) {
        this.horaAsignacionMotorista = horaAsignacionMotorista;
    }

    public boolean getCovid() {
        return covid;
    }

    public void setCovid(boolean covid) {
        this.covid = covid;
    }

    public boolean getCc() {
        return cc;
    }

    public void setCc(boolean cc) {
        this.cc = cc;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public boolean getComisionpagada() {
        return comisionpagada;
    }

    public void setComisionpagada(boolean comisionpagada) {
        this.comisionpagada = comisionpagada;
    }

    public int getIdMecanico() {
        return idMecanico;
    }

    public void setIdMecanico(int idMecanico) {
        this.idMecanico = idMecanico;
    }

    public String getMecanico() {
        return mecanico;
    }

    public void setMecanico(String mecanico) {
        this.mecanico = mecanico;
    }

    public int getCuentaPorCobrarDias() {
        return cuentaPorCobrarDias;
    }

    public void setCuentaPorCobrarDias(int cuentaPorCobrarDias) {
        this.cuentaPorCobrarDias = cuentaPorCobrarDias;
    }

    public boolean getCuentaPorCobrar() {
        return cuentaPorCobrar;
    }

    public void setCuentaPorCobrar(boolean cuentaPorCobrar) {
        this.cuentaPorCobrar = cuentaPorCobrar;
    }

    public boolean getExenta() {
        return exenta;
    }

    public void setExenta(boolean exenta) {
        this.exenta = exenta;
    }

    // @XmlTransient keeps this eagerly loaded collection out of the XML form; the same marker is
    // on the other three collection getters. The getter returns the live collection, so adding or
    // removing elements changes what is cascaded when the header is saved.
    @XmlTransient
    public Collection<VentaDetalleAuditoria> getVentaDetalleAuditoriaCollection() {
        return ventaDetalleAuditoriaCollection;
    }

    // Replaces the whole collection reference. Children in the old collection are no longer
    // reached through this field, and cascading applies only to the collection that is set when
    // the operation runs.
    public void setVentaDetalleAuditoriaCollection(Collection<VentaDetalleAuditoria> ventaDetalleAuditoriaCollection) {
        this.ventaDetalleAuditoriaCollection = ventaDetalleAuditoriaCollection;
    }

    @XmlTransient
    public Collection<VentaDetallePagos> getVentaDetallePagosCollection() {
        return ventaDetallePagosCollection;
    }

    public void setVentaDetallePagosCollection(Collection<VentaDetallePagos> ventaDetallePagosCollection) {
        this.ventaDetallePagosCollection = ventaDetallePagosCollection;
    }

    @XmlTransient
    public Collection<VentaDetallePlus> getVentaDetallePlusCollection() {
        return ventaDetallePlusCollection;
    }

    public void setVentaDetallePlusCollection(Collection<VentaDetallePlus> ventaDetallePlusCollection) {
        this.ventaDetallePlusCollection = ventaDetallePlusCollection;
    }

    @XmlTransient
    public Collection<VentasDescuentos> getVentasDescuentosCollection() {
        return ventasDescuentosCollection;
    }

    public void setVentasDescuentosCollection(Collection<VentasDescuentos> ventasDescuentosCollection) {
        this.ventasDescuentosCollection = ventasDescuentosCollection;
    }

    // Builds the hash from the id alone. While id is null the result is 0; once the id is set, it
    // returns id.hashCode(), which for an Integer is its value, so id 42 gives 42.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Decides equality from the id alone, ignoring every other column. For example, two instances
    // with id 5 are equal even if their other fields differ, while ids 5 and 7, or null and 5, are
    // not equal. Two instances whose ids are both null pass both checks and compare equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof VentaEncabezado)) {
            // instanceof is false for a null argument, so equals(null) returns false here without
            // throwing.
            return false;
        }
        VentaEncabezado other = (VentaEncabezado) object;
        // The first condition covers this.id null against a non-null other.id. The second
        // condition covers a non-null this.id that Integer.equals rejects, which includes the case
        // where other.id is null.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Prints only the class name and id, for example "pridator.VentaEncabezado[ id=42 ]", or
    // "id=null" before the row is saved, so the eagerly loaded collections are never walked while
    // building the string.
    @Override
    public String toString() {
        return "pridator.VentaEncabezado[ id=" + id + " ]";
    }

}
