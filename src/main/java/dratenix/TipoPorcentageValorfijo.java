/*
 * Maps a small lookup table of tax-value kinds, each a generated id and a name. Equality and
 * hashing depend only on that id.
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
 * Whether a tax is a percentage (1) or a fixed amount (2).
 */
@Entity
@Table(name = "tipo_porcentage_valorfijo")
@XmlRootElement
@NamedQueries({
    // findById binds :id to an Integer; findAll returns every kind, with no ordering given.
    @NamedQuery(name = "TipoPorcentageValorfijo.findAll", query = "SELECT t FROM TipoPorcentageValorfijo t")
    , @NamedQuery(name = "TipoPorcentageValorfijo.findById", query = "SELECT t FROM TipoPorcentageValorfijo t WHERE t.id = :id")})
public class TipoPorcentageValorfijo implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;

    public TipoPorcentageValorfijo() {
    }

    // Builds a key-only instance, so it equals a loaded row with the same id, whatever its name.
    public TipoPorcentageValorfijo(Integer id) {
        this.id = id;
    }

    // Sets both fields in one call, e.g. new TipoPorcentageValorfijo(1, someName) gives an
    // instance that equals the loaded row with id 1, whether or not the names match.
    public TipoPorcentageValorfijo(Integer id, String nombre) {
        this.id = id;
        this.nombre = nombre;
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
        // 0 while id is null, otherwise the id's hash, so the hash moves once the key is assigned.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoPorcentageValorfijo)) {
            return false;
        }
        TipoPorcentageValorfijo other = (TipoPorcentageValorfijo) object;
        // Two instances without ids compare equal; with ids, only the id values are compared.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.TipoPorcentageValorfijo[ id=" + id + " ]";
    }

}
