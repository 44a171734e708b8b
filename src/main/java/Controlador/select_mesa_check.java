/*
 * An FXML controller that only receives three layout nodes, a main anchor pane, a button row and a
 * body pane. Its initialize does nothing.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

/**
 * FXML Controller class
 */
public class select_mesa_check implements Initializable {

    /**
     * These nodes are injected by fx:id. No code in this class reads or changes them.
     */
    @FXML
    private AnchorPane paneprincipal;
    @FXML
    private HBox cnt_botones;
    @FXML
    private Pane containercuerpo;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }    
    
}
