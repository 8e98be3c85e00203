/*
 * Mutable record of one sensor reading: a type string, an ID, a long created value, separate date
 * and time strings, a double value and an uploaded flag, all printed by toString. Four constants
 * give type names, but setType accepts any string and nothing checks it against them. No equals or
 * hashCode is defined, so instances compare by identity.
 */
package com.lanlenex.oscar.db.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SensorMeasurement {

    public static final String TYPE_AMBIENT_LIGHT = "ambient_light";

    public static final String TYPE_DISTANCE_COUNTER = "distance_counter";

    public static final String TYPE_SOUND = "sound";

    public static final String TYPE_STEP_COUNTER = "step_counter";

    /**
     * SOURCE retention means the compiler discards this annotation, so reflection never sees it at
     * runtime; its empty body lists no allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MeasurementType {}

    private String type;

    private String measurementID;

    /**
     * Set independently of date and time; nothing keeps these three consistent with one another.
     */
    private long created;

    private String date;

    private String time;

    /**
     * Defaults to 0.0 until setValue is called.
     */
    private double value;

    /**
     * A new instance starts with false, Java's default for boolean fields, and only setUploaded
     * changes it.
     */
    private boolean isUploaded;

    public long getCreated() {
        return created;
    }

    public String getDate() {
        return date;
    }

    public String getMeasurementID() {
        return measurementID;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMeasurementID(String measurementID) {
        this.measurementID = measurementID;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SensorMeasurement{" +
                "type='" + type + '\'' +
                ", measurementID='" + measurementID + '\'' +
                ", created=" + created +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", value=" + value +
                ", isUploaded=" + isUploaded +
                '}';
    }
}
