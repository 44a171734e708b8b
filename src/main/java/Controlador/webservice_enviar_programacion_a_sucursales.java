/*
 * Controller with an empty initialize, and no fields or handlers.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;

public class webservice_enviar_programacion_a_sucursales implements Initializable{

  
    
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        
        
    }
    
    
}
