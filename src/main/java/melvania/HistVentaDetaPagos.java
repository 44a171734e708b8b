/*
 * JPA entity for one row of the table hist_venta_deta_pagos: a payment amount with transaction,
 * reference and card data, linked to exactly one HistVentaEnca and one HistFormasDePago through
 * foreign keys. The class declares a named query for each scalar column plus findAll, and callers
 * run them by name through an EntityManager. Identity comes only from the database-generated id,
 * which drives equals and hashCode. The class can also be marshalled to XML through JAXB.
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
@Table(name = "hist_venta_deta_pagos")
@XmlRootElement
@NamedQueries({
    // Queries use JPQL field names, not column names (h.noTransaccion, not no_transaccion), so
    // renaming a field means editing these strings. Each parameter carries the field's name, e.g.
    // setParameter("valor", ...).
    @NamedQuery(name = "HistVentaDetaPagos.findAll", query = "SELECT h FROM HistVentaDetaPagos h"),
    @NamedQuery(name = "HistVentaDetaPagos.findById", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.id = :id"),
    @NamedQuery(name = "HistVentaDetaPagos.findByIdh", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.idh = :idh"),
    @NamedQuery(name = "HistVentaDetaPagos.findByValor", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.valor = :valor"),
    @NamedQuery(name = "HistVentaDetaPagos.findByNoTransaccion", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.noTransaccion = :noTransaccion"),
    @NamedQuery(name = "HistVentaDetaPagos.findByNoReferencia", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.noReferencia = :noReferencia"),
    @NamedQuery(name = "HistVentaDetaPagos.findByLastDigitCard", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.lastDigitCard = :lastDigitCard"),
    @NamedQuery(name = "HistVentaDetaPagos.findByTipoTarjeta", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.tipoTarjeta = :tipoTarjeta"),
    @NamedQuery(name = "HistVentaDetaPagos.findByNombre", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.nombre = :nombre"),
    @NamedQuery(name = "HistVentaDetaPagos.findByBorrado", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.borrado = :borrado"),
    @NamedQuery(name = "HistVentaDetaPagos.findByIdUserBorro", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.idUserBorro = :idUserBorro"),
    @NamedQuery(name = "HistVentaDetaPagos.findByIdUserAutorizo", query = "SELECT h FROM HistVentaDetaPagos h WHERE h.idUserAutorizo = :idUserAutorizo")})
public class HistVentaDetaPagos implements Serializable {

    // Instances serialized under this value fail to deserialize if it changes.
    private static final long serialVersionUID = 1L;
    // Left null on new objects; with IDENTITY the database assigns it on insert, and it is
    // readable after the persist is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // The primitive columns (idh, borrado, idUserBorro) can never be null in Java, so an unset
    // value is stored as 0 or false rather than failing the not-null rule.
    @Basic(optional = false)
    @Column(name = "idh")
    private int idh;
    // BigDecimal keeps the amount exact; optional=false means it must be set before persisting.
    @Basic(optional = false)
    @Column(name = "valor")
    private BigDecimal valor;
    @Basic(optional = false)
    @Column(name = "no_transaccion")
    private String noTransaccion;
    @Basic(optional = false)
    @Column(name = "no_referencia")
    private String noReferencia;
    @Basic(optional = false)
    @Column(name = "last_digit_card")
    private String lastDigitCard;
    @Basic(optional = false)
    @Column(name = "tipo_tarjeta")
    private String tipoTarjeta;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    @Basic(optional = false)
    @Column(name = "id_user_borro")
    private int idUserBorro;
    @Basic(optional = false)
    @Column(name = "id_user_autorizo")
    private String idUserAutorizo;
    // Owning side of the link: the foreign key id_encaventa holds HistVentaEnca's id, and
    // optional=false requires a header on every persisted row.
    @JoinColumn(name = "id_encaventa", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistVentaEnca idEncaventa;
    // Same pattern as the header link: id_forma_pago holds HistFormasDePago's id and cannot be
    // left empty.
    @JoinColumn(name = "id_forma_pago", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistFormasDePago idFormaPago;

    // JPA needs this no-argument constructor to build instances from query results.
    public HistVentaDetaPagos() {
    }

    // Sets only the key, so every non-optional column except the primitives is still null.
    public HistVentaDetaPagos(Integer id) {
        this.id = id;
    }

    // Fills every scalar column but neither relation; idEncaventa and idFormaPago still need their
    // setters before a persist.
    public HistVentaDetaPagos(Integer id, int idh, BigDecimal valor, String noTransaccion, String noReferencia, String lastDigitCard, String tipoTarjeta, String nombre, boolean borrado, int idUserBorro, String idUserAutorizo) {
        this.id = id;
        this.idh = idh;
        this.valor = valor;
        this.noTransaccion = noTransaccion;
        this.noReferencia = noReferencia;
        this.lastDigitCard = lastDigitCard;
        this.tipoTarjeta = tipoTarjeta;
        this.nombre = nombre;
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

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public String getNoTransaccion() {
        return noTransaccion;
    }

    public void setNoTransaccion(String noTransaccion) {
        this.noTransaccion = noTransaccion;
    }

    public String getNoReferencia() {
        return noReferencia;
    }

    public void setNoReferencia(String noReferencia) {
        this.noReferencia = noReferencia;
    }

    public String getLastDigitCard() {
        return lastDigitCard;
    }

    public void setLastDigitCard(String lastDigitCard) {
        this.lastDigitCard = lastDigitCard;
    }

    public String getTipoTarjeta() {
        return tipoTarjeta;
    }

    public void setTipoTarjeta(String tipoTarjeta) {
        this.tipoTarjeta = tipoTarjeta;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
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

    public String getIdUserAutorizo() {
        return idUserAutorizo;
    }

    public void setIdUserAutorizo(String idUserAutorizo) {
        this.idUserAutorizo = idUserAutorizo;
    }

    public HistVentaEnca getIdEncaventa() {
        return idEncaventa;
    }

    public void setIdEncaventa(HistVentaEnca idEncaventa) {
        this.idEncaventa = idEncaventa;
    }

    public HistFormasDePago getIdFormaPago() {
        return idFormaPago;
    }

    public void setIdFormaPago(HistFormasDePago idFormaPago) {
        this.idFormaPago = idFormaPago;
    }

    @Override
    public int hashCode() {
        // Depends on id alone, so an unsaved object hashes to 0, and its hash changes once the
        // database assigns an id; an object put in a HashSet before persisting may not be found
        // there afterwards.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistVentaDetaPagos)) {
            return false;
        }
        // The instanceof test above also returns false for a null argument, so this cast never
        // sees null.
        HistVentaDetaPagos other = (HistVentaDetaPagos) object;
        // Only ids are compared. Ids 5 and 5 are equal even when every other field differs, ids
        // null and 5 are not equal, and two objects with null ids are equal to each other.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, e.g. melvania.HistVentaDetaPagos[ id=7 ], so logging an entity does
        // not load its related objects.
        return "melvania.HistVentaDetaPagos[ id=" + id + " ]";
    }
    
}
