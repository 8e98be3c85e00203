package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * A socket request that expects an answer: it is emitted under its request name with a fresh
 * "tid", and the packet whose "rid" matches that tid answers it.
 */
public abstract class Request<L extends ICoreAPIActionListener<T>, T> implements ResultParser<T> {
    public enum TYPE {
        SESSION_LOGIN, SESSION_LOGOUT, SESSION_UPDATE_TOKEN
    }

    private final TYPE type;
    private final L listener;
    private final String tid = UUID.randomUUID().toString();

    public Request(TYPE type, L listener) {
        this.type = type;
        this.listener = listener;
    }

    public TYPE getType() {
        return type;
    }

    public L getListener() {
        return listener;
    }

    public String getTid() {
        return tid;
    }

    /** The request's envelope: its tid and type, ready for a "body". */
    protected JSONObject newTaggedResponse() throws JSONException {
        return new JSONObject().put("tid", tid).put("type", getRequestName());
    }

    public JSONObject toJson() {
        try {
            return makeJson();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract JSONObject makeJson() throws JSONException;

    public abstract String getRequestName();

    public abstract String getSuccessEventName();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{tid='" + tid + "', name='" + getRequestName() + "'}";
    }
}
