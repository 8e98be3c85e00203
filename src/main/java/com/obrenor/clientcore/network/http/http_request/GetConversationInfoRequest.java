/*
 * Fetches one conversation by id and delivers it to the listener as a Conversation. The
 * constructor logs and stores the id. send enqueues the Retrofit call with the HeaderData
 * credentials and the base class's default callback, which receives the reply. It returns the
 * client reference before that reply arrives.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;

import app.log.DebugLog;

import app.network.ServiceFactory;

import retrofit2.Retrofit;

public class GetConversationInfoRequest extends HttpRequest<Conversation> {
    private static final String TAG = com.obrenor.clientcore.network.http.http_request.GetConversationInfoRequest.class.getName();

    private final String conversationId;

    public GetConversationInfoRequest(String conversationId, ICoreAPIActionListener<Conversation> iCoreAPIActionListener) {
        super(iCoreAPIActionListener);
        DebugLog.logMessage("GetConversationInfoRequest:GetConversationInfoRequest() conversationId: ", conversationId, TAG);
        this.conversationId = conversationId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        NexmoClientHttpService service = (NexmoClientHttpService) ServiceFactory.createService("GetConversationInfoRequest:send() retrofit: ", retrofit, TAG, NexmoClientHttpService.class);
        // conversationId is not checked here; whatever the constructor received goes straight into
        // the call.
        service.getConversationInfo(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId
        ).enqueue(getDefaultCallBack());

        return getClientReference();
    }

}
