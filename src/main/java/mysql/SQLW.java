/*
 * Groups the client's web-side helpers: reads and writes against the license server reached
 * through conexion_webservice, copies of license data into local silverpos tables through
 * conexion, machine and network identification, file helpers, short HTTP reads, mysqldump backups
 * and SMTP mail. License fields written locally pass through codifica, and readers such as
 * crear_reporte_grupo and get_status_licenciamiento reverse it with descodifica, so both must keep
 * the same alphabet and shift. Methods that touch a database open their own connection for the
 * call and close it when done, except the EjecucionWS overload that receives one. Many failures
 * are printed and turned into empty, zero or false results instead of being thrown.
 */
package mysql;

import clases.FECHAS;
import clases.Idnombre;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Funciones del lado web: servidor de licencias (base web_services por conexion_webservice), endpoint
 * REST, archivos, correo, respaldos y datos de esta maquina. Cuando el servidor de licencias no responde
 * todo lo que pasa por el falla: no hay licencias nuevas y el periodo de prueba cuenta como vencido.
 */
public class SQLW {

    // Codificacion de las tablas de licencias (enca_log, deta_log, logs) y de license.txt: cada caracter
    // del alfabeto se rota DESPLAZAMIENTO lugares, el espacio va como '!' y cualquier otro como '~' y su
    // codigo en 4 hex. El resultado no lleva comillas, barras, espacios ni saltos de linea.
    private static final String ALFABETO = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-.:/_@,#()+&";
    /**
     * Shift applied to alphabet positions: with the 74-character ALFABETO, '0' (index 0) encodes
     * to 'b' (index 37), and 'z' (index 61) wraps to (61+37)%74 = 24, which is 'O'. Changing this
     * value or ALFABETO makes values already stored unreadable by descodifica.
     */
    private static final int DESPLAZAMIENTO = 37;
    /**
     * Connect and read timeout in milliseconds for leer_url; downloadLibraryFromFTP allows ten
     * times this value for reads.
     */
    private static final int ESPERA_MS = 3000;

    /**
     * Each character is mapped on its own: a space or an alphabet character becomes one character,
     * and anything else becomes five. For example, "A 1" gives 'l' for 'A' (10+37=47), '!' for the
     * space and 'c' for '1' (1+37=38), so "l!c"; null gives "".
     */
    public static String codifica(String texto) {
        if (texto == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : texto.toCharArray()) {
            int i = ALFABETO.indexOf(c);
            if (c == ' ') {
                sb.append('!');
            } else if (i >= 0) {
                sb.append(ALFABETO.charAt((i + DESPLAZAMIENTO) % ALFABETO.length()));
            } else {
                // '!' and '~' are not in ALFABETO, so a literal '!' becomes "~0021" and stays
                // distinct from an encoded space; 'ñ' becomes "~00F1".
                sb.append('~').append(String.format("%04X", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Reverses codifica: '!' becomes a space, '~' plus four hex digits becomes that character,
     * alphabet characters shift back, and anything else passes through unchanged. For example,
     * "l!c" gives "A 1". A '~' with fewer than four characters after it is copied as is.
     */
    public static String descodifica(String texto) {
        if (texto == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int n = ALFABETO.length();
        for (int k = 0; k < texto.length(); k++) {
            char c = texto.charAt(k);
            int i = ALFABETO.indexOf(c);
            if (c == '!') {
                sb.append(' ');
            } else if (c == '~' && k + 4 < texto.length()) {
                sb.append((char) Integer.parseInt(texto.substring(k + 1, k + 5), 16));
                k += 4;
            } else if (i >= 0) {
                // Adding n before the modulo keeps the index non-negative: 'b' (37) gives
                // (37-37+74)%74 = 0, which is '0'.
                sb.append(ALFABETO.charAt((i - DESPLAZAMIENTO + n) % n));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Scroll-insensitive para que los llamadores puedan usar first(); los valores van como parametros.
     */
    private static ResultSet consulta(Connection conexion, String consultasql, String... valores) throws SQLException {
        if (conexion == null) {
            throw new SQLException("Sin conexion a la base de datos.");
        }
        PreparedStatement ps = conexion.prepareStatement(consultasql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        for (int i = 0; i < valores.length; i++) {
            // Every value is bound as a string, and the database converts it where a column is
            // numeric, such as the ids.
            ps.setString(i + 1, valores[i]);
        }
        // Closes the statement once the returned ResultSet is closed, so callers only need to
        // close the ResultSet, as their try-with-resources blocks do.
        ps.closeOnCompletion();
        return ps.executeQuery();
    }

    /**
     * Runs one parameterized update on the given connection. It returns false when there is no
     * connection, or when the statement fails, after printing the SQL and the error. Callers that
     * ignore the result simply continue past a failed insert or delete.
     */
    private static boolean ejecuta(Connection conexion, String sql, String... valores) {
        if (conexion == null) {
            return false;
        }
        try (PreparedStatement ps = conexion.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, valores[i]);
            }
            ps.executeUpdate();
            return true;
        } catch (SQLException ex) {
            System.out.println("Al ejecutar : " + sql + "\n" + ex.getMessage());
            return false;
        }
    }

    /**
     * Turns null into "" for columns that end up in strings or in rows bound to statements.
     */
    private static String nz(String valor) {
        return valor == null ? "" : valor;
    }

    /**
     * Default lookup result with empty id, name and type and quantity 0, so an empty id signals
     * that no row was found.
     */
    private static Idnombre vacio() {
        Idnombre resp = new Idnombre();
        resp.setId("");
        resp.setNombre("");
        resp.setTipo("");
        resp.setCantidad(0);
        return resp;
    }

    // ------------------------------------------------------------------ servidor de licencias

    /**
     * Abre su propia conexion_webservice y la cierra. False cuando el servidor no responde.
     */
    public static boolean EjecucionWS(String Consulta) {
        // Wraps the overload below, which catches SQLException itself, so the connection opened
        // here reaches desconectar even when the update fails.
        conexion_webservice con = new conexion_webservice();
        boolean resp = EjecucionWS(Consulta, con);
        con.desconectar();
        return resp;
    }

    /**
     * Usa la conexion recibida y la deja abierta; sin conexion no se ejecuta nada (nunca cae a otra base).
     */
    public static boolean EjecucionWS(String Consulta, conexion_webservice con) {
        Connection Con = con.getConnection();
        if (Con == null) {
            System.out.println("Servidor de licencias no disponible, no se ejecuto: " + Consulta);
            return false;
        }
        // No parameters are bound: Consulta must be complete SQL text, run through a plain
        // Statement.
        try (Statement st = Con.createStatement()) {
            st.executeUpdate(Consulta);
            return true;
        } catch (SQLException e) {
            System.out.println("Al ejecutar : " + Consulta + "\n" + e.getMessage());
            return false;
        }
    }

    /**
     * Primera fila (id, nombre) de la consulta en web_services; vacio si no hay fila o no hay servidor.
     */
    private static Idnombre idnombre_ws(String consultasql, String... valores) {
        // Starting from vacio() means an unreachable server, no matching row and a query error all
        // give the same empty result.
        Idnombre resp = vacio();
        conexion_webservice con = new conexion_webservice();
        if (con.getConnection() == null) {
            System.out.println("Servidor de licencias no disponible.");
            return resp;
        }
        try (ResultSet rs = consulta(con.getConnection(), consultasql, valores)) {
            // Only the first row is read; the queries passed in order by id desc with limit 1, so
            // this is the newest match.
            if (rs.first()) {
                resp.setId(rs.getString("id"));
                resp.setNombre(nz(rs.getString("nombre")));
            }
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
        }
        con.desconectar();
        return resp;
    }

    public static Idnombre get_ultimogrupo(String idVendedor, String nombre) {
        // The stored name is trimmed in SQL and the given one in Java, so " Grupo A " matches
        // "Grupo A"; the highest id wins when several match.
        return idnombre_ws("select id,nombre from web_services.grupo where id_vendedor=? and trim(nombre)=? order by id desc limit 1", idVendedor, nombre.trim());
    }

    public static Idnombre get_ultimoempresa(String idVendedor, String nombre) {
        return idnombre_ws("select id,nombre from web_services.empresa where id_vendedor=? and trim(nombre)=? order by id desc limit 1", idVendedor, nombre.trim());
    }

    public static Idnombre get_ultimasucursal(String empresaId, String nombre) throws SQLException {
        return idnombre_ws("select id,nombre from web_services.sucursal where empresa_id=? and trim(nombre)=? order by id desc limit 1", empresaId, nombre.trim());
    }

    /**
     * Busca la empresa entre las del distribuidor al que pertenece el vendedor.
     */
    public static Idnombre verifica_si_existe_empresa(String idVendedor, String nombreEmpresa) throws SQLException {
        // Joins the seller to its partner company (id_empresa), that partner's groups, and the
        // companies in those groups, then returns the newest company with the trimmed name.
        return idnombre_ws("select e.id,e.nombre from web_services.empresa e inner join web_services.grupo g on (g.id=e.grupo_id) "
                + "inner join web_services.vendedores v on (v.id_empresa=g.empresa_socios_id) where v.id=? and trim(e.nombre)=? order by e.id desc limit 1",
                idVendedor, nombreEmpresa.trim());
    }

    /**
     * Siguiente numero de los codigos de licencia (firma del vendedor + numero); 0 sin servidor.
     */
    public static int get_nextcorrelativo(String idVendedor) {
        int resp = 0;
        conexion_webservice con = new conexion_webservice();
        if (con.getConnection() == null) {
            System.out.println("Servidor de licencias no disponible.");
            return resp;
        }
        // Codes are the seller's firma followed by digits, so substring from char_length(firma)+1
        // drops the prefix and the cast gives the number. For example, firma "AB" with codes "AB7"
        // and "AB12" gives max 12 and a result of 13. A seller with no licences yields
        // ifnull(null,0)+1 = 1 through the left join.
        String sql = "select ifnull(max(cast(substring(l.codigo,char_length(v.firma)+1) as unsigned)),0)+1 as siguiente "
                + "from web_services.vendedores v left join web_services.licencia l on (l.vendedores_id=v.id) where v.id=?";
        try (ResultSet rs = consulta(con.getConnection(), sql, idVendedor)) {
            if (rs.first()) {
                resp = rs.getInt("siguiente");
            }
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
        }
        con.desconectar();
        return resp;
    }

    /**
     * Llena silverpos.soportes con los distribuidores que tienen sucursales en el pais.
     */
    public static void getSoportes(String idPais) throws InterruptedException, IOException {
        conexion_webservice conw = new conexion_webservice();
        if (conw.getConnection() == null) {
            System.out.println("Servidor de licencias no disponible, soportes sin actualizar.");
            return;
        }
        // Rows are collected first so the license-server connection can be closed before the local
        // one is opened.
        ArrayList<String[]> soportes = new ArrayList<>();
        String sql = "select distinct s.id,s.nombre,s.tel1,s.email,s.website from web_services.empresas_socios s "
                + "inner join web_services.grupo g on (g.empresa_socios_id=s.id) inner join web_services.empresa e on (e.grupo_id=g.id) "
                + "inner join web_services.sucursal su on (su.empresa_id=e.id) inner join web_services.ciudades c on (c.id=su.ciudades_id) "
                + "where c.paises_id=?";
        try (ResultSet rs = consulta(conw.getConnection(), sql, idPais)) {
            while (rs.next()) {
                // One text line with phone and mail, plus the website only when present; null
                // columns become empty text.
                String info = "Tel " + nz(rs.getString("tel1")) + " Correo: " + nz(rs.getString("email"));
                if (!nz(rs.getString("website")).isEmpty()) {
                    info = info + "  Website: " + rs.getString("website");
                }
                soportes.add(new String[]{rs.getString("id"), nz(rs.getString("nombre")), info});
            }
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
        }
        conw.desconectar();
        conexion con = new conexion();
        for (String[] s : soportes) {
            // Each partner row is inserted on its own; a failed insert is printed by ejecuta, and
            // the loop goes on with the next row.
            ejecuta(con.getConnection(), "insert into silverpos.soportes (id,empresa,info) values (?,?,?)", s);
        }
        con.desconectar();
    }

    /**
     * Copia a silverpos.sucursales_web las sucursales del grupo de esta sucursal (segun enca_log) y
     * a silverpos.sucursal esta sucursal con su grupo; con mostrar las presenta en pantalla.
     */
    public static void crear_reporte_grupo(boolean mostrar) {
        String idg = "";
        String ids = "";
        conexion con = new conexion();
        // The newest local header is used; its idg and ids columns hold encoded text, hence
        // descodifica.
        SQL consulta = new SQL(con.getConnection(), "select idg,ids from silverpos.enca_log order by id desc limit 1;");
        if (consulta.GetError() == null) {
            try (ResultSet rs = consulta.GetResultado()) {
                if (rs.first()) {
                    idg = descodifica(rs.getString("idg"));
                    ids = descodifica(rs.getString("ids"));
                }
            } catch (SQLException ex) {
                System.out.println("error al ejecutar la consulta: " + ex.getMessage());
            }
        }
        con.desconectar();
        // Without a local header there is no group to ask for, so the server is not contacted and
        // nothing local changes.
        if (idg.isEmpty()) {
            return;
        }
        conexion_webservice conw = new conexion_webservice();
        if (conw.getConnection() == null) {
            System.out.println("Servidor de licencias no disponible, reporte de grupo no creado.");
            return;
        }
        ArrayList<String[]> filas = new ArrayList<>();
        String sql = "select s.id,s.nombre as sucursal,e.id as id_empresa,e.nombre as empresa,g.id as id_grupo,g.nombre as grupo "
                + "from web_services.sucursal s inner join web_services.empresa e on (e.id=s.empresa_id) "
                + "inner join web_services.grupo g on (g.id=e.grupo_id) where g.id=? order by e.nombre,s.nombre";
        try (ResultSet rs = consulta(conw.getConnection(), sql, idg)) {
            while (rs.next()) {
                filas.add(new String[]{rs.getString("id"), nz(rs.getString("sucursal")), rs.getString("id_empresa"),
                    nz(rs.getString("empresa")), rs.getString("id_grupo"), nz(rs.getString("grupo"))});
            }
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
        }
        conw.desconectar();
        // An empty list, from no rows or a failed query, leaves the previous local copy in place.
        if (filas.isEmpty()) {
            return;
        }
        con = new conexion();
        // The local copy is replaced whole: first all rows are deleted, then there is one insert
        // per server row.
        ejecuta(con.getConnection(), "delete from silverpos.sucursales_web where id>0");
        // The title takes the group name from the first row, which every row shares since the
        // query filters on one group id; each following line reads "empresa / sucursal".
        StringBuilder reporte = new StringBuilder("Grupo: " + filas.get(0)[5] + "\n");
        for (String[] f : filas) {
            ejecuta(con.getConnection(), "insert into silverpos.sucursales_web (id,sucursal,id_empresa,empresa,id_grupo,grupo) values (?,?,?,?,?,?)", f);
            reporte.append("\n").append(f[3]).append(" / ").append(f[1]);
        }
        ejecuta(con.getConnection(), "delete from silverpos.sucursal where id>0");
        // Leaves silverpos.sucursal holding only this branch with its group, both as decoded ids.
        ejecuta(con.getConnection(), "insert into silverpos.sucursal (id,id_grupo) values (?,?)", ids, idg);
        con.desconectar();
        if (mostrar) {
            // The report dialog opens only on request; the tables above are refreshed either way.
            JOptionPane.showMessageDialog(null, reporte.toString(), "::.", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Trae del servidor de licencias la sucursal (grupo, empresa) y sus licencias a enca_log/deta_log,
     * codificadas. Las licencias inactivas o marcadas para remover se borran de deta_log. Sin servidor
     * no cambia nada.
     */
    public static void importar_licencias_creadas(String sucursal, String empresa) throws ParseException, IOException {
        conexion_webservice conw = new conexion_webservice();
        if (conw.getConnection() == null) {
            SQL.loading_lot("Servidor de licencias no disponible, no se importaron licencias.");
            return;
        }
        String[] enca = null;
        ArrayList<String[]> licencias = new ArrayList<>();
        // Column order matters: enca is filled by position, so idg, ide, ids, idsp, grupo,
        // empresa, sucursal, tipo, id_vendedor and pie1..pie9 become enca[0..17], and the inserts
        // below index into that order.
        String sql = "select g.id as idg,e.id as ide,s.id as ids,g.empresa_socios_id as idsp,g.nombre as grupo,e.nombre as empresa,"
                + "s.nombre as sucursal,e.tipo,e.id_vendedor,s.pie1,s.pie2,s.pie3,s.pie4,s.pie5,s.pie6,s.pie7,s.pie8,s.pie9 "
                + "from web_services.sucursal s inner join web_services.empresa e on (e.id=s.empresa_id) "
                + "inner join web_services.grupo g on (g.id=e.grupo_id) where trim(s.nombre)=? and trim(e.nombre)=? order by s.id desc limit 1";
        try (ResultSet rs = consulta(conw.getConnection(), sql, sucursal.trim(), empresa.trim())) {
            if (rs.first()) {
                enca = new String[18];
                for (int i = 0; i < enca.length; i++) {
                    enca[i] = nz(rs.getString(i + 1));
                }
            }
            if (enca != null) {
                sql = "select l.id,l.fecha,l.codigo,l.activa,l.remover_licencia,v.nombre as vendedor,es.nombre as socio "
                        + "from web_services.licencia l inner join web_services.vendedores v on (v.id=l.vendedores_id) "
                        + "inner join web_services.empresas_socios es on (es.id=v.id_empresa) where l.id_sucursal=?";
                // enca[2] is the branch id from the first query.
                try (ResultSet rs2 = consulta(conw.getConnection(), sql, enca[2])) {
                    while (rs2.next()) {
                        // A licence counts as current only when active and not marked for removal;
                        // the rest get "0" and are deleted locally below.
                        boolean vigente = rs2.getBoolean("activa") && !rs2.getBoolean("remover_licencia");
                        // Layout: [id, fecha as MySQL date, codigo, partner name in upper case + "
                        // creada por: " + seller name, current flag].
                        licencias.add(new String[]{rs2.getString("id"), FECHAS.convierte_a_fecha_mysql_DATE(rs2.getDate("fecha")),
                            nz(rs2.getString("codigo")), nz(rs2.getString("socio")).toUpperCase() + " creada por: " + nz(rs2.getString("vendedor")),
                            vigente ? "1" : "0"});
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("error al importar licencias: " + ex.getMessage());
            // A failure in either query discards the header, so nothing local is written even if
            // part of the licence list was read.
            enca = null;
        }
        conw.desconectar();
        if (enca == null) {
            return;
        }

        conexion con = new conexion();
        Connection c = con.getConnection();
        // The local header is keyed by the encoded branch name from enca[6]; an existing one is
        // reused and a new one is inserted only when none matches.
        String logs = codifica(enca[6]);
        String idenca = id_enca_log(c, logs);
        if (idenca.isEmpty()) {
            // 19 bound values: eight encoded header fields, the current date-time unencoded, the
            // encoded seller id, and nine encoded footer lines; st and mst are empty string
            // literals in the SQL.
            String[] valores = new String[19];
            // enca[4..7] (group, company and branch names and the type) fill logg, loge, logs and
            // tipol.
            for (int i = 0; i < 8; i++) {   // idg,ide,ids,idsp,logg,loge,logs,tipol
                valores[i] = codifica(enca[i]);
            }
            valores[8] = FECHAS.FechaHoraActual();
            valores[9] = codifica(enca[8]);   // idv
            for (int i = 0; i < 9; i++) {     // p1..p9
                valores[10 + i] = codifica(enca[9 + i]);
            }
            ejecuta(c, "insert into silverpos.enca_log (idg,ide,ids,idsp,logg,loge,logs,tipol,date,idv,p1,p2,p3,p4,p5,p6,p7,p8,p9,st,mst) "
                    + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'','')", valores);
            // The new header's id is read back by name, because ejecuta does not return generated
            // keys.
            idenca = id_enca_log(c, logs);
        }
        for (String[] l : licencias) {
            String idlw = codifica(l[0]);
            // Licences no longer current on the server are deleted locally, so a removal there
            // takes effect on the next import.
            if (l[4].equals("0")) {
                ejecuta(c, "delete from silverpos.deta_log where id_enca_log=? and idlw=?", idenca, idlw);
                continue;
            }
            boolean existe = false;
            // Rows already present are not updated; only licences missing locally are inserted.
            try (ResultSet rs = consulta(c, "select id from silverpos.deta_log where id_enca_log=? and idlw=?", idenca, idlw)) {
                existe = rs.first();
            } catch (SQLException ex) {
                System.out.println("error al ejecutar la consulta: " + ex.getMessage());
            }
            if (!existe) {
                ejecuta(c, "insert into silverpos.deta_log (id_enca_log,idlw,flog,dlog,codelog) values (?,?,?,?,?)",
                        idenca, idlw, codifica(l[1]), codifica(l[3]), codifica(l[2]));
            }
        }
        con.desconectar();
    }

    /**
     * Gives the newest enca_log id whose logs column equals the already encoded branch name, or ""
     * when there is none or on error.
     */
    private static String id_enca_log(Connection c, String logs) {
        try (ResultSet rs = consulta(c, "select id from silverpos.enca_log where logs=? order by id desc limit 1", logs)) {
            if (rs.first()) {
                return rs.getString("id");
            }
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
        }
        return "";
    }

    /**
     * Licencias de la sucursal guardadas localmente: tipo = tipol descodificado ("" si no hay
     * encabezado), cantidad = licencias en deta_log.
     */
    public static Idnombre get_status_licenciamiento(String sucursal) throws SQLException, ParseException {
        // With no header, vacio leaves tipo "" and cantidad 0; nombre echoes the branch passed in.
        Idnombre resp = vacio();
        resp.setNombre(sucursal);
        conexion con = new conexion();
        String sql = "select e.id,e.tipol,(select count(*) from silverpos.deta_log d where d.id_enca_log=e.id) as cantidad "
                + "from silverpos.enca_log e where e.logs=? order by e.id desc limit 1";
        // The name is trimmed and encoded before comparing, because logs holds encoded text.
        try (ResultSet rs = consulta(con.getConnection(), sql, codifica(sucursal.trim()))) {
            if (rs.first()) {
                resp.setId(rs.getString("id"));
                resp.setTipo(descodifica(rs.getString("tipol")));
                resp.setCantidad(rs.getInt("cantidad"));
            }
        } finally {
            // The connection is closed here, even when the query throws, and the exception still
            // reaches the caller.
            con.desconectar();
        }
        return resp;
    }

    /**
     * Dias que le quedan a la prueba de esta maquina segun el servidor de licencias (fecha + prorroga
     * de su licencia activa). Sin servidor o sin registro la prueba cuenta como vencida: 0.
     */
    public static int get_dp() throws SQLException, ParseException {
        // Registers this machine's id locally before the server is asked.
        SQL.verifica_inserta_MachineID(get_MachineID());
        int dp = 0;
        conexion_webservice conw = new conexion_webservice();
        if (conw.getConnection() == null) {
            SQL.loading_lot("Servidor de licencias no disponible: periodo de prueba vencido.");
            return dp;
        }
        // datediff counts the days from today to fecha plus prorroga. For example, fecha ten days
        // ago with prorroga 30 gives 20; an expired trial gives a negative number, which Math.max
        // turns into 0.
        String sql = "select datediff(date_add(fecha, interval prorroga day), curdate()) as dp from web_services.licencia "
                + "where mac_adress=? and activa=1 order by id desc limit 1";
        // The licence is matched by this machine's MAC, taking the newest active row.
        try (ResultSet rs = consulta(conw.getConnection(), sql, getMacadress())) {
            if (rs.first()) {
                dp = Math.max(rs.getInt("dp"), 0);
            }
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
        }
        conw.desconectar();
        return dp;
    }

    /**
     * Instancias registradas hoy en silverpos.zlog.
     */
    public static int get_licensias_enuso(String fechaNegocio) throws SQLException {
        int resp = 0;
        conexion con = new conexion();
        // Counts zlog rows for the date passed in, compared as a string with the date column.
        try (ResultSet rs = consulta(con.getConnection(), "select count(*) as cantidad from silverpos.zlog where date=?", fechaNegocio)) {
            if (rs.first()) {
                resp = rs.getInt("cantidad");
            }
        } finally {
            con.desconectar();
        }
        return resp;
    }

    /**
     * More than one row in sucursales_web, which crear_reporte_grupo fills, means the group has
     * several branches; no rows or one row gives false.
     */
    public static boolean ismultisucursales() throws SQLException {
        boolean resp = false;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), "select count(*) as cantidad from silverpos.sucursales_web;");
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                resp = rs.getInt("cantidad") > 1;
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    // ------------------------------------------------------------------ maquina y red

    /**
     * Ultima linea no vacia de la salida del comando; "" si el comando no existe o falla.
     */
    private static String salida_comando(String... comando) {
        String resp = "";
        try {
            // stderr is merged into stdout, so error text is read too, but a non-zero exit code
            // clears the result below.
            Process p = new ProcessBuilder(comando).redirectErrorStream(true).start();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String linea;
                // All output is read before waitFor so the process cannot block on a full pipe;
                // only the last non-blank line is kept. For example, wmic prints a "UUID" header
                // and then the value, and the value is what is returned.
                while ((linea = br.readLine()) != null) {
                    if (!linea.trim().isEmpty()) {
                        resp = linea.trim();
                    }
                }
            }
            if (p.waitFor() != 0) {
                resp = "";
            }
        } catch (IOException | InterruptedException ex) {
            resp = "";
        }
        return resp;
    }

    public static String get_MachineID() {
        // Tries the Linux machine-id file first, then the Windows product UUID via wmic, then the
        // MAC; the first non-empty value wins.
        String id = readFirstLineFromFile("/etc/machine-id").trim();
        if (id.isEmpty()) {
            id = salida_comando("wmic", "csproduct", "get", "UUID");
        }
        if (id.isEmpty()) {
            id = getMacadress();
        }
        // Cut to at most 45 characters; a 32-character machine-id passes unchanged.
        return id.length() > 45 ? id.substring(0, 45) : id;
    }

    /**
     * Numero de serie del volumen (Windows, "vol X:"); "Linux_hd" donde no se puede leer, igual que
     * Utilitis.getSerialDiscoDuro.
     */
    public static String getSerialNumber(String unidad) {
        String serial = "Linux_hd";
        // Where cmd does not exist, salida_comando gives "" and the default stays.
        String linea = salida_comando("cmd", "/c", "vol " + unidad + ":");
        // Accepts both English and Spanish output labels; the serial is the last space-separated
        // word of the last non-blank line.
        if (linea.toLowerCase().contains("serial number") || linea.toLowerCase().contains("serie del volumen")) {
            String[] partes = linea.split(" ");
            serial = partes[partes.length - 1];
        }
        return serial;
    }

    /**
     * Primera IPv4 de una interfaz activa que no sea loopback.
     */
    public static String getIp() {
        try {
            // Interfaces are checked in the order the platform lists them, and the first active,
            // non-loopback IPv4 address wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && !ni.isLoopback()) {
                    for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                        if (a instanceof Inet4Address) {
                            return a.getHostAddress();
                        }
                    }
                }
            }
            // When no interface qualifies, the local host address is used, which can be a loopback
            // address.
            return InetAddress.getLocalHost().getHostAddress();
        } catch (IOException ex) {
            // SocketException and UnknownHostException are both IOExceptions, so either one lands
            // here.
            return "127.0.0.1";
        }
    }

    /**
     * MAC de la interfaz de getIp(), como AA-BB-CC-DD-EE-FF; "" si no tiene.
     */
    public static String getMacadress() {
        StringBuilder sb = new StringBuilder();
        try {
            // Looks up the interface that owns getIp()'s address; ni is null when no interface has
            // it, and the result is then "".
            NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getByName(getIp()));
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            for (int i = 0; mac != null && i < mac.length; i++) {
                // Each byte is written as two upper-case hex digits with '-' between them; a
                // negative byte prints unsigned, so (byte)0xAB gives "AB".
                sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
            }
        } catch (IOException ex) {
            System.out.println("no se pudo leer la mac: " + ex.getMessage());
        }
        return sb.toString();
    }

    private static String leer_url(String direccion) throws IOException {
        URLConnection c = new URL(direccion).openConnection();
        // Both timeouts are set so an unreachable host fails in about three seconds instead of
        // hanging.
        c.setConnectTimeout(ESPERA_MS);
        c.setReadTimeout(ESPERA_MS);
        try (InputStream in = c.getInputStream()) {
            // The body is decoded as UTF-8 whatever charset the server declares.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static String get_public_ip_internet() {
        try {
            // trim drops surrounding whitespace such as a trailing newline; any failure gives "".
            return leer_url("http://checkip.amazonaws.com").trim();
        } catch (IOException ex) {
            return "";
        }
    }

    /**
     * Prueba de conexion a internet con tiempo de espera corto.
     */
    public static boolean hay_internet2() {
        try {
            // Any response read in time counts as online; a timeout, an error or an HTTP error
            // status that makes getInputStream throw counts as offline.
            leer_url("http://www.google.com");
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * URL base del endpoint REST (variable 34), terminada en "/"; "" si no esta configurado.
     */
    public static String get_endpoing() {
        String endpoint = "";
        try {
            // Variable 34 is read through SQL.get_valor_variable; null becomes "" and surrounding
            // spaces are removed.
            endpoint = nz(SQL.get_valor_variable("34")).trim();
        } catch (SQLException ex) {
            System.out.println("error leyendo endpoint: " + ex.getMessage());
        }
        // A value ending in "api" becomes "api/", so callers can append paths directly; an empty
        // value stays empty.
        if (!endpoint.isEmpty() && !endpoint.endsWith("/")) {
            endpoint += "/";
        }
        return endpoint;
    }

    public static boolean endpoint_activo() {
        return !get_endpoing().isEmpty();
    }

    // ------------------------------------------------------------------ archivos

    /**
     * Fuera de Windows las rutas "c:\x\y" se toman como "c:/x/y" relativas a la carpeta de trabajo,
     * para que "C:/temporal" y "c:\\temporal" sean la misma carpeta.
     */
    private static File archivo(String ruta) {
        // On Windows the path is used unchanged.
        if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            return new File(ruta);
        }
        String r = ruta.replace('\\', '/');
        // Only the drive letter is lowered: "C:\temporal\a.txt" becomes "c:/temporal/a.txt", a
        // relative path whose first folder is "c:".
        if (r.length() > 1 && r.charAt(1) == ':') {
            r = Character.toLowerCase(r.charAt(0)) + r.substring(1);
        }
        return new File(r);
    }

    public static boolean checkFileExists(String ruta) {
        return archivo(ruta).exists();
    }

    /**
     * "" si el archivo no existe, esta vacio o no se puede leer.
     */
    public static String readFirstLineFromFile(String ruta) {
        // A missing file raises FileNotFoundException, an IOException, so it also gives "".
        try (BufferedReader br = new BufferedReader(new FileReader(archivo(ruta)))) {
            return nz(br.readLine());
        } catch (IOException ex) {
            return "";
        }
    }

    public static void deleteFile(String ruta) {
        try {
            // A missing file is not an error; a failure such as a non-empty directory is only
            // printed.
            Files.deleteIfExists(archivo(ruta).toPath());
        } catch (IOException ex) {
            System.out.println("no se pudo borrar " + ruta + ": " + ex.getMessage());
        }
    }

    /**
     * Escribe el texto en C:/temporal/nombre (crea la carpeta si falta).
     */
    public static void exportarStringtoTxt(String texto, String nombre) {
        File f = archivo("C:/temporal/" + nombre);
        try {
            // The parent is never null here, since the path always includes the temporal folder;
            // writeString uses UTF-8 and replaces any earlier content.
            f.getParentFile().mkdirs();
            Files.writeString(f.toPath(), nz(texto));
        } catch (IOException ex) {
            System.out.println("no se pudo escribir " + f + ": " + ex.getMessage());
        }
    }

    /**
     * True si el archivo existe y fue modificado en la fecha dada o despues.
     */
    public static boolean isFileValid(String ruta, LocalDate fecha) {
        File f = archivo(ruta);
        // Compares the modification date in the system time zone with fecha, so a file changed on
        // fecha itself is valid; directories and missing files fail isFile first.
        return f.isFile() && !Instant.ofEpochMilli(f.lastModified()).atZone(ZoneId.systemDefault()).toLocalDate().isBefore(fecha);
    }

    public static void downloadLibraryFromFTP(String url, String destino) {
        File f = archivo(destino);
        try {
            URLConnection c = new URL(url).openConnection();
            c.setConnectTimeout(ESPERA_MS);
            // The read timeout is 30 seconds and applies to each read rather than to the whole
            // transfer.
            c.setReadTimeout(ESPERA_MS * 10);
            try (InputStream in = c.getInputStream()) {
                // The folder is created only after the connection opened, so a failed connection
                // creates no folder; an existing file is overwritten.
                if (f.getParentFile() != null) {
                    f.getParentFile().mkdirs();
                }
                Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException ex) {
            System.out.println("no se pudo bajar " + url + ": " + ex.getMessage());
        }
    }

    /**
     * Baja en segundo plano las librerias y actualizaciones del servidor FTP (DownLoadFtp).
     */
    public static void bajar_archivos() {
        // The internet check comes first so no thread starts offline; DownLoadFtp then runs on its
        // own thread and this method returns at once.
        if (hay_internet2()) {
            new DownLoadFtp().start();
        }
    }

    /**
     * En Windows copia c:/dist/updateexe.bat a la carpeta Inicio del usuario, para que la actualizacion
     * bajada se aplique al iniciar sesion.
     */
    public static void colocabatActualizacionEnInicio() {
        File bat = new File("c:\\dist\\updateexe.bat");
        String appdata = System.getenv("APPDATA");
        // Does nothing unless running on Windows with APPDATA set and the batch file present.
        if (!System.getProperty("os.name").toLowerCase().startsWith("windows") || appdata == null || !bat.exists()) {
            return;
        }
        try {
            // The target is the per-user Startup folder under APPDATA; an earlier copy there is
            // overwritten.
            Files.copy(bat.toPath(), Paths.get(appdata, "Microsoft", "Windows", "Start Menu", "Programs", "Startup", "updateexe.bat"),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            System.out.println("no se pudo colocar updateexe.bat en inicio: " + ex.getMessage());
        }
    }

    /**
     * Respaldo con mysqldump de la base en unidad:/respaldos_basesdatos/nombre.sql, con los datos de
     * conexion de esa base. Un fallo solo se informa.
     */
    public static void MySQL_backUp_crear(String unidad, String db, String nombre) throws IOException {
        // Settings are chosen by database name: any name containing "hist" uses the history
        // settings, "ventasdiarias" its own, and every other name the silverpos ones.
        Map p = db.toLowerCase().contains("hist") ? SQL.parametros_conexion_hist()
                : db.equalsIgnoreCase("ventasdiarias") ? SQL.parametros_conexion_vd() : SQL.parametros_conexion_silverpos();
        File carpeta = archivo(unidad + ":/respaldos_basesdatos");
        File destino = new File(carpeta, nombre + ".sql");
        try {
            // jdbc:mysql://servidor:puerto/base
            String[] servidor = ((String) p.get("javax.persistence.jdbc.url")).substring("jdbc:mysql://".length()).split("/")[0].split(":");
            carpeta.mkdirs();
            ProcessBuilder pb = new ProcessBuilder("mysqldump", "--host=" + servidor[0], "--port=" + (servidor.length > 1 ? servidor[1] : "3306"),
                    "--user=" + p.get("javax.persistence.jdbc.user"), "--routines", "--result-file=" + destino.getPath(), db);
            // The password goes in the MYSQL_PWD environment variable, which mysqldump reads, so
            // it does not appear on the command line.
            pb.environment().put("MYSQL_PWD", String.valueOf(p.get("javax.persistence.jdbc.password")));
            Process proceso = pb.redirectErrorStream(true).start();
            // All output is read before waitFor so a full pipe cannot stall mysqldump; the text is
            // printed only when the exit code is not zero.
            String salida = new String(proceso.getInputStream().readAllBytes());
            if (proceso.waitFor() == 0) {
                System.out.println("respaldo creado: " + destino);
            } else {
                System.out.println("respaldo de " + db + " fallo: " + salida);
            }
        } catch (IOException | InterruptedException | RuntimeException ex) {
            // RuntimeException is caught here too, so a missing or malformed url entry in the
            // settings is also only printed.
            System.out.println("no se pudo crear respaldo de " + db + ": " + ex.getMessage());
        }
    }

    // ------------------------------------------------------------------ correo y textos

    public static String enviarCorreo(ArrayList<String> correos, String asunto, String cuerpo, String tipo, String usuario, String pasw, String puerto, String servidor) {
        // tipo is not used; the body is sent as plain text with no attachment.
        return enviar(correos, asunto, cuerpo, false, usuario, pasw, puerto, servidor, "", "");
    }

    public static String enviarCorreoHTML(ArrayList<String> correos, String asunto, String cuerpo, String tipo, String usuario, String pasw, String puerto,
            String servidor, String ruta_adjunto, String nombre_adjunto) {
        // tipo is not used; the body is sent as HTML, with the attachment when its file exists.
        return enviar(correos, asunto, cuerpo, true, usuario, pasw, puerto, servidor, ruta_adjunto, nombre_adjunto);
    }

    /**
     * Envia por el servidor SMTP dado (puerto 465 con SSL, otros con STARTTLS si el servidor lo
     * ofrece); el adjunto va solo si el archivo existe. Devuelve el mensaje para el usuario.
     */
    private static String enviar(ArrayList<String> correos, String asunto, String cuerpo, boolean html, String usuario, String pasw, String puerto,
            String servidor, String ruta_adjunto, String nombre_adjunto) {
        Properties props = new Properties();
        props.put("mail.smtp.host", servidor);
        props.put("mail.smtp.port", puerto);
        props.put("mail.smtp.auth", "true");
        // STARTTLS is enabled for every port; on 465 SSL is also turned on, so that connection
        // starts encrypted.
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.ssl.enable", String.valueOf("465".equals(puerto)));
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "10000");
        // Each call builds a new session with these properties; the authenticator supplies the
        // given user and password.
        Session sesion = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(usuario, pasw);
            }
        });
        try {
            MimeMessage mensaje = new MimeMessage(sesion);
            // The sender address is the login user.
            mensaje.setFrom(new InternetAddress(usuario));
            for (String correo : correos) {
                // Each address is trimmed; an empty list leaves no recipients, and Transport.send
                // then throws a MessagingException that is caught below.
                mensaje.addRecipient(Message.RecipientType.TO, new InternetAddress(correo.trim()));
            }
            mensaje.setSubject(asunto, "UTF-8");
            MimeBodyPart texto = new MimeBodyPart();
            if (html) {
                texto.setContent(cuerpo, "text/html; charset=UTF-8");
            } else {
                texto.setText(cuerpo, "UTF-8");
            }
            Multipart partes = new MimeMultipart();
            partes.addBodyPart(texto);
            // A missing path or a path that is not a regular file skips the attachment, and the
            // mail is still sent.
            if (ruta_adjunto != null && !ruta_adjunto.isEmpty() && archivo(ruta_adjunto).isFile()) {
                MimeBodyPart adjunto = new MimeBodyPart();
                adjunto.attachFile(archivo(ruta_adjunto));
                adjunto.setFileName(nombre_adjunto);
                partes.addBodyPart(adjunto);
            }
            mensaje.setContent(partes);
            Transport.send(mensaje);
            // The user-facing text is returned rather than thrown, whether the send succeeded or
            // failed.
            return "Correo enviado con exito.";
        } catch (MessagingException | IOException ex) {
            System.out.println("error enviando correo: " + ex.getMessage());
            return "Error enviando correo: " + ex.getMessage();
        }
    }

    public static boolean isValidEmail(String correo) {
        // The text is trimmed first; the part before '@' allows word characters, dots, plus signs
        // and hyphens, and the domain needs at least one dot, so a host with no dot fails.
        return correo != null && correo.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static String obtenerNumeros(String texto) {
        // Keeps only the digits, so "a-12 b-3" gives "123"; null gives "".
        return nz(texto).replaceAll("\\D", "");
    }

    /**
     * Tabla HTML de las ventas a precio distinto aun no notificadas; "" si no hay.
     */
    public static String get_notificacion_productos_vendidos_diferentes_precios_html() throws SQLException {
        StringBuilder filas = new StringBuilder();
        conexion_hist con = new conexion_hist();
        // Reads silverpos_hist through conexion_hist, taking only rows not yet notified, oldest
        // first; this method does not change notificado.
        SQL consulta = new SQL(con.getConnection(), "select * from silverpos_hist.hist_ventas_a_diferente_precioventas where notificado=false order by fechahora;");
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            while (rs.next()) {
                // Each value is appended as getString returns it, so a null column shows up as the
                // text null.
                filas.append("<tr><td>").append(rs.getString("fechahora")).append("</td><td>").append(rs.getString("plu"))
                        .append("</td><td>").append(rs.getString("preciobase")).append("</td><td>").append(rs.getString("nuevoprecio"))
                        .append("</td><td>").append(rs.getString("mesero")).append("</td><td>").append(rs.getString("userautoriza"))
                        .append("</td><td>").append(rs.getString("mesa")).append("</td><td>").append(rs.getString("terminal"))
                        .append("</td><td>").append(rs.getString("noOrden")).append("</td></tr>");
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        // No rows and a failed query both give "", so no table is produced in either case.
        if (filas.length() == 0) {
            return "";
        }
        return "<h2>Productos vendidos a diferentes precios</h2><table border=1 cellpadding=4>"
                + "<tr><th>Fecha y hora</th><th>Producto</th><th>Precio base</th><th>Precio vendido</th><th>Mesero</th>"
                + "<th>Autorizo</th><th>Mesa</th><th>Terminal</th><th>Orden</th></tr>" + filas + "</table>";
    }
}
