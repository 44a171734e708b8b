/*
 * Rows with ids from 7500 are written into the day and history schemas before the POS opens, and
 * every test then runs one report through the controller. Each test drives that report's window by
 * fx:id lookups inside Fx.call and checks either the labels it shows or the text pos.impresion()
 * returns for the print. The window list taken before each test lets abrir_reporte find the
 * report's window and lets cerrarVentanas close whatever the test left open. Cleanup deletes the
 * id range 7500 to 7699 and the void record, then closes the POS.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * The sales reports of the POS, each opened as its report button runs it
 * (pos.procesa_reporte) on terminal 1. The day holds ticket 7500 (item 1, 2 x 4.00 + 1.30 tax, a
 * 0.80 discount, a hostess line) and ticket 7501, voided; February 2001 in the history holds ticket
 * 7500 (3 x 2.00 + 0.78 tax, 6.78 cash).
 */
class ReportesPosTest {

    /**
     * One POS shared by every test, opened once after all rows are seeded.
     */
    private static PosAbierto pos;
    /**
     * The business date read from fecha_negocio row 1, used both for the seeded day rows and for
     * the report date pickers, so the two always agree.
     */
    private static LocalDate hoy;
    /**
     * Windows open before the current test. abrir_reporte waits for a window not in this list, and
     * cerrarVentanas closes the new ones.
     */
    private List<Window> antes;

    @BeforeAll
    static void abrir() throws Exception {
        hoy = LocalDate.parse(PosAbierto.consulta("select fecha from ventasdiarias.fecha_negocio where id=1").get(0)[0]);
        // Placeholders in order: id, fechanegocio, idcajero, idmesero, num_doc, anulado,
        // razon_anulado.
        String enca = "insert into ventasdiarias.venta_encabezado (id, terminal, fechanegocio, fechatransaccion, idcajero, idmesero, id_Ordertype, tipodoc,"
                + " num_doc, cerrada, borrada, anulado, razon_anulado, exenta, id_z) values (?, 1, ?, now(), ?, ?, '1', 1, ?, 1, 0, ?, ?, 0, 0)";
        PosAbierto.ejecutar(enca, 7500, hoy.toString(), "1", "1", "7500", 0, "");
        // Cashier and waiter "0", so the employee report finds only the waiter of ticket 7500.
        PosAbierto.ejecutar(enca, 7501, hoy.toString(), "0", "0", "7501", 1, "Error prueba 7501");
        // Placeholders in order: id, id_enca, cantidad, precio, precioinicial, descuento, tax1,
        // descripcion.
        String deta = "insert into ventasdiarias.venta_detalle_plus (id, id_enca, id_plu, cantidad, precio, precioinicial, descuento, tax1, propina, propina2,"
                + " descripcion, borrado, horatransaccion, terminal, iduser) values (?, ?, '1', ?, ?, ?, ?, ?, 0, 0, ?, 0, now(), '1', '1')";
        // 2 x 4.00 = 8.00 before discount, 0.80 off and 1.30 tax, figures the discount and
        // employee reports check.
        PosAbierto.ejecutar(deta, 7500, 7500, 2, 4, 4, 0.80, 1.30, "Prueba 7500");
        PosAbierto.ejecutar(deta, 7501, 7501, 1, 3, 3, 0, 0, "Anulado 7501");
        PosAbierto.ejecutar("insert into ventasdiarias.ventas_descuentos (id, id_encaventa, id_descuento, valor, borrado, id_user_autorizo, cliente)"
                + " values (7500, 7500, 1, 0.80, 0, 1, '')");
        // Hostess commission 2 and consumption 1 on detail 7500, so report 29 shows 2.00 - 1.00 =
        // 1.00.
        PosAbierto.ejecutar("insert into ventasdiarias.venta_detalle_plus_senoritas (id, iddetaplu, idsenorita, senorita, comision, consumo, borrado, fechatrans,"
                + " idterminal, iduser) values (7500, 7500, 7500, 'Srta prueba 7500', 2, 1, 0, now(), 1, 1)");
        // The void record of ticket 7501, worth 3 (its 1 x 3 line), with the same reason the
        // voided-items report must show.
        PosAbierto.ejecutar("insert into silverpos_hist.anulados (fechanegocio, fechatransaccion, num_doc, Valor, motivo, UsuarioAutorizo)"
                + " values (?, now(), '7501', 3, 'Error prueba 7501', 'Administrador')", hoy.toString());
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_enca (id, idh, terminal, fechanegocio, fechatransaccion, idcajero, idmesero, tipodoc, num_doc,"
                + " cerrada, borrada, anulado, exenta) values (7500, 7500, 1, '2001-02-10', '2001-02-10 12:00:00', '1', '1', 1, '7500', 1, 0, 0, 0)");
        // 3 x 2.00 = 6.00 plus 0.78 tax gives the 6.78 paid in cash below, the total the monthly
        // report prints.
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_deta_plus (id, id_enca, id_plu, cantidad, precio, precioinicial, descuento, tax1, propina2,"
                + " descripcion, borrado, horatransaccion) values (7500, 7500, '1', 3, 2, 2, 0, 0.78, 0, 'Prueba 7500', 0, '2001-02-10 12:00:00')");
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_deta_pagos (id, id_encaventa, id_forma_pago, valor, borrado) values (7500, 7500, 1, 6.78, 0)");
        // Opened only after every row is written, so the POS starts with them in place.
        pos = PosAbierto.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        // Each entry ends in "where id" so the concatenation below reads "delete from <table>
        // where id between 7500 and 7699".
        for (String t : new String[]{"ventasdiarias.venta_encabezado where id", "ventasdiarias.venta_detalle_plus where id", "ventasdiarias.ventas_descuentos where id",
            "ventasdiarias.venta_detalle_plus_senoritas where id", "silverpos_hist.hist_venta_enca where id", "silverpos_hist.hist_venta_deta_plus where id",
            "silverpos_hist.hist_venta_deta_pagos where id"}) {
            PosAbierto.ejecutar("delete from " + t + " between 7500 and 7699");
        }
        // The void record has no id in the test range, so it is matched by document number and
        // reason.
        PosAbierto.ejecutar("delete from silverpos_hist.anulados where num_doc='7501' and motivo='Error prueba 7501'");
        // pos stays null if seeding failed before the POS opened.
        if (pos != null) {
            pos.close();
        }
    }

    @BeforeEach
    void ventanas() throws Exception {
        antes = PosAbierto.ventanas();
    }

    @AfterEach
    void cerrarVentanas() throws Exception {
        PosAbierto.cerrar_nuevas(antes);
    }

    @Test
    void reporteMensualImprimeElMesDelHistorico() throws Exception {
        Stage v = abrir_reporte("5", "Ventas del mes prueba");
        // Pressing OK before a month is chosen must leave the dialog open.
        Fx.call(() -> {
            ((Button) v.getScene().lookup("#btn_okay")).fire();
            return null;
        });
        assertTrue(Fx.call(v::isShowing), "no month chosen: the dialog stays");
        Fx.call(() -> {
            // the month as the month picker hands it back, the year as typed
            ((Button) v.getScene().lookup("#btn_mes")).setText("2");
            ((Button) v.getScene().lookup("#btn_ano")).setText("2001");
            ((Button) v.getScene().lookup("#btn_okay")).fire();
            return null;
        });
        // Month and year print as "2/2001", and the cash line "Efectivo (1)" must carry the same
        // 6.78 as the total.
        String reporte = pos.impresion();
        assertNotNull(reporte, "the monthly report is printed");
        assertTrue(reporte.matches("(?s).*Ventas del mes prueba.*2/2001.*\\$6\\.78.*Efectivo \\(1\\) +\\$6\\.78.*"), reporte);
    }

    @Test
    void anuladosYBorradosMuestraLaCuentaAnuladaConSuRazonYLaImprime() throws Exception {
        Stage v = abrir_reporte("7", "Anulados");
        Fx.call(() -> {
            // The date range is set on the FX thread, since the pickers are live controls.
            fechas(v);
            ((CheckBox) v.getScene().lookup("#chk_cuentas_borradas")).setSelected(false);
            ((CheckBox) v.getScene().lookup("#chk_productos_borrados")).setSelected(false);
            ((Button) v.getScene().lookup("#btn_procesar")).fire();
            return null;
        });
        // Labels are read on the FX thread after processing, because the report fills the VBox
        // there.
        String texto = Fx.call(() -> lineas(v));
        assertTrue(texto.contains("7501") && texto.contains("Error prueba 7501") && texto.contains("Anulado 7501"), texto);
        assertTrue(!texto.contains("Prueba 7500"), "a ticket that is not voided is left out: " + texto);
        Fx.call(() -> {
            ((Button) v.getScene().lookup("#btn_imprimir")).fire();
            return null;
        });
        String impreso = pos.impresion();
        assertNotNull(impreso, "the report is printed");
        assertTrue(impreso.contains("Error prueba 7501"), impreso);
    }

    @Test
    void descuentosMuestraElDescuentoDeLaCuenta() throws Exception {
        Stage v = abrir_reporte("8", "Descuentos");
        Fx.call(() -> {
            fechas(v);
            ((Button) v.getScene().lookup("#btn_procesar")).fire();
            return null;
        });
        String texto = Fx.call(() -> lineas(v));
        // "0\.80?" accepts both 0.8 and 0.80, and \b keeps 0.805 from matching.
        assertTrue(texto.matches("(?s).*7500.*Descuento 10%.*0\\.80?\\b.*"), texto);
        assertTrue(!texto.contains("7501"), texto);
    }

    @Test
    void ventasPorEmpleadoYCategoriaSumaLaVentaNetaDelMesero() throws Exception {
        Stage v = abrir_reporte("11", "Empleados");
        List<String> fila = Fx.call(() -> {
            fechas(v);
            ((Button) v.getScene().lookup("#btn_procesar")).fire();
            // Cells are read inside the same FX call that processed the report, before the table
            // can change.
            TableView<?> t = (TableView<?>) v.getScene().lookup("#tabla");
            assertEquals(1, t.getItems().size(), "one waiter and item; the voided ticket has no employee");
            // Row 0's value for every column, in column order, each turned into a string.
            return t.getColumns().stream().map(c -> String.valueOf(c.getCellData(0))).collect(Collectors.toList());
        });
        // by category (the screen's default): waiter, category, tickets, before discount, discount, 2 x 4.00 - 0.80 + 1.30, tip
        assertEquals("[Administrador Sistema, General, 1, 9.3, 0.8, 8.5, 0.0]", fila.toString());
    }

    @Test
    void reporte29RestaElConsumoDeLaComisionDeCadaSenorita() throws Exception {
        // Report 29 shows its lines on opening; no dates are set and no process button is pressed.
        Stage v = abrir_reporte("29", "Senoritas");
        String texto = Fx.call(() -> lineas(v));
        // name cut to 9, items, commission, consumption, commission less consumption
        assertTrue(texto.matches("(?s).*\\bSRTA PRUE +2 +2\\.00 +1\\.00 +1\\.00\\b.*"), texto);
    }

    /** Runs report id as its button does and returns the window it opens. */
    private Stage abrir_reporte(String id, String nombre) throws Exception {
        // procesa_reporte builds windows, so it runs on the FX thread. Its checked exception is
        // rethrown unchecked because a Runnable cannot throw one.
        Platform.runLater(() -> {
            try {
                pos.bc.procesa_reporte(id, nombre);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Blocks until a window not in antes appears, which is the report just opened.
        return PosAbierto.nueva_ventana(antes);
    }

    /**
     * Both ends of the range are set to the business day, so only the seeded day tickets fall
     * inside.
     */
    private static void fechas(Stage v) {
        ((DatePicker) v.getScene().lookup("#dpk_desde")).setValue(hoy);
        ((DatePicker) v.getScene().lookup("#dpk_hasta")).setValue(hoy);
    }

    /** The report's lines as shown. */
    private static String lineas(Stage v) {
        // Every child of the VBox is cast to Label, so any other node type would throw here.
        return ((VBox) v.getScene().lookup("#vboxm")).getChildren().stream().map(n -> ((Label) n).getText()).collect(Collectors.joining("\n"));
    }
}
