/*
 * A loopback ServerSocket stands in as the delivery printer. Terminal 1's printer-1 settings are
 * saved, then pointed at the socket's port, and a pending web order, its item and printer variable
 * 100 are seeded. The JPA cache is cleared and the station screen is loaded as Main loads it,
 * which starts its polling. The test blocks on the socket until the station prints, then checks
 * the sale, payment, sync flag, monitor rows and item mapping it wrote. Teardown stops the
 * station, deletes every row tied to the sale in child-before-parent order, and restores the
 * terminal's printer settings.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.PosPrueba.consulta;
import static testsupport.PosPrueba.ejecutar;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import javax.persistence.Persistence;

import mysql.SQL;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Animaciones;
import testsupport.Fx;
import testsupport.PosPrueba;

/**
 * The delivery-synchronisation station (sincroniza_delivery) as Main opens it when
 * root/sincroniza_delivery.txt exists. Web order 7200 (two "Pizza de prueba" for 22.60, paid in
 * cash) waits in db_delivery; at its poll the station writes it as a closed sale of terminal 1000,
 * sends it to the item's kitchen monitor 1, marks the web order synchronised and prints the order on
 * the delivery printer: variable 100 (its address, here 127.0.0.1) at terminal 1's printer-1 port,
 * a socket here.
 */
class SincronizaDeliveryTest {

    /**
     * The same number serves as the web order id and the item id, which the item-mapping check
     * relies on.
     */
    private static final int ORDEN = 7200, PIZZA = 7200;
    private static ServerSocket impresor;
    /**
     * The three printer-1 values of terminal 1 before the test, written back in cerrar.
     */
    private static String[] terminal_antes;
    private static Stage stage;

    @BeforeAll
    static void abrir() throws Exception {
        // Port 0 takes any free port; the backlog is 5 and the socket binds only to loopback.
        impresor = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // accept gives up after 30 s, so a station that never prints fails the test instead of
        // hanging it.
        impresor.setSoTimeout(30000);
        try (Connection c = PosPrueba.conectar()) {
            terminal_antes = consulta("select print_type1, print_baud1, print_activo1 from silverpos.terms where id=1").get(0);
            // print_baud1 carries the socket's port number.
            ejecutar(c, "update silverpos.terms set print_type1='1', print_baud1=?, print_activo1=1 where id=1", String.valueOf(impresor.getLocalPort()));
            ejecutar(c, "insert into silverpos.variables (id, nombre, valor) values (100, 'Impresor delivery', '127.0.0.1')");
            ejecutar(c, "insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, activo, unidad_medida_id, monitor1,"
                    + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Pizza de prueba', 'Pizza de prueba', 1, ?, 1, 1, 1,"
                    + " '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", PIZZA, new BigDecimal("11.30"));
            ejecutar(c, "insert into db_delivery.order_master (entity_id, order_date, user_name, user_mobile_number, payment_option, sincronizada_silverpos)"
                    + " values (?, now(), 'Cliente Web', '7777-0000', 'Efectivo', 0)", ORDEN);
            // 2 x 11.30 = 22.60, the item total the ticket and payments must show.
            ejecutar(c, "insert into db_delivery.order_detail (order_detail_id, order_id, item_id, item_name, qty_no, itemTotal, addons_category_list)"
                    + " values (?, ?, ?, 'Pizza de prueba', 2, 22.60, 0)", ORDEN, ORDEN, PIZZA);
        }
        // Clears the SilverposFXPU cache so rows just written by plain SQL are not hidden behind
        // cached entities.
        Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos()).getCache().evictAll();
        // as Main.cargar_sincroniza_delivery
        stage = Fx.call(() -> {
            try {
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(SincronizaDeliveryTest.class.getResource("/FXML/sincroniza_delivery.fxml").openStream());
                Stage s = new Stage();
                s.setScene(new Scene(root));
                s.show();
                return s;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @AfterAll
    static void cerrar() throws Exception {
        // Stops the animations registered for the station's class before the stage closes, so no
        // poll runs during cleanup.
        Animaciones.detener(sincroniza_delivery.class);
        Fx.call(() -> {
            stage.close();
            return null;
        });
        try (Connection c = PosPrueba.conectar()) {
            for (String[] v : consulta("select id from ventasdiarias.venta_encabezado where no_orden=? and terminal=1000", String.valueOf(ORDEN))) {
                // Monitor detail rows are removed through their monitor headers, before those
                // headers are deleted below.
                ejecutar(c, "delete from ventasdiarias.deta_monitor where id_enca_monitor in (select id from ventasdiarias.enca_monitor where id_enca=?)", v[0]);
                for (String t : new String[]{"enca_monitor", "venta_detalle_plus", "venta_detalle_auditoria"}) {
                    ejecutar(c, "delete from ventasdiarias." + t + " where id_enca=?", v[0]);
                }
                ejecutar(c, "delete from ventasdiarias.venta_detalle_pagos where id_encaventa=?", v[0]);
                ejecutar(c, "delete from ventasdiarias.venta_encabezado where id=?", v[0]);
            }
            ejecutar(c, "delete from silverpos.plu_delyvery where idplu=?", PIZZA);
            ejecutar(c, "delete from db_delivery.order_detail where order_detail_id=?", ORDEN);
            ejecutar(c, "delete from db_delivery.order_master where entity_id=?", ORDEN);
            ejecutar(c, "delete from silverpos.plus where id=?", PIZZA);
            ejecutar(c, "delete from silverpos.variables where id=100");
            // The saved values are restored in column order; the cast passes the array as the
            // varargs list.
            ejecutar(c, "update silverpos.terms set print_type1=?, print_baud1=?, print_activo1=? where id=1", (Object[]) terminal_antes);
        }
        impresor.close();
    }

    @Test
    void laOrdenWebPasaAVentasAlMonitorYSeImprime() throws Exception {
        String ticket;
        // accept blocks until the station connects; readAllBytes returns once it closes the
        // connection.
        try (Socket s = impresor.accept(); InputStream in = s.getInputStream()) {
            s.setSoTimeout(20000);
            // The ticket bytes are decoded as code page 850.
            ticket = new String(in.readAllBytes(), Charset.forName("IBM850"));
        }
        assertTrue(ticket.matches("(?s).*<Domicilio>.*Numero: 7200.*Cliente Web.*7777-0000.*Pizza de prueba.*Efectivo +22\\.60.*"), ticket);

        List<String[]> venta = consulta("select id, cerrada, mesa, cliente_temporal from ventasdiarias.venta_encabezado where no_orden=? and terminal=1000", String.valueOf(ORDEN));
        assertEquals(1, venta.size(), "one sale of terminal 1000");
        String id = venta.get(0)[0];
        // mesa is empty, giving "1||Cliente Web".
        assertEquals("1||Cliente Web", venta.get(0)[1] + "|" + venta.get(0)[2] + "|" + venta.get(0)[3], "closed, no table, the web customer");
        String[] linea = consulta("select id_plu, cantidad, precioinicial, precio, tax1 from ventasdiarias.venta_detalle_plus where id_enca=?", id).get(0);
        assertEquals(PIZZA + "|2.0", linea[0] + "|" + linea[1], "the web item as its item, by its name");
        assertEquals(11.30, Double.parseDouble(linea[2]), 0.005, "the gross unit price");
        // 11.30 / 1.13 = 10.00 net, with 1.30 tax per unit.
        assertEquals(10.00, Double.parseDouble(linea[3]), 0.005, "net of the 13 % tax");
        assertEquals(1.30, Double.parseDouble(linea[4]), 0.005);
        assertEquals(22.60, Double.parseDouble(consulta("select sum(valor) from ventasdiarias.venta_detalle_pagos where id_encaventa=?", id).get(0)[0]), 0.005, "paid in full");
        assertEquals("1", consulta("select sincronizada_silverpos from db_delivery.order_master where entity_id=?", ORDEN).get(0)[0], "not taken again");
        // the monitors are written after the ticket is printed
        String monitor = "select d.descript from ventasdiarias.enca_monitor e inner join ventasdiarias.deta_monitor d on d.id_enca_monitor=e.id"
                + " where e.id_enca=? and e.id_monitor=1 and d.descript like '%Pizza de prueba%'";
        // Polls up to 100 x 100 ms, about 10 s, because the monitors are written after printing.
        for (int i = 0; i < 100 && consulta(monitor, id).isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertFalse(consulta(monitor, id).isEmpty(), "on the item's kitchen monitor");
        // The station records the web id 7200 against item 7200.
        assertEquals(String.valueOf(ORDEN), consulta("select iddelyvery from silverpos.plu_delyvery where idplu=?", PIZZA).get(0)[0], "the web id is mapped to the item");
    }
}
