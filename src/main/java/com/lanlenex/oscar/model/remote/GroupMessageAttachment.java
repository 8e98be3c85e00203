package com.lanlenex.oscar.model.remote;

/** An attachment of a group chat message: its type (e.g. "picture") and where it is stored. */
public class GroupMessageAttachment {
    private String type;
    private String url;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
