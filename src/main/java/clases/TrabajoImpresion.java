/*
 * Builds a receipt from header, body and footer rows and sends it to one of three outputs: a
 * network printer as ESC/POS commands, an OS printer as raw text, or an OS printer through a
 * JasperReports template. The constructor reads the printer settings, lays out multi-column body
 * rows as fixed-width lines, and clears the header and footer lists. Callers then fill those lists
 * with the Imprimir_* methods and start output with realizar_impresion. Before printing, the
 * database is asked whether the printer is active for the terminal; if it is not, a JavaFX preview
 * opens instead. Each print runs on its own new thread that reads this job's lists and fields
 * directly, and a network print that hits a NullPointerException is sent again through a second
 * job built on the backup printer.
 */
package clases;

import Controlador.Preview;

import dratenix.ImpresoresType;
import dratenix.Terms;

import io.github.escposjava.PrinterService;
import io.github.escposjava.print.NetworkPrinter;
import io.github.escposjava.print.Printer;
import io.github.escposjava.print.exceptions.QRCodeException;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.PrinterName;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Prepara los elementos para la impresión
 */
public class TrabajoImpresion {

    /**
     * Body lines, printed between Encabezados (header) and Pie (footer); the backup job shares
     * this same list object rather than a copy.
     */
    private ArrayList<Row_print> Rows = new ArrayList<>();
    private ArrayList<Row_print> Encabezados = new ArrayList<>();
    private ArrayList<Row_print> Pie = new ArrayList<>();
    /**
     * Paper width and other type settings come from here; it is left null when the printer object
     * is null.
     */
    public ImpresoresType tipoPrinter;
    /**
     * Chooses the output path in ejecutar_impresion: true sends ESC/POS over the network, false
     * uses an OS print queue.
     */
    private boolean IpPrinter = false;
    /**
     * Holds the network host for IP printers, or the OS printer name for the other two paths.
     */
    private String ip_or_printer;
    /**
     * Count of blank lines fed before the header; Asignar_variables sets 2 when the configured
     * value is empty.
     */
    private int lineas_top_n;
    private int lineas_botton_n;
    private String idprinter;
    private boolean imprimir_pie;
    /**
     * Network port, parsed with Integer.valueOf when HiloIP opens the connection, so it must hold
     * digits.
     */
    private String boud = "";
    /**
     * Printer used by Imprimir_En_Backup; null when the main printer has no backup or is itself
     * null.
     */
    private objetoPrinter opb;//objeto printer backup
    private objetoPrinter op;//objeto de printer
    private String complemento = "";
    private String idterminal = "0";
    /**
     * Running sequence number for getRowsFinal, kept as a field because the forEach lambdas cannot
     * change a local variable.
     */
    private int corr = 1;
    private int numcopias = 1;
    private boolean compartiendo_impresor = false;
    private String newtexto;
    /**
     * When true, getRowsFinal appends the header rows a second time after the footer.
     */
    public boolean encabezadosfinal = false;
    /**
     * Lets HiloIP try the logo even when there are no header rows.
     */
    public boolean imprimir_logo = false;
    /**
     * True stops the company name from being set in the double-width FontB.
     */
    private final boolean fuentepequena;
    private String nombre_empresa = "";
    private String nombre_localidad = "";
    private boolean demoversion = false;
    /**
     * Candidate header and footer rows for all printers, filtered by referencia against idprinter;
     * an empty list makes the Imprimir_* methods query the database instead.
     */
    private ArrayList<Row_print> listMensajesPie = new ArrayList<>();
    private ArrayList<Row_print> listMensajesBot = new ArrayList<>();
    private Terms term = null;
    /**
     * Used to pick the Jasper template; stays 40 unless the printer's paper width is numeric.
     */
    private int anchopapel = 40;
    /**
     * An empty string means no QR code is printed.
     */
    private String codigoQR = "";

    /**
     * Sets ESC/POS style on the shared PrinterService to match one row and returns the same
     * service; the caller prints the row's text afterwards. The row's text is rewritten in place,
     * so the caller prints the changed text.
     */
    private PrinterService darFormato_ip_printers(Row_print rp, PrinterService ps) {
        // Message rows get a ". " prefix after trimming.
        if (rp.mensaje) {
            rp.setTexto(". " + rp.getTexto().trim());
        }
        // The LineaLinea marker becomes a rule of dashes as long as the paper width, so 42 gives
        // 42 dashes; this parse throws NumberFormatException on a non-numeric width.
        if (rp.getTexto().equalsIgnoreCase("LineaLinea")) {
            rp.setTexto("");
            for (int i = 0; i < Integer.valueOf(tipoPrinter.getPapelAncho()); i++) {
                rp.setTexto(rp.getTexto() + "-");
            }
            ps.setTextSizeNormal();
        } else {

            // Bold is set or cleared on every row, because the printer keeps the last style until
            // it is told otherwise.
            if (rp.negrito) {
                ps.setTextTypeBold();
            } else {
                ps.setTextTypeNormal();
            }
            // FontA is normal size, FontB is double width, and FontC is bold, density 8 and
            // quadruple size. The check ignores case, so "Fontc" also counts as FontC. Any other
            // font value leaves the size from the previous row.
            if (rp.getFont().equalsIgnoreCase("FontA")) {
                ps.setTextSizeNormal();
            }
            if (rp.getFont().equalsIgnoreCase("FontB")) {
                ps.setTextSize2W();
            }
            if (rp.getFont().equalsIgnoreCase("FontC")) {
                ps.setTextTypeBold();
                ps.setTextDensity(8);
                ps.setText4Square();
            }

            // The row's alignment is compared with the Row_print constants; a value matching none
            // of them keeps the previous alignment.
            if (rp.aliniacion == rp.Aliniacion_Izquierda) {
                ps.setTextAlignLeft();
            }
            if (rp.aliniacion == rp.Aliniacion_Centro) {
                ps.setTextAlignCenter();
            }
            if (rp.aliniacion == rp.Aliniacion_derecha) {
                ps.setTextAlignRight();
            }
        }
        return ps;
    }

    public void setTerm(Terms term) {
        this.term = term;
    }

    public void setListMensajesPie(ArrayList<Row_print> listMensajesPie) {
        this.listMensajesPie = listMensajesPie;
    }

    public void setListMensajesBot(ArrayList<Row_print> listMensajesBot) {
        this.listMensajesBot = listMensajesBot;
    }

    public void setNombre_empresa(String nombre_empresa) {
        this.nombre_empresa = nombre_empresa;
    }

    public void setNombre_localidad(String nombre_localidad) {
        this.nombre_localidad = nombre_localidad;
    }

    public String getCodigoQR() {
        return codigoQR;
    }

    public void setCodigoQR(String codigoQR) {
        this.codigoQR = codigoQR;
    }
    
    

    public boolean isCompartiendo_impresor() {
        return compartiendo_impresor;
    }

    public void setCompartiendo_impresor(boolean compartiendo_impresor) {
        this.compartiendo_impresor = compartiendo_impresor;
    }

    public ArrayList<Row_print> getRows() {
        return Rows;
    }

    public ArrayList<Row_print> getEncabezados() {
        return Encabezados;
    }

    public ArrayList<Row_print> getPie() {
        return Pie;
    }

    /**
     * Only the width and backup lookups guard against a null printer object; Asignar_variables
     * catches its own NullPointerException and leaves IpPrinter false. A non-numeric top or bottom
     * line count still throws NumberFormatException here.
     */
    public TrabajoImpresion(ArrayList<Row_print> Rows, objetoPrinter op, String idterminal, boolean fuentepequena, boolean demoversion) {
        this.demoversion = demoversion;
        try {
            if (op != null) {
                // The width is checked first so that Integer.valueOf cannot throw; a non-numeric
                // width keeps the default of 40.
                if (mysql.SQL.isNumeric(op.getTipoprinter().getPapelAncho())) {
                    anchopapel = Integer.valueOf(op.getTipoprinter().getPapelAncho());
                }
            }
        } catch (NullPointerException np) {
        }
        this.Rows = Rows;
        this.op = op;
        this.fuentepequena = fuentepequena;

        // The NullPointerException catch covers a null op, which leaves the job with no backup
        // printer.
        try {
            if (op.getOPBackup() != null) {
                opb = op.getOPBackup();
            } else {
                opb = null;
            }
        } catch (NullPointerException ex) {
            opb = null;
        }

        // Settings are read before unir_filas_con_doble_texto, which relies on op, while idprinter
        // and the others are needed later for printing.
        Asignar_variables(op);
        Encabezados.clear();
        Pie.clear();
        this.idterminal = idterminal;

        // Rows with extra columns are merged here, once, so that every print path and the preview
        // see the combined text.
        unir_filas_con_doble_texto();
    }

    /**
     * Opens the Preview FXML, passes this job to its controller, and shows it as a maximized,
     * transparent, always-on-top application-modal window.
     */
    public void preview() throws IOException {
        try {
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/Preview.fxml").openStream());

            Preview controller = (Preview) loader.getController();

            controller.recibeTrabajoImpresion(this);

            Stage stage2 = new Stage();

            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.setMaximized(true);
            stage2.show();
        } catch (java.lang.IllegalStateException ex) {
            System.out.println("preview.. no valida en hilo.");
        }
    }

    /**
     * Runs the print only if the database marks the printer active for this terminal and term;
     * otherwise it logs the ids and opens the preview.
     */
    private void ejecutar_impresion() {
        if (mysql.SQL.Printer_is_activo(idprinter, idterminal, term)) {
            if (IpPrinter) {
                Ejecutar_impresion_por_ip();
                // Extra copies are sent with a 2-second sleep on the calling thread before each
                // one, and none are sent for idprinter "1". For example, 3 copies give the first
                // print plus two more at about 2 s and 4 s, each on its own thread.
                if ((op.getNumcopias() > 1) && (!op.getIdprinter().equalsIgnoreCase("1"))) {
                    for (int i = 2; i <= op.getNumcopias(); i++) {
                        try {
                            Thread.sleep(2000);
                            System.out.println("Enviando Impresion...." + i);
                            Ejecutar_impresion_por_ip();
                        } catch (InterruptedException ex) {
                        }
                    }
                }
            } else {
                Ejecutar_impresion_por_os_printer();
                if ((!op.getIdprinter().equalsIgnoreCase("1")) && (op.getNumcopias() > 1) && (!op.getIdprinter().equalsIgnoreCase("1"))) {
                    for (int i = 2; i <= op.getNumcopias(); i++) {
                        try {
                            Thread.sleep(2000);
                            System.out.println("Enviando impresion.... " + i);
                            Ejecutar_impresion_por_os_printer();
                        } catch (InterruptedException ex) {
                        }
                    }
                }
            }
        } else {
            // An inactive printer is not an error; the job is shown on screen instead.
            System.out.println("idprinter " + idprinter);
            System.out.println("idterminal " + idterminal);
            System.out.println("ESTABAN INACTIVOS.");
            try {
                preview();
            } catch (IOException ex) {
                Logger.getLogger(TrabajoImpresion.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Starts HiloIP on a new thread and returns at once, so success or failure is never reported
     * to the caller.
     */
    private void Ejecutar_impresion_por_ip() {
        Runnable r = new HiloIP();
        Thread t = new Thread(r);
        t.start();
    }

    /**
     * A marker file decides the OS path: if it exists, HiloOS sends raw text; if it does not, or
     * checking it throws, HiloOSrep prints the Jasper report.
     */
    private void Ejecutar_impresion_por_os_printer() {
        try {
            File archivo = null;
            archivo = new File("c:" + File.separator + "dist" + File.separator + "tmu6000.txt");
            if (archivo.exists()) {
                Runnable r = new HiloOS();
                Thread t = new Thread(r);
                t.start();
            } else {
                Runnable r = new HiloOSrep();
                Thread t = new Thread(r);
                t.start();
            }
        } catch (Exception e) {
            Runnable r = new HiloOSrep();
            Thread t = new Thread(r);
            t.start();
        }
    }

    /**
     * Pads a row with leading spaces for plain-text printing, where the printer has no alignment
     * commands. Case 1 leaves the text as it is and any other value falls to default.
     */
    private String alinear_windows_printer(Row_print row) {
        String texto = "";
        switch (Integer.valueOf(row.aliniacion)) {
            case 1:
                texto = row.getTexto();
                break;
            // Centring adds half the free width: text of 10 characters on 40-column paper gets 15
            // spaces.
            case 2:
                int tamano = row.getTexto().length();
                int maximos = Integer.valueOf(tipoPrinter.getPapelAncho());
                String espacios = "";
                for (int i = 1; i <= Math.abs((maximos - tamano) / 2); i++) {
                    espacios += " ";
                }
                texto = espacios + row.getTexto();
                break;
            // The loop starts at 1 and runs while i is below the free width, so text of 10
            // characters on 40 columns gets 29 spaces, and the trimmed text ends in column 39.
            case 3:
                int tamano3 = row.getTexto().length();
                int maximos3 = Integer.valueOf(tipoPrinter.getPapelAncho());
                String espacios3 = "";
                for (int i = 1; i < Math.abs(maximos3 - tamano3); i++) {
                    espacios3 += " ";
                }
                texto = espacios3 + row.getTexto().trim();
                break;
            default:
                texto = row.getTexto();
                break;
        }

        // The divider check runs after padding, so only a LineaLinea row with alignment 1 or
        // default still matches exactly.
        if (texto.equalsIgnoreCase("LineaLinea")) {
            texto = "____________________________________________";
        }
        return texto;
    }

    /**
     * With issp false, header rows come from listMensajesPie entries whose referencia equals
     * idprinter. Each match is copied into a new Row_print, so the source list is not changed. The
     * database is queried only when that list is empty; a list with entries but no match adds
     * nothing. With issp true, three fixed centred demo lines are added.
     */
    public void Imprimir_Encabezados_segun_configuracion_recibo(boolean issp) {
        if (!issp) {
            if (listMensajesPie.size() > 0) {
                listMensajesPie.forEach((rowd) -> {
                    if (rowd.getReferencia().trim().equalsIgnoreCase(idprinter)) {
                        System.out.println(rowd.getTexto());
                        Row_print row = new Row_print(rowd.getTexto());
                        row.setTexto2(rowd.getTexto2());
                        row.setTexto3(rowd.getTexto3());
                        row.setTexto4(rowd.getTexto4());
                        row.setAliniacion(rowd.getAliniacion());
                        row.setFont(rowd.getFont());
                        row.setNegrito(rowd.negrito);
                        row.setReferencia(rowd.getReferencia());
                        Encabezados.add(row);
                    }
                });
            } else {
                System.out.println("@@@@@@@@@@@@ SCANDO LOS MENSAJES DE TOP AL PRINTER porque ListMensajesPie estaba vacio......" + idprinter);
                // This connection is opened for top_mensajes and then closed by desconectar.
                mysql.conexion con = new mysql.conexion();
                mysql.SQL.top_mensajes(idprinter, con).forEach((rowd) -> {
                    Encabezados.add(rowd);
                });
                con.desconectar();
            }
        } else {
            Row_print r1 = new Row_print("www.pos-demo.example");
            r1.setAliniacion((byte) 2);
            Row_print r2 = new Row_print("by Acme Sistemas LLC");
            r2.setAliniacion((byte) 2);
            Row_print r3 = new Row_print(" Demo Version..");
            r3.setAliniacion((byte) 2);
            Encabezados.add(r1);
            Encabezados.add(r2);
            Encabezados.add(r3);
        }

    }

    public void realizar_impresion() {
        ejecutar_impresion();
    }

    /**
     * Adds the company name, bold and centred, then the locality line. Either value is loaded
     * through SQL when its field is blank. FontB doubles the width, so it is used only for names
     * under 24 characters and never with fuentepequena. A name of 30 characters therefore stays in
     * the default font.
     */
    public void Imprimir_Nombre_Empresa(boolean issp) throws SQLException {
        if (!issp) {
            if (nombre_empresa.trim().isEmpty()) {
                System.out.println("Haciendo un SQL...");
                System.out.println("@@@@@@@@@@@@ GETTING NOMBRE DE EMPRESA....haciendo un SQL");
                System.out.println("");
                nombre_empresa = mysql.SQL.Get_Nombre_empresa();
            }
            // Names that contain this text are replaced with a fixed shorter form.
            if (nombre_empresa.contains("Tienda Ejemplo")) {
                nombre_empresa = "Tienda Ejem";
            }
            Row_print row1 = new Row_print(nombre_empresa);
            row1.setNegrito(true);
            if ((!fuentepequena) && (nombre_empresa.trim().length() < 24)) {
                row1.setFont("FontB");
            }
            row1.setAliniacion(row1.Aliniacion_Centro);
            Encabezados.add(row1);

            if (nombre_localidad.trim().isEmpty()) {
                System.out.println("Haciendo un SQL....");
                System.out.println("@@@@@@@@@@@@ GETTIN DESCRIPCION DE LOCALIDAD....");
                System.out.println("");
                nombre_localidad = mysql.SQL.Get_descripcion_localidad_empresa();
            }
            Row_print rowlocalidad = new Row_print(nombre_localidad);
            rowlocalidad.setNegrito(false);
            rowlocalidad.setFont("FontA");
            rowlocalidad.setAliniacion(rowlocalidad.Aliniacion_Centro);
            // The locality line is left out when it equals one particular locality name, ignoring
            // case.
            if (!nombre_localidad.equalsIgnoreCase("SAN JOSE")) {
                Encabezados.add(rowlocalidad);
            }
        } else {
            // Demo mode prints a fixed placeholder company and a demo banner instead.
            Row_print row1 = new Row_print("XYZ S.A DE C.V.");
            row1.setNegrito(true);
            row1.setFont("FontB");
            row1.setAliniacion(Byte.valueOf("2"));
            Encabezados.add(row1);
            Row_print rowlocalidad = new Row_print("<<<DEMO VERSION>>>");
            rowlocalidad.setNegrito(true);
            rowlocalidad.setFont("Fontc");
            rowlocalidad.setAliniacion(Byte.valueOf("2"));
            Encabezados.add(rowlocalidad);
        }

    }

    /**
     * The branch depends on the demoversion field set in the constructor. Footer rows are copied
     * from listMensajesBot entries that match idprinter and are forced to FontA, not bold; when
     * the list is empty they come from bot_mensajes in the database. Demo mode adds two blank
     * lines and a framed banner.
     */
    public void Imprimir_pie_segun_configuracion_impresor(boolean demoversio) {
        if (!demoversion) {
            if (listMensajesBot.size() > 0) {
                listMensajesBot.forEach((rowd) -> {
                    if (rowd.getReferencia().trim().equalsIgnoreCase(idprinter)) {
                        Row_print row = new Row_print(rowd.getTexto());
                        row.setTexto2(rowd.getTexto2());
                        row.setTexto3(rowd.getTexto3());
                        row.setTexto4(rowd.getTexto4());
                        row.setAliniacion(rowd.getAliniacion());
                        row.setFont("FontA");
                        row.setNegrito(false);
                        row.setReferencia(rowd.getReferencia());
                        Pie.add(row);
                    }
                });
            } else {
                mysql.conexion con = new mysql.conexion();
                mysql.SQL.bot_mensajes(idprinter, con).forEach((rowd) -> {
                    Pie.add(rowd);
                });
                con.desconectar();
            }

        } else {
            Row_print r1 = new Row_print(":::::::::::::::::::::::::::::::::::");
            r1.setAliniacion((byte) 2);
            Row_print r2 = new Row_print(" << DEMO VERSION >>");
            r2.setAliniacion((byte) 2);
            Row_print r3 = new Row_print(":::::::::::::::::::::::::::::::::::");
            r3.setAliniacion((byte) 2);
            Pie.add(new Row_print(""));
            Pie.add(new Row_print(""));
            Pie.add(r1);
            Pie.add(r2);
            Pie.add(r3);
        }
    }

    /**
     * Appends lineas_top_n minus 1 blank, centred FontA rows to the end of Rows, so the default of
     * 2 adds one row. HiloOS calls it on each run.
     */
    private void rellenando_lineas_principio() {
        for (int i = 1; i < lineas_top_n; i++) {
            String no_ordenlinea = "";
            Row_print row = new Row_print(no_ordenlinea);
            row.setNegrito(true);
            row.setAliniacion(row.Aliniacion_Centro);
            row.setFont("FontA");
            Rows.add(row);
        }

    }

    /**
     * Copies the connection, paper type, line counts, id and port from the printer object. An
     * empty line count means 2. A null printer leaves IpPrinter false, and fields after the
     * failing call keep their defaults.
     */
    private void Asignar_variables(objetoPrinter op) {
        numcopias = 1;
        try {
            IpPrinter = op.isIs_ip_printer();
            tipoPrinter = op.getTipoprinter();
            ip_or_printer = op.getIp_printer_name();
            if (op.getLineas_top().isEmpty()) {
                lineas_top_n = 2;
            } else {
                lineas_top_n = Integer.valueOf(op.getLineas_top());
            }

            if (op.getLineas_botton().isEmpty()) {
                lineas_botton_n = 2;
            } else {
                lineas_botton_n = Integer.valueOf(op.getLineas_botton());
            }

            idprinter = op.getIdprinter();
            boud = op.getBoud();
        } catch (NullPointerException d) {
            IpPrinter = false;
        }

    }

    /**
     * Lays out body rows that have a second, third or fourth text into one line. The columns are
     * the main text padded to espaciost1, then 6, 11 and 8 characters with each value
     * right-aligned. Null extra texts become "" first so that isEmpty is safe.
     */
    private void unir_filas_con_doble_texto() {
        Rows.forEach((row) -> {
            if (row != null) {
                try {
                    // The getter calls sit inside try blocks, so a NullPointerException from them
                    // also ends up as "".
                    if (row.getTexto2() == null) {
                        row.setTexto2("");
                    }
                } catch (NullPointerException np) {
                    row.setTexto2("");
                }
                try {
                    if (row.getTexto3() == null) {
                        row.setTexto3("");
                    }
                } catch (NullPointerException np) {
                    row.setTexto3("");
                }
                try {
                    if (row.getTexto4() == null) {
                        row.setTexto4("");
                    }
                } catch (NullPointerException np) {
                    row.setTexto4("");
                }
                try {
                    // Rows with only the first text are left as they are.
                    if (!row.getTexto2().isEmpty() || !row.getTexto3().isEmpty() || !row.getTexto4().isEmpty()) {
                        int espaciost2 = 6;
                        int espaciost3 = 11;
                        int espaciost4 = 8;
                        int espaciost1 = 0;
                        try {
                            // A non-numeric paper width is replaced with "42" on the shared
                            // printer type, so later width reads in this job see 42.
                            if (!mysql.SQL.isNumeric(op.getTipoprinter().getPapelAncho().trim())) {
                                System.out.println("asignando ancho de papel a 42....");
                                op.getTipoprinter().setPapelAncho("42");
                            }
                        } catch (NullPointerException p) {
                            if (op == null) {

                            }
                            try {
                                op.getTipoprinter().setPapelAncho("42");
                            } catch (NullPointerException pd) {
                                System.out.println("exception... asignado ancho de papel a printer...");
                            }
                        }

                        try {
                            // The first column gets what the other three leave. For 42 columns, 42
                            // - (6+11+8) = 17; with no printer object, 40 gives 15.
                            espaciost1 = Integer.valueOf(op.getTipoprinter().getPapelAncho().trim()) - (espaciost2 + espaciost3 + espaciost4);
                        } catch (NullPointerException e) {
                            espaciost1 = 40 - (espaciost2 + espaciost3 + espaciost4);
                            System.out.println("espaciot1 con expecion...->" + espaciost1);
                        }

                        // Example with 17 columns: "Cafe" plus 13 spaces, then "2" after 5 spaces,
                        // "1.50" after 7 and "3.00" after 4, making 42 characters.
                        String t1 = row.getTexto().trim() + genera_espacios(espaciost1, row.getTexto().trim().length());
                        String t2 = "";
                        // When the main text is longer than its column, the overflow is taken from
                        // the second column's padding. A 20-character name on 17 columns gets 6 -
                        // 3 - 1 = 2 spaces before a one-character quantity.
                        if (t1.length() > espaciost1) {
                            t2 = genera_espacios(espaciost2 - (t1.length() - espaciost1), row.getTexto2().trim().length()) + row.getTexto2();
                        } else {
                            t2 = genera_espacios(espaciost2, row.getTexto2().trim().length()) + row.getTexto2();
                        }
                        String t3 = genera_espacios(espaciost3, row.getTexto3().trim().length()) + row.getTexto3();
                        String t4 = genera_espacios(espaciost4, row.getTexto4().trim().length()) + row.getTexto4();
                        complemento = "";
                        row.setTexto(t1 + t2 + t3 + t4);
                    }
                } catch (NullPointerException np) {
                    System.out.println("exepcion uniendo... no hago nada...");
                }
            } else {
                row = new Row_print("");
            }

        });
    }

    /**
     * Returns espacios minus usados spaces, or "" when the text already fills or overflows the
     * width, since the loop does not run for a count of zero or less.
     */
    private String genera_espacios(int espacios, int usados) {
        String respacios = "";
        for (int i = 0; i < espacios - usados; i++) {
            respacios += " ";
        }
        return respacios;
    }

    /**
     * Joins headers, body and footer into one new list for the preview and numbers them in order.
     * For example, 3 headers, 5 rows and 2 footer lines get 1 to 3, 4 to 8 and 9 to 10; with
     * encabezadosfinal set, the headers are added again as 11 to 13.
     */
    public ArrayList<Row_print> getRowsFinal() {
        // The counter is reset so that repeated calls start numbering at 1 again.
        corr = 1;
        ArrayList<Row_print> RowsFinal = new ArrayList<>();
        Encabezados.forEach((row) -> {
            if (row == null) {
                row = new Row_print("");
            }
            row.setCorrelativo(corr);
            RowsFinal.add(row);
            corr++;
        });
        Rows.forEach((row) -> {
            if (row == null) {
                row = new Row_print("");
            }
            row.setCorrelativo(corr);
            RowsFinal.add(row);
            corr++;
        });

        Pie.forEach((row) -> {
            if (row == null) {
                row = new Row_print("");
            }
            row.setCorrelativo(corr);
            RowsFinal.add(row);
            corr++;
        });

        if (encabezadosfinal) {
            Encabezados.forEach((row) -> {
                if (row == null) {
                    row = new Row_print("");
                }
                row.setCorrelativo(corr);
                RowsFinal.add(row);
                corr++;
            });
        }

        return RowsFinal;
    }

    /**
     * Only sets the flag; the repeated headers are added when getRowsFinal runs.
     */
    public void Imprimir_Encabezados_segun_configuracion_recibo_final() {
        encabezadosfinal = true;
    }

    public void realizar_impresion_logo() {
        System.out.println("el metodo: realizar_impresion_logo() no esta haciendo nada en TrabajoImpresion");
    }

    /**
     * Prints the job as ESC/POS over a network socket: optional logo or top feed, headers, body,
     * footer, bottom feed, optional QR, then a full cut, a style reset and close.
     */
    private class HiloIP implements Runnable {

        private boolean impripiologo = false;

        @Override
        public void run() {
            try {
                // A non-numeric port throws NumberFormatException, which neither catch block
                // handles, so the thread ends without printing.
                Printer printer = new NetworkPrinter(ip_or_printer, Integer.valueOf(boud));
                if (printer != null) {
                    PrinterService printerService = new PrinterService(printer);

                    // The logo is tried only when there are headers or imprimir_logo is set, and
                    // only if the image file exists; if loading fails with IOException, the top
                    // feed is used instead.
                    if ((Encabezados.size() > 0) || (imprimir_logo)) {
                        try {
                            if (new File("C:/dist/imagenes/logo.jpg").isFile()) {
                                impripiologo = true;
                                printerService.setTextAlignCenter();
                                printerService.printImage("C:/dist/imagenes/logo.jpg");
                                printerService.lineBreak();
                            }
                        } catch (IOException ex) {
                            impripiologo = false;
                        }
                    }
                    // The logo replaces the top blank lines, so the two are never both printed.
                    if (!impripiologo) {
                        for (int i = 0; i < lineas_top_n; i++) {
                            printerService.lineBreak();
                        }
                    }

                    Encabezados.forEach((row) -> {
                        darFormato_ip_printers(row, printerService);
                        printerService.print(row.getTexto());
                        printerService.lineBreak();
                    });
                    Rows.forEach((row) -> {
                        // Message rows are framed by dotted lines above and below.
                        if (row.mensaje) {
                            printerService.print("......................");
                            printerService.lineBreak();
                        }
                        darFormato_ip_printers(row, printerService);
                        printerService.print(row.getTexto());
                        printerService.lineBreak();
                        if (row.mensaje) {
                            printerService.print("......................");
                            printerService.lineBreak();
                        }
                    });//fin for de Rows
                    Pie.forEach((row) -> {
                        darFormato_ip_printers(row, printerService);
                        printerService.print(row.getTexto());
                        printerService.lineBreak();
                    });
                    for (int i = 0; i < lineas_botton_n; i++) {
                        printerService.lineBreak();
                    }
                    
                    // The QR code is centred and followed by four line feeds so that the cut
                    // leaves it whole.
                    if (!codigoQR.isEmpty()) {
                        System.out.println("Imprimiendo codigo QR " + codigoQR);
                        printerService.setTextAlignCenter();
                        printerService.printQRCode(codigoQR);
                        printerService.lineBreak();
                        printerService.lineBreak();
                        printerService.lineBreak();
                        printerService.lineBreak();
                        printerService.print("");
                    }

                    // Extra feed after a logo receipt. The flag is reset because HiloIP objects
                    // keep their own state.
                    if (impripiologo) {
                        printerService.lineBreak();
                        printerService.lineBreak();
                        printerService.lineBreak();
                        printerService.lineBreak();
                        printerService.lineBreak();
                        printerService.lineBreak();
                        printerService.print("");
                        impripiologo = false;
                    }

                    // The style is reset after the cut, so the next job does not start in bold or
                    // large text.
                    printerService.cutFull();
                    printerService.setTextTypeNormal();
                    printerService.setTextNormal();
                    printerService.close();
                } else {
                    System.out.println("Printer is null");
                }
            } catch (NullPointerException ex) {
                try {
                    Imprimir_En_Backup();
                } catch (IOException e) {
                }
            } catch (QRCodeException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Builds a second job on the backup printer with small font, shares this job's Rows,
         * copies its headers, footer and QR, and runs the full print check again. That means an
         * inactive backup opens the preview.
         */
        private void Imprimir_En_Backup() throws IOException {
            // The backup job reuses the same Rows list, which has already been padded and
            // prefixed. It is handed over after the constructor, so it is not padded again.
            TrabajoImpresion trabajoimpresion = new TrabajoImpresion(new ArrayList<>(), opb, idterminal, true, demoversion);
            trabajoimpresion.Rows = Rows;
            trabajoimpresion.Encabezados.addAll(Encabezados);
            trabajoimpresion.Pie.addAll(Pie);
            trabajoimpresion.setCodigoQR(codigoQR);
            // With no backup printer, nothing more happens and the receipt is not printed
            // anywhere.
            if (opb != null) {
                trabajoimpresion.ejecutar_impresion();
            }
        }

    }

    /**
     * Prints through a compiled JasperReports template to the OS printer named in ip_or_printer,
     * with the rows as bean data.
     */
    private class HiloOSrep implements Runnable {

        private boolean impripiologo = false;
        private ArrayList<Row_print> reporte = new ArrayList<>();

        @Override
        public void run() {
            try {
                System.out.println("<<ejecutnado impresion>> " + ip_or_printer);

                PrinterServiceW printerService = new PrinterServiceW();

                Encabezados.forEach((row) -> {
                    reporte.add(row);
                });
                Rows.forEach((row) -> {

                    reporte.add(row);
                });
                Pie.forEach((row) -> {
                    reporte.add(row);
                });

                // Adds lineas_botton_n minus 1 blank centred rows as the bottom feed, since the
                // template has no feed command.
                for (int i = 1; i < lineas_botton_n; i++) {
                    String no_ordenlinea = "";
                    Row_print row = new Row_print(no_ordenlinea);
                    row.setNegrito(true);
                    row.setAliniacion(row.Aliniacion_Centro);
                    row.setFont("FontA");
                    reporte.add(row);
                }
                // These changes apply to the same Row_print objects held in the job's lists. The
                // divider becomes a fixed dash line, and referencia is overwritten with the
                // alignment number as text.
                reporte.forEach((row) -> {
                    if (row.getTexto().trim().contains("LineaLinea")) {
                        row.setTexto("--------------------------------------");
                    }
                    row.setReferencia(String.valueOf(row.getAliniacion()).trim());
                });

                try {
                    JasperReport jr = (JasperReport) JRLoader.loadObject(TrabajoImpresion.class.getResource("/reportes/row_print.jasper"));
                    // Paper of 35 columns or fewer uses the narrower template, so with the default
                    // of 40 the first template is used.
                    if (anchopapel <= 35) {
                        jr = (JasperReport) JRLoader.loadObject(TrabajoImpresion.class.getResource("/reportes/row_print2.jasper"));
                        System.out.println("usando reporte para menos de 35 caracteres...");
                    }
                    Map parametros = new HashMap();
                    JasperPrint jp = null;
                    try {
                        jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(reporte, false));

                        // Fill and print errors are only printed to the console, so the caller is
                        // not told the print failed.
                        PrintReportToPrinter(jp);
                    } catch (JRException ex) {
                        ex.printStackTrace();
                    }
                } catch (JRException ex) {
                    ex.printStackTrace();
                }

                System.out.println("<<Terminando impresion>>");
            } catch (NullPointerException ex) {
                System.out.println("Printer is OS offline.!!");
                Imprimir_En_Backup();
            }
        }

        private void Imprimir_En_Backup() {
        }

        /**
         * Sends the filled report to the print service whose name matches ip_or_printer, trimmed,
         * as one copy with both the page and print dialogs turned off.
         */
        private void PrintReportToPrinter(JasperPrint jp) throws JRException {
            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(new Copies(1));
            PrinterName printerName = new PrinterName(ip_or_printer.trim(), null);
            PrintServiceAttributeSet printServiceAttributeSet = new HashPrintServiceAttributeSet();
            printServiceAttributeSet.add(printerName);

            JRPrintServiceExporter exporter = new JRPrintServiceExporter();
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, printServiceAttributeSet);
            exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
            exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE);
            exporter.exportReport();

        }

    }

    /**
     * Sends the receipt as plain text lines to the OS printer through PrinterServiceW, using
     * spaces for alignment, and ends with a paper cut.
     */
    private class HiloOS implements Runnable {

        private boolean impripiologo = false;

        @Override
        public void run() {
            try {
                System.out.println("<<ejecutnado impresion>> " + ip_or_printer);

                PrinterServiceW printerService = new PrinterServiceW();

                // Blank rows are appended to Rows before printing, so they come out after the
                // body, before the footer.
                rellenando_lineas_principio();
                // Header lines end with a newline while body and footer lines start with one, so
                // the first body line still begins on a new line.
                Encabezados.forEach((row) -> {
                    printerService.printString(ip_or_printer.trim(), "" + alinear_windows_printer(row) + "\n");
                });
                Rows.forEach((row) -> {
                    printerService.printString(ip_or_printer.trim(), "\n" + alinear_windows_printer(row));

                });
                Pie.forEach((row) -> {
                    printerService.printString(ip_or_printer.trim(), "\n" + alinear_windows_printer(row));

                });

                // Adds lineas_botton_n minus 1 blank lines, then four newlines before the cut so
                // the last text clears the cutter.
                for (int i = 1; i < lineas_botton_n; i++) {
                    String no_ordenlinea = "";
                    Row_print row = new Row_print(no_ordenlinea);
                    row.setNegrito(true);
                    row.setAliniacion(row.Aliniacion_Centro);
                    row.setFont("FontA");
                    printerService.printString(ip_or_printer.trim(), "\n" + alinear_windows_printer(row));
                }
                printerService.printString(ip_or_printer.trim(), "\n\n\n\n");
                printerService.CortarPapel(ip_or_printer.trim(), printerService);

                System.out.println("<<Terminando impresion>>");
            } catch (NullPointerException ex) {
                System.out.println("Printer is OS offline.!!");
                Imprimir_En_Backup();
            }
        }

        private void Imprimir_En_Backup() {
        }

    }

}
