/*
 * Bundles a user id with a list of Bookmark entries. The list-only constructor leaves userId null
 * until setUserId is called.
 */
package com.lanlenex.oscar.model.remote;

import java.util.List;

public class BookmarkRequest {
    private String userId ;
    private List<Bookmark> bookmarks ;

    public BookmarkRequest() {
    }

    public BookmarkRequest(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }

    public String getUserId() {
        return userId;
    }

    public void setBookmarks(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints userId in quotes and the list through List.toString, which calls each Bookmark's
        // toString in order.
        return "BookmarkRequest{" +
                "userId='" + userId + '\'' +
                ", bookmarks=" + bookmarks +
                '}';
    }
}
