package mysql;
import clases.FECHAS;
import clases.Idnombre;
import clases.objetosFechas;
import clases.rows_buscar_cliente_cita;
import pridator.TerminalCajero;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL {

    private Connection Con;
    private ResultSet rs;
    private ResultSetMetaData mtd;
    private String[] Columnas;
    private String Consulta;
    private String Error;

    /**
     * False when no appointment has that id, when atendido is NULL, or on a SQL error.
     */
    public static boolean cita_esta_cobrada(String idcitaseleccionada) {
        boolean respuesta = false;


        String consultasql = "SELECT atendido from silverpos_hist.hist_citas "
                + "where id=?";
        conexion_hist con = new conexion_hist();
        try {
            ResultSet rs = consultaParametros(con.getConnection(), consultasql, idcitaseleccionada);
            if (rs.first()) {

                respuesta = rs.getBoolean("atendido");


            }
            rs.close();
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }

        con.desconectar();

        return respuesta;


    }

    /**
     * Scroll-insensitive so callers can call first() and last() on the result. Each value is bound
     * with setString at 1-based positions in the order given. closeOnCompletion lets closing the
     * returned ResultSet also close its statement.
     */
    private static ResultSet consultaParametros(Connection conexion, String consultasql, String... parametros) throws SQLException {
        PreparedStatement ps = conexion.prepareStatement(consultasql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        for (int i = 0; i < parametros.length; i++) {
            ps.setString(i + 1, parametros[i]);
        }
        ps.closeOnCompletion();
        return ps.executeQuery();
    }

    public static boolean mysqlServiceExists() throws IOException {

        boolean respuesta = false;

        return respuesta;
    }

    /**
     * True for anything Double.parseDouble accepts, including "NaN", "Infinity", exponents like
     * "1e3" and a trailing d or f. A null argument throws instead of returning false.
     */
    public static boolean esDouble(String cadena) {
        try {
            Double.parseDouble(cadena);
        } catch (NumberFormatException e) {
            return false;
        }

        return true;
    }

    /**
     * The name is matched without case against "silverpos", "vd" and "hist". Any other name, or a
     * failed query, gives an empty list.
     */
    public static List<String> getupdates_db(String db) throws SQLException {
        ArrayList<String> respuesta = new ArrayList<String>();

        if (db.equalsIgnoreCase("silverpos")) {
            String consultasql = "select id from silverpos.updates_database";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if (rs != null) {
                    // Rewinds the cursor in case the constructor left it moved.
                    rs.beforeFirst();
                    while (rs.next()) {
                        respuesta.add(rs.getString("id"));
                    }
                }
            }
            con.desconectar();
        }
        if (db.equalsIgnoreCase("vd")) {
            String consultasql = "select id from ventasdiarias.updates_database";
            conexionVentasDiarias con = new conexionVentasDiarias();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if (rs != null) {
                    rs.beforeFirst();
                    while (rs.next()) {
                        respuesta.add(rs.getString("id"));
                    }
                }
            }
            con.desconectar();
        }

        if (db.equalsIgnoreCase("hist")) {
            String consultasql = "select id from silverpos_hist.updates_database";
            conexion_hist con = new conexion_hist();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if (rs != null) {
                    rs.beforeFirst();
                    while (rs.next()) {
                        respuesta.add(rs.getString("id"));
                    }
                }
            }
            con.desconectar();
        }


        return respuesta;
    }

    // Rebuilds the table of distinct button shapes and stores each button's shape id and each screen's shape total.
    public static void screeen_comparabotones() {

        // The order matters. The shape table is emptied and refilled before any button reads from
        // it, and each screen's total is summed only after every button's nshape has been written.
        Ejecucion("delete from silverpos.screenbottonshape where id>0;");
        // GROUP BY leaves one row per distinct layout_y/layout_x/fitheigth/fitwidth combination,
        // keeping one button's id as that shape's id.
        Ejecucion("insert into silverpos.screenbottonshape (id,layout_y,layout_x,fitheigth,fitweigth)   (select id,layout_y,layout_x,fitheigth,fitwidth from silverpos.screens_botones group by layout_y,layout_x,fitheigth,fitwidth);");
        // Each button gets the id of the shape row whose four values equal its own.
        Ejecucion("update silverpos.screens_botones b set nshape=(select id from silverpos.screenbottonshape s where b.layout_y=s.layout_y and b.layout_x=s.layout_x and b.fitheigth=s.fitheigth and b.fitwidth=s.fitweigth) where id>0;");
        // The total is a sum of shape ids, not a count. IFNULL turns a screen with no buttons into
        // 0 instead of NULL. For example, buttons with nshape 3, 3 and 7 give 13.
        Ejecucion("update silverpos.screens s set totalidbotones=( select IFNULL(sum(nshape),0) as id from silverpos.screens_botones b where b.id_screen=s.id) where id>0;");

    }

    /**
     * If several rows exist, the last one read wins. With no rows the result is 0.
     */
    public static int get_variablesConfiguracion_tipoCosto() throws SQLException {

        int result = 0;

        conexion con = new conexion();
        SQL sql = new SQL(con.getConnection(), "Select tipo_costo From variables_configuracion;");
        ResultSet rs = sql.GetResultado();
        while (rs.next()) {
            result = rs.getInt("tipo_costo");
        }
        con.desconectar();

        return result;


    }

    /**
     * One entry per distinct fechanegocio, with year, month, weekday and day of month stored as
     * strings. The connection belongs to the caller and is left open here.
     */
    public static ArrayList<objetosFechas> GetFechasVentasHistoricas(conexion_hist con) throws SQLException, ParseException {
        ArrayList<objetosFechas> respuesta = new ArrayList<objetosFechas>();

        String consultasql = "select fechanegocio from silverpos_hist.hist_venta_enca "
                + "where id>0 group by fechanegocio";

        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    Date d = rs.getDate("fechanegocio");
                    objetosFechas reg = new objetosFechas();
                    reg.setAno(String.valueOf(FECHAS.getAno(d)));
                    reg.setMes(String.valueOf(FECHAS.getMes(d)));
                    reg.setDiasemana(String.valueOf(FECHAS.DiaSemana(d)));
                    reg.setDia(String.valueOf(FECHAS.getDiaMes(d)));
                    respuesta.add(reg);
                }
            }
        }

        return respuesta;
    }

    /**
     * Defaults to today's date when the query fails. On an empty table, MAX returns a single NULL
     * row, so the result becomes null rather than today.
     */
    public static Date get_ultima_fecha_historicos() throws ParseException {
        Date D = FECHAS.FechaActual();

        String consultasql = "SELECT max(fechanegocio) as fechanegocio "
                + "FROM silverpos_hist.hist_venta_enca;";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                if (rs.first()) {

                    D = rs.getDate("fechanegocio");


                }
                rs.close();
            } catch (SQLException ex) {
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return D;


    }

    /**
     * Returns "0" if positioning or reading the row fails, and "" if the query itself reports an
     * error.
     */
    public static String getNivelSeguridadCortesReportes() {
        String xnumdoc = "";
        String consultasql = "select nivel_seguridad2 as nivel from silverpos.reportes where id='10';";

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
                return "0";

            }
            try {
                xnumdoc = rs.getString("nivel");
                rs.close();
            } catch (SQLException ex) {
                return "0";
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return xnumdoc;
    }

    /**
     * Reads variable 17, adds one and writes it back as text, so "41" becomes "42". A value that
     * is not an integer throws NumberFormatException and nothing is written.
     */
    public static void aumentaCorrelativoContingenciaGuatemala() throws SQLException {

        Ejecucion("update variables set valor='" + String.valueOf(Integer.valueOf(get_valor_variable("17")) + 1) + "' where id='17'");
    }

    /**
     * MAX over an empty table is NULL, which getInt reads as 0. Any error also gives 0.
     */
    public static int Get_MaximoIdplu() {
        int maximo = 0;
        String consultasql = "select max(id) as id from silverpos.plus ;";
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
                maximo = rs.getInt("id");
                rs.close();
                con.desconectar();

            } catch (SQLException ex) {
                ex.printStackTrace();
                con.desconectar();
                return 0;
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return maximo;
    }

    /**
     * Values come back in whatever order the database returns them, without their ids.
     */
    public static ArrayList<String> get_variables_silverpos_variables() throws SQLException {
        ArrayList<String> variables = new ArrayList<String>();

        String consultasql = "select valor from silverpos.variables;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    String reg = rs.getString("valor");
                   
                    variables.add(reg);
                }
            }
        }

        con.desconectar();

        return variables;
    }

     /**
      * Fills id, codigo, nombre, telefono and telefono2 for each client. An empty table or a
      * failed query gives an empty list.
      */
     public static List<rows_buscar_cliente_cita> get_clientes_id_codigo_nombre_telefono() throws SQLException {
        List<rows_buscar_cliente_cita> respuesta = new ArrayList<rows_buscar_cliente_cita>();

        String consultasql = "select id,codigo,nombre,telefono,direccion,telefono2 from silverpos.clientes;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    rows_buscar_cliente_cita reg = new rows_buscar_cliente_cita();
                    reg.setId(rs.getString("id"));
                    reg.setCodigo(rs.getString("codigo"));
                    reg.setNombre(rs.getString("nombre"));
                    reg.setTelefono(rs.getString("telefono"));
                    reg.setTelefono2(rs.getString("telefono2"));
                    respuesta.add(reg);
                }
            }
        }

        con.desconectar();

        return respuesta;
    }

    public static List<rows_buscar_cliente_cita> get_clientes_id_numdoc_nombre_direccion() throws SQLException {
        List<rows_buscar_cliente_cita> respuesta = new ArrayList<rows_buscar_cliente_cita>();

        String consultasql = "select id,codigo,nombre,num_doc,direccion,telefono,telefono2,giro,registro,provincia_estado,tipo_cliente,pasaporte,sexo,mecanico,fecha_nacimiento,nit,email from silverpos.clientes;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    rows_buscar_cliente_cita reg = new rows_buscar_cliente_cita();
                    reg.setPasaporte(rs.getString("pasaporte"));
                    reg.setMecanico(rs.getBoolean("mecanico"));
                    reg.setSexo(rs.getInt("sexo"));
                    reg.setNit(rs.getString("nit"));
                    reg.setEmail(rs.getString("email"));
                    // fecha_nacimiento is copied only when not NULL, so the object's own default
                    // stays otherwise.
                    if (rs.getString("fecha_nacimiento") != null) {
                        reg.setFecha(rs.getString("fecha_nacimiento"));
                    }
                    reg.setId(rs.getString("id"));
                    reg.setCodigo(rs.getString("codigo"));
                    reg.setNombre(rs.getString("nombre"));
                    reg.setTelefono(rs.getString("telefono"));
                    reg.setTelefono2(rs.getString("telefono2"));
                    reg.setDireccion(rs.getString("direccion"));
                    reg.setDocumento(rs.getString("num_doc"));
                    reg.setRegistro(rs.getString("registro"));
                    reg.setDepartamento(rs.getString("provincia_estado"));
                    reg.setGiro(rs.getString("giro"));
                    reg.setTipo(rs.getInt("tipo_cliente"));
                    respuesta.add(reg);
                }
            }
        }

        con.desconectar();

        return respuesta;
    }

    /**
     * Returns true unless the first row for this terminal and cashier has a monto above 0. No row,
     * a zero or negative amount, or a failed query all return true.
     */
    public static boolean debepedirloan(Integer id, Integer idcajero) throws SQLException {
        boolean pedir = true;
        String consultasql = "select id_terminal,monto from ventasdiarias.terminal_cajero where id_terminal='" + id.toString() + "' and id_cajero_asignado='" + idcajero.toString() + "'";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {

                if (rs.next()) {

                    System.out.println("valor....del monto.."+rs.getDouble("monto"));

                    if (rs.getDouble("monto") > 0) {
                        System.out.println("no se pedira porque tiene monto...");
                        pedir = false;
                    } else {
                        System.out.println("se pedira porque no tiene monto...");
                    }


                }
            }
        }
        con.desconectar();
        return pedir;
    }
    /**
     * Every retiro and tretiro field is preset to zero or blank, and Id to 0, so callers get
     * non-null values when no assignment row exists. A found row overwrites them with column
     * values, which may be null.
     */
    public static TerminalCajero existe_asignacion_cajero(Integer id, Integer idterminal) throws SQLException {
        TerminalCajero respuesta = new TerminalCajero();
        respuesta.setTretiro1("");
        respuesta.setTretiro2("");
        respuesta.setTretiro3("");
        respuesta.setTretiro4("");
        respuesta.setTretiro5("");
        respuesta.setTretiro6("");
        respuesta.setTretiro7("");
        respuesta.setTretiro8("");
        respuesta.setTretiro9("");
        respuesta.setTretiro10("");
        respuesta.setTretiro11("");
        respuesta.setTretiro12("");
        respuesta.setTretiro13("");
        respuesta.setTretiro14("");
        respuesta.setTretiro15("");

        respuesta.setRetiro1(BigDecimal.ZERO);
        respuesta.setRetiro2(BigDecimal.ZERO);
        respuesta.setRetiro3(BigDecimal.ZERO);
        respuesta.setRetiro4(BigDecimal.ZERO);
        respuesta.setRetiro5(BigDecimal.ZERO);
        respuesta.setRetiro6(BigDecimal.ZERO);
        respuesta.setRetiro7(BigDecimal.ZERO);
        respuesta.setRetiro8(BigDecimal.ZERO);
        respuesta.setRetiro9(BigDecimal.ZERO);
        respuesta.setRetiro10(BigDecimal.ZERO);
        respuesta.setRetiro11(BigDecimal.ZERO);
        respuesta.setRetiro12(BigDecimal.ZERO);
        respuesta.setRetiro13(BigDecimal.ZERO);
        respuesta.setRetiro14(BigDecimal.ZERO);
        respuesta.setRetiro15(BigDecimal.ZERO);
        respuesta.setId(0);

        String consultasql = "select * from  ventasdiarias.terminal_cajero "
                + "where id_cajero_asignado='" + id + "' and id_terminal='" + idterminal.toString() + "'";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                if (rs.first()) {
                    System.out.println("si existe y es id..." + rs.getInt("id"));
                    respuesta.setId(rs.getInt("id"));
                    respuesta.setIdTerminal(rs.getInt("id_terminal"));
                    // The cashier id comes from the argument, not from the row.
                    respuesta.setIdCajeroAsignado(id.toString());
                    respuesta.setMonto(rs.getBigDecimal("monto"));
                    respuesta.setRetiro1(rs.getBigDecimal("retiro1"));
                    respuesta.setRetiro2(rs.getBigDecimal("retiro2"));
                    respuesta.setRetiro3(rs.getBigDecimal("retiro3"));
                    respuesta.setRetiro4(rs.getBigDecimal("retiro4"));
                    respuesta.setRetiro5(rs.getBigDecimal("retiro5"));
                    respuesta.setRetiro6(rs.getBigDecimal("retiro6"));
                    respuesta.setRetiro7(rs.getBigDecimal("retiro7"));
                    respuesta.setRetiro8(rs.getBigDecimal("retiro8"));
                    respuesta.setRetiro9(rs.getBigDecimal("retiro9"));
                    respuesta.setRetiro10(rs.getBigDecimal("retiro10"));
                    respuesta.setRetiro11(rs.getBigDecimal("retiro11"));
                    respuesta.setRetiro12(rs.getBigDecimal("retiro12"));
                    respuesta.setRetiro13(rs.getBigDecimal("retiro13"));
                    respuesta.setRetiro14(rs.getBigDecimal("retiro14"));
                    respuesta.setRetiro15(rs.getBigDecimal("retiro15"));
                    respuesta.setIduser1(rs.getInt("iduser1"));
                    respuesta.setIduser2(rs.getInt("iduser2"));
                    respuesta.setIduser3(rs.getInt("iduser3"));
                    respuesta.setIduser4(rs.getInt("iduser4"));
                    respuesta.setIduser5(rs.getInt("iduser5"));
                    respuesta.setIduser6(rs.getInt("iduser6"));
                    respuesta.setIduser7(rs.getInt("iduser7"));
                    respuesta.setIduser8(rs.getInt("iduser8"));
                    respuesta.setIduser9(rs.getInt("iduser9"));
                    respuesta.setIduser10(rs.getInt("iduser10"));
                    respuesta.setIduser11(rs.getInt("iduser11"));
                    respuesta.setIduser12(rs.getInt("iduser12"));
                    respuesta.setIduser13(rs.getInt("iduser13"));
                    respuesta.setIduser14(rs.getInt("iduser14"));
                    respuesta.setIduser15(rs.getInt("iduser15"));
                    respuesta.setTretiro1(rs.getString("tretiro1"));
                    respuesta.setTretiro2(rs.getString("tretiro2"));
                    respuesta.setTretiro3(rs.getString("tretiro3"));
                    respuesta.setTretiro4(rs.getString("tretiro4"));
                    respuesta.setTretiro5(rs.getString("tretiro5"));
                    respuesta.setTretiro6(rs.getString("tretiro6"));
                    respuesta.setTretiro7(rs.getString("tretiro7"));
                    respuesta.setTretiro8(rs.getString("tretiro8"));
                    respuesta.setTretiro9(rs.getString("tretiro9"));
                    respuesta.setTretiro10(rs.getString("tretiro10"));
                    respuesta.setTretiro11(rs.getString("tretiro11"));
                    respuesta.setTretiro12(rs.getString("tretiro12"));
                    respuesta.setTretiro13(rs.getString("tretiro13"));
                    respuesta.setTretiro14(rs.getString("tretiro14"));
                    respuesta.setTretiro15(rs.getString("tretiro15"));

                } else {
                    System.out.println("no existe..." + consultasql);
                }
            }
        }
        con.desconectar();



        return respuesta;
    }

    /**
     * IFNULL makes an empty table give 0. A read error also gives 0.
     */
    public static int Maximo_id_detaplu() {
        int maximo = 0;
        String consultasql = "select ifnull(max(id),0) as maximo from ventasdiarias.venta_detalle_plus ;";
        conexionVentasDiarias con = new conexionVentasDiarias();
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
                maximo = rs.getInt("maximo");
                rs.close();
            } catch (SQLException ex) {

                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return 0;

            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return maximo;
    }

    /**
     * Highest idmarcado among the detail rows of one header, id_enca. A header with no rows gives
     * 0, as does any error.
     */
    public static int Maximo_id_detaIdmarcadoMaximo(String xid) {
        int maximo = 0;

        String consultasql = "select ifnull(max(idmarcado),0) as maximo from ventasdiarias.venta_detalle_plus where id_enca=?";

        conexionVentasDiarias con = new conexionVentasDiarias();

        ResultSet rs;
        try {
            rs = consultaParametros(con.getConnection(), consultasql, xid);
            rs.first();
        } catch (SQLException ex) {
            ex.printStackTrace();
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            con.desconectar();
            return 0;

        }
        try {
            maximo = rs.getInt("maximo");
            rs.close();
        } catch (SQLException ex) {

            ex.printStackTrace();
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            return 0;

        }

        con.desconectar();

        return maximo;
    }

    /**
     * Looks for a lock on the transaction held by any terminal other than idterminal. Id and Tipo
     * stay "0" when there is no such lock, on a query error, or on a NullPointerException.
     * Otherwise Id is the transaction, Tipo the locking terminal and Nombre the table.
     */
    public static Idnombre establoqueada(String idtransaccion, String idterminal, String mesa) throws SQLException {
        Idnombre existe = new Idnombre();
        existe.setId("0");
        existe.setTipo("0");

        String consultasql = "select * from ventasdiarias.bloqueos_transacciones where idterminal<>? and idtransaccion=?";
        try {
            conexionVentasDiarias con = new conexionVentasDiarias();
            try {
                ResultSet rs = consultaParametros(con.getConnection(), consultasql, idterminal, idtransaccion);
                // Takes the last matching row, so with several locks held by other terminals, the
                // one returned is the last row in the result.
                if (rs.last()) {
                    existe.setId(rs.getString("idtransaccion"));
                    existe.setTipo(rs.getString("idterminal"));
                    existe.setNombre(rs.getString("mesa"));
                    System.out.println("existe: " + existe.getId());
                }
                rs.close();
            } catch (SQLException ex) {
                System.out.println("error al ejecutar la consulta: " + ex.getMessage());
            }
            con.desconectar();

            return existe;
        } catch (NullPointerException ex) {
            return existe;
        }

    }

    /**
     * The caller supplies the full query, which must return columns named id and mesa. mesa is
     * stored in Tipo.
     */
    public static ArrayList<Idnombre> obtener_transacciones_para_verificar_si_estan_bloqueadas(String sql) throws SQLException {

        ArrayList<Idnombre> respuesta = new ArrayList<Idnombre>();

        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), sql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    Idnombre reg = new Idnombre();
                    reg.setId(rs.getString("id"));
                    reg.setTipo(rs.getString("mesa"));
                    respuesta.add(reg);
                }
            }
        }

        con.desconectar();


        return respuesta;
    }

}
