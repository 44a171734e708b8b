// Stands in for com.spire.xls.CellRange (Spire.XLS, served only by its maker's own repository), on Apache POI.
package com.spire.xls;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * A block of cells, rows and columns numbered from 1. Reads look at the top-left cell, writes go
 * to every cell. A value read is never null: a missing cell reads as "".
 */
public class CellRange {

    final Worksheet hoja;
    private final int fila1, columna1, fila2, columna2;

    CellRange(Worksheet hoja, int fila1, int columna1, int fila2, int columna2) {
        this.hoja = hoja;
        this.fila1 = fila1;
        this.columna1 = columna1;
        this.fila2 = fila2;
        this.columna2 = columna2;
    }

    /** A cell ("BK409") or block ("A3:AR2817") of the sheet. */
    public CellRange get(String celdas) {
        CellRangeAddress r = CellRangeAddress.valueOf(celdas);
        return new CellRange(hoja, r.getFirstRow() + 1, r.getFirstColumn() + 1, r.getLastRow() + 1, r.getLastColumn() + 1);
    }

    public CellRange get(int fila, int columna) {
        return hoja.get(fila, columna);
    }

    public CellRange get(int fila1, int columna1, int fila2, int columna2) {
        return new CellRange(hoja, fila1, columna1, fila2, columna2);
    }

    /**
     * The cells of the block; crear makes the missing ones (a row or column below 1 then throws
     * IllegalArgumentException), otherwise they are left out.
     */
    List<Cell> celdas(boolean crear) {
        List<Cell> celdas = new ArrayList<>();
        for (int f = fila1 - 1; f < fila2; f++) {
            Row fila = hoja.hoja.getRow(f);
            if (fila == null && crear) {
                fila = hoja.hoja.createRow(f);
            }
            for (int c = columna1 - 1; fila != null && c < columna2; c++) {
                Cell celda = crear ? fila.getCell(c, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK) : fila.getCell(c);
                if (celda != null) {
                    celdas.add(celda);
                }
            }
        }
        return celdas;
    }

    private Cell celda() {
        Row fila = fila1 < 1 ? null : hoja.hoja.getRow(fila1 - 1);
        return fila == null || columna1 < 1 ? null : fila.getCell(columna1 - 1);
    }

    /**
     * The cell's value, a formula's result. A formula POI cannot evaluate gives the result Excel
     * saved with it. Null for an empty or missing cell.
     */
    private CellValue valor() {
        Cell celda = celda();
        if (celda == null) {
            return null;
        }
        try {
            return hoja.libro.evaluador().evaluate(celda);
        } catch (RuntimeException ex) {
            switch (celda.getCachedFormulaResultType()) {
                case NUMERIC:
                    return new CellValue(celda.getNumericCellValue());
                case STRING:
                    return new CellValue(celda.getStringCellValue());
                case BOOLEAN:
                    return CellValue.valueOf(celda.getBooleanCellValue());
                default:
                    return null;
            }
        }
    }

    /** Whole numbers without ".0" ("5", "7500000000000"), dates as Excel shows them. */
    public String getValue() {
        CellValue v = valor();
        if (v == null) {
            return "";
        }
        switch (v.getCellType()) {
            case NUMERIC:
                if (DateUtil.isCellDateFormatted(celda())) {
                    return new DataFormatter().formatCellValue(celda(), hoja.libro.evaluador());
                }
                return BigDecimal.valueOf(v.getNumberValue()).stripTrailingZeros().toPlainString();
            case STRING:
                return v.getStringValue();
            case BOOLEAN:
                return v.getBooleanValue() ? "TRUE" : "FALSE";
            case ERROR:
                return FormulaError.forInt(v.getErrorValue()).getString();
            default:
                return "";
        }
    }

    public String getEnvalutedValue() {
        return getValue();
    }

    /** A Double, String or Boolean; "" for an empty cell. */
    public Object getFormulaValue() {
        CellValue v = valor();
        if (v == null) {
            return "";
        }
        switch (v.getCellType()) {
            case NUMERIC:
                return v.getNumberValue();
            case BOOLEAN:
                return v.getBooleanValue();
            default:
                return getValue();
        }
    }

    /** 0 when the result is not a number. */
    public double getFormulaNumberValue() {
        CellValue v = valor();
        return v != null && v.getCellType() == CellType.NUMERIC ? v.getNumberValue() : 0;
    }

    /** The text as Excel displays it. */
    public String getText() {
        return new DataFormatter().formatCellValue(celda(), hoja.libro.evaluador());
    }

    public void setText(String texto) {
        celdas(true).forEach(c -> c.setCellValue(texto));
    }

    /** A number in the text is stored as a number; a leading ' keeps the rest as text. */
    public void setValue(String valor) {
        celdas(true).forEach(c -> {
            if (valor.startsWith("'")) {
                c.setCellValue(valor.substring(1));
            } else if (valor.trim().matches("-?\\d+(\\.\\d+)?")) {
                c.setCellValue(Double.parseDouble(valor.trim()));
            } else {
                c.setCellValue(valor);
            }
        });
    }

    public void setNumberValue(double valor) {
        celdas(true).forEach(c -> c.setCellValue(valor));
    }

    public boolean hasFormula() {
        Cell celda = celda();
        return celda != null && celda.getCellType() == CellType.FORMULA;
    }

    /** With its leading "="; null when the cell holds no formula. */
    public String getFormula() {
        return hasFormula() ? "=" + celda().getCellFormula() : null;
    }

    /** Null does nothing. Setting a cell's own formula again leaves it as it is. */
    public void setFormula(String formula) {
        if (formula == null) {
            return;
        }
        String sinIgual = formula.startsWith("=") ? formula.substring(1) : formula;
        celdas(true).forEach(c -> {
            if (c.getCellType() != CellType.FORMULA || !c.getCellFormula().equals(sinIgual)) {
                c.setCellFormula(sinIgual);
            }
        });
    }

    public CellStyle getCellStyle() {
        return new CellStyle(this);
    }

    /** Empties the cells and keeps their formats. */
    public void clearContents() {
        celdas(false).forEach(Cell::setBlank);
    }
}
