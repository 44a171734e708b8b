/*
 * Shows, edits and prints up to fifteen partial cash withdrawals recorded for one cashier
 * assignment on the current terminal. The opener must call recibe_pos after loading the FXML. It
 * stores the shared pos context, the cashier and the authorizing user id. Then actualizar_tc
 * copies the numbered retiro, tretiro and iduser values of a TerminalCajero into fixed rows 1 to
 * 15, and totalizar sums them. Adding or editing a withdrawal writes straight to
 * ventasdiarias.terminal_cajero and reloads the whole record from the database, so after a
 * successful write the rows are redrawn from stored values. Printing reads back the label texts,
 * so a ticket repeats what the screen shows.
 */
package Controlador;

import clases.FECHAS;
import clases.Idnombre;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.objetoPrinter;

import pridator.TerminalCajero;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

import mysql.SQL;

public class pos_retiros_parciales implements Initializable {

    /**
     * Receives the translated "Cajero" caption in recibe_pos. Both tickets print this caption as a
     * heading above the cashier's name.
     */
    @FXML
    private Label lbl_cajero;
    @FXML
    private Label lbl_hora;
    @FXML
    private Label lbl_monto;
    @FXML
    private Label lbl_realizadopor;
    /**
     * Each of the fifteen numbered groups (rowN, lbl_horaN, lbl_montoN, lbl_realizadoporN,
     * btn_editarN, btn_printN) mirrors the Nth withdrawal slot of the TerminalCajero record. The
     * HBox's visibility is the only marker of whether a slot is in use, and totalizar,
     * btn_agregar_retiro and btn_imprimir all test it.
     */
    @FXML
    private HBox row1;
    @FXML
    private Label lbl_hora1;
    @FXML
    private Label lbl_monto1;
    @FXML
    private Label lbl_realizadopor1;
    @FXML
    private Button btn_editar1;
    @FXML
    private Button btn_print1;
    @FXML
    private HBox row2;
    @FXML
    private Label lbl_hora2;
    @FXML
    private Label lbl_monto2;
    @FXML
    private Label lbl_realizadopor2;
    @FXML
    private Button btn_editar2;
    @FXML
    private Button btn_print2;
    @FXML
    private HBox row3;
    @FXML
    private Label lbl_hora3;
    @FXML
    private Label lbl_monto3;
    @FXML
    private Label lbl_realizadopor3;
    @FXML
    private Button btn_editar3;
    @FXML
    private Button btn_print3;
    @FXML
    private HBox row4;
    @FXML
    private Label lbl_hora4;
    @FXML
    private Label lbl_monto4;
    @FXML
    private Label lbl_realizadopor4;
    @FXML
    private Button btn_editar4;
    @FXML
    private Button btn_print4;
    @FXML
    private HBox row5;
    @FXML
    private Label lbl_hora5;
    @FXML
    private Label lbl_monto5;
    @FXML
    private Label lbl_realizadopor5;
    @FXML
    private Button btn_editar5;
    @FXML
    private Button btn_print5;
    @FXML
    private HBox row6;
    @FXML
    private Label lbl_hora6;
    @FXML
    private Label lbl_monto6;
    @FXML
    private Label lbl_realizadopor6;
    @FXML
    private Button btn_editar6;
    @FXML
    private Button btn_print6;
    @FXML
    private HBox row7;
    @FXML
    private Label lbl_hora7;
    @FXML
    private Label lbl_monto7;
    @FXML
    private Label lbl_realizadopor7;
    @FXML
    private Button btn_editar7;
    @FXML
    private Button btn_print7;
    @FXML
    private HBox row8;
    @FXML
    private Label lbl_hora8;
    @FXML
    private Label lbl_monto8;
    @FXML
    private Label lbl_realizadopor8;
    @FXML
    private Button btn_editar8;
    @FXML
    private Button btn_print8;
    @FXML
    private HBox row9;
    @FXML
    private Label lbl_hora9;
    @FXML
    private Label lbl_monto9;
    @FXML
    private Label lbl_realizadopor9;
    @FXML
    private Button btn_editar9;
    @FXML
    private Button btn_print9;
    @FXML
    private HBox row10;
    @FXML
    private Label lbl_hora10;
    @FXML
    private Label lbl_monto10;
    @FXML
    private Label lbl_realizadopor10;
    @FXML
    private Button btn_editar10;
    @FXML
    private Button btn_print10;
    @FXML
    private HBox row11;
    @FXML
    private Label lbl_hora11;
    @FXML
    private Label lbl_monto11;
    @FXML
    private Label lbl_realizadopor11;
    @FXML
    private Button btn_editar11;
    @FXML
    private Button btn_print11;
    @FXML
    private HBox row12;
    @FXML
    private Label lbl_hora12;
    @FXML
    private Label lbl_monto12;
    @FXML
    private Label lbl_realizadopor12;
    @FXML
    private Button btn_editar12;
    @FXML
    private Button btn_print12;
    @FXML
    private HBox row13;
    @FXML
    private Label lbl_hora13;
    @FXML
    private Label lbl_monto13;
    @FXML
    private Label lbl_realizadopor13;
    @FXML
    private Button btn_editar13;
    @FXML
    private Button btn_print13;
    @FXML
    private HBox row14;
    @FXML
    private Label lbl_hora14;
    @FXML
    private Label lbl_monto14;
    @FXML
    private Label lbl_realizadopor14;
    @FXML
    private Button btn_editar14;
    @FXML
    private Button btn_print14;
    @FXML
    private HBox row15;
    @FXML
    private Label lbl_hora15;
    @FXML
    private Label lbl_monto15;
    @FXML
    private Label lbl_realizadopor15;
    @FXML
    private Button btn_editar15;
    @FXML
    private Button btn_print15;
    /**
     * Holds "Total: " plus the rounded sum written by totalizar. btn_imprimir prints this text as
     * it stands, prefix included.
     */
    @FXML
    private Label lbl_total;
    @FXML
    private Button btn_agregar_retiro;
    /**
     * Name of the assigned cashier, set in recibe_pos. Tickets reuse it both under the cashier
     * heading and under the first signature line.
     */
    @FXML
    private Label lbl_nombre_cajero_;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_salir;
    
    /**
     * Shared context set by recibe_pos. Every handler except btn_salir reaches the terminal,
     * cursors, translation and utilities through it, so none of those handlers can run before
     * recibe_pos.
     */
    private pos pos;
    /**
     * Its id filters id_cajero_asignado in every update statement. It is also used to fetch the
     * record when actualizar_tc receives null.
     */
    private Idnombre cajeroasignado;
    /**
     * Id of the authorizing user, kept as text. It is written into iduserN when a withdrawal is
     * created and logged with each edit. It is also parsed with Integer.valueOf for name lookups,
     * so it must hold an integer.
     */
    private String idusuarioautorizo;
    /**
     * The record loaded last. actualizar_tc replaces it on each reload from the database, and its
     * id keys the entries written to the edit log.
     */
    private TerminalCajero tc;
    private Double totaltemp=0.0d;
    /**
     * Runs when the FXML loader creates the controller, before recibe_pos, so it touches only
     * injected controls. It loads the print icon from the classpath as a separate Image for each
     * of the fifteen print buttons.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_print1.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print5.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print6.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print7.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print8.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print9.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print10.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print11.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print12.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print13.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print14.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_print15.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
    }    

    /**
     * Each edit handler passes its slot number and amount label to editar. The number chooses
     * which retiroN column is updated and is logged as num_retiro.
     */
    @FXML
    private void btn_editar1(ActionEvent event) {
        editar(1,lbl_monto1);
    }

    /**
     * Each print handler passes the row's displayed hour, amount and user text. The single ticket
     * therefore repeats what the row shows, with the amount already formatted to two decimals by
     * actualiza_row.
     */
    @FXML
    private void btn_print1(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora1.getText(),lbl_monto1.getText(),lbl_realizadopor1.getText());
    }

    @FXML
    private void btn_editar2(ActionEvent event) {
        editar(2,lbl_monto2);
    }

    @FXML
    private void btn_print2(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora2.getText(),lbl_monto2.getText(),lbl_realizadopor2.getText());
    }

    @FXML
    private void btn_editar3(ActionEvent event) {
        editar(3,lbl_monto3);
    }

    @FXML
    private void btn_print3(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora3.getText(),lbl_monto3.getText(),lbl_realizadopor3.getText());
    }

    @FXML
    private void btn_editar4(ActionEvent event) {
        editar(4,lbl_monto4);
    }

    @FXML
    private void btn_print4(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora4.getText(),lbl_monto4.getText(),lbl_realizadopor4.getText());
    }

    @FXML
    private void btn_editar5(ActionEvent event) {
        editar(5,lbl_monto5);
    }

    @FXML
    private void btn_print5(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora5.getText(),lbl_monto5.getText(),lbl_realizadopor5.getText());
    }

    @FXML
    private void btn_editar6(ActionEvent event) {
        editar(6,lbl_monto6);
    }

    @FXML
    private void btn_print6(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora6.getText(),lbl_monto6.getText(),lbl_realizadopor6.getText());
    }

    @FXML
    private void btn_editar7(ActionEvent event) {
        editar(7,lbl_monto7);
    }

    @FXML
    private void btn_print7(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora7.getText(),lbl_monto7.getText(),lbl_realizadopor7.getText());
    }

    @FXML
    private void btn_editar8(ActionEvent event) {
        editar(8,lbl_monto8);
    }

    @FXML
    private void btn_print8(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora8.getText(),lbl_monto8.getText(),lbl_realizadopor8.getText());
    }

    @FXML
    private void btn_editar9(ActionEvent event) {
        editar(9,lbl_monto9);
    }

    @FXML
    private void btn_print9(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora9.getText(),lbl_monto9.getText(),lbl_realizadopor9.getText());
    }

    @FXML
    private void btn_editar10(ActionEvent event) {
        editar(10,lbl_monto10);
    }

    @FXML
    private void btn_print10(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora10.getText(),lbl_monto10.getText(),lbl_realizadopor10.getText());
    }

    @FXML
    private void btn_editar11(ActionEvent event) {
        editar(11,lbl_monto11);
    }

    @FXML
    private void btn_print11(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora11.getText(),lbl_monto11.getText(),lbl_realizadopor11.getText());
    }

    @FXML
    private void btn_editar12(ActionEvent event) {
        editar(12,lbl_monto12);
    }

    @FXML
    private void btn_print12(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora12.getText(),lbl_monto12.getText(),lbl_realizadopor12.getText());
    }

    @FXML
    private void btn_editar13(ActionEvent event) {
        editar(13,lbl_monto13);
    }

    @FXML
    private void btn_print13(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora13.getText(),lbl_monto13.getText(),lbl_realizadopor13.getText());
    }

    @FXML
    private void btn_editar14(ActionEvent event) {
        editar(14,lbl_monto14);
    }

    @FXML
    private void btn_print14(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora14.getText(),lbl_monto14.getText(),lbl_realizadopor14.getText());
    }

    @FXML
    private void btn_editar15(ActionEvent event) {
        editar(15,lbl_monto15);
    }

    @FXML
    private void btn_print15(ActionEvent event) throws SQLException, ParseException {
        imprimir_retiro(lbl_hora15.getText(),lbl_monto15.getText(),lbl_realizadopor15.getText());
    }

    /**
     * Scans rows 1 to 15 and creates the withdrawal in the first hidden one. Visibility follows
     * whether tretiroN is blank, so a blank slot between used ones is filled before any later
     * slot. When all fifteen rows are visible, nothing happens and no message is shown.
     */
    @FXML
    private void btn_agregar_retiro(ActionEvent event) {
        if(row1.isVisible()==false){
            crear_retiro(1);
        }else if(row2.isVisible()==false){
            crear_retiro(2);
        }else if(row3.isVisible()==false){
            crear_retiro(3);
        }else if(row4.isVisible()==false){
            crear_retiro(4);
        }else if(row5.isVisible()==false){
            crear_retiro(5);
        }else if(row6.isVisible()==false){
            crear_retiro(6);
        }else if(row7.isVisible()==false){
            crear_retiro(7);
        }else if(row8.isVisible()==false){
            crear_retiro(8);
        }else if(row9.isVisible()==false){
            crear_retiro(9);
        }else if(row10.isVisible()==false){
            crear_retiro(10);
        }else if(row11.isVisible()==false){
            crear_retiro(11);
        }else if(row12.isVisible()==false){
            crear_retiro(12);
        }else if(row13.isVisible()==false){
            crear_retiro(13);
        }else if(row14.isVisible()==false){
            crear_retiro(14);
        }else if(row15.isVisible()==false){
            crear_retiro(15);
        }
    }

    /**
     * Builds the summary ticket in this order: header, business date with current time, terminal
     * name, cashier, one line per visible row, the total, then two signature blocks. The first
     * signature block is for the cashier and the second for the authorizing user. The ticket goes
     * to the printer prepared from the terminal's guest check setting.
     */
    @FXML
    private void btn_imprimir(ActionEvent event) throws SQLException, ParseException {
        String realizadopor = "";
        // If the name lookup throws NullPointerException, the second signature name prints blank.
        // A non-numeric id raises NumberFormatException, which is not caught and ends the handler
        // before anything prints.
        try {
            realizadopor = pos.posO.getCursores().GetUsuario(Integer.valueOf(idusuarioautorizo)).getNombres();
        } catch (NullPointerException e) {
        }
        objetoPrinter op = pos.posO.getPosScreen().preparar_objetoPrinter(pos.posO.getTerminal().getGuestChek());
        ArrayList<Row_print> Rows = new ArrayList<>();
        // The same separator object is added both before and after the title, so its style applies
        // to both lines. The variable is reassigned later for the closing separator.
        Row_print row = new Row_print("============================================");
        row.setNegrito(false);
        row.setAliniacion(row.Aliniacion_Centro);
        row.setFont("FontA");
        Rows.add(row);
        // The title is the translated word with a literal "s" appended to make it plural. The
        // plural form itself is not translated.
        Row_print rowtt = new Row_print(pos.idioma.traducir("Retiro") + "s");
        rowtt.setNegrito(true);
        rowtt.setAliniacion(rowtt.Aliniacion_Centro);
        rowtt.setFont("Fontc");
        Rows.add(rowtt);
        Rows.add(row);
        Rows.add(new Row_print(""));
        // The business date, formatted with the configured date format, followed by the current
        // clock time.
        Row_print rowf = new Row_print(pos.idioma.traducir("Fecha")+ ":" + FECHAS.FechaNegocioString_DATE_FORMAT(pos.posO.getCursores().getVariables().var.getFormatoFecha())+" "+FECHAS.HoraActual());
        rowf.setNegrito(false);
        rowf.setAliniacion(rowf.Aliniacion_Centro);
        rowf.setFont("FontA");
        Rows.add(rowf);
        Rows.add(new Row_print(""));
        Row_print rowt = new Row_print(pos.posO.getTerminal().getNombre());
        rowt.setNegrito(false);
        rowt.setAliniacion(rowt.Aliniacion_Centro);
        rowt.setFont("FontB");
        Rows.add(rowt);
        Rows.add(new Row_print(""));
        Row_print rowtc = new Row_print(lbl_cajero.getText());
        rowtc.setNegrito(false);
        rowtc.setAliniacion(rowtc.Aliniacion_Centro);
        rowtc.setFont("Fontc");
        Rows.add(rowtc);
        Row_print rowtc2 = new Row_print(lbl_nombre_cajero_.getText());
        rowtc2.setNegrito(false);
        rowtc2.setAliniacion(rowtc2.Aliniacion_Centro);
        rowtc2.setFont("FontB");
        Rows.add(rowtc2);
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        // Rows print in slot order and only when visible, matching the rows that totalizar counts.
        // Each row's performed-by text is trimmed before Agregar_detalle_Row decides whether to
        // fall back to the authorizing user's name.
        if (row1.isVisible()) {
            Agregar_detalle_Row(Rows, 1,lbl_realizadopor1.getText().trim());
        }
        if (row2.isVisible()) {
            Agregar_detalle_Row(Rows, 2,lbl_realizadopor2.getText().trim());
        }
        if (row3.isVisible()) {
            Agregar_detalle_Row(Rows, 3,lbl_realizadopor3.getText().trim());
        }
        if (row4.isVisible()) {
            Agregar_detalle_Row(Rows, 4,lbl_realizadopor4.getText().trim());
        }
        if (row5.isVisible()) {
            Agregar_detalle_Row(Rows, 5,lbl_realizadopor5.getText().trim());
        }
        if (row6.isVisible()) {
            Agregar_detalle_Row(Rows, 6,lbl_realizadopor6.getText().trim());
        }
        if (row7.isVisible()) {
            Agregar_detalle_Row(Rows, 7,lbl_realizadopor7.getText().trim());
        }
        if (row8.isVisible()) {
            Agregar_detalle_Row(Rows, 8,lbl_realizadopor8.getText().trim());
        }
        if (row9.isVisible()) {
            Agregar_detalle_Row(Rows, 9,lbl_realizadopor9.getText().trim());
        }
        if (row10.isVisible()) {
            Agregar_detalle_Row(Rows, 10,lbl_realizadopor10.getText().trim());
        }
        if (row11.isVisible()) {
            Agregar_detalle_Row(Rows, 11,lbl_realizadopor11.getText().trim());
        }
        if (row12.isVisible()) {
            Agregar_detalle_Row(Rows, 12,lbl_realizadopor12.getText().trim());
        }
        if (row13.isVisible()) {
            Agregar_detalle_Row(Rows, 13,lbl_realizadopor13.getText().trim());
        }
        if (row14.isVisible()) {
            Agregar_detalle_Row(Rows, 14,lbl_realizadopor14.getText().trim());
        }
        if (row15.isVisible()) {
            Agregar_detalle_Row(Rows, 15,lbl_realizadopor15.getText().trim());
        }
        // This row sets only the fourth text slot, so the dash rule lands in the same slot as the
        // amounts above it.
        Row_print rtotall = new Row_print("");
        rtotall.setTexto4("--------");
        Rows.add(rtotall);
        // The total is taken from lbl_total, so the printed line carries the "Total: " prefix,
        // aligned right.
        Row_print rtotal = new Row_print(lbl_total.getText());
        rtotal.setAliniacion(rtotal.Aliniacion_derecha);
        rtotal.setFont("FontA");
        Rows.add(rtotal);
        // The blank rows leave room for a handwritten signature above the line that follows.
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Row_print rowfirma = new Row_print(pos.idioma.traducir("Firma") + ":________________________");
        rowfirma.setNegrito(false);
        rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
        rowfirma.setFont("FontA");
        Rows.add(rowfirma);
        Row_print rowtc2f = new Row_print(lbl_nombre_cajero_.getText());
        rowtc2f.setNegrito(false);
        rowtc2f.setAliniacion(rowtc2f.Aliniacion_Centro);
        rowtc2f.setFont("FontA");
        Rows.add(rowtc2f);
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Row_print rowfirmaf = new Row_print(pos.idioma.traducir("Firma") + ":________________________");
        rowfirmaf.setNegrito(false);
        rowfirmaf.setAliniacion(rowfirmaf.Aliniacion_Centro);
        rowfirmaf.setFont("FontA");
        Rows.add(rowfirmaf);
        // The second signature names the authorizing user looked up at the start of this method,
        // not the per-row users.
        Row_print rowtc2fr = new Row_print(realizadopor);
        rowtc2fr.setNegrito(false);
        rowtc2fr.setAliniacion(rowtc2fr.Aliniacion_Centro);
        rowtc2fr.setFont("FontA");
        Rows.add(rowtc2fr);
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        row = new Row_print("============================================");
        row.setNegrito(false);
        row.setAliniacion(row.Aliniacion_Centro);
        row.setFont("FontA");
        Rows.add(row);
        // The job receives the rows, the prepared printer, the terminal id as text and the
        // terminal's small-font-only flag. The company-name header is switched off for this
        // ticket.
        TrabajoImpresion job = new TrabajoImpresion(Rows, op, pos.posO.getTerminal().getId().toString(), pos.posO.getTerminal().isSolofuentesmall(), false);
        job.Imprimir_Nombre_Empresa(false);
        job.realizar_impresion();
    }

    /**
     * Closes the window holding this screen. Nothing is saved here, because each add or edit
     * writes to the database when it is made.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
    
    /**
     * Entry point the opener calls after loading the FXML. It stores the context and fills all
     * rows from tc; a null tc makes actualizar_tc fetch the record by cashier and terminal.
     */
    public void recibe_pos(pos pos,TerminalCajero tc,Idnombre cajero,String idusuarioautorizo) throws SQLException{
        this.tc=tc;
        this.idusuarioautorizo=idusuarioautorizo;
        lbl_nombre_cajero_.setText(cajero.getNombre());
        lbl_cajero.setText(pos.getIdioma().traducir("Cajero"));
        this.cajeroasignado=cajero;
        this.pos=pos;
        // Must stay after the assignments above, because actualizar_tc reads this.pos and
        // cajeroasignado, and its null path uses both to query the database.
        actualizar_tc(tc);
       
    }
    
    /**
     * Fills one row from one slot of the record. A slot counts as used only when its time text is
     * non-blank. Otherwise the row is hidden and its old label text stays in place; totalizar and
     * the print code ignore that text because they check visibility first.
     */
    private void actualiza_row(HBox row,Label lbl_hora,Label lbl_monto,Label lbl_realizadopor,int iduser,double retiro,String tiempo,String realizadopor){
        if(tiempo.trim().isEmpty()==false){
            row.setVisible(true);
            lbl_hora.setText(tiempo);
            String valor = "";
            // Formats the amount with two decimals under Locale.ROOT, so 1234.5 becomes "1234.50"
            // with a dot in any locale. totalizar parses this text back with Double.valueOf, which
            // needs the dot.
            String formato = "%." + String.valueOf(2) + "f";
            valor = String.format(Locale.ROOT, formato, retiro);
            lbl_monto.setText(valor);
            // The performed-by name is shown only when the slot's user id is positive. For an id
            // of zero or less, the label is cleared.
            if(iduser>0){
                try {
                    
                       lbl_realizadopor.setText(realizadopor);
                    } catch (NullPointerException ex) {
                        lbl_realizadopor.setText("");
                }
            }else{
                 lbl_realizadopor.setText("");
            }
        }else{
            row.setVisible(false);
        }
    }
    
    /**
     * Sums the amounts of visible rows by parsing their label text. For example, visible rows
     * showing "100.00" and "50.25" give 150.25, which is written through the rounding helper after
     * "Total: ". A visible row whose label is not a number raises NumberFormatException.
     */
    private void totalizar(){
        double total=0d;
        if(row1.isVisible()){
            total+=Double.valueOf(lbl_monto1.getText());
        }
        if(row2.isVisible()){
            total+=Double.valueOf(lbl_monto2.getText());
        }
        if(row3.isVisible()){
            total+=Double.valueOf(lbl_monto3.getText());
        }
        if(row4.isVisible()){
            total+=Double.valueOf(lbl_monto4.getText());
        }
        if(row5.isVisible()){
            total+=Double.valueOf(lbl_monto5.getText());
        }
        if(row6.isVisible()){
            total+=Double.valueOf(lbl_monto6.getText());
        }
        if(row7.isVisible()){
            total+=Double.valueOf(lbl_monto7.getText());
        }
        if(row8.isVisible()){
            total+=Double.valueOf(lbl_monto8.getText());
        }
        if(row9.isVisible()){
            total+=Double.valueOf(lbl_monto9.getText());
        }
        if(row10.isVisible()){
            total+=Double.valueOf(lbl_monto10.getText());
        }
        if(row11.isVisible()){
            total+=Double.valueOf(lbl_monto11.getText());
        }
        if(row12.isVisible()){
            total+=Double.valueOf(lbl_monto12.getText());
        }
        if(row13.isVisible()){
            total+=Double.valueOf(lbl_monto13.getText());
        }
        if(row14.isVisible()){
            total+=Double.valueOf(lbl_monto14.getText());
        }
        if(row15.isVisible()){
            total+=Double.valueOf(lbl_monto15.getText());
        }
        this.lbl_total.setText("Total: "+pos.utiliti.redondear_double_2_decimales_texto(total));
             
    }
   
    
    /**
     * Builds a ticket for a single withdrawal from the given hour, amount and user text. It
     * contains a title with the hour, the print date and time, the terminal, the cashier, the user
     * who made the withdrawal, and the amount framed with the currency symbol. It ends with
     * signature blocks for the cashier and that user. The layout and print job settings match
     * btn_imprimir.
     */
    private void imprimir_retiro(String hora,String monto,String realizadopor) throws SQLException, ParseException{
        objetoPrinter op = pos.posO.getPosScreen().preparar_objetoPrinter(pos.posO.getTerminal().getGuestChek());
        ArrayList<Row_print> Rows = new ArrayList<>();
        Row_print row = new Row_print("============================================");
        row.setNegrito(false);
        row.setAliniacion(row.Aliniacion_Centro);
        row.setFont("FontA");
        Rows.add(row);
        Row_print rowtt = new Row_print(pos.idioma.traducir("Retiro") + " | "+hora);
        rowtt.setNegrito(true);
        rowtt.setAliniacion(rowtt.Aliniacion_Centro);
        rowtt.setFont("Fontc");
        Rows.add(rowtt);
        Rows.add(row);
        
        Rows.add(new Row_print(""));
        Row_print rowf = new Row_print(pos.idioma.traducir("Fecha") + ":"+FECHAS.FechaNegocioString_DATE_FORMAT(pos.posO.getCursores().getVariables().var.getFormatoFecha())+" "+FECHAS.HoraActual());
        rowf.setNegrito(false);
        rowf.setAliniacion(rowf.Aliniacion_Centro);
        rowf.setFont("FontA");
        Rows.add(rowf);
        Rows.add(new Row_print(""));
        Row_print rowt = new Row_print(pos.posO.getTerminal().getNombre());
        rowt.setNegrito(false);
        rowt.setAliniacion(rowt.Aliniacion_Centro);
        rowt.setFont("FontB");
        Rows.add(rowt);
        Rows.add(new Row_print(""));
        Row_print rowtc = new Row_print(lbl_cajero.getText());
        rowtc.setNegrito(false);
        rowtc.setAliniacion(rowtc.Aliniacion_Centro);
        rowtc.setFont("Fontc");
        Rows.add(rowtc);
        Row_print rowtc2 = new Row_print(lbl_nombre_cajero_.getText());
        rowtc2.setNegrito(false);
        rowtc2.setAliniacion(rowtc2.Aliniacion_Centro);
        rowtc2.setFont("FontB");
        Rows.add(rowtc2);
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        // The caption is the current text of the lbl_realizadopor label, and the passed user name
        // prints beneath it.
        Row_print rowtca = new Row_print(lbl_realizadopor.getText());
        rowtca.setNegrito(false);
        rowtca.setAliniacion(rowtca.Aliniacion_Centro);
        rowtca.setFont("Fontc");
        Rows.add(rowtca);
        Row_print rowtc2a = new Row_print(realizadopor);
        rowtc2a.setNegrito(false);
        rowtc2a.setAliniacion(rowtc2a.Aliniacion_Centro);
        rowtc2a.setFont("FontB");
        Rows.add(rowtc2a);
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        // The amount is framed with the configured currency symbol; a symbol "$" and amount
        // "25.00" give "<< $ 25.00 >>".
        Row_print rowtv = new Row_print("<< " + pos.posO.getCursores().getVariables().var.getSimboloMoneda() + " "+monto+" >>");
        rowtv.setNegrito(false);
        rowtv.setAliniacion(rowtv.Aliniacion_Centro);
        rowtv.setFont("Fontc");
        Rows.add(rowtv);
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Row_print rowfirma = new Row_print(pos.idioma.traducir("Firma") + ":________________________");
        rowfirma.setNegrito(false);
        rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
        rowfirma.setFont("FontA");
        Rows.add(rowfirma);
        Row_print rowtc2f = new Row_print(lbl_nombre_cajero_.getText());
        rowtc2f.setNegrito(false);
        rowtc2f.setAliniacion(rowtc2f.Aliniacion_Centro);
        rowtc2f.setFont("FontA");
        Rows.add(rowtc2f);
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Row_print rowfirmaf = new Row_print(pos.idioma.traducir("Firma") + ":________________________");
        rowfirmaf.setNegrito(false);
        rowfirmaf.setAliniacion(rowfirmaf.Aliniacion_Centro);
        rowfirmaf.setFont("FontA");
        Rows.add(rowfirmaf);
        Row_print rowtc2fr = new Row_print(realizadopor);
        rowtc2fr.setNegrito(false);
        rowtc2fr.setAliniacion(rowtc2fr.Aliniacion_Centro);
        rowtc2fr.setFont("FontA");
        Rows.add(rowtc2fr);
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        row = new Row_print("============================================");
        row.setNegrito(false);
        row.setAliniacion(row.Aliniacion_Centro);
        row.setFont("FontA");
        Rows.add(row);
        TrabajoImpresion job = new TrabajoImpresion(Rows, op, pos.posO.getTerminal().getId().toString(), pos.posO.getTerminal().isSolofuentesmall(), false);
        job.Imprimir_Nombre_Empresa(false);
        job.realizar_impresion();
       
    }
    
    /**
     * Reloads the screen from a TerminalCajero. Given null, it fetches the assignment for
     * cajeroasignado on this terminal and stores it in the tc field; this is how crear_retiro and
     * editar pick up their own writes. Each slot's user name is looked up before its row is
     * filled, and totalizar then recomputes the total.
     */
    private void actualizar_tc(TerminalCajero tc) throws SQLException{
        if(tc==null){
            System.out.println("creando tc porque era null.");
            // The cashier id is parsed with Integer.valueOf, so it must be numeric text.
            tc = SQL.existe_asignacion_cajero(Integer.valueOf(cajeroasignado.getId()), pos.posO.getTerminal().getId());
            this.tc=tc;
        }
        String usuario = "";
        // Each name lookup is wrapped so that a NullPointerException from it does not stop the
        // reload of the remaining slots.
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser1()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row1,lbl_hora1,lbl_monto1,lbl_realizadopor1,tc.getIduser1(),tc.getRetiro1().doubleValue(),tc.getTretiro1(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser2()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row2,lbl_hora2,lbl_monto2,lbl_realizadopor2,tc.getIduser2(),tc.getRetiro2().doubleValue(),tc.getTretiro2(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser3()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row3,lbl_hora3,lbl_monto3,lbl_realizadopor3,tc.getIduser3(),tc.getRetiro3().doubleValue(),tc.getTretiro3(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser4()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row4,lbl_hora4,lbl_monto4,lbl_realizadopor4,tc.getIduser4(),tc.getRetiro4().doubleValue(),tc.getTretiro4(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser5()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row5,lbl_hora5,lbl_monto5,lbl_realizadopor5,tc.getIduser5(),tc.getRetiro5().doubleValue(),tc.getTretiro5(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser6()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row6,lbl_hora6,lbl_monto6,lbl_realizadopor6,tc.getIduser6(),tc.getRetiro6().doubleValue(),tc.getTretiro6(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser7()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row7,lbl_hora7,lbl_monto7,lbl_realizadopor7,tc.getIduser7(),tc.getRetiro7().doubleValue(),tc.getTretiro7(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser8()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row8,lbl_hora8,lbl_monto8,lbl_realizadopor8,tc.getIduser8(),tc.getRetiro8().doubleValue(),tc.getTretiro8(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser9()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row9,lbl_hora9,lbl_monto9,lbl_realizadopor9,tc.getIduser9(),tc.getRetiro9().doubleValue(),tc.getTretiro9(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser10()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row10,lbl_hora10,lbl_monto10,lbl_realizadopor10,tc.getIduser10(),tc.getRetiro10().doubleValue(),tc.getTretiro10(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser11()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row11,lbl_hora11,lbl_monto11,lbl_realizadopor11,tc.getIduser11(),tc.getRetiro11().doubleValue(),tc.getTretiro11(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser12()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row12,lbl_hora12,lbl_monto12,lbl_realizadopor12,tc.getIduser12(),tc.getRetiro12().doubleValue(),tc.getTretiro12(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser13()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row13,lbl_hora13,lbl_monto13,lbl_realizadopor13,tc.getIduser13(),tc.getRetiro13().doubleValue(),tc.getTretiro13(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser14()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row14,lbl_hora14,lbl_monto14,lbl_realizadopor14,tc.getIduser14(),tc.getRetiro14().doubleValue(),tc.getTretiro14(),usuario);
        try {
                usuario = pos.posO.getCursores().GetUsuario(tc.getIduser15()).getNombres();
            } catch (NullPointerException ex) {
        }
        actualiza_row(row15,lbl_hora15,lbl_monto15,lbl_realizadopor15,tc.getIduser15(),tc.getRetiro15().doubleValue(),tc.getTretiro15(),usuario);
        // Runs only after all fifteen rows have their visibility set, since totalizar reads
        // visibility to decide which amounts to add.
        totalizar();
    }
    
    /**
     * Replaces the amount in slot i. It asks for a value, shows it at once, writes it to retiroN,
     * logs the old and new values with the authorizing user in terminal_cajero_ediciones, then
     * reloads. An empty answer changes nothing. An IOException or SQLException is logged and ends
     * the edit, keeping whatever steps had already run.
     */
    private void editar(int i,Label lbl_monto){
        // Read before the label is overwritten, so the log entry keeps the value shown before the
        // edit.
        String valoranterior =lbl_monto.getText();
        // Keeps the last eight characters of the current date-time label as the edit hour, so a
        // label ending in 14:05:33 yields "14:05:33". The label needs at least eight characters
        // for substring.
        String hora = FECHAS.Fecha_Hora_Actual_Label(pos.posO.getCursores().getVariables().var.getFormatoFecha());
        hora=hora.substring(hora.length() -8);
        String monto;
        try {
            monto = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Ingrese_valor_retiro"));
            if (monto.isEmpty() == false) {
                // The entered text goes through ConvertirPrecio, and the converted text is what
                // gets both displayed and written to the column.
                monto = pos.utiliti.ConvertirPrecio(monto);
                lbl_monto.setText(monto);
                // The calling handlers pass i from 1 to 15, giving column names retiro1 to
                // retiro15.
                String campo="retiro"+i;
                // Updates only records with this terminal, this cashier assignment and a positive
                // id.
                SQL.EjecucionVD("update ventasdiarias.terminal_cajero set "+campo+"='"+monto+"' where id_terminal='"+pos.posO.getTerminal().getId()+"' and id>0 and id_cajero_asignado='"+cajeroasignado.getId()+"'");
                String nombreusuario="";
                try {
                    nombreusuario = pos.posO.getCursores().GetUsuario(Integer.valueOf(idusuarioautorizo)).getNombres();
                } catch (NullPointerException e) {
                }
                // escape the user name so quotes in it cannot break the statement
                if (nombreusuario != null) {
                    nombreusuario = nombreusuario.replace("\\", "\\\\").replace("'", "''");
                }
                String insert="insert into ventasdiarias.terminal_cajero_ediciones (id_terminal_cajero,num_retiro,hora,valor_anterior,nuevo_valor,idusuario,nombreusuario) values ('";
                // tc is the record stored by the last reload, which recibe_pos triggers before any
                // edit button can be used.
                insert+=tc.getId()+"','";
                insert+=i+"','";
                insert+=hora+"','";
                insert+=valoranterior+"','";
                insert+=monto+"','";
                insert+=idusuarioautorizo+"','";
                insert+=nombreusuario+"');";
                SQL.EjecucionVD(insert);
                // Passing null forces a fresh database read, so the rows show the stored values
                // re-formatted to two decimals.
                actualizar_tc(null);
            }
        } catch (IOException ex) {
            Logger.getLogger(pos_retiros_parciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(pos_retiros_parciales.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Records a new withdrawal in slot i by setting retiroN, tretiroN and iduserN. Writing
     * tretiroN is what makes the row visible after the reload, since actualiza_row shows a slot
     * only when its time is non-blank. Prompting, hour extraction and empty-input handling match
     * editar, but no edit log entry is written.
     */
    private void crear_retiro(int i){
        String retiro="retiro"+i;
        String tretiro="tretiro"+i;
        String iduser="iduser"+i;
        String hora = FECHAS.Fecha_Hora_Actual_Label(pos.posO.getCursores().getVariables().var.getFormatoFecha());
        hora=hora.substring(hora.length() -8);
        String monto;
        try {
            monto = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Ingrese_valor_retiro"));
            if (monto.isEmpty() == false) {
                monto = pos.utiliti.ConvertirPrecio(monto);
                // The amount, the time and the authorizing user id are written together in a
                // single update statement.
                SQL.Ejecucion("update ventasdiarias.terminal_cajero set "+retiro+"='"+monto+"',"+tretiro+"='"+hora+"',"+iduser+"='"+idusuarioautorizo+"' where id_terminal='"+pos.posO.getTerminal().getId()+"' and id>0 and id_cajero_asignado='"+cajeroasignado.getId()+"'");
                actualizar_tc(null);
            }
        } catch (IOException ex) {
            Logger.getLogger(pos_retiros_parciales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(pos_retiros_parciales.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Appends one detail line for slot i to Rows. The user name, hour and amount go into text
     * slots 1, 3 and 4 of a Row_print. A trimmed name longer than 15 characters is cut to its
     * first 14, so a 20-character name prints 14 characters while a 15-character one prints whole.
     * An i outside 1 to 15 adds nothing.
     */
    private void Agregar_detalle_Row(ArrayList<Row_print> Rows,int i,String nombreusuario) {
        // The name is blank when actualiza_row cleared the label, as it does for a user id of zero
        // or less. In that case the authorizing user's name stands in.
        if (nombreusuario.trim().isEmpty()) {
            try {
                nombreusuario = pos.posO.getCursores().GetUsuario(Integer.valueOf(idusuarioautorizo)).getNombres();
            } catch (NullPointerException e) {
            }
        }
        if (nombreusuario.trim().length() > 15) {
            nombreusuario = nombreusuario.trim().substring(0, 14);
        }
        if (i == 1) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora1.getText());
            row.setTexto4(lbl_monto1.getText());
            Rows.add(row);
        }
        if (i == 2) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora2.getText());
            row.setTexto4(lbl_monto2.getText());
            Rows.add(row);
        }
        if (i == 3) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora3.getText());
            row.setTexto4(lbl_monto3.getText());
            Rows.add(row);
        }
        if (i == 4) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora4.getText());
            row.setTexto4(lbl_monto4.getText());
            Rows.add(row);
        }
        if (i == 5) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora5.getText());
            row.setTexto4(lbl_monto5.getText());
            Rows.add(row);
        }
        if (i == 6) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora6.getText());
            row.setTexto4(lbl_monto6.getText());
            Rows.add(row);
        }
        if (i == 7) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora7.getText());
            row.setTexto4(lbl_monto7.getText());
            Rows.add(row);
        }
        if (i == 8) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora8.getText());
            row.setTexto4(lbl_monto8.getText());
            Rows.add(row);
        }
        if (i == 9) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora9.getText());
            row.setTexto4(lbl_monto9.getText());
            Rows.add(row);
        }
        if (i == 10) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora10.getText());
            row.setTexto4(lbl_monto10.getText());
            Rows.add(row);
        }
        if (i == 11) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora11.getText());
            row.setTexto4(lbl_monto11.getText());
            Rows.add(row);
        }
        if (i == 12) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora12.getText());
            row.setTexto4(lbl_monto12.getText());
            Rows.add(row);
        }
        if (i == 13) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora13.getText());
            row.setTexto4(lbl_monto13.getText());
            Rows.add(row);
        }
        if (i == 14) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora14.getText());
            row.setTexto4(lbl_monto14.getText());
            Rows.add(row);
        }
        if (i == 15) {
            Row_print row = new Row_print("");
            row.setTexto(nombreusuario);
            row.setTexto3(lbl_hora15.getText());
            row.setTexto4(lbl_monto15.getText());
            Rows.add(row);
        }
        
    
    }
    
    
}
