/*
 * A holder whose values are all text except the deleted flag. The accessors store and return them
 * as given, with no parsing, so dates and amounts arrive already formatted.
 */
package clases;

/**
 * One petty-cash movement: date, description, document number, user and amount, as display text.
 */
public class cajaChica {
    private String id;
    private String fecha;
    private String descripcion;
    private String numdoc;
    private String usuario;
    private String idusuario;
    /**
     * Outgoing and incoming amounts are kept in separate text fields. Nothing here adds them or
     * checks that only one is set.
     */
    private String salida;
    private String entrada;
    /**
     * Starts false until setBorrado runs. Setting it only changes the flag and removes nothing.
     */
    private boolean borrado;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFecha() { return fecha; }
    public void setFecha(String fecha) { this.fecha = fecha; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getNumdoc() { return numdoc; }
    public void setNumdoc(String numdoc) { this.numdoc = numdoc; }
    public String getUsuario() { return usuario; }
    public void setUsuario(String usuario) { this.usuario = usuario; }
    /**
     * idusuario has a setter only, so readers of this class get the user through getUsuario.
     */
    public void setIdusuario(String idusuario) { this.idusuario = idusuario; }
    public String getSalida() { return salida; }
    public void setSalida(String salida) { this.salida = salida; }
    public String getEntrada() { return entrada; }
    public void setEntrada(String entrada) { this.entrada = entrada; }
    public boolean isBorrado() { return borrado; }
    public void setBorrado(boolean borrado) { this.borrado = borrado; }
}
