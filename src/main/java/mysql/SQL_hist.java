/*
 * Reads and writes the history database. The constructor runs a query on a caller's connection and
 * keeps the result set, or the error text when the query fails. Consulta opens its own
 * conexion_hist, copies every row into lists of strings and closes the connection. Ejecucion runs
 * an update on a given or new connection and closes only connections it opened itself.
 */
package mysql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL_hist {

    private Connection Con;
    private ResultSet rs;
    private ResultSetMetaData mtd;
    private String[] Columnas;
    private String Consulta;
    private String Error;

    /**
     * Never throws on a bad query: GetError returns null on success and the driver message
     * otherwise, in which case rs stays null.
     */
    public SQL_hist(Connection Con, String Consulta) {
        this.Con = Con;
        this.Consulta = Consulta;
        try {
            Statement st = Con.createStatement();
            rs = st.executeQuery(Consulta);
            mtd = rs.getMetaData();
            Error = null;
        } catch (SQLException ex) {

            Error = ex.getMessage();
            System.out.println("");
            System.out.println(Error);
            System.out.println("Al ejecutar :");
            System.out.println(Consulta);
        }
    }

    /**
     * Returns null when the query matches no rows but an empty list when it fails, so callers can
     * tell the two apart; each element is an ArrayList of column values as strings, in column
     * order.
     */
    public static ArrayList Consulta(String consultax) throws SQLException {

        ArrayList array = new ArrayList();
        String consultasql = consultax;
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL( con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            // creamos un objeto metadato
            ResultSetMetaData rsmd = rs.getMetaData();

            // obtenemos el nro de columnas
            int columnas = rsmd.getColumnCount() + 1;

            if (consulta.GetNumeroRegistros() == 0) {
                con.desconectar();
                return null;
            } else {
                // Rewinds to before the first row so the loop reads every row from the start.
                rs.beforeFirst();
                while (rs.next()) {
                    ArrayList registro = new ArrayList();
                    // The bound is the column count plus one because JDBC columns start at 1; e.g.
                    // three columns make columnas 4, and i runs 1, 2, 3.
                    for (int i = 1; i < columnas; i++) {
                        String dato = rs.getString(i);
                        registro.add(dato);
                    }
                    array.add(registro);
                }
            }
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            con.desconectar();
        }
        return array;
    }

    /**
     * A non-null, open con is reused and left open for its owner; a null, closed or failing con
     * gets a new connection flagged by nueva, which the finally block closes.
     */
    public static boolean Ejecucion(String Consulta,conexion_hist con) {
        Connection Con;
        boolean nueva = false;
        if (con != null) {
            try {
                if (con.getConnection().isClosed()) {
                    Con = new conexion_hist().getConnection();
                    nueva = true;
                } else {
                    Con = con.getConnection();
                }
            } catch (SQLException ex) {
                Con = new conexion_hist().getConnection();
                nueva = true;
                System.out.println("abriendo conexion en excepcion");
                Logger.getLogger(SQL_hist.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            Con = new conexion_hist().getConnection();
            nueva = true;
        }
        Statement st = null;
        try {
            st = Con.createStatement();
            st.executeUpdate(Consulta);
            return true;
        } catch (SQLException e) {
            System.out.println("");
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            return false;
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                if (nueva && Con != null) {
                    Con.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL_hist.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public String GetError() {
        return Error;
    }

    public ResultSet GetResultado() {
        return rs;
    }

}
