/*
 * Drives the production, stock report, accumulated report and cost recalculation screens and
 * checks what they write or show for the test ingredient. Setup, cleanup and purchases come from
 * InventarioOperacionesTest, and the documents each test makes are deleted after it. The
 * production test inserts its own recipe rows in the history tables and deletes them in a finally
 * block.
 */
package Controlador;

import static Controlador.InventarioOperacionesTest.INGREDIENTE;
import static Controlador.InventarioOperacionesTest.comprar;
import static Controlador.InventarioOperacionesTest.d;
import static Controlador.InventarioOperacionesTest.lineas;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Bd;
import testsupport.Pantalla;

/**
 * Production, the stock report and the cost recalculation as the back office opens them,
 * on the test ingredient 8100 of InventarioOperacionesTest bought in warehouse 1.
 */
class InventarioReportesTest {

    @BeforeAll
    static void preparar() throws Exception {
        InventarioOperacionesTest.preparar();
    }

    @AfterAll
    static void limpiar() throws Exception {
        InventarioOperacionesTest.limpiar();
    }

    @AfterEach
    void borrar_documentos_de_la_prueba() throws Exception {
        InventarioOperacionesTest.borrar_documentos();
    }

    @Test
    void unaProduccionGuardaSuRecetaYLosIngredientesQueUsa() throws Exception {
        // production recipe 8100 in the history copy: 2 of the test ingredient make 4 of ingredient 8101
        Bd.ejecutar("insert into silverpos_hist.hist_ingrediente (id, codigo, nombre, ingrediente_subDepartamento_id) values (8101, 'P8101', 'Masa de prueba', 1)");
        // Recipe 8100 yields 4 of ingredient 8101 in unit 1; that yield is checked later as the
        // production estimate.
        Bd.ejecutar("insert into silverpos_hist.hist_receta_enca (id, nombre, requisicion, rendimiento, requisicion_ingrediente, requisicion_unidad_medida) values (8100, 'Masa 8100', 1, '4', 8101, 1)");
        // The recipe's one line: 2 of the test ingredient from warehouse 1 in unit 1.
        Bd.ejecutar("insert into silverpos_hist.hist_receta_deta (id, cantidad, enca_receta_id, bodegas_id, ingrediente_id, unidad_medida_id) values (8100, 2, 8100, 1, ?, 1)", INGREDIENTE);
        // The finally block removes these rows and any production made, even when an assertion
        // fails.
        try {
            Pantalla<inv_produccion> p = Pantalla.abrir("inv_produccion", null);
            try {
                p.hacer(x -> {
                    // The new document is started before the recipe and receiver are handed in.
                    x.clic("btn_nuevo");
                    // the recipe and the receiver as their search windows hand them back
                    x.c.recibeRecetaProduccion("8100", "Masa 8100");
                    x.c.recibeUsuarioProduccion("1", "Administrador Sistema");
                    ComboBox<melvania.HistBodegas> bodega = x.nodo("cmb_bodega");
                    // The warehouse is picked by id, not by position in the combo.
                    bodega.getSelectionModel().select(bodega.getItems().stream().filter(b -> b.getId() == 1).findFirst().orElseThrow());
                    x.<TextField>nodo("txt_documento").setText("P8100");
                    x.clic("btn_guardar");
                });
            } finally {
                p.cerrar();
            }
            List<String[]> enca = Bd.consulta("select id, receta_id, ingrediente_id, unidad_medida_id, bodega_destino_id, usuario_recibe_produccion_id, produccion_estimada"
                    + " from silverpos_hist.hist_inv_produccion_enca where documento='P8100'");
            assertEquals(1, enca.size(), "the production");
            // subList(1, 6) skips the id and the estimate: recipe 8100, produced ingredient 8101,
            // unit 1, warehouse 1 and receiver 1.
            assertEquals("8100|8101|1|1|1", String.join("|", List.of(enca.get(0)).subList(1, 6)));
            assertEquals(4, d(enca.get(0)[6]), 1e-9, "the recipe's yield as the estimate");
            List<String[]> deta = Bd.consulta("select ingrediente_id, bodega_id, cantidad, `real`, desperdicio from silverpos_hist.hist_inv_produccion_deta where inv_produccion_enca=?", enca.get(0)[0]);
            // The recipe quantity 2 is used as both the planned and the real amount, with no
            // waste.
            assertEquals(List.of(INGREDIENTE + "|1|2.0|2.0|0.0"), deta.stream().map(f -> f[0] + "|" + f[1] + "|" + d(f[2]) + "|" + d(f[3]) + "|" + d(f[4])).toList());
        } finally {
            // Detail lines are deleted before their header, one production at a time.
            for (String[] e : Bd.consulta("select id from silverpos_hist.hist_inv_produccion_enca where documento='P8100'")) {
                Bd.ejecutar("delete from silverpos_hist.hist_inv_produccion_deta where inv_produccion_enca=?", e[0]);
                Bd.ejecutar("delete from silverpos_hist.hist_inv_produccion_enca where id=?", e[0]);
            }
            Bd.ejecutar("delete from silverpos_hist.hist_receta_deta where id=8100");
            Bd.ejecutar("delete from silverpos_hist.hist_receta_enca where id=8100");
            Bd.ejecutar("delete from silverpos_hist.hist_ingrediente where id=8101");
        }
    }

    @Test
    void elReporteDeInventarioMuestraEntradasYExistenciaDeLaBodega() throws Exception {
        // 10 units at 2.50 bought in warehouse 1 today.
        comprar("10", "2.50");
        Pantalla<inv_operacion_report> p = Pantalla.abrir("inv_operacion_report", null);
        try {
            p.hacer(x -> {
                // Both dates set to today so today's purchase falls in the range.
                x.<javafx.scene.control.DatePicker>nodo("dpk_desde").setValue(java.time.LocalDate.now());
                x.<javafx.scene.control.DatePicker>nodo("dpk_hasta").setValue(java.time.LocalDate.now());
            });
            p.pulsar("btn_procesar");
            // The table lists every ingredient; only the test one is kept.
            List<String> filas = p.en(x -> x.<javafx.scene.control.TableView<melvania.clases.existencias>>nodo("tabla_detalle").getItems().stream()
                    .filter(e -> e.getId() == INGREDIENTE)
                    .map(e -> e.getNom() + "|" + e.getInicial().doubleValue() + "|" + e.getEntradas().doubleValue() + "|" + e.getExistencia().doubleValue()).toList());
            assertEquals(List.of("Harina de prueba|0.0|10.0|10.0"), filas, "warehouse 1: opening, entries, stock");
        } finally {
            p.cerrar();
        }
    }

    @Test
    void elAcumuladoDeHoyIncluyeLasComprasDeHoy() throws Exception {
        comprar("10", "2.50");
        Pantalla<inv_reporte_acumulado> p = Pantalla.abrir("inv_reporte_acumulado", null);
        try {
            // both pickers as the screen opens them (today); purchases (operation 1) of warehouse 1
            p.hacer(x -> {
                // Stands in for the warehouse search window handing back warehouse 1.
                x.c.recibeBodega("1", "Bodega");
                x.<TextField>nodo("txt_tipo_movimiento_id").setText("1");
                x.clic("btn_procesar");
            });
            List<String> filas = p.en(x -> x.<javafx.scene.control.TableView<inv_reporte_acumulado.InvReporteAcumulado>>nodo("tabla").getItems().stream()
                    .filter(r -> r.getId_ingrediente() == INGREDIENTE)
                    .map(r -> r.getIngrediente() + "|" + r.getUnidad_medida() + "|" + r.getCantidad()).toList());
            assertEquals(List.of("Harina de prueba|Unidad|10.0"), filas, "today's purchase in a report from today to today");
        } finally {
            p.cerrar();
        }
    }

    @Test
    void recalcularCostosRehaceExistenciaYCostoDesdeLosMovimientos() throws Exception {
        // Two purchases: 10 at 2.50 and 30 at 4.50. After them the stock is 40 and the average
        // cost is (10 × 2.50 + 30 × 4.50) / 40 = 160 / 40 = 4.0.
        comprar("10", "2.50");
        comprar("30", "4.50");
        // costs left stale (as after editing an older document)
        Bd.ejecutar("update silverpos_hist.hist_inv_operacion_deta set costo_cantidad=0, costo_total=0, costo_acumulado=0 where ingrediente_id=?", INGREDIENTE);
        Pantalla<inv_reprocesar_costosIngredientes> p = Pantalla.abrir("inv_reprocesar_costosIngredientes", null);
        try {
            p.hacer(x -> x.<javafx.scene.control.DatePicker>nodo("pck_fecha1").setValue(java.time.LocalDate.now()));
            // The button shows a Swing confirmation; responder_swing answers it with yes while the
            // button fires.
            Pantalla.responder_swing(() -> p.<Button>nodo("btn_aceptar").fire(), javax.swing.JOptionPane.YES_OPTION);
        } finally {
            p.cerrar();
        }
        List<String[]> l = lineas();
        // In each line, column 7 holds the running stock and column 8 the running cost: the first
        // line has 10 at 2.5.
        assertEquals(10, d(l.get(0)[7]), 1e-9);
        assertEquals(2.5, d(l.get(0)[8]), 1e-9);
        assertEquals(40, d(l.get(1)[7]), 1e-9, "stock");
        assertEquals(4.0, d(l.get(1)[8]), 1e-9, "average cost");
    }
}
