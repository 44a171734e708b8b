package clases;

import java.time.LocalDate;

/**
 * A pay period of the time-clock report (a week, or half a month), from startDate to endDate,
 * with the name shown for it and its number in the year.
 */
public class WeekGroup {
    private final LocalDate startDate;
    private final LocalDate endDate;
    private final String weekName;
    /**
     * Not final. It stays 0 when the three-argument constructor is used and can be set later with
     * setId.
     */
    private int id;

    /**
     * Neither date is checked for null, or for startDate coming before endDate.
     */
    public WeekGroup(LocalDate startDate, LocalDate endDate, String weekName) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.weekName = weekName;
    }

    public WeekGroup(LocalDate startDate, LocalDate endDate, String weekName, int id) {
        this(startDate, endDate, weekName);
        this.id = id;
    }

    public LocalDate getStartDate() { return startDate; }
    public LocalDate getEndDate() { return endDate; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
