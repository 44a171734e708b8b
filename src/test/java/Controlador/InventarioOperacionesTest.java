/*
 * Runs the back-office inventory screens against the test database and checks the history tables
 * they write. The cases are purchases and their average cost, a physical count with its shortage
 * document, recipe reprocessing of past sales, a reconfigured operation that moves stock to
 * another warehouse, a refused delete through the document DAO, and save and delete rights taken
 * from the signed-in user. Most tests read their results through lineas, which joins lines of the
 * test ingredient to undeleted headers, so those tests depend on borrar_documentos clearing every
 * such document after each test. preparar clears leftovers of an earlier run before creating the
 * ingredient, and limpiar removes the documents and the ingredient at the end. Screens are opened
 * with Pantalla.abrir and a setup callback that hands them the user and, for operations, the
 * document type.
 */
package Controlador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import DALVOVIO.HistInvOperacionEncaDao;

import melvania.HistInvOperacionEnca;
import melvania.HistUsuarios;

import mysql.SQL;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Bd;
import testsupport.Pantalla;

/**
 * Inventory documents as the back office opens them, against the test
 * database: an ingredient of the test (id 8100, unit 1 with factor 1, in the program's catalogue
 * and in its history copy) is bought, counted and moved in the seed's warehouse 1.
 * Afterwards the documents that name the ingredient and the ingredient itself are removed.
 */
class InventarioOperacionesTest {

    /**
     * Also the id of the ingredient's unit rows and of the bare header inserted by the DAO test.
     */
    static final int INGREDIENTE = 8100;

    @BeforeAll
    static void preparar() throws Exception {
        // Cleans first, so rows left by an interrupted earlier run do not clash with the inserts.
        limpiar();
        crear_ingrediente();
    }

    /** The test ingredient, with unit 1 (factor 1), in the catalogue and in its history copy. */
    static void crear_ingrediente() throws Exception {
        // Deleting first lets the ingredient be created again without duplicate keys.
        borrar_ingrediente();
        Bd.ejecutar("insert into silverpos.ingrediente (id, codigo, nombre, activo, subcategoria_materiaprima_id) values (?, 'P8100', 'Harina de prueba', 1, 1)", INGREDIENTE);
        // cantidad 1 makes unit 1 equal one stock unit, so entered quantities go into stock
        // unchanged.
        Bd.ejecutar("insert into silverpos.ingrediente_unidadmedida (id, cantidad, ingrediente_id, unidad_medida_id) values (?, 1, ?, 1)", INGREDIENTE, INGREDIENTE);
        // The history copy names its subcategory column ingrediente_subDepartamento_id rather than
        // subcategoria_materiaprima_id.
        Bd.ejecutar("insert into silverpos_hist.hist_ingrediente (id, codigo, nombre, ingrediente_subDepartamento_id) values (?, 'P8100', 'Harina de prueba', 1)", INGREDIENTE);
        Bd.ejecutar("insert into silverpos_hist.hist_ingrediente_unidadmedida (id, cantidad, ingrediente_id, unidad_medida_id) values (?, 1, ?, 1)", INGREDIENTE, INGREDIENTE);
    }

    @AfterAll
    static void limpiar() throws Exception {
        // Documents are removed first because they name the ingredient.
        borrar_documentos();
        borrar_ingrediente();
    }

    static void borrar_ingrediente() throws Exception {
        Bd.ejecutar("delete from silverpos.ingrediente where id=?", INGREDIENTE);
        Bd.ejecutar("delete from silverpos.ingrediente_unidadmedida where id=?", INGREDIENTE);
        Bd.ejecutar("delete from silverpos_hist.hist_ingrediente where id=?", INGREDIENTE);
        Bd.ejecutar("delete from silverpos_hist.hist_ingrediente_unidadmedida where id=?", INGREDIENTE);
    }

    @AfterEach
    void borrar_documentos_de_la_prueba() throws Exception {
        borrar_documentos();
    }

    /** The documents with a line of the test ingredient, their lines and their logs. */
    static void borrar_documentos() throws Exception {
        // Header ids are taken from the test ingredient's lines, so a header without such a line
        // is left alone; for each header the logs, log lines, lines and the header itself are
        // deleted in that order.
        for (String[] f : Bd.consulta("select distinct inv_operacion_enca_id from silverpos_hist.hist_inv_operacion_deta where ingrediente_id=?", INGREDIENTE)) {
            for (String sql : new String[]{"delete from silverpos_hist.hist_inv_operacion_bitacora where id_enca=?",
                "delete from silverpos_hist.hist_inv_operacion_bitacora_deta where id_enca=?",
                "delete from silverpos_hist.hist_inv_operacion_deta where inv_operacion_enca_id=?",
                "delete from silverpos_hist.hist_inv_operacion_enca where id=?"}) {
                Bd.ejecutar(sql, f[0]);
            }
        }
    }

    /** Operation n as Principal's entry docN opens it for the signed-in user. */
    static Pantalla<inv_operacion> operacion(int n) throws Exception {
        // Here type n is loaded before the user; the rights test uses the opposite order.
        return Pantalla.abrir("inv_operacion", (inv_operacion bc) -> {
            bc.cargaTipoDocumentoX(n);
            // Only the id and name are set on a new object; the user is not read from the
            // database.
            HistUsuarios usuario = new HistUsuarios(1);
            usuario.setNombre("Administrador Sistema");
            bc.recibe_usuario_desde_backOffice(usuario);
        });
    }

    /** Picks the test ingredient (as the search window hands it back), quantity and price, and adds the line. */
    static void agregar_linea(Pantalla<inv_operacion> p, String cantidad, String precio) throws Exception {
        p.hacer(x -> {
            x.c.recibeIngrediente(INGREDIENTE);
            ((ComboBox<?>) x.nodo("cm_um")).getSelectionModel().select(0);
            ((TextField) x.nodo("txt_cantidad")).setText(cantidad);
            ((TextField) x.nodo("txt_prod_precio")).setText(precio);
        });
        // btn_nuevo1 adds the line that was filled in above.
        p.pulsar("btn_nuevo1");
    }

    /** A purchase (seed operation 1): warehouse, supplier 1, one line, saved. */
    static void comprar(String cantidad, String precio) throws Exception {
        Pantalla<inv_operacion> p = operacion(1);
        try {
            p.hacer(x -> {
                ((ComboBox<?>) x.nodo("origen")).getSelectionModel().select(0);
                ComboBox<dratenix.Proveedores> proveedor = x.nodo("proveedor");
                // The supplier is chosen by id 1 rather than by position; orElseThrow fails if it
                // is not listed.
                proveedor.getSelectionModel().select(proveedor.getItems().stream().filter(v -> v.getId() == 1).findFirst().orElseThrow());
            });
            agregar_linea(p, cantidad, precio);
            p.pulsar("btn_guardar");
        } finally {
            p.cerrar();
        }
    }

    static List<String[]> lineas() throws Exception {
        // Columns by index: 0 operation config, 1 movement type, 2 supplier, 3 source warehouse, 4
        // quantity, 5 cost, 6 total, 7 stock after the line, 8 average cost. Lines of deleted
        // headers are skipped, and rows come in line id order.
        return Bd.consulta("select E.inv_operacion_confi_id, E.tipo_movimiento, E.proveedores_id, E.bodegas_origen, D.cantidad, D.costo, D.total,"
                + " D.costo_cantidad, D.costo_acumulado from silverpos_hist.hist_inv_operacion_deta D inner join silverpos_hist.hist_inv_operacion_enca E"
                + " on E.id=D.inv_operacion_enca_id where D.ingrediente_id=? and E.borrado=false order by D.id", INGREDIENTE);
    }

    /**
     * Turns the database text into a double for the 1e-9 comparisons, for example "2.5000" becomes
     * 2.5.
     */
    static double d(String v) {
        return Double.parseDouble(v);
    }

    @Test
    void unaCompraGuardaSuDocumentoConLaLineaYSuCosto() throws Exception {
        comprar("10", "2.50");
        List<String[]> l = lineas();
        assertEquals(1, l.size(), "one line");
        String[] f = l.get(0);
        assertEquals("1|4|1|1", String.join("|", f[0], f[1], f[2], f[3]), "operation 1, entry, supplier 1, warehouse 1");
        assertEquals(10, d(f[4]), 1e-9);
        assertEquals(2.5, d(f[5]), 1e-9);
        // 10 × 2.50 = 25.
        assertEquals(25, d(f[6]), 1e-9, "total");
        assertEquals(10, d(f[7]), 1e-9, "stock after it");
        assertEquals(2.5, d(f[8]), 1e-9, "average cost");
    }

    @Test
    void otraCompraAOtroPrecioPromediaElCosto() throws Exception {
        comprar("10", "2.50");
        comprar("30", "4.50");
        List<String[]> l = lineas();
        assertEquals(2, l.size());
        assertEquals(40, d(l.get(1)[7]), 1e-9, "stock 10 + 30");
        // Weighted average: (10 × 2.50 + 30 × 4.50) / (10 + 30) = 160 / 40 = 4.0.
        assertEquals(4.0, d(l.get(1)[8]), 1e-9, "(25 + 135) / 40");
    }

    /** The physical count as Principal's entry opens it, for seed user 1. */
    static Pantalla<inv_operacion_inv_fisico> conteo() throws Exception {
        return Pantalla.abrir("inv_operacion_inv_fisico", (inv_operacion_inv_fisico bc) -> {
            // A separate persistence unit is opened only to read user 1 and is closed at once; the
            // screen receives the entity, not the manager.
            javax.persistence.EntityManagerFactory f = javax.persistence.Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
            javax.persistence.EntityManager m = f.createEntityManager();
            bc.recibe_usuario(new DAO.UsuariosDao(m).findById(1));
            m.close();
            f.close();
        });
    }

    @Test
    void unConteoFisicoMenorQueLaExistenciaGuardaElConteoYElFaltante() throws Exception {
        comprar("10", "2.50");
        Pantalla<inv_operacion_inv_fisico> p = conteo();
        try {
            // a new count lists every ingredient with its stock of the day
            p.pulsar("btn_nuevo");
            p.hacer(x -> {
                x.c.recibeProducto(String.valueOf(INGREDIENTE), "");
                ((ComboBox<?>) x.nodo("cm_um")).getSelectionModel().select(0);
                ((TextField) x.nodo("txt_cantidad")).setText("7");
                ((TextField) x.nodo("txt_codigo")).setText("F8100");
            });
            p.pulsar("btn_nuevo1");
            // p.en returns Object, hence the cast.
            assertFalse((boolean) p.en(x -> x.<Button>nodo("btn_guardar").isDisabled()), "no closed sale waits for the end of day");
            // The returned question text is checked to name the physical count.
            String pregunta = Pantalla.responder(() -> p.<Button>nodo("btn_guardar").fire(), "btn_si");
            assertTrue(pregunta.contains("Inventario Fisico"), pregunta);
        } finally {
            p.cerrar();
        }
        // Config 102 is the count, 107 the shortage and 106 the surplus; the shortage and the
        // surplus point back to the count's header id through campo1.
        List<String[]> conteo = Bd.consulta("select E.id, E.tipo_movimiento, E.num_doc, D.existencia, D.cantidad, D.costo_cantidad from silverpos_hist.hist_inv_operacion_enca E"
                + " inner join silverpos_hist.hist_inv_operacion_deta D on D.inv_operacion_enca_id=E.id where E.inv_operacion_confi_id=102 and D.ingrediente_id=?", INGREDIENTE);
        assertEquals(1, conteo.size(), "the count");
        String[] c = conteo.get(0);
        // Movement type 2, with num_doc taken from the code typed on the screen.
        assertEquals("2|F8100", c[1] + "|" + c[2]);
        assertEquals(10, d(c[3]), 1e-9, "stock before the count");
        assertEquals(7, d(c[4]), 1e-9, "counted");
        // The stock after the line is 7: the count replaces the 10 in stock rather than adding to
        // it.
        assertEquals(7, d(c[5]), 1e-9, "the count sets the stock");
        List<String[]> faltante = Bd.consulta("select E.tipo_movimiento, E.observacion, E.campo1, D.cantidad from silverpos_hist.hist_inv_operacion_enca E"
                + " inner join silverpos_hist.hist_inv_operacion_deta D on D.inv_operacion_enca_id=E.id where E.inv_operacion_confi_id=107 and D.ingrediente_id=?", INGREDIENTE);
        assertEquals(1, faltante.size(), "the shortage document");
        // The shortage is a type 5 document marked FALTANTE whose campo1 holds the count's header
        // id.
        assertEquals("5|FALTANTE|" + c[0], String.join("|", faltante.get(0)[0], faltante.get(0)[1], faltante.get(0)[2]));
        // 10 in stock − 7 counted = 3.
        assertEquals(3, d(faltante.get(0)[3]), 1e-9, "10 - 7");
        // Since 7 < 10 only a shortage is written, so no surplus header refers to the count.
        assertEquals(0, Bd.consulta("select id from silverpos_hist.hist_inv_operacion_enca where inv_operacion_confi_id=106 and campo1=?", c[0]).size(), "no surplus");

        // a count closes the day's earlier movements: the purchase screen can no longer save that day
        Pantalla<inv_operacion> compra = operacion(1);
        try {
            // Checked on a new purchase screen opened after the count.
            assertTrue((boolean) compra.en(x -> x.<Button>nodo("btn_guardar").isDisabled()));
            assertTrue(compra.en(x -> x.<Label>nodo("txt_message_fisico").getText()).contains("existe un Inventario Fisico"));
        } finally {
            compra.cerrar();
        }
    }

    @Test
    void reprocesarRecetasDescargaLosIngredientesDeLoVendido() throws Exception {
        // item 8110 made by recipe 8110 (0.5 of the test ingredient from warehouse 1, in unit 8110 of factor 1), 5 sold on a closed day
        Bd.ejecutar("insert into silverpos.unidad_medida (id, nombre) values (8110, 'Libra 8110')");
        // Unit 8110 maps to the ingredient at factor 1, so 0.5 per item needs no conversion.
        Bd.ejecutar("insert into silverpos.ingrediente_unidadmedida (id, cantidad, ingrediente_id, unidad_medida_id) values (8110, 1, ?, 8110)", INGREDIENTE);
        Bd.ejecutar("insert into silverpos.receta_enca (id, nombre) values (8110, 'Pan 8110')");
        Bd.ejecutar("insert into silverpos.receta_deta (iddeta_receta, cantidad, bodegas_id, enca_receta_id, unidad_medida_id, ingrediente_id) values (8110, 0.5, 1, 8110, 8110, ?)", INGREDIENTE);
        Bd.ejecutar("insert into silverpos.plus (id, nombre, recipe_id) values (8110, 'Pan 8110', 8110)");
        // A history sale cut down to a business date and a single line of 5 of item 8110.
        Bd.ejecutar("insert into silverpos_hist.hist_venta_enca (id, fechanegocio) values (8110, '2001-01-08')");
        Bd.ejecutar("insert into silverpos_hist.hist_venta_deta_plus (id, id_enca, id_plu, id_umedida, cantidad) values (8110, 8110, '8110', '1', 5)");
        try {
            Pantalla<inv_reprocesar_recetasController> p = Pantalla.abrir("inv_reprocesar_recetas", null);
            // the notice after the run (the question is the dialog titled "::..!") is closed as the user does
            Thread aviso = new Thread(() -> {
                // Polls up to 600 times at 100 ms apart (about 60 s) and disposes of the first
                // showing Swing dialog whose title is not "::..!", then stops.
                for (int i = 0; i < 600; i++) {
                    for (java.awt.Window w : java.awt.Window.getWindows()) {
                        if (w instanceof javax.swing.JDialog && w.isShowing() && !"::..!".equals(((javax.swing.JDialog) w).getTitle())) {
                            // dispose is queued on the Swing event thread through invokeLater.
                            javax.swing.SwingUtilities.invokeLater(w::dispose);
                            return;
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            try {
                p.hacer(x -> {
                    x.<javafx.scene.control.DatePicker>nodo("pck_fecha1").setValue(java.time.LocalDate.of(2001, 1, 8));
                    x.<javafx.scene.control.DatePicker>nodo("pck_fecha2").setValue(java.time.LocalDate.of(2001, 1, 8));
                });
                // Started only after the dates are set, just before the run, so the dialogs it
                // meets are the run's own.
                aviso.start();
                Pantalla.responder_swing(() -> p.<Button>nodo("btn_aceptar").fire(), javax.swing.JOptionPane.YES_OPTION);
            } finally {
                // Interrupting ends the watcher's sleep even when no notice appeared.
                aviso.interrupt();
                p.cerrar();
            }
            List<String[]> l = lineas();
            assertEquals(1, l.size(), "one consumption line");
            assertEquals("103|3|1", String.join("|", l.get(0)[0], l.get(0)[1], l.get(0)[3]), "recipe consumption, exit, warehouse 1");
            assertEquals(2.5, d(l.get(0)[4]), 1e-9, "5 x 0.5");
            assertEquals("8110|1", String.join("|", Bd.consulta("select id_unidad_medida, id_bodegas"
                    + " from silverpos_hist.hist_venta_plus_kardex_el_salvador where id_deta_plus=8110").get(0)), "the sale line's kardex row: the recipe's unit and warehouse");
        } finally {
            // Deleting by business date removes the consumption header; its line of the ingredient
            // is then left for borrar_documentos after the test.
            Bd.ejecutar("delete from silverpos_hist.hist_inv_operacion_enca where fecha_negocio='2001-01-08'");
            Bd.ejecutar("delete from silverpos_hist.hist_venta_plus_kardex_el_salvador where id_deta_plus=8110");
            Bd.ejecutar("delete from silverpos_hist.hist_venta_deta_plus where id=8110");
            Bd.ejecutar("delete from silverpos_hist.hist_venta_enca where id=8110");
            Bd.ejecutar("delete from silverpos.plus where id=8110");
            Bd.ejecutar("delete from silverpos.receta_deta where iddeta_receta=8110");
            Bd.ejecutar("delete from silverpos.receta_enca where id=8110");
            Bd.ejecutar("delete from silverpos.ingrediente_unidadmedida where id=8110");
            Bd.ejecutar("delete from silverpos.unidad_medida where id=8110");
        }
    }

    @Test
    void configurarLaOperacionConDestinoYUnaBodegaNuevaHaceUnTraslado() throws Exception {
        // antes holds operation 1's row as read before the test and is given back to Bd.restaurar
        // in finally.
        java.util.Map<String, Object> antes = Bd.fila("silverpos.inv_operacion_config", 1);
        try {
            Pantalla<inv_operacion_conf> conf = Pantalla.abrir("inv_operacion_conf", null);
            try {
                assertEquals("1", conf.en(x -> x.<TextField>nodo("txt_id").getText()), "the first operation is loaded");
                // a warehouse created from the configuration's warehouse button
                Pantalla.responder(() -> conf.<Button>nodo("btn_mantenimientobodegas").fire(), "btn_salir", escena -> {
                    ((Button) escena.lookup("#btn_nuevo")).fire();
                    ((TextField) escena.lookup("#txt_nombre")).setText("Bodega 8100");
                    ((Button) escena.lookup("#btn_guardar")).fire();
                });
                // an exit with a destination warehouse and no supplier
                conf.hacer(x -> {
                    x.<TextField>nodo("txt_doc_nom").setText("Traslado 8100");
                    x.<javafx.scene.control.CheckBox>nodo("chk_destino").setSelected(true);
                    x.<javafx.scene.control.CheckBox>nodo("chk_proveedor").setSelected(false);
                    x.<javafx.scene.control.RadioButton>nodo("opt_doc_salida").setSelected(true);
                });
                conf.pulsar("btn_guardar");
            } finally {
                conf.cerrar();
            }
            assertEquals("Traslado 8100|5|1|0", String.join("|", Bd.consulta(
                    "select operacion_nombre, tipo_operacion, solicita_destino, solicita_proveedor from silverpos.inv_operacion_config where id=1").get(0)));
            // The new warehouse's id is read by name; it is needed to pick the warehouse as
            // destination and to clean it up.
            String bodega = Bd.valor("select id from silverpos.bodegas where nombre='Bodega 8100'");
            assertEquals("Bodega 8100", Bd.valor("select nombre from silverpos_hist.hist_bodegas where id=?", bodega), "copied to the history on exit");

            Pantalla<inv_operacion> p = operacion(1);
            try {
                assertEquals("Traslado 8100", p.en(x -> x.<Label>nodo("lbltitulo").getText()));
                assertTrue((boolean) p.en(x -> x.nodo("destino").isVisible() && !x.nodo("proveedor").isVisible()));
                p.hacer(x -> {
                    ComboBox<dratenix.Bodegas> origen = x.nodo("origen");
                    origen.getSelectionModel().select(0);
                    ComboBox<dratenix.Bodegas> destino = x.nodo("destino");
                    // The destination is first set to the source's own warehouse, matched by id,
                    // to check that such a save is refused.
                    destino.getSelectionModel().select(destino.getItems().stream().filter(b -> b.getId().equals(origen.getValue().getId())).findFirst().orElseThrow());
                });
                agregar_linea(p, "4", "2.50");
                p.pulsar("btn_guardar");
                // lineas finds no line, so nothing was saved.
                assertEquals(0, lineas().size(), "the same warehouse at both ends is refused");
                p.hacer(x -> {
                    ComboBox<dratenix.Bodegas> destino = x.nodo("destino");
                    // Matched on the id as text because Bd.valor returns a String.
                    destino.getSelectionModel().select(destino.getItems().stream().filter(b -> String.valueOf(b.getId()).equals(bodega)).findFirst().orElseThrow());
                });
                p.pulsar("btn_guardar");
            } finally {
                p.cerrar();
            }
            List<String[]> l = lineas();
            assertEquals(1, l.size());
            // Supplier 0, because the operation no longer asks for one.
            assertEquals("1|5|0|1", String.join("|", l.get(0)[0], l.get(0)[1], l.get(0)[2], l.get(0)[3]), "operation 1, exit, no supplier, from warehouse 1");
            assertEquals(bodega, Bd.valor("select E.bodegas_destino from silverpos_hist.hist_inv_operacion_enca E inner join silverpos_hist.hist_inv_operacion_deta D"
                    + " on D.inv_operacion_enca_id=E.id where D.ingrediente_id=?", INGREDIENTE));
        } finally {
            Bd.restaurar("silverpos.inv_operacion_config", antes);
            // Loops in case earlier runs left several warehouses with this name; the history copy
            // is deleted before the catalogue row.
            for (String[] b : Bd.consulta("select id from silverpos.bodegas where nombre='Bodega 8100'")) {
                Bd.ejecutar("delete from silverpos_hist.hist_bodegas where id=?", b[0]);
                Bd.ejecutar("delete from silverpos.bodegas where id=?", b[0]);
            }
            Bd.vaciar_cache();
        }
    }

    /**
     * A document read through an earlier manager, as the screens read it and close theirs, and
     * handed to the document DAO's Delete on another manager: remove refuses it, and no
     * transaction is left open on that manager to break its next save.
     */
    @Test
    void borrarUnDocumentoLeidoEnOtraSesionNoDejaLaTransaccionAbierta() throws Exception {
        // A header with no line, which borrar_documentos cannot reach, so it is deleted in this
        // test's finally.
        Bd.ejecutar("insert into silverpos_hist.hist_inv_operacion_enca (id, fecha_negocio, inv_operacion_confi_id, tipo_movimiento, bodegas_origen) values (?, '2000-01-01', 1, 4, 1)", INGREDIENTE);
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        try {
            EntityManager antes = factory.createEntityManager();
            // Once antes is closed, leido is detached from every open manager.
            HistInvOperacionEnca leido = antes.find(HistInvOperacionEnca.class, INGREDIENTE);
            antes.close();
            EntityManager manager = factory.createEntityManager();
            try {
                // JPA's remove throws IllegalArgumentException for a detached entity, and Delete
                // is expected to let it through.
                assertThrows(IllegalArgumentException.class, () -> new HistInvOperacionEncaDao(manager).Delete(leido));
                assertFalse(manager.getTransaction().isActive(), "the refused delete leaves no transaction open");
            } finally {
                manager.close();
            }
            assertEquals("1", Bd.valor("select count(*) from silverpos_hist.hist_inv_operacion_enca where id=?", INGREDIENTE), "the document is still there");
        } finally {
            // The factory is closed before the row is deleted through Bd.
            factory.close();
            Bd.ejecutar("delete from silverpos_hist.hist_inv_operacion_enca where id=?", INGREDIENTE);
        }
    }

    @Test
    void losDerechosDeLaOperacionSonLosDelUsuarioQueEntro() throws Exception {
        // operation 8100 asks level 5 to save and to delete; user 8100's only profile has level 1
        Bd.ejecutar("insert into silverpos.inv_operacion_config (id, operacion_nombre, tipo_operacion, security_guardar, security_modificar, security_imprimir, security_eliminar)"
                + " values (8100, 'Compra 8100', 1, '5', '5', '0', '5')");
        // job_code1 "8100" on the user below points at this profile, whose level 1 is under the 5
        // the operation asks for.
        Bd.ejecutar("insert into silverpos.enca_perfil (id, nombre, nivelSeguridad) values (8100, 'Perfil 8100', '1')");
        Bd.ejecutar("insert into silverpos.usuarios (id, nombres, user, password, activo, job_code1) values (8100, 'Usuario 8100', 'u8100', '8100', 1, '8100')");
        try {
            // as Principal's entry opens it: the signed-in user first, then the operation type
            Pantalla<inv_operacion> p = Pantalla.abrir("inv_operacion", (inv_operacion bc) -> {
                HistUsuarios usuario = new HistUsuarios(8100);
                usuario.setNombre("Usuario 8100");
                bc.recibe_usuario_desde_backOffice(usuario);
                bc.cargaTipoDocumentoX(8100);
            });
            try {
                assertTrue((boolean) p.en(x -> x.<Button>nodo("btn_eliminar").isDisabled()), "delete needs level 5");
                assertTrue((boolean) p.en(x -> x.<Button>nodo("btn_guardar").isDisabled()), "save needs level 5");
                // a later date checks the physical count again (none so far ahead) and must not give the right back
                p.hacer(x -> x.<javafx.scene.control.DatePicker>nodo("fecha_doc").setValue(java.time.LocalDate.now().plusDays(400)));
                assertTrue((boolean) p.en(x -> x.<Button>nodo("btn_guardar").isDisabled()), "save still needs level 5");
            } finally {
                p.cerrar();
            }
        } finally {
            Bd.ejecutar("delete from silverpos.usuarios where id=8100");
            Bd.ejecutar("delete from silverpos.enca_perfil where id=8100");
            Bd.ejecutar("delete from silverpos.inv_operacion_config where id=8100");
        }
    }
}
