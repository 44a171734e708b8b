/*
 * Holds one report row with four long counters (horas, extras, disponibles, break), an employee's
 * id, name and salary, a record id and a date string. It has no logic: the setters store values as
 * given, and no method derives any field from another.
 */
package clases;

public class Weekreporte {

    /**
     * The four long counters start at 0 and are set independently; nothing keeps any sum or
     * relation between them.
     */
    private long min_horas = 0;
    private long min_extras = 0;
    private long min_disponibles = 0;
    private long min_break = 0;
    /**
     * name, employee and fecha start as null; fecha is kept as a string, so its format is whatever
     * the caller stores.
     */
    private String name;
    private int id = 0;
    private String employee;
    private String fecha;
    /**
     * idemployee and salario have no initializer, so Java gives them 0 and 0.0 until they are set.
     */
    private int idemployee;
    private double salario;

    public long getMin_break() {
        return min_break;
    }

    public void setMin_break(long min_break) {
        this.min_break = min_break;
    }

    public int getIdemployee() {
        return idemployee;
    }

    public void setIdemployee(int idemployee) {
        this.idemployee = idemployee;
    }

    public double getSalario() {
        return salario;
    }

    public void setSalario(double salario) {
        this.salario = salario;
    }

    public long getMin_horas() {
        return min_horas;
    }

    public void setMin_horas(long min_horas) {
        this.min_horas = min_horas;
    }

    public long getMin_extras() {
        return min_extras;
    }

    public void setMin_extras(long min_extras) {
        this.min_extras = min_extras;
    }

    public long getMin_disponibles() {
        return min_disponibles;
    }

    public void setMin_disponibles(long min_disponibles) {
        this.min_disponibles = min_disponibles;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

}
