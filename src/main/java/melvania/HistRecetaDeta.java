/*
 * JPA entity for hist_receta_deta: one ingredient line of a recipe, with a quantity and four
 * many-to-one links, each through its own foreign key column, to the recipe header, a warehouse,
 * an ingredient and a unit of measure. Many-to-one fetches eagerly by default, so reading a line
 * also loads those four rows. Equality and hashing use the id only.
 */
package melvania;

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
 * Ingredient line of a recipe of the history database, read to build a production.
 */
@Entity
@Table(name = "hist_receta_deta")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HistRecetaDeta.findAll", query = "SELECT h FROM HistRecetaDeta h")
    , @NamedQuery(name = "HistRecetaDeta.findById", query = "SELECT h FROM HistRecetaDeta h WHERE h.id = :id")})
public class HistRecetaDeta implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The quantity is in the unit named by unidadMedidaId; BigDecimal.equals also compares scale,
    // so 2.0 and 2.00 differ under equals but match under compareTo.
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // Header of the recipe this line belongs to; many lines can share one header.
    @JoinColumn(name = "enca_receta_id", referencedColumnName = "id")
    @ManyToOne
    private HistRecetaEnca encaRecetaId;
    // Warehouse tied to this ingredient line; a null value stores a null bodegas_id.
    @JoinColumn(name = "bodegas_id", referencedColumnName = "id")
    @ManyToOne
    private HistBodegas bodegasId;
    // The ingredient this line consumes, read from ingrediente_id; paired with cantidad and the
    // unit below, it gives one amount of one ingredient.
    @JoinColumn(name = "ingrediente_id", referencedColumnName = "id")
    @ManyToOne
    private HistIngrediente ingredienteId;
    // The unit in which cantidad is expressed; nothing in this mapping converts between units.
    @JoinColumn(name = "unidad_medida_id", referencedColumnName = "id")
    @ManyToOne
    private HistUnidadMedida unidadMedidaId;

    public HistRecetaDeta() {
    }

    // Sets only the key, enough for equals and hashCode to match a loaded line with the same id.
    public HistRecetaDeta(Integer id) {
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

    public HistRecetaEnca getEncaRecetaId() {
        return encaRecetaId;
    }

    public void setEncaRecetaId(HistRecetaEnca encaRecetaId) {
        this.encaRecetaId = encaRecetaId;
    }

    public HistBodegas getBodegasId() {
        return bodegasId;
    }

    public void setBodegasId(HistBodegas bodegasId) {
        this.bodegasId = bodegasId;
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

    // Same id-only hash as the other history entities; every line with a null id hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HistRecetaDeta)) {
            return false;
        }
        HistRecetaDeta other = (HistRecetaDeta) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "melvania.HistRecetaDeta[ id=" + id + " ]";
    }

}
