/*
 * Holds a boxed Integer TipoPropina that starts at 1 and a boxed Double valor that starts at 0.0.
 * The setters accept null, which later unboxing would turn into a NullPointerException.
 */
package clases;

public class propina {
    private Integer TipoPropina = 1;
    private Double valor = Double.valueOf(0);

    public Integer getTipoPropina() {
        return TipoPropina;
    }

    public void setTipoPropina(Integer TipoPropina) {
        this.TipoPropina = TipoPropina;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
