/*
 * Describes how a reminder repeats: an end date, enabled and finished flags, the list of schedules
 * in ReminderRecurringData, and at most one modified occurrence. Gson writes the end date as
 * "expiration" and the occurrence as "addModifiedOccurrence". It is built either by Reminder from
 * its repetition JSON or by createFromTime from a list of times of day. Its equality covers every
 * field, down to the schedules.
 */
package com.lanlenex.oscar.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.medication.TimeOfDay;

public class ReminderRecurring {
    @SerializedName("expiration")
    private Date endDate;
    private boolean enabled;
    private boolean finished;
    private ReminderRecurringData data;

    @SerializedName("addModifiedOccurrence")
    private ReminderModifiedOccurrence modifiedOccurrence;

    /**
     * Creates one schedule per time, in list order, and marks the recurrence enabled even when the
     * list is empty; finished stays false and no modified occurrence is set. The list must not be
     * null, since the loop iterates it directly.
     */
    public static ReminderRecurring createFromTime(Date endDate, List<TimeOfDay> times) {
        final ReminderRecurring recurring = new ReminderRecurring();

        recurring.setEndDate(endDate);
        recurring.setEnabled(true);

        final ArrayList<ReminderSchedule> schedules = new ArrayList<>();

        for (TimeOfDay time : times) {
            schedules.add(ReminderSchedule.createFromTime(time));
        }

        recurring.setData(new ReminderRecurringData(schedules));

        return recurring;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReminderRecurring that = (ReminderRecurring) o;

        // A null end date, data or occurrence equals only null. Nested objects use their own
        // equals, so two recurrences match only when their schedule lists match element by
        // element.
        if (enabled != that.enabled) return false;
        if (finished != that.finished) return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        return modifiedOccurrence != null ? modifiedOccurrence.equals(that.modifiedOccurrence) : that.modifiedOccurrence == null;
    }

    public ReminderRecurringData getData() {
        return data;
    }

    public Date getEndDate() {
        return endDate;
    }

    public ReminderModifiedOccurrence getModifiedOccurrence() {
        return modifiedOccurrence;
    }

    @Override
    public int hashCode() {
        int result = (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (finished ? 1 : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (modifiedOccurrence != null ? modifiedOccurrence.hashCode() : 0);
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setData(ReminderRecurringData data) {
        this.data = data;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setModifiedOccurrence(ReminderModifiedOccurrence modifiedOccurrence) {
        this.modifiedOccurrence = modifiedOccurrence;
    }

    @Override
    public String toString() {
        return "ReminderRecurring{" +
                "endDate=" + endDate +
                ", enabled=" + enabled +
                ", finished=" + finished +
                ", data=" + data +
                ", modifiedOccurrence=" + modifiedOccurrence +
                '}';
    }
}
