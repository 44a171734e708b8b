package Controlador;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mysql.SQL;
import mysql.conexion;

import testsupport.Fx;

/**
 * A back-office screen opened as Principal.abrir opens a menu entry (its view loaded, the
 * controller's initialize run, shown in a modal stage), with what the master-data and report
 * tests do on it: fields of the controller, buttons, row clicks, the code/name picker,
 * Swing questions, and the rows they read and write in the test database.
 */
final class PantallaBackoffice implements AutoCloseable {

    final Object controlador;
    final Stage stage;
    final List<Window> antes;

    private PantallaBackoffice(Object controlador, Stage stage, List<Window> antes) {
        this.controlador = controlador;
        this.stage = stage;
        this.antes = antes;
    }

    /** Opens /FXML/{vista}.fxml; rows written past JPA are first dropped from the shared cache. */
    static PantallaBackoffice abrir(String vista) throws Exception {
        // The factory is built only to reach the second-level cache, and is closed at once.
        // Evicting the cache makes entities load afresh, so the screen sees rows a test wrote with
        // plain SQL.
        EntityManagerFactory f = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        f.getCache().evictAll();
        f.close();
        // The snapshot is taken on the FX thread before the stage opens. ventana_nueva and close
        // treat every window not in it as opened by this screen.
        List<Window> antes = Fx.call(() -> new ArrayList<>(Window.getWindows()));
        return Fx.call(() -> {
            try {
                FXMLLoader loader = new FXMLLoader();
                Parent root = loader.load(PantallaBackoffice.class.getResource("/FXML/" + vista + ".fxml").openStream());
                Stage stage = new Stage();
                stage.setScene(new Scene(root));
                stage.setTitle(vista);
                // Modality must be set before show(). show() rather than showAndWait() lets the FX
                // call return with the screen still open.
                stage.initModality(Modality.APPLICATION_MODAL);
                stage.show();
                return new PantallaBackoffice(loader.getController(), stage, antes);
            } catch (Exception e) {
                throw new RuntimeException(vista + ": " + e, e);
            }
        });
    }

    /** The controller's field of that name (an @FXML control or a plain member). */
    @SuppressWarnings("unchecked")
    <T> T campo(String nombre) throws Exception {
        // The concrete class is searched first, then each superclass, so a field declared lower
        // hides one of the same name higher up.
        for (Class<?> c = controlador.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return (T) f.get(controlador);
            } catch (NoSuchFieldException e) {
                // in the superclass
            }
        }
        throw new NoSuchFieldException(nombre);
    }

    /** Runs code on the FX thread. */
    <T> T fx(Callable<T> accion) throws Exception {
        return Fx.call(() -> {
            try {
                return accion.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Presses the controller's button of that field name, as a click does. */
    void pulsar(String boton) throws Exception {
        Button b = campo(boton);
        // fire() runs the handler to its end inside the FX call, so a handler that waits on a
        // modal question blocks here. Use pulsar_sin_esperar in that case.
        fx(() -> {
            b.fire();
            return null;
        });
    }

    /** Presses the button without waiting (for handlers that block on a question). */
    void pulsar_sin_esperar(String boton) throws Exception {
        Button b = campo(boton);
        // This returns before the handler runs. Follow it with ventana_nueva or responder_swing to
        // meet what the handler opens.
        Platform.runLater(b::fire);
    }

    /** Calls the controller's method by name on the FX thread; the handler's own exception is thrown. */
    Object llamar(String metodo, Object... args) throws Exception {
        Method m = null;
        // Only methods declared on the controller's own class are searched, matched by name and
        // argument count. With two such overloads, the last one listed wins.
        for (Method x : controlador.getClass().getDeclaredMethods()) {
            if (x.getName().equals(metodo) && x.getParameterCount() == args.length) {
                m = x;
            }
        }
        if (m == null) {
            throw new NoSuchMethodException(metodo);
        }
        Method metodoFinal = m;
        metodoFinal.setAccessible(true);
        try {
            return Fx.call(() -> {
                try {
                    return metodoFinal.invoke(controlador, args);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            });
        } catch (java.util.concurrent.ExecutionException e) {
            // The FX call's exception wraps the RuntimeException built above, and that one's cause
            // is the handler's own exception.
            throw (Exception) e.getCause().getCause();
        }
    }

    /** Selects the table row that matches and clicks it (the table's mouse handler loads the form). */
    <T> void elegir_fila(String tabla, java.util.function.Predicate<T> fila) throws Exception {
        TableView<T> t = campo(tabla);
        fx(() -> {
            T item = t.getItems().stream().filter(fila).findFirst()
                    .orElseThrow(() -> new AssertionError("no row in " + tabla));
            t.getSelectionModel().select(item);
            clic(t);
            return null;
        });
    }

    static void clic(Node n) {
        // This is one synthesized primary click (count 1, primary button down) at 0,0, fired
        // straight at the node with no pick result. A handler waiting for a double click does not
        // react.
        n.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null));
    }

    /** Waits up to 10 s for a window opened after this screen, other than the screen itself. */
    Stage ventana_nueva() throws Exception {
        for (int i = 0; i < 100; i++) {
            Stage s = Fx.call(() -> (Stage) Window.getWindows().stream()
                    .filter(w -> !antes.contains(w) && w != stage && w.isShowing() && w instanceof Stage)
                    .findFirst().orElse(null));
            if (s != null) {
                return s;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window opened");
    }

    /** In the Buscar_cod_nombre picker just opened, picks the row with that id and presses OK. */
    void elegir_en_buscador(String id) throws Exception {
        Stage buscador = ventana_nueva();
        fx(() -> {
            @SuppressWarnings("unchecked")
            TableView<clases.BuscadorItem> t = (TableView<clases.BuscadorItem>) buscador.getScene().lookup("#tabla");
            t.getSelectionModel().select(t.getItems().stream().filter(b -> id.equals(b.getId())).findFirst()
                    .orElseThrow(() -> new AssertionError("no " + id + " in the picker")));
            ((Button) buscador.getScene().lookup("#cmdok")).fire();
            return null;
        });
    }

    /** Waits up to 10 s for a Swing JOptionPane message, closes it and returns its text. */
    static String responder_swing() throws Exception {
        for (int i = 0; i < 100; i++) {
            String[] r = new String[1];
            SwingUtilities.invokeAndWait(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane p = buscar(((JDialog) w).getContentPane(), JOptionPane.class);
                        // Any showing JDialog counts, and one without a JOptionPane gives "" and
                        // is closed too. Disposing it ends the modal wait, so the blocked caller
                        // resumes with no option chosen.
                        r[0] = p == null ? "" : String.valueOf(p.getMessage());
                        w.dispose();
                        return;
                    }
                }
            });
            if (r[0] != null) {
                return r[0];
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no Swing dialog shown");
    }

    /** Waits up to 10 s for a Swing save dialog (JFileChooser) and saves as that file. */
    static void guardar_como_swing(java.io.File archivo) throws Exception {
        for (int i = 0; i < 100; i++) {
            boolean[] hecho = new boolean[1];
            SwingUtilities.invokeAndWait(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    javax.swing.JFileChooser fc = w instanceof JDialog && w.isShowing()
                            ? buscar(((JDialog) w).getContentPane(), javax.swing.JFileChooser.class) : null;
                    if (fc != null) {
                        // The file is set before approving, so the caller's getSelectedFile
                        // returns it once the dialog reports APPROVE_OPTION.
                        fc.setSelectedFile(archivo);
                        fc.approveSelection();
                        hecho[0] = true;
                        return;
                    }
                }
            });
            if (hecho[0]) {
                // the handler goes on writing on the FX thread
                Fx.call(() -> null);
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no save dialog shown");
    }

    private static <T> T buscar(java.awt.Container c, Class<T> tipo) {
        for (java.awt.Component x : c.getComponents()) {
            if (tipo.isInstance(x)) {
                return tipo.cast(x);
            }
            if (x instanceof java.awt.Container) {
                T r = buscar((java.awt.Container) x, tipo);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Closes the screen and every window opened since. */
    @Override
    public void close() throws Exception {
        Fx.call(() -> {
            // The list is copied first because hiding a window removes it from
            // Window.getWindows(). The screen's own stage is not in antes, so it is hidden too.
            for (Window w : new ArrayList<>(Window.getWindows())) {
                if (!antes.contains(w) && w.isShowing()) {
                    w.hide();
                }
            }
            return null;
        });
    }

    static void ejecutar(String sql, Object... valores) throws Exception {
        testsupport.Bd.ejecutar(sql, valores);
    }

    static List<String[]> consulta(String sql, Object... valores) throws Exception {
        return testsupport.Bd.consulta(sql, valores);
    }

    /** The columns of the one row, joined with "|" (null when there is no row). */
    static String fila(String sql, Object... valores) throws Exception {
        List<String[]> r = consulta(sql, valores);
        return r.isEmpty() ? null : String.join("|", r.get(0));
    }

    /** Polls up to 10 s until the row reads as expected (for saves done on a background thread). */
    static String esperar_fila(String esperado, String sql, Object... valores) throws Exception {
        String r = null;
        // On timeout the last value read is returned, not an error, so the caller's assertEquals
        // shows what the row held. esperado must not be null.
        for (int i = 0; i < 100; i++) {
            r = fila(sql, valores);
            if (esperado.equals(r)) {
                return r;
            }
            Thread.sleep(100);
        }
        return r;
    }
}
