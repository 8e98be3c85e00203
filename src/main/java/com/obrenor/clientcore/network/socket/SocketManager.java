/*
 * Holds the shared state of the socket layer and hands sending to a SocketSender and receiving to
 * a SocketReceiver, both built with this manager as their back-reference. Outgoing CAPIRequests
 * are stored by tid through putRequest, and the receiver takes them out again when a reply with
 * that id arrives. Incoming events go to EventProcessors looked up by name, and connection
 * listeners are grouped per network state. All three maps are ConcurrentHashMaps, so a receiver
 * lookup can run while another thread edits them.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.utils.logger.Log;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SocketManager implements ISocketManager {

    private INetworkListener networkListener;
    private final static String TAG = SocketManager.class.getName();
    /**
     * Keyed by the request's tid; an entry lives from putRequest until getRequest removes it, so
     * each reply is matched at most once and a repeat reply with that id finds nothing.
     */
    private final Map<String, CAPIRequest> pendingRequests = new ConcurrentHashMap<>();
    private final Map<String, EventProcessor> eventListeners = new ConcurrentHashMap<>();
    /**
     * Per state, a concurrent set of listeners; a state that never had a listener has no entry, so
     * getConnectionListeners returns null for it.
     */
    private final Map<ENetworkState, Set<ICoreAPIActionListener<ENetworkState>>> connectionsListeners = new ConcurrentHashMap<>();
    private ENetworkState networkState = ENetworkState.DISCONNECTED;

    private SocketSender socketSender;

    private final SocketReceiver socketReceiver;

    public SocketManager() {
        Log.d(TAG, "SocketManager:SocketManager() with socketRouter: " + socketSender);
        socketSender = createSocketSender();
        socketReceiver = createSocketReceiver();
    }

    //region creators
    private SocketReceiver createSocketReceiver() {
        return new SocketReceiver(this);
    }

    private SocketSender createSocketSender() {
        return new SocketSender(this);
    }
    //endregion

    @Override
    public void addConnectionListener(ENetworkState networkState, ICoreAPIActionListener<ENetworkState> connectionListener) {
        Log.d(TAG, "SocketManager:addConnectionListener() networkState: " + networkState + " connectionListener: " + connectionListener);
        // The set is created once per state and edited in place. Because it is a set,
        // a listener added twice for one state is kept once.
        synchronized (connectionsListeners) {
            // The lock covers the get-then-put, so two threads adding the first listener for one
            // state cannot each create a set and lose one listener.
            Set<ICoreAPIActionListener<ENetworkState>> modelConnectionsListeners = connectionsListeners.get(networkState);
            if (modelConnectionsListeners == null) {
                modelConnectionsListeners = Collections.newSetFromMap(new ConcurrentHashMap<ICoreAPIActionListener<ENetworkState>, Boolean>());
                connectionsListeners.put(networkState, modelConnectionsListeners);
            }
            modelConnectionsListeners.add(connectionListener);
        }
    }

    @Override
    public <T> void addEventProcessor(EventProcessor<T> eventProcessor) {
        Log.d(TAG, "SocketManager:addEventProcessor() eventListenerProcessor: " + eventProcessor);
        String eventName = eventProcessor.getEventName();
        eventListeners.put(eventName, eventProcessor);
    }

    @Override
    public <T> void addEventProcessors(List<EventProcessor<?>> eventProcessors) {
        Log.d(TAG, "SocketManager:addEventProcessors() eventListenerProcessors: " + eventProcessors);
        for (EventProcessor eventListenerProcessor : eventProcessors) {
            addEventProcessor(eventListenerProcessor);
        }
    }

    @Override
    public void clearData() {
        Log.d(TAG, "SocketManager:clearData()");
        // Pending requests are dropped, so replies that come later for them reach the receiver as
        // an unknown tid and are logged and ignored; networkState is left unchanged.
        pendingRequests.clear();
        eventListeners.clear();
        connectionsListeners.clear();
        networkListener = null;
        socketSender.clearData();
    }

    @Override
    public EConnectionRequest connect(Context context, String token, String wsUrl) {
        Log.d(TAG, "SocketManager:connect() ");
        // The receiver built in the constructor is passed on every connect, so socket callbacks
        // from any connection land in this manager's maps.
        return socketSender.connect(context, token, wsUrl, socketReceiver);
    }


    @Override
    public Set<ICoreAPIActionListener<ENetworkState>> getConnectionListeners(ENetworkState networkState) {
        Log.d(TAG, "SocketManager:getConnectionListeners() networkState: " + networkState);
        // Returns the stored live set, not a copy, or null if nothing was added for that state
        // since construction or clearData.
        return connectionsListeners.get(networkState);
    }

    @Override
    public ENetworkState getConnectionState() {
        return networkState;
    }

    @Override
    public EventProcessor getEventListenerProcessor(String eventName) {
        Log.d(TAG, "SocketManager:getEventListenerProcessor() eventName: " + eventName);
        return eventListeners.get(eventName);
    }

    @Override
    public INetworkListener getNetworkListener() {
        return networkListener;
    }

    //request
    @Override
    public CAPIRequest getRequest(String tid) {
        Log.d(TAG, "SocketManager:getRequest() tid: " + tid);
        // Removes as it reads: calling it twice for one tid yields the request once and then null.
        return pendingRequests.remove(tid);
    }

    @Override
    public <T> void putRequest(CAPIRequest<T> request) {
        // A second request with the same tid replaces the first, and the reply for that tid then
        // reaches the newer request.
        pendingRequests.put(request.getRequest().getTid(), request);
    }

    @Override
    public <T> void removeEventProcessor(String eventName) {
        Log.d(TAG, "SocketManager:removeEventProcessor() eventName: " + eventName);
        eventListeners.remove(eventName);
    }

    @Override
    public <T> void removeEventProcessors(List<String> eventProcessorsNames) {
        Log.d(TAG, "SocketManager:removeEventProcessors() eventNames: " + eventProcessorsNames);
        for (String eventName : eventProcessorsNames) {
            eventListeners.remove(eventName);
        }
    }

    @Override
    public <T> void sendRequest(Context context, CAPIRequest<T> requestProcessor) {
        Log.d(TAG, "SocketManager:sendRequest() requestProcessor: " + requestProcessor);
        socketSender.sendRequest(context, requestProcessor);
    }

    @Override
    public void setNetworkListener(INetworkListener networkListener) {
        Log.d(TAG, "SocketManager:setNetworkListener()");
        this.networkListener = networkListener;
    }

    @Override
    public void shutdown() {
        Log.d(TAG, "SocketManager:shutdown()");
        socketSender.shutdown();
    }


    @Override
    public void updateConnectionState(ENetworkState networkState) {
        // SocketReceiver calls this before notifying any listener, so a listener that calls
        // getConnectionState already sees the new state.
        this.networkState = networkState;
    }

    @Override
    public GeneralRequest.eRequestState sendRequest(Context context, GeneralRequest requestProcessor) {
        Log.d(TAG, "SocketManager:sendRequest() request: " + requestProcessor);
        return socketSender.sendRequest(context, requestProcessor);
    }
}
