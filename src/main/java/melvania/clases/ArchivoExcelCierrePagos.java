/*
 * A plain data holder for one payment row of a closing report, with date, staff, terminal and
 * client ids, table and order number, total, per-person average, nine numbered f_pago amounts and
 * f_pago_otras. It has no logic: each setter assigns its field and each getter returns it
 * unchanged.
 */
package melvania.clases;

import java.util.Date;

public class ArchivoExcelCierrePagos {
    /**
     * The fields are package-private, so same-package code can also read and write them directly,
     * bypassing the accessors.
     */
    Date fecha;
    /**
     * The int ids and terminal default to 0 when never set.
     */
    int id_mesero;
    int id_cajero;
    int terminal;
    int id_cliente;
    String mesa;
    String no_orden;
    /**
     * The Double amounts stay null until set, so callers that unbox them must check for null
     * first.
     */
    Double total;
    Double promedio_persona;
    Double f_pago1;
    Double f_pago2;
    Double f_pago3;
    Double f_pago4;
    Double f_pago5;
    Double f_pago6;
    Double f_pago7;
    Double f_pago8;
    Double f_pago9;
    Double f_pago_otras;  
    
    /**
     * The setter keeps the caller's Date reference itself, so later changes to that Date object
     * show through getFecha.
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setId_mesero(int id_mesero) {
        this.id_mesero = id_mesero;
    }

    public void setId_cajero(int id_cajero) {
        this.id_cajero = id_cajero;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public void setId_cliente(int id_cliente) {
        this.id_cliente = id_cliente;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public void setNo_orden(String no_orden) {
        this.no_orden = no_orden;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setPromedio_persona(Double promedio_persona) {
        this.promedio_persona = promedio_persona;
    }

    public void setF_pago1(Double f_pago1) {
        this.f_pago1 = f_pago1;
    }

    public void setF_pago2(Double f_pago2) {
        this.f_pago2 = f_pago2;
    }

    public void setF_pago3(Double f_pago3) {
        this.f_pago3 = f_pago3;
    }

    public void setF_pago4(Double f_pago4) {
        this.f_pago4 = f_pago4;
    }

    public void setF_pago5(Double f_pago5) {
        this.f_pago5 = f_pago5;
    }

    public void setF_pago6(Double f_pago6) {
        this.f_pago6 = f_pago6;
    }

    public void setF_pago7(Double f_pago7) {
        this.f_pago7 = f_pago7;
    }

    public void setF_pago8(Double f_pago8) {
        this.f_pago8 = f_pago8;
    }

    public void setF_pago9(Double f_pago9) {
        this.f_pago9 = f_pago9;
    }

    public void setF_pago_otras(Double f_pago_otras) {
        this.f_pago_otras = f_pago_otras;
    }

    /**
     * The stored Date reference is returned as is, so changing it through this getter changes this
     * row's date.
     */
    public Date getFecha() {
        return fecha;
    }

    public int getId_mesero() {
        return id_mesero;
    }

    public int getId_cajero() {
        return id_cajero;
    }

    public int getTerminal() {
        return terminal;
    }

    public int getId_cliente() {
        return id_cliente;
    }

    public String getMesa() {
        return mesa;
    }

    public String getNo_orden() {
        return no_orden;
    }

    public Double getTotal() {
        return total;
    }

    public Double getPromedio_persona() {
        return promedio_persona;
    }

    public Double getF_pago1() {
        return f_pago1;
    }

    public Double getF_pago2() {
        return f_pago2;
    }

    public Double getF_pago3() {
        return f_pago3;
    }

    public Double getF_pago4() {
        return f_pago4;
    }

    public Double getF_pago5() {
        return f_pago5;
    }

    public Double getF_pago6() {
        return f_pago6;
    }

    public Double getF_pago7() {
        return f_pago7;
    }

    public Double getF_pago8() {
        return f_pago8;
    }

    public Double getF_pago9() {
        return f_pago9;
    }

    public Double getF_pago_otras() {
        return f_pago_otras;
    }
}
