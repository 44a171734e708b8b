/*
 * Rewrites the opening and closing document numbers shown in stored Z-cut report lines for one
 * terminal over a range of business days. For each day it finds that terminal's report headers
 * with id_reporte 21. It skips any header whose gross-sales line does not hold a positive amount.
 * For the rest it updates the detail text in hist_venta_detalle_auditoria in place, using one of
 * two line layouts. All queries and updates share one conexion_hist connection, which is opened at
 * the start and closed at the end.
 */
package melvania.clases;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion_hist;

public class Correcciones {

    /**
     * Both dates must be strings that Recursos.FechasStringToDateFormatoMySQL can parse. The range
     * is inclusive. If desde is after hasta, the loop never runs and nothing is changed.
     */
    public void corregir_correlativos_corteZ(String desde, String hasta, String terminal) throws SQLException {
        conexion_hist con = new conexion_hist();
        Date date_desde = Recursos.FechasStringToDateFormatoMySQL(desde);
        Date date_hasta = Recursos.FechasStringToDateFormatoMySQL(hasta);
        ArrayList<String> ejecuciones = new ArrayList<>();

        // Runs one pass per business day, from desde up to and including hasta.
        while (date_desde.compareTo(date_hasta) <= 0) {
            String str_enca = "SELECT * FROM silverpos_hist.hist_venta_enca "
                    + "Where id_reporte = 21 "
                    + "And terminal = ? "
                    + "And fechanegocio = ? "
                    + "Order By id desc";

            // Terminal and day are bound as parameters, and the matching headers come back newest
            // id first.
            PreparedStatement ps_enca = con.getConnection().prepareStatement(str_enca);
            ps_enca.setString(1, terminal);
            ps_enca.setString(2, Recursos.FechasDateToStringFormatoMySQL(date_desde));
            ResultSet rs_enca = ps_enca.executeQuery();

            while (rs_enca.next()) {
                int id_encabezado_corte = rs_enca.getInt("id");

                // The flag is set only if the first "TOTAL VENTAS GRAVADAS" line of this header
                // holds an amount above zero. Headers without such a line are left untouched.
                boolean si_tiene_datos = false;
                String str_validaz = "SELECT * FROM silverpos_hist.hist_venta_detalle_auditoria "
                        + "Where id_enca = '" + rs_enca.getInt("id") + "' "
                        + "And texto like '%TOTAL VENTAS GRAVADAS%' "
                        + "Order By correlativo Asc Limit 1;";

                SQL sql_valida_z = new SQL(con.getConnection(), str_validaz);
                ResultSet rs_valida_z = sql_valida_z.GetResultado();

                while (rs_valida_z.next()) {
                    String str_vta_grabada = rs_valida_z.getString("texto");
                    // Everything from index 22 onward is trimmed and parsed as a double. For
                    // example, "TOTAL VENTAS GRAVADAS  125.40" gives "125.40", which is above
                    // zero. A line shorter than 22 characters, or a remainder that is not a
                    // number, throws and ends the whole run.
                    String cortando = str_vta_grabada.substring(22);
                    if (Double.valueOf(cortando.trim()) > 0) {
                        si_tiene_datos = true;
                    }
                }

                if (si_tiene_datos) {

                    // The closing number is the num_doc of the report header itself.
                    String counter_final = rs_enca.getString("num_doc");
                    String counter_inicial = "";
                    // The opening number is the lowest num_doc among the non-deleted, non-voided
                    // tipodoc 1 headers of the same day and terminal. The cast makes the ordering
                    // numeric, so "9" sorts before "10". If no such header exists, the value stays
                    // an empty string.
                    String str_inicial = "Select id, num_doc From silverpos_hist.hist_venta_enca "
                            + "Where tipodoc = 1 "
                            + "And fechanegocio='" + Recursos.FechasDateToStringFormatoMySQL(date_desde) + "' "
                            + "And borrada=false And anulado = false And terminal = " + rs_enca.getInt("terminal") + " "
                            + "Order By cast(num_doc as unsigned) Asc Limit 1;";

                    SQL sql_ini = new SQL(con.getConnection(), str_inicial);
                    ResultSet rs_ini = sql_ini.GetResultado();
                    while (rs_ini.next()) {
                        counter_inicial = rs_ini.getString("num_doc");
                    }

                    // Counts the lines found by either Formato 1 query, even when their label
                    // check fails. Formato 2 runs only if this count stays at zero.
                    int primer_formato = 0;
                    String up1_formato1 = "";
                    /* Formato 1 */
                    String str_deta1 = "SELECT * FROM silverpos_hist.hist_venta_detalle_auditoria "
                            + "Where id_enca = '" + rs_enca.getInt("id") + "' "
                            + "And texto like '%Numero inicial%' "
                            + "Order By correlativo Asc Limit 1;";

                    SQL sql_deta1 = new SQL(con.getConnection(), str_deta1);
                    ResultSet rs_deta1 = sql_deta1.GetResultado();
                    while (rs_deta1.next()) {
                        primer_formato++;
                        String texto = rs_deta1.getString("texto");
                        // The first 14 characters must be exactly "Numero inicial". The line is
                        // then rebuilt as that label, 13 spaces and the opening number, which
                        // discards the old value. For example, 1050 gives "Numero inicial
                        // 1050". A line shorter than 14 characters throws.
                        String cortando = texto.substring(0, 14);

                        if (cortando.trim().equals("Numero inicial")) {
                            cortando = cortando + "             " + counter_inicial;

                            up1_formato1 = "UpDate silverpos_hist.hist_venta_detalle_auditoria "
                                    + "Set texto = '" + cortando + "' "
                                    + "Where id = '" + rs_deta1.getInt("id") + "';";

                            ejecuciones.add(up1_formato1);
                            SQL_hist.Ejecucion(up1_formato1, con);

                        } else {
                            System.out.println("No era el formato correcto de corte Z El Salvador 'Numero inicial'");

                        }

                    }
                    String str_deta2 = "SELECT * FROM silverpos_hist.hist_venta_detalle_auditoria "
                            + "Where id_enca = '" + rs_enca.getInt("id") + "' "
                            + "And texto like '%Numero Final%' "
                            + "Order By correlativo Asc Limit 1;";

                    SQL sql_deta2 = new SQL(con.getConnection(), str_deta2);
                    ResultSet rs_deta2 = sql_deta2.GetResultado();
                    while (rs_deta2.next()) {
                        primer_formato++;
                        String texto = rs_deta2.getString("texto");
                        // Works the same way with the 12-character "Numero Final" label and the
                        // closing number taken from the header.
                        String cortando = texto.substring(0, 12);

                        if (cortando.trim().equals("Numero Final")) {
                            cortando = cortando + "             " + counter_final;

                            up1_formato1 = "UpDate silverpos_hist.hist_venta_detalle_auditoria "
                                    + "Set texto = '" + cortando + "' "
                                    + "Where id = '" + rs_deta2.getInt("id") + "';";

                            ejecuciones.add(up1_formato1);
                            SQL_hist.Ejecucion(up1_formato1, con);

                        } else {
                            System.out.println("No era el formato correcto de corte Z El Salvador 'Numero Final'");

                        }

                    }

                    /* Formato 2 */
                    if (primer_formato == 0) {
                        // Formato 2 updates every matching line of the header, not only the first
                        // one.
                        String str_deta = "SELECT * FROM silverpos_hist.hist_venta_detalle_auditoria "
                                + "Where id_enca = '" + rs_enca.getInt("id") + "' "
                                + "And texto like '%tiquete:%' "
                                + "Order By correlativo Asc;";

                        SQL sql = new SQL(con.getConnection(), str_deta);
                        ResultSet rs = sql.GetResultado();
                        while (rs.next()) {
                            String texto = rs.getString("texto");
                            String cortando = texto.substring(0, 8);

                            // The LIKE filter can match "tiquete:" anywhere in the text, but only
                            // lines that start with exactly "Tiquete:" are rewritten. For example,
                            // numbers 1050 and 1200 give "Tiquete: 1050 - 1200".
                            if (cortando.trim().equals("Tiquete:")) {
                                cortando = cortando + " " + counter_inicial + " - " + counter_final;

                                String str_up = "UpDate silverpos_hist.hist_venta_detalle_auditoria "
                                        + "Set texto = '" + cortando + "' "
                                        + "Where id = '" + rs.getInt("id") + "';";

                                ejecuciones.add(str_up);
                                SQL_hist.Ejecucion(str_up, con);

                            } else {
                                System.out.println("No era el formato correcto de corte Z El Salvador");

                            }
                        }
                    }
                }

            }

            // Moves to the next business day. The same connection is reused for the whole range.
            date_desde = Recursos.SumarDiasFecha(date_desde, 1);
        }

        con.desconectar();
    }
}
