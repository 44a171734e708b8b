package clases;

/**
 * General-purpose record of a search or lookup: id, name and type, plus the spare fields that
 * screens and reports reuse for their own values (total as text, cantidad, cant2 and idn as
 * whole numbers, precio and sumaTemp as amounts). The text fields start empty, never null.
 */
public class Idnombre {
    // package access: Utilitis reads id directly
    String id = "";

    private String nombre = "";
    private String tipo = "";
    private String total = "";
    /**
     * The setters accept null, so the text fields are empty-not-null only until a null is set. The
     * numbers start at 0.
     */
    private int cantidad;
    private int cant2;
    private int idn;
    /**
     * precio and sumaTemp are doubles, so sums carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double precio;
    private double sumaTemp;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public String getTipo() { return tipo; }
    public void setTipo(String tipo) { this.tipo = tipo; }
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
    public int getCantidad() { return cantidad; }
    public void setCantidad(int cantidad) { this.cantidad = cantidad; }
    public int getCant2() { return cant2; }
    public void setCant2(int cant2) { this.cant2 = cant2; }
    public int getIdn() { return idn; }
    public void setIdn(int idn) { this.idn = idn; }
    public double getPrecio() { return precio; }
    public void setPrecio(double precio) { this.precio = precio; }
    public double getSumaTemp() { return sumaTemp; }
    public void setSumaTemp(double sumaTemp) { this.sumaTemp = sumaTemp; }
}
