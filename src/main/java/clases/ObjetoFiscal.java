package clases;

import java.util.ArrayList;

/**
 * Answer of a request for a fiscal number (El Salvador resolutions, clases.Fiscal): the number,
 * the resolution lines for the ticket and a warning, "" while everything is in order. Fiscal and
 * Utilitis read correlativo and warning directly.
 */
public class ObjetoFiscal {
    /**
     * Package-private so Fiscal and Utilitis read them directly. "0" stands until a number is set.
     */
    String correlativo = "0";
    String warning = "";
    private ArrayList<String> detalle;

    public void setCorrelativo(String correlativo) { this.correlativo = correlativo; }
    public void setDetalle(ArrayList<String> detalle) { this.detalle = detalle; }
    public String getWarning() { return warning; }
    public void setWarning(String warning) { this.warning = warning; }
}
