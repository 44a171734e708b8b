/*
 * Edits recipe 1, ingredient 1 and supplier 1 of the seed through their back-office screens and
 * checks the rows they write. The rows are captured before any test and put back afterwards, and
 * the test ingredient is created and deleted through InventarioOperacionesTest. The recipe test
 * also checks the history copy that exiting writes. The ingredient test checks that a unit is
 * linked once. The supplier test checks that each field is saved when focus leaves it.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Bd;
import testsupport.Pantalla;

/**
 * Inventory master data against the test database: recipe 1 and ingredient 1 of the seed
 * (whose screens work on numbered slots) take the test ingredient 8100 and a unit link, supplier 1
 * a new name and credit days; afterwards each row is put back.
 */
class InventarioMaestrosTest {

    /**
     * The same id as InventarioOperacionesTest, so its create and delete helpers apply to the rows
     * this class checks.
     */
    static final int INGREDIENTE = InventarioOperacionesTest.INGREDIENTE;
    static Map<String, Object> receta, receta_hist, proveedor;

    @BeforeAll
    static void preparar() throws Exception {
        InventarioOperacionesTest.crear_ingrediente();
        // The rows are read before any test edits them so limpiar can write them back.
        receta = Bd.fila("silverpos.receta_enca", 1);
        receta_hist = Bd.fila("silverpos_hist.hist_receta_enca", 1);
        proveedor = Bd.fila("silverpos.proveedores", 1);
    }

    @AfterAll
    static void limpiar() throws Exception {
        // Detail lines that point at the test ingredient go before the ingredient itself is
        // deleted at the end.
        Bd.ejecutar("delete from silverpos.receta_deta where ingrediente_id=?", INGREDIENTE);
        Bd.ejecutar("delete from silverpos_hist.hist_receta_deta where ingrediente_id=?", INGREDIENTE);
        Bd.restaurar("silverpos.receta_enca", receta);
        // An empty map means recipe 1 had no history row, so there is nothing to restore.
        if (!receta_hist.isEmpty()) {
            Bd.restaurar("silverpos_hist.hist_receta_enca", receta_hist);
        }
        Bd.ejecutar("delete from silverpos.ingrediente_unidadmedida where ingrediente_id=1");
        Bd.restaurar("silverpos.proveedores", proveedor);
        InventarioOperacionesTest.borrar_ingrediente();
        // Emptied so later tests read the restored rows and not values held over from this class.
        Bd.vaciar_cache();
    }

    @Test
    void unaRecetaGuardaSusIngredientesYLosCopiaAlHistorialAlSalir() throws Exception {
        Pantalla<mantenimiento_recetas> p = Pantalla.abrir("mantenimiento_recetas", null);
        assertEquals("1", p.en(x -> x.<TextField>nodo("txt_id").getText()), "the first recipe is loaded");
        p.hacer(x -> {
            x.<TextField>nodo("txt_nombre").setText("Pan 8100");
            // the ingredient as the search window hands it back: its units are offered
            x.c.recibiringrediente(INGREDIENTE);
            assertEquals(1, x.<ComboBox<?>>nodo("cmb_um").getItems().size());
            x.<TextField>nodo("txt_cantidadingre").setText("0.25");
        });
        // Add the line, save, then exit: the exit is the step expected to copy the recipe to
        // history.
        p.pulsar("btn_agregaringre");
        p.pulsar("btn_guardar");
        p.pulsar("btn_salir");
        assertTrue((boolean) p.en(x -> !x.stage.isShowing()), "the window closes");
        assertEquals("Pan 8100", Bd.valor("select nombre from silverpos.receta_enca where id=1"));
        List<String[]> lineas = Bd.consulta("select enca_receta_id, unidad_medida_id, bodegas_id, cantidad from silverpos.receta_deta where ingrediente_id=?", INGREDIENTE);
        assertEquals(1, lineas.size());
        // Only the first three columns are joined; the quantity is compared as a number below.
        assertEquals("1|1|1", String.join("|", lineas.get(0)[0], lineas.get(0)[1], lineas.get(0)[2]), "recipe 1, unit 1, warehouse 1");
        // The quantity comes back as text from a decimal column, so it is parsed and compared
        // within a tolerance.
        assertEquals(0.25, Double.parseDouble(lineas.get(0)[3]), 1e-9);
        List<String[]> hist = Bd.consulta("select enca_receta_id, cantidad from silverpos_hist.hist_receta_deta where ingrediente_id=?", INGREDIENTE);
        assertEquals(1, hist.size(), "the history copy the inventory explosion reads");
        assertEquals(0.25, Double.parseDouble(hist.get(0)[1]), 1e-9);
    }

    @Test
    void unIngredienteTomaCadaUnidadUnaSolaVez() throws Exception {
        Pantalla<Mantenimiento_ingredientes> p = Pantalla.abrir("mantenimiento_ingredientes", null);
        try {
            assertEquals("1", p.en(x -> x.<TextField>nodo("txt_id").getText()), "the first ingredient is loaded");
            // Unit 1 is added twice, with factors 1 and then 6; only the first add may stay, so
            // the second must be refused.
            for (String factor : new String[]{"1", "6"}) {
                p.hacer(x -> {
                    ComboBox<dratenix.UnidadMedida> um = x.nodo("cm_um");
                    // The unit is picked by id, not by position, so the order of the combo does
                    // not matter.
                    um.getSelectionModel().select(um.getItems().stream().filter(u -> u.getId() == 1).findFirst().orElseThrow());
                    x.<TextField>nodo("txt_um_add_cantidad").setText(factor);
                });
                p.pulsar("btn_addum");
            }
        } finally {
            // Closed in finally so a failed step leaves no window open for the next test.
            p.cerrar();
        }
        // The cast turns the decimal factor into integer text, so factor 1 reads as "1".
        assertEquals(List.of("1|1"), Bd.consulta("select unidad_medida_id, cast(cantidad as unsigned) from silverpos.ingrediente_unidadmedida where ingrediente_id=1")
                .stream().map(f -> f[0] + "|" + f[1]).toList(), "unit 1 once, with the first factor");
    }

    @Test
    void unProveedorGuardaCadaCampoAlDejarlo() throws Exception {
        Pantalla<Mantenimiento_proveedores> p = Pantalla.abrir("mantenimiento_proveedores", null);
        try {
            assertEquals("1", p.en(x -> x.<TextField>nodo("txt_id").getText()), "the first supplier is loaded");
            // Waits up to 100 × 50 ms, five seconds, for the window to take focus, since fields
            // are only saved when focus leaves them.
            for (int i = 0; i < 100 && !p.en(x -> x.stage.isFocused()); i++) {
                Thread.sleep(50);
            }
            // typed in a field, saved when the cursor leaves it
            p.hacer(x -> {
                x.<TextField>nodo("txt_nombre").requestFocus();
                x.<TextField>nodo("txt_nombre").setText("Proveedor 8100");
                // Moving focus to the next field is what saves the previous one.
                x.<TextField>nodo("txt_dias_cuentasPagar").requestFocus();
                x.<TextField>nodo("txt_dias_cuentasPagar").setText("30");
                // Focus moves to a third field only so the credit days field loses focus and is
                // saved too.
                x.<TextField>nodo("txt_giro").requestFocus();
            });
        } finally {
            p.cerrar();
        }
        assertEquals("Proveedor 8100|30", String.join("|", Bd.consulta("select nombre, dias_cuentas_pagar from silverpos.proveedores where id=1").get(0)));
    }
}
