package testsupport;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * A screen opened as its openers do: /FXML/{vista}.fxml loaded with its controller, the entry
 * method called, and the window shown (the screens' notices need a window). Controls are found
 * by their fx:id.
 */
public final class Pantalla<C> {

    public final C c;
    public final Parent root;
    public final Stage stage;

    private Pantalla(C c, Parent root, Stage stage) {
        this.c = c;
        this.root = root;
        this.stage = stage;
    }

    public interface Entrada<C> {
        void con(C controlador) throws Exception;
    }

    public static <C> Pantalla<C> abrir(String vista, Entrada<C> entrada) throws Exception {
        return Fx.call(() -> {
            try {
                FXMLLoader loader = new FXMLLoader();
                Parent root = loader.load(Pantalla.class.getResource("/FXML/" + vista + ".fxml").openStream());
                C c = loader.getController();
                if (entrada != null) {
                    entrada.con(c);
                }
                Stage stage = new Stage();
                stage.setScene(new Scene(root));
                stage.show();
                return new Pantalla<>(c, root, stage);
            } catch (Exception e) {
                throw new RuntimeException(vista + ": " + e, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <N extends Node> N nodo(String id) {
        Node n = root.lookup("#" + id);
        if (n == null) {
            throw new AssertionError("no #" + id);
        }
        return (N) n;
    }

    /** Runs on the FX thread with this screen's controller. */
    public <T> T en(java.util.function.Function<Pantalla<C>, T> accion) throws Exception {
        return Fx.call(() -> accion.apply(this));
    }

    public void hacer(Entrada<Pantalla<C>> accion) throws Exception {
        Fx.call(() -> {
            try {
                accion.con(this);
                return null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** A mouse click on the node (labels that open a screen); run it with responder when that screen waits. */
    public void clic(String id) {
        clic(nodo(id));
    }

    public static void clic(Node nodo) {
        javafx.event.Event.fireEvent(nodo, new javafx.scene.input.MouseEvent(javafx.scene.input.MouseEvent.MOUSE_CLICKED,
                0, 0, 0, 0, javafx.scene.input.MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, false, null));
    }

    /** In a search window (Buscar_utiliti): picks the row of that id and presses OK. */
    public static void elegir(javafx.scene.Scene buscador, String id) {
        @SuppressWarnings("unchecked")
        javafx.scene.control.TableView<clases.BuscadorItem> tabla = (javafx.scene.control.TableView<clases.BuscadorItem>) buscador.lookup("#tabla");
        tabla.getSelectionModel().select(tabla.getItems().stream().filter(i -> id.equals(i.getId())).findFirst()
                .orElseThrow(() -> new AssertionError("no row " + id + " to pick")));
    }

    /** Fires the button as a click does and waits for its handler. */
    public void pulsar(String id) throws Exception {
        Fx.call(() -> {
            ButtonBase b = nodo(id);
            b.fire();
            return null;
        });
    }

    /** One dialog on the way: filled with llenar (may be null), then closed with its button boton. */
    public static final class Paso {
        final String boton;
        final Consumer<javafx.scene.Scene> llenar;

        public Paso(String boton, Consumer<javafx.scene.Scene> llenar) {
            this.boton = boton;
            this.llenar = llenar;
        }
    }

    /**
     * Runs the action without waiting (its handler asks with a modal dialog), answers the dialog
     * that has a button with the fx:id boton, and waits for the handler. Returns the texts of the
     * dialog's labels.
     */
    public static String responder(Runnable accion, String boton) throws Exception {
        return responder(accion, new Paso(boton, null));
    }

    public static String responder(Runnable accion, String boton, Consumer<javafx.scene.Scene> llenar) throws Exception {
        return responder(accion, new Paso(boton, llenar));
    }

    /** As above, through the dialogs that open one after another. Returns the texts of the last one. */
    public static String responder(Runnable accion, Paso... pasos) throws Exception {
        java.util.concurrent.CompletableFuture<Void> fin = new java.util.concurrent.CompletableFuture<>();
        List<Window> antes = Fx.call(() -> new ArrayList<>(Window.getWindows()));
        Platform.runLater(() -> {
            try {
                accion.run();
                fin.complete(null);
            } catch (Throwable t) {
                fin.completeExceptionally(t);
            }
        });
        String texto = "";
        for (Paso paso : pasos) {
            Window dialogo = null;
            for (int i = 0; i < 300 && dialogo == null && !fin.isDone(); i++) {
                Thread.sleep(100);
                dialogo = Fx.call(() -> Window.getWindows().stream()
                        .filter(w -> !antes.contains(w) && w.isShowing() && w.getScene() != null && w.getScene().lookup("#" + paso.boton) != null)
                        .findFirst().orElse(null));
            }
            if (dialogo == null) {
                if (fin.isDone()) {
                    fin.get();
                }
                StringBuilder fx = new StringBuilder();
                Thread.getAllStackTraces().forEach((t, pila) -> {
                    if (t.getName().contains("JavaFX Application")) {
                        for (int i = 0; i < Math.min(pila.length, 12); i++) {
                            fx.append("\n  at ").append(pila[i]);
                        }
                    }
                });
                throw new AssertionError("no dialog with #" + paso.boton + (fin.isDone() ? ": the action ended without one" : "; the FX thread:" + fx));
            }
            Window d = dialogo;
            texto = Fx.call(() -> {
                StringBuilder sb = new StringBuilder();
                d.getScene().getRoot().lookupAll(".label").forEach(n -> sb.append(((javafx.scene.control.Labeled) n).getText()).append(' '));
                if (paso.llenar != null) {
                    paso.llenar.accept(d.getScene());
                }
                ((Button) d.getScene().lookup("#" + paso.boton)).fire();
                return sb.toString();
            });
            antes.add(d);
        }
        fin.get(60, java.util.concurrent.TimeUnit.SECONDS);
        return texto;
    }

    /**
     * Runs the action without waiting (its handler asks with a Swing JOptionPane), answers that
     * dialog with the option (e.g. JOptionPane.YES_OPTION) and waits for the handler.
     */
    public static void responder_swing(Runnable accion, int opcion) throws Exception {
        java.util.concurrent.CompletableFuture<Void> fin = new java.util.concurrent.CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                accion.run();
                fin.complete(null);
            } catch (Throwable t) {
                fin.completeExceptionally(t);
            }
        });
        javax.swing.JOptionPane panel = null;
        for (int i = 0; i < 300 && panel == null && !fin.isDone(); i++) {
            Thread.sleep(100);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog) {
                    panel = buscar_panel(((javax.swing.JDialog) w).getContentPane());
                }
            }
        }
        if (panel == null) {
            fin.get(1, java.util.concurrent.TimeUnit.SECONDS);
            throw new AssertionError("no question was asked");
        }
        // the dialog resets its value when its shown event is handled: answer after that event
        Thread.sleep(300);
        javax.swing.JOptionPane p = panel;
        javax.swing.SwingUtilities.invokeAndWait(() -> p.setValue(opcion));
        fin.get(60, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static javax.swing.JOptionPane buscar_panel(java.awt.Container c) {
        for (java.awt.Component h : c.getComponents()) {
            if (h instanceof javax.swing.JOptionPane) {
                return (javax.swing.JOptionPane) h;
            }
            if (h instanceof java.awt.Container) {
                javax.swing.JOptionPane p = buscar_panel((java.awt.Container) h);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    public void cerrar() throws Exception {
        Fx.call(() -> {
            stage.close();
            return null;
        });
    }
}
