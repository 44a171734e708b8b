/*
 * A JPA entity that maps each row of table hist_venta_deta_plus to one object, with one field per
 * column and a required many-to-one link to a HistVentaEnca row through the id_enca foreign key.
 * The mapping annotations sit on the fields, so the persistence provider reads and writes the
 * fields directly, and the getters and setters serve application code. The named queries give one
 * exact-match lookup per column. Identity for equals and hashCode comes only from the
 * database-generated id. @XmlRootElement lets JAXB marshal an instance as a top-level XML element.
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
@Table(name = "hist_venta_deta_plus")
@XmlRootElement
@NamedQueries({
    // Each named query selects the rows whose single attribute equals a parameter of the same
    // name. Callers run it as
    // createNamedQuery("HistVentaDetaPlus.findByIdPlu").setParameter("idPlu", value). The queries
    // use the Java attribute names, such as idPlu, not the column names, such as id_plu, so
    // renaming a field means editing its query too. The id_enca link has no query here.
    @NamedQuery(name = "HistVentaDetaPlus.findAll", query = "SELECT h FROM HistVentaDetaPlus h"),
    @NamedQuery(name = "HistVentaDetaPlus.findById", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.id = :id"),
    @NamedQuery(name = "HistVentaDetaPlus.findByIdh", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.idh = :idh"),
    @NamedQuery(name = "HistVentaDetaPlus.findByIdPlu", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.idPlu = :idPlu"),
    @NamedQuery(name = "HistVentaDetaPlus.findByCantidad", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.cantidad = :cantidad"),
    @NamedQuery(name = "HistVentaDetaPlus.findByPrecio", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.precio = :precio"),
    @NamedQuery(name = "HistVentaDetaPlus.findByDescuento", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.descuento = :descuento"),
    @NamedQuery(name = "HistVentaDetaPlus.findByIdUmedida", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.idUmedida = :idUmedida"),
    @NamedQuery(name = "HistVentaDetaPlus.findByHoratransaccion", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.horatransaccion = :horatransaccion"),
    @NamedQuery(name = "HistVentaDetaPlus.findByPropina", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.propina = :propina"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTax1", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.tax1 = :tax1"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTax2", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.tax2 = :tax2"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTax3", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.tax3 = :tax3"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTax4", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.tax4 = :tax4"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTax5", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.tax5 = :tax5"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTax6", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.tax6 = :tax6"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTax7", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.tax7 = :tax7"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTax8", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.tax8 = :tax8"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTax9", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.tax9 = :tax9"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTax10", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.tax10 = :tax10"),
    @NamedQuery(name = "HistVentaDetaPlus.findByTerminal", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.terminal = :terminal"),
    @NamedQuery(name = "HistVentaDetaPlus.findByIdmodificador", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.idmodificador = :idmodificador"),
    @NamedQuery(name = "HistVentaDetaPlus.findByIdtypemodificador", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.idtypemodificador = :idtypemodificador"),
    @NamedQuery(name = "HistVentaDetaPlus.findByIduser", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.iduser = :iduser"),
    @NamedQuery(name = "HistVentaDetaPlus.findByBorrado", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.borrado = :borrado"),
    @NamedQuery(name = "HistVentaDetaPlus.findByIdUserBorro", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.idUserBorro = :idUserBorro"),
    @NamedQuery(name = "HistVentaDetaPlus.findByIdUserAutorizo", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.idUserAutorizo = :idUserAutorizo"),
    @NamedQuery(name = "HistVentaDetaPlus.findByIdCentroCosto", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.idCentroCosto = :idCentroCosto"),
    @NamedQuery(name = "HistVentaDetaPlus.findByMinpreparacion", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.minpreparacion = :minpreparacion"),
    @NamedQuery(name = "HistVentaDetaPlus.findByMinentrega", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.minentrega = :minentrega"),
    @NamedQuery(name = "HistVentaDetaPlus.findByDescripcion", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.descripcion = :descripcion"),
    @NamedQuery(name = "HistVentaDetaPlus.findByHold", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.hold = :hold"),
    @NamedQuery(name = "HistVentaDetaPlus.findByIdmarcado", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.idmarcado = :idmarcado"),
    @NamedQuery(name = "HistVentaDetaPlus.findByModificador", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.modificador = :modificador"),
    @NamedQuery(name = "HistVentaDetaPlus.findBySecuencia", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.secuencia = :secuencia"),
    @NamedQuery(name = "HistVentaDetaPlus.findByPeso", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.peso = :peso"),
    @NamedQuery(name = "HistVentaDetaPlus.findByUntaxable", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.untaxable = :untaxable"),
    @NamedQuery(name = "HistVentaDetaPlus.findByDescripcion2", query = "SELECT h FROM HistVentaDetaPlus h WHERE h.descripcion2 = :descripcion2")})
public class HistVentaDetaPlus implements Serializable {
    // Java serialization checks this value, so changing it makes objects serialized under the old
    // value fail to deserialize.
    private static final long serialVersionUID = 1L;
    // The database identity column assigns the key. It stays null on a new instance until the
    // provider inserts the row, which is why equals, hashCode and toString all allow a null id.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // This plain int column is separate from the generated id. Like every primitive field here, it
    // defaults to 0 or false when not set, so optional=false can never see a null for it.
    @Basic(optional = false)
    @Column(name = "idh")
    private int idh;
    @Basic(optional = false)
    @Column(name = "id_plu")
    private String idPlu;
    // The quantity is a binary double, while the money-like columns use BigDecimal. Arithmetic
    // that mixes the two has to convert one side explicitly.
    @Basic(optional = false)
    @Column(name = "cantidad")
    private double cantidad;
    // Reference-typed non-optional fields such as this one are still null after the no-arg or
    // id-only constructor, so they must be set before the entity is persisted.
    @Basic(optional = false)
    @Column(name = "precio")
    private BigDecimal precio;
    @Basic(optional = false)
    @Column(name = "descuento")
    private BigDecimal descuento;
    @Basic(optional = false)
    @Column(name = "id_umedida")
    private String idUmedida;
    // TIMESTAMP keeps both date and time of day. java.util.Date is mutable, and the getter and
    // setter pass the same instance through, so changing a Date after setting it or after getting
    // it changes this entity's state.
    @Basic(optional = false)
    @Column(name = "horatransaccion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date horatransaccion;
    @Basic(optional = false)
    @Column(name = "propina")
    private BigDecimal propina;
    // The ten tax amounts are separate columns with matching accessors and named queries. Code
    // that totals them has to read each one; nothing here sums them.
    @Basic(optional = false)
    @Column(name = "tax1")
    private BigDecimal tax1;
    @Basic(optional = false)
    @Column(name = "tax2")
    private BigDecimal tax2;
    @Basic(optional = false)
    @Column(name = "tax3")
    private BigDecimal tax3;
    @Basic(optional = false)
    @Column(name = "tax4")
    private BigDecimal tax4;
    @Basic(optional = false)
    @Column(name = "tax5")
    private BigDecimal tax5;
    @Basic(optional = false)
    @Column(name = "tax6")
    private BigDecimal tax6;
    @Basic(optional = false)
    @Column(name = "tax7")
    private BigDecimal tax7;
    @Basic(optional = false)
    @Column(name = "tax8")
    private BigDecimal tax8;
    @Basic(optional = false)
    @Column(name = "tax9")
    private BigDecimal tax9;
    @Basic(optional = false)
    @Column(name = "tax10")
    private BigDecimal tax10;
    @Basic(optional = false)
    @Column(name = "terminal")
    private String terminal;
    // Stored as a Java short, so values must fit between -32768 and 32767.
    @Basic(optional = false)
    @Column(name = "idmodificador")
    private short idmodificador;
    @Basic(optional = false)
    @Column(name = "idtypemodificador")
    private short idtypemodificador;
    @Basic(optional = false)
    @Column(name = "iduser")
    private String iduser;
    // The boolean getters for this and other flags use the get prefix instead of is. Because the
    // mapping uses field access, the provider does not depend on getter names.
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    // This is a plain int column, not a relation, so no referential check happens at the entity
    // level. It defaults to 0 when not set.
    @Basic(optional = false)
    @Column(name = "id_user_borro")
    private int idUserBorro;
    @Basic(optional = false)
    @Column(name = "id_user_autorizo")
    private int idUserAutorizo;
    @Basic(optional = false)
    @Column(name = "id_centro_costo")
    private int idCentroCosto;
    @Basic(optional = false)
    @Column(name = "minpreparacion")
    private String minpreparacion;
    @Basic(optional = false)
    @Column(name = "minentrega")
    private String minentrega;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "hold")
    private boolean hold;
    @Basic(optional = false)
    @Column(name = "idmarcado")
    private String idmarcado;
    @Basic(optional = false)
    @Column(name = "modificador")
    private boolean modificador;
    // This short holds values between -32768 and 32767. Nothing in this class enforces ordering or
    // uniqueness.
    @Basic(optional = false)
    @Column(name = "secuencia")
    private short secuencia;
    @Basic(optional = false)
    @Column(name = "peso")
    private double peso;
    @Basic(optional = false)
    @Column(name = "untaxable")
    private boolean untaxable;
    @Basic(optional = false)
    @Column(name = "descripcion2")
    private String descripcion2;
    // The field holds the related entity, not its key. The provider writes that entity's id into
    // column id_enca, and optional=false requires it to be present. No constructor sets it, so
    // callers must call setIdEnca before persisting. No cascade is declared, so the referenced
    // HistVentaEnca must already be persistent or managed.
    @JoinColumn(name = "id_enca", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private HistVentaEnca idEnca;

    // JPA needs a no-argument constructor to create instances when it loads rows. All fields start
    // at null, 0 or false.
    public HistVentaDetaPlus() {
    }

    // Only the key is filled in. Because equality depends on id alone, an instance built with id
    // 42 equals a loaded row whose id is 42, even though every other field is empty.
    public HistVentaDetaPlus(Integer id) {
        this.id = id;
    }

    // This constructor sets every column field in declaration order but leaves idEnca null. Many
    // neighbouring parameters share a type (tax1 to tax10, or idUserBorro, idUserAutorizo and
    // idCentroCosto), so passing them in the wrong order still compiles.
    public HistVentaDetaPlus(Integer id, int idh, String idPlu, double cantidad, BigDecimal precio, BigDecimal descuento, String idUmedida, Date horatransaccion, BigDecimal propina, BigDecimal tax1, BigDecimal tax2, BigDecimal tax3, BigDecimal tax4, BigDecimal tax5, BigDecimal tax6, BigDecimal tax7, BigDecimal tax8, BigDecimal tax9, BigDecimal tax10, String terminal, short idmodificador, short idtypemodificador, String iduser, boolean borrado, int idUserBorro, int idUserAutorizo, int idCentroCosto, String minpreparacion, String minentrega, String descripcion, boolean hold, String idmarcado, boolean modificador, short secuencia, double peso, boolean untaxable, String descripcion2) {
        this.id = id;
        this.idh = idh;
        this.idPlu = idPlu;
        this.cantidad = cantidad;
        this.precio = precio;
        this.descuento = descuento;
        this.idUmedida = idUmedida;
        this.horatransaccion = horatransaccion;
        this.propina = propina;
        this.tax1 = tax1;
        this.tax2 = tax2;
        this.tax3 = tax3;
        this.tax4 = tax4;
        this.tax5 = tax5;
        this.tax6 = tax6;
        this.tax7 = tax7;
        this.tax8 = tax8;
        this.tax9 = tax9;
        this.tax10 = tax10;
        this.terminal = terminal;
        this.idmodificador = idmodificador;
        this.idtypemodificador = idtypemodificador;
        this.iduser = iduser;
        this.borrado = borrado;
        this.idUserBorro = idUserBorro;
        this.idUserAutorizo = idUserAutorizo;
        this.idCentroCosto = idCentroCosto;
        this.minpreparacion = minpreparacion;
        this.minentrega = minentrega;
        this.descripcion = descripcion;
        this.hold = hold;
        this.idmarcado = idmarcado;
        this.modificador = modificador;
        this.secuencia = secuencia;
        this.peso = peso;
        this.untaxable = untaxable;
        this.descripcion2 = descripcion2;
    }

    // Returns null for an entity that has not yet been inserted.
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

    public String getIdPlu() {
        return idPlu;
    }

    public void setIdPlu(String idPlu) {
        this.idPlu = idPlu;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public BigDecimal getDescuento() {
        return descuento;
    }

    public void setDescuento(BigDecimal descuento) {
        this.descuento = descuento;
    }

    public String getIdUmedida() {
        return idUmedida;
    }

    public void setIdUmedida(String idUmedida) {
        this.idUmedida = idUmedida;
    }

    // Returns the stored Date object itself, not a copy, so changing it changes this entity's
    // field.
    public Date getHoratransaccion() {
        return horatransaccion;
    }

    // Keeps the caller's Date reference, so later changes the caller makes to that object show up
    // here.
    public void setHoratransaccion(Date horatransaccion) {
        this.horatransaccion = horatransaccion;
    }

    public BigDecimal getPropina() {
        return propina;
    }

    public void setPropina(BigDecimal propina) {
        this.propina = propina;
    }

    public BigDecimal getTax1() {
        return tax1;
    }

    public void setTax1(BigDecimal tax1) {
        this.tax1 = tax1;
    }

    public BigDecimal getTax2() {
        return tax2;
    }

    public void setTax2(BigDecimal tax2) {
        this.tax2 = tax2;
    }

    public BigDecimal getTax3() {
        return tax3;
    }

    public void setTax3(BigDecimal tax3) {
        this.tax3 = tax3;
    }

    public BigDecimal getTax4() {
        return tax4;
    }

    public void setTax4(BigDecimal tax4) {
        this.tax4 = tax4;
    }

    public BigDecimal getTax5() {
        return tax5;
    }

    public void setTax5(BigDecimal tax5) {
        this.tax5 = tax5;
    }

    public BigDecimal getTax6() {
        return tax6;
    }

    public void setTax6(BigDecimal tax6) {
        this.tax6 = tax6;
    }

    public BigDecimal getTax7() {
        return tax7;
    }

    public void setTax7(BigDecimal tax7) {
        this.tax7 = tax7;
    }

    public BigDecimal getTax8() {
        return tax8;
    }

    public void setTax8(BigDecimal tax8) {
        this.tax8 = tax8;
    }

    public BigDecimal getTax9() {
        return tax9;
    }

    public void setTax9(BigDecimal tax9) {
        this.tax9 = tax9;
    }

    public BigDecimal getTax10() {
        return tax10;
    }

    public void setTax10(BigDecimal tax10) {
        this.tax10 = tax10;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public short getIdmodificador() {
        return idmodificador;
    }

    public void setIdmodificador(short idmodificador) {
        this.idmodificador = idmodificador;
    }

    public short getIdtypemodificador() {
        return idtypemodificador;
    }

    public void setIdtypemodificador(short idtypemodificador) {
        this.idtypemodificador = idtypemodificador;
    }

    public String getIduser() {
        return iduser;
    }

    public void setIduser(String iduser) {
        this.iduser = iduser;
    }

    // Returns the primitive flag, which is false on instances from the short constructors.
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

    public int getIdCentroCosto() {
        return idCentroCosto;
    }

    public void setIdCentroCosto(int idCentroCosto) {
        this.idCentroCosto = idCentroCosto;
    }

    public String getMinpreparacion() {
        return minpreparacion;
    }

    public void setMinpreparacion(String minpreparacion) {
        this.minpreparacion = minpreparacion;
    }

    public String getMinentrega() {
        return minentrega;
    }

    public void setMinentrega(String minentrega) {
        this.minentrega = minentrega;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public boolean getHold() {
        return hold;
    }

    public void setHold(boolean hold) {
        this.hold = hold;
    }

    public String getIdmarcado() {
        return idmarcado;
    }

    public void setIdmarcado(String idmarcado) {
        this.idmarcado = idmarcado;
    }

    public boolean getModificador() {
        return modificador;
    }

    public void setModificador(boolean modificador) {
        this.modificador = modificador;
    }

    public short getSecuencia() {
        return secuencia;
    }

    public void setSecuencia(short secuencia) {
        this.secuencia = secuencia;
    }

    public double getPeso() {
        return peso;
    }

    public void setPeso(double peso) {
        this.peso = peso;
    }

    public boolean getUntaxable() {
        return untaxable;
    }

    public void setUntaxable(boolean untaxable) {
        this.untaxable = untaxable;
    }

    public String getDescripcion2() {
        return descripcion2;
    }

    public void setDescripcion2(String descripcion2) {
        this.descripcion2 = descripcion2;
    }

    // Returns the linked HistVentaEnca entity, or null until setIdEnca is called on a new
    // instance.
    public HistVentaEnca getIdEnca() {
        return idEnca;
    }

    // Replacing the link changes which row id_enca points to when the provider next flushes.
    public void setIdEnca(HistVentaEnca idEnca) {
        this.idEnca = idEnca;
    }

    @Override
    public int hashCode() {
        // The hash depends on id alone. For example, id 42 gives 42, and a null id gives 0.
        int hash = 0;
        // Any instance without an id hashes to 0. If one goes into a hash-based collection before
        // insert and then receives an id, its hash changes and lookups in that collection stop
        // finding it.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistVentaDetaPlus)) {
            // A null argument fails instanceof and lands here. Subclass instances, such as
            // provider proxies, pass the check.
            return false;
        }
        // From here on, the decision looks only at the two ids.
        HistVentaDetaPlus other = (HistVentaDetaPlus) object;
        // For example, ids 5 and 7 return false, and a null id against 5 returns false. Ids 5 and
        // 5 fall through, and so do two null ids.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        // This is reached when both ids are equal or both are null, so two different unsaved
        // instances count as equal here.
        return true;
    }

    @Override
    public String toString() {
        // Only the class name and id appear, for example "melvania.HistVentaDetaPlus[ id=42 ]" or
        // "id=null" before insert. The related HistVentaEnca is never touched.
        return "melvania.HistVentaDetaPlus[ id=" + id + " ]";
    }
    
}
