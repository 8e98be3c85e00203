package com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests;

import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.TypingEvent;

import org.json.JSONException;
import org.json.JSONObject;

/** Tells the conversation that a member started or stopped typing; nothing answers it. */
public class TypingIndicationRequest extends GeneralRequest {
    private final String conversationId;
    private final String memberId;
    private final ETypingState state;

    public TypingIndicationRequest(String conversationId, String memberId, ETypingState state) {
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.state = state;
    }

    @Override
    public JSONObject makeJson() throws JSONException {
        return new JSONObject().put("cid", conversationId).put("from", memberId)
                .put("type", getRequestName()).put("body", new JSONObject());
    }

    @Override
    public String getRequestName() {
        return TypingEvent.getTypeDescription(state);
    }
}
