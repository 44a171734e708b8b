/*
 * Maps one clientes row to a JPA entity with many flat columns for names, contact data, documents,
 * legal-entity data, references, membership counters, credit terms and extra delivery slots. Three
 * many-to-one links point at rows of other entities, and two one-to-many collections hold child
 * rows that are persisted, merged and removed together with the customer. Nothing generates the
 * key, so the row is written under whatever id holds at persist time, and equality, hashing and
 * toString use only that id.
 */
package dratenix;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Customer. The id is not generated: it is given by the caller, or ClientesDao gives a new
 * customer (id still 0) the highest id plus one. The customer type, document type and
 * nationality are rows of their own tables; the delivery addresses and scanned documents hang
 * from the customer.
 */
@Entity
@Table(name = "clientes")
@XmlRootElement
@NamedQueries({
    // The findByNombre parameter is named "Nombre" with a capital N, so callers must bind
    // "Nombre", and binding "nombre" as in the other entities fails. The match is exact equality
    // on nombre alone, not on the surnames or the trade name.
    @NamedQuery(name = "Clientes.findAll", query = "SELECT c FROM Clientes c")
    , @NamedQuery(name = "Clientes.findById", query = "SELECT c FROM Clientes c WHERE c.id = :id")
    , @NamedQuery(name = "Clientes.findByNombre", query = "SELECT c FROM Clientes c WHERE c.nombre = :Nombre")})
public class Clientes implements Serializable {

    // The fixed value lets serialized customers be read back after recompiling, and changing it
    // makes earlier serialized forms unreadable.
    private static final long serialVersionUID = 1L;
    // With no @GeneratedValue the provider inserts id as held. The initializer makes a new
    // customer start at 0 rather than null, so two new customers are equal to each other and both
    // hash to 0 until real ids are set.
    @Id
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id = 0;
    // idweb is a primitive int, so it is never null in memory and is written as 0 when never set.
    @Column(name = "idweb")
    private int idweb;
    // editado is a primitive boolean that defaults to false, so a new customer is saved with it
    // false unless setEditado(true) is called.
    @Column(name = "editado")
    private boolean editado;
    @Column(name = "codigo")
    private String codigo;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "primer_apellido")
    private String primerApellido;
    @Column(name = "segundo_apellido")
    private String segundoApellido;
    @Column(name = "prefijo")
    private String prefijo;
    @Column(name = "nombre_comercial")
    private String nombreComercial;
    @Column(name = "razon_social")
    private String razonSocial;
    @Column(name = "razon_social_cod")
    private String razonSocialCod;
    // The mapping annotations sit on the fields, so JPA uses field access and the getter names,
    // such as getEmpresa for this boolean, do not affect persistence.
    @Column(name = "empresa")
    private boolean empresa;
    @Column(name = "direccion")
    private String direccion;
    @Column(name = "ciudad")
    private String ciudad;
    @Column(name = "provincia_estado")
    private String provinciaEstado;
    // departamentoCod and municipioCod are plain strings, not mapped relations, so JPA loads no
    // related row for them.
    @Column(name = "departamento_cod")
    private String departamentoCod;
    @Column(name = "municipio_cod")
    private String municipioCod;
    @Column(name = "telefono")
    private String telefono;
    @Column(name = "telefono2")
    private String telefono2;
    @Column(name = "email")
    private String email;
    @Column(name = "num_doc")
    private String numDoc;
    // tipodocCod is a plain string column separate from the idTipoDoc relation below. The two are
    // set independently, and nothing in this class keeps them in step.
    @Column(name = "tipodoc_cod")
    private String tipodocCod;
    @Column(name = "pasaporte")
    private String pasaporte;
    @Column(name = "nit")
    private String nit;
    @Column(name = "registro")
    private String registro;
    @Column(name = "giro")
    private String giro;
    // estado is a Short wrapper, unlike the int columns, so it can be null both in memory and in
    // the column, and callers that unbox it must handle null.
    @Column(name = "estado")
    private Short estado;
    @Column(name = "estado_civil")
    private String estadoCivil;
    // sexo is an int with no range check here, and any value is stored as given.
    @Column(name = "sexo")
    private int sexo;
    // TemporalType.DATE keeps only the calendar date, so a time of day set on fechaNacimiento or
    // fechaExpedicion is dropped when stored.
    @Column(name = "fecha_nacimiento")
    @Temporal(TemporalType.DATE)
    private Date fechaNacimiento;
    @Column(name = "fecha_expedicion")
    @Temporal(TemporalType.DATE)
    private Date fechaExpedicion;
    // TIMESTAMP keeps both date and time. fechaCreacion and updated have no lifecycle callbacks
    // here, so they change only when their setters are called.
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Column(name = "updated")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updated;
    @Column(name = "observacion")
    private String observacion;
    @Column(name = "profesion")
    private String profesion;
    @Column(name = "cargo")
    private String cargo;
    @Column(name = "num_casa_apartamento")
    private String numCasaApartamento;
    // The Juridica columns are strings separate from direccion, telefono, email, nit and registro,
    // and setting one group does not fill the other.
    @Column(name = "direccion_juridica")
    private String direccionJuridica;
    @Column(name = "tel_juridica")
    private String telJuridica;
    @Column(name = "email_juridica")
    private String emailJuridica;
    @Column(name = "nit_juridica")
    private String nitJuridica;
    @Column(name = "registro_juridica")
    private String registroJuridica;
    @Column(name = "membresia")
    private String membresia;
    // idTipomembresia is a plain int rather than a relation, so no related row is loaded and 0 is
    // written when it is unset.
    @Column(name = "id_tipomembresia")
    private int idTipomembresia;
    @Column(name = "referencia1")
    private String referencia1;
    @Column(name = "referencia2")
    private String referencia2;
    @Column(name = "referencia3")
    private String referencia3;
    @Column(name = "vendedor")
    private String vendedor;
    @Column(name = "lugar_efectuo_venta")
    private int lugarEfectuoVenta;
    @Column(name = "mecanico")
    private boolean mecanico;
    @Column(name = "dependiente1")
    private String dependiente1;
    @Column(name = "dependiente2")
    private String dependiente2;
    @Column(name = "dependiente3")
    private String dependiente3;
    @Column(name = "nodependiente1")
    private String nodependiente1;
    @Column(name = "nodependiente2")
    private String nodependiente2;
    @Column(name = "nodependiente3")
    private String nodependiente3;
    // The three counters are ints that start at 0 and accept negative values, and nothing here
    // bounds them.
    @Column(name = "no_noches_gratis")
    private int noNochesGratis;
    @Column(name = "no_tours")
    private int noTours;
    @Column(name = "no_masaje")
    private int noMasaje;
    @Column(name = "cuentasporcobrar")
    private boolean cuentasporcobrar;
    // maximobalance is a double, so amounts are binary floating point: a value like 0.1 is not
    // held exactly, and comparisons against a balance need to allow for rounding.
    @Column(name = "maximobalance")
    private double maximobalance;
    @Column(name = "diasporfactura")
    private int diasporfactura;
    @Column(name = "facturarconvencidas")
    private boolean facturarconvencidas;
    // The delivery-slot columns come in numbered groups. dirReferencia runs from 1 to 6 while
    // dirNombre and dirDireccion run from 2 to 6, so slot 1 has only a reference field among
    // these.
    @Column(name = "dir_referencia1")
    private String dirReferencia1;
    @Column(name = "dir_referencia2")
    private String dirReferencia2;
    @Column(name = "dir_referencia3")
    private String dirReferencia3;
    @Column(name = "dir_referencia4")
    private String dirReferencia4;
    @Column(name = "dir_referencia5")
    private String dirReferencia5;
    @Column(name = "dir_referencia6")
    private String dirReferencia6;
    @Column(name = "dir_nombre2")
    private String dirNombre2;
    @Column(name = "dir_nombre3")
    private String dirNombre3;
    @Column(name = "dir_nombre4")
    private String dirNombre4;
    @Column(name = "dir_nombre5")
    private String dirNombre5;
    @Column(name = "dir_nombre6")
    private String dirNombre6;
    @Column(name = "dir_direccion2")
    private String dirDireccion2;
    @Column(name = "dir_direccion3")
    private String dirDireccion3;
    @Column(name = "dir_direccion4")
    private String dirDireccion4;
    @Column(name = "dir_direccion5")
    private String dirDireccion5;
    @Column(name = "dir_direccion6")
    private String dirDireccion6;
    // tipoCliente is an owning many-to-one on tipo_cliente with no cascade. Saving a customer
    // writes only the key of the referenced row, and does not create or update that row along with
    // it. A null field writes NULL, and by JPA default the relation is fetched eagerly.
    @JoinColumn(name = "tipo_cliente", referencedColumnName = "id")
    @ManyToOne
    private TipoClienteMaestro tipoCliente;
    // idTipoDoc holds a whole TipoDocCliente entity, not a number; the id_tipo_doc column is
    // filled from that entity's id.
    @JoinColumn(name = "id_tipo_doc", referencedColumnName = "id")
    @ManyToOne
    private TipoDocCliente idTipoDoc;
    // nacionalidad is stored in the nacionalidad column as the id of a PaisesWeb row, not as text.
    @JoinColumn(name = "nacionalidad", referencedColumnName = "id")
    @ManyToOne
    private PaisesWeb nacionalidad;
    // mappedBy makes ClientesDireccionesDomicilios.idCliente the owning side, so an address added
    // here gets its foreign key only if its idCliente is also set to this customer.
    // CascadeType.ALL passes persist, merge, remove, refresh and detach to each address, so
    // removing the customer removes its addresses.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idCliente")
    private Collection<ClientesDireccionesDomicilios> clientesDireccionesDomiciliosCollection;
    // The documents collection follows the same rules: it is owned by
    // ClientesDocumentos.idCliente, cascades every operation, and, like any one-to-many, loads
    // lazily by default.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idCliente")
    private Collection<ClientesDocumentos> clientesDocumentosCollection;

    // JPA needs this no-argument constructor to build instances when loading rows, and it leaves
    // id at its initial 0.
    public Clientes() {
    }

    // Passing null here replaces the default 0 with null, which moves equals to its both-null
    // branch.
    public Clientes(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    // setId is the only way the key gets a value, since nothing generates it, and changing it
    // changes the customer's hash and equality.
    public void setId(Integer id) {
        this.id = id;
    }

    public int getIdweb() {
        return idweb;
    }

    public void setIdweb(int idweb) {
        this.idweb = idweb;
    }

    public boolean isEditado() {
        return editado;
    }

    public void setEditado(boolean editado) {
        this.editado = editado;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPrimerApellido() {
        return primerApellido;
    }

    public void setPrimerApellido(String primerApellido) {
        this.primerApellido = primerApellido;
    }

    public String getSegundoApellido() {
        return segundoApellido;
    }

    public void setSegundoApellido(String segundoApellido) {
        this.segundoApellido = segundoApellido;
    }

    public String getPrefijo() {
        return prefijo;
    }

    public void setPrefijo(String prefijo) {
        this.prefijo = prefijo;
    }

    public String getNombreComercial() {
        return nombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getRazonSocialCod() {
        return razonSocialCod;
    }

    public void setRazonSocialCod(String razonSocialCod) {
        this.razonSocialCod = razonSocialCod;
    }

    public boolean getEmpresa() {
        return empresa;
    }

    public void setEmpresa(boolean empresa) {
        this.empresa = empresa;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getProvinciaEstado() {
        return provinciaEstado;
    }

    public void setProvinciaEstado(String provinciaEstado) {
        this.provinciaEstado = provinciaEstado;
    }

    public String getDepartamentoCod() {
        return departamentoCod;
    }

    public void setDepartamentoCod(String departamentoCod) {
        this.departamentoCod = departamentoCod;
    }

    public String getMunicipioCod() {
        return municipioCod;
    }

    public void setMunicipioCod(String municipioCod) {
        this.municipioCod = municipioCod;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getTelefono2() {
        return telefono2;
    }

    public void setTelefono2(String telefono2) {
        this.telefono2 = telefono2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public String getTipodocCod() {
        return tipodocCod;
    }

    public void setTipodocCod(String tipodocCod) {
        this.tipodocCod = tipodocCod;
    }

    public String getPasaporte() {
        return pasaporte;
    }

    public void setPasaporte(String pasaporte) {
        this.pasaporte = pasaporte;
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

    public String getGiro() {
        return giro;
    }

    public void setGiro(String giro) {
        this.giro = giro;
    }

    public Short getEstado() {
        return estado;
    }

    public void setEstado(Short estado) {
        this.estado = estado;
    }

    public String getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(String estadoCivil) {
        this.estadoCivil = estadoCivil;
    }

    public int getSexo() {
        return sexo;
    }

    public void setSexo(int sexo) {
        this.sexo = sexo;
    }

    // Returns the stored Date object itself, so mutating it alters the customer's field directly.
    public Date getFechaNacimiento() {
        return fechaNacimiento;
    }

    public void setFechaNacimiento(Date fechaNacimiento) {
        this.fechaNacimiento = fechaNacimiento;
    }

    public Date getFechaExpedicion() {
        return fechaExpedicion;
    }

    public void setFechaExpedicion(Date fechaExpedicion) {
        this.fechaExpedicion = fechaExpedicion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getProfesion() {
        return profesion;
    }

    public void setProfesion(String profesion) {
        this.profesion = profesion;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getNumCasaApartamento() {
        return numCasaApartamento;
    }

    public void setNumCasaApartamento(String numCasaApartamento) {
        this.numCasaApartamento = numCasaApartamento;
    }

    public String getDireccionJuridica() {
        return direccionJuridica;
    }

    public void setDireccionJuridica(String direccionJuridica) {
        this.direccionJuridica = direccionJuridica;
    }

    public String getTelJuridica() {
        return telJuridica;
    }

    public void setTelJuridica(String telJuridica) {
        this.telJuridica = telJuridica;
    }

    public String getEmailJuridica() {
        return emailJuridica;
    }

    public void setEmailJuridica(String emailJuridica) {
        this.emailJuridica = emailJuridica;
    }

    public String getNitJuridica() {
        return nitJuridica;
    }

    public void setNitJuridica(String nitJuridica) {
        this.nitJuridica = nitJuridica;
    }

    public String getRegistroJuridica() {
        return registroJuridica;
    }

    public void setRegistroJuridica(String registroJuridica) {
        this.registroJuridica = registroJuridica;
    }

    public String getMembresia() {
        return membresia;
    }

    public void setMembresia(String membresia) {
        this.membresia = membresia;
    }

    public int getIdTipomembresia() {
        return idTipomembresia;
    }

    public void setIdTipomembresia(int idTipomembresia) {
        this.idTipomembresia = idTipomembresia;
    }

    public String getReferencia1() {
        return referencia1;
    }

    public void setReferencia1(String referencia1) {
        this.referencia1 = referencia1;
    }

    public String getReferencia2() {
        return referencia2;
    }

    public void setReferencia2(String referencia2) {
        this.referencia2 = referencia2;
    }

    public String getReferencia3() {
        return referencia3;
    }

    public void setReferencia3(String referencia3) {
        this.referencia3 = referencia3;
    }

    public String getVendedor() {
        return vendedor;
    }

    public void setVendedor(String vendedor) {
        this.vendedor = vendedor;
    }

    public int getLugarEfectuoVenta() {
        return lugarEfectuoVenta;
    }

    public void setLugarEfectuoVenta(int lugarEfectuoVenta) {
        this.lugarEfectuoVenta = lugarEfectuoVenta;
    }

    public boolean getMecanico() {
        return mecanico;
    }

    public void setMecanico(boolean mecanico) {
        this.mecanico = mecanico;
    }

    public String getDependiente1() {
        return dependiente1;
    }

    public void setDependiente1(String dependiente1) {
        this.dependiente1 = dependiente1;
    }

    public String getDependiente2() {
        return dependiente2;
    }

    public void setDependiente2(String dependiente2) {
        this.dependiente2 = dependiente2;
    }

    public String getDependiente3() {
        return dependiente3;
    }

    public void setDependiente3(String dependiente3) {
        this.dependiente3 = dependiente3;
    }

    public String getNodependiente1() {
        return nodependiente1;
    }

    public void setNodependiente1(String nodependiente1) {
        this.nodependiente1 = nodependiente1;
    }

    public String getNodependiente2() {
        return nodependiente2;
    }

    public void setNodependiente2(String nodependiente2) {
        this.nodependiente2 = nodependiente2;
    }

    public String getNodependiente3() {
        return nodependiente3;
    }

    public void setNodependiente3(String nodependiente3) {
        this.nodependiente3 = nodependiente3;
    }

    public int getNoNochesGratis() {
        return noNochesGratis;
    }

    public void setNoNochesGratis(int noNochesGratis) {
        this.noNochesGratis = noNochesGratis;
    }

    public int getNoTours() {
        return noTours;
    }

    public void setNoTours(int noTours) {
        this.noTours = noTours;
    }

    public int getNoMasaje() {
        return noMasaje;
    }

    public void setNoMasaje(int noMasaje) {
        this.noMasaje = noMasaje;
    }

    public boolean getCuentasporcobrar() {
        return cuentasporcobrar;
    }

    public void setCuentasporcobrar(boolean cuentasporcobrar) {
        this.cuentasporcobrar = cuentasporcobrar;
    }

    public double getMaximobalance() {
        return maximobalance;
    }

    public void setMaximobalance(double maximobalance) {
        this.maximobalance = maximobalance;
    }

    public int getDiasporfactura() {
        return diasporfactura;
    }

    public void setDiasporfactura(int diasporfactura) {
        this.diasporfactura = diasporfactura;
    }

    public boolean getFacturarconvencidas() {
        return facturarconvencidas;
    }

    public void setFacturarconvencidas(boolean facturarconvencidas) {
        this.facturarconvencidas = facturarconvencidas;
    }

    public String getDirReferencia1() {
        return dirReferencia1;
    }

    public void setDirReferencia1(String dirReferencia1) {
        this.dirReferencia1 = dirReferencia1;
    }

    public String getDirReferencia2() {
        return dirReferencia2;
    }

    public void setDirReferencia2(String dirReferencia2) {
        this.dirReferencia2 = dirReferencia2;
    }

    public String getDirReferencia3() {
        return dirReferencia3;
    }

    public void setDirReferencia3(String dirReferencia3) {
        this.dirReferencia3 = dirReferencia3;
    }

    public String getDirReferencia4() {
        return dirReferencia4;
    }

    public void setDirReferencia4(String dirReferencia4) {
        this.dirReferencia4 = dirReferencia4;
    }

    public String getDirReferencia5() {
        return dirReferencia5;
    }

    public void setDirReferencia5(String dirReferencia5) {
        this.dirReferencia5 = dirReferencia5;
    }

    public String getDirReferencia6() {
        return dirReferencia6;
    }

    public void setDirReferencia6(String dirReferencia6) {
        this.dirReferencia6 = dirReferencia6;
    }

    public String getDirNombre2() {
        return dirNombre2;
    }

    public void setDirNombre2(String dirNombre2) {
        this.dirNombre2 = dirNombre2;
    }

    public String getDirNombre3() {
        return dirNombre3;
    }

    public void setDirNombre3(String dirNombre3) {
        this.dirNombre3 = dirNombre3;
    }

    public String getDirNombre4() {
        return dirNombre4;
    }

    public void setDirNombre4(String dirNombre4) {
        this.dirNombre4 = dirNombre4;
    }

    public String getDirNombre5() {
        return dirNombre5;
    }

    public void setDirNombre5(String dirNombre5) {
        this.dirNombre5 = dirNombre5;
    }

    public String getDirNombre6() {
        return dirNombre6;
    }

    public void setDirNombre6(String dirNombre6) {
        this.dirNombre6 = dirNombre6;
    }

    public String getDirDireccion2() {
        return dirDireccion2;
    }

    public void setDirDireccion2(String dirDireccion2) {
        this.dirDireccion2 = dirDireccion2;
    }

    public String getDirDireccion3() {
        return dirDireccion3;
    }

    public void setDirDireccion3(String dirDireccion3) {
        this.dirDireccion3 = dirDireccion3;
    }

    public String getDirDireccion4() {
        return dirDireccion4;
    }

    public void setDirDireccion4(String dirDireccion4) {
        this.dirDireccion4 = dirDireccion4;
    }

    public String getDirDireccion5() {
        return dirDireccion5;
    }

    public void setDirDireccion5(String dirDireccion5) {
        this.dirDireccion5 = dirDireccion5;
    }

    public String getDirDireccion6() {
        return dirDireccion6;
    }

    public void setDirDireccion6(String dirDireccion6) {
        this.dirDireccion6 = dirDireccion6;
    }

    public TipoClienteMaestro getTipoCliente() {
        return tipoCliente;
    }

    public void setTipoCliente(TipoClienteMaestro tipoCliente) {
        this.tipoCliente = tipoCliente;
    }

    public TipoDocCliente getIdTipoDoc() {
        return idTipoDoc;
    }

    public void setIdTipoDoc(TipoDocCliente idTipoDoc) {
        this.idTipoDoc = idTipoDoc;
    }

    public PaisesWeb getNacionalidad() {
        return nacionalidad;
    }

    public void setNacionalidad(PaisesWeb nacionalidad) {
        this.nacionalidad = nacionalidad;
    }

    // @XmlTransient keeps JAXB from writing the address list, so a customer's XML holds no
    // children. The address side still marshals its customer, and skipping this side prevents an
    // endless customer-address-customer loop.
    @XmlTransient
    public Collection<ClientesDireccionesDomicilios> getClientesDireccionesDomiciliosCollection() {
        // The field has no initializer, so on a customer built with new this returns null until
        // the setter assigns a collection, and callers adding to it must check for that.
        return clientesDireccionesDomiciliosCollection;
    }

    public void setClientesDireccionesDomiciliosCollection(Collection<ClientesDireccionesDomicilios> clientesDireccionesDomiciliosCollection) {
        this.clientesDireccionesDomiciliosCollection = clientesDireccionesDomiciliosCollection;
    }

    @XmlTransient
    public Collection<ClientesDocumentos> getClientesDocumentosCollection() {
        // Like the address list, this is null on a new customer until set, and JAXB skips it.
        return clientesDocumentosCollection;
    }

    public void setClientesDocumentosCollection(Collection<ClientesDocumentos> clientesDocumentosCollection) {
        this.clientesDocumentosCollection = clientesDocumentosCollection;
    }

    // A new customer hashes to 0 because its id starts at 0, which is the same hash as a customer
    // constructed with a null id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Clientes)) {
            return false;
        }
        Clientes other = (Clientes) object;
        // With id 0 on both sides the second branch applies: 0 equals 0, so two customers built
        // with the no-argument constructor compare equal. Only when both ids are null does the
        // first branch decide, and a null argument fails the instanceof test and returns false.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Prints only the id, for example "dratenix.Clientes[ id=0 ]" for a new customer, so
        // unsaved customers all print alike.
        return "dratenix.Clientes[ id=" + id + " ]";
    }

}
