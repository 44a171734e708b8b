/*
 * Synchronizes the local silverpos.clientes table with a remote REST endpoint, and each method
 * does nothing unless SQLW.endpoint_activo() is true. procesa_clientes sends pending local clients
 * and stores the remote id returned for each in idweb. bajar_clientes_nuevos sends the idweb
 * values already held and inserts the client array the endpoint returns. actualizar_editados pulls
 * remotely edited clients and overwrites the local rows whose idweb matches. The idweb column is
 * the link all three share, and text values pass through escapar before being spliced into SQL
 * text.
 */
package REST;

import clases.FECHAS;

import dratenix.Clientes;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientesService {

    // Escapa un texto para usarlo dentro de un literal SQL entre comillas simples
    private static String escapar(String texto) {
        // Null is returned as null rather than turned into an empty string.
        if (texto == null) {
            return null;
        }
        // Backslashes are doubled and each single quote becomes two, so it's\a becomes it''s\\a.
        // The result is meant to sit between the single quotes the callers add around it.
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Fetches the clients edited remotely and turns each one into an UPDATE of the local row whose
     * idweb equals the element's id.
     */
    public static void actualizar_editados() throws ParseException, SQLException {
        if (SQLW.endpoint_activo()) {
            System.out.println("actualizando clientes...");
            String endpoint = SQLW.get_endpoing();
            JSONArray JsonArray = REST_2.get_JSONArray("clientes/editados", "GET", endpoint);
            ArrayList<String> updates = new ArrayList();
            // On an empty array no database connection is opened at all.
            if (JsonArray.length() > 0) {
                for (int i = 0; i < JsonArray.length(); i++) {
                    JSONObject json = JsonArray.getJSONObject(i);
                    // All statements are built before any is run. If any element lacks one of the
                    // keys read here, org.json throws and the pass ends before the database is
                    // touched.
                    String sql = "update silverpos.clientes set  nombre='" + escapar(json.getString("nombre")) + "' , direccion='" + escapar(json.getString("direccion")) + "'";
                    sql += ", telefono='" + escapar(json.getString("telefono")) + "'";
                    sql += ", email='" + escapar(json.getString("email")) + "'";
                    sql += ", codigo='" + escapar(json.getString("codigo")) + "'";
                    sql += ", num_doc='" + escapar(json.getString("numdoc")) + "'";
                    sql += ", num_doc='" + escapar(json.getString("numdoc")) + "'";
                    sql += ", giro='" + escapar(json.getString("giro")) + "'";
                    sql += ", registro='" + escapar(json.getString("registro")) + "'";
                    sql += ", nit='" + escapar(json.getString("nit")) + "'";
                    // Booleans and numbers go in unquoted through Java's string conversion, for
                    // example true, 1500.0 or 30.
                    sql += ", cuentasporcobrar=" + json.getBoolean("cuentasporcobrar") + "";
                    sql += ", maximobalance=" + json.getDouble("maximobalance") + "";
                    // JSON keys do not always match column names: diasporfacturar feeds
                    // diasporfactura, and facturarconvencidos feeds facturarconvencidas.
                    sql += ", diasporfactura=" + json.getInt("diasporfacturar") + "";
                    sql += ", facturarconvencidas=" + json.getBoolean("facturarconvencidos") + "";
                    sql += ", razon_social_cod='" + escapar(json.getString("razonSocialCod")) + "'";
                    sql += ", municipio_cod='" + escapar(json.getString("municipioCod")) + "'";
                    sql += ", departamento_cod='" + escapar(json.getString("departamentoCod")) + "'";
                    sql += ", tipodoc_cod='" + escapar(json.getString("tipodocCod")) + "'";
                    sql += ", dir_referencia1='" + escapar(json.getString("dirReferencia1")) + "'";
                    sql += ", dir_referencia2='" + escapar(json.getString("dirReferencia2")) + "'";
                    sql += ", dir_referencia3='" + escapar(json.getString("dirReferencia3")) + "'";
                    sql += ", dir_referencia4='" + escapar(json.getString("dirReferencia4")) + "'";
                    sql += ", dir_referencia5='" + escapar(json.getString("dirReferencia5")) + "'";
                    sql += ", dir_referencia6='" + escapar(json.getString("dirReferencia6")) + "'";
                    sql += ", dir_nombre2='" + escapar(json.getString("dirNombre2")) + "'";
                    sql += ", dir_nombre3='" + escapar(json.getString("dirNombre3")) + "'";
                    sql += ", dir_nombre4='" + escapar(json.getString("dirNombre4")) + "'";
                    sql += ", dir_nombre5='" + escapar(json.getString("dirNombre5")) + "'";
                    sql += ", dir_nombre6='" + escapar(json.getString("dirNombre6")) + "'";
                    sql += ", direccion='" + escapar(json.getString("direccion")) + "'";
                    sql += ", dir_direccion2='" + escapar(json.getString("dirDireccion2")) + "'";
                    sql += ", dir_direccion3='" + escapar(json.getString("dirDireccion3")) + "'";
                    sql += ", dir_direccion4='" + escapar(json.getString("dirDireccion4")) + "'";
                    sql += ", dir_direccion5='" + escapar(json.getString("dirDireccion5")) + "'";
                    sql += ", dir_direccion6='" + escapar(json.getString("dirDireccion6")) + "'";
                    // The remote id is matched against idweb, the value procesa_clientes stores
                    // after uploading a client. If no local row has that idweb, the UPDATE matches
                    // nothing and changes nothing.
                    sql += " where idweb=" + json.getInt("id");
                    updates.add(sql);
                }
                // One connection serves every statement and is closed after the loop.
                conexion con = new conexion();
                for (String update : updates) {                    
                    SQL.Ejecucion(update, con);
                }
                con.desconectar();
            }
        }
    }

    /**
     * Reports the idweb values already stored locally to clientes/filtrados. Every client the
     * endpoint returns is inserted, with its remote id stored as idweb.
     */
    public static void bajar_clientes_nuevos() throws ParseException, SQLException {
        if (SQLW.endpoint_activo()) {
            JSONArray JsonArray = new JSONArray();
            // The array always begins with an entry whose id is 1, ahead of the ids read from the
            // table. It is therefore never empty, even when no local row has an idweb.
            JSONObject jsonC = new JSONObject();
            jsonC.put("id", 1);
            JsonArray.put(jsonC);
            // Only rows whose idweb is above zero are reported.
            String sql = "SELECT idweb FROM silverpos.clientes where idweb>0;";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), sql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if (rs != null) {
                    // The cursor is rewound first, so the loop starts at the first row wherever
                    // the SQL wrapper left it.
                    rs.beforeFirst();
                    while (rs.next()) {
                        JSONObject json = new JSONObject();
                        json.put("id", rs.getInt("idweb"));
                        JsonArray.put(json);
                    }
                }
            }
            // The connection is closed before the HTTP call. If the query returned an error, the
            // id list holds only its first entry.
            con.desconectar();
            String respuesta = REST_2.enviar_datos_a_endpoint(JsonArray, SQLW.get_endpoing() + "clientes/filtrados");
            // A reply that starts with Error or contains only whitespace is logged and nothing is
            // inserted.
            if (respuesta.startsWith("Error") || respuesta.trim().isEmpty()) {
                System.out.println("--  Ha ocurrido un error realizando la peticion " + SQLW.get_endpoing() + "clientes --" + "\n" +respuesta );
            } else {
                System.out.println("respuesta " + respuesta.toString());
                JSONArray JsonArrayr = new JSONArray(respuesta.toString());
                // The column list and each value tuple below must stay in the same order, and it
                // is not sequential. dir_nombre2 comes after dir_nombre6, and dir_direccion3 comes
                // last, just before idweb.
                String sqli = "insert into silverpos.clientes (nombre,direccion,telefono,email,codigo,num_doc,nacionalidad,ciudad,provincia_estado,giro,registro,empresa,nit,cuentasporcobrar,maximobalance,diasporfactura,facturarconvencidas,razon_social_cod";
                sqli += ",municipio_cod,departamento_cod,tipodoc_cod,dir_referencia1,dir_referencia2,dir_referencia3,dir_referencia4,dir_referencia5,dir_referencia6,dir_nombre3,dir_nombre4,dir_nombre5,dir_nombre6,dir_nombre2,dir_direccion2,dir_direccion4,dir_direccion5,dir_direccion6,dir_direccion3,idweb) values ";
                for (int i = 0; i < JsonArrayr.length(); i++) {
                    JSONObject json = JsonArrayr.getJSONObject(i);
                    // All clients go into one multi-row INSERT. Each tuple is followed by a comma
                    // except the last, which gets a semicolon, so two elements give (...),(...);.
                    sqli += "(";
                    sqli += "'" + escapar(json.getString("nombre")) + "',";
                    sqli += "'" + escapar(json.getString("direccion")) + "',";
                    sqli += "'" + escapar(json.getString("telefono")) + "',";
                    sqli += "'" + escapar(json.getString("email")) + "',";
                    sqli += "'" + escapar(json.getString("codigo")) + "',";
                    sqli += "'" + escapar(json.getString("numdoc")) + "',";
                    // nacionalidad must be an integer in the JSON and is written unquoted, like
                    // empresa and the other boolean and numeric fields.
                    sqli += "" + json.getInt("nacionalidad") + ",";
                    sqli += "'" + escapar(json.getString("ciudad")) + "',";
                    sqli += "'" + escapar(json.getString("provinciaestado")) + "',";
                    sqli += "'" + escapar(json.getString("giro")) + "',";
                    sqli += "'" + escapar(json.getString("registro")) + "',";
                    sqli += "" + json.getBoolean("empresa") + ",";
                    sqli += "'" + escapar(json.getString("nit")) + "',";
                    sqli += "" + json.getBoolean("cuentasporcobrar") + ",";
                    sqli += "" + json.getDouble("maximobalance") + ",";
                    sqli += "" + json.getInt("diasporfacturar") + ",";
                    sqli += "" + json.getBoolean("facturarconvencidos") + ",";
                    sqli += "'" + escapar(json.getString("razonSocialCod")) + "',";
                    sqli += "'" + escapar(json.getString("municipioCod")) + "',";
                    sqli += "'" + escapar(json.getString("departamentoCod")) + "',";
                    sqli += "'" + escapar(json.getString("tipodocCod")) + "',";
                    sqli += "'" + escapar(json.getString("dirReferencia1")) + "',";
                    sqli += "'" + escapar(json.getString("dirReferencia2")) + "',";
                    sqli += "'" + escapar(json.getString("dirReferencia3")) + "',";
                    sqli += "'" + escapar(json.getString("dirReferencia4")) + "',";
                    sqli += "'" + escapar(json.getString("dirReferencia5")) + "',";
                    sqli += "'" + escapar(json.getString("dirReferencia6")) + "',";
                    sqli += "'" + escapar(json.getString("dirNombre3")) + "',";
                    sqli += "'" + escapar(json.getString("dirNombre4")) + "',";
                    sqli += "'" + escapar(json.getString("dirNombre5")) + "',";
                    sqli += "'" + escapar(json.getString("dirNombre6")) + "',";
                    sqli += "'" + escapar(json.getString("dirNombre2")) + "',";
                    sqli += "'" + escapar(json.getString("dirDireccion2")) + "',";
                    sqli += "'" + escapar(json.getString("dirDireccion4")) + "',";
                    sqli += "'" + escapar(json.getString("dirDireccion5")) + "',";
                    sqli += "'" + escapar(json.getString("dirDireccion6")) + "',";
                    sqli += "'" + escapar(json.getString("dirDireccion3")) + "',";
                    // The remote id becomes the local idweb, which later runs send back to
                    // clientes/filtrados and match in actualizar_editados.
                    sqli += "" + json.getInt("id") + ")";
                    if (i == JsonArrayr.length() - 1) {
                        sqli += ";";
                    } else {
                        sqli += ",";
                    }
                }
                // With an empty reply array the statement would end right after values, so it runs
                // only when at least one tuple was appended.
                if (JsonArrayr.length() > 0) {
                    SQL.EjecucionNoError(sqli);
                }
            }
        }
    }

    /**
     * Uploads the local clients SQL reports as pending, then records the remote id returned for
     * each one.
     */
    public static void procesa_clientes() throws ParseException, SQLException {
        if (SQLW.endpoint_activo()) {
            // The country id is read once and sent as nacionalidad for every client in this batch.
            int nacionalidad = SQL.getidpais();
            ArrayList<Clientes> clientes = SQL.getClientes_pendientes_procesar_web_service();
            JSONArray JsonClientes = new JSONArray();
            for (Clientes cliente : clientes) {
                JSONObject cl = new JSONObject();
                cl.put("id", cliente.getId());
                cl.put("nombre", cliente.getNombre());
                cl.put("direccion", cliente.getDireccion());
                cl.put("telefono", cliente.getTelefono());
                cl.put("email", cliente.getEmail());
                // estado, idtipodoc and idtipocliente are always sent as 1. The two dates below
                // are fixed constants, not values taken from the client.
                cl.put("estado", 1);
                cl.put("codigo", cliente.getCodigo());
                cl.put("email", cliente.getEmail());
                // numdoc, registro and nit pass through SQLW.obtenerNumeros before sending. The
                // other text fields are sent exactly as the getters return them.
                cl.put("numdoc", SQLW.obtenerNumeros(cliente.getNumDoc()));
                cl.put("idtipodoc", 1);
                cl.put("fechaexpedicion", "2000-01-01T08:00:00.000+00:00");
                cl.put("idtipocliente", 1);
                cl.put("nacionalidad", nacionalidad);
                cl.put("fechanacimiento", "2000-01-01");
                cl.put("provinciaestado", cliente.getProvinciaEstado());
                cl.put("giro", cliente.getGiro());
                cl.put("registro", SQLW.obtenerNumeros(cliente.getRegistro()));
                cl.put("nit", SQLW.obtenerNumeros(cliente.getNit()));
                cl.put("razonSocialCod", cliente.getRazonSocialCod());
                cl.put("municipioCod", cliente.getMunicipioCod());
                cl.put("departamentoCod", cliente.getDepartamentoCod());
                cl.put("tipodocCod", cliente.getTipodocCod());
                cl.put("dirReferencia1", cliente.getDirReferencia1());
                cl.put("dirReferencia2", cliente.getDirReferencia2());
                cl.put("dirReferencia3", cliente.getDirReferencia3());
                cl.put("dirReferencia4", cliente.getDirReferencia4());
                cl.put("dirReferencia5", cliente.getDirReferencia5());
                cl.put("dirReferencia6", cliente.getDirReferencia6());
                cl.put("dirNombre3", cliente.getDirNombre3());
                cl.put("dirNombre2", cliente.getDirNombre2());
                cl.put("dirNombre4", cliente.getDirNombre4());
                cl.put("dirNombre5", cliente.getDirNombre5());
                cl.put("dirNombre6", cliente.getDirNombre6());
                cl.put("dirDireccion2", cliente.getDirDireccion2());
                cl.put("dirDireccion3", cliente.getDirDireccion3());
                cl.put("dirDireccion4", cliente.getDirDireccion4());
                cl.put("dirDireccion5", cliente.getDirDireccion5());
                cl.put("dirDireccion6", cliente.getDirDireccion6());
                cl.put("editado", cliente.isEditado());
                cl.put("idweb", cliente.getIdweb());
                // fechacreacion is the current date, formatted by FECHAS when the batch is built.
                cl.put("fechacreacion", FECHAS.convierte_a_fecha_mysql_DATE(FECHAS.FechaActual()));
                // direcciones and documentos are always sent as empty arrays.
                cl.put("direcciones", new JSONArray());
                cl.put("documentos", new JSONArray());
                JsonClientes.put(cl);
            }
            // The array is posted even when no client is pending; in that case it is empty.
            String respuesta = REST_2.enviar_datos_a_endpoint(JsonClientes, SQLW.get_endpoing() + "clientes");
            if (respuesta.startsWith("Error") || respuesta.trim().isEmpty()) {
                System.out.println("--  Ha ocurrido un error realizando la peticion " + SQLW.get_endpoing() + "clientes --" + "\n" + respuesta);
            } else {
                System.out.println("respuesta " + respuesta.toString());
                // Each reply element must carry the local id and the new idweb. The update stores
                // idweb and sets editado to false for that row.
                JSONArray JsonArray = new JSONArray(respuesta.toString());
                for (int i = 0; i < JsonArray.length(); i++) {
                    JSONObject json = JsonArray.getJSONObject(i);
                    SQL.EjecucionNoError("update silverpos.clientes set  idweb=" + json.getInt("idweb") + ", editado=false where id=" + json.getInt("id"));
                }
            }
        }
    }
}
