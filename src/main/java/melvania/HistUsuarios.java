/*
 * JPA entity for hist_users, keeping a user's id and name. The database identity column assigns
 * the id, and that id alone drives equals and hashCode, so renaming a user does not change
 * equality.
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
 * User as kept in the history database (id and name) for the documents it signs.
 */
@Entity
@Table(name = "hist_usuarios")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HistUsuarios.findAll", query = "SELECT h FROM HistUsuarios h")
    , @NamedQuery(name = "HistUsuarios.findById", query = "SELECT h FROM HistUsuarios h WHERE h.id = :id")})
public class HistUsuarios implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Nullable name column mapped with defaults; it is not part of equals or hashCode.
    @Column(name = "nombre")
    private String nombre;

    public HistUsuarios() {
    }

    // Builds an instance holding just the key, which already compares equal to a loaded user with
    // the same id because equals only looks at id.
    public HistUsuarios(Integer id) {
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
        if (!(object instanceof HistUsuarios)) {
            return false;
        }
        HistUsuarios other = (HistUsuarios) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    // Shows only the qualified class name and id; for example, id 7 gives "melvania.HistUsuarios[
    // id=7 ]", and a null id prints as null.
    @Override
    public String toString() {
        return "melvania.HistUsuarios[ id=" + id + " ]";
    }

}
