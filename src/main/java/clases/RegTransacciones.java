/*
 * Holds one transaction row for display. Terminal, time, order type, check and order numbers,
 * payment form, total and the electronic document fields are kept as strings. The status flags and
 * the header id are primitives. Each instance also carries its own small icon view, created in the
 * constructor from a classpath image.
 */
package clases;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class RegTransacciones {

    private String term;
    private String hora;
    private String tipoOrden;
    private String numCheck;
    private String formaPago;
    private String numOrden;
    private String total;
    /**
     * These text fields start as empty strings, so their getters return "" rather than null until
     * set, whereas term, hora, tipoOrden and the other plain strings start null.
     */
    private String Observacion = "";
    /**
     * anulado, borrado and sistem_closed all start false; the constructor sets the last two
     * explicitly.
     */
    private boolean anulado = false;
    private boolean borrado;
    private boolean sistem_closed;
    private int idenca;
    private String numdocElectronica = "";
    private String Fechahora = "";
    private String nit = "";
    private String uuid = "";
    private String serie = "";
    /**
     * A JavaFX node can appear only once in a scene graph, so rows shown at the same time each
     * need their own ImageView.
     */
    private ImageView image;
    private String mesa;

    public RegTransacciones() {
        this.borrado = false;
        this.sistem_closed = false;
        // Every construction reads the image resource again and builds a new Image and view for
        // this row.
        image = new ImageView(new Image(getClass().getResourceAsStream("/imagenes/driver_16.png")));
    }

    public String getMesa() {
        return mesa;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public ImageView getImage() {
        return image;
    }

    /**
     * Replaces this row's icon view; the one made in the constructor is dropped.
     */
    public void setImage(ImageView image) {
        this.image = image;
    }

    public boolean isBorrado() {
        return borrado;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }

    public boolean isSistem_closed() {
        return sistem_closed;
    }

    public void setSistem_closed(boolean sistem_closed) {
        this.sistem_closed = sistem_closed;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNit() {
        return nit;
    }

    public void setNit(String nit) {
        this.nit = nit;
    }

    public String getNumdocElectronica() {
        return numdocElectronica;
    }

    public void setNumdocElectronica(String numdocElectronica) {
        this.numdocElectronica = numdocElectronica;
    }

    public String getFechahora() {
        return Fechahora;
    }

    public void setFechahora(String Fechahora) {
        this.Fechahora = Fechahora;
    }

    public boolean isAnulado() {
        return anulado;
    }

    public void setAnulado(boolean anulado) {
        this.anulado = anulado;
    }

    public String getObservacion() {
        return Observacion;
    }

    public void setObservacion(String Observacion) {
        this.Observacion = Observacion;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getTipoOrden() {
        return tipoOrden;
    }

    public void setTipoOrden(String tipoOrden) {
        this.tipoOrden = tipoOrden;
    }

    public String getNumCheck() {
        return numCheck;
    }

    public void setNumCheck(String numCheck) {
        this.numCheck = numCheck;
    }

    public String getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(String formaPago) {
        this.formaPago = formaPago;
    }

    public String getNumOrden() {
        return numOrden;
    }

    public void setNumOrden(String numOrden) {
        this.numOrden = numOrden;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The total stays as text, so any number formatting belongs to the code that sets it.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public int getIdenca() {
        return idenca;
    }

    /**
     * Header id as an int; it is 0 until set.
     */
    public void setIdenca(int idenca) {
        this.idenca = idenca;
    }

}
