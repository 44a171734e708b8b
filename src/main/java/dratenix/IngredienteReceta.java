/*
 * JPA entity for one row of ingrediente_receta, joining an Ingrediente to a RecetaEnca through two
 * foreign-key columns and carrying nothing else. The annotations on the fields give field access,
 * and equality, hashing and toString rely solely on the generated id.
 */
package dratenix;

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
 * Link of an ingredient to the recipe that produces it.
 */
@Entity
@Table(name = "ingrediente_receta")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "IngredienteReceta.findAll", query = "SELECT i FROM IngredienteReceta i")
    , @NamedQuery(name = "IngredienteReceta.findById", query = "SELECT i FROM IngredienteReceta i WHERE i.id = :id")})
public class IngredienteReceta implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database identity column assigns this on insert, and it is null until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Both joins are many-to-one with nullable columns, so several rows may point at the same
    // ingredient or recipe header, and either side may be left unset.
    @JoinColumn(name = "ingrediente_id", referencedColumnName = "id")
    @ManyToOne
    private Ingrediente ingredienteId;
    @JoinColumn(name = "receta_enca_id", referencedColumnName = "id")
    @ManyToOne
    private RecetaEnca recetaEncaId;

    public IngredienteReceta() {
    }

    public IngredienteReceta(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Ingrediente getIngredienteId() {
        return ingredienteId;
    }

    public void setIngredienteId(Ingrediente ingredienteId) {
        this.ingredienteId = ingredienteId;
    }

    public RecetaEnca getRecetaEncaId() {
        return recetaEncaId;
    }

    public void setRecetaEncaId(RecetaEnca recetaEncaId) {
        this.recetaEncaId = recetaEncaId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Starting from 0 and adding the id's hash gives the id value itself, or 0 when the entity
        // is unsaved.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof IngredienteReceta)) {
            return false;
        }
        IngredienteReceta other = (IngredienteReceta) object;
        // Two instances are equal exactly when both ids are null or both hold the same value; no
        // other field takes part.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.IngredienteReceta[ id=" + id + " ]";
    }

}
