/*
 * Maps one row of table venta_detalle_plus_senoritas to a JPA entity that JAXB can also marshal as
 * a root element. Each column becomes a private field with a plain getter and setter, and a
 * required many-to-one link ties every row to one VentaDetallePlus. The named queries give one
 * equality lookup per column, each bound by a parameter of the same name. Identity rests on the
 * generated id alone, since equals, hashCode and toString read no other field.
 */
package pridator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "venta_detalle_plus_senoritas")
@XmlRootElement
@NamedQueries({
    // Each query matches its field exactly, so findByFechatrans needs the same timestamp and
    // findBySenorita compares the whole string. Callers bind the parameter named after the colon,
    // for example setParameter("idsenorita", 12).
    @NamedQuery(name = "VentaDetallePlusSenoritas.findAll", query = "SELECT v FROM VentaDetallePlusSenoritas v"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findById", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.id = :id"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findByIdsenorita", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.idsenorita = :idsenorita"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findBySenorita", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.senorita = :senorita"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findByComision", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.comision = :comision"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findByConsumo", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.consumo = :consumo"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findByBorrado", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.borrado = :borrado"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findByFechatrans", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.fechatrans = :fechatrans"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findByIdterminal", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.idterminal = :idterminal"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findByIduser", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.iduser = :iduser"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findByCorrelativo", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.correlativo = :correlativo"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findByNoFicha", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.noFicha = :noFicha"),
    @NamedQuery(name = "VentaDetallePlusSenoritas.findByCopia", query = "SELECT v FROM VentaDetallePlusSenoritas v WHERE v.copia = :copia")})
public class VentaDetallePlusSenoritas implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database assigns the key from its identity column on insert, so id stays null on a new
    // instance until that insert runs. The hash and equality methods below depend on that moment.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Required primitive columns can never be null. An instance built with the no-argument
    // constructor and never filled stores 0 here and in idterminal, iduser, correlativo and copia,
    // and false in borrado.
    @Basic(optional = false)
    @Column(name = "idsenorita")
    private int idsenorita;
    // Required reference-typed columns (senorita, comision, consumo, fechatrans, noFicha) stay
    // null unless a constructor or setter fills them. The non-optional mapping expects a value for
    // each before insert.
    @Basic(optional = false)
    @Column(name = "senorita")
    private String senorita;
    @Basic(optional = false)
    @Column(name = "comision")
    private BigDecimal comision;
    @Basic(optional = false)
    @Column(name = "consumo")
    private BigDecimal consumo;
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    // TIMESTAMP keeps both the date and the time of day from the java.util.Date, not only the
    // calendar date.
    @Basic(optional = false)
    @Column(name = "fechatrans")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechatrans;
    @Basic(optional = false)
    @Column(name = "idterminal")
    private int idterminal;
    @Basic(optional = false)
    @Column(name = "iduser")
    private int iduser;
    @Basic(optional = false)
    @Column(name = "correlativo")
    private int correlativo;
    @Basic(optional = false)
    @Column(name = "no_ficha")
    private String noFicha;
    @Basic(optional = false)
    @Column(name = "copia")
    private int copia;
    // EAGER loads the VentaDetallePlus together with this row on every fetch. Because the link is
    // non-optional, it must be set before persisting, and the iddetaplu column holds that row's
    // id.
    @JoinColumn(name = "iddetaplu", referencedColumnName = "id")
    @ManyToOne(optional = false, fetch = FetchType.EAGER)
    private VentaDetallePlus iddetaplu;

    public VentaDetallePlusSenoritas() {
    }

    // Sets only the key and leaves every other field at its default, which is enough for the
    // id-only equals and hashCode.
    public VentaDetallePlusSenoritas(Integer id) {
        this.id = id;
    }

    // Fills every column field except the iddetaplu link, so setIddetaplu must still be called
    // before persisting.
    public VentaDetallePlusSenoritas(Integer id, int idsenorita, String senorita, BigDecimal comision, BigDecimal consumo, boolean borrado, Date fechatrans, int idterminal, int iduser, int correlativo, String noFicha, int copia) {
        this.id = id;
        this.idsenorita = idsenorita;
        this.senorita = senorita;
        this.comision = comision;
        this.consumo = consumo;
        this.borrado = borrado;
        this.fechatrans = fechatrans;
        this.idterminal = idterminal;
        this.iduser = iduser;
        this.correlativo = correlativo;
        this.noFicha = noFicha;
        this.copia = copia;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIdsenorita() {
        return idsenorita;
    }

    public void setIdsenorita(int idsenorita) {
        this.idsenorita = idsenorita;
    }

    public String getSenorita() {
        return senorita;
    }

    public void setSenorita(String senorita) {
        this.senorita = senorita;
    }

    public BigDecimal getComision() {
        return comision;
    }

    public void setComision(BigDecimal comision) {
        this.comision = comision;
    }

    public BigDecimal getConsumo() {
        return consumo;
    }

    public void setConsumo(BigDecimal consumo) {
        this.consumo = consumo;
    }

    public boolean getBorrado() {
        return borrado;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }

    public Date getFechatrans() {
        return fechatrans;
    }

    public void setFechatrans(Date fechatrans) {
        this.fechatrans = fechatrans;
    }

    public int getIdterminal() {
        return idterminal;
    }

    public void setIdterminal(int idterminal) {
        this.idterminal = idterminal;
    }

    public int getIduser() {
        return iduser;
    }

    public void setIduser(int iduser) {
        this.iduser = iduser;
    }

    public int getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(int correlativo) {
        this.correlativo = correlativo;
    }

    public String getNoFicha() {
        return noFicha;
    }

    public void setNoFicha(String noFicha) {
        this.noFicha = noFicha;
    }

    public int getCopia() {
        return copia;
    }

    public void setCopia(int copia) {
        this.copia = copia;
    }

    public VentaDetallePlus getIddetaplu() {
        return iddetaplu;
    }

    public void setIddetaplu(VentaDetallePlus iddetaplu) {
        this.iddetaplu = iddetaplu;
    }

    @Override
    public int hashCode() {
        // The hash is the id's hash, or 0 while id is null, so id 42 hashes to 42. The value
        // therefore changes when the database first assigns the id.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // instanceof rejects null and objects of other types, and after that only ids are compared.
    // Two instances with id 7 are equal even if their comision or senorita differ.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof VentaDetallePlusSenoritas)) {
            return false;
        }
        VentaDetallePlusSenoritas other = (VentaDetallePlusSenoritas) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the qualified class name and the id, for example
        // pridator.VentaDetallePlusSenoritas[ id=3 ].
        return "pridator.VentaDetallePlusSenoritas[ id=" + id + " ]";
    }
    
}
