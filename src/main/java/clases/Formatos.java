/*
 * Supplies a JavaFX TextFormatter whose filter accepts only edits that insert digits, so pasting
 * "12a" is refused entirely.
 */
package clases;

import java.util.function.UnaryOperator;

import javafx.scene.control.TextFormatter;

public class Formatos {

    public static TextFormatter<String> SOLONUMEROS() {
        UnaryOperator<TextFormatter.Change> filter = FilterSolonumeros();
        return new TextFormatter(filter);
    }

    private static UnaryOperator<TextFormatter.Change> FilterSolonumeros() {

        return (change) -> {
            String text = change.getText();

            // Caret and selection moves carry no content change and always pass.
            if (!change.isContentChange()) {
                return change;
            }

            if (text.matches("[0-9]*") || text.isEmpty()) {
                return change;
            }

            // A null return makes TextFormatter discard the edit.
            return null;
        };
    }

}
