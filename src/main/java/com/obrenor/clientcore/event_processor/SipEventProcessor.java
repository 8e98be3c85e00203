/*
 * Handles SIP events for one ESipState. The subscribed name is "sip:" followed by the state's
 * description. Parsing passes the index-1 payload, together with that state, to
 * IncomingEventsParser.parseSipEvent.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.SipEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class SipEventProcessor extends EventProcessor<SipEvent> {

    private static final String EventInitialName = "sip:";
    private static final String TAG = SipEventProcessor.class.getName();
    private final ESipState state;

    public SipEventProcessor(ESipState state, ICoreEventListener<SipEvent> parentDispatcher) {
        // The prefix is joined directly, so a state whose description is "x" subscribes under
        // "sip:x".
        super(EventInitialName + state.getDescription(), parentDispatcher);
        this.state = state;
        Log.d(TAG, "SipEventProcessor:SipEventProcessor() ");
    }

    @Override
    public SipEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "SipEventProcessor:parseIncomingEvent(" + state.getDescription() + ") with eventData: " + eventData);
        // A missing or non-object payload reaches the parser as null, and the state comes from the
        // constructor, not from the array.
        return IncomingEventsParser.parseSipEvent(eventData.optJSONObject(1),state);
    }
}
