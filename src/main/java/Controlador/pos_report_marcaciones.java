/*
 * Shows clock-in and clock-out records from the history database for a date range, optionally
 * limited to one employee, and prints them as a receipt grouped by employee. actualizar is the
 * single loader: the two date pickers, the employee search and refrescar (called back by the edit
 * window) all use it to clear the table, query the range and turn raw timestamps into display
 * strings, hours worked and break minutes. btn_print walks the rows in table order, so its
 * grouping relies on the query sorting by name. recibe_pos must be called before printing,
 * searching or editing, because those read the pos reference.
 */
package Controlador;

import clases.FECHAS;
import clases.Idnombre;
import clases.PosO;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.Utilitis;
import clases.objetoPrinter;
import clases.rep_marcaciones;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;
import mysql.conexion_hist;

public class pos_report_marcaciones implements Initializable {

    @FXML
    private Label lbl_name_label;
    @FXML
    private Button btn_close;
    @FXML
    private Button btn_print;
    @FXML
    private Label lbl_from;
    @FXML
    private Button btn_get_employee;
    @FXML
    private DatePicker pck_desde;
    @FXML
    private Label lbl_to;
    @FXML
    private DatePicker pck_hasta;
    @FXML
    private TableView<rep_marcaciones> tabla;
    @FXML
    private TableColumn<rep_marcaciones, String> tabla_employee;
    @FXML
    private TableColumn<rep_marcaciones, String> tabla_date;
    @FXML
    private TableColumn<rep_marcaciones, String> tabla_clock_in;
    @FXML
    private TableColumn<rep_marcaciones, String> tabla_clock_out;
    @FXML
    private TableColumn<rep_marcaciones, String> tabla_hours_worked;
    @FXML
    private TableColumn<rep_marcaciones, String> tabla_min_break;
    /**
     * Set only through recibe_pos; printing, the employee search and the edit window all read
     * through it.
     */
    public pos pos;
    /**
     * Holds the employee name last printed as a heading; it is a field because the forEach lambda
     * in btn_print reassigns it, which Java does not allow for a local variable.
     */
    private String nombre;
    @FXML
    private Button btn_edit;
    /**
     * Zero means every employee; a positive value is the user id that actualizar keeps.
     */
    private int id_filtro = 0;
    @FXML
    private Button btn_periodos;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        tabla_employee.setCellValueFactory(new PropertyValueFactory<>("employee"));
        tabla_date.setCellValueFactory(new PropertyValueFactory<>("date"));
        tabla_clock_in.setCellValueFactory(new PropertyValueFactory<>("clockin"));
        tabla_clock_out.setCellValueFactory(new PropertyValueFactory<>("clockout"));
        tabla_hours_worked.setCellValueFactory(new PropertyValueFactory<>("hoursworked"));
        tabla_min_break.setCellValueFactory(new PropertyValueFactory<>("minsbreak"));

        try {
            // Both pickers start on the business date, so the first load covers a single day.
            pck_desde.setValue(FECHAS.toLocalDate(FECHAS.FechaNegocioDate()));
            pck_hasta.setValue(FECHAS.toLocalDate(FECHAS.FechaNegocioDate()));
            // This load runs before the four updates below, so rows they rewrite show their new
            // values only on the next reload.
            actualizar();
        } catch (ParseException | NullPointerException ex) {
        } catch (SQLException ex) {
            Logger.getLogger(pos_report_marcaciones.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Times stored with the placeholder date 2000-01-01 get the record's own date
        SQL.EjecucionHistNoError("UPDATE silverpos_hist.hist_marcaciones SET entrada_break = CONCAT(DATE(fecha), ' ', TIME(entrada_break)) "
                + " where  DATE(entrada_break) <> DATE(fecha)  AND DAte(entrada_break) = '2000-01-01'  AND TIME(entrada_break) <> '00:00:00' and id>0;");

        // Times that are exactly 00:00:00 are skipped, so the full 2000-01-01 00:00:00 marker that
        // actualizar reads as "not recorded" survives; only times on that placeholder day are
        // moved, for example 2000-01-01 08:15:00 becomes fecha's day at 08:15:00.
        SQL.EjecucionHistNoError("UPDATE silverpos_hist.hist_marcaciones SET salida_break = CONCAT(DATE(fecha), ' ', TIME(salida_break)) "
                + " where DATE(salida_break) <> DATE(fecha)  AND DAte(salida_break) = '2000-01-01'  AND TIME(salida_break) <> '00:00:00' and id>0;");

        SQL.EjecucionHistNoError("UPDATE silverpos_hist.hist_marcaciones SET entrada = CONCAT(DATE(fecha), ' ', TIME(entrada)) "
                + " where DATE(entrada) <> DATE(fecha)  AND DAte(entrada) = '2000-01-01'  AND TIME(entrada) <> '00:00:00' and id>0;");

        SQL.EjecucionHistNoError("UPDATE silverpos_hist.hist_marcaciones SET salida = CONCAT(DATE(fecha), ' ', TIME(salida)) "
                + " where DATE(salida) <> DATE(fecha)  AND DAte(salida) = '2000-01-01'  AND TIME(salida) <> '00:00:00' and id>0;");
    }

    @FXML
    private void btn_close(ActionEvent event) {
        Stage stage = (Stage) btn_close.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_print(ActionEvent event) throws SQLException, ParseException {

        // Clearing the name makes the first row open a heading block, unless that row's employee
        // name is blank.
        nombre = "";

        PosO posO = pos.posO;
        Utilitis utiliti = pos.utiliti;
        PosO poso = pos.getPosO();

        objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());

        ArrayList<Row_print> Rows = new ArrayList<>();

        tabla.getItems().forEach(reg -> {
            // A heading block (blank line, bold centered name, rule, column captions, rule) is
            // written whenever the trimmed name changes, compared without regard to case.
            if (!nombre.trim().equalsIgnoreCase(reg.getEmployee().trim())) {
                Rows.add(new Row_print(""));
                nombre = reg.getEmployee().trim();
                Row_print rnam = new Row_print(reg.getEmployee());
                rnam.setAliniacion(rnam.Aliniacion_Centro);
                rnam.setFont("FontB");
                rnam.setNegrito(true);
                Rows.add(rnam);
                Row_print row21 = new Row_print("==========================================");
                row21.setNegrito(false);
                row21.setAliniacion(row21.Aliniacion_Centro);
                row21.setFont("FontA");
                Rows.add(row21);
                // The date caption is the table column's header text, so it follows whatever the
                // FXML labels that column.
                Row_print rowf = new Row_print("  " + tabla_date.getText() + "   ClockIn  ClockOut  Hrs    Break");
                rowf.setNegrito(false);
                rowf.setAliniacion(rowf.Aliniacion_Izquierda);
                rowf.setFont("FontA");
                Rows.add(rowf);
                row21 = new Row_print("==========================================");
                row21.setNegrito(false);
                row21.setAliniacion(row21.Aliniacion_Centro);
                row21.setFont("FontA");
                Rows.add(row21);
            }

            Row_print rreg = new Row_print(reg.getDate());
            // Keeps hh:mm and the am/pm part ("08:00 AM" prints as "08:00AM"). A shift still
            // open has no clock-out and no hours yet, and prints them blank.
            rreg.setTexto2(reg.getClockin().substring(0, 5) + reg.getClockin().substring(6).trim());
            rreg.setTexto3(reg.getClockout().isEmpty() ? "" : reg.getClockout().substring(0, 5) + reg.getClockout().substring(6).trim());
            // Takes only hh:mm of the hours worked.
            rreg.setTexto4(reg.getHoursworked().isEmpty() ? "" : reg.getHoursworked().substring(0, 5));

            // The break minutes travel in the reference field, which Unir_un_solo_texto appends
            // last on the line.
            rreg.setReferencia(reg.getMinsbreak());

            // Must run before the row is added, so it carries a single joined line instead of four
            // separate fields.
            Unir_un_solo_texto(rreg);

            Rows.add(rreg);
        });
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Row_print row2 = new Row_print("==========================================");
        row2.setNegrito(false);
        row2.setAliniacion(row2.Aliniacion_Centro);
        row2.setFont("FontA");
        Rows.add(row2);

        // The signature line is added only when one employee is chosen; the case-insensitive match
        // also covers the "All Employees" text that btn_get_employee sets.
        if (!btn_get_employee.getText().equalsIgnoreCase("ALL employees")) {
            Rows.add(new Row_print(""));
            Rows.add(new Row_print(""));
            Rows.add(new Row_print(""));

            Row_print rfirma = new Row_print(pos.idioma.traducir("Firma") + ":_______________");
            rfirma.setAliniacion(rfirma.Aliniacion_Centro);
            rfirma.setFont("FontB");
            rfirma.setNegrito(true);
            Rows.add(rfirma);
        }

        TrabajoImpresion job = new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(), false);
        job.Imprimir_Nombre_Empresa(false);
        try {
            job.preview();
        } catch (IOException ex) {
            Logger.getLogger(pos_report_marcaciones.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @FXML
    private void btn_get_employee(ActionEvent event) throws SQLException, IOException {

        // The search offers only active users with a non-empty name, and leaves out ids 1000 and
        // 9999.
        Idnombre busqueda = pos.utiliti.buscar_Idnombre("select id,nombres as nombre,id as codigo from silverpos.usuarios where activo=1 and nombres<>'' and id<>1000 and id<>9999;");
        try {
            // A null id or "0" from the search goes back to all employees, and so does a
            // NullPointerException raised here, for example when the search returns null; either
            // way the table reloads.
            if (busqueda.getId() != null && !busqueda.getId().equalsIgnoreCase("0")) {
                // A non-numeric id makes Integer.valueOf throw NumberFormatException, which passes
                // to the caller instead of the catch below.
                id_filtro = Integer.valueOf(busqueda.getId());
                btn_get_employee.setText(busqueda.getNombre());
            } else {
                btn_get_employee.setText("All Employees");
                id_filtro = 0;
            }
            actualizar();
        } catch (NullPointerException np) {
            btn_get_employee.setText("All Employees");
            id_filtro = 0;
            actualizar();
        }

    }

    @FXML
    private void pck_desde(ActionEvent event) throws SQLException {
        actualizar();
    }

    @FXML
    private void pck_hasta(ActionEvent event) throws SQLException {
        actualizar();
    }

    void recibe_pos(pos pos) {
        this.pos = pos;
    }

    /**
     * Worked example: clock-in 08:00, clock-out 17:00 and a break from 12:00 to 12:30 give
     * min_break 30 and min_trabajados 540; when an employee filter is active, 540 is then lowered
     * to 510, and with no filter it stays 540.
     */
    private void actualizar() throws SQLException {
        System.out.println("    ");
        System.out.println("    ");
        // Clearing first makes each call replace the rows instead of appending to them.
        tabla.getItems().clear();
        String desde = "";
        String hasta = "";
        try {
            // An empty picker makes getValue return null; the resulting NullPointerException ends
            // the load at the catch below, leaving the table empty after the clear.
            desde = pck_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            hasta = pck_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));

            // Both ends of the range are inclusive; the employee filter is applied in Java below,
            // not in the query.
            String consultasql = "select d.*,u.nombre from silverpos_hist.hist_marcaciones d "
                    + " inner join silverpos_hist.hist_usuarios u on u.id=d.iduser "
                    + " where fecha>='" + desde + "' and fecha<='" + hasta + "' order by nombre,fecha";
            conexion_hist con = new conexion_hist();
            SQL consulta = new SQL(con.getConnection(), consultasql);

            consulta = new SQL(con.getConnection(), consultasql);
            // Rows are read only when the query reported no error; otherwise the table stays
            // empty.
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                // Rewinding makes the loop start at the first row wherever GetResultado left the
                // cursor.
                rs.beforeFirst();
                // "2000-01-01 00:00:00.0" marks a time that was never recorded
                while (rs.next()) {
                    rep_marcaciones reg = new rep_marcaciones();
                    reg.setId(rs.getInt("id"));
                    reg.setEmployee(rs.getString("nombre"));
                    reg.setDate(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha")));
                    if (!String.valueOf(rs.getTimestamp("entrada")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        reg.setClockin(FECHAS.Get_hora_am_pm(rs.getTimestamp("entrada")));
                    }
                    if (!String.valueOf(rs.getTimestamp("salida")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        reg.setClockout(FECHAS.Get_hora_am_pm(rs.getTimestamp("salida")));
                    } else {
                        reg.setClockout("");
                    }

                    String dif = "";

                    // Hours worked are computed only when a clock-out exists; the break is counted
                    // only if both its start and its end were recorded, otherwise 0 break minutes
                    // are passed.
                    if (!String.valueOf(rs.getTimestamp("salida")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        int min_break = 0;
                        if (!String.valueOf(rs.getTimestamp("entrada_break")).equalsIgnoreCase("2000-01-01 00:00:00.0")
                                && !String.valueOf(rs.getTimestamp("salida_break")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                            min_break = (int) FECHAS.get_diferencia_en_minuitos(rs.getTimestamp("entrada_break"), rs.getTimestamp("salida_break"));
                        }
                        dif = FECHAS.get_diferencia_en_formato_hh_mm_ss(rs.getTimestamp("entrada"), rs.getTimestamp("salida"), min_break);
                        reg.setMin_trabajados(FECHAS.get_diferencia_en_minuitos(rs.getTimestamp("entrada"), rs.getTimestamp("salida")));
                    }
                    reg.setHoursworked(dif);
                    // The break text is computed for every row and then blanked when either break
                    // end carries the marker.
                    String difb = FECHAS.get_diferencia_en_minutos(rs.getTimestamp("entrada_break"), rs.getTimestamp("salida_break"));
                    if (!String.valueOf(rs.getTimestamp("entrada_break")).equalsIgnoreCase("2000-01-01 00:00:00.0")
                            && !String.valueOf(rs.getTimestamp("salida_break")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        reg.setMin_break(FECHAS.get_diferencia_en_minuitos(rs.getTimestamp("entrada_break"), rs.getTimestamp("salida_break")));
                    } else {
                        difb = "";
                    }
                    reg.setMinsbreak(difb);
                    // With a filter, only rows whose iduser matches are added, and their worked
                    // minutes are reduced by the break when both values are positive.
                    if (id_filtro > 0) {
                        if (rs.getInt("iduser") == id_filtro) {
                            if (reg.getMin_break() > 0 && reg.getMin_trabajados() > 0) {
                                System.out.println("cambiando min trabajados... de " + reg.getMin_trabajados() + " a  " + reg.getMin_break());
                                reg.setMin_trabajados(reg.getMin_trabajados() - reg.getMin_break());
                            }
                            tabla.getItems().add(reg);
                        }
                    } else {
                        tabla.getItems().add(reg);
                    }
                }
            }
            // Reached only when no NullPointerException was thrown above; that exception skips
            // this call.
            con.desconectar();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Builds one printable line: the date, clock-in, clock-out and hours are padded with spaces to
     * 9, 9, 9 and 8 characters, joined with the break text, then the three extra fields are
     * cleared so the row prints as a single text. For example, a 7-character clock-in such as
     * "08:00AM" gets 2 spaces. Values longer than their width are not cut, so they push the later
     * columns to the right.
     */
    private void Unir_un_solo_texto(Row_print row) {
        int rellenot = 9;
        int rellenot2 = 9;
        int rellenot3 = 9;
        int rellenot4 = 8;

        int texto4 = row.getTexto4().trim().length();
        int texto3 = row.getTexto3().length();
        int texto1 = row.getTexto().length();
        int texto2 = row.getTexto2().trim().length();

        String textovacio = "";
        if (texto1 < rellenot) {
            for (int i = 0; i < rellenot - texto1; i++) {
                textovacio += " ";
            }
        }
        row.setTexto(row.getTexto().trim() + textovacio);

        textovacio = "";
        if (texto2 < rellenot2) {
            for (int i = 0; i < rellenot2 - texto2; i++) {
                textovacio += " ";
            }
        }
        row.setTexto2(row.getTexto2().trim() + textovacio);

        textovacio = "";
        if (texto3 < rellenot3) {
            for (int i = 0; i < rellenot3 - texto3; i++) {
                textovacio += " ";
            }
        }
        row.setTexto3(row.getTexto3().trim() + textovacio);

        textovacio = "";
        if (texto4 < rellenot4) {
            for (int i = 0; i < rellenot4 - texto4; i++) {
                textovacio += " ";
            }
        }
        row.setTexto4(row.getTexto4().trim() + textovacio);

        row.setTexto(row.getTexto() + row.getTexto2() + row.getTexto3() + row.getTexto4() + row.getReferencia().trim());
        row.setTexto3("");
        row.setTexto4("");
        row.setTexto2("");
    }

    @FXML
    private void btn_edit(ActionEvent event) {
        // Opens the editor only when a row is selected, passing that row's id and employee name
        // plus this controller, so the editor can call refrescar; showAndWait blocks until the
        // editor closes.
        if (tabla.getSelectionModel().getSelectedItem() != null) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = null;
            try {
                root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_marcaciones.fxml").openStream());
            } catch (IOException ex) {
                ex.printStackTrace();
                System.out.println("error cargando selecciona mesa check...");
            }
            pos_marcaciones bc = loader.getController();
            bc.recibe_pos(pos, tabla.getSelectionModel().getSelectedItem().getId(), tabla.getSelectionModel().getSelectedItem().getEmployee());
            bc.recibe_editando(true);
            bc.recibe_pos_report_marcaciones(this);
            if (root != null) {
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setAlwaysOnTop(true);
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.showAndWait();
            }
        }
    }

    /**
     * Lets other windows, such as the edit window, reload this table with the current dates and
     * filter.
     */
    void refrescar() throws SQLException {
        actualizar();
    }

    /**
     * Opens the period window without waiting, hands it this controller, then closes this report's
     * own window.
     */
    @FXML
    private void btn_periodos(ActionEvent event) {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = null;
        try {
            root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_report_marcaciones_periodo.fxml").openStream());
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("error cargando selecciona mesa check...");
        }
        pos_report_marcaciones_periodo bc = (pos_report_marcaciones_periodo) loader.getController();
        bc.recibe_pos_report_marcaciones(this);
        if (root != null) {
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.show();
        }
        Stage stage = (Stage) btn_close.getScene().getWindow();
        stage.close();
    }

}
