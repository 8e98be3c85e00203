/*
 * Frame whose type is always SESSION_PROPERTIES, with a helper that wraps one string in a new
 * single-entry map under the key value.
 */
package app.telemetry;

import com.flurry.sdk.q2_2;
import com.flurry.sdk.r2_2;

import java.util.HashMap;
import java.util.Map;

public final class SessionPropertiesReport extends BaseFrame {

    public SessionPropertiesReport(q2_2 thePayload) {
        super(thePayload);
    }

    /**
     * Wrapping x gives {value=x}; a null string is stored as a null value under the same key.
     */
    public static Map<String, String> wrapValue(String stringValue) {
        Map<String, String> map = new HashMap();
        map.put("value", stringValue);
        return map;
    }

    @Override
    public final r2_2 getType() { return r2_2.SESSION_PROPERTIES; }
}
