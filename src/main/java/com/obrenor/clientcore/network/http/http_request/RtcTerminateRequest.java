/*
 * Requests termination of the rtc identified by rtcId in a conversation through one queued HTTP
 * call with no response body. Unlike the other requests in this package, it builds no body object.
 * Every identifier, including fromMemberId and a sessionId, is passed to terminateRTC as a
 * separate argument. The call is enqueued with the default callback, and the client reference
 * returns at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class RtcTerminateRequest extends HttpRequest<Void> {

    private final static String TAG = RtcTerminateRequest.class.getName();
    private final String conversationId;
    private final String rtcId;
    private final String fromMemberId;
    private final String sessionId;

    /**
     * The sessionId kept here is separate from the session id in headerData; send passes both, the
     * header one among the three header values and this one as the last argument.
     */
    public RtcTerminateRequest(String conversationId, String rtcId, String fromMemberId, String sessionId, ICoreAPIActionListener<Void> coreListener) {
        super(coreListener);
        Log.d(TAG, "RtcTerminateRequest:RtcTerminateRequest() with conversationId: " + conversationId + " rtcId: " + rtcId + " memberId: " + fromMemberId + " sessionId: " + sessionId);
        Log.d(TAG, "RtcTerminateRequest:RtcTerminateRequest() with conversationId: " + conversationId + " rtcId: " + rtcId);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.fromMemberId = fromMemberId;
        this.sessionId = sessionId;
    }

    @Override
    public String send(Retrofit retrofitClient, HeaderData headerData) {
        Log.d(TAG, "RtcTerminateRequest:send() retrofit: " + retrofitClient);
        NexmoClientHttpService serviceProvider = retrofitClient.create(NexmoClientHttpService.class);
        Call<Void> request = serviceProvider.terminateRTC(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(), conversationId, rtcId, fromMemberId, sessionId);
        request.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
