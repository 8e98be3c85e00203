package com.obrenor.clientcore.model.conversation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obrenor.clientcore.model.PageResponseBaseDeserializer;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberDeserializer;
import com.obrenor.clientcore.utils.JsonMap;

import java.lang.reflect.Type;

/** Reads one conversation of a conversations page, its members read by MemberDeserializer. */
public class ConversationDeserializer implements PageResponseBaseDeserializer<Conversation> {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Member.class, new MemberDeserializer()).create();

    @Override
    public Conversation deserialize(JsonMap json, Type typeOfT, JsonDeserializationContext context) {
        return gson.fromJson(json.toString(), Conversation.class);
    }

    @Override
    public Conversation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return gson.fromJson(json, Conversation.class);
    }
}
