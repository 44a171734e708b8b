package clases;

/**
 * One row of the customer display: an item with its modifiers folded in, shown with quantity,
 * unit price, total and savings.
 */
public class RowDisplay {
    private String descripcion;
    /**
     * qty holds whole units only. The amounts are doubles and carry binary rounding.
     */
    private int qty;
    private double price;
    private double total;
    private double ahorro;

    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public int getQty() { return qty; }
    public void setQty(int qty) { this.qty = qty; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public double getTotal() { return total; }
    public void setTotal(double total) { this.total = total; }
    public double getAhorro() { return ahorro; }
    public void setAhorro(double ahorro) { this.ahorro = ahorro; }
}
