/*
 * Shared helpers for date conversion and arithmetic, rounding, string padding, tax amounts, and
 * reading single settings from the variables_configuracion table. Date formats come from two
 * sources: the formato_fecha column read here yields hyphen patterns, while SQL.formato_fechas()
 * yields slash patterns, so a string formatted by one family may not parse with the other. Each
 * lookup written here against variables_configuracion opens a new conexion, reads every row, keeps
 * the last value and disconnects, so every call costs one query. getRandomInt and
 * corteZ_ElSalvador are instance methods, and the rest are static.
 */
package melvania.clases;

import dratenix.Impuestos;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javafx.util.converter.LocalDateStringConverter;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion;
import mysql.conexion_hist;

public class Recursos {

    //region "Fechas"
    /**
     * @return 1- MM/DD/YYYY en US, 2- DD/MM/YYYY en Latinoamérica, 3-
     * YYYY/MM/DD SQL
     * @throws java.sql.SQLException
     */
    public static int GetFormatoFechaVariablesConfiguracion() throws SQLException {
        // Stays 0 when the table has no rows. If there are several rows, the loop overwrites the
        // value each time, so the last row read wins.
        int formatoFecha = 0;
        conexion con = new conexion();

        SQL sql = new SQL(con.getConnection(), "Select * From variables_configuracion;");
        ResultSet rs = sql.GetResultado();

        while (rs.next()) {
            formatoFecha = rs.getInt("formato_fecha");
        }

        con.desconectar();
        return formatoFecha;
    }

    /**
     * @return Formato SimpleDateFormat segun formato de fecha en la tabla
     * variables_configuracion
     */
    public static String FechasFormatoSegunVariablesConfiguracion() throws SQLException {
        String result = "";

        int formatoFecha = GetFormatoFechaVariablesConfiguracion();
        // Codes 1 to 3 map to hyphen-separated patterns. Any other code, including the 0 returned
        // for an empty table, only prints a message and leaves the pattern empty.
        switch (formatoFecha) {
            case 1:
                result = "MM-dd-yyyy";
                break;
            case 2:
                result = "dd-MM-yyyy";
                break;
            case 3:
                result = "yyyy-MM-dd";
                break;
            default:
                System.out.println("No se encontr\u00f3 este tipo de formato de fecha: " + formatoFecha);
                break;
        }

        return result;
    }

    public static String FechasDateToStringFormatoFechasVariablesConfiguracion(Date date) throws SQLException {
        // Each call goes back to the database for the pattern, so formatting many dates repeats
        // the query every time.
        DateFormat df = new SimpleDateFormat(FechasFormatoSegunVariablesConfiguracion());
        return df.format(date);
    }

    public static String FechasLocalDateToStringFormatoFechasVariablesConfiguracion(LocalDate fecha) throws SQLException {
        int ano = fecha.getYear();

        int mes = fecha.getMonthValue();

        int dia = fecha.getDayOfMonth();

        int formatoFecha = GetFormatoFechaVariablesConfiguracion();

        String result = "";
        // Numbers are joined without zero padding, so under code 2 month 3 and day 5 produce
        // "5-3-" followed by the year, not "05-03-".
        switch (formatoFecha) {
            case 1:
                //MM-DD-YYYY
                result = mes + "-" + dia + "-" + ano;
                break;
            case 2:
                //DD-MM-YYYY
                result = dia + "-" + mes + "-" + ano;
                break;
            case 3:
                //YYYY-MM-DD
                result = ano + "-" + mes + "-" + dia;
                break;
            default:
                System.out.println("No se encontr\u00f3 este tipo de formato de fecha: " + formatoFecha);
                break;
        }

        return result;
    }

    public static Date FechasStringToDateFormatoMySQLDesdeFormatoFechasVariablesConfiguracion(String fecha) throws SQLException, ParseException {
        SimpleDateFormat formato = new SimpleDateFormat(FechasFormatoSegunVariablesConfiguracion());
        // The text must match the configured hyphen pattern, otherwise parse throws
        // ParseException. The result is a Date at midnight in the default time zone.
        return formato.parse(fecha);
    }

    public static LocalDate FechasStringToDateFormatFormatoFechasVariablesConfiguracion(String fecha) throws SQLException {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(FechasFormatoSegunVariablesConfiguracion());
        // The configured patterns are valid for DateTimeFormatter as well. Text that does not
        // match throws the unchecked DateTimeParseException.
        return LocalDate.parse(fecha, formatter);
    }

    /**
     * @return fecha actual del sistema
     */
    public static LocalDate FechasFechaSistemaToDatePicker() {
        return LocalDate.now();
    }

    public static String FechasActualSistema() {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        // Produces the same output as FechaHoraActualSistema: the local date and time to the
        // second, in the system default zone.
        return dtf.format(LocalDateTime.now());
    }

    public static String FechaHoraActualSistema() {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        return dtf.format(LocalDateTime.now());
    }

    public static String FechasLocalDateToString(LocalDate fecha) {
        return fecha.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    public static Date FechasLocalDateToDate(LocalDate fecha) {
        // Midnight at the start of the given day in the system default zone, converted to an
        // instant.
        return Date.from(fecha.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public static String FechasDateToStringFormatoMySQL(Date fecha) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(fecha);
    }

    public static Date FechasStringToDateFormatoMySQL(String fecha) {
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        Date fechaDate = null;
        try {
            // On a malformed string the exception is only printed and null is returned. Callers
            // that go straight to fecha.toInstant() or format(), as
            // Fechas_restarDiasStringToString does, then throw NullPointerException.
            fechaDate = formato.parse(fecha);
        } catch (ParseException ex) {
            System.out.println(ex);
        }

        return fechaDate;
    }

    public static LocalDate fechaDesde_datePicker() {
        // The first day of the current month, used as the default start of a date range that ends
        // today.
        return LocalDate.of(LocalDate.now().getYear(),
                LocalDate.now().getMonth(),
                1);
    }

    public static LocalDate fechaHasta_datePicker() {
        return LocalDate.now();
    }

    public static LocalDate fechasDateToLocalDate(Date fecha) {
        // Keeps only the calendar date in the default zone, so the time of day is dropped.
        return Instant.ofEpochMilli(fecha.getTime())
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
    }

    public static String Fechas_restarDiasStringToString(String fecha, int dias) {
        // Round-trips through yyyy-MM-dd, so the input must use that form. A positive dias moves
        // back and a negative one moves forward.
        Date date = Recursos.FechasStringToDateFormatoMySQL(fecha);
        date = Recursos.FechasRestarDiasTipoDate(date, dias, "DAYS");
        return Recursos.FechasDateToStringFormatoMySQL(date);
    }

    public static String Fechas_FormatoFechasSegunConfiguracion() throws SQLException {
        String formato = SQL.formato_fechas();

        String formato_fecha = "";
        // The code arrives as a String. Unrecognised values fall back to the month-first pattern
        // instead of failing.
        switch (formato) {
            case "1":
                formato_fecha = "MM/dd/yyyy";
                break;

            case "2":
                formato_fecha = "dd/MM/yyyy";
                break;

            case "3":
                formato_fecha = "yyyy/MM/dd";
                break;

            default:
                formato_fecha = "MM/dd/yyyy";
                break;
        }

        return formato_fecha;
    }

    public static javafx.util.converter.LocalDateStringConverter Fechas_DatePickerSetFormatoFechaSegunConfiguracion() throws SQLException {
        String formato_fecha = Fechas_FormatoFechasSegunConfiguracion();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(formato_fecha);
        // A null second argument makes JavaFX parse typed text with the same formatter used for
        // display, so the picker reads and shows one slash pattern.
        return new javafx.util.converter.LocalDateStringConverter(formatter, null);
    }

    public static Date DateToDateFormatoSegunConfiguracion(Date date) throws SQLException, ParseException {
        String formato_fecha = Fechas_FormatoFechasSegunConfiguracion();
        // The patterns carry no time fields, so formatting and re-parsing truncates to midnight: a
        // Date at 15:30 comes back as 00:00 of the same day.
        String simpleDate = new SimpleDateFormat(formato_fecha).format(date);
        return new SimpleDateFormat(formato_fecha).parse(simpleDate);
    }

    public static String DateToStringFormatoSegunConfiguracion(Date date) throws SQLException {
        DateFormat dateFormat = new SimpleDateFormat(Recursos.Fechas_FormatoFechasSegunConfiguracion());
        return dateFormat.format(date);
    }

    public static Date SumarDiasFecha(Date fecha, int dias) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);

        Date tempDate = cal.getTime();
        System.out.println("Fecha actual: " + tempDate);

        //Sumar dias
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + dias);
        System.out.println("Fecha modificada: " + cal.getTime());

        return cal.getTime();
    }

    public static int FechasDiasEntreDosFechasDate(Date d1, Date d2) {
        LocalDate f1 = fechasDateToLocalDate(d1);
        LocalDate f2 = fechasDateToLocalDate(d2);
        // Compares calendar days in the default zone and ignores the time of day. The result is
        // negative when d2 falls before d1.
        long difday = ChronoUnit.DAYS.between(f1, f2);

        return (int) difday;
    }

    public static int FechasEntreDosFechasLocalDate(LocalDateTime inicio, LocalDateTime fin) {
        // On date-times this counts only whole 24-hour periods, so 10:00 to 09:00 the next day
        // gives 0.
        long difday = ChronoUnit.DAYS.between(inicio, fin);
        return (int) difday;
    }

    public static Date FechasRestarDiasTipoDate(Date fecha, int sumaresta, String opcion) {
        LocalDate date = fecha.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();

        TemporalUnit unidadTemporal = ChronoUnit.DAYS;
        // An unrecognised opcion keeps the DAYS default. MINUTES works on the instant and keeps
        // the time of day, while every other unit truncates the result to midnight.
        switch (opcion) {
            case "DAYS":
                unidadTemporal = ChronoUnit.DAYS;
                break;
            case "MONTHS":
                unidadTemporal = ChronoUnit.MONTHS;
                break;

            case "YEARS":
                unidadTemporal = ChronoUnit.YEARS;
                break;

            case "MINUTES":
                return Date.from(fecha.toInstant().minus(sumaresta, ChronoUnit.MINUTES));
        }

        // Subtracting MONTHS or YEARS clamps to the last valid day: the 31st minus one month in a
        // 30-day month lands on the 30th.
        LocalDate dateResultado = date.minus(sumaresta, unidadTemporal);
        return Date.from(dateResultado.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public static Date FechasRestarFecha(Date fecha, int dias) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);

        //Restar 1 dia
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 1);
        System.out.println("Fecha modificada: " + cal.getTime());

        return cal.getTime();
    }

    public static String SumarRestarFecha(Date fecha) {
        String result = "";

        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);

        Date tempDate = cal.getTime();
        System.out.println("Fecha actual: " + tempDate);

        cal.set(Calendar.HOUR, cal.get(Calendar.HOUR) + 2);
        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) - 5);
        tempDate = cal.getTime();
        System.out.println("Hora modificada: " + tempDate);

        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
        System.out.println("Fecha modificada: " + cal.getTime());

        return result;
    }

    public int getRandomInt(int min, int max) {
        Random random = new Random();

        // The bound is exclusive, so the result lies in min..max-1, and max must exceed min or
        // nextInt throws IllegalArgumentException. For example, getRandomInt(1, 30) yields 1 to
        // 29.
        return random.nextInt(max - min) + min;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="DECIMALES">
    public static Double RedondearDouble(Double numero, int decimales) {
        // Going through Double.toString keeps the decimal digits as printed. With 2 decimals,
        // 2.675 becomes 2.68, whereas new BigDecimal(2.675) holds 2.67499… and would round to
        // 2.67. A null numero throws on unboxing.
        BigDecimal bd = new BigDecimal(Double.toString(numero));
        bd = bd.setScale(decimales, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public static BigDecimal redondearADosDecimales(Double numero) {
        BigDecimal bd = new BigDecimal(Double.toString(numero));
        // The returned BigDecimal keeps scale 2, so 3.1 comes back as 3.10 rather than being
        // turned back into a double.
        bd = bd.setScale(2, RoundingMode.HALF_UP);

        return bd;
    }

    public static BigDecimal RedondearBigDecimal(BigDecimal numero, int decimales) {
        BigDecimal result;

        result = numero.setScale(decimales, RoundingMode.HALF_UP);
        return result;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="PADLEFT Y PADRIGHT">
    public static String padlRight(String texto, int espacios, String relleno) {
        // Longer text is cut to espacios characters; otherwise relleno is appended espacios minus
        // length times. For example, ("ab", 5, "*") gives "ab***" and ("abcdef", 3, "*") gives
        // "abc". A multi-character relleno makes the result longer than espacios.
        if (texto.length() >= espacios) {
            return texto.substring(0, espacios);
        }

        String padl = texto;
        for (int i = 1; i <= espacios - texto.length(); i++) {
            padl += relleno;
        }
        return padl;
    }

    public static String padLeft(String texto, int espacios, String relleno) {
        // Unlike padlRight, longer text is returned whole, not cut. Padding is added in front
        // until the gap is filled, so ("7", 2, "0") gives "07".
        if (texto.length() >= espacios) {
            return texto;
        }

        StringBuilder sb = new StringBuilder();
        while (sb.length() < espacios - texto.length()) {
            sb.append(relleno);
        }
        sb.append(texto);

        return sb.toString();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="IMPUESTOS">
    public static Double CalcularImpuesto(Impuestos impuesto, Double valor, int decimales) {
        Double result = 0.0;

        // valor is rounded before either branch, but only the inclusive result is rounded again,
        // so the exclusive result can carry extra decimals.
        valor = RedondearDouble(valor, decimales);
        if (impuesto.getInclusivo()) {
            //VENTAS
            result = RedondearDouble(valor - (valor / (1.0 + (impuesto.getValor().doubleValue() / 100.0))), decimales);
        } else {
            // Adds tax on top of a net amount: 100 at 13 gives 13.0.
            result = valor * (impuesto.getValor().doubleValue() / 100.0);
        }
        return result;
    }

    public static BigDecimal CalcularImpuesto(Impuestos impuesto, BigDecimal valor, int decimales){
        BigDecimal result = BigDecimal.ZERO;
        
        if(impuesto.getInclusivo()){
            // DECIMAL128 bounds the division, which avoids the ArithmeticException an exact divide
            // throws on non-terminating quotients such as 100/1.07. Dividing the rate by 100
            // always terminates, so it needs no context. Here 113 at 13 again gives 13, and no
            // rounding to decimales is applied.
            result = valor.subtract(valor.divide(BigDecimal.ONE.add(impuesto.getValor().divide(BigDecimal.valueOf(100.0))), MathContext.DECIMAL128));
        }else{
            // An exact product, so the scale grows with the inputs' scales.
            result = valor.multiply(impuesto.getValor().divide(BigDecimal.valueOf(100.0)));
        }
        return result;
    }
    //</editor-fold>
    
    public void corteZ_ElSalvador(String desde, String hasta, int id_enca_referencia) throws SQLException {
        // Builds one Corte Z report per row of reeimprimir_cortes_z_terminal between desde and
        // hasta. It reads a reference report's lines once, then for each row inserts a new header
        // and copies those lines with date, time, numbering and totals rewritten. Everything runs
        // on a single conexion_hist that is closed at the end.
        conexion_hist con = new conexion_hist();

        ArrayList<String> corte = new ArrayList<>();
        ArrayList<String> font = new ArrayList<>();
        ArrayList<String> negrito = new ArrayList<>();
        ArrayList<String> alineacion = new ArrayList<>();

        // The four lists are filled in parallel, so index i of each describes the same template
        // line in correlativo order. Later lookups by r-1 rely on this.
        String str_referencia = "Select * From hist_venta_detalle_auditoria Where id_enca = '"+id_enca_referencia+"' Order By correlativo Asc;";
        SQL sql_referencia = new SQL(con.getConnection(), str_referencia);
        ResultSet rs_r = sql_referencia.GetResultado();
        while(rs_r.next()){
            corte.add(rs_r.getString("texto"));
            font.add(rs_r.getString("font"));
            negrito.add(rs_r.getString("negrito"));
            alineacion.add(rs_r.getString("aliniacion"));
        }

        // fecha is compared as text, so desde and hasta must use the same form as the stored fecha
        // column.
        String str = "Select * From reeimprimir_cortes_z_terminal Where (fecha>=? And fecha<=?)";
        PreparedStatement ps = con.getConnection().prepareStatement(str);
        ps.setString(1, desde);
        ps.setString(2, hasta);
        ResultSet rs = ps.executeQuery();

        int n_orden = 0;
        while (rs.next()) {
            n_orden = n_orden + 1000;

            String fecha = rs.getString("fecha");
            // fecha must begin with yyyy-MM-dd, otherwise the helper returns null and the format
            // calls below throw.
            Date date = FechasStringToDateFormatoMySQL(fecha);
            String inicial = rs.getString("inicial");
            String ultimo = rs.getString("final");
            String total = rs.getString("gravadas");

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-M-yyyy");

            //formatting date in dd-MM-yyyy format
            String fechaCompleta = sdf.format(date);
            String fechaInCompleta = sdf2.format(date);

            // The row's fecha fills both fechanegocio and no_orden, and ultimo becomes num_doc.
            // The other columns are fixed literals.
            String str_enca = "Insert Into hist_venta_enca (fechanegocio, idcajero, idmesero, tipodoc, sucursal_id, terminal, num_doc, no_orden, mesa, precuentas_prints, cliente_temporal, observacion, no_habitacion, id_user_borro) values (?, '1', '', '1', '1', '1', ?, ?, 'Report', '', 'Corte Z', '', '', '1')";
            try (PreparedStatement ps_insert = con.getConnection().prepareStatement(str_enca)) {
                ps_insert.setString(1, fecha);
                ps_insert.setString(2, ultimo);
                ps_insert.setString(3, fecha);
                ps_insert.executeUpdate();
            }
            
            int id_enca = 0;
            // The new header's id is found again as the highest id for this date tagged 'Corte Z',
            // so the insert above must run first. If nothing matches, id_enca stays 0 and the
            // lines are skipped.
            PreparedStatement ps_enca = con.getConnection().prepareStatement("Select Max(id) id From hist_venta_enca Where fechanegocio=? And cliente_temporal='Corte Z'");
            ps_enca.setString(1, fecha);
            ResultSet rs_enca = ps_enca.executeQuery();
            while(rs_enca.next()){
                id_enca = rs_enca.getInt("id");
            }
            
            if(id_enca > 0){
                int r = 1;
                // r is the 1-based position in the template. It selects which lines to rewrite,
                // indexes the style lists, and becomes the new correlativo.
                for (String dato : corte) {
                    String text = dato;
                    if (r == 9) {
                        // Each rewrite keeps a fixed-width label prefix from the template and
                        // appends new data. A template line shorter than the cut point throws
                        // StringIndexOutOfBoundsException.
                        text = dato.substring(0, 17) + " " + fechaCompleta;
                    }

                    if (r == 10) {
                        int hora = 2;
                        int minutos = 40;
                        // minutos ends up between 41 and 69. At 60 or above the hour becomes 3 and
                        // 40 is subtracted, so 65 prints as 3:25 and 45 prints as 2:45.
                        minutos += getRandomInt(1, 30);

                        if (minutos >= 60) {
                            hora++;
                            minutos -= 40;
                        }
                        text = dato.substring(0, 19) + " " + fechaInCompleta + " " + hora + ":" + minutos + " AM";
                    }

                    if (r == 13) {
                        text = dato.substring(0, 8) + " " + ultimo;
                    }

                    if (r == 17) {
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        // The end of the shift is the following calendar day. The random minutes
                        // are padded to two digits, giving 16:01 to 16:38 and 02:01 to 02:12.
                        c.add(Calendar.DATE, 1);
                        Date fechaAnterior = c.getTime();

                        text = dato.substring(0, 6) + fechaCompleta + "(16:" + padLeft(this.getRandomInt(1, 39) + "", 2, "0") + ") Hasta " + sdf.format(fechaAnterior) + "(02:" + padLeft(this.getRandomInt(1, 13) + "", 2, "0") + ")";
                    }

                    if (r == 21) {
                        text = dato.substring(0, 25) + " " + padLeft(inicial, 8, " ");
                    }

                    if (r == 22) {
                        text = dato.substring(0, 25) + " " + padLeft(ultimo, 8, " ");
                    }

                    if (r == 23) {
                        // Counts documents inclusive of both ends, so inicial 101 and ultimo 150
                        // give 50. Non-numeric values throw NumberFormatException.
                        text = dato.substring(0, 25) + " " + padLeft((Integer.valueOf(ultimo) - Integer.valueOf(inicial) + 1) + "", 8, " ");
                    }

                    if (r == 26) {
                        text = dato.substring(0, 31) + total;
                    }

                    if (r == 30) {
                        text = dato.substring(0, 27) + total;
                    }

                    String inDetalle = "Insert Into hist_venta_detalle_auditoria (idh, id_enca, texto, texto2, texto3, texto4, font, negrito, aliniacion, correlativo )  values (?, ?, ?, '', '', '', ?, ?, ?, ?)";
                    try (PreparedStatement ps_detalle = con.getConnection().prepareStatement(inDetalle)) {
                        // The same header id fills both idh and id_enca.
                        ps_detalle.setInt(1, id_enca);
                        ps_detalle.setInt(2, id_enca);
                        ps_detalle.setString(3, text);
                        ps_detalle.setString(4, font.get(r-1));
                        ps_detalle.setString(5, negrito.get(r-1));
                        ps_detalle.setString(6, alineacion.get(r-1));
                        ps_detalle.setInt(7, r);
                        ps_detalle.executeUpdate();
                    }
                    

                    r++;
                }
            } else{
                System.out.println("No se encontr\u00f3 id de encabezado, fecha "+fecha);
            }

            System.out.println("Proceso terminado");
        }
        con.desconectar();
    }
    
    //<editor-fold defaultstate="collapsed" desc="OBTENER VARIABLES DE CONFIGURACION">
    public static String getSimboloMoneda() throws SQLException{
        // Returns the empty starting value when the table has no rows, and otherwise the symbol
        // from the last row read.
        String result = "";
        conexion con = new conexion();
        
        SQL sql = new SQL(con.getConnection(), "SELECT simbolo_moneda FROM variables_configuracion;");
        ResultSet rs = sql.GetResultado();
        
        while (rs.next()) {            
            result = rs.getString("simbolo_moneda");
        }
        
        con.desconectar();
        return result;
    }
    
    public static int getTipoCostoVariablesConfiguracion() throws SQLException{
        // Returns 0 when the table has no rows, and otherwise tipo_costo from the last row read.
        int result = 0;
           conexion con = new conexion();
        
        SQL sql = new SQL(con.getConnection(), "Select tipo_costo From variables_configuracion;");
        ResultSet rs = sql.GetResultado();
        
        while (rs.next()) {            
            result = rs.getInt("tipo_costo");
        }
        
        con.desconectar();
            return result;
    }
    //</editor-fold>
}
