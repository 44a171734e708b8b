/*
 * Mutable printer configuration record. Its string settings default to "", is_ip_printer to false
 * and numcopias to 1. It can point to another objetoPrinter as a backup, forming a chain.
 * Accessors read and write the fields directly with no checks.
 */
package clases;

import dratenix.ImpresoresType;

public class objetoPrinter {
    private String idprinter="";
    private String idtipoprinter="";
    private String ip_printer_name="";
    /**
     * lineas_top, lineas_botton and boud are stored as text, so callers must parse them before
     * using them as numbers.
     */
    private String lineas_top="";
    private String lineas_botton="";
    private String boud="";
    private boolean is_ip_printer=false;
    /**
     * numcopias starts at 1, not 0. The setter accepts any int unchecked.
     */
    private int numcopias=1;
    private ImpresoresType tipoprinter;
    /**
     * OPBackup is null until set. Since a backup can have its own backup, code that walks the
     * chain must stop at null. It would also loop if a printer were set as its own backup.
     */
    private objetoPrinter OPBackup;

    public objetoPrinter getOPBackup() {
        return OPBackup;
    }

    public void setOPBackup(objetoPrinter OPBackup) {
        this.OPBackup = OPBackup;
    }

    public ImpresoresType getTipoprinter() {
        return tipoprinter;
    }

    public void setTipoprinter(ImpresoresType tipoprinter) {
        this.tipoprinter = tipoprinter;
    }

    public int getNumcopias() {
        return numcopias;
    }

    public void setNumcopias(int numcopias) {
        this.numcopias = numcopias;
    }

    public String getIdprinter() {
        return idprinter;
    }

    public void setIdprinter(String idprinter) {
        this.idprinter = idprinter;
    }

    public String getIdtipoprinter() {
        return idtipoprinter;
    }

    public void setIdtipoprinter(String idtipoprinter) {
        this.idtipoprinter = idtipoprinter;
    }

    public String getIp_printer_name() {
        return ip_printer_name;
    }

    public void setIp_printer_name(String ip_printer_name) {
        this.ip_printer_name = ip_printer_name;
    }

    public String getLineas_top() {
        return lineas_top;
    }

    public void setLineas_top(String lineas_top) {
        this.lineas_top = lineas_top;
    }

    public String getLineas_botton() {
        return lineas_botton;
    }

    public void setLineas_botton(String lineas_botton) {
        this.lineas_botton = lineas_botton;
    }

    public String getBoud() {
        return boud;
    }

    public void setBoud(String boud) {
        this.boud = boud;
    }

    public boolean isIs_ip_printer() {
        return is_ip_printer;
    }

    public void setIs_ip_printer(boolean is_ip_printer) {
        this.is_ip_printer = is_ip_printer;
    }
}
