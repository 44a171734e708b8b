/*
 * Opens one JDBC connection to the daily-sales database on construction, with URL and credentials
 * read from SQL.parametros_conexion_vd; a failure is only printed, and getConnection then returns
 * null.
 */
package mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Clase que conecta con la base de datos.
 *
 */
public class conexionVentasDiarias {

    private Connection conn = null;
    /**
     * Static, so each new instance overwrites the user and password seen by all instances.
     */
    private static String usuario = "dbuser";
    private static String pasw = "CHANGE_ME";
    private static String driver = "com.mysql.jdbc.Driver";
    private static String ip = "192.168.1.3";
    private static String puerto = ":3306";
    final private static String basedatos = "/ventasdiarias";
    /**
     * The URL assembled from the static parts is only a default; the constructor replaces it with
     * the configured value before connecting.
     */
    private String url = "jdbc:mysql://" + ip + puerto + basedatos;

    //Constructor de la conexion
    public conexionVentasDiarias() {
        conn = null;

        Map parametros = SQL.parametros_conexion_vd();
        url = (String) parametros.get("javax.persistence.jdbc.url");
        usuario = (String) parametros.get("javax.persistence.jdbc.user");
        pasw = (String) parametros.get("javax.persistence.jdbc.password");

        try {

            Class.forName(driver);
            conn = DriverManager.getConnection(url, usuario, pasw);
            if (conn != null) {
            }
        } catch (ClassNotFoundException | SQLException e) {
            System.out.println("Error al conectar" + e.getMessage());
        }
    }

    public Connection getConnection() {
        return conn;
    }

    /**
     * Closes the connection when there is one and sets conn to null on every path, so calling it
     * again, or after a failed constructor, does nothing.
     */
    public void desconectar() {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(conexionVentasDiarias.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException npe) {

        }

        conn = null;
    }
}
