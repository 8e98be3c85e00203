/*
 * Converts image message events into MessageEvent objects. The subscribed event name is the type
 * description followed by the state description, as built in MessageEventProcessor. Parsing hands
 * the payload at index 1, plus the stored state and type, to
 * IncomingEventsParser.parseImageMessageEvent.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class ImageMessageEventProcessor extends MessageEventProcessor {
    private static final String TAG = ImageMessageEventProcessor.class.getName();

    public ImageMessageEventProcessor(ICoreEventListener<MessageEvent> parentDispatcher, EMessageState state,EMessageType type) {
        super(parentDispatcher, state,type);
        Log.d(TAG, "ImageMessageEventProcessor:ImageMessageEventProcessor() ");
    }


    @Override
    public MessageEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "ImageMessageEventProcessor:parseIncomingEvent(" +  getEventName() + ") with eventData: " + eventData);
        // A missing or non-object element at index 1 reaches the parser as null through
        // optJSONObject, and the other elements of the array are ignored.
        return IncomingEventsParser.parseImageMessageEvent(eventData.optJSONObject(1),state,type);
    }
}
