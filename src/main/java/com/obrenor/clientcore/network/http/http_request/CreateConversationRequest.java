/*
 * Creates a conversation from a name and a display name and passes the conversation id from the
 * reply to the listener. The constructor logs and stores the two names. send wraps them in a
 * Conversation whose other arguments are null, enqueues the Retrofit call with the HeaderData
 * credentials, and returns the client reference before any reply arrives. The callback reports a
 * network failure, a non-2xx status or a reply without an id as an error, and otherwise calls
 * onSuccess with the id.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.conversation.ConversationId;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;

import app.log2.DebugLogger;

import app.network.ServiceFactory;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CreateConversationRequest extends HttpRequest<String> {
    private static final String TAG = com.obrenor.clientcore.network.http.http_request.CreateConversationRequest.class.getName();

    private final String conversationDisplayName;
    private final String conversationName;

    /**
     * The parameter order is name first, then display name, while the log line prints the display
     * name first; keep this in mind when calling.
     */
    public CreateConversationRequest(String conversationName, String conversationDisplayName, ICoreAPIActionListener<String> iNexmoActionListener) {
        super(iNexmoActionListener);
        DebugLogger.logDebug("CreateConversationRequest:CreateConversationRequest() with conversationDisplayName: ", conversationDisplayName, " conversationName: ", conversationName, TAG);
        this.conversationDisplayName = conversationDisplayName;
        this.conversationName = conversationName;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        NexmoClientHttpService service = (NexmoClientHttpService) ServiceFactory.createService("CreateConversationRequest:send() retrofit: ", retrofit, TAG, NexmoClientHttpService.class);

        // Only the second and third positions are filled, with the name and the display name; the
        // other five arguments are null.
        Conversation conversation = new Conversation(
                null,
                conversationName,
                conversationDisplayName,
                null,
                null,
                null,
                null
        );

        service.createConversation(
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversation
        ).enqueue(new Callback<ConversationId>() {

            @Override
            public void onFailure(Call<ConversationId> call, Throwable throwable) {
                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", throwable.getMessage()));
            }

            @Override
            public void onResponse(Call<ConversationId> call, Response<ConversationId> response) {
                if (!response.isSuccessful()) {
                    // On a non-2xx status the error body text is sent as the detail, or the HTTP
                    // status message if reading that body throws IOException; the early returns
                    // stop the body from being examined.
                    try {
                        getListener().onError(CoreConversationApiError.generalError(TAG + " failed", ((null != response.errorBody()) ? response.errorBody().string() : null)));
                        return;
                    } catch (IOException e) {
                        getListener().onError(CoreConversationApiError.generalError(TAG + " failed", response.message()));
                        return;
                    }
                }

                ConversationId conversationId = response.body();
                // A successful status whose body or id is null is still treated as failure, so the
                // listener never receives a null id.
                if ((null != conversationId) && (null != conversationId.getId())) {
                    getListener().onSuccess(conversationId.getId());
                } else {
                    getListener().onError(CoreConversationApiError.generalError(TAG + " failed", "conversationId is null"));
                }
            }

        });

        return getClientReference();
    }

}
