package clases;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the weight from a scale on a serial port (for example "COM3"). The scale is asked with
 * "W" and answers with the weight as text; a reply without a decimal point is read with the
 * terminal's number of decimals. When the port cannot be opened or the scale does not answer,
 * the read returns null, which the sale screen reports as no communication with the scale.
 */
public class ScaleCASPDII {
    /**
     * An optional minus sign and an optional fraction. Letters or units around the number in the
     * reply do not stop the match.
     */
    private static final Pattern NUMERO = Pattern.compile("-?\\d+(\\.\\d+)?");
    private final String puerto;
    private final int decimales;

    public ScaleCASPDII(String puerto, int decimales) {
        this.puerto = puerto;
        this.decimales = decimales;
    }

    // CAS PD-II: 9600 baud, 8 data bits, no parity, 1 stop bit
    public Double readWeight() {
        return leer(SerialPort.DATABITS_8, SerialPort.PARITY_NONE);
    }

    // Avery Berkel 6720-15: 9600 baud, 7 data bits, even parity, 1 stop bit
    public Double readWeight_Avery_Berkel_6720_15() {
        return leer(SerialPort.DATABITS_7, SerialPort.PARITY_EVEN);
    }

    private Double leer(int bitsDatos, int paridad) {
        SerialPort serial = null;
        try {
            // Waits up to 2000 ms if another program holds the port. "SilverPOS" is the owner name
            // other programs see.
            serial = (SerialPort) CommPortIdentifier.getPortIdentifier(puerto).open("SilverPOS", 2000);
            serial.setSerialPortParams(9600, bitsDatos, SerialPort.STOPBITS_1, paridad);
            // Without a receive timeout, read() could block forever on a silent scale. With it, a
            // silent scale ends the read after 1.5 s.
            serial.enableReceiveTimeout(1500);
            OutputStream out = serial.getOutputStream();
            out.write(new byte[]{'W', '\r'});
            out.flush();
            InputStream in = serial.getInputStream();
            StringBuilder respuesta = new StringBuilder();
            int b;
            // the reply ends with CR or ETX; a timeout ends the read as well
            while ((b = in.read()) >= 0 && b != '\r' && b != 0x03) {
                respuesta.append((char) b);
            }
            // An empty reply, such as a timeout before any byte, has no number, so this returns
            // null.
            return peso(respuesta.toString());
        } catch (Exception ex) {
            System.out.println("scale on " + puerto + ": " + ex);
            return null;
        } finally {
            if (serial != null) {
                // Closed in finally so a failed read never leaves the port held for the next
                // weighing.
                serial.close();
            }
        }
    }

    /**
     * The first number in the scale's reply, or null when there is none.
     */
    Double peso(String respuesta) {
        Matcher m = NUMERO.matcher(respuesta);
        if (!m.find()) {
            return null;
        }
        if (m.group().contains(".")) {
            return Double.valueOf(m.group());
        }
        // An integer reply is scaled by the terminal's decimals: "1250" with decimales 3 gives
        // 1250 / 1000 = 1.25.
        return Double.valueOf(m.group()) / Math.pow(10, decimales);
    }
}
