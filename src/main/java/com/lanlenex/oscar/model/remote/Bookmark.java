/*
 * Adds no fields to Shortcut. The two-argument constructor forwards title and url.
 */
package com.lanlenex.oscar.model.remote;

public class Bookmark extends Shortcut {
    public Bookmark() {
        // empty constructor
    }

    public Bookmark(String title, String url) {
        super(title, url);
    }


}
