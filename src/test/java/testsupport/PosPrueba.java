package testsupport;

import Controlador.pos;

import clases.ScreenDisignerButton;
import clases.Utilitis;

import dratenix.Terms;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

/**
 * The POS terminal as Main.cargar_pos opens it, for the POS tests. Each test class gives its own
 * base id (in its id range): the fixture adds a cashier (user base, password = base, profile base, a
 * copy of profile 1 that opens screen base+1), a login screen base (digits and function 26) and a sale
 * screen base+1 (digits and the buttons the class asks for). Terminal 1 is read as the program reads
 * it and then changed in memory only (detached): login screen base, guest-check and report printer 1
 * at a socket on 127.0.0.1; in the database only its printers 1 and 2 are switched on, for the print
 * jobs that ask the database. {@link #cerrar()} removes the rows and gives those two flags back.
 */
public final class PosPrueba {

    public final int base;
    public final ServerSocket impresor;
    public pos bc;
    public Stage stage;
    private String[] activos;

    public PosPrueba(int base) throws Exception {
        this.base = base;
        // Port 0 takes any free port. Listening is on loopback only, with a backlog of 5.
        impresor = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // accept waits at most 20 s for a ticket, then throws SocketTimeoutException.
        impresor.setSoTimeout(20000);
        try (Connection c = conectar()) {
            // Clears whatever a run that was cut short left in this id range.
            borrar(c);
            // printing jobs that carry no terminal ask the database whether the printer is on
            activos = consulta("select print_activo1, print_activo2 from silverpos.terms where id=1").get(0);
            ejecutar(c, "update silverpos.terms set print_activo1=1, print_activo2=1 where id=1");
            // A temporary table lives only on its own connection, so copying the profile and
            // inserting it must both use c.
            ejecutar(c, "create temporary table t_perfil as select * from silverpos.enca_perfil where id=1");
            // The copy of profile 1 becomes profile base and opens the sale screen base+1.
            ejecutar(c, "update t_perfil set id=?, nombre='Cajero de prueba', default_screen=?, order_type_screen_1=?", base, base + 1, base + 1);
            ejecutar(c, "insert into silverpos.enca_perfil select * from t_perfil");
            // User base has password base and job code 1 = base, which is the profile above.
            usuario(c, base, "Cajero", String.valueOf(base), String.valueOf(base), "0");
            ejecutar(c, "insert into silverpos.screens (id, nombre) values (?, 'Login de prueba'), (?, 'Venta de prueba')", base, base + 1);
            digitos(c, base);
            // Type 3, id 26 is the sign-in function that entrar presses.
            boton(c, base, "Entrar", "3", "26", 800);
            digitos(c, base + 1);
        }
    }

    /** A user with that id, password and job codes 1 and 2 ("0" = none). */
    public static void usuario(Connection c, int id, String nombre, String clave, String jobcode1, String jobcode2) throws Exception {
        // codigo_empleado and user both get the id as text. Job codes 3 to 8 are "0".
        ejecutar(c, "insert into silverpos.usuarios (id, nombres, apellidos, codigo_empleado, user, password, card_number, activo, job_code1, job_code2,"
                + " job_code3, job_code4, job_code5, job_code6, job_code7, job_code8, modulo1, modulo2, modulo3, modulo4, req_clock_in, clock_in_only, training_mode)"
                + " values (?, ?, 'Prueba', ?, ?, ?, '', 1, ?, ?, '0', '0', '0', '0', '0', '0', '1', '1', '1', '1', 0, 0, 0)",
                id, nombre, String.valueOf(id), String.valueOf(id), clave, jobcode1, jobcode2);
    }

    /** Opens the POS on the login screen, as Main.cargar_pos does. */
    public PosPrueba abrir() throws Exception {
        bc = Fx.call(() -> {
            try {
                EntityManagerFactory FactorySilverpos = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
                // rows written past JPA by this and earlier tests
                FactorySilverpos.getCache().evictAll();
                EntityManager ManagerSilverpos = FactorySilverpos.createEntityManager();
                Utilitis utiliti = new Utilitis("Main.Java");
                Terms terminal = utiliti.GetTerminal(ManagerSilverpos);
                // Detached so the in-memory changes below are never written back to terms.
                ManagerSilverpos.detach(terminal);
                terminal.setLoginScreen(String.valueOf(base));
                terminal.setGuestChek("1");
                terminal.setReportCheck("1");
                terminal.setPrintType1("1");
                // Printer 1 prints to the socket. The port goes in the baud field, e.g. port 45123
                // is stored as "45123".
                terminal.setPrintPort1("127.0.0.1");
                terminal.setPrintBaud1(String.valueOf(impresor.getLocalPort()));
                terminal.setPrintActivo1(true);
                terminal.setPrintTypeDriver1("1");
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(PosPrueba.class.getResource("/FXML/pos.fxml").openStream());
                pos controlador = loader.getController();
                controlador.recibePos(null, utiliti, FactorySilverpos, ManagerSilverpos, terminal);
                // Shows the login screen base set just above.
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
        return this;
    }

    public void cerrar() throws Exception {
        // bc is null only when abrir never ran.
        if (bc != null) {
            Fx.call(() -> {
                stage.close();
                bc.cerrar_conexiones_generalesx();
                return null;
            });
        }
        try (Connection c = conectar()) {
            borrar(c);
            // The two flags go back to the values read in the constructor.
            ejecutar(c, "update silverpos.terms set print_activo1=?, print_activo2=? where id=1", (Object[]) activos);
        }
        impresor.close();
    }

    /** Removes the fixture's rows (also what a run that was cut short left). */
    private void borrar(Connection c) throws Exception {
        // Every screen and user a class adds has to stay within base to base+19, and these ranges
        // must not overlap between classes.
        ejecutar(c, "delete from silverpos.screens_botones where id_screen between ? and ?", base, base + 19);
        ejecutar(c, "delete from silverpos.screens where id between ? and ?", base, base + 19);
        ejecutar(c, "delete from silverpos.usuarios where id between ? and ?", base, base + 19);
        ejecutar(c, "delete from silverpos.enca_perfil where id=?", base);
    }

    /** Signs the user in on the login screen: the password on the keypad and the sign-in button. */
    public void entrar(String clave) throws Exception {
        // Signs out first, so signing in works from any state a previous test left.
        salir();
        teclear(clave);
        pulsar("3", "26");
    }

    /** Signs out (closing any dialog a failed test left open) and clears the order. */
    public void salir() throws Exception {
        Fx.call(() -> {
            try {
                // Iterates over a copy because hiding a window changes the list of windows.
                for (Window w : new ArrayList<>(Window.getWindows())) {
                    if (w != stage && w.isShowing()) {
                        w.hide();
                    }
                }
                // Only when someone is signed in. The order is cleared before the logout.
                if (!bc.isLogin()) {
                    bc.posO.reiniciando_orden();
                    bc.Hacer_logout();
                }
                return null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public void teclear(String digitos) throws Exception {
        for (char d : digitos.toCharArray()) {
            // Digit buttons have type 9 and the digit as their id.
            pulsar("9", String.valueOf(d));
        }
    }

    /** Fires the shown button of that type and id, as a touch does. */
    public void pulsar(String tipo, String id) throws Exception {
        Fx.call(() -> {
            boton(tipo, id).fire();
            return null;
        });
    }

    /** Fires the button without waiting (its action waits in a dialog) and returns the dialog shown. */
    public Stage pulsarYEsperar(String tipo, String id, String contiene) throws Exception {
        // Looked up on the FX thread. esperarVentana fires it later without waiting.
        ScreenDisignerButton b = Fx.call(() -> boton(tipo, id));
        return esperarVentana(b::fire, contiene);
    }

    private ScreenDisignerButton boton(String tipo, String id) {
        ScreenDisignerButton btn = buscar(stage.getScene().getRoot(), tipo, id);
        if (btn == null) {
            throw new AssertionError("no button " + tipo + "/" + id + " on screen " + bc.posO.getScreen().getId());
        }
        return btn;
    }

    private static ScreenDisignerButton buscar(Parent padre, String tipo, String id) {
        for (Node n : padre.getChildrenUnmodifiable()) {
            // Only visible buttons count. The first match in depth-first order wins.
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

    /** Runs the action on the FX thread without waiting and returns the new window it shows (up to 20 s). */
    public static Stage esperarVentana(Runnable accion) throws Exception {
        return esperarVentana(accion, null);
    }

    /** As {@link #esperarVentana(Runnable)}, the new window that holds a node matching the selector. */
    public static Stage esperarVentana(Runnable accion, String contiene) throws Exception {
        List<Window> antes = Fx.call(() -> new ArrayList<>(Window.getWindows()));
        Platform.runLater(accion);
        return esperarVentana(antes, contiene);
    }

    public static Stage esperarVentana(List<Window> antes, String contiene) throws Exception {
        // 200 polls of 100 ms, i.e. up to 20 s.
        for (int i = 0; i < 200; i++) {
            Stage nueva = Fx.call(() -> (Stage) Window.getWindows().stream()
                    .filter(w -> !antes.contains(w) && w.isShowing() && w instanceof Stage
                    && (contiene == null || w.getScene().lookup(contiene) != null)).findFirst().orElse(null));
            if (nueva != null) {
                return nueva;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + (contiene == null ? "" : "with " + contiene + " ") + "was shown");
    }

    /** The text of a dialog's label (mensaje_error, mensaje_pregunta_si_no: #lbl_mensjaje). */
    public static String texto(Stage dialogo, String id) throws Exception {
        return Fx.call(() -> ((Label) dialogo.getScene().lookup(id)).getText());
    }

    /** Types into a dialog's field and presses one of its buttons, without waiting for what it starts. */
    public static void responder(Stage dialogo, String campo, String valor, String boton) throws Exception {
        Fx.call(() -> {
            if (campo != null) {
                ((TextInputControl) dialogo.getScene().lookup(campo)).setText(valor);
            }
            return null;
        });
        Button b = Fx.call(() -> (Button) dialogo.getScene().lookup(boton));
        // Fired later, so a handler that opens another modal dialog does not block the test
        // thread.
        Platform.runLater(b::fire);
    }

    /** Waits until the window is closed. */
    public static void esperarCierre(Stage ventana) throws Exception {
        // Polls for up to 20 s.
        for (int i = 0; i < 200 && Fx.call(ventana::isShowing); i++) {
            Thread.sleep(100);
        }
        if (Fx.call(ventana::isShowing)) {
            throw new AssertionError("the window stays open");
        }
    }

    /** The next ticket printed to the socket printer, read as the printer's code page. */
    public String ticket() throws Exception {
        // One connection per ticket. readAllBytes reads until the printing side closes it.
        try (Socket s = impresor.accept(); InputStream in = s.getInputStream()) {
            // A stalled connection ends after 20 s without data.
            s.setSoTimeout(20000);
            return new String(in.readAllBytes(), Charset.forName("IBM850"));
        }
    }

    /** A connection to the silverpos database for a block of set-up statements. */
    public static Connection conectar() throws Exception {
        // The same URL, user and password the JPA unit is given.
        Map<?, ?> p = SQL.parametros_conexion_silverpos();
        return DriverManager.getConnection((String) p.get("javax.persistence.jdbc.url"), (String) p.get("javax.persistence.jdbc.user"),
                (String) p.get("javax.persistence.jdbc.password"));
    }

    /** Buttons 0-9 (type 9) on the screen. */
    private static void digitos(Connection c, int pantalla) throws Exception {
        for (int d = 0; d <= 9; d++) {
            // Digit d is placed at x = 500 + 50·d, e.g. digit 0 at 500 and digit 9 at 950.
            boton(c, pantalla, String.valueOf(d), "9", String.valueOf(d), 500 + d * 50);
        }
    }

    public static void boton(Connection c, int pantalla, String nombre, String tipo, String id, int x) throws Exception {
        // id goes in id_tipo and type in tipo. indice also takes x. The size is 45×60 at y 300.
        ejecutar(c, "insert into silverpos.screens_botones (nombre, id_tipo, tipo, caption, layout_x, layout_y, fitwidth, fitheigth, indice, id_screen) values (?, ?, ?, 1, ?, '300', '45', '60', ?, ?)",
                nombre, id, tipo, String.valueOf(x), x, pantalla);
    }

    public static int ejecutar(Connection c, String sql, Object... valores) throws Exception {
        // Only the statement is closed. The connection stays with the caller.
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            return ps.executeUpdate();
        }
    }

    public static List<String[]> consulta(String sql, Object... valores) throws Exception {
        // Runs on a separate connection, so it does not see c's temporary tables.
        return testsupport.Bd.consulta(sql, valores);
    }
}
