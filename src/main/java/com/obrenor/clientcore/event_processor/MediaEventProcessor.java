/*
 * Subscribes to the fixed event name "member:media" and converts each matching event array into a
 * MediaEvent. It passes the array's payload object at index 1 to
 * IncomingEventsParser.parseMediaEvent.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class MediaEventProcessor extends EventProcessor<MediaEvent> {
    private static final String TAG = MediaEventProcessor.class.getName();
    private static final String eventName = "member:media";

    public MediaEventProcessor(ICoreEventListener<MediaEvent> parentDispatcher) {
        super(eventName, parentDispatcher);
        Log.d(TAG, "MediaEventProcessor:MediaEventProcessor() ");
    }

    @Override
    public MediaEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "MediaEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        // Elements other than index 1 are ignored, and a missing or non-object payload becomes
        // null before the parser sees it.
        return IncomingEventsParser.parseMediaEvent(eventData.optJSONObject(1));
    }
}
