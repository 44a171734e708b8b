/*
 * Pairs a HistBodegas record with a JavaFX CheckBox, so one object carries both the data and the
 * control that shows its state; the fields are set through the constructor or the setters.
 */
package melvania.clases;

import melvania.HistBodegas;

import javafx.scene.control.CheckBox;

public class bodegasSucursales {
    
    private HistBodegas bodega;
    private CheckBox estado;

    public bodegasSucursales() {
    }

    public bodegasSucursales(HistBodegas bodega, CheckBox estado) {
        this.bodega = bodega;
        this.estado = estado;
    }

    public HistBodegas getBodega() {
        return bodega;
    }

    public CheckBox getEstado() {
        return estado;
    }

    public void setBodega(HistBodegas bodega) {
        this.bodega = bodega;
    }

    public void setEstado(CheckBox estado) {
        this.estado = estado;
    }
       
         
    
}
