package melvania.clases;

/**
 * One product's sales in a month for the closing workbook: quantity, total with taxes and
 * discounts, the average unit price, and whether it is a modifier rather than a regular item.
 */
public class ArchivoExcelCierreProductos {
    private int id;
    private String codigo;
    private String nombre;
    private double precio;
    /**
     * The quantity is boxed and can be null, unlike precio and total, which default to 0. Unboxing
     * a null quantity throws NullPointerException.
     */
    private Double cantidad;
    private double total;
    private boolean modificador;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public void setCodigo(String codigo) { this.codigo = codigo; }
    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public double getPrecio() { return precio; }
    public void setPrecio(double precio) { this.precio = precio; }
    public Double getCantidad() { return cantidad; }
    public void setCantidad(Double cantidad) { this.cantidad = cantidad; }
    public double getTotal() { return total; }
    public void setTotal(double total) { this.total = total; }
    /**
     * False unless set, so a row counts as a regular item by default.
     */
    public boolean isModificador() { return modificador; }
    public void setModificador(boolean modificador) { this.modificador = modificador; }
}
