/*
 * A JavaFX dialog controller that offers the payment methods read from the database as up to
 * nineteen buttons and reports the one clicked to pos_hist_transacciones.recibe_forma_de_pago
 * before closing its window. initialize hides every button, and recibe_utiliti must be called
 * afterward to translate the title and cancel label, keep the pos_hist_transacciones receiver, and
 * fill the buttons in the order SQL.Getformasdepago returns them. Each filled button's node id is
 * replaced with the payment method's id, and its click handler sends that id back with the
 * button's trimmed label. Cancel sends the id "0" with an empty name, so the receiver is called on
 * every exit path through a button.
 */
package Controlador;

import clases.Idnombre;

import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import mysql.SQL;

public class pos_select_formapagoController implements Initializable {

    @FXML
    private Button fpago1;

    @FXML
    private Button fpago2;

    @FXML
    private Button fpago3;

    @FXML
    private Button fpago4;

    @FXML
    private Button fpago5;

    @FXML
    private Button fpago6;

    @FXML
    private Button fpago7;

    @FXML
    private Button fpago8;

    @FXML
    private Button fpago9;

    @FXML
    private Button fpago10;

    @FXML
    private Button fpago11;

    @FXML
    private Button fpago12;

    @FXML
    private Button fpago13;

    @FXML
    private Button fpago14;

    @FXML
    private Button fpago15;

    @FXML
    private Button fpago16;

    @FXML
    private Button fpago17;

    @FXML
    private Button fpago18;

    @FXML
    private Button fpago19;

    @FXML
    private Button cmd_cancelar;

    private pos pos;


    /**
     * The receiver of the chosen payment method; every click handler, cancel included, calls it,
     * so recibe_utiliti has to run before any button can be pressed.
     */
    private pos_hist_transacciones his;

    @FXML
    private Label lbl_titulo;

    /**
     * One-based number of the next button slot to fill. Being a field, it can be incremented from
     * inside the forEach lambda in recibe_utiliti, which a local variable could not be.
     */
    private int usado = 1;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // All nineteen start hidden so that slots with no payment method stay invisible;
        // recibe_utiliti shows only the slots it fills.
        fpago1.setVisible(false);
        fpago2.setVisible(false);
        fpago3.setVisible(false);
        fpago4.setVisible(false);
        fpago5.setVisible(false);
        fpago6.setVisible(false);
        fpago7.setVisible(false);
        fpago8.setVisible(false);
        fpago9.setVisible(false);
        fpago10.setVisible(false);
        fpago11.setVisible(false);
        fpago12.setVisible(false);
        fpago13.setVisible(false);
        fpago14.setVisible(false);
        fpago15.setVisible(false);
        fpago16.setVisible(false);
        fpago17.setVisible(false);
        fpago18.setVisible(false);
        fpago19.setVisible(false);
    }

    void recibe_utiliti(pos posRef, pos_hist_transacciones his ) {

        // Title and cancel texts come from the pos language object, so they follow the configured
        // language rather than the FXML text.
        lbl_titulo.setText(posRef.getIdioma().traducir("Seleccione_forma_pago"));
        cmd_cancelar.setText(posRef.getIdioma().traducir("Cancelar"));
        this.his = his;
        pos = posRef;




        // The payment list comes from the database; the label shown is not taken from the list
        // entry but looked up through the pos cursors by the entry's id parsed as an integer, so a
        // non-numeric id would make Integer.valueOf throw NumberFormatException.
        ArrayList<Idnombre> pagos =  SQL.Getformasdepago();
        pagos.forEach((pago) -> {
            // usado picks the slot for the current entry. With three payment methods, slots 1 to 3
            // are filled and 4 to 19 stay hidden; with twenty-one, no case matches the 20th and
            // 21st, so those two get no button while usado keeps counting.
            switch (usado){
                case 1:
                    // The button's JavaFX node id is overwritten with the payment id; the click
                    // handler reads it back with getId, so the node no longer carries its FXML id
                    // after this call.
                    fpago1.setId(pago.getId());
                    fpago1.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago1.setVisible(true);
                    break;
                case 2:
                    fpago2.setId(pago.getId());
                    fpago2.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago2.setVisible(true);
                    break;
                case 3:
                    fpago3.setId(pago.getId());
                    fpago3.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago3.setVisible(true);
                    break;
                case 4:
                    fpago4.setId(pago.getId());
                    fpago4.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago4.setVisible(true);
                    break;
                case 5:
                    fpago5.setId(pago.getId());
                    fpago5.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago5.setVisible(true);
                    break;
                case 6:
                    fpago6.setId(pago.getId());
                    fpago6.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago6.setVisible(true);
                    break;
                case 7:
                    fpago7.setId(pago.getId());
                    fpago7.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago7.setVisible(true);
                    break;
                case 8:
                    fpago8.setId(pago.getId());
                    fpago8.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago8.setVisible(true);
                    break;
                case 9:
                    fpago9.setId(pago.getId());
                    fpago9.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago9.setVisible(true);
                    break;
                case 10:
                    fpago10.setId(pago.getId());
                    fpago10.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago10.setVisible(true);
                    break;
                case 11:
                    fpago11.setId(pago.getId());
                    fpago11.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago11.setVisible(true);
                    break;
                case 12:
                    fpago12.setId(pago.getId());
                    fpago12.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago12.setVisible(true);
                    break;
                case 13:
                    fpago13.setId(pago.getId());
                    fpago13.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago13.setVisible(true);
                    break;
                case 14:
                    fpago14.setId(pago.getId());
                    fpago14.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago14.setVisible(true);
                    break;
                case 15:
                    fpago15.setId(pago.getId());
                    fpago15.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago15.setVisible(true);
                    break;
                case 16:
                    fpago16.setId(pago.getId());
                    fpago16.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago16.setVisible(true);
                    break;
                case 17:
                    fpago17.setId(pago.getId());
                    fpago17.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago17.setVisible(true);
                    break;
                case 18:
                    fpago18.setId(pago.getId());
                    fpago18.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago18.setVisible(true);
                    break;
                case 19:
                    fpago19.setId(pago.getId());
                    fpago19.setText( posRef.getPosO().getCursores().GetFormaPago(Integer.valueOf(pago.getId())).getNombre());
                    fpago19.setVisible(true);
                    break;

            }
            // Incremented once per entry after the switch, so the entries map in order onto slots
            // 1, 2, 3 and so on.
            usado++;
        });

    }

    @FXML
    private void fpago1(ActionEvent event) throws SQLException, ParseException {
        

        // Sends the payment id stored in this button's node id and its trimmed label. If
        // recibe_forma_de_pago throws, the exception propagates and cerrar is not reached, so the
        // dialog stays open; the other eighteen handlers work the same way.
        his.recibe_forma_de_pago( fpago1.getId(),  fpago1.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago2(ActionEvent event) throws SQLException, ParseException {
        
        his.recibe_forma_de_pago(fpago2.getId(),  fpago2.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago3(ActionEvent event) throws SQLException, ParseException {
        
        
        his.recibe_forma_de_pago(fpago3.getId(),  fpago3.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago4(ActionEvent event) throws SQLException, ParseException {
        
        
        his.recibe_forma_de_pago(fpago4.getId(),  fpago4.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago5(ActionEvent event) throws SQLException, ParseException {
       
        
        his.recibe_forma_de_pago(fpago5.getId(),  fpago5.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago6(ActionEvent event) throws SQLException, ParseException {
        
        his.recibe_forma_de_pago(fpago6.getId(),  fpago6.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago7(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago7.getId(),  fpago7.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago8(ActionEvent event) throws SQLException, ParseException {
        // Slot 8 follows the same pattern: id and trimmed label from this button, then the window
        // closes.
        his.recibe_forma_de_pago(fpago8.getId(), fpago8.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago9(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago9.getId(),  fpago9.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago10(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago10.getId(),  fpago10.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago11(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago11.getId(),  fpago11.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago12(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago12.getId(),  fpago12.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago13(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago13.getId(),  fpago13.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago14(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago14.getId(),  fpago14.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago15(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago15.getId(),  fpago15.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago16(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago16.getId(),  fpago16.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago17(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago17.getId(),  fpago17.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago18(ActionEvent event) throws SQLException, ParseException {
        his.recibe_forma_de_pago(fpago18.getId(),  fpago18.getText().trim());
        cerrar();
    }

    @FXML
    private void fpago19(ActionEvent event) throws SQLException, ParseException {
        // The last slot; payment methods beyond the nineteenth have no handler or button.
        his.recibe_forma_de_pago(fpago19.getId(),  fpago19.getText().trim());
        cerrar();
    }

    @FXML
    private void cmd_cancelar(ActionEvent event)  throws SQLException, ParseException  {

        // Cancel sends the id "0" and an empty name in place of a real selection, so the receiver
        // can tell a cancel from a choice by these values.
        his.recibe_forma_de_pago("0","");
        cerrar();
    }

    
    
/**
 * Reaches the Stage through cmd_cancelar's scene; any node of this dialog would lead to the same
 * window.
 */
private void cerrar(){

    Stage stage = (Stage) cmd_cancelar.getScene().getWindow();
    stage.close();
}

}
