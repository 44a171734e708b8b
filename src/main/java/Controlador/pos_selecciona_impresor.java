/*
 * Lists the available printers as full-width buttons and passes the chosen name back to the screen
 * that opened it. initialize asks PrinterServiceW for the names and creates one button each. A
 * click sends the name to pos_configura_customprints if that was registered, and to
 * pos_test_printers otherwise, then closes the window. The close button sends an empty name
 * through the same choice.
 */
package Controlador;

import clases.PrinterServiceW;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class pos_selecciona_impresor implements Initializable {

    @FXML
    private VBox ctn_principal;
    @FXML
    private Button btn_cerrar;

    /**
     * Set by recibir_pos_test_printers and used whenever posConfiguraCustomprints is null.
     */
    pos_test_printers controler;
    private PrinterServiceW printerservice;
    private pos_configura_customprints posConfiguraCustomprints = null;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        printerservice = new PrinterServiceW();
        printerservice.getPrinters().forEach( p->{
            Button btn = new Button();
            btn.setText(p);
            btn.setMaxWidth(Double.MAX_VALUE);
            // The minimum height of 44 is parsed from a string; buttons stretch to the box width
            // through the unbounded max width.
            btn.setMinHeight(Double.valueOf("44"));
            btn.setOnAction(v->{
                System.out.println("agregando impresor"+ v);
                // The printer name is read back from the clicked button's text, which was set to p
                // above.
                envia_impresor_a_pos_test_printers(v);
                Stage stage = (Stage) btn_cerrar.getScene().getWindow();
                stage.close();
            });
            ctn_principal.getChildren().add(btn);
        });
    }


    @FXML
    private void btn_cerrar(ActionEvent event) {
        // Even on close, an empty name is sent, so the caller always gets a reply.
        if (posConfiguraCustomprints == null) {
            controler.recibe_impresor("");
        } else {
            posConfiguraCustomprints.recibe_impresor("");
        }
        Stage stage = (Stage) btn_cerrar.getScene().getWindow();
        stage.close();
    }

    void recibir_pos_test_printers(pos_test_printers aThis) {
        controler = aThis;
    }

    private void envia_impresor_a_pos_test_printers(ActionEvent v) {
        if (posConfiguraCustomprints == null) {
            controler.recibe_impresor(((Button)v.getSource()).getText());
        } else {
            posConfiguraCustomprints.recibe_impresor(((Button)v.getSource()).getText());
        }
    }

    /**
     * Once this is set, both the printer buttons and the close button reply here instead of to
     * controler.
     */
    void recibir_pos_test_printers_pos_configura_customprints(pos_configura_customprints aThis) {
        posConfiguraCustomprints = aThis;
    }
}
