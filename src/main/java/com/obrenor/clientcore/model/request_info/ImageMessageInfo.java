/*
 * Wraps an image message for Gson: the sender under from, the message type under type, and a body
 * whose representations key holds the given ImageRepresentation.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;

public class ImageMessageInfo extends RequestInfo {

    @SerializedName("from")
    private final String memberId;

    @SerializedName("type")
    private String messageType;

    @SerializedName("body")
    private Body Body;

    public ImageMessageInfo(String memberId, String messageType, ImageRepresentation imageRepresentation) {
        this.memberId = memberId;
        this.messageType = messageType;
        // On the left, Body is the field; in new Body(...), Body is the nested class. Java tells
        // them apart by context.
        Body = new Body(imageRepresentation);
    }

    public Body getBody() {
        return Body;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Sets only the sender, so type and body stay null.
     */
    public ImageMessageInfo(String memberId) {
        this.memberId = memberId;
    }

    public class Body {
        @SerializedName("representations")
        private final ImageRepresentation imageMessage;

        public Body(ImageRepresentation imageMessage) {

            this.imageMessage = imageMessage;
        }

        public ImageRepresentation getImageMessage() {
            return imageMessage;
        }
    }
}
