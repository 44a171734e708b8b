/*
 * Maps a row of edificios to a building with a code, a name and the EdificiosNiveles rows that
 * refer to it through their edificioId field. The database supplies id. The named queries load all
 * buildings, one by id, or those whose nombre matches exactly. Saving or deleting a building
 * carries the same operation to the floors held in its collection.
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

/**
 * Hotel building; its floors are EdificiosNiveles.
 */
@Entity
@Table(name = "edificios")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "Edificios.findAll", query = "SELECT e FROM Edificios e")
    , @NamedQuery(name = "Edificios.findById", query = "SELECT e FROM Edificios e WHERE e.id = :id")
    , @NamedQuery(name = "Edificios.findByNombre", query = "SELECT e FROM Edificios e WHERE e.nombre = :nombre")})
public class Edificios implements Serializable {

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
    // The floors' edificioId field owns the edificio_id foreign key, so adding a floor to this
    // collection alone writes nothing; the floor's edificioId must be set as well. Because of
    // CascadeType.ALL, removing a building also removes the floors in this collection.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "edificioId")
    private Collection<EdificiosNiveles> edificiosNivelesCollection;

    public Edificios() {
    }

    public Edificios(Integer id) {
        this.id = id;
    }

    // Arguments come in the order id, nombre, codigo, which differs from the field declarations.
    // Swapping the two strings still compiles without error.
    public Edificios(Integer id, String nombre, String codigo) {
        this.id = id;
        this.nombre = nombre;
        this.codigo = codigo;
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

    // JAXB skips this getter, so XML of a building leaves out its floors.
    @XmlTransient
    public Collection<EdificiosNiveles> getEdificiosNivelesCollection() {
        return edificiosNivelesCollection;
    }

    public void setEdificiosNivelesCollection(Collection<EdificiosNiveles> edificiosNivelesCollection) {
        this.edificiosNivelesCollection = edificiosNivelesCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Edificios)) {
            return false;
        }
        Edificios other = (Edificios) object;
        // Two instances with null id compare equal, so all unsaved buildings are equal to one
        // another. Saved ones are equal exactly when their ids match.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.Edificios[ id=" + id + " ]";
    }

}
