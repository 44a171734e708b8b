package clases;

import java.util.ArrayList;
import java.util.List;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

/**
 * Raw printing to a printer installed in the operating system, by its name: text goes to the
 * printer as bytes with no driver formatting, as on a receipt printer.
 */
public class PrinterServiceW {

    public List<String> getPrinters() {
        List<String> nombres = new ArrayList<>();
        // Unfiltered, so this list can include printers that buscarImpresor skips because they
        // take no raw byte arrays.
        for (PrintService servicio : PrintServiceLookup.lookupPrintServices(null, null)) {
            nombres.add(servicio.getName());
        }
        return nombres;
    }

    public void printString(String printerName, String text) {
        // getBytes() uses the platform's default charset, so accented characters come out in the
        // operating system's default encoding.
        printBytes(printerName, text.getBytes());
    }

    /**
     * Feeds and cuts the paper (ESC/POS GS V 0).
     */
    public void CortarPapel(String printerName, PrinterServiceW printerService) {
        printerService.printBytes(printerName, new byte[]{0x1D, 0x56, 0x00});
    }

    /**
     * A printer name the system does not know raises NullPointerException, which the print jobs
     * report as the printer being offline.
     */
    private void printBytes(String printerName, byte[] bytes) {
        PrintService servicio = buscarImpresor(printerName);
        if (servicio == null) {
            throw new NullPointerException("printer not found: " + printerName);
        }
        DocPrintJob trabajo = servicio.createPrintJob();
        // AUTOSENSE hands the bytes over as they are. Null attributes leave the job with the
        // printer's defaults.
        Doc documento = new SimpleDoc(bytes, DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
        try {
            trabajo.print(documento, null);
        } catch (PrintException ex) {
            // A failed job is only printed to the console. Unlike an unknown printer name, it
            // raises nothing to the caller.
            System.out.println("Error printing on " + printerName + ": " + ex.getMessage());
        }
    }

    private PrintService buscarImpresor(String printerName) {
        // Only services that accept raw byte arrays are searched, and names match ignoring case.
        for (PrintService servicio : PrintServiceLookup.lookupPrintServices(DocFlavor.BYTE_ARRAY.AUTOSENSE, null)) {
            if (servicio.getName().equalsIgnoreCase(printerName)) {
                return servicio;
            }
        }
        return null;
    }
}
