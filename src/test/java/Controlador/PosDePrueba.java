package Controlador;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.ScreenDisignerButton;
import clases.Utilitis;

import dratenix.Terms;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;

import testsupport.Fx;

/**
 * The POS as Main.cargar_pos opens it, on a terminal of its own (7300) so that the seed's terminal
 * 1 and profile 1 stay as they are. It adds: profile 7300 (a copy of profile 1 opening the sale
 * screen, order type 7300) and its user (password 7300); order types 7300 (keeps open checks,
 * sends to printers 2 and 3) and 7301 (the same, for delivery); a tax-free subcategory with two PLUs
 * (Cafe 1.50 and Pan 2.50, both for printer 2, only Pan open to discounts); a login screen (digits
 * and function 26) and a sale screen with the order panel, the PLUs, the digits, cash, discount
 * 7300 (10 % of the sale), order type 7301 and the functions each test class asks for. Terminal
 * 7300 prints its guest checks on printer 1 and the kitchen tickets on printers 2 and 3, two
 * sockets on 127.0.0.1. {@link #cerrar()} removes all of it with the sales of terminal 7300 and user 7300.
 */
final class PosDePrueba {

    static final int TERMINAL = 7300, PERFIL = 7300, USUARIO = 7300, TIPO_ORDEN = 7300, DOMICILIO = 7301, SUBCATEGORIA = 7300;
    static final int LOGIN = 7300, VENTA = 7301, CAFE = 7300, PAN = 7301, DESCUENTO = 7300;
    static final String CLAVE = "7300";
    static ServerSocket cuenta, cocina;
    static pos bc;
    static Stage stage;

    private PosDePrueba() {
    }

    /** Writes the rows and opens the POS on the login screen; the sale screen gets these functions. */
    static void abrir(int... funciones) throws Exception {
        preparar(funciones);
        abrirPos();
    }

    /** Writes the rows; the sale screen gets these functions. */
    static void preparar(int... funciones) throws Exception {
        // Port 0 takes a free port, bound to loopback only. Terminal 7300 is written further down
        // with these ports, so the sockets must exist before its row.
        cuenta = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        cocina = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        // The wait in accept ends after 20 s, so a print job that never comes fails the test
        // instead of hanging it.
        cuenta.setSoTimeout(20000);
        cocina.setSoTimeout(20000);
        conexion con = new conexion();
        Connection c = con.getConnection();
        // Rows left by an aborted earlier run are removed first, so the inserts below don't hit
        // their ids.
        borrar(c);
        ejecutar(c, "insert into silverpos.subcategoria_plu (id, nombre, codigo, categoria_plus_id) values (?, 'Prueba 7300', 'P7300', 1)", SUBCATEGORIA);
        String plu = "insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, aplica_descuentos, activo, unidad_medida_id, impresor2,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, ?, ?, ?, ?, ?, 1, 1, 1, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')";
        // The last value is aplica_descuentos: 0 for Cafe and 1 for Pan. Both print on printer 2
        // (impresor2 = 1).
        ejecutar(c, plu, CAFE, "Cafe de prueba", "Cafe", SUBCATEGORIA, new BigDecimal("1.50"), 0);
        ejecutar(c, plu, PAN, "Pan de prueba", "Pan", SUBCATEGORIA, new BigDecimal("2.50"), 1);
        String tipo = "insert into silverpos.tipo_orden (id, nombre, delivery_order, activo, visible_en_screen, store_open_chk, printer2, printer3, print_subtotal,"
                + " print_total, print_change, print_forma_pago) values (?, ?, ?, 1, 1, 1, 1, 1, 1, 1, 1, 1)";
        ejecutar(c, tipo, TIPO_ORDEN, "Orden 7300", 0);
        ejecutar(c, tipo, DOMICILIO, "Domicilio 7301", 1);
        ejecutar(c, "insert into silverpos.descuentos (id, nombre, nombre_corto, valor, porcentual, numcopias, codigo, activo, tipo)"
                + " values (?, 'Descuento 7300', 'Desc 7300', '10', 1, '0', '7300', 1, 1)", DESCUENTO);
        ejecutar(c, "insert into silverpos.screens (id, nombre, grid) values (?, 'Login 7300', 0), (?, 'Venta 7300', 1)", LOGIN, VENTA);
        int x = 300;
        // The same ten digits go on both screens at y 600, x 300 to 930.
        for (String d : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"}) {
            boton(c, LOGIN, d, "9", d, x, 600);
            boton(c, VENTA, d, "9", d, x, 600);
            x += 70;
        }
        boton(c, LOGIN, "Entrar", "3", "26", 300, 500);
        boton(c, VENTA, "Cafe", "1", String.valueOf(CAFE), 300, 40);
        boton(c, VENTA, "Pan", "1", String.valueOf(PAN), 370, 40);
        boton(c, VENTA, "Efectivo", "5", "1", 440, 40);
        boton(c, VENTA, "Desc 7300", "4", String.valueOf(DESCUENTO), 510, 40);
        boton(c, VENTA, "Domicilio", "7", String.valueOf(DOMICILIO), 580, 40);
        x = 300;
        int y = 120;
        // Function buttons go 70 apart from x 300, nine to a row (300 to 860). The next one wraps
        // to x 300, 70 lower, starting at y 120, between the row at y 40 and the digits at y 600.
        for (int f : funciones) {
            boton(c, VENTA, "F" + f, "3", String.valueOf(f), x, y);
            x += 70;
            if (x > 900) {
                x = 300;
                y += 70;
            }
        }
        // Profile 7300 is copied from profile 1 through a temporary table, so every column matches
        // without being named. The table exists only on this connection.
        ejecutar(c, "create temporary table perfil7300 as select * from silverpos.enca_perfil where id=1");
        ejecutar(c, "update perfil7300 set id=?, nombre='Perfil 7300', defaul_order_type=?, order_type_1='1', order_type_screen_1=?, default_screen=?, logout_after_trn=0, pos_auto_logout='0'",
                PERFIL, String.valueOf(TIPO_ORDEN), String.valueOf(VENTA), String.valueOf(VENTA));
        ejecutar(c, "insert into silverpos.enca_perfil select * from perfil7300");
        ejecutar(c, "drop temporary table perfil7300");
        ejecutar(c, "insert into silverpos.usuarios (id, nombres, apellidos, codigo_empleado, user, password, card_number, activo, job_code1,"
                + " modulo1, modulo2, modulo3, modulo4) values (?, 'Cajero 7300', 'Prueba', '7300', '7300', ?, 'T7300', 1, ?, '1', '1', '1', '1')",
                USUARIO, CLAVE, String.valueOf(PERFIL));
        // print_port holds the address and print_baud holds the socket's port. Printer 1 goes to
        // cuenta; printers 2 and 3 both go to cocina, so each kitchen ticket is a separate
        // connection on the same socket.
        ejecutar(c, "insert into silverpos.terms (id, nombre, centro_costos, login_screen, inicio, sistema_operativo, default_order_type, default_tipo_doc,"
                + " guest_chek, report_check, vaucher_check, office_copy, time_clock, ip_address, size_font,"
                + " print_type1, print_port1, print_baud1, print_activo1, print_type_driver1, print_type2, print_port2, print_baud2, print_activo2, print_type_driver2,"
                + " print_type3, print_port3, print_baud3, print_activo3, print_type_driver3)"
                + " values (?, 'Terminal 7300', '1', ?, 1, '1', ?, '1', '1', '0', '0', '0', '0', '', '', '1', '127.0.0.1', ?, 1, '1', '1', '127.0.0.1', ?, 1, '1',"
                + " '1', '127.0.0.1', ?, 1, '1')",
                TERMINAL, String.valueOf(LOGIN), String.valueOf(TIPO_ORDEN), String.valueOf(cuenta.getLocalPort()), String.valueOf(cocina.getLocalPort()),
                String.valueOf(cocina.getLocalPort()));
        con.desconectar();
    }

    /** Opens the POS on the login screen of terminal 7300. */
    static void abrirPos() throws Exception {
        // as Main.cargar_pos, with this terminal
        bc = Fx.call(() -> {
            try {
                EntityManagerFactory FactorySilverpos = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
                // the rows above were written past JPA: drop what earlier tests left in the shared cache
                FactorySilverpos.getCache().evictAll();
                EntityManager ManagerSilverpos = FactorySilverpos.createEntityManager();
                Utilitis utiliti = new Utilitis("Main.Java");
                // The terminal is found by id 7300, so the seed's terminal 1 is never used.
                Terms terminal = ManagerSilverpos.find(Terms.class, TERMINAL);
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(PosDePrueba.class.getResource("/FXML/pos.fxml").openStream());
                pos controlador = loader.getController();
                controlador.recibePos(null, utiliti, FactorySilverpos, ManagerSilverpos, terminal);
                controlador.deployScreen(terminal.getLoginScreen(), false);
                controlador.posO.setTerminal(terminal);
                stage = new Stage();
                stage.setScene(new Scene(root));
                stage.show();
                return controlador;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Closes the POS if it was opened, then always removes the rows and closes the sockets. It can
     * run after a failed preparar.
     */
    static void cerrar() throws Exception {
        if (bc != null) {
            Fx.call(() -> {
                // This iterates over a copy, because closing a window changes the list that
                // Window.getWindows returns.
                for (Window w : new ArrayList<>(Window.getWindows())) { // windows a failed test left open
                    if (w != stage && w instanceof Stage && w.isShowing()) {
                        ((Stage) w).close();
                    }
                }
                stage.close();
                // the rows go past JPA: what the POS cached of them goes too
                bc.FactorySilverpos.getCache().evictAll();
                bc.cerrar_conexiones_generalesx();
                return null;
            });
            // Cleared so that a second call skips the FX part.
            bc = null;
        }
        conexion con = new conexion();
        borrar(con.getConnection());
        con.desconectar();
        if (cuenta != null) {
            cuenta.close();
            cocina.close();
        }
    }

    /** Removes the rows above and the sales of terminal 7300 and user 7300. */
    private static void borrar(Connection c) throws Exception {
        // open checks are kept with terminal 0: the cashier (user 7300) finds them too
        String mias = "terminal=" + TERMINAL + " or idcajero='" + USUARIO + "'";
        // The detail deletes pick their sales through this subselect on venta_encabezado, so the
        // header delete must stay last; deleting the headers first would leave their detail rows
        // with nothing left to find them by.
        String ventas = "(select id from ventasdiarias.venta_encabezado where " + mias + ")";
        for (String sql : new String[]{"delete from ventasdiarias.venta_detalle_plus where id_enca in " + ventas,
            "delete from ventasdiarias.venta_detalle_pagos where id_encaventa in " + ventas,
            "delete from ventasdiarias.venta_detalle_pagos_resp where id_encaventa in " + ventas,
            "delete from ventasdiarias.ventas_descuentos where id_encaventa in " + ventas,
            "delete from ventasdiarias.venta_detalle_auditoria where id_enca in " + ventas,
            "delete from ventasdiarias.tempids where id_enca in " + ventas,
            "delete from ventasdiarias.bloqueos_transacciones where idterminal=" + TERMINAL,
            "delete from ventasdiarias.correlativo_terminal where id=" + TERMINAL,
            "delete from ventasdiarias.venta_encabezado where " + mias}) {
            ejecutar(c, sql);
        }
        // Buttons go before their screens, users before the profile, and PLUs before their
        // subcategory.
        ejecutar(c, "delete from silverpos.screens_botones where id_screen in (?, ?)", LOGIN, VENTA);
        ejecutar(c, "delete from silverpos.screens where id in (?, ?)", LOGIN, VENTA);
        ejecutar(c, "delete from silverpos.plus where id in (?, ?)", CAFE, PAN);
        ejecutar(c, "delete from silverpos.subcategoria_plu where id=?", SUBCATEGORIA);
        ejecutar(c, "delete from silverpos.tipo_orden where id in (?, ?)", TIPO_ORDEN, DOMICILIO);
        ejecutar(c, "delete from silverpos.descuentos where id=?", DESCUENTO);
        ejecutar(c, "delete from silverpos.usuarios where id=?", USUARIO);
        ejecutar(c, "delete from silverpos.enca_perfil where id=?", PERFIL);
        ejecutar(c, "delete from silverpos.terms where id=?", TERMINAL);
    }

    /** Signs in with the password of user 7300 (signing out first if someone is in). */
    static void entrar() throws Exception {
        Fx.call(() -> {
            try {
                // isLogin is true while nobody is signed in. The lines a previous test left are
                // dropped before signing out.
                if (!bc.isLogin()) {
                    bc.posO.reiniciando_orden();
                    bc.Hacer_logout();
                }
                return null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        teclear(CLAVE);
        pulsar("3", "26");
        // A false isLogin means someone is now signed in.
        assertTrue(!Fx.call(bc::isLogin), "signed in");
    }

    static void teclear(String digitos) throws Exception {
        for (char d : digitos.toCharArray()) {
            pulsar("9", String.valueOf(d));
        }
    }

    /** Fires the shown button of that type and id, as a touch does. */
    static void pulsar(String tipo, String id) throws Exception {
        Fx.call(() -> {
            ScreenDisignerButton btn = buscar(stage.getScene().getRoot(), tipo, id);
            assertNotNull(btn, "no button " + tipo + "/" + id + " on screen " + bc.posO.getScreen().getId());
            btn.fire();
            return null;
        });
    }

    /** Fires the button without waiting (it opens a modal window) and returns the window it opens. */
    static Stage pulsarAbriendo(String tipo, String id) throws Exception {
        // The button is looked up on the FX thread but fired later through runLater. It blocks in
        // showAndWait until its window closes, so firing it inside Fx.call would wait on that
        // window.
        ScreenDisignerButton btn = Fx.call(() -> buscar(stage.getScene().getRoot(), tipo, id));
        assertNotNull(btn, "no button " + tipo + "/" + id + " on screen " + bc.posO.getScreen().getId());
        return abriendo(btn::fire);
    }

    /** Runs the action on the FX thread without waiting (it opens a modal window) and returns that window. */
    static Stage abriendo(Runnable accion) throws Exception {
        // The windows already open are noted first, so the new one can be told apart.
        List<Window> antes = Fx.call(() -> new ArrayList<>(Window.getWindows()));
        Platform.runLater(accion);
        return ventanaNueva(antes);
    }

    /** Waits (at most 20 s) for a window (not a notification popup) that is not in the list and shows. */
    static Stage ventanaNueva(List<Window> antes) throws Exception {
        // 200 tries of 100 ms each make the 20 s. Only a Stage counts, which leaves popups out.
        for (int i = 0; i < 200; i++) {
            Stage s = Fx.call(() -> (Stage) Window.getWindows().stream().filter(w -> w instanceof Stage && !antes.contains(w) && w.isShowing()).findFirst().orElse(null));
            if (s != null) {
                return s;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window opened");
    }

    /** Waits (at most 20 s) for a shown window that holds a node with that fx:id. */
    static Stage ventanaCon(String fxid) throws Exception {
        for (int i = 0; i < 200; i++) {
            Stage s = Fx.call(() -> (Stage) Window.getWindows().stream()
                    .filter(w -> w instanceof Stage && w.isShowing() && w.getScene() != null && w.getScene().lookup("#" + fxid) != null).findFirst().orElse(null));
            if (s != null) {
                return s;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window with #" + fxid);
    }

    /** Waits (at most 20 s) until the window has closed. */
    static void esperarCierre(Stage s) throws Exception {
        // The loop stops as soon as the window is hidden; the assertion below reports the 20 s
        // case.
        for (int i = 0; i < 200 && Fx.call(s::isShowing); i++) {
            Thread.sleep(100);
        }
        assertTrue(!Fx.call(s::isShowing), "the window closes");
    }

    /** Answers the numeric pad (Utilitis.CapturanumeroEnteroTitulo) with that number. */
    static void responderNumero(Stage teclado, String numero) throws Exception {
        Fx.call(() -> {
            ((javafx.scene.control.TextField) teclado.getScene().lookup("#txt_cuenta")).setText(numero);
            return null;
        });
        pulsarEn(teclado, "btn_aceptar");
        esperarCierre(teclado);
    }

    /** Fires the button with that fx:id in the window without waiting and returns the window it opens. */
    static Stage pulsarAbriendoEn(Stage s, String fxid) throws Exception {
        Button b = Fx.call(() -> (Button) s.getScene().lookup("#" + fxid));
        assertNotNull(b, "no #" + fxid);
        return abriendo(b::fire);
    }

    /** Picks the row with that id in a list window (Buscar_cod_nombre, Buscar_utiliti) and accepts it. */
    static void elegir(Stage lista, String id) throws Exception {
        Fx.call(() -> {
            javafx.scene.control.TableView<clases.BuscadorItem> tabla = (javafx.scene.control.TableView<clases.BuscadorItem>) lista.getScene().lookup("#tabla");
            clases.BuscadorItem fila = tabla.getItems().stream().filter(b -> id.equals(b.getId())).findFirst().orElse(null);
            assertNotNull(fila, "no row " + id);
            tabla.getSelectionModel().select(fila);
            return null;
        });
        pulsarEn(lista, "cmdok");
        esperarCierre(lista);
    }

    /** Answers yes to the question window (Utilitis.Pregunta_Mensaje). */
    static void responderSi(Stage pregunta) throws Exception {
        pulsarEn(pregunta, "btn_si");
        esperarCierre(pregunta);
    }

    /** A click of the mouse on the node, as a touch. */
    static void clic(Node n) {
        // primaryButtonDown and stillSincePress are true, and synthesized is false. Handlers that
        // tell a click from a drag or a synthesized touch see this as a plain tap.
        Event.fireEvent(n, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null));
    }

    /** Fires the button with that fx:id in the window. */
    static void pulsarEn(Stage s, String fxid) throws Exception {
        Fx.call(() -> {
            Node n = s.getScene().lookup("#" + fxid);
            assertNotNull(n, "no #" + fxid);
            ((Button) n).fire();
            return null;
        });
    }

    /** The first labelled node of the window whose text is that text. */
    static Labeled conTexto(Parent padre, String texto) {
        for (Node n : padre.getChildrenUnmodifiable()) {
            if (n instanceof Labeled && texto.equals(((Labeled) n).getText())) {
                return (Labeled) n;
            }
            if (n instanceof Parent) {
                Labeled l = conTexto((Parent) n, texto);
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** The bytes one print job sends to that socket printer, read as the printer's code page. */
    static String ticket(ServerSocket impresor) throws Exception {
        // One connection is one print job. readAllBytes returns once the POS closes the socket,
        // and the read timeout stops a stalled job after 20 s.
        try (Socket s = impresor.accept(); InputStream in = s.getInputStream()) {
            s.setSoTimeout(20000);
            return new String(in.readAllBytes(), Charset.forName("IBM850"));
        }
    }

    /**
     * Both type and id must match, because ids repeat across types. For example, digit 1 is type 9
     * with id "1", and cash is type 5 with id "1". Only visible buttons count, and the first match
     * wins, searching depth first.
     */
    static ScreenDisignerButton buscar(Parent padre, String tipo, String id) {
        for (Node n : padre.getChildrenUnmodifiable()) {
            if (n instanceof ScreenDisignerButton && tipo.equals(((ScreenDisignerButton) n).getType()) && id.equals(n.getId()) && n.isVisible()) {
                return (ScreenDisignerButton) n;
            }
            if (n instanceof Parent) {
                ScreenDisignerButton b = buscar((Parent) n, tipo, id);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Rows of a query (tables named with their database), each column as text. */
    static List<String[]> consulta(String sql, Object... valores) throws Exception {
        return testsupport.Bd.consulta(sql, valores);
    }

    static void ejecutar(String sql, Object... valores) throws Exception {
        testsupport.Bd.ejecutar(sql, valores);
    }

    static void ejecutar(Connection c, String sql, Object... valores) throws Exception {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                // JDBC parameters count from 1.
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
        }
    }

    /** A button on the sale screen (before {@link #abrirPos()}); it goes with the screen. */
    static void boton(String nombre, String tipo, String id, int x, int y) throws Exception {
        conexion con = new conexion();
        try {
            boton(con.getConnection(), VENTA, nombre, tipo, id, x, y);
        } finally {
            con.desconectar();
        }
    }

    private static void boton(Connection c, int pantalla, String nombre, String tipo, String id, int x, int y) throws Exception {
        ejecutar(c, "insert into silverpos.screens_botones (nombre, id_tipo, tipo, caption, layout_x, layout_y, fitwidth, fitheigth, indice, id_screen)"
                + " values (?, ?, ?, 1, ?, ?, '60', '60', ?, ?)", nombre, id, tipo, String.valueOf(x), String.valueOf(y), x + y, pantalla);
    }
}
