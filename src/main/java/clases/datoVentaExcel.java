/*
 * Carries one set of sales figures: venta, ventasAnt, faltantes and descuentos as double amounts,
 * and transacciones, personas, borrados, anulados and compras as int counts. Each setter stores
 * its value unchanged, so nothing here checks signs or relates one figure to another.
 */
package clases;

public class datoVentaExcel {
    /**
     * Every field starts at zero, so a figure never set reads the same as a real zero.
     */
    private double venta = 0.00;
    private int transacciones = 0;
    private int personas = 0;
    private int borrados = 0;
    private int anulados = 0;
    private int compras = 0;
    private double faltantes = 0.00;
    /**
     * ventasAnt is stored on its own; no method compares it with venta or derives either from the
     * other.
     */
    private double ventasAnt = 0.00;
    private double descuentos = 0.00;

    public double getVenta() {
        return venta;
    }

    public void setVenta(double venta) {
        this.venta = venta;
    }

    public int getTransacciones() {
        return transacciones;
    }

    public void setTransacciones(int transacciones) {
        this.transacciones = transacciones;
    }

    public int getPersonas() {
        return personas;
    }

    public void setPersonas(int personas) {
        this.personas = personas;
    }

    public int getBorrados() {
        return borrados;
    }

    public void setBorrados(int borrados) {
        this.borrados = borrados;
    }

    public int getAnulados() {
        return anulados;
    }

    public void setAnulados(int anulados) {
        this.anulados = anulados;
    }

    public int getCompras() {
        return compras;
    }

    public void setCompras(int compras) {
        this.compras = compras;
    }

    public double getFaltantes() {
        return faltantes;
    }

    public void setFaltantes(double faltantes) {
        this.faltantes = faltantes;
    }

    public double getVentasAnt() {
        return ventasAnt;
    }

    public void setVentasAnt(double ventasAnt) {
        this.ventasAnt = ventasAnt;
    }

    public double getDescuentos() {
        return descuentos;
    }

    public void setDescuentos(double descuentos) {
        this.descuentos = descuentos;
    }
        
}
