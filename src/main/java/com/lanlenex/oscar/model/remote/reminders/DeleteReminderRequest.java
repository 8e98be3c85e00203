package com.lanlenex.oscar.model.remote.reminders;

/** Deletes a reminder of a user. */
public class DeleteReminderRequest {
    private String userId;

    public DeleteReminderRequest() {
    }

    public DeleteReminderRequest(String userId) {
        this.userId = userId;
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
