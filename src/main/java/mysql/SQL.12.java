package mysql;

import clases.FECHAS;
import clases.Idnombre;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL {
    
    private Connection Con;
    private ResultSet rs;
    private java.sql.ResultSetMetaData mtd;
    private String Consulta;
    private String Error;

    /**
     * Reads the inclusivo flag from the tax row with id 1. The result is false when the query
     * fails or the flag cannot be read.
     */
    public static boolean isImplicito() {
        boolean respuesta = false;
        String consultasql = "SELECT inclusivo from silverpos.impuestos where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                rs.first();
                respuesta = rs.getBoolean("inclusivo");
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return respuesta;
    }

    /**
     * ifnull turns an empty table into 0, so callers can always add 1 for the next id. The result
     * is also 0 on any read failure.
     */
    public static int get_maxid_ingredientes() {
        int xnumdoc = 0;

        String consultasql = "select ifnull(max(id),0) as maximo from silverpos.ingrediente ;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {

                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return 0;
            }
            try {
                xnumdoc = rs.getInt("maximo");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return 0;
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return xnumdoc;
    }

    /**
     * Same rule as for ingredientes: 0 for an empty receta_enca table or on failure.
     */
    public static int get_maxid_recetas() {
        int xnumdoc = 0;

        String consultasql = "select ifnull(max(id),0) as maximo from silverpos.receta_enca ;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {

                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return 0;
            }
            try {
                xnumdoc = rs.getInt("maximo");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return 0;
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return xnumdoc;
    }

    /**
     * An idp of zero or less returns 0 without touching the database. This lookup uses the ventas
     * diarias connection, not the main one.
     */
    public static int get_dias_cc(Integer idp)
            throws SQLException {
        Integer noOrden = 0;
        if (idp > 0) {
            String id = String.valueOf(idp);


            String consultasql = "SELECT diasporfactura from silverpos.clientes where id='" + id + "';";
            conexionVentasDiarias con = new conexionVentasDiarias();
            SQL consulta = new SQL(con.getConnection(), consultasql);

            if (consulta.GetError() == null) {

                ResultSet rs = consulta.GetResultado();


                rs.first();
                noOrden = rs.getInt(1);
                rs.close();
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }
            con.desconectar();
        }
        return noOrden;
    }

    /**
     * Only guide rows with id > 0 are counted.
     */
    public static boolean isguia()
            throws SQLException {
        boolean guia = false;
        String consultasql = "select count(*) as registros from silverpos_hist.guias_aereas where id>0;";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();
            rs.first();
            if (rs.getInt("registros") > 0) {
                guia = true;
                System.out.println("si es guia...");
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return guia;
    }

    /**
     * The caller owns the connection, so it is not closed here. Any matching row, even one whose
     * id is null (returned as 0 by ifnull), counts as existing.
     */
    public static boolean existe_guia(String codigo, Connection con)
            throws SQLException {
        boolean guia = false;
        String consultasql = "select ifnull(id,0) as id  from silverpos_hist.guias_aereas where codigo=?;";


        SQL consulta = new SQL(con, consultasql, codigo);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();
            if ((rs != null) && (rs.next())) {
                guia = true;
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        // A blank or whitespace-only code counts as existing even when no row matched. Callers
        // therefore treat an empty code as already taken. The trim() also makes a null code fail
        // here, after the query has run.
        if (codigo.trim().isEmpty()) {
            guia = true;
        }
        return guia;
    }

    /**
     * Reads the flag through the historical connection even though the table is in the silverpos
     * schema. The result is false when the row is missing or the query fails.
     */
    public static boolean Isusarpuntodecimaleningreso()
            throws SQLException {

        boolean existe = false;
        String consultasql = "select usarpuntodecimal as usa from silverpos.variables_configuracion where id='1'";
        conexion_hist con = new conexion_hist();

        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if ((rs != null) && (rs.first())) {

                existe = rs.getBoolean("usa");
            }
        }
        con.desconectar();

        return existe;
    }

    /**
     * Left-pads with '0' up to the given width. For example, ("42", 5) gives "00042". Input
     * already as long as the width, or longer, is returned as is and never cut.
     */
    public static String rellenar_ceros_izq(String cadena, int ceros) {
        String valor = cadena;
        String cerosr = "";
        if (ceros > cadena.length()) {
            int n = ceros - cadena.length();
            for (int i = 0; i < n; i++) {
                cerosr = cerosr + "0";
            }
            valor = cerosr + cadena;
        }

        return valor;
    }

    /**
     * Right-pads with spaces up to the given width. For example, ("AB", 4) gives "AB  ". Longer
     * input is returned unchanged.
     */
    public static String rellenar_espacios_derecha(String cadena, int espacios) {
        String valor = cadena;
        String cerosr = "";
        if (espacios > cadena.length()) {
            int n = espacios - cadena.length();
            for (int i = 0; i < n; i++) {
                cerosr = cerosr + " ";
            }
            valor = cadena + cerosr;
        }

        return valor;
    }

    /**
     * Returns the id of the header with mesa '9999'. If no such header exists it creates one and
     * looks again, so a successful call gives a non-zero id. The connection is released only after
     * the optional creation.
     */
    public static int esta_abierta_mesa_errores()
            throws SQLException {
        int existe = 0;
        String consultasql = "select id from ventasdiarias.venta_encabezado where mesa='9999'";
        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if ((rs != null) && (rs.first())) {
                existe = rs.getInt("id");
            }
        }


        if (existe == 0) {
            try {
                existe = abrir_mesa_errores();
            } catch (ParseException ex) {
                ex.printStackTrace();


            }
        }

        con.desconectar();


        return existe;
    }

    /**
     * Inserts the '9999' header already marked cerrada=1 and borrada=1, then calls back into
     * esta_abierta_mesa_errores to read the new id. The two methods recurse into each other, so
     * the lookup must find the inserted row to stop.
     */
    public static int abrir_mesa_errores()
            throws SQLException, ParseException {
        String sql = "insert into ventasdiarias.venta_encabezado (fechanegocio,fechatransaccion,mesa,cerrada,borrada)";
        sql = sql
                + "values ('" + FECHAS.FechaNegocioString()
                + "' , '" + FECHAS.FechaHoraActual() + "','9999',1,1)";
        EjecucionVD(sql);
        return esta_abierta_mesa_errores();
    }

    public static String get_numero_ficha_senoritax(Integer id)
            throws SQLException {
        // "x-x" is returned only when the query fails or yields no row.
        String num = "x-x";
        // Multiplying no_ficha by 1 makes MySQL compare the values as numbers rather than text.
        // For fichas "2", "9", "10" the max is 10 and the result is 11. With no fichas for the id,
        // ifnull gives 0, so the result is 1.
        String consultasql = "select (ifnull(max(`no_ficha` *1),0)+1) as correlativo from ventasdiarias.venta_detalle_plus_senoritas where idsenorita=" + id + ";";
        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if ((rs != null) && (rs.first())) {
                num = rs.getString("correlativo");
            }
        }

        con.desconectar();
        return num;
    }

    /**
     * Any row for the transaction means it is blocked. last() returns false on an empty result. A
     * NullPointerException is swallowed and reported as not blocked.
     */
    private static boolean establoqueada(Integer id, Connection con)
            throws SQLException {
        boolean existe = false;
        String consultasql = "select * from ventasdiarias.bloqueos_transacciones where  idtransaccion='" + id + "'";
        try {
            SQL consulta = new SQL(con, consultasql);

            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if ((rs != null) && (rs.last())) {
                    existe = true;
                }
            }
            return existe;
        } catch (NullPointerException ex) {
        }
        return existe;
    }

    /**
     * Returns "0" when the cursor or column cannot be read. It returns "" when the query fails,
     * and null if the column is NULL.
     */
    public static String getNivelSeguridad(String id) {
        String xnumdoc = "";

        String consultasql = "select nivel_seguridad as nivel from silverpos.funciones where id=?;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql, id);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {

                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "0";
            }
            try {
                xnumdoc = rs.getString("nivel");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "0";
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return xnumdoc;
    }

    /**
     * The caller's connection is left open, since the caller owns it.
     */
    public static String formato_fechas(conexion con)
            throws SQLException {
        String empresa = "";
        String consultasql = "select formato_fecha as formato from silverpos.variables_configuracion where id='1';";
        System.out.println("consultasql: f  " + consultasql);
        SQL consulta3 = new SQL(con.getConnection(), consultasql);

        if (consulta3.GetError() == null) {

            ResultSet rs4 = consulta3.GetResultado();

            rs4.first();

            empresa = rs4.getString("formato");


        } else {
            System.out.println("error al ejecutar la consulta: " + consulta3.GetError());
        }
        System.out.println("formato: " + empresa);
        return empresa;
    }

    /**
     * Keeps, in order, only the single characters that isNumeric accepts. Everything else is
     * dropped, and an input with none of them gives "".
     */
    private static String quita_caracteresx(String result_terminal) {
        String resp = "";
        for (int i = 0; i < result_terminal.length(); i++) {
            String caracter = result_terminal.substring(i, i + 1);
            if (isNumeric(caracter)) {
                resp = resp + caracter;
            }
        }
        System.out.println("RESPUESTA: " + resp);

        return resp;
    }

    /**
     * The caller owns the connection, and the updates run on that same connection. The rewrite
     * runs only when guias_aereas already has rows. For each hist_venta_enca row, every guide with
     * the same num_doc gets that header's idh.
     */
    public static void corrige_guias(conexion_hist con)
            throws SQLException {
        boolean guias = false;
        String sql = "SELECT COUNT(*) as total FROM silverpos_hist.guias_aereas;";
        SQL consulta = new SQL(con.getConnection(), sql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            rs.first();
            if (rs.getInt("total") > 0) {
                guias = true;
            }
        }

        if (guias) {
            String consultasql = "select id,idh,num_doc from silverpos_hist.hist_venta_enca;";
            SQL consulta3 = new SQL(con.getConnection(), consultasql);

            if (consulta3.GetError() == null) {

                ResultSet rs4 = consulta3.GetResultado();

                rs4.beforeFirst();
                while (rs4.next()) {
                    // Each header issues its own update, so the number of statements equals the
                    // number of rows in hist_venta_enca.
                    String sqlx = "update silverpos_hist.guias_aereas set idencahist='" + rs4.getString("idh") + "' where numdoc='" + rs4.getString("num_doc") + "' and id>0";
                    System.out.println("sql: " + sqlx);
                    EjecucionHIST(sqlx, con.getConnection());
                }
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta3.GetError());
            }
        }
    }

    /**
     * Three outcomes are possible. If the query itself fails, the result is 1111. If no PLU has
     * that nombre_corto, the result is 0. Otherwise it is the id of the first matching row.
     */
    public static int get_plu_course_break() {
        int resp = 1111;

        String consultasql = "select ifnull(id,0) as id from silverpos.plus where nombre_corto='-XXXXXXXXXXXXXXXXX-';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                if (!rs.first()) {
                    return 0;
                }
            } catch (SQLException ex) {

                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                resp = rs.getInt("id");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    /**
     * Builds the list first and releases the connection before looking up each correlativo. Every
     * get_numero_ficha_senoritax call opens and closes its own connection, so one query runs per
     * row. The cantidad field is reused to carry the next ficha number.
     */
    public static ArrayList<Idnombre> get_correlativos_senoritas()
            throws SQLException {
        ArrayList<Idnombre> resp = new ArrayList<>();

        String consultasql = "SELECT id,nombre FROM silverpos.senoritas where nombre<>''";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    Idnombre reg = new Idnombre();
                    reg.setIdn(rs.getInt("id"));
                    reg.setNombre(rs.getString("nombre"));
                    reg.setCantidad(0);
                    resp.add(reg);
                }

            }
        }

        con.desconectar();
        for (Idnombre registro : resp) {
            String corr = get_numero_ficha_senoritax(registro.getIdn());
            // Integer.valueOf requires the correlativo to be a plain integer string.
            registro.setCantidad(Integer.valueOf(corr));
            System.out.println("senorita : " + registro.getNombre() + " cantidad: " + registro.getCantidad());
        }
        return resp;
    }

    /**
     * The result is 0 when there is no configuration row with id 1, or when the query fails.
     */
    public static int getidpais() {
        int resp = 0;

        String consultasql = "SELECT pais FROM silverpos.variables_configuracion where id=1;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                if (!rs.first()) {
                    return 0;
                }
            } catch (SQLException ex) {

                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                resp = rs.getInt("pais");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    /**
     * The country alias here actually carries sucursal.id. "0" means no branch row exists or the
     * query failed.
     */
    static String GET_id_sucural() {
        String resp = "0";
        String consultasql = "SELECT id as pais FROM silverpos.sucursal limit 1;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                if (!rs.first()) {
                    return resp;
                }
            } catch (SQLException ex) {

                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                resp = rs.getString("pais");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    /**
     * The result is id_grupo from the first branch row, under the same alias. "0" is the fallback.
     */
    static String GET_id_grupo() {
        String resp = "0";
        String consultasql = "SELECT id_grupo as pais FROM silverpos.sucursal limit 1;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                if (!rs.first()) {
                    return resp;
                }
            } catch (SQLException ex) {

                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                resp = rs.getString("pais");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    public static String get_id_sucursal()
            throws SQLException {

        String respuesta = "0";
        String consultasql = "select id from silverpos.sucursal limit 1;";
        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                respuesta = rs.getString("id");

            }
            rs.close();
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        return respuesta;
    }

    /**
     * Only true when the terminal row exists and its reiniciar flag is set.
     */
    public static boolean reiniciar_terminal(Integer id)
            throws SQLException {

        boolean respuesta = false;
        String consultasql = "select reiniciar from silverpos.terms where id=" + id;
        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                respuesta = rs.getBoolean("reiniciar");

            }
            rs.close();
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return respuesta;
    }

    public static int getIdSucursalWeb()
            throws SQLException {

        int respuesta = 0;
        String consultasql = "select id  from  silverpos.sucursal limit 1;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                respuesta = rs.getInt("id");

            }
            rs.close();
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return respuesta;
    }

    /**
     * Only the fields present on the result are filled; if no municipio matches, an empty Idnombre
     * is returned. Idnombre fields are reused here: tipo holds the code passed in, id holds the
     * department id and total holds the department name.
     */
    public static Idnombre get_municipio(String cod)
            throws SQLException {

        Idnombre respuesta = new Idnombre();
        String consultasql = "select m.id,m.codigo,m.iddepartamento,m.nombre,d.nombre as departamento  from  silverpos.elsalvador_municipio m inner join silverpos.elsalvador_departamento d on (d.id=m.iddepartamento) where m.id=?;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql, cod);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                respuesta.setIdn(rs.getInt("id"));
                respuesta.setNombre(rs.getString("nombre"));
                respuesta.setTipo(cod);
                respuesta.setId(rs.getString("iddepartamento"));
                respuesta.setTotal(rs.getString("departamento"));
            }
            rs.close();
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return respuesta;
    }

    public static String get_codmunicipio_de_variablessistema()
            throws SQLException {

        String respuesta = "";
        String consultasql = "select codmunicipio  from  silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                respuesta = rs.getString("codmunicipio");
            }
            rs.close();
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return respuesta;
    }

    /**
     * The PLU id and branch id are concatenated directly into the SQL. The result is 0 when no
     * price row exists for that pair.
     */
    public static int GET_id_pluprecios(int idsucursal, Short id)
            throws SQLException {

        int respuesta = 0;
        String consultasql = "select id  from  silverpos.plus_precios where id_plu=" + id + " and id_sucursal=" + idsucursal;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                respuesta = rs.getInt("id");
            }
            rs.close();
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return respuesta;
    }

    /**
     * Runs the query as soon as the object is built. A null connection falls back to a new
     * conexion_hist connection. Failures are never thrown from here: the message goes into Error,
     * and callers must check GetError() == null before touching the result set.
     */
    public SQL(Connection Con, String Consulta) {
        if (Con != null) {
            this.Con = Con;
        } else {
            this.Con = new conexion_hist().getConnection();
        }

        this.Consulta = Consulta;
        try {
            Statement st = this.Con.createStatement();
            this.rs = st.executeQuery(Consulta);

            this.mtd = this.rs.getMetaData();

            this.Error = null;
        } catch (SQLException ex) {
            ex.printStackTrace();
            this.Error = ex.getMessage();
            System.out.println("");
            System.out.println(this.Error);
            System.out.println("Al ejecutar :");
            System.out.println(Consulta);


        } catch (NullPointerException ex) {
            this.Error = ex.getMessage();
            System.out.println("");
            System.out.println(this.Error);
            System.out.println("Al ejecutar :");

        }
    }

    /**
     * Same contract as the public constructor, but binds one string value to the only placeholder
     * (position 1). That value travels as a bound parameter and is not concatenated into the SQL.
     */
    private SQL(Connection Con, String Consulta, String parametro) {
        this.Con = (Con != null) ? Con : new conexion_hist().getConnection();
        this.Consulta = Consulta;
        try {
            PreparedStatement ps = this.Con.prepareStatement(Consulta);
            ps.setString(1, parametro);
            this.rs = ps.executeQuery();
            this.mtd = this.rs.getMetaData();
            this.Error = null;
        } catch (SQLException ex) {
            ex.printStackTrace();
            this.Error = ex.getMessage();
            System.out.println("");
            System.out.println(this.Error);
            System.out.println("Al ejecutar :");
            System.out.println(Consulta);
        } catch (NullPointerException ex) {
            this.Error = ex.getMessage();
            System.out.println("");
            System.out.println(this.Error);
            System.out.println("Al ejecutar :");
        }
    }

    /**
     * Looks up the row after id. For example, id "7" reads the rotulo of row 8. If that row is
     * missing, hasta is returned unchanged. A non-numeric id throws NumberFormatException before
     * any query runs.
     */
    public static String getnexthora(String id, String hasta)
            throws SQLException {
        String respuesta = hasta;

        id = String.valueOf(Integer.valueOf(id).intValue() + 1);
        String consultasql = "select rotulo from horas_citas where id='" + id + "';";
        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                respuesta = rs.getString("rotulo");

            }
            rs.close();
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }


        return respuesta;
    }

    /**
     * True as soon as one subcategory has food_stamp = 1; the value is only an existence check.
     */
    public static boolean hay_foodstamp() {
        boolean respuesta = false;
        String consultasql = "SELECT food_stamp from silverpos.subcategoria_plu where food_stamp=1;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                respuesta = rs.first();
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return respuesta;
    }
}
