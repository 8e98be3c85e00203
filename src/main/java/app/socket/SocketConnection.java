package app.socket;

import com.lanlenex.oscar.model.UsageInfo;

import org.json.JSONObject;

import app.callback.Callback;
import app.reactive.ResultStream;

/**
 * This is the live socket transport. Callers reach it through AppContext.holder.socket, which may
 * be null, so they check it before each use.
 */
public interface SocketConnection {

    boolean isReady();

    void sendMessage(String message);

    boolean isSubscribed(String channel);

    void disconnect();

    void reconnect();

    boolean isConnected();

    ResultStream<JSONObject> requestAsync(String data);

    boolean sendEvent(String event, String data);

    boolean sendWithCallback(String event, String data, Callback callback);

    boolean hasSession(String channelName);

    boolean requestStatus(int status);

    boolean connect();

    boolean sendLocation(double lat, double lng);

    boolean isUserOnline(String userId);

    boolean emitFloat(String event, float value);

    boolean emitScored(String event, float value, int count);

    boolean emitAmount(String event, float value);

    boolean sendUsage(UsageInfo usage);

}
