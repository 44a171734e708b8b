/*
 * Tip-percentage dialog that fills its labels and buttons from the configured tip settings of the
 * pos screen passed in through recibir_parametros. Picking a suggested percentage, or typing
 * another value, stores the result as text in pos.vartemp and closes the window. Cancel closes
 * without storing anything.
 */
package Controlador;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class pos_propina_porcentual implements Initializable {

    @FXML
    private Label lbl_propinasugerida1;
    @FXML
    private Button btn_sugerida1;
    @FXML
    private Label lbl_propinasugerida2;
    @FXML
    private Button btn_sugerida2;
    @FXML
    private Label lbl_propinasugerida3;
    @FXML
    private Button btn_sugerida3;
    @FXML
    private Label lbl_otroporcentaje;
    @FXML
    private Button btn_otrovalor;
    @FXML
    private Button btn_cancel;

    /**
     * Calling screen; it supplies the configured tip values, the translations and the number
     * input, and it receives the result in vartemp. It is null until recibir_parametros runs.
     */
    private pos pos;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }    

    /**
     * Appends "00" to the configured percentage before storing it; for example, a configured 10
     * becomes "1000" in pos.vartemp. The second and third buttons do the same with their own
     * percentage.
     */
    @FXML
    private void btn_sugerida1(ActionEvent event)
    {
        pos.vartemp = pos.posO.getCursores().getVariables().var.getPropinaPorcSugerida1() + "00";
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();   
    }

    @FXML
    private void btn_sugerida2(ActionEvent event) 
    {
        pos.vartemp = pos.posO.getCursores().getVariables().var.getPropinaPorcSugerida2() + "00";
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();   
    }

    @FXML
    private void btn_sugerida3(ActionEvent event) 
    {
        pos.vartemp = pos.posO.getCursores().getVariables().var.getPropinaPorcSugerida3()+"00";
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();   
    }

    /**
     * Asks for an integer under a title made of "% " plus the configured tip name. If an
     * IOException occurs, the stack trace is printed and the dialog stays open.
     */
    @FXML
    private void btn_otrovalor(ActionEvent event)
    {
        try 
        {            
            pos.vartemp = pos.utiliti.CapturanumeroEnteroTitulo("%"+" "+pos.posO.getCursores().getVariables().var.getPropinaNombre());
            Stage stage = (Stage) btn_cancel.getScene().getWindow();
            stage.close();   
        } 
        catch (IOException ex) 
        {
            ex.printStackTrace();
        }
    }

    /**
     * Leaves pos.vartemp unchanged, so it keeps whatever value it held before the dialog opened.
     */
    @FXML
    private void btn_cancel(ActionEvent event) 
    {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();   
    }

    /**
     * Must be called after the FXML fields are injected, because it writes into the labels and
     * buttons straight away.
     */
    public void recibir_parametros(pos posRecibido)
    {
        this.pos = posRecibido;
        
        lbl_propinasugerida1.setText(posRecibido.posO.getCursores().getVariables().var.getPropinaEtiquetaSugerida1());
        lbl_propinasugerida2.setText(posRecibido.posO.getCursores().getVariables().var.getPropinaEtiquetaSugerida2());
        lbl_propinasugerida3.setText(posRecibido.posO.getCursores().getVariables().var.getPropinaEtiquetaSugerida3());
        lbl_otroporcentaje.setText(posRecibido.idioma.traducir("OtroValor"));
        
        btn_sugerida1.setText(posRecibido.posO.getCursores().getVariables().var.getPropinaPorcSugerida1()+"%");
        // Suggestions 2 and 3 are optional, and an empty label hides that button. Suggestion 1 is
        // always shown.
        if (posRecibido.posO.getCursores().getVariables().var.getPropinaEtiquetaSugerida2().isEmpty())
        {
            btn_sugerida2.setVisible(false);
        }
        else
        {
            btn_sugerida2.setText(posRecibido.posO.getCursores().getVariables().var.getPropinaPorcSugerida2()+"%");
        }
        if (posRecibido.posO.getCursores().getVariables().var.getPropinaEtiquetaSugerida3().isEmpty())
        {
            btn_sugerida3.setVisible(false);
        }
        else
        {
            btn_sugerida3.setText(posRecibido.posO.getCursores().getVariables().var.getPropinaPorcSugerida3()+"%");
        }        
        btn_cancel.setText(posRecibido.idioma.traducir("Cancelar"));
    }
    
}
