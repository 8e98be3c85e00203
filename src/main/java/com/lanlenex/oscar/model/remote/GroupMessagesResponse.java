/*
 * A page of group chat messages with three cursor strings. cursor, nextCursor and prevCursor are
 * stored and returned as-is, and no code here links them to each other or to the messages list, so
 * the caller decides which one to send in a following request.
 */
package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.db.model.GroupChatMessage;

import java.util.List;

public class GroupMessagesResponse {

    private List<GroupChatMessage> messages;
    private String cursor;
    private String nextCursor;
    private String prevCursor;

    public String getCursor() {
        return cursor;
    }

    public List<GroupChatMessage> getMessages() {
        return messages;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public String getPrevCursor() {
        return prevCursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setMessages(List<GroupChatMessage> messages) {
        this.messages = messages;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setPrevCursor(String prevCursor) {
        this.prevCursor = prevCursor;
    }

}
