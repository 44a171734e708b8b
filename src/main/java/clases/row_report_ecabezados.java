/*
 * Holds one report row as a mutable bean of text values: every field is a String set through its
 * setter and read back through its getter, with no constructor arguments, validation or
 * conversion. Nothing is computed here, so each getter returns exactly what the matching setter
 * last stored, or null if that setter was never called. The fields have no access modifier, so
 * other classes in the clases package can also read and write them directly without going through
 * the accessors, and nothing enforces a call order.
 */
package clases;

public class row_report_ecabezados {
    /**
     * Every field, including total, descuento, propina and impuestos, is typed String, so any
     * numeric parsing, rounding or summing is left to the caller, and an empty or non-numeric
     * value is kept unchanged.
     */
    String fecha;
    String num_doc;
    String tipodoc;
    String invitados;
    String terminal;
    String fpago;
    String descuento;
    String propina;
    String total;
    String tipo_orden;
    String mesero;
    String cajero;
    /**
     * The name hora_transacccion, with three c's, is repeated in getHora_transacccion and
     * setHora_transacccion, so callers must use that exact spelling, and renaming the field means
     * renaming both accessors and every caller together.
     */
    String hora_transacccion;
    String mesa;
    /**
     * borrada, and anulado further down, are Strings rather than booleans, so any comparison
     * against a particular text is done by the caller and not here.
     */
    String borrada;
    String cliente;
    String observacion;
    String user_borro;
    String contingencia;
    String serie;
    String uuid;
    String num_fac_electronica;
    String direccion_domicilio;
    String referencia_domicilio;
    String cliente_domicilio;
    /**
     * id is text as well, so ordering or comparing ids here is by string, not by number.
     */
    String id;
    String impuestos;
    String anulado;

    /**
     * Returns null until setImpuestos has been called on this instance.
     */
    public String getImpuestos() {
        return impuestos;
    }

    public void setImpuestos(String impuestos) {
        this.impuestos = impuestos;
    }

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getNum_doc() {
        return num_doc;
    }

    public void setNum_doc(String num_doc) {
        this.num_doc = num_doc;
    }

    public String getTipodoc() {
        return tipodoc;
    }

    public void setTipodoc(String tipodoc) {
        this.tipodoc = tipodoc;
    }

    public String getInvitados() {
        return invitados;
    }

    public void setInvitados(String invitados) {
        this.invitados = invitados;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getFpago() {
        return fpago;
    }

    public void setFpago(String fpago) {
        this.fpago = fpago;
    }

    public String getDescuento() {
        return descuento;
    }

    public void setDescuento(String descuento) {
        this.descuento = descuento;
    }

    public String getPropina() {
        return propina;
    }

    public void setPropina(String propina) {
        this.propina = propina;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTipo_orden() {
        return tipo_orden;
    }

    public void setTipo_orden(String tipo_orden) {
        this.tipo_orden = tipo_orden;
    }

    public String getMesero() {
        return mesero;
    }

    public void setMesero(String mesero) {
        this.mesero = mesero;
    }

    public String getCajero() {
        return cajero;
    }

    public void setCajero(String cajero) {
        this.cajero = cajero;
    }

    public String getHora_transacccion() {
        return hora_transacccion;
    }

    public void setHora_transacccion(String hora_transacccion) {
        this.hora_transacccion = hora_transacccion;
    }

    public String getMesa() {
        return mesa;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public String getBorrada() {
        return borrada;
    }

    public void setBorrada(String borrada) {
        this.borrada = borrada;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getUser_borro() {
        return user_borro;
    }

    public void setUser_borro(String user_borro) {
        this.user_borro = user_borro;
    }

    public String getContingencia() {
        return contingencia;
    }

    public void setContingencia(String contingencia) {
        this.contingencia = contingencia;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNum_fac_electronica() {
        return num_fac_electronica;
    }

    public void setNum_fac_electronica(String num_fac_electronica) {
        this.num_fac_electronica = num_fac_electronica;
    }

    public String getDireccion_domicilio() {
        return direccion_domicilio;
    }

    public void setDireccion_domicilio(String direccion_domicilio) {
        this.direccion_domicilio = direccion_domicilio;
    }

    public String getReferencia_domicilio() {
        return referencia_domicilio;
    }

    public void setReferencia_domicilio(String referencia_domicilio) {
        this.referencia_domicilio = referencia_domicilio;
    }

    public String getCliente_domicilio() {
        return cliente_domicilio;
    }

    public void setCliente_domicilio(String cliente_domicilio) {
        this.cliente_domicilio = cliente_domicilio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    
}
