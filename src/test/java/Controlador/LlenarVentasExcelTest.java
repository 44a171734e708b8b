package Controlador;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.List;

import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Filling the yearly sales workbook (job 37, function 32) on terminal 1. The fill works on the
 * customer's own template c:\dist\VENTAS.xlsx (month sheets with totals formulas and the ids of
 * order types and payment forms in fixed cells), which this repository does not hold, so the test
 * goes up to the program's own path for a machine without it: nothing is written and no window
 * stays open.
 */
class LlenarVentasExcelTest {

    private static PosAbierto pos;

    @BeforeAll
    static void abrir() throws Exception {
        assumeTrue(!new File("c:/dist/VENTAS.xlsx").exists(), "this machine has a sales template");
        pos = PosAbierto.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        if (pos != null) {
            pos.close();
        }
    }

    @Test
    void sinPlantillaNoSeEscribeElLibroDelAno() throws Exception {
        int ano = LocalDate.parse(PosAbierto.consulta("select fecha from ventasdiarias.fecha_negocio where id=1").get(0)[0]).getYear();
        File anual = new File("c:/Sales/" + ano + ".xlsx");
        boolean habia = anual.exists();
        List<Window> antes = PosAbierto.ventanas();
        try {
            // as a function button runs it
            Method funcion = pos.class.getDeclaredMethod("ejecutar_funcion", int.class, String.class, String.class);
            funcion.setAccessible(true);
            Fx.call(() -> {
                try {
                    return funcion.invoke(pos.bc, 32, "0", "");
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
            for (int i = 0; i < 50 && Fx.call(() -> Window.getWindows().stream().anyMatch(w -> !antes.contains(w) && w.isShowing())); i++) {
                Thread.sleep(100);
            }
            assertFalse(Fx.call(() -> Window.getWindows().stream().anyMatch(w -> !antes.contains(w) && w.isShowing())), "no window is left open");
            assertTrue(habia || !anual.exists(), "no yearly workbook is made");
        } finally {
            PosAbierto.cerrar_nuevas(antes);
        }
    }
}
