/*
 * Drives the open POS of terminal 1 through its set-up functions and checks each effect in the
 * database and in the live objects. Before the POS opens, rows are inserted for items 7700 to
 * 7702, one ingredient and screen 7700 with four buttons; all of them are deleted once every test
 * has run. A window is opened with Platform.runLater, because its action may block, and is then
 * found by comparing the window list before and after. A pad is answered by setting its text field
 * and firing its accept button on the FX thread. Database writes are polled for up to 10 s, and
 * the tests that change tax 10, variable 15, user 1 or printer 1 set them back in finally blocks.
 */
package Controlador;

import static Controlador.PosAbierto.consulta;
import static Controlador.PosAbierto.ejecutar;
import static Controlador.PosAbierto.nueva_ventana;
import static Controlador.PosAbierto.ventanas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.ScreenDisignerButton;

import java.util.List;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * Set-up done on the POS terminal itself, on the POS of terminal 1 signed in with the
 * seed user: program a screen button by holding it, change an item's price and a tax rate,
 * set and test printer 1, edit one's own user, the lock screen, and f93
 * switching electronic invoicing off and on. The test's item (barcode 77001) and screen are 7700;
 * the screen also holds item 7702 (Te), an empty button and f93, and 7701 is an empty item row (the
 * slot a pasted item takes); tax 10, user 1 and variable 15 are given their values back.
 */
class PosAjustesTerminalTest {

    /**
     * Used as the id of the barcode item, its ingredient row and the screen; ID + 1 is the empty
     * item row a paste fills, and ID + 2 is the Te item.
     */
    private static final int ID = 7700;
    /**
     * One POS shared by every test, opened once in abrir and closed in cerrar.
     */
    private static PosAbierto p;
    /**
     * Window snapshot taken by abre and replaced only by a smaller one, so it holds the fewest
     * windows seen; it is handed to cerrar_nuevas after each test.
     */
    private static List<Window> antes;

    @BeforeAll
    static void abrir() throws Exception {
        // The ten mod columns are written as '0'; the barcode 77001 is what the price-change test
        // scans.
        ejecutar("insert into silverpos.plus (id, nombre, nombre_corto, codigo_barra, subcategoria_plu_id, precio1, activo, unidad_medida_id,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Cafe de prueba', 'Cafe', '77001', 1, 1.50, 1, 1,"
                + " '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", ID);
        // One statement writes two rows, and the parameters follow the VALUES order: ID + 2 is Te
        // at 2.00, and ID + 1 has empty names and price 0.
        ejecutar("insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, activo, unidad_medida_id,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Te de prueba', 'Te', 1, 2.00, 1, 1,"
                + " '0', '0', '0', '0', '0', '0', '0', '0', '0', '0'), (?, '', '', 1, 0, 1, 1, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", ID + 2, ID + 1);
        // the item's stock counterpart (same id) holds its cost
        ejecutar("insert into silverpos.ingrediente (id, nombre, costo) values (?, 'Cafe de prueba', 0.80)", ID);
        ejecutar("insert into silverpos.screens (id, nombre) values (?, 'Ajustes de prueba')", ID);
        // Type '1' with id_tipo set to the item id binds the button at x 0 to item ID;
        // mostrar("1", id) looks it up the same way.
        ejecutar("insert into silverpos.screens_botones (nombre, id_tipo, tipo, caption, layout_x, layout_y, fitwidth, fitheigth, indice, id_screen)"
                + " values ('Cafe', ?, '1', 1, '0', '300', '70', '60', 0, ?)", String.valueOf(ID), ID);
        ejecutar("insert into silverpos.screens_botones (nombre, id_tipo, tipo, caption, layout_x, layout_y, fitwidth, fitheigth, indice, id_screen)"
                + " values ('Te', ?, '1', 1, '100', '300', '70', '60', 1, ?)", String.valueOf(ID + 2), ID);
        // No name, type or id_tipo, so the button is empty; the paste test finds its row again by
        // layout_x = '200'.
        ejecutar("insert into silverpos.screens_botones (layout_x, layout_y, fitwidth, fitheigth, indice, id_screen) values ('200', '300', '70', '60', 2, ?)", ID);
        // Type '3' with id '93' is a function button, which mostrar("3", "93") returns.
        ejecutar("insert into silverpos.screens_botones (nombre, id_tipo, tipo, caption, layout_x, layout_y, fitwidth, fitheigth, indice, id_screen)"
                + " values ('F93', '93', '3', 1, '300', '300', '70', '60', 3, ?)", ID);
        p = PosAbierto.abrir();
    }

    @AfterAll
    static void cerrar() throws Exception {
        // The try/finally deletes the test rows even when closing the POS throws.
        try {
            if (p != null) {
                p.close();
            }
        } finally {
            // Buttons go before their screen, and the id range ID to ID + 2 in the next deletes
            // also takes the empty row that a paste may have filled.
            ejecutar("delete from silverpos.screens_botones where id_screen=?", ID);
            ejecutar("delete from silverpos.screens where id=?", ID);
            ejecutar("delete from silverpos.plus where id between ? and ?", ID, ID + 2);
            ejecutar("delete from silverpos.ingrediente where id=?", ID);
        }
    }

    @AfterEach
    void cerrar_ventanas() throws Exception {
        // antes stays null until some test opens a window through abre, so there is nothing to
        // close before that.
        if (antes != null) {
            PosAbierto.cerrar_nuevas(antes);
        }
    }

    /** Runs the action without waiting (it may block on its window) and returns the window it opens. */
    private static Stage abre(Runnable accion) throws Exception {
        // This snapshot is taken before the action runs; nueva_ventana(ya) then waits for a window
        // that is not in it.
        List<Window> ya = ventanas();
        // The smallest list seen is kept, so windows left open by an earlier step are still closed
        // after the test.
        if (antes == null || antes.size() > ya.size()) {
            antes = ya;
        }
        // runLater returns at once, so the test thread is not held while the action shows a window
        // and waits on it.
        Platform.runLater(accion);
        return nueva_ventana(ya);
    }

    /** Presses the window's button without waiting and returns the window that opens. */
    private static Stage abre(Stage ventana, String boton) throws Exception {
        // The fire happens inside the runLater of abre, so a button whose handler opens a blocking
        // window does not block the test.
        return abre(() -> boton(ventana, boton).fire());
    }

    /** Types the text into a typing or number pad and accepts it. */
    private static void teclear(Stage pad, String texto) throws Exception {
        // The first node with style class text-field takes the text, and accept is fired in the
        // same FX call, so the value is already in place when the pad handles accept.
        Fx.call(() -> {
            ((TextInputControl) pad.getScene().lookup(".text-field")).setText(texto);
            boton(pad, "btn_aceptar").fire();
            return null;
        });
    }

    private static Button boton(Stage ventana, String id) {
        // The id is looked up as a CSS selector, so the result is null when the window has no node
        // with that id.
        return (Button) ventana.getScene().lookup("#" + id);
    }

    private static String texto(Stage ventana, String id) {
        return ((TextInputControl) ventana.getScene().lookup("#" + id)).getText();
    }

    private static void pulsar(Stage ventana, String id) throws Exception {
        Fx.call(() -> {
            boton(ventana, id).fire();
            return null;
        });
    }

    /**
     * Turns a value-returning call into a Runnable for abre, dropping the result.
     */
    private static Runnable funcion(Supplier<Object> f) {
        return () -> f.get();
    }

    /** Polls up to 10 s until the row reads as expected. */
    private static String esperar(String esperado, String sql, Object... valores) throws Exception {
        String r = null;
        // Up to 100 reads, 100 ms apart; the loop stops as soon as the row matches.
        for (int i = 0; i < 100 && !esperado.equals(r); i++) {
            List<String[]> filas = consulta(sql, valores);
            // The first row's columns are joined with '|', so the name and price columns give "Te
            // frio|3.0000"; no row gives null.
            r = filas.isEmpty() ? null : String.join("|", filas.get(0));
            if (!esperado.equals(r)) {
                Thread.sleep(100);
            }
        }
        // The last value read is returned rather than a boolean, so a failing assertEquals shows
        // what the row actually held.
        return r;
    }

    /** Shows the test's screen and returns its button of that type and id. */
    private static ScreenDisignerButton mostrar(String tipo, String id) throws Exception {
        return Fx.call(() -> {
            try {
                // deployScreen throws a checked exception, which is wrapped so that it can be
                // thrown out of the Fx.call lambda.
                p.bc.deployScreen(String.valueOf(ID), false);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return PosDePrueba.buscar(p.stage.getScene().getRoot(), tipo, id);
        });
    }

    /** Holds the button for 1.6 s and lets go; returns the window that opens. */
    private static Stage mantener(ScreenDisignerButton b) throws Exception {
        assertNotNull(b, "the button is on the screen");
        Fx.call(() -> {
            // A synthesized MOUSE_PRESSED with the primary button down; the button reacts to the
            // press that is held before its fire.
            b.fireEvent(new MouseEvent(MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, false, null));
            return null;
        });
        // The 1.6 s wait makes the press count as a hold, so the fire that follows opens the
        // programming window; the first test checks that no line is rung.
        Thread.sleep(1600);
        return abre(b::fire);
    }

    @Test
    void mantenerPulsadoUnBotonDeProductoPermiteRenombrarlo() throws Exception {
        // Renaming through the held button's programming window.
        ScreenDisignerButton cafe = mostrar("1", String.valueOf(ID));
        Stage programador = mantener(cafe);
        Stage nombre = abre(programador, "btn_changename");
        teclear(nombre, "Cafe americano");
        // Both the name and the short name take the typed text.
        assertEquals("Cafe americano|Cafe americano", esperar("Cafe americano|Cafe americano", "select nombre, nombre_corto from silverpos.plus where id=?", ID));
        assertEquals("Cafe americano", consulta("select nombre from silverpos.screens_botones where id_screen=?", ID).get(0)[0], "the button too");
        assertEquals("Cafe americano", Fx.call(cafe::getText));
        // The order detail is still empty after the hold.
        assertEquals(0, p.bc.posO.getDetalle().size(), "holding the button does not ring the item");
    }

    @Test
    void cerrarLaConfirmacionAlPegarUnProductoNoLoGuarda() throws Exception {
        // Te is copied from its programming window, which is then closed before the empty button
        // is held.
        pulsar(abre(mantener(mostrar("1", String.valueOf(ID + 2))), "btn_copy"), "btn_cerrar");
        // The empty button is looked up with type "0" and id "0".
        Stage nombre = abre(mantener(mostrar("0", "0")), "btn_pegaritem");
        // The snapshot is taken before typing, because accepting the name opens the price pad,
        // which is found as the next new window.
        List<Window> ya = ventanas();
        teclear(nombre, "Te cancelado");
        Stage precio = nueva_ventana(ya);
        ya = ventanas();
        // The pad value is taken in cents: the next test shows 300 stored as 3.0000.
        teclear(precio, "300");
        Stage confirmar = nueva_ventana(ya);
        // the confirmation is closed without pressing its create button
        Fx.call(() -> {
            confirmar.close();
            return null;
        });
        // An empty round trip through the FX thread, so the events already queued by the close run
        // before the database is read.
        Fx.call(() -> null);
        assertEquals("0", consulta("select count(*) from silverpos.plus where nombre='Te cancelado'").get(0)[0], "no item is written");
        assertEquals("0", consulta("select count(*) from silverpos.screens_botones where id_screen=? and nombre='Te cancelado'", ID).get(0)[0],
                "no button is bound");
        // Cancelling the paste leaves the copied item reachable through the cursors under its id
        // and name.
        assertNotNull(p.bc.posO.getCursores().GetPlu(ID + 2), "the copied item is still found by its id");
        assertEquals("Te", p.bc.posO.getCursores().GetPlu(ID + 2).getNombreCorto(), "and keeps its name");
    }

    @Test
    void unProductoCopiadoSePegaEnUnBotonVacioYSeMarcaDesdeEl() throws Exception {
        pulsar(abre(mantener(mostrar("1", String.valueOf(ID + 2))), "btn_copy"), "btn_cerrar");
        Stage nombre = abre(mantener(mostrar("0", "0")), "btn_pegaritem");
        List<Window> ya = ventanas();
        teclear(nombre, "Te frio");
        Stage precio = nueva_ventana(ya);
        ya = ventanas();
        teclear(precio, "300");
        pulsar(nueva_ventana(ya), "btn_crear_y_cerrar");
        // The pasted item takes the empty row ID + 1 rather than a new id, with 300 stored as
        // 3.0000.
        assertEquals("Te frio|3.0000", esperar("Te frio|3.0000", "select nombre, precio1 from silverpos.plus where id=?", ID + 1), "the copy takes the empty item row");
        // The empty button at x 200 becomes type 1, bound to ID + 1.
        assertEquals("Te frio|1|" + (ID + 1), esperar("Te frio|1|" + (ID + 1), "select nombre, tipo, id_tipo from silverpos.screens_botones where id_screen=? and layout_x='200'", ID),
                "the empty button is bound to it");
        try {
            // the screen shown again after programming
            ScreenDisignerButton te = null;
            // The screen is redrawn after programming, so the new button is polled for up to 10 s.
            for (int i = 0; i < 100 && te == null; i++) {
                Thread.sleep(100);
                te = Fx.call(() -> PosDePrueba.buscar(p.stage.getScene().getRoot(), "1", String.valueOf(ID + 1)));
            }
            assertNotNull(te, "the button shows the pasted item");
            ScreenDisignerButton boton = te;
            Fx.call(() -> {
                boton.fire();
                return null;
            });
            // Firing the button adds a line whose item is ID + 1.
            assertEquals(ID + 1, (int) p.bc.posO.getDetalle().get(0).getPlu().getId(), "it rings up the pasted item");
        } finally {
            Fx.call(() -> {
                try {
                    // The order is reset in finally, so the rung line does not stay in the shared
                    // POS for later tests.
                    p.bc.posO.reiniciando_orden();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return null;
            });
        }
    }

    @Test
    void elCambioDePrecioBuscaElProductoPorSuCodigoYGuardaElNuevoPrecio() throws Exception {
        // Function 2 opens its window, which takes the barcode as key presses on its root.
        Stage cambio = abre(funcion(() -> {
            p.bc.funciones.funcion2_change_price_2("0");
            return null;
        }));
        Fx.call(() -> {
            Parent root = cambio.getScene().getRoot();
            // Each character of "77001" is sent as a KEY_PRESSED with KeyCode.getKeyCode of the
            // digit, followed by Enter.
            for (char c : "77001".toCharArray()) {
                root.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, String.valueOf(c), String.valueOf(c), KeyCode.getKeyCode(String.valueOf(c)), false, false, false, false));
            }
            root.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "\r", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        // The cost 0.8000 comes from the ingredient row with the item's id.
        assertEquals(p.bc.posO.getCursores().GetPlu(ID).getNombreCorto() + "|77001|0.8000",
                Fx.call(() -> texto(cambio, "txt_producto") + "|" + texto(cambio, "txt_codigo") + "|" + texto(cambio, "txt_costo")),
                "the scanned item is shown with its cost");
        Stage pad = abre(cambio, "cmb_cambiarprecio");
        // "375" in cents is stored as 3.7500 and shown in the field as 3.75.
        teclear(pad, "375");
        assertEquals("3.7500", esperar("3.7500", "select precio1 from silverpos.plus where id=?", ID), "the price typed in cents, with the configured decimals");
        assertEquals("3.75", Fx.call(() -> texto(cambio, "txt_precio")));
    }

    @Test
    void elPrecioDeUnProductoSeCambiaEnSuVentana() throws Exception {
        Stage cambio = abre(() -> {
            try {
                p.bc.utiliti.CambiarPrecio("Cafe", String.valueOf(ID));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        TextInputControl precio = Fx.call(() -> (TextInputControl) cambio.getScene().lookup("#txt_precio"));
        Fx.call(() -> {
            // An empty price leaves the window showing; the second try, 2.25, is typed with
            // decimals and stored as 2.2500.
            precio.setText("");
            boton(cambio, "btn_aceptar").fire();
            return null;
        });
        assertTrue(Fx.call(cambio::isShowing), "an empty price keeps the window open");
        Fx.call(() -> {
            precio.setText("2.25");
            boton(cambio, "btn_aceptar").fire();
            return null;
        });
        assertEquals("2.2500", esperar("2.2500", "select precio1 from silverpos.plus where id=?", ID));
    }

    @Test
    void unaTasaDeImpuestoSeCambiaEnLaBaseYEnLaVenta() throws Exception {
        try {
            Stage impuestos = abre(funcion(() -> {
                try {
                    p.bc.funciones.funcion87_Change_tax("0");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return null;
            }));
            // The cmdtax10 button opens a pad for tax 10, and 2.5 is typed with its decimal point.
            Stage pad = abre(impuestos, "cmdtax10");
            teclear(pad, "2.5");
            assertEquals("2.5000", esperar("2.5000", "select valor from silverpos.impuestos where id=10"));
            // compareTo is used so that a stored scale such as 2.5000 still counts as equal to
            // 2.5.
            assertEquals(0, (int) Fx.call(() -> p.bc.posO.impuestos.getImpuesto10().getValor().compareTo(new java.math.BigDecimal("2.5"))), "the sale uses the new rate");
            assertEquals("2.5", Fx.call(() -> boton(impuestos, "cmdtax10").getText()));
        } finally {
            // Tax 10 is set to 0 after the test.
            ejecutar("update silverpos.impuestos set valor=0 where id=10");
        }
    }

    @Test
    void laFuncion93ApagaYVuelveAEncenderLaFacturacionElectronica() throws Exception {
        // The current value is saved for the finally, and then set to 1 so the first press turns
        // invoicing off.
        String antes = consulta("select valor from silverpos.variables where id=15").get(0)[0];
        ejecutar("update silverpos.variables set valor='1' where id=15");
        try {
            ScreenDisignerButton f93 = mostrar("3", "93");
            // Each press flips the variable; each pair holds the expected value and then the
            // notice text.
            for (String[] esperado : new String[][]{{"0", "Se ha desactivado la facturacion Electronica."}, {"1", "Se ha activado la facturacion Electronica."}}) {
                Fx.call(() -> {
                    f93.fire();
                    return null;
                });
                assertEquals(esperado[0], consulta("select valor from silverpos.variables where id=15").get(0)[0]);
                assertTrue(aviso(esperado[1]), "the notice says which way: " + esperado[1]);
            }
        } finally {
            ejecutar("update silverpos.variables set valor=? where id=15", antes);
        }
    }

    /** Waits up to 10 s for a shown notice (a popup) with that text. */
    private static boolean aviso(String texto) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Every showing window that has a scene is searched for a node with the text.
            if (Fx.call(() -> Window.getWindows().stream().anyMatch(w -> w.isShowing() && w.getScene() != null
                    && PosDePrueba.conTexto(w.getScene().getRoot(), texto) != null))) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    void elImpresor1SeApuntaAUnaIpYSuPuertoYLaPruebaLlegaAlImpresor() throws Exception {
        // printer 1 without an address yet
        ejecutar("update silverpos.terms set print_port1='', print_baud1='' where id=1");
        // The loaded terminal object is cleared as well as the row, so the POS does not keep
        // reading the old address.
        p.bc.posO.getTerminal().setPrintPort1("");
        p.bc.posO.getTerminal().setPrintBaud1("");
        Stage impresores = abre(funcion(() -> {
            p.bc.funciones.funcion71_Set_printers("0");
            return null;
        }));
        // The IP is typed into the pad that cmd_buscar_printer_ip opens.
        teclear(abre(impresores, "cmd_buscar_printer_ip"), "127.0.0.1");
        // The port is p.impresor's local port; the jobs it receives are returned by p.impresiones.
        String puerto = String.valueOf(p.impresor.getLocalPort());
        teclear(abre(impresores, "cmd_baud"), puerto);
        // Setting the IP and port leaves print_type_driver1 at 1.
        assertEquals("127.0.0.1|" + puerto + "|1", esperar("127.0.0.1|" + puerto + "|1", "select print_port1, print_baud1, print_type_driver1 from silverpos.terms where id=1"));
        pulsar(impresores, "cmd_test");
        // (other tests sharing the database may print through terminal 1 meanwhile)
        List<String> trabajos = p.impresiones();
        // anyMatch is used because jobs from other tests can arrive at the same time.
        assertTrue(trabajos.stream().anyMatch(t -> t.contains(" T E S T ") && t.contains(" P R I N T I N G ") && t.contains(" : 127.0.0.1")),
                "the test ticket reaches the printer: " + trabajos);
    }

    @Test
    void unImpresorDelSistemaSeEligeEnSuListaYCerrarlaLoDejaSinNombre() throws Exception {
        Stage impresores = abre(funcion(() -> {
            p.bc.funciones.funcion71_Set_printers("0");
            return null;
        }));
        try {
            // The first press switches printer 1 to an O/S printer (driver 0); the press in
            // finally switches it back.
            pulsar(impresores, "cmd_tipo_impresor");
            assertEquals("0", esperar("0", "select print_type_driver1 from silverpos.terms where id=1"), "an O/S printer");
            Stage lista = abre(impresores, "cmd_buscar_printer_ip");
            pulsar(lista, "btn_cerrar");
            // Closing the printer list without choosing leaves print_port1 empty.
            assertEquals("", esperar("", "select print_port1 from silverpos.terms where id=1"), "no printer chosen");
        } finally {
            pulsar(impresores, "cmd_tipo_impresor");
            // The row and the loaded terminal are both pointed back at the test socket for the
            // other tests.
            ejecutar("update silverpos.terms set print_port1='127.0.0.1', print_baud1=? where id=1", String.valueOf(p.impresor.getLocalPort()));
            p.bc.posO.getTerminal().setPrintPort1("127.0.0.1");
            p.bc.posO.getTerminal().setPrintBaud1(String.valueOf(p.impresor.getLocalPort()));
        }
    }

    @Test
    void elUsuarioCambiaSuNombrePeroNoUnaContrasenaQueYaSeUsa() throws Exception {
        try {
            Stage usuario = abre(funcion(() -> {
                try {
                    p.bc.funciones.funcion37_Editar_usuario("0");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return null;
            }));
            teclear(abre(usuario, "btn_nombre"), "Admin de prueba");
            // Changing the name leaves the password 1234 as it was.
            assertEquals("Admin de prueba|1234", esperar("Admin de prueba|1234", "select nombres, password from silverpos.usuarios where id=1"));
            assertEquals("Admin de prueba", p.bc.posO.getUsuario().getNombres());
            // Typing the password already in use, 1234, is refused: the button shows no text and
            // the row is unchanged.
            teclear(abre(usuario, "btn_pasww"), "1234");
            assertEquals("", Fx.call(() -> boton(usuario, "btn_pasww").getText()), "the password in use is refused");
            assertEquals("1234", consulta("select password from silverpos.usuarios where id=1").get(0)[0]);
        } finally {
            // The name is restored in the database and in the signed-in user object.
            ejecutar("update silverpos.usuarios set nombres='Administrador' where id=1");
            p.bc.posO.getUsuario().setNombres("Administrador");
        }
    }

    @Test
    void sinActividadSeBloqueaLaPantallaYUnToqueLaDesbloquea() throws Exception {
        p.bc.posO.getTerminal().setBloqueapantalla(true);
        try {
            List<Window> ya = ventanas();
            // The idle counter is set to 118 on the FX thread, and the lock window is then awaited
            // as the next new window.
            Fx.call(() -> p.bc.tiempo_bloqueo = 118);
            Stage bloqueo = nueva_ventana(ya);
            // The lock shows the configured lock message, trimmed.
            assertEquals(p.bc.posO.getCursores().getVariables().var.getMensajeBloqueo().trim(),
                    Fx.call(() -> ((javafx.scene.control.Label) bloqueo.getScene().lookup("#lbl_titulo")).getText()));
            Fx.call(() -> {
                PantallaBackoffice.clic(bloqueo.getScene().getRoot());
                return null;
            });
            assertTrue(!Fx.call(bloqueo::isShowing), "a touch closes the lock");
            // The touch resets the idle counter to 1 or less.
            assertTrue(Fx.call(() -> p.bc.tiempo_bloqueo) <= 1, "the idle count starts again");
            // with one monitor there is no second screen for the change
            p.bc.posO.cambio = "1.00";
            // With change pending and a single monitor, no pop-up for a second screen is created.
            assertNull(Fx.call(p.bc::getPop_up_change_second_screen));
        } finally {
            // The lock setting and the change are reset, so the other tests are not interrupted by
            // the lock.
            p.bc.posO.getTerminal().setBloqueapantalla(false);
            p.bc.posO.cambio = "";
        }
    }
}
