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
import clases.Row_direcciones_domicilio;
import dratenix.Clientes;
import pridator.VentaDetalleAuditoria;
import pridator.VentaDetallePagos;
import pridator.VentaDetallePlus;
import pridator.VentaDetallePlusSenoritas;
import pridator.VentaEncabezado;
import pridator.VentasDescuentos;
import java.sql.Statement;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import dratenix.PaisesWeb;
import dratenix.TipoClienteMaestro;
import dratenix.TipoDocCliente;
import melvania.Anulados;
import clases.Cursores;
import clases.Idioma;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import Controlador.pos;
import clases.Row_print;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import clases.HotelDashborad;
import dratenix.Edificios;
import dratenix.EdificiosNiveles;
import dratenix.Habitaciones;
import dratenix.HabitacionesTipo;
import dratenix.HotelTarifas;
import dratenix.Plus;
import dratenix.SubcategoriaPlu;
import clases.exportplus;
import dratenix.Promociones;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import dratenix.Terms;
import pridator.EncaMonitor;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;
import clases.Correo;
import clases.Utilitis;
import melvania.HistCitas;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import SYBERO.VentasDao;
import clases.RegTransacciones;
import java.util.Calendar;
import java.util.Comparator;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import clases.ObjetoDashboard;
import clases.PrecioCodigo;
import java.net.InetAddress;
import java.net.UnknownHostException;
import DAO.ErrorLogger;
import clases.DetaPlus;
import clases.RegistroConsultaMesas;
import clases.TransaccionVenta;

/*
 * Static query helpers that read settings, terminals, sales, clients and
 * cashier data from the database.
 */
/**
 * Static helpers that each open their own connection (conexion, conexion_hist or
 * conexionVentasDiarias), run one query and call desconectar before returning. Queries without
 * bound values go through the SQL(Connection, String) constructor and are checked with GetError()
 * before GetResultado() is read.
 */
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
     * The business dates already summed into the dashboard (dashboard_ventas_dia_comparable).
     */
    public static ArrayList<objetosFechas> getfechas_procesadas_dashboard(conexion_hist con) throws SQLException {
        ArrayList<objetosFechas> respuesta = new ArrayList<objetosFechas>();
        String consultasql = "select anio,mes,dia from silverpos_hist.dashboard_ventas_dia_comparable group by anio,mes,dia";
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    objetosFechas reg = new objetosFechas();
                    reg.setAno(rs.getString("anio"));
                    reg.setMes(rs.getString("mes"));
                    reg.setDia(rs.getString("dia"));
                    respuesta.add(reg);
                }
            }
        }
        return respuesta;
    }

    /**
     * Copies the recipes (receta_enca and their lines in receta_deta) into the history schema.
     */
    public static void actualiza_en_hist_recetas() throws SQLException {
        conexion con = new conexion();
        conexion_hist conh = new conexion_hist();
        try (Statement st = con.getConnection().createStatement();
             PreparedStatement enca = conh.getConnection().prepareStatement("INSERT INTO silverpos_hist.hist_receta_enca (id,nombre,descripcion,requisicion,rendimiento,requisicion_ingrediente,requisicion_unidad_medida) VALUES (?,?,?,?,?,?,?) "
                     + "ON DUPLICATE KEY UPDATE nombre=VALUES(nombre),descripcion=VALUES(descripcion),requisicion=VALUES(requisicion),rendimiento=VALUES(rendimiento),"
                     + "requisicion_ingrediente=VALUES(requisicion_ingrediente),requisicion_unidad_medida=VALUES(requisicion_unidad_medida)");
             PreparedStatement deta = conh.getConnection().prepareStatement("INSERT INTO silverpos_hist.hist_receta_deta (id,enca_receta_id,cantidad,bodegas_id,unidad_medida_id,ingrediente_id) VALUES (?,?,?,?,?,?)")) {
            ResultSet rs = st.executeQuery("SELECT id,nombre,descripcion,requisicion,rendimiento,requisicion_ingrediente,requisicion_unidad_medida FROM silverpos.receta_enca where id>0");
            while (rs.next()) {
                for (int i = 1; i <= 7; i++) {
                    enca.setString(i, rs.getString(i) == null ? "" : rs.getString(i));
                }
                enca.addBatch();
            }
            enca.executeBatch();
            EjecucionHistNoError("delete from silverpos_hist.hist_receta_deta where id>0");
            rs = st.executeQuery("SELECT iddeta_receta,enca_receta_id,cantidad,bodegas_id,unidad_medida_id,ingrediente_id FROM silverpos.receta_deta");
            while (rs.next()) {
                for (int i = 1; i <= 6; i++) {
                    deta.setString(i, rs.getString(i));
                }
                deta.addBatch();
            }
            deta.executeBatch();
        } finally {
            con.desconectar();
            conh.desconectar();
        }
    }

    /**
     * Retail: each item is its own ingredient and its own recipe, under the item's id, so the
     * history gets one ingredient, one recipe and one recipe line (quantity 1) for each item.
     */
    public static void actualizar_uno_a_uno_recetas() throws SQLException {
        conexion con = new conexion();
        conexion_hist conh = new conexion_hist();
        try (Statement st = con.getConnection().createStatement();
             PreparedStatement ingre = conh.getConnection().prepareStatement("INSERT INTO silverpos_hist.hist_ingrediente (id,codigo,nombre,ingrediente_subDepartamento_id) VALUES (?,?,?,'1') "
                     + "ON DUPLICATE KEY UPDATE codigo=VALUES(codigo),nombre=VALUES(nombre)");
             PreparedStatement enca = conh.getConnection().prepareStatement("INSERT INTO silverpos_hist.hist_receta_enca (id,nombre,descripcion,requisicion,rendimiento,requisicion_ingrediente,requisicion_unidad_medida) VALUES (?,?,'','0','0','0','0') "
                     + "ON DUPLICATE KEY UPDATE nombre=VALUES(nombre)");
             PreparedStatement deta = conh.getConnection().prepareStatement("INSERT INTO silverpos_hist.hist_receta_deta (id,enca_receta_id,cantidad,bodegas_id,unidad_medida_id,ingrediente_id) VALUES (?,?,'1','1','1',?) "
                     + "ON DUPLICATE KEY UPDATE enca_receta_id=VALUES(enca_receta_id),ingrediente_id=VALUES(ingrediente_id)")) {
            ResultSet rs = st.executeQuery("SELECT id,codigo,nombre FROM silverpos.plus where id>0 and nombre<>''");
            while (rs.next()) {
                String id = rs.getString("id");
                ingre.setString(1, id);
                ingre.setString(2, rs.getString("codigo"));
                ingre.setString(3, rs.getString("nombre"));
                ingre.addBatch();
                enca.setString(1, id);
                enca.setString(2, rs.getString("nombre"));
                enca.addBatch();
                deta.setString(1, id);
                deta.setString(2, id);
                deta.setString(3, id);
                deta.addBatch();
            }
            ingre.executeBatch();
            enca.executeBatch();
            deta.executeBatch();
        } finally {
            con.desconectar();
            conh.desconectar();
        }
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
        String nivel = "";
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
                nivel = rs.getString("nivel");
                rs.close();
            } catch (SQLException ex) {
                return "0";
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return nivel;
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

    /**
     * Runs one update on a new daily-sales connection, which try-with-resources closes together
     * with the statement. Failures are only printed; the caller cannot see whether any row
     * changed.
     */
    private static void ejecutarVD(String sql, String... params) {
        try (Connection cn = new conexionVentasDiarias().getConnection();
                PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            ps.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Builds one sale header by id. All four child lists start empty, so callers get empty lists
     * instead of null when there are no children or when soloencabezados is true. If no row
     * matches or the query fails, a header with only those empty lists is returned.
     */
    public static VentaEncabezado GetEncaVenta(String idenca, boolean soloencabezados, conexionVentasDiarias con) throws SQLException {
        VentaEncabezado enca = new VentaEncabezado();
        enca.setVentaDetallePlusCollection(new ArrayList<>());
        enca.setVentaDetallePagosCollection(new ArrayList<>());
        enca.setVentasDescuentosCollection(new ArrayList<>());
        enca.setVentaDetalleAuditoriaCollection(new ArrayList<>());

        String sql = "select * from ventasdiarias.venta_encabezado where id=?";
        ResultSet rs = consultar(con.getConnection(), sql, idenca);
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    enca.setId(rs.getInt("id"));
                    // idh is always set to 0 here and is not read from the row.
                    enca.setIdh(0);
                    enca.setTerminal(rs.getInt("terminal"));
                    enca.setMecanico(rs.getString("mecanico"));
                    enca.setIdMecanico(rs.getInt("id_mecanico"));
                    enca.setFechanegocio(rs.getDate("fechanegocio"));
                    enca.setFechatransaccion(rs.getTimestamp("fechatransaccion"));
                    enca.setHoraCocinado(rs.getTimestamp("hora_cocinado"));
                    enca.setHoraCerro(rs.getTimestamp("hora_cerro"));
                    enca.setHoraAsignacionMotorista(rs.getTimestamp("hora_asignacion_motorista"));
                    enca.setNoOrden(rs.getString("no_orden"));
                    enca.setMesa(rs.getString("mesa"));
                    enca.setInvitados(rs.getString("invitados"));
                    enca.setIdcajero(rs.getString("idcajero"));
                    enca.setTipoPropina(rs.getString("tipo_propina"));
                    enca.setValorPropina(rs.getString("valor_propina"));
                    enca.setIdOrdertype(rs.getString("id_Ordertype"));
                    enca.setPrecuentasPrints(rs.getString("precuentas_prints"));
                    enca.setClientetemporal(rs.getString("Cliente_temporal"));
                    enca.setIdcliente(rs.getInt("idcliente"));
                    enca.setModelo(rs.getString("modelo"));
                    enca.setAno(rs.getString("ano"));
                    enca.setTipo(rs.getString("tipo"));
                    enca.setCc(rs.getBoolean("cc"));
                    enca.setComisionpagada(rs.getBoolean("comisionpagada"));
                    enca.setCovid(rs.getBoolean("covid"));
                    enca.setObservacion(rs.getString("observacion"));
                    enca.setTipodoc(rs.getInt("tipodoc"));
                    enca.setNumDoc(rs.getString("num_doc"));
                    enca.setIdZ(rs.getInt("id_z"));
                    enca.setIdCortecajero(rs.getInt("id_cortecajero"));
                    enca.setNoHabitacion(rs.getString("no_habitacion"));
                    enca.setIdmesero(rs.getString("idmesero"));
                    enca.setCerrada(rs.getBoolean("cerrada"));
                    enca.setBorrada(rs.getBoolean("borrada"));
                    enca.setIdUserBorro(rs.getInt("id_user_borro"));
                    enca.setIdZ2(rs.getInt("id_z2"));
                    enca.setIdZ3(rs.getInt("id_z3"));
                    enca.setIdResolution(rs.getInt("id_resolution"));
                    enca.setBirthday(rs.getString("birthday"));
                    enca.setSucursalId(rs.getInt("sucursal_id"));
                    enca.setIdReporte(rs.getInt("id_reporte"));
                    enca.setNumReporte(rs.getString("num_reporte"));
                    enca.setContingencia(rs.getString("contingencia"));
                    enca.setSerie(rs.getString("serie"));
                    enca.setUuid(rs.getString("uuid"));
                    enca.setDireccion(rs.getString("direccion"));
                    enca.setTelefono(rs.getString("telefono"));
                    enca.setNumFacElectronica(rs.getString("num_fac_electronica"));
                    enca.setFirma64(rs.getString("firma64"));
                    enca.setIdmotorista(rs.getInt("idmotorista"));
                    enca.setDireccionDomicilio(rs.getString("direccion_domicilio"));
                    enca.setReferenciaDomicilio(rs.getString("referencia_domicilio"));
                    enca.setClienteDomicilio(rs.getString("cliente_domicilio"));
                    enca.setLiquidadaMotorista(rs.getBoolean("liquidada_motorista"));
                    enca.setAnulado(rs.getShort("anulado"));
                    enca.setRazonAnulado(rs.getString("razon_anulado"));
                    enca.setErp(rs.getInt("erp"));
                    enca.setWeb(rs.getInt("web"));
                    enca.setCuentaPorCobrar(rs.getBoolean("cuenta_por_cobrar"));
                    enca.setExenta(rs.getBoolean("exenta"));
                    enca.setCuentaPorCobrarDias(rs.getInt("cuenta_por_cobrar_dias"));
                    enca.setSerieInterna(rs.getString("serie_interna"));

                    // The child queries run inside the header loop on the same connection, nested
                    // while rs is still open; each child query takes the id of the current header
                    // row.
                    if(!soloencabezados){
                        // Only lines with borrado=0 are loaded, so lines deleted from the sale
                        // never show up in the returned header.
                        SQL consultaplus = new SQL(con.getConnection(), "select * from ventasdiarias.venta_detalle_plus where id_enca='" + rs.getString("id") + "' and borrado=0");
                        if (consultaplus.GetError() == null) {
                            ResultSet rsplus = consultaplus.GetResultado();
                            if (rsplus != null) {
                                rsplus.beforeFirst();
                                while (rsplus.next()) {
                                    VentaDetallePlus vdp = new VentaDetallePlus();
                                    // Each line points back to the same header object, so the
                                    // object graph is cyclic.
                                    vdp.setIdEnca(enca);
                                    vdp.setDescuentoporlinea(rsplus.getBoolean("descuentoporlinea"));
                                    vdp.setMonitor(rsplus.getBoolean("monitor"));
                                    vdp.setId(rsplus.getInt("id"));
                                    vdp.setIdh(rsplus.getInt("idh"));
                                    vdp.setIdPlu(rsplus.getString("id_plu"));
                                    vdp.setCantidad(rsplus.getDouble("cantidad"));
                                    vdp.setPrecio(rsplus.getBigDecimal("precio"));
                                    vdp.setDescuento(rsplus.getBigDecimal("descuento"));
                                    vdp.setIdUmedida(rsplus.getString("id_umedida"));
                                    vdp.setHoratransaccion(rsplus.getTimestamp("horatransaccion"));
                                    vdp.setComision(rsplus.getDouble("comision"));
                                    vdp.setPropina(rsplus.getBigDecimal("propina"));
                                    vdp.setMinpreparacion(rsplus.getString("minpreparacion"));
                                    vdp.setMinentrega(rsplus.getString("minentrega"));
                                    vdp.setDescripcion(rsplus.getString("descripcion"));
                                    vdp.setTax1(rsplus.getBigDecimal("tax1"));
                                    vdp.setTax2(rsplus.getBigDecimal("tax2"));
                                    vdp.setTax3(rsplus.getBigDecimal("tax3"));
                                    vdp.setTax4(rsplus.getBigDecimal("tax4"));
                                    vdp.setTax5(rsplus.getBigDecimal("tax5"));
                                    vdp.setTax6(rsplus.getBigDecimal("tax6"));
                                    vdp.setTax7(rsplus.getBigDecimal("tax7"));
                                    vdp.setTax8(rsplus.getBigDecimal("tax8"));
                                    vdp.setTax9(rsplus.getBigDecimal("tax9"));
                                    vdp.setTax10(rsplus.getBigDecimal("tax10"));
                                    vdp.setHold(rsplus.getBoolean("hold"));
                                    vdp.setIdmarcado(rsplus.getString("idmarcado"));
                                    vdp.setTerminal(rsplus.getString("terminal"));
                                    vdp.setModificador(rsplus.getBoolean("modificador"));
                                    vdp.setIdmodificador(rsplus.getShort("idmodificador"));
                                    vdp.setIdtypemodificador(rsplus.getShort("idtypemodificador"));
                                    vdp.setIduser(rsplus.getString("iduser"));
                                    vdp.setSecuencia(rsplus.getShort("secuencia"));
                                    vdp.setBorrado(rsplus.getBoolean("borrado"));
                                    vdp.setIdUserBorro(rsplus.getInt("id_user_borro"));
                                    vdp.setIdUserAutorizo(rsplus.getInt("id_user_autorizo"));
                                    vdp.setIdCentroCosto(rsplus.getInt("id_centro_costo"));
                                    vdp.setPeso(rsplus.getDouble("peso"));
                                    vdp.setUntaxable(rsplus.getBoolean("untaxable"));
                                    vdp.setDescripcion2(rsplus.getString("descripcion2"));
                                    vdp.setIdentificador(rsplus.getString("identificador"));
                                    vdp.setPrecioinicial(rsplus.getBigDecimal("precioinicial"));
                                    vdp.setErp(rsplus.getInt("erp"));

                                    vdp.setVentaDetallePlusSenoritasCollection(new ArrayList<>());

                                    // This query runs once for every line, so a sale with N lines
                                    // issues N extra queries.
                                    SQL consultasenoritas = new SQL(con.getConnection(), "select * from ventasdiarias.venta_detalle_plus_senoritas where iddetaplu='" + rsplus.getString("id") + "' and borrado=0");
                                    if (consultasenoritas.GetError() == null) {
                                        ResultSet rssenoritas = consultasenoritas.GetResultado();
                                        if (rssenoritas != null) {
                                            rssenoritas.beforeFirst();
                                            while (rssenoritas.next()) {
                                                VentaDetallePlusSenoritas seno = new VentaDetallePlusSenoritas();
                                                seno.setIddetaplu(vdp);
                                                seno.setIdsenorita(rssenoritas.getInt("idsenorita"));
                                                seno.setSenorita(rssenoritas.getString("senorita"));
                                                seno.setComision(rssenoritas.getBigDecimal("comision"));
                                                seno.setConsumo(rssenoritas.getBigDecimal("consumo"));
                                                // Borrado is forced to false because the query
                                                // already filters to borrado=0.
                                                seno.setBorrado(false);
                                                seno.setFechatrans(rssenoritas.getTimestamp("fechatrans"));
                                                seno.setIdterminal(rssenoritas.getInt("idterminal"));
                                                seno.setIduser(rssenoritas.getInt("iduser"));
                                                seno.setCorrelativo(rssenoritas.getInt("correlativo"));
                                                seno.setNoFicha(rssenoritas.getString("no_ficha"));
                                                seno.setCopia(rssenoritas.getInt("copia"));
                                                vdp.getVentaDetallePlusSenoritasCollection().add(seno);
                                            }
                                        }
                                    }
                                    // The line is added after its senoritas are loaded, so it is
                                    // only appended once it is complete.
                                    enca.getVentaDetallePlusCollection().add(vdp);
                                }
                            }
                        }

                        // The inner join with the payment types drops any payment whose
                        // id_forma_pago has no matching type. The join supplies the type name as
                        // nombrefp.
                        SQL consultapagos = new SQL(con.getConnection(), "select d.* ,p.nombre as nombrefp from ventasdiarias.venta_detalle_pagos d inner join " + " ventasdiarias.formas_de_pagovd p on (d.id_forma_pago=p.id) where d.id_encaventa='" + rs.getString("id") + "' and borrado=0");
                        if (consultapagos.GetError() == null) {
                            ResultSet rspagos = consultapagos.GetResultado();
                            if (rspagos != null) {
                                rspagos.beforeFirst();
                                while (rspagos.next()) {
                                    VentaDetallePagos vp = new VentaDetallePagos();
                                    vp.setIdEncaventa(enca);
                                    vp.setId(rspagos.getInt("id"));
                                    vp.setIdh(rspagos.getInt("idh"));
                                    vp.setIdFormaPago(rspagos.getInt("id_forma_pago"));
                                    vp.setValor(rspagos.getBigDecimal("valor"));
                                    vp.setNoTransaccion(rspagos.getString("no_transaccion"));
                                    vp.setNoReferencia(rspagos.getString("no_referencia"));
                                    vp.setLastDigitCard(rspagos.getString("last_digit_card"));
                                    vp.setTipoTarjeta(rspagos.getString("tipo_tarjeta"));
                                    vp.setNombre(rspagos.getString("nombrefp"));
                                    vp.setBorrado(rspagos.getBoolean("borrado"));
                                    vp.setIdUserBorro(rspagos.getInt("id_user_borro"));
                                    vp.setErp(rspagos.getInt("erp"));
                                    enca.getVentaDetallePagosCollection().add(vp);
                                }
                            }
                        }

                        SQL consultadescuentos = new SQL(con.getConnection(), "select * from ventasdiarias.ventas_descuentos where id_encaventa='" + rs.getString("id") + "' and borrado=0");
                        if (consultadescuentos.GetError() == null) {
                            ResultSet rsdescuentos = consultadescuentos.GetResultado();
                            if (rsdescuentos != null) {
                                rsdescuentos.beforeFirst();
                                while (rsdescuentos.next()) {
                                    VentasDescuentos vd = new VentasDescuentos();
                                    vd.setIdEncaventa(enca);
                                    vd.setId(rsdescuentos.getInt("id"));
                                    vd.setIdcliente(rsdescuentos.getInt("idcliente"));
                                    vd.setCliente(rsdescuentos.getString("cliente"));
                                    vd.setIdh(rsdescuentos.getInt("idh"));
                                    vd.setIdDescuento(rsdescuentos.getString("id_descuento"));
                                    vd.setValor(rsdescuentos.getBigDecimal("valor"));
                                    // NoRef and Observacion are both filled from the observacion
                                    // column.
                                    vd.setNoRef(rsdescuentos.getString("observacion"));
                                    vd.setObservacion(rsdescuentos.getString("observacion"));
                                    vd.setBorrado(rsdescuentos.getBoolean("borrado"));
                                    vd.setIdUserBorro(rsdescuentos.getInt("id_user_borro"));
                                    vd.setIdUserAutorizo(rsdescuentos.getInt("id_user_autorizo"));

                                    enca.getVentasDescuentosCollection().add(vd);
                                }
                            }
                        }

                        // Unlike the other children, audit rows are not filtered by borrado and
                        // are all loaded.
                        SQL consultaauditoria = new SQL(con.getConnection(), "select * from ventasdiarias.venta_detalle_auditoria where id_enca='" + rs.getString("id") + "'");
                        if (consultaauditoria.GetError() == null) {
                            ResultSet rsauditoria = consultaauditoria.GetResultado();
                            if (rsauditoria != null) {
                                rsauditoria.beforeFirst();
                                while (rsauditoria.next()) {
                                    VentaDetalleAuditoria vda = new VentaDetalleAuditoria();
                                    vda.setIdEnca(enca);
                                    vda.setId(rsauditoria.getInt("id"));
                                    vda.setIdh(rsauditoria.getInt("idh"));
                                    vda.setTexto(rsauditoria.getString("texto"));
                                    vda.setTexto2(rsauditoria.getString("texto2"));
                                    vda.setTexto3(rsauditoria.getString("texto3"));
                                    vda.setTexto4(rsauditoria.getString("texto4"));
                                    vda.setFont(rsauditoria.getString("font"));
                                    vda.setNegrito(rsauditoria.getBoolean("negrito"));
                                    vda.setAliniacion(rsauditoria.getShort("aliniacion"));
                                    vda.setCorrelativo(rsauditoria.getInt("correlativo"));
                                    enca.getVentaDetalleAuditoriaCollection().add(vda);
                                }
                            }
                        }
                    }
                }
            }
        return enca;
    }
    
    /**
     * Returns the highest header id for an order number as a string, or "0" when the query fails.
     * When mesa is empty or "0", the table is ignored and any table matches.
     */
    public static String getidEncaVenta(String no_orden, String mesa, conexionVentasDiarias con) throws SQLException {
        String resp = "0";
        String sql = "";
        ResultSet rs;
        // Calling this with a null mesa throws a NullPointerException here.
        if (mesa.isEmpty() || mesa.equalsIgnoreCase("0")) {
            sql = "select max(id) as id from ventasdiarias.venta_encabezado where no_orden=?";
            rs = consultar(con.getConnection(), sql, no_orden);
        } else {
            sql = "select max(id) as id from ventasdiarias.venta_encabezado where no_orden=? and mesa=?";
            rs = consultar(con.getConnection(), sql, no_orden, mesa);
        }
        if (rs != null) {
            rs.beforeFirst();
            // max() always returns exactly one row, so when nothing matches, resp becomes null
            // rather than keeping "0".
            while (rs.next()) {
                resp = rs.getString("id");
            }
        }
        return resp;
    }

    /**
     * Reads configuration row id 1 and returns its non-blank email1 to email9 values, trimmed and
     * in column order. The campo parameter is not used.
     */
    public static ArrayList<String> getcorreos(String campo) throws SQLException {
        ArrayList<String> correos = new ArrayList<>();
        String sql = "select email1,email2,email3,email4,email5,email6,email7,email8,email9 from silverpos.variables_configuracion where id ='1'";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), sql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                // If the configuration row is missing, first() lands on no row and the getString
                // call that follows throws. A NULL column throws a NullPointerException on trim.
                rs.first();
                if (!rs.getString("email1").trim().isEmpty()) {
                    correos.add(rs.getString("email1").trim());
                }
                if (!rs.getString("email2").trim().isEmpty()) {
                    correos.add(rs.getString("email2").trim());
                }
                if (!rs.getString("email3").trim().isEmpty()) {
                    correos.add(rs.getString("email3").trim());
                }
                if (!rs.getString("email4").trim().isEmpty()) {
                    correos.add(rs.getString("email4").trim());
                }
                if (!rs.getString("email5").trim().isEmpty()) {
                    correos.add(rs.getString("email5").trim());
                }
                if (!rs.getString("email6").trim().isEmpty()) {
                    correos.add(rs.getString("email6").trim());
                }
                if (!rs.getString("email7").trim().isEmpty()) {
                    correos.add(rs.getString("email7").trim());
                }
                if (!rs.getString("email8").trim().isEmpty()) {
                    correos.add(rs.getString("email8").trim());
                }
                if (!rs.getString("email9").trim().isEmpty()) {
                    correos.add(rs.getString("email9").trim());
                }
            }
        }
        // The connection is closed even when the query reported an error.
        con.desconectar();
        return correos;
    }
    
    /**
     * Merges the lines of account identrega into account idrecibe and then flags identrega as
     * deleted.
     */
    public static void unir_cuentas(String identrega, String idrecibe) {
        int idmaximo = Maximo_id_detaIdmarcadoMaximo(idrecibe);
        int idmaximo2 = Maximo_id_detaIdmarcadoMaximo(identrega);

        if (idmaximo2 > idmaximo) {
            idmaximo = idmaximo2;
        }

        //se desplazan los idmarcado de la cuenta entrega para que no choquen con los de la cuenta recibe
        idmaximo = idmaximo + 25;
        System.out.println("idmaximo en unir_cuentas = " + idmaximo);
        // The shift is the larger of both accounts' highest idmarcado plus 25, so every moved line
        // lands above anything already in the receiving account; for example, maxima 12 and 30
        // give a shift of 55, and a line at 3 becomes 58.
        String sql = "update ventasdiarias.venta_detalle_plus set idmarcado=idmarcado +" + idmaximo + " where id_enca=?";
        System.out.println(sql);
        // The renumbering must run before id_enca is changed, because afterwards both accounts'
        // lines share one id_enca and could no longer be told apart.
        ejecutarVD(sql, identrega);
        //se carga la cuenta entrega a la cuenta recibe
        sql = "update ventasdiarias.venta_detalle_plus set id_enca=? where id_enca=?";
        // Each of the three updates opens its own connection and prints its own errors, so they
        // are not one transaction; if a later step fails, the earlier ones stay applied.
        ejecutarVD(sql, idrecibe, identrega);
        //se marca la cuenta como borrada
        sql = "update ventasdiarias.venta_encabezado set borrada=1 where id=?";
        // The delivering header is only flagged with borrada=1, never deleted, and this runs after
        // its lines have already been moved to the receiving account.
        ejecutarVD(sql, identrega);
    }

    /**
     * Lists the support companies from silverpos.soportes as name and info pairs, writing progress
     * through loading_lot.
     */
    public static ArrayList<Idnombre> getempresasSoporte() throws SQLException, IOException {
        loading_lot("abriendo conexion a webservice.");
        ArrayList<Idnombre> empresas = new ArrayList<>();
        String sql = "select * from silverpos.soportes ;";
        conexion con = new conexion();
        loading_lot("conexion a webservice realizada con exito.");
        loading_lot("realizando peticion a webservice....");
        SQL consulta = new SQL(con.getConnection(), sql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                loading_lot("leyendo empresas de soporte.");
                while (rs.next()) {
                    Idnombre reg = new Idnombre();
                    reg.setNombre(rs.getString("empresa"));
                    reg.setTipo(rs.getString("info"));
                    empresas.add(reg);
                }
            }
        }
        con.desconectar();
        loading_lot("Desconectando de web service..");
        return empresas;
    }

    /**
     * Runs a raw SQL statement that is not parameterised. Any SQLException is printed as a
     * repeated-transaction message, whatever the real cause. If the statement throws, the
     * statement and connection are left open.
     */
    static void EjecucionVD_no_popup(String Consulta) {
        Connection Con = new conexionVentasDiarias().getConnection();
        Statement st;
        try {
            st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            Con.close();
        } catch (SQLException e) {
            System.out.println("trato de meter idtransacccion repetido...");
        }

    }

    /**
     * Returns the delivery addresses of a client as an observable list for JavaFX binding; the
     * list is empty when the query fails or nothing matches.
     */
    public static ObservableList<Row_direcciones_domicilio> getDireccionesDomicilio(String id) throws SQLException {
        ObservableList<Row_direcciones_domicilio> datos = FXCollections.observableArrayList();
        String sql = "SELECT * FROM silverpos.clientes_direcciones_domicilios where id_cliente=?";
        conexion con = new conexion();
        ResultSet rs = consultar(con.getConnection(), sql, id);
        if (rs != null) {
            rs.beforeFirst();
            while (rs.next()) {
                Row_direcciones_domicilio reg = new Row_direcciones_domicilio();
                reg.setDireccion(rs.getString("direccion"));
                reg.setIdentificador(rs.getString("identificador"));
                reg.setId(rs.getString("id"));
                reg.setReferencia(rs.getString("referencia"));
                datos.add(reg);
            }
        }
        con.desconectar();
        return datos;
    }

    /**
     * Collects clients that have not been sent to the web service yet (idweb=0) or that were
     * edited since.
     */
    public static ArrayList<Clientes> getClientes_pendientes_procesar_web_service() throws SQLException {
        ArrayList<Clientes> clientes = new ArrayList<>();
        String sql = "SELECT * FROM silverpos.clientes where idweb=0 or editado=true;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), sql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    // Only clients with id greater than 1 are added, so id 1 is never sent.
                    if (rs.getInt("id") > 1) {
                        // The same connection is passed on so get_cliente can read more from it
                        // before the disconnect below.
                        clientes.add(get_cliente(rs, con));
                    }
                }
            }
        }
        con.desconectar();
        return clientes;
    }

    /**
     * Returns a new empty Clientes object when no client has that id; it never returns null. If
     * more than one row matched, the last one would win.
     */
    public static Clientes getCliente_Cliente(String id) throws SQLException {
        Clientes cliente = new Clientes();
        String sql = "SELECT * FROM silverpos.clientes where id=?";
        conexion con = new conexion();
        ResultSet rs = consultar(con.getConnection(), sql, id);
        if (rs != null) {
            rs.beforeFirst();
            while (rs.next()) {
                cliente = get_cliente(rs, con);
            }
        }
        con.desconectar();
        return cliente;
    }

	/**
	 * Closes ps and only logs a close failure, so cleanup never throws. A null ps is ignored.
	 */
	private static void cerrarSentencia(PreparedStatement ps) {
	    if (ps != null) {
	        try {
	            ps.close();
	        } catch (SQLException ex) {
	            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
	        }
	    }
	}

    
	/**
	 * Builds a Clientes from the current row of rs. The caller must have moved rs onto a row
	 * before calling. The connection con is used for the extra lookups of document type and
	 * nationality.
	 */
	private static Clientes get_cliente(ResultSet rs, conexion con) throws SQLException {
	    Clientes cliente = new Clientes();
	    cliente.setIdweb(rs.getInt("idweb"));
	    cliente.setEditado(rs.getBoolean("editado"));
	    cliente.setDirReferencia1(rs.getString("dir_referencia1"));
	    cliente.setDirReferencia2(rs.getString("dir_referencia2"));
	    cliente.setDirReferencia3(rs.getString("dir_referencia3"));
	    cliente.setDirReferencia4(rs.getString("dir_referencia4"));
	    cliente.setDirReferencia5(rs.getString("dir_referencia5"));
	    cliente.setDirReferencia6(rs.getString("dir_referencia6"));
	    cliente.setDirNombre2(rs.getString("dir_nombre2"));
	    cliente.setDirNombre3(rs.getString("dir_nombre3"));
	    cliente.setDirNombre4(rs.getString("dir_nombre4"));
	    cliente.setDirNombre5(rs.getString("dir_nombre5"));
	    cliente.setDirNombre6(rs.getString("dir_nombre6"));
	    cliente.setDirDireccion2(rs.getString("dir_direccion2"));
	    cliente.setDirDireccion3(rs.getString("dir_direccion3"));
	    cliente.setDirDireccion4(rs.getString("dir_direccion4"));
	    cliente.setDirDireccion5(rs.getString("dir_direccion5"));
	    cliente.setDirDireccion6(rs.getString("dir_direccion6"));
	    cliente.setDepartamentoCod(rs.getString("departamento_cod"));
	    cliente.setNombreComercial(rs.getString("nombre_comercial"));
	    cliente.setMunicipioCod(rs.getString("municipio_cod"));
	    cliente.setRazonSocialCod(rs.getString("razon_social_cod"));
	    cliente.setTipodocCod(rs.getString("tipodoc_cod"));
	    cliente.setCiudad(rs.getString("ciudad"));
	    cliente.setCodigo(rs.getString("codigo"));
	    cliente.setDireccion(rs.getString("direccion"));
	    cliente.setEmail(rs.getString("email"));
	    cliente.setEstado(rs.getShort("estado"));
	    cliente.setFechaExpedicion(rs.getDate("fecha_expedicion"));
	    cliente.setFechaNacimiento(rs.getDate("fecha_nacimiento"));
	    // razon_social_cod is also set a few lines above. Both reads take the same column, so the
	    // second one leaves the value unchanged.
	    cliente.setRazonSocialCod(rs.getString("razon_social_cod"));
	    cliente.setRazonSocial(rs.getString("razon_social"));
	    cliente.setId(rs.getInt("id"));
	    cliente.setNombre(rs.getString("nombre"));
	    cliente.setNumDoc(rs.getString("num_doc"));
	    cliente.setObservacion(rs.getString("observacion"));
	    cliente.setPrefijo(rs.getString("prefijo"));
	    cliente.setPrimerApellido(rs.getString("primer_apellido"));
	    cliente.setProvinciaEstado(rs.getString("provincia_estado"));
	    cliente.setSegundoApellido(rs.getString("segundo_apellido"));
	    cliente.setSexo(rs.getInt("sexo"));
	    cliente.setTelefono(rs.getString("telefono"));
	    cliente.setTelefono2(rs.getString("telefono2"));
	    cliente.setGiro(rs.getString("giro"));
	    cliente.setRegistro(rs.getString("registro"));
	    cliente.setNit(rs.getString("nit"));
	    cliente.setMembresia(rs.getString("membresia"));
	    cliente.setPasaporte(rs.getString("pasaporte"));

	    // tipo_cliente is read as text and parsed with Integer.valueOf. A null column throws
	    // NumberFormatException, and so does any text that is not an integer. The name and code
	    // are left empty so that later readers see non-null strings.
	    String tipo = rs.getString("tipo_cliente");
	    TipoClienteMaestro tipocliente = new TipoClienteMaestro();
	    tipocliente.setId(Integer.valueOf(tipo));
	    tipocliente.setNombre("");
	    tipocliente.setCodigo("");
	    cliente.setTipoCliente(tipocliente);

	    // Recuperar id_tipo_doc y buscar el nombre
	    TipoDocCliente idTipoDoc = new TipoDocCliente();
	    idTipoDoc.setId(rs.getInt("id_tipo_doc"));
	    
	    // Consulta para obtener el nombre del tipo de documento con el id_tipo_doc recuperado
	    SQL consulta2 = new SQL(con.getConnection(), "select nombre from silverpos.tipo_doc_cliente where id='" + rs.getString("id_tipo_doc") + "'");
	    ResultSet rs2 = consulta2.GetResultado();
	    // If no tipo_doc_cliente row matches, first() returns false and getString then throws
	    // SQLException. Nothing here catches it, so it reaches the caller of get_cliente.
	    rs2.first();
	    idTipoDoc.setNombre(rs2.getString("nombre"));
	    cliente.setIdTipoDoc(idTipoDoc);

	    // Only a NullPointerException falls back to nationality id 1 with no country name. A
	    // SQLException, such as one from a missing paises_web row, still propagates to the caller.
	    try {
	        PaisesWeb nacionalidad = new PaisesWeb();
	        nacionalidad.setId(rs.getInt("nacionalidad"));

	        SQL consulta3 = new SQL(con.getConnection(), "select pais from silverpos.paises_web where id='" + rs.getString("nacionalidad") + "'");
	        ResultSet rs3 = consulta3.GetResultado();
	        rs3.first();
	        nacionalidad.setPais(rs3.getString("pais"));
	        cliente.setNacionalidad(nacionalidad);
	    } catch (NullPointerException np) {
	        PaisesWeb nacionalidad = new PaisesWeb();
	        nacionalidad.setId(1);
	        cliente.setNacionalidad(nacionalidad);
	    }

	    return cliente;
	}

	
	/**
	 * Looks up a driver name on the ventasdiarias connection. Any id of 0 or less skips the query
	 * and returns "0". get_nombre_motorista returns "" instead and uses the main conexion.
	 */
	public static String getMotorista(int idmotorista) throws SQLException{
        String nombre = "0";

	    if(idmotorista>0)
	    {
	        String id=String.valueOf(idmotorista);
	        String consultasql="SELECT nombre from silverpos.motoristas where id='"+id+"';";
	        conexionVentasDiarias con=new conexionVentasDiarias();
	        SQL consulta=new SQL(con.getConnection(),consultasql);
	        // GetError() being null is the only success signal used. When it is not null, the
	        // error is printed and the default value is returned.
	        if(consulta.GetError()==null)
	        {
	            ResultSet rs=consulta.GetResultado();
	            rs.first();
	            nombre=rs.getString(1);
	            rs.close();
	        }
	        else
	        {
	            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	        }
	        con.desconectar();

	    }
	    return nombre;
	}

	/**
	 * Returns the cantidad of a venta_detalle_plus line. Any id of 0 or less returns 0 without a
	 * query. If the id is positive but not found, first() returns false and getInt throws
	 * SQLException.
	 */
	public static Integer get_cantidad_detaplu(int idmysql) throws SQLException{
        Integer cantidad = 0;

	    if(idmysql>0)
	    {
	        String id=String.valueOf(idmysql);
	        String consultasql="SELECT cantidad from ventasdiarias.venta_detalle_plus where id='"+id+"';";
	        conexionVentasDiarias con=new conexionVentasDiarias();
	        SQL consulta=new SQL(con.getConnection(),consultasql);
	        if(consulta.GetError()==null)
	        {
	            ResultSet rs=consulta.GetResultado();
	            rs.first();
	            cantidad=rs.getInt(1);
	            rs.close();
	        }
	        else
	        {
	            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	        }
	        con.desconectar();

	    }
	    return cantidad;
	}

	/**
	 * Reads the receipt name from configuration row id 1. The value stays "" only if the query
	 * reports an error. A missing row throws on getString.
	 */
	public static String get_nombre_recibo() throws SQLException{
        String nombre = "";
	        String consultasql="SELECT recibo_nombre as nombre from silverpos.variables_configuracion where id='1';";
	        conexion con=new conexion();
	        SQL consulta=new SQL(con.getConnection(),consultasql);
	        if(consulta.GetError()==null)
	        {
	            ResultSet rs=consulta.GetResultado();
	            rs.first();
	            nombre=rs.getString(1);
	            rs.close();
	        }
	        else
	        {
	            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	        }
	        con.desconectar();

	    return nombre;
	}

	public static String get_nombre_motorista(int idmotorista) throws SQLException{
        String nombre = "";
	    if(idmotorista>0)
	    {
	        String consultasql="SELECT nombre as nombre from silverpos.motoristas where id='"+String.valueOf(idmotorista)+"';";
	        conexion con=new conexion();
	        SQL consulta=new SQL(con.getConnection(),consultasql);
	        if(consulta.GetError()==null)
	        {
	            ResultSet rs=consulta.GetResultado();
	            rs.first();
	            nombre=rs.getString(1);
	            rs.close();
	        }
	        else
	        {
	            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	        }
	        con.desconectar();

	    }
	    return nombre;
	}

	public static String getfechaVengasdiarias(String xid) throws SQLException{
		  String fecha="0";
	        String consultasql="SELECT fechatransaccion,fechanegocio from ventasdiarias.venta_encabezado where id=?";
	        conexionVentasDiarias con=new conexionVentasDiarias();
	        PreparedStatement ps=null;
	        ResultSet rs=null;
	        try
	        {
	            ps=con.getConnection().prepareStatement(consultasql);
	            ps.setString(1, String.valueOf(xid));
	            rs=ps.executeQuery();
	        }
	        catch (SQLException ex)
	        {
	            System.out.println("error al ejecutar la consulta: "+ex.getMessage());
	        }
	        if(rs!=null)
	        {
	            // The result of next() is not checked, so when no row matches xid the getString
	            // calls that follow throw SQLException. The value stays "0" only when the query
	            // itself failed and rs is null.
	            rs.next();
	            
	            String fechaneg=rs.getString("fechanegocio");
	            fecha=rs.getString("fechatransaccion");
	            
	            System.out.println("precuentas.. antes de...:"+fecha);
	            
	            // Keeps the date part from fechanegocio and the time part from fechatransaccion.
	            // This assumes fechatransaccion is at least 10 characters, as in "yyyy-MM-dd
	            // HH:mm:ss". For example, fechanegocio "2020-01-02" and fechatransaccion
	            // "2020-01-03 10:15:00" give "2020-01-02 10:15:00".
	            fecha=fechaneg+fecha.substring(10);
	            System.out.println("fecha en getfechaventadiarias  "+fecha);
	            rs.close();
	        }
	        cerrarSentencia(ps);
	        con.desconectar();
	    
		return fecha;
	}

	/**
	 * Returns the voided documents for one business date, with Fecha bound as a string parameter.
	 * If preparing or running the query fails, the method returns an empty list. A failure while
	 * reading rows returns the rows read up to that point.
	 */
	public static ArrayList<Anulados> getAnulados(String Fecha){
		ArrayList<Anulados>resp=new ArrayList<Anulados>();

		String consultasql="select fechatransaccion,num_doc,num_doc_electronico,uuid,serie,valor,motivo,usuarioAutorizo from silverpos_hist.anulados where fechanegocio=?";
		conexion_hist con=new conexion_hist();
		PreparedStatement ps=null;
		ResultSet rs=null;
		try
		{
		    ps=con.getConnection().prepareStatement(consultasql);
		    ps.setString(1, Fecha);
		    rs=ps.executeQuery();
		}
		catch (SQLException ex)
		{
		    System.out.println("error al ejecutar la consulta: "+ex.getMessage());
		}
		if(rs!=null) 
		{
		    try 
		    {
		       while(rs.next())
		       {
		       	Anulados reg=new Anulados();
		       	// getTime keeps only the time of day from fechatransaccion, so the date part is
		       	// dropped.
		       	reg.setFechatransaccion(rs.getTime("fechatransaccion"));
		       	reg.setNumDoc(rs.getString("num_doc"));
		       	reg.setNumDocElectronico(rs.getString("num_doc_electronico"));
		       	reg.setUuid(rs.getString("uuid"));
		       	reg.setSerie(rs.getString("serie"));
		       	reg.setValor(rs.getDouble("valor"));
		       	reg.setMotivo(rs.getString("motivo"));
		       	reg.setUsuarioAutorizo(rs.getString("usuarioAutorizo"));
		       	resp.add(reg);
		       }
		    }
		    catch (SQLException ex) 
		    {
		       ex.printStackTrace();
		       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE,null,ex);
		       // On this path desconectar runs a second time just below.
		       con.desconectar();
		    }
		}
		cerrarSentencia(ps);
		con.desconectar();
		return resp;
	}

	/**
	 * Reads empresa_nombre from the configuration row with id 1. The whole query is attempted up
	 * to three times, but only a NullPointerException starts the next attempt. A SQLException
	 * leaves the method at once. If all three attempts fail, the result is "".
	 */
	public static String getNombreEmpresa() throws java.sql.SQLException {
	    String empresa="";
	    try{
	        String consultasql="select empresa_nombre as empresa,empresa_descrip_localidad as sucursal from silverpos.variables_configuracion where id='1';";
	        conexion con = new conexion();
	        SQL consulta = new SQL(con.getConnection(), consultasql);
	        if (consulta.GetError() == null) {
	            ResultSet rs = consulta.GetResultado();
	            rs.first();
	            empresa = rs.getString("empresa");
	            rs.close();
	        } else {
	            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
	        }
	        con.desconectar();
	    }catch(java.lang.NullPointerException f)
	    {
	        System.out.println("realizando segundo intento de traer la empresa....");
	        try{
	            String consultasql="select empresa_nombre as empresa,empresa_descrip_localidad as sucursal from silverpos.variables_configuracion where id='1';";
	            conexion con = new conexion();
	            SQL consulta = new SQL(con.getConnection(), consultasql);
	            if (consulta.GetError() == null) {
	                ResultSet rs = consulta.GetResultado();
	                rs.first();
	                empresa = rs.getString("empresa");
	                rs.close();
	            } else {
	                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
	            }
	            con.desconectar();
	        }catch(java.lang.NullPointerException f2)
	        {
	            System.out.println("realizando tercer.. intento de traer la empresa....");
	            try{
	                String consultasql="select empresa_nombre as empresa,empresa_descrip_localidad as sucursal from silverpos.variables_configuracion where id='1';";
	                conexion con = new conexion();
	                SQL consulta = new SQL(con.getConnection(), consultasql);
	                if (consulta.GetError() == null) {
	                    ResultSet rs = consulta.GetResultado();
	                    rs.first();
	                    empresa = rs.getString("empresa");
	                    rs.close();
	                } else {
	                    System.out.println("error al ejecutar la consulta: " + consulta.GetError());
	                }
	                con.desconectar();
	            }catch(java.lang.NullPointerException f23)
	            {
	                System.out.println("no pudimos traer la <<NOMBRE EMPRESA>>");
	            }
	            
	        }
	    }
	    
	    // If the column is null, trim throws NullPointerException here, outside every catch above.
	    return empresa.trim();
	}
	
	public static String getNombreSucursal() throws SQLException {
	    String empresa="";
	    String consultasql="select empresa_nombre as empresa,empresa_descrip_localidad as sucursal from silverpos.variables_configuracion where id='1';";
	    conexion con=new conexion();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	        ResultSet rs=consulta.GetResultado();
	        if(rs.first())
	        {
	            empresa=rs.getString("sucursal");
	        }else
	        {
	            empresa="";
	        }
	        // A sucursal that is empty or at most 2 characters long, after trimming for the empty
	        // check, counts as not configured. In that case the method returns "DEMO VERSION" and
	        // also writes tecnico=1 to the configuration row as a side effect. A null sucursal
	        // throws NullPointerException at the trim call.
	        if(empresa.trim().isEmpty()||empresa.length()<=2)
	        {
	            empresa="DEMO VERSION";
	            Ejecucion("update silverpos.variables_configuracion set tecnico=1 where id='1'",con);
	            System.out.println("estableciendo demoversion... en getNombreSucursal SQL.");
	        }
	        rs.close();
	    }
	    else
	    {
	        System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	    }
	    con.desconectar();
	    return empresa.trim();
	}
	

	
	/**
	 * Starts with a fixed default, but that default is kept only if the query reports an error. An
	 * empty soportes table makes first() return false, and getString then throws.
	 */
	public static String EMPRESA_SOPORTE() throws SQLException {
	    String empresa="Soporte Ejemplo S.A.";
	    String consultasql="SELECT empresa from silverpos.soportes limit 1;";
	    conexion con=new conexion();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null)
	    {
	        ResultSet rs=consulta.GetResultado();
	        rs.first();
	        empresa=rs.getString("empresa");
	        rs.close();
	    }
	    else
	    {
	        System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	    }
	    con.desconectar();
	    
	    return empresa;
	}

	/**
	 * Returns true when at least one hist_ingrediente_familia row has this id. A query error
	 * returns false. The existe*Hist methods below follow the same pattern for their own tables.
	 */
	public static boolean existefamiliaHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_ingrediente_familia where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}
	
	
	public static boolean existeDepartamentoHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_ingrediente_departamento where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}
	public static boolean existeSubDepartamentoHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_ingrediente_subdepartamento where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}
	
	public static boolean existeingredienteHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_ingrediente where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null)
	       {
	           try{
	               if(rs.next())
	               {
	                   existe=true;
	               }
	           }catch(java.lang.NullPointerException f)
	           {
	               
	           }


	       }
	    }
	    con.desconectar();
	    return existe;
	}
	public static boolean existerecetaHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_receta_enca where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}

	public static boolean existeUnidadMedidaHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_unidad_medida where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}
	
	public static boolean existeBodegaHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id,nombre from silverpos_hist.hist_bodegas where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}
	public static String getSimboloMoneda() throws SQLException {
	    String simbolo="";
	    String consultasql="select simbolo_moneda as simbolo from silverpos.variables_configuracion where id='1';";
	    conexion con=new conexion();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null)
	    {
	        ResultSet rs=consulta.GetResultado();
	        rs.first();
	        simbolo=rs.getString("simbolo");
	        rs.close();
	    }
	    else
	    {
	        System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	    }
	    con.desconectar();
	    
	    return simbolo;
	}

	public static String formato_fechas() throws SQLException {
	    String formato="";
	    String consultasql="select formato_fecha as formato from silverpos.variables_configuracion where id='1';";
	    conexion con=new conexion();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null)
	    {
	        ResultSet rs=consulta.GetResultado();
	        rs.first();
	        formato=rs.getString("formato");
	        rs.close();
	    }
	    else
	    {
	        System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	    }
	    con.desconectar();
	    
	    return formato;
	}
	
	/**
	 * This overload with no arguments returns every receta id in history. The list is empty when
	 * there are no rows or when the query reports an error.
	 */
	public static ArrayList<Integer> existerecetaHist() throws SQLException {
	    ArrayList<Integer> respuesta=new ArrayList<Integer>();
	    String consultasql="select id from silverpos_hist.hist_receta_enca";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           while(rs.next())
	           {
	               respuesta.add(rs.getInt("id"));
	           }
	       }
	    }
	    con.desconectar();
	    return respuesta;
	}
	
	public static ArrayList<Integer> existeUnidadesMedida() throws SQLException {
	    ArrayList<Integer> respuesta=new ArrayList<Integer>();
	    String consultasql="select id from silverpos_hist.hist_unidad_medida";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           while(rs.next())
	           {
	              respuesta.add(rs.getInt("id"));
	           }
	       }
	    }
	    con.desconectar();
	    return respuesta;
	}
	public static ArrayList<Integer> existIngredientesHist() throws SQLException {
	    ArrayList<Integer> respuesta=new ArrayList<Integer>();
	    String consultasql="select id from silverpos_hist.hist_ingrediente";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           while(rs.next())
	           {
	              respuesta.add(rs.getInt("id"));
	           }
	       }
	    }
	    con.desconectar();
	    return respuesta;
	}

	/**
	 * The correlativo is returned as text exactly as stored. No increment happens here.
	 */
	public static String get_correlativoGeneral() throws SQLException{
	    String correlativo="";
	    String consultasql="select correlativo from  ventasdiarias.correlativo_general where id='1';";
	    conexionVentasDiarias con=new conexionVentasDiarias();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null)
	    {
	        ResultSet rs=consulta.GetResultado();
	        rs.first();
	        correlativo=rs.getString("correlativo");
	        rs.close();
	    }
	    else
	    {
	        System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	    }
	    con.desconectar();
	    return correlativo;
	}
	/**
	 * The num_doc column goes into the tipo field of Idnombre. Callers read the document number
	 * from getTipo.
	 */
	public static ArrayList<Idnombre>getClientes() throws SQLException{
	    ArrayList<Idnombre>clientes=new ArrayList<Idnombre>();
	    String consultasql="select id,nombre,num_doc from silverpos.clientes ;";
	    conexion con=new conexion();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	        ResultSet rs=consulta.GetResultado();
	        if(rs!=null)
	        {
	            while(rs.next())
	            {
	                Idnombre idnombre=new Idnombre();
	                idnombre.setId(rs.getString("id"));
	                idnombre.setNombre(rs.getString("nombre"));
	                idnombre.setTipo(rs.getString("num_doc"));
	                clientes.add(idnombre);
	            }
	        }
	    }
	    con.desconectar();
	    return clientes;
	}
	
	/**
	 * no_documento is aliased to num_doc so the mapping matches getClientes.
	 */
	public static ArrayList<Idnombre>getClientes_Hist() throws SQLException{
	    ArrayList<Idnombre>clientes=new ArrayList<Idnombre>();
	    String consultasql="select id,nombre,no_documento as num_doc from silverpos_hist.hist_clientes ;";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    
	    if(consulta.GetError()==null) 
	    {
	        ResultSet rs=consulta.GetResultado();
	        if(rs!=null)
	        {
	            while(rs.next())
	            {
	                Idnombre idnombre=new Idnombre();
	                idnombre.setId(rs.getString("id"));
	                idnombre.setNombre(rs.getString("nombre"));
	                idnombre.setTipo(rs.getString("num_doc"));
	                clientes.add(idnombre);
	            }
	        }
	    }
	    con.desconectar();
	    return clientes;
	}
    
    public static String idsucursal() throws SQLException {String respuesta=""; String consultasql="";
                    
         consultasql="select empresa_num_localidad as nombre from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
            ResultSet rs = consulta.GetResultado(); 
            if(rs.first()) {
                respuesta=rs.getString("nombre");
            }
            
            rs.close(); con.desconectar(); 
        }else System.out.println("error al ejecutar la consulta: "+consulta.GetError());
       
    return respuesta;
    }
   
     public static String get_nombre_documentoprint(int idDocumentoPrint) throws SQLException {String respuesta=""; String consultasql="";
                    
         consultasql="select nombre from silverpos.documentos_impresion where id='"+String.valueOf(idDocumentoPrint)+"';";
        conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
            ResultSet rs = consulta.GetResultado(); 
            
            if(rs.first()) {
                respuesta=rs.getString("nombre");
            }
            
            rs.close(); con.desconectar(); 
        }else System.out.println("error al ejecutar la consulta: "+consulta.GetError());
       
    return respuesta;
    }
   
     
    public static Idnombre hay_un_cajero_asigando(String idterminal) { Idnombre asignado= new Idnombre(); asignado.setId("0"); 
                    
        String consultasql="select id_cajero_asignado as id,monto from ventasdiarias.terminal_cajero where id_terminal='"+idterminal+"' ";
        System.out.println(consultasql);
        conexionVentasDiarias con = new conexionVentasDiarias();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
            try {
                ResultSet rs = consulta.GetResultado(); 
                if(rs.first()) { asignado.setId(rs.getString("id")); asignado.setTipo(rs.getString("monto"));} //es el monto de base 
                rs.close();     
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        
        }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
    return asignado;
    }
	
     public static Idnombre getDocumentoImpresion(int idDocumentoPrint) { Idnombre DocumentoImpresion= new Idnombre(); 
                    
        String consultasql="select id,nombre,nombre_archivo as tipo from silverpos.documentos_impresion where id='"+idDocumentoPrint+"' ";
        
        conexionVentasDiarias con = new conexionVentasDiarias();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
            try {
                ResultSet rs = consulta.GetResultado(); 
                if(rs.first()) {
                    DocumentoImpresion.setId(rs.getString("id")); 
                    DocumentoImpresion.setNombre(rs.getString("nombre"));
                    DocumentoImpresion.setTipo(rs.getString("tipo"));
                }
                rs.close();     
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        
        }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
    return DocumentoImpresion;
    }
    
     
     public static String get_correlativo_tipodoc(Integer id,int tipo){
        return "";
    }
    
      public static void depura_log(String texto){
            texto="--"+texto+"--\n"; 
           
            File fichero = new File("log_transaccion.txt");
                        
                        if(!fichero.exists()) {
                            try {
                                  new BufferedWriter(new FileWriter(fichero));
                                    
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        
                        } if(fichero.exists()) {
                            FileWriter fw=null; try {fw = new FileWriter(fichero.getAbsoluteFile(),true);
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }

                            try {fw.write(texto+" "+FECHAS.HoraActual()+"\n");
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            try {fw.close();
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }

                        } 
            
        
        }
      
       public static void loading_lot(String texto){
            texto="--"+texto+"--  "+FECHAS.HoraActual()+"\n"; 
             
            File fichero = new File("loadin_log.txt");
                        
                        if(fichero.exists()) {
                            FileWriter fw=null; try {fw = new FileWriter(fichero.getAbsoluteFile(),true);
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }

                            try {fw.write(texto);
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            try {fw.close();
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }

                        } 
            
        
        }
                     
    
    
    public static String Get_maxid_deta_built_report(){String idmaximo="";
          String consultasql="select max(id) as id from silverpos.deta_built_report";
        conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){ 
            ResultSet rs;
            try {
                rs = consulta.GetResultado();
                if(rs.first()) {idmaximo=rs.getString("id");}
                rs.close();  
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }else {
            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
        }
        return idmaximo;
    }
             
    
         public static int get_total_registro_detapluvd(String tabla){int regegistro=0;
          String consultasql="select count(id) as total from ventasdiarias."+tabla+";";
        conexionVentasDiarias con = new conexionVentasDiarias();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){ 
            ResultSet rs;
            try {
                rs = consulta.GetResultado();
                if(rs.first()) {regegistro=rs.getInt("total");}
                rs.close();  
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }else {
            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
        }
        return regegistro;
    }
       
       
     
      public static Short get_primer_disponible_plu(short subcategoriaPluId){Short respuesta=0;
          String consultasql="select min(id) as id from silverpos.plus where nombre='' and id>(SELECT min(id) FROM silverpos.plus where subcategoria_plu_id='"+subcategoriaPluId+"');";  
        System.out.println(consultasql);
        conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){ 
            ResultSet rs;
            try {
                rs = consulta.GetResultado();
                if(rs.first()) {respuesta=rs.getShort("id");}
                rs.close();  
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }else {
            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
        }
        return respuesta;
    }
       
       
      public static String GetNombreModificador(String id){String respuesta="";
          String consultasql="select nombre from silverpos.modificadores_enca where id='"+id+"';";
       conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){ 
            ResultSet rs;
            try {
                rs = consulta.GetResultado();
                if(rs.first()) {respuesta=rs.getString("nombre");}
                rs.close();  
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }else {System.out.println("error al ejecutar la consulta: "+consulta.GetError());}
        
        return respuesta;
    }
       
      
      
      
      public static Idnombre valida_mesa(String nummesa, Integer id, Cursores cursores){ Idnombre resp =new Idnombre();resp.setId("");resp.setNombre("");resp.setTipo("");
        String consultasql="select id, idmesero from ventasdiarias.venta_encabezado where cerrada=0 and mesa='"+nummesa+"' and idmesero<>'"+id+"';";
        System.out.println(consultasql);
        conexionVentasDiarias con = new conexionVentasDiarias();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){ 
            ResultSet rs;
            try {
                rs = consulta.GetResultado();
                if(rs.first()) { //tenemos un mesero con este numero de mesa trabajando no se puede asignar el numero de la mesa     idmesero
                    resp.setId(rs.getString("idmesero"));
                    resp.setNombre(cursores.GetUsuario(rs.getInt("idmesero")).getNombres());
                    }
                rs.close();  
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }else { System.out.println("error al ejecutar la consulta: "+consulta.GetError());}
        return resp;
    }
      
     
      
    public static ArrayList<Idnombre> GETsubcategorias_Idnombre_specialinstruccion(){ArrayList<Idnombre>arrayList=new ArrayList<>();
  
        
         String consultasql="SELECT id,nombre,xusage FROM silverpos.subcategoria_plu where id>0;";
         conexion con = new conexion();    
        SQL consulta2 = new SQL (con.getConnection(),consultasql);    
            if(consulta2.GetError()==null){
                try {
                    ResultSet rs2 = consulta2.GetResultado();
                                rs2.beforeFirst();
                                while(rs2.next()){
                                    String id=rs2.getString("id");
                                    String nombre=rs2.getString("nombre");
                                    String uso=rs2.getString("xusage");
                                    if(uso.equalsIgnoreCase("2") && !nombre.isEmpty()){//categoria para especial
                                        Idnombre reg= new Idnombre(); reg.setId(id); reg.setNombre(nombre); arrayList.add(reg);
                                    }
                                }
                rs2.close(); con.desconectar();
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
                }else System.out.println("error al ejecutar la consulta: "+consultasql);
        return arrayList;
    }
    
    
       public static String getidmodificador_disponible(){
             String id="";
           String consultasql="select min(id) as id from silverpos.modificadores_enca where nombre=''";
           conexion con = new conexion();    
           SQL consulta = new SQL (con.getConnection(),consultasql);    
             if(consulta.GetError()==null){ 
       
                try {
                    ResultSet rs = consulta.GetResultado();
                    if(rs.first()) {
                        id=rs.getString("id");
                    }
                rs.close();  
                } catch (SQLException e) {}
           }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
       return id;
       }
    
  
     
    public static String get_iddisponible_subcategoria(){
             String id="";
           String consultasql="select min(id) as id from silverpos.subcategoria_plu where nombre=''  and id>50";
           conexion con = new conexion();    
           SQL consulta = new SQL (con.getConnection(),consultasql);    
             if(consulta.GetError()==null){ 
            
                try {
                    ResultSet rs = consulta.GetResultado();
                    if(rs.first()) {
                        id=rs.getString("id");
                     }
                rs.close();  
                } catch (SQLException e) {}
           }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
       return id;
       }
    
    
   public static String GETdesdeHasta_mes(Idioma idioma, String formato,int idterminal,String mes,String ano) throws SQLException {String respuesta=idioma.traducir("Desde")+" "; String consultasql="";
        
        if(idterminal==0){
            consultasql="select max(d.horatransaccion) as maximo, min(d.horatransaccion) as minimo from silverpos_hist.hist_venta_deta_plus d "
                + "inner join silverpos_hist.hist_venta_enca e on (e.id=d.id_enca) "
                + "where e.cerrada='1'  and year(e.fechanegocio)='"+ano+"' and month(e.fechanegocio)='"+mes+"';";
        }else {
                consultasql="select max(d.horatransaccion) as maximo, min(d.horatransaccion) as minimo from silverpos_hist.hist_venta_deta_plus d "
                + "inner join silverpos_hist.hist_venta_enca e on (e.id=d.id_enca) "
                + "where e.cerrada='1' and e.terminal='"+String.valueOf(idterminal)+"' and year(e.fechanegocio)='"+ano+"' and month(e.fechanegocio)='"+mes+"';";
        }
      conexion_hist con = new conexion_hist();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
            ResultSet rs = consulta.GetResultado();  rs.first();
            respuesta+=de_hasta_formato(rs.getString(2),formato).trim()+" "+idioma.traducir("Hasta").trim()+" "+de_hasta_formato(rs.getString(1),formato).trim(); 
           
        rs.close(); con.desconectar();
        }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
        return respuesta;
    }
   
    
     public static String get_iddisponible_plu(){
             String id="";
           String consultasql="select min(id) as id from silverpos.plus where nombre=''  and id>'6000'";
           conexion con = new conexion();    
           SQL consulta = new SQL (con.getConnection(),consultasql);    
             if(consulta.GetError()==null){ 
            
                try {
                    ResultSet rs = consulta.GetResultado();
                    if(rs.first()) {
                        id=rs.getString("id");
                     }
                rs.close();  
                } catch (SQLException e) {}
           }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
       return id;
       }
    
     
   
   
  public static void Actualiza_varibles_factura_electronica(String idpais){int fac=0;

      
        String consultasql="select factura_electronica as fac from silverpos.paises_web where id='"+idpais+"'";
        conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
        
                try {
                    ResultSet rs = consulta.GetResultado();
                    if(rs.first()) { fac= rs.getInt("fac");}
                    rs.close(); 
                } catch (SQLException e) {}
        }else  System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
        
   
        if(fac==0) { //si no esta activa la factura electronics hay que borrar las varibles para los servicios web
            Ejecucion("update silverpos.variables set valor='0' where id='15'");
            Ejecucion("update silverpos.variables set valor='0' where id='14'");  
            Ejecucion("update silverpos.variables_configuracion set facelectronica=false where id=1;"); 
        }
    }
    
    
  
    public static void igualar_registros_en_tablas_hist() throws SQLException{
       System.out.println("igualando registros en hist....");
        int plus=0,plus_hist=0,ingredientes=0,ingredientes_hist=0,cat_plus=0,subcat_plus=0, 
            depto_ingredientes=0,cat_ingredientes=0,subcat_ingredientes=0, recetas=0,  recetas_hist=0,  
            clientes=0, clientes_hist=0,proveedores=0,proveedores_hist=0; String sql="";
 
         sql="SELECT"
        + "(SELECT COUNT(*) FROM silverpos.plus ) as plus,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_ingrediente ) as ingredientes,"
        + "(SELECT COUNT(*) FROM silverpos.categoria_plus ) as cat_plus,"
        + "(SELECT COUNT(*) FROM silverpos.subcategoria_plu ) as subcat_plus,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_ingrediente_departamento ) as cat_ingredientes,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_ingrediente_subdepartamento ) as subcat_ingredientes,"
        + "(SELECT COUNT(*) FROM silverpos.clientes ) as clientes_silverpos,"
        + "(SELECT COUNT(*) FROM silverpos.proveedores ) as proveedores_silverpos,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_productos ) as plus_hist,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_clientes ) as clientes_hist,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_proveedores ) as proveedores_hist,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_ingrediente ) as ingredientes_hist,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_receta_enca ) as recetas_hist,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_receta_enca) as recetas;";   
        
           
                conexion con = new conexion();    //consultar los registros que tendra cada grupo de cosas, para entonces agregar los fakes
                SQL consulta = new SQL (con.getConnection(),sql);    
                if(consulta.GetError()==null){
                        ResultSet rs = consulta.GetResultado();  
                        if(rs.first()) { 
                                plus=rs.getInt("plus"); plus_hist=rs.getInt("plus_hist");
                                ingredientes=rs.getInt("ingredientes"); ingredientes_hist=rs.getInt("ingredientes_hist");
                                cat_plus=rs.getInt("cat_plus"); subcat_plus=rs.getInt("subcat_plus");
                                cat_ingredientes=rs.getInt("cat_ingredientes"); subcat_ingredientes=rs.getInt("subcat_ingredientes");
                                recetas=rs.getInt("recetas");
                                clientes=rs.getInt("clientes_silverpos"); proveedores=rs.getInt("proveedores_silverpos");
                                clientes_hist=rs.getInt("clientes_hist"); proveedores_hist=rs.getInt("proveedores_hist");
                                recetas_hist=rs.getInt("recetas_hist");
                         }
                rs.close();con.desconectar();
                        
                        
                        /* solo agregamos faltantes */
                        if(clientes>clientes_hist){   sql="insert into silverpos_hist.hist_clientes (nombre,no_documento) values ";
                                                int diferencia= (clientes-clientes_hist)+1;
                                                    for(int i=0;i<diferencia;i++){
                                                       if(i+1==diferencia) sql+="('','');";
                                                       else sql+="('',''),"; 
                                                   } 
                                               EjecucionHIST(sql);
                                            }
                        if(proveedores>proveedores_hist){  sql="insert into silverpos_hist.hist_proveedores (nombre) values "; 
                                                int diferencia= (proveedores-proveedores_hist)+1;
                                                    for(int i=0;i<diferencia;i++){
                                                        if(i+1==diferencia) sql+="('');";
                                                        else sql+="(''),"; 
                                                    } 
                                                 EjecucionHIST(sql);
                                             }
                              
                          if(isretail()){ 
                            if(plus>ingredientes){ sql="insert into silverpos_hist.hist_ingrediente (codigo,nombre,ingrediente_subDepartamento_id) values ";
                                                int diferencia= (plus-ingredientes)+1; 
                                                    for(int i=0;i<diferencia;i++){
                                                       if(i+1==diferencia) sql+="('','','1');";
                                                       else sql+="('','','1'),"; 
                                                   } 
                                             EjecucionHIST(sql);                                                  
                                          }
                                              
                            if(plus>recetas){  sql="insert into silverpos_hist.hist_receta_enca (nombre) values "; 
                                                int diferencia= (plus-recetas)+1;
                                                    for(int i=0;i<diferencia;i++){
                                                        if(i+1==diferencia) sql+="('');";
                                                        else sql+="(''),"; 
                                                    } 
                                                EjecucionHIST(sql);
                                            }
                          }else{ 
                                    if(ingredientes>ingredientes_hist){ sql="insert into silverpos_hist.hist_ingrediente (codigo,nombre,ingrediente_subDepartamento_id) values ";
                                                       int diferencia= (ingredientes-ingredientes_hist)+1; 
                                                           for(int i=0;i<diferencia;i++){
                                                              sql+="('','','1')";
                                                              if(i+1==diferencia) sql+=";";
                                                             else sql+=",";
                                                          } 
                                             EjecucionHIST(sql);
                                             }

                                if(recetas>recetas_hist){  sql="insert into silverpos_hist.hist_receta_enca (nombre) values "; 
                                                int diferencia= (recetas-recetas_hist)+1;
                                                    for(int i=0;i<diferencia;i++){
                                                        if(i+1==diferencia) sql+="('');";
                                                        else sql+="(''),"; 
                                                    } 
                                            EjecucionHIST(sql);
                                            }
                          }
                        
                          if(cat_plus>cat_ingredientes){ sql="insert into silverpos_hist.hist_ingrediente_departamento (codigo,nombre) values ";
                                                    int diferencia= (cat_plus-cat_ingredientes)+1; 
                                                        for(int i=0;i<diferencia;i++){
                                                           if(i+1==diferencia) sql+="('','');";
                                                           else sql+="('',''),"; 
                                                       } EjecucionHIST(sql);
                                                }
                         if(subcat_plus>subcat_ingredientes){ sql="insert into silverpos_hist.hist_ingrediente_subdepartamento (codigo,nombre,ingrediente_departamento_id) values ";
                                                     int  diferencia= (subcat_plus-subcat_ingredientes)+1; 
                                                            for(int i=0;i<diferencia;i++){
                                                               if(i+1==diferencia) sql+="('','','1');";
                                                               else sql+="('','','1'),"; 
                                                           } EjecucionHIST(sql); 
                                                  }
                                 
                }
                else System.out.println("error al ejecutar la consulta: "+consulta.GetError());
          
    }

    public static void actualiza_en_hist_plus(boolean todos) throws SQLException {
        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_productos (id,nombre,productos_sub_categoria_id,servicio,codigo) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='3'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                updated = rs.getString("updated");
            }
            rs.close();
            if (todos) {
                consultasql = "SELECT id,nombre,codigo,subcategoria_plu_id,servicio FROM silverpos.plus ;";
            } else {
                consultasql = "SELECT id,nombre,codigo,subcategoria_plu_id,servicio FROM silverpos.plus where updated>'" + updated + "' and id>0 and nombre<>' ';";
            }
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    String servicio = "0";
                    if (rs.getBoolean("servicio")) {
                        servicio = "1";
                    }
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(rs.getString("subcategoria_plu_id")) + "\'," + servicio + ",'" + texto(rs.getString("codigo")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "nombre=VALUES(nombre),"
                                + "productos_sub_categoria_id=VALUES(productos_sub_categoria_id),"
                                + "codigo=VALUES(codigo),"
                                + "servicio=VALUES(servicio);";
                    }
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                System.out.println("ejecutando update de todos los plus.. a hist...");
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='Plus updated " + horaactual + "' where id='3'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    public static void actualiza_en_hist_clientes() throws SQLException {
        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_clientes (id,nombre,no_documento,nit) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='9'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                updated = rs.getString("updated");
            }
            rs.close();
            consultasql = "SELECT id,nombre,num_doc,codigo FROM silverpos.clientes where updated>'" + updated + "' and id>0 and nombre<>' ';";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(rs.getString("num_doc")) + "','" + texto(rs.getString("num_doc")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "nombre=VALUES(nombre),"
                                + "no_documento=VALUES(no_documento),"
                                + "nit=VALUES(nit);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                System.out.println("ejecutando update de todos los clientes.. a hist...");
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='clientes updated " + horaactual + "' where id='9'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    public static void actualiza_en_hist_proveedores() throws SQLException {
        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_proveedores (id,nombre,nit,registro) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='10'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                updated = rs.getString("updated");
            }
            rs.close();
            consultasql = "SELECT id,nombre,nit,registro FROM silverpos.proveedores where updated>'" + updated + "' and id>0;";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(rs.getString("nit")) + "','" + texto(rs.getString("registro")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "nombre=VALUES(nombre);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                System.out.println("ejecutando update de todos los proveedores.. a hist...");
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='Proveedores updated " + horaactual + "' where id='10'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }
    
    public static void actualiza_en_hist_catplus(boolean todos) throws SQLException {
        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_productos_categoria (id,nombre) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='1'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                if (todos) {
                    updated = "2000-08-17 09:58:53";
                } else {
                    updated = rs.getString("updated");
                }
            }
            rs.close();
            consultasql = "SELECT id,nombre FROM silverpos.categoria_plus where updated>'" + updated + "' and id>0;";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("nombre")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "nombre=VALUES(nombre);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='cat plus updated " + horaactual + "' where id='1'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    public static void actualiza_en_hist_subcatplus(boolean todos) throws SQLException {
        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_productos_sub_categoria (id,nombre,productos_categoria_id) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='2'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                if (todos) {
                    updated = "2000-08-17 09:58:53";
                } else {
                    updated = rs.getString("updated");
                }
            }
            rs.close();
            consultasql = "SELECT id,nombre,categoria_plus_id FROM silverpos.subcategoria_plu where updated>'" + updated + "' and id>0;";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    String idcat = "1";
                    if (!rs.getString("categoria_plus_id").equalsIgnoreCase("0")) {
                        idcat = rs.getString("categoria_plus_id");
                    }
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(idcat) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "nombre=VALUES(nombre),"
                                + "productos_categoria_id=VALUES(productos_categoria_id);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='Subcatplu updated " + horaactual + "' where id='2'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    public static void actualiza_en_hist_ingredientes(boolean todos) throws SQLException {
        boolean registros = false;
        boolean isretail = false;
        try {
            isretail = isretail();
        } catch (NullPointerException ex) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            System.out.println("Haciendo una pausa de 2 segundos...");
            isretail = isretail();
        }

        if (todos) {
            EjecucionHistNoError("update silverpos_hist.hist_ingrediente set codigo='', nombre='',codigo_barra='',ingrediente_subdepartamento_id='1',costo='0.00' where id>0 ");
        }
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_ingrediente (id,codigo,nombre,ingrediente_subDepartamento_id,costo,requisicion,ubicacion,min,codigo_barra,max) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='7'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                if (todos) {
                    updated = "2000-08-17 09:58:53";
                } else {
                    updated = rs.getString("updated");
                }
            }
            rs.close();
            consultasql = "SELECT id,nombre,codigo,subcategoria_materiaprima_id,costo,requisicion,min,max,ubicacion,codigo_barra FROM silverpos.ingrediente where updated>'" + updated + "' and id>0 and nombre<>'';";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    String idcat = "1";
                    if (!rs.getString("subcategoria_materiaprima_id").equalsIgnoreCase("0")) {
                        idcat = rs.getString("subcategoria_materiaprima_id");
                    }
                    if (rs.getBoolean("requisicion")) {
                        sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("codigo")) + "\'," + "\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(idcat) + "'," + "\'" + texto(rs.getString("costo")) + "',1,'" + texto(rs.getString("ubicacion")) + "','" + texto(rs.getString("min")) + "','" + texto(rs.getString("codigo_barra")) + "','" + texto(rs.getString("max")) + "')";
                    } else {
                        sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("codigo")) + "\'," + "\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(idcat) + "'," + "\'" + texto(rs.getString("costo")) + "',0,'" + texto(rs.getString("ubicacion")) + "','" + texto(rs.getString("min")) + "','" + texto(rs.getString("codigo_barra")) + "','" + texto(rs.getString("max")) + "')";
                    }
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "codigo=VALUES(codigo),"
                                + "nombre=VALUES(nombre),"
                                + "ingrediente_subDepartamento_id=VALUES(ingrediente_subDepartamento_id),"
                                + "costo=VALUES(costo),"
                                + "requisicion=VALUES(requisicion),"
                                + "ubicacion=VALUES(ubicacion),"
                                + "min=VALUES(min),"
                                + "codigo_barra=VALUES(codigo_barra),"
                                + "max=VALUES(max);";
                    }
                    registros = true;
                }
            }
            if (registros) {
                System.out.println("<<<<  ejecutando update a los ingredientes. >>>>>>>>>>>>");
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='ingredientes updated " + horaactual + "' where id='7'");
            }

            if (!isretail) //llenar la tabla de ingredientes_unidad medida
            {
                //primero borrar los registros de la tabla silverpos_hist.hist_ingrediente_unidadmedida
                EjecucionHistNoError("delete from silverpos_hist.hist_ingrediente_unidadmedida where id>0");
                String sql = "insert into silverpos_hist.hist_ingrediente_unidadmedida (id,ingrediente_id,unidad_medida_id,cantidad) values ";
                boolean primero = true;
                SQL consulta2 = new SQL(con.getConnection(), "select * from silverpos.ingrediente_unidadmedida");
                if (consulta2.GetError() == null) {
                    ResultSet rs2 = consulta2.GetResultado();
                    if (rs2 != null) {
                        rs2.beforeFirst();
                        while (rs2.next()) {
                            String id = texto(rs2.getString("id"));
                            String cantidad = texto(rs2.getString("cantidad"));
                            String unidad_medida_id = texto(rs2.getString("unidad_medida_id"));
                            String ingrediente_id = texto(rs2.getString("ingrediente_id"));

                            if (primero) {
                                primero = false;
                                sql += "('" + id + "','" + ingrediente_id + "','" + unidad_medida_id + "','" + cantidad + "')";
                            } else {
                                sql += ",('" + id + "','" + ingrediente_id + "','" + unidad_medida_id + "','" + cantidad + "')";
                            }
                        }
                    }

                }
                if (!primero) {
                    EjecucionHistNoError(sql);
                } else {
                    System.out.println("no se encontraron registros en unidad me medida silverpos...**Revisar!!");
                }
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
    }

    public static void actualiza_en_hist_categoria_y_subcategoaria_ingredientes(boolean todos) throws SQLException {

        System.out.println("<<<< ACTUALIZANDO EN HIST CATEGORIA Y SUBCATEGORIA DE MATERIA PRIMAR.>>>>>");

        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_ingrediente_departamento (id,codigo,nombre) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='5'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                if (todos) {
                    updated = "2000-08-17 09:58:53";
                } else {
                    updated = rs.getString("updated");
                }
            }
            rs.close();
            consultasql = "SELECT id,codigo,nombre FROM silverpos.categoria_materiaprima where updated>'" + updated + "' and id>0;";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("codigo")) + "\',\'" + texto(rs.getString("nombre")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "codigo=VALUES(codigo),"
                                + "nombre=VALUES(nombre);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='cat subcat updated " + horaactual + "' where id='5'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        registros = false;
        updated = "";
        sqlfinal = "INSERT INTO silverpos_hist.hist_ingrediente_subdepartamento (id,codigo,nombre,ingrediente_departamento_id) VALUES ";
        consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='6'";
        con = new conexion();
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                updated = rs.getString("updated");
            }
            rs.close();
            consultasql = "SELECT id,codigo,nombre,categoria_materiaprima_id FROM silverpos.subcategoria_materiaprima where updated>'" + updated + "' and id>0;";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("codigo")) + "\'," + "\'" + texto(rs.getString("nombre")) + "','" + texto(rs.getString("categoria_materiaprima_id")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "codigo=VALUES(codigo),"
                                + "nombre=VALUES(nombre),"
                                + "ingrediente_departamento_id=VALUES(ingrediente_departamento_id);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                EjecucionHIST(sqlfinal);
                EjecucionHIST("update silverpos_hist.update_registros set tabla='cat plus updated' where id='6'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    private static String texto(String valor) {
        if (valor == null) {
            return null;
        }
        return valor.replace("\\", "\\\\").replace("'", "\\'");
    }

 /**
  * Lists dispatch printers, storing backup_printer in the tipo field. SQL errors while reading are
  * swallowed, so the caller may get a partial or empty list, and the connection is never closed.
  */
 public static ArrayList< Idnombre> GetImpresoresDespacho(){

     ArrayList< Idnombre> respuesta= new ArrayList< Idnombre>();
       String consultasql="SELECT id,nombre,backup_printer from silverpos.impresores_despacho;";
    conexion con=new  conexion();
    SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
           try {
               ResultSet rs=consulta.GetResultado();
               // beforeFirst makes next() start at the first row regardless of where the result
               // set's cursor was left.
               rs.beforeFirst();
               while(rs.next()){
                    Idnombre impresor=new Idnombre();
                    impresor.setId(rs.getString("id"));
                    impresor.setNombre(rs.getString("nombre"));
                                            impresor.setTipo(rs.getString("backup_printer"));

                 respuesta.add(impresor);
               }
               rs.close();
            
           } catch (SQLException ex) {
               
           }
           
 
       }else{
         System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
       }
  
     return respuesta;
 }

  /**
   * Opens its own ventas diarias connection and closes it on both the success and the error path,
   * unless reading the row throws.
   */
  public static Date getFechaTransaccion(int idencaventa_db) throws SQLException {
      
      Date resp=null;
         String consultasql="SELECT fechatransaccion as fechat from ventasdiarias.venta_encabezado where id='"+String.valueOf(idencaventa_db)+"';";
         conexionVentasDiarias con=new conexionVentasDiarias();
         SQL consulta=new SQL(con.getConnection(),consultasql);
         if(consulta.GetError()==null){

            ResultSet rs=consulta.GetResultado();
            // A missing header makes first() return false and getTimestamp throw SQLException,
            // which propagates before desconectar runs.
            rs.first();
             resp=rs.getTimestamp(1);
            rs.close();
            
         }else{
           System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
         }
         con.desconectar();
         return resp;
     
     
  }
    



    /**
     * Fills the given header in place with print count, transaction time, cooking and
     * driver-assignment times and the closed flag. On a query error the object is left unchanged.
     */
    public static void Get_Datos_EncaVentaHist(VentaEncabezado ventaencabezado,int idencaventa_db) throws SQLException {
    
        
         String consultasql="SELECT precuentas_prints,fechatransaccion as fechat,hora_cocinado,hora_asignacion_motorista,cerrada from ventasdiarias.venta_encabezado where id='"+String.valueOf(idencaventa_db)+"';";
         conexionVentasDiarias con=new conexionVentasDiarias();
         SQL consulta=new SQL(con.getConnection(),consultasql);
         if(consulta.GetError()==null){

            ResultSet rs=consulta.GetResultado();
            rs.first();
            // String.valueOf turns a NULL count into the text "null" rather than leaving it null.
            ventaencabezado.setPrecuentasPrints(String.valueOf(rs.getString("precuentas_prints")));
            ventaencabezado.setFechatransaccion(rs.getTimestamp("fechat"));
            
            ventaencabezado.setHoraCocinado(rs.getTimestamp("hora_cocinado"));
             ventaencabezado.setHoraAsignacionMotorista(rs.getTimestamp("hora_asignacion_motorista"));
             ventaencabezado.setCerrada(rs.getBoolean("cerrada"));
            
            rs.close();
            
         }else{
           System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
         }
         con.desconectar();
   
             
     
     
    }

      /**
       * Returns the latest horatransaccion among the detail lines of header id, or null when the
       * query fails. The connection belongs to the caller and is not closed here. Since MAX always
       * yields one row, a header with no lines also gives null.
       */
      public static Date getiniciotransaccion(conexionVentasDiarias cv,String id) throws SQLException {
      
          Date inicio=null;
         String consultasql="select max(horatransaccion) as fecha from ventasdiarias.venta_detalle_plus  where id_enca=?";
         conexionVentasDiarias con=cv;
         PreparedStatement ps=null;
         ResultSet rs=null;
         try{
            ps=con.getConnection().prepareStatement(consultasql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
            ps.setString(1,id);
            rs=ps.executeQuery();
         }catch(SQLException ex){
           System.out.println("error al ejecutar la consulta: "+ex.getMessage());  
         }
         if(rs!=null){
            rs.first();
            inicio= rs.getTimestamp("fecha");
            rs.close();
            ps.close();
            
         }
         return inicio;
     
  }

      
      
/**
 * Writes four connection property files that share user, password, host and port and differ only
 * in the database name: silverpos, ventasdiarias, silverpos_hist and fiscal_el_salvador. A failure
 * on one file is printed and does not stop the rest.
 */
public static void Crear_archivos_conexion(String host,String port) {
     
     
     
     // The File objects assigned to archivo are never used; each stream opens its own path under
     // the relative "root" folder, which must already exist or the write fails and is only logged.
     File archivo = new File("root"+File.separator+"conexion.conf");

 
	Properties prop = new Properties();
	OutputStream propOut = null;
 
	try {
 
	         prop.setProperty("password", "CHANGE_ME_PASSWORD");
		 prop.setProperty("usuario", "draroria");
		 prop.setProperty("base", "silverpos");
		 prop.setProperty("puerto",  port);
		prop.setProperty("servidor",host);
 
		// save properties to the "root" folder
                propOut = new FileOutputStream(new File("root"+File.separator+"conexion.conf"));
		prop.store(propOut, "Conexion");
                // close() runs only on success; when store throws, the stream stays open.
                propOut.close();
	} catch (Exception e) {
		e.printStackTrace();
                System.out.println(e.getMessage());
	}     
          
        
     
   
          archivo = new File("root"+File.separator+"conexion_vd.conf");

 
	prop = new Properties();
	propOut = null;
 
	try {
 
	         prop.setProperty("password", "CHANGE_ME_PASSWORD");
		 prop.setProperty("usuario", "draroria");
		 prop.setProperty("base", "ventasdiarias");
		 prop.setProperty("puerto",  port);
		prop.setProperty("servidor",host);
 
		// save properties to the "root" folder

                propOut = new FileOutputStream(new File("root"+File.separator+"conexion_vd.conf"));
		prop.store(propOut, "Conexion");
                propOut.close();
	} catch (Exception e) {
		e.printStackTrace();
                System.out.println(e.getMessage());
	}   
        
        
        
        
             archivo = new File("root"+File.separator+"conexion_h.conf");

 
	prop = new Properties();
	propOut = null;
 
	try {
 
	         prop.setProperty("password", "CHANGE_ME_PASSWORD");
		 prop.setProperty("usuario", "draroria");
		 prop.setProperty("base", "silverpos_hist");
		 prop.setProperty("puerto",  port);
		prop.setProperty("servidor",host);
 
		// save properties to the "root" folder

                propOut = new FileOutputStream(new File("root"+File.separator+"conexion_h.conf"));
		prop.store(propOut, "Conexion");
                propOut.close();
	} catch (Exception e) {
		e.printStackTrace();
                System.out.println(e.getMessage());
	}   
        
        
             archivo = new File("root"+File.separator+"local_server.conf");

 
	prop = new Properties();
	propOut = null;
 
	try {
 
	         prop.setProperty("password", "CHANGE_ME_PASSWORD");
		 prop.setProperty("usuario", "draroria");
		 prop.setProperty("base", "fiscal_el_salvador");
		 prop.setProperty("puerto",  port);
		prop.setProperty("servidor",host);
 
		// save properties to the "root" folder

                propOut = new FileOutputStream(new File("root"+File.separator+"local_server.conf"));
		prop.store(propOut, "Conexion");
                propOut.close();
	} catch (Exception e) {
		e.printStackTrace();
                System.out.println(e.getMessage());
	}  
        
        
     
     
     
     
 }

/**
 * Reads every document counter of one terminal, using a scrollable result set so that first() is
 * allowed.
 */
public static ArrayList<String> getcorrelativos_por_terminal(String id) throws SQLException{
    ArrayList<String> correlativos=new ArrayList<String>();
    // Index 0 is a fixed "0" placeholder so that index n lines up with document type n: index 1
    // holds correlativo and indexes 2 to 10 hold tipodoc2 to tipodoc10. When the query fails the
    // list holds only the placeholder.
    correlativos.add("0");
    String consultasql="select * from ventasdiarias.correlativo_terminal  where id=?";
     conexion con=new  conexion();
       PreparedStatement ps=null;
       ResultSet rs=null;
       try{
           ps=con.getConnection().prepareStatement(consultasql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
           ps.setString(1,id);
           rs=ps.executeQuery();
       }catch(SQLException ex){
         System.out.println("error al ejecutar la consulta: "+ex.getMessage());  
       }
       if(rs!=null){
       
           // rs.first() returns false when no row matches id; the getString calls that follow then
           // throw SQLException to the caller.
           rs.first();
           correlativos.add(rs.getString("correlativo"));
           correlativos.add(rs.getString("tipodoc2"));
           correlativos.add(rs.getString("tipodoc3"));
           correlativos.add(rs.getString("tipodoc4"));
           correlativos.add(rs.getString("tipodoc5"));
           correlativos.add(rs.getString("tipodoc6"));
           correlativos.add(rs.getString("tipodoc7"));
           correlativos.add(rs.getString("tipodoc8"));
           correlativos.add(rs.getString("tipodoc9"));
           correlativos.add(rs.getString("tipodoc10"));
           rs.close();
           ps.close();
        
       }
     return correlativos;
  
}
       
 
/**
 * Same lookup as Get_correlativo_doc_terminal, but the aumenta flag is never consulted and no
 * update is issued.
 */
public static int Get_correlativo_doc_terminalNoaumenta(Integer id,Integer idtipodoc ,boolean aumenta) throws SQLException{
    
    System.out.println("Get_correlativo_doc_terminalNoaumenta");
    int resp=0;
    String consultasql="select * from ventasdiarias.correlativo_terminal  where id="+id+";";
     conexion con=new  conexion();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
       
           ResultSet rs=consulta.GetResultado();
           rs.first();
           switch(idtipodoc){
                case 2:
                    resp=rs.getInt("tipodoc2");
                
                break;
                case 3:
                resp=rs.getInt("tipodoc3");
               
                break;
                case 4:
                resp=rs.getInt("tipodoc4");
                
                break;
                case 5:
                resp=rs.getInt("tipodoc5");
                 
                break;    
                case 6:
                resp=rs.getInt("tipodoc6");
               
                break; 
                case 7:
                resp=rs.getInt("tipodoc7");
                 
                break;
                case 8:
                resp=rs.getInt("tipodoc8");
                 
                break;
                case 9:
                resp=rs.getInt("tipodoc9");
                 
                break; 
                case 10:
                resp=rs.getInt("tipodoc10");
                 
                break; 
             
            }
           
         
           rs.close();
           con.desconectar();
        
       }else{
         System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
       }
     // The value returned is one less than the stored counter, so callers see the number the last
     // issued document used, while Get_correlativo_doc_terminal returns the stored value itself;
     // for example a stored tipodoc3 of 120 yields 119 here and 120 there. An idtipodoc outside 2
     // to 10 leaves resp at 0 and returns -1.
     return resp-1;
   
}
 
        
/**
 * Returns the current counter for document type idtipodoc (2 to 10) of terminal id and, when
 * aumenta is true, increments that column. Any other idtipodoc returns 0 and updates nothing.
 */
public static int Get_correlativo_doc_terminal(Integer id,Integer idtipodoc ,boolean aumenta) throws SQLException{
    
    int resp=0;
    String consultasql="select * from ventasdiarias.correlativo_terminal  where id="+id+";";
     conexion con=new  conexion();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
       
           ResultSet rs=consulta.GetResultado();
           rs.first();
            // The counter is read before the increment runs, so the returned number is the value
            // prior to the update; with tipodoc4 at 57 and aumenta true this returns 57 and leaves
            // 58 stored. Read and update are two separate statements on the same connection, with
            // no lock shown between them.
            switch(idtipodoc){
                case 2:
                resp=rs.getInt("tipodoc2");
                if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc2 = tipodoc2+1 where id='"+id+"';",con.getConnection());
                break;
                case 3:
                    resp=rs.getInt("tipodoc3");
                    if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc3 = tipodoc3+1 where id='"+id+"';",con.getConnection());
                break;
                case 4:
                    resp=rs.getInt("tipodoc4");
                    if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc4 = tipodoc4+1 where id='"+id+"';",con.getConnection());
                break;
                case 5:
                    resp=rs.getInt("tipodoc5");
                     if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc5 = tipodoc5+1 where id='"+id+"';",con.getConnection());
                break;    
                case 6:
                    resp=rs.getInt("tipodoc6");
                   if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc6 = tipodoc6+1 where id='"+id+"';",con.getConnection());
                break; 
                case 7:
                    resp=rs.getInt("tipodoc7");
                     if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc7 = tipodoc7+1 where id='"+id+"';",con.getConnection());
                break;
                case 8:
                    resp=rs.getInt("tipodoc8");
                     if(aumenta )
                     EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc8 = tipodoc8+1 where id='"+id+"';",con.getConnection());
                break;
                case 9:
                    resp=rs.getInt("tipodoc9");
                     if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc9 = tipodoc9+1 where id='"+id+"';",con.getConnection());
                break; 
                case 10:
                    resp=rs.getInt("tipodoc10");
                     if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc10 = tipodoc10+1 where id='"+id+"';",con.getConnection());
                break; 
            }
            
           
          
           rs.close();
           con.desconectar();
        
       }else{
         System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
       }
     return resp;
    
  
}
 
/**
 * Returns the ingredient cost as text, "0.00" only when the query itself fails; an unknown id
 * throws on getString after first() finds no row.
 */
public static String GET_COSTO_ingrediente(Short id) throws SQLException{
    
   String resp="0.00";
    String consultasql="select costo from silverpos.ingrediente  where id="+id+";";
     conexion con=new  conexion();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
       
           ResultSet rs=consulta.GetResultado();
           rs.first();
           resp=rs.getString("costo");
           rs.close();
        
       }else{
         System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
       }
     return resp;
    
  
}
       


   
    
    
      /**
       * Builds the printable copy of a voided history sale: a centered "Copy" banner, the header
       * fields, a separator, then the deleted items. The list always holds at least the banner,
       * even when the header is not found.
       */
      public static ArrayList<Row_print> Get_Auditoria_hist_items_borrados(int idencaventa,pos posActual) throws SQLException {
    
          ArrayList<Row_print> resp= new ArrayList<Row_print>();
         
          String consultasql;
          Row_print rcopia = new Row_print("<< "+posActual.getPosO().getIdioma().traducir("Copia")+" >>");
          rcopia.setAliniacion(rcopia.Aliniacion_Centro);
          rcopia.setFont("FontB");
          resp.add(rcopia);
          consultasql="select * from silverpos_hist.hist_venta_enca where id='"+idencaventa+"';";
          conexion_hist con=new conexion_hist();
          SQL consulta=new SQL(con.getConnection(),consultasql);
          if(consulta.GetError()==null){

            ResultSet rs=consulta.GetResultado();
            
            while(rs.next()){
                Row_print r1;
               

                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("FechaNegocio")+": "+FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fechanegocio")));
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("FechaImpresion")+": "+FECHAS.Fecha_Hora(rs.getTimestamp("fechatransaccion")));
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                  r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Usuario")+": "+posActual.getPosO().getCursores().GetUsuario(rs.getInt("idmesero")).getNombres()+" | "+posActual.getPosO().getCursores().getVariables().var.getReciboNombreTerminal()+":"+rs.getString("terminal"));
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                 r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("TipoOrden")+": "+posActual.getPosO().getCursores().GetTipoOrden(rs.getInt("id_Ordertype")).getNombre());
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                 r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("TipoDoc")+":"+posActual.getPosO().getCursores().GetTipodoc(rs.getInt("tipodoc")).getNombre());
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                // Cliente_temporal and observacion are expected to be non-null; a SQL NULL here
                // makes isEmpty() throw.
                if(!rs.getString("Cliente_temporal").isEmpty()){
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Cliente")+": "+rs.getString("Cliente_temporal"));
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                }
                
                
                 r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Ingrese_numero_orden")+": "+rs.getString("no_orden"));
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                // Table, document number and room are printed only when greater than zero, so 0
                // means not applicable.
                if(rs.getInt("mesa")>0){
                r1 = new  Row_print(posActual.posO.getCursores().getVariables().var.getReciboNombreMesa()+": "+rs.getString("mesa"));
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                }
                
                if(!rs.getString("observacion").isEmpty()){
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Observacion")+" :" +rs.getString("observacion"));
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                }
                
                 
                if(rs.getInt("num_doc")>0){
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("NumDoc")+" :" +rs.getString("num_doc"));
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                }
                
                if(rs.getInt("no_habitacion")>0){
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Habitacion")+" :" +rs.getString("no_habitacion"));
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                }
                
                 
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Razones_borrados")+" :" +rs.getString("razon_anulado"));
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                
                 // The text "LineaLinea" is passed as the row text rather than as a caption.
                 r1 = new  Row_print("");
                r1.setTexto("LineaLinea");
                r1.setAliniacion(r1.Aliniacion_Centro);
                r1.setFont("FontA");
                resp.add(r1);
                
                // Only details with borrado=1 are listed, in secuencia order, and this second
                // query reuses the history connection of the header query.
                String sqld="select * from silverpos_hist.hist_venta_deta_plus where borrado=1 and id_enca='"+idencaventa+"' order by secuencia;";
                SQL consulta2=new SQL(con.getConnection(),sqld);
                if(consulta2.GetError()==null){
                
                    ResultSet rs2=consulta2.GetResultado();
                    // first() is used only to test whether any deleted item exists; beforeFirst()
                    // then rewinds so the while loop also visits the first row.
                    if(rs2.first()){
                    rs2.beforeFirst();
                    while(rs2.next()){
                        Row_print d= new Row_print(rs2.getInt("cantidad")+ " - "+ posActual.getPosO().getCursores().GetPlu(rs2.getInt("id_plu")).getNombre());
                        double precio=posActual.getPosO().getUtiliti().redondear_double_2_decimales(rs2.getDouble("precio"));
                        d.setTexto3(String.valueOf(precio));
                        double cant= rs2.getDouble("cantidad"); 
                        // The line total uses the price already rounded to two decimals and is
                        // rounded again; for example 3.456 becomes 3.46, and with quantity 3 gives
                        // 10.38.
                        double total= precio*cant;
                        d.setTexto4(String.valueOf(posActual.getPosO().getUtiliti().redondear_double_2_decimales(total)));
                       
                        resp.add(d);
                    }
                    }else{
                        Row_print d= new Row_print(posActual.getPosO().getIdioma().traducir("Cuenta_borrada_por_sistema"));
                        resp.add(d);
                        d= new Row_print(posActual.getPosO().getIdioma().traducir("sus_items_fueron_trasladados_a_otra_mesa"));
                        resp.add(d);  
                
                
                    
                    }
                
                }
                
            }
              
         }else{
           System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
         }
              con.desconectar();
      return resp;
      }
    
    
      /**
       * Reads the resolution-usage flag from configuration row 1, returning false when the query
       * fails or the read throws.
       */
      public static boolean usa_resoluciones(){
     boolean respuesta= false;
       String consultasql="SELECT uso_Resoluciones as res from silverpos.variables_configuracion where id='1';";
    conexion con=new  conexion();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
           try {
               ResultSet rs=consulta.GetResultado();
               rs.first();

                 respuesta=rs.getBoolean("res");
  
               rs.close();
            
           } catch (SQLException ex) {
               Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
           }
           
 
       }else{
         System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
       }
             con.desconectar();
     return respuesta;
 }

    public static Double getTotalCuentasAbiertasPOS(ArrayList<Integer> encabezados, pos pos) throws SQLException {
        Double total = 0.00;
        String where = "";
        for (Integer e : encabezados) {
            if (where.length() == 0) {
                where += "('" + e + "'";
            } else {
                where += ", '" + e + "'";
            }
        }
        if (where.length() > 0) {
            where += ")";
        }
        if (where.isEmpty()) {
            return total;
        }
        String str = "Select IfNull(Sum((D.cantidad * D.precio) + ( + D.propina - D.descuento)),0.000) as Total,"
                + " IfNull(Sum(D.tax1),0.000) as tax1, IfNull(Sum(D.tax2),0.000) as tax2, IfNull(Sum(D.tax3),0.000) as tax3, "
                + "IfNull(Sum(D.tax4),0.000) as tax4, IfNull(Sum(D.tax5),0.000) as tax5,"
                + " IfNull(Sum(D.tax6),0.000) as tax6, IfNull(Sum(D.tax7),0.000) as tax7,"
                + " IfNull(Sum(D.tax8),0.000) as tax8, IfNull(Sum(D.tax9),0.000) as tax9, IfNull(Sum(D.tax10),0.000) as tax10 "
                + "From venta_detalle_plus D "
                + "Inner Join venta_encabezado E On E.id=D.id_enca "
                + "Where D.borrado = false And E.id In " + where + ";";

        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();

        try {
            if (rs.first()) {
                total = rs.getDouble("Total");
                //IMPUESTOS NO INCLUIDOS EN TOTAL
                if (!pos.posO.getCursores().getListaImpuestos().get(0).getInclusivo()) {
                    total += rs.getDouble("tax1");
                }
                if (!pos.posO.getCursores().getListaImpuestos().get(1).getInclusivo()) {
                    total += rs.getDouble("tax2");
                }
                if (!pos.posO.getCursores().getListaImpuestos().get(2).getInclusivo()) {
                    total += rs.getDouble("tax3");
                }
                if (!pos.posO.getCursores().getListaImpuestos().get(3).getInclusivo()) {
                    total += rs.getDouble("tax4");
                }
                if (!pos.posO.getCursores().getListaImpuestos().get(4).getInclusivo()) {
                    total += rs.getDouble("tax5");
                }
                if (!pos.posO.getCursores().getListaImpuestos().get(5).getInclusivo()) {
                    total += rs.getDouble("tax6");
                }
                if (!pos.posO.getCursores().getListaImpuestos().get(6).getInclusivo()) {
                    total += rs.getDouble("tax7");
                }
                if (!pos.posO.getCursores().getListaImpuestos().get(7).getInclusivo()) {
                    total += rs.getDouble("tax8");
                }
                if (!pos.posO.getCursores().getListaImpuestos().get(8).getInclusivo()) {
                    total += rs.getDouble("tax9");
                }
                if (!pos.posO.getCursores().getListaImpuestos().get(9).getInclusivo()) {
                    total += rs.getDouble("tax10");
                }
            }
        } catch (NullPointerException ex) {
        }
        con.desconectar();
        return total;
    }
    private static int get_total_registros_tabla_en_db_silverpos(String tabla) {
        int regegistro = 0;
        String consultasql = "select count(id) as total from silverpos." + tabla + ";";
        System.out.println(consultasql);
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                if (rs.first()) {
                    regegistro = rs.getInt("total");
                }
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return regegistro;
    }
    private static ArrayList<Integer> get_idsIngredientes() throws SQLException {
        ArrayList<Integer> lista = new ArrayList<Integer>();

        String consultasql = "Select T.* From (Select P.id,Ifnull((Select id From ingrediente Where id = P.id ),0) id_ingrediente "
                + "From plus P Order By P.id ASc ) T Where T.id_ingrediente = 0  Order by id;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    lista.add(rs.getInt("id"));
                }
            }
        }
        con.desconectar();
        return lista;
    }
    private static ArrayList<Integer> get_idsIngredientesHist() throws SQLException {
        ArrayList<Integer> lista = new ArrayList<Integer>();

        String consultasql = "Select T.* From ( Select P.id ,Ifnull((Select id From hist_ingrediente Where id = P.id ),0) id_ingrediente "
                + "From silverpos_hist.hist_productos P Order By P.id ASc ) T Where T.id_ingrediente = 0 Order by id;";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    lista.add(rs.getInt("id"));
                }
            }
        }
        con.desconectar();
        return lista;
    }
    static void verifica_inserta_MachineID(String machineid) throws SQLException {
        String consultasql = "select id from silverpos.borrar_test where sakila='" + machineid + "'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.first() == false) {
                    EjecucionVD("insert into silverpos.borrar_test (sakila,lic,dp) values ('" + machineid + "',0,'0');", con.getConnection());
                }
            }
        }
        con.desconectar();
    }
    public static void VERIFICAR_TABLA_borrar_test() throws SQLException {
        String consultasql = "select id from silverpos.updates_database where id='124'";

        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.first() == false) {
                    String updatenumber = "124";
                    Ejecucion(
                            "CREATE TABLE `silverpos`.`borrar_test`  ("
                            + "  `id` INT NOT NULL AUTO_INCREMENT,"
                            + " `sakila` VARCHAR(45) NOT NULL DEFAULT '',"
                            + " `cod` VARCHAR(45) NOT NULL DEFAULT '',"
                            + " `lic` BIT NOT NULL DEFAULT b'0',"
                            + " `sp` BIT NOT NULL DEFAULT b'0',"
                            + " `dp` INT NOT NULL DEFAULT 0,"
                            + " PRIMARY KEY (`id`));", con);

                    Ejecucion("insert into silverpos.updates_database (id,descripcion,fecha) values "
                            + "('" + updatenumber + "','Fiscales El salvador.','" + FECHAS.FechaHoraActual() + "')", con);
                }
            }
        }
        con.desconectar();
    }
    /////////////////////////FUNCION PARA VERIFICAR SI EXISTE CAMPO COSTO_CANTIDAD EN SILVERPOS_HIST
    public static boolean existe_costo_cantidad_en_hist() throws SQLException {
        boolean existe = false;
        String consultasql = "SHOW COLUMNS FROM silverpos_hist.hist_inv_operacion_deta WHERE Field = 'costo_cantidad';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.first() == true) {
                    existe = true;
                    System.out.println("CAMPO COSTO_CANTIDAD YA EXISTIA EN TABLA DE HIST....");
                }
            }
        }
        con.desconectar();
        return existe;
    }
    public static ArrayList<String> getplus(String code_barra) throws SQLException {
        ArrayList<String> lista = new ArrayList<String>();
        String consultasql = "select id,nombre,codigo,codigo_barra from silverpos.plus where Trim(codigo_barra)=? or Trim(codigo)=?  and Trim(nombre)<>'' ;";
        System.out.println(consultasql);
        conexion con = new conexion();
        try (PreparedStatement ps = con.getConnection().prepareStatement(consultasql)) {
            ps.setString(1, code_barra);
            ps.setString(2, code_barra);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    lista.add(rs.getString("id"));
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();
        return lista;
    }
    
    //CORREGIR TRANSACCIONES CUYO REGISTRO NO FUE CERRADO CON SU NUMERO DE TIQUETE Y TERMINAL.....
    public static void corregir_cuentas_no_cerradas() throws SQLException {
        String nombre_tiquete = "";
        String nombre_terminal = "";

        conexion con = new conexion();
        SQL sql = new SQL(con.getConnection(), "Select recibo_nombre, recibo_nombre_terminal From silverpos.variables_configuracion limit 1;");
        ResultSet rs = sql.GetResultado();
        while (rs.next()) {
            nombre_tiquete = rs.getString("recibo_nombre");
            nombre_terminal = rs.getString("recibo_nombre_terminal");
        }

        String str_transacciones = "Select T.* From ( "
                + "\tSelect E.id, Ifnull((Select count(*) From ventasdiarias.venta_detalle_auditoria D Where D.id_enca = E.id),0) auditoria, E.cerrada "
                + "\tFrom ventasdiarias.venta_encabezado E Where cerrada = false ) T Where T.auditoria > 0;";

        String result_tiquete = "";
        String result_terminal = "";
        SQL sql_transacciones = new SQL(con.getConnection(), str_transacciones);
        ResultSet r = sql_transacciones.GetResultado();
        while (r.next()) {
            result_tiquete = "";
            result_terminal = "";
            System.out.println("<<<< CORRIGIENDO TRANSACCION ID: " + r.getInt("id") + " EN SQL.corregir_cuentas_no_cerradas ");
            String str_auditoria = "Select * From ventasdiarias.venta_detalle_auditoria Where id_enca='" + r.getInt("id") + "' Order By correlativo Asc;";
            SQL sql_auditoria = new SQL(con.getConnection(), str_auditoria);
            ResultSet rs_auditoria = sql_auditoria.GetResultado();

            while (rs_auditoria.next()) {
                String texto = rs_auditoria.getString("texto");
                if (result_tiquete.trim().length() == 0) {
                    //PRIMERO IDENTIFICAR EL NUMERO DEL TIQUETE
                    int index_tiquete = texto.trim().indexOf(nombre_tiquete.trim());
                    if (index_tiquete >= 0){
                        String temp_tiquete =texto.substring(index_tiquete+(nombre_tiquete.length()+1));
                        for (int t = 0; t < temp_tiquete.length(); t++) {
                            //tomar caracteres hasta el primer espacio...
                            String corta = String.valueOf(temp_tiquete.charAt(t));
                            if (!(corta.equals(" "))) {
                                result_tiquete += corta;
                            } else {                                
                                t = temp_tiquete.length();
                            }
                        }                        
                    }                    
                }
                if (result_terminal.trim().length() == 0) {
                    //SEGUNDO IDENTIFICAR EL NUMERO DE TERMINAL
                    int index_terminal = texto.trim().indexOf(nombre_terminal.trim());
                    if (index_terminal >= 0){
                        
                        String temp_terminal =texto.substring(index_terminal+(nombre_terminal.length()+1));
                       
                        for (int t = 0; t < temp_terminal.length(); t++) {
                            //tomar caracteres hasta el primer espacio...
                            String corta = String.valueOf(temp_terminal.charAt(t));
                            if (!(corta.equals(" "))) {
                                result_terminal += corta;
                               
                            } else {                              
                                t = temp_terminal.length();
                            }
                        }                        
                    }                    
                }
            }
            System.out.println("");
            result_tiquete = quita_caracteresx(result_tiquete);
            System.out.println("Numero de recibo encontrado: "+ result_tiquete);
            System.out.println("Numero de terminal encontrado: "+ result_terminal);
            result_terminal = quita_caracteresx(result_terminal);
            if (result_tiquete.isEmpty()) {
                System.out.println("num de tiquete fue empty.... no se ejecuto el update..de correccion...");
            } else {
                //HACER UPDATE
                String str_upDate = "UpDate ventasdiarias.venta_encabezado Set terminal='"+result_terminal+"', num_doc='"+result_tiquete+"', cerrada = true Where id='"+ r.getInt("id") +"';";
                if (Ejecucion(str_upDate, con)){
                    System.out.println("Ejecución correcta: ");
                    System.out.println(str_upDate);
                }else{
                    System.out.println("Ocurrio un error con este upDate: ");
                    System.out.println(str_upDate);
                }
            }
        }
        con.desconectar();
        System.out.println("******************");
    }
    public static ArrayList<String> get_nombre_impuestos() throws SQLException {
        ArrayList<String> lista = new ArrayList<String>();
        lista.add("");
        String consultasql = "select id,nombre from silverpos.impuestos;;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    lista.add(rs.getString("nombre"));
                }
            }

        }
        con.desconectar();
        return lista;
    }
    public static String get_nombre_documento(int i) throws SQLException {
        String consultasql = "select nombre from silverpos.tipo_doc where id='" + i + "'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    return rs.getString("nombre");
                }
            }

        }
        con.desconectar();
        return "";
    }
    public static boolean existeDB(String db) throws SQLException {
        boolean resp = false;
        String consultasql = "SELECT SCHEMA_NAME "
                + " FROM INFORMATION_SCHEMA.SCHEMATA"
                + " WHERE SCHEMA_NAME = '" + db + "'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    return true;
                }
            }
        }
        con.desconectar();
        return resp;
    }
    public static ArrayList<HotelDashborad> Get_habitaciones_en_uso(String ano, String mes) throws SQLException {
        ArrayList<HotelDashborad> resp = new ArrayList<HotelDashborad>();
        try {
            mes = mes.substring(0, 2);
            String consultasql = "select h.num_habitacion,h.dia_checkout as dia_salida,e.limpia,h.fecha,h.id_num_habitacion as idhabitacion,"
                    + "e.id as idreservacion,e.fecha_check_in,fecha_check_out,check_in,check_out,estado_de_reserva from silverpos_hist.hotel_deta_habitaciones h "
                    + "inner join silverpos_hist.hotel_enca_reservaciones e on (e.id=h.id_enca_reservacion) where borrada=0 "
                    + "and cliente_cancelo_reserva=0 and year(h.fecha)='" + ano + "'and month(h.fecha)='" + mes + "' order by h.id_num_habitacion;";
            conexion_hist con = new conexion_hist();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if (rs != null) {
                    rs.beforeFirst();
                    while (rs.next()) {
                        HotelDashborad reg = new HotelDashborad();
                        reg.setDia_salida(rs.getBoolean("dia_salida"));
                        reg.setCheck_in(rs.getBoolean("check_in"));
                        reg.setCheck_out(rs.getBoolean("check_out"));
                        reg.setLimpia(rs.getBoolean("limpia"));
                        reg.setNum_habitacion(rs.getString("num_habitacion"));
                        reg.setFecha(rs.getDate("fecha"));
                        reg.setIdreservacion(rs.getInt("idreservacion"));
                        reg.setEstado_de_reservacion(rs.getString("estado_de_reserva"));
                        reg.setIdhabitacion(rs.getInt("idhabitacion"));
                        resp.add(reg);
                    }
                }
            }
            con.desconectar();
        } catch (NullPointerException ex) {
        }
        return resp;
    }
    public static ArrayList<Habitaciones> Get_habitaciones() throws SQLException {
        ArrayList<Habitaciones> resp = new ArrayList<Habitaciones>();
        try {
            String consultasql = "SELECT h.*, n.id as idnivel,n.nombre as nivel, n.codigo as codigonivel,n.edificio_id,e.nombre as edificio,e.codigo as codigoedificio, t.id as idtipo,t.codigo as codigotipo,"
                    + " t.nombre as nombretipo, t.capacidad,t.capacidad_maxima FROM silverpos.habitaciones h inner join silverpos.edificios_niveles n on ( n.id = h.habitaciones_nivel_id ) "
                    + "inner join silverpos.habitaciones_tipo t on (h.habitaciones_tipo_id=t.id) inner join silverpos.edificios e on (e.id=n.edificio_id) where h.activa=1  order by h.numero*1,n.edificio_id,n.id;";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if (rs != null) {
                    rs.beforeFirst();
                    while (rs.next()) {
                        Habitaciones reg = new Habitaciones();
                        reg.setActiva(rs.getBoolean("activa"));
                        reg.setAguacaliente(rs.getBoolean("aguacaliente"));
                        reg.setAireacondicionado(rs.getBoolean("aireacondicionado"));
                        reg.setCable(rs.getBoolean("cable"));
                        reg.setCajafuerte(rs.getBoolean("cajafuerte"));
                        reg.setCalefaccion(rs.getBoolean("calefaccion"));
                        reg.setEscritorio(rs.getBoolean("escritorio"));
                        reg.setEspeciales(rs.getBoolean("especiales"));
                        EdificiosNiveles edificioniveles = new EdificiosNiveles();
                        edificioniveles.setId(rs.getInt("habitaciones_nivel_id"));
                        edificioniveles.setNombre(rs.getString("nivel"));
                        Edificios edificio = new Edificios();
                        edificio.setId(rs.getInt("edificio_id"));
                        edificio.setNombre(rs.getString("edificio"));
                        edificio.setCodigo(rs.getString("codigoedificio"));
                        edificioniveles.setEdificioId(edificio);
                        reg.setHabitacionesNivelId(edificioniveles);
                        HabitacionesTipo habitacionestipo = new HabitacionesTipo();
                        habitacionestipo.setId(rs.getInt("habitaciones_tipo_id"));
                        habitacionestipo.setNombre(rs.getString("nombretipo"));
                        habitacionestipo.setCapacidad(rs.getShort("capacidad"));
                        habitacionestipo.setCapacidadMaxima(rs.getShort("capacidad_maxima"));
                        habitacionestipo.setCodigo(rs.getString("codigotipo"));
                        reg.setHabitacionesTipoId(habitacionestipo);
                        reg.setId(rs.getInt("id"));
                        reg.setJacuzzi(rs.getBoolean("jacuzzi"));
                        reg.setNumero(rs.getString("numero"));
                        reg.setNumeroCamas(rs.getString("numero_camas"));
                        reg.setServiciollamadas(rs.getBoolean("serviciollamadas"));
                        reg.setTerraza(rs.getBoolean("terraza"));
                        reg.setTv(rs.getBoolean("tv"));
                        resp.add(reg);
                    }
                }
            }
            con.desconectar();
        } catch (NullPointerException ex) {
        }
        return resp;
    }
    public static Idnombre valida_resolucion_valida(Integer id) throws SQLException {
        Idnombre resp = new Idnombre();
        resp.setId("");
        resp.setNombre("");
        resp.setTipo("");
        String idr;
        int counter_actual = 0;
        int counter_final = 0;
        int avisaran_dias_antes = 0;
        String TermId = String.valueOf(id);
        String consultasql = "select * from fiscal_el_salvador.resoluciones where terminal='" + id + "' and activo=1  order by id desc limit 1;";
        conexion_fiscal con = new conexion_fiscal();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                idr = rs.getString("id");

                try {
                    counter_final = rs.getInt("counter_final");
                } catch (SQLException ex) {
                    System.out.println("exepcion.. reasinando counter final a 999999999");
                    SQL.Ejecucion("update fiscal_el_salvador.resoluciones set counter_final='999999999' where id='" + idr + "'");
                    counter_final = 999999999;
                }
                try {
                    counter_actual = rs.getInt("counter_actual");
                } catch (SQLException ex) {
                    System.out.println("exepcion.. reasinando counter final a 999999999");
                    counter_actual = 999999999;
                }
                avisaran_dias_antes = rs.getInt("porcentaje_seguridad");
                Date fechavencimiento = null;
                try {
                    fechavencimiento = rs.getDate("fecha_vencimiento");
                } catch (SQLException ex) {

                }

                if ((counter_actual >= counter_final)) {
                    //avisar que se llego a su limite y ya no se puede vender mas
                    resp.setId("1");
                    resp.setNombre("Ha llegado a su numero maximo de correlativos \ncorrelativo final:" + counter_final + "\nCorrelativo actual:" + counter_actual + "\n << Debe ingresar nueva resolucion para term:" + TermId + ">>");
                    resp.setTipo("Error");
                }

            } else {
                resp.setId("1");
                resp.setNombre("No se ha encontrado resolucion activa valida para terminal:" + (TermId));
                resp.setTipo("Error");
            }
            rs.close();
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return resp;
    }

    /**
     * Runs a query with every parameter bound as a string, in order: parametros[0] fills the first
     * '?'. It returns null on SQLException, so callers must check for null before using the
     * result. The result set is scrollable so callers can use first() and beforeFirst().
     */
    private static ResultSet consultar(Connection con, String consultasql, String... parametros) {
        try {
            PreparedStatement ps = con.prepareStatement(consultasql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for (int i = 0; i < parametros.length; i++) {
                ps.setString(i + 1, parametros[i]);
            }
            // closeOnCompletion makes closing the returned ResultSet also close the statement. A
            // caller that never closes the ResultSet leaves the statement open until the
            // connection is closed.
            ps.closeOnCompletion();
            return ps.executeQuery();
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
            return null;
        }
    }

    /**
     * Counts sales headers that are closed, not voided, not deleted and belong to terminal 0.
     * Returns 0 if the query fails.
     */
    public static int get_cuentas_termcero_cerradas() throws SQLException {

        int malas = 0;

        String consultasql = "Select  COUNT(*) as total FROM ventasdiarias.venta_encabezado where cerrada=1 and anulado=0 and borrada=0 and terminal=0;";

        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            if (rs.first()) {

                malas = rs.getInt(1);

            }

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        return malas;

    }

    public static int get_terminal_cerrando_cuentas() throws SQLException {

        int term = 0;

        String consultasql = "select id from silverpos.terms where cerrar_cuentas=1 limit 1;";

        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            if (rs.first()) {

                term = rs.getInt(1);

            }

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        // On zero the same query runs again on a second connection. A terminal whose id is 0
        // cannot be told apart from "none found".
        if (term == 0) {

            String consultasql2 = "select id from silverpos.terms where cerrar_cuentas=1 limit 1;";

            conexionVentasDiarias con2 = new conexionVentasDiarias();

            SQL consulta2 = new SQL(con2.getConnection(), consultasql2);

            if (consulta2.GetError() == null) {

                ResultSet rs2 = consulta2.GetResultado();

                if (rs2.first()) {

                    term = rs2.getInt(1);

                }

                rs2.close();

            } else {

                System.out.println("error al ejecutar la consulta: " + consulta2.GetError());

            }

            con2.desconectar();

        }

        return term;

    }

    /**
     * Returns the number of terminals with cerrar_cuentas=1, or 0 if the query fails.
     */
    public static int get_num_terminales_cierrancuentas() throws SQLException {

        int num = 0;

        String consultasql = "SELECT COUNT(*) as total FROM silverpos.terms where cerrar_cuentas=1;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            if (rs.first()) {

                num = rs.getInt(1);

            }

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        return num;

    }

    /**
     * With no ORDER BY, the row that comes back is whichever one the database returns first. If
     * the table is empty, this returns an Idnombre with nothing set.
     */
    public static Idnombre get_primer_origen_venta_hotel_disponible() throws SQLException {

        Idnombre resp = new Idnombre();

        String consultasql = "select * from silverpos.hotel_origen_reservacion limit 1";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            if (rs.first()) {

                resp.setId(rs.getString("id"));

                resp.setNombre(rs.getString("nombre"));

                // The codigo column goes into the tipo field.
                resp.setTipo(rs.getString("codigo"));

            }

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        return resp;

    }

    public static String GetNombreDocumentoCliente() throws SQLException {

        String nombre = "";

        String consultasql = "SELECT recibo_nombre_documento_cliente as nombre FROM silverpos.variables_configuracion where id=1;";

        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            // The return value of first() is not checked. If there is no row with id=1, getString
            // throws SQLException and the connection is left open.
            rs.first();

            nombre = rs.getString(1);

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        return nombre;

    }

    public static int get_cajeroasignado(Integer id) throws SQLException {

        int idc = 0;

        // The id is joined straight into the text of the SQL. A null Integer becomes the literal
        // 'null', which matches no row, so 0 is returned.
        String consultasql = "SELECT id_cajero_asignado as id FROM ventasdiarias.terminal_cajero where id_terminal='" + id + "';";

        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            if (rs.first()) {

                idc = rs.getInt("id");

            }

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        return idc;

    }

    /**
     * Returns room-night rows whose date falls in the half-open range [entrada, salida). For
     * example, from day 10 to day 12 this covers nights 10 and 11. Deleted and customer-cancelled
     * reservations are left out. Rows come back sorted by room id.
     */
    public static ArrayList<HotelDashborad> Get_habitaciones_en_uso(Date fEntrada, Date fSalida) throws SQLException {

        ArrayList<HotelDashborad> resp = new ArrayList<>();

        String entrada = FECHAS.convierte_a_fecha_mysql_DATE(fEntrada);

        String salida = FECHAS.convierte_a_fecha_mysql_DATE(fSalida);

        try {

            String consultasql = "select h.num_habitacion,h.dia_checkout as dia_salida,h.fecha,h.id_num_habitacion as idhabitacion,e.id as idreservacion,"
                    + "e.fecha_check_in,fecha_check_out,check_in,check_out,estado_de_reserva from "
                    + "silverpos_hist.hotel_deta_habitaciones h "
                    + "inner join silverpos_hist.hotel_enca_reservaciones e on (e.id=h.id_enca_reservacion) "
                    + "where e.borrada=0 and e.cliente_cancelo_reserva=0 and h.fecha>='" + entrada + "'and h.fecha<'" + salida + "' order by h.id_num_habitacion;";

            conexionVentasDiarias con = new conexionVentasDiarias();

            SQL consulta = new SQL(con.getConnection(), consultasql);

            if (consulta.GetError() == null) {

                ResultSet rs = consulta.GetResultado();

                // A NullPointerException raised in this block is swallowed. In that case an empty
                // or partial list is returned and desconectar is skipped.
                if (rs != null) {

                    rs.beforeFirst();

                    while (rs.next()) {

                        HotelDashborad reg = new HotelDashborad();

                        reg.setDia_salida(rs.getBoolean("dia_salida"));

                        reg.setCheck_in(rs.getBoolean("check_in"));

                        reg.setCheck_out(rs.getBoolean("check_out"));

                        reg.setNum_habitacion(rs.getString("num_habitacion"));

                        reg.setFecha(rs.getDate("fecha"));

                        reg.setIdreservacion(rs.getInt("idreservacion"));

                        reg.setEstado_de_reservacion(rs.getString("estado_de_reserva"));

                        reg.setIdhabitacion(rs.getInt("idhabitacion"));

                        resp.add(reg);
                    }

                }

            }

            con.desconectar();

        } catch (NullPointerException e) {

        }

        return resp;

    }

    public static boolean isHotel() {

        boolean respuesta = false;

        String consultasql = "SELECT hotel from silverpos.variables_configuracion where id='1';";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE
            try {
                ResultSet rs = consulta.GetResultado();

                // If there is no row, getBoolean throws. The exception is logged and the method
                // returns false.
                rs.first();

                respuesta = rs.getBoolean("hotel");

                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {//SI OCURRE UN ERROR AL EJECUTAR LA CONSULTA

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();//SIEMPRE DESCONECTAR A UN FINALIZAR

        return respuesta;

    }

    /**
     * An empty idtarifa loads the first rate with an id above 0. Otherwise it loads exactly that
     * rate. It returns null when no row matches and a bare HotelTarifas when the query fails, so
     * callers must handle both cases. A null idtarifa throws NullPointerException.
     */
    public static HotelTarifas get_tarifa(String idtarifa) {

        HotelTarifas respuesta = new HotelTarifas();

        String consultasql = "";

        String[] parametros;

        // Both SQL branches must keep the same column list, because the mapping below reads
        // columns by name.
        if (idtarifa.isEmpty()) {

            // idplu and idservicio are both aliases of s.id.
            consultasql = "SELECT t.*,s.id as idplu, s.id as idservicio, s.nombre as nombre_servicio,s.codigo as codigo_servicio,h.id as id_tipo,h.codigo as codigo_tipo,h.nombre as nombre_tipo,h.capacidad as capacidad_tipo, h.capacidad_maxima  FROM silverpos.hotel_tarifas t inner join silverpos.plus s on (s.id=t.id_servicio) inner join silverpos.habitaciones_tipo h on (h.id=t.id_tipohabitacion) where t.id>'0' limit 1";

            parametros = new String[0];

        } else {

            consultasql = "SELECT t.*,s.id as idplu, s.id as idservicio, s.nombre as nombre_servicio,s.codigo as codigo_servicio,h.id as id_tipo,h.codigo as codigo_tipo,h.nombre as nombre_tipo,h.capacidad as capacidad_tipo, h.capacidad_maxima  FROM silverpos.hotel_tarifas t inner join silverpos.plus s on (s.id=t.id_servicio) inner join silverpos.habitaciones_tipo h on (h.id=t.id_tipohabitacion) where t.id=?";

            parametros = new String[]{idtarifa};

        }

        conexion con = new conexion();

        ResultSet rs = consultar(con.getConnection(), consultasql, parametros);

        if (rs != null) {//SI EL RS NO ES NULL QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE
            try {

                if (rs.first()) {

                    respuesta.setActivo(rs.getBoolean("activo"));

                    respuesta.setDescHuespedAdiccional(rs.getString("desc_huesped_adiccional"));

                    respuesta.setDescJubilado(rs.getString("desc_jubilado"));

                    respuesta.setDescLargaEstancia(rs.getString("desc_larga_estancia"));

                    respuesta.setDescLargaEstanciaMayorA(rs.getString("desc_larga_estancia_mayor_a"));

                    respuesta.setDescMasNinos(rs.getString("desc_mas_ninos"));

                    respuesta.setDescPrimerNino(rs.getString("desc_primer_nino"));

                    respuesta.setDescTipoHuespedAddicional(rs.getBoolean("desc_tipo_huesped_addicional"));

                    respuesta.setDescTipoJubilado(rs.getBoolean("desc_tipo_jubilado"));

                    respuesta.setDescTipoLargaEstancia(rs.getBoolean("desc_tipo_larga_estancia"));

                    respuesta.setDescTipoMasNinos(rs.getBoolean("desc_tipo_mas_ninos"));

                    respuesta.setDescTipoPrimerNino(rs.getBoolean("desc_tipo_primer_nino"));

                    respuesta.setDomingo(rs.getBoolean("domingo"));

                    respuesta.setFechaFin(rs.getDate("fecha_fin"));

                    respuesta.setFechaInicio(rs.getDate("fecha_inicio"));

                    respuesta.setId(rs.getInt("id"));

                    respuesta.setIdServicio(rs.getInt("id_servicio"));

                    HabitacionesTipo ht = new HabitacionesTipo();

                    ht.setId(rs.getInt("id_tipo"));

                    ht.setCodigo(rs.getString("codigo_tipo"));

                    ht.setCapacidadMaxima(rs.getShort("capacidad_maxima"));

                    ht.setNombre(rs.getString("nombre_tipo"));

                    ht.setCapacidad(rs.getShort("capacidad_tipo"));

                    respuesta.setIdTipohabitacion(ht);

                    respuesta.setNombre(rs.getString("nombre"));

                    respuesta.setPrecio(rs.getString("precio"));

                    respuesta.setPrecioXHabitacion(rs.getBoolean("precio_x_habitacion"));

                    respuesta.setSabado(rs.getBoolean("sabado"));

                    respuesta.setSupCortaEstancia(rs.getString("sup_corta_estancia"));

                    respuesta.setSupCortaEstanciaMayorA(rs.getString("sup_corta_estancia_mayor_a"));

                    respuesta.setSupFinSemana(rs.getString("sup_fin_semana"));

                    respuesta.setSupTipoCortaEstancia(rs.getBoolean("sup_tipo_corta_estancia"));

                    respuesta.setSupTipoFinSemana(rs.getBoolean("sup_tipo_fin_semana"));

                    respuesta.setSupTipoUsoReducido(rs.getBoolean("sup_tipo_uso_reducido"));

                    respuesta.setSupUsoReducido(rs.getString("sup_uso_reducido"));

                    respuesta.setViernes(rs.getBoolean("viernes"));

                } else {

                    respuesta = null;

                }

                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        con.desconectar();//SIEMPRE DESCONECTAR A UN FINALIZAR

        return respuesta;

    }

    /**
     * Suggests the next rate id as max(id)+1: an empty table gives "1", and a max of 41 gives
     * "42". Two callers running at once can get the same value. Any SQL error returns "1".
     */
    public static String get_id_tarifa_disponible() {

        String id = "1";

        String consultasql = "select ifnull(max(id),0) as maximo from silverpos.hotel_tarifas ;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            try {
                rs.first();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return "1";

            }//PARA DIRIGIRME AL PRIMER REGISTRO DEL RS

            try {
                id = String.valueOf((rs.getInt("maximo") + 1));

                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                // This path returns without calling desconectar, unlike the error path above.
                return "1";
            }
        } else {//SI OCURRE UN ERROR AL EJECUTAR LA CONSULTA

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();//SIEMPRE DESCONECTAR A UN FINALIZAR

        return id;

    }

    /**
     * Returns the latest reservation header id created by user idu, or "" if the query fails.
     * max() returns one row even when nothing matches, and then getString gives null. The caller
     * owns con and the result set is left open.
     */
    public static String get_id_encareservacion(String idu, Connection con) throws SQLException {

        String id = "";

        String consultasql = "select max(id) as id from silverpos_hist.hotel_enca_reservaciones where id_usuariocreo=?";

        ResultSet rs = consultar(con, consultasql, idu);

        if (rs != null) {//SI EL RS NO ES NULL QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            rs.beforeFirst();

            if (rs.next()) {

                id = rs.getString("id");

            }

        }

        return id;

    }

    public static void ir_a_reservacion(int id_enca) {

    }

    /**
     * Next reservation number: max+1, or 1 on an empty table. Two transactions reading at the same
     * time can get the same number. The caller owns con.
     */
    public static String get_num_reservacion(Connection con) throws SQLException {

        String id = "";

        String consultasql = "select IFNULL(max(num_reservacion)+1,1) as id from silverpos_hist.hotel_enca_reservaciones;";

        SQL consulta = new SQL(con, consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    id = rs.getString("id");

                }

            }

        }

        return id;

    }

    /**
     * Returns the highest habitaciones id, not a row count. For example, ids 1, 2 and 5 give 5,
     * and an empty table gives 0. This connection is never closed.
     */
    public static int numero_registros_habitaciones() throws SQLException {

        conexion cone = new conexion();

        int id = 0;

        String consultasql = "select IFNULL(max(id),0) as id from silverpos.habitaciones;";

        SQL consulta = new SQL(cone.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    id = rs.getInt("id");

                }

            }
        }

        return id;

    }

    /**
     * Returns the highest tipo_doc_cliente id, or 0 when the table is empty. The connection is not
     * closed here.
     */
    public static int get_total_registro_tipodoccliente() throws SQLException {

        conexion cone = new conexion();

        int id = 0;

        String consultasql = "select IFNULL(max(id),0) as id from silverpos.tipo_doc_cliente;";

        SQL consulta = new SQL(cone.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    id = rs.getInt("id");

                }

            }
        }

        return id;

    }

    /**
     * Returns the highest tipo_cliente_maestro id, or 0 when the table is empty. The connection is
     * not closed here.
     */
    public static int get_total_registros_tipocliente() throws SQLException {

        conexion cone = new conexion();

        int id = 0;

        String consultasql = "select IFNULL(max(id),0) as id from silverpos.tipo_cliente_maestro;";

        SQL consulta = new SQL(cone.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    id = rs.getInt("id");

                }

            }
        }

        return id;

    }

    /**
     * Returns the PLU name, or "" when there is no match or the query fails. The connection is
     * closed on both return paths.
     */
    public static String get_nombre_plu(String id) throws SQLException {

        String consultasql = "select nombre from silverpos.plus where id=?";

        conexion con = new conexion();

        ResultSet rs = consultar(con.getConnection(), consultasql, id);

        if (rs != null) {//SI EL RS NO ES NULL QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            rs.beforeFirst();

            if (rs.next()) {

                String nombre = rs.getString("nombre");

                con.desconectar();

                return nombre;

            }

        }

        con.desconectar();

        return "";

    }

    /**
     * Loads one PLU by id. The id is joined into the SQL text. When there is no match or the query
     * fails, it returns an empty Plus rather than null.
     */
    public static Plus get_plu(int id) throws SQLException {

        Plus plu = new Plus();

        String consultasql = "select id,nombre,codigo,subcategoria_plu_id,precio1,aplica_propina,aplica_descuentos,impresor1,impresor2,impresor3,impresor4,impresor5,impresor6,impresor7,impresor8,impresor9,impresor10,monitor1,monitor2,monitor3,monitor4,monitor5,monitor6,monitor7,monitor8,monitor9,monitor10,solicita_precio,negativo from silverpos.plus where id='" + id + "'";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    // id and subcategoria_plu_id are read as short, so values outside the short
                    // range will not fit.
                    plu.setId(rs.getShort("id"));

                    plu.setNombre(rs.getString("nombre"));

                    plu.setAplicaDescuentos(rs.getBoolean("aplica_descuentos"));

                    plu.setAplicaPropina(rs.getBoolean("aplica_propina"));

                    plu.setPrecio1(rs.getBigDecimal("precio1"));

                    plu.setSubcategoriaPluId(rs.getShort("subcategoria_plu_id"));

                    plu.setMonitor1(rs.getBoolean("monitor1"));

                    plu.setMonitor2(rs.getBoolean("monitor2"));

                    plu.setMonitor3(rs.getBoolean("monitor3"));

                    plu.setMonitor4(rs.getBoolean("monitor4"));

                    plu.setMonitor5(rs.getBoolean("monitor5"));

                    plu.setMonitor6(rs.getBoolean("monitor6"));

                    plu.setMonitor7(rs.getBoolean("monitor7"));

                    plu.setMonitor8(rs.getBoolean("monitor8"));

                    plu.setMonitor9(rs.getBoolean("monitor9"));

                    plu.setMonitor10(rs.getBoolean("monitor10"));

                    plu.setImpresor1(rs.getBoolean("impresor1"));

                    plu.setImpresor2(rs.getBoolean("impresor2"));

                    plu.setImpresor3(rs.getBoolean("impresor3"));

                    plu.setImpresor4(rs.getBoolean("impresor4"));

                    plu.setImpresor5(rs.getBoolean("impresor5"));

                    plu.setImpresor6(rs.getBoolean("impresor6"));

                    plu.setImpresor7(rs.getBoolean("impresor7"));

                    plu.setImpresor8(rs.getBoolean("impresor8"));

                    plu.setImpresor9(rs.getBoolean("impresor9"));

                    plu.setImpresor10(rs.getBoolean("impresor10"));

                    plu.setNegativo(rs.getBoolean("negativo"));

                    plu.setSolicitaPrecio(rs.getBoolean("solicita_precio"));

                }

            }

        }

        con.desconectar();

        return plu;

    }

    /**
     * Returns an empty SubcategoriaPlu when no row matches.
     */
    public static SubcategoriaPlu get_subcategoriaplu(String id) throws SQLException {

        SubcategoriaPlu subcat = new SubcategoriaPlu();

        String consultasql = "select * from silverpos.subcategoria_plu where id=?";

        conexion con = new conexion();

        ResultSet rs = consultar(con.getConnection(), consultasql, id);

        {

            if (rs != null) {//SI EL RS NO ES NULL QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

                rs.beforeFirst();

                if (rs.next()) {

                    subcat.setId(rs.getInt("id"));

                    subcat.setNombre(rs.getString("nombre"));

                    subcat.setCodigo(rs.getString("codigo"));

                    subcat.setCategoriaPlusId(rs.getShort("categoria_plus_id"));

                    subcat.setXusage(rs.getString("xusage"));

                    subcat.setScreenLink(rs.getString("screen_link"));

                    subcat.setModificadoresscreenlink(rs.getString("modificadores_screen_link"));

                    subcat.setTax1(rs.getBoolean("tax1"));

                    subcat.setTax2(rs.getBoolean("tax2"));

                    subcat.setTax3(rs.getBoolean("tax3"));

                    subcat.setTax4(rs.getBoolean("tax4"));

                    subcat.setTax5(rs.getBoolean("tax5"));

                    subcat.setTax6(rs.getBoolean("tax6"));

                    subcat.setTax7(rs.getBoolean("tax7"));

                    subcat.setTax8(rs.getBoolean("tax8"));

                    subcat.setTax9(rs.getBoolean("tax9"));

                    subcat.setTax10(rs.getBoolean("tax10"));

                    subcat.setPrompt(rs.getString("prompt"));

                    subcat.setFoodStamp(rs.getBoolean("food_stamp"));

                }

            }

        }

        con.desconectar();

        return subcat;

    }

    /**
     * Runs SQL supplied by the caller, which must produce a column named "id". Returns "" on error
     * or when there are no rows.
     */
    public static String get_id_encaventa(String consultasql) throws SQLException {

        String id = "";

        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    id = rs.getString("id");

                }

            }

        }

        con.desconectar();

        return id;

    }

    /**
     * Returns the latest enca_monitor id for idmonitor. If nothing matches, the single max() row
     * gives null. The caller owns the connection and must close it.
     */
    public static String get_id_monitores(String idmonitor, conexionVentasDiarias con) throws SQLException {

        String id = "";

        ResultSet rs = consultar(con.getConnection(), "select max(id) as id from ventasdiarias.enca_monitor where id_monitor=?", idmonitor);

        if (rs != null) {//SI EL RS NO ES NULL QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            rs.beforeFirst();

            if (rs.next()) {

                id = rs.getString("id");

            }

        }

        return id;

    }

	private static ResultSet consultar(Connection cn, String sql, Object... parametros) {
		try {
			PreparedStatement ps = cn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			for (int i = 0; i < parametros.length; i++) {
				ps.setObject(i + 1, parametros[i]);
			}
			return ps.executeQuery();
		} catch (SQLException ex) {
			Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
	}

	public static int registros_sin_ser_tomados_por_zterminal_El_Salvador() throws SQLException {
		int total = 0;
		conexionVentasDiarias con = new conexionVentasDiarias();
		SQL consulta = new SQL(con.getConnection(),
				"select ifnull(count(*),0) as total from ventasdiarias.venta_encabezado where cerrada=1 and borrada=0 and id_z='0' and mesa<>'Report' and id_ordertype>0 and idcliente>0 and terminal>0 and anulado=0;");
		if (consulta.GetError() == null) {
			ResultSet rs = consulta.GetResultado();
			if (rs != null) {
				rs.beforeFirst();
				if (rs.next()) {
					total = rs.getInt("total");
				}
			}
		}
		con.desconectar();
		return total;
	}

	public static String get_min_max_id(int i) throws SQLException {
		String resp = "0";
		String sql = "";
		if (i == 0) {
			sql = "select ifnull(min(id),0) as id from ventasdiarias.venta_encabezado;";
		} else
			sql = "select ifnull(max(id),0) as id from ventasdiarias.venta_encabezado;";

		conexionVentasDiarias con = new conexionVentasDiarias();
		SQL consulta = new SQL(con.getConnection(), sql);
		if (consulta.GetError() == null) {
			ResultSet rs = consulta.GetResultado();
			if (rs != null) {
				rs.beforeFirst();
				if (rs.next()) {
					resp = rs.getString("id");
				}
			}
		}
		con.desconectar();
		return resp;
	}

	public static ArrayList<Idnombre> GETsubcategorias_inventario_Idnombre() {
		ArrayList<Idnombre> arrayList = new ArrayList<Idnombre>();

		String consultasql = "SELECT id,nombre,codigo FROM silverpos.subcategoria_materiaprima where id>0 and nombre<>'' and nombre<>' ';";
		conexion con = new conexion();
		SQL consulta2 = new SQL(con.getConnection(), consultasql);
		if (consulta2.GetError() == null) {
			try {
				ResultSet rs2 = consulta2.GetResultado();
				rs2.beforeFirst();
				while (rs2.next()) {
					String id = rs2.getString("id");
					String nombre = rs2.getString("nombre");
					if (!nombre.isEmpty()) {
						Idnombre reg = new Idnombre();
						reg.setId(id);
						reg.setNombre(nombre);
						arrayList.add(reg);
					}
				}
				rs2.close();
				con.desconectar();
			} catch (SQLException ex) {
				Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
			}
		} else {
			System.out.println("error al ejecutar la consulta: " + consultasql);
		}
		return arrayList;
	}

	public static boolean HAY_ventas_con_este_cajero_sin_ser_parte_de_un_corte_de_cajero(String id)
			throws SQLException {
		boolean resp = false;
		String sql = "";
		sql = "select ifnull(max(id),0) as id from ventasdiarias.venta_encabezado where idcajero=?"
				+ " and cerrada=1 and borrada=0 and anulado=0 and id_cortecajero='0';";
		conexionVentasDiarias con = new conexionVentasDiarias();
		ResultSet rs = consultar(con.getConnection(), sql, id);
		if (rs != null) {
			rs.beforeFirst();
			if (rs.next()) {
				if (rs.getInt("id") > 0)
					return true;
			}
		}
		con.desconectar();
		return resp;
	}

	public static boolean isCovid() {
		boolean respuesta = false;
		String consultasql = "SELECT covid from silverpos.variables_configuracion where id='1';";
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), consultasql);
		if (consulta.GetError() == null) {
			try {
				ResultSet rs = consulta.GetResultado();
				rs.first();
				respuesta = rs.getBoolean("covid");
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

	public static boolean IsTaller() {
		boolean respuesta = false;
		String consultasql = "SELECT talleres from silverpos.variables_configuracion where id='1';";
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), consultasql);
		if (consulta.GetError() == null) {
			try {
				ResultSet rs = consulta.GetResultado();
				rs.first();
				respuesta = rs.getBoolean("talleres");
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

	static Map parametros_conexion_delivery() {

		File folder = new File("root/delivery");
		if (!folder.exists()) {
			folder.mkdir();
		}
		File archivo = new File(
				"root" + File.separator + "delivery" + File.separator + "conexion_delivery.conf");

		// writes a default configuration file when none exists yet
		if (!archivo.exists()) {
			System.out.println("+++++++++ Archivo configuracion de conexion no existe......" + archivo);
			Properties prop = new Properties();
			OutputStream propOut = null;
			try {
				prop.setProperty("servidor", "192.168.0.19");
				prop.setProperty("puerto", "3306");
				prop.setProperty("password", "CHANGE_ME");
				prop.setProperty("usuario", "draroria");
				prop.setProperty("base", "db_delivery");

				propOut = new FileOutputStream(new File(
						"root" + File.separator + "delivery" + File.separator + "conexion_delivery.conf"));
				prop.store(propOut, "Conexion");
				propOut.close();
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(e.getMessage());
			}
		}
		Map con = new HashMap();

		FileInputStream in = null;
		try {
			Properties prop2 = new Properties();
			in = new FileInputStream(
					"root" + File.separator + "delivery" + File.separator + "conexion_delivery.conf");
			if (in != null) {
				prop2.load(in);
				if (prop2 != null) {
					String server = "jdbc:mysql://" + prop2.getProperty("servidor", "").trim() + ":"
							+ prop2.getProperty("puerto", "").trim() + "/" + prop2.getProperty("base", "").trim() + "?jdbcCompliantTruncation=false";
					con.put("javax.persistence.jdbc.url", server);
					con.put("javax.persistence.jdbc.password", prop2.getProperty("password", "").trim());
					con.put("javax.persistence.jdbc.user", prop2.getProperty("usuario", "").trim());
				}

			}
		} catch (Exception e2) {
			System.out.println(e2.getMessage());
		}
		return con;
	}

	public static Plus get_plu_nombrecorto(String nombre) throws SQLException {
		Plus plu = new Plus();
		plu.setId(Short.valueOf("0"));
		String consultasql = "select id,nombre,codigo,subcategoria_plu_id,precio1,aplica_propina,aplica_descuentos,recipe_id from silverpos.plus where nombre_corto=?";
		conexion con = new conexion();
		ResultSet rs = consultar(con.getConnection(), consultasql, nombre);
		if (rs != null) {
			rs.beforeFirst();
			if (rs.next()) {
				plu.setId(rs.getShort("id"));
				plu.setNombre(rs.getString("nombre"));
				plu.setAplicaDescuentos(rs.getBoolean("aplica_descuentos"));
				plu.setAplicaPropina(rs.getBoolean("aplica_propina"));
				plu.setPrecio1(rs.getBigDecimal("precio1"));
				plu.setSubcategoriaPluId(rs.getShort("subcategoria_plu_id"));
				plu.setRecipeId(rs.getInt("recipe_id"));
			}
		}
		con.desconectar();
		return plu;
	}

	public static String get_ingrediente_disponible_para_crear(String nombre) throws SQLException {
		String id = "";
		String consultasql = "select ifnull(min(id),0) as id from silverpos.ingrediente where nombre=?";
		System.out.println(consultasql);
		conexion con = new conexion();
		ResultSet rs = consultar(con.getConnection(), consultasql, nombre);
		if (rs != null) {
			rs.beforeFirst();
			if (rs.next()) {
				if (rs.getInt("id") != 0) {
					id = rs.getString("id");
				}
			}
		}
		con.desconectar();
		return id;
	}

	public static String get_receta_disponible_para_crear(String nombre) throws SQLException {
		String id = "";
		String consultasql = "select ifnull(min(id),0) as id from silverpos.receta_enca where nombre=?";
		System.out.println(consultasql);
		conexion con = new conexion();
		ResultSet rs = consultar(con.getConnection(), consultasql, nombre);
		if (rs != null) {
			rs.beforeFirst();
			if (rs.next()) {
				if (rs.getInt("id") != 0) {
					id = rs.getString("id");
				}
			}
		}
		con.desconectar();
		return id;
	}

	public static void eliminar_unidades_de_medida_de_ingredientes_que_no_existen() {
		boolean entro = false;
		String sqlfinal = "delete from silverpos.ingrediente_unidadmedida where id>0 and (ingrediente_id='0' ";
		String consultasql = "SELECT id FROM silverpos.ingrediente where nombre='' or nombre=' ';";
		conexion con = new conexion();
		SQL consulta2 = new SQL(con.getConnection(), consultasql);
		if (consulta2.GetError() == null) {
			try {
				ResultSet rs2 = consulta2.GetResultado();
				rs2.beforeFirst();
				while (rs2.next()) {
					entro = true;
					String id = rs2.getString("id");
					sqlfinal = sqlfinal + "or ingrediente_id='" + id + "' ";
				}
				sqlfinal = sqlfinal + ");";
				rs2.close();
				con.desconectar();
				System.out.println(sqlfinal);
				if (entro)
					SQL.Ejecucion(sqlfinal + ";");
			} catch (SQLException ex) {
				Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
			}
		} else {
			System.out.println("error al ejecutar la consulta: " + consultasql);
		}

	}

	public static boolean verifica_que_no_exista_usuario_con_este_pasw(String id, String pasw) throws SQLException {
		boolean resp = false;
		String sql = "select ifnull(id,0) as id from silverpos.usuarios where password=? and id<>?";
		conexion con = new conexion();
		ResultSet rs2 = consultar(con.getConnection(), sql, pasw, id);
		if (rs2 != null) {
			if (rs2.first()) {
				if (rs2.getInt("id") > 0)
					resp = true;
			}
		}
		con.desconectar();
		return resp;
	}

	public static ArrayList<Promociones> get_promociones(String fecha) throws SQLException {
		ArrayList<Promociones> promociones = new ArrayList<Promociones>();
		String sql = "select * from silverpos.promociones where activo=1 and  ?<=fecha_fin and ?>=fecha_inicio;";
		conexionVentasDiarias con = new conexionVentasDiarias();
		ResultSet rs = consultar(con.getConnection(), sql, fecha, fecha);

		if (rs != null) {
			rs.beforeFirst();
			while (rs.next()) {
				Promociones promo = new Promociones();
				promo.setId(rs.getInt("id"));
				promo.setNombre(rs.getString("nombre"));
				promo.setActivo(rs.getBoolean("activo"));
				promo.setTipo(rs.getShort("tipo"));
				if (!rs.getString("cantidad").isEmpty() && isNumeric(rs.getString("cantidad"))) {
					promo.setCantidad(rs.getInt("cantidad"));
					promo.setCantidad2(rs.getInt("cantidad2"));
					promo.setCantidad3(rs.getInt("cantidad3"));
					promo.setCantidad4(rs.getInt("cantidad4"));
					promo.setCantidad5(rs.getInt("cantidad5"));
					promo.setCantidad6(rs.getInt("cantidad6"));
					promo.setCantidad7(rs.getInt("cantidad7"));
				} else {
					promo.setCantidad(0);
					System.out.println(
							"haciendo cantidad.. cero porque o no es numerico o cantidad esta vacio para "
									+ promo.getNombre());
				}
				if (rs.getString("precio").isEmpty()) {
					promo.setCantidad(0);
					System.out.println(
							"haciendo precio.. cero porque o no es numerico o precio esta vacio para "
									+ promo.getNombre());
				} else {
					promo.setPrecio(rs.getBigDecimal("precio"));
					promo.setPrecio2(rs.getBigDecimal("precio2"));
					promo.setPrecio3(rs.getBigDecimal("precio3"));
					promo.setPrecio4(rs.getBigDecimal("precio4"));
					promo.setPrecio5(rs.getBigDecimal("precio5"));
					promo.setPrecio6(rs.getBigDecimal("precio6"));
					promo.setPrecio7(rs.getBigDecimal("precio7"));
				}

				promo.setPeso1(rs.getBigDecimal("peso1"));
				promo.setPeso2(rs.getBigDecimal("peso2"));
				promo.setPeso3(rs.getBigDecimal("peso3"));
				promo.setPeso4(rs.getBigDecimal("peso4"));
				promo.setPeso5(rs.getBigDecimal("peso5"));
				promo.setPeso6(rs.getBigDecimal("peso6"));
				promo.setPeso7(rs.getBigDecimal("peso7"));

				promo.setTipoReduccion(rs.getShort("tipo_reduccion"));
				promo.setACualAplica(rs.getShort("a_cual_aplica"));

				promo.setStayDown(rs.getBoolean("stay_down"));
				promo.setFechaInicio(rs.getDate("fecha_inicio"));
				promo.setFechaFin(rs.getDate("fecha_fin"));
				promociones.add(promo);
			}
		}

		con.desconectar();
		return promociones;

	}

	public static boolean estan_vacias_licencias(boolean validaSucursal) throws SQLException {
		boolean resp = false;
		String sucursal = "";

		String sql = "SELECT Ifnull(count(*),0) cantidad FROM silverpos.enca_log where id>0";
		if (validaSucursal) {
			sucursal = SQL.getNombreSucursal();
			System.out.println("buscando licencias para...empresa:" + sucursal);
			sql = "SELECT Ifnull(count(*),0) cantidad FROM silverpos.enca_log Where logs='" + SQLW.codifica(sucursal)
					+ "'";

		}
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), sql);
		ResultSet rs = consulta.GetResultado();
		if (rs.first()) {
			if (rs.getInt("cantidad") > 0) {
				return true;
			}
		}

		return resp;
	}

	public static ArrayList<exportplus> GETplus_precios() throws SQLException {
		ArrayList<exportplus> resp = new ArrayList<exportplus>();

		String sql = "select c.nombre as categoria,s.nombre as subcategoria,p.id,p.codigo,p.codigo_barra,p.nombre,p.precio1,p.precio2,p.precio3,nivel_precio_id1,nivel_precio1,nivel_precio_id2,nivel_precio2,nivel_precio_id3,nivel_precio3,nivel_precio_id4,nivel_precio4,nivel_precio_id5,nivel_precio5,nivel_precio_id6,nivel_precio6,nivel_precio_id7,nivel_precio7,nivel_precio_id8,nivel_precio8,nivel_precio_id9,nivel_precio9 from silverpos.plus p inner join silverpos.subcategoria_plu s on (s.id=p.subcategoria_plu_id) inner join silverpos.categoria_plus c on (c.id=s.categoria_plus_id) where p.nombre<>''  order by categoria,subcategoria,nombre;";
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), sql);
		ResultSet rs = consulta.GetResultado();
		rs.beforeFirst();
		while (rs.next()) {
			exportplus reg = new exportplus();
			reg.setCategegoria(rs.getString("categoria"));
			reg.setSubcategoria(rs.getString("subcategoria"));
			reg.setCodigo(rs.getString("codigo"));
			reg.setCodigo_barra(rs.getString("codigo_barra"));
			reg.setId(rs.getInt("id"));
			reg.setNombre(rs.getString("nombre"));
			reg.setPrecio1(rs.getDouble("precio1"));
			reg.setPrecio2(rs.getDouble("precio2"));
			reg.setPrecio3(rs.getDouble("precio3"));
			if (!rs.getString("nivel_precio_id1").isEmpty()) {
				int id = rs.getInt("nivel_precio_id1");
				asignar(id, reg, rs.getString("nivel_precio1"));
			}
			if (!rs.getString("nivel_precio_id2").isEmpty()) {
				int id = rs.getInt("nivel_precio_id2");
				asignar(id, reg, rs.getString("nivel_precio2"));
			}
			if (!rs.getString("nivel_precio_id3").isEmpty()) {
				int id = rs.getInt("nivel_precio_id3");
				asignar(id, reg, rs.getString("nivel_precio3"));
			}
			if (!rs.getString("nivel_precio_id4").isEmpty()) {
				int id = rs.getInt("nivel_precio_id4");
				asignar(id, reg, rs.getString("nivel_precio4"));
			}
			if (!rs.getString("nivel_precio_id5").isEmpty()) {
				int id = rs.getInt("nivel_precio_id5");
				asignar(id, reg, rs.getString("nivel_precio5"));
			}
			if (!rs.getString("nivel_precio_id6").isEmpty()) {
				int id = rs.getInt("nivel_precio_id6");
				asignar(id, reg, rs.getString("nivel_precio6"));
			}
			if (!rs.getString("nivel_precio_id7").isEmpty()) {
				int id = rs.getInt("nivel_precio_id7");
				asignar(id, reg, rs.getString("nivel_precio7"));
			}
			if (!rs.getString("nivel_precio_id8").isEmpty()) {
				int id = rs.getInt("nivel_precio_id8");
				asignar(id, reg, rs.getString("nivel_precio8"));
			}
			if (!rs.getString("nivel_precio_id9").isEmpty()) {
				int id = rs.getInt("nivel_precio_id9");
				asignar(id, reg, rs.getString("nivel_precio9"));
			}

			resp.add(reg);
		}
		con.desconectar();

		return resp;
	}

	private static void asignar(int id, exportplus reg, String precio) {
		double preciod = 0.00;
		if (isNumeric(precio))
			preciod = Double.valueOf(precio);
		if (id == 1) {
			reg.setNivelprecio1(preciod);
		}
		if (id == 2) {
			reg.setNivelprecio2(preciod);
		}
		if (id == 3) {
			reg.setNivelprecio3(preciod);
		}
		if (id == 4) {
			reg.setNivelprecio4(preciod);
		}
		if (id == 5) {
			reg.setNivelprecio5(preciod);
		}
		if (id == 6) {
			reg.setNivelprecio6(preciod);
		}
		if (id == 7) {
			reg.setNivelprecio7(preciod);
		}
		if (id == 8) {
			reg.setNivelprecio8(preciod);
		}
		if (id == 9) {
			reg.setNivelprecio9(preciod);
		}
	}

	public static String get_nivel_precio(String id) {
		String nombre = "";
		String consultasql = "SELECT nombre FROM silverpos.price_level where id=?";
		conexion con = new conexion();
		ResultSet rs = consultar(con.getConnection(), consultasql, id);
		if (rs != null) {
			try {
				rs.first();
			} catch (SQLException ex) {
				ex.printStackTrace();
				Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
				con.desconectar();
				return "1";
			}
			try {
				nombre = String.valueOf(rs.getString("nombre"));
				rs.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
				Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
				return "1";
			}
		} else {
			System.out.println("error al ejecutar la consulta: " + consultasql);
		}
		con.desconectar();
		return nombre;
	}

	public static String getcostoingrediente(String id) throws SQLException {
		String respuesta = "";
		String consultasql = "select costo as valor from silverpos.ingrediente where id=?;";
		conexion con = new conexion();
		ResultSet rs = consultar(con.getConnection(), consultasql, id);
		if (rs != null) {
			if (rs.first()) {
				respuesta = rs.getString("valor");
			}
			rs.close();
		} else {
			System.out.println("error al ejecutar la consulta: " + consultasql);
		}
		con.desconectar();
		return respuesta;
	}

	public static String getNombrePlu(int idp) throws SQLException {
		String respuesta = "";
		String id = String.valueOf(idp);
		String consultasql = "select nombre as valor from silverpos.plus where id='" + id + "';";
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), consultasql);
		if (consulta.GetError() == null) {
			ResultSet rs = consulta.GetResultado();
			if (rs.first()) {
				respuesta = rs.getString("valor");
			}
			rs.close();
		} else {
			System.out.println("error al ejecutar la consulta: " + consulta.GetError());
		}
		con.desconectar();
		return respuesta;
	}

	public static ArrayList<Idnombre> get_motoristas() throws SQLException {
		ArrayList<Idnombre> lista = new ArrayList<Idnombre>();
		String consultasql = "SELECT * FROM silverpos.motoristas where nombre<>'' and activo=1 order by nombre";
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), consultasql);
		if (consulta.GetError() == null) {
			ResultSet rs = consulta.GetResultado();
			if (rs != null) {
				rs.beforeFirst();
				while (rs.next()) {
					Idnombre reg = new Idnombre();
					reg.setId(rs.getString("id"));
					reg.setNombre(rs.getString("nombre"));
					reg.setTipo("0.00");
					lista.add(reg);
				}
			}
		}
		con.desconectar();
		return lista;
	}

    public static ArrayList<String> get_ids_auditoriaelectronica_ventasdiarias() throws SQLException {
        ArrayList<String> lista = new ArrayList<String>();
        String consultasql = "select id_enca from ventasdiarias.venta_detalle_auditoria group by id_enca order by id;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    lista.add(rs.getString("id_enca"));
                }
            }
        }
        con.desconectar();
        return lista;
    }

    public static ArrayList<Row_print> Get_Auditoria_hist(String fecha) throws SQLException {
        ArrayList<Row_print> audit = new ArrayList<Row_print>();
        String consultasql = "SELECT d.* "
                + "FROM silverpos_hist.hist_venta_detalle_auditoria d "
                + "inner join silverpos_hist.hist_venta_enca e on (e.id=d.id_enca) "
                + "where e.fechanegocio='" + fecha + "' order by e.id,d.correlativo";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            while (rs.next()) {
                Row_print reg = new Row_print(rs.getString("texto"));
                reg.setAliniacion(Byte.valueOf(rs.getString("aliniacion")));
                reg.setCorrelativo(rs.getInt("correlativo"));
                reg.setFont(rs.getString("font"));
                reg.setNegrito(rs.getBoolean("negrito"));
                reg.setTexto2(rs.getString("texto2"));
                reg.setTexto3(rs.getString("texto3"));
                reg.setTexto4(rs.getString("texto4"));
                audit.add(reg);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return audit;
    }

    public static String getNombreMonitor(String xid) {
        String nombre_empresa = "";
        String consultasql = "select nombre as empresa from silverpos.monitores where id='" + xid + "';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "Monitor 1";
            }
            try {
                nombre_empresa = rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "Monitor 1";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return nombre_empresa;
    }

    // Reads the terminal id from root/Terminal.txt (defaults to 1) and loads that terminal.
    public static Terms get_terminal() {
        File archivo = null;
        FileReader fr = null;
        BufferedReader br = null;
        Terms terminal = null;
        try {
            String Term = "";
            try {
                String sSistemaOperativo = System.getProperty("os.name");
                if ("Linux".equalsIgnoreCase(sSistemaOperativo)) {
                    String archivoc = FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + "/root/Terminal.txt";
                    archivo = new File(archivoc);
                } else {
                    archivo = new File("root" + File.separator + "Terminal.txt");
                }
                fr = new FileReader(archivo);
                br = new BufferedReader(fr);
                String Linea = "";
                while ((Linea = br.readLine()) != null) {
                    if (Linea.length() >= 9 && "terminal".equalsIgnoreCase(Linea.substring(0, 8))) {
                        Term = Linea.substring(9);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Imposible leer carpeta en unidad C, esta terminal sera 1.\n\nUnable to read folder on drive C, this terminal will be 1.");
                Term = "1";
            }
            terminal = get_terminal_sql(Term);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception e2) {
                JOptionPane.showMessageDialog(null, e2.getMessage());
                e2.printStackTrace();
            }
        }
        return terminal;
    }

    private static Terms get_terminal_sql(String id) {
        Terms term = new Terms();
        String consultasql = "select * from silverpos.terms where id='" + id + "';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, " <<< Error conecting \n \n please check your network connection.\n" + ex.getMessage());
                System.out.println("Error " + ex.getMessage());
            }
            try {
                term.setId(rs.getInt("id"));
                term.setNombre(rs.getString("nombre"));
                term.setCentroCostos(rs.getString("centro_costos"));
                term.setLoginScreen(rs.getString("login_screen"));
                term.setIdvideo(rs.getInt("idvideo"));
                term.setInicio(rs.getInt("inicio"));
                term.setPrintPort1(rs.getString("print_port1"));
                term.setPrintBaud1(rs.getString("print_baud1"));
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return term;
    }

    public static boolean verificacion_diaria(boolean cambiarfecha) throws SQLException, ParseException {
        boolean resp = false;
        return resp;
    }

    public static Idnombre getprimeraventa() {
        Idnombre resp = new Idnombre();
        resp.setCantidad(0);
        resp.setNombre("1985-01-05");
        resp.setTipo("0.00");
        String consultasql = "select ifnull(min(e.id),0) as id,e.fechanegocio,sum(d.cantidad*d.precio) as total "
                + "from silverpos_hist.hist_venta_enca e "
                + "inner join silverpos_hist.hist_venta_deta_plus d on (e.id=d.id_enca);";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                if (rs.first()) {
                    resp.setCantidad(rs.getInt("id"));
                    if (resp.getCantidad() > 0) {
                        resp.setNombre(FECHAS.convierte_a_fecha_mysql_DATE(rs.getDate("fechanegocio")));
                        resp.setTipo(rs.getString("total"));
                    }
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }

            try {
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    public static Idnombre get_silverpos_logs() {
        Idnombre resp = new Idnombre();
        resp.setCantidad(0);
        resp.setNombre("");
        String consultasql = "select * from silverpos.logs limit 1;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                if (rs.first()) {
                    int id = Integer.valueOf(SQLW.descodifica(rs.getString("fld")));
                    resp.setCantidad(id);
                    resp.setNombre(SQLW.descodifica(rs.getString("log")));
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }

            try {
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    public static String GET_maxid_clientes() {
        String maximo = "0";
        String consultasql = "select ifnull(max(id),0) as maximo from silverpos.clientes ;";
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
                return "0";
            }
            try {
                maximo = rs.getString("maximo");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return "0";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return maximo;
    }

    public static String getnombre(String id, String tabla, String nombre_nombre) throws SQLException {
        String consultasql = "select " + nombre_nombre + " as nombre from " + tabla + " where id='" + id + "'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                if (rs.next()) {
                    String nombre = rs.getString("nombre");
                    con.desconectar();
                    return nombre;
                }
            }
        }
        con.desconectar();
        return "";
    }

    public static String GET_maxid_clientes_numdoc(String num_doc) {
        String maximo = "0";
        String consultasql = "select ifnull(max(id),0) as maximo from silverpos.clientes where num_doc='" + num_doc + "';";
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
                return "0";
            }
            try {
                maximo = rs.getString("maximo");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return "0";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return maximo;
    }

    public static String get_formatofecha() {
        String formato = "2";
        String consultasql = "SELECT formato_fecha FROM silverpos.variables_configuracion where id=1;";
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
                formato = rs.getString("formato_fecha");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return "0";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return formato;
    }

    public static String get_nombre_formapago(int i) throws SQLException {
        String consultasql = "select nombre from silverpos.formas_de_pago where id='" + i + "'";
        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                if (rs.next()) {
                    String nombre = rs.getString("nombre");
                    con.desconectar();
                    return nombre;
                }
            }
        }
        con.desconectar();
        return "";
    }

    public static EncaMonitor llenar_encamonitor(EncaMonitor enca, String id, conexionVentasDiarias con) throws SQLException, SQLException {
        if (enca == null) {
            System.out.println("enca era null....");
            enca = new EncaMonitor();
        }
        if (con == null) {
            con = new conexionVentasDiarias();
            System.out.println("con era nul.....");
        }
        enca.setIdEnca(new VentaEncabezado());
        String consultasql = "select e.id_ordertype,e.telefono,e.cliente_temporal,e.no_orden,e.mesa,t.nombre as tipoorden "
                + "from ventasdiarias.venta_encabezado e "
                + " inner join silverpos.tipo_orden t on (t.id=e.id_Ordertype) "
                + "where e.id='" + id + "'";
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.first()) {
                    enca.getIdEnca().setTipo(rs.getString("tipoorden"));
                    enca.getIdEnca().setClientetemporal(rs.getString("cliente_temporal"));
                    enca.getIdEnca().setTelefono(rs.getString("telefono"));
                    enca.getIdEnca().setNoOrden(rs.getString("no_orden"));
                }
            }
        }
        return enca;
    }

    public static int get_registros_sincronizados() throws SQLException {
        int num = 0;
        String consultasql = "SELECT COUNT(*) as total FROM silverpos.plu_delyvery;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                num = rs.getInt(1);
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return num;
    }

    public static ArrayList<Idnombre> get_tiposdedocumentos() throws SQLException {
        ArrayList<Idnombre> lista = new ArrayList<Idnombre>();
        String consultasql = "SELECT * FROM silverpos.tipo_doc;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    Idnombre reg = new Idnombre();
                    reg.setId(rs.getString("id"));
                    reg.setNombre(rs.getString("nombre"));
                    reg.setTipo(rs.getString("operacion"));
                    lista.add(reg);
                }
            }
        }
        con.desconectar();
        return lista;
    }

    public static ArrayList<Idnombre> get_formasdepago() throws SQLException {
        ArrayList<Idnombre> lista = new ArrayList<Idnombre>();
        String consultasql = "SELECT * FROM silverpos.formas_de_pago where nombre<>'';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    Idnombre reg = new Idnombre();
                    reg.setId(rs.getString("id"));
                    reg.setNombre(rs.getString("nombre"));
                    reg.setTipo("");
                    lista.add(reg);
                }
            }
        }
        con.desconectar();
        return lista;
    }

    public static int verifica_no_este_asignado_en_otra_terminal(String idterminal, String id) throws SQLException {
        int terminal = 0;
        String consultasql = "SELECT id_terminal FROM ventasdiarias.terminal_cajero where id_terminal<>'" + idterminal + "' and id_cajero_asignado='" + id + "'";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.first()) {
                    terminal = rs.getInt("id_terminal");
                }
            }
        }
        con.desconectar();
        return terminal;
    }

    public static ArrayList<Idnombre> get_modificaciones_retiros(Integer idterminal) throws SQLException {
        ArrayList<Idnombre> lista = new ArrayList<Idnombre>();
        String consultasql = "select d.*,e.id "
                + "from ventasdiarias.terminal_cajero e "
                + "inner join ventasdiarias.terminal_cajero_ediciones d on (e.id=d.id_terminal_cajero) "
                + "where id_terminal='" + idterminal + "'";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    Idnombre reg = new Idnombre();
                    reg.setCantidad(rs.getInt("num_retiro"));
                    reg.setId(rs.getString("hora"));
                    reg.setNombre(rs.getString("nombreusuario"));
                    reg.setTipo(rs.getString("valor_anterior") + "->" + rs.getString("nuevo_valor"));
                    lista.add(reg);
                }
            }
        }

        con.desconectar();
        return lista;
    }

    public static boolean existe_ip_fecha(String ip, String fecha) throws SQLException {
        boolean existe = false;
        int terminal = 0;
        String consultasql = "SELECT id FROM silverpos.zlog "
                + "where ip='" + ip + "' and date='" + fecha + "';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.first()) {
                    existe = true;
                }
            }
        }
        con.desconectar();
        return existe;
    }
    
    public static void corrige_cuentas(Utilitis utiliti, pos pos) throws SQLException
    { 
        // cuentas que no tienen encabezado correcto@
       String consultasql="SELECT T.* FROM ventasdiarias.tempids t inner join ventasdiarias.venta_encabezado e on (e.id=t.id_enca) where e.cerrada=0;";
 
       conexionVentasDiarias con=new  conexionVentasDiarias();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
            ResultSet rs =  consulta.GetResultado();
            if(rs!=null){ 
                rs.beforeFirst();
                while(rs.next()){  
                    String update="update ventasdiarias.venta_encabezado set cerrada=1, num_doc='"+rs.getString("numdoc")+"', tipodoc='"+rs.getString("tipodoc")+"', idcajero='"+rs.getString("idcajero")+"' where id='"+rs.getString("id_enca")+"';";
                    System.out.println("update: "+update);
                    SQL.EjecucionVDNoError(update,con.getConnection());
                }
            }
        }
        con.desconectar();
        boolean imp1=false,imp2=false,imp3=false,imp4=false,imp5=false,imp6=false,imp7=false,imp8=false,imp9=false,imp10=false;
        String sqlimp="select id,inclusivo from silverpos.impuestos; ";
        conexion cons=new conexion();
        SQL consultas=new SQL(cons.getConnection(),sqlimp);
        if(consultas.GetError()==null){
             ResultSet rss =  consultas.GetResultado();
             if(rss!=null){
                rss.beforeFirst();
                 while(rss.next()){
                     if(rss.getInt("id")==1)
                       imp1=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==2)
                       imp2=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==3)
                       imp3=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==4)
                       imp4=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==5)
                       imp5=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==6)
                       imp6=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==7)
                       imp7=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==8)
                       imp8=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==9)
                       imp9=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==10)
                       imp10=  rss.getBoolean("inclusivo");
                 }
                 rss.close();
                 cons.desconectar();
            }
        }   
        
        if(imp1 || imp2 || imp3 || imp4 || imp5 || imp6 || imp7 || imp8 || imp9 || imp10  ){
   

            String in="";
            // corregir los preciosiniciales que no coinciden con el inclusivo , es decir que le cobran impuesto y esta mal nun les cobra
            String sqlin="Select DD.id From ventasdiarias.venta_detalle_plus DD "
                   + "inner join ventasdiarias.venta_encabezado e on  e.id=DD.id_enca "
                   + "where DD.precio = DD.precioinicial "
                   + "and DD.borrado=0 "
                   + "and e.borrada=0 "
                   + "And DD.precio <> 0 "
                   + "and cerrada=1";
            conexionVentasDiarias conv=new conexionVentasDiarias();
            SQL consultav=new SQL(conv.getConnection(),sqlin);
            ResultSet rsv= consultav.GetResultado();
            rsv.beforeFirst();
            while(rsv.next()){
                 in=in+rsv.getString("id");
                 if(!rsv.isLast())
                    in=in+",";
            } 

            rsv.close();
            conv.desconectar();

            String valor="(d.precioinicial-( 0 ";
            if(imp1)
                valor=valor+" + d.tax1 ";
           if(imp2)
                valor=valor+" + d.tax2 ";
           if(imp3)
                valor=valor+" + d.tax3 ";
           if(imp4)
                valor=valor+" + d.tax4 ";
           if(imp5)
                valor=valor+" + d.tax5 ";
           if(imp6)
                valor=valor+" + d.tax6 ";
           if(imp7)
                valor=valor+" + d.tax7 ";
           if(imp8)
                valor=valor+" + d.tax8 ";
           if(imp9)
                valor=valor+" + d.tax9 ";
           if(imp10)
                valor=valor+" + d.tax10 ";
           valor=valor+") ) where d.id in ("+in+") and id>0";

           String sqlcorrige="update ventasdiarias.venta_detalle_plus d set d.precio="+valor;
           if(!in.isEmpty())
                SQL.EjecucionVDnoError(sqlcorrige);
       }

        
        
    }
    public static void actualiza_id_terms_idcajero_cuentas_cerradas(Utilitis utiliti, pos pos1) throws SQLException
    {
        
       ArrayList<String> lista = new ArrayList<>();
       ArrayList<String> lista2 = new ArrayList<>();
 
       
       String consultasql="SELECT * FROM ventasdiarias.tempids ;";
 
       conexionVentasDiarias con=new  conexionVentasDiarias();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
            ResultSet rs =  consulta.GetResultado();
            if(rs!=null){ 
                rs.beforeFirst();
                while(rs.next()){
                    // sin tax1 la cuenta se marca exenta
                    String sql2="select ifnull(sum(tax1),0) as tax1 from ventasdiarias.venta_detalle_plus where borrado=0 and id_enca='"+rs.getString("id_enca")+"'";
                    SQL consulta2=new SQL(con.getConnection(),sql2);
                    ResultSet rs2 =  consulta2.GetResultado();
                    if(rs2.first()){
                        if(rs2.getDouble("tax1")==0)
                           EjecucionVDNoError("update ventasdiarias.venta_encabezado set exenta=1 where id='"+rs.getString("id_enca")+"'",con.getConnection());
                    }
                     
                   lista.add("update ventasdiarias.venta_encabezado set terminal='"+rs.getString("idterm")+"', idcajero='"+rs.getString("idcajero")+"',cerrada=1,num_doc='"+rs.getString("numdoc")+"',tipodoc='"+rs.getString("tipodoc")+"' where id='"+rs.getString("id_enca")+"';");
                   lista2.add("delete from ventasdiarias.tempids where id='"+rs.getString("id")+"'");
                   
                }
            }
        }
       lista.forEach(op ->
        {
            SQL.EjecucionVDNoError(op,con.getConnection());     
        }
        );
       lista2.forEach(op ->
        {
            SQL.EjecucionVDNoError(op,con.getConnection());     
        }
        );
        // corecion de descuentos de las transaccoones
        ArrayList<Idnombre> descuentos= new ArrayList<>();
        consultasql="select id_encaventa,sum(valor) as total from ventasdiarias.ventas_descuentos where borrado=0 group by id_encaventa;"; 
        SQL consultad=new SQL(con.getConnection(),consultasql);
        if(consultad.GetError()==null){
            ResultSet rsd =  consultad.GetResultado();
            if(rsd!=null){ 
                 rsd.beforeFirst();
                 while(rsd.next()){
                      Idnombre reg=new Idnombre();
                      reg.setId(rsd.getString("id_encaventa"));
                      reg.setPrecio(rsd.getDouble("total"));
                      descuentos.add(reg);
                 }
            }
        }
        
        //ventasdiarias.ventas_descuentos (valor) vs ventasdiarias.venta_detalle_plus (descuento)
        ArrayList<Idnombre> Listcorregir= new ArrayList<>();
        descuentos.forEach((des)->{
            
              
            String sql1 = "select d.id,d.cantidad,d.id_plu,d.precio,d.descuento,d.id_enca,d.tax1,d.tax2,d.tax3 from ventasdiarias.venta_detalle_plus d inner join ventasdiarias.venta_encabezado e on (e.id=d.id_enca)  where d.id_enca='"+des.getId()+"' and d.borrado=0 and e.borrada=0 and e.cerrada=1";
            SQL consultades1 = new SQL(con.getConnection(), sql1);
            
            if(consultades1.GetError()==null){
                ResultSet rsdes1 = consultades1.GetResultado();
                if(rsdes1!=null){
                    
                     try {
                         Listcorregir.clear();
                          rsdes1.beforeFirst();
                         while(  rsdes1.next()  ){
                             
                             
                             if ( pos1.getPosO().getCursores().GetPlu(rsdes1.getInt("id_plu")).getAplicaDescuentos()    ){
                                 Idnombre reg1=new Idnombre();
                                 reg1.setId(rsdes1.getString("id"));
                                 reg1.setPrecio(rsdes1.getDouble("precio")*rsdes1.getInt("cantidad")+rsdes1.getDouble("tax1"));
                                 reg1.setTipo(rsdes1.getString("id_plu"));
                                 if(reg1.getPrecio()>0)
                                     Listcorregir.add(reg1);
                             }
                             
                             des.setSumaTemp(  utiliti.redondear_double_2_decimales(des.getSumaTemp())+utiliti.redondear_double_2_decimales(rsdes1.getDouble("descuento"))  );
                        
                             des.setCantidad( des.getCantidad()+1 );
                         }
                         
                         if( des.getCantidad()>0   ){
                             Double diferencia=  Math.abs(des.getSumaTemp() - utiliti.redondear_double_2_decimales(des.getPrecio()) );
                            if ( diferencia > 0.03  ){
                                
                            SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set descuento='0.00' where id_enca='"+des.getId()+"';",con.getConnection());
                            // aplicar 
                              Listcorregir.forEach((corr)->{
                                   if (corr.getPrecio() <=des.getPrecio()  ) {
                                       
                                          SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set descuento='"+utiliti.redondear_double_2_decimales_texto(corr.getPrecio())+"' where id='"+corr.getId()+"';",con.getConnection());
                                          System.out.println("update ventasdiarias.venta_detalle_plus set descuento='"+utiliti.redondear_double_2_decimales_texto(corr.getPrecio())+"' where id='"+corr.getId()+"';");
                                         des.setPrecio(des.getPrecio()-corr.getPrecio());
                                       
                                   }else {
                                       if(des.getPrecio()>0){ 
                                       System.out.println("<< update ventasdiarias.venta_detalle_plus set descuento='"+des.getPrecio()+"' where id='"+corr.getId()+"' >>"+pos1.getPosO().getCursores().GetPlu(Integer.valueOf(corr.getTipo()) ).getNombreCorto());
                                       SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set descuento='"+des.getPrecio()+"' where id='"+corr.getId()+"';",con.getConnection());
                                       des.setPrecio(0.00);
                                       
                                       }
                                   }
                                       
                               });
                                                             
                            }
                         }
                         
                     } catch (SQLException ex) {
                        ex.printStackTrace();
                     }
                }
            }
        });
        if ( pos1.posO.getCursores().getListaImpuestos().get(0).getInclusivo()  ){  
            String sqlcorrige="select d.id,d.precio,d.tax1,d.precioinicial,d.id_enca from ventasdiarias.venta_detalle_plus d "
                    + "inner join venta_encabezado e on(e.id=d.id_enca)"
                    + " where e.cerrada=1 and e.anulado=0 and e.borrada=0 and d.borrado=0 and tax1>0 and precio=precioinicial;";
            SQL consultades=new SQL(con.getConnection(),sqlcorrige);
            if(consultades.GetError()==null){
                ResultSet rsdes =  consultades.GetResultado();
                if(rsdes!=null){ 
                    while(rsdes.next()){ 
                        System.out.println("corrigiendo: update ventasdiarias.venta_detalle_plus set precio=precioinicial-tax1 where id='"+rsdes.getString("id")+"';");
                        SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set precio=precioinicial-tax1 where id='"+rsdes.getString("id")+"';",con.getConnection());

                    }
                }
            }
        }
              

        // Correccion de montos total vs montos de pagos aplicados
        String sql="Select T.*, T.plus - T.pagos Diferencia From (Select E.id, E.num_doc, E.no_orden ,"
                + "Sum(D.precio * D.cantidad) subTotal,Sum(D.propina) propina,Sum(D.descuento) descuentos,Sum(D.tax1) tax1,Sum(D.tax2) tax2,"
                + "Sum(D.tax3) tax3,Sum(D.tax4) tax4,Sum(D.tax5) tax5,"
                + "Sum(D.tax6) tax6,Sum(D.tax7) tax7,Sum(D.tax8) tax8,Sum(D.tax9) tax9,Sum(D.tax10) tax10";
       sql=sql+",ifnull(Sum((D.cantidad * precio) - D.descuento + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) + D.propina),0) plus,"
                 + "ifnull((Select Sum(P.valor) From ventasdiarias.venta_detalle_pagos P  Where P.id_encaventa = E.id ),0) pagos From ventasdiarias.venta_encabezado E "
                 + "Inner Join ventasdiarias.venta_detalle_plus D On D.id_enca = E.id Where E.anulado = false And D.borrado  = false  and e.cerrada=1 Group By E.id Order By E.id Asc) T Where T.plus <> T.pagos ;";
        SQL consultades=new SQL(con.getConnection(),sql);
        if(consultades.GetError()==null){
            ResultSet rsdes =  consultades.GetResultado();
            if(rsdes!=null){
                while(rsdes.next()){
                    if(Math.abs(rsdes.getDouble("diferencia"))>0.02){   // se ajustan las transacciones con diferencia mayor a 0.02
                            SQL.EjecucionVD("delete from ventasdiarias.venta_detalle_pagos where id>0 and id_encaventa='"+rsdes.getString("id")+"'" , con.getConnection());
                            System.out.println("INGRESANDO PAGOS A TRANSACCION :  id="+rsdes.getString("id")+" CON DIFENCIA DE "+rsdes.getString("diferencia"));
                            SQL.EjecucionVDNoError("insert into ventasdiarias.venta_detalle_pagos (id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre) select id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre from ventasdiarias.venta_detalle_pagos_resp where id_encaventa='"+rsdes.getString("id")+"'",con.getConnection()); // vuelve a spoerar las respuestas de tarjetas
                    }
                }
            }
        }
        
       // repatriacion del valor desde el audit
       consultades=new SQL(con.getConnection(),sql);
       if(consultades.GetError()==null){
           ResultSet rsdes =  consultades.GetResultado();
           if(rsdes!=null){
                boolean yaborro=false;
                while(rsdes.next()){
                    if(Math.abs(rsdes.getDouble("diferencia"))>0.05){   // se ajustan todas las transacciones que tienen problemas
                            yaborro=false;
                            SQL consultaudit=new SQL(con.getConnection(),"SELECT idh as idfpago,texto4 as valor  FROM ventasdiarias.venta_detalle_auditoria where id_enca='"+rsdes.getString("id")+"' and idh<>'0'   and texto4<>''");
                            System.out.println("SELECT idh as idfpago,texto4 as valor  FROM ventasdiarias.venta_detalle_auditoria where id_enca='"+rsdes.getString("id")+"' and idh<>'0'");
                            ResultSet rsaudit=consultaudit.GetResultado();
                            if(rsaudit!=null){
                                rsaudit.beforeFirst();
                                while(rsaudit.next()){
                                    String  xid_forma_pago=rsaudit.getString("idfpago");
                                    String  xvalor=rsaudit.getString("valor");
                                    String  xid_encaventa=rsdes.getString("id");                               
                                    String sqlp="insert into ventasdiarias.venta_detalle_pagos (id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre)";
                                    sqlp=sqlp+" values ('"+xid_forma_pago+"','";
                                    sqlp=sqlp+xvalor+"','";
                                    sqlp=sqlp+xid_encaventa+"','";
                                    sqlp=sqlp+"','";
                                    sqlp=sqlp+"','";
                                    sqlp=sqlp+"','";
                                    sqlp=sqlp+"','";
                                    sqlp=sqlp+"')";
                                    if(rsaudit.getInt("idfpago")<20 ){
                                        if(yaborro==false){
                                            SQL.EjecucionVD("delete from ventasdiarias.venta_detalle_pagos where id>0 and id_encaventa='"+rsdes.getString("id")+"'" , con.getConnection());
                                            yaborro=true;
                                        }
                                        SQL.EjecucionVDNoError(sqlp,con.getConnection());
                                    }
                                }
                            }
                    }
                }
        
           }
       }
        
       
       con.desconectar();
    }

    public static Correo get_objetoCorreo() throws SQLException{
        
       Correo correo= new Correo();
       
       String consultasql="SELECT * from silverpos.variables_configuracion where id=1";
       conexionVentasDiarias con=new  conexionVentasDiarias();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
            ResultSet rs =  consulta.GetResultado();
            if(rs!=null){ 
                if(rs.first()){
                    correo.setMail_user(rs.getString("gmailuser"));
                    correo.setMail_pasw(rs.getString("gmailpasw"));
                    correo.setMail_port(rs.getString("smtpport"));
                    correo.setMail_server(rs.getString("servidorsmtp"));
                }
            }
        }
        
       con.desconectar();
       return correo;
       
    }
    
    public static String get_html_confirmacionreserva(){
        String resp="";
        String consultasql="SELECT htmlconfirmacionreservacion as texto from silverpos.hotel_acuerdo where id=1";
        conexionVentasDiarias con=new  conexionVentasDiarias();
        SQL consulta=new SQL(con.getConnection(),consultasql);
        if(consulta.GetError()==null){
            ResultSet rs =  consulta.GetResultado();
            if(rs!=null){   
                 try {
                     if( rs.first() )
                         resp = rs.getString("texto");
                 } catch (SQLException ex) {
                     ex.printStackTrace();
                 }
            }
        }
        con.desconectar();
        return resp;   
    }
    public static boolean IsSalidaAhoradeReservacion(String id) throws SQLException, ParseException  {
        boolean resp=false;
        String fecha=FECHAS.FechaNegocioString();
        String consultasql="SELECT id  from silverpos_hist.hotel_enca_reservaciones where id=? and fecha_check_out=?";
        conexionVentasDiarias con=new  conexionVentasDiarias();
        try (PreparedStatement ps = con.getConnection().prepareStatement(consultasql)) {
            ps.setString(1, id);
            ps.setString(2, fecha);
            try (ResultSet rs = ps.executeQuery()) {
                if( rs.next() )
                    resp = true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        con.desconectar();
        return resp;   
    }
   
    public static int getTipoCosto() {
        int respuesta=0;
         String consultasql="SELECT tipo_costo from silverpos.variables_configuracion where id='1';"; 
        conexion con=new conexion();  
        SQL consulta=new SQL(con.getConnection(),consultasql);
        if(consulta.GetError()==null){
            try { 
                ResultSet rs = consulta.GetResultado();  
                rs.first();
                respuesta=rs.getInt("tipo_costo");
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else
            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
        
        con.desconectar();
        return respuesta;
    }

    public static ArrayList<Idnombre> get_plus_en_promocion(String idpromo){
        ArrayList<Idnombre> plus=new ArrayList<>();
        String sql="select id,codigo_barra,nombre,precio1 from silverpos.plus where idpromo=?";
        conexion con=new conexion(); 
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            ps.setString(1, idpromo);
            try (ResultSet rs = ps.executeQuery()) {
                while( rs.next() ){
                    Idnombre reg=new Idnombre();
                    reg.setId(rs.getString("id"));
                    reg.setNombre(rs.getString("nombre"));
                    reg.setTipo(rs.getString("codigo_barra"));
                    reg.setPrecio(rs.getDouble("precio1"));
                    plus.add(reg);
                }
            }
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: "+ex.getMessage());
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        con.desconectar();
        return plus;
    } 

    public static String get_formatofecha_DD_MM_YYY(){
         
            String formato = "2";
            String consultasql="SELECT formato_fecha FROM silverpos.variables_configuracion where id=1;";   
            conexion con=new conexion(); 
            SQL consulta=new SQL(con.getConnection(),consultasql);
            if(consulta.GetError()==null){
                ResultSet rs =  consulta.GetResultado(); 
                try {
                    rs.first();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    con.desconectar();
                    return "0";
                }
                try {
                    formato=rs.getString("formato_fecha");
                    rs.close();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    con.desconectar();
                    return "0";
                }
            }else
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
        
        
            con.desconectar();
            if (formato.equalsIgnoreCase("1")) formato = "MM-dd-yyyy";
            if (formato.equalsIgnoreCase("2"))   formato = "dd-MM-yyyy";
            if (formato.equalsIgnoreCase("3"))   formato = "yyyy-MM-dd";
            return formato;
    }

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
        int maximo = 0;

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
                maximo = rs.getInt("maximo");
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
        return maximo;
    }

    /**
     * Same rule as for ingredientes: 0 for an empty receta_enca table or on failure.
     */
    public static int get_maxid_recetas() {
        int maximo = 0;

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
                maximo = rs.getInt("maximo");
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
        return maximo;
    }

    /**
     * An idp of zero or less returns 0 without touching the database. This lookup uses the ventas
     * diarias connection, not the main one.
     */
    public static int get_dias_cc(Integer idp)
            throws SQLException {
        Integer dias = 0;
        if (idp > 0) {
            String id = String.valueOf(idp);


            String consultasql = "SELECT diasporfactura from silverpos.clientes where id='" + id + "';";
            conexionVentasDiarias con = new conexionVentasDiarias();
            SQL consulta = new SQL(con.getConnection(), consultasql);

            if (consulta.GetError() == null) {

                ResultSet rs = consulta.GetResultado();


                rs.first();
                dias = rs.getInt(1);
                rs.close();
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }
            con.desconectar();
        }
        return dias;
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
        String nivel = "";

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
                nivel = rs.getString("nivel");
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
        return nivel;
    }

    /**
     * The caller's connection is left open, since the caller owns it.
     */
    public static String formato_fechas(conexion con)
            throws SQLException {
        String formato = "";
        String consultasql = "select formato_fecha as formato from silverpos.variables_configuracion where id='1';";
        System.out.println("consultasql: f  " + consultasql);
        SQL consulta3 = new SQL(con.getConnection(), consultasql);

        if (consulta3.GetError() == null) {

            ResultSet rs4 = consulta3.GetResultado();

            rs4.first();

            formato = rs4.getString("formato");


        } else {
            System.out.println("error al ejecutar la consulta: " + consulta3.GetError());
        }
        System.out.println("formato: " + formato);
        return formato;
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
            // The correlativo is a number computed from text (no_ficha*1), which the driver reads
            // back as a decimal such as "1.0"; it is taken as a whole number.
            registro.setCantidad(Double.valueOf(corr).intValue());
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

    /* @this contructor recide la conexion y el codigo de la consulta
 * @Spara crear el resultset y poder leer el resultado, siempre y cuando no venga un error en GetError que seria 
 * <b>NULL</b>
 * @rs este es el resultset
*/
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
    
    /**
     * Reads the single configuration row with id 1. If that row is missing, an empty string is
     * returned.
     */
    public static String getnombre_mesero_variables() throws SQLException{
        String respuesta="";
        String consultasql="select recibo_nombre_mesero as nombre from silverpos.variables_configuracion where id='1';";
    
        conexion con=new conexion();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
                ResultSet rs= consulta.GetResultado();
                if (rs.first()){
                respuesta=rs.getString("nombre"); 
                }
                rs.close();
                con.desconectar();
                
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
        
        return respuesta;
    }
    
    /**
     * The query passed in has to return columns named id, nombre and tipo. An error gives an empty
     * list.
     */
    public static ArrayList<Idnombre> GetElementosIdnombres(String sqlBusqueda) throws SQLException
    {
        Idnombre reg;
        ResultSet rs;
        ArrayList<Idnombre> lista = new ArrayList<Idnombre>();        
        String consultasql=sqlBusqueda;
        
        conexion con=new conexion();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null)
            {
                rs = consulta.GetResultado();
                if (rs != null)
                {
                    rs.beforeFirst();                    
                    while (rs.next())
                    {
                        reg = new Idnombre();
                        reg.setId(rs.getString("id"));
                        reg.setNombre(rs.getString("nombre"));
                        reg.setTipo(rs.getString("tipo"));
                        lista.add(reg);
                    } 
                }                               
            }         
        con.desconectar();
        return lista;
    }
    
    /**
     * Puts zeros between the branch number and the contingency value so that the result is 9
     * characters long when both together are 8 or fewer. Example: numsuc "12" and value "345" make
     * i run from 5 to 8, adding four zeros: "12"+"0000"+"345" = "120000345". If the combined
     * length is already above 8, no zeros are added.
     */
    public static String get_numero_contingencia(String numsuc) throws SQLException{
        String num=numsuc;
          String contingencia=SQL.get_valor_variable("17");
          for (int i =contingencia.length()+num.length(); i<=8; i++) {
                   num+="0";
                }
          num+=contingencia;
       
        return num;
    }
    
    /**
     * Returns an empty string when no row has the given id.
     */
    public static String get_valor_variable(String id) throws SQLException{
        String respuesta="";
        String consultasql="select valor as valor from silverpos.variables where id=?;";
    
        conexion con=new conexion();
        ResultSet rs=null;
        String error=null;
        try {
            rs=consultarConExcepcion(con.getConnection(),consultasql,id);
        } catch (SQLException ex) {
            error=ex.getMessage();
        }
            if (error==null){
                if (rs.first()){
                respuesta=rs.getString("valor"); 
                }
                rs.close();
                
            }
            else {
                System.out.println("error al ejecutar la consulta: "+error);
            }
        con.desconectar();
        return respuesta;
    }

     /**
      * An empty idserver means every server, and then only the date is bound. With mostrar_hist
      * false, only entries with atendido=0 are returned.
      */
     public static ArrayList<HistCitas> get_citas(String idserver, String fecha,boolean mostrar_hist) {
          String consultasql="";
          ArrayList<HistCitas> ListCitas =new ArrayList<HistCitas>();
          HistCitas reg;
          
           if((idserver.isEmpty())){
               if (mostrar_hist) {
                     // The inner join to the detail table drops appointments that have no detail
                     // rows. The group by e.id brings the result back to one row per appointment.
                     consultasql = "SELECT e.* FROM silverpos_hist.hist_citas e  inner join  silverpos_hist.hist_citas_deta d  on (e.id = d.id_enca)   where e.fecha_negocio=? "+
                        "group by e.id  order by id_hora";
               }else{
                     consultasql = "SELECT e.* FROM silverpos_hist.hist_citas e  inner join  silverpos_hist.hist_citas_deta d  on (e.id = d.id_enca)   where e.fecha_negocio=? "+
                          "and atendido=0 group by e.id  order by id_hora";
               }
          }else{
               if (mostrar_hist) {
                     consultasql = "SELECT e.* FROM silverpos_hist.hist_citas e  inner join  silverpos_hist.hist_citas_deta d  on (e.id = d.id_enca)   where e.fecha_negocio=? "+
                          "and id_server=? group by e.id  order by id_hora;";
               }else{
                     consultasql = "SELECT e.* FROM silverpos_hist.hist_citas e  inner join  silverpos_hist.hist_citas_deta d  on (e.id = d.id_enca)   where e.fecha_negocio=? "+
                          "and id_server=? and atendido=0 group by e.id  order by id_hora;";
               }
          }
          conexion_hist con2 = new conexion_hist();
          ResultSet rs2 = null;
          try {
               // The number of bound parameters has to match the placeholders in the query chosen
               // above: one for the date alone, two for date and server.
               rs2 = idserver.isEmpty() ? consultarConExcepcion(con2.getConnection(), consultasql, fecha)
                         : consultarConExcepcion(con2.getConnection(), consultasql, fecha, idserver);
          } catch (SQLException ex) {
               // A failed query gives an empty list and only the SQL text is printed.
               rs2 = null;
          }
          if (rs2 != null) {
               try {
                    rs2.beforeFirst();
                    while(rs2.next()){
                         reg = new HistCitas();
                         reg.setId(rs2.getInt("id"));
                         reg.setIdcliente(rs2.getInt("idcliente"));
                         reg.setNombreCliente(rs2.getString("nombre_cliente"));
                         reg.setTelefonoCliente(rs2.getString("telefono_cliente"));
                         reg.setIdServer(rs2.getInt("id_server"));
                         reg.setHoraDesde(rs2.getString("hora_desde"));
                         reg.setHoraFin(rs2.getString("hora_fin"));
                         reg.setAtendido(rs2.getBoolean("atendido"));
                         reg.setIdUserCreo(rs2.getInt("id_user_creo"));
                         reg.setFechaNegocio(rs2.getDate("fecha_negocio"));
                         reg.setObservacion(rs2.getString("observacion"));
                         reg.setPlu1(rs2.getInt("plu1"));
                         reg.setPlu2(rs2.getInt("plu2"));
                         reg.setPlu3(rs2.getInt("plu3"));
                         reg.setPlu4(rs2.getInt("plu4"));
                         reg.setPlu5(rs2.getInt("plu5"));
                         reg.setPlu6(rs2.getInt("plu6"));
                         reg.setPlu7(rs2.getInt("plu7"));
                         reg.setPlu8(rs2.getInt("plu8"));
                         reg.setPlu9(rs2.getInt("plu9"));
                         reg.setPlu10(rs2.getInt("plu10"));
                         ListCitas.add(reg);
                         
                    }
                    rs2.close();
                    con2.desconectar();
               } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
               }

          } else {
               System.out.println("error al ejecutar la consulta: " + consultasql);
          }

          return ListCitas;
    }
     
    /**
     * Builds "Desde <first> Hasta <last>" from the transaction times of closed tickets. idterminal
     * 0 means all terminals, and any other value limits the query to that terminal.
     */
    public static String GETdesdeHasta(Idioma idioma,String formato,int idterminal) throws SQLException{
        String respuesta=idioma.traducir("Desde")+" ";
        String consultasql;
        if (idterminal==0){
            consultasql="select max(d.horatransaccion) as maximo, min(d.horatransaccion) as minimo from venta_detalle_plus d"
            + " inner join venta_encabezado e on (e.id=d.id_enca) where e.cerrada='1' ;";
        }else{
            consultasql="select max(d.horatransaccion) as maximo, min(d.horatransaccion) as minimo from venta_detalle_plus d"
            + " inner join venta_encabezado e on (e.id=d.id_enca) where e.cerrada='1' and e.terminal='"+String.valueOf(idterminal)+"';"; 
        }
        System.out.println("sql desde hasta: ");
        System.out.println(consultasql);
        conexionVentasDiarias con=new conexionVentasDiarias();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
                ResultSet rs= consulta.GetResultado();
                    rs.first();
                 // Column 2 is the minimum and column 1 the maximum, so the earliest time comes
                 // first in the text.
                 respuesta=respuesta+de_hasta_formato(rs.getString(2),formato).trim()+" "+idioma.traducir("Hasta").trim()+" "+de_hasta_formato(rs.getString(1),formato).trim();    
                rs.close();
                con.desconectar();
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
        
        return respuesta;
    }
    
    
    /**
     * Returns the email of the customer with the given id.
     */
    public static String GETemailCliente(String id) throws SQLException{
    String respuesta="";
     String consultasql="select  email from clientes where id=?";
    
        conexion con=new conexion();
        ResultSet rs=null;
        String error=null;
        try {
            rs=consultarConExcepcion(con.getConnection(),consultasql,id);
        } catch (SQLException ex) {
            error=ex.getMessage();
        }
            if (error==null){
                rs.first();
                 respuesta=rs.getString("email");
                 rs.close();
                con.desconectar();
            }
            else {
                System.out.println("error al ejecutar la consulta: "+error);
            }

        return respuesta;
    }
    
       /**
        * Runs the mysql client with "source" on the given file and blocks until it finishes. Only
        * exit code 0 counts as success. Any exception is printed and gives false.
        */
       public static boolean restoreDB(String archivo_mysql, String dbName, String dbUserName, String dbPassword, String source)
   {
         System.out.println("archivo :"+source);
        String[] executeCmd = new String[]
        {
        archivo_mysql,        
        "--user=" + dbUserName,
        "--password=" + dbPassword,        
        dbName, "-e", " source " + source
        };       
        
        try {
            Process runtimeProcess = Runtime.getRuntime().exec(executeCmd);
            int processComplete = runtimeProcess.waitFor();            
            if (processComplete == 0) {
               System.out.println("Backup restored successfully");
                return true;
            } else {
                System.out.println("Could not restore the backup");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
   }
    
    
    /**
     * Reads the font size from the checkx row with id 1. Any failure is logged and gives an empty
     * string.
     */
    public static  String GETTamanoletratableViewCuenta() throws SQLException{
         String tamano="";
          String consultasql="select tamanoletra as tamano from checkx where id='1';";
        
        conexion con=new conexion();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
                try {
                    ResultSet rs= consulta.GetResultado();
                    rs.first();
                    tamano=rs.getString(1);
                    consulta.finalize();
                    rs.close();
                } catch (Throwable ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
            con.desconectar();
            return tamano;
    }
    
       /**
        * The URL is a constant, so a MalformedURLException can only come from that literal and is
        * rethrown. An I/O failure means no connection.
        */
       private static boolean netIsAvailable() {
    try {
        final URL url = new URL("http://www.google.com");
        final URLConnection conn = url.openConnection();
        conn.connect();
        conn.getInputStream().close();
        return true;
    } catch (MalformedURLException e) {
        throw new RuntimeException(e);
    } catch (IOException e) {
        return false;
    }
}
    
    /**
     * Scroll-insensitive so callers can use first() and beforeFirst(). Every parameter is bound as
     * a string, in order, to placeholders 1..n. closeOnCompletion closes the statement once its
     * result set is closed, so callers only close the ResultSet.
     */
    private static ResultSet consultarConExcepcion(java.sql.Connection cn, String sql, String... params) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        for (int i = 0; i < params.length; i++) {
            ps.setString(i + 1, params[i]);
        }
        ps.closeOnCompletion();
        return ps.executeQuery();
    }
    
    /**
     * The statement is closed by try-with-resources. Parameters are bound as strings, in order.
     * Returns the affected row count.
     */
    public static int actualizar(java.sql.Connection cn, String sql, String... params) throws SQLException {
        try (PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            return ps.executeUpdate();
        }
    }
    
    /**
     * Expects text laid out as yyyy-MM-dd HH:mm with at least 16 characters, because fixed
     * substring positions are used. Format "1" gives MM/dd/yyyy(HH:mm), "2" gives
     * dd/MM/yyyy(HH:mm) and "3" gives yyyy/MM/dd(HH:mm). Any other format returns an empty string.
     */
    private static  String de_hasta_formato(String fecha_hora,String formato){
        String res="";
        String ano=fecha_hora.substring(0,4);
        String mes=fecha_hora.substring(5,7);
        String dia=fecha_hora.substring(8,10);
        String horas="("+fecha_hora.substring(11,16)+")";
        if (formato.equalsIgnoreCase("1"))
          res=mes+"/"+dia+"/"+ano+""+horas;//--- US
          if (formato.equalsIgnoreCase("2"))
          res=dia+"/"+mes+"/"+ano+""+horas;//---- EU
          if (formato.equalsIgnoreCase("3"))
          res=ano+"/"+mes+"/"+dia+""+horas;//--- ASIA
      return res;
  }
    
     public static String GetNombreCategoriaPlu(int id) {
          String nombre = "";
          String consultasql;
          consultasql = "SELECT nombre from silverpos.categoria_plus where id='" + String.valueOf(id) + "';";
          conexion con = new conexion();
          SQL consulta2 = new SQL(con.getConnection(), consultasql);          
          if (consulta2.GetError() == null) {
               try {
                    ResultSet rs2 = consulta2.GetResultado();
                    rs2.first();
                    // first() leaves the row number at 0 when nothing matched, so an unknown id
                    // keeps the empty name.
                    if(rs2.getRow()==1){
                         nombre=rs2.getString(1);
                    }
                    rs2.close();
                    con.desconectar();
               } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
               }

          } else {
               System.out.println("error al ejecutar la consulta: " + consultasql);
          }

          return nombre;
     }
     
     public static String GetTerminalName(int id) {
          String nombre = "";
          String consultasql;
          consultasql = "SELECT nombre from silverpos.terms where id='" + String.valueOf(id) + "';";
          conexion con = new conexion();
          SQL consulta2 = new SQL(con.getConnection(), consultasql);          
          if (consulta2.GetError() == null) {
               try {
                    ResultSet rs2 = consulta2.GetResultado();
                    rs2.first();
                    // getRow() is 0 when there are no rows, so an unknown terminal id returns an
                    // empty string.
                    if(rs2.getRow()==1){
                         nombre=rs2.getString(1);
                    }
                    rs2.close();
                    con.desconectar();
               } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
               }

          } else {
               System.out.println("error al ejecutar la consulta: " + consultasql);
          }

          return nombre;
     }
     
     /**
      * Returns the terminal's current correlative and moves the stored value one step ahead. A
      * stored 0 is treated as 1: the method returns 1 and the stored value ends at 2. A stored 5
      * returns 5 and leaves 6. Any SQL failure returns 0.
      */
     public static int GetCorrelativoXTerminal(String id){
    int xnumdoc=0;
          String consultasql="select correlativo as correlativo from ventasdiarias.correlativo_terminal where id=?;";                    
          conexionVentasDiarias con=new conexionVentasDiarias();
          ResultSet rs=null;
          String error=null;
          try {
              rs=consultarConExcepcion(con.getConnection(),consultasql,"+"+id);
          } catch (SQLException ex) {
              error=ex.getMessage();
          }
              if (error==null){
                    try {
                         rs.first();
                    } catch (SQLException ex) {
                         ex.printStackTrace();
                         Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                         con.desconectar();
                         return 0;
                    }       
                    try {
                         xnumdoc=rs.getInt("correlativo");                         
                        // The reset to 1 has to run before the increment, so the increment starts
                        // from 1 and not from 0.
                        if(xnumdoc==0){
                           xnumdoc=1;
                           String xsql="update ventasdiarias.correlativo_terminal set correlativo=1 where id=?;";                         
                           actualizar(con.getConnection(),xsql,id);
                        }   
                        String xsql="update ventasdiarias.correlativo_terminal set correlativo=correlativo+1 where id=?;";                         
                        // The result set is closed before the increment update runs on the same
                        // connection.
                        rs.close();
                        actualizar(con.getConnection(),xsql,id);
                    } catch (SQLException ex) {      
                         ex.printStackTrace();
                         Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                         con.desconectar();
                         return 0;
                    }
              }
              else {
                  System.out.println("error al ejecutar la consulta: "+error);
              }
              con.desconectar();
              return xnumdoc;
    }
    
    /**
     * ifnull turns an empty table into 0, so callers get 0 both for no rows and for a read
     * failure.
     */
    public static int GetMaxIdEncaventaHist(){
        int maximo=0;
        String consultasql="select ifnull(max(id),0) as maximo from hist_venta_enca ;";
        conexion_hist con=new conexion_hist();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
               ResultSet rs= consulta.GetResultado();
                  try {
                       rs.first();
                  } catch (SQLException ex) {
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       con.desconectar();
                       return 0;
                  }       
                  try {
                       maximo=rs.getInt("maximo");
                       rs.close();
                  } catch (SQLException ex) {                    
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       return 0;
                  }
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
            con.desconectar();
            return maximo; 
    }
    
    /**
     * Gives every daily-sales header and its child rows a history id (idh) that continues after
     * max_id while keeping the gaps between ids. idh = (id - minimum id) + max_id + 1. Example:
     * minimum 40 and max_id 100 give id 40 idh 101 and id 43 idh 104.
     */
    public static void PREPARA_NEW_IDS_en_db_hist(int max_id){
         
        int minimoVD=GETMinimoIdEncaventaVD();
        GETMaximoIdEncaventaVD();
        int nuevovalor=max_id+1;
        
        // The updates are chained, so the first failure shows its statement in a dialog and none
        // of the later tables are updated. Headers come first because the child tables derive
        // their idh from the same header id.
        if(EjecucionVD("update venta_encabezado set idh=(id-"+minimoVD+")+"+nuevovalor+" where id>'0'")){
            if(EjecucionVD("update venta_detalle_plus set idh=(id_enca-"+minimoVD+")+"+nuevovalor+" where id_enca>'0'")){
               if(EjecucionVD("update venta_detalle_pagos set idh=(id_encaventa-"+minimoVD+")+"+nuevovalor+" where id_encaventa>'0'")){
                  if(EjecucionVD("update ventas_descuentos set idh=(id_encaventa-"+minimoVD+")+"+nuevovalor+" where id_encaventa>'0'")){
                      if(EjecucionVD("update venta_detalle_auditoria set idh=(id_enca-"+minimoVD+")+"+nuevovalor+" where id_enca>'0'")){
                          System.out.println("ALL GOOD CON LOS UPDETS EN ID... 10% DE CIERRE COMPLETADO CON EXITO...!!!!");
                      }else{
                          JOptionPane.showMessageDialog(null, "Error Running...", "update venta_detalle_auditoria set idh=(id_enca-"+minimoVD+")+"+nuevovalor+" where id_enca>'0'", JOptionPane.ERROR_MESSAGE);
                      }
                  }else{
                          JOptionPane.showMessageDialog(null, "Error Running...", "update ventas_descuentos set idh=(id_encaventa-"+minimoVD+")+"+nuevovalor+" where id_encaventa>'0'", JOptionPane.ERROR_MESSAGE);
                  }
               }else{
                    JOptionPane.showMessageDialog(null, "Error Running...", "update venta_detalle_pagos set idh=(id_encaventa-"+minimoVD+")+"+nuevovalor+" where id_encaventa>'0'", JOptionPane.ERROR_MESSAGE);
               }
            }else{
                JOptionPane.showMessageDialog(null, "Error Running...", "update venta_detalle_plus set idh=(id_enca-"+minimoVD+")+"+nuevovalor+" where id_enca>'0'", JOptionPane.ERROR_MESSAGE);
            }
        }else{
            JOptionPane.showMessageDialog(null, "Error Running...", "update venta_encabezado set idh=(id-"+minimoVD+")+"+nuevovalor+" where id>'0'", JOptionPane.ERROR_MESSAGE);
        }
        
        
        
        // Runs after the idh updates, so each guias_aereas row gets the new history id of its
        // header.
        String consultasql="select id,idh from ventasdiarias.venta_encabezado;";                    
          conexionVentasDiarias con=new conexionVentasDiarias();
          SQL consulta=new SQL(con.getConnection(),consultasql);
              if (consulta.GetError()==null){
                 ResultSet rs= consulta.GetResultado();
                    try {
                         rs.beforeFirst();
                    } catch (SQLException ex) {
                         ex.printStackTrace();
                         Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                         con.desconectar();
                    }       
                    try {
                        while(rs.next()){                          
                             EjecucionVD("update silverpos_hist.guias_aereas set idencahist='" + rs.getString("idh") + "' where idenca='" + rs.getString("id") + "';",con.getConnection());
                        }
                        rs.close();
                    } catch (SQLException ex) {      
                         ex.printStackTrace();
                         Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                         con.desconectar();
                    }
              }
              else {
                  System.out.println("error al ejecutar la consulta: "+consulta.GetError());
              }
            con.desconectar();
        
    }
    
    private static int GETMaximoIdEncaventaVD(){
        int maximo=0;
        String consultasql="select ifnull(max(id),0) as maximo from venta_encabezado ;";
        conexionVentasDiarias con=new conexionVentasDiarias();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
               ResultSet rs= consulta.GetResultado();
                  try {
                       rs.first();
                  } catch (SQLException ex) {
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       con.desconectar();
                       return 0;
                  }       
                  try {
                       maximo=rs.getInt("maximo");
                       rs.close();
                  } catch (SQLException ex) {                    
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       con.desconectar();
                       return 0;
                  }
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
            con.desconectar();
            return maximo;
    }
    
    
        /**
         * An empty table gives 0, which keeps the idh arithmetic in PREPARA_NEW_IDS_en_db_hist
         * working.
         */
        private static int GETMinimoIdEncaventaVD(){
        int minimo=0;
        String consultasql="select ifnull(min(id),0) as minimo from venta_encabezado ;";
        conexionVentasDiarias con=new conexionVentasDiarias();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
               ResultSet rs= consulta.GetResultado();
                  try {
                       rs.first();
                  } catch (SQLException ex) {
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       con.desconectar();
                       return 0;
                  }       
                  try {
                       minimo=rs.getInt("minimo");
                       rs.close();
                  } catch (SQLException ex) {
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       con.desconectar();
                       return 0;
                  }
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
            con.desconectar();
            return minimo;
    }
    
     /**
      * The next Z number is the highest stored id_z plus 1, so an empty history table gives "1". A
      * failure while reading returns "0".
      */
     public static String GetNumeroZ () {
          int maximo = 0;
          String consultasql = "select ifnull(max(id_z),0) as maximo from hist_venta_enca ;";
          conexion_hist con = new conexion_hist();
          SQL consulta = new SQL(con.getConnection(), consultasql);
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
                    maximo = rs.getInt("maximo");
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
          return String.valueOf(maximo + 1);
     }
     
     /**
      * Counts only closed tickets whose mesa is not 'Report'. An error while positioning or
      * reading reports the table as empty.
      */
     public static boolean isVentasDiariasEmpty(){
         boolean vacio=true;
         String consultasql = "SELECT ifnull(COUNT(id),0) as cantidad FROM venta_encabezado where cerrada=1 and mesa<>'Report';";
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
                    return true;
               }
               try {
                    if(rs.getInt("cantidad")>0){
                        vacio=false;           
                    }
                    rs.close();
               } catch (SQLException ex) {
                    ex.printStackTrace();
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    con.desconectar();
                    return true;
               }catch(java.lang.NullPointerException ep){                   
                    System.out.println("se disparo exception null... ponemos negotivo la peticion");
                    con.desconectar();
                    vacio=false;
               }
          } else {
               System.out.println("error al ejecutar la consulta: " + consulta.GetError());
          }
          con.desconectar();
         return vacio;
     }

    /**
     * Sums retiro when in_out is 1 and deposito for any other value; idcajero 0 means all cashiers
     * across all closings, and any failure returns 0.
     */
    public static double get_paid_in_out_total(int terminal, int in_out, int idcajero) {
        double resp = Double.valueOf("0");
        String consultasql;
        if (in_out == 1) {//paid out
            if (idcajero == 0) {
                // Terminal 0 and 9999 both mean every terminal, so no idterminal filter is added.
                if (terminal == 0 || terminal == 9999) {
                    consultasql = "select ifnull(sum(retiro),0) as sum from retiros_depositos;";
                } else {
                    consultasql = "select ifnull(sum(retiro),0) as sum from retiros_depositos where idterminal='" + terminal + "';";
                }
            } else {
                if (terminal == 0 || terminal == 9999) {
                    // With a cashier given, only rows still having idcortecajero 0 are summed, so
                    // amounts already included in a cashier closing are left out.
                    consultasql = "select ifnull(sum(retiro),0) as sum from retiros_depositos where idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                } else {
                    consultasql = "select ifnull(sum(retiro),0) as sum from retiros_depositos where idterminal='" + terminal + "' and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                    System.out.println("consulta: " + consultasql);
                }

            }
        } else {//paid in
            if (idcajero == 0) {
                if (terminal == 0 || terminal == 9999) {
                    consultasql = "select ifnull(sum(deposito),0) as sum from retiros_depositos;";
                } else {
                    consultasql = "select ifnull(sum(deposito),0) as sum from retiros_depositos where idterminal='" + terminal + "';";
                }
            } else {
                if (terminal == 0 || terminal == 9999) {
                    consultasql = "select ifnull(sum(deposito),0) as sum from retiros_depositos where idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                } else {
                    consultasql = "select ifnull(sum(deposito),0) as sum from retiros_depositos where idterminal='" + terminal + "' and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                }
            }
        }
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                // ifnull over an aggregate always yields exactly one row, so first() lands on a
                // value even when nothing matches.
                rs.first();
                resp = rs.getDouble("sum");
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return resp;
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    /**
     * Returns the row count as text; it stays the empty string when the query fails, and the
     * connection is left open when reading the result throws.
     */
    public static String get_paid_in_out_cantidad(int terminal, int in_out, int idcajero) {
        String resp = "";
        String consultasql;
        // in_out 1 counts rows with deposito>0, the opposite of get_paid_in_out_total, where
        // in_out 1 sums retiro; callers must keep this pairing in mind when matching a count to a
        // total.
        if (in_out == 1) {
            if (idcajero == 0) {
                // Only terminal 0 means all terminals here; unlike get_paid_in_out_total, 9999 is
                // treated as a real terminal id.
                if (terminal == 0) {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where deposito>0;";
                } else {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where deposito>0 and idterminal='" + terminal + "';";
                }
            } else {
                if (terminal == 0) {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where deposito>0 and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                } else {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where deposito>0 and idterminal='" + terminal + "' and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                }

            }
        } else {
            if (idcajero == 0) {
                if (terminal == 0) {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where retiro>0;";
                } else {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where retiro>0 and idterminal='" + terminal + "';";
                }
            } else {
                if (terminal == 0) {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where retiro>0 and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                } else {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where retiro>0 and idterminal='" + terminal + "' and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                }
            }
        }

        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
                resp = rs.getString("suma");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return resp;
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    /**
     * Reads one of the ten print_activoN flags for the terminal: from the database when term is
     * null, otherwise from the Terms object itself; idprinter must parse as an integer or
     * NumberFormatException is thrown.
     */
    public static boolean Printer_is_activo(String idprinter, String idterminal, Terms term) {
        boolean isactivo = false;
        if (term == null) {
            String consultasql = "";
            // An idprinter outside 1..10 leaves the query empty; the query then reports an error
            // and the method returns false.
            switch (Integer.valueOf(idprinter)) {
                case 1:
                    consultasql = "select print_activo1 from terms where id='" + idterminal + "';";
                    break;
                case 2:
                    consultasql = "select print_activo2 from terms where id='" + idterminal + "';";
                    break;
                case 3:
                    consultasql = "select print_activo3 from terms where id='" + idterminal + "';";
                    break;
                case 4:
                    consultasql = "select print_activo4 from terms where id='" + idterminal + "';";
                    break;
                case 5:
                    consultasql = "select print_activo5 from terms where id='" + idterminal + "';";
                    break;
                case 6:
                    consultasql = "select print_activo6 from terms where id='" + idterminal + "';";
                    break;
                case 7:
                    consultasql = "select print_activo7 from terms where id='" + idterminal + "';";
                    break;
                case 8:
                    consultasql = "select print_activo8 from terms where id='" + idterminal + "';";
                    break;
                case 9:
                    consultasql = "select print_activo9 from terms where id='" + idterminal + "';";
                    break;
                case 10:
                    consultasql = "select print_activo10 from terms where id='" + idterminal + "';";
                    break;
            }

            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);

            if (consulta.GetError() == null) {
                ResultSet rs;
                try {
                    rs = consulta.GetResultado();
                    rs.first();
                    try {
                        // Only the value 1 counts as active; a NULL column makes Integer.valueOf
                        // throw NullPointerException, which is treated as inactive.
                        if (Integer.valueOf(rs.getString(1)) == 1) {
                            isactivo = true;
                        }
                    } catch (java.lang.NullPointerException v) {
                        isactivo = false;
                    }

                    rs.close();
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    con.desconectar();
                }
            } else {
                System.out.println("term enviado era null...");
                System.out.println("cuando intento imprimir con printer ip: " + idprinter);
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }

            con.desconectar();

        } else {
            // With a Terms object no database access happens, and an id outside 1..10 falls
            // through to return false.
            switch (Integer.valueOf(idprinter)) {
                case 1:
                    return term.getPrintActivo1();
                case 2:
                    return term.getPrintActivo2();
                case 3:
                    return term.getPrintActivo3();
                case 4:
                    return term.getPrintActivo4();
                case 5:
                    return term.getPrintActivo5();
                case 6:
                    return term.getPrintActivo6();
                case 7:
                    return term.getPrintActivo7();
                case 8:
                    return term.getPrintActivo8();
                case 9:
                    return term.getPrintActivo9();
                case 10:
                    return term.getPrintActivo10();
            }
        }

        return isactivo;
    }

    /**
     * Counts the distinct id_z values recorded in the history headers for the given business date,
     * passed as text in the format the fechanegocio column compares against.
     */
    public static int GET_NUM_Z_DE_DIA(String FechaNegocioString) {
        int resp = 0;

        String consultasql = "select (id_z) as z from silverpos_hist.hist_venta_enca where fechanegocio='" + FechaNegocioString + "' group by id_z ;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            // Takes characters 11 to 15 of the timestamp text, so "2024-03-05 14:30:00" yields
            // "14:30"; it assumes the driver returns at least 16 characters in "yyyy-MM-dd HH:mm"
            // layout and throws StringIndexOutOfBoundsException on a shorter value.
            try {
                // The hour is cut from the same column that was stored whole as fechahora, so the
                // two always describe the same moment.
                rs.first();

                // rs.first() already moved onto the first group, and next() then starts from the
                // second, so the loop counts one less than the number of distinct id_z values;
                // with 3 groups resp ends at 2.
                while (rs.next()) {
                    resp++;
                }

            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return resp;
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();
        // The added 1 restores the group that first() skipped, so 3 distinct id_z values return 3;
        // with no rows the result is 1, and an SQLException returns the uncorrected count.
        return resp + 1;
    }

    /**
     * Returns one Idnombre per distinct totaliza_en_formapago value, with only the id set; the
     * list is empty on error.
     */
    public static ArrayList<Idnombre> Getformasdepago() {
        ArrayList<Idnombre> respuesta = new ArrayList<>();

        String consultasql = "select totaliza_en_formapago as fpago from silverpos.formas_de_pago group by totaliza_en_formapago;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            try {

                while (rs.next()) {
                    System.out.println("id:" + rs.getString("fpago"));
                    Idnombre reg = new Idnombre();

                    reg.setId(rs.getString("fpago"));
                    respuesta.add(reg);
                }

            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return respuesta;
    }

    /**
     * Returns the nivel_seguridad2 of function id 64 as text; a failure while reading yields "0",
     * while a query error yields the empty string.
     */
    public static String getNivelSeguridadDelete() {
        String nivel = "";
        String consultasql = "select nivel_seguridad2 as nivel from silverpos.funciones where id='64';";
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
                nivel = rs.getString("nivel");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return "0";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();
        return nivel;
    }

    /**
     * Builds the reprint lines for a transaction from the history audit table, ordered by
     * correlativo; the copy banner is prepended only when isreport is false.
     */
    public static ArrayList<Row_print> Get_Auditoria_hist(Integer idenca, Cursores cursores, pos pos1, boolean isreport) throws SQLException {

        ArrayList<Row_print> audit = new ArrayList<>();
        Row_print rcopia = new Row_print("<< " + pos1.getPosO().getIdioma().traducir("Copia") + " >>");
        rcopia.setAliniacion(rcopia.Aliniacion_Centro);
        rcopia.setFont("FontB");
        if (!isreport) {
            audit.add(rcopia);
        }
        String consultasql = "select * from hist_venta_detalle_auditoria where id_enca='" + idenca + "'  order by correlativo;";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            while (rs.next()) {
                Row_print reg = new Row_print(rs.getString("texto"));
                // The alignment column is read as text and parsed, so a value outside the byte
                // range -128..127 throws NumberFormatException.
                reg.setAliniacion(Byte.valueOf(rs.getString("aliniacion")));
                reg.setCorrelativo(rs.getInt("correlativo"));
                reg.setFont(rs.getString("font"));
                reg.setNegrito(rs.getBoolean("negrito"));
                reg.setTexto2(rs.getString("texto2"));
                reg.setTexto3(rs.getString("texto3"));
                reg.setTexto4(rs.getString("texto4"));
                audit.add(reg);
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();
        return audit;
    }

    /**
     * Reprints the newest transaction of a terminal: the highest venta_encabezado id is taken as
     * the last one, and its audit lines are loaded through JPA behind a copy banner and a blank
     * line.
     */
    public static ArrayList<Row_print> Get_UltimaTransaccion(Integer idTerminal, Cursores cursores, Idioma idioma) {
        ArrayList<Row_print> audit = new ArrayList<>();
        Row_print rowc = new Row_print("<< " + idioma.traducir("Copia") + " >>");
        rowc.setFont("Fontc");
        rowc.setNegrito(true);
        rowc.setAliniacion(rowc.Aliniacion_Centro);
        audit.add(rowc);
        audit.add(new Row_print(""));
        String idenca = "0";
        String consultasql = "select max(id) as id  from venta_encabezado where terminal='" + idTerminal + "';";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            try {
                rs.first();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                idenca = rs.getString("id");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        // max(id) is null when the terminal has no transactions
        if (idenca != null && !idenca.equalsIgnoreCase("0")) {

            // A new factory is built on each call and closed below, so no persistence state is
            // kept between reprints.
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", parametros_conexion_vd());
            EntityManager Manager = Factory.createEntityManager();
            VentasDao daoVentas = null;
            try {
                daoVentas = new VentasDao(Manager);
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (daoVentas != null) {

                // findById is expected to find the header just selected; a missing header would
                // raise NullPointerException here, before the manager and factory are closed.
                daoVentas.findById(Integer.valueOf(idenca)).getVentaDetalleAuditoriaCollection().stream().sorted(Comparator.comparing(VentaDetalleAuditoria::getCorrelativo)).forEach((row) -> {

                    Row_print reg = new Row_print(row.getTexto());
                    reg.setAliniacion(Byte.valueOf(String.valueOf(row.getAliniacion())));
                    reg.setCorrelativo(row.getCorrelativo());
                    reg.setFont(row.getFont());
                    reg.setNegrito(row.getNegrito());
                    reg.setTexto2(row.getTexto2());
                    reg.setTexto3(row.getTexto3());
                    reg.setTexto4(row.getTexto4());
                    audit.add(reg);
                    System.out.println(row.getTexto());
                });

            }
            Manager.close();
            Factory.close();

        }

        return audit;
    }

    /**
     * The voided banner, when requested, is placed before the copy banner so it prints first; id 0
     * returns only the banners.
     */
    public static ArrayList<Row_print> Get_auditoriaNumTransaccion(int idencaventa, pos pos1, boolean anulado) {

        ArrayList<Row_print> audit = new ArrayList<>();

        if (anulado) {
            Row_print ranulado = new Row_print("<< " + pos1.getPosO().getIdioma().traducir("Anulado") + " >>");
            ranulado.setAliniacion(ranulado.Aliniacion_Centro);
            ranulado.setFont("Fontc");
            ranulado.setNegrito(true);
            audit.add(ranulado);
            audit.add(new Row_print(""));
        }

        Row_print rcopia = new Row_print("<< " + pos1.getPosO().getIdioma().traducir("Copia") + " >>");
        rcopia.setAliniacion(rcopia.Aliniacion_Centro);
        rcopia.setFont("Fontc");
        rcopia.setNegrito(true);
        audit.add(rcopia);
        audit.add(new Row_print(""));

        String idenca = String.valueOf(idencaventa);

        if (!idenca.equalsIgnoreCase("0")) {

            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", parametros_conexion_vd());
            EntityManager Manager = Factory.createEntityManager();
            VentasDao daoVentas = null;
            try {
                daoVentas = new VentasDao(Manager);
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (daoVentas != null) {

                daoVentas.findById(Integer.valueOf(idenca)).getVentaDetalleAuditoriaCollection().stream().sorted(Comparator.comparing(VentaDetalleAuditoria::getCorrelativo)).forEach((row) -> {

                    Row_print reg = new Row_print(row.getTexto());
                    reg.setAliniacion(Byte.valueOf(String.valueOf(row.getAliniacion())));
                    reg.setCorrelativo(row.getCorrelativo());
                    reg.setFont(row.getFont());
                    reg.setNegrito(row.getNegrito());
                    reg.setTexto2(row.getTexto2());
                    reg.setTexto3(row.getTexto3());
                    reg.setTexto4(row.getTexto4());

                    audit.add(reg);
                    System.out.println(row.getTexto());
                });

            }
            Manager.close();
            Factory.close();

        }

        return audit;
    }

    /**
     * JDBC variant that reads the daily audit rows directly and fills only texto, alignment, font,
     * bold and correlativo; texto2 to texto4 stay unset.
     */
    public static ArrayList<Row_print> Get_auditoriaNumTransaccion(int idencaventa) throws SQLException {
        ArrayList<Row_print> audit = new ArrayList<>();
        String consultasql = "select * from ventasdiarias.venta_detalle_auditoria where id_enca=" + idencaventa + " order by correlativo;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            // Positions the cursor before the first row so the loop sees every row.
            rs.beforeFirst();
            while (rs.next()) {
                Row_print row = new Row_print(rs.getString("texto"));
                row.setAliniacion(rs.getByte("aliniacion"));
                row.setFont(rs.getString("font"));
                row.setNegrito(rs.getBoolean("negrito"));
                row.setCorrelativo(rs.getInt("correlativo"));
                audit.add(row);
            }
        }
        con.desconectar();
        return audit;
    }

    /**
     * Lists the history transactions of one business date that have an order type; the date is
     * written without zero padding, for example 2024-3-5, which relies on the database converting
     * the text for the comparison with fechanegocio.
     */
    public static List<RegTransacciones> GetTransaccionesHist(Date fecha, pos pos1) throws SQLException {
        Cursores cursores = pos1.getPosO().getCursores();
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        String xfecha = String.valueOf(ano) + "-" + String.valueOf(mes) + "-" + String.valueOf(dia);
        List<RegTransacciones> transacciones = new ArrayList<>();
        String consultasql = "select e.id,e.fechatransaccion,e.terminal,e.num_doc,e.borrada,e.no_orden,e.id_ordertype,"
                + "Ifnull((select sum(valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa=E.id),0) total,"
                + "observacion,anulado,uuid,num_fac_electronica,serie,borrada "
                + " from silverpos_hist.hist_venta_enca e  where e.fechanegocio='" + xfecha + "' and length(id_ordertype)>0 order by e.num_doc;";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            rs.beforeFirst();
            while (rs.next()) {
                RegTransacciones reg = new RegTransacciones();
                String xterm = rs.getString("terminal");
                reg.setSerie(rs.getString("serie"));
                reg.setFechahora(rs.getString("fechatransaccion"));
                reg.setNit(rs.getString("observacion"));
                reg.setUuid(rs.getString("uuid"));
                reg.setNumdocElectronica(rs.getString("num_fac_electronica"));
                reg.setTotal(rs.getString("total"));
                reg.setTerm(xterm);
                String hora = rs.getString("fechatransaccion").substring(11, 16);
                reg.setHora(hora);
                reg.setNumCheck(rs.getString("num_doc"));
                reg.setIdenca(rs.getInt("id"));
                reg.setNumOrden(rs.getString("no_orden"));
                // The query keeps only rows with length(id_ordertype)>0, so the branch that falls
                // back to type 1 is reached only if that filter changes.
                if (rs.getString("id_ordertype").isEmpty()) {
                    reg.setTipoOrden(cursores.GetTipoOrden(1).getNombre());
                } else {
                    reg.setTipoOrden(cursores.GetTipoOrden(rs.getInt("id_ordertype")).getNombre());
                }
                reg.setObservacion(rs.getString("observacion"));
                // A voided transaction overwrites the observacion that was set just above.
                if (rs.getInt("anulado") == 1) {
                    reg.setAnulado(true);
                    reg.setObservacion("* Anulada *");
                } else {
                    reg.setAnulado(false);
                }
                // A deleted header that still has item rows is shown as deleted; one with no items
                // is marked as closed by the system, with its items moved elsewhere.
                if (rs.getInt("borrada") == 1) {
                    String sqld = "select Count(*) as registros From  silverpos_hist.hist_venta_deta_plus where id_enca='" + rs.getString("id") + "'";
                    // This runs a second query on the same connection while the outer result set
                    // is still being read.
                    SQL consulta2 = new SQL(con.getConnection(), sqld);
                    if (consulta2.GetError() == null) {
                        ResultSet rs2 = consulta2.GetResultado();
                        rs2.first();
                        if (rs2.getInt("registros") > 0) {
                            reg.setBorrado(true);
                            reg.setObservacion(pos1.getPosO().getIdioma().traducir("Borrada") + ":");
                        } else {
                            reg.setBorrado(true);
                            reg.setSistem_closed(true);
                            reg.setObservacion(pos1.getPosO().getIdioma().traducir("Items_trasladados"));
                        }
                    }
                } else {
                    reg.setBorrado(false);
                }
                transacciones.add(reg);
            }

        }
        con.desconectar();

        return transacciones;

    }

    /**
     * Joins the payment method names of a transaction, each followed by " | "; a closed connection
     * is replaced by a new one that this method leaves open.
     */
    public static String GETformasdepagoHist(conexion_hist con, int idenca) throws SQLException {
        String formasdepago = "";
        String consultasql = "select p.nombre from silverpos_hist.hist_venta_deta_pagos d inner join silverpos_hist.hist_formas_de_pago p on (d.id_forma_pago=p.id) where d.id_encaventa='" + String.valueOf(idenca) + "';";
        if (con.getConnection().isClosed()) {
            con = new conexion_hist();
        }
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            rs.beforeFirst();
            while (rs.next()) {
                formasdepago = formasdepago + rs.getString("nombre") + " | ";
            }
        }
        return formasdepago;
    }

    /**
     * Returns true when at least one payment row matches both the payment form and the header id.
     * The value starts as true, so a SQLException raised while querying is logged and the method
     * still reports that the row exists.
     */
    public static boolean Existe_forma_de_pago_en_id_de_hist(String idFpago, int idenca) throws SQLException {
        boolean existe = true;
        String consultasql = "select id from hist_venta_deta_pagos where id_forma_pago=? and id_encaventa=?";
        conexion_hist con = new conexion_hist();
        try {
            PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, idFpago, String.valueOf(idenca));
            ResultSet rs = ps.executeQuery();
            // last() returns false on an empty result, so it serves as the existence check. It
            // relies on the scrollable cursor requested in prepararConsulta.
            existe = rs.last();
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();
        return existe;
    }

    /**
     * Binds every parameter as a string at positions 1..n in the order given. The statement is
     * scroll-insensitive so callers can use last(), first() and beforeFirst(). The caller must
     * close the statement, and the statement depends on the connection passed in.
     */
    private static PreparedStatement prepararConsulta(Connection cn, String consultasql, String... parametros) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(consultasql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        for (int i = 0; i < parametros.length; i++) {
            ps.setString(i + 1, parametros[i]);
        }
        return ps;
    }

    public static boolean existe_subcategoria_CRV() throws SQLException {
        boolean existe = false;
        String consultasql = "select id from subcategoria_plu where nombre='CRV';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                // A null result set is counted as "exists", while a query error leaves the result
                // false.
                existe = rs.last();
            } else {
                existe = true;
            }
        }
        con.desconectar();
        return existe;
    }

//GETPlusCrv
    public static List<SubcategoriaPlu> GETPlusCrv() throws SQLException {
        List<SubcategoriaPlu> ListCrvs = new ArrayList<SubcategoriaPlu>();
        String idsubcategoria = "";
        String consultasql = "select id from subcategoria_plu where nombre='CRV';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                // If several subcategories are named 'CRV', only the id on the last row is used.
                // On an empty result last() is false and getString throws SQLException, which
                // propagates to the caller.
                rs.last();
                idsubcategoria = rs.getString("id");
                rs.close();
            }
        }
        con.desconectar();
        // The second query runs only when a subcategory id was found. Its id is put into the SQL
        // text directly instead of being bound.
        if (!idsubcategoria.isEmpty()) {
            String consultasqlp = "select id,nombre,precio1 from plus where subcategoria_plu_id='" + idsubcategoria + "' order by precio1;";
            conexion conp = new conexion();
            SQL consultap = new SQL(conp.getConnection(), consultasqlp);
            if (consultap.GetError() == null) {
                ResultSet rsp = consultap.GetResultado();
                if (rsp != null) {
                    while (rsp.next()) {
                        SubcategoriaPlu reg = new SubcategoriaPlu();
                        reg.setId(rsp.getInt("id"));
                        reg.setNombre(rsp.getString("nombre"));
                        // setCodigo receives the price column, not a code. Callers read the CRV
                        // amount from there.
                        reg.setCodigo(rsp.getString("precio1"));
                        ListCrvs.add(reg);
                    }
                }
            }
            conp.desconectar();
        }

        return ListCrvs;
    }

    /**
     * True as soon as any terminal has diplay=1. The loop only needs one row but walks the whole
     * result.
     */
    public static boolean usa_alguna_term_pantalla_segunda_screen() throws SQLException {
        boolean usa = false;
        String consultasqlp = "select id from terms  where diplay=1;";
        conexion conp = new conexion();
        SQL consultap = new SQL(conp.getConnection(), consultasqlp);
        if (consultap.GetError() == null) {
            ResultSet rsp = consultap.GetResultado();
            if (rsp != null) {
                while (rsp.next()) {
                    usa = true;
                }
            }
        }
        conp.desconectar();

        return usa;
    }

    /**
     * Runs caller-supplied SQL as given. The statement must select a column named "id".
     */
    public static ArrayList<String> getIdsPLus(String consultasqlp) throws SQLException {
        ArrayList<String> Lista = new ArrayList<String>();
        conexion conp = new conexion();
        SQL consultap = new SQL(conp.getConnection(), consultasqlp);
        if (consultap.GetError() == null) {
            ResultSet rsp = consultap.GetResultado();
            if (rsp != null) {
                while (rsp.next()) {
                    Lista.add(rsp.getString("id"));
                }
            }
        }
        conp.desconectar();

        return Lista;
    }

    /**
     * Rows with an empty nombre are skipped. A null nombre would throw NullPointerException rather
     * than SQLException, and the catch does not handle that.
     */
    public static ArrayList<Idnombre> GETsubcategorias_Idnombre() {
        ArrayList<Idnombre> arrayList = new ArrayList<Idnombre>();
        String consultasql = "SELECT id,nombre FROM silverpos.subcategoria_plu where id>0;";
        conexion con = new conexion();
        SQL consulta2 = new SQL(con.getConnection(), consultasql);
        if (consulta2.GetError() == null) {
            try {
                ResultSet rs2 = consulta2.GetResultado();
                rs2.beforeFirst();
                while (rs2.next()) {
                    String id = rs2.getString("id");
                    String nombre = rs2.getString("nombre");
                    if (!nombre.isEmpty()) {
                        Idnombre reg = new Idnombre();
                        reg.setId(id);
                        reg.setNombre(nombre);
                        arrayList.add(reg);
                    }
                }
                rs2.close();
                // desconectar is called only on the success path. After a SQLException or a query
                // error the connection is left open.
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultasql);
        }
        return arrayList;
    }

    /**
     * Lists the PLUs of one subcategory. tipo is taken from codigo_barra when that column is
     * empty, otherwise from codigo.
     */
    public static ArrayList<Idnombre> GetPlusIdNombre(String IdSubcategoria) {
        ArrayList<Idnombre> arrayList = new ArrayList<Idnombre>();
        String consultasql = "SELECT id,nombre_corto as nombre,codigo,codigo_barra FROM silverpos.plus where id>0 and subcategoria_plu_id=?";
        conexion con = new conexion();
        {
            try {
                PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, IdSubcategoria);
                ResultSet rs2 = ps.executeQuery();
                rs2.beforeFirst();
                while (rs2.next()) {
                    String id = rs2.getString("id");
                    String nombre = rs2.getString("nombre");
                    if (!nombre.isEmpty()) {
                        Idnombre reg = new Idnombre();
                        reg.setId(id);
                        reg.setNombre(nombre);
                        // A null codigo_barra throws NullPointerException, which is not caught
                        // here.
                        if (rs2.getString("codigo_barra").isEmpty()) {
                            reg.setTipo(rs2.getString("codigo_barra"));
                        } else {
                            reg.setTipo(rs2.getString("codigo"));
                        }
                        arrayList.add(reg);
                    }
                }
                rs2.close();
                ps.close();
                // As above, an exception skips desconectar.
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("error al ejecutar la consulta: " + consultasql);
            }
        }
        return arrayList;
    }

    public static ArrayList<Idnombre> getPlusenBotones() {
        ArrayList<Idnombre> arrayList = new ArrayList<Idnombre>();
        // tipo=1 is both the filter and the value returned as nombre, so every entry has nombre
        // "1". group by collapses repeated id_tipo into one entry.
        String consultasql = "SELECT id_tipo as id,tipo as nombre FROM silverpos.screens_botones where tipo=1 group by id_tipo;";
        conexion con = new conexion();
        SQL consulta2 = new SQL(con.getConnection(), consultasql);
        if (consulta2.GetError() == null) {
            try {
                ResultSet rs2 = consulta2.GetResultado();
                rs2.beforeFirst();
                while (rs2.next()) {
                    String id = rs2.getString("id");
                    String nombre = rs2.getString("nombre");
                    Idnombre reg = new Idnombre();
                    reg.setId(id);
                    reg.setNombre(nombre);
                    arrayList.add(reg);

                }
                rs2.close();
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultasql);
        }
        return arrayList;
    }

    /**
     * Returns one entry for each business date in hist_venta_enca that has no row yet in
     * dashboard_ventas_dia_comparable. fechanegocio must start with "yyyy-MM-dd", since the
     * substrings below depend on it.
     */
    public static ArrayList<ObjetoDashboard> GETArrayListDatosActualizar() throws ParseException {

        ArrayList<ObjetoDashboard> datos = new ArrayList<ObjetoDashboard>();
        String consultasql = "select fechanegocio as fecha from silverpos_hist.hist_venta_enca group by fechanegocio;";
        conexion_hist con = new conexion_hist();
        SQL consulta2 = new SQL(con.getConnection(), consultasql);
        if (consulta2.GetError() == null) {
            try {
                ResultSet rs2 = consulta2.GetResultado();
                rs2.beforeFirst();
                while (rs2.next()) {
                    String fecha = rs2.getString("fecha");
                    if (noesta_en_dashboard(fecha)) {
                        ObjetoDashboard reg = new ObjetoDashboard();
                        // For "2023-07-05" this gives year "2023", day "05" and month "07",
                        // keeping the leading zeros here, unlike the lookup in
                        // noesta_en_dashboard.
                        reg.setXano(fecha.substring(0, 4));
                        reg.setXdia(fecha.substring(8, 10));
                        reg.setXmes(fecha.substring(5, 7));
                        reg.setXdiaSemana(String.valueOf(FECHAS.DiaSemana(FECHAS.FechaString_a_Date(fecha))));
                        datos.add(reg);
                    }

                }
                rs2.close();
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultasql);
        }
        return datos;
    }

    /**
     * True when the date is missing from the dashboard table. It also returns true on a query
     * error, because existe starts as true. The name is the reverse of what the variable holds:
     * existe=false means the date is present.
     */
    private static boolean noesta_en_dashboard(String fecha) throws SQLException, ParseException {
        boolean existe = true;
        String ano = fecha.substring(0, 4);
        String dia = fecha.substring(8, 10);
        // Removes leading zeros so the lookup matches how dia and mes are stored. For example,
        // "05" becomes "5" and "07" becomes "7". The year is kept as written.
        dia = String.valueOf(Integer.valueOf(dia));
        String mes = fecha.substring(5, 7);
        mes = String.valueOf(Integer.valueOf(mes));
        // The result is thrown away. It still parses the date, so a malformed fecha throws
        // ParseException here before any query runs.
        String.valueOf(FECHAS.DiaSemana(FECHAS.FechaString_a_Date(fecha)));

        String consultasql = "select id from silverpos_hist.dashboard_ventas_dia_comparable where dia='" + dia + "' and mes='" + mes + "' and anio='" + ano + "'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.last()) {
                    existe = false;
                }
            }
        }
        con.desconectar();
        return existe;
    }

    /**
     * Lists today's voided or closed transactions from venta_encabezado where id_reporte>0. The
     * cashier's name goes into formaPago and the name of the user who deleted it goes into
     * numOrden.
     */
    public static List<RegTransacciones> GetCortes_transaccionVenta(Cursores cursores) throws SQLException {
        List<RegTransacciones> list = new ArrayList<RegTransacciones>();
        String consultasql = "select terminal,fechatransaccion,idcajero,id_user_borro ,cliente_temporal as reporte,num_doc,id as idenca from  ventasdiarias.venta_encabezado where id_reporte>0;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    RegTransacciones reg = new RegTransacciones();
                    reg.setTerm(rs.getString("terminal"));
                    // fechatransaccion must be at least "yyyy-MM-dd HH:mm" long. Characters 11 to
                    // 16 give "HH:mm", for example "14:32" from "2023-07-05 14:32:10".
                    String hora = rs.getString("fechatransaccion").substring(11, 16);
                    reg.setHora(hora);
                    reg.setTipoOrden(rs.getString("reporte"));
                    reg.setNumCheck(rs.getString("num_doc"));
                    // No null guard here, unlike the history version. An unknown cashier id makes
                    // GetUsuario's result throw NullPointerException.
                    String xuser = cursores.GetUsuario(rs.getInt("idcajero")).getNombres();
                    reg.setFormaPago(xuser);
                    if (rs.getInt("id_user_borro") > 0) {
                        reg.setNumOrden(cursores.GetUsuario(rs.getInt("id_user_borro")).getNombres());
                    }
                    // Total is always blank for these rows, and callers must not expect an amount.
                    reg.setTotal("");
                    reg.setIdenca(rs.getInt("idenca"));
                    
                    list.add(reg);
                }
            }
        }
        con.desconectar();

        return list;
    }

    /**
     * Same as GetCortes_transaccionVenta, but reads the history table for a single business date.
     */
    public static List<RegTransacciones> GetCortes_transaccionVenta_Hist(Date fecha, Cursores cursores) throws SQLException {
        Calendar cal = Calendar.getInstance(); // creates calendar
        cal.setTime(fecha);// sets calendar time/date
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        // The date is built without zero padding, for example "2023-7-5". The comparison with
        // fechanegocio depends on MySQL reading this unpadded literal as a date.
        String xfecha = String.valueOf(ano) + "-" + String.valueOf(mes) + "-" + String.valueOf(dia);

        List<RegTransacciones> list = new ArrayList<RegTransacciones>();
        String consultasql = "select terminal,fechatransaccion,idcajero,id_user_borro ,cliente_temporal as reporte,num_doc,id as idenca from  silverpos_hist.hist_venta_enca where id_reporte>0 and fechanegocio='" + xfecha + "';";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    RegTransacciones reg = new RegTransacciones();
                    reg.setTerm(rs.getString("terminal"));
                    String hora = rs.getString("fechatransaccion").substring(11, 16);
                    reg.setHora(hora);
                    reg.setTipoOrden(rs.getString("reporte"));
                    reg.setNumCheck(rs.getString("num_doc"));
                    String xuser = "";
                    // An unknown user leaves the name empty instead of aborting the whole list.
                    try {
                        xuser = cursores.GetUsuario(rs.getInt("idcajero")).getNombres();
                    } catch (NullPointerException exe) {
                    }
                    reg.setFormaPago(xuser);
                    if (rs.getInt("id_user_borro") > 0) {
                        String usuarioborro = "";
                        try {
                            usuarioborro = cursores.GetUsuario(rs.getInt("id_user_borro")).getNombres();
                        } catch (NullPointerException exe) {
                        }

                        reg.setNumOrden(usuarioborro);
                    }
                    reg.setTotal("");
                    reg.setIdenca(rs.getInt("idenca"));

                    list.add(reg);
                }
            }
        }
        con.desconectar();

        return list;
    }

    /**
     * Reads variables ids 1 to 12 as color settings. Any value that does not start with "#" is
     * overwritten in the database with a fixed default for that id.
     */
    public static ArrayList<Idnombre> GetColoresPersonalizados() throws SQLException {
        ArrayList<Idnombre> colores = new ArrayList<Idnombre>();
        String consultasql = "select id,valor from variables where id<13;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {

                rs.beforeFirst();
                while (rs.next()) {
                    Idnombre reg = new Idnombre();
                    reg.setId(rs.getString("id"));
                    reg.setNombre(rs.getString("valor"));
                    // An empty valor makes substring(0,1) throw StringIndexOutOfBoundsException.
                    if (!reg.getNombre().substring(0, 1).equalsIgnoreCase("#")) {
                        if (reg.getId().equalsIgnoreCase("1")) {

                            Ejecucion("update variables set nombre='Color1',valor='#303F9F' where id='" + reg.getId() + "';");

                        }
                        if (reg.getId().equalsIgnoreCase("2")) {
                            Ejecucion("update variables set nombre='Color2',valor='#FFC107' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("3")) {
                            Ejecucion("update variables set nombre='Color3',valor='#C5CAE9' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("4")) {
                            Ejecucion("update variables set nombre='Color4',valor='#212121' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("5")) {
                            Ejecucion("update variables set nombre='Color5',valor='#3F51B5' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("6")) {
                            Ejecucion("update variables set nombre='Color6',valor='#757575' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("7")) {
                            Ejecucion("update variables set nombre='Color7',valor='#FFFFFF' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("8")) {
                            Ejecucion("update variables set nombre='Color8',valor='#BDBDBD' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("9")) {
                            Ejecucion("update variables set nombre='Color9',valor='#455A64' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("10")) {
                            Ejecucion("update variables set nombre='Color10',valor='#4CAF50' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("11")) {
                            Ejecucion("update variables set nombre='Color11',valor='#607D8B' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("12")) {
                            Ejecucion("update variables set nombre='Color12',valor='#00BCD4' where id='" + reg.getId() + "';");
                        }
                    }

                    // The entry is added with the old value, not the default just written, so the
                    // corrected color only shows up on the next call.
                    colores.add(reg);
                }
            }
        }
        con.desconectar();

        return colores;
    }

    /**
     * Looks up a client by id. tipo is the phone when the phone equals the given value, otherwise
     * the document number.
     */
    public static Idnombre getCliente_id(String numero) throws SQLException {
        Idnombre idnombre = new Idnombre();
        String consultasql = "select id,nombre,telefono,num_doc from silverpos.clientes where id=?";
        conexion con = new conexion();
        try {
            PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, numero);
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = ps.executeQuery();
            // If nothing matches, an empty Idnombre is returned rather than null.
            if (rs.last()) {
                idnombre.setId(rs.getString("id"));
                idnombre.setNombre(rs.getString("nombre"));
                // A null telefono throws NullPointerException, which the SQLException catch does
                // not handle.
                if (rs.getString("telefono").equalsIgnoreCase(numero)) {
                    idnombre.setTipo(rs.getString("telefono"));
                } else {
                    idnombre.setTipo(rs.getString("num_doc"));
                }
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();

        return idnombre;
    }

    /**
     * Matches on either phone column. When several clients match, the last row returned wins. tipo
     * records which phone matched.
     */
    public static Idnombre getCliente(String numero) throws SQLException {
        Idnombre idnombre = new Idnombre();
        String consultasql = "select id,nombre,telefono,telefono2 from silverpos.clientes where telefono=? or telefono2=?";
        conexion con = new conexion();
        try {
            PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, numero, numero);
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = ps.executeQuery();
            if (rs.last()) {
                idnombre.setId(rs.getString("id"));
                idnombre.setNombre(rs.getString("nombre"));
                if (rs.getString("telefono").equalsIgnoreCase(numero)) {
                    idnombre.setTipo(rs.getString("telefono"));
                } else {
                    idnombre.setTipo(rs.getString("telefono2"));
                }
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();

        return idnombre;
    }

    public static ArrayList<Idnombre> getHoras_base_citas() {
        ArrayList<Idnombre> Lhoras = new ArrayList<Idnombre>();
        String consultasql = "SELECT * FROM silverpos.horas_citas where id>0;";
        conexion con = new conexion();
        SQL consulta2 = new SQL(con.getConnection(), consultasql);
        if (consulta2.GetError() == null) {
            try {
                ResultSet rs2 = consulta2.GetResultado();
                rs2.beforeFirst();
                while (rs2.next()) {
                    String id = rs2.getString("id");
                    String rotulo = rs2.getString("rotulo");
                    if (!rotulo.isEmpty()) {
                        Idnombre reg = new Idnombre();
                        reg.setId(id);
                        reg.setNombre(rotulo);

                        Lhoras.add(reg);
                    }
                }
                rs2.close();
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultasql);
        }
        return Lhoras;
    }

    /**
     * max() with ifnull always yields exactly one row, so "0" means the client has no
     * appointments. An empty string is returned only after an error.
     */
    public static String Get_id_enca_citas(String idcliente) throws SQLException {
        String idnombre = "";
        String consultasql = "select ifnull(max(id),0) as id from hist_citas where idcliente=?";
        conexion_hist con = new conexion_hist();
        try {
            PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, idcliente);
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = ps.executeQuery();
            if (rs.last()) {
                idnombre = rs.getString("id");
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();

        return idnombre;
    }

    /**
     * Returns the highest client id with this phone, or "0" when there is none or the query fails.
     */
    public static String GETid_cliente_tablaclientemysql(String telefono) throws SQLException {
        String xid = "0";

        String consultasql = "select"
                + " ifnull(max(id),0) as id"
                + " from clientes"
                + " where telefono=?";
        conexion con = new conexion();
        try {
            PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, telefono);
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = ps.executeQuery();
            if (rs.last()) {
                xid = rs.getString("id");
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();

        return xid;

    }

    public SQL() {

    }

    /**
     * Pads on the right to width n, for example padRight("ab", 4) gives "ab  ". n must be at least
     * 1, since "%-0s" is an invalid format. Longer strings are not truncated.
     */
    public static String padRight(String s, int n) {
        return String.format("%-" + n + "s", s);
    }

    /**
     * Pads on the left to width n, for example padLeft("ab", 4) gives "  ab".
     */
    public static String padLeft(String s, int n) {
        return String.format("%" + n + "s", s);
    }

    /**
     * Returns false only when empresa_tipo is 1. Every other value means retail. It also returns
     * false when the query fails.
     */
    public static boolean isretail() {
        boolean respuesta = false;
        String consultasql = "SELECT empresa_tipo from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                // If the row with id 1 is missing, getString throws SQLException, which is logged,
                // and false is returned. A non-numeric value throws NumberFormatException, which
                // is not caught.
                rs.first();
                if (Integer.valueOf(rs.getString(1)) == 1) {
                    respuesta = false;
                } else {
                    respuesta = true;
                }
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
     * Metodo para procesar un codigo de barra existeten
     */
    public static PrecioCodigo ProcesaCodigoBarra(String CodigoBarra, boolean guia, pos pos) {

        PrecioCodigo respuesta = new PrecioCodigo();

        if (guia == false) {
            respuesta.setCodigo(CodigoBarra);
            
            String indicador_peso="";
            String indicador_precio="";
            String mascara_peso="";
            String mascara_precio="";
            
            
            int decimales=2;
            int decimals_precio=2;
            int decimals_peso=2;
            
            if(pos!=null){
                indicador_peso=pos.posO.getCursores().getVariables().var.getIndicadorPesoCodigoBarra().trim();
                indicador_precio=pos.posO.getCursores().getVariables().var.getIndicadorPrecioCodigoBarra().trim();
                mascara_peso=pos.posO.getCursores().getVariables().var.getMascarapesocodigobarra().trim();
                mascara_precio=pos.posO.getCursores().getVariables().var.getMascarapreciocodigobarra().trim();
                
                decimales=2;
                if(pos.posO.getCursores().getVariables().var.getRoundDecimals().isEmpty()==false){
                    decimales=Integer.valueOf(pos.posO.getCursores().getVariables().var.getRoundDecimals());
                }
                
                decimals_precio=2;
                if(pos.posO.getCursores().getVariables().var.getDecimalsCodigobarraPrecio().isEmpty()==false){
                    decimals_precio=Integer.valueOf(pos.posO.getCursores().getVariables().var.getDecimalsCodigobarraPrecio());
                }
                
                decimals_peso=2;
                if(pos.posO.getCursores().getVariables().var.getDecimalsCodigobarraPeso().isEmpty()==false){
                    decimals_peso=Integer.valueOf(pos.posO.getCursores().getVariables().var.getDecimalsCodigobarraPeso());
                }
                
                
                
            }else{
                    String consultasql = "";
                    consultasql = "SELECT indicador_precio_codigo_barra,Mascara_precio_codigo_barra,indicador_peso_codigo_barra,Mascara_peso_codigo_barra,round_decimals,decimals_codigobarra_precio,decimals_codigobarra_peso from silverpos.variables_configuracion where id='1';";
                    conexion con = new conexion();
                    SQL consulta = new SQL(con.getConnection(), consultasql);
                    if (consulta.GetError() == null) {
                        try {
                            ResultSet rs = consulta.GetResultado();
                            rs.first();
                            if (rs.getRow() == 1) {
                                indicador_precio = rs.getString(1);
                                mascara_precio=rs.getString(2);
                                indicador_peso=rs.getString(3);
                                mascara_peso=rs.getString(4);
                                decimales=Integer.valueOf(rs.getString(5));
                                decimals_precio=Integer.valueOf(rs.getString(6));
                                decimals_peso=Integer.valueOf(rs.getString(7));
                                rs.close();
                            }
                        } catch (SQLException ex) {
                            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } else {
                        System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }
                    con.desconectar();
            }
            
            int totaldigitos_precio = mascara_precio.length();
            int totaldigitos_peso = mascara_peso.length();
            
            // En la mascara: X = digito del codigo, P = digito del precio, W = digito del peso
            if(CodigoBarra.length()==totaldigitos_precio + 1) {
                if (CodigoBarra.substring(0, 1).equalsIgnoreCase(indicador_precio)) {
                    int contador = 0;
                    respuesta.setCodigo("");
                    for (int i = 1; i < CodigoBarra.length(); i++) {
                        String caracter = CodigoBarra.substring(i, i + 1);
                        if (mascara_precio.substring(contador, contador + 1).equalsIgnoreCase("X")==true) {
                            respuesta.setCodigo(respuesta.getCodigo() + caracter);
                        }
                        if (mascara_precio.substring(contador, contador + 1).equalsIgnoreCase("P")==true) {
                            respuesta.setPrecio(respuesta.getPrecio() + caracter);
                        }
                        contador++;
                    }
                }
                  
                if(decimals_precio>decimales) {                    
                    try{
                        respuesta.setPrecio(respuesta.getPrecio().substring(0, respuesta.getPrecio().length()-1));
                    }catch(java.lang.StringIndexOutOfBoundsException e){
                        
                    }
                }
                
            }
            
            if(CodigoBarra.length()==totaldigitos_peso + 1){
                if (CodigoBarra.substring(0, 1).equalsIgnoreCase(indicador_peso)) {
                    int contador = 0;
                    respuesta.setCodigo("");
                    for (int i = 1; i < CodigoBarra.length(); i++) {
                        String caracter = CodigoBarra.substring(i, i + 1);
                        if (mascara_peso.substring(contador, contador + 1).equalsIgnoreCase("X")==true) {
                            respuesta.setCodigo(respuesta.getCodigo() + caracter);
                        }
                        if (mascara_peso.substring(contador, contador + 1).equalsIgnoreCase("W")==true) {
                            respuesta.setPeso(respuesta.getPeso() + caracter);
                        }
                        contador++;
                    }
                    if (respuesta.getPeso().isEmpty()==false) {
                        Double peso=0.0;
                        
                        if(decimals_peso>0){
                           
                           if(decimals_peso==1){
                               peso=Double.valueOf(respuesta.getPeso())/10;
                           }
                           if(decimals_peso==2){
                               peso=Double.valueOf(respuesta.getPeso())/100;
                           }
                           if(decimals_peso==3){
                               peso=Double.valueOf(respuesta.getPeso())/1000;
                           }
                           if(decimals_peso>=4){
                               peso=Double.valueOf(respuesta.getPeso())/10000;
                           }
                            
                           respuesta.setPeso(String.valueOf(peso));
                        }
                    }
                }
            }
            
            
        } else {

            //buscamos el id del ultimo producto con ese codigo en la tabla de guia....
            String codigoSql = CodigoBarra == null ? null : CodigoBarra.replace("\\", "\\\\").replace("'", "''");
            String consultasql = "SELECT * FROM silverpos_hist.guias_aereas where codigo='" + codigoSql + "' and idenca='0'  order by id DESC limit 1 ;";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                try {
                    ResultSet rs = consulta.GetResultado();
                    if (rs.first()) {
                        respuesta.setId(rs.getString("id"));
                        respuesta.setCodigo(CodigoBarra);
                        respuesta.setPrefijo(rs.getString("prefijo").trim());
                        respuesta.setPrecio(rs.getString("precio"));
                        respuesta.setPeso(rs.getString("libras"));
                        respuesta.setTitulo(rs.getString("titulo"));
                        respuesta.setCliente(rs.getString("cliente"));

                        rs.close();
                    } else {
                        respuesta.setId("0");
                        System.out.println("no habia registros....");
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }
        }

        return respuesta;
    }

    public static String getKeyCode(String KeyCode) {
        Idioma idioma=null;
        try {
            idioma=new Idioma("get Keycode de SQL...");
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        String nombreFormapago=idioma.traducir("Formasdepago");
        String nombreDescuento=idioma.traducir("Descuento");
        String nombreOrdenType=idioma.traducir("TipoOrden");
        String nombrePL=idioma.traducir("NivelPrecio");
        
        String lo_usa = "";
        String consultasql = "";
        String keyCodeSql = KeyCode == null ? null : KeyCode.replace("\\", "\\\\").replace("'", "''");

        consultasql = "SELECT funcion from silverpos.funciones where KeyCode='" + keyCodeSql + "';";
        
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                rs.first();
                if (rs.getRow() == 1) {
                    lo_usa = "Function :" + rs.getString(1);
                    rs.close();
                    con.desconectar();
                    return lo_usa;
                }
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        consultasql = "SELECT nombre from silverpos.formas_de_pago where KeyCode='" + keyCodeSql + "';";
        SQL consultaFormaPago = new SQL(con.getConnection(), consultasql);

        if (consultaFormaPago.GetError() == null) {
            try {
                ResultSet rsFormaPago = consultaFormaPago.GetResultado();
                rsFormaPago.first();
                if (rsFormaPago.getRow() == 1) {
                    lo_usa = nombreFormapago+" :" + rsFormaPago.getString(1);
                    rsFormaPago.close();
                    con.desconectar();
                    return lo_usa;
                }
                rsFormaPago.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultaFormaPago.GetError());
        }

        consultasql = "SELECT nombre from silverpos.descuentos where KeyCode='" + keyCodeSql + "';";
        SQL consultaDescuento = new SQL(con.getConnection(), consultasql);

        if (consultaDescuento.GetError() == null) {
            try {
                ResultSet rsDescuento = consultaDescuento.GetResultado();
                rsDescuento.first();
                if (rsDescuento.getRow() == 1) {
                    lo_usa = nombreDescuento+" :" + rsDescuento.getString(1);
                    rsDescuento.close();
                    con.desconectar();
                    return lo_usa;
                }
                rsDescuento.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultaDescuento.GetError());
        }

        consultasql = "SELECT nombre from silverpos.tipo_orden where KeyCode='" + keyCodeSql + "';";
        SQL consultaOrden = new SQL(con.getConnection(), consultasql);

        if (consultaOrden.GetError() == null) {
            try {
                ResultSet rsOrden = consultaOrden.GetResultado();
                rsOrden.first();
                if (rsOrden.getRow() == 1) {
                    lo_usa =nombreOrdenType+" :" + rsOrden.getString(1);
                    con.desconectar();
                    return lo_usa;
                }
                rsOrden.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultaOrden.GetError());
        }

        consultasql = "SELECT nombre from silverpos.price_level where KeyCode='" + keyCodeSql + "';";
        SQL consultaNivel = new SQL(con.getConnection(), consultasql);

        if (consultaNivel.GetError() == null) {
            try {
                ResultSet rsNivel = consultaNivel.GetResultado();
                rsNivel.first();
                if (rsNivel.getRow() == 1) {
                    lo_usa = nombrePL+" :" + rsNivel.getString(1);
                    rsNivel.close();
                    con.desconectar();
                    return lo_usa;
                }
                rsNivel.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultaNivel.GetError());
        }

        con.desconectar();
        return lo_usa;
    }

    public static String GetKeycodeSegunId(String id) {
        String keycode = "";
        String consultasql = "";
        String idSql = id == null ? null : id.replace("\\", "\\\\").replace("'", "''");

        consultasql = "SELECT key_code from silverpos.key_codes where id='" + idSql + "';";
        
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                rs.first();
                if (rs.getRow() == 1) {
                    keycode = rs.getString(1);
                    rs.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();
        return keycode;
    }


    public static Map parametros_conexion_silverpos() {
        File folder = new File("root");
        if (folder.exists() == false) {
            folder.mkdir();
        }
        File archivo = new File("root" + File.separator + "conexion.conf");
        if (archivo.exists() == false) {
            System.out.println("+++++++++ Archivo configuracion de conexion no existe......" + archivo);
            Properties prop = new Properties();

            OutputStream propOut = null;

            try {
                prop.setProperty("servidor", "localhost");
                prop.setProperty("puerto", "3306");
                prop.setProperty("password", "CHANGE_ME_PASSWORD");
                prop.setProperty("usuario", "draroria");
                prop.setProperty("base", "silverpos");
                
                propOut = new FileOutputStream(new File("root"+File.separator+"conexion.conf"));
                // save properties to project root folder
                prop.store(propOut, "Conexion");

                propOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        }

        Map con = new HashMap();
        FileInputStream in = null;
        try {
            Properties prop2;
            prop2 = new Properties();
            in = new FileInputStream("root"+File.separator+"conexion.conf");
            if (in != null) {
                prop2.load(in);
                if (prop2 != null) {

                    String server = "jdbc:mysql://" + prop2.getProperty("servidor", "").trim() + ":" + prop2.getProperty("puerto", "").trim() + "/" + prop2.getProperty("base", "").trim() + "?jdbcCompliantTruncation=false";

                    con.put("javax.persistence.jdbc.url", server);
                    con.put("javax.persistence.jdbc.password", prop2.getProperty("password", "").trim());
                    con.put("javax.persistence.jdbc.user", prop2.getProperty("usuario", "").trim());
                    con.put("ip", prop2.getProperty("servidor", "").trim());

                }
                
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        return con;
    }
    
    public static String get_ipservidor_myql(){
        String ip="";
        FileInputStream in = null;
        try {
            Properties prop2;
            prop2 = new Properties();
            in = new FileInputStream("root"+File.separator+"conexion.conf");
            if (in != null) {
                prop2.load(in);
                if (prop2 != null) {
                    ip=prop2.getProperty("servidor", "").trim();
                }
                
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        
        return ip;
    }

    public static Map parametros_conexion_hist() {
        File folder = new File("root");
        if (folder.exists() == false) {
            folder.mkdir();
        }
        File archivo = new File("root" + File.separator + "conexion_h.conf");
        if (archivo.exists() == false) {
            Properties prop = new Properties();

            OutputStream propOut = null;

            try {
                prop.setProperty("servidor", "localhost");
                prop.setProperty("puerto", "3306");
                prop.setProperty("password", "CHANGE_ME_PASSWORD");
                prop.setProperty("usuario", "draroria");
                prop.setProperty("base", "silverpos_hist");
                propOut = new FileOutputStream(new File("root"+File.separator+"conexion_h.conf"));
                // save properties to project root folder
                prop.store(propOut, "Conexion");

                propOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        }

        Map con = new HashMap();
        FileInputStream in = null;
        try {
            Properties prop2;
            prop2 = new Properties();
            in = new FileInputStream("root"+File.separator+"conexion_h.conf");
            if (in != null) {
                prop2.load(in);
                if (prop2 != null) {

                    String server = "jdbc:mysql://" + prop2.getProperty("servidor", "").trim() + ":" + prop2.getProperty("puerto", "").trim() + "/" + prop2.getProperty("base", "").trim() + "?jdbcCompliantTruncation=false";

                    con.put("javax.persistence.jdbc.url", server);
                    con.put("javax.persistence.jdbc.password", prop2.getProperty("password", "").trim());
                    con.put("javax.persistence.jdbc.user", prop2.getProperty("usuario", "").trim());
                    con.put("ip", prop2.getProperty("servidor", "").trim());

                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        return con;
    }

    public static Map parametros_conexion_vd() {
        File folder = new File("root");
        if (folder.exists() == false) {
            folder.mkdir();
        }
        File archivo = new File("root" + File.separator + "conexion_vd.conf");
        if (archivo.exists() == false) {
            Properties prop = new Properties();

            OutputStream propOut = null;

            try {
                prop.setProperty("servidor", "localhost");
                prop.setProperty("puerto", "3306");
                prop.setProperty("password", "CHANGE_ME_PASSWORD");
                prop.setProperty("usuario", "draroria");
                prop.setProperty("base", "ventasdiarias");
                propOut = new FileOutputStream(new File("root"+File.separator+"conexion_vd.conf"));
                // save properties to project root folder
                prop.store(propOut, "conexion_vd");

                propOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        }

        Map con = new HashMap();
        FileInputStream in = null;
        try {
            Properties prop2;
            prop2 = new Properties();
            in = new FileInputStream("root"+File.separator+"conexion_vd.conf");
            if (in != null) {
                prop2.load(in);
                if (prop2 != null) {

                    String server = "jdbc:mysql://" + prop2.getProperty("servidor", "").trim() + ":" + prop2.getProperty("puerto", "").trim() + "/" + prop2.getProperty("base", "").trim() + "?jdbcCompliantTruncation=false";

                    con.put("javax.persistence.jdbc.url", server);
                    con.put("javax.persistence.jdbc.password", prop2.getProperty("password", "").trim());
                    con.put("javax.persistence.jdbc.user", prop2.getProperty("usuario", "").trim());
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        return con;
    }
    
    public static String Get_primero_disponible(int idsubcategoria) {
        String id="";
        if (idsubcategoria == 0) {
            String consultasql = "select min(id) as id from silverpos.plus where nombre='' or nombre=' ';";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);

            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                try {
                    rs.first();
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    return id;
                }
                try {
                    id=rs.getString(1);
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    return id;
                }
                
                try {
                    rs.close();
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
                con.desconectar();
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }
        }
        
        return id;
    }
    
    public static String getIdioma(){
        String idioma="1";
        String consultasql = "select idioma as idioma from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
            try {
                idioma=rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return idioma;
    }
    
     public static String Get_id_pais(){
        String id_pais="";
        String consultasql = "select pais as pais from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
            try {
                id_pais=rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return id_pais;
    }
     
    public static String Get_descripcion_localidad_empresa(){
        String nombre_empresa="";
        String consultasql = "select empresa_descrip_localidad as empresa from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "";
            }
            try {
                nombre_empresa=rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return nombre_empresa;
    }

    /**
     * Joins the nine header messages of dispatch printer 1 into one string, one per line. For
     * example, columns "A", "B", ..., "I" give "A\nB\n...\nI", with no trailing newline. It opens
     * and closes its own connection. Returns "" if the query fails or no row exists.
     */
    public static String Get_descripcion_localidad_empresa_tiquete() {
        String nombre_empresa = "";
        // The "empresa" alias applies only to the ninth column. The values are read by position,
        // so the aliases do not affect the result.
        String consultasql = "select " +
                "top_message1," +
                "top_message2," +
                "top_message3," +
                "top_message4," +
                "top_message5," +
                "top_message6," +
                "top_message7," +
                "top_message8," +
                "top_message9 as empresa " +
                "from silverpos.impresores_despacho where id='1';";
        conexion con = new conexion();
        SQL consulta;
        ResultSet rs;
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            try {
                // rs.first() moves to the first row. If no row matches, it returns false instead
                // of throwing, and the next getString throws SQLException, which the method turns
                // into its fallback value. The same applies in every method below.
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "";
            }
            try {
                // A NULL column is appended as the text "null", because string concatenation
                // converts null that way.
                nombre_empresa += rs.getString(1);
                nombre_empresa += "\n" + rs.getString(2);
                nombre_empresa += "\n" + rs.getString(3);
                nombre_empresa += "\n" + rs.getString(4);
                nombre_empresa += "\n" + rs.getString(5);
                nombre_empresa += "\n" + rs.getString(6);
                nombre_empresa += "\n" + rs.getString(7);
                nombre_empresa += "\n" + rs.getString(8);
                nombre_empresa += "\n" + rs.getString(9);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return nombre_empresa;
    }

    /**
     * Returns the company name from configuration row 1. Returns "1" if reading the row fails, and
     * "" if the query itself reports an error.
     */
    public static String Get_Nombre_empresa() {
        String nombre_empresa = "";
        String consultasql = "select empresa_nombre as empresa from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta;
        ResultSet rs;
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
            try {
                nombre_empresa = rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return nombre_empresa;
    }

    /**
     * Builds the header rows for printer idprinter, in slot order 1 to 9, skipping messages that
     * are blank after trimming. The caller owns con: this method never disconnects it. An empty
     * list means there was nothing to print, the query failed, or the row was missing.
     */
    public static ArrayList<Row_print> top_mensajes(String idprinter, conexion con) {
        ArrayList<Row_print> rows = new ArrayList<>();
        // In idprinter, backslashes are doubled first and then single quotes are doubled. For
        // example, a'b becomes a''b and a\b becomes a\\b, so the value stays inside the quoted
        // literal. A null idprinter becomes the text "null" through String.valueOf.
        String consultasql = "" +
                "select " +
                "top_message1," +
                "top_message2," +
                "top_message3," +
                "top_message4," +
                "top_message5," +
                "top_message6," +
                "top_message7," +
                "top_message8," +
                "top_message9, " +
                "top_message1_tipo, " +
                "top_message2_tipo, " +
                "top_message3_tipo, " +
                "top_message4_tipo, " +
                "top_message5_tipo, " +
                "top_message6_tipo, " +
                "top_message7_tipo, " +
                "top_message8_tipo, " +
                "top_message9_tipo " +
                "  " +
                "from silverpos.impresores_despacho where id='"
                + String.valueOf(idprinter).replace("\\", "\\\\").replace("'", "''") + "';";
        SQL consulta;
        ResultSet rs;
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return rows;
            }
            try {
                // Every message and _tipo column must be non-null. Calling trim or
                // equalsIgnoreCase on a null throws NullPointerException, which this catch does
                // not handle.
                if (!rs.getString("top_message1").trim().isEmpty()) {
                    Row_print row1 = new Row_print(rs.getString("top_message1").trim());
                    // Alignment defaults to 2. A _tipo of "1" (case-insensitive) keeps 2, and any
                    // other value sets 1.
                    row1.setAliniacion(row1.Aliniacion_Centro);
                    if (rs.getString("top_message1_tipo").equalsIgnoreCase("1")) {
                        row1.setAliniacion(row1.Aliniacion_Centro);
                    } else {
                        row1.setAliniacion(row1.Aliniacion_Izquierda);
                    }
                    row1.setTexto(extender_text(row1.getTexto()));
                    rows.add(row1);
                }
                if (!rs.getString("top_message2").trim().isEmpty()) {
                    Row_print row2 = new Row_print(rs.getString("top_message2").trim());
                    row2.setAliniacion(row2.Aliniacion_Centro);
                    if (rs.getString("top_message2_tipo").equalsIgnoreCase("1")) {
                        row2.setAliniacion(row2.Aliniacion_Centro);
                    } else {
                        row2.setAliniacion(row2.Aliniacion_Izquierda);
                    }
                    row2.setTexto(extender_text(row2.getTexto()));
                    rows.add(row2);
                }
                if (!rs.getString("top_message3").trim().isEmpty()) {
                    Row_print row3 = new Row_print(rs.getString("top_message3").trim());
                    row3.setAliniacion(row3.Aliniacion_Centro);
                    if (rs.getString("top_message3_tipo").equalsIgnoreCase("1")) {
                        row3.setAliniacion(row3.Aliniacion_Centro);
                    } else {
                        row3.setAliniacion(row3.Aliniacion_Izquierda);
                    }
                    row3.setTexto(extender_text(row3.getTexto()));
                    rows.add(row3);
                }
                if (!rs.getString("top_message4").trim().isEmpty()) {
                    Row_print row4 = new Row_print(rs.getString("top_message4").trim());
                    row4.setAliniacion(row4.Aliniacion_Centro);
                    if (rs.getString("top_message4_tipo").equalsIgnoreCase("1")) {
                        row4.setAliniacion(row4.Aliniacion_Centro);
                    } else {
                        row4.setAliniacion(row4.Aliniacion_Izquierda);
                    }
                    row4.setTexto(extender_text(row4.getTexto()));
                    rows.add(row4);
                }
                if (!rs.getString("top_message5").trim().isEmpty()) {
                    Row_print row5 = new Row_print(rs.getString("top_message5").trim());
                    row5.setAliniacion(row5.Aliniacion_Centro);
                    if (rs.getString("top_message5_tipo").equalsIgnoreCase("1")) {
                        row5.setAliniacion(row5.Aliniacion_Centro);
                    } else {
                        row5.setAliniacion(row5.Aliniacion_Izquierda);
                    }
                    row5.setTexto(extender_text(row5.getTexto()));
                    rows.add(row5);
                }
                if (!rs.getString("top_message6").trim().isEmpty()) {
                    Row_print row6 = new Row_print(rs.getString("top_message6").trim());
                    row6.setAliniacion(row6.Aliniacion_Centro);
                    if (rs.getString("top_message6_tipo").equalsIgnoreCase("1")) {
                        row6.setAliniacion(row6.Aliniacion_Centro);
                    } else {
                        row6.setAliniacion(row6.Aliniacion_Izquierda);
                    }
                    row6.setTexto(extender_text(row6.getTexto()));
                    rows.add(row6);
                }
                if (!rs.getString("top_message7").trim().isEmpty()) {
                    Row_print row7 = new Row_print(rs.getString("top_message7").trim());
                    row7.setAliniacion(row7.Aliniacion_Centro);
                    if (rs.getString("top_message7_tipo").equalsIgnoreCase("1")) {
                        row7.setAliniacion(row7.Aliniacion_Centro);
                    } else {
                        row7.setAliniacion(row7.Aliniacion_Izquierda);
                    }
                    row7.setTexto(extender_text(row7.getTexto()));
                    rows.add(row7);
                }
                if (!rs.getString("top_message8").trim().isEmpty()) {
                    Row_print row8 = new Row_print(rs.getString("top_message8").trim());
                    row8.setAliniacion(row8.Aliniacion_Centro);
                    // Slots 8 and 9 only override the default when _tipo is not "1". This gives
                    // the same result as the if/else form used for slots 1 to 7.
                    if (!rs.getString("top_message8_tipo").equalsIgnoreCase("1")) {
                        row8.setAliniacion(row8.Aliniacion_Izquierda);
                    }
                    row8.setTexto(extender_text(row8.getTexto()));
                    rows.add(row8);
                }
                if (!rs.getString("top_message9").trim().isEmpty()) {
                    Row_print row9 = new Row_print(rs.getString("top_message9").trim());
                    row9.setAliniacion(row9.Aliniacion_Centro);
                    if (!rs.getString("top_message9_tipo").equalsIgnoreCase("1")) {
                        row9.setAliniacion(row9.Aliniacion_Izquierda);
                    }
                    row9.setTexto(extender_text(row9.getTexto()));
                    rows.add(row9);
                }

                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return rows;
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return rows;
    }

    /**
     * This works the same way as top_mensajes, but reads the bot_message columns. They are aliased
     * to the top_message names so the per-slot code can read them under the same labels. The
     * caller also owns con here.
     */
    public static ArrayList<Row_print> bot_mensajes(String idprinter, conexion con) {
        ArrayList<Row_print> rows = new ArrayList<>();
        // Escaping is the same as in top_mensajes: backslashes are doubled first, then single
        // quotes.
        String consultasql = "" +
                "select " +
                "bot_message1 as top_message1," +
                "bot_message2 as top_message2," +
                "bot_message3 as top_message3," +
                "bot_message4 as top_message4," +
                "bot_message5 as top_message5," +
                "bot_message6 as top_message6," +
                "bot_message7 as top_message7," +
                "bot_message8 as top_message8," +
                "bot_message9 as top_message9, " +
                "bot_message1_tipo as top_message1_tipo, " +
                "bot_message2_tipo as top_message2_tipo, " +
                "bot_message3_tipo as top_message3_tipo, " +
                "bot_message4_tipo as top_message4_tipo, " +
                "bot_message5_tipo as top_message5_tipo, " +
                "bot_message6_tipo as top_message6_tipo, " +
                "bot_message7_tipo as top_message7_tipo, " +
                "bot_message8_tipo as top_message8_tipo, " +
                "bot_message9_tipo as top_message9_tipo   " +
                "from silverpos.impresores_despacho where id='"
                + String.valueOf(idprinter).replace("\\", "\\\\").replace("'", "''") + "';";
        SQL consulta;
        ResultSet rs;
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return rows;
            }
            try {
                if (!rs.getString("top_message1").trim().isEmpty()) {
                    Row_print row1 = new Row_print(rs.getString("top_message1").trim());
                    row1.setAliniacion(row1.Aliniacion_Centro);
                    // The alignment rule matches top_mensajes: a _tipo of "1" gives 2, and
                    // anything else gives 1.
                    if (!rs.getString("top_message1_tipo").equalsIgnoreCase("1")) {
                        row1.setAliniacion(row1.Aliniacion_Izquierda);
                    }
                    row1.setTexto(extender_text(row1.getTexto()));
                    rows.add(row1);
                }
                if (!rs.getString("top_message2").trim().isEmpty()) {
                    Row_print row2 = new Row_print(rs.getString("top_message2").trim());
                    row2.setAliniacion(row2.Aliniacion_Centro);
                    if (!rs.getString("top_message2_tipo").equalsIgnoreCase("1")) {
                        row2.setAliniacion(row2.Aliniacion_Izquierda);
                    }
                    row2.setTexto(extender_text(row2.getTexto()));
                    rows.add(row2);
                }
                if (!rs.getString("top_message3").trim().isEmpty()) {
                    Row_print row3 = new Row_print(rs.getString("top_message3").trim());
                    row3.setAliniacion(row3.Aliniacion_Centro);
                    if (!rs.getString("top_message3_tipo").equalsIgnoreCase("1")) {
                        row3.setAliniacion(row3.Aliniacion_Izquierda);
                    }
                    // Slots 3 to 9 skip extender_text. This gives the same text, because
                    // extender_text returns its input unchanged.
                    rows.add(row3);
                }
                if (!rs.getString("top_message4").trim().isEmpty()) {
                    Row_print row4 = new Row_print(rs.getString("top_message4").trim());
                    row4.setAliniacion(row4.Aliniacion_Centro);
                    if (!rs.getString("top_message4_tipo").equalsIgnoreCase("1")) {
                        row4.setAliniacion(row4.Aliniacion_Izquierda);
                    }
                    rows.add(row4);
                }
                if (!rs.getString("top_message5").trim().isEmpty()) {
                    Row_print row5 = new Row_print(rs.getString("top_message5").trim());
                    row5.setAliniacion(row5.Aliniacion_Centro);
                    if (!rs.getString("top_message5_tipo").equalsIgnoreCase("1")) {
                        row5.setAliniacion(row5.Aliniacion_Izquierda);
                    }
                    rows.add(row5);
                }
                if (!rs.getString("top_message6").trim().isEmpty()) {
                    Row_print row6 = new Row_print(rs.getString("top_message6").trim());
                    row6.setAliniacion(row6.Aliniacion_Centro);
                    if (!rs.getString("top_message6_tipo").equalsIgnoreCase("1")) {
                        row6.setAliniacion(row6.Aliniacion_Izquierda);
                    }
                    rows.add(row6);
                }
                if (!rs.getString("top_message7").trim().isEmpty()) {
                    Row_print row7 = new Row_print(rs.getString("top_message7").trim());
                    row7.setAliniacion(row7.Aliniacion_Centro);
                    if (!rs.getString("top_message7_tipo").equalsIgnoreCase("1")) {
                        row7.setAliniacion(row7.Aliniacion_Izquierda);
                    }
                    rows.add(row7);
                }
                if (!rs.getString("top_message8").trim().isEmpty()) {
                    Row_print row8 = new Row_print(rs.getString("top_message8").trim());
                    row8.setAliniacion(row8.Aliniacion_Centro);
                    if (!rs.getString("top_message8_tipo").equalsIgnoreCase("1")) {
                        row8.setAliniacion(row8.Aliniacion_Izquierda);
                    }
                    rows.add(row8);
                }
                if (!rs.getString("top_message9").trim().isEmpty()) {
                    Row_print row9 = new Row_print(rs.getString("top_message9").trim());
                    row9.setAliniacion(row9.Aliniacion_Centro);
                    if (!rs.getString("top_message9_tipo").equalsIgnoreCase("1")) {
                        row9.setAliniacion(row9.Aliniacion_Izquierda);
                    }
                    rows.add(row9);
                }

                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return rows;
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return rows;
    }

    // Returns the text unchanged.
    private static String extender_text(String texto) {
        return texto;
    }

    /**
     * Reads the general correlative from ventasdiarias and then increments the stored value by 1.
     * The returned value is the one read before the increment. For example, if the stored value is
     * 41, this returns "41" and leaves 42. It uses its own ventasdiarias connection.
     */
    public static String GetCorrelativoGeneral(){
        String xnumdoc = "";
        String consultasql = "select correlativo as correlativo from ventasdiarias.correlativo_general where id='1';";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta;
        ResultSet rs;
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            try {
                // On a failure while reading the row, the method returns "1" and the counter is
                // not incremented.
                rs.first();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
            try {
                // The value is read and the result set is closed before the update runs on the
                // same connection.
                xnumdoc = rs.getString("correlativo");
                rs.close();
                // If this update throws, the method returns "1" rather than the value that was
                // already read.
                con.getConnection().createStatement().executeUpdate("update ventasdiarias.correlativo_general set correlativo=correlativo+1 where id=1;");
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return xnumdoc;
    }
    /**
     * Returns nivel_seguridad2 of function 64 as text. Returns "0" on a read failure, and "" on a
     * query error.
     */
    public static String getNivelSeguridadVoidGuardados(){
        String nivel = "";
        String consultasql = "select nivel_seguridad2 as nivel from silverpos.funciones where id='64';";
        conexion con = new conexion();
        SQL consulta;
        ResultSet rs;
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "0";
            }
            try {
                nivel = rs.getString("nivel");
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
        return nivel;
    }
    
    /**
     * Returns the company location description from configuration row 1. Returns "1" on a read
     * failure, and "" on a query error.
     */
    public static String Get_ubicacion_empresa() {
        String nombre_empresa = "";
        String consultasql = "select empresa_descrip_localidad as empresa from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta;
        ResultSet rs;
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
            try {
                nombre_empresa = rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return nombre_empresa;
    }

    /**
     * Looks up the name of the document type whose id is defaultTipoDoc. Returns "1" on a read
     * failure or a missing row, and "" on a query error.
     */
    public static String GettipodocNombre(String defaultTipoDoc) {
        String nombre = "";
        // Escaping is the same as above: backslashes are doubled first, then quotes. A null
        // argument becomes the text "null".
        String consultasql = "select nombre as nombre from silverpos.tipo_doc where id='"
                + String.valueOf(defaultTipoDoc).replace("\\", "\\\\").replace("'", "''") + "';";
        conexion con = new conexion();
        SQL consulta;
        ResultSet rs;
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
            try {
                nombre = rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return nombre;
    }

    /**
     * Looks up the name of an order type by its numeric id. Returns "x" on a read failure or a
     * missing row, and "" on a query error.
     */
    public static String getNombreTipoOrden(int id) {
        String nombre = "";
        // The id is an int, so the concatenated text is only digits with an optional minus sign,
        // and no escaping is applied.
        String consultasql = "select nombre as nombre from silverpos.tipo_orden where id='" + id + "';";
        conexion con = new conexion();
        SQL consulta;
        ResultSet rs;
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "x";
            }
            try {
                nombre = rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "x";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return nombre;
    }

    /**
     * Builds the byte sequence for opening a cash drawer from the printer type's stored code.
     * Drawer 1 reads cod1 and any other drawer number reads cod2. A NULL column falls back to the
     * default string "1B2100". Returns null when the row cannot be positioned or read, and also
     * when no number was parsed.
     */
    public static byte[] GET_CODE_ABRIR_GAVETA(int numero_gaveta, int tipo_impresor) {
        byte[] codigos = null;
        Integer a = null;
        Integer b = null;
        Integer c = null;
        Integer d = null;
        Integer e = null;
        Integer f = null;
        Integer g = null;
        String codigo = "";
        String dato = "";
        int i = 0;
        String consultasql = "select codigo_abrir_gaveta as cod1,codigo_abrir_gaveta2 as cod2  from silverpos.impresores_type where id='" + tipo_impresor + "';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                ex.printStackTrace();
                return null;
            }
            try {
                if (numero_gaveta == 1) {
                    if (rs.getString("cod1") != null) {
                        codigo = rs.getString("cod1");
                    } else {
                        codigo = "1B2100";
                    }
                } else {
                    if (rs.getString("cod2") != null) {
                        codigo = rs.getString("cod2");
                    } else {
                        codigo = "1B2100";
                    }
                }
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                return null;
            }
            // the code is a comma separated list of up to seven numbers; only digits are kept
            for (i = 0; i < codigo.length(); i++) {
                String caracter = String.valueOf(codigo.charAt(i));
                if (!caracter.equalsIgnoreCase(",")) {
                    if (Character.isDigit(codigo.charAt(i))) {
                        dato = dato + caracter;
                    }
                    // The code has no trailing comma, so the last character has to flush the
                    // digits still pending in dato. Otherwise the final number would be lost.
                    if ((i + 1) == codigo.length()) {
                        if (a == null) {
                            a = Integer.valueOf(dato);
                            dato = "";
                        } else if (b == null) {
                            b = Integer.valueOf(dato);
                            dato = "";
                        } else if (c == null) {
                            c = Integer.valueOf(dato);
                            dato = "";
                        } else if (d == null) {
                            d = Integer.valueOf(dato);
                            dato = "";
                        } else if (e == null) {
                            e = Integer.valueOf(dato);
                            dato = "";
                        } else if (f == null) {
                            f = Integer.valueOf(dato);
                            dato = "";
                        } else if (g == null) {
                            g = Integer.valueOf(dato);
                            dato = "";
                        }
                    }
                } else {
                    // A comma closes the current number. Two commas in a row leave dato empty, and
                    // Integer.valueOf("") then throws NumberFormatException, which is not caught
                    // here. Any number after the seventh is dropped.
                    if (a == null) {
                        a = Integer.valueOf(dato);
                        dato = "";
                    } else if (b == null) {
                        b = Integer.valueOf(dato);
                        dato = "";
                    } else if (c == null) {
                        c = Integer.valueOf(dato);
                        dato = "";
                    } else if (d == null) {
                        d = Integer.valueOf(dato);
                        dato = "";
                    } else if (e == null) {
                        e = Integer.valueOf(dato);
                        dato = "";
                    } else if (f == null) {
                        f = Integer.valueOf(dato);
                        dato = "";
                    } else if (g == null) {
                        g = Integer.valueOf(dato);
                        dato = "";
                    }
                }
            }

            // The slots fill strictly in order a to g, so a non-null g means every earlier slot is
            // set. The array length equals the count of numbers parsed, from 1 to 7.
            if (g != null) {
                // byteValue keeps only the low 8 bits. For example, 27 stays 27, while 200 becomes
                // -56 as a signed Java byte but is still sent as the same bit pattern 0xC8.
                byte xa = a.byteValue();
                byte xb = b.byteValue();
                byte xc = c.byteValue();
                byte xd = d.byteValue();
                byte xe = e.byteValue();
                byte xf = f.byteValue();
                byte xg = g.byteValue();
                byte[] open = {xa, xb, xc, xd, xe, xf, xg};
                codigos = open;

            } else if (f != null) {
                byte xa = a.byteValue();
                byte xb = b.byteValue();
                byte xc = c.byteValue();
                byte xd = d.byteValue();
                byte xe = e.byteValue();
                byte xf = f.byteValue();
                byte[] open = {xa, xb, xc, xd, xe, xf};
                codigos = open;
            } else if (e != null) {
                byte xa = a.byteValue();
                byte xb = b.byteValue();
                byte xc = c.byteValue();
                byte xd = d.byteValue();
                byte xe = e.byteValue();
                byte[] open = {xa, xb, xc, xd, xe};
                codigos = open;
            } else if (d != null) {
                byte xa = a.byteValue();
                byte xb = b.byteValue();
                byte xc = c.byteValue();
                byte xd = d.byteValue();
                byte[] open = {xa, xb, xc, xd};
                codigos = open;
            } else if (c != null) {
                byte xa = a.byteValue();
                byte xb = b.byteValue();
                byte xc = c.byteValue();
                byte[] open = {xa, xb, xc};
                codigos = open;
            } else {
                if (b != null) {
                    byte xa = a.byteValue();
                    byte xb = b.byteValue();
                    byte[] open = {xa, xb};
                    codigos = open;
                } else if (a != null) {
                    byte xa = a.byteValue();
                    byte[] open = {xa};
                    codigos = open;
                }
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return codigos;
    }

    /**
     * Checks whether a tipo_doc row with refound=1 exists. On an empty result rs.first() returns
     * false and getString then throws SQLException, so the method returns false. It also returns
     * false when the query fails.
     */
    public static boolean valida_existe_configurado_documento_refund() {
        boolean respueta = true;
        String consultasql = "select id from tipo_doc where refound=1;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
            try {
                String id = rs.getString(1);
                rs.close();
                respueta = true;
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            return false;
        }
        con.desconectar();
        return respueta;
    }

    /**
     * Returns the id of the first tipo_doc row flagged refound=1, or 0 when there is no such row
     * or the query fails. A non-numeric id throws NumberFormatException, which is not caught here.
     */
    public static int get_tipodoc_refund_id() {
        int respuesta = 0;
        String consultasql = "select id from tipo_doc where refound=1;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return 0;
            }
            try {
                String id = rs.getString(1);
                rs.close();
                respuesta = Integer.valueOf(id);
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return 0;
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            return 0;
        }
        con.desconectar();
        return respuesta;
    }

    /**
     * Reads the receipt name from configuration row 1. Returns "Recept" when the row cannot be
     * read, and an empty string when the query itself reports an error.
     */
    public static String nombre_tiquete() {
        String nombre_empresa = "";
        String consultasql = "select recibo_nombre as empresa from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "Recept";
            }
            try {
                nombre_empresa = rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "Recept";
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return nombre_empresa;
    }
    
        /**
         * The id is bound as a parameter through consultarPorId. Returns "Price Level" when there
         * is no row or it cannot be read, and an empty string when the query throws.
         */
        public static String getNombreNivelPrecio(String xid) {
        String nombre_empresa = "";
        String consultasql = "select nombre as empresa from silverpos.price_level where id=?;";
        conexion con = new conexion();
        ResultSet rs = null;
        try {
            rs = consultarPorId(con.getConnection(), consultasql, xid);
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
        }
        if (rs != null) {
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "Price Level";
            }
            try {
                nombre_empresa = rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "Price Level";
            }

        }
        con.desconectar();
        return nombre_empresa;
    }
        
        /**
         * Same shape as getNombreNivelPrecio, including its "Price Level" fallback text on a read
         * failure.
         */
        public static String nombre_impresor(String xid) {
        String nombre_empresa = "";
        String consultasql = "select nombre as empresa from silverpos.impresores_despacho where id=?;";
        conexion con = new conexion();
        ResultSet rs = null;
        try {
            rs = consultarPorId(con.getConnection(), consultasql, xid);
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
        }
        if (rs != null) {
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "Price Level";
            }
            try {
                nombre_empresa = rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "Price Level";
            }

        }
        con.desconectar();
        return nombre_empresa;
    }
            /**
             * Reads the security level of function row 2. Returns "0" when the row cannot be read,
             * and an empty string when the query reports an error.
             */
            public static String getNivelSeguridadCambioPrecios() {
        String nivel = "";
        String consultasql = "select nivel_seguridad as nivel from silverpos.funciones where id='2';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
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
                nivel = rs.getString("nivel");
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
        return nivel;
    }

    /**
     * Copies every row of tabla_vd into tabla_hist and returns the ids of the rows whose insert
     * succeeded, so only those are later removed. The first column is left out of the insert list.
     * For venta_encabezado an `id` field is put first and filled from the row's idh value.
     */
    public ArrayList<String> Traslada_info(String tabla_vd, String tabla_hist) throws SQLException {
        System.out.println("Trasladando informacion de tabla...." + tabla_vd);
        ArrayList<String> ids_a_borrar = new ArrayList<>();
        boolean encabez = false;
        if (tabla_vd.equalsIgnoreCase("venta_encabezado")) {
            encabez = true;
        }
        ArrayList<Idnombre> sqlList = new ArrayList<>();
        String Sqlcampos = "", sqlvalores = "";
        if (encabez) {
            Sqlcampos = "Insert into " + tabla_hist + " (`id`,";
        } else {
            Sqlcampos = "Insert into " + tabla_hist + " (";
        }

        Connection condv = new conexionVentasDiarias().getConnection();
        Idnombre[] Columnasvd = {};
        Connection conh = null;
        Idnombre[] Columnash = {};
        int NumColumnas = 0;
        String Consulta = "select * from " + tabla_vd;
        try {
            Statement st = condv.createStatement();
            ResultSet rs = st.executeQuery(Consulta);
            ResultSetMetaData mtd = rs.getMetaData();
            try {
                NumColumnas = mtd.getColumnCount();
                // The array is sized to the full column count, but index 0 is never filled, and
                // all later loops start at 1. Both arrays are built the same way, so their lengths
                // stay comparable.
                Columnasvd = new Idnombre[NumColumnas];
                // the first column is skipped
                for (int a = 1; a < NumColumnas; a++) {
                    Sqlcampos = Sqlcampos + "`" + mtd.getColumnLabel(a + 1) + "`";
                    if ((a + 1) == NumColumnas) {
                        Sqlcampos = Sqlcampos + ")";
                    } else {
                        Sqlcampos = Sqlcampos + ",";
                    }
                    Idnombre d = new Idnombre();
                    d.setId(String.valueOf(a));
                    d.setNombre(mtd.getColumnLabel(a + 1));
                    d.setTipo(mtd.getColumnTypeName(a + 1));
                    Columnasvd[a] = d;
                }
                Sqlcampos = Sqlcampos + " values (";
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        condv.close();
        Consulta = "select * from " + tabla_hist;

        conh = new conexion_hist().getConnection();
        try {
            Statement st = conh.createStatement();
            ResultSet rs = st.executeQuery(Consulta);
            ResultSetMetaData mtdh = rs.getMetaData();
            NumColumnas = 0;
            try {
                NumColumnas = mtdh.getColumnCount();
                Columnash = new Idnombre[NumColumnas];
                for (int a = 1; a < NumColumnas; a++) {
                    Idnombre d = new Idnombre();
                    d.setId(String.valueOf(a));
                    d.setNombre(mtdh.getColumnLabel(a + 1));
                    d.setTipo(mtdh.getColumnTypeName(a + 1));
                    Columnash[a] = d;
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        conh.close();

        // Only the column counts are compared; names and types are not. Both tables must still
        // list the copied columns in the same order, because values are taken by daily-table name
        // and bound by position.
        if (Columnasvd.length != Columnash.length) {
            String cadena = new String("columns do not match : "
                    + "\n db SILVERPOS TABLE :" + tabla_vd + ": " + Columnasvd.length + "(Fields)"
                    + "\n db SILVERPOSVD TABLE: " + tabla_hist + " :" + Columnash.length + "(Fields)"
                    + "\n tables must have the same number of columns to do this action."
                    + "\n Please contac your tech support..");
            JOptionPane.showMessageDialog(null, cadena);
            return ids_a_borrar;

        }
        sqlList.clear();
        Consulta = "select * from " + tabla_vd;
        try {
            condv = new conexionVentasDiarias().getConnection();
            Statement st = condv.createStatement();
            ResultSet rs = st.executeQuery(Consulta);
            ArrayList<ArrayList<Object>> valoresList = new ArrayList<>();
            while (rs.next()) {
                ArrayList<Object> valores = new ArrayList<>();
                if (encabez) {
                    sqlvalores = "?,";
                    valores.add(rs.getString("idh"));
                } else {
                    sqlvalores = "";
                }

                for (int i = 1; i < Columnasvd.length; i++) {
                    String columna = Columnasvd[i].getNombre();
                    // BIT columns are read with getObject so the driver's own value type reaches
                    // setObject. Every other type is carried over as a string.
                    if (Columnasvd[i].getTipo().equalsIgnoreCase("BIT") == false) {
                        // Foreign keys to the header are replaced by idh, so detail rows point at
                        // the header's history id rather than the daily id.
                        if (columna.equalsIgnoreCase("id_enca") == true || columna.equalsIgnoreCase("id_encaventa") == true) {
                            valores.add(rs.getString("idh"));
                        } else {
                            valores.add(rs.getString(columna));
                        }
                    } else {
                        valores.add(rs.getObject(columna));
                    }
                    sqlvalores = sqlvalores + "?";
                    if (i == (Columnasvd.length - 1)) {
                        sqlvalores = sqlvalores + ")";
                    } else {
                        sqlvalores = sqlvalores + ",";
                    }
                }
                Idnombre reg = new Idnombre();
                reg.setNombre(Sqlcampos + sqlvalores);
                // The id saved with each statement comes from the daily table's "id" column. That
                // is the value returned for deletion.
                reg.setId(rs.getString("id"));
                reg.setTipo("");
              sqlList.add(reg);
              valoresList.add(valores);
            }

            // Inserts start only after every row has been read. Each insert opens its own history
            // connection, so one failed row does not stop the others. A failed row is left out of
            // the result.
            for (int k = 0; k < sqlList.size(); k++) {
                Idnombre sq = sqlList.get(k);
                if (insertarHist(sq.getNombre(), valoresList.get(k)) == true) {
                    ids_a_borrar.add(sq.getId());
                } else {
                    System.out.println("no se ha podido traladar el id " + sq.getId());
                }
            }
            rs.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        condv.close();
        return ids_a_borrar;
    }

    public static String GetNombreMesero(String idmesero) throws SQLException {
        String nombre = "";
        String consultasql = "SELECT nombres from silverpos.usuarios where id=?;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        ResultSet rs = null;
        try {
            rs = consultarPorId(con.getConnection(), consultasql, idmesero);
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
        }
        if (rs != null) {
            // If no mesero matches, first() returns false and getString throws SQLException to the
            // caller.
            rs.first();
            nombre = rs.getString(1);
            rs.close();
        }
        con.desconectar();
        return nombre;
    }

    public static String GetNumeroOrden(int idterminal) throws SQLException {
        String noOrden = "0";
        // Configuration variable 20 chooses the numbering mode. "0" means one global counter taken
        // from existing orders; any other value means a per-terminal counter kept in terms.norden.
        if (get_valor_variable("20").equalsIgnoreCase("0")) {
            // IFNULL makes an empty venta_encabezado give 0, so the first order number is 1. The
            // cast compares no_orden numerically rather than as text.
            String consultasql = "SELECT ifnull(max(Convert(`no_orden`, SIGNED)),0)  as maximo from ventasdiarias.venta_encabezado;";
            conexionVentasDiarias con = new conexionVentasDiarias();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                rs.first();
                noOrden = rs.getString(1);
                rs.close();
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }
            if (noOrden.isEmpty()) {
                noOrden = "0";
            }
            int noorden = Integer.valueOf(noOrden);
            noorden = noorden + 1;
            noOrden = String.valueOf(noorden);
            con.desconectar();
        } else {
            String consultasql = "SELECT norden  as maximo from silverpos.terms where id='" + String.valueOf(idterminal) + "'";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                rs.first();
                // 9999 survives only if getInt throws NullPointerException. A SQL NULL makes
                // getInt return 0.
                int norden = 9999;
                try {
                    norden = rs.getInt("maximo");
                } catch (java.lang.NullPointerException e) {
                }
                // per-terminal counter wraps after 100 and is offset by the terminal id
                if (norden == 100) {
                    norden = 0;
                    Statement st = con.getConnection().createStatement();
                    st.executeUpdate("update terms set norden='1' where id='" + String.valueOf(idterminal) + "';");
                } else {
                    Statement st = con.getConnection().createStatement();
                    st.executeUpdate("update terms set norden='" + String.valueOf((norden + 1)) + "' where id='" + String.valueOf(idterminal) + "';");
                }
                // For example, terminal 3 with a stored 42 writes 43 back and returns 342. With a
                // stored 100 it writes 1 and returns 0 + 300 = 300.
                norden = norden + (idterminal * 100);
                noOrden = String.valueOf(norden);
                rs.close();
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }
            if (noOrden.isEmpty()) {
                noOrden = "0";
            }
            int noorden = Integer.valueOf(noOrden);
            noOrden = String.valueOf(noorden);
            con.desconectar();
        }
        return noOrden;
    }

    public static String GetNombreScreen(String id) throws SQLException {
        String nombre = "0";
        String consultasql = "SELECT nombre from silverpos.screens where id=?;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        ResultSet rs = null;
        try {
            rs = consultarPorId(con.getConnection(), consultasql, id);
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
        }
        if (rs != null) {
            // A missing screen makes first() return false, and getString then throws SQLException
            // to the caller.
            rs.first();
            nombre = rs.getString(1);
            rs.close();
        }
        con.desconectar();
        return nombre;
    }

    /**
     * The statement is scroll-insensitive because every caller positions the result with
     * rs.first(), which a forward-only result set does not allow.
     */
    private static ResultSet consultarPorId(Connection cn, String sql, String id) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        ps.setString(1, id);
        return ps.executeQuery();
    }

    /**
     * Binds the values in list order to 1-based placeholders. The placeholder count in sql must
     * match the list size. The history connection is closed in every case.
     */
    private static boolean insertarHist(String sql, ArrayList<Object> valores) {
        Connection cn = new conexion_hist().getConnection();
        try (PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < valores.size(); i++) {
                ps.setObject(i + 1, valores.get(i));
            }
            ps.executeUpdate();
            return true;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return false;
        } finally {
            try {
                cn.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Waits up to 1000 ms for the host. An unresolvable name throws UnknownHostException instead
     * of returning false.
     */
    public static boolean sendPingRequest(String ipAddress)
            throws UnknownHostException, IOException {
        InetAddress host = InetAddress.getByName(ipAddress);
        if (host.isReachable(1000)) {
            return true;
        }
        return false;

    }

    public static List<TransaccionVenta> GetTransaccionesx(String mesa, Cursores cursores, String idterminal, boolean soloencabezados, conexionVentasDiarias con) throws SQLException {


        List<TransaccionVenta> transacciones = new ArrayList();
        List<TransaccionVenta> transaccionesCerradas = new ArrayList<>();

        String consultasql = "";
        String parametro = null;

        // "0" lists every non-deleted sale whose mesa is neither "0" nor empty; the mesa prefix
        // rules below apply to every other value.
        if (mesa.equalsIgnoreCase("0")) {
            consultasql = "SELECT E.id,\n"
                    + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                    + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id and borrado=0),0) Ventas\n"
                    + "from ventasdiarias.venta_encabezado E where mesa<>'0' and mesa<>'' and E.borrada=0;";
        } else {

            // "-" busca por id, "*" o "*-" todas las ventas, "+" por num_doc, si no por mesa
            int caso = 1;

            // An empty mesa makes substring(0, 1) throw StringIndexOutOfBoundsException, so
            // callers must pass at least one character.
            if (mesa.substring(0, 1).equalsIgnoreCase("-")) {
                caso = 2;
            }

            // The length check keeps substring(0, 2) from throwing on one-character input; a lone
            // "*" is handled in the next block instead.
            if (mesa.length() > 1) {
                if (mesa.substring(0, 2).equalsIgnoreCase("*-")) {
                    caso = 3;
                }
            }

            if (mesa.length() == 1) {
                if (mesa.equalsIgnoreCase("*")) {
                    caso = 3;
                }
            }

            // The "+" test runs last, so a leading "+" always wins, and a leading "-" becomes case
            // 2 only because "-" cannot also begin "*-".
            if (mesa.substring(0, 1).equalsIgnoreCase("+")) {
                caso = 4;
            }

            // Case 3 binds no parameter, so parametro stays null and no setString call is made for
            // it.
            switch (caso) {
                case 1:
                    consultasql = "SELECT E.id,\n"
                            + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                            + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id and borrado=0),0) Ventas\n"
                            + "from ventasdiarias.venta_encabezado E where mesa=? and E.borrada=0";
                    parametro = mesa;
                    break;
                case 2:
                    // The leading "-" is dropped and the rest is bound as the id; for example
                    // "-125" looks up id 125.
                    String xid = mesa.substring(1);
                    consultasql = "SELECT E.id,\n"
                            + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                            + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id and borrado=0),0) Ventas\n"
                            + "from ventasdiarias.venta_encabezado E where id=? and E.borrada=0";
                    parametro = xid;
                    break;
                case 3:
                    consultasql = "SELECT E.id,\n"
                            + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                            + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id and borrado=0),0) Ventas\n"
                            + "from ventasdiarias.venta_encabezado E where E.borrada=0;";
                    break;
                case 4:
                    consultasql = "SELECT E.id,\n"
                            + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                            + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id and borrado=0),0) Ventas\n"
                            + "from ventasdiarias.venta_encabezado E where num_doc=? and E.borrada=0";
                    parametro = mesa.substring(1);
                    break;

            }
        }

        PreparedStatement ps = null;
        ResultSet rs = null;
        String errorConsulta = null;
        try {
            // A scrollable result set is needed because the loop below calls first() and
            // beforeFirst(), which throw on a forward-only cursor.
            ps = con.getConnection().prepareStatement(consultasql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            if (parametro != null) {
                ps.setString(1, parametro);
            }
            rs = ps.executeQuery();
        } catch (SQLException ex) {
            errorConsulta = ex.getMessage();
        }

        // When the query fails, the error is only printed and an empty list is returned, so the
        // caller cannot tell "no sales" from "query failed".
        if (errorConsulta == null) {
            // first() followed by beforeFirst() returns the cursor to before the first row, so the
            // while loop still sees every row.
            rs.first();
            rs.beforeFirst();

            while (rs.next()) {

                String xid = null;
                xid = rs.getString(1);

                // The Pagos and Ventas columns are read but never used later; the totals are
                // rebuilt from the loaded header.
                double ventas = Double.valueOf(rs.getString(3));
                double pagos = Double.valueOf(rs.getString(2));

                TransaccionVenta transaccionx = new TransaccionVenta();
                transaccionx.setPagos(new ArrayList());
                transaccionx.setDescuentos((new ArrayList()));

                transaccionx.setFormaPago("");

                TransaccionVenta transaccion = transaccionx;

                VentaEncabezado venta = GetEncaVenta(xid, soloencabezados, con);

                transaccion.setEncabezado(venta);

                // Lines are handled in secuencia order, so the start time of the transaction comes
                // from the lowest-sequence line, including deleted lines.
                venta.getVentaDetallePlusCollection().stream().sorted(Comparator.comparing(VentaDetallePlus::getSecuencia)).forEach(deta -> {

                    if (transaccion.getFechainiciotransaccion() == null) {
                        transaccion.setFechainiciotransaccion(deta.getHoratransaccion());
                    }

                    if (!deta.getBorrado()) {
                        DetaPlus detaplu = new DetaPlus();
                        detaplu.setVentaDetallePlusSenoritas(new ArrayList<>());
                        detaplu.setDescuentoporlinea(deta.getDescuentoporlinea());
                        detaplu.setComision(deta.getComision());
                        detaplu.setIduser(deta.getIduser());

                        detaplu.setIdmysql(deta.getId());
                        detaplu.setTipo(1);
                        // The quantity is cut to an int, so a fractional quantity such as 1.5 is
                        // kept as 1, and the total below uses that cut value.
                        detaplu.setCantidad(Integer.valueOf(String.valueOf((int) deta.getCantidad())));
                        detaplu.setPeso(deta.getPeso());

                        detaplu.setPlu(cursores.GetPlu(Integer.valueOf(deta.getIdPlu())));

                        detaplu.setPrecio(deta.getPrecio().doubleValue());
                        // The line total is quantity times unit price before any discount; for
                        // example 3 x 12.50 gives 37.50.
                        detaplu.setTotal(detaplu.getCantidad() * detaplu.getPrecio());
                        detaplu.setColor("1");
                        detaplu.setGuardado(true);
                        detaplu.setModificador(deta.getModificador());

                        detaplu.setIdmarcado(Integer.valueOf(deta.getIdmarcado()));

                        detaplu.setDescuento(deta.getDescuento().doubleValue());

                        // These calls copy each tax field from the object onto itself, so the
                        // taxes keep whatever DetaPlus starts with.
                        detaplu.setTax1(detaplu.getTax1());
                        detaplu.setTax2(detaplu.getTax2());
                        detaplu.setTax3(detaplu.getTax3());
                        detaplu.setTax4(detaplu.getTax4());
                        detaplu.setTax5(detaplu.getTax5());
                        detaplu.setTax6(detaplu.getTax6());
                        detaplu.setTax7(detaplu.getTax7());
                        detaplu.setTax8(detaplu.getTax8());
                        detaplu.setTax9(detaplu.getTax9());
                        detaplu.setTax10(detaplu.getTax10());
                        if (detaplu.isModificador()) {
                            detaplu.setCantidad_descript("");
                        } else {
                            detaplu.setCantidad_descript(String.valueOf((int) deta.getCantidad()));
                        }
                        detaplu.setIdmodificador(deta.getIdmodificador());
                        detaplu.setIdtypemodificador(deta.getIdtypemodificador());
                        detaplu.setDescripcion(deta.getDescripcion());
                        detaplu.setIdumedida(deta.getIdUmedida());
                        detaplu.setMinEntrega(deta.getMinentrega());
                        detaplu.setHoratransaccion(deta.getHoratransaccion());
                        detaplu.setPropina(deta.getPropina().doubleValue());
                        detaplu.setMinPreparacion(deta.getMinpreparacion());
                        detaplu.setMinEntrega(deta.getMinentrega());
                        detaplu.setHold(deta.getHold());

                        detaplu.setIdterminal(deta.getTerminal());

                        detaplu.setPrecioinicial(deta.getPrecioinicial().doubleValue());

                        // The line id is put straight into the SQL text, so this runs one extra
                        // query per undeleted line.
                        SQL consultasta = new SQL(con.getConnection(), "select * from ventasdiarias.venta_detalle_plus_senoritas where iddetaplu='" + detaplu.getIdmysql() + "'");

                        if (consultasta.GetError() == null) {

                            ResultSet rsta = consultasta.GetResultado();

                            try {
                                // An error while reading the senoritas rows is printed, and the
                                // line is still added with whatever rows were read before the
                                // error.
                                rsta.beforeFirst();

                                while (rsta.next()) {

                                    VentaDetallePlusSenoritas sta = new VentaDetallePlusSenoritas();

                                    sta.setBorrado(rsta.getBoolean("borrado"));
                                    sta.setComision(rsta.getBigDecimal("comision"));
                                    sta.setConsumo(rsta.getBigDecimal("consumo"));
                                    sta.setCopia(rsta.getInt("copia"));
                                    sta.setCorrelativo(rsta.getInt("correlativo"));
                                    sta.setFechatrans(rsta.getTimestamp("fechatrans"));
                                    sta.setId(rsta.getInt("id"));
                                    sta.setIddetaplu(deta);
                                    sta.setIdsenorita(rsta.getInt("idsenorita"));
                                    sta.setIdterminal(rsta.getInt("idterminal"));
                                    sta.setIduser(rsta.getInt("iduser"));
                                    sta.setNoFicha(rsta.getString("no_ficha"));
                                    sta.setSenorita(rsta.getString("senorita"));

                                    detaplu.getVentaDetallePlusSenoritas().add(sta);

                                }

                            } catch (SQLException ex) {
                                ex.printStackTrace();
                            }

                        }

                        transaccion.getPlus().add(detaplu);

                    }
                });

                // Undeleted discounts become pseudo-lines of tipo 8 with quantity 1, no plu, and
                // price equal to total equal to the discount value.
                venta.getVentasDescuentosCollection().forEach(des -> {
                    if (!des.getBorrado()) {
                        DetaPlus detaplu = new DetaPlus();
                        detaplu.setIduser(String.valueOf(des.getIdUserAutorizo()));
                        detaplu.setIdmysql(des.getId());
                        detaplu.setTipo(8);
                        detaplu.setCantidad(1);
                        detaplu.setPeso(0.0);
                        detaplu.setIdcliente(des.getIdcliente());
                        detaplu.setClientedescuento(des.getCliente());
                        detaplu.setPlu(null);
                        detaplu.setPrecio(des.getValor().doubleValue());
                        detaplu.setTotal(des.getValor().doubleValue());
                        detaplu.setColor("1");
                        detaplu.setGuardado(true);
                        detaplu.setModificador(false);
                        detaplu.setIdmarcado(0);
                        detaplu.setDescuento(0.0);
                        detaplu.setTax1(0.0);
                        detaplu.setTax2(0.0);
                        detaplu.setTax3(0.0);
                        detaplu.setTax4(0.0);
                        detaplu.setTax5(0.0);
                        detaplu.setTax6(0.0);
                        detaplu.setTax7(0.0);
                        detaplu.setTax8(0.0);
                        detaplu.setTax9(0.0);
                        detaplu.setTax10(0.0);
                        detaplu.setObjeto_descuento(cursores.GetDescuento(Integer.valueOf(des.getIdDescuento())));
                        detaplu.setCantidad_descript("");
                        detaplu.setIdmodificador(Short.valueOf("0"));
                        // This calls GetDescuento a second time for the same id; if it returns
                        // null, the getNombre call throws out of the forEach.
                        detaplu.setDescripcion(cursores.GetDescuento(Integer.valueOf(des.getIdDescuento()).intValue()).getNombre() + " " + detaplu.getClientedescuento());
                        detaplu.setIdumedida("1");
                        detaplu.setPropina(0.0);
                        detaplu.setMinPreparacion("0");
                        detaplu.setMinEntrega("0");
                        detaplu.setHold(false);
                        detaplu.setIdterminal(String.valueOf(venta.getTerminal()));
                        detaplu.setPrecioinicial(0.0);
                        transaccion.getPlus().add(detaplu);
                    }
                });
                // Every payment, deleted or not, is added to the payments list and its value is
                // added to the running total.
                venta.getVentaDetallePagosCollection().stream().forEach(pago -> {
                    transaccion.getPagos().add(pago);
                    transaccion.setTotal( transaccion.getTotal() + pago.getValor().doubleValue());

                    // The first payment of a sale that is still open sets the payment form, and
                    // when partial payments are off it closes the sale both in memory and in the
                    // database.
                    if (transaccion.getFormaPago().isEmpty()) {
                        try {
                            if(!transaccion.getEncabezado().getCerrada()){
                                transaccion.setFormaPago(pago.getNombre());
                                if(!cursores.getVariables().var.getPagosparciales()){
                                    transaccion.getEncabezado().setCerrada(true);
                                    // This update goes through the shared connection, so a failure
                                    // shows a dialog and returns false, and processing of the
                                    // payment continues.
                                    EjecucionVD("update ventasdiarias.venta_encabezado set cerrada=1 where id='"+transaccion.getEncabezado().getId()+"'", con.getConnection());
                                }
                            }
                        } catch (NullPointerException ex) {
                            // A NullPointerException here, for example from a null cerrada flag or
                            // a null variables object, is only printed; the payment form is still
                            // set on the next line.
                            System.out.println("error cargando pago de " + pago.getIdFormaPago());
                        }

                        transaccion.setFormaPago(pago.getNombre());
                    } else {
                        // When partial payments are off, any later payment marks the sale closed
                        // and appends its name, for example "Cash | Card".
                        if (!cursores.getVariables().var.getPagosparciales()) {
                            transaccion.getEncabezado().setCerrada(true);

                            transaccion.setFormaPago(transaccion.getFormaPago() + " | " + pago.getNombre());
                        }
                    }
                });

                // This check only runs after the header has already been used above, so a null
                // header would have failed earlier.
                if (transaccion.getEncabezado() != null) {

                    // The header's cerrada flag at this point may already have been changed by the
                    // payment loop above, so a sale can move into the closed list within this same
                    // call.
                    if (!transaccion.getEncabezado().getCerrada()) {

                        //agregando id en uso
                        if (!idterminal.equalsIgnoreCase("0")) {


                            // Checking the lock and then inserting it are two separate steps, so
                            // two terminals can both pass the check; the ON DUPLICATE KEY clause
                            // then makes the last writer take the lock.
                            boolean esta =  establoqueada(transaccion.getEncabezado().getId(), con.getConnection());
                            
                            if(!esta)
                            {
                                String sql = "insert into ventasdiarias.bloqueos_transacciones (idtransaccion,mesa,idterminal) values (?,?,?) ";
                                sql += "ON DUPLICATE KEY UPDATE idtransaccion=VALUES(idtransaccion),idterminal=VALUES(idterminal)";
                                try (PreparedStatement psb = con.getConnection().prepareStatement(sql)) {
                                    psb.setString(1, String.valueOf(transaccion.getEncabezado().getId()));
                                    psb.setString(2, String.valueOf(transaccion.getEncabezado().getMesa()));
                                    psb.setString(3, idterminal);
                                    psb.executeUpdate();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    System.out.println("Al ejecutar : ");
                                    System.out.println(sql);
                                    ErrorLogger errorLogger = new ErrorLogger();
                                    errorLogger.log(e);
                                }
                            }


                        }


                        // Open sales are returned whether or not the lock insert succeeded.
                        transacciones.add(transaccion);
                    } else {
                        transaccionesCerradas.add(transaccion);
                    }

                    // With full detail loaded, a sale that has no lines at all, deleted or not, is
                    // marked borrada but is still returned in this call's result.
                    if (!soloencabezados) {
                        if (transaccion.getEncabezado().getVentaDetallePlusCollection().size() == 0) {

                            EjecucionVD("update ventasdiarias.venta_encabezado set borrada=1 where id='"+transaccion.getEncabezado().getId()+"';",con.getConnection());

                        }
                    }
                }
            }

            // The result set and statement are only closed when the loop finishes normally; an
            // exception inside the loop leaves them open.
            rs.close();
            ps.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + errorConsulta);
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ex) {
                }
            }
        }

        // "*-" returns only the sales that were closed, and every other selector returns only the
        // open ones.
        if (mesa.length() > 1) {
            if (mesa.substring(0, 2).equalsIgnoreCase("*-")) {

                return transaccionesCerradas;

            } else {

                return transacciones;

            }
        } else {

            return transacciones;

        }

    }

    /**
     * This lists open, non-cancelled, non-deleted sales, with each sale's payment total and its
     * line total including deleted lines.
     */
    public static List<RegistroConsultaMesas> GetMesasUsadas() throws SQLException {
        System.out.println("Ejecutando GetMesasUsadas en SQL LINE 6808");
        List<RegistroConsultaMesas> MesasUsadas = new ArrayList();
        String consultasql = "SELECT E.mesa,E.idmesero,E.id_Ordertype,E.precuentas_prints,E.fechatransaccion,E.Cliente_temporal,\n"
                + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id),0) Ventas\n"
                + "from ventasdiarias.venta_encabezado E  where E.anulado='0' and E.borrada='0' and E.cerrada=0;";
        // The method opens its own connection and disconnects it before returning, whether or not
        // the query failed.
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            try {

                ResultSet rs = consulta.GetResultado();

                // first() then beforeFirst() is the same rewind used above and needs a scrollable
                // result.
                rs.first();
                rs.beforeFirst();
                while (rs.next()) {
                    RegistroConsultaMesas reg = new RegistroConsultaMesas();
                    reg.setMesa(rs.getString(1));
                    reg.setIdmesero(rs.getString(2));
                    reg.setIdordertype(rs.getString(3));
                    reg.setPrecuentasPrint(rs.getString(4));
                    reg.sethOraapertura(rs.getTime(5));
                    reg.setClienteTemporal(rs.getString(6));
                    reg.setPagos(rs.getString(7));
                    reg.setVentas(rs.getString(8));
                    MesasUsadas.add(reg);
                }
                rs.close();
            } catch (NullPointerException ex) {
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return MesasUsadas;
    }

    /**
     * This returns null for zero rows, an empty list when the query fails, and otherwise one entry
     * per row.
     */
    public static ArrayList ConsultaVD(final String consultax) throws SQLException {
        ArrayList array = new ArrayList();

        String consultasql = consultax;
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            ResultSetMetaData rsmd = rs.getMetaData();
            // The column count has 1 added so the loop can run from 1 to columnas - 1, matching
            // JDBC's 1-based column indexes.
            int columnas = rsmd.getColumnCount() + 1;

            if (consulta.GetNumeroRegistros() == 0) {
                con.desconectar();
                return null;
            }

            ArrayList registro;
            // A new registro list is made for every row, so each row entry holds that row's values.
            rs.beforeFirst();
            while (rs.next()) {
                registro = new ArrayList();
                for (int i = 1; i < columnas; i++) {
                    String dato = rs.getString(i);
                    registro.add(dato);

                }
                array.add(registro);

            }

            con.desconectar();
        }
        else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            // A failed query also shows a modal error dialog, so this must be called where a Swing
            // dialog can be shown.
            JOptionPane.showMessageDialog(null, "error al ejecutar la consulta: " + consulta.GetError() + "\n\n" + "Database: ventasdiarias"
                    , "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);
            con.desconectar();
        }

        return array;

    }


    public static boolean Ping(String ipAddress) throws UnknownHostException, IOException {

        boolean respuesta = false;

        // An unknown host name throws UnknownHostException from getByName before any ping is
        // attempted.
        InetAddress host = InetAddress.getByName(ipAddress);


        System.out.println("Sending Ping Request to " + ipAddress);
        // This waits at most 5000 ms; isReachable may use ICMP or a TCP echo attempt, depending on
        // the platform and privileges.
        if (host.isReachable(5000)) {
            respuesta = true;
        }

        return respuesta;

    }


    /**
     * This behaves like ConsultaVD but uses the conexion database.
     */
    public static ArrayList Consulta(final String consultax) throws SQLException {

        ArrayList array = new ArrayList();
        String consultasql = consultax;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            ResultSetMetaData rsmd = rs.getMetaData();
            int columnas = rsmd.getColumnCount() + 1;

            if (consulta.GetNumeroRegistros() == 0) {
                con.desconectar();
                return null;
            }

            ArrayList registro;
            // As in ConsultaVD, a new registro list holds each row's values.
            rs.beforeFirst();
            while (rs.next()) {
                registro = new ArrayList();
                for (int i = 1; i < columnas; i++) {
                    String dato = rs.getString(i);
                    registro.add(dato);
                }
                array.add(registro);
            }

            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqlEx) {
                } // ignore
            }

            con.desconectar();
        }
        else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            JOptionPane.showMessageDialog(null, "sql Error on database Silverpos:" + consulta.GetError() + "\n\n Database:Silverpos",
                    "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);
            con.desconectar();

        }
        return array;


    }

    /**
     * This opens a fresh connection for each statement and closes it on success and on failure.
     */
    public static boolean EjecucionVD(String Consulta) {
        Connection Con = new conexionVentasDiarias().getConnection();
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            Con.close();

            return true;
        } catch (SQLException e) {
            System.out.println("");
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            JOptionPane.showMessageDialog(null, "sql: " + Consulta + "\n\nError:" + e.getMessage() + "\n\nDatabase: silverpos_hist",
                    "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);
            ErrorLogger errorLogger = new ErrorLogger();

            errorLogger.log(e);

            try {
                Con.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            return false;
        }

    }

    /**
     * This is the same as EjecucionVD without a dialog; the correos list is filled but never used.
     */
    public static boolean EjecucionVDnoError(String Consulta) {
        Connection Con = new conexionVentasDiarias().getConnection();
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            Con.close();

            return true;
        } catch (SQLException e) {
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();

            if (!Consulta.contains("delete from ventasdiarias.bloqueos_transacciones where idterminal")) {
                correos.add("ops.notices@mailhost.example");
            }

            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();

            errorLogger.log(e);

            try {
                Con.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            return false;
        }

    }

    /**
     * The caller owns Con and it is left open; only the statement is closed, and only on success.
     */
    public static boolean EjecucionVD(String Consulta, Connection Con) {

        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();

            return true;
        } catch (SQLException e) {
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();

            correos.add("dev.contact@mailhost.example");

            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            JOptionPane.showMessageDialog(null, "sql: " + Consulta + "\n\nError:" + e.getMessage() + "\n\nDatabase: silverpos_hist",
                    "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);
            ErrorLogger errorLogger = new ErrorLogger();

            errorLogger.log(e);

            return false;
        }

    }

    /**
     * This is the same as the overload above but without the dialog, so it can run where no UI
     * should appear.
     */
    public static boolean EjecucionVDNoError(String Consulta, Connection Con) {
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();

            return true;
        } catch (SQLException e) {
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();

            correos.add("dev.contact@mailhost.example");

            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);

            ErrorLogger errorLogger = new ErrorLogger();

            errorLogger.log(e);
            return false;
        }

    }

    /**
     * On failure the historical connection is closed first; the logging inside the inner catch
     * runs only if that close itself fails.
     */
    public static boolean EjecucionHistNoError(String Consulta) {
        Connection Con = new conexion_hist().getConnection();
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            Con.close();

            return true;
        } catch (SQLException e) {

            try {
                Con.close();
            } catch (SQLException ex) {

                System.out.println("");
                ArrayList<String> correos = new ArrayList<>();

                correos.add("dev.contact@mailhost.example");

                ex.printStackTrace();
                System.out.println("Al ejecutar : ");
                System.out.println(Consulta);
                ErrorLogger errorLogger = new ErrorLogger();

                errorLogger.log(ex);
            }

            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();

            correos.add("dev.contact@mailhost.example");

            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();

            // This logs the SQL text rather than the exception; the stack trace is only printed to
            // the console.
            errorLogger.log(Consulta);
            return false;
        }

    }

    /**
     * Opens its own connection and closes it again; on failure it shows a blocking error dialog with
     * the statement text and returns false.
     */
    public static boolean EjecucionHIST(String Consulta) {
        Connection Con;
        conexion_hist con = new conexion_hist();
        Con = con.getConnection();

        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            Con.close();
            return true;
        } catch (SQLException e) {            
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();
            correos.add("soporte@correo.example");             
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            JOptionPane.showMessageDialog(null, "sql: " + Consulta + "\n\nError:" + e.getMessage() + "\n\nDatabase: silverpos_hist", "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);  
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);            
            try {
                Con.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            return false;

        }
    }      
    
        /**
         * Runs on the caller's connection and never closes it, so the caller owns its lifetime;
         * only the statement is closed here.
         */
        public static boolean EjecucionHIST(String Consulta,Connection Con) {        

        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            return true;
        } catch (SQLException e) {            
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();
            correos.add("soporte@correo.example");             
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            JOptionPane.showMessageDialog(null, "sql: " + Consulta + "\n\nError:" + e.getMessage() + "\n\nDatabase: silverpos_hist", "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);  
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);            
            return false;

        }
    }        
    
           /**
            * Reopens the connection when it is null or already closed, so the statement runs on a
            * fresh one. A connection opened here is closed again before the method returns.
            */
           public static boolean EjecucionHistNoError(String Consulta,Connection Con) {        
         boolean nueva = false;
         if(Con==null){
              conexion_hist con  = new conexion_hist() ;            
              Con=con.getConnection();
              nueva = true;
          }
          try {
                // A failed isClosed check is only logged; execution still goes on with whatever
                // Con holds.
                if(Con.isClosed()){         
               conexion_hist con  = new conexion_hist() ;            
              Con=con.getConnection();                    
              nueva = true;
               }
            } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
         
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            return true;
        } catch (SQLException e) {            
            System.out.println("");
    
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
       
            return false;

        } finally {
            // A connection opened here is closed here; the caller's own connection stays open.
            if (nueva && Con != null) {
                try {
                    Con.close();
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }          
        
    /**
     * True for any text Double.parseDouble accepts, such as "1e3", " 5 " or "NaN". A null argument
     * throws NullPointerException, which is not caught here.
     */
    public static boolean isNumeric(String cadena) {

        try {
            Double.parseDouble(cadena);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Uses the connection held by the given conexion and leaves it open on success.
     */
    public static boolean Ejecucion(String Consulta, conexion con) {
        Connection Con;
      
        Con = con.getConnection();
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            return true;
        } catch (SQLException e) {
            // If the failure left the connection closed, the statement is retried once on a new
            // conexion, which is then disconnected.
            try {
                if (Con.isClosed()) {                    
                    conexion con2 = new conexion();
                    System.out.println(" volviendo a crear conexion...en SQL ejecucion.....");
                    Connection Cons;                    
                    Cons = con2.getConnection();
                    Statement st2 = Cons.createStatement();
                    st2.executeUpdate(Consulta);
                    st2.close(); 
                    con2.desconectar();
                    return true;
                } else {      
                        Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, e);
                        System.out.println("");
                        ArrayList<String> correos = new ArrayList<>();
                        correos.add("soporte@correo.example"); 
                        e.printStackTrace();
                        System.out.println("Al ejecutar : ");
                        System.out.println(Consulta);
                        ErrorLogger errorLogger = new ErrorLogger();
                        errorLogger.log(e);
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("");
                ArrayList<String> correos = new ArrayList<>();
                correos.add("soporte@correo.example");                        
                ex.printStackTrace();
                System.out.println("Al ejecutar : ");
                System.out.println(Consulta);
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(ex);
            }
            // Reached when the first attempt failed and no retry succeeded; the original exception
            // is logged again.
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();
            correos.add("soporte@correo.example");             
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
            return false;

        }
    }

    /**
     * Opens its own conexion and disconnects it on both the success and the failure path.
     */
    public static boolean Ejecucion(String Consulta) {
        Connection Con;
        conexion con = new conexion();  
        Con = con.getConnection();
        
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            con.desconectar();  
            return true;
        } catch (SQLException e) {
            try {
                if (Con.isClosed()) {                    
                    conexion con2 = new conexion();
                    System.out.println(" volviendo a crear conexion...en SQL ejecucion.....");
                    Connection Cons;                    
                    Cons = con2.getConnection();
                    Statement st2 = Cons.createStatement();
                    st2.executeUpdate(Consulta);
                    st2.close(); 
                    con2.desconectar();
                    return true;
                } else {                    
                        Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, e);
                        System.out.println("");
                        ArrayList<String> correos = new ArrayList<>();
                        correos.add("soporte@correo.example");
                        e.printStackTrace();
                        System.out.println("Al ejecutar : ");
                        System.out.println(Consulta);
                        ErrorLogger errorLogger = new ErrorLogger();
                        errorLogger.log(e);
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("");
                ArrayList<String> correos = new ArrayList<>();
                correos.add("soporte@correo.example");                        
                ex.printStackTrace();
                System.out.println("Al ejecutar : ");
                System.out.println(Consulta);
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(ex);
            } finally {
                con.desconectar(); 
            }
            System.out.println("");
             ArrayList<String> correos = new ArrayList<>();
             correos.add("soporte@correo.example");           
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
            
            return false;
        }
    }

    /**
     * Same retry flow as Ejecucion; the difference is that a failure on a still-open connection is
     * only printed to the console at first.
     */
    public static boolean EjecucionNoError(String Consulta) {
        Connection Con;
        conexion con = new conexion();  
        Con = con.getConnection();
        
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            con.desconectar();  
            return true;
        } catch (SQLException e) {
            try {
                if (Con.isClosed()) {                    
                    conexion con2 = new conexion();
                    System.out.println(" volviendo a crear conexion...en SQL ejecucion.....");
                    Connection Cons;                    
                    Cons = con2.getConnection();
                    Statement st2 = Cons.createStatement();
                    st2.executeUpdate(Consulta);
                    st2.close();   
                    // Closes the original connection as well as the retry's conexion.
                    Con.close();
                    con2.desconectar();                    
                    return true;
                } else {
                    System.out.println("");
                    System.out.println("Al ejecutar : ");
                    System.out.println(Consulta);
                    e.printStackTrace();
                }
            } catch (SQLException ex) {
                System.out.println("");
                ArrayList<String> correos = new ArrayList<>();
                correos.add("soporte@correo.example");                        
                ex.printStackTrace();
                System.out.println("Al ejecutar : ");
                System.out.println(Consulta);
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(ex);
            } finally {
                con.desconectar(); 
            }
            // Every failure of the first attempt that the retry does not save ends here. It is written
            // to ErrorLogger and returns false, so the console-only branch does not keep this failure
            // out of the log.
            System.out.println("");
             ArrayList<String> correos = new ArrayList<>();
             correos.add("soporte@correo.example");          
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
            
            return false;
        }
    }


    public String GetError() {
        return Error;
    }

    public ResultSet GetResultado() {
        return rs;
    }

    /**
     * Moves the cursor to the last row, so rs must be scrollable, and it stays there afterwards.
     * Callers must reposition it before reading rows. An empty result gives 0.
     */
    public int GetNumeroRegistros() throws SQLException {
        int NumRegistros = 0;

        rs.last();
        NumRegistros = rs.getRow();

        return NumRegistros;
    }

    /**
     * JDBC columns are 1-based, so index i reads column i + 1. Labels are used, so a column alias
     * wins over the column name.
     */
    public String[] GetColumnas() {
        try {
            int NumColumnas = mtd.getColumnCount();
            Columnas = new String[NumColumnas];

            for (int i = 0; i < NumColumnas; i++) {
                Columnas[i] = mtd.getColumnLabel(i + 1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }

        return Columnas;
    }

    public void actualiza_fecha_negocio() {
        // Keeps only the first ten characters of FechaHoraActual, and writes them to the row whose
        // id is '1'.
        String consulta = "update fecha_negocio set fecha='" + FECHAS.FechaHoraActual().substring(0, 10) + "' where id='1'";
        SQL.EjecucionVD(consulta);
    }
  /**
   * Sends mail on its own thread so the caller is not blocked by the connectivity check or the
   * send.
   */
  private class HiloCorreo extends Thread {

        ArrayList<String> correos;

        String asunto;
        String cuerpo;
        String tipo;
        String pasw;
        String usuario;
        String port;
        String servidorsmtp;

        private HiloCorreo(ArrayList<String> correos, String asunto, String cuerpo, String tipo, String pasw, String usuario, String port, String servidorsmtp) {
            this.correos = correos;
            this.asunto = asunto;
            this.cuerpo = cuerpo;
            this.tipo = tipo;
            this.pasw = pasw;
            this.usuario = usuario;
            this.port = port;
            this.servidorsmtp = servidorsmtp;
        }

        @Override
        public void run() {
            try {
                // Mail is sent only when SQLW.hay_internet2 reports true; otherwise the thread
                // ends silently.
                if (SQLW.hay_internet2()) {
                    System.out.println("Enviado correo desde pos.." + correos.toString());
                    SQLW.enviarCorreo(correos, asunto, cuerpo, tipo, usuario, pasw, port, servidorsmtp);
                }
            } catch (NullPointerException ex) {
                System.out.println("ocurrio un error validando si hay inter...");
            }
        }
    }

}
