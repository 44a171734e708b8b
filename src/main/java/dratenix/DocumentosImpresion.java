/*
 * Maps each row of documentos_impresion to one object describing where each printed value goes.
 * Most header values have a cell reference as text plus an Integer spaces count; line items have a
 * start and end row and one column per field; cells such as celdaFpago1, celdaPropina and
 * celdaTax1 to celdaTax10 have no spaces count. It also holds a printer name and template file
 * names, and owns a collection of DocumentosImpresionDetaformulas rows linked back through their
 * idEnca field, which persist, merge and remove along with it. Equality and hashing use only the
 * generated id.
 */
package dratenix;

import java.io.Serializable;
import java.util.Collection;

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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Layout of a printed document (invoice, tax credit...) on a spreadsheet or Jasper template:
 * the cell of every header value, how many spaces it may take, and the detail columns and rows.
 * tipoArchivo 1 is a spreadsheet, 2 a Jasper file.
 */
@Entity
@Table(name = "documentos_impresion")
@XmlRootElement
@NamedQueries({
    // Only two named queries exist, one for every layout and one by id; unlike ClientesDocumentos
    // and Descuentos there is no lookup by nombre, so finding a layout by name needs a new query.
    @NamedQuery(name = "DocumentosImpresion.findAll", query = "SELECT d FROM DocumentosImpresion d")
    , @NamedQuery(name = "DocumentosImpresion.findById", query = "SELECT d FROM DocumentosImpresion d WHERE d.id = :id")})
public class DocumentosImpresion implements Serializable {

    // A fixed serialVersionUID of 1L keeps Java serialization from deriving one from the class
    // shape, so adding fields does not by itself make older serialized copies unreadable.
    private static final long serialVersionUID = 1L;
    // The id stays null until the insert runs; cascaded child rows pick up the key through their
    // idEnca reference to this object, not by copying a number.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Column(name = "nombre")
    private String nombre;
    // impresor, nombreArchivo and archivoJrxml are stored exactly as given; the class does no path
    // resolution or existence check on them.
    @Column(name = "impresor")
    private String impresor;
    // tipoArchivo is a primitive int, so a new object holds 0, which is neither of the two
    // documented kinds, until it is set.
    @Column(name = "tipo_archivo")
    private int tipoArchivo;
    @Column(name = "nombre_archivo")
    private String nombreArchivo;
    @Column(name = "archivo_jrxml")
    private String archivoJrxml;
    // Header values come in pairs from here: a cell reference in a String and a spaces count in an
    // Integer. Because the counts are wrappers they are null when the column is NULL, so unboxing
    // one into an int throws NullPointerException; check for null first.
    @Column(name = "celda_fecha")
    private String celdaFecha;
    @Column(name = "celda_fecha_espacios")
    private Integer celdaFechaEspacios;
    @Column(name = "celda_numdoc")
    private String celdaNumdoc;
    @Column(name = "celda_numdoc_espacios")
    private Integer celdaNumdocEspacios;
    @Column(name = "celda_serie")
    private String celdaSerie;
    @Column(name = "celda_serie_espacios")
    private Integer celdaSerieEspacios;
    @Column(name = "celda_invitados")
    private String celdaInvitados;
    @Column(name = "celda_invitados_espacios")
    private Integer celdaInvitadosEspacios;
    @Column(name = "celda_mesa")
    private String celdaMesa;
    @Column(name = "celda_mesa_espacios")
    private Integer celdaMesaEspacios;
    @Column(name = "celda_nombrecliente")
    private String celdaNombrecliente;
    @Column(name = "celda_nombrecliente_espacios")
    private Integer celdaNombreclienteEspacios;
    @Column(name = "celda_direccioncliente")
    private String celdaDireccioncliente;
    @Column(name = "celda_direccioncliente_espacios")
    private Integer celdaDireccionclienteEspacios;
    @Column(name = "celda_nitcliente")
    private String celdaNitcliente;
    @Column(name = "celda_nitcliente_espacios")
    private Integer celdaNitclienteEspacios;
    @Column(name = "celda_dptocliente")
    private String celdaDptocliente;
    @Column(name = "celda_dptocliente_espacios")
    private Integer celdaDptoclienteEspacios;
    @Column(name = "celda_registrocliente")
    private String celdaRegistrocliente;
    @Column(name = "celda_registrocliente_espacios")
    private Integer celdaRegistroclienteEspacios;
    @Column(name = "celda_girocliente")
    private String celdaGirocliente;
    @Column(name = "celda_girocliente_espacios")
    private Integer celdaGiroclienteEspacios;
    @Column(name = "celda_vendedor")
    private String celdaVendedor;
    @Column(name = "celda_vendedor_espacios")
    private Integer celdaVendedorEspacios;
    @Column(name = "celda_cajero")
    private String celdaCajero;
    @Column(name = "celda_cajero_espacios")
    private Integer celdaCajeroEspacios;
    @Column(name = "celda_nterminal")
    private String celdaNterminal;
    @Column(name = "celda_nterminal_espacios")
    private Integer celdaNterminalEspacios;
    @Column(name = "celda_tipoorden")
    private String celdaTipoorden;
    @Column(name = "celda_tipoorden_espacios")
    private Integer celdaTipoordenEspacios;
    // celdaFechahora is paired with the column celda_fechaimpresion_espacios, whose field is
    // celdaFechaimpresionEspacios, so this pair does not share a name stem like the others; search
    // by column name when changing either.
    @Column(name = "celda_fechahora")
    private String celdaFechahora;
    @Column(name = "celda_fechaimpresion_espacios")
    private Integer celdaFechaimpresionEspacios;
    @Column(name = "celda_hora")
    private String celdaHora;
    // celdaHoraEspacio is singular, unlike the other counts, and maps to celda_hora_espacio, so
    // any rename must keep the column name in step.
    @Column(name = "celda_hora_espacio")
    private Integer celdaHoraEspacio;
    // celdaFpago1 and celdaFpago2 carry only a cell reference, with no spaces count.
    @Column(name = "celda_fpago1")
    private String celdaFpago1;
    @Column(name = "celda_fpago2")
    private String celdaFpago2;
    @Column(name = "celda_observacion")
    private String celdaObservacion;
    // celdaObservacionespacios, and below it celdaTotalLetrasEspacios, hold their spaces count as
    // a String rather than an Integer, so a caller must convert them, e.g. "40" to 40, and handle
    // null or blank text.
    @Column(name = "celda_observacionespacios")
    private String celdaObservacionespacios;
    @Column(name = "celda_totalgeneral")
    private String celdaTotalgeneral;
    @Column(name = "celda_total_letras")
    private String celdaTotalLetras;
    @Column(name = "celda_total_letras_espacios")
    private String celdaTotalLetrasEspacios;
    // celdaPropina and the ten tax cells each hold only a cell reference, with no spaces count.
    @Column(name = "celda_propina")
    private String celdaPropina;
    @Column(name = "celda_tax1")
    private String celdaTax1;
    @Column(name = "celda_tax2")
    private String celdaTax2;
    @Column(name = "celda_tax3")
    private String celdaTax3;
    @Column(name = "celda_tax4")
    private String celdaTax4;
    @Column(name = "celda_tax5")
    private String celdaTax5;
    @Column(name = "celda_tax6")
    private String celdaTax6;
    @Column(name = "celda_tax7")
    private String celdaTax7;
    @Column(name = "celda_tax8")
    private String celdaTax8;
    @Column(name = "celda_tax9")
    private String celdaTax9;
    @Column(name = "celda_tax10")
    private String celdaTax10;
    // Detail rows are bounded by two row numbers held as text, e.g. "15" and "40"; a caller must
    // parse both, and the class does not check that the start does not exceed the end.
    @Column(name = "numero_fila_inicia_detalle")
    private String numeroFilaIniciaDetalle;
    @Column(name = "numero_fila_finaliza_detalle")
    private String numeroFilaFinalizaDetalle;
    // Each columna field names the column of one detail value within those rows, held as text as
    // given, with no validation here.
    @Column(name = "columna_cantidad")
    private String columnaCantidad;
    @Column(name = "columna_descripcion")
    private String columnaDescripcion;
    @Column(name = "columna_preciounit")
    private String columnaPreciounit;
    @Column(name = "columna_vtagravada")
    private String columnaVtagravada;
    @Column(name = "columna_vtaexenta")
    private String columnaVtaexenta;
    @Column(name = "columna_descuento")
    private String columnaDescuento;
    @Column(name = "f1")
    private String f1;
    @Column(name = "f2")
    private String f2;
    @Column(name = "f3")
    private String f3;
    @Column(name = "f4")
    private String f4;
    @Column(name = "f5")
    private String f5;
    @Column(name = "f6")
    private String f6;
    @Column(name = "f7")
    private String f7;
    @Column(name = "f8")
    private String f8;
    @Column(name = "f9")
    private String f9;
    @Column(name = "f10")
    private String f10;
    // cascade ALL means persist, merge, remove, refresh and detach on this object also apply to
    // every row in the collection. mappedBy idEnca makes the child's idEnca the owning side, so a
    // row added here is linked in the database only if its idEnca is set to this object.
    // One-to-many is loaded lazily by default.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnca")
    private Collection<DocumentosImpresionDetaformulas> documentosImpresionDetaformulasCollection;

    // JPA and JAXB build instances through the no-argument constructor; every reference field
    // starts null and tipoArchivo starts at 0.
    public DocumentosImpresion() {
    }

    // Sets only the key and leaves every other field at its default; because equals looks only at
    // id, an object built this way equals any loaded row with the same id.
    public DocumentosImpresion(Integer id) {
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

    public String getImpresor() {
        return impresor;
    }

    public void setImpresor(String impresor) {
        this.impresor = impresor;
    }

    public int getTipoArchivo() {
        return tipoArchivo;
    }

    // Accepts any int; values other than the two documented kinds are stored without complaint.
    public void setTipoArchivo(int tipoArchivo) {
        this.tipoArchivo = tipoArchivo;
    }

    public String getNombreArchivo() {
        return nombreArchivo;
    }

    public void setNombreArchivo(String nombreArchivo) {
        this.nombreArchivo = nombreArchivo;
    }

    public String getArchivoJrxml() {
        return archivoJrxml;
    }

    public void setArchivoJrxml(String archivoJrxml) {
        this.archivoJrxml = archivoJrxml;
    }

    public String getCeldaFecha() {
        return celdaFecha;
    }

    public void setCeldaFecha(String celdaFecha) {
        this.celdaFecha = celdaFecha;
    }

    public Integer getCeldaFechaEspacios() {
        return celdaFechaEspacios;
    }

    // Accepts null, which is stored as NULL; there is no range check, so a negative count is
    // stored as given.
    public void setCeldaFechaEspacios(Integer celdaFechaEspacios) {
        this.celdaFechaEspacios = celdaFechaEspacios;
    }

    public String getCeldaNumdoc() {
        return celdaNumdoc;
    }

    public void setCeldaNumdoc(String celdaNumdoc) {
        this.celdaNumdoc = celdaNumdoc;
    }

    public Integer getCeldaNumdocEspacios() {
        return celdaNumdocEspacios;
    }

    public void setCeldaNumdocEspacios(Integer celdaNumdocEspacios) {
        this.celdaNumdocEspacios = celdaNumdocEspacios;
    }

    public String getCeldaSerie() {
        return celdaSerie;
    }

    public void setCeldaSerie(String celdaSerie) {
        this.celdaSerie = celdaSerie;
    }

    public Integer getCeldaSerieEspacios() {
        return celdaSerieEspacios;
    }

    public void setCeldaSerieEspacios(Integer celdaSerieEspacios) {
        this.celdaSerieEspacios = celdaSerieEspacios;
    }

    public String getCeldaInvitados() {
        return celdaInvitados;
    }

    public void setCeldaInvitados(String celdaInvitados) {
        this.celdaInvitados = celdaInvitados;
    }

    public Integer getCeldaInvitadosEspacios() {
        return celdaInvitadosEspacios;
    }

    public void setCeldaInvitadosEspacios(Integer celdaInvitadosEspacios) {
        this.celdaInvitadosEspacios = celdaInvitadosEspacios;
    }

    public String getCeldaMesa() {
        return celdaMesa;
    }

    public void setCeldaMesa(String celdaMesa) {
        this.celdaMesa = celdaMesa;
    }

    public Integer getCeldaMesaEspacios() {
        return celdaMesaEspacios;
    }

    public void setCeldaMesaEspacios(Integer celdaMesaEspacios) {
        this.celdaMesaEspacios = celdaMesaEspacios;
    }

    public String getCeldaNombrecliente() {
        return celdaNombrecliente;
    }

    public void setCeldaNombrecliente(String celdaNombrecliente) {
        this.celdaNombrecliente = celdaNombrecliente;
    }

    public Integer getCeldaNombreclienteEspacios() {
        return celdaNombreclienteEspacios;
    }

    public void setCeldaNombreclienteEspacios(Integer celdaNombreclienteEspacios) {
        this.celdaNombreclienteEspacios = celdaNombreclienteEspacios;
    }

    public String getCeldaDireccioncliente() {
        return celdaDireccioncliente;
    }

    public void setCeldaDireccioncliente(String celdaDireccioncliente) {
        this.celdaDireccioncliente = celdaDireccioncliente;
    }

    public Integer getCeldaDireccionclienteEspacios() {
        return celdaDireccionclienteEspacios;
    }

    public void setCeldaDireccionclienteEspacios(Integer celdaDireccionclienteEspacios) {
        this.celdaDireccionclienteEspacios = celdaDireccionclienteEspacios;
    }

    public String getCeldaNitcliente() {
        return celdaNitcliente;
    }

    public void setCeldaNitcliente(String celdaNitcliente) {
        this.celdaNitcliente = celdaNitcliente;
    }

    public Integer getCeldaNitclienteEspacios() {
        return celdaNitclienteEspacios;
    }

    public void setCeldaNitclienteEspacios(Integer celdaNitclienteEspacios) {
        this.celdaNitclienteEspacios = celdaNitclienteEspacios;
    }

    public String getCeldaDptocliente() {
        return celdaDptocliente;
    }

    public void setCeldaDptocliente(String celdaDptocliente) {
        this.celdaDptocliente = celdaDptocliente;
    }

    public Integer getCeldaDptoclienteEspacios() {
        return celdaDptoclienteEspacios;
    }

    public void setCeldaDptoclienteEspacios(Integer celdaDptoclienteEspacios) {
        this.celdaDptoclienteEspacios = celdaDptoclienteEspacios;
    }

    public String getCeldaRegistrocliente() {
        return celdaRegistrocliente;
    }

    public void setCeldaRegistrocliente(String celdaRegistrocliente) {
        this.celdaRegistrocliente = celdaRegistrocliente;
    }

    public Integer getCeldaRegistroclienteEspacios() {
        return celdaRegistroclienteEspacios;
    }

    public void setCeldaRegistroclienteEspacios(Integer celdaRegistroclienteEspacios) {
        this.celdaRegistroclienteEspacios = celdaRegistroclienteEspacios;
    }

    public String getCeldaGirocliente() {
        return celdaGirocliente;
    }

    public void setCeldaGirocliente(String celdaGirocliente) {
        this.celdaGirocliente = celdaGirocliente;
    }

    public Integer getCeldaGiroclienteEspacios() {
        return celdaGiroclienteEspacios;
    }

    public void setCeldaGiroclienteEspacios(Integer celdaGiroclienteEspacios) {
        this.celdaGiroclienteEspacios = celdaGiroclienteEspacios;
    }

    public String getCeldaVendedor() {
        return celdaVendedor;
    }

    public void setCeldaVendedor(String celdaVendedor) {
        this.celdaVendedor = celdaVendedor;
    }

    public Integer getCeldaVendedorEspacios() {
        return celdaVendedorEspacios;
    }

    public void setCeldaVendedorEspacios(Integer celdaVendedorEspacios) {
        this.celdaVendedorEspacios = celdaVendedorEspacios;
    }

    public String getCeldaCajero() {
        return celdaCajero;
    }

    public void setCeldaCajero(String celdaCajero) {
        this.celdaCajero = celdaCajero;
    }

    public Integer getCeldaCajeroEspacios() {
        return celdaCajeroEspacios;
    }

    public void setCeldaCajeroEspacios(Integer celdaCajeroEspacios) {
        this.celdaCajeroEspacios = celdaCajeroEspacios;
    }

    public String getCeldaNterminal() {
        return celdaNterminal;
    }

    public void setCeldaNterminal(String celdaNterminal) {
        this.celdaNterminal = celdaNterminal;
    }

    public Integer getCeldaNterminalEspacios() {
        return celdaNterminalEspacios;
    }

    public void setCeldaNterminalEspacios(Integer celdaNterminalEspacios) {
        this.celdaNterminalEspacios = celdaNterminalEspacios;
    }

    public String getCeldaTipoorden() {
        return celdaTipoorden;
    }

    public void setCeldaTipoorden(String celdaTipoorden) {
        this.celdaTipoorden = celdaTipoorden;
    }

    public Integer getCeldaTipoordenEspacios() {
        return celdaTipoordenEspacios;
    }

    public void setCeldaTipoordenEspacios(Integer celdaTipoordenEspacios) {
        this.celdaTipoordenEspacios = celdaTipoordenEspacios;
    }

    public String getCeldaFechahora() {
        return celdaFechahora;
    }

    public void setCeldaFechahora(String celdaFechahora) {
        this.celdaFechahora = celdaFechahora;
    }

    // Returns the spaces count paired with celdaFechahora, despite its name.
    public Integer getCeldaFechaimpresionEspacios() {
        return celdaFechaimpresionEspacios;
    }

    public void setCeldaFechaimpresionEspacios(Integer celdaFechaimpresionEspacios) {
        this.celdaFechaimpresionEspacios = celdaFechaimpresionEspacios;
    }

    public String getCeldaHora() {
        return celdaHora;
    }

    public void setCeldaHora(String celdaHora) {
        this.celdaHora = celdaHora;
    }

    public Integer getCeldaHoraEspacio() {
        return celdaHoraEspacio;
    }

    public void setCeldaHoraEspacio(Integer celdaHoraEspacio) {
        this.celdaHoraEspacio = celdaHoraEspacio;
    }

    public String getCeldaFpago1() {
        return celdaFpago1;
    }

    public void setCeldaFpago1(String celdaFpago1) {
        this.celdaFpago1 = celdaFpago1;
    }

    public String getCeldaFpago2() {
        return celdaFpago2;
    }

    public void setCeldaFpago2(String celdaFpago2) {
        this.celdaFpago2 = celdaFpago2;
    }

    public String getCeldaObservacion() {
        return celdaObservacion;
    }

    public void setCeldaObservacion(String celdaObservacion) {
        this.celdaObservacion = celdaObservacion;
    }

    public String getCeldaObservacionespacios() {
        return celdaObservacionespacios;
    }

    public void setCeldaObservacionespacios(String celdaObservacionespacios) {
        this.celdaObservacionespacios = celdaObservacionespacios;
    }

    public String getCeldaTotalgeneral() {
        return celdaTotalgeneral;
    }

    public void setCeldaTotalgeneral(String celdaTotalgeneral) {
        this.celdaTotalgeneral = celdaTotalgeneral;
    }

    public String getCeldaTotalLetras() {
        return celdaTotalLetras;
    }

    public void setCeldaTotalLetras(String celdaTotalLetras) {
        this.celdaTotalLetras = celdaTotalLetras;
    }

    public String getCeldaTotalLetrasEspacios() {
        return celdaTotalLetrasEspacios;
    }

    // Takes text, so a value like "abc" is accepted here and fails only where a caller parses it.
    public void setCeldaTotalLetrasEspacios(String celdaTotalLetrasEspacios) {
        this.celdaTotalLetrasEspacios = celdaTotalLetrasEspacios;
    }

    public String getCeldaPropina() {
        return celdaPropina;
    }

    public void setCeldaPropina(String celdaPropina) {
        this.celdaPropina = celdaPropina;
    }

    // The ten tax getters mirror their fields one to one; there is no indexed accessor, so a
    // caller walking all ten must call each one by name.
    public String getCeldaTax1() {
        return celdaTax1;
    }

    public void setCeldaTax1(String celdaTax1) {
        this.celdaTax1 = celdaTax1;
    }

    public String getCeldaTax2() {
        return celdaTax2;
    }

    public void setCeldaTax2(String celdaTax2) {
        this.celdaTax2 = celdaTax2;
    }

    public String getCeldaTax3() {
        return celdaTax3;
    }

    public void setCeldaTax3(String celdaTax3) {
        this.celdaTax3 = celdaTax3;
    }

    public String getCeldaTax4() {
        return celdaTax4;
    }

    public void setCeldaTax4(String celdaTax4) {
        this.celdaTax4 = celdaTax4;
    }

    public String getCeldaTax5() {
        return celdaTax5;
    }

    public void setCeldaTax5(String celdaTax5) {
        this.celdaTax5 = celdaTax5;
    }

    public String getCeldaTax6() {
        return celdaTax6;
    }

    public void setCeldaTax6(String celdaTax6) {
        this.celdaTax6 = celdaTax6;
    }

    public String getCeldaTax7() {
        return celdaTax7;
    }

    public void setCeldaTax7(String celdaTax7) {
        this.celdaTax7 = celdaTax7;
    }

    public String getCeldaTax8() {
        return celdaTax8;
    }

    public void setCeldaTax8(String celdaTax8) {
        this.celdaTax8 = celdaTax8;
    }

    public String getCeldaTax9() {
        return celdaTax9;
    }

    public void setCeldaTax9(String celdaTax9) {
        this.celdaTax9 = celdaTax9;
    }

    public String getCeldaTax10() {
        return celdaTax10;
    }

    public void setCeldaTax10(String celdaTax10) {
        this.celdaTax10 = celdaTax10;
    }

    // Returns text such as "15"; Integer.parseInt on null throws NumberFormatException, so check
    // it before parsing.
    public String getNumeroFilaIniciaDetalle() {
        return numeroFilaIniciaDetalle;
    }

    public void setNumeroFilaIniciaDetalle(String numeroFilaIniciaDetalle) {
        this.numeroFilaIniciaDetalle = numeroFilaIniciaDetalle;
    }

    public String getNumeroFilaFinalizaDetalle() {
        return numeroFilaFinalizaDetalle;
    }

    // No check against the start row is made; setting "10" while the start is "15" is stored as
    // is.
    public void setNumeroFilaFinalizaDetalle(String numeroFilaFinalizaDetalle) {
        this.numeroFilaFinalizaDetalle = numeroFilaFinalizaDetalle;
    }

    public String getColumnaCantidad() {
        return columnaCantidad;
    }

    public void setColumnaCantidad(String columnaCantidad) {
        this.columnaCantidad = columnaCantidad;
    }

    public String getColumnaDescripcion() {
        return columnaDescripcion;
    }

    public void setColumnaDescripcion(String columnaDescripcion) {
        this.columnaDescripcion = columnaDescripcion;
    }

    public String getColumnaPreciounit() {
        return columnaPreciounit;
    }

    public void setColumnaPreciounit(String columnaPreciounit) {
        this.columnaPreciounit = columnaPreciounit;
    }

    public String getColumnaVtagravada() {
        return columnaVtagravada;
    }

    public void setColumnaVtagravada(String columnaVtagravada) {
        this.columnaVtagravada = columnaVtagravada;
    }

    public String getColumnaVtaexenta() {
        return columnaVtaexenta;
    }

    public void setColumnaVtaexenta(String columnaVtaexenta) {
        this.columnaVtaexenta = columnaVtaexenta;
    }

    public String getColumnaDescuento() {
        return columnaDescuento;
    }

    public void setColumnaDescuento(String columnaDescuento) {
        this.columnaDescuento = columnaDescuento;
    }

    public String getF1() {
        return f1;
    }

    public void setF1(String f1) {
        this.f1 = f1;
    }

    public String getF2() {
        return f2;
    }

    public void setF2(String f2) {
        this.f2 = f2;
    }

    public String getF3() {
        return f3;
    }

    public void setF3(String f3) {
        this.f3 = f3;
    }

    public String getF4() {
        return f4;
    }

    public void setF4(String f4) {
        this.f4 = f4;
    }

    public String getF5() {
        return f5;
    }

    public void setF5(String f5) {
        this.f5 = f5;
    }

    public String getF6() {
        return f6;
    }

    public void setF6(String f6) {
        this.f6 = f6;
    }

    public String getF7() {
        return f7;
    }

    public void setF7(String f7) {
        this.f7 = f7;
    }

    public String getF8() {
        return f8;
    }

    public void setF8(String f8) {
        this.f8 = f8;
    }

    public String getF9() {
        return f9;
    }

    public void setF9(String f9) {
        this.f9 = f9;
    }

    public String getF10() {
        return f10;
    }

    public void setF10(String f10) {
        this.f10 = f10;
    }

    // @XmlTransient keeps the formula rows out of this object's XML output. The live collection is
    // returned, so adding or removing rows changes what the cascade acts on; being lazily loaded,
    // reading it after the persistence context closes may fail, depending on the provider.
    @XmlTransient
    public Collection<DocumentosImpresionDetaformulas> getDocumentosImpresionDetaformulasCollection() {
        return documentosImpresionDetaformulasCollection;
    }

    // Replacing the collection swaps the reference only; the old rows keep their idEnca pointing
    // here, and this call does not delete them, since the mapping has no orphanRemoval.
    public void setDocumentosImpresionDetaformulasCollection(Collection<DocumentosImpresionDetaformulas> documentosImpresionDetaformulasCollection) {
        this.documentosImpresionDetaformulasCollection = documentosImpresionDetaformulasCollection;
    }

    // The hash is 0 for a null id and otherwise the id's own value, e.g. 12 for id 12; it changes
    // from 0 to the id once the database assigns the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Equality uses id only: a null argument or an object of another class gives false, the cast
    // after instanceof cannot fail, two unsaved objects with null ids are equal, and a subclass
    // instance with the same id also counts as equal.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DocumentosImpresion)) {
            return false;
        }
        DocumentosImpresion other = (DocumentosImpresion) object;
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    // Shows only the class name and id, e.g. dratenix.DocumentosImpresion[ id=12 ], so it touches
    // no lazy collection and prints no cell layout.
    @Override
    public String toString() {
        return "dratenix.DocumentosImpresion[ id=" + id + " ]";
    }

}
