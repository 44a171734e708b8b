package mysql;

import Controlador.pos;

import clases.Correo;
import clases.FECHAS;
import clases.Idnombre;
import clases.Utilitis;
import dratenix.Impuestos;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL{
    private ResultSet rs = null;
    
    public static void corrige_cuentas(Utilitis utiliti, pos pos) throws SQLException
    { 
        ArrayList<String> lista = new ArrayList<>();
        // cuentas que no tienen encabezado correcto@
       String consultasql="SELECT T.* FROM ventasdiarias.tempids t inner join ventasdiarias.venta_encabezado e on (e.id=t.id_enca) where e.cerrada=0;";
 
       conexionVentasDiarias con=new  conexionVentasDiarias();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
            ResultSet rs =  consulta.GetResultado();
            if(rs!=null){ 
                rs.beforeFirst();
                while(rs.next()){  
                    String update="update ventasdiarias.venta_encabezado set cerrada=1, num_doc='"+rs.getString("numdoc")+"', tipodoc='"+rs.getString("tipodoc")+"', idcajero='"+rs.getString("idcajero")+"' where id='"+rs.getString("id_enca")+"';";
                    System.out.println("update: "+update);
                    SQL.EjecucionVDNoError(update,con.getConnection());
                }
            }
        }
        con.desconectar();
        boolean imp1=false,imp2=false,imp3=false,imp4=false,imp5=false,imp6=false,imp7=false,imp8=false,imp9=false,imp10=false;
        String sqlimp="select id,inclusivo from silverpos.impuestos; ";
        conexion cons=new conexion();
        SQL consultas=new SQL(cons.getConnection(),sqlimp);
        if(consultas.GetError()==null){
             ResultSet rss =  consultas.GetResultado();
             if(rss!=null){
                rss.beforeFirst();
                 while(rss.next()){
                     if(rss.getInt("id")==1)
                       imp1=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==2)
                       imp2=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==3)
                       imp3=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==4)
                       imp4=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==5)
                       imp5=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==6)
                       imp6=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==7)
                       imp7=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==8)
                       imp8=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==9)
                       imp9=  rss.getBoolean("inclusivo");
                     if(rss.getInt("id")==10)
                       imp10=  rss.getBoolean("inclusivo");
                 }
                 rss.close();
                 cons.desconectar();
            }
        }   
        
        if(imp1 || imp2 || imp3 || imp4 || imp5 || imp6 || imp7 || imp8 || imp9 || imp10  ){
   

            String in="";
            // corregir los preciosiniciales que no coinciden con el inclusivo , es decir que le cobran impuesto y esta mal nun les cobra
            String sqlin="Select DD.id From ventasdiarias.venta_detalle_plus DD "
                   + "inner join ventasdiarias.venta_encabezado e on  e.id=DD.id_enca "
                   + "where DD.precio = DD.precioinicial "
                   + "and DD.borrado=0 "
                   + "and e.borrada=0 "
                   + "And DD.precio <> 0 "
                   + "and cerrada=1";
            conexionVentasDiarias conv=new conexionVentasDiarias();
            SQL consultav=new SQL(conv.getConnection(),sqlin);
            ResultSet rsv= consultav.GetResultado();
            rsv.beforeFirst();
            while(rsv.next()){
                 in=in+rsv.getString("id");
                 if(!rsv.isLast())
                    in=in+",";
            } 

            rsv.close();
            conv.desconectar();

            String valor="(d.precioinicial-( 0 ";
            if(imp1)
                valor=valor+" + d.tax1 ";
           if(imp2)
                valor=valor+" + d.tax2 ";
           if(imp3)
                valor=valor+" + d.tax3 ";
           if(imp4)
                valor=valor+" + d.tax4 ";
           if(imp5)
                valor=valor+" + d.tax5 ";
           if(imp6)
                valor=valor+" + d.tax6 ";
           if(imp7)
                valor=valor+" + d.tax7 ";
           if(imp8)
                valor=valor+" + d.tax8 ";
           if(imp9)
                valor=valor+" + d.tax9 ";
           if(imp10)
                valor=valor+" + d.tax10 ";
           valor=valor+") ) where d.id in ("+in+") and id>0";

           String sqlcorrige="update ventasdiarias.venta_detalle_plus d set d.precio="+valor;
           if(!in.isEmpty())
                SQL.EjecucionVDnoError(sqlcorrige);
       }

        
        
    }
    public static void actualiza_id_terms_idcajero_cuentas_cerradas(Utilitis utiliti, pos pos1) throws SQLException
    {
        
       ArrayList<String> lista = new ArrayList<>();
       ArrayList<String> lista2 = new ArrayList<>();
 
       
       String consultasql="SELECT * FROM ventasdiarias.tempids ;";
 
       conexionVentasDiarias con=new  conexionVentasDiarias();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
            ResultSet rs =  consulta.GetResultado();
            if(rs!=null){ 
                rs.beforeFirst();
                while(rs.next()){
                    // sin tax1 la cuenta se marca exenta
                    String sql2="select ifnull(sum(tax1),0) as tax1 from ventasdiarias.venta_detalle_plus where borrado=0 and id_enca='"+rs.getString("id_enca")+"'";
                    SQL consulta2=new SQL(con.getConnection(),sql2);
                    ResultSet rs2 =  consulta2.GetResultado();
                    if(rs2.first()){
                        if(rs2.getDouble("tax1")==0)
                           EjecucionVDNoError("update ventasdiarias.venta_encabezado set exenta=1 where id='"+rs.getString("id_enca")+"'",con.getConnection());
                    }
                     
                   lista.add("update ventasdiarias.venta_encabezado set terminal='"+rs.getString("idterm")+"', idcajero='"+rs.getString("idcajero")+"',cerrada=1,num_doc='"+rs.getString("numdoc")+"',tipodoc='"+rs.getString("tipodoc")+"' where id='"+rs.getString("id_enca")+"';");
                   lista2.add("delete from ventasdiarias.tempids where id='"+rs.getString("id")+"'");
                   
                }
            }
        }
       lista.forEach(op ->
        {
            SQL.EjecucionVDNoError(op,con.getConnection());     
        }
        );
       lista2.forEach(op ->
        {
            SQL.EjecucionVDNoError(op,con.getConnection());     
        }
        );
        // corecion de descuentos de las transaccoones
        ArrayList<Idnombre> descuentos= new ArrayList<>();
        consultasql="select id_encaventa,sum(valor) as total from ventasdiarias.ventas_descuentos where borrado=0 group by id_encaventa;"; 
        SQL consultad=new SQL(con.getConnection(),consultasql);
        if(consultad.GetError()==null){
            ResultSet rsd =  consultad.GetResultado();
            if(rsd!=null){ 
                 rsd.beforeFirst();
                 while(rsd.next()){
                      Idnombre reg=new Idnombre();
                      reg.setId(rsd.getString("id_encaventa"));
                      reg.setPrecio(rsd.getDouble("total"));
                      descuentos.add(reg);
                 }
            }
        }
        
        //ventasdiarias.ventas_descuentos (valor) vs ventasdiarias.venta_detalle_plus (descuento)
        ArrayList<Idnombre> Listcorregir= new ArrayList<>();
        descuentos.forEach((des)->{
            
              
            String sql1 = "select d.id,d.cantidad,d.id_plu,d.precio,d.descuento,d.id_enca,d.tax1,d.tax2,d.tax3 from ventasdiarias.venta_detalle_plus d inner join ventasdiarias.venta_encabezado e on (e.id=d.id_enca)  where d.id_enca='"+des.getId()+"' and d.borrado=0 and e.borrada=0 and e.cerrada=1";
            SQL consultades1 = new SQL(con.getConnection(), sql1);
            
            if(consultades1.GetError()==null){
                ResultSet rsdes1 = consultades1.GetResultado();
                if(rsdes1!=null){
                    
                     try {
                         Listcorregir.clear();
                          rsdes1.beforeFirst();
                         while(  rsdes1.next()  ){
                             
                             
                             if ( pos1.getPosO().getCursores().GetPlu(rsdes1.getInt("id_plu")).getAplicaDescuentos()    ){
                                 Idnombre reg1=new Idnombre();
                                 reg1.setId(rsdes1.getString("id"));
                                 reg1.setPrecio(rsdes1.getDouble("precio")*rsdes1.getInt("cantidad")+rsdes1.getDouble("tax1"));
                                 reg1.setTipo(rsdes1.getString("id_plu"));
                                 if(reg1.getPrecio()>0)
                                     Listcorregir.add(reg1);
                             }
                             
                             des.setSumaTemp(  utiliti.redondear_double_2_decimales(des.getSumaTemp())+utiliti.redondear_double_2_decimales(rsdes1.getDouble("descuento"))  );
                        
                             des.setCantidad( des.getCantidad()+1 );
                         }
                         
                         if( des.getCantidad()>0   ){
                             Double diferencia=  Math.abs(des.getSumaTemp() - utiliti.redondear_double_2_decimales(des.getPrecio()) );
                            if ( diferencia > 0.03  ){
                                
                            SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set descuento='0.00' where id_enca='"+des.getId()+"';",con.getConnection());
                            // aplicar 
                              Listcorregir.forEach((corr)->{
                                   if (corr.getPrecio() <=des.getPrecio()  ) {
                                       
                                          SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set descuento='"+utiliti.redondear_double_2_decimales_texto(corr.getPrecio())+"' where id='"+corr.getId()+"';",con.getConnection());
                                          System.out.println("update ventasdiarias.venta_detalle_plus set descuento='"+utiliti.redondear_double_2_decimales_texto(corr.getPrecio())+"' where id='"+corr.getId()+"';");
                                         des.setPrecio(des.getPrecio()-corr.getPrecio());
                                       
                                   }else {
                                       if(des.getPrecio()>0){ 
                                       System.out.println("<< update ventasdiarias.venta_detalle_plus set descuento='"+des.getPrecio()+"' where id='"+corr.getId()+"' >>"+pos1.getPosO().getCursores().GetPlu(Integer.valueOf(corr.getTipo()) ).getNombreCorto());
                                       SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set descuento='"+des.getPrecio()+"' where id='"+corr.getId()+"';",con.getConnection());
                                       des.setPrecio(0.00);
                                       
                                       }
                                   }
                                       
                               });
                                                             
                            }
                         }
                         
                     } catch (SQLException ex) {
                        ex.printStackTrace();
                     }
                }
            }
        });
        if ( (( Impuestos   )   pos1.posO.getCursores().getListaImpuestos().get(0) ).getInclusivo()  ){  
            String sqlcorrige="select d.id,d.precio,d.tax1,d.precioinicial,d.id_enca from ventasdiarias.venta_detalle_plus d "
                    + "inner join venta_encabezado e on(e.id=d.id_enca)"
                    + " where e.cerrada=1 and e.anulado=0 and e.borrada=0 and d.borrado=0 and tax1>0 and precio=precioinicial;";
            SQL consultades=new SQL(con.getConnection(),sqlcorrige);
            if(consultades.GetError()==null){
                ResultSet rsdes =  consultades.GetResultado();
                if(rsdes!=null){ 
                    while(rsdes.next()){ 
                        System.out.println("corrigiendo: update ventasdiarias.venta_detalle_plus set precio=precioinicial-tax1 where id='"+rsdes.getString("id")+"';");
                        SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set precio=precioinicial-tax1 where id='"+rsdes.getString("id")+"';",con.getConnection());

                    }
                }
            }
        }
              

        // Correccion de montos total vs montos de pagos aplicados
        String sql="Select T.*, T.plus - T.pagos Diferencia From (Select E.id, E.num_doc, E.no_orden ,"
                + "Sum(D.precio * D.cantidad) subTotal,Sum(D.propina) propina,Sum(D.descuento) descuentos,Sum(D.tax1) tax1,Sum(D.tax2) tax2,"
                + "Sum(D.tax3) tax3,Sum(D.tax4) tax4,Sum(D.tax5) tax5,"
                + "Sum(D.tax6) tax6,Sum(D.tax7) tax7,Sum(D.tax8) tax8,Sum(D.tax9) tax9,Sum(D.tax10) tax10";
       sql=sql+",ifnull(Sum((D.cantidad * precio) - D.descuento + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) + D.propina),0) plus,"
                 + "ifnull((Select Sum(P.valor) From ventasdiarias.venta_detalle_pagos P  Where P.id_encaventa = E.id ),0) pagos From ventasdiarias.venta_encabezado E "
                 + "Inner Join ventasdiarias.venta_detalle_plus D On D.id_enca = E.id Where E.anulado = false And D.borrado  = false  and e.cerrada=1 Group By E.id Order By E.id Asc) T Where T.plus <> T.pagos ;";
        SQL consultades=new SQL(con.getConnection(),sql);
        if(consultades.GetError()==null){
            ResultSet rsdes =  consultades.GetResultado();
            if(rsdes!=null){
                while(rsdes.next()){
                    if(Math.abs(rsdes.getDouble("diferencia"))>0.02){   // se ajustan las transacciones con diferencia mayor a 0.02
                            SQL.EjecucionVD("delete from ventasdiarias.venta_detalle_pagos where id>0 and id_encaventa='"+rsdes.getString("id")+"'" , con.getConnection());
                            System.out.println("INGRESANDO PAGOS A TRANSACCION :  id="+rsdes.getString("id")+" CON DIFENCIA DE "+rsdes.getString("diferencia"));
                            SQL.EjecucionVDNoError("insert into ventasdiarias.venta_detalle_pagos (id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre) select id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre from ventasdiarias.venta_detalle_pagos_resp where id_encaventa='"+rsdes.getString("id")+"'",con.getConnection()); // vuelve a spoerar las respuestas de tarjetas
                    }
                }
            }
        }
        
       // repatriacion del valor desde el audit
       consultades=new SQL(con.getConnection(),sql);
       if(consultades.GetError()==null){
           ResultSet rsdes =  consultades.GetResultado();
           if(rsdes!=null){
                boolean yaborro=false;
                while(rsdes.next()){
                    if(Math.abs(rsdes.getDouble("diferencia"))>0.05){   // se ajustan todas las transacciones que tienen problemas
                            yaborro=false;
                            SQL consultaudit=new SQL(con.getConnection(),"SELECT idh as idfpago,texto4 as valor  FROM ventasdiarias.venta_detalle_auditoria where id_enca='"+rsdes.getString("id")+"' and idh<>'0'   and texto4<>''");
                            System.out.println("SELECT idh as idfpago,texto4 as valor  FROM ventasdiarias.venta_detalle_auditoria where id_enca='"+rsdes.getString("id")+"' and idh<>'0'");
                            ResultSet rsaudit=consultaudit.GetResultado();
                            if(rsaudit!=null){
                                rsaudit.beforeFirst();
                                while(rsaudit.next()){
                                    String  xid_forma_pago=rsaudit.getString("idfpago");
                                    String  xvalor=rsaudit.getString("valor");
                                    String  xid_encaventa=rsdes.getString("id");                               
                                    String sqlp="insert into ventasdiarias.venta_detalle_pagos (id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre)";
                                    sqlp=sqlp+" values ('"+xid_forma_pago+"','";
                                    sqlp=sqlp+xvalor+"','";
                                    sqlp=sqlp+xid_encaventa+"','";
                                    sqlp=sqlp+"','";
                                    sqlp=sqlp+"','";
                                    sqlp=sqlp+"','";
                                    sqlp=sqlp+"','";
                                    sqlp=sqlp+"')";
                                    if(rsaudit.getInt("idfpago")<20 ){
                                        if(yaborro==false){
                                            SQL.EjecucionVD("delete from ventasdiarias.venta_detalle_pagos where id>0 and id_encaventa='"+rsdes.getString("id")+"'" , con.getConnection());
                                            yaborro=true;
                                        }
                                        SQL.EjecucionVDNoError(sqlp,con.getConnection());
                                    }
                                }
                            }
                    }
                }
        
           }
       }
        
       
       con.desconectar();
    }

    public static Correo get_objetoCorreo() throws SQLException{
        
       Correo correo= new Correo();
       
       String consultasql="SELECT * from silverpos.variables_configuracion where id=1";
       conexionVentasDiarias con=new  conexionVentasDiarias();
       SQL consulta=new SQL(con.getConnection(),consultasql);
       if(consulta.GetError()==null){
            ResultSet rs =  consulta.GetResultado();
            if(rs!=null){ 
                if(rs.first()){
                    correo.setMail_user(rs.getString("gmailuser"));
                    correo.setMail_pasw(rs.getString("gmailpasw"));
                    correo.setMail_port(rs.getString("smtpport"));
                    correo.setMail_server(rs.getString("servidorsmtp"));
                }
            }
        }
        
       con.desconectar();
       return correo;
       
    }
    
    public static String get_html_confirmacionreserva(){
        String resp="";
        String consultasql="SELECT htmlconfirmacionreservacion as texto from silverpos.hotel_acuerdo where id=1";
        conexionVentasDiarias con=new  conexionVentasDiarias();
        SQL consulta=new SQL(con.getConnection(),consultasql);
        if(consulta.GetError()==null){
            ResultSet rs =  consulta.GetResultado();
            if(rs!=null){   
                 try {
                     if( rs.first() )
                         resp = rs.getString("texto");
                 } catch (SQLException ex) {
                     ex.printStackTrace();
                 }
            }
        }
        con.desconectar();
        return resp;   
    }
    public static boolean IsSalidaAhoradeReservacion(String id) throws SQLException, ParseException  {
        boolean resp=false;
        String fecha=FECHAS.FechaNegocioString();
        String consultasql="SELECT id  from silverpos_hist.hotel_enca_reservaciones where id=? and fecha_check_out=?";
        conexionVentasDiarias con=new  conexionVentasDiarias();
        try (PreparedStatement ps = con.getConnection().prepareStatement(consultasql)) {
            ps.setString(1, id);
            ps.setString(2, fecha);
            try (ResultSet rs = ps.executeQuery()) {
                if( rs.next() )
                    resp = true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        con.desconectar();
        return resp;   
    }
   
    public static int getTipoCosto() {
        int respuesta=0;
         String consultasql="SELECT tipo_costo from silverpos.variables_configuracion where id='1';"; 
        conexion con=new conexion();  
        SQL consulta=new SQL(con.getConnection(),consultasql);
        if(consulta.GetError()==null){
            try { 
                ResultSet rs = consulta.GetResultado();  
                rs.first();
                respuesta=rs.getInt("tipo_costo");
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }else
            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
        
        con.desconectar();
        return respuesta;
    }

    public static ArrayList<Idnombre> get_plus_en_promocion(String idpromo){
        ArrayList<Idnombre> plus=new ArrayList<>();
        String sql="select id,codigo_barra,nombre,precio1 from silverpos.plus where idpromo=?";
        conexion con=new conexion(); 
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            ps.setString(1, idpromo);
            try (ResultSet rs = ps.executeQuery()) {
                while( rs.next() ){
                    Idnombre reg=new Idnombre();
                    reg.setId(rs.getString("id"));
                    reg.setNombre(rs.getString("nombre"));
                    reg.setTipo(rs.getString("codigo_barra"));
                    reg.setPrecio(rs.getDouble("precio1"));
                    plus.add(reg);
                }
            }
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: "+ex.getMessage());
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        con.desconectar();
        return plus;
    } 

    public static String get_formatofecha_DD_MM_YYY(){
         
            String xnumdoc = "2";
            String consultasql="SELECT formato_fecha FROM silverpos.variables_configuracion where id=1;";   
            conexion con=new conexion(); 
            SQL consulta=new SQL(con.getConnection(),consultasql);
            if(consulta.GetError()==null){
                ResultSet rs =  consulta.GetResultado(); 
                try {
                    rs.first();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    con.desconectar();
                    return "0";
                }
                try {
                    xnumdoc=rs.getString("formato_fecha");
                    rs.close();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    con.desconectar();
                    return "0";
                }
            }else
                System.out.println("error al ejecutar la consulta: "+consulta.GetError());
        
        
            con.desconectar();
            if (xnumdoc.equalsIgnoreCase("1")) xnumdoc = "MM-dd-yyyy";
            if (xnumdoc.equalsIgnoreCase("2"))   xnumdoc = "dd-MM-yyyy";
            if (xnumdoc.equalsIgnoreCase("3"))   xnumdoc = "yyyy-MM-dd";
            return xnumdoc;
    } 

    
}
