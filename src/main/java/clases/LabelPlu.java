/*
 * A JavaFX Label that also carries a VentaDetallePlus and a DetaPlus reference, set and read only
 * through its accessors, so code holding the label can reach both objects.
 */
package clases;

import pridator.VentaDetallePlus;

import javafx.scene.control.Label;

public class LabelPlu extends Label{
    private VentaDetallePlus detaplus;
    private DetaPlus dplus;

    public VentaDetallePlus getDetaplus() {
        return detaplus;
    }

    public void setDetaplus(VentaDetallePlus detaplus) {
        this.detaplus = detaplus;
    }

    public DetaPlus getDplus() {
        return dplus;
    }

    public void setDplus(DetaPlus dplus) {
        this.dplus = dplus;
    }
    
    
}
