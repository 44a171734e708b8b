/*
 * Checks the modifier-group screen. Group ID is picked in tabla_encabez, and item ID is found
 * through the item search window. The item is added to the detail table with a price and an order,
 * and the group is saved into modificadores_enca and modificadores_deta. insertar seeds the group
 * and an item whose mod1 to mod10 are all '0'. borrar deletes the detail lines first, then the
 * group, then the item. abrir and buscar_producto are the shared steps: open the screen and pick
 * the group, then fill the item fields from the search window.
 */
package Controlador;

import static Controlador.PantallaBackoffice.consulta;
import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dratenix.ModificadoresDeta;
import dratenix.ModificadoresEnca;
import dratenix.Plus;

import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain modifiers: config_items › Modificadores opens mantenimiento_modificadores; a
 * modifier group picked in its table gets items (found with the item search) with their price
 * and order, and is saved (modificadores_enca, modificadores_deta). The test's group and item are
 * 7700.
 */
class MantenimientoModificadoresTest {

    /**
     * One id serves both the group and the item, so a saved id_plu equals 7700.
     */
    private static final int ID = 7700;

    @BeforeEach
    void insertar() throws Exception {
        ejecutar("insert into silverpos.modificadores_enca (id, nombre, id_screen) values (?, 'Extras de prueba', '0')", ID);
        ejecutar("insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, activo, unidad_medida_id,"
                + " mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Leche extra de prueba', 'Leche extra', 1, 0.40, 1, 1,"
                + " '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", ID);
    }

    @AfterEach
    void borrar() throws Exception {
        // Detail lines point at the group through modificadores_enca_id, so they are deleted
        // before it.
        ejecutar("delete from silverpos.modificadores_deta where modificadores_enca_id=?", ID);
        ejecutar("delete from silverpos.modificadores_enca where id=?", ID);
        ejecutar("delete from silverpos.plus where id=?", ID);
    }

    private static PantallaBackoffice abrir() throws Exception {
        PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_modificadores");
        // Every test starts with the seeded group selected, so its fields are loaded before
        // anything else happens.
        p.<ModificadoresEnca>elegir_fila("tabla_encabez", m -> m.getId() == ID);
        return p;
    }

    /** Clicks the item label and picks the test's item in the search window. */
    private static void buscar_producto(PantallaBackoffice p) throws Exception {
        p.fx(() -> {
            PantallaBackoffice.clic(p.<Label>campo("lbl_item"));
            return null;
        });
        Stage buscador = p.ventana_nueva();
        p.fx(() -> {
            @SuppressWarnings("unchecked")
            TableView<Plus> t = (TableView<Plus>) buscador.getScene().lookup("#tabla");
            // The item is selected by id among the search table's rows and then accepted;
            // orElseThrow fails the test if the seeded item is not listed.
            t.getSelectionModel().select(t.getItems().stream().filter(x -> x.getId() == ID).findFirst().orElseThrow());
            ((Button) buscador.getScene().lookup("#btn_aceptar")).fire();
            return null;
        });
    }

    @Test
    void unGrupoDeModificadoresGuardaSusProductosConPrecioYOrden() throws Exception {
        try (PantallaBackoffice p = abrir()) {
            assertEquals("Extras de prueba", p.fx(() -> p.<TextField>campo("txt_nombre").getText()), "the group loads into the form");
            buscar_producto(p);
            // The form shows the item's nombre_corto, not its nombre.
            assertEquals("Leche extra", p.fx(() -> p.<TextField>campo("txt_plu_nombre").getText()));
            p.fx(() -> {
                p.<TextField>campo("txt_precio").setText("0.50");
                p.<TextField>campo("txt_orden").setText("2");
                return null;
            });
            p.pulsar("btn_agregar_plu");
            TableView<ModificadoresDeta> detalle = p.campo("tabla_detalle");
            // The Integer returned by fx is cast to int so that assertEquals compares two ints.
            assertEquals(1, (int) p.fx(() -> detalle.getItems().size()));
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Extras");
                return null;
            });
            p.pulsar("btn_guardar");
            assertEquals("Extras", fila("select nombre from silverpos.modificadores_enca where id=?", ID));
            // consulta returns each row as a String array, which is joined here the same way fila
            // joins columns.
            List<String[]> lineas = consulta("select id_plu, precio, orden, precio_plu from silverpos.modificadores_deta where modificadores_enca_id=?", ID);
            assertEquals(1, lineas.size(), "one item in the group");
            // Trace: id_plu 7700, price 0.50 stored as 0.5000, order 2, and precio_plu 0 because
            // its box was left off.
            assertEquals(ID + "|0.5000|2|0", String.join("|", lineas.get(0)));
        }
    }

    @Test
    void unProductoSinPrecioSoloEntraConElPrecioDelProducto() throws Exception {
        try (PantallaBackoffice p = abrir()) {
            TableView<ModificadoresDeta> detalle = p.campo("tabla_detalle");
            buscar_producto(p);
            // With no price typed and chk_precio_plu off, the add is refused.
            p.pulsar("btn_agregar_plu");
            assertEquals(0, (int) p.fx(() -> detalle.getItems().size()), "no price: not added");
            p.fx(() -> {
                p.<CheckBox>campo("chk_precio_plu").setSelected(true);
                return null;
            });
            p.pulsar("btn_agregar_plu");
            // Trace: the second add, with chk_precio_plu on and still no price, gives a line with
            // price 0.0 and precioPlu true.
            assertEquals("0.0|true", p.fx(() -> detalle.getItems().get(0).getPrecio() + "|" + detalle.getItems().get(0).getPrecioPlu()),
                    "with the item's own price it is added at 0");
        }
    }
}
