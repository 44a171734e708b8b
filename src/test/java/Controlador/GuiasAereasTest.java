/*
 * Adds a report button and two uninvoiced waybills for one test customer, one from yesterday and
 * one from 40 days ago, then opens the POS. The test runs the report over the last seven days,
 * limited to uninvoiced waybills and filtered by text, and expects only yesterday's waybill. The
 * waybills are deleted by customer name after the POS closes.
 */
package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * The air waybills report run from the POS of terminal 7300 (PosDePrueba) by its report
 * button (report 14, pos_reporte_guias), over waybills as function 22 imports them (not yet
 * invoiced: idenca 0).
 */
class GuiasAereasTest {

    /**
     * The name is both the cleanup key and what the search text "guias 7300" matches.
     */
    private static final String CLIENTE = "Cliente guias 7300";

    @BeforeAll
    static void abrir() throws Exception {
        preparar();
        // A button in group 10 that runs report 14.
        boton("Guias", "10", "14", 650, 40);
        // Shared insert: 1 piece, 2.5 lb, price 12.5, and idenca 0, which marks the waybill as not
        // invoiced.
        String guia = "insert into silverpos_hist.guias_aereas (cliente, codigo, piezas, libras, precio, fecha, idenca, numdoc, titulo, prefijo)"
                + " values (?, ?, '1', '2.5', 12.5, ?, 0, '0', 'Guia', 'P73')";
        ejecutar(guia, CLIENTE, "G7300-1", LocalDate.now().minusDays(1).toString());
        // 40 days back lies outside the seven-day range, so this waybill must not be listed.
        ejecutar(guia, CLIENTE, "G7300-2", LocalDate.now().minusDays(40).toString());
        abrirPos();
    }

    @AfterAll
    static void cerrar() throws Exception {
        PosDePrueba.cerrar();
        ejecutar("delete from silverpos_hist.guias_aereas where cliente=?", CLIENTE);
    }

    @Test
    void elReporteListaLasGuiasPendientesDelPeriodo() throws Exception {
        entrar();
        pulsarAbriendo("10", "14");
        // The report window is located by the id of its checkbox.
        Stage reporte = ventanaCon("chk_nofacturados");
        // The range, the checkbox, processing and the filter all happen in one FX call, and the
        // table is read at the end of it.
        List<String> filas = Fx.call(() -> {
            ((DatePicker) reporte.getScene().lookup("#pck_desde")).setValue(LocalDate.now().minusDays(7));
            ((DatePicker) reporte.getScene().lookup("#pck_hasta")).setValue(LocalDate.now());
            ((CheckBox) reporte.getScene().lookup("#chk_nofacturados")).setSelected(true);
            ((Button) reporte.getScene().lookup("#btn_procesar")).fire();
            ((TextField) reporte.getScene().lookup("#txt_buscar")).setText("guias 7300");
            return ((TableView<clases.Guia>) reporte.getScene().lookup("#tabla")).getItems().stream()
                    .map(g -> g.getCodigo() + "|" + g.getCliente() + "|" + g.getStatus() + "|" + g.getPrecio()).toList();
        });
        // Status Pendiente and price 12.5 of the one waybill in range.
        assertEquals(List.of("G7300-1|" + CLIENTE + "|Pendiente|12.5"), filas, "only the waybill of the last week, not yet invoiced");
        pulsarEn(reporte, "btn_cerrar");
        esperarCierre(reporte);
    }
}
