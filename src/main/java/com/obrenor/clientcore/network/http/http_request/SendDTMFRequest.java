/*
 * Sends a DTMF digit for a member and rtcId in a conversation as a queued HTTP call. The
 * constructor records the ids, the digit and the type. send packs member, digit, type and rtcId
 * into a DTMFInfo body and passes conversationId separately. It enqueues with the default callback
 * and returns the client reference without waiting for the reply.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.DTMFInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendDTMFRequest extends HttpRequest<Void> {

    private final static String TAG = SendDTMFRequest.class.getName();
    private final String conversationId;
    private final String memberId;
    private final String digit;
    private final String type;
    private final String rtcId;

    /**
     * Like RtcOfferRequest, it logs nothing at construction, and no argument is checked, so a null
     * digit or type reaches DTMFInfo as given.
     */
    public SendDTMFRequest(String conversationId, String memberId, String digit, String type, String rtcId, ICoreAPIActionListener<Void> coreListener) {
        super(coreListener);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.digit = digit;
        this.type = type;
        this.rtcId = rtcId;
    }

    @Override
    public String send(Retrofit retrofitClient, HeaderData headerData) {
        Log.d(TAG, "SendTextMessageRequest:send() retrofit: " + retrofitClient);
        NexmoClientHttpService serviceProvider = retrofitClient.create(NexmoClientHttpService.class);
        DTMFInfo requestInfo = new DTMFInfo(memberId, digit, type, rtcId);
        Call<Void> request = serviceProvider.sendDTMF(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(), conversationId, requestInfo);
        request.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
