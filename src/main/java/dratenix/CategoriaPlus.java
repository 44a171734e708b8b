/*
 * Maps one row of categoria_plus to a JPA entity with a database-generated id, a code and a name.
 * Its named queries load every row, one row by id, or the rows with a given name, and equality and
 * hashing use only the id.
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
 * Product category. Its subcategories (subcategoria_plu) name it in categoria_plus_id.
 */
@Entity
@Table(name = "categoria_plus")
@XmlRootElement
@NamedQueries({
    // findByNombre compares with "=", so the name must match exactly. Since nombre carries no
    // unique constraint here, it can return several rows, and callers bind its parameter as
    // "nombre".
    @NamedQuery(name = "CategoriaPlus.findAll", query = "SELECT c FROM CategoriaPlus c")
    , @NamedQuery(name = "CategoriaPlus.findById", query = "SELECT c FROM CategoriaPlus c WHERE c.id = :id")
    , @NamedQuery(name = "CategoriaPlus.findByNombre", query = "SELECT c FROM CategoriaPlus c WHERE c.nombre = :nombre")})
public class CategoriaPlus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "codigo")
    private String codigo;
    @Column(name = "nombre")
    private String nombre;

    public CategoriaPlus() {
    }

    public CategoriaPlus(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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
        if (!(object instanceof CategoriaPlus)) {
            return false;
        }
        CategoriaPlus other = (CategoriaPlus) object;
        // Two categories whose ids are both null count as equal and both hash to 0, so unsaved
        // instances collapse to one entry in a hash set until the database assigns their ids.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.CategoriaPlus[ id=" + id + " ]";
    }

}
