/*
 * Maps each row of the impresores_type table to an ImpresoresType object through JPA, and marks
 * the class as a JAXB root element so it can be written as XML. Every column except id and roll is
 * held as a String, so callers that need numbers must parse these values themselves. The
 * persistence provider builds instances through the no-argument constructor, and application code
 * can also use the other constructors. All values are then read and changed through plain getters
 * and setters that do no checks. Identity in comparisons and hash-based collections rests on id
 * alone, through equals and hashCode.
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
@Table(name = "impresores_type")
@XmlRootElement
@NamedQueries({
    // Query text names Java fields, not columns: findByMargenEncabezado filters on
    // margenEncabezado, which maps to margen_encabezado, so renaming a field means editing its
    // query string too. Each query except findAll matches one field by equality, and since those
    // fields are Strings their parameters must be Strings; findByRoll takes a boolean.
    @NamedQuery(name = "ImpresoresType.findAll", query = "SELECT i FROM ImpresoresType i")
    , @NamedQuery(name = "ImpresoresType.findById", query = "SELECT i FROM ImpresoresType i WHERE i.id = :id")
    , @NamedQuery(name = "ImpresoresType.findByNombre", query = "SELECT i FROM ImpresoresType i WHERE i.nombre = :nombre")
    , @NamedQuery(name = "ImpresoresType.findByMargenEncabezado", query = "SELECT i FROM ImpresoresType i WHERE i.margenEncabezado = :margenEncabezado")
    , @NamedQuery(name = "ImpresoresType.findByMargenPie", query = "SELECT i FROM ImpresoresType i WHERE i.margenPie = :margenPie")
    , @NamedQuery(name = "ImpresoresType.findByMargenIzquierdo", query = "SELECT i FROM ImpresoresType i WHERE i.margenIzquierdo = :margenIzquierdo")
    , @NamedQuery(name = "ImpresoresType.findByPapelAncho", query = "SELECT i FROM ImpresoresType i WHERE i.papelAncho = :papelAncho")
    , @NamedQuery(name = "ImpresoresType.findByCodigoCortarPapel", query = "SELECT i FROM ImpresoresType i WHERE i.codigoCortarPapel = :codigoCortarPapel")
    , @NamedQuery(name = "ImpresoresType.findByCodigoAbrirGaveta", query = "SELECT i FROM ImpresoresType i WHERE i.codigoAbrirGaveta = :codigoAbrirGaveta")
    , @NamedQuery(name = "ImpresoresType.findByCaracteresMaximosF1", query = "SELECT i FROM ImpresoresType i WHERE i.caracteresMaximosF1 = :caracteresMaximosF1")
    , @NamedQuery(name = "ImpresoresType.findByCaracteresMaximosF2", query = "SELECT i FROM ImpresoresType i WHERE i.caracteresMaximosF2 = :caracteresMaximosF2")
    , @NamedQuery(name = "ImpresoresType.findByCaracteresMaximosF3", query = "SELECT i FROM ImpresoresType i WHERE i.caracteresMaximosF3 = :caracteresMaximosF3")
    , @NamedQuery(name = "ImpresoresType.findByMargenEspacioF1", query = "SELECT i FROM ImpresoresType i WHERE i.margenEspacioF1 = :margenEspacioF1")
    , @NamedQuery(name = "ImpresoresType.findByMargenEspacioF2", query = "SELECT i FROM ImpresoresType i WHERE i.margenEspacioF2 = :margenEspacioF2")
    , @NamedQuery(name = "ImpresoresType.findByMargenEspacioF3", query = "SELECT i FROM ImpresoresType i WHERE i.margenEspacioF3 = :margenEspacioF3")
    , @NamedQuery(name = "ImpresoresType.findByPapelAlto", query = "SELECT i FROM ImpresoresType i WHERE i.papelAlto = :papelAlto")
    , @NamedQuery(name = "ImpresoresType.findByRoll", query = "SELECT i FROM ImpresoresType i WHERE i.roll = :roll")
    , @NamedQuery(name = "ImpresoresType.findByCodigoAbrirGaveta2", query = "SELECT i FROM ImpresoresType i WHERE i.codigoAbrirGaveta2 = :codigoAbrirGaveta2")})
public class ImpresoresType implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id to the database's auto-increment, so a new object keeps a null id until
    // it is inserted; until then it hashes to 0 and equals only other objects whose id is null.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // optional = false marks each of these columns as required, so the provider may refuse to
    // write a null value, although the setters themselves accept null.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "margen_encabezado")
    private String margenEncabezado;
    @Basic(optional = false)
    @Column(name = "margen_pie")
    private String margenPie;
    @Basic(optional = false)
    @Column(name = "margen_izquierdo")
    private String margenIzquierdo;
    @Basic(optional = false)
    @Column(name = "papel_ancho")
    private String papelAncho;
    @Basic(optional = false)
    @Column(name = "codigo_cortar_papel")
    private String codigoCortarPapel;
    @Basic(optional = false)
    @Column(name = "codigo_abrir_gaveta")
    private String codigoAbrirGaveta;
    @Basic(optional = false)
    @Column(name = "caracteres_maximos_f1")
    private String caracteresMaximosF1;
    @Basic(optional = false)
    @Column(name = "caracteres_maximos_f2")
    private String caracteresMaximosF2;
    @Basic(optional = false)
    @Column(name = "caracteres_maximos_f3")
    private String caracteresMaximosF3;
    @Basic(optional = false)
    @Column(name = "margen_espacio_f1")
    private String margenEspacioF1;
    @Basic(optional = false)
    @Column(name = "margen_espacio_f2")
    private String margenEspacioF2;
    @Basic(optional = false)
    @Column(name = "margen_espacio_f3")
    private String margenEspacioF3;
    @Basic(optional = false)
    @Column(name = "papel_alto")
    private String papelAlto;
    // A primitive boolean, so unlike the String columns it can never be null and starts as false
    // on a new instance.
    @Basic(optional = false)
    @Column(name = "roll")
    private boolean roll;
    @Basic(optional = false)
    @Column(name = "codigo_abrir_gaveta2")
    private String codigoAbrirGaveta2;

    // JPA needs this constructor to create the object empty and then fill its fields from the row.
    public ImpresoresType() {
    }

    // Sets only the key and leaves the Strings null and roll false; equality against a loaded
    // entity still works because it looks at id alone.
    public ImpresoresType(Integer id) {
        this.id = id;
    }

    // Arguments follow the field declaration order, so two swapped String arguments compile
    // without complaint. A non-null id passed here makes the object equal to any loaded entity
    // with that id.
    public ImpresoresType(Integer id, String nombre, String margenEncabezado, String margenPie, String margenIzquierdo, String papelAncho, String codigoCortarPapel, String codigoAbrirGaveta, String caracteresMaximosF1, String caracteresMaximosF2, String caracteresMaximosF3, String margenEspacioF1, String margenEspacioF2, String margenEspacioF3, String papelAlto, boolean roll, String codigoAbrirGaveta2) {
        this.id = id;
        this.nombre = nombre;
        this.margenEncabezado = margenEncabezado;
        this.margenPie = margenPie;
        this.margenIzquierdo = margenIzquierdo;
        this.papelAncho = papelAncho;
        this.codigoCortarPapel = codigoCortarPapel;
        this.codigoAbrirGaveta = codigoAbrirGaveta;
        this.caracteresMaximosF1 = caracteresMaximosF1;
        this.caracteresMaximosF2 = caracteresMaximosF2;
        this.caracteresMaximosF3 = caracteresMaximosF3;
        this.margenEspacioF1 = margenEspacioF1;
        this.margenEspacioF2 = margenEspacioF2;
        this.margenEspacioF3 = margenEspacioF3;
        this.papelAlto = papelAlto;
        this.roll = roll;
        this.codigoAbrirGaveta2 = codigoAbrirGaveta2;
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

    public String getMargenEncabezado() {
        return margenEncabezado;
    }

    public void setMargenEncabezado(String margenEncabezado) {
        this.margenEncabezado = margenEncabezado;
    }

    public String getMargenPie() {
        return margenPie;
    }

    public void setMargenPie(String margenPie) {
        this.margenPie = margenPie;
    }

    public String getMargenIzquierdo() {
        return margenIzquierdo;
    }

    public void setMargenIzquierdo(String margenIzquierdo) {
        this.margenIzquierdo = margenIzquierdo;
    }

    public String getPapelAncho() {
        return papelAncho;
    }

    public void setPapelAncho(String papelAncho) {
        this.papelAncho = papelAncho;
    }

    public String getCodigoCortarPapel() {
        return codigoCortarPapel;
    }

    public void setCodigoCortarPapel(String codigoCortarPapel) {
        this.codigoCortarPapel = codigoCortarPapel;
    }

    public String getCodigoAbrirGaveta() {
        return codigoAbrirGaveta;
    }

    public void setCodigoAbrirGaveta(String codigoAbrirGaveta) {
        this.codigoAbrirGaveta = codigoAbrirGaveta;
    }

    public String getCaracteresMaximosF1() {
        return caracteresMaximosF1;
    }

    public void setCaracteresMaximosF1(String caracteresMaximosF1) {
        this.caracteresMaximosF1 = caracteresMaximosF1;
    }

    public String getCaracteresMaximosF2() {
        return caracteresMaximosF2;
    }

    public void setCaracteresMaximosF2(String caracteresMaximosF2) {
        this.caracteresMaximosF2 = caracteresMaximosF2;
    }

    public String getCaracteresMaximosF3() {
        return caracteresMaximosF3;
    }

    public void setCaracteresMaximosF3(String caracteresMaximosF3) {
        this.caracteresMaximosF3 = caracteresMaximosF3;
    }

    public String getMargenEspacioF1() {
        return margenEspacioF1;
    }

    public void setMargenEspacioF1(String margenEspacioF1) {
        this.margenEspacioF1 = margenEspacioF1;
    }

    public String getMargenEspacioF2() {
        return margenEspacioF2;
    }

    public void setMargenEspacioF2(String margenEspacioF2) {
        this.margenEspacioF2 = margenEspacioF2;
    }

    public String getMargenEspacioF3() {
        return margenEspacioF3;
    }

    public void setMargenEspacioF3(String margenEspacioF3) {
        this.margenEspacioF3 = margenEspacioF3;
    }

    public String getPapelAlto() {
        return papelAlto;
    }

    public void setPapelAlto(String papelAlto) {
        this.papelAlto = papelAlto;
    }

    // Named getRoll rather than isRoll; the mapping is unaffected because @Id on a field makes JPA
    // read and write fields directly, not through accessors.
    public boolean getRoll() {
        return roll;
    }

    public void setRoll(boolean roll) {
        this.roll = roll;
    }

    public String getCodigoAbrirGaveta2() {
        return codigoAbrirGaveta2;
    }

    public void setCodigoAbrirGaveta2(String codigoAbrirGaveta2) {
        this.codigoAbrirGaveta2 = codigoAbrirGaveta2;
    }

    // Starts at 0 and adds the id's hash, which for an Integer is its own value: id 42 gives 42,
    // and a null id gives 0. Hashing on id alone keeps it in step with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpresoresType)) {
            return false;
        }
        ImpresoresType other = (ImpresoresType) object;
        // Only ids decide from here: 3 and 3 are equal, 3 and 4 are not, and two null ids count as
        // equal. Every other field is ignored, so two objects with the same id but different
        // nombre are equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the class name and id, for example dratenix.ImpresoresType[ id=5 ] for id 5.
        // The other columns are left out.
        return "dratenix.ImpresoresType[ id=" + id + " ]";
    }
    
}
