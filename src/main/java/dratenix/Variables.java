/*
 * Maps the variables table to a JPA entity that stores one free-text value under a free-text name,
 * with a key that the database assigns on insert. Callers find rows through the named queries, by
 * key or by exact name, and instances compare by key alone.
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
 * Free name/value setting of table variables.
 */
@Entity
@Table(name = "variables")
@XmlRootElement
@NamedQueries({
    // findByNombre tests plain equality, so a lookup must match the whole name. Nothing in this
    // mapping makes nombre unique, so getSingleResult on that query throws
    // NonUniqueResultException when two rows share a name.
    @NamedQuery(name = "Variables.findAll", query = "SELECT v FROM Variables v")
    , @NamedQuery(name = "Variables.findById", query = "SELECT v FROM Variables v WHERE v.id = :id")
    , @NamedQuery(name = "Variables.findByNombre", query = "SELECT v FROM Variables v WHERE v.nombre = :nombre")})
public class Variables implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "valor")
    private String valor;

    public Variables() {
    }

    public Variables(Integer id) {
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

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode is the value itself, so id 7 hashes to 7 and an unsaved instance hashes
        // to 0. The hash changes once the key is assigned, so put instances into hash-based
        // collections only after they are persisted.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Variables)) {
            return false;
        }
        Variables other = (Variables) object;
        // Two unsaved instances, both with null ids, count as equal. Otherwise the keys are
        // compared by value, so two separate Integer objects holding 7 match.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.Variables[ id=" + id + " ]";
    }

}
