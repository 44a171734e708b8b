/*
 * Edits a test category and a test subcategory through mantenimiento_categorias and checks the
 * rows that its two update buttons write. Each test inserts its rows first and deletes them after.
 * Subcategory rows are loaded by opening their tab and picking the row in the table. The tests
 * cover a category edit, a subcategory moved to another category, the special-instruction case and
 * the two cases where nothing is saved.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dratenix.CategoriaPlus;
import dratenix.SubcategoriaPlu;

import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain categories and subcategories: config_items › Categoria opens
 * mantenimiento_categorias; a category or subcategory picked in its table is edited in the form
 * and saved over its row (categoria_plus, subcategoria_plu). The test's rows are 7700 and 7701.
 */
class MantenimientoCategoriasTest {

    /**
     * The category and the subcategory share 7700, which is allowed because they live in different
     * tables.
     */
    private static final int CATEGORIA = 7700, OTRA = 7701, SUBCATEGORIA = 7700;
    /**
     * Column order of every subcategory check: name, code, category, usage, screen, tax1 and tax2.
     */
    private static final String LEER_SUB = "select nombre, codigo, categoria_plus_id, xusage, screen_link, tax1, tax2 from silverpos.subcategoria_plu where id=?";

    @BeforeEach
    void insertar() throws Exception {
        // The second category, OTRA, is the target when the subcategory is moved.
        ejecutar("insert into silverpos.categoria_plus (id, codigo, nombre) values (?, 'B', 'Bebidas de prueba'), (?, 'C', 'Comidas de prueba')", CATEGORIA, OTRA);
        // The subcategory starts with usage 1, screen 0 and tax1 on; tax2 is not set here.
        ejecutar("insert into silverpos.subcategoria_plu (id, nombre, codigo, categoria_plus_id, xusage, screen_link, tax1) values (?, 'Cafes de prueba', 'CF', ?, '1', '0', 1)",
                SUBCATEGORIA, CATEGORIA);
    }

    @AfterEach
    void borrar() throws Exception {
        // The subcategory is deleted first, because it points at a category.
        ejecutar("delete from silverpos.subcategoria_plu where id=?", SUBCATEGORIA);
        ejecutar("delete from silverpos.categoria_plus where id in (?, ?)", CATEGORIA, OTRA);
    }

    @Test
    void unaCategoriaElegidaSeGuardaConSuNombreYCodigo() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_categorias")) {
            // Selecting the row is what loads it into the form, as the next assertion checks.
            p.<CategoriaPlus>elegir_fila("tabla_categorias", c -> c.getId() == CATEGORIA);
            assertEquals("Bebidas de prueba", p.fx(() -> p.<TextField>campo("txt_nombre").getText()), "the row loads into the form");
            p.fx(() -> {
                p.<TextField>campo("txt_nombre").setText("Refrescos");
                p.<TextField>campo("txt_codigo").setText("R");
                return null;
            });
            // btn_actualizarc saves a category; btn_actualizar saves a subcategory.
            p.pulsar("btn_actualizarc");
            // fila returns the selected columns joined with a bar.
            assertEquals("Refrescos|R", fila("select nombre, codigo from silverpos.categoria_plus where id=?", CATEGORIA));
        }
    }

    /** Opens the subcategory tab and loads the test's subcategory into the form. */
    private static void elegir_subcategoria(PantallaBackoffice p) throws Exception {
        p.fx(() -> {
            Tab tab = p.campo("tab_subcategorias");
            // The tab is selected through its own pane so the subcategory table is showing.
            tab.getTabPane().getSelectionModel().select(tab);
            return null;
        });
        p.<SubcategoriaPlu>elegir_fila("tabla_subcategoria", s -> s.getId() == SUBCATEGORIA);
    }

    @Test
    void unaSubcategoriaPrimariaSeGuardaSinPantallaEnSuCategoria() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_categorias")) {
            elegir_subcategoria(p);
            assertEquals("Cafes de prueba|CF", p.fx(() -> p.<TextField>campo("txt_nombresub").getText() + "|" + p.<TextField>campo("txt_codigosub").getText()));
            p.fx(() -> {
                p.<TextField>campo("txt_nombresub").setText("Tes");
                p.<TextField>campo("txt_codigosub").setText("TE");
                p.<TextField>campo("txt_screenlinkid").setText("1");
                ComboBox<CategoriaPlus> cmb = p.campo("cmb_categoria");
                // The category is picked by id, so the move to OTRA does not depend on the combo's
                // order.
                cmb.getSelectionModel().select(cmb.getItems().stream().filter(c -> c.getId() == OTRA).findFirst().orElseThrow());
                p.<RadioButton>campo("opc_primario").setSelected(true);
                p.<CheckBox>campo("chk_tax1").setSelected(false);
                p.<CheckBox>campo("chk_tax2").setSelected(true);
                return null;
            });
            p.pulsar("btn_actualizar");
            // Screen 1 is typed, yet a primary subcategory is expected to be stored with screen 0;
            // the taxes are flipped, giving tax1 0 and tax2 1.
            assertEquals("Tes|TE|" + OTRA + "|1|0|0|1", fila(LEER_SUB, SUBCATEGORIA),
                    "name, code, category, primary usage with no screen, taxes");
        }
    }

    @Test
    void unaInstruccionEspecialSinPantallaVaALaPantalla150() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_categorias")) {
            elegir_subcategoria(p);
            // Clears the subcategory's screen link before the usage changes.
            p.pulsar("btn_eliminarScreen");
            p.fx(() -> {
                // Any category will do here; the first in the combo is taken.
                p.<ComboBox<CategoriaPlus>>campo("cmb_categoria").getSelectionModel().select(0);
                p.<RadioButton>campo("opc_primario").setSelected(false);
                p.<RadioButton>campo("opc_especialinstruccion").setSelected(true);
                return null;
            });
            p.pulsar("btn_actualizar");
            // A special instruction saved with no screen is stored with usage 2 and screen 150.
            assertEquals("2|150", fila("select xusage, screen_link from silverpos.subcategoria_plu where id=?", SUBCATEGORIA));
        }
    }

    @Test
    void sinCategoriaOSinPantallaNoSeGuarda() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_categorias")) {
            elegir_subcategoria(p);
            p.fx(() -> {
                p.<TextField>campo("txt_nombresub").setText("Tes");
                p.<TextField>campo("txt_screenlinkid").setText("1");
                // First press: a screen is typed but no category is selected.
                p.<ComboBox<CategoriaPlus>>campo("cmb_categoria").getSelectionModel().clearSelection();
                return null;
            });
            p.pulsar("btn_actualizar");
            p.fx(() -> {
                p.<ComboBox<CategoriaPlus>>campo("cmb_categoria").getSelectionModel().select(0);
                // Second press: a category is selected but the screen is empty.
                p.<TextField>campo("txt_screenlinkid").setText("");
                return null;
            });
            p.pulsar("btn_actualizar");
            // Both presses leave the inserted values, with tax2 read back as 0.
            assertEquals("Cafes de prueba|CF|" + CATEGORIA + "|1|0|1|0", fila(LEER_SUB, SUBCATEGORIA), "the row is unchanged");
        }
    }
}
