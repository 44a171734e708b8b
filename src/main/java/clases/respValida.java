/*
 * Result pair in which valida starts true and respuesta empty, so an untouched instance reports
 * success with no message.
 */
package clases;

public class respValida {
    boolean valida=true;
    String respuesta="";

    public boolean isValida() {
        return valida;
    }

    public void setValida(boolean valida) {
        this.valida = valida;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }
}
