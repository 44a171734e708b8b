/*
 * Builds one small workbook in both .xlsx and .xls form in a temporary directory and checks
 * VentasExcel.verficaventa against it. The three cells are a number, a text and a blank cell: the
 * tests expect the first two to count as days with a sale and the blank one not to, and a day with
 * no cell at all to count as no sale.
 */
package clases;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.sql.Date;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Which business days the yearly sales workbook already holds (row 7 + day, the month's first column). */
class VentasExcelTest {

    @TempDir
    Path dir;

    private String libro(Workbook wb, String nombre) throws Exception {
        Sheet hoja = wb.createSheet("Ventas");
        // The indices are 0-based: row 21 is sheet row 22 = 7 + 15, and column 23 is March's first
        // column.
        hoja.createRow(21).createCell(23).setCellValue(1250.5);   // X22: 15 de marzo
        // Row index 7 is sheet row 8 = 7 + 1, and column 122 is December's column.
        hoja.createRow(7).createCell(122).setCellValue("cerrado"); // DS8: 1 de diciembre
        // A cell that exists but is blank must still read as no sale, as 2 December shows.
        hoja.createRow(8).createCell(122).setBlank();              // DS9: celda en blanco
        Path ruta = dir.resolve(nombre);
        try (OutputStream out = new FileOutputStream(ruta.toFile())) {
            wb.write(out);
        }
        // The workbook is written out before it is closed, and VentasExcel opens it again from the
        // returned path.
        wb.close();
        return ruta.toString();
    }

    @Test
    void diasConVentaEnXlsx() throws Exception {
        VentasExcel ventas = new VentasExcel(libro(new XSSFWorkbook(), "ventas.xlsx"));
        assertTrue(ventas.verficaventa(Date.valueOf("2024-03-15")));
        assertFalse(ventas.verficaventa(Date.valueOf("2024-03-16")));
        assertTrue(ventas.verficaventa(Date.valueOf("2024-12-01")));
        assertFalse(ventas.verficaventa(Date.valueOf("2024-12-02")));
        // No row was created for 30 June, so the lookup finds no cell.
        assertFalse(ventas.verficaventa(Date.valueOf("2024-06-30")));
    }

    @Test
    void diasConVentaEnXls() throws Exception {
        VentasExcel ventas = new VentasExcel(libro(new HSSFWorkbook(), "ventas.xls"));
        assertTrue(ventas.verficaventa(Date.valueOf("2024-03-15")));
        assertTrue(ventas.verficaventa(Date.valueOf("2024-12-01")));
        assertFalse(ventas.verficaventa(Date.valueOf("2024-12-02")));
    }
}
