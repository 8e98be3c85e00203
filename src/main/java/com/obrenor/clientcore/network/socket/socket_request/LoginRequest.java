package com.obrenor.clientcore.network.socket.socket_request;

import android.content.Context;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.utils.DeviceProperties;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens the session on the socket with the auth token; the answer gives the session id and the user. */
public class LoginRequest extends Request<ICoreAPIActionListener<LoginRequest.LoginInfoBundle>, LoginRequest.LoginInfoBundle> {
    private static final String LOGIN_REQUEST = "session:login";
    private static final String LOGIN_SUCCESS = "session:success";
    private final String authToken;
    private final String deviceId;

    public LoginRequest(String authToken, Context context, ICoreAPIActionListener<LoginInfoBundle> listener) {
        super(TYPE.SESSION_LOGIN, listener);
        this.authToken = authToken;
        this.deviceId = DeviceProperties.getDeviceId(context);
    }

    @Override
    public JSONObject makeJson() throws JSONException {
        JSONObject body = new JSONObject()
                .put("token", authToken)
                .put("device_id", deviceId)
                .put("device_type", DeviceProperties.getDeviceType());
        return newTaggedResponse().put("body", body);
    }

    @Override
    public String getRequestName() {
        return LOGIN_REQUEST;
    }

    @Override
    public String getSuccessEventName() {
        return LOGIN_SUCCESS;
    }

    @Override
    public LoginInfoBundle parse(JSONObject response, JSONObject body) throws JSONException {
        User user = new User(body.optString("user_id", null), body.optString("name", null),
                body.optString("display_name", null), body.optString("image_url", null));
        return new LoginInfoBundle(body.optString("id", null), user);
    }

    /** The session id and the logged-in user. */
    public static class LoginInfoBundle {
        private final String sessionId;
        private final User user;

        public LoginInfoBundle(String sessionId, User user) {
            this.sessionId = sessionId;
            this.user = user;
        }

        public String getSessionId() {
            return sessionId;
        }

        public User getUser() {
            return user;
        }
    }
}
