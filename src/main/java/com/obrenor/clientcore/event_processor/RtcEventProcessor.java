/*
 * Handles RTC events for one ERTCState, subscribing under the state's id and choosing the parser
 * by that state. ANSWER and HANGUP each have their own IncomingEventsParser method, which is fed
 * the payload at index 1. For any other state parseIncomingEvent returns null, so no event object
 * is produced for those names.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.ERTCState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class RtcEventProcessor extends EventProcessor<RtcEvent> {

    private static final String TAG = RtcEventProcessor.class.getName();
    private final ERTCState state;

    public RtcEventProcessor(ICoreEventListener<RtcEvent> parentDispatcher, ERTCState state) {
        super(state.getId(), parentDispatcher);
        this.state = state;
        Log.d(TAG, "RtcEventProcessor:RtcEventProcessor() ");
    }

    @Override
    public RtcEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "RtcEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        // The switch uses the state fixed at construction, so every call on one instance takes the
        // same branch.
        switch (state) {
            case ANSWER:
                return IncomingEventsParser.parseRtcAnswerEvent(eventData.optJSONObject(1));
            case HANGUP:
                return IncomingEventsParser.parseRtcHangupEvent(eventData.optJSONObject(1));
            // Any other ERTCState value ends here and yields null without reading the array.
            default:
                return null;
        }
    }

}
