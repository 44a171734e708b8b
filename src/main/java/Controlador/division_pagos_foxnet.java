/*
 * Controls a small chooser window that opens one of two payment-split dialogs, one for equal
 * amounts and one for different amounts, and closes itself once that dialog is dismissed.
 * recibe_pos must be called first, because both handlers pass the stored pos to the child
 * controller. Each handler loads the child FXML, hands over pos, and shows the child as an
 * application-modal, undecorated, transparent window. showAndWait blocks until the child closes,
 * and only then does cerrar close this chooser.
 */
package Controlador;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * FXML Controller class
 */
public class division_pagos_foxnet implements Initializable 
{

    @FXML
    private Button btn_cuentas_iguales;
    @FXML
    private Button btn_cuentas_diferentes;

    
/**
 * Set only through recibe_pos and null until then; it is passed on unchanged to whichever split
 * dialog opens.
 */
private pos pos;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) 
    {
        
        
    }

    @FXML
    private void btn_cuentas_iguales(ActionEvent event) throws IOException
    {
        FXMLLoader fxmlLoader = new FXMLLoader();
                AnchorPane page =
                      fxmlLoader.load(getClass().getResource("/FXML/division_pagos_foxnet_iguales.fxml").openStream());
              
               // The controller exists only after load, so the cast and the recibe_pos call must
               // follow the load; the cast fails if the FXML declares a different controller
               // class.
               division_pagos_foxnet_iguales controler = (division_pagos_foxnet_iguales)fxmlLoader.getController();
               controler.recibe_pos(pos);
                Stage stage2 = new Stage();

                
 Scene scene = new Scene(page);
        // A transparent fill together with the TRANSPARENT stage style makes the child's root node
        // the only visible part of the window.
        scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                  stage2.alwaysOnTopProperty();
                  stage2.initModality(Modality.APPLICATION_MODAL);
                  stage2.initStyle(StageStyle.TRANSPARENT);
                  stage2.showAndWait();
                  
                  cerrar();
    }

    @FXML
    private void btn_cuentas_diferentes(ActionEvent event) throws IOException {
        
        FXMLLoader fxmlLoader = new FXMLLoader();
                AnchorPane page =
                      fxmlLoader.load(getClass().getResource("/FXML/division_pagos_foxnet_diferentes.fxml").openStream());
              
               // Same sequence as the equal-split handler, using the different-amounts FXML and
               // its controller.
               division_pagos_foxnet_diferentes controler = (division_pagos_foxnet_diferentes)fxmlLoader.getController();
               controler.recibe_pos(pos);
                Stage stage2 = new Stage();

                
 Scene scene = new Scene(page);
        scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                  stage2.alwaysOnTopProperty();
                  stage2.initModality(Modality.APPLICATION_MODAL);
                  stage2.initStyle(StageStyle.TRANSPARENT);
                  stage2.showAndWait();
                  
                  cerrar();
    }
    
    public void recibe_pos(pos pos1)
    {
        pos=pos1;
    }
    
   private void cerrar()
{

// Both buttons sit in this window, so either one's scene leads to the same stage.
Stage stage = (Stage) btn_cuentas_iguales.getScene().getWindow();
//get current stage and close it
stage.close();      
}
}
