/*
 * Seeds two time-clock rows for the seed user, opens the POS and runs its time-clock report. It
 * then checks the rows in the report table, the text of the print preview and the text the POS
 * prints from it. The rows use ids 7500 and 7501, which teardown removes with a range delete from
 * 7500 to 7699.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.rep_marcaciones;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * The time-clock report of the POS (report 12) on terminal 1 for 5-6 March 2001: a shift
 * of the seed user from 8:00 to 17:00 with a 30-minute break, and a shift still open the next day.
 */
class ReporteMarcacionesTest {

    /**
     * Opened after the rows exist, and closed in teardown unless opening failed.
     */
    private static PosAbierto pos;

    @BeforeAll
    static void abrir() throws Exception {
        // The placeholders are id, date, clock-in, clock-out, break start and break end; user 1
        // and job code '1' are fixed in the statement.
        String sql = "insert into silverpos_hist.hist_marcaciones (id, iduser, fecha, job_code, entrada, salida, entrada_break, salida_break) values (?, 1, ?, '1', ?, ?, ?, ?)";
        // Worked example: 08:00 to 17:00 is 9 h; less the 12:00 to 12:30 break it gives the
        // 08:30:00 worked hours the test expects.
        PosAbierto.ejecutar(sql, 7500, "2001-03-05", "2001-03-05 08:00:00", "2001-03-05 17:00:00", "2001-03-05 12:00:00", "2001-03-05 12:30:00");
        // not recorded yet: 2000-01-01 00:00:00
        PosAbierto.ejecutar(sql, 7501, "2001-03-06", "2001-03-06 08:00:00", "2000-01-01 00:00:00", "2000-01-01 00:00:00", "2000-01-01 00:00:00");
        pos = PosAbierto.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        PosAbierto.ejecutar("delete from silverpos_hist.hist_marcaciones where id between 7500 and 7699");
        if (pos != null) {
            pos.close();
        }
    }

    @Test
    void lasHorasTrabajadasDescuentanElDescansoYElTurnoAbiertoTambienSeImprime() throws Exception {
        List<Window> antes = PosAbierto.ventanas();
        try {
            // Queued rather than awaited, so the test thread goes straight on to poll for the
            // window carrying #btn_periodos.
            Platform.runLater(() -> {
                try {
                    pos.bc.procesa_reporte("12", "Marcaciones");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            Stage v = PosAbierto.ventana_con("#btn_periodos");
            // The table is read in the same call right after both dates are set, so the rows must
            // already reflect the 5 to 6 March range by then.
            List<String> filas = Fx.call(() -> {
                ((DatePicker) v.getScene().lookup("#pck_desde")).setValue(LocalDate.of(2001, 3, 5));
                ((DatePicker) v.getScene().lookup("#pck_hasta")).setValue(LocalDate.of(2001, 3, 6));
                @SuppressWarnings("unchecked")
                TableView<rep_marcaciones> t = (TableView<rep_marcaciones>) v.getScene().lookup("#tabla");
                return t.getItems().stream().map(r -> r.getEmployee() + "|" + r.getClockin() + "|" + r.getClockout() + "|" + r.getHoursworked() + "|" + r.getMinsbreak())
                        .collect(Collectors.toList());
            });
            // The open shift shows its clock-in only; clock-out, worked hours and break come out
            // empty for it.
            assertEquals(List.of("Administrador Sistema|08:00 AM|05:00 PM|08:30:00|30 Min", "Administrador Sistema|08:00 AM|||"), filas,
                    "employee, in, out, hours less the break, break");

            Fx.call(() -> {
                ((Button) v.getScene().lookup("#btn_print")).fire();
                return null;
            });
            Stage vista = PosAbierto.ventana_con("#cmdPrint");
            String lineas = Fx.call(() -> ((VBox) vista.getScene().lookup("#vboxm")).getChildren().stream()
                    .map(n -> ((Label) n).getText()).collect(Collectors.joining("\n")));
            // In the preview the times have no space before AM/PM, and the hours drop their
            // seconds, so 08:30:00 appears as 08:30.
            assertTrue(lineas.matches("(?s).*Administrador Sistema.*08:00AM +05:00PM +08:30 +30 Min.*"), lineas);
            // The open shift's line ends right after its clock-in, with only spaces before the
            // line break.
            assertTrue(lineas.matches("(?s).*08:00AM *\\n.*"), "the open shift is listed: " + lineas);
            Fx.call(() -> {
                ((Button) vista.getScene().lookup("#cmdPrint")).fire();
                return null;
            });
            // Read after cmdPrint is fired; it must be non-null and contain the 08:30 worked
            // hours.
            String impreso = pos.impresion();
            assertNotNull(impreso, "the report is printed from its preview");
            assertTrue(impreso.contains("08:30"), impreso);
        } finally {
            PosAbierto.cerrar_nuevas(antes);
        }
    }
}
