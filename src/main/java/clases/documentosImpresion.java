/*
 * Holds text values for cantidad, descripcion, codigo, peso, precioinicial, the unit price and the
 * sale amounts, plus ten numbered tax amounts and a propina kept as doubles. Each accessor reads
 * or writes only its own field. Because the amounts are split between String and double, a caller
 * moving a value between, say, venta_neta and impuesto1 has to convert it itself.
 */
package clases;

public class documentosImpresion {
    /**
     * These strings start as "" rather than null, and the class does no parsing or formatting, so
     * "2" and "2.00" are kept exactly as given and compare as different text.
     */
    private String cantidad = "",descripcion = "",precio_unitario = "",
                   venta_grabada = "",venta_exenta = "",descuento = "",
                   venta_neta = "",codigo = "";
    /**
     * impuesto1 to impuesto10 are ten independent slots with no array behind them; each starts at
     * 0.00, and nothing here sums them or ties them to venta_grabada or venta_neta.
     */
    private double impuesto1 = 0.00,impuesto2 = 0.00,impuesto3 = 0.00,impuesto4 = 0.00,impuesto5 = 0.00,
                   impuesto6 = 0.00,impuesto7 = 0.00,impuesto8 = 0.00,impuesto9 = 0.00,impuesto10 = 0.00;
    /**
     * peso and precioinicial are text like the other amounts, so any numeric check falls to the
     * code that fills or reads them.
     */
    private String peso = "", precioinicial = "";
    /**
     * propina is a double, unlike the text amounts above, and no other field includes it.
     */
    private double propina = 0.00;

    public double getPropina() {
        return propina;
    }

    public void setPropina(double propina) {
        this.propina = propina;
    }
    
    public String getPeso() {
        return peso;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public String getPrecioinicial() {
        return precioinicial;
    }

    public void setPrecioinicial(String precioinicial) {
        this.precioinicial = precioinicial;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getPrecio_unitario() {
        return precio_unitario;
    }

    public void setPrecio_unitario(String precio_unitario) {
        this.precio_unitario = precio_unitario;
    }
    
    public String getVenta_grabada() {
        return venta_grabada;
    }

    public void setVenta_grabada(String venta_grabada) {
        this.venta_grabada = venta_grabada;
    }

    public String getVenta_exenta() {
        return venta_exenta;
    }

    public void setVenta_exenta(String venta_exenta) {
        this.venta_exenta = venta_exenta;
    }

    public String getDescuento() {
        return descuento;
    }

    public void setDescuento(String descuento) {
        this.descuento = descuento;
    }

    public String getVenta_neta() {
        return venta_neta;
    }

    public void setVenta_neta(String venta_neta) {
        this.venta_neta = venta_neta;
    }
    
    /**
     * Each numbered tax accessor reaches only its own field, so code that handles all ten must
     * call each getter and setter by name.
     */
    public double getImpuesto1() {
        return impuesto1;
    }

    public void setImpuesto1(double impuesto1) {
        this.impuesto1 = impuesto1;
    }

    public double getImpuesto2() {
        return impuesto2;
    }

    public void setImpuesto2(double impuesto2) {
        this.impuesto2 = impuesto2;
    }

    public double getImpuesto3() {
        return impuesto3;
    }

    public void setImpuesto3(double impuesto3) {
        this.impuesto3 = impuesto3;
    }

    public double getImpuesto4() {
        return impuesto4;
    }

    public void setImpuesto4(double impuesto4) {
        this.impuesto4 = impuesto4;
    }

    public double getImpuesto5() {
        return impuesto5;
    }

    public void setImpuesto5(double impuesto5) {
        this.impuesto5 = impuesto5;
    }

    public double getImpuesto6() {
        return impuesto6;
    }

    public void setImpuesto6(double impuesto6) {
        this.impuesto6 = impuesto6;
    }

    public double getImpuesto7() {
        return impuesto7;
    }

    public void setImpuesto7(double impuesto7) {
        this.impuesto7 = impuesto7;
    }

    public double getImpuesto8() {
        return impuesto8;
    }

    public void setImpuesto8(double impuesto8) {
        this.impuesto8 = impuesto8;
    }

    public double getImpuesto9() {
        return impuesto9;
    }

    public void setImpuesto9(double impuesto9) {
        this.impuesto9 = impuesto9;
    }

    public double getImpuesto10() {
        return impuesto10;
    }

    public void setImpuesto10(double impuesto10) {
        this.impuesto10 = impuesto10;
    }
    
           
}
