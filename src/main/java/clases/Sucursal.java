/*
 * Reads the sucursal value through SucursalDao, building a fresh JPA factory and manager for the
 * SilverposFXPU unit from the mysql.SQL connection parameters on each call, and closing both
 * before returning.
 */
package clases;

import DAO.SucursalDao;

import java.sql.SQLException;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class Sucursal {

    public static String getsucursal() throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        SucursalDao dao = new SucursalDao(Manager);
        String suc = "";
        suc = dao.getsucursal();
        Manager.close();
        Factory.close();
        return suc;
    }
}
