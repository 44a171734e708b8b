/*
 * Holds injected references to a back button, a search button and a checkbox; initialize is empty,
 * so this controller adds no behavior of its own.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;

public class mantenimiento_salones_tools implements Initializable
{

    @FXML
    private Button btn_back;
    @FXML
    private CheckBox chk_prueba;
    @FXML
    private Button btn_buscar;

    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
    }    
}
