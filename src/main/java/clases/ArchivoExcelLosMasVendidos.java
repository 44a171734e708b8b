package clases;

/**
 * One position (1 to 10) of a month in the best and worst sellers block of the monthly closing
 * workbook: the product ranked there among the best (id, producto, cantidad, total) and among the
 * worst (the same fields ending in 2), with the month's total sales to work out each share.
 */
public class ArchivoExcelLosMasVendidos {
    private int mes;
    private int posicion;
    private int id;
    /**
     * Both names start empty, so an unfilled position returns "" rather than null.
     */
    private String producto = "";
    private int cantidad;
    private double total;
    private int id2;
    private String producto2 = "";
    private int cantidad2;
    private double total2;
    private double totalmes;

    /**
     * Share of the month's sales, in percent with two decimals; 0 while the month has no sales.
     */
    public double getPorcentaje() { return porcentaje(total); }
    public double getPorcentaje2() { return porcentaje(total2); }

    private double porcentaje(double valor) {
        // A month without sales gives 0 instead of dividing by zero.
        if (totalmes == 0) {
            return 0;
        }
        // Percent with two decimals. For 123.45 of 789, 1234500 / 789 = 1564.64, which rounds to
        // 1565 and gives 15.65.
        return Math.round(valor * 10000 / totalmes) / 100.0;
    }

    public int getMes() { return mes; }
    public void setMes(int mes) { this.mes = mes; }
    public int getPosicion() { return posicion; }
    public void setPosicion(int posicion) { this.posicion = posicion; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getProducto() { return producto; }
    public void setProducto(String producto) { this.producto = producto; }
    public int getCantidad() { return cantidad; }
    public void setCantidad(int cantidad) { this.cantidad = cantidad; }
    public double getTotal() { return total; }
    public void setTotal(double total) { this.total = total; }
    public int getId2() { return id2; }
    public void setId2(int id2) { this.id2 = id2; }
    public String getProducto2() { return producto2; }
    public void setProducto2(String producto2) { this.producto2 = producto2; }
    public int getCantidad2() { return cantidad2; }
    public void setCantidad2(int cantidad2) { this.cantidad2 = cantidad2; }
    public double getTotal2() { return total2; }
    public void setTotal2(double total2) { this.total2 = total2; }
    /**
     * This field has only a setter; the month's total is read solely through the two percentages.
     */
    public void setTotalmes(double totalmes) { this.totalmes = totalmes; }
}
