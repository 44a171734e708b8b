/*
 * Shares fixed text colors through static getters. Each constant is built once when the class
 * loads and is shared by all callers.
 */
package clases;

import javafx.scene.paint.Color;

public class ColoresLetras {

    /**
     * Color.web parses the hex string. The fields are package-private, so classes in this package
     * can also read them directly.
     */
    static final Color NewItem = Color.web("#01579b");
    static final Color ItemGuardados = Color.GREY;
    static final Color Descuentos = Color.RED;
    static final Color Pagos = Color.BLACK;
    static final Color FS = Color.GREEN;

    static final Color Transaccion = Color.web("#263238");

    public static Color getTransaccion() {
        return Transaccion;
    }

    public static Color getNewItem() {
        return NewItem;
    }

    public static Color getItemGuardados() {
        return ItemGuardados;
    }

    public static Color getDescuentos() {
        return Descuentos;
    }

    public static Color getPagos() {
        return Pagos;
    }

    public static Color getFS() {
        return FS;
    }

}
