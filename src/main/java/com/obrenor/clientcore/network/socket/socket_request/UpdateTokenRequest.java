/*
 * Asks the server to replace the session's auth token. The request carries the token in its body,
 * and the success event has no payload.
 */
package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Void is both the result type and the listener's type, since success carries no data.
 */
public class UpdateTokenRequest extends Request<ICoreAPIActionListener<Void>, Void> {
    private static final String UPDATE_TOKEN_SUCCESS = "session:update-token:success";
    private static final String UPDATE_TOKEN_REQUEST = "session:update-token";


    private final String authToken;

    public UpdateTokenRequest(String authToken, ICoreAPIActionListener<Void> listener) {
        super(Request.TYPE.SESSION_UPDATE_TOKEN, listener);
        this.authToken = authToken;
    }

    @Override
    public JSONObject makeJson() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("token", authToken);
        // Adds the body to the object from newTaggedResponse, giving that object plus
        // "body":{"token":authToken}.
        return newTaggedResponse().put("body", body);
    }

    @Override
    public String getRequestName() {
        return UPDATE_TOKEN_REQUEST;
    }

    @Override
    public String getSuccessEventName() {
        return UPDATE_TOKEN_SUCCESS;
    }

    @Override
    public Void parse(JSONObject response, JSONObject body) throws JSONException {
        return null;
    }

}
