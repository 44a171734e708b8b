/*
 * Maps hist_ingrediente_subdepartamento rows that carry only a database-generated id. The instance
 * serves as a key, with equality, hash and text all taken from that id.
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
 * Subdepartment an ingredient of the history database belongs to.
 */
@Entity
@Table(name = "hist_ingrediente_subdepartamento")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HistIngredienteSubdepartamento.findAll", query = "SELECT h FROM HistIngredienteSubdepartamento h")
    , @NamedQuery(name = "HistIngredienteSubdepartamento.findById", query = "SELECT h FROM HistIngredienteSubdepartamento h WHERE h.id = :id")})
public class HistIngredienteSubdepartamento implements Serializable {

    private static final long serialVersionUID = 1L;
    // The id stays null from construction until the insert returns the IDENTITY value, and only
    // then does equality start to tell instances apart.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;

    public HistIngredienteSubdepartamento() {
    }

    // Sets the key directly, for building a reference to a row whose id is already known.
    public HistIngredienteSubdepartamento(Integer id) {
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
        // Integer.hashCode returns the value itself, so id 4 hashes to 4 and a null id hashes to
        // 0.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HistIngredienteSubdepartamento)) {
            return false;
        }
        HistIngredienteSubdepartamento other = (HistIngredienteSubdepartamento) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Prints, for example, melvania.HistIngredienteSubdepartamento[ id=4 ].
        return "melvania.HistIngredienteSubdepartamento[ id=" + id + " ]";
    }

}
