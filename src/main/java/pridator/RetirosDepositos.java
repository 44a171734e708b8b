/*
 * Maps one row of retiros_depositos to a JPA entity: a day, a time, cashier and terminal ids as
 * text, the idcortecajero number, a concept, and two money amounts, retiro and deposito. There are
 * no relations. The fields are plain columns read and written through the accessors, and the named
 * queries fetch all rows or one row by id. equals and hashCode rest on the generated id alone.
 */
package pridator;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * Cash taken out of (retiro) or put into (deposito) a till during the day.
 */
@Entity
@Table(name = "retiros_depositos")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "RetirosDepositos.findAll", query = "SELECT r FROM RetirosDepositos r")
    , @NamedQuery(name = "RetirosDepositos.findById", query = "SELECT r FROM RetirosDepositos r WHERE r.id = :id")})
public class RetirosDepositos implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves id null on a new instance until the database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
    private Date fecha;
    // TemporalType.TIME keeps only the time of day, and the day is held in fecha, so both fields
    // are needed to place the movement in time.
    @Column(name = "fechahora")
    @Temporal(TemporalType.TIME)
    private Date fechahora;
    @Column(name = "idcajero")
    private String idcajero;
    @Column(name = "idterminal")
    private String idterminal;
    // Unlike the two text ids above, this is a primitive int, so it reads as 0 until it is set.
    @Column(name = "idcortecajero")
    private int idcortecajero;
    @Column(name = "concepto")
    private String concepto;
    // BigDecimal keeps exact decimal amounts. Both amounts are objects, so either may be null, and
    // nothing here requires one of the two to be zero.
    @Column(name = "retiro")
    private BigDecimal retiro;
    @Column(name = "deposito")
    private BigDecimal deposito;

    public RetirosDepositos() {
    }

    public RetirosDepositos(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechahora() {
        return fechahora;
    }

    public void setFechahora(Date fechahora) {
        this.fechahora = fechahora;
    }

    public String getIdcajero() {
        return idcajero;
    }

    public void setIdcajero(String idcajero) {
        this.idcajero = idcajero;
    }

    public String getIdterminal() {
        return idterminal;
    }

    public void setIdterminal(String idterminal) {
        this.idterminal = idterminal;
    }

    public int getIdcortecajero() {
        return idcortecajero;
    }

    public void setIdcortecajero(int idcortecajero) {
        this.idcortecajero = idcortecajero;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public BigDecimal getRetiro() {
        return retiro;
    }

    public void setRetiro(BigDecimal retiro) {
        this.retiro = retiro;
    }

    public BigDecimal getDeposito() {
        return deposito;
    }

    public void setDeposito(BigDecimal deposito) {
        this.deposito = deposito;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof RetirosDepositos)) {
            return false;
        }
        RetirosDepositos other = (RetirosDepositos) object;
        // Two instances whose ids are both null compare equal here and both hash to 0.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "pridator.RetirosDepositos[ id=" + id + " ]";
    }

}
