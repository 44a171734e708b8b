/*
 * Mutable line record whose only behaviour is its accessors and clone. Setters store values
 * unchecked, and getters return the stored object itself, not a copy. The boxed Integer and Short
 * fields start at 0, so unboxing them on a fresh object gives 0. A setter can still store null,
 * after which unboxing throws NullPointerException. The three linked objects, plu, fpago and
 * objeto_descuento, start null.
 */
package clases;

import dratenix.Descuentos;
import dratenix.FormasDePago;
import dratenix.Plus;
import java.util.ArrayList;
import java.util.Date;
import pridator.VentaDetallePlusSenoritas;

/**
 * One line of the order on the POS screen before and after it is saved: an item (plu), a payment
 * (fpago) or a discount (objeto_descuento), with its quantity, prices, the ten taxes and the
 * flags the screens read. idmarcado groups an item with its modifiers; idmysql is the id of the
 * saved venta_detalle_plus row (0 while unsaved). clone() gives a shallow copy.
 */
public class DetaPlus implements Cloneable {
    /**
     * These three start null, and nothing here stops more than one of them being set on the same
     * line. Reading through any of them needs a null check.
     */
    private Plus plu;
    private FormasDePago fpago;
    private Descuentos objeto_descuento;
    /**
     * Starts as an empty list, not null. The getter hands out this list itself, so adding to what
     * it returns changes the line, and a clone shares the same list.
     */
    private ArrayList<VentaDetallePlusSenoritas> ventaDetallePlusSenoritas = new ArrayList<>();
    /**
     * Boxed Integer, so compare two lines' values with equals, not ==. With ==, values outside the
     * cached range -128 to 127 can be unequal even when the numbers match.
     */
    private Integer idmarcado = 0;
    private Integer idmysql = 0;
    /**
     * An Integer, so fractional quantities cannot be held here. cantidad_descript is separate text
     * that setCantidad does not update.
     */
    private Integer cantidad = 0;
    private String cantidad_descript = "";
    private String descripcion = "";
    private String descripcion2 = "";
    private String cod_barra = "";
    private String identificador = "";
    private String color = "";
    private String iduser = "";
    private String idterminal = "";
    private String idumedida = "";
    private String clientedescuento = "";
    private String lastDigitCards = "";
    private String numReferencia = "";
    private String num_transaccion_fpago = "";
    private String nombre_para_formapago = "";
    private String tipoTarjeta = "";
    private String minEntrega = "";
    private String minPreparacion = "";
    /**
     * Short fields whose setters take a boxed Short, so an int argument such as 3 does not compile
     * and needs a cast, as in (short) 3.
     */
    private Short idmodificador = 0;
    private Short idtypemodificador = 0;
    /**
     * Assigned from FECHAS.FechaActualHora() when the object is constructed, not when the line is
     * saved. Date is mutable, and clone shares this instance.
     */
    private Date horatransaccion = FECHAS.FechaActualHora();
    private int idcliente;
    private int idhotelservicio;
    private int grid;
    private int tipo;
    private int erp;
    private int idpromo;
    private int idsenorita;
    /**
     * precio and precioinicial are separate fields, so changing the price leaves the starting
     * value as it was. total is its own field and is not computed from precio and cantidad.
     */
    private double precio;
    private double precioinicial;
    private double total;
    private double peso;
    private double descuento;
    private double comision;
    private double ahorro;
    private double ebt;
    private double propina;
    private double propina2;
    /**
     * Ten separate tax amounts, each 0.0 until set. Nothing here adds them into total, so total
     * and the taxes stay consistent only if callers set both.
     */
    private double tax1;
    private double tax2;
    private double tax3;
    private double tax4;
    private double tax5;
    private double tax6;
    private double tax7;
    private double tax8;
    private double tax9;
    private double tax10;
    private boolean modificador;
    /**
     * Only the setter changes this flag, and idmysql does not change with it. A line can hold a
     * row id while guardado is still false, or the other way round.
     */
    private boolean guardado;
    private boolean hold;
    private boolean foodStamp;
    private boolean descuentoporlinea;
    private boolean senorita;
    private boolean procesado_promo;
    private boolean mensaje;

    public Plus getPlu() { return plu; }
    public void setPlu(Plus plu) { this.plu = plu; }
    public FormasDePago getFpago() { return fpago; }
    public void setFpago(FormasDePago fpago) { this.fpago = fpago; }
    public Descuentos getObjeto_descuento() { return objeto_descuento; }
    public void setObjeto_descuento(Descuentos objeto_descuento) { this.objeto_descuento = objeto_descuento; }
    public ArrayList<VentaDetallePlusSenoritas> getVentaDetallePlusSenoritas() { return ventaDetallePlusSenoritas; }
    public void setVentaDetallePlusSenoritas(ArrayList<VentaDetallePlusSenoritas> ventaDetallePlusSenoritas) { this.ventaDetallePlusSenoritas = ventaDetallePlusSenoritas; }
    public Integer getIdmarcado() { return idmarcado; }
    public void setIdmarcado(Integer idmarcado) { this.idmarcado = idmarcado; }
    public Integer getIdmysql() { return idmysql; }
    public void setIdmysql(Integer idmysql) { this.idmysql = idmysql; }
    public Integer getCantidad() { return cantidad; }
    public void setCantidad(Integer cantidad) { this.cantidad = cantidad; }
    public String getCantidad_descript() { return cantidad_descript; }
    public void setCantidad_descript(String cantidad_descript) { this.cantidad_descript = cantidad_descript; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getDescripcion2() { return descripcion2; }
    public void setDescripcion2(String descripcion2) { this.descripcion2 = descripcion2; }
    public String getCod_barra() { return cod_barra; }
    public void setCod_barra(String cod_barra) { this.cod_barra = cod_barra; }
    public String getIdentificador() { return identificador; }
    public void setIdentificador(String identificador) { this.identificador = identificador; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getIduser() { return iduser; }
    public void setIduser(String iduser) { this.iduser = iduser; }
    public String getIdterminal() { return idterminal; }
    public void setIdterminal(String idterminal) { this.idterminal = idterminal; }
    public String getIdumedida() { return idumedida; }
    public void setIdumedida(String idumedida) { this.idumedida = idumedida; }
    public String getClientedescuento() { return clientedescuento; }
    public void setClientedescuento(String clientedescuento) { this.clientedescuento = clientedescuento; }
    public String getLastDigitCards() { return lastDigitCards; }
    public void setLastDigitCards(String lastDigitCards) { this.lastDigitCards = lastDigitCards; }
    public String getNumReferencia() { return numReferencia; }
    public void setNumReferencia(String numReferencia) { this.numReferencia = numReferencia; }
    public String getNum_transaccion_fpago() { return num_transaccion_fpago; }
    public void setNum_transaccion_fpago(String num_transaccion_fpago) { this.num_transaccion_fpago = num_transaccion_fpago; }
    public String getNombre_para_formapago() { return nombre_para_formapago; }
    public void setNombre_para_formapago(String nombre_para_formapago) { this.nombre_para_formapago = nombre_para_formapago; }
    public String getTipoTarjeta() { return tipoTarjeta; }
    public void setTipoTarjeta(String tipoTarjeta) { this.tipoTarjeta = tipoTarjeta; }
    public String getMinEntrega() { return minEntrega; }
    public void setMinEntrega(String minEntrega) { this.minEntrega = minEntrega; }
    public String getMinPreparacion() { return minPreparacion; }
    public void setMinPreparacion(String minPreparacion) { this.minPreparacion = minPreparacion; }
    public Short getIdmodificador() { return idmodificador; }
    public void setIdmodificador(Short idmodificador) { this.idmodificador = idmodificador; }
    public Short getIdtypemodificador() { return idtypemodificador; }
    public void setIdtypemodificador(Short idtypemodificador) { this.idtypemodificador = idtypemodificador; }
    public Date getHoratransaccion() { return horatransaccion; }
    public void setHoratransaccion(Date horatransaccion) { this.horatransaccion = horatransaccion; }
    public int getIdcliente() { return idcliente; }
    public void setIdcliente(int idcliente) { this.idcliente = idcliente; }
    public int getIdhotelservicio() { return idhotelservicio; }
    public void setIdhotelservicio(int idhotelservicio) { this.idhotelservicio = idhotelservicio; }
    public int getGrid() { return grid; }
    public void setGrid(int grid) { this.grid = grid; }
    public void setTipo(int tipo) { this.tipo = tipo; }
    public void setErp(int erp) { this.erp = erp; }
    public void setIdpromo(int idpromo) { this.idpromo = idpromo; }
    public void setIdsenorita(int idsenorita) { this.idsenorita = idsenorita; }
    public double getPrecio() { return precio; }
    public void setPrecio(double precio) { this.precio = precio; }
    public double getPrecioinicial() { return precioinicial; }
    public void setPrecioinicial(double precioinicial) { this.precioinicial = precioinicial; }
    public double getTotal() { return total; }
    public void setTotal(double total) { this.total = total; }
    public double getPeso() { return peso; }
    public void setPeso(double peso) { this.peso = peso; }
    public double getDescuento() { return descuento; }
    public void setDescuento(double descuento) { this.descuento = descuento; }
    public double getComision() { return comision; }
    public void setComision(double comision) { this.comision = comision; }
    public double getAhorro() { return ahorro; }
    public void setAhorro(double ahorro) { this.ahorro = ahorro; }
    public void setEbt(double ebt) { this.ebt = ebt; }
    public double getPropina() { return propina; }
    public void setPropina(double propina) { this.propina = propina; }
    public double getPropina2() { return propina2; }
    public void setPropina2(double propina2) { this.propina2 = propina2; }
    public double getTax1() { return tax1; }
    public void setTax1(double tax1) { this.tax1 = tax1; }
    public double getTax2() { return tax2; }
    public void setTax2(double tax2) { this.tax2 = tax2; }
    public double getTax3() { return tax3; }
    public void setTax3(double tax3) { this.tax3 = tax3; }
    public double getTax4() { return tax4; }
    public void setTax4(double tax4) { this.tax4 = tax4; }
    public double getTax5() { return tax5; }
    public void setTax5(double tax5) { this.tax5 = tax5; }
    public double getTax6() { return tax6; }
    public void setTax6(double tax6) { this.tax6 = tax6; }
    public double getTax7() { return tax7; }
    public void setTax7(double tax7) { this.tax7 = tax7; }
    public double getTax8() { return tax8; }
    public void setTax8(double tax8) { this.tax8 = tax8; }
    public double getTax9() { return tax9; }
    public void setTax9(double tax9) { this.tax9 = tax9; }
    public double getTax10() { return tax10; }
    public void setTax10(double tax10) { this.tax10 = tax10; }
    public boolean isModificador() { return modificador; }
    public void setModificador(boolean modificador) { this.modificador = modificador; }
    public boolean isGuardado() { return guardado; }
    public void setGuardado(boolean guardado) { this.guardado = guardado; }
    public boolean isHold() { return hold; }
    public void setHold(boolean hold) { this.hold = hold; }
    public boolean isFoodStamp() { return foodStamp; }
    public void setFoodStamp(boolean foodStamp) { this.foodStamp = foodStamp; }
    public boolean isDescuentoporlinea() { return descuentoporlinea; }
    public void setDescuentoporlinea(boolean descuentoporlinea) { this.descuentoporlinea = descuentoporlinea; }
    public boolean isSenorita() { return senorita; }
    public void setSenorita(boolean senorita) { this.senorita = senorita; }
    public boolean isProcesado_promo() { return procesado_promo; }
    public void setProcesado_promo(boolean procesado_promo) { this.procesado_promo = procesado_promo; }
    public boolean isMensaje() { return mensaje; }
    public void setMensaje(boolean mensaje) { this.mensaje = mensaje; }

    /**
     * super.clone() copies each field's value. Primitives and immutable boxes end up independent,
     * but the three linked objects, the senorita list and the Date are shared with the original.
     * Changing any of those through the copy also changes the original. Because the class
     * implements Cloneable, this call does not throw CloneNotSupportedException here. Callers
     * still have to handle it and cast the Object result, as in (DetaPlus) linea.clone().
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
