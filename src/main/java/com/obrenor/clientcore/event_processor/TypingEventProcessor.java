/*
 * Handles typing events for one ETypingState. The subscribed event name is
 * TypingEvent.getTypeDescription(state), and the index-1 payload plus that state are passed to
 * IncomingEventsParser.parseTypingEvent.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class TypingEventProcessor extends EventProcessor<TypingEvent> {

    private static final String TAG = TypingEventProcessor.class.getName();
    private final ETypingState state;

    public TypingEventProcessor(ICoreEventListener<TypingEvent> parentDispatcher, ETypingState state) {
        // The name is derived from the state through TypingEvent rather than from the enum itself,
        // and the log line below derives it the same way.
        super(TypingEvent.getTypeDescription(state), parentDispatcher);
        this.state = state;
    }

    @Override
    public TypingEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "TypingEventProcessor:parseIncomingEvent(" + TypingEvent.getTypeDescription(state) + ") with eventData: " + eventData);
        // A missing or non-object payload reaches the parser as null through optJSONObject.
        return IncomingEventsParser.parseTypingEvent(eventData.optJSONObject(1),state);
    }
}
