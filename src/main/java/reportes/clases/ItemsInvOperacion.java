/*
 * A plain bean that holds one report line as seven text fields. It does no formatting or
 * arithmetic, so total is whatever text the caller sets, not a value derived from cantidad, costo
 * and descuento.
 */
package reportes.clases;

/**
 * One line of the printed inventory operation (report operacion_inv), all as display text:
 * fields codigo, nombre, um, cantidad, costo, descuento and total.
 */
public class ItemsInvOperacion {
    private String codigo;
    private String nombre;
    private String um;
    private String cantidad;
    private String costo;
    private String descuento;
    private String total;

    /**
     * The getter names follow JavaBeans rules, so a property-based data source reads each field by
     * its name, and renaming a getter changes the field a report sees.
     */
    public String getCodigo() { return codigo; }
    public void setCodigo(String codigo) { this.codigo = codigo; }
    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public String getUm() { return um; }
    public void setUm(String um) { this.um = um; }
    public String getCantidad() { return cantidad; }
    public void setCantidad(String cantidad) { this.cantidad = cantidad; }
    public String getCosto() { return costo; }
    public void setCosto(String costo) { this.costo = costo; }
    public String getDescuento() { return descuento; }
    public void setDescuento(String descuento) { this.descuento = descuento; }
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
}
