/*
 * Sends an application-defined event with a free-form key/value payload into a conversation as a
 * queued HTTP call. The constructor keeps the ids, the event type and the map. send builds a
 * CustomEventInfo whose type carries a custom prefix. It enqueues that with the default callback
 * and returns the client reference without waiting.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.CustomEventInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendCustomEventRequest extends HttpRequest<Void> {

    private final static String TAG = SendTextMessageRequest.class.getName();
    private final String conversationId;
    private final String memberId;
    private final String customType;
    /**
     * The caller's map is stored as is, not copied, so edits made to it before send runs are seen
     * when the body is built.
     */
    private final HashMap customData;

    public SendCustomEventRequest(String conversationId, String memberId, String customType, HashMap<String, Object> customData, ICoreAPIActionListener<Void> coreListener) {
        super(coreListener);
        Log.d(TAG, "SendTextMessageRequest:SendCustomEventRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.customType = customType;
        this.customData = customData;
    }

    @Override
    public String send(Retrofit retrofitClient, HeaderData headerData) {
        Log.d(TAG, "SendTextMessageRequest:send() retrofit: " + retrofitClient);
        NexmoClientHttpService serviceProvider = retrofitClient.create(NexmoClientHttpService.class);
        // The event type sent is customType with a custom: prefix, e.g. "typing" becomes
        // "custom:typing"; SocketReceiver routes such incoming names by the part before the colon,
        // here "custom".
        CustomEventInfo requestInfo = new CustomEventInfo(memberId, "custom:" + customType, customData);
        Call<Void> request = serviceProvider.sendCustomEvent(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(), conversationId, requestInfo);
        request.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
