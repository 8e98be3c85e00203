/*
 * Wraps the list of schedules that make up a recurrence, with equality and hashing delegated to
 * that list.
 */
package com.lanlenex.oscar.model;

import java.util.List;

public class ReminderRecurringData {
    private List<ReminderSchedule> schedules;

    public ReminderRecurringData() {
        super();
    }

    public ReminderRecurringData(List<ReminderSchedule> schedules) {
        super();
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through getSchedules.
        this.schedules = schedules;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReminderRecurringData that = (ReminderRecurringData) o;

        // List equality depends on order, so the same schedules in a different order do not match;
        // a null list equals only another null list.
        return schedules != null ? schedules.equals(that.schedules) : that.schedules == null;
    }

    public List<ReminderSchedule> getSchedules() {
        return schedules;
    }

    @Override
    public int hashCode() {
        return schedules != null ? schedules.hashCode() : 0;
    }

    public void setSchedules(List<ReminderSchedule> schedules) {
        this.schedules = schedules;
    }

    @Override
    public String toString() {
        return "ReminderRecurringData{" +
                "schedules=" + schedules +
                '}';
    }

}
