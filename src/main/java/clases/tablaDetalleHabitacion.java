package clases;

import java.util.Date;

/**
 * One night of a room in a reservation being built: the room (id, number, type) and the day, with
 * the day also as text in the configured date format for the table.
 */
public class tablaDetalleHabitacion {
    /**
     * An Integer, so it may be null. Unboxing it to int before it is set throws
     * NullPointerException.
     */
    private Integer idhabitacion;
    private String numero;
    private String tipo;
    /**
     * dia and fechaString are set apart. Changing dia does not update the text, so set both
     * together.
     */
    private Date dia;
    private String fechaString;

    public Integer getIdhabitacion() { return idhabitacion; }
    public void setIdhabitacion(Integer idhabitacion) { this.idhabitacion = idhabitacion; }
    public String getNumero() { return numero; }
    public void setNumero(String numero) { this.numero = numero; }
    public String getTipo() { return tipo; }
    public void setTipo(String tipo) { this.tipo = tipo; }
    public Date getDia() { return dia; }
    public void setDia(Date dia) { this.dia = dia; }
    public String getFechaString() { return fechaString; }
    public void setFechaString(String fechaString) { this.fechaString = fechaString; }
}
