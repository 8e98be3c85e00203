/*
 * Passes the payload of every packet the socket.io manager decodes to an IEventsListener as a
 * JSONArray.
 */
package com.obrenor.clientcore.network.socket.event_listener;

import com.obrenor.utils.logger.Log;

import io.socket.emitter.Emitter;

import org.json.JSONArray;

import io.socket.parser.Packet;

public class EventRouter implements Emitter.Listener {
    private static final String TAG = EventRouter.class.getName();

    private final IEventsListener eventsListener;

    public EventRouter(IEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    @Override
    public void call(Object... args) {
        Log.d(TAG, "EventRouter:call() invoked. eventsListener: " + eventsListener);
        // Assumes the first argument is a Packet whose data is a JSONArray; any other shape fails
        // the cast before the listener is called.
        JSONArray packetData = (JSONArray) ((Packet) args[0]).data;
        eventsListener.onEvent(packetData);
    }
}
