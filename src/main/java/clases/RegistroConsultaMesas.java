/*
 * Carries one row of a table-status query: table, waiter id, terminal, order type and opening
 * time, plus counts of printed pre-bills, temporary client, payments and sales. Every field except
 * the opening time is a string.
 */
package clases;

import java.sql.Time;

public class RegistroConsultaMesas {

    private String mesa = "";
    private String idmesero = "";
    private String terminal = "";
    private String idordertype = "";
    /**
     * The opening time stays null until sethOraapertura is called.
     */
    private Time hOraapertura = null;
    /**
     * These counters start as the string "0", so a row never filled reads as zero rather than
     * null.
     */
    private String precuentasPrint = "0";
    private String ClienteTemporal = "0";
    private String Pagos = "0";
    private String Ventas = "0";

    public String getPagos() {
        return Pagos;
    }

    public void setPagos(String Pagos) {
        this.Pagos = Pagos;
    }

    public String getVentas() {
        return Ventas;
    }

    public void setVentas(String Ventas) {
        this.Ventas = Ventas;
    }

    public RegistroConsultaMesas() {

    }

    public String getMesa() {
        return mesa;
    }

    public String getClienteTemporal() {
        return ClienteTemporal;
    }

    public void setClienteTemporal(String ClienteTemporal) {
        this.ClienteTemporal = ClienteTemporal;
    }

    public String getPrecuentasPrint() {
        return precuentasPrint;
    }

    public void setPrecuentasPrint(String precuentasPrint) {
        this.precuentasPrint = precuentasPrint;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public String getIdmesero() {
        return idmesero;
    }

    public void setIdmesero(String idmesero) {
        this.idmesero = idmesero;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getIdordertype() {
        return idordertype;
    }

    /**
     * The parameter idordertipe is stored in the idordertype field.
     */
    public void setIdordertype(String idordertipe) {
        this.idordertype = idordertipe;
    }

    public Time gethOraapertura() {
        return hOraapertura;
    }

    public void sethOraapertura(Time hOraapertura) {
        this.hOraapertura = hOraapertura;
    }

}
