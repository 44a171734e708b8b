/*
 * Holds a string id and two Integer values, click_marcados and Exit_after, which start as empty
 * and zero; the setters store whatever they get, including null.
 */
package clases;

public class ScreenAnterior {
    String id = "";
    Integer click_marcados = 0;
    Integer Exit_after = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getClick_marcados() {
        return click_marcados;
    }

    public void setClick_marcados(Integer click_marcados) {
        this.click_marcados = click_marcados;
    }

    public Integer getExit_after() {
        return Exit_after;
    }

    public void setExit_after(Integer Exit_after) {
        this.Exit_after = Exit_after;
    }
}
