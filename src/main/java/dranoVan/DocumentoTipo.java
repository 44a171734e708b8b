package dranoVan;

/**
 * Document type of fiscal_el_salvador.documento_tipo (id, codigo, nombre) that a resolution is
 * issued for. Resoluciones fills it from that table.
 */
public class DocumentoTipo {
    /**
     * Package-private, starting at 0 and null until Resoluciones sets them. The empty constructor
     * leaves them at those defaults.
     */
    int id;
    String codigo;
    String nombre;

    public DocumentoTipo() {

    }

    public int getId() {
        return id;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
