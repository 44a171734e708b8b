package clases;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * One id/name row of the PLU and category pick lists, kept as JavaFX properties so the table
 * columns can bind to them.
 */
public class registrosplus {
    private final StringProperty id;
    private final StringProperty nombre;

    /**
     * Each row owns its properties. setNombre updates any bound column at once, while id changes
     * only through idProperty.
     */
    public registrosplus(String id, String nombre) {
        this.id = new SimpleStringProperty(id);
        this.nombre = new SimpleStringProperty(nombre);
    }

    public StringProperty idProperty() { return id; }
    public StringProperty nombreProperty() { return nombre; }
    public String getId() { return id.get(); }
    public String getNombre() { return nombre.get(); }
    public void setNombre(String nombre) { this.nombre.set(nombre); }

    // the text shown in the name column
    public String getData() { return nombre.get(); }
}
