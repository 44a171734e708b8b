package clases;

/**
 * Result of the tax calculation for a price: the net amount and the ten tax amounts.
 */
public class repuestaImpuestos {
    private double neto;
    /**
     * All ten slots default to 0.0. A slot the calculation never sets stays zero.
     */
    private double tax1, tax2, tax3, tax4, tax5, tax6, tax7, tax8, tax9, tax10;

    /**
     * For an item flagged negative (a refund or deduction): the net and every tax become negative,
     * whatever their sign was.
     */
    public void hacernegativos() {
        // -Math.abs keeps a second call harmless: 5.0 and -5.0 both become -5.0. A zero becomes
        // -0.0, which equals 0.0 but formats as "-0.0".
        neto = -Math.abs(neto);
        tax1 = -Math.abs(tax1);
        tax2 = -Math.abs(tax2);
        tax3 = -Math.abs(tax3);
        tax4 = -Math.abs(tax4);
        tax5 = -Math.abs(tax5);
        tax6 = -Math.abs(tax6);
        tax7 = -Math.abs(tax7);
        tax8 = -Math.abs(tax8);
        tax9 = -Math.abs(tax9);
        tax10 = -Math.abs(tax10);
    }

    public double getNeto() { return neto; }
    public void setNeto(double neto) { this.neto = neto; }
    public double getTax1() { return tax1; }
    public void setTax1(double tax1) { this.tax1 = tax1; }
    public double getTax2() { return tax2; }
    public void setTax2(double tax2) { this.tax2 = tax2; }
    public double getTax3() { return tax3; }
    public void setTax3(double tax3) { this.tax3 = tax3; }
    public double getTax4() { return tax4; }
    public void setTax4(double tax4) { this.tax4 = tax4; }
    public double getTax5() { return tax5; }
    public void setTax5(double tax5) { this.tax5 = tax5; }
    public double getTax6() { return tax6; }
    public void setTax6(double tax6) { this.tax6 = tax6; }
    public double getTax7() { return tax7; }
    public void setTax7(double tax7) { this.tax7 = tax7; }
    public double getTax8() { return tax8; }
    public void setTax8(double tax8) { this.tax8 = tax8; }
    public double getTax9() { return tax9; }
    public void setTax9(double tax9) { this.tax9 = tax9; }
    public double getTax10() { return tax10; }
    public void setTax10(double tax10) { this.tax10 = tax10; }
}
