/*
 * Links two recipe headers: each row of deta_subrecetas points through idencareceta to one
 * RecetaEnca and through idreceta to another, both held as many-to-one references. Rows are looked
 * up all at once or by id, and equality and hashing use only the generated id.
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
 * Sub-recipe line: idreceta is used inside the recipe idencareceta.
 */
@Entity
@Table(name = "deta_subrecetas")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "DetaSubrecetas.findAll", query = "SELECT d FROM DetaSubrecetas d")
    , @NamedQuery(name = "DetaSubrecetas.findById", query = "SELECT d FROM DetaSubrecetas d WHERE d.id = :id")})
public class DetaSubrecetas implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Both joins target the same RecetaEnca table through different columns, so one header can
    // appear on either side of many rows; neither join is marked non-optional, so either reference
    // may be null.
    @JoinColumn(name = "idencareceta", referencedColumnName = "id")
    @ManyToOne
    private RecetaEnca idencareceta;
    @JoinColumn(name = "idreceta", referencedColumnName = "id")
    @ManyToOne
    private RecetaEnca idreceta;

    public DetaSubrecetas() {
    }

    public DetaSubrecetas(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public RecetaEnca getIdencareceta() {
        return idencareceta;
    }

    public void setIdencareceta(RecetaEnca idencareceta) {
        this.idencareceta = idencareceta;
    }

    public RecetaEnca getIdreceta() {
        return idreceta;
    }

    public void setIdreceta(RecetaEnca idreceta) {
        this.idreceta = idreceta;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Compares ids only, so two rows linking the same pair of recipes but with different ids are
    // not equal, while two unsaved rows with null ids are.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DetaSubrecetas)) {
            return false;
        }
        DetaSubrecetas other = (DetaSubrecetas) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.DetaSubrecetas[ id=" + id + " ]";
    }

}
