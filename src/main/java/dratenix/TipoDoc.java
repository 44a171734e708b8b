/*
 * Maps a sale-document type row: a name, operation and security-level text, several boolean
 * switches, a print-layout id and two El Salvador DTE text fields. The booleans and the print id
 * are primitives, so a new instance reads false or 0 and never writes them as null. The String
 * fields stay nullable. Equality, as in the other entities, uses only the generated id.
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
 * Sale document type (ticket, invoice, tax credit...). operacion "0" marks a refund-free sale;
 * idDocumentoPrint is the DocumentosImpresion layout used to print it (0 for none).
 */
@Entity
@Table(name = "tipo_doc")
@XmlRootElement
@NamedQueries({
    // findById binds :id to an Integer; findAll returns inactive types too, since it does not
    // filter on activo.
    @NamedQuery(name = "TipoDoc.findAll", query = "SELECT t FROM TipoDoc t")
    , @NamedQuery(name = "TipoDoc.findById", query = "SELECT t FROM TipoDoc t WHERE t.id = :id")})
public class TipoDoc implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "operacion")
    private String operacion;
    @Column(name = "nivel_seguridad")
    private String nivelSeguridad;
    // As a primitive, activo starts false, so a new TipoDoc is saved inactive unless
    // setActivo(true) is called first.
    @Column(name = "activo")
    private boolean activo;
    @Column(name = "refound")
    private boolean refound;
    // The primitive int can never be null; 0 is both its starting value and what a new instance is
    // saved with.
    @Column(name = "id_documento_print")
    private int idDocumentoPrint;
    @Column(name = "valoresexentos")
    private boolean valoresexentos;
    @Column(name = "pedircliente")
    private boolean pedircliente;
    @Column(name = "DTE_ElSalvador_version")
    private String DTE_ElSalvador_version;
    // The @Column names decide the mapping, so the field ending tipoDte and the column ending
    // tipoDTE need not match in case.
    @Column(name = "DTE_ElSalvador_tipoDTE")
    private String DTE_ElSalvador_tipoDte;

    public TipoDoc() {
    }

    public TipoDoc(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }

    public String getNivelSeguridad() {
        return nivelSeguridad;
    }

    public void setNivelSeguridad(String nivelSeguridad) {
        this.nivelSeguridad = nivelSeguridad;
    }

    // Accessors mix get and is prefixes for booleans. With @Id on a field, JPA reads and writes
    // the fields directly, so accessor names do not affect what is stored.
    public boolean getActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public boolean getRefound() {
        return refound;
    }

    public void setRefound(boolean refound) {
        this.refound = refound;
    }

    public int getIdDocumentoPrint() {
        return idDocumentoPrint;
    }

    public void setIdDocumentoPrint(int idDocumentoPrint) {
        this.idDocumentoPrint = idDocumentoPrint;
    }

    public boolean isValoresexentos() {
        return valoresexentos;
    }

    public void setValoresexentos(boolean valoresexentos) {
        this.valoresexentos = valoresexentos;
    }

    public boolean isPedircliente() {
        return pedircliente;
    }

    public void setPedircliente(boolean pedircliente) {
        this.pedircliente = pedircliente;
    }

    public String getDTE_ElSalvador_version() {
        return DTE_ElSalvador_version;
    }

    public void setDTE_ElSalvador_version(String DTE_ElSalvador_version) {
        this.DTE_ElSalvador_version = DTE_ElSalvador_version;
    }

    public String getDTE_ElSalvador_tipoDte() {
        return DTE_ElSalvador_tipoDte;
    }

    public void setDTE_ElSalvador_tipoDte(String DTE_ElSalvador_tipoDte) {
        this.DTE_ElSalvador_tipoDte = DTE_ElSalvador_tipoDte;
    }

    @Override
    public int hashCode() {
        // 0 until the key is assigned, then the id's hash.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoDoc)) {
            return false;
        }
        TipoDoc other = (TipoDoc) object;
        // Only the ids are compared, so two types with identical settings but different ids are
        // unequal.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.TipoDoc[ id=" + id + " ]";
    }

}
