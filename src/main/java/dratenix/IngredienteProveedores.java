/*
 * Maps one row of ingrediente_proveedores as a JPA entity that links an Ingrediente to a
 * Proveedores and holds a barcode string for that pairing. The mapping annotations sit on the
 * fields, so the provider reads and writes fields directly, and getters or setters can be renamed
 * without touching the schema. Equality, hashing and the text form use only the database-generated
 * id.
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
 * Supplier of an ingredient with the barcode the supplier uses for it.
 */
@Entity
@Table(name = "ingrediente_proveedores")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "IngredienteProveedores.findAll", query = "SELECT i FROM IngredienteProveedores i")
    , @NamedQuery(name = "IngredienteProveedores.findById", query = "SELECT i FROM IngredienteProveedores i WHERE i.id = :id")})
public class IngredienteProveedores implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database fills this through an identity column on insert, so it stays null on a new
    // instance until the entity is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "codigo_barra")
    private String codigoBarra;
    // This is the owning side of the link: whatever Ingrediente is set here is what gets written
    // to ingrediente_id, and the column mapping allows it to be null.
    @JoinColumn(name = "ingrediente_id", referencedColumnName = "id")
    @ManyToOne
    private Ingrediente ingredienteId;
    @JoinColumn(name = "proveedores_id", referencedColumnName = "id")
    @ManyToOne
    private Proveedores proveedoresId;

    public IngredienteProveedores() {
    }

    public IngredienteProveedores(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCodigoBarra() {
        return codigoBarra;
    }

    public void setCodigoBarra(String codigoBarra) {
        this.codigoBarra = codigoBarra;
    }

    public Ingrediente getIngredienteId() {
        return ingredienteId;
    }

    public void setIngredienteId(Ingrediente ingredienteId) {
        this.ingredienteId = ingredienteId;
    }

    public Proveedores getProveedoresId() {
        return proveedoresId;
    }

    public void setProveedoresId(Proveedores proveedoresId) {
        this.proveedoresId = proveedoresId;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so id 42 hashes to 42 and an unsaved entity
        // hashes to 0, which stays consistent with equals below.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof IngredienteProveedores)) {
            return false;
        }
        IngredienteProveedores other = (IngredienteProveedores) object;
        // Only ids are compared, so two instances with no id yet count as equal, and a null
        // argument fails the instanceof check above and returns false.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.IngredienteProveedores[ id=" + id + " ]";
    }

}
