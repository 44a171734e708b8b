/*
 * JPA entity for the modulos table, each row a generated id and a nombre. Besides findAll and
 * findById it declares findByNombre for lookup by exact name. Equality, hashing and toString go by
 * id alone.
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
 * Module a user may open (modulo1..4 of usuarios).
 */
@Entity
@Table(name = "modulos")
@XmlRootElement
@NamedQueries({
    // findByNombre declares its parameter as :Nombre with a capital N, so it has to be bound under
    // "Nombre" exactly. The match is plain equality, with no trimming or wildcards.
    @NamedQuery(name = "Modulos.findAll", query = "SELECT m FROM Modulos m")
    , @NamedQuery(name = "Modulos.findById", query = "SELECT m FROM Modulos m WHERE m.id = :id")
    , @NamedQuery(name = "Modulos.findByNombre", query = "SELECT m FROM Modulos m WHERE m.nombre = :Nombre")})
public class Modulos implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;

    public Modulos() {
    }

    public Modulos(Integer id) {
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
        // This returns the id value itself, or 0 while the id is null.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Modulos)) {
            return false;
        }
        Modulos other = (Modulos) object;
        // Two instances are equal when their ids match or when both ids are null; nombre is not
        // compared.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        return "dratenix.Modulos[ id=" + id + " ]";
    }

}
