/*
 * Posts an offer string for an existing rtcId in a conversation as a queued HTTP call whose reply
 * carries no body. The constructor stores the identifiers and the offer without logging. send
 * wraps the offer alone in RtcOfferInfo and passes conversationId and rtcId as separate call
 * arguments. It then enqueues with the base class's default callback and returns the client
 * reference immediately.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.RtcOfferInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class RtcOfferRequest extends HttpRequest<Void> {

    private final static String TAG = RtcOfferRequest.class.getName();
    private final String conversationId;
    private final String rtcId;
    private final String offer;

    public RtcOfferRequest(String conversationId, String rtcId, String offer, ICoreAPIActionListener<Void> coreListener) {
        super(coreListener);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.offer = offer;
    }

    @Override
    public String send(Retrofit retrofitClient, HeaderData headerData) {
        Log.d(TAG, "RtcOfferRequest:send() retrofit: " + retrofitClient);
        NexmoClientHttpService serviceProvider = retrofitClient.create(NexmoClientHttpService.class);
        RtcOfferInfo requestInfo = new RtcOfferInfo(offer);
        Call<Void> request = serviceProvider.RTCOffer(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(), conversationId, rtcId, requestInfo);
        request.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
