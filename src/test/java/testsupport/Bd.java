package testsupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import mysql.conexion;

/**
 * SQL on the test database through the program's own connection (root/conexion.conf); table names
 * are written with their database (silverpos., silverpos_hist.), values go as parameters.
 */
public final class Bd {

    private Bd() {
    }

    /**
     * Each call opens and closes its own connection, so it never sees another connection's
     * temporary tables.
     */
    public static int ejecutar(String sql, Object... valores) throws Exception {
        conexion con = new conexion();
        try (PreparedStatement ps = preparar(con.getConnection(), sql, valores)) {
            return ps.executeUpdate();
        } finally {
            con.desconectar();
        }
    }

    /**
     * Columns are read as strings. An SQL NULL stays null in the array.
     */
    public static List<String[]> consulta(String sql, Object... valores) throws Exception {
        conexion con = new conexion();
        try (PreparedStatement ps = preparar(con.getConnection(), sql, valores)) {
            ResultSet rs = ps.executeQuery();
            List<String[]> filas = new ArrayList<>();
            while (rs.next()) {
                String[] r = new String[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < r.length; i++) {
                    r[i] = rs.getString(i + 1);
                }
                filas.add(r);
            }
            return filas;
        } finally {
            con.desconectar();
        }
    }

    /** The single value of a query ("" when it has no row). */
    public static String valor(String sql, Object... valores) throws Exception {
        List<String[]> filas = consulta(sql, valores);
        // Returns "" both when there is no row and when the first column is NULL.
        return filas.isEmpty() || filas.get(0)[0] == null ? "" : filas.get(0)[0];
    }

    /** Every column of the row of that id (to put it back with restaurar). */
    public static java.util.Map<String, Object> fila(String tabla, Object id) throws Exception {
        conexion con = new conexion();
        // The id is bound as a parameter. If no row matches, the map is empty.
        try (PreparedStatement ps = preparar(con.getConnection(), "select * from " + tabla + " where id=?", id)) {
            ResultSet rs = ps.executeQuery();
            java.util.Map<String, Object> fila = new java.util.LinkedHashMap<>();
            if (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    fila.put(rs.getMetaData().getColumnName(i), rs.getObject(i));
                }
            }
            return fila;
        } finally {
            con.desconectar();
        }
    }

    /** Writes back a row read with fila (every column, by its id). */
    public static void restaurar(String tabla, java.util.Map<String, Object> fila) throws Exception {
        List<Object> valores = new ArrayList<>();
        // Columns are kept in the order fila read them (LinkedHashMap), so the placeholders line
        // up with valores.
        StringBuilder sql = new StringBuilder("update " + tabla + " set ");
        for (java.util.Map.Entry<String, Object> c : fila.entrySet()) {
            // Backquotes let column names such as user or password be used as they stand.
            sql.append(valores.isEmpty() ? "" : ", ").append('`').append(c.getKey()).append("`=?");
            valores.add(c.getValue());
        }
        // The id goes last, for the where placeholder. The id column is also set to its own value.
        valores.add(fila.get("id"));
        ejecutar(sql.append(" where id=?").toString(), valores.toArray());
    }

    /** Drops what the persistence units keep in their shared cache (rows changed here behind them). */
    public static void vaciar_cache() {
        // Each unit gets its own connection parameters. The factory is created only to reach its
        // cache and is closed right after.
        for (String unidad : new String[]{"SilverposFXPU", "SilverposHist"}) {
            javax.persistence.EntityManagerFactory f = javax.persistence.Persistence.createEntityManagerFactory(unidad,
                    unidad.equals("SilverposHist") ? mysql.SQL.parametros_conexion_hist() : mysql.SQL.parametros_conexion_silverpos());
            f.getCache().evictAll();
            f.close();
        }
    }

    /**
     * JDBC parameters start at 1.
     */
    private static PreparedStatement preparar(Connection c, String sql, Object... valores) throws Exception {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < valores.length; i++) {
            ps.setObject(i + 1, valores[i]);
        }
        return ps;
    }
}
