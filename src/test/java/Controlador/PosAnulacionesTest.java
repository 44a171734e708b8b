/*
 * Checks voiding on a POS started by PosPrueba with items 7160 (Cafe, kitchen printer 2) and 7161
 * (Pan), a table order type 7160, and eight buttons written through PosPrueba.boton. The
 * kitchen-void setting is saved and switched on in preparar, terminal 1's printer 2 is aimed at
 * p.impresor's port, and limpiar restores the setting and deletes every check recorded in ventas
 * together with the test rows. Each test signs in through entrar, presses buttons by type and id
 * with p.pulsar, and reads the order as a string from lineas.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.PosPrueba.boton;
import static testsupport.PosPrueba.consulta;
import static testsupport.PosPrueba.ejecutar;
import static testsupport.PosPrueba.responder;

import clases.DetaPlus;

import dratenix.Terms;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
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
 * On the POS: void a line (function 64), void all (65) and cancel the order (1). A line
 * already sent (function 67 on order type 7160, which keeps open checks at a table) and recalled
 * (47) is voided only with a reason (pos_seleccione_razon_borrado): it is marked deleted with who did
 * it, a notification row is written and, with "print voids in the kitchen" on, the kitchen printer
 * of the item (printer 2, the socket) gets the void slip. Function 76 (delete transaction) has no
 * action beyond its security check in the program, so it has no test.
 */
class PosAnulacionesTest {

    /**
     * The subcategory, the order type and the Cafe item all use the id 7160; MESA is the table
     * number typed for the check.
     */
    private static final int BASE = 7160, CAFE = 7160, PAN = 7161, MESA = 71;
    /**
     * Ids of the checks a test saved, which limpiar deletes from every ventasdiarias table.
     */
    private static final List<Long> ventas = new ArrayList<>();
    private static String anulados_en_cocina;
    private static PosPrueba p;

    @BeforeAll
    static void preparar() throws Exception {
        p = new PosPrueba(BASE);
        try (Connection c = PosPrueba.conectar()) {
            ejecutar(c, "insert into silverpos.subcategoria_plu (id, nombre, codigo, tax1) values (?, 'Prueba', 'P', 1)", BASE);
            String plu = "insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, activo, unidad_medida_id, impresor2,"
                    + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, ?, ?, ?, ?, 1, 1, ?, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')";
            // The last value is impresor2: 1 for Cafe and 0 for Pan, so only Cafe is sent to
            // kitchen printer 2.
            ejecutar(c, plu, CAFE, "Cafe de prueba", "Cafe de prueba", BASE, new BigDecimal("1.50"), 1);
            ejecutar(c, plu, PAN, "Pan de prueba", "Pan de prueba", BASE, new BigDecimal("2.25"), 0);
            // store_open_chk and requieremesa are 1, so an order of this type is kept as an open
            // check and asks for a table.
            ejecutar(c, "insert into silverpos.tipo_orden (id, nombre, activo, store_open_chk, requieremesa, printer2) values (?, 'Mesa de prueba', 1, 1, 1, 1)", BASE);
            // Pairs of button type and id: both items, order type 7160, then functions 64, 65, 1,
            // 67 and 47.
            String[] botones = {"1", String.valueOf(CAFE), "1", String.valueOf(PAN), "7", String.valueOf(BASE), "3", "64", "3", "65", "3", "1", "3", "67", "3", "47"};
            // i steps by 2 over the pairs, so the buttons are named B0 to B14, and i * 25 (0, 50,
            // up to 350) is passed as the last argument.
            for (int i = 0; i < botones.length; i += 2) {
                boton(c, BASE + 1, "B" + i, botones[i], botones[i + 1], i * 25);
            }
            // The current setting is read before it is set to 1, so limpiar can put it back.
            anulados_en_cocina = PosPrueba.consulta("select recibo_imprimir_anulados_en_cocina from silverpos.variables_configuracion where id=1").get(0)[0];
            ejecutar(c, "update silverpos.variables_configuracion set recibo_imprimir_anulados_en_cocina=1 where id=1");
        }
        p.abrir();
        // The terminal object of the running POS is changed on the FX thread, which points printer
        // 2 at the same socket as the ticket printer.
        Fx.call(() -> {
            // the kitchen printer 2 of terminal 1 is the socket too
            Terms t = p.bc.posO.getTerminal();
            t.setPrintType2("1");
            t.setPrintPort2("127.0.0.1");
            t.setPrintBaud2(String.valueOf(p.impresor.getLocalPort()));
            t.setPrintActivo2(true);
            t.setPrintTypeDriver2("1");
            return null;
        });
    }

    @AfterAll
    static void limpiar() throws Exception {
        p.salir();
        p.cerrar();
        try (Connection c = PosPrueba.conectar()) {
            ejecutar(c, "update silverpos.variables_configuracion set recibo_imprimir_anulados_en_cocina=? where id=1", anulados_en_cocina);
            for (long id : ventas) {
                // deta_monitor rows are deleted first, through their enca_monitor ids, because
                // they are reached only by those ids; venta_encabezado goes last.
                ejecutar(c, "delete from ventasdiarias.deta_monitor where id_enca_monitor in (select id from ventasdiarias.enca_monitor where id_enca=?)", id);
                for (String sql : new String[]{"delete from ventasdiarias.enca_monitor where id_enca=?", "delete from ventasdiarias.notificaciondb where id_transaccion=?",
                    "delete from ventasdiarias.venta_detalle_plus where id_enca=?", "delete from ventasdiarias.venta_detalle_auditoria where id_enca=?",
                    "delete from ventasdiarias.tempids where id_enca=?", "delete from ventasdiarias.venta_encabezado where id=?"}) {
                    ejecutar(c, sql, id);
                }
            }
            ejecutar(c, "delete from silverpos.tipo_orden where id=?", BASE);
            ejecutar(c, "delete from silverpos.plus where id in (?, ?)", CAFE, PAN);
            ejecutar(c, "delete from silverpos.subcategoria_plu where id=?", BASE);
        }
    }

    @BeforeEach
    void entrar() throws Exception {
        p.entrar(String.valueOf(BASE));
    }

    private static void seleccionar(int plu) throws Exception {
        Fx.call(() -> {
            // Every line holding the item is selected in turn, so with duplicates the last one
            // stays selected.
            for (DetaPlus d : p.bc.getGrid().getTabla().getItems()) {
                if (d.getPlu() != null && d.getPlu().getId() == plu) {
                    p.bc.getGrid().getTabla().getSelectionModel().select(d);
                }
            }
            return null;
        });
    }

    private static String lineas() throws Exception {
        return Fx.call(() -> {
            StringBuilder s = new StringBuilder();
            for (DetaPlus d : p.bc.posO.getDetalle()) {
                if (d.getPlu() != null) {
                    // A line is written as its item id plus "g" when it is saved, for example
                    // "7160g 7161g"; lines without an item are skipped.
                    s.append(d.getPlu().getId()).append(d.isGuardado() ? "g " : " ");
                }
            }
            return s.toString().trim();
        });
    }

    @Test
    void anularUnaLineaEnviadaPideRazonLaMarcaBorradaYAvisaACocina() throws Exception {
        // The order type is chosen first, so function 67 asks for a table.
        p.pulsar("7", String.valueOf(BASE));
        p.pulsar("1", String.valueOf(CAFE));
        p.pulsar("1", String.valueOf(PAN));
        Stage mesa = p.pulsarYEsperar("3", "67", "#txt_cuenta");
        responder(mesa, "#txt_cuenta", String.valueOf(MESA), "#btn_aceptar");
        assertTrue(p.ticket().contains("Cafe de prueba"), "the item of kitchen printer 2 is sent");
        long id = 0;
        // The check is polled for up to 10 s: an open check of terminal 0 at the table that holds
        // Pan.
        for (int i = 0; i < 100 && id == 0; i++) {
            Thread.sleep(100);
            List<String[]> enca = consulta("select id from ventasdiarias.venta_encabezado where mesa=? and terminal=0 and cerrada=0 and id in "
                    + "(select id_enca from ventasdiarias.venta_detalle_plus where id_plu=?)", String.valueOf(MESA), PAN);
            id = enca.isEmpty() ? 0 : Long.parseLong(enca.get(0)[0]);
        }
        assertTrue(id > 0, "the open check is saved");
        // The id is recorded before the remaining asserts, so the check is deleted even if one of
        // them fails.
        ventas.add(id);

        // The table number is typed, and function 47 then recalls its check.
        p.teclear(String.valueOf(MESA));
        p.pulsar("3", "47");
        assertEquals(CAFE + "g " + PAN + "g", lineas(), "the table's check is recalled");
        seleccionar(CAFE);
        Stage razon = p.pulsarYEsperar("3", "64", "#btn_teclado");
        // The accept button stays disabled until a reason is given.
        assertTrue(Fx.call(() -> ((Button) razon.getScene().lookup("#btn_aceptar")).isDisabled()), "no reason yet");
        Stage teclado = PosPrueba.esperarVentana(() -> ((Button) razon.getScene().lookup("#btn_teclado")).fire(), "#txt_texto");
        responder(teclado, "#txt_texto", "Error de captura", "#btn_aceptar");
        PosPrueba.esperarCierre(teclado);
        // The typed reason shows as the text of the reason button.
        assertEquals("Error de captura", Fx.call(() -> ((Button) razon.getScene().lookup("#btn_teclado")).getText()));
        responder(razon, null, null, "#btn_aceptar");
        PosPrueba.esperarCierre(razon);

        String anulacion = p.ticket();
        assertTrue(anulacion.matches("(?s).*Borrada.*Error de captura.*1 Cafe de prueba.*"), anulacion);
        assertEquals(PAN + "g", lineas());
        // The voided line has borrado 1, and both the deleting and the authorizing user are BASE,
        // the id passed to entrar.
        assertEquals("1|" + BASE + "|" + BASE, String.join("|", consulta("select borrado, id_user_borro, id_user_autorizo from ventasdiarias.venta_detalle_plus"
                + " where id_enca=? and id_plu=?", id, CAFE).get(0)));
        assertEquals("0", consulta("select borrado from ventasdiarias.venta_detalle_plus where id_enca=? and id_plu=?", id, PAN).get(0)[0]);
        List<String[]> aviso = consulta("select mensaje, id_usuario_realizo from ventasdiarias.notificaciondb where id_transaccion=?", id);
        assertEquals(1, aviso.size(), "one notification");
        assertTrue(aviso.get(0)[0].contains("Cafe de prueba") && aviso.get(0)[1].equals(String.valueOf(BASE)), aviso.get(0)[0]);

        // Void all leaves the sent Pan line in place.
        p.pulsar("3", "65");
        assertEquals(PAN + "g", lineas(), "void all leaves a check with sent lines alone");
    }

    @Test
    void sinEnviarSeAnulaSinRazonYCancelarVaciaLaOrden() throws Exception {
        p.pulsar("1", String.valueOf(CAFE));
        p.pulsar("1", String.valueOf(PAN));
        seleccionar(CAFE);
        // Unsent lines are voided at once, without the reason window.
        p.pulsar("3", "64");
        assertEquals(String.valueOf(PAN), lineas(), "the selected line goes, with no reason asked");
        p.pulsar("3", "65");
        assertEquals("", lineas(), "void all");

        p.pulsar("1", String.valueOf(CAFE));
        // Function 1 asks first; btn_no is the node awaited as the sign that the question is
        // showing.
        Stage pregunta = p.pulsarYEsperar("3", "1", "#btn_no");
        responder(pregunta, null, null, "#btn_no");
        PosPrueba.esperarCierre(pregunta);
        assertEquals(String.valueOf(CAFE), lineas(), "answered no, the order stays");
        pregunta = p.pulsarYEsperar("3", "1", "#btn_no");
        responder(pregunta, null, null, "#btn_si");
        PosPrueba.esperarCierre(pregunta);
        assertFalse(Fx.call(() -> p.bc.posO.getDetalle().stream().anyMatch(d -> d.getPlu() != null)), "cancelled");
    }
}
