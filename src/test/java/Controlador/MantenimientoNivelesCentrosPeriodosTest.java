/*
 * Checks three configuration screens against their tables: price levels with day hours, cost
 * centre and order types; cost centres renamed; and meal periods created with a time range per
 * day. insertar seeds cost centre ID and price level ID. borrar removes both, and any meal period
 * named PERIODO, because a new period gets an id the test does not choose. Each test opens its
 * screen, picks or creates a row, edits it inside p.fx and saves. It then compares the row read
 * with fila against a pipe-joined expected string.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jfoenix.controls.JFXTimePicker;

import dratenix.CentroCosto;
import dratenix.MealPeriodSetup;
import dratenix.PriceLevel;

import java.time.LocalTime;

import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain price levels, cost centres and meal periods: config_items opens
 * mantenimiento_nivel_precio, mantenimiento_centrocostos and mantenimiento_periodos_comida; a row
 * picked in the table is edited in the form and saved (price_level, centro_costo,
 * meal_period_setup). The test's rows are 7700; a meal period it creates is removed after.
 */
class MantenimientoNivelesCentrosPeriodosTest {

    private static final int ID = 7700;
    private static final String PERIODO = "Periodo de prueba 7700";

    @BeforeEach
    void insertar() throws Exception {
        // The cost centre is seeded so that the picker in the price-level test can find it by ID.
        ejecutar("insert into silverpos.centro_costo (id, nombre) values (?, 'Barra de prueba')", ID);
        // centro_costo starts as '0', so the later assertion shows that the picker set it to ID.
        ejecutar("insert into silverpos.price_level (id, nombre, centro_costo, KeyCode, nivelseguridad) values (?, 'Nivel de prueba', '0', '', 0)", ID);
    }

    @AfterEach
    void borrar() throws Exception {
        ejecutar("delete from silverpos.price_level where id=?", ID);
        ejecutar("delete from silverpos.centro_costo where id=?", ID);
        // Meal periods are matched by name because their ids come from the table.
        ejecutar("delete from silverpos.meal_period_setup where nombre=?", PERIODO);
    }

    @Test
    void unNivelDePrecioSeGuardaConSuHorarioYSuCentroDeCosto() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_nivel_precio")) {
            p.<PriceLevel>elegir_fila("tabla", n -> n.getId() == ID);
            assertEquals("Nivel de prueba", p.fx(() -> p.<TextField>campo("txt_nombre").getText()), "the row loads into the form");
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Hora feliz");
                p.<JFXTimePicker>campo("time_lunes_desde").setValue(LocalTime.of(17, 0));
                p.<JFXTimePicker>campo("time_lunes_hasta").setValue(LocalTime.of(19, 30));
                p.<CheckBox>campo("chk_tipoorden1").setSelected(true);
                // The security level is not a number; the assertion expects it stored as 0.
                p.<TextField>campo("txt_securitylevel").setText("x");
                return null;
            });
            // the cost centre is picked in the code/name picker
            p.pulsar_sin_esperar("btn_buscarCentroCostos");
            p.elegir_en_buscador(String.valueOf(ID));
            assertEquals("Barra de prueba", p.fx(() -> p.<TextField>campo("txt_centrocostos").getText()));
            p.pulsar("btn_actualizar");
            // Trace: only Monday's hours were set, so Tuesday's start and Sunday's end come back
            // as 00:01. type_order1 is 1 from the checkbox, type_order2 is 0, nivelseguridad is 0
            // from "x", and start_date is 2000-01-01 because none was given.
            assertEquals("Hora feliz|17:00|19:30|00:01|00:01|" + ID + "|1|0|0|2000-01-01",
                    fila("select nombre, lunes_hora_inicio, lunes_hora_fin, martes_hora_inicio, domingo_hora_fin, centro_costo, type_order1, type_order2,"
                            + " nivelseguridad, start_date from silverpos.price_level where id=?", ID),
                    "name, Monday's hours, empty hours as 00:01, cost centre, order types, a security level that is no number as 0, no start date as 2000-01-01");
            // LocalTime.of(17, 0) prints as 17:00, so both values show the saved row on screen
            // again.
            assertEquals("Barra de prueba|17:00", p.fx(() -> p.<TextField>campo("txt_centrocostos").getText() + "|"
                    + p.<JFXTimePicker>campo("time_lunes_desde").getValue()), "the saved row is shown again");
        }
    }

    @Test
    void unNivelDePrecioMarcadoActivoNoSeGuardaDeshabilitado() throws Exception {
        // disabled=1 is the inverse of the active box, so the level should load unticked.
        ejecutar("update silverpos.price_level set disabled=1 where id=?", ID);
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_nivel_precio")) {
            p.<PriceLevel>elegir_fila("tabla", n -> n.getId() == ID);
            assertEquals(false, p.fx(() -> p.<CheckBox>campo("chk_activo").isSelected()), "a disabled level loads as not active");
            p.fx(() -> {
                p.<CheckBox>campo("chk_activo").setSelected(true);
                return null;
            });
            p.pulsar("btn_actualizar");
            // Ticking active stores disabled as 0.
            assertEquals("0", fila("select disabled from silverpos.price_level where id=?", ID), "the active level is stored as not disabled");
        }
    }

    @Test
    void unCentroDeCostoElegidoSeRenombra() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_centrocostos")) {
            p.<CentroCosto>elegir_fila("tabla", c -> c.getId() == ID);
            // txt_id is checked to show that the picked row loaded before it is renamed.
            assertEquals(String.valueOf(ID), p.fx(() -> p.<TextField>campo("txt_id").getText()));
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Cocina");
                return null;
            });
            p.pulsar("btn_guardar");
            assertEquals("Cocina", fila("select nombre from silverpos.centro_costo where id=?", ID));
        }
    }

    @Test
    void unPeriodoDeComidaNuevoSeCreaConSusHorasPorDia() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_periodos_comida")) {
            p.pulsar("btn_nuevo");
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText(PERIODO);
                p.<TextField>campo("txt_lunes").setText("06:00-10:30");
                p.<TextField>campo("txt_sabado").setText("07:00-11:00");
                return null;
            });
            p.pulsar("btn_guardar");
            // The id is read back from the form after the save, because the table assigns it.
            String id = p.fx(() -> p.<TextField>campo("txt_id").getText());
            // Trace: domingo and martes were never typed and come back empty; lunes and sabado
            // hold the typed ranges.
            assertEquals(id + "||06:00-10:30||07:00-11:00", fila("select id, domingo, lunes, martes, sabado from silverpos.meal_period_setup where nombre=?", PERIODO),
                    "the new period, shown with its id, and its hours per day");
            // After the save, the new period is the selected row of the table.
            assertEquals(PERIODO, p.fx(() -> p.<javafx.scene.control.TableView<MealPeriodSetup>>campo("tabla").getSelectionModel().getSelectedItem().getNombre()));
        }
    }

    @Test
    void unaHoraMalEscritaNoSeGuarda() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_periodos_comida")) {
            p.pulsar("btn_nuevo");
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText(PERIODO);
                // "6-10" lacks the HH:mm-HH:mm form of the ranges accepted in the previous test.
                p.<TextField>campo("txt_lunes").setText("6-10");
                return null;
            });
            p.pulsar("btn_guardar");
            assertNull(fila("select id from silverpos.meal_period_setup where nombre=?", PERIODO));
            // An empty txt_id shows that the form did not create a row.
            assertEquals("", p.fx(() -> p.<TextField>campo("txt_id").getText()), "nothing created");
        }
    }
}
