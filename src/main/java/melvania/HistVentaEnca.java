/*
 * Maps each row of the hist_venta_enca table to one object. It acts as the parent that six kinds
 * of child rows point back to, and JAXB can write it as an XML root element. Because the @Id
 * annotation sits on a field, the persistence provider reads and writes the fields directly, while
 * callers and JAXB go through the getter and setter pairs. The named queries each fetch rows by
 * matching one column for equality. Five of the six child collections cascade every entity
 * operation from this header; equality and hashing rest only on the database-generated id.
 */
package melvania;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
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
@Table(name="hist_venta_enca")
@XmlRootElement
@NamedQueries({
    // Each query is looked up by its name string, so renaming one breaks any createNamedQuery call
    // that still uses the old name. Apart from findAll, every query compares one attribute for
    // equality with a parameter of the same name. For example, findByMesa needs
    // setParameter("mesa", value) and returns every row whose mesa equals it exactly, with no
    // pattern matching. Date attributes compare at full stored precision, so
    // findByFechatransaccion matches only the exact timestamp. firma64 and the three hora
    // attributes have no query here.
    @NamedQuery(name="HistVentaEnca.findAll",query="SELECT h FROM HistVentaEnca h"),
    @NamedQuery(name="HistVentaEnca.findById",query="SELECT h FROM HistVentaEnca h WHERE h.id = :id"),
    @NamedQuery(name="HistVentaEnca.findByIdh",query="SELECT h FROM HistVentaEnca h WHERE h.idh = :idh"),
    @NamedQuery(name="HistVentaEnca.findByFechanegocio",query="SELECT h FROM HistVentaEnca h WHERE h.fechanegocio = :fechanegocio"),
    @NamedQuery(name="HistVentaEnca.findByFechatransaccion",query="SELECT h FROM HistVentaEnca h WHERE h.fechatransaccion = :fechatransaccion"),
    @NamedQuery(name="HistVentaEnca.findByIdcajero",query="SELECT h FROM HistVentaEnca h WHERE h.idcajero = :idcajero"),
    @NamedQuery(name="HistVentaEnca.findByIdmesero",query="SELECT h FROM HistVentaEnca h WHERE h.idmesero = :idmesero"),
    @NamedQuery(name="HistVentaEnca.findByIdOrdertype",query="SELECT h FROM HistVentaEnca h WHERE h.idOrdertype = :idOrdertype"),
    @NamedQuery(name="HistVentaEnca.findByTipodoc",query="SELECT h FROM HistVentaEnca h WHERE h.tipodoc = :tipodoc"),
    @NamedQuery(name="HistVentaEnca.findByIdcliente",query="SELECT h FROM HistVentaEnca h WHERE h.idcliente = :idcliente"),
    @NamedQuery(name="HistVentaEnca.findBySucursalId",query="SELECT h FROM HistVentaEnca h WHERE h.sucursalId = :sucursalId"),
    @NamedQuery(name="HistVentaEnca.findByTerminal",query="SELECT h FROM HistVentaEnca h WHERE h.terminal = :terminal"),
    @NamedQuery(name="HistVentaEnca.findByNumDoc",query="SELECT h FROM HistVentaEnca h WHERE h.numDoc = :numDoc"),
    @NamedQuery(name="HistVentaEnca.findByInvitados",query="SELECT h FROM HistVentaEnca h WHERE h.invitados = :invitados"),
    @NamedQuery(name="HistVentaEnca.findByTipoPropina",query="SELECT h FROM HistVentaEnca h WHERE h.tipoPropina = :tipoPropina"),
    @NamedQuery(name="HistVentaEnca.findByValorPropina",query="SELECT h FROM HistVentaEnca h WHERE h.valorPropina = :valorPropina"),
    @NamedQuery(name="HistVentaEnca.findByIdZ",query="SELECT h FROM HistVentaEnca h WHERE h.idZ = :idZ"),
    @NamedQuery(name="HistVentaEnca.findByIdCortecajero",query="SELECT h FROM HistVentaEnca h WHERE h.idCortecajero = :idCortecajero"),
    @NamedQuery(name="HistVentaEnca.findByBorrada",query="SELECT h FROM HistVentaEnca h WHERE h.borrada = :borrada"),
    @NamedQuery(name="HistVentaEnca.findByIdResolution",query="SELECT h FROM HistVentaEnca h WHERE h.idResolution = :idResolution"),
    @NamedQuery(name="HistVentaEnca.findByNoOrden",query="SELECT h FROM HistVentaEnca h WHERE h.noOrden = :noOrden"),
    @NamedQuery(name="HistVentaEnca.findByMesa",query="SELECT h FROM HistVentaEnca h WHERE h.mesa = :mesa"),
    @NamedQuery(name="HistVentaEnca.findByPrecuentasPrints",query="SELECT h FROM HistVentaEnca h WHERE h.precuentasPrints = :precuentasPrints"),
    @NamedQuery(name="HistVentaEnca.findByClienteTemporal",query="SELECT h FROM HistVentaEnca h WHERE h.clienteTemporal = :clienteTemporal"),
    @NamedQuery(name="HistVentaEnca.findByObservacion",query="SELECT h FROM HistVentaEnca h WHERE h.observacion = :observacion"),
    @NamedQuery(name="HistVentaEnca.findByNoHabitacion",query="SELECT h FROM HistVentaEnca h WHERE h.noHabitacion = :noHabitacion"),
    @NamedQuery(name="HistVentaEnca.findByCerrada",query="SELECT h FROM HistVentaEnca h WHERE h.cerrada = :cerrada"),
    @NamedQuery(name="HistVentaEnca.findByIdUserBorro",query="SELECT h FROM HistVentaEnca h WHERE h.idUserBorro = :idUserBorro"),
    @NamedQuery(name="HistVentaEnca.findByIdZ2",query="SELECT h FROM HistVentaEnca h WHERE h.idZ2 = :idZ2"),
    @NamedQuery(name="HistVentaEnca.findByIdZ3",query="SELECT h FROM HistVentaEnca h WHERE h.idZ3 = :idZ3"),
    @NamedQuery(name="HistVentaEnca.findByBirthday",query="SELECT h FROM HistVentaEnca h WHERE h.birthday = :birthday"),
    @NamedQuery(name="HistVentaEnca.findByIdReporte",query="SELECT h FROM HistVentaEnca h WHERE h.idReporte = :idReporte"),
    @NamedQuery(name="HistVentaEnca.findByNumReporte",query="SELECT h FROM HistVentaEnca h WHERE h.numReporte = :numReporte"),
    @NamedQuery(name="HistVentaEnca.findByContingencia",query="SELECT h FROM HistVentaEnca h WHERE h.contingencia = :contingencia"),
    @NamedQuery(name="HistVentaEnca.findBySerie",query="SELECT h FROM HistVentaEnca h WHERE h.serie = :serie"),
    @NamedQuery(name="HistVentaEnca.findByUuid",query="SELECT h FROM HistVentaEnca h WHERE h.uuid = :uuid"),
    @NamedQuery(name="HistVentaEnca.findByDireccion",query="SELECT h FROM HistVentaEnca h WHERE h.direccion = :direccion"),
    @NamedQuery(name="HistVentaEnca.findByTelefono",query="SELECT h FROM HistVentaEnca h WHERE h.telefono = :telefono"),
    @NamedQuery(name="HistVentaEnca.findByNumFacElectronica",query="SELECT h FROM HistVentaEnca h WHERE h.numFacElectronica = :numFacElectronica"),
    @NamedQuery(name="HistVentaEnca.findByIdmotorista",query="SELECT h FROM HistVentaEnca h WHERE h.idmotorista = :idmotorista"),
    @NamedQuery(name="HistVentaEnca.findByDireccionDomicilio",query="SELECT h FROM HistVentaEnca h WHERE h.direccionDomicilio = :direccionDomicilio"),
    @NamedQuery(name="HistVentaEnca.findByReferenciaDomicilio",query="SELECT h FROM HistVentaEnca h WHERE h.referenciaDomicilio = :referenciaDomicilio"),
    @NamedQuery(name="HistVentaEnca.findByClienteDomicilio",query="SELECT h FROM HistVentaEnca h WHERE h.clienteDomicilio = :clienteDomicilio"),
    @NamedQuery(name="HistVentaEnca.findByLiquidadaMotorista",query="SELECT h FROM HistVentaEnca h WHERE h.liquidadaMotorista = :liquidadaMotorista"),
    @NamedQuery(name="HistVentaEnca.findByAnulado",query="SELECT h FROM HistVentaEnca h WHERE h.anulado = :anulado"),
    @NamedQuery(name="HistVentaEnca.findByRazonAnulado",query="SELECT h FROM HistVentaEnca h WHERE h.razonAnulado = :razonAnulado"),
    @NamedQuery(name="HistVentaEnca.findByErp",query="SELECT h FROM HistVentaEnca h WHERE h.erp = :erp"),
    @NamedQuery(name="HistVentaEnca.findByWeb",query="SELECT h FROM HistVentaEnca h WHERE h.web = :web")})
public class HistVentaEnca implements Serializable{
    // A fixed value keeps the Java serialized form readable across recompiles as long as the field
    // layout stays compatible; changing it makes previously serialized instances unreadable.
    private static final long serialVersionUID = 1L;
    // Primary key filled by the database identity column on insert. It stays null on a new object
    // until the provider flushes the insert, which matters for equals, hashCode and toString
    // below.
    @Id
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    @Basic(optional=false)
    @Column(name="id")
    private Integer id;
    // optional=false on this and the following columns tells the provider the attribute must not
    // be null. A primitive field such as this int can never be null anyway and starts at 0 on a
    // new object.
    @Basic(optional=false)
    @Column(name="idh")
    private int idh;
    // TemporalType.DATE keeps only the calendar date, so any time of day in the Date passed to the
    // setter is dropped on storage and reads back as midnight.
    @Basic(optional=false)
    @Column(name="fechanegocio")
    @Temporal(TemporalType.DATE)
    private Date fechanegocio;
    // TemporalType.TIMESTAMP keeps both date and time, unlike fechanegocio above.
    @Basic(optional=false)
    @Column(name="fechatransaccion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechatransaccion;
    // idcajero, idmesero and idOrdertype are Strings, while idcliente and the other id-like
    // columns below are ints, so each named query on them needs a parameter of the matching Java
    // type.
    @Basic(optional=false)
    @Column(name="idcajero")
    private String idcajero;
    @Basic(optional=false)
    @Column(name="idmesero")
    private String idmesero;
    @Basic(optional=false)
    @Column(name="id_Ordertype")
    private String idOrdertype;
    @Basic(optional=false)
    @Column(name="tipodoc")
    private int tipodoc;
    // This and the other int columns holding ids are plain numbers, not mapped entity references.
    // No join is made for them, and the provider does not check that a matching row exists
    // elsewhere.
    @Basic(optional=false)
    @Column(name="idcliente")
    private int idcliente;
    @Basic(optional=false)
    @Column(name="sucursal_id")
    private int sucursalId;
    @Basic(optional=false)
    @Column(name="terminal")
    private int terminal;
    @Basic(optional=false)
    @Column(name="num_doc")
    private String numDoc;
    @Basic(optional=false)
    @Column(name="invitados")
    private String invitados;
    @Basic(optional=false)
    @Column(name="tipo_propina")
    private String tipoPropina;
    @Basic(optional=false)
    @Column(name="valor_propina")
    private String valorPropina;
    @Basic(optional=false)
    @Column(name="id_z")
    private int idZ;
    @Basic(optional=false)
    @Column(name="id_cortecajero")
    private int idCortecajero;
    // borrada, cerrada and liquidadaMotorista are primitive booleans, so they read as false on any
    // object built with the no-arg or id-only constructor.
    @Basic(optional=false)
    @Column(name="borrada")
    private boolean borrada;
    @Basic(optional=false)
    @Column(name="id_resolution")
    private int idResolution;
    @Basic(optional=false)
    @Column(name="no_orden")
    private String noOrden;
    @Basic(optional=false)
    @Column(name="mesa")
    private String mesa;
    @Basic(optional=false)
    @Column(name="precuentas_prints")
    private String precuentasPrints;
    @Basic(optional=false)
    @Column(name="cliente_temporal")
    private String clienteTemporal;
    @Basic(optional=false)
    @Column(name="observacion")
    private String observacion;
    @Basic(optional=false)
    @Column(name="no_habitacion")
    private String noHabitacion;
    @Basic(optional=false)
    @Column(name="cerrada")
    private boolean cerrada;
    @Basic(optional=false)
    @Column(name="id_user_borro")
    private int idUserBorro;
    @Basic(optional=false)
    @Column(name="id_z2")
    private int idZ2;
    @Basic(optional=false)
    @Column(name="id_z3")
    private int idZ3;
    @Basic(optional=false)
    @Column(name="birthday")
    private String birthday;
    @Basic(optional=false)
    @Column(name="id_reporte")
    private int idReporte;
    @Basic(optional=false)
    @Column(name="num_reporte")
    private String numReporte;
    @Basic(optional=false)
    @Column(name="contingencia")
    private String contingencia;
    @Basic(optional=false)
    @Column(name="serie")
    private String serie;
    @Basic(optional=false)
    @Column(name="uuid")
    private String uuid;
    @Basic(optional=false)
    @Column(name="direccion")
    private String direccion;
    @Basic(optional=false)
    @Column(name="telefono")
    private String telefono;
    @Basic(optional=false)
    @Column(name="num_fac_electronica")
    private String numFacElectronica;
    // @Lob marks the column as a large object, so the provider maps this String to a character
    // large-object column. It lacks optional=false and no constructor sets it, so it is null until
    // setFirma64 is called or a row is loaded.
    @Lob
    @Column(name="firma64")
    private String firma64;
    @Basic(optional=false)
    @Column(name="idmotorista")
    private int idmotorista;
    @Basic(optional=false)
    @Column(name="direccion_domicilio")
    private String direccionDomicilio;
    @Basic(optional=false)
    @Column(name="referencia_domicilio")
    private String referenciaDomicilio;
    @Basic(optional=false)
    @Column(name="cliente_domicilio")
    private String clienteDomicilio;
    @Basic(optional=false)
    @Column(name="liquidada_motorista")
    private boolean liquidadaMotorista;
    // anulado is a short rather than a boolean, so it can hold values other than 0 and 1.
    @Basic(optional=false)
    @Column(name="anulado")
    private short anulado;
    @Basic(optional=false)
    @Column(name="razon_anulado")
    private String razonAnulado;
    @Basic(optional=false)
    @Column(name="erp")
    private int erp;
    @Basic(optional=false)
    @Column(name="web")
    private int web;
    // The three hora timestamps are optional=false columns that the long constructor leaves unset,
    // so they stay null after that constructor until their setters are called.
    @Basic(optional=false)
    @Column(name="hora_cocinado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaCocinado;
    // Read and written through getHoraCerro and setHoraCerro.
    @Basic(optional=false)
    @Column(name="hora_cerro")
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaCerro;
    @Basic(optional=false)
    @Column(name="hora_asignacion_motorista")
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaAsignacionMotorista;
    // mappedBy names the field on HistObservacion that holds the link, so that side owns the
    // relationship. The foreign-key column is written from each child's encaVentaId, not from
    // membership in this collection. CascadeType.ALL carries persist, merge, remove, refresh and
    // detach from this header to every element in the collection.
    @OneToMany(cascade=CascadeType.ALL, mappedBy="encaVentaId")
    private Collection<HistObservacion> histObservacionCollection;
    // The same ownership rule applies, with the link held in HistVentaDetaPagos.idEncaventa.
    // Removing the header cascades a removal to each payment row in this collection.
    @OneToMany(cascade=CascadeType.ALL, mappedBy="idEncaventa")
    private Collection<HistVentaDetaPagos> histVentaDetaPagosCollection;
    // Audit rows and, below, plus rows point back through idEnca. Both collections cascade every
    // operation from the header.
    @OneToMany(cascade=CascadeType.ALL, mappedBy="idEnca")
    private Collection<HistVentaDetalleAuditoria> histVentaDetalleAuditoriaCollection;
    @OneToMany(cascade=CascadeType.ALL, mappedBy="idEnca")
    private Collection<HistVentaDetaPlus> histVentaDetaPlusCollection;
    // This is the only collection without a cascade. Persisting, merging or removing the header
    // leaves HistVentaDeta rows untouched, so each detail row is persisted or removed through its
    // own entity-manager call.
    @OneToMany(mappedBy="encaVentaId")
    private Collection<HistVentaDeta> histVentaDetaCollection;
    // Discount rows point back through idEncaventa and cascade every operation, like the payment
    // rows.
    @OneToMany(cascade=CascadeType.ALL, mappedBy="idEncaventa")
    private Collection<HistVentaDetaDescuentos> histVentaDetaDescuentosCollection;
    // JPA uses this no-arg constructor to build objects for loaded rows. Every field keeps its
    // Java default: Strings, Dates and collections are null, numbers are zero and booleans false.
    public HistVentaEnca() {
    }
    // Carries only a key. Because equals compares only id, an instance built here with id 7 equals
    // any loaded entity whose id is 7; all other fields keep their defaults.
    public HistVentaEnca(Integer id) {
        this.id = id;
    }
    // Sets every column marked optional=false except the three hora timestamps. Passing null for
    // id leaves the key to the database identity column on insert, while firma64, the hora fields
    // and all child collections stay null.
    public HistVentaEnca(Integer id, int idh, Date fechanegocio, Date fechatransaccion, String idcajero, String idmesero, String idOrdertype, int tipodoc, int idcliente, int sucursalId, int terminal, String numDoc, String invitados, String tipoPropina, String valorPropina, int idZ, int idCortecajero, boolean borrada, int idResolution, String noOrden, String mesa, String precuentasPrints, String clienteTemporal, String observacion, String noHabitacion, boolean cerrada, int idUserBorro, int idZ2, int idZ3, String birthday, int idReporte, String numReporte, String contingencia, String serie, String uuid, String direccion, String telefono, String numFacElectronica, int idmotorista, String direccionDomicilio, String referenciaDomicilio, String clienteDomicilio, boolean liquidadaMotorista, short anulado, String razonAnulado, int erp, int web) {
        this.id = id;
        this.idh = idh;
        this.fechanegocio = fechanegocio;
        this.fechatransaccion = fechatransaccion;
        this.idcajero = idcajero;
        this.idmesero = idmesero;
        this.idOrdertype = idOrdertype;
        this.tipodoc = tipodoc;
        this.idcliente = idcliente;
        this.sucursalId = sucursalId;
        this.terminal = terminal;
        this.numDoc = numDoc;
        this.invitados = invitados;
        this.tipoPropina = tipoPropina;
        this.valorPropina = valorPropina;
        this.idZ = idZ;
        this.idCortecajero = idCortecajero;
        this.borrada = borrada;
        this.idResolution = idResolution;
        this.noOrden = noOrden;
        this.mesa = mesa;
        this.precuentasPrints = precuentasPrints;
        this.clienteTemporal = clienteTemporal;
        this.observacion = observacion;
        this.noHabitacion = noHabitacion;
        this.cerrada = cerrada;
        this.idUserBorro = idUserBorro;
        this.idZ2 = idZ2;
        this.idZ3 = idZ3;
        this.birthday = birthday;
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
    }

    // The hora accessors are plain field reads and writes with no copying, so the caller and the
    // entity hold the same mutable Date object and changing it in place alters the entity.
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
    
    // Changing the id changes the object's identity for equals and hashCode, so changing it while
    // the object sits in a hash-based collection leaves it filed under the old hash.
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public int getIdh() {
        return idh;
    }
    public void setIdh(int idh) {
        this.idh = idh;
    }
    public Date getFechanegocio() {
        return fechanegocio;
    }
    public void setFechanegocio(Date fechanegocio) {
        this.fechanegocio = fechanegocio;
    }
    public Date getFechatransaccion() {
        return fechatransaccion;
    }
    public void setFechatransaccion(Date fechatransaccion) {
        this.fechatransaccion = fechatransaccion;
    }
    public String getIdcajero() {
        return idcajero;
    }
    public void setIdcajero(String idcajero) {
        this.idcajero = idcajero;
    }
    public String getIdmesero() {
        return idmesero;
    }
    public void setIdmesero(String idmesero) {
        this.idmesero = idmesero;
    }
    public String getIdOrdertype() {
        return idOrdertype;
    }
    public void setIdOrdertype(String idOrdertype) {
        this.idOrdertype = idOrdertype;
    }
    public int getTipodoc() {
        return tipodoc;
    }
    public void setTipodoc(int tipodoc) {
        this.tipodoc = tipodoc;
    }
    public int getIdcliente() {
        return idcliente;
    }
    public void setIdcliente(int idcliente) {
        this.idcliente = idcliente;
    }
    public int getSucursalId() {
        return sucursalId;
    }
    public void setSucursalId(int sucursalId) {
        this.sucursalId = sucursalId;
    }
    public int getTerminal() {
        return terminal;
    }
    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }
    public String getNumDoc() {
        return numDoc;
    }
    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }
    public String getInvitados() {
        return invitados;
    }
    public void setInvitados(String invitados) {
        this.invitados = invitados;
    }
    public String getTipoPropina() {
        return tipoPropina;
    }
    public void setTipoPropina(String tipoPropina) {
        this.tipoPropina = tipoPropina;
    }
    public String getValorPropina() {
        return valorPropina;
    }
    public void setValorPropina(String valorPropina) {
        this.valorPropina = valorPropina;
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
    public boolean getBorrada() {
        return borrada;
    }
    public void setBorrada(boolean borrada) {
        this.borrada = borrada;
    }
    public int getIdResolution() {
        return idResolution;
    }
    public void setIdResolution(int idResolution) {
        this.idResolution = idResolution;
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
    public String getPrecuentasPrints() {
        return precuentasPrints;
    }
    public void setPrecuentasPrints(String precuentasPrints) {
        this.precuentasPrints = precuentasPrints;
    }
    public String getClienteTemporal() {
        return clienteTemporal;
    }
    public void setClienteTemporal(String clienteTemporal) {
        this.clienteTemporal = clienteTemporal;
    }
    public String getObservacion() {
        return observacion;
    }
    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }
    public String getNoHabitacion() {
        return noHabitacion;
    }
    public void setNoHabitacion(String noHabitacion) {
        this.noHabitacion = noHabitacion;
    }
    public boolean getCerrada() {
        return cerrada;
    }
    public void setCerrada(boolean cerrada) {
        this.cerrada = cerrada;
    }
    public int getIdUserBorro() {
        return idUserBorro;
    }
    public void setIdUserBorro(int idUserBorro) {
        this.idUserBorro = idUserBorro;
    }
    public int getIdZ2() {
        return idZ2;
    }
    public void setIdZ2(int idZ2) {
        this.idZ2 = idZ2;
    }
    public int getIdZ3() {
        return idZ3;
    }
    public void setIdZ3(int idZ3) {
        this.idZ3 = idZ3;
    }
    public String getBirthday() {
        return birthday;
    }
    public void setBirthday(String birthday) {
        this.birthday = birthday;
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
    // Returns the raw short, so callers compare it against numeric values rather than true or
    // false.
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
    // @XmlTransient keeps this and the other five child collections out of JAXB output. The getter
    // returns the field itself: it is null on a new object until a collection is set, and after
    // loading it is whatever the provider placed there, typically filled on first access because
    // @OneToMany fetches lazily by default.
    @XmlTransient
    public Collection<HistObservacion> getHistObservacionCollection() {
        return histObservacionCollection;
    }

    // Setting a new collection replaces the field outright. The children's back-reference fields,
    // which own the link, are not touched here.
    public void setHistObservacionCollection(Collection<HistObservacion> histObservacionCollection) {
        this.histObservacionCollection = histObservacionCollection;
    }

    @XmlTransient
    public Collection<HistVentaDetaPagos> getHistVentaDetaPagosCollection() {
        return histVentaDetaPagosCollection;
    }

    public void setHistVentaDetaPagosCollection(Collection<HistVentaDetaPagos> histVentaDetaPagosCollection) {
        this.histVentaDetaPagosCollection = histVentaDetaPagosCollection;
    }

    @XmlTransient
    public Collection<HistVentaDetalleAuditoria> getHistVentaDetalleAuditoriaCollection() {
        return histVentaDetalleAuditoriaCollection;
    }

    public void setHistVentaDetalleAuditoriaCollection(Collection<HistVentaDetalleAuditoria> histVentaDetalleAuditoriaCollection) {
        this.histVentaDetalleAuditoriaCollection = histVentaDetalleAuditoriaCollection;
    }

    @XmlTransient
    public Collection<HistVentaDetaPlus> getHistVentaDetaPlusCollection() {
        return histVentaDetaPlusCollection;
    }

    public void setHistVentaDetaPlusCollection(Collection<HistVentaDetaPlus> histVentaDetaPlusCollection) {
        this.histVentaDetaPlusCollection = histVentaDetaPlusCollection;
    }

    // Because this relation has no cascade, new HistVentaDeta objects added to the returned
    // collection are not saved when the header is persisted or merged.
    @XmlTransient
    public Collection<HistVentaDeta> getHistVentaDetaCollection() {
        return histVentaDetaCollection;
    }

    public void setHistVentaDetaCollection(Collection<HistVentaDeta> histVentaDetaCollection) {
        this.histVentaDetaCollection = histVentaDetaCollection;
    }

    @XmlTransient
    public Collection<HistVentaDetaDescuentos> getHistVentaDetaDescuentosCollection() {
        return histVentaDetaDescuentosCollection;
    }

    public void setHistVentaDetaDescuentosCollection(Collection<HistVentaDetaDescuentos> histVentaDetaDescuentosCollection) {
        this.histVentaDetaDescuentosCollection = histVentaDetaDescuentosCollection;
    }

    // The hash comes from id alone. A persisted row with id 42 hashes to 42, the Integer hash of
    // 42, while an object whose id is still null hashes to 0, so its hash changes once the
    // database assigns the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Other columns are ignored, so a stale copy and a freshly loaded copy of the same row compare
    // equal as long as their ids match.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistVentaEnca)) {
            return false;
        }
        // The instanceof test above, which is false for a null argument, guarantees this cast
        // succeeds.
        HistVentaEnca other = (HistVentaEnca) object;
        // The first clause rejects the case where this id is null but the other's is set. The
        // second rejects a set id that differs from the other's, including when the other's is
        // null. For example, ids 5 and 5 pass both clauses and reach true, while 5 and 6 fail the
        // second.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Shows only the qualified class name and id, e.g. "melvania.HistVentaEnca[ id=42 ]", or
    // id=null before the insert. No other column or collection is read, so printing never triggers
    // loading of child rows.
    @Override
    public String toString() {
        return "melvania.HistVentaEnca[ id=" + id + " ]";
    }

}
