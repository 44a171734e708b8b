/*
 * JPA entity mapped to the checkx table, with a database-generated id, eight boolean flags and an
 * int tamanoletra. The named queries select every row or the rows whose single column equals a
 * bound parameter of the same name. Equality and hashing use only id, so two instances stand for
 * the same row when their keys match, whatever their flag values. Serializable and XmlRootElement
 * let instances be serialized and bound to XML.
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

@Entity
@Table(name = "checkx")
@XmlRootElement
@NamedQueries({
    // Each query takes a named parameter matching its column; for example, findByMesa with mesa
    // bound to true returns the rows where that flag is set.
    @NamedQuery(name = "Checkx.findAll", query = "SELECT c FROM Checkx c"),
    @NamedQuery(name = "Checkx.findById", query = "SELECT c FROM Checkx c WHERE c.id = :id"),
    @NamedQuery(name = "Checkx.findByServerx", query = "SELECT c FROM Checkx c WHERE c.serverx = :serverx"),
    @NamedQuery(name = "Checkx.findByInvitados", query = "SELECT c FROM Checkx c WHERE c.invitados = :invitados"),
    @NamedQuery(name = "Checkx.findByOrden", query = "SELECT c FROM Checkx c WHERE c.orden = :orden"),
    @NamedQuery(name = "Checkx.findByMesa", query = "SELECT c FROM Checkx c WHERE c.mesa = :mesa"),
    @NamedQuery(name = "Checkx.findBySubtotal", query = "SELECT c FROM Checkx c WHERE c.subtotal = :subtotal"),
    @NamedQuery(name = "Checkx.findByTax", query = "SELECT c FROM Checkx c WHERE c.tax = :tax"),
    @NamedQuery(name = "Checkx.findByTip", query = "SELECT c FROM Checkx c WHERE c.tip = :tip"),
    @NamedQuery(name = "Checkx.findByTotal", query = "SELECT c FROM Checkx c WHERE c.total = :total"),
    @NamedQuery(name = "Checkx.findByTamanoletra", query = "SELECT c FROM Checkx c WHERE c.tamanoletra = :tamanoletra")})
public class Checkx implements Serializable {

    // Declared ahead of the other columns; field order has no effect on the mapping, and like
    // every other column here it is non-optional.
    @Basic(optional = false)
    @Column(name = "total")
    private boolean total;

    private static final long serialVersionUID = 1L;
    // With IDENTITY the database assigns the key on insert, so id stays null on a new instance
    // until it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)

    @Column(name = "id")
    private Integer id;
    @Basic(optional = false)

    @Column(name = "serverx")
    private boolean serverx;
    @Basic(optional = false)

    @Column(name = "invitados")
    private boolean invitados;
    @Basic(optional = false)

    @Column(name = "orden")
    private boolean orden;
    @Basic(optional = false)

    @Column(name = "mesa")
    private boolean mesa;
    @Basic(optional = false)

    @Column(name = "subtotal")
    private boolean subtotal;
    @Basic(optional = false)

    @Column(name = "tax")
    private boolean tax;
    @Basic(optional = false)

    @Column(name = "tip")
    private boolean tip;
    // A plain int, so it defaults to 0 when an instance is built with either short constructor.
    @Basic(optional = false)

    @Column(name = "tamanoletra")
    private int tamanoletra;

    public Checkx() {
    }

    // Leaves every flag false and tamanoletra 0, because primitive fields take their defaults.
    public Checkx(Integer id) {
        this.id = id;
    }

    // Sets all columns except none; the id is normally left null for new rows so that the database
    // can generate it.
    public Checkx(Integer id, boolean serverx, boolean invitados, boolean orden, boolean mesa, boolean subtotal, boolean tax, boolean tip, boolean total, int tamanoletra) {
        this.id = id;
        this.serverx = serverx;
        this.invitados = invitados;
        this.orden = orden;
        this.mesa = mesa;
        this.subtotal = subtotal;
        this.tax = tax;
        this.tip = tip;
        this.total = total;
        this.tamanoletra = tamanoletra;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean getServerx() {
        return serverx;
    }

    public void setServerx(boolean serverx) {
        this.serverx = serverx;
    }

    public boolean getInvitados() {
        return invitados;
    }

    public void setInvitados(boolean invitados) {
        this.invitados = invitados;
    }

    public boolean getOrden() {
        return orden;
    }

    public void setOrden(boolean orden) {
        this.orden = orden;
    }

    public boolean getMesa() {
        return mesa;
    }

    public void setMesa(boolean mesa) {
        this.mesa = mesa;
    }

    public boolean getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(boolean subtotal) {
        this.subtotal = subtotal;
    }

    public boolean getTax() {
        return tax;
    }

    public void setTax(boolean tax) {
        this.tax = tax;
    }

    public boolean getTip() {
        return tip;
    }

    public void setTip(boolean tip) {
        this.tip = tip;
    }

    public boolean getTotal() {
        return total;
    }

    public void setTotal(boolean total) {
        this.total = total;
    }

    public int getTamanoletra() {
        return tamanoletra;
    }

    public void setTamanoletra(int tamanoletra) {
        this.tamanoletra = tamanoletra;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id and the id's own hash otherwise, so the value changes when the
        // database assigns the id.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Checkx)) {
            // Also covers a null argument, since instanceof is false for null.
            return false;
        }
        Checkx other = (Checkx) object;
        // Two instances are equal when both ids are null or both are equal, so new Checkx(5)
        // equals another new Checkx(5) even if their flags differ.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, for example dratenix.Checkx[ id=7 ].
        return "dratenix.Checkx[ id=" + id + " ]";
    }

}
