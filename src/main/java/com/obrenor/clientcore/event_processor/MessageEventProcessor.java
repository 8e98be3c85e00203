/*
 * Abstract base for the message processors, whose event name is the message type description
 * directly followed by the state description. Subclasses supply parseIncomingEvent and read the
 * public state and type fields. It also provides helpers that read the id, cid, from and timestamp
 * keys of an event object, each returning null when the key is absent.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MessageEventProcessor extends EventProcessor<MessageEvent> {
    public final EMessageState state;
    public final EMessageType type;
    private static final String TAG = MemberEventProcessor.class.getName();

    public MessageEventProcessor(ICoreEventListener<MessageEvent> parentDispatcher, EMessageState state,EMessageType type) {
        // The two descriptions are concatenated with no separator between them.
        super(type.getDescription() + state.getDescription(), parentDispatcher);
        this.state = state;
        this.type = type;
        Log.d(TAG, "MessageEventProcessor:MessageEventProcessor() ");
    }

    @Override
    abstract public MessageEvent parseIncomingEvent(JSONArray eventData);

    public String getSequenceId(JSONObject ev) {
        // Passing null as the fallback makes an absent key return null rather than an empty
        // string. The three getters below follow the same rule.
        return ev.optString("id", null);
    }

    public String getConversationId(JSONObject ev) {
        return ev.optString("cid", null);
    }

    public String getFromMemberId(JSONObject ev) {
        return ev.optString("from", null);
    }

    public String getTimestamp(JSONObject ev) {
        return ev.optString("timestamp", null);
    }

}
