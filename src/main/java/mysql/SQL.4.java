package mysql;
import clases.Cursores;
import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL {
    private ResultSet rs;
    
    public static String idsucursal() throws SQLException {String respuesta=""; String consultasql="";
                    
         consultasql="select empresa_num_localidad as nombre from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
            ResultSet rs = consulta.GetResultado(); 
            if(rs.first()) {
                respuesta=rs.getString("nombre");
            }
            
            rs.close(); con.desconectar(); 
        }else System.out.println("error al ejecutar la consulta: "+consulta.GetError());
       
    return respuesta;
    }
   
     public static String get_nombre_documentoprint(int idDocumentoPrint) throws SQLException {String respuesta=""; String consultasql="";
                    
         consultasql="select nombre from silverpos.documentos_impresion where id='"+String.valueOf(idDocumentoPrint)+"';";
        conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
            ResultSet rs = consulta.GetResultado(); 
            
            if(rs.first()) {
                respuesta=rs.getString("nombre");
            }
            
            rs.close(); con.desconectar(); 
        }else System.out.println("error al ejecutar la consulta: "+consulta.GetError());
       
    return respuesta;
    }
   
     
    public static Idnombre hay_un_cajero_asigando(String idterminal) { Idnombre asignado= new Idnombre(); asignado.setId("0"); 
                    
        String consultasql="select id_cajero_asignado as id,monto from ventasdiarias.terminal_cajero where id_terminal='"+idterminal+"' ";
        System.out.println(consultasql);
        conexionVentasDiarias con = new conexionVentasDiarias();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
            try {
                ResultSet rs = consulta.GetResultado(); 
                if(rs.first()) { asignado.setId(rs.getString("id")); asignado.setTipo(rs.getString("monto"));} //es el monto de base 
                rs.close();     
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        
        }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
    return asignado;
    }
	
     public static Idnombre getDocumentoImpresion(int idDocumentoPrint) { Idnombre DocumentoImpresion= new Idnombre(); 
                    
        String consultasql="select id,nombre,nombre_archivo as tipo from silverpos.documentos_impresion where id='"+idDocumentoPrint+"' ";
        
        conexionVentasDiarias con = new conexionVentasDiarias();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
            try {
                ResultSet rs = consulta.GetResultado(); 
                if(rs.first()) {
                    DocumentoImpresion.setId(rs.getString("id")); 
                    DocumentoImpresion.setNombre(rs.getString("nombre"));
                    DocumentoImpresion.setTipo(rs.getString("tipo"));
                }
                rs.close();     
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        
        }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
    return DocumentoImpresion;
    }
    
     
     public static String get_correlativo_tipodoc(Integer id,int tipo){String correlativo="";
        return "";
    }
    
      public static void depura_log(String texto){
            texto="--"+texto+"--\n"; 
           
            File fichero = new File("log_transaccion.txt");
                        
                        if(!fichero.exists()) {
                            try {
                                  new BufferedWriter(new FileWriter(fichero));
                                    
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        
                        } if(fichero.exists()) {
                            FileWriter fw=null; try {fw = new FileWriter(fichero.getAbsoluteFile(),true);
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }

                            try {fw.write(texto+" "+FECHAS.HoraActual()+"\n");
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            try {fw.close();
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }

                        } 
            
        
        }
      
       public static void loading_lot(String texto){
            texto="--"+texto+"--  "+FECHAS.HoraActual()+"\n"; 
             
            File fichero = new File("loadin_log.txt");
                        
                        if(fichero.exists()) {
                            FileWriter fw=null; try {fw = new FileWriter(fichero.getAbsoluteFile(),true);
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }

                            try {fw.write(texto);
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            try {fw.close();
                            } catch (IOException ex) {
                                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                            }

                        } 
            
        
        }
                     
    
    
    public static String Get_maxid_deta_built_report(){String idmaximo="";
          String consultasql="select max(id) as id from silverpos.deta_built_report";
        conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){ 
            ResultSet rs;
            try {
                rs = consulta.GetResultado();
                if(rs.first()) {idmaximo=rs.getString("id");}
                rs.close();  
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }else {
            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
        }
        return idmaximo;
    }
             
    
         public static int get_total_registro_detapluvd(String tabla){int regegistro=0;
          String consultasql="select count(id) as total from ventasdiarias."+tabla+";";
        conexionVentasDiarias con = new conexionVentasDiarias();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){ 
            ResultSet rs;
            try {
                rs = consulta.GetResultado();
                if(rs.first()) {regegistro=rs.getInt("total");}
                rs.close();  
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }else {
            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
        }
        return regegistro;
    }
       
       
     
      public static Short get_primer_disponible_plu(short subcategoriaPluId){Short respuesta=0;
          String consultasql="select min(id) as id from silverpos.plus where nombre='' and id>(SELECT min(id) FROM silverpos.plus where subcategoria_plu_id='"+subcategoriaPluId+"');";  
        System.out.println(consultasql);
        conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){ 
            ResultSet rs;
            try {
                rs = consulta.GetResultado();
                if(rs.first()) {respuesta=rs.getShort("id");}
                rs.close();  
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }else {
            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
        }
        return respuesta;
    }
       
       
      public static String GetNombreModificador(String id){String respuesta="";
          String consultasql="select nombre from silverpos.modificadores_enca where id='"+id+"';";
       conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){ 
            ResultSet rs;
            try {
                rs = consulta.GetResultado();
                if(rs.first()) {respuesta=rs.getString("nombre");}
                rs.close();  
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }else {System.out.println("error al ejecutar la consulta: "+consulta.GetError());}
        
        return respuesta;
    }
       
      
      
      
      public static Idnombre valida_mesa(String nummesa, Integer id, Cursores cursores){ Idnombre resp =new Idnombre();resp.setId("");resp.setNombre("");resp.setTipo("");
        String consultasql="select id, idmesero from ventasdiarias.venta_encabezado where cerrada=0 and mesa='"+nummesa+"' and idmesero<>'"+id+"';";
        System.out.println(consultasql);
        conexionVentasDiarias con = new conexionVentasDiarias();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){ 
            ResultSet rs;
            try {
                rs = consulta.GetResultado();
                if(rs.first()) { //tenemos un mesero con este numero de mesa trabajando no se puede asignar el numero de la mesa     idmesero
                    resp.setId(rs.getString("idmesero"));
                    resp.setNombre(cursores.GetUsuario(rs.getInt("idmesero")).getNombres());
                    }
                rs.close();  
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }else { System.out.println("error al ejecutar la consulta: "+consulta.GetError());}
        return resp;
    }
      
     
      
    public static ArrayList<Idnombre> GETsubcategorias_Idnombre_specialinstruccion(){ArrayList<Idnombre>arrayList=new ArrayList<>();
  
        
         String consultasql="SELECT id,nombre,xusage FROM silverpos.subcategoria_plu where id>0;";
         conexion con = new conexion();    
        SQL consulta2 = new SQL (con.getConnection(),consultasql);    
            if(consulta2.GetError()==null){
                try {
                    ResultSet rs2 = consulta2.GetResultado();
                                rs2.beforeFirst();
                                while(rs2.next()){
                                    String id=rs2.getString("id");
                                    String nombre=rs2.getString("nombre");
                                    String uso=rs2.getString("xusage");
                                    if(uso.equalsIgnoreCase("2") && !nombre.isEmpty()){//categoria para especial
                                        Idnombre reg= new Idnombre(); reg.setId(id); reg.setNombre(nombre); arrayList.add(reg);
                                    }
                                }
                rs2.close(); con.desconectar();
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
                }else System.out.println("error al ejecutar la consulta: "+consultasql);
        return arrayList;
    }
    
    
       public static String getidmodificador_disponible(){
             String id="";
           String consultasql="select min(id) as id from silverpos.modificadores_enca where nombre=''";
           conexion con = new conexion();    
           SQL consulta = new SQL (con.getConnection(),consultasql);    
             if(consulta.GetError()==null){ 
       
                try {
                    ResultSet rs = consulta.GetResultado();
                    if(rs.first()) {
                        id=rs.getString("id");
                    }
                rs.close();  
                } catch (SQLException e) {}
           }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
       return id;
       }
    
  
     
    public static String get_iddisponible_subcategoria(){
             String id="";
           String consultasql="select min(id) as id from silverpos.subcategoria_plu where nombre=''  and id>50";
           conexion con = new conexion();    
           SQL consulta = new SQL (con.getConnection(),consultasql);    
             if(consulta.GetError()==null){ 
            
                try {
                    ResultSet rs = consulta.GetResultado();
                    if(rs.first()) {
                        id=rs.getString("id");
                     }
                rs.close();  
                } catch (SQLException e) {}
           }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
       return id;
       }
    
    
   public static String GETdesdeHasta_mes(Idioma idioma, String formato,int idterminal,String mes,String ano) throws SQLException {String respuesta=idioma.traducir("Desde")+" "; String consultasql="";
        
        if(idterminal==0){
            consultasql="select max(d.horatransaccion) as maximo, min(d.horatransaccion) as minimo from silverpos_hist.hist_venta_deta_plus d "
                + "inner join silverpos_hist.hist_venta_enca e on (e.id=d.id_enca) "
                + "where e.cerrada='1'  and year(e.fechanegocio)='"+ano+"' and month(e.fechanegocio)='"+mes+"';";
        }else {
                consultasql="select max(d.horatransaccion) as maximo, min(d.horatransaccion) as minimo from silverpos_hist.hist_venta_deta_plus d "
                + "inner join silverpos_hist.hist_venta_enca e on (e.id=d.id_enca) "
                + "where e.cerrada='1' and e.terminal='"+String.valueOf(idterminal)+"' and year(e.fechanegocio)='"+ano+"' and month(e.fechanegocio)='"+mes+"';";
        }
      conexion_hist con = new conexion_hist();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
            ResultSet rs = consulta.GetResultado();  rs.first();
            respuesta+=de_hasta_formato(rs.getString(2),formato).trim()+" "+idioma.traducir("Hasta").trim()+" "+de_hasta_formato(rs.getString(1),formato).trim(); 
           
        rs.close(); con.desconectar();
        }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
        return respuesta;
    }
   
    
     public static String get_iddisponible_plu(){
             String id="";
           String consultasql="select min(id) as id from silverpos.plus where nombre=''  and id>'6000'";
           conexion con = new conexion();    
           SQL consulta = new SQL (con.getConnection(),consultasql);    
             if(consulta.GetError()==null){ 
            
                try {
                    ResultSet rs = consulta.GetResultado();
                    if(rs.first()) {
                        id=rs.getString("id");
                     }
                rs.close();  
                } catch (SQLException e) {}
           }else System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
       return id;
       }
    
     
   
   
  public static void Actualiza_varibles_factura_electronica(String idpais){int fac=0;

      
        String consultasql="select factura_electronica as fac from silverpos.paises_web where id='"+idpais+"'";
        conexion con = new conexion();    
        SQL consulta = new SQL (con.getConnection(),consultasql);    
        if(consulta.GetError()==null){
        
                try {
                    ResultSet rs = consulta.GetResultado();
                    if(rs.first()) { fac= rs.getInt("fac");}
                    rs.close(); 
                } catch (SQLException e) {}
        }else  System.out.println("error al ejecutar la consulta: "+consulta.GetError()); 
        
   
        if(fac==0) { //si no esta activa la factura electronics hay que borrar las varibles para los servicios web
            Ejecucion("update silverpos.variables set valor='0' where id='15'");
            Ejecucion("update silverpos.variables set valor='0' where id='14'");  
            Ejecucion("update silverpos.variables_configuracion set facelectronica=false where id=1;"); 
        }
    }
    
    
  
    public static void igualar_registros_en_tablas_hist() throws SQLException{
       System.out.println("igualando registros en hist....");
        int plus=0,plus_hist=0,ingredientes=0,ingredientes_hist=0,cat_plus=0,subcat_plus=0, 
            depto_ingredientes=0,cat_ingredientes=0,subcat_ingredientes=0, recetas=0,  recetas_hist=0,  
            clientes=0, clientes_hist=0,proveedores=0,proveedores_hist=0; String sql="";
 
         sql="SELECT"
        + "(SELECT COUNT(*) FROM silverpos.plus ) as plus,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_ingrediente ) as ingredientes,"
        + "(SELECT COUNT(*) FROM silverpos.categoria_plus ) as cat_plus,"
        + "(SELECT COUNT(*) FROM silverpos.subcategoria_plu ) as subcat_plus,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_ingrediente_departamento ) as cat_ingredientes,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_ingrediente_subdepartamento ) as subcat_ingredientes,"
        + "(SELECT COUNT(*) FROM silverpos.clientes ) as clientes_silverpos,"
        + "(SELECT COUNT(*) FROM silverpos.proveedores ) as proveedores_silverpos,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_productos ) as plus_hist,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_clientes ) as clientes_hist,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_proveedores ) as proveedores_hist,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_ingrediente ) as ingredientes_hist,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_receta_enca ) as recetas_hist,"
        + "(SELECT COUNT(*) FROM silverpos_hist.hist_receta_enca) as recetas;";   
        
           
                conexion con = new conexion();    //consultar los registros que tendra cada grupo de cosas, para entonces agregar los fakes
                SQL consulta = new SQL (con.getConnection(),sql);    
                if(consulta.GetError()==null){
                        ResultSet rs = consulta.GetResultado();  
                        if(rs.first()) { 
                                plus=rs.getInt("plus"); plus_hist=rs.getInt("plus_hist");
                                ingredientes=rs.getInt("ingredientes"); ingredientes_hist=rs.getInt("ingredientes_hist");
                                cat_plus=rs.getInt("cat_plus"); subcat_plus=rs.getInt("subcat_plus");
                                cat_ingredientes=rs.getInt("cat_ingredientes"); subcat_ingredientes=rs.getInt("subcat_ingredientes");
                                recetas=rs.getInt("recetas");
                                clientes=rs.getInt("clientes_silverpos"); proveedores=rs.getInt("proveedores_silverpos");
                                clientes_hist=rs.getInt("clientes_hist"); proveedores_hist=rs.getInt("proveedores_hist");
                                recetas_hist=rs.getInt("recetas_hist");
                         }
                rs.close();con.desconectar();
                        
                        
                        /* solo agregamos faltantes */
                        if(clientes>clientes_hist){   sql="insert into silverpos_hist.hist_clientes (nombre,no_documento) values ";
                                                int diferencia= (clientes-clientes_hist)+1;
                                                    for(int i=0;i<diferencia;i++){
                                                       if(i+1==diferencia) sql+="('','');";
                                                       else sql+="('',''),"; 
                                                   } 
                                               EjecucionHIST(sql);
                                            }
                        if(proveedores>proveedores_hist){  sql="insert into silverpos_hist.hist_proveedores (nombre) values "; 
                                                int diferencia= (proveedores-proveedores_hist)+1;
                                                    for(int i=0;i<diferencia;i++){
                                                        if(i+1==diferencia) sql+="('');";
                                                        else sql+="(''),"; 
                                                    } 
                                                 EjecucionHIST(sql);
                                             }
                              
                          if(isretail()){ 
                            if(plus>ingredientes){ sql="insert into silverpos_hist.hist_ingrediente (codigo,nombre,ingrediente_subDepartamento_id) values ";
                                                int diferencia= (plus-ingredientes)+1; 
                                                    for(int i=0;i<diferencia;i++){
                                                       if(i+1==diferencia) sql+="('','','1');";
                                                       else sql+="('','','1'),"; 
                                                   } 
                                             EjecucionHIST(sql);                                                  
                                          }
                                              
                            if(plus>recetas){  sql="insert into silverpos_hist.hist_receta_enca (nombre) values "; 
                                                int diferencia= (plus-recetas)+1;
                                                    for(int i=0;i<diferencia;i++){
                                                        if(i+1==diferencia) sql+="('');";
                                                        else sql+="(''),"; 
                                                    } 
                                                EjecucionHIST(sql);
                                            }
                          }else{ 
                                    if(ingredientes>ingredientes_hist){ sql="insert into silverpos_hist.hist_ingrediente (codigo,nombre,ingrediente_subDepartamento_id) values ";
                                                       int diferencia= (ingredientes-ingredientes_hist)+1; 
                                                           for(int i=0;i<diferencia;i++){
                                                              sql+="('','','1')";
                                                              if(i+1==diferencia) sql+=";";
                                                             else sql+=",";
                                                          } 
                                             EjecucionHIST(sql);
                                             }

                                if(recetas>recetas_hist){  sql="insert into silverpos_hist.hist_receta_enca (nombre) values "; 
                                                int diferencia= (recetas-recetas_hist)+1;
                                                    for(int i=0;i<diferencia;i++){
                                                        if(i+1==diferencia) sql+="('');";
                                                        else sql+="(''),"; 
                                                    } 
                                            EjecucionHIST(sql);
                                            }
                          }
                        
                          if(cat_plus>cat_ingredientes){ sql="insert into silverpos_hist.hist_ingrediente_departamento (codigo,nombre) values ";
                                                    int diferencia= (cat_plus-cat_ingredientes)+1; 
                                                        for(int i=0;i<diferencia;i++){
                                                           if(i+1==diferencia) sql+="('','');";
                                                           else sql+="('',''),"; 
                                                       } EjecucionHIST(sql);
                                                }
                         if(subcat_plus>subcat_ingredientes){ sql="insert into silverpos_hist.hist_ingrediente_subdepartamento (codigo,nombre,ingrediente_departamento_id) values ";
                                                     int  diferencia= (subcat_plus-subcat_ingredientes)+1; 
                                                            for(int i=0;i<diferencia;i++){
                                                               if(i+1==diferencia) sql+="('','','1');";
                                                               else sql+="('','','1'),"; 
                                                           } EjecucionHIST(sql); 
                                                  }
                                 
                }
                else System.out.println("error al ejecutar la consulta: "+consulta.GetError());
          
    }
 
     
}
