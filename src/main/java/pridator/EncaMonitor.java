/*
 * Maps one row of the enca_monitor table to a JPA entity that can also be written as XML through
 * JAXB. Each named query selects the entities whose one field equals a named parameter, and that
 * parameter has the same name as the field it filters. A row links up to one VentaEncabezado
 * through id_enca and down to the DetaMonitor rows whose idEncaMonitor points back to it.
 * Identity, equality and hashing all rest on the database-generated id, so an instance gets a
 * stable identity only after it is persisted.
 */
package pridator;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "enca_monitor")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "EncaMonitor.findAll", query = "SELECT e FROM EncaMonitor e"),
    @NamedQuery(name = "EncaMonitor.findById", query = "SELECT e FROM EncaMonitor e WHERE e.id = :id"),
    @NamedQuery(name = "EncaMonitor.findByCocinado", query = "SELECT e FROM EncaMonitor e WHERE e.cocinado = :cocinado"),
    @NamedQuery(name = "EncaMonitor.findByIdMonitor", query = "SELECT e FROM EncaMonitor e WHERE e.idMonitor = :idMonitor"),
    @NamedQuery(name = "EncaMonitor.findByServer", query = "SELECT e FROM EncaMonitor e WHERE e.server = :server"),
    @NamedQuery(name = "EncaMonitor.findByTiempoCocinado", query = "SELECT e FROM EncaMonitor e WHERE e.tiempoCocinado = :tiempoCocinado"),
    @NamedQuery(name = "EncaMonitor.findByTiempoEntregado", query = "SELECT e FROM EncaMonitor e WHERE e.tiempoEntregado = :tiempoEntregado"),
    @NamedQuery(name = "EncaMonitor.findByTomado", query = "SELECT e FROM EncaMonitor e WHERE e.tomado = :tomado"),
    @NamedQuery(name = "EncaMonitor.findByTiempo", query = "SELECT e FROM EncaMonitor e WHERE e.tiempo = :tiempo"),
    @NamedQuery(name = "EncaMonitor.findByRecallid", query = "SELECT e FROM EncaMonitor e WHERE e.recallid = :recallid"),
    @NamedQuery(name = "EncaMonitor.findByBorrado", query = "SELECT e FROM EncaMonitor e WHERE e.borrado = :borrado")})
public class EncaMonitor implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns this key on insert (IDENTITY), so it stays null on a new instance until
    // the persist is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "cocinado")
    private Integer cocinado;
    @Column(name = "id_monitor")
    private Integer idMonitor;
    @Column(name = "server")
    private String server;
    // TIMESTAMP keeps both the date and the time of day, for this column and the next two Date
    // columns.
    @Column(name = "tiempo_cocinado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiempoCocinado;
    @Column(name = "tiempo_entregado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiempoEntregado;
    @Column(name = "tomado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tomado;
    // These three columns are declared non-optional and held as primitives. On an instance built
    // with no arguments they hold 0, 0 and false until set, and those values are written, never
    // null.
    @Basic(optional = false)
    @Column(name = "tiempo")
    private int tiempo;
    @Basic(optional = false)
    @Column(name = "recallid")
    private int recallid;
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    // This is the owning side of the link: the foreign key id_enca lives in this table and refers
    // to the id of a VentaEncabezado row, so setIdEnca is what changes it in the database.
    @JoinColumn(name = "id_enca", referencedColumnName = "id")
    @ManyToOne
    private VentaEncabezado idEnca;
    // This is the inverse side, owned by the idEncaMonitor field of DetaMonitor. Adding to this
    // collection alone writes no foreign key; each DetaMonitor must point at this instance itself.
    @OneToMany(mappedBy = "idEncaMonitor")
    private Collection<DetaMonitor> detaMonitorCollection;

    public EncaMonitor() {
    }

    // Sets only the key; the primitive columns keep 0 and false.
    public EncaMonitor(Integer id) {
        this.id = id;
    }

    public EncaMonitor(Integer id, int tiempo, int recallid, boolean borrado) {
        this.id = id;
        this.tiempo = tiempo;
        this.recallid = recallid;
        this.borrado = borrado;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCocinado() {
        return cocinado;
    }

    public void setCocinado(Integer cocinado) {
        this.cocinado = cocinado;
    }

    public Integer getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(Integer idMonitor) {
        this.idMonitor = idMonitor;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public Date getTiempoCocinado() {
        return tiempoCocinado;
    }

    public void setTiempoCocinado(Date tiempoCocinado) {
        this.tiempoCocinado = tiempoCocinado;
    }

    public Date getTiempoEntregado() {
        return tiempoEntregado;
    }

    public void setTiempoEntregado(Date tiempoEntregado) {
        this.tiempoEntregado = tiempoEntregado;
    }

    public Date getTomado() {
        return tomado;
    }

    public void setTomado(Date tomado) {
        this.tomado = tomado;
    }

    public int getTiempo() {
        return tiempo;
    }

    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }

    public int getRecallid() {
        return recallid;
    }

    public void setRecallid(int recallid) {
        this.recallid = recallid;
    }

    public boolean getBorrado() {
        return borrado;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }

    public VentaEncabezado getIdEnca() {
        return idEnca;
    }

    public void setIdEnca(VentaEncabezado idEnca) {
        this.idEnca = idEnca;
    }

    // Left out of the XML form, so marshalling an EncaMonitor does not walk its DetaMonitor rows.
    @XmlTransient
    public Collection<DetaMonitor> getDetaMonitorCollection() {
        return detaMonitorCollection;
    }

    public void setDetaMonitorCollection(Collection<DetaMonitor> detaMonitorCollection) {
        this.detaMonitorCollection = detaMonitorCollection;
    }

    // The hash is the id's hash, or 0 while id is null. An id of 7 gives 7, so the hash changes
    // once persistence assigns the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Two instances are equal when both ids are null or both ids are equal. Every other field,
    // including the timestamps and relations, is ignored.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EncaMonitor)) {
            return false;
        }
        EncaMonitor other = (EncaMonitor) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Prints only the id, so logging an instance reads no related rows.
    @Override
    public String toString() {
        return "pridator.EncaMonitor[ id=" + id + " ]";
    }
    
}
