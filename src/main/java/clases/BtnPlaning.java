/*
 * A JavaFX button for a planning grid whose background color and icon follow an integer state
 * code. The constructor and setEstado store the code, then call refrescar_estado, which picks one
 * style string and one graphic for that code. columna, num_habitacion, idhabitacion and
 * seleccionado are plain data carried for the caller and do not change how the button looks.
 */
package clases;

import javafx.scene.control.Button;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class BtnPlaning extends Button {

    /**
     * setEstado and the constructor are the only writers of this field, and both repaint the
     * button right after writing it.
     */
    private int estado;

    double ancho;
    double alto;

    private int columna = 0;
    private String num_habitacion = "";
    private int idhabitacion = 0;
    private boolean seleccionado = false;

    /**
     * Each button gets its own InnerShadow, sized in the constructor and attached as the button's
     * effect.
     */
    private InnerShadow efecto2 = new InnerShadow();

    public BtnPlaning(int estado) {
        efecto2.setRadius(7);
        efecto2.setWidth(10);
        efecto2.setHeight(10);
        this.setId("");

        // The minimum size is 29 by 15. The layout may grow the button but not shrink it below
        // that.
        ancho = Double.valueOf("29");
        alto = Double.valueOf("15");

        this.setMinWidth(ancho);
        this.setMinHeight(alto);
        String colorfuente = "Black";
        String colorboton = "Green";

        // estado must be assigned before refrescar_estado runs, because that method reads it to
        // choose the look.
        this.estado = estado;
        this.setEffect(efecto2);
        refrescar_estado();
    }

    public int getEstado() {
        return estado;
    }

    public int getColumna() {
        return columna;
    }

    public void setColumna(int columna) {
        this.columna = columna;
    }

    public String getNum_habitacion() {
        return num_habitacion;
    }

    public void setNum_habitacion(String num_habitacion) {
        this.num_habitacion = num_habitacion;
    }

    public int getIdhabitacion() {
        return idhabitacion;
    }

    public void setIdhabitacion(int idhabitacion) {
        this.idhabitacion = idhabitacion;
    }

    public boolean isSeleccionado() {
        return seleccionado;
    }

    /**
     * This only stores the flag. The selected look comes from estado 50, not from this value.
     */
    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
        refrescar_estado();
    }

    /**
     * Each call builds all five icons from the classpath again, even though at most one of them is
     * shown.
     */
    private void refrescar_estado() {
        ImageView img_book = new ImageView(new Image(getClass().getResourceAsStream("/imagenes/booked16.png")));
        ImageView img_mantenimiento = new ImageView(new Image(getClass().getResourceAsStream("/imagenes/hotel_mant16.png")));
        ImageView img_usercheckin = new ImageView(new Image(getClass().getResourceAsStream("/imagenes/hotel_usercheckin16.png")));
        ImageView img_checkout = new ImageView(new Image(getClass().getResourceAsStream("/imagenes/hotel_checkout16.png")));
        ImageView img_seleccionada = new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay_16.png")));

        String estado_diponible = "-fx-background-color:#eceff1; ";
        String estado_reservada = "-fx-background-color:#263238;";
        String estado_cliente_ocupando = "-fx-background-color:#00c853;";
        String estado_matenimiento = "-fx-background-color:#ffffff;";
        String estado_checkout = "-fx-background-color:#E3A310;";
        String estado_checkoutlimpia = "-fx-background-color:#E5E7E9;";
        String seleccionada = "-fx-background-color:#00e676;";

        // The checks are separate ifs on exact codes. A code with no branch, for example 5,
        // changes neither style nor graphic, so the button keeps whatever it showed before, which
        // is the default Button look on construction.
        if (estado == 0) {
            this.setStyle(estado_diponible);
            this.setGraphic(null);
        }

        if (estado == 1) {
            this.setStyle(estado_reservada);
            this.setGraphic(img_book);
        }

        if (estado == 2) {
            this.setStyle(estado_checkout);
            this.setGraphic(img_checkout);
        }

        if (estado == 3) {
            this.setStyle(estado_checkoutlimpia);
            this.setGraphic(img_seleccionada);
        }

        if (estado == 11) {
            this.setStyle(estado_cliente_ocupando);
            this.setGraphic(img_usercheckin);
        }

        if (estado == 99) {
            this.setStyle(estado_matenimiento);
            this.setGraphic(img_mantenimiento);
        }

        // 110 gets the same style and icon as 2.
        if (estado == 110) {
            this.setStyle(estado_checkout);
            this.setGraphic(img_checkout);
        }
        // 50 reuses the okay_16 icon also shown for 3, but with its own background.
        if (estado == 50) {
            this.setStyle(seleccionada);
            this.setGraphic(img_seleccionada);
        }
    }
}
