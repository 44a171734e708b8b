/*
 * Rings up Cafe and Pan on the shared test POS, presses discount 7300 twice, then pays cash. It
 * checks the on-screen total and the discount, item and payment rows that the closed sale leaves
 * in the daily-sales tables. The POS is opened once for the class and closed after all its tests.
 */
package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * A discount button (PosO.procesa_Descuento) on the POS of terminal 7300 (PosDePrueba):
 * discount 7300 takes 10 % off the whole sale, of the items open to discounts (Pan, not Cafe).
 */
class DescuentoTest {

    /**
     * Opens the POS once for the whole class.
     */
    @BeforeAll
    static void abrir() throws Exception {
        PosDePrueba.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        PosDePrueba.cerrar();
    }

    @Test
    void unDescuentoDelTotalVaALosItemsQueLoAdmitenYSeGuardaConLaVenta() throws Exception {
        entrar();
        pulsar("1", String.valueOf(CAFE));
        pulsar("1", String.valueOf(PAN));
        // The first press adds the whole-sale discount; the second press must not add another.
        pulsar("4", String.valueOf(DESCUENTO));
        // a discount of the whole sale counts once per check
        pulsar("4", String.valueOf(DESCUENTO));
        // Both presses together must leave a single discount line in the order.
        assertEquals(1, bc.posO.getDetalle().stream().filter(d -> d.getObjeto_descuento() != null).count(), "one discount line");
        // Cafe 1.50 + Pan 2.50 = 4.00; 10 % of Pan alone is 0.25, so the total is 3.75.
        assertEquals("3.75", Fx.call(() -> bc.getGrid().getLbl_numtotal().getText()), "4.00 less 10 % of the 2.50 of Pan");

        // Keys 375 on the pad, which must come to the 3.75 total, since cash is later checked to
        // have paid exactly that.
        teclear("375");
        pulsar("5", "1");
        ticket(cuenta);
        // The newest closed sale of this terminal is the one just paid.
        String id = consulta("select max(id) from ventasdiarias.venta_encabezado where terminal=? and cerrada=1", TERMINAL).get(0)[0];
        List<String[]> descuentos = consulta("select id_descuento, valor from ventasdiarias.ventas_descuentos where id_encaventa=?", id);
        assertEquals(1, descuentos.size());
        assertEquals(DESCUENTO + "|0.2500", String.join("|", descuentos.get(0)));
        List<String[]> lineas = consulta("select id_plu, descuento from ventasdiarias.venta_detalle_plus where id_enca=? order by id_plu", id);
        // Ordered by item id, the per-item discount is 0 on Cafe and the whole 0.25 on Pan.
        assertEquals(CAFE + "|0.0000;" + PAN + "|0.2500", String.join(";", lineas.stream().map(l -> l[0] + "|" + l[1]).toList()), "on Pan alone");
        assertEquals(3.75, Double.parseDouble(consulta("select sum(valor) from ventasdiarias.venta_detalle_pagos where id_encaventa=?", id).get(0)[0]), 0.005,
                "cash pays what is left");
    }
}
