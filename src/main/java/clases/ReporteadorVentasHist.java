/*
 * Builds month-and-year reports on sales, payments, discounts and cash movements by querying
 * tables prefixed hist_ through conexion_hist, and returns Reporteador rows or RetirosDepositos
 * records. Each sales report is a two-level SQL query. The inner level sums detail lines per
 * ticket or per line and signs the amounts by the document type's operacion, and the outer level
 * sums those rows by the report's key. Every sales query appends the filter text from where(), and
 * most pass their SQL to recorreDatos. recorreDatos opens a connection, binds mes and then ano,
 * maps each row and disconnects; the other reports do the same steps inline.
 */
package clases;

import pridator.RetirosDepositos;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import mysql.SQL;
import mysql.conexion;
import mysql.conexion_hist;

/**
 * Every member is static and the class has no fields, so calls share no state; each report creates
 * its own connection and disconnects it before returning.
 */
public class ReporteadorVentasHist {

    /**
     * Construye el where base que se aplica a los reportes de ventas del historico.
     */
    private static String where(int caja, int empleado, boolean sumarVenta) {
        // Every sales report starts from this clause, so headers flagged anulado are always
        // excluded. The text begins with "And" because callers append it directly after "Where
        // D.borrado = false".
        String where = "And E.anulado=false ";
        // The terminal filter applies only for caja 1 to 9997 and also excludes E.id_z '1'. A caja
        // of 0 means all terminals, and 9999 selects the cashier branch below. A caja of 9998 adds
        // no terminal filter and, with an employee, takes the waiter branch. Example: where(3, 0,
        // true) yields "And E.anulado=false And E.terminal='3'  And E.id_z<>'1' ".
        if (caja > 0 && caja < 9998) {
            where = where + "And E.terminal='" + String.valueOf(caja) + "'  And E.id_z<>'1' ";
        }
        // An empleado of 0 or below adds no employee filter at all.
        if (empleado > 0) {
            // The employee role depends on caja. With 9999 the employee is matched as cashier on
            // E.idcajero and id_cortecajero '1' is excluded. With any other caja the employee is
            // matched as waiter on E.idmesero and id_z2 '1' is excluded.
            if (caja == 9999) {
                where = where + " And E.idcajero='" + String.valueOf(empleado) + "' And E.id_cortecajero<>'1' ";
            } else {
                where = where + " And E.idmesero='" + String.valueOf(empleado) + "' And E.id_z2<>'1' ";
            }
        }
        // When sumarVenta is false, rows whose operacion is '0' are dropped. The column is
        // unqualified, and every caller's query joins hist_tipo_documento T, whose operacion the
        // SELECTs also use.
        if (!sumarVenta) {
            where = where + " And operacion <> '0' ";
        }
        // Example: where(3, 7, false) returns "And E.anulado=false And E.terminal='3'  And
        // E.id_z<>'1'  And E.idmesero='7' And E.id_z2<>'1'  And operacion <> '0' ".
        return where;
    }

    /**
     * Unlike where(), any caja above 0, including 9999, becomes an idterminal match, and the
     * employee is always matched as idcajero. Example: whereP(2, 5) gives "And idterminal='2' And
     * idcajero='5' ", and whereP(0, 0) gives an empty string.
     */
    private static String whereP(int caja, int empleado) {
        String where = "";
        if (caja > 0) {
            where = "And idterminal='" + String.valueOf(caja) + "'";
        }
        if (empleado > 0) {
            where = where + " And idcajero='" + String.valueOf(empleado) + "' ";
        }
        return where;
    }

    /**
     * Binds each value as a string at index i + 1 because JDBC parameters are 1-based. The count
     * and order of valores must match the ? marks in sql, or the driver raises SQLException. Every
     * report passes mes and then ano, matching "Month(...)=? And Year(...)=?". The ResultSet is
     * returned open, and the caller closes it and disconnects.
     */
    private static ResultSet consultar(Connection cn, String sql, String... valores) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(sql);
        for (int i = 0; i < valores.length; i++) {
            ps.setString(i + 1, valores[i]);
        }
        return ps.executeQuery();
    }

    /**
     * Overload for SQL with no placeholders. It passes an empty array, so the binding loop in
     * consultar runs zero times.
     */
    private static ArrayList<Reporteador> recorreDatos(String sql, boolean sumarVenta) throws SQLException {
        return recorreDatos(sql, sumarVenta, new String[0]);
    }

    /**
     * Shared mapper for most sales reports: it runs sql on a new history connection, turns each
     * row into a Reporteador, then closes the result and disconnects. The query must expose the
     * columns id, transacciones, operacion, cantidad, precio, descuentos, propina and tax1 to
     * tax10. A missing column makes its getter throw SQLException. The list keeps the row order
     * given by the query's Order By.
     */
    private static ArrayList<Reporteador> recorreDatos(String sql, boolean sumarVenta, String... valores) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        // A new conexion_hist is created for this call and disconnected after the loop.
        conexion_hist conexion = new conexion_hist();
        ResultSet result = consultar(conexion.getConnection(), sql, valores);
        while (result.next()) {
            // The value is discarded, but the read still requires the query to return an operacion
            // column.
            result.getString("operacion");
            // getInt returns 0 for SQL NULL. An aggregate with no Group By over zero tickets
            // produces exactly that kind of NULL id.
            int id = result.getInt("id");
            int mTra = result.getInt("transacciones");
            // Each amount starts at zero and is replaced only when its column is non-null. Sum
            // over no rows, or over only NULL values, gives SQL NULL, so an empty month reaches
            // Reporteador as zeros rather than nulls.
            BigDecimal mCan = BigDecimal.ZERO;
            BigDecimal mSub = BigDecimal.ZERO;
            BigDecimal mDes = BigDecimal.ZERO;
            BigDecimal mPro = BigDecimal.ZERO;

            BigDecimal tax1 = BigDecimal.ZERO;
            BigDecimal tax2 = BigDecimal.ZERO;
            BigDecimal tax3 = BigDecimal.ZERO;
            BigDecimal tax4 = BigDecimal.ZERO;
            BigDecimal tax5 = BigDecimal.ZERO;
            BigDecimal tax6 = BigDecimal.ZERO;
            BigDecimal tax7 = BigDecimal.ZERO;
            BigDecimal tax8 = BigDecimal.ZERO;
            BigDecimal tax9 = BigDecimal.ZERO;
            BigDecimal tax10 = BigDecimal.ZERO;

            // A NullPointerException here skips the remaining reads for this row, and the amounts
            // not yet read stay at zero.
            try {
                if (result.getBigDecimal("cantidad") != null) {
                    mCan = result.getBigDecimal("cantidad");
                }
                if (result.getBigDecimal("precio") != null) {
                    mSub = result.getBigDecimal("precio");
                }
                if (result.getBigDecimal("descuentos") != null) {
                    mDes = result.getBigDecimal("descuentos");
                }
                if (result.getBigDecimal("propina") != null) {
                    mPro = result.getBigDecimal("propina");
                }
                if (result.getBigDecimal("tax1") != null) {
                    tax1 = result.getBigDecimal("tax1");
                }
                if (result.getBigDecimal("tax2") != null) {
                    tax2 = result.getBigDecimal("tax2");
                }
                if (result.getBigDecimal("tax3") != null) {
                    tax3 = result.getBigDecimal("tax3");
                }
                if (result.getBigDecimal("tax4") != null) {
                    tax4 = result.getBigDecimal("tax4");
                }
                if (result.getBigDecimal("tax5") != null) {
                    tax5 = result.getBigDecimal("tax5");
                }
                if (result.getBigDecimal("tax6") != null) {
                    tax6 = result.getBigDecimal("tax6");
                }
                if (result.getBigDecimal("tax7") != null) {
                    tax7 = result.getBigDecimal("tax7");
                }
                if (result.getBigDecimal("tax8") != null) {
                    tax8 = result.getBigDecimal("tax8");
                }
                if (result.getBigDecimal("tax9") != null) {
                    tax9 = result.getBigDecimal("tax9");
                }
                if (result.getBigDecimal("tax10") != null) {
                    tax10 = result.getBigDecimal("tax10");
                }
            } catch (NullPointerException ignored) {
            }

            // If the constructor throws NullPointerException, a placeholder row is added instead,
            // so the list still gets one entry per result row. The placeholder has id 0, zero
            // transactions, the name "NULL" and all amounts zero.
            try {
                // The argument order used throughout is id, transacciones, name, cantidad, precio
                // (the signed line total), descuentos, tax1 to tax10, then propina.
                datos.add(new Reporteador(id, mTra, "", mCan, mSub, mDes, tax1, tax2, tax3, tax4, tax5, tax6, tax7, tax8,
                        tax9, tax10, mPro));
            } catch (NullPointerException e) {
                BigDecimal bd = BigDecimal.ZERO;
                datos.add(new Reporteador(0, 0, "NULL", bd, bd, bd, bd, bd, bd, bd, bd, bd, bd, bd, bd, bd, bd));
            }
        }
        // The connection is released only after every row has been read, since the open ResultSet
        // depends on it.
        result.close();
        conexion.desconectar();
        return datos;
    }

    /**
     * Whole-month totals. The inner query gives one row per ticket (Group By E.id) with
     * transaccion 1, and the outer query has no Group By. It therefore collapses all tickets into
     * one row whose transacciones is the ticket count. With no matching tickets it still returns
     * one row of NULL sums, which recorreDatos maps to id 0 and zero amounts.
     */
    public static ArrayList<Reporteador> ventasGenerales(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "" +
                "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, " +
                "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, " +
                "Sum(T.tax9) tax9, Sum(T.tax10) tax10 " +
                "From ( " +
                " Select T.id, T.nombre, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, " +
                "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), " +
                "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, " +
                "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, " +
                " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10 " +
                " From hist_venta_deta_plus D " +
                " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true" +
                " Inner Join hist_tipo_documento T On T.id=E.tipodoc " +
                " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?" +
                " Group By E.id" +
                ") T;";
        // mes and ano bind in that order to Month(E.fechanegocio) and Year(E.fechanegocio), so the
        // month is chosen by the header's business date.
        datos = recorreDatos(sql, sumarVenta, mes, ano);
        return datos;
    }

    /**
     * Uses the same per-ticket inner rows as ventasGenerales, regrouped by E.idcajero. Each
     * Reporteador id is a cashier id, and transacciones is that cashier's ticket count, in
     * ascending cashier order.
     */
    public static ArrayList<Reporteador> ventasPorCajeros(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        // where() matches empleado against E.idcajero only when caja is 9999. With any other caja
        // it filters on E.idmesero, even though this report groups by cashier.
        String whereCaja = where(caja, empleado, sumarVenta);
        // The outer SELECT renames T.idcajero to id because recorreDatos reads the id column.
        String sql = ""
                + "Select T.idcajero id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, "
                + "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, "
                + "Sum(T.tax9) tax9, Sum(T.tax10) tax10 "
                + "From ( "
                + " Select E.idcajero, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10 "
                + " From hist_venta_deta_plus D "
                + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By E.id"
                + ") T Group By T.idcajero Order By T.idcajero Asc;";
        datos = recorreDatos(sql, sumarVenta, mes, ano);
        return datos;
    }

    /**
     * Keyed by the detail column D.iduser, while the inner query still groups by ticket (E.id).
     * Each ticket therefore contributes one row and counts once, under the D.iduser value MySQL
     * returns for that ticket's group.
     */
    public static ArrayList<Reporteador> ventasPorMeseros(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        // The employee filter from where() tests the header's E.idmesero, not D.iduser.
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = ""
                + "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, "
                + "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, "
                + "Sum(T.tax9) tax9, Sum(T.tax10) tax10 "
                + "From ( "
                + " Select D.iduser id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10 "
                + " From hist_venta_deta_plus D "
                + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By E.id"
                + ") T Group By T.id Order By T.id Asc;";
        return recorreDatos(sql, sumarVenta, mes, ano);
    }

    /**
     * Reads payment lines from hist_venta_deta_pagos joined to hist_formas_de_pago, signs each by
     * the document's operacion, and sums by payment method id. The inner Group By D.id gives one
     * row per payment line, so transacciones counts payment lines, not tickets. Example: two
     * payments of 30 on '+' tickets and one of 10 on a '-' ticket give total 30 + 30 - 10 = 50
     * with transacciones 3.
     */
    public static ArrayList<Reporteador> ventasPorFormasDePagos(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "Select T.id, T.nombre, Sum(T.total) total, Sum(transaccion) transacciones "
                + "From ( "
                + "Select F.id, F.nombre, 1 transaccion, if(T.operacion='+' or T.operacion='0', Sum(D.valor), if(T.operacion='-', Sum(D.valor) * -1, Sum(D.valor))) total "
                + "From hist_venta_deta_pagos D "
                + "Inner Join hist_venta_enca E On E.id=D.id_encaventa And E.borrada = false And E.cerrada=true "
                + "Inner Join hist_formas_de_pago F On F.id=D.id_forma_pago "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc"
                + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By D.id Order By D.id Asc" +
                ") T Group By T.id;";

        // The query runs here instead of in recorreDatos because its columns are only id, nombre,
        // total and transacciones.
        conexion_hist con = new conexion_hist();
        // As in every report, mes binds first and ano second.
        ResultSet r = consultar(con.getConnection(), sql, mes, ano);
        while (r.next()) {
            int id = r.getInt("id");
            // The method name is read and discarded, so the Reporteador gets an empty name.
            r.getString("nombre");
            BigDecimal tot = r.getBigDecimal("total");
            BigDecimal cero = BigDecimal.ZERO;
            int tran = r.getInt("transacciones");
            // This 16-argument constructor has no propina slot. The payment total goes in the
            // precio position and every other amount is zero.
            datos.add(new Reporteador(id, tran, "", cero, tot, cero, cero, cero, cero, cero,
                    cero, cero, cero, cero, cero, cero));
        }
        r.close();
        con.desconectar();
        return datos;
    }

    /**
     * Keyed by product category C.id, reached from each line through hist_productos and its
     * subcategory. The inner Group By D.id gives one row per detail line, so transacciones counts
     * lines, not tickets. A line whose product has no matching subcategory or category row is
     * dropped by the inner joins.
     */
    public static ArrayList<Reporteador> ventasPorCategorias(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = ""
                + "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, "
                + "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, "
                + "Sum(T.tax9) tax9, Sum(T.tax10) tax10 "
                + "From ( "
                + " Select C.id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10 "
                + " From hist_venta_deta_plus D "
                + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + " Inner Join hist_productos P On P.id=D.id_plu "
                + "Inner Join hist_productos_sub_categoria S On S.id=P.productos_sub_categoria_id "
                + "Inner Join hist_productos_categoria C On C.id=S.productos_categoria_id "
                + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By D.id"
                + ") T Group By T.id Order By T.id Asc;";
        return recorreDatos(sql, sumarVenta, mes, ano);
    }

    /**
     * Same as ventasPorCategorias but keyed by subcategory S.id. The inner SELECT lists propina
     * before precio, which has no effect because the outer query refers to the columns by alias.
     */
    public static ArrayList<Reporteador> ventasPorSubCategorias(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = ""
                + "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, "
                + "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, "
                + "Sum(T.tax9) tax9, Sum(T.tax10) tax10 "
                + "From ( "
                + " Select S.id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10 "
                + " From hist_venta_deta_plus D "
                + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + " Inner Join hist_productos P On P.id=D.id_plu "
                + "Inner Join hist_productos_sub_categoria S On S.id=P.productos_sub_categoria_id "
                + "Inner Join hist_productos_categoria C On C.id=S.productos_categoria_id "
                + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By D.id"
                + ") T Group By T.id Order By T.id Asc;";
        return recorreDatos(sql, sumarVenta, mes, ano);
    }

    /**
     * Keyed by product id. The inner query groups by detail line (D.id), so each line's amount
     * goes to its own P.id and transacciones counts sold lines, not tickets.
     */
    public static ArrayList<Reporteador> ventasPorProductos(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        // The subcategory and category joins are not used for grouping here, but a line whose
        // product lacks either row still drops out of the totals.
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = ""
                + "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, "
                + "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, "
                + "Sum(T.tax9) tax9, Sum(T.tax10) tax10 "
                + "From ( "
                + " Select P.id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "

                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10 "
                + " From hist_venta_deta_plus D "
                + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + " Inner Join hist_productos P On P.id=D.id_plu "
                + "Inner Join hist_productos_sub_categoria S On S.id=P.productos_sub_categoria_id "
                + "Inner Join hist_productos_categoria C On C.id=S.productos_categoria_id "
                + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By D.id"
                + ") T Group By T.id Order By T.id Asc;";
        return recorreDatos(sql, sumarVenta, mes, ano);
    }

    /**
     * Delivery report keyed by E.idmotorista, with per-ticket inner rows and the extra unqualified
     * filter liquidada_motorista='1'. transacciones is the number of tickets per driver. The
     * product and category joins leave out any line without a full product hierarchy from its
     * ticket's sums.
     */
    public static ArrayList<Reporteador> getEntregaMotoristas(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = ""
                + "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, "
                + "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, "
                + "Sum(T.tax9) tax9, Sum(T.tax10) tax10 "
                + "From ( "
                + " Select E.idmotorista id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10 "
                + " From hist_venta_deta_plus D "
                + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + " Inner Join hist_productos P On P.id=D.id_plu "
                + "Inner Join hist_productos_sub_categoria S On S.id=P.productos_sub_categoria_id "
                + "Inner Join hist_productos_categoria C On C.id=S.productos_categoria_id "
                + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " And liquidada_motorista='1'"
                + " Group By E.id"
                + ") T Group By T.id Order By T.id Asc;";
        return recorreDatos(sql, sumarVenta, mes, ano);
    }

    /**
     * Reads id_plupropina from the configuration table variables_configuracion over the regular
     * conexion, not the history one. It then sums, per waiter (E.idmesero), only the detail lines
     * whose product id equals that value. transacciones counts those lines because the inner query
     * groups by D.id. If no id is found, the method logs a message and returns an empty list.
     */
    public static ArrayList<Reporteador> ventasDePropinaPorEmpleadoGuatemala(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        // A value of 0 means the tip product is not configured. It stays 0 when the configuration
        // query returns no rows, and a stored 0 is treated the same way.
        int idPlu = 0;
        String str_propina = "SELECT * FROM silverpos.variables_configuracion;";
        conexion con = new conexion();
        // The configuration query has no placeholders and runs through the SQL helper instead of
        // consultar.
        SQL sql_propina = new SQL(con.getConnection(), str_propina);
        ResultSet rs = sql_propina.GetResultado();
        // When there are several configuration rows, the loop keeps the last row's id_plupropina.
        while (rs.next()) {
            idPlu = rs.getInt("id_plupropina");
        }
        // The configuration connection is released before the history query opens its own.
        con.desconectar();
        String whereCaja = where(caja, empleado, sumarVenta);
        ArrayList<Reporteador> datos = new ArrayList<>();
        // Skipping the query leaves datos empty, so the log loop below prints only its heading.
        if (idPlu == 0) {
            System.out.println("No se encontró el plu de configuración de propina");
        } else {
            // The tip product id is concatenated into the SQL as a quoted string; only mes and ano
            // are bound parameters.
            String sql = ""
                    + "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, "
                    + "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, "
                    + "Sum(T.tax9) tax9, Sum(T.tax10) tax10 "
                    + "From ( "
                    + " Select E.idmesero id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10 "
                    + " From hist_venta_deta_plus D "
                    + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                    + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                    + " Inner Join hist_productos P On P.id=D.id_plu "
                    + "Inner Join hist_productos_sub_categoria S On S.id=P.productos_sub_categoria_id "
                    + "Inner Join hist_productos_categoria C On C.id=S.productos_categoria_id "
                    + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                    + " And P.id='" + String.valueOf(idPlu) + "'"
                    + " Group By D.id"
                    + ") T Group By T.id Order By T.id Asc;";
            System.out.println(sql);
            datos = recorreDatos(sql, sumarVenta, mes, ano);
        }
        // This logging does not change the list. For each row it prints the id and the sum of
        // getVtaNeta() and getImp1().
        System.out.println("Ventas por propina");
        datos.forEach((m) -> {
            System.out.println(m.getId() + " Propina total: " + m.getVtaNeta().add(m.getImp1()));
        });
        return datos;
    }

    /**
     * Keyed by E.id_Ordertype with per-ticket inner rows, so transacciones is the number of
     * tickets of each order type.
     */
    public static ArrayList<Reporteador> ventasPorTipoOrden(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        // The inner query renames E.id_Ordertype to id so that both the outer Group By and
        // recorreDatos can use T.id.
        String sql = ""
                + "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, "
                + "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, "
                + "Sum(T.tax9) tax9, Sum(T.tax10) tax10 "
                + "From ( "
                + " Select E.id_Ordertype id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10 "
                + " From hist_venta_deta_plus D "
                + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By E.id"
                + ") T Group By T.id Order By T.id Asc;";
        return recorreDatos(sql, sumarVenta, mes, ano);
    }

    /**
     * Keyed by E.terminal with per-ticket inner rows. A caja between 1 and 9997 makes where()
     * narrow the result to that single terminal.
     */
    public static ArrayList<Reporteador> ventasPorTerminal(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = ""
                + "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, "
                + "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, "
                + "Sum(T.tax9) tax9, Sum(T.tax10) tax10 "
                + "From ( "
                + " Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1, Sum(D.tax10))) tax10 "
                + " From hist_venta_deta_plus D "
                + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By E.id"
                + ") T Group By T.id Order By T.id Asc;";
        return recorreDatos(sql, sumarVenta, mes, ano);
    }

    /**
     * Puts each detail line in a half-hour bucket labelled from D.horatransaccion, then sums the
     * signed amounts per label. Minutes below 30 give "HH:00 - HH:30", and later minutes give
     * "HH:30 - " followed by the next hour and ":00". Example: 14:45 becomes "14:30 - 15:00".
     * Different days of the month share a label, and because %H is zero-padded, the text sort on
     * Hora is chronological.
     */
    public static ArrayList<Reporteador> ventasPorMediasHoras(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        ArrayList<Reporteador> datos = new ArrayList<>();
        // The inner Group By D.id places each line in the one bucket given by its own time, not
        // its ticket's time.
        String sql = ""
                + "Select T.Hora nombre, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(tax1) tax1, Sum(tax2) tax2, Sum(tax3) tax3, Sum(tax4) tax4, "
                + "Sum(tax5) tax5, Sum(tax6) tax6, Sum(tax7) tax7, Sum(tax8) tax8, Sum(tax9) tax9, Sum(tax10) tax10 "
                + "From ( "
                + "Select  If( "
                + "      Minute(D.horatransaccion)<30, Concat(Concat(Date_Format(D.horatransaccion,'%H'),':00 - '), Date_Format(D.horatransaccion,'%H'),':30'), "
                + "Concat(Concat(Date_Format(D.horatransaccion,'%H'),':30 - '),      "
                + " Date_Format(Date_Add(D.horatransaccion, Interval 1 Hour),'%H'),':00')  "
                + " ) As Hora,  "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1, Sum(D.tax10))) tax10 "
                + " From hist_venta_deta_plus D "
                + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + " Where D.borrado='0' " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By D.id "
                + ") T Group By T.Hora Order By T.Hora Asc;";
        // The query runs here because its rows carry a nombre label instead of the id, operacion
        // and transacciones columns that recorreDatos reads.
        conexion_hist con = new conexion_hist();
        ResultSet r = consultar(con.getConnection(), sql, mes, ano);
        // Amounts are passed as read, without the null-to-zero defaults of recorreDatos. cantidad
        // is always zero, and id and transacciones are 0.
        while (r.next()) {
            String nom = r.getString("nombre");
            BigDecimal tot = r.getBigDecimal("precio");
            BigDecimal des = r.getBigDecimal("descuentos");
            BigDecimal pro = r.getBigDecimal("propina");
            BigDecimal cero = BigDecimal.ZERO;

            BigDecimal tax1 = r.getBigDecimal("tax1");
            BigDecimal tax2 = r.getBigDecimal("tax2");
            BigDecimal tax3 = r.getBigDecimal("tax3");
            BigDecimal tax4 = r.getBigDecimal("tax4");
            BigDecimal tax5 = r.getBigDecimal("tax5");
            BigDecimal tax6 = r.getBigDecimal("tax6");
            BigDecimal tax7 = r.getBigDecimal("tax7");
            BigDecimal tax8 = r.getBigDecimal("tax8");
            BigDecimal tax9 = r.getBigDecimal("tax9");
            BigDecimal tax10 = r.getBigDecimal("tax10");

            datos.add(new Reporteador(0, 0, nom, cero, tot, des, tax1, tax2, tax3, tax4, tax5, tax6, tax7, tax8, tax9, tax10, pro));
        }
        r.close();
        con.desconectar();
        return datos;
    }

    /**
     * Sums hist_venta_deta_descuentos values per discount id, with one inner row per discount
     * line, so transacciones counts discount lines. Unlike the other sales reports, the values are
     * summed without an operacion sign. The join to hist_tipo_documento is referenced only by the
     * operacion filter from where(), and it also requires each header to have a matching document
     * type.
     */
    public static ArrayList<Reporteador> ventasPorDescuentos(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "Select T.id, Sum(T.total) total, Sum(transaccion) transacciones "
                + "From ( "
                + "Select D.id_descuento id, Sum(D.valor) total, 1 transaccion From hist_venta_deta_descuentos D "
                + "Inner Join hist_venta_enca E On E.id=D.id_encaventa And E.borrada = false And E.cerrada = true "
                + "Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + "Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By D.id Order By D.id Asc" +
                ") T Group By T.id;";
        System.out.println(sql);
        conexion_hist con = new conexion_hist();
        ResultSet r = consultar(con.getConnection(), sql, mes, ano);
        while (r.next()) {
            int id = r.getInt("id");
            BigDecimal tot = r.getBigDecimal("total");
            BigDecimal cero = BigDecimal.ZERO;
            int tran = r.getInt("transacciones");
            // Uses the same 16-argument form as the payments report, with the discount total in
            // the precio slot and all other amounts zero.
            datos.add(new Reporteador(id, tran, "", cero, tot, cero, cero, cero, cero, cero, cero, cero, cero, cero, cero, cero));
        }
        r.close();
        con.desconectar();
        return datos;
    }

    /**
     * Deposits for the month from hist_retiros_depositos. A caja of 0 or 9999 means every
     * terminal, and any other value matches idterminal. With an employee, rows are also limited to
     * that idcajero with idcortecajero '0'. caja and empleado are concatenated into the SQL, while
     * mes and ano are bound.
     */
    public static ArrayList<RetirosDepositos> DetallePaidIn(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        ArrayList<RetirosDepositos> datos = new ArrayList<>();
        String whereCaja = whereP(caja, empleado);
        String sql = "Select * from retiros_depositos Where deposito > 0 " + whereCaja + ";";

        // Four queries cover the combinations of empleado zero or not with caja all terminals or
        // one terminal. Example: caja 4 with empleado 0 selects every row with idterminal '4' in
        // the month.
        if (empleado == 0) {
            if (caja == 0 || caja == 9999) {
                sql = "select * from hist_retiros_depositos Where Month(fecha)=? And Year(fecha)=?;";
            } else {
                sql = "select * from hist_retiros_depositos where idterminal='" + caja + "' And Month(fecha)=? And Year(fecha)=?;";
            }
        } else {
            if (caja == 0 || caja == 9999) {
                sql = "select * from hist_retiros_depositos where idcajero='" + String.valueOf(empleado) + "' and idcortecajero='0' And Month(fecha)=? And Year(fecha)=?;";
            } else {
                sql = "select * from hist_retiros_depositos where idterminal='" + caja + "' and idcajero='" + String.valueOf(empleado) + "' and idcortecajero='0' And Month(fecha)=? And Year(fecha)=?;";
            }
        }
        System.out.println(sql);
        conexion_hist con = new conexion_hist();
        ResultSet r = consultar(con.getConnection(), sql, mes, ano);
        // Deposit or withdrawal is decided in Java: a row is kept as a deposit only when retiro
        // reads as 0. getDouble returns 0 for SQL NULL, so a NULL retiro also qualifies.
        while (r.next()) {
            if (r.getDouble("retiro") == 0) {
                RetirosDepositos reg = new RetirosDepositos();
                reg.setId(r.getInt("id"));
                reg.setDeposito(r.getBigDecimal("deposito"));
                reg.setRetiro(BigDecimal.ZERO);
                reg.setConcepto(r.getString("concepto"));
                // getTime keeps only the time of day from fechahora; the date comes from fecha
                // below.
                reg.setFechahora(r.getTime("fechahora"));
                reg.setIdcajero(r.getString("idcajero"));
                reg.setIdterminal(r.getString("idterminal"));
                reg.setFecha(r.getDate("fecha"));
                // idcortecajero is set to 0 whatever the stored value is, just as retiro was set
                // to zero above.
                reg.setIdcortecajero(0);
                datos.add(reg);
            }
        }
        r.close();
        con.desconectar();
        return datos;
    }

    /**
     * Withdrawals (paid out) for the month. Both queries built first are always replaced below by
     * one of four queries on hist_retiros_depositos.
     */
    public static ArrayList<RetirosDepositos> DetallePaidOut(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        ArrayList<RetirosDepositos> datos = new ArrayList<>();
        String whereCaja = whereP(caja, empleado);
        String sql;
        if (empleado == 0) {
            sql = "Select * from hist_retiros_depositos Where retiro > 0 " + whereCaja + " And Month(fecha)=? And Year(fecha)=?;";
        } else {
            sql = "Select * from hist_retiros_depositos Where retiro > 0 " + whereCaja + " And Month(fecha)=? And Year(fecha)=?;";
        }

        // Same four-way choice as DetallePaidIn, with the specific-terminal test written as caja
        // != 0 && caja != 9999.
        if (empleado == 0) {
            if (caja != 0 && caja != 9999) {
                sql = "select * from hist_retiros_depositos where idterminal='" + caja + "' And Month(fecha)=? And Year(fecha)=?;";
            } else {
                sql = "select * from hist_retiros_depositos Where Month(fecha)=? And Year(fecha)=?;";
            }
        } else {
            if (caja == 0 || caja == 9999) {
                sql = "select * from hist_retiros_depositos where idcajero='" + String.valueOf(empleado) + "' and idcortecajero='0' And Month(fecha)=? And Year(fecha)=?;";
            } else {
                sql = "select * from hist_retiros_depositos where idterminal='" + caja + "' and idcajero='" + String.valueOf(empleado) + "' and idcortecajero='0' And Month(fecha)=? And Year(fecha)=?;";
            }
        }
        System.out.println(sql);
        conexion_hist con = new conexion_hist();
        ResultSet r = consultar(con.getConnection(), sql, mes, ano);
        while (r.next()) {
            // Mirror of the deposit test: a row is kept as a withdrawal only when deposito reads
            // as 0, which includes SQL NULL.
            if (r.getDouble("deposito") == 0) {
                RetirosDepositos reg = new RetirosDepositos();
                reg.setId(r.getInt("id"));
                reg.setDeposito(BigDecimal.ZERO);
                // retiro is copied as stored, while deposito is set to zero and idcortecajero to
                // 0.
                reg.setRetiro(r.getBigDecimal("retiro"));
                reg.setConcepto(r.getString("concepto"));
                reg.setFechahora(r.getTime("fechahora"));
                reg.setIdcajero(r.getString("idcajero"));
                reg.setIdterminal(r.getString("idterminal"));
                reg.setFecha(r.getDate("fecha"));
                reg.setIdcortecajero(0);
                datos.add(reg);
            }
        }
        r.close();
        con.desconectar();
        return datos;
    }

    /**
     * Uses the same per-ticket inner rows as ventasGenerales, summed by document type id and
     * operacion and ordered by operacion. Unlike recorreDatos, amounts are passed as read, so a
     * NULL sum reaches Reporteador as null.
     */
    public static ArrayList<Reporteador> ventasTipoDocumento(int caja, int empleado, boolean sumarVenta, String mes, String ano) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = ""
                + "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, "
                + "Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, "
                + "Sum(T.tax9) tax9, Sum(T.tax10) tax10 "
                + "From ( "
                + " Select T.id, T.nombre, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10 "
                + " From hist_venta_deta_plus D "
                + " Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + " Inner Join hist_tipo_documento T On T.id=E.tipodoc "
                + " Where D.borrado = false " + whereCaja + " And Month(E.fechanegocio)=? And Year(E.fechanegocio)=?"
                + " Group By E.id"
                + ") T Group By T.id, T.operacion Order By T.operacion Asc;";
        System.out.println(sql);
        conexion_hist conexion = new conexion_hist();
        ResultSet result = consultar(conexion.getConnection(), sql, mes, ano);
        while (result.next()) {
            // operacion is read as text because it is compared with "0" through equals below.
            String mOpe = result.getString("operacion");
            int id = result.getInt("id");
            int mTra = result.getInt("transacciones");
            BigDecimal mCan = result.getBigDecimal("cantidad");
            BigDecimal mSub = result.getBigDecimal("precio");
            BigDecimal mDes = result.getBigDecimal("descuentos");
            BigDecimal mPro = result.getBigDecimal("propina");

            BigDecimal tax1 = result.getBigDecimal("tax1");
            BigDecimal tax2 = result.getBigDecimal("tax2");
            BigDecimal tax3 = result.getBigDecimal("tax3");
            BigDecimal tax4 = result.getBigDecimal("tax4");
            BigDecimal tax5 = result.getBigDecimal("tax5");
            BigDecimal tax6 = result.getBigDecimal("tax6");
            BigDecimal tax7 = result.getBigDecimal("tax7");
            BigDecimal tax8 = result.getBigDecimal("tax8");
            BigDecimal tax9 = result.getBigDecimal("tax9");
            BigDecimal tax10 = result.getBigDecimal("tax10");

            // Rows with operacion "0" are kept only when sumarVenta is true; all other rows are
            // always kept. When sumarVenta is false, where() has already removed '0' rows in SQL.
            // Example: document types '+', '-' and '0' give three rows with sumarVenta true and
            // two with false.
            if (sumarVenta && mOpe.equals("0")) {
                datos.add(new Reporteador(id, mTra, "", mCan, mSub, mDes, tax1, tax2, tax3, tax4, tax5, tax6, tax7, tax8, tax9, tax10, mPro));
            } else if (!mOpe.equals("0")) {
                datos.add(new Reporteador(id, mTra, "", mCan, mSub, mDes, tax1, tax2, tax3, tax4, tax5, tax6, tax7, tax8, tax9, tax10, mPro));
            }
        }
        // The result set is closed before disconnecting, in the same order as the other reports.
        result.close();
        conexion.desconectar();
        return datos;
    }
}
