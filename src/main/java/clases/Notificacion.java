package clases;

import java.io.InputStream;
import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;
import org.controlsfx.control.Notifications;

/**
 * The short on-screen notice the screens show after saving, on a warning or on an error: a dark
 * ControlsFX notification in the centre of the screen with the given icon (for example
 * "/imagenes/error.png"), closed after three seconds. It may be called from any thread.
 */
public class Notificacion {

    public void aceptar(String texto, String imagen) {
        if (!Platform.isFxApplicationThread()) {
            // Off the FX thread the call is queued and returns at once. The notice appears later,
            // in order with the other runLater tasks.
            Platform.runLater(() -> aceptar(texto, imagen));
            return;
        }
        Notifications notificacion = Notifications.create()
                .title("::.")
                .text(texto)
                .hideAfter(Duration.seconds(3))
                .position(Pos.CENTER);
        // Without the icon in the resources the notice is still shown, only with no graphic.
        InputStream icono = imagen == null ? null : getClass().getResourceAsStream(imagen);
        if (icono != null) {
            notificacion.graphic(new ImageView(new Image(icono)));
        }
        notificacion.darkStyle();
        notificacion.show();
    }
}
