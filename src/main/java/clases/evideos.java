/*
 * Mutable header record with string identifiers, three Date fields, two boolean flags and two int
 * counters, plus a list of evideos_deta child lines. Each accessor reads or writes one field
 * directly, with no validation and no copying. Callers fill an instance field by field and read it
 * back. The child list is the only link to evideos_deta.
 */
package clases;

import java.util.ArrayList;
import java.util.Date;

public class evideos {
    private String id;
    private String id_enca;
    private boolean cocinado;
    private String id_monitor;
    /**
     * tomado, tiempo_cocinado and tiempo_entregado hold the Date reference passed in. The getters
     * return that same mutable object, so changing it outside this class also changes this record.
     */
    private Date tomado;
    private String server;
    private Date tiempo_cocinado;
    private Date tiempo_entregado;
    private String id_ordertype;
    private String cliente_temporal;
    private String tipoorden;
    private String no_orden;
    private String mesa;
    /**
     * tiempo and recall start at 0 and borrado at false in every new instance. The setters store
     * any value unchecked, including negative numbers.
     */
    private int tiempo=0;
    private int recall=0;
    private boolean borrado=false;


    /**
     * This field has no initializer, so getEvideosDeta returns null until setEvideosDeta is
     * called. Code that iterates the lines must set the list first or check for null.
     */
    private ArrayList<evideos_deta> evideosDeta;

    public boolean isBorrado() {
        return borrado;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }

    public int getTiempo() {
        return tiempo;
    }

    public int getRecall() {
        return recall;
    }

    public void setRecall(int recall) {
        this.recall = recall;
    }

    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }

    public String getNo_orden() {
        return no_orden;
    }

    public void setNo_orden(String no_orden) {
        this.no_orden = no_orden;
    }

    public String getMesa() {
        return mesa;
    }

    public void setMesa(String mesa) {
        this.mesa = mesa;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_enca() {
        return id_enca;
    }

    public void setId_enca(String id_enca) {
        this.id_enca = id_enca;
    }

    public boolean isCocinado() {
        return cocinado;
    }

    public void setCocinado(boolean cocinado) {
        this.cocinado = cocinado;
    }

    public String getId_monitor() {
        return id_monitor;
    }

    public void setId_monitor(String id_monitor) {
        this.id_monitor = id_monitor;
    }

    public Date getTomado() {
        return tomado;
    }

    public void setTomado(Date tomado) {
        this.tomado = tomado;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public Date getTiempo_cocinado() {
        return tiempo_cocinado;
    }

    public void setTiempo_cocinado(Date tiempo_cocinado) {
        this.tiempo_cocinado = tiempo_cocinado;
    }

    public Date getTiempo_entregado() {
        return tiempo_entregado;
    }

    public void setTiempo_entregado(Date tiempo_entregado) {
        this.tiempo_entregado = tiempo_entregado;
    }

    public String getId_ordertype() {
        return id_ordertype;
    }

    public void setId_ordertype(String id_ordertype) {
        this.id_ordertype = id_ordertype;
    }

    public String getCliente_temporal() {
        return cliente_temporal;
    }

    public void setCliente_temporal(String cliente_temporal) {
        this.cliente_temporal = cliente_temporal;
    }

    public String getTipoorden() {
        return tipoorden;
    }

    public void setTipoorden(String tipoorden) {
        this.tipoorden = tipoorden;
    }

    public ArrayList<evideos_deta> getEvideosDeta() {
        return evideosDeta;
    }

    /**
     * The caller's list object is kept, not copied, so lines added or removed through either
     * reference are seen by both.
     */
    public void setEvideosDeta(ArrayList<evideos_deta> evideosDeta) {
        this.evideosDeta = evideosDeta;
    }
}
