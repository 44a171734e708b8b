/*
 * Holds an item's categoria, oodigo, nombre and precio together with sales figures, as plain
 * mutable fields with a getter and setter for each and a toString for display. Each month from
 * enero to diciembre has the same trio of an int cantidad, a double precio_unit and a double
 * total, and a matching total_ trio sits beside them. No method computes or checks anything: each
 * setter stores its argument as given. Any relation between quantity, unit price and total, or
 * between the months and the total_ fields, must be kept by whoever fills the object.
 */
package clases;

/**
 * Every field except id has an initializer, so an untouched instance reads as empty strings and
 * zeros rather than null; a String setter given null still replaces that default with null.
 */
public class baseproductosexcel {
    /**
     * id has no initializer and so starts at 0, which cannot be told apart from an id really set
     * to 0.
     */
    private int id;
    /**
     * oodigo keeps this spelling in its field, getter and setter, so callers reach it only through
     * getOodigo and setOodigo.
     */
    private String categoria = "",oodigo = "",nombre = "";
    /**
     * precio is independent of every precio_unit field; setPrecio changes no month and no total_
     * value.
     */
    private double precio = 0.00;
    
    /**
     * The total_ fields are stored, not summed from the months: setting enero_cantidad to 3 and
     * febrero_cantidad to 2 leaves total_cantidad at 0 until setTotal_cantidad(5) is called.
     */
    private int total_cantidad = 0;
    private double total_precio_unit = 0.00,total_venta = 0.00;
    
    /**
     * Within a month the class never multiplies quantity by price, so enero_cantidad 4 with
     * enero_precio_unit 2.50 leaves enero_total at 0.00 unless setEnero_total(10.00) is also
     * called.
     */
    private int enero_cantidad = 0;
    private double enero_precio_unit = 0.00,enero_total = 0.00;
    private int febrero_cantidad = 0;
    private double febrero_precio_unit = 0.00,febrero_total = 0.00;
    private int marzo_cantidad = 0;
    private double marzo_precio_unit = 0.00,marzo_total = 0.00;
    private int abril_cantidad = 0;
    private double abril_precio_unit = 0.00,abril_total = 0.00;
    private int mayo_cantidad = 0;
    private double mayo_precio_unit = 0.00,mayo_total = 0.00;
    private int junio_cantidad = 0;
    private double junio_precio_unit = 0.00,junio_total = 0.00;
    private int julio_cantidad = 0;
    private double julio_precio_unit = 0.00,julio_total = 0.00;
    private int agosto_cantidad = 0;
    private double agosto_precio_unit = 0.00,agosto_total = 0.00;
    private int septiembre_cantidad = 0;
    private double septiembre_precio_unit = 0.00,septiembre_total = 0.00;
    private int octubre_cantidad = 0;
    private double octubre_precio_unit = 0.00,octubre_total = 0.00;
    private int noviembre_cantidad = 0;
    private double noviembre_precio_unit = 0.00,noviembre_total = 0.00;
    private int diciembre_cantidad = 0;
    private double diciembre_precio_unit = 0.00,diciembre_total = 0.00;
    
    public int getId() {
        return id;
    }

    /**
     * Any int is accepted, including negative values or one already held by another instance;
     * nothing here keeps ids unique.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getOodigo() {
        return oodigo;
    }

    public void setOodigo(String oodigo) {
        this.oodigo = oodigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public int getTotal_cantidad() {
        return total_cantidad;
    }

    /**
     * Quantities are int and top out at 2147483647; a caller that adds monthly counts as ints
     * wraps to a negative number past that, and this setter stores that value unchanged.
     */
    public void setTotal_cantidad(int total_cantidad) {
        this.total_cantidad = total_cantidad;
    }

    public double getTotal_precio_unit() {
        return total_precio_unit;
    }

    /**
     * total_precio_unit is a stored value like the others; nothing averages the twelve monthly
     * unit prices into it.
     */
    public void setTotal_precio_unit(double total_precio_unit) {
        this.total_precio_unit = total_precio_unit;
    }

    public double getTotal_venta() {
        return total_venta;
    }

    public void setTotal_venta(double total_venta) {
        this.total_venta = total_venta;
    }

    /**
     * The twelve month trios that follow share this exact get/set shape; they are separate fields
     * rather than an array, so code that walks every month must call each month's accessors by
     * name.
     */
    public int getEnero_cantidad() {
        return enero_cantidad;
    }

    public void setEnero_cantidad(int enero_cantidad) {
        this.enero_cantidad = enero_cantidad;
    }

    public double getEnero_precio_unit() {
        return enero_precio_unit;
    }

    public void setEnero_precio_unit(double enero_precio_unit) {
        this.enero_precio_unit = enero_precio_unit;
    }

    public double getEnero_total() {
        return enero_total;
    }

    public void setEnero_total(double enero_total) {
        this.enero_total = enero_total;
    }

    public int getFebrero_cantidad() {
        return febrero_cantidad;
    }

    public void setFebrero_cantidad(int febrero_cantidad) {
        this.febrero_cantidad = febrero_cantidad;
    }

    public double getFebrero_precio_unit() {
        return febrero_precio_unit;
    }

    public void setFebrero_precio_unit(double febrero_precio_unit) {
        this.febrero_precio_unit = febrero_precio_unit;
    }

    public double getFebrero_total() {
        return febrero_total;
    }

    public void setFebrero_total(double febrero_total) {
        this.febrero_total = febrero_total;
    }

    public int getMarzo_cantidad() {
        return marzo_cantidad;
    }

    public void setMarzo_cantidad(int marzo_cantidad) {
        this.marzo_cantidad = marzo_cantidad;
    }

    public double getMarzo_precio_unit() {
        return marzo_precio_unit;
    }

    public void setMarzo_precio_unit(double marzo_precio_unit) {
        this.marzo_precio_unit = marzo_precio_unit;
    }

    public double getMarzo_total() {
        return marzo_total;
    }

    public void setMarzo_total(double marzo_total) {
        this.marzo_total = marzo_total;
    }

    public int getAbril_cantidad() {
        return abril_cantidad;
    }

    public void setAbril_cantidad(int abril_cantidad) {
        this.abril_cantidad = abril_cantidad;
    }

    public double getAbril_precio_unit() {
        return abril_precio_unit;
    }

    public void setAbril_precio_unit(double abril_precio_unit) {
        this.abril_precio_unit = abril_precio_unit;
    }

    public double getAbril_total() {
        return abril_total;
    }

    public void setAbril_total(double abril_total) {
        this.abril_total = abril_total;
    }

    public int getMayo_cantidad() {
        return mayo_cantidad;
    }

    public void setMayo_cantidad(int mayo_cantidad) {
        this.mayo_cantidad = mayo_cantidad;
    }

    public double getMayo_precio_unit() {
        return mayo_precio_unit;
    }

    public void setMayo_precio_unit(double mayo_precio_unit) {
        this.mayo_precio_unit = mayo_precio_unit;
    }

    public double getMayo_total() {
        return mayo_total;
    }

    public void setMayo_total(double mayo_total) {
        this.mayo_total = mayo_total;
    }

    public int getJunio_cantidad() {
        return junio_cantidad;
    }

    public void setJunio_cantidad(int junio_cantidad) {
        this.junio_cantidad = junio_cantidad;
    }

    public double getJunio_precio_unit() {
        return junio_precio_unit;
    }

    public void setJunio_precio_unit(double junio_precio_unit) {
        this.junio_precio_unit = junio_precio_unit;
    }

    public double getJunio_total() {
        return junio_total;
    }

    public void setJunio_total(double junio_total) {
        this.junio_total = junio_total;
    }

    public int getJulio_cantidad() {
        return julio_cantidad;
    }

    public void setJulio_cantidad(int julio_cantidad) {
        this.julio_cantidad = julio_cantidad;
    }

    public double getJulio_precio_unit() {
        return julio_precio_unit;
    }

    public void setJulio_precio_unit(double julio_precio_unit) {
        this.julio_precio_unit = julio_precio_unit;
    }

    public double getJulio_total() {
        return julio_total;
    }

    public void setJulio_total(double julio_total) {
        this.julio_total = julio_total;
    }

    public int getAgosto_cantidad() {
        return agosto_cantidad;
    }

    public void setAgosto_cantidad(int agosto_cantidad) {
        this.agosto_cantidad = agosto_cantidad;
    }

    public double getAgosto_precio_unit() {
        return agosto_precio_unit;
    }

    public void setAgosto_precio_unit(double agosto_precio_unit) {
        this.agosto_precio_unit = agosto_precio_unit;
    }

    public double getAgosto_total() {
        return agosto_total;
    }

    public void setAgosto_total(double agosto_total) {
        this.agosto_total = agosto_total;
    }

    public int getSeptiembre_cantidad() {
        return septiembre_cantidad;
    }

    public void setSeptiembre_cantidad(int septiembre_cantidad) {
        this.septiembre_cantidad = septiembre_cantidad;
    }

    public double getSeptiembre_precio_unit() {
        return septiembre_precio_unit;
    }

    public void setSeptiembre_precio_unit(double septiembre_precio_unit) {
        this.septiembre_precio_unit = septiembre_precio_unit;
    }

    public double getSeptiembre_total() {
        return septiembre_total;
    }

    public void setSeptiembre_total(double septiembre_total) {
        this.septiembre_total = septiembre_total;
    }

    public int getOctubre_cantidad() {
        return octubre_cantidad;
    }

    public void setOctubre_cantidad(int octubre_cantidad) {
        this.octubre_cantidad = octubre_cantidad;
    }

    public double getOctubre_precio_unit() {
        return octubre_precio_unit;
    }

    public void setOctubre_precio_unit(double octubre_precio_unit) {
        this.octubre_precio_unit = octubre_precio_unit;
    }

    public double getOctubre_total() {
        return octubre_total;
    }

    public void setOctubre_total(double octubre_total) {
        this.octubre_total = octubre_total;
    }

    /**
     * The noviembre quantity and total are also the only month values that toString prints.
     */
    public int getNoviembre_cantidad() {
        return noviembre_cantidad;
    }

    public void setNoviembre_cantidad(int noviembre_cantidad) {
        this.noviembre_cantidad = noviembre_cantidad;
    }

    public double getNoviembre_precio_unit() {
        return noviembre_precio_unit;
    }

    public void setNoviembre_precio_unit(double noviembre_precio_unit) {
        this.noviembre_precio_unit = noviembre_precio_unit;
    }

    public double getNoviembre_total() {
        return noviembre_total;
    }

    public void setNoviembre_total(double noviembre_total) {
        this.noviembre_total = noviembre_total;
    }

    public int getDiciembre_cantidad() {
        return diciembre_cantidad;
    }

    public void setDiciembre_cantidad(int diciembre_cantidad) {
        this.diciembre_cantidad = diciembre_cantidad;
    }

    public double getDiciembre_precio_unit() {
        return diciembre_precio_unit;
    }

    public void setDiciembre_precio_unit(double diciembre_precio_unit) {
        this.diciembre_precio_unit = diciembre_precio_unit;
    }

    public double getDiciembre_total() {
        return diciembre_total;
    }

    /**
     * Like every month setter, this one stores a value that nothing recomputes from, so
     * getTotal_venta is unaffected by it.
     */
    public void setDiciembre_total(double diciembre_total) {
        this.diciembre_total = diciembre_total;
    }

    /**
     * Builds its text from id, nombre, precio and the noviembre quantity and total only, leaving
     * out the other months and the total_ fields. For example, id 7, nombre "Cafe", precio 1.5,
     * noviembre_cantidad 4 and noviembre_total 6.0 give "id 7  Cafe   precio:1.5    cantidad:4
     * total:6.0". A null nombre is printed as "null" by string concatenation.
     */
    @Override
    public String toString() {
        return "id "+id+"  "+nombre+"   precio:"+precio+"    cantidad:"+noviembre_cantidad+"   total:"+noviembre_total;
    }
    
    
    
    
}
