/*
 * Holds the settings for one report line: a sequence number, a list of text pieces, a list of
 * integer widths, a style string, and font, bold and alignment choices. The class has no logic:
 * named constants give the allowed values, and callers set and read everything through getters and
 * setters. A new line starts with small font, no bold and left alignment, while texto and ancho
 * stay null until set.
 */
package clases;

import java.util.ArrayList;

public class LineaReporteador {

    int correlativo;
    ArrayList<String> texto;
    ArrayList<Integer> ancho;
    String style = "";
    /**
     * These constants are instance fields, not static, so code needs an instance of the class to
     * reach them.
     */
    public final boolean isBold = true;
    public final boolean noBold = false;
    public final byte Aliniacion_Izquierda = 1;
    public final byte Aliniacion_Centro = 2;
    public final byte Aliniacion_derecha = 3;
    /**
     * The font values are JavaFX CSS font-size declarations, ready to be added to a style string.
     */
    public final String Fuente_pequena = "-fx-font-size:14px;";
    public final String Fuente_mediana = "-fx-font-size:16px;";
    public final String Fuente_grande = "-fx-font-size:18px;";
    public final String Fuente_extra_grande = "-fx-font-size:20px;";
    String Font = Fuente_pequena;
    boolean Bold = noBold;
    byte Aling = Aliniacion_Izquierda;

    public int getCorrelativo() {
        return correlativo;
    }

    public ArrayList<String> getTexto() {
        return texto;
    }

    public ArrayList<Integer> getAncho() {
        return ancho;
    }

    public String getStyle() {
        return style;
    }

    /**
     * Always returns the constant true; the bold setting of this line is read through isBold.
     */
    public boolean isIsBold() {
        return isBold;
    }

    public boolean isNoBold() {
        return noBold;
    }

    public byte getAliniacion_Izquierda() {
        return Aliniacion_Izquierda;
    }

    public byte getAliniacion_Centro() {
        return Aliniacion_Centro;
    }

    public byte getAliniacion_derecha() {
        return Aliniacion_derecha;
    }

    public String getFuente_pequena() {
        return Fuente_pequena;
    }

    public String getFuente_mediana() {
        return Fuente_mediana;
    }

    public String getFuente_grande() {
        return Fuente_grande;
    }

    public String getFuente_extra_grande() {
        return Fuente_extra_grande;
    }

    public String getFont() {
        return Font;
    }

    /**
     * Returns the value stored by setBold, which starts as noBold, that is false.
     */
    public boolean isBold() {
        return Bold;
    }

    public byte getAling() {
        return Aling;
    }

    public void setCorrelativo(int correlativo) {
        this.correlativo = correlativo;
    }

    public void setTexto(ArrayList<String> texto) {
        this.texto = texto;
    }

    public void setAncho(ArrayList<Integer> ancho) {
        this.ancho = ancho;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setFont(String Font) {
        this.Font = Font;
    }

    public void setBold(boolean Bold) {
        this.Bold = Bold;
    }

    /**
     * Any byte is accepted; only 1, 2 and 3 have named alignment constants.
     */
    public void setAling(byte Aling) {
        this.Aling = Aling;
    }

}
