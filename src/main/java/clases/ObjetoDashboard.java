/*
 * A plain holder of four text fields, each with a getter and setter. No value is checked or
 * converted, so the text a caller stores is read back unchanged.
 */
package clases;

/**
 * A business date still missing from the dashboard tables (SQL.GETArrayListDatosActualizar).
 */
public class ObjetoDashboard {

    private String xano;
    private String xmes;
    private String xdia;
    /**
     * The day of the week is stored next to year, month and day, but nothing here derives it from
     * them or checks that they agree.
     */
    private String xdiaSemana;

    public String getXano() {
        return xano;
    }

    public void setXano(String xano) {
        this.xano = xano;
    }

    public String getXmes() {
        return xmes;
    }

    public void setXmes(String xmes) {
        this.xmes = xmes;
    }

    public String getXdia() {
        return xdia;
    }

    public void setXdia(String xdia) {
        this.xdia = xdia;
    }

    public String getXdiaSemana() {
        return xdiaSemana;
    }

    public void setXdiaSemana(String xdiaSemana) {
        this.xdiaSemana = xdiaSemana;
    }
}
