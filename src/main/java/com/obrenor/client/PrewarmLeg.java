package com.obrenor.client;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;

/**
 * Media started before its call exists: kept under a local prewarm conversation id until the
 * server gives its rtc id, and later the member and conversation of the call it joins.
 */
public class PrewarmLeg {
    private final String prewarmConversationId;
    private final ICoreAPIActionListener<PrewarmLeg> listener;
    private String connectionRtcId;
    private String conversationId;
    private String memberId;

    public PrewarmLeg(String prewarmConversationId, ICoreAPIActionListener<PrewarmLeg> listener) {
        this.prewarmConversationId = prewarmConversationId;
        this.listener = listener;
    }

    public void onSuccessfullyConnected(String rtcId) {
        connectionRtcId = rtcId;
        if (listener != null) listener.onSuccess(this);
    }

    public void onErrorConnecting(CoreConversationApiError error) {
        if (listener != null) listener.onError(error);
    }

    public String getPrewarmConversationId() {
        return prewarmConversationId;
    }

    public String getConnectionRtcId() {
        return connectionRtcId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
