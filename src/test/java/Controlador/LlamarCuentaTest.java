package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.FlowPane;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pridator.VentaEncabezado;

import SYBERO.VentasDao;

import testsupport.Fx;

/**
 * Recall an open check (function 38) from the list of open checks (selecciona_mesa_check)
 * and go on with it, after printing its pre-check from the list, or delete it there, on the POS of
 * terminal 7300 (PosDePrueba).
 */
class LlamarCuentaTest {

    @BeforeAll
    static void abrir() throws Exception {
        PosDePrueba.abrir(67, 38);
    }

    @AfterAll
    static void cerrar() throws Exception {
        PosDePrueba.cerrar();
    }

    @Test
    void llamarUnaCuentaAbiertaLaCargaYSoloLoNuevoVaACocina() throws Exception {
        String id = cuentaConUnCafe();

        Stage lista = elegirCuenta(id);
        // a pre-check of it first, on the guest-check printer
        pulsarEn(lista, "cmd_print");
        assertTrue(ticket(cuenta).contains("Cafe"), "the pre-check");
        pulsarEn(lista, "cmd_recall");
        // The list has to be closed before the recalled check is read from the POS.
        esperarCierre(lista);
        assertEquals(Integer.parseInt(id), bc.posO.getIdencaventa_db(), "the check is on the pos");
        assertEquals("Cafe", String.join("|", bc.posO.getDetalle().stream().map(d -> d.getDescripcion().trim()).toList()));
        // Because the line is saved, only lines added after the recall go to the kitchen.
        assertTrue(bc.posO.getDetalle().get(0).isGuardado(), "its line is already saved");

        pulsar("1", String.valueOf(PAN));
        pulsar("3", "67");
        String comanda = ticket(cocina);
        assertTrue(comanda.contains("1 Pan"), comanda);
        assertFalse(comanda.contains("Cafe"), "what was sent before is not sent again: " + comanda);
        assertFalse(comanda.contains("Borrada"), "the pre-check's title is not left on the next ticket: " + comanda);
        // Recalling must not create a new header; the same check stays the cashier's only open
        // one.
        List<String[]> cuentas = consulta("select id from ventasdiarias.venta_encabezado where idcajero=? and cerrada=0", USUARIO);
        assertEquals(1, cuentas.size(), "still one open check");
        assertEquals(id, cuentas.get(0)[0]);
        // The rows are ordered by PLU id, so the expected "CAFE|PAN" order requires CAFE's id to
        // be lower than PAN's.
        assertEquals(String.join("|", String.valueOf(CAFE), String.valueOf(PAN)), String.join("|",
                consulta("select id_plu from ventasdiarias.venta_detalle_plus where id_enca=? order by id_plu", id).stream().map(l -> l[0]).toList()));
    }

    @Test
    void borrarUnaCuentaDeLaListaAvisaACocinaConSuRazon() throws Exception {
        String id = cuentaConUnCafe();

        Stage lista = elegirCuenta(id);
        // Deleting asks for confirmation first.
        responderSi(pulsarAbriendoEn(lista, "btn_borrar"));
        // The reason window is found by its keyboard button.
        Stage razon = ventanaCon("btn_teclado");
        Stage teclado = abriendo(() -> ((Button) razon.getScene().lookup("#btn_teclado")).fire());
        Fx.call(() -> {
            ((TextField) teclado.getScene().lookup("#txt_texto")).setText("Cliente se fue");
            return null;
        });
        pulsarEn(teclado, "btn_aceptar");
        esperarCierre(teclado);
        pulsarEn(razon, "btn_aceptar");

        assertTrue(ticket(cuenta).contains("Borrada"), "the deleted check's notice");
        String aviso = ticket(cocina);
        // (?s) lets the dot match line breaks; the notice must show the title, then the reason,
        // then the deleted line, in that order.
        assertTrue(aviso.matches("(?s).*Borrada.*Cliente se fue.*1 Cafe.*"), aviso);
        // This waits until the header is marked deleted.
        assertEquals("1", PantallaBackoffice.esperar_fila("1", "select borrada from ventasdiarias.venta_encabezado where id=?", id));
    }

    /**
     * An open check saved closed through the sales DAO, opened again in the database as a refused
     * electronic invoice opens it, and saved closed once more through the same manager: the row
     * is closed again.
     */
    @Test
    void unaCuentaReabiertaEnLaBaseSeCierraAlGuardarlaCerradaOtraVez() throws Exception {
        String id = cuentaConUnCafe();
        // The DAO uses its own manager, separate from the one the POS uses.
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", SQL.parametros_conexion_vd());
        EntityManager manager = factory.createEntityManager();
        String cerrada;
        try {
            VentasDao dao = new VentasDao(manager);
            VentaEncabezado venta = dao.findById(Integer.parseInt(id));
            venta.setCerrada(true);
            dao.Update(venta);
            // The row is reopened behind the manager's back; the loaded entity still holds cerrada
            // = true.
            ejecutar("update ventasdiarias.venta_encabezado set cerrada=0 where id=?", id);
            // This second Update carries an unchanged entity, and the test requires it to write
            // the closed state again.
            dao.Update(venta);
            cerrada = consulta("select cerrada from ventasdiarias.venta_encabezado where id=?", id).get(0)[0];
        } finally {
            manager.close();
            factory.close();
            // the other cases count the cashier's open checks
            ejecutar("update ventasdiarias.venta_encabezado set cerrada=1 where id=?", id);
        }
        assertEquals("1", cerrada);
    }

    /** Signs in, rings up a Cafe and sends it: the check is kept open. Returns its id. */
    private static String cuentaConUnCafe() throws Exception {
        entrar();
        pulsar("1", String.valueOf(CAFE));
        pulsar("3", "67");
        // The Cafe's kitchen ticket is read here, so later reads see only what is sent afterwards.
        ticket(cocina);
        // The newest open check of the cashier is the one just sent.
        return consulta("select max(id) from ventasdiarias.venta_encabezado where idcajero=? and cerrada=0", USUARIO).get(0)[0];
    }

    /** Opens the list of open checks (function 38) and picks that check. */
    private static Stage elegirCuenta(String id) throws Exception {
        Stage lista = pulsarAbriendo("3", "38");
        Fx.call(() -> {
            FlowPane cuentas = (FlowPane) lista.getScene().lookup("#flowpane");
            // Each button carries its check id as node id. orElse(null) lets assertNotNull report
            // a missing check instead of throwing.
            Button cuenta = (Button) cuentas.getChildren().stream().filter(b -> id.equals(b.getId())).findFirst().orElse(null);
            assertNotNull(cuenta, "the open check is listed");
            cuenta.fire();
            return null;
        });
        return lista;
    }
}
