// Stands in for com.spire.xls.CellStyle (Spire.XLS, served only by its maker's own repository), on Apache POI.
package com.spire.xls;

/**
 * The style of a range; only its font is reached.
 */
public class CellStyle {

    private final CellRange rango;

    CellStyle(CellRange rango) {
        this.rango = rango;
    }

    public ExcelFont getExcelFont() {
        return new ExcelFont(rango);
    }
}
