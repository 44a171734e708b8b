package clases;

/**
 * The certification of one Guatemala invoice as the POS keeps it until the sale is saved: the
 * internal number, whether the certifier answered, and the UUID, series, number and Base64
 * document that go into venta_encabezado.
 */
public class FirmaElectronicaGuatemala {
    /**
     * The text fields start empty rather than null, so reading them before they are filled gives
     * "".
     */
    private String numInterno = "";
    /**
     * This stays false until it is set.
     */
    private boolean respuesta;
    private String uuid = "";
    private String serie = "";
    private String numero = "";
    private String base64 = "";

    public void setNumInterno(String numInterno) { this.numInterno = numInterno; }
    public void setRespuesta(boolean respuesta) { this.respuesta = respuesta; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getSerie() { return serie; }
    public void setSerie(String serie) { this.serie = serie; }
    public String getNumero() { return numero; }
    public void setNumero(String numero) { this.numero = numero; }
    public String getBase64() { return base64; }
    public void setBase64(String base64) { this.base64 = base64; }
}
