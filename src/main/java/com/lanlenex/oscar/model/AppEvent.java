package com.lanlenex.oscar.model;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.util.DateUtils;

import java.util.Date;

/**
 * Analytics event. The start time is kept as a string formatted by DateUtils.
 */
public class AppEvent {
    /**
     * The three factory methods below set type to one of these values; the public constructor
     * stores whatever string it is given.
     */
    public static final String EVENT_TYPE_SCREEN = "screen";
    public static final String EVENT_TYPE_ACTION = "action";
    public static final String EVENT_TYPE_SESSION = "session";

    @EventType
    private String type;
    private String name;
    /**
     * Because the value is stored as text, setStartedAt stores its argument without reformatting
     * it.
     */
    private String startedAt;
    /**
     * Gson writes this field under the JSON key "duration".
     */
    @SerializedName("duration")
    private long durationSec;
    /**
     * The constructor does not set this field, so it stays null until setData is called.
     */
    private String data;
    private String appID;

    public AppEvent(String type, String name, Date startedAt, long durationSec, String appID) {
        this.type = type;
        this.name = name;
        this.startedAt = DateUtils.formatIso8601Utc(startedAt);
        // The argument is divided by 1000 with integer division, so 2500 becomes 2 and 999 becomes
        // 0; setDurationSec stores its value without dividing.
        this.durationSec = durationSec / 1000;
        this.appID = appID;
    }

    public static AppEvent createActionEvent(String name, Date startedAt, String appID) {
        // Action events always carry a duration of 0.
        return new AppEvent(EVENT_TYPE_ACTION, name, startedAt, 0, appID);
    }

    public static AppEvent createScreenEvent(String name, Date startedAt, long durationSec, String appID) {
        return new AppEvent(EVENT_TYPE_SCREEN, name, startedAt, durationSec, appID);
    }

    public static AppEvent createSessionEvent(Date startedAt, long durationSec) {
        // Session events have the fixed name "AppSession" and a null appID.
        return new AppEvent(EVENT_TYPE_SESSION, "AppSession", startedAt, durationSec, null);
    }

    public String getAppID() {
        return appID;
    }

    public String getData() {
        return data;
    }

    public long getDurationSec() {
        return durationSec;
    }

    public String getName() {
        return name;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public String getType() {
        return type;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDurationSec(long durationSec) {
        this.durationSec = durationSec;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AppEvent{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", startedAt=" + startedAt +
                ", duration=" + durationSec +
                ", data='" + data + '\'' +
                ", appID='" + appID + '\'' +
                '}';
    }

    public @interface EventType {

    }
}
