/*
 * Opens a progress window built from webservice_upload_data.fxml and drives its controller; each
 * method does nothing unless SQLW.endpoint_activo() is true. Every method loads a fresh copy of
 * the form, sets the status text, configures the controller, calls iniciar_proceso and only then
 * shows the stage. The stage is transparent, always on top and application-modal. The variants
 * differ in what they configure, and in whether they return at once with show() or block the
 * caller with showAndWait() until the window closes.
 */
package REST;

import Controlador.webservice_upload_data;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQLW;

public class Formularios {

    /**
     * Starts the process with the controller's default settings and returns without waiting for
     * the window.
     */
    public void subir_programacion() throws IOException {
        if (SQLW.endpoint_activo()) {
            FXMLLoader loader = new FXMLLoader();
            // The controller instance exists only after load, so getController must follow it;
            // every method repeats this order.
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/webservice_upload_data.fxml").openStream());
            webservice_upload_data controller = (webservice_upload_data) loader.getController();
            controller.cambiartexto("<< porfavor espere... >>");
            controller.iniciar_proceso();
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();
        }
    }

    /**
     * Calls bajarprogramacion before iniciar_proceso, so that setting is in place when the process
     * starts. The caller does not wait for the window.
     */
    public void bajar_Programacion() throws IOException {
        if (SQLW.endpoint_activo()) {
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/webservice_upload_data.fxml").openStream());
            webservice_upload_data controller = (webservice_upload_data) loader.getController();
            controller.cambiartexto("<< aplicando cambios detectados ... >>");
            controller.bajarprogramacion();
            controller.iniciar_proceso();
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();
        }

    }

    /**
     * Takes the same steps as bajar_Programacion but blocks in showAndWait until the window
     * closes. JavaFX allows showAndWait only on the FX application thread, so callers must be on
     * it.
     */
    public void bajar_Programacion_espera() throws IOException {
        if (SQLW.endpoint_activo()) {
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/webservice_upload_data.fxml").openStream());
            webservice_upload_data controller = (webservice_upload_data) loader.getController();
            controller.cambiartexto("<< aplicando cambios detectados ... >>");
            controller.bajarprogramacion();
            controller.iniciar_proceso();
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
        }

    }

    /**
     * Shows a label for the given programming name and hands the name itself, unchanged, to the
     * controller before starting.
     */
    public void subir_programacion_real(String progra) throws IOException {
        if (SQLW.endpoint_activo()) {
            System.out.println("llamando subir_programacion con " + progra);
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/webservice_upload_data.fxml").openStream());
            webservice_upload_data controller = (webservice_upload_data) loader.getController();
            String texto = progra;
            // Only plus, in any letter case, gets a different label, so PLUS shows Productos de
            // ventas and clientes shows clientes. A null argument throws NullPointerException
            // here.
            if (progra.equalsIgnoreCase("plus")) {
                texto = "Productos de ventas";
            }
            controller.cambiartexto("<< subiendo " + texto + ">>");
            controller.recibe_prograespecifica(progra);
            controller.iniciar_proceso();
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();
        }

    }

    /**
     * Works like subir_programacion but waits in showAndWait, so code after the call runs only
     * once the window has closed.
     */
    public void subir_programacion_espera() throws IOException {
        if (SQLW.endpoint_activo()) {
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/webservice_upload_data.fxml").openStream());
            webservice_upload_data controller = (webservice_upload_data) loader.getController();
            controller.cambiartexto("<< porfavor espere... >>");
            controller.iniciar_proceso();
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
        }
    }

}
