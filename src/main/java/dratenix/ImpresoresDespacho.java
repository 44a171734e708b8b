/*
 * Maps one row of the impresores_despacho table to a JPA entity that also marshals to XML through
 * JAXB. Each row holds a name, a copy count, two string settings, a redirect flag, and nine top
 * and nine bottom message strings, each with a boolean partner, plus a collection of dependent
 * ImpresoresDespachoOpciones rows. The mapping annotations sit on the fields, so the persistence
 * provider reads and writes the fields directly, while callers use the getter and setter pairs.
 * Equality and hashing follow only the database-generated id, which stays null until the row is
 * inserted.
 */
package dratenix;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "impresores_despacho")
@XmlRootElement
@NamedQueries({
    // Every mapped column has a findBy query matching on plain equality, plus one findAll, giving
    // forty-three queries in total. JPQL names attributes by their Java field names, not by column
    // names, so renaming a field, for example propmtRedirect, means changing both its query text
    // and the parameter name used by callers. An equality test against a null parameter matches no
    // rows under SQL null rules, so these queries cannot find rows whose value is missing.
    @NamedQuery(name = "ImpresoresDespacho.findAll", query = "SELECT i FROM ImpresoresDespacho i"),
    @NamedQuery(name = "ImpresoresDespacho.findById", query = "SELECT i FROM ImpresoresDespacho i WHERE i.id = :id"),
    @NamedQuery(name = "ImpresoresDespacho.findByNombre", query = "SELECT i FROM ImpresoresDespacho i WHERE i.nombre = :nombre"),
    @NamedQuery(name = "ImpresoresDespacho.findByCopias", query = "SELECT i FROM ImpresoresDespacho i WHERE i.copias = :copias"),
    @NamedQuery(name = "ImpresoresDespacho.findByIdTermServer", query = "SELECT i FROM ImpresoresDespacho i WHERE i.idTermServer = :idTermServer"),
    @NamedQuery(name = "ImpresoresDespacho.findByBackupPrinter", query = "SELECT i FROM ImpresoresDespacho i WHERE i.backupPrinter = :backupPrinter"),
    @NamedQuery(name = "ImpresoresDespacho.findByPropmtRedirect", query = "SELECT i FROM ImpresoresDespacho i WHERE i.propmtRedirect = :propmtRedirect"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage1", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage1 = :topMessage1"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage2", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage2 = :topMessage2"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage3", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage3 = :topMessage3"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage4", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage4 = :topMessage4"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage5", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage5 = :topMessage5"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage6", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage6 = :topMessage6"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage7", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage7 = :topMessage7"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage8", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage8 = :topMessage8"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage9", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage9 = :topMessage9"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage1Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage1Tipo = :topMessage1Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage2Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage2Tipo = :topMessage2Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage3Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage3Tipo = :topMessage3Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage4Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage4Tipo = :topMessage4Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage5Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage5Tipo = :topMessage5Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage6Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage6Tipo = :topMessage6Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage7Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage7Tipo = :topMessage7Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage8Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage8Tipo = :topMessage8Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByTopMessage9Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.topMessage9Tipo = :topMessage9Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage1", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage1 = :botMessage1"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage2", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage2 = :botMessage2"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage3", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage3 = :botMessage3"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage4", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage4 = :botMessage4"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage5", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage5 = :botMessage5"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage6", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage6 = :botMessage6"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage7", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage7 = :botMessage7"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage8", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage8 = :botMessage8"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage9", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage9 = :botMessage9"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage1Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage1Tipo = :botMessage1Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage2Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage2Tipo = :botMessage2Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage3Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage3Tipo = :botMessage3Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage4Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage4Tipo = :botMessage4Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage5Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage5Tipo = :botMessage5Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage6Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage6Tipo = :botMessage6Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage7Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage7Tipo = :botMessage7Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage8Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage8Tipo = :botMessage8Tipo"),
    @NamedQuery(name = "ImpresoresDespacho.findByBotMessage9Tipo", query = "SELECT i FROM ImpresoresDespacho i WHERE i.botMessage9Tipo = :botMessage9Tipo")})
public class ImpresoresDespacho implements Serializable {
    // Fixed stream version for Java serialization. Serialized instances written before a change to
    // the fields stay readable only while this value is kept in step with compatible layouts.
    private static final long serialVersionUID = 1L;
    
    // With IDENTITY generation the database fills this column on insert. A new instance therefore
    // has a null id until it is persisted and flushed, unless a caller sets it explicitly. The @Id
    // placement on a field is what makes the provider use field access for the whole entity.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    
    @Basic(optional = false)
    @Column(name = "id")    
    private Integer id;
    
    // optional = false tells the provider the value must be present. The provider may use this to
    // fail a flush or to generate a NOT NULL column, but the Java field itself can still hold null
    // until then.
    @Basic(optional = false)
    
    @Column(name = "nombre")
    private String nombre;
    
    // A primitive int defaults to 0 when built through the no-argument or id-only constructor, so
    // a row saved without setCopias stores zero copies rather than failing.
    @Basic(optional = false)
    
    @Column(name = "copias")
    private int copias;
    
    @Basic(optional = false)
    
    @Column(name = "id_term_server")
    private String idTermServer;
    
    @Basic(optional = false)
    
    @Column(name = "backup_printer")
    private String backupPrinter;
    
    // The column name keeps the same spelling as the field, propmt_redirect. A primitive boolean
    // defaults to false, so it can never be null on insert.
    @Basic(optional = false)
    
    @Column(name = "propmt_redirect")
    private boolean propmtRedirect;
    
    // This starts the first of four blocks of nine numbered fields: top messages, top flags,
    // bottom messages and bottom flags. Each message N and the flag N in the matching block share
    // only their number; the code here links them by nothing else.
    @Basic(optional = false)
    
    @Column(name = "top_message1")
    private String topMessage1;
    
    @Basic(optional = false)
    
    @Column(name = "top_message2")
    private String topMessage2;
    
    @Basic(optional = false)
    
    @Column(name = "top_message3")
    private String topMessage3;
    
    @Basic(optional = false)
    
    @Column(name = "top_message4")
    private String topMessage4;
    
    @Basic(optional = false)
    
    @Column(name = "top_message5")
    private String topMessage5;
    
    @Basic(optional = false)
    
    @Column(name = "top_message6")
    private String topMessage6;
    
    @Basic(optional = false)
    
    @Column(name = "top_message7")
    private String topMessage7;
    
    @Basic(optional = false)
    
    @Column(name = "top_message8")
    private String topMessage8;
    
    @Basic(optional = false)
    
    @Column(name = "top_message9")
    private String topMessage9;
    
    // These nine booleans are the top message partners. Like the other primitive columns, each one
    // defaults to false on a freshly built instance.
    @Basic(optional = false)
    
    @Column(name = "top_message1_tipo")
    private boolean topMessage1Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "top_message2_tipo")
    private boolean topMessage2Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "top_message3_tipo")
    private boolean topMessage3Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "top_message4_tipo")
    private boolean topMessage4Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "top_message5_tipo")
    private boolean topMessage5Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "top_message6_tipo")
    private boolean topMessage6Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "top_message7_tipo")
    private boolean topMessage7Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "top_message8_tipo")
    private boolean topMessage8Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "top_message9_tipo")
    private boolean topMessage9Tipo;
    
    // These are the bottom message strings, laid out and mapped the same way as the top block,
    // with snake_case column names bot_message1 through bot_message9.
    @Basic(optional = false)
    
    @Column(name = "bot_message1")
    private String botMessage1;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message2")
    private String botMessage2;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message3")
    private String botMessage3;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message4")
    private String botMessage4;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message5")
    private String botMessage5;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message6")
    private String botMessage6;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message7")
    private String botMessage7;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message8")
    private String botMessage8;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message9")
    private String botMessage9;
    
    // These are the bottom message partner flags, bot_message1_tipo through bot_message9_tipo.
    // Each one defaults to false.
    @Basic(optional = false)
    
    @Column(name = "bot_message1_tipo")
    private boolean botMessage1Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message2_tipo")
    private boolean botMessage2Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message3_tipo")
    private boolean botMessage3Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message4_tipo")
    private boolean botMessage4Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message5_tipo")
    private boolean botMessage5Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message6_tipo")
    private boolean botMessage6Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message7_tipo")
    private boolean botMessage7Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message8_tipo")
    private boolean botMessage8Tipo;
    
    @Basic(optional = false)
    
    @Column(name = "bot_message9_tipo")
    private boolean botMessage9Tipo;
    
    // The inverse side of a one-to-many link. mappedBy names the idprinter attribute on
    // ImpresoresDespachoOpciones, so the foreign key is written from that side. Adding an option
    // here without setting its idprinter saves no link. CascadeType.ALL carries persist, merge,
    // remove, refresh and detach on to every option in the collection, so removing a printer also
    // removes its options. EAGER fetch loads the options with every printer, including each row
    // returned by findAll.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idprinter", fetch = FetchType.EAGER)
    private Collection<ImpresoresDespachoOpciones> impresoresDespachoOpcionesCollection;

    // A public no-argument constructor is required by JPA for instantiation and by JAXB for
    // unmarshalling. It leaves the id and every String null, the int at 0, every boolean false,
    // and the options collection null.
    public ImpresoresDespacho() {
    }

    // Builds an instance carrying only a key, for example to compare against loaded entities
    // through equals. Its other fields keep their defaults, so persisting it as it stands would
    // store zero, false and null values.
    public ImpresoresDespacho(Integer id) {
        this.id = id;
    }

    // Takes the forty-two column values in the same order as the field declarations: id, the five
    // single settings, then the top messages, top flags, bottom messages and bottom flags. Passing
    // arguments in the wrong order compiles whenever the types line up, because so many neighbours
    // share a type. The options collection is not set here and stays null until
    // setImpresoresDespachoOpcionesCollection is called or the provider loads it.
    public ImpresoresDespacho(Integer id, String nombre, int copias, String idTermServer, String backupPrinter, boolean propmtRedirect, String topMessage1, String topMessage2, String topMessage3, String topMessage4, String topMessage5, String topMessage6, String topMessage7, String topMessage8, String topMessage9, boolean topMessage1Tipo, boolean topMessage2Tipo, boolean topMessage3Tipo, boolean topMessage4Tipo, boolean topMessage5Tipo, boolean topMessage6Tipo, boolean topMessage7Tipo, boolean topMessage8Tipo, boolean topMessage9Tipo, String botMessage1, String botMessage2, String botMessage3, String botMessage4, String botMessage5, String botMessage6, String botMessage7, String botMessage8, String botMessage9, boolean botMessage1Tipo, boolean botMessage2Tipo, boolean botMessage3Tipo, boolean botMessage4Tipo, boolean botMessage5Tipo, boolean botMessage6Tipo, boolean botMessage7Tipo, boolean botMessage8Tipo, boolean botMessage9Tipo) {
        this.id = id;
        this.nombre = nombre;
        this.copias = copias;
        this.idTermServer = idTermServer;
        this.backupPrinter = backupPrinter;
        this.propmtRedirect = propmtRedirect;
        this.topMessage1 = topMessage1;
        this.topMessage2 = topMessage2;
        this.topMessage3 = topMessage3;
        this.topMessage4 = topMessage4;
        this.topMessage5 = topMessage5;
        this.topMessage6 = topMessage6;
        this.topMessage7 = topMessage7;
        this.topMessage8 = topMessage8;
        this.topMessage9 = topMessage9;
        this.topMessage1Tipo = topMessage1Tipo;
        this.topMessage2Tipo = topMessage2Tipo;
        this.topMessage3Tipo = topMessage3Tipo;
        this.topMessage4Tipo = topMessage4Tipo;
        this.topMessage5Tipo = topMessage5Tipo;
        this.topMessage6Tipo = topMessage6Tipo;
        this.topMessage7Tipo = topMessage7Tipo;
        this.topMessage8Tipo = topMessage8Tipo;
        this.topMessage9Tipo = topMessage9Tipo;
        this.botMessage1 = botMessage1;
        this.botMessage2 = botMessage2;
        this.botMessage3 = botMessage3;
        this.botMessage4 = botMessage4;
        this.botMessage5 = botMessage5;
        this.botMessage6 = botMessage6;
        this.botMessage7 = botMessage7;
        this.botMessage8 = botMessage8;
        this.botMessage9 = botMessage9;
        this.botMessage1Tipo = botMessage1Tipo;
        this.botMessage2Tipo = botMessage2Tipo;
        this.botMessage3Tipo = botMessage3Tipo;
        this.botMessage4Tipo = botMessage4Tipo;
        this.botMessage5Tipo = botMessage5Tipo;
        this.botMessage6Tipo = botMessage6Tipo;
        this.botMessage7Tipo = botMessage7Tipo;
        this.botMessage8Tipo = botMessage8Tipo;
        this.botMessage9Tipo = botMessage9Tipo;
    }

    // Returns null for an instance that has not yet been inserted and was built without an
    // explicit id.
    public Integer getId() {
        return id;
    }

    // Changing the id also changes the hashCode, so an instance should not sit in a hash-based
    // collection while its id is set or reassigned.
    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    // Returns the stored copy count as it is. Nothing in this class checks its range, so zero or
    // negative values pass straight through to the column.
    public int getCopias() {
        return copias;
    }

    public void setCopias(int copias) {
        this.copias = copias;
    }

    public String getIdTermServer() {
        return idTermServer;
    }

    public void setIdTermServer(String idTermServer) {
        this.idTermServer = idTermServer;
    }

    public String getBackupPrinter() {
        return backupPrinter;
    }

    public void setBackupPrinter(String backupPrinter) {
        this.backupPrinter = backupPrinter;
    }

    // The get prefix on this boolean, and on every flag getter below, still forms a JavaBeans
    // property that JAXB picks up. Persistence does not depend on these names, because the
    // provider uses field access.
    public boolean getPropmtRedirect() {
        return propmtRedirect;
    }

    public void setPropmtRedirect(boolean propmtRedirect) {
        this.propmtRedirect = propmtRedirect;
    }

    // Each message accessor below reads or writes one column directly, with no trimming, length
    // check or null handling. Whatever is set is what gets flushed.
    public String getTopMessage1() {
        return topMessage1;
    }

    public void setTopMessage1(String topMessage1) {
        this.topMessage1 = topMessage1;
    }

    public String getTopMessage2() {
        return topMessage2;
    }

    public void setTopMessage2(String topMessage2) {
        this.topMessage2 = topMessage2;
    }

    public String getTopMessage3() {
        return topMessage3;
    }

    public void setTopMessage3(String topMessage3) {
        this.topMessage3 = topMessage3;
    }

    public String getTopMessage4() {
        return topMessage4;
    }

    public void setTopMessage4(String topMessage4) {
        this.topMessage4 = topMessage4;
    }

    public String getTopMessage5() {
        return topMessage5;
    }

    public void setTopMessage5(String topMessage5) {
        this.topMessage5 = topMessage5;
    }

    public String getTopMessage6() {
        return topMessage6;
    }

    public void setTopMessage6(String topMessage6) {
        this.topMessage6 = topMessage6;
    }

    public String getTopMessage7() {
        return topMessage7;
    }

    public void setTopMessage7(String topMessage7) {
        this.topMessage7 = topMessage7;
    }

    public String getTopMessage8() {
        return topMessage8;
    }

    public void setTopMessage8(String topMessage8) {
        this.topMessage8 = topMessage8;
    }

    public String getTopMessage9() {
        return topMessage9;
    }

    public void setTopMessage9(String topMessage9) {
        this.topMessage9 = topMessage9;
    }

    // Each flag accessor pair below follows the same plain pattern. The flag is stored
    // independently of the message with the same number, so setting one never touches the other.
    public boolean getTopMessage1Tipo() {
        return topMessage1Tipo;
    }

    public void setTopMessage1Tipo(boolean topMessage1Tipo) {
        this.topMessage1Tipo = topMessage1Tipo;
    }

    public boolean getTopMessage2Tipo() {
        return topMessage2Tipo;
    }

    public void setTopMessage2Tipo(boolean topMessage2Tipo) {
        this.topMessage2Tipo = topMessage2Tipo;
    }

    public boolean getTopMessage3Tipo() {
        return topMessage3Tipo;
    }

    public void setTopMessage3Tipo(boolean topMessage3Tipo) {
        this.topMessage3Tipo = topMessage3Tipo;
    }

    public boolean getTopMessage4Tipo() {
        return topMessage4Tipo;
    }

    public void setTopMessage4Tipo(boolean topMessage4Tipo) {
        this.topMessage4Tipo = topMessage4Tipo;
    }

    public boolean getTopMessage5Tipo() {
        return topMessage5Tipo;
    }

    public void setTopMessage5Tipo(boolean topMessage5Tipo) {
        this.topMessage5Tipo = topMessage5Tipo;
    }

    public boolean getTopMessage6Tipo() {
        return topMessage6Tipo;
    }

    public void setTopMessage6Tipo(boolean topMessage6Tipo) {
        this.topMessage6Tipo = topMessage6Tipo;
    }

    public boolean getTopMessage7Tipo() {
        return topMessage7Tipo;
    }

    public void setTopMessage7Tipo(boolean topMessage7Tipo) {
        this.topMessage7Tipo = topMessage7Tipo;
    }

    public boolean getTopMessage8Tipo() {
        return topMessage8Tipo;
    }

    public void setTopMessage8Tipo(boolean topMessage8Tipo) {
        this.topMessage8Tipo = topMessage8Tipo;
    }

    public boolean getTopMessage9Tipo() {
        return topMessage9Tipo;
    }

    public void setTopMessage9Tipo(boolean topMessage9Tipo) {
        this.topMessage9Tipo = topMessage9Tipo;
    }

    public String getBotMessage1() {
        return botMessage1;
    }

    public void setBotMessage1(String botMessage1) {
        this.botMessage1 = botMessage1;
    }

    public String getBotMessage2() {
        return botMessage2;
    }

    public void setBotMessage2(String botMessage2) {
        this.botMessage2 = botMessage2;
    }

    public String getBotMessage3() {
        return botMessage3;
    }

    public void setBotMessage3(String botMessage3) {
        this.botMessage3 = botMessage3;
    }

    public String getBotMessage4() {
        return botMessage4;
    }

    public void setBotMessage4(String botMessage4) {
        this.botMessage4 = botMessage4;
    }

    public String getBotMessage5() {
        return botMessage5;
    }

    public void setBotMessage5(String botMessage5) {
        this.botMessage5 = botMessage5;
    }

    public String getBotMessage6() {
        return botMessage6;
    }

    public void setBotMessage6(String botMessage6) {
        this.botMessage6 = botMessage6;
    }

    public String getBotMessage7() {
        return botMessage7;
    }

    public void setBotMessage7(String botMessage7) {
        this.botMessage7 = botMessage7;
    }

    public String getBotMessage8() {
        return botMessage8;
    }

    public void setBotMessage8(String botMessage8) {
        this.botMessage8 = botMessage8;
    }

    public String getBotMessage9() {
        return botMessage9;
    }

    public void setBotMessage9(String botMessage9) {
        this.botMessage9 = botMessage9;
    }

    public boolean getBotMessage1Tipo() {
        return botMessage1Tipo;
    }

    public void setBotMessage1Tipo(boolean botMessage1Tipo) {
        this.botMessage1Tipo = botMessage1Tipo;
    }

    public boolean getBotMessage2Tipo() {
        return botMessage2Tipo;
    }

    public void setBotMessage2Tipo(boolean botMessage2Tipo) {
        this.botMessage2Tipo = botMessage2Tipo;
    }

    public boolean getBotMessage3Tipo() {
        return botMessage3Tipo;
    }

    public void setBotMessage3Tipo(boolean botMessage3Tipo) {
        this.botMessage3Tipo = botMessage3Tipo;
    }

    public boolean getBotMessage4Tipo() {
        return botMessage4Tipo;
    }

    public void setBotMessage4Tipo(boolean botMessage4Tipo) {
        this.botMessage4Tipo = botMessage4Tipo;
    }

    public boolean getBotMessage5Tipo() {
        return botMessage5Tipo;
    }

    public void setBotMessage5Tipo(boolean botMessage5Tipo) {
        this.botMessage5Tipo = botMessage5Tipo;
    }

    public boolean getBotMessage6Tipo() {
        return botMessage6Tipo;
    }

    public void setBotMessage6Tipo(boolean botMessage6Tipo) {
        this.botMessage6Tipo = botMessage6Tipo;
    }

    public boolean getBotMessage7Tipo() {
        return botMessage7Tipo;
    }

    public void setBotMessage7Tipo(boolean botMessage7Tipo) {
        this.botMessage7Tipo = botMessage7Tipo;
    }

    public boolean getBotMessage8Tipo() {
        return botMessage8Tipo;
    }

    public void setBotMessage8Tipo(boolean botMessage8Tipo) {
        this.botMessage8Tipo = botMessage8Tipo;
    }

    public boolean getBotMessage9Tipo() {
        return botMessage9Tipo;
    }

    public void setBotMessage9Tipo(boolean botMessage9Tipo) {
        this.botMessage9Tipo = botMessage9Tipo;
    }

    // @XmlTransient keeps the options out of the XML output. Because each option holds an
    // idprinter reference back to its printer, this also stops JAXB from walking that
    // back-reference. The returned collection is the live field, so changes made through it are
    // the ones the provider sees on flush.
    @XmlTransient
    public Collection<ImpresoresDespachoOpciones> getImpresoresDespachoOpcionesCollection() {
        return impresoresDespachoOpcionesCollection;
    }

    // Replaces the whole collection reference. Under CascadeType.ALL, new options in it are
    // persisted along with this printer, but each option's idprinter must point here for the link
    // to be stored.
    public void setImpresoresDespachoOpcionesCollection(Collection<ImpresoresDespachoOpciones> impresoresDespachoOpcionesCollection) {
        this.impresoresDespachoOpcionesCollection = impresoresDespachoOpcionesCollection;
    }

    // The hash depends on the id alone. For example, id 17 gives 17 through Integer.hashCode, and
    // a null id gives 0. Because the id goes from null to a database value on insert, the hash
    // changes at that point.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Equality compares ids only and ignores every other column. Two distinct unsaved instances
    // whose ids are both null are reported equal.
    @Override
    public boolean equals(Object object) {        
        // The instanceof test returns false for null and for unrelated types, and accepts
        // subclasses of this entity.
        if (!(object instanceof ImpresoresDespacho)) {
            return false;
        }
        ImpresoresDespacho other = (ImpresoresDespacho) object;
        // Rejects a null id against a non-null id, and unequal non-null ids. For example, ids 5
        // and 5 pass, null and 5 fail, and null and null fall through.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        // Reached when both ids are equal or both are null.
        return true;
    }

    // Prints only the package-qualified class name and the id, for example
    // "dratenix.ImpresoresDespacho[ id=3 ]". Logging an instance this way never touches the eager
    // options collection.
    @Override
    public String toString() {
        return "dratenix.ImpresoresDespacho[ id=" + id + " ]";
    }
    
}
