/*
 * Maps one row of disponibilidades_diarias to a JPA entity that holds a single text value, cant,
 * under an id. equals and hashCode compare that id only.
 */
package pridator;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * How many units of a product (id = the plu id) are left for sale today.
 */
@Entity
@Table(name = "disponibilidades_diarias")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "DisponibilidadesDiarias.findAll", query = "SELECT d FROM DisponibilidadesDiarias d")
    , @NamedQuery(name = "DisponibilidadesDiarias.findById", query = "SELECT d FROM DisponibilidadesDiarias d WHERE d.id = :id")})
public class DisponibilidadesDiarias implements Serializable {

    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the id must be set through the constructor or setId before
    // persisting, and two rows cannot share it.
    @Id
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The value is stored as a String, so any numeric reading or arithmetic on it is up to
    // callers, and a non-number can be saved.
    @Column(name = "cant")
    private String cant;

    public DisponibilidadesDiarias() {
    }

    public DisponibilidadesDiarias(Integer id) {
        this.id = id;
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

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DisponibilidadesDiarias)) {
            return false;
        }
        DisponibilidadesDiarias other = (DisponibilidadesDiarias) object;
        // Both ids null counts as equal, so new instances created without an id are equal to one
        // another.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "pridator.DisponibilidadesDiarias[ id=" + id + " ]";
    }

}
