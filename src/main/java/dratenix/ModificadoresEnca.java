/*
 * JPA entity for modificadores_enca: a named group with an idScreen string and the collection of
 * ModificadoresDeta entries that point back at it. The collection is the inverse side, mapped by
 * the detail's modificadoresEncaId, and it cascades every entity operation to those entries. It is
 * left out of XML output, and equality, hashing and toString use only the id.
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
 * Modifier group; idScreen is the screen that shows it ("0" or blank for none).
 */
@Entity
@Table(name = "modificadores_enca")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "ModificadoresEnca.findAll", query = "SELECT m FROM ModificadoresEnca m")
    , @NamedQuery(name = "ModificadoresEnca.findById", query = "SELECT m FROM ModificadoresEnca m WHERE m.id = :id")})
public class ModificadoresEnca implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "id_screen")
    private String idScreen;
    // With cascade ALL, persisting, merging or removing a group does the same to every entry in
    // this collection. To link a new entry, also set its modificadoresEncaId, because that field
    // owns the foreign key.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "modificadoresEncaId")
    private Collection<ModificadoresDeta> modificadoresDetaCollection;

    public ModificadoresEnca() {
    }

    public ModificadoresEnca(Integer id) {
        this.id = id;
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

    public String getIdScreen() {
        return idScreen;
    }

    public void setIdScreen(String idScreen) {
        this.idScreen = idScreen;
    }

    // This is hidden from JAXB, so marshalling a group does not walk into its entries, each of
    // which refers back to this group.
    @XmlTransient
    public Collection<ModificadoresDeta> getModificadoresDetaCollection() {
        return modificadoresDetaCollection;
    }

    public void setModificadoresDetaCollection(Collection<ModificadoresDeta> modificadoresDetaCollection) {
        this.modificadoresDetaCollection = modificadoresDetaCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ModificadoresEnca)) {
            return false;
        }
        ModificadoresEnca other = (ModificadoresEnca) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Only the id is printed, so logging a group does not touch the entry collection.
        return "dratenix.ModificadoresEnca[ id=" + id + " ]";
    }

}
