/*
 * Plain toolbar state with no logic of its own. Each setter stores its argument unchecked and each
 * getter returns it, so any rule about ranges or the order of calls is left to the code that uses
 * this object. String fields start empty rather than null. fontType, imagenBackgroudbyte and
 * botonesCollection start null. Numbers start at zero and flags at false, except x, which starts
 * at 1.
 */
package clases;

import java.util.Collection;

/**
 * State of the screen designer's toolbar: the tool in use (mover: 0 none, 1 drag, 2 move, 3
 * shrink, 4 grow; x is the step in pixels), the new object or font/colour to apply, alignment
 * reference values, the screen being edited, and the styles of a toolbar button when off
 * (colorapagado) and when on (colorseleccionado).
 */
public class Comportamiento_screendesigner {
    /**
     * JavaFX CSS fragments meant for a button's style. Neither has a setter, so the off and on
     * looks are the same for every instance and cannot be changed at run time.
     */
    private String colorapagado = "-fx-base: #EEEEEE;";
    private String colorseleccionado = "-fx-base: #FF9800;";
    /**
     * Empty rather than null until a screen is set, so an isEmpty test is enough to tell whether a
     * screen has been chosen.
     */
    private String id_screen = "";
    private String nombre_screen_designer = "";
    private String objetoNuevo = "";
    private String color = "";
    private String siguiente_plu_asignar = "";
    /**
     * Null until a font is chosen, so getFontType returns null on a fresh object and reading
     * through it needs a null check.
     */
    private Font_type fontType;
    /**
     * The setter keeps the caller's array itself, not a copy, so later writes to that array show
     * through getImagenBackgroudbyte.
     */
    private byte[] imagenBackgroudbyte;
    private Collection<ScreenDisignerButton> botonesCollection;
    /**
     * Starts at 0, the none code. setMover accepts any int, so a value outside 0 to 4 is stored as
     * given.
     */
    private int mover;
    /**
     * The only numeric field with a non-zero default, so a step of 1 pixel applies before one is
     * chosen. setX stores 0 or negative steps without complaint.
     */
    private int x = 1;
    private int aliniacion;
    /**
     * Two reference points for alignment, the second held in the abajo pair. All four values are
     * 0.0 until set, and no setter updates more than its own value.
     */
    private double x_aliniacion;
    private double y_aliniacion;
    private double x_aliniacionabajo;
    private double y_aliniacionabajo;
    /**
     * Height and width start at 0.0. Setting samesize does not fill or change them here.
     */
    private double botonalto;
    private double botonancho;
    /**
     * All three flags start false. Each setter changes only its own flag, so more than one can be
     * true at once.
     */
    private boolean eliminar;
    private boolean samesize;
    private boolean copiarbotones;

    public String getColorapagado() { return colorapagado; }
    public String getColorseleccionado() { return colorseleccionado; }
    public String getId_screen() { return id_screen; }
    public void setId_screen(String id_screen) { this.id_screen = id_screen; }
    public void setNombre_screen_designer(String nombre_screen_designer) { this.nombre_screen_designer = nombre_screen_designer; }
    public String getObjetoNuevo() { return objetoNuevo; }
    public void setObjetoNuevo(String objetoNuevo) { this.objetoNuevo = objetoNuevo; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public void setSiguiente_plu_asignar(String siguiente_plu_asignar) { this.siguiente_plu_asignar = siguiente_plu_asignar; }
    public Font_type getFontType() { return fontType; }
    public void setFontType(Font_type fontType) { this.fontType = fontType; }
    public byte[] getImagenBackgroudbyte() { return imagenBackgroudbyte; }
    public void setImagenBackgroudbyte(byte[] imagenBackgroudbyte) { this.imagenBackgroudbyte = imagenBackgroudbyte; }
    public void setBotonesCollection(Collection<ScreenDisignerButton> botonesCollection) { this.botonesCollection = botonesCollection; }
    public int getMover() { return mover; }
    public void setMover(int mover) { this.mover = mover; }
    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getAliniacion() { return aliniacion; }
    public void setAliniacion(int aliniacion) { this.aliniacion = aliniacion; }
    public double getX_aliniacion() { return x_aliniacion; }
    public void setX_aliniacion(double x_aliniacion) { this.x_aliniacion = x_aliniacion; }
    public double getY_aliniacion() { return y_aliniacion; }
    public void setY_aliniacion(double y_aliniacion) { this.y_aliniacion = y_aliniacion; }
    public double getX_aliniacionabajo() { return x_aliniacionabajo; }
    public void setX_aliniacionabajo(double x_aliniacionabajo) { this.x_aliniacionabajo = x_aliniacionabajo; }
    public double getY_aliniacionabajo() { return y_aliniacionabajo; }
    public void setY_aliniacionabajo(double y_aliniacionabajo) { this.y_aliniacionabajo = y_aliniacionabajo; }
    public double getBotonalto() { return botonalto; }
    public void setBotonalto(double botonalto) { this.botonalto = botonalto; }
    public double getBotonancho() { return botonancho; }
    public void setBotonancho(double botonancho) { this.botonancho = botonancho; }
    public boolean isEliminar() { return eliminar; }
    public void setEliminar(boolean eliminar) { this.eliminar = eliminar; }
    public boolean isSamesize() { return samesize; }
    public void setSamesize(boolean samesize) { this.samesize = samesize; }
    public boolean isCopiarbotones() { return copiarbotones; }
    public void setCopiarbotones(boolean copiarbotones) { this.copiarbotones = copiarbotones; }
}
