/*
 * Links two recipes through one row of receta_subrecetas. recetaEnca and subReceta both reference
 * RecetaEnca rows through their own foreign-key columns, and cantidad records how much of one goes
 * into the other. Equality and hashing use only the database-generated id, so unsaved links all
 * compare equal to each other.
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
 * A recipe (subReceta) used as an ingredient of another (recetaEnca), in the given quantity.
 */
@Entity
@Table(name = "receta_subrecetas")
@XmlRootElement
@NamedQueries({
    // findById binds :id to an Integer and returns at most one link. findAll returns every link,
    // with no ordering and no filter by recipe.
    @NamedQuery(name = "RecetaSubrecetas.findAll", query = "SELECT r FROM RecetaSubrecetas r")
    , @NamedQuery(name = "RecetaSubrecetas.findById", query = "SELECT r FROM RecetaSubrecetas r WHERE r.id = :id")})
public class RecetaSubrecetas implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // BigDecimal keeps the quantity exact. Compare values with compareTo, because equals also
    // weighs scale and treats 1.0 and 1.00 as different.
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // Both associations point at RecetaEnca but use separate join columns, so one recipe may
    // appear on either side. ManyToOne fetches eagerly by default, so loading a link also loads
    // both recipes.
    @JoinColumn(name = "receta_enca", referencedColumnName = "id")
    @ManyToOne
    private RecetaEnca recetaEnca;
    @JoinColumn(name = "sub_receta", referencedColumnName = "id")
    @ManyToOne
    private RecetaEnca subReceta;

    public RecetaSubrecetas() {
    }

    public RecetaSubrecetas(Integer id) {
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

    public RecetaEnca getRecetaEnca() {
        return recetaEnca;
    }

    public void setRecetaEnca(RecetaEnca recetaEnca) {
        this.recetaEnca = recetaEnca;
    }

    public RecetaEnca getSubReceta() {
        return subReceta;
    }

    public void setSubReceta(RecetaEnca subReceta) {
        this.subReceta = subReceta;
    }

    // Returns 0 until the database assigns id and the id's hash afterwards, so add links to
    // hash-based collections only after persisting.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof RecetaSubrecetas)) {
            return false;
        }
        RecetaSubrecetas other = (RecetaSubrecetas) object;
        // Equal when both ids are null or when the ids match; the recipes and quantity are not
        // compared.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.RecetaSubrecetas[ id=" + id + " ]";
    }

}
