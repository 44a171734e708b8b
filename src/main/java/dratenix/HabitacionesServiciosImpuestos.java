/*
 * Maps a row of habitaciones_servicios_impuestos, which holds only its generated id and a link to
 * an Impuestos tax stored in habitaciones_impuestos_id. The row refers to no particular service or
 * room type. Rows are loaded with findAll or findById.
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
 * Tax that applies to the hotel services.
 */
@Entity
@Table(name = "habitaciones_servicios_impuestos")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HabitacionesServiciosImpuestos.findAll", query = "SELECT h FROM HabitacionesServiciosImpuestos h")
    , @NamedQuery(name = "HabitacionesServiciosImpuestos.findById", query = "SELECT h FROM HabitacionesServiciosImpuestos h WHERE h.id = :id")})
public class HabitacionesServiciosImpuestos implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Many rows can name the same Impuestos. Because optional=false is absent, the column may be
    // null, and the getter then returns null. Nothing here stops the same tax from being listed
    // twice.
    @JoinColumn(name = "habitaciones_impuestos_id", referencedColumnName = "id")
    @ManyToOne
    private Impuestos habitacionesImpuestosId;

    public HabitacionesServiciosImpuestos() {
    }

    // Builds an instance with a known key, for example to compare against loaded rows through
    // equals, which looks at id only.
    public HabitacionesServiciosImpuestos(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Impuestos getHabitacionesImpuestosId() {
        return habitacionesImpuestosId;
    }

    public void setHabitacionesImpuestosId(Impuestos habitacionesImpuestosId) {
        this.habitacionesImpuestosId = habitacionesImpuestosId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HabitacionesServiciosImpuestos)) {
            return false;
        }
        HabitacionesServiciosImpuestos other = (HabitacionesServiciosImpuestos) object;
        // Both-null ids count as equal.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.HabitacionesServiciosImpuestos[ id=" + id + " ]";
    }

}
