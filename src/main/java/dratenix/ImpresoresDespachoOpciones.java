/*
 * Maps a row of impresores_despacho_opciones to a printer option with a name, an ip text and the
 * ImpresoresDespacho it belongs to through idprinter. Many options can share one
 * ImpresoresDespacho, and this side owns the foreign key. Only findAll and findById are named, so
 * finding the options for a given printer needs a separate query.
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
 * A printer a dispatch printer can be redirected to, offered by name when the order is sent.
 */
@Entity
@Table(name = "impresores_despacho_opciones")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "ImpresoresDespachoOpciones.findAll", query = "SELECT i FROM ImpresoresDespachoOpciones i")
    , @NamedQuery(name = "ImpresoresDespachoOpciones.findById", query = "SELECT i FROM ImpresoresDespachoOpciones i WHERE i.id = :id")})
public class ImpresoresDespachoOpciones implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    // The ip is free text. No format is checked here, so whatever is stored reaches the caller as
    // it is.
    @Column(name = "ip")
    private String ip;
    // The join is nullable, so an option can exist without a printer; getIdprinter then returns
    // null.
    @JoinColumn(name = "idprinter", referencedColumnName = "id")
    @ManyToOne
    private ImpresoresDespacho idprinter;

    public ImpresoresDespachoOpciones() {
    }

    public ImpresoresDespachoOpciones(Integer id) {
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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public ImpresoresDespacho getIdprinter() {
        return idprinter;
    }

    public void setIdprinter(ImpresoresDespacho idprinter) {
        this.idprinter = idprinter;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ImpresoresDespachoOpciones)) {
            return false;
        }
        ImpresoresDespachoOpciones other = (ImpresoresDespachoOpciones) object;
        // Compares by id only, so two options with the same ip and name but different ids are not
        // equal.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Only id appears, so printing an option reads no relation.
        return "dratenix.ImpresoresDespachoOpciones[ id=" + id + " ]";
    }

}
