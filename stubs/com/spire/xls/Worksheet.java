// Stands in for com.spire.xls.Worksheet (Spire.XLS, served only by its maker's own repository), on Apache POI.
package com.spire.xls;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellReference;

/**
 * One sheet. Rows and columns are numbered from 1, as in Excel.
 */
public class Worksheet {

    final Workbook libro;
    final Sheet hoja;

    Worksheet(Workbook libro, Sheet hoja) {
        this.libro = libro;
        this.hoja = hoja;
    }

    /** The used range; its get(...) methods address any cell of the sheet. */
    public CellRange getRange() {
        int columnas = 1;
        for (org.apache.poi.ss.usermodel.Row fila : hoja) {
            columnas = Math.max(columnas, fila.getLastCellNum());
        }
        return new CellRange(this, hoja.getFirstRowNum() + 1, 1, hoja.getLastRowNum() + 1, columnas);
    }

    public CellRange get(int fila, int columna) {
        return new CellRange(this, fila, columna, fila, columna);
    }

    public CellRange getCellRange(int fila, int columna) {
        return get(fila, columna);
    }

    /** A cell such as "H23" or "BK409". */
    public CellRange getCellRange(String celda) {
        CellReference ref = new CellReference(celda);
        return get(ref.getRow() + 1, ref.getCol() + 1);
    }

    public double getFormulaNumberValue(int fila, int columna) {
        return get(fila, columna).getFormulaNumberValue();
    }

    /** Nothing to free: the workbook holds the sheet. */
    public void dispose() {
    }
}
