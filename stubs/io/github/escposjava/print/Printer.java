// Stands in for io.github.escposjava.print.Printer (esc-pos-java, not served by any registry we can reach).
package io.github.escposjava.print;

/**
 * Where PrinterService sends its ESC/POS bytes.
 */
public interface Printer {

    void open();

    void write(byte[] datos);

    void close();
}
