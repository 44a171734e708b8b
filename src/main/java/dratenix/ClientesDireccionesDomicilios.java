/*
 * Maps one delivery-address row to a JPA entity with a generated id, free-text address, reference
 * and identifier, and a many-to-one link back to its customer. This side owns the link: id_cliente
 * is written from idCliente, and the customer's collection is only its mapped inverse. Equality,
 * hashing and toString use only the generated id.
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
 * Delivery address of a customer; the rows of a customer are rewritten whenever the customer is saved.
 */
@Entity
@Table(name = "clientes_direcciones_domicilios")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "ClientesDireccionesDomicilios.findAll", query = "SELECT c FROM ClientesDireccionesDomicilios c")
    , @NamedQuery(name = "ClientesDireccionesDomicilios.findById", query = "SELECT c FROM ClientesDireccionesDomicilios c WHERE c.id = :id")})
public class ClientesDireccionesDomicilios implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "direccion")
    private String direccion;
    @Column(name = "referencia")
    private String referencia;
    @Column(name = "identificador")
    private String identificador;
    // Setting idCliente is what fills id_cliente, and leaving it null writes NULL even if the
    // address sits in a customer's collection. The customer cascades all operations to this row,
    // while this side cascades nothing back. JAXB writes the nested customer, which omits its
    // address list and so ends the recursion.
    @JoinColumn(name = "id_cliente", referencedColumnName = "id")
    @ManyToOne
    private Clientes idCliente;

    public ClientesDireccionesDomicilios() {
    }

    public ClientesDireccionesDomicilios(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public Clientes getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Clientes idCliente) {
        this.idCliente = idCliente;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ClientesDireccionesDomicilios)) {
            return false;
        }
        ClientesDireccionesDomicilios other = (ClientesDireccionesDomicilios) object;
        // Unsaved addresses all have a null id and so compare equal; once flushed, each takes its
        // own database id.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.ClientesDireccionesDomicilios[ id=" + id + " ]";
    }

}
