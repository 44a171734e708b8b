/*
 * Static helpers that move dates and times between JavaFX DatePicker values, java.util.Date,
 * LocalDate, Timestamp and text, format the current clock, measure gaps between instants, and read
 * a stored business date and a configured date-format code from the database. The class keeps no
 * fields. Every method builds its own Calendar, formatter or query, so results depend only on the
 * arguments, the system clock, the default time zone and, for some methods, database rows. Across
 * the methods the format codes "1", "2" and "3" choose month-day-year, day-month-year or
 * year-month-day order. Any other code leaves that method's default or empty result.
 */
package clases;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.scene.control.DatePicker;

import mysql.conexionVentasDiarias;

public class FECHAS {

    /**
     * Turns the picker's LocalDate into the instant of local midnight in the default zone. An
     * empty picker gives null rather than an exception, so callers that pass the result on to
     * Calendar.setTime must have a selected value first.
     */
    public static java.util.Date toDate(DatePicker datePicker) {
        if (datePicker.getValue() == null) {
            return null;
        }
        LocalDate ld = datePicker.getValue();
        Instant instant = ld.atStartOfDay().atZone(ZoneId.systemDefault()).
                toInstant();
        return java.util.Date.from(instant);
    }

    /**
     * Reverses toDate: the instant is read in the default zone and the time of day is dropped, so
     * any Date within one local day maps to the same LocalDate.
     */
    public static LocalDate toLocalDate(java.util.Date d) {
        Instant instant = Instant.ofEpochMilli(d.getTime());
        return LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate();
    }
   

    /**
     * Joins java.sql.Date text (yyyy-MM-dd) and java.sql.Time text (HH:mm:ss) with a space.
     * LocalTime.valueOf drops fractions of a second. The date and the time are read by two
     * separate now() calls.
     */
    public static String FechaHoraActual() {
        return java.sql.Date.valueOf(LocalDate.now()).toString() + " "
                + Time.valueOf(LocalTime.now());

    }

    /**
     * Formats now as yyyy-MM-dd and parses it back. The round trip removes the time of day and
     * yields local midnight of today as a Date.
     */
    public static java.util.Date FechaActual() throws ParseException {
        java.util.Date FechaActual = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        java.util.Date date = new java.util.Date();
        String modifiedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        FechaActual = sdf.parse(modifiedDate);

        return FechaActual;
    }

    /**
     * Uses a default, lenient SimpleDateFormat. Leading yyyy-MM-dd text is read, out-of-range
     * fields roll over (month 13 becomes January of the next year), and text that does not start
     * with a date throws ParseException. The Date created on the first line is discarded.
     */
    public static Date FechaString_a_Date(String fecha) throws ParseException {
        Date fechaD = new java.util.Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        fechaD = sdf.parse(fecha);
        return fechaD;
    }
      /**
     * @category calcula los dias entre 2 fechas
     * @param date1 fecha inicial
     * @param date2 fecha a comparar
     * @return los dias entre fechas
     */
    public static long calculateDaysBetween(LocalDate date1, LocalDate date2) {
        // The count is signed and whole: date2 before date1 gives a negative number, and equal
        // dates give 0.
        return ChronoUnit.DAYS.between(date1, date2);
    }

    /**
     * Reads fecha from the fecha_negocio row with id 1 and parses it as yyyy-MM-dd, giving local
     * midnight. When GetError is not null, parsing is skipped and the returned value is the moment
     * the method started. When no row comes back, fechanegocio stays empty and sdf.parse throws
     * ParseException to the caller.
     */
    public static java.util.Date FechaNegocioDate() throws SQLException, ParseException {
        java.util.Date fechanegocioD = new java.util.Date();
        String fechanegocio = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        //SACA LA FECHA DE NEGOCIO
        String consultasql = "SELECT fecha FROM fecha_negocio WHERE id='1';";

        conexionVentasDiarias con = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
        // Parsing sits inside this block, so both the row-found and no-row paths reach sdf.parse.
        if (consulta.GetError() == null) {
            // INSTANCIA UN RESULTSET
            ResultSet rs = consulta.GetResultado();
            if (consulta.GetNumeroRegistros() == 0) {
                System.out.println("No se pudo traer fecha de negocio....");
            } else {
                fechanegocio = rs.getString("fecha");
                rs.close();
                con.desconectar();
            }
            // Only the first ten characters need to follow yyyy-MM-dd; SimpleDateFormat ignores
            // any trailing time text.
            fechanegocioD = sdf.parse(fechanegocio);
        }
        con.desconectar();
        return fechanegocioD;
    }

    //retorna un number que muestra la cantidad de minutos de una hora dada
    public static int HorasAMinutos(String hora) {
        int minutos = 0;
        try {
            minutos = Integer.valueOf(hora.substring(3, 5));
            minutos += Integer.valueOf(hora.substring(0, 2)) * 60;
        } catch (StringIndexOutOfBoundsException ex) {
            System.out.println("hora sera CERO porque dio StringIndexOutBoundsException...");
        }
        return minutos;
    }

    //RETORNA LA HORA ACTUAL EN FORMATO HH:MM:SS
    public static String HoraActual() {
        String hora = "";
        Calendar calendario = new GregorianCalendar();
        // HOUR_OF_DAY is 0-23, and %02d pads each field to two digits, so the result is always
        // eight characters such as "09:04:07".
        hora = String.format("%02d", calendario.get(Calendar.HOUR_OF_DAY));
        hora = hora + ":" + String.format("%02d", calendario.get(Calendar.MINUTE));
        hora = hora + ":" + String.format("%02d", calendario.get(Calendar.SECOND));
        return hora;
    }

    /**
     * Same fields as HoraActual with no separators, giving six digits such as "140509" for
     * 14:05:09.
     */
    public static String HoraActual_sinpuntos() {
        String hora = "";
        Calendar calendario = new GregorianCalendar();
        hora = String.format("%02d", calendario.get(Calendar.HOUR_OF_DAY));
        hora = hora + "" + String.format("%02d", calendario.get(Calendar.MINUTE));
        hora = hora + "" + String.format("%02d", calendario.get(Calendar.SECOND));
        return hora;
    }

    //Retorna el total de minutos de la hora actual
    public static int TotalMinutosActual() {
        // Goes through the HH:MM:SS text, so seconds are truncated: 14:05:59 gives 845.
        return HorasAMinutos(HoraActual());
    }

    /**
     * Compares whole minutes of the day with strict bounds on both ends, so a current time equal
     * to either bound gives false. A range whose start is later than its end, such as "22:00" to
     * "02:00" (1320 and 120), never holds a value in between, so the result is always false for
     * such a range.
     */
    public static boolean HorasEstanEnRango(String horainicial, String horafinal) {

        boolean respuesta = false;
        String HoraActual = FECHAS.HoraActual();
        int MinActual = HorasAMinutos(HoraActual);
        int MinANTERIOR = HorasAMinutos(horainicial);
        int MinDESPUES = HorasAMinutos(horafinal);
        if (MinActual > MinANTERIOR && MinActual < MinDESPUES) {
            respuesta = true;
        }
        return respuesta;
    }

    /**
     * Calendar.DAY_OF_WEEK numbers Sunday as 1 through Saturday as 7; the initial value of dia is
     * always overwritten.
     */
    public static int DiaSemanaActual() {
        int dia = 1;
        Calendar calendario = new GregorianCalendar();
        dia = calendario.get(Calendar.DAY_OF_WEEK);
        return dia;

    }

    /**
     * Day of the current month, 1 to 31, in the default zone.
     */
    public static int DiaMESActual() {
        int dia = 1;
        Calendar calendario = new GregorianCalendar();
        dia = calendario.get(Calendar.DAY_OF_MONTH);
        return dia;

    }

    /**
     * Opens a database connection through FechaNegocioDate and passes on its SQLException or
     * ParseException. The result uses the same 1 = Sunday numbering as DiaSemanaActual.
     */
    public static int DiaSemanaFechaNegocio() throws SQLException, ParseException {
        int dia = 1;
        java.util.Date date = FECHAS.FechaNegocioDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // get the day for the date object
        return cal.get(Calendar.DAY_OF_WEEK);
    }
     /**
      * Weekday of the given Date read in the default zone. The declared exceptions are not thrown
      * by this body.
      */
     public static int DiaSemana(java.util.Date date) throws SQLException, ParseException {
        int dia = 1;
         Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // get the day for the date object
        return cal.get(Calendar.DAY_OF_WEEK);
    }
     /**
      * getYear and getAno compute the same value: the calendar year of the Date in the default
      * zone.
      */
     public static int getYear(java.util.Date date) throws SQLException, ParseException {
        int dia = 1;
         Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }
         public static int getAno(java.util.Date date) throws SQLException, ParseException {
        int dia = 1;
         Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

     /**
      * Calendar.MONTH is 0-based, so 1 is added to give 1 for January through 12 for December.
      */
     public static int getMes(java.util.Date date) throws SQLException, ParseException {
        int dia = 1;
         Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH)+1;
    }
         public static int getDiaMes(java.util.Date date) throws SQLException, ParseException {
        int dia = 1;
         Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Rearranges text by position, assuming yyyy-MM-dd in the first ten characters: "yyyy-MM-dd"
     * text becomes "dd/MM/yyyy" without checking the separators. Input shorter than ten characters
     * throws StringIndexOutOfBoundsException.
     */
    public static String StringDate_to_String_format_DD_MM_YYYY(String fechanegocio) {

        String ano = fechanegocio.substring(0, 4);
        String mes = fechanegocio.substring(5, 7);
        String dia = fechanegocio.substring(8, 10);

        return dia + "/" + mes + "/" + ano;

    }

    /**
     * Reads the same fecha_negocio row as FechaNegocioDate and rearranges its text by position.
     * Code "1" gives MM/dd/yyyy, "2" gives dd/MM/yyyy and "3" gives yyyy/MM/dd, with surrounding
     * spaces in the code ignored. Any other code returns the stored text unchanged.
     */
    public static String FechaNegocioString_DATE_FORMAT(String format) throws SQLException, ParseException {
        String fechanegocio = "";
        // SACA LA FECHA DE NEGOCIO
        String consultasql = "select fecha "
                + "from fecha_negocio "
                + "where id='1'";
        conexionVentasDiarias con = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            // INSTANCIA UN RESULTSET
            ResultSet rs = consulta.GetResultado();
            if (consulta.GetNumeroRegistros() == 0) {
                System.out.println("No se pudo traer fecha de negocio....");
            } else {
                fechanegocio = rs.getString("fecha");
                con.desconectar();

            }
        }

        // When the query fails or returns no row, fechanegocio is still empty here, and substring
        // throws StringIndexOutOfBoundsException.
        String ano = fechanegocio.substring(0, 4);
        String mes = fechanegocio.substring(5, 7);
        String dia = fechanegocio.substring(8, 10);

        if (format.trim().equalsIgnoreCase("1")) {
            fechanegocio = mes + "/" + dia + "/" + ano;
        }
        if (format.trim().equalsIgnoreCase("2")) {
            fechanegocio = dia + "/" + mes + "/" + ano;
        }
        if (format.trim().equalsIgnoreCase("3")) {
            fechanegocio = ano + "/" + mes + "/" + dia;
        }

        return fechanegocio;

    }

    /**
     * Returns the stored fecha text exactly as read. It returns an empty string when the query
     * reports an error or finds no row.
     */
    public static String FechaNegocioString() throws SQLException, ParseException {
        String fechanegocio = "";

        // SACA LA FECHA DE NEGOCIO
        String consultasql = "select fecha "
                + "from fecha_negocio "
                + "where id='1'";

        conexionVentasDiarias con = new conexionVentasDiarias();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            // INSTANCIA UN RESULTSET
            ResultSet rs = consulta.GetResultado();
            if (consulta.GetNumeroRegistros() == 0) {
                System.out.println("No se pudo traer fecha de negocio....");
            } else {
                fechanegocio = rs.getString("fecha");
                con.desconectar();
            }
        }
        return fechanegocio;

    }

    /**
     * Builds a label from the current clock. Month, day and year are not padded, while hour and
     * minute are padded to two digits. Calendar.HOUR runs 0-11, so 0 is shown as 12: at 00:07 the
     * time part is "12:07 AM", and at 13:07 it is "01:07 PM". A code other than "1", "2" or "3"
     * returns an empty string.
     */
    public static String Fecha_Hora_Actual_Label(String formatoFecha) {
        String fecha_hora = "";

        int dia = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int mes = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int ano = Calendar.getInstance().get(Calendar.YEAR);
        int hora = Calendar.getInstance().get(Calendar.HOUR);
        if (hora == 0) {
            hora = 12;
        }
        int minutos = Calendar.getInstance().get(Calendar.MINUTE);
        String am_pm = "";
        int am = Calendar.getInstance().get(Calendar.AM_PM);
        if (am == Calendar.PM) {
            am_pm = "PM";
        } else {
            am_pm = "AM";
        }
        // Pads single-digit values only; minute 5 becomes "05", and minute 45 is left as is.
        String smin = String.valueOf(minutos);
        if (smin.length() == 1) {
            smin = "0" + smin.trim();
        }
        String shora = String.valueOf(hora);
        if (shora.length() == 1) {
            shora = "0" + shora.trim();
        }
        if (formatoFecha.equalsIgnoreCase("1")) {
            fecha_hora = String.valueOf(mes) + "/" + String.valueOf(dia) + "/" + String.valueOf(ano) + " " + shora + ":" + smin + " " + am_pm;
        }

        if (formatoFecha.equalsIgnoreCase("2")) {
            fecha_hora = String.valueOf(dia) + "/" + String.valueOf(mes) + "/" + String.valueOf(ano) + " " + shora + ":" + smin + " " + am_pm;
        }

        if (formatoFecha.equalsIgnoreCase("3")) {
            fecha_hora = String.valueOf(ano) + "/" + String.valueOf(mes) + "/" + String.valueOf(dia) + " " + shora + ":" + smin + " " + am_pm;
        }

        return fecha_hora;

    }

    /**
     * Day, month (1 to 12), year and time all come from fecha, read in the default time zone.
     */
    public static String Fecha_Hora(java.util.Date fecha) {
        String fecha_hora = "";

        // Reads the fields from the supplied Date rather than the clock. The day and month are
        // printed to standard output while the label is built.
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        System.out.println("dia " + dia);
        int mes = cal.get(Calendar.MONTH) + 1;
        System.out.println("mes " + mes);
        int ano = cal.get(Calendar.YEAR);
        int hora = cal.get(Calendar.HOUR);
        int minutos = cal.get(Calendar.MINUTE);
        String am_pm = "";
        int am = cal.get(Calendar.AM_PM);
        if (am == Calendar.PM) {
            am_pm = "PM";
        } else {
            am_pm = "AM";
        }
        String smin = String.valueOf(minutos);
        if (smin.length() == 1) {
            smin = "0" + smin.trim();
        }
        String shora = String.valueOf(hora);
        if (shora.length() == 1) {
            shora = "0" + shora.trim();
        }
        // If formato_fechas throws SQLException, the error is logged and the default "1"
        // (month/day/year) stays in effect.
        String formatoFecha = "1";
        try {
            formatoFecha = mysql.SQL.formato_fechas();
        } catch (SQLException ex) {
            Logger.getLogger(FECHAS.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (formatoFecha.equalsIgnoreCase("1")) {
            fecha_hora = String.valueOf(mes) + "/" + String.valueOf(dia) + "/" + String.valueOf(ano) + " " + shora + ":" + smin + " " + am_pm;
        }

        if (formatoFecha.equalsIgnoreCase("2")) {
            fecha_hora = String.valueOf(dia) + "/" + String.valueOf(mes) + "/" + String.valueOf(ano) + " " + shora + ":" + smin + " " + am_pm;
        }

        if (formatoFecha.equalsIgnoreCase("3")) {
            fecha_hora = String.valueOf(ano) + "/" + String.valueOf(mes) + "/" + String.valueOf(dia) + " " + shora + ":" + smin + " " + am_pm;
        }

        return fecha_hora;

    }

    public static java.util.Date FechaActualHora() {
        return new java.util.Date();
    }

    /**
     * Builds yyyy-MM-dd text from the picker's day at local midnight, with month and day padded by
     * rellenar_ceros_izq to width 2. The picker needs a value, because toDate returns null for an
     * empty picker and Calendar.setTime is then called with null.
     */
    public static String convierte_a_fecha_mysql(DatePicker pck_fecha) {
        java.util.Date fecha = toDate(pck_fecha);
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        return String.valueOf(ano) + "-" + mysql.SQL.rellenar_ceros_izq(String.valueOf(mes), 2) + "-" + mysql.SQL.rellenar_ceros_izq(String.valueOf(dia), 2);
    }
    /**
     * Takes the format code from formato_fechas, falling back to "1" on SQLException, and joins
     * the fields with hyphens. Only code "1" pads month and day and shortens the year to its last
     * two digits: month 3, day 5 gives "03-05-" plus the final two year digits. Codes "2" and "3"
     * use unpadded fields and the full year.
     */
    public static String convierte_a_fecha_segunformato_variables_configuracion(java.util.Date fecha){
        String formatofecha="1";
        try {
            formatofecha = mysql.SQL.formato_fechas();
        } catch (SQLException ex) {
            Logger.getLogger(FECHAS.class.getName()).log(Level.SEVERE, null, ex);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        // The values set on this line and on the xmes line are replaced by the if/else that
        // follows, which pads only values below 10.
        String xdia = "0" + String.valueOf(dia);
        if(dia<10){
            xdia = "0" + String.valueOf(dia);
        }else{
            xdia=String.valueOf(dia);
        }
        String xmes="0" + String.valueOf(mes);
         if(mes<10){
            xmes = "0" + String.valueOf(mes);
        }else{
             xmes=String.valueOf(mes);
         }
        // An unrecognized code keeps this unpadded month-day-year text with the full year.
        String xfecha = String.valueOf(mes) + "-" + String.valueOf(dia) + "-" + String.valueOf(ano); //FORMATO 1  
        
         if (formatofecha.equalsIgnoreCase("1")) {
            xfecha = xmes+ "-" + xdia+ "-" + String.valueOf(ano).substring(2);
         }
         if (formatofecha.equalsIgnoreCase("2")) {
                xfecha = String.valueOf(dia) + "-" + String.valueOf(mes) + "-" + String.valueOf(ano);
            }
            if (formatofecha.equalsIgnoreCase("3")) {
                xfecha = String.valueOf(ano) + "-" + String.valueOf(mes)+ "-" + String.valueOf(dia);
            }
            return xfecha;
    }

    /**
     * The DatePicker variant formats the picker's local-midnight date. Unlike the Date variant,
     * code "1" here keeps the full year and does not pad, so its result matches the default on the
     * line before it.
     */
    public static String convierte_a_fecha_segunformato_variables_configuracion(DatePicker pck_fecha) {
        String formatofecha="1";
        try {
            formatofecha = mysql.SQL.formato_fechas();
        } catch (SQLException ex) {
            Logger.getLogger(FECHAS.class.getName()).log(Level.SEVERE, null, ex);
        }
        java.util.Date fecha = toDate(pck_fecha);
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        String xfecha = String.valueOf(mes) + "-" + String.valueOf(dia) + "-" + String.valueOf(ano); //FORMATO 1  
        if (formatofecha.equalsIgnoreCase("1")) {
            xfecha = String.valueOf(mes) + "-" + String.valueOf(dia) + "-" + String.valueOf(ano);
        }
           if(formatofecha.equalsIgnoreCase("2")){
            xfecha=String.valueOf(dia) + "-" + String.valueOf(mes) + "-" + String.valueOf(ano);
        }
        if(formatofecha.equalsIgnoreCase("3")){
            xfecha=String.valueOf(ano) + "-" + String.valueOf(mes) + "-" + String.valueOf(dia);
        }
    
        return xfecha;
    }

    /**
     * Produces yyyy-MM-dd with month and day padded to two digits, for example month 3, day 5
     * gives "-03-05" after the year, read in the default zone.
     */
    public static String convierte_a_fecha_mysql_DATE(java.util.Date fecha ){
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        String xdia = String.valueOf(dia);
        if(xdia.trim().length()==1){
            xdia="0"+xdia;
        }
        String xmes = String.valueOf(mes);
        if(xmes.trim().length()==1){
         xmes="0"+xmes;
        }
        String xfecha = String.valueOf(ano) + "-" + String.valueOf(xmes) + "-" + String.valueOf(xdia);
        return xfecha;
    }



    /**
     * Current calendar year as text. The declared SQLException is never thrown here.
     */
    public static String anoActual () throws SQLException{
        String xano=null;
        
          int ano = 1;
        Calendar calendario = new GregorianCalendar();
        ano = calendario.get(Calendar.YEAR);
        xano=String.valueOf(ano);
        return xano;
    }
    
    
    /**
     * Formats with pattern "hh:mm a": a 12-hour clock from 01 to 12 plus the default locale's
     * AM/PM marker, so 14:05 gives "02:05 PM" in an English locale. Any exception is printed and
     * an empty string returned.
     */
    public static String Get_hora_am_pm(java.util.Date _24HourDt){
        String hora= "";
        try{
           SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
           hora=_12HourSDF.format(_24HourDt);
        }catch(Exception e){
            e.printStackTrace();
        }
      return hora;
    
    }
    /**
     * Counts whole minutes from ft to now, truncated toward zero: 90 seconds ago gives "1 Min",
     * and a time in the future gives a negative count.
     */
    public static String get_diferencia_en_minutos(java.util.Date ft){
        String minutos="";
         LocalDateTime now = LocalDateTime.now();
        LocalDateTime desde = LocalDateTime.ofInstant(ft.toInstant(), ZoneId.systemDefault());
        long diff = ChronoUnit.MINUTES.between(desde, now);
        minutos=String.valueOf(diff);
    
        
    return minutos + " Min";
    }
    
     /**
      * Whole days between the two local date-times, truncated toward zero. For example, 23 hours
      * apart gives "0", and d2 earlier than ft gives a negative number.
      */
     public static String get_diferencia_en_dias(java.util.Date ft,java.util.Date d2){
        String minutos="";
         LocalDateTime hasta = LocalDateTime.ofInstant(d2.toInstant(), ZoneId.systemDefault());
        LocalDateTime desde = LocalDateTime.ofInstant(ft.toInstant(), ZoneId.systemDefault());
        long difday = ChronoUnit.DAYS.between(desde, hasta);
     
        
    return String.valueOf(difday);
    }
     /**
      * When the gap is under one whole minute in either direction, the result switches to seconds:
      * 45 s gives "45 Sec", and 125 s gives "2 Min".
      */
     public static String get_diferencia_en_minutos(java.util.Date ft,java.util.Date d2){
        String minutos="";
         LocalDateTime hasta = LocalDateTime.ofInstant(d2.toInstant(), ZoneId.systemDefault());
        LocalDateTime desde = LocalDateTime.ofInstant(ft.toInstant(), ZoneId.systemDefault());
        long diff = ChronoUnit.MINUTES.between(desde, hasta);
        long diffs = ChronoUnit.SECONDS.between(desde, hasta);
        long difday = ChronoUnit.DAYS.between(desde, hasta);
     
        minutos=String.valueOf(diff);
        if(minutos.equalsIgnoreCase("0")){
        return String.valueOf(diffs)+" Sec";
        }else{
    return minutos + " Min";
        }
    }
      /**
       * Below 60 whole minutes, including any negative gap, the result matches
       * get_diferencia_en_minutos. From 60 minutes on, the gap is formatted as HH:MM:SS by
       * get_diferencia_en_formato_hh_mm_ss with no break, and the first five characters are kept.
       * For example, 2 h 5 min 30 s gives "02:05:30", cut to "02:05".
       */
      public static String get_diferencia_en_minutos_min_y_hh_mm_ss(java.util.Date ft,java.util.Date d2){
        String minutos="";
         LocalDateTime hasta = LocalDateTime.ofInstant(d2.toInstant(), ZoneId.systemDefault());
        LocalDateTime desde = LocalDateTime.ofInstant(ft.toInstant(), ZoneId.systemDefault());
        long diff = ChronoUnit.MINUTES.between(desde, hasta);
        long diffs = ChronoUnit.SECONDS.between(desde, hasta);
        long difday = ChronoUnit.DAYS.between(desde, hasta);
        //SI LA DIFERENCIA ES MAYOR O IGUAL A 60 MIN, SE DEBERA MOSTRAR EL FORMATO DE HH:MM:SS
        if(diff<60){
        minutos=String.valueOf(diff);
        if(minutos.equalsIgnoreCase("0")){
        return String.valueOf(diffs)+" Sec";
        }else{
    return minutos + " Min";
        }
        }
        //CUANDO LA DIFERENCIA SEA MAYOR A 60 SE DEBERA COLOCAR EN FORMATO HH:MM:SS
       return get_diferencia_en_formato_hh_mm_ss(ft, d2,0).substring(0,5);
    }


    /**
     * Same layout as the no-argument FechaHoraActual, but with date and time taken from one Date
     * in the default zone, so the two parts always agree.
     */
    public static String FechaHoraActual(java.util.Date date) {
        
    LocalTime time = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()).toLocalTime();
    return java.sql.Date.valueOf(date.toInstant()
      .atZone(ZoneId.systemDefault())
      .toLocalDate()).toString() + " "
                + Time.valueOf(time);

    
    
    }
     /**
      * Parses the month text with Integer.valueOf, so non-numeric text throws
      * NumberFormatException. Any number outside 1-12 falls through the switch and keeps 31. For
      * February, GregorianCalendar.isLeapYear decides between 28 and 29 days.
      */
     public static int get_maximo_dias_mes(String mess,int ano ){
         int dias=31;
         
          int mes = Integer.valueOf(mess);
           switch (mes) {
        case 1:
            dias=31;
            break;
        case 2:
            dias = 28;
            GregorianCalendar calendar = new GregorianCalendar();
            
                if (calendar.isLeapYear(ano)) {
                    dias=29;
                }
          
            break;
        case 3:
            dias=31;
            break;
        case 4:
            dias=30;
            break;
        case 5:
            dias=31;
            break;
        case 6:
            dias=30;
            break;
        case 7:
            dias=31;
            break;
        case 8:
            dias=31;
            break;
        case 9:
            dias=30;
            break;
        case 10:
            dias=31;
            break;
        case 11:
            dias=30;
            break;
        case 12:
            
            dias=31;
            break;
    }
    // This second leap-year check only prints a message and does not change dias.
    GregorianCalendar calendar = new GregorianCalendar();
            
                if (calendar.isLeapYear(ano)) {
                    System.out.println("El año es bisiesto");
                    
                    }
    return dias;
    }


    /**
     * Fixed placeholder text in the same yyyy-MM-dd HH:mm:ss layout that FechaHoraActual returns.
     */
    public static String fecha_hora_vacio() {
       return "2001-01-01 00:00:00";
    }

    /**
     * Measures fecha1 to fecha2 in seconds, optionally minus min_break minutes, and formats the
     * result. The layout is chosen from whole hours before the break is subtracted. Zero hours
     * gives MM:SS, for example 754 s gives "12:34". Otherwise the result is HH:MM:SS, for example
     * 7530 s gives 2 h, a remainder of 1530 s gives 25 min, and 30 s is left, so the result is
     * "02:05:30".
     */
    public static String get_diferencia_en_formato_hh_mm_ss(java.util.Date fecha1, java.util.Date fecha2, int min_break) {
       String resp = "";

        LocalDateTime hasta = LocalDateTime.ofInstant(fecha2.toInstant(), ZoneId.systemDefault());    
        LocalDateTime desde = LocalDateTime.ofInstant(fecha1.toInstant(), ZoneId.systemDefault());    
        long min = ChronoUnit.MINUTES.between(desde, hasta);
        //SACA LOS SEGUNDOS
        long seg = ChronoUnit.SECONDS.between(desde, hasta);
        //SACA LAS HORAS
        long hor = ChronoUnit.HOURS.between(desde, hasta);

        // Each long is narrowed to int, so gaps beyond the int range of seconds (about 68 years)
        // wrap around.
        int segundos = (int) seg;
        int minutos = (int) min;
        int horas = (int) hor;

        //CUANDO SE DEBE DE DESCONTAR LOS BREAK, SE RESTAN LOS BREAK AQUI
        if (min_break > 0) {
            segundos = segundos - (min_break * 60);
        }
        System.out.println(" ");
        System.out.println(fecha1);
        System.out.println(fecha2);
        System.out.println("horas :" + horas);
        System.out.println("minutos: " + minutos);
        System.out.println("segundos: " + segundos);
        System.out.println(" ");
        if (horas == 0) {
            int xmin = segundos / 60;
            String smin = String.valueOf(xmin);
            if (smin.length() == 1) {
                smin = "0" + smin;
            }
            int xseg = segundos % 60;
            String sseg = String.valueOf(xseg);
            if (sseg.length() == 1) {
                sseg = "0" + sseg;
            }
            resp = smin + ":" + sseg;
        } else {
            
            int xhora = segundos / 3600;
            String shora = String.valueOf(xhora);
            if(shora.length()==1){
                shora= "0" + shora;
            }
            int residuo = segundos % 3600;
            int xmin = residuo / 60;
            String smin = String.valueOf(xmin);
            if (smin.length() == 1) {
                smin = "0" + smin;
            }
            int xseg = residuo % 60;
            String sseg = String.valueOf(xseg);
            if (sseg.length() == 1) {
                sseg = "0" + sseg;
            }
            resp= smin + ":" + sseg; 
            // This assignment replaces the MM:SS value on the line before it, so this branch
            // always returns the three-part form.
            resp= shora+":" + smin + ":" + sseg; 
        }

        return resp;
    }
    /**
     * Signed whole seconds from ft to d2, narrowed to int. A gap larger than the int range wraps
     * around.
     */
    public static int get_diferencia_en_segundos(java.util.Date ft,java.util.Date d2){
        int respuesta=0;
         LocalDateTime hasta = LocalDateTime.ofInstant(d2.toInstant(), ZoneId.systemDefault());
        LocalDateTime desde = LocalDateTime.ofInstant(ft.toInstant(), ZoneId.systemDefault());
        long diffs = ChronoUnit.SECONDS.between(desde, hasta);
        long difday = ChronoUnit.DAYS.between(desde, hasta);
       
    return (int) diffs;
    }

    /**
     * A zero count returns the same Date object the caller passed. Otherwise a new Date is
     * returned, and adding to DAY_OF_YEAR carries into the month and year, so adding 1 to the last
     * day of a year lands in January.
     */
    public static java.util.Date SUMAR_DIAS(java.util.Date fecha, int dias){
       if (dias==0) return fecha;
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(fecha); // Configuramos la fecha que se recibe
    calendar.add(Calendar.DAY_OF_YEAR, dias);  // numero de días a añadir, o restar en caso de días<0
    return calendar.getTime(); // Devuelve el objeto Date con los nuevos días añadidos
}

    /**
     * Same as the Date variant, except the format code is read through the given connection. Here
     * code "1" does not pad month or day but still shortens the year to two digits, so month 3,
     * day 5 gives "3-5-" plus the last two year digits.
     */
    public static String convierte_a_fecha_segunformato_variables_configuracion(java.util.Date fecha, mysql.conexion con) {
        String formatofecha="1";
        try {
            formatofecha = mysql.SQL.formato_fechas(con);
        } catch (SQLException ex) {
            Logger.getLogger(FECHAS.class.getName()).log(Level.SEVERE, null, ex);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        String xfecha = String.valueOf(mes) + "-" + String.valueOf(dia) + "-" + String.valueOf(ano); //FORMATO 1  
        
         if (formatofecha.equalsIgnoreCase("1")) {
            xfecha = String.valueOf(mes) + "-" + String.valueOf(dia) + "-" + String.valueOf(ano).substring(2);
         }
         if (formatofecha.equalsIgnoreCase("2")) {
                xfecha = String.valueOf(dia) + "-" + String.valueOf(mes) + "-" + String.valueOf(ano);
            }
            if (formatofecha.equalsIgnoreCase("3")) {
                xfecha = String.valueOf(ano) + "-" + String.valueOf(mes)+ "-" + String.valueOf(dia);
            }
            return xfecha;
    }
    /**
     * Takes the format code from the caller and makes no database call. Its output matches the
     * connection variant: code "1" is unpadded with a two-digit year, and "2" and "3" use the full
     * year.
     */
    public static String convierte_a_fecha_segunformato_variables_configuracion_recibiendo_formato(java.util.Date fecha,String formatofecha){
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        String xfecha = String.valueOf(mes) + "-" + String.valueOf(dia) + "-" + String.valueOf(ano); //FORMATO 1  
        
         if (formatofecha.equalsIgnoreCase("1")) {
            xfecha = String.valueOf(mes)+ "-" + String.valueOf(dia) + "-" + String.valueOf(ano).substring(2);
         }
         if (formatofecha.equalsIgnoreCase("2")) {
                xfecha = String.valueOf(dia) + "-" + String.valueOf(mes) + "-" + String.valueOf(ano);
            }
            if (formatofecha.equalsIgnoreCase("3")) {
                xfecha = String.valueOf(ano) + "-" + String.valueOf(mes)+ "-" + String.valueOf(dia);
            }
            return xfecha;
    }
    
    
    /**
     * Same rules as the previous method but with slashes, so code "2" with day 5 and month 3 gives
     * "5/3/" plus the full year.
     */
    public static String convierte_a_fecha_segunformato_variables_configuracion_recibiendo_formato_conslash(java.util.Date fecha,String formatofecha){
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        String xfecha = String.valueOf(mes) + "/" + String.valueOf(dia) + "/" + String.valueOf(ano); //FORMATO 1  
        
         if (formatofecha.equalsIgnoreCase("1")) {
            xfecha = String.valueOf(mes)+ "/" + String.valueOf(dia) + "/" + String.valueOf(ano).substring(2);
         }
         if (formatofecha.equalsIgnoreCase("2")) {
                xfecha = String.valueOf(dia) + "/" + String.valueOf(mes) + "/" + String.valueOf(ano);
            }
            if (formatofecha.equalsIgnoreCase("3")) {
                xfecha = String.valueOf(ano) + "/" + String.valueOf(mes)+ "/" + String.valueOf(dia);
            }
            return xfecha;
    }
    
    /**
     * lengthOfMonth accounts for leap years, so February 28 counts as the last day only in
     * non-leap years.
     */
    public static boolean esUltimoDiaDelMes(LocalDate fecha) {
        // Obtener el último día del mes para la fecha proporcionada
        int ultimoDiaDelMes = fecha.lengthOfMonth();

        // Verificar si el día de la fecha coincide con el último día del mes
        int dia = fecha.getDayOfMonth();
        return dia == ultimoDiaDelMes;
    }
     /**
      * Uses the raw millisecond gap, so the result is independent of time zone. TimeUnit truncates
      * toward zero: 119 999 ms gives 1, and timestamp2 earlier than timestamp1 gives a negative
      * count.
      */
     public static long get_diferencia_en_minuitos(Timestamp timestamp1, Timestamp timestamp2) {
        // Calcula la diferencia en milisegundos entre los dos Timestamps
        long milliseconds = timestamp2.getTime() - timestamp1.getTime();
        
        // Convierte los milisegundos a minutos
        return TimeUnit.MILLISECONDS.toMinutes(milliseconds);
    }
/**
 * Local midnight of the given day in the default zone, the same conversion toDate applies to a
 * picker value.
 */
public static java.util.Date convertLocalDateToDate(LocalDate localDate) {
        return java.util.Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
/**
 * The pattern accepts only HH:MM:SS with hours 00-23 and minutes and seconds 00-59; anything else
 * throws IllegalArgumentException. Hours above 12 have 12 subtracted, and the hour is not padded
 * while minutes are. For example, "14:05:09" gives "2:05 PM" and "12:30:00" gives "12:30 PM".
 * Seconds are parsed but left out of the result, which is always a String despite the Object
 * return type.
 */
public static Object convertirHoraMilitarAHora12Horas(String horaMilitar) {
        if (!horaMilitar.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$")) {
            throw new IllegalArgumentException("La hora militar proporcionada no tiene el formato correcto (HH:MM:SS).");
        }

        int horas = Integer.parseInt(horaMilitar.substring(0, 2));
        int minutos = Integer.parseInt(horaMilitar.substring(3, 5));
        int segundos = Integer.parseInt(horaMilitar.substring(6, 8));

        String hora12Horas;
        if (horas > 12) {
            hora12Horas = String.valueOf(horas - 12);
            if (hora12Horas.equals("0")) {
                hora12Horas = "12";
            }
        } else {
            hora12Horas = String.valueOf(horas);
        }

        String horaFormateada = hora12Horas + ":" + String.format("%02d", minutos);
        String indicadorAMPM = (horas >= 12) ? "PM" : "AM";

        return horaFormateada + " " + indicadorAMPM;
    }
    
}
