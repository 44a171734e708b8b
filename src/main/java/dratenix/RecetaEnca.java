/*
 * Maps one row of receta_enca to a persistent object with scalar columns and six inverse
 * one-to-many collections of child entities, each linked through a field on the child. The
 * database assigns id on insert, and equals, hashCode and toString depend on that id alone. Each
 * named JPQL query matches one column by exact equality. The collection getters are marked
 * @XmlTransient so JAXB leaves them out of XML, and cascade ALL on every collection carries
 * persist, merge, remove, refresh and detach from a recipe to its children.
 */
package dratenix;

import java.io.Serializable;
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
@Table(name = "receta_enca")
@XmlRootElement
@NamedQueries({
    // Each query binds a named parameter spelled like the field, e.g. findByNombre needs
    // setParameter("nombre", value); no query filters on the child collections.
    @NamedQuery(name = "RecetaEnca.findAll", query = "SELECT r FROM RecetaEnca r"),
    @NamedQuery(name = "RecetaEnca.findById", query = "SELECT r FROM RecetaEnca r WHERE r.id = :id"),
    @NamedQuery(name = "RecetaEnca.findByNombre", query = "SELECT r FROM RecetaEnca r WHERE r.nombre = :nombre"),
    @NamedQuery(name = "RecetaEnca.findByDescripcion", query = "SELECT r FROM RecetaEnca r WHERE r.descripcion = :descripcion"),
    @NamedQuery(name = "RecetaEnca.findByRequisicion", query = "SELECT r FROM RecetaEnca r WHERE r.requisicion = :requisicion"),
    @NamedQuery(name = "RecetaEnca.findByRendimiento", query = "SELECT r FROM RecetaEnca r WHERE r.rendimiento = :rendimiento"),
    @NamedQuery(name = "RecetaEnca.findByRequisicionIngrediente", query = "SELECT r FROM RecetaEnca r WHERE r.requisicionIngrediente = :requisicionIngrediente"),
    @NamedQuery(name = "RecetaEnca.findByRequisicionUnidadMedida", query = "SELECT r FROM RecetaEnca r WHERE r.requisicionUnidadMedida = :requisicionUnidadMedida")})
public class RecetaEnca implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database fills id on insert, so a new instance holds a null id
    // until the persist is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "descripcion")
    private String descripcion;
    // These non-optional columns are primitives, so an instance built with the no-arg constructor
    // carries 0 in requisicion, requisicionIngrediente and requisicionUnidadMedida rather than
    // null.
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
    // mappedBy makes this the inverse side: the foreign key is written from
    // RecetaDeta.encaRecetaId, so adding an item here without setting that field on the child does
    // not link it in the database.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "encaRecetaId")
    private Collection<RecetaDeta> recetaDetaCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "recetaEncaId")
    private Collection<IngredienteReceta> ingredienteRecetaCollection;
    // The same child type appears twice: this collection holds RecetaSubrecetas whose recetaEnca
    // points here, the next one those whose subReceta points here; with cascade ALL on both,
    // removing this recipe removes rows in either role.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "recetaEnca")
    private Collection<RecetaSubrecetas> recetaSubrecetasCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "subReceta")
    private Collection<RecetaSubrecetas> recetaSubrecetasCollection1;
    // Same two-way split for DetaSubrecetas, between its idencareceta and idreceta fields.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idencareceta")
    private Collection<DetaSubrecetas> detaSubrecetasCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idreceta")
    private Collection<DetaSubrecetas> detaSubrecetasCollection1;

    public RecetaEnca() {
    }

    public RecetaEnca(Integer id) {
        this.id = id;
    }

    // Sets id plus exactly the four non-optional columns; nombre, descripcion and all collections
    // stay null.
    public RecetaEnca(Integer id, short requisicion, String rendimiento, int requisicionIngrediente, int requisicionUnidadMedida) {
        this.id = id;
        this.requisicion = requisicion;
        this.rendimiento = rendimiento;
        this.requisicionIngrediente = requisicionIngrediente;
        this.requisicionUnidadMedida = requisicionUnidadMedida;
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

    // @XmlTransient on the getter keeps this collection out of XML, so marshalling a recipe does
    // not descend into its children.
    @XmlTransient
    public Collection<RecetaDeta> getRecetaDetaCollection() {
        return recetaDetaCollection;
    }

    public void setRecetaDetaCollection(Collection<RecetaDeta> recetaDetaCollection) {
        this.recetaDetaCollection = recetaDetaCollection;
    }

    @XmlTransient
    public Collection<IngredienteReceta> getIngredienteRecetaCollection() {
        return ingredienteRecetaCollection;
    }

    public void setIngredienteRecetaCollection(Collection<IngredienteReceta> ingredienteRecetaCollection) {
        this.ingredienteRecetaCollection = ingredienteRecetaCollection;
    }

    @XmlTransient
    public Collection<RecetaSubrecetas> getRecetaSubrecetasCollection() {
        return recetaSubrecetasCollection;
    }

    public void setRecetaSubrecetasCollection(Collection<RecetaSubrecetas> recetaSubrecetasCollection) {
        this.recetaSubrecetasCollection = recetaSubrecetasCollection;
    }

    @XmlTransient
    public Collection<RecetaSubrecetas> getRecetaSubrecetasCollection1() {
        return recetaSubrecetasCollection1;
    }

    public void setRecetaSubrecetasCollection1(Collection<RecetaSubrecetas> recetaSubrecetasCollection1) {
        this.recetaSubrecetasCollection1 = recetaSubrecetasCollection1;
    }

    @XmlTransient
    public Collection<DetaSubrecetas> getDetaSubrecetasCollection() {
        return detaSubrecetasCollection;
    }

    public void setDetaSubrecetasCollection(Collection<DetaSubrecetas> detaSubrecetasCollection) {
        this.detaSubrecetasCollection = detaSubrecetasCollection;
    }

    @XmlTransient
    public Collection<DetaSubrecetas> getDetaSubrecetasCollection1() {
        return detaSubrecetasCollection1;
    }

    public void setDetaSubrecetasCollection1(Collection<DetaSubrecetas> detaSubrecetasCollection1) {
        this.detaSubrecetasCollection1 = detaSubrecetasCollection1;
    }

    // Only id feeds the hash, so an unsaved instance hashes to 0 and its hash changes once the
    // database assigns an id; an instance put in a hash set before persisting may then not be
    // found there.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RecetaEnca)) {
            return false;
        }
        RecetaEnca other = (RecetaEnca) object;
        // Equal only when both ids are null or both are equal Integers: ids 3 and 3 give true, 3
        // and null give false, and any non-RecetaEnca argument, null included, returns false at
        // the instanceof check.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For id 12 this yields "dratenix.RecetaEnca[ id=12 ]"; an unsaved instance shows
        // "id=null".
        return "dratenix.RecetaEnca[ id=" + id + " ]";
    }
    
}
