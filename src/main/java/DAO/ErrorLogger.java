package DAO;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends errors to error_log.txt in the program's folder, each with its date and time: an
 * exception with its stack trace, or a message (for example the SQL that failed).
 */
public class ErrorLogger {
    private static final String ARCHIVO = "error_log.txt";

    public void log(Throwable error) {
        escribir(null, error);
    }

    public void log(String mensaje) {
        escribir(mensaje, null);
    }

    /**
     * Synchronized on the instance, so entries written through one logger never interleave.
     */
    private synchronized void escribir(String mensaje, Throwable error) {
        // Append mode keeps earlier entries. The relative name resolves against the working
        // directory.
        try (PrintWriter pw = new PrintWriter(new FileWriter(ARCHIVO, true))) {
            pw.println("---- " + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            if (mensaje != null) {
                pw.println(mensaje);
            }
            if (error != null) {
                error.printStackTrace(pw);
            }
        } catch (IOException e) {
            // A failed write goes only to stderr; callers never get an exception.
            System.err.println("Error al escribir en " + ARCHIVO + ": " + e.getMessage());
        }
    }
}
