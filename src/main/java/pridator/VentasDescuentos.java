/*
 * Maps one row of table ventas_descuentos to a JPA entity that JAXB can also marshal as a root
 * element. Each column becomes a private field with plain accessors. The only entity reference is
 * the required many-to-one link to VentaEncabezado through id_encaventa, while iddetaplu is stored
 * as a bare int. The named queries offer one equality lookup per column, each bound by a parameter
 * of the same name, and equals, hashCode and toString use the generated id and nothing else.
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

@Entity
@Table(name = "ventas_descuentos")
@XmlRootElement
@NamedQueries({
    // Every query tests for exact equality, so findByObservacion and findByCliente match only
    // whole strings. The parameter type follows the field, so idDescuento is bound as a String and
    // idh or idcliente as an int.
    @NamedQuery(name = "VentasDescuentos.findAll", query = "SELECT v FROM VentasDescuentos v"),
    @NamedQuery(name = "VentasDescuentos.findById", query = "SELECT v FROM VentasDescuentos v WHERE v.id = :id"),
    @NamedQuery(name = "VentasDescuentos.findByIdh", query = "SELECT v FROM VentasDescuentos v WHERE v.idh = :idh"),
    @NamedQuery(name = "VentasDescuentos.findByIdDescuento", query = "SELECT v FROM VentasDescuentos v WHERE v.idDescuento = :idDescuento"),
    @NamedQuery(name = "VentasDescuentos.findByValor", query = "SELECT v FROM VentasDescuentos v WHERE v.valor = :valor"),
    @NamedQuery(name = "VentasDescuentos.findByNoRef", query = "SELECT v FROM VentasDescuentos v WHERE v.noRef = :noRef"),
    @NamedQuery(name = "VentasDescuentos.findByObservacion", query = "SELECT v FROM VentasDescuentos v WHERE v.observacion = :observacion"),
    @NamedQuery(name = "VentasDescuentos.findByBorrado", query = "SELECT v FROM VentasDescuentos v WHERE v.borrado = :borrado"),
    @NamedQuery(name = "VentasDescuentos.findByIdUserBorro", query = "SELECT v FROM VentasDescuentos v WHERE v.idUserBorro = :idUserBorro"),
    @NamedQuery(name = "VentasDescuentos.findByIdUserAutorizo", query = "SELECT v FROM VentasDescuentos v WHERE v.idUserAutorizo = :idUserAutorizo"),
    @NamedQuery(name = "VentasDescuentos.findByErp", query = "SELECT v FROM VentasDescuentos v WHERE v.erp = :erp"),
    @NamedQuery(name = "VentasDescuentos.findByWeb", query = "SELECT v FROM VentasDescuentos v WHERE v.web = :web"),
    @NamedQuery(name = "VentasDescuentos.findByIdcliente", query = "SELECT v FROM VentasDescuentos v WHERE v.idcliente = :idcliente"),
    @NamedQuery(name = "VentasDescuentos.findByCliente", query = "SELECT v FROM VentasDescuentos v WHERE v.cliente = :cliente"),
    @NamedQuery(name = "VentasDescuentos.findByIddetaplu", query = "SELECT v FROM VentasDescuentos v WHERE v.iddetaplu = :iddetaplu")})
public class VentasDescuentos implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key comes from the database's identity column on insert, so id is null on a new instance
    // until that insert runs.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Required primitive columns default to 0, or false for borrado, when never set. An unset
    // idUserBorro or idUserAutorizo therefore stores 0 rather than being left empty.
    @Basic(optional = false)
    @Column(name = "idh")
    private int idh;
    // idDescuento is a String column, unlike the int ids around it, so findByIdDescuento takes a
    // String parameter.
    @Basic(optional = false)
    @Column(name = "id_descuento")
    private String idDescuento;
    @Basic(optional = false)
    @Column(name = "valor")
    private BigDecimal valor;
    // Required reference-typed columns (idDescuento, valor, noRef, observacion, cliente) stay null
    // until set, and the non-optional mapping expects a value for each before insert.
    @Basic(optional = false)
    @Column(name = "no_ref")
    private String noRef;
    @Basic(optional = false)
    @Column(name = "observacion")
    private String observacion;
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    @Basic(optional = false)
    @Column(name = "id_user_borro")
    private int idUserBorro;
    @Basic(optional = false)
    @Column(name = "id_user_autorizo")
    private int idUserAutorizo;
    @Basic(optional = false)
    @Column(name = "erp")
    private int erp;
    @Basic(optional = false)
    @Column(name = "web")
    private int web;
    @Basic(optional = false)
    @Column(name = "idcliente")
    private int idcliente;
    @Basic(optional = false)
    @Column(name = "cliente")
    private String cliente;
    // iddetaplu is a plain int, not a mapped relation. Loading this entity does not fetch the row
    // it names, and findByIddetaplu binds an int.
    @Basic(optional = false)
    @Column(name = "iddetaplu")
    private int iddetaplu;
    // EAGER loads the VentaEncabezado with every fetch of this row, and optional=false requires
    // the link to be set before persisting.
    @JoinColumn(name = "id_encaventa", referencedColumnName = "id")
    @ManyToOne(optional = false, fetch = FetchType.EAGER)
    private VentaEncabezado idEncaventa;

    public VentasDescuentos() {
    }

    // Sets only the key, which is all that the id-based equals and hashCode read.
    public VentasDescuentos(Integer id) {
        this.id = id;
    }

    // Covers every column field except idEncaventa, which must still be set through setIdEncaventa
    // before the row can be persisted.
    public VentasDescuentos(Integer id, int idh, String idDescuento, BigDecimal valor, String noRef, String observacion, boolean borrado, int idUserBorro, int idUserAutorizo, int erp, int web, int idcliente, String cliente, int iddetaplu) {
        this.id = id;
        this.idh = idh;
        this.idDescuento = idDescuento;
        this.valor = valor;
        this.noRef = noRef;
        this.observacion = observacion;
        this.borrado = borrado;
        this.idUserBorro = idUserBorro;
        this.idUserAutorizo = idUserAutorizo;
        this.erp = erp;
        this.web = web;
        this.idcliente = idcliente;
        this.cliente = cliente;
        this.iddetaplu = iddetaplu;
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

    public String getIdDescuento() {
        return idDescuento;
    }

    public void setIdDescuento(String idDescuento) {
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

    public int getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(int idcliente) {
        this.idcliente = idcliente;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public int getIddetaplu() {
        return iddetaplu;
    }

    public void setIddetaplu(int iddetaplu) {
        this.iddetaplu = iddetaplu;
    }

    public VentaEncabezado getIdEncaventa() {
        return idEncaventa;
    }

    public void setIdEncaventa(VentaEncabezado idEncaventa) {
        this.idEncaventa = idEncaventa;
    }

    @Override
    public int hashCode() {
        // Returns the id's hash, or 0 while id is null, so id 42 gives 42. The value changes once
        // the database assigns the id.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // instanceof turns away null and objects of other types, and after that only ids count. Two
    // instances with id 9 are equal even if their valor or cliente differ.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof VentasDescuentos)) {
            return false;
        }
        VentasDescuentos other = (VentasDescuentos) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Gives only the qualified class name and the id, for example pridator.VentasDescuentos[
        // id=9 ].
        return "pridator.VentasDescuentos[ id=" + id + " ]";
    }
    
}
