/*
 * Holds one invoice line without getters: FiscalGuatemala.documento reads these package-private
 * fields directly. It writes each one into a dte:Item and adds total and impuestosMontoImpuesto to
 * the document totals.
 */
package clases;

/**
 * One line (dte:Item) of a Guatemala FEL invoice with its one tax; Precio is Cantidad x
 * PrecioUnitario, Total is Precio - Descuento and includes the tax.
 */
public class DetalleXML {
    String bienServicio = "B";
    double cantidad;
    String unidadMedida = "UNO";
    String descripcion = "";
    /**
     * The boxed amounts must not be set to null, because documento unboxes them through n and the
     * sums. Each setter stores its value as given, and nothing here derives Precio or Total, so
     * the caller must set them consistently.
     */
    Double precioUnitario = 0.0;
    Double precio = 0.0;
    double descuento;
    Double total = 0.0;
    String impuestoNombreCorto = "IVA";
    String impuestoCodigoUnidadGravable = "1";
    Double impuestosMontoGravable = 0.0;
    Double impuestosMontoImpuesto = 0.0;

    public void setBienServicio(String bienServicio) { this.bienServicio = bienServicio; }
    public void setCantidad(double cantidad) { this.cantidad = cantidad; }
    public void setUnidadMedida(String unidadMedida) { this.unidadMedida = unidadMedida; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public void setPrecioUnitario(Double precioUnitario) { this.precioUnitario = precioUnitario; }
    public void setPrecio(Double precio) { this.precio = precio; }
    public void setDescuento(double descuento) { this.descuento = descuento; }
    public void setTotal(Double total) { this.total = total; }
    public void setImpuestoNombreCorto(String nombre) { this.impuestoNombreCorto = nombre; }
    public void setImpuestoCodigoUnidadGravable(String codigo) { this.impuestoCodigoUnidadGravable = codigo; }
    public void setImpuestosMontoGravable(Double monto) { this.impuestosMontoGravable = monto; }
    public void setImpuestosMontoImpuesto(Double monto) { this.impuestosMontoImpuesto = monto; }
}
