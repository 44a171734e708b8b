/*
 * JPA entity for ingrediente_unidadmedida, pairing an Ingrediente with a UnidadMedida and storing
 * a decimal cantidad for that pair. The annotations on the fields make the provider read and write
 * the fields directly. Equality and hashing use only the identity-generated id, so rows with the
 * same ingredient, unit and amount but different ids are not equal.
 */
package dratenix;

import java.io.Serializable;
import java.math.BigDecimal;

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
 * A unit an ingredient is counted in, and how many base units it holds.
 */
@Entity
@Table(name = "ingrediente_unidadmedida")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "IngredienteUnidadmedida.findAll", query = "SELECT i FROM IngredienteUnidadmedida i")
    , @NamedQuery(name = "IngredienteUnidadmedida.findById", query = "SELECT i FROM IngredienteUnidadmedida i WHERE i.id = :id")})
public class IngredienteUnidadmedida implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // BigDecimal keeps scale, so 1.0 and 1.00 differ under equals but are the same under
    // compareTo; use compareTo when matching amounts. The column mapping allows null.
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // The ingredient and its unit are two separate many-to-one foreign keys, so this mapping has
    // no rule making an ingredient and unit pair unique.
    @JoinColumn(name = "ingrediente_id", referencedColumnName = "id")
    @ManyToOne
    private Ingrediente ingredienteId;
    @JoinColumn(name = "unidad_medida_id", referencedColumnName = "id")
    @ManyToOne
    private UnidadMedida unidadMedidaId;

    public IngredienteUnidadmedida() {
    }

    public IngredienteUnidadmedida(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public Ingrediente getIngredienteId() {
        return ingredienteId;
    }

    public void setIngredienteId(Ingrediente ingredienteId) {
        this.ingredienteId = ingredienteId;
    }

    public UnidadMedida getUnidadMedidaId() {
        return unidadMedidaId;
    }

    public void setUnidadMedidaId(UnidadMedida unidadMedidaId) {
        this.unidadMedidaId = unidadMedidaId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // This yields the id itself, for example 7 for id 7, and 0 while the entity is unsaved.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof IngredienteUnidadmedida)) {
            return false;
        }
        IngredienteUnidadmedida other = (IngredienteUnidadmedida) object;
        // Only the ids are checked; cantidad and both links are ignored.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.IngredienteUnidadmedida[ id=" + id + " ]";
    }

}
