/*
 * JPA entity for the deta_built_report table. Each row carries four text columns, a font name, a
 * boolean negrito, a short aliniacion, two ints idh and correlativo, and a required link to one
 * EncaBuiltReport through the id_enca column. That link is fetched eagerly, so loading a detail
 * row also loads its EncaBuiltReport. The named queries select every row or those where one column
 * equals a bound parameter. As in the other entities, equality and hashing depend only on the
 * generated id.
 */
package dratenix;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "deta_built_report")
@XmlRootElement
@NamedQueries({
    // Each query binds a named parameter matching its field, such as :correlativo; none of them
    // filters or sorts by the EncaBuiltReport link.
    @NamedQuery(name = "DetaBuiltReport.findAll", query = "SELECT d FROM DetaBuiltReport d"),
    @NamedQuery(name = "DetaBuiltReport.findById", query = "SELECT d FROM DetaBuiltReport d WHERE d.id = :id"),
    @NamedQuery(name = "DetaBuiltReport.findByIdh", query = "SELECT d FROM DetaBuiltReport d WHERE d.idh = :idh"),
    @NamedQuery(name = "DetaBuiltReport.findByTexto", query = "SELECT d FROM DetaBuiltReport d WHERE d.texto = :texto"),
    @NamedQuery(name = "DetaBuiltReport.findByTexto2", query = "SELECT d FROM DetaBuiltReport d WHERE d.texto2 = :texto2"),
    @NamedQuery(name = "DetaBuiltReport.findByText3", query = "SELECT d FROM DetaBuiltReport d WHERE d.text3 = :text3"),
    @NamedQuery(name = "DetaBuiltReport.findByTexto4", query = "SELECT d FROM DetaBuiltReport d WHERE d.texto4 = :texto4"),
    @NamedQuery(name = "DetaBuiltReport.findByFont", query = "SELECT d FROM DetaBuiltReport d WHERE d.font = :font"),
    @NamedQuery(name = "DetaBuiltReport.findByNegrito", query = "SELECT d FROM DetaBuiltReport d WHERE d.negrito = :negrito"),
    @NamedQuery(name = "DetaBuiltReport.findByAliniacion", query = "SELECT d FROM DetaBuiltReport d WHERE d.aliniacion = :aliniacion"),
    @NamedQuery(name = "DetaBuiltReport.findByCorrelativo", query = "SELECT d FROM DetaBuiltReport d WHERE d.correlativo = :correlativo")})
public class DetaBuiltReport implements Serializable {

    private static final long serialVersionUID = 1L;
    // Generated by the database on insert through IDENTITY, so a new instance has a null id until
    // it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)

    @Column(name = "id")
    private Integer id;
    @Basic(optional = false)

    @Column(name = "idh")
    private int idh;
    @Basic(optional = false)

    @Column(name = "texto")
    private String texto;
    @Basic(optional = false)

    @Column(name = "texto2")
    private String texto2;
    // The field and column are both named text3, and the named query findByText3 uses that same
    // spelling.
    @Basic(optional = false)

    @Column(name = "text3")
    private String text3;
    @Basic(optional = false)

    @Column(name = "texto4")
    private String texto4;
    @Basic(optional = false)

    @Column(name = "font")
    private String font;
    @Basic(optional = false)

    @Column(name = "negrito")
    private boolean negrito;
    // A short, so stored values are limited to the range -32768 to 32767.
    @Basic(optional = false)

    @Column(name = "aliniacion")
    private short aliniacion;
    @Basic(optional = false)

    @Column(name = "correlativo")
    private int correlativo;
    // Non-optional and eager: every row must reference an EncaBuiltReport, and that object is
    // loaded in the same fetch as the detail row.
    @JoinColumn(name = "id_enca", referencedColumnName = "id")
    @ManyToOne(optional = false, fetch=FetchType.EAGER)
    private EncaBuiltReport idEnca;

    // Leaves idEnca null, so it must be set through setIdEnca before persisting, since the mapping
    // declares the link non-optional.
    public DetaBuiltReport() {
    }

    // Builds an instance carrying only a key, with strings and idEnca null and the numeric fields
    // and negrito at their defaults.
    public DetaBuiltReport(Integer id) {
        this.id = id;
    }

    // Sets every column except idEnca; callers still have to attach the EncaBuiltReport through
    // setIdEnca before saving.
    public DetaBuiltReport(Integer id, int idh, String texto, String texto2, String text3, String texto4, String font, boolean negrito, short aliniacion, int correlativo) {
        this.id = id;
        this.idh = idh;
        this.texto = texto;
        this.texto2 = texto2;
        this.text3 = text3;
        this.texto4 = texto4;
        this.font = font;
        this.negrito = negrito;
        this.aliniacion = aliniacion;
        this.correlativo = correlativo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIdh() {
        return idh;
    }

    public void setIdh(int idh) {
        this.idh = idh;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getTexto2() {
        return texto2;
    }

    public void setTexto2(String texto2) {
        this.texto2 = texto2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getTexto4() {
        return texto4;
    }

    public void setTexto4(String texto4) {
        this.texto4 = texto4;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public boolean getNegrito() {
        return negrito;
    }

    public void setNegrito(boolean negrito) {
        this.negrito = negrito;
    }

    public short getAliniacion() {
        return aliniacion;
    }

    public void setAliniacion(short aliniacion) {
        this.aliniacion = aliniacion;
    }

    public int getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(int correlativo) {
        this.correlativo = correlativo;
    }

    public EncaBuiltReport getIdEnca() {
        return idEnca;
    }

    // Changes which EncaBuiltReport row the id_enca column points to when the entity is next
    // saved.
    public void setIdEnca(EncaBuiltReport idEnca) {
        this.idEnca = idEnca;
    }

    @Override
    public int hashCode() {
        // Gives 0 while id is null and the id's hash once it is assigned, so the value changes
        // across the first persist.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DetaBuiltReport)) {
            // A null argument or an instance of another class is never equal.
            return false;
        }
        DetaBuiltReport other = (DetaBuiltReport) object;
        // Compares only ids: two unsaved instances with null ids are equal, and instances sharing
        // an id are equal even if their texts or idEnca differ.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, for example dratenix.DetaBuiltReport[ id=12 ].
        return "dratenix.DetaBuiltReport[ id=" + id + " ]";
    }
    
}
