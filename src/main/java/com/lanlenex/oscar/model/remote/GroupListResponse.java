/*
 * One page of group chats plus a cursor string, stored and returned as given with no checks or
 * defaults.
 */
package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.db.model.GroupChat;

import java.util.List;

public class GroupListResponse {

    private List<GroupChat> groups;
    private String cursor;

    public String getCursor() {
        return cursor;
    }

    public List<GroupChat> getGroups() {
        return groups;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setGroups(List<GroupChat> groups) {
        this.groups = groups;
    }
}
