/*
 * Drives the item maintenance screen of the back office against the test database. Before each
 * test two plus rows are inserted, and after each test both are deleted. Each test picks an item
 * through the search window with buscar and edits fields in the form. salir_de reproduces tabbing
 * out of a field, since the screen saves a field when it loses the focus rather than on a button.
 * The stored row is then checked with esperar_fila, which is given the expected text and whose
 * result is compared with that text.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.esperar_fila;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dratenix.Plus;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain items: Principal › Productos de venta opens config_items; an item found with
 * the search button is loaded into the form and each field saves itself into
 * silverpos.plus when it loses the focus. The test's items are 7700 and 7701.
 */
class ConfigItemsTest {

    /**
     * 7700 ends in 0 and 7701 does not; the sizes test depends on that difference.
     */
    private static final int PLU = 7700, OTRO = 7701;
    /**
     * The row is joined with "|"; codigo_barra is inserted empty, so an expected row such as
     * "2.7500|CAF-1|" ends in "|".
     */
    private static final String LEER = "select precio1, codigo, codigo_barra from silverpos.plus where id=?";

    @BeforeEach
    void insertar() throws Exception {
        // Both items start with codigo C1, price 1.50 and every mod column at "0", so later checks
        // can tell what changed.
        String plu = "insert into silverpos.plus (id, nombre, nombre_corto, codigo, codigo_barra, subcategoria_plu_id, precio1, activo, unidad_medida_id,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, ?, ?, 'C1', '', 1, 1.50, 1, 1, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')";
        ejecutar(plu, PLU, "Cafe de prueba", "Cafe");
        ejecutar(plu, OTRO, "Pan de prueba", "Pan");
    }

    @AfterEach
    void borrar() throws Exception {
        ejecutar("delete from silverpos.plus where id in (?, ?)", PLU, OTRO);
    }

    /** Gives the field the focus and then moves it on, as tabbing out of it does. */
    private static void salir_de(PantallaBackoffice p, String campo, String siguiente) throws Exception {
        p.fx(() -> {
            // The tab holding the field is selected first, so that the field is on the visible
            // page when it asks for the focus.
            Tab propiedades = p.campo("tab_propiedades");
            propiedades.getTabPane().getSelectionModel().select(propiedades);
            // Focusing the stage first makes the field's request a real change of focus.
            p.stage.requestFocus();
            p.<TextField>campo(campo).requestFocus();
            return null;
        });
        // Polls up to 50 times at 100 ms apart (about 5 s) until the field has the focus; moving
        // on earlier could skip the focus-lost save.
        for (int i = 0; i < 50 && !p.fx(() -> p.<TextField>campo(campo).isFocused()); i++) {
            Thread.sleep(100);
        }
        p.fx(() -> {
            // Moving the focus to the other field is what makes the first field lose it and save.
            p.<TextField>campo(siguiente).requestFocus();
            return null;
        });
    }

    /** Finds the item with the search button and picks it in the search window. */
    private static void buscar(PantallaBackoffice p, int id) throws Exception {
        p.pulsar("btn_buscar");
        Stage buscador = p.ventana_nueva();
        p.fx(() -> {
            @SuppressWarnings("unchecked")
            TableView<Plus> t = (TableView<Plus>) buscador.getScene().lookup("#tabla");
            // orElseThrow fails the test if the item is not listed in the search table.
            t.getSelectionModel().select(t.getItems().stream().filter(x -> x.getId() == id).findFirst().orElseThrow());
            ((Button) buscador.getScene().lookup("#btn_aceptar")).fire();
            return null;
        });
    }

    @Test
    void unProductoBuscadoSeEditaYCadaCampoSeGuardaAlSalir() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("config_items")) {
            buscar(p, PLU);
            assertEquals("Cafe de prueba|1.5000", p.fx(() -> p.<TextField>campo("txt_nombre_largo").getText() + "|" + p.<TextField>campo("txt_precio").getText()),
                    "the item loads into the form");
            p.fx(() -> {
                p.<TextField>campo("txt_precio").setText("2.75");
                p.<TextField>campo("txt_codigo").setText("CAF-1");
                return null;
            });
            // Price is saved when the focus moves to the code field, and code is saved when the
            // focus moves back.
            salir_de(p, "txt_precio", "txt_codigo");
            salir_de(p, "txt_codigo", "txt_precio");
            // The price comes back with four decimals: 2.75 is stored as 2.7500.
            assertEquals("2.7500|CAF-1|", esperar_fila("2.7500|CAF-1|", LEER, PLU), "price and code saved");
        }
    }

    @Test
    void unPrecioBorradoSeGuardaComoCero() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("config_items")) {
            buscar(p, PLU);
            p.fx(() -> {
                p.<TextField>campo("txt_precio").setText("");
                return null;
            });
            salir_de(p, "txt_precio", "txt_codigo");
            // The emptied price is rewritten on screen as "0" and stored as 0.0000, while codigo
            // keeps C1.
            assertEquals("0", p.fx(() -> p.<TextField>campo("txt_precio").getText()));
            assertEquals("0.0000|C1|", esperar_fila("0.0000|C1|", LEER, PLU));
        }
    }

    @Test
    void soloLosIdsTerminadosEnCeroTienenTamanos() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("config_items")) {
            // Looked up once and reused after each reload of the form.
            CheckBox talla = p.campo("chk_size1");
            buscar(p, PLU);
            assertFalse(p.fx(talla::isDisable), "7700 ends in 0: sizes on");
            buscar(p, OTRO);
            assertTrue(p.fx(talla::isDisable), "7701: sizes off");
            assertEquals("Pan de prueba", p.fx(() -> p.<TextField>campo("txt_nombre_largo").getText()));
        }
    }

    /**
     * A stray quote typed into the report-to quantity of a service item no longer breaks the
     * statement: the text is bound as a value, so the number before it is saved (the test
     * server is not in strict mode) instead of nothing at all.
     */
    @Test
    void unaCantidadAReportarConUnaComillaSeGuarda() throws Exception {
        // Marked as a service item so the report-to quantity field shows; starting at 0 makes a
        // saved 2.5 distinguishable from the initial value.
        ejecutar("update silverpos.plus set servicio=1, cantidadreportar=0 where id=?", PLU);
        try (PantallaBackoffice p = PantallaBackoffice.abrir("config_items")) {
            buscar(p, PLU);
            assertTrue(p.fx(() -> p.<TextField>campo("txt_repoartaracantidad").isVisible()), "a service item shows the field");
            p.fx(() -> {
                p.<TextField>campo("txt_repoartaracantidad").setText("2.5'");
                return null;
            });
            // Same focus steps as salir_de, but this field is on the description tab.
            p.fx(() -> {
                Tab descripcion = p.campo("tab_description");
                descripcion.getTabPane().getSelectionModel().select(descripcion);
                p.stage.requestFocus();
                p.<TextField>campo("txt_repoartaracantidad").requestFocus();
                return null;
            });
            for (int i = 0; i < 50 && !p.fx(() -> p.<TextField>campo("txt_repoartaracantidad").isFocused()); i++) {
                Thread.sleep(100);
            }
            assertTrue(p.fx(() -> p.<TextField>campo("txt_repoartaracantidad").isFocused()), "the field takes the focus");
            p.fx(() -> {
                p.<TextField>campo("txt_id_repoartara").requestFocus();
                return null;
            });
            // 2.5 is what the column keeps of "2.5'", and nombre_corto still being Cafe shows the
            // rest of the row was left unchanged.
            assertEquals("2.5|Cafe", esperar_fila("2.5|Cafe", "select cantidadreportar, nombre_corto from silverpos.plus where id=?", PLU));
        }
    }
}
