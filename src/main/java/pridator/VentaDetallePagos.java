/*
 * Maps one payment line of a sale to the venta_detalle_pagos table as a JPA entity, and can also
 * be marshalled to XML through JAXB. Each row holds an amount, a payment-form id, card and
 * transaction data, and deletion and user markers. Each row points to its owning VentaEncabezado
 * through the id_encaventa foreign key. Identity rests on the generated id, which hashCode, equals
 * and toString all use.
 */
package pridator;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
 * The entity name defaults to the class name, so JPQL in the named queries below refers to
 * VentaDetallePagos, while SQL refers to venta_detalle_pagos.
 */
@Entity
@Table(name = "venta_detalle_pagos")
@XmlRootElement
@NamedQueries({
    // Apart from findAll, each named query matches one field by equality, and its parameter
    // carries the field's own name, so callers bind for example setParameter("idFormaPago", 3). No
    // query filters on borrado, so findAll also returns rows whose borrado flag is true.
    @NamedQuery(name = "VentaDetallePagos.findAll", query = "SELECT v FROM VentaDetallePagos v"),
    @NamedQuery(name = "VentaDetallePagos.findById", query = "SELECT v FROM VentaDetallePagos v WHERE v.id = :id"),
    @NamedQuery(name = "VentaDetallePagos.findByIdh", query = "SELECT v FROM VentaDetallePagos v WHERE v.idh = :idh"),
    @NamedQuery(name = "VentaDetallePagos.findByIdFormaPago", query = "SELECT v FROM VentaDetallePagos v WHERE v.idFormaPago = :idFormaPago"),
    @NamedQuery(name = "VentaDetallePagos.findByValor", query = "SELECT v FROM VentaDetallePagos v WHERE v.valor = :valor"),
    @NamedQuery(name = "VentaDetallePagos.findByNoTransaccion", query = "SELECT v FROM VentaDetallePagos v WHERE v.noTransaccion = :noTransaccion"),
    @NamedQuery(name = "VentaDetallePagos.findByNoReferencia", query = "SELECT v FROM VentaDetallePagos v WHERE v.noReferencia = :noReferencia"),
    @NamedQuery(name = "VentaDetallePagos.findByLastDigitCard", query = "SELECT v FROM VentaDetallePagos v WHERE v.lastDigitCard = :lastDigitCard"),
    @NamedQuery(name = "VentaDetallePagos.findByTipoTarjeta", query = "SELECT v FROM VentaDetallePagos v WHERE v.tipoTarjeta = :tipoTarjeta"),
    @NamedQuery(name = "VentaDetallePagos.findByNombre", query = "SELECT v FROM VentaDetallePagos v WHERE v.nombre = :nombre"),
    @NamedQuery(name = "VentaDetallePagos.findByBorrado", query = "SELECT v FROM VentaDetallePagos v WHERE v.borrado = :borrado"),
    @NamedQuery(name = "VentaDetallePagos.findByIdUserBorro", query = "SELECT v FROM VentaDetallePagos v WHERE v.idUserBorro = :idUserBorro"),
    @NamedQuery(name = "VentaDetallePagos.findByIdUserAutorizo", query = "SELECT v FROM VentaDetallePagos v WHERE v.idUserAutorizo = :idUserAutorizo"),
    @NamedQuery(name = "VentaDetallePagos.findByErp", query = "SELECT v FROM VentaDetallePagos v WHERE v.erp = :erp"),
    @NamedQuery(name = "VentaDetallePagos.findByWeb", query = "SELECT v FROM VentaDetallePagos v WHERE v.web = :web")})
public class VentaDetallePagos implements Serializable {
    // Kept fixed so that serialized instances stay readable as long as the fields keep compatible
    // shapes.
    private static final long serialVersionUID = 1L;
    // The database assigns this value on insert under the IDENTITY strategy, so a new instance has
    // a null id until the provider writes the row.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Basic(optional = false)
    @Column(name = "idh")
    private int idh;
    @Basic(optional = false)
    @Column(name = "id_forma_pago")
    private int idFormaPago;
    // BigDecimal keeps the amount exact; findByValor compares it in the database, so scale
    // differences such as 10.0 against 10.00 are settled there, not by BigDecimal.equals.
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
    // Stored as a flag column; the accessor is getBorrado rather than isBorrado, so bean tools see
    // it under that name.
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    @Basic(optional = false)
    @Column(name = "id_user_borro")
    private int idUserBorro;
    // Unlike idUserBorro this is a String, so findByIdUserAutorizo must be bound with a String
    // parameter.
    @Basic(optional = false)
    @Column(name = "id_user_autorizo")
    private String idUserAutorizo;
    @Basic(optional = false)
    @Column(name = "erp")
    private int erp;
    @Basic(optional = false)
    @Column(name = "web")
    private int web;
    // Eager fetch loads the owning VentaEncabezado with every payment row. optional = false means
    // the payment must have a header before it is persisted.
    @JoinColumn(name = "id_encaventa", referencedColumnName = "id")
    @ManyToOne(optional = false, fetch = FetchType.EAGER)
    private VentaEncabezado idEncaventa;

    // JPA needs a no-argument constructor to build instances when it loads rows.
    public VentaDetallePagos() {
    }

    // Sets only the key and leaves every other field at its Java default, for example 0 for the
    // ints, false for borrado and null for valor and the strings.
    public VentaDetallePagos(Integer id) {
        this.id = id;
    }

    // Fills every column field but not idEncaventa, so setIdEncaventa still has to be called
    // before the row can be saved.
    public VentaDetallePagos(Integer id, int idh, int idFormaPago, BigDecimal valor, String noTransaccion, String noReferencia, String lastDigitCard, String tipoTarjeta, String nombre, boolean borrado, int idUserBorro, String idUserAutorizo, int erp, int web) {
        this.id = id;
        this.idh = idh;
        this.idFormaPago = idFormaPago;
        this.valor = valor;
        this.noTransaccion = noTransaccion;
        this.noReferencia = noReferencia;
        this.lastDigitCard = lastDigitCard;
        this.tipoTarjeta = tipoTarjeta;
        this.nombre = nombre;
        this.borrado = borrado;
        this.idUserBorro = idUserBorro;
        this.idUserAutorizo = idUserAutorizo;
        this.erp = erp;
        this.web = web;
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

    public int getIdFormaPago() {
        return idFormaPago;
    }

    public void setIdFormaPago(int idFormaPago) {
        this.idFormaPago = idFormaPago;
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

    public int getErp() {
        return erp;
    }

    public void setErp(int erp) {
        this.erp = erp;
    }

    public int getWeb() {
        return web;
    }

    public void setWeb(int web) {
        this.web = web;
    }

    public VentaEncabezado getIdEncaventa() {
        return idEncaventa;
    }

    public void setIdEncaventa(VentaEncabezado idEncaventa) {
        this.idEncaventa = idEncaventa;
    }

    @Override
    public int hashCode() {
        // Uses only id, so the hash stays consistent with equals; an instance with a null id
        // hashes to 0.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof VentaDetallePagos)) {
            return false;
        }
        VentaDetallePagos other = (VentaDetallePagos) object;
        // Compares ids only. For ids 5 and 5 the result is true, for ids 5 and 7 it is false, and
        // a null id against 5 fails the first test. The instanceof check above also returns false
        // when object is null.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the class path and the id, for example "pridator.VentaDetallePagos[ id=12
        // ]", so the related header is not loaded through this method.
        return "pridator.VentaDetallePagos[ id=" + id + " ]";
    }
    
}
