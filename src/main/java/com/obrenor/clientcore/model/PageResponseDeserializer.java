package com.obrenor.clientcore.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.obrenor.clientcore.utils.JsonMap;
import com.obrenor.utils.logger.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A helper class for parsing Nexmo pagination result.
 * In most cases, Nexmo pagination result follows a common pattern,
 * the only difference are the type of the data objects.
 * thus we created this generic deserializer.
 *
 * @param <DataType> the type class of the data objects.
 */
public class PageResponseDeserializer<DataType>
        implements JsonDeserializer<PageResponse<DataType>> {

    /**
     * TAG to be used while logging
     */
    private static final String TAG = PageResponseDeserializer.class.getName();
    /**
     * Keys below "_embedded" that lead to the data array. For example, ["a", "b"] resolves
     * _embedded.a.b.
     */
    private final List<String> pathData;
    /**
     * Passed as the target type to jsonDataDeserializer for every item.
     */
    private final Class dataTypeClass;
    private final PageResponseBaseDeserializer<?> jsonDataDeserializer;

    /**
     * The main ctr.
     *
     * @param pathData              the list of the object keys leading to the data objects, below "_embedded".
     * @param jsonDataDeserializer  the sub data deserializer.
     * @param dataTypeClass         the data type class.
     */
    public PageResponseDeserializer(List<String> pathData,
                              PageResponseBaseDeserializer<?> jsonDataDeserializer,
                              Class dataTypeClass) {
        this.pathData = pathData;
        this.jsonDataDeserializer = jsonDataDeserializer;
        this.dataTypeClass = dataTypeClass;
    }

    @Override
    public PageResponse<DataType> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
        // The element is re-parsed from its string form. Unparseable text returns null instead of
        // throwing, so callers can get a null page.
        JsonMap jmap;
        try {
            jmap = new JsonMap(json.toString());
        } catch(JsonSyntaxException js) {
            Log.logDebug(TAG,  "got bad syntax json " + json.toString());
            return null;
        }
        // Read from the top level. "event_type" becomes the page's filter.
        int pageSize = jmap.optInt("page_size");
        String cursor = jmap.optString("cursor");
        String eventType = jmap.optString("event_type");

        // combine the key-object list with "_embedded"
        ArrayList<String> strings = new ArrayList<>();
        // "_embedded" must come first, because the path is resolved from the root and pathData is
        // relative to it.
        strings.add("_embedded");
        strings.addAll(pathData);

        // get the array of json by the json path
        JsonMap[] jsonData = jmap.getObjectsArrayFromPath(strings.toArray(new String[strings.size()]));

        // deserialize each of the data objects
        ArrayList<DataType> users = new ArrayList<>();
        for (JsonMap jsonUser: jsonData) {
            // Unchecked cast, so each item's type rests only on what jsonDataDeserializer returns.
            // The list keeps the JSON array order.
            users.add((DataType) jsonDataDeserializer.deserialize(jsonUser, dataTypeClass, ctx));
        }

        // extract the self, next and previous links
        JsonMap jsonLinks = jmap.getJsonMapByPath("_links");
        String selfUrl = jsonLinks.getStringByPath("self", "href");
        String nextUrl = jsonLinks.getStringByPath("next", "href");
        String prevUrl = jsonLinks.getStringByPath("prev", "href");

        // create Links object for the parsed data
        PageResponse.Links links = new PageResponse.Links(selfUrl, nextUrl, prevUrl);

        // return the new page
        return new PageResponse<>(pageSize, cursor, eventType, users, links);
    }
}
