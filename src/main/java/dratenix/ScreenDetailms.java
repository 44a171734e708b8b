/*
 * JPA entity for the screen_detailms table. Each row holds five required text columns for layout
 * position, fit width, fit height and rotation, plus an optional large binary image, and points to
 * one Screens row through the idscreen foreign key. The named queries look rows up by id or by an
 * exact match on one text column. Equality and hashing use only the database-assigned id.
 */
package dratenix;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "screen_detailms")
@XmlRootElement
@NamedQueries({
    // Each named query takes one parameter named after its field and matches it exactly, so the
    // layout and size values are compared as whole strings, not as numbers.
    @NamedQuery(name = "ScreenDetailms.findAll", query = "SELECT s FROM ScreenDetailms s")
    , @NamedQuery(name = "ScreenDetailms.findById", query = "SELECT s FROM ScreenDetailms s WHERE s.id = :id")
    , @NamedQuery(name = "ScreenDetailms.findByLayoutX", query = "SELECT s FROM ScreenDetailms s WHERE s.layoutX = :layoutX")
    , @NamedQuery(name = "ScreenDetailms.findByLayoutY", query = "SELECT s FROM ScreenDetailms s WHERE s.layoutY = :layoutY")
    , @NamedQuery(name = "ScreenDetailms.findByFitwidth", query = "SELECT s FROM ScreenDetailms s WHERE s.fitwidth = :fitwidth")
    , @NamedQuery(name = "ScreenDetailms.findByFitheigth", query = "SELECT s FROM ScreenDetailms s WHERE s.fitheigth = :fitheigth")
    , @NamedQuery(name = "ScreenDetailms.findByRotate", query = "SELECT s FROM ScreenDetailms s WHERE s.rotate = :rotate")})
public class ScreenDetailms implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database fills this IDENTITY key on insert, so a new instance keeps a null id until it
    // is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Basic(optional = false)
    @Column(name = "layout_x")
    private String layoutX;
    @Basic(optional = false)
    @Column(name = "layout_y")
    private String layoutY;
    @Basic(optional = false)
    @Column(name = "fitwidth")
    private String fitwidth;
    @Basic(optional = false)
    @Column(name = "fitheigth")
    private String fitheigth;
    @Basic(optional = false)
    @Column(name = "rotate")
    private String rotate;
    // Large-object column without optional=false, so rows may have no image, and no named query
    // filters on it.
    @Lob
    @Column(name = "imagen")
    private byte[] imagen;
    // optional=false makes the Screens link mandatory, so it must be set before the entity is
    // persisted.
    @JoinColumn(name = "idscreen", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Screens idscreen;

    // No-argument constructor that JPA uses to build instances when it loads rows.
    public ScreenDetailms() {
    }

    public ScreenDetailms(Integer id) {
        this.id = id;
    }

    // Covers only the required text columns; imagen and idscreen stay null and must be set through
    // their setters.
    public ScreenDetailms(Integer id, String layoutX, String layoutY, String fitwidth, String fitheigth, String rotate) {
        this.id = id;
        this.layoutX = layoutX;
        this.layoutY = layoutY;
        this.fitwidth = fitwidth;
        this.fitheigth = fitheigth;
        this.rotate = rotate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLayoutX() {
        return layoutX;
    }

    public void setLayoutX(String layoutX) {
        this.layoutX = layoutX;
    }

    public String getLayoutY() {
        return layoutY;
    }

    public void setLayoutY(String layoutY) {
        this.layoutY = layoutY;
    }

    public String getFitwidth() {
        return fitwidth;
    }

    public void setFitwidth(String fitwidth) {
        this.fitwidth = fitwidth;
    }

    public String getFitheigth() {
        return fitheigth;
    }

    public void setFitheigth(String fitheigth) {
        this.fitheigth = fitheigth;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public byte[] getImagen() {
        return imagen;
    }

    public void setImagen(byte[] imagen) {
        this.imagen = imagen;
    }

    public Screens getIdscreen() {
        return idscreen;
    }

    public void setIdscreen(Screens idscreen) {
        this.idscreen = idscreen;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, giving 0 before the id is assigned, so the hash changes once the
        // entity is saved.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ScreenDetailms)) {
            return false;
        }
        ScreenDetailms other = (ScreenDetailms) object;
        // Compares ids only: instances with ids 5 and 5 are equal even if their layout fields
        // differ, while ids 5 and 7 are not.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "dratenix.ScreenDetailms[ id=" + id + " ]";
    }
    
}
