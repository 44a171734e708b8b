/*
 * Runs electronic-invoice generation, or the upload of pending contingency invoices, on a
 * background thread while this small progress window is shown. When the work ends, the window
 * closes whether it succeeded or failed. recibe_parametros stores the pos screen and document data
 * and starts CounterService. That service's task picks one of two invoice paths by the country
 * value in the variables and writes the outcome back into pos as signature data or pos.error.
 * recibe_parametros_contingencia instead binds the bar and indicator to ContingenciaService's
 * progress and starts it. Each service starts only from the READY state, so one controller
 * instance runs each job at most once.
 */
package Controlador;

import FacturaElectronica.FacturaElectronicaElSalvador;

import clases.Cursores;
import clases.DetalleXML;
import clases.EncabezadoXML;
import clases.FECHAS;
import clases.FirmaElectronicaGuatemala;
import clases.FiscalGuatemala;
import clases.Idnombre;
import clases.Utilitis;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;
import javafx.stage.Stage;

import mysql.SQL;

public class pos_getting_fac_electronica implements Initializable {

    @FXML
    private Label lbl_mensjaje;
    @FXML
    private ProgressBar barra_progreso;
    @FXML
    private ProgressIndicator ProgressIndicator;

    private pos pos;
    private Thread thread;
    private CounterService cs;
    private ContingenciaService contingenciaService;

    /**
     * Document number and series are set by recibe_parametros before the service starts, and the
     * task reads them on its background thread.
     */
    private String numdoc;
    private Utilitis utiliti;
    private Cursores cursores;
    private String serie;

    private FirmaElectronicaGuatemala FirmaGuatemala = new FirmaElectronicaGuatemala();    
    private FacturaElectronicaElSalvador FirmaElSalvador;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        cs = new CounterService();
        contingenciaService = new ContingenciaService();
        numdoc = "";
    }

    public void recibe_parametros(pos pos, Utilitis utiliti, Cursores cursores, String numdoc, String serie) {
        this.pos = pos;
        this.utiliti = utiliti;
        this.cursores = cursores;
        this.numdoc = numdoc;
        this.serie = serie;
        
        //FIRMA ELECTRONICA ELSALVADOR
        this.FirmaElSalvador =new FacturaElectronicaElSalvador(pos.getPosO().getCorreo());
        
        // A Service can only be started from READY, so this check makes repeated calls do nothing
        // instead of throwing IllegalStateException.
        if (cs.getState() == Worker.State.READY) {
            cs.start();
        }
    }

    public void recibe_parametros_contingencia(pos pos, Utilitis utiliti, Cursores cursores) {
        // Binding happens before start, so the bar and indicator follow updateProgress from the
        // first report. A Task's progress starts at -1, which both controls show as indeterminate.
        barra_progreso.progressProperty().bind(contingenciaService.progressProperty());
        ProgressIndicator.progressProperty().bind(contingenciaService.progressProperty());

        this.pos = pos;
        this.utiliti = utiliti;
        this.cursores = cursores;

        if (contingenciaService.getState() == Worker.State.READY) {
            contingenciaService.start();
        }
    }

    public void settitulo_procesando_contingencias() {
        this.lbl_mensjaje.setText("Proceando contingencias..");
    }

    /**
     * Runs off the FX thread. Only SQLException and IOException are caught here. Any other
     * exception, such as NumberFormatException from Integer.valueOf on a non-numeric numdoc, makes
     * the task fail, and the onFailed handler then closes the window.
     */
    public class GetFacElectronica_Task extends Task {

        @Override
        public Void call() {
            try {

                // A country value of 70 selects the generarFacElectronicaElSalvador path. It
                // passes numdoc as an integer together with pos.JWT and hands the Idnombre reply
                // straight to pos. Every other value takes the list-based path below.
                if (pos.posO.getCursores().getVariables().var.getPais() == 70) {
                    System.out.println("<<<PROCESANDO FACTURA ELECTRONICA.>>>>");
                    
                    Idnombre respuesta = null;
                    respuesta = FirmaElSalvador.generarFacElectronicaElSalvador(Integer.valueOf(numdoc), 1, pos.JWT);
            
                    
                    pos.recibe_respuesta_factura_electronica_ElSalvador(respuesta);
                    
                    
                    System.out.println("<<<FACTURA ELECTRONICA HA SIDO PROCESADA....>>>>");
                                        
                } else {
                    // The invoice key is numdoc followed by serie; for example, "125" and "A" give
                    // "125A".
                    ArrayList<String> respuesta = generarFacturaGuatemala(numdoc + serie);
                    
                    System.out.println("<<<PROCESANDO FACTURA ELECTRONICA.>>>>");

                    if (respuesta != null) {
                        // The reply list is read by position, and element 0 is the "true" success
                        // flag. On success, elements 1, 3, 4 and 5 are the uuid, series, number
                        // and base64 text. On failure, element 1 is the message kept in pos.error.
                        if (respuesta.get(0).equalsIgnoreCase("true")) {
                            pos.getPosO().setFirmaGuatemala(new FirmaElectronicaGuatemala());
                            pos.getPosO().getFirmaGuatemala().setNumInterno(numdoc);
                            pos.getPosO().getFirmaGuatemala().setRespuesta(true);                            
                            // When variable "14" is "0", the values from the reply are stored.
                            // Otherwise dash placeholders are stored and the number becomes "c-"
                            // plus numdoc, for example "c-125".
                            if (SQL.get_valor_variable("14").equalsIgnoreCase("0")){
                                pos.getPosO().getFirmaGuatemala().setUuid(respuesta.get(1));
                                pos.getPosO().getFirmaGuatemala().setSerie(respuesta.get(3));
                                pos.getPosO().getFirmaGuatemala().setNumero(respuesta.get(4));
                                pos.getPosO().getFirmaGuatemala().setBase64(respuesta.get(5));                                
                            } else {
                                pos.getPosO().getFirmaGuatemala().setUuid("-");
                                pos.getPosO().getFirmaGuatemala().setSerie("-");
                                pos.getPosO().getFirmaGuatemala().setNumero("c-"+numdoc);
                                pos.getPosO().getFirmaGuatemala().setBase64("-");
                            }                            
                        } else {
                            System.out.println("errror getttin factura electronica....");
                            pos.error = respuesta.get(1);
                        }
                        System.out.println("<<<FIN PROCESANDO FACTURA ELECTRONICA.>>>>");
                    } else {
                        respuesta = new ArrayList<>();
                        respuesta.add("Error de conexion con el servidor..");
                        pos.error = "Error de conexion con el servidor..";
                        System.out.println("errror getttin factura electronica.... respueta fue null...");
                    }
                }

                
            } catch (SQLException ex) {
                System.out.println("errror getttin factura electronica.... lo hemos caturado como expepcion...");
                ex.printStackTrace();
            } catch (IOException ex) {
                Logger.getLogger(pos_getting_fac_electronica.class.getName()).log(Level.SEVERE, null, ex);
            }
            return null;
        }

        /**
         * Builds the header from the fiscal configuration matched by the trimmed company name,
         * adds one detail per priced grid item, and sends it through FiscalGuatemala. It returns
         * one of three things: the service's reply list, an empty list when no header is found, or
         * a one-element list with the connection message when an SQL, parse or IO error is caught.
         * Every error path except the empty-list one also sets pos.error.
         */
        private ArrayList<String> generarFacturaGuatemala(String numdoc) {
            try {
                ArrayList<String> result = new ArrayList<>();
                EncabezadoXML enca = new EncabezadoXML();

                enca = FiscalGuatemala.GetVariablesFacturaGuatemala(cursores.getVariables().var.getEmpresaNombre().trim());
                // The receptor id and name are overwritten only when pos has a non-empty nit or
                // temporary client; otherwise the header keeps its own values.
                if (enca != null && !pos.getPosO().nit.isEmpty()) {
                    System.out.println("nit: " + pos.getPosO().nit);
                    enca.setIDReceptor(pos.getPosO().nit.trim());
                }

                if (enca != null && !pos.getPosO().getClienteTemporal().isEmpty()) {
                    System.out.println("cliente " + pos.getPosO().getClienteTemporal().trim());
                    enca.setNombreReceptor(pos.getPosO().getClienteTemporal().trim());
                }

                if (enca == null) {
                    // This runs on the task's thread, so the message is shown on the FX thread.
                    Platform.runLater(() -> utiliti.MensajeError("Nombre de sucursal en archivo root/gt/ConfiguracionFiscal.txt no es correcto."));
                    return result;
                }

                ArrayList<DetalleXML> deta = new ArrayList<>();
                // Emission time joins the business date and the current clock time with a "T". The
                // internal SOAP id is "FINAL-" plus the key, for example "FINAL-125A".
                String fechahora = FECHAS.FechaNegocioString() + "T" + FECHAS.HoraActual();
                enca.setFechaHoraEmision(fechahora);
                
                
                enca.setSOAP_ID_Interno("FINAL-"+numdoc);                

                // proratear_descuento runs on the grid items before they are read, so each item's
                // getDescuento below returns the value it leaves.
                pos.getGrid().proratear_descuento(pos.getGrid().getTabla().getItems());

                // Only items that pass predicate_soloplus and have a price above zero become
                // details; zero-priced items are left out of the invoice.
                pos.getGrid().getTabla().getItems().filtered(pos.getGrid().predicate_soloplus).forEach((m) -> {
                    if (m.getPrecio() > 0) {
                        DetalleXML d = new DetalleXML();
                        cursores.GetUnidadMedida(Integer.parseInt(m.getIdumedida()));
                        // The ten tax amounts are summed into the single IVA amount and rounded to
                        // six decimals.
                        Double impuesto = utiliti.redondear_double_6_decimales(m.getTax1() + m.getTax2() + m.getTax3() + m.getTax4() + m.getTax5() + m.getTax6() + m.getTax7() + m.getTax8() + m.getTax9() + m.getTax10());
                        // Quantity keeps its fraction here. For example, 2.5 units at 10.00 with
                        // 1.00 discount gives 2.5 × 10.00 − 1.00 = 24.00.
                        Double total = utiliti.redondear_double_6_decimales((m.getCantidad().doubleValue() * m.getPrecio()) - m.getDescuento());

                        d.setBienServicio("B");
                        d.setCantidad(m.getCantidad().doubleValue());
                        d.setUnidadMedida("UNO");




                        // A description containing any of & < > ; : or ' is replaced by "Plu "
                        // plus the PLU id, for example "Plu 42", so those characters never reach
                        // the detail.
                        if (m.getDescripcion().contains("&") || m.getDescripcion().contains("<") || m.getDescripcion().contains(">")
                                || m.getDescripcion().contains(";") || m.getDescripcion().contains(":")
                                || m.getDescripcion().contains("'")
                                ) {
                            d.setDescripcion("Plu " + m.getPlu().getId());
                        } else {
                            d.setDescripcion(m.getDescripcion());
                        }

                        d.setPrecioUnitario(utiliti.redondear_double_6_decimales(m.getPrecio()));

                        // Precio is the item's gross amount before discount, for example 2.5 ×
                        // 10.00 = 25.00. The discount is rounded to two decimals and the total to
                        // six.
                        d.setPrecio(utiliti.redondear_double_6_decimales(m.getPrecio() * m.getCantidad().doubleValue()));
                        d.setDescuento(utiliti.redondear_double_2_decimales(m.getDescuento()));
                        d.setTotal(total);

                        d.setImpuestoNombreCorto("IVA");
                        d.setImpuestoCodigoUnidadGravable("1");

                        // The taxable amount is the total minus the tax, for example 24.00 −
                        // 2.571429 = 21.428571.
                        d.setImpuestosMontoGravable(utiliti.redondear_double_6_decimales(total - impuesto));
                        d.setImpuestosMontoImpuesto(impuesto);
                        deta.add(d);
                    }
                });

                enca.setDetalleXMLCollection(deta);

                result = FiscalGuatemala.generarFacturaElectronica(enca, numdoc);
                // For a failed reply, pos.error joins elements 1 and 2 with a space.
                if (!result.get(0).equalsIgnoreCase("true")) {
                    pos.error = result.get(1) + " " + result.get(2);
                }
                return result;
            } catch (SQLException ex) {
                System.out.println("errror  SQLException getttin factura electronica....");
                ArrayList<String> respuesta = new ArrayList<>();
                respuesta.add("Error de conexion con el servidor..");
                pos.error = "Error de conexion con el servidor..";
                Logger.getLogger(pos_getting_fac_electronica.class.getName()).log(Level.SEVERE, null, ex);
                return respuesta;
            } catch (ParseException ex) {
                ArrayList<String> respuesta = new ArrayList<>();
                respuesta.add("Error de conexion con el servidor..");
                pos.error = "Error de conexion con el servidor..";
                System.out.println("errror  ParseException getttin factura electronica....");
                Logger.getLogger(pos_getting_fac_electronica.class.getName()).log(Level.SEVERE, null, ex);
                return respuesta;
            } catch (IOException ex) {
                ArrayList<String> respuesta = new ArrayList<>();
                respuesta.add("Error de conexion con el servidor..");
                pos.error = "Error de conexion con el servidor..";
                System.out.println("errror IOException getttin factura electronica....");
                return respuesta;
            }
        }
    }

    /**
     * Creates a fresh GetFacElectronica_Task for each start. Both handlers run on the FX thread
     * and close this window, so the caller sees it close on success and on failure alike, and the
     * outcome is read from pos.
     */
    public class CounterService extends Service {

        @Override
        protected Task createTask() {
            GetFacElectronica_Task ct = new GetFacElectronica_Task();

            ct.setOnSucceeded(e -> {
                ct.cancel();
                Stage stage = (Stage) lbl_mensjaje.getScene().getWindow();
                stage.close();
            });

            ct.setOnFailed(e -> {
                System.out.println("ha ocurrido un fallo en la obtencion de la factura electronica.....");
                ct.cancel();
                Stage stage = (Stage) lbl_mensjaje.getScene().getWindow();
                stage.close();
            });

            return ct;
        }
    }

    /**
     * Follows the same pattern as CounterService for the contingency upload: the window closes
     * when the task ends, either way.
     */
    public class ContingenciaService extends Service {

        @Override
        protected Task createTask() {
            Contingencia_Task contigencia = new Contingencia_Task();

            contigencia.setOnSucceeded(e -> {
                contigencia.cancel();
                Stage stage = (Stage) lbl_mensjaje.getScene().getWindow();
                stage.close();
            });

            contigencia.setOnFailed(e -> {
                contigencia.cancel();
                Stage stage = (Stage) lbl_mensjaje.getScene().getWindow();
                stage.close();
            });

            return contigencia;
        }
    }

    public class Contingencia_Task extends Task {

        @Override
        public Void call() throws Exception {
            // The upload is called once for each counted pending invoice, with no argument, and
            // progress is reported after each call. With 4 invoices the reported values are 0,
            // 0.25, 0.5 and 0.75. With a count of zero nothing runs and the progress stays
            // indeterminate. An exception from an upload ends the loop and fails the task.
            int totalfact = FiscalGuatemala.cantidadFacturasContingencia();
            for (int i = 0; i < totalfact; i++) {
                FiscalGuatemala.subirFacturasContingencia();
                updateProgress(i, totalfact);
            }
            return null;
        }

    }

}
