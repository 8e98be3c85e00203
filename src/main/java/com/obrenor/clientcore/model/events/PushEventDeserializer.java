package com.obrenor.clientcore.model.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrenor.clientcore.IPushEventListener;
import com.obrenor.clientcore.model.NexmoPushPayload;
import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.ENexmoPushTemplate;
import com.obrenor.clientcore.model.enums.EPushEvent;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberDeserializer;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.utils.JsonMap;
import com.obrenor.utils.logger.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Reads the client's pushes. A push of the client carries its payload as JSON under the "nexmo"
 * key: event_type, conversation, from_user, to_user, event, push_template and custom_data.
 */
public final class PushEventDeserializer {
    private static final String TAG = PushEventDeserializer.class.getName();
    private static final String NEXMO = "nexmo";
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(Member.class, new MemberDeserializer()).create();

    private PushEventDeserializer() {
    }

    public static boolean isNexmoClientPushMessage(Map<String, String> data) {
        return data != null && data.get(NEXMO) != null;
    }

    private static JSONObject payload(Map<String, String> data) {
        if (!isNexmoClientPushMessage(data)) return null;
        try {
            return new JSONObject(data.get(NEXMO));
        } catch (JSONException e) {
            Log.w(TAG, "bad push payload: " + e.getMessage());
            return null;
        }
    }

    /** The push's conversation, users and event; null when the push is not the client's or does not parse. */
    public static PushEventInfo parsePushEventInfo(Map<String, String> data) {
        JSONObject payload = payload(data);
        if (payload == null) return null;
        JSONObject eventJson = payload.optJSONObject("event");
        Conversation conversation = payload.has("conversation") ? gson.fromJson(payload.optJSONObject("conversation").toString(), Conversation.class) : null;
        User from = payload.has("from_user") ? gson.fromJson(payload.optJSONObject("from_user").toString(), User.class) : null;
        User to = payload.has("to_user") ? gson.fromJson(payload.optJSONObject("to_user").toString(), User.class) : null;
        Event event = eventJson == null ? null
                : new EventDeserializer(conversation != null ? conversation.getId() : null).deserialize(new JsonMap(eventJson.toString()), Event.class, null);
        return new PushEventInfo(conversation, from, to, event);
    }

    /** Hands the push's event to the listener method of its kind. */
    public static void handleNexmoClientPushMessage(Map<String, String> data, IPushEventListener listener) {
        JSONObject payload = payload(data);
        PushEventInfo info = parsePushEventInfo(data);
        if (payload == null || info == null || info.getEvent() == null) return;
        Event event = info.getEvent();
        switch (EPushEvent.getPushEvent(payload.optString("event_type", ""))) {
            case INCOMING_TEXT_MESSAGE:
            case INCOMING_IMAGE_MESSAGE:
                if (event instanceof MessageEvent) listener.onMessageEvent((MessageEvent) event, info);
                break;
            case MEMBER_INVITED:
                if (event instanceof MemberEvent) listener.onMemberEvent((MemberEvent) event, info);
                break;
            case CUSTOM_MESSAGE:
                if (event instanceof CustomEvent) listener.onCustomEvent((CustomEvent) event, info);
                break;
            default:
                Log.w(TAG, "unhandled push event: " + payload.optString("event_type"));
        }
    }

    public static NexmoPushPayload parseNexmoPushEvent(Map<String, String> data) {
        JSONObject payload = payload(data);
        if (payload == null) return null;
        ENexmoPushTemplate template = ENexmoPushTemplate.getPushTemplate(payload.optString("push_template", "default"));
        return new NexmoPushPayload(template, payload.optJSONObject("custom_data"));
    }
}
