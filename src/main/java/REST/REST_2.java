package REST;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import mysql.SQLW;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP client of the web back office. The endpoint (setting 34, SQLW.get_endpoing()) ends with
 * "/" and each resource is appended to it, for example endpoint + "clientes/editados". Bodies
 * are JSON in UTF-8. A failed request gives a reply that starts with "Error", which the callers
 * check for.
 */
public class REST_2 {
    /**
     * Milliseconds, used for both the connect and the read timeout. A stalled request becomes an
     * "Error" reply.
     */
    private static final int TIEMPO_ESPERA = 15000;

    /**
     * The resource's rows as a JSON array; empty when the request fails or the reply is not an
     * array.
     */
    public static JSONArray get_JSONArray(String recurso, String metodo, String endpoint) {
        String respuesta = peticion(endpoint + recurso, metodo, null);
        // A 2xx body that is not a JSON array falls to the catch below.
        if (!respuesta.startsWith("Error")) {
            try {
                return new JSONArray(respuesta);
            } catch (JSONException ex) {
                System.out.println("-- respuesta no valida de " + endpoint + recurso + ": " + ex.getMessage());
            }
        }
        // Empty, never null, so callers loop over nothing when the request fails.
        return new JSONArray();
    }

    public static String enviar_datos_a_endpoint(JSONArray json, String url) {
        return peticion(url, "POST", json.toString());
    }

    /**
     * Updates a client, with its addresses, in the back office.
     */
    public static String cliente_actualiza(JSONObject cliente) {
        // cliente needs an "id" key, because JSONObject.get throws JSONException without it.
        return peticion(SQLW.get_endpoing() + "clientes/" + cliente.get("id"), "PUT", cliente.toString());
    }

    /**
     * The electronic invoicing settings of the company with this NIT, as the "KEY=value" lines of
     * the fiscal configuration file; empty when the back office has none or cannot be reached.
     */
    public static String getConfiguracionFiscalSV(String nit) {
        // Encoding keeps a NIT containing "/" or "?" within one path segment.
        String respuesta = peticion(SQLW.get_endpoing() + "configuracionfiscalsv/"
                + URLEncoder.encode(nit, StandardCharsets.UTF_8), "GET", null);
        // An empty success body means there are no settings, so it is not parsed.
        if (respuesta.startsWith("Error") || respuesta.trim().isEmpty()) {
            return "";
        }
        try {
            return CONVERTIDOR.json_to_configuracionfiscalsv(new JSONObject(respuesta));
        } catch (JSONException ex) {
            System.out.println("-- configuracion fiscal no valida: " + ex.getMessage());
            return "";
        }
    }

    /**
     * True when the endpoint answers with a success or redirect status.
     */
    public static boolean test_webservice(String endpoint) {
        try {
            HttpURLConnection conexion = abrir(endpoint, "GET");
            int codigo = conexion.getResponseCode();
            conexion.disconnect();
            // A 3xx status still counts as reachable. A status of 400 or higher, or a timeout,
            // gives false.
            return codigo >= 200 && codigo < 400;
        } catch (IOException | IllegalArgumentException ex) {
            System.out.println("-- sin conexion con " + endpoint + ": " + ex.getMessage());
            return false;
        }
    }

    /**
     * The reply's body, or "Error ..." with the status and body (or the exception) when the
     * request fails.
     */
    static String peticion(String url, String metodo, String cuerpo) {
        try {
            HttpURLConnection conexion = abrir(url, metodo);
            if (cuerpo != null) {
                // Output must be enabled before getOutputStream is called, and the body must be
                // written before getResponseCode sends the request.
                conexion.setDoOutput(true);
                conexion.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = conexion.getOutputStream()) {
                    out.write(cuerpo.getBytes(StandardCharsets.UTF_8));
                }
            }
            int codigo = conexion.getResponseCode();
            // From 400 up, getInputStream throws, so the error stream is read instead. If that
            // stream is null, leer gives "".
            String respuesta = leer(codigo < 400 ? conexion.getInputStream() : conexion.getErrorStream());
            conexion.disconnect();
            return codigo < 400 ? respuesta : "Error " + codigo + ": " + respuesta;
        } catch (IOException | IllegalArgumentException ex) {
            // No exception reaches callers. A timeout, for example, becomes "Error
            // java.net.SocketTimeoutException: ...".
            return "Error " + ex;
        }
    }

    private static HttpURLConnection abrir(String url, String metodo) throws IOException {
        HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
        conexion.setRequestMethod(metodo);
        conexion.setConnectTimeout(TIEMPO_ESPERA);
        conexion.setReadTimeout(TIEMPO_ESPERA);
        conexion.setRequestProperty("Accept", "application/json");
        return conexion;
    }

    private static String leer(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream entrada = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            entrada.transferTo(bytes);
            // Decoded as UTF-8 whatever charset the reply declares.
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
