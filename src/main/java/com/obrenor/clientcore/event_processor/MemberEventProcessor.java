/*
 * Handles member events for one EMemberState, using the state's description as the subscribed
 * event name. It passes the payload at index 1, together with that state, to
 * IncomingEventsParser.parseMemberEvent. Because the state is fixed per instance, each member
 * event name needs its own processor.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class MemberEventProcessor extends EventProcessor<MemberEvent> {
    private static final String TAG = MemberEventProcessor.class.getName();
    private final EMemberState state;

    public MemberEventProcessor(ICoreEventListener<MemberEvent> parentDispatcher, EMemberState state) {
        super(state.getDescription(), parentDispatcher);
        this.state = state;
        Log.d(TAG, "MemberEventProcessor:MemberEventProcessor() ");
    }


    @Override
    public MemberEvent parseIncomingEvent(JSONArray eventData) {
        // Logs the state description, which is the same string given to the superclass as the
        // event name.
        Log.d(TAG, "MemberEventProcessor:parseIncomingEvent(" + state.getDescription() + ") with eventData: " + eventData);
        return IncomingEventsParser.parseMemberEvent(eventData.optJSONObject(1),state);
    }
}
