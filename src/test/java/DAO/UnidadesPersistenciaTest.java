package DAO;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import mysql.SQL;

/**
 * Each persistence unit of META-INF/persistence.xml opens against the program's database with the
 * connection map its callers pass (SQL.parametros_conexion_*), and a named query of an entity the
 * program uses runs: every mapped column of that entity must exist. Needs root/conexion*.conf (db/setup.sh).
 */
class UnidadesPersistenciaTest {

    @BeforeAll
    static void base() {
        // Without the connection file the test is skipped rather than failed.
        assumeTrue(new File("root" + File.separator + "conexion.conf").exists(), "base (db/setup.sh)");
    }

    /**
     * Each unit gets the map its callers pass; units other than the two named here use the
     * silverpos map.
     */
    private static Map parametros(String unidad) {
        switch (unidad) {
            case "SilverposHist":
                return SQL.parametros_conexion_hist();
            case "VentasDiariasFXPU":
                return SQL.parametros_conexion_vd();
            default:
                return SQL.parametros_conexion_silverpos();
        }
    }

    /**
     * The third column says whether seed rows must exist; sales history and open sales may be
     * empty.
     */
    @ParameterizedTest(name = "{0} {1}")
    @CsvSource({
        // login and back office (seed rows), the POS terminal
        "SilverposFXPU, Usuarios.findAll, true",
        "SilverposFXPU, EncaPerfil.findAll, true",
        "SilverposFXPU, Terms.findAll, true",
        // sales history (reports) and inventory documents
        "SilverposHist, HistVentaEnca.findAll, false",
        "SilverposHist, HistInvOperacionEnca.findAll, false",
        // the POS's open sales
        "VentasDiariasFXPU, VentaEncabezado.findAll, false"
    })
    void abreLaUnidadYEjecutaLaConsulta(String unidad, String consulta, boolean conFilas) {
        EntityManagerFactory factory = Persistence.createEntityManagerFactory(unidad, parametros(unidad));
        EntityManager manager = factory.createEntityManager();
        try {
            List<?> filas = manager.createNamedQuery(consulta).getResultList();
            if (conFilas) {
                assertFalse(filas.isEmpty(), consulta + " sin las filas de seed.sql");
            }
        } finally {
            // In finally, so a failing query still closes the manager and then its factory.
            manager.close();
            factory.close();
        }
    }
}
