/*
 * Carries one report row as plain strings with a getter and setter per field. Nothing converts,
 * checks or formats the values, so amounts and dates keep whatever form the code filling the row
 * produced.
 */
package clases;

/**
 * One row of the air waybill (guia) report: the waybill with its client, weight and price, and
 * the sale that billed it, all as display text.
 */
public class Guia {
    /**
     * No field has a default, unlike Idnombre, so each getter returns null until its setter has
     * run; code that concatenates or compares these values must allow for that.
     */
    private String id;
    private String cliente;
    private String codigo;
    /**
     * Because libras and precio are text, summing them needs a parse by the caller. As text they
     * sort character by character, so "9" comes after "10".
     */
    private String libras;
    private String precio;
    private String referencia;
    private String prefijo;
    private String fecha;
    private String fechafac;
    private String numdoc;
    private String tipodoc;
    private String otros;
    private String status;
    private String fpago;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCliente() { return cliente; }
    public void setCliente(String cliente) { this.cliente = cliente; }
    public String getCodigo() { return codigo; }
    public void setCodigo(String codigo) { this.codigo = codigo; }
    public String getLibras() { return libras; }
    public void setLibras(String libras) { this.libras = libras; }
    public String getPrecio() { return precio; }
    public void setPrecio(String precio) { this.precio = precio; }
    public String getReferencia() { return referencia; }
    public void setReferencia(String referencia) { this.referencia = referencia; }
    public String getPrefijo() { return prefijo; }
    public void setPrefijo(String prefijo) { this.prefijo = prefijo; }
    public String getFecha() { return fecha; }
    public void setFecha(String fecha) { this.fecha = fecha; }
    public String getFechafac() { return fechafac; }
    public void setFechafac(String fechafac) { this.fechafac = fechafac; }
    public String getNumdoc() { return numdoc; }
    public void setNumdoc(String numdoc) { this.numdoc = numdoc; }
    public String getTipodoc() { return tipodoc; }
    public void setTipodoc(String tipodoc) { this.tipodoc = tipodoc; }
    public String getOtros() { return otros; }
    public void setOtros(String otros) { this.otros = otros; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getFpago() { return fpago; }
    public void setFpago(String fpago) { this.fpago = fpago; }
}
