/*
 * Represents one notification read through Gson. It holds an ID, model type, event, link, creation
 * time, title and text, flags for seen and fullscreen display, and the related model's ID and
 * data. The StringDef annotations limit the model and event strings to the constants declared
 * here, but only Android lint checks this; nothing enforces it at runtime. NotificationsResponse
 * wraps an array of these.
 */
package com.lanlenex.oscar.model.remote;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Date;

public class NotificationRemote {

    /**
     * Possible model values; any other string can still arrive in JSON and is stored unchanged.
     */
    public static final String MODEL_CALL = "call";
    public static final String MODEL_CHAT = "chat";
    public static final String MODEL_FRIEND_REQUEST = "friendRequest";
    public static final String MODEL_PICTURE = "picture";
    public static final String MODEL_TASK = "task";
    public static final String MODEL_ADMIN_REQUEST = "adminRequest";

    /**
     * Possible event values, checked only by lint through NotificationEvent.
     */
    public static final String EVENT_CREATED = "created";
    public static final String EVENT_ACCEPTED = "accepted";

    /**
     * Elements have no fixed type here. With Gson each becomes whatever the JSON value maps to,
     * such as a string, number, list or map.
     */
    private Object[] clientData;
    private Date createdAt;
    private String event; //The event's – created/accepted

    private String link;
    private String model; // notification model, one of the NotificationModel values

    /**
     * Maps the JSON key id to notificationID.
     */
    @SerializedName("id") private String notificationID;

    /**
     * The annotation lets lint check uses of the result against EVENT_CREATED and EVENT_ACCEPTED;
     * the stored value itself is not validated.
     */
    @NotificationEvent
    public String getEvent() {
        return event;
    }

    public String getLink() {
        return link;
    }

    public Object[] getClientData() {
        return clientData;
    }

    public void setClientData(Object[] clientData) {
        this.clientData = clientData;
    }

    public String getNotificationID() {
        return notificationID;
    }

    @NotificationModel public String getModel() {
        return model;
    }

    /**
     * Returns the nested users, group ID and title, or null when the notification carries none.
     */
    public NotificationModelData getModelData() {
        return modelData;
    }

    public String getModelId() {
        return modelId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    /**
     * These fields are declared after the getters but are mapped like the ones above, since
     * declaration order has no effect on JSON mapping.
     */
    private NotificationModelData modelData;
    private String modelId;
    private boolean seen;
    private String title;
    private String text;
    private boolean showInFullscreen;


    public Date getCreatedAt() {
        return createdAt;
    }

    public boolean isSeen() {
        return seen;
    }

    public boolean isShowInFullscreen() {
        return showInFullscreen;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelData(NotificationModelData modelData) {
        this.modelData = modelData;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setNotificationID(String notificationID) {
        this.notificationID = notificationID;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setShowInFullscreen(boolean showInFullscreen) {
        this.showInFullscreen = showInFullscreen;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints every field, expanding clientData through Arrays.toString and modelData through its
     * own toString.
     */
    @Override public String toString() {
        return "NotificationRemote{" +
               "notificationID='" +
               notificationID +
               '\'' +
               ", clientData=" +
               Arrays.toString(clientData) +
               ", createdAt=" +
               createdAt +
               ", event='" +
               event +
               '\'' +
               ", link='" +
               link +
               '\'' +
               ", model='" +
               model +
               '\'' +
               ", modelData=" +
               modelData +
               ", modelId='" +
               modelId +
               '\'' +
               ", seen=" +
               seen +
               ", title='" +
               title +
               '\'' +
               ", text='" +
               text +
               '\'' +
               ", showInFullscreen=" +
               showInFullscreen +
               '}';
    }

    /**
     * SOURCE retention keeps these annotations out of the compiled class, so they guide only lint
     * and the IDE.
     */
    @Retention (RetentionPolicy.SOURCE)
    @StringDef ({ MODEL_CALL, MODEL_CHAT, MODEL_FRIEND_REQUEST, MODEL_PICTURE, MODEL_TASK, MODEL_ADMIN_REQUEST })
    public @interface NotificationModel {
    }

    @Retention (RetentionPolicy.SOURCE)
    @StringDef ({ EVENT_ACCEPTED, EVENT_CREATED })
    public @interface NotificationEvent { }
}
