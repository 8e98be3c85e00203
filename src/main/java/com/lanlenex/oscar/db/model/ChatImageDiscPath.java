/*
 * Holds a mutable pair of strings, a chat item ID and an image disc path, with getters, setters
 * and a toString that quotes both values. It defines no equals or hashCode, so instances compare
 * by identity.
 */
package com.lanlenex.oscar.db.model;

public class ChatImageDiscPath {

    private String chatItemID;

    private String imageDiscPath;

    public ChatImageDiscPath(String chatItemID, String imageDiscPath) {
        this.chatItemID = chatItemID;
        this.imageDiscPath = imageDiscPath;
    }

    public String getChatItemID() {
        return chatItemID;
    }

    public String getImageDiscPath() {
        return imageDiscPath;
    }

    public void setChatItemID(String chatItemID) {
        this.chatItemID = chatItemID;
    }

    public void setImageDiscPath(String imageDiscPath) {
        this.imageDiscPath = imageDiscPath;
    }

    @Override
    public String toString() {
        return "ChatImageDiscPath{" +
                "chatItemID='" + chatItemID + '\'' +
                ", imageDiscPath='" + imageDiscPath + '\'' +
                '}';
    }
}
