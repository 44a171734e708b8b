/*
 * Two customer flows on the test POS opened with functions 14 and 16. The first creates a member
 * in the customer window, picks seeded membership 7300 and checks the saved clientes row column by
 * column. The second types a free-text customer name on an open check, pays it, and checks the
 * name reaches the closed sale header. Teardown removes the new customer by document number and
 * the membership.
 */
package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.util.List;

import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Customers at the POS of terminal 7300 (PosDePrueba): a new member with a membership
 * (function 14, mantenimiento_clientes_membresia) and the customer name of a check (function 16).
 */
class ClienteMembresiaTest {

    private static final int MEMBRESIA = 7300;
    /**
     * The new customer's id is not known beforehand, so this document number finds it in the check
     * and in cleanup.
     */
    private static final String DOCUMENTO = "DOC-7300";

    @BeforeAll
    static void abrir() throws Exception {
        // Nights, tours and massages 2, 1 and 3 are expected back in the customer's
        // no_noches_gratis, no_tours and no_masaje.
        ejecutar("insert into silverpos.membresias (id, nombre, noches, tours, masajes) values (?, 'Oro 7300', '2', '1', '3')", MEMBRESIA);
        PosDePrueba.abrir(14, 16);
    }

    @AfterAll
    static void cerrar() throws Exception {
        PosDePrueba.cerrar();
        ejecutar("delete from silverpos.clientes where num_doc=?", DOCUMENTO);
        ejecutar("delete from silverpos.membresias where id=?", MEMBRESIA);
    }

    @Test
    void unSocioNuevoSeGuardaConSuMembresia() throws Exception {
        entrar();
        Stage socios = pulsarAbriendo("3", "14");
        pulsarEn(socios, "btn_nuevo");
        Fx.call(() -> {
            ((TextField) socios.getScene().lookup("#txt_nombres")).setText("Socio 7300");
            ((TextField) socios.getScene().lookup("#txt_documento")).setText(DOCUMENTO);
            ((ToggleButton) socios.getScene().lookup("#opc_mujer")).setSelected(true);
            ((DatePicker) socios.getScene().lookup("#pck_fechanacimiento")).setValue(LocalDate.of(1990, 5, 17));
            ((ToggleButton) socios.getScene().lookup("#opt_tipo_personanatural")).setSelected(true);
            ((ToggleButton) socios.getScene().lookup("#opt_lugarventa_hotel")).setSelected(true);
            return null;
        });
        // the membership, picked from the list, brings its nights, tours and massages
        Stage membresias = pulsarAbriendoEn(socios, "btn_buscarmembresia");
        // The membership is chosen by its id in the list window.
        elegir(membresias, String.valueOf(MEMBRESIA));
        // Saving opens a confirmation; only btn_si writes the row.
        Stage aviso = pulsarAbriendoEn(socios, "btn_guardar");
        pulsarEn(aviso, "btn_si");

        // The last column is 1 when fecha_expedicion is exactly 365 days after fecha_creacion.
        List<String[]> filas = consulta("select nombre, sexo, vendedor, membresia, id_tipomembresia, no_noches_gratis, no_tours, no_masaje, fecha_nacimiento,"
                + " fecha_expedicion - interval 365 day = fecha_creacion from silverpos.clientes where num_doc=?", DOCUMENTO);
        assertEquals(1, filas.size(), "one new customer");
        // sexo 2 comes from opc_mujer, and vendedor is the POS user's name.
        assertEquals("Socio 7300|2|Cajero 7300|Oro 7300|7300|2|1|3|1990-05-17|1", String.join("|", filas.get(0)),
                "name, woman, sold by the POS user, the membership and its terms, born, valid a year");
        // The window is closed and awaited so the next test starts from the main POS screen.
        pulsarEn(socios, "btn_salir");
        esperarCierre(socios);
    }

    @Test
    void elNombreDelClienteQuedaEnLaCuenta() throws Exception {
        entrar();
        // The check gets an item before the name is set on it.
        pulsar("1", String.valueOf(CAFE));
        Stage teclado = pulsarAbriendo("3", "16");
        Fx.call(() -> {
            ((TextField) teclado.getScene().lookup("#txt_texto")).setText("Mesa del fondo");
            return null;
        });
        pulsarEn(teclado, "btn_aceptar");
        esperarCierre(teclado);
        // The name is already on the open check before payment.
        assertEquals("Mesa del fondo", bc.posO.getClienteTemporal());
        teclear("150");
        pulsar("5", "1");
        ticket(cuenta);
        // Newest closed sale first, so row 0 is the sale just paid.
        assertEquals("Mesa del fondo", consulta("select Cliente_temporal from ventasdiarias.venta_encabezado where terminal=? and cerrada=1 order by id desc", TERMINAL).get(0)[0],
                "saved with the sale");
    }
}
