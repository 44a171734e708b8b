/*
 * Drives the real sign-in screen and the back-office window it opens, then checks the user label,
 * the disabled menu entries and that each allowed entry opens a screen. Each test signs in again
 * through iniciar_sesion. It snapshots the open windows, fills and fires the login form, and polls
 * for a new showing stage titled TITULO. New windows are always found by comparing against such
 * snapshots. entradas and desactivadas walk the same five menus by id. The last test turns two
 * profile flags off through JPA, signs in, compares the disabled entries and turns the flags back
 * on.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import clases.Idioma;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import dratenix.EncaPerfil;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestFactory;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.Fx;

/**
 * The back office (Principal) as main_start opens it after signing in with the seed user (1 / 1234,
 * profile 1 with every flag on), against the test database.
 * The flag test runs last, after the screens have opened their own persistence sessions.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PrincipalTest {

    /**
     * esperar_ventana matches this title exactly with equals, so a change in the back-office
     * window title makes every sign-in fail.
     */
    private static final String TITULO = "::.BackOffice";

    @BeforeAll
    static void toolkit() {
        Fx.start();
    }

    /** Signs in on main_start as Main shows it and returns the back-office window it opens. */
    private static Stage iniciar_sesion() throws Exception {
        // Taken before the login stage exists, so both the login stage and the back office count
        // as new windows afterwards; the title filter tells them apart.
        List<Window> antes = Fx.call(() -> new ArrayList<>(Window.getWindows()));
        Stage login = Fx.call(() -> {
            try {
                Parent root = FXMLLoader.load(PrincipalTest.class.getResource("/FXML/main_start.fxml"));
                Stage stage = new Stage();
                stage.initStyle(StageStyle.TRANSPARENT);
                stage.setScene(new Scene(root));
                stage.show();
                ((TextField) root.lookup("#ctn_login_txtnombre")).setText("1");
                ((TextField) root.lookup("#ctn_login_txtpasw")).setText("1234");
                return stage;
            } catch (Exception e) {
                // Checked exceptions cannot leave the lambda, so a failing FXML load is rethrown
                // unchecked with its cause.
                throw new RuntimeException(e);
            }
        });
        Button entrar = Fx.call(() -> (Button) login.getScene().lookup("#ctn_login_btn_signin"));
        // The click is queued with runLater and not awaited, so this thread stays free to poll
        // even if the sign-in handler blocks in a dialog's nested event loop.
        Platform.runLater(entrar::fire);
        Window nueva = esperar_ventana(antes, TITULO);
        // On failure the message lists every window opened since the snapshot, with its title and
        // labels. cerrar_nuevas also hides those windows, so a stray error dialog does not survive
        // into the next test.
        assertNotNull(nueva, "main_start did not open the back office; new windows: " + cerrar_nuevas(antes));
        // Checked only after the back office was found: signing in must also close its own window.
        assertFalse(Fx.call(login::isShowing), "the sign-in window stays open");
        return (Stage) nueva;
    }

    /** Waits up to 30 s for a new showing window with that title. */
    private static Window esperar_ventana(List<Window> antes, String titulo) throws Exception {
        // 300 polls with a 100 ms sleep give the 30 s bound. null means no match within that time,
        // and every caller asserts or fails on it.
        for (int i = 0; i < 300; i++) {
            // A window qualifies only if it was absent from antes, is showing, is a Stage and has
            // exactly the given title; the first such window is returned.
            Window w = Fx.call(() -> Window.getWindows().stream()
                    .filter(v -> !antes.contains(v) && v.isShowing() && v instanceof Stage
                    && titulo.equals(((Stage) v).getTitle()))
                    .findFirst().orElse(null));
            if (w != null) {
                return w;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Closes the windows opened since antes (an error dialog's nested loop ends with it) and names them. */
    private static String cerrar_nuevas(List<Window> antes) throws Exception {
        List<String> cerradas = new ArrayList<>();
        // Five passes 200 ms apart, about one second in all, so a window that appears only after
        // another is hidden is also caught and closed.
        for (int vuelta = 0; vuelta < 5; vuelta++) {
            List<String> esta = Fx.call(() -> {
                List<String> r = new ArrayList<>();
                // Iterates a copy because hiding a window changes the list from
                // Window.getWindows() while the loop runs.
                for (Window w : new ArrayList<>(Window.getWindows())) {
                    if (!antes.contains(w) && w.isShowing()) {
                        // Stages are reported as their quoted title followed by their label texts;
                        // any other window by its toString.
                        r.add(w instanceof Stage ? "'" + ((Stage) w).getTitle() + "' " + texto(w) : w.toString());
                        w.hide();
                    }
                }
                return r;
            });
            cerradas.addAll(esta);
            Thread.sleep(200);
        }
        return cerradas.toString();
    }

    /** The labels of a window (what an error dialog says). */
    private static String texto(Window w) {
        if (w.getScene() == null) {
            return "";
        }
        // Every node with the label style class is cast to Label. Null and blank texts are dropped
        // and the rest joined with " | ".
        return w.getScene().getRoot().lookupAll(".label").stream()
                .map(n -> ((Label) n).getText()).filter(t -> t != null && !t.isBlank())
                .collect(Collectors.joining(" | "));
    }

    /**
     * Searches the first menu bar the scene lookup finds for the top-level menu with this id;
     * orElseThrow throws NoSuchElementException when none has it.
     */
    private static Menu menu(Stage principal, String id) throws Exception {
        return Fx.call(() -> ((MenuBar) principal.getScene().getRoot().lookup(".menu-bar")).getMenus().stream()
                .filter(m -> id.equals(m.getId())).findFirst().orElseThrow());
    }

    /**
     * The entries that open a screen: every item of the data, configuration, reports, inventory and
     * hotel menus except the export submenu of configuration, whose items upload the programming.
     */
    private static List<MenuItem> entradas(Stage principal) throws Exception {
        List<MenuItem> r = new ArrayList<>();
        // Submenus are flattened one level: a submenu's items become entries, except under
        // menu_sistema, where the whole submenu is skipped and its items are never fired.
        for (String id : new String[]{"menu_datos", "menu_sistema", "menu_informes", "menu_inventario", "menu_hotel"}) {
            Menu m = menu(principal, id);
            Fx.call(() -> {
                for (MenuItem item : m.getItems()) {
                    if (!(item instanceof Menu)) {
                        r.add(item);
                    } else if (!id.equals("menu_sistema")) {
                        r.addAll(((Menu) item).getItems());
                    }
                }
                return null;
            });
        }
        return r;
    }

    /** Texts of the shown entries (and submenus) that are disabled. */
    private static Set<String> desactivadas(Stage principal) throws Exception {
        // TreeSet keeps the texts sorted and unique, so the assertions compare sets regardless of
        // menu order.
        Set<String> r = new TreeSet<>();
        for (String id : new String[]{"menu_datos", "menu_sistema", "menu_informes", "menu_inventario", "menu_hotel"}) {
            Menu m = menu(principal, id);
            Fx.call(() -> {
                for (MenuItem item : m.getItems()) {
                    // Only visible items count. A submenu is checked as an item itself and then
                    // for each of its visible disabled children, under menu_sistema too.
                    if (item.isDisable() && item.isVisible()) {
                        r.add(item.getText());
                    }
                    if (item instanceof Menu) {
                        ((Menu) item).getItems().stream().filter(i -> i.isDisable() && i.isVisible()).forEach(i -> r.add(i.getText()));
                    }
                }
                return null;
            });
        }
        return r;
    }

    private static void cerrar(Stage stage) throws Exception {
        Fx.call(() -> {
            stage.close();
            return null;
        });
    }

    @Test
    @Order(1)
    void elUsuarioDelSeedEntraYVeSuNombre() throws Exception {
        Stage principal = iniciar_sesion();
        try {
            // The label only has to start with the seed user's display name; anything after it is
            // not checked.
            String usuario = Fx.call(() -> ((Label) principal.getScene().getRoot().lookup("#lbl_usuario")).getText());
            assertTrue(usuario.startsWith("Administrador Sistema"), usuario);
            assertEquals(Set.of(), desactivadas(principal), "profile 1 has every flag on");
        } finally {
            cerrar(principal);
        }
    }

    @TestFactory
    @Order(2)
    List<DynamicTest> cadaEntradaPermitidaAbreSuPantalla() throws Exception {
        Stage principal = iniciar_sesion();
        // Built once from this signed-in window. The dynamic tests run later, all fire items of
        // this same window, and it stays open until the final cerrar test.
        List<MenuItem> items = entradas(principal);
        List<DynamicTest> pruebas = new ArrayList<>();
        for (MenuItem item : items) {
            String titulo = Fx.call(item::getText);
            // Disabled or hidden entries get no dynamic test, so only entries the profile allows
            // are checked.
            if (Fx.call(() -> item.isDisable() || !item.isVisible())) {
                continue;
            }
            // The item's text is both the dynamic test's name and the exact title the opened
            // screen must carry.
            pruebas.add(DynamicTest.dynamicTest(titulo, () -> {
                List<Window> antes = Fx.call(() -> new ArrayList<>(Window.getWindows()));
                Platform.runLater(item::fire);
                Window pantalla = esperar_ventana(antes, titulo);
                // The new windows are closed whether or not the screen was found, so each entry
                // starts from the same set of windows; their description feeds the failure
                // message.
                String otras = cerrar_nuevas(antes);
                if (pantalla == null) {
                    fail("no screen opened; new windows: " + otras);
                }
            }));
        }
        // Added last, so the back office stays open while every entry test runs and is closed
        // after them.
        pruebas.add(DynamicTest.dynamicTest("cerrar", () -> cerrar(principal)));
        // Requiring more than 30 tests guards against a menu lookup that finds few or no entries
        // and would otherwise pass with nothing checked.
        assertTrue(pruebas.size() > 30, "entries found: " + pruebas.size());
        return pruebas;
    }

    @Test
    @Order(3)
    void unPermisoApagadoDesactivaSusEntradas() throws Exception {
        Idioma idioma = new Idioma();
        // Switched off before signing in, so the new back-office window is built while both flags
        // are off.
        cambiar_permisos(false);
        Stage principal = null;
        try {
            principal = iniciar_sesion();
            // Menu texts are the translated keys with underscores turned into spaces. Exactly
            // these three entries must be disabled: any other disabled entry, or one of these
            // still enabled, fails the comparison.
            assertEquals(new TreeSet<>(List.of(idioma.traducir("Impuestos").replace('_', ' '),
                    idioma.traducir("Exportar_programacion").replace('_', ' '),
                    idioma.traducir("Conexion_webservice").replace('_', ' '))), desactivadas(principal));
        } finally {
            // Restored in finally, so a failed assertion does not leave the seed profile with both
            // flags off for later runs.
            cambiar_permisos(true);
            if (principal != null) {
                cerrar(principal);
            }
        }
    }

    /**
     * acceso_impuestos and acceso_exportarprogramacion of the seed profile 1, saved through the
     * program's persistence unit (so a screen's open session does not keep the old row).
     */
    private static void cambiar_permisos(boolean valor) {
        // A new factory on the program's persistence unit, with the connection parameters from
        // SQL.parametros_conexion_silverpos(), is created and closed on each call rather than
        // kept.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        try {
            Manager.getTransaction().begin();
            // Profile 1 is loaded inside the transaction; both setters change the managed entity,
            // and the commit writes them.
            EncaPerfil perfil = Manager.find(EncaPerfil.class, 1);
            perfil.setAccesoImpuestos(valor);
            perfil.setAccesoExportarprogramacion(valor);
            Manager.getTransaction().commit();
        } finally {
            // The manager and factory are closed even if the commit throws.
            Manager.close();
            Factory.close();
        }
    }
}
