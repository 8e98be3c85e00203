/*
 * Handles earmuff media events for one EEarmuffState. The state's id is the event name it
 * subscribes to, and the constructor maps the same id once to an EMediaActionState. Parsing passes
 * the payload at index 1, together with the EARMUFF action type and that mapped state, to
 * IncomingEventsParser.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class MediaEarmuffEventProcessor extends EventProcessor<MediaActionEvent> {
    private static final String TAG = MediaEarmuffEventProcessor.class.getName();
    /**
     * Computed once per instance, so each parse reuses the mapped state instead of converting the
     * earmuff state again.
     */
    private final EMediaActionState state;

    public MediaEarmuffEventProcessor(EEarmuffState state, ICoreEventListener<MediaActionEvent> listener) {
        super(state.getId(), listener);
        // Maps by the id string rather than by the enum itself. state must be non-null, since both
        // this line and the super call read its id.
        this.state = EEarmuffState.toEMediaActionState(state.getId());
    }

    @Override
    public MediaActionEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "MediaEarmuffEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        return IncomingEventsParser.parseMediaEarmuffEvent(eventData.optJSONObject(1), EMediaActionEventType.EARMUFF, state);
    }
}
