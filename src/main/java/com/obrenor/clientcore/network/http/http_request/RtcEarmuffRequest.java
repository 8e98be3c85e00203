/*
 * Turns earmuff mode on or off for a member on an rtc leg of a conversation. The constructor logs
 * and keeps the ids and the state; send() packs member id, rtc id and state into an RtcEarmuffInfo
 * body, posts it to the conversation with the header values and returns the client reference at
 * once, while the outcome reaches the listener through the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.request_info.RtcEarmuffInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * HTTP request to enable or disable earmuff mode for a member
 *
 */
public class RtcEarmuffRequest extends HttpRequest<Void> {

    private final String conversationId;
    private final String rtcId;
    private final String memberId;
    /**
     * The wanted on or off state as an enum, stored as given and handed to the body at send time.
     */
    private final EEarmuffState earmuffState;

    private static final String TAG = RtcEarmuffRequest.class.getName();

    public RtcEarmuffRequest(String conversationId, String rtcId, String memberId, EEarmuffState earmuffState, ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "RtcEarmuffRequest:RtcEarmuffRequest()" +
                " conversationId: " + conversationId +
                " rtcId: " + rtcId +
                " memberId: " + memberId +
                " earmuffState: " + earmuffState);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.memberId = memberId;
        this.earmuffState = earmuffState;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, "RtcEarmuffRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);
        // Body order is member id, then rtc id, then state, which differs from the constructor's
        // order of rtc id before member id.
        RtcEarmuffInfo rtcAnswerInfo = new RtcEarmuffInfo(memberId, rtcId, earmuffState);
        service.rtcEarmuff(headerData.getAuthToken(),headerData.getSessionId(), headerData.getUserAgent(), conversationId, rtcAnswerInfo).enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
