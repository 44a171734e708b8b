/*
 * A JPA entity mapped to table hist_venta_deta_descuentos, where each row is linked many-to-one to
 * a HistVentaEnca through the id_encaventa column. Besides that relation, it holds plain int,
 * BigDecimal, String and boolean columns, and declares one equality query per column. The database
 * generates the id on insert. Equality and hashing depend only on that id, as in the other history
 * detail entities.
 */
package melvania;

import java.io.Serializable;
import java.math.BigDecimal;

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

@Entity
@Table(name = "hist_venta_deta_descuentos")
@XmlRootElement
@NamedQueries({
    // Each query compares one field for equality with a parameter named after it, e.g.
    // setParameter("borrado", true) for findByBorrado.
    @NamedQuery(name = "HistVentaDetaDescuentos.findAll", query = "SELECT h FROM HistVentaDetaDescuentos h"),
    @NamedQuery(name = "HistVentaDetaDescuentos.findById", query = "SELECT h FROM HistVentaDetaDescuentos h WHERE h.id = :id"),
    @NamedQuery(name = "HistVentaDetaDescuentos.findByIdh", query = "SELECT h FROM HistVentaDetaDescuentos h WHERE h.idh = :idh"),
    @NamedQuery(name = "HistVentaDetaDescuentos.findByIdDescuento", query = "SELECT h FROM HistVentaDetaDescuentos h WHERE h.idDescuento = :idDescuento"),
    @NamedQuery(name = "HistVentaDetaDescuentos.findByValor", query = "SELECT h FROM HistVentaDetaDescuentos h WHERE h.valor = :valor"),
    @NamedQuery(name = "HistVentaDetaDescuentos.findByNoRef", query = "SELECT h FROM HistVentaDetaDescuentos h WHERE h.noRef = :noRef"),
    @NamedQuery(name = "HistVentaDetaDescuentos.findByObservacion", query = "SELECT h FROM HistVentaDetaDescuentos h WHERE h.observacion = :observacion"),
    @NamedQuery(name = "HistVentaDetaDescuentos.findByBorrado", query = "SELECT h FROM HistVentaDetaDescuentos h WHERE h.borrado = :borrado"),
    @NamedQuery(name = "HistVentaDetaDescuentos.findByIdUserBorro", query = "SELECT h FROM HistVentaDetaDescuentos h WHERE h.idUserBorro = :idUserBorro"),
    @NamedQuery(name = "HistVentaDetaDescuentos.findByIdUserAutorizo", query = "SELECT h FROM HistVentaDetaDescuentos h WHERE h.idUserAutorizo = :idUserAutorizo")})
public class HistVentaDetaDescuentos implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns this key on insert, so it stays null in a new instance until the
    // persist is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // idh and idDescuento are plain int columns with no relationship mapping, so JPA checks no
    // link to any other entity for them.
    @Basic(optional = false)
    @Column(name = "idh")
    private int idh;
    @Basic(optional = false)
    @Column(name = "id_descuento")
    private int idDescuento;
    // A BigDecimal marked optional=false, which starts null in new instances and has to be set
    // before insert.
    @Basic(optional = false)
    @Column(name = "valor")
    private BigDecimal valor;
    @Basic(optional = false)
    @Column(name = "no_ref")
    private String noRef;
    @Basic(optional = false)
    @Column(name = "observacion")
    private String observacion;
    // A stored boolean flag. The only named query that filters on it is findByBorrado; the other
    // queries return rows whatever its value.
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    // These two user ids are primitive ints, so they default to 0 and are never null in Java.
    @Basic(optional = false)
    @Column(name = "id_user_borro")
    private int idUserBorro;
    @Basic(optional = false)
    @Column(name = "id_user_autorizo")
    private int idUserAutorizo;
    // The foreign key id_encaventa comes from the id of the linked HistVentaEnca, and
    // optional=false means the relation must be set before persisting.
    @JoinColumn(name = "id_encaventa", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistVentaEnca idEncaventa;

    public HistVentaDetaDescuentos() {
    }

    public HistVentaDetaDescuentos(Integer id) {
        this.id = id;
    }

    // Sets every column field but not idEncaventa, which has to be supplied through setIdEncaventa
    // before the row can be saved.
    public HistVentaDetaDescuentos(Integer id, int idh, int idDescuento, BigDecimal valor, String noRef, String observacion, boolean borrado, int idUserBorro, int idUserAutorizo) {
        this.id = id;
        this.idh = idh;
        this.idDescuento = idDescuento;
        this.valor = valor;
        this.noRef = noRef;
        this.observacion = observacion;
        this.borrado = borrado;
        this.idUserBorro = idUserBorro;
        this.idUserAutorizo = idUserAutorizo;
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

    public int getIdDescuento() {
        return idDescuento;
    }

    public void setIdDescuento(int idDescuento) {
        this.idDescuento = idDescuento;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public String getNoRef() {
        return noRef;
    }

    public void setNoRef(String noRef) {
        this.noRef = noRef;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public boolean getBorrado() {
        return borrado;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }

    public int getIdUserBorro() {
        return idUserBorro;
    }

    public void setIdUserBorro(int idUserBorro) {
        this.idUserBorro = idUserBorro;
    }

    public int getIdUserAutorizo() {
        return idUserAutorizo;
    }

    public void setIdUserAutorizo(int idUserAutorizo) {
        this.idUserAutorizo = idUserAutorizo;
    }

    public HistVentaEnca getIdEncaventa() {
        return idEncaventa;
    }

    public void setIdEncaventa(HistVentaEnca idEncaventa) {
        this.idEncaventa = idEncaventa;
    }

    // Returns the id's hash, or 0 while the id is null, so the value changes once persisting
    // assigns the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Matching ids give true, differing ids give false, and two null ids give true, so any two
    // unsaved instances are treated as equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistVentaDetaDescuentos)) {
            return false;
        }
        HistVentaDetaDescuentos other = (HistVentaDetaDescuentos) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the class name and id, e.g. "melvania.HistVentaDetaDescuentos[ id=3 ]".
        return "melvania.HistVentaDetaDescuentos[ id=" + id + " ]";
    }
    
}
