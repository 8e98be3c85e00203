/*
 * Contract for the HTTP layer: it holds header values (auth token, session id, user agent) and the
 * REST host, clears state, and sends a typed request to a base URL.
 */
package com.obrenor.clientcore.network.http;

import android.content.Context;

import com.google.gson.Gson;
import com.obrenor.clientcore.network.http.http_request.HttpRequest;

public interface IHttpManager {
    void clearData();
    String getAuthToken();
    String getSessionId();
    String getUserAgent();
    <T> String sendRequest(Context context, HttpRequest<T> request, String url, Gson gson);
    void setAuthToken(String authToken);
    void setRestEnvironmentHost(String host);
    void setSessionId(String value);
    void setUserAgent(String value);

}
