/*
 * Mutable record for one child line of evideos: six string fields, two int fields that start at 0,
 * and two boolean flags that start false, each with a plain getter and setter.
 */
package clases;

public class evideos_deta {
    private String id_enca_monitor;
    /**
     * cant and secuencia are held as text, so any arithmetic or numeric ordering needs parsing by
     * the caller. Compared as strings, "10" sorts before "9".
     */
    private String cant;
    private String descript;
    private String idmarcado;
    private String secuencia;
    private String id_plu;
    /**
     * tiempo and recallid default to 0, and mensaje and borrado to false. The setters impose no
     * range.
     */
    private int tiempo=0;
    private int recallid=0;
    private boolean mensaje=false;
    private boolean borrado=false;

    public boolean isMensaje() {
        return mensaje;
    }

    public void setMensaje(boolean mensaje) {
        this.mensaje = mensaje;
    }

    public boolean isBorrado() {
        return borrado;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }

    public int getRecallid() {
        return recallid;
    }

    public void setRecallid(int recallid) {
        this.recallid = recallid;
    }

    public int getTiempo() {
        return tiempo;
    }

    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }

    public String getId_enca_monitor() {
        return id_enca_monitor;
    }

    public void setId_enca_monitor(String id_enca_monitor) {
        this.id_enca_monitor = id_enca_monitor;
    }

    public String getCant() {
        return cant;
    }

    public void setCant(String cant) {
        this.cant = cant;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getIdmarcado() {
        return idmarcado;
    }

    public void setIdmarcado(String idmarcado) {
        this.idmarcado = idmarcado;
    }

    public String getSecuencia() {
        return secuencia;
    }

    public void setSecuencia(String secuencia) {
        this.secuencia = secuencia;
    }

    public String getId_plu() {
        return id_plu;
    }

    public void setId_plu(String id_plu) {
        this.id_plu = id_plu;
    }
}
