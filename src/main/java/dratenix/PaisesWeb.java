/*
 * JPA entity for paises_web, a lookup table of a generated id and a pais name, with findAll and
 * findById named queries. Identity, hashing and the toString text all rest on the id.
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

/**
 * Country; a customer's nacionalidad points at it.
 */
@Entity
@Table(name = "paises_web")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "PaisesWeb.findAll", query = "SELECT p FROM PaisesWeb p")
    , @NamedQuery(name = "PaisesWeb.findById", query = "SELECT p FROM PaisesWeb p WHERE p.id = :id")})
public class PaisesWeb implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The country name is a nullable String column with no length or format rule in this mapping.
    @Column(name = "pais")
    private String pais;

    public PaisesWeb() {
    }

    public PaisesWeb(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id value itself, for example 5 for id 5, or 0 when the id is null.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PaisesWeb)) {
            return false;
        }
        PaisesWeb other = (PaisesWeb) object;
        // pais plays no part, so two rows with the same name but different ids are not equal.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.PaisesWeb[ id=" + id + " ]";
    }

}
