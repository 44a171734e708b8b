/*
 * Maps one row of salon_mesas to a persistent object holding a mesa value, layout x and y, fit
 * height and width, a rotation, an image and a llamar_screen_al_terminar setting, all as strings,
 * plus a required many-to-one link to a Screens row. This side owns that link and writes the
 * Screens id into the id_sceen column. The database generates id on insert, and equals, hashCode
 * and toString use that id alone. Named JPQL queries select by exact match on each scalar field.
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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "salon_mesas")
@XmlRootElement
@NamedQueries({
    // No named query filters on idSceen, and the layout, fit and rotate values are compared as
    // strings, so a parameter "10" does not match a stored "10.0".
    @NamedQuery(name = "SalonMesas.findAll", query = "SELECT s FROM SalonMesas s"),
    @NamedQuery(name = "SalonMesas.findById", query = "SELECT s FROM SalonMesas s WHERE s.id = :id"),
    @NamedQuery(name = "SalonMesas.findByMesa", query = "SELECT s FROM SalonMesas s WHERE s.mesa = :mesa"),
    @NamedQuery(name = "SalonMesas.findByLayoutY", query = "SELECT s FROM SalonMesas s WHERE s.layoutY = :layoutY"),
    @NamedQuery(name = "SalonMesas.findByLayoutX", query = "SELECT s FROM SalonMesas s WHERE s.layoutX = :layoutX"),
    @NamedQuery(name = "SalonMesas.findByFitheigth", query = "SELECT s FROM SalonMesas s WHERE s.fitheigth = :fitheigth"),
    @NamedQuery(name = "SalonMesas.findByFitwidth", query = "SELECT s FROM SalonMesas s WHERE s.fitwidth = :fitwidth"),
    @NamedQuery(name = "SalonMesas.findByRotate", query = "SELECT s FROM SalonMesas s WHERE s.rotate = :rotate"),
    @NamedQuery(name = "SalonMesas.findByImagenMesa", query = "SELECT s FROM SalonMesas s WHERE s.imagenMesa = :imagenMesa"),
    @NamedQuery(name = "SalonMesas.findByLlamarScreenAlTerminar", query = "SELECT s FROM SalonMesas s WHERE s.llamarScreenAlTerminar = :llamarScreenAlTerminar")})
public class SalonMesas implements Serializable {
    private static final long serialVersionUID = 1L;
    // The column here is upper-case ID, while Screens is joined through its lower-case id column;
    // IDENTITY leaves this id null until the insert is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ID")
    private Integer id;
    @Basic(optional = false)
    @Column(name = "mesa")
    private String mesa;
    // Position, size and rotation are held as String, so no numeric check happens when they are
    // stored or loaded, and any text the column accepts is kept as is.
    @Basic(optional = false)
    @Column(name = "layout_y")
    private String layoutY;
    @Basic(optional = false)
    @Column(name = "layout_x")
    private String layoutX;
    @Basic(optional = false)
    @Column(name = "fitheigth")
    private String fitheigth;
    @Basic(optional = false)
    @Column(name = "fitwidth")
    private String fitwidth;
    @Basic(optional = false)
    @Column(name = "rotate")
    private String rotate;
    @Basic(optional = false)
    @Column(name = "ImagenMesa")
    private String imagenMesa;
    @Basic(optional = false)
    @Column(name = "llamar_screen_al_terminar")
    private String llamarScreenAlTerminar;
    // Owning side of the link: id_sceen references column id of the Screens table, and optional =
    // false means every row needs a Screens; no cascade is declared, so that Screens must already
    // be persistent.
    @JoinColumn(name = "id_sceen", referencedColumnName = "id")
    @ManyToOne(optional = false)
    private Screens idSceen;

    public SalonMesas() {
    }

    public SalonMesas(Integer id) {
        this.id = id;
    }

    // Fills every scalar column but not idSceen, which stays null and has to be set through
    // setIdSceen before persisting because the join is non-optional.
    public SalonMesas(Integer id, String mesa, String layoutY, String layoutX, String fitheigth, String fitwidth, String rotate, String imagenMesa, String llamarScreenAlTerminar) {
        this.id = id;
        this.mesa = mesa;
        this.layoutY = layoutY;
        this.layoutX = layoutX;
        this.fitheigth = fitheigth;
        this.fitwidth = fitwidth;
        this.rotate = rotate;
        this.imagenMesa = imagenMesa;
        this.llamarScreenAlTerminar = llamarScreenAlTerminar;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMesa() {
        return mesa;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public String getLayoutY() {
        return layoutY;
    }

    public void setLayoutY(String layoutY) {
        this.layoutY = layoutY;
    }

    public String getLayoutX() {
        return layoutX;
    }

    public void setLayoutX(String layoutX) {
        this.layoutX = layoutX;
    }

    public String getFitheigth() {
        return fitheigth;
    }

    public void setFitheigth(String fitheigth) {
        this.fitheigth = fitheigth;
    }

    public String getFitwidth() {
        return fitwidth;
    }

    public void setFitwidth(String fitwidth) {
        this.fitwidth = fitwidth;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public String getImagenMesa() {
        return imagenMesa;
    }

    public void setImagenMesa(String imagenMesa) {
        this.imagenMesa = imagenMesa;
    }

    public String getLlamarScreenAlTerminar() {
        return llamarScreenAlTerminar;
    }

    public void setLlamarScreenAlTerminar(String llamarScreenAlTerminar) {
        this.llamarScreenAlTerminar = llamarScreenAlTerminar;
    }

    public Screens getIdSceen() {
        return idSceen;
    }

    public void setIdSceen(Screens idSceen) {
        this.idSceen = idSceen;
    }

    // The hash depends only on id, so it is 0 before the insert and changes once the database
    // assigns a value.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof SalonMesas)) {
            return false;
        }
        SalonMesas other = (SalonMesas) object;
        // True when both ids are null or equal, e.g. 8 and 8; the Screens link and every other
        // field are ignored.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "dratenix.SalonMesas[ id=" + id + " ]";
    }
    
}
