/*
 * Groups a filename, a receiver and a description. They are given together through the
 * three-argument constructor or one at a time through setters.
 */
package com.lanlenex.oscar.model.remote;

public class PictureRequest {
    /**
     * Leaves all three fields null, for use by deserializers or by code that fills the fields
     * through setters.
     */
    public PictureRequest() {

    }
    /**
     * Arguments go in the order filename, receiver, description. All three are strings, so
     * swapping them still compiles without error.
     */
    public PictureRequest(String filename, String receiver, String description) {
        this.filename = filename;
        this.receiver = receiver;
        this.description = description;
    }

    private String filename;
    private String receiver;
    private String description;

    public String getDescription() {
        return description;
    }

    public String getFilename() {
        return filename;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    /**
     * Quotes each string field, so a null filename prints as filename='null'.
     */
    @Override public String toString() {
        return "PictureRequest{" +
               "filename='" +
               filename +
               '\'' +
               ", receiver='" +
               receiver +
               '\'' +
               ", description='" +
               description +
               '\'' +
               '}';
    }
}
