/*
 * Opens the real POS once for the class through PosAbierto. Before each test it seeds two closed
 * tickets for the current business date: 7500 with one item line and one 11.30 cash payment, and
 * 7501 with neither. It then opens report 10 and keeps its window. The tests select tickets in the
 * table, press buttons and answer the yes/no window, then poll the database or the table until the
 * change shows. After each test, the windows opened since the snapshot are closed and ids 7500 to
 * 7699 are deleted from the three daily-sales tables, along with the logged void. Variable 23 is
 * inserted only if it is missing, and deleted only in that case.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.RegTransacciones;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TableView;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * The transaction history of the day, opened as report 10 of the POS on terminal 1: the
 * closed ticket 7500 (11.30 cash) is listed, reopened and voided. The connectivity check (variable
 * 23) points at a closed port of this machine, so no void notice is mailed.
 */
class HistorialTransaccionesTest {

    /**
     * Shared by all tests, opened in abrir and closed in cerrar.
     */
    private static PosAbierto pos;
    /**
     * True only when this class inserted row 23, so a row that already existed is never deleted.
     */
    private static boolean variable23_insertada;
    /**
     * The report window of the current test.
     */
    private Stage historial;
    /**
     * The windows showing before the report opened, used to find the report window and to close
     * everything opened after it.
     */
    private List<Window> antes;

    @BeforeAll
    static void abrir() throws Exception {
        // An empty result means there is no variable 23 yet.
        variable23_insertada = PosAbierto.consulta("select id from silverpos.variables where id=23").isEmpty();
        int cerrado;
        // Binds a free loopback port and closes it at once, leaving a port on which nothing
        // listens, so the connectivity check fails.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            cerrado = s.getLocalPort();
        }
        if (variable23_insertada) {
            PosAbierto.ejecutar("insert into silverpos.variables (id, nombre, valor) values (23, 'internet', ?)", "127.0.0.1:" + cerrado);
        }
        pos = PosAbierto.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        if (variable23_insertada) {
            PosAbierto.ejecutar("delete from silverpos.variables where id=23");
        }
        // pos is null if the POS failed to open.
        if (pos != null) {
            pos.close();
        }
    }

    @BeforeEach
    void abrirHistorial() throws Exception {
        // Both headers differ only in id and document number; their business date is read from
        // fecha_negocio row 1.
        for (int id : new int[]{7500, 7501}) {
            PosAbierto.ejecutar("insert into ventasdiarias.venta_encabezado (id, terminal, fechanegocio, fechatransaccion, idcajero, idmesero, id_Ordertype, tipodoc,"
                    + " num_doc, cerrada, borrada, anulado, exenta, id_z) values (?, 1, (select fecha from ventasdiarias.fecha_negocio where id=1), now(), '1', '1', '1', 1,"
                    + " ?, 1, 0, 0, 0, 0)", id, String.valueOf(id));
        }
        // precioinicial 5 differs from precio 4, so the reopen test can see the item go back to
        // its first price.
        PosAbierto.ejecutar("insert into ventasdiarias.venta_detalle_plus (id, id_enca, id_plu, cantidad, precio, precioinicial, descuento, tax1, propina2,"
                + " descripcion, borrado, horatransaccion, terminal, iduser) values (7500, 7500, '1', 2, 4, 5, 0, 1.30, 0, 'Prueba 7500', 0, now(), '1', '1')");
        // The single payment, which the list shows as a total of 11.3.
        PosAbierto.ejecutar("insert into ventasdiarias.venta_detalle_pagos (id, id_encaventa, id_forma_pago, valor, borrado) values (7500, 7500, 1, 11.30, 0)");
        antes = PosAbierto.ventanas();
        // Posted without waiting; the test thread then waits for the window that was not in antes.
        Platform.runLater(() -> {
            try {
                pos.bc.procesa_reporte("10", "Historial");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        historial = PosAbierto.nueva_ventana(antes);
    }

    @AfterEach
    void limpiar() throws Exception {
        // Closes the windows first, then deletes the rows.
        PosAbierto.cerrar_nuevas(antes);
        // The id range covers both seeded tickets in each of the three tables.
        for (String t : new String[]{"venta_encabezado where id", "venta_detalle_plus where id", "venta_detalle_pagos where id"}) {
            PosAbierto.ejecutar("delete from ventasdiarias." + t + " between 7500 and 7699");
        }
        // Matches only the logged void whose reason ends with the test's text.
        PosAbierto.ejecutar("delete from silverpos_hist.anulados where num_doc='7500' and motivo like '%prueba 7500'");
    }

    @Test
    void reabrirUnaCuentaCerradaLaQuitaDeLaListaYBorraSusPagos() throws Exception {
        RegTransacciones reg = seleccionar();
        assertEquals("1|11.3", reg.getTerm() + "|" + reg.getTotal(), "terminal and total of the ticket");
        // Reopens the ticket, answering yes.
        confirmar("#btn_reopencheck");
        // Polls up to 100 times at 100 ms, about 10 s, for the row to leave the table.
        for (int i = 0; i < 100 && Fx.call(() -> tabla().getItems().contains(reg)); i++) {
            Thread.sleep(100);
        }
        assertTrue(!Fx.call(() -> tabla().getItems().contains(reg)), "the reopened check leaves the list");
        assertEquals("0", PosAbierto.consulta("select cerrada from ventasdiarias.venta_encabezado where id=7500").get(0)[0], "open again");
        // Reopening restores precioinicial 5 as the price.
        assertEquals("5.0000", PosAbierto.consulta("select precio from ventasdiarias.venta_detalle_plus where id=7500").get(0)[0], "the item is back at its first price");
        assertTrue(PosAbierto.consulta("select id from ventasdiarias.venta_detalle_pagos where id_encaventa=7500").isEmpty(), "its payments are removed");
    }

    @Test
    void anularPideLaRazonYLaGuardaConElAnulado() throws Exception {
        seleccionar();
        confirmar("#btn_anular");
        // The reasons window is found by its first reason button.
        Stage razones = PosAbierto.ventana_con("#btn_r1");
        Fx.call(() -> {
            // a preset reason, as configured in the settings
            Button r1 = (Button) razones.getScene().lookup("#btn_r1");
            // The button's text is the reason saved, so it is set to one that the cleanup's like
            // '%prueba 7500' matches.
            r1.setText("Error de cobro prueba 7500");
            r1.fire();
            ((Button) razones.getScene().lookup("#btn_aceptar")).fire();
            return null;
        });
        // Polls until the header is marked as voided.
        for (int i = 0; i < 100 && PosAbierto.consulta("select id from ventasdiarias.venta_encabezado where id=7500 and anulado=1").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("1|Error de cobro prueba 7500", String.join("|", PosAbierto.consulta("select anulado, razon_anulado from ventasdiarias.venta_encabezado where id=7500").get(0)));
        String historia = "select valor, motivo, UsuarioAutorizo from silverpos_hist.anulados where num_doc='7500' and motivo like '%prueba 7500'";
        // Waits for the history row before the assertions read it.
        PantallaBackoffice.esperar_fila("11.3|Error de cobro prueba 7500|Administrador", historia);
        List<String[]> anulado = PosAbierto.consulta(historia);
        assertEquals(1, anulado.size(), "the void is logged in the history");
        assertEquals("11.3|Error de cobro prueba 7500|Administrador", String.join("|", anulado.get(0)));
    }

    @Test
    void unaCuentaDeUnDiaPasadoNoReabreLaCuentaDelDiaConSuMismoId() throws Exception {
        // ticket 7601 of an earlier day, whose history id is that of today's ticket 7501
        PosAbierto.ejecutar("insert into silverpos_hist.hist_venta_enca (id, idh, terminal, fechanegocio, fechatransaccion, idcajero, idmesero, id_Ordertype, tipodoc,"
                + " num_doc, cerrada, borrada, anulado, exenta) values (7501, 7501, 1, '2001-03-14', '2001-03-14 12:00:00', '1', '1', '1', 1, '7601', 1, 0, 0, 0)");
        // The finally block removes the history row even when an assertion fails.
        try {
            Fx.call(() -> {
                ((DatePicker) historial.getScene().lookup("#pck_fecha")).setValue(LocalDate.of(2001, 3, 14));
                RegTransacciones r = tabla().getItems().stream().filter(x -> "7601".equals(x.getNumCheck())).findFirst().orElse(null);
                assertTrue(r != null, "ticket 7601 is listed on its day");
                tabla().getSelectionModel().select(r);
                return null;
            });
            // Posted without waiting, because the button may open a modal question.
            Platform.runLater(((Button) historial.getScene().lookup("#btn_reopencheck"))::fire);
            // should the question come up, it is answered yes
            for (int i = 0; i < 30; i++) {
                // The window that has a #btn_no button is the yes/no question; it is looked for up
                // to 30 times at 100 ms.
                Button si = Fx.call(() -> Window.getWindows().stream().filter(w -> w.isShowing() && w.getScene() != null && w.getScene().lookup("#btn_no") != null)
                        .map(w -> (Button) w.getScene().lookup("#btn_si")).findFirst().orElse(null));
                if (si != null) {
                    Fx.call(() -> {
                        si.fire();
                        return null;
                    });
                    break;
                }
                Thread.sleep(100);
            }
            // An empty FX call runs after the events already queued, so the reopen handler has
            // finished before the database is read.
            Fx.call(() -> null);
            // Reopening the past ticket must leave today's ticket 7501 closed.
            assertEquals("1", PosAbierto.consulta("select cerrada from ventasdiarias.venta_encabezado where id=7501").get(0)[0], "today's ticket stays closed");
        } finally {
            PosAbierto.ejecutar("delete from silverpos_hist.hist_venta_enca where id=7501 and num_doc='7601'");
        }
    }

    @Test
    void elNumeroDeCuentaFiltraLaLista() throws Exception {
        // Both seeded tickets are listed before filtering.
        assertTrue(Fx.call(() -> tabla().getItems().stream().map(RegTransacciones::getNumCheck).toList()).containsAll(List.of("7500", "7501")));
        // Posted without waiting; the pad window is then found by its decimal-point button.
        Platform.runLater(((Button) historial.getScene().lookup("#cmd_getnumcheq"))::fire);
        Stage teclado = PosAbierto.ventana_con("#btn_punto");
        Fx.call(() -> {
            // Keys 7, 5, 0, 1 and accept enter ticket number 7501.
            for (String b : new String[]{"#btn7", "#btn5", "#btn_cero", "#btn1", "#btn_aceptar"}) {
                ((Button) teclado.getScene().lookup(b)).fire();
            }
            return null;
        });
        // Polls until the list holds exactly one row.
        for (int i = 0; i < 100 && Fx.call(() -> tabla().getItems().size()) != 1; i++) {
            Thread.sleep(100);
        }
        assertEquals(List.of("7501"), Fx.call(() -> tabla().getItems().stream().map(RegTransacciones::getNumCheck).toList()));
    }

    @SuppressWarnings("unchecked")
    private TableView<RegTransacciones> tabla() {
        // Looked up by id; the cast is unchecked, so the row type is assumed.
        return (TableView<RegTransacciones>) historial.getScene().lookup("#tabla");
    }

    /** Selects ticket 7500 in the list. */
    private RegTransacciones seleccionar() throws Exception {
        return Fx.call(() -> {
            RegTransacciones r = tabla().getItems().stream().filter(x -> "7500".equals(x.getNumCheck())).findFirst().orElse(null);
            assertTrue(r != null, "ticket 7500 is listed");
            tabla().getSelectionModel().select(r);
            return r;
        });
    }

    /** Presses that button of the history and answers yes to its question. */
    private void confirmar(String boton) throws Exception {
        // Posted without waiting, because the question window would block the FX call until
        // answered.
        Platform.runLater(((Button) historial.getScene().lookup(boton))::fire);
        Stage pregunta = PosAbierto.ventana_con("#btn_no");
        Fx.call(() -> {
            ((Button) pregunta.getScene().lookup("#btn_si")).fire();
            return null;
        });
    }
}
