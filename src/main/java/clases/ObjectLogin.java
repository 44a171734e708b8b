package clases;

import dratenix.EncaPerfil;
import dratenix.TipoOrden;
import dratenix.Usuarios;

/**
 * Result of a login: the user, the job code chosen for the session, the order type and the screen
 * to open. An idscreen longer than a screen id carries the key of the message that explains why
 * the login was refused; empty means the login went through.
 */
public class ObjectLogin {
    private Usuarios user;
    private EncaPerfil jobCode;
    private TipoOrden ordertype;
    /**
     * Starts empty rather than null, so length checks on it need no null guard, and a result
     * nobody set reads as an accepted login.
     */
    private String idscreen = "";

    public Usuarios getUser() { return user; }
    public void setUser(Usuarios user) { this.user = user; }
    public EncaPerfil getJobCode() { return jobCode; }
    public void setJobCode(EncaPerfil jobCode) { this.jobCode = jobCode; }
    public TipoOrden getOrdertype() { return ordertype; }
    public void setOrdertype(TipoOrden ordertype) { this.ordertype = ordertype; }
    public String getIdscreen() { return idscreen; }
    public void setIdscreen(String idscreen) { this.idscreen = idscreen; }
}
