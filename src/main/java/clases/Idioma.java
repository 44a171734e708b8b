/*
 * Builds the table of user-facing text. Construction reads four receipt labels and a language code
 * from the configuration row with id 1, then loads the matching properties file from the classpath
 * into this Properties object. traducir then answers lookups: the four receipt labels come from
 * the database values, other keys from the loaded properties, and unknown keys come back as given.
 */
package clases;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;

import mysql.SQL;
import mysql.conexion;

public class Idioma extends Properties{

	private static final long serialVersionUID = 1L;
	/**
	 * Receipt labels read from the database; they stay empty strings if that query reports an
	 * error.
	 */
	private String Mesa="";
    private String Mesero="";
    private String Recibo="";
    private String Devolucion="";
    public Idioma(String origen) throws SQLException{
    	cargar_idioma();
       }
    public Idioma() throws SQLException{
    	cargar_idioma();
    }
    /**
     * The four receipt-label keys match case-insensitively, but property lookup and the
     * "Porcentual" and "fijo" checks are case-sensitive. Translating "Porcentual" or "fijo" also
     * passes an update of row 1 or 2 of tipo_porcentage_valorfijo to SQL.Ejecucion, so those
     * lookups change stored data as a side effect.
     */
    public String traducir(String texto){
        if(texto.equalsIgnoreCase("Mesa")){
            return this.Mesa;    
        }else if(texto.equalsIgnoreCase("Mesero")){
            return this.Mesero;
        }else if(texto.equalsIgnoreCase("Devolucion")){
            return this.Devolucion;
        }else if(texto.equalsIgnoreCase("Recibo")){
            return this.Recibo;
        }else{
            String traduccion=this.getProperty(texto);
            if(traduccion==null){
                System.out.println("No se ha encontrado traduccion para "+texto);
                // A missing key returns the key itself: traducir("Total") yields "Total" when no
                // such property exists.
                return texto;
            }else{
                if("Porcentual".equals(texto)){
                    SQL.Ejecucion("update tipo_porcentage_valorfijo set nombre='"+traduccion+"' where id='1'");
                }
                if("fijo".equals(texto)){
                    SQL.Ejecucion("update tipo_porcentage_valorfijo set nombre='"+traduccion+"' where id='2'");
                }
                return traduccion;            
            }
        }
    }
    /**
     * Reads the named classpath resource into this object; an IOException is printed rather than
     * thrown.
     */
    private void getProperties(String idioma){
		try {
			this.load(this.getClass().getResourceAsStream(idioma));
		} catch (IOException ex) {
			System.out.println(ex);
		}
    }
    /**
     * Returns an empty string for any arguments.
     */
    String traducir(String monto, String valueOf) {
        return "";
    }

    private void cargar_idioma(){
        //mesa, mesero, devolucion, recibo
                   String consultasql="SELECT recibo_nombre_mesa, recibo_nombre_mesero,recibo_nombre_devolucion,recibo_nombre from silverpos.variables_configuracion where id='1';";
                   conexion con = new conexion();
                   SQL consulta1=new SQL(con.getConnection(),consultasql);
                   if(consulta1.GetError()==null){
                  try {
                      ResultSet rs1 = consulta1.GetResultado();
                      // Only the first row of the result is read.
                      rs1.first();
                      Mesa=rs1.getString(1);
                      Mesero=rs1.getString(2);
                      Devolucion=rs1.getString(3);
                      Recibo=rs1.getString(4);

                  } catch (SQLException ex) {
                      java.util.logging.Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                  }
           }else{
               System.out.println("error al ejecutar la consulta: "+consulta1.GetError());
           }
		//Cargar Idioma del sistema
		String consulta="SELECT idioma as valor FROM silverpos.variables_configuracion where id='1';";
		SQL sql;
		ResultSet result;
		// Starts as "2" so that if reading the value throws SQLException, the English file is
		// loaded.
		String idioma="2";
		try{
	    	 sql =new SQL(con.getConnection(), consulta);
		      // Execute SQL query
		     result = sql.GetResultado();
		     try {
		    	 // Moves to the last row before the value column is read.
		    	 result.last();

			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(Idioma.class.getName()).log(Level.SEVERE, null, ex);
			}
		    try {
				idioma=result.getString("valor");
			} catch (SQLException ex) {
				java.util.logging.Logger.getLogger(Idioma.class.getName()).log(Level.SEVERE, null, ex);
			}
			con.desconectar();
		}
		catch (NullPointerException e){
			con.desconectar();
			System.out.println("Genere una excepcion en el idioma y por eso seleccione ingles...");
		}
		    // Code "1" selects Spanish, "2" English, and any other code falls back to Spanish.
		    switch (idioma) {
	        case "1": 
	        	getProperties("/idiomas/espanol.properties");
	        	break;
	        case "2": 
	        	getProperties("/idiomas/ingles.properties");
	        	break;
	        default:
	        	getProperties("/idiomas/espanol.properties");
	        	break;
        }
							
							    
	}    	
}
