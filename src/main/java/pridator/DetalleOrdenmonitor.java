/*
 * JPA entity for the detalle_ordenmonitor table, one row per order line. Each row holds its
 * quantity, table, timestamp and status strings, plus the ids of the monitor, product and header
 * it belongs to. This class declares no relationships, so monitoresId, plusId and encaId are plain
 * columns and no related entity is loaded or saved through them. The id comes from a database
 * identity column and is null until persisted. The named queries give one lookup per field, and
 * equals and hashCode depend on id alone.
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

@Entity
@Table(name = "detalle_ordenmonitor")
@XmlRootElement
@NamedQueries({
    // JPQL names Java fields, not columns: findByBorradoEnCaja filters on borradoEnCaja, which is
    // mapped to borrado_en_caja, so renaming a field means editing the matching query and its
    // parameter name.
    @NamedQuery(name = "DetalleOrdenmonitor.findAll", query = "SELECT d FROM DetalleOrdenmonitor d"),
    @NamedQuery(name = "DetalleOrdenmonitor.findById", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.id = :id"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByOrden", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.orden = :orden"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByCant", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.cant = :cant"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByMesa", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.mesa = :mesa"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByTomado", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.tomado = :tomado"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByCocinado", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.cocinado = :cocinado"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByBorradoEnCaja", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.borradoEnCaja = :borradoEnCaja"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByIdmarcado", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.idmarcado = :idmarcado"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByMonitoresId", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.monitoresId = :monitoresId"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByPlusId", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.plusId = :plusId"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByNombre", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.nombre = :nombre"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByCajero", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.cajero = :cajero"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByMesero", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.mesero = :mesero"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByTiempoCocina", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.tiempoCocina = :tiempoCocina"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByDestino", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.destino = :destino"),
    @NamedQuery(name = "DetalleOrdenmonitor.findByEncaId", query = "SELECT d FROM DetalleOrdenmonitor d WHERE d.encaId = :encaId")})
public class DetalleOrdenmonitor implements Serializable {

    private static final long serialVersionUID = 1L;
    // Null on every new instance unless a constructor is given a value; the database assigns it on
    // insert, and hashCode and equals read only this field.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Basic(optional = false)
    @Column(name = "orden")
    private String orden;
    // A short holds only -32768 to 32767, so a quantity outside that range cannot be carried by
    // this field.
    @Basic(optional = false)
    @Column(name = "cant")
    private short cant;
    @Basic(optional = false)
    @Column(name = "mesa")
    private String mesa;
    // TIMESTAMP keeps both the date and the time of day, so findByTomado matches only rows with
    // exactly the same stored instant.
    @Basic(optional = false)
    @Column(name = "tomado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tomado;
    // cocinado and borradoEnCaja are strings rather than booleans, so queries on them must bind
    // the exact text stored in the column.
    @Basic(optional = false)
    @Column(name = "cocinado")
    private String cocinado;
    @Basic(optional = false)
    @Column(name = "borrado_en_caja")
    private String borradoEnCaja;
    @Basic(optional = false)
    @Column(name = "idmarcado")
    private int idmarcado;
    @Basic(optional = false)
    @Column(name = "monitores_id")
    private int monitoresId;
    @Basic(optional = false)
    @Column(name = "plus_id")
    private int plusId;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "cajero")
    private String cajero;
    @Basic(optional = false)
    @Column(name = "mesero")
    private String mesero;
    @Basic(optional = false)
    @Column(name = "tiempo_cocina")
    private int tiempoCocina;
    @Basic(optional = false)
    @Column(name = "destino")
    private int destino;
    // Unlike the other id fields, which are int, encaId is a String, so its values are matched as
    // text.
    @Basic(optional = false)
    @Column(name = "enca_id")
    private String encaId;

    // With this constructor every field except id keeps its default: 0 for the numbers, null for
    // the strings and the date, even though all of them are declared optional = false.
    public DetalleOrdenmonitor() {
    }

    public DetalleOrdenmonitor(Integer id) {
        this.id = id;
    }

    // The arguments follow the order of the field declarations; swapping two neighbours of the
    // same type, such as monitoresId and plusId or cajero and mesero, still compiles but stores
    // the values in the wrong columns.
    public DetalleOrdenmonitor(Integer id, String orden, short cant, String mesa, Date tomado, String cocinado, String borradoEnCaja, int idmarcado, int monitoresId, int plusId, String nombre, String cajero, String mesero, int tiempoCocina, int destino, String encaId) {
        this.id = id;
        this.orden = orden;
        this.cant = cant;
        this.mesa = mesa;
        this.tomado = tomado;
        this.cocinado = cocinado;
        this.borradoEnCaja = borradoEnCaja;
        this.idmarcado = idmarcado;
        this.monitoresId = monitoresId;
        this.plusId = plusId;
        this.nombre = nombre;
        this.cajero = cajero;
        this.mesero = mesero;
        this.tiempoCocina = tiempoCocina;
        this.destino = destino;
        this.encaId = encaId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrden() {
        return orden;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }

    public short getCant() {
        return cant;
    }

    public void setCant(short cant) {
        this.cant = cant;
    }

    public String getMesa() {
        return mesa;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public Date getTomado() {
        return tomado;
    }

    // Keeps the given Date object itself, so changing that object later through another reference
    // also changes this entity's value.
    public void setTomado(Date tomado) {
        this.tomado = tomado;
    }

    public String getCocinado() {
        return cocinado;
    }

    public void setCocinado(String cocinado) {
        this.cocinado = cocinado;
    }

    public String getBorradoEnCaja() {
        return borradoEnCaja;
    }

    public void setBorradoEnCaja(String borradoEnCaja) {
        this.borradoEnCaja = borradoEnCaja;
    }

    public int getIdmarcado() {
        return idmarcado;
    }

    public void setIdmarcado(int idmarcado) {
        this.idmarcado = idmarcado;
    }

    public int getMonitoresId() {
        return monitoresId;
    }

    public void setMonitoresId(int monitoresId) {
        this.monitoresId = monitoresId;
    }

    public int getPlusId() {
        return plusId;
    }

    public void setPlusId(int plusId) {
        this.plusId = plusId;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCajero() {
        return cajero;
    }

    public void setCajero(String cajero) {
        this.cajero = cajero;
    }

    public String getMesero() {
        return mesero;
    }

    public void setMesero(String mesero) {
        this.mesero = mesero;
    }

    public int getTiempoCocina() {
        return tiempoCocina;
    }

    public void setTiempoCocina(int tiempoCocina) {
        this.tiempoCocina = tiempoCocina;
    }

    public int getDestino() {
        return destino;
    }

    public void setDestino(int destino) {
        this.destino = destino;
    }

    public String getEncaId() {
        return encaId;
    }

    public void setEncaId(String encaId) {
        this.encaId = encaId;
    }

    // An unsaved entity hashes to 0; after persist assigns the id, the hash changes, so an
    // instance placed in a HashSet before saving may not be found there afterwards.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DetalleOrdenmonitor)) {
            return false;
        }
        DetalleOrdenmonitor other = (DetalleOrdenmonitor) object;
        // Ids 7 and 7 compare equal regardless of the other fields; two unsaved instances with
        // null ids are also equal, while null against 7 is not.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the qualified class name and the id, for example
        // "pridator.DetalleOrdenmonitor[ id=7 ]", or id=null before the entity is saved.
        return "pridator.DetalleOrdenmonitor[ id=" + id + " ]";
    }

}
