/*
 * Maps one reservation header row of the hotel_enca_reservaciones table to a JPA entity that JAXB
 * can also serialize to XML. Callers fill the scalar columns through the constructors or setters
 * and then hand the object to an EntityManager. The entity manager assigns the id on insert and
 * loads rows through the named queries. Three child collections hang off the header: companions,
 * services and rooms. Every persistence operation on the header is cascaded to them. Identity in
 * equals and hashCode rests only on the id, so it changes meaning once the row has been inserted.
 */
package norvero;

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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Registered as an entity on the named table and as an XML root element, so the same object
 * travels to the database and to JAXB output; only the three child collections are kept out of the
 * XML.
 */
@Entity
@Table(name = "hotel_enca_reservaciones")
@XmlRootElement
@NamedQueries({
    // Each named query below selects all headers whose single field equals one named parameter,
    // and the parameter carries the field's own name. For example, findByLocalizador needs
    // setParameter("localizador", value). They match exactly, with no wildcards or ranges, so
    // findByFechaCreacionRegistro only hits when the full timestamp matches, while the two
    // check-in/out date queries compare date-only values.
    @NamedQuery(name = "HotelEncaReservaciones.findAll", query = "SELECT h FROM HotelEncaReservaciones h"),
    @NamedQuery(name = "HotelEncaReservaciones.findById", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.id = :id"),
    @NamedQuery(name = "HotelEncaReservaciones.findByFechaCheckIn", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.fechaCheckIn = :fechaCheckIn"),
    @NamedQuery(name = "HotelEncaReservaciones.findByFechaCheckOut", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.fechaCheckOut = :fechaCheckOut"),
    @NamedQuery(name = "HotelEncaReservaciones.findByIdTarifa", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.idTarifa = :idTarifa"),
    @NamedQuery(name = "HotelEncaReservaciones.findByTarifa", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.tarifa = :tarifa"),
    @NamedQuery(name = "HotelEncaReservaciones.findByCheckIn", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.checkIn = :checkIn"),
    @NamedQuery(name = "HotelEncaReservaciones.findByCheckOut", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.checkOut = :checkOut"),
    @NamedQuery(name = "HotelEncaReservaciones.findByAdultos", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.adultos = :adultos"),
    @NamedQuery(name = "HotelEncaReservaciones.findByNinos", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.ninos = :ninos"),
    @NamedQuery(name = "HotelEncaReservaciones.findByJuvilados", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.juvilados = :juvilados"),
    @NamedQuery(name = "HotelEncaReservaciones.findByFechaCreacionRegistro", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.fechaCreacionRegistro = :fechaCreacionRegistro"),
    @NamedQuery(name = "HotelEncaReservaciones.findByEstadoDeReserva", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.estadoDeReserva = :estadoDeReserva"),
    @NamedQuery(name = "HotelEncaReservaciones.findByObservacion", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.observacion = :observacion"),
    @NamedQuery(name = "HotelEncaReservaciones.findByClienteCanceloReserva", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.clienteCanceloReserva = :clienteCanceloReserva"),
    @NamedQuery(name = "HotelEncaReservaciones.findByBorrada", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.borrada = :borrada"),
    @NamedQuery(name = "HotelEncaReservaciones.findByIdUsuarioCancelo", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.idUsuarioCancelo = :idUsuarioCancelo"),
    @NamedQuery(name = "HotelEncaReservaciones.findByMotivoClienteCancelo", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.motivoClienteCancelo = :motivoClienteCancelo"),
    @NamedQuery(name = "HotelEncaReservaciones.findByIdUsuarioBorro", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.idUsuarioBorro = :idUsuarioBorro"),
    @NamedQuery(name = "HotelEncaReservaciones.findByIdEncaVd", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.idEncaVd = :idEncaVd"),
    @NamedQuery(name = "HotelEncaReservaciones.findByIdHistVd", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.idHistVd = :idHistVd"),
    @NamedQuery(name = "HotelEncaReservaciones.findByNumFactura", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.numFactura = :numFactura"),
    @NamedQuery(name = "HotelEncaReservaciones.findByTipoDoc", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.tipoDoc = :tipoDoc"),
    @NamedQuery(name = "HotelEncaReservaciones.findByPermitircargoahabitacion", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.permitircargoahabitacion = :permitircargoahabitacion"),
    @NamedQuery(name = "HotelEncaReservaciones.findByIdUsuariocreo", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.idUsuariocreo = :idUsuariocreo"),
    @NamedQuery(name = "HotelEncaReservaciones.findByLocalizador", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.localizador = :localizador"),
    @NamedQuery(name = "HotelEncaReservaciones.findByIdAgencia", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.idAgencia = :idAgencia"),
    @NamedQuery(name = "HotelEncaReservaciones.findByAgencia", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.agencia = :agencia"),
    @NamedQuery(name = "HotelEncaReservaciones.findByNumtransaccionApi", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.numtransaccionApi = :numtransaccionApi"),
    @NamedQuery(name = "HotelEncaReservaciones.findByWeb", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.web = :web"),
    @NamedQuery(name = "HotelEncaReservaciones.findByClienteId", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.clienteId = :clienteId"),
    @NamedQuery(name = "HotelEncaReservaciones.findByCliente", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.cliente = :cliente"),
    @NamedQuery(name = "HotelEncaReservaciones.findByClienteFacturacionId", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.clienteFacturacionId = :clienteFacturacionId"),
    @NamedQuery(name = "HotelEncaReservaciones.findByClienteFacturacion", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.clienteFacturacion = :clienteFacturacion"),
    @NamedQuery(name = "HotelEncaReservaciones.findByNumReservacion", query = "SELECT h FROM HotelEncaReservaciones h WHERE h.numReservacion = :numReservacion")})
public class HotelEncaReservaciones implements Serializable {

    // Fixed serialization version; changing it makes earlier serialized instances unreadable by
    // this class.
    private static final long serialVersionUID = 1L;
  // The database fills the id on insert (IDENTITY), so it stays null on a new instance until
  // persist is flushed; equals and hashCode below depend on that moment.
  @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Mapped as DATE, so any time of day set on the Date is not kept when the value is stored.
    @Basic(optional = false)
    @Column(name = "fecha_check_in")
    @Temporal(TemporalType.DATE)
    private Date fechaCheckIn;
    @Basic(optional = false)
    @Column(name = "fecha_check_out")
    @Temporal(TemporalType.DATE)
    private Date fechaCheckOut;
    // The tariff is stored both as a numeric id and as a text value; nothing in this class keeps
    // the two consistent, so callers must update both together.
    @Basic(optional = false)
    @Column(name = "id_tarifa")
    private int idTarifa;
    @Basic(optional = false)
    @Column(name = "tarifa")
    private String tarifa;
    // Primitive boolean and numeric fields default to false or 0 on a new instance, so an unset
    // flag is persisted as false rather than as null.
    @Basic(optional = false)
    @Column(name = "check_in")
    private boolean checkIn;
    @Basic(optional = false)
    @Column(name = "check_out")
    private boolean checkOut;
    // Guest counts are shorts, limited to -32768..32767; the setters store whatever they receive
    // without range checks, so negative counts are not rejected here.
    @Basic(optional = false)
    @Column(name = "adultos")
    private short adultos;
    @Basic(optional = false)
    @Column(name = "ninos")
    private short ninos;
    @Basic(optional = false)
    @Column(name = "juvilados")
    private short juvilados;
    // Unlike the check-in/out dates, this column keeps the full timestamp, including the time of
    // day.
    @Basic(optional = false)
    @Column(name = "fecha_creacion_registro")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacionRegistro;
    // State is a free-form string; no set of allowed values is enforced in this class, so
    // findByEstadoDeReserva must be given the exact stored spelling.
    @Basic(optional = false)
    @Column(name = "estado_de_reserva")
    private String estadoDeReserva;
    // Marked non-optional for the persistence provider, but the class itself does nothing to keep
    // this or any other String field non-null before persist.
    @Basic(optional = false)
    @Column(name = "observacion")
    private String observacion;
    // The cancellation flag sits beside the cancelling user id and reason fields; they are
    // independent columns, and setting one never touches the others.
    @Basic(optional = false)
    @Column(name = "cliente_cancelo_reserva")
    private boolean clienteCanceloReserva;
    // Soft-delete marker: the row stays in the table and findAll still returns it, so callers
    // filter on borrada (e.g. via findByBorrada) to hide deleted reservations.
    @Basic(optional = false)
    @Column(name = "borrada")
    private boolean borrada;
    @Basic(optional = false)
    @Column(name = "id_usuario_cancelo")
    private int idUsuarioCancelo;
    @Basic(optional = false)
    @Column(name = "motivo_cliente_cancelo")
    private String motivoClienteCancelo;
    @Basic(optional = false)
    @Column(name = "id_usuario_borro")
    private int idUsuarioBorro;
    // The column name is mapped exactly as written, with its doubled underscore; it must match the
    // database column character for character.
    @Basic(optional = false)
    @Column(name = "id_enca__vd")
    private int idEncaVd;
    @Basic(optional = false)
    @Column(name = "id_hist_vd")
    private int idHistVd;
    @Basic(optional = false)
    @Column(name = "num_factura")
    private String numFactura;
    @Basic(optional = false)
    @Column(name = "tipo_doc")
    private String tipoDoc;
    // The mapped column name starts with capitals, unlike the other columns, so whether it
    // resolves depends on the database's identifier case rules.
    @Basic(optional = false)
    @Column(name = "Permitir_cargo_a_habitacion")
    private boolean permitircargoahabitacion;
    @Basic(optional = false)
    @Column(name = "id_usuariocreo")
    private int idUsuariocreo;
    @Basic(optional = false)
    @Column(name = "localizador")
    private String localizador;
    // This column is named in camel case in the table, unlike the snake_case columns around it.
    @Basic(optional = false)
    @Column(name = "idAgencia")
    private int idAgencia;
    @Basic(optional = false)
    @Column(name = "agencia")
    private String agencia;
    @Basic(optional = false)
    @Column(name = "numtransaccion_api")
    private String numtransaccionApi;
    @Basic(optional = false)
    @Column(name = "web")
    private boolean web;
    @Basic(optional = false)
    @Column(name = "cliente_id")
    private int clienteId;
    @Basic(optional = false)
    @Column(name = "cliente")
    private String cliente;
    @Basic(optional = false)
    @Column(name = "cliente_facturacion_id")
    private int clienteFacturacionId;
    @Basic(optional = false)
    @Column(name = "cliente_facturacion")
    private String clienteFacturacion;
    @Basic(optional = false)
    @Column(name = "num_reservacion")
    private String numReservacion;
    // Inverse side of the link: each child row stores the foreign key in its idEnca property, so
    // adding a child here without setting that property on the child does not link it in the
    // database. Cascade ALL carries persist, merge, remove, refresh and detach from the header to
    // its companions.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnca")
    private Collection<HotelDetaAcompanantes> hotelDetaAcompanantesCollection;
    // Services are owned through their idEncaReservacion property and cascade the same way, so
    // removing the header also removes its service rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEncaReservacion")
    private Collection<HotelDetaServicios> hotelDetaServiciosCollection;
    // Rooms follow the same ownership and cascade rules as services; the property names differ
    // from the companions mapping and must match each child's field.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEncaReservacion")
    private Collection<HotelDetaHabitaciones> hotelDetaHabitacionesCollection;

    // No-arg constructor required by JPA and JAXB to build instances reflectively; every field
    // starts at null, false or 0.
    public HotelEncaReservaciones() {
    }

    // Builds an instance that carries only a key, e.g. to compare with loaded entities through
    // equals; all other fields keep their defaults.
    public HotelEncaReservaciones(Integer id) {
        this.id = id;
    }

    // Sets every scalar column in declaration order but none of the three child collections, which
    // stay null until a setter or the provider fills them. With this many same-typed int and
    // String parameters, a swapped argument compiles silently.
    public HotelEncaReservaciones(Integer id, Date fechaCheckIn, Date fechaCheckOut, int idTarifa, String tarifa, boolean checkIn, boolean checkOut, short adultos, short ninos, short juvilados, Date fechaCreacionRegistro, String estadoDeReserva, String observacion, boolean clienteCanceloReserva, boolean borrada, int idUsuarioCancelo, String motivoClienteCancelo, int idUsuarioBorro, int idEncaVd, int idHistVd, String numFactura, String tipoDoc, boolean permitircargoahabitacion, int idUsuariocreo, String localizador, int idAgencia, String agencia, String numtransaccionApi, boolean web, int clienteId, String cliente, int clienteFacturacionId, String clienteFacturacion, String numReservacion) {
        this.id = id;
        this.fechaCheckIn = fechaCheckIn;
        this.fechaCheckOut = fechaCheckOut;
        this.idTarifa = idTarifa;
        this.tarifa = tarifa;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.adultos = adultos;
        this.ninos = ninos;
        this.juvilados = juvilados;
        this.fechaCreacionRegistro = fechaCreacionRegistro;
        this.estadoDeReserva = estadoDeReserva;
        this.observacion = observacion;
        this.clienteCanceloReserva = clienteCanceloReserva;
        this.borrada = borrada;
        this.idUsuarioCancelo = idUsuarioCancelo;
        this.motivoClienteCancelo = motivoClienteCancelo;
        this.idUsuarioBorro = idUsuarioBorro;
        this.idEncaVd = idEncaVd;
        this.idHistVd = idHistVd;
        this.numFactura = numFactura;
        this.tipoDoc = tipoDoc;
        this.permitircargoahabitacion = permitircargoahabitacion;
        this.idUsuariocreo = idUsuariocreo;
        this.localizador = localizador;
        this.idAgencia = idAgencia;
        this.agencia = agencia;
        this.numtransaccionApi = numtransaccionApi;
        this.web = web;
        this.clienteId = clienteId;
        this.cliente = cliente;
        this.clienteFacturacionId = clienteFacturacionId;
        this.clienteFacturacion = clienteFacturacion;
        this.numReservacion = numReservacion;
    }

    public Integer getId() {
        return id;
    }

    // Changing the id also changes hashCode and equals, so an instance must not be re-keyed while
    // it sits in a hash-based collection.
    public void setId(Integer id) {
        this.id = id;
    }

    public Date getFechaCheckIn() {
        return fechaCheckIn;
    }

    public void setFechaCheckIn(Date fechaCheckIn) {
        this.fechaCheckIn = fechaCheckIn;
    }

    public Date getFechaCheckOut() {
        return fechaCheckOut;
    }

    public void setFechaCheckOut(Date fechaCheckOut) {
        this.fechaCheckOut = fechaCheckOut;
    }

    public int getIdTarifa() {
        return idTarifa;
    }

    public void setIdTarifa(int idTarifa) {
        this.idTarifa = idTarifa;
    }

    public String getTarifa() {
        return tarifa;
    }

    public void setTarifa(String tarifa) {
        this.tarifa = tarifa;
    }

    // Boolean accessors use the get prefix instead of is, so bean and JAXB property names come out
    // as checkIn, checkOut and so on.
    public boolean getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(boolean checkIn) {
        this.checkIn = checkIn;
    }

    public boolean getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(boolean checkOut) {
        this.checkOut = checkOut;
    }

    public short getAdultos() {
        return adultos;
    }

    // Plain assignment; callers passing an int must cast to short, and a value above 32767 wraps
    // during that cast.
    public void setAdultos(short adultos) {
        this.adultos = adultos;
    }

    public short getNinos() {
        return ninos;
    }

    public void setNinos(short ninos) {
        this.ninos = ninos;
    }

    public short getJuvilados() {
        return juvilados;
    }

    public void setJuvilados(short juvilados) {
        this.juvilados = juvilados;
    }

    public Date getFechaCreacionRegistro() {
        return fechaCreacionRegistro;
    }

    public void setFechaCreacionRegistro(Date fechaCreacionRegistro) {
        this.fechaCreacionRegistro = fechaCreacionRegistro;
    }

    public String getEstadoDeReserva() {
        return estadoDeReserva;
    }

    public void setEstadoDeReserva(String estadoDeReserva) {
        this.estadoDeReserva = estadoDeReserva;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public boolean getClienteCanceloReserva() {
        return clienteCanceloReserva;
    }

    public void setClienteCanceloReserva(boolean clienteCanceloReserva) {
        this.clienteCanceloReserva = clienteCanceloReserva;
    }

    public boolean getBorrada() {
        return borrada;
    }

    public void setBorrada(boolean borrada) {
        this.borrada = borrada;
    }

    public int getIdUsuarioCancelo() {
        return idUsuarioCancelo;
    }

    public void setIdUsuarioCancelo(int idUsuarioCancelo) {
        this.idUsuarioCancelo = idUsuarioCancelo;
    }

    public String getMotivoClienteCancelo() {
        return motivoClienteCancelo;
    }

    public void setMotivoClienteCancelo(String motivoClienteCancelo) {
        this.motivoClienteCancelo = motivoClienteCancelo;
    }

    public int getIdUsuarioBorro() {
        return idUsuarioBorro;
    }

    public void setIdUsuarioBorro(int idUsuarioBorro) {
        this.idUsuarioBorro = idUsuarioBorro;
    }

    public int getIdEncaVd() {
        return idEncaVd;
    }

    public void setIdEncaVd(int idEncaVd) {
        this.idEncaVd = idEncaVd;
    }

    public int getIdHistVd() {
        return idHistVd;
    }

    public void setIdHistVd(int idHistVd) {
        this.idHistVd = idHistVd;
    }

    public String getNumFactura() {
        return numFactura;
    }

    public void setNumFactura(String numFactura) {
        this.numFactura = numFactura;
    }

    public String getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(String tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public boolean getPermitircargoahabitacion() {
        return permitircargoahabitacion;
    }

    public void setPermitircargoahabitacion(boolean permitircargoahabitacion) {
        this.permitircargoahabitacion = permitircargoahabitacion;
    }

    public int getIdUsuariocreo() {
        return idUsuariocreo;
    }

    public void setIdUsuariocreo(int idUsuariocreo) {
        this.idUsuariocreo = idUsuariocreo;
    }

    public String getLocalizador() {
        return localizador;
    }

    public void setLocalizador(String localizador) {
        this.localizador = localizador;
    }

    public int getIdAgencia() {
        return idAgencia;
    }

    public void setIdAgencia(int idAgencia) {
        this.idAgencia = idAgencia;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getNumtransaccionApi() {
        return numtransaccionApi;
    }

    public void setNumtransaccionApi(String numtransaccionApi) {
        this.numtransaccionApi = numtransaccionApi;
    }

    public boolean getWeb() {
        return web;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }

    public int getClienteId() {
        return clienteId;
    }

    public void setClienteId(int clienteId) {
        this.clienteId = clienteId;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public int getClienteFacturacionId() {
        return clienteFacturacionId;
    }

    public void setClienteFacturacionId(int clienteFacturacionId) {
        this.clienteFacturacionId = clienteFacturacionId;
    }

    public String getClienteFacturacion() {
        return clienteFacturacion;
    }

    public void setClienteFacturacion(String clienteFacturacion) {
        this.clienteFacturacion = clienteFacturacion;
    }

    public String getNumReservacion() {
        return numReservacion;
    }

    public void setNumReservacion(String numReservacion) {
        this.numReservacion = numReservacion;
    }

    // Excluded from XML so that JAXB does not follow this list; each child holds a reference back
    // to the header through its mapped property.
    @XmlTransient
    public Collection<HotelDetaAcompanantes> getHotelDetaAcompanantesCollection() {
        return hotelDetaAcompanantesCollection;
    }

    // Replaces the whole collection reference. On a managed entity, children left out of the new
    // collection are not removed by this call.
    public void setHotelDetaAcompanantesCollection(Collection<HotelDetaAcompanantes> hotelDetaAcompanantesCollection) {
        this.hotelDetaAcompanantesCollection = hotelDetaAcompanantesCollection;
    }

    // Excluded from XML for the same reason as the companions list.
    @XmlTransient
    public Collection<HotelDetaServicios> getHotelDetaServiciosCollection() {
        return hotelDetaServiciosCollection;
    }

    public void setHotelDetaServiciosCollection(Collection<HotelDetaServicios> hotelDetaServiciosCollection) {
        this.hotelDetaServiciosCollection = hotelDetaServiciosCollection;
    }

    // Excluded from XML for the same reason as the companions list.
    @XmlTransient
    public Collection<HotelDetaHabitaciones> getHotelDetaHabitacionesCollection() {
        return hotelDetaHabitacionesCollection;
    }

    // Like the other collection setters, this only swaps the reference; each room's
    // idEncaReservacion still decides which header it belongs to in the database.
    public void setHotelDetaHabitacionesCollection(Collection<HotelDetaHabitaciones> hotelDetaHabitacionesCollection) {
        this.hotelDetaHabitacionesCollection = hotelDetaHabitacionesCollection;
    }

    @Override
    public int hashCode() {
        // Derived from the id alone: an id of 42 gives Integer.hashCode, which is 42, and a null
        // id gives 0. All unsaved instances therefore share one bucket, and the hash of a new
        // instance changes once the database assigns its id.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HotelEncaReservaciones)) {
            // Returns false for null and for objects of other types, since instanceof is false for
            // null. Subclasses still pass this check.
            return false;
        }
        HotelEncaReservaciones other = (HotelEncaReservaciones) object;
        // Compares ids only. With this.id = 5 and other.id = 5 the result is true, even if every
        // other field differs. With this.id = null and other.id = 7 it is false. When both ids are
        // null, neither condition holds, so the method returns true.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the fully qualified class name and the id, e.g.
        // "norvero.HotelEncaReservaciones[ id=42 ]". An unsaved instance prints "id=null", and no
        // child collection is touched, so printing does not load them.
        return "norvero.HotelEncaReservaciones[ id=" + id + " ]";
    }
    
}
