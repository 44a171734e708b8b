/*
 * Each time value is held twice: as preformatted text for the table and as a long minute count.
 * The class never derives one from the other, so a caller that fills a record must set both forms
 * itself.
 */
package clases;

/**
 * One clock-in record of the time-clock report: employee, day, clock in and out, hours worked and
 * break as display text, with the worked and break minutes as numbers.
 */
public class rep_marcaciones {
    /**
     * A plain int that is 0 until setId runs.
     */
    private int id;
    private String employee;
    private String date;
    private String clockin;
    private String clockout;
    private String hoursworked;
    private String minsbreak;
    /**
     * The minute counts are numbers so they can be summed, unlike the text fields beside them.
     * Both start at 0, so a record whose counts were never set adds nothing to a total.
     */
    private long min_trabajados;
    private long min_break;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getEmployee() { return employee; }
    public void setEmployee(String employee) { this.employee = employee; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getClockin() { return clockin; }
    public void setClockin(String clockin) { this.clockin = clockin; }
    public String getClockout() { return clockout; }
    public void setClockout(String clockout) { this.clockout = clockout; }
    public String getHoursworked() { return hoursworked; }
    public void setHoursworked(String hoursworked) { this.hoursworked = hoursworked; }
    public String getMinsbreak() { return minsbreak; }
    public void setMinsbreak(String minsbreak) { this.minsbreak = minsbreak; }
    public long getMin_trabajados() { return min_trabajados; }
    public void setMin_trabajados(long min_trabajados) { this.min_trabajados = min_trabajados; }
    public long getMin_break() { return min_break; }
    public void setMin_break(long min_break) { this.min_break = min_break; }
}
