package com.obrenor.clientcore;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;

/** Answer of one core request: its result, or the error it failed with. */
public interface ICoreAPIActionListener<T> {
    void onSuccess(T result);

    void onError(CoreConversationApiError apiError);
}
