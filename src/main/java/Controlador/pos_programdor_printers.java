/*
 * Controls a modal dialog that sets the ten printer flags of one item. pos_btn must be called
 * first: it stores the button and the pos object, and finds the item in the cached list by the
 * button's id. It then labels each checkbox with the name of printer 1 to 10 and ticks it from the
 * item's matching flag. Every checkbox toggle applies at once, both to the cached item and to the
 * matching impresor column of the plus row, so there is no save step and closing only closes the
 * window.
 */
package Controlador;

import clases.PosO;
import clases.ScreenDisignerButton;

import dratenix.Plus;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import mysql.SQL;

public class pos_programdor_printers implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn_close;
    @FXML
    private CheckBox chk_printer1;
    @FXML
    private CheckBox chk_printer2;
    @FXML
    private CheckBox chk_printer3;

    /**
     * Button whose id is the item id used in every update.
     */
    private ScreenDisignerButton btn;
    private pos pos;
    /**
     * Cached item whose flags are kept equal to the checkboxes and to the database row.
     */
    private Plus plu;
    @FXML
    private CheckBox chk_printer4;
    @FXML
    private CheckBox chk_printer5;
    @FXML
    private CheckBox chk_printer6;
    @FXML
    private CheckBox chk_printer7;
    @FXML
    private CheckBox chk_printer8;
    @FXML
    private CheckBox chk_printer9;
    @FXML
    private CheckBox chk_printer10;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Closes the window only; each checkbox change has already been written.
     */
    @FXML
    private void btn_close(ActionEvent event) {
        Stage stage = (Stage) btn_close.getScene().getWindow();
        stage.close();
    }

    /**
     * Copies the new check state to the item, then writes 1 or 0 to column impresor1 of the plus
     * row whose id equals the button id, through SQL.Ejecucion.
     */
    @FXML
    private void chk_printer1(ActionEvent event) {
        this.plu.setImpresor1(chk_printer1.isSelected());
        if (this.chk_printer1.isSelected()) {
            SQL.Ejecucion("update plus set impresor1=1 where id='" + btn.getId() + "'");
        } else {
            SQL.Ejecucion("update plus set impresor1=0 where id='" + btn.getId() + "'");
        }
    }

    /**
     * Same as chk_printer1, for printer 2: item flag impresor2 and column impresor2.
     */
    @FXML
    private void chk_printer2(ActionEvent event) {
        this.plu.setImpresor2(chk_printer2.isSelected());
        if (this.chk_printer2.isSelected()) {
            SQL.Ejecucion("update plus set impresor2=1 where id='" + btn.getId() + "'");
        } else {
            SQL.Ejecucion("update plus set impresor2=0 where id='" + btn.getId() + "'");
        }
    }

    /**
     * Same as chk_printer1, for printer 3: item flag impresor3 and column impresor3.
     */
    @FXML
    private void chk_printer3(ActionEvent event) {
        this.plu.setImpresor3(chk_printer3.isSelected());
        if (this.chk_printer3.isSelected()) {
            SQL.Ejecucion("update plus set impresor3=1 where id='" + btn.getId() + "'");
        } else {
            SQL.Ejecucion("update plus set impresor3=0 where id='" + btn.getId() + "'");
        }
    }

    /**
     * Same as chk_printer1, for printer 4: item flag impresor4 and column impresor4.
     */
    @FXML
    private void chk_printer4(ActionEvent event) {
        this.plu.setImpresor4(chk_printer4.isSelected());
        if (this.chk_printer4.isSelected()) {
            SQL.Ejecucion("update plus set impresor4=1 where id='" + btn.getId() + "'");
        } else {
            SQL.Ejecucion("update plus set impresor4=0 where id='" + btn.getId() + "'");
        }
    }

    /**
     * Same as chk_printer1, for printer 5: item flag impresor5 and column impresor5.
     */
    @FXML
    private void chk_printer5(ActionEvent event) {
        this.plu.setImpresor5(chk_printer5.isSelected());
        if (this.chk_printer5.isSelected()) {
            SQL.Ejecucion("update plus set impresor5=1 where id='" + btn.getId() + "'");
        } else {
            SQL.Ejecucion("update plus set impresor5=0 where id='" + btn.getId() + "'");
        }
    }

    /**
     * Same as chk_printer1, for printer 6: item flag impresor6 and column impresor6.
     */
    @FXML
    private void chk_printer6(ActionEvent event) {
        this.plu.setImpresor6(chk_printer6.isSelected());
        if (this.chk_printer6.isSelected()) {
            SQL.Ejecucion("update plus set impresor6=1 where id='" + btn.getId() + "'");
        } else {
            SQL.Ejecucion("update plus set impresor6=0 where id='" + btn.getId() + "'");
        }
    }

    /**
     * Same as chk_printer1, for printer 7: item flag impresor7 and column impresor7.
     */
    @FXML
    private void chk_printer7(ActionEvent event) {
        this.plu.setImpresor7(chk_printer7.isSelected());
        if (this.chk_printer7.isSelected()) {
            SQL.Ejecucion("update plus set impresor7=1 where id='" + btn.getId() + "'");
        } else {
            SQL.Ejecucion("update plus set impresor7=0 where id='" + btn.getId() + "'");
        }

    }

    /**
     * Same as chk_printer1, for printer 8: item flag impresor8 and column impresor8.
     */
    @FXML
    private void chk_printer8(ActionEvent event) {
        this.plu.setImpresor8(chk_printer8.isSelected());
        if (this.chk_printer8.isSelected()) {
            SQL.Ejecucion("update plus set impresor8=1 where id='" + btn.getId() + "'");
        } else {
            SQL.Ejecucion("update plus set impresor8=0 where id='" + btn.getId() + "'");
        }

    }

    /**
     * Same as chk_printer1, for printer 9: item flag impresor9 and column impresor9.
     */
    @FXML
    private void chk_printer9(ActionEvent event) {
        this.plu.setImpresor9(chk_printer9.isSelected());
        if (this.chk_printer9.isSelected()) {
            SQL.Ejecucion("update plus set impresor9=1 where id='" + btn.getId() + "'");
        } else {
            SQL.Ejecucion("update plus set impresor9=0 where id='" + btn.getId() + "'");
        }

    }

    /**
     * Same as chk_printer1, for printer 10: item flag impresor10 and column impresor10.
     */
    @FXML
    private void chk_printer10(ActionEvent event) {
        this.plu.setImpresor10(chk_printer10.isSelected());
        if (this.chk_printer10.isSelected()) {
            SQL.Ejecucion("update plus set impresor10=1 where id='" + btn.getId() + "'");
        } else {
            SQL.Ejecucion("update plus set impresor10=0 where id='" + btn.getId() + "'");
        }

    }

    /**
     * Must run before any checkbox can be toggled, since each handler uses plu and btn.
     */
    void pos_btn(ScreenDisignerButton btn, pos pos) {

        this.pos = pos;
        this.btn = btn;
        lbl_titulo.setText(btn.getText());
        // The button id must parse as an integer, or Integer.valueOf throws NumberFormatException.
        this.plu = pos.posO.getCursores().GetPlu(Integer.valueOf(btn.getId()));
        PosO poso = pos.posO;

        // Checkbox n shows the name of printer n, for n from 1 to 10.
        this.chk_printer1.setText(poso.getCursores().GetImpresor(1).getNombre());
        this.chk_printer2.setText(poso.getCursores().GetImpresor(2).getNombre());
        this.chk_printer3.setText(poso.getCursores().GetImpresor(3).getNombre());
        this.chk_printer4.setText(poso.getCursores().GetImpresor(4).getNombre());
        this.chk_printer5.setText(poso.getCursores().GetImpresor(5).getNombre());
        this.chk_printer6.setText(poso.getCursores().GetImpresor(6).getNombre());
        this.chk_printer7.setText(poso.getCursores().GetImpresor(7).getNombre());
        this.chk_printer8.setText(poso.getCursores().GetImpresor(8).getNombre());
        this.chk_printer9.setText(poso.getCursores().GetImpresor(9).getNombre());
        this.chk_printer10.setText(poso.getCursores().GetImpresor(10).getNombre());
        // Setting the selection here does not fire the ActionEvent handlers, so loading the dialog
        // writes nothing to the database.
        this.chk_printer1.setSelected(plu.getImpresor1());
        this.chk_printer2.setSelected(plu.getImpresor2());
        this.chk_printer3.setSelected(plu.getImpresor3());
        this.chk_printer4.setSelected(plu.getImpresor4());
        this.chk_printer5.setSelected(plu.getImpresor5());
        this.chk_printer6.setSelected(plu.getImpresor6());
        this.chk_printer7.setSelected(plu.getImpresor7());
        this.chk_printer8.setSelected(plu.getImpresor8());
        this.chk_printer9.setSelected(plu.getImpresor9());
        this.chk_printer10.setSelected(plu.getImpresor10());
    }

}
