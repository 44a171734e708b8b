package mysql;

import Controlador.pos;
import clases.Idioma;
import clases.PrecioCodigo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL {

    private ResultSet rs;

    /**
     * Metodo para procesar un codigo de barra existeten
     */
    public static PrecioCodigo ProcesaCodigoBarra(String CodigoBarra, boolean guia, pos pos) {

        PrecioCodigo respuesta = new PrecioCodigo();

        if (guia == false) {
            respuesta.setCodigo(CodigoBarra);
            
            String indicador_peso="";
            String indicador_precio="";
            String mascara_peso="";
            String mascara_precio="";
            
            
            int decimales=2;
            int decimals_precio=2;
            int decimals_peso=2;
            
            if(pos!=null){
                indicador_peso=pos.posO.getCursores().getVariables().var.getIndicadorPesoCodigoBarra().trim();
                indicador_precio=pos.posO.getCursores().getVariables().var.getIndicadorPrecioCodigoBarra().trim();
                mascara_peso=pos.posO.getCursores().getVariables().var.getMascarapesocodigobarra().trim();
                mascara_precio=pos.posO.getCursores().getVariables().var.getMascarapreciocodigobarra().trim();
                
                decimales=2;
                if(pos.posO.getCursores().getVariables().var.getRoundDecimals().isEmpty()==false){
                    decimales=Integer.valueOf(pos.posO.getCursores().getVariables().var.getRoundDecimals());
                }
                
                decimals_precio=2;
                if(pos.posO.getCursores().getVariables().var.getDecimalsCodigobarraPrecio().isEmpty()==false){
                    decimals_precio=Integer.valueOf(pos.posO.getCursores().getVariables().var.getDecimalsCodigobarraPrecio());
                }
                
                decimals_peso=2;
                if(pos.posO.getCursores().getVariables().var.getDecimalsCodigobarraPeso().isEmpty()==false){
                    decimals_peso=Integer.valueOf(pos.posO.getCursores().getVariables().var.getDecimalsCodigobarraPeso());
                }
                
                
                
            }else{
                    String consultasql = "";
                    consultasql = "SELECT indicador_precio_codigo_barra,Mascara_precio_codigo_barra,indicador_peso_codigo_barra,Mascara_peso_codigo_barra,round_decimals,decimals_codigobarra_precio,decimals_codigobarra_peso from silverpos.variables_configuracion where id='1';";
                    conexion con = new conexion();
                    SQL consulta = new SQL(con.getConnection(), consultasql);
                    if (consulta.GetError() == null) {
                        try {
                            ResultSet rs = consulta.GetResultado();
                            rs.first();
                            if (rs.getRow() == 1) {
                                indicador_precio = rs.getString(1);
                                mascara_precio=rs.getString(2);
                                indicador_peso=rs.getString(3);
                                mascara_peso=rs.getString(4);
                                decimales=Integer.valueOf(rs.getString(5));
                                decimals_precio=Integer.valueOf(rs.getString(6));
                                decimals_peso=Integer.valueOf(rs.getString(7));
                                rs.close();
                            }
                        } catch (SQLException ex) {
                            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } else {
                        System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }
                    con.desconectar();
            }
            
            int totaldigitos_precio = mascara_precio.length();
            int totaldigitos_peso = mascara_peso.length();
            
            // En la mascara: X = digito del codigo, P = digito del precio, W = digito del peso
            if(CodigoBarra.length()==totaldigitos_precio + 1) {
                if (CodigoBarra.substring(0, 1).equalsIgnoreCase(indicador_precio)) {
                    int contador = 0;
                    respuesta.setCodigo("");
                    for (int i = 1; i < CodigoBarra.length(); i++) {
                        String caracter = CodigoBarra.substring(i, i + 1);
                        if (mascara_precio.substring(contador, contador + 1).equalsIgnoreCase("X")==true) {
                            respuesta.setCodigo(respuesta.getCodigo() + caracter);
                        }
                        if (mascara_precio.substring(contador, contador + 1).equalsIgnoreCase("P")==true) {
                            respuesta.setPrecio(respuesta.getPrecio() + caracter);
                        }
                        contador++;
                    }
                }
                  
                if(decimals_precio>decimales) {                    
                    try{
                        respuesta.setPrecio(respuesta.getPrecio().substring(0, respuesta.getPrecio().length()-1));
                    }catch(java.lang.StringIndexOutOfBoundsException e){
                        
                    }
                }
                
            }
            
            if(CodigoBarra.length()==totaldigitos_peso + 1){
                if (CodigoBarra.substring(0, 1).equalsIgnoreCase(indicador_peso)) {
                    int contador = 0;
                    respuesta.setCodigo("");
                    for (int i = 1; i < CodigoBarra.length(); i++) {
                        String caracter = CodigoBarra.substring(i, i + 1);
                        if (mascara_peso.substring(contador, contador + 1).equalsIgnoreCase("X")==true) {
                            respuesta.setCodigo(respuesta.getCodigo() + caracter);
                        }
                        if (mascara_peso.substring(contador, contador + 1).equalsIgnoreCase("W")==true) {
                            respuesta.setPeso(respuesta.getPeso() + caracter);
                        }
                        contador++;
                    }
                    if (respuesta.getPeso().isEmpty()==false) {
                        Double peso=0.0;
                        
                        if(decimals_peso>0){
                           
                           if(decimals_peso==1){
                               peso=Double.valueOf(respuesta.getPeso())/10;
                           }
                           if(decimals_peso==2){
                               peso=Double.valueOf(respuesta.getPeso())/100;
                           }
                           if(decimals_peso==3){
                               peso=Double.valueOf(respuesta.getPeso())/1000;
                           }
                           if(decimals_peso>=4){
                               peso=Double.valueOf(respuesta.getPeso())/10000;
                           }
                            
                           respuesta.setPeso(String.valueOf(peso));
                        }
                    }
                }
            }
            
            
        } else {

            //buscamos el id del ultimo producto con ese codigo en la tabla de guia....
            String codigoSql = CodigoBarra == null ? null : CodigoBarra.replace("\\", "\\\\").replace("'", "''");
            String consultasql = "SELECT * FROM silverpos_hist.guias_aereas where codigo='" + codigoSql + "' and idenca='0'  order by id DESC limit 1 ;";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                try {
                    ResultSet rs = consulta.GetResultado();
                    if (rs.first()) {
                        respuesta.setId(rs.getString("id"));
                        respuesta.setCodigo(CodigoBarra);
                        respuesta.setPrefijo(rs.getString("prefijo").trim());
                        respuesta.setPrecio(rs.getString("precio"));
                        respuesta.setPeso(rs.getString("libras"));
                        respuesta.setTitulo(rs.getString("titulo"));
                        respuesta.setCliente(rs.getString("cliente"));

                        rs.close();
                    } else {
                        respuesta.setId("0");
                        System.out.println("no habia registros....");
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }
        }

        return respuesta;
    }

    public static String getKeyCode(String KeyCode) {
        Idioma idioma=null;
        try {
            idioma=new Idioma("get Keycode de SQL...");
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        String nombreFormapago=idioma.traducir("Formasdepago");
        String nombreDescuento=idioma.traducir("Descuento");
        String nombreOrdenType=idioma.traducir("TipoOrden");
        String nombrePL=idioma.traducir("NivelPrecio");
        
        String lo_usa = "";
        String consultasql = "";
        String keyCodeSql = KeyCode == null ? null : KeyCode.replace("\\", "\\\\").replace("'", "''");

        consultasql = "SELECT funcion from silverpos.funciones where KeyCode='" + keyCodeSql + "';";
        
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                rs.first();
                if (rs.getRow() == 1) {
                    lo_usa = "Function :" + rs.getString(1);
                    rs.close();
                    con.desconectar();
                    return lo_usa;
                }
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        consultasql = "SELECT nombre from silverpos.formas_de_pago where KeyCode='" + keyCodeSql + "';";
        SQL consultaFormaPago = new SQL(con.getConnection(), consultasql);

        if (consultaFormaPago.GetError() == null) {
            try {
                ResultSet rsFormaPago = consultaFormaPago.GetResultado();
                rsFormaPago.first();
                if (rsFormaPago.getRow() == 1) {
                    lo_usa = nombreFormapago+" :" + rsFormaPago.getString(1);
                    rsFormaPago.close();
                    con.desconectar();
                    return lo_usa;
                }
                rsFormaPago.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultaFormaPago.GetError());
        }

        consultasql = "SELECT nombre from silverpos.descuentos where KeyCode='" + keyCodeSql + "';";
        SQL consultaDescuento = new SQL(con.getConnection(), consultasql);

        if (consultaDescuento.GetError() == null) {
            try {
                ResultSet rsDescuento = consultaDescuento.GetResultado();
                rsDescuento.first();
                if (rsDescuento.getRow() == 1) {
                    lo_usa = nombreDescuento+" :" + rsDescuento.getString(1);
                    rsDescuento.close();
                    con.desconectar();
                    return lo_usa;
                }
                rsDescuento.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultaDescuento.GetError());
        }

        consultasql = "SELECT nombre from silverpos.tipo_orden where KeyCode='" + keyCodeSql + "';";
        SQL consultaOrden = new SQL(con.getConnection(), consultasql);

        if (consultaOrden.GetError() == null) {
            try {
                ResultSet rsOrden = consultaOrden.GetResultado();
                rsOrden.first();
                if (rsOrden.getRow() == 1) {
                    lo_usa =nombreOrdenType+" :" + rsOrden.getString(1);
                    con.desconectar();
                    return lo_usa;
                }
                rsOrden.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultaOrden.GetError());
        }

        consultasql = "SELECT nombre from silverpos.price_level where KeyCode='" + keyCodeSql + "';";
        SQL consultaNivel = new SQL(con.getConnection(), consultasql);

        if (consultaNivel.GetError() == null) {
            try {
                ResultSet rsNivel = consultaNivel.GetResultado();
                rsNivel.first();
                if (rsNivel.getRow() == 1) {
                    lo_usa = nombrePL+" :" + rsNivel.getString(1);
                    rsNivel.close();
                    con.desconectar();
                    return lo_usa;
                }
                rsNivel.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultaNivel.GetError());
        }

        con.desconectar();
        return lo_usa;
    }

    public static String GetKeycodeSegunId(String id) {
        String keycode = "";
        String consultasql = "";
        String idSql = id == null ? null : id.replace("\\", "\\\\").replace("'", "''");

        consultasql = "SELECT key_code from silverpos.key_codes where id='" + idSql + "';";
        
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                rs.first();
                if (rs.getRow() == 1) {
                    keycode = rs.getString(1);
                    rs.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();
        return keycode;
    }


    public static Map parametros_conexion_silverpos() {
        File folder = new File("root");
        if (folder.exists() == false) {
            folder.mkdir();
        }
        File archivo = new File("root" + File.separator + "conexion.conf");
        if (archivo.exists() == false) {
            System.out.println("+++++++++ Archivo configuracion de conexion no existe......" + archivo);
            Properties prop = new Properties();

            OutputStream propOut = null;

            try {
                prop.setProperty("servidor", "localhost");
                prop.setProperty("puerto", "3306");
                prop.setProperty("password", "CHANGE_ME_PASSWORD");
                prop.setProperty("usuario", "draroria");
                prop.setProperty("base", "silverpos");
                
                propOut = new FileOutputStream(new File("root"+File.separator+"conexion.conf"));
                // save properties to project root folder
                prop.store(propOut, "Conexion");

                propOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        }

        Map con = new HashMap();
        FileInputStream in = null;
        try {
            Properties prop2;
            prop2 = new Properties();
            in = new FileInputStream("root"+File.separator+"conexion.conf");
            if (in != null) {
                prop2.load(in);
                if (prop2 != null) {

                    String server = "jdbc:mysql://" + prop2.getProperty("servidor", "").trim() + ":" + prop2.getProperty("puerto", "").trim() + "/" + prop2.getProperty("base", "").trim();

                    con.put("javax.persistence.jdbc.url", server);
                    con.put("javax.persistence.jdbc.password", prop2.getProperty("password", "").trim());
                    con.put("javax.persistence.jdbc.user", prop2.getProperty("usuario", "").trim());
                    con.put("ip", prop2.getProperty("servidor", "").trim());

                }
                
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        return con;
    }
    
    public static String get_ipservidor_myql(){
        String ip="";
        FileInputStream in = null;
        try {
            Properties prop2;
            prop2 = new Properties();
            in = new FileInputStream("root"+File.separator+"conexion.conf");
            if (in != null) {
                prop2.load(in);
                if (prop2 != null) {
                    ip=prop2.getProperty("servidor", "").trim();
                }
                
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        
        return ip;
    }

    public static Map parametros_conexion_hist() {
        File folder = new File("root");
        if (folder.exists() == false) {
            folder.mkdir();
        }
        File archivo = new File("root" + File.separator + "conexion_h.conf");
        if (archivo.exists() == false) {
            Properties prop = new Properties();

            OutputStream propOut = null;

            try {
                prop.setProperty("servidor", "localhost");
                prop.setProperty("puerto", "3306");
                prop.setProperty("password", "CHANGE_ME_PASSWORD");
                prop.setProperty("usuario", "draroria");
                prop.setProperty("base", "silverpos_hist");
                propOut = new FileOutputStream(new File("root"+File.separator+"conexion_h.conf"));
                // save properties to project root folder
                prop.store(propOut, "Conexion");

                propOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        }

        Map con = new HashMap();
        FileInputStream in = null;
        try {
            Properties prop2;
            prop2 = new Properties();
            in = new FileInputStream("root"+File.separator+"conexion_h.conf");
            if (in != null) {
                prop2.load(in);
                if (prop2 != null) {

                    String server = "jdbc:mysql://" + prop2.getProperty("servidor", "").trim() + ":" + prop2.getProperty("puerto", "").trim() + "/" + prop2.getProperty("base", "").trim();

                    con.put("javax.persistence.jdbc.url", server);
                    con.put("javax.persistence.jdbc.password", prop2.getProperty("password", "").trim());
                    con.put("javax.persistence.jdbc.user", prop2.getProperty("usuario", "").trim());
                    con.put("ip", prop2.getProperty("servidor", "").trim());

                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        return con;
    }

    public static Map parametros_conexion_vd() {
        File folder = new File("root");
        if (folder.exists() == false) {
            folder.mkdir();
        }
        File archivo = new File("root" + File.separator + "conexion_vd.conf");
        if (archivo.exists() == false) {
            Properties prop = new Properties();

            OutputStream propOut = null;

            try {
                prop.setProperty("servidor", "localhost");
                prop.setProperty("puerto", "3306");
                prop.setProperty("password", "CHANGE_ME_PASSWORD");
                prop.setProperty("usuario", "draroria");
                prop.setProperty("base", "ventasdiarias");
                propOut = new FileOutputStream(new File("root"+File.separator+"conexion_vd.conf"));
                // save properties to project root folder
                prop.store(propOut, "conexion_vd");

                propOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        }

        Map con = new HashMap();
        FileInputStream in = null;
        try {
            Properties prop2;
            prop2 = new Properties();
            in = new FileInputStream("root"+File.separator+"conexion_vd.conf");
            if (in != null) {
                prop2.load(in);
                if (prop2 != null) {

                    String server = "jdbc:mysql://" + prop2.getProperty("servidor", "").trim() + ":" + prop2.getProperty("puerto", "").trim() + "/" + prop2.getProperty("base", "").trim();

                    con.put("javax.persistence.jdbc.url", server);
                    con.put("javax.persistence.jdbc.password", prop2.getProperty("password", "").trim());
                    con.put("javax.persistence.jdbc.user", prop2.getProperty("usuario", "").trim());
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        return con;
    }
    
    public static String Get_primero_disponible(int idsubcategoria) {
        String id="";
        if (idsubcategoria == 0) {
            String consultasql = "select min(id) as id from silverpos.plus where nombre='' or nombre=' ';";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);

            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                try {
                    rs.first();
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    return id;
                }
                try {
                    id=rs.getString(1);
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    return id;
                }
                
                try {
                    rs.close();
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
                con.desconectar();
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }
        }
        
        return id;
    }
    
    public static String getIdioma(){
        String idioma="1";
        String consultasql = "select idioma as idioma from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
            try {
                idioma=rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return idioma;
    }
    
     public static String Get_id_pais(){
        String id_pais="";
        String consultasql = "select pais as pais from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
            try {
                id_pais=rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "1";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return id_pais;
    }
     
    public static String Get_descripcion_localidad_empresa(){
        String nombre_empresa="";
        String consultasql = "select empresa_descrip_localidad as empresa from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "";
            }
            try {
                nombre_empresa=rs.getString(1);
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return "";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return nombre_empresa;
    }
    
}
