/*
 * Maps hist_ingrediente rows with a generated id plus code, name and barcode text. Besides findAll
 * and findById it declares findByCodigo, which matches the codigo column exactly. Equality still
 * goes by id, so two instances with the same code but different ids are not equal.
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
 * Ingredient as kept in the history database for the inventory documents.
 */
@Entity
@Table(name = "hist_ingrediente")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HistIngrediente.findAll", query = "SELECT h FROM HistIngrediente h")
    , @NamedQuery(name = "HistIngrediente.findById", query = "SELECT h FROM HistIngrediente h WHERE h.id = :id")
    , @NamedQuery(name = "HistIngrediente.findByCodigo", query = "SELECT h FROM HistIngrediente h WHERE h.codigo = :codigo")})
public class HistIngrediente implements Serializable {

    private static final long serialVersionUID = 1L;
    // A field-level @Id gives field access, so the provider sets these fields directly and the
    // setters are not called on load.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "codigo")
    private String codigo;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "codigo_barra")
    private String codigoBarra;

    public HistIngrediente() {
    }

    public HistIngrediente(Integer id) {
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

    public String getCodigoBarra() {
        return codigoBarra;
    }

    public void setCodigoBarra(String codigoBarra) {
        this.codigoBarra = codigoBarra;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also accepts subclasses of this entity and is false for null, so equals(null)
        // returns false.
        if (!(object instanceof HistIngrediente)) {
            return false;
        }
        HistIngrediente other = (HistIngrediente) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "melvania.HistIngrediente[ id=" + id + " ]";
    }

}
