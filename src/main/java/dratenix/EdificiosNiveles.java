/*
 * Maps a row of edificios_niveles to a floor with a code, a name and the Edificios it belongs to
 * through edificio_id. This class is the owning side of that link, so the building recorded here
 * is what reaches the database. The named queries find floors by id, by exact name, or by
 * building.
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
 * Floor of a hotel building; rooms (Habitaciones) point at it.
 */
@Entity
@Table(name = "edificios_niveles")
@XmlRootElement
@NamedQueries({
    // In findByIdCategoria the parameter named categoria is compared with the edificioId relation.
    // It must therefore be bound to an Edificios entity, not to an Integer.
    @NamedQuery(name = "EdificiosNiveles.findAll", query = "SELECT e FROM EdificiosNiveles e")
    , @NamedQuery(name = "EdificiosNiveles.findById", query = "SELECT e FROM EdificiosNiveles e WHERE e.id = :id")
    , @NamedQuery(name = "EdificiosNiveles.findByNombre", query = "SELECT e FROM EdificiosNiveles e WHERE e.nombre = :nombre")
    , @NamedQuery(name = "EdificiosNiveles.findByIdCategoria", query = "SELECT e FROM EdificiosNiveles e WHERE e.edificioId = :categoria")})
public class EdificiosNiveles implements Serializable {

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
    // Setting this field is what writes edificio_id. The building's in-memory collection does not
    // pick up the change by itself.
    @JoinColumn(name = "edificio_id", referencedColumnName = "id")
    @ManyToOne
    private Edificios edificioId;

    public EdificiosNiveles() {
    }

    public EdificiosNiveles(Integer id) {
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

    public Edificios getEdificioId() {
        return edificioId;
    }

    public void setEdificioId(Edificios edificioId) {
        this.edificioId = edificioId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id's hash, or 0 before the database has assigned an id.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EdificiosNiveles)) {
            return false;
        }
        EdificiosNiveles other = (EdificiosNiveles) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Only id is shown, so printing a floor reads no relation.
        return "dratenix.EdificiosNiveles[ id=" + id + " ]";
    }

}
