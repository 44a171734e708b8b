package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.ScreenDisignerButton;
import clases.Utilitis;

import dratenix.Terms;
import dratenix.Usuarios;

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
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;
import mysql.conexionVentasDiarias;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;

/**
 * The POS terminal as Main.cargar_pos opens it, against the test database. The test adds two PLUs
 * (in a subcategory with tax 1), a login screen (digits 1-4 and function 26 sign in) and a sale
 * screen (the two PLUs, digits 0 and 5, cash, function 27 sign out and function 6 suggested tip, set
 * to 10 %), points terminal 1 at them and its guest-check printer 1 at a socket on 127.0.0.1, and
 * opens profile 1 on the sale screen; afterwards it removes its rows and gives terminal 1, profile 1
 * and the tip settings their values back.
 */
class PosTest {

    private static final int LOGIN = 9001, VENTA = 9002, CAFE = 9001, PAN = 9002, SIN_SUBCATEGORIA = 9003, SUBCATEGORIA = 9001;
    private static ServerSocket impresor;
    private static String[] terminal_antes, perfil_antes, propina_antes;
    private static final List<Long> ventas = new ArrayList<>();
    private static pos bc;
    private static Stage stage;

    @BeforeAll
    static void preparar() throws Exception {
        impresor = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        impresor.setSoTimeout(20000);
        conexion con = new conexion();
        Connection c = con.getConnection();
        terminal_antes = fila(c, "select login_screen, guest_chek, print_type1, print_port1, print_baud1, print_activo1, print_type_driver1 from silverpos.terms where id=1");
        perfil_antes = fila(c, "select default_screen, order_type_screen_1 from silverpos.enca_perfil where id=1");
        propina_antes = fila(c, "select propina_sugerida, propina_porc_sugerida1, propina_etiqueta_sugerida1 from silverpos.variables_configuracion where id=1");
        // f6 offers a suggested tip of 10 %
        ejecutar(c, "update silverpos.variables_configuracion set propina_sugerida=1, propina_porc_sugerida1=10, propina_etiqueta_sugerida1='Sugerida' where id=1");
        ejecutar(c, "insert into silverpos.subcategoria_plu (id, nombre, codigo, tax1) values (?, 'Prueba', 'P', 1)", SUBCATEGORIA);
        // modifier slots "0" = none, as pos_programador_modificadores leaves them
        String plu = "insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, activo, unidad_medida_id,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, ?, ?, ?, ?, 1, 1, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')";
        ejecutar(c, plu, CAFE, "Cafe de prueba", "Cafe", SUBCATEGORIA, new BigDecimal("1.50"));
        ejecutar(c, plu, PAN, "Pan de prueba", "Pan", SUBCATEGORIA, new BigDecimal("2.25"));
        ejecutar(c, "update silverpos.plus set precio2=2.75 where id=?", PAN);
        ejecutar(c, plu, SIN_SUBCATEGORIA, "Agua de prueba", "Agua", 0, new BigDecimal("1.00"));
        ejecutar(c, "insert into silverpos.screens (id, nombre) values (?, 'Login de prueba'), (?, 'Venta de prueba')", LOGIN, VENTA);
        int x = 0;
        for (String d : new String[]{"1", "2", "3", "4"}) {
            boton(c, LOGIN, d, "9", d, x += 80);
        }
        boton(c, LOGIN, "Entrar", "3", "26", x + 80);
        boton(c, VENTA, "Cafe", "1", String.valueOf(CAFE), 0);
        boton(c, VENTA, "Pan", "1", String.valueOf(PAN), 80);
        boton(c, VENTA, "5", "9", "5", 160);
        boton(c, VENTA, "0", "9", "0", 240);
        boton(c, VENTA, "Efectivo", "5", "1", 320);
        boton(c, VENTA, "Salir", "3", "27", 400);
        boton(c, VENTA, "Propina", "3", "6", 480);
        boton(c, VENTA, "Precio 2", "3", "77", 560);
        boton(c, VENTA, "Agua", "1", String.valueOf(SIN_SUBCATEGORIA), 640);
        ejecutar(c, "update silverpos.terms set login_screen=?, guest_chek='1', print_type1='1', print_port1='127.0.0.1', print_baud1=?, print_activo1=1, print_type_driver1='1' where id=1",
                String.valueOf(LOGIN), String.valueOf(impresor.getLocalPort()));
        ejecutar(c, "update silverpos.enca_perfil set default_screen=?, order_type_screen_1=? where id=1", String.valueOf(VENTA), String.valueOf(VENTA));
        con.desconectar();

        // as Main.cargar_pos
        bc = Fx.call(() -> {
            try {
                EntityManagerFactory FactorySilverpos = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
                // the rows above were written past JPA: drop what earlier tests left in the shared cache
                FactorySilverpos.getCache().evictAll();
                EntityManager ManagerSilverpos = FactorySilverpos.createEntityManager();
                Utilitis utiliti = new Utilitis("Main.Java");
                Terms terminal = utiliti.GetTerminal(ManagerSilverpos);
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(PosTest.class.getResource("/FXML/pos.fxml").openStream());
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

    @AfterAll
    static void limpiar() throws Exception {
        if (bc != null) {
            Fx.call(() -> {
                stage.close();
                bc.cerrar_conexiones_generalesx();
                return null;
            });
        }
        conexionVentasDiarias vd = new conexionVentasDiarias();
        for (long id : ventas) {
            for (String sql : new String[]{"delete from venta_detalle_plus where id_enca=?", "delete from venta_detalle_pagos where id_encaventa=?",
                "delete from venta_detalle_pagos_resp where id_encaventa=?", "delete from venta_detalle_auditoria where id_enca=?",
                "delete from tempids where id_enca=?", "delete from venta_encabezado where id=?"}) {
                ejecutar(vd.getConnection(), sql.replace("from ", "from ventasdiarias."), id);
            }
        }
        vd.desconectar();
        conexion con = new conexion();
        Connection c = con.getConnection();
        ejecutar(c, "delete from silverpos.screens_botones where id_screen in (?, ?)", LOGIN, VENTA);
        ejecutar(c, "delete from silverpos.screens where id in (?, ?)", LOGIN, VENTA);
        ejecutar(c, "delete from silverpos.plus where id in (?, ?, ?)", CAFE, PAN, SIN_SUBCATEGORIA);
        ejecutar(c, "delete from silverpos_hist.hist_ventas_a_diferente_precioventas where idplu=?", PAN);
        ejecutar(c, "delete from silverpos.subcategoria_plu where id=?", SUBCATEGORIA);
        ejecutar(c, "update silverpos.terms set login_screen=?, guest_chek=?, print_type1=?, print_port1=?, print_baud1=?, print_activo1=?, print_type_driver1=? where id=1",
                (Object[]) terminal_antes);
        ejecutar(c, "update silverpos.enca_perfil set default_screen=?, order_type_screen_1=? where id=1", (Object[]) perfil_antes);
        ejecutar(c, "update silverpos.variables_configuracion set propina_sugerida=?, propina_porc_sugerida1=?, propina_etiqueta_sugerida1=? where id=1", (Object[]) propina_antes);
        con.desconectar();
        impresor.close();
    }

    @Test
    void entraMarcaDosPlusYCobraEnEfectivo() throws Exception {
        entrar();
        assertEquals(1, (int) bc.posO.getUsuario().getId(), "the seed user");
        assertEquals(VENTA, (int) bc.posO.getScreen().getId(), "the profile's screen");

        pulsar("1", String.valueOf(CAFE));
        pulsar("1", String.valueOf(PAN));
        assertEquals(2, bc.posO.getDetalle().size());
        assertEquals("3.75", Fx.call(() -> bc.getGrid().getLbl_numsubtotal().getText()));
        // tendered 5.00, then cash
        pulsar("9", "5");
        pulsar("9", "0");
        pulsar("9", "0");
        long antes = ultima_venta();
        pulsar("5", "1");
        long id = ultima_venta();
        assertTrue(id > antes, "a sale header is written");
        ventas.add(id);
        assertTrue(bc.posO.getDetalle().isEmpty(), "the order starts again");

        String[] enca = consulta("select terminal, cerrada, idcajero, tipodoc from venta_encabezado where id=?", id).get(0);
        assertEquals("1|1|1|1", String.join("|", enca), "terminal, closed, cashier, document type");
        List<String[]> lineas = consulta("select id_plu, cantidad, precio, tax1 from venta_detalle_plus where id_enca=? order by id_plu", id);
        assertEquals(2, lineas.size());
        assertEquals(CAFE + "|1|1.5000", String.join("|", lineas.get(0)[0], lineas.get(0)[1].replace(".0", ""), lineas.get(0)[2]));
        assertEquals(PAN + "|1|2.2500", String.join("|", lineas.get(1)[0], lineas.get(1)[1].replace(".0", ""), lineas.get(1)[2]));
        List<String[]> pagos = consulta("select id_forma_pago, valor from venta_detalle_pagos where id_encaventa=?", id);
        assertEquals(1, pagos.size(), "one cash payment");
        assertEquals("1", pagos.get(0)[0]);
        double pagado = Double.parseDouble(pagos.get(0)[1]);
        double impuestos = Double.parseDouble(lineas.get(0)[3]) + Double.parseDouble(lineas.get(1)[3]);
        assertEquals(3.75 + impuestos, pagado, 0.005, "the payment settles items and taxes");

        byte[] ticket;
        try (Socket s = impresor.accept(); InputStream in = s.getInputStream()) {
            s.setSoTimeout(20000);
            ticket = in.readAllBytes();
        }
        String texto = new String(ticket, Charset.forName("IBM850"));
        assertTrue(texto.startsWith("\u001b@\u001bt\u0002"), texto);
        assertTrue(texto.matches("(?s).*1 Cafe +\\$1\\.5 .*1 Pan +\\$2\\.25 .*"), "the two items: " + texto);
        assertTrue(texto.matches("(?s).*Total +\\$" + pagado + " .*Efectivo +\\$" + pagado + " .*"), "total and cash: " + texto);
        assertTrue(texto.contains(String.format("$ %.2f", 5 - pagado)), "the change from 5.00: " + texto);
        assertTrue(texto.contains("\u001dV\u0000"), "the paper is cut");
    }

    @Test
    void laPropinaSugeridaDeF6SeCobraConLaVentaYSeImprime() throws Exception {
        entrar();
        pulsar("1", String.valueOf(CAFE));
        pulsar("1", String.valueOf(CAFE));
        // f6 opens the suggested tips; the first one is 10 % of the 3.00 subtotal
        Stage propina = PosDePrueba.abriendo(() -> buscar(stage.getScene().getRoot(), "3", "6").fire());
        PosDePrueba.pulsarEn(propina, "btn_sugerida1");
        PosDePrueba.esperarCierre(propina);
        pulsar("9", "5");
        pulsar("9", "0");
        pulsar("9", "0");
        pulsar("5", "1");
        long id = ultima_venta();
        ventas.add(id);
        String texto = PosDePrueba.ticket(impresor);
        assertEquals("0.3", consulta("select valor_propina from venta_encabezado where id=?", id).get(0)[0], "the tip of the sale");
        double impuestos = Double.parseDouble(consulta("select sum(tax1) from venta_detalle_plus where id_enca=?", id).get(0)[0]);
        assertEquals(3.30 + impuestos, Double.parseDouble(consulta("select valor from venta_detalle_pagos where id_encaventa=?", id).get(0)[0]), 0.005,
                "the payment settles items, taxes and tip");
        assertTrue(texto.matches("(?s).*Propina +\\$0\\.3 .*"), "the tip on the receipt: " + texto);
    }

    @Test
    void unBotonDeFuncionCorreSuFuncionDePosFunciones() throws Exception {
        entrar();
        pulsar("3", "27"); // function 27 sign out: funciones.funcion27_Logout
        assertTrue(Fx.call(bc::isLogin), "signed out");
        assertEquals(LOGIN, (int) bc.posO.getScreen().getId(), "back on the login screen");
    }

    @Test
    void elPrecio2DeUnaLineaQuedaEnElHistorialDePrecios() throws Exception {
        entrar();
        pulsar("1", String.valueOf(PAN));
        try {
            Fx.call(() -> {
                bc.getGrid().getTabla().getSelectionModel().selectLast(); // the line touched
                return null;
            });
            // function 77 offers the item's prices in a window of its own (showAndWait)
            Stage precios = PosDePrueba.abriendo(() -> buscar(stage.getScene().getRoot(), "3", "77").fire());
            Fx.call(() -> {
                ((Button) PosDePrueba.conTexto(precios.getScene().getRoot(), "2.75")).fire();
                return null;
            });
            assertEquals("2.75", Fx.call(() -> bc.getGrid().getLbl_numsubtotal().getText()), "the line at price 2");
            List<String[]> cambio = testsupport.Bd.consulta("select plu, preciobase, nuevoprecio, idmesero"
                    + " from silverpos_hist.hist_ventas_a_diferente_precioventas where idplu=?", PAN);
            assertEquals("Pan|2.2500|2.7500|1", cambio.isEmpty() ? "" : String.join("|", cambio.get(0)), "the change is kept for the day's notice");
        } finally {
            reiniciar_orden();
        }
    }

    @Test
    void unPerfilSinNivelDeSeguridadTambienEligeElPrecio2() throws Exception {
        entrar();
        dratenix.Plus pan = bc.posO.getCursores().GetPlu(PAN);
        String nivel = bc.posO.getJobcod().getNivelSeguridad();
        try {
            pan.setPreciosComoModificador(true);
            bc.posO.getJobcod().setNivelSeguridad(null);
            // the item's button offers its prices in a window of its own (showAndWait)
            Stage precios = PosDePrueba.abriendo(() -> buscar(stage.getScene().getRoot(), "1", String.valueOf(PAN)).fire());
            Fx.call(() -> {
                ((Button) PosDePrueba.conTexto(precios.getScene().getRoot(), "2.75")).fire();
                return null;
            });
            assertEquals("2.75", Fx.call(() -> bc.getGrid().getLbl_numsubtotal().getText()), "the line at price 2");
        } finally {
            pan.setPreciosComoModificador(false);
            bc.posO.getJobcod().setNivelSeguridad(nivel);
            reiniciar_orden();
        }
    }

    @Test
    void unPluSinSubcategoriaSeMarcaSoloYComoModificador() throws Exception {
        entrar();
        try {
            pulsar("1", String.valueOf(SIN_SUBCATEGORIA));
            assertEquals(1, bc.posO.getDetalle().size(), "rung on its own");
            assertEquals("1.00", Fx.call(() -> bc.getGrid().getLbl_numsubtotal().getText()), "shown in the order");
            bc.EjecutandoModificador = true;
            pulsar("1", String.valueOf(SIN_SUBCATEGORIA));
            assertEquals(2, bc.posO.getDetalle().size(), "rung as a modifier of the line");
        } finally {
            bc.EjecutandoModificador = false;
            reiniciar_orden();
        }
    }

    @Test
    void unModificadorConPrecioEnSuBotonSeMarcaAunqueSeCierreLaListaDePrecios() throws Exception {
        entrar();
        pulsar("1", String.valueOf(CAFE));
        dratenix.Plus pan = bc.posO.getCursores().GetPlu(PAN);
        ScreenDisignerButton boton = Fx.call(() -> buscar(stage.getScene().getRoot(), "1", String.valueOf(PAN)));
        String precio = boton.getPrecio();
        try {
            pan.setPreciosComoModificador(true);
            boton.setPrecio("1.00");
            bc.EjecutandoModificador = true;
            // the button rings through RunPlu, which offers the item's prices; the window is closed with none chosen
            Stage precios = PosDePrueba.abriendo(boton::fire);
            Fx.call(() -> {
                precios.close();
                return null;
            });
            assertEquals(2, (int) Fx.call(() -> bc.posO.getDetalle().size()), "rung as a modifier of the line");
        } finally {
            pan.setPreciosComoModificador(false);
            boton.setPrecio(precio);
            bc.EjecutandoModificador = false;
            reiniciar_orden();
        }
    }

    @Test
    void alQuitarLaVentaExentaUnaLineaPesadaVuelveAlTotalDeSuPeso() throws Exception {
        entrar();
        pulsar("1", String.valueOf(CAFE));
        try {
            Fx.call(() -> {
                try {
                    // 2.5 weighed at 1.50, as PosO totals a weighed line
                    bc.posO.getDetalle().get(0).setPeso(2.5);
                    bc.posO.getDetalle().get(0).setTotal(3.75);
                    bc.funciones.funcion99_Venta_Exenta("0"); // exempt sale on
                    bc.funciones.funcion99_Venta_Exenta("0"); // and off again
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return null;
            });
            assertEquals(3.75, bc.posO.getDetalle().get(0).getTotal(), 0.001, "2.5 at 1.50");
        } finally {
            reiniciar_orden();
        }
    }

    @Test
    void unaFuncionConElNivelPropioOlvidaAQuienAutorizoAntes() throws Exception {
        entrar();
        Fx.call(() -> {
            try {
                bc.posO.setUsuarioAutoriza(new Usuarios()); // another user authorized an earlier action
                bc.funciones.funcion99_Venta_Exenta("0"); // exempt sale on, on the user's own level
                bc.funciones.funcion99_Venta_Exenta("0");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return null;
        });
        assertNull(bc.posO.getUsuarioAutoriza(), "no authorizer named");
    }

    @Test
    void unaContrasenaIncorrectaNoEntra() throws Exception {
        salir();
        for (String d : new String[]{"4", "3", "2", "1"}) {
            pulsar("9", d);
        }
        List<Window> antes = Fx.call(() -> new ArrayList<>(Window.getWindows()));
        // the refusal is a modal message (showAndWait), so the button is pressed without waiting
        Platform.runLater(() -> buscar(stage.getScene().getRoot(), "3", "26").fire());
        Stage mensaje = null;
        for (int i = 0; i < 200 && mensaje == null; i++) {
            Thread.sleep(100);
            mensaje = Fx.call(() -> (Stage) Window.getWindows().stream().filter(w -> !antes.contains(w) && w.isShowing()).findFirst().orElse(null));
        }
        assertNotNull(mensaje, "a message is shown");
        Stage m = mensaje;
        assertEquals("Usuario incorrecto", Fx.call(() -> ((Label) m.getScene().lookup("#lbl_mensjaje")).getText()));
        Fx.call(() -> {
            ((Button) m.getScene().lookup("#btn_si")).fire();
            return null;
        });
        assertTrue(Fx.call(bc::isLogin), "nobody is signed in");
        assertEquals(LOGIN, (int) bc.posO.getScreen().getId(), "the login screen stays");
        assertEquals("", Fx.call(() -> bc.lbl_input.getText()), "the input is cleared");
    }

    /** Signs in on the login screen: 1 2 3 4 and the sign-in button. */
    private static void entrar() throws Exception {
        salir();
        for (String d : new String[]{"1", "2", "3", "4"}) {
            pulsar("9", d);
        }
        assertEquals("****", Fx.call(() -> bc.lbl_input.getText()), "the password shows masked");
        pulsar("3", "26");
        assertTrue(!Fx.call(bc::isLogin), "signed in");
    }

    /** Starts the order again, so that the lines a test rang don't stay for the next one. */
    private static void reiniciar_orden() throws Exception {
        Fx.call(() -> {
            try {
                bc.posO.reiniciando_orden();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return null;
        });
    }

    private static void salir() throws Exception {
        Fx.call(() -> {
            try {
                if (!bc.isLogin()) {
                    bc.Hacer_logout();
                }
                return null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Fires the shown button of that type and id, as a touch does. */
    private static void pulsar(String tipo, String id) throws Exception {
        Fx.call(() -> {
            ScreenDisignerButton btn = buscar(stage.getScene().getRoot(), tipo, id);
            assertNotNull(btn, "no button " + tipo + "/" + id + " on screen " + bc.posO.getScreen().getId());
            btn.fire();
            return null;
        });
    }

    private static ScreenDisignerButton buscar(Parent padre, String tipo, String id) {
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

    private static long ultima_venta() throws Exception {
        return Long.parseLong(consulta("select ifnull(max(id), 0) from venta_encabezado where terminal=?", 1).get(0)[0]);
    }

    private static List<String[]> consulta(String sql, Object... valores) throws Exception {
        conexionVentasDiarias con = new conexionVentasDiarias();
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql.replace("from ", "from ventasdiarias."))) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ResultSet rs = ps.executeQuery();
            List<String[]> filas = new ArrayList<>();
            while (rs.next()) {
                String[] r = new String[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < r.length; i++) {
                    r[i] = rs.getString(i + 1);
                }
                filas.add(r);
            }
            return filas;
        } finally {
            con.desconectar();
        }
    }

    private static void boton(Connection c, int pantalla, String nombre, String tipo, String id, int x) throws Exception {
        ejecutar(c, "insert into silverpos.screens_botones (nombre, id_tipo, tipo, caption, layout_x, layout_y, fitwidth, fitheigth, indice, id_screen) values (?, ?, ?, 1, ?, '300', '70', '60', ?, ?)",
                nombre, id, tipo, String.valueOf(x), x, pantalla);
    }

    private static void ejecutar(Connection c, String sql, Object... valores) throws Exception {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
        }
    }

    private static String[] fila(Connection c, String sql) throws Exception {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            ResultSet rs = ps.executeQuery();
            rs.next();
            String[] r = new String[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < r.length; i++) {
                r[i] = rs.getString(i + 1);
            }
            return r;
        }
    }
}
