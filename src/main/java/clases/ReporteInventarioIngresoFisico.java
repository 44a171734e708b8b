/*
 * Holds one inventory row: an ingredient with its family, department and sub-department, each as
 * an id plus a name, and the amount held in existencia. Values come in through the full
 * constructor, or through the no-arg constructor followed by the setters. Callers read them back
 * through the getters. No field is checked or derived from another.
 */
package clases;

public class ReporteInventarioIngresoFisico {
    /**
     * The fields are package-private, so code in the clases package can also assign them directly
     * without going through the setters.
     */
    int id_ingrediente,id_subDepartamento,id_departamento,id_familia;
    String ingrediente,subDepartamento,departamento,familia;
    /**
     * Boxed Double, so it can be null; unboxing a null getExistencia() result into a double throws
     * NullPointerException.
     */
    Double existencia;
    
    /**
     * Leaves every id at 0 and every name and existencia at null until the matching setter is
     * called.
     */
    public ReporteInventarioIngresoFisico() {
    }

    public ReporteInventarioIngresoFisico(int id_ingrediente, int id_subDepartamento, int id_departamento, int id_familia, String ingrediente, String subDepartamento, String departamento, String familia, Double existencia) {
        this.id_ingrediente = id_ingrediente;
        this.id_subDepartamento = id_subDepartamento;
        this.id_departamento = id_departamento;
        this.id_familia = id_familia;
        this.ingrediente = ingrediente;
        this.subDepartamento = subDepartamento;
        this.departamento = departamento;
        this.familia = familia;
        this.existencia = existencia;
    }

    public void setId_ingrediente(int id_ingrediente) {
        this.id_ingrediente = id_ingrediente;
    }

    public void setId_subDepartamento(int id_subDepartamento) {
        this.id_subDepartamento = id_subDepartamento;
    }

    public void setId_departamento(int id_departamento) {
        this.id_departamento = id_departamento;
    }

    public void setId_familia(int id_familia) {
        this.id_familia = id_familia;
    }

    public void setIngrediente(String ingrediente) {
        this.ingrediente = ingrediente;
    }

    public void setSubDepartamento(String subDepartamento) {
        this.subDepartamento = subDepartamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }

    public void setExistencia(Double existencia) {
        this.existencia = existencia;
    }

    public int getId_ingrediente() {
        return id_ingrediente;
    }

    public int getId_subDepartamento() {
        return id_subDepartamento;
    }

    public int getId_departamento() {
        return id_departamento;
    }

    public int getId_familia() {
        return id_familia;
    }

    public String getIngrediente() {
        return ingrediente;
    }

    public String getSubDepartamento() {
        return subDepartamento;
    }

    public String getDepartamento() {
        return departamento;
    }

    public String getFamilia() {
        return familia;
    }

    public Double getExistencia() {
        return existencia;
    }
    
    
}
