/*
 * Every request goes through atender, which picks a handler by the request path with any trailing
 * slashes removed. It sends back that handler's Respuesta, an HTTP status with a JSON body, and
 * any runtime or security exception becomes a 400 answer. State sits in concurrent maps and sets
 * on the one instance and is shared across calls. A token from autenticar has to come before
 * recibir, and recibir records each accepted codigoGeneracion so that a second send is refused.
 * certificar stores the issuer of each UUID, so that anular can find the document, and keeps its
 * answer by Identificador, so a repeated request gets the same answer.
 */
package fiscalserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stands in for the outside servers of electronic invoicing, which can't be had here:
 * <ul>
 * <li>El Salvador's tax authority (Ministerio de Hacienda) DTE service: POST /seguridad/auth (form user, pwd)
 * gives a token; POST /fesv/recepciondte (header Authorization: the token; JSON ambiente, idEnvio, version,
 * tipoDte, documento, codigoGeneracion) receives a DTE, signed (a JWS this server made) or as plain JSON;</li>
 * <li>the DTE signing service: POST /firmardocumento/ (JSON nit, activo, passwordPri, dteJson) answers the JWS
 * (RS512, with a key made at start);</li>
 * <li>a Guatemala FEL certifier: POST /fel/certificar and /fel/anular (FEL XML; headers Usuario, Llave,
 * Identificador), answering JSON resultado, uuid, serie, numero, xml_certificado, descripcion, errores.</li>
 * </ul>
 * It checks each request (credentials and token, the fields the documents require, line amounts and totals,
 * IVA 13 % in El Salvador and 12 % in Guatemala, repeated generation codes, its own signatures) and answers as
 * those servers do: a generated reception stamp (or UUID, series and number) for a valid document, the refusal
 * with its reasons for an invalid one. Everything is kept in memory.
 * <p>
 * Start: {@code java -cp <org.json jar> stubs/fiscalserver/FiscalServer.java [port [user password keyPassword]]}
 * (127.0.0.1, port 8089, credentials usuario / clave / clave by default), or {@link #iniciar} from a test.
 */
public class FiscalServer {

    private record Respuesta(int http, JSONObject json) {
    }

    private final String usuario;
    private final String clave;
    private final String passwordPri;
    private final KeyPair llaves;
    private final SecureRandom azar = new SecureRandom();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> codigos = ConcurrentHashMap.newKeySet();
    private final Map<String, JSONObject> certificados = new ConcurrentHashMap<>();
    private final Map<String, String> emisores = new ConcurrentHashMap<>();
    private final Set<String> anulados = ConcurrentHashMap.newKeySet();

    private FiscalServer(String usuario, String clave, String passwordPri) throws NoSuchAlgorithmException {
        this.usuario = usuario;
        this.clave = clave;
        this.passwordPri = passwordPri;
        KeyPairGenerator generador = KeyPairGenerator.getInstance("RSA");
        generador.initialize(2048);
        this.llaves = generador.generateKeyPair();
    }

    /** Listens on 127.0.0.1:puerto (0 = a free port) until stopped. */
    public static HttpServer iniciar(int puerto, String usuario, String clave, String passwordPri) throws IOException, NoSuchAlgorithmException {
        FiscalServer f = new FiscalServer(usuario, clave, passwordPri);
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/", f::atender);
        servidor.start();
        return servidor;
    }

    public static void main(String[] args) throws Exception {
        HttpServer s = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : "usuario",
                args.length > 2 ? args[2] : "clave", args.length > 3 ? args[3] : "clave");
        System.out.println("FiscalServer en http://127.0.0.1:" + s.getAddress().getPort());
    }

    private void atender(HttpExchange ex) throws IOException {
        String cuerpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Respuesta r;
        try {
            switch (ex.getRequestURI().getPath().replaceAll("/+$", "")) {
                case "/seguridad/auth" -> r = autenticar(cuerpo);
                case "/firmardocumento" -> r = firmar(new JSONObject(cuerpo));
                case "/fesv/recepciondte" -> r = recibir(ex.getRequestHeaders().getFirst("Authorization"), new JSONObject(cuerpo));
                case "/fel/certificar" -> r = certificar(ex.getRequestHeaders(), cuerpo);
                case "/fel/anular" -> r = anular(ex.getRequestHeaders(), cuerpo);
                default -> r = new Respuesta(404, new JSONObject().put("status", "ERROR").put("error", "No existe " + ex.getRequestURI().getPath()));
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            r = new Respuesta(400, new JSONObject().put("status", "ERROR").put("error", "Peticion no valida: " + e.getMessage()));
        }
        byte[] salida = r.json().toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(r.http(), salida.length);
        ex.getResponseBody().write(salida);
        ex.close();
    }

    // ---------------------------------------------------------------- El Salvador

    private Respuesta autenticar(String formulario) {
        Map<String, String> campos = new HashMap<>();
        for (String par : formulario.split("&")) {
            String[] kv = par.split("=", 2);
            campos.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (!usuario.equals(campos.get("user")) || !clave.equals(campos.get("pwd"))) {
            return new Respuesta(401, new JSONObject().put("status", "ERROR").put("error", "Usuario o contraseña incorrectos"));
        }
        byte[] b = new byte[32];
        azar.nextBytes(b);
        String token = "Bearer " + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        // Tokens stay in the map until the server stops and never lapse in this stub, unlike the
        // Hacienda service, whose tokens expire after a set time.
        tokens.put(token, usuario);
        return new Respuesta(200, new JSONObject().put("status", "OK")
                .put("body", new JSONObject().put("user", usuario).put("token", token).put("tokenType", "Bearer")));
    }

    private Respuesta firmar(JSONObject pedido) throws GeneralSecurityException {
        List<String> errores = new ArrayList<>();
        JSONObject dte = pedido.optJSONObject("dteJson");
        // Only passwordPri is checked against the value given at start, and the nit only has to
        // match the emisor. Every document is signed with the one key pair made in the
        // constructor, unlike the Hacienda signer, which signs with the certificate registered for
        // that taxpayer.
        if (!passwordPri.equals(pedido.optString("passwordPri"))) {
            errores.add("Password de la llave privada no valido");
        }
        if (dte == null) {
            errores.add("dteJson requerido");
        } else if (pedido.optString("nit").isEmpty() || dte.optJSONObject("emisor") == null
                || !pedido.optString("nit").equals(dte.getJSONObject("emisor").optString("nit"))) {
            errores.add("El NIT no corresponde al emisor del documento");
        }
        if (!errores.isEmpty()) {
            return new Respuesta(400, new JSONObject().put("status", "ERROR").put("body", new JSONObject().put("codigo", "809").put("mensaje", errores)));
        }
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String firmado = b64.encodeToString("{\"alg\":\"RS512\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(dte.toString().getBytes(StandardCharsets.UTF_8));
        Signature s = Signature.getInstance("SHA512withRSA");
        s.initSign(llaves.getPrivate());
        s.update(firmado.getBytes(StandardCharsets.US_ASCII));
        return new Respuesta(200, new JSONObject().put("status", "OK").put("body", firmado + "." + b64.encodeToString(s.sign())));
    }

    private Respuesta recibir(String token, JSONObject envio) throws GeneralSecurityException {
        String nit = token == null ? null : tokens.get(token);
        if (nit == null) {
            return new Respuesta(401, new JSONObject().put("status", "ERROR").put("error", "Token no valido o vencido"));
        }
        List<String> obs = new ArrayList<>();
        JSONObject dte = envio.optJSONObject("documento");
        if (dte == null && envio.opt("documento") instanceof String jws) {
            String[] partes = jws.split("\\.");
            Signature s = Signature.getInstance("SHA512withRSA");
            s.initVerify(llaves.getPublic());
            if (partes.length == 3) {
                s.update((partes[0] + "." + partes[1]).getBytes(StandardCharsets.US_ASCII));
            }
            if (partes.length != 3 || !s.verify(Base64.getUrlDecoder().decode(partes[2]))) {
                obs.add("documento: firma no valida");
            } else {
                dte = new JSONObject(new String(Base64.getUrlDecoder().decode(partes[1]), StandardCharsets.UTF_8));
            }
        }
        if (dte == null && obs.isEmpty()) {
            obs.add("documento: requerido");
        }
        if (dte != null) {
            validar(dte, envio, nit, obs);
        }
        String codigo = envio.optString("codigoGeneracion");
        if (obs.isEmpty() && !codigos.add(codigo)) {
            obs.add("[identificacion.codigoGeneracion] YA EXISTE UN REGISTRO CON ESE VALOR");
        }
        JSONObject r = new JSONObject().put("version", 2).put("ambiente", envio.optString("ambiente")).put("versionApp", 2)
                .put("codigoGeneracion", codigo).put("observaciones", obs)
                .put("fhProcesamiento", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")));
        if (!obs.isEmpty()) {
            return new Respuesta(400, r.put("estado", "RECHAZADO").put("selloRecibido", JSONObject.NULL).put("clasificaMsg", "98")
                    .put("codigoMsg", "096").put("descripcionMsg", "DOCUMENTO NO CUMPLE LAS VALIDACIONES"));
        }
        String sello = Year.now() + HexFormat.of().withUpperCase().formatHex(
                MessageDigest.getInstance("SHA-256").digest((codigo + System.nanoTime()).getBytes(StandardCharsets.UTF_8))).substring(0, 36);
        return new Respuesta(200, r.put("estado", "PROCESADO").put("selloRecibido", sello).put("clasificaMsg", "10")
                .put("codigoMsg", "001").put("descripcionMsg", "RECIBIDO"));
    }

    /** The checks of a factura (01) or comprobante de credito fiscal (03); each failure adds a reason to obs. */
    private static void validar(JSONObject dte, JSONObject envio, String nit, List<String> obs) {
        JSONObject id = dte.optJSONObject("identificacion");
        JSONObject res = dte.optJSONObject("resumen");
        JSONArray cuerpo = dte.optJSONArray("cuerpoDocumento");
        if (id == null || res == null || cuerpo == null || cuerpo.isEmpty()) {
            obs.add("identificacion, cuerpoDocumento y resumen: requeridos");
            return;
        }
        String tipo = id.optString("tipoDte");
        boolean ccf = tipo.equals("03");
        if (!ccf && !tipo.equals("01") || !tipo.equals(envio.optString("tipoDte"))) {
            obs.add("identificacion.tipoDte: no valido o distinto del envio");
        }
        if (id.optInt("version") != (ccf ? 3 : 1) || id.optInt("version") != envio.optInt("version")) {
            obs.add("identificacion.version: no valida para el tipo " + tipo);
        }
        if (!id.optString("ambiente").matches("0[01]") || !id.optString("ambiente").equals(envio.optString("ambiente"))) {
            obs.add("identificacion.ambiente: no valido o distinto del envio");
        }
        if (!id.optString("numeroControl").matches("DTE-" + tipo + "-[A-Z0-9]{8}-\\d{15}")) {
            obs.add("identificacion.numeroControl: formato no valido");
        }
        if (!id.optString("codigoGeneracion").matches("[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}")
                || !id.optString("codigoGeneracion").equals(envio.optString("codigoGeneracion"))) {
            obs.add("identificacion.codigoGeneracion: no valido o distinto del envio");
        }
        if (!id.optString("fecEmi").matches("\\d{4}-\\d{2}-\\d{2}") || !id.optString("horEmi").matches("\\d{2}:\\d{2}:\\d{2}")) {
            obs.add("identificacion.fecEmi/horEmi: formato no valido");
        }
        for (String c : List.of("nit", "nrc", "nombre", "codActividad", "descActividad", "tipoEstablecimiento", "correo",
                "direccion.departamento", "direccion.municipio", "direccion.complemento")) {
            requerido(dte, "emisor." + c, obs);
        }
        if (!nit.equals(dte.optQuery("/emisor/nit"))) {
            obs.add("emisor.nit: no corresponde al usuario autenticado");
        }
        JSONObject receptor = dte.optJSONObject("receptor");
        if (ccf) {
            for (String c : List.of("nit", "nrc", "nombre", "codActividad", "descActividad", "correo",
                    "direccion.departamento", "direccion.municipio", "direccion.complemento")) {
                requerido(dte, "receptor." + c, obs);
            }
        } else if (receptor != null && receptor.isNull("tipoDocumento") != receptor.isNull("numDocumento")) {
            obs.add("receptor.tipoDocumento/numDocumento: deben indicarse juntos");
        }
        double gravada = 0, exenta = 0, noSujeta = 0, descuentos = 0, iva = 0;
        for (int i = 0; i < cuerpo.length(); i++) {
            JSONObject it = cuerpo.getJSONObject(i);
            String linea = "cuerpoDocumento[" + i + "].";
            double venta = it.optDouble("ventaGravada", 0) + it.optDouble("ventaExenta", 0) + it.optDouble("ventaNoSuj", 0);
            if (it.optInt("numItem") != i + 1 || !(it.optDouble("cantidad", 0) > 0) || it.optString("descripcion").isBlank()) {
                obs.add(linea + "numItem, cantidad y descripcion: requeridos");
            }
            if (!igual(venta, it.optDouble("cantidad", 0) * it.optDouble("precioUni", 0) - it.optDouble("montoDescu", 0), 0.01)) {
                obs.add(linea + "ventaGravada: no es cantidad x precioUni - montoDescu");
            }
            if (!ccf && !igual(it.optDouble("ivaItem", 0), it.optDouble("ventaGravada", 0) * 13 / 113, 0.01)) {
                obs.add(linea + "ivaItem: no es el 13% incluido en ventaGravada");
            }
            gravada += it.optDouble("ventaGravada", 0);
            exenta += it.optDouble("ventaExenta", 0);
            noSujeta += it.optDouble("ventaNoSuj", 0);
            descuentos += it.optDouble("montoDescu", 0);
            iva += it.optDouble("ivaItem", 0);
        }
        double tolerancia = 0.01 * cuerpo.length();
        double globales = res.optDouble("descuNoSuj", 0) + res.optDouble("descuExenta", 0) + res.optDouble("descuGravada", 0);
        double tributos = 0;
        for (int i = 0; res.optJSONArray("tributos") != null && i < res.getJSONArray("tributos").length(); i++) {
            JSONObject t = res.getJSONArray("tributos").getJSONObject(i);
            tributos += t.optDouble("valor", 0);
            if (t.optString("codigo").equals("20") && !igual(t.optDouble("valor", 0), res.optDouble("totalGravada", 0) * 0.13, tolerancia)) {
                obs.add("resumen.tributos[20]: no es el 13% de totalGravada");
            }
        }
        Map<String, Double> esperado = new HashMap<>(Map.of("totalGravada", gravada, "totalExenta", exenta, "totalNoSuj", noSujeta,
                "totalDescu", descuentos + globales, "subTotalVentas", gravada + exenta + noSujeta,
                "subTotal", gravada + exenta + noSujeta - globales, "montoTotalOperacion", gravada + exenta + noSujeta - globales + tributos,
                "totalPagar", gravada + exenta + noSujeta - globales + tributos - res.optDouble("ivaRete1", 0) - res.optDouble("reteRenta", 0)
                + res.optDouble("totalNoGravado", 0)));
        if (!ccf) {
            esperado.put("totalIva", iva);
        }
        esperado.forEach((campo, valor) -> {
            if (!igual(res.optDouble(campo, Double.NaN), valor, tolerancia)) {
                obs.add("resumen." + campo + ": no corresponde a los items (" + Math.round(valor * 100) / 100.0 + ")");
            }
        });
        JSONArray pagos = res.optJSONArray("pagos");
        if (res.optInt("condicionOperacion") == 1 && pagos != null) {
            double pagado = 0;
            for (int i = 0; i < pagos.length(); i++) {
                pagado += pagos.getJSONObject(i).optDouble("montoPago", 0);
            }
            if (!igual(pagado, res.optDouble("totalPagar", 0), 0.01)) {
                obs.add("resumen.pagos: la suma no es totalPagar");
            }
        }
    }

    private static void requerido(JSONObject o, String ruta, List<String> obs) {
        Object v = o.optQuery("/" + ruta.replace('.', '/'));
        if (v == null || v == JSONObject.NULL || v.toString().isBlank()) {
            obs.add(ruta + ": campo requerido");
        }
    }

    private static boolean igual(double a, double b, double tolerancia) {
        return Math.abs(a - b) <= tolerancia + 1e-9;
    }

    // ---------------------------------------------------------------- Guatemala

    private Respuesta certificar(Headers h, String xml) {
        String identificador = h.getFirst("Identificador");
        if (!usuario.equals(h.getFirst("Usuario")) || !clave.equals(h.getFirst("Llave"))) {
            return fel(false, "Usuario o llave no validos", List.of());
        }
        if (identificador != null && certificados.containsKey(identificador)) {
            return new Respuesta(200, certificados.get(identificador));
        }
        Document d = xml(xml);
        if (d == null) {
            return fel(false, "XML no valido", List.of());
        }
        List<String> errores = new ArrayList<>();
        Element emisor = primero(d, "dte:Emisor");
        Element receptor = primero(d, "dte:Receptor");
        Element generales = primero(d, "dte:DatosGenerales");
        if (emisor == null || emisor.getAttribute("NITEmisor").isBlank()) {
            errores.add("NITEmisor requerido");
        }
        if (receptor == null || receptor.getAttribute("IDReceptor").isBlank() || receptor.getAttribute("NombreReceptor").isBlank()) {
            errores.add("IDReceptor y NombreReceptor requeridos");
        }
        if (generales == null || !generales.getAttribute("FechaHoraEmision").matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}")) {
            errores.add("FechaHoraEmision no valida");
        }
        NodeList items = d.getElementsByTagName("dte:Item");
        if (items.getLength() == 0) {
            errores.add("El documento no tiene items");
        }
        double total = 0, impuesto = 0;
        for (int i = 0; i < items.getLength(); i++) {
            Element it = (Element) items.item(i);
            String l = "Linea " + (i + 1) + ": ";
            double cantidad = numero(it, "dte:Cantidad"), precio = numero(it, "dte:Precio"), gravable = numero(it, "dte:MontoGravable");
            double totalLinea = numero(it, "dte:Total"), impuestoLinea = numero(it, "dte:MontoImpuesto");
            if (!(cantidad > 0) || !igual(precio, cantidad * numero(it, "dte:PrecioUnitario"), 0.01)) {
                errores.add(l + "Precio debe ser Cantidad x PrecioUnitario");
            }
            if (!igual(totalLinea, precio - numero(it, "dte:Descuento"), 0.01) || !igual(gravable + impuestoLinea, totalLinea, 0.01)) {
                errores.add(l + "Total debe ser Precio - Descuento y MontoGravable + MontoImpuesto");
            }
            if (!igual(impuestoLinea, gravable * 0.12, 0.01)) {
                errores.add(l + "MontoImpuesto debe ser el 12% de MontoGravable");
            }
            total += totalLinea;
            impuesto += impuestoLinea;
        }
        Element totalImpuesto = primero(d, "dte:TotalImpuesto");
        if (!igual(numero(d.getDocumentElement(), "dte:GranTotal"), total, 0.01) || totalImpuesto == null
                || !igual(valor(totalImpuesto.getAttribute("TotalMontoImpuesto")), impuesto, 0.01)) {
            errores.add("GranTotal y TotalMontoImpuesto deben ser la suma de los items");
        }
        if (!errores.isEmpty()) {
            return fel(false, "Documento rechazado", errores);
        }
        String uuid = UUID.randomUUID().toString().toUpperCase();
        String serie = uuid.substring(0, 8);
        long numero = Long.parseLong(uuid.substring(9, 13) + uuid.substring(14, 18), 16);
        String certificado = xml.replace("</dte:SAT>", "<dte:Certificacion><dte:NumeroAutorizacion Serie=\"" + serie + "\" Numero=\"" + numero + "\">"
                + uuid + "</dte:NumeroAutorizacion><dte:FechaHoraCertificacion>" + LocalDateTime.now().withNano(0)
                + "</dte:FechaHoraCertificacion></dte:Certificacion></dte:SAT>");
        JSONObject r = fel(true, "Documento certificado", List.of()).json().put("uuid", uuid).put("serie", serie).put("numero", numero)
                .put("xml_certificado", Base64.getEncoder().encodeToString(certificado.getBytes(StandardCharsets.UTF_8)));
        emisores.put(uuid, emisor.getAttribute("NITEmisor"));
        if (identificador != null) {
            certificados.put(identificador, r);
        }
        return new Respuesta(200, r);
    }

    private Respuesta anular(Headers h, String xml) {
        if (!usuario.equals(h.getFirst("Usuario")) || !clave.equals(h.getFirst("Llave"))) {
            return fel(false, "Usuario o llave no validos", List.of());
        }
        Document d = xml(xml);
        Element g = d == null ? null : primero(d, "dte:DatosGenerales");
        if (g == null) {
            return fel(false, "XML no valido", List.of());
        }
        String uuid = g.getAttribute("NumeroDocumentoAAnular");
        List<String> errores = new ArrayList<>();
        if (!g.getAttribute("NITEmisor").equals(emisores.get(uuid))) {
            errores.add("No existe el documento " + uuid + " del emisor " + g.getAttribute("NITEmisor"));
        } else if (anulados.contains(uuid)) {
            errores.add("El documento " + uuid + " ya fue anulado");
        }
        if (g.getAttribute("MotivoAnulacion").isBlank() || !g.getAttribute("FechaHoraAnulacion").matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.*")) {
            errores.add("MotivoAnulacion y FechaHoraAnulacion requeridos");
        }
        if (!errores.isEmpty()) {
            return fel(false, "Anulacion rechazada", errores);
        }
        anulados.add(uuid);
        return new Respuesta(200, fel(true, "Documento anulado", List.of()).json().put("uuid", uuid));
    }

    private static Respuesta fel(boolean resultado, String descripcion, List<String> errores) {
        return new Respuesta(resultado ? 200 : 400, new JSONObject().put("resultado", resultado).put("descripcion", descripcion).put("errores", errores));
    }

    private static Document xml(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            return null;
        }
    }

    private static Element primero(Document d, String etiqueta) {
        NodeList n = d.getElementsByTagName(etiqueta);
        return n.getLength() == 0 ? null : (Element) n.item(0);
    }

    private static double numero(Element e, String etiqueta) {
        NodeList n = e.getElementsByTagName(etiqueta);
        return n.getLength() == 0 ? Double.NaN : valor(n.item(0).getTextContent());
    }

    private static double valor(String texto) {
        try {
            return Double.parseDouble(texto.trim());
        } catch (NumberFormatException ex) {
            return Double.NaN;
        }
    }
}
