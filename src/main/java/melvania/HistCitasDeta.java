/*
 * Maps hist_citas_deta rows, each holding only a generated id and a many-to-one link to its
 * HistCitas row through the id_enca column. Equality and hashing use the id alone, while the link
 * decides which appointment the slot belongs to.
 */
package melvania;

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
 * Hour slot taken by an appointment (HistCitas).
 */
@Entity
@Table(name = "hist_citas_deta")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HistCitasDeta.findAll", query = "SELECT h FROM HistCitasDeta h")
    , @NamedQuery(name = "HistCitasDeta.findById", query = "SELECT h FROM HistCitasDeta h WHERE h.id = :id")})
public class HistCitasDeta implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // This side owns the id_enca foreign key: the column is written from this field, so the field
    // must be set for the slot to be stored under its appointment.
    @JoinColumn(name = "id_enca", referencedColumnName = "id")
    @ManyToOne
    private HistCitas idEnca;

    public HistCitasDeta() {
    }

    public HistCitasDeta(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public HistCitas getIdEnca() {
        return idEnca;
    }

    public void setIdEnca(HistCitas idEnca) {
        this.idEnca = idEnca;
    }

    @Override
    public int hashCode() {
        // Yields 0 while id is null and the id's own value once it is assigned, for example 15 for
        // id 15. The hash therefore changes when the database fills in the id on insert.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HistCitasDeta)) {
            return false;
        }
        HistCitasDeta other = (HistCitasDeta) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "melvania.HistCitasDeta[ id=" + id + " ]";
    }

}
