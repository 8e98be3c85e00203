package com.obrenor.clientcore.network.socket.event_listener;

import org.json.JSONArray;

/** Receives each packet the socket gets: [event name, message]. */
public interface IEventsListener {
    void onEvent(JSONArray data);
}
