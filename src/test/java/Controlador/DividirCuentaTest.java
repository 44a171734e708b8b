/*
 * Tests two check operations on the POS through the static helpers of PosDePrueba: splitting a
 * table's check by moving one item to a new check, and moving items between tables. Results are
 * read back from the daily sale tables. The POS is opened once for the class with the numbers of
 * the functions the tests press (61, 67, 47, 57 and 86). Each test signs in with entrar and opens
 * its tables through mesa, which sends the order to the kitchen and returns the header id.
 */
package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import clases.DetaPlus;

import javafx.scene.Node;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Split a table's check by item (function 57, pos_split_by_item2) and move items from one table
 * to another (function 86, pos_trasladar_item_entre_mesas) on the POS of terminal 7300 (PosDePrueba).
 */
class DividirCuentaTest {

    /**
     * Used only by the split test; the other tests open tables 75 to 78.
     */
    private static final String MESA = "73";

    @BeforeAll
    static void abrir() throws Exception {
        PosDePrueba.abrir(61, 67, 47, 57, 86);
    }

    @AfterAll
    static void cerrar() throws Exception {
        PosDePrueba.cerrar();
    }

    @Test
    void dividirPorItemPasaUnItemAUnaCuentaNuevaDeLaMesa() throws Exception {
        entrar();
        // The pairs ("1", CAFE) and ("1", PAN) press one item button each, so the check holds Cafe
        // and Pan.
        String id = mesa(MESA, "1", String.valueOf(CAFE), "1", String.valueOf(PAN));

        // the table is recalled by its number (function 47), then split
        teclear(MESA);
        // Buttons of type 3 are functions; 47 recalls the table number typed above, so its header
        // becomes the current one.
        pulsar("3", "47");
        assertEquals(Integer.parseInt(id), bc.posO.getIdencaventa_db());
        Stage dividir = pulsarAbriendo("3", "57");
        Fx.call(() -> {
            VBox cuenta1 = (VBox) dividir.getScene().lookup("#vbox_items1");
            VBox cuenta2 = (VBox) dividir.getScene().lookup("#vbox_items2");
            assertEquals(2, cuenta1.getChildren().size(), "the check's two items");
            assertEquals(0, cuenta2.getChildren().size(), "a new empty check");
            // Pan's row is found by its text, so the test does not rely on the order of the two
            // rows.
            Node pan = cuenta1.getChildren().stream().filter(g -> ((VBox) g).getChildren().toString().contains("Pan")).findFirst().get();
            // A click on the item and then on the second check's box moves the item there.
            clic(pan);
            clic(cuenta2);
            assertEquals(1, cuenta2.getChildren().size(), "Pan moved to the new check");
            return null;
        });
        pulsarEn(dividir, "btn_aceptar");
        esperarCierre(dividir);

        // Open, undeleted checks of this table and user, each with its item ids; ordering by
        // header id puts the original check first.
        List<String[]> cuentas = consulta("select e.id, group_concat(d.id_plu) from ventasdiarias.venta_encabezado e"
                + " join ventasdiarias.venta_detalle_plus d on d.id_enca=e.id where e.mesa=? and e.cerrada=0 and e.borrada=0 and e.idcajero=? group by e.id order by e.id",
                MESA, USUARIO);
        assertEquals(2, cuentas.size(), "two checks on the table");
        assertEquals(id + "|" + CAFE, String.join("|", cuentas.get(0)), "Cafe stays on the first");
        assertEquals(String.valueOf(PAN), cuentas.get(1)[1], "Pan on the new one");
    }

    @Test
    void trasladarParteDeUnaLineaAOtraMesaGuardaLasDosPartes() throws Exception {
        entrar();
        // The pair ("9", "3") before the Cafe gives table 75 a line of 3 Cafes, as the final
        // quantities 2.0 + 1.0 confirm.
        String origen = mesa("75", "9", "3", "1", String.valueOf(CAFE)), destino = mesa("76", "1", String.valueOf(PAN));

        Stage traslado = pulsarAbriendo("3", "86");
        // Each table button asks for a number: 75 is the source and 76 the destination.
        responderNumero(pulsarAbriendoEn(traslado, "btn_getmesa1"), "75");
        responderNumero(pulsarAbriendoEn(traslado, "btn_getmesa2"), "76");
        TableView<DetaPlus> mesa1 = Fx.call(() -> (TableView<DetaPlus>) traslado.getScene().lookup("#tabla"));
        TableView<DetaPlus> mesa2 = Fx.call(() -> (TableView<DetaPlus>) traslado.getScene().lookup("#tabla1"));
        // 1 of the 3 Cafes goes to the other table
        Fx.call(() -> {
            mesa1.getSelectionModel().select(0);
            return null;
        });
        // Clicking the selected line opens a number prompt for how many to move, answered with 1
        // of the 3.
        responderNumero(abriendo(() -> clic(mesa1)), "1");
        Fx.call(() -> {
            clic(mesa2);
            return null;
        });
        pulsarEn(traslado, "btn_okay");
        esperarCierre(traslado);

        List<String[]> cafes = consulta("select id_enca, cantidad from ventasdiarias.venta_detalle_plus where id_plu=? and id_enca in (?, ?) order by id_enca", CAFE, origen, destino);
        // 3 − 1 leaves 2 on the source line and a new line of 1 on the destination; rows are
        // ordered by header id, and origen was opened first.
        assertEquals(origen + "|2.0|" + destino + "|1.0", String.join("|", cafes.stream().map(l -> String.join("|", l)).toList()), "2 Cafes stay, 1 moved");
    }

    /** A discount line on the screen is no line of venta_detalle_plus: okay leaves the line that shares its id alone. */
    @Test
    void elDescuentoDeUnaMesaNoMueveLaLineaDeOtraCuentaConSuId() throws Exception {
        entrar();
        // Table 77 holds Pan and a discount, and table 78 holds a single Cafe.
        String conDescuento = mesa("77", "1", String.valueOf(PAN), "4", String.valueOf(DESCUENTO)), otra = mesa("78", "1", String.valueOf(CAFE));
        String cafe = consulta("select id from ventasdiarias.venta_detalle_plus where id_enca=?", otra).get(0)[0];
        // discounts and lines are numbered apart, so a discount's id is also some line's id: here the Cafe line's
        ejecutar("update ventasdiarias.ventas_descuentos set id=? where id_encaventa=?", cafe, conDescuento);

        Stage traslado = pulsarAbriendo("3", "86");
        responderNumero(pulsarAbriendoEn(traslado, "btn_getmesa1"), "77");
        // Only the source table is chosen before okay.
        pulsarEn(traslado, "btn_okay");
        esperarCierre(traslado);

        // The Cafe line must still belong to table 78 with its quantity of 1.
        assertEquals(otra + "|1.0", String.join("|", consulta("select id_enca, cantidad from ventasdiarias.venta_detalle_plus where id=?", cafe).get(0)));
    }

    /** Opens the table (function 61), presses the buttons (type and id pairs), sends it to the kitchen (67); its header's id. */
    private static String mesa(String mesa, String... botones) throws Exception {
        teclear(mesa);
        pulsar("3", "61");
        for (int i = 0; i < botones.length; i += 2) {
            pulsar(botones[i], botones[i + 1]);
        }
        pulsar("3", "67");
        ticket(cocina);
        // get(0) expects exactly one open check for this user and table.
        return consulta("select id from ventasdiarias.venta_encabezado where idcajero=? and mesa=? and cerrada=0", USUARIO, mesa).get(0)[0];
    }
}
