/*
 * Maps one row of the enca_perfil table to a JPA entity whose state is a database-generated
 * Integer key, a group of String columns and a long run of primitive boolean columns, each
 * reachable through a plain getter/setter pair. Callers load instances through the named JPQL
 * queries declared on the class, where each query selects rows whose single attribute equals a
 * bound parameter of the same name. Callers can also build instances with one of the three
 * constructors and persist them. Because @Id sits on a field, the provider reads and writes the
 * fields directly rather than calling the accessors, and JAXB can marshal an instance as an XML
 * root element. Identity for equals, hashCode and toString rests on the id alone, which stays null
 * until the database assigns it on insert.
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
@Table(name = "enca_perfil")
@XmlRootElement
@NamedQueries({
    // findAll has no WHERE and no ORDER BY, so it returns every row in whatever order the database
    // yields, and callers that need an order must sort the list themselves. Each query after it
    // compares one attribute with = and binds a named parameter spelled exactly like the
    // attribute, for example createNamedQuery("EncaPerfil.findByNombre").setParameter("nombre",
    // "Caja"). The JPQL names Java attributes, not columns, so renaming a field means editing its
    // query string as well. The compiler never checks these strings; only the provider does, when
    // it parses them.
    @NamedQuery(name = "EncaPerfil.findAll", query = "SELECT e FROM EncaPerfil e")
    , @NamedQuery(name = "EncaPerfil.findById", query = "SELECT e FROM EncaPerfil e WHERE e.id = :id")
    , @NamedQuery(name = "EncaPerfil.findByNombre", query = "SELECT e FROM EncaPerfil e WHERE e.nombre = :nombre")
    , @NamedQuery(name = "EncaPerfil.findByNivelSeguridad", query = "SELECT e FROM EncaPerfil e WHERE e.nivelSeguridad = :nivelSeguridad")
    , @NamedQuery(name = "EncaPerfil.findByBasePayRate", query = "SELECT e FROM EncaPerfil e WHERE e.basePayRate = :basePayRate")
    , @NamedQuery(name = "EncaPerfil.findByPosAutoLogout", query = "SELECT e FROM EncaPerfil e WHERE e.posAutoLogout = :posAutoLogout")
    , @NamedQuery(name = "EncaPerfil.findByLogoutAfterTrn", query = "SELECT e FROM EncaPerfil e WHERE e.logoutAfterTrn = :logoutAfterTrn")
    , @NamedQuery(name = "EncaPerfil.findByRecallOtherCheck", query = "SELECT e FROM EncaPerfil e WHERE e.recallOtherCheck = :recallOtherCheck")
    , @NamedQuery(name = "EncaPerfil.findByRecallPaidCheck", query = "SELECT e FROM EncaPerfil e WHERE e.recallPaidCheck = :recallPaidCheck")
    , @NamedQuery(name = "EncaPerfil.findByTenderChecks", query = "SELECT e FROM EncaPerfil e WHERE e.tenderChecks = :tenderChecks")
    , @NamedQuery(name = "EncaPerfil.findByTenderOtherChecks", query = "SELECT e FROM EncaPerfil e WHERE e.tenderOtherChecks = :tenderOtherChecks")
    , @NamedQuery(name = "EncaPerfil.findByDrawerAssignment", query = "SELECT e FROM EncaPerfil e WHERE e.drawerAssignment = :drawerAssignment")
    , @NamedQuery(name = "EncaPerfil.findByTipped", query = "SELECT e FROM EncaPerfil e WHERE e.tipped = :tipped")
    , @NamedQuery(name = "EncaPerfil.findByTipShare", query = "SELECT e FROM EncaPerfil e WHERE e.tipShare = :tipShare")
    , @NamedQuery(name = "EncaPerfil.findByDeliveryDriver", query = "SELECT e FROM EncaPerfil e WHERE e.deliveryDriver = :deliveryDriver")
    , @NamedQuery(name = "EncaPerfil.findByDefaulOrderType", query = "SELECT e FROM EncaPerfil e WHERE e.defaulOrderType = :defaulOrderType")
    , @NamedQuery(name = "EncaPerfil.findByOrderType1", query = "SELECT e FROM EncaPerfil e WHERE e.orderType1 = :orderType1")
    , @NamedQuery(name = "EncaPerfil.findByOrderType2", query = "SELECT e FROM EncaPerfil e WHERE e.orderType2 = :orderType2")
    , @NamedQuery(name = "EncaPerfil.findByOrderType3", query = "SELECT e FROM EncaPerfil e WHERE e.orderType3 = :orderType3")
    , @NamedQuery(name = "EncaPerfil.findByOrderType4", query = "SELECT e FROM EncaPerfil e WHERE e.orderType4 = :orderType4")
    , @NamedQuery(name = "EncaPerfil.findByOrderType5", query = "SELECT e FROM EncaPerfil e WHERE e.orderType5 = :orderType5")
    , @NamedQuery(name = "EncaPerfil.findByOrderType6", query = "SELECT e FROM EncaPerfil e WHERE e.orderType6 = :orderType6")
    , @NamedQuery(name = "EncaPerfil.findByOrderType7", query = "SELECT e FROM EncaPerfil e WHERE e.orderType7 = :orderType7")
    , @NamedQuery(name = "EncaPerfil.findByOrderType8", query = "SELECT e FROM EncaPerfil e WHERE e.orderType8 = :orderType8")
    , @NamedQuery(name = "EncaPerfil.findByOrderType9", query = "SELECT e FROM EncaPerfil e WHERE e.orderType9 = :orderType9")
    , @NamedQuery(name = "EncaPerfil.findByOrderTypeScreen1", query = "SELECT e FROM EncaPerfil e WHERE e.orderTypeScreen1 = :orderTypeScreen1")
    , @NamedQuery(name = "EncaPerfil.findByOrderTypeScreen2", query = "SELECT e FROM EncaPerfil e WHERE e.orderTypeScreen2 = :orderTypeScreen2")
    , @NamedQuery(name = "EncaPerfil.findByOrderTypeScreen3", query = "SELECT e FROM EncaPerfil e WHERE e.orderTypeScreen3 = :orderTypeScreen3")
    , @NamedQuery(name = "EncaPerfil.findByOrderTypeScreen4", query = "SELECT e FROM EncaPerfil e WHERE e.orderTypeScreen4 = :orderTypeScreen4")
    , @NamedQuery(name = "EncaPerfil.findByOrderTypeScreen5", query = "SELECT e FROM EncaPerfil e WHERE e.orderTypeScreen5 = :orderTypeScreen5")
    , @NamedQuery(name = "EncaPerfil.findByOrderTypeScreen6", query = "SELECT e FROM EncaPerfil e WHERE e.orderTypeScreen6 = :orderTypeScreen6")
    , @NamedQuery(name = "EncaPerfil.findByOrderTypeScreen7", query = "SELECT e FROM EncaPerfil e WHERE e.orderTypeScreen7 = :orderTypeScreen7")
    , @NamedQuery(name = "EncaPerfil.findByOrderTypeScreen8", query = "SELECT e FROM EncaPerfil e WHERE e.orderTypeScreen8 = :orderTypeScreen8")
    , @NamedQuery(name = "EncaPerfil.findByOrderTypeScreen9", query = "SELECT e FROM EncaPerfil e WHERE e.orderTypeScreen9 = :orderTypeScreen9")
    , @NamedQuery(name = "EncaPerfil.findByDefaultScreen", query = "SELECT e FROM EncaPerfil e WHERE e.defaultScreen = :defaultScreen")
    , @NamedQuery(name = "EncaPerfil.findByRequiereDeclararEfectivoAlCorte", query = "SELECT e FROM EncaPerfil e WHERE e.requiereDeclararEfectivoAlCorte = :requiereDeclararEfectivoAlCorte")
    , @NamedQuery(name = "EncaPerfil.findByVerTotalventaEnLlamarmesa", query = "SELECT e FROM EncaPerfil e WHERE e.verTotalventaEnLlamarmesa = :verTotalventaEnLlamarmesa")
    , @NamedQuery(name = "EncaPerfil.findByRequierecodigobarraparaserasignado", query = "SELECT e FROM EncaPerfil e WHERE e.requierecodigobarraparaserasignado = :requierecodigobarraparaserasignado")
    , @NamedQuery(name = "EncaPerfil.findByAccesoProductoventa", query = "SELECT e FROM EncaPerfil e WHERE e.accesoProductoventa = :accesoProductoventa")
    , @NamedQuery(name = "EncaPerfil.findByAccesoUsuarios", query = "SELECT e FROM EncaPerfil e WHERE e.accesoUsuarios = :accesoUsuarios")
    , @NamedQuery(name = "EncaPerfil.findByAccesoPantallas", query = "SELECT e FROM EncaPerfil e WHERE e.accesoPantallas = :accesoPantallas")
    , @NamedQuery(name = "EncaPerfil.findByAccesoImpuestos", query = "SELECT e FROM EncaPerfil e WHERE e.accesoImpuestos = :accesoImpuestos")
    , @NamedQuery(name = "EncaPerfil.findByAccesoTipodeorden", query = "SELECT e FROM EncaPerfil e WHERE e.accesoTipodeorden = :accesoTipodeorden")
    , @NamedQuery(name = "EncaPerfil.findByAccesoFormasdepago", query = "SELECT e FROM EncaPerfil e WHERE e.accesoFormasdepago = :accesoFormasdepago")
    , @NamedQuery(name = "EncaPerfil.findByAccesoDescuentos", query = "SELECT e FROM EncaPerfil e WHERE e.accesoDescuentos = :accesoDescuentos")
    , @NamedQuery(name = "EncaPerfil.findByAccesoVariables", query = "SELECT e FROM EncaPerfil e WHERE e.accesoVariables = :accesoVariables")
    , @NamedQuery(name = "EncaPerfil.findByAccesoTerminales", query = "SELECT e FROM EncaPerfil e WHERE e.accesoTerminales = :accesoTerminales")
    , @NamedQuery(name = "EncaPerfil.findByAccesoExportarprogramacion", query = "SELECT e FROM EncaPerfil e WHERE e.accesoExportarprogramacion = :accesoExportarprogramacion")
    , @NamedQuery(name = "EncaPerfil.findByAccesoFiscal", query = "SELECT e FROM EncaPerfil e WHERE e.accesoFiscal = :accesoFiscal")
    , @NamedQuery(name = "EncaPerfil.findByAccesoConfiginventario", query = "SELECT e FROM EncaPerfil e WHERE e.accesoConfiginventario = :accesoConfiginventario")
    , @NamedQuery(name = "EncaPerfil.findByAccesoReporteventas", query = "SELECT e FROM EncaPerfil e WHERE e.accesoReporteventas = :accesoReporteventas")
    , @NamedQuery(name = "EncaPerfil.findByAccesoReporteutilidades", query = "SELECT e FROM EncaPerfil e WHERE e.accesoReporteutilidades = :accesoReporteutilidades")
    , @NamedQuery(name = "EncaPerfil.findByAccesoReportecuentaporcobrar", query = "SELECT e FROM EncaPerfil e WHERE e.accesoReportecuentaporcobrar = :accesoReportecuentaporcobrar")
    , @NamedQuery(name = "EncaPerfil.findByAccesoReportecuentasporpagar", query = "SELECT e FROM EncaPerfil e WHERE e.accesoReportecuentasporpagar = :accesoReportecuentasporpagar")
    , @NamedQuery(name = "EncaPerfil.findByAccesoReporteinventariogeneral", query = "SELECT e FROM EncaPerfil e WHERE e.accesoReporteinventariogeneral = :accesoReporteinventariogeneral")
    , @NamedQuery(name = "EncaPerfil.findByAccesoReporteinventariotipomovimiento", query = "SELECT e FROM EncaPerfil e WHERE e.accesoReporteinventariotipomovimiento = :accesoReporteinventariotipomovimiento")
    , @NamedQuery(name = "EncaPerfil.findByAccesoReporteinventariokardex", query = "SELECT e FROM EncaPerfil e WHERE e.accesoReporteinventariokardex = :accesoReporteinventariokardex")
    , @NamedQuery(name = "EncaPerfil.findByAccesoInvFisico", query = "SELECT e FROM EncaPerfil e WHERE e.accesoInvFisico = :accesoInvFisico")
    , @NamedQuery(name = "EncaPerfil.findByAccesoInvProducciones", query = "SELECT e FROM EncaPerfil e WHERE e.accesoInvProducciones = :accesoInvProducciones")
    , @NamedQuery(name = "EncaPerfil.findByAccesoInvReprocesarrecetas", query = "SELECT e FROM EncaPerfil e WHERE e.accesoInvReprocesarrecetas = :accesoInvReprocesarrecetas")
    , @NamedQuery(name = "EncaPerfil.findByAccesoInvRecalcularcostos", query = "SELECT e FROM EncaPerfil e WHERE e.accesoInvRecalcularcostos = :accesoInvRecalcularcostos")
    , @NamedQuery(name = "EncaPerfil.findByAccesoInvProveedores", query = "SELECT e FROM EncaPerfil e WHERE e.accesoInvProveedores = :accesoInvProveedores")
    , @NamedQuery(name = "EncaPerfil.findByOp1", query = "SELECT e FROM EncaPerfil e WHERE e.op1 = :op1")
    , @NamedQuery(name = "EncaPerfil.findByOp2", query = "SELECT e FROM EncaPerfil e WHERE e.op2 = :op2")
    , @NamedQuery(name = "EncaPerfil.findByOp3", query = "SELECT e FROM EncaPerfil e WHERE e.op3 = :op3")
    , @NamedQuery(name = "EncaPerfil.findByOp4", query = "SELECT e FROM EncaPerfil e WHERE e.op4 = :op4")
    , @NamedQuery(name = "EncaPerfil.findByOp5", query = "SELECT e FROM EncaPerfil e WHERE e.op5 = :op5")
    , @NamedQuery(name = "EncaPerfil.findByOp6", query = "SELECT e FROM EncaPerfil e WHERE e.op6 = :op6")
    , @NamedQuery(name = "EncaPerfil.findByOp7", query = "SELECT e FROM EncaPerfil e WHERE e.op7 = :op7")
    , @NamedQuery(name = "EncaPerfil.findByOp8", query = "SELECT e FROM EncaPerfil e WHERE e.op8 = :op8")
    , @NamedQuery(name = "EncaPerfil.findByOp9", query = "SELECT e FROM EncaPerfil e WHERE e.op9 = :op9")
    , @NamedQuery(name = "EncaPerfil.findByOp10", query = "SELECT e FROM EncaPerfil e WHERE e.op10 = :op10")
    , @NamedQuery(name = "EncaPerfil.findByOp11", query = "SELECT e FROM EncaPerfil e WHERE e.op11 = :op11")
    , @NamedQuery(name = "EncaPerfil.findByOp12", query = "SELECT e FROM EncaPerfil e WHERE e.op12 = :op12")
    , @NamedQuery(name = "EncaPerfil.findByOp13", query = "SELECT e FROM EncaPerfil e WHERE e.op13 = :op13")
    , @NamedQuery(name = "EncaPerfil.findByOp14", query = "SELECT e FROM EncaPerfil e WHERE e.op14 = :op14")
    , @NamedQuery(name = "EncaPerfil.findByOp15", query = "SELECT e FROM EncaPerfil e WHERE e.op15 = :op15")
    , @NamedQuery(name = "EncaPerfil.findByOp16", query = "SELECT e FROM EncaPerfil e WHERE e.op16 = :op16")
    , @NamedQuery(name = "EncaPerfil.findByOp17", query = "SELECT e FROM EncaPerfil e WHERE e.op17 = :op17")
    , @NamedQuery(name = "EncaPerfil.findByOp18", query = "SELECT e FROM EncaPerfil e WHERE e.op18 = :op18")
    , @NamedQuery(name = "EncaPerfil.findByOp19", query = "SELECT e FROM EncaPerfil e WHERE e.op19 = :op19")
    , @NamedQuery(name = "EncaPerfil.findByOp20", query = "SELECT e FROM EncaPerfil e WHERE e.op20 = :op20")
    , @NamedQuery(name = "EncaPerfil.findByOp21", query = "SELECT e FROM EncaPerfil e WHERE e.op21 = :op21")
    , @NamedQuery(name = "EncaPerfil.findByOp22", query = "SELECT e FROM EncaPerfil e WHERE e.op22 = :op22")
    , @NamedQuery(name = "EncaPerfil.findByOp23", query = "SELECT e FROM EncaPerfil e WHERE e.op23 = :op23")
    , @NamedQuery(name = "EncaPerfil.findByAccesoHotelHabitaciones", query = "SELECT e FROM EncaPerfil e WHERE e.accesoHotelHabitaciones = :accesoHotelHabitaciones")
    , @NamedQuery(name = "EncaPerfil.findByAccesoHotelTarifas", query = "SELECT e FROM EncaPerfil e WHERE e.accesoHotelTarifas = :accesoHotelTarifas")
    , @NamedQuery(name = "EncaPerfil.findByAccesoHotelFormatoreservas", query = "SELECT e FROM EncaPerfil e WHERE e.accesoHotelFormatoreservas = :accesoHotelFormatoreservas")
    , @NamedQuery(name = "EncaPerfil.findByAccesoHotelPoliticas", query = "SELECT e FROM EncaPerfil e WHERE e.accesoHotelPoliticas = :accesoHotelPoliticas")})
public class EncaPerfil implements Serializable {
    // Fixed at 1L, so Java serialization keeps accepting streams written with a different set of
    // fields in this class. Fields absent from the stream come back as null or false instead of
    // causing an InvalidClassException.
    private static final long serialVersionUID = 1L;
    // The primary key is filled by the database identity column. With GenerationType.IDENTITY the
    // value is unknown until the insert runs, so a newly constructed instance has id null and
    // getId() returns null until then. The wrapper Integer, rather than int, is what lets that
    // unsaved state be represented. findById filters on this key, so it yields at most one row.
    // equals, hashCode and toString all read this field.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // A non-optional String; the optional=false hint lets schema generation declare the column NOT
    // NULL. findByNombre tests exact equality, so whether "caja" matches "Caja" depends on the
    // column collation in the database, not on anything here. Nothing in the mapping makes the
    // column unique, so that query can return several rows, and getSingleResult() would then throw
    // NonUniqueResultException.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Held as text, so findByNivelSeguridad compares strings: "5" and "05" are different values
    // there. The column name keeps the camel-case spelling nivelSeguridad instead of the
    // underscored form used by most other columns, so SQL written by hand must use that exact
    // column name.
    @Basic(optional = false)
    @Column(name = "nivelSeguridad")
    private String nivelSeguridad;
    // Also text rather than a numeric type, so "10.0" and "10.00" are distinct to
    // findByBasePayRate. The bound parameter must be a String, and setParameter rejects an
    // argument of the wrong type with IllegalArgumentException.
    @Basic(optional = false)
    @Column(name = "base_pay_rate")
    private String basePayRate;
    // Stored as a String like the three fields above it, although the settings that follow are
    // booleans. Code reading it gets text and must do any conversion itself, and the class applies
    // no validation when the value is assigned.
    @Basic(optional = false)
    @Column(name = "pos_auto_logout")
    private String posAutoLogout;
    // This is the first of the primitive boolean columns. For primitives the optional=false hint
    // adds nothing in Java, since the field can never be null. An instance from the no-arg or
    // id-only constructor holds false here, and that false is written on insert unless a setter
    // changes it first.
    @Basic(optional = false)
    @Column(name = "logout_after_trn")
    private boolean logoutAfterTrn;
    @Basic(optional = false)
    @Column(name = "recall_other_check")
    private boolean recallOtherCheck;
    // Independent of recallOtherCheck above. The two flags map to separate columns and nothing in
    // this class ties one to the other, so setting one leaves the other untouched.
    @Basic(optional = false)
    @Column(name = "recall_paid_check")
    private boolean recallPaidCheck;
    @Basic(optional = false)
    @Column(name = "tender_checks")
    private boolean tenderChecks;
    // Separate from tenderChecks, with its own column and its own findByTenderOtherChecks query.
    // The class keeps no combined state for the two.
    @Basic(optional = false)
    @Column(name = "tender_other_checks")
    private boolean tenderOtherChecks;
    @Basic(optional = false)
    @Column(name = "drawer_assignment")
    private boolean drawerAssignment;
    @Basic(optional = false)
    @Column(name = "tipped")
    private boolean tipped;
    // Independent of tipped. No code here enforces any relation between the two flags, so every
    // combination of true and false can be stored and loaded.
    @Basic(optional = false)
    @Column(name = "tip_share")
    private boolean tipShare;
    // findByDeliveryDriver bound to Boolean.TRUE returns every profile with this column set; bound
    // to FALSE it returns the rest. No third case exists, because the field is primitive.
    @Basic(optional = false)
    @Column(name = "delivery_driver")
    private boolean deliveryDriver;
    // The attribute is spelled defaulOrderType in the field, the column, the query name, the
    // getter and the setter alike. JPQL, bean lookups and any reflection-based code must use that
    // exact spelling.
    @Basic(optional = false)
    @Column(name = "defaul_order_type")
    private String defaulOrderType;
    // First of nine numbered slots, orderType1 to orderType9, each its own String column with its
    // own query. No array or collection groups them, so code that walks the slots must call each
    // getter by name.
    @Basic(optional = false)
    @Column(name = "order_type_1")
    private String orderType1;
    @Basic(optional = false)
    @Column(name = "order_type_2")
    private String orderType2;
    @Basic(optional = false)
    @Column(name = "order_type_3")
    private String orderType3;
    @Basic(optional = false)
    @Column(name = "order_type_4")
    private String orderType4;
    @Basic(optional = false)
    @Column(name = "order_type_5")
    private String orderType5;
    @Basic(optional = false)
    @Column(name = "order_type_6")
    private String orderType6;
    @Basic(optional = false)
    @Column(name = "order_type_7")
    private String orderType7;
    @Basic(optional = false)
    @Column(name = "order_type_8")
    private String orderType8;
    // Ninth and last slot of this series; there is no orderType10 column, so a loop over the slot
    // numbers must stop at 9.
    @Basic(optional = false)
    @Column(name = "order_type_9")
    private String orderType9;
    // A second numbered series, orderTypeScreen1 to orderTypeScreen9, mapped to the
    // order_type_screen_N columns. Nothing in this class links slot N of this series to slot N of
    // the orderType series; any such pairing lives in calling code.
    @Basic(optional = false)
    @Column(name = "order_type_screen_1")
    private String orderTypeScreen1;
    @Basic(optional = false)
    @Column(name = "order_type_screen_2")
    private String orderTypeScreen2;
    @Basic(optional = false)
    @Column(name = "order_type_screen_3")
    private String orderTypeScreen3;
    @Basic(optional = false)
    @Column(name = "order_type_screen_4")
    private String orderTypeScreen4;
    @Basic(optional = false)
    @Column(name = "order_type_screen_5")
    private String orderTypeScreen5;
    @Basic(optional = false)
    @Column(name = "order_type_screen_6")
    private String orderTypeScreen6;
    @Basic(optional = false)
    @Column(name = "order_type_screen_7")
    private String orderTypeScreen7;
    @Basic(optional = false)
    @Column(name = "order_type_screen_8")
    private String orderTypeScreen8;
    @Basic(optional = false)
    @Column(name = "order_type_screen_9")
    private String orderTypeScreen9;
    // A plain String column with its own findByDefaultScreen query. The class does not check that
    // it matches any of the orderTypeScreen values.
    @Basic(optional = false)
    @Column(name = "default_screen")
    private String defaultScreen;
    // The column name requiere_declarar_efectivo_al_corte differs from the attribute name only by
    // underscores and case. Queries use the attribute name, and native SQL uses the column name.
    @Basic(optional = false)
    @Column(name = "requiere_declarar_efectivo_al_corte")
    private boolean requiereDeclararEfectivoAlCorte;
    @Basic(optional = false)
    @Column(name = "ver_totalventa_en_llamarmesa")
    private boolean verTotalventaEnLlamarmesa;
    // Here the column name and the attribute name are the same all-lowercase word with no
    // underscores, so this field, unlike its neighbours, has identical names in JPQL and SQL.
    @Basic(optional = false)
    @Column(name = "requierecodigobarraparaserasignado")
    private boolean requierecodigobarraparaserasignado;
    // First of the acceso flags, which run through accesoInvProveedores and resume after the op
    // columns with the four accesoHotel flags. Each is an independent non-null boolean column with
    // its own findBy query. The class offers no method that evaluates them together, so callers
    // read each getter individually.
    @Basic(optional = false)
    @Column(name = "acceso_productoventa")
    private boolean accesoProductoventa;
    @Basic(optional = false)
    @Column(name = "acceso_usuarios")
    private boolean accesoUsuarios;
    @Basic(optional = false)
    @Column(name = "acceso_pantallas")
    private boolean accesoPantallas;
    @Basic(optional = false)
    @Column(name = "acceso_impuestos")
    private boolean accesoImpuestos;
    @Basic(optional = false)
    @Column(name = "acceso_tipodeorden")
    private boolean accesoTipodeorden;
    @Basic(optional = false)
    @Column(name = "acceso_formasdepago")
    private boolean accesoFormasdepago;
    @Basic(optional = false)
    @Column(name = "acceso_descuentos")
    private boolean accesoDescuentos;
    @Basic(optional = false)
    @Column(name = "acceso_variables")
    private boolean accesoVariables;
    @Basic(optional = false)
    @Column(name = "acceso_terminales")
    private boolean accesoTerminales;
    @Basic(optional = false)
    @Column(name = "acceso_exportarprogramacion")
    private boolean accesoExportarprogramacion;
    @Basic(optional = false)
    @Column(name = "acceso_fiscal")
    private boolean accesoFiscal;
    @Basic(optional = false)
    @Column(name = "acceso_configinventario")
    private boolean accesoConfiginventario;
    // The accesoReporte flags that start here follow the same pattern: the column is acceso_
    // followed by the lowercase remainder of the attribute name, for example accesoReporteventas
    // maps to acceso_reporteventas.
    @Basic(optional = false)
    @Column(name = "acceso_reporteventas")
    private boolean accesoReporteventas;
    @Basic(optional = false)
    @Column(name = "acceso_reporteutilidades")
    private boolean accesoReporteutilidades;
    @Basic(optional = false)
    @Column(name = "acceso_reportecuentaporcobrar")
    private boolean accesoReportecuentaporcobrar;
    @Basic(optional = false)
    @Column(name = "acceso_reportecuentasporpagar")
    private boolean accesoReportecuentasporpagar;
    @Basic(optional = false)
    @Column(name = "acceso_reporteinventariogeneral")
    private boolean accesoReporteinventariogeneral;
    @Basic(optional = false)
    @Column(name = "acceso_reporteinventariotipomovimiento")
    private boolean accesoReporteinventariotipomovimiento;
    @Basic(optional = false)
    @Column(name = "acceso_reporteinventariokardex")
    private boolean accesoReporteinventariokardex;
    // The column names in this run carry an acceso_inv_ prefix while the attributes use accesoInv.
    // Queries must say e.accesoInvFisico, not the column name.
    @Basic(optional = false)
    @Column(name = "acceso_inv_fisico")
    private boolean accesoInvFisico;
    @Basic(optional = false)
    @Column(name = "acceso_inv_producciones")
    private boolean accesoInvProducciones;
    @Basic(optional = false)
    @Column(name = "acceso_inv_reprocesarrecetas")
    private boolean accesoInvReprocesarrecetas;
    @Basic(optional = false)
    @Column(name = "acceso_inv_recalcularcostos")
    private boolean accesoInvRecalcularcostos;
    @Basic(optional = false)
    @Column(name = "acceso_inv_proveedores")
    private boolean accesoInvProveedores;
    // op1 through op23 are numbered flags whose meaning is not stated anywhere in this class. Each
    // maps to a column named exactly like the attribute with no underscore, so op10 is column
    // op10, and each has a matching findByOpN query.
    @Basic(optional = false)
    @Column(name = "op1")
    private boolean op1;
    @Basic(optional = false)
    @Column(name = "op2")
    private boolean op2;
    @Basic(optional = false)
    @Column(name = "op3")
    private boolean op3;
    @Basic(optional = false)
    @Column(name = "op4")
    private boolean op4;
    @Basic(optional = false)
    @Column(name = "op5")
    private boolean op5;
    @Basic(optional = false)
    @Column(name = "op6")
    private boolean op6;
    @Basic(optional = false)
    @Column(name = "op7")
    private boolean op7;
    @Basic(optional = false)
    @Column(name = "op8")
    private boolean op8;
    @Basic(optional = false)
    @Column(name = "op9")
    private boolean op9;
    @Basic(optional = false)
    @Column(name = "op10")
    private boolean op10;
    @Basic(optional = false)
    @Column(name = "op11")
    private boolean op11;
    @Basic(optional = false)
    @Column(name = "op12")
    private boolean op12;
    @Basic(optional = false)
    @Column(name = "op13")
    private boolean op13;
    @Basic(optional = false)
    @Column(name = "op14")
    private boolean op14;
    @Basic(optional = false)
    @Column(name = "op15")
    private boolean op15;
    @Basic(optional = false)
    @Column(name = "op16")
    private boolean op16;
    @Basic(optional = false)
    @Column(name = "op17")
    private boolean op17;
    @Basic(optional = false)
    @Column(name = "op18")
    private boolean op18;
    @Basic(optional = false)
    @Column(name = "op19")
    private boolean op19;
    @Basic(optional = false)
    @Column(name = "op20")
    private boolean op20;
    @Basic(optional = false)
    @Column(name = "op21")
    private boolean op21;
    @Basic(optional = false)
    @Column(name = "op22")
    private boolean op22;
    // The last numbered op flag. The full constructor takes op1 through op23 as consecutive
    // boolean arguments, so inserting another flag in this run shifts the position of every
    // argument after it.
    @Basic(optional = false)
    @Column(name = "op23")
    private boolean op23;
    // The four accesoHotel flags follow the op columns rather than the other acceso flags. They
    // are read, written and queried like them, each through its own getter, setter and findBy
    // query.
    @Basic(optional = false)
    @Column(name = "acceso_hotel_habitaciones")
    private boolean accesoHotelHabitaciones;
    @Basic(optional = false)
    @Column(name = "acceso_hotel_tarifas")
    private boolean accesoHotelTarifas;
    @Basic(optional = false)
    @Column(name = "acceso_hotel_formatoreservas")
    private boolean accesoHotelFormatoreservas;
    // The final mapped field and also the final argument of the full constructor.
    @Basic(optional = false)
    @Column(name = "acceso_hotel_politicas")
    private boolean accesoHotelPoliticas;

    // A no-argument constructor is what JPA uses to instantiate the entity before filling its
    // fields from a row, and JAXB needs one to unmarshal. The resulting instance has id null,
    // every String null and every boolean false.
    public EncaPerfil() {
    }

    // Sets only the key and leaves every String null and every boolean false. Because equals
    // compares ids only, new EncaPerfil(5) equals a loaded profile whose id is 5, which makes this
    // form usable for comparisons and lookups by key. The String attributes are declared
    // non-optional, so they need values before such an instance is persisted.
    public EncaPerfil(Integer id) {
        this.id = id;
    }

    // Parameters follow field declaration order exactly. Long runs of adjacent boolean and String
    // arguments mean that swapping two of them still compiles and silently stores values in the
    // wrong columns, so callers must match positions carefully. Passing null for id leaves the key
    // for the database to assign on insert.
    public EncaPerfil(Integer id, String nombre, String nivelSeguridad, String basePayRate, String posAutoLogout, boolean logoutAfterTrn, boolean recallOtherCheck, boolean recallPaidCheck, boolean tenderChecks, boolean tenderOtherChecks, boolean drawerAssignment, boolean tipped, boolean tipShare, boolean deliveryDriver, String defaulOrderType, String orderType1, String orderType2, String orderType3, String orderType4, String orderType5, String orderType6, String orderType7, String orderType8, String orderType9, String orderTypeScreen1, String orderTypeScreen2, String orderTypeScreen3, String orderTypeScreen4, String orderTypeScreen5, String orderTypeScreen6, String orderTypeScreen7, String orderTypeScreen8, String orderTypeScreen9, String defaultScreen, boolean requiereDeclararEfectivoAlCorte, boolean verTotalventaEnLlamarmesa, boolean requierecodigobarraparaserasignado, boolean accesoProductoventa, boolean accesoUsuarios, boolean accesoPantallas, boolean accesoImpuestos, boolean accesoTipodeorden, boolean accesoFormasdepago, boolean accesoDescuentos, boolean accesoVariables, boolean accesoTerminales, boolean accesoExportarprogramacion, boolean accesoFiscal, boolean accesoConfiginventario, boolean accesoReporteventas, boolean accesoReporteutilidades, boolean accesoReportecuentaporcobrar, boolean accesoReportecuentasporpagar, boolean accesoReporteinventariogeneral, boolean accesoReporteinventariotipomovimiento, boolean accesoReporteinventariokardex, boolean accesoInvFisico, boolean accesoInvProducciones, boolean accesoInvReprocesarrecetas, boolean accesoInvRecalcularcostos, boolean accesoInvProveedores, boolean op1, boolean op2, boolean op3, boolean op4, boolean op5, boolean op6, boolean op7, boolean op8, boolean op9, boolean op10, boolean op11, boolean op12, boolean op13, boolean op14, boolean op15, boolean op16, boolean op17, boolean op18, boolean op19, boolean op20, boolean op21, boolean op22, boolean op23, boolean accesoHotelHabitaciones, boolean accesoHotelTarifas, boolean accesoHotelFormatoreservas, boolean accesoHotelPoliticas) {
        // The assignments map parameters to fields one to one, with no validation and no copying.
        // The String arguments are immutable, so keeping the references is enough.
        this.id = id;
        this.nombre = nombre;
        this.nivelSeguridad = nivelSeguridad;
        this.basePayRate = basePayRate;
        this.posAutoLogout = posAutoLogout;
        this.logoutAfterTrn = logoutAfterTrn;
        this.recallOtherCheck = recallOtherCheck;
        this.recallPaidCheck = recallPaidCheck;
        this.tenderChecks = tenderChecks;
        this.tenderOtherChecks = tenderOtherChecks;
        this.drawerAssignment = drawerAssignment;
        this.tipped = tipped;
        this.tipShare = tipShare;
        this.deliveryDriver = deliveryDriver;
        this.defaulOrderType = defaulOrderType;
        this.orderType1 = orderType1;
        this.orderType2 = orderType2;
        this.orderType3 = orderType3;
        this.orderType4 = orderType4;
        this.orderType5 = orderType5;
        this.orderType6 = orderType6;
        this.orderType7 = orderType7;
        this.orderType8 = orderType8;
        this.orderType9 = orderType9;
        this.orderTypeScreen1 = orderTypeScreen1;
        this.orderTypeScreen2 = orderTypeScreen2;
        this.orderTypeScreen3 = orderTypeScreen3;
        this.orderTypeScreen4 = orderTypeScreen4;
        this.orderTypeScreen5 = orderTypeScreen5;
        this.orderTypeScreen6 = orderTypeScreen6;
        this.orderTypeScreen7 = orderTypeScreen7;
        this.orderTypeScreen8 = orderTypeScreen8;
        this.orderTypeScreen9 = orderTypeScreen9;
        this.defaultScreen = defaultScreen;
        this.requiereDeclararEfectivoAlCorte = requiereDeclararEfectivoAlCorte;
        this.verTotalventaEnLlamarmesa = verTotalventaEnLlamarmesa;
        this.requierecodigobarraparaserasignado = requierecodigobarraparaserasignado;
        this.accesoProductoventa = accesoProductoventa;
        this.accesoUsuarios = accesoUsuarios;
        this.accesoPantallas = accesoPantallas;
        this.accesoImpuestos = accesoImpuestos;
        this.accesoTipodeorden = accesoTipodeorden;
        this.accesoFormasdepago = accesoFormasdepago;
        this.accesoDescuentos = accesoDescuentos;
        this.accesoVariables = accesoVariables;
        this.accesoTerminales = accesoTerminales;
        this.accesoExportarprogramacion = accesoExportarprogramacion;
        this.accesoFiscal = accesoFiscal;
        this.accesoConfiginventario = accesoConfiginventario;
        this.accesoReporteventas = accesoReporteventas;
        this.accesoReporteutilidades = accesoReporteutilidades;
        this.accesoReportecuentaporcobrar = accesoReportecuentaporcobrar;
        this.accesoReportecuentasporpagar = accesoReportecuentasporpagar;
        this.accesoReporteinventariogeneral = accesoReporteinventariogeneral;
        this.accesoReporteinventariotipomovimiento = accesoReporteinventariotipomovimiento;
        this.accesoReporteinventariokardex = accesoReporteinventariokardex;
        this.accesoInvFisico = accesoInvFisico;
        this.accesoInvProducciones = accesoInvProducciones;
        this.accesoInvReprocesarrecetas = accesoInvReprocesarrecetas;
        this.accesoInvRecalcularcostos = accesoInvRecalcularcostos;
        this.accesoInvProveedores = accesoInvProveedores;
        this.op1 = op1;
        this.op2 = op2;
        this.op3 = op3;
        this.op4 = op4;
        this.op5 = op5;
        this.op6 = op6;
        this.op7 = op7;
        this.op8 = op8;
        this.op9 = op9;
        this.op10 = op10;
        this.op11 = op11;
        this.op12 = op12;
        this.op13 = op13;
        this.op14 = op14;
        this.op15 = op15;
        this.op16 = op16;
        this.op17 = op17;
        this.op18 = op18;
        this.op19 = op19;
        this.op20 = op20;
        this.op21 = op21;
        this.op22 = op22;
        this.op23 = op23;
        this.accesoHotelHabitaciones = accesoHotelHabitaciones;
        this.accesoHotelTarifas = accesoHotelTarifas;
        this.accesoHotelFormatoreservas = accesoHotelFormatoreservas;
        this.accesoHotelPoliticas = accesoHotelPoliticas;
    }

    // Returns null for any instance that has not yet been inserted, because the identity value
    // only exists after the database generates it.
    public Integer getId() {
        return id;
    }

    // Changing the id changes the result of equals and hashCode. For a managed instance JPA does
    // not allow the application to change the primary key value, so this setter is meant for
    // instances that are not yet managed.
    public void setId(Integer id) {
        this.id = id;
    }

    // Plain read of the field; the provider does not call this method when loading or storing,
    // because the mapping uses field access.
    public String getNombre() {
        return nombre;
    }

    // Setters here only assign. On a managed instance the new value reaches the database at the
    // next flush or commit through the provider's change detection, not through anything in this
    // method.
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNivelSeguridad() {
        return nivelSeguridad;
    }

    public void setNivelSeguridad(String nivelSeguridad) {
        this.nivelSeguridad = nivelSeguridad;
    }

    public String getBasePayRate() {
        return basePayRate;
    }

    public void setBasePayRate(String basePayRate) {
        this.basePayRate = basePayRate;
    }

    public String getPosAutoLogout() {
        return posAutoLogout;
    }

    public void setPosAutoLogout(String posAutoLogout) {
        this.posAutoLogout = posAutoLogout;
    }

    // The boolean accessors use the get prefix rather than is. JavaBeans accepts get for a
    // primitive boolean as well, so bean tools and JAXB see a property named logoutAfterTrn either
    // way.
    public boolean getLogoutAfterTrn() {
        return logoutAfterTrn;
    }

    public void setLogoutAfterTrn(boolean logoutAfterTrn) {
        this.logoutAfterTrn = logoutAfterTrn;
    }

    public boolean getRecallOtherCheck() {
        return recallOtherCheck;
    }

    public void setRecallOtherCheck(boolean recallOtherCheck) {
        this.recallOtherCheck = recallOtherCheck;
    }

    public boolean getRecallPaidCheck() {
        return recallPaidCheck;
    }

    public void setRecallPaidCheck(boolean recallPaidCheck) {
        this.recallPaidCheck = recallPaidCheck;
    }

    public boolean getTenderChecks() {
        return tenderChecks;
    }

    public void setTenderChecks(boolean tenderChecks) {
        this.tenderChecks = tenderChecks;
    }

    public boolean getTenderOtherChecks() {
        return tenderOtherChecks;
    }

    public void setTenderOtherChecks(boolean tenderOtherChecks) {
        this.tenderOtherChecks = tenderOtherChecks;
    }

    public boolean getDrawerAssignment() {
        return drawerAssignment;
    }

    public void setDrawerAssignment(boolean drawerAssignment) {
        this.drawerAssignment = drawerAssignment;
    }

    public boolean getTipped() {
        return tipped;
    }

    public void setTipped(boolean tipped) {
        this.tipped = tipped;
    }

    public boolean getTipShare() {
        return tipShare;
    }

    public void setTipShare(boolean tipShare) {
        this.tipShare = tipShare;
    }

    public boolean getDeliveryDriver() {
        return deliveryDriver;
    }

    public void setDeliveryDriver(boolean deliveryDriver) {
        this.deliveryDriver = deliveryDriver;
    }

    // The accessor keeps the defaulOrderType spelling, so expression-language lookups and JAXB
    // element names use defaulOrderType as well.
    public String getDefaulOrderType() {
        return defaulOrderType;
    }

    public void setDefaulOrderType(String defaulOrderType) {
        this.defaulOrderType = defaulOrderType;
    }

    // Returns null on an instance built with the no-arg or id-only constructor until it is set,
    // even though the column is declared non-optional.
    public String getOrderType1() {
        return orderType1;
    }

    public void setOrderType1(String orderType1) {
        this.orderType1 = orderType1;
    }

    public String getOrderType2() {
        return orderType2;
    }

    public void setOrderType2(String orderType2) {
        this.orderType2 = orderType2;
    }

    public String getOrderType3() {
        return orderType3;
    }

    public void setOrderType3(String orderType3) {
        this.orderType3 = orderType3;
    }

    public String getOrderType4() {
        return orderType4;
    }

    public void setOrderType4(String orderType4) {
        this.orderType4 = orderType4;
    }

    public String getOrderType5() {
        return orderType5;
    }

    public void setOrderType5(String orderType5) {
        this.orderType5 = orderType5;
    }

    public String getOrderType6() {
        return orderType6;
    }

    public void setOrderType6(String orderType6) {
        this.orderType6 = orderType6;
    }

    public String getOrderType7() {
        return orderType7;
    }

    public void setOrderType7(String orderType7) {
        this.orderType7 = orderType7;
    }

    public String getOrderType8() {
        return orderType8;
    }

    public void setOrderType8(String orderType8) {
        this.orderType8 = orderType8;
    }

    public String getOrderType9() {
        return orderType9;
    }

    public void setOrderType9(String orderType9) {
        this.orderType9 = orderType9;
    }

    public String getOrderTypeScreen1() {
        return orderTypeScreen1;
    }

    public void setOrderTypeScreen1(String orderTypeScreen1) {
        this.orderTypeScreen1 = orderTypeScreen1;
    }

    public String getOrderTypeScreen2() {
        return orderTypeScreen2;
    }

    public void setOrderTypeScreen2(String orderTypeScreen2) {
        this.orderTypeScreen2 = orderTypeScreen2;
    }

    public String getOrderTypeScreen3() {
        return orderTypeScreen3;
    }

    public void setOrderTypeScreen3(String orderTypeScreen3) {
        this.orderTypeScreen3 = orderTypeScreen3;
    }

    public String getOrderTypeScreen4() {
        return orderTypeScreen4;
    }

    public void setOrderTypeScreen4(String orderTypeScreen4) {
        this.orderTypeScreen4 = orderTypeScreen4;
    }

    public String getOrderTypeScreen5() {
        return orderTypeScreen5;
    }

    public void setOrderTypeScreen5(String orderTypeScreen5) {
        this.orderTypeScreen5 = orderTypeScreen5;
    }

    public String getOrderTypeScreen6() {
        return orderTypeScreen6;
    }

    public void setOrderTypeScreen6(String orderTypeScreen6) {
        this.orderTypeScreen6 = orderTypeScreen6;
    }

    public String getOrderTypeScreen7() {
        return orderTypeScreen7;
    }

    public void setOrderTypeScreen7(String orderTypeScreen7) {
        this.orderTypeScreen7 = orderTypeScreen7;
    }

    public String getOrderTypeScreen8() {
        return orderTypeScreen8;
    }

    public void setOrderTypeScreen8(String orderTypeScreen8) {
        this.orderTypeScreen8 = orderTypeScreen8;
    }

    public String getOrderTypeScreen9() {
        return orderTypeScreen9;
    }

    public void setOrderTypeScreen9(String orderTypeScreen9) {
        this.orderTypeScreen9 = orderTypeScreen9;
    }

    // Returns exactly the text stored in the column; no default is substituted when it is empty.
    public String getDefaultScreen() {
        return defaultScreen;
    }

    public void setDefaultScreen(String defaultScreen) {
        this.defaultScreen = defaultScreen;
    }

    public boolean getRequiereDeclararEfectivoAlCorte() {
        return requiereDeclararEfectivoAlCorte;
    }

    public void setRequiereDeclararEfectivoAlCorte(boolean requiereDeclararEfectivoAlCorte) {
        this.requiereDeclararEfectivoAlCorte = requiereDeclararEfectivoAlCorte;
    }

    public boolean getVerTotalventaEnLlamarmesa() {
        return verTotalventaEnLlamarmesa;
    }

    public void setVerTotalventaEnLlamarmesa(boolean verTotalventaEnLlamarmesa) {
        this.verTotalventaEnLlamarmesa = verTotalventaEnLlamarmesa;
    }

    public boolean getRequierecodigobarraparaserasignado() {
        return requierecodigobarraparaserasignado;
    }

    public void setRequierecodigobarraparaserasignado(boolean requierecodigobarraparaserasignado) {
        this.requierecodigobarraparaserasignado = requierecodigobarraparaserasignado;
    }

    public boolean getAccesoProductoventa() {
        return accesoProductoventa;
    }

    public void setAccesoProductoventa(boolean accesoProductoventa) {
        this.accesoProductoventa = accesoProductoventa;
    }

    public boolean getAccesoUsuarios() {
        return accesoUsuarios;
    }

    public void setAccesoUsuarios(boolean accesoUsuarios) {
        this.accesoUsuarios = accesoUsuarios;
    }

    public boolean getAccesoPantallas() {
        return accesoPantallas;
    }

    public void setAccesoPantallas(boolean accesoPantallas) {
        this.accesoPantallas = accesoPantallas;
    }

    public boolean getAccesoImpuestos() {
        return accesoImpuestos;
    }

    public void setAccesoImpuestos(boolean accesoImpuestos) {
        this.accesoImpuestos = accesoImpuestos;
    }

    public boolean getAccesoTipodeorden() {
        return accesoTipodeorden;
    }

    public void setAccesoTipodeorden(boolean accesoTipodeorden) {
        this.accesoTipodeorden = accesoTipodeorden;
    }

    public boolean getAccesoFormasdepago() {
        return accesoFormasdepago;
    }

    public void setAccesoFormasdepago(boolean accesoFormasdepago) {
        this.accesoFormasdepago = accesoFormasdepago;
    }

    public boolean getAccesoDescuentos() {
        return accesoDescuentos;
    }

    public void setAccesoDescuentos(boolean accesoDescuentos) {
        this.accesoDescuentos = accesoDescuentos;
    }

    public boolean getAccesoVariables() {
        return accesoVariables;
    }

    public void setAccesoVariables(boolean accesoVariables) {
        this.accesoVariables = accesoVariables;
    }

    public boolean getAccesoTerminales() {
        return accesoTerminales;
    }

    public void setAccesoTerminales(boolean accesoTerminales) {
        this.accesoTerminales = accesoTerminales;
    }

    public boolean getAccesoExportarprogramacion() {
        return accesoExportarprogramacion;
    }

    public void setAccesoExportarprogramacion(boolean accesoExportarprogramacion) {
        this.accesoExportarprogramacion = accesoExportarprogramacion;
    }

    public boolean getAccesoFiscal() {
        return accesoFiscal;
    }

    public void setAccesoFiscal(boolean accesoFiscal) {
        this.accesoFiscal = accesoFiscal;
    }

    public boolean getAccesoConfiginventario() {
        return accesoConfiginventario;
    }

    public void setAccesoConfiginventario(boolean accesoConfiginventario) {
        this.accesoConfiginventario = accesoConfiginventario;
    }

    public boolean getAccesoReporteventas() {
        return accesoReporteventas;
    }

    public void setAccesoReporteventas(boolean accesoReporteventas) {
        this.accesoReporteventas = accesoReporteventas;
    }

    public boolean getAccesoReporteutilidades() {
        return accesoReporteutilidades;
    }

    public void setAccesoReporteutilidades(boolean accesoReporteutilidades) {
        this.accesoReporteutilidades = accesoReporteutilidades;
    }

    public boolean getAccesoReportecuentaporcobrar() {
        return accesoReportecuentaporcobrar;
    }

    public void setAccesoReportecuentaporcobrar(boolean accesoReportecuentaporcobrar) {
        this.accesoReportecuentaporcobrar = accesoReportecuentaporcobrar;
    }

    public boolean getAccesoReportecuentasporpagar() {
        return accesoReportecuentasporpagar;
    }

    public void setAccesoReportecuentasporpagar(boolean accesoReportecuentasporpagar) {
        this.accesoReportecuentasporpagar = accesoReportecuentasporpagar;
    }

    public boolean getAccesoReporteinventariogeneral() {
        return accesoReporteinventariogeneral;
    }

    public void setAccesoReporteinventariogeneral(boolean accesoReporteinventariogeneral) {
        this.accesoReporteinventariogeneral = accesoReporteinventariogeneral;
    }

    public boolean getAccesoReporteinventariotipomovimiento() {
        return accesoReporteinventariotipomovimiento;
    }

    public void setAccesoReporteinventariotipomovimiento(boolean accesoReporteinventariotipomovimiento) {
        this.accesoReporteinventariotipomovimiento = accesoReporteinventariotipomovimiento;
    }

    public boolean getAccesoReporteinventariokardex() {
        return accesoReporteinventariokardex;
    }

    public void setAccesoReporteinventariokardex(boolean accesoReporteinventariokardex) {
        this.accesoReporteinventariokardex = accesoReporteinventariokardex;
    }

    public boolean getAccesoInvFisico() {
        return accesoInvFisico;
    }

    public void setAccesoInvFisico(boolean accesoInvFisico) {
        this.accesoInvFisico = accesoInvFisico;
    }

    public boolean getAccesoInvProducciones() {
        return accesoInvProducciones;
    }

    public void setAccesoInvProducciones(boolean accesoInvProducciones) {
        this.accesoInvProducciones = accesoInvProducciones;
    }

    public boolean getAccesoInvReprocesarrecetas() {
        return accesoInvReprocesarrecetas;
    }

    public void setAccesoInvReprocesarrecetas(boolean accesoInvReprocesarrecetas) {
        this.accesoInvReprocesarrecetas = accesoInvReprocesarrecetas;
    }

    public boolean getAccesoInvRecalcularcostos() {
        return accesoInvRecalcularcostos;
    }

    public void setAccesoInvRecalcularcostos(boolean accesoInvRecalcularcostos) {
        this.accesoInvRecalcularcostos = accesoInvRecalcularcostos;
    }

    public boolean getAccesoInvProveedores() {
        return accesoInvProveedores;
    }

    public void setAccesoInvProveedores(boolean accesoInvProveedores) {
        this.accesoInvProveedores = accesoInvProveedores;
    }

    // Reads the numbered flag as stored. An instance that has not been loaded or set reports
    // false, which cannot be told apart from a stored false.
    public boolean getOp1() {
        return op1;
    }

    public void setOp1(boolean op1) {
        this.op1 = op1;
    }

    public boolean getOp2() {
        return op2;
    }

    public void setOp2(boolean op2) {
        this.op2 = op2;
    }

    public boolean getOp3() {
        return op3;
    }

    public void setOp3(boolean op3) {
        this.op3 = op3;
    }

    public boolean getOp4() {
        return op4;
    }

    public void setOp4(boolean op4) {
        this.op4 = op4;
    }

    public boolean getOp5() {
        return op5;
    }

    public void setOp5(boolean op5) {
        this.op5 = op5;
    }

    public boolean getOp6() {
        return op6;
    }

    public void setOp6(boolean op6) {
        this.op6 = op6;
    }

    public boolean getOp7() {
        return op7;
    }

    public void setOp7(boolean op7) {
        this.op7 = op7;
    }

    public boolean getOp8() {
        return op8;
    }

    public void setOp8(boolean op8) {
        this.op8 = op8;
    }

    public boolean getOp9() {
        return op9;
    }

    public void setOp9(boolean op9) {
        this.op9 = op9;
    }

    public boolean getOp10() {
        return op10;
    }

    public void setOp10(boolean op10) {
        this.op10 = op10;
    }

    public boolean getOp11() {
        return op11;
    }

    public void setOp11(boolean op11) {
        this.op11 = op11;
    }

    public boolean getOp12() {
        return op12;
    }

    public void setOp12(boolean op12) {
        this.op12 = op12;
    }

    public boolean getOp13() {
        return op13;
    }

    public void setOp13(boolean op13) {
        this.op13 = op13;
    }

    public boolean getOp14() {
        return op14;
    }

    public void setOp14(boolean op14) {
        this.op14 = op14;
    }

    public boolean getOp15() {
        return op15;
    }

    public void setOp15(boolean op15) {
        this.op15 = op15;
    }

    public boolean getOp16() {
        return op16;
    }

    public void setOp16(boolean op16) {
        this.op16 = op16;
    }

    public boolean getOp17() {
        return op17;
    }

    public void setOp17(boolean op17) {
        this.op17 = op17;
    }

    public boolean getOp18() {
        return op18;
    }

    public void setOp18(boolean op18) {
        this.op18 = op18;
    }

    public boolean getOp19() {
        return op19;
    }

    public void setOp19(boolean op19) {
        this.op19 = op19;
    }

    public boolean getOp20() {
        return op20;
    }

    public void setOp20(boolean op20) {
        this.op20 = op20;
    }

    public boolean getOp21() {
        return op21;
    }

    public void setOp21(boolean op21) {
        this.op21 = op21;
    }

    public boolean getOp22() {
        return op22;
    }

    public void setOp22(boolean op22) {
        this.op22 = op22;
    }

    public boolean getOp23() {
        return op23;
    }

    public void setOp23(boolean op23) {
        this.op23 = op23;
    }

    // Like the other accesoHotel getters, this one only reflects its own column; no other flag
    // here is consulted.
    public boolean getAccesoHotelHabitaciones() {
        return accesoHotelHabitaciones;
    }

    public void setAccesoHotelHabitaciones(boolean accesoHotelHabitaciones) {
        this.accesoHotelHabitaciones = accesoHotelHabitaciones;
    }

    public boolean getAccesoHotelTarifas() {
        return accesoHotelTarifas;
    }

    public void setAccesoHotelTarifas(boolean accesoHotelTarifas) {
        this.accesoHotelTarifas = accesoHotelTarifas;
    }

    public boolean getAccesoHotelFormatoreservas() {
        return accesoHotelFormatoreservas;
    }

    public void setAccesoHotelFormatoreservas(boolean accesoHotelFormatoreservas) {
        this.accesoHotelFormatoreservas = accesoHotelFormatoreservas;
    }

    public boolean getAccesoHotelPoliticas() {
        return accesoHotelPoliticas;
    }

    public void setAccesoHotelPoliticas(boolean accesoHotelPoliticas) {
        this.accesoHotelPoliticas = accesoHotelPoliticas;
    }

    // The hash depends on id alone, matching equals, so two instances that are equal also share a
    // hash. It changes once the database assigns an id to an instance created without one.
    @Override
    public int hashCode() {
        // Starts from 0, so an instance whose id is null hashes to 0.
        int hash = 0;
        // For Integer, hashCode() is the int value itself: id 42 gives 42, and a null id leaves
        // the starting 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Two profiles are equal exactly when their ids are equal; every other attribute is ignored.
    // For example, id 5 named "A" equals id 5 named "B". Two instances that both have id null also
    // come out equal, because neither branch of the test below matches.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EncaPerfil)) {
            // Also covers null, since null instanceof any type is false. Instances of subclasses
            // pass this check and are compared by id like any other.
            return false;
        }
        // The cast cannot fail once the instanceof test above has passed.
        EncaPerfil other = (EncaPerfil) object;
        // The first clause catches this id null with the other id set. The second catches this id
        // set but different from the other, including when the other id is null, because
        // Integer.equals(null) is false. With ids 5 and 7 the second clause fires; with 5 and 5
        // neither does.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            // The ids differ, or exactly one of them is null.
            return false;
        }
        // Reached when both ids are null or both hold the same value.
        return true;
    }

    // Identifies the instance by package-qualified class name and key only, so log output stays
    // short regardless of how many columns the entity has.
    @Override
    public String toString() {
        // Produces text such as dratenix.EncaPerfil[ id=7 ], or id=null before the row is
        // inserted.
        return "dratenix.EncaPerfil[ id=" + id + " ]";
    }
    
}
