package mysql;
import clases.Idnombre;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;

public class SQL {

    private ResultSet rs;
    private ResultSetMetaData mtd;

    /**
     * Builds the byte sequence for opening a cash drawer from the printer type's stored code.
     * Drawer 1 reads cod1 and any other drawer number reads cod2. A NULL column falls back to the
     * default string "1B2100". Returns null when the row cannot be positioned or read, and also
     * when no number was parsed.
     */
    public static byte[] GET_CODE_ABRIR_GAVETA(int numero_gaveta, int tipo_impresor) {
        byte[] codigos = null;
        int elementos = 0;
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
                byte xa = (byte) a.byteValue();
                byte xb = (byte) b.byteValue();
                byte xc = (byte) c.byteValue();
                byte xd = (byte) d.byteValue();
                byte xe = (byte) e.byteValue();
                byte xf = (byte) f.byteValue();
                byte xg = (byte) g.byteValue();
                byte[] open = {xa, xb, xc, xd, xe, xf, xg};
                codigos = open;

            } else if (f != null) {
                byte xa = (byte) a.byteValue();
                byte xb = (byte) b.byteValue();
                byte xc = (byte) c.byteValue();
                byte xd = (byte) d.byteValue();
                byte xe = (byte) e.byteValue();
                byte xf = (byte) f.byteValue();
                byte[] open = {xa, xb, xc, xd, xe, xf};
                codigos = open;
            } else if (e != null) {
                byte xa = (byte) a.byteValue();
                byte xb = (byte) b.byteValue();
                byte xc = (byte) c.byteValue();
                byte xd = (byte) d.byteValue();
                byte xe = (byte) e.byteValue();
                byte[] open = {xa, xb, xc, xd, xe};
                codigos = open;
            } else if (d != null) {
                byte xa = (byte) a.byteValue();
                byte xb = (byte) b.byteValue();
                byte xc = (byte) c.byteValue();
                byte xd = (byte) d.byteValue();
                byte[] open = {xa, xb, xc, xd};
                codigos = open;
            } else if (c != null) {
                byte xa = (byte) a.byteValue();
                byte xb = (byte) b.byteValue();
                byte xc = (byte) c.byteValue();
                byte[] open = {xa, xb, xc};
                codigos = open;
            } else {
                if (b != null) {
                    byte xa = (byte) a.byteValue();
                    byte xb = (byte) b.byteValue();
                    byte[] open = {xa, xb};
                    codigos = open;
                } else if (a != null) {
                    byte xa = (byte) a.byteValue();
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
        String xnumdoc = "";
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
            String Error = null;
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
            String Error = null;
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
            String Error = null;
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
        String noOrden = "0";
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
            noOrden = rs.getString(1);
            rs.close();
        }
        con.desconectar();
        return noOrden;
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
        InetAddress geek = InetAddress.getByName(ipAddress);
        if (geek.isReachable(1000)) {
            return true;
        }
        return false;

    }
}
