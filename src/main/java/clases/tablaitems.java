/*
 * Wraps one table row (an integer position, a name and two doubles) in JavaFX properties that are
 * built once in the constructor and read back as plain values by the getters. The fields are final
 * and there are no setters, so a row keeps its values after construction.
 */
package clases;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;

public class tablaitems {

    private final IntegerProperty Posicion;
    private final SimpleStringProperty Nombre;
    private final DoubleProperty Valor;
    private final DoubleProperty Cantidad;
    
    /**
     * Arguments come as position, quantity, value, name, which differs from the field order, and
     * swapping the two doubles would silently exchange Cantidad and Valor.
     */
    public tablaitems (int POSICION, double CANTIDAD, double VALOR, String NOMBRE){
        this.Posicion = new SimpleIntegerProperty(POSICION);
        this.Valor = new SimpleDoubleProperty(VALOR);
        this.Nombre = new SimpleStringProperty(NOMBRE);        
        this.Cantidad = new SimpleDoubleProperty(CANTIDAD); 
    }

    public int getPosicion() {
        return Posicion.getValue();
    }

    public double getValor() {
        return Valor.doubleValue();
    }

    public double getCantidad() {
        return Cantidad.doubleValue();
    }

    public String getNombre() {
        return Nombre.get();
    }    
}
