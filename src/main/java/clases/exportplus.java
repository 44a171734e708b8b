/*
 * Flat product record with an int id, five text fields and thirteen price values, each exposed
 * through a plain getter and setter. It has no logic beyond storing values.
 */
package clases;

public class exportplus {
    /**
     * The fields have no access modifier, so any class in package clases can read or write them
     * directly, bypassing the setters. id defaults to 0.
     */
    int id;
    /**
     * The text fields start as empty strings, so a getter returns "" rather than null until a
     * setter passes null.
     */
    String codigo="";
    String codigo_barra="";
    String nombre="";
    String categegoria="";
    String Subcategoria="";
    /**
     * Prices are binary double values, so sums can pick up rounding error, for example 0.1 + 0.2
     * gives 0.30000000000000004. Every price starts at 0.
     */
    double precio1=0;
    double precio2=0;
    double precio3=0;
    /**
     * The ten nivelprecio levels are separate fields, not an array. Adding a level therefore means
     * adding a new field plus its own getter and setter pair.
     */
    double nivelprecio1=0;
    double nivelprecio2=0;
    double nivelprecio3=0;
    double nivelprecio4=0;
    double nivelprecio5=0;
    double nivelprecio6=0;
    double nivelprecio7=0;
    double nivelprecio8=0;
    double nivelprecio9=0;
    double nivelprecio10=0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo_barra() {
        return codigo_barra;
    }

    public void setCodigo_barra(String codigo_barra) {
        this.codigo_barra = codigo_barra;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCategegoria() {
        return categegoria;
    }

    public void setCategegoria(String categegoria) {
        this.categegoria = categegoria;
    }

    public String getSubcategoria() {
        return Subcategoria;
    }

    public void setSubcategoria(String subcategoria) {
        // The parameter subcategoria differs from the field Subcategoria only in letter case, so
        // this plain assignment targets the field without needing this.
        Subcategoria = subcategoria;
    }

    public double getPrecio1() {
        return precio1;
    }

    public void setPrecio1(double precio1) {
        this.precio1 = precio1;
    }

    public double getPrecio2() {
        return precio2;
    }

    public void setPrecio2(double precio2) {
        this.precio2 = precio2;
    }

    public double getPrecio3() {
        return precio3;
    }

    public void setPrecio3(double precio3) {
        this.precio3 = precio3;
    }

    public double getNivelprecio1() {
        return nivelprecio1;
    }

    public void setNivelprecio1(double nivelprecio1) {
        this.nivelprecio1 = nivelprecio1;
    }

    public double getNivelprecio2() {
        return nivelprecio2;
    }

    public void setNivelprecio2(double nivelprecio2) {
        this.nivelprecio2 = nivelprecio2;
    }

    public double getNivelprecio3() {
        return nivelprecio3;
    }

    public void setNivelprecio3(double nivelprecio3) {
        this.nivelprecio3 = nivelprecio3;
    }

    public double getNivelprecio4() {
        return nivelprecio4;
    }

    public void setNivelprecio4(double nivelprecio4) {
        this.nivelprecio4 = nivelprecio4;
    }

    public double getNivelprecio5() {
        return nivelprecio5;
    }

    public void setNivelprecio5(double nivelprecio5) {
        this.nivelprecio5 = nivelprecio5;
    }

    public double getNivelprecio6() {
        return nivelprecio6;
    }

    public void setNivelprecio6(double nivelprecio6) {
        this.nivelprecio6 = nivelprecio6;
    }

    public double getNivelprecio7() {
        return nivelprecio7;
    }

    public void setNivelprecio7(double nivelprecio7) {
        this.nivelprecio7 = nivelprecio7;
    }

    public double getNivelprecio8() {
        return nivelprecio8;
    }

    public void setNivelprecio8(double nivelprecio8) {
        this.nivelprecio8 = nivelprecio8;
    }

    public double getNivelprecio9() {
        return nivelprecio9;
    }

    public void setNivelprecio9(double nivelprecio9) {
        this.nivelprecio9 = nivelprecio9;
    }

    public double getNivelprecio10() {
        return nivelprecio10;
    }

    public void setNivelprecio10(double nivelprecio10) {
        this.nivelprecio10 = nivelprecio10;
    }
}
