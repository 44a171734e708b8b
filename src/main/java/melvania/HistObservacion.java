/*
 * JPA entity for the hist_observacion table, whose rows point through the enca_venta_id foreign
 * key to one HistVentaEnca sale header. The database identity column fills id on insert. Equality
 * and hashing depend on that id alone.
 */
package melvania;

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

/**
 * Note attached to a sale of the history database.
 */
@Entity
@Table(name = "hist_observacion")
@XmlRootElement
@NamedQueries({
    // Both queries yield HistObservacion instances; findById needs the :id parameter bound to an
    // Integer, since id is mapped as Integer.
    @NamedQuery(name = "HistObservacion.findAll", query = "SELECT h FROM HistObservacion h")
    , @NamedQuery(name = "HistObservacion.findById", query = "SELECT h FROM HistObservacion h WHERE h.id = :id")})
public class HistObservacion implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Many-to-one fetches eagerly by default in JPA, so loading a note also loads its sale header;
    // a null value stores a null enca_venta_id.
    @JoinColumn(name = "enca_venta_id", referencedColumnName = "id")
    @ManyToOne
    private HistVentaEnca encaVentaId;

    public HistObservacion() {
    }

    // Sets only the key, which is enough for equals and hashCode to treat it as the stored row
    // with that id.
    public HistObservacion(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public HistVentaEnca getEncaVentaId() {
        return encaVentaId;
    }

    public void setEncaVentaId(HistVentaEnca encaVentaId) {
        this.encaVentaId = encaVentaId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Any object of another class, and null, fails the instanceof test and is unequal; two unsaved
    // notes with null ids compare equal.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HistObservacion)) {
            return false;
        }
        HistObservacion other = (HistObservacion) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "melvania.HistObservacion[ id=" + id + " ]";
    }

}
