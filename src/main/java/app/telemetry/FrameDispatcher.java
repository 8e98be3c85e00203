/*
 * Reacts to a value according to the frameType chosen at construction, and each branch queues its
 * frame through w0_2.a().b. Type 0 casts the value to Consent and queues a FrameSender only when
 * it is non-null. Type 1 casts it to OriginAttribute and queues a FrameSubmitter with a parameter
 * map. Any other type casts it to String and queues a StringReport inside a FrameSubmitter.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Objects;

import consent.Consent;

public final class FrameDispatcher implements ValueListener {
    // Selects which frame dispatch() sends
    public final int frameType;

    public FrameDispatcher(int frameType) {
        super();

        this.frameType = frameType;
    }

    @Override
    public final void dispatch(Object value) {
        switch (frameType) {
            case 0:
                // A null consent is only logged, and nothing is queued.
                if ((Consent) value == null) {
                    AgentLog.log(2, "ConsentFrame", "Consent is null, do not send the frame.");
                }
                else {
                    com.flurry.sdk.w0_2.a().b(new FrameSender(new com.flurry.sdk.e2_2(false, null), 1));
                }
                break;
            case 1:
                final OriginAttribute originAttribute = (OriginAttribute) value;
                // A null attribute throws NullPointerException here instead of being reported.
                Objects.requireNonNull(originAttribute);
                final HashMap<String, String> params = new HashMap<String, String>();
                params.put("fl.origin.attribute.version", null);
                // More than ten parameters are replaced by a single entry that records the count.
                // For example, 12 parameters become fl.parameter.limit.exceeded=12.
                if (params.size() > 10) {
                    final int size = params.size();
                    AgentLog.log(2, "OriginAttributeFrame", "MaxOriginParams exceeded: " + String.valueOf(size));
                    params.clear();
                    params.put("fl.parameter.limit.exceeded", String.valueOf(size));
                }
                com.flurry.sdk.w0_2.a().b(new FrameSubmitter(new com.flurry.sdk.i2_2(null, params), 4));
                break;
            default:
                // A value that is not a String throws ClassCastException.
                final String s = (String) value;
                com.flurry.sdk.w0_2.a().b(new FrameSubmitter(new StringReport(s, 0)));
                "TimeZoneProvider".concat(String.valueOf(s));
                break;
        }
    }
}
