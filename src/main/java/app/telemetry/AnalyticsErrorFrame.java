/*
 * A frame that wraps a payload and always reports the ANALYTICS_ERROR type; its shared counter
 * starts at 0.
 */
package app.telemetry;

import com.flurry.sdk.q2_2;
import com.flurry.sdk.r2_2;

import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsErrorFrame extends BaseFrame {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public AnalyticsErrorFrame(q2_2 payload) {
        super(payload);
    }

    @Override
    public r2_2 getType() {
        return r2_2.ANALYTICS_ERROR;
    }
}
