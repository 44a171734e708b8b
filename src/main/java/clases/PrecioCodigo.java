package clases;

/**
 * What a scanned barcode carries: the item code and, for price or weight barcodes, the price or
 * weight digits cut out of it; for a waybill code, the waybill found (id "0" when none). The text
 * fields start empty because the digits are appended one by one.
 */
public class PrecioCodigo {
    /**
     * Stays "" until a waybill lookup sets it, and after a lookup "0" means no waybill, so callers
     * check both values.
     */
    private String id = "";
    private String codigo = "";
    /**
     * Keep precio and peso non-null: appending a digit to null with + yields "null" followed by
     * the digit.
     */
    private String precio = "";
    private String peso = "";
    private String prefijo = "";
    private String titulo = "";
    private String cliente = "";

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCodigo() { return codigo; }
    public void setCodigo(String codigo) { this.codigo = codigo; }
    public String getPrecio() { return precio; }
    public void setPrecio(String precio) { this.precio = precio; }
    public String getPeso() { return peso; }
    public void setPeso(String peso) { this.peso = peso; }
    public void setPrefijo(String prefijo) { this.prefijo = prefijo; }
    public String getTitulo() { return titulo; }
    public void setTitulo(String titulo) { this.titulo = titulo; }
    public void setCliente(String cliente) { this.cliente = cliente; }
}
