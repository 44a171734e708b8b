/*
 * A JavaFX VBox with a black border and white background that carries extra per-item values: an
 * evideos object, a callback flag, an order type, a temporary client, an id string and a maximum
 * time. Its accessors only store and return these values.
 */
package clases;

import javafx.scene.layout.VBox;

public class VboxVideo extends VBox {

  
    private evideos evideo;
    /**
     * Stays false until setLlamadoderegreso changes it.
     */
    private boolean llamadoderegreso = false;
    private String tipoorden;
    private String cliente_temporal;
    private String idnum;

    /**
     * Defaults to 0, and the setter accepts any int without a range check.
     */
    private int tiempo_maximo = 0;

    public int getTiempo_maximo() {
        return tiempo_maximo;
    }

    public void setTiempo_maximo(int tiempo_maximo) {
        this.tiempo_maximo = tiempo_maximo;
    }

    public evideos getEvideo() {
        return evideo;
    }

    public void setEvideo(evideos evideo) {
        this.evideo = evideo;
    }

    public VboxVideo() {

        // The inline style is set once here, so a later setStyle call replaces both the border and
        // the background.
        setStyle("-fx-border-color:black; -fx-background-color: #ffffff");

    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getTipoorden() {
        return tipoorden;
    }

    public void setTipoorden(String tipoorden) {
        this.tipoorden = tipoorden;
    }

    public String getCliente_temporal() {
        return cliente_temporal;
    }

    public void setCliente_temporal(String cliente_temporal) {
        this.cliente_temporal = cliente_temporal;
    }

    public boolean isLlamadoderegreso() {
        return llamadoderegreso;
    }

    public void setLlamadoderegreso(boolean llamadoderegreso) {
        this.llamadoderegreso = llamadoderegreso;
    }
    

}
