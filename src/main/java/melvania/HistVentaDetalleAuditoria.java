/*
 * A JPA entity for one row of the hist_venta_detalle_auditoria table. Each row holds four text
 * columns, a font name, a negrito flag, an aliniacion code, idh and correlativo integers, and a
 * required link to its HistVentaEnca header. The named queries each filter on exactly one column,
 * and there is none for the header link. Identity rests only on the database-generated id, so
 * equality and hashing change meaning once a new instance is persisted and receives its id.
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
 * The mapping binds to the table by name, and XmlRootElement lets JAXB marshal an instance as a
 * document root element.
 */
@Entity
@Table(name = "hist_venta_detalle_auditoria")
@XmlRootElement
@NamedQueries({
    // Each query takes a single named parameter spelled like the field it filters, except findAll,
    // which takes none; renaming a field means updating its query string too.
    @NamedQuery(name = "HistVentaDetalleAuditoria.findAll", query = "SELECT h FROM HistVentaDetalleAuditoria h"),
    @NamedQuery(name = "HistVentaDetalleAuditoria.findById", query = "SELECT h FROM HistVentaDetalleAuditoria h WHERE h.id = :id"),
    @NamedQuery(name = "HistVentaDetalleAuditoria.findByIdh", query = "SELECT h FROM HistVentaDetalleAuditoria h WHERE h.idh = :idh"),
    @NamedQuery(name = "HistVentaDetalleAuditoria.findByTexto", query = "SELECT h FROM HistVentaDetalleAuditoria h WHERE h.texto = :texto"),
    @NamedQuery(name = "HistVentaDetalleAuditoria.findByTexto2", query = "SELECT h FROM HistVentaDetalleAuditoria h WHERE h.texto2 = :texto2"),
    @NamedQuery(name = "HistVentaDetalleAuditoria.findByTexto3", query = "SELECT h FROM HistVentaDetalleAuditoria h WHERE h.texto3 = :texto3"),
    @NamedQuery(name = "HistVentaDetalleAuditoria.findByTexto4", query = "SELECT h FROM HistVentaDetalleAuditoria h WHERE h.texto4 = :texto4"),
    @NamedQuery(name = "HistVentaDetalleAuditoria.findByFont", query = "SELECT h FROM HistVentaDetalleAuditoria h WHERE h.font = :font"),
    @NamedQuery(name = "HistVentaDetalleAuditoria.findByNegrito", query = "SELECT h FROM HistVentaDetalleAuditoria h WHERE h.negrito = :negrito"),
    @NamedQuery(name = "HistVentaDetalleAuditoria.findByAliniacion", query = "SELECT h FROM HistVentaDetalleAuditoria h WHERE h.aliniacion = :aliniacion"),
    @NamedQuery(name = "HistVentaDetalleAuditoria.findByCorrelativo", query = "SELECT h FROM HistVentaDetalleAuditoria h WHERE h.correlativo = :correlativo"),
    })
public class HistVentaDetalleAuditoria implements Serializable {

    // A fixed serialVersionUID keeps serialized instances readable across rebuilds, as long as the
    // field layout stays compatible.
    private static final long serialVersionUID = 1L;
    // The database identity column fills the id, so it stays null on a new instance until the
    // provider inserts the row; the id-taking constructors only set it by hand.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The primitive columns below (idh, negrito, aliniacion, correlativo) default to 0 or false
    // when never set, so those defaults are what gets written rather than a null.
    @Basic(optional = false)
    @Column(name = "idh")
    private int idh;
    @Basic(optional = false)
    @Column(name = "texto")
    private String texto;
    @Basic(optional = false)
    @Column(name = "texto2")
    private String texto2;
    @Basic(optional = false)
    @Column(name = "texto3")
    private String texto3;
    @Basic(optional = false)
    @Column(name = "texto4")
    private String texto4;
    @Basic(optional = false)
    @Column(name = "font")
    private String font;
    @Basic(optional = false)
    @Column(name = "negrito")
    private boolean negrito;
    @Basic(optional = false)
    @Column(name = "aliniacion")
    private short aliniacion;
    @Basic(optional = false)
    @Column(name = "correlativo")
    private int correlativo;
    // The required many-to-one maps the id_enca column to HistVentaEnca.id and holds the header
    // object itself, not its key; it has to be set before persisting.
    @JoinColumn(name = "id_enca", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistVentaEnca idEnca;

    // JPA needs this no-argument constructor to build instances when loading rows.
    public HistVentaDetalleAuditoria() {
    }

    public HistVentaDetalleAuditoria(Integer id) {
        this.id = id;
    }

    // Every mapped column is set here except the header link, which still has to be assigned
    // through setIdEnca.
    public HistVentaDetalleAuditoria(Integer id, int idh, String texto, String texto2, String texto3, String texto4, String font, boolean negrito, short aliniacion, int correlativo) {
        this.id = id;
        this.idh = idh;
        this.texto = texto;
        this.texto2 = texto2;
        this.texto3 = texto3;
        this.texto4 = texto4;
        this.font = font;
        this.negrito = negrito;
        this.aliniacion = aliniacion;
        this.correlativo = correlativo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIdh() {
        return idh;
    }

    public void setIdh(int idh) {
        this.idh = idh;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getTexto2() {
        return texto2;
    }

    public void setTexto2(String texto2) {
        this.texto2 = texto2;
    }

    public String getTexto3() {
        return texto3;
    }

    public void setTexto3(String texto3) {
        this.texto3 = texto3;
    }

    public String getTexto4() {
        return texto4;
    }

    public void setTexto4(String texto4) {
        this.texto4 = texto4;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public boolean getNegrito() {
        return negrito;
    }

    public void setNegrito(boolean negrito) {
        this.negrito = negrito;
    }

    public short getAliniacion() {
        return aliniacion;
    }

    public void setAliniacion(short aliniacion) {
        this.aliniacion = aliniacion;
    }

    public int getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(int correlativo) {
        this.correlativo = correlativo;
    }

    public HistVentaEnca getIdEnca() {
        return idEnca;
    }

    public void setIdEnca(HistVentaEnca idEnca) {
        this.idEnca = idEnca;
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, so an unsaved instance hashes to 0 and its hash changes once
        // an id is assigned.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistVentaDetalleAuditoria)) {
            return false;
        }
        HistVentaDetalleAuditoria other = (HistVentaDetalleAuditoria) object;
        // Trace: with this.id null and other.id null neither branch fires and the method returns
        // true, so any two unsaved instances compare equal; with ids 5 and 5 it is true, with 5
        // and 7 it is false.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id appears in the text, so instances that differ in other columns print alike.
        return "melvania.HistVentaDetalleAuditoria[ id=" + id + " ]";
    }
    
}
