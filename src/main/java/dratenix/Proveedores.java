/*
 * Maps one row of the proveedores table to a JPA entity whose text fields are read and written
 * through plain getters and setters, while the database assigns the key on insert. Equality and
 * hashing rest only on id. An instance therefore looks new until the provider fills id after the
 * insert runs, and two unsaved suppliers compare equal.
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
 * Supplier of the inventory; diasCuentasPagar is the credit term in days as typed.
 */
@Entity
@Table(name = "proveedores")
@XmlRootElement
@NamedQueries({
    // Both queries return entities. findById expects a parameter named id bound to an Integer and
    // yields at most one row, because id is the primary key.
    @NamedQuery(name = "Proveedores.findAll", query = "SELECT p FROM Proveedores p")
    , @NamedQuery(name = "Proveedores.findById", query = "SELECT p FROM Proveedores p WHERE p.id = :id")})
public class Proveedores implements Serializable {

    private static final long serialVersionUID = 1L;
    // With IDENTITY the key comes from the database column on insert, so id stays null on a
    // freshly built supplier until the insert is executed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "giro")
    private String giro;
    @Column(name = "nit")
    private String nit;
    @Column(name = "registro")
    private String registro;
    @Column(name = "direccion")
    private String direccion;
    @Column(name = "telefonos")
    private String telefonos;
    @Column(name = "correo")
    private String correo;
    @Column(name = "contacto")
    private String contacto;
    // Because the column is mapped as a String, code that works out due dates must parse it itself
    // and handle null or non-numeric text.
    @Column(name = "dias_cuentas_pagar")
    private String diasCuentasPagar;

    public Proveedores() {
    }

    // Builds a reference that carries only the key. For example, new Proveedores(5) equals any
    // loaded supplier with id 5, since equals compares ids alone.
    public Proveedores(Integer id) {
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

    public String getGiro() {
        return giro;
    }

    public void setGiro(String giro) {
        this.giro = giro;
    }

    public String getNit() {
        return nit;
    }

    public void setNit(String nit) {
        this.nit = nit;
    }

    public String getRegistro() {
        return registro;
    }

    public void setRegistro(String registro) {
        this.registro = registro;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getTelefonos() {
        return telefonos;
    }

    public void setTelefonos(String telefonos) {
        this.telefonos = telefonos;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public String getContacto() {
        return contacto;
    }

    public void setContacto(String contacto) {
        this.contacto = contacto;
    }

    public String getDiasCuentasPagar() {
        return diasCuentasPagar;
    }

    public void setDiasCuentasPagar(String diasCuentasPagar) {
        this.diasCuentasPagar = diasCuentasPagar;
    }

    @Override
    public int hashCode() {
        // The hash is the id's hash, or 0 while id is null. It changes when the key is assigned,
        // so add suppliers to hash-based collections only after they are persisted.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also rejects null, so equals(null) returns false instead of throwing.
        if (!(object instanceof Proveedores)) {
            return false;
        }
        Proveedores other = (Proveedores) object;
        // Two instances with null ids count as equal, so several unsaved suppliers collapse into
        // one entry of a set.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Shows only the key, e.g. "dratenix.Proveedores[ id=7 ]", so logging never reads the
        // other fields.
        return "dratenix.Proveedores[ id=" + id + " ]";
    }

}
