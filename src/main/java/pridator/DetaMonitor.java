/*
 * JPA entity for the deta_monitor table, linked many-to-one to an EncaMonitor through the
 * id_enca_monitor column. The database identity column supplies the id, so it stays null on a new
 * object until the entity is persisted. The named queries give one lookup per field, each binding
 * a parameter of the same name. equals and hashCode depend on id alone, and @XmlRootElement lets
 * JAXB marshal an instance as a root element.
 */
package pridator;

import java.io.Serializable;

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
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "deta_monitor")
@XmlRootElement
@NamedQueries({
    // JPQL here names Java fields, not columns, so renaming a field such as idplu means editing
    // its query and the parameter that callers bind.
    @NamedQuery(name = "DetaMonitor.findAll", query = "SELECT d FROM DetaMonitor d"),
    @NamedQuery(name = "DetaMonitor.findById", query = "SELECT d FROM DetaMonitor d WHERE d.id = :id"),
    @NamedQuery(name = "DetaMonitor.findByCant", query = "SELECT d FROM DetaMonitor d WHERE d.cant = :cant"),
    @NamedQuery(name = "DetaMonitor.findByDescript", query = "SELECT d FROM DetaMonitor d WHERE d.descript = :descript"),
    @NamedQuery(name = "DetaMonitor.findByIdmarcado", query = "SELECT d FROM DetaMonitor d WHERE d.idmarcado = :idmarcado"),
    @NamedQuery(name = "DetaMonitor.findBySecuencia", query = "SELECT d FROM DetaMonitor d WHERE d.secuencia = :secuencia"),
    @NamedQuery(name = "DetaMonitor.findByTiempo", query = "SELECT d FROM DetaMonitor d WHERE d.tiempo = :tiempo"),
    @NamedQuery(name = "DetaMonitor.findByMensaje", query = "SELECT d FROM DetaMonitor d WHERE d.mensaje = :mensaje"),
    @NamedQuery(name = "DetaMonitor.findByBarrado", query = "SELECT d FROM DetaMonitor d WHERE d.barrado = :barrado"),
    @NamedQuery(name = "DetaMonitor.findByIdplu", query = "SELECT d FROM DetaMonitor d WHERE d.idplu = :idplu")})
public class DetaMonitor implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "cant")
    private String cant;
    @Column(name = "descript")
    private String descript;
    @Column(name = "idmarcado")
    private Integer idmarcado;
    @Column(name = "secuencia")
    private Integer secuencia;
    // The non-optional columns are primitives, so an object built with the no-arg or id-only
    // constructor carries 0 or false in them, and those values are what gets written.
    @Basic(optional = false)
    @Column(name = "tiempo")
    private int tiempo;
    @Basic(optional = false)
    @Column(name = "mensaje")
    private boolean mensaje;
    @Basic(optional = false)
    @Column(name = "barrado")
    private boolean barrado;
    @Basic(optional = false)
    @Column(name = "idplu")
    private int idplu;
    // No cascade is declared, so saving this entity does not save the EncaMonitor it points to; a
    // null reference leaves the row without a header.
    @JoinColumn(name = "id_enca_monitor", referencedColumnName = "id")
    @ManyToOne
    private EncaMonitor idEncaMonitor;

    public DetaMonitor() {
    }

    public DetaMonitor(Integer id) {
        this.id = id;
    }

    // Sets only the non-optional columns; cant, descript, idmarcado, secuencia and the header stay
    // null.
    public DetaMonitor(Integer id, int tiempo, boolean mensaje, boolean barrado, int idplu) {
        this.id = id;
        this.tiempo = tiempo;
        this.mensaje = mensaje;
        this.barrado = barrado;
        this.idplu = idplu;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCant() {
        return cant;
    }

    public void setCant(String cant) {
        this.cant = cant;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Integer getIdmarcado() {
        return idmarcado;
    }

    public void setIdmarcado(Integer idmarcado) {
        this.idmarcado = idmarcado;
    }

    public Integer getSecuencia() {
        return secuencia;
    }

    public void setSecuencia(Integer secuencia) {
        this.secuencia = secuencia;
    }

    public int getTiempo() {
        return tiempo;
    }

    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }

    public boolean getMensaje() {
        return mensaje;
    }

    public void setMensaje(boolean mensaje) {
        this.mensaje = mensaje;
    }

    public boolean getBarrado() {
        return barrado;
    }

    public void setBarrado(boolean barrado) {
        this.barrado = barrado;
    }

    public int getIdplu() {
        return idplu;
    }

    public void setIdplu(int idplu) {
        this.idplu = idplu;
    }

    public EncaMonitor getIdEncaMonitor() {
        return idEncaMonitor;
    }

    public void setIdEncaMonitor(EncaMonitor idEncaMonitor) {
        this.idEncaMonitor = idEncaMonitor;
    }

    // An unsaved entity hashes to 0; once persist assigns the id, the hash changes, so an instance
    // added to a HashSet before saving may not be found there afterwards.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DetaMonitor)) {
            return false;
        }
        DetaMonitor other = (DetaMonitor) object;
        // Ids 5 and 5 compare equal whatever the other fields hold; two unsaved instances with
        // null ids are also equal, while null against 5 is not.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "pridator.DetaMonitor[ id=" + id + " ]";
    }

}
