/*
 * These tests drive the screen designer and the function picker through PantallaBackoffice
 * windows, with each UI step run on the FX thread through fx. They then read the results back from
 * silverpos with consulta and fila. Setup inserts screen 7900 before every test, and teardown
 * removes its buttons and then the screen. The grid test edits screen 1 and checkx row 1 instead,
 * and puts back their saved values in its own finally block.
 */
package Controlador;

import static Controlador.PantallaBackoffice.consulta;
import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.BuscadorItem;
import clases.Idioma;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Design the POS screens: Principal › Pantallas opens mantenimiento_screens; in a screen
 * picked from its list (as "search screen" loads it), "button configuration › new" and a click on
 * the canvas place a button, and "exit" saves the screen's buttons into silverpos.screens_botones;
 * a button's link (mantenimiento_screens_itemlink) picks a POS function. The test's screen is 7900.
 */
class MantenimientoScreensTest {

    /**
     * Screen id used by setup, teardown and the first test, so they touch only their own row.
     */
    private static final int ID = 7900;

    @BeforeEach
    void insertar() throws Exception {
        // Inserted fresh for each test with an empty colour and level '0', so cargar_registro has
        // a row to load.
        ejecutar("insert into silverpos.screens (id, nombre, color, nivel_seguridad) values (?, 'Pantalla 7900', '', '0')", ID);
    }

    @AfterEach
    void borrar() throws Exception {
        // Button rows go before the screen row, so no button is left pointing at a deleted screen.
        ejecutar("delete from silverpos.screens_botones where id_screen=?", ID);
        ejecutar("delete from silverpos.screens where id=?", ID);
    }

    @Test
    void unBotonNuevoSeGuardaEnLaPantalla() throws Exception {
        Idioma idioma = new Idioma();
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_screens")) {
            p.llamar("cargar_registro", String.valueOf(ID));
            HBox barra = p.campo("cnt_botones");
            Pane lienzo = p.campo("containercuerpo");
            // These steps run in order in one FX call: switch to button configuration, choose new,
            // then click the canvas.
            p.fx(() -> {
                boton(barra, idioma.traducir("Configuracion_de_boton")).fire();
                boton(barra, idioma.traducir("Nuevo")).fire();
                // A single primary-button click at 300,200 in both local and screen coordinates,
                // marked synthesized, with no modifier keys and a null pick result.
                lienzo.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 300, 200, 300, 200, MouseButton.PRIMARY, 1,
                        false, false, false, false, true, false, false, true, false, false, null));
                return null;
            });
            p.fx(() -> {
                // the layout pass of the next pulse sizes the new button
                lienzo.applyCss();
                lienzo.layout();
                // Regresar is fired before Salir, after the forced layout, so the new button has
                // its size when it is saved.
                boton(barra, idioma.traducir("Regresar")).fire();
                // exit saves
                boton(barra, idioma.traducir("Salir")).fire();
                return null;
            });
            // isShowing is read on the FX thread; once exit runs, the stage must be closed.
            assertFalse(p.fx(p.stage::isShowing), "exit closes the designer");
            List<String[]> botones = consulta("select fitwidth, fitheigth from silverpos.screens_botones where id_screen=?", ID);
            assertEquals(1, botones.size(), "the new button");
            // 100 x 70 on this screen, stored in the 1024 x 720 reference layout
            java.awt.Dimension pantalla = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            // Expected width: 100 px scaled by 1024 over the screen width, so 100*1024/1920 ≈
            // 53.33 on a 1920-px screen. The tolerance is 0.01.
            assertEquals(100.0 * 1024 / pantalla.width, Double.parseDouble(botones.get(0)[0]), 0.01);
            // Same scaling for height: 70*720/1080 ≈ 46.67 on a 1080-px screen.
            assertEquals(70.0 * 720 / pantalla.height, Double.parseDouble(botones.get(0)[1]), 0.01);
            assertEquals("1", fila("select nbotones from silverpos.screens where id=?", ID), "the screen's button count");
        }
    }

    @Test
    void laCuadriculaDeLaPantallaInicialMuestraSoloLoQueElCheckPide() throws Exception {
        // The original values are kept as strings so the finally block can write them back.
        String grid = fila("select grid from silverpos.screens where id=1"), mesero = fila("select serverx from silverpos.checkx where id=1");
        ejecutar("update silverpos.screens set grid=1 where id=1");
        ejecutar("update silverpos.checkx set serverx=0 where id=1");
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_screens")) {
            // The label is found in the whole scene, so its visibility shows what the check's
            // serverx=0 allows.
            assertFalse(p.fx(() -> p.stage.getScene().lookup("#lbl_mesero").isVisible()), "the check hides the waiter");
        } finally {
            // Runs even when the assertion fails, so screen 1 and checkx 1 get their values back.
            ejecutar("update silverpos.screens set grid=? where id=1", grid);
            ejecutar("update silverpos.checkx set serverx=? where id=1", mesero);
        }
    }

    @Test
    void elBotonFuncionOfreceLasFuncionesDelPos() throws Exception {
        // a button's "function" link (mantenimiento_screens_itemlink) lists silverpos.funciones
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_screens_itemlink")) {
            // Pressed without waiting, and the list window is then taken with ventana_nueva.
            p.pulsar_sin_esperar("btn_funcion");
            Stage lista = p.ventana_nueva();
            @SuppressWarnings("unchecked")
            List<String> funciones = p.fx(() -> ((TableView<BuscadorItem>) lista.getScene().lookup("#tabla")).getItems().stream()
                    .map(f -> f.getId() + " " + f.getNombre()).toList());
            // The failure message lists every "id name" pair found.
            assertEquals(103, funciones.size(), "one per function of the POS: " + funciones);
            assertTrue(funciones.contains("35 Print check") && funciones.contains("77 llamar precio2 precio3 food"), funciones.toString());
        }
    }

    /**
     * Searches only the toolbar's direct children and returns the first Button whose text matches
     * exactly. If none matches, it throws an AssertionError that names the text, which fails the
     * test.
     */
    private static Button boton(HBox barra, String texto) {
        for (Node n : barra.getChildren()) {
            if (n instanceof Button && texto.equals(((Button) n).getText())) {
                return (Button) n;
            }
        }
        throw new AssertionError("no toolbar button " + texto);
    }
}
