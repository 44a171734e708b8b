/*
 * Runs the point-of-sale start-up on a background task while a loading window shows its progress,
 * then switches to the main window. iniciar_carga receives the main stage and its already-loaded
 * FXMLLoader, builds one Servicio and one Tarea, binds the progress bar and starts the service.
 * Tarea opens the persistence connection, looks up the terminal and passes everything to the pos
 * controller, and posts the stage setup to the FX thread. When the task ends, the handlers
 * attached in Servicio close the loading window and, on success, show the main stage.
 */
package Controlador;

import clases.Utilitis;

import dratenix.Terms;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class pos_loading implements Initializable
{

    @FXML
    private Label lbl_titulo;

    //realiza proceso de conectar a silverpost
    //para cargar todo el pos de una.

    @FXML
    private ProgressBar barra_progreso;
    @FXML
    private Label lbl_proceso;

    Utilitis utiliti;
    private pos pos;
    private Thread thread;
    private pos_loading.Servicio serviceventas;
    pos_loading.Tarea ct;
    /**
     * Main point-of-sale window passed in by the caller; it stays hidden until the task succeeds.
     */
    private Stage stage3;

    AnchorPane root;
    FXMLLoader loader;

    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
    }

    /**
     * loader must already have loaded its FXML, since Tarea reads its controller. stage must not
     * have been shown yet, because Tarea calls initModality and initStyle on it, which JavaFX
     * allows only before a stage is first shown.
     */
    public void iniciar_carga(Utilitis utiliti, Stage stage, FXMLLoader loader, AnchorPane root)
    {
        this.loader = loader;
        this.root = root;
        this.utiliti = utiliti;

        stage3 = stage;

        //Cargamos nuestro servicio
        serviceventas = new pos_loading.Servicio();
        //Cargamos Nuestra tarea que ejecutar el servicio
        ct = new pos_loading.Tarea();

        //Enlazamos el progressbar con las tarea que para mosar el progreso de nuestra tarea.
        barra_progreso.progressProperty().unbind();
        // Unbinding first drops any earlier binding before the bar follows the new task's
        // progress.
        barra_progreso.progressProperty().bind(ct.progressProperty());
        //Ejecutamos el servicio
        serviceventas.start();
    }

    /**
     * createTask returns the Tarea built in iniciar_carga rather than a new one, after attaching
     * its end handlers.
     */
    public class Servicio extends Service
    {

        @Override
        protected Task createTask()
        {
            ct.setOnSucceeded((e) ->
            {
                // Both handlers close the loading window through lbl_titulo's scene; only this one
                // goes on to show stage3.
                ct.cancel();
                Stage stage = (Stage) lbl_titulo.getScene().getWindow();
                stage.close();
                stage3.show();
                stage3.setFullScreenExitHint("DraroRia");
            });
            ct.setOnFailed((e) ->
            {
                System.out.println("@@@@ ERROR LOADING POS. @@@@@");
                // The failure event's text is shown to the user before the loading window closes,
                // and the main stage is not shown.
                utiliti.MensajeErrorBackoffice("Error loading pos" + "\n\n" + e.toString());
                System.out.println("error: " + e.toString());
                ct.cancel();
                Stage stage = (Stage) lbl_titulo.getScene().getWindow();
                stage.close();
            });

            return ct;
        }

    }

    public class Tarea extends Task
    {

        @Override
        public Void call() throws IOException, SQLException, InterruptedException
        {
            // The connection parameters from SQL.parametros_conexion_silverpos are passed as
            // properties for the named persistence unit, and the resulting factory and manager are
            // handed to the pos controller.
            EntityManagerFactory FactorySilverpos = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager ManagerSilverpos = FactorySilverpos.createEntityManager();

            // Falls back to a new Utilitis when iniciar_carga received null.
            if (utiliti == null)
            {
                utiliti = new Utilitis("loading_pos...");
            }

            Terms terminal = utiliti.GetTerminal(ManagerSilverpos);

            pos bc = loader.getController();
            bc.recibePos(null, utiliti, FactorySilverpos, ManagerSilverpos, terminal);

            // A null terminal skips all stage setup, yet call still returns normally, so the
            // success handler still shows stage3.
            if (terminal != null)
            {
                bc.deployScreen(terminal.getLoginScreen(), false);
                bc.posO.setTerminal(terminal);

                // The main stage belongs to the FX thread, so it is set up there; this runs before
                // the success handler shows it.
                Platform.runLater(() ->
                {
                    stage3.setMaximized(true);
                    stage3.getIcons().add(new Image(this.getClass().getResourceAsStream("/imagenes/mainpos.png")));

                    // For code "1" the window is transparent, modal and maximized; for "2", "3"
                    // and "4" it is modal and full screen; any other code gets only the maximizing
                    // done before and after these checks.
                    if (terminal.getSistemaOperativo().equalsIgnoreCase("1"))
                    {
                        stage3.initModality(Modality.APPLICATION_MODAL);
                        stage3.initStyle(StageStyle.TRANSPARENT);
                        stage3.setMaximized(true);
                    }
                    if (terminal.getSistemaOperativo().equalsIgnoreCase("2"))
                    {
                        stage3.setFullScreen(true);
                        stage3.initModality(Modality.APPLICATION_MODAL);
                    }
                    if (terminal.getSistemaOperativo().equalsIgnoreCase("3"))
                    {
                        stage3.setFullScreen(true);
                        stage3.initModality(Modality.APPLICATION_MODAL);
                    }
                    if (terminal.getSistemaOperativo().equalsIgnoreCase("4"))
                    {
                        stage3.setFullScreen(true);
                        stage3.initModality(Modality.APPLICATION_MODAL);
                    }
                    stage3.setMaximized(true);
                });
            }
            else
            {
                utiliti.MensajeError("Check root\\Terminal.txt line terinal=?");
            }

            return null;
        }
    }

}
