/*
 * Each case reads this machine's connection settings with actual and hands them to correr. correr
 * starts Pantalla in a child JVM inside the temporary folder and gathers the lines the child
 * prints after "=> ". The case then reads the .conf files the screen wrote in that folder's root.
 * Pantalla loads the FXML, fills fields and presses buttons through pulsar, which keeps the
 * screen's dialogs answered while the button's action runs; the printed lines are the only channel
 * back to the test. A case passes only if the child prints "fin", that is, if every press
 * returned.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testsupport.Fx;

/**
 * Set up the database connection (configuracion_servidor) and find the server by its address
 * (main_search_mysqlserver). Both write root/conexion*.conf under the working directory, so each case
 * runs the screen in a JVM of its own whose working directory is a temporary folder holding a copy
 * of this machine's root/conexion.conf (see {@link Pantalla}).
 */
class ConfiguracionServidorTest {

    /**
     * JUnit gives each case a fresh folder, so files one case writes never show up in another.
     */
    @TempDir
    Path dir;

    private static Properties leer(File f) throws IOException {
        Properties p = new Properties();
        // The stream is closed by the try block even when loading fails.
        try (FileInputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        return p;
    }

    private Properties actual() throws IOException {
        // Relative to the test JVM's working directory, so this is the machine's real connection,
        // never the copy the child writes to.
        return leer(new File("root" + File.separator + "conexion.conf"));
    }

    /** Runs {@link Pantalla} with the arguments in the temporary folder and returns its "=> " lines. */
    private List<String> correr(String... args) throws Exception {
        Files.createDirectories(dir.resolve("root"));
        // Copied only when absent, so the screen starts from this machine's settings.
        if (!Files.exists(dir.resolve("root/conexion.conf"))) {
            Files.copy(Path.of("root", "conexion.conf"), dir.resolve("root/conexion.conf"));
        }
        // The same java binary and class path as the test, so the child sees the test classes and
        // the FXML resources; the main class is the nested Pantalla's binary name.
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Pantalla.class.getName()));
        cmd.addAll(List.of(args));
        File salida = dir.resolve("salida.txt").toFile();
        // Standard output and errors go to one file, so the failure message below can show the
        // child's full output, stack traces included.
        Process proceso = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(salida).start();
        // A hung screen is killed after 90 seconds; its missing "fin" then fails the assertion
        // below.
        if (!proceso.waitFor(90, TimeUnit.SECONDS)) {
            proceso.destroyForcibly();
        }
        List<String> resultado = new ArrayList<>();
        for (String linea : Files.readAllLines(salida.toPath())) {
            if (linea.startsWith("=> ")) {
                // Drops the three-character "=> " marker.
                resultado.add(linea.substring(3));
            }
        }
        assertTrue(resultado.contains("fin"), "the screen did not finish: " + Files.readString(salida.toPath()));
        return resultado;
    }

    @Test
    void aceptarEscribeLosTresArchivosDeConexion() throws Exception {
        Properties p = actual();
        // The server is padded with spaces to check that the screen trims it before writing; the
        // other fields are the current values, so the files written match the machine's.
        List<String> r = correr("servidor", "btn_aceptar", " " + p.getProperty("servidor") + " ", p.getProperty("puerto"), p.getProperty("usuario"), p.getProperty("password"));
        // The first line is printed before the fields are filled, so it shows what the screen
        // loaded from the copied conexion.conf.
        assertEquals("campos " + String.join("|", p.getProperty("servidor"), p.getProperty("puerto"), p.getProperty("usuario"), p.getProperty("password")),
                r.get(0), "the screen shows the saved connection");
        // Each file holds the same server, port, user and password but its own database name.
        String[][] bases = {{"conexion.conf", "silverpos"}, {"conexion_vd.conf", "ventasdiarias"}, {"conexion_h.conf", "silverpos_hist"}};
        for (String[] b : bases) {
            Properties escrito = leer(dir.resolve("root").resolve(b[0]).toFile());
            assertEquals(b[1], escrito.getProperty("base"), b[0]);
            assertEquals(p.getProperty("servidor"), escrito.getProperty("servidor"), b[0] + ": the server as typed, trimmed");
            assertEquals(p.getProperty("puerto") + "|" + p.getProperty("usuario") + "|" + p.getProperty("password"),
                    escrito.getProperty("puerto") + "|" + escrito.getProperty("usuario") + "|" + escrito.getProperty("password"), b[0]);
        }
    }

    @Test
    void probarConUnaClaveErradaAvisaYNoEscribeNada() throws Exception {
        Properties p = actual();
        // Only the password is wrong, so the connection test is expected to fail and report
        // through the program's message screen.
        List<String> r = correr("servidor", "btn_test", p.getProperty("servidor"), p.getProperty("puerto"), p.getProperty("usuario"), "clave-errada");
        // Compared by prefix, which stops before the accented word of the message.
        assertTrue(r.stream().anyMatch(m -> m.startsWith("mensaje No todas las bases de datos est")), r.toString());
        // conexion_vd.conf can exist only if the screen wrote it, since correr copies just
        // conexion.conf; the copied file must keep its original password.
        assertFalse(Files.exists(dir.resolve("root/conexion_vd.conf")), "no file is written");
        assertEquals(p.getProperty("password"), leer(dir.resolve("root/conexion.conf").toFile()).getProperty("password"));
    }

    @Test
    void buscarElServidorPorSuDireccionEscribeLosArchivos() throws Exception {
        Properties p = actual();
        // Only the address and port are given; the address goes in through the keypad that
        // btn_getip opens.
        List<String> r = correr("buscar", p.getProperty("servidor"), p.getProperty("puerto"));
        assertTrue(r.contains("aviso Successful operation !"), r.toString());
        // Besides the three files the settings screen writes, the search also writes
        // local_server.conf, for the fiscal_el_salvador database.
        String[][] bases = {{"conexion.conf", "silverpos"}, {"conexion_vd.conf", "ventasdiarias"}, {"conexion_h.conf", "silverpos_hist"},
            {"local_server.conf", "fiscal_el_salvador"}};
        for (String[] b : bases) {
            Properties escrito = leer(dir.resolve("root").resolve(b[0]).toFile());
            assertEquals(b[1] + "|" + p.getProperty("servidor") + "|" + p.getProperty("puerto"),
                    escrito.getProperty("base") + "|" + escrito.getProperty("servidor") + "|" + escrito.getProperty("puerto"), b[0]);
            assertEquals(p.getProperty("password"), escrito.getProperty("password"), b[0] + ": the password the search connected with");
        }
    }

    /**
     * Runs in the child JVM: opens the screen, fills its fields and presses the button as a user
     * would, answers the dialogs it shows and prints what it saw as "=> " lines.
     * Arguments: "servidor" button server port user password, or "buscar" address port.
     */
    public static class Pantalla {

        public static void main(String[] a) throws Exception {
            Fx.start();
            Map<String, Object> campos = Fx.call(() -> {
                try {
                    // The first argument picks the screen; any value other than "servidor" loads
                    // the address search.
                    FXMLLoader loader = new FXMLLoader(Pantalla.class.getResource(a[0].equals("servidor") ? "/FXML/configuracion_servidor.fxml" : "/FXML/main_search_mysqlserver.fxml"));
                    Parent root = loader.load();
                    Stage stage = new Stage();
                    stage.setScene(new Scene(root));
                    stage.show();
                    // The namespace maps each fx:id to its node, which is how the fields and
                    // buttons are found below.
                    return loader.getNamespace();
                } catch (IOException e) {
                    // A load failure leaves the call as an unchecked exception, so no "fin" is
                    // printed and correr fails.
                    throw new RuntimeException(e);
                }
            });
            if (a[0].equals("servidor")) {
                // Printed before the fields are overwritten, so it records the values the screen
                // loaded.
                System.out.println("=> campos " + Fx.call(() -> String.join("|", texto(campos, "txt_server"), texto(campos, "txt_port"),
                        texto(campos, "txt_user"), texto(campos, "txt_pasw"))));
                Fx.call(() -> {
                    ((TextField) campos.get("txt_server")).setText(a[2]);
                    ((TextField) campos.get("txt_port")).setText(a[3]);
                    ((TextField) campos.get("txt_user")).setText(a[4]);
                    ((TextField) campos.get("txt_pasw")).setText(a[5]);
                    return null;
                });
                // a[1] names the button to press, btn_aceptar or btn_test; no address is passed
                // since no keypad is expected.
                pulsar((ButtonBase) campos.get(a[1]), null);
            } else {
                // Hand entry of the address is chosen before the keypad is asked for, and the port
                // is typed only after the address has been given.
                pulsar((ButtonBase) campos.get("opt_enterip"), null);
                pulsar((ButtonBase) campos.get("btn_getip"), a[1]);
                Fx.call(() -> {
                    ((TextField) campos.get("txt_port")).setText(a[2]);
                    return null;
                });
                pulsar((ButtonBase) campos.get("btn_okay_ip"), null);
            }
            // Reached only when every press has returned; correr checks for this line.
            System.out.println("=> fin");
            // Exits explicitly so the FX and Swing threads still running cannot keep the child
            // alive until the 90-second timeout.
            System.exit(0);
        }

        private static String texto(Map<String, Object> campos, String id) {
            return ((TextField) campos.get(id)).getText();
        }

        /**
         * Fires the button and, until its action returns, answers what it asks: the address keypad
         * (with the address given), the program's error message (its text is printed) and Swing
         * messages (printed and closed). A Swing message holds the FX thread, so the FX side is only
         * posted, never waited for.
         */
        private static void pulsar(ButtonBase boton, String direccion) throws Exception {
            // Windows already open before the press are left alone; only windows the action opens
            // get answered.
            List<Window> antes = Fx.call(() -> new ArrayList<>(Window.getWindows()));
            CompletableFuture<Void> hecho = new CompletableFuture<>();
            // Fired from a posted task so this thread stays free to watch; hecho completes only
            // when the action has returned, including after any dialogs it waited on.
            Platform.runLater(() -> {
                boton.fire();
                hecho.complete(null);
            });
            AtomicBoolean pendiente = new AtomicBoolean();
            // At most 600 rounds of 100 ms, about a minute, ending as soon as the action returns.
            for (int i = 0; i < 600 && !hecho.isDone(); i++) {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    // A Swing message is recognised by a JOptionPane as the dialog's first
                    // component; disposing it on the event thread lets the blocked action go on.
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        System.out.println("=> aviso " + ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
                        SwingUtilities.invokeAndWait(w::dispose);
                    }
                }
                // Only one FX scan is queued at a time; otherwise, while a Swing message blocks
                // the FX thread, posted scans would pile up every round.
                if (pendiente.compareAndSet(false, true)) {
                    Platform.runLater(() -> {
                        // Iterates over a copy because firing a button can close windows while the
                        // loop runs.
                        for (Window w : new ArrayList<>(Window.getWindows())) {
                            Scene s = w.getScene();
                            // The keypad is known by its #txt_cuenta field: the address is typed
                            // into it and accepted.
                            if (!antes.contains(w) && w.isShowing() && s != null && s.lookup("#txt_cuenta") != null) {
                                ((TextField) s.lookup("#txt_cuenta")).setText(direccion);
                                ((Button) s.lookup("#btn_aceptar")).fire();
                            } else if (!antes.contains(w) && w.isShowing() && s != null && s.lookup("#lbl_mensjaje") != null) {
                                // The program's message screen is known by #lbl_mensjaje: its text
                                // is printed and btn_si closes it.
                                System.out.println("=> mensaje " + ((Label) s.lookup("#lbl_mensjaje")).getText());
                                ((Button) s.lookup("#btn_si")).fire();
                            }
                        }
                        // Cleared at the end of the scan so the next round can post another.
                        pendiente.set(false);
                    });
                }
                Thread.sleep(100);
            }
        }
    }
}
