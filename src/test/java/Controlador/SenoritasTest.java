/*
 * A hostess and a drink priced 5.00 with a 2.00 commission are seeded, along with a screen button
 * for the drink, before the test POS opens. The single test signs in, turns on hostess pricing
 * with function 31, rings the drink and picks the hostess in the dialog it opens. It then sends
 * the order with 67 and checks the price, the hostess line, both printed slips and the stored
 * commission row. Cleanup deletes her commission rows before the POS closes, and the item and
 * hostess after.
 */
package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Hostess mode on the POS of terminal 7300 (PosDePrueba): function 31 turns on the price
 * with hostess; an item that pays a hostess commission asks for the hostess (pos_senoritas_entradas)
 * and the order sent to the kitchen keeps her line and prints her slip.
 */
class SenoritasTest {

    /**
     * The drink's item id and the hostess's id; the hostess id is also the fx:id of her toggle in
     * the dialog.
     */
    private static final int BEBIDA = 7303, SENORITA = 7300;

    @BeforeAll
    static void abrir() throws Exception {
        preparar(31, 67);
        ejecutar("insert into silverpos.senoritas (id, nombre, activo) values (?, 'Luna 7300', 1)", SENORITA);
        // precio1 5.00 and comisionsenoritas 2.00 are the last two parameters.
        ejecutar("insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, comisionsenoritas, minsenoritas, nsenoritas, activo, unidad_medida_id,"
                + " impresor2, mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Bebida dama', 'Bebida dama', ?, ?, ?, 1, 1, 1, 1, 1,"
                + " '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", BEBIDA, SUBCATEGORIA, new BigDecimal("5.00"), new BigDecimal("2.00"));
        boton("Bebida dama", "1", String.valueOf(BEBIDA), 650, 40);
        abrirPos();
    }

    @AfterAll
    static void cerrar() throws Exception {
        ejecutar("delete from ventasdiarias.venta_detalle_plus_senoritas where idsenorita=?", SENORITA);
        PosDePrueba.cerrar();
        ejecutar("delete from silverpos.plus where id=?", BEBIDA);
        ejecutar("delete from silverpos.senoritas where id=?", SENORITA);
    }

    @Test
    void laBebidaConSenoritaLlevaSuComisionYSuFicha() throws Exception {
        entrar();
        pulsar("3", "31");
        assertEquals(2, Fx.call(() -> bc.getTipopreciosenoritas()), "price with hostess");
        // Ringing the drink opens the hostess dialog, which is returned here.
        Stage senoritas = pulsarAbriendo("1", String.valueOf(BEBIDA));
        Fx.call(() -> {
            // Her toggle is found by matching its node id to her id; orElseThrow fails the test if
            // it is absent.
            ToggleButton luna = (ToggleButton) ((Pane) senoritas.getScene().lookup("#pane_senoritas")).getChildren().stream()
                    .filter(b -> String.valueOf(SENORITA).equals(b.getId())).findFirst().orElseThrow();
            luna.setSelected(true);
            return null;
        });
        pulsarEn(senoritas, "btn_aceptar");
        esperarCierre(senoritas);
        // 5.00 price + 2.00 commission = 7.0.
        assertEquals("7.0", String.valueOf(bc.posO.getDetalle().get(0).getPrecio()), "the price and the commission");
        assertTrue(bc.posO.getDetalle().stream().anyMatch(d -> d.isSenorita() && d.getDescripcion().contains("Luna 7300")), "her line");

        pulsar("3", "67");
        String ficha = ticket(cuenta);
        assertTrue(ficha.matches("(?s).*FICHA# .*Bebida dama.*\\$ 2\\.00.*LUNA 7300.*"), "her slip with the commission: " + ficha);
        assertTrue(ticket(cocina).contains("Bebida dama"));
        List<String[]> suyas = consulta("select s.comision, d.id_plu from ventasdiarias.venta_detalle_plus_senoritas s"
                + " join ventasdiarias.venta_detalle_plus d on d.id=s.iddetaplu where s.idsenorita=?", SENORITA);
        assertEquals(1, suyas.size());
        // The commission comes back with the column's four decimals, hence "2.0000".
        assertEquals("2.0000|" + BEBIDA, String.join("|", suyas.get(0)));
    }
}
