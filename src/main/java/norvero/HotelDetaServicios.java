/*
 * Maps one row of hotel_deta_servicios to a JPA entity linked through id_enca_reservacion to a
 * HotelEncaReservaciones row. A line carries a service id and text, a quantity, a price, a
 * discount, a remark, a borrado flag and ten separate tax amounts. All of these are plain columns
 * that JPA fills and writes through the accessors. Nothing here derives a total from these values;
 * the class only stores them. equals and hashCode use the generated id alone.
 */
package norvero;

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
 * Service charged on a reservation, for a room when idHabitacion is set, with its taxes.
 */
@Entity
@Table(name = "hotel_deta_servicios")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HotelDetaServicios.findAll", query = "SELECT h FROM HotelDetaServicios h")
    , @NamedQuery(name = "HotelDetaServicios.findById", query = "SELECT h FROM HotelDetaServicios h WHERE h.id = :id")})
public class HotelDetaServicios implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null on a new instance until the database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // This is a primitive int, so an unset room reads as 0, not null, and 0 is written.
    @Column(name = "id_habitacion")
    private int idHabitacion;
    @Column(name = "id_servicio")
    private int idServicio;
    @Column(name = "servicio")
    private String servicio;
    // cantidad, precio and descuento are kept as given: nothing here multiplies the quantity by
    // the price or applies the discount.
    @Column(name = "cantidad")
    private int cantidad;
    @Column(name = "precio")
    private double precio;
    @Column(name = "descuento")
    private double descuento;
    @Column(name = "observacion")
    private String observacion;
    // findAll has no condition on borrado, so it returns rows whatever this flag holds.
    @Column(name = "borrado")
    private boolean borrado;
    // tax1 to tax10 are ten independent doubles, each with its own getter and setter. Nothing
    // iterates over them, so adding one means a new column, a new field and a new accessor pair.
    @Column(name = "tax1")
    private double tax1;
    @Column(name = "tax2")
    private double tax2;
    @Column(name = "tax3")
    private double tax3;
    @Column(name = "tax4")
    private double tax4;
    @Column(name = "tax5")
    private double tax5;
    @Column(name = "tax6")
    private double tax6;
    @Column(name = "tax7")
    private double tax7;
    @Column(name = "tax8")
    private double tax8;
    @Column(name = "tax9")
    private double tax9;
    @Column(name = "tax10")
    private double tax10;
    // This is the owning side of the link: the id_enca_reservacion foreign key is written from
    // this field, and null leaves the row with no reservation.
    @JoinColumn(name = "id_enca_reservacion", referencedColumnName = "id")
    @ManyToOne
    private HotelEncaReservaciones idEncaReservacion;

    public HotelDetaServicios() {
    }

    public HotelDetaServicios(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIdHabitacion() {
        return idHabitacion;
    }

    public void setIdHabitacion(int idHabitacion) {
        this.idHabitacion = idHabitacion;
    }

    public int getIdServicio() {
        return idServicio;
    }

    public void setIdServicio(int idServicio) {
        this.idServicio = idServicio;
    }

    public String getServicio() {
        return servicio;
    }

    public void setServicio(String servicio) {
        this.servicio = servicio;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public double getDescuento() {
        return descuento;
    }

    public void setDescuento(double descuento) {
        this.descuento = descuento;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    // The boolean getter uses the get prefix. With the annotations on the fields, JPA reads the
    // fields directly, so this name does not affect the mapping.
    public boolean getBorrado() {
        return borrado;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }

    public double getTax1() {
        return tax1;
    }

    public void setTax1(double tax1) {
        this.tax1 = tax1;
    }

    public double getTax2() {
        return tax2;
    }

    public void setTax2(double tax2) {
        this.tax2 = tax2;
    }

    public double getTax3() {
        return tax3;
    }

    public void setTax3(double tax3) {
        this.tax3 = tax3;
    }

    public double getTax4() {
        return tax4;
    }

    public void setTax4(double tax4) {
        this.tax4 = tax4;
    }

    public double getTax5() {
        return tax5;
    }

    public void setTax5(double tax5) {
        this.tax5 = tax5;
    }

    public double getTax6() {
        return tax6;
    }

    public void setTax6(double tax6) {
        this.tax6 = tax6;
    }

    public double getTax7() {
        return tax7;
    }

    public void setTax7(double tax7) {
        this.tax7 = tax7;
    }

    public double getTax8() {
        return tax8;
    }

    public void setTax8(double tax8) {
        this.tax8 = tax8;
    }

    public double getTax9() {
        return tax9;
    }

    public void setTax9(double tax9) {
        this.tax9 = tax9;
    }

    public double getTax10() {
        return tax10;
    }

    public void setTax10(double tax10) {
        this.tax10 = tax10;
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
        // instanceof is false for null, so equals(null) returns false, and subclasses of this
        // entity pass the check.
        if (!(object instanceof HotelDetaServicios)) {
            return false;
        }
        HotelDetaServicios other = (HotelDetaServicios) object;
        // Two instances whose ids are both null, such as two not yet persisted, compare equal here
        // and both hash to 0.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "norvero.HotelDetaServicios[ id=" + id + " ]";
    }

}
