package Controlador;
import clases.ImpuestosTen;
import java.util.ArrayList;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;

/**
 * Controller for the sales report screen. Its inner classes are non-static, so each one can only
 * be created through an instance of this controller.
 */
public class reporte_ventas implements Initializable {

    /**
     * Tax holder for this controller. Nothing in the code shown here assigns it, so it stays null
     * until something else sets it.
     */
    private ImpuestosTen impuestos;


    /**
     * One source row for the report, keyed by the ids of its terminal, cost centre, order type,
     * document type, product, recipe, subcategory, category, user and unit of measure. Every id
     * also has a matching display string, such as terminal, producto or mesero.
     */
    public class data{

        int idD ;
        int idE;
        int idTerminal;
        int idCentroCosto ;
        int idOrderType ;
        int idDocType;
        int idProducto;
        int idReceta;
        int idSubCategoria;
        int idCategoria;
        int idUser;
        int idUMedida;

        /**
         * The amounts are boxed Double values, so they can be null. Any arithmetic that unboxes a
         * null amount throws a NullPointerException, so callers must fill every amount they add
         * up.
         */
        Double cantidad;
        Double precio ;
        Double ventaNeta;
        Double descuentos ;
        /**
         * imp1 to imp10 are ten separate tax slots, each with its own getter and setter. Code that
         * totals taxes has to read each slot by name, because there is no array or loop over them.
         */
        Double imp1 ;
        Double imp2 ;
        Double imp3 ;
        Double imp4 ;
        Double imp5 ;
        Double imp6 ;
        Double imp7 ;
        Double imp8 ;
        Double imp9 ;
        Double imp10 ;
        Double propina ;
        Double total ;

        String uMedida ;
        String hora ;
        String terminal ;
        String centroCosto ;
        String orderType ;
        String docType ;
        String producto ;
        String subCategoria;
        String categoria ;
        String mesero;

        /**
         * The no-argument constructor leaves every id at 0 and every Double and String at null.
         */
        public data() {
        }

        /**
         * The arguments go in this fixed order: twelve ids, then sixteen amounts (cantidad through
         * total), then ten strings. Several neighbouring parameters share a type, so swapping two
         * of them still compiles and silently swaps the values.
         */
        public data(int idD, int idE, int idTerminal, int idCentroCosto, int idOrderType, int idDocType, int idProducto, int idReceta, int idSubCategoria, int idCategoria, int idUser, int idUMedida, Double cantidad, Double precio, Double ventaNeta, Double descuentos, Double imp1, Double imp2, Double imp3, Double imp4, Double imp5, Double imp6, Double imp7, Double imp8, Double imp9, Double imp10, Double propina, Double total, String uMedida, String hora, String terminal, String centroCosto, String orderType, String docType, String producto, String subCategoria, String categoria, String mesero) {
            this.idD = idD;
            this.idE = idE;
            this.idTerminal = idTerminal;
            this.idCentroCosto = idCentroCosto;
            this.idOrderType = idOrderType;
            this.idDocType = idDocType;
            this.idProducto = idProducto;
            this.idReceta = idReceta;
            this.idSubCategoria = idSubCategoria;
            this.idCategoria = idCategoria;
            this.idUser = idUser;
            this.idUMedida = idUMedida;
            this.cantidad = cantidad;
            this.precio = precio;
            this.ventaNeta = ventaNeta;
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
            this.total = total;
            this.uMedida = uMedida;
            this.hora = hora;
            this.terminal = terminal;
            this.centroCosto = centroCosto;
            this.orderType = orderType;
            this.docType = docType;
            this.producto = producto;
            this.subCategoria = subCategoria;
            this.categoria = categoria;
            this.mesero = mesero;
        }

        public void setIdD(int idD) {
            this.idD = idD;
        }

        public void setIdE(int idE) {
            this.idE = idE;
        }

        public void setIdTerminal(int idTerminal) {
            this.idTerminal = idTerminal;
        }

        public void setIdCentroCosto(int idCentroCosto) {
            this.idCentroCosto = idCentroCosto;
        }

        public void setIdOrderType(int idOrderType) {
            this.idOrderType = idOrderType;
        }

        public void setIdDocType(int idDocType) {
            this.idDocType = idDocType;
        }

        public void setIdProducto(int idProducto) {
            this.idProducto = idProducto;
        }

        public void setIdReceta(int idReceta) {
            this.idReceta = idReceta;
        }

        public void setIdSubCategoria(int idSubCategoria) {
            this.idSubCategoria = idSubCategoria;
        }

        public void setIdCategoria(int idCategoria) {
            this.idCategoria = idCategoria;
        }

        public void setIdUser(int idUser) {
            this.idUser = idUser;
        }

        public void setIdUMedida(int idUMedida) {
            this.idUMedida = idUMedida;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setPrecio(Double precio) {
            this.precio = precio;
        }

        public void setVentaNeta(Double ventaNeta) {
            this.ventaNeta = ventaNeta;
        }

        public void setDescuentos(Double descuentos) {
            this.descuentos = descuentos;
        }

        public void setImp1(Double imp1) {
            this.imp1 = imp1;
        }

        public void setImp2(Double imp2) {
            this.imp2 = imp2;
        }

        public void setImp3(Double imp3) {
            this.imp3 = imp3;
        }

        public void setImp4(Double imp4) {
            this.imp4 = imp4;
        }

        public void setImp5(Double imp5) {
            this.imp5 = imp5;
        }

        public void setImp6(Double imp6) {
            this.imp6 = imp6;
        }

        public void setImp7(Double imp7) {
            this.imp7 = imp7;
        }

        public void setImp8(Double imp8) {
            this.imp8 = imp8;
        }

        public void setImp9(Double imp9) {
            this.imp9 = imp9;
        }

        public void setImp10(Double imp10) {
            this.imp10 = imp10;
        }

        public void setPropina(Double propina) {
            this.propina = propina;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        /**
         * The u after set and get stays lowercase, matching the field name uMedida. The getter is
         * getuMedida, so any code that looks these accessors up by name has to use this exact
         * spelling.
         */
        public void setuMedida(String uMedida) {
            this.uMedida = uMedida;
        }

        public void setHora(String hora) {
            this.hora = hora;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public void setCentroCosto(String centroCosto) {
            this.centroCosto = centroCosto;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public void setProducto(String producto) {
            this.producto = producto;
        }

        public void setSubCategoria(String subCategoria) {
            this.subCategoria = subCategoria;
        }

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public void setMesero(String mesero) {
            this.mesero = mesero;
        }

        public int getIdD() {
            return idD;
        }

        public int getIdE() {
            return idE;
        }

        public int getIdTerminal() {
            return idTerminal;
        }

        public int getIdCentroCosto() {
            return idCentroCosto;
        }

        public int getIdOrderType() {
            return idOrderType;
        }

        public int getIdDocType() {
            return idDocType;
        }

        public int getIdProducto() {
            return idProducto;
        }

        public int getIdReceta() {
            return idReceta;
        }

        public int getIdSubCategoria() {
            return idSubCategoria;
        }

        public int getIdCategoria() {
            return idCategoria;
        }

        public int getIdUser() {
            return idUser;
        }

        public int getIdUMedida() {
            return idUMedida;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getPrecio() {
            return precio;
        }

        public Double getVentaNeta() {
            return ventaNeta;
        }

        public Double getDescuentos() {
            return descuentos;
        }

        public Double getImp1() {
            return imp1;
        }

        public Double getImp2() {
            return imp2;
        }

        public Double getImp3() {
            return imp3;
        }

        public Double getImp4() {
            return imp4;
        }

        public Double getImp5() {
            return imp5;
        }

        public Double getImp6() {
            return imp6;
        }

        public Double getImp7() {
            return imp7;
        }

        public Double getImp8() {
            return imp8;
        }

        public Double getImp9() {
            return imp9;
        }

        public Double getImp10() {
            return imp10;
        }

        public Double getPropina() {
            return propina;
        }

        public Double getTotal() {
            return total;
        }

        public String getuMedida() {
            return uMedida;
        }

        public String getHora() {
            return hora;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getCentroCosto() {
            return centroCosto;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getDocType() {
            return docType;
        }

        public String getProducto() {
            return producto;
        }

        public String getSubCategoria() {
            return subCategoria;
        }

        public String getCategoria() {
            return categoria;
        }

        public String getMesero() {
            return mesero;
        }
    }

    /**
     * One output line of the report: a description, a unit and the money columns. porcentaje holds
     * a share as computed by the caller. This class does not fix its scale, for example 0.25
     * versus 25.
     */
    public class Reporte{
        String descripcion;
        String uMedidaR;
        Double cantidad;
        Double pUnitario;
        Double subTotal;
        Double descuentos;
        Double impuestos;
        Double total;
        Double porcentaje;

        /**
         * Every field starts as null. The getters return those nulls as they are, so readers of an
         * empty Reporte must handle null.
         */
        public Reporte() {
        }

        public Reporte(String descripcion, String uMedidaR, Double cantidad, Double pUnitario, Double subTotal, Double descuentos, Double impuestos, Double total, Double porcentaje) {
            this.descripcion = descripcion;
            this.uMedidaR = uMedidaR;
            this.cantidad = cantidad;
            this.pUnitario = pUnitario;
            this.subTotal = subTotal;
            this.descuentos = descuentos;
            this.impuestos = impuestos;
            this.total = total;
            this.porcentaje = porcentaje;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public String getuMedidaR() {
            return uMedidaR;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getpUnitario() {
            return pUnitario;
        }

        public Double getSubTotal() {
            return subTotal;
        }

        public Double getDescuentos() {
            return descuentos;
        }

        public Double getImpuestos() {
            return impuestos;
        }

        public Double getTotal() {
            return total;
        }

        public Double getPorcentaje() {
            return porcentaje;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setuMedidaR(String uMedidaR) {
            this.uMedidaR = uMedidaR;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setpUnitario(Double pUnitario) {
            this.pUnitario = pUnitario;
        }

        public void setSubTotal(Double subTotal) {
            this.subTotal = subTotal;
        }

        public void setDescuentos(Double descuentos) {
            this.descuentos = descuentos;
        }

        public void setImpuestos(Double impuestos) {
            this.impuestos = impuestos;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        public void setPorcentaje(Double porcentaje) {
            this.porcentaje = porcentaje;
        }
    }


    /**
     * Per-product summary grouped by category and subcategory. It carries cost, price, discounts,
     * taxes, total and utilidad, and it also implements Comparable.
     */
    public class BaseProductos implements Comparable<BaseProductos>{

        int idCategoria;
        String categoria;
        int idSubCategoria;
        String subCategoria;
        int idProducto;
        int idReceta;
        String producto;

        Double cantidad;
        Double costo;
        Double precio;
        Double descuentos;
        Double impuestos;
        Double total;

        Double utilidad;
        String codigo;


        /**
         * With this constructor codigo stays null. The 14-argument constructor is the only one
         * that sets codigo to an empty string.
         */
        public BaseProductos() {
        }

        /**
         * This lighter constructor fills only the three ids and the product name. categoria,
         * subCategoria, idReceta and every amount keep their defaults: 0 for ints and null for the
         * rest.
         */
        public BaseProductos(int idCategoria, int idSubCategoria, int idProducto, String producto) {
            this.idCategoria = idCategoria;
            this.idSubCategoria = idSubCategoria;
            this.idProducto = idProducto;
            this.producto = producto;
        }

        public BaseProductos(int idCategoria, String categoria, int idSubCategoria, String subCategoria, int idProducto, int idReceta, String producto, Double cantidad, Double costo, Double precio, Double descuentos, Double impuestos, Double total, Double utilidad) {
            this.idCategoria = idCategoria;
            this.categoria = categoria;
            this.idSubCategoria = idSubCategoria;
            this.subCategoria = subCategoria;
            this.idProducto = idProducto;
            this.idReceta = idReceta;
            this.producto = producto;
            this.cantidad = cantidad;
            this.costo = costo;
            this.precio = precio;
            this.descuentos = descuentos;
            this.impuestos = impuestos;
            this.total = total;
            this.utilidad = utilidad;
            // Only this constructor gives codigo a non-null starting value. Objects built any
            // other way return null from getCodigo until setCodigo is called.
            codigo = "";
        }

        /**
         * This uses the fully qualified java.lang.String, which is the same type as the plain
         * String used elsewhere in the file.
         */
        public java.lang.String getCodigo() {
            return codigo;
        }

        public void setCodigo(java.lang.String codigo) {
            this.codigo = codigo;
        }

        public void setIdCategoria(int idCategoria) {
            this.idCategoria = idCategoria;
        }

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public void setIdSubCategoria(int idSubCategoria) {
            this.idSubCategoria = idSubCategoria;
        }

        public void setSubCategoria(String subCategoria) {
            this.subCategoria = subCategoria;
        }

        public void setIdProducto(int idProducto) {
            this.idProducto = idProducto;
        }

        public void setIdReceta(int idReceta) {
            this.idReceta = idReceta;
        }

        public void setProducto(String producto) {
            this.producto = producto;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setCosto(Double costo) {
            this.costo = costo;
        }

        public void setPrecio(Double precio) {
            this.precio = precio;
        }

        public void setDescuentos(Double descuentos) {
            this.descuentos = descuentos;
        }

        public void setImpuestos(Double impuestos) {
            this.impuestos = impuestos;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        public void setUtilidad(Double utilidad) {
            this.utilidad = utilidad;
        }

        public int getIdCategoria() {
            return idCategoria;
        }

        public String getCategoria() {
            return categoria;
        }

        public int getIdSubCategoria() {
            return idSubCategoria;
        }

        public String getSubCategoria() {
            return subCategoria;
        }

        public int getIdProducto() {
            return idProducto;
        }

        public int getIdReceta() {
            return idReceta;
        }

        public String getProducto() {
            return producto;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getCosto() {
            return costo;
        }

        public Double getPrecio() {
            return precio;
        }

        public Double getDescuentos() {
            return descuentos;
        }

        public Double getImpuestos() {
            return impuestos;
        }

        public Double getTotal() {
            return total;
        }

        public Double getUtilidad() {
            return utilidad;
        }

        @Override
        public int compareTo(BaseProductos o) {
            if(o.getIdCategoria() > o.getIdSubCategoria()){
                return -1;
            }else if(o.getIdCategoria() > o.getIdSubCategoria()){
                return 0;
            }else{
                return 1;
            }
        }

        /**
         * Only the three ids appear in the text. Names and amounts are left out, so two products
         * with the same ids print identically.
         */
        @Override
        public String toString() {
            return "Report{" +
                    "idCategoria='" + idCategoria + '\'' +
                    ", idSubCategoria='" + idSubCategoria + '\'' +
                    ", idProducto='" + idProducto + '\'' +
                    '}';
        }
    }

    /**
     * A configuration row that pairs a description and an id with a live CheckBox control. A
     * JavaFX node can have only one parent at a time. Putting the same CheckBox into a second
     * place in the scene graph removes it from the first.
     */
    public class tabConfiguracion
    {
        String descripcion;
        int id;
        CheckBox estado;

        public tabConfiguracion(String descripcion, int id, CheckBox estado) {
            this.descripcion = descripcion;
            this.id = id;
            this.estado = estado;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public int getId() {
            return id;
        }

        /**
         * This returns the control itself, not its selected state, so the caller reads
         * isSelected() on it directly.
         */
        public CheckBox getEstado() {
            return estado;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setEstado(CheckBox estado) {
            this.estado = estado;
        }
    }

    /**
     * Holds a discount id, the number of transactions that used it, and their total. total is a
     * boxed Double and may be null.
     */
    public class objetoDescuentos{
        int id;
        int transacciones;
        Double total;

        public objetoDescuentos(int id, int transacciones, Double total) {
            this.id = id;
            this.transacciones = transacciones;
            this.total = total;
        }

        public int getId() {
            return id;
        }

        public int getTransacciones() {
            return transacciones;
        }

        public Double getTotal() {
            return total;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTransacciones(int transacciones) {
            this.transacciones = transacciones;
        }

        public void setTotal(Double total) {
            this.total = total;
        }
    }

    /**
     * One printable line with an id, a description, a transaction count and the money columns. The
     * field is spelled descipcion, and its getter and setter use the same spelling, so callers
     * must match it.
     */
    public class dataPrint
    {
        int id;
        String descipcion;
        int transacciones;
        Double cantidad;
        Double precio;
        Double subTotal;
        Double descuentos;
        Double impuestos;
        Double total;

        /**
         * The empty constructor leaves transacciones and id at 0 and every Double at null.
         */
        public dataPrint(){}

        public dataPrint(int id, String descipcion, int transacciones, Double cantidad,  Double precio,
                         Double subTotal, Double descuentos, Double impuestos, Double total)
        {
            this.id = id;
            this.descipcion = descipcion;
            this.transacciones = transacciones;
            this.cantidad = cantidad;
            this.precio = precio;
            this.subTotal = subTotal;
            this.descuentos = descuentos;
            this.impuestos = impuestos;
            this.total = total;
        }

        public int getId() {
            return id;
        }

        public String getDescipcion() {
            return descipcion;
        }

        public int getTransacciones() {
            return transacciones;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getPrecio() {
            return precio;
        }

        public Double getSubTotal() {
            return subTotal;
        }

        public Double getDescuentos() {
            return descuentos;
        }

        public Double getImpuestos() {
            return impuestos;
        }

        public Double getTotal() {
            return total;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDescipcion(String descipcion) {
            this.descipcion = descipcion;
        }

        public void setTransacciones(int transacciones) {
            this.transacciones = transacciones;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setPrecio(Double precio) {
            this.precio = precio;
        }

        public void setSubTotal(Double subTotal) {
            this.subTotal = subTotal;
        }

        public void setDescuentos(Double descuentos) {
            this.descuentos = descuentos;
        }

        public void setImpuestos(Double impuestos) {
            this.impuestos = impuestos;
        }

        public void setTotal(Double total) {
            this.total = total;
        }
    }

    /**
     * This controller-level codigo is separate from BaseProductos.codigo. It starts as an empty
     * string rather than null.
     */
    private String codigo = "";
    /**
     * A holder for a single detalle string. Nothing here sets it, so it is null until setDetalle
     * is called.
     */
    public class reporte_reporte_ventas{
        String detalle;

        public void setDetalle(String detalle) {
            this.detalle = detalle;
        }

        public String getDetalle() {
            return detalle;
        }
    }

    /**
     * The field has the same name as the inner class data. In a declaration, data names the type.
     * In an expression, data is this list. This field is never initialised here, so it stays null
     * until it is assigned.
     */
    ArrayList<data> data;
    /**
     * Controller-level id. It defaults to 0 and is separate from the id fields of the inner
     * classes.
     */
    private int id;

}
