/*
 * Maps a row of enca_built_report to a report header with a name and the DetaBuiltReport lines
 * that point back to it through their idEnca field. The database assigns id, and findAll and
 * findById are the only named queries. Persist, merge, refresh, detach and remove on a header pass
 * on to its loaded lines.
 */
package dratenix;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Header of a report made with the report builder; its lines are DetaBuiltReport.
 */
@Entity
@Table(name = "enca_built_report")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "EncaBuiltReport.findAll", query = "SELECT e FROM EncaBuiltReport e")
    , @NamedQuery(name = "EncaBuiltReport.findById", query = "SELECT e FROM EncaBuiltReport e WHERE e.id = :id")})
public class EncaBuiltReport implements Serializable {

    private static final long serialVersionUID = 1L;
    // Stays null until the insert returns the generated key.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    // The lines' idEnca field owns the foreign key. A line is saved under this header only when
    // its idEnca is set to this header; putting it in the collection alone is not enough.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnca")
    private Collection<DetaBuiltReport> detaBuiltReportCollection;

    public EncaBuiltReport() {
    }

    public EncaBuiltReport(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    // Hidden from JAXB, so XML of a header carries no lines.
    @XmlTransient
    public Collection<DetaBuiltReport> getDetaBuiltReportCollection() {
        return detaBuiltReportCollection;
    }

    public void setDetaBuiltReportCollection(Collection<DetaBuiltReport> detaBuiltReportCollection) {
        this.detaBuiltReportCollection = detaBuiltReportCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EncaBuiltReport)) {
            return false;
        }
        EncaBuiltReport other = (EncaBuiltReport) object;
        // Equality is by id only. When both ids are null the result is true.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.EncaBuiltReport[ id=" + id + " ]";
    }

}
