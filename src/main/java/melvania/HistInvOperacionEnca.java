/*
 * Maps the hist_inv_operacion_enca row that heads an inventory document: its dates, number, note,
 * type and movement codes, tax figures, deletion markers, eight numbered free-text fields with
 * labels, and the user who made it. Three one-to-many collections hang off it with
 * CascadeType.ALL, so persisting, merging or removing the header carries through to its lines and
 * both logs. @XmlTransient on the collection getters keeps all children out of its XML form.
 * Equality, hash and text go by the generated id.
 */
package melvania;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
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

/**
 * Header of an inventory document (purchase, transfer, count...). The ids of the warehouses,
 * supplier and document type are stored as plain numbers next to their names at the time;
 * the lines, the change log of the header and the change log of the lines hang from it.
 */
@Entity
@Table(name = "hist_inv_operacion_enca")
@XmlRootElement
@NamedQueries({
    // Only findAll and findById are declared here, so no named query filters by document number,
    // date or the borrado flag.
    @NamedQuery(name = "HistInvOperacionEnca.findAll", query = "SELECT h FROM HistInvOperacionEnca h")
    , @NamedQuery(name = "HistInvOperacionEnca.findById", query = "SELECT h FROM HistInvOperacionEnca h WHERE h.id = :id")})
public class HistInvOperacionEnca implements Serializable {

    private static final long serialVersionUID = 1L;
    // @Id on a field makes JPA use field access for the whole entity, so the provider fills these
    // fields directly and the getters and setters run only from application code.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // fechaNegocio is a DATE column that keeps the day only, while fecha below is a TIMESTAMP that
    // keeps date and time. If the same Date value is set on both, its time survives only in fecha.
    @Column(name = "fecha_negocio")
    @Temporal(TemporalType.DATE)
    private Date fechaNegocio;
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Column(name = "num_doc")
    private String numDoc;
    @Column(name = "observacion")
    private String observacion;
    // invOperacionConfiId and tipoMovimiento are plain ints, not relations, and read 0 on a new
    // instance until set.
    @Column(name = "inv_operacion_confi_id")
    private int invOperacionConfiId;
    @Column(name = "tipo_movimiento")
    private int tipoMovimiento;
    // Nothing in this mapping joins these warehouse ids to a table, so JPA does not keep the
    // stored names in step with any warehouse row; each name is whatever was set here.
    @Column(name = "bodegas_origen")
    private int bodegasOrigen;
    @Column(name = "nombre_bodega_origen")
    private String nombreBodegaOrigen;
    @Column(name = "bodegas_destino")
    private int bodegasDestino;
    @Column(name = "nombre_bodega_destino")
    private String nombreBodegaDestino;
    @Column(name = "proveedores_id")
    private int proveedoresId;
    @Column(name = "proveedor")
    private String proveedor;
    @Column(name = "tipo_documento_id")
    private int tipoDocumentoId;
    @Column(name = "tipo_documento")
    private String tipoDocumento;
    // cuentaPorPagar is a primitive boolean that defaults to false. The matching day count is a
    // String, so it is stored as text and not checked as a number.
    @Column(name = "cuenta_por_pagar")
    private boolean cuentaPorPagar;
    @Column(name = "dias_cuenta_por_pagar")
    private String diasCuentaPorPagar;
    // ingredienteId, ingredienteunidadMedida and ingredienteCant are ingredient values held on the
    // header itself. ingredienteCant is a BigDecimal and may be null, unlike the int pair, which
    // read 0 when unset.
    @Column(name = "ingrediente_id")
    private int ingredienteId;
    @Column(name = "ingredienteunidad_medida")
    private int ingredienteunidadMedida;
    @Column(name = "ingrediente_cant")
    private BigDecimal ingredienteCant;
    // imp1 to imp3 are doubles, each paired with a boolean impNTipo flag of the same number. All
    // six are primitives, so a new header holds 0.0 and false.
    @Column(name = "imp1")
    private double imp1;
    @Column(name = "imp2")
    private double imp2;
    @Column(name = "imp3")
    private double imp3;
    @Column(name = "imp1_tipo")
    private boolean imp1Tipo;
    @Column(name = "imp2_tipo")
    private boolean imp2Tipo;
    @Column(name = "imp3_tipo")
    private boolean imp3Tipo;
    // borrado, idUserBorro and fechahoraBorro are plain columns: setting borrado changes no query
    // declared here, and fechahoraBorro is text, so its format rests on whoever writes it.
    @Column(name = "borrado")
    private boolean borrado;
    @Column(name = "id_user_borro")
    private int idUserBorro;
    @Column(name = "fechahora_borro")
    private String fechahoraBorro;
    // campo1 to campo8 pair by number with lblCampo1 to lblCampo8. All sixteen are free-text
    // columns with no length or null rule set in this mapping.
    @Column(name = "campo1")
    private String campo1;
    @Column(name = "campo2")
    private String campo2;
    @Column(name = "campo3")
    private String campo3;
    @Column(name = "campo4")
    private String campo4;
    @Column(name = "campo5")
    private String campo5;
    @Column(name = "campo6")
    private String campo6;
    @Column(name = "campo7")
    private String campo7;
    @Column(name = "campo8")
    private String campo8;
    @Column(name = "lbl_campo1")
    private String lblCampo1;
    @Column(name = "lbl_campo2")
    private String lblCampo2;
    @Column(name = "lbl_campo3")
    private String lblCampo3;
    @Column(name = "lbl_campo4")
    private String lblCampo4;
    @Column(name = "lbl_campo5")
    private String lblCampo5;
    @Column(name = "lbl_campo6")
    private String lblCampo6;
    @Column(name = "lbl_campo7")
    private String lblCampo7;
    @Column(name = "lbl_campo8")
    private String lblCampo8;
    // Owning side of the user link, written to usuarios_id; it may stay null, since the relation
    // is not marked required.
    @JoinColumn(name = "usuarios_id", referencedColumnName = "id")
    @ManyToOne
    private HistUsuarios usuariosId;
    // mappedBy makes this the inverse side: the invOperacionEncaId field on each line owns the
    // foreign key, so a line added here without that field pointing back is stored unlinked.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "invOperacionEncaId")
    private Collection<HistInvOperacionDeta> histInvOperacionDetaCollection;
    // Both log collections map by idEnca on their own entity. CascadeType.ALL also means that
    // removing the header removes every entry in them, together with the lines.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnca")
    private Collection<HistInvOperacionBitacoraEnca> histInvOperacionBitacoraEncaCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnca")
    private Collection<HistInvOperacionBitacoraDeta> histInvOperacionBitacoraDetaCollection;

    // JPA needs this no-argument constructor to build instances when loading rows. The collections
    // stay null until the provider or a setter fills them.
    public HistInvOperacionEnca() {
    }

    // Gives a header with only its key set, for example to point a child row at an existing
    // header; every other field keeps its default.
    public HistInvOperacionEnca(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getFechaNegocio() {
        return fechaNegocio;
    }

    public void setFechaNegocio(Date fechaNegocio) {
        this.fechaNegocio = fechaNegocio;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public int getInvOperacionConfiId() {
        return invOperacionConfiId;
    }

    public void setInvOperacionConfiId(int invOperacionConfiId) {
        this.invOperacionConfiId = invOperacionConfiId;
    }

    public int getTipoMovimiento() {
        return tipoMovimiento;
    }

    public void setTipoMovimiento(int tipoMovimiento) {
        this.tipoMovimiento = tipoMovimiento;
    }

    public int getBodegasOrigen() {
        return bodegasOrigen;
    }

    public void setBodegasOrigen(int bodegasOrigen) {
        this.bodegasOrigen = bodegasOrigen;
    }

    public String getNombreBodegaOrigen() {
        return nombreBodegaOrigen;
    }

    public void setNombreBodegaOrigen(String nombreBodegaOrigen) {
        this.nombreBodegaOrigen = nombreBodegaOrigen;
    }

    public int getBodegasDestino() {
        return bodegasDestino;
    }

    public void setBodegasDestino(int bodegasDestino) {
        this.bodegasDestino = bodegasDestino;
    }

    public String getNombreBodegaDestino() {
        return nombreBodegaDestino;
    }

    public void setNombreBodegaDestino(String nombreBodegaDestino) {
        this.nombreBodegaDestino = nombreBodegaDestino;
    }

    public int getProveedoresId() {
        return proveedoresId;
    }

    public void setProveedoresId(int proveedoresId) {
        this.proveedoresId = proveedoresId;
    }

    public String getProveedor() {
        return proveedor;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    public int getTipoDocumentoId() {
        return tipoDocumentoId;
    }

    public void setTipoDocumentoId(int tipoDocumentoId) {
        this.tipoDocumentoId = tipoDocumentoId;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    // Getters for primitive booleans use get rather than is; JPA is unaffected because it reads
    // the fields directly.
    public boolean getCuentaPorPagar() {
        return cuentaPorPagar;
    }

    public void setCuentaPorPagar(boolean cuentaPorPagar) {
        this.cuentaPorPagar = cuentaPorPagar;
    }

    public String getDiasCuentaPorPagar() {
        return diasCuentaPorPagar;
    }

    public void setDiasCuentaPorPagar(String diasCuentaPorPagar) {
        this.diasCuentaPorPagar = diasCuentaPorPagar;
    }

    public int getIngredienteId() {
        return ingredienteId;
    }

    public void setIngredienteId(int ingredienteId) {
        this.ingredienteId = ingredienteId;
    }

    public int getIngredienteunidadMedida() {
        return ingredienteunidadMedida;
    }

    public void setIngredienteunidadMedida(int ingredienteunidadMedida) {
        this.ingredienteunidadMedida = ingredienteunidadMedida;
    }

    public BigDecimal getIngredienteCant() {
        return ingredienteCant;
    }

    public void setIngredienteCant(BigDecimal ingredienteCant) {
        this.ingredienteCant = ingredienteCant;
    }

    public double getImp1() {
        return imp1;
    }

    public void setImp1(double imp1) {
        this.imp1 = imp1;
    }

    public double getImp2() {
        return imp2;
    }

    public void setImp2(double imp2) {
        this.imp2 = imp2;
    }

    public double getImp3() {
        return imp3;
    }

    public void setImp3(double imp3) {
        this.imp3 = imp3;
    }

    public boolean getImp1Tipo() {
        return imp1Tipo;
    }

    public void setImp1Tipo(boolean imp1Tipo) {
        this.imp1Tipo = imp1Tipo;
    }

    public boolean getImp2Tipo() {
        return imp2Tipo;
    }

    public void setImp2Tipo(boolean imp2Tipo) {
        this.imp2Tipo = imp2Tipo;
    }

    public boolean getImp3Tipo() {
        return imp3Tipo;
    }

    public void setImp3Tipo(boolean imp3Tipo) {
        this.imp3Tipo = imp3Tipo;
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

    public String getFechahoraBorro() {
        return fechahoraBorro;
    }

    public void setFechahoraBorro(String fechahoraBorro) {
        this.fechahoraBorro = fechahoraBorro;
    }

    public String getCampo1() {
        return campo1;
    }

    public void setCampo1(String campo1) {
        this.campo1 = campo1;
    }

    public String getCampo2() {
        return campo2;
    }

    public void setCampo2(String campo2) {
        this.campo2 = campo2;
    }

    public String getCampo3() {
        return campo3;
    }

    public void setCampo3(String campo3) {
        this.campo3 = campo3;
    }

    public String getCampo4() {
        return campo4;
    }

    public void setCampo4(String campo4) {
        this.campo4 = campo4;
    }

    public String getCampo5() {
        return campo5;
    }

    public void setCampo5(String campo5) {
        this.campo5 = campo5;
    }

    public String getCampo6() {
        return campo6;
    }

    public void setCampo6(String campo6) {
        this.campo6 = campo6;
    }

    public String getCampo7() {
        return campo7;
    }

    public void setCampo7(String campo7) {
        this.campo7 = campo7;
    }

    public String getCampo8() {
        return campo8;
    }

    public void setCampo8(String campo8) {
        this.campo8 = campo8;
    }

    public String getLblCampo1() {
        return lblCampo1;
    }

    public void setLblCampo1(String lblCampo1) {
        this.lblCampo1 = lblCampo1;
    }

    public String getLblCampo2() {
        return lblCampo2;
    }

    public void setLblCampo2(String lblCampo2) {
        this.lblCampo2 = lblCampo2;
    }

    public String getLblCampo3() {
        return lblCampo3;
    }

    public void setLblCampo3(String lblCampo3) {
        this.lblCampo3 = lblCampo3;
    }

    public String getLblCampo4() {
        return lblCampo4;
    }

    public void setLblCampo4(String lblCampo4) {
        this.lblCampo4 = lblCampo4;
    }

    public String getLblCampo5() {
        return lblCampo5;
    }

    public void setLblCampo5(String lblCampo5) {
        this.lblCampo5 = lblCampo5;
    }

    public String getLblCampo6() {
        return lblCampo6;
    }

    public void setLblCampo6(String lblCampo6) {
        this.lblCampo6 = lblCampo6;
    }

    public String getLblCampo7() {
        return lblCampo7;
    }

    public void setLblCampo7(String lblCampo7) {
        this.lblCampo7 = lblCampo7;
    }

    public String getLblCampo8() {
        return lblCampo8;
    }

    public void setLblCampo8(String lblCampo8) {
        this.lblCampo8 = lblCampo8;
    }

    public HistUsuarios getUsuariosId() {
        return usuariosId;
    }

    public void setUsuariosId(HistUsuarios usuariosId) {
        this.usuariosId = usuariosId;
    }

    // @XmlTransient on the getter drops the lines from XML output, while JAXB still writes the
    // header's other public properties.
    @XmlTransient
    public Collection<HistInvOperacionDeta> getHistInvOperacionDetaCollection() {
        return histInvOperacionDetaCollection;
    }

    // Replaces the whole collection reference. Lines that were only in the old collection are not
    // removed by cascade, since orphanRemoval is not set.
    public void setHistInvOperacionDetaCollection(Collection<HistInvOperacionDeta> histInvOperacionDetaCollection) {
        this.histInvOperacionDetaCollection = histInvOperacionDetaCollection;
    }

    // Hidden from XML like the lines, so a marshalled header carries none of its change log.
    @XmlTransient
    public Collection<HistInvOperacionBitacoraEnca> getHistInvOperacionBitacoraEncaCollection() {
        return histInvOperacionBitacoraEncaCollection;
    }

    public void setHistInvOperacionBitacoraEncaCollection(Collection<HistInvOperacionBitacoraEnca> histInvOperacionBitacoraEncaCollection) {
        this.histInvOperacionBitacoraEncaCollection = histInvOperacionBitacoraEncaCollection;
    }

    // The line log is hidden too. It maps by idEnca on the line log's entity, the same field name
    // the header log uses.
    @XmlTransient
    public Collection<HistInvOperacionBitacoraDeta> getHistInvOperacionBitacoraDetaCollection() {
        return histInvOperacionBitacoraDetaCollection;
    }

    public void setHistInvOperacionBitacoraDetaCollection(Collection<HistInvOperacionBitacoraDeta> histInvOperacionBitacoraDetaCollection) {
        this.histInvOperacionBitacoraDetaCollection = histInvOperacionBitacoraDetaCollection;
    }

    @Override
    public int hashCode() {
        // The hash is the id's value, or 0 before insert. A header put in a HashSet while unsaved
        // is filed under 0 there, while after insert it hashes to its id, for example 120.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof rejects null and other classes. Since only ids are compared, two loaded
        // copies of the same row are equal even if their other fields differ.
        if (!(object instanceof HistInvOperacionEnca)) {
            return false;
        }
        HistInvOperacionEnca other = (HistInvOperacionEnca) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Only the id is shown, with nothing of the document number or type; an unsaved header
        // prints as melvania.HistInvOperacionEnca[ id=null ].
        return "melvania.HistInvOperacionEnca[ id=" + id + " ]";
    }

}
