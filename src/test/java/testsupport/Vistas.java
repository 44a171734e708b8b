package testsupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

/** Loads a view of /FXML/ with its controller, as the program's loaders do, on the FX thread. */
public final class Vistas {

    private Vistas() {
    }

    /**
     * Loads /FXML/{vista}.fxml (its controller's initialize runs) and returns the @FXML fields of
     * the controller that are still null afterwards, as "Class.field".
     */
    public static List<String> camposSinFijar(String vista) throws Exception {
        // An AssertionError thrown in here is not an Exception, so the catch below lets it through
        // unwrapped.
        return Fx.call(() -> {
            try {
                // A missing view gives a null URL, and load then throws; the catch below reports
                // that with the view's name.
                FXMLLoader loader = new FXMLLoader(Vistas.class.getResource("/FXML/" + vista + ".fxml"));
                loader.load();
                Object controller = loader.getController();
                if (controller == null) {
                    throw new AssertionError(vista + ".fxml has no controller");
                }
                List<String> nulos = new ArrayList<>();
                // getDeclaredFields gives only a class's own fields, so each superclass is walked
                // to also check @FXML fields inherited from a base controller.
                for (Class<?> c = controller.getClass(); c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (f.isAnnotationPresent(FXML.class)) {
                            // Needed for private @FXML fields, which FXMLLoader fills but
                            // reflection cannot read otherwise.
                            f.setAccessible(true);
                            if (f.get(controller) == null) {
                                nulos.add(c.getSimpleName() + "." + f.getName());
                            }
                        }
                    }
                }
                return nulos;
            } catch (Exception e) {
                throw new RuntimeException(vista + ".fxml: " + e, e);
            }
        });
    }
}
