package mysql;
import clases.FECHAS;
import clases.Idnombre;
import clases.Row_print;
import dratenix.Terms;

import pridator.EncaMonitor;
import pridator.VentaEncabezado;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

/*
 * Static query helpers that read settings, terminals, sales, clients and
 * cashier data from the database.
 */
public class SQL {
    private ResultSet rs;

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
        String xnumdoc = "0";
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
                xnumdoc = rs.getString("maximo");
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
        return xnumdoc;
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
        String xnumdoc = "0";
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
                xnumdoc = rs.getString("maximo");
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
        return xnumdoc;
    }

    public static String get_formatofecha() {
        String xnumdoc = "2";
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
                xnumdoc = rs.getString("formato_fecha");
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
        return xnumdoc;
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
                + "where ip<>'" + ip + "' and date='" + fecha + "';";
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
}
