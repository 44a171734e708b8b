/*
 * Maps hist_ingrediente_unidadmedida rows, each tying one HistIngrediente to one HistUnidadMedida
 * with a quantity. Both links are many-to-one, so an ingredient can have several unit rows and a
 * unit can serve several ingredients. The foreign keys ingrediente_id and unidad_medida_id are
 * written from this entity's fields.
 */
package melvania;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A unit an ingredient is counted in, and how many base units it holds (history database).
 */
@Entity
@Table(name = "hist_ingrediente_unidadmedida")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HistIngredienteUnidadmedida.findAll", query = "SELECT h FROM HistIngredienteUnidadmedida h")
    , @NamedQuery(name = "HistIngredienteUnidadmedida.findById", query = "SELECT h FROM HistIngredienteUnidadmedida h WHERE h.id = :id")})
public class HistIngredienteUnidadmedida implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // A primitive double: it reads 0.0 on a new instance and, being binary floating point, holds
    // values like 0.1 only approximately.
    @Column(name = "cantidad")
    private double cantidad;
    // If left null, the row is stored with no ingredient, since neither the join column nor the
    // relation is marked required.
    @JoinColumn(name = "ingrediente_id", referencedColumnName = "id")
    @ManyToOne
    private HistIngrediente ingredienteId;
    // No cascade is set on either link, so saving this row neither inserts nor updates the
    // ingredient or unit it points to.
    @JoinColumn(name = "unidad_medida_id", referencedColumnName = "id")
    @ManyToOne
    private HistUnidadMedida unidadMedidaId;

    public HistIngredienteUnidadmedida() {
    }

    public HistIngredienteUnidadmedida(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public HistIngrediente getIngredienteId() {
        return ingredienteId;
    }

    public void setIngredienteId(HistIngrediente ingredienteId) {
        this.ingredienteId = ingredienteId;
    }

    public HistUnidadMedida getUnidadMedidaId() {
        return unidadMedidaId;
    }

    public void setUnidadMedidaId(HistUnidadMedida unidadMedidaId) {
        this.unidadMedidaId = unidadMedidaId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Two unsaved instances both have a null id and so compare equal; after insert they
        // compare by the generated value.
        if (!(object instanceof HistIngredienteUnidadmedida)) {
            return false;
        }
        HistIngredienteUnidadmedida other = (HistIngredienteUnidadmedida) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "melvania.HistIngredienteUnidadmedida[ id=" + id + " ]";
    }

}
