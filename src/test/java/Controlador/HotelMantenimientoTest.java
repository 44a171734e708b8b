/*
 * Drives the hotel's maintenance screens through the testsupport Pantalla helper, then reads the
 * saved rows back with Bd to check what each screen wrote. Fixed ids and codes built on 8100 mark
 * the rows the tests create, so limpiar can find and delete them by value both before and after
 * the run. preparar seeds an item and a room type that the rate test picks by id, while the room
 * test builds its own building, level and type through the screens. The last test bypasses the
 * screens and calls the equipment DAO on its own JPA manager.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDate;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Bd;
import testsupport.Pantalla;

/**
 * The hotel's master data as the back office opens it, against the test
 * database: a building with a level and a room type made from the rooms screen's links, a room in
 * them, a rate for the test's room type 8100 charged as the test's item 8100, and the policies and
 * confirmation template. Afterwards every row made here is removed and the policies put back.
 */
class HotelMantenimientoTest {

    /**
     * PLU becomes the id of the seeded item and TIPO the id of the seeded room type; both equal
     * 8100 but are used in different columns.
     */
    static final int PLU = 8100, TIPO = 8100;

    @BeforeAll
    static void preparar() throws Exception {
        // Removes leftovers from an interrupted earlier run first, because the inserts below use
        // fixed ids that would otherwise collide.
        limpiar();
        // The night item the rate test picks in its search window by id; its name 'Noche 8100' is
        // what the rate screen later shows in txt_plu.
        Bd.ejecutar("insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, activo, unidad_medida_id,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Noche 8100', 'Noche 8100', 1, 45.5, 1, 1,"
                + " '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", PLU);
        // Room type X8100 with id TIPO, which the rate test selects by id; the room test makes its
        // own type T8100 instead, so both codes are deleted in limpiar.
        Bd.ejecutar("insert into silverpos.habitaciones_tipo (id, codigo, nombre, capacidad, capacidad_maxima) values (?, 'X8100', 'Suite 8100', 2, 3)", TIPO);
    }

    /**
     * Also runs first from preparar. Rows are deleted before the rows they point to: rates and
     * rooms before types and levels, and levels before buildings, matching the links the room
     * test's join follows.
     */
    @AfterAll
    static void limpiar() throws Exception {
        Bd.ejecutar("delete from silverpos.hotel_tarifas where nombre='Tarifa 8100'");
        Bd.ejecutar("delete from silverpos.habitaciones where numero='8100'");
        Bd.ejecutar("delete from silverpos.habitaciones_tipo where codigo in ('T8100', 'X8100')");
        Bd.ejecutar("delete from silverpos.edificios_niveles where codigo='N8100'");
        Bd.ejecutar("delete from silverpos.edificios where codigo='E8100'");
        Bd.ejecutar("delete from silverpos.plus where id=?", PLU);
        // Clears the equipment row of the last test by its marker quantity, in case that test
        // stopped before its own delete.
        Bd.ejecutar("delete from silverpos.habitaciones_equipamiento where cantidad='8100'");
        Bd.vaciar_cache();
    }

    @Test
    void unaHabitacionNuevaEnUnEdificioNivelYTipoCreadosDesdeSusEnlaces() throws Exception {
        Pantalla<hotel_crear_habitaciones> p = Pantalla.abrir("hotel_crear_habitaciones", null);
        try {
            // Clicking the building label opens a second window, which the handler fills and which
            // is left through btn_salir. The building must be saved before the level, because the
            // level's combo only offers saved buildings; orElseThrow fails the test otherwise.
            Pantalla.responder(() -> p.clic("lbl_edificio"), "btn_salir", e -> {
                ((Button) e.lookup("#btn_nuevo")).fire();
                ((TextField) e.lookup("#txt_codigo")).setText("E8100");
                ((TextField) e.lookup("#txt_nombre")).setText("Edificio 8100");
                ((Button) e.lookup("#btn_guardar")).fire();
                ((Button) e.lookup("#btn_nuevos")).fire();
                ((TextField) e.lookup("#txt_codigosub")).setText("N8100");
                ((TextField) e.lookup("#txt_nombresub")).setText("Nivel 8100");
                ComboBox<dratenix.Edificios> edificio = (ComboBox<dratenix.Edificios>) e.lookup("#cmb_categoria");
                edificio.getSelectionModel().select(edificio.getItems().stream().filter(b -> "E8100".equals(b.getCodigo())).findFirst().orElseThrow());
                ((Button) e.lookup("#btn_guardars")).fire();
            });
            // A new room type T8100 with capacity 2, made from the type label's window in the same
            // way.
            Pantalla.responder(() -> p.clic("lbl_tipo"), "btn_salir", e -> {
                ((Button) e.lookup("#btn_nuevo")).fire();
                ((TextField) e.lookup("#txt_codigo")).setText("T8100");
                ((TextField) e.lookup("#txt_nombre")).setText("Doble 8100");
                ((TextField) e.lookup("#txt_capacidad")).setText("2");
                ((Button) e.lookup("#btn_guardar")).fire();
            });
            // The form is put into new-record mode before its fields are filled.
            p.pulsar("btn_nuevo");
            // Each combo is searched by code, so the test fails here unless the rooms screen
            // offers the building, level and type just created from its links.
            p.hacer(x -> {
                ComboBox<dratenix.Edificios> edificio = x.nodo("cmb_edificio");
                edificio.getSelectionModel().select(edificio.getItems().stream().filter(b -> "E8100".equals(b.getCodigo())).findFirst().orElseThrow());
                ComboBox<dratenix.EdificiosNiveles> nivel = x.nodo("cmb_nivel");
                nivel.getSelectionModel().select(nivel.getItems().stream().filter(n -> "N8100".equals(n.getCodigo())).findFirst().orElseThrow());
                ComboBox<dratenix.HabitacionesTipo> tipo = x.nodo("cmb_tipo");
                tipo.getSelectionModel().select(tipo.getItems().stream().filter(t -> "T8100".equals(t.getCodigo())).findFirst().orElseThrow());
                x.<TextField>nodo("txt_numero").setText("8100");
                x.<TextField>nodo("txt_numcamas").setText("2");
            });
            p.pulsar("btn_guardar");
        } finally {
            p.cerrar();
        }
        // Joins the room to its level, building and type, so the check covers every link the
        // screen stored and not just the room row.
        List<String[]> h = Bd.consulta("select e.nombre, n.nombre, t.nombre, t.capacidad, h.numero_camas, h.activa from silverpos.habitaciones h"
                + " inner join silverpos.edificios_niveles n on n.id=h.habitaciones_nivel_id inner join silverpos.edificios e on e.id=n.edificio_id"
                + " inner join silverpos.habitaciones_tipo t on t.id=h.habitaciones_tipo_id where h.numero='8100'");
        assertEquals(1, h.size(), "the room");
        // Traced: 'Edificio 8100', 'Nivel 8100', 'Doble 8100', type capacity 2, beds 2, and activa
        // 1 even though the test never sets it, so a new room is saved as active.
        assertEquals("Edificio 8100|Nivel 8100|Doble 8100|2|2|1", String.join("|", h.get(0)));
    }

    @Test
    void unaTarifaNuevaGuardaSuPeriodoPrecioTipoYServicio() throws Exception {
        // The period runs from today to 30 days later; both dates are compared as ISO strings with
        // the stored columns.
        LocalDate desde = LocalDate.now(), hasta = desde.plusDays(30);
        Pantalla<Hotel_crear_tarifas> p = Pantalla.abrir("hotel_crear_tarifas", null);
        try {
            p.pulsar("btn_nuevo");
            p.hacer(x -> {
                x.<TextField>nodo("txt_nombre").setText("Tarifa 8100");
                x.<DatePicker>nodo("fecha_desde").setValue(desde);
                x.<DatePicker>nodo("fecha_hasta").setValue(hasta);
                // Choosing the per-room price is what the assertion reads back as
                // precio_x_habitacion = 1.
                x.<RadioButton>nodo("rad_precioHabitacion").setSelected(true);
                x.<javafx.scene.control.CheckBox>nodo("chk_activo").setSelected(true);
                ComboBox<dratenix.HabitacionesTipo> tipo = x.nodo("cmb_tipoHabitacion");
                // Picked by id rather than by code, so this is the seeded type X8100.
                tipo.getSelectionModel().select(tipo.getItems().stream().filter(t -> t.getId() == TIPO).findFirst().orElseThrow());
                // The price is stored exactly as typed: the check expects '45.50', not the item's
                // 45.5.
                x.<TextField>nodo("txt_precio").setText("45.50");
            });
            // the item charged for the night, picked in the search window
            Pantalla.responder(() -> p.<Button>nodo("btn_buscarservicio").fire(), "cmdok", e -> Pantalla.elegir(e, String.valueOf(PLU)));
            // After the search window closes, the field holds the item's name, while the row
            // stores its id.
            assertEquals("Noche 8100", p.en(x -> x.<TextField>nodo("txt_plu").getText()));
            p.pulsar("btn_guardar");
        } finally {
            p.cerrar();
        }
        List<String[]> t = Bd.consulta("select fecha_inicio, fecha_fin, activo, precio_x_habitacion, id_tipohabitacion, precio, id_servicio"
                + " from silverpos.hotel_tarifas where nombre='Tarifa 8100'");
        assertEquals(1, t.size(), "the rate");
        // Expected order: start, end, active 1, per-room 1, type 8100, price 45.50, item 8100.
        assertEquals(String.join("|", desde.toString(), hasta.toString(), "1", "1", String.valueOf(TIPO), "45.50", String.valueOf(PLU)), String.join("|", t.get(0)));
    }

    @Test
    void lasPoliticasYLaPlantillaDeConfirmacionSeGuardanEnElAcuerdo() throws Exception {
        // Keeps row 1 of hotel_acuerdo so the finally block can put the policies back whatever the
        // test changes.
        java.util.Map<String, Object> acuerdo = Bd.fila("silverpos.hotel_acuerdo", 1);
        try {
            Pantalla<hotel_acuerdo> p = Pantalla.abrir("hotel_acuerdo", null);
            p.hacer(x -> {
                x.<javafx.scene.control.TextArea>nodo("txt_acuerdos").setText("Salida a las 12, no se admiten mascotas");
                x.<TextField>nodo("txt_politicas").setText("Politicas del hotel");
                // The single quotes check that quoting characters reach the stored column
                // unchanged.
                x.<TextField>nodo("txt_pie").setText("Gracias por su visita, 'bienvenido'");
            });
            p.pulsar("btn_acuerdos");
            // Saving also closes the window, so this check runs only after the save has been done.
            assertEquals(false, p.en(x -> x.stage.isShowing()), "saving closes the window");
            // The text area is stored in politica, the policies field in titulo and the footer in
            // mensaje_pie.
            assertEquals("Salida a las 12, no se admiten mascotas|Politicas del hotel|Gracias por su visita, 'bienvenido'",
                    String.join("|", Bd.consulta("select politica, titulo, mensaje_pie from silverpos.hotel_acuerdo where id=1").get(0)));

            Pantalla<hotel_mantenimiento_html_confirmacion_reservacion> h = Pantalla.abrir("hotel_mantenimiento_html_confirmacion_reservacion", null);
            h.hacer(x -> x.<javafx.scene.web.HTMLEditor>nodo("htmleditor").setHtmlText("<html><body><p>Su reservacion 8100 esta confirmada</p></body></html>"));
            // The accept button asks for confirmation, answered with btn_si before the template is
            // saved.
            Pantalla.responder(() -> h.<Button>nodo("btn_aceptar").fire(), "btn_si");
            // Only containment is checked, so the assertion is not tied to how the editor
            // serializes the HTML around the text.
            assertEquals(true, Bd.valor("select htmlconfirmacionreservacion from silverpos.hotel_acuerdo where id=1").contains("Su reservacion 8100 esta confirmada"));
        } finally {
            // Restores the saved row even when an assertion above fails.
            Bd.restaurar("silverpos.hotel_acuerdo", acuerdo);
        }
    }

    @Test
    void unEquipamientoQueNoSeBorraNoDejaLaTransaccionAbierta() throws Exception {
        // The quantity '8100' only marks the row so limpiar and this test can find it; both link
        // ids are 0.
        Bd.ejecutar("insert into silverpos.habitaciones_equipamiento (cantidad, equipamiento_id, habitaciones_id) values ('8100', 0, 0)");
        // The highest id with that marker is the row just inserted.
        int id = Integer.parseInt(Bd.valor("select max(id) from silverpos.habitaciones_equipamiento where cantidad='8100'"));
        // A manager of its own on the SilverposFXPU unit, so its transaction state can be
        // inspected after the DAO call.
        javax.persistence.EntityManagerFactory f = javax.persistence.Persistence.createEntityManagerFactory("SilverposFXPU",
                mysql.SQL.parametros_conexion_silverpos());
        javax.persistence.EntityManager m = f.createEntityManager();
        try {
            DAO.HabitacionesEquipamientoDao dao = new DAO.HabitacionesEquipamientoDao(m);
            // the row as built outside this manager (detached): remove refuses it
            assertThrows(IllegalArgumentException.class, () -> dao.Delete(new dratenix.HabitacionesEquipamiento(id)));
            // The DAO must end the transaction it began when remove fails, or the manager would be
            // left with one still active.
            assertFalse(m.getTransaction().isActive(), "the failed delete leaves no transaction open on the manager");
        } finally {
            // The manager is closed before its factory, and only then is the marker row deleted
            // with plain SQL.
            m.close();
            f.close();
            Bd.ejecutar("delete from silverpos.habitaciones_equipamiento where id=?", id);
        }
    }
}
