/*
 * Registers under the event name "audio:dtmf" and converts each matching event array into a
 * DTMFEvent. It does this by handing the array's second element, the payload object, to
 * IncomingEventsParser.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class DTMFEventProcessor extends EventProcessor<DTMFEvent> {
    private static final String TAG = DTMFEventProcessor.class.getName();
    private static final String EVENT_NAME = "audio:dtmf";

    public DTMFEventProcessor(ICoreEventListener<DTMFEvent> parentDispatcher) {
        super(EVENT_NAME,parentDispatcher);
    }

    @Override
    public DTMFEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "DTMFEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        // Only index 1 is read. If it is missing or not a JSON object, optJSONObject yields null
        // and that null is passed on to the parser.
        return IncomingEventsParser.parseDTMFEvent(eventData.optJSONObject(1));
    }
}
