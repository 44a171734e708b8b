/*
 * Opens and holds one JDBC connection to a MySQL database: the constructor connects to the fixed
 * web_services database, and test_conexion connects to one built from caller-supplied parameters.
 * Both replace the shared conn field, which getConnection hands out and desconectar closes and
 * clears. Connection failures are printed rather than thrown, so callers must check for null.
 */
package mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class conexion_webservice {

    private Connection conn = null;
    private static String usuario = "YOUR_DB_USER";
    private static String pasw = "YOUR_DB_PASSWORD";
    private static String driver = "com.mysql.jdbc.Driver";
    
    private String url = "jdbc:mysql://webservice.host.example:3306/web_services";

    /**
     * Connects at construction; on failure conn stays null and no exception reaches the caller.
     */
    public conexion_webservice() {
        conn = null;
        try {
            Class.forName(driver);
            conn = DriverManager.getConnection(url, usuario, pasw);
            if (conn != null) {
            }

        } catch (ClassNotFoundException | SQLException e) {
            System.out.println("Error " + e.getMessage() + " \n La conexion no se puedo realizar...");
        }
    }

    /**
     * The new connection, or null on failure, replaces conn and is what later getConnection calls
     * return.
     */
    public boolean test_conexion(String user, String contra, String puerto, String server, String basedatos) {
        boolean xconexion = false;
        conn = null;
        String xurl = "jdbc:mysql://" + server + ":" + puerto + "/" + basedatos;
        try {
            Class.forName(driver);
            conn = DriverManager.getConnection(xurl, user, contra);
            if (conn != null) {
                xconexion = true;
            }

        } catch (ClassNotFoundException | SQLException e) {
            System.out.println("Error " + e.getMessage());
            e.printStackTrace();
        }
        return xconexion;
    }

    public Connection getConnection() {
        return conn;
    }

    public void desconectar() {
        try {
            if (conn == null) {
                System.out.println("error al intentar desconectar.. ya era null.. todo bien...");
            } else {
                conn.close();
            }

        } catch (SQLException ex) {
            System.out.println("############## error intentando desconectar la conexion... #############");
            Logger.getLogger(conexion.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Cleared even when close fails, so a repeated call takes the null branch.
        conn = null;
    }
}
