/*
 * Holds a record's values as fields, each with a getter and setter. These are an int id, many text
 * values such as fecha, hora, numdoc, mesa, the sale amounts and ten payment and ten tax slots,
 * and six int ids for cajero, server, tipodoc, cliente, tipoorden and terminal. Each accessor
 * reads or writes one field and nothing else. Unlike the other holders in this package, no field
 * here has an initializer, so every String reads as null and every int as 0 until its setter runs.
 */
package clases;

public class encabezados2 {
    /**
     * id is 0 until setId is called, the same value an unfilled idcajero or idcliente shows.
     */
    private int id;
    /**
     * These Strings default to null, so concatenating an unset one yields the text "null" and
     * calling a method on it throws NullPointerException. Amounts such as vbruta, ventaneta,
     * descuentos, propina and the impuesto fields are text, so arithmetic on them needs parsing
     * first.
     */
    private String fecha,tipodoc,numdoc,server,cajero,hora,terminal,cliente,
                   invitados,mesa,noorden,tipoorden,vbruta,ventaneta,descuentos,
                   fpago1,fpago2,fpago3,fpago4,fpago5,fpago6,
                   fpago7,fpago8,fpago9,fpago10,
                   propina,impuesto1,impuesto2,
                   impuesto3,impuesto4,impuesto5,
                   impuesto6,impuesto7,impuesto8,
                   impuesto9,impuesto10;
    /**
     * Each of these ids sits beside a text field of similar name, such as idcajero beside cajero;
     * nothing in the class keeps the two in step, so setting one leaves the other as it was.
     */
    private int idcajero,idserver,idtipodoc,idcliente,idtipoorden,idterminal;
    /**
     * total and avg are text too and are not derived from vbruta, ventaneta or any other field;
     * for example, setting vbruta to "100.00" leaves total null.
     */
    private String total,avg;

    public String getVbruta() {
        return vbruta;
    }

    public void setVbruta(String vbruta) {
        this.vbruta = vbruta;
    }
           
    public String getVentaneta() {
        return ventaneta;
    }

    public void setVentaneta(String ventaneta) {
        this.ventaneta = ventaneta;
    }

    /**
     * Returns whatever setTotal last stored, or null if it was never called.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getTipodoc() {
        return tipodoc;
    }

    public void setTipodoc(String tipodoc) {
        this.tipodoc = tipodoc;
    }

    public String getNumdoc() {
        return numdoc;
    }

    public void setNumdoc(String numdoc) {
        this.numdoc = numdoc;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getCajero() {
        return cajero;
    }

    public void setCajero(String cajero) {
        this.cajero = cajero;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getInvitados() {
        return invitados;
    }

    public void setInvitados(String invitados) {
        this.invitados = invitados;
    }

    public String getMesa() {
        return mesa;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public String getNoorden() {
        return noorden;
    }

    public void setNoorden(String noorden) {
        this.noorden = noorden;
    }

    public String getTipoorden() {
        return tipoorden;
    }

    public void setTipoorden(String tipoorden) {
        this.tipoorden = tipoorden;
    }

    public String getDescuentos() {
        return descuentos;
    }

    public void setDescuentos(String descuentos) {
        this.descuentos = descuentos;
    }

    /**
     * fpago1 to fpago10 are ten separate fields rather than a list, so code that fills or reads
     * every payment slot must call all ten accessors by name; slots never set stay null.
     */
    public String getFpago1() {
        return fpago1;
    }

    public void setFpago1(String fpago1) {
        this.fpago1 = fpago1;
    }

    public String getFpago2() {
        return fpago2;
    }

    public void setFpago2(String fpago2) {
        this.fpago2 = fpago2;
    }

    public String getFpago3() {
        return fpago3;
    }

    public void setFpago3(String fpago3) {
        this.fpago3 = fpago3;
    }

    public String getFpago4() {
        return fpago4;
    }

    public void setFpago4(String fpago4) {
        this.fpago4 = fpago4;
    }

    public String getFpago5() {
        return fpago5;
    }

    public void setFpago5(String fpago5) {
        this.fpago5 = fpago5;
    }

    public String getFpago6() {
        return fpago6;
    }

    public void setFpago6(String fpago6) {
        this.fpago6 = fpago6;
    }

    public String getFpago7() {
        return fpago7;
    }

    public void setFpago7(String fpago7) {
        this.fpago7 = fpago7;
    }

    public String getFpago8() {
        return fpago8;
    }

    public void setFpago8(String fpago8) {
        this.fpago8 = fpago8;
    }

    public String getFpago9() {
        return fpago9;
    }

    public void setFpago9(String fpago9) {
        this.fpago9 = fpago9;
    }

    public String getFpago10() {
        return fpago10;
    }

    public void setFpago10(String fpago10) {
        this.fpago10 = fpago10;
    }

    public String getPropina() {
        return propina;
    }

    public void setPropina(String propina) {
        this.propina = propina;
    }

    /**
     * The ten tax slots are Strings here, whereas documentosImpresion keeps its impuesto fields as
     * doubles, so moving a value between the two classes needs a conversion.
     */
    public String getImpuesto1() {
        return impuesto1;
    }

    public void setImpuesto1(String impuesto1) {
        this.impuesto1 = impuesto1;
    }

    public String getImpuesto2() {
        return impuesto2;
    }

    public void setImpuesto2(String impuesto2) {
        this.impuesto2 = impuesto2;
    }

    public String getImpuesto3() {
        return impuesto3;
    }

    public void setImpuesto3(String impuesto3) {
        this.impuesto3 = impuesto3;
    }

    public String getImpuesto4() {
        return impuesto4;
    }

    public void setImpuesto4(String impuesto4) {
        this.impuesto4 = impuesto4;
    }

    public String getImpuesto5() {
        return impuesto5;
    }

    public void setImpuesto5(String impuesto5) {
        this.impuesto5 = impuesto5;
    }

    public String getImpuesto6() {
        return impuesto6;
    }

    public void setImpuesto6(String impuesto6) {
        this.impuesto6 = impuesto6;
    }

    public String getImpuesto7() {
        return impuesto7;
    }

    public void setImpuesto7(String impuesto7) {
        this.impuesto7 = impuesto7;
    }

    public String getImpuesto8() {
        return impuesto8;
    }

    public void setImpuesto8(String impuesto8) {
        this.impuesto8 = impuesto8;
    }

    public String getImpuesto9() {
        return impuesto9;
    }

    public void setImpuesto9(String impuesto9) {
        this.impuesto9 = impuesto9;
    }

    public String getImpuesto10() {
        return impuesto10;
    }

    public void setImpuesto10(String impuesto10) {
        this.impuesto10 = impuesto10;
    }

    /**
     * The int id accessors return 0 for an id never set, which a caller cannot tell apart from a
     * stored 0.
     */
    public int getIdcajero() {
        return idcajero;
    }

    public void setIdcajero(int idcajero) {
        this.idcajero = idcajero;
    }

    public int getIdserver() {
        return idserver;
    }

    public void setIdserver(int idserver) {
        this.idserver = idserver;
    }

    public int getIdtipodoc() {
        return idtipodoc;
    }

    public void setIdtipodoc(int idtipodoc) {
        this.idtipodoc = idtipodoc;
    }

    public int getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(int idcliente) {
        this.idcliente = idcliente;
    }

    public int getIdtipoorden() {
        return idtipoorden;
    }

    public void setIdtipoorden(int idtipoorden) {
        this.idtipoorden = idtipoorden;
    }

    public int getIdterminal() {
        return idterminal;
    }

    /**
     * setIdterminal changes only idterminal; getTerminal keeps returning the text last given to
     * setTerminal.
     */
    public void setIdterminal(int idterminal) {
        this.idterminal = idterminal;
    }
    
    
           
}
