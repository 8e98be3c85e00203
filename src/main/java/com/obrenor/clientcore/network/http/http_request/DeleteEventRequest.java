/*
 * Deletes one event in a conversation for a given member, and returns no result value. The
 * constructor logs and stores the three ids. send enqueues the delete call and hands the reply to
 * the base class's default callback, then returns the client reference without waiting.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;

import app.log2.StringLogger;

import app.network.ServiceFactory;

import retrofit2.Retrofit;

import messages.LogMessage;

public class DeleteEventRequest extends HttpRequest<Void> {
    private static final String TAG = DeleteEventRequest.class.getName();

    private final String eventId;
    private final String conversationId;
    private final String memberId;

    public DeleteEventRequest(String eventId, String conversationId, String memberId, ICoreAPIActionListener<Void> listener) {
        super(listener);
        StringLogger.appendAndLog(LogMessage.builder("DeleteEventRequest:DeleteEventRequest() eventId: ", eventId, " conversationId: ", conversationId, " memberId: "), memberId, TAG);
        this.eventId = eventId;
        this.conversationId = conversationId;
        this.memberId = memberId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        NexmoClientHttpService service = (NexmoClientHttpService) ServiceFactory.createService("DeleteEventRequest:send() retrofit: ", retrofit, TAG, NexmoClientHttpService.class);

        // The service takes the conversation id before the event id, the reverse of the
        // constructor's parameter order, so keep the arguments in this order when editing.
        service.deleteEvent(headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId,
                eventId,
                memberId)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
