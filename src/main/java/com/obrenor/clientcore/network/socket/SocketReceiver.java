/*
 * Turns raw socket callbacks into calls on the processors and listeners held by the socket
 * manager. Each incoming JSON array is read as [eventName, payload]. A payload with a non-empty
 * rid is treated as the reply to a pending request and matched by that id; anything else is
 * dispatched by event name to an EventProcessor. On a network change it updates the manager's
 * stored state first, then notifies the listeners registered for that state, and then the single
 * network listener.
 */
package com.obrenor.clientcore.network.socket;

import android.text.TextUtils;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.Request;
import com.obrenor.utils.logger.Log;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketReceiver implements ISocketReceiver {
    private final static String TAG = SocketReceiver.class.getName();
    private final ISocketManager socketManager;
    /**
     * Event names containing this text are dispatched by the part before the first colon.
     */
    private final String specialEventInitiators = "custom";

    public SocketReceiver(ISocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void onEvent(JSONArray data) {
        Log.d(TAG, "SocketReceiver:onEvent() with data: " + data);
        handleEvent(data);
    }

    @Override
    public void onNetworkStateChange(ENetworkState networkState, Object[] objects) {
        Log.d(TAG, "SocketReceiver:onNetworkStateChange() with state: " + networkState);
        handleNetworkChange(networkState);
        notifyConnectionListeners(networkState);
        notifyNetworkListeners(networkState, objects);

    }

    private void handleEvent(JSONArray data) {
        Log.d(TAG, "SocketReceiver:handleEvent() data: " + data);
        if (data == null) {
            Log.d(TAG, "SocketReceiver:handleEvent() relevant data shouldn't be null");
            return;
        }
        // The null default and optJSONObject make a short array or a non-object second element
        // give null instead of throwing; e.g. ["x", {"rid":"7"}] goes to handleResponse with id 7,
        // while ["x"] has no rid and goes to handleNewEvent.
        String eventName = data.optString(0, null);
        JSONObject msg = data.optJSONObject(1);
        String requestId = msg == null ? null : msg.optString("rid", null);
        if (TextUtils.isEmpty(requestId)) {
            handleNewEvent(eventName, data);
        } else {
            handleResponse(requestId, eventName, msg);
        }
    }

    private void handleNetworkChange(ENetworkState networkState) {
        Log.d(TAG, "SocketReceiver:handleNetworkChange() state: " + networkState);
        socketManager.updateConnectionState(networkState);
    }

    private void handleNewEvent(String eventName, JSONArray eventData) {
        Log.d(TAG, "SocketReceiver:handleNewEvent() eventName: " + eventName + " eventData: " + eventData);
        // For example, "custom:typing" becomes "custom", so the processor registered under
        // "custom" receives every such event with the full array.
        if (eventName.contains(specialEventInitiators) && (eventName.split(":") != null)) {
            //for those events - get the previous name and use it for event name
            eventName = eventName.split(":")[0];
        }
        EventProcessor eventListenerProcessor = socketManager.getEventListenerProcessor(eventName);
        if (eventListenerProcessor != null) {
            // An event with no registered processor is dropped without a log line.
            eventListenerProcessor.notifyIncomingEvent(eventData);
        }
    }

    private void handleResponse(String requestId, String eventName, JSONObject data) {
        Log.d(TAG, "SocketReceiver:handleResponse() tid: " + requestId);
        // getRequest removes the entry, so the pending request is consumed even when a check below
        // returns early without notifying it.
        CAPIRequest requestProcessor = socketManager.getRequest(requestId);

        if (requestProcessor == null) {
            Log.w(TAG, "Got event " + eventName + " for unknown tid: " + requestId);
            return;
        }

        Request request = requestProcessor.getRequest();
        if (request == null) return;
        ICoreAPIActionListener requestlistener = request.getListener();
        if (requestlistener == null) return;

        String successEventName = request.getSuccessEventName();
        // A request with no success name is dropped here with no callback at all.
        if (successEventName == null) {
            return;
        }

        // A reply whose name differs from the expected success name is reported as an error, and
        // so is a success reply whose data throws JSONException while it is processed.
        if (successEventName.equals(eventName)) {
            try {
                requestProcessor.onRawUnprocessResponseData(data);
            } catch (JSONException e) {
                e.printStackTrace();
                requestProcessor.onError(eventName, data);
            }
        } else {
            requestProcessor.onError(eventName, data);
        }

    }

    private void notifyConnectionListeners(ENetworkState networkState) {
        Log.d(TAG, "SocketReceiver:handleNetworkChange() networkState: " + networkState);
        Set<ICoreAPIActionListener<ENetworkState>> connectionListeners = socketManager.getConnectionListeners(networkState);
        if (connectionListeners == null) return;
        // Each listener's onSuccess receives the new state; a state with no registered set was
        // already skipped above.
        for (ICoreAPIActionListener<ENetworkState> connectionListener : connectionListeners) {
            connectionListener.onSuccess(networkState);
        }
    }

    private void notifyNetworkListeners(ENetworkState networkState, Object[] objects) {
        Log.d(TAG, "SocketReceiver:notifyNetworkListeners() networkState: " + networkState);
        INetworkListener networkListener = socketManager.getNetworkListener();
        if (networkListener == null) return;
        networkListener.onNetworkStateChange(networkState, objects);
    }
}
