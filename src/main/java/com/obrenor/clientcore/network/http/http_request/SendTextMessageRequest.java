/*
 * Posts a plain text message from a member into a conversation as one queued HTTP call. The
 * constructor keeps the ids and the text and logs only the ids. send wraps member, the fixed type
 * "text" and the message in TextMessageInfo. It enqueues that with the default callback and
 * returns the client reference at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.TextMessageInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendTextMessageRequest extends HttpRequest<Void> {

    private final static String TAG = SendTextMessageRequest.class.getName();
    private final String conversationId;
    private final String memberId;
    private final String message;

    public SendTextMessageRequest(String conversationId, String memberId, String message, ICoreAPIActionListener<Void> coreListener) {
        super(coreListener);
        Log.d(TAG, "SendTextMessageRequest:SendTextMessageRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.message = message;
    }

    @Override
    public String send(Retrofit retrofitClient, HeaderData headerData) {
        Log.d(TAG, "SendTextMessageRequest:send() retrofit: " + retrofitClient);
        NexmoClientHttpService serviceProvider = retrofitClient.create(NexmoClientHttpService.class);
        TextMessageInfo requestInfo = new TextMessageInfo(memberId, "text", message);
        Call<Void> request = serviceProvider.sendTextMessage(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(), conversationId, requestInfo);
        request.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
