package com.obrenor.clientcore.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.obrenor.clientcore.utils.JsonMap;

import java.lang.reflect.Type;

/** Deserializes one item of a page, from Gson's tree or from a JsonMap of it. */
public interface PageResponseBaseDeserializer<T> extends JsonDeserializer<T> {
    T deserialize(JsonMap json, Type typeOfT, JsonDeserializationContext context);
}
