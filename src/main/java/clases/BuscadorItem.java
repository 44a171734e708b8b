/*
 * Wraps an id, a code and a name in JavaFX string properties and exposes only their current values
 * through getters. The constructor takes id, then code, then name, so argument order matters.
 */
package clases;

import javafx.beans.property.SimpleStringProperty;

public class BuscadorItem {

    private final SimpleStringProperty Id;
    private final SimpleStringProperty Nombre;
    private final SimpleStringProperty Codigo;

    public BuscadorItem(String id, String Codigo, String Nombre) {
        this.Id = new SimpleStringProperty(id);
        this.Nombre = new SimpleStringProperty(Nombre);
        this.Codigo = new SimpleStringProperty(Codigo);
    }

    public String getNombre() {
        return Nombre.get();
    }

    public String getId() {
        return Id.getValue();
    }

    public String getCodigo() {
        return Codigo.get();
    }

}
