/*
 * Maps a row of habitaciones_tipo to a room type with a code, a name and two short capacities. It
 * holds no collection of rooms or services; HabitacionesServicios refers to it through its own
 * tipo_habitacion_id link. The named queries find all types, one type by id, or those with a given
 * exact codigo.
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
 * Room type with its normal and maximum capacity; rates and services are set per type.
 */
@Entity
@Table(name = "habitaciones_tipo")
@XmlRootElement
@NamedQueries({
    // findByCodigo may yield more than one row, because codigo is not declared unique here.
    // getResultList copes with that case, while getSingleResult would throw on two matches.
    @NamedQuery(name = "HabitacionesTipo.findAll", query = "SELECT h FROM HabitacionesTipo h")
    , @NamedQuery(name = "HabitacionesTipo.findById", query = "SELECT h FROM HabitacionesTipo h WHERE h.id = :id")
    , @NamedQuery(name = "HabitacionesTipo.findByCodigo", query = "SELECT h FROM HabitacionesTipo h WHERE h.codigo = :codigo")})
public class HabitacionesTipo implements Serializable {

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
    // Both capacities are primitive short, so a new instance starts at 0 and values range from
    // -32768 to 32767. Nothing here checks that capacidad is at most capacidadMaxima, so 4 and 2
    // are both accepted.
    @Column(name = "capacidad")
    private short capacidad;
    @Column(name = "capacidad_maxima")
    private short capacidadMaxima;

    public HabitacionesTipo() {
    }

    public HabitacionesTipo(Integer id) {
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

    public short getCapacidad() {
        return capacidad;
    }

    public void setCapacidad(short capacidad) {
        this.capacidad = capacidad;
    }

    public short getCapacidadMaxima() {
        return capacidadMaxima;
    }

    public void setCapacidadMaxima(short capacidadMaxima) {
        this.capacidadMaxima = capacidadMaxima;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash depends on id only, so it changes from 0 once the type is inserted.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HabitacionesTipo)) {
            return false;
        }
        HabitacionesTipo other = (HabitacionesTipo) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.HabitacionesTipo[ id=" + id + " ]";
    }

}
