package clases;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.scene.image.Image;
import javafx.scene.image.WritableImage;

/**
 * Conversions for the images kept in the database: a chosen file to its bytes, and stored bytes
 * back to a JavaFX image.
 */
public class IMAGENES {

    /**
     * Returns the file's bytes, or null when it cannot be read.
     */
    public static byte[] convertToByte(File file) {
        // A null file throws NullPointerException from toPath; only IOException is caught.
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException ex) {
            // Callers get null on failure and must check for it.
            Logger.getLogger(IMAGENES.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Decodes the bytes at their own size. When they are not an image the result is a blank image
     * of width x height, so the caller still has something to show.
     */
    public static Image convertToJavaFXImage(byte[] raw, int width, int height) {
        // width and height do not resize a valid image. They only size the blank fallback.
        Image imagen = new Image(new ByteArrayInputStream(raw));
        if (imagen.isError()) {
            return new WritableImage(width, height);
        }
        return imagen;
    }
}
