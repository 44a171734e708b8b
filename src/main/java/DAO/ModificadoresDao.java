/*
 * Runs read-only queries over ModificadoresEnca headers and their ModificadoresDeta detail rows
 * through a caller-supplied EntityManager. Nothing here opens a transaction, and a missing key in
 * findById becomes an EntityNotFoundException that carries the key.
 */
package DAO;

import clases.Idioma;

import dratenix.ModificadoresEnca;

import java.sql.SQLException;
import java.util.List;

import javax.persistence.EntityManager;

public class ModificadoresDao {

    private final EntityManager manager;
    private final Idioma idioma;

    public ModificadoresDao(EntityManager manager) throws SQLException {
        this.manager = manager;
        this.idioma = new Idioma();
    }

    public ModificadoresEnca findById(int Idbuscando) {
        ModificadoresEnca Resultado = manager.find(ModificadoresEnca.class, Idbuscando);
        if (Resultado == null) {
            throw new javax.persistence.EntityNotFoundException("Can't find by for ID " + Idbuscando);
        }
        return Resultado;
    }

    public List getRegistros() {
        javax.persistence.Query query = manager.createQuery("select a from ModificadoresEnca a");
        return query.getResultList();
    }

    public List getRegistrosUsados() {
        // Rows whose nombre is null or blank are excluded.
        javax.persistence.Query query = manager.createQuery("select a from ModificadoresEnca a where a.nombre<>' ' and a.nombre<>''");
        return query.getResultList();
    }

    public List getDetalle(ModificadoresEnca encaId) {
        // The header entity itself is bound to the parameter, so rows match on their relation to
        // that header. A header with no details yields an empty list.
        javax.persistence.Query query = manager.createQuery("select a from ModificadoresDeta a Where a.modificadoresEncaId=:modificadoresEncaId");
        return query.setParameter("modificadoresEncaId", encaId).getResultList();
    }

}
