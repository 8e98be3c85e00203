package com.obrenor.clientcore.model.member;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.user.User;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Reads a member as the REST API gives it: its id ("id" or "member_id"), its user (under "user",
 * else the top-level user fields), state, timestamps, conversation, media, channel and initiator.
 * As with events, a member with no channel is on an APP channel, and one with no media has no
 * audio settings.
 */
public class MemberDeserializer implements JsonDeserializer<Member> {
    @Override
    public Member deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject o = json.getAsJsonObject();
        JsonObject u = o.has("user") && o.get("user").isJsonObject() ? o.getAsJsonObject("user") : o;
        User user = new User(str(u, u == o ? "user_id" : "id", str(u, "user_id", null)), str(u, "name", null),
                str(u, "display_name", null), str(u, "image_url", null));
        Media media = context.deserialize(o.get("media"), Media.class);
        Channel channel = context.deserialize(o.get("channel"), Channel.class);
        HashMap<String, Initiator> initiator = context.deserialize(o.get("initiator"), new TypeToken<HashMap<String, Initiator>>() { }.getType());
        return new Member(str(o, "id", str(o, "member_id", null)), user, str(o, "state", null),
                context.<MemberTimeStamp>deserialize(o.get("timestamp"), MemberTimeStamp.class),
                str(o, "conversation_id", str(o, "cid", null)),
                media != null ? media : new Media(null), channel != null ? channel : new Channel(EChannelType.APP.toString(), null, null, null, null), initiator);
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }
}
