package com.obrenor.clientcore.network.socket;

import android.content.Context;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;

import java.util.List;
import java.util.Set;

/** The socket side of the client: its connection, pending requests and event processors. */
public interface ISocketManager {
    void addConnectionListener(ENetworkState networkState, ICoreAPIActionListener<ENetworkState> connectionListener);

    <T> void addEventProcessor(EventProcessor<T> eventProcessor);

    <T> void addEventProcessors(List<EventProcessor<?>> eventProcessors);

    void clearData();

    EConnectionRequest connect(Context context, String token, String wsUrl);

    Set<ICoreAPIActionListener<ENetworkState>> getConnectionListeners(ENetworkState networkState);

    ENetworkState getConnectionState();

    EventProcessor getEventListenerProcessor(String eventName);

    INetworkListener getNetworkListener();

    CAPIRequest getRequest(String tid);

    <T> void putRequest(CAPIRequest<T> request);

    <T> void removeEventProcessor(String eventName);

    <T> void removeEventProcessors(List<String> eventProcessorsNames);

    <T> void sendRequest(Context context, CAPIRequest<T> requestProcessor);

    void setNetworkListener(INetworkListener networkListener);

    void shutdown();

    void updateConnectionState(ENetworkState networkState);

    GeneralRequest.eRequestState sendRequest(Context context, GeneralRequest requestProcessor);
}
