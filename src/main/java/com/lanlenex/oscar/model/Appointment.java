/*
 * Plain data holder for one appointment with an id, description, assitant and user strings, a time
 * string and a duration. It also holds quality and satisfaction ratings and a note for each of the
 * two sides. There are no constructors or checks, so values are stored and returned exactly as
 * set.
 */
package com.lanlenex.oscar.model;

public class Appointment {
    private String id;
    private String description;
    private String assitant;
    private String user;
    /**
     * Kept as an unparsed string; nothing in this class checks its format.
     */
    private String time;
    /**
     * This class does not fix the unit of the duration.
     */
    private long duration;
    /**
     * The int ratings are 0 when never set, so 0 cannot be told apart from a missing rating, and
     * the setters accept any int without a range check.
     */
    private int ratingQualityAssistance;
    private int ratingQualityUser;
    private int ratingSatisfactionAssistance;
    private int ratingSatisfactionUser;

    /**
     * Both notes stay null until their setters are called.
     */
    private String noteAssistant;
    private String noteUser;

    public String getAssitant() {
        return assitant;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getNoteAssistant() {
        return noteAssistant;
    }

    public String getNoteUser() {
        return noteUser;
    }

    public int getRatingQualityAssistance() {
        return ratingQualityAssistance;
    }

    public int getRatingQualityUser() {
        return ratingQualityUser;
    }

    public int getRatingSatisfactionAssistance() {
        return ratingSatisfactionAssistance;
    }

    public int getRatingSatisfactionUser() {
        return ratingSatisfactionUser;
    }

    public String getTime() {
        return time;
    }

    public String getUser() {
        return user;
    }

    public void setAssitant(String assitant) {
        this.assitant = assitant;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoteAssistant(String noteAssistant) {
        this.noteAssistant = noteAssistant;
    }

    public void setNoteUser(String noteUser) {
        this.noteUser = noteUser;
    }

    public void setRatingQualityAssistance(int ratingQualityAssistance) {
        this.ratingQualityAssistance = ratingQualityAssistance;
    }

    public void setRatingQualityUser(int ratingQualityUser) {
        this.ratingQualityUser = ratingQualityUser;
    }

    public void setRatingSatisfactionAssistance(int ratingSatisfactionAssistance) {
        this.ratingSatisfactionAssistance = ratingSatisfactionAssistance;
    }

    public void setRatingSatisfactionUser(int ratingSatisfactionUser) {
        this.ratingSatisfactionUser = ratingSatisfactionUser;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
