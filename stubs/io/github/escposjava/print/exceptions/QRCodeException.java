// Stands in for io.github.escposjava.print.exceptions.QRCodeException (esc-pos-java, not served by any registry we can reach).
package io.github.escposjava.print.exceptions;

public class QRCodeException extends Exception {

    public QRCodeException(String mensaje) {
        super(mensaje);
    }
}
