package model;

/**
 * One event read from the device calendar; the dates are formatted text.
 */
public class CalendarEvent {
    public String title;
    public String startDate;
    public String endDate;
    public String location;
    public String description;

    public CalendarEvent(String title, String startDate, String endDate, String location, String description) {
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
        this.location = location;
        this.description = description;
    }
}
