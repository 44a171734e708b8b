package DraroRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.swing.filechooser.FileSystemView;

import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * The start (Main.start) against the local database with no licence and no licence server: it must
 * end at the program's "trial expired / modo sin licencia" question and, answered "no", at the
 * activation form. Needs root/conexion.conf and ~/root/Terminal.txt (db/setup.sh), as the program does.
 */
class MainTest {

    /** The "no" button of the showing trial question, or null while it isn't shown. */
    private static Button botonNoDeLaPregunta() {
        // The question is a stage of its own, so every showing window is searched.
        for (Window w : Window.getWindows()) {
            Scene s = w.getScene();
            if (w.isShowing() && s != null && s.lookup("#lbl_mensjaje") instanceof Label
                    && ((Label) s.lookup("#lbl_mensjaje")).getText().startsWith("Periodo de prueba ha expirado")) {
                return (Button) s.lookup("#btn_no");
            }
        }
        return null;
    }

    @Test
    void sinLicenciaLlegaALaPreguntaDePruebaYAlFormularioDeActivacion() throws Exception {
        assumeTrue(new File("root" + File.separator + "conexion.conf").exists(), "base (db/setup.sh)");
        assumeTrue(new File(FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + "/root/Terminal.txt").exists(),
                "~/root/Terminal.txt (without it SQL.get_terminal opens a dialog)");
        Fx.start();
        CompletableFuture<Stage> inicio = new CompletableFuture<>();
        // start runs on the FX thread and only returns after the question is answered, so the
        // future completes late.
        Platform.runLater(() -> {
            try {
                Stage stage = new Stage();
                new Main().start(stage);
                inicio.complete(stage);
            } catch (Throwable t) {
                inicio.completeExceptionally(t);
            }
        });

        // Main waits in the question's showAndWait; the test answers "no" as the user would.
        Button no = null;
        long fin = System.currentTimeMillis() + 180_000;
        // Stops when the button shows up, when start ends first, or after 180 s.
        while (no == null && !inicio.isDone() && System.currentTimeMillis() < fin) {
            no = Fx.call(MainTest::botonNoDeLaPregunta);
            if (no == null) {
                Thread.sleep(250);
            }
        }
        // If start already ended, the question was never shown.
        assertFalse(inicio.isDone(), "the start ended before the trial question");
        assertNotNull(no, "no trial question within 180 s");
        // An effectively final copy, as the lambda below requires.
        Button boton = no;
        Fx.call(() -> {
            boton.fire();
            return null;
        });

        // Answered "no", start goes on to the activation form and returns within 60 s.
        Stage stage = inicio.get(60, TimeUnit.SECONDS);
        try {
            assertTrue(Fx.call(stage::isShowing));
            // Activate_license.fxml: the licence code field and its Accept button
            assertNotNull(Fx.call(() -> stage.getScene().lookup("#txt_code")), "activation form");
            assertNotNull(Fx.call(() -> stage.getScene().lookup("#btn_aceptar")), "activation form");
            assertEquals("::.", stage.getTitle());
        } finally {
            Fx.call(() -> {
                stage.close();
                return null;
            });
        }
    }
}
