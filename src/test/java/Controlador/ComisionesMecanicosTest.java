/*
 * Tests mechanics' commissions on the POS of terminal 1 with seeded rows: customer 7520 flagged as
 * mechanic, closed sale 7520 naming that mechanic with commission not yet paid, and one line of
 * quantity 2 at commission 1.5. The tests run in order: report 13 lists the pending commission,
 * function 107 pays it and writes the receipt, then a voided historic sale must stay out of the
 * report. Each test snapshots open windows before and closes new ones plus any JasperViewer frames
 * after. Teardown deletes receipt rows first, then the sale and the customer, and closes the POS.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.BuscadorItem;

import java.awt.Frame;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.stage.Stage;
import javafx.stage.Window;

import melvania.clases.PosReportComisionesMecanicos;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import testsupport.Fx;

/**
 * Mechanics' commissions on terminal 1: mechanic 7520 worked on ticket 7520 of the day (2
 * items with a commission of 1.50 each). Report 13 lists the pending commission; function 107 pays
 * it out: the receipt rows, the ticket marked paid and the Jasper receipt.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ComisionesMecanicosTest {

    /**
     * Shared by every test; opened once after the rows are seeded.
     */
    private static PosAbierto pos;
    /**
     * Windows open before each test, so only those a test opens are closed after it.
     */
    private List<Window> antes;

    @BeforeAll
    static void abrir() throws Exception {
        PosAbierto.ejecutar("insert into silverpos.clientes (id, codigo, nombre, direccion, mecanico, id_tipo_doc, nacionalidad) values (7520, 'M7520', 'Mecanico prueba 7520', 'Taller 7520', 1, 1, 70)");
        // fechanegocio is the business date of row 1 and comisionpagada is 0, which the report
        // reads as pending.
        PosAbierto.ejecutar("insert into ventasdiarias.venta_encabezado (id, terminal, fechanegocio, fechatransaccion, idcajero, idmesero, tipodoc, num_doc, cerrada,"
                + " borrada, anulado, exenta, id_mecanico, idcliente, tipo, modelo, ano, comisionpagada) values (7520, 1, (select fecha from ventasdiarias.fecha_negocio"
                + " where id=1), now(), '1', '1', 1, '7520', 1, 0, 0, 0, 7520, 0, 'Sedan', 'Modelo 7520', '2010', 0)");
        // Quantity 2 times commission 1.5 gives the 3.0 the report shows.
        PosAbierto.ejecutar("insert into ventasdiarias.venta_detalle_plus (id, id_enca, id_plu, cantidad, precio, precioinicial, descuento, tax1, propina2,"
                + " comision, descripcion, borrado, horatransaccion, terminal, iduser) values (7520, 7520, '1', 2, 20, 20, 0, 0, 0, 1.5, 'Servicio 7520', 0, now(), '1', '1')");
        pos = PosAbierto.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        // Receipt details are matched through the mechanic's headers, so they go before the
        // headers.
        PosAbierto.ejecutar("delete from silverpos_hist.hist_comisiones_pagadas_deta where num_documento='7520'"
                + " and id_enca in (select id from silverpos_hist.hist_comisiones_pagadas_enca where id_mecanico=7520)");
        PosAbierto.ejecutar("delete from silverpos_hist.hist_comisiones_pagadas_enca where id_mecanico=7520");
        PosAbierto.ejecutar("delete from ventasdiarias.venta_detalle_plus where id=7520");
        PosAbierto.ejecutar("delete from ventasdiarias.venta_encabezado where id=7520");
        PosAbierto.ejecutar("delete from silverpos.clientes where id=7520");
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
        // JasperViewer is a Swing frame, not a JavaFX window, so cerrar_nuevas does not reach it
        // and it is disposed here.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof JasperViewer) {
                f.dispose();
            }
        }
    }

    /**
     * Must run before the payment test, since afterwards nothing is pending.
     */
    @Test
    @Order(1)
    void elReporteMuestraLaComisionPendienteDelMecanico() throws Exception {
        Stage v = reporte_del_mecanico();
        List<String> filas = Fx.call(() -> tabla(v, "#tabla").getItems().stream()
                .map(m -> m.getNum_doc() + "|" + m.getComision() + "|" + m.getEstado() + "|" + m.getCarro_tipo()).collect(Collectors.toList()));
        // One row: ticket 7520, 2 x 1.5 = 3.0, pending, with the vehicle type of the sale.
        assertEquals(List.of("7520|3.0|Pendiente|Sedan"), filas, "ticket, 2 x 1.50, pending, vehicle");
    }

    @Test
    @Order(2)
    void pagarLaComisionGuardaElReciboYLaMarcaPagada() throws Exception {
        // Started with runLater so the test thread can go on to wait for the window it opens.
        Platform.runLater(() -> {
            try {
                pos.bc.funciones.funcion107_pagar_comision_mecanicos("0");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Stage v = PosAbierto.ventana_con("#btn_liquidar");
        elegir_mecanico(v);
        PosReportComisionesMecanicos m = Fx.call(() -> tabla(v, "#tabla").getItems().stream().filter(x -> "7520".equals(x.getNum_doc())).findFirst().orElse(null));
        // the commission less 13 % tax is paid, less 10 % income tax withheld
        assertEquals(2.65, m.getValor_pago(), 0.001);
        // The withheld income tax and the amount handed over together make up the full payment.
        assertEquals(2.65, m.getValor_renta() + m.getValor_entregado(), 0.001);
        // All pending rows are added before settling; settling alone would leave nothing to pay.
        Fx.call(() -> {
            ((Button) v.getScene().lookup("#btn_agregar_todos")).fire();
            ((Button) v.getScene().lookup("#btn_liquidar")).fire();
            return null;
        });
        // One receipt header, with name and address copied from the mechanic's customer row.
        List<String[]> enca = PosAbierto.consulta("select id, nombre_mecanico, direccion_mecanico from silverpos_hist.hist_comisiones_pagadas_enca where id_mecanico=7520");
        assertEquals(1, enca.size(), "one receipt");
        assertEquals("Mecanico prueba 7520|Taller 7520", enca.get(0)[1] + "|" + enca.get(0)[2]);
        // The receipt detail is found by its header id and the ticket number.
        List<String[]> deta = PosAbierto.consulta("select valor_pago, terminal from silverpos_hist.hist_comisiones_pagadas_deta where id_enca=? and num_documento='7520'", enca.get(0)[0]);
        assertEquals(1, deta.size(), "the ticket on the receipt");
        assertEquals(2.65, Double.parseDouble(deta.get(0)[0]), 0.001);
        // The sale's no_habitacion column holds the receipt id once paid.
        assertEquals("1|" + enca.get(0)[0], String.join("|", PosAbierto.consulta("select comisionpagada, no_habitacion from ventasdiarias.venta_encabezado where id=7520").get(0)),
                "the ticket is paid, with the receipt's id");
        // After settling, the pending table is empty.
        assertTrue(Fx.call(() -> tabla(v, "#tabla").getItems().isEmpty()), "nothing is pending any more");
        assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof JasperViewer && f.isVisible()), "the Jasper receipt is shown");
    }

    @Test
    @Order(3)
    void unaVentaAnuladaDelHistoricoNoEntraAlReporte() throws Exception {
        // Same mechanic and pending flag as the paid sale, but anulado 1; only that should keep it
        // out of the report.
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_enca (id, terminal, fechanegocio, fechatransaccion, tipodoc, num_doc, cerrada, borrada, anulado,"
                + " id_mecanico, idcliente, tipo, comisionpagada) values (7521, 1, (select fecha from ventasdiarias.fecha_negocio where id=1), now(), 1, '7521', 1, 0, 1,"
                + " 7520, 7520, 'Sedan', 0)");
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_deta_plus (id, id_enca, id_plu, cantidad, precio, comision, borrado, horatransaccion)"
                + " values (7521, 7521, '1', 2, 20, 1.5, 0, now())");
        // The historic rows are removed in finally, even when the assertion fails.
        try {
            Stage v = reporte_del_mecanico();
            assertTrue(Fx.call(() -> tabla(v, "#tabla").getItems().stream().noneMatch(m -> "7521".equals(m.getNum_doc()))), "the voided ticket is left out");
        } finally {
            PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_deta_plus where id=7521");
            PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_enca where id=7521");
        }
    }

    /** Opens the commissions report (POS report 13) on mechanic 7520. */
    private static Stage reporte_del_mecanico() throws Exception {
        Platform.runLater(() -> {
            try {
                // Report 13 runs on the FX thread; the test then waits for its window by a control
                // it holds.
                pos.bc.procesa_reporte("13", "Comisiones");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Stage v = PosAbierto.ventana_con("#radio_mostrar_pedientes");
        elegir_mecanico(v);
        return v;
    }

    /** Chooses mechanic 7520 in the search the button opens. */
    private static void elegir_mecanico(Stage v) throws Exception {
        // The search is opened on the FX thread; its window is found by #cmdok.
        Platform.runLater(((Button) v.getScene().lookup("#btn_getMecanicos"))::fire);
        Stage busqueda = PosAbierto.ventana_con("#cmdok");
        Fx.call(() -> {
            @SuppressWarnings("unchecked")
            TableView<BuscadorItem> t = (TableView<BuscadorItem>) busqueda.getScene().lookup("#tabla");
            // get() throws when 7520 is not offered, which fails the test.
            t.getSelectionModel().select(t.getItems().stream().filter(i -> "7520".equals(i.getId())).findFirst().get());
            ((Button) busqueda.getScene().lookup("#cmdok")).fire();
            return null;
        });
        // Polls up to 100 times at 100 ms, about 10 seconds, until rows appear; if the table stays
        // empty the loop just ends and the caller's assertions decide.
        for (int i = 0; i < 100 && Fx.call(() -> tabla(v, "#tabla").getItems().isEmpty()); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * lookup gives a plain Node, so the table is cast to the report row type.
     */
    @SuppressWarnings("unchecked")
    private static TableView<PosReportComisionesMecanicos> tabla(Stage v, String id) {
        return (TableView<PosReportComisionesMecanicos>) v.getScene().lookup(id);
    }
}
