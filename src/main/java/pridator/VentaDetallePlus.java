/*
 * Maps one row of the venta_detalle_plus table to a JPA entity that JAXB can also marshal as an
 * XML root element. Every persistent field is read and written through a plain getter and setter
 * with no checks, so the nullability declared in the annotations is enforced only when the
 * persistence provider flushes the row. Each row belongs to one VentaEncabezado through the
 * id_enca foreign key, and it owns a collection of VentaDetallePlusSenoritas rows that are loaded
 * and cascaded with it. The named queries look rows up by equality on a single field, and equals
 * and hashCode rest on the generated id alone.
 */
package pridator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "venta_detalle_plus")
@XmlRootElement
@NamedQueries({
    // Every query except findAll takes one parameter named after the field it tests and matches by
    // plain equality. For example,
    // createNamedQuery("VentaDetallePlus.findByIdh").setParameter("idh", 7) returns all rows whose
    // idh is 7. Passing null matches no row, because a SQL comparison with NULL is never true;
    // this matters for findByPeso, the one nullable scalar column. The query strings are not
    // checked by the Java compiler, so renaming a field means editing its query text by hand.
    @NamedQuery(name = "VentaDetallePlus.findAll", query = "SELECT v FROM VentaDetallePlus v"),
    @NamedQuery(name = "VentaDetallePlus.findById", query = "SELECT v FROM VentaDetallePlus v WHERE v.id = :id"),
    @NamedQuery(name = "VentaDetallePlus.findByIdh", query = "SELECT v FROM VentaDetallePlus v WHERE v.idh = :idh"),
    @NamedQuery(name = "VentaDetallePlus.findByIdPlu", query = "SELECT v FROM VentaDetallePlus v WHERE v.idPlu = :idPlu"),
    @NamedQuery(name = "VentaDetallePlus.findByCantidad", query = "SELECT v FROM VentaDetallePlus v WHERE v.cantidad = :cantidad"),
    @NamedQuery(name = "VentaDetallePlus.findByPrecio", query = "SELECT v FROM VentaDetallePlus v WHERE v.precio = :precio"),
    @NamedQuery(name = "VentaDetallePlus.findByDescuento", query = "SELECT v FROM VentaDetallePlus v WHERE v.descuento = :descuento"),
    @NamedQuery(name = "VentaDetallePlus.findByIdUmedida", query = "SELECT v FROM VentaDetallePlus v WHERE v.idUmedida = :idUmedida"),
    @NamedQuery(name = "VentaDetallePlus.findByHoratransaccion", query = "SELECT v FROM VentaDetallePlus v WHERE v.horatransaccion = :horatransaccion"),
    @NamedQuery(name = "VentaDetallePlus.findByPropina", query = "SELECT v FROM VentaDetallePlus v WHERE v.propina = :propina"),
    @NamedQuery(name = "VentaDetallePlus.findByMinpreparacion", query = "SELECT v FROM VentaDetallePlus v WHERE v.minpreparacion = :minpreparacion"),
    @NamedQuery(name = "VentaDetallePlus.findByMinentrega", query = "SELECT v FROM VentaDetallePlus v WHERE v.minentrega = :minentrega"),
    @NamedQuery(name = "VentaDetallePlus.findByDescripcion", query = "SELECT v FROM VentaDetallePlus v WHERE v.descripcion = :descripcion"),
    @NamedQuery(name = "VentaDetallePlus.findByTax1", query = "SELECT v FROM VentaDetallePlus v WHERE v.tax1 = :tax1"),
    @NamedQuery(name = "VentaDetallePlus.findByTax2", query = "SELECT v FROM VentaDetallePlus v WHERE v.tax2 = :tax2"),
    @NamedQuery(name = "VentaDetallePlus.findByTax3", query = "SELECT v FROM VentaDetallePlus v WHERE v.tax3 = :tax3"),
    @NamedQuery(name = "VentaDetallePlus.findByTax4", query = "SELECT v FROM VentaDetallePlus v WHERE v.tax4 = :tax4"),
    @NamedQuery(name = "VentaDetallePlus.findByTax5", query = "SELECT v FROM VentaDetallePlus v WHERE v.tax5 = :tax5"),
    @NamedQuery(name = "VentaDetallePlus.findByTax6", query = "SELECT v FROM VentaDetallePlus v WHERE v.tax6 = :tax6"),
    @NamedQuery(name = "VentaDetallePlus.findByTax7", query = "SELECT v FROM VentaDetallePlus v WHERE v.tax7 = :tax7"),
    @NamedQuery(name = "VentaDetallePlus.findByTax8", query = "SELECT v FROM VentaDetallePlus v WHERE v.tax8 = :tax8"),
    @NamedQuery(name = "VentaDetallePlus.findByTax9", query = "SELECT v FROM VentaDetallePlus v WHERE v.tax9 = :tax9"),
    @NamedQuery(name = "VentaDetallePlus.findByTax10", query = "SELECT v FROM VentaDetallePlus v WHERE v.tax10 = :tax10"),
    @NamedQuery(name = "VentaDetallePlus.findByHold", query = "SELECT v FROM VentaDetallePlus v WHERE v.hold = :hold"),
    @NamedQuery(name = "VentaDetallePlus.findByIdmarcado", query = "SELECT v FROM VentaDetallePlus v WHERE v.idmarcado = :idmarcado"),
    @NamedQuery(name = "VentaDetallePlus.findByTerminal", query = "SELECT v FROM VentaDetallePlus v WHERE v.terminal = :terminal"),
    @NamedQuery(name = "VentaDetallePlus.findByModificador", query = "SELECT v FROM VentaDetallePlus v WHERE v.modificador = :modificador"),
    @NamedQuery(name = "VentaDetallePlus.findByIdmodificador", query = "SELECT v FROM VentaDetallePlus v WHERE v.idmodificador = :idmodificador"),
    @NamedQuery(name = "VentaDetallePlus.findByIdtypemodificador", query = "SELECT v FROM VentaDetallePlus v WHERE v.idtypemodificador = :idtypemodificador"),
    @NamedQuery(name = "VentaDetallePlus.findByIduser", query = "SELECT v FROM VentaDetallePlus v WHERE v.iduser = :iduser"),
    @NamedQuery(name = "VentaDetallePlus.findBySecuencia", query = "SELECT v FROM VentaDetallePlus v WHERE v.secuencia = :secuencia"),
    @NamedQuery(name = "VentaDetallePlus.findByBorrado", query = "SELECT v FROM VentaDetallePlus v WHERE v.borrado = :borrado"),
    @NamedQuery(name = "VentaDetallePlus.findByIdUserBorro", query = "SELECT v FROM VentaDetallePlus v WHERE v.idUserBorro = :idUserBorro"),
    @NamedQuery(name = "VentaDetallePlus.findByIdUserAutorizo", query = "SELECT v FROM VentaDetallePlus v WHERE v.idUserAutorizo = :idUserAutorizo"),
    @NamedQuery(name = "VentaDetallePlus.findByIdCentroCosto", query = "SELECT v FROM VentaDetallePlus v WHERE v.idCentroCosto = :idCentroCosto"),
    @NamedQuery(name = "VentaDetallePlus.findByPeso", query = "SELECT v FROM VentaDetallePlus v WHERE v.peso = :peso"),
    @NamedQuery(name = "VentaDetallePlus.findByUntaxable", query = "SELECT v FROM VentaDetallePlus v WHERE v.untaxable = :untaxable"),
    @NamedQuery(name = "VentaDetallePlus.findByDescripcion2", query = "SELECT v FROM VentaDetallePlus v WHERE v.descripcion2 = :descripcion2"),
    @NamedQuery(name = "VentaDetallePlus.findByIdentificador", query = "SELECT v FROM VentaDetallePlus v WHERE v.identificador = :identificador"),
    @NamedQuery(name = "VentaDetallePlus.findByPrecioinicial", query = "SELECT v FROM VentaDetallePlus v WHERE v.precioinicial = :precioinicial"),
    @NamedQuery(name = "VentaDetallePlus.findByErp", query = "SELECT v FROM VentaDetallePlus v WHERE v.erp = :erp"),
    @NamedQuery(name = "VentaDetallePlus.findByMonitor", query = "SELECT v FROM VentaDetallePlus v WHERE v.monitor = :monitor"),
    @NamedQuery(name = "VentaDetallePlus.findByComision", query = "SELECT v FROM VentaDetallePlus v WHERE v.comision = :comision"),
    @NamedQuery(name = "VentaDetallePlus.findByIdhoteldetaservicios", query = "SELECT v FROM VentaDetallePlus v WHERE v.idhoteldetaservicios = :idhoteldetaservicios"),
    @NamedQuery(name = "VentaDetallePlus.findByWeb", query = "SELECT v FROM VentaDetallePlus v WHERE v.web = :web"),
    @NamedQuery(name = "VentaDetallePlus.findByDescuentoporlinea", query = "SELECT v FROM VentaDetallePlus v WHERE v.descuentoporlinea = :descuentoporlinea"),
    @NamedQuery(name = "VentaDetallePlus.findByPropina2", query = "SELECT v FROM VentaDetallePlus v WHERE v.propina2 = :propina2")})
public class VentaDetallePlus implements Serializable {

    // Fixed at 1, so Java serialization does not compute a number from the class shape and
    // instances serialized by another build stay readable while the field layout stays compatible.
    private static final long serialVersionUID = 1L;
    // The database identity column fills in this primary key on insert, so it stays null on a new
    // instance until the provider writes the row. equals, hashCode and toString all read it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Like nearly every column here, this one is marked optional=false. For primitive fields such
    // as idh, the Java type already rules out null, and an unset value is written as 0.
    @Basic(optional = false)
    @Column(name = "idh")
    private int idh;
    // For reference types such as this String, optional=false is what makes the column non-null.
    // The setter still accepts null, and the error appears only when the provider flushes the row.
    @Basic(optional = false)
    @Column(name = "id_plu")
    private String idPlu;
    // Held as a double while precio, descuento and the tax columns use BigDecimal, so any
    // arithmetic that mixes them needs an explicit conversion such as
    // BigDecimal.valueOf(cantidad).
    @Basic(optional = false)
    @Column(name = "cantidad")
    private double cantidad;
    // BigDecimal keeps the scale read from the column, so compare values with compareTo rather
    // than equals. For example, new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false,
    // while compareTo returns 0.
    @Basic(optional = false)
    @Column(name = "precio")
    private BigDecimal precio;
    @Basic(optional = false)
    @Column(name = "descuento")
    private BigDecimal descuento;
    @Basic(optional = false)
    @Column(name = "id_umedida")
    private String idUmedida;
    // The TIMESTAMP mapping stores both the date and the time of day. The getter and setter pass
    // the same mutable Date reference straight through, so changing a Date obtained from
    // getHoratransaccion changes this entity's state.
    @Basic(optional = false)
    @Column(name = "horatransaccion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date horatransaccion;
    @Basic(optional = false)
    @Column(name = "propina")
    private BigDecimal propina;
    // minpreparacion and minentrega are stored as String columns, not numbers, so a caller must
    // parse them before any arithmetic.
    @Basic(optional = false)
    @Column(name = "minpreparacion")
    private String minpreparacion;
    @Basic(optional = false)
    @Column(name = "minentrega")
    private String minentrega;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // tax1 through tax10 are ten separate required BigDecimal columns with identical mappings.
    // Each must hold a non-null value, such as BigDecimal.ZERO, before the row can be inserted.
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
    // hold, modificador, borrado and the other flag columns use primitive boolean, so a new
    // instance starts with each of them false.
    @Basic(optional = false)
    @Column(name = "hold")
    private boolean hold;
    @Basic(optional = false)
    @Column(name = "idmarcado")
    private String idmarcado;
    @Basic(optional = false)
    @Column(name = "terminal")
    private String terminal;
    @Basic(optional = false)
    @Column(name = "modificador")
    private boolean modificador;
    // idmodificador, idtypemodificador and secuencia are short, with a range of -32768 to 32767. A
    // caller casting a larger int wraps around: (short) 40000 stores -25536.
    @Basic(optional = false)
    @Column(name = "idmodificador")
    private short idmodificador;
    @Basic(optional = false)
    @Column(name = "idtypemodificador")
    private short idtypemodificador;
    // iduser is a String, while idUserBorro and idUserAutorizo are int. Callers of findByIduser
    // must therefore pass a String, and the other two queries take an Integer.
    @Basic(optional = false)
    @Column(name = "iduser")
    private String iduser;
    @Basic(optional = false)
    @Column(name = "secuencia")
    private short secuencia;
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    // As a primitive int, this field defaults to 0 on a new instance and is always written. The
    // field cannot express a null value for this column.
    @Basic(optional = false)
    @Column(name = "id_user_borro")
    private int idUserBorro;
    @Basic(optional = false)
    @Column(name = "id_user_autorizo")
    private int idUserAutorizo;
    @Basic(optional = false)
    @Column(name = "id_centro_costo")
    private int idCentroCosto;
    // peso is the only scalar column without optional=false, and it is held as a Double so it can
    // be null. The full constructor does not set it, so it stays null until setPeso is called.
    @Column(name = "peso")
    private Double peso;
    @Basic(optional = false)
    @Column(name = "untaxable")
    private boolean untaxable;
    @Basic(optional = false)
    @Column(name = "descripcion2")
    private String descripcion2;
    @Basic(optional = false)
    @Column(name = "identificador")
    private String identificador;
    @Basic(optional = false)
    @Column(name = "precioinicial")
    private BigDecimal precioinicial;
    @Basic(optional = false)
    @Column(name = "erp")
    private int erp;
    @Basic(optional = false)
    @Column(name = "monitor")
    private boolean monitor;
    @Basic(optional = false)
    @Column(name = "comision")
    private double comision;
    @Basic(optional = false)
    @Column(name = "idhoteldetaservicios")
    private int idhoteldetaservicios;
    @Basic(optional = false)
    @Column(name = "web")
    private int web;
    @Basic(optional = false)
    @Column(name = "descuentoporlinea")
    private boolean descuentoporlinea;
    @Basic(optional = false)
    @Column(name = "propina2")
    private BigDecimal propina2;
    // This is the inverse side of the relation: the iddetaplu field of VentaDetallePlusSenoritas
    // owns the foreign key. Adding a child to this collection writes nothing unless the child's
    // iddetaplu also points to this row. CascadeType.ALL carries persist, merge, remove, refresh
    // and detach to the children, so removing this row removes them as well. EAGER fetching loads
    // them whenever this row is loaded. The field has no initializer and is null on a new instance
    // until it is set or loaded.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "iddetaplu", fetch = FetchType.EAGER)
    private Collection<VentaDetallePlusSenoritas> ventaDetallePlusSenoritasCollection;
    // This is the owning side of the link to VentaEncabezado: the id_enca column references that
    // table's id. Because of optional=false, a row cannot be persisted without a header, and no
    // constructor sets one, so setIdEnca must be called first. No cascade is declared, so the
    // header is not persisted or removed through this field.
    @JoinColumn(name = "id_enca", referencedColumnName = "id")
    @ManyToOne(optional = false, fetch = FetchType.EAGER)
    private VentaEncabezado idEnca;

    // JPA requires this constructor so the provider can create an instance before populating it.
    // Every field starts at null, 0 or false.
    public VentaDetallePlus() {
    }

    // Sets only the key. Because equals and hashCode read only id, an instance built this way
    // compares equal to a loaded row with the same id. Its required columns, however, are unset,
    // so it cannot be inserted as is.
    public VentaDetallePlus(Integer id) {
        this.id = id;
    }

    // Assigns every column declared optional=false, in declaration order. It leaves peso, the
    // child collection and idEnca null, so setIdEnca is still needed before persisting.
    public VentaDetallePlus(Integer id, int idh, String idPlu, double cantidad, BigDecimal precio, BigDecimal descuento, String idUmedida, Date horatransaccion, BigDecimal propina, String minpreparacion, String minentrega, String descripcion, BigDecimal tax1, BigDecimal tax2, BigDecimal tax3, BigDecimal tax4, BigDecimal tax5, BigDecimal tax6, BigDecimal tax7, BigDecimal tax8, BigDecimal tax9, BigDecimal tax10, boolean hold, String idmarcado, String terminal, boolean modificador, short idmodificador, short idtypemodificador, String iduser, short secuencia, boolean borrado, int idUserBorro, int idUserAutorizo, int idCentroCosto, boolean untaxable, String descripcion2, String identificador, BigDecimal precioinicial, int erp, boolean monitor, double comision, int idhoteldetaservicios, int web, boolean descuentoporlinea, BigDecimal propina2) {
        this.id = id;
        this.idh = idh;
        this.idPlu = idPlu;
        this.cantidad = cantidad;
        this.precio = precio;
        this.descuento = descuento;
        this.idUmedida = idUmedida;
        this.horatransaccion = horatransaccion;
        this.propina = propina;
        this.minpreparacion = minpreparacion;
        this.minentrega = minentrega;
        this.descripcion = descripcion;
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
        this.hold = hold;
        this.idmarcado = idmarcado;
        this.terminal = terminal;
        this.modificador = modificador;
        this.idmodificador = idmodificador;
        this.idtypemodificador = idtypemodificador;
        this.iduser = iduser;
        this.secuencia = secuencia;
        this.borrado = borrado;
        this.idUserBorro = idUserBorro;
        this.idUserAutorizo = idUserAutorizo;
        this.idCentroCosto = idCentroCosto;
        this.untaxable = untaxable;
        this.descripcion2 = descripcion2;
        this.identificador = identificador;
        this.precioinicial = precioinicial;
        this.erp = erp;
        this.monitor = monitor;
        this.comision = comision;
        this.idhoteldetaservicios = idhoteldetaservicios;
        this.web = web;
        this.descuentoporlinea = descuentoporlinea;
        this.propina2 = propina2;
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

    public Date getHoratransaccion() {
        return horatransaccion;
    }

    public void setHoratransaccion(Date horatransaccion) {
        this.horatransaccion = horatransaccion;
    }

    public BigDecimal getPropina() {
        return propina;
    }

    public void setPropina(BigDecimal propina) {
        this.propina = propina;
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

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public boolean getModificador() {
        return modificador;
    }

    public void setModificador(boolean modificador) {
        this.modificador = modificador;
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

    public short getSecuencia() {
        return secuencia;
    }

    public void setSecuencia(short secuencia) {
        this.secuencia = secuencia;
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

    public int getIdCentroCosto() {
        return idCentroCosto;
    }

    public void setIdCentroCosto(int idCentroCosto) {
        this.idCentroCosto = idCentroCosto;
    }

    // Returns the wrapper, which is null whenever the column is null. Unboxing it into a double,
    // for example double p = getPeso(), then throws NullPointerException.
    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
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

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public BigDecimal getPrecioinicial() {
        return precioinicial;
    }

    public void setPrecioinicial(BigDecimal precioinicial) {
        this.precioinicial = precioinicial;
    }

    public int getErp() {
        return erp;
    }

    public void setErp(int erp) {
        this.erp = erp;
    }

    public boolean getMonitor() {
        return monitor;
    }

    public void setMonitor(boolean monitor) {
        this.monitor = monitor;
    }

    public double getComision() {
        return comision;
    }

    public void setComision(double comision) {
        this.comision = comision;
    }

    public int getIdhoteldetaservicios() {
        return idhoteldetaservicios;
    }

    public void setIdhoteldetaservicios(int idhoteldetaservicios) {
        this.idhoteldetaservicios = idhoteldetaservicios;
    }

    public int getWeb() {
        return web;
    }

    public void setWeb(int web) {
        this.web = web;
    }

    public boolean getDescuentoporlinea() {
        return descuentoporlinea;
    }

    public void setDescuentoporlinea(boolean descuentoporlinea) {
        this.descuentoporlinea = descuentoporlinea;
    }

    public BigDecimal getPropina2() {
        return propina2;
    }

    public void setPropina2(BigDecimal propina2) {
        this.propina2 = propina2;
    }

    // @XmlTransient on the getter removes the collection from JAXB output and input. getIdEnca has
    // no such marker, so the header is marshalled with the row. The returned reference is the
    // entity's own collection, not a copy.
    @XmlTransient
    public Collection<VentaDetallePlusSenoritas> getVentaDetallePlusSenoritasCollection() {
        return ventaDetallePlusSenoritasCollection;
    }

    // Replaces the whole collection reference. Under the inverse mapping, each child is still tied
    // to a row only through its own iddetaplu field, whatever collection it is placed in here.
    public void setVentaDetallePlusSenoritasCollection(Collection<VentaDetallePlusSenoritas> ventaDetallePlusSenoritasCollection) {
        this.ventaDetallePlusSenoritasCollection = ventaDetallePlusSenoritasCollection;
    }

    public VentaEncabezado getIdEnca() {
        return idEnca;
    }

    // This setter is the only way to change the id_enca value written for the row. It does not
    // change any state on the VentaEncabezado passed in.
    public void setIdEnca(VentaEncabezado idEnca) {
        this.idEnca = idEnca;
    }

    // Derived from id alone so that it agrees with equals. Integer.hashCode returns the value
    // itself, so id 42 gives 42 and a null id gives 0. An instance added to a HashSet before it is
    // persisted is filed under hash 0, and after the identity column assigns its id the set will
    // not find it under the new hash.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Compares by id only and ignores every other column. Traced cases: ids 5 and 5 give true even
    // if precio differs; 5 against null fails the second test and gives false; null against 5
    // fails the first test and gives false; two null ids pass both tests and give true. A null
    // argument fails the instanceof check and gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof VentaDetallePlus)) {
            return false;
        }
        VentaDetallePlus other = (VentaDetallePlus) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, for example pridator.VentaDetallePlus[ id=42 ], or id=null before
        // insert. Building the string reads neither the eager child collection nor the header.
        return "pridator.VentaDetallePlus[ id=" + id + " ]";
    }
    
}
