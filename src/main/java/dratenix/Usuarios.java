/*
 * Maps each row of the usuarios table to one object through JPA, and JAXB can marshal it as an XML
 * root element. The named queries look up rows by equality on a single persistent field. The
 * constructors and accessors only copy values in and out. Identity rests on the database-generated
 * id: it stays null until the provider inserts the row, and equals and hashCode compare only that
 * id.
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
 * The mapped table name is given explicitly, so renaming the class does not move the data.
 * Changing the entity name would still break every JPQL string below, because they say FROM
 * Usuarios.
 */
@Entity
@Table(name = "usuarios")
@XmlRootElement
@NamedQueries({
    // Each query compares one field with a named parameter of the same name, for example
    // createNamedQuery("Usuarios.findByUser").setParameter("user", value). JPQL refers to field
    // names, not column names, so u.codigoEmpleado reads the codigo_empleado column. Query names
    // are shared across the persistence unit, which is why each carries the Usuarios prefix.
    @NamedQuery(name = "Usuarios.findAll", query = "SELECT u FROM Usuarios u"),
    @NamedQuery(name = "Usuarios.findById", query = "SELECT u FROM Usuarios u WHERE u.id = :id"),
    @NamedQuery(name = "Usuarios.findByNombres", query = "SELECT u FROM Usuarios u WHERE u.nombres = :nombres"),
    @NamedQuery(name = "Usuarios.findByApellidos", query = "SELECT u FROM Usuarios u WHERE u.apellidos = :apellidos"),
    @NamedQuery(name = "Usuarios.findByCodigoEmpleado", query = "SELECT u FROM Usuarios u WHERE u.codigoEmpleado = :codigoEmpleado"),
    @NamedQuery(name = "Usuarios.findByActivo", query = "SELECT u FROM Usuarios u WHERE u.activo = :activo"),
    @NamedQuery(name = "Usuarios.findByPassword", query = "SELECT u FROM Usuarios u WHERE u.password = :password"),
    @NamedQuery(name = "Usuarios.findByResetpasword", query = "SELECT u FROM Usuarios u WHERE u.resetpasword = :resetpasword"),
    @NamedQuery(name = "Usuarios.findByCardNumber", query = "SELECT u FROM Usuarios u WHERE u.cardNumber = :cardNumber"),
    @NamedQuery(name = "Usuarios.findByHourly", query = "SELECT u FROM Usuarios u WHERE u.hourly = :hourly"),
    @NamedQuery(name = "Usuarios.findByJobCode1", query = "SELECT u FROM Usuarios u WHERE u.jobCode1 = :jobCode1"),
    @NamedQuery(name = "Usuarios.findByJobCode2", query = "SELECT u FROM Usuarios u WHERE u.jobCode2 = :jobCode2"),
    @NamedQuery(name = "Usuarios.findByJobCode3", query = "SELECT u FROM Usuarios u WHERE u.jobCode3 = :jobCode3"),
    @NamedQuery(name = "Usuarios.findByJobCode4", query = "SELECT u FROM Usuarios u WHERE u.jobCode4 = :jobCode4"),
    @NamedQuery(name = "Usuarios.findByJobCode5", query = "SELECT u FROM Usuarios u WHERE u.jobCode5 = :jobCode5"),
    @NamedQuery(name = "Usuarios.findByJobCode6", query = "SELECT u FROM Usuarios u WHERE u.jobCode6 = :jobCode6"),
    @NamedQuery(name = "Usuarios.findByJobCode7", query = "SELECT u FROM Usuarios u WHERE u.jobCode7 = :jobCode7"),
    @NamedQuery(name = "Usuarios.findByJobCode8", query = "SELECT u FROM Usuarios u WHERE u.jobCode8 = :jobCode8"),
    @NamedQuery(name = "Usuarios.findByReqClockIn", query = "SELECT u FROM Usuarios u WHERE u.reqClockIn = :reqClockIn"),
    @NamedQuery(name = "Usuarios.findByClockInOnly", query = "SELECT u FROM Usuarios u WHERE u.clockInOnly = :clockInOnly"),
    @NamedQuery(name = "Usuarios.findByTrainingMode", query = "SELECT u FROM Usuarios u WHERE u.trainingMode = :trainingMode"),
    @NamedQuery(name = "Usuarios.findByDrawerPort", query = "SELECT u FROM Usuarios u WHERE u.drawerPort = :drawerPort"),
    @NamedQuery(name = "Usuarios.findByModulo1", query = "SELECT u FROM Usuarios u WHERE u.modulo1 = :modulo1"),
    @NamedQuery(name = "Usuarios.findByModulo2", query = "SELECT u FROM Usuarios u WHERE u.modulo2 = :modulo2"),
    @NamedQuery(name = "Usuarios.findByModulo3", query = "SELECT u FROM Usuarios u WHERE u.modulo3 = :modulo3"),
    @NamedQuery(name = "Usuarios.findByModulo4", query = "SELECT u FROM Usuarios u WHERE u.modulo4 = :modulo4"),
    @NamedQuery(name = "Usuarios.findByJob1Salary", query = "SELECT u FROM Usuarios u WHERE u.job1Salary = :job1Salary"),
    @NamedQuery(name = "Usuarios.findByJob2Salary", query = "SELECT u FROM Usuarios u WHERE u.job2Salary = :job2Salary"),
    @NamedQuery(name = "Usuarios.findByJob3Salary", query = "SELECT u FROM Usuarios u WHERE u.job3Salary = :job3Salary"),
    @NamedQuery(name = "Usuarios.findByJob4Salary", query = "SELECT u FROM Usuarios u WHERE u.job4Salary = :job4Salary"),
    @NamedQuery(name = "Usuarios.findByJob5Salary", query = "SELECT u FROM Usuarios u WHERE u.job5Salary = :job5Salary"),
    @NamedQuery(name = "Usuarios.findByJob6Salary", query = "SELECT u FROM Usuarios u WHERE u.job6Salary = :job6Salary"),
    @NamedQuery(name = "Usuarios.findByJob7Salary", query = "SELECT u FROM Usuarios u WHERE u.job7Salary = :job7Salary"),
    @NamedQuery(name = "Usuarios.findByJob8Salary", query = "SELECT u FROM Usuarios u WHERE u.job8Salary = :job8Salary"),
    @NamedQuery(name = "Usuarios.findByUser", query = "SELECT u FROM Usuarios u WHERE u.user = :user"),
    @NamedQuery(name = "Usuarios.findByIdmotorista", query = "SELECT u FROM Usuarios u WHERE u.idmotorista = :idmotorista"),
    @NamedQuery(name = "Usuarios.findByCobra", query = "SELECT u FROM Usuarios u WHERE u.cobra = :cobra")})
public class Usuarios implements Serializable {

    // Fixed so that serialized instances can still be read after compatible class changes.
    // Changing it makes earlier serialized forms fail to deserialize.
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database assigns the key when the row is inserted, so the field stays null
    // on new objects until the insert is flushed. It is a boxed Integer so that null can mark an
    // instance that has not been saved yet.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Non-optional mappings let the provider reject a null value and give NOT NULL columns when
    // the schema is generated. The String fields here have no default, so they must be set before
    // persisting.
    @Basic(optional = false)
    @Column(name = "nombres")
    private String nombres;
    @Basic(optional = false)
    @Column(name = "apellidos")
    private String apellidos;
    @Basic(optional = false)
    @Column(name = "codigo_empleado")
    private String codigoEmpleado;
    // A primitive boolean can never be null, so it satisfies the non-optional rule by itself. It
    // defaults to false in the no-argument and id-only constructors.
    @Basic(optional = false)
    @Column(name = "activo")
    private boolean activo;
    // Holds the value as it is stored in the column, and findByPassword matches on it by exact
    // equality.
    @Basic(optional = false)
    @Column(name = "password")
    private String password;
    @Basic(optional = false)
    @Column(name = "resetpasword")
    private boolean resetpasword;
    @Basic(optional = false)
    @Column(name = "card_number")
    private String cardNumber;
    @Basic(optional = false)
    @Column(name = "hourly")
    private boolean hourly;
    @Basic(optional = false)
    @Column(name = "job_code1")
    private String jobCode1;
    @Basic(optional = false)
    @Column(name = "job_code2")
    private String jobCode2;
    @Basic(optional = false)
    @Column(name = "job_code3")
    private String jobCode3;
    @Basic(optional = false)
    @Column(name = "job_code4")
    private String jobCode4;
    @Basic(optional = false)
    @Column(name = "job_code5")
    private String jobCode5;
    @Basic(optional = false)
    @Column(name = "job_code6")
    private String jobCode6;
    @Basic(optional = false)
    @Column(name = "job_code7")
    private String jobCode7;
    @Basic(optional = false)
    @Column(name = "job_code8")
    private String jobCode8;
    @Basic(optional = false)
    @Column(name = "req_clock_in")
    private boolean reqClockIn;
    @Basic(optional = false)
    @Column(name = "clock_in_only")
    private boolean clockInOnly;
    @Basic(optional = false)
    @Column(name = "training_mode")
    private boolean trainingMode;
    // Kept as a String like the other code, modulo and salary fields. Queries on these fields
    // therefore compare text, not numbers.
    @Basic(optional = false)
    @Column(name = "drawer_port")
    private String drawerPort;
    @Basic(optional = false)
    @Column(name = "modulo1")
    private String modulo1;
    @Basic(optional = false)
    @Column(name = "modulo2")
    private String modulo2;
    @Basic(optional = false)
    @Column(name = "modulo3")
    private String modulo3;
    @Basic(optional = false)
    @Column(name = "modulo4")
    private String modulo4;
    // The salary values are Strings, so findByJob1Salary and its siblings match exact text. A
    // parameter of "10.0" does not match a stored "10".
    @Basic(optional = false)
    @Column(name = "job1_salary")
    private String job1Salary;
    @Basic(optional = false)
    @Column(name = "job2_salary")
    private String job2Salary;
    @Basic(optional = false)
    @Column(name = "job3_salary")
    private String job3Salary;
    @Basic(optional = false)
    @Column(name = "job4_salary")
    private String job4Salary;
    @Basic(optional = false)
    @Column(name = "job5_salary")
    private String job5Salary;
    @Basic(optional = false)
    @Column(name = "job6_salary")
    private String job6Salary;
    @Basic(optional = false)
    @Column(name = "job7_salary")
    private String job7Salary;
    @Basic(optional = false)
    @Column(name = "job8_salary")
    private String job8Salary;
    // In JPQL this field is reached as u.user, and the @Column name decides the SQL column that is
    // read.
    @Basic(optional = false)
    @Column(name = "user")
    private String user;
    // Primitive int, so it defaults to 0 when not set instead of null, and 0 is stored when the
    // constructors leave it unset.
    @Basic(optional = false)
    @Column(name = "idmotorista")
    private int idmotorista;
    @Basic(optional = false)
    @Column(name = "cobra")
    private int cobra;

    // JPA needs this no-argument constructor to create instances when it loads rows. Every field
    // keeps its Java default until the provider fills it.
    public Usuarios() {
    }

    // Sets only the key, which is enough to compare against loaded instances through equals. The
    // String fields stay null, so persisting this object without the setters would break the
    // non-optional mappings.
    public Usuarios(Integer id) {
        this.id = id;
    }

    // Assigns every field from a positional argument. Callers must keep the exact order of the
    // parameter list, because many neighbouring parameters share a type and a swap still compiles.
    // Passing a null id leaves key generation to the database on insert.
    public Usuarios(Integer id, String nombres, String apellidos, String codigoEmpleado, boolean activo, String password, boolean resetpasword, String cardNumber, boolean hourly, String jobCode1, String jobCode2, String jobCode3, String jobCode4, String jobCode5, String jobCode6, String jobCode7, String jobCode8, boolean reqClockIn, boolean clockInOnly, boolean trainingMode, String drawerPort, String modulo1, String modulo2, String modulo3, String modulo4, String job1Salary, String job2Salary, String job3Salary, String job4Salary, String job5Salary, String job6Salary, String job7Salary, String job8Salary, String user, int idmotorista, int cobra) {
        this.id = id;
        this.nombres = nombres;
        this.apellidos = apellidos;
        this.codigoEmpleado = codigoEmpleado;
        this.activo = activo;
        this.password = password;
        this.resetpasword = resetpasword;
        this.cardNumber = cardNumber;
        this.hourly = hourly;
        this.jobCode1 = jobCode1;
        this.jobCode2 = jobCode2;
        this.jobCode3 = jobCode3;
        this.jobCode4 = jobCode4;
        this.jobCode5 = jobCode5;
        this.jobCode6 = jobCode6;
        this.jobCode7 = jobCode7;
        this.jobCode8 = jobCode8;
        this.reqClockIn = reqClockIn;
        this.clockInOnly = clockInOnly;
        this.trainingMode = trainingMode;
        this.drawerPort = drawerPort;
        this.modulo1 = modulo1;
        this.modulo2 = modulo2;
        this.modulo3 = modulo3;
        this.modulo4 = modulo4;
        this.job1Salary = job1Salary;
        this.job2Salary = job2Salary;
        this.job3Salary = job3Salary;
        this.job4Salary = job4Salary;
        this.job5Salary = job5Salary;
        this.job6Salary = job6Salary;
        this.job7Salary = job7Salary;
        this.job8Salary = job8Salary;
        this.user = user;
        this.idmotorista = idmotorista;
        this.cobra = cobra;
    }

    public Integer getId() {
        return id;
    }

    // Changing the id changes the results of equals and hashCode. An instance whose id changes
    // while it is held in a HashSet or HashMap can no longer be found there.
    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombres() {
        return nombres;
    }

    public void setNombres(String nombres) {
        this.nombres = nombres;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public String getCodigoEmpleado() {
        return codigoEmpleado;
    }

    public void setCodigoEmpleado(String codigoEmpleado) {
        this.codigoEmpleado = codigoEmpleado;
    }

    // The getter uses the get prefix instead of is for a boolean, so bean and XML tools still see
    // a property named activo.
    public boolean getActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    // The name resetpasword is spelled as in the column and the query name, so a rename must
    // change the field, the accessors and findByResetpasword together.
    public boolean getResetpasword() {
        return resetpasword;
    }

    public void setResetpasword(boolean resetpasword) {
        this.resetpasword = resetpasword;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public boolean getHourly() {
        return hourly;
    }

    public void setHourly(boolean hourly) {
        this.hourly = hourly;
    }

    // Each of the eight jobCodeN accessors reads or writes its own column. The numbered query with
    // the same suffix filters on that column.
    public String getJobCode1() {
        return jobCode1;
    }

    public void setJobCode1(String jobCode1) {
        this.jobCode1 = jobCode1;
    }

    public String getJobCode2() {
        return jobCode2;
    }

    public void setJobCode2(String jobCode2) {
        this.jobCode2 = jobCode2;
    }

    public String getJobCode3() {
        return jobCode3;
    }

    public void setJobCode3(String jobCode3) {
        this.jobCode3 = jobCode3;
    }

    public String getJobCode4() {
        return jobCode4;
    }

    public void setJobCode4(String jobCode4) {
        this.jobCode4 = jobCode4;
    }

    public String getJobCode5() {
        return jobCode5;
    }

    public void setJobCode5(String jobCode5) {
        this.jobCode5 = jobCode5;
    }

    public String getJobCode6() {
        return jobCode6;
    }

    public void setJobCode6(String jobCode6) {
        this.jobCode6 = jobCode6;
    }

    public String getJobCode7() {
        return jobCode7;
    }

    public void setJobCode7(String jobCode7) {
        this.jobCode7 = jobCode7;
    }

    public String getJobCode8() {
        return jobCode8;
    }

    public void setJobCode8(String jobCode8) {
        this.jobCode8 = jobCode8;
    }

    public boolean getReqClockIn() {
        return reqClockIn;
    }

    public void setReqClockIn(boolean reqClockIn) {
        this.reqClockIn = reqClockIn;
    }

    public boolean getClockInOnly() {
        return clockInOnly;
    }

    public void setClockInOnly(boolean clockInOnly) {
        this.clockInOnly = clockInOnly;
    }

    public boolean getTrainingMode() {
        return trainingMode;
    }

    public void setTrainingMode(boolean trainingMode) {
        this.trainingMode = trainingMode;
    }

    public String getDrawerPort() {
        return drawerPort;
    }

    public void setDrawerPort(String drawerPort) {
        this.drawerPort = drawerPort;
    }

    // The four moduloN fields follow the same pattern as the job codes: one column, one accessor
    // pair and one named query each.
    public String getModulo1() {
        return modulo1;
    }

    public void setModulo1(String modulo1) {
        this.modulo1 = modulo1;
    }

    public String getModulo2() {
        return modulo2;
    }

    public void setModulo2(String modulo2) {
        this.modulo2 = modulo2;
    }

    public String getModulo3() {
        return modulo3;
    }

    public void setModulo3(String modulo3) {
        this.modulo3 = modulo3;
    }

    public String getModulo4() {
        return modulo4;
    }

    public void setModulo4(String modulo4) {
        this.modulo4 = modulo4;
    }

    // Salary accessors pass the stored text through unchanged. Any numeric handling is left to the
    // caller.
    public String getJob1Salary() {
        return job1Salary;
    }

    public void setJob1Salary(String job1Salary) {
        this.job1Salary = job1Salary;
    }

    public String getJob2Salary() {
        return job2Salary;
    }

    public void setJob2Salary(String job2Salary) {
        this.job2Salary = job2Salary;
    }

    public String getJob3Salary() {
        return job3Salary;
    }

    public void setJob3Salary(String job3Salary) {
        this.job3Salary = job3Salary;
    }

    public String getJob4Salary() {
        return job4Salary;
    }

    public void setJob4Salary(String job4Salary) {
        this.job4Salary = job4Salary;
    }

    public String getJob5Salary() {
        return job5Salary;
    }

    public void setJob5Salary(String job5Salary) {
        this.job5Salary = job5Salary;
    }

    public String getJob6Salary() {
        return job6Salary;
    }

    public void setJob6Salary(String job6Salary) {
        this.job6Salary = job6Salary;
    }

    public String getJob7Salary() {
        return job7Salary;
    }

    public void setJob7Salary(String job7Salary) {
        this.job7Salary = job7Salary;
    }

    public String getJob8Salary() {
        return job8Salary;
    }

    public void setJob8Salary(String job8Salary) {
        this.job8Salary = job8Salary;
    }

    // The property reads and writes the user column. Its value is matched exactly by findByUser.
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    // Returns 0 when the field was never set, because the field is a primitive.
    public int getIdmotorista() {
        return idmotorista;
    }

    public void setIdmotorista(int idmotorista) {
        this.idmotorista = idmotorista;
    }

    // Like idmotorista, cobra is a primitive int with no null state.
    public int getCobra() {
        return cobra;
    }

    public void setCobra(int cobra) {
        this.cobra = cobra;
    }

    // The hash depends only on id. For id 42, Integer.hashCode gives 42. Every unsaved instance
    // hashes to 0, so such instances collide in hash-based collections.
    @Override
    public int hashCode() {
        // Starting from 0 and adding means a null id adds nothing, so the result is 0.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // This agrees with hashCode because both use only id. Subclass instances pass the instanceof
    // test, so they can equal a plain Usuarios with the same id.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Usuarios)) {
            // Also covers a null argument, because instanceof is false for null.
            return false;
        }
        // The cast is safe here because the instanceof test above passed.
        Usuarios other = (Usuarios) object;
        // Trace: this.id=5 and other.id=5 reach true; 5 against null returns false here; null
        // against 7 returns false here. Two null ids fall through to true, so any two unsaved
        // instances count as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the class name and key. For example, id 7 gives "dratenix.Usuarios[ id=7 ]",
        // and an unsaved instance prints id=null.
        return "dratenix.Usuarios[ id=" + id + " ]";
    }
    
}
