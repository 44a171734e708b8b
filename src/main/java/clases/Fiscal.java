/*
 * Hands out and advances per-terminal document numbers ("correlativos") from the fiscal database,
 * checks a terminal's resolution against its limits, and builds the resolution lines printed on
 * tickets. Document type "1" is kept in the resoluciones table, which holds the initial, current
 * and final counters, a safety percentage and an expiry date; other types are counted in
 * caja_documento, one row per terminal and type. Each method opens its own conexion_fiscal, runs
 * queries built by string concatenation, and calls desconectar itself. Writes go through
 * SQLFISCAL.EjecucionF, or through ejecutar, which binds parameters, and nothing is kept between
 * calls.
 */
package clases;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mysql.SQL;
import mysql.SQLFISCAL;
import mysql.conexion_fiscal;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public class Fiscal {

    /**
     * Reads counter_actual of the active type-1 resolution for the terminal and gives back that
     * value minus one, without writing anything. For example, a stored 57 returns 56. It returns 0
     * when no active row exists, and -1 when the stored counter is 0.
     */
    public static int getCorrelativoNoaumenta(String caja) throws SQLException, IOException {
        int respuesta = 0;
        conexion_fiscal con = new conexion_fiscal();
        String sql = "Select * From fiscal_el_salvador.resoluciones Where terminal='" + caja + "' And tipo_documento='1' And activo=true;";
        SQL consulta = new SQL(con.getConnection(), sql);
        ResultSet rs = consulta.GetResultado();
        // Only the first matching row is read, so if a terminal has several active type-1
        // resolutions, the one the database lists first wins.
        if (rs.first()) {
            respuesta = rs.getInt("counter_actual") - 1;
        }
        con.desconectar();
        return respuesta;
    }

    /**
     * Returns the stored counter_actual and, when aumenta is true, writes that value plus one
     * back. For example, a stored 57 is returned and 58 is saved. With no active row it returns 0,
     * and the update, which uses the same filter as the select, matches nothing.
     */
    public static int getCorrelativo(String caja, boolean aumenta) throws SQLException, IOException {
        int respuesta = 0;
        conexion_fiscal con = new conexion_fiscal();
        String sql = "Select * From fiscal_el_salvador.resoluciones Where terminal='" + caja + "' And tipo_documento='1' And activo=true;";
        SQL consulta = new SQL(con.getConnection(), sql);
        ResultSet rs = consulta.GetResultado();
        if (rs.first()) {
            respuesta = rs.getInt("counter_actual");
        }
        // The read connection is closed before the increment, because the update runs through
        // SQLFISCAL.EjecucionF rather than through this connection.
        con.desconectar();
        if (aumenta) {
            String upDateCorrelativo = "UpDate fiscal_el_salvador.resoluciones Set counter_actual='" + String.valueOf(respuesta + 1) + "' Where id>0 and activo=true and terminal='" + caja + "' and tipo_documento='1';";
            // The boolean result of EjecucionF is not inspected, so the method returns the value
            // it read either way.
            SQLFISCAL.EjecucionF(upDateCorrelativo);
        }

        return respuesta;
    }

    /**
     * Builds the ObjetoFiscal for the next document of the given type. It fills in the number, the
     * printed detail lines and any warning, and can advance the stored counter.
     */
    public static ObjetoFiscal pideCorrelativo(String caja, String documento, String fecha, boolean aumentaCorrelativo) throws SQLException, IOException {
        ObjetoFiscal fiscal = new ObjetoFiscal();

        ArrayList<String> datosResolucion = new ArrayList<>();

        // These defaults are what the caller gets when no resolution row is found: number "0", an
        // empty detail list and no warning.
        fiscal.setCorrelativo("0");

        fiscal.setDetalle(datosResolucion);

        fiscal.setWarning("");

        conexion_fiscal con = new conexion_fiscal();

        // Type "1" is numbered from the resoluciones table, with range and safety checks; every
        // other type uses the simple counter in caja_documento.
        if (documento.equalsIgnoreCase("1")) {
            String sql = "Select * From fiscal_el_salvador.resoluciones Where terminal='" + caja + "' And tipo_documento='" + documento + "' And activo=true;";
            SQL consulta = new SQL(con.getConnection(), sql);
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {

                int idResolucion = rs.getInt("id");

                int correlativoFinal = rs.getInt("counter_final");

                int correlativoActual = rs.getInt("counter_actual");

                int correlativoAdvert = rs.getInt("porcentaje_seguridad");

                // Integer arithmetic turns the safety percentage into a counter value. For
                // example, 80% of a final counter of 1000 gives 800, and the division truncates
                // any fraction.
                int limiteCorrelativo = (correlativoAdvert * correlativoFinal) / 100;

                // Reaching the safety limit only sets a warning; the number is still issued below.
                if (correlativoActual >= limiteCorrelativo) {
                    fiscal.setWarning("El limite de seguridad del " + rs.getString("porcentaje_seguridad") + "% ha sido superado, favor renovar su resolución");
                }

                // The exhausted check is strict, so a counter equal to counter_final is still
                // issued. Past that point, this message replaces any safety warning and the result
                // keeps number "0" and an empty detail list.
                if (correlativoActual > correlativoFinal) {
                    fiscal.setWarning("Se han acabado todos los correlativos disponibles para está resolución");
                    return fiscal;
                }

                fiscal.setCorrelativo(String.valueOf(correlativoActual));

                if (Integer.valueOf(documento) == 1) {
                    datosResolucion.add("Tiquete " + String.valueOf(correlativoActual));
                    datosResolucion.add("Caja No: " + caja);
                    datosResolucion.add("RESOLUCION #: " + rs.getString("numero"));
                    datosResolucion.add("Autorizado el: " + rs.getString("fecha_autorizacion"));
                    datosResolucion.add("SERIE: " + rs.getString("serie"));
                    // The Del/Al lines put serie_autorizacion directly in front of the initial and
                    // final counters, with no separator.
                    datosResolucion.add("Del: " + rs.getString("serie_autorizacion") + rs.getString("counter_inicial"));
                    datosResolucion.add("Al: " + rs.getString("serie_autorizacion") + rs.getString("counter_final"));
                    datosResolucion.add("Autorizacion: " + rs.getString("num_autorizacion"));
                    datosResolucion.add("");
                    fiscal.setDetalle(datosResolucion);
                }

                // The row is updated by the id read above, not by terminal. If the update reports
                // failure, the number is reset to "0", the detail set to null and the failure text
                // appended to any existing warning.
                if (aumentaCorrelativo) {
                    String upDateCorrelativo = "UpDate fiscal_el_salvador.resoluciones Set counter_actual='" + String.valueOf(correlativoActual + 1) + "' Where id='" + String.valueOf(idResolucion) + "';";
                    if (!SQLFISCAL.EjecucionF(upDateCorrelativo)) {
                        fiscal.setCorrelativo("0");
                        fiscal.setDetalle(null);
                        fiscal.setWarning(fiscal.getWarning() + " Ocurrió un problema al actualizar el nuevo correlativo");
                    }
                }

            } else {
                // When first() finds no row, the record count from GetNumeroRegistros decides
                // between the duplicate message and the not-found message.
                if (consulta.GetNumeroRegistros() > 1) {
                    fiscal.setWarning("Existe más de una resolición con el número de caja: " + caja + " y el tipo de documento: " + documento);

                } else {
                    fiscal.setWarning("No existe ninguna resolución con el número de caja: " + caja + " y el tipo de documento: " + documento);
                }
            }
        } else {
            // In caja_documento, num_doc holds the next number to hand out. It is returned as is
            // and then incremented unconditionally; for example, a stored 5 returns "5" and stores
            // 6.
            String sql = "Select * From fiscal_el_salvador.caja_documento Where caja='" + caja + "' And id_tipo_doc='" + documento + "'";
            SQL consulta = new SQL(con.getConnection(), sql);
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                fiscal.setCorrelativo(rs.getString("num_doc"));

                int correlativoActual = rs.getInt("num_doc");
                String upDateCorrelativo = "UpDate fiscal_el_salvador.caja_documento Set num_doc='" + String.valueOf(correlativoActual + 1) + "' Where caja='" + caja + "' and id_tipo_doc='" + documento + "';";
                SQLFISCAL.EjecucionF(upDateCorrelativo);
            } else {
                // The first request for a terminal and type creates the row with num_doc '2' and
                // returns "1", so the stored value is already the next number.
                String sqlInsert = "insert into fiscal_el_salvador.caja_documento (caja,num_doc,serie,id_tipo_doc) values ('" + caja + "','2','','" + documento + "')";
                SQLFISCAL.EjecucionF(sqlInsert);
                fiscal.setCorrelativo("1");
                fiscal.setWarning("");
            }
        }
        con.desconectar();

        return fiscal;
    }

    /**
     * Returns the id of the active type-1 resolution as text, or "0" when none is found.
     */
    public static String devuelve_id_resolucion_activa(String caja) throws SQLException, IOException {
        String id = "0";
        conexion_fiscal con = new conexion_fiscal();
        String sql = "Select id From fiscal_el_salvador.resoluciones Where terminal='" + caja + "' And tipo_documento='1' And activo=true;";
        SQL consulta = new SQL(con.getConnection(), sql);
        ResultSet rs = consulta.GetResultado();
        if (rs.first()) {
            id = rs.getString("id");
        }
        con.desconectar();
        return id;
    }

    /**
     * True when the terminal has at least one active resolution of any document type; unlike the
     * other queries, this one has no tipo_documento filter.
     */
    public static boolean verifica_si_existe_resolucion(String caja) throws SQLException, IOException {
        boolean existe = false;
        conexion_fiscal con = new conexion_fiscal();
        String sql = "Select id From fiscal_el_salvador.resoluciones Where terminal='" + caja + "' And activo=1;";
        SQL consulta = new SQL(con.getConnection(), sql);
        ResultSet rs = consulta.GetResultado();
        if (rs.first()) {
            existe = true;
        }
        con.desconectar();
        return existe;
    }

    /**
     * Sets a counter directly to the given value rather than incrementing it. Type 1 updates the
     * terminal's active resolution; any other type updates documento_tipo by id alone, and caja
     * does not take part. The outcome is reported only through the warning text, and a non-numeric
     * tipoDocumentoId throws NumberFormatException.
     */
    public static ObjetoFiscal actualizaCorrelativo(String correlativo, String caja, String tipoDocumentoId) throws IOException {
        ObjetoFiscal fiscal = new ObjetoFiscal();
        fiscal.correlativo = "0";
        fiscal.setDetalle(null);
        if (Integer.valueOf(tipoDocumentoId) == 1) {
            String sql = "UpDate fiscal_el_salvador.resoluciones Set counter_actual=? Where terminal=? And tipo_documento=? And activo=true;";
            if (ejecutar(sql, correlativo, caja, tipoDocumentoId)) {
                fiscal.setWarning("Resolución actualizado con exito");
            } else {
                fiscal.setWarning("Ocurrió un error al actualizar la resolución");
            }
        } else {
            String sql = "UpDate fiscal_el_salvador.documento_tipo Set correlativo_actual=? Where id=?;";
            // The values are bound in the order given, so correlativo fills the first placeholder
            // and tipoDocumentoId the id.
            if (ejecutar(sql, correlativo, tipoDocumentoId)) {
                fiscal.setWarning("Correlativo actualizado con exito");
            } else {
                fiscal.setWarning("Ocurrió un error al actualizar el correlativo");
            }
        }
        return fiscal;
    }

    /**
     * Runs an update on the fiscal database with the values bound in order; false when it fails.
     */
    private static boolean ejecutar(String sql, String... valores) {
        conexion_fiscal con = new conexion_fiscal();
        try {
            SQL.actualizar(con.getConnection(), sql, valores);
            return true;
        } catch (SQLException e) {
            // Only SQLException is turned into false here; any other exception propagates, and
            // finally still closes the connection.
            e.printStackTrace();
            return false;
        } finally {
            con.desconectar();
        }
    }

    /**
     * Parses text in yyyy-MM-dd form. SimpleDateFormat is lenient by default, so out-of-range
     * month or day values roll over instead of failing, and ParseException is thrown only when the
     * text does not match the pattern.
     */
    public static Date StringToDate(String fecha) throws ParseException {

        Date fechaD = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        fechaD = sdf.parse(fecha);
        return fechaD;
    }

    /**
     * Returns an empty string when the resolution can issue another ticket on the business date,
     * or else a message giving the first failed check. The checks are, in order: not found,
     * counter exhausted, expired.
     */
    public static String validaResolucion(String terminal, String tipoDocumento, String fecha) throws SQLException, ParseException {

        String result = "";

        Date fecha_negocio = StringToDate(fecha);

        int id = 0;
        int ticket_actual = 0;
        int ticket_final = 0;
        Date fecha_vencimiento = null;

        conexion_fiscal con = new conexion_fiscal();

        SQL sql = new SQL(con.getConnection(), "Select * From fiscal_el_salvador.resoluciones Where terminal='" + terminal + "' And tipo_documento='" + tipoDocumento + "';");

        ResultSet rs = sql.GetResultado();

        // No activo filter is applied, so with several rows the last one read supplies id and
        // counters. fecha_vencimiento is replaced only when a row's value is non-empty.
        while (rs.next()) {
            id = rs.getInt("id");
            // This is the next ticket number. For example, with counter_actual 1000 and
            // counter_final 1000 it is 1001, which fails the exhausted check.
            ticket_actual = Integer.valueOf(rs.getString("counter_actual")) + 1;
            ticket_final = Integer.valueOf(rs.getString("counter_final"));
            if (!rs.getString("fecha_vencimiento").isEmpty()) {
                fecha_vencimiento = StringToDate(rs.getString("fecha_vencimiento"));
            }
        }

        if (id == 0) {
            result = "No se encontró ninguna resolución de la terminal: " + terminal + " y el tipo Documento: " + tipoDocumento;
        } else if (ticket_actual > ticket_final) {
            result = "Se superó la cantidad maxima de tickets para esta resolución";
        } else if (fecha_vencimiento != null) {
            // Only a business date strictly after the expiry date fails; the expiry day itself is
            // still valid.
            int fecha_valida = fecha_negocio.compareTo(fecha_vencimiento);

            if (fecha_valida > 0) {
                result = "Se ha superado la fecha maxima para esta resolución";
            }

        }
        con.desconectar();
        return result;
    }

    /**
     * Returns a warning when the next ticket's share of the final counter is above the safety
     * percentage, or an empty string otherwise. A percentage of 100 or more is capped at 98, and a
     * percentage of 0 disables the warning.
     */
    public static String getResolucionAdvertencia(String terminal, String tipoDocumento) throws SQLException {

        String result = "";

        int id = 0;
        Double ticket_actual = 0.0;
        Double ticket_final = 0.0;
        Double limite = 0.0;

        conexion_fiscal con = new conexion_fiscal();

        SQL sql = new SQL(con.getConnection(), "Select * From fiscal_el_salvador.resoluciones Where terminal='" + terminal + "' And tipo_documento='" + tipoDocumento + "';");

        ResultSet rs = sql.GetResultado();

        while (rs.next()) {
            id = rs.getInt("id");
            limite = rs.getDouble("porcentaje_seguridad");
            if (limite >= 100) {
                limite = 98.0;
            }
            ticket_actual = (rs.getDouble("counter_actual") + 1);
            ticket_final = rs.getDouble("counter_final");
        }

        if (id == 0) {
            result = "No se encontró ninguna resolución de la terminal: " + terminal + " y el tipo Documento: " + tipoDocumento;
        } else {
            // For example, with counter_actual 949, counter_final 1000 and a limit of 90, the next
            // ticket is 950, or 95%, above 90. The remaining count prints as "50.0" because the
            // values are Double.
            Double porcentaje = (ticket_actual * 100) / ticket_final;
            if ((limite > 0d) ? porcentaje > limite : false) {
                result = "Ha superado el límite de seguridad de esta resolución. Restantes: " + String.valueOf(ticket_final - ticket_actual);
            }
        }

        con.desconectar();
        return result;
    }

    /**
     * Builds the resolution lines printed on a ticket for the terminal's active resolutions. The
     * branch prefix is read first, over the same connection, from the localidad code in
     * silverpos.variables_configuracion.
     */
    public static ArrayList<String> getDatosResolucion(String terminal, String tipoDocumento, String nombredocumento) throws SQLException { //DATOS PARA EL TIKETE

        String prefijosucursal = "";

        //Enviar solamente serie autorizacion si hay
        //Enviar numero de resolucion autorizacion si hay
        ArrayList<String> result = new ArrayList<>();

        conexion_fiscal con = new conexion_fiscal();

        ResultSet rs2 = new SQL(con.getConnection(), "Select codigo_localidad as pref From silverpos.variables_configuracion Where id='1';").GetResultado();
        if (rs2.first()) {

            prefijosucursal = rs2.getString("pref");
        }

        SQL sql = new SQL(con.getConnection(), "Select * From fiscal_el_salvador.resoluciones Where terminal='" + terminal + "' And tipo_documento='" + tipoDocumento + "' and activo='1';");

        ResultSet rs = sql.GetResultado();

        while (rs.next()) {
            // Values longer than 10 characters get their own line after the label, which keeps
            // each printed line short.
            if (rs.getString("numero").trim().length() > 10) {
                result.add("Resolucion numero:");
                result.add(rs.getString("numero").trim());
            } else {
                result.add("Resolucion numero: " + rs.getString("numero").trim());
            }

            String fecha = rs.getString("fecha_autorizacion");
            // The text is taken as yyyy-MM-dd and rebuilt as dd/MM/yyyy. The day is everything
            // from position 8 to the end, so any text after the date stays attached to it.
            String mes = fecha.substring(5, 7);
            String dia = fecha.substring(8);
            String ano = fecha.substring(0, 4);
            String fechadmy = dia + "/" + mes + "/" + ano;
            result.add("Autorizado el: " + fechadmy);

            result.add("Serie Resolucion: " + rs.getString("serie"));

            if (!rs.getString("serie_autorizacion").trim().isEmpty()) {
                result.add("Serie Autorizacion: " + rs.getString("serie_autorizacion"));
            }
            if (!rs.getString("num_autorizacion").trim().isEmpty()) {
                if (rs.getString("num_autorizacion").trim().length() > 10) {
                    result.add("No Autorizacion:");
                    result.add(rs.getString("num_autorizacion").trim());
                } else {
                    result.add("No Autorizacion:" + rs.getString("num_autorizacion").trim());
                }
            }

            // Without a branch prefix, the range fits on one "Del ... al" line. With a prefix, it
            // is split into two lines, with the prefix in front of each counter.
            if (prefijosucursal.isEmpty()) {
                result.add("Del: " + rs.getString("counter_inicial") + " al: " + rs.getString("counter_final"));
            } else {
                result.add("Del: " + prefijosucursal + rs.getString("counter_inicial"));
                result.add("Al: " + prefijosucursal + rs.getString("counter_final"));
            }

        }

        con.desconectar();

        return result;
    }

    /**
     * Ticket lines in the CAI layout: the resolution number, the initial and final counters, each
     * always preceded by the branch prefix (empty when none is configured), and the expiry date.
     */
    public static ArrayList<String> getDatosResolucionHonduras(String terminal, String tipoDocumento, String nombredocumento) throws SQLException { //DATOS PARA EL TIKETE

        String prefijosucursal = "";

        ArrayList<String> result = new ArrayList<>();

        conexion_fiscal con = new conexion_fiscal();

        ResultSet rs2 = new SQL(con.getConnection(), "Select codigo_localidad as pref From silverpos.variables_configuracion Where id='1';").GetResultado();
        if (rs2.first()) {

            prefijosucursal = rs2.getString("pref");
        }

        SQL sql = new SQL(con.getConnection(), "Select * From fiscal_el_salvador.resoluciones Where terminal='" + terminal + "' And tipo_documento='" + tipoDocumento + "' and activo='1';");

        ResultSet rs = sql.GetResultado();

        while (rs.next()) {
            result.add("CAI :" + rs.getString("numero"));

            result.add("NUM INICIAL:" + prefijosucursal + rs.getString("counter_inicial"));
            result.add("NUM FINAL:" + prefijosucursal + rs.getString("counter_final"));

            String fecha = rs.getString("fecha_vencimiento");
            // Values of 6 characters or fewer are treated as no expiry date and print a
            // placeholder. Anything longer is rebuilt from yyyy-MM-dd into dd/MM/yyyy, as in
            // getDatosResolucion.
            if (fecha.length() > 6) {
                String mes = fecha.substring(5, 7);
                String dia = fecha.substring(8);
                String ano = fecha.substring(0, 4);
                String fechadmy = dia + "/" + mes + "/" + ano;
                result.add("FECHA LIMITE EMISION: " + fechadmy);
            } else {
                result.add("*SIN FECHA VENCIMIENTO EN CAI*");
            }
        }

        con.desconectar();

        return result;
    }

}
