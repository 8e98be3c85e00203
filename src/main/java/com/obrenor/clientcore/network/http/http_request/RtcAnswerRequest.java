/*
 * Sends an SDP answer for an rtc leg of a conversation. send() wraps the stored SDP text in an
 * RtcAnswerInfo body and posts it, with the conversation and rtc ids and the header values,
 * returning the client reference at once; the outcome reaches the listener through the default
 * callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.RtcAnswerInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * HTTP request to send SDP answer to server
 *
 */
public class RtcAnswerRequest extends HttpRequest<Void> {

    private final String conversationId;
    private final String rtcId;
    /**
     * The SDP text that becomes the answer body.
     */
    private final String offer;

    private static final String TAG = RtcAnswerRequest.class.getName();

    public RtcAnswerRequest(String conversationId, String rtcId, String offer, ICoreAPIActionListener<Void> listener) {
        super(listener);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.offer = offer;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, "RtcAnswerRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);
        // Only the SDP goes in the body; both ids travel as separate call arguments.
        RtcAnswerInfo rtcAnswerInfo = new RtcAnswerInfo(offer);
        service.RTCAnswer(headerData.getAuthToken(),headerData.getSessionId(), headerData.getUserAgent(), conversationId, rtcId, rtcAnswerInfo).enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
