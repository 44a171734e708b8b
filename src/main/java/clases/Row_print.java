/*
 * Describes one line of printed output: the main text with three more text fields, a font name, a
 * bold flag and an alignment byte, plus extra values such as cantidad, referencia, idfpago,
 * valorfpago, gris, mensaje and correlativo. A new row starts with font FontA, left alignment, not
 * bold, cantidad 0, and empty extra texts, and only the constructor or setTexto fills Texto. The
 * final fields give the allowed alignment numbers 1 to 3 and the font names FontA, FontB and FontC
 * under several names each.
 */
package clases;

public class Row_print {

    int correlativo;
    String Texto;
    String Texto2 = "";
    String Texto3 = "";
    String Texto4 = "";
    String textoformateado = "";
    private int cantidad = 0;
    private String referencia = "";
    private String idfpago = "";
    private String valorfpago = "";
    boolean gris = false;
    String Font = "FontA";
    /**
     * These are instance fields, not static, so the constants are read through a Row_print object;
     * 1, 2 and 3 are the numbers ReportGenerator.getAlignment turns into left, center and right.
     */
    public final byte Aliniacion_Izquierda = 1;
    public final byte Aliniacion_Centro = 2;
    public final byte Aliniacion_derecha = 3;
    /**
     * ReportGenerator.getFontSize gives FontA 12 px and FontB 15 px, comparing names without
     * regard to case.
     */
    public final String Fuente_pequena = "FontA";
    public final String Fuente_mediana = "FontB";
    /**
     * Matches "FontC" in ReportGenerator.getFontSize, which gives the large font size.
     */
    public final String Fuente_grande = "FontC";
    // The same alignments and fonts under the names that the report screens read.
    public final byte Align_left = 1, AlingLeft = 1, alingIzquierda = 1, LEFT = 1;
    public final byte Align_center = 2, AlingCenter = 2, alingCentro = 2, CENTRO = 2;
    public final byte Align_right = 3, AlingRight = 3, alingDerecha = 3, RIGHT = 3;
    public final String FontA = Fuente_pequena, fontPequeña = Fuente_pequena;
    public final String FontB = Fuente_mediana, fontMediana = Fuente_mediana;
    public final String Fontc = Fuente_grande;

    public String getTextoformateado() {
        return textoformateado;
    }

    public void setTextoformateado(String textoformateado) {
        this.textoformateado = textoformateado;
    }
    
    /**
     * ReportGenerator compares the row text with this value, ignoring case, and on a match writes
     * a line of = signs instead of the text.
     */
    public final String Imprimir_Linea = "LineaLinea";

    boolean mensaje = false;

    public boolean isMensaje() {
        return mensaje;
    }

    public void setMensaje(boolean mensaje) {
        this.mensaje = mensaje;
    }

    /**
     * correlativo starts at 0 and Texto2 at an empty string, so getTexto2 never returns null
     * unless setTexto2(null) is called.
     */
    public Row_print(String Texto) {
        correlativo = 0;
        this.Texto = Texto;
        Texto2 = "";
    }

    public Row_print(String Texto, String t2) {
        correlativo = 0;
        this.Texto = Texto;
        Texto2 = t2;
    }

    public int getCantidad() {
        return cantidad;
    }

    public String getIdfpago() {
        return idfpago;
    }

    public void setIdfpago(String idfpago) {
        this.idfpago = idfpago;
    }

    public String getValorfpago() {
        return valorfpago;
    }

    public void setValorfpago(String valorfpago) {
        this.valorfpago = valorfpago;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public int getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(int correlativo) {
        this.correlativo = correlativo;
    }

    public boolean isGris() {
        return gris;
    }

    public void setGris(boolean gris) {
        this.gris = gris;
    }

    public String getTexto() {
        return Texto;
    }

    public String getTexto2() {
        return Texto2;
    }

    public void setTexto2(String Texto2) {
        this.Texto2 = Texto2;
    }

    public void setTexto(String Texto) {
        this.Texto = Texto;
    }

    public String getTexto3() {
        return Texto3;
    }

    public void setTexto3(String Texto3) {
        this.Texto3 = Texto3;
    }

    public String getTexto4() {
        return Texto4;
    }

    public void setTexto4(String Texto4) {
        this.Texto4 = Texto4;
    }

    public void setTexto(String texto1, String texto2) {

    }

    public String getFont() {
        return Font;
    }

    public void setFont(String Font) {
        this.Font = Font;
    }

    public boolean isNegrito() {
        return negrito;
    }

    public void setNegrito(boolean negrito) {
        this.negrito = negrito;
    }

    public byte getAliniacion() {
        return aliniacion;
    }

    public void setAliniacion(byte aliniacion) {
        this.aliniacion = aliniacion;
    }

    /**
     * Declared after the methods that use it; Java field order does not affect access from
     * methods, and the row starts not bold.
     */
    boolean negrito = false;
    /**
     * Defaults to Aliniacion_Izquierda (left).
     */
    byte aliniacion = Aliniacion_Izquierda;
}
