/*
 * Maps a row of habitaciones_equipamiento that ties a Habitaciones room to an entry of the
 * HabitacionesEquipamientoMaestro catalogue, together with a quantity. Both links are owning
 * many-to-one sides, written through equipamiento_id and habitaciones_id. The named queries load
 * all rows, one by id, or those whose catalogue entry has a given equipamiento text.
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
 * Equipment of one room: an item of the catalogue and how many of it.
 */
@Entity
@Table(name = "habitaciones_equipamiento")
@XmlRootElement
@NamedQueries({
    // findByNombre follows equipamientoId to the catalogue's equipamiento field. Its parameter is
    // named Nombre with a capital N, and parameter names are case-sensitive, so callers must bind
    // exactly that name.
    @NamedQuery(name = "HabitacionesEquipamiento.findAll", query = "SELECT h FROM HabitacionesEquipamiento h")
    , @NamedQuery(name = "HabitacionesEquipamiento.findById", query = "SELECT h FROM HabitacionesEquipamiento h WHERE h.id = :id")
    , @NamedQuery(name = "HabitacionesEquipamiento.findByNombre", query = "SELECT h FROM HabitacionesEquipamiento h WHERE h.equipamientoId.equipamiento = :Nombre")})
public class HabitacionesEquipamiento implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The quantity is kept as a String, so any arithmetic needs the caller to parse it. Sorting as
    // text puts "10" before "9".
    @Column(name = "cantidad")
    private String cantidad;
    // Neither link is marked optional=false, so a row may lack its item or its room, and the
    // matching getter then returns null.
    @JoinColumn(name = "equipamiento_id", referencedColumnName = "id")
    @ManyToOne
    private HabitacionesEquipamientoMaestro equipamientoId;
    @JoinColumn(name = "habitaciones_id", referencedColumnName = "id")
    @ManyToOne
    private Habitaciones habitacionesId;

    public HabitacionesEquipamiento() {
    }

    public HabitacionesEquipamiento(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public HabitacionesEquipamientoMaestro getEquipamientoId() {
        return equipamientoId;
    }

    public void setEquipamientoId(HabitacionesEquipamientoMaestro equipamientoId) {
        this.equipamientoId = equipamientoId;
    }

    public Habitaciones getHabitacionesId() {
        return habitacionesId;
    }

    public void setHabitacionesId(Habitaciones habitacionesId) {
        this.habitacionesId = habitacionesId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HabitacionesEquipamiento)) {
            return false;
        }
        HabitacionesEquipamiento other = (HabitacionesEquipamiento) object;
        // Matches by id alone, so two unsaved rows whose ids are both null count as equal.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.HabitacionesEquipamiento[ id=" + id + " ]";
    }

}
