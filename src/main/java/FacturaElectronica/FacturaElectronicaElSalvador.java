/*
 * Issuing a document runs through generarFacElectronicaElSalvador. It reads the settings, builds
 * the DTE JSON with documento, which calls receptor and pagos, and optionally has it signed. It
 * then sends the envelope with the given token and, if there is no token or the answer is 401,
 * logs in once more and resends. Every outcome is written through guardar, and only an accepted
 * document is mailed, on its own thread. Shared static state is the HttpClient and TOKENS, which
 * getJWT keeps to a single cached token. Every HTTP call goes through enviar, and its answer is
 * read back by json and mensaje.
 */
package FacturaElectronica;

import clases.Correo;
import clases.Idnombre;
import clases.NumberToLetterConverter;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import mysql.SQLW;
import mysql.conexionVentasDiarias;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * El Salvador's electronic tax document (DTE) for a sale of ventasdiarias. The settings are the
 * KEY=value lines (DTE_*) that ConfiguracionVariables writes to the fiscal configuration file;
 * lines of the file kept by the screen factura_electronica_sv_conf_variables override them. The
 * token comes from the tax authority (DTE_EndPoint + "/seguridad/auth"); the DTE JSON is built
 * from venta_encabezado, venta_detalle_plus (taxes tax1..tax10 as impuestos 1..10 with their
 * cod_dte_ElSalvador, IVA "20" when empty), venta_detalle_pagos and the client, signed by the
 * signing service (DTE_EndPoint_wsURL) when DTE_firmarDocumento_activo is true, and sent to
 * DTE_EndPoint + "/fesv/recepciondte". The document, its signature and the answer are kept in
 * ventasdiarias.venta_detalle_factura_electronica; an accepted one is mailed to the receiver.
 */
public class FacturaElectronicaElSalvador {

    /**
     * This file is required; configuracion throws IOException when it is missing.
     */
    static final String RUTA_CONFIGURACION = "C:\\MySQL\\Mysql_Systems_Files\\configuracionFiscal.txt";
    /**
     * This file is optional; it is read second, so any key it repeats overrides the fiscal file.
     */
    static final String RUTA_VARIABLES = "C:\\temporal\\mysql_var.txt";
    /**
     * One client serves every request; the 15-second limit covers connecting, and enviar adds a
     * 30-second limit per request.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(15)).build();
    /**
     * Holds at most one entry, because getJWT clears the map before storing a new token.
     */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /**
     * JSON null, written where the document must carry a key with an explicit null rather than
     * omit it.
     */
    private static final Object NULO = JSONObject.NULL;

    /**
     * May be null or lack a mail server, in which case enviarCorreo silently skips mailing.
     */
    private final Correo correo;

    public FacturaElectronicaElSalvador(Correo correo) {
        this.correo = correo;
    }

    /** The tax authority's token, asked once per business day, endpoint and user. */
    public String FacElectronicaElSalvador_getJWT(String fechaNegocio) throws IOException, SQLException, ParseException {
        Properties conf = configuracion();
        SimpleDateFormat dia = new SimpleDateFormat("yyyy-MM-dd");
        // The business date is parsed and re-formatted as yyyy-MM-dd, then joined with the
        // endpoint and the user by '|'. A change in any of the three forces a new login.
        String clave = dia.format(dia.parse(fechaNegocio)) + "|" + conf.getProperty("DTE_EndPoint") + "|" + conf.getProperty("DTE_user");
        String token = TOKENS.get(clave);
        if (token == null) {
            JSONObject auth = autenticar(conf);
            token = token(auth);
            // An empty token means the login failed; the server's message travels in the
            // exception.
            if (token.isEmpty()) {
                throw new IOException("Hacienda no entrego el token: " + mensaje(auth));
            }
            // Clearing first drops the previous day's or endpoint's token, so only the current key
            // stays cached.
            TOKENS.clear();
            TOKENS.put(clave, token);
        }
        return token;
    }

    /**
     * Issues the DTE of sale idEncabezado (idEnvio numbers the send). idn 200 when the tax
     * authority processed it, else its status and the reasons in nombre; tipo is the ambiente and
     * total the codigoGeneracion. A server that can't be reached throws IOException.
     */
    public Idnombre generarFacElectronicaElSalvador(int idEncabezado, int idEnvio, String jwt) throws IOException, SQLException {
        Properties conf = configuracion();
        // Defaults to "00"; the same value goes into the envelope and into the tipo of every
        // Idnombre returned.
        String ambiente = conf.getProperty("DTE_ambiente", "00");
        // try-with-resources closes the ventasdiarias connection on every return and on every
        // exception.
        try (Connection c = new conexionVentasDiarias().getConnection()) {
            if (c == null) {
                throw new SQLException("sin conexion con ventasdiarias");
            }
            JSONObject dte = documento(c, idEncabezado, conf);
            if (dte == null) {
                return respuesta(404, "No existe la venta " + idEncabezado, ambiente, "");
            }
            JSONObject ident = dte.getJSONObject("identificacion");
            // documento draws a new random UUID on each call, so each attempt to issue the same
            // sale carries a new codigoGeneracion.
            String codGen = ident.getString("codigoGeneracion");
            Object documento = dte;
            String firma = "";
            // Signing happens only when the setting reads "true" (case-insensitively); otherwise
            // the plain JSON object is sent and firma stays "".
            if (Boolean.parseBoolean(conf.getProperty("DTE_firmarDocumento_activo", "false"))) {
                // The signing service receives the issuer NIT, the private-key password and the
                // unsigned DTE as a nested JSON object.
                JSONObject pedido = new JSONObject().put("nit", conf.getProperty("DTE_emisor_nit", "")).put("activo", true)
                        .put("passwordPri", conf.getProperty("DTE_passwordPri", "")).put("dteJson", dte);
                JSONObject f = json(enviar(conf.getProperty("DTE_EndPoint_wsURL", ""), pedido.toString(), "application/json", null));
                // The signature is accepted only when status is OK and body is a string. Anything
                // else is stored as "ERROR FIRMA" with the unsigned document and returned as 400.
                if (!"OK".equalsIgnoreCase(f.optString("status")) || !(f.opt("body") instanceof String)) {
                    guardar(c, idEncabezado, dte, "", "", "ERROR FIRMA", mensaje(f));
                    return respuesta(400, "No se pudo firmar el documento: " + mensaje(f), ambiente, codGen);
                }
                firma = f.getString("body");
                documento = firma;
            }
            // documento is either the JSON object or the signed string, and version and tipoDte
            // are copied from the identificacion.
            String envio = new JSONObject().put("ambiente", ambiente).put("idEnvio", idEnvio).put("version", ident.get("version"))
                    .put("tipoDte", ident.get("tipoDte")).put("documento", documento).put("codigoGeneracion", codGen).toString();
            String recepcion = conf.getProperty("DTE_EndPoint", "") + "/fesv/recepciondte";
            // An empty or null jwt skips the first send and goes straight to the fresh login
            // below.
            HttpResponse<String> r = jwt == null || jwt.isEmpty() ? null : enviar(recepcion, envio, "application/json", jwt);
            // There is only one retry. The new token is used for this send alone and is not put
            // into TOKENS.
            if (r == null || r.statusCode() == 401) {
                JSONObject auth = autenticar(conf);
                if (token(auth).isEmpty()) {
                    // A failed login is recorded as "SIN TOKEN" and reported as 401.
                    guardar(c, idEncabezado, dte, firma, "", "SIN TOKEN", mensaje(auth));
                    return respuesta(401, "Hacienda no entrego el token: " + mensaje(auth), ambiente, codGen);
                }
                r = enviar(recepcion, envio, "application/json", token(auth));
            }
            // If the body isn't JSON, json() wraps it, so estado is empty and the document counts
            // as rejected.
            JSONObject j = json(r);
            // Only estado "PROCESADO" counts as accepted, and only then is the receipt stamp kept.
            boolean aceptado = "PROCESADO".equalsIgnoreCase(j.optString("estado"));
            String sello = aceptado ? j.optString("selloRecibido") : "";
            // Saved whatever the outcome; without an estado the row records "HTTP " plus the
            // status code.
            guardar(c, idEncabezado, dte, firma, sello, j.optString("estado", "HTTP " + r.statusCode()), mensaje(j));
            if (aceptado) {
                enviarCorreo(dte, sello);
                return respuesta(200, j.optString("descripcionMsg"), ambiente, codGen);
            }
            // A rejection that arrived with HTTP 200 is reported as 400; any other HTTP status,
            // for example 500, is passed through as is.
            return respuesta(r.statusCode() == 200 ? 400 : r.statusCode(), "Documento rechazado por Hacienda: " + mensaje(j), ambiente, codGen);
        }
    }

    static Properties configuracion() throws IOException {
        Properties conf = new Properties();
        // The order matters: the second file's keys overwrite the first file's.
        leer(RUTA_CONFIGURACION, conf, true);
        leer(RUTA_VARIABLES, conf, false);
        return conf;
    }

    private static void leer(String ruta, Properties conf, boolean obligatorio) throws IOException {
        File archivo = new File(ruta);
        if (!archivo.isFile()) {
            if (obligatorio) {
                throw new IOException("No existe la configuracion fiscal " + ruta);
            }
            return;
        }
        // Each line is split at its first '=', so a value may itself contain '='. A line without
        // '=' or starting with it is skipped, a key seen twice keeps its later value, and the file
        // is read in the platform's default charset.
        for (String linea : Files.readAllLines(archivo.toPath(), Charset.defaultCharset())) {
            int i = linea.indexOf('=');
            if (i > 0) {
                conf.setProperty(linea.substring(0, i).trim(), linea.substring(i + 1).trim());
            }
        }
    }

    /** The DTE JSON of the sale (type and version from its tipo_doc, factura "01" when unset), or null when the sale doesn't exist. */
    private static JSONObject documento(Connection c, int id, Properties conf) throws SQLException {
        // The left join keeps a sale whose tipodoc has no tipo_doc row; tipo and version then
        // arrive as null.
        ResultSet e = consulta(c, "select e.num_doc,e.fechanegocio,e.fechatransaccion,e.idcliente,e.Cliente_temporal,e.exenta,e.cuenta_por_cobrar,"
                + "t.DTE_ElSalvador_tipoDTE tipo,t.DTE_ElSalvador_version version from ventasdiarias.venta_encabezado e "
                + "left join silverpos.tipo_doc t on t.id=e.tipodoc where e.id=?", id);
        if (!e.next()) {
            return null;
        }
        // The version defaults to the type's own number: tipo "03" with no version gives version 3
        // through Integer.parseInt.
        String tipo = texto(e.getString("tipo")).isEmpty() ? "01" : texto(e.getString("tipo"));
        String version = texto(e.getString("version")).isEmpty() ? tipo : texto(e.getString("version"));
        boolean ccf = tipo.equals("03");
        boolean exenta = e.getBoolean("exenta");
        // Only digits of the document number are kept, for example "A-123" becomes "123"; with
        // none left, the sale id is used.
        String numero = texto(e.getString("num_doc")).replaceAll("\\D", "");
        Timestamp hora = e.getTimestamp("fechatransaccion");
        // numeroControl example: tipo "01", establishment "1", point of sale "2" and number "123"
        // give "DTE-01-00010002-000000000000123".
        JSONObject ident = new JSONObject().put("version", Integer.parseInt(version)).put("ambiente", conf.getProperty("DTE_ambiente", "00"))
                .put("tipoDte", tipo)
                .put("numeroControl", "DTE-" + tipo + "-" + ceros(conf.getProperty("DTE_emisor_codEstableMH", ""), 4)
                        + ceros(conf.getProperty("DTE_emisor_codPuntoVentaMH", ""), 4) + "-" + ceros(numero.isEmpty() ? String.valueOf(id) : numero, 15))
                .put("codigoGeneracion", UUID.randomUUID().toString().toUpperCase()).put("tipoModelo", 1).put("tipoOperacion", 1)
                .put("tipoContingencia", NULO).put("motivoContin", NULO)
                .put("fecEmi", e.getDate("fechanegocio") == null ? LocalDate.now().toString() : e.getDate("fechanegocio").toString())
                .put("horEmi", (hora == null ? LocalTime.now() : hora.toLocalDateTime().toLocalTime()).format(DateTimeFormatter.ofPattern("HH:mm:ss")))
                .put("tipoMoneda", "USD");
        // A credito fiscal ("03") gets the NIT and trade name, a factura gets the document type
        // and number; see receptor.
        Object receptor = receptor(c, e.getInt("idcliente"), texto(e.getString("Cliente_temporal")), ccf);
        boolean credito = e.getBoolean("cuenta_por_cobrar");

        // v turns an empty or "0" setting into JSON null.
        JSONObject emisor = new JSONObject().put("direccion", new JSONObject().put("departamento", v(conf.getProperty("DTE_emisor_dir_departamento")))
                .put("municipio", v(conf.getProperty("DTE_emisor_dir_municipio"))).put("complemento", v(conf.getProperty("DTE_emisor_dir_completo"))));
        // Each field is read from the setting DTE_emisor_ followed by the field name, for example
        // DTE_emisor_nit.
        for (String campo : new String[]{"nit", "nrc", "nombre", "codActividad", "descActividad", "nombreComercial", "tipoEstablecimiento",
            "telefono", "correo", "codEstableMH", "codEstable", "codPuntoVentaMH", "codPuntoVenta"}) {
            emisor.put(campo, v(conf.getProperty("DTE_emisor_" + campo)));
        }

        // codigos maps each impuesto id to its DTE code. nombres keeps, for each code, the name of
        // the first impuesto found with it, used as the summary description.
        Map<Integer, String> codigos = new HashMap<>();
        Map<String, String> nombres = new HashMap<>();
        ResultSet t = consulta(c, "select id,cod_dte_ElSalvador,nombre from silverpos.impuestos");
        while (t.next()) {
            // An impuesto without a code counts as IVA, code "20".
            String cod = texto(t.getString("cod_dte_ElSalvador")).isEmpty() ? "20" : texto(t.getString("cod_dte_ElSalvador"));
            codigos.put(t.getInt("id"), cod);
            nombres.putIfAbsent(cod, texto(t.getString("nombre")));
        }
        JSONArray cuerpo = new JSONArray();
        Map<String, Double> tributos = new TreeMap<>();
        double gravada = 0, exento = 0, descuentos = 0, iva = 0;
        // Deleted lines and lines priced at zero or less are left out, and items are numbered in
        // id order.
        ResultSet d = consulta(c, "select id_plu,descripcion,cantidad,precio,descuento,tax1,tax2,tax3,tax4,tax5,tax6,tax7,tax8,tax9,tax10 "
                + "from ventasdiarias.venta_detalle_plus where id_enca=? and borrado=0 and precio>0 order by id", id);
        while (d.next()) {
            double cantidad = d.getDouble("cantidad");
            // neto is the line before tax: quantity times price minus the line discount.
            double neto = cantidad * d.getDouble("precio") - d.getDouble("descuento");
            double ivaLinea = 0;
            JSONArray codLinea = new JSONArray();
            // For an exempt sale the loop doesn't run, so the line has no IVA, no tributos and a
            // factor of 1.
            for (int k = 1; k <= 10 && !exenta; k++) {
                double monto = d.getDouble("tax" + k);
                // Column taxk is matched to impuesto id k; an id missing from the table is treated
                // as IVA.
                String cod = codigos.getOrDefault(k, "20");
                if (monto == 0) {
                    continue;
                }
                if (cod.equals("20")) {
                    ivaLinea += monto;
                }
                // So a credito fiscal lists IVA among its tributos, while a factura lists only the
                // other taxes.
                if (ccf || !cod.equals("20")) { // a factura carries its IVA inside the prices
                    tributos.merge(cod, monto, Double::sum);
                    if (!codLinea.toList().contains(cod)) {
                        codLinea.put(cod);
                    }
                }
            }
            // A factura grosses its prices up by its IVA. For example quantity 2 at 10.00 with no
            // discount and IVA 2.60 gives neto 20.00 and factor 1.13, so precioUni is 11.30 and
            // venta is 22.60.
            double factor = !ccf && neto > 0 ? (neto + ivaLinea) / neto : 1;
            double precioUni = r(d.getDouble("precio") * factor, 8);
            double venta = r(neto * factor, 2);
            // The discount is recomputed after grossing up. With a discount of 2.00 and IVA 2.34
            // on the line above, neto is 18.00 and factor 1.13, so venta is 20.34 and descu is
            // 22.60 - 20.34 = 2.26.
            double descu = r(cantidad * precioUni - venta, 2);
            JSONObject item = new JSONObject().put("numItem", cuerpo.length() + 1).put("tipoItem", 1).put("numeroDocumento", NULO)
                    .put("cantidad", cantidad).put("codigo", v(d.getString("id_plu"))).put("codTributo", NULO).put("uniMedida", 59)
                    .put("descripcion", texto(d.getString("descripcion"))).put("precioUni", precioUni).put("montoDescu", descu)
                    .put("ventaNoSuj", 0).put("ventaExenta", exenta ? venta : 0).put("ventaGravada", exenta ? 0 : venta)
                    .put("tributos", codLinea.isEmpty() ? NULO : codLinea).put("psv", 0).put("noGravado", 0);
            // Only a factura carries IVA per item; a credito fiscal reports it among the tributos.
            if (!ccf) {
                item.put("ivaItem", r(ivaLinea, 2));
            }
            cuerpo.put(item);
            // The totals add unrounded amounts and are rounded once in the summary, not per line.
            gravada += exenta ? 0 : neto * factor;
            exento += exenta ? venta : 0;
            descuentos += descu;
            iva += ivaLinea;
        }
        JSONArray resumenTributos = new JSONArray();
        // For a factura the subtotal already includes IVA through the factor; for a credito fiscal
        // it doesn't.
        double subTotal = r(gravada + exento, 2);
        double total = subTotal;
        // The TreeMap lists tributos sorted by code. Each is rounded to cents and added to the
        // total, so the total is the subtotal plus every listed tax.
        for (Map.Entry<String, Double> tributo : tributos.entrySet()) {
            double valor = r(tributo.getValue(), 2);
            total = r(total + valor, 2);
            resumenTributos.put(new JSONObject().put("codigo", tributo.getKey()).put("descripcion", nombres.getOrDefault(tributo.getKey(), "")).put("valor", valor));
        }
        // condicionOperacion is 2 for a sale on account and 1 otherwise. The total in words is
        // produced with the currency word "DOLARES".
        JSONObject resumen = new JSONObject().put("totalNoSuj", 0).put("totalExenta", r(exento, 2)).put("totalGravada", r(gravada, 2))
                .put("subTotalVentas", subTotal).put("descuNoSuj", 0).put("descuExenta", 0).put("descuGravada", 0).put("porcentajeDescuento", 0)
                .put("totalDescu", r(descuentos, 2)).put("tributos", resumenTributos.isEmpty() ? NULO : resumenTributos).put("subTotal", subTotal)
                .put("ivaRete1", 0).put("reteRenta", 0).put("montoTotalOperacion", total).put("totalNoGravado", 0).put("totalPagar", total)
                .put("totalLetras", NumberToLetterConverter.convertNumberToLetter(String.valueOf(total), "DOLARES")).put("saldoFavor", 0)
                .put("condicionOperacion", credito ? 2 : 1).put("pagos", pagos(c, id, total)).put("numPagoElectronico", NULO);
        // A credito fiscal carries a zero IVA perception, a factura its total IVA.
        if (ccf) {
            resumen.put("ivaPerci1", 0);
        } else {
            resumen.put("totalIva", r(iva, 2));
        }
        return new JSONObject().put("identificacion", ident).put("documentoRelacionado", NULO).put("emisor", emisor).put("receptor", receptor)
                .put("otrosDocumentos", NULO).put("ventaTercero", NULO).put("cuerpoDocumento", cuerpo).put("resumen", resumen)
                .put("extension", NULO).put("apendice", NULO);
    }

    /** The client of the sale; without one, a factura names only the temporary client and a credito fiscal has none. */
    private static Object receptor(Connection c, int idcliente, String clienteTemporal, boolean ccf) throws SQLException {
        // A client id of zero or unknown finds no row, which leads to the temporary-client or null
        // receptor below.
        ResultSet r = consulta(c, "select * from silverpos.clientes where id=?", idcliente);
        JSONObject receptor = new JSONObject();
        if (!r.next()) {
            if (ccf) {
                return NULO;
            }
            for (String campo : new String[]{"tipoDocumento", "numDocumento", "nrc", "codActividad", "descActividad", "direccion", "telefono", "correo"}) {
                receptor.put(campo, NULO);
            }
            return receptor.put("nombre", v(clienteTemporal));
        }
        // Dashes are stripped from NIT and NRC, for example "0614-123456-101-1" becomes
        // "06141234561011".
        String nit = texto(r.getString("nit")).replace("-", "");
        // The address is JSON null when the client has no department code; otherwise department,
        // municipality and address text form an object.
        receptor.put("nrc", v(texto(r.getString("registro")).replace("-", ""))).put("nombre", v(r.getString("nombre")))
                .put("codActividad", v(r.getString("razon_social_cod"))).put("descActividad", v(r.getString("giro")))
                .put("direccion", v(r.getString("departamento_cod")) == NULO ? NULO : new JSONObject().put("departamento", v(r.getString("departamento_cod")))
                        .put("municipio", v(r.getString("municipio_cod"))).put("complemento", v(r.getString("direccion"))))
                .put("telefono", v(r.getString("telefono"))).put("correo", v(r.getString("email")));
        // A credito fiscal identifies the receiver by NIT and adds the trade name, without
        // tipoDocumento or numDocumento.
        if (ccf) {
            return receptor.put("nit", v(nit)).put("nombreComercial", v(r.getString("nombre_comercial")));
        }
        // For document type "36" the NIT is the number; otherwise the client's num_doc is used.
        String tipoDoc = texto(r.getString("tipodoc_cod"));
        return receptor.put("tipoDocumento", v(tipoDoc)).put("numDocumento", v(tipoDoc.equals("36") ? nit : r.getString("num_doc")));
    }

    /** Payments up to the total (change given back isn't paid), in their form of payment's code ("01" cash when it has none). */
    private static Object pagos(Connection c, int id, double total) throws SQLException {
        // The left join keeps a payment whose form has no row; its code is then empty and becomes
        // "01".
        ResultSet p = consulta(c, "select f.codigo,p.valor,p.no_referencia from ventasdiarias.venta_detalle_pagos p "
                + "left join silverpos.formas_de_pago f on f.id=p.id_forma_pago where p.id_encaventa=? and p.borrado=0 order by p.id", id);
        JSONArray pagos = new JSONArray();
        double resta = total;
        // Stops once less than half a cent is left or the rows run out. For example, a total of
        // 10.00 paid with 20.00 cash lists a single payment of 10.00.
        while (resta > 0.004 && p.next()) {
            double monto = r(Math.min(p.getDouble("valor"), resta), 2);
            resta = r(resta - monto, 2);
            // Codes are padded to two digits, so "1" becomes "01".
            pagos.put(new JSONObject().put("codigo", texto(p.getString("codigo")).isEmpty() ? "01" : ceros(texto(p.getString("codigo")), 2))
                    .put("montoPago", monto).put("referencia", v(p.getString("no_referencia"))).put("plazo", NULO).put("periodo", NULO));
        }
        // With no payments at all, pagos is JSON null rather than an empty list.
        return pagos.isEmpty() ? NULO : pagos;
    }

    /**
     * Keeps one row per sale: the update is tried first, and only when it touches no row is a new
     * one inserted.
     */
    private static void guardar(Connection c, int id, JSONObject dte, String firma, String sello, String estado, String observaciones) throws SQLException {
        JSONObject ident = dte.getJSONObject("identificacion");
        // The values are in the column order of both statements, with the sale id last for the
        // where clause and the insert alike.
        Object[] valores = {dte.toString(), firma, ident.getString("codigoGeneracion"), ident.getString("numeroControl"), sello, estado, observaciones, id};
        if (ejecutar(c, "update ventasdiarias.venta_detalle_factura_electronica set json=?,firma=?,codigo_generacion=?,numero_control=?,"
                + "sello_recibido=?,estado=?,observaciones=? where id_enca=?", valores) == 0) {
            ejecutar(c, "insert into ventasdiarias.venta_detalle_factura_electronica (json,firma,codigo_generacion,numero_control,"
                    + "sello_recibido,estado,observaciones,id_enca) values (?,?,?,?,?,?,?,?)", valores);
        }
    }

    private void enviarCorreo(JSONObject dte, String sello) {
        Object receptor = dte.get("receptor");
        // The receptor may be JSON null (a credito fiscal with no client), in which case no mail
        // is sent.
        String destino = receptor instanceof JSONObject ? ((JSONObject) receptor).optString("correo", "") : "";
        if (destino.isEmpty() || correo == null || correo.getMail_server() == null || correo.getMail_server().isEmpty()) {
            return;
        }
        ArrayList<String> correos = new ArrayList<>();
        correos.add(destino);
        String asunto = "Documento Tributario Electronico " + dte.getJSONObject("identificacion").getString("codigoGeneracion");
        // The stamp is added to a copy, so dte itself stays unchanged; the mail body is the JSON
        // indented by two spaces.
        String cuerpo = new JSONObject(dte.toString()).put("selloRecibido", sello).toString(2);
        // Sending on its own thread means the caller doesn't wait for the mail server, and a
        // mailing failure never reaches the caller.
        new Thread(() -> SQLW.enviarCorreo(correos, asunto, cuerpo, "", correo.getMail_user(), correo.getMail_pasw(), correo.getMail_port(), correo.getMail_server())).start();
    }

    private static JSONObject autenticar(Properties conf) throws IOException {
        // Credentials go as a URL-encoded UTF-8 form, not as JSON.
        String cuerpo = "user=" + URLEncoder.encode(conf.getProperty("DTE_user", ""), StandardCharsets.UTF_8)
                + "&pwd=" + URLEncoder.encode(conf.getProperty("DTE_pwd", ""), StandardCharsets.UTF_8);
        return json(enviar(conf.getProperty("DTE_EndPoint", "") + "/seguridad/auth", cuerpo, "application/x-www-form-urlencoded", null));
    }

    private static String token(JSONObject auth) {
        JSONObject cuerpo = auth.optJSONObject("body");
        // A token is returned only when status is OK and body is an object; anything else yields
        // "".
        return "OK".equalsIgnoreCase(auth.optString("status")) && cuerpo != null ? cuerpo.optString("token") : "";
    }

    private static HttpResponse<String> enviar(String url, String cuerpo, String tipo, String token) throws IOException {
        // The URL is trimmed because it comes from a hand-written settings file; every request is
        // a UTF-8 POST with a 30-second limit.
        HttpRequest.Builder pedido = HttpRequest.newBuilder(URI.create(url.trim())).timeout(Duration.ofSeconds(30))
                .header("Content-Type", tipo + "; charset=UTF-8").POST(HttpRequest.BodyPublishers.ofString(cuerpo, StandardCharsets.UTF_8));
        if (token != null) {
            // The token is sent as the raw header value, with no scheme added in front.
            pedido.header("Authorization", token);
        }
        try {
            return HTTP.send(pedido.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (InterruptedException ex) {
            // The interrupt flag is restored before the wrapped exception is thrown, so callers up
            // the stack still see the interruption.
            Thread.currentThread().interrupt();
            throw new IOException(ex);
        }
    }

    private static JSONObject json(HttpResponse<String> r) {
        try {
            return new JSONObject(r.body());
        } catch (JSONException ex) {
            // A non-JSON body is kept under descripcionMsg, so mensaje still reports the status
            // and the raw text.
            return new JSONObject().put("descripcionMsg", "HTTP " + r.statusCode() + " " + r.body());
        }
    }

    /** The server's message with its observations (tax authority) or its list of messages (signing service). */
    private static String mensaje(JSONObject j) {
        // The first present key wins: descripcionMsg, then error, then message; a JSON null counts
        // as present and reads as "null".
        StringBuilder m = new StringBuilder(j.optString("descripcionMsg", j.optString("error", j.optString("message", ""))));
        JSONArray lista = j.optJSONArray("observaciones");
        // The signing service's messages sit under body.mensaje; they are read only when there are
        // no observaciones.
        if (lista == null && j.optJSONObject("body") != null) {
            lista = j.getJSONObject("body").optJSONArray("mensaje");
        }
        for (int i = 0; lista != null && i < lista.length(); i++) {
            m.append("\n").append(lista.get(i));
        }
        return m.toString().trim();
    }

    private static Idnombre respuesta(int idn, String nombre, String ambiente, String codGen) {
        Idnombre r = new Idnombre();
        r.setIdn(idn);
        r.setNombre(nombre);
        r.setTipo(ambiente);
        r.setTotal(codGen);
        return r;
    }

    private static ResultSet consulta(Connection c, String sql, Object... valores) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        // Parameters are bound in order through setObject, so valores must follow the question
        // marks of the SQL.
        for (int i = 0; i < valores.length; i++) {
            ps.setObject(i + 1, valores[i]);
        }
        return ps.executeQuery();
    }

    private static int ejecutar(Connection c, String sql, Object... valores) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            return ps.executeUpdate();
        }
    }

    private static String texto(String s) {
        return s == null ? "" : s.trim();
    }

    /** JSON null for a value the schema leaves empty ("" or its default "0"). */
    private static Object v(String s) {
        return texto(s).isEmpty() || texto(s).equals("0") ? NULO : texto(s);
    }

    private static String ceros(String s, int largo) {
        // Pads on the left and keeps the last largo characters, so "1" with largo 4 gives "0001"
        // and a longer "12345" gives "2345".
        String r = "0".repeat(largo) + texto(s);
        return r.substring(r.length() - largo);
    }

    private static double r(double v, int decimales) {
        // Rounds half up at the given number of decimals: r(2.3456, 2) scales to 234.56, rounds to
        // 235 and returns 2.35.
        double escala = Math.pow(10, decimales);
        return Math.round(v * escala) / escala;
    }
}
