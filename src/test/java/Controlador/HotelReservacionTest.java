/*
 * Walks one reservation through the front desk screens in a fixed order, with each test building
 * on what the earlier ones left in the database. preparar seeds a full chain under id 8200: item,
 * building, level, type, room numbered '82' and a rate valid from yesterday to 30 days ahead. The
 * first test saves the reservation and keeps its id in the static field reservacion, which the
 * board, arrivals and companion tests read. The maintenance test adds a second booking of the same
 * room, and limpiar deletes every booking found on that room, along with its detail rows.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.HabitacionPlaning;
import clases.usuario;

import java.awt.Frame;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import testsupport.Bd;
import testsupport.Fx;
import testsupport.Pantalla;
import testsupport.PosPrueba;

/**
 * The hotel's front desk against the test database: a reservation as the planning
 * board opens it, for room number 82 (id, building, level and type 8200) at the rate 8200 charged
 * as item 8200, for seed customer 1 and a companion from today to tomorrow, checked in; then the
 * board, today's arrivals, a maintenance block of the room, the police report of today's stays and
 * the board's invoices register. The tests run in that order on the one
 * reservation; afterwards the reservations of the room and the test's rows are removed.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HotelReservacionTest {

    /**
     * Used as the id of the item, building, level, type, room and rate alike; only the room's
     * number differs, '82', which the maintenance window is given.
     */
    static final int ID = 8200;

    @BeforeAll
    static void preparar() throws Exception {
        // Clears rows left by an earlier interrupted run, since every insert below uses the fixed
        // id.
        limpiar();
        Bd.ejecutar("insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, activo, unidad_medida_id,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Noche 8200', 'Noche 8200', 1, 50, 1, 1,"
                + " '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", ID);
        Bd.ejecutar("insert into silverpos.edificios (id, codigo, nombre) values (?, 'E8200', 'Edificio 8200')", ID);
        Bd.ejecutar("insert into silverpos.edificios_niveles (id, codigo, nombre, edificio_id) values (?, 'N8200', 'Nivel 8200', ?)", ID, ID);
        Bd.ejecutar("insert into silverpos.habitaciones_tipo (id, codigo, nombre, capacidad, capacidad_maxima) values (?, 'T8200', 'Doble 8200', 2, 3)", ID);
        // The room points at level and type 8200, the rate at type and item 8200, so the
        // reservation form can offer this room under this rate.
        Bd.ejecutar("insert into silverpos.habitaciones (id, numero, numero_camas, activa, habitaciones_nivel_id, habitaciones_tipo_id) values (?, '82', '2', 1, ?, ?)", ID, ID, ID);
        // the discounts and supplements at 0, as the rates screen saves them when left empty
        Bd.ejecutar("insert into silverpos.hotel_tarifas (id, nombre, fecha_inicio, fecha_fin, activo, id_servicio, precio, precio_x_habitacion, id_tipohabitacion,"
                + " desc_primer_nino, desc_mas_ninos, desc_jubilado, desc_huesped_adiccional, desc_larga_estancia, desc_larga_estancia_mayor_a,"
                + " sup_uso_reducido, sup_corta_estancia, sup_corta_estancia_mayor_a, sup_fin_semana)"
                + " values (?, 'Tarifa 8200', ?, ?, 1, ?, '50', 1, ?, '0.00', '0.00', '0.00', '0.00', '0.00', '0', '0', '0', '0', '0')",
                ID, LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(30).toString(), ID, ID);
    }

    @AfterAll
    static void limpiar() throws Exception {
        // Each booking with a night on the room, including the maintenance block from test 4, is
        // removed detail tables first (services, companions, advances, nights) and header last.
        for (String[] r : Bd.consulta("select distinct id_enca_reservacion from silverpos_hist.hotel_deta_habitaciones where id_num_habitacion=?", ID)) {
            Bd.ejecutar("delete from silverpos_hist.hotel_deta_servicios where id_enca_reservacion=?", r[0]);
            Bd.ejecutar("delete from silverpos_hist.hotel_deta_acompanantes where id_enca=?", r[0]);
            Bd.ejecutar("delete from silverpos_hist.hotel_deta_anticipos where id_enca=?", r[0]);
            Bd.ejecutar("delete from silverpos_hist.hotel_deta_habitaciones where id_enca_reservacion=?", r[0]);
            Bd.ejecutar("delete from silverpos_hist.hotel_enca_reservaciones where id=?", r[0]);
        }
        Bd.ejecutar("delete from silverpos.hotel_tarifas where id=?", ID);
        Bd.ejecutar("delete from silverpos.habitaciones where id=?", ID);
        Bd.ejecutar("delete from silverpos.habitaciones_tipo where id=?", ID);
        Bd.ejecutar("delete from silverpos.edificios_niveles where id=?", ID);
        Bd.ejecutar("delete from silverpos.edificios where id=?", ID);
        Bd.ejecutar("delete from silverpos.plus where id=?", ID);
        Bd.vaciar_cache();
    }

    /** The reservation form as the board's "new reservation" opens it for seed user 1. */
    static Pantalla<hotel_crear_reservacion> reservacion(String id) throws Exception {
        // The init step runs with the controller: it hands the form the seed user, and with an id
        // it also loads that reservation, as a list does when it reopens one.
        return Pantalla.abrir("hotel_crear_reservacion", (hotel_crear_reservacion bc) -> {
            usuario u = new usuario();
            u.setId(1);
            u.setName("Administrador Sistema");
            bc.recibir_parametros(null, u);
            if (id != null) {
                bc.cargar_reservacion(id);
            }
        });
    }

    static String reservacion;

    @Test
    @Order(1)
    void unaReservacionConHabitacionYClienteSeGuardaYHaceCheckIn() throws Exception {
        Pantalla<hotel_crear_reservacion> p = reservacion(null);
        // the customer, picked in the search window
        Pantalla.responder(() -> p.<Button>nodo("btn_buscarcliente").fire(), "cmdok", e -> Pantalla.elegir(e, "1"));
        // the rate among those that cover the stay, then the room for the night, clicked on the
        // grid of the rate's room type
        Pantalla.responder(() -> p.<Button>nodo("btn_agregar_habitacion").fire(),
                new Pantalla.Paso("cmdok", e -> Pantalla.elegir(e, String.valueOf(ID))),
                new Pantalla.Paso("btn_aceptar", e -> {
                    TableView<HabitacionPlaning> grid = (TableView<HabitacionPlaning>) e.lookup("#tabla_planing");
                    grid.getItems().stream().filter(h -> h.getHabitacion().getId() == ID).findFirst()
                            .orElseThrow(() -> new AssertionError("room 8200 is not offered")).getBtn1().fire();
                }));
        // One row in the rooms table, for a stay of today to tomorrow.
        assertEquals(1, (int) p.en(x -> x.<TableView<?>>nodo("table_habitaciones").getItems().size()), "one night of room 8200");
        // a companion, typed in its window
        Stage acompanante = PosPrueba.esperarVentana(() -> p.<Button>nodo("btn_agregaracompanate").fire(), "#txt_nombre");
        Fx.call(() -> {
            ((TextField) acompanante.getScene().lookup("#txt_numdoc")).setText("D8200");
            ((TextField) acompanante.getScene().lookup("#txt_nombre")).setText("Acompanante 8200");
            ((Button) acompanante.getScene().lookup("#btn_aceptar")).fire();
            return null;
        });
        // Saving asks for confirmation, answered with btn_si; responder returns the text of the
        // notice that follows, which must mention 'almacenado'.
        String aviso = Pantalla.responder(() -> p.<Button>nodo("btn_guardar").fire(), "btn_si");
        assertTrue(aviso.contains("almacenado"), aviso);
        assertTrue((boolean) p.en(x -> !x.stage.isShowing()), "the form closes");

        String hoy = LocalDate.now().toString(), manana = LocalDate.now().plusDays(1).toString();
        List<String[]> r = Bd.consulta("select E.id, E.fecha_check_in, E.fecha_check_out, E.id_tarifa, E.cliente_id, E.cliente_facturacion_id, E.check_in, D.fecha, D.dia_checkout"
                + " from silverpos_hist.hotel_enca_reservaciones E inner join silverpos_hist.hotel_deta_habitaciones D on D.id_enca_reservacion=E.id"
                + " where D.id_num_habitacion=? order by D.fecha", ID);
        // Two nights are stored for a one-night stay: today's, and tomorrow's marked as the
        // check-out day.
        assertEquals(2, r.size(), "the reservation with the room's night and its check-out day");
        // Columns 1 to 8 of the first row, traced: check-in today, check-out tomorrow, rate 8200,
        // customer 1, billing customer 1, check_in 0 before the guest arrives, night today,
        // dia_checkout 0.
        assertEquals(String.join("|", hoy, manana, "8200", "1", "1", "0", hoy, "0"), String.join("|", List.of(r.get(0)).subList(1, 9)));
        // The second row is tomorrow with dia_checkout 1.
        assertEquals(manana + "|1", r.get(1)[7] + "|" + r.get(1)[8]);
        String id = r.get(0)[0];
        reservacion = id;
        List<String[]> cargos = Bd.consulta("select id_servicio, servicio, cantidad, habitacion from silverpos_hist.hotel_deta_servicios where id_enca_reservacion=?", id);
        // The quantity may come back as '1.0', so '.0' is stripped before comparing; one charge of
        // item 8200 for room 1 is expected.
        assertEquals(List.of("8200|Noche 8200|1|1"), cargos.stream().map(c -> String.join("|", c[0], c[1], c[2].replace(".0", ""), c[3])).toList(),
                "the night charged as the rate's item");

        // opened again from a list, the guest checks in
        Pantalla<hotel_crear_reservacion> q = reservacion(id);
        try {
            // The check-in button is only checked on the reopened reservation, where it must be
            // visible before it is pressed.
            assertTrue((boolean) q.en(x -> x.nodo("btn_checkion").isVisible()));
            Pantalla.responder(() -> q.<Button>nodo("btn_checkion").fire(), "btn_si");
        } finally {
            q.cerrar();
        }
        // Confirming check-in turns check_in from 0 to 1 in the header.
        assertEquals("1", Bd.valor("select check_in from silverpos_hist.hotel_enca_reservaciones where id=?", id));
    }

    /** The planning board as the back office opens it for seed user 1. */
    static Pantalla<Hotel_principal> tablero() throws Exception {
        // The board receives the user through recibecontrolador, not through the form's
        // recibir_parametros.
        return Pantalla.abrir("hotel_principal", (Hotel_principal bc) -> {
            usuario u = new usuario();
            u.setId(1);
            u.setName("Administrador Sistema");
            bc.recibecontrolador(u);
        });
    }

    @Test
    @Order(2)
    void elTableroMarcaLaHabitacionOcupadaHoy() throws Exception {
        Pantalla<Hotel_principal> p = tablero();
        try {
            int estado = p.en(x -> {
                TableView<HabitacionPlaning> grid = x.nodo("tabla_planing");
                HabitacionPlaning fila = grid.getItems().stream().filter(h -> h.getHabitacion().getId() == ID).findFirst()
                        .orElseThrow(() -> new AssertionError("room 8200 is not on the board"));
                try {
                    // Calls the row getter named after today's day of the month, for example
                    // getBtn17 on the 17th, to reach the cell for today.
                    clases.BtnPlaning hoy = (clases.BtnPlaning) HabitacionPlaning.class.getMethod("getBtn" + LocalDate.now().getDayOfMonth()).invoke(fila);
                    // The cell carries the reservation's id, the one the first test stored.
                    assertEquals(reservacion, hoy.getId(), "the cell leads to the reservation");
                    return hoy.getEstado();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
            assertEquals(11, estado, "checked in");
        } finally {
            p.cerrar();
        }
    }

    @Test
    @Order(3)
    void lasEntradasDeHoyListanLaReservacion() throws Exception {
        // Today's arrivals are matched by header id, since other arrivals may exist in the test
        // database.
        Pantalla<hotel_entradas_hoy> p = Pantalla.abrir("hotel_entradas_hoy", null);
        try {
            List<String> filas = p.en(x -> x.<TableView<hotel_entradas_hoy.HotelEntradasHoy>>nodo("tabla").getItems().stream()
                    .filter(e -> e.getId_enca() == Integer.parseInt(reservacion)).map(e -> e.getCliente() + "|" + e.getTarifa()).toList());
            // The row shows 'Cliente' in its customer column and the rate's name in the tarifa
            // column.
            assertEquals(List.of("Cliente|Tarifa 8200"), filas);
        } finally {
            p.cerrar();
        }
    }

    @Test
    @Order(4)
    void unBloqueoPorMantenimientoNoCabeSobreLaReservacion() throws Exception {
        Pantalla<hotel_habitaciones_mantenimiento> p = Pantalla.abrir("hotel_habitaciones_mantenimiento", null);
        // Two days ahead, past the reservation's check-out day, which is tomorrow.
        LocalDate desde = LocalDate.now().plusDays(2);
        try {
            // An array, because the handler lambda cannot assign local variables; it holds the
            // label text after each availability check.
            String[] avisos = new String[2];
            Pantalla.responder(() -> p.<Button>nodo("btn_agregar").fire(), "btn_salir", e -> {
                ((javafx.scene.control.TextField) e.lookup("#txt_numhabitacion")).setText("82");
                ((javafx.scene.control.TextField) e.lookup("#txt_descripcion")).setText("Pintura 8200");
                // today is taken by the reservation
                Pantalla.clic(e.lookup("#btn_ver_disponibilidad"));
                avisos[0] = ((javafx.scene.control.Label) e.lookup("#lbl_descripcion_habitacion")).getText();
                // While the dates clash, accept stays disabled, so a block over the reservation
                // cannot be saved.
                assertTrue(e.lookup("#btn_aceptar").isDisabled());
                // the day after its check-out is free
                ((javafx.scene.control.DatePicker) e.lookup("#pck_desde")).setValue(desde);
                ((javafx.scene.control.DatePicker) e.lookup("#pck_hasta")).setValue(desde.plusDays(1));
                Pantalla.clic(e.lookup("#btn_ver_disponibilidad"));
                avisos[1] = ((javafx.scene.control.Label) e.lookup("#lbl_descripcion_habitacion")).getText();
                ((Button) e.lookup("#btn_aceptar")).fire();
            });
            assertEquals("Esta habitación no está disponible para estas fechas", avisos[0]);
            // With free dates, the label shows the room's building and level instead of the
            // warning.
            assertEquals("Edificio 8200 | Nivel 8200", avisos[1]);
            assertEquals(List.of("Pintura 8200"), p.en(x -> x.<TableView<hotel_habitaciones_mantenimiento.HotelHabitacionesMantenimientoListado>>nodo("tabla")
                    .getItems().stream().filter(m -> "82".equals(m.getNum_habitacion())).map(m -> m.getObservacion()).toList()), "the block is listed");
        } finally {
            p.cerrar();
        }
        // The block is stored like a reservation with estado_de_reserva 'Mantenimiento'; this
        // query filters on that to leave the guest booking out.
        List<String[]> b = Bd.consulta("select E.estado_de_reserva, E.observacion, D.fecha, D.dia_checkout from silverpos_hist.hotel_enca_reservaciones E"
                + " inner join silverpos_hist.hotel_deta_habitaciones D on D.id_enca_reservacion=E.id where D.id_num_habitacion=? and E.estado_de_reserva='Mantenimiento' order by D.fecha", ID);
        // Same shape as a stay: the first day with dia_checkout 0 and the next day as check-out
        // with 1.
        assertEquals(List.of("Mantenimiento|Pintura 8200|" + desde + "|0", "Mantenimiento|Pintura 8200|" + desde.plusDays(1) + "|1"),
                b.stream().map(f -> String.join("|", f)).toList());
    }

    @Test
    @Order(5)
    void elReporteDePoliciaListaLosAcompanantesDelDia() throws Exception {
        Pantalla<hotel_estancias> p = Pantalla.abrir("hotel_estancias", null);
        try {
            p.hacer(x -> x.clic("btn_imprimir_policia"));
            // The report opens in a JasperViewer frame; the first visible one is taken.
            JasperViewer visor = (JasperViewer) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof JasperViewer && f.isVisible()).findFirst()
                    .orElseThrow(() -> new AssertionError("no report shown"));
            // The report is reached through the private fields viewer of JasperViewer and
            // viewerContext of JRViewer, which hold the printed document.
            Field viewer = JasperViewer.class.getDeclaredField("viewer"), contexto = JRViewer.class.getDeclaredField("viewerContext");
            viewer.setAccessible(true);
            contexto.setAccessible(true);
            // Collects the text of every text element on every page, so the check does not depend
            // on layout or page breaks.
            List<String> textos = ((JRViewerController) contexto.get(viewer.get(visor))).getJasperPrint().getPages().stream()
                    .flatMap(pagina -> pagina.getElements().stream()).filter(e -> e instanceof JRPrintText).map(e -> ((JRPrintText) e).getFullText()).toList();
            assertTrue(textos.contains("Acompanante 8200") && textos.contains("D8200"), "the companion of today's stay: " + textos);
        } finally {
            p.cerrar();
            // Disposes every report frame, not only the one found, so none stays open for later
            // tests.
            Arrays.stream(Frame.getFrames()).filter(f -> f instanceof JasperViewer).forEach(Frame::dispose);
        }
    }

    @Test
    @Order(6)
    void losReportesDelTableroAbrenElRegistroDeFacturas() throws Exception {
        Pantalla<Hotel_principal> p = tablero();
        try {
            // The Reportes button shows further buttons in the menu; Facturas is looked up only
            // after it is pressed.
            p.hacer(x -> boton(x, "Reportes").fire());
            // The test passes once a window with #txt_impuestos appears, and that window is then
            // closed.
            Stage registro = PosPrueba.esperarVentana(() -> boton(p, "Facturas").fire(), "#txt_impuestos");
            Fx.call(() -> {
                registro.close();
                return null;
            });
        } finally {
            p.cerrar();
        }
    }

    @Test
    @Order(7)
    void unAcompananteMasSeSumaAlDeLaReservacionCargada() throws Exception {
        Pantalla<hotel_crear_reservacion> q = reservacion(reservacion);
        try {
            // Loading the saved reservation brings back the companion added in the first test.
            assertEquals(1, (int) q.en(x -> x.<TableView<?>>nodo("tabla_acompanantes").getItems().size()), "the saved companion loads");
            Stage acompanante = PosPrueba.esperarVentana(() -> q.<Button>nodo("btn_agregaracompanate").fire(), "#txt_nombre");
            Fx.call(() -> {
                ((TextField) acompanante.getScene().lookup("#txt_numdoc")).setText("D8201");
                ((TextField) acompanante.getScene().lookup("#txt_nombre")).setText("Acompanante 8201");
                ((Button) acompanante.getScene().lookup("#btn_aceptar")).fire();
                return null;
            });
            // A new companion is added to the loaded list rather than replacing it: one loaded
            // plus one new makes 2.
            assertEquals(2, (int) q.en(x -> x.<TableView<?>>nodo("tabla_acompanantes").getItems().size()), "the loaded companion and the new one");
        } finally {
            q.cerrar();
        }
    }

    /** The button of the board's side menu with that text. */
    static Button boton(Pantalla<Hotel_principal> p, String texto) {
        // Searches the menu by the 'button' style class and takes the first exact text match,
        // failing the test if there is none.
        return (Button) p.<javafx.scene.layout.VBox>nodo("vbox").lookupAll(".button").stream().filter(b -> texto.equals(((Button) b).getText())).findFirst()
                .orElseThrow(() -> new AssertionError("no button " + texto + " in the menu"));
    }
}
