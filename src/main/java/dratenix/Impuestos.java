/*
 * Maps rows of the impuestos table to Impuestos objects through JPA and marks the class as a JAXB
 * root element. Besides its own columns, each object refers to one TipoPorcentageValorfijo through
 * the tipo foreign key. It also exposes the HabitacionesServiciosImpuestos rows that point back to
 * it as a collection, whose foreign key lives on those rows rather than here. Values go in through
 * constructors or plain setters with no validation, and equality and hashing depend only on id.
 */
package dratenix;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "impuestos")
@XmlRootElement
@NamedQueries({
    // Each query except findAll filters one field by equality, and parameters are named after
    // fields. Because query text uses field names, findByPropina filters on propina even though
    // its column is spelled Propina.
    @NamedQuery(name = "Impuestos.findAll", query = "SELECT i FROM Impuestos i")
    , @NamedQuery(name = "Impuestos.findById", query = "SELECT i FROM Impuestos i WHERE i.id = :id")
    , @NamedQuery(name = "Impuestos.findByNombre", query = "SELECT i FROM Impuestos i WHERE i.nombre = :nombre")
    , @NamedQuery(name = "Impuestos.findByValor", query = "SELECT i FROM Impuestos i WHERE i.valor = :valor")
    , @NamedQuery(name = "Impuestos.findByPropina", query = "SELECT i FROM Impuestos i WHERE i.propina = :propina")
    , @NamedQuery(name = "Impuestos.findByInclusivo", query = "SELECT i FROM Impuestos i WHERE i.inclusivo = :inclusivo")
    , @NamedQuery(name = "Impuestos.findByNombreRecibo", query = "SELECT i FROM Impuestos i WHERE i.nombreRecibo = :nombreRecibo")
    , @NamedQuery(name = "Impuestos.findByIdentificador", query = "SELECT i FROM Impuestos i WHERE i.identificador = :identificador")
    , @NamedQuery(name = "Impuestos.findByImprimirTaxInclusivo", query = "SELECT i FROM Impuestos i WHERE i.imprimirTaxInclusivo = :imprimirTaxInclusivo")
    , @NamedQuery(name = "Impuestos.findByTextoSolicitarFirma", query = "SELECT i FROM Impuestos i WHERE i.textoSolicitarFirma = :textoSolicitarFirma")
    , @NamedQuery(name = "Impuestos.findBySiempreImprimirIdentificador", query = "SELECT i FROM Impuestos i WHERE i.siempreImprimirIdentificador = :siempreImprimirIdentificador")
    , @NamedQuery(name = "Impuestos.findBySobrevalorneto", query = "SELECT i FROM Impuestos i WHERE i.sobrevalorneto = :sobrevalorneto")
    , @NamedQuery(name = "Impuestos.findByClientet1", query = "SELECT i FROM Impuestos i WHERE i.clientet1 = :clientet1")
    , @NamedQuery(name = "Impuestos.findByClientet2", query = "SELECT i FROM Impuestos i WHERE i.clientet2 = :clientet2")
    , @NamedQuery(name = "Impuestos.findByClientet3", query = "SELECT i FROM Impuestos i WHERE i.clientet3 = :clientet3")
    , @NamedQuery(name = "Impuestos.findByAplicableValorNetoMayoresA", query = "SELECT i FROM Impuestos i WHERE i.aplicableValorNetoMayoresA = :aplicableValorNetoMayoresA")})
public class Impuestos implements Serializable {

    // mappedBy makes the habitacionesImpuestosId field of HabitacionesServiciosImpuestos the owner
    // of this link, so adding an element here without setting that field on it writes no foreign
    // key. CascadeType.ALL passes persist, merge, remove, refresh and detach on to the elements,
    // so removing an Impuestos also removes the rows in this collection. The field is null on a
    // new instance until the provider loads it or the setter fills it.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "habitacionesImpuestosId")
    private Collection<HabitacionesServiciosImpuestos> habitacionesServiciosImpuestosCollection;

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // BigDecimal keeps decimal amounts without binary rounding. BigDecimal.equals also compares
    // scale, so 1.0 and 1.00 differ in Java even where the database treats them as equal.
    @Basic(optional = false)
    @Column(name = "valor")
    private BigDecimal valor;
    @Basic(optional = false)
    @Column(name = "Propina")
    private boolean propina;
    @Basic(optional = false)
    @Column(name = "inclusivo")
    private boolean inclusivo;
    @Basic(optional = false)
    @Column(name = "nombre_recibo")
    private String nombreRecibo;
    @Basic(optional = false)
    @Column(name = "identificador")
    private String identificador;
    @Basic(optional = false)
    @Column(name = "imprimir_tax_inclusivo")
    private boolean imprimirTaxInclusivo;
    @Basic(optional = false)
    @Column(name = "texto_solicitar_firma")
    private String textoSolicitarFirma;
    // An int, unlike the boolean flags around it, so its constructor argument and query parameter
    // are ints too.
    @Basic(optional = false)
    @Column(name = "siempre_imprimir_identificador")
    private int siempreImprimirIdentificador;
    @Basic(optional = false)
    @Column(name = "sobrevalorneto")
    private boolean sobrevalorneto;
    @Basic(optional = false)
    @Column(name = "clientet1")
    private boolean clientet1;
    @Basic(optional = false)
    @Column(name = "clientet2")
    private boolean clientet2;
    @Basic(optional = false)
    @Column(name = "clientet3")
    private boolean clientet3;
    @Basic(optional = false)
    @Column(name = "aplicable_valor_neto_mayores_a")
    private BigDecimal aplicableValorNetoMayoresA;
    // The tipo column holds the id of a TipoPorcentageValorfijo row. optional = false means every
    // row needs one, and no constructor sets it, so a new entity needs setTipo before it is
    // persisted.
    @JoinColumn(name = "tipo", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private TipoPorcentageValorfijo tipo;

    // JPA needs this constructor to create the object empty before it copies in the row.
    public Impuestos() {
    }

    // Sets only id; the booleans start false, siempreImprimirIdentificador starts at 0, and every
    // reference starts null.
    public Impuestos(Integer id) {
        this.id = id;
    }

    // Sets every column except tipo, and leaves the collection null. The arguments follow field
    // order, so neighbouring booleans such as clientet1, clientet2 and clientet3 can be swapped
    // without a compile error.
    public Impuestos(Integer id, String nombre, BigDecimal valor, boolean propina, boolean inclusivo, String nombreRecibo, String identificador, boolean imprimirTaxInclusivo, String textoSolicitarFirma, int siempreImprimirIdentificador, boolean sobrevalorneto, boolean clientet1, boolean clientet2, boolean clientet3, BigDecimal aplicableValorNetoMayoresA) {
        this.id = id;
        this.nombre = nombre;
        this.valor = valor;
        this.propina = propina;
        this.inclusivo = inclusivo;
        this.nombreRecibo = nombreRecibo;
        this.identificador = identificador;
        this.imprimirTaxInclusivo = imprimirTaxInclusivo;
        this.textoSolicitarFirma = textoSolicitarFirma;
        this.siempreImprimirIdentificador = siempreImprimirIdentificador;
        this.sobrevalorneto = sobrevalorneto;
        this.clientet1 = clientet1;
        this.clientet2 = clientet2;
        this.clientet3 = clientet3;
        this.aplicableValorNetoMayoresA = aplicableValorNetoMayoresA;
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

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public boolean getPropina() {
        return propina;
    }

    public void setPropina(boolean propina) {
        this.propina = propina;
    }

    public boolean getInclusivo() {
        return inclusivo;
    }

    public void setInclusivo(boolean inclusivo) {
        this.inclusivo = inclusivo;
    }

    public String getNombreRecibo() {
        return nombreRecibo;
    }

    public void setNombreRecibo(String nombreRecibo) {
        this.nombreRecibo = nombreRecibo;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public boolean getImprimirTaxInclusivo() {
        return imprimirTaxInclusivo;
    }

    public void setImprimirTaxInclusivo(boolean imprimirTaxInclusivo) {
        this.imprimirTaxInclusivo = imprimirTaxInclusivo;
    }

    public String getTextoSolicitarFirma() {
        return textoSolicitarFirma;
    }

    public void setTextoSolicitarFirma(String textoSolicitarFirma) {
        this.textoSolicitarFirma = textoSolicitarFirma;
    }

    public int getSiempreImprimirIdentificador() {
        return siempreImprimirIdentificador;
    }

    public void setSiempreImprimirIdentificador(int siempreImprimirIdentificador) {
        this.siempreImprimirIdentificador = siempreImprimirIdentificador;
    }

    public boolean getSobrevalorneto() {
        return sobrevalorneto;
    }

    public void setSobrevalorneto(boolean sobrevalorneto) {
        this.sobrevalorneto = sobrevalorneto;
    }

    public boolean getClientet1() {
        return clientet1;
    }

    public void setClientet1(boolean clientet1) {
        this.clientet1 = clientet1;
    }

    public boolean getClientet2() {
        return clientet2;
    }

    public void setClientet2(boolean clientet2) {
        this.clientet2 = clientet2;
    }

    public boolean getClientet3() {
        return clientet3;
    }

    public void setClientet3(boolean clientet3) {
        this.clientet3 = clientet3;
    }

    public BigDecimal getAplicableValorNetoMayoresA() {
        return aplicableValorNetoMayoresA;
    }

    public void setAplicableValorNetoMayoresA(BigDecimal aplicableValorNetoMayoresA) {
        this.aplicableValorNetoMayoresA = aplicableValorNetoMayoresA;
    }

    // @XmlTransient keeps JAXB from writing this collection when an Impuestos is marshalled.
    @XmlTransient
    public Collection<HabitacionesServiciosImpuestos> getHabitacionesServiciosImpuestosCollection() {
        return habitacionesServiciosImpuestosCollection;
    }

    // Replaces the whole collection reference; the elements' own habitacionesImpuestosId fields
    // are not touched, and they are what JPA writes.
    public void setHabitacionesServiciosImpuestosCollection(Collection<HabitacionesServiciosImpuestos> habitacionesServiciosImpuestosCollection) {
        this.habitacionesServiciosImpuestosCollection = habitacionesServiciosImpuestosCollection;
    }

    public TipoPorcentageValorfijo getTipo() {
        return tipo;
    }

    public void setTipo(TipoPorcentageValorfijo tipo) {
        this.tipo = tipo;
    }

    // Integer hashes to its own value, so id 9 hashes to 9 and a null id to 0, matching the
    // id-only equality below.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Impuestos)) {
            return false;
        }
        Impuestos other = (Impuestos) object;
        // Non-Impuestos arguments, null included, were already rejected by instanceof. From here
        // on, only ids compare, and two null ids count as equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the class name and id, for example dratenix.Impuestos[ id=12 ].
        return "dratenix.Impuestos[ id=" + id + " ]";
    }
    
}
