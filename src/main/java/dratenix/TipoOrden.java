/*
 * Maps one row of the tipo_orden table to a JPA entity. JAXB can also marshal it as an XML root
 * element. The row holds a name, a key code, a default guest string, one integer and a long set of
 * boolean switches. The persistence provider reads and writes the fields directly, because the
 * mapping annotations, including @Id, sit on the fields and not on the accessors. The named
 * queries each select rows by equality on one field. Identity for equals and hashCode rests only
 * on the generated id, so an instance's behavior in hashed collections changes once that id is
 * assigned.
 */
package dratenix;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "tipo_orden")
@XmlRootElement
@NamedQueries({
    // findAll takes no parameter and returns every row, whether active or not. Each other query
    // compares one field to a named parameter of the same name, so the caller must bind, for
    // example, :activo with a Boolean or :nombre with a String. The query strings use Java field
    // names such as deliveryOrder and printHighliht, not column names such as delivery_order.
    // Renaming a field therefore means editing the matching query string as well.
    @NamedQuery(name = "TipoOrden.findAll", query = "SELECT t FROM TipoOrden t"),
    @NamedQuery(name = "TipoOrden.findById", query = "SELECT t FROM TipoOrden t WHERE t.id = :id"),
    @NamedQuery(name = "TipoOrden.findByActivo", query = "SELECT t FROM TipoOrden t WHERE t.activo = :activo"),
    @NamedQuery(name = "TipoOrden.findByImprimeinvitados", query = "SELECT t FROM TipoOrden t WHERE t.imprimeinvitados = :imprimeinvitados"),
    @NamedQuery(name = "TipoOrden.findByImprimemesa", query = "SELECT t FROM TipoOrden t WHERE t.imprimemesa = :imprimemesa"),
    @NamedQuery(name = "TipoOrden.findByImprimircajero", query = "SELECT t FROM TipoOrden t WHERE t.imprimircajero = :imprimircajero"),
    @NamedQuery(name = "TipoOrden.findByImprimirmesero", query = "SELECT t FROM TipoOrden t WHERE t.imprimirmesero = :imprimirmesero"),
    @NamedQuery(name = "TipoOrden.findByImprimirnombresilla", query = "SELECT t FROM TipoOrden t WHERE t.imprimirnombresilla = :imprimirnombresilla"),
    @NamedQuery(name = "TipoOrden.findByNombre", query = "SELECT t FROM TipoOrden t WHERE t.nombre = :nombre"),
    @NamedQuery(name = "TipoOrden.findByPropinable", query = "SELECT t FROM TipoOrden t WHERE t.propinable = :propinable"),
    @NamedQuery(name = "TipoOrden.findByRequiereinvitados", query = "SELECT t FROM TipoOrden t WHERE t.requiereinvitados = :requiereinvitados"),
    @NamedQuery(name = "TipoOrden.findByRequieremesa", query = "SELECT t FROM TipoOrden t WHERE t.requieremesa = :requieremesa"),
    @NamedQuery(name = "TipoOrden.findByTax1", query = "SELECT t FROM TipoOrden t WHERE t.tax1 = :tax1"),
    @NamedQuery(name = "TipoOrden.findByTax10", query = "SELECT t FROM TipoOrden t WHERE t.tax10 = :tax10"),
    @NamedQuery(name = "TipoOrden.findByTax2", query = "SELECT t FROM TipoOrden t WHERE t.tax2 = :tax2"),
    @NamedQuery(name = "TipoOrden.findByTax3", query = "SELECT t FROM TipoOrden t WHERE t.tax3 = :tax3"),
    @NamedQuery(name = "TipoOrden.findByTax4", query = "SELECT t FROM TipoOrden t WHERE t.tax4 = :tax4"),
    @NamedQuery(name = "TipoOrden.findByTax5", query = "SELECT t FROM TipoOrden t WHERE t.tax5 = :tax5"),
    @NamedQuery(name = "TipoOrden.findByTax6", query = "SELECT t FROM TipoOrden t WHERE t.tax6 = :tax6"),
    @NamedQuery(name = "TipoOrden.findByTax7", query = "SELECT t FROM TipoOrden t WHERE t.tax7 = :tax7"),
    @NamedQuery(name = "TipoOrden.findByTax8", query = "SELECT t FROM TipoOrden t WHERE t.tax8 = :tax8"),
    @NamedQuery(name = "TipoOrden.findByTax9", query = "SELECT t FROM TipoOrden t WHERE t.tax9 = :tax9"),
    @NamedQuery(name = "TipoOrden.findByDeliveryOrder", query = "SELECT t FROM TipoOrden t WHERE t.deliveryOrder = :deliveryOrder"),
    @NamedQuery(name = "TipoOrden.findByAutoServe", query = "SELECT t FROM TipoOrden t WHERE t.autoServe = :autoServe"),
    @NamedQuery(name = "TipoOrden.findByDefaultGuest", query = "SELECT t FROM TipoOrden t WHERE t.defaultGuest = :defaultGuest"),
    @NamedQuery(name = "TipoOrden.findByImprimirNoOrden", query = "SELECT t FROM TipoOrden t WHERE t.imprimirNoOrden = :imprimirNoOrden"),
    @NamedQuery(name = "TipoOrden.findByPrintFormaPago", query = "SELECT t FROM TipoOrden t WHERE t.printFormaPago = :printFormaPago"),
    @NamedQuery(name = "TipoOrden.findByPrintSubtotal", query = "SELECT t FROM TipoOrden t WHERE t.printSubtotal = :printSubtotal"),
    @NamedQuery(name = "TipoOrden.findByPrintTotal", query = "SELECT t FROM TipoOrden t WHERE t.printTotal = :printTotal"),
    @NamedQuery(name = "TipoOrden.findByPrintChange", query = "SELECT t FROM TipoOrden t WHERE t.printChange = :printChange"),
    @NamedQuery(name = "TipoOrden.findByUserEnterOrderNumber", query = "SELECT t FROM TipoOrden t WHERE t.userEnterOrderNumber = :userEnterOrderNumber"),
    @NamedQuery(name = "TipoOrden.findByPrintHighliht", query = "SELECT t FROM TipoOrden t WHERE t.printHighliht = :printHighliht"),
    @NamedQuery(name = "TipoOrden.findByPrintCloseChk", query = "SELECT t FROM TipoOrden t WHERE t.printCloseChk = :printCloseChk"),
    @NamedQuery(name = "TipoOrden.findByPromptTableNumber", query = "SELECT t FROM TipoOrden t WHERE t.promptTableNumber = :promptTableNumber"),
    @NamedQuery(name = "TipoOrden.findByPromptGstCnt", query = "SELECT t FROM TipoOrden t WHERE t.promptGstCnt = :promptGstCnt"),
    @NamedQuery(name = "TipoOrden.findByPrmptCustInfo", query = "SELECT t FROM TipoOrden t WHERE t.prmptCustInfo = :prmptCustInfo"),
    @NamedQuery(name = "TipoOrden.findByStoreOpenChk", query = "SELECT t FROM TipoOrden t WHERE t.storeOpenChk = :storeOpenChk"),
    @NamedQuery(name = "TipoOrden.findByPrinter1", query = "SELECT t FROM TipoOrden t WHERE t.printer1 = :printer1"),
    @NamedQuery(name = "TipoOrden.findByPrinter2", query = "SELECT t FROM TipoOrden t WHERE t.printer2 = :printer2"),
    @NamedQuery(name = "TipoOrden.findByPrinter3", query = "SELECT t FROM TipoOrden t WHERE t.printer3 = :printer3"),
    @NamedQuery(name = "TipoOrden.findByPrinter4", query = "SELECT t FROM TipoOrden t WHERE t.printer4 = :printer4"),
    @NamedQuery(name = "TipoOrden.findByPrinter5", query = "SELECT t FROM TipoOrden t WHERE t.printer5 = :printer5"),
    @NamedQuery(name = "TipoOrden.findByPrinter6", query = "SELECT t FROM TipoOrden t WHERE t.printer6 = :printer6"),
    @NamedQuery(name = "TipoOrden.findByPrinter7", query = "SELECT t FROM TipoOrden t WHERE t.printer7 = :printer7"),
    @NamedQuery(name = "TipoOrden.findByPrinter8", query = "SELECT t FROM TipoOrden t WHERE t.printer8 = :printer8"),
    @NamedQuery(name = "TipoOrden.findByPrinter9", query = "SELECT t FROM TipoOrden t WHERE t.printer9 = :printer9"),
    @NamedQuery(name = "TipoOrden.findByPrinter10", query = "SELECT t FROM TipoOrden t WHERE t.printer10 = :printer10"),
    @NamedQuery(name = "TipoOrden.findByKeyCode", query = "SELECT t FROM TipoOrden t WHERE t.keyCode = :keyCode"),
    @NamedQuery(name = "TipoOrden.findByPrintOrdertype", query = "SELECT t FROM TipoOrden t WHERE t.printOrdertype = :printOrdertype"),
    @NamedQuery(name = "TipoOrden.findByPrintOrdertypeBold", query = "SELECT t FROM TipoOrden t WHERE t.printOrdertypeBold = :printOrdertypeBold"),
    @NamedQuery(name = "TipoOrden.findByVisibleEnScreen", query = "SELECT t FROM TipoOrden t WHERE t.visibleEnScreen = :visibleEnScreen"),
    @NamedQuery(name = "TipoOrden.findByNoItemsSinMesa", query = "SELECT t FROM TipoOrden t WHERE t.noItemsSinMesa = :noItemsSinMesa"),
    @NamedQuery(name = "TipoOrden.findByNomostrarenterminalnum", query = "SELECT t FROM TipoOrden t WHERE t.nomostrarenterminalnum = :nomostrarenterminalnum")})
public class TipoOrden implements Serializable {
    // Fixed at 1L so that serialized instances stay compatible across recompiles. Changing the
    // value makes earlier serialized copies fail to deserialize.
    private static final long serialVersionUID = 1L;
    // The database fills the key through an identity column, so a new instance keeps a null id
    // until the provider inserts it. Because @Id is placed on a field, the whole entity uses field
    // access.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Like the other primitive boolean columns, this starts as false in Java when no constructor
    // argument sets it. An instance built with the short constructors therefore persists false
    // here, never null.
    @Basic(optional = false)
    @Column(name = "activo")
    private boolean activo;
    @Basic(optional = false)
    @Column(name = "imprimeinvitados")
    private boolean imprimeinvitados;
    @Basic(optional = false)
    @Column(name = "imprimemesa")
    private boolean imprimemesa;
    @Basic(optional = false)
    @Column(name = "imprimircajero")
    private boolean imprimircajero;
    @Basic(optional = false)
    @Column(name = "imprimirmesero")
    private boolean imprimirmesero;
    @Basic(optional = false)
    @Column(name = "imprimirnombresilla")
    private boolean imprimirnombresilla;
    // The only free-text descriptive field. The mapping marks it non-optional, so an instance
    // whose nombre is still null conflicts with that mapping when it is persisted.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "propinable")
    private boolean propinable;
    @Basic(optional = false)
    @Column(name = "requiereinvitados")
    private boolean requiereinvitados;
    @Basic(optional = false)
    @Column(name = "requieremesa")
    private boolean requieremesa;
    // The tax flags are declared in the order tax1, tax10, tax2 through tax9, not in numeric
    // order. The full constructor follows this same order, so its eleventh parameter sets tax1 and
    // its twelfth sets tax10.
    @Basic(optional = false)
    @Column(name = "tax1")
    private boolean tax1;
    @Basic(optional = false)
    @Column(name = "tax10")
    private boolean tax10;
    @Basic(optional = false)
    @Column(name = "tax2")
    private boolean tax2;
    @Basic(optional = false)
    @Column(name = "tax3")
    private boolean tax3;
    @Basic(optional = false)
    @Column(name = "tax4")
    private boolean tax4;
    @Basic(optional = false)
    @Column(name = "tax5")
    private boolean tax5;
    @Basic(optional = false)
    @Column(name = "tax6")
    private boolean tax6;
    @Basic(optional = false)
    @Column(name = "tax7")
    private boolean tax7;
    @Basic(optional = false)
    @Column(name = "tax8")
    private boolean tax8;
    @Basic(optional = false)
    @Column(name = "tax9")
    private boolean tax9;
    @Basic(optional = false)
    @Column(name = "delivery_order")
    private boolean deliveryOrder;
    @Basic(optional = false)
    @Column(name = "auto_serve")
    private boolean autoServe;
    // Unlike the boolean flags around it, this column is a String. The mapping marks it
    // non-optional, so it needs a non-null value before persisting.
    @Basic(optional = false)
    @Column(name = "default_guest")
    private String defaultGuest;
    @Basic(optional = false)
    @Column(name = "imprimir_no_orden")
    private boolean imprimirNoOrden;
    @Basic(optional = false)
    @Column(name = "print_forma_pago")
    private boolean printFormaPago;
    @Basic(optional = false)
    @Column(name = "print_subtotal")
    private boolean printSubtotal;
    @Basic(optional = false)
    @Column(name = "print_total")
    private boolean printTotal;
    @Basic(optional = false)
    @Column(name = "print_change")
    private boolean printChange;
    @Basic(optional = false)
    @Column(name = "user_enter_order_number")
    private boolean userEnterOrderNumber;
    // The field, column and query names all use the spelling printHighliht. Any JPQL or accessor
    // that refers to this field has to use that spelling exactly.
    @Basic(optional = false)
    @Column(name = "print_highliht")
    private boolean printHighliht;
    @Basic(optional = false)
    @Column(name = "print_close_chk")
    private boolean printCloseChk;
    @Basic(optional = false)
    @Column(name = "prompt_table_number")
    private boolean promptTableNumber;
    @Basic(optional = false)
    @Column(name = "prompt_gst_cnt")
    private boolean promptGstCnt;
    @Basic(optional = false)
    @Column(name = "prmpt_cust_info")
    private boolean prmptCustInfo;
    @Basic(optional = false)
    @Column(name = "store_open_chk")
    private boolean storeOpenChk;
    // printer1 through printer10 are ten independent flags, each in its own column. Nothing in
    // this class enforces how many of them may be true at once.
    @Basic(optional = false)
    @Column(name = "printer1")
    private boolean printer1;
    @Basic(optional = false)
    @Column(name = "printer2")
    private boolean printer2;
    @Basic(optional = false)
    @Column(name = "printer3")
    private boolean printer3;
    @Basic(optional = false)
    @Column(name = "printer4")
    private boolean printer4;
    @Basic(optional = false)
    @Column(name = "printer5")
    private boolean printer5;
    @Basic(optional = false)
    @Column(name = "printer6")
    private boolean printer6;
    @Basic(optional = false)
    @Column(name = "printer7")
    private boolean printer7;
    @Basic(optional = false)
    @Column(name = "printer8")
    private boolean printer8;
    @Basic(optional = false)
    @Column(name = "printer9")
    private boolean printer9;
    @Basic(optional = false)
    @Column(name = "printer10")
    private boolean printer10;
    // The column name is written with mixed case, unlike the lower-case, underscore-separated
    // names of the other columns. On databases where quoted identifiers are case sensitive, the
    // name must match exactly as written.
    @Basic(optional = false)
    @Column(name = "KeyCode")
    private String keyCode;
    @Basic(optional = false)
    @Column(name = "print_ordertype")
    private boolean printOrdertype;
    @Basic(optional = false)
    @Column(name = "print_ordertype_bold")
    private boolean printOrdertypeBold;
    @Basic(optional = false)
    @Column(name = "visible_en_screen")
    private boolean visibleEnScreen;
    @Basic(optional = false)
    @Column(name = "no_items_sin_mesa")
    private boolean noItemsSinMesa;
    // The only integer column. It defaults to 0 in Java when not set, and it is the only field the
    // full constructor fills from an int argument.
    @Basic(optional = false)
    @Column(name = "nomostrarenterminalnum")
    private int nomostrarenterminalnum;

    // JPA requires a no-argument constructor so the provider can create an instance before copying
    // column values into its fields. All fields start at their Java defaults: false, null and 0.
    public TipoOrden() {
    }

    // Builds an instance that carries only a key, with every other field at its Java default. Two
    // such instances with the same id are equal under equals, even if their other fields later
    // differ.
    public TipoOrden(Integer id) {
        this.id = id;
    }

    // Every value is assigned by position. Since most parameters are adjacent booleans, swapping
    // two of them still compiles and silently stores a flag in the wrong column. The parameter
    // order is the field declaration order, including tax10 right after tax1 and
    // nomostrarenterminalnum last.
    public TipoOrden(Integer id, boolean activo, boolean imprimeinvitados, boolean imprimemesa, boolean imprimircajero, boolean imprimirmesero, boolean imprimirnombresilla, String nombre, boolean propinable, boolean requiereinvitados, boolean requieremesa, boolean tax1, boolean tax10, boolean tax2, boolean tax3, boolean tax4, boolean tax5, boolean tax6, boolean tax7, boolean tax8, boolean tax9, boolean deliveryOrder, boolean autoServe, String defaultGuest, boolean imprimirNoOrden, boolean printFormaPago, boolean printSubtotal, boolean printTotal, boolean printChange, boolean userEnterOrderNumber, boolean printHighliht, boolean printCloseChk, boolean promptTableNumber, boolean promptGstCnt, boolean prmptCustInfo, boolean storeOpenChk, boolean printer1, boolean printer2, boolean printer3, boolean printer4, boolean printer5, boolean printer6, boolean printer7, boolean printer8, boolean printer9, boolean printer10, String keyCode, boolean printOrdertype, boolean printOrdertypeBold, boolean visibleEnScreen, boolean noItemsSinMesa, int nomostrarenterminalnum) {
        this.id = id;
        this.activo = activo;
        this.imprimeinvitados = imprimeinvitados;
        this.imprimemesa = imprimemesa;
        this.imprimircajero = imprimircajero;
        this.imprimirmesero = imprimirmesero;
        this.imprimirnombresilla = imprimirnombresilla;
        this.nombre = nombre;
        this.propinable = propinable;
        this.requiereinvitados = requiereinvitados;
        this.requieremesa = requieremesa;
        this.tax1 = tax1;
        this.tax10 = tax10;
        this.tax2 = tax2;
        this.tax3 = tax3;
        this.tax4 = tax4;
        this.tax5 = tax5;
        this.tax6 = tax6;
        this.tax7 = tax7;
        this.tax8 = tax8;
        this.tax9 = tax9;
        this.deliveryOrder = deliveryOrder;
        this.autoServe = autoServe;
        this.defaultGuest = defaultGuest;
        this.imprimirNoOrden = imprimirNoOrden;
        this.printFormaPago = printFormaPago;
        this.printSubtotal = printSubtotal;
        this.printTotal = printTotal;
        this.printChange = printChange;
        this.userEnterOrderNumber = userEnterOrderNumber;
        this.printHighliht = printHighliht;
        this.printCloseChk = printCloseChk;
        this.promptTableNumber = promptTableNumber;
        this.promptGstCnt = promptGstCnt;
        this.prmptCustInfo = prmptCustInfo;
        this.storeOpenChk = storeOpenChk;
        this.printer1 = printer1;
        this.printer2 = printer2;
        this.printer3 = printer3;
        this.printer4 = printer4;
        this.printer5 = printer5;
        this.printer6 = printer6;
        this.printer7 = printer7;
        this.printer8 = printer8;
        this.printer9 = printer9;
        this.printer10 = printer10;
        this.keyCode = keyCode;
        this.printOrdertype = printOrdertype;
        this.printOrdertypeBold = printOrdertypeBold;
        this.visibleEnScreen = visibleEnScreen;
        this.noItemsSinMesa = noItemsSinMesa;
        this.nomostrarenterminalnum = nomostrarenterminalnum;
    }

    // Because the provider uses field access, none of these accessors run during loading or
    // flushing. Logic added to them is bypassed when the provider populates or saves the entity.
    public Integer getId() {
        return id;
    }

    // hashCode depends on id, so changing it while the instance sits in a HashSet or is a HashMap
    // key leaves it in the wrong bucket. After that, lookups and removals for it fail.
    public void setId(Integer id) {
        this.id = id;
    }

    // Boolean accessors here use the get prefix rather than is, so tools that look for isActivo
    // will not find this property.
    public boolean getActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public boolean getImprimeinvitados() {
        return imprimeinvitados;
    }

    public void setImprimeinvitados(boolean imprimeinvitados) {
        this.imprimeinvitados = imprimeinvitados;
    }

    public boolean getImprimemesa() {
        return imprimemesa;
    }

    public void setImprimemesa(boolean imprimemesa) {
        this.imprimemesa = imprimemesa;
    }

    public boolean getImprimircajero() {
        return imprimircajero;
    }

    public void setImprimircajero(boolean imprimircajero) {
        this.imprimircajero = imprimircajero;
    }

    public boolean getImprimirmesero() {
        return imprimirmesero;
    }

    public void setImprimirmesero(boolean imprimirmesero) {
        this.imprimirmesero = imprimirmesero;
    }

    public boolean getImprimirnombresilla() {
        return imprimirnombresilla;
    }

    public void setImprimirnombresilla(boolean imprimirnombresilla) {
        this.imprimirnombresilla = imprimirnombresilla;
    }

    public String getNombre() {
        return nombre;
    }

    // Stores the reference as given, with no trimming or null check. Any validation happens
    // elsewhere or at the database when the row is written.
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public boolean getPropinable() {
        return propinable;
    }

    public void setPropinable(boolean propinable) {
        this.propinable = propinable;
    }

    public boolean getRequiereinvitados() {
        return requiereinvitados;
    }

    public void setRequiereinvitados(boolean requiereinvitados) {
        this.requiereinvitados = requiereinvitados;
    }

    public boolean getRequieremesa() {
        return requieremesa;
    }

    public void setRequieremesa(boolean requieremesa) {
        this.requieremesa = requieremesa;
    }

    public boolean getTax1() {
        return tax1;
    }

    public void setTax1(boolean tax1) {
        this.tax1 = tax1;
    }

    // Sits between the tax1 and tax2 accessors, matching the declaration order of the tax fields.
    public boolean getTax10() {
        return tax10;
    }

    public void setTax10(boolean tax10) {
        this.tax10 = tax10;
    }

    public boolean getTax2() {
        return tax2;
    }

    public void setTax2(boolean tax2) {
        this.tax2 = tax2;
    }

    public boolean getTax3() {
        return tax3;
    }

    public void setTax3(boolean tax3) {
        this.tax3 = tax3;
    }

    public boolean getTax4() {
        return tax4;
    }

    public void setTax4(boolean tax4) {
        this.tax4 = tax4;
    }

    public boolean getTax5() {
        return tax5;
    }

    public void setTax5(boolean tax5) {
        this.tax5 = tax5;
    }

    public boolean getTax6() {
        return tax6;
    }

    public void setTax6(boolean tax6) {
        this.tax6 = tax6;
    }

    public boolean getTax7() {
        return tax7;
    }

    public void setTax7(boolean tax7) {
        this.tax7 = tax7;
    }

    public boolean getTax8() {
        return tax8;
    }

    public void setTax8(boolean tax8) {
        this.tax8 = tax8;
    }

    public boolean getTax9() {
        return tax9;
    }

    public void setTax9(boolean tax9) {
        this.tax9 = tax9;
    }

    public boolean getDeliveryOrder() {
        return deliveryOrder;
    }

    public void setDeliveryOrder(boolean deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    public boolean getAutoServe() {
        return autoServe;
    }

    public void setAutoServe(boolean autoServe) {
        this.autoServe = autoServe;
    }

    public String getDefaultGuest() {
        return defaultGuest;
    }

    // Accepts any String, including null. The value is only rejected later if it conflicts with
    // the non-optional mapping when the row is persisted.
    public void setDefaultGuest(String defaultGuest) {
        this.defaultGuest = defaultGuest;
    }

    public boolean getImprimirNoOrden() {
        return imprimirNoOrden;
    }

    public void setImprimirNoOrden(boolean imprimirNoOrden) {
        this.imprimirNoOrden = imprimirNoOrden;
    }

    public boolean getPrintFormaPago() {
        return printFormaPago;
    }

    public void setPrintFormaPago(boolean printFormaPago) {
        this.printFormaPago = printFormaPago;
    }

    public boolean getPrintSubtotal() {
        return printSubtotal;
    }

    public void setPrintSubtotal(boolean printSubtotal) {
        this.printSubtotal = printSubtotal;
    }

    public boolean getPrintTotal() {
        return printTotal;
    }

    public void setPrintTotal(boolean printTotal) {
        this.printTotal = printTotal;
    }

    public boolean getPrintChange() {
        return printChange;
    }

    public void setPrintChange(boolean printChange) {
        this.printChange = printChange;
    }

    public boolean getUserEnterOrderNumber() {
        return userEnterOrderNumber;
    }

    public void setUserEnterOrderNumber(boolean userEnterOrderNumber) {
        this.userEnterOrderNumber = userEnterOrderNumber;
    }

    public boolean getPrintHighliht() {
        return printHighliht;
    }

    public void setPrintHighliht(boolean printHighliht) {
        this.printHighliht = printHighliht;
    }

    public boolean getPrintCloseChk() {
        return printCloseChk;
    }

    public void setPrintCloseChk(boolean printCloseChk) {
        this.printCloseChk = printCloseChk;
    }

    public boolean getPromptTableNumber() {
        return promptTableNumber;
    }

    public void setPromptTableNumber(boolean promptTableNumber) {
        this.promptTableNumber = promptTableNumber;
    }

    public boolean getPromptGstCnt() {
        return promptGstCnt;
    }

    public void setPromptGstCnt(boolean promptGstCnt) {
        this.promptGstCnt = promptGstCnt;
    }

    public boolean getPrmptCustInfo() {
        return prmptCustInfo;
    }

    public void setPrmptCustInfo(boolean prmptCustInfo) {
        this.prmptCustInfo = prmptCustInfo;
    }

    public boolean getStoreOpenChk() {
        return storeOpenChk;
    }

    public void setStoreOpenChk(boolean storeOpenChk) {
        this.storeOpenChk = storeOpenChk;
    }

    // The ten printer accessors each read one independent column flag. Adding an eleventh would
    // need a new field, column, accessor pair, named query and constructor parameter.
    public boolean getPrinter1() {
        return printer1;
    }

    public void setPrinter1(boolean printer1) {
        this.printer1 = printer1;
    }

    public boolean getPrinter2() {
        return printer2;
    }

    public void setPrinter2(boolean printer2) {
        this.printer2 = printer2;
    }

    public boolean getPrinter3() {
        return printer3;
    }

    public void setPrinter3(boolean printer3) {
        this.printer3 = printer3;
    }

    public boolean getPrinter4() {
        return printer4;
    }

    public void setPrinter4(boolean printer4) {
        this.printer4 = printer4;
    }

    public boolean getPrinter5() {
        return printer5;
    }

    public void setPrinter5(boolean printer5) {
        this.printer5 = printer5;
    }

    public boolean getPrinter6() {
        return printer6;
    }

    public void setPrinter6(boolean printer6) {
        this.printer6 = printer6;
    }

    public boolean getPrinter7() {
        return printer7;
    }

    public void setPrinter7(boolean printer7) {
        this.printer7 = printer7;
    }

    public boolean getPrinter8() {
        return printer8;
    }

    public void setPrinter8(boolean printer8) {
        this.printer8 = printer8;
    }

    public boolean getPrinter9() {
        return printer9;
    }

    public void setPrinter9(boolean printer9) {
        this.printer9 = printer9;
    }

    public boolean getPrinter10() {
        return printer10;
    }

    public void setPrinter10(boolean printer10) {
        this.printer10 = printer10;
    }

    public String getKeyCode() {
        return keyCode;
    }

    // Stores the key code exactly as given. Lookups through TipoOrden.findByKeyCode use equality,
    // so the stored string must match the query parameter exactly.
    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public boolean getPrintOrdertype() {
        return printOrdertype;
    }

    public void setPrintOrdertype(boolean printOrdertype) {
        this.printOrdertype = printOrdertype;
    }

    public boolean getPrintOrdertypeBold() {
        return printOrdertypeBold;
    }

    public void setPrintOrdertypeBold(boolean printOrdertypeBold) {
        this.printOrdertypeBold = printOrdertypeBold;
    }

    public boolean getVisibleEnScreen() {
        return visibleEnScreen;
    }

    public void setVisibleEnScreen(boolean visibleEnScreen) {
        this.visibleEnScreen = visibleEnScreen;
    }

    public boolean getNoItemsSinMesa() {
        return noItemsSinMesa;
    }

    public void setNoItemsSinMesa(boolean noItemsSinMesa) {
        this.noItemsSinMesa = noItemsSinMesa;
    }

    public int getNomostrarenterminalnum() {
        return nomostrarenterminalnum;
    }

    // Any int is accepted, negative values included. The class places no range restriction on this
    // column.
    public void setNomostrarenterminalnum(int nomostrarenterminalnum) {
        this.nomostrarenterminalnum = nomostrarenterminalnum;
    }

    // The hash comes from the id alone, so it agrees with equals, which also compares only id. An
    // unsaved instance with a null id hashes to 0. An instance with id 7 hashes to
    // Integer.valueOf(7).hashCode(), which is 7. The value changes when the provider assigns the
    // generated id.
    @Override
    public int hashCode() {
        // The accumulator starts at 0 so that a null id leaves the result at 0.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // instanceof returns false for null, so equals(null) is false without a separate check. Any
    // subclass instance, such as a provider-generated proxy of this type, is compared by id as
    // well.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoOrden)) {
            // Objects of any unrelated type, and null, are never equal to a TipoOrden.
            return false;
        }
        TipoOrden other = (TipoOrden) object;
        // The first test fails when only this id is null. The second test fails when this id is
        // set but differs from the other id, or when the other id is null. For example, ids 4 and
        // 4 pass and ids 4 and 5 fail. If both ids are null, neither test fires, so two unsaved
        // instances are treated as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        // Reached when both ids are equal, or when both are null.
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id. An entity with id 3 prints as dratenix.TipoOrden[ id=3 ], and an
        // unsaved one prints with id=null. Log output therefore never reveals the flag values.
        return "dratenix.TipoOrden[ id=" + id + " ]";
    }
    
}
