/*
 * Maps each row of the formas_de_pago table to a Serializable JPA entity that JAXB can also write
 * as an XML root element. The named queries return either every row or the rows where one field
 * equals a bound parameter. Identity comes only from the database-generated id: equals and
 * hashCode read nothing else, so two instances with the same id match even if their other fields
 * differ.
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
 * Each named query binds one parameter named after the entity field, for example
 * createNamedQuery("FormasDePago.findByCodigo") followed by setParameter("codigo", value). JPQL
 * uses the field names, not the column names: keyCode maps to column KeyCode and solicitaNombre to
 * solicita_nombre. The cc field has no query of its own.
 */
@Entity
@Table(name = "formas_de_pago")
@XmlRootElement
@NamedQueries({
    // Returns inactive rows too; use findByActivo with true to list only rows whose activo flag is
    // set.
    @NamedQuery(name = "FormasDePago.findAll", query = "SELECT f FROM FormasDePago f"),
    @NamedQuery(name = "FormasDePago.findById", query = "SELECT f FROM FormasDePago f WHERE f.id = :id"),
    @NamedQuery(name = "FormasDePago.findByActivo", query = "SELECT f FROM FormasDePago f WHERE f.activo = :activo"),
    @NamedQuery(name = "FormasDePago.findByNombre", query = "SELECT f FROM FormasDePago f WHERE f.nombre = :nombre"),
    @NamedQuery(name = "FormasDePago.findByValor", query = "SELECT f FROM FormasDePago f WHERE f.valor = :valor"),
    @NamedQuery(name = "FormasDePago.findByNcopias", query = "SELECT f FROM FormasDePago f WHERE f.ncopias = :ncopias"),
    @NamedQuery(name = "FormasDePago.findBySolicitaNombre", query = "SELECT f FROM FormasDePago f WHERE f.solicitaNombre = :solicitaNombre"),
    @NamedQuery(name = "FormasDePago.findBySolicitaNumtransaccion", query = "SELECT f FROM FormasDePago f WHERE f.solicitaNumtransaccion = :solicitaNumtransaccion"),
    @NamedQuery(name = "FormasDePago.findByAbregaveta", query = "SELECT f FROM FormasDePago f WHERE f.abregaveta = :abregaveta"),
    @NamedQuery(name = "FormasDePago.findByCodigo", query = "SELECT f FROM FormasDePago f WHERE f.codigo = :codigo"),
    @NamedQuery(name = "FormasDePago.findByNivelseguridad", query = "SELECT f FROM FormasDePago f WHERE f.nivelseguridad = :nivelseguridad"),
    @NamedQuery(name = "FormasDePago.findByTotalizaEnFormapago", query = "SELECT f FROM FormasDePago f WHERE f.totalizaEnFormapago = :totalizaEnFormapago"),
    @NamedQuery(name = "FormasDePago.findByFullPay", query = "SELECT f FROM FormasDePago f WHERE f.fullPay = :fullPay"),
    @NamedQuery(name = "FormasDePago.findByKeyCode", query = "SELECT f FROM FormasDePago f WHERE f.keyCode = :keyCode"),
    @NamedQuery(name = "FormasDePago.findByFoodStamp", query = "SELECT f FROM FormasDePago f WHERE f.foodStamp = :foodStamp")})
public class FormasDePago implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database assigns the key when the row is inserted, so a new instance keeps
    // a null id until the provider persists it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // Every column is declared non-optional. The primitive fields can never be null, but
    // persisting with a null String such as nombre or codigo may be refused by the provider or the
    // database.
    @Basic(optional = false)
    @Column(name = "activo")
    private boolean activo;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "valor")
    private String valor;
    @Basic(optional = false)
    @Column(name = "ncopias")
    private int ncopias;
    @Basic(optional = false)
    @Column(name = "solicita_nombre")
    private boolean solicitaNombre;
    @Basic(optional = false)
    @Column(name = "solicita_numtransaccion")
    private boolean solicitaNumtransaccion;
    @Basic(optional = false)
    @Column(name = "abregaveta")
    private boolean abregaveta;
    @Basic(optional = false)
    @Column(name = "codigo")
    private String codigo;
    @Basic(optional = false)
    @Column(name = "nivelseguridad")
    private String nivelseguridad;
    @Basic(optional = false)
    @Column(name = "totaliza_en_formapago")
    private String totalizaEnFormapago;
    @Basic(optional = false)
    @Column(name = "full_pay")
    private boolean fullPay;
    // The column name differs in case from the field name, so queries must use keyCode, never
    // KeyCode.
    @Basic(optional = false)
    @Column(name = "KeyCode")
    private String keyCode;
    @Basic(optional = false)
    @Column(name = "food_stamp")
    private boolean foodStamp;
    // The full constructor does not set cc, so it keeps its default of false unless setCc is
    // called or the row is loaded from the table.
    @Basic(optional = false)
    @Column(name = "cc")
    private boolean cc;

    // JPA needs this no-argument constructor to build instances from loaded rows. Until the
    // provider fills the fields, booleans are false, ncopias is 0 and Strings are null.
    public FormasDePago() {
    }

    // Sets only the key, which is enough for equals and hashCode. All other fields keep their
    // defaults.
    public FormasDePago(Integer id) {
        this.id = id;
    }

    // Stores the arguments as given, with no null or range checks. It sets every field except cc.
    public FormasDePago(Integer id, boolean activo, String nombre, String valor, int ncopias, boolean solicitaNombre, boolean solicitaNumtransaccion, boolean abregaveta, String codigo, String nivelseguridad, String totalizaEnFormapago, boolean fullPay, String keyCode, boolean foodStamp) {
        this.id = id;
        this.activo = activo;
        this.nombre = nombre;
        this.valor = valor;
        this.ncopias = ncopias;
        this.solicitaNombre = solicitaNombre;
        this.solicitaNumtransaccion = solicitaNumtransaccion;
        this.abregaveta = abregaveta;
        this.codigo = codigo;
        this.nivelseguridad = nivelseguridad;
        this.totalizaEnFormapago = totalizaEnFormapago;
        this.fullPay = fullPay;
        this.keyCode = keyCode;
        this.foodStamp = foodStamp;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean getActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public int getNcopias() {
        return ncopias;
    }

    public void setNcopias(int ncopias) {
        this.ncopias = ncopias;
    }

    public boolean getSolicitaNombre() {
        return solicitaNombre;
    }

    public void setSolicitaNombre(boolean solicitaNombre) {
        this.solicitaNombre = solicitaNombre;
    }

    public boolean getSolicitaNumtransaccion() {
        return solicitaNumtransaccion;
    }

    public void setSolicitaNumtransaccion(boolean solicitaNumtransaccion) {
        this.solicitaNumtransaccion = solicitaNumtransaccion;
    }

    public boolean getAbregaveta() {
        return abregaveta;
    }

    public void setAbregaveta(boolean abregaveta) {
        this.abregaveta = abregaveta;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNivelseguridad() {
        return nivelseguridad;
    }

    public void setNivelseguridad(String nivelseguridad) {
        this.nivelseguridad = nivelseguridad;
    }

    public String getTotalizaEnFormapago() {
        return totalizaEnFormapago;
    }

    public void setTotalizaEnFormapago(String totalizaEnFormapago) {
        this.totalizaEnFormapago = totalizaEnFormapago;
    }

    public boolean getFullPay() {
        return fullPay;
    }

    public void setFullPay(boolean fullPay) {
        this.fullPay = fullPay;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public boolean getFoodStamp() {
        return foodStamp;
    }

    public void setFoodStamp(boolean foodStamp) {
        this.foodStamp = foodStamp;
    }

    public boolean getCc() {
        return cc;
    }

    public void setCc(boolean cc) {
        this.cc = cc;
    }
    // Consistent with equals because both read only id. For example, id 7 hashes to 7 and a null
    // id hashes to 0. Changing the id of an instance already inside a HashSet or HashMap leaves it
    // under its old hash.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FormasDePago)) {
            return false;
        }
        FormasDePago other = (FormasDePago) object;
        // Cases traced: ids 5 and 5 give true, 5 and null give false, and null and 5 give false.
        // Two instances that both have a null id fall through to true, so any two unsaved entities
        // compare equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, so two instances with different names print the same text if their
        // ids match.
        return "dratenix.FormasDePago[ id=" + id + " ]";
    }
    
}
