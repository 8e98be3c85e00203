package app.share;

import android.content.Context;

/**
 * One screen share of a meeting call: the screen capture source it runs. ChimeMeetingCall makes a
 * new one on each start and registers it with ScreenCaptureService, which stops its capture when
 * the service goes away.
 */
public class ScreenShareSession {
    public final Context context;
    public final g2.i_2 captureSource;

    public ScreenShareSession(Context context, g2.i_2 captureSource) {
        this.context = context;
        this.captureSource = captureSource;
    }
}
