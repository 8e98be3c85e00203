/*
 * Subscribes under the name returned by LegStatusEvent.getEventName and turns each matching event
 * array into a LegStatusEvent built from its payload object at index 1.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.LegStatusEvent;

import org.json.JSONArray;

public class LegStatusEventProcessor extends EventProcessor<LegStatusEvent> {

    public LegStatusEventProcessor(ICoreEventListener<LegStatusEvent> listener) {
        super(LegStatusEvent.getEventName(), listener);
    }

    @Override
    public LegStatusEvent parseIncomingEvent(JSONArray eventData) {
        // No debug log is written before parsing, and a missing payload is passed on as null.
        return IncomingEventsParser.parseLegStatusEvent(eventData.optJSONObject(1));
    }

}
