/*
 * Maps one row of the terms table to a JPA entity, so that the row can be loaded, changed and
 * saved through an EntityManager and written out as XML through JAXB. The persistence provider
 * fills the annotated fields directly, and the getters and setters give the same values to the
 * rest of the program. The named queries on the class give a lookup by each mapped field.
 * Equality, hashing and the text form all rest on the generated id alone, so an instance compares
 * and hashes differently before and after the database gives it a key.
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

/**
 * The annotations sit on the fields rather than on the getters, so the provider uses field access
 * and reads and writes the fields without calling the accessors. Renaming a getter therefore
 * leaves the database mapping unchanged. JAXB's default access still works through public getter
 * and setter pairs, so renaming an accessor does change the XML element name. JAXB's default root
 * element name for this class is terms.
 */
@Entity
@Table(name = "terms")
@XmlRootElement
@NamedQueries({
    // Every query here selects whole Terms rows. findAll has no condition, and each other query
    // tests one field for equality against a named parameter spelled exactly like that field. A
    // caller runs one with em.createNamedQuery("Terms.findByNombre",
    // Terms.class).setParameter("nombre", value). The JPQL uses field names, not column names, so
    // findByCentroCostos tests centroCostos, which is stored in centro_costos. The bound value
    // must match the field's Java type. Binding null never matches a row, because a comparison
    // with NULL is not true in SQL; finding null values needs IS NULL.
    @NamedQuery(name = "Terms.findAll", query = "SELECT t FROM Terms t"),
    @NamedQuery(name = "Terms.findById", query = "SELECT t FROM Terms t WHERE t.id = :id"),
    @NamedQuery(name = "Terms.findByNombre", query = "SELECT t FROM Terms t WHERE t.nombre = :nombre"),
    @NamedQuery(name = "Terms.findByCentroCostos", query = "SELECT t FROM Terms t WHERE t.centroCostos = :centroCostos"),
    @NamedQuery(name = "Terms.findByLoginScreen", query = "SELECT t FROM Terms t WHERE t.loginScreen = :loginScreen"),
    @NamedQuery(name = "Terms.findByPrintOrderTypeCheck", query = "SELECT t FROM Terms t WHERE t.printOrderTypeCheck = :printOrderTypeCheck"),
    @NamedQuery(name = "Terms.findByIpAddress", query = "SELECT t FROM Terms t WHERE t.ipAddress = :ipAddress"),
    @NamedQuery(name = "Terms.findByChkDrawerOpen", query = "SELECT t FROM Terms t WHERE t.chkDrawerOpen = :chkDrawerOpen"),
    @NamedQuery(name = "Terms.findByReqCashDesclaration", query = "SELECT t FROM Terms t WHERE t.reqCashDesclaration = :reqCashDesclaration"),
    @NamedQuery(name = "Terms.findByShowChangeMensaje", query = "SELECT t FROM Terms t WHERE t.showChangeMensaje = :showChangeMensaje"),
    @NamedQuery(name = "Terms.findByCerrarCuentas", query = "SELECT t FROM Terms t WHERE t.cerrarCuentas = :cerrarCuentas"),
    @NamedQuery(name = "Terms.findByDefaultOrderType", query = "SELECT t FROM Terms t WHERE t.defaultOrderType = :defaultOrderType"),
    @NamedQuery(name = "Terms.findByGuestChek", query = "SELECT t FROM Terms t WHERE t.guestChek = :guestChek"),
    @NamedQuery(name = "Terms.findByReportCheck", query = "SELECT t FROM Terms t WHERE t.reportCheck = :reportCheck"),
    @NamedQuery(name = "Terms.findByVaucherCheck", query = "SELECT t FROM Terms t WHERE t.vaucherCheck = :vaucherCheck"),
    @NamedQuery(name = "Terms.findByOfficeCopy", query = "SELECT t FROM Terms t WHERE t.officeCopy = :officeCopy"),
    @NamedQuery(name = "Terms.findByTimeClock", query = "SELECT t FROM Terms t WHERE t.timeClock = :timeClock"),
    @NamedQuery(name = "Terms.findByPrintType1", query = "SELECT t FROM Terms t WHERE t.printType1 = :printType1"),
    @NamedQuery(name = "Terms.findByPrintType2", query = "SELECT t FROM Terms t WHERE t.printType2 = :printType2"),
    @NamedQuery(name = "Terms.findByPrintType3", query = "SELECT t FROM Terms t WHERE t.printType3 = :printType3"),
    @NamedQuery(name = "Terms.findByPrintType4", query = "SELECT t FROM Terms t WHERE t.printType4 = :printType4"),
    @NamedQuery(name = "Terms.findByPrintType5", query = "SELECT t FROM Terms t WHERE t.printType5 = :printType5"),
    @NamedQuery(name = "Terms.findByPrintType6", query = "SELECT t FROM Terms t WHERE t.printType6 = :printType6"),
    @NamedQuery(name = "Terms.findByPrintType7", query = "SELECT t FROM Terms t WHERE t.printType7 = :printType7"),
    @NamedQuery(name = "Terms.findByPrintType8", query = "SELECT t FROM Terms t WHERE t.printType8 = :printType8"),
    @NamedQuery(name = "Terms.findByPrintPort1", query = "SELECT t FROM Terms t WHERE t.printPort1 = :printPort1"),
    @NamedQuery(name = "Terms.findByPrintPort2", query = "SELECT t FROM Terms t WHERE t.printPort2 = :printPort2"),
    @NamedQuery(name = "Terms.findByPrintPort3", query = "SELECT t FROM Terms t WHERE t.printPort3 = :printPort3"),
    @NamedQuery(name = "Terms.findByPrintPort4", query = "SELECT t FROM Terms t WHERE t.printPort4 = :printPort4"),
    @NamedQuery(name = "Terms.findByPrintPort5", query = "SELECT t FROM Terms t WHERE t.printPort5 = :printPort5"),
    @NamedQuery(name = "Terms.findByPrintPort6", query = "SELECT t FROM Terms t WHERE t.printPort6 = :printPort6"),
    @NamedQuery(name = "Terms.findByPrintPort7", query = "SELECT t FROM Terms t WHERE t.printPort7 = :printPort7"),
    @NamedQuery(name = "Terms.findByPrintPort8", query = "SELECT t FROM Terms t WHERE t.printPort8 = :printPort8"),
    @NamedQuery(name = "Terms.findByPrintBaud1", query = "SELECT t FROM Terms t WHERE t.printBaud1 = :printBaud1"),
    @NamedQuery(name = "Terms.findByPrintBaud2", query = "SELECT t FROM Terms t WHERE t.printBaud2 = :printBaud2"),
    @NamedQuery(name = "Terms.findByPrintBaud3", query = "SELECT t FROM Terms t WHERE t.printBaud3 = :printBaud3"),
    @NamedQuery(name = "Terms.findByPrintBaud4", query = "SELECT t FROM Terms t WHERE t.printBaud4 = :printBaud4"),
    @NamedQuery(name = "Terms.findByPrintBaud5", query = "SELECT t FROM Terms t WHERE t.printBaud5 = :printBaud5"),
    @NamedQuery(name = "Terms.findByPrintBaud6", query = "SELECT t FROM Terms t WHERE t.printBaud6 = :printBaud6"),
    @NamedQuery(name = "Terms.findByPrintBaud7", query = "SELECT t FROM Terms t WHERE t.printBaud7 = :printBaud7"),
    @NamedQuery(name = "Terms.findByPrintBaud8", query = "SELECT t FROM Terms t WHERE t.printBaud8 = :printBaud8"),
    @NamedQuery(name = "Terms.findByPrintActivo1", query = "SELECT t FROM Terms t WHERE t.printActivo1 = :printActivo1"),
    @NamedQuery(name = "Terms.findByPrintActivo2", query = "SELECT t FROM Terms t WHERE t.printActivo2 = :printActivo2"),
    @NamedQuery(name = "Terms.findByPrintActivo3", query = "SELECT t FROM Terms t WHERE t.printActivo3 = :printActivo3"),
    @NamedQuery(name = "Terms.findByPrintActivo4", query = "SELECT t FROM Terms t WHERE t.printActivo4 = :printActivo4"),
    @NamedQuery(name = "Terms.findByPrintActivo5", query = "SELECT t FROM Terms t WHERE t.printActivo5 = :printActivo5"),
    @NamedQuery(name = "Terms.findByPrintActivo6", query = "SELECT t FROM Terms t WHERE t.printActivo6 = :printActivo6"),
    @NamedQuery(name = "Terms.findByPrintActivo7", query = "SELECT t FROM Terms t WHERE t.printActivo7 = :printActivo7"),
    @NamedQuery(name = "Terms.findByPrintActivo8", query = "SELECT t FROM Terms t WHERE t.printActivo8 = :printActivo8"),
    @NamedQuery(name = "Terms.findByPrintStartLine1", query = "SELECT t FROM Terms t WHERE t.printStartLine1 = :printStartLine1"),
    @NamedQuery(name = "Terms.findByPrintStartLine2", query = "SELECT t FROM Terms t WHERE t.printStartLine2 = :printStartLine2"),
    @NamedQuery(name = "Terms.findByPrintStartLine3", query = "SELECT t FROM Terms t WHERE t.printStartLine3 = :printStartLine3"),
    @NamedQuery(name = "Terms.findByPrintStartLine4", query = "SELECT t FROM Terms t WHERE t.printStartLine4 = :printStartLine4"),
    @NamedQuery(name = "Terms.findByPrintStartLine5", query = "SELECT t FROM Terms t WHERE t.printStartLine5 = :printStartLine5"),
    @NamedQuery(name = "Terms.findByPrintStartLine6", query = "SELECT t FROM Terms t WHERE t.printStartLine6 = :printStartLine6"),
    @NamedQuery(name = "Terms.findByPrintStartLine7", query = "SELECT t FROM Terms t WHERE t.printStartLine7 = :printStartLine7"),
    @NamedQuery(name = "Terms.findByPrintStartLine8", query = "SELECT t FROM Terms t WHERE t.printStartLine8 = :printStartLine8"),
    @NamedQuery(name = "Terms.findByPrintStartCol1", query = "SELECT t FROM Terms t WHERE t.printStartCol1 = :printStartCol1"),
    @NamedQuery(name = "Terms.findByPrintStartCol2", query = "SELECT t FROM Terms t WHERE t.printStartCol2 = :printStartCol2"),
    @NamedQuery(name = "Terms.findByPrintStartCol3", query = "SELECT t FROM Terms t WHERE t.printStartCol3 = :printStartCol3"),
    @NamedQuery(name = "Terms.findByPrintStartCol4", query = "SELECT t FROM Terms t WHERE t.printStartCol4 = :printStartCol4"),
    @NamedQuery(name = "Terms.findByPrintStartCol5", query = "SELECT t FROM Terms t WHERE t.printStartCol5 = :printStartCol5"),
    @NamedQuery(name = "Terms.findByPrintStartCol6", query = "SELECT t FROM Terms t WHERE t.printStartCol6 = :printStartCol6"),
    @NamedQuery(name = "Terms.findByPrintStartCol7", query = "SELECT t FROM Terms t WHERE t.printStartCol7 = :printStartCol7"),
    @NamedQuery(name = "Terms.findByPrintStartCol8", query = "SELECT t FROM Terms t WHERE t.printStartCol8 = :printStartCol8"),
    @NamedQuery(name = "Terms.findByPrintLines1", query = "SELECT t FROM Terms t WHERE t.printLines1 = :printLines1"),
    @NamedQuery(name = "Terms.findByPrintLines2", query = "SELECT t FROM Terms t WHERE t.printLines2 = :printLines2"),
    @NamedQuery(name = "Terms.findByPrintLines3", query = "SELECT t FROM Terms t WHERE t.printLines3 = :printLines3"),
    @NamedQuery(name = "Terms.findByPrintLines4", query = "SELECT t FROM Terms t WHERE t.printLines4 = :printLines4"),
    @NamedQuery(name = "Terms.findByPrintLines5", query = "SELECT t FROM Terms t WHERE t.printLines5 = :printLines5"),
    @NamedQuery(name = "Terms.findByPrintLines6", query = "SELECT t FROM Terms t WHERE t.printLines6 = :printLines6"),
    @NamedQuery(name = "Terms.findByPrintLines7", query = "SELECT t FROM Terms t WHERE t.printLines7 = :printLines7"),
    @NamedQuery(name = "Terms.findByPrintLines8", query = "SELECT t FROM Terms t WHERE t.printLines8 = :printLines8"),
    @NamedQuery(name = "Terms.findByPrintType9", query = "SELECT t FROM Terms t WHERE t.printType9 = :printType9"),
    @NamedQuery(name = "Terms.findByPrintType10", query = "SELECT t FROM Terms t WHERE t.printType10 = :printType10"),
    @NamedQuery(name = "Terms.findByPrintBaud9", query = "SELECT t FROM Terms t WHERE t.printBaud9 = :printBaud9"),
    @NamedQuery(name = "Terms.findByPrintBaud10", query = "SELECT t FROM Terms t WHERE t.printBaud10 = :printBaud10"),
    @NamedQuery(name = "Terms.findByPrintStartLine9", query = "SELECT t FROM Terms t WHERE t.printStartLine9 = :printStartLine9"),
    @NamedQuery(name = "Terms.findByPrintStartLine10", query = "SELECT t FROM Terms t WHERE t.printStartLine10 = :printStartLine10"),
    @NamedQuery(name = "Terms.findByPrintStartCol9", query = "SELECT t FROM Terms t WHERE t.printStartCol9 = :printStartCol9"),
    @NamedQuery(name = "Terms.findByPrintStartCol10", query = "SELECT t FROM Terms t WHERE t.printStartCol10 = :printStartCol10"),
    @NamedQuery(name = "Terms.findByPrintLines9", query = "SELECT t FROM Terms t WHERE t.printLines9 = :printLines9"),
    @NamedQuery(name = "Terms.findByPrintLines10", query = "SELECT t FROM Terms t WHERE t.printLines10 = :printLines10"),
    @NamedQuery(name = "Terms.findByPrintPort9", query = "SELECT t FROM Terms t WHERE t.printPort9 = :printPort9"),
    @NamedQuery(name = "Terms.findByPrintPort10", query = "SELECT t FROM Terms t WHERE t.printPort10 = :printPort10"),
    @NamedQuery(name = "Terms.findByPrintActivo9", query = "SELECT t FROM Terms t WHERE t.printActivo9 = :printActivo9"),
    @NamedQuery(name = "Terms.findByPrintActivo10", query = "SELECT t FROM Terms t WHERE t.printActivo10 = :printActivo10"),
    @NamedQuery(name = "Terms.findByPrintTypeDriver1", query = "SELECT t FROM Terms t WHERE t.printTypeDriver1 = :printTypeDriver1"),
    @NamedQuery(name = "Terms.findByPrintTypeDriver2", query = "SELECT t FROM Terms t WHERE t.printTypeDriver2 = :printTypeDriver2"),
    @NamedQuery(name = "Terms.findByPrintTypeDriver3", query = "SELECT t FROM Terms t WHERE t.printTypeDriver3 = :printTypeDriver3"),
    @NamedQuery(name = "Terms.findByPrintTypeDriver4", query = "SELECT t FROM Terms t WHERE t.printTypeDriver4 = :printTypeDriver4"),
    @NamedQuery(name = "Terms.findByPrintTypeDriver5", query = "SELECT t FROM Terms t WHERE t.printTypeDriver5 = :printTypeDriver5"),
    @NamedQuery(name = "Terms.findByPrintTypeDriver6", query = "SELECT t FROM Terms t WHERE t.printTypeDriver6 = :printTypeDriver6"),
    @NamedQuery(name = "Terms.findByPrintTypeDriver7", query = "SELECT t FROM Terms t WHERE t.printTypeDriver7 = :printTypeDriver7"),
    @NamedQuery(name = "Terms.findByPrintTypeDriver8", query = "SELECT t FROM Terms t WHERE t.printTypeDriver8 = :printTypeDriver8"),
    @NamedQuery(name = "Terms.findByPrintTypeDriver9", query = "SELECT t FROM Terms t WHERE t.printTypeDriver9 = :printTypeDriver9"),
    @NamedQuery(name = "Terms.findByPrintTypeDriver10", query = "SELECT t FROM Terms t WHERE t.printTypeDriver10 = :printTypeDriver10"),
    @NamedQuery(name = "Terms.findByBotones2d", query = "SELECT t FROM Terms t WHERE t.botones2d = :botones2d"),
    @NamedQuery(name = "Terms.findBySistemaOperativo", query = "SELECT t FROM Terms t WHERE t.sistemaOperativo = :sistemaOperativo"),
    @NamedQuery(name = "Terms.findBySizeFont", query = "SELECT t FROM Terms t WHERE t.sizeFont = :sizeFont"),
    @NamedQuery(name = "Terms.findByCorrelativo", query = "SELECT t FROM Terms t WHERE t.correlativo = :correlativo"),
    @NamedQuery(name = "Terms.findByDefaultTipoDoc", query = "SELECT t FROM Terms t WHERE t.defaultTipoDoc = :defaultTipoDoc"),
    @NamedQuery(name = "Terms.findByDiplay", query = "SELECT t FROM Terms t WHERE t.diplay = :diplay"),
    @NamedQuery(name = "Terms.findByNorden", query = "SELECT t FROM Terms t WHERE t.norden = :norden"),
    @NamedQuery(name = "Terms.findByDisplaysencodScreen", query = "SELECT t FROM Terms t WHERE t.displaysencodScreen = :displaysencodScreen"),
    @NamedQuery(name = "Terms.findByScalePort", query = "SELECT t FROM Terms t WHERE t.scalePort = :scalePort"),
    @NamedQuery(name = "Terms.findByScaleDecimals", query = "SELECT t FROM Terms t WHERE t.scaleDecimals = :scaleDecimals"),
    @NamedQuery(name = "Terms.findByScaleModel", query = "SELECT t FROM Terms t WHERE t.scaleModel = :scaleModel"),
    @NamedQuery(name = "Terms.findByPreguntarImprimirTickete", query = "SELECT t FROM Terms t WHERE t.preguntarImprimirTickete = :preguntarImprimirTickete"),
    @NamedQuery(name = "Terms.findByTipodoc1Printer", query = "SELECT t FROM Terms t WHERE t.tipodoc1Printer = :tipodoc1Printer"),
    @NamedQuery(name = "Terms.findByTipodoc2Printer", query = "SELECT t FROM Terms t WHERE t.tipodoc2Printer = :tipodoc2Printer"),
    @NamedQuery(name = "Terms.findByTipodoc3Printer", query = "SELECT t FROM Terms t WHERE t.tipodoc3Printer = :tipodoc3Printer"),
    @NamedQuery(name = "Terms.findByTipodoc4Printer", query = "SELECT t FROM Terms t WHERE t.tipodoc4Printer = :tipodoc4Printer"),
    @NamedQuery(name = "Terms.findByTipodoc5Printer", query = "SELECT t FROM Terms t WHERE t.tipodoc5Printer = :tipodoc5Printer"),
    @NamedQuery(name = "Terms.findByTipodoc6Printer", query = "SELECT t FROM Terms t WHERE t.tipodoc6Printer = :tipodoc6Printer"),
    @NamedQuery(name = "Terms.findByTipodoc7Printer", query = "SELECT t FROM Terms t WHERE t.tipodoc7Printer = :tipodoc7Printer"),
    @NamedQuery(name = "Terms.findByTipodoc8Printer", query = "SELECT t FROM Terms t WHERE t.tipodoc8Printer = :tipodoc8Printer"),
    @NamedQuery(name = "Terms.findByTipodoc9Printer", query = "SELECT t FROM Terms t WHERE t.tipodoc9Printer = :tipodoc9Printer"),
    @NamedQuery(name = "Terms.findByTipodoc10Printer", query = "SELECT t FROM Terms t WHERE t.tipodoc10Printer = :tipodoc10Printer"),
    @NamedQuery(name = "Terms.findByBloqueapantalla", query = "SELECT t FROM Terms t WHERE t.bloqueapantalla = :bloqueapantalla"),
    @NamedQuery(name = "Terms.findBySolofuentesmall", query = "SELECT t FROM Terms t WHERE t.solofuentesmall = :solofuentesmall"),
    @NamedQuery(name = "Terms.findByInicio", query = "SELECT t FROM Terms t WHERE t.inicio = :inicio"),
    @NamedQuery(name = "Terms.findByIdvideo", query = "SELECT t FROM Terms t WHERE t.idvideo = :idvideo"),
    @NamedQuery(name = "Terms.findByPausaentreimpresiones", query = "SELECT t FROM Terms t WHERE t.pausaentreimpresiones = :pausaentreimpresiones")})
public class Terms implements Serializable {

    // A fixed version number for Java serialization, so that a saved or transferred instance still
    // reads back after unrelated edits to the class. If fields change in a way that makes old
    // streams unreadable, this number is what tells readers the forms differ.
    private static final long serialVersionUID = 1L;
    // The database assigns this key when the row is inserted, through an identity column. A new
    // instance therefore has a null id until persist has run and the insert has been flushed. Code
    // that needs the key right after persist should flush first. hashCode, equals and toString all
    // read this field, so its value at the time of the call decides their results.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // A String field marked non-optional: the mapping declares that the column holds no null. A
    // new instance made with the no-argument or id-only constructor leaves this field null until a
    // setter or the full constructor gives it a value.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Stored in the snake_case column centro_costos while JPQL and the accessors use the camelCase
    // field name. The two names are tied only by this annotation, so renaming the field also means
    // updating the matching named query.
    @Basic(optional = false)
    @Column(name = "centro_costos")
    private String centroCostos;
    // A non-optional String read back exactly as stored. This class does not limit its content,
    // and findByLoginScreen matches only on exact equality.
    @Basic(optional = false)
    @Column(name = "login_screen")
    private String loginScreen;
    // The first primitive boolean field. A primitive cannot hold null, so a NULL in this column
    // could not be loaded into it. An instance built without the full constructor starts with
    // false here.
    @Basic(optional = false)
    @Column(name = "print_order_type_check")
    private boolean printOrderTypeCheck;
    // Held as a plain String. Any format check or parsing of the text happens outside this class.
    // findByIpAddress compares the whole string for exact equality.
    @Basic(optional = false)
    @Column(name = "ip_address")
    private String ipAddress;
    // Like the other boolean columns, findByChkDrawerOpen needs a Boolean bound to its parameter,
    // for example Boolean.TRUE to select rows where the flag is set.
    @Basic(optional = false)
    @Column(name = "chk_drawer_open")
    private boolean chkDrawerOpen;
    // The field, its column req_cash_desclaration and the named query all use the same spelling.
    // Changing the spelling in one place and not the others breaks either the column mapping or
    // the query.
    @Basic(optional = false)
    @Column(name = "req_cash_desclaration")
    private boolean reqCashDesclaration;
    @Basic(optional = false)
    @Column(name = "show_change_mensaje")
    private boolean showChangeMensaje;
    @Basic(optional = false)
    @Column(name = "cerrar_cuentas")
    private boolean cerrarCuentas;
    // A String-valued setting. The shown code places no limit on which strings are allowed, so
    // callers must agree on the values they store and compare.
    @Basic(optional = false)
    @Column(name = "default_order_type")
    private String defaultOrderType;
    // The column guest_chek and the field guestChek keep the same spelling. The query parameter is
    // also guestChek, so a setParameter call must use that exact name.
    @Basic(optional = false)
    @Column(name = "guest_chek")
    private String guestChek;
    @Basic(optional = false)
    @Column(name = "report_check")
    private String reportCheck;
    @Basic(optional = false)
    @Column(name = "vaucher_check")
    private String vaucherCheck;
    @Basic(optional = false)
    @Column(name = "office_copy")
    private String officeCopy;
    @Basic(optional = false)
    @Column(name = "time_clock")
    private String timeClock;
    // First of the fields with a numbered suffix. Type, port, baud, activo, start line, start
    // column, lines, driver type and tipodoc printer each come in copies numbered 1 through 10.
    // Copies 1 to 8 of the first seven families are declared here in blocks, and copies 9 and 10
    // of those families come later. The only link in this class between fields with the same
    // number is the suffix itself.
    @Basic(optional = false)
    @Column(name = "print_type1")
    private String printType1;
    @Basic(optional = false)
    @Column(name = "print_type2")
    private String printType2;
    @Basic(optional = false)
    @Column(name = "print_type3")
    private String printType3;
    @Basic(optional = false)
    @Column(name = "print_type4")
    private String printType4;
    @Basic(optional = false)
    @Column(name = "print_type5")
    private String printType5;
    @Basic(optional = false)
    @Column(name = "print_type6")
    private String printType6;
    @Basic(optional = false)
    @Column(name = "print_type7")
    private String printType7;
    @Basic(optional = false)
    @Column(name = "print_type8")
    private String printType8;
    // Port values are Strings. The class keeps whatever text it is given and does not interpret it
    // as a device or number.
    @Basic(optional = false)
    @Column(name = "print_port1")
    private String printPort1;
    @Basic(optional = false)
    @Column(name = "print_port2")
    private String printPort2;
    @Basic(optional = false)
    @Column(name = "print_port3")
    private String printPort3;
    @Basic(optional = false)
    @Column(name = "print_port4")
    private String printPort4;
    @Basic(optional = false)
    @Column(name = "print_port5")
    private String printPort5;
    @Basic(optional = false)
    @Column(name = "print_port6")
    private String printPort6;
    @Basic(optional = false)
    @Column(name = "print_port7")
    private String printPort7;
    @Basic(optional = false)
    @Column(name = "print_port8")
    private String printPort8;
    // Although the name suggests a number, each baud field is a String in the field, the
    // constructor and the query parameter. Callers that need an integer parse it themselves, and
    // findByPrintBaud1 must be bound a String such as "9600" rather than an int.
    @Basic(optional = false)
    @Column(name = "print_baud1")
    private String printBaud1;
    @Basic(optional = false)
    @Column(name = "print_baud2")
    private String printBaud2;
    @Basic(optional = false)
    @Column(name = "print_baud3")
    private String printBaud3;
    @Basic(optional = false)
    @Column(name = "print_baud4")
    private String printBaud4;
    @Basic(optional = false)
    @Column(name = "print_baud5")
    private String printBaud5;
    @Basic(optional = false)
    @Column(name = "print_baud6")
    private String printBaud6;
    @Basic(optional = false)
    @Column(name = "print_baud7")
    private String printBaud7;
    @Basic(optional = false)
    @Column(name = "print_baud8")
    private String printBaud8;
    // Primitive booleans for slots 1 to 8, with slots 9 and 10 declared further down. Each one
    // defaults to false on an instance made without the full constructor.
    @Basic(optional = false)
    @Column(name = "print_activo1")
    private boolean printActivo1;
    @Basic(optional = false)
    @Column(name = "print_activo2")
    private boolean printActivo2;
    @Basic(optional = false)
    @Column(name = "print_activo3")
    private boolean printActivo3;
    @Basic(optional = false)
    @Column(name = "print_activo4")
    private boolean printActivo4;
    @Basic(optional = false)
    @Column(name = "print_activo5")
    private boolean printActivo5;
    @Basic(optional = false)
    @Column(name = "print_activo6")
    private boolean printActivo6;
    @Basic(optional = false)
    @Column(name = "print_activo7")
    private boolean printActivo7;
    @Basic(optional = false)
    @Column(name = "print_activo8")
    private boolean printActivo8;
    // Start-line values are stored as text, so numeric order is not preserved. Sorting them in a
    // query would compare "10" before "9".
    @Basic(optional = false)
    @Column(name = "print_start_line1")
    private String printStartLine1;
    @Basic(optional = false)
    @Column(name = "print_start_line2")
    private String printStartLine2;
    @Basic(optional = false)
    @Column(name = "print_start_line3")
    private String printStartLine3;
    @Basic(optional = false)
    @Column(name = "print_start_line4")
    private String printStartLine4;
    @Basic(optional = false)
    @Column(name = "print_start_line5")
    private String printStartLine5;
    @Basic(optional = false)
    @Column(name = "print_start_line6")
    private String printStartLine6;
    @Basic(optional = false)
    @Column(name = "print_start_line7")
    private String printStartLine7;
    @Basic(optional = false)
    @Column(name = "print_start_line8")
    private String printStartLine8;
    // The start-column fields follow the same pattern as the start-line ones: non-optional Strings
    // with one equality query each.
    @Basic(optional = false)
    @Column(name = "print_start_col1")
    private String printStartCol1;
    @Basic(optional = false)
    @Column(name = "print_start_col2")
    private String printStartCol2;
    @Basic(optional = false)
    @Column(name = "print_start_col3")
    private String printStartCol3;
    @Basic(optional = false)
    @Column(name = "print_start_col4")
    private String printStartCol4;
    @Basic(optional = false)
    @Column(name = "print_start_col5")
    private String printStartCol5;
    @Basic(optional = false)
    @Column(name = "print_start_col6")
    private String printStartCol6;
    @Basic(optional = false)
    @Column(name = "print_start_col7")
    private String printStartCol7;
    @Basic(optional = false)
    @Column(name = "print_start_col8")
    private String printStartCol8;
    // The lines fields close the block of slots 1 to 8. Their slot 9 and 10 copies come after
    // printType9 and printType10.
    @Basic(optional = false)
    @Column(name = "print_lines1")
    private String printLines1;
    @Basic(optional = false)
    @Column(name = "print_lines2")
    private String printLines2;
    @Basic(optional = false)
    @Column(name = "print_lines3")
    private String printLines3;
    @Basic(optional = false)
    @Column(name = "print_lines4")
    private String printLines4;
    @Basic(optional = false)
    @Column(name = "print_lines5")
    private String printLines5;
    @Basic(optional = false)
    @Column(name = "print_lines6")
    private String printLines6;
    @Basic(optional = false)
    @Column(name = "print_lines7")
    private String printLines7;
    @Basic(optional = false)
    @Column(name = "print_lines8")
    private String printLines8;
    // The slot 9 and 10 copies of type, baud, start line, start column, lines, port and activo are
    // declared together from here. They follow the same rules as slots 1 to 8: non-optional,
    // String except the activo booleans. The full constructor takes them in this declaration
    // order, not next to their lower-numbered copies.
    @Basic(optional = false)
    @Column(name = "print_type9")
    private String printType9;
    @Basic(optional = false)
    @Column(name = "print_type10")
    private String printType10;
    @Basic(optional = false)
    @Column(name = "print_baud9")
    private String printBaud9;
    @Basic(optional = false)
    @Column(name = "print_baud10")
    private String printBaud10;
    @Basic(optional = false)
    @Column(name = "print_start_line9")
    private String printStartLine9;
    @Basic(optional = false)
    @Column(name = "print_start_line10")
    private String printStartLine10;
    @Basic(optional = false)
    @Column(name = "print_start_col9")
    private String printStartCol9;
    @Basic(optional = false)
    @Column(name = "print_start_col10")
    private String printStartCol10;
    @Basic(optional = false)
    @Column(name = "print_lines9")
    private String printLines9;
    @Basic(optional = false)
    @Column(name = "print_lines10")
    private String printLines10;
    @Basic(optional = false)
    @Column(name = "print_port9")
    private String printPort9;
    @Basic(optional = false)
    @Column(name = "print_port10")
    private String printPort10;
    // The activo flags for slots 9 and 10 are primitive booleans like the first eight, so a null
    // column value cannot be loaded into them.
    @Basic(optional = false)
    @Column(name = "print_activo9")
    private boolean printActivo9;
    @Basic(optional = false)
    @Column(name = "print_activo10")
    private boolean printActivo10;
    // Driver-type fields are declared in one run from 1 to 10, unlike the families split into 1 to
    // 8 and 9 to 10. They are all non-optional Strings.
    @Basic(optional = false)
    @Column(name = "print_type_driver1")
    private String printTypeDriver1;
    @Basic(optional = false)
    @Column(name = "print_type_driver2")
    private String printTypeDriver2;
    @Basic(optional = false)
    @Column(name = "print_type_driver3")
    private String printTypeDriver3;
    @Basic(optional = false)
    @Column(name = "print_type_driver4")
    private String printTypeDriver4;
    @Basic(optional = false)
    @Column(name = "print_type_driver5")
    private String printTypeDriver5;
    @Basic(optional = false)
    @Column(name = "print_type_driver6")
    private String printTypeDriver6;
    @Basic(optional = false)
    @Column(name = "print_type_driver7")
    private String printTypeDriver7;
    @Basic(optional = false)
    @Column(name = "print_type_driver8")
    private String printTypeDriver8;
    @Basic(optional = false)
    @Column(name = "print_type_driver9")
    private String printTypeDriver9;
    @Basic(optional = false)
    @Column(name = "print_type_driver10")
    private String printTypeDriver10;
    // A primitive boolean whose name ends in a digit and a letter. The getter keeps that form as
    // getBotones2d, and the query parameter is :botones2d.
    @Basic(optional = false)
    @Column(name = "botones2d")
    private boolean botones2d;
    // Held as a free-form String. This class does no check against the platform the program is
    // running on.
    @Basic(optional = false)
    @Column(name = "sistema_operativo")
    private String sistemaOperativo;
    // A size kept as a String, not a number. Any conversion for use happens where the value is
    // read.
    @Basic(optional = false)
    @Column(name = "size_font")
    private String sizeFont;
    // The first primitive int column. It defaults to 0 on an instance built without the full
    // constructor, and a NULL in the column could not be loaded into it. The class gives no method
    // to increase it, so any counting that uses it happens elsewhere.
    @Basic(optional = false)
    @Column(name = "correlativo")
    private int correlativo;
    // A non-optional String. findByDefaultTipoDoc matches it exactly, with case and spaces
    // counting.
    @Basic(optional = false)
    @Column(name = "default_tipo_doc")
    private String defaultTipoDoc;
    // Primitive int. The field, column and query all use the spelling diplay, so any rename must
    // change all three.
    @Basic(optional = false)
    @Column(name = "diplay")
    private int diplay;
    // Another primitive int, read and written only through its plain getter and setter.
    @Basic(optional = false)
    @Column(name = "norden")
    private int norden;
    // The SQL column is display_sencodScreen, while the field, the accessors and the JPQL in
    // findByDisplaysencodScreen use displaysencodScreen. Renaming the field must keep this column
    // name, or the mapping will point at a column that does not exist. On databases where case in
    // column names counts, the mixed case here must match the table exactly.
    @Basic(optional = false)
    @Column(name = "display_sencodScreen")
    private boolean displaysencodScreen;
    // The scale port and model are Strings, and the number of decimals is an int. The three are
    // separate columns with no check between them in this class.
    @Basic(optional = false)
    @Column(name = "scale_port")
    private String scalePort;
    // Primitive int, so it is 0 on a new instance until it is set. Nothing here limits its range,
    // so negative values are stored as given.
    @Basic(optional = false)
    @Column(name = "scale_decimals")
    private int scaleDecimals;
    @Basic(optional = false)
    @Column(name = "scale_model")
    private String scaleModel;
    // The last field before the tipodoc printer block. It is a primitive boolean that the full
    // constructor sets.
    @Basic(optional = false)
    @Column(name = "preguntar_imprimir_tickete")
    private boolean preguntarImprimirTickete;
    // The tipodoc printer fields are the only mapped fields without @Basic(optional = false), so
    // their columns may hold NULL and the fields may be null. The full constructor takes none of
    // them, so they stay null until their setters run. findByTipodoc1Printer cannot find the null
    // rows, because an equality test against NULL never matches.
    @Column(name = "tipodoc1_printer")
    private String tipodoc1Printer;
    @Column(name = "tipodoc2_printer")
    private String tipodoc2Printer;
    @Column(name = "tipodoc3_printer")
    private String tipodoc3Printer;
    @Column(name = "tipodoc4_printer")
    private String tipodoc4Printer;
    @Column(name = "tipodoc5_printer")
    private String tipodoc5Printer;
    @Column(name = "tipodoc6_printer")
    private String tipodoc6Printer;
    @Column(name = "tipodoc7_printer")
    private String tipodoc7Printer;
    @Column(name = "tipodoc8_printer")
    private String tipodoc8Printer;
    @Column(name = "tipodoc9_printer")
    private String tipodoc9Printer;
    @Column(name = "tipodoc10_printer")
    private String tipodoc10Printer;
    // Non-optional primitive boolean. Its getter uses the is prefix, not the get prefix that the
    // earlier boolean getters use. Both forms are valid bean accessors, but callers must use the
    // name declared here.
    @Basic(optional = false)
    @Column(name = "bloqueapantalla")
    private boolean bloqueapantalla;
    // Same form as the field above: a non-optional primitive boolean that defaults to false and is
    // read through isSolofuentesmall.
    @Basic(optional = false)
    @Column(name = "solofuentesmall")
    private boolean solofuentesmall;
    // Primitive int, 0 by default. The class does not compare or limit it.
    @Basic(optional = false)
    @Column(name = "inicio")
    private int inicio;
    // A primitive int, not a relation to another entity. Any link to other data by this number is
    // kept by callers, and JPA checks no foreign key for it here.
    @Basic(optional = false)
    @Column(name = "idvideo")
    private int idvideo;
    // The last mapped field, a primitive int. Any unit or meaning for the number is decided by the
    // code that reads it.
    @Basic(optional = false)
    @Column(name = "pausaentreimpresiones")
    private int pausaentreimpresiones;

    // JPA needs a no-argument constructor to create instances when it loads rows, and JAXB needs
    // one when it reads XML. Every field keeps its Java default: null Strings and id, false
    // booleans, 0 ints. Its visibility must stay at least protected for JPA, and it is public
    // here.
    public Terms() {
    }

    // Sets only the key and leaves every other field at its default. An instance built this way
    // equals any loaded Terms with the same id, because equals checks nothing else. That makes it
    // handy as a key for comparisons, but saving it as it is would conflict with the non-optional
    // columns.
    public Terms(Integer id) {
        this.id = id;
    }

    // Takes every mapped field except the tipodoc printer ones, in field declaration order. Many
    // String parameters sit next to each other, so swapping two of them still compiles and
    // silently stores values in the wrong columns. The id parameter is stored as given, even
    // though the database normally generates the key.
    public Terms(Integer id, String nombre, String centroCostos, String loginScreen, boolean printOrderTypeCheck, String ipAddress, boolean chkDrawerOpen, boolean reqCashDesclaration, boolean showChangeMensaje, boolean cerrarCuentas, String defaultOrderType, String guestChek, String reportCheck, String vaucherCheck, String officeCopy, String timeClock, String printType1, String printType2, String printType3, String printType4, String printType5, String printType6, String printType7, String printType8, String printPort1, String printPort2, String printPort3, String printPort4, String printPort5, String printPort6, String printPort7, String printPort8, String printBaud1, String printBaud2, String printBaud3, String printBaud4, String printBaud5, String printBaud6, String printBaud7, String printBaud8, boolean printActivo1, boolean printActivo2, boolean printActivo3, boolean printActivo4, boolean printActivo5, boolean printActivo6, boolean printActivo7, boolean printActivo8, String printStartLine1, String printStartLine2, String printStartLine3, String printStartLine4, String printStartLine5, String printStartLine6, String printStartLine7, String printStartLine8, String printStartCol1, String printStartCol2, String printStartCol3, String printStartCol4, String printStartCol5, String printStartCol6, String printStartCol7, String printStartCol8, String printLines1, String printLines2, String printLines3, String printLines4, String printLines5, String printLines6, String printLines7, String printLines8, String printType9, String printType10, String printBaud9, String printBaud10, String printStartLine9, String printStartLine10, String printStartCol9, String printStartCol10, String printLines9, String printLines10, String printPort9, String printPort10, boolean printActivo9, boolean printActivo10, String printTypeDriver1, String printTypeDriver2, String printTypeDriver3, String printTypeDriver4, String printTypeDriver5, String printTypeDriver6, String printTypeDriver7, String printTypeDriver8, String printTypeDriver9, String printTypeDriver10, boolean botones2d, String sistemaOperativo, String sizeFont, int correlativo, String defaultTipoDoc, int diplay, int norden, boolean displaysencodScreen, String scalePort, int scaleDecimals, String scaleModel, boolean preguntarImprimirTickete, boolean bloqueapantalla, boolean solofuentesmall, int inicio, int idvideo, int pausaentreimpresiones) {
        // Copies the id argument straight in. Passing null leaves the key for the database to
        // assign on insert.
        this.id = id;
        this.nombre = nombre;
        this.centroCostos = centroCostos;
        this.loginScreen = loginScreen;
        this.printOrderTypeCheck = printOrderTypeCheck;
        this.ipAddress = ipAddress;
        this.chkDrawerOpen = chkDrawerOpen;
        this.reqCashDesclaration = reqCashDesclaration;
        this.showChangeMensaje = showChangeMensaje;
        this.cerrarCuentas = cerrarCuentas;
        this.defaultOrderType = defaultOrderType;
        this.guestChek = guestChek;
        this.reportCheck = reportCheck;
        this.vaucherCheck = vaucherCheck;
        this.officeCopy = officeCopy;
        this.timeClock = timeClock;
        this.printType1 = printType1;
        this.printType2 = printType2;
        this.printType3 = printType3;
        this.printType4 = printType4;
        this.printType5 = printType5;
        this.printType6 = printType6;
        this.printType7 = printType7;
        this.printType8 = printType8;
        this.printPort1 = printPort1;
        this.printPort2 = printPort2;
        this.printPort3 = printPort3;
        this.printPort4 = printPort4;
        this.printPort5 = printPort5;
        this.printPort6 = printPort6;
        this.printPort7 = printPort7;
        this.printPort8 = printPort8;
        this.printBaud1 = printBaud1;
        this.printBaud2 = printBaud2;
        this.printBaud3 = printBaud3;
        this.printBaud4 = printBaud4;
        this.printBaud5 = printBaud5;
        this.printBaud6 = printBaud6;
        this.printBaud7 = printBaud7;
        this.printBaud8 = printBaud8;
        this.printActivo1 = printActivo1;
        this.printActivo2 = printActivo2;
        this.printActivo3 = printActivo3;
        this.printActivo4 = printActivo4;
        this.printActivo5 = printActivo5;
        this.printActivo6 = printActivo6;
        this.printActivo7 = printActivo7;
        this.printActivo8 = printActivo8;
        this.printStartLine1 = printStartLine1;
        this.printStartLine2 = printStartLine2;
        this.printStartLine3 = printStartLine3;
        this.printStartLine4 = printStartLine4;
        this.printStartLine5 = printStartLine5;
        this.printStartLine6 = printStartLine6;
        this.printStartLine7 = printStartLine7;
        this.printStartLine8 = printStartLine8;
        this.printStartCol1 = printStartCol1;
        this.printStartCol2 = printStartCol2;
        this.printStartCol3 = printStartCol3;
        this.printStartCol4 = printStartCol4;
        this.printStartCol5 = printStartCol5;
        this.printStartCol6 = printStartCol6;
        this.printStartCol7 = printStartCol7;
        this.printStartCol8 = printStartCol8;
        this.printLines1 = printLines1;
        this.printLines2 = printLines2;
        this.printLines3 = printLines3;
        this.printLines4 = printLines4;
        this.printLines5 = printLines5;
        this.printLines6 = printLines6;
        this.printLines7 = printLines7;
        this.printLines8 = printLines8;
        this.printType9 = printType9;
        this.printType10 = printType10;
        this.printBaud9 = printBaud9;
        this.printBaud10 = printBaud10;
        this.printStartLine9 = printStartLine9;
        this.printStartLine10 = printStartLine10;
        this.printStartCol9 = printStartCol9;
        this.printStartCol10 = printStartCol10;
        this.printLines9 = printLines9;
        this.printLines10 = printLines10;
        this.printPort9 = printPort9;
        this.printPort10 = printPort10;
        this.printActivo9 = printActivo9;
        this.printActivo10 = printActivo10;
        this.printTypeDriver1 = printTypeDriver1;
        this.printTypeDriver2 = printTypeDriver2;
        this.printTypeDriver3 = printTypeDriver3;
        this.printTypeDriver4 = printTypeDriver4;
        this.printTypeDriver5 = printTypeDriver5;
        this.printTypeDriver6 = printTypeDriver6;
        this.printTypeDriver7 = printTypeDriver7;
        this.printTypeDriver8 = printTypeDriver8;
        this.printTypeDriver9 = printTypeDriver9;
        this.printTypeDriver10 = printTypeDriver10;
        this.botones2d = botones2d;
        this.sistemaOperativo = sistemaOperativo;
        this.sizeFont = sizeFont;
        this.correlativo = correlativo;
        this.defaultTipoDoc = defaultTipoDoc;
        this.diplay = diplay;
        this.norden = norden;
        this.displaysencodScreen = displaysencodScreen;
        this.scalePort = scalePort;
        this.scaleDecimals = scaleDecimals;
        this.scaleModel = scaleModel;
        this.preguntarImprimirTickete = preguntarImprimirTickete;
        // These last assignments skip the tipodoc printer fields declared before them in the
        // class, which is why those fields stay null after this constructor.
        this.bloqueapantalla = bloqueapantalla;
        this.solofuentesmall = solofuentesmall;
        this.inicio = inicio;
        this.idvideo = idvideo;
        this.pausaentreimpresiones = pausaentreimpresiones;
    }

    // Returns null until the entity has been persisted and flushed, or loaded from the database.
    public Integer getId() {
        return id;
    }

    // Changing the id also changes hashCode and equals. An instance already stored in a HashSet or
    // used as a HashMap key would then sit in the wrong bucket and stop being found. Setting it on
    // a managed entity tries to change its primary key.
    public void setId(Integer id) {
        this.id = id;
    }

    // Plain getters and setters follow for each field. None of them checks or converts its value,
    // so the rules for each column, such as non-null Strings, rest on callers.
    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCentroCostos() {
        return centroCostos;
    }

    public void setCentroCostos(String centroCostos) {
        this.centroCostos = centroCostos;
    }

    public String getLoginScreen() {
        return loginScreen;
    }

    public void setLoginScreen(String loginScreen) {
        this.loginScreen = loginScreen;
    }

    // Boolean getters from here to getPreguntarImprimirTickete use the get prefix. The last two
    // boolean fields use is, so each accessor name must be checked before it is called.
    public boolean getPrintOrderTypeCheck() {
        return printOrderTypeCheck;
    }

    public void setPrintOrderTypeCheck(boolean printOrderTypeCheck) {
        this.printOrderTypeCheck = printOrderTypeCheck;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public boolean getChkDrawerOpen() {
        return chkDrawerOpen;
    }

    public void setChkDrawerOpen(boolean chkDrawerOpen) {
        this.chkDrawerOpen = chkDrawerOpen;
    }

    public boolean getReqCashDesclaration() {
        return reqCashDesclaration;
    }

    public void setReqCashDesclaration(boolean reqCashDesclaration) {
        this.reqCashDesclaration = reqCashDesclaration;
    }

    public boolean getShowChangeMensaje() {
        return showChangeMensaje;
    }

    public void setShowChangeMensaje(boolean showChangeMensaje) {
        this.showChangeMensaje = showChangeMensaje;
    }

    public boolean getCerrarCuentas() {
        return cerrarCuentas;
    }

    public void setCerrarCuentas(boolean cerrarCuentas) {
        this.cerrarCuentas = cerrarCuentas;
    }

    public String getDefaultOrderType() {
        return defaultOrderType;
    }

    public void setDefaultOrderType(String defaultOrderType) {
        this.defaultOrderType = defaultOrderType;
    }

    public String getGuestChek() {
        return guestChek;
    }

    public void setGuestChek(String guestChek) {
        this.guestChek = guestChek;
    }

    public String getReportCheck() {
        return reportCheck;
    }

    public void setReportCheck(String reportCheck) {
        this.reportCheck = reportCheck;
    }

    public String getVaucherCheck() {
        return vaucherCheck;
    }

    public void setVaucherCheck(String vaucherCheck) {
        this.vaucherCheck = vaucherCheck;
    }

    public String getOfficeCopy() {
        return officeCopy;
    }

    public void setOfficeCopy(String officeCopy) {
        this.officeCopy = officeCopy;
    }

    public String getTimeClock() {
        return timeClock;
    }

    public void setTimeClock(String timeClock) {
        this.timeClock = timeClock;
    }

    // Each numbered getter reads only its own field. Picking a slot by number at run time means a
    // switch or reflection in the caller, because the class has no indexed access.
    public String getPrintType1() {
        return printType1;
    }

    public void setPrintType1(String printType1) {
        this.printType1 = printType1;
    }

    public String getPrintType2() {
        return printType2;
    }

    public void setPrintType2(String printType2) {
        this.printType2 = printType2;
    }

    public String getPrintType3() {
        return printType3;
    }

    public void setPrintType3(String printType3) {
        this.printType3 = printType3;
    }

    public String getPrintType4() {
        return printType4;
    }

    public void setPrintType4(String printType4) {
        this.printType4 = printType4;
    }

    public String getPrintType5() {
        return printType5;
    }

    public void setPrintType5(String printType5) {
        this.printType5 = printType5;
    }

    public String getPrintType6() {
        return printType6;
    }

    public void setPrintType6(String printType6) {
        this.printType6 = printType6;
    }

    public String getPrintType7() {
        return printType7;
    }

    public void setPrintType7(String printType7) {
        this.printType7 = printType7;
    }

    public String getPrintType8() {
        return printType8;
    }

    public void setPrintType8(String printType8) {
        this.printType8 = printType8;
    }

    public String getPrintPort1() {
        return printPort1;
    }

    public void setPrintPort1(String printPort1) {
        this.printPort1 = printPort1;
    }

    public String getPrintPort2() {
        return printPort2;
    }

    public void setPrintPort2(String printPort2) {
        this.printPort2 = printPort2;
    }

    public String getPrintPort3() {
        return printPort3;
    }

    public void setPrintPort3(String printPort3) {
        this.printPort3 = printPort3;
    }

    public String getPrintPort4() {
        return printPort4;
    }

    public void setPrintPort4(String printPort4) {
        this.printPort4 = printPort4;
    }

    public String getPrintPort5() {
        return printPort5;
    }

    public void setPrintPort5(String printPort5) {
        this.printPort5 = printPort5;
    }

    public String getPrintPort6() {
        return printPort6;
    }

    public void setPrintPort6(String printPort6) {
        this.printPort6 = printPort6;
    }

    public String getPrintPort7() {
        return printPort7;
    }

    public void setPrintPort7(String printPort7) {
        this.printPort7 = printPort7;
    }

    public String getPrintPort8() {
        return printPort8;
    }

    public void setPrintPort8(String printPort8) {
        this.printPort8 = printPort8;
    }

    // Returns the stored text unparsed. A value that is not a number comes back as it is, and any
    // parse error shows up in the caller.
    public String getPrintBaud1() {
        return printBaud1;
    }

    public void setPrintBaud1(String printBaud1) {
        this.printBaud1 = printBaud1;
    }

    public String getPrintBaud2() {
        return printBaud2;
    }

    public void setPrintBaud2(String printBaud2) {
        this.printBaud2 = printBaud2;
    }

    public String getPrintBaud3() {
        return printBaud3;
    }

    public void setPrintBaud3(String printBaud3) {
        this.printBaud3 = printBaud3;
    }

    public String getPrintBaud4() {
        return printBaud4;
    }

    public void setPrintBaud4(String printBaud4) {
        this.printBaud4 = printBaud4;
    }

    public String getPrintBaud5() {
        return printBaud5;
    }

    public void setPrintBaud5(String printBaud5) {
        this.printBaud5 = printBaud5;
    }

    public String getPrintBaud6() {
        return printBaud6;
    }

    public void setPrintBaud6(String printBaud6) {
        this.printBaud6 = printBaud6;
    }

    public String getPrintBaud7() {
        return printBaud7;
    }

    public void setPrintBaud7(String printBaud7) {
        this.printBaud7 = printBaud7;
    }

    public String getPrintBaud8() {
        return printBaud8;
    }

    public void setPrintBaud8(String printBaud8) {
        this.printBaud8 = printBaud8;
    }

    // Returns false for a slot whose flag was never set, which can't be told apart from a slot
    // that was set to false.
    public boolean getPrintActivo1() {
        return printActivo1;
    }

    public void setPrintActivo1(boolean printActivo1) {
        this.printActivo1 = printActivo1;
    }

    public boolean getPrintActivo2() {
        return printActivo2;
    }

    public void setPrintActivo2(boolean printActivo2) {
        this.printActivo2 = printActivo2;
    }

    public boolean getPrintActivo3() {
        return printActivo3;
    }

    public void setPrintActivo3(boolean printActivo3) {
        this.printActivo3 = printActivo3;
    }

    public boolean getPrintActivo4() {
        return printActivo4;
    }

    public void setPrintActivo4(boolean printActivo4) {
        this.printActivo4 = printActivo4;
    }

    public boolean getPrintActivo5() {
        return printActivo5;
    }

    public void setPrintActivo5(boolean printActivo5) {
        this.printActivo5 = printActivo5;
    }

    public boolean getPrintActivo6() {
        return printActivo6;
    }

    public void setPrintActivo6(boolean printActivo6) {
        this.printActivo6 = printActivo6;
    }

    public boolean getPrintActivo7() {
        return printActivo7;
    }

    public void setPrintActivo7(boolean printActivo7) {
        this.printActivo7 = printActivo7;
    }

    public boolean getPrintActivo8() {
        return printActivo8;
    }

    public void setPrintActivo8(boolean printActivo8) {
        this.printActivo8 = printActivo8;
    }

    public String getPrintStartLine1() {
        return printStartLine1;
    }

    public void setPrintStartLine1(String printStartLine1) {
        this.printStartLine1 = printStartLine1;
    }

    public String getPrintStartLine2() {
        return printStartLine2;
    }

    public void setPrintStartLine2(String printStartLine2) {
        this.printStartLine2 = printStartLine2;
    }

    public String getPrintStartLine3() {
        return printStartLine3;
    }

    public void setPrintStartLine3(String printStartLine3) {
        this.printStartLine3 = printStartLine3;
    }

    public String getPrintStartLine4() {
        return printStartLine4;
    }

    public void setPrintStartLine4(String printStartLine4) {
        this.printStartLine4 = printStartLine4;
    }

    public String getPrintStartLine5() {
        return printStartLine5;
    }

    public void setPrintStartLine5(String printStartLine5) {
        this.printStartLine5 = printStartLine5;
    }

    public String getPrintStartLine6() {
        return printStartLine6;
    }

    public void setPrintStartLine6(String printStartLine6) {
        this.printStartLine6 = printStartLine6;
    }

    public String getPrintStartLine7() {
        return printStartLine7;
    }

    public void setPrintStartLine7(String printStartLine7) {
        this.printStartLine7 = printStartLine7;
    }

    public String getPrintStartLine8() {
        return printStartLine8;
    }

    public void setPrintStartLine8(String printStartLine8) {
        this.printStartLine8 = printStartLine8;
    }

    public String getPrintStartCol1() {
        return printStartCol1;
    }

    public void setPrintStartCol1(String printStartCol1) {
        this.printStartCol1 = printStartCol1;
    }

    public String getPrintStartCol2() {
        return printStartCol2;
    }

    public void setPrintStartCol2(String printStartCol2) {
        this.printStartCol2 = printStartCol2;
    }

    public String getPrintStartCol3() {
        return printStartCol3;
    }

    public void setPrintStartCol3(String printStartCol3) {
        this.printStartCol3 = printStartCol3;
    }

    public String getPrintStartCol4() {
        return printStartCol4;
    }

    public void setPrintStartCol4(String printStartCol4) {
        this.printStartCol4 = printStartCol4;
    }

    public String getPrintStartCol5() {
        return printStartCol5;
    }

    public void setPrintStartCol5(String printStartCol5) {
        this.printStartCol5 = printStartCol5;
    }

    public String getPrintStartCol6() {
        return printStartCol6;
    }

    public void setPrintStartCol6(String printStartCol6) {
        this.printStartCol6 = printStartCol6;
    }

    public String getPrintStartCol7() {
        return printStartCol7;
    }

    public void setPrintStartCol7(String printStartCol7) {
        this.printStartCol7 = printStartCol7;
    }

    public String getPrintStartCol8() {
        return printStartCol8;
    }

    public void setPrintStartCol8(String printStartCol8) {
        this.printStartCol8 = printStartCol8;
    }

    public String getPrintLines1() {
        return printLines1;
    }

    public void setPrintLines1(String printLines1) {
        this.printLines1 = printLines1;
    }

    public String getPrintLines2() {
        return printLines2;
    }

    public void setPrintLines2(String printLines2) {
        this.printLines2 = printLines2;
    }

    public String getPrintLines3() {
        return printLines3;
    }

    public void setPrintLines3(String printLines3) {
        this.printLines3 = printLines3;
    }

    public String getPrintLines4() {
        return printLines4;
    }

    public void setPrintLines4(String printLines4) {
        this.printLines4 = printLines4;
    }

    public String getPrintLines5() {
        return printLines5;
    }

    public void setPrintLines5(String printLines5) {
        this.printLines5 = printLines5;
    }

    public String getPrintLines6() {
        return printLines6;
    }

    public void setPrintLines6(String printLines6) {
        this.printLines6 = printLines6;
    }

    public String getPrintLines7() {
        return printLines7;
    }

    public void setPrintLines7(String printLines7) {
        this.printLines7 = printLines7;
    }

    public String getPrintLines8() {
        return printLines8;
    }

    public void setPrintLines8(String printLines8) {
        this.printLines8 = printLines8;
    }

    // Slots 9 and 10 have their accessors here, apart from slots 1 to 8, following the order in
    // which their fields were declared.
    public String getPrintType9() {
        return printType9;
    }

    public void setPrintType9(String printType9) {
        this.printType9 = printType9;
    }

    public String getPrintType10() {
        return printType10;
    }

    public void setPrintType10(String printType10) {
        this.printType10 = printType10;
    }

    public String getPrintBaud9() {
        return printBaud9;
    }

    public void setPrintBaud9(String printBaud9) {
        this.printBaud9 = printBaud9;
    }

    public String getPrintBaud10() {
        return printBaud10;
    }

    public void setPrintBaud10(String printBaud10) {
        this.printBaud10 = printBaud10;
    }

    public String getPrintStartLine9() {
        return printStartLine9;
    }

    public void setPrintStartLine9(String printStartLine9) {
        this.printStartLine9 = printStartLine9;
    }

    public String getPrintStartLine10() {
        return printStartLine10;
    }

    public void setPrintStartLine10(String printStartLine10) {
        this.printStartLine10 = printStartLine10;
    }

    public String getPrintStartCol9() {
        return printStartCol9;
    }

    public void setPrintStartCol9(String printStartCol9) {
        this.printStartCol9 = printStartCol9;
    }

    public String getPrintStartCol10() {
        return printStartCol10;
    }

    public void setPrintStartCol10(String printStartCol10) {
        this.printStartCol10 = printStartCol10;
    }

    public String getPrintLines9() {
        return printLines9;
    }

    public void setPrintLines9(String printLines9) {
        this.printLines9 = printLines9;
    }

    public String getPrintLines10() {
        return printLines10;
    }

    public void setPrintLines10(String printLines10) {
        this.printLines10 = printLines10;
    }

    public String getPrintPort9() {
        return printPort9;
    }

    public void setPrintPort9(String printPort9) {
        this.printPort9 = printPort9;
    }

    public String getPrintPort10() {
        return printPort10;
    }

    public void setPrintPort10(String printPort10) {
        this.printPort10 = printPort10;
    }

    public boolean getPrintActivo9() {
        return printActivo9;
    }

    public void setPrintActivo9(boolean printActivo9) {
        this.printActivo9 = printActivo9;
    }

    public boolean getPrintActivo10() {
        return printActivo10;
    }

    public void setPrintActivo10(boolean printActivo10) {
        this.printActivo10 = printActivo10;
    }

    // The driver-type accessors run in one block from 1 to 10, matching their field order.
    public String getPrintTypeDriver1() {
        return printTypeDriver1;
    }

    public void setPrintTypeDriver1(String printTypeDriver1) {
        this.printTypeDriver1 = printTypeDriver1;
    }

    public String getPrintTypeDriver2() {
        return printTypeDriver2;
    }

    public void setPrintTypeDriver2(String printTypeDriver2) {
        this.printTypeDriver2 = printTypeDriver2;
    }

    public String getPrintTypeDriver3() {
        return printTypeDriver3;
    }

    public void setPrintTypeDriver3(String printTypeDriver3) {
        this.printTypeDriver3 = printTypeDriver3;
    }

    public String getPrintTypeDriver4() {
        return printTypeDriver4;
    }

    public void setPrintTypeDriver4(String printTypeDriver4) {
        this.printTypeDriver4 = printTypeDriver4;
    }

    public String getPrintTypeDriver5() {
        return printTypeDriver5;
    }

    public void setPrintTypeDriver5(String printTypeDriver5) {
        this.printTypeDriver5 = printTypeDriver5;
    }

    public String getPrintTypeDriver6() {
        return printTypeDriver6;
    }

    public void setPrintTypeDriver6(String printTypeDriver6) {
        this.printTypeDriver6 = printTypeDriver6;
    }

    public String getPrintTypeDriver7() {
        return printTypeDriver7;
    }

    public void setPrintTypeDriver7(String printTypeDriver7) {
        this.printTypeDriver7 = printTypeDriver7;
    }

    public String getPrintTypeDriver8() {
        return printTypeDriver8;
    }

    public void setPrintTypeDriver8(String printTypeDriver8) {
        this.printTypeDriver8 = printTypeDriver8;
    }

    public String getPrintTypeDriver9() {
        return printTypeDriver9;
    }

    public void setPrintTypeDriver9(String printTypeDriver9) {
        this.printTypeDriver9 = printTypeDriver9;
    }

    public String getPrintTypeDriver10() {
        return printTypeDriver10;
    }

    public void setPrintTypeDriver10(String printTypeDriver10) {
        this.printTypeDriver10 = printTypeDriver10;
    }

    public boolean getBotones2d() {
        return botones2d;
    }

    public void setBotones2d(boolean botones2d) {
        this.botones2d = botones2d;
    }

    public String getSistemaOperativo() {
        return sistemaOperativo;
    }

    public void setSistemaOperativo(String sistemaOperativo) {
        this.sistemaOperativo = sistemaOperativo;
    }

    public String getSizeFont() {
        return sizeFont;
    }

    public void setSizeFont(String sizeFont) {
        this.sizeFont = sizeFont;
    }

    // Returns 0 for an instance that was never given a value. The setter accepts any int,
    // including negatives.
    public int getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(int correlativo) {
        this.correlativo = correlativo;
    }

    public String getDefaultTipoDoc() {
        return defaultTipoDoc;
    }

    public void setDefaultTipoDoc(String defaultTipoDoc) {
        this.defaultTipoDoc = defaultTipoDoc;
    }

    public int getDiplay() {
        return diplay;
    }

    public void setDiplay(int diplay) {
        this.diplay = diplay;
    }

    public int getNorden() {
        return norden;
    }

    public void setNorden(int norden) {
        this.norden = norden;
    }

    // The getter and setter use the field name, not the column name display_sencodScreen, so
    // JAXB's XML element is named after the accessor.
    public boolean getDisplaysencodScreen() {
        return displaysencodScreen;
    }

    public void setDisplaysencodScreen(boolean displaysencodScreen) {
        this.displaysencodScreen = displaysencodScreen;
    }

    public String getScalePort() {
        return scalePort;
    }

    public void setScalePort(String scalePort) {
        this.scalePort = scalePort;
    }

    public int getScaleDecimals() {
        return scaleDecimals;
    }

    public void setScaleDecimals(int scaleDecimals) {
        this.scaleDecimals = scaleDecimals;
    }

    public String getScaleModel() {
        return scaleModel;
    }

    public void setScaleModel(String scaleModel) {
        this.scaleModel = scaleModel;
    }

    public boolean getPreguntarImprimirTickete() {
        return preguntarImprimirTickete;
    }

    public void setPreguntarImprimirTickete(boolean preguntarImprimirTickete) {
        this.preguntarImprimirTickete = preguntarImprimirTickete;
    }

    // Can return null, unlike the getters of the non-optional String fields, because this column
    // allows NULL and no constructor sets it.
    public String getTipodoc1Printer() {
        return tipodoc1Printer;
    }

    public void setTipodoc1Printer(String tipodoc1Printer) {
        this.tipodoc1Printer = tipodoc1Printer;
    }

    public String getTipodoc2Printer() {
        return tipodoc2Printer;
    }

    public void setTipodoc2Printer(String tipodoc2Printer) {
        this.tipodoc2Printer = tipodoc2Printer;
    }

    public String getTipodoc3Printer() {
        return tipodoc3Printer;
    }

    public void setTipodoc3Printer(String tipodoc3Printer) {
        this.tipodoc3Printer = tipodoc3Printer;
    }

    public String getTipodoc4Printer() {
        return tipodoc4Printer;
    }

    public void setTipodoc4Printer(String tipodoc4Printer) {
        this.tipodoc4Printer = tipodoc4Printer;
    }

    public String getTipodoc5Printer() {
        return tipodoc5Printer;
    }

    public void setTipodoc5Printer(String tipodoc5Printer) {
        this.tipodoc5Printer = tipodoc5Printer;
    }

    public String getTipodoc6Printer() {
        return tipodoc6Printer;
    }

    public void setTipodoc6Printer(String tipodoc6Printer) {
        this.tipodoc6Printer = tipodoc6Printer;
    }

    public String getTipodoc7Printer() {
        return tipodoc7Printer;
    }

    public void setTipodoc7Printer(String tipodoc7Printer) {
        this.tipodoc7Printer = tipodoc7Printer;
    }

    public String getTipodoc8Printer() {
        return tipodoc8Printer;
    }

    public void setTipodoc8Printer(String tipodoc8Printer) {
        this.tipodoc8Printer = tipodoc8Printer;
    }

    public String getTipodoc9Printer() {
        return tipodoc9Printer;
    }

    public void setTipodoc9Printer(String tipodoc9Printer) {
        this.tipodoc9Printer = tipodoc9Printer;
    }

    public String getTipodoc10Printer() {
        return tipodoc10Printer;
    }

    public void setTipodoc10Printer(String tipodoc10Printer) {
        this.tipodoc10Printer = tipodoc10Printer;
    }

    // The is prefix differs from the get prefix used by the earlier booleans. Code that builds
    // getter names from field names must handle both forms.
    public boolean isBloqueapantalla() {
        return bloqueapantalla;
    }

    public void setBloqueapantalla(boolean bloqueapantalla) {
        this.bloqueapantalla = bloqueapantalla;
    }

    public boolean isSolofuentesmall() {
        return solofuentesmall;
    }

    public void setSolofuentesmall(boolean solofuentesmall) {
        this.solofuentesmall = solofuentesmall;
    }

    public int getInicio() {
        return inicio;
    }

    public void setInicio(int inicio) {
        this.inicio = inicio;
    }

    public int getIdvideo() {
        return idvideo;
    }

    public void setIdvideo(int idvideo) {
        this.idvideo = idvideo;
    }

    // Returns the stored int exactly as given. The class does not limit it to any range.
    public int getPausaentreimpresiones() {
        return pausaentreimpresiones;
    }

    public void setPausaentreimpresiones(int pausaentreimpresiones) {
        this.pausaentreimpresiones = pausaentreimpresiones;
    }

    // Uses only the id, so all instances without an id hash to 0 and each persisted instance
    // hashes to the Integer hash of its key. For id 42 that is 42. This matches equals, which also
    // compares only the id, so equal objects always have equal hashes.
    @Override
    public int hashCode() {
        int hash = 0;
        // A null id adds 0 to the starting value of 0, so the result is 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Compares by id alone and ignores every other field, so two loads of the same row with
    // different in-memory edits still compare equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Terms)) {
            // Also returns false for null, because null is not an instance of any type. Because
            // the test uses instanceof, a subclass instance with the same id can compare equal.
            return false;
        }
        // The cast is safe once the instanceof test has passed.
        Terms other = (Terms) object;
        // Returns false when exactly one id is null, or when both ids are set and differ. For
        // example, ids 3 and 3 pass this test, while 3 and null fail. When both ids are null,
        // neither half of the condition holds, so control falls through to the true below.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        // Reached when both ids are equal and non-null, or when both are null.
        return true;
    }

    // Shows only the class name and the key, for example dratenix.Terms[ id=5 ]. For an instance
    // not yet saved it shows id=null.
    @Override
    public String toString() {
        return "dratenix.Terms[ id=" + id + " ]";
    }
    
}
