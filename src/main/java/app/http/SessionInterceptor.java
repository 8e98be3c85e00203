package app.http;

import java.io.IOException;

import app.data.BroadcastHelper;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps API requests in the signed-in session: a request without a Cookie header gets the session
 * cookie stored at login.
 */
public final class SessionInterceptor implements Interceptor {
    public final ExecutorHolder executor;
    public final BroadcastHelper broadcast;
    public final AppPreferences preferences;

    public SessionInterceptor(ExecutorHolder executor, BroadcastHelper broadcast, AppPreferences preferences) {
        this.executor = executor;
        this.broadcast = broadcast;
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookie = preferences.getCookie();
        if (request.header("Cookie") == null && cookie != null) {
            request = request.newBuilder().header("Cookie", cookie).build();
        }
        return chain.proceed(request);
    }
}
