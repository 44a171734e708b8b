/*
 * Holds one row of a monthly transactions sheet as a mutable bean. Each column is a
 * package-private field with a plain getter and setter, and nothing validates, converts or
 * computes between fields. Callers fill an instance through the setters in any order and read it
 * back through the getters. toString flattens most fields into one labelled line. Amounts are
 * boxed Doubles, so a column that was never set stays null rather than 0.0, while the two int
 * identifiers default to 0.
 */
package clases;

import java.util.Date;

public class ArchivoExcelTransaccionesPorMes {

    /**
     * This is the Date form of the row's date, kept beside the text field fecha. The two are set
     * separately and nothing keeps them in agreement, so code that sorts or filters by date must
     * fill this one as well. toString leaves it out.
     */
    Date fechadate;
    /**
     * Date and time are kept as text exactly as passed to the setters, with no parsing or format
     * check here.
     */
    String fecha;
    String hora;
    String tipo_doc;
    String num_doc;
    String tipo_orden;
    /**
     * personas is text, so prom_persona is not derived from it in this class. It holds whatever
     * value the caller sets.
     */
    String personas;
    String mesero;
    String cajero;
    String terminal;
    String cliente;
    String mesa;
    String no_orden;
    /**
     * The status text is stored only; no method here branches on it.
     */
    String estado;
    /**
     * These are the same five payment details that ArchivoExcelDatosDeFormaDePago carries, stored
     * per row under a pago_ prefix. Copying them in is up to the caller.
     */
    String pago_no_transaccion;
    String pago_no_referencia;
    String pago_last_digit_card;
    String pago_tipo_tarjeta;
    String pago_nombre;
    /**
     * The amount columns are boxed Double. Unset ones read back as null, so arithmetic that
     * unboxes them, such as adding getPropina() to a double, throws NullPointerException until a
     * value has been set.
     */
    Double descuentos;
    /**
     * No relation among venta_neta, venta_bruta, propina, descuentos and total is enforced or
     * computed. Each holds only the value set for it.
     */
    Double venta_neta;
    Double venta_bruta;
    Double propina;
    Double total;
    Double prom_persona;
    /**
     * There are twenty numbered payment columns plus fpago_otras. The class assigns no meaning to
     * the numbers, and none of them is summed into total or checked against it.
     */
    Double fpago1;
    Double fpago2;
    Double fpago3;
    Double fpago4;
    Double fpago5;
    Double fpago6;
    Double fpago7;
    Double fpago8;
    Double fpago9;
    Double fpago10;
    Double fpago11;
    Double fpago12;
    Double fpago13;
    Double fpago14;
    Double fpago15;
    Double fpago16;
    Double fpago17;
    Double fpago18;
    Double fpago19;
    Double fpago20;
    Double fpago_otras;
    /**
     * The ten numbered tax columns are independent values. None is applied to venta_neta or
     * venta_bruta here.
     */
    Double impuesto1;
    Double impuesto2;
    Double impuesto3;
    Double impuesto4;
    Double impuesto5;
    Double impuesto6;
    Double impuesto7;
    Double impuesto8;
    Double impuesto9;
    Double impuesto10;
    /**
     * These are primitive ints, so an unset id or idcliente reads as 0 and cannot signal absence
     * the way null does for the Double fields.
     */
    int id;
    int idcliente;

    public Date getFechadate() {
        return fechadate;
    }

    public void setFechadate(Date fechadate) {
        this.fechadate = fechadate;
    }

    public String getEstado() {
        return estado;
    }

    public int getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(int idcliente) {
        this.idcliente = idcliente;
    }

    public int getId() {
        return id;
    }

    /**
     * The getter and setter pairs for fpago11 to fpago20 sit here. Those for fpago1 to fpago10 are
     * further down, split into a setter block and a getter block. Each accessor reads or writes
     * only its own field.
     */
    public Double getFpago11() {
        return fpago11;
    }

    public void setFpago11(Double fpago11) {
        this.fpago11 = fpago11;
    }

    public Double getFpago12() {
        return fpago12;
    }

    public void setFpago12(Double fpago12) {
        this.fpago12 = fpago12;
    }

    public Double getFpago13() {
        return fpago13;
    }

    public void setFpago13(Double fpago13) {
        this.fpago13 = fpago13;
    }

    public Double getFpago14() {
        return fpago14;
    }

    public void setFpago14(Double fpago14) {
        this.fpago14 = fpago14;
    }

    public Double getFpago15() {
        return fpago15;
    }

    public void setFpago15(Double fpago15) {
        this.fpago15 = fpago15;
    }

    public Double getFpago16() {
        return fpago16;
    }

    public void setFpago16(Double fpago16) {
        this.fpago16 = fpago16;
    }

    public Double getFpago17() {
        return fpago17;
    }

    public void setFpago17(Double fpago17) {
        this.fpago17 = fpago17;
    }

    public Double getFpago18() {
        return fpago18;
    }

    public void setFpago18(Double fpago18) {
        this.fpago18 = fpago18;
    }

    public Double getFpago19() {
        return fpago19;
    }

    public void setFpago19(Double fpago19) {
        this.fpago19 = fpago19;
    }

    public Double getFpago20() {
        return fpago20;
    }

    public void setFpago20(Double fpago20) {
        this.fpago20 = fpago20;
    }

    /**
     * setId is the only writer of id. getId and toString are its only readers here.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * The pago_ accessors pass strings through unchanged, including null and empty values.
     */
    public String getPago_no_transaccion() {
        return pago_no_transaccion;
    }

    public void setPago_no_transaccion(String pago_no_transaccion) {
        this.pago_no_transaccion = pago_no_transaccion;
    }

    public String getPago_no_referencia() {
        return pago_no_referencia;
    }

    public void setPago_no_referencia(String pago_no_referencia) {
        this.pago_no_referencia = pago_no_referencia;
    }

    public String getPago_last_digit_card() {
        return pago_last_digit_card;
    }

    public void setPago_last_digit_card(String pago_last_digit_card) {
        this.pago_last_digit_card = pago_last_digit_card;
    }

    public String getPago_tipo_tarjeta() {
        return pago_tipo_tarjeta;
    }

    public void setPago_tipo_tarjeta(String pago_tipo_tarjeta) {
        this.pago_tipo_tarjeta = pago_tipo_tarjeta;
    }

    public String getPago_nombre() {
        return pago_nombre;
    }

    public void setPago_nombre(String pago_nombre) {
        this.pago_nombre = pago_nombre;
    }

    /**
     * Setters store the reference given without copying or trimming, so a later call simply
     * overwrites the field.
     */
    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public void setTipo_doc(String tipo_doc) {
        this.tipo_doc = tipo_doc;
    }

    public void setNum_doc(String num_doc) {
        this.num_doc = num_doc;
    }

    public void setTipo_orden(String tipo_orden) {
        this.tipo_orden = tipo_orden;
    }

    public void setPersonas(String personas) {
        this.personas = personas;
    }

    public void setMesero(String mesero) {
        this.mesero = mesero;
    }

    public void setCajero(String cajero) {
        this.cajero = cajero;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public void setNo_orden(String no_orden) {
        this.no_orden = no_orden;
    }

    /**
     * Passing null here is accepted and makes the matching getter return null again.
     */
    public void setDescuentos(Double descuentos) {
        this.descuentos = descuentos;
    }

    public void setVenta_neta(Double venta_neta) {
        this.venta_neta = venta_neta;
    }

    public void setVenta_bruta(Double venta_bruta) {
        this.venta_bruta = venta_bruta;
    }

    public void setPropina(Double propina) {
        this.propina = propina;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setProm_persona(Double prom_persona) {
        this.prom_persona = prom_persona;
    }

    public void setFpago1(Double fpago1) {
        this.fpago1 = fpago1;
    }

    public void setFpago2(Double fpago2) {
        this.fpago2 = fpago2;
    }

    public void setFpago3(Double fpago3) {
        this.fpago3 = fpago3;
    }

    public void setFpago4(Double fpago4) {
        this.fpago4 = fpago4;
    }

    public void setFpago5(Double fpago5) {
        this.fpago5 = fpago5;
    }

    public void setFpago6(Double fpago6) {
        this.fpago6 = fpago6;
    }

    public void setFpago7(Double fpago7) {
        this.fpago7 = fpago7;
    }

    public void setFpago8(Double fpago8) {
        this.fpago8 = fpago8;
    }

    public void setFpago9(Double fpago9) {
        this.fpago9 = fpago9;
    }

    public void setFpago10(Double fpago10) {
        this.fpago10 = fpago10;
    }

    /**
     * fpago_otras has no number, yet it is handled like the numbered payment columns: stored as
     * given and printed after fpago20.
     */
    public void setFpago_otras(Double fpago_otras) {
        this.fpago_otras = fpago_otras;
    }

    public void setImpuesto1(Double impuesto1) {
        this.impuesto1 = impuesto1;
    }

    public void setImpuesto2(Double impuesto2) {
        this.impuesto2 = impuesto2;
    }

    public void setImpuesto3(Double impuesto3) {
        this.impuesto3 = impuesto3;
    }

    public void setImpuesto4(Double impuesto4) {
        this.impuesto4 = impuesto4;
    }

    public void setImpuesto5(Double impuesto5) {
        this.impuesto5 = impuesto5;
    }

    public void setImpuesto6(Double impuesto6) {
        this.impuesto6 = impuesto6;
    }

    public void setImpuesto7(Double impuesto7) {
        this.impuesto7 = impuesto7;
    }

    public void setImpuesto8(Double impuesto8) {
        this.impuesto8 = impuesto8;
    }

    public void setImpuesto9(Double impuesto9) {
        this.impuesto9 = impuesto9;
    }

    public void setImpuesto10(Double impuesto10) {
        this.impuesto10 = impuesto10;
    }

    /**
     * Getters return the stored value as is: the same String or boxed Double that was set, or null
     * if nothing was set.
     */
    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }

    public String getTipo_doc() {
        return tipo_doc;
    }

    public String getNum_doc() {
        return num_doc;
    }

    public String getTipo_orden() {
        return tipo_orden;
    }

    public String getPersonas() {
        return personas;
    }

    public String getMesero() {
        return mesero;
    }

    public String getCajero() {
        return cajero;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getCliente() {
        return cliente;
    }

    public String getMesa() {
        return mesa;
    }

    public String getNo_orden() {
        return no_orden;
    }

    public Double getDescuentos() {
        return descuentos;
    }

    public Double getVenta_neta() {
        return venta_neta;
    }

    public Double getVenta_bruta() {
        return venta_bruta;
    }

    public Double getPropina() {
        return propina;
    }

    public Double getTotal() {
        return total;
    }

    public Double getProm_persona() {
        return prom_persona;
    }

    public Double getFpago1() {
        return fpago1;
    }

    public Double getFpago2() {
        return fpago2;
    }

    public Double getFpago3() {
        return fpago3;
    }

    public Double getFpago4() {
        return fpago4;
    }

    public Double getFpago5() {
        return fpago5;
    }

    public Double getFpago6() {
        return fpago6;
    }

    public Double getFpago7() {
        return fpago7;
    }

    public Double getFpago8() {
        return fpago8;
    }

    public Double getFpago9() {
        return fpago9;
    }

    public Double getFpago10() {
        return fpago10;
    }

    public Double getFpago_otras() {
        return fpago_otras;
    }

    /**
     * The tax getters return null for any tax column the caller never filled, so a loop over
     * impuesto1 to impuesto10 must check for null before unboxing.
     */
    public Double getImpuesto1() {
        return impuesto1;
    }

    public Double getImpuesto2() {
        return impuesto2;
    }

    public Double getImpuesto3() {
        return impuesto3;
    }

    public Double getImpuesto4() {
        return impuesto4;
    }

    public Double getImpuesto5() {
        return impuesto5;
    }

    public Double getImpuesto6() {
        return impuesto6;
    }

    public Double getImpuesto7() {
        return impuesto7;
    }

    public Double getImpuesto8() {
        return impuesto8;
    }

    public Double getImpuesto9() {
        return impuesto9;
    }

    public Double getImpuesto10() {
        return impuesto10;
    }

    /**
     * Builds one line by string concatenation. Null String or Double fields appear as the word
     * null and ints as plain numbers. For example, a new instance after only setId(7) yields text
     * starting "fecha :null id:7 idcliente:0".
     */
    @Override
    public String toString() {
        // Labels do not all match field names. mesero prints as server, pago_tipo_tarjeta as
        // pago_tipo_tarjeta_card, venta_bruta as v bruta and no_orden as n orden, and the impuesto
        // labels come between venta neta and v bruta. A search through logged output must use
        // these labels, not the field names.
        return "fecha :" + fecha
                + " id:" + id
                + " idcliente:" + idcliente
                + " hora:" + hora
                + " tipo doc :" + tipo_doc
                + " #doc :" + num_doc
                + " tipo orden :" + tipo_orden
                + " personas :" + personas
                + " descuentos :" + descuentos
                + " venta neta :" + venta_neta
                + " impuesto1 :" + impuesto1
                + " impuesto2 :" + impuesto2
                + " impuesto3 :" + impuesto3
                + " impuesto4 :" + impuesto4
                + " impuesto5 :" + impuesto5
                + " impuesto6 :" + impuesto6
                + " impuesto7 :" + impuesto7
                + " impuesto8 :" + impuesto8
                + " impuesto9 :" + impuesto9
                + " impuesto10 :" + impuesto10
                + " v bruta :" + venta_bruta
                + " propina :" + propina
                + " total :" + total
                + " prom persona :" + prom_persona
                + " fpago1 :" + fpago1
                + " fpago2 :" + fpago2
                + " fpago3 :" + fpago3
                + " fpago4 :" + fpago4
                + " fpago5 :" + fpago5
                + " fpago6 :" + fpago6
                + " fpago7 :" + fpago7
                + " fpago8 :" + fpago8
                + " fpago9 :" + fpago9
                + " fpago10 :" + fpago10
                + " fpago11 :" + fpago11
                + " fpago12 :" + fpago12
                + " fpago13 :" + fpago13
                + " fpago14 :" + fpago14
                + " fpago15 :" + fpago15
                + " fpago16 :" + fpago16
                + " fpago17 :" + fpago17
                + " fpago18 :" + fpago18
                + " fpago19 :" + fpago19
                + " fpago20 :" + fpago20
                + " fpago otras :" + fpago_otras
                + " server :" + mesero
                + " cajero :" + cajero
                + " terminal :" + terminal
                + " cliente :" + cliente
                + " mesa :" + mesa
                + "  pago_no_transaccion :" + pago_no_transaccion
                + "  pago_no_referencia :" + pago_no_referencia
                + "  pago_last_digit_card :" + pago_last_digit_card
                + "  pago_tipo_tarjeta_card :" + pago_tipo_tarjeta
                + "  pago_nombre :" + pago_nombre
                + "  estado :" + estado
                + " n orden :" + no_orden;
    }

}
