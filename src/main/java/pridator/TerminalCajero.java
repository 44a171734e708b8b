/*
 * Maps each row of the terminal_cajero table to a JPA entity that holds only state and no business
 * logic. The entity has a database-generated Integer key, a String idCajeroAsignado, a BigDecimal
 * monto, fifteen numbered BigDecimal retiro fields, fifteen numbered String tretiro fields, an int
 * idTerminal and fifteen numbered int iduser fields. A persistence provider fills and saves the
 * fields through the column mappings. Other code reads and writes them through getter and setter
 * pairs, or loads rows through the named JPQL queries, each of which matches one field by
 * equality. Identity for equals and hashCode rests only on id, which the database assigns when the
 * row is inserted.
 */
package pridator;

import java.io.Serializable;
import java.math.BigDecimal;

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
 * The entity name defaults to the simple class name TerminalCajero, which is the name every JPQL
 * query below selects from, while the Table annotation binds it to terminal_cajero. XmlRootElement
 * lets JAXB marshal an instance as a root element.
 */
@Entity
@Table(name = "terminal_cajero")
@XmlRootElement
@NamedQueries({
    // Each persistent field has a matching findBy query, and JPQL uses field names rather than
    // column names, so t.idCajeroAsignado reaches column id_cajero_asignado. To use one, pass the
    // query name and a parameter named like the field, for example
    // createNamedQuery("TerminalCajero.findByIduser3").setParameter("iduser3", 5). Renaming a
    // field means editing its query text as well. Query names must stay unique within the
    // persistence unit.
    @NamedQuery(name = "TerminalCajero.findAll", query = "SELECT t FROM TerminalCajero t")
    , @NamedQuery(name = "TerminalCajero.findById", query = "SELECT t FROM TerminalCajero t WHERE t.id = :id")
    , @NamedQuery(name = "TerminalCajero.findByIdCajeroAsignado", query = "SELECT t FROM TerminalCajero t WHERE t.idCajeroAsignado = :idCajeroAsignado")
    , @NamedQuery(name = "TerminalCajero.findByMonto", query = "SELECT t FROM TerminalCajero t WHERE t.monto = :monto")
    , @NamedQuery(name = "TerminalCajero.findByRetiro1", query = "SELECT t FROM TerminalCajero t WHERE t.retiro1 = :retiro1")
    , @NamedQuery(name = "TerminalCajero.findByRetiro2", query = "SELECT t FROM TerminalCajero t WHERE t.retiro2 = :retiro2")
    , @NamedQuery(name = "TerminalCajero.findByRetiro3", query = "SELECT t FROM TerminalCajero t WHERE t.retiro3 = :retiro3")
    , @NamedQuery(name = "TerminalCajero.findByRetiro4", query = "SELECT t FROM TerminalCajero t WHERE t.retiro4 = :retiro4")
    , @NamedQuery(name = "TerminalCajero.findByRetiro5", query = "SELECT t FROM TerminalCajero t WHERE t.retiro5 = :retiro5")
    , @NamedQuery(name = "TerminalCajero.findByRetiro6", query = "SELECT t FROM TerminalCajero t WHERE t.retiro6 = :retiro6")
    , @NamedQuery(name = "TerminalCajero.findByRetiro7", query = "SELECT t FROM TerminalCajero t WHERE t.retiro7 = :retiro7")
    , @NamedQuery(name = "TerminalCajero.findByRetiro8", query = "SELECT t FROM TerminalCajero t WHERE t.retiro8 = :retiro8")
    , @NamedQuery(name = "TerminalCajero.findByRetiro9", query = "SELECT t FROM TerminalCajero t WHERE t.retiro9 = :retiro9")
    , @NamedQuery(name = "TerminalCajero.findByRetiro10", query = "SELECT t FROM TerminalCajero t WHERE t.retiro10 = :retiro10")
    , @NamedQuery(name = "TerminalCajero.findByTretiro1", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro1 = :tretiro1")
    , @NamedQuery(name = "TerminalCajero.findByTretiro2", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro2 = :tretiro2")
    , @NamedQuery(name = "TerminalCajero.findByTretiro3", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro3 = :tretiro3")
    , @NamedQuery(name = "TerminalCajero.findByTretiro4", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro4 = :tretiro4")
    , @NamedQuery(name = "TerminalCajero.findByTretiro5", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro5 = :tretiro5")
    , @NamedQuery(name = "TerminalCajero.findByTretiro6", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro6 = :tretiro6")
    , @NamedQuery(name = "TerminalCajero.findByTretiro7", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro7 = :tretiro7")
    , @NamedQuery(name = "TerminalCajero.findByTretiro8", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro8 = :tretiro8")
    , @NamedQuery(name = "TerminalCajero.findByTretiro9", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro9 = :tretiro9")
    , @NamedQuery(name = "TerminalCajero.findByTretiro10", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro10 = :tretiro10")
    , @NamedQuery(name = "TerminalCajero.findByIdTerminal", query = "SELECT t FROM TerminalCajero t WHERE t.idTerminal = :idTerminal")
    , @NamedQuery(name = "TerminalCajero.findByIduser1", query = "SELECT t FROM TerminalCajero t WHERE t.iduser1 = :iduser1")
    , @NamedQuery(name = "TerminalCajero.findByIduser2", query = "SELECT t FROM TerminalCajero t WHERE t.iduser2 = :iduser2")
    , @NamedQuery(name = "TerminalCajero.findByIduser3", query = "SELECT t FROM TerminalCajero t WHERE t.iduser3 = :iduser3")
    , @NamedQuery(name = "TerminalCajero.findByIduser4", query = "SELECT t FROM TerminalCajero t WHERE t.iduser4 = :iduser4")
    , @NamedQuery(name = "TerminalCajero.findByIduser5", query = "SELECT t FROM TerminalCajero t WHERE t.iduser5 = :iduser5")
    , @NamedQuery(name = "TerminalCajero.findByIduser6", query = "SELECT t FROM TerminalCajero t WHERE t.iduser6 = :iduser6")
    , @NamedQuery(name = "TerminalCajero.findByIduser7", query = "SELECT t FROM TerminalCajero t WHERE t.iduser7 = :iduser7")
    , @NamedQuery(name = "TerminalCajero.findByIduser8", query = "SELECT t FROM TerminalCajero t WHERE t.iduser8 = :iduser8")
    , @NamedQuery(name = "TerminalCajero.findByIduser9", query = "SELECT t FROM TerminalCajero t WHERE t.iduser9 = :iduser9")
    , @NamedQuery(name = "TerminalCajero.findByIduser10", query = "SELECT t FROM TerminalCajero t WHERE t.iduser10 = :iduser10")
    , @NamedQuery(name = "TerminalCajero.findByIduser11", query = "SELECT t FROM TerminalCajero t WHERE t.iduser11 = :iduser11")
    , @NamedQuery(name = "TerminalCajero.findByIduser12", query = "SELECT t FROM TerminalCajero t WHERE t.iduser12 = :iduser12")
    , @NamedQuery(name = "TerminalCajero.findByIduser13", query = "SELECT t FROM TerminalCajero t WHERE t.iduser13 = :iduser13")
    , @NamedQuery(name = "TerminalCajero.findByIduser14", query = "SELECT t FROM TerminalCajero t WHERE t.iduser14 = :iduser14")
    , @NamedQuery(name = "TerminalCajero.findByIduser15", query = "SELECT t FROM TerminalCajero t WHERE t.iduser15 = :iduser15")
    , @NamedQuery(name = "TerminalCajero.findByTretiro11", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro11 = :tretiro11")
    , @NamedQuery(name = "TerminalCajero.findByTretiro12", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro12 = :tretiro12")
    , @NamedQuery(name = "TerminalCajero.findByTretiro13", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro13 = :tretiro13")
    , @NamedQuery(name = "TerminalCajero.findByTretiro14", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro14 = :tretiro14")
    , @NamedQuery(name = "TerminalCajero.findByTretiro15", query = "SELECT t FROM TerminalCajero t WHERE t.tretiro15 = :tretiro15")
    , @NamedQuery(name = "TerminalCajero.findByRetiro11", query = "SELECT t FROM TerminalCajero t WHERE t.retiro11 = :retiro11")
    , @NamedQuery(name = "TerminalCajero.findByRetiro12", query = "SELECT t FROM TerminalCajero t WHERE t.retiro12 = :retiro12")
    , @NamedQuery(name = "TerminalCajero.findByRetiro13", query = "SELECT t FROM TerminalCajero t WHERE t.retiro13 = :retiro13")
    , @NamedQuery(name = "TerminalCajero.findByRetiro14", query = "SELECT t FROM TerminalCajero t WHERE t.retiro14 = :retiro14")
    , @NamedQuery(name = "TerminalCajero.findByRetiro15", query = "SELECT t FROM TerminalCajero t WHERE t.retiro15 = :retiro15")})
public class TerminalCajero implements Serializable {

    // Fixing the serial version at 1L keeps the class's serialized form version unchanged when
    // members are added or removed. Without an explicit value, the JVM would compute one from the
    // class shape.
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database assigns the key on insert, so id is null on a new
    // instance until the insert has been flushed. The key is the only input to equals, hashCode
    // and toString.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // This is the only String column outside the tretiro series. It is declared non-optional and
    // has its own lookup query, findByIdCajeroAsignado.
    @Basic(optional = false)
    @Column(name = "id_cajero_asignado")
    private String idCajeroAsignado;
    // Stored as BigDecimal, so the value keeps its exact decimal digits and scale as read from the
    // column. Sums built from it are not subject to binary floating-point rounding.
    @Basic(optional = false)
    @Column(name = "monto")
    private BigDecimal monto;
    // This field begins the numbered retiro series, retiro1 to retiro10 here and retiro11 to
    // retiro15 further down. Each slot n is a separate non-optional BigDecimal column with its own
    // findByRetiron query. The class does not compute any relation among the slots or between them
    // and monto.
    @Basic(optional = false)
    @Column(name = "retiro1")
    private BigDecimal retiro1;
    @Basic(optional = false)
    @Column(name = "retiro2")
    private BigDecimal retiro2;
    @Basic(optional = false)
    @Column(name = "retiro3")
    private BigDecimal retiro3;
    @Basic(optional = false)
    @Column(name = "retiro4")
    private BigDecimal retiro4;
    @Basic(optional = false)
    @Column(name = "retiro5")
    private BigDecimal retiro5;
    @Basic(optional = false)
    @Column(name = "retiro6")
    private BigDecimal retiro6;
    @Basic(optional = false)
    @Column(name = "retiro7")
    private BigDecimal retiro7;
    @Basic(optional = false)
    @Column(name = "retiro8")
    private BigDecimal retiro8;
    @Basic(optional = false)
    @Column(name = "retiro9")
    private BigDecimal retiro9;
    @Basic(optional = false)
    @Column(name = "retiro10")
    private BigDecimal retiro10;
    // This field begins the numbered String series, tretiro1 to tretiro10 here and tretiro11 to
    // tretiro15 below the iduser block. Slot n shares its number with retiron, and each is a
    // separate non-optional column.
    @Basic(optional = false)
    @Column(name = "tretiro1")
    private String tretiro1;
    @Basic(optional = false)
    @Column(name = "tretiro2")
    private String tretiro2;
    @Basic(optional = false)
    @Column(name = "tretiro3")
    private String tretiro3;
    @Basic(optional = false)
    @Column(name = "tretiro4")
    private String tretiro4;
    @Basic(optional = false)
    @Column(name = "tretiro5")
    private String tretiro5;
    @Basic(optional = false)
    @Column(name = "tretiro6")
    private String tretiro6;
    @Basic(optional = false)
    @Column(name = "tretiro7")
    private String tretiro7;
    @Basic(optional = false)
    @Column(name = "tretiro8")
    private String tretiro8;
    @Basic(optional = false)
    @Column(name = "tretiro9")
    private String tretiro9;
    @Basic(optional = false)
    @Column(name = "tretiro10")
    private String tretiro10;
    // As a primitive int this field can never hold null. An instance built with the no-argument
    // constructor holds 0 here until a value is set or loaded.
    @Basic(optional = false)
    @Column(name = "id_terminal")
    private int idTerminal;
    // This field begins the numbered int series iduser1 to iduser15, with one non-optional column
    // and one findByIdusern query per slot. Like every int field here, each defaults to 0 on a
    // freshly constructed instance.
    @Basic(optional = false)
    @Column(name = "iduser1")
    private int iduser1;
    @Basic(optional = false)
    @Column(name = "iduser2")
    private int iduser2;
    @Basic(optional = false)
    @Column(name = "iduser3")
    private int iduser3;
    @Basic(optional = false)
    @Column(name = "iduser4")
    private int iduser4;
    @Basic(optional = false)
    @Column(name = "iduser5")
    private int iduser5;
    @Basic(optional = false)
    @Column(name = "iduser6")
    private int iduser6;
    @Basic(optional = false)
    @Column(name = "iduser7")
    private int iduser7;
    @Basic(optional = false)
    @Column(name = "iduser8")
    private int iduser8;
    @Basic(optional = false)
    @Column(name = "iduser9")
    private int iduser9;
    @Basic(optional = false)
    @Column(name = "iduser10")
    private int iduser10;
    @Basic(optional = false)
    @Column(name = "iduser11")
    private int iduser11;
    @Basic(optional = false)
    @Column(name = "iduser12")
    private int iduser12;
    @Basic(optional = false)
    @Column(name = "iduser13")
    private int iduser13;
    @Basic(optional = false)
    @Column(name = "iduser14")
    private int iduser14;
    @Basic(optional = false)
    @Column(name = "iduser15")
    private int iduser15;
    // The String series resumes at 11 here, after the iduser block. This is declaration order
    // only, and the column mapping does not depend on where a field sits in the class.
    @Basic(optional = false)
    @Column(name = "tretiro11")
    private String tretiro11;
    @Basic(optional = false)
    @Column(name = "tretiro12")
    private String tretiro12;
    @Basic(optional = false)
    @Column(name = "tretiro13")
    private String tretiro13;
    @Basic(optional = false)
    @Column(name = "tretiro14")
    private String tretiro14;
    @Basic(optional = false)
    @Column(name = "tretiro15")
    private String tretiro15;
    // The BigDecimal series resumes at 11. These are the last five fields in declaration order,
    // and the full constructor takes them as its last five arguments.
    @Basic(optional = false)
    @Column(name = "retiro11")
    private BigDecimal retiro11;
    @Basic(optional = false)
    @Column(name = "retiro12")
    private BigDecimal retiro12;
    @Basic(optional = false)
    @Column(name = "retiro13")
    private BigDecimal retiro13;
    @Basic(optional = false)
    @Column(name = "retiro14")
    private BigDecimal retiro14;
    @Basic(optional = false)
    @Column(name = "retiro15")
    private BigDecimal retiro15;

    // The persistence provider needs this public no-argument constructor to build instances when
    // it loads rows. Object fields start as null and int fields as 0.
    public TerminalCajero() {
    }

    // Sets only the key and leaves every other field null or 0, just as the no-argument
    // constructor does. Two such instances with the same non-null id compare equal and hash alike.
    public TerminalCajero(Integer id) {
        this.id = id;
    }

    // Arguments follow field declaration order: the key, idCajeroAsignado, monto, retiro1 to 10,
    // tretiro1 to 10, idTerminal, iduser1 to 15, tretiro11 to 15, then retiro11 to 15. Runs of
    // arguments share a type, so swapping two retiro or two iduser values still compiles and is
    // stored in the wrong slot without any error.
    public TerminalCajero(Integer id, String idCajeroAsignado, BigDecimal monto, BigDecimal retiro1, BigDecimal retiro2, BigDecimal retiro3, BigDecimal retiro4, BigDecimal retiro5, BigDecimal retiro6, BigDecimal retiro7, BigDecimal retiro8, BigDecimal retiro9, BigDecimal retiro10, String tretiro1, String tretiro2, String tretiro3, String tretiro4, String tretiro5, String tretiro6, String tretiro7, String tretiro8, String tretiro9, String tretiro10, int idTerminal, int iduser1, int iduser2, int iduser3, int iduser4, int iduser5, int iduser6, int iduser7, int iduser8, int iduser9, int iduser10, int iduser11, int iduser12, int iduser13, int iduser14, int iduser15, String tretiro11, String tretiro12, String tretiro13, String tretiro14, String tretiro15, BigDecimal retiro11, BigDecimal retiro12, BigDecimal retiro13, BigDecimal retiro14, BigDecimal retiro15) {
        // When this object is persisted, any id passed here competes with the database-generated
        // key. New rows commonly pass null and let the database assign it.
        this.id = id;
        this.idCajeroAsignado = idCajeroAsignado;
        this.monto = monto;
        this.retiro1 = retiro1;
        this.retiro2 = retiro2;
        this.retiro3 = retiro3;
        this.retiro4 = retiro4;
        this.retiro5 = retiro5;
        this.retiro6 = retiro6;
        this.retiro7 = retiro7;
        this.retiro8 = retiro8;
        this.retiro9 = retiro9;
        this.retiro10 = retiro10;
        this.tretiro1 = tretiro1;
        this.tretiro2 = tretiro2;
        this.tretiro3 = tretiro3;
        this.tretiro4 = tretiro4;
        this.tretiro5 = tretiro5;
        this.tretiro6 = tretiro6;
        this.tretiro7 = tretiro7;
        this.tretiro8 = tretiro8;
        this.tretiro9 = tretiro9;
        this.tretiro10 = tretiro10;
        // This is the point where the argument list switches from String to int. Every argument
        // after it up to iduser15 is a primitive and cannot be null.
        this.idTerminal = idTerminal;
        this.iduser1 = iduser1;
        this.iduser2 = iduser2;
        this.iduser3 = iduser3;
        this.iduser4 = iduser4;
        this.iduser5 = iduser5;
        this.iduser6 = iduser6;
        this.iduser7 = iduser7;
        this.iduser8 = iduser8;
        this.iduser9 = iduser9;
        this.iduser10 = iduser10;
        this.iduser11 = iduser11;
        this.iduser12 = iduser12;
        this.iduser13 = iduser13;
        this.iduser14 = iduser14;
        this.iduser15 = iduser15;
        // Here the argument list goes back to Strings for tretiro11 to 15, matching the order in
        // which those fields are declared below the iduser block.
        this.tretiro11 = tretiro11;
        this.tretiro12 = tretiro12;
        this.tretiro13 = tretiro13;
        this.tretiro14 = tretiro14;
        this.tretiro15 = tretiro15;
        this.retiro11 = retiro11;
        this.retiro12 = retiro12;
        this.retiro13 = retiro13;
        this.retiro14 = retiro14;
        this.retiro15 = retiro15;
    }

    // Returns null for an instance that has not yet been inserted, because the database assigns
    // the key only at insert time.
    public Integer getId() {
        return id;
    }

    // Changing id on an instance already stored in a HashSet or used as a HashMap key changes its
    // hashCode. Lookups then no longer find it in that collection.
    public void setId(Integer id) {
        this.id = id;
    }

    public String getIdCajeroAsignado() {
        return idCajeroAsignado;
    }

    public void setIdCajeroAsignado(String idCajeroAsignado) {
        this.idCajeroAsignado = idCajeroAsignado;
    }

    // BigDecimal is immutable, so handing back the stored reference does not let a caller change
    // this entity's amount.
    public BigDecimal getMonto() {
        return monto;
    }

    // The column is declared non-optional, so the field is expected to hold a value before the
    // entity is written.
    public void setMonto(BigDecimal monto) {
        this.monto = monto;
    }

    // Getters and setters for every numbered slot follow this same direct read and assignment
    // pattern. None of them validates its argument or keeps slots consistent with one another or
    // with monto.
    public BigDecimal getRetiro1() {
        return retiro1;
    }

    public void setRetiro1(BigDecimal retiro1) {
        this.retiro1 = retiro1;
    }

    public BigDecimal getRetiro2() {
        return retiro2;
    }

    public void setRetiro2(BigDecimal retiro2) {
        this.retiro2 = retiro2;
    }

    public BigDecimal getRetiro3() {
        return retiro3;
    }

    public void setRetiro3(BigDecimal retiro3) {
        this.retiro3 = retiro3;
    }

    public BigDecimal getRetiro4() {
        return retiro4;
    }

    public void setRetiro4(BigDecimal retiro4) {
        this.retiro4 = retiro4;
    }

    public BigDecimal getRetiro5() {
        return retiro5;
    }

    public void setRetiro5(BigDecimal retiro5) {
        this.retiro5 = retiro5;
    }

    public BigDecimal getRetiro6() {
        return retiro6;
    }

    public void setRetiro6(BigDecimal retiro6) {
        this.retiro6 = retiro6;
    }

    public BigDecimal getRetiro7() {
        return retiro7;
    }

    public void setRetiro7(BigDecimal retiro7) {
        this.retiro7 = retiro7;
    }

    public BigDecimal getRetiro8() {
        return retiro8;
    }

    public void setRetiro8(BigDecimal retiro8) {
        this.retiro8 = retiro8;
    }

    public BigDecimal getRetiro9() {
        return retiro9;
    }

    public void setRetiro9(BigDecimal retiro9) {
        this.retiro9 = retiro9;
    }

    public BigDecimal getRetiro10() {
        return retiro10;
    }

    public void setRetiro10(BigDecimal retiro10) {
        this.retiro10 = retiro10;
    }

    // Returns the stored String reference. Strings are immutable, so callers cannot alter the
    // entity's value through it.
    public String getTretiro1() {
        return tretiro1;
    }

    public void setTretiro1(String tretiro1) {
        this.tretiro1 = tretiro1;
    }

    public String getTretiro2() {
        return tretiro2;
    }

    public void setTretiro2(String tretiro2) {
        this.tretiro2 = tretiro2;
    }

    public String getTretiro3() {
        return tretiro3;
    }

    public void setTretiro3(String tretiro3) {
        this.tretiro3 = tretiro3;
    }

    public String getTretiro4() {
        return tretiro4;
    }

    public void setTretiro4(String tretiro4) {
        this.tretiro4 = tretiro4;
    }

    public String getTretiro5() {
        return tretiro5;
    }

    public void setTretiro5(String tretiro5) {
        this.tretiro5 = tretiro5;
    }

    public String getTretiro6() {
        return tretiro6;
    }

    public void setTretiro6(String tretiro6) {
        this.tretiro6 = tretiro6;
    }

    public String getTretiro7() {
        return tretiro7;
    }

    public void setTretiro7(String tretiro7) {
        this.tretiro7 = tretiro7;
    }

    public String getTretiro8() {
        return tretiro8;
    }

    public void setTretiro8(String tretiro8) {
        this.tretiro8 = tretiro8;
    }

    public String getTretiro9() {
        return tretiro9;
    }

    public void setTretiro9(String tretiro9) {
        this.tretiro9 = tretiro9;
    }

    public String getTretiro10() {
        return tretiro10;
    }

    public void setTretiro10(String tretiro10) {
        this.tretiro10 = tretiro10;
    }

    // Returns a primitive, so unlike the object-typed getters it never yields null. A value that
    // was never set reads as 0.
    public int getIdTerminal() {
        return idTerminal;
    }

    public void setIdTerminal(int idTerminal) {
        this.idTerminal = idTerminal;
    }

    // The iduser accessors pass plain int values with no range check, so negative numbers or 0 are
    // stored exactly as given.
    public int getIduser1() {
        return iduser1;
    }

    public void setIduser1(int iduser1) {
        this.iduser1 = iduser1;
    }

    public int getIduser2() {
        return iduser2;
    }

    public void setIduser2(int iduser2) {
        this.iduser2 = iduser2;
    }

    public int getIduser3() {
        return iduser3;
    }

    public void setIduser3(int iduser3) {
        this.iduser3 = iduser3;
    }

    public int getIduser4() {
        return iduser4;
    }

    public void setIduser4(int iduser4) {
        this.iduser4 = iduser4;
    }

    public int getIduser5() {
        return iduser5;
    }

    public void setIduser5(int iduser5) {
        this.iduser5 = iduser5;
    }

    public int getIduser6() {
        return iduser6;
    }

    public void setIduser6(int iduser6) {
        this.iduser6 = iduser6;
    }

    public int getIduser7() {
        return iduser7;
    }

    public void setIduser7(int iduser7) {
        this.iduser7 = iduser7;
    }

    public int getIduser8() {
        return iduser8;
    }

    public void setIduser8(int iduser8) {
        this.iduser8 = iduser8;
    }

    public int getIduser9() {
        return iduser9;
    }

    public void setIduser9(int iduser9) {
        this.iduser9 = iduser9;
    }

    public int getIduser10() {
        return iduser10;
    }

    public void setIduser10(int iduser10) {
        this.iduser10 = iduser10;
    }

    public int getIduser11() {
        return iduser11;
    }

    public void setIduser11(int iduser11) {
        this.iduser11 = iduser11;
    }

    public int getIduser12() {
        return iduser12;
    }

    public void setIduser12(int iduser12) {
        this.iduser12 = iduser12;
    }

    public int getIduser13() {
        return iduser13;
    }

    public void setIduser13(int iduser13) {
        this.iduser13 = iduser13;
    }

    public int getIduser14() {
        return iduser14;
    }

    public void setIduser14(int iduser14) {
        this.iduser14 = iduser14;
    }

    public int getIduser15() {
        return iduser15;
    }

    public void setIduser15(int iduser15) {
        this.iduser15 = iduser15;
    }

    // This accessor pair belongs to the second block of String slots, numbered 11 to 15. It works
    // the same way as the pairs for slots 1 to 10.
    public String getTretiro11() {
        return tretiro11;
    }

    public void setTretiro11(String tretiro11) {
        this.tretiro11 = tretiro11;
    }

    public String getTretiro12() {
        return tretiro12;
    }

    public void setTretiro12(String tretiro12) {
        this.tretiro12 = tretiro12;
    }

    public String getTretiro13() {
        return tretiro13;
    }

    public void setTretiro13(String tretiro13) {
        this.tretiro13 = tretiro13;
    }

    public String getTretiro14() {
        return tretiro14;
    }

    public void setTretiro14(String tretiro14) {
        this.tretiro14 = tretiro14;
    }

    public String getTretiro15() {
        return tretiro15;
    }

    public void setTretiro15(String tretiro15) {
        this.tretiro15 = tretiro15;
    }

    // This accessor pair belongs to the second block of BigDecimal slots, numbered 11 to 15, and
    // mirrors getRetiro1 to getRetiro10.
    public BigDecimal getRetiro11() {
        return retiro11;
    }

    public void setRetiro11(BigDecimal retiro11) {
        this.retiro11 = retiro11;
    }

    public BigDecimal getRetiro12() {
        return retiro12;
    }

    public void setRetiro12(BigDecimal retiro12) {
        this.retiro12 = retiro12;
    }

    public BigDecimal getRetiro13() {
        return retiro13;
    }

    public void setRetiro13(BigDecimal retiro13) {
        this.retiro13 = retiro13;
    }

    public BigDecimal getRetiro14() {
        return retiro14;
    }

    public void setRetiro14(BigDecimal retiro14) {
        this.retiro14 = retiro14;
    }

    public BigDecimal getRetiro15() {
        return retiro15;
    }

    public void setRetiro15(BigDecimal retiro15) {
        this.retiro15 = retiro15;
    }

    // The hash depends only on id, matching the fields that equals compares, so equal objects
    // produce equal hashes.
    @Override
    public int hashCode() {
        int hash = 0;
        // A null id contributes 0. Otherwise the Integer's own hash is used, which for Integer is
        // its value, so id 7 yields 7.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Two instances are treated as the same entity when their keys match. Other fields are
    // ignored, so two objects with id 5 but different monto values compare equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TerminalCajero)) {
            return false;
        }
        // The cast is reached only after the instanceof check. That check also returns false for a
        // null argument, so a ClassCastException or NullPointerException cannot occur here.
        TerminalCajero other = (TerminalCajero) object;
        // This returns false when only one id is null, or when both are non-null but unequal. For
        // example, ids 3 and 4 fail the second clause and return false.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        // Reaching this line means both ids are non-null and equal, or both are null.
        return true;
    }

    @Override
    public String toString() {
        // Prints only the package-qualified class name and the key, so id 12 gives
        // pridator.TerminalCajero[ id=12 ]. An unsaved instance prints id=null.
        return "pridator.TerminalCajero[ id=" + id + " ]";
    }
   
}
