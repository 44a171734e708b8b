/*
 * Drives the kitchen display through its FXML view and key handler against a test database, then
 * checks both the boxes it draws and the rows it updates. Setup seeds one sale, one monitor header
 * per monitor and three detail lines, then keeps the stage and FXML namespace in static fields
 * that every test reads. The tests run in a fixed order and each builds on the state the previous
 * one leaves: test 1 bumps the order, test 2 recalls it and undoes the recall, and test 3 resets
 * it and marks it deleted. Teardown closes the window and removes the seeded rows.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testsupport.PosPrueba.consulta;
import static testsupport.PosPrueba.ejecutar;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import testsupport.Animaciones;
import testsupport.Fx;
import testsupport.PosPrueba;

/**
 * The kitchen display (videos_8) as Main.cargar_videos opens it for monitor 7180. Check 7180
 * has an order on monitor 7180 (an item and its modifier) and one on monitor 7181; the display shows
 * only its own, "*" and the order's number bump it (cooked), "+" recalls the last bumped batch and
 * "-" undoes the recall.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Videos8Test {

    /**
     * MONITOR is the monitor number, the header id and the first detail id. The detail ids MONITOR
     * to MONITOR+2 are the range that teardown deletes.
     */
    private static final int MONITOR = 7180, OTRO = 7181, VENTA = 7180;
    private static Stage stage;
    private static Map<String, Object> vista;

    @BeforeAll
    static void abrir() throws Exception {
        try (Connection c = PosPrueba.conectar()) {
            ejecutar(c, "insert into ventasdiarias.venta_encabezado (id, no_orden, mesa, id_Ordertype) values (?, '7180', '0', '1')", VENTA);
            ejecutar(c, "insert into ventasdiarias.enca_monitor (id, id_enca, id_monitor, tomado) values (?, ?, ?, now()), (?, ?, ?, now())",
                    MONITOR, VENTA, MONITOR, OTRO, VENTA, OTRO);
            // Details 7180 and 7181 (item, then modifier, sequences 1 and 2) belong to header
            // 7180. Detail 7182 belongs to header 7181, so it must not show.
            ejecutar(c, "insert into ventasdiarias.deta_monitor (id, cant, descript, secuencia, id_enca_monitor) values (?, '2', 'Pupusa de prueba', 1, ?),"
                    + " (?, '', ' Sin cebolla', 2, ?), (?, '1', 'Otra cocina', 1, ?)", MONITOR, MONITOR, MONITOR + 1, MONITOR, MONITOR + 2, OTRO);
        }
        // as Main.cargar_videos
        Fx.call(() -> {
            try {
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(Videos8Test.class.getResource("/FXML/videos_8.fxml").openStream());
                videos_8 controlador = loader.getController();
                // The monitor number is passed in before the scene is built, as the display
                // filters its orders by it.
                controlador.recibe_idmonitor(MONITOR);
                Scene scene = new Scene(root);
                // The handler cannot throw checked exceptions, so failures from key_on_release are
                // rethrown unchecked.
                scene.setOnKeyReleased(event -> {
                    try {
                        controlador.key_on_release(event);
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                });
                stage = new Stage();
                stage.setScene(scene);
                stage.show();
                // The namespace maps each fx:id to its node; cajas reads the columns column1 to
                // column7 from it.
                vista = loader.getNamespace();
                return null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @AfterAll
    static void cerrar() throws Exception {
        Animaciones.detener(videos_8.class);
        Fx.call(() -> {
            stage.close();
            return null;
        });
        try (Connection c = PosPrueba.conectar()) {
            // Rows are deleted in the reverse of their insertion order: details, then monitor
            // headers, then the sale.
            ejecutar(c, "delete from ventasdiarias.deta_monitor where id between ? and ?", MONITOR, MONITOR + 2);
            ejecutar(c, "delete from ventasdiarias.enca_monitor where id in (?, ?)", MONITOR, OTRO);
            ejecutar(c, "delete from ventasdiarias.venta_encabezado where id=?", VENTA);
        }
    }

    /** The boxes on the display's seven columns, each as its label texts joined by "|". */
    private static List<String> cajas() throws Exception {
        return Fx.call(() -> {
            List<String> r = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                for (Node caja : ((Pane) vista.get("column" + i)).getChildren()) {
                    List<String> textos = new ArrayList<>();
                    for (Node n : ((Pane) caja).getChildren()) {
                        // The lbltiempos label is skipped, so the joined text does not depend on
                        // it.
                        if (n instanceof Label && !"lbltiempos".equals(n.getId())) {
                            textos.add(((Label) n).getText());
                        }
                    }
                    // One string per box, in column order. For the seeded order this gives "1|
                    // #7180  |  Comer aqui| 2  Pupusa de prueba|      Sin cebolla".
                    r.add(String.join("|", textos));
                }
            }
            return r;
        });
    }

    private static void tecla(KeyCode tecla) {
        // The event is fired at the root and bubbles up to the scene, where abrir installed the
        // key-released handler.
        stage.getScene().getRoot().fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", tecla, false, false, false, false));
    }

    @Test
    @Order(1)
    void muestraLasOrdenesDeSuMonitorYAlDespacharlaLaQuita() throws Exception {
        assertEquals(List.of("1|  #7180  |  Comer aqui| 2  Pupusa de prueba|      Sin cebolla"), cajas(), "only monitor 7180's order");
        // "*" opens a dialog asking for a number. Typing 1, the number on the box's first label,
        // bumps that order.
        Stage numero = PosPrueba.esperarVentana(() -> tecla(KeyCode.MULTIPLY), "#txt_cuenta");
        PosPrueba.responder(numero, "#txt_cuenta", "1", "#btn_aceptar");
        PosPrueba.esperarCierre(numero);
        assertEquals(List.of(), cajas(), "bumped");
        // A bump sets cocinado to 1 and leaves recallid at 0, while header 7181 stays untouched.
        assertEquals("1|0", String.join("|", consulta("select cocinado, recallid from ventasdiarias.enca_monitor where id=?", MONITOR).get(0)));
        assertEquals("0", consulta("select cocinado from ventasdiarias.enca_monitor where id=?", OTRO).get(0)[0], "the other monitor's order stays");
    }

    @Test
    @Order(2)
    void masRecuperaLoUltimoDespachadoYMenosLoDevuelve() throws Exception {
        Fx.call(() -> {
            tecla(KeyCode.ADD);
            return null;
        });
        // "+" sets recallid to 1 on the last bumped header, which brings its box back.
        assertEquals("1", consulta("select recallid from ventasdiarias.enca_monitor where id=?", MONITOR).get(0)[0]);
        assertEquals(1, cajas().size(), "the recalled order is back");
        Fx.call(() -> {
            tecla(KeyCode.SUBTRACT);
            return null;
        });
        assertEquals("0", consulta("select recallid from ventasdiarias.enca_monitor where id=?", MONITOR).get(0)[0]);
        assertEquals(List.of(), cajas());
    }

    @Test
    @Order(3)
    void unaOrdenBorradaEnElPosSeMarcaAunqueNoCambieElNumeroDeOrdenes() throws Exception {
        try (Connection c = PosPrueba.conectar()) {
            // Clearing cocinado lets the order show again; pressing 0 is what makes the display
            // reload it.
            ejecutar(c, "update ventasdiarias.enca_monitor set cocinado=0 where id=?", MONITOR);
        }
        Fx.call(() -> {
            tecla(KeyCode.DIGIT0);
            return null;
        });
        assertEquals(1, cajas().size(), "the order is back");
        // the table deleted at the POS (selecciona_mesa_check) marks the order and its lines
        try (Connection c = PosPrueba.conectar()) {
            ejecutar(c, "update ventasdiarias.enca_monitor set borrado=1 where id=?", MONITOR);
            ejecutar(c, "update ventasdiarias.deta_monitor set barrado=1 where id_enca_monitor=?", MONITOR);
        }
        String estilo = Fx.call(() -> {
            tecla(KeyCode.DIGIT0);
            // After the reload, the order count is still 1, and only the subtitle style of the
            // first box in column 1 reflects the deletion.
            return ((Pane) vista.get("column1")).getChildren().get(0).lookup("#lblsubtitulo").getStyle();
        });
        assertEquals("-fx-background-color: CF3010", estilo, "the order's title is marked deleted");
    }
}
