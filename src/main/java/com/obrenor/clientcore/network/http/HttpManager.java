/*
 * Keeps request header values in one HeaderData and a default REST host, then runs typed requests
 * with them. sendRequest uses the given URL or falls back to the stored host. If no auth token is
 * set, it reports a bad-token error through the request's listener and stops. Otherwise it builds
 * a fresh Retrofit service and hands it, together with the headers, to the request. Callers must
 * set the auth token before sending, and also the host when they pass a null URL; clearData
 * removes only the token.
 */
package com.obrenor.clientcore.network.http;

import android.content.Context;

import com.google.gson.Gson;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.network.http.http_request.HeaderData;
import com.obrenor.clientcore.network.http.http_request.HttpRequest;
import com.obrenor.utils.logger.Log;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager implements IHttpManager {
    private static final String TAG = HttpManager.class.getName();
    /**
     * Shared by every request this manager sends. The setters change it in place, so later sends
     * pick up the new values.
     */
    private final HeaderData headerData = new HeaderData();
    private String restEnvironmentHost;


    /**
     * Each call gets its own OkHttpClient and Retrofit instance. Retrofit rejects a null or
     * unparseable base URL, so a null url with no host set fails at this point.
     */
    private static Retrofit buildService(String restEnvironmentHost, Gson gson) {
        Log.d(TAG, "HttpManager:buildService() with restEnvironmentHost: " + restEnvironmentHost + " gson: " + gson);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(Log.get());
        // At BASIC level, only the request line and response status of each call go to Log.get().
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        // A null Gson falls back to the converter's default Gson; pass one to control how fields
        // are mapped.
        GsonConverterFactory factory = (gson == null) ? GsonConverterFactory.create() : GsonConverterFactory.create(gson);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(restEnvironmentHost)
                .addConverterFactory(factory)
                .client(httpClient)
                // Callbacks run on the main thread, as Retrofit's Android default delivers them.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();

        return retrofit;
    }

    @Override
    public void clearData() {
        headerData.setAuthToken(null);
    }

    @Override
    public String getAuthToken() {
        Log.d(TAG, "HttpManager:getAuthToken()");
        return headerData.getAuthToken();
    }

    @Override
    public String getSessionId() {
        return headerData.getSessionId();
    }

    @Override
    public String getUserAgent() {
        return headerData.getUserAgent();
    }

    @Override
    public <T> String sendRequest(Context context, HttpRequest<T> request, String url, Gson gson) {
        Log.d(TAG, "HttpManager:sendRequest() with request: " + request + " url: " + url + " gson: " + gson);
        url = (url != null) ? url : this.restEnvironmentHost;

        // The check runs before the service is built, so with no token no HTTP call is made and
        // the method returns null after reporting the error.
        if (headerData.getAuthToken() == null) {
            request.getListener().onError(CoreConversationApiError.badTokenError(context, "The authToken was never initialized."));
            return null;
        }

        return request.send(buildService(url, gson), headerData);
    }

    @Override
    public void setAuthToken(String authToken) {
        Log.d(TAG, "HttpManager:setAuthToken()");
        headerData.setAuthToken(authToken);
    }

    @Override
    public void setRestEnvironmentHost(String restEnvironmentHost) {
        Log.d(TAG, "HttpManager:setRestEnvironmentHost() with: " + restEnvironmentHost);
        this.restEnvironmentHost = restEnvironmentHost;
    }

    @Override
    public void setSessionId(String sessionId) {
        headerData.setSessionId(sessionId);
    }

    @Override
    public void setUserAgent(String userAgent) {
        headerData.setUserAgent(userAgent);
    }
}
