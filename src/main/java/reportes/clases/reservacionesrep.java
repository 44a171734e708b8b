/*
 * A plain bean with seven String fields and no constructor, so every field is null until its
 * setter runs. It does no formatting or arithmetic, and total is not derived from tarifa.
 */
package reportes.clases;

/**
 * One line of the printed reservation (reports hotel_reservaciones and
 * hotel_reservaciones_politicas), as display text: fields fecha, numero, tipo, servicio, tarifa,
 * nota and total.
 */
public class reservacionesrep {
    private String fecha;
    private String numero;
    private String tipo;
    private String servicio;
    private String tarifa;
    private String nota;
    private String total;

    /**
     * The getter names follow JavaBeans rules, so a property-based data source reads each field by
     * its name, and renaming a getter changes the field a report sees.
     */
    public String getFecha() { return fecha; }
    public void setFecha(String fecha) { this.fecha = fecha; }
    public String getNumero() { return numero; }
    public void setNumero(String numero) { this.numero = numero; }
    public String getTipo() { return tipo; }
    public void setTipo(String tipo) { this.tipo = tipo; }
    public String getServicio() { return servicio; }
    public void setServicio(String servicio) { this.servicio = servicio; }
    public String getTarifa() { return tarifa; }
    public void setTarifa(String tarifa) { this.tarifa = tarifa; }
    public String getNota() { return nota; }
    public void setNota(String nota) { this.nota = nota; }
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
}
