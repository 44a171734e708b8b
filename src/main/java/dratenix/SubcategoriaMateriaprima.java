/*
 * Persists a raw-material subcategory row with a code, a name and a foreign key to its category.
 * The key is loaded as a whole CategoriaMateriaprima entity rather than a bare number.
 * findByIdCategoria filters on that association, and equals and hashCode rely solely on the
 * database-generated id.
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
 * Raw-material subcategory inside a CategoriaMateriaprima.
 */
@Entity
@Table(name = "subcategoria_materiaprima")
@XmlRootElement
@NamedQueries({
    // In findByIdCategoria the :categoria parameter is compared with an entity association. Bind a
    // CategoriaMateriaprima instance, not an Integer; an instance carrying the right id is enough,
    // since the comparison is on the key. findById takes an Integer id as usual.
    @NamedQuery(name = "SubcategoriaMateriaprima.findAll", query = "SELECT s FROM SubcategoriaMateriaprima s")
    , @NamedQuery(name = "SubcategoriaMateriaprima.findById", query = "SELECT s FROM SubcategoriaMateriaprima s WHERE s.id = :id")
    , @NamedQuery(name = "SubcategoriaMateriaprima.findByIdCategoria", query = "SELECT s FROM SubcategoriaMateriaprima s WHERE s.categoriaMateriaprimaId = :categoria")})
public class SubcategoriaMateriaprima implements Serializable {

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
    // Despite the Id suffix, the field holds the whole category entity. The join column
    // categoria_materiaprima_id stores that category's key, and a null category leaves the column
    // null.
    @JoinColumn(name = "categoria_materiaprima_id", referencedColumnName = "id")
    @ManyToOne
    private CategoriaMateriaprima categoriaMateriaprimaId;

    public SubcategoriaMateriaprima() {
    }

    // Builds a key-only instance, useful as a reference whose equality with loaded rows depends
    // only on the id given.
    public SubcategoriaMateriaprima(Integer id) {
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

    public CategoriaMateriaprima getCategoriaMateriaprimaId() {
        return categoriaMateriaprimaId;
    }

    public void setCategoriaMateriaprimaId(CategoriaMateriaprima categoriaMateriaprimaId) {
        this.categoriaMateriaprimaId = categoriaMateriaprimaId;
    }

    @Override
    public int hashCode() {
        // 0 while id is null, then the id's hash; the value shifts when the insert assigns the
        // key.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SubcategoriaMateriaprima)) {
            return false;
        }
        SubcategoriaMateriaprima other = (SubcategoriaMateriaprima) object;
        // Code, name and category play no part, so two rows with different ids but identical data
        // are unequal.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.SubcategoriaMateriaprima[ id=" + id + " ]";
    }

}
