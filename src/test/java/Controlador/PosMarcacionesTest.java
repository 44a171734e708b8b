/*
 * Drives the POS login screen through PosPrueba to test clock-in, clock-out, the clock control
 * dialog and the job-code choice at sign-in. Setup adds function buttons to screen BASE, a second
 * screen BASE+2, profile MESERO cloned from profile 1, and user BASE+1. The terminal opens once
 * for the whole class. Each test starts signed out, with no clock rows for the cashier. Teardown
 * closes the terminal, then deletes profile MESERO and the cashier's clock rows.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.PosPrueba.boton;
import static testsupport.PosPrueba.consulta;
import static testsupport.PosPrueba.ejecutar;
import static testsupport.PosPrueba.responder;
import static testsupport.PosPrueba.texto;

import java.sql.Connection;
import java.util.List;

import javafx.scene.control.Button;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testsupport.Fx;
import testsupport.PosPrueba;

/**
 * On the POS login screen: clock in (function 8) and out (9) with their slips, the clock
 * control (52, pos_marcaciones), and choosing the job code at sign-in (selecciona_jobcode). The
 * job-code dialog only shows profiles 1 to 8, so the test adds profile 8 and removes it afterwards.
 */
class PosMarcacionesTest {

    /**
     * BASE numbers everything the test adds: BASE is the screen with the buttons, BASE+1 is the
     * second user, and BASE+2 is that user's screen.
     */
    private static final int BASE = 7100, MESERO = 8;
    /**
     * The same string is the code typed at the login screen and the iduser that clock rows are
     * filtered by.
     */
    private static final String CAJERO = String.valueOf(BASE);
    /**
     * A row keeps this salida value until a clock-out is written, so it stands for "not clocked
     * out".
     */
    private static final String SIN_SALIDA = "2000-01-01 00:00:00";
    private static PosPrueba p;

    @BeforeAll
    static void preparar() throws Exception {
        p = new PosPrueba(BASE);
        try (Connection c = PosPrueba.conectar()) {
            // Type "3" buttons carry a function number as their id; the x offsets 0, 50 and 100
            // place the three buttons apart.
            boton(c, BASE, "Entrada", "3", "8", 0);
            boton(c, BASE, "Salida", "3", "9", 50);
            boton(c, BASE, "Marcaciones", "3", "52", 100);
            // Screen BASE+2 holds only a sign-out button; the last test checks that the chosen
            // profile lands on it.
            ejecutar(c, "insert into silverpos.screens (id, nombre) values (?, 'Mesero de prueba')", BASE + 2);
            boton(c, BASE + 2, "Salir", "3", "27", 0);
            // Copying profile 1 fills every column of the new profile; only the id, the name and
            // both screens are changed before the row is inserted.
            ejecutar(c, "create temporary table t_mesero as select * from silverpos.enca_perfil where id=1");
            ejecutar(c, "update t_mesero set id=?, nombre='Mesero de prueba', default_screen=?, order_type_screen_1=?", MESERO, BASE + 2, BASE + 2);
            ejecutar(c, "insert into silverpos.enca_perfil select * from t_mesero");
            // The arguments "1" and MESERO give this user the two profiles that the job-code
            // dialog later lists as "Administrador" and "Mesero de prueba".
            PosPrueba.usuario(c, BASE + 1, "Mesero", String.valueOf(BASE + 1), "1", String.valueOf(MESERO));
        }
        p.abrir();
    }

    @AfterAll
    static void limpiar() throws Exception {
        p.cerrar();
        try (Connection c = PosPrueba.conectar()) {
            ejecutar(c, "delete from silverpos.enca_perfil where id=?", MESERO);
            ejecutar(c, "delete from silverpos_hist.hist_marcaciones where iduser=?", CAJERO);
        }
    }

    /**
     * Signing out and emptying the cashier's clock rows keeps the "one clock-in a day" and "must
     * clock in first" checks independent of test order.
     */
    @BeforeEach
    void sinMarcaciones() throws Exception {
        p.salir();
        try (Connection c = PosPrueba.conectar()) {
            ejecutar(c, "delete from silverpos_hist.hist_marcaciones where iduser=?", CAJERO);
        }
    }

    /**
     * Column indexes used by the tests are 0 job_code, 1 salida and 3 fecha.
     */
    private static List<String[]> marcaciones() throws Exception {
        return consulta("select job_code, salida, entrada, fecha, entrada_break from silverpos_hist.hist_marcaciones where iduser=?", CAJERO);
    }

    @Test
    void marcaEntradaYSalidaConSuComprobante() throws Exception {
        p.teclear(CAJERO);
        p.pulsar("3", "8");
        List<String[]> filas = marcaciones();
        assertEquals(1, filas.size());
        // Both values are joined into one string so a single failure message shows both.
        assertEquals("1|" + SIN_SALIDA, filas.get(0)[0] + "|" + filas.get(0)[1], "job code 1, no clock-out yet");
        String comprobante = p.ticket();
        assertTrue(comprobante.matches("(?s).*Entrada.*Usuario:Cajero Prueba.*Firma:_+.*"), comprobante);

        p.teclear(CAJERO);
        // Clock-out first asks for confirmation; the wait ends when a window with #btn_no is
        // showing, and #btn_si confirms.
        Stage pregunta = p.pulsarYEsperar("3", "9", "#btn_no");
        assertTrue(texto(pregunta, "#lbl_mensjaje").contains("check-out"));
        responder(pregunta, null, null, "#btn_si");
        comprobante = p.ticket();
        assertTrue(comprobante.matches("(?s).*Marcar salida.*Usuario:Cajero Prueba.*"), comprobante);
        assertNotEquals(SIN_SALIDA, marcaciones().get(0)[1], "the clock-out is recorded");
        // After the slip, the typed digits are empty again.
        assertEquals("", Fx.call(() -> p.bc.posO.getDigitos()), "the next code is typed afresh");
    }

    @Test
    void sinEntradaNoHaySalidaYLaEntradaNoSeRepite() throws Exception {
        p.teclear(CAJERO);
        Stage error = p.pulsarYEsperar("3", "9", "#lbl_mensjaje");
        assertEquals("Cajero Debe marcar entrada", texto(error, "#lbl_mensjaje"));
        responder(error, null, null, "#btn_si");
        PosPrueba.esperarCierre(error);
        assertTrue(marcaciones().isEmpty());

        // the code typed stays after that refusal, so clock-in takes it as it is
        p.pulsar("3", "8");
        // The clock-in slip is read here so the attempt below starts without it pending.
        p.ticket();
        p.teclear(CAJERO);
        error = p.pulsarYEsperar("3", "8", "#lbl_mensjaje");
        assertEquals("Cajero Ya marc\u00f3 entrada", texto(error, "#lbl_mensjaje"));
        responder(error, null, null, "#btn_si");
        PosPrueba.esperarCierre(error);
        assertEquals(1, marcaciones().size(), "one clock-in a day");
    }

    @Test
    void elControlDeMarcacionesRegistraEntradaYSalida() throws Exception {
        // The business date is saved first; whatever the clock control does to it, the finally
        // block writes this value back.
        String fecha_negocio = consulta("select fecha from ventasdiarias.fecha_negocio where id=1").get(0)[0];
        try {
            p.teclear(CAJERO);
            Stage control = p.pulsarYEsperar("3", "52", "#btn_clockin");
            assertEquals("Cajero", texto(control, "#lbl_empleados"));
            responder(control, null, null, "#btn_clockin");
            PosPrueba.esperarCierre(control);
            assertTrue(p.ticket().contains("Usuario:Cajero Prueba"));
            List<String[]> filas = marcaciones();
            assertEquals(1, filas.size());
            // The date is read again after clock-in, and the row's fecha must start with it.
            assertTrue(filas.get(0)[3].startsWith(consulta("select fecha from ventasdiarias.fecha_negocio where id=1").get(0)[0]), "on the business date");
            assertEquals(SIN_SALIDA, filas.get(0)[1]);

            p.teclear(CAJERO);
            Stage otra = p.pulsarYEsperar("3", "52", "#btn_clockin");
            // The flags are read on the FX thread in the order clock in, break out, break in,
            // clock out, so only break in and clock out are enabled.
            assertEquals("true|true|false|false", Fx.call(() -> String.join("|", String.valueOf(btn(otra, "#btn_clockin").isDisabled()),
                    String.valueOf(btn(otra, "#btn_breakout").isDisabled()), String.valueOf(btn(otra, "#btn_breakin").isDisabled()),
                    String.valueOf(btn(otra, "#btn_clockout").isDisabled()))), "after clock-in: break in or clock out");
            assertFalse(Fx.call(() -> btn(otra, "#btn_clockin").getText().isEmpty()), "the clock-in time is shown");
            // Firing clock-out opens the same confirmation as function 9 does.
            Stage pregunta = PosPrueba.esperarVentana(() -> btn(otra, "#btn_clockout").fire(), "#btn_no");
            responder(pregunta, null, null, "#btn_si");
            PosPrueba.esperarCierre(otra);
            assertTrue(p.ticket().matches("(?s).*Marcar salida.*Usuario:Cajero Prueba.*"), "the clock-out slip");
            assertNotEquals(SIN_SALIDA, marcaciones().get(0)[1]);
        } finally {
            try (Connection c = PosPrueba.conectar()) {
                ejecutar(c, "update ventasdiarias.fecha_negocio set fecha=? where id=1", fecha_negocio);
            }
        }
    }

    @Test
    void conDosCodigosDeTrabajoEntraConElQueElige() throws Exception {
        p.teclear(String.valueOf(BASE + 1));
        // The dialog's button ids are profile ids, so "#1" and "#8" are looked up.
        Stage codigos = p.pulsarYEsperar("3", "26", "#" + MESERO);
        assertEquals("Administrador|Mesero de prueba", Fx.call(() -> btn(codigos, "#1").getText() + "|" + btn(codigos, "#" + MESERO).getText()));
        responder(codigos, null, null, "#" + MESERO);
        PosPrueba.esperarCierre(codigos);
        assertFalse(Fx.call(p.bc::isLogin), "signed in");
        assertEquals(MESERO, (int) Fx.call(() -> p.bc.posO.getJobcod().getId()));
        assertEquals(BASE + 2, (int) Fx.call(() -> p.bc.posO.getScreen().getId()), "the chosen profile's screen");
    }

    /**
     * Lookup returns null when no node has the id; the cast fails if that node isn't a Button.
     */
    private static Button btn(Stage ventana, String id) {
        return (Button) ventana.getScene().lookup(id);
    }
}
