/*
 * Sends one mute state change for a member and rtcId in a conversation as a queued HTTP call whose
 * reply has no body. The constructor logs and stores the identifiers and the target ESuspendState.
 * send builds a Retrofit service from the given client and wraps member, rtcId and state in an
 * RtcMuteInfo body. It queues the call with the base class's default callback and returns the
 * client reference at once, before any reply arrives.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.request_info.RtcMuteInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class RtcMuteRequest extends HttpRequest<Void> {

    private final static String TAG = RtcMuteRequest.class.getName();
    private final String conversationId;
    private final String memberId;
    private final String rtcId;
    private final ESuspendState muteState;

    public RtcMuteRequest(String conversationId, String rtcId, String memberId, ESuspendState muteState, ICoreAPIActionListener<Void> coreListener) {
        super(coreListener);
        Log.d(TAG, "RtcMuteRequest:RtcMuteRequest() conversationId: " + conversationId + " rtcId: " + rtcId + " memberId: " + memberId + " muteState: " + muteState);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.memberId = memberId;
        this.muteState = muteState;
    }

    @Override
    public String send(Retrofit retrofitClient, HeaderData headerData) {
        Log.d(TAG, "RtcMuteRequest:send() retrofit: " + retrofitClient);
        NexmoClientHttpService serviceProvider = retrofitClient.create(NexmoClientHttpService.class);
        RtcMuteInfo requestInfo = new RtcMuteInfo(memberId, rtcId, muteState);
        Call<Void> request = serviceProvider.rtcMute(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(), conversationId, requestInfo);
        request.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
