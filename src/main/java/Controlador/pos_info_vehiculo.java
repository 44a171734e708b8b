/*
 * Small dialog for the vehicle year, model and type held on the pos screen. recibe_pos must be
 * called first, since it stores pos and copies those three values into the fields. Accepting
 * writes the field texts back to pos, asks it to refresh its title labels, and closes the window.
 */
package Controlador;

import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class pos_info_vehiculo implements Initializable {

    @FXML
    private TextField txt_tipo;
    @FXML
    private TextField txt_modelo;
    @FXML
    private TextField txt_ano;
    @FXML
    private Button btn_aceptar;
    private pos pos;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException, InterruptedException {   
        pos.ano = txt_ano.getText();
        pos.modelo = txt_modelo.getText();
        pos.tipo = txt_tipo.getText();
        pos.refrescar_labels_titulos();

        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        stage.close();
    }
    
    public void recibe_pos(pos pos) {
        this.pos = pos;
        
        txt_ano.setText(pos.ano);
        txt_modelo.setText(pos.modelo);
        txt_tipo.setText(pos.tipo);
    }
    
}
