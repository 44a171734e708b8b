package clases;

/**
 * A PLU's prices for one branch (row of silverpos.plus_precios), also used for the rows of the
 * only-in and not-in branch lists.
 */
public class precioxsucursal {
    private int id;
    private int idsucursal;
    private String sucursal;
    /**
     * Three price levels stored as doubles, so amounts carry binary rounding. Each is 0.0 when a
     * row sets none.
     */
    private double precio1;
    private double precio2;
    private double precio3;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public void setIdsucursal(int idsucursal) { this.idsucursal = idsucursal; }
    public String getSucursal() { return sucursal; }
    public void setSucursal(String sucursal) { this.sucursal = sucursal; }
    public double getPrecio1() { return precio1; }
    public void setPrecio1(double precio1) { this.precio1 = precio1; }
    public void setPrecio2(double precio2) { this.precio2 = precio2; }
    public void setPrecio3(double precio3) { this.precio3 = precio3; }
}
