/*
 * Maps the sucursal table, holding only a database-generated id and a name, with identity decided
 * solely by id.
 */
package dratenix;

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
 * The branch this installation runs in (row 1).
 */
@Entity
@Table(name = "sucursal")
@XmlRootElement
@NamedQueries({
    // findById binds :id to an Integer; findAll returns every branch row, with no ordering
    // specified.
    @NamedQuery(name = "Sucursal.findAll", query = "SELECT s FROM Sucursal s")
    , @NamedQuery(name = "Sucursal.findById", query = "SELECT s FROM Sucursal s WHERE s.id = :id")})
public class Sucursal implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database assigns the id on insert, so a freshly built Sucursal has a null id, and
    // therefore hash 0, until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;

    public Sucursal() {
    }

    // Key-only constructor; the resulting instance equals a loaded branch with the same id.
    public Sucursal(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Sucursal)) {
            return false;
        }
        Sucursal other = (Sucursal) object;
        // Null ids on both sides count as equal, so two unsaved branches are interchangeable as
        // keys in sets and maps.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.Sucursal[ id=" + id + " ]";
    }

}
