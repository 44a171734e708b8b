/*
 * Lets the user pick an order type from up to ten buttons and reports the choice to a
 * pos_hist_transacciones instance. recibe_utiliti must run first. It translates the title and the
 * cancel caption, shows only the slots 1 to 10 for which the cursors return an order type, and
 * then stores the pos and his references. Each numbered button handler passes its slot number and
 * trimmed caption to his.recibe_tipo_orden and then closes the window. The cancel button passes 0
 * and an empty string instead.
 */
package Controlador;

import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class Pos_select_orderType implements Initializable {

    // <editor-fold defaultstate="collapsed" desc="Variables">
    @FXML private Button ot1;
    @FXML private Button ot2;
    @FXML private Button ot3;
    @FXML private Button ot4;
    @FXML private Button ot5;
    @FXML private Button ot6;
    @FXML private Button ot7;
    @FXML private Button ot8;
    @FXML private Button ot9;
    @FXML private Button ot10;
    @FXML private Button otnull;
    @FXML private Label lbl_titulo;
    /**
     * Receives the chosen order type. It stays null until recibe_utiliti runs, so a click before
     * that call throws NullPointerException.
     */
    private pos_hist_transacciones his;
    private pos pos;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Initializable">
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Botones">
    @FXML
    private void ot1(ActionEvent event) throws SQLException, ParseException {
        // The slot number and the caption that recibe_utiliti set from that slot's type name go
        // out together. For example, if slot 3 holds a type named Delivery, ot3 sends (3,
        // "Delivery"). The window closes only after recibe_tipo_orden returns; if that call
        // throws, the exception propagates and the dialog stays open.
        his.recibe_tipo_orden(1,ot1.getText().trim());
        cerrar();
    }

    @FXML
    private void ot2(ActionEvent event) throws SQLException, ParseException {
        his.recibe_tipo_orden(2,ot2.getText().trim());
        cerrar();
    }

    @FXML
    private void ot3(ActionEvent event) throws SQLException, ParseException {
        his.recibe_tipo_orden(3,ot3.getText().trim());
        cerrar();
    }

    @FXML
    private void ot4(ActionEvent event) throws SQLException, ParseException {
        his.recibe_tipo_orden(4,ot4.getText().trim());
        cerrar();
    }

    @FXML
    private void ot5(ActionEvent event) throws SQLException, ParseException {
        his.recibe_tipo_orden(5,ot5.getText().trim());
        cerrar();
    }

    @FXML
    private void ot6(ActionEvent event) throws SQLException, ParseException {
        his.recibe_tipo_orden(6,ot6.getText().trim());
        cerrar();
    }

    @FXML
    private void ot7(ActionEvent event) throws SQLException, ParseException {
        his.recibe_tipo_orden(7,ot7.getText().trim());
        cerrar();
    }

    @FXML
    private void ot8(ActionEvent event) throws SQLException, ParseException {
        his.recibe_tipo_orden(8,ot8.getText().trim());
        cerrar();
    }

    @FXML
    private void ot9(ActionEvent event) throws SQLException, ParseException {
        his.recibe_tipo_orden(9,ot9.getText().trim());
        cerrar();
    }

    @FXML
    private void ot10(ActionEvent event) throws SQLException, ParseException {
        his.recibe_tipo_orden(10,ot10.getText().trim());
        cerrar();
    }

    @FXML
    private void otnull(ActionEvent event) throws SQLException, ParseException {
        // This is the cancel path: it sends type number 0 and an empty name, a pair no numbered
        // button can produce because slots start at 1.
        his.recibe_tipo_orden(0,"");
        cerrar();
    }


    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="utiliti">
    void recibe_utiliti(pos pos,pos_hist_transacciones his) {
        lbl_titulo.setText(pos.getIdioma().traducir("Seleccione_tipo_de_orden"));
        otnull.setText(pos.getIdioma().traducir("Cancelar"));
        
        // All ten slots are hidden first, so any slot whose order type lookup returns null stays
        // hidden after the checks below.
        ot1.setVisible(false);
        ot2.setVisible(false);
        ot3.setVisible(false);
        ot4.setVisible(false);
        ot5.setVisible(false);
        ot6.setVisible(false);
        ot7.setVisible(false);
        ot8.setVisible(false);
        ot9.setVisible(false);
        ot10.setVisible(false);

        // Each slot n from 1 to 10 is shown and labelled with the name from GetTipoOrden(n) only
        // when that lookup is non-null. For example, with types only in slots 1 and 3, just ot1
        // and ot3 appear.
        if (pos.getPosO().getCursores().GetTipoOrden(1)!=null) {
            ot1.setVisible(true);
            ot1.setText(pos.getPosO().getCursores().GetTipoOrden(1).getNombre());
        }
        if (pos.getPosO().getCursores().GetTipoOrden(2)!=null) {
            ot2.setVisible(true);
            ot2.setText(pos.getPosO().getCursores().GetTipoOrden(2).getNombre());
        }
        if (pos.getPosO().getCursores().GetTipoOrden(3)!=null) {
            ot3.setVisible(true);
            ot3.setText(pos.getPosO().getCursores().GetTipoOrden(3).getNombre());
        }
        if (pos.getPosO().getCursores().GetTipoOrden(4)!=null) {
            ot4.setVisible(true);
            ot4.setText(pos.getPosO().getCursores().GetTipoOrden(4).getNombre());
        }
        if (pos.getPosO().getCursores().GetTipoOrden(5)!=null) {
            ot5.setVisible(true);
            ot5.setText(pos.getPosO().getCursores().GetTipoOrden(5).getNombre());
        }
        if (pos.getPosO().getCursores().GetTipoOrden(6)!=null) {
            ot6.setVisible(true);
            ot6.setText(pos.getPosO().getCursores().GetTipoOrden(6).getNombre());
        }
        if (pos.getPosO().getCursores().GetTipoOrden(7)!=null) {
            ot7.setVisible(true);
            ot7.setText(pos.getPosO().getCursores().GetTipoOrden(7).getNombre());
        }
        if (pos.getPosO().getCursores().GetTipoOrden(8)!=null) {
            ot8.setVisible(true);
            ot8.setText(pos.getPosO().getCursores().GetTipoOrden(8).getNombre());
        }
        if (pos.getPosO().getCursores().GetTipoOrden(9)!=null) {
            ot9.setVisible(true);
            ot9.setText(pos.getPosO().getCursores().GetTipoOrden(9).getNombre());
        }
        if (pos.getPosO().getCursores().GetTipoOrden(10)!=null) {
            ot10.setVisible(true);
            ot10.setText(pos.getPosO().getCursores().GetTipoOrden(10).getNombre());
        }

        // The references are stored last, after every lookup above has run. If a lookup throws,
        // his and pos stay unset.
        this.pos=pos;
        this.his=his;
    }
    private void cerrar() {
        // The window is reached through ot1, which works even when ot1 is hidden, because
        // invisible nodes remain part of the scene.
        Stage stage = (Stage) ot1.getScene().getWindow();//cierro la ventana
        stage.close();
    }
    // </editor-fold>
}
