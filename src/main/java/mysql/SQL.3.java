package mysql;
import clases.Idnombre;

import dratenix.Clientes;
import dratenix.PaisesWeb;
import dratenix.TipoClienteMaestro;
import dratenix.TipoDocCliente;

import melvania.Anulados;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/* @this contructor recide la conexion y el codigo de la consulta
 * @Spara crear el resultset y poder leer el resultado, siempre y cuando no venga un error en GetError que seria 
 * <b>NULL</b>
 * @rs este es el resultset
*/
public class SQL {
    private ResultSet rs;

	/**
	 * Closes ps and only logs a close failure, so cleanup never throws. A null ps is ignored.
	 */
	private static void cerrarSentencia(PreparedStatement ps) {
	    if (ps != null) {
	        try {
	            ps.close();
	        } catch (SQLException ex) {
	            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
	        }
	    }
	}

    
	/**
	 * Builds a Clientes from the current row of rs. The caller must have moved rs onto a row
	 * before calling. The connection con is used for the extra lookups of document type and
	 * nationality.
	 */
	private static Clientes get_cliente(ResultSet rs, conexion con) throws SQLException {
	    Clientes cliente = new Clientes();
	    cliente.setIdweb(rs.getInt("idweb"));
	    cliente.setEditado(rs.getBoolean("editado"));
	    cliente.setDirReferencia1(rs.getString("dir_referencia1"));
	    cliente.setDirReferencia2(rs.getString("dir_referencia2"));
	    cliente.setDirReferencia3(rs.getString("dir_referencia3"));
	    cliente.setDirReferencia4(rs.getString("dir_referencia4"));
	    cliente.setDirReferencia5(rs.getString("dir_referencia5"));
	    cliente.setDirReferencia6(rs.getString("dir_referencia6"));
	    cliente.setDirNombre2(rs.getString("dir_nombre2"));
	    cliente.setDirNombre3(rs.getString("dir_nombre3"));
	    cliente.setDirNombre4(rs.getString("dir_nombre4"));
	    cliente.setDirNombre5(rs.getString("dir_nombre5"));
	    cliente.setDirNombre6(rs.getString("dir_nombre6"));
	    cliente.setDirDireccion2(rs.getString("dir_direccion2"));
	    cliente.setDirDireccion3(rs.getString("dir_direccion3"));
	    cliente.setDirDireccion4(rs.getString("dir_direccion4"));
	    cliente.setDirDireccion5(rs.getString("dir_direccion5"));
	    cliente.setDirDireccion6(rs.getString("dir_direccion6"));
	    cliente.setDepartamentoCod(rs.getString("departamento_cod"));
	    cliente.setNombreComercial(rs.getString("nombre_comercial"));
	    cliente.setMunicipioCod(rs.getString("municipio_cod"));
	    cliente.setRazonSocialCod(rs.getString("razon_social_cod"));
	    cliente.setTipodocCod(rs.getString("tipodoc_cod"));
	    cliente.setCiudad(rs.getString("ciudad"));
	    cliente.setCodigo(rs.getString("codigo"));
	    cliente.setDireccion(rs.getString("direccion"));
	    cliente.setEmail(rs.getString("email"));
	    cliente.setEstado(rs.getShort("estado"));
	    cliente.setFechaExpedicion(rs.getDate("fecha_expedicion"));
	    cliente.setFechaNacimiento(rs.getDate("fecha_nacimiento"));
	    // razon_social_cod is also set a few lines above. Both reads take the same column, so the
	    // second one leaves the value unchanged.
	    cliente.setRazonSocialCod(rs.getString("razon_social_cod"));
	    cliente.setRazonSocial(rs.getString("razon_social"));
	    cliente.setId(rs.getInt("id"));
	    cliente.setNombre(rs.getString("nombre"));
	    cliente.setNumDoc(rs.getString("num_doc"));
	    cliente.setObservacion(rs.getString("observacion"));
	    cliente.setPrefijo(rs.getString("prefijo"));
	    cliente.setPrimerApellido(rs.getString("primer_apellido"));
	    cliente.setProvinciaEstado(rs.getString("provincia_estado"));
	    cliente.setSegundoApellido(rs.getString("segundo_apellido"));
	    cliente.setSexo(rs.getInt("sexo"));
	    cliente.setTelefono(rs.getString("telefono"));
	    cliente.setTelefono2(rs.getString("telefono2"));
	    cliente.setGiro(rs.getString("giro"));
	    cliente.setRegistro(rs.getString("registro"));
	    cliente.setNit(rs.getString("nit"));
	    cliente.setMembresia(rs.getString("membresia"));
	    cliente.setPasaporte(rs.getString("pasaporte"));

	    // tipo_cliente is read as text and parsed with Integer.valueOf. A null column throws
	    // NumberFormatException, and so does any text that is not an integer. The name and code
	    // are left empty so that later readers see non-null strings.
	    String tipo = rs.getString("tipo_cliente");
	    TipoClienteMaestro tipocliente = new TipoClienteMaestro();
	    tipocliente.setId(Integer.valueOf(tipo));
	    tipocliente.setNombre("");
	    tipocliente.setCodigo("");
	    cliente.setTipoCliente(tipocliente);

	    // Recuperar id_tipo_doc y buscar el nombre
	    TipoDocCliente idTipoDoc = new TipoDocCliente();
	    idTipoDoc.setId(rs.getInt("id_tipo_doc"));
	    
	    // Consulta para obtener el nombre del tipo de documento con el id_tipo_doc recuperado
	    SQL consulta2 = new SQL(con.getConnection(), "select nombre from silverpos.tipo_doc_cliente where id='" + rs.getString("id_tipo_doc") + "'");
	    ResultSet rs2 = consulta2.GetResultado();
	    // If no tipo_doc_cliente row matches, first() returns false and getString then throws
	    // SQLException. Nothing here catches it, so it reaches the caller of get_cliente.
	    rs2.first();
	    idTipoDoc.setNombre(rs2.getString("nombre"));
	    cliente.setIdTipoDoc(idTipoDoc);

	    // Only a NullPointerException falls back to nationality id 1 with no country name. A
	    // SQLException, such as one from a missing paises_web row, still propagates to the caller.
	    try {
	        PaisesWeb nacionalidad = new PaisesWeb();
	        nacionalidad.setId(rs.getInt("nacionalidad"));

	        SQL consulta3 = new SQL(con.getConnection(), "select pais from silverpos.paises_web where id='" + rs.getString("nacionalidad") + "'");
	        ResultSet rs3 = consulta3.GetResultado();
	        rs3.first();
	        nacionalidad.setPais(rs3.getString("pais"));
	        cliente.setNacionalidad(nacionalidad);
	    } catch (NullPointerException np) {
	        PaisesWeb nacionalidad = new PaisesWeb();
	        nacionalidad.setId(1);
	        cliente.setNacionalidad(nacionalidad);
	    }

	    return cliente;
	}

	
	/**
	 * Looks up a driver name on the ventasdiarias connection. Any id of 0 or less skips the query
	 * and returns "0". get_nombre_motorista returns "" instead and uses the main conexion.
	 */
	public static String getMotorista(int idmotorista) throws SQLException{
        String noOrden = "0";

	    if(idmotorista>0)
	    {
	        String id=String.valueOf(idmotorista);
	        String consultasql="SELECT nombre from silverpos.motoristas where id='"+id+"';";
	        conexionVentasDiarias con=new conexionVentasDiarias();
	        SQL consulta=new SQL(con.getConnection(),consultasql);
	        // GetError() being null is the only success signal used. When it is not null, the
	        // error is printed and the default value is returned.
	        if(consulta.GetError()==null)
	        {
	            ResultSet rs=consulta.GetResultado();
	            rs.first();
	            noOrden=rs.getString(1);
	            rs.close();
	        }
	        else
	        {
	            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	        }
	        con.desconectar();

	    }
	    return noOrden;
	}

	/**
	 * Returns the cantidad of a venta_detalle_plus line. Any id of 0 or less returns 0 without a
	 * query. If the id is positive but not found, first() returns false and getInt throws
	 * SQLException.
	 */
	public static Integer get_cantidad_detaplu(int idmysql) throws SQLException{
        Integer noOrden = 0;

	    if(idmysql>0)
	    {
	        String id=String.valueOf(idmysql);
	        String consultasql="SELECT cantidad from ventasdiarias.venta_detalle_plus where id='"+id+"';";
	        conexionVentasDiarias con=new conexionVentasDiarias();
	        SQL consulta=new SQL(con.getConnection(),consultasql);
	        if(consulta.GetError()==null)
	        {
	            ResultSet rs=consulta.GetResultado();
	            rs.first();
	            noOrden=rs.getInt(1);
	            rs.close();
	        }
	        else
	        {
	            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	        }
	        con.desconectar();

	    }
	    return noOrden;
	}

	/**
	 * Reads the receipt name from configuration row id 1. The value stays "" only if the query
	 * reports an error. A missing row throws on getString.
	 */
	public static String get_nombre_recibo() throws SQLException{
        String noOrden = "";
	        String consultasql="SELECT recibo_nombre as nombre from silverpos.variables_configuracion where id='1';";
	        conexion con=new conexion();
	        SQL consulta=new SQL(con.getConnection(),consultasql);
	        if(consulta.GetError()==null)
	        {
	            ResultSet rs=consulta.GetResultado();
	            rs.first();
	            noOrden=rs.getString(1);
	            rs.close();
	        }
	        else
	        {
	            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	        }
	        con.desconectar();

	    return noOrden;
	}

	public static String get_nombre_motorista(int idmotorista) throws SQLException{
        String noOrden = "";
	    if(idmotorista>0)
	    {
	        String consultasql="SELECT nombre as nombre from silverpos.motoristas where id='"+String.valueOf(idmotorista)+"';";
	        conexion con=new conexion();
	        SQL consulta=new SQL(con.getConnection(),consultasql);
	        if(consulta.GetError()==null)
	        {
	            ResultSet rs=consulta.GetResultado();
	            rs.first();
	            noOrden=rs.getString(1);
	            rs.close();
	        }
	        else
	        {
	            System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	        }
	        con.desconectar();

	    }
	    return noOrden;
	}

	public static String getfechaVengasdiarias(String xid) throws SQLException{
		  String precuentas="0";
	        String consultasql="SELECT fechatransaccion,fechanegocio from ventasdiarias.venta_encabezado where id=?";
	        conexionVentasDiarias con=new conexionVentasDiarias();
	        PreparedStatement ps=null;
	        ResultSet rs=null;
	        try
	        {
	            ps=con.getConnection().prepareStatement(consultasql);
	            ps.setString(1, String.valueOf(xid));
	            rs=ps.executeQuery();
	        }
	        catch (SQLException ex)
	        {
	            System.out.println("error al ejecutar la consulta: "+ex.getMessage());
	        }
	        if(rs!=null)
	        {
	            // The result of next() is not checked, so when no row matches xid the getString
	            // calls that follow throw SQLException. The value stays "0" only when the query
	            // itself failed and rs is null.
	            rs.next();
	            
	            String fechaneg=rs.getString("fechanegocio");
	            precuentas=rs.getString("fechatransaccion");
	            
	            System.out.println("precuentas.. antes de...:"+precuentas);
	            
	            // Keeps the date part from fechanegocio and the time part from fechatransaccion.
	            // This assumes fechatransaccion is at least 10 characters, as in "yyyy-MM-dd
	            // HH:mm:ss". For example, fechanegocio "2020-01-02" and fechatransaccion
	            // "2020-01-03 10:15:00" give "2020-01-02 10:15:00".
	            precuentas=fechaneg+precuentas.substring(10);
	            System.out.println("fecha en getfechaventadiarias  "+precuentas);
	            rs.close();
	        }
	        cerrarSentencia(ps);
	        con.desconectar();
	    
		return precuentas;
	}

	/**
	 * Returns the voided documents for one business date, with Fecha bound as a string parameter.
	 * If preparing or running the query fails, the method returns an empty list. A failure while
	 * reading rows returns the rows read up to that point.
	 */
	public static ArrayList<Anulados> getAnulados(String Fecha){
		ArrayList<Anulados>resp=new ArrayList<Anulados>();

		String consultasql="select fechatransaccion,num_doc,num_doc_electronico,uuid,serie,valor,motivo,usuarioAutorizo from silverpos_hist.anulados where fechanegocio=?";
		conexion_hist con=new conexion_hist();
		PreparedStatement ps=null;
		ResultSet rs=null;
		try
		{
		    ps=con.getConnection().prepareStatement(consultasql);
		    ps.setString(1, Fecha);
		    rs=ps.executeQuery();
		}
		catch (SQLException ex)
		{
		    System.out.println("error al ejecutar la consulta: "+ex.getMessage());
		}
		if(rs!=null) 
		{
		    try 
		    {
		       while(rs.next())
		       {
		       	Anulados reg=new Anulados();
		       	// getTime keeps only the time of day from fechatransaccion, so the date part is
		       	// dropped.
		       	reg.setFechatransaccion(rs.getTime("fechatransaccion"));
		       	reg.setNumDoc(rs.getString("num_doc"));
		       	reg.setNumDocElectronico(rs.getString("num_doc_electronico"));
		       	reg.setUuid(rs.getString("uuid"));
		       	reg.setSerie(rs.getString("serie"));
		       	reg.setValor(rs.getDouble("valor"));
		       	reg.setMotivo(rs.getString("motivo"));
		       	reg.setUsuarioAutorizo(rs.getString("usuarioAutorizo"));
		       	resp.add(reg);
		       }
		    }
		    catch (SQLException ex) 
		    {
		       ex.printStackTrace();
		       Logger.getLogger(SQL.class.getName()).log(Level.SEVERE,null,ex);
		       // On this path desconectar runs a second time just below.
		       con.desconectar();
		    }
		}
		cerrarSentencia(ps);
		con.desconectar();
		return resp;
	}

	/**
	 * Reads empresa_nombre from the configuration row with id 1. The whole query is attempted up
	 * to three times, but only a NullPointerException starts the next attempt. A SQLException
	 * leaves the method at once. If all three attempts fail, the result is "".
	 */
	public static String getNombreEmpresa() throws java.sql.SQLException {
	    String empresa="";
	    try{
	        String consultasql="select empresa_nombre as empresa,empresa_descrip_localidad as sucursal from silverpos.variables_configuracion where id='1';";
	        conexion con = new conexion();
	        SQL consulta = new SQL(con.getConnection(), consultasql);
	        if (consulta.GetError() == null) {
	            ResultSet rs = consulta.GetResultado();
	            rs.first();
	            empresa = rs.getString("empresa");
	            rs.close();
	        } else {
	            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
	        }
	        con.desconectar();
	    }catch(java.lang.NullPointerException f)
	    {
	        System.out.println("realizando segundo intento de traer la empresa....");
	        try{
	            String consultasql="select empresa_nombre as empresa,empresa_descrip_localidad as sucursal from silverpos.variables_configuracion where id='1';";
	            conexion con = new conexion();
	            SQL consulta = new SQL(con.getConnection(), consultasql);
	            if (consulta.GetError() == null) {
	                ResultSet rs = consulta.GetResultado();
	                rs.first();
	                empresa = rs.getString("empresa");
	                rs.close();
	            } else {
	                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
	            }
	            con.desconectar();
	        }catch(java.lang.NullPointerException f2)
	        {
	            System.out.println("realizando tercer.. intento de traer la empresa....");
	            try{
	                String consultasql="select empresa_nombre as empresa,empresa_descrip_localidad as sucursal from silverpos.variables_configuracion where id='1';";
	                conexion con = new conexion();
	                SQL consulta = new SQL(con.getConnection(), consultasql);
	                if (consulta.GetError() == null) {
	                    ResultSet rs = consulta.GetResultado();
	                    rs.first();
	                    empresa = rs.getString("empresa");
	                    rs.close();
	                } else {
	                    System.out.println("error al ejecutar la consulta: " + consulta.GetError());
	                }
	                con.desconectar();
	            }catch(java.lang.NullPointerException f23)
	            {
	                System.out.println("no pudimos traer la <<NOMBRE EMPRESA>>");
	            }
	            
	        }
	    }
	    
	    // If the column is null, trim throws NullPointerException here, outside every catch above.
	    return empresa.trim();
	}
	
	public static String getNombreSucursal() throws SQLException {
	    String empresa="";
	    String consultasql="select empresa_nombre as empresa,empresa_descrip_localidad as sucursal from silverpos.variables_configuracion where id='1';";
	    conexion con=new conexion();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	        ResultSet rs=consulta.GetResultado();
	        if(rs.first())
	        {
	            empresa=rs.getString("sucursal");
	        }else
	        {
	            empresa="";
	        }
	        // A sucursal that is empty or at most 2 characters long, after trimming for the empty
	        // check, counts as not configured. In that case the method returns "DEMO VERSION" and
	        // also writes tecnico=1 to the configuration row as a side effect. A null sucursal
	        // throws NullPointerException at the trim call.
	        if(empresa.trim().isEmpty()||empresa.length()<=2)
	        {
	            empresa="DEMO VERSION";
	            Ejecucion("update silverpos.variables_configuracion set tecnico=1 where id='1'",con);
	            System.out.println("estableciendo demoversion... en getNombreSucursal SQL.");
	        }
	        rs.close();
	    }
	    else
	    {
	        System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	    }
	    con.desconectar();
	    return empresa.trim();
	}
	

	
	/**
	 * Starts with a fixed default, but that default is kept only if the query reports an error. An
	 * empty soportes table makes first() return false, and getString then throws.
	 */
	public static String EMPRESA_SOPORTE() throws SQLException {
	    String empresa="Soporte Ejemplo S.A.";
	    String consultasql="SELECT empresa from silverpos.soportes limit 1;";
	    conexion con=new conexion();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null)
	    {
	        ResultSet rs=consulta.GetResultado();
	        rs.first();
	        empresa=rs.getString("empresa");
	        rs.close();
	    }
	    else
	    {
	        System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	    }
	    con.desconectar();
	    
	    return empresa;
	}

	/**
	 * Returns true when at least one hist_ingrediente_familia row has this id. A query error
	 * returns false. The existe*Hist methods below follow the same pattern for their own tables.
	 */
	public static boolean existefamiliaHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_ingrediente_familia where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}
	
	
	public static boolean existeDepartamentoHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_ingrediente_departamento where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}
	public static boolean existeSubDepartamentoHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_ingrediente_subdepartamento where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}
	
	public static boolean existeingredienteHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_ingrediente where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null)
	       {
	           try{
	               if(rs.next())
	               {
	                   existe=true;
	               }
	           }catch(java.lang.NullPointerException f)
	           {
	               
	           }


	       }
	    }
	    con.desconectar();
	    return existe;
	}
	public static boolean existerecetaHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_receta_enca where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}

	public static boolean existeUnidadMedidaHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id from silverpos_hist.hist_unidad_medida where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}
	
	public static boolean existeBodegaHist(Integer id) throws SQLException {
	    boolean existe=false;
	    String consultasql="select id,nombre from silverpos_hist.hist_bodegas where id='"+String.valueOf(id)+"'";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           if(rs.next())
	           {
	               existe=true;
	           }
	       }
	    }
	    con.desconectar();
	    return existe;
	}
	public static String getSimboloMoneda() throws SQLException {
	    String empresa="";
	    String consultasql="select simbolo_moneda as simbolo from silverpos.variables_configuracion where id='1';";
	    conexion con=new conexion();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null)
	    {
	        ResultSet rs=consulta.GetResultado();
	        rs.first();
	        empresa=rs.getString("simbolo");
	        rs.close();
	    }
	    else
	    {
	        System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	    }
	    con.desconectar();
	    
	    return empresa;
	}

	public static String formato_fechas() throws SQLException {
	    String empresa="";
	    String consultasql="select formato_fecha as formato from silverpos.variables_configuracion where id='1';";
	    conexion con=new conexion();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null)
	    {
	        ResultSet rs=consulta.GetResultado();
	        rs.first();
	        empresa=rs.getString("formato");
	        rs.close();
	    }
	    else
	    {
	        System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	    }
	    con.desconectar();
	    
	    return empresa;
	}
	
	/**
	 * This overload with no arguments returns every receta id in history. The list is empty when
	 * there are no rows or when the query reports an error.
	 */
	public static ArrayList<Integer> existerecetaHist() throws SQLException {
	    ArrayList<Integer> respuesta=new ArrayList<Integer>();
	    String consultasql="select id from silverpos_hist.hist_receta_enca";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           while(rs.next())
	           {
	               respuesta.add(rs.getInt("id"));
	           }
	       }
	    }
	    con.desconectar();
	    return respuesta;
	}
	
	public static ArrayList<Integer> existeUnidadesMedida() throws SQLException {
	    ArrayList<Integer> respuesta=new ArrayList<Integer>();
	    String consultasql="select id from silverpos_hist.hist_unidad_medida";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           while(rs.next())
	           {
	              respuesta.add(rs.getInt("id"));
	           }
	       }
	    }
	    con.desconectar();
	    return respuesta;
	}
	public static ArrayList<Integer> existIngredientesHist() throws SQLException {
	    ArrayList<Integer> respuesta=new ArrayList<Integer>();
	    String consultasql="select id from silverpos_hist.hist_ingrediente";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	       ResultSet rs=consulta.GetResultado();
	       if(rs!=null )
	       {
	           while(rs.next())
	           {
	              respuesta.add(rs.getInt("id"));
	           }
	       }
	    }
	    con.desconectar();
	    return respuesta;
	}

	/**
	 * The correlativo is returned as text exactly as stored. No increment happens here.
	 */
	public static String get_correlativoGeneral() throws SQLException{
	    String correlativo="";
	    String consultasql="select correlativo from  ventasdiarias.correlativo_general where id='1';";
	    conexionVentasDiarias con=new conexionVentasDiarias();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null)
	    {
	        ResultSet rs=consulta.GetResultado();
	        rs.first();
	        correlativo=rs.getString("correlativo");
	        rs.close();
	    }
	    else
	    {
	        System.out.println("error al ejecutar la consulta: "+consulta.GetError());
	    }
	    con.desconectar();
	    return correlativo;
	}
	/**
	 * The num_doc column goes into the tipo field of Idnombre. Callers read the document number
	 * from getTipo.
	 */
	public static ArrayList<Idnombre>getClientes() throws SQLException{
	    ArrayList<Idnombre>clientes=new ArrayList<Idnombre>();
	    String consultasql="select id,nombre,num_doc from silverpos.clientes ;";
	    conexion con=new conexion();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    if(consulta.GetError()==null) 
	    {
	        ResultSet rs=consulta.GetResultado();
	        if(rs!=null)
	        {
	            while(rs.next())
	            {
	                Idnombre idnombre=new Idnombre();
	                idnombre.setId(rs.getString("id"));
	                idnombre.setNombre(rs.getString("nombre"));
	                idnombre.setTipo(rs.getString("num_doc"));
	                clientes.add(idnombre);
	            }
	        }
	    }
	    con.desconectar();
	    return clientes;
	}
	
	/**
	 * no_documento is aliased to num_doc so the mapping matches getClientes.
	 */
	public static ArrayList<Idnombre>getClientes_Hist() throws SQLException{
	    ArrayList<Idnombre>clientes=new ArrayList<Idnombre>();
	    String consultasql="select id,nombre,no_documento as num_doc from silverpos_hist.hist_clientes ;";
	    conexion_hist con=new conexion_hist();
	    SQL consulta=new SQL(con.getConnection(),consultasql);
	    
	    if(consulta.GetError()==null) 
	    {
	        ResultSet rs=consulta.GetResultado();
	        if(rs!=null)
	        {
	            while(rs.next())
	            {
	                Idnombre idnombre=new Idnombre();
	                idnombre.setId(rs.getString("id"));
	                idnombre.setNombre(rs.getString("nombre"));
	                idnombre.setTipo(rs.getString("num_doc"));
	                clientes.add(idnombre);
	            }
	        }
	    }
	    con.desconectar();
	    return clientes;
	}
}
