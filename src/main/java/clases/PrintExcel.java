/*
 * Fills a spreadsheet invoice template with one sale and sends it to a printer.
 * `realizar_impresion` loads a numbered copy of the configured workbook and clears the configured
 * cells with `limpia_documento`. It turns each detail line into `Idnombre` records (id = column
 * number, tipo = row number, nombre = value) in `oi`'s cell list, adds tip and tax totals, then
 * writes every record to the first sheet. It then refreshes formulas, saves, and hands the file to
 * PowerShell through `PrintExcebyCommand`. Lines that do not fit the detail rows are printed on
 * further pages by calling itself again. Counters and sums are instance fields shared across those
 * calls, so one instance should serve one printing sequence at a time.
 */
package clases;

import dratenix.DocumentosImpresion;

import com.spire.xls.CellRange;
import com.spire.xls.Workbook;
import com.spire.xls.Worksheet;

import java.awt.Color;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.swing.JOptionPane;

public class PrintExcel {

    /**
     * Running totals for the current page: `sumatemp` holds the tips and `ventatemp` the sale
     * amount later spelled out in words, while `sumat1` to `sumat10` hold each tax column. They
     * are fields rather than locals because the `forEach` lambda in `realizar_impresion` must
     * update them, and Java lambdas cannot assign captured local variables.
     */
    double sumatemp = 0, ventatemp = 0;
    double sumat1 = 0, sumat2 = 0, sumat3 = 0, sumat4 = 0, sumat5 = 0, sumat6 = 0, sumat7 = 0, sumat8 = 0, sumat9 = 0, sumat10 = 0;

    /**
     * Counts calls to `realizar_impresion` on this instance and is only ever incremented, never
     * reset. Its value becomes the suffix of the workbook file name, so page one uses name1.xlsx,
     * page two name2.xlsx, and a later invoice on the same instance keeps counting upward.
     */
    int impresion = 0;
    /**
     * Row cursor for the detail area. It is set from the configured first detail row and advanced
     * once per detail line inside the lambda, which is why it is a field; `NfilaTermina` is the
     * last row that may be written.
     */
    int NfilaInicia = 0;
    int NfilaTermina = 0;
    /**
     * Workbook path and printer name. `realizar_impresion` replaces both before printing, while
     * `PrintExcel_1` reads them directly.
     */
    String file = "C:\\dist\\facturas\\facturas.xlsx";
    String printer = "FACTURASHP";
    /**
     * Currency name passed to `NumberToLetterConverter` whenever an amount is spelled out in
     * words.
     */
    String nombremoneda = "";

    /**
     * Only the currency comes from the caller; `file` and `printer` are reset to the same defaults
     * the field initializers already give.
     */
    public PrintExcel(String moneda) {
        file = "C:\\dist\\facturas\\facturas.xlsx";
        printer = "FACTURASHP";
        nombremoneda = moneda;
    }

    // imprime el archivo mediante powershell con start-process -verb printto en la impresora indicada
    public void PrintExcebyCommand(String printerp, String filep) {

        // la ruta va entre comillas simples, escapando las comillas simples que contenga
        String[] command = {"powershell", "-command",
            "start-process -filepath '" + String.valueOf(filep).replace("'", "''") + "' -verb printto -argumentlist ([string][char]34 + '"
            + String.valueOf(printerp).replace("'", "''") + "' + [char]34)"};
        // The path and printer name are placed inside single-quoted PowerShell strings, where a
        // literal quote must be written twice; for example a printer named Caja'1 becomes
        // 'Caja''1'. The printer is passed as the argument of the printto verb, so the file's
        // associated application does the actual printing.
        try {

            // `exec` only starts the PowerShell process and does not wait for it or read its exit
            // code, so a print that fails inside PowerShell goes unnoticed here, and the caller
            // continues while printing may still be in progress.
            Runtime.getRuntime().exec(command);

        } catch (IOException ex) {
            // Only a failure to start the process reaches this dialog, which shows the exception
            // message with no parent window.
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }

    }

    /**
     * Prints through the Java print API instead of PowerShell. It loads the workbook at the `file`
     * field and looks up the printer named by the `printer` field. Load errors propagate as
     * exceptions, while a `PrinterException` during printing is only printed to the console.
     */
    public void PrintExcel_1(String printerp, String filep) throws Exception {

        // Load Excel File
        Workbook workbook = new Workbook();
        // The workbook is read from the path currently held in `file`, which `realizar_impresion`
        // may have changed to a numbered copy.
        workbook.loadFromFile(file);

        workbook.getWorksheets().get(0);

        // Get default printjob
        PrinterJob printerJob = PrinterJob.getPrinterJob();
        // `findPrintService` returns null when no installed printer has exactly this name.
        PrintService myPrintService = findPrintService(printer);
        printerJob.setPrintService(myPrintService);

        //Get default PageFormat and Paper
        PageFormat pageFormat = printerJob.defaultPage();
        // `getPaper` returns a copy, so the modified paper only takes effect once it is stored
        // back with `setPaper` below.
        Paper paper = pageFormat.getPaper();
        // Print to paper without margins
        paper.setImageableArea(0, 0, pageFormat.getWidth(), pageFormat.getHeight());
        // Setting the imageable area to the full page width and height removes the margins the
        // printer's default page would otherwise reserve.
        pageFormat.setPaper(paper);

        // Set printercopy number
        printerJob.setCopies(1);

        // Set workbook for printing
        printerJob.setPrintable(workbook, pageFormat);

        // Print workbook
        try {
            // The Spire `Workbook` is given to the job as its `Printable`, so the job asks the
            // workbook to render each page with this zero-margin format.
            printerJob.print();
        } catch (PrinterException e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear search over the installed print services. The name comparison is exact and
     * case-sensitive, the first match wins, and null is returned when nothing matches.
     */
    private static PrintService findPrintService(String printerName) {

        PrintService[] printServices = PrinterJob.lookupPrintServices();

        for (PrintService printService : printServices) {
            if (printService.getName().equals(printerName)) {
                return printService;
            }
        }

        return null;
    }

    // control de impresiones
    public void realizar_impresion(DocumentosImpresion documento, ObjetoDocumentosImpresion oi, Utilitis utiliti, boolean valoresexentos, Map parametros) throws PrinterException {
        // The entry point for one page. Every call, including the recursive ones for extra pages,
        // counts as a new print and therefore uses the next numbered file.
        System.out.println("** REALIZANDO IMPRESION DE ARCHIVO DE EXCEL. **");
        impresion++;

        // Only documents whose file type is 1 are handled; any other type returns without touching
        // the workbook or printing.
        if (documento.getTipoArchivo() == 1) {
            // borraremos todos los registros conforme vayamos imprimiendo los datos
            ArrayList<DetaPlus> listaborrar = new ArrayList<>();
            ArrayList<Idnombre> listaborrar2 = new ArrayList<>();
            String Exento = "E";

            String archivo = documento.getNombreArchivo();
            // Strips the five characters of ".xlsx" and appends the counter. For example,
            // factura.xlsx on the first call gives factura1.xlsx, and on the third call
            // factura3.xlsx. The numbered file must already exist, because it is loaded below
            // rather than created, and giving each page its own file keeps a later save from
            // overwriting the file a previous print may still be reading.
            String archivon = archivo.substring(0, archivo.length() - 5) + impresion + ".xlsx";

            file = archivon;
            System.out.println("imprimiendo con: " + archivon);
            // The configured printer name is trimmed, so stray spaces in the configuration do not
            // break the exact-name lookup used by the printing commands.
            printer = documento.getImpresor().trim(); // el impresor que utilizaremos sera este

            // utilizaremos una instancia de la libreria de excel para trasladar estos datos a celdas especificas
            Workbook workbook = new Workbook();
            // Spire loads from `file`, which now holds the numbered copy. A missing copy makes
            // this load fail before anything is written or printed.
            workbook.loadFromFile(file);

            // tomamos la primera hoja del libro de trabajo
            Worksheet worksheet = workbook.getWorksheets().get(0);

            // Clearing must happen before any value is written, otherwise values left in the
            // template from the last invoice would stay on cells this invoice does not fill.
            limpia_documento(documento, worksheet); // limpia las celdas de texto y convierte numericos a cero, le pasamos el documento que es la configuracion  y el worksheet
            // para hacer la modificacion en ese documento.

            NfilaInicia = Integer.valueOf(documento.getNumeroFilaIniciaDetalle());
            // Both configured row numbers are parsed as integers, so a non-numeric configuration
            // throws `NumberFormatException` here. The range is inclusive, so rows 10 to 19 give
            // ten detail lines per page.
            NfilaTermina = Integer.valueOf(documento.getNumeroFilaFinalizaDetalle());

            // Column letters become column numbers as strings. An empty or multi-letter
            // configuration yields "", and that column is then skipped for every detail line.
            String CCantidad = convertir_a_numero(documento.getColumnaCantidad());
            String CDescripcion = convertir_a_numero(documento.getColumnaDescripcion());
            String CprecioU = convertir_a_numero(documento.getColumnaPreciounit());
            String CvGravada = convertir_a_numero(documento.getColumnaVtagravada());
            String CvExentos = convertir_a_numero(documento.getColumnaVtaexenta());
            String CDecuentos = convertir_a_numero(documento.getColumnaDescuento());
            convertir_a_numero(documento.getCeldaPropina());

            // Totals are reset on each call, so every page shows the tips, taxes and sale amount
            // of its own lines only.
            sumatemp = 0;
            sumat1 = sumat2 = sumat3 = sumat4 = sumat5 = sumat6 = sumat7 = sumat8 = sumat9 = sumat10 = 0;
            ventatemp = 0;

            // Walks every remaining detail line in list order. Lines that land beyond the last
            // detail row are neither written nor summed, and they remain in `getDatosDetalle` for
            // the next page.
            oi.getDatosDetalle().forEach((DetaPlus deta) -> {
                if (impresion == 2) {
                    System.out.println("deta " + deta.getDescripcion());
                }

                // The cursor still advances for lines that fail this test, so once the page is
                // full the remaining lines all fall through here. With rows 10 to 19 and 13 lines,
                // the first 10 are written and 3 are left.
                if (NfilaInicia <= NfilaTermina) {
                    if (!CCantidad.isEmpty()) {
                        Idnombre reg1 = new Idnombre();

                        // A positive weight marks a product sold by weight; its quantity cell
                        // shows 1 and the weight is reflected in the unit price instead.
                        if (deta.getPeso() > 0) {
                            reg1.setNombre("1"); // colocamos la cantidad de 1 cada linea de las cantidades de cada producto, esto con el objetivo
                            // de evitar confusiones en el sistema y que se note que el producto es por peso y no fue un error del sistema.
                        } else {
                            reg1.setNombre(deta.getCantidad_descript());
                        }

                        // Each record stores its row as `tipo` and its column number as `id`; the
                        // write loop uses that pair as the cell's coordinates.
                        reg1.setTipo(String.valueOf(NfilaInicia));
                        reg1.setId(CCantidad);

                        oi.getDatosCeldas().add(reg1);
                        // Detail records are also tracked in `listaborrar2` so they can be dropped
                        // from the shared cell list before the next page is built.
                        listaborrar2.add(reg1);
                    }
                    if (!CDescripcion.isEmpty()) {
                        Idnombre regD = new Idnombre();
                        regD.setNombre(deta.getDescripcion());
                        regD.setTipo(String.valueOf(NfilaInicia));
                        regD.setId(CDescripcion);

                        oi.getDatosCeldas().add(regD);
                        listaborrar2.add(regD);
                    }
                    if (!CprecioU.isEmpty()) {
                        Idnombre regP = new Idnombre();

                        // By default the unit price is the line's price formatted through
                        // `utiliti.redondea_string_decimales`; only weighted items replace it
                        // below.
                        regP.setNombre(utiliti.redondea_string_decimales(String.valueOf(deta.getPrecio()), utiliti));
                        if (deta.getPeso() > 0) {
                            if (valoresexentos) {
                                // Per-unit price of a weighted item without its ten taxes. For
                                // example, price 11.30 with taxes totalling 1.30 and weight 2
                                // gives (11.30 - 1.30) / 2 = 5.0. A weight that is not positive
                                // never reaches this division.
                                double precioneto = (deta.getPrecio() - (deta.getTax1() + deta.getTax2() + deta.getTax3() + deta.getTax4() + deta.getTax5()
                                        + deta.getTax6() + deta.getTax7() + deta.getTax8() + deta.getTax9() + deta.getTax10())) / deta.getPeso();
                                precioneto = utiliti.redondear_double_2_decimales(precioneto);
                                regP.setNombre(String.valueOf(precioneto));
                            } else {
                                // When taxes are not being separated, the weighted unit price is
                                // the full price divided by the weight; for example, 10.00 / 4 =
                                // 2.5.
                                double precioneto = deta.getPrecio() / deta.getPeso();
                                precioneto = utiliti.redondear_double_2_decimales(precioneto);
                                regP.setNombre(String.valueOf(precioneto));
                            }
                        }
                        regP.setTipo(String.valueOf(NfilaInicia));
                        regP.setId(CprecioU);

                        oi.getDatosCeldas().add(regP);
                        listaborrar2.add(regP);
                    }
                    if (!CDecuentos.isEmpty()) {
                        Idnombre regDe = new Idnombre();
                        regDe.setNombre(utiliti.redondea_string_decimales(String.valueOf(deta.getDescuento()), utiliti));
                        regDe.setTipo(String.valueOf(NfilaInicia));
                        regDe.setId(CDecuentos);

                        oi.getDatosCeldas().add(regDe);
                        listaborrar2.add(regDe);
                    }
                    // Lines whose identifier equals "E", ignoring case, go to the exempt column
                    // with a zero taxed amount; every other line takes the else branch and fills
                    // the taxed column instead.
                    if (deta.getIdentificador().equalsIgnoreCase(Exento)) {
                        if (!CvExentos.isEmpty()) {
                            Idnombre regE = new Idnombre();
                            // The exempt amount is price times quantity, with the quantity
                            // truncated to an integer by `intValue`. For example, price 4.00 with
                            // quantity 2.7 gives 4.00 × 2 = 8.00.
                            regE.setNombre(utiliti.redondea_string_decimales(String.valueOf(deta.getPrecio() * deta.getCantidad().intValue()), utiliti));
                            regE.setTipo(String.valueOf(NfilaInicia));
                            regE.setId(CvExentos);

                            oi.getDatosCeldas().add(regE);
                            listaborrar2.add(regE);
                        }
                        if (!CvGravada.isEmpty()) {
                            Idnombre regG = new Idnombre();
                            regG.setNombre("0.00");
                            regG.setTipo(String.valueOf(NfilaInicia));
                            regG.setId(CvGravada);

                            oi.getDatosCeldas().add(regG);
                            listaborrar2.add(regG);
                        }
                    } else {
                        if (!CvExentos.isEmpty()) {
                            Idnombre regE = new Idnombre();
                            regE.setNombre("0.00"); // da 0.00, porque no es un producto exento.
                            regE.setTipo(String.valueOf(NfilaInicia));
                            regE.setId(CvExentos);

                            oi.getDatosCeldas().add(regE);
                            listaborrar2.add(regE);
                        }
                        if (!CvGravada.isEmpty()) {
                            Idnombre regG = new Idnombre();
                            // When taxes are shown separately, the taxed amount excludes the ten
                            // tax values; otherwise it is the gross amount. A weighted item uses
                            // its price as the line amount because its quantity was printed as 1.
                            if (valoresexentos) {
                                if (deta.getPeso() > 0) { // si el peso es mayor a 0 es porque el producto viene por peso.
                                    System.out.println("precio: " + deta.getPrecio());
                                    System.out.println("tax1 " + deta.getTax1());
                                    System.out.println("peso " + deta.getPeso());
                                    System.out.println("Total " + deta.getTotal());

                                    System.out.println("redondeando y calculando regG.nombre...");

                                    regG.setNombre(utiliti.redondea_string_decimales(String.valueOf((deta.getPrecio()) - (deta.getTax1() + deta.getTax2()
                                            + deta.getTax3() + deta.getTax4() + deta.getTax5() + deta.getTax6() + deta.getTax7() + deta.getTax8() + deta.getTax9() + deta.getTax10())), utiliti));

                                    System.out.println("regG: " + regG.getNombre());

                                } else {
                                    // Example: price 4.00, integer quantity 3 and taxes summing to
                                    // 1.38 give 12.00 - 1.38 = 10.62 in the taxed column.
                                    regG.setNombre(utiliti.redondea_string_decimales(String.valueOf((deta.getPrecio() * deta.getCantidad().intValue()) - (deta.getTax1() + deta.getTax2()
                                            + deta.getTax3() + deta.getTax4() + deta.getTax5() + deta.getTax6() + deta.getTax7() + deta.getTax8() + deta.getTax9() + deta.getTax10())), utiliti));

                                }
                            } else {
                                if (deta.getPeso() > 0) {
                                    regG.setNombre(utiliti.redondea_string_decimales(String.valueOf(deta.getPrecio()), utiliti));
                                } else {
                                    // Without tax separation the taxed column shows price times
                                    // the integer quantity; for example, 2.50 × 4 = 10.00.
                                    regG.setNombre(utiliti.redondea_string_decimales(String.valueOf(deta.getPrecio() * deta.getCantidad().intValue()), utiliti));

                                }
                            }
                            regG.setTipo(String.valueOf(NfilaInicia));
                            regG.setId(CvGravada);

                            oi.getDatosCeldas().add(regG);
                            listaborrar2.add(regG);
                        }
                    }
                    // acumulamos la propina, la venta y los impuestos de cada fila del detalle
                    sumatemp += deta.getPropina();
                    // The sale amount accumulates quantity times the initial price, minus
                    // discount, plus tip. For example, quantity 2, initial price 5.50, discount
                    // 1.00 and tip 0.50 add 11.00 - 1.00 + 0.50 = 10.50. This total is what gets
                    // spelled out in words.
                    ventatemp += ((deta.getCantidad().intValue() * deta.getPrecioinicial()) - deta.getDescuento() + deta.getPropina());

                    sumat1 += deta.getTax1();
                    sumat2 += deta.getTax2();
                    sumat3 += deta.getTax3();
                    sumat4 += deta.getTax4();
                    sumat5 += deta.getTax5();
                    sumat6 += deta.getTax6();
                    sumat7 += deta.getTax7();
                    sumat8 += deta.getTax8();
                    sumat9 += deta.getTax9();
                    sumat10 += deta.getTax10();

                    listaborrar.add(deta); // en esta lista se almacenaran los deta conforme se recorren por cada deta, para luego en dado caso se imprima mas de una pagina
                    // se borraran todos los registros de una sola vez.
                }
                // Advances for every line, written or not, so the row cursor also acts as a count
                // of lines visited on this page.
                NfilaInicia++;
            });

            // Total records are placed at cells taken from the configuration, such as "G25", which
            // `rellenar_coordenadas_excel` splits into row and column. An empty configuration
            // skips that total.
            String celda = documento.getCeldaPropina();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumatemp)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);

            }
            // The ten tax totals follow the same pattern as the tip, each rounded through
            // `utiliti` and placed only when its cell is configured. These records are not added
            // to `listaborrar2`, so they stay in the cell list across pages.
            celda = documento.getCeldaTax1();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumat1)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);
            }
            celda = documento.getCeldaTax2();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumat2)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);
            }
            celda = documento.getCeldaTax3();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumat3)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);
            }
            celda = documento.getCeldaTax4();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumat4)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);
            }
            celda = documento.getCeldaTax5();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumat5)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);
            }
            celda = documento.getCeldaTax6();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumat6)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);
            }
            celda = documento.getCeldaTax7();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumat7)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);
            }
            celda = documento.getCeldaTax8();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumat8)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);
            }
            celda = documento.getCeldaTax9();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumat9)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);
            }
            celda = documento.getCeldaTax10();
            if (!celda.isEmpty()) {
                Idnombre reg = new Idnombre();
                reg.setNombre(String.valueOf(utiliti.redondear_double_2_decimales(sumat10)));
                rellenar_coordenadas_excel(celda, reg);
                oi.getDatosCeldas().add(reg);
            }

            // una vez hecho esto tendremos que borrar todos estas lineas recorridas de la lista de datos.
            oi.getDatosDetalle().removeAll(listaborrar);

            // The written lines have just been removed from `getDatosDetalle`, which leaves only
            // the lines for later pages. Every record in the shared cell list is now written,
            // including records added by the caller and records kept from earlier pages. A record
            // is skipped when its column, row or value is missing.
            oi.getDatosCeldas().forEach((dato) -> {
                // por cada uno guardado realizare lo siguiente..
                if (!dato.getId().isEmpty() && !dato.getTipo().isEmpty() && (dato.getNombre() != null)) {
                    // si el dato es para el total en letras, se escribe la venta acumulada en letras
                    if (!dato.getTotal().isEmpty()) {
                        // A record with a non-empty total marker has its value replaced by this
                        // page's sale amount spelled out in the instance's currency.
                        dato.setNombre(NumberToLetterConverter.convertNumberToLetter(String.valueOf(ventatemp), nombremoneda));
                    }
                    try {
                        // Values that parse as numbers are stored as numeric cells; row and column
                        // are 1-based, so row "12" and id "3" address C12.
                        worksheet.get(Integer.valueOf(dato.getTipo()), Integer.valueOf(dato.getId())).setNumberValue(Double.valueOf(dato.getNombre()));
                        // The font is set back to black because `limpia_celda_n` turned numeric
                        // cells white when clearing. `convierte_letra` rebuilds the A1-style
                        // address that `getCellRange` needs.
                        worksheet.getCellRange(convierte_letra(dato.getId()) + dato.getTipo()).getCellStyle().getExcelFont().setColor(Color.BLACK);
                    } catch (NumberFormatException ex1) {
                        // Non-numeric values such as descriptions are written as text. This path
                        // does not recolour the font, so text landing in a cell cleared as numeric
                        // keeps the white font from clearing.
                        worksheet.get(Integer.valueOf(dato.getTipo()), Integer.valueOf(dato.getId())).setText(dato.getNombre());
                    }
                }
            });

            // para las formulas se utilizara el refrescar la formula, ya que al momento de hacer un set text, se ocasiona que la formula solo se agregue como texto y por ende no se podra
            // modificar la formula
            if (!documento.getF1().trim().isEmpty()) {
                // Each configured formula cell is re-assigned its own formula after the values
                // change; cells whose configuration is blank after trimming are skipped.
                refrescar_celda_formula(documento.getF1(), worksheet);
            }
            if (!documento.getF2().trim().isEmpty()) {
                refrescar_celda_formula(documento.getF2(), worksheet);
            }
            if (!documento.getF3().trim().isEmpty()) {
                refrescar_celda_formula(documento.getF3(), worksheet);
            }
            if (!documento.getF4().trim().isEmpty()) {
                refrescar_celda_formula(documento.getF4(), worksheet);
            }
            if (!documento.getF5().trim().isEmpty()) {
                refrescar_celda_formula(documento.getF5(), worksheet);
            }
            if (!documento.getF6().trim().isEmpty()) {
                refrescar_celda_formula(documento.getF6(), worksheet);
            }
            if (!documento.getF7().trim().isEmpty()) {
                refrescar_celda_formula(documento.getF7(), worksheet);
            }
            if (!documento.getF8().trim().isEmpty()) {
                refrescar_celda_formula(documento.getF8(), worksheet);
            }
            if (!documento.getF9().trim().isEmpty()) {
                refrescar_celda_formula(documento.getF9(), worksheet);
            }
            if (!documento.getF10().trim().isEmpty()) {
                refrescar_celda_formula(documento.getF10(), worksheet);
            }

            // Formula cells configured for the detail area are refreshed the same way after the
            // header formulas, and empty entries are skipped.
            documento.getDocumentosImpresionDetaformulasCollection().forEach((df) -> {
                // aqui refrescaremos las formulas pertenecientes al detalle para actualizarlas
                if (!df.getFormula().isEmpty()) {
                    refrescar_celda_formula(df.getFormula(), worksheet);
                }
            });

            // guardamos el documento armado y lo enviamos a imprimir
            workbook.save();
            // Runs after the save, so the saved file already holds this page's values before it is
            // handed to the print command.
            worksheet.dispose(); // elimina todo de memoria, y me permite realizar la impresion.
            // The file is printed through PowerShell using the trimmed printer name, not through
            // `PrintExcel_1`.
            PrintExcebyCommand(printer, file);
            // Any lines left in the detail list did not fit the detail rows of this page and need
            // another page.
            if (oi.getDatosDetalle().size() > 0) {
                // quedan lineas del detalle, se imprime otra pagina con ellas
                System.out.println("tamano..." + oi.getDatosDetalle().size());
                try {
                    // Blocks on a question to the user before the next page is built, giving time
                    // to load the next form. An `IOException` from this prompt aborts the
                    // remaining pages and is only logged.
                    utiliti.Pregunta_Mensaje("Esta listo para continuar la impresion?.");
                    System.out.println("ya vamos a tirar la segunda impresion...");
                    // Dropping this page's detail records keeps them from being rewritten onto the
                    // next page's rows; the local list is then cleared as well.
                    oi.getDatosCeldas().removeAll(listaborrar2);
                    listaborrar2.clear();

                    // The recursive call increments `impresion`, loads the next numbered file and
                    // restarts the row cursor at the first detail row. Recursion depth grows by
                    // one for each extra page.
                    realizar_impresion(documento, oi, utiliti, valoresexentos, parametros);

                } catch (IOException ex) {
                    Logger.getLogger(PrintExcel.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Maps exactly one letter, in either case, to its 1-based column number as a string; "c" gives
     * "3". Anything else, including "AA" or "", falls through to the final return.
     */
    private String convertir_a_numero(String Columna) {
        // convierte la letra de la columna a su numero, o vacio si no es una letra de A a Z
        if (Columna.equalsIgnoreCase("A")) {
            return "1";
        }
        if (Columna.equalsIgnoreCase("B")) {
            return "2";
        }
        if (Columna.equalsIgnoreCase("C")) {
            return "3";
        }
        if (Columna.equalsIgnoreCase("D")) {
            return "4";
        }
        if (Columna.equalsIgnoreCase("E")) {
            return "5";
        }
        if (Columna.equalsIgnoreCase("F")) {
            return "6";
        }
        if (Columna.equalsIgnoreCase("G")) {
            return "7";
        }
        if (Columna.equalsIgnoreCase("H")) {
            return "8";
        }
        if (Columna.equalsIgnoreCase("I")) {
            return "9";
        }
        if (Columna.equalsIgnoreCase("J")) {
            return "10";
        }
        if (Columna.equalsIgnoreCase("K")) {
            return "11";
        }
        if (Columna.equalsIgnoreCase("L")) {
            return "12";
        }
        if (Columna.equalsIgnoreCase("M")) {
            return "13";
        }
        if (Columna.equalsIgnoreCase("N")) {
            return "14";
        }
        if (Columna.equalsIgnoreCase("O")) {
            return "15";
        }
        if (Columna.equalsIgnoreCase("P")) {
            return "16";
        }
        if (Columna.equalsIgnoreCase("Q")) {
            return "17";
        }
        if (Columna.equalsIgnoreCase("R")) {
            return "18";
        }
        if (Columna.equalsIgnoreCase("S")) {
            return "19";
        }
        if (Columna.equalsIgnoreCase("T")) {
            return "20";
        }
        if (Columna.equalsIgnoreCase("U")) {
            return "21";
        }
        if (Columna.equalsIgnoreCase("V")) {
            return "22";
        }
        if (Columna.equalsIgnoreCase("W")) {
            return "23";
        }
        if (Columna.equalsIgnoreCase("X")) {
            return "24";
        }
        if (Columna.equalsIgnoreCase("Y")) {
            return "25";
        }
        if (Columna.equalsIgnoreCase("Z")) {
            return "26";
        }
        // An empty result tells the caller that the column is not configured or not supported.
        return "";
    }

    /**
     * Takes an A1-style reference whose first character is the column letter and whose rest is the
     * row, such as "H23". Reading the cell's formula and setting it again makes the spreadsheet
     * treat it as a formula after the surrounding values were replaced.
     */
    private void refrescar_celda_formula(String celda, Worksheet worksheet) {
        // vuelve a asignar a la celda su propia formula para que se recalcule
        String Columna = celda.substring(0, 1);
        // A first character outside A to Z leaves the column at "0". A multi-letter column such as
        // "AB5" leaves "B5" as the row, and the resulting `NumberFormatException` is not caught
        // here.
        String column = "0";
        String file = celda.substring(1);

        if (Columna.equalsIgnoreCase("A")) {
            column = "1";
        }
        if (Columna.equalsIgnoreCase("B")) {
            column = "2";
        }
        if (Columna.equalsIgnoreCase("C")) {
            column = "3";
        }
        if (Columna.equalsIgnoreCase("D")) {
            column = "4";
        }
        if (Columna.equalsIgnoreCase("E")) {
            column = "5";
        }
        if (Columna.equalsIgnoreCase("F")) {
            column = "6";
        }
        if (Columna.equalsIgnoreCase("G")) {
            column = "7";
        }
        if (Columna.equalsIgnoreCase("H")) {
            column = "8";
        }
        if (Columna.equalsIgnoreCase("I")) {
            column = "9";
        }
        if (Columna.equalsIgnoreCase("J")) {
            column = "10";
        }
        if (Columna.equalsIgnoreCase("K")) {
            column = "11";
        }
        if (Columna.equalsIgnoreCase("L")) {
            column = "12";
        }
        if (Columna.equalsIgnoreCase("M")) {
            column = "13";
        }
        if (Columna.equalsIgnoreCase("N")) {
            column = "14";
        }
        if (Columna.equalsIgnoreCase("O")) {
            column = "15";
        }
        if (Columna.equalsIgnoreCase("P")) {
            column = "16";
        }
        if (Columna.equalsIgnoreCase("Q")) {
            column = "17";
        }
        if (Columna.equalsIgnoreCase("R")) {
            column = "18";
        }
        if (Columna.equalsIgnoreCase("S")) {
            column = "19";
        }
        if (Columna.equalsIgnoreCase("T")) {
            column = "20";
        }
        if (Columna.equalsIgnoreCase("U")) {
            column = "21";
        }
        if (Columna.equalsIgnoreCase("V")) {
            column = "22";
        }
        if (Columna.equalsIgnoreCase("W")) {
            column = "23";
        }
        if (Columna.equalsIgnoreCase("X")) {
            column = "24";
        }
        if (Columna.equalsIgnoreCase("Y")) {
            column = "25";
        }
        if (Columna.equalsIgnoreCase("Z")) {
            column = "26";
        }

        try {
            // Only a `NullPointerException`, such as from a cell with no formula data, is
            // swallowed; the cell is then left as it was.
            worksheet.getCellRange(Integer.valueOf(file), Integer.valueOf(column)).setFormula(worksheet.getCellRange(Integer.valueOf(file), Integer.valueOf(column)).getFormula());
        } catch (NullPointerException ex) {

        }
    }

    /**
     * Applies the same detail-row clearing as the loop at the end of `limpia_documento`, over the
     * configured inclusive row range. Quantities, discounts, prices and amounts are zeroed, while
     * descriptions are blanked as text.
     */
    private void limpia_documento_detalle(DocumentosImpresion documento, Worksheet worksheet) {
        // limpia las celdas del detalle desde la fila inicial hasta la fila final
        int filainicial = Integer.valueOf(documento.getNumeroFilaIniciaDetalle());
        int filaFindetalle = Integer.valueOf(documento.getNumeroFilaFinalizaDetalle());

        for (int i = filainicial; i <= filaFindetalle; i++) {
            // aqui limpiaremos las celdas de la fila i para ponerles en blanco
            if (!documento.getColumnaCantidad().trim().isEmpty()) {
                limpia_celda_n(documento.getColumnaCantidad() + i, worksheet);
            }
            if (!documento.getColumnaDescripcion().trim().isEmpty()) {
                limpia_celda(documento.getColumnaDescripcion() + i, worksheet);
            }
            if (!documento.getColumnaDescuento().trim().isEmpty()) {
                limpia_celda_n(documento.getColumnaDescuento() + i, worksheet);
            }
            if (!documento.getColumnaPreciounit().trim().isEmpty()) {
                limpia_celda_n(documento.getColumnaPreciounit() + i, worksheet);
            }
            if (!documento.getColumnaVtaexenta().trim().isEmpty()) {
                limpia_celda_n(documento.getColumnaVtaexenta() + i, worksheet);
            }
            if (!documento.getColumnaVtagravada().trim().isEmpty()) {
                limpia_celda_n(documento.getColumnaVtagravada() + i, worksheet);
            }
        }
    }

    private void limpia_documento(DocumentosImpresion documento, Worksheet worksheet) {
        // aqui hay que limpiar todas las celdas antes de empezar a actualizar datos y escribir los registros. (sean letras o datos de numeros)
        if (!documento.getCeldaCajero().trim().isEmpty()) {
            limpia_celda(documento.getCeldaCajero(), worksheet);
        }
        if (!documento.getCeldaDireccioncliente().trim().isEmpty()) {
            limpia_celda(documento.getCeldaDireccioncliente(), worksheet);
        }
        if (!documento.getCeldaDptocliente().trim().isEmpty()) {
            limpia_celda(documento.getCeldaDptocliente(), worksheet);
        }
        if (!documento.getCeldaFecha().trim().isEmpty()) {
            limpia_celda(documento.getCeldaFecha(), worksheet);
        }
        if (!documento.getCeldaFechahora().trim().isEmpty()) {
            limpia_celda(documento.getCeldaFechahora(), worksheet);
        }
        if (!documento.getCeldaFpago1().trim().isEmpty()) {
            limpia_celda(documento.getCeldaFpago1(), worksheet);
        }
        if (!documento.getCeldaFpago2().trim().isEmpty()) {
            limpia_celda(documento.getCeldaFpago2(), worksheet);
        }
        if (!documento.getCeldaGirocliente().trim().isEmpty()) {
            limpia_celda(documento.getCeldaGirocliente(), worksheet);
        }
        if (!documento.getCeldaHora().trim().isEmpty()) {
            limpia_celda(documento.getCeldaHora(), worksheet);
        }
        if (!documento.getCeldaInvitados().trim().isEmpty()) {
            limpia_celda(documento.getCeldaInvitados(), worksheet);
        }

        if (!documento.getCeldaMesa().trim().isEmpty()) {
            limpia_celda(documento.getCeldaMesa(), worksheet);
        }
        if (!documento.getCeldaNitcliente().trim().isEmpty()) {
            limpia_celda(documento.getCeldaNitcliente(), worksheet);
        }
        if (!documento.getCeldaNombrecliente().trim().isEmpty()) {
            limpia_celda(documento.getCeldaNombrecliente(), worksheet);
        }
        if (!documento.getCeldaNterminal().trim().isEmpty()) {
            limpia_celda(documento.getCeldaNterminal(), worksheet);
        }
        if (!documento.getCeldaNumdoc().trim().isEmpty()) {
            limpia_celda(documento.getCeldaNumdoc(), worksheet);
        }
        if (!documento.getCeldaPropina().trim().isEmpty()) {
            limpia_celda(documento.getCeldaPropina(), worksheet);
        }
        if (!documento.getCeldaRegistrocliente().trim().isEmpty()) {
            limpia_celda(documento.getCeldaRegistrocliente(), worksheet);
        }
        if (!documento.getCeldaSerie().trim().isEmpty()) {
            limpia_celda(documento.getCeldaSerie(), worksheet);
        }
        if (!documento.getCeldaTax1().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTax1(), worksheet);
        }
        if (!documento.getCeldaTax2().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTax2(), worksheet);
        }
        if (!documento.getCeldaTax3().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTax3(), worksheet);
        }
        if (!documento.getCeldaTax4().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTax4(), worksheet);
        }
        if (!documento.getCeldaTax5().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTax5(), worksheet);
        }
        if (!documento.getCeldaTax6().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTax6(), worksheet);
        }
        if (!documento.getCeldaTax7().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTax7(), worksheet);
        }
        if (!documento.getCeldaTax8().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTax8(), worksheet);
        }
        if (!documento.getCeldaTax9().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTax9(), worksheet);
        }
        if (!documento.getCeldaTax10().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTax10(), worksheet);
        }
        if (!documento.getCeldaTipoorden().trim().isEmpty()) {
            limpia_celda(documento.getCeldaTipoorden(), worksheet);
        }
        if (!documento.getCeldaVendedor().trim().isEmpty()) {
            limpia_celda(documento.getCeldaVendedor(), worksheet);
        }

        // Every configured detail column is cleared for every row in the inclusive range, so a
        // later page never shows lines from the previous one. Numeric columns use `limpia_celda_n`
        // and the description column uses `limpia_celda`.
        int filainicial = Integer.valueOf(documento.getNumeroFilaIniciaDetalle());
        int filaFindetalle = Integer.valueOf(documento.getNumeroFilaFinalizaDetalle());

        for (int i = filainicial; i <= filaFindetalle; i++) {
            // aqui limpiaremos las celdas de la fila i para ponerles en blanco
            if (!documento.getColumnaCantidad().trim().isEmpty()) {
                limpia_celda_n(documento.getColumnaCantidad() + i, worksheet);
            }
            if (!documento.getColumnaDescripcion().trim().isEmpty()) {
                limpia_celda(documento.getColumnaDescripcion() + i, worksheet);
            }
            if (!documento.getColumnaDescuento().trim().isEmpty()) {
                limpia_celda_n(documento.getColumnaDescuento() + i, worksheet);
            }
            if (!documento.getColumnaPreciounit().trim().isEmpty()) {
                limpia_celda_n(documento.getColumnaPreciounit() + i, worksheet);
            }
            if (!documento.getColumnaVtaexenta().trim().isEmpty()) {
                limpia_celda_n(documento.getColumnaVtaexenta() + i, worksheet);
            }
            if (!documento.getColumnaVtagravada().trim().isEmpty()) {
                limpia_celda_n(documento.getColumnaVtagravada() + i, worksheet);
            }
        }
    }

    /**
     * Only references with a single-letter column are translated; for example, "B7" clears row 7,
     * column 2 by writing an empty string.
     */
    private void limpia_celda(String celda, Worksheet worksheet) {
        // este metodo nace con el objetivo de ser llamado cada vez que este se desee imprimir un nuevo archivo de excel, para
        // poder limpiar todas las celdas a utilizar.
        // primero optendremos esa celda y le asignaremos un valor en blanco para limpiarlo.
        String Columna = celda.substring(0, 1);
        String column = "0";
        String file = celda.substring(1);

        if (Columna.equalsIgnoreCase("A")) {
            column = "1";
        }
        if (Columna.equalsIgnoreCase("B")) {
            column = "2";
        }
        if (Columna.equalsIgnoreCase("C")) {
            column = "3";
        }
        if (Columna.equalsIgnoreCase("D")) {
            column = "4";
        }
        if (Columna.equalsIgnoreCase("E")) {
            column = "5";
        }
        if (Columna.equalsIgnoreCase("F")) {
            column = "6";
        }
        if (Columna.equalsIgnoreCase("G")) {
            column = "7";
        }
        if (Columna.equalsIgnoreCase("H")) {
            column = "8";
        }
        if (Columna.equalsIgnoreCase("I")) {
            column = "9";
        }
        if (Columna.equalsIgnoreCase("J")) {
            column = "10";
        }
        if (Columna.equalsIgnoreCase("K")) {
            column = "11";
        }
        if (Columna.equalsIgnoreCase("L")) {
            column = "12";
        }
        if (Columna.equalsIgnoreCase("M")) {
            column = "13";
        }
        if (Columna.equalsIgnoreCase("N")) {
            column = "14";
        }
        if (Columna.equalsIgnoreCase("O")) {
            column = "15";
        }
        if (Columna.equalsIgnoreCase("P")) {
            column = "16";
        }
        if (Columna.equalsIgnoreCase("Q")) {
            column = "17";
        }
        if (Columna.equalsIgnoreCase("R")) {
            column = "18";
        }
        if (Columna.equalsIgnoreCase("S")) {
            column = "19";
        }
        if (Columna.equalsIgnoreCase("T")) {
            column = "20";
        }
        if (Columna.equalsIgnoreCase("U")) {
            column = "21";
        }
        if (Columna.equalsIgnoreCase("V")) {
            column = "22";
        }
        if (Columna.equalsIgnoreCase("W")) {
            column = "23";
        }
        if (Columna.equalsIgnoreCase("X")) {
            column = "24";
        }
        if (Columna.equalsIgnoreCase("Y")) {
            column = "25";
        }
        if (Columna.equalsIgnoreCase("Z")) {
            column = "26";
        }

        // The column always holds at least "0", so in practice this check only excludes references
        // that consist of a letter with no row part.
        if (!column.trim().isEmpty() && !file.trim().isEmpty()) {
            // estariamos intentando escribir en una celda valida, por cierto no tenemos pensado limpiar todo el libro
            // o sea toda la hoja.
            try {
                // A non-numeric row part throws `NumberFormatException`, which is an
                // `IllegalArgumentException`, so it is caught here along with invalid cells and
                // only its message is printed.
                worksheet.get(Integer.valueOf(file), Integer.valueOf(column)).setText("");
            } catch (IllegalArgumentException ex) {
                // la celda no existe
                System.out.println(ex.getMessage());
            }
        }

    }

    /**
     * Same reference parsing as `limpia_celda`. Numeric cells are set to 0 and coloured white
     * instead of blanked, so they stay numeric and are invisible until the write loop sets a value
     * and turns them black.
     */
    private void limpia_celda_n(String celda, Worksheet worksheet) {
        // pone la celda numerica en cero y con letra blanca para que no se vea.
        String Columna = celda.substring(0, 1);
        String column = "0";
        String file = celda.substring(1);

        if (Columna.equalsIgnoreCase("A")) {
            column = "1";
        }
        if (Columna.equalsIgnoreCase("B")) {
            column = "2";
        }
        if (Columna.equalsIgnoreCase("C")) {
            column = "3";
        }
        if (Columna.equalsIgnoreCase("D")) {
            column = "4";
        }
        if (Columna.equalsIgnoreCase("E")) {
            column = "5";
        }
        if (Columna.equalsIgnoreCase("F")) {
            column = "6";
        }
        if (Columna.equalsIgnoreCase("G")) {
            column = "7";
        }
        if (Columna.equalsIgnoreCase("H")) {
            column = "8";
        }
        if (Columna.equalsIgnoreCase("I")) {
            column = "9";
        }
        if (Columna.equalsIgnoreCase("J")) {
            column = "10";
        }
        if (Columna.equalsIgnoreCase("K")) {
            column = "11";
        }
        if (Columna.equalsIgnoreCase("L")) {
            column = "12";
        }
        if (Columna.equalsIgnoreCase("M")) {
            column = "13";
        }
        if (Columna.equalsIgnoreCase("N")) {
            column = "14";
        }
        if (Columna.equalsIgnoreCase("O")) {
            column = "15";
        }
        if (Columna.equalsIgnoreCase("P")) {
            column = "16";
        }
        if (Columna.equalsIgnoreCase("Q")) {
            column = "17";
        }
        if (Columna.equalsIgnoreCase("R")) {
            column = "18";
        }
        if (Columna.equalsIgnoreCase("S")) {
            column = "19";
        }
        if (Columna.equalsIgnoreCase("T")) {
            column = "20";
        }
        if (Columna.equalsIgnoreCase("U")) {
            column = "21";
        }
        if (Columna.equalsIgnoreCase("V")) {
            column = "22";
        }
        if (Columna.equalsIgnoreCase("W")) {
            column = "23";
        }
        if (Columna.equalsIgnoreCase("X")) {
            column = "24";
        }
        if (Columna.equalsIgnoreCase("Y")) {
            column = "25";
        }
        if (Columna.equalsIgnoreCase("Z")) {
            column = "26";
        }

        if (!column.trim().isEmpty() && !file.trim().isEmpty()) {
            try {
                worksheet.get(Integer.valueOf(file), Integer.valueOf(column)).setNumberValue(0);
                // The range is addressed with the original letter plus row (e.g. "E14") because
                // `getCellRange` by string expects A1 notation.
                worksheet.getCellRange(Columna + file).getCellStyle().getExcelFont().setColor(Color.white);
            } catch (IllegalArgumentException ex) {
                // la celda no existe
            }
        }

    }

    /**
     * The inverse of `convertir_a_numero`: it turns "1" to "26" into "A" to "Z". Any other string,
     * such as "27", returns "", which would produce an address with no column.
     */
    private String convierte_letra(String Columna) {
        String column = "";
        if (Columna.equalsIgnoreCase("1")) {
            column = "A";
        }
        if (Columna.equalsIgnoreCase("2")) {
            column = "B";
        }
        if (Columna.equalsIgnoreCase("3")) {
            column = "C";
        }
        if (Columna.equalsIgnoreCase("4")) {
            column = "D";
        }
        if (Columna.equalsIgnoreCase("5")) {
            column = "E";
        }
        if (Columna.equalsIgnoreCase("6")) {
            column = "F";
        }
        if (Columna.equalsIgnoreCase("7")) {
            column = "G";
        }
        if (Columna.equalsIgnoreCase("8")) {
            column = "H";
        }
        if (Columna.equalsIgnoreCase("9")) {
            column = "I";
        }
        if (Columna.equalsIgnoreCase("10")) {
            column = "J";
        }
        if (Columna.equalsIgnoreCase("11")) {
            column = "K";
        }
        if (Columna.equalsIgnoreCase("12")) {
            column = "L";
        }
        if (Columna.equalsIgnoreCase("13")) {
            column = "M";
        }
        if (Columna.equalsIgnoreCase("14")) {
            column = "N";
        }
        if (Columna.equalsIgnoreCase("15")) {
            column = "O";
        }
        if (Columna.equalsIgnoreCase("16")) {
            column = "P";
        }
        if (Columna.equalsIgnoreCase("17")) {
            column = "Q";
        }
        if (Columna.equalsIgnoreCase("18")) {
            column = "R";
        }
        if (Columna.equalsIgnoreCase("19")) {
            column = "S";
        }
        if (Columna.equalsIgnoreCase("20")) {
            column = "T";
        }
        if (Columna.equalsIgnoreCase("21")) {
            column = "U";
        }
        if (Columna.equalsIgnoreCase("22")) {
            column = "V";
        }
        if (Columna.equalsIgnoreCase("23")) {
            column = "W";
        }
        if (Columna.equalsIgnoreCase("24")) {
            column = "X";
        }
        if (Columna.equalsIgnoreCase("25")) {
            column = "Y";
        }
        if (Columna.equalsIgnoreCase("26")) {
            column = "Z";
        }
        // Returns "" when no mapping matched.
        return column;
    }

    /**
     * Splits an A1 reference such as "G25" into tipo "25" and id "7" on the given record. A first
     * character outside A to Z leaves the id as it was, and characters after the first letter are
     * all treated as the row.
     */
    private void rellenar_coordenadas_excel(String celda, Idnombre idnombre) {
        // asigna la fila de la celda al tipo y el numero de la columna al id
        String Columna = celda.substring(0, 1);
        String file = celda.substring(1);
        // The row part is stored unparsed, so it only fails later when the write loop converts it
        // with `Integer.valueOf`.
        idnombre.setTipo(file);

        if (Columna.equalsIgnoreCase("A")) {
            idnombre.setId("1");
        }
        if (Columna.equalsIgnoreCase("B")) {
            idnombre.setId("2");
        }
        if (Columna.equalsIgnoreCase("C")) {
            idnombre.setId("3");
        }
        if (Columna.equalsIgnoreCase("D")) {
            idnombre.setId("4");
        }
        if (Columna.equalsIgnoreCase("E")) {
            idnombre.setId("5");
        }
        if (Columna.equalsIgnoreCase("F")) {
            idnombre.setId("6");
        }
        if (Columna.equalsIgnoreCase("G")) {
            idnombre.setId("7");
        }
        if (Columna.equalsIgnoreCase("H")) {
            idnombre.setId("8");
        }
        if (Columna.equalsIgnoreCase("I")) {
            idnombre.setId("9");
        }
        if (Columna.equalsIgnoreCase("J")) {
            idnombre.setId("10");
        }
        if (Columna.equalsIgnoreCase("K")) {
            idnombre.setId("11");
        }
        if (Columna.equalsIgnoreCase("L")) {
            idnombre.setId("12");
        }
        if (Columna.equalsIgnoreCase("M")) {
            idnombre.setId("13");
        }
        if (Columna.equalsIgnoreCase("N")) {
            idnombre.setId("14");
        }
        if (Columna.equalsIgnoreCase("O")) {
            idnombre.setId("15");
        }
        if (Columna.equalsIgnoreCase("P")) {
            idnombre.setId("16");
        }
        if (Columna.equalsIgnoreCase("Q")) {
            idnombre.setId("17");
        }
        if (Columna.equalsIgnoreCase("R")) {
            idnombre.setId("18");
        }
        if (Columna.equalsIgnoreCase("S")) {
            idnombre.setId("19");
        }
        if (Columna.equalsIgnoreCase("T")) {
            idnombre.setId("20");
        }
        if (Columna.equalsIgnoreCase("U")) {
            idnombre.setId("21");
        }
        if (Columna.equalsIgnoreCase("V")) {
            idnombre.setId("22");
        }
        if (Columna.equalsIgnoreCase("W")) {
            idnombre.setId("23");
        }
        if (Columna.equalsIgnoreCase("X")) {
            idnombre.setId("24");
        }
        if (Columna.equalsIgnoreCase("Y")) {
            idnombre.setId("25");
        }
        if (Columna.equalsIgnoreCase("Z")) {
            idnombre.setId("26");
        }
        if (idnombre.getNombre() != null) {
        }
    }

    /**
     * Acts only when the given cell reference matches, ignoring case and spaces, the configured
     * grand-total cell. It then spells out the value computed at row 23, column 8 and writes those
     * words into the referenced cell in black.
     */
    private void verfica_totalletras(String formula, DocumentosImpresion documento, Worksheet worksheet) {
        // si la celda de la formula es la del total general, escribe en ella el total en letras
        if (formula.isEmpty() || !formula.trim().equalsIgnoreCase(documento.getCeldaTotalgeneral().trim())) {
            // la formula no coincide con la celda totalgeneral, por lo tanto no entra.
            return;
        }
        // The cell is addressed with fixed row 23, column 8 rather than with the configured
        // reference.
        CellRange cellTotal = worksheet.getCellRange(23, 8);

        String precio = worksheet.getCellRange(23, 8).getFormulaValue().toString();

        // Only a cell holding a formula is spelled out; otherwise a console message names the
        // reference and nothing is written.
        if (cellTotal.hasFormula()) {
            try {

                // A blank formula value produces no text; the converter receives the raw string
                // value together with the instance's currency name.
                if (!precio.trim().isEmpty() && precio != null) {
                    String letras = NumberToLetterConverter.convertNumberToLetter(precio, this.nombremoneda);

                    Idnombre dato = new Idnombre();
                    dato.setNombre(letras);
                    rellenar_coordenadas_excel(formula, dato);

                    try {
                        System.out.println("tipo " + dato.getTipo() + " id:" + dato.getId() + " nombre:" + dato.getNombre());
                        // `setValue` stores the words in the referenced cell, and the font is then
                        // turned black so the text is not left in the white used by cleared
                        // numeric cells.
                        worksheet.get(Integer.valueOf(dato.getTipo()), Integer.valueOf(dato.getId())).setValue(dato.getNombre().trim());
                        // aqui cambiaremos el color para que se vea
                        worksheet.getCellRange(convierte_letra(dato.getId()) + dato.getTipo()).getCellStyle().getExcelFont().setColor(Color.BLACK);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }

            } catch (NullPointerException np) {
                System.out.println("exeption... generando valor de formula en celda..." + formula);
                np.printStackTrace();
            }
        } else {
            System.out.println("celda " + formula + " no tiene una formula en ella....");
        }
    }
}
