/*
 * Exercises the license rules of SQLW: its text encoding, rejection by an unreachable license
 * server, license status and instance counting from rows placed in the program's log tables, and
 * the endpoint held in variable 34. base opens a plain JDBC connection from the program's own
 * connection parameters, and ejecuta runs one parameterized update on it. When base gives no
 * connection, the database tests are skipped through assumeTrue instead of failing. The tests that
 * write rows directly undo them in finally blocks, so a failed assertion still leaves those rows
 * as they were found.
 */
package mysql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import clases.Idnombre;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Reglas de licencia de SQLW. Las pruebas marcadas "base" necesitan la base del programa (esquema
 * silverpos con enca_log, deta_log, zlog, variables, borrar_test) con la conexion de root/conexion.conf en
 * la carpeta de trabajo, la misma que usa SQL; sin ella se omiten. El servidor de licencias
 * (conexion_webservice) no es alcanzable aqui y debe rechazar.
 */
class SQLWTest {

    /**
     * Returns null both when root/conexion.conf is missing under the working directory and when
     * connecting fails, so callers treat either case as no database.
     */
    private static Connection base() {
        if (!new File("root" + File.separator + "conexion.conf").exists()) {
            return null;
        }
        // The url, user and password are read under the standard JPA property names, and each is
        // cast to String.
        Map p = SQL.parametros_conexion_silverpos();
        try {
            return DriverManager.getConnection((String) p.get("javax.persistence.jdbc.url"),
                    (String) p.get("javax.persistence.jdbc.user"), (String) p.get("javax.persistence.jdbc.password"));
        } catch (SQLException ex) {
            return null;
        }
    }

    /**
     * Binds each value as a string from parameter 1 in order and returns the update count;
     * try-with-resources closes the statement even when execution throws.
     */
    private static int ejecuta(Connection c, String sql, String... valores) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, valores[i]);
            }
            return ps.executeUpdate();
        }
    }

    @Test
    void codificaDescodificaDevuelveLasFilasDeLicencia() {
        String[] valores = {"PAGOUNICO", "2024-05-01", "ACME SOFT creada por: José Núñez", "AB1234", "O'Brien \\ \"x\"",
            "00-1A-2B-3C-4D-5E", "2024-05-01 10:15:00\n", "¡Hola! 100%", ""};
        for (String v : valores) {
            String c = SQLW.codifica(v);
            // Each sample must survive encode then decode unchanged, including the empty string.
            assertEquals(v, SQLW.descodifica(c));
            // Encoding must be deterministic, since rows are later looked up by comparing encoded
            // values.
            assertEquals(c, SQLW.codifica(v));
            // The encoded form may hold no quote, backslash, newline or space, whatever the input
            // contains.
            assertFalse(c.contains("'") || c.contains("\"") || c.contains("\\") || c.contains("\n") || c.contains(" "), c);
        }
        // license.txt line 5 holds codifica(id)+codifica(tipo); Licencia takes the last character as tipo.
        assertEquals("1520", SQLW.descodifica(SQLW.codifica("152") + SQLW.codifica("0")));
        // Encoding must really change the text; an identity function would pass every round-trip
        // check above.
        assertFalse(SQLW.codifica("PAGOUNICO").equals("PAGOUNICO"));
    }

    @Test
    void servidorDeLicenciasRechaza() {
        // With the license server unreachable, the statement must not report success.
        assertFalse(SQLW.EjecucionWS("update web_services.licencia set activa=1 where id='0'"));
        // A failed lookup must give a group with an empty name and a correlative of 0 rather than
        // throw.
        assertTrue(SQLW.get_ultimogrupo("1", "GRUPO").getNombre().isEmpty());
        assertEquals(0, SQLW.get_nextcorrelativo("1"));
    }

    @Test
    void sinServidorNiLicenciaLaPruebaEstaVencida() throws Exception {
        Connection c = base();
        assumeTrue(c != null, "base");
        // The connection only proves the database is reachable, so it is closed at once.
        c.close();
        // nanoTime gives a branch name no earlier row can carry, so any license found could only
        // come from this run.
        String sucursal = "PRUEBA SQLW " + System.nanoTime();
        SQLW.importar_licencias_creadas(sucursal, "EMPRESA PRUEBA");
        Idnombre lic = SQLW.get_status_licenciamiento(sucursal);
        // Main: sin tipo o cantidad 0 no hay licencia, y dp < 1 lleva a la pregunta de prueba vencida.
        assertTrue(lic.getTipo().isEmpty() && lic.getCantidad() == 0);
        // With no license, get_dp must give 0.
        assertEquals(0, SQLW.get_dp());
    }

    @Test
    void instanciasContraCantidadLicenciada() throws Exception {
        Connection c = base();
        assumeTrue(c != null, "base");
        String sucursal = "PRUEBA SQLW " + System.nanoTime();
        // The branch is stored encoded, so the lookup and the cleanup below both compare against
        // this encoded value.
        String logs = SQLW.codifica(sucursal);
        // The zlog rows inserted below carry this date, get_licensias_enuso is asked about it, and
        // the cleanup deletes by it.
        String fecha = "2000-01-01";
        try {
            // One header row: ids, group, company and branch encoded, the type PAGOUNICO encoded,
            // and every other text column empty.
            ejecuta(c, "insert into silverpos.enca_log (idg,ide,ids,idsp,logg,loge,logs,tipol,date,st,mst,p1,p2,p3,p4,p5,p6,p7,p8,idv,p9) "
                    + "values (?,?,?,?,?,?,?,?,now(),'','','','','','','','','','','','')",
                    SQLW.codifica("1"), SQLW.codifica("1"), SQLW.codifica("1"), SQLW.codifica("1"),
                    SQLW.codifica("GRUPO"), SQLW.codifica("EMPRESA"), logs, SQLW.codifica("PAGOUNICO"));
            String idenca;
            try (PreparedStatement ps = c.prepareStatement("select id from silverpos.enca_log where logs=?")) {
                ps.setString(1, logs);
                ResultSet rs = ps.executeQuery();
                // Assumes the header just inserted is found; its generated id links the detail
                // rows.
                rs.next();
                idenca = rs.getString("id");
            }
            // Two detail rows under the header, which is why the licensed quantity is expected to
            // be 2.
            for (String id : new String[]{"901", "902"}) {
                ejecuta(c, "insert into silverpos.deta_log (id_enca_log,idlw,flog,dlog,codelog) values (?,?,?,?,?)",
                        idenca, SQLW.codifica(id), SQLW.codifica(fecha), SQLW.codifica("PRUEBA"), SQLW.codifica("T" + id));
            }
            Idnombre lic = SQLW.get_status_licenciamiento(sucursal);
            assertEquals("PAGOUNICO", lic.getTipo());
            assertEquals(2, lic.getCantidad());

            ejecuta(c, "insert into silverpos.zlog (ip,date) values ('10.0.0.1',?)", fecha);
            int usadas = SQLW.get_licensias_enuso(fecha);
            assertEquals(1, usadas);
            // With 2 licensed and 1 in use, 2 > 1 holds, so another instance may start.
            assertTrue(lic.getCantidad() > usadas, "Main deja levantar la segunda instancia");

            ejecuta(c, "insert into silverpos.zlog (ip,date) values ('10.0.0.2',?)", fecha);
            usadas = SQLW.get_licensias_enuso(fecha);
            assertEquals(2, usadas);
            // With 2 in use, 2 > 2 fails, so a third instance is refused.
            assertFalse(lic.getCantidad() > usadas, "Main rechaza la tercera instancia");
        } finally {
            // Detail rows go first, selected through their header's encoded branch, before the
            // header they point to is deleted.
            ejecuta(c, "delete from silverpos.deta_log where id_enca_log in (select id from silverpos.enca_log where logs=?)", logs);
            ejecuta(c, "delete from silverpos.enca_log where logs=?", logs);
            // Removes every zlog row with this date, not only the two inserted above.
            ejecuta(c, "delete from silverpos.zlog where date=?", fecha);
            c.close();
        }
    }

    @Test
    void endpointInactivoConVariable34Vacia() throws Exception {
        Connection c = base();
        assumeTrue(c != null, "base");
        // The current value is kept so the finally block can put it back.
        String original = SQL.get_valor_variable("34");
        try {
            // Exactly one row must be updated; otherwise the test is skipped, and the finally
            // block still restores the value.
            assumeTrue(ejecuta(c, "update silverpos.variables set valor='' where id='34'") == 1, "fila 34 en silverpos.variables");
            assertFalse(SQLW.endpoint_activo());
            assertEquals("", SQLW.get_endpoing());

            ejecuta(c, "update silverpos.variables set valor='http://localhost:8080/api' where id='34'");
            assertTrue(SQLW.endpoint_activo());
            // A non-empty endpoint is returned with a trailing slash added.
            assertEquals("http://localhost:8080/api/", SQLW.get_endpoing());
        } finally {
            // A null original is written back as an empty string.
            ejecuta(c, "update silverpos.variables set valor=? where id='34'", original == null ? "" : original);
            c.close();
        }
    }
}
