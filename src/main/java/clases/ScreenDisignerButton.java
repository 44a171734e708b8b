/*
 * A JavaFX Button that carries its own display settings and data fields and turns the display
 * settings into an inline CSS style. The setters for nombre, caption, type, imagen, color_boton
 * and fontType each call refrescar, which rebuilds the text and style string from the current
 * fields. setCircular and setTransparente only store their flag, so their effect shows after the
 * next refrescar. The constructor fills in defaults and applies a Lighting effect.
 */
package clases;

import javafx.scene.control.Button;
import javafx.scene.effect.InnerShadow;
import javafx.scene.effect.Light;
import javafx.scene.effect.Lighting;
import javafx.scene.text.TextAlignment;

public class ScreenDisignerButton extends Button implements Cloneable {

    String type;
    String nombre;
    boolean caption;
    byte[] imagen;
    String color_boton;
    Font_type fontType;
    boolean circular = false;
    boolean transparente = false;
    Light.Distant light = new Light.Distant();
    Lighting efecto = new Lighting();
    InnerShadow efecto2 = new InnerShadow();

    String llamarScreenAlTerminar;
    String precio;
    String stilo;
    String idmysql;
    int nshape = 0;
    int indice = 0;

    private short idmodificadorp = 0;
    private short idtypemodificadorp = 0;

    public short getIdmodificadorp() {
        return idmodificadorp;
    }

    public void setIdmodificadorp(short idmodificadorp) {
        this.idmodificadorp = idmodificadorp;
    }

    public short getIdtypemodificadorp() {
        return idtypemodificadorp;
    }

    public void setIdtypemodificadorp(short idtypemodificadorp) {
        this.idtypemodificadorp = idtypemodificadorp;
    }

    public int getIndice() {
        return indice;
    }

    public void setIndice(int indice) {
        this.indice = indice;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Font_type getFontType() {
        return fontType;
    }

    public void setFontType(Font_type fontType) {
        this.fontType = fontType;
        refrescar();
    }

    public String getIdmysql() {
        return idmysql;
    }

    public void setIdmysql(String idmysql) {
        this.idmysql = idmysql;
    }

    public boolean isTransparente() {
        return transparente;
    }

    public void setTransparente(boolean transparente) {
        this.transparente = transparente;
    }

    public boolean isCircular() {
        return circular;
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    public int getNshape() {
        return nshape;
    }

    public void setNshape(int nshape) {
        this.nshape = nshape;
    }

    public boolean isCaption() {
        return caption;
    }

    public void setCaption(boolean caption) {
        this.caption = caption;
        refrescar();

    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
        refrescar();

    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
        refrescar();
    }

    public byte[] getImagen() {
        return imagen;
    }

    public void setImagen(byte[] imagen) {
        this.imagen = imagen;
        refrescar();
    }

    public String getColor_boton() {
        return color_boton;
    }

    public void setColor_boton(String color_boton) {
        this.color_boton = color_boton;
        refrescar();
    }

    public String getPrecio() {
        return precio;
    }

    public void setPrecio(String precio) {
        this.precio = precio;
        peso = 0;
    }
    public double peso;
    
    public ScreenDisignerButton() {
        setWrapText(true);
        wrapTextProperty().setValue(true);
        textAlignmentProperty().set(TextAlignment.CENTER);
        // The distant light comes from an azimuth of -135 degrees, and a surface scale of 5 gives
        // the relief of the Lighting effect that is set as the button's effect.
        light.setAzimuth(-135.0f);
        efecto.setLight(light);
        efecto.setSurfaceScale(5.0f);

        efecto2.setRadius(10);
        efecto2.setWidth(25);
        efecto2.setHeight(25);
        setEffect(efecto);
        // The Node id defaults to "0", as do type and llamarScreenAlTerminar, while the text
        // fields start empty.
        setId("0");
        type = "0";
        nombre = "";
        caption = true;
        // color_boton holds a whole CSS declaration rather than a bare color, because refrescar
        // appends it verbatim followed by a semicolon.
        color_boton = "-fx-base: #EEEEEE";
        imagen = null;
        fontType = new Font_type();
        precio = "";

        llamarScreenAlTerminar = "0";
        stilo = "";
    }

    public String getLlamarScreenAlTerminar() {
        return llamarScreenAlTerminar;
    }

    public void setLlamarScreenAlTerminar(String llamarScreenAlTerminar) {
        this.llamarScreenAlTerminar = llamarScreenAlTerminar;
    }

    /**
     * Rebuilds the text and the style from scratch on each call, so the order of the appends
     * decides the final CSS. For example, size 14, bold, the default color_boton and text color
     * black give "-fx-font-size: 14;-fx-font-weight: bold;-fx-base: #EEEEEE;-fx-text-fill:
     * black;". fontType and color_boton must be non-null.
     */
    public void refrescar() {
        stilo = "";
        if (isCaption()) {
            setWrapText(true);
            setText(nombre);
        } else {
            // With caption off the text is cleared but nombre is kept, so turning caption back on
            // restores the label.
            setText("");
        }

        stilo = "-fx-font-size: " + getFontType().getTamano() + ";";
        if (fontType.isBold()) {
            stilo += "-fx-font-weight: bold;";
        }
        if (!color_boton.isEmpty()) {
            stilo += color_boton + ";";
        }
        stilo += "-fx-text-fill: " + getFontType().getColor() + ";";
        if(circular) {
            stilo += "-fx-background-radius: 50pc;";
        }
        // This is appended after color_boton, so if that declaration also sets
        // -fx-background-color, the later transparent value takes effect.
        if(transparente) {
            stilo += "-fx-background-color: transparent;";
        }
         this.setStyle(stilo);
    }

}
