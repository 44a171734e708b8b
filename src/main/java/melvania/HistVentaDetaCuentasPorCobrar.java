/*
 * A JPA entity mapped to table hist_venta_deta_cuentas_por_cobrar, where each row is linked
 * many-to-one to a HistVentaEnca through the id_hist_venta_enca column. The class holds one field
 * per column and exposes each through a plain getter and setter. It also declares one named JPQL
 * query per column, each matching on equality. The database generates the row's id on insert.
 * Equality and hashing use only that id, so how instances compare changes once the row has been
 * persisted.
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

@Entity
@Table(name = "hist_venta_deta_cuentas_por_cobrar")
@XmlRootElement
@NamedQueries({
    // Each query matches a single field on exact equality and binds a parameter named after that
    // field, e.g. createNamedQuery("HistVentaDetaCuentasPorCobrar.findById").setParameter("id",
    // 5). The double fields such as abono and encaTotalSaldo are compared with =, so the bound
    // value must equal the stored value exactly.
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findAll", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findById", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.id = :id"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByFechaAbono", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.fechaAbono = :fechaAbono"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByIdFormaPago", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.idFormaPago = :idFormaPago"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByFormaPago", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.formaPago = :formaPago"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByNumDocumento", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.numDocumento = :numDocumento"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByObservacion", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.observacion = :observacion"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByAbono", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.abono = :abono"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByAnulado", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.anulado = :anulado"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByEncaDiasCredito", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.encaDiasCredito = :encaDiasCredito"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByEncaDiasRestantes", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.encaDiasRestantes = :encaDiasRestantes"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByEncaFechaDocumento", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.encaFechaDocumento = :encaFechaDocumento"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByEncaTotalDocumento", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.encaTotalDocumento = :encaTotalDocumento"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByEncaTotalAbonos", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.encaTotalAbonos = :encaTotalAbonos"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByEncaTotalSaldo", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.encaTotalSaldo = :encaTotalSaldo"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByErp", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.erp = :erp"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByImp1", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.imp1 = :imp1"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByImp2", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.imp2 = :imp2"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByImp3", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.imp3 = :imp3"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByImp4", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.imp4 = :imp4"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByImp5", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.imp5 = :imp5"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByImp6", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.imp6 = :imp6"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByImp7", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.imp7 = :imp7"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByImp8", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.imp8 = :imp8"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByImp9", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.imp9 = :imp9"),
    @NamedQuery(name = "HistVentaDetaCuentasPorCobrar.findByImp10", query = "SELECT h FROM HistVentaDetaCuentasPorCobrar h WHERE h.imp10 = :imp10")})
public class HistVentaDetaCuentasPorCobrar implements Serializable {
    // Fixed version number for Java serialization; changing it makes previously serialized
    // instances fail to deserialize.
    private static final long serialVersionUID = 1L;
    // IDENTITY lets the database column assign the key on insert, so a new instance has a null id
    // until the persist is flushed. A caller-set id is not what ends up stored for new rows.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // TemporalType.DATE stores only the calendar day, so any time-of-day in the Date is not kept
    // when the row is saved and reloaded.
    @Basic(optional = false)
    @Column(name = "fecha_abono")
    @Temporal(TemporalType.DATE)
    private Date fechaAbono;
    // As a primitive int this field cannot be null, so an instance built with the no-arg
    // constructor holds 0 here until it is set.
    @Basic(optional = false)
    @Column(name = "id_forma_pago")
    private int idFormaPago;
    @Basic(optional = false)
    @Column(name = "forma_pago")
    private String formaPago;
    @Basic(optional = false)
    @Column(name = "num_documento")
    private String numDocumento;
    @Basic(optional = false)
    @Column(name = "observacion")
    private String observacion;
    // Stored as a double, unlike the imp1 to imp10 columns, which use BigDecimal.
    @Basic(optional = false)
    @Column(name = "abono")
    private double abono;
    @Basic(optional = false)
    @Column(name = "anulado")
    private boolean anulado;
    // These enca fields are held as text even where their names suggest days or dates, and no
    // parsing or validation is done here.
    @Basic(optional = false)
    @Column(name = "enca_dias_credito")
    private String encaDiasCredito;
    @Basic(optional = false)
    @Column(name = "enca_dias_restantes")
    private String encaDiasRestantes;
    @Basic(optional = false)
    @Column(name = "enca_fecha_documento")
    private String encaFechaDocumento;
    // These three totals are stored as doubles. This class never computes or checks one total
    // against the others.
    @Basic(optional = false)
    @Column(name = "enca_total_documento")
    private double encaTotalDocumento;
    @Basic(optional = false)
    @Column(name = "enca_total_abonos")
    private double encaTotalAbonos;
    @Basic(optional = false)
    @Column(name = "enca_total_saldo")
    private double encaTotalSaldo;
    // A primitive int column that defaults to 0 when not set explicitly.
    @Basic(optional = false)
    @Column(name = "erp")
    private int erp;
    // imp1 through imp10 are BigDecimal objects marked optional=false, so they start null in a new
    // instance. If any is still null when the row is inserted, the NOT NULL column rejects it.
    @Basic(optional = false)
    @Column(name = "imp1")
    private BigDecimal imp1;
    @Basic(optional = false)
    @Column(name = "imp2")
    private BigDecimal imp2;
    @Basic(optional = false)
    @Column(name = "imp3")
    private BigDecimal imp3;
    @Basic(optional = false)
    @Column(name = "imp4")
    private BigDecimal imp4;
    @Basic(optional = false)
    @Column(name = "imp5")
    private BigDecimal imp5;
    @Basic(optional = false)
    @Column(name = "imp6")
    private BigDecimal imp6;
    @Basic(optional = false)
    @Column(name = "imp7")
    private BigDecimal imp7;
    @Basic(optional = false)
    @Column(name = "imp8")
    private BigDecimal imp8;
    @Basic(optional = false)
    @Column(name = "imp9")
    private BigDecimal imp9;
    @Basic(optional = false)
    @Column(name = "imp10")
    private BigDecimal imp10;
    // The field holds the related HistVentaEnca entity itself, not a raw key, and the
    // id_hist_venta_enca foreign key is taken from that entity's id. Because the relation is
    // optional=false, it has to be set before the row is persisted.
    @JoinColumn(name = "id_hist_venta_enca", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistVentaEnca idHistVentaEnca;

    // JPA needs this no-argument constructor to build instances when loading rows.
    public HistVentaDetaCuentasPorCobrar() {
    }

    // Sets only the key, for example to build a reference for comparison through equals. The other
    // fields keep their defaults of null, 0 or false.
    public HistVentaDetaCuentasPorCobrar(Integer id) {
        this.id = id;
    }

    // Fills every column field but leaves idHistVentaEnca unset, so setIdHistVentaEnca must still
    // be called before persisting. For new rows, pass null as the id, since the database generates
    // it.
    public HistVentaDetaCuentasPorCobrar(Integer id, Date fechaAbono, int idFormaPago, String formaPago, String numDocumento, String observacion, double abono, boolean anulado, String encaDiasCredito, String encaDiasRestantes, String encaFechaDocumento, double encaTotalDocumento, double encaTotalAbonos, double encaTotalSaldo, int erp, BigDecimal imp1, BigDecimal imp2, BigDecimal imp3, BigDecimal imp4, BigDecimal imp5, BigDecimal imp6, BigDecimal imp7, BigDecimal imp8, BigDecimal imp9, BigDecimal imp10) {
        this.id = id;
        this.fechaAbono = fechaAbono;
        this.idFormaPago = idFormaPago;
        this.formaPago = formaPago;
        this.numDocumento = numDocumento;
        this.observacion = observacion;
        this.abono = abono;
        this.anulado = anulado;
        this.encaDiasCredito = encaDiasCredito;
        this.encaDiasRestantes = encaDiasRestantes;
        this.encaFechaDocumento = encaFechaDocumento;
        this.encaTotalDocumento = encaTotalDocumento;
        this.encaTotalAbonos = encaTotalAbonos;
        this.encaTotalSaldo = encaTotalSaldo;
        this.erp = erp;
        this.imp1 = imp1;
        this.imp2 = imp2;
        this.imp3 = imp3;
        this.imp4 = imp4;
        this.imp5 = imp5;
        this.imp6 = imp6;
        this.imp7 = imp7;
        this.imp8 = imp8;
        this.imp9 = imp9;
        this.imp10 = imp10;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getFechaAbono() {
        return fechaAbono;
    }

    public void setFechaAbono(Date fechaAbono) {
        this.fechaAbono = fechaAbono;
    }

    public int getIdFormaPago() {
        return idFormaPago;
    }

    public void setIdFormaPago(int idFormaPago) {
        this.idFormaPago = idFormaPago;
    }

    public String getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(String formaPago) {
        this.formaPago = formaPago;
    }

    public String getNumDocumento() {
        return numDocumento;
    }

    public void setNumDocumento(String numDocumento) {
        this.numDocumento = numDocumento;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public double getAbono() {
        return abono;
    }

    public void setAbono(double abono) {
        this.abono = abono;
    }

    // Uses the get prefix instead of is for a boolean, and still forms the bean property anulado
    // with setAnulado.
    public boolean getAnulado() {
        return anulado;
    }

    public void setAnulado(boolean anulado) {
        this.anulado = anulado;
    }

    public String getEncaDiasCredito() {
        return encaDiasCredito;
    }

    public void setEncaDiasCredito(String encaDiasCredito) {
        this.encaDiasCredito = encaDiasCredito;
    }

    public String getEncaDiasRestantes() {
        return encaDiasRestantes;
    }

    public void setEncaDiasRestantes(String encaDiasRestantes) {
        this.encaDiasRestantes = encaDiasRestantes;
    }

    public String getEncaFechaDocumento() {
        return encaFechaDocumento;
    }

    public void setEncaFechaDocumento(String encaFechaDocumento) {
        this.encaFechaDocumento = encaFechaDocumento;
    }

    public double getEncaTotalDocumento() {
        return encaTotalDocumento;
    }

    public void setEncaTotalDocumento(double encaTotalDocumento) {
        this.encaTotalDocumento = encaTotalDocumento;
    }

    public double getEncaTotalAbonos() {
        return encaTotalAbonos;
    }

    public void setEncaTotalAbonos(double encaTotalAbonos) {
        this.encaTotalAbonos = encaTotalAbonos;
    }

    public double getEncaTotalSaldo() {
        return encaTotalSaldo;
    }

    public void setEncaTotalSaldo(double encaTotalSaldo) {
        this.encaTotalSaldo = encaTotalSaldo;
    }

    public int getErp() {
        return erp;
    }

    public void setErp(int erp) {
        this.erp = erp;
    }

    public BigDecimal getImp1() {
        return imp1;
    }

    public void setImp1(BigDecimal imp1) {
        this.imp1 = imp1;
    }

    public BigDecimal getImp2() {
        return imp2;
    }

    public void setImp2(BigDecimal imp2) {
        this.imp2 = imp2;
    }

    public BigDecimal getImp3() {
        return imp3;
    }

    public void setImp3(BigDecimal imp3) {
        this.imp3 = imp3;
    }

    public BigDecimal getImp4() {
        return imp4;
    }

    public void setImp4(BigDecimal imp4) {
        this.imp4 = imp4;
    }

    public BigDecimal getImp5() {
        return imp5;
    }

    public void setImp5(BigDecimal imp5) {
        this.imp5 = imp5;
    }

    public BigDecimal getImp6() {
        return imp6;
    }

    public void setImp6(BigDecimal imp6) {
        this.imp6 = imp6;
    }

    public BigDecimal getImp7() {
        return imp7;
    }

    public void setImp7(BigDecimal imp7) {
        this.imp7 = imp7;
    }

    public BigDecimal getImp8() {
        return imp8;
    }

    public void setImp8(BigDecimal imp8) {
        this.imp8 = imp8;
    }

    public BigDecimal getImp9() {
        return imp9;
    }

    public void setImp9(BigDecimal imp9) {
        this.imp9 = imp9;
    }

    public BigDecimal getImp10() {
        return imp10;
    }

    public void setImp10(BigDecimal imp10) {
        this.imp10 = imp10;
    }

    // Returns the linked HistVentaEnca entity. With the default many-to-one fetch, it is loaded
    // together with this row.
    public HistVentaEnca getIdHistVentaEnca() {
        return idHistVentaEnca;
    }

    public void setIdHistVentaEnca(HistVentaEnca idHistVentaEnca) {
        this.idHistVentaEnca = idHistVentaEnca;
    }

    // Hashes on the id alone: id 42 gives 42.hashCode(), which is 42, and a null id gives 0. The
    // hash therefore changes when persisting assigns the id, so an instance added to a hash-based
    // collection before that is looked up under the old value.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Compares ids only. With ids 7 and 7 it returns true, with 7 and 8 it returns false, and with
    // this null and other 7 it returns false. It returns true when both ids are null, so any two
    // unsaved instances count as equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistVentaDetaCuentasPorCobrar)) {
            return false;
        }
        // The cast is safe here because the instanceof check above has already passed, and that
        // check also accepts subclasses.
        HistVentaDetaCuentasPorCobrar other = (HistVentaDetaCuentasPorCobrar) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the class name and id, e.g. "melvania.HistVentaDetaCuentasPorCobrar[ id=7
        // ]", so the relation is never touched when the entity is logged.
        return "melvania.HistVentaDetaCuentasPorCobrar[ id=" + id + " ]";
    }
    
}
