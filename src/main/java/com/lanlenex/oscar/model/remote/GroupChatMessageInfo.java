/*
 * Carries one message id with its delivered and seen flags for an acknowledgement payload. The
 * flags are boxed Booleans, so each stays null until a setter assigns it.
 */
package com.lanlenex.oscar.model.remote;

public class GroupChatMessageInfo {

    private String messageId;
    /**
     * createPayload always sets both flags, so only instances built elsewhere can leave them null.
     */
    private Boolean seen;
    private Boolean delivered;

    public Boolean getDelivered() {
        return delivered;
    }

    public String getMessageId() {
        return messageId;
    }

    public Boolean getSeen() {
        return seen;
    }

    public void setDelivered(Boolean delivered) {
        this.delivered = delivered;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSeen(Boolean seen) {
        this.seen = seen;
    }

    @Override
    public String toString() {
        return "GroupChatMessageInfo{" +
                "messageId='" + messageId + '\'' +
                ", seen=" + seen +
                ", delivered=" + delivered +
                '}';
    }
}
