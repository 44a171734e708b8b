/*
 * Each public entry point rereads the configuration file and either builds and sends a document or
 * works the contingency table. An invoice goes GetVariablesFacturaGuatemala, then the caller fills
 * the header, then generarFacturaElectronica. That method renders the XML with documento and
 * either posts it through certificar or stores it in hist_sat_contingencia. A later series of
 * subirFacturasContingencia calls resends the stored XML, one row per call. Annulments build their
 * own XML and use the same certificar call and the same list-shaped result.
 */
package clases;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Collectors;

import mysql.SQL;
import mysql.conexion_hist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Guatemala electronic invoicing (FEL). The issuer and the certifier are read from
 * root/gt/ConfiguracionFiscal.txt (java.util.Properties: Sucursal, NITEmisor, NombreEmisor,
 * NombreComercial, CodigoEstablecimiento, CorreoEmisor, AfiliacionIVA, Direccion, CodigoPostal,
 * Municipio, Departamento, Pais, FraseTipo, FraseEscenario, URLCertificador, Usuario, Llave).
 * The FEL XML of an invoice or an annulment is posted to URLCertificador + "/certificar" or
 * "/anular" with the headers Usuario, Llave and Identificador; the certifier answers JSON
 * (resultado, uuid, serie, numero, xml_certificado in Base64, descripcion, errores).
 * In contingency (variable 14 = "1") or when the certifier can't be reached, the invoice is kept in
 * silverpos_hist.hist_sat_contingencia with an empty firma_contingencia until
 * subirFacturasContingencia certifies it.
 */
public class FiscalGuatemala {

    /**
     * A relative path, so it is resolved against the process's working directory.
     */
    static final String RUTA_CONFIGURACION = "root/gt/ConfiguracionFiscal.txt";
    /**
     * One shared client for every call; this bounds only connecting, and certificar adds a
     * 30-second limit for the whole request.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(15)).build();

    /** The header with the issuer settings, or null when the file is missing or its Sucursal isn't empresaNombre. */
    public static EncabezadoXML GetVariablesFacturaGuatemala(String empresaNombre) {
        // Null here means the file could not be read or its Sucursal does not match empresaNombre.
        Properties conf = configuracion(empresaNombre);
        if (conf == null) {
            return null;
        }
        EncabezadoXML enca = new EncabezadoXML();
        // The properties travel inside the header, so documento and certificar need no second read
        // of the file for this invoice.
        enca.configuracion = conf;
        return enca;
    }

    /**
     * [0] "true", [1] UUID, [2] message, [3] series, [4] number, [5] certified document in Base64;
     * or [0] "false" with the certifier's message in [1] and its errors in [2]. An invoice kept in
     * contingency answers "true" with "-" and the number "c-" + numdoc.
     */
    public static ArrayList<String> generarFacturaElectronica(EncabezadoXML enca, String numdoc) throws SQLException, ParseException, IOException {
        // Rendering first means a malformed fechaHoraEmision throws ParseException before anything
        // is sent or stored.
        String xml = documento(enca);
        if (!SQL.get_valor_variable("14").equalsIgnoreCase("1")) {
            try {
                // Only an IOException falls through to contingency: no connection, a timeout, an
                // interruption or a reply that isn't JSON. A refusal from the certifier comes back
                // as "false" and is not stored.
                return certificar(enca.configuracion, "certificar", xml, enca.SOAP_ID_Interno);
            } catch (IOException ex) {
                System.out.println("certificador no disponible, la factura queda en contingencia: " + ex);
            }
        }
        try (Connection c = new conexion_hist().getConnection()) {
            // estado starts at 0 and later counts failed resends; the empty firma_contingencia is
            // what marks the row as pending.
            ejecutar(c, "insert into silverpos_hist.hist_sat_contingencia (correlativo_factura,XML_SOAP,correlativo_interno,estado,fecha_hora_transaccion,firma_contingencia) values (?,?,?,0,now(),'')",
                    numdoc, xml, enca.SOAP_ID_Interno);
        }
        // For numdoc "125" the caller gets number "c-125" and "true", so the sale can be saved
        // without a UUID.
        return lista("true", "-", "Factura en contingencia", "-", "c-" + numdoc, "-");
    }

    /** Contingency invoices not certified yet. */
    public static int cantidadFacturasContingencia() throws SQLException {
        // The count treats a null and an empty firma_contingencia alike as pending.
        try (Connection c = new conexion_hist().getConnection();
                ResultSet rs = conectada(c).prepareStatement("select count(*) from silverpos_hist.hist_sat_contingencia where ifnull(firma_contingencia,'')=''").executeQuery()) {
            return rs.next() ? rs.getInt(1) : 0;
        }
    }

    /**
     * Certifies one pending contingency invoice, the oldest one least tried; a refused or unsent
     * one counts a try in estado, so the next call goes on to the next invoice.
     */
    public static void subirFacturasContingencia() throws SQLException {
        // A null name skips the Sucursal check, so this runs with whatever branch the file names.
        Properties conf = configuracion(null);
        if (conf == null) {
            return;
        }
        try (Connection c = new conexion_hist().getConnection()) {
            // Fewest tries first, then lowest id. With rows id 3 at estado 2 and id 5 at estado 0,
            // id 5 is sent.
            ResultSet rs = conectada(c).prepareStatement("select id,XML_SOAP,correlativo_interno from silverpos_hist.hist_sat_contingencia where ifnull(firma_contingencia,'')='' order by estado,id limit 1").executeQuery();
            if (!rs.next()) {
                return;
            }
            int id = rs.getInt("id");
            ArrayList<String> r;
            try {
                // The stored XML and internal id are resent unchanged, so the emission time is the
                // one written when the sale was made.
                r = certificar(conf, "certificar", rs.getString("XML_SOAP"), rs.getString("correlativo_interno"));
            } catch (IOException ex) {
                // A transport failure is handled like a refusal so that it also counts a try; this
                // list has only two elements, and only r.get(1) is read below.
                r = lista("false", ex.getMessage());
            }
            if (r.get(0).equals("true")) {
                // r.get(5) is the Base64 certified document; once it is stored, the row no longer
                // counts as pending.
                ejecutar(c, "update silverpos_hist.hist_sat_contingencia set firma_contingencia=? where id=?", r.get(5), id);
            } else {
                System.out.println("contingencia " + id + " no certificada: " + r.get(1));
                // Raising estado moves the row behind those with fewer tries, so one document that
                // keeps failing does not block the rest.
                ejecutar(c, "update silverpos_hist.hist_sat_contingencia set estado=estado+1 where id=?", id);
            }
        }
    }

    /** [0] "true" when the certifier annulled the document, else "false" and the reason in [1]. */
    public static ArrayList<String> anularFacturaGuatemala(anulacionFacturaGuatemala nulo, String empresaNombre) {
        Properties conf = configuracion(empresaNombre);
        if (conf == null) {
            // The same message is given when the file cannot be read at all.
            return lista("false", "Nombre de sucursal en archivo " + RUTA_CONFIGURACION + " no es correcto.");
        }
        // Every attribute value goes through a, so quotes, ampersands or angle brackets in the
        // reason or ids are escaped and cannot break the XML.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<dte:GTAnulacionDocumento xmlns:dte=\"http://www.sat.gob.gt/dte/fel/0.1.0\" Version=\"0.1\"><dte:SAT><dte:AnulacionDTE ID=\"DatosCertificados\">"
                + "<dte:DatosGenerales ID=\"DatosAnulacion\" NumeroDocumentoAAnular=" + a(nulo.numeroDocumentoAAnular)
                + " NITEmisor=" + a(conf.getProperty("NITEmisor", "")) + " IDReceptor=" + a(nulo.IDReceptor)
                + " FechaEmisionDocumentoAnular=" + a(nulo.fechaEmisionDocumentoAnular) + " FechaHoraAnulacion=" + a(nulo.fechaHoraAnulacion)
                + " MotivoAnulacion=" + a(nulo.motivoAnulacion) + "/></dte:AnulacionDTE></dte:SAT></dte:GTAnulacionDocumento>";
        try {
            // The identifier is derived from the document number, so it differs from the internal
            // id that was used when the invoice was certified.
            return certificar(conf, "anular", xml, "ANULACION-" + nulo.numeroDocumentoAAnular);
        } catch (IOException ex) {
            return lista("false", "Error de conexion con el certificador: " + ex.getMessage());
        }
    }

    /**
     * The file is read on every call, so edits take effect on the next invoice without a restart;
     * it is decoded as UTF-8.
     */
    static Properties configuracion(String empresaNombre) {
        Properties conf = new Properties();
        try (Reader r = Files.newBufferedReader(Paths.get(RUTA_CONFIGURACION), StandardCharsets.UTF_8)) {
            conf.load(r);
        } catch (IOException ex) {
            System.out.println("no se pudo leer " + RUTA_CONFIGURACION + ": " + ex.getMessage());
            return null;
        }
        // Trimmed and case-insensitive: a Sucursal of " Central" matches "central".
        if (empresaNombre != null && !conf.getProperty("Sucursal", "").trim().equalsIgnoreCase(empresaNombre.trim())) {
            return null;
        }
        return conf;
    }

    static String documento(EncabezadoXML e) throws ParseException {
        // Strict parsing rejects values such as month 13 or hour 25; the parsed result is
        // discarded and the string itself goes into the XML.
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        formato.setLenient(false);
        formato.parse(e.fechaHoraEmision);
        Properties c = e.configuracion;
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // Each getProperty default is used only when the key is absent from the file; a key
        // present with an empty value is written empty.
        x.append("<dte:GTDocumento xmlns:dte=\"http://www.sat.gob.gt/dte/fel/0.2.0\" Version=\"0.1\"><dte:SAT ClaseDocumento=\"dte\">")
                .append("<dte:DTE ID=\"DatosCertificados\"><dte:DatosEmision ID=\"DatosEmision\">")
                .append("<dte:DatosGenerales CodigoMoneda=\"GTQ\" FechaHoraEmision=").append(a(e.fechaHoraEmision)).append(" Tipo=\"FACT\"/>")
                .append("<dte:Emisor AfiliacionIVA=").append(a(c.getProperty("AfiliacionIVA", "GEN")))
                .append(" CodigoEstablecimiento=").append(a(c.getProperty("CodigoEstablecimiento", "1")))
                .append(" CorreoEmisor=").append(a(c.getProperty("CorreoEmisor", ""))).append(" NITEmisor=").append(a(c.getProperty("NITEmisor", "")))
                .append(" NombreComercial=").append(a(c.getProperty("NombreComercial", ""))).append(" NombreEmisor=").append(a(c.getProperty("NombreEmisor", "")))
                .append("><dte:DireccionEmisor>").append(el("Direccion", c.getProperty("Direccion", ""))).append(el("CodigoPostal", c.getProperty("CodigoPostal", "01001")))
                .append(el("Municipio", c.getProperty("Municipio", ""))).append(el("Departamento", c.getProperty("Departamento", "")))
                .append(el("Pais", c.getProperty("Pais", "GT"))).append("</dte:DireccionEmisor></dte:Emisor>")
                .append("<dte:Receptor IDReceptor=").append(a(e.IDReceptor)).append(" NombreReceptor=").append(a(e.nombreReceptor)).append("/>")
                .append("<dte:Frases><dte:Frase CodigoEscenario=").append(a(c.getProperty("FraseEscenario", "1")))
                .append(" TipoFrase=").append(a(c.getProperty("FraseTipo", "1"))).append("/></dte:Frases><dte:Items>");
        // The totals are summed as raw doubles while the items are written, and only n rounds them
        // on output.
        double granTotal = 0;
        double impuestos = 0;
        int linea = 0;
        for (DetalleXML d : e.detalleXMLCollection) {
            // The pre-increment numbers the lines from 1.
            x.append("<dte:Item BienOServicio=").append(a(d.bienServicio)).append(" NumeroLinea=").append(a(String.valueOf(++linea))).append(">")
                    .append(el("Cantidad", n(d.cantidad))).append(el("UnidadMedida", d.unidadMedida)).append(el("Descripcion", d.descripcion))
                    .append(el("PrecioUnitario", n(d.precioUnitario))).append(el("Precio", n(d.precio))).append(el("Descuento", n(d.descuento)))
                    .append("<dte:Impuestos><dte:Impuesto>").append(el("NombreCorto", d.impuestoNombreCorto))
                    .append(el("CodigoUnidadGravable", d.impuestoCodigoUnidadGravable)).append(el("MontoGravable", n(d.impuestosMontoGravable)))
                    .append(el("MontoImpuesto", n(d.impuestosMontoImpuesto))).append("</dte:Impuesto></dte:Impuestos>")
                    .append(el("Total", n(d.total))).append("</dte:Item>");
            // GranTotal adds up the line totals, which already include the tax, so the tax is not
            // added again.
            granTotal += d.total;
            impuestos += d.impuestosMontoImpuesto;
        }
        // The summary tax is always named IVA, whatever impuestoNombreCorto each line carries.
        x.append("</dte:Items><dte:Totales><dte:TotalImpuestos><dte:TotalImpuesto NombreCorto=\"IVA\" TotalMontoImpuesto=").append(a(n(impuestos)))
                .append("/></dte:TotalImpuestos>").append(el("GranTotal", n(granTotal)))
                .append("</dte:Totales></dte:DatosEmision></dte:DTE></dte:SAT></dte:GTDocumento>");
        return x.toString();
    }

    static ArrayList<String> certificar(Properties conf, String operacion, String xml, String identificador) throws IOException {
        // Trailing slashes are stripped, so a URL ending in "/" or "//" still gets exactly one
        // slash before the operation.
        HttpRequest peticion = HttpRequest.newBuilder(URI.create(conf.getProperty("URLCertificador", "").trim().replaceAll("/+$", "") + "/" + operacion))
                .timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/xml; charset=UTF-8")
                .header("Usuario", conf.getProperty("Usuario", "")).header("Llave", conf.getProperty("Llave", ""))
                .header("Identificador", identificador)
                .POST(HttpRequest.BodyPublishers.ofString(xml, StandardCharsets.UTF_8)).build();
        HttpResponse<String> respuesta;
        try {
            respuesta = HTTP.send(peticion, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (InterruptedException ex) {
            // The interrupt flag is restored, and the exception is turned into an IOException so
            // that callers treat it like an unreachable certifier.
            Thread.currentThread().interrupt();
            throw new IOException(ex);
        }
        JSONObject r;
        try {
            // The HTTP status is not checked: any JSON body is interpreted, and a non-JSON body
            // becomes an IOException that reports the status.
            r = new JSONObject(respuesta.body());
        } catch (JSONException ex) {
            throw new IOException("respuesta no valida del certificador (" + respuesta.statusCode() + ")");
        }
        // A missing resultado reads as false. numero is accepted as a JSON number or a string and
        // becomes "" when absent.
        if (r.optBoolean("resultado")) {
            return lista("true", r.optString("uuid"), r.optString("descripcion"), r.optString("serie"), r.opt("numero") == null ? "" : r.get("numero").toString(), r.optString("xml_certificado"));
        }
        JSONArray errores = r.optJSONArray("errores");
        // Each error element is turned into text with String.valueOf and joined with "; "; with no
        // errores array, [2] is empty.
        return lista("false", r.optString("descripcion", "Documento rechazado por el certificador"), errores == null ? "" : errores.toList().stream().map(String::valueOf).collect(Collectors.joining("; ")));
    }

    /**
     * Turns a missing connection into an SQLException instead of a NullPointerException further
     * on.
     */
    private static Connection conectada(Connection c) throws SQLException {
        if (c == null) {
            throw new SQLException("sin conexion con silverpos_hist");
        }
        return c;
    }

    /**
     * Binds the values in order to parameters 1, 2, and so on, then closes the statement.
     */
    private static void ejecutar(Connection c, String sql, Object... valores) throws SQLException {
        try (PreparedStatement ps = conectada(c).prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
        }
    }

    /**
     * Returns a mutable list, unlike Arrays.asList alone, so callers may add to it or change it.
     */
    private static ArrayList<String> lista(String... valores) {
        return new ArrayList<>(Arrays.asList(valores));
    }

    private static String a(String valor) {
        return "\"" + esc(valor) + "\"";
    }

    private static String el(String nombre, String valor) {
        return "<dte:" + nombre + ">" + esc(valor) + "</dte:" + nombre + ">";
    }

    /**
     * "&" is replaced first so that the entities added after it are not escaped a second time;
     * null becomes an empty string.
     */
    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Example: 0.1+0.2 gives 0.30000000000000004, which becomes "0.3". toPlainString keeps 1000 as
     * "1000" rather than "1E+3" after the zeros are stripped.
     */
    private static String n(double v) {
        return BigDecimal.valueOf(v).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
