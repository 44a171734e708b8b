/*
 * Drives a whole appointment on the test POS opened with function 62: a seeded customer with a
 * known phone, a new appointment for the signed-in user as stylist, the Pan service and the 09:00
 * AM hour. After saving, it checks the hist_citas header and detail rows, then selects the
 * appointment in the list, moves it to the POS and pays it. The POS must show the service and the
 * stylist as user, and payment must mark the appointment attended and name it in the sale's
 * observacion. Teardown deletes detail rows before headers, then the customer.
 */
package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Book an appointment (function 62, pos_citas, pos_nueva_cita) and charge it on the POS of
 * terminal 7300 (PosDePrueba). The hours offered are the seed's horas_citas (1 = 08:00 AM, 2 =
 * 09:00 AM, ...).
 */
class CitasTest {

    private static final int CLIENTE = 7301;
    /**
     * The new-appointment form finds the customer by this phone, so it must match the seeded row.
     */
    private static final String TELEFONO = "73017301";

    @BeforeAll
    static void abrir() throws Exception {
        ejecutar("insert into silverpos.clientes (id, id_tipo_doc, nacionalidad, codigo, nombre, telefono) values (?, 1, 70, '7301', 'Eva Cita', ?)", CLIENTE, TELEFONO);
        PosDePrueba.abrir(62);
    }

    @AfterAll
    static void cerrar() throws Exception {
        PosDePrueba.cerrar();
        // Details are found through their customer's headers, so they are deleted while the
        // headers still exist.
        ejecutar("delete from silverpos_hist.hist_citas_deta where id_enca in (select id from silverpos_hist.hist_citas where idcliente=?)", CLIENTE);
        ejecutar("delete from silverpos_hist.hist_citas where idcliente=?", CLIENTE);
        ejecutar("delete from silverpos.clientes where id=?", CLIENTE);
    }

    @Test
    void unaCitaSeAgendaYAlCobrarlaPasaALaVentaYQuedaAtendida() throws Exception {
        entrar();
        Stage citas = pulsarAbriendo("3", "62");
        Stage nueva = pulsarAbriendoEn(citas, "cmd_nuevacita");
        // the stylist (user 7300), the service (Pan) and the customer by phone
        Stage estilistas = pulsarAbriendoEn(nueva, "btn_buscar_server");
        Fx.call(() -> {
            // Each stylist button has the user id as its node id, which is how the signed-in user
            // is picked.
            Button yo = (Button) ((Pane) estilistas.getScene().lookup("#panelcentral")).getChildren().stream()
                    .filter(b -> String.valueOf(USUARIO).equals(b.getId())).findFirst().orElse(null);
            assertNotNull(yo, "the user is offered");
            yo.fire();
            return null;
        });
        pulsarEn(estilistas, "btn_aceptar");
        Stage servicios = pulsarAbriendoEn(nueva, "btn_getplu1");
        Fx.call(() -> {
            TextField buscar = (TextField) servicios.getScene().lookup("#txt_buscar");
            buscar.setText("Pan");
            // A KEY_RELEASED event is fired after setText, as a typed key would send, so handlers
            // on key release see the new text.
            Event.fireEvent(buscar, new KeyEvent(KeyEvent.KEY_RELEASED, "n", "n", KeyCode.N, false, false, false, false));
            return null;
        });
        pulsarEn(servicios, "btn_aceptar");
        // Clicking the phone field opens a number window; the phone is answered there and fills
        // the customer.
        responderNumero(abriendo(() -> clic(nueva.getScene().lookup("#txt_telefono"))), TELEFONO);
        Fx.call(() -> {
            assertEquals("Eva Cita", ((TextField) nueva.getScene().lookup("#txt_cliente")).getText());
            // The hour checkboxes sit in #vboxm rows, one per seed hour, so row index 1 is hour 2.
            assertEquals("Pan", ((TextField) nueva.getScene().lookup("#txt_servicio1")).getText());
            // 09:00 AM, the second hour
            HBox nueve = (HBox) ((VBox) nueva.getScene().lookup("#vboxm")).getChildren().get(1);
            ((CheckBox) nueve.getChildren().get(0)).setSelected(true);
            return null;
        });
        // Saving closes the form; the test waits for that before querying.
        pulsarEn(nueva, "cmd_guardar");
        esperarCierre(nueva);

        // One row per booked hour, since the detail is joined on the header.
        List<String[]> agendadas = consulta("select e.id, e.id_server, e.plu1, e.hora_desde, e.hora_fin, e.atendido, d.id_hora from silverpos_hist.hist_citas e"
                + " join silverpos_hist.hist_citas_deta d on d.id_enca=e.id where e.idcliente=?", CLIENTE);
        assertEquals(1, agendadas.size());
        String id = agendadas.get(0)[0];
        // subList(1, 7) skips the id column; a single hour from 09:00 gives 10:00 AM as end, with
        // atendido still 0.
        assertEquals(USUARIO + "|" + PAN + "|09:00 AM|10:00 AM|0|2", String.join("|", List.of(agendadas.get(0)).subList(1, 7)),
                "stylist, service, from 9 to the next hour, not yet attended, hour 2");

        // the list shows it; it is charged on the pos
        Fx.call(() -> {
            // List rows carry the appointment id as node id.
            Node fila = ((VBox) citas.getScene().lookup("#vboxm")).getChildren().stream().filter(f -> id.equals(f.getId())).findFirst().orElse(null);
            assertNotNull(fila, "the appointment is listed");
            clic(fila);
            return null;
        });
        Stage cobrar = pulsarAbriendoEn(citas, "cmd_procesar");
        // Moving to the POS asks for confirmation, answered yes; the appointments window then
        // closes.
        responderSi(pulsarAbriendoEn(cobrar, "cmd_trasladar_a_pos"));
        esperarCierre(citas);
        // Joining all detail lines means any extra line would make this fail.
        assertEquals("Pan", String.join("|", bc.posO.getDetalle().stream().map(d -> d.getDescripcion().trim()).toList()));
        assertEquals("Cajero 7300", bc.posO.getUsuariotransaccion().getNombres(), "sold by the stylist");

        teclear("250");
        pulsar("5", "1");
        ticket(cuenta);
        // atendido was 0 when saved and turns 1 only after payment.
        assertEquals("1", consulta("select atendido from silverpos_hist.hist_citas where id=?", id).get(0)[0], "attended once paid");
        // The link is the observacion text idcita= followed by the appointment id.
        assertFalse(consulta("select id from ventasdiarias.venta_encabezado where terminal=? and cerrada=1 and observacion=?", TERMINAL, "idcita=" + id).isEmpty(),
                "the sale names the appointment");
    }
}
