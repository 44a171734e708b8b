/*
 * Maps each row of the hist_inv_operacion_deta table to a JPA entity that JAXB can also marshal as
 * an XML root element. A row holds BigDecimal amounts (costo, existencia, cantidad, descuento,
 * total, imp1 to imp10 and several costo variants), a lote string, a fechaVencimiento date, the
 * borrada, idUserBorro and fechaBorro fields, and an int correlativo. It also holds three required
 * many-to-one links to HistIngrediente, HistInvOperacionEnca and HistUnidadMedida. Named JPQL
 * queries select rows by a single field, and equality and hashing depend on the generated id
 * alone.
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
 * The entity name used in every named query below is the simple class name, HistInvOperacionDeta,
 * so renaming the class without also editing each query string breaks them when the persistence
 * unit starts.
 */
@Entity
@Table(name = "hist_inv_operacion_deta")
@XmlRootElement
@NamedQueries({
    // Only findAll and findById sort by correlativo ascending; findById filters on the primary
    // key, so it yields at most one row and the sort has no visible effect. Every other finder
    // leaves row order to the database. Each query binds one named parameter spelled like the Java
    // field it filters, and JPQL uses field names, not column names, so fechaVencimiento rather
    // than fecha_vencimiento.
    @NamedQuery(name = "HistInvOperacionDeta.findAll", query = "SELECT h FROM HistInvOperacionDeta h Order By h.correlativo Asc"),
    @NamedQuery(name = "HistInvOperacionDeta.findById", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.id = :id Order By h.correlativo Asc"),
    @NamedQuery(name = "HistInvOperacionDeta.findByCosto", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.costo = :costo"),
    @NamedQuery(name = "HistInvOperacionDeta.findByExistencia", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.existencia = :existencia"),
    @NamedQuery(name = "HistInvOperacionDeta.findByCantidad", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.cantidad = :cantidad"),
    @NamedQuery(name = "HistInvOperacionDeta.findByDescuento", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.descuento = :descuento"),
    @NamedQuery(name = "HistInvOperacionDeta.findByImp1", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.imp1 = :imp1"),
    @NamedQuery(name = "HistInvOperacionDeta.findByImp2", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.imp2 = :imp2"),
    @NamedQuery(name = "HistInvOperacionDeta.findByImp3", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.imp3 = :imp3"),
    @NamedQuery(name = "HistInvOperacionDeta.findByTotal", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.total = :total"),
    @NamedQuery(name = "HistInvOperacionDeta.findByLote", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.lote = :lote"),
    @NamedQuery(name = "HistInvOperacionDeta.findByFechaVencimiento", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.fechaVencimiento = :fechaVencimiento"),
    @NamedQuery(name = "HistInvOperacionDeta.findByImp4", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.imp4 = :imp4"),
    @NamedQuery(name = "HistInvOperacionDeta.findByImp5", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.imp5 = :imp5"),
    @NamedQuery(name = "HistInvOperacionDeta.findByImp6", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.imp6 = :imp6"),
    @NamedQuery(name = "HistInvOperacionDeta.findByImp7", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.imp7 = :imp7"),
    @NamedQuery(name = "HistInvOperacionDeta.findByImp8", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.imp8 = :imp8"),
    @NamedQuery(name = "HistInvOperacionDeta.findByImp9", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.imp9 = :imp9"),
    @NamedQuery(name = "HistInvOperacionDeta.findByImp10", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.imp10 = :imp10"),
    @NamedQuery(name = "HistInvOperacionDeta.findByCostoCantidad", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.costoCantidad = :costoCantidad"),
    @NamedQuery(name = "HistInvOperacionDeta.findByCostoTotal", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.costoTotal = :costoTotal"),
    @NamedQuery(name = "HistInvOperacionDeta.findByCostoAcumulado", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.costoAcumulado = :costoAcumulado"),
    @NamedQuery(name = "HistInvOperacionDeta.findByBorrada", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.borrada = :borrada"),
    @NamedQuery(name = "HistInvOperacionDeta.findByIdUserBorro", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.idUserBorro = :idUserBorro"),
    @NamedQuery(name = "HistInvOperacionDeta.findByFechaBorro", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.fechaBorro = :fechaBorro"),
    @NamedQuery(name = "HistInvOperacionDeta.findByCostoFijo", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.costoFijo = :costoFijo"),
    @NamedQuery(name = "HistInvOperacionDeta.findByCostoUeps", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.costoUeps = :costoUeps"),
    @NamedQuery(name = "HistInvOperacionDeta.findByCostoPeps", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.costoPeps = :costoPeps"),
    @NamedQuery(name = "HistInvOperacionDeta.findByCorrelativo", query = "SELECT h FROM HistInvOperacionDeta h WHERE h.correlativo = :correlativo")})
public class HistInvOperacionDeta implements Serializable {

    // Fixed at 1L for Serializable, so serialized instances stay readable only while this value is
    // unchanged.
    private static final long serialVersionUID = 1L;
    // The database assigns the value through an identity column, so it stays null on a new
    // instance until the provider inserts the row; equals and hashCode read it, so their results
    // change at that moment.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Marking each of these attributes optional=false tells the JPA provider the value is
    // required, so a new instance persisted with any of these object-typed fields still null
    // conflicts with that mapping.
    @Basic(optional = false)
    @Column(name = "costo")
    private BigDecimal costo;
    @Basic(optional = false)
    @Column(name = "existencia")
    private BigDecimal existencia;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    @Basic(optional = false)
    @Column(name = "descuento")
    private BigDecimal descuento;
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
    @Column(name = "total")
    private BigDecimal total;
    // Also required, so an empty lot must be stored as a string value rather than null.
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    // TemporalType.DATE keeps only the calendar date, so any time of day set on the Date is
    // dropped when written and reads back as the start of that day.
    @Basic(optional = false)
    @Column(name = "fecha_vencimiento")
    @Temporal(TemporalType.DATE)
    private Date fechaVencimiento;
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
    @Basic(optional = false)
    @Column(name = "costo_cantidad")
    private BigDecimal costoCantidad;
    @Basic(optional = false)
    @Column(name = "costo_total")
    private BigDecimal costoTotal;
    @Basic(optional = false)
    @Column(name = "costo_acumulado")
    private BigDecimal costoAcumulado;
    // Primitive boolean and int fields cannot hold null; an instance built with the no-arg
    // constructor carries false and 0 here until set.
    @Basic(optional = false)
    @Column(name = "borrada")
    private boolean borrada;
    @Basic(optional = false)
    @Column(name = "id_user_borro")
    private int idUserBorro;
    // Stored as a String, not a Date, so findByFechaBorro matches exact text, and any ordering on
    // it would be textual.
    @Basic(optional = false)
    @Column(name = "fecha_borro")
    private String fechaBorro;
    @Basic(optional = false)
    @Column(name = "costo_fijo")
    private BigDecimal costoFijo;
    @Basic(optional = false)
    @Column(name = "costo_ueps")
    private BigDecimal costoUeps;
    @Basic(optional = false)
    @Column(name = "costo_peps")
    private BigDecimal costoPeps;
    // The int that findAll and findById sort on; rows sharing one value come back in database
    // order among themselves.
    @Basic(optional = false)
    @Column(name = "correlativo")
    private int correlativo;
    // Each of the three links is a required many-to-one join on the referenced table's id column;
    // none is set by any constructor here, so callers must assign all three through their setters
    // before persisting.
    @JoinColumn(name = "ingrediente_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistIngrediente ingredienteId;
    @JoinColumn(name = "inv_operacion_enca_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistInvOperacionEnca invOperacionEncaId;
    @JoinColumn(name = "unidad_medida_id", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistUnidadMedida unidadMedidaId;

    // JPA needs this no-arg constructor to build instances when loading rows; every object field
    // starts as null.
    public HistInvOperacionDeta() {
    }

    // Sets only the key, which is enough for equals and hashCode to treat the result as the row
    // with that id.
    public HistInvOperacionDeta(Integer id) {
        this.id = id;
    }

    // Fills every basic column in declaration order but leaves ingredienteId, invOperacionEncaId
    // and unidadMedidaId null, so the object is not yet persistable.
    public HistInvOperacionDeta(Integer id, BigDecimal costo, BigDecimal existencia, BigDecimal cantidad, BigDecimal descuento, BigDecimal imp1, BigDecimal imp2, BigDecimal imp3, BigDecimal total, String lote, Date fechaVencimiento, BigDecimal imp4, BigDecimal imp5, BigDecimal imp6, BigDecimal imp7, BigDecimal imp8, BigDecimal imp9, BigDecimal imp10, BigDecimal costoCantidad, BigDecimal costoTotal, BigDecimal costoAcumulado, boolean borrada, int idUserBorro, String fechaBorro, BigDecimal costoFijo, BigDecimal costoUeps, BigDecimal costoPeps, int correlativo) {
        this.id = id;
        this.costo = costo;
        this.existencia = existencia;
        this.cantidad = cantidad;
        this.descuento = descuento;
        this.imp1 = imp1;
        this.imp2 = imp2;
        this.imp3 = imp3;
        this.total = total;
        this.lote = lote;
        this.fechaVencimiento = fechaVencimiento;
        this.imp4 = imp4;
        this.imp5 = imp5;
        this.imp6 = imp6;
        this.imp7 = imp7;
        this.imp8 = imp8;
        this.imp9 = imp9;
        this.imp10 = imp10;
        this.costoCantidad = costoCantidad;
        this.costoTotal = costoTotal;
        this.costoAcumulado = costoAcumulado;
        this.borrada = borrada;
        this.idUserBorro = idUserBorro;
        this.fechaBorro = fechaBorro;
        this.costoFijo = costoFijo;
        this.costoUeps = costoUeps;
        this.costoPeps = costoPeps;
        this.correlativo = correlativo;
    }

    // Returns null before the row is inserted, since the value comes from the identity column.
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // The BigDecimal accessors below hand out and store references directly; BigDecimal is
    // immutable, so sharing one value between entities does not let one change the other.
    public BigDecimal getCosto() {
        return costo;
    }

    public void setCosto(BigDecimal costo) {
        this.costo = costo;
    }

    public BigDecimal getExistencia() {
        return existencia;
    }

    public void setExistencia(BigDecimal existencia) {
        this.existencia = existencia;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getDescuento() {
        return descuento;
    }

    public void setDescuento(BigDecimal descuento) {
        this.descuento = descuento;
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

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    // Returns the Date object itself, so a caller mutating it changes this entity's state without
    // calling the setter.
    public Date getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(Date fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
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

    public BigDecimal getCostoCantidad() {
        return costoCantidad;
    }

    public void setCostoCantidad(BigDecimal costoCantidad) {
        this.costoCantidad = costoCantidad;
    }

    public BigDecimal getCostoTotal() {
        return costoTotal;
    }

    public void setCostoTotal(BigDecimal costoTotal) {
        this.costoTotal = costoTotal;
    }

    public BigDecimal getCostoAcumulado() {
        return costoAcumulado;
    }

    public void setCostoAcumulado(BigDecimal costoAcumulado) {
        this.costoAcumulado = costoAcumulado;
    }

    // Named with a get prefix rather than is, which JavaBeans introspection also accepts for a
    // boolean property.
    public boolean getBorrada() {
        return borrada;
    }

    public void setBorrada(boolean borrada) {
        this.borrada = borrada;
    }

    public int getIdUserBorro() {
        return idUserBorro;
    }

    public void setIdUserBorro(int idUserBorro) {
        this.idUserBorro = idUserBorro;
    }

    public String getFechaBorro() {
        return fechaBorro;
    }

    public void setFechaBorro(String fechaBorro) {
        this.fechaBorro = fechaBorro;
    }

    public BigDecimal getCostoFijo() {
        return costoFijo;
    }

    public void setCostoFijo(BigDecimal costoFijo) {
        this.costoFijo = costoFijo;
    }

    public BigDecimal getCostoUeps() {
        return costoUeps;
    }

    public void setCostoUeps(BigDecimal costoUeps) {
        this.costoUeps = costoUeps;
    }

    public BigDecimal getCostoPeps() {
        return costoPeps;
    }

    public void setCostoPeps(BigDecimal costoPeps) {
        this.costoPeps = costoPeps;
    }

    // Carries the sort key for the ordered named queries.
    public int getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(int correlativo) {
        this.correlativo = correlativo;
    }

    // Returns the linked HistIngrediente entity rather than a raw key, despite the Id suffix in
    // the name.
    public HistIngrediente getIngredienteId() {
        return ingredienteId;
    }

    public void setIngredienteId(HistIngrediente ingredienteId) {
        this.ingredienteId = ingredienteId;
    }

    // Returns the linked HistInvOperacionEnca row that this row joins to through
    // inv_operacion_enca_id.
    public HistInvOperacionEnca getInvOperacionEncaId() {
        return invOperacionEncaId;
    }

    public void setInvOperacionEncaId(HistInvOperacionEnca invOperacionEncaId) {
        this.invOperacionEncaId = invOperacionEncaId;
    }

    // Returns the linked HistUnidadMedida row joined through unidad_medida_id.
    public HistUnidadMedida getUnidadMedidaId() {
        return unidadMedidaId;
    }

    public void setUnidadMedidaId(HistUnidadMedida unidadMedidaId) {
        this.unidadMedidaId = unidadMedidaId;
    }

    // Derives the hash from the id alone, so it stays consistent with equals; for example an id of
    // 42 gives 42, since Integer hashes to its own value.
    @Override
    public int hashCode() {
        // Starts at 0, so every instance whose id is still null hashes to 0 and they all share one
        // bucket in a hash-based collection.
        int hash = 0;
        // Adding to 0 leaves the id's hash unchanged; the null check keeps an unsaved instance
        // from throwing here.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Compares only ids: a null argument or any object that is not a HistInvOperacionDeta,
    // subclasses excepted, gives false before any cast.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistInvOperacionDeta)) {
            // Returning here also covers a null argument, since instanceof is false for null.
            return false;
        }
        // The cast cannot fail because the instanceof test above has already passed.
        HistInvOperacionDeta other = (HistInvOperacionDeta) object;
        // Tracing the cases: ids 5 and 5 are equal; ids 5 and 6 fail the second clause; a null id
        // against 5 fails the first; two null ids pass both clauses and reach true.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        // Reached when both ids are equal or both are null.
        return true;
    }

    @Override
    public String toString() {
        // Prints only the package-qualified class name and id, for example
        // melvania.HistInvOperacionDeta[ id=7 ], or id=null before the row is inserted.
        return "melvania.HistInvOperacionDeta[ id=" + id + " ]";
    }
    
}
