/*
 * Fetches a conversation by id through the service's all-members call and passes the resulting
 * Conversation to the listener. Apart from the service method it mirrors the plain
 * conversation-info request. The id is stored at construction, and send enqueues the call with the
 * HeaderData credentials and the base class's default callback. The client reference comes back at
 * once.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;

import app.log.DebugLog;

import app.network.ServiceFactory;

import retrofit2.Retrofit;

public class GetConversationInfoWithAllMembersRequest extends HttpRequest<Conversation> {
    private static final String TAG = com.obrenor.clientcore.network.http.http_request.GetConversationInfoWithAllMembersRequest.class.getName();

    private final String conversationId;

    public GetConversationInfoWithAllMembersRequest(String conversationId, ICoreAPIActionListener<Conversation> iCoreAPIActionListener) {
        super(iCoreAPIActionListener);
        DebugLog.logMessage("GetConversationInfoWithAllMembersRequest:GetConversationInfoWithAllMembersRequest() conversationId: ", conversationId, TAG);
        this.conversationId = conversationId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        NexmoClientHttpService service = (NexmoClientHttpService) ServiceFactory.createService("GetConversationInfoWithAllMembersRequest:send() retrofit: ", retrofit, TAG, NexmoClientHttpService.class);
        // Only the service method differs from the plain info request; the arguments and callback
        // are the same, and in both cases the listener is typed for a Conversation.
        service.getConversationInfoWithAllMembers(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }

}
