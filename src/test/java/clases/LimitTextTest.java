/*
 * Checks two of limitText's filters on plain TextFields: digits only and letters only, each with a
 * maximum length.
 */
package clases;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.control.TextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.Fx;

/** The input rules that the screens put on their text fields (limitText). */
class LimitTextTest {

    /**
     * A TextField needs the JavaFX toolkit, so it is started once before any test.
     */
    @BeforeAll
    static void toolkit() {
        Fx.start();
    }

    @Test
    void soloNumerosRechazaLetrasYCortaAlMaximo() {
        TextField campo = new TextField();
        limitText.limitTextOnlyInt(campo, 3);
        campo.setText("ab");
        assertEquals("", campo.getText());
        // An over-long number is cut to its first 3 digits rather than rejected, while letters
        // leave the field empty.
        campo.setText("12345");
        assertEquals("123", campo.getText());
    }

    @Test
    void soloLetrasAceptaAcentosYRechazaNumeros() {
        TextField campo = new TextField();
        limitText.limitTextOnlyString(campo, 10);
        campo.setText("Ñandú");
        assertEquals("Ñandú", campo.getText());
        // Text with digits keeps its earlier value rather than being stripped.
        campo.setText("Ñandú42");
        assertEquals("Ñandú", campo.getText());
    }
}
