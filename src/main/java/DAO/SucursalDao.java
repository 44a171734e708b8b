/*
 * Reads Sucursal entities through a caller-supplied EntityManager: lookup by id, the name of the
 * row with id 1, and the full list.
 */
package DAO;

import clases.Idioma;

import dratenix.Sucursal;

import java.sql.SQLException;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Query;

public class SucursalDao {

    private final EntityManager manager;
    private final Idioma idioma;
    
    public SucursalDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        idioma = new Idioma();

    }

    public Sucursal findById(int Idbuscando) {
        Sucursal Resultado = manager.find(Sucursal.class, Idbuscando);
        // A missing id throws EntityNotFoundException rather than returning null.
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Printer for ID " + Idbuscando);
        }
        return Resultado;
    }
    
    public String getsucursal() {
        // Always reads the row with id 1, so that row must exist; otherwise
        // EntityNotFoundException is thrown instead of a name being returned.
        Sucursal Resultado = manager.find(Sucursal.class, 1);
        if (Resultado == null) {
            throw new EntityNotFoundException("Can't find Sucursal for ID " + 1);
        }
        return Resultado.getNombre();
    }

    public List getRegistros() {
        Query query = manager.createQuery("select a from Sucursal a");
        return query.getResultList();
    }

    public void Cerrar() {
        // Closes the caller's manager; this DAO cannot run queries afterwards.
        manager.close();
    }

}
