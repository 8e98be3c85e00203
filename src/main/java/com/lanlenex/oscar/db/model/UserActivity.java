/*
 * Holds one activity record that Gson builds from JSON: the record id comes from "_id" or "id",
 * the owning user from "user", and a free-form detail object is kept as a raw JsonObject. Unlike
 * User, equals and hashCode cover all six fields, so two records with the same id but a different
 * timestamp or detail are not equal.
 */
package com.lanlenex.oscar.db.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class UserActivity {

    /**
     * When reading, Gson accepts this value under either "_id" or "id"; when writing, it always
     * uses "_id".
     */
    @SerializedName(value = "_id", alternate = {"id"})
    private String activityID;

    @SerializedName("user")
    private String userID;

    /**
     * Kept untyped, so its shape is whatever the JSON carried; equals and hashCode compare it by
     * content through JsonObject's own equality.
     */
    private JsonObject detail;

    @SerializedName("event")
    private int event;

    /**
     * Kept as the raw JSON string, so equality compares the text exactly, and two spellings of the
     * same instant are not equal.
     */
    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("level")
    private int level;

    public UserActivity() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserActivity that = (UserActivity) o;

        if (event != that.event) return false;
        if (level != that.level) return false;
        if (activityID != null ? !activityID.equals(that.activityID) : that.activityID != null)
            return false;
        if (userID != null ? !userID.equals(that.userID) : that.userID != null) return false;
        if (detail != null ? !detail.equals(that.detail) : that.detail != null) return false;
        return timestamp != null ? timestamp.equals(that.timestamp) : that.timestamp == null;

    }

    public String getActivityID() {
        return activityID;
    }

    public JsonObject getDetail() {
        return detail;
    }

    public int getEvent() {
        return event;
    }

    public int getLevel() {
        return level;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields that equals checks, each through the usual multiply-by-31 step,
        // with 0 for a null field; equal records therefore always hash alike.
        int result = activityID != null ? activityID.hashCode() : 0;
        result = 31 * result + (userID != null ? userID.hashCode() : 0);
        result = 31 * result + (detail != null ? detail.hashCode() : 0);
        result = 31 * result + event;
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + level;
        return result;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setDetail(JsonObject detail) {
        this.detail = detail;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        // detail is printed as its JSON text inside single quotes.
        return "UserActivity{" +
                "activityID='" + activityID + '\'' +
                ", userID='" + userID + '\'' +
                ", detail='" + detail + '\'' +
                ", event=" + event +
                ", timestamp='" + timestamp + '\'' +
                ", level=" + level +
                '}';
    }
}
