/*
 * Five text fields, each with a getter and setter. Values are stored as given, so status and date
 * arrive already formatted for the table, and no date parsing happens here.
 */
package clases;

/**
 * One licence row shown in the configuration screen's licence table.
 */
public class tablaLicencias {
    private String id;
    private String codigo;
    /**
     * Free text; nothing here restricts it to a fixed set of values.
     */
    private String estatus;
    private String fecha;
    private String distribuidor;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCodigo() { return codigo; }
    public void setCodigo(String codigo) { this.codigo = codigo; }
    public String getEstatus() { return estatus; }
    public void setEstatus(String estatus) { this.estatus = estatus; }
    public String getFecha() { return fecha; }
    public void setFecha(String fecha) { this.fecha = fecha; }
    public String getDistribuidor() { return distribuidor; }
    public void setDistribuidor(String distribuidor) { this.distribuidor = distribuidor; }
}
