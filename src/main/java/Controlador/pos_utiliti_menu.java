/*
 * An empty JavaFX controller: its initialize does nothing, so the view gets no behaviour here.
 */
package Controlador;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;

public class pos_utiliti_menu implements Initializable {

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		
	    }

}
