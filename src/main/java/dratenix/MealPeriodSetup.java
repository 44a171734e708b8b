/*
 * JPA entity for meal_period_setup rows, each holding a generated id and a nombre. It offers
 * findAll and findById named queries, with findById bound through the :id parameter. It compares,
 * hashes and prints itself by id only.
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
 * Meal period (breakfast, lunch...) chosen per profile and by the clock.
 */
@Entity
@Table(name = "meal_period_setup")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "MealPeriodSetup.findAll", query = "SELECT m FROM MealPeriodSetup m")
    , @NamedQuery(name = "MealPeriodSetup.findById", query = "SELECT m FROM MealPeriodSetup m WHERE m.id = :id")})
public class MealPeriodSetup implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database generates this through an identity column, so a new instance has a null id
    // until it is persisted; the Integer constructor below builds an instance whose id is already
    // known.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;

    public MealPeriodSetup() {
    }

    public MealPeriodSetup(Integer id) {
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

    @Override
    public int hashCode() {
        int hash = 0;
        // This equals the id value for a saved row and 0 for an unsaved one.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MealPeriodSetup)) {
            return false;
        }
        MealPeriodSetup other = (MealPeriodSetup) object;
        // An instance never equals null or an object of another class, because instanceof is false
        // for both.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.MealPeriodSetup[ id=" + id + " ]";
    }

}
