package clases;

/**
 * Data of the annulment of a certified Guatemala invoice; FiscalGuatemala.anularFacturaGuatemala
 * turns it into the annulment XML. Dates are "yyyy-MM-ddTHH:mm:ss".
 */
public class anulacionFacturaGuatemala {
    String numeroDocumentoAAnular = "";
    String fechaEmisionDocumentoAnular = "";
    String fechaHoraAnulacion = "";
    String motivoAnulacion = "";
    /**
     * "CF" is kept when setIDReceptor is never called. The other fields default to empty text, not
     * null.
     */
    String IDReceptor = "CF";

    public void setNumeroDocumentoAAnular(String uuid) { this.numeroDocumentoAAnular = uuid; }
    public void setFechaEmisiondocumentoAnular(String fecha) { this.fechaEmisionDocumentoAnular = fecha; }
    public void setFechaHoraAnulacion(String fechaHora) { this.fechaHoraAnulacion = fechaHora; }
    public void setMotivoAnulacion(String motivo) { this.motivoAnulacion = motivo; }
    public void setIDReceptor(String IDReceptor) { this.IDReceptor = IDReceptor; }
}
