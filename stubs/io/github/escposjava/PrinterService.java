// Stands in for io.github.escposjava.PrinterService (esc-pos-java, not served by any registry we can reach).
package io.github.escposjava;

import io.github.escposjava.print.Printer;
import io.github.escposjava.print.exceptions.BarcodeSizeError;
import io.github.escposjava.print.exceptions.QRCodeException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Writes ESC/POS commands to a receipt printer. Text goes out in code page 850 (selected with
 * ESC t 2 when the service opens), so ñ, á and the other Spanish letters print as such.
 */
public class PrinterService {

    private static final Charset CP850 = Charset.forName("IBM850");
    /** Bytes a QR code holds at error level M in its largest version (40) in byte mode. */
    private static final int QR_MAXIMO = 2331;
    private static final List<String> TIPOS_BARRAS = List.of("UPC-A", "UPC-E", "EAN13", "EAN8", "CODE39", "ITF", "NW7");

    private final Printer printer;

    public PrinterService(Printer printer) {
        this.printer = printer;
        printer.open();
        escribir(0x1B, '@', 0x1B, 't', 2);
    }

    private void escribir(int... bytes) {
        byte[] datos = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            datos[i] = (byte) bytes[i];
        }
        printer.write(datos);
    }

    public void print(String texto) {
        printer.write(texto.getBytes(CP850));
    }

    public void lineBreak() {
        escribir(0x0A);
    }

    public void setTextAlignLeft() {
        escribir(0x1B, 'a', 0);
    }

    public void setTextAlignCenter() {
        escribir(0x1B, 'a', 1);
    }

    public void setTextAlignRight() {
        escribir(0x1B, 'a', 2);
    }

    public void setTextTypeBold() {
        escribir(0x1B, 'E', 1, 0x1B, '-', 0);
    }

    public void setTextTypeNormal() {
        escribir(0x1B, 'E', 0, 0x1B, '-', 0);
    }

    // Sizes use GS ! (character size), which leaves bold as it was.
    public void setTextSizeNormal() {
        escribir(0x1D, '!', 0x00);
    }

    public void setTextSize2W() {
        escribir(0x1D, '!', 0x10);
    }

    public void setText4Square() {
        escribir(0x1D, '!', 0x11);
    }

    public void setTextDensity(int densidad) {
        escribir(0x1D, '|', densidad);
    }

    public void setTextNormal() {
        setTextAlignLeft();
        escribir(0x1B, 'M', 0);
        setTextTypeNormal();
        setTextSizeNormal();
    }

    /**
     * Prints the image as a GS v 0 raster, at most 512 dots wide; a pixel darker than mid-grey is
     * black. A file that is missing or not an image throws IOException.
     */
    public void printImage(String ruta) throws IOException {
        BufferedImage imagen = ImageIO.read(new File(ruta));
        if (imagen == null) {
            throw new IOException("no es una imagen: " + ruta);
        }
        int ancho = Math.min(imagen.getWidth(), 512);
        int alto = imagen.getHeight() * ancho / imagen.getWidth();
        int bytesFila = (ancho + 7) / 8;
        ByteArrayOutputStream datos = new ByteArrayOutputStream();
        datos.writeBytes(new byte[]{0x1D, 'v', '0', 0, (byte) bytesFila, (byte) (bytesFila >> 8), (byte) alto, (byte) (alto >> 8)});
        for (int y = 0; y < alto; y++) {
            byte[] fila = new byte[bytesFila];
            for (int x = 0; x < ancho; x++) {
                int argb = imagen.getRGB(x * imagen.getWidth() / ancho, y * imagen.getHeight() / alto);
                int gris = ((argb >> 16 & 0xFF) * 299 + (argb >> 8 & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000;
                if ((argb >>> 24) > 127 && gris < 128) {
                    fila[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            datos.writeBytes(fila);
        }
        printer.write(datos.toByteArray());
    }

    /**
     * Prints the text as a QR code with the printer's own GS ( k commands (model 2, 5-dot modules,
     * error level M).
     */
    public void printQRCode(String texto) throws QRCodeException {
        byte[] datos = texto.getBytes(StandardCharsets.UTF_8);
        if (datos.length == 0 || datos.length > QR_MAXIMO) {
            throw new QRCodeException("un codigo QR lleva de 1 a " + QR_MAXIMO + " bytes, no " + datos.length);
        }
        int largo = datos.length + 3;
        escribir(0x1D, '(', 'k', 4, 0, '1', 'A', '2', 0);
        escribir(0x1D, '(', 'k', 3, 0, '1', 'C', 5);
        escribir(0x1D, '(', 'k', 3, 0, '1', 'E', '1');
        escribir(0x1D, '(', 'k', largo & 0xFF, largo >> 8, '1', 'P', '0');
        printer.write(datos);
        escribir(0x1D, '(', 'k', 3, 0, '1', 'Q', '0');
    }

    /**
     * As in the library this replaces, the bar height in dots (alto, 1 to 255) comes before the
     * width of a bar module (ancho, 2 to 6). pos is "ABOVE", "BOTH" or "OFF" for the human-readable
     * text, else below; font "B" picks the small font. Types: UPC-A, UPC-E, EAN13, EAN8, CODE39,
     * ITF, NW7.
     */
    public void printBarcode(String codigo, String tipo, int alto, int ancho, String pos, String font) throws BarcodeSizeError {
        if (alto < 1 || alto > 255 || ancho < 2 || ancho > 6) {
            throw new BarcodeSizeError("alto " + alto + " (1-255) o ancho " + ancho + " (2-6) fuera de rango");
        }
        int m = TIPOS_BARRAS.indexOf(tipo.toUpperCase());
        if (m < 0) {
            throw new IllegalArgumentException("tipo de codigo de barras desconocido: " + tipo);
        }
        int hri = pos.equalsIgnoreCase("OFF") ? 0 : pos.equalsIgnoreCase("ABOVE") ? 1 : pos.equalsIgnoreCase("BOTH") ? 3 : 2;
        escribir(0x1B, 'a', 1, 0x1D, 'h', alto, 0x1D, 'w', ancho, 0x1D, 'f', font.equalsIgnoreCase("B") ? 1 : 0, 0x1D, 'H', hri, 0x1D, 'k', m);
        print(codigo);
        escribir(0, 0x0A);
    }

    public void cutFull() {
        escribir(0x0A, 0x0A, 0x0A, 0x0A, 0x0A, 0x1D, 'V', 0);
    }

    public void close() {
        printer.close();
    }
}
