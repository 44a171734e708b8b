/*
 * Read-only access to PaisesWeb entities through a caller-supplied EntityManager: a lookup by key
 * that throws EntityNotFoundException when nothing matches, and a list of every row.
 */
package DAO;

import dratenix.PaisesWeb;

import java.sql.SQLException;
import java.util.List;

import javax.persistence.Query;

public class paisesDao {
    private final javax.persistence.EntityManager manager;     
public paisesDao(javax.persistence.EntityManager manager) throws SQLException
{
    this.manager=manager;
    
}
public PaisesWeb findById(int Idbuscando) {

    // find returns null for an absent key, so the check below is what turns a miss into an
    // exception.
    PaisesWeb Resultado = manager.find(PaisesWeb.class, Idbuscando);
    if (Resultado == null) {
      throw new javax.persistence.EntityNotFoundException("Can't find Printer for ID "
          + Idbuscando);
    } 
    return Resultado;
  }  
public List getRegistros()
    {
        Query query; 
        query = manager.createQuery("select a from PaisesWeb a");
        // All rows, unordered, in an untyped list.
        return query.getResultList();       
    }
}
