/*
 * Maps each row of the anulados table to one JPA entity, which is also marked as an XML root
 * element for JAXB binding. The database assigns the key on insert, and each named query filters
 * the whole table on one mapped field with an equality test. Identity in Java collections rests
 * only on that key, through equals and hashCode. Instances are plain state holders: every column
 * is set through the constructors or the paired setters and read back unchanged.
 */
package melvania;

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
@Table(name = "anulados")
@XmlRootElement
@NamedQueries({
    // Each query compares one field with = and binds a parameter named exactly like that field, so
    // callers must call setParameter under that name; findAll takes none. As a result, findByValor
    // matches only an exactly equal double, findByFechanegocio compares date-only values, and
    // findByFechatransaccion needs the full timestamp to match.
    @NamedQuery(name = "Anulados.findAll", query = "SELECT a FROM Anulados a"),
    @NamedQuery(name = "Anulados.findById", query = "SELECT a FROM Anulados a WHERE a.id = :id"),
    @NamedQuery(name = "Anulados.findByFechanegocio", query = "SELECT a FROM Anulados a WHERE a.fechanegocio = :fechanegocio"),
    @NamedQuery(name = "Anulados.findByFechatransaccion", query = "SELECT a FROM Anulados a WHERE a.fechatransaccion = :fechatransaccion"),
    @NamedQuery(name = "Anulados.findByNumDoc", query = "SELECT a FROM Anulados a WHERE a.numDoc = :numDoc"),
    @NamedQuery(name = "Anulados.findByNumDocElectronico", query = "SELECT a FROM Anulados a WHERE a.numDocElectronico = :numDocElectronico"),
    @NamedQuery(name = "Anulados.findByUuid", query = "SELECT a FROM Anulados a WHERE a.uuid = :uuid"),
    @NamedQuery(name = "Anulados.findBySerie", query = "SELECT a FROM Anulados a WHERE a.serie = :serie"),
    @NamedQuery(name = "Anulados.findByValor", query = "SELECT a FROM Anulados a WHERE a.valor = :valor"),
    @NamedQuery(name = "Anulados.findByNotificadoCorreo", query = "SELECT a FROM Anulados a WHERE a.notificadoCorreo = :notificadoCorreo"),
    @NamedQuery(name = "Anulados.findByNotifcadoWeb", query = "SELECT a FROM Anulados a WHERE a.notifcadoWeb = :notifcadoWeb"),
    @NamedQuery(name = "Anulados.findByMotivo", query = "SELECT a FROM Anulados a WHERE a.motivo = :motivo"),
    @NamedQuery(name = "Anulados.findByUsuarioAutorizo", query = "SELECT a FROM Anulados a WHERE a.usuarioAutorizo = :usuarioAutorizo")})
public class Anulados implements Serializable {

    // Fixed version number for Java serialization; changing it makes instances serialized earlier
    // unreadable.
    private static final long serialVersionUID = 1L;
    // The key is null on a new instance and is filled from the database identity column on insert,
    // so equals and hashCode give different results once the entity is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Stored as a date without time of day, while fechatransaccion below keeps the full timestamp.
    @Basic(optional = false)
    @Column(name = "fechanegocio")
    @Temporal(TemporalType.DATE)
    private Date fechanegocio;
    @Basic(optional = false)
    @Column(name = "fechatransaccion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechatransaccion;
    @Basic(optional = false)
    @Column(name = "num_doc")
    private String numDoc;
    @Basic(optional = false)
    @Column(name = "num_doc_electronico")
    private String numDocElectronico;
    @Basic(optional = false)
    @Column(name = "uuid")
    private String uuid;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    // This field and the two flags below are primitives and cannot hold null; a new instance holds
    // 0.0 and false until they are set.
    @Basic(optional = false)
    @Column(name = "Valor")
    private double valor;
    @Basic(optional = false)
    @Column(name = "notificado_correo")
    private boolean notificadoCorreo;
    @Basic(optional = false)
    @Column(name = "notifcado_web")
    private boolean notifcadoWeb;
    @Basic(optional = false)
    @Column(name = "motivo")
    private String motivo;
    @Basic(optional = false)
    @Column(name = "UsuarioAutorizo")
    private String usuarioAutorizo;

    // No-argument constructor that JPA and JAXB need to create instances before filling their
    // fields.
    public Anulados() {
    }

    // Sets only the key; every other field stays null or at its primitive default.
    public Anulados(Integer id) {
        this.id = id;
    }

    // Fills every mapped field at once; the id passed in is stored as given, even though the
    // column is generated on insert.
    public Anulados(Integer id, Date fechanegocio, Date fechatransaccion, String numDoc, String numDocElectronico, String uuid, String serie, double valor, boolean notificadoCorreo, boolean notifcadoWeb, String motivo, String usuarioAutorizo) {
        this.id = id;
        this.fechanegocio = fechanegocio;
        this.fechatransaccion = fechatransaccion;
        this.numDoc = numDoc;
        this.numDocElectronico = numDocElectronico;
        this.uuid = uuid;
        this.serie = serie;
        this.valor = valor;
        this.notificadoCorreo = notificadoCorreo;
        this.notifcadoWeb = notifcadoWeb;
        this.motivo = motivo;
        this.usuarioAutorizo = usuarioAutorizo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public String getNumDocElectronico() {
        return numDocElectronico;
    }

    public void setNumDocElectronico(String numDocElectronico) {
        this.numDocElectronico = numDocElectronico;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public boolean getNotificadoCorreo() {
        return notificadoCorreo;
    }

    public void setNotificadoCorreo(boolean notificadoCorreo) {
        this.notificadoCorreo = notificadoCorreo;
    }

    public boolean getNotifcadoWeb() {
        return notifcadoWeb;
    }

    public void setNotifcadoWeb(boolean notifcadoWeb) {
        this.notifcadoWeb = notifcadoWeb;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getUsuarioAutorizo() {
        return usuarioAutorizo;
    }

    public void setUsuarioAutorizo(String usuarioAutorizo) {
        this.usuarioAutorizo = usuarioAutorizo;
    }

    // Uses only the key: an id of 42 gives 42, and a null id gives 0, so all unsaved instances
    // share one bucket.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Also returns false for null or any other class. Two instances are equal when both ids are
    // null or both hold equal Integer values; every other field is ignored.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Anulados)) {
            return false;
        }
        Anulados other = (Anulados) object;
        // The first clause rejects a null id compared against a set one; the second compares set
        // ids with Integer.equals, which also returns false when other.id is null.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Shows only the class name and key, for example melvania.Anulados[ id=7 ], or id=null before
    // insert.
    @Override
    public String toString() {
        return "melvania.Anulados[ id=" + id + " ]";
    }
    
}
