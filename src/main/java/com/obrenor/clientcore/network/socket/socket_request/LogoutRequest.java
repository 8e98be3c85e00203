package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Closes the session on the socket. */
public class LogoutRequest extends Request<ICoreAPIActionListener<Void>, Void> {
    public LogoutRequest(ICoreAPIActionListener<Void> listener) {
        super(TYPE.SESSION_LOGOUT, listener);
    }

    @Override
    public JSONObject makeJson() throws JSONException {
        return newTaggedResponse().put("body", new JSONObject());
    }

    @Override
    public String getRequestName() {
        return "session:logout";
    }

    @Override
    public String getSuccessEventName() {
        return "session:logged-out";
    }

    @Override
    public Void parse(JSONObject response, JSONObject body) {
        return null;
    }
}
