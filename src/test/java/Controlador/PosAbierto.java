package Controlador;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import clases.Utilitis;

import dratenix.Terms;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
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
 * The POS of terminal 1 opened as Main.cargar_pos opens it and signed in with the seed user (1234),
 * for the cash, close and report tests. Printer 1 of the terminal (guest check and reports, drawer
 * on pin 2) points at a socket on 127.0.0.1; close() gives terminal 1 its values back.
 */
final class PosAbierto implements AutoCloseable {

    /**
     * This order must match the placeholders of the update in close(), which binds terminal_antes
     * by position.
     */
    private static final String CAMPOS = "guest_chek, report_check, print_type1, print_port1, print_baud1, print_activo1, print_type_driver1, print_start_col1";
    final ServerSocket impresor;
    final pos bc;
    final Stage stage;
    private final String[] terminal_antes;

    private PosAbierto() throws Exception {
        // Port 0 takes any free port, bound to loopback only with a backlog of 5. Its number is
        // stored as print_baud1.
        impresor = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        terminal_antes = consulta("select " + CAMPOS + " from silverpos.terms where id=1").get(0);
        ejecutar("update silverpos.terms set guest_chek='1', report_check='1', print_type1='1', print_port1='127.0.0.1', print_baud1=?,"
                + " print_activo1=1, print_type_driver1='1', print_start_col1='2' where id=1", String.valueOf(impresor.getLocalPort()));
        Object[] abierto = Fx.call(() -> {
            try {
                EntityManagerFactory factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
                // terminal 1 was changed past JPA
                factory.getCache().evictAll();
                EntityManager manager = factory.createEntityManager();
                Utilitis utiliti = new Utilitis("Main.Java");
                Terms terminal = utiliti.GetTerminal(manager);
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(PosAbierto.class.getResource("/FXML/pos.fxml").openStream());
                pos p = loader.getController();
                // Unlike in PantallaBackoffice, this factory is kept, because it is handed to the
                // POS.
                p.recibePos(null, utiliti, factory, manager, terminal);
                p.deployScreen(terminal.getLoginScreen(), false);
                Stage s = new Stage();
                s.setScene(new Scene(root));
                s.show();
                // the user's password typed on the login screen, then function 26
                p.posO.setEntrada("1234");
                p.funciones.funcion26_Login("0", false);
                return new Object[]{p, s};
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        bc = (pos) abierto[0];
        stage = (Stage) abierto[1];
        // isLogin being false after function 26 means the password was accepted.
        assertFalse(Fx.call(bc::isLogin), "signed in");
    }

    static PosAbierto abrir() throws Exception {
        return new PosAbierto();
    }

    @Override
    public void close() throws Exception {
        try {
            Fx.call(() -> {
                stage.close();
                bc.cerrar_conexiones_generalesx();
                return null;
            });
        } finally {
            ejecutar("update silverpos.terms set guest_chek=?, report_check=?, print_type1=?, print_port1=?, print_baud1=?, print_activo1=?,"
                    + " print_type_driver1=?, print_start_col1=? where id=1", (Object[]) terminal_antes);
            impresor.close();
        }
    }

    /** The next job the printer receives, as text (code page 850), or null after 20 s. */
    String impresion() throws Exception {
        // accept waits up to 20 s. readAllBytes returns only when the POS closes the connection,
        // so one connection is one job.
        impresor.setSoTimeout(20000);
        try (Socket s = impresor.accept(); InputStream in = s.getInputStream()) {
            s.setSoTimeout(20000);
            return new String(in.readAllBytes(), Charset.forName("IBM850"));
        } catch (SocketTimeoutException e) {
            return null;
        }
    }

    /** The jobs the printer receives until none comes for a second (the first one waited for 20 s). */
    List<String> impresiones() throws Exception {
        List<String> r = new ArrayList<>();
        String t = impresion();
        while (t != null) {
            r.add(t);
            // After the first job, each next one gets only 1 s; impresion sets 20 s again on its
            // next call.
            impresor.setSoTimeout(1000);
            try (Socket s = impresor.accept(); InputStream in = s.getInputStream()) {
                s.setSoTimeout(20000);
                t = new String(in.readAllBytes(), Charset.forName("IBM850"));
            } catch (SocketTimeoutException e) {
                t = null;
            }
        }
        return r;
    }

    static List<Window> ventanas() throws Exception {
        return Fx.call(() -> new ArrayList<>(Window.getWindows()));
    }

    /** Waits up to 20 s for a window opened since antes and returns it. */
    static Stage nueva_ventana(List<Window> antes) throws Exception {
        // 200 rounds of 100 ms come to about 20 s.
        for (int i = 0; i < 200; i++) {
            Stage s = Fx.call(() -> (Stage) Window.getWindows().stream().filter(w -> !antes.contains(w) && w.isShowing() && w instanceof Stage)
                    .findFirst().orElse(null));
            if (s != null) {
                return s;
            }
            Thread.sleep(100);
        }
        // This always fails with the message; the return only satisfies the compiler.
        assertNotNull(null, "no window opened");
        return null;
    }

    /** Waits up to 20 s for a showing window with a node of that id and returns it. */
    static Stage ventana_con(String id) throws Exception {
        for (int i = 0; i < 200; i++) {
            Stage s = Fx.call(() -> (Stage) Window.getWindows().stream().filter(w -> w.isShowing() && w instanceof Stage && w.getScene() != null
                    && w.getScene().lookup(id) != null).findFirst().orElse(null));
            if (s != null) {
                return s;
            }
            Thread.sleep(100);
        }
        assertNotNull(null, "no window with " + id);
        return null;
    }

    /** Closes the windows opened since antes. */
    static void cerrar_nuevas(List<Window> antes) throws Exception {
        Fx.call(() -> {
            // The list is copied because hiding removes a window from Window.getWindows().
            new ArrayList<>(Window.getWindows()).stream().filter(w -> !antes.contains(w)).forEach(Window::hide);
            return null;
        });
    }

    static List<String[]> consulta(String sql, Object... valores) throws Exception {
        return testsupport.Bd.consulta(sql, valores);
    }

    static int ejecutar(String sql, Object... valores) throws Exception {
        return testsupport.Bd.ejecutar(sql, valores);
    }
}
