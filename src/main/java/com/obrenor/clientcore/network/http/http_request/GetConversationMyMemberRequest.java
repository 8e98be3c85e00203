/*
 * Fetches a Member for a conversation without naming any member. The call sends only the
 * conversation id plus the auth token, session id and user agent from HeaderData. The constructor
 * logs and stores the id, and send enqueues the call with the base class's default callback. It
 * returns the client reference before the reply.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;

import app.log.DebugLog;

import app.network.ServiceFactory;

import retrofit2.Retrofit;

public class GetConversationMyMemberRequest extends HttpRequest<Member> {
    private static final String TAG = com.obrenor.clientcore.network.http.http_request.GetConversationMyMemberRequest.class.getName();

    private final String conversationId;

    public GetConversationMyMemberRequest(String conversationId, ICoreAPIActionListener<Member> iCoreAPIActionListener) {
        super(iCoreAPIActionListener);
        DebugLog.logMessage("GetConversationMyMemberRequest:GetConversationMyMemberRequest() conversationId: ", conversationId, TAG);
        this.conversationId = conversationId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        NexmoClientHttpService service = (NexmoClientHttpService) ServiceFactory.createService("GetConversationMyMemberRequest:send() retrofit: ", retrofit, TAG, NexmoClientHttpService.class);
        // No member id is passed, unlike the by-id member request; the only per-request argument
        // is the conversation id.
        service.getConversationMyMember(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId
        ).enqueue(getDefaultCallBack());

        return getClientReference();
    }

}
