package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.utils.JsonMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the message of a socket event into its event. The kinds EventDeserializer knows go
 * through it (with the type the processor was registered for when the message lacks one); rtc and
 * media-action messages are read here. A message that does not parse as the expected kind gives null.
 */
public final class IncomingEventsParser {
    private IncomingEventsParser() {
    }

    private static Event parse(JSONObject json, String type) {
        if (json == null) return null;
        try {
            if (!json.has("type") && type != null) json.put("type", type);
        } catch (JSONException ignored) {
        }
        return new EventDeserializer(json.optString("cid", null)).deserialize(new JsonMap(json.toString()), Event.class, null);
    }

    private static <T> T as(Event event, Class<T> type) {
        return type.isInstance(event) ? type.cast(event) : null;
    }

    public static MemberEvent parseMemberEvent(JSONObject json, EMemberState state) {
        return as(parse(json, state.getDescription()), MemberEvent.class);
    }

    public static TypingEvent parseTypingEvent(JSONObject json, ETypingState state) {
        return as(parse(json, TypingEvent.getTypeDescription(state)), TypingEvent.class);
    }

    public static SipEvent parseSipEvent(JSONObject json, ESipState state) {
        return as(parse(json, "sip:" + state.getDescription()), SipEvent.class);
    }

    public static MessageEvent parseTextMessageEvent(JSONObject json, EMessageState state, EMessageType type) {
        return as(parse(json, type.getDescription() + state.getDescription()), MessageEvent.class);
    }

    public static MessageEvent parseImageMessageEvent(JSONObject json, EMessageState state, EMessageType type) {
        return parseTextMessageEvent(json, state, type);
    }

    public static MessageEvent parseDeleteEvent(JSONObject json, EMessageState state, EMessageType type) {
        return parseTextMessageEvent(json, state, type);
    }

    public static LegStatusEvent parseLegStatusEvent(JSONObject json) {
        return as(parse(json, LegStatusEvent.getEventName()), LegStatusEvent.class);
    }

    public static MediaEvent parseMediaEvent(JSONObject json) {
        return as(parse(json, MediaEvent.getEventName()), MediaEvent.class);
    }

    public static DTMFEvent parseDTMFEvent(JSONObject json) {
        return as(parse(json, "audio:dtmf"), DTMFEvent.class);
    }

    /** eventName is the packet's own name, "custom:<name>". */
    public static CustomEvent parseCustomEvent(JSONObject json, String eventName) {
        return as(parse(json, eventName), CustomEvent.class);
    }

    public static RtcAnswerEvent parseRtcAnswerEvent(JSONObject json) {
        if (json == null) return null;
        JSONObject body = body(json);
        return new RtcAnswerEvent(json.optString("from", null), json.optString("cid", null), json.optString("timestamp", null),
                body.optString("answer", null), body.optString("rtc_id", null), body.optString("session_id", null), null);
    }

    public static RtcEvent parseRtcHangupEvent(JSONObject json) {
        if (json == null) return null;
        return new RtcEvent(json.optInt("id", -1), json.optString("from", null), json.optString("cid", null),
                json.optString("timestamp", null), null);
    }

    public static MediaActionEvent parseMediaSuspendEvent(JSONObject json, EMediaActionEventType type, EMediaActionState state) {
        if (json == null) return null;
        JSONObject body = body(json);
        return new MediaActionEvent(json.optInt("id", -1), json.optString("from", null),
                json.optString("to", body.optString("member_id", null)), json.optString("cid", null),
                json.optString("timestamp", null), null, type, state);
    }

    public static MediaActionEvent parseMediaEarmuffEvent(JSONObject json, EMediaActionEventType type, EMediaActionState state) {
        return parseMediaSuspendEvent(json, type, state);
    }

    private static JSONObject body(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        return body != null ? body : new JSONObject();
    }
}
