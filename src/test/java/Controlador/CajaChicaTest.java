/*
 * Drives the petty cash screen of a running POS end to end through JavaFX, checking both the
 * screen and the silverpos_hist tables. The setup seeds header row 7500, opens the screen and
 * saves one expense. The two tests then run in their declared order on that same screen: the first
 * checks the saved line, the balance and the slip, and the second checks the settlement. Static
 * fields share the POS, the screen and the windows open before it, and the teardown closes those
 * windows and removes the seeded rows.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import testsupport.Fx;

/**
 * Petty cash on the POS (function 25) on terminal 1: the current petty cash 7500 of 100.00,
 * an expense of 30.00 entered through its dialog, the slip (shown, then printed), and the settlement to 150.00, whose
 * PDF of the Jasper template goes by e-mail (to the configured mail server, none here).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CajaChicaTest {

    private static PosAbierto pos;
    private static Stage caja;
    /**
     * Holds the windows open before the screen, so the teardown closes only the windows this class
     * opened.
     */
    private static List<Window> antes;
    /**
     * The settlement folder is moved here during the second test, and the presence of this folder
     * at teardown is what triggers restoring it.
     */
    private static final File APARTADA = new File("c:/temporal-7500");

    @BeforeAll
    static void abrir() throws Exception {
        // the screen works on the petty cash with the highest id
        assumeTrue(PosAbierto.consulta("select id from silverpos_hist.enca_cajachica where id > 7699").isEmpty(), "a later petty cash exists");
        // Header 7500 starts with valor 100 and saldoanterior 0. The class treats ids 7500 to 7699
        // as its own: the teardown deletes that range, and the second test looks for the new petty
        // cash inside it.
        PosAbierto.ejecutar("insert into silverpos_hist.enca_cajachica (id, fecha, valor, saldoanterior) values (7500, curdate(), 100, 0)");
        pos = PosAbierto.abrir();
        antes = PosAbierto.ventanas();
        // The call is queued on the FX thread because the screen is built there. A Runnable cannot
        // throw checked exceptions, so they are wrapped.
        Platform.runLater(() -> {
            try {
                pos.bc.funciones.funcion25_CajaChica("0");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        caja = PosAbierto.ventana_con("#btn_liquidar");
        // an expense of 30.00
        Platform.runLater(((Button) caja.getScene().lookup("#btn_agregar"))::fire);
        // The click was queued, not awaited, so the expense dialog is found through its
        // #txt_numdoc field once it appears.
        Stage registro = PosAbierto.ventana_con("#txt_numdoc");
        Platform.runLater(() -> {
            ((TextField) registro.getScene().lookup("#txt_descripcion")).setText("Papel prueba 7500");
            ((TextField) registro.getScene().lookup("#txt_numdoc")).setText("F-7500");
            ((TextField) registro.getScene().lookup("#txt_valor")).setText("30");
            ((Button) registro.getScene().lookup("#btn_aceptar")).fire();
        });
        assertEquals("Registro ingresado con exito.", aceptar_mensaje());
    }

    @AfterAll
    static void cerrar() throws Exception {
        if (antes != null) {
            PosAbierto.cerrar_nuevas(antes);
        }
        // Detail rows go first, then every header in the class's range, which also removes the
        // petty cash created by the settlement.
        PosAbierto.ejecutar("delete from silverpos_hist.enca_cajachica_deta where idenca=7500");
        PosAbierto.ejecutar("delete from silverpos_hist.enca_cajachica where id between 7500 and 7699");
        if (pos != null) {
            pos.close();
        }
        // File.delete removes only empty directories, so the PDF the test wrote is deleted before
        // the folder, and the set-aside folder is then renamed back.
        if (APARTADA.exists()) {
            new File("c:/temporal/reporte_cajachica.pdf").delete();
            new File("c:/temporal").delete();
            APARTADA.renameTo(new File("c:/temporal"));
        }
    }

    @Test
    @Order(1)
    void unGastoSeGuardaBajaElSaldoYSeImprime() throws Exception {
        // Expects exactly one detail line, joined with | so the four columns compare as one
        // string; valor reads back as 30.0.
        List<String[]> deta = PosAbierto.consulta("select descripcion, valor, numdoc, iduser from silverpos_hist.enca_cajachica_deta where idenca=7500");
        assertEquals(1, deta.size());
        assertEquals("Papel prueba 7500|30.0|F-7500|1", String.join("|", deta.get(0)));
        // The balance is 100 − 30 = 70, and the total expenses are 30, both read from the screen's
        // text fields.
        assertEquals(70.0, Double.parseDouble(texto("#txt_saldoactual")), 0.001, "the balance");
        assertEquals(30.0, Double.parseDouble(texto("#txt_totalsalida")), 0.001, "the expenses");

        // the slip is shown first and printed from its preview
        Fx.call(() -> {
            ((Button) caja.getScene().lookup("#btn_imprimir")).fire();
            return null;
        });
        Stage vista = PosAbierto.ventana_con("#cmdPrint");
        // Every child of #vboxm is cast to Label. The joined text is matched with (?s) so that .
        // spans line breaks, and Caja Chica must come before the description.
        String lineas = Fx.call(() -> ((VBox) vista.getScene().lookup("#vboxm")).getChildren().stream()
                .map(n -> ((Label) n).getText()).collect(Collectors.joining("\n")));
        assertTrue(lineas.matches("(?s).*Caja Chica.*Papel prueba 7500.*"), lineas);
        Fx.call(() -> {
            ((Button) vista.getScene().lookup("#cmdPrint")).fire();
            ((Button) vista.getScene().lookup("#cmdcolose")).fire();
            return null;
        });
        String slip = pos.impresion();
        assertNotNull(slip, "the petty cash slip");
        assertTrue(slip.matches("(?s).*Caja Chica.*Papel prueba 7500.*30.*"), slip);
    }

    @Test
    @Order(2)
    void laLiquidacionEnviaElPdfDeLaPlantillaEIniciaOtraCajaChicaConElSaldo() throws Exception {
        // as on a fresh working folder: the settlement makes the folder it writes to (c:\temporal); one there is set aside
        File pdf = new File("c:/temporal/reporte_cajachica.pdf");
        // If c:/temporal does not exist, renameTo returns false, APARTADA is not created, and the
        // teardown has nothing to restore.
        pdf.delete();
        pdf.getParentFile().renameTo(APARTADA);
        Platform.runLater(((Button) caja.getScene().lookup("#btn_liquidar"))::fire);
        assertEquals("Esta seguro de realizar una liquidacion?", aceptar_mensaje());
        Stage teclado = PosAbierto.ventana_con("#btn_punto");
        Fx.call(() -> {
            // The keys 1, 5, 0, 0, 0 are pressed in order, and the next message must end in
            // 150.00.
            for (String b : new String[]{"#btn1", "#btn5", "#btn_cero", "#btn_cero", "#btn_cero", "#btn_aceptar"}) {
                ((Button) teclado.getScene().lookup(b)).fire();
            }
            return null;
        });
        assertTrue(aceptar_mensaje().endsWith("150.00"), "the new amount is confirmed");
        // the settlement goes by mail with the PDF; the answer of the (absent) mail server is shown
        assertTrue(!aceptar_mensaje().isEmpty());
        assertTrue(pdf.isFile(), "the settlement PDF is written");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // Polls up to 100 times at 100 ms, about 10 seconds, until a header above 7500 appears,
        // and only then queries it.
        for (int i = 0; i < 100 && PosAbierto.consulta("select id from silverpos_hist.enca_cajachica where id > 7500").isEmpty(); i++) {
            Thread.sleep(100);
        }
        List<String[]> nueva = PosAbierto.consulta("select valor, saldoanterior from silverpos_hist.enca_cajachica where id > 7500 and id <= 7699");
        assertEquals(1, nueva.size(), "a new petty cash");
        // valor is the 150 entered, and saldoanterior is the 70 left after the setup's expense of
        // 30.
        assertEquals(150.0, Double.parseDouble(nueva.get(0)[0]), 0.001, "its amount");
        assertEquals(70.0, Double.parseDouble(nueva.get(0)[1]), 0.001, "the balance left in the last one");
    }

    /** Presses OK (yes) on the back-office message or question shown next and returns its text. */
    private static String aceptar_mensaje() throws Exception {
        Stage m = PosAbierto.ventana_con("#lbl_mensjaje");
        return Fx.call(() -> {
            // The text is read before the button fires, so it is captured whatever the press does
            // to the dialog.
            String t = ((Label) m.getScene().lookup("#lbl_mensjaje")).getText();
            ((Button) m.getScene().lookup("#btn_si")).fire();
            return t;
        });
    }

    private static String texto(String id) throws Exception {
        return Fx.call(() -> ((TextField) caja.getScene().lookup(id)).getText());
    }
}
