/*
 * These tests run the terminal maintenance windows against the database. Setup copies terminal 1
 * into terminal 7900, adds counter 41 and document type 7900, and records which document types
 * carry the refund mark and printer type 1's footer margin. Teardown deletes the 7900 rows and
 * restores those two records. Each test picks a row in a window's table, edits fields on the FX
 * thread, saves, and reads the columns back. abrir_desde opens the child windows from the terminal
 * screen's labels.
 */
package Controlador;

import static Controlador.PantallaBackoffice.consulta;
import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.esperar_fila;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dratenix.Terms;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain terminals, document types and printer types: Principal › Terminales opens
 * mantenimiento_terminales, which saves the form into silverpos.terms; its "default document
 * type" label opens mantenimiento_tipo_docs and its printer "type" labels open
 * mantenimiento_tipoimpresor, which saves each field when it loses the focus; Catálogo de reportes
 * (mantenimiento_reportes) lists the reports of the POS. The test's terminal (a copy of terminal 1,
 * with its document counters) and document type are 7900; printer type 1 gets its value back.
 */
class MantenimientoTerminalesTest {

    /**
     * Id shared by the copied terms row, its correlativo_terminal row and the tipo_doc row.
     */
    private static final int ID = 7900;
    /**
     * Single-column row from group_concat, such as "2,5", or null when no document has refound=1.
     */
    private String[] refound_antes;
    /**
     * Printer type 1's margen_pie before the test, which one test overwrites.
     */
    private String margen_antes;

    @BeforeEach
    void insertar() throws Exception {
        // Builds the terms columns other than id, backquoted and in table order, such as
        // "`nombre`, `login_screen`, ...", so the copy follows the table's current columns.
        String columnas = consulta("select column_name from information_schema.columns where table_schema='silverpos' and table_name='terms' and column_name<>'id'"
                + " order by ordinal_position").stream().map(c -> "`" + c[0] + "`").collect(Collectors.joining(", "));
        // Insert-select copies every column of terminal 1 under id 7900.
        ejecutar("insert into silverpos.terms (id, " + columnas + ") select ?, " + columnas + " from silverpos.terms where id=1", ID);
        ejecutar("insert into ventasdiarias.correlativo_terminal (id, correlativo) values (?, 41)", ID);
        ejecutar("insert into silverpos.tipo_doc (id, nombre, operacion, activo) values (?, 'Documento 7900', '+', 1)", ID);
        // The refund test clears the mark on other documents, so the current holders are recorded
        // here.
        refound_antes = consulta("select group_concat(id) from silverpos.tipo_doc where refound=1").get(0);
        margen_antes = fila("select margen_pie from silverpos.impresores_type where id=1");
    }

    @AfterEach
    void borrar() throws Exception {
        ejecutar("delete from silverpos.terms where id=?", ID);
        ejecutar("delete from ventasdiarias.correlativo_terminal where id=?", ID);
        ejecutar("delete from silverpos.tipo_doc where id=?", ID);
        // Null means no document had the mark. Otherwise find_in_set sets it back on each id in
        // the comma list.
        if (refound_antes[0] != null) {
            ejecutar("update silverpos.tipo_doc set refound=1 where find_in_set(id, ?)", refound_antes[0]);
        }
        // Puts back the margin, even though unaMargenQueNoEsNumeroSeGuardaComoCero first sets it
        // to '3'.
        ejecutar("update silverpos.impresores_type set margen_pie=? where id=1", margen_antes);
    }

    @Test
    void unaTerminalSeGuardaConSuNombre() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_terminales")) {
            // Selects the row whose Terms id is 7900; the rows copied from terminal 1 differ only
            // by id.
            p.<Terms>elegir_fila("tabla", t -> t.getId() == ID);
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Caja 7900");
                return null;
            });
            p.pulsar("btn_actualizar");
            // Besides the new name, login_screen is expected as "1" after the update.
            assertEquals("Caja 7900|1", fila("select nombre, login_screen from silverpos.terms where id=?", ID), "the name, with its login screen");
        }
    }

    @Test
    void pegarSinHaberCopiadoAvisaYNoCambiaLaTerminal() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_terminales")) {
            p.<Terms>elegir_fila("tabla", t -> t.getId() == ID);
            // Nothing was copied, so the name must stay the one copied from terminal 1.
            p.pulsar("btn_pegar");
            assertEquals("Terminal 1", fila("select nombre from silverpos.terms where id=?", ID));
        }
    }

    @Test
    void soloUnTipoDeDocumentoEsElDeDevoluciones() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_terminales")) {
            Scene s = abrir_desde(p, "lbl_default_tipo_doc");
            p.fx(() -> {
                @SuppressWarnings("unchecked")
                TableView<dratenix.TipoDoc> tabla = (TableView<dratenix.TipoDoc>) s.lookup("#tabla");
                // orElseThrow fails the test if document 7900 is missing from the table.
                tabla.getSelectionModel().select(tabla.getItems().stream().filter(t -> t.getId() == ID).findFirst().orElseThrow());
                // A click on the table follows the selection, as a user's touch would.
                PantallaBackoffice.clic(tabla);
                ((TextField) s.lookup("#txt_nombre")).setText("Nota de credito");
                ((RadioButton) s.lookup("#opc_restar")).setSelected(true);
                ((CheckBox) s.lookup("#chk_refounds")).setSelected(true);
                ((Button) s.lookup("#btn_actualizar")).fire();
                return null;
            });
            // opc_restar stores operacion '-' and chk_refounds stores refound 1.
            assertEquals("Nota de credito|-|1", fila("select nombre, operacion, refound from silverpos.tipo_doc where id=?", ID));
            // After the save, 7900 must be the only id with refound=1.
            assertEquals(List.of(String.valueOf(ID)), consulta("select id from silverpos.tipo_doc where refound=1").stream().map(r -> r[0]).toList(),
                    "the other documents lose the refund mark");
        }
    }

    @Test
    void unMargenQueNoEsNumeroSeGuardaComoCero() throws Exception {
        // Starts from '3' so the stored '0' can only come from the save.
        ejecutar("update silverpos.impresores_type set margen_pie='3' where id=1");
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_terminales")) {
            Scene s = abrir_desde(p, "lbl_tipo");
            p.fx(() -> {
                @SuppressWarnings("unchecked")
                TableView<dratenix.ImpresoresType> tabla = (TableView<dratenix.ImpresoresType>) s.lookup("#tabla");
                tabla.getSelectionModel().select(tabla.getItems().stream().filter(t -> t.getId() == 1).findFirst().orElseThrow());
                PantallaBackoffice.clic(tabla);
                // The window takes focus first so that the field's own focus request holds. Moving
                // focus to txt_nombre then makes the margin field lose it.
                s.getWindow().requestFocus();
                TextField pie = (TextField) s.lookup("#txt_margen_pie");
                pie.requestFocus();
                pie.setText("dos");
                // leaving the field saves it
                s.lookup("#txt_nombre").requestFocus();
                return null;
            });
            // esperar_fila polls until the row reads "0" instead of reading it once.
            assertEquals("0", esperar_fila("0", "select margen_pie from silverpos.impresores_type where id=1"));
        }
    }

    @Test
    void elCatalogoDeReportesListaLosReportesDelPos() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_reportes")) {
            // The items are copied on the FX thread so they can be checked off it.
            List<dratenix.Reportes> reportes = p.fx(() -> List.copyOf(p.<TableView<dratenix.Reportes>>campo("tabla").getItems()));
            // The sorted ids must match these 18 exactly: 1 to 15, 20, 21 and 29.
            assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 20, 21, 29), reportes.stream().map(r -> r.getId()).sorted().toList(),
                    "the reports pos.procesa_reporte runs");
            assertTrue(reportes.stream().anyMatch(r -> r.getId() == 20 && r.getIdioma1().equals("Z de esta terminal")));
        }
    }

    /** Clicks the terminal screen's label and returns the scene of the window it opens. */
    private static Scene abrir_desde(PantallaBackoffice p, String etiqueta) throws Exception {
        // The click runs on the FX thread, and ventana_nueva then waits outside it for the window
        // that opens.
        p.fx(() -> {
            PantallaBackoffice.clic(p.<Node>campo(etiqueta));
            return null;
        });
        return p.ventana_nueva().getScene();
    }
}
