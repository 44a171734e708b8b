/*
 * Checks that a vehicle typed into the POS vehicle window shows on the POS, is stored in the
 * closed sale's header and is cleared for the next sale. One POS is opened for the whole class and
 * closed after the last test.
 */
package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * The vehicle of a mechanic-shop sale (function 104, pos_info_vehiculo) on the POS of
 * terminal 7300 (PosDePrueba).
 */
class InfoVehiculoTest {

    @BeforeAll
    static void abrir() throws Exception {
        PosDePrueba.abrir(104);
    }

    @AfterAll
    static void cerrar() throws Exception {
        PosDePrueba.cerrar();
    }

    @Test
    void elVehiculoSeGuardaConLaVentaYNoPasaALaSiguiente() throws Exception {
        entrar();
        // The returned stage is the window that this press opens; its fields are filled below.
        Stage vehiculo = pulsarAbriendo("3", "104");
        // Fields are set on the FX thread through Fx.call and found on the window's scene by their
        // id.
        Fx.call(() -> {
            ((TextField) vehiculo.getScene().lookup("#txt_tipo")).setText("Pickup");
            ((TextField) vehiculo.getScene().lookup("#txt_modelo")).setText("Hilux");
            ((TextField) vehiculo.getScene().lookup("#txt_ano")).setText("2015");
            return null;
        });
        pulsarEn(vehiculo, "btn_aceptar");
        // Waiting for the close makes sure the accept handler has run before the label is read.
        esperarCierre(vehiculo);
        assertEquals("Pickup Hilux 2015", Fx.call(() -> bc.btn_label_car.getText()), "shown on the pos");

        // A sale is rung up and closed so the vehicle is written with it; the query then reads the
        // newest closed header of this terminal.
        pulsar("1", String.valueOf(PAN));
        teclear("250");
        pulsar("5", "1");
        ticket(cuenta);
        String[] venta = consulta("select tipo, modelo, ano from ventasdiarias.venta_encabezado where terminal=? and cerrada=1 order by id desc", TERMINAL).get(0);
        assertEquals("Pickup|Hilux|2015", String.join("|", venta));
        assertEquals("", Fx.call(() -> bc.btn_label_car.getText()), "the next sale starts without a vehicle");
    }
}
