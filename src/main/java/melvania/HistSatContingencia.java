/*
 * JPA entity for table hist_sat_contingencia, holding one row per stored contingencia record: two
 * correlative strings, a short estado code, a transaction timestamp, and two large text columns,
 * XML_SOAP and firma_contingencia. The named queries filter by exact match on every column except
 * those two large-object fields. correlativoFactura is the only column not marked required, and
 * the full constructor leaves it unset. Equality and hashing use only the generated id, as in the
 * other entities of this package.
 */
package melvania;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "hist_sat_contingencia")
@XmlRootElement
@NamedQueries({
    // No named query filters on xmlSoap or firmaContingencia; both are @Lob columns, so lookups go
    // through the id, the correlatives, estado or the timestamp.
    @NamedQuery(name = "HistSatContingencia.findAll", query = "SELECT h FROM HistSatContingencia h"),
    @NamedQuery(name = "HistSatContingencia.findById", query = "SELECT h FROM HistSatContingencia h WHERE h.id = :id"),
    @NamedQuery(name = "HistSatContingencia.findByCorrelativoFactura", query = "SELECT h FROM HistSatContingencia h WHERE h.correlativoFactura = :correlativoFactura"),
    @NamedQuery(name = "HistSatContingencia.findByCorrelativoInterno", query = "SELECT h FROM HistSatContingencia h WHERE h.correlativoInterno = :correlativoInterno"),
    @NamedQuery(name = "HistSatContingencia.findByEstado", query = "SELECT h FROM HistSatContingencia h WHERE h.estado = :estado"),
    @NamedQuery(name = "HistSatContingencia.findByFechaHoraTransaccion", query = "SELECT h FROM HistSatContingencia h WHERE h.fechaHoraTransaccion = :fechaHoraTransaccion")})
public class HistSatContingencia implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database assigns the key on insert, so id is null on a new instance until it is
    // persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Lacking optional = false, this column may stay null.
    @Column(name = "correlativo_factura")
    private String correlativoFactura;
    // @Lob on a String maps to a character large object, so the whole text is kept regardless of
    // length.
    @Basic(optional = false)
    @Lob
    @Column(name = "XML_SOAP")
    private String xmlSoap;
    @Basic(optional = false)
    @Column(name = "correlativo_interno")
    private String correlativoInterno;
    // As a primitive short, estado starts at 0 and is never null.
    @Basic(optional = false)
    @Column(name = "estado")
    private short estado;
    // TemporalType.TIMESTAMP keeps both date and time of day rather than the date alone.
    @Basic(optional = false)
    @Column(name = "fecha_hora_transaccion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaHoraTransaccion;
    @Basic(optional = false)
    @Lob
    @Column(name = "firma_contingencia")
    private String firmaContingencia;

    public HistSatContingencia() {
    }

    public HistSatContingencia(Integer id) {
        this.id = id;
    }

    // Covers every required column; correlativoFactura must be set through its setter if it is
    // needed.
    public HistSatContingencia(Integer id, String xmlSoap, String correlativoInterno, short estado, Date fechaHoraTransaccion, String firmaContingencia) {
        this.id = id;
        this.xmlSoap = xmlSoap;
        this.correlativoInterno = correlativoInterno;
        this.estado = estado;
        this.fechaHoraTransaccion = fechaHoraTransaccion;
        this.firmaContingencia = firmaContingencia;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCorrelativoFactura() {
        return correlativoFactura;
    }

    public void setCorrelativoFactura(String correlativoFactura) {
        this.correlativoFactura = correlativoFactura;
    }

    public String getXmlSoap() {
        return xmlSoap;
    }

    public void setXmlSoap(String xmlSoap) {
        this.xmlSoap = xmlSoap;
    }

    public String getCorrelativoInterno() {
        return correlativoInterno;
    }

    public void setCorrelativoInterno(String correlativoInterno) {
        this.correlativoInterno = correlativoInterno;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public Date getFechaHoraTransaccion() {
        return fechaHoraTransaccion;
    }

    // The given Date reference is stored as is, so later changes to that object show up in this
    // entity.
    public void setFechaHoraTransaccion(Date fechaHoraTransaccion) {
        this.fechaHoraTransaccion = fechaHoraTransaccion;
    }

    public String getFirmaContingencia() {
        return firmaContingencia;
    }

    public void setFirmaContingencia(String firmaContingencia) {
        this.firmaContingencia = firmaContingencia;
    }

    @Override
    public int hashCode() {
        // Hash is the id's hash or 0, so it changes when the generated id arrives after
        // persisting.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistSatContingencia)) {
            return false;
        }
        HistSatContingencia other = (HistSatContingencia) object;
        // True when both ids are null or when they are equal by Integer.equals; fields other than
        // id are never compared.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so the large XML and signature text never appear in log output.
        return "melvania.HistSatContingencia[ id=" + id + " ]";
    }
    
}
