/*
 * Sets up a retail POS once for the single test. The before-all hook saves the company type and
 * switches it to retail. It also adds a subcategory, a blank item row 7140 and a button bound to
 * function 74, then opens the POS. The test types an unknown barcode, presses that button and
 * answers each window in turn. esperarVentana runs an action and waits for a window holding the
 * given node, and the window it returns is used by the next step. The after-all hook signs out,
 * closes the POS, waits for the history copy, restores the company type and deletes every row with
 * id 7140 it created.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.PosPrueba.boton;
import static testsupport.PosPrueba.consulta;
import static testsupport.PosPrueba.ejecutar;
import static testsupport.PosPrueba.responder;

import dratenix.SubcategoriaPlu;

import java.sql.Connection;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Fx;
import testsupport.PosPrueba;

/**
 * A retail POS (empresa_tipo 2) reads a barcode no item has (typed and function 74, as
 * the scanner does): the new-item form (pop_up_new_item_retail) asks for the subcategory
 * (selecciona_subcategoria), the price and the name, and on accept fills the first blank item row
 * (7140, the only one) and rings it up.
 */
class PopUpNewItemRetailTest {

    /**
     * One value serves as the subcategory id (BASE) and the blank item id (VACIO); the button gets
     * BASE + 1, that is 7141.
     */
    private static final int BASE = 7140, VACIO = 7140;
    private static final String CODIGO = "7140123";
    /**
     * Keeps the company type found at start, so limpiar can write it back.
     */
    private static String empresa_tipo;
    private static PosPrueba p;

    @BeforeAll
    static void preparar() throws Exception {
        p = new PosPrueba(BASE);
        try (Connection c = PosPrueba.conectar()) {
            empresa_tipo = consulta("select empresa_tipo from silverpos.variables_configuracion where id=1").get(0)[0];
            ejecutar(c, "update silverpos.variables_configuracion set empresa_tipo='2' where id=1");
            ejecutar(c, "insert into silverpos.subcategoria_plu (id, nombre, codigo, tax1) values (?, 'Bebidas de prueba', 'B', 1)", BASE);
            // An empty nombre and nombre_corto make this the blank item row that the new-item form
            // fills.
            ejecutar(c, "insert into silverpos.plus (id, nombre, nombre_corto, activo, unidad_medida_id, mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10)"
                    + " values (?, '', '', 1, 1, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", VACIO);
            // The test presses this button with pulsarYEsperar("3", "74", …).
            boton(c, BASE + 1, "Plu", "3", "74", 0);
        }
        p.abrir();
    }

    @AfterAll
    static void limpiar() throws Exception {
        p.salir();
        p.cerrar();
        // closing the form copies the named items to the history in a thread of its own
        for (int i = 0; i < 100 && consulta("select id from silverpos_hist.hist_receta_deta where id=?", VACIO).isEmpty(); i++) {
            Thread.sleep(100);
        }
        try (Connection c = PosPrueba.conectar()) {
            ejecutar(c, "update silverpos.variables_configuracion set empresa_tipo=? where id=1", empresa_tipo);
            for (String t : new String[]{"silverpos.plus", "silverpos.subcategoria_plu", "silverpos_hist.hist_ingrediente", "silverpos_hist.hist_receta_enca",
                "silverpos_hist.hist_receta_deta"}) {
                // Table names come only from the fixed list above; the id is bound as a parameter.
                ejecutar(c, "delete from " + t + " where id=?", VACIO);
            }
        }
    }

    @Test
    void unCodigoDesconocidoCreaElItemYLoAgregaALaOrden() throws Exception {
        p.entrar(String.valueOf(BASE));
        p.teclear(CODIGO);
        Stage subcategorias = p.pulsarYEsperar("3", "74", "#tabla_nombre");
        Stage precio = PosPrueba.esperarVentana(() -> {
            TableView<SubcategoriaPlu> tabla = (TableView<SubcategoriaPlu>) subcategorias.getScene().lookup("#tabla");
            // Selects the test subcategory by id before accepting, so its name and tax1 are
            // carried into the form.
            tabla.getItems().stream().filter(s -> s.getId() == BASE).forEach(tabla.getSelectionModel()::select);
            ((Button) subcategorias.getScene().lookup("#cmd_aceptar")).fire();
        }, "#txt_cuenta");
        Stage nombre = PosPrueba.esperarVentana(() -> {
            ((TextField) precio.getScene().lookup("#txt_cuenta")).setText("325");
            ((Button) precio.getScene().lookup("#btn_aceptar")).fire();
        }, "#txt_texto");
        Stage forma = PosPrueba.esperarVentana(() -> {
            ((TextField) nombre.getScene().lookup("#txt_texto")).setText("Jugo de prueba");
            ((Button) nombre.getScene().lookup("#btn_aceptar")).fire();
        }, "#txt_codigo");
        // chk_tax1 is selected because the chosen subcategory was inserted with tax1 = 1.
        assertEquals(CODIGO + "|Bebidas de prueba|3.25|Jugo de prueba|true", Fx.call(() -> String.join("|", texto(forma, "#txt_codigo"), texto(forma, "#txt_subcategoria"),
                texto(forma, "#txt_precio"), texto(forma, "#txt_nombre"), String.valueOf(((CheckBox) forma.getScene().lookup("#chk_tax1")).isSelected()))),
                "the code read, the chosen subcategory with its taxes, the price and the name typed");
        responder(forma, null, null, "#cmd_aceptar");
        // Waits for the form to close before reading the item row.
        PosPrueba.esperarCierre(forma);

        // replace turns the four-decimal text "3.2500" into "3.25" so the row compares as one
        // string; impresor1 is expected to be 1.
        assertEquals("Jugo de prueba|Jugo de prueba|" + CODIGO + "|" + BASE + "|3.25|1", String.join("|", consulta("select nombre, nombre_corto, codigo_barra,"
                + " subcategoria_plu_id, precio1, impresor1 from silverpos.plus where id=?", VACIO).get(0)).replace("3.2500", "3.25"), "the blank item row is filled");
        // Exactly one order line, which the next two assertions check is the filled item at 3.25.
        assertEquals(1, (int) Fx.call(() -> p.bc.posO.getDetalle().size()));
        assertEquals(VACIO, (int) Fx.call(() -> p.bc.posO.getDetalle().get(0).getPlu().getId()), "and rung up");
        assertTrue(Fx.call(() -> p.bc.posO.getDetalle().get(0).getPrecio()) == 3.25);
    }

    private static String texto(Stage ventana, String id) {
        // Looks up a node of the given window's scene; every caller runs it inside Fx.call.
        return ((TextField) ventana.getScene().lookup(id)).getText();
    }
}
