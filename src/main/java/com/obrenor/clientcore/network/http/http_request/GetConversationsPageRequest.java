/*
 * Requests one page of conversations for a user and passes a PageResponse of Conversation objects
 * to the listener. The constructor stores the user id, page size, order, state and cursor, and
 * does not log them. send creates the service directly from Retrofit and fills in defaults. It
 * enqueues the call with the HeaderData credentials and the base class's default callback, and
 * returns the client reference.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.client.NexmoPageOrder;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class GetConversationsPageRequest extends HttpRequest<PageResponse<Conversation>> {
    private static final String TAG = com.obrenor.clientcore.network.http.http_request.GetConversationsPageRequest.class.getName();

    private final String userId;
    private final Integer pageSize;
    private final NexmoPageOrder order;
    private final String state;
    private final String cursor;

    public GetConversationsPageRequest(String userId, Integer pageSize, NexmoPageOrder order,
                                       String state, String cursor, ICoreAPIActionListener<PageResponse<Conversation>> iCoreAPIActionListener) {
        super(iCoreAPIActionListener);
        this.userId = userId;
        this.pageSize = pageSize;
        this.order = order;
        this.state = state;
        this.cursor = cursor;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, TAG + ":" + "send()" + " retrofit: " + retrofit);
        // Unlike the other requests here, the service is created straight from the Retrofit
        // instance, not through ServiceFactory.
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

        service.getConversationsPage(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                userId,
                null != pageSize ? pageSize : 10,
                null != order ? order.getValue() : null,
                state,
                cursor
        ).enqueue(getDefaultCallBack());
        return getClientReference();
    }

}
