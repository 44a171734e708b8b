package mysql;
import clases.Row_print;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL {
    private ResultSet rs;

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
                    row1.setAliniacion(Byte.valueOf("2"));
                    if (rs.getString("top_message1_tipo").equalsIgnoreCase("1")) {
                        row1.setAliniacion((byte) 2);
                    } else {
                        row1.setAliniacion((byte) 1);
                    }
                    row1.setTexto(extender_text(row1.getTexto()));
                    rows.add(row1);
                }
                if (!rs.getString("top_message2").trim().isEmpty()) {
                    Row_print row2 = new Row_print(rs.getString("top_message2").trim());
                    row2.setAliniacion(Byte.valueOf("2"));
                    if (rs.getString("top_message2_tipo").equalsIgnoreCase("1")) {
                        row2.setAliniacion((byte) 2);
                    } else {
                        row2.setAliniacion((byte) 1);
                    }
                    row2.setTexto(extender_text(row2.getTexto()));
                    rows.add(row2);
                }
                if (!rs.getString("top_message3").trim().isEmpty()) {
                    Row_print row3 = new Row_print(rs.getString("top_message3").trim());
                    row3.setAliniacion(Byte.valueOf("2"));
                    if (rs.getString("top_message3_tipo").equalsIgnoreCase("1")) {
                        row3.setAliniacion((byte) 2);
                    } else {
                        row3.setAliniacion((byte) 1);
                    }
                    row3.setTexto(extender_text(row3.getTexto()));
                    rows.add(row3);
                }
                if (!rs.getString("top_message4").trim().isEmpty()) {
                    Row_print row4 = new Row_print(rs.getString("top_message4").trim());
                    row4.setAliniacion(Byte.valueOf("2"));
                    if (rs.getString("top_message4_tipo").equalsIgnoreCase("1")) {
                        row4.setAliniacion((byte) 2);
                    } else {
                        row4.setAliniacion((byte) 1);
                    }
                    row4.setTexto(extender_text(row4.getTexto()));
                    rows.add(row4);
                }
                if (!rs.getString("top_message5").trim().isEmpty()) {
                    Row_print row5 = new Row_print(rs.getString("top_message5").trim());
                    row5.setAliniacion(Byte.valueOf("2"));
                    if (rs.getString("top_message5_tipo").equalsIgnoreCase("1")) {
                        row5.setAliniacion((byte) 2);
                    } else {
                        row5.setAliniacion((byte) 1);
                    }
                    row5.setTexto(extender_text(row5.getTexto()));
                    rows.add(row5);
                }
                if (!rs.getString("top_message6").trim().isEmpty()) {
                    Row_print row6 = new Row_print(rs.getString("top_message6").trim());
                    row6.setAliniacion(Byte.valueOf("2"));
                    if (rs.getString("top_message6_tipo").equalsIgnoreCase("1")) {
                        row6.setAliniacion((byte) 2);
                    } else {
                        row6.setAliniacion((byte) 1);
                    }
                    row6.setTexto(extender_text(row6.getTexto()));
                    rows.add(row6);
                }
                if (!rs.getString("top_message7").trim().isEmpty()) {
                    Row_print row7 = new Row_print(rs.getString("top_message7").trim());
                    row7.setAliniacion(Byte.valueOf("2"));
                    if (rs.getString("top_message7_tipo").equalsIgnoreCase("1")) {
                        row7.setAliniacion((byte) 2);
                    } else {
                        row7.setAliniacion((byte) 1);
                    }
                    row7.setTexto(extender_text(row7.getTexto()));
                    rows.add(row7);
                }
                if (!rs.getString("top_message8").trim().isEmpty()) {
                    Row_print row8 = new Row_print(rs.getString("top_message8").trim());
                    row8.setAliniacion(Byte.valueOf("2"));
                    // Slots 8 and 9 only override the default when _tipo is not "1". This gives
                    // the same result as the if/else form used for slots 1 to 7.
                    if (!rs.getString("top_message8_tipo").equalsIgnoreCase("1")) {
                        row8.setAliniacion((byte) 1);
                    }
                    row8.setTexto(extender_text(row8.getTexto()));
                    rows.add(row8);
                }
                if (!rs.getString("top_message9").trim().isEmpty()) {
                    Row_print row9 = new Row_print(rs.getString("top_message9").trim());
                    row9.setAliniacion(Byte.valueOf("2"));
                    if (!rs.getString("top_message9_tipo").equalsIgnoreCase("1")) {
                        row9.setAliniacion((byte) 1);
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
                    row1.setAliniacion(Byte.valueOf("2"));
                    // The alignment rule matches top_mensajes: a _tipo of "1" gives 2, and
                    // anything else gives 1.
                    if (!rs.getString("top_message1_tipo").equalsIgnoreCase("1")) {
                        row1.setAliniacion(Byte.valueOf("1"));
                    }
                    row1.setTexto(extender_text(row1.getTexto()));
                    rows.add(row1);
                }
                if (!rs.getString("top_message2").trim().isEmpty()) {
                    Row_print row2 = new Row_print(rs.getString("top_message2").trim());
                    row2.setAliniacion(Byte.valueOf("2"));
                    if (!rs.getString("top_message2_tipo").equalsIgnoreCase("1")) {
                        row2.setAliniacion(Byte.valueOf("1"));
                    }
                    row2.setTexto(extender_text(row2.getTexto()));
                    rows.add(row2);
                }
                if (!rs.getString("top_message3").trim().isEmpty()) {
                    Row_print row3 = new Row_print(rs.getString("top_message3").trim());
                    row3.setAliniacion(Byte.valueOf("2"));
                    if (!rs.getString("top_message3_tipo").equalsIgnoreCase("1")) {
                        row3.setAliniacion(Byte.valueOf("1"));
                    }
                    // Slots 3 to 9 skip extender_text. This gives the same text, because
                    // extender_text returns its input unchanged.
                    rows.add(row3);
                }
                if (!rs.getString("top_message4").trim().isEmpty()) {
                    Row_print row4 = new Row_print(rs.getString("top_message4").trim());
                    row4.setAliniacion(Byte.valueOf("2"));
                    if (!rs.getString("top_message4_tipo").equalsIgnoreCase("1")) {
                        row4.setAliniacion(Byte.valueOf("1"));
                    }
                    rows.add(row4);
                }
                if (!rs.getString("top_message5").trim().isEmpty()) {
                    Row_print row5 = new Row_print(rs.getString("top_message5").trim());
                    row5.setAliniacion(Byte.valueOf("2"));
                    if (!rs.getString("top_message5_tipo").equalsIgnoreCase("1")) {
                        row5.setAliniacion(Byte.valueOf("1"));
                    }
                    rows.add(row5);
                }
                if (!rs.getString("top_message6").trim().isEmpty()) {
                    Row_print row6 = new Row_print(rs.getString("top_message6").trim());
                    row6.setAliniacion(Byte.valueOf("2"));
                    if (!rs.getString("top_message6_tipo").equalsIgnoreCase("1")) {
                        row6.setAliniacion(Byte.valueOf("1"));
                    }
                    rows.add(row6);
                }
                if (!rs.getString("top_message7").trim().isEmpty()) {
                    Row_print row7 = new Row_print(rs.getString("top_message7").trim());
                    row7.setAliniacion(Byte.valueOf("2"));
                    if (!rs.getString("top_message7_tipo").equalsIgnoreCase("1")) {
                        row7.setAliniacion(Byte.valueOf("1"));
                    }
                    rows.add(row7);
                }
                if (!rs.getString("top_message8").trim().isEmpty()) {
                    Row_print row8 = new Row_print(rs.getString("top_message8").trim());
                    row8.setAliniacion(Byte.valueOf("2"));
                    if (!rs.getString("top_message8_tipo").equalsIgnoreCase("1")) {
                        row8.setAliniacion(Byte.valueOf("1"));
                    }
                    rows.add(row8);
                }
                if (!rs.getString("top_message9").trim().isEmpty()) {
                    Row_print row9 = new Row_print(rs.getString("top_message9").trim());
                    row9.setAliniacion(Byte.valueOf("2"));
                    if (!rs.getString("top_message9_tipo").equalsIgnoreCase("1")) {
                        row9.setAliniacion(Byte.valueOf("1"));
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
        String xnumdoc = "";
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
}
