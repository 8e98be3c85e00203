/*
 * Works like the earmuff processor, but for suspend events. The ESuspendState id names the
 * subscribed event, and the constructor maps the same id to an EMediaActionState. Each parse
 * passes the index-1 payload, with the SUSPEND action type and that state, to
 * IncomingEventsParser. Here the constructor takes the listener first and the state second.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class MediaSuspendEventProcessor extends EventProcessor<MediaActionEvent> {
    private static final String TAG = MediaSuspendEventProcessor.class.getName();
    /**
     * Fixed at construction, so one instance always reports the same media action state.
     */
    private final EMediaActionState state;


    public MediaSuspendEventProcessor(ICoreEventListener<MediaActionEvent> listener, ESuspendState state) {
        super(state.getId(), listener);
        // Derived from the id string. A null state would already have failed at the getId call in
        // the super call above.
        this.state = ESuspendState.toEMediaActionState(state.getId());
    }


    @Override
    public MediaActionEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "MediaSuspendEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        return IncomingEventsParser.parseMediaSuspendEvent(eventData.optJSONObject(1), EMediaActionEventType.SUSPEND, state);
    }
}
