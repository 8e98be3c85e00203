/*
 * Report payload carrying one int, which a() adds to the superclass JSON object as fl.error.count
 * for kind 0 or fl.app.orientation for any other kind.
 */
package app.telemetry;

import com.flurry.sdk.q2_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class NumericReport extends q2_2 {
    // 0: error count, 1: app orientation
    public final int type;
    public final int value;

    public NumericReport(int integer,int kind) {
        type = kind;
        // Only kind 1 clamps negatives to zero, so -3 becomes 0; every other kind keeps the value
        // as given, negatives included.
        if (kind != 1) {
            value = integer;
        } else {
            value = integer < 0 ? 0 : integer;
        }
    }

    @Override
    public final JSONObject a() throws JSONException {
        switch(type) {
            case 0: {
                JSONObject jsonObject = super.a();
                jsonObject.put("fl.error.count",value);
                return jsonObject;
            }
            // The default branch covers kind 1 and any unexpected kind alike.
            default: {
                JSONObject jsonObject = super.a();
                jsonObject.put("fl.app.orientation", value);
                return jsonObject;
            }
        }
    }
}
