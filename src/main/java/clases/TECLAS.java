/*
 * Looks up a key code in five tables in a fixed order (funciones, formas_de_pago, descuentos,
 * tipo_orden, price_level) and describes the first match as an ObjetoTecla. Each lookup is a
 * parameterized query through consultaPorKeyCode on the same mysql.conexion instance. The first
 * table with a matching row decides the result's tipo code, "1" through "5". If no table matches,
 * the result is null. A failed query is logged and the search moves on to the next table.
 */
package clases;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TECLAS {

    /**
     * The result set is scrollable because callers move with first(), which a forward-only result
     * set does not allow; KeyCode is bound as the single parameter.
     */
    private static ResultSet consultaPorKeyCode(Connection cn, String sql, String KeyCode) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        ps.setString(1, KeyCode);
        return ps.executeQuery();
    }

    /**
     * Precedence comes from query order: a code found in funciones with tipo "1" hides any row
     * with the same code in a later table. The connection is closed before every return, matched
     * or not.
     */
    public static ObjetoTecla LecturaTecla(String KeyCode) {

        ObjetoTecla ot = new ObjetoTecla();
        // The id is preset to empty; it is overwritten only when a match is returned, and a miss
        // returns null rather than this object.
        ot.setId("");
        String consultasql = "";
        consultasql = "SELECT id,nivel_seguridad from silverpos.funciones where KeyCode=?";
        mysql.conexion con = new mysql.conexion();

        {
            try {
                ResultSet rs = consultaPorKeyCode(con.getConnection(), consultasql, KeyCode);
                // On an empty result first() finds no row, so getRow() returns 0 and the block
                // falls through to the next table.
                rs.first();

                // Only the first row is read; if several rows share the key code, getRow() is
                // still 1 there and that row wins.
                if (rs.getRow() == 1) {

                    ot.setTipo("1");//funciones
                    ot.setId(rs.getString(1));
                    ot.setSecurityLevel(rs.getString(2));

                    con.desconectar();
                    return ot;

                }

            } catch (SQLException ex) {
                Logger.getLogger(mysql.SQL.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }

        // Payment methods match only when activo is '1' and nombre is neither empty nor a single
        // space; the security column here is nivelseguridad, not nivel_seguridad.
        consultasql = "SELECT id,nivelseguridad from silverpos.formas_de_pago where KeyCode=? and activo='1' and nombre<>'' and nombre<>' '";

        {
            try {
                ResultSet rs2 = consultaPorKeyCode(con.getConnection(), consultasql, KeyCode);
                rs2.first();

                if (rs2.getRow() == 1) {

                    ot.setTipo("2");//forma de pago
                    ot.setId(rs2.getString(1));

                    ot.setSecurityLevel(rs2.getString(2));

                    con.desconectar();
                    return ot;

                }

            } catch (SQLException ex) {
                Logger.getLogger(mysql.SQL.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }

        consultasql = "SELECT id,nivelseguridad from silverpos.descuentos where KeyCode=? and activo='1' and nombre<>'' and nombre<>' '";

        {
            try {
                ResultSet rs3 = consultaPorKeyCode(con.getConnection(), consultasql, KeyCode);
                rs3.first();

                if (rs3.getRow() == 1) {

                    ot.setTipo("3");//descuentos
                    ot.setId(rs3.getString(1));

                    ot.setSecurityLevel(rs3.getString(2));

                    con.desconectar();
                    return ot;

                }

            } catch (SQLException ex) {
                Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        consultasql = "SELECT id from silverpos.tipo_orden where KeyCode=? and activo='1' and nombre<>'' and nombre<>' '";

        {
            try {
                ResultSet rs4 = consultaPorKeyCode(con.getConnection(), consultasql, KeyCode);
                rs4.first();

                if (rs4.getRow() == 1) {

                    ot.setTipo("4");//tipos de orden
                    ot.setId(rs4.getString(1));

                    ot.setSecurityLevel("0");

                    con.desconectar();
                    return ot;

                }

            } catch (SQLException ex) {
                Logger.getLogger(mysql.SQL.class
                        .getName()).log(Level.SEVERE, null, ex);
            }
        }

        // Price levels are not filtered on activo, only on a non-blank nombre, and also get
        // security level "0".
        consultasql = "SELECT id from silverpos.price_level where KeyCode=?  and nombre<>'' and nombre<>' '";

        {
            try {
                ResultSet rs5 = consultaPorKeyCode(con.getConnection(), consultasql, KeyCode);
                rs5.first();

                if (rs5.getRow() == 1) {

                    ot.setTipo("5");//niveles de precio
                    ot.setId(rs5.getString(1));

                    ot.setSecurityLevel("0");

                    con.desconectar();
                    return ot;

                }

            } catch (SQLException ex) {
                Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Reached only when all five lookups found no row or failed.
        ot = null;
        con.desconectar();
        return ot;
    }

   
}
