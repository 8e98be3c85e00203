/*
 * Report payload carrying one string, which a() adds to the superclass JSON object as
 * fl.timezone.value for kind 0 or fl.demo.userid for any other kind.
 */
package app.telemetry;

import android.text.TextUtils;

import com.flurry.sdk.q2_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringReport extends q2_2 {
    // 0: time zone, 1: demo user id
    public final int type;
    public final String value;

    public StringReport(String stringValue,int kind) {
        type = kind;
        // Both branches turn null into an empty string, so value is never null.
        if(kind != 1) {
            value = stringValue == null ? "" : stringValue;
        } else {
            value = stringValue == null ? "" : stringValue;
        }
    }

    @Override
    public final JSONObject a() throws JSONException {
        switch(type) {
            case 0: {
                JSONObject json = super.a();
                // An empty value adds no key and leaves only the superclass fields, so a null time
                // zone produces no fl.timezone.value.
                if (!TextUtils.isEmpty(value)) {
                    json.put("fl.timezone.value", value);
                }

                return json;
            }
            // The default branch covers kind 1 and every other kind, and applies the same empty
            // check.
            default: {
                JSONObject json = super.a();
                if (!TextUtils.isEmpty(value)) {
                    json.put("fl.demo.userid", value);
                }

                return json;
            }
        }

    }
}
