package clases;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import mysql.SQL;
import mysql.conexion;
import mysql.conexionVentasDiarias;
import mysql.conexion_hist;

/**
 * Brings the databases up to date at every start. Each numbered update belongs to one database
 * ("silverpos", "vd" for ventasdiarias or "hist" for silverpos_hist) and is applied once: its id
 * is written to that database's updates_database table after its statements ran, and an id found
 * there is skipped (the same guard as SQL.VERIFICAR_TABLA_borrar_test, update 124).
 */
public class updatesDB {

    static class Actualizacion {
        final String db;
        final int id;
        final String descripcion;
        final List<String> sentencias;

        /**
         * db must be exactly "silverpos", "vd" or "hist". With any other value the update never
         * matches in actualizardb and never runs.
         */
        Actualizacion(String db, int id, String descripcion, String... sentencias) {
            this.db = db;
            this.id = id;
            this.descripcion = descripcion;
            // Arrays.asList keeps the given order, and the statements run in that order.
            this.sentencias = Arrays.asList(sentencias);
        }
    }

    /**
     * The base schema (src/main/resources/db) already holds every table and column the program
     * uses, so no update is pending; a later change to the schema is added here with the next id.
     */
    static final List<Actualizacion> ACTUALIZACIONES = List.of();

    public void actualizardb() throws SQLException {
        // Each database is read even when no updates are defined, so SQL.getupdates_db runs three
        // times at every start.
        for (String db : new String[]{"silverpos", "vd", "hist"}) {
            for (Actualizacion actualizacion : pendientes(ACTUALIZACIONES, db, SQL.getupdates_db(db))) {
                aplicar(actualizacion);
            }
        }
    }

    /**
     * The updates of db whose id is not among the applied ones, in the order of their ids.
     */
    static List<Actualizacion> pendientes(List<Actualizacion> todas, String db, List<String> aplicadas) {
        // Sorting by id rather than list position lets an update be placed anywhere in the list
        // and still run after lower ids. Ids are matched as text, as the applied ids come back.
        return todas.stream()
                .filter(a -> a.db.equals(db) && !aplicadas.contains(String.valueOf(a.id)))
                .sorted(Comparator.comparingInt(a -> a.id))
                .collect(Collectors.toList());
    }

    /**
     * The id is recorded only when every statement ran, so a failed update is tried again at the
     * next start.
     */
    private void aplicar(Actualizacion actualizacion) {
        SQL.loading_lot("Aplicando actualizacion " + actualizacion.id + " (" + actualizacion.db + "): " + actualizacion.descripcion);
        for (String sentencia : actualizacion.sentencias) {
            // Each statement runs on its update's database. Any db other than "vd" or "hist" runs
            // on silverpos.
            boolean ok = actualizacion.db.equals("vd") ? SQL.EjecucionVD(sentencia)
                    : actualizacion.db.equals("hist") ? SQL.EjecucionHIST(sentencia)
                    : SQL.Ejecucion(sentencia);
            if (!ok) {
                // Stops at the first failed statement. Earlier statements are not undone, so each
                // must tolerate running again at the next start.
                return;
            }
        }
        // A failed insert of the id is only logged, so an update can have run without being
        // recorded and then run again.
        registrar(actualizacion);
    }

    private void registrar(Actualizacion actualizacion) {
        if (actualizacion.db.equals("silverpos")) {
            conexion con = new conexion();
            // Only silverpos stores the description and time. The other two tables get the id
            // alone.
            insertar(con.getConnection(), "insert into silverpos.updates_database (id,descripcion,fecha) values (?,?,?)",
                    actualizacion.id, actualizacion.descripcion, FECHAS.FechaHoraActual());
            con.desconectar();
        } else if (actualizacion.db.equals("vd")) {
            conexionVentasDiarias con = new conexionVentasDiarias();
            insertar(con.getConnection(), "insert into ventasdiarias.updates_database (id) values (?)", actualizacion.id);
            con.desconectar();
        } else {
            conexion_hist con = new conexion_hist();
            insertar(con.getConnection(), "insert into silverpos_hist.updates_database (id) values (?)", actualizacion.id);
            con.desconectar();
        }
    }

    private void insertar(Connection cn, String sql, Object... valores) {
        // Values bind by position, so their order must match the placeholders.
        try (PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(updatesDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
