/*
 * Maps one row of the notificaciondb table to a JPA entity that JAXB can also write as XML. Every
 * mapped column is declared non-optional, and the full constructor takes a value for each one, so
 * it builds an instance ready to insert in a single call. Each named query matches one field by
 * equality, through a parameter of the same name. The entity has no relationships; identity,
 * equality and hashing rest only on the database-generated id.
 */
package pridator;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "notificaciondb")
@XmlRootElement
@NamedQueries({
    // Each query binds a single parameter named after its field. findByFecha compares only the
    // day, because fecha is a DATE column.
    @NamedQuery(name = "Notificaciondb.findAll", query = "SELECT n FROM Notificaciondb n"),
    @NamedQuery(name = "Notificaciondb.findById", query = "SELECT n FROM Notificaciondb n WHERE n.id = :id"),
    @NamedQuery(name = "Notificaciondb.findByTitulo", query = "SELECT n FROM Notificaciondb n WHERE n.titulo = :titulo"),
    @NamedQuery(name = "Notificaciondb.findByMensaje", query = "SELECT n FROM Notificaciondb n WHERE n.mensaje = :mensaje"),
    @NamedQuery(name = "Notificaciondb.findBySucursal", query = "SELECT n FROM Notificaciondb n WHERE n.sucursal = :sucursal"),
    @NamedQuery(name = "Notificaciondb.findByDireccion", query = "SELECT n FROM Notificaciondb n WHERE n.direccion = :direccion"),
    @NamedQuery(name = "Notificaciondb.findByUsuarioRealizo", query = "SELECT n FROM Notificaciondb n WHERE n.usuarioRealizo = :usuarioRealizo"),
    @NamedQuery(name = "Notificaciondb.findByUsuarioAutorizo", query = "SELECT n FROM Notificaciondb n WHERE n.usuarioAutorizo = :usuarioAutorizo"),
    @NamedQuery(name = "Notificaciondb.findByIdTransaccion", query = "SELECT n FROM Notificaciondb n WHERE n.idTransaccion = :idTransaccion"),
    @NamedQuery(name = "Notificaciondb.findByWebService", query = "SELECT n FROM Notificaciondb n WHERE n.webService = :webService"),
    @NamedQuery(name = "Notificaciondb.findByIdTipoNotificacion", query = "SELECT n FROM Notificaciondb n WHERE n.idTipoNotificacion = :idTipoNotificacion"),
    @NamedQuery(name = "Notificaciondb.findByFecha", query = "SELECT n FROM Notificaciondb n WHERE n.fecha = :fecha"),
    @NamedQuery(name = "Notificaciondb.findByHora", query = "SELECT n FROM Notificaciondb n WHERE n.hora = :hora"),
    @NamedQuery(name = "Notificaciondb.findByMesa", query = "SELECT n FROM Notificaciondb n WHERE n.mesa = :mesa"),
    @NamedQuery(name = "Notificaciondb.findByClienteTemp", query = "SELECT n FROM Notificaciondb n WHERE n.clienteTemp = :clienteTemp"),
    @NamedQuery(name = "Notificaciondb.findByIdUsuarioAutorizo", query = "SELECT n FROM Notificaciondb n WHERE n.idUsuarioAutorizo = :idUsuarioAutorizo"),
    @NamedQuery(name = "Notificaciondb.findByIdUsuarioRealizo", query = "SELECT n FROM Notificaciondb n WHERE n.idUsuarioRealizo = :idUsuarioRealizo"),
    @NamedQuery(name = "Notificaciondb.findByFechaTransaccion", query = "SELECT n FROM Notificaciondb n WHERE n.fechaTransaccion = :fechaTransaccion")})
public class Notificaciondb implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database fills this key on insert (IDENTITY), so it is null on a new instance until the
    // persist is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // This String column and every one after it are declared non-optional, so a null in any of
    // them is outside what the mapping allows. An empty string is not treated the same as null.
    @Basic(optional = false)
    @Column(name = "titulo")
    private String titulo;
    @Basic(optional = false)
    @Column(name = "mensaje")
    private String mensaje;
    @Basic(optional = false)
    @Column(name = "sucursal")
    private String sucursal;
    @Basic(optional = false)
    @Column(name = "direccion")
    private String direccion;
    @Basic(optional = false)
    @Column(name = "usuario_realizo")
    private String usuarioRealizo;
    @Basic(optional = false)
    @Column(name = "usuario_autorizo")
    private String usuarioAutorizo;
    @Basic(optional = false)
    @Column(name = "id_transaccion")
    private String idTransaccion;
    // Because webService and idTipoNotificacion are primitives, they hold 0 on an instance built
    // with no arguments. They are written as 0 if never set, never as null.
    @Basic(optional = false)
    @Column(name = "web_service")
    private int webService;
    @Basic(optional = false)
    @Column(name = "id_tipo_notificacion")
    private int idTipoNotificacion;
    // DATE stores only the calendar day and drops any time part the Date carries. For example, a
    // Date set to 14:30 is read back at the start of that day.
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
    private Date fecha;
    // Stored as free text; this class does no parsing or format check on it.
    @Basic(optional = false)
    @Column(name = "hora")
    private String hora;
    @Basic(optional = false)
    @Column(name = "mesa")
    private String mesa;
    @Basic(optional = false)
    @Column(name = "cliente_temp")
    private String clienteTemp;
    // These two numeric user columns are primitives like webService, so they default to 0 rather
    // than null. They are separate fields from the text columns usuarioAutorizo and
    // usuarioRealizo, and nothing here keeps each pair in step.
    @Basic(optional = false)
    @Column(name = "id_usuario_autorizo")
    private int idUsuarioAutorizo;
    @Basic(optional = false)
    @Column(name = "id_usuario_realizo")
    private int idUsuarioRealizo;
    // Kept as a String, unlike fecha, so no temporal conversion applies and a query on it compares
    // text.
    @Basic(optional = false)
    @Column(name = "fecha_transaccion")
    private String fechaTransaccion;

    // JPA needs this constructor to load rows. It leaves every object field null and every int at
    // 0.
    public Notificaciondb() {
    }

    // Sets only the key; all non-optional fields stay null or 0.
    public Notificaciondb(Integer id) {
        this.id = id;
    }

    // The parameters follow the field order. Adjacent arguments of the same type, such as
    // usuarioRealizo and usuarioAutorizo or the two user ids, compile without error if swapped.
    public Notificaciondb(Integer id, String titulo, String mensaje, String sucursal, String direccion, String usuarioRealizo, String usuarioAutorizo, String idTransaccion, int webService, int idTipoNotificacion, Date fecha, String hora, String mesa, String clienteTemp, int idUsuarioAutorizo, int idUsuarioRealizo, String fechaTransaccion) {
        this.id = id;
        this.titulo = titulo;
        this.mensaje = mensaje;
        this.sucursal = sucursal;
        this.direccion = direccion;
        this.usuarioRealizo = usuarioRealizo;
        this.usuarioAutorizo = usuarioAutorizo;
        this.idTransaccion = idTransaccion;
        this.webService = webService;
        this.idTipoNotificacion = idTipoNotificacion;
        this.fecha = fecha;
        this.hora = hora;
        this.mesa = mesa;
        this.clienteTemp = clienteTemp;
        this.idUsuarioAutorizo = idUsuarioAutorizo;
        this.idUsuarioRealizo = idUsuarioRealizo;
        this.fechaTransaccion = fechaTransaccion;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getUsuarioRealizo() {
        return usuarioRealizo;
    }

    public void setUsuarioRealizo(String usuarioRealizo) {
        this.usuarioRealizo = usuarioRealizo;
    }

    public String getUsuarioAutorizo() {
        return usuarioAutorizo;
    }

    public void setUsuarioAutorizo(String usuarioAutorizo) {
        this.usuarioAutorizo = usuarioAutorizo;
    }

    public String getIdTransaccion() {
        return idTransaccion;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public int getWebService() {
        return webService;
    }

    public void setWebService(int webService) {
        this.webService = webService;
    }

    public int getIdTipoNotificacion() {
        return idTipoNotificacion;
    }

    public void setIdTipoNotificacion(int idTipoNotificacion) {
        this.idTipoNotificacion = idTipoNotificacion;
    }

    // Returns the stored Date object itself, so a caller that mutates it changes this entity's
    // state.
    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getMesa() {
        return mesa;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public String getClienteTemp() {
        return clienteTemp;
    }

    public void setClienteTemp(String clienteTemp) {
        this.clienteTemp = clienteTemp;
    }

    public int getIdUsuarioAutorizo() {
        return idUsuarioAutorizo;
    }

    public void setIdUsuarioAutorizo(int idUsuarioAutorizo) {
        this.idUsuarioAutorizo = idUsuarioAutorizo;
    }

    public int getIdUsuarioRealizo() {
        return idUsuarioRealizo;
    }

    public void setIdUsuarioRealizo(int idUsuarioRealizo) {
        this.idUsuarioRealizo = idUsuarioRealizo;
    }

    public String getFechaTransaccion() {
        return fechaTransaccion;
    }

    public void setFechaTransaccion(String fechaTransaccion) {
        this.fechaTransaccion = fechaTransaccion;
    }

    // The hash is the id's hash, or 0 while id is null. An id of 42 gives 42.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // An instance is equal to another Notificaciondb whose id matches, or to any other one when
    // both ids are null. A subclass instance can also match, because the check uses instanceof.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Notificaciondb)) {
            return false;
        }
        Notificaciondb other = (Notificaciondb) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Shows only the id, as in pridator.Notificaciondb[ id=42 ], and leaves out the message text
    // and user fields.
    @Override
    public String toString() {
        return "pridator.Notificaciondb[ id=" + id + " ]";
    }
    
}
