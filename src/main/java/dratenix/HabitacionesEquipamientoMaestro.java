/*
 * Maps a row of habitaciones_equipamiento_maestro to a catalogue item that holds only a generated
 * id and an equipamiento text. HabitacionesEquipamiento rows point at it, but it keeps no
 * collection of them, so the link can only be read from that side. The named queries look items up
 * by id or by exact equipamiento text.
 */
package dratenix;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Catalogue of the equipment a room can hold.
 */
@Entity
@Table(name = "habitaciones_equipamiento_maestro")
@XmlRootElement
@NamedQueries({
    // findByEquipamiento compares with =, so the match is exact. It can return several rows if the
    // text repeats, since the column is not declared unique here.
    @NamedQuery(name = "HabitacionesEquipamientoMaestro.findAll", query = "SELECT h FROM HabitacionesEquipamientoMaestro h")
    , @NamedQuery(name = "HabitacionesEquipamientoMaestro.findById", query = "SELECT h FROM HabitacionesEquipamientoMaestro h WHERE h.id = :id")
    , @NamedQuery(name = "HabitacionesEquipamientoMaestro.findByEquipamiento", query = "SELECT h FROM HabitacionesEquipamientoMaestro h WHERE h.equipamiento = :equipamiento")})
public class HabitacionesEquipamientoMaestro implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // This text is what HabitacionesEquipamiento.findByNombre matches through its equipamientoId
    // link.
    @Column(name = "equipamiento")
    private String equipamiento;

    public HabitacionesEquipamientoMaestro() {
    }

    public HabitacionesEquipamientoMaestro(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEquipamiento() {
        return equipamiento;
    }

    public void setEquipamiento(String equipamiento) {
        this.equipamiento = equipamiento;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is 0 for an unsaved item and the id's hash after insert, so the value changes
        // on persisting.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HabitacionesEquipamientoMaestro)) {
            return false;
        }
        HabitacionesEquipamientoMaestro other = (HabitacionesEquipamientoMaestro) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.HabitacionesEquipamientoMaestro[ id=" + id + " ]";
    }

}
