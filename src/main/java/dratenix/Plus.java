/*
 * Maps one row of the plus table to a JPA entity that JAXB can also marshal to XML. The
 * persistence provider creates instances through the public no-argument constructor and then reads
 * and writes the annotated fields directly, because the @Id sits on a field. The getters and
 * setters are plain reads and writes with no checks, and application code and JAXB use them. A
 * block of named queries gives findAll plus one equality lookup for each mapped field declared
 * from id through ahorro. Identity for equals and hashCode rests on the Short id alone, and the
 * ModificadoresDeta rows linked through their idPlu field hang off modificadoresDetaCollection
 * with every cascade operation.
 */
package dratenix;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "plus")
@XmlRootElement
@NamedQueries({
    // Each named query selects the Plus rows where one attribute equals a bound parameter of the
    // same name, and findAll has no filter. They run by name, for example
    // createNamedQuery("Plus.findByCodigo").setParameter("codigo", value). The JPQL names Java
    // fields, not columns, so p.nombreCorto targets the field mapped to nombre_corto. Renaming a
    // field means editing its query string too, because a query naming an unknown attribute fails
    // to parse. findById expects a Short, and the BigDecimal and Date lookups compare values in
    // the database. The Plus. prefix keeps these names apart from other entities' queries, since
    // all query names share one persistence-unit namespace.
    @NamedQuery(name = "Plus.findAll", query = "SELECT p FROM Plus p")
    , @NamedQuery(name = "Plus.findById", query = "SELECT p FROM Plus p WHERE p.id = :id")
    , @NamedQuery(name = "Plus.findByNombre", query = "SELECT p FROM Plus p WHERE p.nombre = :nombre")
    , @NamedQuery(name = "Plus.findByNombreCorto", query = "SELECT p FROM Plus p WHERE p.nombreCorto = :nombreCorto")
    , @NamedQuery(name = "Plus.findByCodigo", query = "SELECT p FROM Plus p WHERE p.codigo = :codigo")
    , @NamedQuery(name = "Plus.findByCodigoBarra", query = "SELECT p FROM Plus p WHERE p.codigoBarra = :codigoBarra")
    , @NamedQuery(name = "Plus.findBySubcategoriaPluId", query = "SELECT p FROM Plus p WHERE p.subcategoriaPluId = :subcategoriaPluId")
    , @NamedQuery(name = "Plus.findByPrecio1", query = "SELECT p FROM Plus p WHERE p.precio1 = :precio1")
    , @NamedQuery(name = "Plus.findByPrecio2", query = "SELECT p FROM Plus p WHERE p.precio2 = :precio2")
    , @NamedQuery(name = "Plus.findByPrecio3", query = "SELECT p FROM Plus p WHERE p.precio3 = :precio3")
    , @NamedQuery(name = "Plus.findByDigitePrecio4", query = "SELECT p FROM Plus p WHERE p.digitePrecio4 = :digitePrecio4")
    , @NamedQuery(name = "Plus.findBySolicitaPrecio", query = "SELECT p FROM Plus p WHERE p.solicitaPrecio = :solicitaPrecio")
    , @NamedQuery(name = "Plus.findByPreciosComoModificador", query = "SELECT p FROM Plus p WHERE p.preciosComoModificador = :preciosComoModificador")
    , @NamedQuery(name = "Plus.findByVenderXPeso", query = "SELECT p FROM Plus p WHERE p.venderXPeso = :venderXPeso")
    , @NamedQuery(name = "Plus.findByMetodoPeso", query = "SELECT p FROM Plus p WHERE p.metodoPeso = :metodoPeso")
    , @NamedQuery(name = "Plus.findByNoPrintUmedidaFactura", query = "SELECT p FROM Plus p WHERE p.noPrintUmedidaFactura = :noPrintUmedidaFactura")
    , @NamedQuery(name = "Plus.findBySoloModificador", query = "SELECT p FROM Plus p WHERE p.soloModificador = :soloModificador")
    , @NamedQuery(name = "Plus.findBySolicitaNombre", query = "SELECT p FROM Plus p WHERE p.solicitaNombre = :solicitaNombre")
    , @NamedQuery(name = "Plus.findByAplicaPropina", query = "SELECT p FROM Plus p WHERE p.aplicaPropina = :aplicaPropina")
    , @NamedQuery(name = "Plus.findByAplicaDescuentos", query = "SELECT p FROM Plus p WHERE p.aplicaDescuentos = :aplicaDescuentos")
    , @NamedQuery(name = "Plus.findByTipoVenta", query = "SELECT p FROM Plus p WHERE p.tipoVenta = :tipoVenta")
    , @NamedQuery(name = "Plus.findByTiempoPreparacion", query = "SELECT p FROM Plus p WHERE p.tiempoPreparacion = :tiempoPreparacion")
    , @NamedQuery(name = "Plus.findByComisionCajero", query = "SELECT p FROM Plus p WHERE p.comisionCajero = :comisionCajero")
    , @NamedQuery(name = "Plus.findByComisionMesero", query = "SELECT p FROM Plus p WHERE p.comisionMesero = :comisionMesero")
    , @NamedQuery(name = "Plus.findByActivo", query = "SELECT p FROM Plus p WHERE p.activo = :activo")
    , @NamedQuery(name = "Plus.findByContabilizar", query = "SELECT p FROM Plus p WHERE p.contabilizar = :contabilizar")
    , @NamedQuery(name = "Plus.findByUnidadMedidaId", query = "SELECT p FROM Plus p WHERE p.unidadMedidaId = :unidadMedidaId")
    , @NamedQuery(name = "Plus.findBySoloIcono", query = "SELECT p FROM Plus p WHERE p.soloIcono = :soloIcono")
    , @NamedQuery(name = "Plus.findByNivelSeguridad", query = "SELECT p FROM Plus p WHERE p.nivelSeguridad = :nivelSeguridad")
    , @NamedQuery(name = "Plus.findByPrecio2Nivelserguridad", query = "SELECT p FROM Plus p WHERE p.precio2Nivelserguridad = :precio2Nivelserguridad")
    , @NamedQuery(name = "Plus.findByPrecio3Nivelserguridad", query = "SELECT p FROM Plus p WHERE p.precio3Nivelserguridad = :precio3Nivelserguridad")
    , @NamedQuery(name = "Plus.findByPrecio4Nivelserguridad", query = "SELECT p FROM Plus p WHERE p.precio4Nivelserguridad = :precio4Nivelserguridad")
    , @NamedQuery(name = "Plus.findByImpresor1", query = "SELECT p FROM Plus p WHERE p.impresor1 = :impresor1")
    , @NamedQuery(name = "Plus.findByImpresor2", query = "SELECT p FROM Plus p WHERE p.impresor2 = :impresor2")
    , @NamedQuery(name = "Plus.findByImpresor3", query = "SELECT p FROM Plus p WHERE p.impresor3 = :impresor3")
    , @NamedQuery(name = "Plus.findByImpresor4", query = "SELECT p FROM Plus p WHERE p.impresor4 = :impresor4")
    , @NamedQuery(name = "Plus.findByImpresor5", query = "SELECT p FROM Plus p WHERE p.impresor5 = :impresor5")
    , @NamedQuery(name = "Plus.findByImpresor6", query = "SELECT p FROM Plus p WHERE p.impresor6 = :impresor6")
    , @NamedQuery(name = "Plus.findByImpresor7", query = "SELECT p FROM Plus p WHERE p.impresor7 = :impresor7")
    , @NamedQuery(name = "Plus.findByImpresor8", query = "SELECT p FROM Plus p WHERE p.impresor8 = :impresor8")
    , @NamedQuery(name = "Plus.findByImpresor9", query = "SELECT p FROM Plus p WHERE p.impresor9 = :impresor9")
    , @NamedQuery(name = "Plus.findByImpresor10", query = "SELECT p FROM Plus p WHERE p.impresor10 = :impresor10")
    , @NamedQuery(name = "Plus.findByNivelPrecioId1", query = "SELECT p FROM Plus p WHERE p.nivelPrecioId1 = :nivelPrecioId1")
    , @NamedQuery(name = "Plus.findByNivelPrecio1", query = "SELECT p FROM Plus p WHERE p.nivelPrecio1 = :nivelPrecio1")
    , @NamedQuery(name = "Plus.findByNivelPrecioId2", query = "SELECT p FROM Plus p WHERE p.nivelPrecioId2 = :nivelPrecioId2")
    , @NamedQuery(name = "Plus.findByNivelPrecio2", query = "SELECT p FROM Plus p WHERE p.nivelPrecio2 = :nivelPrecio2")
    , @NamedQuery(name = "Plus.findByNivelPrecioId3", query = "SELECT p FROM Plus p WHERE p.nivelPrecioId3 = :nivelPrecioId3")
    , @NamedQuery(name = "Plus.findByNivelPrecio3", query = "SELECT p FROM Plus p WHERE p.nivelPrecio3 = :nivelPrecio3")
    , @NamedQuery(name = "Plus.findByNivelPrecioId4", query = "SELECT p FROM Plus p WHERE p.nivelPrecioId4 = :nivelPrecioId4")
    , @NamedQuery(name = "Plus.findByNivelPrecio4", query = "SELECT p FROM Plus p WHERE p.nivelPrecio4 = :nivelPrecio4")
    , @NamedQuery(name = "Plus.findByNivelPrecioId5", query = "SELECT p FROM Plus p WHERE p.nivelPrecioId5 = :nivelPrecioId5")
    , @NamedQuery(name = "Plus.findByNivelPrecio5", query = "SELECT p FROM Plus p WHERE p.nivelPrecio5 = :nivelPrecio5")
    , @NamedQuery(name = "Plus.findByNivelPrecioId6", query = "SELECT p FROM Plus p WHERE p.nivelPrecioId6 = :nivelPrecioId6")
    , @NamedQuery(name = "Plus.findByNivelPrecio6", query = "SELECT p FROM Plus p WHERE p.nivelPrecio6 = :nivelPrecio6")
    , @NamedQuery(name = "Plus.findByNivelPrecioId7", query = "SELECT p FROM Plus p WHERE p.nivelPrecioId7 = :nivelPrecioId7")
    , @NamedQuery(name = "Plus.findByNivelPrecio7", query = "SELECT p FROM Plus p WHERE p.nivelPrecio7 = :nivelPrecio7")
    , @NamedQuery(name = "Plus.findByNivelPrecioId8", query = "SELECT p FROM Plus p WHERE p.nivelPrecioId8 = :nivelPrecioId8")
    , @NamedQuery(name = "Plus.findByNivelPrecio8", query = "SELECT p FROM Plus p WHERE p.nivelPrecio8 = :nivelPrecio8")
    , @NamedQuery(name = "Plus.findByNivelPrecioId9", query = "SELECT p FROM Plus p WHERE p.nivelPrecioId9 = :nivelPrecioId9")
    , @NamedQuery(name = "Plus.findByNivelPrecio9", query = "SELECT p FROM Plus p WHERE p.nivelPrecio9 = :nivelPrecio9")
    , @NamedQuery(name = "Plus.findByAddOnPrice", query = "SELECT p FROM Plus p WHERE p.addOnPrice = :addOnPrice")
    , @NamedQuery(name = "Plus.findByRollupPricing", query = "SELECT p FROM Plus p WHERE p.rollupPricing = :rollupPricing")
    , @NamedQuery(name = "Plus.findByPrefixPrice", query = "SELECT p FROM Plus p WHERE p.prefixPrice = :prefixPrice")
    , @NamedQuery(name = "Plus.findByNoTaxable", query = "SELECT p FROM Plus p WHERE p.noTaxable = :noTaxable")
    , @NamedQuery(name = "Plus.findByFSQualified", query = "SELECT p FROM Plus p WHERE p.fSQualified = :fSQualified")
    , @NamedQuery(name = "Plus.findByWicAproved", query = "SELECT p FROM Plus p WHERE p.wicAproved = :wicAproved")
    , @NamedQuery(name = "Plus.findBySize1", query = "SELECT p FROM Plus p WHERE p.size1 = :size1")
    , @NamedQuery(name = "Plus.findBySize2", query = "SELECT p FROM Plus p WHERE p.size2 = :size2")
    , @NamedQuery(name = "Plus.findBySize3", query = "SELECT p FROM Plus p WHERE p.size3 = :size3")
    , @NamedQuery(name = "Plus.findBySize4", query = "SELECT p FROM Plus p WHERE p.size4 = :size4")
    , @NamedQuery(name = "Plus.findBySize5", query = "SELECT p FROM Plus p WHERE p.size5 = :size5")
    , @NamedQuery(name = "Plus.findBySize6", query = "SELECT p FROM Plus p WHERE p.size6 = :size6")
    , @NamedQuery(name = "Plus.findBySize7", query = "SELECT p FROM Plus p WHERE p.size7 = :size7")
    , @NamedQuery(name = "Plus.findBySize8", query = "SELECT p FROM Plus p WHERE p.size8 = :size8")
    , @NamedQuery(name = "Plus.findBySize9", query = "SELECT p FROM Plus p WHERE p.size9 = :size9")
    , @NamedQuery(name = "Plus.findByStayDownSize", query = "SELECT p FROM Plus p WHERE p.stayDownSize = :stayDownSize")
    , @NamedQuery(name = "Plus.findByMod1", query = "SELECT p FROM Plus p WHERE p.mod1 = :mod1")
    , @NamedQuery(name = "Plus.findByMod1Cant", query = "SELECT p FROM Plus p WHERE p.mod1Cant = :mod1Cant")
    , @NamedQuery(name = "Plus.findByMod2", query = "SELECT p FROM Plus p WHERE p.mod2 = :mod2")
    , @NamedQuery(name = "Plus.findByMod2Cant", query = "SELECT p FROM Plus p WHERE p.mod2Cant = :mod2Cant")
    , @NamedQuery(name = "Plus.findByMod3", query = "SELECT p FROM Plus p WHERE p.mod3 = :mod3")
    , @NamedQuery(name = "Plus.findByMod3Cant", query = "SELECT p FROM Plus p WHERE p.mod3Cant = :mod3Cant")
    , @NamedQuery(name = "Plus.findByMod4", query = "SELECT p FROM Plus p WHERE p.mod4 = :mod4")
    , @NamedQuery(name = "Plus.findByMod4Cant", query = "SELECT p FROM Plus p WHERE p.mod4Cant = :mod4Cant")
    , @NamedQuery(name = "Plus.findByMod5", query = "SELECT p FROM Plus p WHERE p.mod5 = :mod5")
    , @NamedQuery(name = "Plus.findByMod5Cant", query = "SELECT p FROM Plus p WHERE p.mod5Cant = :mod5Cant")
    , @NamedQuery(name = "Plus.findByMod7", query = "SELECT p FROM Plus p WHERE p.mod7 = :mod7")
    , @NamedQuery(name = "Plus.findByMod7Cant", query = "SELECT p FROM Plus p WHERE p.mod7Cant = :mod7Cant")
    , @NamedQuery(name = "Plus.findByMod8", query = "SELECT p FROM Plus p WHERE p.mod8 = :mod8")
    , @NamedQuery(name = "Plus.findByMod8Cant", query = "SELECT p FROM Plus p WHERE p.mod8Cant = :mod8Cant")
    , @NamedQuery(name = "Plus.findByMod9", query = "SELECT p FROM Plus p WHERE p.mod9 = :mod9")
    , @NamedQuery(name = "Plus.findByMod9Cant", query = "SELECT p FROM Plus p WHERE p.mod9Cant = :mod9Cant")
    , @NamedQuery(name = "Plus.findByMod10", query = "SELECT p FROM Plus p WHERE p.mod10 = :mod10")
    , @NamedQuery(name = "Plus.findByMod10Cant", query = "SELECT p FROM Plus p WHERE p.mod10Cant = :mod10Cant")
    , @NamedQuery(name = "Plus.findByRestrictByMp", query = "SELECT p FROM Plus p WHERE p.restrictByMp = :restrictByMp")
    , @NamedQuery(name = "Plus.findByMp1", query = "SELECT p FROM Plus p WHERE p.mp1 = :mp1")
    , @NamedQuery(name = "Plus.findByMp2", query = "SELECT p FROM Plus p WHERE p.mp2 = :mp2")
    , @NamedQuery(name = "Plus.findByMp3", query = "SELECT p FROM Plus p WHERE p.mp3 = :mp3")
    , @NamedQuery(name = "Plus.findByMp4", query = "SELECT p FROM Plus p WHERE p.mp4 = :mp4")
    , @NamedQuery(name = "Plus.findByMp5", query = "SELECT p FROM Plus p WHERE p.mp5 = :mp5")
    , @NamedQuery(name = "Plus.findByMp6", query = "SELECT p FROM Plus p WHERE p.mp6 = :mp6")
    , @NamedQuery(name = "Plus.findByMp7", query = "SELECT p FROM Plus p WHERE p.mp7 = :mp7")
    , @NamedQuery(name = "Plus.findByMp8", query = "SELECT p FROM Plus p WHERE p.mp8 = :mp8")
    , @NamedQuery(name = "Plus.findByMp9", query = "SELECT p FROM Plus p WHERE p.mp9 = :mp9")
    , @NamedQuery(name = "Plus.findByMonitor1", query = "SELECT p FROM Plus p WHERE p.monitor1 = :monitor1")
    , @NamedQuery(name = "Plus.findByMonitor2", query = "SELECT p FROM Plus p WHERE p.monitor2 = :monitor2")
    , @NamedQuery(name = "Plus.findByMonitor3", query = "SELECT p FROM Plus p WHERE p.monitor3 = :monitor3")
    , @NamedQuery(name = "Plus.findByMonitor4", query = "SELECT p FROM Plus p WHERE p.monitor4 = :monitor4")
    , @NamedQuery(name = "Plus.findByMonitor5", query = "SELECT p FROM Plus p WHERE p.monitor5 = :monitor5")
    , @NamedQuery(name = "Plus.findByMonitor6", query = "SELECT p FROM Plus p WHERE p.monitor6 = :monitor6")
    , @NamedQuery(name = "Plus.findByMonitor7", query = "SELECT p FROM Plus p WHERE p.monitor7 = :monitor7")
    , @NamedQuery(name = "Plus.findByMonitor8", query = "SELECT p FROM Plus p WHERE p.monitor8 = :monitor8")
    , @NamedQuery(name = "Plus.findByMonitor9", query = "SELECT p FROM Plus p WHERE p.monitor9 = :monitor9")
    , @NamedQuery(name = "Plus.findByMonitor10", query = "SELECT p FROM Plus p WHERE p.monitor10 = :monitor10")
    , @NamedQuery(name = "Plus.findByRecipeId", query = "SELECT p FROM Plus p WHERE p.recipeId = :recipeId")
    , @NamedQuery(name = "Plus.findByMod1Tipo", query = "SELECT p FROM Plus p WHERE p.mod1Tipo = :mod1Tipo")
    , @NamedQuery(name = "Plus.findByMod2Tipo", query = "SELECT p FROM Plus p WHERE p.mod2Tipo = :mod2Tipo")
    , @NamedQuery(name = "Plus.findByMod3Tipo", query = "SELECT p FROM Plus p WHERE p.mod3Tipo = :mod3Tipo")
    , @NamedQuery(name = "Plus.findByMod4Tipo", query = "SELECT p FROM Plus p WHERE p.mod4Tipo = :mod4Tipo")
    , @NamedQuery(name = "Plus.findByMod5Tipo", query = "SELECT p FROM Plus p WHERE p.mod5Tipo = :mod5Tipo")
    , @NamedQuery(name = "Plus.findByMod6Tipo", query = "SELECT p FROM Plus p WHERE p.mod6Tipo = :mod6Tipo")
    , @NamedQuery(name = "Plus.findByMod7Tipo", query = "SELECT p FROM Plus p WHERE p.mod7Tipo = :mod7Tipo")
    , @NamedQuery(name = "Plus.findByMod8Tipo", query = "SELECT p FROM Plus p WHERE p.mod8Tipo = :mod8Tipo")
    , @NamedQuery(name = "Plus.findByMod9Tipo", query = "SELECT p FROM Plus p WHERE p.mod9Tipo = :mod9Tipo")
    , @NamedQuery(name = "Plus.findByMod10Tipo", query = "SELECT p FROM Plus p WHERE p.mod10Tipo = :mod10Tipo")
    , @NamedQuery(name = "Plus.findByMod6", query = "SELECT p FROM Plus p WHERE p.mod6 = :mod6")
    , @NamedQuery(name = "Plus.findByMod6Cant", query = "SELECT p FROM Plus p WHERE p.mod6Cant = :mod6Cant")
    , @NamedQuery(name = "Plus.findByUpdated", query = "SELECT p FROM Plus p WHERE p.updated = :updated")
    , @NamedQuery(name = "Plus.findByIdpromo", query = "SELECT p FROM Plus p WHERE p.idpromo = :idpromo")
    , @NamedQuery(name = "Plus.findByNegativo", query = "SELECT p FROM Plus p WHERE p.negativo = :negativo")
    , @NamedQuery(name = "Plus.findByAhorro", query = "SELECT p FROM Plus p WHERE p.ahorro = :ahorro")})
public class Plus implements Serializable {

    // Inverse side of a one-to-many link: the foreign key is owned by the idPlu field of
    // ModificadoresDeta, so only that field decides what gets stored, and adding an element here
    // without setting its idPlu writes no link. CascadeType.ALL carries persist, merge, remove,
    // refresh and detach from a Plus to every element, so removing a Plus removes its
    // ModificadoresDeta rows as well. No fetch type is given, so the JPA default for one-to-many,
    // lazy loading, applies.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idPlu")
    private Collection<ModificadoresDeta> modificadoresDetaCollection;

    // Keeps the serialization version fixed at 1, so serialized forms still read after fields are
    // added; fields absent from the stream come back with Java default values.
    private static final long serialVersionUID = 1L;
    // Primary key held as a Short, so ids range from -32768 to 32767. There is no @GeneratedValue,
    // so the provider produces no key and the caller must assign id before persisting. equals and
    // hashCode below look at this field and nothing else.
    @Id
    @Basic(optional = false)
    @Column(name = "id")
    private Short id;
    // The fields below marked @Basic(optional = false) are declared non-nullable. For reference
    // types such as this String, a null can be rejected by the provider or by the column when the
    // row is written. Primitive fields can never hold null.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "nombre_corto")
    private String nombreCorto;
    @Basic(optional = false)
    @Column(name = "codigo")
    private String codigo;
    // Codes are kept as Strings, so leading zeros and non-digit characters survive, which a
    // numeric type would drop.
    @Basic(optional = false)
    @Column(name = "codigo_barra")
    private String codigoBarra;
    // Primitive short, so an unset value is 0 and the largest storable value is 32767.
    @Basic(optional = false)
    @Column(name = "subcategoria_plu_id")
    private short subcategoriaPluId;
    // Prices use BigDecimal, so decimal amounts keep their exact value and scale.
    // BigDecimal.equals treats 2.0 and 2.00 as different, while compareTo treats them as equal.
    // This matters when prices are compared in Java; the findByPrecio queries leave the comparison
    // to the database.
    @Basic(optional = false)
    @Column(name = "precio1")
    private BigDecimal precio1;
    @Basic(optional = false)
    @Column(name = "precio2")
    private BigDecimal precio2;
    @Basic(optional = false)
    @Column(name = "precio3")
    private BigDecimal precio3;
    // Flag columns like this one map to primitive booleans, so an unset flag reads as false and
    // its getter can never return null.
    @Basic(optional = false)
    @Column(name = "digite_precio4")
    private boolean digitePrecio4;
    @Basic(optional = false)
    @Column(name = "solicita_precio")
    private boolean solicitaPrecio;
    @Basic(optional = false)
    @Column(name = "precios_como_modificador")
    private boolean preciosComoModificador;
    @Basic(optional = false)
    @Column(name = "vender_x_peso")
    private boolean venderXPeso;
    @Basic(optional = false)
    @Column(name = "metodo_peso")
    private short metodoPeso;
    @Basic(optional = false)
    @Column(name = "no_print_umedida_factura")
    private boolean noPrintUmedidaFactura;
    @Basic(optional = false)
    @Column(name = "solo_modificador")
    private boolean soloModificador;
    @Basic(optional = false)
    @Column(name = "solicita_nombre")
    private boolean solicitaNombre;
    @Basic(optional = false)
    @Column(name = "aplica_propina")
    private boolean aplicaPropina;
    @Basic(optional = false)
    @Column(name = "aplica_descuentos")
    private boolean aplicaDescuentos;
    // Free text: no enum or check limits which strings can be saved here.
    @Basic(optional = false)
    @Column(name = "tipo_venta")
    private String tipoVenta;
    // Held as a String rather than a number or time type, so any arithmetic on it needs the caller
    // to parse it first.
    @Basic(optional = false)
    @Column(name = "tiempo_preparacion")
    private String tiempoPreparacion;
    // Both commission amounts are non-optional BigDecimals. Unlike the primitive flags, they start
    // as null on a Plus built by the no-argument or id-only constructor and need a value before
    // the row is written.
    @Basic(optional = false)
    @Column(name = "comision_cajero")
    private BigDecimal comisionCajero;
    @Basic(optional = false)
    @Column(name = "comision_mesero")
    private BigDecimal comisionMesero;
    // Plus.findByActivo with true bound returns only the rows whose flag is set.
    @Basic(optional = false)
    @Column(name = "activo")
    private boolean activo;
    @Basic(optional = false)
    @Column(name = "contabilizar")
    private boolean contabilizar;
    @Basic(optional = false)
    @Column(name = "unidad_medida_id")
    private int unidadMedidaId;
    @Basic(optional = false)
    @Column(name = "solo_icono")
    private boolean soloIcono;
    // nivelSeguridad and the three precioN_nivelserguridad columns are plain Strings, one for each
    // price slot from 2 to 4. The field names keep the column spelling, and the named queries use
    // those exact field names.
    @Basic(optional = false)
    @Column(name = "nivel_seguridad")
    private String nivelSeguridad;
    @Basic(optional = false)
    @Column(name = "precio2_nivelserguridad")
    private String precio2Nivelserguridad;
    @Basic(optional = false)
    @Column(name = "precio3_nivelserguridad")
    private String precio3Nivelserguridad;
    @Basic(optional = false)
    @Column(name = "precio4_nivelserguridad")
    private String precio4Nivelserguridad;
    // Ten independent flags, impresor1 to impresor10. Nothing iterates over them, so an eleventh
    // slot would need its own field, column, accessor pair, named query and constructor parameter.
    @Basic(optional = false)
    @Column(name = "impresor1")
    private boolean impresor1;
    @Basic(optional = false)
    @Column(name = "impresor2")
    private boolean impresor2;
    @Basic(optional = false)
    @Column(name = "impresor3")
    private boolean impresor3;
    @Basic(optional = false)
    @Column(name = "impresor4")
    private boolean impresor4;
    @Basic(optional = false)
    @Column(name = "impresor5")
    private boolean impresor5;
    @Basic(optional = false)
    @Column(name = "impresor6")
    private boolean impresor6;
    @Basic(optional = false)
    @Column(name = "impresor7")
    private boolean impresor7;
    @Basic(optional = false)
    @Column(name = "impresor8")
    private boolean impresor8;
    @Basic(optional = false)
    @Column(name = "impresor9")
    private boolean impresor9;
    @Basic(optional = false)
    @Column(name = "impresor10")
    private boolean impresor10;
    // Nine String pairs, nivelPrecioIdN with nivelPrecioN, interleaved in that order here, in the
    // named queries and in the full constructor's parameter list. Keep each pair aligned when
    // passing arguments by position.
    @Basic(optional = false)
    @Column(name = "nivel_precio_id1")
    private String nivelPrecioId1;
    @Basic(optional = false)
    @Column(name = "nivel_precio1")
    private String nivelPrecio1;
    @Basic(optional = false)
    @Column(name = "nivel_precio_id2")
    private String nivelPrecioId2;
    @Basic(optional = false)
    @Column(name = "nivel_precio2")
    private String nivelPrecio2;
    @Basic(optional = false)
    @Column(name = "nivel_precio_id3")
    private String nivelPrecioId3;
    @Basic(optional = false)
    @Column(name = "nivel_precio3")
    private String nivelPrecio3;
    @Basic(optional = false)
    @Column(name = "nivel_precio_id4")
    private String nivelPrecioId4;
    @Basic(optional = false)
    @Column(name = "nivel_precio4")
    private String nivelPrecio4;
    @Basic(optional = false)
    @Column(name = "nivel_precio_id5")
    private String nivelPrecioId5;
    @Basic(optional = false)
    @Column(name = "nivel_precio5")
    private String nivelPrecio5;
    @Basic(optional = false)
    @Column(name = "nivel_precio_id6")
    private String nivelPrecioId6;
    @Basic(optional = false)
    @Column(name = "nivel_precio6")
    private String nivelPrecio6;
    @Basic(optional = false)
    @Column(name = "nivel_precio_id7")
    private String nivelPrecioId7;
    @Basic(optional = false)
    @Column(name = "nivel_precio7")
    private String nivelPrecio7;
    @Basic(optional = false)
    @Column(name = "nivel_precio_id8")
    private String nivelPrecioId8;
    @Basic(optional = false)
    @Column(name = "nivel_precio8")
    private String nivelPrecio8;
    @Basic(optional = false)
    @Column(name = "nivel_precio_id9")
    private String nivelPrecioId9;
    @Basic(optional = false)
    @Column(name = "nivel_precio9")
    private String nivelPrecio9;
    // The pricing and tax flags from here to wicAproved are primitive booleans with no logic
    // attached. Each one reads false on an instance built without the full constructor.
    @Basic(optional = false)
    @Column(name = "add_on_price")
    private boolean addOnPrice;
    @Basic(optional = false)
    @Column(name = "rollup_pricing")
    private boolean rollupPricing;
    @Basic(optional = false)
    @Column(name = "prefix_price")
    private boolean prefixPrice;
    @Basic(optional = false)
    @Column(name = "no_taxable")
    private boolean noTaxable;
    // The field name is a lower-case f followed by capitals, so the JPQL in Plus.findByFSQualified
    // must say p.fSQualified. JavaBeans introspection of getFSQualified yields the property name
    // FSQualified instead, which matters for any tool that names properties from the accessors.
    @Basic(optional = false)
    @Column(name = "f_s_qualified")
    private boolean fSQualified;
    // Spelled as it stands in both the column and the field, so queries and callers must use
    // wicAproved exactly.
    @Basic(optional = false)
    @Column(name = "wic_aproved")
    private boolean wicAproved;
    // size1 to size9 and stayDownSize are independent flags. Nothing in this class keeps them
    // mutually exclusive, so any combination can be stored.
    @Basic(optional = false)
    @Column(name = "size1")
    private boolean size1;
    @Basic(optional = false)
    @Column(name = "size2")
    private boolean size2;
    @Basic(optional = false)
    @Column(name = "size3")
    private boolean size3;
    @Basic(optional = false)
    @Column(name = "size4")
    private boolean size4;
    @Basic(optional = false)
    @Column(name = "size5")
    private boolean size5;
    @Basic(optional = false)
    @Column(name = "size6")
    private boolean size6;
    @Basic(optional = false)
    @Column(name = "size7")
    private boolean size7;
    @Basic(optional = false)
    @Column(name = "size8")
    private boolean size8;
    @Basic(optional = false)
    @Column(name = "size9")
    private boolean size9;
    @Basic(optional = false)
    @Column(name = "stay_down_size")
    private boolean stayDownSize;
    // Modifier slots come as String pairs, modN with modNCant, declared here for slots 1 to 5 and
    // then 7 to 10. Slot 6's pair is declared further down, after the modNTipo fields. The Cant
    // values are Strings, so quantities are never checked as numbers.
    @Basic(optional = false)
    @Column(name = "mod1")
    private String mod1;
    @Basic(optional = false)
    @Column(name = "mod1_cant")
    private String mod1Cant;
    @Basic(optional = false)
    @Column(name = "mod2")
    private String mod2;
    @Basic(optional = false)
    @Column(name = "mod2_cant")
    private String mod2Cant;
    @Basic(optional = false)
    @Column(name = "mod3")
    private String mod3;
    @Basic(optional = false)
    @Column(name = "mod3_cant")
    private String mod3Cant;
    @Basic(optional = false)
    @Column(name = "mod4")
    private String mod4;
    @Basic(optional = false)
    @Column(name = "mod4_cant")
    private String mod4Cant;
    @Basic(optional = false)
    @Column(name = "mod5")
    private String mod5;
    @Basic(optional = false)
    @Column(name = "mod5_cant")
    private String mod5Cant;
    @Basic(optional = false)
    @Column(name = "mod7")
    private String mod7;
    @Basic(optional = false)
    @Column(name = "mod7_cant")
    private String mod7Cant;
    @Basic(optional = false)
    @Column(name = "mod8")
    private String mod8;
    @Basic(optional = false)
    @Column(name = "mod8_cant")
    private String mod8Cant;
    @Basic(optional = false)
    @Column(name = "mod9")
    private String mod9;
    @Basic(optional = false)
    @Column(name = "mod9_cant")
    private String mod9Cant;
    @Basic(optional = false)
    @Column(name = "mod10")
    private String mod10;
    @Basic(optional = false)
    @Column(name = "mod10_cant")
    private String mod10Cant;
    // restrictByMp is followed by nine flags, mp1 to mp9. The class only stores them and applies
    // no rule that links the first flag to the others.
    @Basic(optional = false)
    @Column(name = "restrict_by_mp")
    private boolean restrictByMp;
    @Basic(optional = false)
    @Column(name = "mp1")
    private boolean mp1;
    @Basic(optional = false)
    @Column(name = "mp2")
    private boolean mp2;
    @Basic(optional = false)
    @Column(name = "mp3")
    private boolean mp3;
    @Basic(optional = false)
    @Column(name = "mp4")
    private boolean mp4;
    @Basic(optional = false)
    @Column(name = "mp5")
    private boolean mp5;
    @Basic(optional = false)
    @Column(name = "mp6")
    private boolean mp6;
    @Basic(optional = false)
    @Column(name = "mp7")
    private boolean mp7;
    @Basic(optional = false)
    @Column(name = "mp8")
    private boolean mp8;
    @Basic(optional = false)
    @Column(name = "mp9")
    private boolean mp9;
    // Ten monitor flags, stored independently in the same way as the impresor flags.
    @Basic(optional = false)
    @Column(name = "monitor1")
    private boolean monitor1;
    @Basic(optional = false)
    @Column(name = "monitor2")
    private boolean monitor2;
    @Basic(optional = false)
    @Column(name = "monitor3")
    private boolean monitor3;
    @Basic(optional = false)
    @Column(name = "monitor4")
    private boolean monitor4;
    @Basic(optional = false)
    @Column(name = "monitor5")
    private boolean monitor5;
    @Basic(optional = false)
    @Column(name = "monitor6")
    private boolean monitor6;
    @Basic(optional = false)
    @Column(name = "monitor7")
    private boolean monitor7;
    @Basic(optional = false)
    @Column(name = "monitor8")
    private boolean monitor8;
    @Basic(optional = false)
    @Column(name = "monitor9")
    private boolean monitor9;
    @Basic(optional = false)
    @Column(name = "monitor10")
    private boolean monitor10;
    // Primitive int, so an unset recipe id reads as 0 rather than null.
    @Basic(optional = false)
    @Column(name = "recipe_id")
    private int recipeId;
    // Ten modNTipo Strings, declared from 1 to 10 in sequence, unlike the modN and modNCant pairs
    // above.
    @Basic(optional = false)
    @Column(name = "mod1_tipo")
    private String mod1Tipo;
    @Basic(optional = false)
    @Column(name = "mod2_tipo")
    private String mod2Tipo;
    @Basic(optional = false)
    @Column(name = "mod3_tipo")
    private String mod3Tipo;
    @Basic(optional = false)
    @Column(name = "mod4_tipo")
    private String mod4Tipo;
    @Basic(optional = false)
    @Column(name = "mod5_tipo")
    private String mod5Tipo;
    @Basic(optional = false)
    @Column(name = "mod6_tipo")
    private String mod6Tipo;
    @Basic(optional = false)
    @Column(name = "mod7_tipo")
    private String mod7Tipo;
    @Basic(optional = false)
    @Column(name = "mod8_tipo")
    private String mod8Tipo;
    @Basic(optional = false)
    @Column(name = "mod9_tipo")
    private String mod9Tipo;
    @Basic(optional = false)
    @Column(name = "mod10_tipo")
    private String mod10Tipo;
    // Slot 6's modifier pair sits here, after all the Tipo fields. The full constructor takes mod6
    // and mod6Cant in this same late position, after mod10Tipo, not between mod5Cant and mod7.
    @Basic(optional = false)
    @Column(name = "mod6")
    private String mod6;
    @Basic(optional = false)
    @Column(name = "mod6_cant")
    private String mod6Cant;
    // @Temporal(TIMESTAMP) stores both the date and the time of the java.util.Date.
    // Plus.findByUpdated matches only an exactly equal timestamp, so a value that differs by
    // milliseconds, or that the column's precision has cut short, finds nothing.
    @Basic(optional = false)
    @Column(name = "updated")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updated;
    // A String rather than a numeric key, so Plus.findByIdpromo matches it as text.
    @Basic(optional = false)
    @Column(name = "idpromo")
    private String idpromo;
    @Basic(optional = false)
    @Column(name = "negativo")
    private boolean negativo;
    // The last field covered by the named queries; the fields declared after it have no findBy
    // query in this class.
    @Basic(optional = false)
    @Column(name = "ahorro")
    private BigDecimal ahorro;

    // The only nullable flag: a Boolean wrapper without @Basic(optional = false), so it can hold
    // null as well as true or false. No constructor sets it. Unboxing it, as in if
    // (plus.getXcashier()), throws NullPointerException when the value is null.
    @Column(name = "xcashier")
    private Boolean xcashier;

    // Ten non-optional instruction texts. The full constructor sets each one to an empty string,
    // while the other two constructors leave them null.
    @Basic(optional = false)
    @Column(name = "instrucciones1")
    private String instrucciones1; 
    @Basic(optional = false)
    @Column(name = "instrucciones2")
    private String instrucciones2;
    @Basic(optional = false)
    @Column(name = "instrucciones3")
    private String instrucciones3;
    @Basic(optional = false)
    @Column(name = "instrucciones4")
    private String instrucciones4;
    @Basic(optional = false)
    @Column(name = "instrucciones5")
    private String instrucciones5;
    @Basic(optional = false)
    @Column(name = "instrucciones6")
    private String instrucciones6;
    @Basic(optional = false)
    @Column(name = "instrucciones7")
    private String instrucciones7;
    @Basic(optional = false)
    @Column(name = "instrucciones8")
    private String instrucciones8;
    @Basic(optional = false)
    @Column(name = "instrucciones9")
    private String instrucciones9;
    @Basic(optional = false)
    @Column(name = "instrucciones10")
    private String instrucciones10;
    
       // x1, xemployee and xterminal are plain non-optional flags. No constructor assigns them, so
       // they start false, and their getters use the is prefix.
       @Basic(optional = false)
    @Column(name = "x1")
    private boolean x1;
           @Basic(optional = false)
    @Column(name = "xemployee")
    private boolean xemployee;
           @Basic(optional = false)
    @Column(name = "xterminal")
    private boolean xterminal;

           
    // The full constructor sets servicio to false explicitly, and its getter is isServicio.
    @Basic(optional = false)
    @Column(name = "servicio")
    private boolean servicio;
        // Primitive int, stored and read as is, and 0 until set.
        @Basic(optional = false)
    @Column(name = "reportarinventarioa")
    private int reportarinventarioa;    
    // Stored as a double, so the value is binary floating point. For example, 0.1 + 0.2 gives
    // 0.30000000000000004, so exact comparisons on computed amounts can fail where a BigDecimal
    // would not.
    @Basic(optional = false)
    @Column(name = "cantidadreportar")
    private double cantidadreportar;
    
    // Primitive int. The full constructor sets it to 0, which is the same value the other
    // constructors leave by default.
    @Basic(optional = false)
    @Column(name = "nsenoritas")
    private int nsenoritas;    
    
    // Primitive int that no constructor assigns, so it reads 0 until set.
    @Basic(optional = false)
    @Column(name = "minsenoritas")
    private int minsenoritas;   
    
    // Non-optional BigDecimal that no constructor assigns, so it stays null until
    // setComisionsenoritas is called.
    @Basic(optional = false)
    @Column(name = "comisionsenoritas")
    private BigDecimal comisionsenoritas;
    
        @Basic(optional = false)
    @Column(name = "comisionsenoritaobligatoria")
    private boolean comisionsenoritaobligatoria;
    
       // Read through getImprimirsoloconitemprincipal. The full constructor sets it to false
       // explicitly.
       @Basic(optional = false)
    @Column(name = "imprimirsoloconitemprincipal")
    private boolean imprimirsoloconitemprincipal;
    public boolean getImprimirsoloconitemprincipal() {
        return imprimirsoloconitemprincipal;
    }

    public void setImprimirsoloconitemprincipal(boolean t_o) {
        this.imprimirsoloconitemprincipal = t_o;
    }

     
    
    // The accessors for the fields declared after ahorro sit above the constructors, apart from
    // the other accessors; each one is a plain read or write.
    public boolean getComisionsenoritaobligatoria() {
        return comisionsenoritaobligatoria;
    }

    public void setComisionsenoritaobligatoria(boolean t_o) {
        this.comisionsenoritaobligatoria = t_o;
    }
    
   public int getMinsenoritas() {
        return minsenoritas;
    }

    public void setMinsenoritas(int t_o) {
        this.minsenoritas = t_o;
    }  
   
   
   
    // Returns the stored reference. BigDecimal is immutable, so a caller holding it cannot change
    // the entity's value; only the setter can.
    public BigDecimal getComisionsenoritas() {
        return comisionsenoritas;
    }

    // Stores whatever it receives, null included. The non-optional mapping is enforced, if at all,
    // only when the entity is written.
    public void setComisionsenoritas(BigDecimal t_o) {
        this.comisionsenoritas = t_o;
    }  
    
   public int getNsenoritas() {
        return nsenoritas;
    }

    public void setNsenoritas(int t_o) {
        this.nsenoritas = t_o;
    }

    public int getReportarinventarioa() {
        return reportarinventarioa;
    }

    public void setReportarinventarioa(int t_o) {
        this.reportarinventarioa = t_o;
    }

    // Returns the raw double; rounding it to a display precision is left to the caller.
    public double getCantidadreportar() {
        return cantidadreportar;
    }

    // A plain store with no rounding, so the value is kept exactly as the double passed in.
    public void setCantidadreportar(double t_t) {
        this.cantidadreportar = t_t;
    }
    
    // isServicio, isX1, isXemployee and isXterminal use the is prefix, while the other boolean
    // getters use get. For a primitive boolean, both forms name a readable property.
    public boolean isServicio() {
        return servicio;
    }

    public void setServicio(boolean t_t) {
        this.servicio = t_t;
    }       
    
    public boolean isX1() {
        return x1;
    }

    public void setX1(boolean t_t) {
        this.x1 = t_t;
    }    
    public boolean isXemployee() {
        return xemployee;
    }

    public void setXemployee(boolean t_t) {
        this.xemployee = t_t;
    }
    
    public boolean isXterminal() {
        return xterminal;
    }

    public void setXterminal(boolean t_t) {
        this.xterminal = t_t;
    }
    
    // The instrucciones accessors are declared for 6 to 10 first and then for 1 to 5; each is a
    // plain read or write of its field.
    public String getInstrucciones6() {
        return instrucciones6;
    }

    public void setInstrucciones6(String ii) {
        this.instrucciones6 = ii;
    }

    public String getInstrucciones7() {
        return instrucciones7;
    }

    public void setInstrucciones7(String ii) {
        this.instrucciones7 = ii;
    }

    public String getInstrucciones8() {
        return instrucciones8;
    }

    public void setInstrucciones8(String ii) {
        this.instrucciones8 = ii;
    }

    public String getInstrucciones9() {
        return instrucciones9;
    }

    public void setInstrucciones9(String ii) {
        this.instrucciones9 = ii;
    }

    public String getInstrucciones10() {
        return instrucciones10;
    }

    public void setInstrucciones10(String ii) {
        this.instrucciones10 = ii;
    }

    public String getInstrucciones1() {
        return instrucciones1;
    }

    public void setInstrucciones1(String ii) {
        this.instrucciones1 = ii;
    }

    public String getInstrucciones2() {
        return instrucciones2;
    }

    public void setInstrucciones2(String ii) {
        this.instrucciones2 = ii;
    }

    public String getInstrucciones3() {
        return instrucciones3;
    }

    public void setInstrucciones3(String ii) {
        this.instrucciones3 = ii;
    }

    public String getInstrucciones4() {
        return instrucciones4;
    }

    public void setInstrucciones4(String ii) {
        this.instrucciones4 = ii;
    }

    public String getInstrucciones5() {
        return instrucciones5;
    }

    public void setInstrucciones5(String ii) {
        this.instrucciones5 = ii;
    }
    
    // No-argument constructor that JPA requires. The provider creates instances through it before
    // filling the fields from the row, so every field starts here at its Java default.
    public Plus() {
    }

    // Sets only the key. Every String, BigDecimal and Date stays null, and every primitive stays
    // false or 0. Such an instance is enough for equals and hashCode, which use id alone, but
    // persisting it as is would send nulls to the non-optional columns.
    public Plus(Short id) {
        this.id = id;
    }

    // Assigns every mapped field from id through ahorro, with mod6 and mod6Cant taken after
    // mod10Tipo. Arguments are stored as given, with no checks or copies. The ten instrucciones
    // become empty strings, imprimirsoloconitemprincipal and servicio become false, and nsenoritas
    // becomes 0. xcashier, x1, xemployee, xterminal, reportarinventarioa, cantidadreportar,
    // minsenoritas, comisionsenoritas, comisionsenoritaobligatoria and modificadoresDetaCollection
    // get no assignment and keep their Java defaults.
    public Plus(Short id, String nombre, String nombreCorto, String codigo, String codigoBarra, short subcategoriaPluId, BigDecimal precio1, BigDecimal precio2, BigDecimal precio3, boolean digitePrecio4, boolean solicitaPrecio, boolean preciosComoModificador, boolean venderXPeso, short metodoPeso, boolean noPrintUmedidaFactura, boolean soloModificador, boolean solicitaNombre, boolean aplicaPropina, boolean aplicaDescuentos, String tipoVenta, String tiempoPreparacion, BigDecimal comisionCajero, BigDecimal comisionMesero, boolean activo, boolean contabilizar, int unidadMedidaId, boolean soloIcono, String nivelSeguridad, String precio2Nivelserguridad, String precio3Nivelserguridad, String precio4Nivelserguridad, boolean impresor1, boolean impresor2, boolean impresor3, boolean impresor4, boolean impresor5, boolean impresor6, boolean impresor7, boolean impresor8, boolean impresor9, boolean impresor10, String nivelPrecioId1, String nivelPrecio1, String nivelPrecioId2, String nivelPrecio2, String nivelPrecioId3, String nivelPrecio3, String nivelPrecioId4, String nivelPrecio4, String nivelPrecioId5, String nivelPrecio5, String nivelPrecioId6, String nivelPrecio6, String nivelPrecioId7, String nivelPrecio7, String nivelPrecioId8, String nivelPrecio8, String nivelPrecioId9, String nivelPrecio9, boolean addOnPrice, boolean rollupPricing, boolean prefixPrice, boolean noTaxable, boolean fSQualified, boolean wicAproved, boolean size1, boolean size2, boolean size3, boolean size4, boolean size5, boolean size6, boolean size7, boolean size8, boolean size9, boolean stayDownSize, String mod1, String mod1Cant, String mod2, String mod2Cant, String mod3, String mod3Cant, String mod4, String mod4Cant, String mod5, String mod5Cant, String mod7, String mod7Cant, String mod8, String mod8Cant, String mod9, String mod9Cant, String mod10, String mod10Cant, boolean restrictByMp, boolean mp1, boolean mp2, boolean mp3, boolean mp4, boolean mp5, boolean mp6, boolean mp7, boolean mp8, boolean mp9, boolean monitor1, boolean monitor2, boolean monitor3, boolean monitor4, boolean monitor5, boolean monitor6, boolean monitor7, boolean monitor8, boolean monitor9, boolean monitor10, int recipeId, String mod1Tipo, String mod2Tipo, String mod3Tipo, String mod4Tipo, String mod5Tipo, String mod6Tipo, String mod7Tipo, String mod8Tipo, String mod9Tipo, String mod10Tipo, String mod6, String mod6Cant, Date updated, String idpromo, boolean negativo, BigDecimal ahorro) {
        this.id = id;
        this.nombre = nombre;
                // Placed between nombre and nombreCorto. The position has no effect because the
                // assignments are independent, and false is already the Java default.
                imprimirsoloconitemprincipal=false;
        this.nombreCorto = nombreCorto;
        this.codigo = codigo;
        this.codigoBarra = codigoBarra;
        this.subcategoriaPluId = subcategoriaPluId;
        // The BigDecimal arguments are stored by reference; because BigDecimal is immutable, the
        // caller's reference cannot alter them later.
        this.precio1 = precio1;
        this.precio2 = precio2;
        this.precio3 = precio3;
        this.digitePrecio4 = digitePrecio4;
        this.solicitaPrecio = solicitaPrecio;
        this.preciosComoModificador = preciosComoModificador;
        this.venderXPeso = venderXPeso;
        this.metodoPeso = metodoPeso;
        this.noPrintUmedidaFactura = noPrintUmedidaFactura;
        this.soloModificador = soloModificador;
        this.solicitaNombre = solicitaNombre;
        this.aplicaPropina = aplicaPropina;
        this.aplicaDescuentos = aplicaDescuentos;
        this.tipoVenta = tipoVenta;
        this.tiempoPreparacion = tiempoPreparacion;
        this.comisionCajero = comisionCajero;
        this.comisionMesero = comisionMesero;
        this.activo = activo;
        this.contabilizar = contabilizar;
        this.unidadMedidaId = unidadMedidaId;
        this.soloIcono = soloIcono;
        this.nivelSeguridad = nivelSeguridad;
        this.precio2Nivelserguridad = precio2Nivelserguridad;
        this.precio3Nivelserguridad = precio3Nivelserguridad;
        this.precio4Nivelserguridad = precio4Nivelserguridad;
        this.impresor1 = impresor1;
        this.impresor2 = impresor2;
        this.impresor3 = impresor3;
        this.impresor4 = impresor4;
        this.impresor5 = impresor5;
        this.impresor6 = impresor6;
        this.impresor7 = impresor7;
        this.impresor8 = impresor8;
        this.impresor9 = impresor9;
        this.impresor10 = impresor10;
        this.nivelPrecioId1 = nivelPrecioId1;
        this.nivelPrecio1 = nivelPrecio1;
        this.nivelPrecioId2 = nivelPrecioId2;
        this.nivelPrecio2 = nivelPrecio2;
        this.nivelPrecioId3 = nivelPrecioId3;
        this.nivelPrecio3 = nivelPrecio3;
        this.nivelPrecioId4 = nivelPrecioId4;
        this.nivelPrecio4 = nivelPrecio4;
        this.nivelPrecioId5 = nivelPrecioId5;
        this.nivelPrecio5 = nivelPrecio5;
        this.nivelPrecioId6 = nivelPrecioId6;
        this.nivelPrecio6 = nivelPrecio6;
        this.nivelPrecioId7 = nivelPrecioId7;
        this.nivelPrecio7 = nivelPrecio7;
        this.nivelPrecioId8 = nivelPrecioId8;
        this.nivelPrecio8 = nivelPrecio8;
        this.nivelPrecioId9 = nivelPrecioId9;
        this.nivelPrecio9 = nivelPrecio9;
        this.addOnPrice = addOnPrice;
        this.rollupPricing = rollupPricing;
        this.prefixPrice = prefixPrice;
        this.noTaxable = noTaxable;
        this.fSQualified = fSQualified;
        this.wicAproved = wicAproved;
        this.size1 = size1;
        this.size2 = size2;
        this.size3 = size3;
        this.size4 = size4;
        this.size5 = size5;
        this.size6 = size6;
        this.size7 = size7;
        this.size8 = size8;
        this.size9 = size9;
        this.stayDownSize = stayDownSize;
        // The modifier pairs are assigned for slots 1 to 5 and 7 to 10 here, matching the
        // parameter order; slot 6 is assigned further down.
        this.mod1 = mod1;
        this.mod1Cant = mod1Cant;
        this.mod2 = mod2;
        this.mod2Cant = mod2Cant;
        this.mod3 = mod3;
        this.mod3Cant = mod3Cant;
        this.mod4 = mod4;
        this.mod4Cant = mod4Cant;
        this.mod5 = mod5;
        this.mod5Cant = mod5Cant;
        this.mod7 = mod7;
        this.mod7Cant = mod7Cant;
        this.mod8 = mod8;
        this.mod8Cant = mod8Cant;
        this.mod9 = mod9;
        this.mod9Cant = mod9Cant;
        this.mod10 = mod10;
        this.mod10Cant = mod10Cant;
        this.restrictByMp = restrictByMp;
        this.mp1 = mp1;
        this.mp2 = mp2;
        this.mp3 = mp3;
        this.mp4 = mp4;
        this.mp5 = mp5;
        this.mp6 = mp6;
        this.mp7 = mp7;
        this.mp8 = mp8;
        this.mp9 = mp9;
        this.monitor1 = monitor1;
        this.monitor2 = monitor2;
        this.monitor3 = monitor3;
        this.monitor4 = monitor4;
        this.monitor5 = monitor5;
        this.monitor6 = monitor6;
        this.monitor7 = monitor7;
        this.monitor8 = monitor8;
        this.monitor9 = monitor9;
        this.monitor10 = monitor10;
        this.recipeId = recipeId;
        this.mod1Tipo = mod1Tipo;
        this.mod2Tipo = mod2Tipo;
        this.mod3Tipo = mod3Tipo;
        this.mod4Tipo = mod4Tipo;
        this.mod5Tipo = mod5Tipo;
        this.mod6Tipo = mod6Tipo;
        this.mod7Tipo = mod7Tipo;
        this.mod8Tipo = mod8Tipo;
        this.mod9Tipo = mod9Tipo;
        this.mod10Tipo = mod10Tipo;
        // Slot 6 comes from the two String parameters right after mod10Tipo, so its values reach
        // mod6 and mod6Cant only when passed in that late position.
        this.mod6 = mod6;
        this.mod6Cant = mod6Cant;
        // The Date is stored by reference and Date is mutable, so later changes to the caller's
        // Date object also change this entity's updated value.
        this.updated = updated;
        this.idpromo = idpromo;
        this.negativo = negativo;
        this.ahorro = ahorro;
        // The instruction texts start as empty strings rather than null, so a Plus built by this
        // constructor fills those non-optional columns with a value.
        this.instrucciones1 = "";
        this.instrucciones2 = "";
        this.instrucciones3 = "";
        this.instrucciones4 = "";
        this.instrucciones5 = "";
        this.instrucciones6 = "";
        this.instrucciones7 = "";
        this.instrucciones8 = "";
        this.instrucciones9 = "";
        this.instrucciones10 = "";  
                // false and 0 are the values Java would give these primitives even without these
                // assignments.
                this.servicio=false;
                this.nsenoritas=0;
  
    }

    // Returns the wrapper, which is null on instances built without an id.
    public Short getId() {
        return id;
    }

    // Changing the id changes both hashCode and equals, so a Plus already held in a HashSet, or
    // used as a HashMap key, is no longer found after this call.
    public void setId(Short id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombreCorto() {
        return nombreCorto;
    }

    public void setNombreCorto(String nombreCorto) {
        this.nombreCorto = nombreCorto;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigoBarra() {
        return codigoBarra;
    }

    public void setCodigoBarra(String codigoBarra) {
        this.codigoBarra = codigoBarra;
    }

    public short getSubcategoriaPluId() {
        return subcategoriaPluId;
    }

    public void setSubcategoriaPluId(short subcategoriaPluId) {
        this.subcategoriaPluId = subcategoriaPluId;
    }

    public BigDecimal getPrecio1() {
        return precio1;
    }

    // Stores the reference as given. A null passes here and only meets the non-optional column
    // when the row is written.
    public void setPrecio1(BigDecimal precio1) {
        this.precio1 = precio1;
    }

    public BigDecimal getPrecio2() {
        return precio2;
    }

    public void setPrecio2(BigDecimal precio2) {
        this.precio2 = precio2;
    }

    public BigDecimal getPrecio3() {
        return precio3;
    }

    public void setPrecio3(BigDecimal precio3) {
        this.precio3 = precio3;
    }

    // Like the other flag getters here, this uses the get prefix for a primitive boolean, which
    // JavaBeans introspection still treats as a readable property.
    public boolean getDigitePrecio4() {
        return digitePrecio4;
    }

    public void setDigitePrecio4(boolean digitePrecio4) {
        this.digitePrecio4 = digitePrecio4;
    }

    public boolean getSolicitaPrecio() {
        return solicitaPrecio;
    }

    public void setSolicitaPrecio(boolean solicitaPrecio) {
        this.solicitaPrecio = solicitaPrecio;
    }

    public boolean getPreciosComoModificador() {
        return preciosComoModificador;
    }

    public void setPreciosComoModificador(boolean preciosComoModificador) {
        this.preciosComoModificador = preciosComoModificador;
    }

    public boolean getVenderXPeso() {
        return venderXPeso;
    }

    public void setVenderXPeso(boolean venderXPeso) {
        this.venderXPeso = venderXPeso;
    }

    public short getMetodoPeso() {
        return metodoPeso;
    }

    public void setMetodoPeso(short metodoPeso) {
        this.metodoPeso = metodoPeso;
    }

    public boolean getNoPrintUmedidaFactura() {
        return noPrintUmedidaFactura;
    }

    public void setNoPrintUmedidaFactura(boolean noPrintUmedidaFactura) {
        this.noPrintUmedidaFactura = noPrintUmedidaFactura;
    }

    public boolean getSoloModificador() {
        return soloModificador;
    }

    public void setSoloModificador(boolean soloModificador) {
        this.soloModificador = soloModificador;
    }

    public boolean getSolicitaNombre() {
        return solicitaNombre;
    }

    public void setSolicitaNombre(boolean solicitaNombre) {
        this.solicitaNombre = solicitaNombre;
    }

    public boolean getAplicaPropina() {
        return aplicaPropina;
    }

    public void setAplicaPropina(boolean aplicaPropina) {
        this.aplicaPropina = aplicaPropina;
    }

    public boolean getAplicaDescuentos() {
        return aplicaDescuentos;
    }

    public void setAplicaDescuentos(boolean aplicaDescuentos) {
        this.aplicaDescuentos = aplicaDescuentos;
    }

    public String getTipoVenta() {
        return tipoVenta;
    }

    public void setTipoVenta(String tipoVenta) {
        this.tipoVenta = tipoVenta;
    }

    public String getTiempoPreparacion() {
        return tiempoPreparacion;
    }

    public void setTiempoPreparacion(String tiempoPreparacion) {
        this.tiempoPreparacion = tiempoPreparacion;
    }

    public BigDecimal getComisionCajero() {
        return comisionCajero;
    }

    public void setComisionCajero(BigDecimal comisionCajero) {
        this.comisionCajero = comisionCajero;
    }

    public BigDecimal getComisionMesero() {
        return comisionMesero;
    }

    public void setComisionMesero(BigDecimal comisionMesero) {
        this.comisionMesero = comisionMesero;
    }

    public boolean getActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public boolean getContabilizar() {
        return contabilizar;
    }

    public void setContabilizar(boolean contabilizar) {
        this.contabilizar = contabilizar;
    }

    public int getUnidadMedidaId() {
        return unidadMedidaId;
    }

    public void setUnidadMedidaId(int unidadMedidaId) {
        this.unidadMedidaId = unidadMedidaId;
    }

    public boolean getSoloIcono() {
        return soloIcono;
    }

    public void setSoloIcono(boolean soloIcono) {
        this.soloIcono = soloIcono;
    }

    public String getNivelSeguridad() {
        return nivelSeguridad;
    }

    public void setNivelSeguridad(String nivelSeguridad) {
        this.nivelSeguridad = nivelSeguridad;
    }

    public String getPrecio2Nivelserguridad() {
        return precio2Nivelserguridad;
    }

    public void setPrecio2Nivelserguridad(String precio2Nivelserguridad) {
        this.precio2Nivelserguridad = precio2Nivelserguridad;
    }

    public String getPrecio3Nivelserguridad() {
        return precio3Nivelserguridad;
    }

    public void setPrecio3Nivelserguridad(String precio3Nivelserguridad) {
        this.precio3Nivelserguridad = precio3Nivelserguridad;
    }

    public String getPrecio4Nivelserguridad() {
        return precio4Nivelserguridad;
    }

    public void setPrecio4Nivelserguridad(String precio4Nivelserguridad) {
        this.precio4Nivelserguridad = precio4Nivelserguridad;
    }

    public boolean getImpresor1() {
        return impresor1;
    }

    public void setImpresor1(boolean impresor1) {
        this.impresor1 = impresor1;
    }

    public boolean getImpresor2() {
        return impresor2;
    }

    public void setImpresor2(boolean impresor2) {
        this.impresor2 = impresor2;
    }

    public boolean getImpresor3() {
        return impresor3;
    }

    public void setImpresor3(boolean impresor3) {
        this.impresor3 = impresor3;
    }

    public boolean getImpresor4() {
        return impresor4;
    }

    public void setImpresor4(boolean impresor4) {
        this.impresor4 = impresor4;
    }

    public boolean getImpresor5() {
        return impresor5;
    }

    public void setImpresor5(boolean impresor5) {
        this.impresor5 = impresor5;
    }

    public boolean getImpresor6() {
        return impresor6;
    }

    public void setImpresor6(boolean impresor6) {
        this.impresor6 = impresor6;
    }

    public boolean getImpresor7() {
        return impresor7;
    }

    public void setImpresor7(boolean impresor7) {
        this.impresor7 = impresor7;
    }

    public boolean getImpresor8() {
        return impresor8;
    }

    public void setImpresor8(boolean impresor8) {
        this.impresor8 = impresor8;
    }

    public boolean getImpresor9() {
        return impresor9;
    }

    public void setImpresor9(boolean impresor9) {
        this.impresor9 = impresor9;
    }

    public boolean getImpresor10() {
        return impresor10;
    }

    public void setImpresor10(boolean impresor10) {
        this.impresor10 = impresor10;
    }

    public String getNivelPrecioId1() {
        return nivelPrecioId1;
    }

    public void setNivelPrecioId1(String nivelPrecioId1) {
        this.nivelPrecioId1 = nivelPrecioId1;
    }

    public String getNivelPrecio1() {
        return nivelPrecio1;
    }

    public void setNivelPrecio1(String nivelPrecio1) {
        this.nivelPrecio1 = nivelPrecio1;
    }

    public String getNivelPrecioId2() {
        return nivelPrecioId2;
    }

    public void setNivelPrecioId2(String nivelPrecioId2) {
        this.nivelPrecioId2 = nivelPrecioId2;
    }

    public String getNivelPrecio2() {
        return nivelPrecio2;
    }

    public void setNivelPrecio2(String nivelPrecio2) {
        this.nivelPrecio2 = nivelPrecio2;
    }

    public String getNivelPrecioId3() {
        return nivelPrecioId3;
    }

    public void setNivelPrecioId3(String nivelPrecioId3) {
        this.nivelPrecioId3 = nivelPrecioId3;
    }

    public String getNivelPrecio3() {
        return nivelPrecio3;
    }

    public void setNivelPrecio3(String nivelPrecio3) {
        this.nivelPrecio3 = nivelPrecio3;
    }

    public String getNivelPrecioId4() {
        return nivelPrecioId4;
    }

    public void setNivelPrecioId4(String nivelPrecioId4) {
        this.nivelPrecioId4 = nivelPrecioId4;
    }

    public String getNivelPrecio4() {
        return nivelPrecio4;
    }

    public void setNivelPrecio4(String nivelPrecio4) {
        this.nivelPrecio4 = nivelPrecio4;
    }

    public String getNivelPrecioId5() {
        return nivelPrecioId5;
    }

    public void setNivelPrecioId5(String nivelPrecioId5) {
        this.nivelPrecioId5 = nivelPrecioId5;
    }

    public String getNivelPrecio5() {
        return nivelPrecio5;
    }

    public void setNivelPrecio5(String nivelPrecio5) {
        this.nivelPrecio5 = nivelPrecio5;
    }

    public String getNivelPrecioId6() {
        return nivelPrecioId6;
    }

    public void setNivelPrecioId6(String nivelPrecioId6) {
        this.nivelPrecioId6 = nivelPrecioId6;
    }

    public String getNivelPrecio6() {
        return nivelPrecio6;
    }

    public void setNivelPrecio6(String nivelPrecio6) {
        this.nivelPrecio6 = nivelPrecio6;
    }

    public String getNivelPrecioId7() {
        return nivelPrecioId7;
    }

    public void setNivelPrecioId7(String nivelPrecioId7) {
        this.nivelPrecioId7 = nivelPrecioId7;
    }

    public String getNivelPrecio7() {
        return nivelPrecio7;
    }

    public void setNivelPrecio7(String nivelPrecio7) {
        this.nivelPrecio7 = nivelPrecio7;
    }

    public String getNivelPrecioId8() {
        return nivelPrecioId8;
    }

    public void setNivelPrecioId8(String nivelPrecioId8) {
        this.nivelPrecioId8 = nivelPrecioId8;
    }

    public String getNivelPrecio8() {
        return nivelPrecio8;
    }

    public void setNivelPrecio8(String nivelPrecio8) {
        this.nivelPrecio8 = nivelPrecio8;
    }

    public String getNivelPrecioId9() {
        return nivelPrecioId9;
    }

    public void setNivelPrecioId9(String nivelPrecioId9) {
        this.nivelPrecioId9 = nivelPrecioId9;
    }

    public String getNivelPrecio9() {
        return nivelPrecio9;
    }

    public void setNivelPrecio9(String nivelPrecio9) {
        this.nivelPrecio9 = nivelPrecio9;
    }

    public boolean getAddOnPrice() {
        return addOnPrice;
    }

    public void setAddOnPrice(boolean addOnPrice) {
        this.addOnPrice = addOnPrice;
    }

    public boolean getRollupPricing() {
        return rollupPricing;
    }

    public void setRollupPricing(boolean rollupPricing) {
        this.rollupPricing = rollupPricing;
    }

    public boolean getPrefixPrice() {
        return prefixPrice;
    }

    public void setPrefixPrice(boolean prefixPrice) {
        this.prefixPrice = prefixPrice;
    }

    public boolean getNoTaxable() {
        return noTaxable;
    }

    public void setNoTaxable(boolean noTaxable) {
        this.noTaxable = noTaxable;
    }

    // The accessor names use FSQualified with a capital F, while the field and the JPQL use
    // fSQualified. Under field access the provider only looks at the field name.
    public boolean getFSQualified() {
        return fSQualified;
    }

    public void setFSQualified(boolean fSQualified) {
        this.fSQualified = fSQualified;
    }

    public boolean getWicAproved() {
        return wicAproved;
    }

    public void setWicAproved(boolean wicAproved) {
        this.wicAproved = wicAproved;
    }

    public boolean getSize1() {
        return size1;
    }

    public void setSize1(boolean size1) {
        this.size1 = size1;
    }

    public boolean getSize2() {
        return size2;
    }

    public void setSize2(boolean size2) {
        this.size2 = size2;
    }

    public boolean getSize3() {
        return size3;
    }

    public void setSize3(boolean size3) {
        this.size3 = size3;
    }

    public boolean getSize4() {
        return size4;
    }

    public void setSize4(boolean size4) {
        this.size4 = size4;
    }

    public boolean getSize5() {
        return size5;
    }

    public void setSize5(boolean size5) {
        this.size5 = size5;
    }

    public boolean getSize6() {
        return size6;
    }

    public void setSize6(boolean size6) {
        this.size6 = size6;
    }

    public boolean getSize7() {
        return size7;
    }

    public void setSize7(boolean size7) {
        this.size7 = size7;
    }

    public boolean getSize8() {
        return size8;
    }

    public void setSize8(boolean size8) {
        this.size8 = size8;
    }

    public boolean getSize9() {
        return size9;
    }

    public void setSize9(boolean size9) {
        this.size9 = size9;
    }

    public boolean getStayDownSize() {
        return stayDownSize;
    }

    public void setStayDownSize(boolean stayDownSize) {
        this.stayDownSize = stayDownSize;
    }

    public String getMod1() {
        return mod1;
    }

    public void setMod1(String mod1) {
        this.mod1 = mod1;
    }

    public String getMod1Cant() {
        return mod1Cant;
    }

    public void setMod1Cant(String mod1Cant) {
        this.mod1Cant = mod1Cant;
    }

    public String getMod2() {
        return mod2;
    }

    public void setMod2(String mod2) {
        this.mod2 = mod2;
    }

    public String getMod2Cant() {
        return mod2Cant;
    }

    public void setMod2Cant(String mod2Cant) {
        this.mod2Cant = mod2Cant;
    }

    public String getMod3() {
        return mod3;
    }

    public void setMod3(String mod3) {
        this.mod3 = mod3;
    }

    public String getMod3Cant() {
        return mod3Cant;
    }

    public void setMod3Cant(String mod3Cant) {
        this.mod3Cant = mod3Cant;
    }

    public String getMod4() {
        return mod4;
    }

    public void setMod4(String mod4) {
        this.mod4 = mod4;
    }

    public String getMod4Cant() {
        return mod4Cant;
    }

    public void setMod4Cant(String mod4Cant) {
        this.mod4Cant = mod4Cant;
    }

    public String getMod5() {
        return mod5;
    }

    public void setMod5(String mod5) {
        this.mod5 = mod5;
    }

    public String getMod5Cant() {
        return mod5Cant;
    }

    public void setMod5Cant(String mod5Cant) {
        this.mod5Cant = mod5Cant;
    }

    // The mod accessors follow the field order: slots 1 to 5, then 7 to 10, with slot 6's pair
    // after the Tipo accessors.
    public String getMod7() {
        return mod7;
    }

    public void setMod7(String mod7) {
        this.mod7 = mod7;
    }

    public String getMod7Cant() {
        return mod7Cant;
    }

    public void setMod7Cant(String mod7Cant) {
        this.mod7Cant = mod7Cant;
    }

    public String getMod8() {
        return mod8;
    }

    public void setMod8(String mod8) {
        this.mod8 = mod8;
    }

    public String getMod8Cant() {
        return mod8Cant;
    }

    public void setMod8Cant(String mod8Cant) {
        this.mod8Cant = mod8Cant;
    }

    public String getMod9() {
        return mod9;
    }

    public void setMod9(String mod9) {
        this.mod9 = mod9;
    }

    public String getMod9Cant() {
        return mod9Cant;
    }

    public void setMod9Cant(String mod9Cant) {
        this.mod9Cant = mod9Cant;
    }

    public String getMod10() {
        return mod10;
    }

    public void setMod10(String mod10) {
        this.mod10 = mod10;
    }

    public String getMod10Cant() {
        return mod10Cant;
    }

    public void setMod10Cant(String mod10Cant) {
        this.mod10Cant = mod10Cant;
    }

    public boolean getRestrictByMp() {
        return restrictByMp;
    }

    public void setRestrictByMp(boolean restrictByMp) {
        this.restrictByMp = restrictByMp;
    }

    public boolean getMp1() {
        return mp1;
    }

    public void setMp1(boolean mp1) {
        this.mp1 = mp1;
    }

    public boolean getMp2() {
        return mp2;
    }

    public void setMp2(boolean mp2) {
        this.mp2 = mp2;
    }

    public boolean getMp3() {
        return mp3;
    }

    public void setMp3(boolean mp3) {
        this.mp3 = mp3;
    }

    public boolean getMp4() {
        return mp4;
    }

    public void setMp4(boolean mp4) {
        this.mp4 = mp4;
    }

    public boolean getMp5() {
        return mp5;
    }

    public void setMp5(boolean mp5) {
        this.mp5 = mp5;
    }

    public boolean getMp6() {
        return mp6;
    }

    public void setMp6(boolean mp6) {
        this.mp6 = mp6;
    }

    public boolean getMp7() {
        return mp7;
    }

    public void setMp7(boolean mp7) {
        this.mp7 = mp7;
    }

    public boolean getMp8() {
        return mp8;
    }

    public void setMp8(boolean mp8) {
        this.mp8 = mp8;
    }

    public boolean getMp9() {
        return mp9;
    }

    public void setMp9(boolean mp9) {
        this.mp9 = mp9;
    }

    public boolean getMonitor1() {
        return monitor1;
    }

    public void setMonitor1(boolean monitor1) {
        this.monitor1 = monitor1;
    }

    public boolean getMonitor2() {
        return monitor2;
    }

    public void setMonitor2(boolean monitor2) {
        this.monitor2 = monitor2;
    }

    public boolean getMonitor3() {
        return monitor3;
    }

    public void setMonitor3(boolean monitor3) {
        this.monitor3 = monitor3;
    }

    public boolean getMonitor4() {
        return monitor4;
    }

    public void setMonitor4(boolean monitor4) {
        this.monitor4 = monitor4;
    }

    public boolean getMonitor5() {
        return monitor5;
    }

    public void setMonitor5(boolean monitor5) {
        this.monitor5 = monitor5;
    }

    public boolean getMonitor6() {
        return monitor6;
    }

    public void setMonitor6(boolean monitor6) {
        this.monitor6 = monitor6;
    }

    public boolean getMonitor7() {
        return monitor7;
    }

    public void setMonitor7(boolean monitor7) {
        this.monitor7 = monitor7;
    }

    public boolean getMonitor8() {
        return monitor8;
    }

    public void setMonitor8(boolean monitor8) {
        this.monitor8 = monitor8;
    }

    public boolean getMonitor9() {
        return monitor9;
    }

    public void setMonitor9(boolean monitor9) {
        this.monitor9 = monitor9;
    }

    public boolean getMonitor10() {
        return monitor10;
    }

    public void setMonitor10(boolean monitor10) {
        this.monitor10 = monitor10;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    public String getMod1Tipo() {
        return mod1Tipo;
    }

    public void setMod1Tipo(String mod1Tipo) {
        this.mod1Tipo = mod1Tipo;
    }

    public String getMod2Tipo() {
        return mod2Tipo;
    }

    public void setMod2Tipo(String mod2Tipo) {
        this.mod2Tipo = mod2Tipo;
    }

    public String getMod3Tipo() {
        return mod3Tipo;
    }

    public void setMod3Tipo(String mod3Tipo) {
        this.mod3Tipo = mod3Tipo;
    }

    public String getMod4Tipo() {
        return mod4Tipo;
    }

    public void setMod4Tipo(String mod4Tipo) {
        this.mod4Tipo = mod4Tipo;
    }

    public String getMod5Tipo() {
        return mod5Tipo;
    }

    public void setMod5Tipo(String mod5Tipo) {
        this.mod5Tipo = mod5Tipo;
    }

    public String getMod6Tipo() {
        return mod6Tipo;
    }

    public void setMod6Tipo(String mod6Tipo) {
        this.mod6Tipo = mod6Tipo;
    }

    public String getMod7Tipo() {
        return mod7Tipo;
    }

    public void setMod7Tipo(String mod7Tipo) {
        this.mod7Tipo = mod7Tipo;
    }

    public String getMod8Tipo() {
        return mod8Tipo;
    }

    public void setMod8Tipo(String mod8Tipo) {
        this.mod8Tipo = mod8Tipo;
    }

    public String getMod9Tipo() {
        return mod9Tipo;
    }

    public void setMod9Tipo(String mod9Tipo) {
        this.mod9Tipo = mod9Tipo;
    }

    public String getMod10Tipo() {
        return mod10Tipo;
    }

    public void setMod10Tipo(String mod10Tipo) {
        this.mod10Tipo = mod10Tipo;
    }

    public String getMod6() {
        return mod6;
    }

    public void setMod6(String mod6) {
        this.mod6 = mod6;
    }

    public String getMod6Cant() {
        return mod6Cant;
    }

    public void setMod6Cant(String mod6Cant) {
        this.mod6Cant = mod6Cant;
    }

    // Returns the Date object the entity holds, not a copy, so calling setTime on the result
    // changes updated.
    public Date getUpdated() {
        return updated;
    }

    // Keeps the caller's Date object itself, so later changes to that object show up in this
    // entity.
    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public String getIdpromo() {
        return idpromo;
    }

    public void setIdpromo(String idpromo) {
        this.idpromo = idpromo;
    }

    public boolean getNegativo() {
        return negativo;
    }

    public void setNegativo(boolean negativo) {
        this.negativo = negativo;
    }

    // Returns null on an instance built without the full constructor, because BigDecimal fields
    // have no primitive default.
    public BigDecimal getAhorro() {
        return ahorro;
    }

    public void setAhorro(BigDecimal ahorro) {
        this.ahorro = ahorro;
    }

    // The hash comes from the id alone. For id 7, Short.hashCode gives 7, so the hash is 0 + 7 =
    // 7, and for id -3 it is -3. Every Plus without an id hashes to 0, and entities with the same
    // id always share a bucket whatever their other fields hold.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Equality is by id only, matching hashCode. instanceof rejects null and non-Plus objects, and
    // it lets instances of a Plus subclass compare equal to a plain Plus with the same id.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Plus)) {
            // Reached both for null and for any object that is not a Plus, since instanceof is
            // false for both.
            return false;
        }
        // The cast cannot fail, because the instanceof test above has passed.
        Plus other = (Plus) object;
        // Ids 5 and 5 give true, ids 5 and 6 give false, this id null with other id 5 gives false,
        // and this id 5 with other id null gives false. When both ids are null neither test fires,
        // so two Plus objects without ids count as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        // Reached when both ids are equal or both are null; no other field is compared.
        return true;
    }

    // Prints only the class name and the key, for example dratenix.Plus[ id=7 ], or id=null before
    // a key is set.
    @Override
    public String toString() {
        return "dratenix.Plus[ id=" + id + " ]";
    }

    // Can return null, because the field is a nullable Boolean; Boolean.TRUE.equals(getXcashier())
    // tests it without unboxing.
    public Boolean getXcashier() {
        return xcashier;
    }

    public void setXcashier(Boolean xcashier) {
        this.xcashier = xcashier;
    }

    // @XmlTransient on the getter keeps the collection out of JAXB output. Marshalling a Plus
    // therefore never walks into its ModificadoresDeta rows, which point back to Plus through
    // idPlu, and never iterates the lazy collection.
    @XmlTransient
    public Collection<ModificadoresDeta> getModificadoresDetaCollection() {
        // Returns the held collection itself. On a managed entity this can be the provider's own
        // collection, which loads its rows on first use because the mapping is lazy by default.
        return modificadoresDetaCollection;
    }

    // Replaces only the collection reference. Because this is the inverse side, each element's
    // idPlu still decides what is stored, and cascading applies to whatever collection is held
    // when the entity is persisted or merged.
    public void setModificadoresDetaCollection(Collection<ModificadoresDeta> modificadoresDetaCollection) {
        this.modificadoresDetaCollection = modificadoresDetaCollection;
    }

    
}
