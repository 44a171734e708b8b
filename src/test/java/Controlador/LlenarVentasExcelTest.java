package Controlador;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.List;

import javafx.application.Platform;
import javafx.stage.Window;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Filling the yearly sales workbook (function 32) on terminal 1. The fill works on the
 * customer's own template c:\dist\VENTAS.xlsx (month sheets with totals formulas and the ids of
 * order types and payment forms in fixed cells), which this repository does not hold: without it
 * nothing is written and no window stays open; with a template (here a blank one) its copy
 * c:\Sales\{year}.xlsx is made, also where no c:\Sales folder exists yet.
 */
class LlenarVentasExcelTest {

    private static PosAbierto pos;
    private static File anual;

    @BeforeAll
    static void abrir() throws Exception {
        // All tests here are skipped where a real template exists, because the second test writes
        // c:/dist/VENTAS.xlsx itself and deletes it afterwards.
        assumeTrue(!new File("c:/dist/VENTAS.xlsx").exists(), "this machine has a sales template");
        pos = PosAbierto.abrir();
        // The yearly workbook is named after the year of terminal 1's business date, not the
        // clock's year.
        int ano = LocalDate.parse(PosAbierto.consulta("select fecha from ventasdiarias.fecha_negocio where id=1").get(0)[0]).getYear();
        anual = new File("c:/Sales/" + ano + ".xlsx");
    }

    @AfterAll
    static void cerrar() throws Exception {
        if (pos != null) {
            pos.close();
        }
    }

    @Test
    void sinPlantillaNoSeEscribeElLibroDelAno() throws Exception {
        boolean habia = anual.exists();
        assertFalse(funcion32(), "no window is left open");
        // A workbook already there beforehand cannot be told apart, so only its appearance is
        // checked.
        assertTrue(habia || !anual.exists(), "no yearly workbook is made");
    }

    @Test
    void conPlantillaSeEscribeElLibroDelAnoEnUnaCarpetaNueva() throws Exception {
        // Skipped when c:/Sales exists, since the finally block deletes that folder.
        assumeTrue(!anual.getParentFile().exists(), "c:/Sales exists");
        File plantilla = new File("c:/dist/VENTAS.xlsx");
        plantilla.getParentFile().mkdirs();
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(plantilla)) {
            wb.createSheet();
            wb.write(out);
        }
        try {
            boolean abierta = funcion32();
            assertTrue(anual.isFile(), "the yearly workbook is made");
            assertFalse(abierta, "no window is left open");
        } finally {
            // Files go before their folders, because File.delete does nothing to a folder that is
            // not empty.
            anual.delete();
            anual.getParentFile().delete();
            plantilla.delete();
            plantilla.getParentFile().delete();
        }
    }

    /** Runs function 32 as a function button does; whether a window of it stays open (closed then). */
    private static boolean funcion32() throws Exception {
        List<Window> antes = PosAbierto.ventanas();
        try {
            Method funcion = pos.class.getDeclaredMethod("ejecutar_funcion", int.class, String.class, String.class);
            funcion.setAccessible(true);
            // The function touches JavaFX controls, so it runs on the FX thread; reflection errors
            // are rethrown there.
            Platform.runLater(() -> {
                try {
                    funcion.invoke(pos.bc, 32, "0", "");
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
            // Waits up to 50 × 100 ms = 5 s and stops as soon as no new window is showing.
            for (int i = 0; i < 50 && Fx.call(() -> Window.getWindows().stream().anyMatch(w -> !antes.contains(w) && w.isShowing())); i++) {
                Thread.sleep(100);
            }
            return Fx.call(() -> Window.getWindows().stream().anyMatch(w -> !antes.contains(w) && w.isShowing()));
        } finally {
            // New windows are closed even when the call throws, so the next test starts from the
            // same set.
            PosAbierto.cerrar_nuevas(antes);
        }
    }
}
