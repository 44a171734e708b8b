/*
 * The class seeds one credit sale in the history tables, opens the POS once and shares it through
 * pos. The single case drives accounts receivable window by window and closes the windows it
 * opened in finally. Windows are found with PosAbierto.ventana_con by a node they contain, and
 * each read or change of a control goes through Fx.call or a posted task. cerrar deletes the
 * payment rows first, then the detail, header and customer, so no row it leaves points at one
 * already gone.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Accounts receivable from the POS (function 20) on terminal 1: the credit sale 7510 of
 * customer 7510 in the history (2 x 10.00 + 2.60 tax, 30 days) is listed with its balance, a
 * payment of 10.00 in cash is entered and the list shows what is left.
 */
class CuentasPorCobrarTest {

    /**
     * Opened once in abrir and shared by the case; still null if opening failed, which cerrar
     * checks.
     */
    private static PosAbierto pos;

    @BeforeAll
    static void abrir() throws Exception {
        PosAbierto.ejecutar("insert into silverpos_hist.hist_clientes (id, nombre) values (7510, 'Cliente prueba 7510')");
        // A closed, not voided credit sale (cuenta_por_cobrar 1, 30 days) for customer 7510 on
        // terminal 1, dated today.
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_enca (id, idh, terminal, fechanegocio, fechatransaccion, idcliente, tipodoc, num_doc, cerrada,"
                + " borrada, anulado, exenta, cuenta_por_cobrar, cuenta_por_cobrar_dias) values (7510, 7510, 1, curdate(), now(), 7510, 1, '7510', 1, 0, 0, 0, 1, 30)");
        // 2 at 10.00 with 2.60 of tax, so the sale totals 22.6.
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_deta_plus (id, id_enca, id_plu, cantidad, precio, precioinicial, descuento, propina, tax1,"
                + " descripcion, borrado, horatransaccion) values (7510, 7510, '1', 2, 10, 10, 0, 0, 2.60, 'Credito 7510', 0, now())");
        pos = PosAbierto.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_deta_cuentas_por_cobrar where id_hist_venta_enca=7510");
        PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_deta_plus where id=7510");
        PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_enca where id=7510");
        PosAbierto.ejecutar("delete from silverpos_hist.hist_clientes where id=7510");
        if (pos != null) {
            pos.close();
        }
    }

    @Test
    void unAbonoSeGuardaYBajaElSaldoDeLaCuenta() throws Exception {
        // Windows already open, so finally closes only what this case opened.
        List<Window> antes = PosAbierto.ventanas();
        try {
            Platform.runLater(() -> {
                try {
                    // Posted, not awaited, so this thread is free to wait for the list window the
                    // function opens.
                    pos.bc.funciones.funcion20_Cerrar_como_cuentas_por_cobrar("0");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            Stage lista = PosAbierto.ventana_con("#btn_hacer_pago");
            // No payments yet: total 22.6, payments 0.0, balance 22.6.
            assertEquals("Cliente prueba 7510|22.6|0.0|22.6", Fx.call(() -> fila(lista)), "customer, total, payments, balance");

            Platform.runLater(() -> {
                @SuppressWarnings("unchecked")
                TableView<repote_cuentas_por_pagar.ReporteCuentasPorPagar> t = (TableView<repote_cuentas_por_pagar.ReporteCuentasPorPagar>) lista.getScene().lookup("#tabla");
                // The row is found by its document number 7510; get throws if the sale is not
                // listed.
                t.getSelectionModel().select(t.getItems().stream().filter(r -> "7510".equals(r.getNum_doc())).findFirst().get());
                Node pagar = lista.getScene().lookup("#btn_hacer_pago");
                // The pay button receives a synthesized single-click primary-button MOUSE_CLICKED
                // event instead of fire.
                Event.fireEvent(pagar, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                        false, false, false, false, true, false, false, true, false, false, null));
            });
            Stage abonos = PosAbierto.ventana_con("#btn_abono_agregar");
            Fx.call(() -> {
                ((DatePicker) abonos.getScene().lookup("#fecha_abono")).setValue(LocalDate.now());
                ((ComboBox<?>) abonos.getScene().lookup("#cmb_forma_de_pago")).getSelectionModel().select(0);
                ((TextField) abonos.getScene().lookup("#txt_abono_num_documento")).setText("R-7510");
                ((TextField) abonos.getScene().lookup("#txt_abono_abono")).setText("10");
                ((Button) abonos.getScene().lookup("#btn_abono_agregar")).fire();
                return null;
            });
            // Columns by index: 0 payment, 1 form, 2 document, 3 to 5 the sale's total, payments
            // and balance, 6 cashier, 7 voided.
            List<String[]> pago = PosAbierto.consulta("select abono, forma_pago, num_documento, enca_total_documento, enca_total_abonos, enca_total_saldo, idcajero, anulado"
                    + " from silverpos_hist.hist_venta_deta_cuentas_por_cobrar where id_hist_venta_enca=7510");
            assertEquals(1, pago.size(), "the payment is stored");
            assertEquals("Efectivo|R-7510|1|0", String.join("|", pago.get(0)[1], pago.get(0)[2], pago.get(0)[6], pago.get(0)[7]), "form, document, cashier, not voided");
            // Index 0 reads column 0 and index i from 1 on reads column i + 2: 10 paid, 22.6
            // total, 10 in payments, 22.6 - 10 = 12.6 left; the tolerance is half a cent.
            double[] montos = {10, 22.6, 10, 12.6};
            for (int i = 0; i < montos.length; i++) {
                assertEquals(montos[i], Double.parseDouble(pago.get(0)[i == 0 ? 0 : i + 2]), 0.005, "payment, then total, payments and balance of the sale after it");
            }
            Fx.call(() -> {
                ((Button) abonos.getScene().lookup("#btn_salir")).fire();
                return null;
            });
            // The list refreshes after the payment window closes, so this polls up to 100 times at
            // 100 ms, about ten seconds, until the balance reads 12.6.
            for (int i = 0; i < 100 && !Fx.call(() -> fila(lista)).endsWith("|12.6"); i++) {
                Thread.sleep(100);
            }
            assertEquals("Cliente prueba 7510|22.6|10.0|12.6", Fx.call(() -> fila(lista)), "the list shows the payment and what is left");
        } finally {
            // Runs even on failure, so later tests start without this case's windows.
            PosAbierto.cerrar_nuevas(antes);
        }
    }

    /** Customer, total, payments and balance (to the cent) of sale 7510 in the list. */
    private static String fila(Stage lista) {
        // Reads controls, so it is only called through Fx.call.
        TableView<?> t = (TableView<?>) lista.getScene().lookup("#tabla");
        // The balance is rounded to cents, so 12.600000000000001 reads 12.6; the empty string
        // returned when sale 7510 is not listed keeps the polling going.
        return t.getItems().stream().map(o -> (repote_cuentas_por_pagar.ReporteCuentasPorPagar) o).filter(r -> "7510".equals(r.getNum_doc()))
                .map(r -> r.getProveedor() + "|" + r.getTotal() + "|" + r.getAbonos() + "|" + Math.round(Double.parseDouble(r.getSaldo()) * 100) / 100.0)
                .findFirst().orElse("");
    }
}
