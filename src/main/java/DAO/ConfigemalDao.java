/*
 * Holds a caller-supplied EntityManager and offers two read-only queries that return all
 * Configmail and all Correos entities as raw lists.
 */
package DAO;

import clases.Idioma;

import java.sql.SQLException;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class ConfigemalDao {
    
    private final EntityManager manager;
    private final Idioma idioma;

    public ConfigemalDao(EntityManager manager)throws SQLException {
        this.manager = manager;
        idioma = new Idioma();
    }

    public List getRegistros(){
        Query query = manager.createQuery("select a from Configmail a");
        return query.getResultList();    
    }

    /**
     * Queries a different entity, Correos, through the same manager; an empty table yields an
     * empty list.
     */
    public List getRegistrosCorreos(){
        Query query = manager.createQuery("select a from Correos a");
        return query.getResultList();    
    }
}
