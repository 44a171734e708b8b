/*
 * JPA entity for hist_productos that maps nothing but its identity key, so the id is all it
 * carries. Equality and hashing use that id alone, which makes a loaded row and an instance built
 * with the same id interchangeable in sets and maps.
 */
package melvania;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Product as kept in the history database for the sale lines.
 */
@Entity
@Table(name = "hist_productos")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HistProductos.findAll", query = "SELECT h FROM HistProductos h")
    , @NamedQuery(name = "HistProductos.findById", query = "SELECT h FROM HistProductos h WHERE h.id = :id")})
public class HistProductos implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database identity column assigns the value on insert, so a new instance keeps a null id
    // until the persist is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;

    public HistProductos() {
    }

    public HistProductos(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // Yields 0 for a null id, otherwise the Integer hash, which equals the id itself; for
        // example, id 42 hashes to 42.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Null and other classes fail instanceof and are unequal; otherwise both ids null, or
        // equal Integers, count as equal.
        if (!(object instanceof HistProductos)) {
            return false;
        }
        HistProductos other = (HistProductos) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "melvania.HistProductos[ id=" + id + " ]";
    }

}
