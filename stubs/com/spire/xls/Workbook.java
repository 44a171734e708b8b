// Stands in for com.spire.xls.Workbook (Spire.XLS, served only by its maker's own repository), on Apache POI.
package com.spire.xls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellUtil;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

/**
 * An .xls or .xlsx file, loaded whole and saved back to the same path. Printing draws the used
 * range of the first sheet on one page.
 */
public class Workbook implements Printable {

    org.apache.poi.ss.usermodel.Workbook libro;
    private String ruta;
    private final Map<String, Font> fuentesColor = new HashMap<>();

    public void loadFromFile(String ruta) {
        try (InputStream in = new FileInputStream(ruta)) {
            libro = WorkbookFactory.create(in);
            this.ruta = ruta;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** The sheets in order, index 0 first. */
    public List<Worksheet> getWorksheets() {
        List<Worksheet> hojas = new ArrayList<>();
        for (Sheet hoja : libro) {
            hojas.add(new Worksheet(this, hoja));
        }
        return hojas;
    }

    /**
     * Writes back to the loaded file, with the formulas' results brought up to date (one POI cannot
     * evaluate keeps its old result); Excel recalculates them all when it opens the file.
     */
    public void save() {
        FormulaEvaluator evaluador = evaluador();
        for (Sheet hoja : libro) {
            for (Row fila : hoja) {
                for (Cell celda : fila) {
                    if (celda.getCellType() == CellType.FORMULA) {
                        try {
                            evaluador.evaluateFormulaCell(celda);
                        } catch (RuntimeException ex) {
                        }
                    }
                }
            }
        }
        libro.setForceFormulaRecalculation(true);
        try (OutputStream out = new FileOutputStream(ruta)) {
            libro.write(out);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    FormulaEvaluator evaluador() {
        FormulaEvaluator evaluador = libro.getCreationHelper().createFormulaEvaluator();
        evaluador.setIgnoreMissingWorkbooks(true);
        return evaluador;
    }

    /**
     * Gives the cell its font in the colour. An equal font and style already in the file are
     * reused (CellUtil), so repeated fills add no styles.
     */
    void colorear(Cell celda, Color color) {
        Font actual = libro.getFontAt(celda.getCellStyle().getFontIndexAsInt());
        Font fuente = fuentesColor.computeIfAbsent(actual.getIndexAsInt() + "/" + color.getRGB(), k -> {
            if (libro instanceof HSSFWorkbook) {
                short indice = ((HSSFWorkbook) libro).getCustomPalette().findSimilarColor(color.getRed(), color.getGreen(), color.getBlue()).getIndex();
                Font f = libro.findFont(actual.getBold(), indice, actual.getFontHeight(), actual.getFontName(), actual.getItalic(), actual.getStrikeout(), actual.getTypeOffset(), actual.getUnderline());
                if (f == null) {
                    f = copiaFuente(actual);
                    f.setColor(indice);
                }
                return f;
            }
            XSSFColor rgb = new XSSFColor(color, null);
            for (int i = 0; i < libro.getNumberOfFonts(); i++) {
                XSSFFont f = (XSSFFont) libro.getFontAt(i);
                if (f.getXSSFColor() != null && Arrays.equals(f.getXSSFColor().getRGB(), rgb.getRGB()) && f.getFontName().equals(actual.getFontName())
                        && f.getFontHeight() == actual.getFontHeight() && f.getBold() == actual.getBold() && f.getItalic() == actual.getItalic()
                        && f.getUnderline() == actual.getUnderline() && f.getStrikeout() == actual.getStrikeout() && f.getTypeOffset() == actual.getTypeOffset()) {
                    return f;
                }
            }
            XSSFFont f = (XSSFFont) copiaFuente(actual);
            f.setColor(rgb);
            return f;
        });
        CellUtil.setFont(celda, fuente);
    }

    private Font copiaFuente(Font original) {
        Font f = libro.createFont();
        f.setFontName(original.getFontName());
        f.setFontHeight(original.getFontHeight());
        f.setBold(original.getBold());
        f.setItalic(original.getItalic());
        f.setUnderline(original.getUnderline());
        f.setStrikeout(original.getStrikeout());
        f.setTypeOffset(original.getTypeOffset());
        return f;
    }

    /** Page 0 only: the used range of the first sheet, scaled down to the page width if needed. */
    @Override
    public int print(Graphics graphics, PageFormat formato, int pagina) {
        // This stub only ever produces page 0 and draws only sheet 0, so rows that run past the
        // page height fall off the page. Spire.XLS, by contrast, spreads the workbook's sheets
        // over as many pages as they need.
        if (pagina > 0) {
            return NO_SUCH_PAGE;
        }
        Sheet hoja = libro.getSheetAt(0);
        DataFormatter formateador = new DataFormatter();
        FormulaEvaluator evaluador = evaluador();
        int columnas = 0;
        for (Row fila : hoja) {
            columnas = Math.max(columnas, fila.getLastCellNum());
        }
        float[] x = new float[columnas + 1];
        for (int c = 0; c < columnas; c++) {
            x[c + 1] = x[c] + hoja.getColumnWidthInPixels(c) * 0.75f;
        }
        Graphics2D g = (Graphics2D) graphics;
        g.translate(formato.getImageableX(), formato.getImageableY());
        // Only the width is fitted to the page. Cells are drawn as plain black text, with no
        // fonts, fills, borders or merged cells. Spire.XLS renders that formatting.
        if (x[columnas] > formato.getImageableWidth()) {
            double escala = formato.getImageableWidth() / x[columnas];
            g.scale(escala, escala);
        }
        g.setColor(Color.BLACK);
        float y = 0;
        for (int r = hoja.getFirstRowNum(); r <= hoja.getLastRowNum(); r++) {
            Row fila = hoja.getRow(r);
            y += fila == null ? hoja.getDefaultRowHeightInPoints() : fila.getHeightInPoints();
            for (int c = 0; fila != null && c < columnas; c++) {
                Cell celda = fila.getCell(c);
                if (celda != null) {
                    g.drawString(formateador.formatCellValue(celda, evaluador), x[c] + 2, y - 3);
                }
            }
        }
        return PAGE_EXISTS;
    }
}
