/*
 * Maps each row of descuentos to one object holding names, a code, a value kept as text with a
 * nullable flag beside it, several yes/no switches, a copy count and security level kept as text,
 * a key code and an integer type. The class only stores and returns these and does no parsing of
 * the text fields. Named queries fetch every row, one by id, or those whose nombre equals the
 * Nombre parameter exactly; equality and hashing use only the id.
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
 * Discount definition. tipo 1 applies to the subtotal; valor is the amount or percentage as typed.
 */
@Entity
@Table(name = "descuentos")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "Descuentos.findAll", query = "SELECT d FROM Descuentos d")
    , @NamedQuery(name = "Descuentos.findById", query = "SELECT d FROM Descuentos d WHERE d.id = :id")
    , @NamedQuery(name = "Descuentos.findByNombre", query = "SELECT d FROM Descuentos d WHERE d.nombre = :Nombre")})
public class Descuentos implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "nombre_corto")
    private String nombreCorto;
    // valor is free text, so a caller must parse it and handle a blank or non-numeric entry
    // itself, reading it together with porcentual.
    @Column(name = "valor")
    private String valor;
    // porcentual is a Boolean wrapper, unlike the other flags, so it is null when the column is
    // NULL or never set; unboxing that null, as in if (d.getPorcentual()), throws
    // NullPointerException.
    @Column(name = "porcentual")
    private Boolean porcentual;
    // The flags from here down are primitive booleans, so a new object starts with all of them
    // false and they can never report a missing value.
    @Column(name = "pidenombre")
    private boolean pidenombre;
    @Column(name = "pidenumero")
    private boolean pidenumero;
    @Column(name = "pidecliente")
    private boolean pidecliente;
    // numcopias is text, not a number; a caller wanting a count must parse it, e.g. "2" to 2, and
    // deal with null or blank. nivelseguridad below is text in the same way.
    @Column(name = "numcopias")
    private String numcopias;
    @Column(name = "digitacantidad")
    private boolean digitacantidad;
    @Column(name = "codigo")
    private String codigo;
    @Column(name = "activo")
    private boolean activo;
    @Column(name = "valorneto")
    private boolean valorneto;
    @Column(name = "nivelseguridad")
    private String nivelseguridad;
    // The column name KeyCode is mixed-case, unlike the rest; JPQL queries use the field name
    // keyCode, not the column name.
    @Column(name = "KeyCode")
    private String keyCode;
    // tipo is a primitive int, so a new object holds 0 until it is set.
    @Column(name = "tipo")
    private int tipo;

    public Descuentos() {
    }

    public Descuentos(Integer id) {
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

    public String getNombreCorto() {
        return nombreCorto;
    }

    public void setNombreCorto(String nombreCorto) {
        this.nombreCorto = nombreCorto;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public Boolean getPorcentual() {
        return porcentual;
    }

    public void setPorcentual(Boolean porcentual) {
        this.porcentual = porcentual;
    }

    public boolean getPidenombre() {
        return pidenombre;
    }

    public void setPidenombre(boolean pidenombre) {
        this.pidenombre = pidenombre;
    }

    public boolean getPidenumero() {
        return pidenumero;
    }

    public void setPidenumero(boolean pidenumero) {
        this.pidenumero = pidenumero;
    }

    public boolean getPidecliente() {
        return pidecliente;
    }

    public void setPidecliente(boolean pidecliente) {
        this.pidecliente = pidecliente;
    }

    public String getNumcopias() {
        return numcopias;
    }

    public void setNumcopias(String numcopias) {
        this.numcopias = numcopias;
    }

    public boolean getDigitacantidad() {
        return digitacantidad;
    }

    public void setDigitacantidad(boolean digitacantidad) {
        this.digitacantidad = digitacantidad;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public boolean getActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public boolean getValorneto() {
        return valorneto;
    }

    public void setValorneto(boolean valorneto) {
        this.valorneto = valorneto;
    }

    public String getNivelseguridad() {
        return nivelseguridad;
    }

    public void setNivelseguridad(String nivelseguridad) {
        this.nivelseguridad = nivelseguridad;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    // Gives 0 for a null id and otherwise the Integer's hash, which is its own value, so id 7
    // hashes to 7; this agrees with equals, which also looks only at id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Equality is by id only: two objects with id 7 are equal even if every other field differs,
    // and two unsaved objects with null ids are equal too.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Descuentos)) {
            return false;
        }
        Descuentos other = (Descuentos) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.Descuentos[ id=" + id + " ]";
    }

}
