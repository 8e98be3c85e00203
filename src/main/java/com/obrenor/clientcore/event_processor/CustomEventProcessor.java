/*
 * Turns incoming event arrays registered under the name "custom" into CustomEvent objects. It
 * passes the payload object at index 1 and the string at index 0 of each array to
 * IncomingEventsParser.parseCustomEvent.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class CustomEventProcessor extends EventProcessor<CustomEvent> {
    public static final String customEventName = "custom";
    private static final String TAG = CustomEventProcessor.class.getName();

    public CustomEventProcessor(ICoreEventListener<CustomEvent> listener) {
        super(customEventName, listener);
    }

    @Override
    public CustomEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "DTMFEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        // optJSONObject and optString return null instead of throwing when index 1 is missing or
        // not an object, or index 0 is absent. A short array therefore reaches the parser as null
        // arguments rather than raising an exception.
        return IncomingEventsParser.parseCustomEvent(eventData.optJSONObject(1),eventData.optString(0,null));
    }
}
