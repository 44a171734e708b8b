/*
 * A plain data holder with seven identifying and descriptive strings plus ten numbered monitor
 * slots and ten numbered impresor slots, each with a getter and a setter. Every field starts as an
 * empty string and holds whatever the caller sets, with no parsing or validation, so id and fecha
 * stay as text.
 */
package clases;

public class Sincrodelivery {

    /**
     * idweb, id and idplu are three separate identifiers kept as strings, and nothing here links
     * them or checks them against each other.
     */
    private String idweb = "";
    private String id = "";
    private String idplu = "";
    private String nombre = "";
    private String receta = "";
    /**
     * fecha is stored as free text, so its format is whatever the caller supplies.
     */
    private String fecha = "";
    private String subcategoria = "";

    /**
     * The ten monitor slots are separate fields rather than an array, so code that walks them must
     * call getMonitor1 through getMonitor10 by name; slots that are never set stay as empty
     * strings.
     */
    private String monitor1 = "";
    private String monitor2 = "";
    private String monitor3 = "";
    private String monitor4 = "";
    private String monitor5 = "";
    private String monitor6 = "";
    private String monitor7 = "";
    private String monitor8 = "";
    private String monitor9 = "";
    private String monitor10 = "";

    /**
     * The impresor slots follow the same pattern as the monitor slots, numbered 1 to 10, each left
     * empty until its setter runs.
     */
    private String impresor1 = "";
    private String impresor2 = "";
    private String impresor3 = "";
    private String impresor4 = "";
    private String impresor5 = "";
    private String impresor6 = "";
    private String impresor7 = "";
    private String impresor8 = "";
    private String impresor9 = "";
    private String impresor10 = "";

    /**
     * getIdweb sits apart from setIdweb, which follows the impresor accessors further down.
     */
    public String getIdweb() {
        return idweb;
    }

    public String getImpresor1() {
        return impresor1;
    }

    /**
     * The setters store the reference as given, so passing null replaces the empty-string default,
     * and later getters then return null.
     */
    public void setImpresor1(String impresor1) {
        this.impresor1 = impresor1;
    }

    public String getImpresor2() {
        return impresor2;
    }

    public void setImpresor2(String impresor2) {
        this.impresor2 = impresor2;
    }

    public String getImpresor3() {
        return impresor3;
    }

    public void setImpresor3(String impresor3) {
        this.impresor3 = impresor3;
    }

    public String getImpresor4() {
        return impresor4;
    }

    public void setImpresor4(String impresor4) {
        this.impresor4 = impresor4;
    }

    public String getImpresor5() {
        return impresor5;
    }

    public void setImpresor5(String impresor5) {
        this.impresor5 = impresor5;
    }

    public String getImpresor6() {
        return impresor6;
    }

    public void setImpresor6(String impresor6) {
        this.impresor6 = impresor6;
    }

    public String getImpresor7() {
        return impresor7;
    }

    public void setImpresor7(String impresor7) {
        this.impresor7 = impresor7;
    }

    public String getImpresor8() {
        return impresor8;
    }

    public void setImpresor8(String impresor8) {
        this.impresor8 = impresor8;
    }

    public String getImpresor9() {
        return impresor9;
    }

    public void setImpresor9(String impresor9) {
        this.impresor9 = impresor9;
    }

    public String getImpresor10() {
        return impresor10;
    }

    public void setImpresor10(String impresor10) {
        this.impresor10 = impresor10;
    }

    public void setIdweb(String idweb) {
        this.idweb = idweb;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getReceta() {
        return receta;
    }

    public void setReceta(String receta) {
        this.receta = receta;
    }

    /**
     * getFecha returns the stored text unchanged, and any date conversion is up to the caller.
     */
    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getSubcategoria() {
        return subcategoria;
    }

    public void setSubcategoria(String subcategoria) {
        this.subcategoria = subcategoria;
    }

    /**
     * The monitor accessors pair one-to-one with the fields monitor1 to monitor10, so an eleventh
     * slot would need its own field and accessor pair.
     */
    public String getMonitor1() {
        return monitor1;
    }

    public void setMonitor1(String monitor1) {
        this.monitor1 = monitor1;
    }

    public String getMonitor2() {
        return monitor2;
    }

    public void setMonitor2(String monitor2) {
        this.monitor2 = monitor2;
    }

    public String getMonitor3() {
        return monitor3;
    }

    public void setMonitor3(String monitor3) {
        this.monitor3 = monitor3;
    }

    public String getMonitor4() {
        return monitor4;
    }

    public void setMonitor4(String monitor4) {
        this.monitor4 = monitor4;
    }

    public String getMonitor5() {
        return monitor5;
    }

    public void setMonitor5(String monitor5) {
        this.monitor5 = monitor5;
    }

    public String getMonitor6() {
        return monitor6;
    }

    public void setMonitor6(String monitor6) {
        this.monitor6 = monitor6;
    }

    public String getMonitor7() {
        return monitor7;
    }

    public void setMonitor7(String monitor7) {
        this.monitor7 = monitor7;
    }

    public String getMonitor8() {
        return monitor8;
    }

    public void setMonitor8(String monitor8) {
        this.monitor8 = monitor8;
    }

    public String getMonitor9() {
        return monitor9;
    }

    public void setMonitor9(String monitor9) {
        this.monitor9 = monitor9;
    }

    public String getMonitor10() {
        return monitor10;
    }

    public void setMonitor10(String monitor10) {
        this.monitor10 = monitor10;
    }

    /**
     * idplu's accessors come last, apart from those of the other identifiers.
     */
    public String getIdplu() {
        return idplu;
    }

    public void setIdplu(String idplu) {
        this.idplu = idplu;
    }
}
