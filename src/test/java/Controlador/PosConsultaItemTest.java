/*
 * Drives one POS window, opened once for the class, through three scenarios: a name search that
 * adds the chosen item, a price check that shows a price without adding it, and a stock report
 * shown and then printed. The POS opens only after the catalogue, buttons and history inventory
 * rows are written, and those rows are deleted after it closes. Each test signs in first and reads
 * results from the order, the display labels or the printed ticket.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.PosPrueba.boton;
import static testsupport.PosPrueba.ejecutar;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.stream.Collectors;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;
import testsupport.PosPrueba;

/**
 * On the POS: search an item (function 60, pos_search_item), price check (function
 * 83) and the stock on hand (report 15, pos_existencia_inventario) printed on the report printer.
 * The stock comes from the history inventory: ingredient 7120 with 12 units from an entry of 2000.
 */
class PosConsultaItemTest {

    /**
     * CHOCOLATE shares BASE's value, so one id keys the item, the subcategory and every history
     * row; SEMITA is BASE + 1.
     */
    private static final int BASE = 7120, CHOCOLATE = 7120, SEMITA = 7121;
    private static PosPrueba p;

    @BeforeAll
    static void preparar() throws Exception {
        // Only builds the helper; the window opens at the end of preparar, after the rows exist.
        p = new PosPrueba(BASE);
        try (Connection c = PosPrueba.conectar()) {
            ejecutar(c, "insert into silverpos.subcategoria_plu (id, nombre, codigo, tax1) values (?, 'Prueba', 'P', 1)", BASE);
            String plu = "insert into silverpos.plus (id, nombre, nombre_corto, codigo_barra, subcategoria_plu_id, precio1, activo, unidad_medida_id,"
                    + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, ?, ?, ?, ?, ?, 1, 1, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')";
            // The expected texts below depend on these prices: 1.50 appears as 1.5 in the price
            // check, and one Semita gives a subtotal of 2.25.
            ejecutar(c, plu, CHOCOLATE, "Chocolate de prueba", "Chocolate de prueba", "7120001", BASE, new BigDecimal("1.50"));
            ejecutar(c, plu, SEMITA, "Semita de prueba", "Semita de prueba", "7120002", BASE, new BigDecimal("2.25"));
            // All four buttons go on screen BASE + 1, each with a type and id that pulsar and
            // pulsarYEsperar look up later.
            boton(c, BASE + 1, "Buscar", "3", "60", 0);
            boton(c, BASE + 1, "Precio", "3", "83", 50);
            boton(c, BASE + 1, "Chocolate", "1", String.valueOf(CHOCOLATE), 100);
            boton(c, BASE + 1, "Existencias", "10", "15", 150);
            ejecutar(c, "insert into silverpos.subcategoria_materiaprima (id, nombre) values (?, 'Granos de prueba')", BASE);
            // The history chain runs department, subdepartment, ingredient and unit, and every row
            // uses BASE both as its id and as its parent id.
            ejecutar(c, "insert into silverpos_hist.hist_ingrediente_departamento (id, nombre) values (?, 'Prueba')", BASE);
            ejecutar(c, "insert into silverpos_hist.hist_ingrediente_subdepartamento (id, nombre, ingrediente_departamento_id) values (?, 'Granos de prueba', ?)", BASE, BASE);
            ejecutar(c, "insert into silverpos_hist.hist_ingrediente (id, nombre, ingrediente_subDepartamento_id) values (?, 'Maiz de prueba', ?)", BASE, BASE);
            ejecutar(c, "insert into silverpos_hist.hist_ingrediente_unidadmedida (id, cantidad, ingrediente_id, unidad_medida_id) values (?, 1, ?, 1)", BASE, BASE);
            // Movement type '+' makes the detail below an entry of stock.
            ejecutar(c, "insert into silverpos_hist.hist_inv_operacion_tipo_movimiento (id, prioridad, nombre, tipo_movimiento) values (?, '2', 'Entrada', '+')", BASE);
            ejecutar(c, "insert into silverpos_hist.hist_inv_operacion_enca (id, fecha_negocio, inv_operacion_confi_id, tipo_movimiento, bodegas_origen) values (?, '2000-01-01', ?, ?, 1)", BASE, BASE, BASE);
            // The quantity of 12 is the stock that both report assertions expect.
            ejecutar(c, "insert into silverpos_hist.hist_inv_operacion_deta (id, cantidad, costo_cantidad, ingrediente_id, inv_operacion_enca_id, unidad_medida_id) values (?, 12, 12, ?, ?, 1)", BASE, BASE, BASE);
        }
        // Opening last means the POS loads these rows, not an earlier state.
        p.abrir();
    }

    @AfterAll
    static void limpiar() throws Exception {
        // Closes the window before deleting the rows it was reading.
        p.cerrar();
        try (Connection c = PosPrueba.conectar()) {
            ejecutar(c, "delete from silverpos.plus where id in (?, ?)", CHOCOLATE, SEMITA);
            ejecutar(c, "delete from silverpos.subcategoria_plu where id=?", BASE);
            ejecutar(c, "delete from silverpos.subcategoria_materiaprima where id=?", BASE);
            // Every history table holds exactly one row with id BASE, so one loop deletes them
            // all.
            for (String t : new String[]{"hist_ingrediente_departamento", "hist_ingrediente_subdepartamento", "hist_ingrediente", "hist_ingrediente_unidadmedida",
                "hist_inv_operacion_tipo_movimiento", "hist_inv_operacion_enca", "hist_inv_operacion_deta"}) {
                ejecutar(c, "delete from silverpos_hist." + t + " where id=?", BASE);
            }
        }
    }

    @Test
    void buscarUnItemPorNombreLoAgregaALaOrden() throws Exception {
        p.entrar(String.valueOf(BASE));
        Stage busqueda = p.pulsarYEsperar("3", "60", "#txt_buscar");
        Fx.call(() -> {
            TextField texto = (TextField) busqueda.getScene().lookup("#txt_buscar");
            texto.setText("semita de");
            // setText sends no key event, so a KEY_RELEASED is fired by hand to make the field
            // react as it does to typing.
            texto.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "e", "e", KeyCode.E, false, false, false, false));
            return null;
        });
        // The search text matches Semita, and the first row of the result table is selected.
        assertEquals("Semita de prueba", Fx.call(() -> ((TableView<dratenix.Plus>) busqueda.getScene().lookup("#tabla")).getSelectionModel().getSelectedItem().getNombre()),
                "the first item found is selected");
        PosPrueba.responder(busqueda, null, null, "#btn_aceptar");
        PosPrueba.esperarCierre(busqueda);
        // The detail has one line, so accepting the search added a single item to the order.
        assertEquals(1, (int) Fx.call(() -> p.bc.posO.getDetalle().size()));
        assertEquals(SEMITA, (int) Fx.call(() -> p.bc.posO.getDetalle().get(0).getPlu().getId()));
        assertEquals("2.25", Fx.call(() -> p.bc.getGrid().getLbl_numsubtotal().getText()), "at its catalogue price");
    }

    @Test
    void laConsultaDePrecioMuestraElPrecioSinAgregarElItem() throws Exception {
        p.entrar(String.valueOf(BASE));
        // Function 83 switches on price-check mode, so the next item button only shows its price.
        p.pulsar("3", "83");
        p.pulsar("1", String.valueOf(CHOCOLATE));
        assertTrue(Fx.call(() -> p.bc.posO.getDetalle().isEmpty()), "nothing is added while checking prices");
        String mostrado = Fx.call(() -> p.bc.lbl_input.getText());
        // Expects the name, then spaces, one token, a space and 1.5.
        assertTrue(mostrado.matches(".*Chocolate de prueba +\\S+ 1\\.5"), mostrado);
        // A second press of 83 ends the mode, so the next Chocolate press adds a line and the
        // detail grows to 1.
        p.pulsar("3", "83");
        p.pulsar("1", String.valueOf(CHOCOLATE));
        assertEquals(1, (int) Fx.call(() -> p.bc.posO.getDetalle().size()), "function 83 again ends the price check");
    }

    @Test
    void lasExistenciasSeMuestranYSeImprimenEnElImpresorDeReportes() throws Exception {
        p.entrar(String.valueOf(BASE));
        Stage reporte = p.pulsarYEsperar("10", "15", "#cmd_imprimir");
        // Joins the label texts of the report body with newlines, so the regex can check each line
        // separately.
        String pantalla = Fx.call(() -> ((VBox) reporte.getScene().lookup("#Anchortexto")).getChildren().stream()
                .map(n -> ((Label) n).getText()).collect(Collectors.joining("\n")));
        // (?s) lets .* span lines: the subcategory line must come just before the ingredient line,
        // which has dot leaders and 12.
        assertTrue(pantalla.matches("(?s).*Granos de prueba\n *Maiz de prueba\\.+ 12(\n.*)?"), pantalla);
        Fx.call(() -> {
            ((Button) reporte.getScene().lookup("#cmd_imprimir")).fire();
            return null;
        });
        // Reads what the print button sent to the report printer.
        String ticket = p.ticket();
        assertTrue(ticket.matches("(?s).*Maiz de prueba\\.+ 12.*"), ticket);
        // Cancel closes the report, and the test waits for that so no window stays open for the
        // next test.
        PosPrueba.responder(reporte, null, null, "#cmd_cancelar");
        PosPrueba.esperarCierre(reporte);
    }
}
