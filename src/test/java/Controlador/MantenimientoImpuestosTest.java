/*
 * Checks the tax screen. A seeded tax ID is picked in the table, edited and saved with
 * btn_actualizar. An identifier of more than two letters is refused through a Swing dialog.
 * insertar adds the tax with value 5, type 1 and an empty identifier, and borrar removes it after
 * each test. LEER's column order fixes the order of the compared strings.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.Idioma;

import dratenix.Impuestos;
import dratenix.TipoPorcentageValorfijo;

import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain taxes: Principal › Impuestos opens mantenimiento_impuestos; a row picked in
 * the table is edited in the form and saved into silverpos.impuestos. The test's tax is 7900.
 */
class MantenimientoImpuestosTest {

    private static final int ID = 7900;
    private static final String LEER = "select nombre, valor, propina, tipo, identificador, siempre_imprimir_identificador from silverpos.impuestos where id=?";

    @BeforeEach
    void insertar() throws Exception {
        ejecutar("insert into silverpos.impuestos (id, nombre, valor, tipo, identificador) values (?, 'Impuesto de prueba', 5, 1, '')", ID);
    }

    @AfterEach
    void borrar() throws Exception {
        ejecutar("delete from silverpos.impuestos where id=?", ID);
    }

    @Test
    void unImpuestoElegidoSeGuardaConLoQueDiceElFormulario() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_impuestos")) {
            p.<Impuestos>elegir_fila("tabla", i -> i.getId() == ID);
            assertEquals("Impuesto de prueba", p.fx(() -> p.<TextField>campo("txt_nombre").getText()), "the row loads into the form");
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Turismo");
                p.<TextField>campo("txt_valor").setText("7.5");
                p.<TextField>campo("txt_identificador").setText("T");
                p.<CheckBox>campo("chk_propina").setSelected(true);
                p.<CheckBox>campo("chk_siempreimprimirnombre").setSelected(true);
                ComboBox<TipoPorcentageValorfijo> tipo = p.campo("cmb_tipo");
                // Index 1 of cmb_tipo is the fixed-value type, which the assertion expects stored
                // as tipo 2.
                tipo.getSelectionModel().select(1);
                return null;
            });
            p.pulsar("btn_actualizar");
            // Trace: 7.5 reads back as 7.5000, tip 1, tipo 2, identifier T, and always-print 1.
            assertEquals("Turismo|7.5000|1|2|T|1", fila(LEER, ID), "name, value, tip, fixed type, identifier, always print");
            TableView<Impuestos> tabla = p.campo("tabla");
            // The table's items are read inside fx, on the FX thread, after the save reloads them.
            assertTrue(p.fx(() -> tabla.getItems().stream().anyMatch(i -> i.getId() == ID && i.getNombre().equals("Turismo"))),
                    "the table is reloaded with the saved row");
        }
    }

    @Test
    void unIdentificadorDeMasDeDosLetrasNoSeGuarda() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_impuestos")) {
            p.<Impuestos>elegir_fila("tabla", i -> i.getId() == ID);
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Turismo");
                p.<TextField>campo("txt_identificador").setText("TUR");
                return null;
            });
            // the refusal is a modal Swing message
            p.pulsar_sin_esperar("btn_actualizar");
            String mensaje = PantallaBackoffice.responder_swing();
            Idioma idioma = new Idioma();
            // The expected text is built from the same Idioma translations, so it holds for
            // whichever language is set.
            assertEquals(idioma.traducir("Identificador") + " " + idioma.traducir("No_puede_tener_mas_de_2_letras"), mensaje);
            // The seeded values are still there (value 5 as 5.0000 and an empty identifier), so
            // nothing was saved.
            assertEquals("Impuesto de prueba|5.0000|0|1||0", fila(LEER, ID), "the row is unchanged");
        }
    }
}
