package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import testsupport.Animaciones;
import testsupport.Pantalla;

/**
 * The customer display (pos_display) as function 82 opens it: idle, it shows in turn the pictures
 * of the subfolders of C:\menus. The paths are the program's own; where they are not Windows paths
 * (here), each is one name in the working directory, so the test makes the folder, its subfolder,
 * the subfolder's listing and the picture under those names, and removes them afterwards.
 */
class PosDisplayTest {

    @Test
    void enReposoMuestraLasFotosDeLasSubcarpetasDeMenus() throws Exception {
        File menus = new File("C:\\menus\\"), carpeta = new File("C:\\menus\\postres\\"), foto = new File("C:\\menus\\postres\\flan.png");
        assumeTrue(!menus.exists(), "this machine has a C:\\menus folder");
        try {
            new File(menus, "postres").mkdirs();
            carpeta.mkdirs();
            ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", foto);
            new File(carpeta, "flan.png").createNewFile();
            Pantalla<pos_display> pantalla = Pantalla.abrir("pos_display", null);
            // the slideshow changes the picture every 9 s
            for (int i = 0; i < 150 && pantalla.en(PosDisplayTest::fotos) == 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(1, pantalla.en(PosDisplayTest::fotos), "a picture of the subfolder is shown");
            pantalla.cerrar();
        } finally {
            Animaciones.detener(pos_display.class);
            new File(carpeta, "flan.png").delete();
            foto.delete();
            carpeta.delete();
            new File(menus, "postres").delete();
            menus.delete();
        }
    }

    /** The pictures on the display's background (the window's own colour is not one). */
    private static int fotos(Pantalla<pos_display> p) {
        javafx.scene.layout.Background fondo = p.<javafx.scene.layout.AnchorPane>nodo("myContainer").getBackground();
        return fondo == null ? 0 : fondo.getImages().size();
    }
}
