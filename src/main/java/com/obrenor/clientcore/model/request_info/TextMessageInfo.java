/*
 * Wraps a text message for Gson: the sender under from, the message type under type, and a body
 * with the text under text. Getters expose each part, and toString prints them, with Body
 * supplying its own toString.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

public class TextMessageInfo extends RequestInfo {

    @SerializedName("from") private final String memberId;

    @SerializedName("type") private String messageType;

    @SerializedName("body") private TextMessageInfo.Body body;

    public TextMessageInfo(String memberId, String messageType, String text) {
        this.memberId = memberId;
        this.messageType = messageType;
        body = new Body(text);
    }

    public TextMessageInfo.Body getBody() {
        return body;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessageType() {
        return messageType;
    }

    @Override
    public String toString() {
        return "TextMessageInfo{" +
                "memberId='" + memberId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", body=" + body +
                '}';
    }

    /**
     * Sets only the sender, so type and body stay null.
     */
    public TextMessageInfo(String conversationId, String memberId) {
        this.memberId = memberId;
    }

    /**
     * A non-static inner class, so it is created from a TextMessageInfo instance, as the main
     * constructor does.
     */
    public class Body {
        @SerializedName("text") private final String textMessage;

        public Body(String text) {
            this.textMessage = text;
        }

        public String getTextMessage() {
            return textMessage;
        }

        @Override
        public String toString() {
            return "body{" +
                    "textMessage='" + textMessage + '\'' +
                    '}';
        }
    }
}
