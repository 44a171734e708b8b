/*
 * Drives the order-type screen and its drivers window through PantallaBackoffice, then reads the
 * saved rows back from the database. The before hook inserts order type 7900 and the after hook
 * deletes it and blanks driver 1 again, so the two tests can run in any order. The first test
 * edits the form and presses save, which completes on the FX thread before the row is read. The
 * second clicks a label to open a new window and works in its scene by node lookups. It then polls
 * for the result because the driver row is written when the focus leaves a field.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.esperar_fila;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dratenix.Motoristas;
import dratenix.TipoOrden;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain order types and drivers: Principal › Tipos de orden opens
 * Mantenimiento_tipo_orden, which saves the form into silverpos.tipo_orden; its "drivers" label
 * opens mantenimiento_motoristas, which saves each field when it loses the focus. The test's order
 * type is 7900; it names the seed's blank driver 1 and blanks it again.
 */
class MantenimientoTipoOrdenTest {

    /**
     * ID is a row the test inserts and deletes; MOTORISTA is a seed row that is only updated, so
     * cleanup resets it instead of deleting it.
     */
    private static final int ID = 7900, MOTORISTA = 1;

    @BeforeEach
    void insertar() throws Exception {
        ejecutar("insert into silverpos.tipo_orden (id, nombre, activo) values (?, 'Orden de prueba', 1)", ID);
    }

    @AfterEach
    void borrar() throws Exception {
        ejecutar("delete from silverpos.tipo_orden where id=?", ID);
        // Puts the driver back to blank and inactive, so the next run again finds an empty name
        // when the row loads.
        ejecutar("update silverpos.motoristas set nombre='', telefono='', activo=0 where id=?", MOTORISTA);
    }

    @Test
    void unTipoDeOrdenSeGuardaConSusBanderasEImpuestos() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_tipo_orden")) {
            // elegir_fila selects the row and fires a click on the table, and the table's mouse
            // handler loads that row into the form.
            p.<TipoOrden>elegir_fila("tabla", t -> t.getId() == ID);
            p.fx(() -> {
                assertEquals("Orden de prueba", p.<TextField>campo("txt_nombre").getText(), "the row loads into the form");
                p.<TextField>campo("txt_nombre").setText("Domicilio");
                // A terminal number that is not numeric; the assertion below expects 0 in that
                // column.
                p.<TextField>campo("txt_nomostrarenterminalnum").setText("x");
                p.<CheckBox>campo("chk_deliveryorden").setSelected(true);
                p.<CheckBox>campo("chk_tax1").setSelected(true);
                p.<CheckBox>campo("chk_activo").setSelected(false);
                return null;
            });
            p.pulsar("btn_guardar");
            // fila joins the columns with "|": name, delivery_order, tax1, activo,
            // nomostrarenterminalnum gives "Domicilio|1|1|0|0".
            assertEquals("Domicilio|1|1|0|0", fila("select nombre, delivery_order, tax1, activo, nomostrarenterminalnum from silverpos.tipo_orden where id=?", ID),
                    "name, delivery, tax 1, inactive; a terminal number that is not a number is stored as 0");
        }
    }

    @Test
    void unMotoristaSeGuardaAlDejarCadaCampoYSeVaciaAlEliminarlo() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_tipo_orden")) {
            p.fx(() -> {
                PantallaBackoffice.clic(p.campo("lbl_motoristas"));
                return null;
            });
            // ventana_nueva waits up to 10 s for the first showing stage opened after this screen,
            // which here is the drivers window.
            Stage motoristas = p.ventana_nueva();
            Scene s = motoristas.getScene();
            p.fx(() -> {
                @SuppressWarnings("unchecked")
                TableView<Motoristas> tabla = (TableView<Motoristas>) s.lookup("#tabla");
                // orElseThrow fails the test if driver 1 is not in the table.
                tabla.getSelectionModel().select(tabla.getItems().stream().filter(m -> m.getId() == MOTORISTA).findFirst().orElseThrow());
                PantallaBackoffice.clic(tabla);
                TextField nombre = (TextField) s.lookup("#txt_nombre");
                assertEquals("", nombre.getText(), "the blank row loads into the form");
                // The stage and then the name field get the focus, so that moving the focus to the
                // phone field afterwards makes the name field lose it and save.
                motoristas.requestFocus();
                nombre.requestFocus();
                // The name contains an apostrophe, so the test also checks that such a value is
                // stored as typed.
                nombre.setText("Juan O'Neil");
                // leaving the name saves it
                s.lookup("#txt_telefono").requestFocus();
                return null;
            });
            // esperar_fila polls for up to 10 s; the phone stays empty and activo stays 0 because
            // only the name was changed.
            assertEquals("Juan O'Neil||0", esperar_fila("Juan O'Neil||0", "select nombre, telefono, activo from silverpos.motoristas where id=?", MOTORISTA));
            p.fx(() -> {
                ((Button) s.lookup("#btn_eliminar")).fire();
                return null;
            });
            assertEquals("||0", fila("select nombre, telefono, activo from silverpos.motoristas where id=?", MOTORISTA), "deleting blanks the driver");
        }
    }
}
