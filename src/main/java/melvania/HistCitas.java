/*
 * Maps each row of the hist_citas table to a JPA entity that also serves as a JAXB root element
 * and owns a cascaded one-to-many collection of HistCitasDeta rows. The database assigns the key
 * on insert, and each named query filters on one mapped field by equality. The detail collection
 * is the inverse side: the idEnca field of HistCitasDeta holds the link, so both sides must be set
 * for a new detail to be stored against this row. Equality, hashing and the string form depend
 * only on the key.
 */
package melvania;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "hist_citas")
@XmlRootElement
@NamedQueries({
    // Each query binds one parameter named like the field it tests with =. findByHoraDesde and
    // findByHoraFin compare strings, so the text must match exactly, and findByUpdated needs the
    // full timestamp. No query reaches the detail collection.
    @NamedQuery(name = "HistCitas.findAll", query = "SELECT h FROM HistCitas h")
    , @NamedQuery(name = "HistCitas.findById", query = "SELECT h FROM HistCitas h WHERE h.id = :id")
    , @NamedQuery(name = "HistCitas.findByIdcliente", query = "SELECT h FROM HistCitas h WHERE h.idcliente = :idcliente")
    , @NamedQuery(name = "HistCitas.findByNombreCliente", query = "SELECT h FROM HistCitas h WHERE h.nombreCliente = :nombreCliente")
    , @NamedQuery(name = "HistCitas.findByTelefonoCliente", query = "SELECT h FROM HistCitas h WHERE h.telefonoCliente = :telefonoCliente")
    , @NamedQuery(name = "HistCitas.findByIdServer", query = "SELECT h FROM HistCitas h WHERE h.idServer = :idServer")
    , @NamedQuery(name = "HistCitas.findByHoraDesde", query = "SELECT h FROM HistCitas h WHERE h.horaDesde = :horaDesde")
    , @NamedQuery(name = "HistCitas.findByHoraFin", query = "SELECT h FROM HistCitas h WHERE h.horaFin = :horaFin")
    , @NamedQuery(name = "HistCitas.findByAtendido", query = "SELECT h FROM HistCitas h WHERE h.atendido = :atendido")
    , @NamedQuery(name = "HistCitas.findByIdUserCreo", query = "SELECT h FROM HistCitas h WHERE h.idUserCreo = :idUserCreo")
    , @NamedQuery(name = "HistCitas.findByUpdated", query = "SELECT h FROM HistCitas h WHERE h.updated = :updated")
    , @NamedQuery(name = "HistCitas.findByFechaNegocio", query = "SELECT h FROM HistCitas h WHERE h.fechaNegocio = :fechaNegocio")
    , @NamedQuery(name = "HistCitas.findByPlu1", query = "SELECT h FROM HistCitas h WHERE h.plu1 = :plu1")
    , @NamedQuery(name = "HistCitas.findByPlu2", query = "SELECT h FROM HistCitas h WHERE h.plu2 = :plu2")
    , @NamedQuery(name = "HistCitas.findByPlu3", query = "SELECT h FROM HistCitas h WHERE h.plu3 = :plu3")
    , @NamedQuery(name = "HistCitas.findByPlu4", query = "SELECT h FROM HistCitas h WHERE h.plu4 = :plu4")
    , @NamedQuery(name = "HistCitas.findByPlu5", query = "SELECT h FROM HistCitas h WHERE h.plu5 = :plu5")
    , @NamedQuery(name = "HistCitas.findByPlu6", query = "SELECT h FROM HistCitas h WHERE h.plu6 = :plu6")
    , @NamedQuery(name = "HistCitas.findByPlu7", query = "SELECT h FROM HistCitas h WHERE h.plu7 = :plu7")
    , @NamedQuery(name = "HistCitas.findByPlu8", query = "SELECT h FROM HistCitas h WHERE h.plu8 = :plu8")
    , @NamedQuery(name = "HistCitas.findByPlu9", query = "SELECT h FROM HistCitas h WHERE h.plu9 = :plu9")
    , @NamedQuery(name = "HistCitas.findByPlu10", query = "SELECT h FROM HistCitas h WHERE h.plu10 = :plu10")
    , @NamedQuery(name = "HistCitas.findByObservacion", query = "SELECT h FROM HistCitas h WHERE h.observacion = :observacion")})
public class HistCitas implements Serializable {

    // Fixed version number for Java serialization; changing it makes instances serialized earlier
    // unreadable.
    private static final long serialVersionUID = 1L;
    // The key is null on a new instance and is filled from the database identity column on insert,
    // so equals and hashCode give different results once the entity is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // idcliente, idServer and idUserCreo are plain int columns with no mapped relationship, so no
    // joined entity is loaded and queries filter on the raw number; a new instance holds 0 in
    // each.
    @Basic(optional = false)
    @Column(name = "idcliente")
    private int idcliente;
    @Basic(optional = false)
    @Column(name = "nombre_cliente")
    private String nombreCliente;
    @Basic(optional = false)
    @Column(name = "telefono_cliente")
    private String telefonoCliente;
    @Basic(optional = false)
    @Column(name = "id_server")
    private int idServer;
    // Stored as text with no parsing and no check against horaFin, so queries can match it only as
    // a string.
    @Basic(optional = false)
    @Column(name = "hora_desde")
    private String horaDesde;
    @Basic(optional = false)
    @Column(name = "hora_fin")
    private String horaFin;
    // Primitive, so a new instance starts as false until it is set.
    @Basic(optional = false)
    @Column(name = "atendido")
    private boolean atendido;
    @Basic(optional = false)
    @Column(name = "id_user_creo")
    private int idUserCreo;
    // Full timestamp, unlike fechaNegocio below, which keeps only the date.
    @Basic(optional = false)
    @Column(name = "updated")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updated;
    @Basic(optional = false)
    @Column(name = "fecha_negocio")
    @Temporal(TemporalType.DATE)
    private Date fechaNegocio;
    // The ten plu columns are separate non-null ints rather than a collection, and each defaults
    // to 0 on a new instance. Adding an eleventh means adding a new column, field, accessors,
    // query and constructor parameter.
    @Basic(optional = false)
    @Column(name = "plu1")
    private int plu1;
    @Basic(optional = false)
    @Column(name = "plu2")
    private int plu2;
    @Basic(optional = false)
    @Column(name = "plu3")
    private int plu3;
    @Basic(optional = false)
    @Column(name = "plu4")
    private int plu4;
    @Basic(optional = false)
    @Column(name = "plu5")
    private int plu5;
    @Basic(optional = false)
    @Column(name = "plu6")
    private int plu6;
    @Basic(optional = false)
    @Column(name = "plu7")
    private int plu7;
    @Basic(optional = false)
    @Column(name = "plu8")
    private int plu8;
    @Basic(optional = false)
    @Column(name = "plu9")
    private int plu9;
    @Basic(optional = false)
    @Column(name = "plu10")
    private int plu10;
    @Basic(optional = false)
    @Column(name = "observacion")
    private String observacion;
    
    // Inverse side of the link owned by HistCitasDeta.idEnca, so changes made here alone do not
    // write that column. CascadeType.ALL passes persist, merge, remove, refresh and detach on to
    // every detail, so removing this row also removes its details. The field is null on a new
    // instance until it is assigned or loaded.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnca")
    private Collection<HistCitasDeta> histCitasDetaCollection;

    // No-argument constructor that JPA and JAXB need to create instances before filling their
    // fields.
    public HistCitas() {
    }

    // Sets only the key; every other field stays null or at its primitive default.
    public HistCitas(Integer id) {
        this.id = id;
    }

    // Fills every column field in declaration order but leaves the detail collection null; the id
    // passed in is stored as given.
    public HistCitas(Integer id, int idcliente, String nombreCliente, String telefonoCliente, int idServer, String horaDesde, String horaFin, boolean atendido, int idUserCreo, Date updated, Date fechaNegocio, int plu1, int plu2, int plu3, int plu4, int plu5, int plu6, int plu7, int plu8, int plu9, int plu10, String observacion) {
        this.id = id;
        this.idcliente = idcliente;
        this.nombreCliente = nombreCliente;
        this.telefonoCliente = telefonoCliente;
        this.idServer = idServer;
        this.horaDesde = horaDesde;
        this.horaFin = horaFin;
        this.atendido = atendido;
        this.idUserCreo = idUserCreo;
        this.updated = updated;
        this.fechaNegocio = fechaNegocio;
        this.plu1 = plu1;
        this.plu2 = plu2;
        this.plu3 = plu3;
        this.plu4 = plu4;
        this.plu5 = plu5;
        this.plu6 = plu6;
        this.plu7 = plu7;
        this.plu8 = plu8;
        this.plu9 = plu9;
        this.plu10 = plu10;
        this.observacion = observacion;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(int idcliente) {
        this.idcliente = idcliente;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    public String getTelefonoCliente() {
        return telefonoCliente;
    }

    public void setTelefonoCliente(String telefonoCliente) {
        this.telefonoCliente = telefonoCliente;
    }

    public int getIdServer() {
        return idServer;
    }

    public void setIdServer(int idServer) {
        this.idServer = idServer;
    }

    public String getHoraDesde() {
        return horaDesde;
    }

    public void setHoraDesde(String horaDesde) {
        this.horaDesde = horaDesde;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    public boolean getAtendido() {
        return atendido;
    }

    public void setAtendido(boolean atendido) {
        this.atendido = atendido;
    }

    public int getIdUserCreo() {
        return idUserCreo;
    }

    public void setIdUserCreo(int idUserCreo) {
        this.idUserCreo = idUserCreo;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getFechaNegocio() {
        return fechaNegocio;
    }

    public void setFechaNegocio(Date fechaNegocio) {
        this.fechaNegocio = fechaNegocio;
    }

    public int getPlu1() {
        return plu1;
    }

    public void setPlu1(int plu1) {
        this.plu1 = plu1;
    }

    public int getPlu2() {
        return plu2;
    }

    public void setPlu2(int plu2) {
        this.plu2 = plu2;
    }

    public int getPlu3() {
        return plu3;
    }

    public void setPlu3(int plu3) {
        this.plu3 = plu3;
    }

    public int getPlu4() {
        return plu4;
    }

    public void setPlu4(int plu4) {
        this.plu4 = plu4;
    }

    public int getPlu5() {
        return plu5;
    }

    public void setPlu5(int plu5) {
        this.plu5 = plu5;
    }

    public int getPlu6() {
        return plu6;
    }

    public void setPlu6(int plu6) {
        this.plu6 = plu6;
    }

    public int getPlu7() {
        return plu7;
    }

    public void setPlu7(int plu7) {
        this.plu7 = plu7;
    }

    public int getPlu8() {
        return plu8;
    }

    public void setPlu8(int plu8) {
        this.plu8 = plu8;
    }

    public int getPlu9() {
        return plu9;
    }

    public void setPlu9(int plu9) {
        this.plu9 = plu9;
    }

    public int getPlu10() {
        return plu10;
    }

    public void setPlu10(int plu10) {
        this.plu10 = plu10;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    // Left out of JAXB output, so serializing this entity to XML does not walk into its details.
    @XmlTransient
    public Collection<HistCitasDeta> getHistCitasDetaCollection() {
        return histCitasDetaCollection;
    }

    // Replaces the whole collection reference without setting idEnca on the elements, so each
    // detail must still point back here for the link to be stored.
    public void setHistCitasDetaCollection(Collection<HistCitasDeta> histCitasDetaCollection) {
        this.histCitasDetaCollection = histCitasDetaCollection;
    }

    // Depends on the key alone: id 15 hashes to 15 and a null id to 0. An entity put in a HashSet
    // before insert therefore sits in a different bucket after the database assigns its id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Also returns false for null or any other class. Two instances are equal when both ids are
    // null or both hold equal Integer values; the plu fields, the dates and the details are
    // ignored.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HistCitas)) {
            return false;
        }
        HistCitas other = (HistCitas) object;
        // The first clause rejects a null id compared against a set one; the second compares set
        // ids with Integer.equals, which also returns false when other.id is null.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Shows only the class name and key, for example melvania.HistCitas[ id=3 ], or id=null before
    // insert.
    @Override
    public String toString() {
        return "melvania.HistCitas[ id=" + id + " ]";
    }
    
}
