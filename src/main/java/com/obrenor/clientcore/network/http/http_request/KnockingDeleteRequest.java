/*
 * Deletes a knocking entry by its id. send() builds the client service, queues the delete call
 * with the header values and the id, and returns the client reference straight away; success or
 * error reaches the listener later through the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Request to delete knocking attempt
 *
 */
public class KnockingDeleteRequest extends HttpRequest<Void> {


    private final String knockingId;

    private static final String TAG = KnockingDeleteRequest.class.getName();

    public KnockingDeleteRequest(String knockingId, ICoreAPIActionListener<Void> listener) {
        super(listener);
        this.knockingId = knockingId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {

                Log.d(TAG, "KnockingNewRequest:send() retrofit: " + retrofit);
                NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

                String authToken = headerData.getAuthToken();
                String sessionId = headerData.getSessionId();
                String userAgent = headerData.getUserAgent();
                // Header values come first and the knocking id last; with a Void result the
                // listener's onSuccess gets no body.
                Call<Void> call = service.KnockingDelete(authToken, sessionId, userAgent, knockingId);
                call.enqueue(getDefaultCallBack());

                return getClientReference();
    }
}
