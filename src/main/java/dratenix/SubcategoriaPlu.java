/*
 * Maps each row of the subcategoria_plu table to one JPA entity instance, with every column held
 * in a plain field behind a getter and setter. The class annotations also declare named JPQL
 * queries that each select rows matching one attribute, and allow JAXB to marshal an instance as
 * an XML root element. Identity rests entirely on the database-generated id: equals and hashCode
 * compare only that field, so instances behave differently in hashed collections before and after
 * the provider assigns it.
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
@Table(name = "subcategoria_plu")
@XmlRootElement
@NamedQueries({
    // findAll returns every row with no filter. Each other query tests exact equality of one
    // attribute against a parameter of the same name. For example, findByCodigo needs
    // setParameter("codigo", value). The queries name entity attributes, not columns, so
    // findByModificadoresscreenlink filters the column Modificadores_screen_link through the field
    // modificadoresscreenlink.
    @NamedQuery(name = "SubcategoriaPlu.findAll", query = "SELECT s FROM SubcategoriaPlu s"),
    @NamedQuery(name = "SubcategoriaPlu.findById", query = "SELECT s FROM SubcategoriaPlu s WHERE s.id = :id"),
    @NamedQuery(name = "SubcategoriaPlu.findByNombre", query = "SELECT s FROM SubcategoriaPlu s WHERE s.nombre = :nombre"),
    @NamedQuery(name = "SubcategoriaPlu.findByCodigo", query = "SELECT s FROM SubcategoriaPlu s WHERE s.codigo = :codigo"),
    @NamedQuery(name = "SubcategoriaPlu.findByCategoriaPlusId", query = "SELECT s FROM SubcategoriaPlu s WHERE s.categoriaPlusId = :categoriaPlusId"),
    @NamedQuery(name = "SubcategoriaPlu.findByXusage", query = "SELECT s FROM SubcategoriaPlu s WHERE s.xusage = :xusage"),
    @NamedQuery(name = "SubcategoriaPlu.findByScreenLink", query = "SELECT s FROM SubcategoriaPlu s WHERE s.screenLink = :screenLink"),
    @NamedQuery(name = "SubcategoriaPlu.findByModificadoresscreenlink", query = "SELECT s FROM SubcategoriaPlu s WHERE s.modificadoresscreenlink = :modificadoresscreenlink"),
    @NamedQuery(name = "SubcategoriaPlu.findByTax1", query = "SELECT s FROM SubcategoriaPlu s WHERE s.tax1 = :tax1"),
    @NamedQuery(name = "SubcategoriaPlu.findByTax2", query = "SELECT s FROM SubcategoriaPlu s WHERE s.tax2 = :tax2"),
    @NamedQuery(name = "SubcategoriaPlu.findByTax3", query = "SELECT s FROM SubcategoriaPlu s WHERE s.tax3 = :tax3"),
    @NamedQuery(name = "SubcategoriaPlu.findByTax4", query = "SELECT s FROM SubcategoriaPlu s WHERE s.tax4 = :tax4"),
    @NamedQuery(name = "SubcategoriaPlu.findByTax5", query = "SELECT s FROM SubcategoriaPlu s WHERE s.tax5 = :tax5"),
    @NamedQuery(name = "SubcategoriaPlu.findByTax6", query = "SELECT s FROM SubcategoriaPlu s WHERE s.tax6 = :tax6"),
    @NamedQuery(name = "SubcategoriaPlu.findByTax7", query = "SELECT s FROM SubcategoriaPlu s WHERE s.tax7 = :tax7"),
    @NamedQuery(name = "SubcategoriaPlu.findByTax8", query = "SELECT s FROM SubcategoriaPlu s WHERE s.tax8 = :tax8"),
    @NamedQuery(name = "SubcategoriaPlu.findByTax9", query = "SELECT s FROM SubcategoriaPlu s WHERE s.tax9 = :tax9"),
    @NamedQuery(name = "SubcategoriaPlu.findByTax10", query = "SELECT s FROM SubcategoriaPlu s WHERE s.tax10 = :tax10"),
    @NamedQuery(name = "SubcategoriaPlu.findByPideBirthday", query = "SELECT s FROM SubcategoriaPlu s WHERE s.pideBirthday = :pideBirthday"),
    @NamedQuery(name = "SubcategoriaPlu.findByPrompt", query = "SELECT s FROM SubcategoriaPlu s WHERE s.prompt = :prompt"),
    @NamedQuery(name = "SubcategoriaPlu.findByFoodStamp", query = "SELECT s FROM SubcategoriaPlu s WHERE s.foodStamp = :foodStamp")})
public class SubcategoriaPlu implements Serializable {
    // Changing this constant makes instances serialized under the old value fail to deserialize.
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database assigns the key when the row is inserted, so a newly
    // built instance keeps a null id until the provider has written it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // optional=false marks each attribute as required in the mapping. The primitive short and
    // boolean fields can never hold null in Java, so the flag matters chiefly for the String
    // fields such as this one.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "codigo")
    private String codigo;
    @Basic(optional = false)
    @Column(name = "categoria_plus_id")
    private short categoriaPlusId;
    @Basic(optional = false)
    @Column(name = "xusage")
    private String xusage;
    @Basic(optional = false)
    @Column(name = "screen_link")
    private String screenLink;
    @Basic(optional = false)
    @Column(name = "Modificadores_screen_link")
    private String modificadoresscreenlink;
    // tax1 through tax10 are ten independent flags, each in its own column. Setting one has no
    // effect on the others, and each starts false on a new instance.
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
    @Basic(optional = false)
    @Column(name = "pide_birthday")
    private boolean pideBirthday;
    @Basic(optional = false)
    @Column(name = "prompt")
    private String prompt;
    @Basic(optional = false)
    @Column(name = "food_stamp")
    private boolean foodStamp;

    // JPA needs this constructor to build instances when loading rows. It leaves id and every
    // String null and every boolean false, so each required String must be set before the instance
    // is persisted.
    public SubcategoriaPlu() {
    }

    // Sets only the key, which is enough for equals and hashCode to treat the result as the same
    // entity as any loaded row with that id.
    public SubcategoriaPlu(Integer id) {
        this.id = id;
    }

    // Copies every argument into its field, in declaration order, with no checks, so null Strings
    // pass through unchanged.
    public SubcategoriaPlu(Integer id, String nombre, String codigo, short categoriaPlusId, String xusage, String screenLink, String modificadoresscreenlink, boolean tax1, boolean tax2, boolean tax3, boolean tax4, boolean tax5, boolean tax6, boolean tax7, boolean tax8, boolean tax9, boolean tax10, boolean pideBirthday, String prompt, boolean foodStamp) {
        this.id = id;
        this.nombre = nombre;
        this.codigo = codigo;
        this.categoriaPlusId = categoriaPlusId;
        this.xusage = xusage;
        this.screenLink = screenLink;
        this.modificadoresscreenlink = modificadoresscreenlink;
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
        this.pideBirthday = pideBirthday;
        this.prompt = prompt;
        this.foodStamp = foodStamp;
    }

    public Integer getId() {
        return id;
    }

    // Changing the id also changes hashCode and equals, so an instance already stored in a hashed
    // set or map can no longer be found under its new hash.
    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public short getCategoriaPlusId() {
        return categoriaPlusId;
    }

    public void setCategoriaPlusId(short categoriaPlusId) {
        this.categoriaPlusId = categoriaPlusId;
    }

    public String getXusage() {
        return xusage;
    }

    public void setXusage(String xusage) {
        this.xusage = xusage;
    }

    public String getScreenLink() {
        return screenLink;
    }

    public void setScreenLink(String screenLink) {
        this.screenLink = screenLink;
    }

    public String getModificadoresscreenlink() {
        return modificadoresscreenlink;
    }

    public void setModificadoresscreenlink(String modificadoresscreenlink) {
        this.modificadoresscreenlink = modificadoresscreenlink;
    }

    // The boolean accessors use the get prefix rather than is, and like the other accessors they
    // read and write the field directly.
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

    public boolean getPideBirthday() {
        return pideBirthday;
    }

    public void setPideBirthday(boolean pideBirthday) {
        this.pideBirthday = pideBirthday;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public boolean getFoodStamp() {
        return foodStamp;
    }

    public void setFoodStamp(boolean foodStamp) {
        this.foodStamp = foodStamp;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the id, and a null id counts as 0. For example, id 42 gives 42,
        // because Integer.hashCode returns the value itself. Every unsaved instance therefore
        // shares hash 0, and the hash changes once the database assigns the key.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof SubcategoriaPlu)) {
            // instanceof is false for null, so equals(null) returns false here without ever
            // reaching the id comparison.
            return false;
        }
        SubcategoriaPlu other = (SubcategoriaPlu) object;
        // The first clause rejects a null id compared with a non-null one, and the second
        // delegates to Integer.equals. When both ids are null, neither clause matches, so two
        // distinct unsaved instances fall through to true.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text carries only the id, so id 7 yields "dratenix.SubcategoriaPlu[ id=7 ]" and an
        // unsaved instance shows "id=null".
        return "dratenix.SubcategoriaPlu[ id=" + id + " ]";
    }
    
}
