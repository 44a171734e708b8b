/*
 * Holds one row of a sales summary: an id and description, the transacciones count, cantidad,
 * vtaNeta, descuentos, ten amounts imp1 to imp10, propina, precio, precioinicial, and the pair
 * vtaExenta and cantidadexentas. Each field is stored as given except for getVtaBruta, which adds
 * vtaNeta and the ten imp amounts and then subtracts descuentos. The constructor used decides
 * which BigDecimal fields start null: the 16-argument one sets precio and precioinicial to zero
 * and leaves propina null, and the 17-argument one sets propina and leaves precio and
 * precioinicial null.
 */
package clases;

import java.math.BigDecimal;

public class Reporteador {

    /**
     * Package-private, like every field here, so code in the same package can assign them without
     * the setters.
     */
    int id, transacciones;
    String descripcion;
    BigDecimal cantidad;
    BigDecimal vtaNeta;
    BigDecimal descuentos;

    //Impuestos
    BigDecimal imp1;
    BigDecimal imp2;
    BigDecimal imp3;
    BigDecimal imp4;
    BigDecimal imp5;
    BigDecimal imp6;
    BigDecimal imp7;
    BigDecimal imp8;
    BigDecimal imp9;
    BigDecimal imp10;

    /**
     * Set only by the 17-argument constructor or setPropina; otherwise it stays null and
     * getPropina returns null.
     */
    BigDecimal propina;
    BigDecimal precio;
    /**
     * precio and precioinicial start at BigDecimal.ZERO only under the 16-argument constructor;
     * under the other two constructors they stay null until set.
     */
    BigDecimal precioinicial;
    /**
     * Unlike the other amounts this is a double, so repeated sums into it carry binary
     * floating-point rounding; the initializer gives it 0 under every constructor.
     */
    double vtaExenta = 0d;
    int cantidadexentas = 0;

    /**
     * Leaves every BigDecimal field null, so vtaNeta, descuentos and imp1 to imp10 must all be set
     * before getVtaBruta is called.
     */
    public Reporteador() {
    }

    public Reporteador(int id, int transacciones, String descripcion, BigDecimal cantidad, BigDecimal vtaNeta, BigDecimal descuentos, BigDecimal imp1, BigDecimal imp2, BigDecimal imp3, BigDecimal imp4, BigDecimal imp5, BigDecimal imp6, BigDecimal imp7, BigDecimal imp8, BigDecimal imp9, BigDecimal imp10) {
        this.id = id;
        this.transacciones = transacciones;
        this.descripcion = descripcion;
        this.cantidad = cantidad;
        this.vtaNeta = vtaNeta;
        this.descuentos = descuentos;
        this.imp1 = imp1;
        this.imp2 = imp2;
        this.imp3 = imp3;
        this.imp4 = imp4;
        this.imp5 = imp5;
        this.imp6 = imp6;
        this.imp7 = imp7;
        this.imp8 = imp8;
        this.imp9 = imp9;
        this.imp10 = imp10;
        precio = BigDecimal.ZERO;
        precioinicial = BigDecimal.ZERO;
        cantidadexentas = 0;
    }

    public Reporteador(int id, int transacciones, String descripcion, BigDecimal cantidad, BigDecimal vtaNeta, BigDecimal descuentos, BigDecimal imp1, BigDecimal imp2, BigDecimal imp3, BigDecimal imp4, BigDecimal imp5, BigDecimal imp6, BigDecimal imp7, BigDecimal imp8, BigDecimal imp9, BigDecimal imp10, BigDecimal propina) {
        this.id = id;
        this.transacciones = transacciones;
        this.descripcion = descripcion;
        this.cantidad = cantidad;
        this.vtaNeta = vtaNeta;
        this.descuentos = descuentos;
        this.imp1 = imp1;
        this.imp2 = imp2;
        this.imp3 = imp3;
        this.imp4 = imp4;
        this.imp5 = imp5;
        this.imp6 = imp6;
        this.imp7 = imp7;
        this.imp8 = imp8;
        this.imp9 = imp9;
        this.imp10 = imp10;
        this.propina = propina;
        cantidadexentas = 0;
    }

    public BigDecimal getPrecioinicial() {
        return precioinicial;
    }

    public void setPrecioinicial(BigDecimal precioinicial) {
        this.precioinicial = precioinicial;
    }

    public double getVtaExenta() {
        return vtaExenta;
    }

    public void setVtaExenta(double vtaExenta) {
        this.vtaExenta = vtaExenta;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public int getCantidadexentas() {
        return cantidadexentas;
    }

    public void setCantidadexentas(int cantidadexentas) {
        this.cantidadexentas = cantidadexentas;
    }

    public int getId() {
        return id;
    }

    public int getTransacciones() {
        return transacciones;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * BigDecimal.add and subtract throw NullPointerException on a null argument, so a null
     * vtaNeta, descuentos or imp field makes this throw. For example, vtaNeta 100, imp1 12, imp2
     * 3, the other imp values 0 and descuentos 5 give 100 + 12 + 3 - 5 = 110. propina is not part
     * of the sum.
     */
    public BigDecimal getVtaBruta() {
        BigDecimal vtbruta = BigDecimal.ZERO;

        vtbruta = vtbruta.add(vtaNeta);
        vtbruta = vtbruta.add(imp1);
        vtbruta = vtbruta.add(imp2);
        vtbruta = vtbruta.add(imp3);
        vtbruta = vtbruta.add(imp4);
        vtbruta = vtbruta.add(imp5);
        vtbruta = vtbruta.add(imp6);
        vtbruta = vtbruta.add(imp7);
        vtbruta = vtbruta.add(imp8);
        vtbruta = vtbruta.add(imp9);
        vtbruta = vtbruta.add(imp10);

        // descuentos is taken off after the imp amounts have been added, so a discount larger than
        // vtaNeta plus the imp amounts gives a negative result.
        vtbruta = vtbruta.subtract(descuentos);

        return vtbruta;

    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public BigDecimal getVtaNeta() {
        return vtaNeta;
    }

    public BigDecimal getDescuentos() {
        return descuentos;
    }

    public BigDecimal getImp1() {
        return imp1;
    }

    public BigDecimal getImp2() {
        return imp2;
    }

    public BigDecimal getImp3() {
        return imp3;
    }

    public BigDecimal getImp4() {
        return imp4;
    }

    public BigDecimal getImp5() {
        return imp5;
    }

    public BigDecimal getImp6() {
        return imp6;
    }

    public BigDecimal getImp7() {
        return imp7;
    }

    public BigDecimal getImp8() {
        return imp8;
    }

    public BigDecimal getImp9() {
        return imp9;
    }

    public BigDecimal getImp10() {
        return imp10;
    }

    public BigDecimal getPropina() {
        return propina;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTransacciones(int transacciones) {
        this.transacciones = transacciones;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setVtaNeta(BigDecimal vtaNeta) {
        this.vtaNeta = vtaNeta;
    }

    public void setDescuentos(BigDecimal descuentos) {
        this.descuentos = descuentos;
    }

    public void setImp1(BigDecimal imp1) {
        this.imp1 = imp1;
    }

    public void setImp2(BigDecimal imp2) {
        this.imp2 = imp2;
    }

    public void setImp3(BigDecimal imp3) {
        this.imp3 = imp3;
    }

    public void setImp4(BigDecimal imp4) {
        this.imp4 = imp4;
    }

    public void setImp5(BigDecimal imp5) {
        this.imp5 = imp5;
    }

    public void setImp6(BigDecimal imp6) {
        this.imp6 = imp6;
    }

    public void setImp7(BigDecimal imp7) {
        this.imp7 = imp7;
    }

    public void setImp8(BigDecimal imp8) {
        this.imp8 = imp8;
    }

    public void setImp9(BigDecimal imp9) {
        this.imp9 = imp9;
    }

    public void setImp10(BigDecimal imp10) {
        this.imp10 = imp10;
    }

    public void setPropina(BigDecimal propina) {
        this.propina = propina;
    }

}
