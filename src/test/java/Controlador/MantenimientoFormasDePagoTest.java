/*
 * Checks the payment-form screen. The seeded form ID, which totals into itself, is edited and
 * saved with a different totalling form. A save with no totalling form must leave the row as it
 * was. insertar writes totaliza_en_formapago as the text of ID, so the form first shows its own
 * name, and borrar removes the row after each test. Values are set inside p.fx and read back
 * through LEER.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dratenix.FormasDePago;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain payment forms: Principal › Formas de pago opens mantenimiento_formasdepago; the
 * payment form it totals into is picked in Buscar_cod_nombre and the form is saved into
 * silverpos.formas_de_pago. The test's payment form is 7900.
 */
class MantenimientoFormasDePagoTest {

    private static final int ID = 7900;
    private static final String LEER = "select nombre, ncopias, abregaveta, totaliza_en_formapago from silverpos.formas_de_pago where id=?";

    @BeforeEach
    void insertar() throws Exception {
        ejecutar("insert into silverpos.formas_de_pago (id, nombre, ncopias, activo, totaliza_en_formapago) values (?, 'Pago de prueba', 1, 1, ?)", ID, String.valueOf(ID));
    }

    @AfterEach
    void borrar() throws Exception {
        ejecutar("delete from silverpos.formas_de_pago where id=?", ID);
    }

    @Test
    void unaFormaDePagoSeGuardaTotalizandoEnLaElegida() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_formasdepago")) {
            p.<FormasDePago>elegir_fila("tabla", f -> f.getId() == ID);
            // txt_formapago shows the name of the totalling form, which for the seeded row is the
            // form itself.
            assertEquals("Pago de prueba", p.fx(() -> p.<TextField>campo("txt_formapago").getText()), "it totals into itself");
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Tarjeta");
                p.<TextField>campo("txt_ncopias").setText("2");
                p.<CheckBox>campo("chk_abregaveta").setSelected(true);
                return null;
            });
            p.pulsar("btn_buscarformapago");
            // Code 1 is picked in the search window; the next assertion shows that it is Efectivo
            // in this database.
            p.elegir_en_buscador("1");
            assertEquals("Efectivo", p.fx(() -> p.<TextField>campo("txt_formapago").getText()));
            p.pulsar("btn_guardar");
            // Trace: Tarjeta, 2 copies, drawer 1 from the checkbox, and totalling form 1.
            assertEquals("Tarjeta|2|1|1", fila(LEER, ID), "name, copies, drawer, totals into cash");
        }
    }

    @Test
    void sinFormaDePagoQueTotaliceNoSeGuarda() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_formasdepago")) {
            p.<FormasDePago>elegir_fila("tabla", f -> f.getId() == ID);
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Tarjeta");
                return null;
            });
            // the search clears the payment form it totals into; closing the picker leaves none
            p.pulsar("btn_buscarformapago");
            // The picker is taken as the newly opened window and is closed through its cmdcancel
            // button, so no form is chosen.
            Stage buscador = p.ventana_nueva();
            p.fx(() -> {
                ((Button) buscador.getScene().lookup("#cmdcancel")).fire();
                return null;
            });
            p.pulsar("btn_guardar");
            // The expected values are the seeded ones: ncopias 1, abregaveta 0, and
            // totaliza_en_formapago ID.
            assertEquals("Pago de prueba|1|0|" + ID, fila(LEER, ID), "the row is unchanged");
        }
    }
}
