/*
 * Maps a row of ingrediente to a raw material with a code, a name, a barcode, a location, stock
 * bounds, a cost, active and requisition flags, and a SubcategoriaMateriaprima. Three one-to-many
 * collections list its IngredienteProveedores, IngredienteUnidadmedida and IngredienteReceta rows,
 * each owned by the child's ingredienteId field. Every entity operation on an ingredient cascades
 * to those collections, so removing an ingredient also removes its supplier, unit and recipe rows.
 * Only findAll and findById are named queries.
 */
package dratenix;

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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Raw material of the inventory, with its units, suppliers and recipes.
 */
@Entity
@Table(name = "ingrediente")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "Ingrediente.findAll", query = "SELECT i FROM Ingrediente i")
    , @NamedQuery(name = "Ingrediente.findById", query = "SELECT i FROM Ingrediente i WHERE i.id = :id")})
public class Ingrediente implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "codigo")
    private String codigo;
    @Column(name = "nombre")
    private String nombre;
    // activo and requisicion are primitive booleans, so a new instance starts with both set to
    // false, and neither can hold null.
    @Column(name = "activo")
    private boolean activo;
    @Column(name = "codigo_barra")
    private String codigoBarra;
    @Column(name = "requisicion")
    private boolean requisicion;
    @Column(name = "ubicacion")
    private String ubicacion;
    // min and max are Integers that may be null. Code that compares stock against them must check
    // for null before unboxing, or a NullPointerException follows. Nothing here checks min against
    // max, so 10 and 5 are both accepted.
    @Column(name = "min")
    private Integer min;
    @Column(name = "max")
    private Integer max;
    // The cost is a BigDecimal, so it keeps its scale as stored. compareTo treats 2.5 and 2.50 as
    // the same amount, but equals does not.
    @Column(name = "costo")
    private BigDecimal costo;
    // This is a nullable many-to-one, so an ingredient may have no subcategory, and the getter
    // then returns null.
    @JoinColumn(name = "subcategoria_materiaprima_id", referencedColumnName = "id")
    @ManyToOne
    private SubcategoriaMateriaprima subcategoriaMateriaprimaId;
    // The suppliers' ingredienteId owns the foreign key, so a supplier row is saved under this
    // ingredient only once its own field points here. With CascadeType.ALL, a new supplier added
    // here is persisted when the ingredient is persisted or merged.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ingredienteId")
    private Collection<IngredienteProveedores> ingredienteProveedoresCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ingredienteId")
    private Collection<IngredienteUnidadmedida> ingredienteUnidadmedidaCollection;
    // Because of CascadeType.ALL, deleting an ingredient also deletes every IngredienteReceta row
    // in this collection, that is, its place in each recipe.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ingredienteId")
    private Collection<IngredienteReceta> ingredienteRecetaCollection;

    public Ingrediente() {
    }

    public Ingrediente(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public boolean getActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public String getCodigoBarra() {
        return codigoBarra;
    }

    public void setCodigoBarra(String codigoBarra) {
        this.codigoBarra = codigoBarra;
    }

    public boolean getRequisicion() {
        return requisicion;
    }

    public void setRequisicion(boolean requisicion) {
        this.requisicion = requisicion;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public BigDecimal getCosto() {
        return costo;
    }

    public void setCosto(BigDecimal costo) {
        this.costo = costo;
    }

    public SubcategoriaMateriaprima getSubcategoriaMateriaprimaId() {
        return subcategoriaMateriaprimaId;
    }

    public void setSubcategoriaMateriaprimaId(SubcategoriaMateriaprima subcategoriaMateriaprimaId) {
        this.subcategoriaMateriaprimaId = subcategoriaMateriaprimaId;
    }

    // All three collection getters are hidden from JAXB, so XML of an ingredient contains none of
    // its suppliers, units or recipes.
    @XmlTransient
    public Collection<IngredienteProveedores> getIngredienteProveedoresCollection() {
        return ingredienteProveedoresCollection;
    }

    public void setIngredienteProveedoresCollection(Collection<IngredienteProveedores> ingredienteProveedoresCollection) {
        this.ingredienteProveedoresCollection = ingredienteProveedoresCollection;
    }

    @XmlTransient
    public Collection<IngredienteUnidadmedida> getIngredienteUnidadmedidaCollection() {
        return ingredienteUnidadmedidaCollection;
    }

    public void setIngredienteUnidadmedidaCollection(Collection<IngredienteUnidadmedida> ingredienteUnidadmedidaCollection) {
        this.ingredienteUnidadmedidaCollection = ingredienteUnidadmedidaCollection;
    }

    @XmlTransient
    public Collection<IngredienteReceta> getIngredienteRecetaCollection() {
        return ingredienteRecetaCollection;
    }

    public void setIngredienteRecetaCollection(Collection<IngredienteReceta> ingredienteRecetaCollection) {
        this.ingredienteRecetaCollection = ingredienteRecetaCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is 0 before insert and the id's hash afterward, so an unsaved ingredient placed
        // in a hash set cannot be found there once it is persisted.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Ingrediente)) {
            return false;
        }
        Ingrediente other = (Ingrediente) object;
        // Two unsaved ingredients, with both ids null, are equal. Otherwise equality needs equal
        // ids, whatever the code or name.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Prints only id, so no collection is loaded.
        return "dratenix.Ingrediente[ id=" + id + " ]";
    }

}
