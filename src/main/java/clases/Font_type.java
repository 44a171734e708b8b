package clases;

/**
 * Font chosen for a screen button: size and colour as the CSS values the button's style is built
 * from, and whether it is bold.
 */
public class Font_type {
    private boolean bold;
    /**
     * Size and colour are kept as text and not checked here.
     */
    private String tamano = "14";
    private String color = "black";

    public boolean isBold() { return bold; }
    public void setBold(boolean bold) { this.bold = bold; }
    public String getTamano() { return tamano; }
    public void setTamano(String tamano) { this.tamano = tamano; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
}
