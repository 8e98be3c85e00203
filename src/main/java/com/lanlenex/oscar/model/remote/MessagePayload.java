/*
 * Pairs a message text with a list of GroupMessageAttachment objects. Both fields stay null until
 * set, and nothing here checks that either is present.
 */
package com.lanlenex.oscar.model.remote;

import java.util.List;

public class MessagePayload {

    private String message;
    private List<GroupMessageAttachment> attachments;

    public List<GroupMessageAttachment> getAttachments() {
        return attachments;
    }

    public String getMessage() {
        return message;
    }

    public void setAttachments(List<GroupMessageAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
