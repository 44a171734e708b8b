/*
 * Opens one JDBC connection to the history database on construction, using URL and credentials
 * from SQL.parametros_conexion_hist. SQL_hist opens one for each Consulta call, and for each
 * Ejecucion call that has no usable connection.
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
public class conexion_hist {
    private Connection conn = null;
    /**
     * Static, so each constructor call overwrites the user and password for every instance.
     */
    private static String usuario = "dbuser";
    private static String pasw = "CHANGE_ME";
    private static String driver = "com.mysql.jdbc.Driver";
    private String url = "jdbc:mysql://192.168.1.3:3306/silverpos_hist";
    
    //Constructor de la conexion
    public conexion_hist(){
       conn = null;  
       
       Map parametros = SQL.parametros_conexion_hist();
       url = (String) parametros.get("javax.persistence.jdbc.url");       
       usuario = (String) parametros.get("javax.persistence.jdbc.user");
       pasw = (String) parametros.get("javax.persistence.jdbc.password");       
       
       try{
            Class.forName(driver);
            
            conn = DriverManager.getConnection(url,usuario,pasw);
            }
            catch(ClassNotFoundException | SQLException e){
               // The dialog names the host from the ip entry of the parameter map and adds the
               // driver message; the constructor still returns normally with conn null.
               JOptionPane.showMessageDialog(null," <<< Error conecting with DataBase Hist>>> \n\n Host : "+parametros.get("ip")+" Not found \n \n please check your network connection.\n" + e.getMessage() );
               System.out.println("Error "+e.getMessage());
               e.printStackTrace();
               
            }
     
    }
    public Connection getConnection(){
        return conn;
    }

    /**
     * Closes only a non-null connection and always clears conn afterwards.
     */
    public void desconectar(){
           try {
            if (conn!=null) {
                conn.close();
            }               
        } catch (SQLException ex) {
            Logger.getLogger(conexion.class.getName()).log(Level.SEVERE, null, ex);
        }
            conn = null;
    }
}
