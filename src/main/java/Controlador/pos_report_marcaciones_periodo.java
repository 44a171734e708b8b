/*
 * Builds a report of employee clock records for a chosen period of the current year, shows it as
 * monospaced labels, and sends it to a receipt printer or by email as a PDF. actualizar fills the
 * table with periods, either Monday-to-Sunday weeks or half-month spans, and a table click turns
 * the chosen period into the desde/hasta bounds that cargar_datos queries. cargar_datos loads one
 * Weekreporte per clock record, totals each employee's worked minutes less breaks, and splits that
 * total into regular and overtime minutes against a 40- or 80-hour limit.
 * dibujar_reporte_en_pantalla and btn_email then turn those minutes into hours and pay. The lists
 * datos, empleados and rows are shared by these steps and rebuilt on each run, and
 * recibe_pos_report_marcaciones must supply the pos context before any step that reaches it.
 */
package Controlador;

import clases.Correo;
import clases.FECHAS;
import clases.Idnombre;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.WeekGroup;
import clases.Weekreporte;
import clases.objetoPrinter;
import clases.rep_horas;

import dratenix.Usuarios;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

/**
 * JavaFX controller for the period hours screen; its state lives between clicks, so every handler
 * rereads the current toggle, filter and selection rather than taking them as arguments.
 */
public class pos_report_marcaciones_periodo implements Initializable {

    @FXML
    private RadioButton opt_7dias;
    @FXML
    private ToggleGroup days;
    @FXML
    private RadioButton opt_14dias;
    @FXML
    private Button btn_get_employees;
    @FXML
    private TableView<Idnombre> tabla;
    @FXML
    private TableColumn<Idnombre, String> tabla_period;
    @FXML
    private Button btn_regularhours;
    @FXML
    private ScrollPane scrollpanem;
    @FXML
    private VBox vboxm;
    @FXML
    private Button btn_prrint;
    @FXML
    private Button btn_close;
    
    /**
     * Opening screen, set by recibe_pos_report_marcaciones; most handlers reach the terminal,
     * cursors and company variables through it, so they fail if it was never supplied.
     */
    private pos_report_marcaciones pos_report_marcaciones;
    /**
     * One entry per clock record in the selected range; after cargar_datos each employee's totals
     * sit on their first record and the others hold zero.
     */
    private ArrayList<Weekreporte> datos = new ArrayList<Weekreporte>();
    /**
     * Lower and upper bound of the query in MySQL date form; both stay empty until a table row is
     * clicked, and cargar_datos does nothing while desde is empty.
     */
    private String desde = "";
    private String hasta = "";
    /**
     * Periods in the same order as the table rows, so a row's idn is its index here; null before
     * the first actualizar.
     */
    private List<WeekGroup> weekGroups;

    /**
     * Employees that appear in the report, in the order their first record came back from the
     * query, or just the filtered employee when id_filtro is set.
     */
    private ArrayList<Idnombre> empleados = new ArrayList<Idnombre>();
    private TrabajoImpresion trabajoimpresion;
    /**
     * Lines of the last drawn report; the print button sends these, so printing before any draw
     * sends the initial empty list.
     */
    private ArrayList<Row_print> rows = new ArrayList<>();
    /**
     * Printer settings built from the terminal's guest check in recibe_pos_report_marcaciones.
     */
    objetoPrinter op;
    private pos pos;
    /**
     * Id of the employee chosen with btn_get_employees; 0 means every employee with records in the
     * range.
     */
    private int id_filtro;
    @FXML
    private Button btn_email;
    /**
     * Recipient addresses, replaced on each email send by SQL.getcorreos.
     */
    private ArrayList<String> correos;
    /**
     * Mail server settings read once in initialize and used for the credentials and server in
     * btn_email.
     */
    private Correo correo;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Each period row shows the nombre of its Idnombre, which actualizar fills with the
        // formatted start and end dates.
        tabla_period.setCellValueFactory(new PropertyValueFactory("nombre"));
        
        // Fills the period table on open; no period is selected yet, so desde is empty and
        // cargar_datos only logs and returns.
        try {
            actualizar();
        } catch (SQLException ex) {
            Logger.getLogger(pos_report_marcaciones_periodo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(pos_report_marcaciones_periodo.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(pos_report_marcaciones_periodo.class.getName()).log(Level.SEVERE, null, ex);
        }
        scrollpanem.setStyle("-fx-font-size: 40px;");
        scrollpanem.getStylesheets().add("styles/panelscroll.css");
        correos = new ArrayList<String>();
        try {
            // Loaded up front so btn_email can read the server, port and credentials without
            // another lookup.
            correo = SQL.get_objetoCorreo();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Both radio buttons rebuild the period list, since the set of periods and the minute limit
     * depend on which one is selected.
     */
    @FXML
    private void opt_7dias(ActionEvent event) throws SQLException, IOException, ParseException {
        actualizar();
        
    }

    @FXML
    private void opt_14dias(ActionEvent event) throws SQLException, IOException, ParseException {
        actualizar();
    }

    @FXML
    private void btn_get_employees(ActionEvent event) throws IOException, SQLException {
        // Lets the user pick an employee from active users with a non-blank name, leaving out ids
        // 1000 and 9999; the query also aliases id as codigo.
        Idnombre busqueda = pos.utiliti.buscar_Idnombre("select id,nombres as nombre,id as codigo from silverpos.usuarios where activo=1 and nombres<>'' and id<>1000 and id<>9999;");
        try {
            // A null result, a null id or id "0" all mean no filter; the catch below covers a null
            // busqueda, so every path ends with a reload.
            if (busqueda.getId() != null && !busqueda.getId().equalsIgnoreCase("0")) {
                id_filtro = Integer.valueOf(busqueda.getId());
                btn_get_employees.setText(busqueda.getNombre());
            } else {
                btn_get_employees.setText("All Employees");
                id_filtro = 0;
            }
            // The report is recalculated for the current period with the new filter, without
            // reclicking the table.
            cargar_datos();
        } catch (NullPointerException np) {
            btn_get_employees.setText("All Employees");
            id_filtro = 0;
            cargar_datos();
        }
    }

    @FXML
    private void btn_regularhours(ActionEvent event) throws SQLException, IOException {
        // Toggles between the two modes by label text; any text other than "Regular Hours",
        // including the initial FXML text, becomes "Regular Hours".
        if (btn_regularhours.getText().equalsIgnoreCase("Regular Hours")) {
            btn_regularhours.setText("Over Time");
        } else {
            btn_regularhours.setText("Regular Hours");
        }

        // Reloading redraws the report, whose pay column depends on the mode held in this button's
        // text.
        cargar_datos();
    }

    @FXML
    private void btn_prrint(ActionEvent event) {
        // Prints the lines last drawn on screen, using the terminal id and its small-font flag
        // taken from the opening screen.
        TrabajoImpresion tb = new TrabajoImpresion(rows, op, pos_report_marcaciones.pos.posO.getTerminal().getId().toString(), pos_report_marcaciones.pos.posO.getTerminal().isSolofuentesmall(), false);
        tb.realizar_impresion();
    }

    @FXML
    private void btn_close(ActionEvent event) {
        Stage stage = (Stage) btn_close.getScene().getWindow();
        stage.close();

    }

    /**
     * Builds Monday-to-Sunday weeks covering the given year; the result usually has 52 or 53
     * groups, because the first week can start in the previous year and the last can end in the
     * next.
     */
    private List<WeekGroup> generateWeekGroups(int year) {
        List<WeekGroup> weekGroups = new ArrayList<>();

        // Starts on the Monday on or before the first of January, so when the year begins on a
        // Thursday the first group takes in three days of the previous year.
        LocalDate startDate = LocalDate.of(year, 1, 1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));

        // Any week that starts inside the year is kept, even if it ends in the following year; the
        // loop stops once a Monday falls in the next year.
        while (startDate.getYear() <= year) {
            // next() is strictly after the date, so from a Monday it lands six days later and
            // gives a seven-day group.
            LocalDate endDate = startDate.with(TemporalAdjusters.next(DayOfWeek.SUNDAY));

            // The id is the ISO week-of-year of the Monday. The first and last groups can share an
            // id with another group, because dates at the year edge belong to ISO week 1 or the
            // last ISO week. click_tabla also matches the row position to pick the clicked group.
            String weekName = "Semana " + startDate.get(WeekFields.ISO.weekOfYear()) + " " + startDate.getMonth() + " " + startDate.getYear();
            WeekGroup weekGroup = new WeekGroup(startDate, endDate, weekName);
            weekGroup.setId(startDate.get(WeekFields.ISO.weekOfYear()));
            weekGroups.add(weekGroup);

            // The following Monday, so the groups are back to back with no gap or overlap.
            startDate = endDate.plusDays(1);
        }

        return weekGroups;
    }

    /**
     * Builds 24 half-month periods for the year, the 1st to the 14th and the 15th to the last day
     * of each month; unlike the weekly list, the ids run 1 to 24 and are unique.
     */
    private ArrayList<WeekGroup> generateWeekGroups2(int ano) {
        ArrayList<WeekGroup> weekGroups = new ArrayList<>();
        int contador = 1;

        // Dos periodos por mes: del 1 al 14 y del 15 al fin de mes
        for (int mes = 1; mes <= 12; mes++) {
            // The first half of every month has the same length, 14 days; only the second half
            // varies, for example 15 to 28 in a 28-day month or 15 to 31 in a 31-day month.
            LocalDate startDate1 = LocalDate.of(ano, mes, 1);
            LocalDate endDate1 = LocalDate.of(ano, mes, 14);

            LocalDate endDate2 = LocalDate.of(ano, mes, startDate1.lengthOfMonth());
            String weekName = "Semana " + startDate1.get(WeekFields.ISO.weekOfYear()) + " " + startDate1.getMonth() + " " + startDate1.getYear();
            WeekGroup weekGroup1 = new WeekGroup(startDate1, endDate1, weekName, contador);
            weekGroups.add(weekGroup1);
            contador++;
            // startDate1.plusDays(14) is the 15th of the same month, so the second period's name
            // and start come from that day.
            weekName = "Semana " + startDate1.plusDays(14).get(WeekFields.ISO.weekOfYear()) + " " + startDate1.plusDays(14).getMonth() + " " + startDate1.getYear();
            WeekGroup weekGroup2 = new WeekGroup(startDate1.plusDays(14), endDate2, weekName, contador);
            weekGroups.add(weekGroup2);
            contador++;
        }
        return weekGroups;
    }

    /**
     * Called by the opening screen after loading this one; it hands over the pos context and
     * prepares the printer object that btn_prrint needs.
     */
    void recibe_pos_report_marcaciones(pos_report_marcaciones aThis) {
        this.pos_report_marcaciones = aThis;
        this.pos = pos_report_marcaciones.pos;
        op = pos_report_marcaciones.pos.posO.getPosScreen().preparar_objetoPrinter(pos_report_marcaciones.pos.posO.getTerminal().getGuestChek());
    }

    /**
     * Rebuilds the period table for the current year under the selected option, then reloads the
     * report.
     */
    private void actualizar() throws SQLException, IOException, ParseException {
        datos.clear();
        tabla.getItems().clear();
        try {
            // The catch covers the first call, when weekGroups is still null.
            weekGroups.clear();
        } catch (NullPointerException e) {

        }
        // The option drives two things: which period list is built here and which minute limit
        // cargar_datos applies.
        if (opt_7dias.isSelected()) {
            weekGroups = generateWeekGroups(FECHAS.getYear(FECHAS.FechaActual()));
        } else {
            weekGroups = generateWeekGroups2(FECHAS.getYear(FECHAS.FechaActual()));
        }
        for (WeekGroup week : weekGroups) {
            Idnombre reg = new Idnombre();
            // Shows the start and end dates in the configured date format.
            reg.setNombre(" " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.convertLocalDateToDate(week.getStartDate())) + "   -   " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.convertLocalDateToDate(week.getEndDate())));
            // The period id is stored so click_tabla can match the row back to its group.
            reg.setId(String.valueOf(week.getId()));
            // idn is the row's position, which equals the group's index in weekGroups because both
            // are filled in the same order.
            reg.setIdn(tabla.getItems().size());
            tabla.getItems().add(reg);

        }
        tabla.refresh();
        // desde and hasta are not reset here, so the query still uses the last clicked range, but
        // the rebuilt table has no selected row, so the drawing step blanks the panel until a row
        // is clicked.
        cargar_datos();
    }

    /**
     * Queries the clock records between desde and hasta, totals net minutes per employee and
     * splits them into regular and overtime minutes, then redraws the report; it needs desde to be
     * set, and with a filter it needs the pos context.
     */
    private void cargar_datos() throws SQLException, IOException {
        empleados.clear();
        datos.clear();
        // Limit in minutes: 40 hours is 2400 for the weekly option and 80 hours is 4800 otherwise.
        double limite = 0;
        // Obtener el valor del limite en minutos:
        if (opt_7dias.isSelected()) {
            limite = 40 * 60;
        } else {
            limite = 80 * 60;
        }

        double conteo_horas = 0;
        // A filtered employee is put into empleados before the query, so records of other
        // employees are still loaded into datos but never get a report line.
        if (id_filtro > 0) {
            Usuarios usuario = pos_report_marcaciones.pos.posO.getCursores().GetUsuario(id_filtro);
            if (usuario != null) {
                Idnombre empl = new Idnombre();
                empl.setIdn(id_filtro);
                empl.setId(String.valueOf(id_filtro));
                empl.setNombre(usuario.getNombres());
                empleados.add(empl);
            } else {
                // An id with no matching user drops the filter, and every employee found in the
                // range is listed.
                id_filtro = 0;
            }
        }
        // Nothing runs until a period has been clicked, which sets desde and hasta.
        if (!desde.isEmpty()) {

            // Records are ordered by name and date, so each employee's earliest record in the
            // range comes first and receives the totals below.
            String consultasql = "select d.*,u.nombre from silverpos_hist.hist_marcaciones d inner join silverpos_hist.hist_usuarios u on u.id=d.iduser where fecha>='" + desde + "' and fecha<='" + hasta + "' order by nombre,fecha";
            conexion_hist con = new conexion_hist();
            SQL consulta = new SQL(con.getConnection(), consultasql);

            System.out.println("consultasql: " + consultasql);
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                // Rewinds the cursor so the loop reads every row from the first.
                rs.beforeFirst();
                while (rs.next()) {
                    Weekreporte reg = new Weekreporte();
                    reg.setId(rs.getInt("id"));
                    reg.setEmployee(rs.getString("nombre"));
                    reg.setIdemployee(rs.getInt("iduser"));

                    //revisar si el empleado existe
                    boolean esta = false;
                    // Linear scan for this user id; with several records per employee, each one is
                    // added to empleados only on its first record.
                    for (Idnombre empl : empleados) {
                        if (empl.getIdn() == rs.getInt("iduser")) {
                            esta = true;
                        }
                    }
                    // With a filter set, unknown employees are not added, so only the filtered
                    // employee is reported.
                    if (!esta) {
                        if (id_filtro == 0) {
                            Idnombre empl = new Idnombre();
                            empl.setIdn(rs.getInt("iduser"));
                            empl.setId(rs.getString("iduser"));
                            empl.setNombre(rs.getString("nombre"));
                            empleados.add(empl);
                        }

                    }

                    // The date is kept already formatted for display.
                    reg.setFecha(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha")));
                    String dif = "";
                    // A salida equal to this fixed timestamp is treated as no clock-out yet, and
                    // the record keeps the Weekreporte's initial hour value instead of a computed
                    // span.
                    if (!String.valueOf(rs.getTimestamp("salida")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        reg.setMin_horas(FECHAS.get_diferencia_en_minuitos(rs.getTimestamp("entrada"), rs.getTimestamp("salida")));
                    }

                    String difb = FECHAS.get_diferencia_en_minutos(rs.getTimestamp("entrada_break"), rs.getTimestamp("salida_break"));

                    // The break counts only when both break timestamps differ from the fixed
                    // no-value timestamp; otherwise min_break keeps its initial value.
                    if (String.valueOf(rs.getTimestamp("entrada_break")).equalsIgnoreCase("2000-01-01 00:00:00.0") || String.valueOf(rs.getTimestamp("salida_break")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        difb = "";
                    } else {
                        reg.setMin_break(FECHAS.get_diferencia_en_minuitos(rs.getTimestamp("entrada_break"), rs.getTimestamp("salida_break")));
                    }
                    datos.add(reg);
                }
                // Sums min_horas minus min_break over each employee's records, then rewrites their
                // minutes so the first record holds the whole period total.
                for (Idnombre empl : empleados) {
                    double totalmin_relleno = 0;
                    for (Weekreporte dato : datos) {
                        if (dato.getIdemployee() == empl.getIdn()) {
                            totalmin_relleno += (dato.getMin_horas() - dato.getMin_break());
                        }
                    }
                    System.out.println("    " + empl.getNombre().toUpperCase() + "   totalmin_relleno " + totalmin_relleno + "   liminte: " + limite);
                    // For example, with 2700 net minutes on the weekly option the limit is 2400,
                    // so the first record gets min_horas 2400 and min_extras 300, which display as
                    // 40.00 and 5.00 hours.
                    if (totalmin_relleno > limite) {
                        //Hay exedentes de horas. Solo se paga el liminte y el resto son horas extras

                        // 1 Borrar los min_horas y min_extras:
                        System.out.println("");

                        for (Weekreporte dato : datos) {
                            if (dato.getIdemployee() == empl.getIdn()) {
                                dato.setMin_horas(0);

                                dato.setMin_extras(0);
                            }
                        }
                        // 2: Agregar los minutos
                        boolean procesado = false;
                        for (Weekreporte dato : datos) {
                            if (dato.getIdemployee() == empl.getIdn() && !procesado) {
                                procesado = true;
                                // The fractional part of the limit and of the overtime is dropped
                                // by the casts to long.
                                dato.setMin_horas((long) limite);
                                dato.setMin_extras((long) (totalmin_relleno - limite));
                                break;
                            }
                        }
                    } else {
                        //Hay menos de las requeridas, solo se pagan en horas totalmin_relleno
                        // 1 Borrar los min_horas y min_extras:
                        System.out.println("");

                        for (Weekreporte dato : datos) {
                            if (dato.getIdemployee() == empl.getIdn()) {
                                dato.setMin_horas(0);
                                dato.setMin_extras(0);
                            }
                        }
                        // 2: Agregar los minutos
                        boolean procesado = false;
                        // Under the limit, all minutes are regular; the other records were cleared
                        // above, so summing an employee's records later gives exactly this total.
                        for (Weekreporte dato : datos) {
                            if (dato.getIdemployee() == empl.getIdn() && !procesado) {
                                procesado = true;
                                dato.setMin_horas((long) totalmin_relleno);
                            }
                        }
                    }

                }
                // Drawing happens only when the query succeeded; on a query error the panel keeps
                // what it showed before.
                dibujar_reporte_en_pantalla();
            }
            // The history connection is closed whether or not the query succeeded.
            con.desconectar();
        } else {
            System.out.println("desde era empty...");
        }
    }

    /**
     * Turns the clicked period into the desde/hasta bounds and reloads; a click on an empty area
     * has no selected item, and the resulting NullPointerException is swallowed with no reload.
     */
    @FXML
    private void click_tabla(MouseEvent event) throws SQLException, IOException {
        try {
            int id = Integer.valueOf((tabla.getSelectionModel().getSelectedItem().getId().toString()));

            for (WeekGroup week : weekGroups) {
                // Both the id and the row position must match, because weekly ids can repeat at
                // the year edges; if nothing matches, the previous bounds stay in place.
                if (week.getId() == id && weekGroups.get(tabla.getSelectionModel().getSelectedItem().getIdn()) == week) {
                    desde = FECHAS.convierte_a_fecha_mysql_DATE(FECHAS.convertLocalDateToDate(week.getStartDate()));
                    hasta = FECHAS.convierte_a_fecha_mysql_DATE(FECHAS.convertLocalDateToDate(week.getEndDate()));
                }
            }
            // Runs even when no group matched, so the report is recalculated for the previous
            // bounds.
            cargar_datos();
        } catch (NullPointerException e) {

        }

    }

    /**
     * Rebuilds rows and the on-screen labels from empleados and datos; without a selected period
     * it leaves rows with one blank line and clears the panel.
     */
    private void dibujar_reporte_en_pantalla() throws IOException {
        if (tabla.getSelectionModel().getSelectedItem() != null) {
            int idempl = 0;
            // Column widths in characters for name, salary, hours and total; the padded fields and
            // single spaces form each printed line.
            int espacios_nombre = 15;
            int espacios_salario = 8;
            int espacios_horas = 6;
            int espacios_total = 8;
            rows = new ArrayList<Row_print>();
            rows.add(new Row_print(""));
            vboxm.getChildren().clear();
            Row_print rempresa = new Row_print(pos_report_marcaciones.pos.posO.getCursores().getVariables().var.getEmpresaNombre());
            rempresa.setAliniacion(rempresa.Aliniacion_Centro);
            rempresa.setNegrito(true);
            rempresa.setFont("FontB");
            rows.add(rempresa);

            // Overtime mode gets an extra centered heading under the company name.
            if (btn_regularhours.getText().equalsIgnoreCase("Over Time")) {
                Row_print rempresax = new Row_print(btn_regularhours.getText());
                rempresax.setAliniacion(rempresax.Aliniacion_Centro);
                rempresax.setNegrito(true);
                rempresax.setFont("FontB");
                rows.add(rempresax);
            }
            pos pos = pos_report_marcaciones.pos;

            Row_print rtitulo = new Row_print(tabla.getSelectionModel().getSelectedItem().getNombre());
            rtitulo.setAliniacion(rtitulo.Aliniacion_Centro);
            rtitulo.setNegrito(true);
            rtitulo.setFont("FontB");
            rows.add(rtitulo);
            rows.add(new Row_print(""));
            rows.add(new Row_print("---------------------------------------"));
            // Translated column headings padded to the same widths as the data lines below, so the
            // columns line up in the monospaced font.
            rows.add(new Row_print(" " + pos.posO.getUtiliti().rellenarConEspacios(pos.posO.getIdioma().traducir("Nombre"), espacios_nombre) + " " + pos.posO.getUtiliti().rellenarConEspacios(pos.posO.getIdioma().traducir("Salario"), espacios_salario) + " " + pos.posO.getUtiliti().rellenarConEspacios(pos.posO.getIdioma().traducir("Horas"), espacios_horas) + " " + pos.posO.getUtiliti().rellenarConEspacios(pos.posO.getIdioma().traducir("Total"), espacios_total)));
            rows.add(new Row_print("---------------------------------------"));

            for (Idnombre empl : empleados) {
                String nombre = empl.getNombre();
                if (nombre.length() > espacios_nombre) {//Recortar los nombres largos
                    nombre = nombre.substring(0, espacios_nombre - 2);
                }
                double total_horas = 0;
                double total_extras = 0;
                double salario = 0;
                double total = 0;

                // Adds up the employee's minutes; after cargar_datos only the first record is
                // non-zero, and the salary kept is the one on the last matching record.
                for (Weekreporte dato : datos) {
                    if (dato.getIdemployee() == empl.getIdn()) {
                        total_horas += dato.getMin_horas();
                        total_extras += dato.getMin_extras();
                        salario = dato.getSalario();
                    }
                }
                // A zero salary on the records falls back to the first positive job salary of the
                // user.
                if (salario == 0) {
                    salario = get_salario(empl.getIdn());
                }
                // Minutes become hours rounded to two decimals, for example 300 minutes becomes
                // 5.00.
                total_horas = pos.utiliti.redondear_double_2_decimales(total_horas / 60);
                total_extras = pos.utiliti.redondear_double_2_decimales(total_extras / 60);
                // Regular mode pays regular hours at the salary; for example 40.00 hours at 12.50
                // gives 500.00.
                if (btn_regularhours.getText().equalsIgnoreCase("Regular Hours")) {
                    total = pos.utiliti.redondear_double_2_decimales(salario * total_horas);
                    rows.add(new Row_print(" " + pos.posO.getUtiliti().rellenarConEspacios(empl.getNombre(), espacios_nombre) + " " + pos.posO.getUtiliti().rellenarConEspacios(pos.utiliti.redondear_double_2_decimales_texto(salario), espacios_salario) + " " + pos.posO.getUtiliti().rellenarConEspacios(pos.utiliti.redondear_double_2_decimales_texto(total_horas), espacios_horas) + " " + pos.posO.getUtiliti().rellenarConEspacios(pos.utiliti.redondear_double_2_decimales_texto(total), espacios_total)));
                } else {
                    // Overtime mode prints overtime hours times the plain salary, with no
                    // multiplier, unlike the overtime column of the emailed report.
                    total = pos.utiliti.redondear_double_2_decimales(salario * (total_extras));
                    rows.add(new Row_print(" " + pos.posO.getUtiliti().rellenarConEspacios(empl.getNombre(), espacios_nombre) + " " + pos.posO.getUtiliti().rellenarConEspacios(pos.utiliti.redondear_double_2_decimales_texto((salario)), espacios_salario) + " " + pos.posO.getUtiliti().rellenarConEspacios(pos.utiliti.redondear_double_2_decimales_texto((total_extras)), espacios_horas) + " " + pos.posO.getUtiliti().rellenarConEspacios(pos.utiliti.redondear_double_2_decimales_texto(total), espacios_total)));
                }
            }
            rows.add(new Row_print(""));
            rows.add(new Row_print(""));
            // A single employee, for instance under a filter, gets a signature line.
            if (empleados.size() == 1) {
                Row_print remp = new Row_print(pos.posO.getIdioma().traducir("Firma_abreviada") + ":_____________");
                remp.setAliniacion(remp.Aliniacion_Centro);
                remp.setFont("FontB");
                remp.setNegrito(true);
                rows.add(remp);
                rows.add(new Row_print(""));
                rows.add(new Row_print(""));
            }

            // Each line becomes a label in the scroll panel, formatted the same way the printer
            // would lay it out.
            for (Row_print row : rows) {
                addLinea(row);
            }

        } else {
            // An empty report still keeps one blank line in rows.
            rows = new ArrayList<Row_print>();
            rows.add(new Row_print(""));
            vboxm.getChildren().clear();
        }
    }

    public class reporte_reporte_ventas {

        String detalle;

        public void setDetalle(String detalle) {
            this.detalle = detalle;
        }

        public String getDetalle() {
            return detalle;
        }
    }

    /**
     * Turns a print line into a label: the text "LineaLinea" becomes a row of dashes, and any
     * other text gets weight, alignment padding, a font size per printer font name, and a
     * monospaced family.
     */
    private Label dar_formato(Row_print row) {
        Label label = new Label();
        if (row.getTexto().equalsIgnoreCase("LineaLinea")) {
            label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            label.setText("");
            // One dash per character of paper width, read as an integer from the printer type of
            // trabajoimpresion.
            for (int i = 0; i < Integer.valueOf(trabajoimpresion.tipoPrinter.getPapelAncho().trim()); i++) {
                label.setText(label.getText() + "-");
            }
            label.setAlignment(Pos.CENTER);
        } else {
            label.setText(row.getTexto());
            // setStyle replaces the style here, so everything after this point appends to it with
            // a leading semicolon.
            if (row.isNegrito()) {
                label.setStyle("-fx-font-weight: bold");
            } else {
                label.setStyle("-fx-font-weight: regular");
            }
            // Alignment 2 centers, 1 left-aligns with eleven leading spaces, and 3 right-aligns
            // with fifteen trailing spaces; any other value keeps the label's default alignment.
            if (row.getAliniacion() == 2) {
                label.setAlignment(Pos.CENTER);
            } else if (row.getAliniacion() == 1) {
                label.setAlignment(Pos.TOP_LEFT);
                label.setText("           " + label.getText());
            } else if (row.getAliniacion() == 3) {
                label.setAlignment(Pos.TOP_RIGHT);
                label.setText(label.getText() + "               ");
            }

            if (row.getFont().equalsIgnoreCase("FontA")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            }
            if (row.getFont().equalsIgnoreCase("FontB")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:20px");
            }
            if (row.getFont().equalsIgnoreCase("Fontc")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:24px");
            }
            // Monospaced type keeps the padded columns of the report aligned on screen.
            label.setStyle(label.getStyle() + "; -fx-font-family: 'monospaced'");
        }
        // Lets the label stretch to the panel width so the centered alignment takes effect.
        label.setMaxWidth(Double.MAX_VALUE);
        return label;
    }

    /**
     * Returns the first salary field, from job 1 to job 8, that is numeric and greater than zero;
     * for example job 1 "0" and job 2 "12.5" give 12.5; an unknown user, no positive salary, or a
     * null field all give 0.
     */
    private double get_salario(int idempleado) {
        double resp = 0;
        try {
            Usuarios usuario = pos_report_marcaciones.pos.posO.getCursores().GetUsuario(idempleado);
            if (usuario == null) {
                return resp;
            }
            System.out.println("sALARIO PARA " + usuario.getNombres());
            // The value is trimmed for the numeric test, and Double.valueOf also tolerates the
            // surrounding spaces.
            if (SQL.isNumeric(usuario.getJob1Salary().trim())) {
                if (Double.valueOf(usuario.getJob1Salary()) > 0) {
                    System.out.println(usuario.getNombres() + "   " + usuario.getJob1Salary());
                    return Double.valueOf(usuario.getJob1Salary());
                } else {
                    System.out.println(usuario.getJob1Salary() + "  No es mayor a cero.");
                }
            } else {
                System.out.println(usuario.getJob1Salary() + "  No es numeric");
            }

            if (SQL.isNumeric(usuario.getJob2Salary().trim())) {
                if (Double.valueOf(usuario.getJob2Salary()) > 0) {
                    System.out.println(usuario.getNombres() + "   " + usuario.getJob1Salary());
                    return Double.valueOf(usuario.getJob2Salary());
                }
            }
            if (SQL.isNumeric(usuario.getJob3Salary().trim())) {
                if (Double.valueOf(usuario.getJob3Salary()) > 0) {
                    return Double.valueOf(usuario.getJob3Salary());
                }
            }
            if (SQL.isNumeric(usuario.getJob4Salary().trim())) {
                if (Double.valueOf(usuario.getJob4Salary()) > 0) {
                    return Double.valueOf(usuario.getJob4Salary());
                }
            }
            if (SQL.isNumeric(usuario.getJob5Salary().trim())) {
                if (Double.valueOf(usuario.getJob5Salary()) > 0) {
                    return Double.valueOf(usuario.getJob5Salary());
                }
            }
            if (SQL.isNumeric(usuario.getJob6Salary().trim())) {
                if (Double.valueOf(usuario.getJob6Salary()) > 0) {
                    return Double.valueOf(usuario.getJob6Salary());
                }
            }
            if (SQL.isNumeric(usuario.getJob7Salary().trim())) {
                if (Double.valueOf(usuario.getJob7Salary()) > 0) {
                    return Double.valueOf(usuario.getJob7Salary());
                }
            }
            if (SQL.isNumeric(usuario.getJob8Salary().trim())) {
                if (Double.valueOf(usuario.getJob8Salary()) > 0) {
                    return Double.valueOf(usuario.getJob8Salary());
                }
            }
        } catch (NullPointerException np) {
            np.printStackTrace();
            return 0;
        }
        return resp;
    }

    /**
     * Appends one formatted line to the report panel.
     */
    private void addLinea(Row_print row) {
        Label label = dar_formato(row);
        vboxm.getChildren().add(label);

    }

    /**
     * Builds a Jasper report of hours and pay for each listed employee, saves it as a PDF under
     * C:\temporal and emails it to the addresses from SQL.getcorreos; it returns early with no
     * connection or no recipients.
     */
    @FXML
    private void btn_email(ActionEvent event) throws JRException, SQLException {
        ArrayList<rep_horas> lista = new ArrayList<rep_horas>();
        // The PDF files are written into this folder, so it is created first if absent.
        File f = new File("C:\\temporal");
        if (!f.exists()) {
            f.mkdir();
        }
        // Without internet the user sees an error and nothing is built.
        if (!SQLW.hay_internet2()) {
            pos.utiliti.MensajeErrorBackoffice("No se ha detectado conexion a internet para realizar envio de correos.");
            return;
        }

        correos = SQL.getcorreos("cortez");

        // No recipients means a silent return, with no message to the user.
        if (correos.size() == 0) {

            return;
        }
        // rows holds at least one entry after any draw, so the report goes out whenever a draw has
        // happened and a period is selected.
        if (rows.size() > 0 && tabla.getSelectionModel().getSelectedItem() != null) {
            // The compiled report is loaded from the classpath and filled from the rep_horas beans
            // built below.
            JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/idnombre.jasper"));
            Map parametros = new HashMap();
            parametros.put("titulo", pos.posO.getCursores().getVariables().var.getEmpresaNombre());
            // The subtitle repeats the selected period's date text.
            parametros.put("sucursal", "Hours from " + tabla.getSelectionModel().getSelectedItem().getNombre());

            for (Idnombre empl : empleados) {
                String nombre = empl.getNombre();
                double total_horas = 0;
                double total_extras = 0;
                double salario = 0;
                double total = 0;

                // Same totals as on screen: the employee's minutes from datos, with a salary
                // fallback to the user's job salaries when the records carry none.
                for (Weekreporte dato : datos) {
                    if (dato.getIdemployee() == empl.getIdn()) {
                        total_horas += dato.getMin_horas();
                        total_extras += dato.getMin_extras();
                        salario = dato.getSalario();
                    }
                }
                if (salario == 0) {
                    salario = get_salario(empl.getIdn());
                }
                total_horas = pos.utiliti.redondear_double_2_decimales(total_horas / 60);
                total_extras = pos.utiliti.redondear_double_2_decimales(total_extras / 60);
                String moneda = pos.posO.getCursores().getVariables().var.getSimboloMoneda().trim();
                rep_horas reg = new rep_horas();
                reg.setNombre(nombre);
                reg.setSalario(moneda + pos.utiliti.redondear_double_2_decimales_texto(salario));
                reg.setHoras(pos.utiliti.redondear_double_2_decimales_texto(total_horas));
                reg.setHorasextras(pos.utiliti.redondear_double_2_decimales_texto(total_extras));
                reg.setTotalhoras(moneda + pos.utiliti.redondear_double_2_decimales_texto(total_horas * salario));
                // Variable 29 multiplies the hourly salary for overtime; for example 40 regular
                // hours and 5 overtime hours at 10.00 with a factor of 1.5 give 400.00 plus 75.00,
                // a total of 475.00.
                double conver = Double.valueOf(SQL.get_valor_variable("29"));
                reg.setTotalovertime(moneda + pos.utiliti.redondear_double_2_decimales_texto(total_extras * (salario * conver)));
                reg.setTotal(moneda + pos.utiliti.redondear_double_2_decimales_texto(total_extras * (salario * conver) + (total_horas * salario)));
                lista.add(reg);

            }

            JasperPrint jp = null;
            try {
                // A fill failure is only printed, and jp stays null for the steps below.
                jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(lista, false));
            } catch (JRException ex) {
                ex.printStackTrace();
            }

            JasperViewer jv = new JasperViewer(jp, false);
            try {
                // The filled report is exported to a temporary PDF, then passed through doMerge
                // into reporte.pdf, the file that is attached.
                File outPutPDF = new File("c:/temporal/reporte_temp.pdf");
                JasperExportManager.exportReportToPdfFile(jp, outPutPDF.getPath());
                jv.dispose();
                List<InputStream> list = new ArrayList<InputStream>();
                try {
                    list.add(new FileInputStream(new File("c:/temporal/reporte_temp.pdf")));
                    OutputStream out = new FileOutputStream(new File("C:/temporal/reporte.pdf"));
                    hotel_crear_reservacion.doMerge(list, out);
                } catch (Exception e) {
                    e.printStackTrace(System.out);
                }
            } catch (JRException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Credentials and server come from the mail settings read in initialize, and each is
            // trimmed before the send.
            String usuario = correo.getMail_user();
            String pasw = correo.getMail_pasw();
            String port = correo.getMail_port();
            String servidor = correo.getMail_server();
            // The subject and the body are the same text, the period plus the company name, and
            // the result string of the send is shown to the user.
            String confirmacion = SQLW.enviarCorreoHTML(correos,
                    "Reporte Horas " + tabla.getSelectionModel().getSelectedItem().getNombre() + " " + pos.posO.getCursores().getVariables().var.getEmpresaNombre(),
                    "Reporte Horas " + tabla.getSelectionModel().getSelectedItem().getNombre() + " " + pos.posO.getCursores().getVariables().var.getEmpresaNombre(), "", usuario.trim(),
                    pasw.trim(), port.trim(), servidor.trim(), "c:/temporal/reporte.pdf", "reporte.pdf");
            pos.utiliti.MensajeBackoffice(confirmacion);
        } else {
            System.out.println("Sin datos que reportear");
        }

    }

}
