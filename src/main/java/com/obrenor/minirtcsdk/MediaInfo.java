/*
 * Holds the conversation, media and member identifiers that MRTCMediaNative.enableMedia unpacks;
 * the constructor takes them in the order mediaId, conversationId, memberId, and after that they
 * are only read.
 */
package com.obrenor.minirtcsdk;

public class MediaInfo {

    private String conversationId;
    private String mediaId;
    private String memberId;

    public MediaInfo(String mediaId, String conversationId, String memberId) {
        this.conversationId = conversationId;
        this.mediaId = mediaId;
        this.memberId = memberId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMemberId() {
        return memberId;
    }

    @Override
    public String toString() {
        return "MediaInfo: mediaId=" + this.mediaId + " memberId=" + this.memberId + " conversationId=" + this.conversationId;
    }
}
