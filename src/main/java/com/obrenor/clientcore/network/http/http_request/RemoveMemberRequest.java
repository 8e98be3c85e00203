/*
 * Removes one member from a conversation. The constructor logs both ids and stores them; send()
 * builds the client service, queues the removal call with the header values and returns the client
 * reference at once, and success or error reaches the listener later through the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * HTTP request to remove Member from given conversation
 */
public class RemoveMemberRequest extends HttpRequest<Void> {

    private final String conversationId;
    private final String memberId;

    private static final String TAG = RemoveMemberRequest.class.getName();

    public RemoveMemberRequest(String conversationId, String memberId, ICoreAPIActionListener<Void> listener) {
        super(listener);
        // Logged before the fields are set, so the log shows the ids exactly as passed, null
        // included.
        Log.d(TAG, "RemoveMemberRequest:RemoveMemberRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, "RemoveMemberRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

        String authToken = headerData.getAuthToken();
        String sessionId = headerData.getSessionId();
        String userAgent = headerData.getUserAgent();
        // Conversation id comes before member id; both are strings, so swapping them would still
        // compile.
        Call<Void> deleteMemberCall = service.removeMemberFromConversation(authToken, sessionId, userAgent, conversationId, memberId);
        deleteMemberCall.enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
