package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import ui.shortcuts.ShortcutItem;

/** A site the browser lists (bookmark or history entry): its title and address. */
public class Shortcut implements ShortcutItem {
    private String title;
    @SerializedName("url")
    private String URL;

    public Shortcut() {
    }

    public Shortcut(String title, String url) {
        this.title = title;
        this.URL = url;
    }

    public String getTitle() { return title; }

    public String getURL() { return URL; }

    /** Any type but 2 (a title row) is shown as a shortcut row. */
    @Override
    public int getType() { return 1; }
}
