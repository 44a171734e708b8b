/*
 * Executes a single update statement, opening a conexion_fiscal rather than a conexion_delivery
 * for each call, so statements reach the same database as SQLFISCAL.
 */
package mysql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL_delivery {

    public static String resp;

    /**
     * Returns true when the statement ran on the first connection or on the one retry, false
     * otherwise; the finally block releases the first connection on every failure path.
     */
    public static boolean EjecucionF(String Consulta) {
        conexion_fiscal con = new conexion_fiscal();
        Connection Con;
        Con = con.getConnection();
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            con.desconectar();
            return true;
        } catch (SQLException e) {
            try {
                // retry once on a fresh connection if the previous one was closed
                if (Con.isClosed()) {
                    conexion_fiscal con2 = new conexion_fiscal();
                    Connection Cons = con2.getConnection();
                    Statement st = Cons.createStatement();
                    st.executeUpdate(Consulta);
                    st.close();
                    Con.close();
                    con2.desconectar();
                    return true;
                } else {
                    System.out.println("");
                    System.out.println("Al ejecutar : ");
                    System.out.println(Consulta);
                    // Errors on an open connection are only printed, not retried, and end in
                    // return false; only a closed connection gets the retry.
                    e.printStackTrace();
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return false;

            } finally {
                con.desconectar();
            }

            return false;
        }
    }
}
