/*
 * Drives the customer maintenance screen through PantallaBackoffice and checks what lands in the
 * silverpos tables. Each test opens a screen in a try-with-resources block and sets controls
 * inside p.fx, so the changes run on the JavaFX thread. It then presses buttons and reads rows
 * back with fila, whose columns the assertions compare as one pipe-joined string. insertar seeds a
 * customer type and a customer under ID before each test. borrar removes them, any sale header on
 * ID, and the rows the tests create by name, so no test depends on another's leftovers.
 */
package Controlador;

import static Controlador.PantallaBackoffice.ejecutar;
import static Controlador.PantallaBackoffice.fila;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dratenix.TipoClienteMaestro;
import dratenix.TipoDocCliente;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintain customers: Principal › Clientes opens Mantenimiento_clientes, whose labels open
 * mantenimiento_tipo_cliente and mantenimiento_tipo_documento_cliente. A new customer or type is
 * created with the table's next id (the tests remove them by name); the fixed rows are 7900.
 */
class MantenimientoClientesTest {

    /**
     * ID keys both seeded rows and the sale header, and it is also the customer type picked in the
     * combo, so a saved tipo_cliente reads 7900.
     */
    private static final int ID = 7900;
    private static final String NUEVO = "Cliente nuevo 7900";

    @BeforeEach
    void insertar() throws Exception {
        ejecutar("insert into silverpos.tipo_cliente_maestro (id, nombre, codigo) values (?, 'Tipo de prueba', '79')", ID);
        ejecutar("insert into silverpos.clientes (id, codigo, nombre, primer_apellido) values (?, '7900', 'Cliente de prueba', 'Prueba')", ID);
    }

    @AfterEach
    void borrar() throws Exception {
        // The sale header is removed here too, in case the deletion test stopped before deleting
        // it itself.
        ejecutar("delete from ventasdiarias.venta_encabezado where id=?", ID);
        // NUEVO catches customers created with a table-assigned id, which the test cannot know in
        // advance.
        ejecutar("delete from silverpos.clientes where id=? or nombre=?", ID, NUEVO);
        ejecutar("delete from silverpos.tipo_cliente_maestro where id=? or nombre='Tipo nuevo 7900'", ID);
        ejecutar("delete from silverpos.tipo_doc_cliente where nombre='Documento nuevo 7900'");
    }

    @Test
    void unClienteNuevoSeGuardaConSuTipoYDocumento() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_clientes")) {
            p.pulsar("btn_nuevo");
            p.fx(() -> {
                p.<TextField>campo("txt_nombres").setText(NUEVO);
                p.<TextField>campo("txt_codigo").setText("C1");
                p.<TextField>campo("txt_apellido1").setText("Lopez");
                p.<TextField>campo("txt_documento").setText("0101");
                ComboBox<TipoClienteMaestro> tipo = p.campo("cmb_tipocliente");
                // The type must be the seeded one; orElseThrow fails the test inside fx instead of
                // leaving nothing selected.
                tipo.getSelectionModel().select(tipo.getItems().stream().filter(t -> t.getId() == ID).findFirst().orElseThrow());
                ComboBox<TipoDocCliente> doc = p.campo("cmb_tipodocumento");
                // Document type 1 is not seeded here, so it has to exist in the database already.
                doc.getSelectionModel().select(doc.getItems().stream().filter(t -> t.getId() == 1).findFirst().orElseThrow());
                return null;
            });
            p.pulsar("btn_guardar");
            // with a code, surname and document and no sex chosen, it is saved as a man (1)
            assertEquals("C1|Lopez|0101|7900|1|1", fila("select codigo, primer_apellido, num_doc, tipo_cliente, id_tipo_doc, sexo from silverpos.clientes where nombre=?", NUEVO));
        }
    }

    @Test
    void unClienteNuevoTrasVerOtroNoSeQuedaConSuNit() throws Exception {
        // The seeded customer is given a NIT so the test can tell whether it is carried over into
        // the next new customer.
        ejecutar("update silverpos.clientes set nit='0614-7900' where id=?", ID);
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_clientes")) {
            p.pulsar("btn_buscar");
            // The id is passed as text, which is how the search window is asked to pick the row.
            p.elegir_en_buscador(String.valueOf(ID));
            assertEquals("0614-7900", p.fx(() -> p.<TextField>campo("txt_nit").getText()), "the picked customer loads");
            p.pulsar("btn_nuevo");
            p.fx(() -> {
                p.<TextField>campo("txt_nombres").setText(NUEVO);
                return null;
            });
            p.pulsar("btn_guardar");
            // An empty string rather than null is expected: the row exists, and only its nit
            // column is empty.
            assertEquals("", fila("select nit from silverpos.clientes where nombre=?", NUEVO), "the new customer has no NIT of its own");
        }
    }

    @Test
    void unClienteConVentasNoSeBorraYSinEllasSi() throws Exception {
        // An open sale that refers to the customer is what blocks the first delete.
        ejecutar("insert into ventasdiarias.venta_encabezado (id, idcliente) values (?, ?)", ID, ID);
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_clientes")) {
            p.pulsar("btn_buscar");
            p.elegir_en_buscador(String.valueOf(ID));
            assertEquals("Cliente de prueba", p.fx(() -> p.<TextField>campo("txt_nombres").getText()), "the picked customer loads");
            p.pulsar("btn_eliminar");
            assertEquals("Cliente de prueba", fila("select nombre from silverpos.clientes where id=?", ID), "a customer on an open sale stays");
            // Removing the sale between two presses of btn_eliminar shows that the same screen
            // state now allows the delete.
            ejecutar("delete from ventasdiarias.venta_encabezado where id=?", ID);
            p.pulsar("btn_eliminar");
            // The test expects fila to give null when the query finds no row.
            assertNull(fila("select nombre from silverpos.clientes where id=?", ID), "deleted");
        }
    }

    @Test
    void losTiposDeClienteYDeDocumentoSeCreanDesdeSusEtiquetas() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_clientes")) {
            crear(p, "lbl_tipocliente", "Tipo nuevo 7900");
            // Both types are saved with code 7N by crear, and borrar finds them by name.
            assertEquals("7N", fila("select codigo from silverpos.tipo_cliente_maestro where nombre='Tipo nuevo 7900'"));
            crear(p, "lbl_tipodocumento", "Documento nuevo 7900");
            assertEquals("7N", fila("select codigo from silverpos.tipo_doc_cliente where nombre='Documento nuevo 7900'"));
        }
    }

    @Test
    void unTipoDeClienteSinNombreNoSeGuarda() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("mantenimiento_tipo_cliente")) {
            p.pulsar("btn_nuevo");
            p.fx(() -> {
                p.<TextField>campo("txt_codigo").setText("7N");
                return null;
            });
            p.pulsar("btn_guardar");
            // count(*) comes back as the text "0", the same way fila returns every column.
            assertEquals("0", fila("select count(*) from silverpos.tipo_cliente_maestro where codigo='7N'"));
        }
    }

    /** Clicks the label, and in the window it opens: new, name, code 7N, save. */
    private static void crear(PantallaBackoffice p, String etiqueta, String nombre) throws Exception {
        // The label is clicked on the FX thread; ventana_nueva is called afterwards, outside fx,
        // to get the window that the click opened.
        p.fx(() -> {
            PantallaBackoffice.clic(p.campo(etiqueta));
            return null;
        });
        Stage ventana = p.ventana_nueva();
        Scene s = ventana.getScene();
        // Controls in the new window are reached by lookup on its own scene, because campo is used
        // here only for the screen p opened.
        p.fx(() -> {
            ((Button) s.lookup("#btn_nuevo")).fire();
            ((TextField) s.lookup("#txt_nombre")).setText(nombre);
            ((TextField) s.lookup("#txt_codigo")).setText("7N");
            ((Button) s.lookup("#btn_guardar")).fire();
            ventana.close();
            return null;
        });
    }
}
