/*
 * Runs the accounts-payable report and its payment window end to end against the database. Before
 * each test, purchase 7900 is seeded with one 100.00 line. The test then opens the report, selects
 * that purchase, opens the payment window and posts payments through its fields. It checks both
 * the window's balance field and the rows written to the payment table. After each test the rows
 * are removed in reverse order of dependence: payments first, then the detail line, then the
 * header.
 */
package Controlador;

import static Controlador.PantallaBackoffice.consulta;
import static Controlador.PantallaBackoffice.ejecutar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Accounts payable and supplier payments: Principal › Cuentas por pagar opens
 * repote_cuentas_por_pagar, which lists the unpaid purchases; "make a payment" opens
 * inv_operacion_cuentas_por_pagar_mantenimiento_abonos for the selected one, whose payments go to
 * silverpos_hist.hist_inv_operacion_deta_cuentas_por_pagar. The test's purchase is 7900: 100.00
 * on 30 days' credit from supplier 1; its payments are removed after.
 */
class CuentasPorPagarTest {

    /**
     * Serves as the header id, the detail id and the purchase id that payments are filtered by, so
     * setup, teardown and every lookup meet on one number.
     */
    private static final int ID = 7900;

    /**
     * Runs before each test, so every test starts from the same unpaid purchase: on credit for 30
     * days, dated today.
     */
    @BeforeEach
    void compra() throws Exception {
        // The business date is today's ISO date from LocalDate.toString, so the purchase falls in
        // the current period.
        ejecutar("insert into silverpos_hist.hist_inv_operacion_enca (id, fecha_negocio, num_doc, proveedores_id, proveedor, tipo_documento_id,"
                + " cuenta_por_pagar, dias_cuenta_por_pagar, borrado) values (?, ?, 'F-7900', 1, 'Proveedor 7900', 1, 1, '30', 0)", ID, LocalDate.now().toString());
        // One line of quantity 1 at cost 100 gives the 100.0 total the report must show.
        ejecutar("insert into silverpos_hist.hist_inv_operacion_deta (id, inv_operacion_enca_id, cantidad, costo, total, borrada) values (?, ?, 1, 100, 100, 0)", ID, ID);
    }

    /**
     * Deletes the rows that reference the purchase before the purchase itself.
     */
    @AfterEach
    void borrar() throws Exception {
        // Removes the payments the test added, which point at the purchase header by id.
        ejecutar("delete from silverpos_hist.hist_inv_operacion_deta_cuentas_por_pagar where hist_inv_operacion_enca_id=?", ID);
        ejecutar("delete from silverpos_hist.hist_inv_operacion_deta where id=?", ID);
        ejecutar("delete from silverpos_hist.hist_inv_operacion_enca where id=?", ID);
    }

    /** total|payments|balance of the purchase in the report, or "" when it is not listed. */
    private static String fila(PantallaBackoffice p) throws Exception {
        // Reads the rows on the FX thread through p.fx and keeps only the row of purchase 7900,
        // formatted, for example, as 100.0|0.0|100.0.
        TableView<repote_cuentas_por_pagar.ReporteCuentasPorPagar> t = p.campo("tabla");
        // joining() with no separator turns a missing row into the empty string rather than an
        // exception, which is what the last assertion relies on.
        return p.fx(() -> t.getItems().stream().filter(r -> r.getId() == ID)
                .map(r -> r.getTotal() + "|" + r.getAbonos() + "|" + r.getSaldo()).collect(Collectors.joining()));
    }

    /**
     * One run covers the whole life of the debt: a partial payment, a refused overpayment, the
     * final payment, and the purchase dropping out of the report.
     */
    @Test
    void unPagoAlProveedorBajaElSaldoYLaCompraPagadaSaleDelReporte() throws Exception {
        // Try-with-resources closes the report screen even when an assertion fails.
        try (PantallaBackoffice p = PantallaBackoffice.abrir("repote_cuentas_por_pagar")) {
            assertEquals("100.0|0.0|100.0", fila(p), "the unpaid purchase is listed");
            TableView<repote_cuentas_por_pagar.ReporteCuentasPorPagar> t = p.campo("tabla");
            p.fx(() -> {
                // The row must be selected before the button is pressed, because the payment
                // window opens for the selected purchase; orElseThrow fails the test if the row is
                // missing.
                t.getSelectionModel().select(t.getItems().stream().filter(r -> r.getId() == ID).findFirst().orElseThrow());
                return null;
            });
            // the payment window is shown with showAndWait
            Button hacer_pago = p.campo("btn_hacer_pago");
            // The click is posted with runLater instead of run through p.fx, because showAndWait
            // would block that call until the window closed; the test thread then picks up the new
            // window.
            Platform.runLater(() -> PantallaBackoffice.clic(hacer_pago));
            Stage abonos = p.ventana_nueva();
            Scene s = abonos.getScene();
            // The balance field is formatted with two decimals, unlike the report's 100.0.
            assertEquals("100.00", p.fx(() -> ((TextField) s.lookup("#txt_total_saldo")).getText()));

            // First payment, 40 by cheque: the stored row must show 40 paid, with 40 paid in total
            // and 60 left on the purchase.
            pagar(p, s, "40");
            List<String[]> pagos = consulta("select forma_pago, abono, enca_total_abonos, enca_total_saldo from silverpos_hist.hist_inv_operacion_deta_cuentas_por_pagar"
                    + " where hist_inv_operacion_enca_id=?", ID);
            assertEquals(1, pagos.size());
            // The database returns figures such as 40.0; removing ".0" turns them into 40 so the
            // row can be compared as Cheque|40|40|60.
            assertEquals("Cheque|40|40|60", String.join("|", pagos.get(0)).replace(".0", ""), "the payment and the purchase's totals after it");
            assertEquals("60.00", p.fx(() -> ((TextField) s.lookup("#txt_total_saldo")).getText()));

            // 70 exceeds the remaining 60, so no row may be added and the count stays at 1.
            pagar(p, s, "70");
            assertEquals(1, consulta("select id from silverpos_hist.hist_inv_operacion_deta_cuentas_por_pagar where hist_inv_operacion_enca_id=?", ID).size(),
                    "a payment above the balance is refused");

            // Paying exactly the remaining 60 brings the balance to 0.00 and disables the add
            // button.
            pagar(p, s, "60");
            assertEquals("0.00", p.fx(() -> ((TextField) s.lookup("#txt_total_saldo")).getText()));
            assertTrue(p.fx(() -> s.lookup("#btn_abono_agregar").isDisable()), "paid in full: no more payments");

            // Closing on the FX thread ends showAndWait in the report, which then reloads.
            p.fx(() -> {
                abonos.close();
                return null;
            });
            // after the window closes the report reloads, showing unpaid purchases only
            assertEquals("", fila(p), "the paid purchase leaves the report");
        }
    }

    /**
     * Fills the method and the amount and fires the add button in one FX call; fire runs the
     * handler at once, so the payment is saved before the caller queries the database.
     */
    private static void pagar(PantallaBackoffice p, Scene s, String valor) throws Exception {
        p.fx(() -> {
            ((TextField) s.lookup("#txt_abono_forma_pago")).setText("Cheque");
            ((TextField) s.lookup("#txt_abono_abono")).setText(valor);
            ((Button) s.lookup("#btn_abono_agregar")).fire();
            return null;
        });
    }
}
