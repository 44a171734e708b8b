/*
 * Rebuilds the summary tables hist_ventas, hist_ventas_plus and hist_ventas_hora for one year and
 * month from the detail sales data. cargarDatos first checks that both inputs are digits only. It
 * then runs three aggregate queries: the month total, the total per product and the total per
 * half-hour slot. The queries count only detail rows with borrado='0' under headers with
 * borrada='0'. For each target table it deletes that month's rows and inserts one row per result.
 * Every statement goes through one conexion_hist instance, which is closed at the end.
 */
package melvania.clases;

import java.sql.ResultSet;
import java.sql.SQLException;

import mysql.SQL_hist;
import mysql.conexion_hist;

public class histDataWareHouse {
    
    
    /**
     * The two values are compared against Year() and Month() of fechanegocio and are also written
     * as the ano and mes columns of every inserted row.
     */
    public static void cargarDatos(String mes, String anio) throws SQLException {
        
        // mes y anio se concatenan en el SQL; solo se aceptan dígitos
        if (!esNumero(mes) || !esNumero(anio)) {
            // Null or non-digit input, such as "" or "-1", returns without running any query or
            // delete, and the caller gets no signal.
            return;
        }
        
        // Grouped by year and month under a filter on a single year and month, so it yields at
        // most one row; impuesto adds up the ten tax columns of each line.
        String sql = "Select Year(E.fechanegocio) ano, Month(E.fechanegocio) mes, " +
                    "    Sum(D.precio) precio, Sum(D.descuento) descuento, " +
                    "    Sum(D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) impuesto " +
                    "    From hist_venta_deta_plus D Inner Join hist_productos P On P.id=D.id_plu " +
                    "    Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada='0' " +
                    "    Where Year(E.fechanegocio)='"+anio+"' And Month(E.fechanegocio)='"+mes+"' And D.borrado='0' " +
                    "    Group By ano, mes Order By ano Desc;";
        
        // Same filters and sums, split by product id, giving one row per product sold in the
        // month.
        String sql2 = "Select Year(E.fechanegocio) ano, Month(E.fechanegocio) mes, P.id, " +
                    "    Sum(D.precio) venta_neta, Sum(D.descuento) descuento, " +
                    "    Sum(D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) impuesto " +
                    "    From hist_venta_deta_plus D Inner Join hist_productos P On P.id=D.id_plu " +
                    "    Inner Join hist_venta_enca E On E.id=D.id_enca And E.borrada='0' " +
                    "    Where Year(E.fechanegocio)='"+anio+"' And Month(E.fechanegocio)='"+mes+"' And D.borrado='0' " +
                    "    Group By ano, mes, P.id Order By ano Desc;";
        
        // The inner query sums each detail line and labels it with its half-hour slot from
        // horatransaccion: 14:10 gives "14:00 - 14:30", 14:45 gives "14:30 - 15:00", and 23:45
        // gives "23:30 - 00:00" through Date_Add; the outer query totals per label. Here the
        // tables are qualified with the silverpos_hist schema.
        String sql3 = "Select T.MediaHora, Sum(T.venta_neta) venta_neta, Sum(T.descuento) descuento, Sum(T.impuesto) impuesto From ( " +
                    "    Select If( " +
                    "    Minute(D.horatransaccion)<30, Concat(Concat(Date_Format(D.horatransaccion,'%H'),':00 - '), " +
                    "    Date_Format(D.horatransaccion,'%H'),':30'), Concat(Concat(Date_Format(D.horatransaccion,'%H'),':30 - '), " +
                    "    Date_Format(Date_Add(D.horatransaccion, Interval 1 Hour),'%H'),':00')) As MediaHora," +
                    "Sum(D.precio) venta_neta, Sum(D.descuento) descuento, " +
                    "    Sum(D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10) impuesto " +
                    "    From silverpos_hist.hist_venta_deta_plus D Inner Join silverpos_hist.hist_productos P On P.id=D.id_plu " +
                    "    Inner Join silverpos_hist.hist_venta_enca E On E.id=D.id_enca Where Year(E.fechanegocio)='"+anio+"' " +
                    "    And Month(E.fechanegocio)='"+mes+"' And D.borrado='0' And E.borrada='0' Group By D.id ) T Group By T.MediaHora;";        
           
        conexion_hist con = new conexion_hist();
        
        SQL_hist consulta = new SQL_hist(con.getConnection(), sql);        
        SQL_hist consultaPlu = new SQL_hist(con.getConnection(), sql2);
        SQL_hist consultaHora = new SQL_hist(con.getConnection(), sql3);
        
        ResultSet query = consulta.GetResultado();
        ResultSet rPlu = consultaPlu.GetResultado();
        ResultSet rHora = consultaHora.GetResultado();
        
        String sqlDia;
        String inPlu;
        String vta,des,imp;
        String in3;
        String hor;
        
        // Deleting before inserting makes the method repeatable: running it twice for the same
        // month replaces the rows instead of doubling them.
        SQL_hist.Ejecucion("Delete From hist_ventas Where ano='"+anio+"' And mes='"+mes+"' And id>0;", con);
        
        while(query.next()) {
            vta = query.getBigDecimal("precio").toString();
            des = query.getBigDecimal("descuento").toString();
            imp = query.getBigDecimal("impuesto").toString();
            
            sqlDia = "Insert into hist_ventas (ano, mes, venta_neta, impuesto, descuento) " +
                    "Values ('"+anio+"', '"+mes+"', '"+vta+"', '"+imp+"', '"+des+"');";
            
            SQL_hist.Ejecucion(sqlDia, con);
        }
        
        SQL_hist.Ejecucion("Delete From hist_ventas_plus Where ano='"+anio+"' And mes='"+mes+"' And id>0;", con);
        
        while(rPlu.next()) {
            
           String idPlu = String.valueOf(rPlu.getInt("id"));
           vta = rPlu.getBigDecimal("venta_neta").toString();
           imp = rPlu.getBigDecimal("impuesto").toString();
           des = rPlu.getBigDecimal("descuento").toString();
            
           inPlu = "Insert Into hist_ventas_plus (ano, mes, id_plu, venta_neta, impuesto, descuento) "
                 + "Values ('"+anio+"', '"+mes+"', '"+idPlu+"', '"+vta+"', '"+imp+"', '"+des+"');";
            
           SQL_hist.Ejecucion(inPlu, con);
        }
        
        SQL_hist.Ejecucion("Delete From hist_ventas_hora Where ano='"+anio+"' And mes='"+mes+"' And id>0;", con);
        
        while(rHora.next()) {
            vta = rHora.getBigDecimal("venta_neta").toString();
            imp = rHora.getBigDecimal("impuesto").toString();
            des = rHora.getBigDecimal("descuento").toString();
            // hor is the slot label built in sql3 and is stored in the hora column.
            hor = rHora.getString("MediaHora");
            in3 = "Insert Into hist_ventas_hora (ano, mes, hora, venta_neta, impuesto, descuento) "
                    + "Values ('"+anio+"', '"+mes+"', '"+hor+"', '"+vta+"', '"+imp+"', '"+des+"');";
            
            SQL_hist.Ejecucion(in3, con);
        }
                
        // Reached only after all three loops finish; an SQLException from any query or statement
        // leaves the method before this call.
        con.desconectar();
        
    }
    
    /**
     * The pattern must cover the whole string, so only one or more characters 0-9 pass; null and
     * the empty string give false.
     */
    private static boolean esNumero(String valor) {
        return valor != null && valor.matches("\\d+");
    }
    
}
