/*
 * Maps one row of the price_level table to a JPA entity that can also be marshalled by JAXB as a
 * root element. The persistence provider reads and writes the private fields directly, because @Id
 * sits on a field, while application code uses the getters and setters, none of which validate or
 * derive anything. A row holds nombre, eight boolean typeOrder flags, a start and end date, a
 * disabled flag, start and end hour strings for each day from lunes to domingo, centroCosto,
 * keyCode and nivelseguridad. The named queries offer an equality lookup on every column except
 * nivelseguridad. equals and hashCode rest on the database-generated id alone.
 */
package dratenix;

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
 * JAXB names the root element after the class with its first letter lowered, so an instance
 * marshals as priceLevel.
 */
@Entity
@Table(name = "price_level")
@XmlRootElement
@NamedQueries({
    // Each query except findAll takes one named parameter spelled exactly like the entity
    // attribute, for example setParameter("nombre", value) for findByNombre. The date queries
    // match only rows whose stored date is exactly equal to the argument. The typeOrder and
    // disabled queries return every row whose flag matches the boolean passed.
    @NamedQuery(name = "PriceLevel.findAll", query = "SELECT p FROM PriceLevel p"),
    @NamedQuery(name = "PriceLevel.findById", query = "SELECT p FROM PriceLevel p WHERE p.id = :id"),
    @NamedQuery(name = "PriceLevel.findByNombre", query = "SELECT p FROM PriceLevel p WHERE p.nombre = :nombre"),
    @NamedQuery(name = "PriceLevel.findByTypeOrder1", query = "SELECT p FROM PriceLevel p WHERE p.typeOrder1 = :typeOrder1"),
    @NamedQuery(name = "PriceLevel.findByTypeOrder2", query = "SELECT p FROM PriceLevel p WHERE p.typeOrder2 = :typeOrder2"),
    @NamedQuery(name = "PriceLevel.findByTypeOrder3", query = "SELECT p FROM PriceLevel p WHERE p.typeOrder3 = :typeOrder3"),
    @NamedQuery(name = "PriceLevel.findByTypeOrder4", query = "SELECT p FROM PriceLevel p WHERE p.typeOrder4 = :typeOrder4"),
    @NamedQuery(name = "PriceLevel.findByTypeOrder5", query = "SELECT p FROM PriceLevel p WHERE p.typeOrder5 = :typeOrder5"),
    @NamedQuery(name = "PriceLevel.findByTypeOrder6", query = "SELECT p FROM PriceLevel p WHERE p.typeOrder6 = :typeOrder6"),
    @NamedQuery(name = "PriceLevel.findByTypeOrder7", query = "SELECT p FROM PriceLevel p WHERE p.typeOrder7 = :typeOrder7"),
    @NamedQuery(name = "PriceLevel.findByTypeOrder8", query = "SELECT p FROM PriceLevel p WHERE p.typeOrder8 = :typeOrder8"),
    @NamedQuery(name = "PriceLevel.findByStartDate", query = "SELECT p FROM PriceLevel p WHERE p.startDate = :startDate"),
    @NamedQuery(name = "PriceLevel.findByEndDate", query = "SELECT p FROM PriceLevel p WHERE p.endDate = :endDate"),
    @NamedQuery(name = "PriceLevel.findByDisabled", query = "SELECT p FROM PriceLevel p WHERE p.disabled = :disabled"),
    @NamedQuery(name = "PriceLevel.findByLunesHoraInicio", query = "SELECT p FROM PriceLevel p WHERE p.lunesHoraInicio = :lunesHoraInicio"),
    @NamedQuery(name = "PriceLevel.findByMartesHoraInicio", query = "SELECT p FROM PriceLevel p WHERE p.martesHoraInicio = :martesHoraInicio"),
    @NamedQuery(name = "PriceLevel.findByMiercolesHoraInicio", query = "SELECT p FROM PriceLevel p WHERE p.miercolesHoraInicio = :miercolesHoraInicio"),
    @NamedQuery(name = "PriceLevel.findByJuevesHoraInicio", query = "SELECT p FROM PriceLevel p WHERE p.juevesHoraInicio = :juevesHoraInicio"),
    @NamedQuery(name = "PriceLevel.findByViernesHoraInicio", query = "SELECT p FROM PriceLevel p WHERE p.viernesHoraInicio = :viernesHoraInicio"),
    @NamedQuery(name = "PriceLevel.findBySabadoHoraInicio", query = "SELECT p FROM PriceLevel p WHERE p.sabadoHoraInicio = :sabadoHoraInicio"),
    @NamedQuery(name = "PriceLevel.findByDomingoHoraInicio", query = "SELECT p FROM PriceLevel p WHERE p.domingoHoraInicio = :domingoHoraInicio"),
    @NamedQuery(name = "PriceLevel.findByLunesHoraFin", query = "SELECT p FROM PriceLevel p WHERE p.lunesHoraFin = :lunesHoraFin"),
    @NamedQuery(name = "PriceLevel.findByMartesHoraFin", query = "SELECT p FROM PriceLevel p WHERE p.martesHoraFin = :martesHoraFin"),
    @NamedQuery(name = "PriceLevel.findByMiercolesHoraFin", query = "SELECT p FROM PriceLevel p WHERE p.miercolesHoraFin = :miercolesHoraFin"),
    @NamedQuery(name = "PriceLevel.findByJuevesHoraFin", query = "SELECT p FROM PriceLevel p WHERE p.juevesHoraFin = :juevesHoraFin"),
    @NamedQuery(name = "PriceLevel.findByViernesHoraFin", query = "SELECT p FROM PriceLevel p WHERE p.viernesHoraFin = :viernesHoraFin"),
    @NamedQuery(name = "PriceLevel.findBySabadoHoraFin", query = "SELECT p FROM PriceLevel p WHERE p.sabadoHoraFin = :sabadoHoraFin"),
    @NamedQuery(name = "PriceLevel.findByDomingoHoraFin", query = "SELECT p FROM PriceLevel p WHERE p.domingoHoraFin = :domingoHoraFin"),
    @NamedQuery(name = "PriceLevel.findByCentroCosto", query = "SELECT p FROM PriceLevel p WHERE p.centroCosto = :centroCosto"),
    @NamedQuery(name = "PriceLevel.findByKeyCode", query = "SELECT p FROM PriceLevel p WHERE p.keyCode = :keyCode")})
public class PriceLevel implements Serializable {
    // Fixed at 1, so Java serialization does not compute a version from the class shape. A stream
    // written before a field change still reads back, with absent fields left at their defaults.
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database assigns the key on insert, so id stays null on a new instance
    // until the insert is flushed. hashCode therefore changes from 0 to the id's hash at that
    // moment.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Marked non-optional like every mapped column here, so the provider may reject a null nombre
    // when the row is written.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Primitive booleans default to false, so an instance built by the short constructors carries
    // false for all eight flags and for disabled. The class sets no rule linking one flag to
    // another.
    @Basic(optional = false)
    @Column(name = "type_order1")
    private boolean typeOrder1;
    @Basic(optional = false)
    @Column(name = "type_order2")
    private boolean typeOrder2;
    @Basic(optional = false)
    @Column(name = "type_order3")
    private boolean typeOrder3;
    @Basic(optional = false)
    @Column(name = "type_order4")
    private boolean typeOrder4;
    @Basic(optional = false)
    @Column(name = "type_order5")
    private boolean typeOrder5;
    @Basic(optional = false)
    @Column(name = "type_order6")
    private boolean typeOrder6;
    @Basic(optional = false)
    @Column(name = "type_order7")
    private boolean typeOrder7;
    @Basic(optional = false)
    @Column(name = "type_order8")
    private boolean typeOrder8;
    // TemporalType.DATE keeps only the calendar date, so any time of day in the Date is dropped
    // when the row is written. Nothing in this class checks that startDate comes before endDate.
    @Basic(optional = false)
    @Column(name = "start_date")
    @Temporal(TemporalType.DATE)
    private Date startDate;
    @Basic(optional = false)
    @Column(name = "end_date")
    @Temporal(TemporalType.DATE)
    private Date endDate;
    @Basic(optional = false)
    @Column(name = "disabled")
    private boolean disabled;
    // Day hours are kept as plain strings with no parsing or format check here, so their format is
    // whatever the writing code stores.
    @Basic(optional = false)
    @Column(name = "lunes_hora_inicio")
    private String lunesHoraInicio;
    @Basic(optional = false)
    @Column(name = "martes_hora_inicio")
    private String martesHoraInicio;
    @Basic(optional = false)
    @Column(name = "miercoles_hora_inicio")
    private String miercolesHoraInicio;
    @Basic(optional = false)
    @Column(name = "jueves_hora_inicio")
    private String juevesHoraInicio;
    @Basic(optional = false)
    @Column(name = "viernes_hora_inicio")
    private String viernesHoraInicio;
    @Basic(optional = false)
    @Column(name = "sabado_hora_inicio")
    private String sabadoHoraInicio;
    @Basic(optional = false)
    @Column(name = "domingo_hora_inicio")
    private String domingoHoraInicio;
    // Each hora_fin field pairs by day with the hora_inicio field above. The class does not
    // enforce an order between the two.
    @Basic(optional = false)
    @Column(name = "lunes_hora_fin")
    private String lunesHoraFin;
    @Basic(optional = false)
    @Column(name = "martes_hora_fin")
    private String martesHoraFin;
    @Basic(optional = false)
    @Column(name = "miercoles_hora_fin")
    private String miercolesHoraFin;
    @Basic(optional = false)
    @Column(name = "jueves_hora_fin")
    private String juevesHoraFin;
    @Basic(optional = false)
    @Column(name = "viernes_hora_fin")
    private String viernesHoraFin;
    @Basic(optional = false)
    @Column(name = "sabado_hora_fin")
    private String sabadoHoraFin;
    @Basic(optional = false)
    @Column(name = "domingo_hora_fin")
    private String domingoHoraFin;
    @Basic(optional = false)
    @Column(name = "centro_costo")
    private String centroCosto;
    // The column name is given as KeyCode, with capitals, unlike the lower-case snake_case names
    // of the other columns.
    @Basic(optional = false)
    @Column(name = "KeyCode")
    private String keyCode;
    // Boxed Integer, so it is null on every instance until setNivelseguridad is called. The long
    // constructor does not set it, and no named query filters on it.
    @Basic(optional = false)
    @Column(name = "nivelseguridad")
    private Integer nivelseguridad;

    // JPA requires a no-argument constructor to build instances when loading rows.
    public PriceLevel() {
    }

    // All other fields stay null or false. Because equals looks only at id, such an instance
    // compares equal to any loaded PriceLevel with the same id.
    public PriceLevel(Integer id) {
        this.id = id;
    }

    // Assigns every mapped column except nivelseguridad, in declaration order. Date arguments are
    // stored by reference, not copied.
    public PriceLevel(Integer id, String nombre, boolean typeOrder1, boolean typeOrder2, boolean typeOrder3, boolean typeOrder4, boolean typeOrder5, boolean typeOrder6, boolean typeOrder7, boolean typeOrder8, Date startDate, Date endDate, boolean disabled, String lunesHoraInicio, String martesHoraInicio, String miercolesHoraInicio, String juevesHoraInicio, String viernesHoraInicio, String sabadoHoraInicio, String domingoHoraInicio, String lunesHoraFin, String martesHoraFin, String miercolesHoraFin, String juevesHoraFin, String viernesHoraFin, String sabadoHoraFin, String domingoHoraFin, String centroCosto, String keyCode) {
        this.id = id;
        this.nombre = nombre;
        this.typeOrder1 = typeOrder1;
        this.typeOrder2 = typeOrder2;
        this.typeOrder3 = typeOrder3;
        this.typeOrder4 = typeOrder4;
        this.typeOrder5 = typeOrder5;
        this.typeOrder6 = typeOrder6;
        this.typeOrder7 = typeOrder7;
        this.typeOrder8 = typeOrder8;
        this.startDate = startDate;
        this.endDate = endDate;
        this.disabled = disabled;
        this.lunesHoraInicio = lunesHoraInicio;
        this.martesHoraInicio = martesHoraInicio;
        this.miercolesHoraInicio = miercolesHoraInicio;
        this.juevesHoraInicio = juevesHoraInicio;
        this.viernesHoraInicio = viernesHoraInicio;
        this.sabadoHoraInicio = sabadoHoraInicio;
        this.domingoHoraInicio = domingoHoraInicio;
        this.lunesHoraFin = lunesHoraFin;
        this.martesHoraFin = martesHoraFin;
        this.miercolesHoraFin = miercolesHoraFin;
        this.juevesHoraFin = juevesHoraFin;
        this.viernesHoraFin = viernesHoraFin;
        this.sabadoHoraFin = sabadoHoraFin;
        this.domingoHoraFin = domingoHoraFin;
        this.centroCosto = centroCosto;
        this.keyCode = keyCode;
    }
public Integer getNivelseguridad() {
        return nivelseguridad;
    }

    public void setNivelseguridad(Integer nivelseguridad) {
        this.nivelseguridad = nivelseguridad;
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

    public boolean getTypeOrder1() {
        return typeOrder1;
    }

    public void setTypeOrder1(boolean typeOrder1) {
        this.typeOrder1 = typeOrder1;
    }

    public boolean getTypeOrder2() {
        return typeOrder2;
    }

    public void setTypeOrder2(boolean typeOrder2) {
        this.typeOrder2 = typeOrder2;
    }

    public boolean getTypeOrder3() {
        return typeOrder3;
    }

    public void setTypeOrder3(boolean typeOrder3) {
        this.typeOrder3 = typeOrder3;
    }

    public boolean getTypeOrder4() {
        return typeOrder4;
    }

    public void setTypeOrder4(boolean typeOrder4) {
        this.typeOrder4 = typeOrder4;
    }

    public boolean getTypeOrder5() {
        return typeOrder5;
    }

    public void setTypeOrder5(boolean typeOrder5) {
        this.typeOrder5 = typeOrder5;
    }

    public boolean getTypeOrder6() {
        return typeOrder6;
    }

    public void setTypeOrder6(boolean typeOrder6) {
        this.typeOrder6 = typeOrder6;
    }

    public boolean getTypeOrder7() {
        return typeOrder7;
    }

    public void setTypeOrder7(boolean typeOrder7) {
        this.typeOrder7 = typeOrder7;
    }

    public boolean getTypeOrder8() {
        return typeOrder8;
    }

    public void setTypeOrder8(boolean typeOrder8) {
        this.typeOrder8 = typeOrder8;
    }

    // Returns the entity's own Date object, so mutating it alters the entity's state directly.
    public Date getStartDate() {
        return startDate;
    }

    // Stores the caller's Date reference, so later changes the caller makes to that object show up
    // in this entity.
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getLunesHoraInicio() {
        return lunesHoraInicio;
    }

    public void setLunesHoraInicio(String lunesHoraInicio) {
        this.lunesHoraInicio = lunesHoraInicio;
    }

    public String getMartesHoraInicio() {
        return martesHoraInicio;
    }

    public void setMartesHoraInicio(String martesHoraInicio) {
        this.martesHoraInicio = martesHoraInicio;
    }

    public String getMiercolesHoraInicio() {
        return miercolesHoraInicio;
    }

    public void setMiercolesHoraInicio(String miercolesHoraInicio) {
        this.miercolesHoraInicio = miercolesHoraInicio;
    }

    public String getJuevesHoraInicio() {
        return juevesHoraInicio;
    }

    public void setJuevesHoraInicio(String juevesHoraInicio) {
        this.juevesHoraInicio = juevesHoraInicio;
    }

    public String getViernesHoraInicio() {
        return viernesHoraInicio;
    }

    public void setViernesHoraInicio(String viernesHoraInicio) {
        this.viernesHoraInicio = viernesHoraInicio;
    }

    public String getSabadoHoraInicio() {
        return sabadoHoraInicio;
    }

    public void setSabadoHoraInicio(String sabadoHoraInicio) {
        this.sabadoHoraInicio = sabadoHoraInicio;
    }

    public String getDomingoHoraInicio() {
        return domingoHoraInicio;
    }

    public void setDomingoHoraInicio(String domingoHoraInicio) {
        this.domingoHoraInicio = domingoHoraInicio;
    }

    public String getLunesHoraFin() {
        return lunesHoraFin;
    }

    public void setLunesHoraFin(String lunesHoraFin) {
        this.lunesHoraFin = lunesHoraFin;
    }

    public String getMartesHoraFin() {
        return martesHoraFin;
    }

    public void setMartesHoraFin(String martesHoraFin) {
        this.martesHoraFin = martesHoraFin;
    }

    public String getMiercolesHoraFin() {
        return miercolesHoraFin;
    }

    public void setMiercolesHoraFin(String miercolesHoraFin) {
        this.miercolesHoraFin = miercolesHoraFin;
    }

    public String getJuevesHoraFin() {
        return juevesHoraFin;
    }

    public void setJuevesHoraFin(String juevesHoraFin) {
        this.juevesHoraFin = juevesHoraFin;
    }

    public String getViernesHoraFin() {
        return viernesHoraFin;
    }

    public void setViernesHoraFin(String viernesHoraFin) {
        this.viernesHoraFin = viernesHoraFin;
    }

    public String getSabadoHoraFin() {
        return sabadoHoraFin;
    }

    public void setSabadoHoraFin(String sabadoHoraFin) {
        this.sabadoHoraFin = sabadoHoraFin;
    }

    public String getDomingoHoraFin() {
        return domingoHoraFin;
    }

    public void setDomingoHoraFin(String domingoHoraFin) {
        this.domingoHoraFin = domingoHoraFin;
    }

    public String getCentroCosto() {
        return centroCosto;
    }

    public void setCentroCosto(String centroCosto) {
        this.centroCosto = centroCosto;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    // Uses only id: id 42 gives 42, and a null id gives 0. This keeps hashCode consistent with
    // equals, which also compares only id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Compares ids only, so two rows with id 5 and different nombre are equal. instanceof also
    // admits subclasses and rejects null.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PriceLevel)) {
            return false;
        }
        PriceLevel other = (PriceLevel) object;
        // Trace: this.id null and other.id 7 gives false from the first test. This.id 7 and
        // other.id 8 gives false from the second. Both null passes both tests and reaches true.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For id 3 this yields "dratenix.PriceLevel[ id=3 ]". A new unsaved instance shows
        // "id=null".
        return "dratenix.PriceLevel[ id=" + id + " ]";
    }
    
}
