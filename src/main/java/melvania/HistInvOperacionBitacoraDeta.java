/*
 * Maps one detail row of an inventory-operation log to the table hist_inv_operacion_bitacora_deta
 * through JPA, pairing each current quantity, cost, discount, tax and unit-of-measure value with a
 * matching "anterior" column that holds the value before the operation. Each row must point to one
 * HistInvOperacionEnca header through the id_enca foreign key. The class holds no logic of its
 * own: callers fill it through a constructor and the setters, attach the header with setIdEnca,
 * and persist it, at which point the database assigns the id. The named queries look rows up by
 * one column at a time, and equality, hashing and toString rest on the id alone.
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

/**
 *
 * esta estractura es un resumen antes y despues de 
 * las operaciones que afecta al inventario.
 * 
 */
@Entity
@Table(name = "hist_inv_operacion_bitacora_deta")
@XmlRootElement
@NamedQueries({
    // Each scalar column has one query that matches by exact equality on a single parameter and
    // nothing else; there is no query by id_enca, so fetching all details of one header needs a
    // query written elsewhere or navigation from the header side.
    @NamedQuery(name = "HistInvOperacionBitacoraDeta.findAll", query = "SELECT h FROM HistInvOperacionBitacoraDeta h")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findById", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.id = :id")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByUsuarioId", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.usuarioId = :usuarioId")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByTipoMovimiento", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.tipoMovimiento = :tipoMovimiento")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByFecha", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.fecha = :fecha")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByUnidadMedidaId", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.unidadMedidaId = :unidadMedidaId")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByUnidadMedida", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.unidadMedida = :unidadMedida")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByUnidadMedidaAnteriorId", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.unidadMedidaAnteriorId = :unidadMedidaAnteriorId")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByUnidadMedidaAnterior", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.unidadMedidaAnterior = :unidadMedidaAnterior")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByCantidad", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.cantidad = :cantidad")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByCosto", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.costo = :costo")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByDescuento", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.descuento = :descuento")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByImpuestos", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.impuestos = :impuestos")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByCostoCantidad", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.costoCantidad = :costoCantidad")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByCostoAcumulado", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.costoAcumulado = :costoAcumulado")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByCostoTotal", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.costoTotal = :costoTotal")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByCantidadAnterior", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.cantidadAnterior = :cantidadAnterior")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByCostoAnterior", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.costoAnterior = :costoAnterior")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByDescuentoAnterior", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.descuentoAnterior = :descuentoAnterior")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByImpuestosAnterior", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.impuestosAnterior = :impuestosAnterior")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByCostoCantidadAnterior", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.costoCantidadAnterior = :costoCantidadAnterior")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByCostoTotalAnterior", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.costoTotalAnterior = :costoTotalAnterior")
    , @NamedQuery(name = "HistInvOperacionBitacoraDeta.findByCostoAcumuladoAnterior", query = "SELECT h FROM HistInvOperacionBitacoraDeta h WHERE h.costoAcumuladoAnterior = :costoAcumuladoAnterior")})
public class HistInvOperacionBitacoraDeta implements Serializable {

    // Fixed at 1, so serialized instances stay readable only while the field layout stays
    // compatible with that value.
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database fills the id on insert, so it stays null on a new instance until
    // the row is written and the provider reads the generated key back.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // A plain integer, not a relation to a user entity, so nothing checks that the value refers to
    // an existing user; as a primitive it defaults to 0 when never set.
    @Basic(optional = false)
    @Column(name = "usuario_id")
    private int usuarioId;
    // Compared as a raw string by findByTipoMovimiento, so a lookup only matches when the stored
    // text is identical, case included.
    @Basic(optional = false)
    @Column(name = "tipo_movimiento")
    private String tipoMovimiento;
    // The date is kept as text, so findByFecha matches only when the caller passes exactly the
    // same formatting that was stored, and ordering by this column is string ordering rather than
    // date ordering.
    @Basic(optional = false)
    @Column(name = "fecha")
    private String fecha;
    // The id and the name of the unit are stored side by side as copies, so a later rename of the
    // unit elsewhere does not change rows already written here.
    @Basic(optional = false)
    @Column(name = "unidad_medida_id")
    private int unidadMedidaId;
    @Basic(optional = false)
    @Column(name = "unidad_medida")
    private String unidadMedida;
    // Holds the unit in effect before the operation, the counterpart of unidadMedidaId; as
    // primitives both default to 0 when the caller never sets them.
    @Basic(optional = false)
    @Column(name = "unidad_medida_anterior_id")
    private int unidadMedidaAnteriorId;
    @Basic(optional = false)
    @Column(name = "unidad_medida_anterior")
    private String unidadMedidaAnterior;
    // This field and the six after it describe the state after the operation; all are marked
    // non-optional, so each one must be given a value before the row is persisted.
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    @Basic(optional = false)
    @Column(name = "costo")
    private BigDecimal costo;
    @Basic(optional = false)
    @Column(name = "descuento")
    private BigDecimal descuento;
    @Basic(optional = false)
    @Column(name = "impuestos")
    private BigDecimal impuestos;
    @Basic(optional = false)
    @Column(name = "costo_cantidad")
    private BigDecimal costoCantidad;
    @Basic(optional = false)
    @Column(name = "costo_acumulado")
    private BigDecimal costoAcumulado;
    @Basic(optional = false)
    @Column(name = "costo_total")
    private BigDecimal costoTotal;
    // From here on each "anterior" field mirrors one of the fields above with the value it had
    // before the operation, which lets a reader compare before and after within a single row.
    @Basic(optional = false)
    @Column(name = "cantidad_anterior")
    private BigDecimal cantidadAnterior;
    @Basic(optional = false)
    @Column(name = "costo_anterior")
    private BigDecimal costoAnterior;
    @Basic(optional = false)
    @Column(name = "descuento_anterior")
    private BigDecimal descuentoAnterior;
    @Basic(optional = false)
    @Column(name = "impuestos_anterior")
    private BigDecimal impuestosAnterior;
    @Basic(optional = false)
    @Column(name = "costo_cantidad_anterior")
    private BigDecimal costoCantidadAnterior;
    @Basic(optional = false)
    @Column(name = "costo_total_anterior")
    private BigDecimal costoTotalAnterior;
    @Basic(optional = false)
    @Column(name = "costo_acumulado_anterior")
    private BigDecimal costoAcumuladoAnterior;
    // The join is non-optional, so a row cannot be persisted without a header; the full
    // constructor leaves this field null, and setIdEnca must be called first.
    @JoinColumn(name = "id_enca", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistInvOperacionEnca idEnca;

    // The no-argument constructor is the one the JPA provider uses when it builds instances from
    // query results.
    public HistInvOperacionBitacoraDeta() {
    }

    // Builds an instance that carries only its key, with every other field null or 0, which is
    // useful for comparisons by id but not for persisting a new row.
    public HistInvOperacionBitacoraDeta(Integer id) {
        this.id = id;
    }

    // Takes every column in the same order as the fields and assigns them one for one, with no
    // checks or calculations; the header relation is not among the parameters.
    public HistInvOperacionBitacoraDeta(Integer id, int usuarioId, String tipoMovimiento, String fecha, int unidadMedidaId, String unidadMedida, int unidadMedidaAnteriorId, String unidadMedidaAnterior, BigDecimal cantidad, BigDecimal costo, BigDecimal descuento, BigDecimal impuestos, BigDecimal costoCantidad, BigDecimal costoAcumulado, BigDecimal costoTotal, BigDecimal cantidadAnterior, BigDecimal costoAnterior, BigDecimal descuentoAnterior, BigDecimal impuestosAnterior, BigDecimal costoCantidadAnterior, BigDecimal costoTotalAnterior, BigDecimal costoAcumuladoAnterior) {
        this.id = id;
        this.usuarioId = usuarioId;
        this.tipoMovimiento = tipoMovimiento;
        this.fecha = fecha;
        this.unidadMedidaId = unidadMedidaId;
        this.unidadMedida = unidadMedida;
        this.unidadMedidaAnteriorId = unidadMedidaAnteriorId;
        this.unidadMedidaAnterior = unidadMedidaAnterior;
        this.cantidad = cantidad;
        this.costo = costo;
        this.descuento = descuento;
        this.impuestos = impuestos;
        this.costoCantidad = costoCantidad;
        this.costoAcumulado = costoAcumulado;
        this.costoTotal = costoTotal;
        this.cantidadAnterior = cantidadAnterior;
        this.costoAnterior = costoAnterior;
        this.descuentoAnterior = descuentoAnterior;
        this.impuestosAnterior = impuestosAnterior;
        this.costoCantidadAnterior = costoCantidadAnterior;
        this.costoTotalAnterior = costoTotalAnterior;
        this.costoAcumuladoAnterior = costoAcumuladoAnterior;
    }

    public Integer getId() {
        return id;
    }

    // Setting the id by hand on a new instance conflicts with IDENTITY generation, since the
    // database is expected to supply it on insert.
    public void setId(Integer id) {
        this.id = id;
    }

    public int getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getTipoMovimiento() {
        return tipoMovimiento;
    }

    public void setTipoMovimiento(String tipoMovimiento) {
        this.tipoMovimiento = tipoMovimiento;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getUnidadMedidaId() {
        return unidadMedidaId;
    }

    public void setUnidadMedidaId(int unidadMedidaId) {
        this.unidadMedidaId = unidadMedidaId;
    }

    public String getUnidadMedida() {
        return unidadMedida;
    }

    public void setUnidadMedida(String unidadMedida) {
        this.unidadMedida = unidadMedida;
    }

    public int getUnidadMedidaAnteriorId() {
        return unidadMedidaAnteriorId;
    }

    public void setUnidadMedidaAnteriorId(int unidadMedidaAnteriorId) {
        this.unidadMedidaAnteriorId = unidadMedidaAnteriorId;
    }

    public String getUnidadMedidaAnterior() {
        return unidadMedidaAnterior;
    }

    public void setUnidadMedidaAnterior(String unidadMedidaAnterior) {
        this.unidadMedidaAnterior = unidadMedidaAnterior;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getCosto() {
        return costo;
    }

    public void setCosto(BigDecimal costo) {
        this.costo = costo;
    }

    public BigDecimal getDescuento() {
        return descuento;
    }

    public void setDescuento(BigDecimal descuento) {
        this.descuento = descuento;
    }

    public BigDecimal getImpuestos() {
        return impuestos;
    }

    public void setImpuestos(BigDecimal impuestos) {
        this.impuestos = impuestos;
    }

    public BigDecimal getCostoCantidad() {
        return costoCantidad;
    }

    public void setCostoCantidad(BigDecimal costoCantidad) {
        this.costoCantidad = costoCantidad;
    }

    public BigDecimal getCostoAcumulado() {
        return costoAcumulado;
    }

    public void setCostoAcumulado(BigDecimal costoAcumulado) {
        this.costoAcumulado = costoAcumulado;
    }

    public BigDecimal getCostoTotal() {
        return costoTotal;
    }

    public void setCostoTotal(BigDecimal costoTotal) {
        this.costoTotal = costoTotal;
    }

    public BigDecimal getCantidadAnterior() {
        return cantidadAnterior;
    }

    public void setCantidadAnterior(BigDecimal cantidadAnterior) {
        this.cantidadAnterior = cantidadAnterior;
    }

    public BigDecimal getCostoAnterior() {
        return costoAnterior;
    }

    public void setCostoAnterior(BigDecimal costoAnterior) {
        this.costoAnterior = costoAnterior;
    }

    public BigDecimal getDescuentoAnterior() {
        return descuentoAnterior;
    }

    public void setDescuentoAnterior(BigDecimal descuentoAnterior) {
        this.descuentoAnterior = descuentoAnterior;
    }

    public BigDecimal getImpuestosAnterior() {
        return impuestosAnterior;
    }

    public void setImpuestosAnterior(BigDecimal impuestosAnterior) {
        this.impuestosAnterior = impuestosAnterior;
    }

    public BigDecimal getCostoCantidadAnterior() {
        return costoCantidadAnterior;
    }

    public void setCostoCantidadAnterior(BigDecimal costoCantidadAnterior) {
        this.costoCantidadAnterior = costoCantidadAnterior;
    }

    public BigDecimal getCostoTotalAnterior() {
        return costoTotalAnterior;
    }

    public void setCostoTotalAnterior(BigDecimal costoTotalAnterior) {
        this.costoTotalAnterior = costoTotalAnterior;
    }

    public BigDecimal getCostoAcumuladoAnterior() {
        return costoAcumuladoAnterior;
    }

    public void setCostoAcumuladoAnterior(BigDecimal costoAcumuladoAnterior) {
        this.costoAcumuladoAnterior = costoAcumuladoAnterior;
    }

    // Returns the owning header entity itself, not its numeric key, despite the name.
    public HistInvOperacionEnca getIdEnca() {
        return idEnca;
    }

    public void setIdEnca(HistInvOperacionEnca idEnca) {
        this.idEnca = idEnca;
    }

    // The hash depends only on id, so every unsaved instance hashes to 0 and the value changes
    // once the id is assigned; an instance placed in a hash-based set before persisting should not
    // be looked up there after it.
    @Override
    public int hashCode() {
        // Starting from 0 and adding the id hash gives, for example, 7 for id 7 and 0 when id is
        // null.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Two instances are equal when both ids are equal; worked through the checks below, ids 5 and
    // 5 give true, 5 and null false, null and 5 false, and null and null true.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistInvOperacionBitacoraDeta)) {
            // instanceof is false for null, so equals(null) returns false here, as it does for
            // objects of other classes.
            return false;
        }
        HistInvOperacionBitacoraDeta other = (HistInvOperacionBitacoraDeta) object;
        // The first half rejects a null id compared against a set one, the second rejects a set id
        // that differs; comparing with Integer.equals avoids the identity pitfalls of == on boxed
        // values above the small cached range.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        // Reached when both ids are equal or both are null, so two new unsaved instances count as
        // equal whatever their other fields hold.
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so a new instance shows "id=null" until it has been persisted, and
        // no other field appears in logs.
        return "melvania.HistInvOperacionBitacoraDeta[ id=" + id + " ]";
    }
    
}
