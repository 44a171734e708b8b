/*
 * Maps one row of hotel_deta_habitaciones to a JPA entity keyed by a database-generated id and
 * linked through id_enca_reservacion to its HotelEncaReservaciones row. Apart from that link,
 * every field is a plain column. Building, level, room type, room, rate and service each appear as
 * an int id and as their own text, and reading that text loads no other table. JPA fills and
 * writes the fields through the accessors, findAll and findById are the declared named queries,
 * and equals and hashCode compare the id only.
 */
package norvero;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One night of one room of a reservation: the room, its rate and the service charged for it.
 * dia_checkout marks the extra row of the departure day.
 */
@Entity
@Table(name = "hotel_deta_habitaciones")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HotelDetaHabitaciones.findAll", query = "SELECT h FROM HotelDetaHabitaciones h")
    , @NamedQuery(name = "HotelDetaHabitaciones.findById", query = "SELECT h FROM HotelDetaHabitaciones h WHERE h.id = :id")})
public class HotelDetaHabitaciones implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null on a new instance until the database assigns it on insert, so
    // hashCode changes from 0 once the row is saved and reloaded.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // TemporalType.DATE keeps only the calendar day, so any time of day on the Date passed to
    // setFecha is dropped when the row is stored.
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
    private Date fecha;
    // This is a primitive boolean, so a new instance holds false until setDiaCheckout(true) is
    // called, and false is written unless it is set.
    @Column(name = "dia_checkout")
    private boolean diaCheckout;
    // Each id column and its text column are independent fields: setting idEdificio leaves
    // edificio as it was, and the same holds for every pair below.
    @Column(name = "id_edificio")
    private int idEdificio;
    @Column(name = "edificio")
    private String edificio;
    @Column(name = "id_nivel")
    private int idNivel;
    @Column(name = "nivel")
    private String nivel;
    @Column(name = "id_tipo_habitacion")
    private int idTipoHabitacion;
    @Column(name = "tipo_habitacion")
    private String tipoHabitacion;
    // Both room fields are ints and are set separately, and nothing here keeps them in step.
    @Column(name = "id_num_habitacion")
    private int idNumHabitacion;
    @Column(name = "num_habitacion")
    private int numHabitacion;
    @Column(name = "id_tarifa")
    private int idTarifa;
    @Column(name = "tarifa")
    private String tarifa;
    @Column(name = "idservicio")
    private int idservicio;
    @Column(name = "servicio")
    private String servicio;
    @Column(name = "observacion")
    private String observacion;
    // This is the owning side of the link: the id_enca_reservacion foreign key is written from
    // this field, and null leaves the row with no reservation.
    @JoinColumn(name = "id_enca_reservacion", referencedColumnName = "id")
    @ManyToOne
    private HotelEncaReservaciones idEncaReservacion;

    public HotelDetaHabitaciones() {
    }

    public HotelDetaHabitaciones(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    // The getter uses the get prefix for a boolean. Because the mapping annotations sit on the
    // fields, JPA reads the fields directly, so this name does not affect the mapping.
    public boolean getDiaCheckout() {
        return diaCheckout;
    }

    public void setDiaCheckout(boolean diaCheckout) {
        this.diaCheckout = diaCheckout;
    }

    public int getIdEdificio() {
        return idEdificio;
    }

    public void setIdEdificio(int idEdificio) {
        this.idEdificio = idEdificio;
    }

    public String getEdificio() {
        return edificio;
    }

    public void setEdificio(String edificio) {
        this.edificio = edificio;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    public int getIdTipoHabitacion() {
        return idTipoHabitacion;
    }

    public void setIdTipoHabitacion(int idTipoHabitacion) {
        this.idTipoHabitacion = idTipoHabitacion;
    }

    public String getTipoHabitacion() {
        return tipoHabitacion;
    }

    public void setTipoHabitacion(String tipoHabitacion) {
        this.tipoHabitacion = tipoHabitacion;
    }

    public int getIdNumHabitacion() {
        return idNumHabitacion;
    }

    public void setIdNumHabitacion(int idNumHabitacion) {
        this.idNumHabitacion = idNumHabitacion;
    }

    public int getNumHabitacion() {
        return numHabitacion;
    }

    public void setNumHabitacion(int numHabitacion) {
        this.numHabitacion = numHabitacion;
    }

    public int getIdTarifa() {
        return idTarifa;
    }

    public void setIdTarifa(int idTarifa) {
        this.idTarifa = idTarifa;
    }

    public String getTarifa() {
        return tarifa;
    }

    public void setTarifa(String tarifa) {
        this.tarifa = tarifa;
    }

    public int getIdservicio() {
        return idservicio;
    }

    public void setIdservicio(int idservicio) {
        this.idservicio = idservicio;
    }

    public String getServicio() {
        return servicio;
    }

    public void setServicio(String servicio) {
        this.servicio = servicio;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public HotelEncaReservaciones getIdEncaReservacion() {
        return idEncaReservacion;
    }

    public void setIdEncaReservacion(HotelEncaReservaciones idEncaReservacion) {
        this.idEncaReservacion = idEncaReservacion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HotelDetaHabitaciones)) {
            return false;
        }
        HotelDetaHabitaciones other = (HotelDetaHabitaciones) object;
        // Two instances whose ids are both null, such as two not yet persisted, compare equal here
        // and both hash to 0.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "norvero.HotelDetaHabitaciones[ id=" + id + " ]";
    }

}
