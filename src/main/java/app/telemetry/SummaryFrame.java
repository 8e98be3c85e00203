/*
 * Frame whose type is chosen by the integer kind given at construction.
 */
package app.telemetry;

import com.flurry.sdk.f2_2;
import com.flurry.sdk.q2_2;
import com.flurry.sdk.r2_2;

public final class SummaryFrame extends BaseFrame {
    public final int kind;

    /**
     * The kind argument goes to f2_2, not to the frame; frames made here always have kind 2, so
     * their type is FLUSH_FRAME.
     */
    public static SummaryFrame create(int kind, String event) {
        f2_2 customEvent = new f2_2(kind, event);
        return new SummaryFrame(customEvent, 2);
    }

    public SummaryFrame(q2_2 payload, int kind) {
        super(payload);
        this.kind = kind;
    }

    @Override
    public r2_2 getType() {
        // Kinds 0 to 3 map to EVENTS_SUMMARY, REPORTING, FLUSH_FRAME and NOTIFICATION; any other
        // value gives REPORTED_ID.
        switch (kind) {
            case 0:
                return r2_2.EVENTS_SUMMARY;
            case 1:
                return r2_2.REPORTING;
            case 2:
                return r2_2.FLUSH_FRAME;
            case 3:
                return r2_2.NOTIFICATION;
            default:
                return r2_2.REPORTED_ID;
        }
    }
}
