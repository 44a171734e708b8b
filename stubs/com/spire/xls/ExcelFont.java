// Stands in for com.spire.xls.ExcelFont (Spire.XLS, served only by its maker's own repository), on Apache POI.
package com.spire.xls;

import java.awt.Color;

/**
 * The font of a range's cells.
 */
public class ExcelFont {

    private final CellRange rango;

    ExcelFont(CellRange rango) {
        this.rango = rango;
    }

    public void setColor(Color color) {
        rango.celdas(true).forEach(celda -> rango.hoja.libro.colorear(celda, color));
    }
}
