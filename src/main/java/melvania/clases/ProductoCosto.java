/*
 * Mutable record that carries one product's cost and stock figures along with its identifiers and
 * descriptive strings. It holds no logic, so every value is whatever a caller last stored, either
 * through a setter or directly. The fields have package access, so classes in melvania.clases can
 * read and write them without the accessors. No constructor is declared, so a new instance starts
 * with every int at 0 and every String, Double, Date and list at null until something fills it.
 */
package melvania.clases;

import clases.Idnombre;

import java.util.ArrayList;
import java.util.Date;

public class ProductoCosto {

    /**
     * fecha and date are stored independently, so setting one does not update the other, and a
     * caller that needs both must set both.
     */
    String fecha;
    Date date;
    /**
     * The identifier fields are primitive int, so an unset id reads as 0 rather than null and
     * cannot be told apart from a stored 0.
     */
    int id_detalle;
    int id_producto;
    int id_bodega;
    int id_unidad_medida;
    int id_subDepartamento;
    int id_departamento;
    String codigo;
    String nombre;
    String subDepartamento;
    String departamento;
    /**
     * The amounts from here down are boxed Double, so an unset one is null. Unboxing it in
     * arithmetic, such as getCosto() * 2, throws NullPointerException, so check for null or set a
     * value first.
     */
    Double inicial;
    Double costo;
    Double existencia;
    Double total;
    Double costo_cantidad;
    Double costo_promedio;
    Double costo_fijo;
    Double costo_upes;
    Double costo_peps;
    /**
     * costo_total and total are plain stored values. Nothing here computes them from costo,
     * existencia or the other fields, so keeping them consistent is up to whoever fills the
     * object.
     */
    Double costo_total;
    /**
     * imp1 through imp10 are ten independent slots with identical accessors, and nothing here
     * links one to another or to the cost fields.
     */
    Double imp1;
    Double imp2;
    Double imp3;
    Double imp4;
    Double imp5;
    Double imp6;
    Double imp7;
    Double imp8;
    Double imp9;
    Double imp10;

    /**
     * The list is held by reference: setKardex_detalle stores the caller's list and
     * getKardex_detalle returns that same object. Changes made through either side therefore show
     * up in both.
     */
    ArrayList<Idnombre> kardex_detalle;

    // <editor-fold defaultstate="collapsed" desc="getters y setters">
    public String getFecha() {
        return fecha;
    }

    public Date getDate() {
        return date;
    }

    public int getId_detalle() {
        return id_detalle;
    }

    public int getId_producto() {
        return id_producto;
    }

    public int getId_bodega() {
        return id_bodega;
    }

    public int getId_unidad_medida() {
        return id_unidad_medida;
    }

    public int getId_subDepartamento() {
        return id_subDepartamento;
    }

    public int getId_departamento() {
        return id_departamento;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public String getSubDepartamento() {
        return subDepartamento;
    }

    public String getDepartamento() {
        return departamento;
    }

    public Double getInicial() {
        return inicial;
    }

    public Double getCosto() {
        return costo;
    }

    public Double getExistencia() {
        return existencia;
    }

    public Double getTotal() {
        return total;
    }

    public Double getCosto_cantidad() {
        return costo_cantidad;
    }

    public Double getCosto_promedio() {
        return costo_promedio;
    }

    public Double getCosto_fijo() {
        return costo_fijo;
    }

    public Double getCosto_upes() {
        return costo_upes;
    }

    public Double getCosto_peps() {
        return costo_peps;
    }

    public Double getCosto_total() {
        return costo_total;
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

    public ArrayList<Idnombre> getKardex_detalle() {
        return kardex_detalle;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId_detalle(int id_detalle) {
        this.id_detalle = id_detalle;
    }

    public void setId_producto(int id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_bodega(int id_bodega) {
        this.id_bodega = id_bodega;
    }

    public void setId_unidad_medida(int id_unidad_medida) {
        this.id_unidad_medida = id_unidad_medida;
    }

    public void setId_subDepartamento(int id_subDepartamento) {
        this.id_subDepartamento = id_subDepartamento;
    }

    public void setId_departamento(int id_departamento) {
        this.id_departamento = id_departamento;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setSubDepartamento(String subDepartamento) {
        this.subDepartamento = subDepartamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    /**
     * The setters accept any value, null included, with no validation or rounding.
     */
    public void setInicial(Double inicial) {
        this.inicial = inicial;
    }

    public void setCosto(Double costo) {
        this.costo = costo;
    }

    public void setExistencia(Double existencia) {
        this.existencia = existencia;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setCosto_cantidad(Double costo_cantidad) {
        this.costo_cantidad = costo_cantidad;
    }

    public void setCosto_promedio(Double costo_promedio) {
        this.costo_promedio = costo_promedio;
    }

    public void setCosto_fijo(Double costo_fijo) {
        this.costo_fijo = costo_fijo;
    }

    public void setCosto_upes(Double costo_upes) {
        this.costo_upes = costo_upes;
    }

    public void setCosto_peps(Double costo_peps) {
        this.costo_peps = costo_peps;
    }

    public void setCosto_total(Double costo_total) {
        this.costo_total = costo_total;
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

    public void setKardex_detalle(ArrayList<Idnombre> kardex_detalle) {
        this.kardex_detalle = kardex_detalle;
    }
    //</editor-fold>
}
