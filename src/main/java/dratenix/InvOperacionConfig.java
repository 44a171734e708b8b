/*
 * Maps each row of the inv_operacion_config table to a JPA entity held as a plain mutable bean,
 * with one getter and one setter per column. The persistence provider creates instances through
 * the no-argument constructor and fills the fields from the row. Callers can also build one with
 * the id-only or the all-columns constructor and pass it to an EntityManager to insert or merge.
 * The named queries declared on the class are the lookups run through createNamedQuery, and each
 * binds exactly one parameter. Equality, hashing and the string form all depend on the generated
 * id alone, and the class does nothing beyond storing the values it is given.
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
@Table(name = "inv_operacion_config")
@XmlRootElement
@NamedQueries({
    // Each query filters on one mapped field with a single equality. The parameter name is the
    // Java field name, not the column name, so renaming a field means changing both the JPQL path
    // and the parameter, or the query fails when the provider parses it. No query has an ORDER BY,
    // so rows come back in whatever order the database gives, and findAll loads every row with no
    // limit. Boolean and int fields take a Boolean or Integer argument, for example
    // setParameter("tax3", true) for findByTax3.
    @NamedQuery(name = "InvOperacionConfig.findAll", query = "SELECT i FROM InvOperacionConfig i"),
    @NamedQuery(name = "InvOperacionConfig.findById", query = "SELECT i FROM InvOperacionConfig i WHERE i.id = :id"),
    @NamedQuery(name = "InvOperacionConfig.findByIdUsuario", query = "SELECT i FROM InvOperacionConfig i WHERE i.idUsuario = :idUsuario"),
    @NamedQuery(name = "InvOperacionConfig.findByOperacionNombre", query = "SELECT i FROM InvOperacionConfig i WHERE i.operacionNombre = :operacionNombre"),
    @NamedQuery(name = "InvOperacionConfig.findByOperacionDescripcion", query = "SELECT i FROM InvOperacionConfig i WHERE i.operacionDescripcion = :operacionDescripcion"),
    @NamedQuery(name = "InvOperacionConfig.findByOperacionObservacion", query = "SELECT i FROM InvOperacionConfig i WHERE i.operacionObservacion = :operacionObservacion"),
    @NamedQuery(name = "InvOperacionConfig.findByCorrelativoAutomatico", query = "SELECT i FROM InvOperacionConfig i WHERE i.correlativoAutomatico = :correlativoAutomatico"),
    @NamedQuery(name = "InvOperacionConfig.findByTipoOperacion", query = "SELECT i FROM InvOperacionConfig i WHERE i.tipoOperacion = :tipoOperacion"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaDestino", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaDestino = :solicitaDestino"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaProveedor", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaProveedor = :solicitaProveedor"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaCuentasPorPagar", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaCuentasPorPagar = :solicitaCuentasPorPagar"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaTipoDoc", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaTipoDoc = :solicitaTipoDoc"),
    @NamedQuery(name = "InvOperacionConfig.findByFijarTipoDoc", query = "SELECT i FROM InvOperacionConfig i WHERE i.fijarTipoDoc = :fijarTipoDoc"),
    @NamedQuery(name = "InvOperacionConfig.findByIdTipoDoc", query = "SELECT i FROM InvOperacionConfig i WHERE i.idTipoDoc = :idTipoDoc"),
    @NamedQuery(name = "InvOperacionConfig.findByImpuesto", query = "SELECT i FROM InvOperacionConfig i WHERE i.impuesto = :impuesto"),
    @NamedQuery(name = "InvOperacionConfig.findByRequisicion", query = "SELECT i FROM InvOperacionConfig i WHERE i.requisicion = :requisicion"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaTxtCampo1", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaTxtCampo1 = :solicitaTxtCampo1"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaTxtCampo2", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaTxtCampo2 = :solicitaTxtCampo2"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaTxtCampo3", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaTxtCampo3 = :solicitaTxtCampo3"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaTxtCampo4", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaTxtCampo4 = :solicitaTxtCampo4"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaTxtCampo5", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaTxtCampo5 = :solicitaTxtCampo5"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaTxtCampo6", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaTxtCampo6 = :solicitaTxtCampo6"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaTxtCampo7", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaTxtCampo7 = :solicitaTxtCampo7"),
    @NamedQuery(name = "InvOperacionConfig.findBySolicitaTxtCampo8", query = "SELECT i FROM InvOperacionConfig i WHERE i.solicitaTxtCampo8 = :solicitaTxtCampo8"),
    @NamedQuery(name = "InvOperacionConfig.findByTxtNomCampo1", query = "SELECT i FROM InvOperacionConfig i WHERE i.txtNomCampo1 = :txtNomCampo1"),
    @NamedQuery(name = "InvOperacionConfig.findByTxtNomCampo2", query = "SELECT i FROM InvOperacionConfig i WHERE i.txtNomCampo2 = :txtNomCampo2"),
    @NamedQuery(name = "InvOperacionConfig.findByTxtNomCampo3", query = "SELECT i FROM InvOperacionConfig i WHERE i.txtNomCampo3 = :txtNomCampo3"),
    @NamedQuery(name = "InvOperacionConfig.findByTxtNomCampo4", query = "SELECT i FROM InvOperacionConfig i WHERE i.txtNomCampo4 = :txtNomCampo4"),
    @NamedQuery(name = "InvOperacionConfig.findByTxtNomCampo5", query = "SELECT i FROM InvOperacionConfig i WHERE i.txtNomCampo5 = :txtNomCampo5"),
    @NamedQuery(name = "InvOperacionConfig.findByTxtNomCampo6", query = "SELECT i FROM InvOperacionConfig i WHERE i.txtNomCampo6 = :txtNomCampo6"),
    @NamedQuery(name = "InvOperacionConfig.findByTxtNomCampo7", query = "SELECT i FROM InvOperacionConfig i WHERE i.txtNomCampo7 = :txtNomCampo7"),
    @NamedQuery(name = "InvOperacionConfig.findByTxtNomCampo8", query = "SELECT i FROM InvOperacionConfig i WHERE i.txtNomCampo8 = :txtNomCampo8"),
    @NamedQuery(name = "InvOperacionConfig.findByRequeridoTxtCampo1", query = "SELECT i FROM InvOperacionConfig i WHERE i.requeridoTxtCampo1 = :requeridoTxtCampo1"),
    @NamedQuery(name = "InvOperacionConfig.findByRequeridoTxtCampo2", query = "SELECT i FROM InvOperacionConfig i WHERE i.requeridoTxtCampo2 = :requeridoTxtCampo2"),
    @NamedQuery(name = "InvOperacionConfig.findByRequeridoTxtCampo3", query = "SELECT i FROM InvOperacionConfig i WHERE i.requeridoTxtCampo3 = :requeridoTxtCampo3"),
    @NamedQuery(name = "InvOperacionConfig.findByRequeridoTxtCampo4", query = "SELECT i FROM InvOperacionConfig i WHERE i.requeridoTxtCampo4 = :requeridoTxtCampo4"),
    @NamedQuery(name = "InvOperacionConfig.findByRequeridoTxtCampo5", query = "SELECT i FROM InvOperacionConfig i WHERE i.requeridoTxtCampo5 = :requeridoTxtCampo5"),
    @NamedQuery(name = "InvOperacionConfig.findByRequeridoTxtCampo6", query = "SELECT i FROM InvOperacionConfig i WHERE i.requeridoTxtCampo6 = :requeridoTxtCampo6"),
    @NamedQuery(name = "InvOperacionConfig.findByRequeridoTxtCampo7", query = "SELECT i FROM InvOperacionConfig i WHERE i.requeridoTxtCampo7 = :requeridoTxtCampo7"),
    @NamedQuery(name = "InvOperacionConfig.findByRequeridoTxtCampo8", query = "SELECT i FROM InvOperacionConfig i WHERE i.requeridoTxtCampo8 = :requeridoTxtCampo8"),
    @NamedQuery(name = "InvOperacionConfig.findByDetaMostrarCostoProd", query = "SELECT i FROM InvOperacionConfig i WHERE i.detaMostrarCostoProd = :detaMostrarCostoProd"),
    @NamedQuery(name = "InvOperacionConfig.findByDetaLotes", query = "SELECT i FROM InvOperacionConfig i WHERE i.detaLotes = :detaLotes"),
    @NamedQuery(name = "InvOperacionConfig.findByDetaLotesVencimiento", query = "SELECT i FROM InvOperacionConfig i WHERE i.detaLotesVencimiento = :detaLotesVencimiento"),
    @NamedQuery(name = "InvOperacionConfig.findBySecurityEliminar", query = "SELECT i FROM InvOperacionConfig i WHERE i.securityEliminar = :securityEliminar"),
    @NamedQuery(name = "InvOperacionConfig.findBySecurityGuardar", query = "SELECT i FROM InvOperacionConfig i WHERE i.securityGuardar = :securityGuardar"),
    @NamedQuery(name = "InvOperacionConfig.findBySecurityModificar", query = "SELECT i FROM InvOperacionConfig i WHERE i.securityModificar = :securityModificar"),
    @NamedQuery(name = "InvOperacionConfig.findBySecurityImprimir", query = "SELECT i FROM InvOperacionConfig i WHERE i.securityImprimir = :securityImprimir"),
    @NamedQuery(name = "InvOperacionConfig.findByTax1", query = "SELECT i FROM InvOperacionConfig i WHERE i.tax1 = :tax1"),
    @NamedQuery(name = "InvOperacionConfig.findByTax2", query = "SELECT i FROM InvOperacionConfig i WHERE i.tax2 = :tax2"),
    @NamedQuery(name = "InvOperacionConfig.findByTax3", query = "SELECT i FROM InvOperacionConfig i WHERE i.tax3 = :tax3"),
    @NamedQuery(name = "InvOperacionConfig.findByTax4", query = "SELECT i FROM InvOperacionConfig i WHERE i.tax4 = :tax4"),
    @NamedQuery(name = "InvOperacionConfig.findByTax5", query = "SELECT i FROM InvOperacionConfig i WHERE i.tax5 = :tax5"),
    @NamedQuery(name = "InvOperacionConfig.findByTax6", query = "SELECT i FROM InvOperacionConfig i WHERE i.tax6 = :tax6"),
    @NamedQuery(name = "InvOperacionConfig.findByTax7", query = "SELECT i FROM InvOperacionConfig i WHERE i.tax7 = :tax7"),
    @NamedQuery(name = "InvOperacionConfig.findByTax8", query = "SELECT i FROM InvOperacionConfig i WHERE i.tax8 = :tax8"),
    @NamedQuery(name = "InvOperacionConfig.findByTax9", query = "SELECT i FROM InvOperacionConfig i WHERE i.tax9 = :tax9"),
    @NamedQuery(name = "InvOperacionConfig.findByTax10", query = "SELECT i FROM InvOperacionConfig i WHERE i.tax10 = :tax10")})
public class InvOperacionConfig implements Serializable {
    // Because this stays at 1, Java serialization treats streams written before and after a field
    // change as compatible. A field added later reads back from an older stream as its default
    // (false, 0 or null) instead of raising InvalidClassException.
    private static final long serialVersionUID = 1L;
    // This is null until the row is inserted. With IDENTITY, the database assigns the value during
    // the INSERT, so the key is known only once persist has reached the database, and a caller may
    // need a flush before getId() returns it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // A plain int column with no relationship mapping, so JPA neither loads a related entity nor
    // checks that the number refers to an existing row. A newly constructed instance holds 0 until
    // the setter runs.
    @Basic(optional = false)
    @Column(name = "id_usuario")
    private int idUsuario;
    // The String columns in this class are marked non-optional. Primitive fields meet that by
    // their type, but Strings do not, so a null here conflicts with the mapping and can fail when
    // the row is written, depending on the provider and the column. The id-only constructor leaves
    // every String null, so set them before persisting such an instance.
    @Basic(optional = false)
    @Column(name = "operacion_nombre")
    private String operacionNombre;
    // @Column gives no length here. The JPA default of 255 affects only generated DDL; the limit
    // that applies on insert is the one defined on the existing database column.
    @Basic(optional = false)
    @Column(name = "operacion_descripcion")
    private String operacionDescripcion;
    // Flags like this are primitive booleans, so they are never null in Java. A row whose column
    // holds NULL cannot be put into a primitive field, and the provider may raise an error when
    // loading it.
    @Basic(optional = false)
    @Column(name = "operacion_observacion")
    private boolean operacionObservacion;
    @Basic(optional = false)
    @Column(name = "correlativo_automatico")
    private boolean correlativoAutomatico;
    // Stored as a raw int. No enum, range or sign check appears anywhere in this class, so any
    // value a caller sets is written unchanged, and findByTipoOperacion matches it only by exact
    // equality.
    @Basic(optional = false)
    @Column(name = "tipo_operacion")
    private int tipoOperacion;
    // solicitaDestino, solicitaProveedor and solicitaCuentasPorPagar each map to a non-null
    // boolean column and each has its own equality query. The class places no limit on which of
    // them may be true together.
    @Basic(optional = false)
    @Column(name = "solicita_destino")
    private boolean solicitaDestino;
    @Basic(optional = false)
    @Column(name = "solicita_proveedor")
    private boolean solicitaProveedor;
    @Basic(optional = false)
    @Column(name = "solicita_cuentas_por_pagar")
    private boolean solicitaCuentasPorPagar;
    // solicitaTipoDoc, fijarTipoDoc and idTipoDoc are three independent columns. No code here
    // makes idTipoDoc depend on the two flags, so any combination of values can be stored.
    @Basic(optional = false)
    @Column(name = "solicita_tipo_doc")
    private boolean solicitaTipoDoc;
    @Basic(optional = false)
    @Column(name = "fijar_tipo_doc")
    private boolean fijarTipoDoc;
    // Despite the id prefix, this is a String column with no join mapping. findByIdTipoDoc
    // compares it as text, so "01" and "1" are different values.
    @Basic(optional = false)
    @Column(name = "id_tipo_doc")
    private String idTipoDoc;
    // Stored separately from tax1 through tax10. The class keeps no rule linking this flag to any
    // of them.
    @Basic(optional = false)
    @Column(name = "impuesto")
    private boolean impuesto;
    @Basic(optional = false)
    @Column(name = "requisicion")
    private boolean requisicion;
    // Fields with the same trailing digit in the solicitaTxtCampo, txtNomCampo and
    // requeridoTxtCampo groups match up only by name. The class never reads one group from another
    // and never validates combinations, so a row may, for example, hold requeridoTxtCampo3 true
    // while solicitaTxtCampo3 is false.
    @Basic(optional = false)
    @Column(name = "solicita_txt_campo1")
    private boolean solicitaTxtCampo1;
    @Basic(optional = false)
    @Column(name = "solicita_txt_campo2")
    private boolean solicitaTxtCampo2;
    @Basic(optional = false)
    @Column(name = "solicita_txt_campo3")
    private boolean solicitaTxtCampo3;
    @Basic(optional = false)
    @Column(name = "solicita_txt_campo4")
    private boolean solicitaTxtCampo4;
    @Basic(optional = false)
    @Column(name = "solicita_txt_campo5")
    private boolean solicitaTxtCampo5;
    @Basic(optional = false)
    @Column(name = "solicita_txt_campo6")
    private boolean solicitaTxtCampo6;
    @Basic(optional = false)
    @Column(name = "solicita_txt_campo7")
    private boolean solicitaTxtCampo7;
    @Basic(optional = false)
    @Column(name = "solicita_txt_campo8")
    private boolean solicitaTxtCampo8;
    // The eight txtNomCampo strings are non-optional like the other Strings. Each one needs a
    // non-null value before the row is written, even when the flag with the same digit is false.
    @Basic(optional = false)
    @Column(name = "txt_nom_campo1")
    private String txtNomCampo1;
    @Basic(optional = false)
    @Column(name = "txt_nom_campo2")
    private String txtNomCampo2;
    @Basic(optional = false)
    @Column(name = "txt_nom_campo3")
    private String txtNomCampo3;
    @Basic(optional = false)
    @Column(name = "txt_nom_campo4")
    private String txtNomCampo4;
    @Basic(optional = false)
    @Column(name = "txt_nom_campo5")
    private String txtNomCampo5;
    @Basic(optional = false)
    @Column(name = "txt_nom_campo6")
    private String txtNomCampo6;
    @Basic(optional = false)
    @Column(name = "txt_nom_campo7")
    private String txtNomCampo7;
    @Basic(optional = false)
    @Column(name = "txt_nom_campo8")
    private String txtNomCampo8;
    // Each requeridoTxtCampo flag is saved exactly as given. Any check that a value is present
    // when its flag is true has to happen in calling code, because none is done here.
    @Basic(optional = false)
    @Column(name = "requerido_txt_campo1")
    private boolean requeridoTxtCampo1;
    @Basic(optional = false)
    @Column(name = "requerido_txt_campo2")
    private boolean requeridoTxtCampo2;
    @Basic(optional = false)
    @Column(name = "requerido_txt_campo3")
    private boolean requeridoTxtCampo3;
    @Basic(optional = false)
    @Column(name = "requerido_txt_campo4")
    private boolean requeridoTxtCampo4;
    @Basic(optional = false)
    @Column(name = "requerido_txt_campo5")
    private boolean requeridoTxtCampo5;
    @Basic(optional = false)
    @Column(name = "requerido_txt_campo6")
    private boolean requeridoTxtCampo6;
    @Basic(optional = false)
    @Column(name = "requerido_txt_campo7")
    private boolean requeridoTxtCampo7;
    @Basic(optional = false)
    @Column(name = "requerido_txt_campo8")
    private boolean requeridoTxtCampo8;
    // detaMostrarCostoProd, detaLotes and detaLotesVencimiento are stored independently. Nothing
    // here forces one of them when another is set.
    @Basic(optional = false)
    @Column(name = "deta_mostrar_costo_prod")
    private boolean detaMostrarCostoProd;
    @Basic(optional = false)
    @Column(name = "deta_lotes")
    private boolean detaLotes;
    @Basic(optional = false)
    @Column(name = "deta_lotes_vencimiento")
    private boolean detaLotesVencimiento;
    // The four security strings are stored and returned exactly as set. This class never
    // interprets or checks them. findBySecurityEliminar and the related queries match them by
    // equality, under the database's own string comparison rules.
    @Basic(optional = false)
    @Column(name = "security_eliminar")
    private String securityEliminar;
    @Basic(optional = false)
    @Column(name = "security_guardar")
    private String securityGuardar;
    @Basic(optional = false)
    @Column(name = "security_modificar")
    private String securityModificar;
    @Basic(optional = false)
    @Column(name = "security_imprimir")
    private String securityImprimir;
    // Ten separate boolean columns rather than a collection. Adding an eleventh means a new field,
    // column, accessor pair, named query and constructor parameter.
    @Basic(optional = false)
    @Column(name = "tax1")
    private boolean tax1;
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
    @Column(name = "tax10")
    private boolean tax10;

    // JPA needs this constructor because it creates the entity by reflection before filling the
    // fields from a row, and JAXB needs it to unmarshal. Every field starts at its Java default:
    // id and the Strings are null, the ints are 0 and the booleans are false.
    public InvOperacionConfig() {
    }

    // Sets only the key and leaves every other field at its default. Because equality looks only
    // at id, new InvOperacionConfig(5) equals a loaded row whose id is 5. Persisting it as it
    // stands would put null into the non-optional String columns.
    public InvOperacionConfig(Integer id) {
        this.id = id;
    }

    // The 56 arguments are assigned in the order the fields are declared, and most neighbours
    // share a type. Swapping two booleans such as tax4 and tax5 therefore compiles and quietly
    // stores the wrong flags, so check positions against the field list when calling or editing
    // this constructor. No argument is validated.
    public InvOperacionConfig(Integer id, int idUsuario, String operacionNombre, String operacionDescripcion, boolean operacionObservacion, boolean correlativoAutomatico, int tipoOperacion, boolean solicitaDestino, boolean solicitaProveedor, boolean solicitaCuentasPorPagar, boolean solicitaTipoDoc, boolean fijarTipoDoc, String idTipoDoc, boolean impuesto, boolean requisicion, boolean solicitaTxtCampo1, boolean solicitaTxtCampo2, boolean solicitaTxtCampo3, boolean solicitaTxtCampo4, boolean solicitaTxtCampo5, boolean solicitaTxtCampo6, boolean solicitaTxtCampo7, boolean solicitaTxtCampo8, String txtNomCampo1, String txtNomCampo2, String txtNomCampo3, String txtNomCampo4, String txtNomCampo5, String txtNomCampo6, String txtNomCampo7, String txtNomCampo8, boolean requeridoTxtCampo1, boolean requeridoTxtCampo2, boolean requeridoTxtCampo3, boolean requeridoTxtCampo4, boolean requeridoTxtCampo5, boolean requeridoTxtCampo6, boolean requeridoTxtCampo7, boolean requeridoTxtCampo8, boolean detaMostrarCostoProd, boolean detaLotes, boolean detaLotesVencimiento, String securityEliminar, String securityGuardar, String securityModificar, String securityImprimir, boolean tax1, boolean tax2, boolean tax3, boolean tax4, boolean tax5, boolean tax6, boolean tax7, boolean tax8, boolean tax9, boolean tax10) {
        this.id = id;
        this.idUsuario = idUsuario;
        this.operacionNombre = operacionNombre;
        this.operacionDescripcion = operacionDescripcion;
        this.operacionObservacion = operacionObservacion;
        this.correlativoAutomatico = correlativoAutomatico;
        this.tipoOperacion = tipoOperacion;
        this.solicitaDestino = solicitaDestino;
        this.solicitaProveedor = solicitaProveedor;
        this.solicitaCuentasPorPagar = solicitaCuentasPorPagar;
        this.solicitaTipoDoc = solicitaTipoDoc;
        this.fijarTipoDoc = fijarTipoDoc;
        this.idTipoDoc = idTipoDoc;
        this.impuesto = impuesto;
        this.requisicion = requisicion;
        this.solicitaTxtCampo1 = solicitaTxtCampo1;
        this.solicitaTxtCampo2 = solicitaTxtCampo2;
        this.solicitaTxtCampo3 = solicitaTxtCampo3;
        this.solicitaTxtCampo4 = solicitaTxtCampo4;
        this.solicitaTxtCampo5 = solicitaTxtCampo5;
        this.solicitaTxtCampo6 = solicitaTxtCampo6;
        this.solicitaTxtCampo7 = solicitaTxtCampo7;
        this.solicitaTxtCampo8 = solicitaTxtCampo8;
        this.txtNomCampo1 = txtNomCampo1;
        this.txtNomCampo2 = txtNomCampo2;
        this.txtNomCampo3 = txtNomCampo3;
        this.txtNomCampo4 = txtNomCampo4;
        this.txtNomCampo5 = txtNomCampo5;
        this.txtNomCampo6 = txtNomCampo6;
        this.txtNomCampo7 = txtNomCampo7;
        this.txtNomCampo8 = txtNomCampo8;
        this.requeridoTxtCampo1 = requeridoTxtCampo1;
        this.requeridoTxtCampo2 = requeridoTxtCampo2;
        this.requeridoTxtCampo3 = requeridoTxtCampo3;
        this.requeridoTxtCampo4 = requeridoTxtCampo4;
        this.requeridoTxtCampo5 = requeridoTxtCampo5;
        this.requeridoTxtCampo6 = requeridoTxtCampo6;
        this.requeridoTxtCampo7 = requeridoTxtCampo7;
        this.requeridoTxtCampo8 = requeridoTxtCampo8;
        this.detaMostrarCostoProd = detaMostrarCostoProd;
        this.detaLotes = detaLotes;
        this.detaLotesVencimiento = detaLotesVencimiento;
        this.securityEliminar = securityEliminar;
        this.securityGuardar = securityGuardar;
        this.securityModificar = securityModificar;
        this.securityImprimir = securityImprimir;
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
    }

    // Returns null for an instance not yet inserted, because the value comes from the database
    // identity column.
    public Integer getId() {
        return id;
    }

    // Changing the id also changes what hashCode and equals return. An instance already held in a
    // HashSet, or used as a HashMap key, is then no longer found under its new id.
    public void setId(Integer id) {
        this.id = id;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    // The setters here assign without any checks. On a managed entity, the provider tracks field
    // values, so the change is written at the next flush or commit.
    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    // Returns null on an instance built with the no-argument or id-only constructor until the
    // setter runs. A row loaded from the table carries the stored value.
    public String getOperacionNombre() {
        return operacionNombre;
    }

    public void setOperacionNombre(String operacionNombre) {
        this.operacionNombre = operacionNombre;
    }

    public String getOperacionDescripcion() {
        return operacionDescripcion;
    }

    public void setOperacionDescripcion(String operacionDescripcion) {
        this.operacionDescripcion = operacionDescripcion;
    }

    // The boolean accessors use the get prefix rather than is. The JavaBeans rules accept both for
    // a boolean, so JAXB and other bean tools still pair them with their setters.
    public boolean getOperacionObservacion() {
        return operacionObservacion;
    }

    public void setOperacionObservacion(boolean operacionObservacion) {
        this.operacionObservacion = operacionObservacion;
    }

    public boolean getCorrelativoAutomatico() {
        return correlativoAutomatico;
    }

    public void setCorrelativoAutomatico(boolean correlativoAutomatico) {
        this.correlativoAutomatico = correlativoAutomatico;
    }

    public int getTipoOperacion() {
        return tipoOperacion;
    }

    public void setTipoOperacion(int tipoOperacion) {
        this.tipoOperacion = tipoOperacion;
    }

    public boolean getSolicitaDestino() {
        return solicitaDestino;
    }

    public void setSolicitaDestino(boolean solicitaDestino) {
        this.solicitaDestino = solicitaDestino;
    }

    public boolean getSolicitaProveedor() {
        return solicitaProveedor;
    }

    public void setSolicitaProveedor(boolean solicitaProveedor) {
        this.solicitaProveedor = solicitaProveedor;
    }

    public boolean getSolicitaCuentasPorPagar() {
        return solicitaCuentasPorPagar;
    }

    public void setSolicitaCuentasPorPagar(boolean solicitaCuentasPorPagar) {
        this.solicitaCuentasPorPagar = solicitaCuentasPorPagar;
    }

    public boolean getSolicitaTipoDoc() {
        return solicitaTipoDoc;
    }

    public void setSolicitaTipoDoc(boolean solicitaTipoDoc) {
        this.solicitaTipoDoc = solicitaTipoDoc;
    }

    public boolean getFijarTipoDoc() {
        return fijarTipoDoc;
    }

    public void setFijarTipoDoc(boolean fijarTipoDoc) {
        this.fijarTipoDoc = fijarTipoDoc;
    }

    public String getIdTipoDoc() {
        return idTipoDoc;
    }

    // The setter accepts null even though idTipoDoc is mapped as non-optional. Any null check
    // comes from the provider or the database column when the row is written.
    public void setIdTipoDoc(String idTipoDoc) {
        this.idTipoDoc = idTipoDoc;
    }

    public boolean getImpuesto() {
        return impuesto;
    }

    public void setImpuesto(boolean impuesto) {
        this.impuesto = impuesto;
    }

    public boolean getRequisicion() {
        return requisicion;
    }

    public void setRequisicion(boolean requisicion) {
        this.requisicion = requisicion;
    }

    // The eight solicitaTxtCampo accessors are separate copies of one another with no indexed
    // form. Code that loops over fields 1 to 8 has to call each getter by name, and the same holds
    // for the txtNomCampo and requeridoTxtCampo groups.
    public boolean getSolicitaTxtCampo1() {
        return solicitaTxtCampo1;
    }

    public void setSolicitaTxtCampo1(boolean solicitaTxtCampo1) {
        this.solicitaTxtCampo1 = solicitaTxtCampo1;
    }

    public boolean getSolicitaTxtCampo2() {
        return solicitaTxtCampo2;
    }

    public void setSolicitaTxtCampo2(boolean solicitaTxtCampo2) {
        this.solicitaTxtCampo2 = solicitaTxtCampo2;
    }

    public boolean getSolicitaTxtCampo3() {
        return solicitaTxtCampo3;
    }

    public void setSolicitaTxtCampo3(boolean solicitaTxtCampo3) {
        this.solicitaTxtCampo3 = solicitaTxtCampo3;
    }

    public boolean getSolicitaTxtCampo4() {
        return solicitaTxtCampo4;
    }

    public void setSolicitaTxtCampo4(boolean solicitaTxtCampo4) {
        this.solicitaTxtCampo4 = solicitaTxtCampo4;
    }

    public boolean getSolicitaTxtCampo5() {
        return solicitaTxtCampo5;
    }

    public void setSolicitaTxtCampo5(boolean solicitaTxtCampo5) {
        this.solicitaTxtCampo5 = solicitaTxtCampo5;
    }

    public boolean getSolicitaTxtCampo6() {
        return solicitaTxtCampo6;
    }

    public void setSolicitaTxtCampo6(boolean solicitaTxtCampo6) {
        this.solicitaTxtCampo6 = solicitaTxtCampo6;
    }

    public boolean getSolicitaTxtCampo7() {
        return solicitaTxtCampo7;
    }

    public void setSolicitaTxtCampo7(boolean solicitaTxtCampo7) {
        this.solicitaTxtCampo7 = solicitaTxtCampo7;
    }

    public boolean getSolicitaTxtCampo8() {
        return solicitaTxtCampo8;
    }

    public void setSolicitaTxtCampo8(boolean solicitaTxtCampo8) {
        this.solicitaTxtCampo8 = solicitaTxtCampo8;
    }

    public String getTxtNomCampo1() {
        return txtNomCampo1;
    }

    public void setTxtNomCampo1(String txtNomCampo1) {
        this.txtNomCampo1 = txtNomCampo1;
    }

    public String getTxtNomCampo2() {
        return txtNomCampo2;
    }

    public void setTxtNomCampo2(String txtNomCampo2) {
        this.txtNomCampo2 = txtNomCampo2;
    }

    public String getTxtNomCampo3() {
        return txtNomCampo3;
    }

    public void setTxtNomCampo3(String txtNomCampo3) {
        this.txtNomCampo3 = txtNomCampo3;
    }

    public String getTxtNomCampo4() {
        return txtNomCampo4;
    }

    public void setTxtNomCampo4(String txtNomCampo4) {
        this.txtNomCampo4 = txtNomCampo4;
    }

    public String getTxtNomCampo5() {
        return txtNomCampo5;
    }

    public void setTxtNomCampo5(String txtNomCampo5) {
        this.txtNomCampo5 = txtNomCampo5;
    }

    public String getTxtNomCampo6() {
        return txtNomCampo6;
    }

    public void setTxtNomCampo6(String txtNomCampo6) {
        this.txtNomCampo6 = txtNomCampo6;
    }

    public String getTxtNomCampo7() {
        return txtNomCampo7;
    }

    public void setTxtNomCampo7(String txtNomCampo7) {
        this.txtNomCampo7 = txtNomCampo7;
    }

    public String getTxtNomCampo8() {
        return txtNomCampo8;
    }

    public void setTxtNomCampo8(String txtNomCampo8) {
        this.txtNomCampo8 = txtNomCampo8;
    }

    public boolean getRequeridoTxtCampo1() {
        return requeridoTxtCampo1;
    }

    public void setRequeridoTxtCampo1(boolean requeridoTxtCampo1) {
        this.requeridoTxtCampo1 = requeridoTxtCampo1;
    }

    public boolean getRequeridoTxtCampo2() {
        return requeridoTxtCampo2;
    }

    public void setRequeridoTxtCampo2(boolean requeridoTxtCampo2) {
        this.requeridoTxtCampo2 = requeridoTxtCampo2;
    }

    public boolean getRequeridoTxtCampo3() {
        return requeridoTxtCampo3;
    }

    public void setRequeridoTxtCampo3(boolean requeridoTxtCampo3) {
        this.requeridoTxtCampo3 = requeridoTxtCampo3;
    }

    public boolean getRequeridoTxtCampo4() {
        return requeridoTxtCampo4;
    }

    public void setRequeridoTxtCampo4(boolean requeridoTxtCampo4) {
        this.requeridoTxtCampo4 = requeridoTxtCampo4;
    }

    public boolean getRequeridoTxtCampo5() {
        return requeridoTxtCampo5;
    }

    public void setRequeridoTxtCampo5(boolean requeridoTxtCampo5) {
        this.requeridoTxtCampo5 = requeridoTxtCampo5;
    }

    public boolean getRequeridoTxtCampo6() {
        return requeridoTxtCampo6;
    }

    public void setRequeridoTxtCampo6(boolean requeridoTxtCampo6) {
        this.requeridoTxtCampo6 = requeridoTxtCampo6;
    }

    public boolean getRequeridoTxtCampo7() {
        return requeridoTxtCampo7;
    }

    public void setRequeridoTxtCampo7(boolean requeridoTxtCampo7) {
        this.requeridoTxtCampo7 = requeridoTxtCampo7;
    }

    public boolean getRequeridoTxtCampo8() {
        return requeridoTxtCampo8;
    }

    public void setRequeridoTxtCampo8(boolean requeridoTxtCampo8) {
        this.requeridoTxtCampo8 = requeridoTxtCampo8;
    }

    public boolean getDetaMostrarCostoProd() {
        return detaMostrarCostoProd;
    }

    public void setDetaMostrarCostoProd(boolean detaMostrarCostoProd) {
        this.detaMostrarCostoProd = detaMostrarCostoProd;
    }

    public boolean getDetaLotes() {
        return detaLotes;
    }

    public void setDetaLotes(boolean detaLotes) {
        this.detaLotes = detaLotes;
    }

    public boolean getDetaLotesVencimiento() {
        return detaLotesVencimiento;
    }

    public void setDetaLotesVencimiento(boolean detaLotesVencimiento) {
        this.detaLotesVencimiento = detaLotesVencimiento;
    }

    public String getSecurityEliminar() {
        return securityEliminar;
    }

    // Any string is accepted here, including null. Whether a null is rejected is decided at write
    // time by the provider or the database, not by this setter.
    public void setSecurityEliminar(String securityEliminar) {
        this.securityEliminar = securityEliminar;
    }

    public String getSecurityGuardar() {
        return securityGuardar;
    }

    public void setSecurityGuardar(String securityGuardar) {
        this.securityGuardar = securityGuardar;
    }

    public String getSecurityModificar() {
        return securityModificar;
    }

    public void setSecurityModificar(String securityModificar) {
        this.securityModificar = securityModificar;
    }

    public String getSecurityImprimir() {
        return securityImprimir;
    }

    public void setSecurityImprimir(String securityImprimir) {
        this.securityImprimir = securityImprimir;
    }

    public boolean getTax1() {
        return tax1;
    }

    public void setTax1(boolean tax1) {
        this.tax1 = tax1;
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

    public boolean getTax10() {
        return tax10;
    }

    public void setTax10(boolean tax10) {
        this.tax10 = tax10;
    }

    // Hashes only the id, which keeps it consistent with equals. An Integer's hash is its value,
    // so id 42 gives 42 and a null id gives 0. The id changes from null to a database value on
    // insert, so keep an instance out of hashed collections until it has its key, or it will sit
    // in the wrong bucket afterward.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Compares only the id and ignores every other column. Two instances with id 7 are equal even
    // if their names differ, while ids 7 and 8 are unequal even if every other field matches.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof InvOperacionConfig)) {
            // instanceof is false for null, so equals(null) returns false at this point. An
            // instance of a subclass passes the check and is then compared by id.
            return false;
        }
        InvOperacionConfig other = (InvOperacionConfig) object;
        // Returns false when exactly one id is null, or when both are set and differ.
        // Integer.equals compares values, so two separate Integer objects each holding 300 still
        // match, which == would not guarantee.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the class name and the id, for example "dratenix.InvOperacionConfig[ id=5 ]",
        // or "id=null" before insert, so log lines carry none of the other columns.
        return "dratenix.InvOperacionConfig[ id=" + id + " ]";
    }
    
}
