package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;

/** Hands a socket request's parsed answer to the request's listener. */
public class ResponseHandler<T> extends CAPIRequest<T> {
    public ResponseHandler(Request<ICoreAPIActionListener<T>, T> request) {
        super(request);
    }

    @Override
    public void onParsedResponseData(T response) {
        ICoreAPIActionListener<T> listener = getRequest().getListener();
        if (listener != null) listener.onSuccess(response);
    }
}
