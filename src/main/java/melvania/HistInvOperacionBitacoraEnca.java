/*
 * Maps rows of hist_inv_operacion_bitacora, each an entry tied to an inventory header through
 * id_enca. The entry's date is kept as text and the user as a bare int, so JPA neither checks nor
 * joins either one; only the header link is a real relation. Equality and hash use the generated
 * id.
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
 * Change log of the header of an inventory document: which field changed, when, by whom, and
 * its value before and after. Written through the header's collection.
 */
@Entity
@Table(name = "hist_inv_operacion_bitacora")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HistInvOperacionBitacoraEnca.findAll", query = "SELECT h FROM HistInvOperacionBitacoraEnca h")
    , @NamedQuery(name = "HistInvOperacionBitacoraEnca.findById", query = "SELECT h FROM HistInvOperacionBitacoraEnca h WHERE h.id = :id")})
public class HistInvOperacionBitacoraEnca implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // campo, valorAnterior and valorNuevo are free text, so the values before and after are stored
    // as strings whatever type the changed field has.
    @Column(name = "campo")
    private String campo;
    // Stored as a String, not a Date, so its format is whatever the writer supplies and any
    // ordering by it is textual.
    @Column(name = "fecha")
    private String fecha;
    @Column(name = "tipo_modificacion")
    private String tipoModificacion;
    // A plain int rather than a relation to HistUsuarios: no join is made, and a new entry reads 0
    // until set.
    @Column(name = "usuario_id")
    private int usuarioId;
    @Column(name = "valor_anterior")
    private String valorAnterior;
    @Column(name = "valor_nuevo")
    private String valorNuevo;
    // Owning side of the header link. The header's cascade reaches this entry only if the entry is
    // in the header's collection, and id_enca is written from this field, so both must be set.
    @JoinColumn(name = "id_enca", referencedColumnName = "id")
    @ManyToOne
    private HistInvOperacionEnca idEnca;

    public HistInvOperacionBitacoraEnca() {
    }

    public HistInvOperacionBitacoraEnca(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getTipoModificacion() {
        return tipoModificacion;
    }

    public void setTipoModificacion(String tipoModificacion) {
        this.tipoModificacion = tipoModificacion;
    }

    public int getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getValorAnterior() {
        return valorAnterior;
    }

    public void setValorAnterior(String valorAnterior) {
        this.valorAnterior = valorAnterior;
    }

    public String getValorNuevo() {
        return valorNuevo;
    }

    public void setValorNuevo(String valorNuevo) {
        this.valorNuevo = valorNuevo;
    }

    public HistInvOperacionEnca getIdEnca() {
        return idEnca;
    }

    public void setIdEnca(HistInvOperacionEnca idEnca) {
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
        // Rejects null and foreign types through instanceof; a subclass of this entity still
        // passes.
        if (!(object instanceof HistInvOperacionBitacoraEnca)) {
            return false;
        }
        HistInvOperacionBitacoraEnca other = (HistInvOperacionBitacoraEnca) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "melvania.HistInvOperacionBitacoraEnca[ id=" + id + " ]";
    }

}
