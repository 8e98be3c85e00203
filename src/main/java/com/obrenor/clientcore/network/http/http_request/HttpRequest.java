package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.utils.logger.Log;

import java.io.IOException;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Base class for callback contained HTTP requests
 *
 * @param <T> Type returned by HTTP callback
 */
public abstract class HttpRequest<T> {

    /**
     * A random UUID fixed at construction, so every send() of one instance returns the same
     * reference.
     */
    private final String clientReference;
    private final ICoreAPIActionListener<T> listener;

    /**
     * Construct generic HTTP request object
     *
     * @param listener Callback to receive responses from HTTP requests
     */
    public HttpRequest(ICoreAPIActionListener<T> listener) {
        this.listener = listener;
        clientReference = UUID.randomUUID().toString();
    }

    /**
     * Getter method for client reference generated in HTTP request
     *
     * @return Unique identifier for client reference
     */
    public String getClientReference() {
        return clientReference;
    }

    /**
     * Getter method for Default callback method for HTTP response
     *
     * @return Default callback method for HTTP client
     */
    public Callback<T> getDefaultCallBack() {
        // A new callback is built on each call, and every one of them reports to the same
        // listener.
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                Log.d(getClass().getName(), "HttpRequest:send():onResponse: " + response);
                // isSuccessful() means a 2xx status. The body may still be null, which is always
                // the case for Void requests.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    try {
                        // Reading errorBody() consumes it and can throw IOException. A missing
                        // error body gives a null detail.
                        listener.onError(CoreConversationApiError.generalError(getClass().getName() + " failed", response.errorBody() != null ? response.errorBody().string() : null));
                    } catch (IOException e) {
                        // Falls back to the HTTP status message when the error body cannot be
                        // read.
                        listener.onError(CoreConversationApiError.generalError(getClass().getName() + " failed", response.message()));
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                // Reached on network failure or when the request or response cannot be processed.
                // The message may be null.
                Log.w(getClass().getName(), "HttpRequest:send():onFailure: " + throwable);
                listener.onError(CoreConversationApiError.generalError(getClass().getName() + " failed", throwable.getMessage()));
            }
        };
    }

    /**
     * Method to send HttRequest to provided retrofit service with given headers
     *
     * @param retrofit   Retrofit service to send request
     * @param headerData HTTP request header data
     * @return Unique client reference for this request
     */
    public abstract String send(Retrofit retrofit, HeaderData headerData);

    /**
     * Getter method for Action listener for this request
     *
     * @return Action listener to handle callback
     */
    public ICoreAPIActionListener<T> getListener() {
        return listener;
    }
}
