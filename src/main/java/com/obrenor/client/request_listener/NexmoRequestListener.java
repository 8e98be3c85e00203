package com.obrenor.client.request_listener;

/** Answer of one client request: its result, or the error it failed with. */
public interface NexmoRequestListener<T> {
    void onSuccess(T result);

    void onError(NexmoApiError apiError);
}
