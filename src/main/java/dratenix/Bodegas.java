/*
 * A JPA entity mapped by annotations: id is the identity column the database fills on insert, and
 * nombre is a plain column. Two named queries fetch every row or a single row by id. Equality and
 * hashing use only id, so two instances with the same id are equal whatever their names.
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
 * Warehouse row of table bodegas. The inventory screens list it by name and the recipe lines point at it.
 */
@Entity
@Table(name = "bodegas")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "Bodegas.findAll", query = "SELECT b FROM Bodegas b")
    , @NamedQuery(name = "Bodegas.findById", query = "SELECT b FROM Bodegas b WHERE b.id = :id")})
public class Bodegas implements Serializable {

    private static final long serialVersionUID = 1L;
    // With IDENTITY generation, a new Bodegas keeps a null id until it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;

    public Bodegas() {
    }

    // Builds an instance from its key alone, leaving nombre null.
    public Bodegas(Integer id) {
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
        // A null id hashes to 0, which agrees with equals treating two null ids as equal.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // This check also returns false for null, because instanceof is false for null.
        if (!(object instanceof Bodegas)) {
            return false;
        }
        Bodegas other = (Bodegas) object;
        // Two unsaved warehouses, both with a null id, count as equal, so a HashSet keeps only one
        // of them.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.Bodegas[ id=" + id + " ]";
    }

}
