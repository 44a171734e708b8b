/*
 * Maps one row of centro_costo to a JPA entity holding a database-generated id and a name, with
 * named queries for every row or one by id. Equality, hashing and the toString text are all built
 * from the id only.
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
 * Cost centre that terminals and price levels refer to by id.
 */
@Entity
@Table(name = "centro_costo")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "CentroCosto.findAll", query = "SELECT c FROM CentroCosto c")
    , @NamedQuery(name = "CentroCosto.findById", query = "SELECT c FROM CentroCosto c WHERE c.id = :id")})
public class CentroCosto implements Serializable {

    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database fills in the id when the row is inserted, and until
    // then getId returns null.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;

    public CentroCosto() {
    }

    public CentroCosto(Integer id) {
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
        // The hash is the Integer's own hash, which is its int value, so a cost centre with id 7
        // hashes to 7 and an unsaved one to 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CentroCosto)) {
            return false;
        }
        CentroCosto other = (CentroCosto) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.CentroCosto[ id=" + id + " ]";
    }

}
