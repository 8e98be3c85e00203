/*
 * Posts an image message from a member into a conversation as a queued HTTP call. The image
 * arrives already built as an ImageRepresentation. send pairs it with memberId and the fixed type
 * "image" in an ImageMessageInfo. It enqueues that with the base class's default callback and
 * returns the client reference before the server answers.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.request_info.ImageMessageInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendImageMessageRequest extends HttpRequest<Void> {

    private final static String TAG = SendImageMessageRequest.class.getName();
    private final String conversationId;
    private final String memberId;
    private final ImageRepresentation message;

    public SendImageMessageRequest(String conversationId, String memberId, ImageRepresentation message, ICoreAPIActionListener<Void> coreListener) {
        super(coreListener);
        Log.d(TAG, "SendImageMessageRequest:SendImageMessageRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.message = message;
    }

    @Override
    public String send(Retrofit retrofitClient, HeaderData headerData) {
        Log.d(TAG, "SendImageMessageRequest:send() retrofit: " + retrofitClient);
        NexmoClientHttpService serviceProvider = retrofitClient.create(NexmoClientHttpService.class);
        // The literal "image" is the type sent with the body, while the text request sends "text"
        // and the custom event a "custom:" prefix, so this string is what tells the message kinds
        // of this package apart.
        ImageMessageInfo requestInfo = new ImageMessageInfo(memberId, "image", message);
        Call<Void> request = serviceProvider.sendImageMessage(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(), conversationId, requestInfo);
        request.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
