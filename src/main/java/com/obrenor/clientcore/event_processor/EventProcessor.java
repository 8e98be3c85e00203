package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;

import org.json.JSONArray;

/** Turns the socket packets of one event name into an event and hands it to its listener. */
public abstract class EventProcessor<T> {
    private final String eventName;
    private final ICoreEventListener<T> listener;

    public EventProcessor(String eventName, ICoreEventListener<T> listener) {
        this.eventName = eventName;
        this.listener = listener;
    }

    public String getEventName() {
        return eventName;
    }

    /** eventData is the packet: [event name, message]. */
    public abstract T parseIncomingEvent(JSONArray eventData);

    public void notifyIncomingEvent(JSONArray eventData) {
        T event = parseIncomingEvent(eventData);
        if (event != null && listener != null) listener.onEvent(event);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{eventName='" + eventName + "'}";
    }
}
