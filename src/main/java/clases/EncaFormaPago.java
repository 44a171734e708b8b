package clases;

/**
 * Amount paid with one payment method (id_formaPago) on one sale (id_enca), for the monthly
 * closing workbook.
 */
public class EncaFormaPago {
    /**
     * Neither id nor valor is checked here, so zero or negative values are kept as they are set.
     */
    private int id_enca;
    private int id_formaPago;
    private double valor;

    /**
     * The ids stay at 0 and valor at 0.0 until the setters run.
     */
    public EncaFormaPago() {
    }

    public EncaFormaPago(int id_enca, int id_formaPago, double valor) {
        this.id_enca = id_enca;
        this.id_formaPago = id_formaPago;
        this.valor = valor;
    }

    public int getId_enca() { return id_enca; }
    public void setId_enca(int id_enca) { this.id_enca = id_enca; }
    public int getId_formaPago() { return id_formaPago; }
    public void setId_formaPago(int id_formaPago) { this.id_formaPago = id_formaPago; }
    public double getValor() { return valor; }
    public void setValor(double valor) { this.valor = valor; }
}
