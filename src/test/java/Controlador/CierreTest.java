/*
 * Exercises the end-of-day reports on an open POS against the test database. Before each test a
 * fixture ticket and a paid out are inserted with ids in the range 7500–7699, and after each test
 * they are deleted by that range. The X test checks that the day's sale is printed and stays in
 * the day. The Z test checks that closed sales and paid outs move into the silverpos_hist tables,
 * that the business date moves on and that the closed day's dashboard row is filled. Class setup
 * records the business date and adds two screen buttons before opening the POS, and class teardown
 * restores the date, removes the buttons and closes the POS; two more tests call the history
 * report generator and the dashboard refresh directly with their own rows.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.time.LocalDate;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import javafx.stage.Window;

import melvania.clases.Dashboard;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * The X report and the Z close of the day on terminal 1, through pos.procesa_reporte as a
 * report button runs it: one closed ticket 7500 (2 x 5.00 + 1.30 tax, paid 11.30 cash) and a paid
 * out of 2.00 on the business date; before the Z, a sale of item 1 is rung up and paid on the POS
 * (buttons "Producto 7500" and "Efectivo 7500" on screen 1). The Z moves every closed sale of the
 * day, so it runs only when the day holds this test's rows alone; afterwards the business date, the
 * history rows and the dashboard are given back.
 */
class CierreTest {

    /**
     * Shared by every test and opened only after both buttons are inserted, because the Z test
     * looks those buttons up on the screen.
     */
    private static PosAbierto pos;
    /**
     * The business date as found before any test; the Z test changes it, so it is written back
     * both in that test's finally and in cerrar.
     */
    private static String fecha_antes;

    @BeforeAll
    static void abrir() throws Exception {
        // get(0)[0] assumes the fecha_negocio row with id 1 exists.
        fecha_antes = PosAbierto.consulta("select fecha from ventasdiarias.fecha_negocio where id=1").get(0)[0];
        // Both buttons get id_tipo '1' and y 300 and differ in tipo and layout_x, so the Z test
        // can find each one by the pair (tipo, id_tipo).
        String boton = "insert into silverpos.screens_botones (nombre, id_tipo, tipo, caption, layout_x, layout_y, fitwidth, fitheigth, indice, id_screen)"
                + " values (?, '1', ?, 1, ?, '300', '70', '60', 0, 1)";
        // tipo 1 at x 300 is the item button; tipo 5 at x 400 on the next line is the cash payment
        // button.
        PosAbierto.ejecutar(boton, "Producto 7500", "1", "300");
        PosAbierto.ejecutar(boton, "Efectivo 7500", "5", "400");
        pos = PosAbierto.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        PosAbierto.ejecutar("update ventasdiarias.fecha_negocio set fecha=? where id=1", fecha_antes);
        PosAbierto.ejecutar("delete from silverpos.screens_botones where id_screen=1 and nombre in ('Producto 7500', 'Efectivo 7500')");
        // pos stays null if abrir failed before PosAbierto.abrir returned, for example on a button
        // insert.
        if (pos != null) {
            pos.close();
        }
    }

    @BeforeEach
    void venta() throws Exception {
        // The header is closed, not deleted and not voided, and carries the current business date
        // taken from fecha_negocio, so both reports count it as a sale of the day.
        PosAbierto.ejecutar("insert into ventasdiarias.venta_encabezado (id, terminal, fechanegocio, fechatransaccion, idcajero, idmesero, tipodoc, num_doc,"
                + " cerrada, borrada, anulado, exenta, id_z) values (7500, 1, (select fecha from ventasdiarias.fecha_negocio where id=1), now(), '1', '1', 1, '7500', 1, 0, 0, 0, 0)");
        // One line of 2 units at 5.00 with 1.30 tax: 2 × 5 + 1.30 = 11.30, which matches the
        // payment below.
        PosAbierto.ejecutar("insert into ventasdiarias.venta_detalle_plus (id, id_enca, id_plu, cantidad, precio, precioinicial, descuento, tax1, propina2,"
                + " descripcion, borrado, horatransaccion, terminal, iduser) values (7500, 7500, '1', 2, 5, 5, 0, 1.30, 0, 'Prueba 7500', 0, now(), '1', '1')");
        // Payment form 1 for 11.30 is what the X report lists as "Efectivo (1) $11.3".
        PosAbierto.ejecutar("insert into ventasdiarias.venta_detalle_pagos (id, id_encaventa, id_forma_pago, valor, borrado) values (7500, 7500, 1, 11.30, 0)");
        // A paid out (retiro) of 2.00 on terminal 1 on the same business date; its concepto is how
        // the Z test finds the history copy.
        PosAbierto.ejecutar("insert into ventasdiarias.retiros_depositos (id, fechahora, fecha, idcajero, retiro, deposito, idterminal, idcortecajero, concepto)"
                + " values (7500, curtime(), (select fecha from ventasdiarias.fecha_negocio where id=1), '1', 2, 0, '1', 0, 'Cierre prueba 7500')");
    }

    @AfterEach
    void limpiar() throws Exception {
        // Each of the four tables is filtered on its own id column, so one range removes all
        // fixture rows; the Z test's POS sale has an id outside this range and is deleted by that
        // test.
        for (String t : new String[]{"venta_encabezado where id", "venta_detalle_plus where id", "venta_detalle_pagos where id", "retiros_depositos where id"}) {
            PosAbierto.ejecutar("delete from ventasdiarias." + t + " between 7500 and 7699");
        }
    }

    @Test
    void elReporteXImprimeLaVentaDelDiaSinCerrarla() throws Exception {
        // The lambda may not throw checked exceptions, so any exception from procesa_reporte is
        // rethrown wrapped.
        Fx.call(() -> {
            try {
                pos.bc.procesa_reporte("1", "Reporte X prueba");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return null;
        });
        String reporte = pos.impresion();
        assertNotNull(reporte, "the X report is printed");
        // (?s) lets .* cross line breaks; amounts print without a trailing zero, and \b stops
        // $11.3 from matching a longer number such as $11.35.
        assertTrue(reporte.matches("(?s).*Reporte X prueba.*Terminal 1.*\\$11\\.3\\b.*Efectivo \\(1\\) +\\$11\\.3\\b.*"), reporte);
        // Unlike the Z close, an X report leaves the header in venta_encabezado.
        assertEquals(1, PosAbierto.consulta("select id from ventasdiarias.venta_encabezado where id=7500").size(), "the sale stays in the day");
    }

    @Test
    void elCierreZTrasladaElDiaAlHistoricoYAvanzaLaFechaDeNegocio() throws Exception {
        // The Z would also move any other closed sale, paid out or terminal_cajero row, so unless
        // the day holds only fixture rows the test is skipped rather than failed.
        assumeTrue(PosAbierto.consulta("select id from ventasdiarias.venta_encabezado where cerrada=1 and id not between 7500 and 7699"
                + " union all select id from ventasdiarias.retiros_depositos where id not between 7500 and 7699"
                + " union all select id from ventasdiarias.terminal_cajero").isEmpty(), "the day holds other sales or cash rows: the Z would move them");
        // item 1 (1.00 + 0.13 tax) rung up on the POS and paid in cash, the amount typed on the pad
        Fx.call(() -> {
            // tipo 1 with id_tipo 1 is the "Producto 7500" button, which rings up one item 1.
            PosDePrueba.buscar(pos.stage.getScene().getRoot(), "1", "1").fire();
            return null;
        });
        // The "Efectivo 7500" button opens a number pad, where 113 is typed for 1.13 (item 1 at
        // 1.00 plus 0.13 tax).
        PosDePrueba.responderNumero(PosDePrueba.abriendo(PosDePrueba.buscar(pos.stage.getScene().getRoot(), "5", "1")::fire), "113");
        assertTrue(!pos.impresiones().isEmpty(), "the sale's receipt");
        // Taken as the sale just paid on the POS; the finally uses this id to delete its rows from
        // the daily tables.
        String venta = PosAbierto.consulta("select max(id) from ventasdiarias.venta_encabezado where terminal=1 and cerrada=1").get(0)[0];
        // The business date and both sales are moved back one day, so closing the day should leave
        // the date at today.
        String ayer = LocalDate.now().minusDays(1).toString();
        PosAbierto.ejecutar("update ventasdiarias.fecha_negocio set fecha=? where id=1", ayer);
        PosAbierto.ejecutar("update ventasdiarias.venta_encabezado set fechanegocio=? where id in (7500, ?)", ayer, venta);
        // The next history header id, read before the Z: 1 when the table is empty, otherwise max
        // + 1. The fixture ticket is expected under this id, and cleanup deletes from here up.
        int idh = Integer.parseInt(PosAbierto.consulta("select ifnull(max(id), 0) + 1 from silverpos_hist.hist_venta_enca").get(0)[0]);
        // Windows open before the Z, so the confirmation window the Z opens can be told apart from
        // them.
        List<Window> antes = PosAbierto.ventanas();
        // Not waited on: the Z opens a confirmation window, which nueva_ventana finds and the test
        // then answers with btn_si.
        Platform.runLater(() -> {
            try {
                pos.bc.procesa_reporte("20", "Cierre Z prueba");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Stage pregunta = PosAbierto.nueva_ventana(antes);
        try {
            Fx.call(() -> {
                ((Button) pregunta.getScene().lookup("#btn_si")).fire();
                return null;
            });
            String reporte = pos.impresion();
            assertNotNull(reporte, "the Z report is printed");
            // Two cash payments: 11.30 from the fixture plus 1.13 from the POS sale gives $12.43.
            assertTrue(reporte.matches("(?s).*Cierre Z prueba.*Efectivo \\(2\\) +\\$12\\.43\\b.*"), reporte);

            assertEquals(LocalDate.now().toString(), PosAbierto.consulta("select fecha from ventasdiarias.fecha_negocio where id=1").get(0)[0],
                    "the business date moves on to today");
            // No closed sale may remain at all, which is why the assumption above refuses to run
            // when the day has other closed sales.
            assertTrue(PosAbierto.consulta("select id from ventasdiarias.venta_encabezado where cerrada=1").isEmpty(), "the closed sales leave the day");
            assertTrue(PosAbierto.consulta("select id from ventasdiarias.retiros_depositos where id=7500").isEmpty(), "the paid outs leave the day");
            // The fixture ticket should keep terminal 1, yesterday's business date and num_doc
            // 7500.
            List<String[]> enca = PosAbierto.consulta("select terminal, fechanegocio, num_doc from silverpos_hist.hist_venta_enca where id=?", idh);
            assertEquals(1, enca.size(), "the sale is in the history under the next history id");
            assertEquals("1|" + ayer + "|7500", String.join("|", enca.get(0)));
            List<String[]> plus = PosAbierto.consulta("select id_plu, cantidad, precio, tax1 from silverpos_hist.hist_venta_deta_plus where id_enca=?", idh);
            // cantidad is normalised from "2" to "2.0" so that either text passes; price and tax
            // come back with four decimals.
            assertEquals("1|2.0|5.0000|1.3000", String.join("|", plus.get(0)).replace("|2|", "|2.0|"));
            assertEquals("11.3000", PosAbierto.consulta("select valor from silverpos_hist.hist_venta_deta_pagos where id_encaventa=?", idh).get(0)[0]);
            // Header ids above idh belong to the POS sale, whose line should still carry today's
            // horatransaccion although its business date was moved to yesterday.
            assertEquals(LocalDate.now().toString(), PosAbierto.consulta("select date(horatransaccion) from silverpos_hist.hist_venta_deta_plus where id_enca>?", idh)
                    .get(0)[0], "the POS line keeps the time it was rung up");
            assertEquals("2.0000", PosAbierto.consulta("select retiro from silverpos_hist.hist_retiros_depositos where concepto='Cierre prueba 7500'").get(0)[0]);
            String[] ymd = ayer.split("-");
            // Month and day are passed as ints, so a leading zero in the ISO text (as in "03") is
            // dropped before they are compared with the dashboard keys.
            List<String[]> dia = PosAbierto.consulta("select total from silverpos_hist.dashboard_ventas_dia_comparable where anio=? and mes=? and dia=?",
                    ymd[0], Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            assertTrue(!dia.isEmpty(), "the dashboard has the closed day");
        } finally {
            // Details are deleted before headers, from idh up, which covers both the fixture
            // ticket and the POS sale.
            PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_deta_plus where id_enca>=?", idh);
            PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_deta_pagos where id_encaventa>=?", idh);
            PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_detalle_auditoria where id_enca>=?", idh);
            PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_enca where id>=?", idh);
            // Removes whatever rows of the POS sale remain in the daily tables, using the id read
            // before the Z.
            for (String t : new String[]{"venta_detalle_plus where id_enca", "venta_detalle_pagos where id_encaventa", "venta_detalle_pagos_resp where id_encaventa",
                "venta_detalle_auditoria where id_enca", "tempids where id_enca", "venta_encabezado where id"}) {
                PosAbierto.ejecutar("delete from ventasdiarias." + t + "=?", venta);
            }
            PosAbierto.ejecutar("delete from silverpos_hist.hist_retiros_depositos where concepto='Cierre prueba 7500'");
            PosAbierto.ejecutar("update ventasdiarias.fecha_negocio set fecha=? where id=1", fecha_antes);
            // the dashboard of that month and day again without the test's sale
            LocalDate d = LocalDate.parse(ayer);
            // Rebuilt for yesterday with its year, month, day and ISO weekday (Monday 1 to Sunday
            // 7), now that the test's sales are gone from the history.
            Dashboard.actualizaTablas(String.valueOf(d.getYear()), String.valueOf(d.getMonthValue()), String.valueOf(d.getDayOfMonth()),
                    String.valueOf(d.getDayOfWeek().getValue()));
            // Closes any window opened since the snapshot, in case the Z left one open.
            PosAbierto.cerrar_nuevas(antes);
        }
    }

    @Test
    void elCorreoDelCierreZLlevaLasLineasGuardadasDelReporte() throws Exception {
        // Header id 7531 is the argument passed to generateReport below, and its only stored line
        // is the text the test expects back.
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_detalle_auditoria (id_enca, texto, font, correlativo) values (7531, 'Cierre Z 7531', 'FontA', 1)");
        try {
            assertTrue(new clases.ReportGenerator().generateReport(7531).contains("Cierre Z 7531"), "the report's line, read from the history");
        } finally {
            PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_detalle_auditoria where id_enca=7531");
            // the copy it writes for the e-mail
            java.nio.file.Files.deleteIfExists(java.nio.file.Path.of("c:\\temporal\\reporte.html"));
        }
    }

    @Test
    void elDashboardSumaLosImpuestosDeUnaVenta() throws Exception {
        // ticket 7530 of 2001-02-03 in the history: 2 x 5.00 + 1.30 tax
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_enca (id, terminal, fechanegocio, fechatransaccion, tipodoc, num_doc, cerrada, borrada, anulado)"
                + " values (7530, 1, '2001-02-03', '2001-02-03 10:00:00', 1, '7530', 1, 0, 0)");
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_deta_plus (id, id_enca, id_plu, cantidad, precio, descuento, tax1, borrado, horatransaccion)"
                + " values (7530, 7530, '1', 2, 5, 0, 1.30, 0, '2001-02-03 10:00:00')");
        try {
            // "6" is the ISO weekday of that date, a Saturday, computed the same way the Z test
            // computes it.
            Dashboard.actualizaTablas("2001", "2", "3", "6");
            List<String[]> dia = PosAbierto.consulta("select vtaNeta, impuestos from silverpos_hist.dashboard_ventas_dia_comparable where anio=2001 and mes=2 and dia=3");
            // vtaNeta 10.0 is 2 × 5.00; the 1.30 tax is summed separately into impuestos.
            assertEquals("10.0|1.3", String.join("|", dia.get(0)), "net sale and its tax");
        } finally {
            PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_deta_plus where id=7530");
            PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_enca where id=7530");
            // Run again after the rows are deleted, so that day's dashboard row no longer counts
            // them.
            Dashboard.actualizaTablas("2001", "2", "3", "6");
        }
    }
}
