package melvania.clases;

/**
 * Consumption of an ingredient through one product's recipe: the product (codigo holds its id),
 * the recipe, the units sold, the recipe quantity and the total consumed.
 */
public class ConsumosPlus {
    /**
     * Starts at "0" so getIdProducto works before setCodigo is called. The totals start at 0.0
     * rather than null.
     */
    private String codigo = "0";
    private String nombre;
    private String receta;
    private Double plus_vendidos = 0.0;
    private double cant_receta;
    private Double total = 0.0;

    /**
     * " 12 " gives 12. A code that is not a number after trimming throws NumberFormatException.
     */
    public int getIdProducto() { return Integer.parseInt(codigo.trim()); }

    public String getCodigo() { return codigo; }
    public void setCodigo(String codigo) { this.codigo = codigo; }
    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public void setReceta(String receta) { this.receta = receta; }
    public Double getPlus_vendidos() { return plus_vendidos; }
    public void setPlus_vendidos(Double plus_vendidos) { this.plus_vendidos = plus_vendidos; }
    public double getCant_receta() { return cant_receta; }
    public void setCant_receta(double cant_receta) { this.cant_receta = cant_receta; }
    public Double getTotal() { return total; }
    public void setTotal(Double total) { this.total = total; }
}
