/*
 * Appends each message to a single log file after a separator block that holds the current date
 * and time.
 */
package clases;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogE {

    /**
     * Absolute path with a fixed folder; if that folder does not exist, opening the writer fails
     * and the error is reported instead.
     */
    private static final String RUTA_ARCHIVO = "C:/dist/LogE.txt";

    public static void log(String mensaje) {
        // The writer opens in append mode and closes at the end of each call, so every entry adds
        // to the file.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(RUTA_ARCHIVO, true))) {
            bw.write("-------------------------------------------------");
            bw.newLine();
            bw.write(String.format("Fecha y hora : %s", obtenerFechaHoraActual()));
            bw.newLine();
            bw.write("----------------------------------------------");
            bw.newLine();
            
            bw.write(mensaje);
            
            
            bw.newLine();
    } catch (IOException e) {
        System.err.println("Error al escribir en el archivo de log: " + e.getMessage());
    }
}

    private static String obtenerFechaHoraActual() {
        // Day/month/four-digit-year with 24-hour time; a fresh formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return sdf.format(new Date());
    }
}
