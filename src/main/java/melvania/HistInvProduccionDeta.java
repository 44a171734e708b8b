/*
 * JPA entity for one row of hist_inv_produccion_deta. Each row holds four required double
 * quantities and four required many-to-one links: a HistInvProduccionEnca row, a HistIngrediente,
 * a HistBodegas and a HistUnidadMedida. The class-level named queries let callers fetch all rows
 * or match one column by value. Identity rests only on the database-generated id, which drives
 * equals, hashCode and toString. @XmlRootElement lets JAXB marshal an instance as an XML root.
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

@Entity
@Table(name = "hist_inv_produccion_deta")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HistInvProduccionDeta.findAll", query = "SELECT h FROM HistInvProduccionDeta h"),
    @NamedQuery(name = "HistInvProduccionDeta.findById", query = "SELECT h FROM HistInvProduccionDeta h WHERE h.id = :id"),
    @NamedQuery(name = "HistInvProduccionDeta.findByCantidad", query = "SELECT h FROM HistInvProduccionDeta h WHERE h.cantidad = :cantidad"),
    @NamedQuery(name = "HistInvProduccionDeta.findByReal", query = "SELECT h FROM HistInvProduccionDeta h WHERE h.real = :real"),
    @NamedQuery(name = "HistInvProduccionDeta.findByDesperdicio", query = "SELECT h FROM HistInvProduccionDeta h WHERE h.desperdicio = :desperdicio"),
    @NamedQuery(name = "HistInvProduccionDeta.findByCantidadOriginal", query = "SELECT h FROM HistInvProduccionDeta h WHERE h.cantidadOriginal = :cantidadOriginal")})
public class HistInvProduccionDeta implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the key on insert, so id stays null on a new instance
    // until it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Primitive doubles default to 0.0, so a row built with the no-arg constructor saves zeros
    // instead of failing the not-null rule.
    @Basic(optional = false)
    @Column(name = "cantidad")
    private double cantidad;
    @Basic(optional = false)
    @Column(name = "`real`")
    private double real;
    @Basic(optional = false)
    @Column(name = "desperdicio")
    private double desperdicio;
    @Basic(optional = false)
    @Column(name = "cantidad_original")
    private double cantidadOriginal;
    // With optional = false, all four relations must be set before persisting; no constructor sets
    // any of them.
    @JoinColumn(name = "bodega_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistBodegas bodegaId;
    @JoinColumn(name = "ingrediente_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistIngrediente ingredienteId;
    @JoinColumn(name = "inv_produccion_enca", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistInvProduccionEnca invProduccionEnca;
    @JoinColumn(name = "unidad_medida_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistUnidadMedida unidadMedidaId;

    // JPA needs this no-argument constructor to build instances when it loads rows.
    public HistInvProduccionDeta() {
    }

    public HistInvProduccionDeta(Integer id) {
        this.id = id;
    }

    // Only the scalar columns are filled here; the caller still sets the four relations.
    public HistInvProduccionDeta(Integer id, double cantidad, double real, double desperdicio, double cantidadOriginal) {
        this.id = id;
        this.cantidad = cantidad;
        this.real = real;
        this.desperdicio = desperdicio;
        this.cantidadOriginal = cantidadOriginal;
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

    public double getReal() {
        return real;
    }

    public void setReal(double real) {
        this.real = real;
    }

    public double getDesperdicio() {
        return desperdicio;
    }

    public void setDesperdicio(double desperdicio) {
        this.desperdicio = desperdicio;
    }

    public double getCantidadOriginal() {
        return cantidadOriginal;
    }

    public void setCantidadOriginal(double cantidadOriginal) {
        this.cantidadOriginal = cantidadOriginal;
    }

    public HistBodegas getBodegaId() {
        return bodegaId;
    }

    public void setBodegaId(HistBodegas bodegaId) {
        this.bodegaId = bodegaId;
    }

    public HistIngrediente getIngredienteId() {
        return ingredienteId;
    }

    public void setIngredienteId(HistIngrediente ingredienteId) {
        this.ingredienteId = ingredienteId;
    }

    public HistInvProduccionEnca getInvProduccionEnca() {
        return invProduccionEnca;
    }

    public void setInvProduccionEnca(HistInvProduccionEnca invProduccionEnca) {
        this.invProduccionEnca = invProduccionEnca;
    }

    public HistUnidadMedida getUnidadMedidaId() {
        return unidadMedidaId;
    }

    public void setUnidadMedidaId(HistUnidadMedida unidadMedidaId) {
        this.unidadMedidaId = unidadMedidaId;
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, so every unsaved instance hashes to 0 and lands in the same
        // bucket of a HashSet.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistInvProduccionDeta)) {
            return false;
        }
        HistInvProduccionDeta other = (HistInvProduccionDeta) object;
        // Trace: ids 5 and 5 give true, ids null and 5 give false, and two null ids fall through
        // to true, so any two unsaved instances count as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, for example "melvania.HistInvProduccionDeta[ id=5 ]", or
        // "id=null" before the first save.
        return "melvania.HistInvProduccionDeta[ id=" + id + " ]";
    }
    
}
