/*
 * Builds a name-to-value lookup of settings. The constructor first loads every row of the
 * variables table into a map with upper-cased keys and adds two fixed entries. It then uses JPA to
 * load the VariablesConfiguracion record with id 1 into var, and closes the EntityManager and its
 * factory afterwards.
 */
package clases;

import DAO.Variables_configuracion_Dao;

import dratenix.VariablesConfiguracion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class variables {
        public HashMap<String,String> Variables = new HashMap<String,String>();
        public VariablesConfiguracion var;
	public variables() throws SQLException {
            llenar_variables();
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",mysql.SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            Variables_configuracion_Dao dao =  new Variables_configuracion_Dao(Manager );
            var = dao.findById(1);
            Manager.close();
            Factory.close();
	}
	/**
	 * Stores the name as given, and because buscarVariable upper-cases its argument, only names
	 * added here in upper case can be found later.
	 */
	public void agregarVariable(String nombre,String valor){
            Variables.put(nombre, valor);
	}
	public String buscarVariable(String buscando){
		// A missing key returns the text NoExiste rather than null, and a null argument throws
		// NullPointerException.
		if (Variables.containsKey(buscando.toUpperCase())){
			return Variables.get(buscando.toUpperCase());
		}else{
			return "NoExiste";
		}
	}
	private void llenar_variables ()throws SQLException{
            String consultasql = "select * from variables";
            mysql.conexion con = new mysql.conexion();
            mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
            // If the query reports an error, no rows are loaded, but the connection is still
            // closed and the fixed entries are still added.
            if ( consulta.GetError()==null){
                ResultSet rs = consulta.GetResultado();
                while (rs.next()){
                    if (Variables.containsKey(rs.getString("nombre"))){
                        continue;
                    }else{
                        Variables.put(rs.getString("nombre").toUpperCase(), rs.getString("valor"));
                    }
                }
            }
            con.desconectar();
            /* VARIABLES ESTATICAS  */
            Variables.put("MES_SCORDCARD","12");
            Variables.put("ANO_SCORDCARD","2015");
	}
}
