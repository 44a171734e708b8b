/*
 * JPA entity for table hist_receta_enca: each scalar field maps to one required column, and the
 * named queries look rows up by exact match on a single column. The class also exposes two
 * one-to-many collections whose foreign keys live on HistInvProduccionEnca.recetaId and
 * HistRecetaDeta.encaRecetaId, with every cascade type set, so persist, merge and remove here
 * reach the related rows. Identity, hashing and equality rest only on the database-generated id.
 * The collection getters are @XmlTransient, so JAXB output carries only the scalar fields.
 */
package melvania;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "hist_receta_enca")
@XmlRootElement
@NamedQueries({
    // Each findByX query binds a parameter of the same name and compares with plain equality, so
    // findByNombre matches only the exact stored text; findAll returns every row unfiltered.
    @NamedQuery(name = "HistRecetaEnca.findAll", query = "SELECT h FROM HistRecetaEnca h"),
    @NamedQuery(name = "HistRecetaEnca.findById", query = "SELECT h FROM HistRecetaEnca h WHERE h.id = :id"),
    @NamedQuery(name = "HistRecetaEnca.findByNombre", query = "SELECT h FROM HistRecetaEnca h WHERE h.nombre = :nombre"),
    @NamedQuery(name = "HistRecetaEnca.findByDescripcion", query = "SELECT h FROM HistRecetaEnca h WHERE h.descripcion = :descripcion"),
    @NamedQuery(name = "HistRecetaEnca.findByRequisicion", query = "SELECT h FROM HistRecetaEnca h WHERE h.requisicion = :requisicion"),
    @NamedQuery(name = "HistRecetaEnca.findByRendimiento", query = "SELECT h FROM HistRecetaEnca h WHERE h.rendimiento = :rendimiento"),
    @NamedQuery(name = "HistRecetaEnca.findByRequisicionIngrediente", query = "SELECT h FROM HistRecetaEnca h WHERE h.requisicionIngrediente = :requisicionIngrediente"),
    @NamedQuery(name = "HistRecetaEnca.findByRequisicionUnidadMedida", query = "SELECT h FROM HistRecetaEnca h WHERE h.requisicionUnidadMedida = :requisicionUnidadMedida"),
    @NamedQuery(name = "HistRecetaEnca.findByCostoReceta", query = "SELECT h FROM HistRecetaEnca h WHERE h.costoReceta = :costoReceta")})
public class HistRecetaEnca implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the key on insert, so a new instance keeps id null until
    // it is persisted and flushed, and hashCode and equals see that null until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // optional = false declares each of these columns required, so the provider expects a non-null
    // value here when the row is written.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // The short and int fields are primitives, so they start at 0 and can never hold null, unlike
    // the String and BigDecimal fields.
    @Basic(optional = false)
    @Column(name = "requisicion")
    private short requisicion;
    @Basic(optional = false)
    @Column(name = "rendimiento")
    private String rendimiento;
    @Basic(optional = false)
    @Column(name = "requisicion_ingrediente")
    private int requisicionIngrediente;
    @Basic(optional = false)
    @Column(name = "requisicion_unidad_medida")
    private int requisicionUnidadMedida;
    @Basic(optional = false)
    @Column(name = "costo_receta")
    private BigDecimal costoReceta;
    // mappedBy makes HistInvProduccionEnca.recetaId the owning side, so only setting that field
    // writes the link; adding to this collection alone stores nothing, while CascadeType.ALL still
    // passes persist, merge, remove, refresh and detach on to its members.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "recetaId")
    private Collection<HistInvProduccionEnca> histInvProduccionEncaCollection;
    // Same arrangement for detail rows: HistRecetaDeta.encaRecetaId owns the key, and removing
    // this entity cascades the removal to every member.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "encaRecetaId")
    private Collection<HistRecetaDeta> histRecetaDetaCollection;

    // A no-argument constructor is required by JPA and JAXB to instantiate the class.
    public HistRecetaEnca() {
    }

    // Sets only the key; every other field stays null or 0, so the object is not enough on its own
    // to write a new row.
    public HistRecetaEnca(Integer id) {
        this.id = id;
    }

    // Fills every required column but leaves both collections null until their setters are called
    // or the provider loads them.
    public HistRecetaEnca(Integer id, String nombre, String descripcion, short requisicion, String rendimiento, int requisicionIngrediente, int requisicionUnidadMedida, BigDecimal costoReceta) {
        this.id = id;
        this.nombre = nombre;
        this.descripcion = descripcion;
        this.requisicion = requisicion;
        this.rendimiento = rendimiento;
        this.requisicionIngrediente = requisicionIngrediente;
        this.requisicionUnidadMedida = requisicionUnidadMedida;
        this.costoReceta = costoReceta;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getRequisicion() {
        return requisicion;
    }

    public void setRequisicion(short requisicion) {
        this.requisicion = requisicion;
    }

    public String getRendimiento() {
        return rendimiento;
    }

    public void setRendimiento(String rendimiento) {
        this.rendimiento = rendimiento;
    }

    public int getRequisicionIngrediente() {
        return requisicionIngrediente;
    }

    public void setRequisicionIngrediente(int requisicionIngrediente) {
        this.requisicionIngrediente = requisicionIngrediente;
    }

    public int getRequisicionUnidadMedida() {
        return requisicionUnidadMedida;
    }

    public void setRequisicionUnidadMedida(int requisicionUnidadMedida) {
        this.requisicionUnidadMedida = requisicionUnidadMedida;
    }

    public BigDecimal getCostoReceta() {
        return costoReceta;
    }

    public void setCostoReceta(BigDecimal costoReceta) {
        this.costoReceta = costoReceta;
    }

    @XmlTransient
    public Collection<HistInvProduccionEnca> getHistInvProduccionEncaCollection() {
        return histInvProduccionEncaCollection;
    }

    // Replaces the collection reference as passed; each member still needs its own recetaId set
    // for the relation to be saved.
    public void setHistInvProduccionEncaCollection(Collection<HistInvProduccionEnca> histInvProduccionEncaCollection) {
        this.histInvProduccionEncaCollection = histInvProduccionEncaCollection;
    }

    @XmlTransient
    public Collection<HistRecetaDeta> getHistRecetaDetaCollection() {
        return histRecetaDetaCollection;
    }

    public void setHistRecetaDetaCollection(Collection<HistRecetaDeta> histRecetaDetaCollection) {
        this.histRecetaDetaCollection = histRecetaDetaCollection;
    }

    @Override
    public int hashCode() {
        // The hash is the id's hash or 0, e.g. id 42 gives 42 and every unsaved instance gives 0,
        // so it changes once the id is assigned; add instances to hash-based collections only
        // after they have an id.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistRecetaEnca)) {
            return false;
        }
        HistRecetaEnca other = (HistRecetaEnca) object;
        // instanceof already rejects null and other types; this then treats two ids as equal when
        // both are null or when Integer.equals matches, e.g. ids 7 and 7 are equal, 7 and null are
        // not.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so the collections are never touched and no lazy load is
        // triggered.
        return "melvania.HistRecetaEnca[ id=" + id + " ]";
    }
    
}
