/*
 * Records one changed occurrence of a recurring reminder: when it was originally due, when it was
 * moved to, and whether it is finished or deleted. Reminder fills it while building its
 * recurrence, and ReminderRecurring includes it in its own equality and hash.
 */
package com.lanlenex.oscar.model;

import java.util.Date;

public class ReminderModifiedOccurrence {

    private boolean finished;
    private Date modifiedDate;
    /**
     * The original occurrence time; Reminder sets it from originalDate, while modifiedDate takes
     * the reminder's current date.
     */
    private Date date;
    private boolean deleted;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReminderModifiedOccurrence that = (ReminderModifiedOccurrence) o;

        // Compares the two flags first and then both dates, treating two null dates as equal;
        // hashCode combines the same four values with the factor 31.
        if (finished != that.finished) return false;
        if (deleted != that.deleted) return false;
        if (modifiedDate != null ? !modifiedDate.equals(that.modifiedDate) : that.modifiedDate != null)
            return false;
        return date != null ? date.equals(that.date) : that.date == null;
    }

    public Date getDate() {
        return date;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    @Override
    public int hashCode() {
        int result = (finished ? 1 : 0);
        result = 31 * result + (modifiedDate != null ? modifiedDate.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (deleted ? 1 : 0);
        return result;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @Override
    public String toString() {
        return "ReminderModifiedOccurrence{" +
                "finished=" + finished +
                ", modifiedDate=" + modifiedDate +
                ", date=" + date +
                ", deleted=" + deleted +
                '}';
    }
}
