/*
 * Checks the promotion screen, whose fields save themselves when they lose focus or are clicked,
 * instead of through a save button. The seeded promotion ID is type 1, and the seeded item ID has
 * idpromo '0'; borrar deletes the item, then the promotion. escribir types a value and moves the
 * focus in and out so that the field's save runs. Because those saves follow the UI event, reads
 * use esperar_fila, which is given the expected string along with the query, rather than fila.
 * LEER's nine columns fix the order of every expected string.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.esperar_fila;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.Idnombre;

import dratenix.Promociones;

import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain promotions: config_items › Promocion opens mantenimiento_promociones; a
 * promotion picked in the table is edited field by field (each saves itself into
 * silverpos.promociones when it loses the focus or is clicked) and items are linked to it
 * (plus.idpromo). The test's promotion and item are 7700.
 */
class MantenimientoPromocionesTest {

    private static final int ID = 7700;
    private static final String LEER = "select nombre, activo, tipo, cantidad, precio, reduccion_precio, tipo_reduccion, a_cual_aplica, stay_down from silverpos.promociones where id=?";

    @BeforeEach
    void insertar() throws Exception {
        ejecutar("insert into silverpos.promociones (id, nombre, activo, tipo, cantidad, precio, reduccion_precio, tipo_reduccion, a_cual_aplica, stay_down, promocantidad)"
                + " values (?, 'Dos por uno', 1, 1, 1, 1.00, '', 1, 1, 0, 1)", ID);
        ejecutar("insert into silverpos.plus (id, nombre, nombre_corto, codigo_barra, subcategoria_plu_id, precio1, activo, unidad_medida_id, idpromo,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Cafe de promocion', 'Cafe', '77001', 1, 1.50, 1, 1, '0',"
                + " '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", ID);
    }

    @AfterEach
    void borrar() throws Exception {
        ejecutar("delete from silverpos.plus where id=?", ID);
        ejecutar("delete from silverpos.promociones where id=?", ID);
    }

    private static PantallaBackoffice abrir() throws Exception {
        PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_promociones");
        p.<Promociones>elegir_fila("tabla", r -> r.getId() == ID);
        return p;
    }

    /** Writes the text into the field and moves the focus on, as tabbing out of it does. */
    private static void escribir(PantallaBackoffice p, String campo, String texto) throws Exception {
        TextField f = p.campo(campo);
        p.fx(() -> {
            f.setText(texto);
            // Focus goes to the stage and then back to the field, so the field gains focus before
            // it is left.
            p.stage.requestFocus();
            f.requestFocus();
            return null;
        });
        // Waits up to 50 × 100 ms, five seconds, for the field to report focus; if it never does,
        // the loop just ends.
        for (int i = 0; i < 50 && !p.fx(f::isFocused); i++) {
            Thread.sleep(100);
        }
        p.fx(() -> {
            // Moving the focus to the table is what makes the field lose focus and save.
            p.<TableView<Promociones>>campo("tabla").requestFocus();
            return null;
        });
    }

    @Test
    void unaPromocionMezclaYCombinaGuardaCantidadPrecioYSusProductos() throws Exception {
        try (PantallaBackoffice p = abrir()) {
            assertEquals("Dos por uno", p.fx(() -> p.<TextField>campo("txt_nombre").getText()), "the row loads into the form");
            escribir(p, "txt_cantidad", "2");
            escribir(p, "txt_valor", "3.50");
            // Trace: cantidad 2 and precio 3.50, read as 3.5000, replace the seeded 1 and 1.00;
            // the other columns keep their seeded values.
            assertEquals("Dos por uno|1|1|2|3.5000||1|1|0", esperar_fila("Dos por uno|1|1|2|3.5000||1|1|0", LEER, ID), "quantity and price of mix and match");

            // the item is picked in the search window
            p.pulsar_sin_esperar("btn_agregaritem");
            p.elegir_en_buscador(String.valueOf(ID));
            // idpromo goes from '0' to ID once the item is linked.
            assertEquals(String.valueOf(ID), esperar_fila(String.valueOf(ID), "select idpromo from silverpos.plus where id=?", ID), "the item is linked to the promotion");
            TableView<Idnombre> productos = p.campo("tablaplus");
            // The linked item's getTipo holds its barcode, 77001.
            assertEquals("Cafe de promocion|77001", p.fx(() -> productos.getItems().get(0).getNombre() + "|" + productos.getItems().get(0).getTipo()));
        }
    }

    @Test
    void unaRecompensaInmediataGuardaSuMontoYComoSeAplica() throws Exception {
        try (PantallaBackoffice p = abrir()) {
            p.fx(() -> {
                // fire is used on the radio button so that its action runs as it would on a click.
                p.<RadioButton>campo("chk_tipo_instantReward").fire();
                return null;
            });
            assertTrue(p.fx(() -> p.<TextField>campo("txt_monto").isVisible() && !p.<TextField>campo("txt_cantidad").isVisible()),
                    "the amount replaces quantity and price");
            escribir(p, "txt_monto", "15");
            p.fx(() -> {
                p.<RadioButton>campo("chk_reduccion_valor").fire();
                p.<RadioButton>campo("chk_aplica_mayorValor").fire();
                return null;
            });
            // Trace: tipo 2 for instant reward, reduccion_precio 15, tipo_reduccion 2 from
            // chk_reduccion_valor, and a_cual_aplica 2 from chk_aplica_mayorValor; cantidad and
            // precio keep their seeded values.
            assertEquals("Dos por uno|1|2|1|1.0000|15|2|2|0", esperar_fila("Dos por uno|1|2|1|1.0000|15|2|2|0", LEER, ID),
                    "instant reward, an amount of value 15 off the higher item");
        }
    }

    @Test
    void abrirLaPantallaConservaUnaRecompensaInmediata() throws Exception {
        // The type is set before the screen opens, so the test checks that loading the row does
        // not overwrite it.
        ejecutar("update silverpos.promociones set tipo=2 where id=?", ID);
        try (PantallaBackoffice p = abrir()) {
            assertTrue(p.fx(() -> p.<RadioButton>campo("chk_tipo_instantReward").isSelected() && p.<TextField>campo("txt_monto").isVisible()),
                    "the promotion loads as instant reward");
            assertEquals("2", fila("select tipo from silverpos.promociones where id=?", ID), "the stored type is kept");
        }
    }

    @Test
    void borrarDejaLaPromocionEnBlancoConSuId() throws Exception {
        try (PantallaBackoffice p = abrir()) {
            // Delete opens a confirmation window, which is answered through its btn_si button.
            p.pulsar_sin_esperar("btn_eliminar");
            Stage pregunta = p.ventana_nueva();
            p.fx(() -> {
                ((Button) pregunta.getScene().lookup("#btn_si")).fire();
                return null;
            });
            // Trace: the name is emptied, cantidad is 0, precio is 0.0000, reduccion_precio is
            // 0.00 and stay_down is 1, while the row keeps its id.
            assertEquals("|1|1|0|0.0000|0.00|1|1|1", esperar_fila("|1|1|0|0.0000|0.00|1|1|1", LEER, ID));
            assertEquals("", p.fx(() -> p.<TextField>campo("txt_nombre").getText()), "the form shows the blank row");
        }
    }
}
