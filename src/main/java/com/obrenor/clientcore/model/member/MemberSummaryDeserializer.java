/*
 * Builds a MemberSummary from a flat JSON object, taking the user fields from the same level as
 * the member id and state rather than from a nested object. Any exception while reading prints its
 * stack trace and yields null, so callers get null instead of a JsonParseException.
 */
package com.obrenor.clientcore.model.member;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obrenor.clientcore.model.PageResponseBaseDeserializer;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.utils.JsonMap;

import java.lang.reflect.Type;

public class MemberSummaryDeserializer implements PageResponseBaseDeserializer<MemberSummary> {

    @Override
    public MemberSummary deserialize(JsonMap json, Type typeOfT, JsonDeserializationContext context) {
        try {
            String memberId = json.optString("id");
            String state = json.optString("state");

            String userId = json.optString("user_id");
            String name = json.optString("name");
            String displayName = json.optString("display_name");
            String imageUrl = json.optString("image_url");
            User user = new User(userId, name, displayName, imageUrl);

            return new MemberSummary(
                    memberId, state, user
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public MemberSummary deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Turns the Gson element back into JSON text, parses that into a JsonMap, then hands it to
        // the method above.
        return deserialize(new JsonMap(json.toString()), typeOfT, context);
    }
}
