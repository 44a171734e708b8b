/*
 * Seeds one customer with two filled addresses and a driver, then opens the shared test POS with
 * functions 15, 67, 95 and 96. The first test picks the customer by phone, chooses the second
 * address and checks that it reaches the kitchen ticket and the open sale. The second test assigns
 * the driver to a paid delivery and settles it at the driver checkout. Customer and driver are
 * deleted after the POS closes.
 */
package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * A delivery order on the POS of terminal 7300 (PosDePrueba): the customer found by phone
 * and one of its addresses (function 15, Domicilio_select_cliente), sent to the kitchen; the driver
 * assigned to a delivery (function 95) and settled at his checkout (function 96, pos_checkout_driver).
 */
class DomicilioTest {

    /**
     * The same number serves as id in two different tables.
     */
    private static final int CLIENTE = 7300, MOTORISTA = 7300;
    /**
     * The digits given on the pad that the customer search looks up.
     */
    private static final String TELEFONO = "73007300";

    /**
     * The rows are inserted before the POS is opened.
     */
    @BeforeAll
    static void abrir() throws Exception {
        // document type 1 and nationality 70 of the seed, as a customer saved by the program has them
        ejecutar("insert into silverpos.clientes (id, id_tipo_doc, nacionalidad, codigo, nombre, telefono, direccion, ciudad, dir_referencia1, dir_nombre2, dir_direccion2, dir_referencia2)"
                + " values (?, 1, 70, '7300', 'Ana Prueba', ?, 'Calle 1', 'san salvador', 'Casa azul', 'Oficina', 'Avenida 2 local 5', 'Frente al parque')",
                CLIENTE, TELEFONO);
        ejecutar("insert into silverpos.motoristas (id, nombre, activo) values (?, 'Moto 7300', 1)", MOTORISTA);
        // The functions the two tests press: the customer search, send to kitchen, driver
        // assignment and driver checkout.
        PosDePrueba.abrir(15, 67, 95, 96);
    }

    @AfterAll
    static void cerrar() throws Exception {
        // The POS is closed before its seed rows are deleted.
        PosDePrueba.cerrar();
        ejecutar("delete from silverpos.clientes where id=?", CLIENTE);
        ejecutar("delete from silverpos.motoristas where id=?", MOTORISTA);
    }

    @Test
    void elClienteYSuDireccionVanALaComandaYALaCuenta() throws Exception {
        entrar();
        // Chooses the delivery order type before any customer or item.
        pulsar("7", String.valueOf(DOMICILIO));
        // pulsarAbriendo returns the customer window that function 15 opens.
        Stage domicilio = pulsarAbriendo("3", "15");
        // the phone number on the pad finds the customer and lists its addresses
        responderNumero(abriendo(() -> ((javafx.scene.control.Button) domicilio.getScene().lookup("#btn_getphone")).fire()), TELEFONO);
        // The controls are read on the FX thread inside one Fx.call.
        Fx.call(() -> {
            assertEquals("Ana Prueba", ((javafx.scene.control.TextField) domicilio.getScene().lookup("#txt_cliente")).getText());
            // The first address is joined to its city, whose stored lowercase 'san salvador' shows
            // in uppercase.
            assertEquals("Calle 1 ,SAN SALVADOR", ((javafx.scene.control.Label) domicilio.getScene().lookup("#lbl_direccion1")).getText());
            assertTrue(domicilio.getScene().lookup("#btn_seleccionar2").isVisible(), "the second address can be chosen");
            // The third address is empty in the seed, so its select button is hidden.
            assertTrue(!domicilio.getScene().lookup("#btn_seleccionar3").isVisible(), "the empty third one cannot");
            assertTrue(!domicilio.getScene().lookup("#vbox4").isVisible(), "nor is any later one shown");
            return null;
        });
        // Picks the second address, whose street and reference must later appear on the sale.
        pulsarEn(domicilio, "btn_seleccionar2");
        pulsarEn(domicilio, "btn_okay");
        // Waits for the window to close before adding items to the order.
        esperarCierre(domicilio);

        pulsar("1", String.valueOf(CAFE));
        // Function 67 sends the order to the kitchen and leaves the sale open, hence cerrada 0
        // below.
        pulsar("3", "67");
        String comanda = ticket(cocina);
        // (?s) lets .* cross line breaks, so the regex checks the order: customer, address, then
        // the item.
        assertTrue(comanda.matches("(?s).*Cliente: Ana Prueba\\s.*Avenida 2 local 5\\s.*1 Cafe\\s.*"), "the customer and address before the items: " + comanda);
        // The newest sale of this cashier is the one just sent.
        String[] cuenta = consulta("select cliente_domicilio, direccion_domicilio, referencia_domicilio, id_Ordertype, cerrada from ventasdiarias.venta_encabezado"
                + " where idcajero=? order by id desc", USUARIO).get(0);
        assertEquals("Ana Prueba|Avenida 2 local 5|Frente al parque|" + DOMICILIO + "|0", String.join("|", cuenta));
    }

    @Test
    void elMotoristaLiquidaSusEntregasCobradas() throws Exception {
        entrar();
        pulsar("7", String.valueOf(DOMICILIO));
        // Function 95 opens a list in which this driver's id is chosen.
        elegir(pulsarAbriendo("3", "95"), String.valueOf(MOTORISTA));
        pulsar("1", String.valueOf(PAN));
        // Pays 2.50 for the 2.50 Pan, which closes the sale.
        teclear("250");
        pulsar("5", "1");
        // Reads the bill and the kitchen ticket the sale printed before the database is checked.
        ticket(cuenta);
        ticket(cocina);
        String venta = consulta("select max(id) from ventasdiarias.venta_encabezado where terminal=? and cerrada=1", TERMINAL).get(0)[0];
        // The driver is recorded on the sale, which is not yet settled.
        assertEquals(MOTORISTA + "|0", String.join("|", consulta("select idmotorista, liquidada_motorista from ventasdiarias.venta_encabezado where id=?", venta).get(0)));

        Stage liquidar = pulsarAbriendo("3", "96");
        // Choosing the driver in the checkout loads his deliveries not yet settled.
        elegir(pulsarAbriendoEn(liquidar, "cmb_motorista"), String.valueOf(MOTORISTA));
        Fx.call(() -> {
            javafx.scene.control.TableView<?> entregas = (javafx.scene.control.TableView<?>) liquidar.getScene().lookup("#tabla");
            assertEquals(1, entregas.getItems().size(), "his delivery not yet settled");
            // The 2.5 of the single Pan sale.
            assertEquals("Total $ 2.5", ((javafx.scene.control.Label) liquidar.getScene().lookup("#lbl_total")).getText());
            return null;
        });
        // Answers yes to the question raised by the print-and-settle control.
        responderSi(pulsarAbriendoEn(liquidar, "cmb_imprimir_liquidar"));
        assertEquals("1", consulta("select liquidada_motorista from ventasdiarias.venta_encabezado where id=?", venta).get(0)[0], "settled");
        // Once settled, the delivery disappears from the list.
        assertEquals(0, (int) Fx.call(() -> ((javafx.scene.control.TableView<?>) liquidar.getScene().lookup("#tabla")).getItems().size()),
                "nothing left to settle");
    }
}
