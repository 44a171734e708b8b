/*
 * Maps a lookup row for the kind of identity document a customer holds, with a code and a name.
 * Extra queries find it by id or by exact name, and equality depends only on the
 * database-generated id.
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
 * Kind of identity document of a customer (clientes.id_tipo_doc).
 */
@Entity
@Table(name = "tipo_doc_cliente")
@XmlRootElement
@NamedQueries({
    // The findByNombre parameter is named Nombre with a capital N and must be bound under exactly
    // that name. The comparison is exact equality; when names repeat, getSingleResult throws
    // NonUniqueResultException, while getResultList returns all matches.
    @NamedQuery(name = "TipoDocCliente.findAll", query = "SELECT t FROM TipoDocCliente t")
    , @NamedQuery(name = "TipoDocCliente.findById", query = "SELECT t FROM TipoDocCliente t WHERE t.id = :id")
    , @NamedQuery(name = "TipoDocCliente.findByNombre", query = "SELECT t FROM TipoDocCliente t WHERE t.nombre = :Nombre")})
public class TipoDocCliente implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null on new instances until the database assigns it during the insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "codigo")
    private String codigo;
    @Column(name = "nombre")
    private String nombre;

    public TipoDocCliente() {
    }

    // Key-only constructor; its instance equals any loaded row with that id.
    public TipoDocCliente(Integer id) {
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

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is 0 before saving and the id's hash afterwards, so it changes when the key is
        // assigned.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoDocCliente)) {
            return false;
        }
        TipoDocCliente other = (TipoDocCliente) object;
        // Null ids on both sides count as equal; codigo and nombre never affect equality.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.TipoDocCliente[ id=" + id + " ]";
    }

}
