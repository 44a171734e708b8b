/*
 * Checks that editing a seeded discount through the discount screen stores the form's values, and
 * that asking for a customer clears asking for a name. insertar adds discount ID as an active,
 * type 1 row with value 5, and borrar removes it after each test. The test picks the row with
 * elegir_fila, edits it inside p.fx, saves, and reads the row back with LEER.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dratenix.Descuentos;

import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain discounts: Principal › Descuentos opens Mantenimiento_descuentos; a row picked
 * in the table is edited and saved into silverpos.descuentos. The test's discount is 7900.
 */
class MantenimientoDescuentosTest {

    private static final int ID = 7900;
    /**
     * The column order here fixes the order of the pipe-joined string compared in the test.
     */
    private static final String LEER = "select nombre, valor, porcentual, tipo, pidecliente, pidenombre from silverpos.descuentos where id=?";

    @BeforeEach
    void insertar() throws Exception {
        ejecutar("insert into silverpos.descuentos (id, nombre, valor, tipo, activo) values (?, 'Descuento de prueba', '5', 1, 1)", ID);
    }

    @AfterEach
    void borrar() throws Exception {
        ejecutar("delete from silverpos.descuentos where id=?", ID);
    }

    @Test
    void unDescuentoPorProductoQuePideClienteNoPideNombre() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_descuentos")) {
            p.<Descuentos>elegir_fila("tabla", d -> d.getId() == ID);
            p.fx(() -> {
                assertEquals("Descuento de prueba", p.<TextField>campo("txt_nombre").getText(), "the row loads into the form");
                p.<TextField>campo("txt_nombre").setText("Cortesia");
                p.<TextField>campo("txt_valor").setText("15");
                p.<CheckBox>campo("chk_porcentual").setSelected(true);
                // opc_tipoItem is the per-item option, which the assertion expects stored as tipo
                // 2.
                p.<RadioButton>campo("opc_tipoItem").setSelected(true);
                p.<CheckBox>campo("chk_pedircliente").setSelected(true);
                p.<CheckBox>campo("chk_pedirnombre").setSelected(true);
                return null;
            });
            p.pulsar("btn_guardar");
            // Trace: name Cortesia, value 15, porcentual 1, tipo 2, pidecliente 1, and pidenombre
            // 0 even though its box was ticked.
            assertEquals("Cortesia|15|1|2|1|0", fila(LEER, ID), "per item (2), asks for the customer and so not for a name");
        }
    }
}
