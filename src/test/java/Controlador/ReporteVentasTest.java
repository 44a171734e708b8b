/*
 * Seeds one closed cash sale and the history rows it references. It then opens three back-office
 * report screens through PantallaBackoffice, sets their date pickers and processes them. The tests
 * check each screen's table, its ticket-style text, a Jasper viewer, and exported Excel workbooks
 * read back with POI. Setup and teardown are shared by all tests. Two tests add a second sale on
 * the next day and delete it in finally, so the others still see a single sale. Payment form 1 is
 * inserted, and later deleted, only when the history lacks it.
 */
package Controlador;

import static Controlador.PantallaBackoffice.consulta;
import static Controlador.PantallaBackoffice.ejecutar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clases.encabezados2;
import clases.row_report_ecabezados;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sales reports: Principal › Reporte de ventas (reporte_ventas), Reporte de utilidades
 * (Reporte_ventas_utilidades) and Reporte contabilidad (reporte_cat_imp_f_pagos_contabilidad) run
 * over the history of a business day. The test writes one sale (7900) on 9 July 2001: two units of
 * item 7900 at 2.50 with 0.65 of tax 1, paid 5.65 in cash (payment form 1), with the history
 * copies of its item, category, terminal, cost centre, order type, user and customer (7900).
 */
class ReporteVentasTest {

    /**
     * Id of every seeded row and also the value written into the columns that point at them, so
     * teardown deletes each table by this one id.
     */
    private static final int ID = 7900;
    private static final LocalDate DIA = LocalDate.of(2001, 7, 9);
    /**
     * Records whether setup created payment form 1, so teardown removes it only then and leaves a
     * row the database already had.
     */
    private static boolean efectivo_insertado;

    @BeforeAll
    static void venta() throws Exception {
        // The live item row with price 2.5; the history rows below carry the names the assertions
        // expect, such as Cajero 7900 and Terminal 7900.
        ejecutar("insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, activo, unidad_medida_id) values (?, 'Producto 7900', 'P7900', 1, 2.5, 1, 1)", ID);
        String h = "silverpos_hist.";
        ejecutar("insert into " + h + "hist_productos_categoria (id, nombre) values (?, 'Categoria 7900')", ID);
        // Category, subcategory and product point at each other through the same id 7900.
        ejecutar("insert into " + h + "hist_productos_sub_categoria (id, nombre, productos_categoria_id) values (?, 'Subcategoria 7900', ?)", ID, ID);
        ejecutar("insert into " + h + "hist_productos (id, nombre, productos_sub_categoria_id, codigo) values (?, 'Producto 7900', ?, '7900')", ID, ID);
        ejecutar("insert into " + h + "hist_centro_costos (id, nombre) values (?, 'Centro 7900')", ID);
        ejecutar("insert into " + h + "hist_terms (id, nombre, centro_costos) values (?, 'Terminal 7900', ?)", ID, String.valueOf(ID));
        ejecutar("insert into " + h + "hist_tipo_orden (id, nombre) values (?, 'Orden 7900')", ID);
        ejecutar("insert into " + h + "hist_usuarios (id, nombre) values (?, 'Cajero 7900')", ID);
        ejecutar("insert into " + h + "hist_clientes (id, nombre) values (?, 'Cliente 7900')", ID);
        efectivo_insertado = consulta("select id from " + h + "hist_formas_de_pago where id=1").isEmpty();
        if (efectivo_insertado) {
            ejecutar("insert into " + h + "hist_formas_de_pago (id, nombre) values (1, 'Efectivo')");
        }
        // Placeholders are id, terminal, business date, then cashier, waiter, order type and
        // customer. A transaction time of 10:15 puts the sale in the 10:00 - 10:30 half-hour line
        // of the report.
        ejecutar("insert into " + h + "hist_venta_enca (id, terminal, fechanegocio, fechatransaccion, no_orden, mesa, invitados, idcajero, idmesero, id_Ordertype,"
                + " idcliente, tipodoc, num_doc, cerrada, borrada, anulado) values (?, ?, ?, '2001-07-09 10:15:00', '1', '5', '2', ?, ?, ?, ?, 1, '7900', 1, 0, 0)",
                ID, ID, DIA.toString(), String.valueOf(ID), String.valueOf(ID), String.valueOf(ID), ID);
        // Worked example: 2 units x 2.50 = 5.00 net, plus 0.65 of tax 1 gives 5.65, the amount of
        // the payment below.
        ejecutar("insert into " + h + "hist_venta_deta_plus (id, id_enca, id_plu, cantidad, precio, descuento, tax1, id_umedida, horatransaccion, iduser, borrado,"
                + " propina2, descripcion, descripcion2) values (?, ?, ?, 2, 2.5, 0, 0.65, '1', '2001-07-09 10:15:00', ?, 0, 0, 'Producto 7900', '')",
                ID, ID, String.valueOf(ID), String.valueOf(ID));
        ejecutar("insert into " + h + "hist_venta_deta_pagos (id, id_encaventa, id_forma_pago, valor, borrado) values (?, ?, 1, 5.65, 0)", ID, ID);
    }

    @AfterAll
    static void borrar() throws Exception {
        String h = "silverpos_hist.";
        // Payment and item lines are deleted before the header, and the header before the master
        // rows it points at.
        for (String t : new String[]{"hist_venta_deta_pagos", "hist_venta_deta_plus", "hist_venta_enca", "hist_clientes", "hist_usuarios", "hist_tipo_orden",
            "hist_terms", "hist_centro_costos", "hist_productos", "hist_productos_sub_categoria", "hist_productos_categoria"}) {
            ejecutar("delete from " + h + t + " where id=?", ID);
        }
        if (efectivo_insertado) {
            ejecutar("delete from " + h + "hist_formas_de_pago where id=1");
        }
        ejecutar("delete from silverpos.plus where id=?", ID);
    }

    private static void dia(PantallaBackoffice p, String... pickers) throws Exception {
        // Every named picker is set to DIA inside one p.fx call.
        p.fx(() -> {
            for (String d : pickers) {
                p.<DatePicker>campo(d).setValue(DIA);
            }
            return null;
        });
    }

    @Test
    void elReporteDeVentasListaLaVentaConSuPagoYSeExportaAExcel(@TempDir Path dir) throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("reporte_ventas")) {
            // The (Object) cast passes null as a single argument instead of as a null varargs
            // array.
            p.llamar("recibir_parametros", (Object) null);
            dia(p, "dpk_desde", "dpk_hasta");
            p.pulsar("btn_procesar");
            TableView<row_report_ecabezados> enca = p.campo("tabla_encabezados");
            // List.copyOf takes the rows inside p.fx, so the assertions work on a fixed list.
            List<row_report_ecabezados> filas = p.fx(() -> List.copyOf(enca.getItems()));
            assertEquals(1, filas.size(), "the one sale of the day");
            row_report_ecabezados r = filas.get(0);
            // The net sale is 5.0 (2 x 2.5) without tax; the taxes come out as 0.6500, with four
            // decimals.
            assertEquals("7900|Efectivo|5.0|0.6500|Cajero 7900", String.join("|", r.getNum_doc(), r.getFpago(), r.getTotal(), r.getImpuestos(), r.getCajero()),
                    "document, payment form, net sale, taxes, cashier");
            TableView<encabezados2> resumen = p.campo("tabla_encabezados2");
            encabezados2 e = p.fx(() -> resumen.getItems().get(0));
            // The cash column and the total are both 5.65, the single payment, not the 5.0 net
            // sale.
            assertEquals("5.65|5.65", e.getFpago1() + "|" + e.getTotal(), "cash column and total from the payments");
            String informe = p.fx(() -> p.<VBox>campo("vboxm").getChildren().stream()
                    .map(n -> ((Label) n).getText()).collect(Collectors.joining("\n")));
            // the general report shown as its ticket preview
            for (String linea : new String[]{"Venta Neta +0 +\\$5\\.0 ", "Impuestos +0 +\\$0\\.65 ", "Efectivo +1 +\\$5\\.65 ",
                "Orden 7900 +1 +\\$5\\.65 ", "10:00 - 10:30 +1 +\\$5\\.65 ", "Terminal 7900 +1 +\\$5\\.65 "}) {
                // Each line is a regex matched anywhere in the joined text with (?s). The 10:00 -
                // 10:30 slot is the half hour that holds the 10:15 sale. Efectivo, the order type
                // and the terminal each show one sale of 5.65.
                assertTrue(informe.matches("(?s).*" + linea + ".*"), linea + " in\n" + informe);
            }

            // The name has no extension; the next lines expect the workbook at this path with .xls
            // appended.
            File archivo = dir.resolve("ventas").toFile();
            // Pressed without waiting, so guardar_como_swing can then supply the file name.
            p.pulsar_sin_esperar("btn_exporttoexcel_encabezados");
            PantallaBackoffice.guardar_como_swing(archivo);
            File xls = new File(archivo.getPath() + ".xls");
            assertTrue(Files.size(xls.toPath()) > 0, "the workbook is written");
            try (HSSFWorkbook libro = new HSSFWorkbook(new FileInputStream(xls))) {
                Sheet hoja = libro.getSheet("Facturas");
                // Row 0 is the header, with #Doc in column 2 and Total in column 9. Row 1 is the
                // sale: the document as text and the net 5.0 as a number.
                assertEquals("#Doc|Total", hoja.getRow(0).getCell(2).getStringCellValue() + "|" + hoja.getRow(0).getCell(9).getStringCellValue());
                assertEquals("7900", hoja.getRow(1).getCell(2).getStringCellValue());
                assertEquals(5.0, hoja.getRow(1).getCell(9).getNumericCellValue(), 0.001);
            }
        }
    }

    @Test
    void elReporteDeUtilidadesDaLaVentaDelProductoYSeImprime() throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("Reporte_ventas_utilidades")) {
            dia(p, "dpk_fecha");
            p.pulsar("btn_procesar");
            TableView<Reporte_ventas_utilidades.ReporteVentasUtilidades> tabla = p.campo("tabla");
            List<Reporte_ventas_utilidades.ReporteVentasUtilidades> filas = p.fx(() -> List.copyOf(tabla.getItems()));
            assertEquals(1, filas.size());
            Reporte_ventas_utilidades.ReporteVentasUtilidades f = filas.get(0);
            // One row per product; Producto 7900 is the only item sold that day.
            assertEquals("Producto 7900", f.getNombre());
            // unit price with its tax, 2 x 3.15; with no recorded cost the whole sale is profit
            assertEquals(6.3, f.getVenta_total(), 0.001);
            assertEquals(6.3, f.getUtilidad_total(), 0.001);
            // The total field shows the sum as 6.3, not 6.30.
            assertEquals("6.3", p.fx(() -> p.<TextField>campo("txt_total_utilidad_total").getText()));

            p.pulsar("btn_imprimir");
            // cerrar_visores waits up to about 10 s for a Jasper viewer and closes it; zero means
            // no viewer appeared.
            assertTrue(cerrar_visores() > 0, "the report is filled and shown");
        }
    }

    @Test
    void elReporteContableRepartePorCategoriaImpuestoYFormaDePagoYSeExporta(@TempDir Path dir) throws Exception {
        try (PantallaBackoffice p = PantallaBackoffice.abrir("reporte_cat_imp_f_pagos_contabilidad")) {
            dia(p, "dpk_desde", "dpk_hasta");
            p.pulsar("btn_procesar");
            TableView<reporte_cat_imp_f_pagos_contabilidad.ReporteCatImpFpagosContabilidad> tabla = p.campo("tabla");
            List<reporte_cat_imp_f_pagos_contabilidad.ReporteCatImpFpagosContabilidad> filas = p.fx(() -> List.copyOf(tabla.getItems()));
            assertEquals(1, filas.size());
            reporte_cat_imp_f_pagos_contabilidad.ReporteCatImpFpagosContabilidad f = filas.get(0);
            // The total, category 1 and cash all equal the 5.65 paid; tax 1 is the 0.65 of the
            // item line.
            assertEquals("7900|5.65|5.65|0.65|5.65", String.join("|", f.getDoc_num(), String.valueOf(f.getTotal_trans()), String.valueOf(f.getCat1()),
                    String.valueOf(f.getImp1()), String.valueOf(f.getF_pago1())), "document, total, category 1, tax 1, cash");

            File archivo = dir.resolve("contabilidad").toFile();
            p.pulsar_sin_esperar("btn_exportar");
            PantallaBackoffice.guardar_como_swing(archivo);
            // Read back from the first sheet of the .xls file; row 1, column 2 must hold the
            // document number as text.
            try (HSSFWorkbook libro = new HSSFWorkbook(new FileInputStream(archivo.getPath() + ".xls"))) {
                Sheet hoja = libro.getSheetAt(0);
                assertNotNull(hoja.getRow(1), "a row for the sale");
                assertEquals("7900", hoja.getRow(1).getCell(2).getStringCellValue());
            }
        }
    }

    @Test
    void elReporteDeVentasCuentaCadaVentaPagadaConLaFormaDePago() throws Exception {
        try {
            // The second sale is added before the screen opens and removed in finally, so the
            // other tests still see a single sale.
            otra_venta();
            try (PantallaBackoffice p = PantallaBackoffice.abrir("reporte_ventas")) {
                p.llamar("recibir_parametros", (Object) null);
                dia(p, "dpk_desde");
                p.fx(() -> {
                    // The range runs to the next day so that it includes sale 7901.
                    p.<DatePicker>campo("dpk_hasta").setValue(DIA.plusDays(1));
                    return null;
                });
                p.pulsar("btn_procesar");
                String informe = p.fx(() -> p.<VBox>campo("vboxm").getChildren().stream()
                        .map(n -> ((Label) n).getText()).collect(Collectors.joining("\n")));
                // Worked example: 5.65 + 5.65 = 11.30 over 2 cash sales; the regex accepts 11.3 or
                // 11.30.
                assertTrue(informe.matches("(?s).*Efectivo +2 +\\$11\\.30? .*"), "both sales paid in cash, in\n" + informe);
            }
        } finally {
            borrar_otra_venta();
        }
    }

    @Test
    void elReporteContableDaSuImpuestoACadaVentaQueLoLleva() throws Exception {
        try {
            otra_venta();
            try (PantallaBackoffice p = PantallaBackoffice.abrir("reporte_cat_imp_f_pagos_contabilidad")) {
                dia(p, "dpk_desde");
                p.fx(() -> {
                    p.<DatePicker>campo("dpk_hasta").setValue(DIA.plusDays(1));
                    return null;
                });
                p.pulsar("btn_procesar");
                TableView<reporte_cat_imp_f_pagos_contabilidad.ReporteCatImpFpagosContabilidad> tabla = p.campo("tabla");
                List<reporte_cat_imp_f_pagos_contabilidad.ReporteCatImpFpagosContabilidad> filas = p.fx(() -> List.copyOf(tabla.getItems()));
                // Rows are compared in table order, 7900 first; each must carry its own 0.65 as
                // both tax 1 and tax total.
                assertEquals("7900|0.65|0.65, 7901|0.65|0.65", filas.stream().map(f -> String.join("|", f.getDoc_num(), String.valueOf(f.getImp1()),
                        String.valueOf(f.getImp_total()))).collect(Collectors.joining(", ")), "document, tax 1 and tax total of each sale");
            }
        } finally {
            borrar_otra_venta();
        }
    }

    /** A second sale (7901) the next day like the first: two units with 0.65 of tax 1, paid 5.65 in cash. */
    private static void otra_venta() throws Exception {
        String h = "silverpos_hist.";
        // Only the header, item line and payment get id 7901. They still point at the terminal,
        // users, order type, customer and item 7900 from setup, so this needs that data in place.
        int otra = ID + 1;
        ejecutar("insert into " + h + "hist_venta_enca (id, terminal, fechanegocio, fechatransaccion, no_orden, mesa, invitados, idcajero, idmesero, id_Ordertype,"
                + " idcliente, tipodoc, num_doc, cerrada, borrada, anulado) values (?, ?, ?, '2001-07-10 10:15:00', '2', '5', '2', ?, ?, ?, ?, 1, '7901', 1, 0, 0)",
                otra, ID, DIA.plusDays(1).toString(), String.valueOf(ID), String.valueOf(ID), String.valueOf(ID), ID);
        ejecutar("insert into " + h + "hist_venta_deta_plus (id, id_enca, id_plu, cantidad, precio, descuento, tax1, id_umedida, horatransaccion, iduser, borrado,"
                + " propina2, descripcion, descripcion2) values (?, ?, ?, 2, 2.5, 0, 0.65, '1', '2001-07-10 10:15:00', ?, 0, 0, 'Producto 7900', '')",
                otra, otra, String.valueOf(ID), String.valueOf(ID));
        ejecutar("insert into " + h + "hist_venta_deta_pagos (id, id_encaventa, id_forma_pago, valor, borrado) values (?, ?, 1, 5.65, 0)", otra, otra);
    }

    private static void borrar_otra_venta() throws Exception {
        for (String t : new String[]{"hist_venta_deta_pagos", "hist_venta_deta_plus", "hist_venta_enca"}) {
            // Deleted by id 7901 in child-first order; the rows of sale 7900 are left to teardown.
            ejecutar("delete from silverpos_hist." + t + " where id=?", ID + 1);
        }
    }

    /** Closes the Jasper viewers shown and counts them. */
    private static int cerrar_visores() throws Exception {
        // A one-element array, so the Swing lambda can increment the count.
        int[] n = new int[1];
        // Up to 100 passes 100 ms apart, about 10 s; the loop stops after the first pass that
        // counts a showing viewer.
        for (int i = 0; i < 100 && n[0] == 0; i++) {
            SwingUtilities.invokeAndWait(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof net.sf.jasperreports.view.JasperViewer && w.isShowing()) {
                        n[0]++;
                    }
                    // Every JasperViewer is disposed, showing or not, so none outlives the test.
                    if (w instanceof net.sf.jasperreports.view.JasperViewer) {
                        w.dispose();
                    }
                }
            });
            Thread.sleep(100);
        }
        return n[0];
    }
}
