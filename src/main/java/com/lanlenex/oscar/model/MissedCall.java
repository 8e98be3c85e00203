/*
 * A missed call, holding the caller's first and last name, an id and an avatar URL. It has no
 * setters, so its values are fixed by the constructor. Note that the constructor takes first,
 * last, id and avatarUrl, which is not the order the fields are declared in.
 */
package com.lanlenex.oscar.model;

public class MissedCall {
    private String avatarUrl;
    private String first;
    private String id;
    private String last;

    public MissedCall(String first, String last, String id, String avatarUrl) {
        this.first = first;
        this.last = last;
        this.id = id;
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getFirst() {
        return first;
    }

    public String getId() {
        return id;
    }

    public String getLast() {
        return last;
    }

}
