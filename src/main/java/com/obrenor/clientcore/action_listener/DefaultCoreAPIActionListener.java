package com.obrenor.clientcore.action_listener;

import com.obrenor.clientcore.ICoreAPIActionListener;

/** Hands a request's answer on to the caller's listener, showing errors to the client's error handler first. */
public class DefaultCoreAPIActionListener<T> implements ICoreAPIActionListener<T> {
    private final ICoreAPIActionListener<T> listener;
    private final ICoreClientActionErrorHandler errorHandler;

    public DefaultCoreAPIActionListener(ICoreAPIActionListener<T> listener, ICoreClientActionErrorHandler errorHandler) {
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSuccess(T result) {
        if (listener != null) listener.onSuccess(result);
    }

    @Override
    public void onError(CoreConversationApiError apiError) {
        errorHandler.handleError(apiError);
        if (listener != null) listener.onError(apiError);
    }
}
