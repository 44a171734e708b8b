package clases;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Header of a Guatemala FEL invoice: the issuer settings of root/gt/ConfiguracionFiscal.txt
 * (FiscalGuatemala.GetVariablesFacturaGuatemala), the receiver, the emission time
 * ("yyyy-MM-ddTHH:mm:ss"), the internal id sent to the certifier and the lines.
 */
public class EncabezadoXML {
    /**
     * This starts empty when the object is not made by GetVariablesFacturaGuatemala. documento
     * then falls back to each key's default and writes an empty NITEmisor.
     */
    Properties configuracion = new Properties();
    String IDReceptor = "CF";
    String nombreReceptor = "CONSUMIDOR FINAL";
    /**
     * This must be set as "yyyy-MM-ddTHH:mm:ss" before documento runs. The empty default makes
     * documento throw ParseException.
     */
    String fechaHoraEmision = "";
    String SOAP_ID_Interno = "";
    ArrayList<DetalleXML> detalleXMLCollection = new ArrayList<>();

    public void setIDReceptor(String IDReceptor) { this.IDReceptor = IDReceptor; }
    public void setNombreReceptor(String nombreReceptor) { this.nombreReceptor = nombreReceptor; }
    public void setFechaHoraEmision(String fechaHoraEmision) { this.fechaHoraEmision = fechaHoraEmision; }
    public void setSOAP_ID_Interno(String SOAP_ID_Interno) { this.SOAP_ID_Interno = SOAP_ID_Interno; }
    /**
     * The list is kept, not copied, so lines the caller adds afterwards still go into the
     * document.
     */
    public void setDetalleXMLCollection(ArrayList<DetalleXML> detalle) { this.detalleXMLCollection = detalle; }
}
