package mysql;

import DAO.ErrorLogger;
import clases.FECHAS;
import java.sql.Connection;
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
    private String[] Columnas;
    private String Error;

    /**
     * Opens its own connection and closes it only on success; on failure it shows a blocking error
     * dialog with the statement text and returns false.
     */
    public static boolean EjecucionHIST(String Consulta) {
        Connection Con;
        conexion_hist con = new conexion_hist();
        Con = con.getConnection();

        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            Con.close();
            return true;
        } catch (SQLException e) {            
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();
            correos.add("soporte@correo.example");             
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            JOptionPane.showMessageDialog(null, "sql: " + Consulta + "\n\nError:" + e.getMessage() + "\n\nDatabase: silverpos_hist", "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);  
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);            
            return false;

        }
    }      
    
        /**
         * Runs on the caller's connection and never closes it, so the caller owns its lifetime;
         * only the statement is closed here.
         */
        public static boolean EjecucionHIST(String Consulta,Connection Con) {        

        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            return true;
        } catch (SQLException e) {            
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();
            correos.add("soporte@correo.example");             
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            JOptionPane.showMessageDialog(null, "sql: " + Consulta + "\n\nError:" + e.getMessage() + "\n\nDatabase: silverpos_hist", "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);  
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);            
            return false;

        }
    }        
    
           /**
            * Reopens the connection when it is null or already closed, so the statement runs on a
            * fresh one. Any connection opened here is never closed by this method.
            */
           public static boolean EjecucionHistNoError(String Consulta,Connection Con) {        
         if(Con==null){
              conexion_hist con  = new conexion_hist() ;            
              Con=con.getConnection();
          }
          try {
                // A failed isClosed check is only logged; execution still goes on with whatever
                // Con holds.
                if(Con.isClosed()){         
               conexion_hist con  = new conexion_hist() ;            
              Con=con.getConnection();                    
               }
            } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
         
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            return true;
        } catch (SQLException e) {            
            System.out.println("");
    
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
       
            return false;

        }
    }          
        
    /**
     * True for any text Double.parseDouble accepts, such as "1e3", " 5 " or "NaN". A null argument
     * throws NullPointerException, which is not caught here.
     */
    public static boolean isNumeric(String cadena) {

        try {
            Double.parseDouble(cadena);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Uses the connection held by the given conexion and leaves it open on success.
     */
    public static boolean Ejecucion(String Consulta, conexion con) {
        Connection Con;
      
        Con = con.getConnection();
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            return true;
        } catch (SQLException e) {
            // If the failure left the connection closed, the statement is retried once on a new
            // conexion, which is then disconnected.
            try {
                if (Con.isClosed()) {                    
                    conexion con2 = new conexion();
                    System.out.println(" volviendo a crear conexion...en SQL ejecucion.....");
                    Connection Cons;                    
                    Cons = con2.getConnection();
                    Statement st2 = Cons.createStatement();
                    st2.executeUpdate(Consulta);
                    st2.close(); 
                    con2.desconectar();
                } else {      
                        Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, e);
                        System.out.println("");
                        ArrayList<String> correos = new ArrayList<>();
                        correos.add("soporte@correo.example"); 
                        e.printStackTrace();
                        System.out.println("Al ejecutar : ");
                        System.out.println(Consulta);
                        ErrorLogger errorLogger = new ErrorLogger();
                        errorLogger.log(e);
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("");
                ArrayList<String> correos = new ArrayList<>();
                correos.add("soporte@correo.example");                        
                ex.printStackTrace();
                System.out.println("Al ejecutar : ");
                System.out.println(Consulta);
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(ex);
            }
            // Reached whenever the first attempt failed, so the method returns false even when the
            // retry above succeeded, and the original exception is logged again.
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();
            correos.add("soporte@correo.example");             
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
            return false;

        }
    }

    /**
     * Opens its own conexion and disconnects it on both the success and the failure path.
     */
    public static boolean Ejecucion(String Consulta) {
        Connection Con;
        conexion con = new conexion();  
        Con = con.getConnection();
        
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            con.desconectar();  
            return true;
        } catch (SQLException e) {
            try {
                if (Con.isClosed()) {                    
                    conexion con2 = new conexion();
                    System.out.println(" volviendo a crear conexion...en SQL ejecucion.....");
                    Connection Cons;                    
                    Cons = con2.getConnection();
                    Statement st2 = Cons.createStatement();
                    st2.executeUpdate(Consulta);
                    st2.close(); 
                    con2.desconectar();
                } else {                    
                        Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, e);
                        System.out.println("");
                        ArrayList<String> correos = new ArrayList<>();
                        correos.add("soporte@correo.example");
                        e.printStackTrace();
                        System.out.println("Al ejecutar : ");
                        System.out.println(Consulta);
                        ErrorLogger errorLogger = new ErrorLogger();
                        errorLogger.log(e);
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("");
                ArrayList<String> correos = new ArrayList<>();
                correos.add("soporte@correo.example");                        
                ex.printStackTrace();
                System.out.println("Al ejecutar : ");
                System.out.println(Consulta);
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(ex);
            } finally {
                con.desconectar(); 
            }
            System.out.println("");
             ArrayList<String> correos = new ArrayList<>();
             correos.add("soporte@correo.example");           
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
            
            return false;
        }
    }

    /**
     * Same retry flow as Ejecucion; the difference is that a failure on a still-open connection is
     * only printed to the console at first.
     */
    public static boolean EjecucionNoError(String Consulta) {
        Connection Con;
        conexion con = new conexion();  
        Con = con.getConnection();
        
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            con.desconectar();  
            return true;
        } catch (SQLException e) {
            try {
                if (Con.isClosed()) {                    
                    conexion con2 = new conexion();
                    System.out.println(" volviendo a crear conexion...en SQL ejecucion.....");
                    Connection Cons;                    
                    Cons = con2.getConnection();
                    Statement st2 = Cons.createStatement();
                    st2.executeUpdate(Consulta);
                    st2.close();   
                    // Closes the original connection as well as the retry's conexion.
                    Con.close();
                    con2.desconectar();                    
                  
                } else {
                    System.out.println("");
                    System.out.println("Al ejecutar : ");
                    System.out.println(Consulta);
                    e.printStackTrace();
                }
            } catch (SQLException ex) {
                System.out.println("");
                ArrayList<String> correos = new ArrayList<>();
                correos.add("soporte@correo.example");                        
                ex.printStackTrace();
                System.out.println("Al ejecutar : ");
                System.out.println(Consulta);
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(ex);
            } finally {
                con.desconectar(); 
            }
            // Every failure of the first attempt still ends here. It is written to ErrorLogger and
            // returns false, so the console-only branch does not keep this failure out of the log.
            System.out.println("");
             ArrayList<String> correos = new ArrayList<>();
             correos.add("soporte@correo.example");          
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();
            errorLogger.log(e);
            
            return false;
        }
    }


    public String GetError() {
        return Error;
    }

    public ResultSet GetResultado() {
        return rs;
    }

    /**
     * Moves the cursor to the last row, so rs must be scrollable, and it stays there afterwards.
     * Callers must reposition it before reading rows. An empty result gives 0.
     */
    public int GetNumeroRegistros() throws SQLException {
        int NumRegistros = 0;

        rs.last();
        NumRegistros = rs.getRow();

        return NumRegistros;
    }

    /**
     * JDBC columns are 1-based, so index i reads column i + 1. Labels are used, so a column alias
     * wins over the column name.
     */
    public String[] GetColumnas() {
        try {
            int NumColumnas = mtd.getColumnCount();
            Columnas = new String[NumColumnas];

            for (int i = 0; i < NumColumnas; i++) {
                Columnas[i] = mtd.getColumnLabel(i + 1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }

        return Columnas;
    }

    public void actualiza_fecha_negocio() {
        // Keeps only the first ten characters of FechaHoraActual, and writes them to the row whose
        // id is '1'.
        String consulta = "update fecha_negocio set fecha='" + FECHAS.FechaHoraActual().substring(0, 10) + "' where id='1'";
        SQL.EjecucionVD(consulta);
    }
  /**
   * Sends mail on its own thread so the caller is not blocked by the connectivity check or the
   * send.
   */
  private class HiloCorreo extends Thread {

        ArrayList<String> correos;

        String asunto;
        String cuerpo;
        String tipo;
        String pasw;
        String usuario;
        String port;
        String servidorsmtp;

        private HiloCorreo(ArrayList<String> correos, String asunto, String cuerpo, String tipo, String pasw, String usuario, String port, String servidorsmtp) {
            this.correos = correos;
            this.asunto = asunto;
            this.cuerpo = cuerpo;
            this.tipo = tipo;
            this.pasw = pasw;
            this.usuario = usuario;
            this.port = port;
            this.servidorsmtp = servidorsmtp;
        }

        @Override
        public void run() {
            try {
                // Mail is sent only when SQLW.hay_internet2 reports true; otherwise the thread
                // ends silently.
                if (SQLW.hay_internet2()) {
                    System.out.println("Enviado correo desde pos.." + correos.toString());
                    SQLW.enviarCorreo(correos, asunto, cuerpo, tipo, usuario, pasw, port, servidorsmtp);
                }
            } catch (NullPointerException ex) {
                System.out.println("ocurrio un error validando si hay inter...");
            }
        }
    }       
}
