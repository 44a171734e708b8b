/*
 * Maps each row of the hist_inv_operacion_config table to one JPA entity object. Its columns are
 * mostly true/false switches, plus a few integers and strings, read and written through plain
 * getter and setter pairs with no validation or derived values. Because @Id sits on a field, the
 * persistence provider reads and writes the annotated fields directly, and the database assigns
 * the id on insert. Callers fetch rows through the named queries: findAll returns the whole table,
 * and each other query matches one attribute by equality. The id is the only input to equals and
 * hashCode, so an object's identity changes once the id is assigned.
 */
package melvania;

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
@Table(name = "hist_inv_operacion_config")
@XmlRootElement
@NamedQueries({
    // Run each query with createNamedQuery and the name shown, then setParameter using the named
    // parameter, which always equals the attribute name. findById can return at most one row
    // because id is the primary key. findAll loads every row with no paging. JPQL here refers to
    // Java attribute names, not column names, so renaming a field means editing its query string
    // too. The provider reports a mismatch when it parses these queries. Query names must stay
    // unique across the persistence unit.
    @NamedQuery(name = "HistInvOperacionConfig.findAll", query = "SELECT h FROM HistInvOperacionConfig h")
    , @NamedQuery(name = "HistInvOperacionConfig.findById", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.id = :id")
    , @NamedQuery(name = "HistInvOperacionConfig.findByIdUsuario", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.idUsuario = :idUsuario")
    , @NamedQuery(name = "HistInvOperacionConfig.findByFechaDoc", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.fechaDoc = :fechaDoc")
    , @NamedQuery(name = "HistInvOperacionConfig.findByFecha", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.fecha = :fecha")
    , @NamedQuery(name = "HistInvOperacionConfig.findByOperacionNombre", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.operacionNombre = :operacionNombre")
    , @NamedQuery(name = "HistInvOperacionConfig.findByOperacionDescripcion", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.operacionDescripcion = :operacionDescripcion")
    , @NamedQuery(name = "HistInvOperacionConfig.findByOperacionCodigo", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.operacionCodigo = :operacionCodigo")
    , @NamedQuery(name = "HistInvOperacionConfig.findByOperacionObservacion", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.operacionObservacion = :operacionObservacion")
    , @NamedQuery(name = "HistInvOperacionConfig.findByCorrelativoAutomatico", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.correlativoAutomatico = :correlativoAutomatico")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTipoOperacion", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tipoOperacion = :tipoOperacion")
    , @NamedQuery(name = "HistInvOperacionConfig.findByBodegaDestino", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.bodegaDestino = :bodegaDestino")
    , @NamedQuery(name = "HistInvOperacionConfig.findByFijarBodegaDestino", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.fijarBodegaDestino = :fijarBodegaDestino")
    , @NamedQuery(name = "HistInvOperacionConfig.findByIdBodegaDestino", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.idBodegaDestino = :idBodegaDestino")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaBodOrigen", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaBodOrigen = :solicitaBodOrigen")
    , @NamedQuery(name = "HistInvOperacionConfig.findByFijarBodegaOrigen", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.fijarBodegaOrigen = :fijarBodegaOrigen")
    , @NamedQuery(name = "HistInvOperacionConfig.findByIdBodegaOrigen", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.idBodegaOrigen = :idBodegaOrigen")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaProveedor", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaProveedor = :solicitaProveedor")
    , @NamedQuery(name = "HistInvOperacionConfig.findByFijarProveedor", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.fijarProveedor = :fijarProveedor")
    , @NamedQuery(name = "HistInvOperacionConfig.findByIdProveedor", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.idProveedor = :idProveedor")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTipoDoc", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTipoDoc = :solicitaTipoDoc")
    , @NamedQuery(name = "HistInvOperacionConfig.findByFijarTipoDoc", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.fijarTipoDoc = :fijarTipoDoc")
    , @NamedQuery(name = "HistInvOperacionConfig.findByIdTipoDoc", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.idTipoDoc = :idTipoDoc")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTxtCampo1", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTxtCampo1 = :solicitaTxtCampo1")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTxtCampo2", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTxtCampo2 = :solicitaTxtCampo2")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTxtCampo3", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTxtCampo3 = :solicitaTxtCampo3")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTxtCampo4", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTxtCampo4 = :solicitaTxtCampo4")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTxtCampo5", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTxtCampo5 = :solicitaTxtCampo5")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTxtCampo6", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTxtCampo6 = :solicitaTxtCampo6")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTxtCampo7", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTxtCampo7 = :solicitaTxtCampo7")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTxtCampo8", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTxtCampo8 = :solicitaTxtCampo8")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTxtCampo9", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTxtCampo9 = :solicitaTxtCampo9")
    , @NamedQuery(name = "HistInvOperacionConfig.findBySolicitaTxtCampo0", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.solicitaTxtCampo0 = :solicitaTxtCampo0")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTxtNomCampo1", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.txtNomCampo1 = :txtNomCampo1")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTxtNomCampo2", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.txtNomCampo2 = :txtNomCampo2")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTxtNomCampo3", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.txtNomCampo3 = :txtNomCampo3")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTxtNomCampo4", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.txtNomCampo4 = :txtNomCampo4")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTxtNomCampo5", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.txtNomCampo5 = :txtNomCampo5")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTxtNomCampo6", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.txtNomCampo6 = :txtNomCampo6")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTxtNomCampo7", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.txtNomCampo7 = :txtNomCampo7")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTxtNomCampo8", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.txtNomCampo8 = :txtNomCampo8")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTxtNomCampo9", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.txtNomCampo9 = :txtNomCampo9")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTxtNomCampo0", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.txtNomCampo0 = :txtNomCampo0")
    , @NamedQuery(name = "HistInvOperacionConfig.findByRequeridoTxtCampo1", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.requeridoTxtCampo1 = :requeridoTxtCampo1")
    , @NamedQuery(name = "HistInvOperacionConfig.findByRequeridoTxtCampo2", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.requeridoTxtCampo2 = :requeridoTxtCampo2")
    , @NamedQuery(name = "HistInvOperacionConfig.findByRequeridoTxtCampo3", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.requeridoTxtCampo3 = :requeridoTxtCampo3")
    , @NamedQuery(name = "HistInvOperacionConfig.findByRequeridoTxtCampo4", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.requeridoTxtCampo4 = :requeridoTxtCampo4")
    , @NamedQuery(name = "HistInvOperacionConfig.findByRequeridoTxtCampo5", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.requeridoTxtCampo5 = :requeridoTxtCampo5")
    , @NamedQuery(name = "HistInvOperacionConfig.findByRequeridoTxtCampo6", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.requeridoTxtCampo6 = :requeridoTxtCampo6")
    , @NamedQuery(name = "HistInvOperacionConfig.findByRequeridoTxtCampo7", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.requeridoTxtCampo7 = :requeridoTxtCampo7")
    , @NamedQuery(name = "HistInvOperacionConfig.findByRequeridoTxtCampo8", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.requeridoTxtCampo8 = :requeridoTxtCampo8")
    , @NamedQuery(name = "HistInvOperacionConfig.findByRequeridoTxtCampo9", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.requeridoTxtCampo9 = :requeridoTxtCampo9")
    , @NamedQuery(name = "HistInvOperacionConfig.findByRequeridoTxtCampo0", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.requeridoTxtCampo0 = :requeridoTxtCampo0")
    , @NamedQuery(name = "HistInvOperacionConfig.findByDetaMostrarCodigoProd", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.detaMostrarCodigoProd = :detaMostrarCodigoProd")
    , @NamedQuery(name = "HistInvOperacionConfig.findByDetaMostrarCostoProd", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.detaMostrarCostoProd = :detaMostrarCostoProd")
    , @NamedQuery(name = "HistInvOperacionConfig.findByDetaPrecioUnitProd", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.detaPrecioUnitProd = :detaPrecioUnitProd")
    , @NamedQuery(name = "HistInvOperacionConfig.findByDetaSolicitaPrecioProd", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.detaSolicitaPrecioProd = :detaSolicitaPrecioProd")
    , @NamedQuery(name = "HistInvOperacionConfig.findByDetaPrecioUnitAutomatico", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.detaPrecioUnitAutomatico = :detaPrecioUnitAutomatico")
    , @NamedQuery(name = "HistInvOperacionConfig.findByDetaModificarPrecioUnit", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.detaModificarPrecioUnit = :detaModificarPrecioUnit")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTax1", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tax1 = :tax1")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTax2", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tax2 = :tax2")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTax3", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tax3 = :tax3")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTax4", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tax4 = :tax4")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTax5", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tax5 = :tax5")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTax6", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tax6 = :tax6")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTax7", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tax7 = :tax7")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTax8", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tax8 = :tax8")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTax9", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tax9 = :tax9")
    , @NamedQuery(name = "HistInvOperacionConfig.findByTax10", query = "SELECT h FROM HistInvOperacionConfig h WHERE h.tax10 = :tax10")
})
public class HistInvOperacionConfig implements Serializable {

    // The serialized form is checked against this fixed number rather than a computed one. Adding
    // or removing fields therefore does not by itself make older serialized instances unreadable.
    private static final long serialVersionUID = 1L;
    // IDENTITY lets the database generate the key during the INSERT. The field stays null on a new
    // object until the provider flushes it and reads the generated value back. Being the only @Id,
    // this field is the sole input to equals and hashCode.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // A primitive int, so an object that never had it set holds 0. A NULL stored in this column
    // cannot be represented by the field.
    @Basic(optional = false)
    @Column(name = "id_usuario")
    private int idUsuario;
    // Stored only as a true/false switch; this class keeps no date value in this field.
    @Basic(optional = false)
    @Column(name = "fecha_doc")
    private boolean fechaDoc;
    // Like fechaDoc, this holds a boolean and no date. It defaults to false when the id-only or
    // no-arg constructor is used.
    @Basic(optional = false)
    @Column(name = "fecha")
    private boolean fecha;
    // The first String column marked non-optional. The no-arg and id-only constructors leave it
    // null, so a caller must set it before persisting.
    @Basic(optional = false)
    @Column(name = "operacion_nombre")
    private String operacionNombre;
    // Free text, non-optional like operacionNombre. This class puts no limit on its length and
    // does not trim it.
    @Basic(optional = false)
    @Column(name = "operacion_descripcion")
    private String operacionDescripcion;
    // Holds only true or false, not a code value.
    @Basic(optional = false)
    @Column(name = "operacion_codigo")
    private boolean operacionCodigo;
    // Also a boolean switch. No text is stored in this field.
    @Basic(optional = false)
    @Column(name = "operacion_observacion")
    private boolean operacionObservacion;
    // Boolean switch. Nothing in this class generates or tracks a sequence value from it.
    @Basic(optional = false)
    @Column(name = "correlativo_automatico")
    private boolean correlativoAutomatico;
    // Kept as a raw int with no enum or range check, so any integer round-trips to the column
    // unchanged.
    @Basic(optional = false)
    @Column(name = "tipo_operacion")
    private int tipoOperacion;
    // Boolean switch. The matching identifier lives in idBodegaDestino and is not cleared or
    // checked when this is false.
    @Basic(optional = false)
    @Column(name = "bodega_destino")
    private boolean bodegaDestino;
    // Boolean switch, independent of bodegaDestino. The class does not require the two to agree.
    @Basic(optional = false)
    @Column(name = "fijar_bodega_destino")
    private boolean fijarBodegaDestino;
    // Mapped as a plain String column, not a relationship, so loading this entity never loads or
    // checks any referenced row. Non-optional, yet null until set.
    @Basic(optional = false)
    @Column(name = "id_bodega_destino")
    private String idBodegaDestino;
    // Boolean switch for the origin side. It mirrors bodegaDestino but uses a differently
    // patterned column name (solicita_bod_origen).
    @Basic(optional = false)
    @Column(name = "solicita_bod_origen")
    private boolean solicitaBodOrigen;
    // Boolean switch paired with idBodegaOrigen. As with the destination side, nothing links the
    // two values.
    @Basic(optional = false)
    @Column(name = "fijar_bodega_origen")
    private boolean fijarBodegaOrigen;
    // A plain String column, like idBodegaDestino, with no join or foreign-key mapping here.
    @Basic(optional = false)
    @Column(name = "id_bodega_origen")
    private String idBodegaOrigen;

    // JPA and JAXB both need this no-argument constructor to instantiate objects before filling
    // the fields. It leaves every boolean false, every int 0, and every String and the id null.
    public HistInvOperacionConfig() {
    }

    // Sets only the key. All other fields keep their Java defaults, so the object mainly serves as
    // an identity holder. For example, HistInvOperacionConfig(7) equals any other instance with id
    // 7.
    public HistInvOperacionConfig(Integer id) {
        this.id = id;
    }

    // Takes one argument per mapped column, in the order the class first declared them. Several of
    // those fields are declared further down the class, but all are assigned here. Positional
    // callers must pass the text-field groups as 1 through 9 and then 0, whereas the tax flags run
    // from 1 to 10. Passing null for id is the normal case for a new row.
    public HistInvOperacionConfig(Integer id, int idUsuario, boolean fechaDoc, boolean fecha, String operacionNombre, String operacionDescripcion, boolean operacionCodigo, boolean operacionObservacion, boolean correlativoAutomatico, int tipoOperacion, boolean bodegaDestino, boolean fijarBodegaDestino, String idBodegaDestino, boolean solicitaBodOrigen, boolean fijarBodegaOrigen, String idBodegaOrigen, boolean solicitaProveedor, boolean fijarProveedor, int idProveedor, boolean solicitaTipoDoc, boolean fijarTipoDoc, int idTipoDoc, boolean solicitaTxtCampo1, boolean solicitaTxtCampo2, boolean solicitaTxtCampo3, boolean solicitaTxtCampo4, boolean solicitaTxtCampo5, boolean solicitaTxtCampo6, boolean solicitaTxtCampo7, boolean solicitaTxtCampo8, boolean solicitaTxtCampo9, boolean solicitaTxtCampo0, String txtNomCampo1, String txtNomCampo2, String txtNomCampo3, String txtNomCampo4, String txtNomCampo5, String txtNomCampo6, String txtNomCampo7, String txtNomCampo8, String txtNomCampo9, String txtNomCampo0, boolean requeridoTxtCampo1, boolean requeridoTxtCampo2, boolean requeridoTxtCampo3, boolean requeridoTxtCampo4, boolean requeridoTxtCampo5, boolean requeridoTxtCampo6, boolean requeridoTxtCampo7, boolean requeridoTxtCampo8, boolean requeridoTxtCampo9, boolean requeridoTxtCampo0, boolean detaMostrarCodigoProd, boolean detaMostrarCostoProd, boolean detaPrecioUnitProd, boolean detaSolicitaPrecioProd, boolean detaPrecioUnitAutomatico, boolean detaModificarPrecioUnit, boolean tax1, boolean tax2, boolean tax3, boolean tax4, boolean tax5, boolean tax6, boolean tax7, boolean tax8, boolean tax9, boolean tax10) {
        // Assigning an id here does not stop the database from generating one. With IDENTITY, a
        // new row normally starts with null.
        this.id = id;
        this.idUsuario = idUsuario;
        this.fechaDoc = fechaDoc;
        this.fecha = fecha;
        this.operacionNombre = operacionNombre;
        this.operacionDescripcion = operacionDescripcion;
        this.operacionCodigo = operacionCodigo;
        this.operacionObservacion = operacionObservacion;
        this.correlativoAutomatico = correlativoAutomatico;
        this.tipoOperacion = tipoOperacion;
        this.bodegaDestino = bodegaDestino;
        this.fijarBodegaDestino = fijarBodegaDestino;
        this.idBodegaDestino = idBodegaDestino;
        this.solicitaBodOrigen = solicitaBodOrigen;
        this.fijarBodegaOrigen = fijarBodegaOrigen;
        this.idBodegaOrigen = idBodegaOrigen;
        // The supplier and document-type fields are declared later in the class. Declaration order
        // does not matter to Java or to field-based JPA access.
        this.solicitaProveedor = solicitaProveedor;
        this.fijarProveedor = fijarProveedor;
        this.idProveedor = idProveedor;
        this.solicitaTipoDoc = solicitaTipoDoc;
        this.fijarTipoDoc = fijarTipoDoc;
        this.idTipoDoc = idTipoDoc;
        // The numbered groups (solicita, txtNom, requerido) each run 1, 2, ..., 9, 0. A caller who
        // passes them as 0 through 9 shifts every value by one slot without any compile error,
        // since the types match.
        this.solicitaTxtCampo1 = solicitaTxtCampo1;
        this.solicitaTxtCampo2 = solicitaTxtCampo2;
        this.solicitaTxtCampo3 = solicitaTxtCampo3;
        this.solicitaTxtCampo4 = solicitaTxtCampo4;
        this.solicitaTxtCampo5 = solicitaTxtCampo5;
        this.solicitaTxtCampo6 = solicitaTxtCampo6;
        this.solicitaTxtCampo7 = solicitaTxtCampo7;
        this.solicitaTxtCampo8 = solicitaTxtCampo8;
        this.solicitaTxtCampo9 = solicitaTxtCampo9;
        this.solicitaTxtCampo0 = solicitaTxtCampo0;
        // The txtNom strings are copied as given. A null here persists only if the column allows
        // it, despite the non-optional marking.
        this.txtNomCampo1 = txtNomCampo1;
        this.txtNomCampo2 = txtNomCampo2;
        this.txtNomCampo3 = txtNomCampo3;
        this.txtNomCampo4 = txtNomCampo4;
        this.txtNomCampo5 = txtNomCampo5;
        this.txtNomCampo6 = txtNomCampo6;
        this.txtNomCampo7 = txtNomCampo7;
        this.txtNomCampo8 = txtNomCampo8;
        this.txtNomCampo9 = txtNomCampo9;
        this.txtNomCampo0 = txtNomCampo0;
        this.requeridoTxtCampo1 = requeridoTxtCampo1;
        this.requeridoTxtCampo2 = requeridoTxtCampo2;
        this.requeridoTxtCampo3 = requeridoTxtCampo3;
        this.requeridoTxtCampo4 = requeridoTxtCampo4;
        this.requeridoTxtCampo5 = requeridoTxtCampo5;
        this.requeridoTxtCampo6 = requeridoTxtCampo6;
        this.requeridoTxtCampo7 = requeridoTxtCampo7;
        this.requeridoTxtCampo8 = requeridoTxtCampo8;
        this.requeridoTxtCampo9 = requeridoTxtCampo9;
        this.requeridoTxtCampo0 = requeridoTxtCampo0;
        this.detaMostrarCodigoProd = detaMostrarCodigoProd;
        this.detaMostrarCostoProd = detaMostrarCostoProd;
        this.detaPrecioUnitProd = detaPrecioUnitProd;
        this.detaSolicitaPrecioProd = detaSolicitaPrecioProd;
        this.detaPrecioUnitAutomatico = detaPrecioUnitAutomatico;
        this.detaModificarPrecioUnit = detaModificarPrecioUnit;
        // The ten tax switches are assigned last and, unlike the text groups, are numbered 1 to
        // 10.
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

    // Returns null on an object that has not yet been persisted and flushed. After the insert, it
    // returns the database-generated key.
    public Integer getId() {
        return id;
    }

    // Changing the id changes the result of equals and hashCode. An object moved to a new id while
    // held in a hash-based collection stops being found under its old hash.
    public void setId(Integer id) {
        this.id = id;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    // Boolean accessors here use the get prefix. JavaBeans introspection accepts get as well as is
    // for a primitive boolean, so tools that pair getters with setters still see a property.
    public boolean getFechaDoc() {
        return fechaDoc;
    }

    public void setFechaDoc(boolean fechaDoc) {
        this.fechaDoc = fechaDoc;
    }

    public boolean getFecha() {
        return fecha;
    }

    public void setFecha(boolean fecha) {
        this.fecha = fecha;
    }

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

    public boolean getOperacionCodigo() {
        return operacionCodigo;
    }

    public void setOperacionCodigo(boolean operacionCodigo) {
        this.operacionCodigo = operacionCodigo;
    }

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

    // Returns the stored int as-is. Callers must interpret the number themselves, because no
    // mapping to named values exists in this class.
    public int getTipoOperacion() {
        return tipoOperacion;
    }

    public void setTipoOperacion(int tipoOperacion) {
        this.tipoOperacion = tipoOperacion;
    }

    public boolean getBodegaDestino() {
        return bodegaDestino;
    }

    public void setBodegaDestino(boolean bodegaDestino) {
        this.bodegaDestino = bodegaDestino;
    }

    public boolean getFijarBodegaDestino() {
        return fijarBodegaDestino;
    }

    public void setFijarBodegaDestino(boolean fijarBodegaDestino) {
        this.fijarBodegaDestino = fijarBodegaDestino;
    }

    // Returns null for an object built with either short constructor until a value is set.
    public String getIdBodegaDestino() {
        return idBodegaDestino;
    }

    public void setIdBodegaDestino(String idBodegaDestino) {
        this.idBodegaDestino = idBodegaDestino;
    }

    public boolean getSolicitaBodOrigen() {
        return solicitaBodOrigen;
    }

    public void setSolicitaBodOrigen(boolean solicitaBodOrigen) {
        this.solicitaBodOrigen = solicitaBodOrigen;
    }

    public boolean getFijarBodegaOrigen() {
        return fijarBodegaOrigen;
    }

    public void setFijarBodegaOrigen(boolean fijarBodegaOrigen) {
        this.fijarBodegaOrigen = fijarBodegaOrigen;
    }

    public String getIdBodegaOrigen() {
        return idBodegaOrigen;
    }

    public void setIdBodegaOrigen(String idBodegaOrigen) {
        this.idBodegaOrigen = idBodegaOrigen;
    }

    // The field sits between methods, but with field access its annotations still map it exactly
    // like the fields at the top of the class.
    @Basic(optional = false)
    @Column(name = "solicita_proveedor")
    private boolean solicitaProveedor;

    public boolean getSolicitaProveedor() {
        return solicitaProveedor;
    }

    public void setSolicitaProveedor(boolean solicitaProveedor) {
        this.solicitaProveedor = solicitaProveedor;
    }

    // Boolean switch paired with idProveedor below. No rule here ties the two together.
    @Basic(optional = false)
    @Column(name = "fijar_proveedor")
    private boolean fijarProveedor;

    public boolean getFijarProveedor() {
        return fijarProveedor;
    }

    public void setFijarProveedor(boolean fijarProveedor) {
        this.fijarProveedor = fijarProveedor;
    }

    // An int, unlike the String warehouse ids, so an unset value reads back as 0 rather than null.
    @Basic(optional = false)
    @Column(name = "id_proveedor")
    private int idProveedor;

    public int getIdProveedor() {
        return idProveedor;
    }

    public void setIdProveedor(int idProveedor) {
        this.idProveedor = idProveedor;
    }

    // Boolean switch. It is stored independently of fijarTipoDoc and idTipoDoc.
    @Basic(optional = false)
    @Column(name = "solicita_tipo_doc")
    private boolean solicitaTipoDoc;

    public boolean getSolicitaTipoDoc() {
        return solicitaTipoDoc;
    }

    public void setSolicitaTipoDoc(boolean solicitaTipoDoc) {
        this.solicitaTipoDoc = solicitaTipoDoc;
    }

    @Basic(optional = false)
    @Column(name = "fijar_tipo_doc")
    private boolean fijarTipoDoc;

    public boolean getFijarTipoDoc() {
        return fijarTipoDoc;
    }

    public void setFijarTipoDoc(boolean fijarTipoDoc) {
        this.fijarTipoDoc = fijarTipoDoc;
    }

    // An int key column with no relationship mapping. 0 is both the Java default and a storable
    // value, so this class cannot tell "unset" from 0.
    @Basic(optional = false)
    @Column(name = "id_tipo_doc")
    private int idTipoDoc;

    public int getIdTipoDoc() {
        return idTipoDoc;
    }

    public void setIdTipoDoc(int idTipoDoc) {
        this.idTipoDoc = idTipoDoc;
    }

    // The first of the ten numbered boolean text-field switches, suffixed 1 to 9 and then 0. Each
    // has matching txtNom and requerido fields with the same suffix.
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
    @Basic(optional = false)
    @Column(name = "solicita_txt_campo9")
    private boolean solicitaTxtCampo9;
    @Basic(optional = false)
    @Column(name = "solicita_txt_campo0")
    private boolean solicitaTxtCampo0;
    // The first of the String columns for the same ten suffixes. The switch with the matching
    // suffix does not decide whether this is null or set.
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
    @Basic(optional = false)
    @Column(name = "txt_nom_campo9")
    private String txtNomCampo9;
    @Basic(optional = false)
    @Column(name = "txt_nom_campo0")
    private String txtNomCampo0;
    // The first of the ten boolean requerido switches, one per suffix. This class never compares
    // them with the solicita switches; for example, requeridoTxtCampo3 can be true while
    // solicitaTxtCampo3 is false.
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
    @Basic(optional = false)
    @Column(name = "requerido_txt_campo9")
    private boolean requeridoTxtCampo9;
    @Basic(optional = false)
    @Column(name = "requerido_txt_campo0")
    private boolean requeridoTxtCampo0;
    // The first of the deta-prefixed boolean switches. Their column names follow the deta_
    // pattern.
    @Basic(optional = false)
    @Column(name = "deta_mostrar_codigo_prod")
    private boolean detaMostrarCodigoProd;
    @Basic(optional = false)
    @Column(name = "deta_mostrar_costo_prod")
    private boolean detaMostrarCostoProd;
    @Basic(optional = false)
    @Column(name = "deta_precio_unit_prod")
    private boolean detaPrecioUnitProd;
    @Basic(optional = false)
    @Column(name = "deta_solicita_precio_prod")
    private boolean detaSolicitaPrecioProd;
    // detaPrecioUnitAutomatico and detaModificarPrecioUnit are stored independently. Both can be
    // true at once, as nothing here excludes it.
    @Basic(optional = false)
    @Column(name = "deta_precio_unit_automatico")
    private boolean detaPrecioUnitAutomatico;
    @Basic(optional = false)
    @Column(name = "deta_modificar_precio_unit")
    private boolean detaModificarPrecioUnit;
    // The first of the ten tax switches, numbered 1 through 10. The column name is identical to
    // the field name.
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

    // The solicita getters return the stored boolean. They default to false for objects built
    // without the full constructor.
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

    public boolean getSolicitaTxtCampo9() {
        return solicitaTxtCampo9;
    }

    public void setSolicitaTxtCampo9(boolean solicitaTxtCampo9) {
        this.solicitaTxtCampo9 = solicitaTxtCampo9;
    }

    public boolean getSolicitaTxtCampo0() {
        return solicitaTxtCampo0;
    }

    public void setSolicitaTxtCampo0(boolean solicitaTxtCampo0) {
        this.solicitaTxtCampo0 = solicitaTxtCampo0;
    }

    // May return null on an unsaved object built with a short constructor, even though the column
    // is marked non-optional.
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

    public String getTxtNomCampo9() {
        return txtNomCampo9;
    }

    public void setTxtNomCampo9(String txtNomCampo9) {
        this.txtNomCampo9 = txtNomCampo9;
    }

    public String getTxtNomCampo0() {
        return txtNomCampo0;
    }

    public void setTxtNomCampo0(String txtNomCampo0) {
        this.txtNomCampo0 = txtNomCampo0;
    }

    // Returns the stored switch only. No check is made here against the text value for the same
    // suffix.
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

    public boolean getRequeridoTxtCampo9() {
        return requeridoTxtCampo9;
    }

    public void setRequeridoTxtCampo9(boolean requeridoTxtCampo9) {
        this.requeridoTxtCampo9 = requeridoTxtCampo9;
    }

    public boolean getRequeridoTxtCampo0() {
        return requeridoTxtCampo0;
    }

    public void setRequeridoTxtCampo0(boolean requeridoTxtCampo0) {
        this.requeridoTxtCampo0 = requeridoTxtCampo0;
    }

    // The deta getters and setters pass values through unchanged, with no rule linking one switch
    // to another.
    public boolean getDetaMostrarCodigoProd() {
        return detaMostrarCodigoProd;
    }

    public void setDetaMostrarCodigoProd(boolean detaMostrarCodigoProd) {
        this.detaMostrarCodigoProd = detaMostrarCodigoProd;
    }

    public boolean getDetaMostrarCostoProd() {
        return detaMostrarCostoProd;
    }

    public void setDetaMostrarCostoProd(boolean detaMostrarCostoProd) {
        this.detaMostrarCostoProd = detaMostrarCostoProd;
    }

    public boolean getDetaPrecioUnitProd() {
        return detaPrecioUnitProd;
    }

    public void setDetaPrecioUnitProd(boolean detaPrecioUnitProd) {
        this.detaPrecioUnitProd = detaPrecioUnitProd;
    }

    public boolean getDetaSolicitaPrecioProd() {
        return detaSolicitaPrecioProd;
    }

    public void setDetaSolicitaPrecioProd(boolean detaSolicitaPrecioProd) {
        this.detaSolicitaPrecioProd = detaSolicitaPrecioProd;
    }

    public boolean getDetaPrecioUnitAutomatico() {
        return detaPrecioUnitAutomatico;
    }

    public void setDetaPrecioUnitAutomatico(boolean detaPrecioUnitAutomatico) {
        this.detaPrecioUnitAutomatico = detaPrecioUnitAutomatico;
    }

    public boolean getDetaModificarPrecioUnit() {
        return detaModificarPrecioUnit;
    }

    public void setDetaModificarPrecioUnit(boolean detaModificarPrecioUnit) {
        this.detaModificarPrecioUnit = detaModificarPrecioUnit;
    }

    // Each tax getter reads one independent column. To find which of the ten are enabled, a caller
    // must query all ten individually.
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

    // Depends on id alone, so all unsaved objects (id null) share hash 0. The hash changes when
    // the database assigns the key.
    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode is the int value itself. For example, id 42 gives 0 + 42 = 42, and a
        // null id gives 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Equality rests on the id only. Every other field is ignored, so two objects with id 5 but
    // different flags are equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistInvOperacionConfig)) {
            // Also covers a null argument, since null instanceof anything is false. Subclasses
            // pass this check.
            return false;
        }
        HistInvOperacionConfig other = (HistInvOperacionConfig) object;
        // Traced by case: ids 5 and 5 pass both tests; 5 versus 6 fails the second; null versus 5
        // fails the first; 5 versus null fails the second, because equals(null) is false.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        // Reached when both ids are equal, or when both are null. Two unsaved objects therefore
        // compare equal.
        return true;
    }

    // Shows only the qualified class name and the id, never the configuration fields.
    @Override
    public String toString() {
        // For id 7 this yields "melvania.HistInvOperacionConfig[ id=7 ]". An unsaved object prints
        // "id=null".
        return "melvania.HistInvOperacionConfig[ id=" + id + " ]";
    }
    
}
