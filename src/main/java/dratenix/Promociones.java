/*
 * JPA entity for promociones that stores a promotion's tiers, reduction settings, flags and date
 * range as flat columns, with no associations to other entities. The seven tiers sit in parallel
 * numbered fields rather than a collection, so code that reads a tier has to pick the fields by
 * number. Annotations on the fields give field access, so getters such as getACualAplica can keep
 * their names without affecting the columns. Only findAll and findById are declared, and equality,
 * hashing and toString use the generated id alone.
 */
package dratenix;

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
 * Price promotion. tipo 1 is by quantity (cantidad..cantidad7 at precio..precio7), otherwise by
 * weight (peso1..peso7); it runs between fechaInicio and fechaFin when they are set.
 */
@Entity
@Table(name = "promociones")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "Promociones.findAll", query = "SELECT p FROM Promociones p")
    , @NamedQuery(name = "Promociones.findById", query = "SELECT p FROM Promociones p WHERE p.id = :id")})
public class Promociones implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database generates this on insert, and it is null before that.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    // This is a primitive boolean, so a promotion built in code starts inactive (false) until
    // setActivo(true) is called.
    @Column(name = "activo")
    private boolean activo;
    // tipo is a nullable Short, unlike the primitive flags. Compare it with equals, or check for
    // null before unboxing, because unboxing null throws NullPointerException.
    @Column(name = "tipo")
    private Short tipo;
    // Each of the seven quantity tiers is a nullable Integer, so unused tiers can stay null.
    // Unboxing one without a null check throws NullPointerException.
    @Column(name = "cantidad")
    private Integer cantidad;
    @Column(name = "cantidad2")
    private Integer cantidad2;
    @Column(name = "cantidad3")
    private Integer cantidad3;
    @Column(name = "cantidad4")
    private Integer cantidad4;
    @Column(name = "cantidad5")
    private Integer cantidad5;
    @Column(name = "cantidad6")
    private Integer cantidad6;
    @Column(name = "cantidad7")
    private Integer cantidad7;
    // Prices are BigDecimal, so 2.5 and 2.50 differ under equals but are the same under compareTo;
    // use compareTo when matching amounts.
    @Column(name = "precio")
    private BigDecimal precio;
    @Column(name = "precio2")
    private BigDecimal precio2;
    @Column(name = "precio3")
    private BigDecimal precio3;
    @Column(name = "precio4")
    private BigDecimal precio4;
    @Column(name = "precio5")
    private BigDecimal precio5;
    @Column(name = "precio6")
    private BigDecimal precio6;
    @Column(name = "precio7")
    private BigDecimal precio7;
    // Weight tiers are numbered from 1 (peso1 to peso7), while the first quantity and price fields
    // have no suffix. A loop over tiers must therefore map tier 1 to cantidad, precio and peso1,
    // and tier n to cantidadN, precioN and pesoN for n from 2 to 7.
    @Column(name = "peso1")
    private BigDecimal peso1;
    @Column(name = "peso2")
    private BigDecimal peso2;
    @Column(name = "peso3")
    private BigDecimal peso3;
    @Column(name = "peso4")
    private BigDecimal peso4;
    @Column(name = "peso5")
    private BigDecimal peso5;
    @Column(name = "peso6")
    private BigDecimal peso6;
    @Column(name = "peso7")
    private BigDecimal peso7;
    // This is stored as text even though it sits beside numeric price fields, and this class
    // neither parses nor validates it.
    @Column(name = "reduccion_precio")
    private String reduccionPrecio;
    // tipoReduccion and aCualAplica are nullable Short codes; this class gives them no meaning and
    // checks no range.
    @Column(name = "tipo_reduccion")
    private Short tipoReduccion;
    @Column(name = "a_cual_aplica")
    private Short aCualAplica;
    // Both flags are primitive booleans, so they are false on a new instance.
    @Column(name = "stay_down")
    private boolean stayDown;
    @Column(name = "promocantidad")
    private boolean promocantidad;
    // TemporalType.DATE keeps only the calendar date, so any time of day set on these Date values
    // is not stored. Both columns may be null.
    @Column(name = "fecha_inicio")
    @Temporal(TemporalType.DATE)
    private Date fechaInicio;
    @Column(name = "fecha_fin")
    @Temporal(TemporalType.DATE)
    private Date fechaFin;

    public Promociones() {
    }

    public Promociones(Integer id) {
        this.id = id;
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

    public boolean getActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Integer getCantidad() {
        return cantidad;
    }

    public void setCantidad(Integer cantidad) {
        this.cantidad = cantidad;
    }

    public Integer getCantidad2() {
        return cantidad2;
    }

    public void setCantidad2(Integer cantidad2) {
        this.cantidad2 = cantidad2;
    }

    public Integer getCantidad3() {
        return cantidad3;
    }

    public void setCantidad3(Integer cantidad3) {
        this.cantidad3 = cantidad3;
    }

    public Integer getCantidad4() {
        return cantidad4;
    }

    public void setCantidad4(Integer cantidad4) {
        this.cantidad4 = cantidad4;
    }

    public Integer getCantidad5() {
        return cantidad5;
    }

    public void setCantidad5(Integer cantidad5) {
        this.cantidad5 = cantidad5;
    }

    public Integer getCantidad6() {
        return cantidad6;
    }

    public void setCantidad6(Integer cantidad6) {
        this.cantidad6 = cantidad6;
    }

    public Integer getCantidad7() {
        return cantidad7;
    }

    public void setCantidad7(Integer cantidad7) {
        this.cantidad7 = cantidad7;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public BigDecimal getPrecio2() {
        return precio2;
    }

    public void setPrecio2(BigDecimal precio2) {
        this.precio2 = precio2;
    }

    public BigDecimal getPrecio3() {
        return precio3;
    }

    public void setPrecio3(BigDecimal precio3) {
        this.precio3 = precio3;
    }

    public BigDecimal getPrecio4() {
        return precio4;
    }

    public void setPrecio4(BigDecimal precio4) {
        this.precio4 = precio4;
    }

    public BigDecimal getPrecio5() {
        return precio5;
    }

    public void setPrecio5(BigDecimal precio5) {
        this.precio5 = precio5;
    }

    public BigDecimal getPrecio6() {
        return precio6;
    }

    public void setPrecio6(BigDecimal precio6) {
        this.precio6 = precio6;
    }

    public BigDecimal getPrecio7() {
        return precio7;
    }

    public void setPrecio7(BigDecimal precio7) {
        this.precio7 = precio7;
    }

    public BigDecimal getPeso1() {
        return peso1;
    }

    public void setPeso1(BigDecimal peso1) {
        this.peso1 = peso1;
    }

    public BigDecimal getPeso2() {
        return peso2;
    }

    public void setPeso2(BigDecimal peso2) {
        this.peso2 = peso2;
    }

    public BigDecimal getPeso3() {
        return peso3;
    }

    public void setPeso3(BigDecimal peso3) {
        this.peso3 = peso3;
    }

    public BigDecimal getPeso4() {
        return peso4;
    }

    public void setPeso4(BigDecimal peso4) {
        this.peso4 = peso4;
    }

    public BigDecimal getPeso5() {
        return peso5;
    }

    public void setPeso5(BigDecimal peso5) {
        this.peso5 = peso5;
    }

    public BigDecimal getPeso6() {
        return peso6;
    }

    public void setPeso6(BigDecimal peso6) {
        this.peso6 = peso6;
    }

    public BigDecimal getPeso7() {
        return peso7;
    }

    public void setPeso7(BigDecimal peso7) {
        this.peso7 = peso7;
    }

    public String getReduccionPrecio() {
        return reduccionPrecio;
    }

    public void setReduccionPrecio(String reduccionPrecio) {
        this.reduccionPrecio = reduccionPrecio;
    }

    public Short getTipoReduccion() {
        return tipoReduccion;
    }

    public void setTipoReduccion(Short tipoReduccion) {
        this.tipoReduccion = tipoReduccion;
    }

    public Short getACualAplica() {
        return aCualAplica;
    }

    public void setACualAplica(Short aCualAplica) {
        this.aCualAplica = aCualAplica;
    }

    public boolean getStayDown() {
        return stayDown;
    }

    public void setStayDown(boolean stayDown) {
        this.stayDown = stayDown;
    }

    public boolean getPromocantidad() {
        return promocantidad;
    }

    public void setPromocantidad(boolean promocantidad) {
        this.promocantidad = promocantidad;
    }

    // This returns the stored Date object itself, not a copy, so changing it through the returned
    // reference changes this entity's field.
    public Date getFechaInicio() {
        return fechaInicio;
    }

    // The caller's Date reference is kept as is, so later changes to that object also change this
    // entity.
    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // This gives the id value, or 0 while the entity is unsaved.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Promociones)) {
            return false;
        }
        Promociones other = (Promociones) object;
        // None of the tier, date or flag fields take part; only the id decides equality.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Only the id is printed, so the output shows nothing about the tiers or dates.
        return "dratenix.Promociones[ id=" + id + " ]";
    }

}
