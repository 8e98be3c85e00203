/*
 * Builds the body of a group chat acknowledgement as a list of GroupChatMessageInfo entries, one
 * per message id, all carrying the same delivered and seen flags.
 */
package com.lanlenex.oscar.model.remote;

import java.util.ArrayList;
import java.util.List;

public class GroupChatAcknowledgePayload {

    private List<GroupChatMessageInfo> messages;

    /**
     * Builds one entry per id in list order. For ids "a" and "b" with delivered true and seen
     * false, both entries carry true and false. An empty list yields an empty messages list,
     * duplicate ids give duplicate entries, and a null list throws NullPointerException in the
     * loop.
     */
    public static GroupChatAcknowledgePayload createPayload(List<String> messageIds, boolean delivered, boolean seen) {
        GroupChatAcknowledgePayload payload = new GroupChatAcknowledgePayload();
        List<GroupChatMessageInfo> messageInfos = new ArrayList<>();
        for (String msgId : messageIds) {
            GroupChatMessageInfo info = new GroupChatMessageInfo();
            info.setDelivered(delivered);
            info.setSeen(seen);
            info.setMessageId(msgId);
            messageInfos.add(info);
        }
        payload.setMessages(messageInfos);
        return payload;
    }

    public List<GroupChatMessageInfo> getMessages() {
        return messages;
    }

    public void setMessages(List<GroupChatMessageInfo> messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        return "GroupChatAcknowledgePayload{" +
                "messages=" + messages +
                '}';
    }
}
