package mysql;
import clases.Idioma;
import clases.Idnombre;
import melvania.HistCitas;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;

public class SQL {
    private ResultSet rs;
    
    /**
     * Reads the single configuration row with id 1. If that row is missing, an empty string is
     * returned.
     */
    public static String getnombre_mesero_variables() throws SQLException{
        String respuesta="";
        String consultasql="select recibo_nombre_mesero as nombre from silverpos.variables_configuracion where id='1';";
    
        conexion con=new conexion();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
                ResultSet rs= consulta.GetResultado();
                if (rs.first()){
                respuesta=rs.getString("nombre"); 
                }
                rs.close();
                con.desconectar();
                
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
        
        return respuesta;
    }
    
    /**
     * The query passed in has to return columns named id, nombre and tipo. An error gives an empty
     * list.
     */
    public static ArrayList<Idnombre> GetElementosIdnombres(String sqlBusqueda) throws SQLException
    {
        Idnombre reg;
        ResultSet rs;
        ArrayList<Idnombre> lista = new ArrayList<Idnombre>();        
        String consultasql=sqlBusqueda;
        
        conexion con=new conexion();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null)
            {
                rs = consulta.GetResultado();
                if (rs != null)
                {
                    rs.beforeFirst();                    
                    while (rs.next())
                    {
                        reg = new Idnombre();
                        reg.setId(rs.getString("id"));
                        reg.setNombre(rs.getString("nombre"));
                        reg.setTipo(rs.getString("tipo"));
                        lista.add(reg);
                    } 
                }                               
            }         
        con.desconectar();
        return lista;
    }
    
    /**
     * Puts zeros between the branch number and the contingency value so that the result is 9
     * characters long when both together are 8 or fewer. Example: numsuc "12" and value "345" make
     * i run from 5 to 8, adding four zeros: "12"+"0000"+"345" = "120000345". If the combined
     * length is already above 8, no zeros are added.
     */
    public static String get_numero_contingencia(String numsuc) throws SQLException{
        String num=numsuc;
          String contingencia=SQL.get_valor_variable("17");
          for (int i =contingencia.length()+num.length(); i<=8; i++) {
                   num+="0";
                }
          num+=contingencia;
       
        return num;
    }
    
    /**
     * Returns an empty string when no row has the given id.
     */
    public static String get_valor_variable(String id) throws SQLException{
        String respuesta="";
        String consultasql="select valor as valor from silverpos.variables where id=?;";
    
        conexion con=new conexion();
        ResultSet rs=null;
        String error=null;
        try {
            rs=consultar(con.getConnection(),consultasql,id);
        } catch (SQLException ex) {
            error=ex.getMessage();
        }
            if (error==null){
                if (rs.first()){
                respuesta=rs.getString("valor"); 
                }
                rs.close();
                
            }
            else {
                System.out.println("error al ejecutar la consulta: "+error);
            }
        con.desconectar();
        return respuesta;
    }

     /**
      * An empty idserver means every server, and then only the date is bound. With mostrar_hist
      * false, only entries with atendido=0 are returned.
      */
     public static ArrayList<HistCitas> get_citas(String idserver, String fecha,boolean mostrar_hist) {
          String consultasql="";
          ArrayList<HistCitas> ListCitas =new ArrayList<HistCitas>();
          HistCitas reg;
          
           if((idserver.isEmpty())){
               if (mostrar_hist) {
                     // The inner join to the detail table drops appointments that have no detail
                     // rows. The group by e.id brings the result back to one row per appointment.
                     consultasql = "SELECT e.* FROM silverpos_hist.hist_citas e  inner join  silverpos_hist.hist_citas_deta d  on (e.id = d.id_enca)   where e.fecha_negocio=? "+
                        "group by e.id  order by id_hora";
               }else{
                     consultasql = "SELECT e.* FROM silverpos_hist.hist_citas e  inner join  silverpos_hist.hist_citas_deta d  on (e.id = d.id_enca)   where e.fecha_negocio=? "+
                          "and atendido=0 group by e.id  order by id_hora";
               }
          }else{
               if (mostrar_hist) {
                     consultasql = "SELECT e.* FROM silverpos_hist.hist_citas e  inner join  silverpos_hist.hist_citas_deta d  on (e.id = d.id_enca)   where e.fecha_negocio=? "+
                          "and id_server=? group by e.id  order by id_hora;";
               }else{
                     consultasql = "SELECT e.* FROM silverpos_hist.hist_citas e  inner join  silverpos_hist.hist_citas_deta d  on (e.id = d.id_enca)   where e.fecha_negocio=? "+
                          "and id_server=? and atendido=0 group by e.id  order by id_hora;";
               }
          }
          conexion_hist con2 = new conexion_hist();
          ResultSet rs2 = null;
          try {
               // The number of bound parameters has to match the placeholders in the query chosen
               // above: one for the date alone, two for date and server.
               rs2 = idserver.isEmpty() ? consultar(con2.getConnection(), consultasql, fecha)
                         : consultar(con2.getConnection(), consultasql, fecha, idserver);
          } catch (SQLException ex) {
               // A failed query gives an empty list and only the SQL text is printed.
               rs2 = null;
          }
          if (rs2 != null) {
               try {
                    rs2.beforeFirst();
                    while(rs2.next()){
                         reg = new HistCitas();
                         reg.setId(rs2.getInt("id"));
                         reg.setIdcliente(rs2.getInt("idcliente"));
                         reg.setNombreCliente(rs2.getString("nombre_cliente"));
                         reg.setTelefonoCliente(rs2.getString("telefono_cliente"));
                         reg.setIdServer(rs2.getInt("id_server"));
                         reg.setHoraDesde(rs2.getString("hora_desde"));
                         reg.setHoraFin(rs2.getString("hora_fin"));
                         reg.setAtendido(rs2.getBoolean("atendido"));
                         reg.setIdUserCreo(rs2.getInt("id_user_creo"));
                         reg.setFechaNegocio(rs2.getDate("fecha_negocio"));
                         reg.setObservacion(rs2.getString("observacion"));
                         reg.setPlu1(rs2.getInt("plu1"));
                         reg.setPlu2(rs2.getInt("plu2"));
                         reg.setPlu3(rs2.getInt("plu3"));
                         reg.setPlu4(rs2.getInt("plu4"));
                         reg.setPlu5(rs2.getInt("plu5"));
                         reg.setPlu6(rs2.getInt("plu6"));
                         reg.setPlu7(rs2.getInt("plu7"));
                         reg.setPlu8(rs2.getInt("plu8"));
                         reg.setPlu9(rs2.getInt("plu9"));
                         reg.setPlu10(rs2.getInt("plu10"));
                         ListCitas.add(reg);
                         
                    }
                    rs2.close();
                    con2.desconectar();
               } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
               }

          } else {
               System.out.println("error al ejecutar la consulta: " + consultasql);
          }

          return ListCitas;
    }
     
    /**
     * Builds "Desde <first> Hasta <last>" from the transaction times of closed tickets. idterminal
     * 0 means all terminals, and any other value limits the query to that terminal.
     */
    public static String GETdesdeHasta(Idioma idioma,String formato,int idterminal) throws SQLException{
        String respuesta=idioma.traducir("Desde")+" ";
        String consultasql;
        if (idterminal==0){
            consultasql="select max(d.horatransaccion) as maximo, min(d.horatransaccion) as minimo from venta_detalle_plus d"
            + " inner join venta_encabezado e on (e.id=d.id_enca) where e.cerrada='1' ;";
        }else{
            consultasql="select max(d.horatransaccion) as maximo, min(d.horatransaccion) as minimo from venta_detalle_plus d"
            + " inner join venta_encabezado e on (e.id=d.id_enca) where e.cerrada='1' and e.terminal='"+String.valueOf(idterminal)+"';"; 
        }
        System.out.println("sql desde hasta: ");
        System.out.println(consultasql);
        conexionVentasDiarias con=new conexionVentasDiarias();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
                ResultSet rs= consulta.GetResultado();
                    rs.first();
                 // Column 2 is the minimum and column 1 the maximum, so the earliest time comes
                 // first in the text.
                 respuesta=respuesta+de_hasta_formato(rs.getString(2),formato).trim()+" "+idioma.traducir("Hasta").trim()+" "+de_hasta_formato(rs.getString(1),formato).trim();    
                rs.close();
                con.desconectar();
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
        
        return respuesta;
    }
    
    
    /**
     * Returns the email of the customer with the given id.
     */
    public static String GETemailCliente(String id) throws SQLException{
    String respuesta="";
     String consultasql="select  email from clientes where id=?";
    
        conexion con=new conexion();
        ResultSet rs=null;
        String error=null;
        try {
            rs=consultar(con.getConnection(),consultasql,id);
        } catch (SQLException ex) {
            error=ex.getMessage();
        }
            if (error==null){
                rs.first();
                 respuesta=rs.getString("email");
                 rs.close();
                con.desconectar();
            }
            else {
                System.out.println("error al ejecutar la consulta: "+error);
            }

        return respuesta;
    }
    
       /**
        * Runs the mysql client with "source" on the given file and blocks until it finishes. Only
        * exit code 0 counts as success. Any exception is printed and gives false.
        */
       public static boolean restoreDB(String archivo_mysql, String dbName, String dbUserName, String dbPassword, String source)
   {
         System.out.println("archivo :"+source);
        String[] executeCmd = new String[]
        {
        archivo_mysql,        
        "--user=" + dbUserName,
        "--password=" + dbPassword,        
        dbName, "-e", " source " + source
        };       
        
        try {
            Process runtimeProcess = Runtime.getRuntime().exec(executeCmd);
            int processComplete = runtimeProcess.waitFor();            
            if (processComplete == 0) {
               System.out.println("Backup restored successfully");
                return true;
            } else {
                System.out.println("Could not restore the backup");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
   }
    
    
    /**
     * Reads the font size from the checkx row with id 1. Any failure is logged and gives an empty
     * string.
     */
    public static  String GETTamanoletratableViewCuenta() throws SQLException{
         String nombre="";
          String consultasql="select tamanoletra as tamano from checkx where id='1';";
        
        conexion con=new conexion();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
                try {
                    ResultSet rs= consulta.GetResultado();
                    rs.first();
                    nombre=rs.getString(1);
                    consulta.finalize();
                    rs.close();
                } catch (Throwable ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
            con.desconectar();
            return nombre;
    }
    
       /**
        * The URL is a constant, so a MalformedURLException can only come from that literal and is
        * rethrown. An I/O failure means no connection.
        */
       private static boolean netIsAvailable() {
    try {
        final URL url = new URL("http://www.google.com");
        final URLConnection conn = url.openConnection();
        conn.connect();
        conn.getInputStream().close();
        return true;
    } catch (MalformedURLException e) {
        throw new RuntimeException(e);
    } catch (IOException e) {
        return false;
    }
}
    
    /**
     * Scroll-insensitive so callers can use first() and beforeFirst(). Every parameter is bound as
     * a string, in order, to placeholders 1..n. closeOnCompletion closes the statement once its
     * result set is closed, so callers only close the ResultSet.
     */
    private static ResultSet consultar(java.sql.Connection cn, String sql, String... params) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        for (int i = 0; i < params.length; i++) {
            ps.setString(i + 1, params[i]);
        }
        ps.closeOnCompletion();
        return ps.executeQuery();
    }
    
    /**
     * The statement is closed by try-with-resources. Parameters are bound as strings, in order.
     * Returns the affected row count.
     */
    private static int actualizar(java.sql.Connection cn, String sql, String... params) throws SQLException {
        try (PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            return ps.executeUpdate();
        }
    }
    
    /**
     * Expects text laid out as yyyy-MM-dd HH:mm with at least 16 characters, because fixed
     * substring positions are used. Format "1" gives MM/dd/yyyy(HH:mm), "2" gives
     * dd/MM/yyyy(HH:mm) and "3" gives yyyy/MM/dd(HH:mm). Any other format returns an empty string.
     */
    private static  String de_hasta_formato(String fecha_hora,String formato){
        String res="";
        String ano=fecha_hora.substring(0,4);
        String mes=fecha_hora.substring(5,7);
        String dia=fecha_hora.substring(8,10);
        String horas="("+fecha_hora.substring(11,16)+")";
        if (formato.equalsIgnoreCase("1"))
          res=mes+"/"+dia+"/"+ano+""+horas;//--- US
          if (formato.equalsIgnoreCase("2"))
          res=dia+"/"+mes+"/"+ano+""+horas;//---- EU
          if (formato.equalsIgnoreCase("3"))
          res=ano+"/"+mes+"/"+dia+""+horas;//--- ASIA
      return res;
  }
    
     public static String GetNombreCategoriaPlu(int id) {
          String nombre = "";
          String consultasql;
          consultasql = "SELECT nombre from silverpos.categoria_plus where id='" + String.valueOf(id) + "';";
          conexion con = new conexion();
          SQL consulta2 = new SQL(con.getConnection(), consultasql);          
          if (consulta2.GetError() == null) {
               try {
                    ResultSet rs2 = consulta2.GetResultado();
                    rs2.first();
                    // first() leaves the row number at 0 when nothing matched, so an unknown id
                    // keeps the empty name.
                    if(rs2.getRow()==1){
                         nombre=rs2.getString(1);
                    }
                    rs2.close();
                    con.desconectar();
               } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
               }

          } else {
               System.out.println("error al ejecutar la consulta: " + consultasql);
          }

          return nombre;
     }
     
     public static String GetTerminalName(int id) {
          String nombre = "";
          String consultasql;
          consultasql = "SELECT nombre from silverpos.terms where id='" + String.valueOf(id) + "';";
          conexion con = new conexion();
          SQL consulta2 = new SQL(con.getConnection(), consultasql);          
          if (consulta2.GetError() == null) {
               try {
                    ResultSet rs2 = consulta2.GetResultado();
                    rs2.first();
                    // getRow() is 0 when there are no rows, so an unknown terminal id returns an
                    // empty string.
                    if(rs2.getRow()==1){
                         nombre=rs2.getString(1);
                    }
                    rs2.close();
                    con.desconectar();
               } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
               }

          } else {
               System.out.println("error al ejecutar la consulta: " + consultasql);
          }

          return nombre;
     }
     
     /**
      * Returns the terminal's current correlative and moves the stored value one step ahead. A
      * stored 0 is treated as 1: the method returns 1 and the stored value ends at 2. A stored 5
      * returns 5 and leaves 6. Any SQL failure returns 0.
      */
     public static int GetCorrelativoXTerminal(String id){
    int xnumdoc=0;
          String consultasql="select correlativo as correlativo from ventasdiarias.correlativo_terminal where id=?;";                    
          conexionVentasDiarias con=new conexionVentasDiarias();
          ResultSet rs=null;
          String error=null;
          try {
              rs=consultar(con.getConnection(),consultasql,"+"+id);
          } catch (SQLException ex) {
              error=ex.getMessage();
          }
              if (error==null){
                    try {
                         rs.first();
                    } catch (SQLException ex) {
                         ex.printStackTrace();
                         Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                         con.desconectar();
                         return 0;
                    }       
                    try {
                         xnumdoc=rs.getInt("correlativo");                         
                        // The reset to 1 has to run before the increment, so the increment starts
                        // from 1 and not from 0.
                        if(xnumdoc==0){
                           xnumdoc=1;
                           String xsql="update ventasdiarias.correlativo_terminal set correlativo=1 where id=?;";                         
                           actualizar(con.getConnection(),xsql,id);
                        }   
                        String xsql="update ventasdiarias.correlativo_terminal set correlativo=correlativo+1 where id=?;";                         
                        // The result set is closed before the increment update runs on the same
                        // connection.
                        rs.close();
                        actualizar(con.getConnection(),xsql,id);
                    } catch (SQLException ex) {      
                         ex.printStackTrace();
                         Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                         con.desconectar();
                         return 0;
                    }
              }
              else {
                  System.out.println("error al ejecutar la consulta: "+error);
              }
              con.desconectar();
              return xnumdoc;
    }
    
    /**
     * ifnull turns an empty table into 0, so callers get 0 both for no rows and for a read
     * failure.
     */
    public static int GetMaxIdEncaventaHist(){
        int xnumdoc=0;
        String consultasql="select ifnull(max(id),0) as maximo from hist_venta_enca ;";
        conexion_hist con=new conexion_hist();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
               ResultSet rs= consulta.GetResultado();
                  try {
                       rs.first();
                  } catch (SQLException ex) {
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       con.desconectar();
                       return 0;
                  }       
                  try {
                       xnumdoc=rs.getInt("maximo");
                       rs.close();
                  } catch (SQLException ex) {                    
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       return 0;
                  }
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
            con.desconectar();
            return xnumdoc; 
    }
    
    /**
     * Gives every daily-sales header and its child rows a history id (idh) that continues after
     * max_id while keeping the gaps between ids. idh = (id - minimum id) + max_id + 1. Example:
     * minimum 40 and max_id 100 give id 40 idh 101 and id 43 idh 104.
     */
    public static void PREPARA_NEW_IDS_en_db_hist(int max_id){
         
        int minimoVD=GETMinimoIdEncaventaVD();
        GETMaximoIdEncaventaVD();
        int nuevovalor=max_id+1;
        
        // The updates are chained, so the first failure shows its statement in a dialog and none
        // of the later tables are updated. Headers come first because the child tables derive
        // their idh from the same header id.
        if(EjecucionVD("update venta_encabezado set idh=(id-"+minimoVD+")+"+nuevovalor+" where id>'0'")){
            if(EjecucionVD("update venta_detalle_plus set idh=(id_enca-"+minimoVD+")+"+nuevovalor+" where id_enca>'0'")){
               if(EjecucionVD("update venta_detalle_pagos set idh=(id_encaventa-"+minimoVD+")+"+nuevovalor+" where id_encaventa>'0'")){
                  if(EjecucionVD("update ventas_descuentos set idh=(id_encaventa-"+minimoVD+")+"+nuevovalor+" where id_encaventa>'0'")){
                      if(EjecucionVD("update venta_detalle_auditoria set idh=(id_enca-"+minimoVD+")+"+nuevovalor+" where id_enca>'0'")){
                          System.out.println("ALL GOOD CON LOS UPDETS EN ID... 10% DE CIERRE COMPLETADO CON EXITO...!!!!");
                      }else{
                          JOptionPane.showMessageDialog(null, "Error Running...", "update venta_detalle_auditoria set idh=(id_enca-"+minimoVD+")+"+nuevovalor+" where id_enca>'0'", 0);
                      }
                  }else{
                          JOptionPane.showMessageDialog(null, "Error Running...", "update ventas_descuentos set idh=(id_encaventa-"+minimoVD+")+"+nuevovalor+" where id_encaventa>'0'", 0);
                  }
               }else{
                    JOptionPane.showMessageDialog(null, "Error Running...", "update venta_detalle_pagos set idh=(id_encaventa-"+minimoVD+")+"+nuevovalor+" where id_encaventa>'0'", 0);
               }
            }else{
                JOptionPane.showMessageDialog(null, "Error Running...", "update venta_detalle_plus set idh=(id_enca-"+minimoVD+")+"+nuevovalor+" where id_enca>'0'", 0);
            }
        }else{
            JOptionPane.showMessageDialog(null, "Error Running...", "update venta_encabezado set idh=(id-"+minimoVD+")+"+nuevovalor+" where id>'0'", 0);
        }
        
        
        
        // Runs after the idh updates, so each guias_aereas row gets the new history id of its
        // header.
        String consultasql="select id,idh from ventasdiarias.venta_encabezado;";                    
          conexionVentasDiarias con=new conexionVentasDiarias();
          SQL consulta=new SQL(con.getConnection(),consultasql);
              if (consulta.GetError()==null){
                 ResultSet rs= consulta.GetResultado();
                    try {
                         rs.beforeFirst();
                    } catch (SQLException ex) {
                         ex.printStackTrace();
                         Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                         con.desconectar();
                    }       
                    try {
                        while(rs.next()){                          
                             EjecucionVD("update silverpos_hist.guias_aereas set idencahist='" + rs.getString("idh") + "' where idenca='" + rs.getString("id") + "';",con.getConnection());
                        }
                        rs.close();
                    } catch (SQLException ex) {      
                         ex.printStackTrace();
                         Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                         con.desconectar();
                    }
              }
              else {
                  System.out.println("error al ejecutar la consulta: "+consulta.GetError());
              }
            con.desconectar();
        
    }
    
    private static int GETMaximoIdEncaventaVD(){
        int xnumdoc=0;
        String consultasql="select ifnull(max(id),0) as maximo from venta_encabezado ;";
        conexionVentasDiarias con=new conexionVentasDiarias();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
               ResultSet rs= consulta.GetResultado();
                  try {
                       rs.first();
                  } catch (SQLException ex) {
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       con.desconectar();
                       return 0;
                  }       
                  try {
                       xnumdoc=rs.getInt("maximo");
                       rs.close();
                  } catch (SQLException ex) {                    
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       con.desconectar();
                       return 0;
                  }
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
            con.desconectar();
            return xnumdoc;
    }
    
    
        /**
         * An empty table gives 0, which keeps the idh arithmetic in PREPARA_NEW_IDS_en_db_hist
         * working.
         */
        private static int GETMinimoIdEncaventaVD(){
        int xnumdoc=0;
        String consultasql="select ifnull(min(id),0) as minimo from venta_encabezado ;";
        conexionVentasDiarias con=new conexionVentasDiarias();
        SQL consulta=new SQL(con.getConnection(),consultasql);
            if (consulta.GetError()==null){
               ResultSet rs= consulta.GetResultado();
                  try {
                       rs.first();
                  } catch (SQLException ex) {
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       con.desconectar();
                       return 0;
                  }       
                  try {
                       xnumdoc=rs.getInt("minimo");
                       rs.close();
                  } catch (SQLException ex) {
                       ex.printStackTrace();
                       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                       con.desconectar();
                       return 0;
                  }
            }
            else {
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
            }
            con.desconectar();
            return xnumdoc;
    }
    
     /**
      * The next Z number is the highest stored id_z plus 1, so an empty history table gives "1". A
      * failure while reading returns "0".
      */
     public static String GetNumeroZ () {
          int xnumdoc = 0;
          String consultasql = "select ifnull(max(id_z),0) as maximo from hist_venta_enca ;";
          conexion_hist con = new conexion_hist();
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
                    xnumdoc = rs.getInt("maximo");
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
          return String.valueOf(xnumdoc + 1);
     }
     
     /**
      * Counts only closed tickets whose mesa is not 'Report'. An error while positioning or
      * reading reports the table as empty.
      */
     public static boolean isVentasDiariasEmpty(){
         boolean vacio=true;
         String consultasql = "SELECT ifnull(COUNT(id),0) as cantidad FROM venta_encabezado where cerrada=1 and mesa<>'Report';";
         conexionVentasDiarias con = new conexionVentasDiarias();
          SQL consulta = new SQL(con.getConnection(), consultasql);
          if (consulta.GetError() == null) {
               ResultSet rs = consulta.GetResultado();
               try {
                    rs.first();
               } catch (SQLException ex) {
                    ex.printStackTrace();
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    con.desconectar();
                    return true;
               }
               try {
                    if(rs.getInt("cantidad")>0){
                        vacio=false;           
                    }
                    rs.close();
               } catch (SQLException ex) {
                    ex.printStackTrace();
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    con.desconectar();
                    return true;
               }catch(java.lang.NullPointerException ep){                   
                    System.out.println("se disparo exception null... ponemos negotivo la peticion");
                    con.desconectar();
                    vacio=false;
               }
          } else {
               System.out.println("error al ejecutar la consulta: " + consulta.GetError());
          }
          con.desconectar();
         return vacio;
     }
   
    
}
