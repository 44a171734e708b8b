/*
 * Calls the upload and download entry points of REST.Formularios directly on the FX thread and
 * watches which windows they open. The endpoint variable 34 is either empty, set through the
 * connection screen, or set in the database. Two tests start a loopback HttpServer on a free port:
 * one records each request body by method and path, the other answers every request with an empty
 * JSON array. A ListChangeListener on Window.getWindows() collects each window added during a
 * call, so the progress window is found without knowing its type. After each test the variable is
 * emptied, the files the connection screen writes are deleted and any server is stopped.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.collections.ListChangeListener;
import javafx.scene.control.TextField;
import javafx.stage.Window;

import REST.Formularios;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import testsupport.Bd;
import testsupport.Fx;

/**
 * Export the programming through the web service: Principal › Exportar programación calls
 * REST.Formularios, which opens the progress window webservice_upload_data only when an endpoint
 * is configured (variable 34, which Configuración › Conexión webservice saves). The tests run
 * without one, and with one pointing at a small HTTP server on 127.0.0.1 that records what it
 * receives (the upload also needs the internet).
 */
class ExportarProgramacionTest {

    /**
     * Set only by the tests that need a server; otherwise it stays null, which limpiar checks.
     */
    private HttpServer servidor;

    @AfterEach
    void limpiar() throws Exception {
        // Clears the endpoint so the next test starts without one.
        ejecutar("update silverpos.variables set valor='' where id=34");
        // the endpoint and company files that the connection screen writes
        Files.deleteIfExists(Path.of("c:/temporal/wsc.txt"));
        Files.deleteIfExists(Path.of("c:/temporal/wsce.txt"));
        if (servidor != null) {
            servidor.stop(0);
        }
    }

    private static List<Window> ventanas() throws Exception {
        // Takes a snapshot of the windows showing, read on the FX thread.
        return Fx.call(() -> Window.getWindows().stream().filter(Window::isShowing).toList());
    }

    @Test
    void sinEndpointNoSeSubeNiSeBajaNada() throws Exception {
        // Clears the endpoint here as well, because this test may run before any cleanup has.
        ejecutar("update silverpos.variables set valor='' where id=34");
        List<Window> antes = ventanas();
        Fx.call(() -> {
            try {
                // Each entry point is called in turn; a failure is rethrown unchecked so it fails
                // the call.
                new Formularios().subir_programacion();
                new Formularios().subir_programacion_real("impuestos");
                new Formularios().bajar_Programacion();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return null;
        });
        // Equal lists mean no window was opened and none was closed.
        assertEquals(antes, ventanas(), "no progress window: the web service is not available");
    }

    @Test
    void conEndpointLaVentanaDeSubidaSeCierraSolaAlTerminar() throws Exception {
        Map<String, String> recibido = new ConcurrentHashMap<>();
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        servidor.createContext("/", intercambio -> {
            try (InputStream in = intercambio.getRequestBody()) {
                // Stores each body under a key such as "POST /api/impuestos", decoded as UTF-8.
                recibido.put(intercambio.getRequestMethod() + " " + intercambio.getRequestURI().getPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Status 200 with length -1 sends no response body.
            intercambio.sendResponseHeaders(200, -1);
            intercambio.close();
        });
        servidor.start();
        try (PantallaBackoffice p = PantallaBackoffice.abrir("webservice_conexion")) {
            p.fx(() -> {
                // Points at the server's actual port under /api, so each upload lands on
                // /api/<name>.
                p.<TextField>campo("txt_endpoint").setText("http://127.0.0.1:" + servidor.getAddress().getPort() + "/api");
                return null;
            });
            // Pressing accept saves the endpoint; try-with-resources then closes the screen before
            // the upload starts.
            p.pulsar("btn_acept");
        }
        List<Window> abiertas = new ArrayList<>();
        // Records every window added, including one that opens and closes before the test looks.
        ListChangeListener<Window> nuevas = c -> {
            while (c.next()) {
                abiertas.addAll(c.getAddedSubList());
            }
        };
        Fx.call(() -> {
            // The listener is attached before the call so that the window the call opens is
            // caught.
            Window.getWindows().addListener(nuevas);
            try {
                new Formularios().subir_programacion_real("impuestos");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return null;
        });
        // Polls up to 300 times at 100 ms, about 30 s, while no window has appeared yet or one is
        // still showing.
        for (int i = 0; i < 300 && Fx.call(() -> abiertas.isEmpty() || abiertas.stream().anyMatch(Window::isShowing)); i++) {
            Thread.sleep(100);
        }
        Fx.call(() -> {
            // Detached so the list stops growing once the test has waited.
            Window.getWindows().removeListener(nuevas);
            return null;
        });
        assertEquals(1, abiertas.size(), "the progress window");
        assertTrue(!Fx.call(() -> abiertas.get(0).isShowing()), "it closes itself when the upload ends");
        // the upload first checks the internet (SQLW.hay_internet2): offline nothing is sent
        String impuestos = recibido.get("POST /api/impuestos");
        // Because && binds tighter than ||, this accepts either no request at all (offline) or a
        // taxes body that is a JSON array mentioning IVA.
        assertTrue(recibido.isEmpty() || impuestos != null && impuestos.startsWith("[") && impuestos.contains("IVA"),
                "only the taxes, as a JSON array: " + recibido);
    }

    @Test
    void conEndpointLaBajadaQueEsperaVuelveSoloCuandoSuVentanaSeCerro() throws Exception {
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        servidor.createContext("/", intercambio -> {
            // Every request gets an empty JSON array.
            byte[] vacio = "[]".getBytes(StandardCharsets.UTF_8);
            intercambio.sendResponseHeaders(200, vacio.length);
            intercambio.getResponseBody().write(vacio);
            intercambio.close();
        });
        servidor.start();
        // Saves each terminal's restart flag so it can be put back afterwards.
        List<String[]> reiniciar = Bd.consulta("select id, reiniciar from silverpos.terms");
        // This time the endpoint is written straight to the database, without the connection
        // screen.
        ejecutar("update silverpos.variables set valor=? where id=34", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/api");
        List<Window> abiertas = new ArrayList<>();
        ListChangeListener<Window> nuevas = c -> {
            while (c.next()) {
                abiertas.addAll(c.getAddedSubList());
            }
        };
        try {
            // main_start opens the back office right after this call, so it must not return while
            // the download still runs
            boolean abiertaAlVolver = Fx.call(() -> {
                Window.getWindows().addListener(nuevas);
                try {
                    new Formularios().bajar_Programacion_espera();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    Window.getWindows().removeListener(nuevas);
                }
                return abiertas.stream().anyMatch(Window::isShowing);
            });
            assertEquals(1, abiertas.size(), "the progress window");
            assertFalse(abiertaAlVolver, "it returns once the download has ended and closed its window");
        } finally {
            // the download flags every terminal to restart
            for (String[] t : reiniciar) {
                // Restores each terminal's flag as it was before the download.
                ejecutar("update silverpos.terms set reiniciar=? where id=?", t[1], t[0]);
            }
        }
    }
}
