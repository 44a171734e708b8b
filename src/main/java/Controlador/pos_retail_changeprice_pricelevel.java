/*
 * Holds the controls of a price-level dialog: nine label, value-button and add-button groups plus
 * a close button. The only behaviour shown is keeping a reference to the pos_retail_changeprice
 * controller. No handlers or control texts are set here.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

public class pos_retail_changeprice_pricelevel implements Initializable {

    @FXML
    private Label lbl1;

    @FXML
    private Button btn1;

    @FXML
    private Label lbl2;

    @FXML
    private Button btn2;

    @FXML
    private Label lbl3;

    @FXML
    private Button btn3;

    @FXML
    private Button add1;

    @FXML
    private Button add2;

    @FXML
    private Button add3;

    @FXML
    private Label lbl4;

    @FXML
    private Button btn4;

    @FXML
    private Button add4;

    @FXML
    private Label lbl5;

    @FXML
    private Button btn5;

    @FXML
    private Button add5;

    @FXML
    private Label lbl6;

    @FXML
    private Button btn6;

    @FXML
    private Label lbl7;

    @FXML
    private Button btn7;

    @FXML
    private Label lbl8;

    @FXML
    private Button btn8;

    @FXML
    private Button add6;

    @FXML
    private Button add7;

    @FXML
    private Button add8;

    @FXML
    private Label lbl9;

    @FXML
    private Button btn9;

    @FXML
    private Button add9;

    @FXML
    private Button btncerrar;

    /**
     * Set by recibir_parametros and not read anywhere in this class.
     */
    private pos_retail_changeprice pos_retail_changeprice;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Stores the opener; the controls keep whatever text the FXML gives them.
     */
    void recibir_parametros(pos_retail_changeprice aThis) {
        pos_retail_changeprice = aThis;
    }
}
