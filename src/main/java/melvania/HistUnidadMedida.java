/*
 * JPA entity for hist_unidad_medida: a unit of measure with a code and a name beside its identity
 * key. The named queries look units up by id or by code. Equality and hashing use only the id, so
 * two instances with the same code but different ids are not equal.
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
 * Unit of measure as kept in the history database.
 */
@Entity
@Table(name = "hist_unidad_medida")
@XmlRootElement
@NamedQueries({
    // The :codigo parameter is compared with = against the stored value without trimming, and
    // nothing in this mapping makes codes unique, so findByCodigo can return several units.
    @NamedQuery(name = "HistUnidadMedida.findAll", query = "SELECT h FROM HistUnidadMedida h")
    , @NamedQuery(name = "HistUnidadMedida.findById", query = "SELECT h FROM HistUnidadMedida h WHERE h.id = :id")
    , @NamedQuery(name = "HistUnidadMedida.findByCodigo", query = "SELECT h FROM HistUnidadMedida h WHERE h.codigo = :codigo")})
public class HistUnidadMedida implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Plain column mapped with defaults: no length limit and null allowed.
    @Column(name = "codigo")
    private String codigo;
    // Display name of the unit; like codigo, it is nullable and plays no part in equality.
    @Column(name = "nombre")
    private String nombre;

    public HistUnidadMedida() {
    }

    public HistUnidadMedida(Integer id) {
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

    // Returns false for null or another class; otherwise the result is true when both ids are null
    // or when they are equal Integers.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HistUnidadMedida)) {
            return false;
        }
        HistUnidadMedida other = (HistUnidadMedida) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "melvania.HistUnidadMedida[ id=" + id + " ]";
    }

}
