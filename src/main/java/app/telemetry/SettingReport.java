/*
 * Frame whose getType maps its int kind to CONSENT for 1, LOCATION for 2, NUM_ERRORS for 0, and
 * REFERRER for any other value.
 */
package app.telemetry;

import com.flurry.sdk.q2_2;
import com.flurry.sdk.r2_2;

public final class SettingReport extends BaseFrame {

    public final int type;

    public SettingReport(q2_2 thePayload,int type) {
        super(thePayload);
        this.type = type;
    }

    @Override
    public final r2_2 getType() {
        switch(type) {
            case 1:
                return r2_2.CONSENT;
            case 2:
                return r2_2.LOCATION;
            case 0:
                return r2_2.NUM_ERRORS;
            // Kinds such as 3 or -1 also land here.
            default:
                return r2_2.REFERRER;
        }
    }
}
