/*
 * Fetches one page of a conversation's events from the server, optionally narrowed by id range,
 * cursor and event type. The constructor only stores the query values; send() creates the HTTP
 * service from the given Retrofit, reads the auth, session and user-agent values from HeaderData,
 * queues the call and returns at once with this request's client reference. The page or an error
 * reaches the listener later through the shared default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.client.NexmoPageOrder;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * HTTP request to receive a page of events for the current conversation
 *
 */
public class GetEventsPageRequest extends HttpRequest<PageResponse<Event>> {

    private final String conversationId;
    /**
     * Boxed types let a caller leave a bound or the page size unset; null bounds are passed to the
     * call as null, while a null page size becomes 10.
     */
    private final Integer startId;
    private final Integer endId;
    private final Integer pageSize;
    /**
     * Only its getValue() form is sent, and a null order is sent as null with no default.
     */
    private final NexmoPageOrder order;
    private final String cursor;
    private final String eventType;


    public GetEventsPageRequest(String conversationId, Integer startId, Integer endId, Integer pageSize, NexmoPageOrder order, String cursor, String eventType, ICoreAPIActionListener<PageResponse<Event>> listener) {
        super(listener);
        this.conversationId = conversationId;
        this.startId = startId;
        this.endId = endId;
        this.pageSize = pageSize;
        this.order = order;
        this.cursor = cursor;
        this.eventType = eventType;
    }

    private static final String TAG = GetEventsPageRequest.class.getName();

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

        Log.d(TAG, TAG + ":send()" + " retrofit: " + retrofit);

        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

        // Already carries the "bearer " prefix, or is null when no token was set.
        String authToken = headerData.getAuthToken();
        String sessionId = headerData.getSessionId();
        String userAgent = headerData.getUserAgent();
        // page size falls back to 10 when not given
        Call<PageResponse<Event>> call = service.getEventsPage(authToken, sessionId, userAgent, conversationId, startId, endId, pageSize != null ? pageSize : 10, order != null ? order.getValue() : null, cursor, eventType);
        // enqueue returns before any reply, so the caller holds the reference before the listener
        // hears of success or error.
        call.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
