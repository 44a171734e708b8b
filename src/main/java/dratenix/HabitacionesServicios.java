/*
 * Maps a row of habitaciones_servicios to a service with a code, a name, a price, an idplu number
 * and the HabitacionesTipo it is offered for. The room-type link is the owning side, stored in
 * tipo_habitacion_id. Only findAll and findById are named here, so a search by code or by type
 * needs its own query.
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
 * Service sold to hotel guests (through the plu idplu), offered per room type at a price.
 */
@Entity
@Table(name = "habitaciones_servicios")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HabitacionesServicios.findAll", query = "SELECT h FROM HabitacionesServicios h")
    , @NamedQuery(name = "HabitacionesServicios.findById", query = "SELECT h FROM HabitacionesServicios h WHERE h.id = :id")})
public class HabitacionesServicios implements Serializable {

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
    // The price is stored as text, so totals must parse it. Nothing here checks that the value is
    // numeric.
    @Column(name = "precio")
    private String precio;
    // idplu is a plain Integer column, not a mapped relation. The plu it names is not loaded with
    // the service, and the value may be null.
    @Column(name = "idplu")
    private Integer idplu;
    // This link is nullable, so a service need not belong to a room type; getTipoHabitacionId then
    // returns null.
    @JoinColumn(name = "tipo_habitacion_id", referencedColumnName = "id")
    @ManyToOne
    private HabitacionesTipo tipoHabitacionId;

    public HabitacionesServicios() {
    }

    public HabitacionesServicios(Integer id) {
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

    public String getPrecio() {
        return precio;
    }

    public void setPrecio(String precio) {
        this.precio = precio;
    }

    public Integer getIdplu() {
        return idplu;
    }

    public void setIdplu(Integer idplu) {
        this.idplu = idplu;
    }

    public HabitacionesTipo getTipoHabitacionId() {
        return tipoHabitacionId;
    }

    public void setTipoHabitacionId(HabitacionesTipo tipoHabitacionId) {
        this.tipoHabitacionId = tipoHabitacionId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses id only, which gives 0 before insert.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HabitacionesServicios)) {
            return false;
        }
        HabitacionesServicios other = (HabitacionesServicios) object;
        // Two services are equal when both ids are null or both ids are equal. Other fields are
        // ignored, so two services with the same code but different ids are not equal.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.HabitacionesServicios[ id=" + id + " ]";
    }

}
