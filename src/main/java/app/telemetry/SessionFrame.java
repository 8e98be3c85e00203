/*
 * Frame whose type is always SESSION_ID. create builds its l2_2 payload from the four session
 * values, passed in argument order, and wraps it in a frame.
 */
package app.telemetry;

import com.flurry.sdk.l2_2;
import com.flurry.sdk.q2_2;
import com.flurry.sdk.r2_2;

public final class SessionFrame extends BaseFrame {
    public final static SessionFrame create(long sessionTimestamp, long previousSessionTimestamp, long previousSessionElapsedRealtime, int previousSessionStartCount) {
        l2_2 sessionInfo = new l2_2(sessionTimestamp, previousSessionTimestamp, previousSessionElapsedRealtime, previousSessionStartCount);
        return new SessionFrame(sessionInfo);
    }

    public SessionFrame(q2_2 payload) {
        super(payload);
    }

    @Override
    public r2_2 getType() {
        return r2_2.SESSION_ID;
    }
}
