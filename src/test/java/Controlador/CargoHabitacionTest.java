/*
 * Checks that a sale charged to a hotel room is tied to a reservation that checks out today. Setup
 * saves the current hotel setting and switches it on, then seeds reservation 7300 (check-in two
 * days ago, check-out today) with room 730, and opens the test POS with function 12. Teardown
 * closes the POS, deletes the seeded rows and writes the saved setting back. The single test picks
 * the reservation in the departures window, sells a coffee on it, and checks the reservation row
 * and the controller's reservation id.
 */
package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.control.TableView;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Charge a hotel room from the POS of terminal 7300 (PosDePrueba): function 12 lists the
 * reservations leaving today (hotel_salidas_hoy), the one chosen goes with the sale. The hotel
 * module is switched on in the settings for the test.
 */
class CargoHabitacionTest {

    private static final int RESERVACION = 7300;
    /**
     * Holds the hotel setting as read before the test, so teardown can put back whatever value the
     * database had.
     */
    private static String hotel_antes;

    @BeforeAll
    static void abrir() throws Exception {
        // Read before the update below; otherwise the original value would be lost.
        hotel_antes = consulta("select hotel from silverpos.variables_configuracion where id=1").get(0)[0];
        ejecutar("update silverpos.variables_configuracion set hotel=1 where id=1");
        // The check-out of curdate() is what makes the reservation one of today's departures.
        ejecutar("insert into silverpos_hist.hotel_enca_reservaciones (id, num_reservacion, cliente, cliente_facturacion, tarifa, fecha_check_in, fecha_check_out)"
                + " values (?, 'R7300', 'Huesped 7300', 'Empresa 7300', 'Normal', curdate() - interval 2 day, curdate())", RESERVACION);
        // The room row is linked through id_enca_reservacion; its num_habitacion 730 is the text
        // the test expects in the window's rooms column.
        ejecutar("insert into silverpos_hist.hotel_deta_habitaciones (id_enca_reservacion, id_num_habitacion, num_habitacion) values (?, 7300, 730)", RESERVACION);
        PosDePrueba.abrir(12);
    }

    @AfterAll
    static void cerrar() throws Exception {
        // The POS is closed first, then room rows are deleted before their reservation header.
        PosDePrueba.cerrar();
        ejecutar("delete from silverpos_hist.hotel_deta_habitaciones where id_enca_reservacion=?", RESERVACION);
        ejecutar("delete from silverpos_hist.hotel_enca_reservaciones where id=?", RESERVACION);
        ejecutar("update silverpos.variables_configuracion set hotel=? where id=1", hotel_antes);
    }

    @Test
    void laVentaQuedaEnLaReservacionQueSaleHoy() throws Exception {
        entrar();
        Stage salidas = pulsarAbriendo("3", "12");
        Fx.call(() -> {
            TableView<hotel_salidas_hoy.HotelSalidasHoy> tabla = (TableView<hotel_salidas_hoy.HotelSalidasHoy>) salidas.getScene().lookup("#tabla");
            // Only the seeded reservation is taken, so other departures in the seed do not matter;
            // orElseThrow fails the test if it is not listed.
            hotel_salidas_hoy.HotelSalidasHoy r = tabla.getItems().stream().filter(x -> x.getId_enca() == RESERVACION).findFirst().orElseThrow();
            assertEquals("R7300|730|Huesped 7300", r.getNumero() + "|" + r.getHabitaciones() + "|" + r.getCliente());
            // The row must be selected before btn_facturar is pressed.
            tabla.getSelectionModel().select(r);
            return null;
        });
        pulsarEn(salidas, "btn_facturar");
        // The departures window must be closed before the controller's reservation id is read.
        esperarCierre(salidas);
        assertEquals(String.valueOf(RESERVACION), bc.idreservacionhotel);

        pulsar("1", String.valueOf(CAFE));
        teclear("150");
        pulsar("5", "1");
        ticket(cuenta);
        // The highest closed sale id on the terminal is taken as the sale just made.
        String venta = consulta("select max(id) from ventasdiarias.venta_encabezado where terminal=? and cerrada=1", TERMINAL).get(0)[0];
        assertEquals("1|" + venta, String.join("|", consulta("select check_in, id_enca__vd from silverpos_hist.hotel_enca_reservaciones where id=?", RESERVACION).get(0)),
                "checked in, with the sale");
        // An empty string after the sale shows the reservation does not carry over to the next
        // one.
        assertEquals("", bc.idreservacionhotel, "the next sale has no room");
    }
}
