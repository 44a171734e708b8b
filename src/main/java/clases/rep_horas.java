/*
 * Row record of seven string fields, each starting empty rather than null, with plain getters and
 * setters.
 */
package clases;

public class rep_horas {
    private String nombre="";
    /**
     * Amounts and hour counts are kept as preformatted text. Nothing here derives totalhoras,
     * totalovertime or total from the other fields, so whoever fills the row must compute and
     * format them consistently. Any arithmetic needs parsing first. The setters store whatever
     * string they are given, including null.
     */
    private String salario="";
    private String horas="";
    private String horasextras="";
    private String totalhoras="";
    private String totalovertime="";
    private String total="";

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getSalario() {
        return salario;
    }

    public void setSalario(String salario) {
        this.salario = salario;
    }

    public String getHoras() {
        return horas;
    }

    public void setHoras(String horas) {
        this.horas = horas;
    }

    public String getHorasextras() {
        return horasextras;
    }

    public void setHorasextras(String horasextras) {
        this.horasextras = horasextras;
    }

    public String getTotalhoras() {
        return totalhoras;
    }

    public void setTotalhoras(String totalhoras) {
        this.totalhoras = totalhoras;
    }

    public String getTotalovertime() {
        return totalovertime;
    }

    public void setTotalovertime(String totalovertime) {
        this.totalovertime = totalovertime;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
