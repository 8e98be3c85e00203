/*
 * Declares the socket contract that callers reach through AppContext.holder.socket, as
 * SocketMessageHandler does. It covers connect, disconnect and reconnect, readiness and connection
 * checks, typed emit helpers, and queries about channels, sessions and users. Most sends return a
 * boolean. requestAsync instead delivers its JSON reply through an RxJava Observable.
 */
package app.socket;

import com.lanlenex.oscar.model.UsageInfo;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.socket.client.Ack;


public interface SocketConnection {

    boolean isReady();

    void sendMessage(String message);

    boolean isSubscribed(String channel);

    void disconnect();

    void reconnect();

    boolean isConnected();

    Observable<JSONObject> requestAsync(String data);

    boolean sendEvent(String event, String data);

    boolean sendWithCallback(String event, String data, Ack callback);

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
