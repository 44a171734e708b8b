package reportes.clases;

/**
 * One ingredient line of the printed recipe (report mantenimiento_recetas): fields codigo,
 * nombre, um, cantidad and bodega.
 */
public class ItemsReceta {
    private final String codigo;
    private final String nombre;
    private final String um;
    private final double cantidad;
    private final String bodega;

    public ItemsReceta(String codigo, String nombre, String um, double cantidad, String bodega) {
        this.codigo = codigo;
        this.nombre = nombre;
        this.um = um;
        this.cantidad = cantidad;
        this.bodega = bodega;
    }

    public String getCodigo() { return codigo; }
    public String getNombre() { return nombre; }
    public String getUm() { return um; }
    public double getCantidad() { return cantidad; }
    public String getBodega() { return bodega; }
}
