/*
 * Holds document data: a number, a list of FAC_DETALLE lines, a pos reference, the path of a
 * report design file and a parameter map. imprimir compiles the design at ruta, fills it with
 * parametros and the detalle lines as bean data, and sends the result straight to the printer. The
 * four-argument constructor must be used, or ruta and parametros set, before imprimir runs.
 */
package clases;

import Controlador.pos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

public class facturas {

    private String numfac="";
    /**
     * The list starts empty rather than null, so callers can add lines through getDetalle right
     * after construction.
     */
    private ArrayList<FAC_DETALLE> detalle = new ArrayList<FAC_DETALLE>();
    private pos pos;
    private String ruta;
    private int lineasrelleno;
    private Map parametros;
    private double total;
    public facturas(){

    }


    /**
     * This constructor stores only the four given values. numfac stays "" and detalle stays empty
     * until set.
     */
    public facturas(pos pos, String ruta,int lineasrelleno,Map parametros){
        this.pos= pos;
        this.ruta = ruta;
        this.lineasrelleno=lineasrelleno;
        this.parametros=parametros;
    }

    public String getNumfac() {
        return numfac;
    }

    public pos getPos() {
        return pos;
    }

    public void setPos(pos pos) {
        this.pos = pos;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public int getLineasrelleno() {
        return lineasrelleno;
    }

    public Map getParametros() {
        return parametros;
    }

    public void setParametros(Map parametros) {
        this.parametros = parametros;
    }

    public void setLineasrelleno(int lineasrelleno) {
        this.lineasrelleno = lineasrelleno;
    }

    public void setNumfac(String numfac) {
        this.numfac = numfac;
    }

    public ArrayList<FAC_DETALLE> getDetalle() {
        return detalle;
    }

    public void setDetalle(ArrayList<FAC_DETALLE> detalle) {
        this.detalle = detalle;
    }

    /**
     * Package-private, so only classes in clases can call it. The steps must run in order:
     * compile, then fill, then print. Each step consumes the previous step's result.
     */
    void imprimir() {
            net.sf.jasperreports.engine.JasperReport jr=null;
            try {
                // A missing file or a compile error is only reported with printStackTrace, and
                // execution carries on to the fill step.
                jr = JasperCompileManager.compileReport(new FileInputStream(new File(ruta)));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (JRException ex) {
                ex.printStackTrace();
            }
            JasperPrint jp = null;
            try {
                // With useFieldDescription false, report fields are matched to FAC_DETALLE bean
                // properties by name through their getters.
                jp = JasperFillManager.fillReport(jr,parametros, new JRBeanCollectionDataSource(detalle, false));
            } catch (JRException ex) {
                ex.printStackTrace();
            }
            // The second argument false keeps closing the viewer from exiting the JVM. The viewer
            // is configured here but not made visible, and it is disposed after a successful
            // print.
            JasperViewer jv = new JasperViewer(jp, false);
            jv.setAlwaysOnTop(true);
            jv.setTitle("Impresion de documento");
            jv.setDefaultCloseOperation(JasperViewer.HIDE_ON_CLOSE);
        try {
            // Passing false skips the print dialog, so the job goes to the default printer without
            // user interaction.
            JasperPrintManager.printReport(jp, false);
            jv.dispose();
        } catch (JRException ex) {
            ex.printStackTrace();
        }
    }


}
