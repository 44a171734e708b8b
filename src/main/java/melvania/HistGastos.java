/*
 * Maps hist_gastos rows: a date, a text concept, an exact decimal amount, a till number, and the
 * HistUsuarios row tied to it through usuarios_id. JPA loads and saves the entity and JAXB can
 * marshal it. Identity and hashing depend only on the generated id.
 */
package melvania;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Expense paid out of a till, listed in the sales report.
 */
@Entity
@Table(name = "hist_gastos")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "HistGastos.findAll", query = "SELECT h FROM HistGastos h")
    , @NamedQuery(name = "HistGastos.findById", query = "SELECT h FROM HistGastos h WHERE h.id = :id")})
public class HistGastos implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // TemporalType.DATE keeps only the calendar day; any time of day set on the Date is dropped
    // when stored.
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
    private Date fecha;
    @Column(name = "concepto")
    private String concepto;
    // BigDecimal holds the amount exactly, so adding values such as 0.10 and 0.20 gives 0.30 with
    // no binary rounding.
    @Column(name = "valor")
    private BigDecimal valor;
    // This is a primitive int, so a new expense has till 0 until one is set, and the field has no
    // null state.
    @Column(name = "caja")
    private int caja;
    // Owning side of the link: usuarios_id is filled from this field. The field may be left null,
    // since no optional=false is given.
    @JoinColumn(name = "usuarios_id", referencedColumnName = "id")
    @ManyToOne
    private HistUsuarios usuariosId;

    public HistGastos() {
    }

    public HistGastos(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public int getCaja() {
        return caja;
    }

    public void setCaja(int caja) {
        this.caja = caja;
    }

    public HistUsuarios getUsuariosId() {
        return usuariosId;
    }

    public void setUsuariosId(HistUsuarios usuariosId) {
        this.usuariosId = usuariosId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HistGastos)) {
            return false;
        }
        HistGastos other = (HistGastos) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Prints only the id, for example melvania.HistGastos[ id=8 ].
        return "melvania.HistGastos[ id=" + id + " ]";
    }

}
