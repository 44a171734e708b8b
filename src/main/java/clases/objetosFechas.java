package clases;

/**
 * Parts of a date as text (year, month, day and day of the week), as the database returns them
 * for the Z report.
 */
public class objetosFechas {
    /**
     * All parts are text, so sort or compare them as numbers only after parsing: as text, "10"
     * sorts before "9".
     */
    private String ano;
    private String mes;
    private String dia;
    private String diasemana;

    public String getAno() { return ano; }
    public void setAno(String ano) { this.ano = ano; }
    public String getMes() { return mes; }
    public void setMes(String mes) { this.mes = mes; }
    public String getDia() { return dia; }
    public void setDia(String dia) { this.dia = dia; }
    public String getDiasemana() { return diasemana; }
    public void setDiasemana(String diasemana) { this.diasemana = diasemana; }
}
