/*
 * Converts text message events into MessageEvent objects. The subscribed name comes from
 * MessageEventProcessor's type-plus-state concatenation. Each parse hands the index-1 payload,
 * with the stored state and type, to IncomingEventsParser.parseTextMessageEvent.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class TextMessageEventProcessor extends MessageEventProcessor {
    private static final String TAG = MemberEventProcessor.class.getName();

    public TextMessageEventProcessor(ICoreEventListener<MessageEvent> parentDispatcher, EMessageState state,EMessageType type) {
        super(parentDispatcher, state,type);
        Log.d(TAG, "TextMessageEventProcessor:TextMessageEventProcessor() ");
    }


    @Override
    public MessageEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "TextMessageEventProcessor:parseIncomingEvent(" +  getEventName() + ") with eventData: " + eventData);
        // state and type are the superclass's final fields, fixed by the constructor arguments, so
        // every event parsed by this instance is tagged with the same pair.
        return IncomingEventsParser.parseTextMessageEvent(eventData.optJSONObject(1),state,type);
    }
}
