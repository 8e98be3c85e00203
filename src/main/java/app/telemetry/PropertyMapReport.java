/*
 * Report payload holding a map from string to string maps, which a() writes under
 * fl.session.property for kind 0 or fl.device.properties for any other kind. The constructor
 * copies the outer map into a new HashMap, but the inner maps remain the caller's objects.
 */
package app.telemetry;

import com.flurry.sdk.q2_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public final class PropertyMapReport extends q2_2 {

    public final Map<String, Map<String, String>> properties;
    // 0: session properties, 1: device properties
    public final int type;

    /**
     * A null map throws NullPointerException from the HashMap copy constructor.
     */
    public PropertyMapReport(Map map, int kind) {
        type = kind;
        if(kind != 1) {
            properties = new HashMap(map);
        } else {
            properties = new HashMap(map);
        }
    }

    @Override
    public final JSONObject a() throws JSONException {
        switch(type) {
            case 0: {
                JSONObject json = super.a();
                Map props = this.properties;
                JSONObject result = new JSONObject();
                JSONObject inner = new JSONObject();
                if (props != null) {
                    // Each outer key becomes a JSON object of its inner pairs, so {s1={a=1}}
                    // yields fl.session.property {"s1":{"a":"1"}}.
                    Iterator it = props.entrySet().iterator();
                    while (it.hasNext()) {
                        Entry entry = (Entry) it.next();
                        // A fresh object for each entry keeps one key's inner pairs from carrying
                        // over into the next key.
                        inner = new JSONObject();
                        Iterator valueIt = ((Map) entry.getValue()).entrySet().iterator();
                        while (valueIt.hasNext()) {
                            Entry valueEntry = (Entry) valueIt.next();
                            // Inner keys and values are cast to String, so other types throw
                            // ClassCastException.
                            inner.put((String) valueEntry.getKey(), (String) valueEntry.getValue());
                        }
                        result.put((String) entry.getKey(), inner);
                    }
                }
                // Written even when the map has no entries, as an empty object.
                json.put("fl.session.property", result);
                return json;
            }
            default: {
                JSONObject jsonObject = super.a();
                // The whole map goes to r0_2.a, and whatever it returns is stored under
                // fl.device.properties.
                jsonObject.put("fl.device.properties", com.flurry.sdk.r0_2.a((Map) this.properties));
                return jsonObject;
            }
        }
    }
}
