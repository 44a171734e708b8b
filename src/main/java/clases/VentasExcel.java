/*
 * Checks a spreadsheet, with one cell per calendar day, against the sales history database. The
 * constructor loads the workbook once, and every lookup reads its first worksheet. verifica_fechas
 * lists each business date of the current business year that has sales, then keeps the ones whose
 * day cell is empty. get_datos_fecha adds up transactions, discounts, guests and sales for a
 * single date.
 */
package clases;

import com.spire.xls.CellRange;
import com.spire.xls.Workbook;
import com.spire.xls.Worksheet;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import mysql.conexion_hist;

public class VentasExcel {

    /**
     * Created with the field and filled by the constructor's loadFromFile, so every method works
     * on the same loaded copy of the file.
     */
    Workbook workbook = new Workbook();

    public VentasExcel(String ruta) {

        workbook.loadFromFile(ruta);

    }

    /**
     * Finds the cell for a date in the first sheet and reports whether it has a value. The row is
     * the day of the month plus 7, and the column starts each month's block, with blocks 11
     * columns apart: B, M, X, AI, and so on. For example, 5 March gives X12. Column A would remain
     * only for a month outside 1 to 12, which getMonth()+1 never produces.
     */
    public boolean verficaventa(Date date) {

        boolean esta = false;

        int fila = date.getDate() + 7;

        String columna = "A";

        // columna inicial de cada mes en la hoja
        switch (date.getMonth() + 1) {
            case 1:
                columna = "B";
                break;
            case 2:
                columna = "M";
                break;
            case 3:
                columna = "X";
                break;
            case 4:
                columna = "AI";
                break;
            case 5:
                columna = "AT";
                break;
            case 6:
                columna = "BE";
                break;
            case 7:
                columna = "BP";
                break;
            case 8:
                columna = "CA";
                break;
            case 9:
                columna = "CL";
                break;
            case 10:
                columna = "CW";
                break;
            case 11:
                columna = "DH";
                break;
            case 12:
                columna = "DS";
                break;
            default:
                break;

        }

        Worksheet worksheet = workbook.getWorksheets().get(0);

        String celda = columna + String.valueOf(fila);

        CellRange cellDia = worksheet.getRange().get(celda);
        String dato = cellDia.getValue();

        if (!dato.isEmpty()) {
            esta = true;
        }

        return esta;
    }

    /**
     * Builds its SQL from the year of FECHAS.FechaNegocioDate(); the grouping returns each
     * business date only once. If the query reports an error or gives no result set, the list
     * comes back empty. Only dates with no value in their spreadsheet cell are returned, formatted
     * by FECHAS.convierte_a_fecha_mysql_DATE.
     */
    public ArrayList<String> verifica_fechas() throws SQLException, ParseException {

        ArrayList<String> fechasR = new ArrayList<>();
        ArrayList<String> fechas = new ArrayList<>();
        int ano = FECHAS.getYear(FECHAS.FechaNegocioDate());
        String consultasql = "select fechanegocio as fecha from silverpos_hist.hist_venta_enca where year(fechanegocio)=" + ano + " group by fechanegocio;";

        mysql.conexion con = new mysql.conexion();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                // Moves back before the first row so the while loop starts reading from row one.
                rs.beforeFirst();

                while (rs.next()) {
                    boolean esta = verficaventa(rs.getDate("fecha"));

                    if (!esta) {
                        fechasR.add(FECHAS.convierte_a_fecha_mysql_DATE(rs.getDate("fecha")));
                    }

                }

            }
        }
        // Runs on every path, including when the query failed.
        con.desconectar();
        return fechasR;

    }

    /**
     * The date is compared with both >= and <= against the same value, so only sales headers on
     * that business date qualify. Because of the inner joins, a header is left out if it has no
     * non-deleted detail line, no matching cajero user or no matching client row. Unqualified
     * table names resolve against the database chosen by conexion_hist.
     */
    private datoVentaExcel get_datos_fecha(Date date) throws SQLException {
        datoVentaExcel dato = new datoVentaExcel();

        String fecha = FECHAS.convierte_a_fecha_mysql_DATE(date);
        
        String consultasql = "Select E.id, E.fechanegocio,E.idcliente,C.nombre as ncliente,E.fechatransaccion,E.no_orden, E.num_doc,E.anulado,E.razon_anulado      "
                + ",IfNull((Select nombre From hist_tipo_documento Where id = E.tipodoc), '') tipo_documento "
                + "    , E.invitados, E.terminal     "
                + ",Ifnull((Select nombre From hist_formas_de_pago Where id = (Select id_forma_pago From hist_venta_deta_pagos Where id_encaventa=E.id limit 1)), '') forma_de_pago  "
                + "     ,Sum(D.descuento) descuento, Sum(D.propina) propina, (Sum(D.cantidad * D.precio) - Sum(D.descuento)) total     "
                + ",Sum(D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) impuestos,"
                + "sum(d.tax1) as tax1,sum(d.tax2) as tax2,sum(d.tax3) as tax3,sum(d.tax4) as tax4,sum(d.tax5) as tax5,sum(d.tax6) as tax6,sum(d.tax7) as tax7,sum(d.tax8) as tax8,sum(d.tax9) as tax9,sum(d.tax10) as tax10 "
                + "    ,IfNull((Select nombre From hist_tipo_orden Where id = E.id_Ordertype),'') tipo_orden, IfNull((Select nombre From hist_usuarios Where id = E.idmesero),'') mesero, CJ.nombre cajero "
                + "    ,E.fechatransaccion fecha_hora, E.mesa, E.borrada, IfNull((Select nombre From hist_usuarios Where id = E.idcliente),'') cliente "
                + "    ,E.observacion, IfNull((Select nombre From hist_usuarios Where id = E.id_user_borro),'') user_borro "
                + "    ,E.contingencia, E.serie, E.uuid, num_fac_electronica, direccion_domicilio, referencia_domicilio, cliente_domicilio "
                + "     From hist_venta_enca E "
                + "     Inner Join hist_venta_deta_plus D On D.id_enca = E.id  "
                + "Inner Join hist_usuarios CJ On CJ.id=E.idcajero"
                + " Inner Join silverpos_hist.hist_clientes c on (c.id=e.idcliente) "
                + "   Where (E.fechanegocio>='" + fecha + "' And E.fechanegocio<='" + fecha + "') And D.borrado = false "
                + "    Group By E.id Order By E.fechanegocio, E.tipodoc, E.id Asc;";

        conexion_hist con = new conexion_hist();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();

                // Each row is one sale header after Group By E.id, so transacciones counts sales,
                // not detail lines. For example, rows with totals 100 and 50 and discounts 5 and 0
                // give 2 transactions, venta 150 and descuentos 5, because total is already net of
                // discounts.
                while (rs.next()) {
                    dato.setTransacciones(dato.getTransacciones()+1);
                    dato.setDescuentos(dato.getDescuentos() + rs.getDouble("descuento"));
                    dato.setPersonas(dato.getPersonas() + rs.getInt("invitados"));
                    dato.setVenta(dato.getVenta()+ rs.getDouble("total"));

                }
                // Writes a summary line for the date to standard output; nothing in this method
                // returns or stores it apart from the returned object.
                System.out.println(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(date) + "   transacciones: "+dato.getTransacciones()+"   Venta: "+dato.getVenta()+ "   personas"+dato.getPersonas());
                
            }

        }
        con.desconectar();
        
        return dato;
    }

}
