/*
 * A plain bean for one count line: codigo, nombre and umedida as text, plus three ints, all set
 * through setters.
 */
package reportes.clases;

/**
 * One line of the printed physical count (report inv_operacion_fisico): fields codigo, nombre,
 * umedida, existencia, cantidad (counted) and diferencia.
 */
public class inv_fisico {
    private String codigo;
    private String nombre;
    private String umedida;
    /**
     * These are ints, so fractional quantities cannot be held and unset values read as 0.
     */
    private int existencia;
    private int cantidad;
    /**
     * diferencia is stored, not computed: nothing here subtracts one count from the other, so it
     * holds whatever was last set, even if that disagrees with existencia and cantidad.
     */
    private int diferencia;

    public String getCodigo() { return codigo; }
    public void setCodigo(String codigo) { this.codigo = codigo; }
    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public String getUmedida() { return umedida; }
    public void setUmedida(String umedida) { this.umedida = umedida; }
    public int getExistencia() { return existencia; }
    public void setExistencia(int existencia) { this.existencia = existencia; }
    public int getCantidad() { return cantidad; }
    public void setCantidad(int cantidad) { this.cantidad = cantidad; }
    public int getDiferencia() { return diferencia; }
    public void setDiferencia(int diferencia) { this.diferencia = diferencia; }
}
