/*
 * Pairs a Request with typed handling of its outcome. Error events become CoreConversationApiError
 * objects on the request's listener. Raw responses are parsed by the request and delivered to the
 * subclass's onParsedResponseData.
 */
package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CAPIRequest<T> {
    private final Request<ICoreAPIActionListener<T>, T> request;

    public CAPIRequest(Request<ICoreAPIActionListener<T>, T> request) {
        this.request = request;
    }

    public Request<ICoreAPIActionListener<T>, T> getRequest() {
        return request;
    }

    public void onError(String errorEventName, JSONObject body) {
        ICoreAPIActionListener<T> listener = request.getListener();
        if (listener == null) {
            return;
        }
        // optString with a null fallback yields null when rid or cid is absent, so the error
        // carries nulls rather than empty strings.
        String rid = body.optString("rid", null);
        String cid = body.optString("cid", null);
        listener.onError(CoreConversationApiError.eventError(errorEventName, body.toString(), rid, cid));
    }

    public final void onRawUnprocessResponseData(JSONObject response) throws JSONException {
        JSONObject body = response.optJSONObject("body");
        // parse always receives a non-null body. For example, {"rid":"7"} is parsed with body {}.
        onParsedResponseData(request.parse(response, /*if the "body" key is missing*/ body == null ? new JSONObject() : body));
    }

    public abstract void onParsedResponseData(T response);
}
