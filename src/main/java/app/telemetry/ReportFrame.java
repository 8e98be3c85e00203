/*
 * Frame whose type is chosen by the integer kind given at construction.
 */
package app.telemetry;

import com.flurry.sdk.q2_2;
import com.flurry.sdk.r2_2;

public final class ReportFrame extends BaseFrame {
    public final int kind;

    public ReportFrame(q2_2 payload, int kind) {
        super(payload);
        this.kind = kind;
    }

    @Override
    public r2_2 getType() {
        // Kinds 0 to 4 map to CCPA_DELETION, NETWORK, USER_ID, CCPA_OPTOUT and LAUNCH_OPTIONS; any
        // other value, including negatives, gives PREVIOUS_SUCCESSFUL_REPORT.
        switch (kind) {
            case 0:
                return r2_2.CCPA_DELETION;
            case 1:
                return r2_2.NETWORK;
            case 2:
                return r2_2.USER_ID;
            case 3:
                return r2_2.CCPA_OPTOUT;
            case 4:
                return r2_2.LAUNCH_OPTIONS;
            default:
                return r2_2.PREVIOUS_SUCCESSFUL_REPORT;
        }
    }
}
