/*
 * Holds bookmark and history lists that Gson reads and writes under the keys bookmarks and
 * history. @Expose marks both fields for inclusion when Gson is set to require it.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Browser {

    @SerializedName("bookmarks")
    @Expose
    private List<Bookmark> bookmarks = null;
    /**
     * Starts null, so getHistory returns null when no list was set.
     */
    @SerializedName("history")
    @Expose
    private List<HistoryItem> history = null;

    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }

    public List<HistoryItem> getHistory() {
        return history;
    }

    public void setBookmarks(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public void setHistory(List<HistoryItem> history) {
        this.history = history;
    }
}
