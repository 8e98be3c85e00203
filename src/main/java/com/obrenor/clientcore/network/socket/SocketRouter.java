/*
 * Opens and tears down one socket.io connection and sends requests over it. connect builds the
 * socket with options read from app resources, and wires each connection event to a
 * NetworkStateRouter with a fixed state. It also routes every raw packet from the underlying
 * manager to an EventRouter, so state changes and incoming data both reach the same
 * ISocketReceiver. The `socket` field is shared by all methods and is set only by connect, so
 * clearData and shutdown expect connect to have created it. The two sendRequest overloads report a
 * disconnected socket in different ways: one through the request's listener, the other through a
 * return value.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;
import android.content.res.Resources;

import com.obrenor.client.R;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.socket.event_listener.EventRouter;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.NetworkStateRouter;
import com.obrenor.clientcore.network.socket.socket_request.Request;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.utils.logger.Log;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import io.socket.emitter.Emitter;

public class SocketRouter extends Emitter {
    private final static String TAG = SocketRouter.class.getName();

    /**
     * Replaced on every successful connect; stays null until then, which the send methods check
     * for.
     */
    private Socket socket;

    public SocketRouter() {
        Log.d(TAG, "SocketRouter:SocketRouter() ");
    }

    public void clearData() {
        Log.d(TAG, "SocketRouter:clearData()");
        this.socket.off();
    }

    public EConnectionRequest connect(Context context, String sessionAPIURL, String sessionAPIPath, ISocketReceiver socketReceiver) {
        Log.d(TAG, "SocketRouter:connect() ");
        IO.Options socketOptions = new IO.Options();
        // forceNew gives each connect its own manager instead of reusing a cached one for the same
        // URL.
        socketOptions.forceNew = true;
        socketOptions.path = sessionAPIPath;
        socketOptions.transports = new String[]{"websocket"};
        Resources resources = context.getResources();
        // Delays and timeout are in milliseconds, as socket.io expects, and are taken from integer
        // resources.
        socketOptions.reconnectionDelay = resources.getInteger(R.integer.socket_reconnection_delay);
        socketOptions.reconnectionDelayMax = resources.getInteger(R.integer.socket_reconnection_delay_max);
        socketOptions.timeout = resources.getInteger(R.integer.socket_timeout);
        // Read from a string resource and parsed, because the factor is fractional and integer
        // resources cannot hold it.
        socketOptions.randomizationFactor = Double.parseDouble(context.getString(R.string.socket_randomization_factor));
        try {
            socket = IO.socket(sessionAPIURL, socketOptions);
            Log.d(TAG, "SocketRouter:connect() socket: " + socket);
        } catch (URISyntaxException e) {
            // A malformed URL leaves `socket` unchanged and registers no listeners.
            Log.c(TAG, "SocketRouter:connect() couldn't create a socket", e);
            return EConnectionRequest.INVALID_URI_ERROR;
        }

        // All listeners are registered before open() so that no early connect or error event is
        // missed.
        socket.on(Socket.EVENT_CONNECT, new NetworkStateRouter(ENetworkState.CONNECTED, socketReceiver));
        socket.on(Socket.EVENT_CONNECT_ERROR, new NetworkStateRouter(ENetworkState.CONNECT_ERROR, socketReceiver));
        socket.on(Socket.EVENT_CONNECT_TIMEOUT, new NetworkStateRouter(ENetworkState.CONNECT_TIMEOUT, socketReceiver));
        socket.on(Socket.EVENT_DISCONNECT, new NetworkStateRouter(ENetworkState.DISCONNECTED, socketReceiver));
        socket.on("reconnect", new NetworkStateRouter(ENetworkState.RECONNECTED, socketReceiver));
        // A failed reconnect is reported as DISCONNECTED, the same state as a plain disconnect.
        socket.on("reconnect_failed", new NetworkStateRouter(ENetworkState.DISCONNECTED, socketReceiver));
        socket.on("connecting", new NetworkStateRouter(ENetworkState.CONNECTING, socketReceiver));
        socket.on("reconnecting", new NetworkStateRouter(ENetworkState.RECONNECTING, socketReceiver));
        // Registered on the manager rather than the socket, so the EventRouter receives each
        // decoded packet, not only named events.
        socket.io().on("packet", new EventRouter(socketReceiver));
        Log.d(TAG, "Connecting to " + sessionAPIURL);
        socket.open();
        // SUCCESS only means the socket was created and opening started; the real connection
        // outcome arrives later through the NetworkStateRouter callbacks.
        return EConnectionRequest.SUCCESS;
    }

    public void sendRequest(Context context, Request request) {
        Log.d(TAG, "SocketRouter:sendRequest() request: " + request);
        if (this.socket != null && this.socket.connected()) {
            this.socket.emit(request.getRequestName(), request.toJson());
        } else {
            // The request is never emitted in this branch; the caller learns of the failure only
            // through the listener.
            request.getListener().onError(CoreConversationApiError.invalidNetworkState(context, "Couldn't send the request since the socket wasn't connected"));
        }
    }

    public void shutdown() {
        Log.d(TAG, "SocketRouter:shutdown()");
        // disconnect is a reserved event, so emit fires the locally registered DISCONNECTED
        // listener instead of sending anything to the server.
        this.socket.emit(Socket.EVENT_DISCONNECT);
        this.socket.io().off();
        this.socket.close();
        // Removes listeners registered on this router itself, which is separate from the socket's
        // listeners.
        off();
    }

    /**
     * Used for requests that need no response, so the outcome is returned instead of going to a
     * listener.
     */
    public GeneralRequest.eRequestState sendRequest(GeneralRequest request) {
        Log.d(TAG, "SocketRouter:sendRequest() request: " + request);
        if (this.socket != null && this.socket.connected()) {
            this.socket.emit(request.getRequestName(), request.toJson());
            return GeneralRequest.eRequestState.SUCCESS;
        } else {
            return GeneralRequest.eRequestState.CONNECTION_ERROR;
        }
    }
}
