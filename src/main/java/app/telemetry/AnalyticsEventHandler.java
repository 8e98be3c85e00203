/*
 * Turns incoming events into frames and passes each to com.flurry.sdk.w0_2.a().b. The
 * constructor's type code fixes the event shape: 0 expects a KeyValue, and any other value expects
 * a com.flurry.sdk.c_2.
 */
package app.telemetry;

public final class AnalyticsEventHandler implements ValueListener {
    public final int type;

    public AnalyticsEventHandler(int type) {
        this.type = type;
    }

    @Override
    public final void handleEvent(Object event) {
        switch (this.type) {
            case 0: {
                KeyValue keyValue = (KeyValue) event;
                String key = keyValue.key;
                String value = keyValue.value;
                // Because && binds tighter than ||, a frame is built when either the key or the
                // value is non-null and non-empty; when both are null or empty the event is
                // dropped.
                if (key != null && !key.isEmpty() || value != null && !value.isEmpty()) {
                    KeyValueData data = new KeyValueData(key, value);
                    KeyValueFrame frame = new KeyValueFrame(data);
                    com.flurry.sdk.w0_2.a().b(frame);
                }
                break;
            }
            default: {
                com.flurry.sdk.c_2 sessionInfo = (com.flurry.sdk.c_2) event;
                if (sessionInfo != null) {
                    SessionMonitor.getInstance();
                    SessionState state = sessionInfo.d;
                    // A non-null d with isActive true gives 3; a null or inactive d gives 1.
                    int stateCode = state != null && state.isActive ? 3 : 1;
                    com.flurry.sdk.n2_2 sessionData = new com.flurry.sdk.n2_2(sessionInfo.a, stateCode, sessionInfo.b, sessionInfo.c);
                    com.flurry.sdk.m2_2 sessionFrame = new com.flurry.sdk.m2_2(sessionData);
                    com.flurry.sdk.w0_2.a().b(sessionFrame);
                }
                "SessionInfoData".concat(String.valueOf(sessionInfo));
                break;
            }
        }

    }
}
