package clases;

import javafx.scene.control.Label;

/**
 * A table drawn on a floor-plan screen: a label that also keeps the table type (its image),
 * number, rotation and width as entered, and the screen to open when the table is closed.
 */
public class Mesa extends Label {
    /**
     * All values are kept as entered and start null. Nothing here applies rotacion or ancho to the
     * label itself.
     */
    private String tipoMesa;
    private String numero;
    private String rotacion;
    private String ancho;
    private String llamar_screen_al_terminar;

    public String getTipoMesa() { return tipoMesa; }
    public void setTipoMesa(String tipoMesa) { this.tipoMesa = tipoMesa; }
    public String getNumero() { return numero; }
    public void setNumero(String numero) { this.numero = numero; }
    public String getRotacion() { return rotacion; }
    public void setRotacion(String rotacion) { this.rotacion = rotacion; }
    public String getAncho() { return ancho; }
    public void setAncho(String ancho) { this.ancho = ancho; }
    public String getLlamar_screen_al_terminar() { return llamar_screen_al_terminar; }
    public void setLlamar_screen_al_terminar(String llamar_screen_al_terminar) { this.llamar_screen_al_terminar = llamar_screen_al_terminar; }
}
