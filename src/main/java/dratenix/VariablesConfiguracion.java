/*
 * Maps the variables_configuracion table to a JPA entity that holds installation-wide settings as
 * flat columns: location and company text, currency and date settings, opening hours, feature
 * switches, receipt labels and flags, tip settings, barcode price and weight fields, mail fields,
 * Z-report switches and day-closing rules. The key annotation sits on a field, so JPA reads and
 * writes the fields directly. The accessor pairs therefore serve other code and bean-based tools
 * such as JAXB, not the persistence layer. Only findAll and findById are declared, so callers
 * select a row by key. Equality, hashing and the text form depend on the key alone.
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
 * The general settings of the installation, one row with id 1: company and branch, country,
 * receipt texts, tip rules, barcode masks, mail account, what the Z reports show and when the
 * day may be closed. Most columns are written one by one by the settings screen with plain SQL,
 * and read here.
 */
@Entity
@Table(name = "variables_configuracion")
@XmlRootElement
@NamedQueries({
    // findById puts :id into an equality test. Because IDENTITY keys come from the database, a
    // caller that asks for a fixed id depends on that row existing, and getSingleResult throws
    // NoResultException when it does not. findAll returns every row in no defined order.
    @NamedQuery(name = "VariablesConfiguracion.findAll", query = "SELECT v FROM VariablesConfiguracion v")
    , @NamedQuery(name = "VariablesConfiguracion.findById", query = "SELECT v FROM VariablesConfiguracion v WHERE v.id = :id")})
public class VariablesConfiguracion implements Serializable {

    // The serialization version is fixed, so adding or removing columns here keeps 1L. Serialized
    // instances built from a different field set still deserialize: fields missing from the stream
    // keep their defaults, and extra fields in the stream are ignored.
    private static final long serialVersionUID = 1L;
    // The database identity column fills the key on insert, so a new instance has a null id until
    // the persist is flushed. The id field is an Integer rather than an int, which lets it hold
    // that null state.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // pais is a short, so it ranges from -32768 to 32767. It starts at 0 on a new instance, and
    // like every primitive field in this class it cannot hold null.
    @Column(name = "pais")
    private short pais;
    // From here on the String fields are null on a new instance and stay null until set. No method
    // here parses or checks them, so any conversion to numbers, dates or codes happens in the
    // caller.
    @Column(name = "idioma")
    private String idioma;
    @Column(name = "codmunicipio")
    private String codmunicipio;
    @Column(name = "codigo_localidad")
    private String codigoLocalidad;
    @Column(name = "nit")
    private String nit;
    @Column(name = "empresa_nombre")
    private String empresaNombre;
    @Column(name = "empresa_num_localidad")
    private String empresaNumLocalidad;
    @Column(name = "empresa_descrip_localidad")
    private String empresaDescripLocalidad;
    @Column(name = "empresa_tipo")
    private String empresaTipo;
    // tipo_empresa is an int column, separate from the empresa_tipo text column above. They have
    // their own accessors, and neither setter reads or changes the other.
    @Column(name = "tipo_empresa")
    private int tipoEmpresa;
    // tipoCosto is an int that starts at 0. No range check is made, so any int value is stored as
    // given.
    @Column(name = "tipo_costo")
    private int tipoCosto;
    // formato_fecha is stored as free text with no validation here. A value the caller cannot use
    // only shows up where the caller applies it.
    @Column(name = "formato_fecha")
    private String formatoFecha;
    @Column(name = "simbolo_moneda")
    private String simboloMoneda;
    @Column(name = "nombre_moneda")
    private String nombreMoneda;
    // round_decimals is mapped as a String, not a number, so readers must parse it and handle null
    // or non-numeric text themselves. The same holds for the propina percentage, the barcode
    // decimals and the smtpport columns further down.
    @Column(name = "round_decimals")
    private String roundDecimals;
    // Every boolean field starts false on a new instance. Persisting a fresh instance therefore
    // writes false into each such column rather than leaving it unset.
    @Column(name = "usarpuntodecimal")
    private boolean usarpuntodecimal;
    // hora_apertura and hora_cierre are plain text. Comparing them as times needs parsing by the
    // caller, and nothing here checks that one comes before the other.
    @Column(name = "hora_apertura")
    private String horaApertura;
    @Column(name = "hora_cierre")
    private String horaCierre;
    @Column(name = "tipo_correlativo_terminales")
    private String tipoCorrelativoTerminales;
    // generalCorrelativo is an int that starts at 0. It sits beside the text column
    // tipo_correlativo_terminales, and the two are not tied together in this class.
    @Column(name = "general_correlativo")
    private int generalCorrelativo;
    // This column name is mixed case, as are printZ and the two Mascara_ columns. Whether case
    // matters depends on the database and on how the provider quotes identifiers, so keep these
    // spellings in step with the table.
    @Column(name = "uso_Resoluciones")
    private boolean usoResoluciones;
    @Column(name = "facelectronica")
    private boolean facelectronica;
    @Column(name = "hotel")
    private boolean hotel;
    @Column(name = "covid")
    private boolean covid;
    @Column(name = "talleres")
    private boolean talleres;
    @Column(name = "tecnico")
    private boolean tecnico;
    @Column(name = "odoo")
    private boolean odoo;
    // ruta_bat is stored as given, with no check on its form or on what it points to.
    @Column(name = "ruta_bat")
    private String rutaBat;
    @Column(name = "seleccion_grupo")
    private boolean seleccionGrupo;
    @Column(name = "pagosparciales")
    private boolean pagosparciales;
    @Column(name = "descuento_por_linea")
    private boolean descuentoPorLinea;
    @Column(name = "no_mostrar_botones_desasignados")
    private boolean noMostrarBotonesDesasignados;
    // mensaje_bloqueo and mensaje_display_segunda are free text and may be null. Callers that
    // display them must handle the null case.
    @Column(name = "mensaje_bloqueo")
    private String mensajeBloqueo;
    @Column(name = "mensaje_display_segunda")
    private String mensajeDisplaySegunda;
    @Column(name = "imprimirdesdehasta")
    private boolean imprimirdesdehasta;
    // imprimir_total_letras is a separate column from recibo_imprmir_total_en_letras further down.
    // Each has its own field and accessors, and setting one leaves the other unchanged.
    @Column(name = "imprimir_total_letras")
    private boolean imprimirTotalLetras;
    @Column(name = "mostrar_borrados")
    private boolean mostrarBorrados;
    // The column is spelled mostrar_devolucioes. Renaming the field alone keeps the mapping, but
    // changing the string in @Column points the field at a column of that new name.
    @Column(name = "mostrar_devolucioes")
    private boolean mostrarDevolucioes;
    @Column(name = "printZ")
    private boolean printZ;
    // This field starts z1 followed by a capital V, so its accessors are getZ1Ventasportipoorden
    // and setZ1Ventasportipoorden, while the neighbouring z1 fields keep lower case. The column
    // names are all lower case, so renaming a field changes the bean property name but not the
    // column.
    @Column(name = "z1ventasportipoorden")
    private boolean z1Ventasportipoorden;
    @Column(name = "z1ventasporusuario")
    private boolean z1ventasporusuario;
    @Column(name = "z1ventasporcategoria")
    private boolean z1ventasporcategoria;
    @Column(name = "z1ventaporsubcategoria")
    private boolean z1ventaporsubcategoria;
    @Column(name = "z1ventaportipodocumento")
    private boolean z1ventaportipodocumento;
    @Column(name = "z1ventapormediashora")
    private boolean z1ventapormediashora;
    @Column(name = "z1ventaporterminal")
    private boolean z1ventaporterminal;
    // For getZEmpleadoBloquear, JavaBeans introspection keeps the leading capitals and yields the
    // property name ZEmpleadoBloquear, not the field name zEmpleadoBloquear. JPA is unaffected
    // because it uses the field; tools that work from bean properties see the capitalised form.
    // The same applies to zTerminalBloquear and zDefinitivoBloquear.
    @Column(name = "z_empleado_bloquear")
    private boolean zEmpleadoBloquear;
    @Column(name = "z_terminal_bloquear")
    private boolean zTerminalBloquear;
    @Column(name = "z_definitivo_bloquear")
    private boolean zDefinitivoBloquear;
    // The field is spelled generalesVinticuatrohorasOperacion while the column is
    // generales_veinticuatrohoras_operacion. Only the @Column name reaches SQL, so the two
    // spellings can differ without breaking the mapping.
    @Column(name = "generales_veinticuatrohoras_operacion")
    private boolean generalesVinticuatrohorasOperacion;
    @Column(name = "generales_cierre_semanal_obligatorio")
    private boolean generalesCierreSemanalObligatorio;
    @Column(name = "generales_cierre_mensual_obligatorio")
    private boolean generalesCierreMensualObligatorio;
    @Column(name = "generales_respaldo_mensual_automatico")
    private boolean generalesRespaldoMensualAutomatico;
    @Column(name = "generales_reiniciar_numdoc_cierre")
    private boolean generalesReiniciarNumdocCierre;
    @Column(name = "generales_login_concurrente")
    private boolean generalesLoginConcurrente;
    @Column(name = "generales_permitir_cierre_con_terminales_offline")
    private boolean generalesPermitirCierreConTerminalesOffline;
    @Column(name = "generales_permitir_cierre_cuentas_abiertas")
    private boolean generalesPermitirCierreCuentasAbiertas;
    // generales_terminal_hacer_cierre is text, unlike the boolean generales_ columns above it. Any
    // terminal value it holds is not checked against another table here.
    @Column(name = "generales_terminal_hacer_cierre")
    private String generalesTerminalHacerCierre;
    // The label and recibo_nombre text columns are independent strings with no defaults in this
    // class. A reader gets null for any label that was never set.
    @Column(name = "nombre_gran_total")
    private String nombreGranTotal;
    @Column(name = "nombre_cantidad_encabezado")
    private String nombreCantidadEncabezado;
    @Column(name = "nombre_descripcion")
    private String nombreDescripcion;
    @Column(name = "nombre_precio_unitario")
    private String nombrePrecioUnitario;
    @Column(name = "nombre_total_encabezado")
    private String nombreTotalEncabezado;
    @Column(name = "recibo_nombre")
    private String reciboNombre;
    @Column(name = "recibo_nombre_devolucion")
    private String reciboNombreDevolucion;
    @Column(name = "recibo_nombre_documento_cliente")
    private String reciboNombreDocumentoCliente;
    @Column(name = "recibo_nombre_mesa")
    private String reciboNombreMesa;
    @Column(name = "recibo_nombre_mesero")
    private String reciboNombreMesero;
    @Column(name = "recibo_nombre_terminal")
    private String reciboNombreTerminal;
    @Column(name = "recibo_nombreresolucion")
    private String reciboNombreresolucion;
    // The recibo_ flags are independent booleans. No method here enforces any combination of them,
    // so each can be set on its own.
    @Column(name = "recibo_nombrelargo_en_recibos")
    private boolean reciboNombrelargoEnRecibos;
    @Column(name = "recibo_consolida_productos_en_ticket")
    private boolean reciboConsolidaProductosEnTicket;
    @Column(name = "recibo_detalla_impuesto_en_ticket")
    private boolean reciboDetallaImpuestoEnTicket;
    @Column(name = "recibo_copia_oficina")
    private boolean reciboCopiaOficina;
    @Column(name = "recibo_imprimir_anulados_en_cocina")
    private boolean reciboImprimirAnuladosEnCocina;
    @Column(name = "recibo_auto_crear_producto_retail")
    private boolean reciboAutoCrearProductoRetail;
    @Column(name = "recibo_imprimir_modo_cantidad")
    private boolean reciboImprimirModoCantidad;
    @Column(name = "recibo_imprimir_numdoc_cod_barras")
    private boolean reciboImprimirNumdocCodBarras;
    @Column(name = "recibo_imprmir_total_en_letras")
    private boolean reciboImprmirTotalEnLetras;
    @Column(name = "recibo_no_imprimir_modificadores_precio_cero")
    private boolean reciboNoImprimirModificadoresPrecioCero;
    @Column(name = "propina_activa")
    private boolean propinaActiva;
    // idPlupropina is a plain int, not a mapped relationship. JPA loads no related entity through
    // it and checks no reference, and on a new instance it is 0.
    @Column(name = "id_plupropina")
    private int idPlupropina;
    @Column(name = "propina_nombre")
    private String propinaNombre;
    // The tip percentage, shared percentage and minimum percentage fields are Strings. Turning
    // them into amounts, including rejecting null or non-numeric text, is up to the code that
    // reads them.
    @Column(name = "propina_porcentage")
    private String propinaPorcentage;
    @Column(name = "propina_porcent_compartida")
    private String propinaPorcentCompartida;
    @Column(name = "propina_porct_minimo_propina")
    private String propinaPorctMinimoPropina;
    @Column(name = "propina_modo_propina_compartida")
    private String propinaModoPropinaCompartida;
    @Column(name = "propina_estilo_font")
    private String propinaEstiloFont;
    // propinaSugerida is one flag beside three numbered pairs of percentage and label fields.
    // Nothing here requires the pairs to be filled when the flag is true, or empty when it is
    // false.
    @Column(name = "propina_sugerida")
    private boolean propinaSugerida;
    @Column(name = "titulo_propina_sugerida")
    private String tituloPropinaSugerida;
    @Column(name = "propina_porc_sugerida1")
    private String propinaPorcSugerida1;
    @Column(name = "propina_porc_sugerida2")
    private String propinaPorcSugerida2;
    @Column(name = "propina_porc_sugerida3")
    private String propinaPorcSugerida3;
    @Column(name = "propina_etiqueta_sugerida1")
    private String propinaEtiquetaSugerida1;
    @Column(name = "propina_etiqueta_sugerida2")
    private String propinaEtiquetaSugerida2;
    @Column(name = "propina_etiqueta_sugerida3")
    private String propinaEtiquetaSugerida3;
    // The barcode settings come in two parallel sets of indicator, mask and decimals: one set for
    // price and one for weight. All six are text, so the two sets can be changed independently.
    @Column(name = "indicador_precio_codigo_barra")
    private String indicadorPrecioCodigoBarra;
    @Column(name = "Mascara_precio_codigo_barra")
    private String mascarapreciocodigobarra;
    @Column(name = "decimals_codigobarra_precio")
    private String decimalsCodigobarraPrecio;
    @Column(name = "indicador_peso_codigo_barra")
    private String indicadorPesoCodigoBarra;
    @Column(name = "Mascara_peso_codigo_barra")
    private String mascarapesocodigobarra;
    @Column(name = "decimals_codigobarra_peso")
    private String decimalsCodigobarraPeso;
    // The mail account fields are plain text columns. smtpport is a String, so a caller that needs
    // a port number must convert it.
    @Column(name = "gmailuser")
    private String gmailuser;
    @Column(name = "gmailpasw")
    private String gmailpasw;
    @Column(name = "servidorsmtp")
    private String servidorsmtp;
    @Column(name = "smtpport")
    private String smtpport;
    // email1 to email9 are nine separate columns, not a collection. Adding a tenth address means a
    // new column, field and accessor pair, and readers have to check each one for null on its own.
    @Column(name = "email1")
    private String email1;
    @Column(name = "email2")
    private String email2;
    @Column(name = "email3")
    private String email3;
    @Column(name = "email4")
    private String email4;
    @Column(name = "email5")
    private String email5;
    @Column(name = "email6")
    private String email6;
    @Column(name = "email7")
    private String email7;
    @Column(name = "email8")
    private String email8;
    @Column(name = "email9")
    private String email9;
    // r1 to r10 are ten separate String columns, each with a plain getter and setter.
    @Column(name = "r1")
    private String r1;
    @Column(name = "r2")
    private String r2;
    @Column(name = "r3")
    private String r3;
    @Column(name = "r4")
    private String r4;
    @Column(name = "r5")
    private String r5;
    @Column(name = "r6")
    private String r6;
    @Column(name = "r7")
    private String r7;
    @Column(name = "r8")
    private String r8;
    @Column(name = "r9")
    private String r9;
    @Column(name = "r10")
    private String r10;

    // JPA creates instances through this no-argument constructor before filling the fields from a
    // row. Every field therefore starts at null, 0 or false until loading completes.
    public VariablesConfiguracion() {
    }

    // Only the key is set here, and every other field keeps its default. Merging such an instance
    // copies those defaults over the stored row, writing false, 0 or null to every column.
    public VariablesConfiguracion(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public short getPais() {
        return pais;
    }

    public void setPais(short pais) {
        this.pais = pais;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public String getCodmunicipio() {
        return codmunicipio;
    }

    public void setCodmunicipio(String codmunicipio) {
        this.codmunicipio = codmunicipio;
    }

    public String getCodigoLocalidad() {
        return codigoLocalidad;
    }

    public void setCodigoLocalidad(String codigoLocalidad) {
        this.codigoLocalidad = codigoLocalidad;
    }

    public String getNit() {
        return nit;
    }

    public void setNit(String nit) {
        this.nit = nit;
    }

    public String getEmpresaNombre() {
        return empresaNombre;
    }

    public void setEmpresaNombre(String empresaNombre) {
        this.empresaNombre = empresaNombre;
    }

    public String getEmpresaNumLocalidad() {
        return empresaNumLocalidad;
    }

    public void setEmpresaNumLocalidad(String empresaNumLocalidad) {
        this.empresaNumLocalidad = empresaNumLocalidad;
    }

    public String getEmpresaDescripLocalidad() {
        return empresaDescripLocalidad;
    }

    public void setEmpresaDescripLocalidad(String empresaDescripLocalidad) {
        this.empresaDescripLocalidad = empresaDescripLocalidad;
    }

    public String getEmpresaTipo() {
        return empresaTipo;
    }

    public void setEmpresaTipo(String empresaTipo) {
        this.empresaTipo = empresaTipo;
    }

    public int getTipoEmpresa() {
        return tipoEmpresa;
    }

    public void setTipoEmpresa(int tipoEmpresa) {
        this.tipoEmpresa = tipoEmpresa;
    }

    public int getTipoCosto() {
        return tipoCosto;
    }

    public void setTipoCosto(int tipoCosto) {
        this.tipoCosto = tipoCosto;
    }

    public String getFormatoFecha() {
        return formatoFecha;
    }

    public void setFormatoFecha(String formatoFecha) {
        this.formatoFecha = formatoFecha;
    }

    public String getSimboloMoneda() {
        return simboloMoneda;
    }

    public void setSimboloMoneda(String simboloMoneda) {
        this.simboloMoneda = simboloMoneda;
    }

    public String getNombreMoneda() {
        return nombreMoneda;
    }

    public void setNombreMoneda(String nombreMoneda) {
        this.nombreMoneda = nombreMoneda;
    }

    public String getRoundDecimals() {
        return roundDecimals;
    }

    public void setRoundDecimals(String roundDecimals) {
        this.roundDecimals = roundDecimals;
    }

    // The boolean getters are named get rather than is. JavaBeans accepts get for booleans too, so
    // bean-based tools still find these properties.
    public boolean getUsarpuntodecimal() {
        return usarpuntodecimal;
    }

    public void setUsarpuntodecimal(boolean usarpuntodecimal) {
        this.usarpuntodecimal = usarpuntodecimal;
    }

    public String getHoraApertura() {
        return horaApertura;
    }

    public void setHoraApertura(String horaApertura) {
        this.horaApertura = horaApertura;
    }

    public String getHoraCierre() {
        return horaCierre;
    }

    public void setHoraCierre(String horaCierre) {
        this.horaCierre = horaCierre;
    }

    public String getTipoCorrelativoTerminales() {
        return tipoCorrelativoTerminales;
    }

    public void setTipoCorrelativoTerminales(String tipoCorrelativoTerminales) {
        this.tipoCorrelativoTerminales = tipoCorrelativoTerminales;
    }

    // Returns the stored int as is; a row never loaded or set gives 0. Nothing here increments or
    // resets it.
    public int getGeneralCorrelativo() {
        return generalCorrelativo;
    }

    public void setGeneralCorrelativo(int generalCorrelativo) {
        this.generalCorrelativo = generalCorrelativo;
    }

    public boolean getUsoResoluciones() {
        return usoResoluciones;
    }

    public void setUsoResoluciones(boolean usoResoluciones) {
        this.usoResoluciones = usoResoluciones;
    }

    public boolean getFacelectronica() {
        return facelectronica;
    }

    public void setFacelectronica(boolean facelectronica) {
        this.facelectronica = facelectronica;
    }

    public boolean getHotel() {
        return hotel;
    }

    public void setHotel(boolean hotel) {
        this.hotel = hotel;
    }

    public boolean getCovid() {
        return covid;
    }

    public void setCovid(boolean covid) {
        this.covid = covid;
    }

    public boolean getTalleres() {
        return talleres;
    }

    public void setTalleres(boolean talleres) {
        this.talleres = talleres;
    }

    public boolean getTecnico() {
        return tecnico;
    }

    public void setTecnico(boolean tecnico) {
        this.tecnico = tecnico;
    }

    public boolean getOdoo() {
        return odoo;
    }

    public void setOdoo(boolean odoo) {
        this.odoo = odoo;
    }

    public String getRutaBat() {
        return rutaBat;
    }

    public void setRutaBat(String rutaBat) {
        this.rutaBat = rutaBat;
    }

    public boolean getSeleccionGrupo() {
        return seleccionGrupo;
    }

    public void setSeleccionGrupo(boolean seleccionGrupo) {
        this.seleccionGrupo = seleccionGrupo;
    }

    public boolean getPagosparciales() {
        return pagosparciales;
    }

    public void setPagosparciales(boolean pagosparciales) {
        this.pagosparciales = pagosparciales;
    }

    public boolean getDescuentoPorLinea() {
        return descuentoPorLinea;
    }

    public void setDescuentoPorLinea(boolean descuentoPorLinea) {
        this.descuentoPorLinea = descuentoPorLinea;
    }

    public boolean getNoMostrarBotonesDesasignados() {
        return noMostrarBotonesDesasignados;
    }

    public void setNoMostrarBotonesDesasignados(boolean noMostrarBotonesDesasignados) {
        this.noMostrarBotonesDesasignados = noMostrarBotonesDesasignados;
    }

    public String getMensajeBloqueo() {
        return mensajeBloqueo;
    }

    public void setMensajeBloqueo(String mensajeBloqueo) {
        this.mensajeBloqueo = mensajeBloqueo;
    }

    public String getMensajeDisplaySegunda() {
        return mensajeDisplaySegunda;
    }

    public void setMensajeDisplaySegunda(String mensajeDisplaySegunda) {
        this.mensajeDisplaySegunda = mensajeDisplaySegunda;
    }

    public boolean getImprimirdesdehasta() {
        return imprimirdesdehasta;
    }

    public void setImprimirdesdehasta(boolean imprimirdesdehasta) {
        this.imprimirdesdehasta = imprimirdesdehasta;
    }

    public boolean getImprimirTotalLetras() {
        return imprimirTotalLetras;
    }

    public void setImprimirTotalLetras(boolean imprimirTotalLetras) {
        this.imprimirTotalLetras = imprimirTotalLetras;
    }

    public boolean getMostrarBorrados() {
        return mostrarBorrados;
    }

    public void setMostrarBorrados(boolean mostrarBorrados) {
        this.mostrarBorrados = mostrarBorrados;
    }

    public boolean getMostrarDevolucioes() {
        return mostrarDevolucioes;
    }

    public void setMostrarDevolucioes(boolean mostrarDevolucioes) {
        this.mostrarDevolucioes = mostrarDevolucioes;
    }

    // printZ maps to a mixed-case column. The getter and setter only read and write the field;
    // nothing here reacts to the value.
    public boolean getPrintZ() {
        return printZ;
    }

    public void setPrintZ(boolean printZ) {
        this.printZ = printZ;
    }

    public boolean getZ1Ventasportipoorden() {
        return z1Ventasportipoorden;
    }

    public void setZ1Ventasportipoorden(boolean z1Ventasportipoorden) {
        this.z1Ventasportipoorden = z1Ventasportipoorden;
    }

    public boolean getZ1ventasporusuario() {
        return z1ventasporusuario;
    }

    public void setZ1ventasporusuario(boolean z1ventasporusuario) {
        this.z1ventasporusuario = z1ventasporusuario;
    }

    public boolean getZ1ventasporcategoria() {
        return z1ventasporcategoria;
    }

    public void setZ1ventasporcategoria(boolean z1ventasporcategoria) {
        this.z1ventasporcategoria = z1ventasporcategoria;
    }

    public boolean getZ1ventaporsubcategoria() {
        return z1ventaporsubcategoria;
    }

    public void setZ1ventaporsubcategoria(boolean z1ventaporsubcategoria) {
        this.z1ventaporsubcategoria = z1ventaporsubcategoria;
    }

    public boolean getZ1ventaportipodocumento() {
        return z1ventaportipodocumento;
    }

    public void setZ1ventaportipodocumento(boolean z1ventaportipodocumento) {
        this.z1ventaportipodocumento = z1ventaportipodocumento;
    }

    public boolean getZ1ventapormediashora() {
        return z1ventapormediashora;
    }

    public void setZ1ventapormediashora(boolean z1ventapormediashora) {
        this.z1ventapormediashora = z1ventapormediashora;
    }

    public boolean getZ1ventaporterminal() {
        return z1ventaporterminal;
    }

    public void setZ1ventaporterminal(boolean z1ventaporterminal) {
        this.z1ventaporterminal = z1ventaporterminal;
    }

    public boolean getZEmpleadoBloquear() {
        return zEmpleadoBloquear;
    }

    public void setZEmpleadoBloquear(boolean zEmpleadoBloquear) {
        this.zEmpleadoBloquear = zEmpleadoBloquear;
    }

    public boolean getZTerminalBloquear() {
        return zTerminalBloquear;
    }

    public void setZTerminalBloquear(boolean zTerminalBloquear) {
        this.zTerminalBloquear = zTerminalBloquear;
    }

    public boolean getZDefinitivoBloquear() {
        return zDefinitivoBloquear;
    }

    public void setZDefinitivoBloquear(boolean zDefinitivoBloquear) {
        this.zDefinitivoBloquear = zDefinitivoBloquear;
    }

    public boolean getGeneralesVinticuatrohorasOperacion() {
        return generalesVinticuatrohorasOperacion;
    }

    public void setGeneralesVinticuatrohorasOperacion(boolean generalesVinticuatrohorasOperacion) {
        this.generalesVinticuatrohorasOperacion = generalesVinticuatrohorasOperacion;
    }

    public boolean getGeneralesCierreSemanalObligatorio() {
        return generalesCierreSemanalObligatorio;
    }

    public void setGeneralesCierreSemanalObligatorio(boolean generalesCierreSemanalObligatorio) {
        this.generalesCierreSemanalObligatorio = generalesCierreSemanalObligatorio;
    }

    public boolean getGeneralesCierreMensualObligatorio() {
        return generalesCierreMensualObligatorio;
    }

    public void setGeneralesCierreMensualObligatorio(boolean generalesCierreMensualObligatorio) {
        this.generalesCierreMensualObligatorio = generalesCierreMensualObligatorio;
    }

    public boolean getGeneralesRespaldoMensualAutomatico() {
        return generalesRespaldoMensualAutomatico;
    }

    public void setGeneralesRespaldoMensualAutomatico(boolean generalesRespaldoMensualAutomatico) {
        this.generalesRespaldoMensualAutomatico = generalesRespaldoMensualAutomatico;
    }

    public boolean getGeneralesReiniciarNumdocCierre() {
        return generalesReiniciarNumdocCierre;
    }

    public void setGeneralesReiniciarNumdocCierre(boolean generalesReiniciarNumdocCierre) {
        this.generalesReiniciarNumdocCierre = generalesReiniciarNumdocCierre;
    }

    public boolean getGeneralesLoginConcurrente() {
        return generalesLoginConcurrente;
    }

    public void setGeneralesLoginConcurrente(boolean generalesLoginConcurrente) {
        this.generalesLoginConcurrente = generalesLoginConcurrente;
    }

    public boolean getGeneralesPermitirCierreConTerminalesOffline() {
        return generalesPermitirCierreConTerminalesOffline;
    }

    public void setGeneralesPermitirCierreConTerminalesOffline(boolean generalesPermitirCierreConTerminalesOffline) {
        this.generalesPermitirCierreConTerminalesOffline = generalesPermitirCierreConTerminalesOffline;
    }

    public boolean getGeneralesPermitirCierreCuentasAbiertas() {
        return generalesPermitirCierreCuentasAbiertas;
    }

    public void setGeneralesPermitirCierreCuentasAbiertas(boolean generalesPermitirCierreCuentasAbiertas) {
        this.generalesPermitirCierreCuentasAbiertas = generalesPermitirCierreCuentasAbiertas;
    }

    public String getGeneralesTerminalHacerCierre() {
        return generalesTerminalHacerCierre;
    }

    public void setGeneralesTerminalHacerCierre(String generalesTerminalHacerCierre) {
        this.generalesTerminalHacerCierre = generalesTerminalHacerCierre;
    }

    public String getNombreGranTotal() {
        return nombreGranTotal;
    }

    public void setNombreGranTotal(String nombreGranTotal) {
        this.nombreGranTotal = nombreGranTotal;
    }

    public String getNombreCantidadEncabezado() {
        return nombreCantidadEncabezado;
    }

    public void setNombreCantidadEncabezado(String nombreCantidadEncabezado) {
        this.nombreCantidadEncabezado = nombreCantidadEncabezado;
    }

    public String getNombreDescripcion() {
        return nombreDescripcion;
    }

    public void setNombreDescripcion(String nombreDescripcion) {
        this.nombreDescripcion = nombreDescripcion;
    }

    public String getNombrePrecioUnitario() {
        return nombrePrecioUnitario;
    }

    public void setNombrePrecioUnitario(String nombrePrecioUnitario) {
        this.nombrePrecioUnitario = nombrePrecioUnitario;
    }

    public String getNombreTotalEncabezado() {
        return nombreTotalEncabezado;
    }

    public void setNombreTotalEncabezado(String nombreTotalEncabezado) {
        this.nombreTotalEncabezado = nombreTotalEncabezado;
    }

    public String getReciboNombre() {
        return reciboNombre;
    }

    public void setReciboNombre(String reciboNombre) {
        this.reciboNombre = reciboNombre;
    }

    public String getReciboNombreDevolucion() {
        return reciboNombreDevolucion;
    }

    public void setReciboNombreDevolucion(String reciboNombreDevolucion) {
        this.reciboNombreDevolucion = reciboNombreDevolucion;
    }

    public String getReciboNombreDocumentoCliente() {
        return reciboNombreDocumentoCliente;
    }

    public void setReciboNombreDocumentoCliente(String reciboNombreDocumentoCliente) {
        this.reciboNombreDocumentoCliente = reciboNombreDocumentoCliente;
    }

    public String getReciboNombreMesa() {
        return reciboNombreMesa;
    }

    public void setReciboNombreMesa(String reciboNombreMesa) {
        this.reciboNombreMesa = reciboNombreMesa;
    }

    public String getReciboNombreMesero() {
        return reciboNombreMesero;
    }

    public void setReciboNombreMesero(String reciboNombreMesero) {
        this.reciboNombreMesero = reciboNombreMesero;
    }

    public String getReciboNombreTerminal() {
        return reciboNombreTerminal;
    }

    public void setReciboNombreTerminal(String reciboNombreTerminal) {
        this.reciboNombreTerminal = reciboNombreTerminal;
    }

    public String getReciboNombreresolucion() {
        return reciboNombreresolucion;
    }

    public void setReciboNombreresolucion(String reciboNombreresolucion) {
        this.reciboNombreresolucion = reciboNombreresolucion;
    }

    public boolean getReciboNombrelargoEnRecibos() {
        return reciboNombrelargoEnRecibos;
    }

    public void setReciboNombrelargoEnRecibos(boolean reciboNombrelargoEnRecibos) {
        this.reciboNombrelargoEnRecibos = reciboNombrelargoEnRecibos;
    }

    public boolean getReciboConsolidaProductosEnTicket() {
        return reciboConsolidaProductosEnTicket;
    }

    public void setReciboConsolidaProductosEnTicket(boolean reciboConsolidaProductosEnTicket) {
        this.reciboConsolidaProductosEnTicket = reciboConsolidaProductosEnTicket;
    }

    public boolean getReciboDetallaImpuestoEnTicket() {
        return reciboDetallaImpuestoEnTicket;
    }

    public void setReciboDetallaImpuestoEnTicket(boolean reciboDetallaImpuestoEnTicket) {
        this.reciboDetallaImpuestoEnTicket = reciboDetallaImpuestoEnTicket;
    }

    public boolean getReciboCopiaOficina() {
        return reciboCopiaOficina;
    }

    public void setReciboCopiaOficina(boolean reciboCopiaOficina) {
        this.reciboCopiaOficina = reciboCopiaOficina;
    }

    public boolean getReciboImprimirAnuladosEnCocina() {
        return reciboImprimirAnuladosEnCocina;
    }

    public void setReciboImprimirAnuladosEnCocina(boolean reciboImprimirAnuladosEnCocina) {
        this.reciboImprimirAnuladosEnCocina = reciboImprimirAnuladosEnCocina;
    }

    public boolean getReciboAutoCrearProductoRetail() {
        return reciboAutoCrearProductoRetail;
    }

    public void setReciboAutoCrearProductoRetail(boolean reciboAutoCrearProductoRetail) {
        this.reciboAutoCrearProductoRetail = reciboAutoCrearProductoRetail;
    }

    public boolean getReciboImprimirModoCantidad() {
        return reciboImprimirModoCantidad;
    }

    public void setReciboImprimirModoCantidad(boolean reciboImprimirModoCantidad) {
        this.reciboImprimirModoCantidad = reciboImprimirModoCantidad;
    }

    public boolean getReciboImprimirNumdocCodBarras() {
        return reciboImprimirNumdocCodBarras;
    }

    public void setReciboImprimirNumdocCodBarras(boolean reciboImprimirNumdocCodBarras) {
        this.reciboImprimirNumdocCodBarras = reciboImprimirNumdocCodBarras;
    }

    public boolean getReciboImprmirTotalEnLetras() {
        return reciboImprmirTotalEnLetras;
    }

    public void setReciboImprmirTotalEnLetras(boolean reciboImprmirTotalEnLetras) {
        this.reciboImprmirTotalEnLetras = reciboImprmirTotalEnLetras;
    }

    public boolean getReciboNoImprimirModificadoresPrecioCero() {
        return reciboNoImprimirModificadoresPrecioCero;
    }

    public void setReciboNoImprimirModificadoresPrecioCero(boolean reciboNoImprimirModificadoresPrecioCero) {
        this.reciboNoImprimirModificadoresPrecioCero = reciboNoImprimirModificadoresPrecioCero;
    }

    public boolean getPropinaActiva() {
        return propinaActiva;
    }

    public void setPropinaActiva(boolean propinaActiva) {
        this.propinaActiva = propinaActiva;
    }

    // Returns the raw int with no lookup. A value of 0 is what a new instance holds, and this
    // class gives it no special handling.
    public int getIdPlupropina() {
        return idPlupropina;
    }

    public void setIdPlupropina(int idPlupropina) {
        this.idPlupropina = idPlupropina;
    }

    public String getPropinaNombre() {
        return propinaNombre;
    }

    public void setPropinaNombre(String propinaNombre) {
        this.propinaNombre = propinaNombre;
    }

    public String getPropinaPorcentage() {
        return propinaPorcentage;
    }

    public void setPropinaPorcentage(String propinaPorcentage) {
        this.propinaPorcentage = propinaPorcentage;
    }

    public String getPropinaPorcentCompartida() {
        return propinaPorcentCompartida;
    }

    public void setPropinaPorcentCompartida(String propinaPorcentCompartida) {
        this.propinaPorcentCompartida = propinaPorcentCompartida;
    }

    public String getPropinaPorctMinimoPropina() {
        return propinaPorctMinimoPropina;
    }

    public void setPropinaPorctMinimoPropina(String propinaPorctMinimoPropina) {
        this.propinaPorctMinimoPropina = propinaPorctMinimoPropina;
    }

    public String getPropinaModoPropinaCompartida() {
        return propinaModoPropinaCompartida;
    }

    public void setPropinaModoPropinaCompartida(String propinaModoPropinaCompartida) {
        this.propinaModoPropinaCompartida = propinaModoPropinaCompartida;
    }

    public String getPropinaEstiloFont() {
        return propinaEstiloFont;
    }

    public void setPropinaEstiloFont(String propinaEstiloFont) {
        this.propinaEstiloFont = propinaEstiloFont;
    }

    public boolean getPropinaSugerida() {
        return propinaSugerida;
    }

    public void setPropinaSugerida(boolean propinaSugerida) {
        this.propinaSugerida = propinaSugerida;
    }

    public String getTituloPropinaSugerida() {
        return tituloPropinaSugerida;
    }

    public void setTituloPropinaSugerida(String tituloPropinaSugerida) {
        this.tituloPropinaSugerida = tituloPropinaSugerida;
    }

    public String getPropinaPorcSugerida1() {
        return propinaPorcSugerida1;
    }

    public void setPropinaPorcSugerida1(String propinaPorcSugerida1) {
        this.propinaPorcSugerida1 = propinaPorcSugerida1;
    }

    public String getPropinaPorcSugerida2() {
        return propinaPorcSugerida2;
    }

    public void setPropinaPorcSugerida2(String propinaPorcSugerida2) {
        this.propinaPorcSugerida2 = propinaPorcSugerida2;
    }

    public String getPropinaPorcSugerida3() {
        return propinaPorcSugerida3;
    }

    public void setPropinaPorcSugerida3(String propinaPorcSugerida3) {
        this.propinaPorcSugerida3 = propinaPorcSugerida3;
    }

    public String getPropinaEtiquetaSugerida1() {
        return propinaEtiquetaSugerida1;
    }

    public void setPropinaEtiquetaSugerida1(String propinaEtiquetaSugerida1) {
        this.propinaEtiquetaSugerida1 = propinaEtiquetaSugerida1;
    }

    public String getPropinaEtiquetaSugerida2() {
        return propinaEtiquetaSugerida2;
    }

    public void setPropinaEtiquetaSugerida2(String propinaEtiquetaSugerida2) {
        this.propinaEtiquetaSugerida2 = propinaEtiquetaSugerida2;
    }

    public String getPropinaEtiquetaSugerida3() {
        return propinaEtiquetaSugerida3;
    }

    public void setPropinaEtiquetaSugerida3(String propinaEtiquetaSugerida3) {
        this.propinaEtiquetaSugerida3 = propinaEtiquetaSugerida3;
    }

    public String getIndicadorPrecioCodigoBarra() {
        return indicadorPrecioCodigoBarra;
    }

    public void setIndicadorPrecioCodigoBarra(String indicadorPrecioCodigoBarra) {
        this.indicadorPrecioCodigoBarra = indicadorPrecioCodigoBarra;
    }

    public String getMascarapreciocodigobarra() {
        return mascarapreciocodigobarra;
    }

    public void setMascarapreciocodigobarra(String mascarapreciocodigobarra) {
        this.mascarapreciocodigobarra = mascarapreciocodigobarra;
    }

    public String getDecimalsCodigobarraPrecio() {
        return decimalsCodigobarraPrecio;
    }

    public void setDecimalsCodigobarraPrecio(String decimalsCodigobarraPrecio) {
        this.decimalsCodigobarraPrecio = decimalsCodigobarraPrecio;
    }

    public String getIndicadorPesoCodigoBarra() {
        return indicadorPesoCodigoBarra;
    }

    public void setIndicadorPesoCodigoBarra(String indicadorPesoCodigoBarra) {
        this.indicadorPesoCodigoBarra = indicadorPesoCodigoBarra;
    }

    public String getMascarapesocodigobarra() {
        return mascarapesocodigobarra;
    }

    public void setMascarapesocodigobarra(String mascarapesocodigobarra) {
        this.mascarapesocodigobarra = mascarapesocodigobarra;
    }

    public String getDecimalsCodigobarraPeso() {
        return decimalsCodigobarraPeso;
    }

    public void setDecimalsCodigobarraPeso(String decimalsCodigobarraPeso) {
        this.decimalsCodigobarraPeso = decimalsCodigobarraPeso;
    }

    public String getGmailuser() {
        return gmailuser;
    }

    public void setGmailuser(String gmailuser) {
        this.gmailuser = gmailuser;
    }

    public String getGmailpasw() {
        return gmailpasw;
    }

    public void setGmailpasw(String gmailpasw) {
        this.gmailpasw = gmailpasw;
    }

    public String getServidorsmtp() {
        return servidorsmtp;
    }

    public void setServidorsmtp(String servidorsmtp) {
        this.servidorsmtp = servidorsmtp;
    }

    // Returns the text exactly as stored, possibly null. A caller needing a number must parse it
    // and handle a NumberFormatException from text that is not numeric.
    public String getSmtpport() {
        return smtpport;
    }

    public void setSmtpport(String smtpport) {
        this.smtpport = smtpport;
    }

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public String getEmail3() {
        return email3;
    }

    public void setEmail3(String email3) {
        this.email3 = email3;
    }

    public String getEmail4() {
        return email4;
    }

    public void setEmail4(String email4) {
        this.email4 = email4;
    }

    public String getEmail5() {
        return email5;
    }

    public void setEmail5(String email5) {
        this.email5 = email5;
    }

    public String getEmail6() {
        return email6;
    }

    public void setEmail6(String email6) {
        this.email6 = email6;
    }

    public String getEmail7() {
        return email7;
    }

    public void setEmail7(String email7) {
        this.email7 = email7;
    }

    public String getEmail8() {
        return email8;
    }

    public void setEmail8(String email8) {
        this.email8 = email8;
    }

    public String getEmail9() {
        return email9;
    }

    public void setEmail9(String email9) {
        this.email9 = email9;
    }

    public String getR1() {
        return r1;
    }

    public void setR1(String r1) {
        this.r1 = r1;
    }

    public String getR2() {
        return r2;
    }

    public void setR2(String r2) {
        this.r2 = r2;
    }

    public String getR3() {
        return r3;
    }

    public void setR3(String r3) {
        this.r3 = r3;
    }

    public String getR4() {
        return r4;
    }

    public void setR4(String r4) {
        this.r4 = r4;
    }

    public String getR5() {
        return r5;
    }

    public void setR5(String r5) {
        this.r5 = r5;
    }

    public String getR6() {
        return r6;
    }

    public void setR6(String r6) {
        this.r6 = r6;
    }

    public String getR7() {
        return r7;
    }

    public void setR7(String r7) {
        this.r7 = r7;
    }

    public String getR8() {
        return r8;
    }

    public void setR8(String r8) {
        this.r8 = r8;
    }

    public String getR9() {
        return r9;
    }

    public void setR9(String r9) {
        this.r9 = r9;
    }

    public String getR10() {
        return r10;
    }

    // The last of the r columns. Like the others, it passes its value straight through.
    public void setR10(String r10) {
        this.r10 = r10;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the key's own value, so id 1 hashes to 1 and an unsaved instance hashes to
        // 0. The hash changes once the database assigns the key, so add instances to hash-based
        // collections only after persisting.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Because the test uses instanceof, a null argument returns false and subclass instances
        // can compare equal.
        if (!(object instanceof VariablesConfiguracion)) {
            return false;
        }
        VariablesConfiguracion other = (VariablesConfiguracion) object;
        // Two unsaved instances, both with null ids, are equal. Otherwise the keys are compared by
        // value, so ids 1 and 1 match and ids 1 and 2 do not.
        return (this.id == null && other.id == null) || (this.id != null && this.id.equals(other.id));
    }

    @Override
    public String toString() {
        // Only the key appears, for example dratenix.VariablesConfiguracion[ id=1 ], or id=null
        // before insert. No setting values are included in the text.
        return "dratenix.VariablesConfiguracion[ id=" + id + " ]";
    }

}
