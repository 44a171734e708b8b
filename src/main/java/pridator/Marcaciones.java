/*
 * Maps one row of marcaciones to a JPA entity: a user id and a job code with a day and two
 * timestamps, one for entry and one for exit. It has no relations. JPA fills and writes the fields
 * through the accessors, and the named queries fetch all rows or one row by id. equals and
 * hashCode use the generated id only.
 */
package pridator;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Clock-in of a user under one of its job codes. A shift still open has salida 2000-01-01.
 */
@Entity
@Table(name = "marcaciones")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "Marcaciones.findAll", query = "SELECT m FROM Marcaciones m")
    , @NamedQuery(name = "Marcaciones.findById", query = "SELECT m FROM Marcaciones m WHERE m.id = :id")})
public class Marcaciones implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null on a new instance until the database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // These are Integer rather than int, so iduser and jobCode can be null, both on new instances
    // and when the column is null.
    @Column(name = "iduser")
    private Integer iduser;
    @Column(name = "job_code")
    private Integer jobCode;
    // fecha keeps only the day, while entrada and salida keep both date and time. The day of a
    // shift and its clock times are therefore stored separately, and nothing here keeps them
    // consistent.
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
    private Date fecha;
    @Column(name = "entrada")
    @Temporal(TemporalType.TIMESTAMP)
    private Date entrada;
    @Column(name = "salida")
    @Temporal(TemporalType.TIMESTAMP)
    private Date salida;

    public Marcaciones() {
    }

    public Marcaciones(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIduser() {
        return iduser;
    }

    public void setIduser(Integer iduser) {
        this.iduser = iduser;
    }

    public Integer getJobCode() {
        return jobCode;
    }

    public void setJobCode(Integer jobCode) {
        this.jobCode = jobCode;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getEntrada() {
        return entrada;
    }

    public void setEntrada(Date entrada) {
        this.entrada = entrada;
    }

    public Date getSalida() {
        return salida;
    }

    public void setSalida(Date salida) {
        this.salida = salida;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Marcaciones)) {
            return false;
        }
        Marcaciones other = (Marcaciones) object;
        // Two instances whose ids are both null compare equal here and both hash to 0.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "pridator.Marcaciones[ id=" + id + " ]";
    }

}
