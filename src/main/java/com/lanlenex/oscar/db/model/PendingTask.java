/*
 * Describes one queued piece of work as a type string, a JSON payload and an ISO 8601 UTC creation
 * time. The message and notification factories fill type, payload and createdAt from the current
 * time and leave id at 0.
 */
package com.lanlenex.oscar.db.model;

import com.google.gson.Gson;
import com.lanlenex.oscar.util.DateUtils;

import java.util.Date;

public class PendingTask {

    /**
     * Values for the type field; the factories shown use TYPE_MESSAGE and TYPE_NOTIFICATION.
     */
    public static final String TYPE_MESSAGE      = "message";
    public static final String TYPE_PICTURE      = "picture";
    public static final String TYPE_REMINDER     = "reminder";
    public static final String TYPE_NOTIFICATION = "notification";

    /**
     * The factories leave this at 0; it changes only through setId.
     */
    private int    id;
    private String type;
    private String taskJson;
    private String createdAt;

    public static PendingTask createFromMessage(GroupChatMessage message) {
        PendingTask pendingTask = new PendingTask();
        pendingTask.setType(TYPE_MESSAGE);
        pendingTask.setCreatedAt(DateUtils.formatIso8601Utc(new Date()));
        // The whole GroupChatMessage is serialized with Gson into the payload.
        pendingTask.setTaskJson(new Gson().toJson(message));
        return pendingTask;
    }

    public static PendingTask createFromNotification(String message) {
        PendingTask pendingTask = new PendingTask();
        pendingTask.setType(TYPE_NOTIFICATION);
        pendingTask.setCreatedAt(DateUtils.formatIso8601Utc(new Date()));
        // The given string is stored as the payload unchanged, with no serialization step.
        pendingTask.setTaskJson(message);
        return pendingTask;
    }

    public static PendingTask createFromReminder() {
        return null;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getTaskJson() {
        return taskJson;
    }

    public String getType() {
        return type;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTaskJson(String taskJson) {
        this.taskJson = taskJson;
    }

    public void setType(String type) {
        this.type = type;
    }
}
