/*
 * Maps one row of receta_deta to a JPA entity: a cantidad plus four required many-to-one links, to
 * RecetaEnca, Ingrediente, Bodegas and UnidadMedida. JPA fetches these links eagerly by default,
 * so they are loaded with the row. The read-only getters after equals reach through the links to
 * expose display strings. They are not persisted, because @Id on a field puts the entity in field
 * access. Identity in equals and hashCode rests on iddetaReceta alone.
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

@Entity
@Table(name = "receta_deta")
@XmlRootElement
@NamedQueries({
    // Parameters are named after the attributes. findByCantidad matches BigDecimal values by
    // equality in the database, not by Java's scale-sensitive equals.
    @NamedQuery(name = "RecetaDeta.findAll", query = "SELECT r FROM RecetaDeta r"),
    @NamedQuery(name = "RecetaDeta.findByIddetaReceta", query = "SELECT r FROM RecetaDeta r WHERE r.iddetaReceta = :iddetaReceta"),
    @NamedQuery(name = "RecetaDeta.findByCantidad", query = "SELECT r FROM RecetaDeta r WHERE r.cantidad = :cantidad")})
public class RecetaDeta implements Serializable {
    private static final long serialVersionUID = 1L;
    // Null until the database assigns it on insert, at which point hashCode changes from 0 to the
    // key's hash.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "iddeta_receta")
    private Integer iddetaReceta;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // optional = false on each link tells the provider the foreign key must be present, so a line
    // cannot be written without all four references set.
    @JoinColumn(name = "bodegas_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Bodegas bodegasId;
    @JoinColumn(name = "enca_receta_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private RecetaEnca encaRecetaId;
    @JoinColumn(name = "unidad_medida_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private UnidadMedida unidadMedidaId;
    @JoinColumn(name = "ingrediente_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Ingrediente ingredienteId;

    public RecetaDeta() {
    }

    // Leaves cantidad and all four links null, so the display getters throw NullPointerException
    // on such an instance.
    public RecetaDeta(Integer iddetaReceta) {
        this.iddetaReceta = iddetaReceta;
    }

    public RecetaDeta(Integer iddetaReceta, BigDecimal cantidad) {
        this.iddetaReceta = iddetaReceta;
        this.cantidad = cantidad;
    }

    public Integer getIddetaReceta() {
        return iddetaReceta;
    }

    public void setIddetaReceta(Integer iddetaReceta) {
        this.iddetaReceta = iddetaReceta;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public Bodegas getBodegasId() {
        return bodegasId;
    }

    public void setBodegasId(Bodegas bodegasId) {
        this.bodegasId = bodegasId;
    }

    public RecetaEnca getEncaRecetaId() {
        return encaRecetaId;
    }

    public void setEncaRecetaId(RecetaEnca encaRecetaId) {
        this.encaRecetaId = encaRecetaId;
    }

    public UnidadMedida getUnidadMedidaId() {
        return unidadMedidaId;
    }

    public void setUnidadMedidaId(UnidadMedida unidadMedidaId) {
        this.unidadMedidaId = unidadMedidaId;
    }

    public Ingrediente getIngredienteId() {
        return ingredienteId;
    }

    public void setIngredienteId(Ingrediente ingredienteId) {
        this.ingredienteId = ingredienteId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (iddetaReceta != null ? iddetaReceta.hashCode() : 0);
        return hash;
    }

    // Only iddetaReceta is compared: two lines with the same key are equal whatever their
    // cantidad, and two unsaved lines with null keys are also equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RecetaDeta)) {
            return false;
        }
        RecetaDeta other = (RecetaDeta) object;
        if ((this.iddetaReceta == null && other.iddetaReceta != null) || (this.iddetaReceta != null && !this.iddetaReceta.equals(other.iddetaReceta))) {
            return false;
        }
        return true;
    }

    // The names that the item screen's recipe table shows for this line.
    public String getNombre() {
        // Dereferences ingredienteId without a null check, so it throws NullPointerException if
        // the link is unset.
        return ingredienteId.getNombre();
    }

    public String getBarcode() {
        return ingredienteId.getCodigoBarra();
    }

    // Reads the Bodegas link, which is unset on instances from either short constructor.
    public String getNombrebodega() {
        return bodegasId.getNombre();
    }

    public String getUnidadmedida() {
        return unidadMedidaId.getNombre();
    }

    @Override
    public String toString() {
        // For key 12 this yields "dratenix.RecetaDeta[ iddetaReceta=12 ]".
        return "dratenix.RecetaDeta[ iddetaReceta=" + iddetaReceta + " ]";
    }
    
}
