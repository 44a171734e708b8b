/*
 * Builds sales, tip, payment, cash-movement, inventory and receivables reports by concatenating
 * MySQL queries, running each through mysql.SQL (usually on a connection opened for that call) and
 * mapping the rows into Reporteador and other row objects. Most sales queries share one shape. An
 * inner query sums detail lines per header or per line, negating amounts for document types whose
 * operacion is '-', and an outer query sums those per terminal, cashier, category or another key.
 * where supplies the filter appended to them, and recorreDatos reads their common columns.
 * trasladar_historicos moves daily data into history tables, and the static methods share no
 * state.
 */
package clases;

import Controlador.pos;

import melvania.clases.existencias;

import pridator.RetirosDepositos;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import mysql.SQLW;
import mysql.conexion;
import mysql.conexionVentasDiarias;
import mysql.conexion_hist;

public class ReporteadorVentasDiarias {

    private boolean esta;

    /**
     * Copies six daily tables into their hist_ counterparts with Traslada_info. It then deletes
     * the headers whose ids the header copy returned, plus every retiros_depositos row with a
     * positive id. The highest history header id is read and handed to PREPARA_NEW_IDS_en_db_hist
     * before any copy runs, so new tables added to the sequence belong after that call. Only
     * venta_encabezado and retiros_depositos are deleted in this method. The return values of the
     * other five copies are not used.
     */
    public static void trasladar_historicos() throws SQLException {
        mysql.SQL sqlt = new mysql.SQL();
        try {
            int max_id = mysql.SQL.GetMaxIdEncaventaHist();
            mysql.SQL.PREPARA_NEW_IDS_en_db_hist(max_id);
            // The header copy comes first because its result is the list of ids to delete later.
            // Deletion waits until all six copies have run, so every table has been copied before
            // any header row disappears.
            ArrayList<String> ids_a_borrar = sqlt.Traslada_info("venta_encabezado", "hist_venta_enca");
            sqlt.Traslada_info("venta_detalle_plus", "hist_venta_deta_plus");
            sqlt.Traslada_info("venta_detalle_auditoria", "hist_venta_detalle_auditoria");
            sqlt.Traslada_info("venta_detalle_pagos", "hist_venta_deta_pagos");
            sqlt.Traslada_info("ventas_descuentos", "hist_venta_deta_descuentos");
            sqlt.Traslada_info("retiros_depositos", "hist_retiros_depositos");
            // Each id becomes its own delete statement through EjecucionVD, quoted as a string
            // literal. An empty list deletes nothing from venta_encabezado, while the
            // retiros_depositos delete below still runs.
            ids_a_borrar.forEach(id -> mysql.SQL.EjecucionVD("delete from venta_encabezado where id='" + id + "'"));
            // The id is compared with the literal '0', so every retiros_depositos row with an id
            // above zero is removed, after the copy to hist_retiros_depositos above.
            mysql.SQL.EjecucionVD("delete from retiros_depositos where id>'0'");
        } catch (SQLException ex) {
            // An SQLException in any step is logged and passed on to the caller. Steps that already
            // ran stay done, so a failure halfway can leave rows copied but not deleted.
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        }

    }

    /**
     * Delegates to actualiza_fecha_negocio on a new mysql.SQL instance; this class adds no logic
     * of its own around it.
     */
    public static void actualiza_fecha_negocio() {
        mysql.SQL sqlt = new mysql.SQL();
        sqlt.actualiza_fecha_negocio();
    }

    /**
     * Shared row reader for the sales queries. The SQL must return the columns operacion, id,
     * transacciones, cantidad, precio, descuentos, propina, tax1 to tax10 and precioinicial,
     * otherwise the first getter that misses one throws SQLException. Each result row becomes one
     * Reporteador in result order. The rows are read over a fresh conexionVentasDiarias that is
     * closed after the loop, so callers need no connection of their own.
     */
    private static ArrayList<Reporteador> recorreDatos(String sql, boolean sumarVenta) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        conexionVentasDiarias conexion = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(conexion.getConnection(), sql);
        ResultSet result = consulta.GetResultado();

        while (result.next()) {
            String mOpe = result.getString("operacion");
            int id = result.getInt("id");
            int mTra = result.getInt("transacciones");

            // Each amount starts at BigDecimal.ZERO and is replaced only when the column is not
            // SQL NULL, because getBigDecimal returns null for NULL. A sum over no rows is NULL in
            // MySQL, so an empty group still reaches the constructor as zeros.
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

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            try {
                // The constructor receives the NULL-safe amounts. setPrecio and setPrecioinicial
                // are then given the raw column values, which can be null. In most callers
                // precioinicial is Sum(precioinicial) minus Sum(descuentos), for example 100.00 -
                // 10.00 = 90.00. ventasPorTipoOrden leaves the discounts in.
                Reporteador reg = new Reporteador(id, mTra, "", mCan, mSub, mDes, tax1, tax2, tax3, tax4, tax5, tax6, tax7, tax8, tax9, tax10, mPro);
                reg.setPrecio(result.getBigDecimal("precio"));
                reg.setPrecioinicial(result.getBigDecimal("precioinicial"));
                datos.add(reg);
            } catch (NullPointerException e) {
                e.printStackTrace();
                BigDecimal bd = BigDecimal.ZERO;
                // If building the row throws NullPointerException, a row of zeros is added
                // instead, with id 0, transaction count 0 and the text argument NULL. The list
                // therefore still holds one entry per result row.
                datos.add(new Reporteador(0, 0, "NULL", bd, bd, bd, bd, bd, bd, bd, bd, bd, bd, bd, bd, bd, bd));
            }

        }
        // The ResultSet and the connection are released only after every row has been read.
        result.close();
        conexion.desconectar();

        return datos;
    }

    /**
     * Builds the filter that callers append after an existing Where condition, so the text always
     * starts with And and always excludes anulado headers. Example: caja 3, empleado 7 and
     * sumarVenta false give the anulado test, E.terminal='3' with E.id_z<>'1', E.idmesero='7' with
     * E.id_z2<>'1', and operacion <> '0'. The terminal test is added only for caja 1 through 9997;
     * 0, 9998 and 9999 add none.
     */
    public static String where(int caja, int empleado, boolean sumarVenta) {
        String where = "And E.anulado=false ";
        if (caja > 0 && caja < 9998) {
            where = where + "And E.terminal='" + String.valueOf(caja) + "'  And E.id_z<>'1' ";
        }
        // For caja 9999 the employee is matched on E.idcajero together with id_cortecajero<>'1'.
        // For any other caja, including 0 and 9998, the match is on E.idmesero with id_z2<>'1'.
        // empleado 0 or below adds no employee test at all.
        if (empleado > 0) {
            if (caja == 9999) {
                where = where + " And E.idcajero='" + String.valueOf(empleado) + "' And E.id_cortecajero<>'1' ";
            } else {
                where = where + " And E.idmesero='" + String.valueOf(empleado) + "' And E.id_z2<>'1' ";
            }

        }
        // With sumarVenta false, rows whose unqualified operacion column is '0' are removed in
        // SQL. With true they are kept, and callers such as ventasTipoDocumento decide what to do
        // with them.
        if (sumarVenta == false) {
            where = where + " And operacion <> '0' ";
        }

        return where;
    }

    /**
     * Builds the cash-movement filter. caja above 0 adds an idterminal test (9999 included), and
     * empleado above 0 adds an idcajero test. Both zero give an empty string. caja 2 with empleado
     * 5 gives And idterminal='2' followed by And idcajero='5'.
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
     * Totals per document type. The inner query sums lines per header E.id and counts each header
     * as one transaccion. The outer query sums those headers per type id and operacion and sorts
     * by the operacion text. A type with three headers therefore reports transacciones 3 however
     * many lines those headers hold.
     */
    public static ArrayList<Reporteador> ventasTipoDocumento(int caja, int empleado, boolean sumarVenta) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select T.id, T.nombre, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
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
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                + " From venta_detalle_plus D "
                + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "  Where D.borrado = false "
                + whereCaja + " Group By E.id) T Group By T.id, T.operacion Order By T.operacion Asc;";
        System.out.println(sql);

        // A new daily-sales connection is opened for this query alone and closed once the rows are
        // read.
        conexionVentasDiarias conexion = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(conexion.getConnection(), sql);
        ResultSet result = consulta.GetResultado();

        while (result.next()) {
            String mOpe = result.getString("operacion");
            int id = result.getInt("id");
            int mTra = result.getInt("transacciones");
            // Amounts are taken as read. Unlike recorreDatos, a NULL sum stays null here and is
            // passed to the constructor that way.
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

            // Type '0' rows are added only when sumarVenta is true, and rows of every other
            // operacion are always added. With sumarVenta false, where() has already removed the
            // '0' rows in SQL, so only the second branch can match.
            if ((sumarVenta) && (mOpe.equals("0"))) {
                datos.add(new Reporteador(id, mTra, "", mCan, mSub, mDes, tax1, tax2, tax3, tax4, tax5, tax6, tax7, tax8, tax9, tax10, mPro));
            } else {
                if (!mOpe.equals("0")) {
                    datos.add(new Reporteador(id, mTra, "", mCan, mSub, mDes, tax1, tax2, tax3, tax4, tax5, tax6, tax7, tax8, tax9, tax10, mPro));
                }
            }
        }
        result.close();
        conexion.desconectar();
        return datos;
    }

    /**
     * Monthly summary read from the history tables through conexion_hist, returned as labelled
     * report lines rather than per-group rows. mes and ano are pasted in as text, so the bounds
     * are ano-mes-01 and ano-mes-31 for every month, and both are inclusive against
     * E.fechanegocio. Returns, numbering, exempt sales and taxed sales are queried in turn on one
     * connection, then turned into lines by crearLineaCorteX.
     */
    public static ArrayList<Reporteador> ReporteZMensual(int caja, int empleado, int tipoDocumento, boolean sumarVenta, String mes, String ano) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        // Both bounds go through escaparLiteral before being placed inside quoted SQL literals in
        // every query below.
        String desde = escaparLiteral(ano + "-" + mes + "-01");
        String hasta = escaparLiteral(ano + "-" + mes + "-31");
        String whereCaja = where(caja, empleado, sumarVenta);
        conexion_hist conexion = new conexion_hist();
        Double sumaTotal = 0.00;
        int numeroInicial = 0;
        int numeroFinal = 0;
        int operaciones = 0;

        Double devoluciones = 0.00;
        Double percepciones = 0.00;
        Double gravadas = 0.00;
        Double exentas = 0.00;
        Double noSujetas = 0.00;
        Double propina = 0.00;

        String whereTipoDoc = "";

        // Returns are computed only for tipoDocumento 1, otherwise devoluciones stays 0.00. The
        // returns query does not use tipoDocumento. It takes headers with tipodoc '4' in the
        // month, applies whereCaja, and groups them per terminal with the usual sign rule per
        // header.
        if (tipoDocumento == 1) {
            whereTipoDoc = "E.tipodoc = '" + tipoDocumento + "' And D.tax1 > 0";
            String strDevoluciones = "Select T.id, T.terminal, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                    + "  Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1, Sum(D.tax10))) tax10  "
                    + "  From hist_venta_deta_plus D "
                    + "  Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                    + "Inner Join hist_tipo_documento T On T.id=E.tipodoc And T.activo=true "
                    + "  Where (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') And D.borrado = false "
                    + whereCaja
                    + " And E.tipodoc = '4' "
                    + " Group By E.id) T Group By T.terminal Order By T.terminal Asc;";

            mysql.SQL sqlDevoluciones = new mysql.SQL(conexion.getConnection(), strDevoluciones);
            ResultSet rsD = sqlDevoluciones.GetResultado();
            while (rsD.next()) {
                // Each result row is added to devoluciones, so the returns of all terminals are
                // summed.
                devoluciones = devoluciones + rsD.getDouble("precio") + (rsD.getDouble("tax1") + rsD.getDouble("tax2") + rsD.getDouble("tax3")
                        + rsD.getDouble("tax4") + rsD.getDouble("tax5") + rsD.getDouble("tax6") + rsD.getDouble("tax7")
                        + rsD.getDouble("tax8") + rsD.getDouble("tax9") + rsD.getDouble("tax10")) - rsD.getDouble("descuentos");
            }

        } else {
            // For every other type the returns query is skipped, so the Devoluciones line shows
            // 0.0.
            whereTipoDoc = "E.tipodoc = '" + tipoDocumento + "' ";
        }
        // The lowest and highest numbers are taken over the whole month, for the requested
        // document type, compared as numbers and skipping unnumbered (0) headers. Selecting from
        // hist_paises yields one row per row of that table, with the same values each time.
        String strCorrelativos = "Select "
                + "(Select Min(CAST(num_doc AS UNSIGNED INTEGER)) doc From hist_venta_enca E Where tipodoc = '" + tipoDocumento + "' And num_doc <> 0 And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "')) minimo "
                + ",(Select Max(CAST(num_doc AS UNSIGNED INTEGER)) doc From hist_venta_enca E Where tipodoc = '" + tipoDocumento + "' And num_doc <> 0 And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "')) maximo "
                + ",(Select count(num_doc) doc From hist_venta_enca E Where tipodoc = '" + tipoDocumento + "' And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "')) operaciones "
                + "From hist_paises;";

        // If no header of the type falls in the month, Min and Max are NULL and getInt reads them
        // as 0, so both numbers stay 0. If hist_paises has no rows, the loop never runs and the
        // numbers keep their initial 0. Unlike the totals queries, this query does not apply
        // whereCaja.
        mysql.SQL sqlCorrelativos = new mysql.SQL(conexion.getConnection(), strCorrelativos);
        ResultSet rsC = sqlCorrelativos.GetResultado();
        while (rsC.next()) {
            numeroInicial = rsC.getInt("minimo");
            numeroFinal = rsC.getInt("maximo");
            operaciones = rsC.getInt("operaciones");
        }
        // operaciones is replaced by the inclusive span between the highest and lowest number. The
        // count read just above is discarded. Example: 100 and 150 give 51.
        operaciones = numeroInicial > 0 ? numeroFinal - numeroInicial + 1 : 0;

        // Exempt sales are detail lines with tax1 and tax2 both 0. Unlike the other queries, this
        // one never flips the sign for '-' types. As with returns, the terminal rows are added
        // up.
        String strExentas = "Select T.id, T.terminal, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad), Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad), Sum(D.precioinicial * D.cantidad))) precioinicial, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina), Sum(D.propina))) propina, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento), Sum(D.descuento))) descuentos, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8), Sum(D.tax8))) tax8, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9), Sum(D.tax9))) tax9, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10), Sum(D.tax10))) tax10  "
                + "  From hist_venta_deta_plus D "
                + "  Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "  Inner Join hist_tipo_documento T On T.id=E.tipodoc And T.activo=true "
                + "  Where (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') And D.borrado = false "
                + whereCaja
                + " And E.tipodoc = '" + tipoDocumento + "' And D.tax1 = 0 And D.tax2 = 0 "
                + " Group By E.id) T Group By T.terminal Order By T.terminal Asc;";

        // Each exempt terminal row adds price plus tax8, tax9 and tax10 minus discounts. tax1 and
        // tax2 are zero by the filter, and tax3 to tax7 are not selected in this query.
        mysql.SQL sqlExentas = new mysql.SQL(conexion.getConnection(), strExentas);
        ResultSet rsE = sqlExentas.GetResultado();

        while (rsE.next()) {
            exentas = exentas + rsE.getDouble("precio") + (rsE.getDouble("tax8") + rsE.getDouble("tax9") + rsE.getDouble("tax10"))
                    - rsE.getDouble("descuentos");
        }
        // Taxed sales are detail lines with tax1 above 0. The reported value is price plus all ten
        // taxes minus discounts, added up over all terminal rows.
        String strVentas = "Select T.id, T.terminal, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1, Sum(D.tax10))) tax10  "
                + "  From hist_venta_deta_plus D "
                + "  Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "Inner Join hist_tipo_documento T On T.id=E.tipodoc And T.activo=true "
                + "  Where (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') And D.borrado = false "
                + whereCaja + " And E.tipodoc = '" + tipoDocumento + "' And D.tax1 > 0 Group By E.id) T "
                + "Group By T.terminal Order By T.terminal Asc;";

        // Example for one terminal row: precio 1000.00, tax1 130.00 and descuentos 20.00 add
        // 1110.00 to gravadas. Signs were already applied per header in SQL, so a '-' type row
        // lowers the total.
        mysql.SQL sqlVentas = new mysql.SQL(conexion.getConnection(), strVentas);
        ResultSet rs = sqlVentas.GetResultado();
        while (rs.next()) {
            gravadas = gravadas + rs.getDouble("precio") + (rs.getDouble("tax1") + rs.getDouble("tax2") + rs.getDouble("tax3")
                    + rs.getDouble("tax4") + rs.getDouble("tax5") + rs.getDouble("tax6") + rs.getDouble("tax7")
                    + rs.getDouble("tax8") + rs.getDouble("tax9") + rs.getDouble("tax10")) - rs.getDouble("descuentos");
            // For any type above 1, tax10 is also added to percepciones. That amount is therefore
            // counted both inside gravadas and on the Percepciones line.
            if (tipoDocumento > 1) {
                percepciones = percepciones + rs.getDouble("tax10");
            }
        }

        // The section heading and the type title carry a zero amount. A type outside 1 to 3 gets
        // only the heading plus console messages, with none of the figures below.
        datos.add(crearLineaCorteX("DETALLE DE TRANSACCIONES", null));
        if (tipoDocumento == 1) {
            datos.add(crearLineaCorteX("TICKET", null));
        } else if (tipoDocumento == 2) {
            datos.add(crearLineaCorteX("FACTURAS", null));
        } else if (tipoDocumento == 3) {
            datos.add(crearLineaCorteX("CCF", null));
        } else {
            System.out.println("No esta permitido este tipo documento para el reporte");
            System.out.println("Validos: ");
            System.out.println("1 = Ticket");
            System.out.println("2 = Factuas ");
            System.out.println("3 = Creditos fiscales");
        }
        // Total is gravadas + exentas + noSujetas. noSujetas and propina are never changed in this
        // method, so they print 0.0, and devoluciones and percepciones are shown but not added in.
        // Example: gravadas 1110.00 and exentas 50.00 give Total 1160.00.
        if (tipoDocumento >= 1 && tipoDocumento <= 3) {
            Double Total = gravadas + exentas + noSujetas;
            // The int counters pass through String.valueOf and Double.valueOf to become Double
            // values; 51 becomes 51.0.
            datos.add(crearLineaCorteX("Numero inicial", Double.valueOf(String.valueOf(numeroInicial))));
            datos.add(crearLineaCorteX("Numero Final", Double.valueOf(String.valueOf(numeroFinal))));
            datos.add(crearLineaCorteX("Operaciones", Double.valueOf(String.valueOf(operaciones))));
            datos.add(crearLineaCorteX("Devoluciones", devoluciones));
            datos.add(crearLineaCorteX("Percepciones", percepciones));
            datos.add(crearLineaCorteX("Total ventas gravadas", gravadas));
            datos.add(crearLineaCorteX("Total ventas exentas", exentas));
            datos.add(crearLineaCorteX("Total ventas no sujetas", noSujetas));
            datos.add(crearLineaCorteX("-----", null));
            datos.add(crearLineaCorteX("Total", Total));
            datos.add(crearLineaCorteX("Propina", propina));
        }
        // The single history connection is closed only after all queries have been read.
        conexion.desconectar();
        return datos;
    }

    /**
     * Gives the same summary lines as ReporteZMensual, but from the live daily tables through
     * conexionVentasDiarias, with no date range. The titles for types 1 to 3 come from
     * get_nombre_documento and are fetched on every call, even for a type outside that range.
     * idreporte 20 or 21 add E.id_z='0' to the returns, exempt and taxed queries. Any other
     * idreporte leaves id_z to whatever where() adds for the given caja.
     */
    public static ArrayList<Reporteador> ElSalvadorReporteX(int caja, int empleado, int tipoDocumento, boolean sumarVenta, int idreporte) throws SQLException {

        String doc1 = mysql.SQL.get_nombre_documento(1);
        String doc2 = mysql.SQL.get_nombre_documento(2);
        String doc3 = mysql.SQL.get_nombre_documento(3);
        ArrayList<Reporteador> datos = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        System.out.println("instruccion wherecaja: " + whereCaja);
        // One connection serves every query in this method and is closed just before returning.
        conexionVentasDiarias conexion = new conexionVentasDiarias();
        Double sumaTotal = 0.00;
        int numeroInicial = 0;
        int numeroFinal = 0;
        int operaciones = 0;

        Double devoluciones = 0.00;
        Double percepciones = 0.00;
        Double gravadas = 0.00;
        Double exentas = 0.00;
        Double noSujetas = 0.00;
        Double propina = 0.00;

        String whereTipoDoc = "";

        if (tipoDocumento == 1) {
            whereTipoDoc = "E.tipodoc = '" + tipoDocumento + "' And D.tax1 > 0";
            String strDevoluciones = "";

            // The two returns queries differ only by E.id_z='0'. Both select tipodoc '4' whatever
            // tipoDocumento is, and both round each header's tip to 2 decimals, negated for '-'
            // types.
            if (idreporte != 20 && idreporte != 21) {
                strDevoluciones = "Select T.id, T.terminal, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                        + "  Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                        + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                        + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
                        + "  if(T.operacion='+' or T.operacion='0', ROUND(   Sum(D.propina) ,2)  ,if(T.operacion='-',  ROUND(  Sum(D.propina)* -1 ,2)  ,  ROUND(  Sum(D.propina) ,2)  )) propina, "
                        + " if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1, Sum(D.tax10))) tax10  "
                        + "  From venta_detalle_plus D "
                        + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                        + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                        + "  Where D.borrado = false  "
                        + whereCaja
                        + " And  E.tipodoc = '4' "
                        + " Group By E.id) T Group By T.terminal Order By T.terminal Asc;";

            } else {
                strDevoluciones = "Select T.id, T.terminal, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                        + "  Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                        + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                        + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
                        + "  if(T.operacion='+' or T.operacion='0', ROUND(   Sum(D.propina) ,2)  ,if(T.operacion='-',  ROUND(  Sum(D.propina)* -1 ,2)  ,  ROUND(  Sum(D.propina) ,2)  )) propina, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                        + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1, Sum(D.tax10))) tax10  "
                        + "  From venta_detalle_plus D "
                        + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                        + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                        + "  Where D.borrado = false  "
                        + whereCaja
                        + " And E.id_z='0' "
                        + " And E.tipodoc = '4' "
                        + " Group By E.id) T Group By T.terminal Order By T.terminal Asc;";

            }
            // Each terminal row adds price plus the ten taxes minus discounts. Because signs are
            // applied per header in SQL, headers of a '-' type contribute negative amounts.
            mysql.SQL sqlDevoluciones = new mysql.SQL(conexion.getConnection(), strDevoluciones);
            ResultSet rsD = sqlDevoluciones.GetResultado();
            while (rsD.next()) {
                devoluciones = devoluciones + rsD.getDouble("precio") + (rsD.getDouble("tax1") + rsD.getDouble("tax2") + rsD.getDouble("tax3")
                        + rsD.getDouble("tax4") + rsD.getDouble("tax5") + rsD.getDouble("tax6") + rsD.getDouble("tax7")
                        + rsD.getDouble("tax8") + rsD.getDouble("tax9") + rsD.getDouble("tax10")) - rsD.getDouble("descuentos");
            }

        } else {
            whereTipoDoc = "E.tipodoc = '" + tipoDocumento + "' ";
        }
        // Numbering uses headers of the type at terminal caja with id_z=0 and a nonzero num_doc.
        // num_doc is cast to an unsigned integer, so 99 and 100 compare as numbers rather than
        // text. whereCaja is not applied, so caja 0 looks only at terminal '0'. The scalar
        // subqueries are repeated once per row of fecha_negocio, and each repeat carries the same
        // values.
        String strCorrelativos = "Select fecha "
                + ",(Select Min(CAST(num_doc AS UNSIGNED INTEGER)) doc From venta_encabezado Where tipodoc ='" + tipoDocumento + "' and terminal='" + caja + "'  And num_doc <> 0 And id_z=0) minimo "
                + ",(Select Max(CAST(num_doc AS UNSIGNED INTEGER)) doc From venta_encabezado Where tipodoc  ='" + tipoDocumento + "' and terminal='" + caja + "'  And num_doc <> 0  And id_z=0) maximo "
                + ",(Select count(num_doc) doc From venta_encabezado Where tipodoc ='" + tipoDocumento + "' and terminal='" + caja + "' And num_doc <> 0  And id_z=0) operaciones "
                + "From fecha_negocio; ";
        System.out.println("strCorrelativos: " + strCorrelativos);
        mysql.SQL sqlCorrelativos = new mysql.SQL(conexion.getConnection(), strCorrelativos);
        ResultSet rsC = sqlCorrelativos.GetResultado();

        while (rsC.next()) {
            numeroInicial = rsC.getInt("minimo");
            numeroFinal = rsC.getInt("maximo");
            // When no numbered header exists, Min is NULL and getInt gives 0, so operaciones and
            // numeroFinal are both reset to 0 for this row.
            if (numeroInicial > 0) {
                operaciones = rsC.getInt("operaciones");
            } else {
                operaciones = 0;
                numeroFinal = 0;
            }
        }
        // For tickets the final number is raised by one before the span is taken. Example: numbers
        // 100 to 150 give numeroFinal 151 and operaciones 52 for type 1, but 150 and 51 for type
        // 2.
        if (tipoDocumento == 1) {
            numeroFinal = numeroFinal + 1;
        }
        // The span replaces the count read from the query. With numeroInicial 0 on a ticket, the
        // +1 above made numeroFinal 1, and this branch puts it back to 0.
        if (numeroInicial > 0) {
            operaciones = numeroFinal - numeroInicial + 1;
        } else {
            operaciones = 0;
            numeroFinal = 0;
        }

        // Exempt lines are those with tax1 and tax2 both 0. Price, discounts and tax8 to tax10
        // keep their stored sign for '-' types, while the rounded tip is negated for them.
        // idreporte 20 or 21 add E.id_z='0'.
        String strExentas = "";
        if (idreporte != 20 && idreporte != 21) {
            strExentas = "Select T.id, T.terminal, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                    + "  Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precio * D.cantidad), Sum(D.precio * D.cantidad))) precio, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad), Sum(D.precioinicial * D.cantidad))) precioinicial, "
                    + "  if(T.operacion='+' or T.operacion='0', ROUND(   Sum(D.propina) ,2)  ,if(T.operacion='-',  ROUND(  Sum(D.propina)* -1 ,2)  ,  ROUND(  Sum(D.propina) ,2)  )) propina, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento), Sum(D.descuento))) descuentos, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8), Sum(D.tax8))) tax8, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9), Sum(D.tax9))) tax9, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10), Sum(D.tax10))) tax10  "
                    + "  From venta_detalle_plus D "
                    + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                    + "  Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                    + "  Where D.borrado = false "
                    + whereCaja
                    + " And E.tipodoc = '" + tipoDocumento + "' And D.tax1 = 0 And D.tax2 = 0 "
                    + " Group By E.id) T Group By T.terminal Order By T.terminal Asc;";

        } else {
            strExentas = "Select T.id, T.terminal, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                    + "  Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precio * D.cantidad), Sum(D.precio * D.cantidad))) precio, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad), Sum(D.precioinicial * D.cantidad))) precioinicial, "
                    + "  if(T.operacion='+' or T.operacion='0', ROUND(   Sum(D.propina) ,2)  ,if(T.operacion='-',  ROUND(  Sum(D.propina)* -1 ,2)  ,  ROUND(  Sum(D.propina) ,2)  )) propina, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento), Sum(D.descuento))) descuentos, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8), Sum(D.tax8))) tax8, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9), Sum(D.tax9))) tax9, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10), Sum(D.tax10))) tax10  "
                    + "  From venta_detalle_plus D "
                    + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                    + "  Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                    + "  Where D.borrado = false "
                    + whereCaja
                    + " And E.id_z='0' "
                    + " And E.tipodoc = '" + tipoDocumento + "' And D.tax1 = 0 And D.tax2 = 0 "
                    + " Group By E.id) T Group By T.terminal Order By T.terminal Asc;";

        }

        mysql.SQL sqlExentas = new mysql.SQL(conexion.getConnection(), strExentas);
        ResultSet rsE = sqlExentas.GetResultado();

        while (rsE.next()) {
            // Like the monthly version, exentas and tips are added up across all terminal rows.
            exentas = exentas + rsE.getDouble("precio") + (rsE.getDouble("tax8") + rsE.getDouble("tax9") + rsE.getDouble("tax10"))
                    - rsE.getDouble("descuentos");
            // Tips are gathered from both the exempt and the taxed result rows. A line with tax1
            // equal to 0 but tax2 not 0 matches neither filter, so its tip and amounts are not
            // counted here.
            propina = propina + rsE.getDouble("propina");
        }
        // The taxed queries take lines with tax1 above 0 and negate every amount, tip included,
        // for '-' types. The idreporte 20/21 variant only adds E.id_z='0'.
        String strVentas = "";
        if (idreporte != 20 && idreporte != 21) {
            strVentas = "Select T.id, T.terminal, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                    + "  Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
                    + "  if(T.operacion='+' or T.operacion='0', ROUND(   Sum(D.propina) ,2)  ,if(T.operacion='-',  ROUND(  Sum(D.propina)* -1 ,2)  ,  ROUND(  Sum(D.propina) ,2)  )) propina, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1, Sum(D.tax10))) tax10  "
                    + "  From venta_detalle_plus D "
                    + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                    + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                    + "  Where D.borrado = false "
                    + whereCaja + " And E.tipodoc = '" + tipoDocumento + "' And D.tax1 > 0 Group By E.id) T "
                    + "Group By T.terminal Order By T.terminal Asc;";

        } else {
            strVentas = "Select T.id, T.terminal, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                    + "  Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, E.terminal, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
                    + "  if(T.operacion='+' or T.operacion='0', ROUND(   Sum(D.propina) ,2)  ,if(T.operacion='-',  ROUND(  Sum(D.propina)* -1 ,2)  ,  ROUND(  Sum(D.propina) ,2)  )) propina, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.descuento),if(T.operacion='-', Sum(D.descuento)* -1, Sum(D.descuento))) descuentos, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax1),if(T.operacion='-', Sum(D.tax1) * -1	, Sum(D.tax1))) tax1, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax2),if(T.operacion='-', Sum(D.tax2) * -1	, Sum(D.tax2))) tax2, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax3),if(T.operacion='-', Sum(D.tax3) * -1	, Sum(D.tax3))) tax3, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax4),if(T.operacion='-', Sum(D.tax4) * -1	, Sum(D.tax4))) tax4, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax5),if(T.operacion='-', Sum(D.tax5) * -1	, Sum(D.tax5))) tax5, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax6),if(T.operacion='-', Sum(D.tax6) * -1	, Sum(D.tax6))) tax6, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax7),if(T.operacion='-', Sum(D.tax7) * -1	, Sum(D.tax7))) tax7, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax8),if(T.operacion='-', Sum(D.tax8) * -1	, Sum(D.tax8))) tax8, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax9),if(T.operacion='-', Sum(D.tax9) * -1	, Sum(D.tax9))) tax9, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1, Sum(D.tax10))) tax10  "
                    + "  From venta_detalle_plus D "
                    + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                    + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                    + "  Where D.borrado = false "
                    + whereCaja + " And E.id_z='0' And E.tipodoc = '" + tipoDocumento + "' And D.tax1 > 0 Group By E.id) T "
                    + "Group By T.terminal Order By T.terminal Asc;";

        }
        mysql.SQL sqlVentas = new mysql.SQL(conexion.getConnection(), strVentas);
        ResultSet rs = sqlVentas.GetResultado();
        while (rs.next()) {
            System.out.println("grabada..." + rs.getDouble("precioinicial"));
            // Gravadas grows by price plus all ten taxes minus discounts per terminal row, the
            // same formula as in the monthly report.
            gravadas = gravadas + rs.getDouble("precio") + (rs.getDouble("tax1") + rs.getDouble("tax2") + rs.getDouble("tax3")
                    + rs.getDouble("tax4") + rs.getDouble("tax5") + rs.getDouble("tax6") + rs.getDouble("tax7")
                    + rs.getDouble("tax8") + rs.getDouble("tax9") + rs.getDouble("tax10")) - rs.getDouble("descuentos");

            propina = propina + rs.getDouble("propina");

            // Percepciones only applies to types above 1, added up across all terminal rows.
            if (tipoDocumento > 1) {
                percepciones = percepciones + rs.getDouble("tax10");
            }

        }

        // Titles come from the names fetched at the top. For other types the console lists the
        // valid codes and only the heading line is returned.
        datos.add(crearLineaCorteX("DETALLE DE TRANSACCIONES", null));
        if (tipoDocumento == 1) {
            datos.add(crearLineaCorteX(doc1, null));
        } else if (tipoDocumento == 2) {
            datos.add(crearLineaCorteX(doc2, null));
        } else if (tipoDocumento == 3) {
            datos.add(crearLineaCorteX(doc3, null));
        } else {
            System.out.println("No esta permitido este tipo documento para el reporte");
            System.out.println("Validos: ");
            System.out.println("1 = Ticket");
            System.out.println("2 = CCF ");
            System.out.println("3 = Factura consumidor final.");
        }
        // Total again sums gravadas, exentas and noSujetas. Here propina holds the tips from both
        // the exempt and the taxed queries, and noSujetas stays 0.0.
        if (tipoDocumento >= 1 && tipoDocumento <= 3) {
            Double Total = gravadas + exentas + noSujetas;
            datos.add(crearLineaCorteX("Numero inicial", Double.valueOf(String.valueOf(numeroInicial))));
            datos.add(crearLineaCorteX("Numero Final", Double.valueOf(String.valueOf(numeroFinal))));
            datos.add(crearLineaCorteX("Operaciones", Double.valueOf(String.valueOf(operaciones))));
            datos.add(crearLineaCorteX("Devoluciones", devoluciones));
            datos.add(crearLineaCorteX("Percepciones", percepciones));
            datos.add(crearLineaCorteX("Total ventas gravadas", gravadas));
            datos.add(crearLineaCorteX("Total ventas exentas", exentas));
            datos.add(crearLineaCorteX("Total ventas no sujetas", noSujetas));
            datos.add(crearLineaCorteX("-----", null));
            datos.add(crearLineaCorteX("Total", Total));
            datos.add(crearLineaCorteX("Propina", propina));
        }
        conexion.desconectar();
        return datos;
    }

    /**
     * Doubles every backslash and every single quote so the value can sit inside a quoted MySQL
     * literal. O'Neil becomes O''Neil, and a\b becomes a\\b.
     */
    private static String escaparLiteral(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Builds a description-and-amount report line on a fresh Reporteador. A null valor becomes
     * BigDecimal.ZERO. Otherwise BigDecimal.valueOf works from the double's shortest decimal text,
     * so 0.1 gives 0.1 rather than its binary expansion.
     */
    private static Reporteador crearLineaCorteX(String descripcion, Double valor) {
        Reporteador r = new Reporteador();
        r.setDescripcion(descripcion);
        if (valor != null) {
            r.setVtaNeta(BigDecimal.valueOf(valor));
        } else {
            r.setVtaNeta(BigDecimal.ZERO);
        }
        return r;
    }

    /**
     * Overall totals split by E.exenta: the same base query runs once with exenta '0' and once
     * with '1'. The outer query has aggregates and no Group By, so each run returns exactly one
     * row even when there are no sales, and recorreDatos turns the NULL sums into zeros.
     * datos.get(0) therefore always has a row to read. Tips in this report come from propina2,
     * rounded per header.
     */
    public static ArrayList<Reporteador> ventasGenerales(int caja, int empleado, boolean sumarVenta) throws SQLException {

        ArrayList<Reporteador> datos = new ArrayList<>();
        ArrayList<Reporteador> datose = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        // Here precioinicial is the last inner column rather than the fourth. recorreDatos reads
        // columns by name, so the order has no effect on the values read.
        String base = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select T.id, T.nombre, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', ROUND(   Sum(D.propina2) ,2)  ,if(T.operacion='-',  ROUND(  Sum(D.propina2)* -1 ,2)  ,  ROUND(  Sum(D.propina2) ,2)  )) propina, "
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
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  , "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial  "
                + "  From venta_detalle_plus D "
                + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "  Where D.borrado = false "
                + whereCaja;
        String sql = base + " And E.exenta='0' Group By E.id ) T;";
        String sql2 = base + " And E.exenta='1' Group By E.id ) T;";

        // The non-exempt query text is passed to SQLW.exportarStringtoTxt with the name SQL2.txt
        // before it is run.
        SQLW.exportarStringtoTxt(sql, "SQL2.txt");
        datos = recorreDatos(sql, sumarVenta);
        System.out.println("*datos tax1 " + datos.get(0).getImp1());
        datose = recorreDatos(sql2, sumarVenta);
        System.out.println("**datos tax1 " + datos.get(0).getImp1());
        // The exempt row is merged into the first row. Its tip is added, VtaExenta becomes its
        // VtaNeta minus its discounts, and its transaction count goes into cantidadexentas.
        // Example: exempt VtaNeta 200.00 and discounts 15.00 give VtaExenta 185.0.
        if (datose.size() > 0) {
            datos.get(0).setPropina(datos.get(0).getPropina().add(datose.get(0).getPropina()));
            datos.get(0).setVtaExenta(datose.get(0).getVtaNeta().doubleValue() - datose.get(0).getDescuentos().doubleValue());
            datos.get(0).setCantidadexentas(datose.get(0).getTransacciones());
        }
        System.out.println("***datos tax1 " + datos.get(0).getImp1());

        return datos;
    }

    /**
     * Totals per cashier. Headers are summed first and then grouped by E.idcajero, which is
     * returned as id, so transacciones counts headers per cashier. Tips are rounded to 2 decimals
     * per header.
     */
    public static ArrayList<Reporteador> ventasPorCajeros(int caja, int empleado, boolean sumarVenta) throws SQLException {

        ArrayList<Reporteador> datos = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "Select T.idcajero id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select E.idcajero, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
                + "  if(T.operacion='+' or T.operacion='0', ROUND(   Sum(D.propina) ,2)  ,if(T.operacion='-',  ROUND(  Sum(D.propina)* -1 ,2)  ,  ROUND(  Sum(D.propina) ,2)  )) propina, "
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
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                + "  From venta_detalle_plus D "
                + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "  Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "  Where D.borrado = false "
                + whereCaja + " Group By E.id)"
                + " T Group By T.idcajero Order By T.idcajero Asc;";

        datos = recorreDatos(sql, sumarVenta);
        return datos;
    }

    /**
     * Totals per D.iduser. The inner query groups by detail line, so every line counts as one
     * transaction, and the tips come from propina2 rounded to 2 decimals per line.
     */
    public static ArrayList<Reporteador> ventasPorMeseros(int caja, int empleado, boolean sumarVenta) throws SQLException {

        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select D.iduser id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
                + "  if(T.operacion='+' or T.operacion='0', ROUND(   Sum(D.propina2) ,2)  ,if(T.operacion='-',  ROUND(  Sum(D.propina2)* -1 ,2)  ,  ROUND(  Sum(D.propina2) ,2)  )) propina, "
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
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                + "  From venta_detalle_plus D "
                + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "  Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "  Where D.borrado = false "
                + whereCaja + " Group By d.id)"
                + " T Group By T.id Order By T.id Asc;";
        return recorreDatos(sql, sumarVenta);
    }

    /**
     * Totals per payment form from venta_detalle_pagos. Each payment row is one transaccion, with
     * its valor negated for '-' types, and the rows are then summed per F.id. Example: payments of
     * 10.00 and 5.00 on '+' headers plus 3.00 on a '-' header, all for the same form, give total
     * 12.00 and 3 transacciones.
     */
    public static ArrayList<Reporteador> ventasPorFormasDePagos(int caja, int empleado, boolean sumarVenta, int idreporte) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "";
        // idreporte 20 or 21 add E.id_Z='0' to the header join; apart from that the two queries
        // are the same.
        if (idreporte == 20 || idreporte == 21) {
            sql = "Select T.id, T.nombre, Sum(T.total) total, Sum(transaccion) transacciones From ( "
                    + "Select F.id, F.nombre, 1 transaccion, "
                    + "if(T.operacion='+' or T.operacion='0', Sum(D.valor), if(T.operacion='-', Sum(D.valor) * -1, Sum(D.valor))) total "
                    + "From venta_detalle_pagos D "
                    + "Inner Join venta_encabezado E On E.id=D.id_encaventa And E.borrada = false And E.cerrada=true "
                    + "And E.id_Z='0' "
                    + "Inner Join formas_de_pagovd F On F.id=D.id_forma_pago "
                    + " Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                    + "Where D.borrado = false "
                    + whereCaja + " Group By D.id Order By D.id Asc) T Group By T.id;";
        } else {
            sql = "Select T.id, T.nombre, Sum(T.total) total, Sum(transaccion) transacciones From ( "
                    + "Select F.id, F.nombre, 1 transaccion, "
                    + "if(T.operacion='+' or T.operacion='0', Sum(D.valor), if(T.operacion='-', Sum(D.valor) * -1, Sum(D.valor))) total "
                    + "From venta_detalle_pagos D "
                    + "Inner Join venta_encabezado E On E.id=D.id_encaventa And E.borrada = false And E.cerrada=true "
                    + "Inner Join formas_de_pagovd F On F.id=D.id_forma_pago "
                    + " Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                    + "Where D.borrado = false "
                    + whereCaja + " Group By D.id Order By D.id Asc) T Group By T.id;";
        }
        conexionVentasDiarias con = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), sql);
        ResultSet r = consulta.GetResultado();
        while (r.next()) {
            int id = r.getInt("id");
            String nom = r.getString("nombre");
            BigDecimal tot = r.getBigDecimal("total");
            BigDecimal cero = BigDecimal.ZERO;
            int tran = r.getInt("transacciones");
            // The payment total goes into the price argument, and every other amount is zero. This
            // constructor overload takes no tip argument.
            datos.add(new Reporteador(id, tran, "", cero, tot, cero, cero, cero, cero, cero, cero, cero, cero, cero, cero, cero));
        }
        r.close();
        con.desconectar();
        return datos;
    }

    /**
     * Splits each closed header's tip across its payment forms and adds one Reporteador per share,
     * with the form id as id. idplupropina 0 reads the tip from E.valor_propina and keeps only
     * headers where it is above 0. Any other value sums propina2 over that header's lines with
     * anulado and borrado 0. pagos counts every payment row of the header, deleted ones included,
     * while the later lookups skip borrado rows.
     */
    public static ArrayList<Reporteador> propinasPorFormasDePagos(int caja, int empleado, boolean sumarVenta, int idplupropina) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        System.out.println("whereCaja: " + whereCaja);
        String sql = "";
        if (idplupropina == 0) {
            // Both variants require cerrada=1 and borrada=0, name the ventasdiarias schema
            // explicitly, and append whereCaja after those conditions.
            sql = "select e.id,e.valor_propina as propina,(select count(*) from ventasdiarias.venta_detalle_pagos where id_encaventa=e.id) as pagos,o.operacion from ventasdiarias.venta_encabezado e inner join ventasdiarias.tipo_docvd o on (o.id=e.tipodoc) where cerrada=1 and valor_propina>0 and borrada=0 " + whereCaja;
        } else {
            sql = "select e.id,(select sum(propina2) from ventasdiarias.venta_detalle_plus where id_enca=e.id and anulado=0 and borrado=0) as propina,(select count(*) from ventasdiarias.venta_detalle_pagos where id_encaventa=e.id) as pagos,o.operacion from ventasdiarias.venta_encabezado e inner join ventasdiarias.tipo_docvd o on (o.id=e.tipodoc) where cerrada=1  and borrada=0 " + whereCaja;
        }
        conexionVentasDiarias con = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), sql);
        ResultSet r = consulta.GetResultado();
        while (r.next()) {
            // The tip is read as text so that comma decimals and non-numeric values are caught
            // before Double.valueOf parses it.
            String nepropina = r.getString("propina");
            // la suma de propinas viene nula cuando la cuenta no tiene detalle activo
            if (nepropina == null) {
                nepropina = "";
            }
            // A tip written with a comma is rewritten with a dot and saved back to valor_propina
            // through Ejecucion, so the header itself is changed while the report runs. Example:
            // 1,50 becomes 1.50.
            if (nepropina.contains(",")) {
                nepropina = nepropina.replace(",", ".");
                System.out.println("new valor de propina: " + nepropina);
                mysql.SQL.Ejecucion("update ventasdiarias.venta_encabezado set valor_propina='" + nepropina + "' where id='" + r.getString("id") + "'");
            }
            if (nepropina.isEmpty()) {
                nepropina = "0.00";
            }
            // Text that isNumeric rejects is reported on the console, replaced by 0.00 and also
            // written back to the header. That header then contributes nothing to the report.
            if (!mysql.SQL.isNumeric(nepropina)) {
                System.out.println("%%%% " + nepropina + "%%% NO ES UN VALOR NUMERICO... REEMPLAZANDO A CERO.");
                nepropina = "0.00";
                mysql.SQL.Ejecucion("update ventasdiarias.venta_encabezado set valor_propina='" + nepropina + "' where id='" + r.getString("id") + "'");
            }
            // Only tips above zero produce rows, so zero and negative tips are left out entirely.
            if (Double.valueOf(nepropina) > 0) {
                int id = r.getInt("id");
                double propina = Double.valueOf(nepropina);
                int pagos = r.getInt("pagos");
                int idfpago = 0;
                // With exactly one payment, the whole tip goes to the first non-deleted payment
                // form of the header. If none is found, idfpago stays 0. cantidadexentas receives
                // the header id on this path only.
                if (pagos == 1) {
                    String sql2 = "select id_forma_pago as id from ventasdiarias.venta_detalle_pagos where id_encaventa='" + id + "' and borrado=0 limit 1";
                    mysql.SQL consulta2 = new mysql.SQL(con.getConnection(), sql2);
                    ResultSet r2 = consulta2.GetResultado();
                    if (r2.first()) {
                        idfpago = r2.getInt("id");
                    }
                    Reporteador reg = new Reporteador();
                    reg.setId(idfpago);
                    reg.setCantidadexentas(id);
                    reg.setPropina(BigDecimal.valueOf(propina));
                    datos.add(reg);
                } else {
                    // con varios pagos la propina se reparte en proporcion a cada pago
                    String sql2 = "select id_forma_pago as id,valor from ventasdiarias.venta_detalle_pagos where id_encaventa='" + id + "' and borrado=0 ";
                    mysql.SQL consulta2 = new mysql.SQL(con.getConnection(), sql2);
                    ResultSet r2 = consulta2.GetResultado();
                    double total = 0;
                    while (r2.next()) {
                        total += r2.getDouble("valor");
                    }
                    // The payment rows are read twice: once to total valor, and again after
                    // beforeFirst to split the tip, so the ResultSet must be scrollable. Example:
                    // a tip of 10.00 with payments of 30.00 and 70.00 gives porc 30 and 70, and
                    // shares of 3.0 and 7.0. With pagos 0 no payment row is found, and that tip
                    // adds nothing.
                    r2.beforeFirst();
                    while (r2.next()) {
                        idfpago = r2.getInt("id");
                        double porc = ((r2.getDouble("valor") * 100) / total);
                        double prop = ((propina * porc) / 100);
                        Reporteador reg = new Reporteador();
                        reg.setId(idfpago);
                        reg.setPropina(BigDecimal.valueOf(prop));
                        datos.add(reg);
                    }
                }
            }
        }

        // The main result and connection are closed after all headers are processed; the nested
        // lookups reuse that same connection.
        r.close();
        con.desconectar();
        return datos;
    }

    /**
     * Totals per category. Each detail line is joined through plusvd and subcategoria_pluvd to
     * categoria_plusvd, summed per line, then grouped by category id, so every line counts as one
     * transaction. Lines whose plu, subcategory or category has no match are dropped by the inner
     * joins. idreporte 20 or 21 add E.id_z='0' to the header join.
     */
    public static ArrayList<Reporteador> ventasPorCategorias(int caja, int empleado, boolean sumarVenta, int idreporte) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "";
        if (idreporte != 20 && idreporte != 21) {
            sql = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                    + "  Select C.id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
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
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                    + "  From venta_detalle_plus D "
                    + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                    + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                    + "  Inner Join plusvd P On P.id=D.id_plu "
                    + "  Inner Join subcategoria_pluvd S On S.id=P.subcategoria_pluvd_id "
                    + "  Inner Join categoria_plusvd C On C.id=S.categoria_plusvd_id "
                    + "  Where D.borrado = false  "
                    + whereCaja + " Group By D.id) "
                    + "T Group By T.id Order By T.id Asc;";
        } else {
            sql = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                    + "  Select C.id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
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
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                    + "  From venta_detalle_plus D "
                    + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true And E.id_z='0' "
                    + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                    + "  Inner Join plusvd P On P.id=D.id_plu "
                    + "  Inner Join subcategoria_pluvd S On S.id=P.subcategoria_pluvd_id "
                    + "  Inner Join categoria_plusvd C On C.id=S.categoria_plusvd_id "
                    + "  Where D.borrado = false  "
                    + whereCaja + " Group By D.id) "
                    + "T Group By T.id Order By T.id Asc;";
        }
        return recorreDatos(sql, sumarVenta);
    }

    /**
     * Totals per subcategory S.id, with one transaction per detail line. Lines without a matching
     * plu or subcategory are dropped by the inner joins. The tip column comes first in the inner
     * select, which changes nothing because columns are read by name.
     */
    public static ArrayList<Reporteador> ventasPorSubCategorias(int caja, int empleado, boolean sumarVenta) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select S.id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina),if(T.operacion='-', Sum(D.propina)* -1, Sum(D.propina))) propina, "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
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
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                + "  From venta_detalle_plus D "
                + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "  Inner Join plusvd P On P.id=D.id_plu "
                + "  Inner Join subcategoria_pluvd S On S.id=P.subcategoria_pluvd_id "
                + "  Where D.borrado = false  "
                + whereCaja + " Group By D.id) "
                + "T Group By T.id Order By T.id Asc;";

        return recorreDatos(sql, sumarVenta);
    }

    /**
     * Totals per plu. The inner Group By is on detail lines, so each line is added to its own
     * P.id and counts as one transaction.
     */
    public static ArrayList<Reporteador> ventasPorProductos(int caja, int empleado, boolean sumarVenta) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        // The join to subcategoria_pluvd selects no columns, but it still drops plus that have no
        // matching subcategory from the totals.
        String sql = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select P.id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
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
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                + "  From venta_detalle_plus D "
                + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "  Inner Join plusvd P On P.id=D.id_plu "
                + "  Inner Join subcategoria_pluvd S On S.id=P.subcategoria_pluvd_id "
                + "  Where D.borrado = false  "
                + whereCaja + " Group By D.id) "
                + "T Group By T.id Order By T.id Asc;";

        return recorreDatos(sql, sumarVenta);
    }

    /**
     * Totals per E.idmotorista for headers with liquidada_motorista='1', with one transaction per
     * header. The joins to plusvd and subcategoria_pluvd add no columns but drop lines whose plu
     * has no matching subcategory.
     */
    public static ArrayList<Reporteador> getEntregaMotoristas(int caja, int empleado, boolean sumarVenta) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select E.idmotorista id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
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
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                + "  From venta_detalle_plus D "
                + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "  Inner Join plusvd P On P.id=D.id_plu "
                + "  Inner Join subcategoria_pluvd S On S.id=P.subcategoria_pluvd_id "
                + "  Where D.borrado = false  "
                + whereCaja + " And liquidada_motorista='1' Group By E.id) "
                + "T Group By T.id Order By T.id Asc;";
        return recorreDatos(sql, sumarVenta);
    }

    /**
     * Per-user totals that leave out the configured tip plu. id_plupropina is read from
     * silverpos.variables_configuracion over a separate conexion, which is closed before the sales
     * query runs. Tips come from propina2, and lines are grouped per detail line and then per
     * D.iduser.
     */
    public static ArrayList<Reporteador> ventasDePropinaPorEmpleadoGuatemala(int caja, int empleado, boolean sumarVenta) throws SQLException {
        int idPlu = 0;
        // SELECT * returns every configuration row and the loop overwrites idPlu for each one, so
        // the last row read decides. No rows, or a value of 0, leave the list empty.
        String str_propina = "SELECT * FROM silverpos.variables_configuracion;";
        conexion con = new conexion();
        mysql.SQL sql_propina = new mysql.SQL(con.getConnection(), str_propina);
        ResultSet rs = sql_propina.GetResultado();
        while (rs.next()) {
            idPlu = rs.getInt("id_plupropina");
        }
        con.desconectar();
        String whereCaja = where(caja, empleado, sumarVenta);
        ArrayList<Reporteador> datos = new ArrayList<>();
        if (idPlu == 0) {
            System.out.println("No se encontró el plu de configuración de propina");
        } else {
            String sql = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                    + "  Select D.iduser id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                    + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
                    + "  if(T.operacion='+' or T.operacion='0', Sum(D.propina2),if(T.operacion='-', Sum(D.propina2)* -1, Sum(D.propina2))) propina, "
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
                    + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                    + "  From venta_detalle_plus D "
                    + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                    + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                    + "  Inner Join plusvd P On P.id=D.id_plu "
                    + "  Inner Join subcategoria_pluvd S On S.id=P.subcategoria_pluvd_id "
                    + "  Where D.borrado = false  "
                    + whereCaja + " And P.id<>'" + String.valueOf(idPlu) + "'  Group By D.id) "
                    + "T Group By T.id Order By T.id Asc;";
            System.out.println("sql propina: " + sql);
            datos = recorreDatos(sql, sumarVenta);
        }
        System.out.println("Ventas por propina");
        // Prints each row's VtaNeta plus Imp1 as a tip total to the console. The list is returned
        // exactly as recorreDatos built it.
        datos.forEach((m) -> {
            System.out.println(m.getId() + " Propina total: " + m.getVtaNeta().add(m.getImp1()));
        });
        return datos;

    }

    /**
     * Totals per E.id_Ordertype, with one transaction per header. Unlike the other per-key
     * queries, precioinicial here is the plain Sum(T.precioinicial) without discounts subtracted.
     * A group with 100.00 initial price and 10.00 discounts therefore keeps 100.00.
     */
    public static ArrayList<Reporteador> ventasPorTipoOrden(int caja, int empleado, boolean sumarVenta) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio,"
                + "Sum(T.precioinicial) as precioinicial, Sum(T.propina) propina,"
                + " Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones,"
                + " Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4,"
                + " Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8,"
                + " Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select E.id_Ordertype id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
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
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                + "  From venta_detalle_plus D "
                + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "  Where D.borrado = false "
                + whereCaja + " Group By E.id) T Group By T.id Order By T.id Asc;";
        return recorreDatos(sql, sumarVenta);
    }

    /**
     * Totals per E.terminal, with one transaction per header. where() still applies, so caja 1 to
     * 9997 narrows the result to that single terminal.
     */
    public static ArrayList<Reporteador> ventasPorTerminal(int caja, int empleado, boolean sumarVenta) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "Select T.id, T.operacion, Sum(T.cantidad) cantidad, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(T.transaccion) transacciones, Sum(T.tax1) tax1,Sum(T.tax2) tax2, Sum(T.tax3) tax3, Sum(T.tax4) tax4, Sum(T.tax5) tax5, Sum(T.tax6) tax6, Sum(T.tax7) tax7, Sum(T.tax8) tax8, Sum(T.tax9) tax9, Sum(T.tax10) tax10 From ("
                + "  Select E.terminal id, T.operacion, Sum(D.cantidad) cantidad, 1 transaccion, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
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
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                + "  From venta_detalle_plus D "
                + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "  Where D.borrado = false "
                + whereCaja + " Group By E.id) T Group By T.id Order By T.id Asc;";

        return recorreDatos(sql, sumarVenta);
    }

    /**
     * Totals per half-hour slot of D.horatransaccion, computed per detail line. Minutes below 30
     * give a label like 14:00 - 14:30 and others give 14:30 - 15:00. At 23:45, Date_Add wraps the
     * hour and gives 23:30 - 00:00. Slots sort as text, which follows time order because %H always
     * yields two digits.
     */
    public static ArrayList<Reporteador> ventasPorMediasHoras(int caja, int empleado, boolean sumarVenta) throws SQLException {
        String whereCaja = where(caja, empleado, sumarVenta);
        ArrayList<Reporteador> datos = new ArrayList<>();
        String sql = "Select T.Hora nombre, Sum(T.precio) precio, (Sum(T.precioinicial)-Sum(T.descuentos)) precioinicial, Sum(T.propina) propina, Sum(T.descuentos) descuentos, Sum(tax1) tax1, Sum(tax2) tax2, Sum(tax3) tax3, Sum(tax4) tax4, Sum(tax5) tax5, Sum(tax6) tax6, Sum(tax7) tax7, Sum(tax8) tax8, Sum(tax9) tax9, Sum(tax10) tax10 From ( "
                + "Select  "
                + "If(      "
                + " Minute(D.horatransaccion)<30, "
                + "Concat(Concat(Date_Format(D.horatransaccion,'%H'),':00 - '), Date_Format(D.horatransaccion,'%H'),':30'), "
                + "Concat(Concat(Date_Format(D.horatransaccion,'%H'),':30 - '),      "
                + " Date_Format(Date_Add(D.horatransaccion, Interval 1 Hour),'%H'),':00')  "
                + " ) As Hora,  "
                + " if(T.operacion='+' or T.operacion='0', Sum(D.precio * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precio * D.cantidad) * -1, Sum(D.precio * D.cantidad))) precio, "
                + "  if(T.operacion='+' or T.operacion='0', Sum(D.precioinicial * D.cantidad), "
                + "  if(T.operacion='-', Sum(D.precioinicial * D.cantidad) * -1, Sum(D.precioinicial * D.cantidad))) precioinicial, "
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
                + " if(T.operacion='+' or T.operacion='0', Sum(D.tax10),if(T.operacion='-', Sum(D.tax10) * -1	, Sum(D.tax10))) tax10  "
                + "  From venta_detalle_plus D "
                + "  Inner Join venta_encabezado E On E.id=D.id_enca And E.borrada = false And E.cerrada=true "
                + "  Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "  Where D.borrado='0' "
                + whereCaja + " Group By D.id "
                + ") T Group By T.Hora Order By T.Hora Asc;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), sql);
        ResultSet r = consulta.GetResultado();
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

            // id, transaction count and quantity are passed as 0, the slot label goes in as the
            // text argument, and null sums are passed through unchanged.
            datos.add(new Reporteador(0, 0, nom, cero, tot, des,
                    tax1, tax2, tax3, tax4, tax5, tax6, tax7, tax8, tax9, tax10, pro));
        }
        r.close();
        con.desconectar();
        return datos;
    }

    /**
     * Totals per discount id from ventas_descuentos, with one transaccion per discount row. valor
     * is summed as stored, with no negation for '-' document types, unlike the payment report.
     */
    public static ArrayList<Reporteador> ventasPorDescuentos(int caja, int empleado, boolean sumarVenta) throws SQLException {
        ArrayList<Reporteador> datos = new ArrayList<>();
        String whereCaja = where(caja, empleado, sumarVenta);
        String sql = "Select T.id, Sum(T.total) total, Sum(transaccion) transacciones From ( "
                + "Select D.id_descuento id, "
                + "Sum(D.valor) total, 1 transaccion From ventas_descuentos D "
                + "Inner Join venta_encabezado E On E.id=D.id_encaventa And E.borrada = false And E.cerrada = true "
                + " Inner Join tipo_docvd T On T.id=E.tipodoc And T.activo=true "
                + "Where D.borrado = false "
                + whereCaja + " Group By D.id Order By D.id Asc) T Group By T.id;";
        System.out.println(sql);
        conexionVentasDiarias con = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), sql);
        ResultSet r = consulta.GetResultado();
        while (r.next()) {
            int id = r.getInt("id");
            BigDecimal tot = r.getBigDecimal("total");
            BigDecimal cero = BigDecimal.ZERO;
            int tran = r.getInt("transacciones");
            datos.add(new Reporteador(id, tran, "", cero, tot, cero, cero, cero, cero, cero, cero, cero, cero, cero, cero, cero));
        }
        r.close();
        con.desconectar();
        return datos;
    }

    /// <summary>
    /// trae el detalle de los depositos (registros sin retiro)
    /// </summary>
    public static ArrayList<RetirosDepositos> DetallePaidIn(int caja, int empleado, boolean sumarVenta) throws SQLException {
        ArrayList<RetirosDepositos> datos = new ArrayList<RetirosDepositos>();
        String whereCaja = whereP(caja, empleado);
        String sql = "Select * from retiros_depositos Where deposito > 0 " + whereCaja + ";";

        // The query that runs is chosen here. With no employee, caja 0 or 9999 read every row, and
        // any other caja reads one terminal. With an employee, only rows of that idcajero with
        // idcortecajero '0' are read, optionally for one terminal.
        if (empleado == 0) {
            if (caja == 0 || caja == 9999) {
                sql = "select * from retiros_depositos;";
            } else {
                sql = "select * from retiros_depositos where idterminal='" + caja + "';";
            }
        } else {
            if (caja == 0 || caja == 9999) {
                sql = "select * from retiros_depositos where idcajero='" + String.valueOf(empleado) + "' and idcortecajero='0';";
            } else {
                sql = "select * from retiros_depositos where idterminal='" + caja + "' and idcajero='" + String.valueOf(empleado) + "' and idcortecajero='0';";
            }
        }
        System.out.println(sql);
        conexionVentasDiarias con = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), sql);
        ResultSet r = consulta.GetResultado();
        while (r.next()) {
            // Deposits are filtered in Java by keeping rows whose retiro reads as 0. getDouble
            // reads NULL as 0, so a null retiro also counts as a deposit. idcortecajero is set to
            // 0 on every kept row, whatever the stored value.
            if (r.getDouble("retiro") == 0) {
                RetirosDepositos reg = new RetirosDepositos();
                reg.setId(r.getInt("id"));
                reg.setDeposito(r.getBigDecimal("deposito"));
                reg.setRetiro(BigDecimal.ZERO);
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
     * Mirror of DetallePaidIn for withdrawals. The same four query choices decide which rows are
     * read, and then only rows whose deposito reads as 0 are kept. On each kept row deposito is
     * forced to zero and retiro is taken from the database.
     */
    public static ArrayList<RetirosDepositos> DetallePaidOut(int caja, int empleado, boolean sumarVenta) throws SQLException {
        ArrayList<RetirosDepositos> datos = new ArrayList<RetirosDepositos>();
        String whereCaja = whereP(caja, empleado);
        String sql = "";
        if (empleado == 0) {
            sql = "Select * from retiros_depositos Where retiro > 0 " + whereCaja + ";";
        } else {
            sql = "Select * from retiros_depositos Where retiro > 0 " + whereCaja + ";";
        }
        if (empleado == 0) {
            if (caja == 0 || caja == 9999) {
                sql = "select * from retiros_depositos;";
            } else {
                sql = "select * from retiros_depositos where idterminal='" + caja + "';";
            }
        } else {
            if (caja == 0 || caja == 9999) {
                sql = "select * from retiros_depositos where idcajero='" + String.valueOf(empleado) + "' and idcortecajero='0';";
            } else {
                sql = "select * from retiros_depositos where idterminal='" + caja + "' and idcajero='" + String.valueOf(empleado) + "' and idcortecajero='0';";
            }
        }
        System.out.println(sql);
        conexionVentasDiarias con = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), sql);
        ResultSet r = consulta.GetResultado();
        while (r.next()) {
            if (r.getDouble("deposito") == 0) {
                RetirosDepositos reg = new RetirosDepositos();
                reg.setId(r.getInt("id"));
                reg.setDeposito(BigDecimal.ZERO);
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
     * Linear scan that returns the first entry with the given ingredient id, or null when none
     * matches. Each call grows with the list, so merging n ingredients takes about n squared
     * comparisons.
     */
    private static ReporteInventarioIngresoFisico searchIngredienteExistenciaFisica(ArrayList<ReporteInventarioIngresoFisico> lista, int id) {
        Optional<ReporteInventarioIngresoFisico> buscado = lista.stream().filter(b -> b.getId_ingrediente() == id).findFirst();
        return buscado.isPresent() ? buscado.get() : null;
    }

    /// <summary>
    /// entrega la existencia por ingrediente sumada en las bodegas indicadas (todas si la lista viene vacia)
    /// </summary>
    public static ArrayList<ReporteInventarioIngresoFisico> reporteInventarioFisico(String fecha, ArrayList<Integer> bodegas, ArrayList<String> subCategorias) throws SQLException {
        // Builds Where ( sub.id='a'  Or sub.id='b' ) from the list, escaping each id. An empty
        // list leaves whereSub empty, and no subcategory filter is passed on.
        String whereSub = "";
        if (subCategorias.size() > 0) {
            for (String m : subCategorias) {
                if (whereSub.length() == 0) {
                    whereSub = "Where ( sub.id='" + escaparLiteral(String.valueOf(m)) + "' ";
                } else {
                    whereSub = whereSub + " Or sub.id='" + escaparLiteral(String.valueOf(m)) + "' ";
                }
            }

            if (whereSub.length() > 0) {
                whereSub = whereSub + ")";
            }
        }
        // One existencias instance is created and reused for every bodega.
        existencias Existencias = new existencias();
        ArrayList<ReporteInventarioIngresoFisico> result = new ArrayList<>();
        // An empty bodegas list is filled in place with every id from hist_bodegas, so the
        // caller's own list is modified.
        if (bodegas.isEmpty()) {
            conexion_hist con = new conexion_hist();
            mysql.SQL sql = new mysql.SQL(con.getConnection(), "Select * From hist_bodegas;");
            ResultSet rs = sql.GetResultado();
            while (rs.next()) {
                bodegas.add(rs.getInt("id"));
            }
        }

        // calculaExistencias is called with fecha as both ends of the range, one bodega at a time.
        // The first bodega that lists an ingredient supplies its names and ids, and later bodegas
        // only add to existencia. Example: 3.0 in bodega 1 and 2.5 in bodega 2 give 5.5.
        for (int m : bodegas) {
            ArrayList<existencias> existencia = Existencias.calculaExistencias(fecha, fecha, String.valueOf(m), whereSub);

            existencia.forEach(M -> {
                ReporteInventarioIngresoFisico buscado = searchIngredienteExistenciaFisica(result, M.getId());
                if (buscado == null) {
                    ReporteInventarioIngresoFisico obj = new ReporteInventarioIngresoFisico();
                    obj.setFamilia(M.getFamilia());
                    obj.setDepartamento(M.getDepartamento());
                    obj.setSubDepartamento(M.getSubDepartamento());
                    obj.setIngrediente(M.getNom());
                    obj.setId_familia(M.getIdFamilia());
                    obj.setId_departamento(M.getIdDepartamento());
                    obj.setId_subDepartamento(M.getIdSubDepartamento());
                    obj.setId_ingrediente(M.getId());
                    obj.setExistencia(M.getExistencia().doubleValue());
                    result.add(obj);
                } else {
                    buscado.setExistencia(buscado.getExistencia() + M.getExistencia().doubleValue());
                }

            });

        }
        return result;
    }

    /// <summary>
    /// idcajero 0: abonos de todos los cajeros; otro valor: solo los de ese cajero.
    /// </summary>
    public static ArrayList<Row_print> abonos_de_cuentasporcobrar(int numTerm, int idcajero, boolean sumarVenta) throws SQLException {
        ArrayList<Row_print> respuesta = new ArrayList<>();

        // Sums abono per id_forma_pago from silverpos_hist.hist_venta_deta_cuentas_por_cobrar,
        // skipping anulado rows. A given cashier is matched together with z1=0. idcajero 0 drops
        // the cashier test and uses z2=0 instead.
        String sql = "select sum(abono) as abono,forma_pago,id_forma_pago from silverpos_hist.hist_venta_deta_cuentas_por_cobrar where anulado=0 and z1=0 and idcajero='" + idcajero + "' group by id_forma_pago;";
        if (idcajero == 0) {
            sql = "select sum(abono) as abono,forma_pago,id_forma_pago from silverpos_hist.hist_venta_deta_cuentas_por_cobrar where anulado=0 and z2=0  group by id_forma_pago;";
        }
        System.out.println(sql);
        conexionVentasDiarias con = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), sql);
        ResultSet r = consulta.GetResultado();
        while (r.next()) {
            // Each payment form becomes one Row_print, with the form name in texto and the summed
            // abono, read as text, in texto3.
            Row_print reg = new Row_print("");
            reg.setTexto(r.getString("forma_pago"));
            reg.setTexto3(r.getString("abono"));
            respuesta.add(reg);
        }
        r.close();
        con.desconectar();
        return respuesta;
    }

}
