/*
 * Builds a JavaFX screen whose twenty-five buttons each open the inventory operation window for a
 * fixed number from 1 to 25, all through one shared loader method. When FXML loading finishes,
 * initialize opens a JPA EntityManagerFactory for the SilverposFXPU unit with connection
 * properties from SQL. It reads every InvOperacionConfig record through InvOperacionConfigDao and
 * counts them in the iterador field, then closes the manager and the factory. The button handlers
 * do not depend on those records and can be clicked in any order.
 */
package Controlador;

import DAO.InvOperacionConfigDao;

import dratenix.InvOperacionConfig;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class inv_operacion_selecciona implements Initializable {
    
    @FXML
    private VBox vboxprincipal;
    @FXML
    private Pane panetitulo;
    @FXML
    private Label lbltitulo;
    @FXML
    private Pane panecontenido;
    @FXML
    private Button btn_operacion1;
    @FXML
    private Button btn_operacion2;
    @FXML
    private Button btn_operacion3;
    @FXML
    private Button btn_operacion4;
    @FXML
    private Button btn_operacion5;
    @FXML
    private Button btn_operacion6;
    @FXML
    private Button btn_operacion7;
    @FXML
    private Button btn_operacion8;
    @FXML
    private Button btn_operacion9;
    @FXML
    private Button btn_operacion10;
    @FXML
    private Button btn_operacion11;
    @FXML
    private Button btn_operacion12;
    @FXML
    private Button btn_operacion13;
    @FXML
    private Button btn_operacion14;
    @FXML
    private Button btn_operacion15;
    @FXML
    private Button btn_operacion16;
    @FXML
    private Button btn_operacion17;
    @FXML
    private Button btn_operacion18;
    @FXML
    private Button btn_operacion19;
    @FXML
    private Button btn_operacion20;
    @FXML
    private Button btn_operacion21;
    @FXML
    private Button btn_operacion22;
    @FXML
    private Button btn_operacion23;
    @FXML
    private Button btn_operacion24;
    @FXML
    private Button btn_operacion25;
    /**
     * Incremented once per record read in cargaFormulario. It is a field rather than a local
     * because the forEach lambda cannot assign to a local variable. It starts at 0 and nothing
     * resets it, so after initialize it holds the record count; for example, 7 records leave it at
     * 7.
     */
    public  int iterador = 0;

    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // A database failure is only logged at SEVERE; the screen still opens and the buttons
        // still work, since none of them use the loaded records.
        try {
            cargaFormulario();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_selecciona.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void cargaFormulario()throws SQLException{
        // The map from SQL.parametros_conexion_silverpos is passed as persistence properties,
        // which override entries of the same key declared for the SilverposFXPU unit.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        //JPA -INVOPERACIONCONFIG-
        InvOperacionConfigDao config = new InvOperacionConfigDao(Manager);
        config.getRegistros().forEach((o)-> {
            iterador++;
            InvOperacionConfig operacion = (InvOperacionConfig)o;
            if (!operacion.getOperacionNombre().isEmpty()){
                
            }
        });  
        // The manager is closed before the factory that created it, because closing the factory
        // first would invalidate the manager.
        Manager.close();
        Factory.close();
    }
      
    /**
     * Opens inv_operacion.fxml in a new window and hands the chosen operation number to its
     * controller. getController only returns the controller after load has run, and
     * cargaTipoDocumentoX is called before show, so the window already holds the data for id when
     * it appears. Loading errors reach the calling handler as IOException.
     */
    private void llamaInvOperacion(int id) throws IOException, SQLException{
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/inv_operacion.fxml").openStream());
        inv_operacion bc = loader.getController();
        bc.cargaTipoDocumentoX(id);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // Modality must be set before the first show, because JavaFX rejects initModality on a
        // stage that is already showing. APPLICATION_MODAL blocks input to the application's other
        // windows while this one is open.
        stage2.initModality(Modality.APPLICATION_MODAL);
        // show returns at once rather than waiting, so this method ends while the new window is
        // still open.
        stage2.show();
    }

    /**
     * Each handler passes its own button number to llamaInvOperacion; for example, pressing
     * btn_operacion7 opens the operation window with id 7.
     */
    @FXML
    private void btn_operacion1(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(1);

    }

    @FXML
    private void btn_operacion2(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(2);
    }

    @FXML
    private void btn_operacion3(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(3);
    }

    @FXML
    private void btn_operacion4(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(4);
    }

    @FXML
    private void btn_operacion5(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(5);
    }

    @FXML
    private void btn_operacion6(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(6);
    }

    @FXML
    private void btn_operacion7(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(7);
    }

    @FXML
    private void btn_operacion8(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(8);
    }

    @FXML
    private void btn_operacion9(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(9);
    }

    @FXML
    private void btn_operacion10(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(10);
    }

    @FXML
    private void btn_operacion11(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(11);
    }

    @FXML
    private void btn_operacion12(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(12);
    }

    @FXML
    private void btn_operacion13(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(13);
    }

    @FXML
    private void btn_operacion14(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(14);
    }

    @FXML
    private void btn_operacion15(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(15);
    }

    @FXML
    private void btn_operacion16(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(16);
    }

    @FXML
    private void btn_operacion17(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(17);
    }

    @FXML
    private void btn_operacion18(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(18);
    }

    @FXML
    private void btn_operacion19(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(19);
    }

    @FXML
    private void btn_operacion20(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(20);
    }

    @FXML
    private void btn_operacion21(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(21);
    }

    @FXML
    private void btn_operacion22(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(22);
    }

    @FXML
    private void btn_operacion23(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(23);
    }

    @FXML
    private void btn_operacion24(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(24);
    }

    @FXML
    private void btn_operacion25(ActionEvent event) throws IOException, SQLException {
        llamaInvOperacion(25);
    }
    
}
