/*
 * JPA entity for monitores rows: a generated id, a nombre and an ip kept as free text. It declares
 * only findAll and findById, and it uses the id alone for equality, hashing and its printed form.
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
 * Kitchen monitor, reached at its ip.
 */
@Entity
@Table(name = "monitores")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "Monitores.findAll", query = "SELECT m FROM Monitores m")
    , @NamedQuery(name = "Monitores.findById", query = "SELECT m FROM Monitores m WHERE m.id = :id")})
public class Monitores implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database assigns the id on insert, and it is null before that.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    // The ip is a plain String with no format check in this class, so any text set here is stored
    // unchanged.
    @Column(name = "ip")
    private String ip;

    public Monitores() {
    }

    public Monitores(Integer id) {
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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id value, or 0 when the entity is unsaved.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Monitores)) {
            return false;
        }
        Monitores other = (Monitores) object;
        // Equality looks only at id, so renaming a monitor or changing its ip does not change
        // which instance it equals.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.Monitores[ id=" + id + " ]";
    }

}
