package mysql;

import Controlador.pos;
import clases.FECHAS;
import clases.Idnombre;
import clases.Row_print;
import pridator.VentaEncabezado;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL {
private ResultSet rs;

 /**
  * Lists dispatch printers, storing backup_printer in the tipo field. SQL errors while reading are
  * swallowed, so the caller may get a partial or empty list, and the connection is never closed.
  */
 public static ArrayList< Idnombre> GetImpresoresDespacho(){

     ArrayList< Idnombre> respuesta= new ArrayList< Idnombre>();
       String consultasql="SELECT id,nombre,backup_printer from silverpos.impresores_despacho;";
    conexion con=new  conexion();
    SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
           try {
               ResultSet rs=consulta.GetResultado();
               // beforeFirst makes next() start at the first row regardless of where the result
               // set's cursor was left.
               rs.beforeFirst();
               while(rs.next()){
                    Idnombre of=new Idnombre();
                    of.setId(rs.getString("id"));
                    of.setNombre(rs.getString("nombre"));
                                            of.setTipo(rs.getString("backup_printer"));

                 respuesta.add(of);
               }
               rs.close();
            
           } catch (SQLException ex) {
               
           }
           
 
       }else{
         System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
       }
  
     return respuesta;
 }

  /**
   * Opens its own ventas diarias connection and closes it on both the success and the error path,
   * unless reading the row throws.
   */
  public static Date getFechaTransaccion(int idencaventa_db) throws SQLException {
      
      Date resp=null;
         String consultasql="SELECT fechatransaccion as fechat from ventasdiarias.venta_encabezado where id='"+String.valueOf(idencaventa_db)+"';";
         conexionVentasDiarias con=new conexionVentasDiarias();
         SQL consulta=new SQL(con.getConnection(),consultasql);
         if(consulta.GetError()==null){

            ResultSet rs=consulta.GetResultado();
            // A missing header makes first() return false and getTimestamp throw SQLException,
            // which propagates before desconectar runs.
            rs.first();
             resp=rs.getTimestamp(1);
            rs.close();
            
         }else{
           System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
         }
         con.desconectar();
         return resp;
     
     
  }
    



    /**
     * Fills the given header in place with print count, transaction time, cooking and
     * driver-assignment times and the closed flag. On a query error the object is left unchanged.
     */
    public static void Get_Datos_EncaVentaHist(VentaEncabezado ventaencabezado,int idencaventa_db) throws SQLException {
    
        
        String precuentas="0";  
         String consultasql="SELECT precuentas_prints,fechatransaccion as fechat,hora_cocinado,hora_asignacion_motorista,cerrada from ventasdiarias.venta_encabezado where id='"+String.valueOf(idencaventa_db)+"';";
         conexionVentasDiarias con=new conexionVentasDiarias();
         SQL consulta=new SQL(con.getConnection(),consultasql);
         if(consulta.GetError()==null){

            ResultSet rs=consulta.GetResultado();
            rs.first();
            // String.valueOf turns a NULL count into the text "null" rather than leaving it null.
            ventaencabezado.setPrecuentasPrints(String.valueOf(rs.getString("precuentas_prints")));
            ventaencabezado.setFechatransaccion(rs.getTimestamp("fechat"));
            
            ventaencabezado.setHoraCocinado(rs.getTimestamp("hora_cocinado"));
             ventaencabezado.setHoraAsignacionMotorista(rs.getTimestamp("hora_asignacion_motorista"));
             ventaencabezado.setCerrada(rs.getBoolean("cerrada"));
            
            rs.close();
            
         }else{
           System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
         }
         con.desconectar();
   
             
     
     
    }

      /**
       * Returns the latest horatransaccion among the detail lines of header id, or null when the
       * query fails. The connection belongs to the caller and is not closed here. Since MAX always
       * yields one row, a header with no lines also gives null.
       */
      public static Date getiniciotransaccion(conexionVentasDiarias cv,String id) throws SQLException {
      
          Date inicio=null;
         String consultasql="select max(horatransaccion) as fecha from ventasdiarias.venta_detalle_plus  where id_enca=?";
         conexionVentasDiarias con=cv;
         PreparedStatement ps=null;
         ResultSet rs=null;
         try{
            ps=con.getConnection().prepareStatement(consultasql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
            ps.setString(1,id);
            rs=ps.executeQuery();
         }catch(SQLException ex){
           System.out.println("error al ejecutar la consulta: "+ex.getMessage());  
         }
         if(rs!=null){
            rs.first();
            inicio= rs.getTimestamp("fecha");
            rs.close();
            ps.close();
            
         }
         return inicio;
     
  }

      
      
/**
 * Writes four connection property files that share user, password, host and port and differ only
 * in the database name: silverpos, ventasdiarias, silverpos_hist and fiscal_el_salvador. A failure
 * on one file is printed and does not stop the rest.
 */
public static void Crear_archivos_conexion(String host,String port) {
     
     
     
     // The File objects assigned to archivo are never used; each stream opens its own path under
     // the relative "root" folder, which must already exist or the write fails and is only logged.
     File archivo = new File("root"+File.separator+"conexion.conf");

 
	Properties prop = new Properties();
	OutputStream propOut = null;
 
	try {
 
	         prop.setProperty("password", "CHANGE_ME_PASSWORD");
		 prop.setProperty("usuario", "draroria");
		 prop.setProperty("base", "silverpos");
		 prop.setProperty("puerto",  port);
		prop.setProperty("servidor",host);
 
		// save properties to the "root" folder
                propOut = new FileOutputStream(new File("root"+File.separator+"conexion.conf"));
		prop.store(propOut, "Conexion");
                // close() runs only on success; when store throws, the stream stays open.
                propOut.close();
	} catch (Exception e) {
		e.printStackTrace();
                System.out.println(e.getMessage());
	}     
          
        
     
   
          archivo = new File("root"+File.separator+"conexion_vd.conf");

 
	prop = new Properties();
	propOut = null;
 
	try {
 
	         prop.setProperty("password", "CHANGE_ME_PASSWORD");
		 prop.setProperty("usuario", "draroria");
		 prop.setProperty("base", "ventasdiarias");
		 prop.setProperty("puerto",  port);
		prop.setProperty("servidor",host);
 
		// save properties to the "root" folder

                propOut = new FileOutputStream(new File("root"+File.separator+"conexion_vd.conf"));
		prop.store(propOut, "Conexion");
                propOut.close();
	} catch (Exception e) {
		e.printStackTrace();
                System.out.println(e.getMessage());
	}   
        
        
        
        
             archivo = new File("root"+File.separator+"conexion_h.conf");

 
	prop = new Properties();
	propOut = null;
 
	try {
 
	         prop.setProperty("password", "CHANGE_ME_PASSWORD");
		 prop.setProperty("usuario", "draroria");
		 prop.setProperty("base", "silverpos_hist");
		 prop.setProperty("puerto",  port);
		prop.setProperty("servidor",host);
 
		// save properties to the "root" folder

                propOut = new FileOutputStream(new File("root"+File.separator+"conexion_h.conf"));
		prop.store(propOut, "Conexion");
                propOut.close();
	} catch (Exception e) {
		e.printStackTrace();
                System.out.println(e.getMessage());
	}   
        
        
             archivo = new File("root"+File.separator+"local_server.conf");

 
	prop = new Properties();
	propOut = null;
 
	try {
 
	         prop.setProperty("password", "CHANGE_ME_PASSWORD");
		 prop.setProperty("usuario", "draroria");
		 prop.setProperty("base", "fiscal_el_salvador");
		 prop.setProperty("puerto",  port);
		prop.setProperty("servidor",host);
 
		// save properties to the "root" folder

                propOut = new FileOutputStream(new File("root"+File.separator+"local_server.conf"));
		prop.store(propOut, "Conexion");
                propOut.close();
	} catch (Exception e) {
		e.printStackTrace();
                System.out.println(e.getMessage());
	}  
        
        
     
     
     
     
 }

/**
 * Reads every document counter of one terminal, using a scrollable result set so that first() is
 * allowed.
 */
public static ArrayList<String> getcorrelativos_por_terminal(String id) throws SQLException{
    ArrayList<String> correlativos=new ArrayList<String>();
    // Index 0 is a fixed "0" placeholder so that index n lines up with document type n: index 1
    // holds correlativo and indexes 2 to 10 hold tipodoc2 to tipodoc10. When the query fails the
    // list holds only the placeholder.
    correlativos.add("0");
    String consultasql="select * from ventasdiarias.correlativo_terminal  where id=?";
     conexion con=new  conexion();
       PreparedStatement ps=null;
       ResultSet rs=null;
       try{
           ps=con.getConnection().prepareStatement(consultasql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
           ps.setString(1,id);
           rs=ps.executeQuery();
       }catch(SQLException ex){
         System.out.println("error al ejecutar la consulta: "+ex.getMessage());  
       }
       if(rs!=null){
       
           // rs.first() returns false when no row matches id; the getString calls that follow then
           // throw SQLException to the caller.
           rs.first();
           correlativos.add(rs.getString("correlativo"));
           correlativos.add(rs.getString("tipodoc2"));
           correlativos.add(rs.getString("tipodoc3"));
           correlativos.add(rs.getString("tipodoc4"));
           correlativos.add(rs.getString("tipodoc5"));
           correlativos.add(rs.getString("tipodoc6"));
           correlativos.add(rs.getString("tipodoc7"));
           correlativos.add(rs.getString("tipodoc8"));
           correlativos.add(rs.getString("tipodoc9"));
           correlativos.add(rs.getString("tipodoc10"));
           rs.close();
           ps.close();
        
       }
     return correlativos;
  
}
       
 
/**
 * Same lookup as Get_correlativo_doc_terminal, but the aumenta flag is never consulted and no
 * update is issued.
 */
public static int Get_correlativo_doc_terminalNoaumenta(Integer id,Integer idtipodoc ,boolean aumenta) throws SQLException{
    
    System.out.println("Get_correlativo_doc_terminalNoaumenta");
    int resp=0;
    String consultasql="select * from ventasdiarias.correlativo_terminal  where id="+id+";";
     conexion con=new  conexion();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
       
           ResultSet rs=consulta.GetResultado();
           rs.first();
           switch(idtipodoc){
                case 2:
                    resp=rs.getInt("tipodoc2");
                
                break;
                case 3:
                resp=rs.getInt("tipodoc3");
               
                break;
                case 4:
                resp=rs.getInt("tipodoc4");
                
                break;
                case 5:
                resp=rs.getInt("tipodoc5");
                 
                break;    
                case 6:
                resp=rs.getInt("tipodoc6");
               
                break; 
                case 7:
                resp=rs.getInt("tipodoc7");
                 
                break;
                case 8:
                resp=rs.getInt("tipodoc8");
                 
                break;
                case 9:
                resp=rs.getInt("tipodoc9");
                 
                break; 
                case 10:
                resp=rs.getInt("tipodoc10");
                 
                break; 
             
            }
           
         
           rs.close();
           con.desconectar();
        
       }else{
         System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
       }
     // The value returned is one less than the stored counter, so callers see the number the last
     // issued document used, while Get_correlativo_doc_terminal returns the stored value itself;
     // for example a stored tipodoc3 of 120 yields 119 here and 120 there. An idtipodoc outside 2
     // to 10 leaves resp at 0 and returns -1.
     return resp-1;
   
}
 
        
/**
 * Returns the current counter for document type idtipodoc (2 to 10) of terminal id and, when
 * aumenta is true, increments that column. Any other idtipodoc returns 0 and updates nothing.
 */
public static int Get_correlativo_doc_terminal(Integer id,Integer idtipodoc ,boolean aumenta) throws SQLException{
    
    int resp=0;
    String consultasql="select * from ventasdiarias.correlativo_terminal  where id="+id+";";
     conexion con=new  conexion();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
       
           ResultSet rs=consulta.GetResultado();
           rs.first();
            // The counter is read before the increment runs, so the returned number is the value
            // prior to the update; with tipodoc4 at 57 and aumenta true this returns 57 and leaves
            // 58 stored. Read and update are two separate statements on the same connection, with
            // no lock shown between them.
            switch(idtipodoc){
                case 2:
                resp=rs.getInt("tipodoc2");
                if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc2 = tipodoc2+1 where id='"+id+"';",con.getConnection());
                break;
                case 3:
                    resp=rs.getInt("tipodoc3");
                    if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc3 = tipodoc3+1 where id='"+id+"';",con.getConnection());
                break;
                case 4:
                    resp=rs.getInt("tipodoc4");
                    if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc4 = tipodoc4+1 where id='"+id+"';",con.getConnection());
                break;
                case 5:
                    resp=rs.getInt("tipodoc5");
                     if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc5 = tipodoc5+1 where id='"+id+"';",con.getConnection());
                break;    
                case 6:
                    resp=rs.getInt("tipodoc6");
                   if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc6 = tipodoc6+1 where id='"+id+"';",con.getConnection());
                break; 
                case 7:
                    resp=rs.getInt("tipodoc7");
                     if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc7 = tipodoc7+1 where id='"+id+"';",con.getConnection());
                break;
                case 8:
                    resp=rs.getInt("tipodoc8");
                     if(aumenta )
                     EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc8 = tipodoc8+1 where id='"+id+"';",con.getConnection());
                break;
                case 9:
                    resp=rs.getInt("tipodoc9");
                     if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc9 = tipodoc9+1 where id='"+id+"';",con.getConnection());
                break; 
                case 10:
                    resp=rs.getInt("tipodoc10");
                     if(aumenta )
                    EjecucionVD("update ventasdiarias.correlativo_terminal set tipodoc10 = tipodoc10+1 where id='"+id+"';",con.getConnection());
                break; 
            }
            
           
          
           rs.close();
           con.desconectar();
        
       }else{
         System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
       }
     return resp;
    
  
}
 
/**
 * Returns the ingredient cost as text, "0.00" only when the query itself fails; an unknown id
 * throws on getString after first() finds no row.
 */
public static String GET_COSTO_ingrediente(Short id) throws SQLException{
    
   String resp="0.00";
    String consultasql="select costo from silverpos.ingrediente  where id="+id+";";
     conexion con=new  conexion();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
       
           ResultSet rs=consulta.GetResultado();
           rs.first();
           resp=rs.getString("costo");
           rs.close();
        
       }else{
         System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
       }
     return resp;
    
  
}
       


   
    
    
      /**
       * Builds the printable copy of a voided history sale: a centered "Copy" banner, the header
       * fields, a separator, then the deleted items. The list always holds at least the banner,
       * even when the header is not found.
       */
      public static ArrayList<Row_print> Get_Auditoria_hist_items_borrados(int idencaventa,pos posActual) throws SQLException {
    
          ArrayList<Row_print> resp= new ArrayList<Row_print>();
         
          String consultasql;
          Row_print rcopia = new Row_print("<< "+posActual.getPosO().getIdioma().traducir("Copia")+" >>");
          rcopia.setAliniacion((byte)2);
          rcopia.setFont("FontB");
          resp.add(rcopia);
          consultasql="select * from silverpos_hist.hist_venta_enca where id='"+idencaventa+"';";
          conexion_hist con=new conexion_hist();
          SQL consulta=new SQL(con.getConnection(),consultasql);
          if(consulta.GetError()==null){

            ResultSet rs=consulta.GetResultado();
            
            while(rs.next()){
                Row_print r1;
               

                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("FechaNegocio")+": "+FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fechanegocio")));
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("FechaImpresion")+": "+FECHAS.Fecha_Hora(rs.getTimestamp("fechatransaccion")));
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                  r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Usuario")+": "+posActual.getPosO().getCursores().GetUsuario(rs.getInt("idmesero")).getNombres()+" | "+posActual.getPosO().getCursores().getVariables().var.getReciboNombreTerminal()+":"+rs.getString("terminal"));
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                 r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("TipoOrden")+": "+posActual.getPosO().getCursores().GetTipoOrden(rs.getInt("id_Ordertype")).getNombre());
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                 r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("TipoDoc")+":"+posActual.getPosO().getCursores().GetTipodoc(rs.getInt("tipodoc")).getNombre());
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                // Cliente_temporal and observacion are expected to be non-null; a SQL NULL here
                // makes isEmpty() throw.
                if(!rs.getString("Cliente_temporal").isEmpty()){
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Cliente")+": "+rs.getString("Cliente_temporal"));
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                }
                
                
                 r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Ingrese_numero_orden")+": "+rs.getString("no_orden"));
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                // Table, document number and room are printed only when greater than zero, so 0
                // means not applicable.
                if(rs.getInt("mesa")>0){
                r1 = new  Row_print(posActual.posO.getCursores().getVariables().var.getReciboNombreMesa()+": "+rs.getString("mesa"));
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                }
                
                if(!rs.getString("observacion").isEmpty()){
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Observacion")+" :" +rs.getString("observacion"));
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                }
                
                 
                if(rs.getInt("num_doc")>0){
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("NumDoc")+" :" +rs.getString("num_doc"));
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                }
                
                if(rs.getInt("no_habitacion")>0){
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Habitacion")+" :" +rs.getString("no_habitacion"));
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                }
                
                 
                r1 = new  Row_print(posActual.getPosO().getIdioma().traducir("Razones_borrados")+" :" +rs.getString("razon_anulado"));
                r1.setAliniacion((byte)2);
                r1.setFont("FontB"); 
                resp.add(r1);
                
                
                 // The text "LineaLinea" is passed as the row text rather than as a caption.
                 r1 = new  Row_print("");
                r1.setTexto("LineaLinea");
                r1.setAliniacion((byte)2);
                r1.setFont("FontA");
                resp.add(r1);
                
                // Only details with borrado=1 are listed, in secuencia order, and this second
                // query reuses the history connection of the header query.
                String sqld="select * from silverpos_hist.hist_venta_deta_plus where borrado=1 and id_enca='"+idencaventa+"' order by secuencia;";
                SQL consulta2=new SQL(con.getConnection(),sqld);
                if(consulta2.GetError()==null){
                
                    ResultSet rs2=consulta2.GetResultado();
                    // first() is used only to test whether any deleted item exists; beforeFirst()
                    // then rewinds so the while loop also visits the first row.
                    if(rs2.first()){
                    rs2.beforeFirst();
                    while(rs2.next()){
                        Row_print d= new Row_print(rs2.getInt("cantidad")+ " - "+ posActual.getPosO().getCursores().GetPlu(rs2.getInt("id_plu")).getNombre());
                        double precio=posActual.getPosO().getUtiliti().redondear_double_2_decimales(rs2.getDouble("precio"));
                        d.setTexto3(String.valueOf(precio));
                        double cant= rs2.getDouble("cantidad"); 
                        // The line total uses the price already rounded to two decimals and is
                        // rounded again; for example 3.456 becomes 3.46, and with quantity 3 gives
                        // 10.38.
                        double total= precio*cant;
                        d.setTexto4(String.valueOf(posActual.getPosO().getUtiliti().redondear_double_2_decimales(total)));
                       
                        resp.add(d);
                    }
                    }else{
                        Row_print d= new Row_print(posActual.getPosO().getIdioma().traducir("Cuenta_borrada_por_sistema"));
                        resp.add(d);
                        d= new Row_print(posActual.getPosO().getIdioma().traducir("sus_items_fueron_trasladados_a_otra_mesa"));
                        resp.add(d);  
                
                
                    
                    }
                
                }
                
            }
              
         }else{
           System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
         }
              con.desconectar();
      return resp;
      }
    
    
      /**
       * Reads the resolution-usage flag from configuration row 1, returning false when the query
       * fails or the read throws.
       */
      public static boolean usa_resoluciones(){
     boolean respuesta= false;
       String consultasql="SELECT uso_Resoluciones as res from silverpos.variables_configuracion where id='1';";
    conexion con=new  conexion();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
           try {
               ResultSet rs=consulta.GetResultado();
               rs.first();

                 respuesta=rs.getBoolean("res");
  
               rs.close();
            
           } catch (SQLException ex) {
               Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
           }
           
 
       }else{
         System.out.println("error al ejecutar la consulta: "+consulta.GetError());  
       }
             con.desconectar();
     return respuesta;
 }
 
}
