package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Send the order to the kitchen (function 67) and organize it in courses (function 34),
 * on the POS of terminal 7300 (PosDePrueba), whose kitchen printer 2 is a socket on 127.0.0.1; a
 * kitchen printer with dispatch options asks where to send (pos_prompt_impresor_despacho).
 */
class EnviarACocinaTest {

    private static final int CORTE = 7302, CERVEZA = 7304, OPCION = 7300;

    @BeforeAll
    static void abrir() throws Exception {
        // the course break is the item named -XXXXXXXXXXXXXXXXX- (SQL.get_plu_course_break, read when the POS opens)
        ejecutar("insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, activo, unidad_medida_id, impresor2,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Tiempo', '-XXXXXXXXXXXXXXXXX-', ?, 1, 1, 1,"
                + " '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", CORTE, SUBCATEGORIA);
        preparar(67, 34);
        ejecutar("insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, activo, unidad_medida_id, impresor3,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Cerveza', 'Cerveza', ?, 2, 1, 1, 1,"
                + " '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", CERVEZA, SUBCATEGORIA);
        boton("Cerveza", "1", String.valueOf(CERVEZA), 650, 40);
        ejecutar("insert into silverpos.impresores_despacho_opciones (id, nombre, ip, idprinter, idterm) values (?, 'Barra 7300', '127.0.0.2', 3, ?)",
                OPCION, String.valueOf(TERMINAL));
        abrirPos();
    }

    @AfterAll
    static void cerrar() throws Exception {
        ejecutar("delete from silverpos.impresores_despacho_opciones where id=?", OPCION);
        PosDePrueba.cerrar();
        ejecutar("delete from silverpos.plus where id in (?, ?)", CORTE, CERVEZA);
    }

    @Test
    void enviarImprimeLaComandaYGuardaLaCuentaAbierta() throws Exception {
        entrar();
        pulsar("1", String.valueOf(CAFE));
        pulsar("1", String.valueOf(PAN));
        pulsar("3", "67");

        String comanda = ticket(cocina);
        assertTrue(comanda.startsWith("\u001b@"), comanda);
        assertTrue(comanda.matches("(?s).*1 Cafe\\s.*1 Pan\\s.*"), "the items: " + comanda);
        assertTrue(comanda.contains("Orden 7300"), "the order type: " + comanda);
        assertTrue(comanda.contains("\u001dV\u0000"), "the paper is cut");
        assertTrue(bc.posO.getDetalle().isEmpty(), "the order starts again");

        List<String[]> cuentas = consulta("select id, cerrada, id_Ordertype, idcajero from ventasdiarias.venta_encabezado where idcajero=? order by id desc", USUARIO);
        assertEquals("0|7300|7300", String.join("|", cuentas.get(0)[1], cuentas.get(0)[2], cuentas.get(0)[3]), "kept open, its order type and cashier");
        List<String[]> lineas = consulta("select id_plu, cantidad from ventasdiarias.venta_detalle_plus where id_enca=? order by id_plu", cuentas.get(0)[0]);
        assertEquals(CAFE + "|1.0;" + PAN + "|1.0", String.join(";", lineas.stream().map(l -> l[0] + "|" + l[1]).toList()));
    }

    @Test
    void conOpcionesDeDespachoLaComandaVaAlImpresorElegido() throws Exception {
        // printer 3 has the dispatch option "Barra 7300": the same port on another loopback address
        try (ServerSocket barra = new ServerSocket(cocina.getLocalPort(), 5, InetAddress.getByName("127.0.0.2"))) {
            barra.setSoTimeout(20000);
            entrar();
            pulsar("1", String.valueOf(CERVEZA));
            Stage despacho = pulsarAbriendo("3", "67");
            Fx.call(() -> {
                Button opcion = (Button) conTexto(despacho.getScene().getRoot(), "Barra 7300");
                assertEquals("127.0.0.2", opcion.getId(), "the option's address");
                assertTrue(despacho.getScene().lookup("#btn_okay").isDisable(), "nothing chosen yet");
                opcion.fire();
                return null;
            });
            pulsarEn(despacho, "btn_okay");
            assertTrue(ticket(barra).contains("1 Cerveza"), "sent where chosen");
        }
    }

    @Test
    void organizarPorTiemposMandaElPlatoFuerteDespuesDelCorte() throws Exception {
        entrar();
        pulsar("1", String.valueOf(PAN));
        pulsar("1", String.valueOf(CAFE));
        Stage organizar = pulsarAbriendo("3", "34");
        // both start as entrees; the coffee is marked and the main-course column takes it
        Fx.call(() -> {
            VBox entradas = (VBox) organizar.getScene().lookup("#vbox_items1");
            assertEquals(2, entradas.getChildren().size(), "one group per item");
            Node cafe = entradas.getChildren().stream().filter(g -> ((VBox) g).getChildren().toString().contains("Cafe")).findFirst().get();
            clic(cafe);
            clic(organizar.getScene().lookup("#cta2"));
            assertEquals(1, ((VBox) organizar.getScene().lookup("#vbox_items2")).getChildren().size());
            return null;
        });
        pulsarEn(organizar, "btn_okay");
        esperarCierre(organizar);
        assertEquals("Pan|-XXXXXXXXXXXXXXXXX-|Cafe", String.join("|", bc.posO.getDetalle().stream().map(d -> d.getDescripcion().trim()).toList()),
                "entree, course break, main course");

        pulsar("3", "67");
        String comanda = ticket(cocina);
        assertTrue(comanda.matches("(?s).*1 +Pan.*-XXXXXXXXXXXXXXXXX-.*1 +Cafe.*"), "the main course after the break: " + comanda);
    }
}
