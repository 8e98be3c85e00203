/*
 * Fetches a single member of a conversation by member id and delivers it to the listener as a
 * Member. Both ids are stored at construction. send enqueues the Retrofit call with the HeaderData
 * credentials, the conversation id and the member id, and leaves reply handling to the base
 * class's default callback. It returns the client reference immediately.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;

import app.log2.DebugLogger;

import app.network.ServiceFactory;

import retrofit2.Retrofit;

public class GetConversationMemberRequest extends HttpRequest<Member> {
    private static final String TAG = com.obrenor.clientcore.network.http.http_request.GetConversationMemberRequest.class.getName();

    private final String conversationId;
    private final String memberId;

    public GetConversationMemberRequest(String conversationId, String memberId, ICoreAPIActionListener<Member> iCoreAPIActionListener) {
        super(iCoreAPIActionListener);
        DebugLogger.logDebug("GetConversationMemberRequest:GetConversationMemberRequest() conversationId: ", conversationId, " memberId: ", memberId, TAG);
        this.conversationId = conversationId;
        this.memberId = memberId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        NexmoClientHttpService service = (NexmoClientHttpService) ServiceFactory.createService("GetConversationMemberRequest:send() retrofit: ", retrofit, TAG, NexmoClientHttpService.class);
        // The conversation id comes before the member id here, in the same order as the
        // constructor parameters.
        service.getConversationMemberById(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId,
                memberId
        ).enqueue(getDefaultCallBack());

        return getClientReference();
    }

}
