/*
 * Opens one JDBC connection to the fiscal database on construction, reusing the main database's
 * settings from SQL.parametros_conexion_silverpos with only the database name in the URL changed.
 * SQLFISCAL and SQL_delivery create one per call and release it with desconectar. On failure a
 * dialog shows the driver message and getConnection returns null.
 */
package mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Clase que conecta con la base de datos.
 *
 */
public class conexion_fiscal {

    private Connection conn = null;
    /**
     * Static, so constructing any instance overwrites the user and password shared by all
     * instances.
     */
    private static String usuario = "dbuser99";
    private static String pasw = "CHANGE_ME";
    private static String driver = "com.mysql.jdbc.Driver";
    private String url = "jdbc:mysql://localhost:3306/silverpos";

    //Constructor de la conexion
    public conexion_fiscal() {
        conn = null;

        Map parametros = SQL.parametros_conexion_silverpos();
        url = (String) parametros.get("javax.persistence.jdbc.url");
        // Replaces only the first occurrence of the default database name, so host, port and any
        // URL options stay as configured; a URL that lacks the name is used unchanged.
        url = url.replaceFirst("silverpos", "fiscal_el_salvador");
        usuario = (String) parametros.get("javax.persistence.jdbc.user");
        pasw = (String) parametros.get("javax.persistence.jdbc.password");


        try {

            Class.forName(driver);
            conn = DriverManager.getConnection(url, usuario, pasw);
            if (conn != null) {
            }
        } catch (ClassNotFoundException | SQLException e) {
           JOptionPane.showMessageDialog(null," Error conecting with mysql : " + e.getMessage());

           System.out.println("Error "+e.getMessage());
           e.printStackTrace();

        }

    }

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
            Logger.getLogger(conexion_fiscal.class.getName()).log(Level.SEVERE, null, ex);
        }
        conn = null;
    }
}
