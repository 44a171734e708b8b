/*
 * Mutable data holder for a recipe line whose fields are read and written through matching getter
 * and setter pairs, with no validation, conversion or derived values.
 */
package melvania.clases;

public class receta {
  
    /**
     * The fields are package-private, so other classes in melvania.clases can also read or change
     * them directly, bypassing the setters.
     */
    String nombre, bodega, unidad_medida;
    /**
     * The int fields start at 0 until set, so an unset id cannot be told apart from an id set to
     * 0.
     */
    int id, rendimiento, bodegas_id, ingrediente_id, unidad_medida_id;
    /**
     * These are boxed Doubles: they stay null until set, and unboxing the getter result into a
     * double then throws NullPointerException.
     */
    Double cantidad, cantidad_unidad_medida;

    public String getNombre() {
        return nombre;
    }

    public String getBodega() {
        return bodega;
    }

    public String getUnidad_medida() {
        return unidad_medida;
    }

    public int getId() {
        return id;
    }

    public int getRendimiento() {
        return rendimiento;
    }

    public int getBodegas_id() {
        return bodegas_id;
    }

    public int getIngrediente_id() {
        return ingrediente_id;
    }

    public int getUnidad_medida_id() {
        return unidad_medida_id;
    }

    public Double getCantidad() {
        return cantidad;
    }

    public Double getCantidad_unidad_medida() {
        return cantidad_unidad_medida;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setBodega(String bodega) {
        this.bodega = bodega;
    }

    public void setUnidad_medida(String unidad_medida) {
        this.unidad_medida = unidad_medida;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRendimiento(int rendimiento) {
        this.rendimiento = rendimiento;
    }

    public void setBodegas_id(int bodegas_id) {
        this.bodegas_id = bodegas_id;
    }

    public void setIngrediente_id(int ingrediente_id) {
        this.ingrediente_id = ingrediente_id;
    }

    public void setUnidad_medida_id(int unidad_medida_id) {
        this.unidad_medida_id = unidad_medida_id;
    }

    public void setCantidad(Double cantidad) {
        this.cantidad = cantidad;
    }

    public void setCantidad_unidad_medida(Double cantidad_unidad_medida) {
        this.cantidad_unidad_medida = cantidad_unidad_medida;
    }
    
    
       
    
}
