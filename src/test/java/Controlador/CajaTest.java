package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Cash on the POS: paid out / paid in and the drawer (functions 69, 70, 68),
 * partial withdrawals of the assigned cashier (function 17) and the cash adjustment (function 90),
 * on terminal 1 signed in with the seed user. Rows are marked "prueba 75xx" and removed after.
 */
class CajaTest {

    private static PosAbierto pos;

    @BeforeAll
    static void abrir() throws Exception {
        pos = PosAbierto.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        if (pos != null) {
            pos.close();
        }
    }

    @AfterEach
    void limpiar() throws Exception {
        PosAbierto.ejecutar("delete from ventasdiarias.retiros_depositos where concepto like '%prueba 75%' or id between 7500 and 7699");
        PosAbierto.ejecutar("delete from ventasdiarias.terminal_cajero where id between 7500 and 7699");
    }

    @Test
    void paidOutGuardaElRetiroAbreLaGavetaEImprimeElComprobante() throws Exception {
        List<Window> antes = PosAbierto.ventanas();
        Fx.call(() -> {
            pos.bc.funciones.funcion69_Paid_out("0");
            return null;
        });
        Stage v = PosAbierto.nueva_ventana(antes);
        String titulo = Fx.call(() -> ((Label) v.getScene().lookup("#lbl_titulo")).getText());
        Fx.call(() -> {
            ((Button) v.getScene().lookup("#btn_concepto")).setText("Hielo prueba 7500");
            ((Button) v.getScene().lookup("#btn_valor")).setText("12.50");
            ((Button) v.getScene().lookup("#btn_aceptar")).fire();
            return null;
        });
        List<String> trabajos = pos.impresiones();
        assertTrue(!Fx.call(v::isShowing), "the window closes");
        List<String[]> filas = PosAbierto.consulta("select retiro, deposito, idterminal, idcajero, fecha = (select fecha from ventasdiarias.fecha_negocio where id=1)"
                + " from ventasdiarias.retiros_depositos where concepto='Hielo prueba 7500'");
        assertEquals(1, filas.size());
        assertEquals("12.50|0.00|1|1|1", String.join("|", filas.get(0)).replaceAll("(\\.\\d\\d)\\d+", "$1"),
                "paid out in retiro, on the terminal and the signed-in user, on the business date");
        assertTrue(trabajos.stream().anyMatch(t -> t.startsWith("\u001bp\u0001\u0019")),
                "the drawer is kicked on pin 5: " + trabajos);
        String comprobante = trabajos.stream().filter(t -> t.contains("Hielo prueba 7500")).findFirst().orElse(null);
        assertNotNull(comprobante, "the slip is printed: " + trabajos);
        assertTrue(comprobante.matches("(?s).*" + titulo.toUpperCase() + ".*Hielo prueba 7500.*\\$12\\.50.*"), comprobante);
    }

    @Test
    void paidInListaSoloDepositosYSumaSuTotal() throws Exception {
        PosAbierto.ejecutar("insert into ventasdiarias.retiros_depositos (id, fechahora, fecha, idcajero, retiro, deposito, idterminal, idcortecajero, concepto)"
                + " values (7500, curtime(), curdate(), 1, 3, 0, 1, 0, 'Salida prueba 7500'), (7501, curtime(), curdate(), 1, 0, 4, 1, 0, 'Entrada prueba 7501')");
        List<Window> antes = PosAbierto.ventanas();
        Fx.call(() -> {
            pos.bc.funciones.funcion70_Paid_in("0");
            return null;
        });
        Stage v = PosAbierto.nueva_ventana(antes);
        try {
            @SuppressWarnings("unchecked")
            List<String> conceptos = Fx.call(() -> ((TableView<clases.Idnombre>) v.getScene().lookup("#tabla")).getItems().stream()
                    .map(clases.Idnombre::getNombre).toList());
            assertTrue(conceptos.contains("Entrada prueba 7501"), conceptos.toString());
            assertTrue(!conceptos.contains("Salida prueba 7500"), "a paid out is not listed with the paid in: " + conceptos);
            double total = Double.parseDouble(PosAbierto.consulta("select sum(deposito) from ventasdiarias.retiros_depositos where deposito>0").get(0)[0]);
            assertEquals(String.format("%.2f", total), Fx.call(() -> ((TextField) v.getScene().lookup("#txt_total")).getText()).replaceAll("[^0-9.]", ""));

            // no value: a warning and no row
            Fx.call(() -> {
                ((Button) v.getScene().lookup("#btn_concepto")).setText("Sin valor prueba 7502");
                ((Button) v.getScene().lookup("#btn_aceptar")).fire();
                return null;
            });
            assertTrue(Fx.call(v::isShowing), "the window stays open");
            assertEquals(0, PosAbierto.consulta("select id from ventasdiarias.retiros_depositos where concepto='Sin valor prueba 7502'").size());

            Fx.call(() -> {
                ((Button) v.getScene().lookup("#btn_valor")).setText("7.25");
                ((Button) v.getScene().lookup("#btn_aceptar")).fire();
                return null;
            });
            List<String> trabajos = pos.impresiones();
            assertTrue(trabajos.stream().anyMatch(t -> t.contains("Sin valor prueba 7502") && t.contains("$7.25")), "the slip: " + trabajos);
            List<String[]> filas = PosAbierto.consulta("select retiro, deposito from ventasdiarias.retiros_depositos where concepto='Sin valor prueba 7502'");
            assertEquals("0.00|7.25", String.join("|", filas.get(0)).replaceAll("(\\.\\d\\d)\\d+", "$1"), "paid in goes to deposito");
        } finally {
            PosAbierto.cerrar_nuevas(antes);
        }
    }

    @Test
    void abrirGavetaSoloPateaLaGaveta() throws Exception {
        Fx.call(() -> {
            pos.bc.funciones.funcion68_Open_drawer("0");
            return null;
        });
        String t = pos.impresion();
        assertNotNull(t, "the drawer is kicked");
        assertEquals("1b 70 01 19", t.chars().limit(4).mapToObj(c -> String.format("%02x", c & 0xff)).reduce((a, b) -> a + " " + b).get(),
                "ESC p on pin 5");
    }
    @Test
    void retiroParcialDelCajeroAsignadoSeGuardaEnSuTurnoYSeImprime() throws Exception {
        PosAbierto.ejecutar("insert into ventasdiarias.terminal_cajero (id, id_cajero_asignado, monto, id_terminal, retiro1, tretiro1, iduser1)"
                + " values (7500, '1', 100, 1, 20, '08:00:00', 1)");
        List<Window> antes = PosAbierto.ventanas();
        Stage v = retiros(antes);
        try {
            assertEquals("20.00|Total: 20.00", Fx.call(() -> texto(v, "#lbl_monto1") + "|" + texto(v, "#lbl_total")), "the cashier's first withdrawal");
            assertTrue(!Fx.call(() -> v.getScene().lookup("#row2").isVisible()));

            // a second withdrawal of 15.00 typed on the number pad
            teclear(v, "btn_agregar_retiro", "btn1", "btn5", "btn_cero", "btn_cero", "btn_aceptar");
            for (int i = 0; i < 100 && !Fx.call(() -> v.getScene().lookup("#row2").isVisible()); i++) {
                Thread.sleep(100);
            }
            List<String[]> fila = PosAbierto.consulta("select retiro1, retiro2, tretiro2 <> '', iduser2 from ventasdiarias.terminal_cajero where id=7500");
            assertEquals("20.00|15.00|1|1", String.join("|", fila.get(0)).replaceAll("(\\.\\d\\d)\\d+", "$1"),
                    "the second slot holds the amount, its time and who made it");
            assertEquals("15.00|Total: 35.00", Fx.call(() -> texto(v, "#lbl_monto2") + "|" + texto(v, "#lbl_total")));

            Fx.call(() -> {
                ((Button) v.getScene().lookup("#btn_imprimir")).fire();
                return null;
            });
            String slip = pos.impresion();
            assertNotNull(slip, "the withdrawals slip");
            assertTrue(slip.matches("(?s).*Administrador.*20\\.00.*15\\.00.*Total: 35\\.00.*"), slip);
        } finally {
            PosAbierto.cerrar_nuevas(antes);
        }
    }

    @Test
    void editarUnRetiroParcialSoloCambiaElTurnoDelCajeroAsignado() throws Exception {
        PosAbierto.ejecutar("insert into ventasdiarias.terminal_cajero (id, id_cajero_asignado, monto, id_terminal, retiro1, tretiro1, iduser1)"
                + " values (7500, '1', 100, 1, 20, '08:00:00', 1)");
        PosAbierto.ejecutar("insert into ventasdiarias.terminal_cajero (id, id_cajero_asignado, monto, id_terminal, retiro1, tretiro1, iduser1)"
                + " values (7501, '7', 50, 1, 30, '09:00:00', 7)");
        List<Window> antes = PosAbierto.ventanas();
        Stage v = retiros(antes);
        try {
            assertEquals("20.00", Fx.call(() -> texto(v, "#lbl_monto1")), "the assigned cashier's first withdrawal");

            // the first withdrawal corrected to 25.00 on the number pad
            teclear(v, "btn_editar1", "btn2", "btn5", "btn_cero", "btn_cero", "btn_aceptar");
            String consulta = "select retiro1 from ventasdiarias.terminal_cajero where id=7500";
            for (int i = 0; i < 100 && PosAbierto.consulta(consulta).get(0)[0].startsWith("20"); i++) {
                Thread.sleep(100);
            }
            assertEquals("25.00", PosAbierto.consulta(consulta).get(0)[0].replaceAll("(\\.\\d\\d)\\d+", "$1"), "the assigned cashier's withdrawal");
            assertEquals("30.00", PosAbierto.consulta("select retiro1 from ventasdiarias.terminal_cajero where id=7501").get(0)[0]
                    .replaceAll("(\\.\\d\\d)\\d+", "$1"), "the other cashier's withdrawal on the terminal is untouched");
        } finally {
            PosAbierto.cerrar_nuevas(antes);
            PosAbierto.ejecutar("delete from ventasdiarias.terminal_cajero_ediciones where id_terminal_cajero between 7500 and 7699");
        }
    }

    @Test
    void sinCajeroAsignadoNoHayRetiroParcial() throws Exception {
        List<Window> antes = PosAbierto.ventanas();
        Stage v = retiros(antes);
        try {
            assertNotNull(Fx.call(() -> v.getScene().lookup("#lbl_mensjaje")), "an error message instead of the withdrawals");
        } finally {
            PosAbierto.cerrar_nuevas(antes);
        }
    }

    @Test
    void ajusteDeEfectivoFaltanteVaARetiroDelUsuarioYSobranteADepositoDelCajero() throws Exception {
        ajuste("Faltante prueba 7503", "2.00", "#btn_faltante");
        List<String[]> filas = PosAbierto.consulta("select retiro, deposito, idcajero from ventasdiarias.retiros_depositos where concepto like '%: Faltante prueba 7503'");
        assertEquals(1, filas.size());
        assertEquals("2.00|0.00|1", String.join("|", filas.get(0)).replaceAll("(\\.\\d\\d)\\d+", "$1"), "a shortage of the signed-in user");
        assertNotNull(pos.impresion(), "the drawer opens");

        // with a cashier on the terminal the surplus is booked to the cashier
        PosAbierto.ejecutar("insert into ventasdiarias.terminal_cajero (id, id_cajero_asignado, monto, id_terminal) values (7501, '7', 50, 1)");
        ajuste("Sobrante prueba 7504", "1.50", "#btn_sobrante");
        filas = PosAbierto.consulta("select retiro, deposito, idcajero from ventasdiarias.retiros_depositos where concepto like '%: Sobrante prueba 7504'");
        assertEquals("0.00|1.50|7", String.join("|", filas.get(0)).replaceAll("(\\.\\d\\d)\\d+", "$1"));
        assertNotNull(pos.impresion(), "the drawer opens");
    }

    /** Function 90 with that concept and value, closed with that button. */
    private static void ajuste(String concepto, String valor, String boton) throws Exception {
        List<Window> antes = PosAbierto.ventanas();
        Platform.runLater(() -> {
            try {
                pos.bc.funciones.funcion90_adjust_cash("0");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Stage v = PosAbierto.nueva_ventana(antes);
        try {
            Fx.call(() -> {
                ((Button) v.getScene().lookup("#btn_concepto")).setText(concepto);
                ((Button) v.getScene().lookup("#btn_valor")).setText(valor);
                ((Button) v.getScene().lookup(boton)).fire();
                return null;
            });
            assertTrue(!Fx.call(v::isShowing), "the window closes");
        } finally {
            PosAbierto.cerrar_nuevas(antes);
        }
    }

    /** Opens the partial withdrawals (function 17) and gives the window it opens. */
    private static Stage retiros(List<Window> antes) throws Exception {
        Platform.runLater(() -> {
            try {
                pos.bc.funciones.funcion17_Employee_deposit("0");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return PosAbierto.nueva_ventana(antes);
    }

    /** Presses the button of the withdrawals window, then the keys on the number pad it opens. */
    private static void teclear(Stage v, String boton, String... teclas) throws Exception {
        Stage teclado = PosDePrueba.pulsarAbriendoEn(v, boton);
        for (String tecla : teclas) {
            PosDePrueba.pulsarEn(teclado, tecla);
        }
    }

    private static String texto(Stage v, String id) {
        return ((Label) v.getScene().lookup(id)).getText();
    }
}
