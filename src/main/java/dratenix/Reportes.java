/*
 * Maps one row of reportes to a flat persistent object with no relationships: a codigo, a nombre,
 * a security-level text, a key code and ten idioma text columns, all declared non-optional and all
 * held as strings. The database generates id on insert, and identity, hashing and toString go
 * through that id alone. Each column has a named JPQL query that selects rows whose field exactly
 * equals a bound parameter, and the class is marked as a JAXB root element so a whole instance can
 * be marshalled to XML.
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
@Table(name = "reportes")
@XmlRootElement
@NamedQueries({
    // Queries use Java field names, not column names: findByKeyCode reads r.keyCode with parameter
    // "keyCode" although the column is KeyCode, and each findByIdiomaN binds a parameter named
    // idiomaN.
    @NamedQuery(name = "Reportes.findAll", query = "SELECT r FROM Reportes r"),
    @NamedQuery(name = "Reportes.findById", query = "SELECT r FROM Reportes r WHERE r.id = :id"),
    @NamedQuery(name = "Reportes.findByCodigo", query = "SELECT r FROM Reportes r WHERE r.codigo = :codigo"),
    @NamedQuery(name = "Reportes.findByNombre", query = "SELECT r FROM Reportes r WHERE r.nombre = :nombre"),
    @NamedQuery(name = "Reportes.findByNivelSeguridad", query = "SELECT r FROM Reportes r WHERE r.nivelSeguridad = :nivelSeguridad"),
    @NamedQuery(name = "Reportes.findByKeyCode", query = "SELECT r FROM Reportes r WHERE r.keyCode = :keyCode"),
    @NamedQuery(name = "Reportes.findByIdioma1", query = "SELECT r FROM Reportes r WHERE r.idioma1 = :idioma1"),
    @NamedQuery(name = "Reportes.findByIdioma2", query = "SELECT r FROM Reportes r WHERE r.idioma2 = :idioma2"),
    @NamedQuery(name = "Reportes.findByIdioma3", query = "SELECT r FROM Reportes r WHERE r.idioma3 = :idioma3"),
    @NamedQuery(name = "Reportes.findByIdioma4", query = "SELECT r FROM Reportes r WHERE r.idioma4 = :idioma4"),
    @NamedQuery(name = "Reportes.findByIdioma5", query = "SELECT r FROM Reportes r WHERE r.idioma5 = :idioma5"),
    @NamedQuery(name = "Reportes.findByIdioma6", query = "SELECT r FROM Reportes r WHERE r.idioma6 = :idioma6"),
    @NamedQuery(name = "Reportes.findByIdioma7", query = "SELECT r FROM Reportes r WHERE r.idioma7 = :idioma7"),
    @NamedQuery(name = "Reportes.findByIdioma8", query = "SELECT r FROM Reportes r WHERE r.idioma8 = :idioma8"),
    @NamedQuery(name = "Reportes.findByIdioma9", query = "SELECT r FROM Reportes r WHERE r.idioma9 = :idioma9"),
    @NamedQuery(name = "Reportes.findByIdioma10", query = "SELECT r FROM Reportes r WHERE r.idioma10 = :idioma10")})
public class Reportes implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY generation leaves id null on a new instance until the insert is flushed and the
    // database value is written back.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Every column from here on is optional = false, so an instance built through the no-arg or
    // id-only constructor still has null strings that need setting before it is persisted, or the
    // insert can be refused.
    @Basic(optional = false)
    @Column(name = "codigo")
    private String codigo;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "nivel_seguridad")
    private String nivelSeguridad;
    @Basic(optional = false)
    @Column(name = "KeyCode")
    private String keyCode;
    // idioma1 to idioma10 are ten separate columns rather than a collection, so another idiomaN
    // value needs a new column, field, accessor pair, constructor parameter and named query.
    @Basic(optional = false)
    @Column(name = "idioma1")
    private String idioma1;
    @Basic(optional = false)
    @Column(name = "idioma2")
    private String idioma2;
    @Basic(optional = false)
    @Column(name = "idioma3")
    private String idioma3;
    @Basic(optional = false)
    @Column(name = "idioma4")
    private String idioma4;
    @Basic(optional = false)
    @Column(name = "idioma5")
    private String idioma5;
    @Basic(optional = false)
    @Column(name = "idioma6")
    private String idioma6;
    @Basic(optional = false)
    @Column(name = "idioma7")
    private String idioma7;
    @Basic(optional = false)
    @Column(name = "idioma8")
    private String idioma8;
    @Basic(optional = false)
    @Column(name = "idioma9")
    private String idioma9;
    @Basic(optional = false)
    @Column(name = "idioma10")
    private String idioma10;

    // Used by JPA to create instances for loaded rows; fields stay null until the provider or the
    // setters fill them.
    public Reportes() {
    }

    public Reportes(Integer id) {
        this.id = id;
    }

    // Takes all fifteen columns in declaration order and is the only constructor that fills every
    // non-optional field; arguments are stored as given, without checks.
    public Reportes(Integer id, String codigo, String nombre, String nivelSeguridad, String keyCode, String idioma1, String idioma2, String idioma3, String idioma4, String idioma5, String idioma6, String idioma7, String idioma8, String idioma9, String idioma10) {
        this.id = id;
        this.codigo = codigo;
        this.nombre = nombre;
        this.nivelSeguridad = nivelSeguridad;
        this.keyCode = keyCode;
        this.idioma1 = idioma1;
        this.idioma2 = idioma2;
        this.idioma3 = idioma3;
        this.idioma4 = idioma4;
        this.idioma5 = idioma5;
        this.idioma6 = idioma6;
        this.idioma7 = idioma7;
        this.idioma8 = idioma8;
        this.idioma9 = idioma9;
        this.idioma10 = idioma10;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNivelSeguridad() {
        return nivelSeguridad;
    }

    public void setNivelSeguridad(String nivelSeguridad) {
        this.nivelSeguridad = nivelSeguridad;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getIdioma1() {
        return idioma1;
    }

    public void setIdioma1(String idioma1) {
        this.idioma1 = idioma1;
    }

    public String getIdioma2() {
        return idioma2;
    }

    public void setIdioma2(String idioma2) {
        this.idioma2 = idioma2;
    }

    public String getIdioma3() {
        return idioma3;
    }

    public void setIdioma3(String idioma3) {
        this.idioma3 = idioma3;
    }

    public String getIdioma4() {
        return idioma4;
    }

    public void setIdioma4(String idioma4) {
        this.idioma4 = idioma4;
    }

    public String getIdioma5() {
        return idioma5;
    }

    public void setIdioma5(String idioma5) {
        this.idioma5 = idioma5;
    }

    public String getIdioma6() {
        return idioma6;
    }

    public void setIdioma6(String idioma6) {
        this.idioma6 = idioma6;
    }

    public String getIdioma7() {
        return idioma7;
    }

    public void setIdioma7(String idioma7) {
        this.idioma7 = idioma7;
    }

    public String getIdioma8() {
        return idioma8;
    }

    public void setIdioma8(String idioma8) {
        this.idioma8 = idioma8;
    }

    public String getIdioma9() {
        return idioma9;
    }

    public void setIdioma9(String idioma9) {
        this.idioma9 = idioma9;
    }

    public String getIdioma10() {
        return idioma10;
    }

    public void setIdioma10(String idioma10) {
        this.idioma10 = idioma10;
    }

    // Only id feeds the hash, so an unsaved instance hashes to 0 and its hash changes once the
    // database assigns an id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Reportes)) {
            return false;
        }
        Reportes other = (Reportes) object;
        // True when both ids are null or the Integers are equal, e.g. ids 5 and 5; a non-Reportes
        // argument, null included, fails the instanceof test first, and the text columns never
        // take part.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For id 4 this gives "dratenix.Reportes[ id=4 ]".
        return "dratenix.Reportes[ id=" + id + " ]";
    }
    
}
