/*
 * Report payload whose a() starts from the superclass JSON object and adds fl. keys that depend on
 * how it was built. Type 0 adds fl.language and fl.country, and drops whichever is empty. Type 1
 * adds fl.launch.options.key together with the list copied into a JSON array.
 */
package app.telemetry;

import android.text.TextUtils;

import com.flurry.sdk.q2_2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocaleOptionsReport extends q2_2 {
    // 0: language and country, 1: launch options key and values
    public final int type;
    public final String key;
    public final Object value;

    public LocaleOptionsReport(String lang, String country) {
        type = 0;
        // A null language or country becomes an empty string, which a() then leaves out of the
        // JSON.
        key = lang == null ? "" : lang;
        value = country == null ? "" : country;
    }

    public LocaleOptionsReport(String key, List value) {
        type = 1;
        this.key=key;
        this.value=value;
    }

    @Override
    public final JSONObject a() throws JSONException {
        switch(type) {
            case 0: {
                JSONObject obj = super.a();
                // Skipping empty strings means a report with no language and no country adds
                // nothing beyond the superclass fields.
                if (!TextUtils.isEmpty(key)) {
                    obj.put("fl.language", key);
                }

                // This cast holds because the type 0 constructor only ever stores a String here.
                if (!TextUtils.isEmpty((String) value)) {
                    obj.put("fl.country", value);
                }

                return obj;
            }
            default: {
                JSONObject json = super.a();
                JSONArray values = new JSONArray();

                // Each list element is cast to String, so a non-String element throws
                // ClassCastException, and a null list throws NullPointerException.
                Iterator iterator = ((List) value).iterator();

                while (iterator.hasNext()) {
                    String option = (String) iterator.next();
                    values.put(option);
                }
                // Unlike type 0, the key is written even when empty. Key mode with values a and b
                // gives fl.launch.options.key mode and fl.launch.options.values ["a","b"].
                json.put("fl.launch.options.key", key);
                json.put("fl.launch.options.values", values);
                return json;
            }
        }
    }
}
