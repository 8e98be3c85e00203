package app.share;

import android.content.Context;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultScreenCaptureSource;

/**
 * One screen share of a meeting call: the screen capture source it runs. ChimeMeetingCall makes a
 * new one on each start and registers it with ScreenCaptureService, which stops its capture when
 * the service goes away.
 */
public class ScreenShareSession {
    public final Context context;
    public final DefaultScreenCaptureSource captureSource;

    public ScreenShareSession(Context context, DefaultScreenCaptureSource captureSource) {
        this.context = context;
        this.captureSource = captureSource;
    }
}
