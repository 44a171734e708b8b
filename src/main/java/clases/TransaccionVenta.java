/*
 * Holds one sale in progress: a header, its product lines, payments and discounts, plus a start
 * date, a running total and a payment-method string. It has no logic beyond construction and
 * accessors, so every list and value is filled in by its callers.
 */
package clases;

import pridator.VentaDetallePagos;
import pridator.VentaEncabezado;
import pridator.VentasDescuentos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransaccionVenta {

    VentaEncabezado encabezado;
    List<DetaPlus> plus;
    List<VentaDetallePagos> pagos;
    List<VentasDescuentos> descuentos;

    private Date fechainiciotransaccion;
    /**
     * Starts at 0.0; setTotal replaces it and nothing here recomputes it from the lines.
     */
    private double total = Double.valueOf("0");
    /**
     * Empty until a caller stores a payment method.
     */
    private String  formaPago = "";

    public String getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(String formaPago) {
        this.formaPago = formaPago;
    }

    public Date getFechainiciotransaccion() {
        return fechainiciotransaccion;
    }

    public void setFechainiciotransaccion(Date fechainiciotransaccion) {
        this.fechainiciotransaccion = fechainiciotransaccion;

    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<VentaDetallePagos> getPagos() {
        return pagos;
    }

    public void setPagos(List<VentaDetallePagos> pagos) {
        this.pagos = pagos;
    }

    public List<VentasDescuentos> getDescuentos() {
        return descuentos;
    }

    public void setDescuentos(List<VentasDescuentos> descuentos) {
        this.descuentos = descuentos;
    }

    /**
     * Only plus starts as an empty list; encabezado is explicitly null, and pagos and descuentos
     * stay null until their setters are called, so callers must check them before iterating.
     */
    public TransaccionVenta() {

        plus = new ArrayList<>();
        encabezado = null;

    }

    public VentaEncabezado getEncabezado() {
        return encabezado;
    }

    public void setEncabezado(VentaEncabezado encabezado) {
        this.encabezado = encabezado;
    }

    public List<DetaPlus> getPlus() {
        return plus;
    }

    /**
     * Replaces the list reference instead of copying elements, so later changes made through the
     * caller's list show up here.
     */
    public void setPlus(List<DetaPlus> plus) {
        this.plus = plus;

    }

}
