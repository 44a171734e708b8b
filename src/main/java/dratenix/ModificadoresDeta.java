/*
 * JPA entity for one modificadores_deta entry: a Plus reference, a position number, a fixed price
 * and a boolean that selects between pricing modes. It is the owning side of the link to
 * ModificadoresEnca, whose collection is mapped by modificadoresEncaId, so the foreign key is
 * written from here. An extra named query lists the entries that belong to one group.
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
 * A product offered in a modifier group, in display order; when precioPlu is set the product's
 * own price is charged, otherwise precio.
 */
@Entity
@Table(name = "modificadores_deta")
@XmlRootElement
@NamedQueries({
    // findByEncaId compares the parameter with the association itself, so it must be bound to a
    // ModificadoresEnca instance, not to an Integer id. The query has no ORDER BY, so results are
    // not sorted by orden.
    @NamedQuery(name = "ModificadoresDeta.findAll", query = "SELECT m FROM ModificadoresDeta m")
    , @NamedQuery(name = "ModificadoresDeta.findById", query = "SELECT m FROM ModificadoresDeta m WHERE m.id = :id")
    , @NamedQuery(name = "ModificadoresDeta.findByEncaId", query = "SELECT m FROM ModificadoresDeta m WHERE m.modificadoresEncaId = :modificadoresEncaId")})
public class ModificadoresDeta implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // This is a primitive int, so a new entry starts at 0 until setOrden is called.
    @Column(name = "orden")
    private int orden;
    @Column(name = "precio")
    private BigDecimal precio;
    // This is a primitive boolean, so it is false on a new instance.
    @Column(name = "precio_plu")
    private boolean precioPlu;
    // JPA fetches many-to-one joins eagerly by default, so loading an entry also loads its Plus
    // and its group.
    @JoinColumn(name = "id_plu", referencedColumnName = "id")
    @ManyToOne
    private Plus idPlu;
    // Setting this field is what links the entry to its group in the database; adding the entry to
    // the group's collection alone does not write modificadores_enca_id.
    @JoinColumn(name = "modificadores_enca_id", referencedColumnName = "id")
    @ManyToOne
    private ModificadoresEnca modificadoresEncaId;

    public ModificadoresDeta() {
    }

    public ModificadoresDeta(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public boolean getPrecioPlu() {
        return precioPlu;
    }

    public void setPrecioPlu(boolean precioPlu) {
        this.precioPlu = precioPlu;
    }

    public Plus getIdPlu() {
        return idPlu;
    }

    public void setIdPlu(Plus idPlu) {
        this.idPlu = idPlu;
    }

    public ModificadoresEnca getModificadoresEncaId() {
        return modificadoresEncaId;
    }

    public void setModificadoresEncaId(ModificadoresEnca modificadoresEncaId) {
        this.modificadoresEncaId = modificadoresEncaId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // This gives the id value, or 0 before the entry is saved.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ModificadoresDeta)) {
            return false;
        }
        ModificadoresDeta other = (ModificadoresDeta) object;
        // Only the id decides equality, so two entries for the same product and group with
        // different ids are different.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.ModificadoresDeta[ id=" + id + " ]";
    }

}
