/*
 * Combines the event and network-state listener interfaces, so one object receives both kinds of
 * socket callback.
 */
package com.obrenor.clientcore.network.socket;

import com.obrenor.clientcore.network.socket.event_listener.IEventsListener;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;

public interface ISocketReceiver extends IEventsListener, INetworkListener {
}
