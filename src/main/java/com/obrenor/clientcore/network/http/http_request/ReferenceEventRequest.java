/*
 * Sends a reference event for one message event, marking it with a state on behalf of a member.
 * The constructor logs and stores the values; send() builds a ReferenceEventInfo body and posts it
 * to the conversation with the header values, returning the client reference at once while the
 * result reaches the listener through the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.enums.EMessageMarkers;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.request_info.ReferenceEventInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * HTTPS request to send message event reference
 *
 */
public class ReferenceEventRequest extends HttpRequest<Void> {

    private final String conversationId;
    /**
     * Kept as a primitive int, so there is no null case; it becomes its decimal string only when
     * the body is built.
     */
    private final int eventId;
    private final EMessageType type;
    private final String memberId;
    private final EMessageMarkers state;

    private static final String TAG = ReferenceEventRequest.class.getName();

    public ReferenceEventRequest(String conversationId, String memberId, int eventId, EMessageType type, EMessageMarkers state, ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "ReferenceEventRequest::ReferenceEventRequest()" +
                " with conversationId: " + conversationId +
                " memberId: " + memberId +
                " eventId: " + eventId +
                " type: " + type +
                "state: " + state
        );
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.eventId = eventId;
        this.type = type;
        this.state = state;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, "ReferenceEventRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

        String authToken = headerData.getAuthToken();
        String sessionId = headerData.getSessionId();
        String userAgent = headerData.getUserAgent();
        // The type string is the type's description directly followed by the state's value, with
        // no separator; type and state must be non-null here or this line throws before anything
        // is sent.
        ReferenceEventInfo requestInfo = new ReferenceEventInfo(type.getDescription() + state.getValue(), memberId, String.valueOf(eventId));
        // The conversation id travels as a separate argument after the header values, not inside
        // the body.
        Call<Void> referenceMessageEventCall = service.sendReferenceEvent(authToken, sessionId, userAgent, conversationId, requestInfo);
        referenceMessageEventCall.enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
