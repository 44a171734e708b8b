/*
 * Maps each row of clientes_documentos to one object holding a document name, a note, the raw
 * bytes in a large-object column and the customer it belongs to through id_cliente. Three named
 * queries fetch every row, one row by key, or the rows whose name equals a parameter. Identity,
 * equality and hashing all rest on the generated id alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Scanned document (image bytes) attached to a customer.
 */
@Entity
@Table(name = "clientes_documentos")
@XmlRootElement
@NamedQueries({
    // The third query binds a parameter spelled Nombre with a capital N, so setParameter must use
    // that exact case; it matches nombreDocumento by full equality, not by LIKE.
    @NamedQuery(name = "ClientesDocumentos.findAll", query = "SELECT c FROM ClientesDocumentos c")
    , @NamedQuery(name = "ClientesDocumentos.findById", query = "SELECT c FROM ClientesDocumentos c WHERE c.id = :id")
    , @NamedQuery(name = "ClientesDocumentos.findByNombre", query = "SELECT c FROM ClientesDocumentos c WHERE c.nombreDocumento = :Nombre")})
public class ClientesDocumentos implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database fills id on insert (IDENTITY), so a new object keeps a null id until it is
    // persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre_documento")
    private String nombreDocumento;
    @Column(name = "observacion")
    private String observacion;
    @Lob
    @Column(name = "documento")
    private byte[] documento;
    // The join is not marked optional=false, so a document may have a null customer, which is
    // stored as NULL in id_cliente.
    @JoinColumn(name = "id_cliente", referencedColumnName = "id")
    @ManyToOne
    private Clientes idCliente;

    public ClientesDocumentos() {
    }

    public ClientesDocumentos(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombreDocumento() {
        return nombreDocumento;
    }

    public void setNombreDocumento(String nombreDocumento) {
        this.nombreDocumento = nombreDocumento;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    // Returns the held array itself rather than a copy, so a caller that writes into it changes
    // the entity's bytes.
    public byte[] getDocumento() {
        return documento;
    }

    public void setDocumento(byte[] documento) {
        this.documento = documento;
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
        // A null argument fails the instanceof test and gives false; two unsaved objects, both
        // with null ids, compare equal.
        if (!(object instanceof ClientesDocumentos)) {
            return false;
        }
        ClientesDocumentos other = (ClientesDocumentos) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.ClientesDocumentos[ id=" + id + " ]";
    }

}
