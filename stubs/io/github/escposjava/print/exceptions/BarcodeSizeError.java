// Stands in for io.github.escposjava.print.exceptions.BarcodeSizeError (esc-pos-java, not served by any registry we can reach).
package io.github.escposjava.print.exceptions;

public class BarcodeSizeError extends Exception {

    public BarcodeSizeError(String mensaje) {
        super(mensaje);
    }
}
