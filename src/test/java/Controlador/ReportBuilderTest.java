/*
 * Opens the POS through PosAbierto, runs its report builder on a report row inserted for the test
 * and adds one line, edited through the form. It then checks the stored detail row in the database
 * and the text of the preview window. Setup inserts report 7500 before the builder opens. Teardown
 * deletes the report's lines before the report itself. Every window the test opens is closed in
 * finally through PosAbierto.cerrar_nuevas, using the snapshot taken before.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dratenix.DetaBuiltReport;
import dratenix.EncaBuiltReport;

import java.util.List;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * The ticket report builder of the POS (function 101) on terminal 1: report 7500 gets a
 * line typed in its first column, bold and centred, saved as its definition and shown in the
 * preview.
 */
class ReportBuilderTest {

    /**
     * Shared by setup, the test and teardown; it stays null if opening failed, which teardown
     * checks.
     */
    private static PosAbierto pos;

    @BeforeAll
    static void abrir() throws Exception {
        // Inserted before the builder is opened, so its report table contains 7500.
        PosAbierto.ejecutar("insert into silverpos.enca_built_report (id, nombre) values (7500, 'Ticket prueba 7500')");
        pos = PosAbierto.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        // Detail rows go first, since they point at the header through id_enca.
        PosAbierto.ejecutar("delete from silverpos.deta_built_report where id_enca=7500");
        PosAbierto.ejecutar("delete from silverpos.enca_built_report where id=7500");
        if (pos != null) {
            pos.close();
        }
    }

    @Test
    void unaLineaNuevaSeGuardaConSuFormatoYSeVeEnLaVistaPrevia() throws Exception {
        List<Window> antes = PosAbierto.ventanas();
        try {
            Fx.call(() -> {
                // The builder is opened through the POS functions with the argument "0"; its
                // window is then found by the #btn_add_row it contains.
                pos.bc.funciones.funcion101_Report_builder("0");
                return null;
            });
            Stage v = PosAbierto.ventana_con("#btn_add_row");
            Fx.call(() -> {
                @SuppressWarnings("unchecked")
                TableView<EncaBuiltReport> reportes = (TableView<EncaBuiltReport>) v.getScene().lookup("#tabla");
                // get() throws if report 7500 is missing from the table, which fails the test at
                // this step.
                reportes.getSelectionModel().select(reportes.getItems().stream().filter(r -> r.getId() == 7500).findFirst().get());
                // Besides the selection, the synthetic click is delivered to the table's mouse
                // handler, which the test relies on to load the report's lines.
                clic(reportes);
                ((Button) v.getScene().lookup("#btn_add_row")).fire();
                TableView<DetaBuiltReport> lineas = detalle(v);
                // A new report starts with no lines, so after one add the detail table must hold
                // exactly one.
                assertEquals(1, lineas.getItems().size(), "a blank line");
                lineas.getSelectionModel().select(0);
                clic(lineas);
                // typed into the first column; it is saved when the field loses the focus
                v.requestFocus();
                TextField columna1 = (TextField) v.getScene().lookup("#txt_column1");
                columna1.requestFocus();
                columna1.setText("Gracias prueba 7500");
                v.getScene().lookup("#txt_column2").requestFocus();
                ((CheckBox) v.getScene().lookup("#chk_bold")).fire();
                ((RadioButton) v.getScene().lookup("#opt_alignment_center")).fire();
                return null;
            });
            // consulta returns each row as an array of column strings; exactly one detail row must
            // exist for report 7500.
            List<String[]> fila = PosAbierto.consulta("select texto, negrito, aliniacion, font from silverpos.deta_built_report where id_enca=7500");
            assertEquals(1, fila.size());
            assertEquals("Gracias prueba 7500|1|2|FontA", String.join("|", fila.get(0)), "text, bold, centred, small font");

            Fx.call(() -> {
                ((Button) v.getScene().lookup("#btn_preview")).fire();
                return null;
            });
            // The preview is recognised by its #cmdPrint button; its lines are the children of
            // #vboxm, each cast to Label.
            Stage vista = PosAbierto.ventana_con("#cmdPrint");
            String texto = Fx.call(() -> ((VBox) vista.getScene().lookup("#vboxm")).getChildren().stream()
                    .map(n -> ((Label) n).getText()).collect(Collectors.joining("\n")));
            assertTrue(texto.contains("Gracias prueba 7500"), texto);
        } finally {
            PosAbierto.cerrar_nuevas(antes);
        }
    }

    @SuppressWarnings("unchecked")
    private static TableView<DetaBuiltReport> detalle(Stage v) {
        return (TableView<DetaBuiltReport>) v.getScene().lookup("#tabla_detalle");
    }

    /** A click on the table, as its onMouseClicked handler receives it. */
    private static void clic(Node n) {
        // Click count 1 at position 0,0 with the primary button down and no modifier keys, marked
        // as synthesized.
        Event.fireEvent(n, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null));
    }
}
