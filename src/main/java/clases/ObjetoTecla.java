package clases;

/**
 * What a keyboard key is programmed for: tipo is the table that owns it (1 functions, 2 payment
 * methods, 3 discounts, 4 order types, 5 price levels), id the row there, and the security level
 * the action needs.
 */
public class ObjetoTecla {
    private String id;
    /**
     * Kept as text, so tipo is compared with "1" to "5" as strings. The security level is text as
     * well.
     */
    private String tipo;
    private String securityLevel;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTipo() { return tipo; }
    public void setTipo(String tipo) { this.tipo = tipo; }
    public String getSecurityLevel() { return securityLevel; }
    public void setSecurityLevel(String securityLevel) { this.securityLevel = securityLevel; }
}
