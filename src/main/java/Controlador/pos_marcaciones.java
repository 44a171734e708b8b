/*
 * Runs a JavaFX time-clock screen where one employee records the day's clock-in, break start,
 * break end and clock-out, each as a timestamp column of a single history row. One of two
 * overloads of recibe_pos must run first. The three-argument overload loads today's row by user
 * and business date for punching. The id-based overload loads any row by id for a supervisor's
 * edit. The four button handlers then either write the current time with SQL.EjecucionHIST and
 * print a signed receipt, or, when editando is true, open the pos_marcaciones_edit dialog with a
 * punch code. The fields idregistro, editando and the four marcacion strings carry state between
 * loading and these handlers.
 */
package Controlador;

import clases.FECHAS;
import clases.ObjectLogin;
import clases.PosO;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.Utilitis;
import clases.objetoPrinter;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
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
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;
import mysql.conexionVentasDiarias;

/**
 * Controller for the punch screen: FXML injects the buttons and labels, and the caller supplies
 * the POS context through recibe_pos before any button can be used.
 */
public class pos_marcaciones implements Initializable {

    @FXML
    private Label lbl_empleados;
    @FXML
    public Button btn_clockin;
    @FXML
    public Button btn_breakin;
    @FXML
    public Button btn_breakout;
    @FXML
    public Button btn_clockout;
    @FXML
    private Button btn_cancel;
    /**
     * Shared POS context, used for translations, dialogs (utiliti, idioma) and the terminal's
     * printer settings; each handler dereferences it, so it must be set before any click.
     */
    private pos pos;
    /**
     * Logged-in employee whose first and last names go on every receipt; only the three-argument
     * recibe_pos sets it.
     */
    private ObjectLogin user;
    private String iduser;
    /**
     * Primary key of the loaded hist_marcaciones row, used in every update's where clause; it
     * stays "" when the employee has no row for the business day yet.
     */
    private String idregistro;
    @FXML
    private Label LBL_CLOCKIN;
    @FXML
    private Label LBL_BREAKIN;
    @FXML
    private Label LBL_BREAKOUT;
    @FXML
    private Label LBL_CLOCKOUT;
    /**
     * Row id passed in by the edit-mode overload of recibe_pos; it is only used to build that
     * overload's query.
     */
    private int id = 0;
    /**
     * Selects the branch in every button handler: false writes and prints punches, true opens the
     * edit dialog; only recibe_editando turns it on.
     */
    private boolean editando = false;
    /**
     * Raw column values of the loaded row, forwarded unchanged to the edit dialog so it can show
     * or rewrite all four punches.
     */
    private String marcacionentrada;
    private String marcacionsalida;
    private String marcacionentradabreak;
    private String marcacionsalidabreak;
    private String empleado;
    /**
     * Report screen to refresh when an edit session is closed through btn_cancel; null unless
     * recibe_pos_report_marcaciones was called.
     */
    private pos_report_marcaciones pos_report_marcaciones;

    /**
     * Left empty because the screen cannot fill any control until recibe_pos supplies the user or
     * row to display.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Clock-in: in normal mode it inserts the day's row, with no confirmation prompt unlike the
     * other three punches, then prints a receipt and closes the screen; in edit mode it opens the
     * editor with punch code 1.
     */
    @FXML
    private void btn_clockin(ActionEvent event) throws SQLException, ParseException {
        if (editando == false) {
            PosO posO = pos.posO;
            Utilitis utiliti = pos.utiliti;
            String xiduser = String.valueOf(iduser);
            // The business date, not the calendar date, is stored, so recibe_pos can later find
            // this row with the same FechaNegocioString key.
            String xfecha = FECHAS.FechaNegocioString();
            String xjob_code = "1";
            String xbreak = "0";
            // Placeholder timestamp written into the unset punch columns; recibe_pos compares each
            // column against it to decide whether that punch has happened yet.
            String xsalida = "2000-01-01 00:00:00";
            String breakin = "2000-01-01 00:00:00";
            String breakout = "2000-01-01 00:00:00";
            // Only the entrada column gets the real current date and time; the break and exit
            // columns keep the placeholder until their own buttons update them.
            String xentrada = FECHAS.FechaHoraActual();
            // The new row's id is not read back here; later punches get it from recibe_pos after
            // the screen is reopened.
            String sql = "insert into silverpos_hist.hist_marcaciones (iduser,fecha,job_code,salida,entrada_break,salida_break,entrada) values ('" + xiduser + "','" + xfecha + "','" + xjob_code + "','" + xsalida + "','" + xsalida + "','" + xsalida + "','" + xentrada + "')";
            SQL.EjecucionHIST(sql);
            //===============================Iniciando Logica de impresion======================================
            PosO poso = pos.getPosO();
            // Printer settings come from the terminal's guest-check printer, so time-clock
            // receipts go to the same device as checks.
            objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
            // Receipt rows are printed top to bottom in list order: a rule line, date, terminal
            // name, punch title, time, user, a signature line and a closing rule, with blank rows
            // as spacing.
            ArrayList< Row_print> Rows = new ArrayList<Row_print>();
            Row_print row2 = new Row_print("==========================================");
            row2.setNegrito(false);
            row2.setAliniacion(row2.Aliniacion_Centro);
            row2.setFont("FontA");
            Rows.add(row2);

            // The date row uses today's calendar date in the configured display format, which can
            // differ from the business date stored in the row.
            Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()));
            rowf.setNegrito(false);
            rowf.setAliniacion(rowf.Aliniacion_Centro);
            rowf.setFont("FontB");
            Rows.add(rowf);
            Row_print rowt = new Row_print(poso.getTerminal().getNombre());
            rowt.setNegrito(false);
            rowt.setAliniacion(rowt.Aliniacion_Centro);
            rowt.setFont("FontA");
            Rows.add(rowt);
            Rows.add(new Row_print(""));

            // The title row is the only row that differs between the four punch receipts; it is
            // bold in the Fontc font.
            Row_print row = new Row_print(pos.getIdioma().traducir("Entrada"));
            row.setNegrito(true);
            row.setAliniacion(row.Aliniacion_Centro);
            row.setFont("Fontc");
            Rows.add(row);
            Rows.add(new Row_print(""));
        
            // The printed time is read again here, so it can differ by a few seconds from the
            // timestamp already written to the database.
            Row_print row1 = new Row_print(pos.getIdioma().traducir("Hora") + " :" + FECHAS.HoraActual());
            row1.setNegrito(false);
            row1.setAliniacion(row1.Aliniacion_Centro);
            row1.setFont("FontB");

            Rows.add(row1);
            Rows.add(new Row_print(""));
    
            Row_print rowk = new Row_print(pos.getIdioma().traducir("Usuario") + ":" + user.getUser().getNombres() + " " + user.getUser().getApellidos());
            rowk.setNegrito(true);
            rowk.setAliniacion(rowk.Aliniacion_Centro);
            rowk.setFont("FontA");
            Rows.add(rowk);
            rowk = new Row_print("");
            Rows.add(rowk);
            Rows.add(new Row_print(""));
            Rows.add(new Row_print(""));

            // Blank signature line so the employee can sign the printed receipt.
            Row_print rowfirma = new Row_print(pos.getIdioma().traducir("Firma") + ":__________________________");
            rowfirma.setNegrito(false);
            rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
            rowfirma.setFont("FontA");
            Rows.add(rowfirma);
            Rows.add(new Row_print(""));
            Rows.add(new Row_print(""));

            row2 = new Row_print("==========================================");
            row2.setNegrito(false);
            row2.setAliniacion(row2.Aliniacion_Centro);
            row2.setFont("FontA");
            Rows.add(row2);

            // The job is given the terminal id and the terminal's small-font-only setting; the
            // trailing false flag and the false in the next call are passed as the shown calls
            // require.
            TrabajoImpresion job = new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(), false);
            job.Imprimir_Nombre_Empresa(false);
            // Printing runs after the database write, so a print failure does not undo the
            // recorded punch.
            job.realizar_impresion();
            // The screen closes after each successful punch, so the next punch needs a fresh load
            // through recibe_pos to get the new button states.
            cerrar();
        } else {
            // Edit mode: builds a separate modal window hosting the shared edit form for this
            // punch.
            Stage stage = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = null;
            try {
                // If the FXML cannot be loaded, the error is only printed and root stays null, so
                // the window is never shown.
                root = loader.load(getClass().getResource("/FXML/pos_marcaciones_edit.fxml").openStream());
            } catch (IOException ex) {
                ex.printStackTrace();
                System.out.println("error cargando selecciona mesa check...");
            }
            // The edit controller receives the POS context, this button's current text as the time
            // to edit, and the punch code. Codes used here: 1 clock-in, 2 break-in, 3 break-out, 4
            // clock-out.
            pos_marcaciones_edit bc = loader.getController();
            bc.recibe_pos(pos);
            bc.recibe_hora(btn_clockin.getText());
            bc.recibe_marcacion(1);
            // All four stored values are passed, not just this punch's, so the editor sees the
            // whole day's row.
            bc.recibe_marcaciones(marcacionentrada, marcacionsalida, marcacionentradabreak, marcacionsalidabreak);
            // A back-reference to this screen plus the row id, which the editor needs to update
            // the same record.
            bc.recibe_pos_marcaciones(this);
            bc.recibiendo_idregistro(idregistro);
            if (root != null) {
                Scene scene = new Scene(root);
                stage.setScene(scene);
                stage.setAlwaysOnTop(true);

                // APPLICATION_MODAL with showAndWait blocks this handler and input to other
                // windows until the editor closes.
                stage.initModality(Modality.APPLICATION_MODAL);
                stage.initStyle(StageStyle.TRANSPARENT);
                stage.showAndWait();
            }
        }
    }

    /**
     * Break start: after a yes answer it stamps entrada_break on the loaded row, prints a "Break
     * in" receipt and closes; in edit mode it opens the editor with code 2.
     */
    @FXML
    private void btn_breakin(ActionEvent event) throws SQLException, ParseException, IOException {
        if (editando == false) {
            // The confirmation text joins the translated question with this punch's label; any
            // answer other than "SI", in any case, cancels silently.
            if (pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("pregunta_esta_Seguro") + " " + LBL_BREAKIN.getText()).equalsIgnoreCase("SI")) {
                PosO posO = pos.posO;
                Utilitis utiliti = pos.utiliti;
                // The update targets idregistro; this button is only enabled by recibe_pos once a
                // clock-in row was found, so the id is normally set.
                String sql = "update silverpos_hist.hist_marcaciones set entrada_break='" + FECHAS.FechaHoraActual() + "' where id='" + idregistro + "';";
                SQL.EjecucionHIST(sql);
                //===============================Iniciando Logica de impresion======================================
                PosO poso = pos.getPosO();
                objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
                ArrayList< Row_print> Rows = new ArrayList<Row_print>();
                Row_print row2 = new Row_print("==========================================");
                row2.setNegrito(false);
                row2.setAliniacion(row2.Aliniacion_Centro);
                row2.setFont("FontA");
                Rows.add(row2);

                Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()));
                rowf.setNegrito(false);
                rowf.setAliniacion(rowf.Aliniacion_Centro);
                rowf.setFont("FontB");
                Rows.add(rowf);
                Row_print rowt = new Row_print(poso.getTerminal().getNombre());
                rowt.setNegrito(false);
                rowt.setAliniacion(rowt.Aliniacion_Centro);
                rowt.setFont("FontA");
                Rows.add(rowt);
                Rows.add(new Row_print(""));

                // This title is a fixed string rather than a translated key, unlike the clock-in
                // and clock-out receipts.
                Row_print row = new Row_print("Break in");
                row.setNegrito(true);
                row.setAliniacion(row.Aliniacion_Centro);
                row.setFont("Fontc");
                Rows.add(row);
                Rows.add(new Row_print(""));

                Row_print row1 = new Row_print(pos.getIdioma().traducir("Hora") + " :" + FECHAS.HoraActual());
                row1.setNegrito(false);
                row1.setAliniacion(row1.Aliniacion_Centro);
                row1.setFont("FontB");

                Rows.add(row1);
                Rows.add(new Row_print(""));

                Row_print rowk = new Row_print(pos.getIdioma().traducir("Usuario") + ":" + user.getUser().getNombres() + " " + user.getUser().getApellidos());
                rowk.setNegrito(true);
                rowk.setAliniacion(rowk.Aliniacion_Centro);
                rowk.setFont("FontA");
                Rows.add(rowk);
                rowk = new Row_print("");
                Rows.add(rowk);
                Rows.add(new Row_print(""));
                Rows.add(new Row_print(""));

                Row_print rowfirma = new Row_print(pos.getIdioma().traducir("Firma") + ":__________________________");
                rowfirma.setNegrito(false);
                rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
                rowfirma.setFont("FontA");
                Rows.add(rowfirma);
                Rows.add(new Row_print(""));
                Rows.add(new Row_print(""));

                row2 = new Row_print("==========================================");
                row2.setNegrito(false);
                row2.setAliniacion(row2.Aliniacion_Centro);
                row2.setFont("FontA");
                Rows.add(row2);

                // Same print job as the clock-in receipt; only the title row differs.
                TrabajoImpresion job = new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(), false);
                job.Imprimir_Nombre_Empresa(false);
                job.realizar_impresion();
                cerrar();
            }
        } else {
            Stage stage = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = null;
            try {
                root = loader.load(getClass().getResource("/FXML/pos_marcaciones_edit.fxml").openStream());
            } catch (IOException ex) {
                ex.printStackTrace();
                System.out.println("error cargando selecciona mesa check...");
            }
            pos_marcaciones_edit bc = loader.getController();
            bc.recibe_pos(pos);
            // The edit form gets this button's text, which recibe_pos filled with the recorded
            // break-in time, or "" if none.
            bc.recibe_hora(btn_breakin.getText());
            bc.recibe_marcacion(2);
            bc.recibe_marcaciones(marcacionentrada, marcacionsalida, marcacionentradabreak, marcacionsalidabreak);
            bc.recibe_pos_marcaciones(this);
            bc.recibiendo_idregistro(idregistro);
            if (root != null) {
                Scene scene = new Scene(root);
                stage.setScene(scene);
                stage.setAlwaysOnTop(true);

                stage.initModality(Modality.APPLICATION_MODAL);
                stage.initStyle(StageStyle.TRANSPARENT);
                stage.showAndWait();
            }
        }
    }

    /**
     * Break end: after confirmation it stamps salida_break, prints a "Break Out" receipt and
     * closes; in edit mode it opens the editor with code 3.
     */
    @FXML
    private void btn_breakout(ActionEvent event) throws SQLException, IOException, ParseException {
        if (editando == false) {
            if (pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("pregunta_esta_Seguro") + " " + LBL_BREAKOUT.getText()).equalsIgnoreCase("SI")) {
                PosO posO = pos.posO;
                Utilitis utiliti = pos.utiliti;
                // Only salida_break changes; the other three columns of the row keep their
                // recorded values.
                String sql = "update silverpos_hist.hist_marcaciones set salida_break='" + FECHAS.FechaHoraActual() + "' where id='" + idregistro + "';";
                SQL.EjecucionHIST(sql);
                //===============================Iniciando Logica de impresion======================================
                PosO poso = pos.getPosO();
                objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
                ArrayList< Row_print> Rows = new ArrayList<Row_print>();
                Row_print row2 = new Row_print("==========================================");
                row2.setNegrito(false);
                row2.setAliniacion(row2.Aliniacion_Centro);
                row2.setFont("FontA");
                Rows.add(row2);

                Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()));
                rowf.setNegrito(false);
                rowf.setAliniacion(rowf.Aliniacion_Centro);
                rowf.setFont("FontB");
                Rows.add(rowf);
                Row_print rowt = new Row_print(poso.getTerminal().getNombre());
                rowt.setNegrito(false);
                rowt.setAliniacion(rowt.Aliniacion_Centro);
                rowt.setFont("FontA");
                Rows.add(rowt);
                Rows.add(new Row_print(""));

                Row_print row = new Row_print("Break Out");
                row.setNegrito(true);
                row.setAliniacion(row.Aliniacion_Centro);
                row.setFont("Fontc");
                Rows.add(row);
                Rows.add(new Row_print(""));

                Row_print row1 = new Row_print(pos.getIdioma().traducir("Hora") + " :" + FECHAS.HoraActual());
                row1.setNegrito(false);
                row1.setAliniacion(row1.Aliniacion_Centro);
                row1.setFont("FontB");

                Rows.add(row1);
                Rows.add(new Row_print(""));

                Row_print rowk = new Row_print(pos.getIdioma().traducir("Usuario") + ":" + user.getUser().getNombres() + " " + user.getUser().getApellidos());
                rowk.setNegrito(true);
                rowk.setAliniacion(rowk.Aliniacion_Centro);
                rowk.setFont("FontA");
                Rows.add(rowk);
                rowk = new Row_print("");
                Rows.add(rowk);
                Rows.add(new Row_print(""));
                Rows.add(new Row_print(""));

                Row_print rowfirma = new Row_print(pos.getIdioma().traducir("Firma") + ":__________________________");
                rowfirma.setNegrito(false);
                rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
                rowfirma.setFont("FontA");
                Rows.add(rowfirma);
                Rows.add(new Row_print(""));
                Rows.add(new Row_print(""));

                row2 = new Row_print("==========================================");
                row2.setNegrito(false);
                row2.setAliniacion(row2.Aliniacion_Centro);
                row2.setFont("FontA");
                Rows.add(row2);

                TrabajoImpresion job = new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(), false);
                job.Imprimir_Nombre_Empresa(false);
                job.realizar_impresion();
                cerrar();
            }
        } else {
            // Same edit window as the other punches; unlike the first two handlers, a load failure
            // here prints only the stack trace.
            Stage stage = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = null;
            try {
                root = loader.load(getClass().getResource("/FXML/pos_marcaciones_edit.fxml").openStream());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            pos_marcaciones_edit bc = loader.getController();
            bc.recibe_pos(pos);
            bc.recibe_hora(btn_breakout.getText());
            // Code 3 tells the shared editor that the break-out column is the one being changed.
            bc.recibe_marcacion(3);
            bc.recibe_marcaciones(marcacionentrada, marcacionsalida, marcacionentradabreak, marcacionsalidabreak);
            bc.recibe_pos_marcaciones(this);
            bc.recibiendo_idregistro(idregistro);
            if (root != null) {
                Scene scene = new Scene(root);
                stage.setScene(scene);
                stage.setAlwaysOnTop(true);

                stage.initModality(Modality.APPLICATION_MODAL);
                stage.initStyle(StageStyle.TRANSPARENT);
                stage.showAndWait();
            }
        }
    }

    /**
     * Clock-out: after confirmation it stamps salida, prints a translated clock-out receipt and
     * closes; in edit mode it opens the editor with code 4.
     */
    @FXML
    private void btn_clockout(ActionEvent event) throws SQLException, ParseException, IOException {
        if (editando == false) {
            if (pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("pregunta_esta_Seguro") + " " + LBL_CLOCKOUT.getText()).equalsIgnoreCase("SI")) {
                PosO posO = pos.posO;
                Utilitis utiliti = pos.utiliti;
                // Writing salida ends the day; on the next load recibe_pos disables every button
                // once this column is set.
                String sql = "update silverpos_hist.hist_marcaciones set salida='" + FECHAS.FechaHoraActual() + "' where id='" + idregistro + "';";
                SQL.EjecucionHIST(sql);
                //===============================Iniciando Logica de impresion======================================
                PosO poso = pos.getPosO();
                objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
                ArrayList< Row_print> Rows = new ArrayList<Row_print>();
                Row_print row2 = new Row_print("==========================================");
                row2.setNegrito(false);
                row2.setAliniacion(row2.Aliniacion_Centro);
                row2.setFont("FontA");
                Rows.add(row2);

                Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()));
                rowf.setNegrito(false);
                rowf.setAliniacion(rowf.Aliniacion_Centro);
                rowf.setFont("FontB");
                Rows.add(rowf);
                Row_print rowt = new Row_print(poso.getTerminal().getNombre());
                rowt.setNegrito(false);
                rowt.setAliniacion(rowt.Aliniacion_Centro);
                rowt.setFont("FontA");
                Rows.add(rowt);
                Rows.add(new Row_print(""));

                // The title comes from the translation key Clock_out, so it follows the terminal's
                // language.
                Row_print row = new Row_print(pos.getIdioma().traducir("Clock_out"));
                row.setNegrito(true);
                row.setAliniacion(row.Aliniacion_Centro);
                row.setFont("Fontc");
                Rows.add(row);
                Rows.add(new Row_print(""));

                Row_print row1 = new Row_print(pos.getIdioma().traducir("Hora") + " :" + FECHAS.HoraActual());
                row1.setNegrito(false);
                row1.setAliniacion(row1.Aliniacion_Centro);
                row1.setFont("FontB");

                Rows.add(row1);
                Rows.add(new Row_print(""));

                Row_print rowk = new Row_print(pos.getIdioma().traducir("Usuario") + ":" + user.getUser().getNombres() + " " + user.getUser().getApellidos());
                rowk.setNegrito(true);
                rowk.setAliniacion(rowk.Aliniacion_Centro);
                rowk.setFont("FontA");
                Rows.add(rowk);
                rowk = new Row_print("");
                Rows.add(rowk);
                Rows.add(new Row_print(""));
                Rows.add(new Row_print(""));

                Row_print rowfirma = new Row_print(pos.getIdioma().traducir("Firma") + ":__________________________");
                rowfirma.setNegrito(false);
                rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
                rowfirma.setFont("FontA");
                Rows.add(rowfirma);
                Rows.add(new Row_print(""));
                Rows.add(new Row_print(""));

                row2 = new Row_print("==========================================");
                row2.setNegrito(false);
                row2.setAliniacion(row2.Aliniacion_Centro);
                row2.setFont("FontA");
                Rows.add(row2);

                TrabajoImpresion job = new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(), false);
                job.Imprimir_Nombre_Empresa(false);
                job.realizar_impresion();
                cerrar();
            }
        } else {
            Stage stage = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = null;
            try {
                root = loader.load(getClass().getResource("/FXML/pos_marcaciones_edit.fxml").openStream());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Opens the editor with clock-out's current text and code 4; the rest of the hand-off
            // matches the other punches.
            pos_marcaciones_edit bc = loader.getController();
            bc.recibe_pos(pos);
            bc.recibe_hora(btn_clockout.getText());
            bc.recibe_marcacion(4);
            bc.recibe_marcaciones(marcacionentrada, marcacionsalida, marcacionentradabreak, marcacionsalidabreak);
            bc.recibe_pos_marcaciones(this);
            bc.recibiendo_idregistro(idregistro);
            if (root != null) {
                Scene scene = new Scene(root);
                stage.setScene(scene);
                stage.setAlwaysOnTop(true);

                stage.initModality(Modality.APPLICATION_MODAL);
                stage.initStyle(StageStyle.TRANSPARENT);
                stage.showAndWait();
            }
        }
    }

    /**
     * Closes the screen: in edit mode without asking, after refreshing the report that opened it;
     * in normal mode only after the user confirms.
     */
    @FXML
    private void btn_cancel(ActionEvent event) throws IOException, SQLException, SQLException, SQLException {
        if (editando) {
            // The report is refreshed before closing so it shows any changes saved through the
            // edit dialogs.
            if (pos_report_marcaciones != null) {
                pos_report_marcaciones.refrescar();
            }

            // The stage is found through the button's scene, so this works in whichever window the
            // FXML was loaded into.
            Stage stage = (Stage) btn_cancel.getScene().getWindow();
            stage.close();
        } else {
            // Normal mode asks for confirmation, and only an answer equal to "SI", ignoring case,
            // closes the window.
            String respuesta = pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("pregunta_esta_Seguro"));
            if (respuesta.equalsIgnoreCase("SI")) {
                Stage stage = (Stage) btn_cancel.getScene().getWindow();
                stage.close();
            }
        }
    }

    /**
     * Entry point for punching: stores the employee and POS, resets edit state, then loads today's
     * row and enables only the next valid punch.
     */
    public void recibe_pos(pos pos, ObjectLogin user, String iduser) throws SQLException, ParseException {
        this.user = user;
        this.pos = pos;
        lbl_empleados.setText(user.getUser().getNombres());
        this.iduser = iduser;
        // Reset so a reopened screen does not reuse a previous employee's row id or stay in edit
        // mode.
        idregistro = "";
        editando = false;
        // The lookup key is user plus business date, matching what btn_clockin inserts.
        String consultasql = "select * from silverpos_hist.hist_marcaciones where iduser='" + iduser + "' and fecha='" + FECHAS.FechaNegocioString() + "'";
        System.out.println("consultasql: " + consultasql);
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        // On a query error nothing is loaded and the buttons keep their FXML defaults.
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            try {
                // Only the first matching row is read; with no row, idregistro stays "" and the
                // buttons keep their FXML states, which leaves clock-in available.
                if (rs.first()) {
                    idregistro = rs.getString("id");
                    marcacionentrada = rs.getString("entrada");
                    marcacionsalida = rs.getString("salida");

                    marcacionentradabreak = rs.getString("entrada_break");
                    marcacionsalidabreak = rs.getString("salida_break");

                    // getTimestamp renders the placeholder with a trailing ".0", which is why the
                    // comparison string differs from the inserted value.
                    if (String.valueOf(rs.getTimestamp("entrada")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        btn_clockin.setText("");
                    } else {
                        btn_clockin.setText(FECHAS.Get_hora_am_pm(rs.getTimestamp("entrada")));
                        btn_clockin.setDisable(true);
                    }

                    // With no break start yet, break-out is blanked and disabled, so a break
                    // cannot end before it begins.
                    if (String.valueOf(rs.getTimestamp("entrada_break")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        btn_breakout.setText("");
                        btn_breakout.setDisable(true);
                    } else {
                        btn_breakin.setText(FECHAS.Get_hora_am_pm(rs.getTimestamp("entrada_break")));
                        btn_breakin.setDisable(true);
                    }

                    // An unset salida_break only clears the text; whether break-out stays enabled
                    // is left to the checks below.
                    if (String.valueOf(rs.getTimestamp("salida_break")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        btn_breakout.setText("");
                    } else {
                        btn_breakout.setText(FECHAS.Get_hora_am_pm(rs.getTimestamp("salida_break")));
                        btn_breakout.setDisable(true);
                    }
                    // Once clock-out is recorded, every punch button is disabled and the day is
                    // closed.
                    if (String.valueOf(rs.getTimestamp("salida")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        btn_clockout.setText("");
                    } else {
                        btn_clockout.setText(FECHAS.Get_hora_am_pm(rs.getTimestamp("salida")));
                        btn_clockout.setDisable(true);
                        btn_breakin.setDisable(true);
                        btn_breakout.setDisable(true);
                        btn_clockout.setDisable(true);
                    }
                    // If clock-in is still enabled (no entrada yet), the other three are disabled;
                    // if clock-in is done and clock-out is disabled (day closed), both break
                    // buttons are disabled.
                    if (btn_clockin.isDisabled() == false) {
                        btn_breakin.setDisable(true);
                        btn_breakout.setDisable(true);
                        btn_clockout.setDisable(true);
                    } else if (btn_clockout.isDisabled() == true) {
                        btn_breakin.setDisable(true);
                        btn_breakout.setDisable(true);
                    }

                    // Blocks clock-out during an open break. Example: entrada and entrada_break
                    // set, the others placeholders: clock-in and break-in are disabled, break-out
                    // stays enabled, so this disables clock-out, leaving only break-out usable.
                    if (btn_breakin.isDisabled() == true && btn_breakout.isDisabled() == false) {
                        btn_clockout.setDisable(true);
                    }
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
            }
            // The result set is closed in its own try so a failure while reading rows does not
            // skip this.
            try {
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
            }
        } else {
            // Query errors are only printed; the screen still opens with whatever state the
            // controls already had.
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        // The connection is closed on every path once the row has been read or the query has
        // failed.
        con.desconectar();
    }

    /**
     * Closes this screen's own window; called after each punch receipt prints.
     */
    private void cerrar() {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }

    /**
     * Edit-mode loader: fetches one row by id, shows the employee's name and every recorded time,
     * and enables the punch buttons for editing. It leaves user unset and editando unchanged, so
     * callers pair it with recibe_editando(true), since the normal branches read user for the
     * receipt.
     */
    void recibe_pos(pos pos, int id, String empleado) {
        this.id = id;
        this.pos = pos;
        this.empleado = empleado;
        lbl_empleados.setText(empleado);
        // The row is selected by its id alone, with no business-date filter, so any day's record
        // can be edited.
        String consultasql = "select * from silverpos_hist.hist_marcaciones where id='" + id + "'";
        System.out.println("consultasql: " + consultasql);
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            try {
                // With no matching row the fields keep their earlier values and the buttons keep
                // their FXML states.
                if (rs.first()) {
                    idregistro = rs.getString("id");

                    marcacionentrada = rs.getString("entrada");
                    marcacionsalida = rs.getString("salida");

                    marcacionentradabreak = rs.getString("entrada_break");
                    marcacionsalidabreak = rs.getString("salida_break");

                    // Unlike the punching overload, only the texts are set here; no button is
                    // disabled based on which punches exist.
                    if (String.valueOf(rs.getTimestamp("entrada")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        btn_clockin.setText("");
                    } else {
                        btn_clockin.setText(FECHAS.Get_hora_am_pm(rs.getTimestamp("entrada")));
                    }

                    if (String.valueOf(rs.getTimestamp("entrada_break")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        btn_breakout.setText("");
                    } else {
                        btn_breakin.setText(FECHAS.Get_hora_am_pm(rs.getTimestamp("entrada_break")));
                    }

                    if (String.valueOf(rs.getTimestamp("salida_break")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        btn_breakout.setText("");
                    } else {
                        btn_breakout.setText(FECHAS.Get_hora_am_pm(rs.getTimestamp("salida_break")));
                    }
                    if (String.valueOf(rs.getTimestamp("salida")).equalsIgnoreCase("2000-01-01 00:00:00.0")) {
                        btn_clockout.setText("");
                    } else {
                        btn_clockout.setText(FECHAS.Get_hora_am_pm(rs.getTimestamp("salida")));
                    }
                    // These calls enable clock-out, break-in and break-out so each recorded punch
                    // can be edited; clock-in's state is not changed here.
                    btn_clockout.setDisable(false);
                    btn_breakin.setDisable(false);
                    btn_breakout.setDisable(false);
                    btn_clockout.setDisable(false);
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
            }
            try {
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
    }

    /**
     * Switches every button handler to open the edit dialog instead of writing a punch.
     */
    void recibe_editando(boolean b) {
        editando = b;
        // In edit mode the cancel button gets the fixed label "Close", and btn_cancel then closes
        // without a prompt.
        btn_cancel.setText("Close");
    }

    /**
     * Registers the report screen that btn_cancel refreshes when an edit session ends; without it
     * the close skips the refresh.
     */
    void recibe_pos_report_marcaciones(pos_report_marcaciones report) {
        pos_report_marcaciones = report;
    }
}
