/*
 * Maps one row of hotel_deta_acompanantes to a JPA entity that holds document fields and a name,
 * tied through id_enca to a HotelEncaReservaciones row. JPA fills the fields on load and writes
 * them back through the plain accessors. The two named queries fetch all rows or one row by id,
 * and equals and hashCode rest on the generated id alone.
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
 * Companion of the guest of a reservation, with the identity document shown.
 */
@Entity
@Table(name = "hotel_deta_acompanantes")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HotelDetaAcompanantes.findAll", query = "SELECT h FROM HotelDetaAcompanantes h")
    , @NamedQuery(name = "HotelDetaAcompanantes.findById", query = "SELECT h FROM HotelDetaAcompanantes h WHERE h.id = :id")})
public class HotelDetaAcompanantes implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null on a new instance until the database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "documento")
    private String documento;
    // Primitive, so an instance from either constructor carries 0 here until setIdDoc is called,
    // and 0 is what gets written.
    @Column(name = "id_doc")
    private int idDoc;
    @Column(name = "num_doc")
    private String numDoc;
    @Column(name = "nombre")
    private String nombre;
    // This is the owning side of the link: the id_enca foreign key is written from this field, and
    // storing null leaves the row with no reservation.
    @JoinColumn(name = "id_enca", referencedColumnName = "id")
    @ManyToOne
    private HotelEncaReservaciones idEnca;

    public HotelDetaAcompanantes() {
    }

    public HotelDetaAcompanantes(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public int getIdDoc() {
        return idDoc;
    }

    public void setIdDoc(int idDoc) {
        this.idDoc = idDoc;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public HotelEncaReservaciones getIdEnca() {
        return idEnca;
    }

    public void setIdEnca(HotelEncaReservaciones idEnca) {
        this.idEnca = idEnca;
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
        if (!(object instanceof HotelDetaAcompanantes)) {
            return false;
        }
        HotelDetaAcompanantes other = (HotelDetaAcompanantes) object;
        // Two instances whose ids are both null, such as two not yet persisted, compare equal here
        // and both hash to 0.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "norvero.HotelDetaAcompanantes[ id=" + id + " ]";
    }

}
