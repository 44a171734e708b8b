/*
 * Maps one row of documentos_impresion_detaformulas to an object that holds a formula string and a
 * link to its DocumentosImpresion header through the id_enca column. The persistence provider
 * fills and reads the fields through the annotations. The two named queries load every row or one
 * row by id, and identity rests on id alone.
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
 * Formula cell of the detail area of a printed document, refreshed after the lines are written.
 */
@Entity
@Table(name = "documentos_impresion_detaformulas")
@XmlRootElement
@NamedQueries({
    // Neither query sets an order, so findAll returns rows in whatever order the database yields
    // them. findById expects an Integer bound to :id.
    @NamedQuery(name = "DocumentosImpresionDetaformulas.findAll", query = "SELECT d FROM DocumentosImpresionDetaformulas d")
    , @NamedQuery(name = "DocumentosImpresionDetaformulas.findById", query = "SELECT d FROM DocumentosImpresionDetaformulas d WHERE d.id = :id")})
public class DocumentosImpresionDetaformulas implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database assigns this value on insert (IDENTITY), so it stays null on a new instance
    // until persist and flush have run.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "formula")
    private String formula;
    // Many formulas can point at one header. No optional=false is set, so id_enca may be null and
    // getIdEnca then returns null.
    @JoinColumn(name = "id_enca", referencedColumnName = "id")
    @ManyToOne
    private DocumentosImpresion idEnca;

    public DocumentosImpresionDetaformulas() {
    }

    public DocumentosImpresionDetaformulas(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public DocumentosImpresion getIdEnca() {
        return idEnca;
    }

    public void setIdEnca(DocumentosImpresion idEnca) {
        this.idEnca = idEnca;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash comes from id only. A new instance hashes to 0, and its hash changes once the
        // database assigns an id.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DocumentosImpresionDetaformulas)) {
            return false;
        }
        DocumentosImpresionDetaformulas other = (DocumentosImpresionDetaformulas) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.DocumentosImpresionDetaformulas[ id=" + id + " ]";
    }

}
