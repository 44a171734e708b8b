/*
 * Tests that run the Configuracion_resoluciones screen against the database through
 * PantallaBackoffice's helpers: ejecutar runs SQL with parameters, fila reads a query's row as one
 * "|"-joined string, and abrir opens the screen with the test's own resolution already loaded in
 * the form. Each case starts from the rows insertar seeds. Each case ends with borrar removing
 * every resolution from 7900 to 7999 and the 7900 document type, so rows a case inserts itself use
 * ids in that range. One case skips the screen and checks the Fiscal lookups a sale makes.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;

import clases.Fiscal;

import dranoVan.Resoluciones;

import java.util.stream.Collectors;

import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Fiscal set-up: Principal › Resoluciones opens Configuracion_resoluciones; a resolution
 * picked in the table is edited and saved into fiscal_el_salvador.resoluciones, and a modal
 * message says so. The test's resolution is 7900 (7901-7999 for those it adds), its document type 7900.
 */
class ConfiguracionResolucionesTest {

    private static final int ID = 7900;
    /**
     * Six columns in a fixed order, so expected strings read
     * number|terminal|counter_final|porcentaje_seguridad|serie|tipo_documento; the seeded row
     * gives R-1|1|1000|90|A|1.
     */
    private static final String LEER = "select numero, terminal, counter_final, porcentaje_seguridad, serie, tipo_documento from fiscal_el_salvador.resoluciones where id=?";

    @BeforeEach
    void insertar() throws Exception {
        ejecutar("insert into fiscal_el_salvador.documento_tipo (id, correlativo_actual, codigo, nombre) values (?, 0, '03', 'Credito fiscal prueba')", ID);
        // The seeded resolution has terminal 1, counters 1 to 1000, a 90 warning percentage and
        // tipo_documento 1, not the 7900 type inserted above; cases that need 7900 point it there
        // themselves.
        ejecutar("insert into fiscal_el_salvador.resoluciones (id, numero, fecha_autorizacion, fecha_inicio, fecha_vencimiento, serie, terminal,"
                + " counter_inicial, counter_final, counter_actual, serie_autorizacion, num_autorizacion, tipo_documento, porcentaje_seguridad, activo)"
                + " values (?, 'R-1', '2021-01-13', '2021-01-13', '2031-01-13', 'A', 1, '1', 1000, 1, 'SA', 'NA', 1, 90, 1)", ID);
    }

    @AfterEach
    void borrar() throws Exception {
        // Resolutions are deleted before the document type because one case stores 7900 as a
        // resolution's tipo_documento; the range also takes out the rows cases add at 7901 and up.
        ejecutar("delete from fiscal_el_salvador.resoluciones where id between ? and ?", ID, ID + 99);
        ejecutar("delete from fiscal_el_salvador.documento_tipo where id=?", ID);
    }

    private static PantallaBackoffice abrir() throws Exception {
        PantallaBackoffice p = PantallaBackoffice.abrir("Configuracion_resoluciones");
        // Picking the row is what fills the form; the check below makes every case start only once
        // the seeded R-1 is showing.
        p.<Resoluciones>elegir_fila("tabla", r -> r.getId() == ID);
        assertEquals("R-1", p.fx(() -> p.<TextField>campo("txt_num_resolucion").getText()), "the row loads into the form");
        return p;
    }

    @Test
    void unaResolucionSeGuardaConSusContadores() throws Exception {
        // A second resolution, of document type 1, so the list holds two of the test's rows; the
        // assertion on the table expects type 1's name to be Ticket.
        ejecutar("insert into fiscal_el_salvador.resoluciones (id, numero, serie, terminal, counter_final, tipo_documento, activo) values (?, 'R-T', 'T', 1, 100, 1, 1)", ID + 1);
        try (PantallaBackoffice p = abrir()) {
            p.fx(() -> {
                p.<TextField>campo("txt_num_resolucion").setText("R-7900");
                p.<TextField>campo("txt_terminal").setText("Caja 7");
                p.<TextField>campo("txt_contador_final").setText("5000");
                // Terminal and percentage are typed with non-digits; the expected row (7 and 95)
                // shows the save keeps only the number.
                p.<TextField>campo("txt_porcentaje_advertencia").setText("95 %");
                // the seed's second document type, Devolucion
                p.<TextField>campo("txt_tipo_doc_id").setText("2");
                return null;
            });
            // the save ends with a modal Swing message
            p.pulsar_sin_esperar("bnt_guardar");
            // The message is read before the row, so the database check comes only after the save
            // has reached its final message.
            assertEquals("Registro Guardado con Existo.", PantallaBackoffice.responder_swing());
            // Serie stays A because no field for it was touched; tipo_documento 2 comes from the
            // typed id.
            assertEquals("R-7900|7|5000|95|A|2", fila(LEER, ID), "number, the digits of the terminal, final counter, warning %, the chosen type");
            TableView<Resoluciones> tabla = p.campo("tabla");
            // Rows at or above 7900 in table order: 7900, now of type 2 (Devolucion), then 7901,
            // of type 1 (Ticket).
            assertEquals("Devolucion|Ticket", p.fx(() -> tabla.getItems().stream().filter(r -> r.getId() >= ID)
                    .map(r -> r.getTipoDocumento().getNombre()).collect(Collectors.joining("|"))), "the list shows each resolution with its type's name");
        }
    }

    @Test
    void sinNumeroDeResolucionNoSeGuarda() throws Exception {
        try (PantallaBackoffice p = abrir()) {
            p.fx(() -> {
                // An empty number with the serie changed to B: the expected message and the row
                // still reading A show validation stops the save before any write.
                p.<TextField>campo("txt_num_resolucion").setText("");
                p.<TextField>campo("txt_serie").setText("B");
                return null;
            });
            p.pulsar_sin_esperar("bnt_guardar");
            assertEquals("Debe ingresar un número de resolución", PantallaBackoffice.responder_swing());
            assertEquals("R-1|1|1000|90|A|1", fila(LEER, ID), "the row is unchanged");
        }
    }

    @Test
    void unaResolucionPegadaGuardaElTipoCopiado() throws Exception {
        // The source row 7901 points at document type 7900, so a paste that copied only the other
        // fields would leave the target's tipo_documento at 1.
        ejecutar("insert into fiscal_el_salvador.resoluciones (id, numero, fecha_autorizacion, fecha_inicio, serie, terminal, counter_final, tipo_documento,"
                + " porcentaje_seguridad, activo) values (?, 'R-2', '2022-02-01', '2022-02-01', 'B', 2, 2000, ?, 80, 1)", ID + 1, ID);
        try (PantallaBackoffice p = abrir()) {
            // Order matters: select the source, copy, then select the target and paste; the row is
            // read with no save pressed, so pasting writes it straight away.
            p.<Resoluciones>elegir_fila("tabla", r -> r.getId() == ID + 1);
            p.pulsar("btn_copiar");
            p.<Resoluciones>elegir_fila("tabla", r -> r.getId() == ID);
            p.pulsar("bnt_pegar");
            assertEquals("R-2|2|2000|80|B|7900", fila(LEER, ID), "the copied row, its document type too");
        }
    }

    @Test
    void elTiqueteTomaElContadorYElIdDeLaResolucionDeTiquetes() throws Exception {
        // the terminal's first active resolution is of another document type
        ejecutar("update fiscal_el_salvador.resoluciones set tipo_documento=?, counter_actual=501 where id=?", ID, ID);
        // 7901 is terminal 1's ticket resolution (type 1) with counter_actual 7, while 7900 now
        // has type 7900 and counter 501.
        ejecutar("insert into fiscal_el_salvador.resoluciones (id, numero, serie, terminal, counter_final, counter_actual, tipo_documento, activo) values (?, 'R-T', 'T', 1, 100, 7, 1, 1)", ID + 1);
        // 6 is one below 7901's counter_actual of 7 and has nothing from 7900's 501, so the lookup
        // picks the resolution by document type rather than taking the first active one.
        assertEquals(6, Fiscal.getCorrelativoNoaumenta("1"), "the ticket's number comes from the ticket resolution");
        assertEquals(String.valueOf(ID + 1), Fiscal.devuelve_id_resolucion_activa("1"), "and the sale keeps that resolution's id");
    }

    @Test
    void nuevoAgregaUnaResolucion() throws Exception {
        try (PantallaBackoffice p = abrir()) {
            p.pulsar("btn_nuevo");
            // The count covers every id above 7900, so it expects exactly the one row btn_nuevo
            // inserted and none left by other cases.
            assertEquals("1", fila("select count(*) from fiscal_el_salvador.resoluciones where id > ?", ID), "a new row");
        }
    }
}
