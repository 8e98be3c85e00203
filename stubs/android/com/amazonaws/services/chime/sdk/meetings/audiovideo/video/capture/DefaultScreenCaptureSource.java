// Stands in for the Amazon Chime SDK's screen capture source: a device
// here, it captures nothing and tells its observers when it starts and stops.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;

import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;

import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultScreenCaptureSource {
    public final Set<CaptureSourceObserver> observers = new LinkedHashSet<>();
    private final Intent projectionData;
    private boolean started;

    public DefaultScreenCaptureSource(Context context, ConsoleLogger logger, DefaultSurfaceTextureCaptureSourceFactory factory, int resultCode, Intent projectionData, DisplayManager displayManager, MediaProjectionManager projectionManager) {
        this.projectionData = projectionData;
    }

    public void start() {
        if (started) return;
        if (projectionData == null) {
            for (CaptureSourceObserver o : observers.toArray(new CaptureSourceObserver[0])) o.onCaptureFailed(CaptureSourceError.PermissionError);
            return;
        }
        started = true;
        for (CaptureSourceObserver o : observers.toArray(new CaptureSourceObserver[0])) o.onCaptureStarted();
    }

    public void stop() {
        if (!started) return;
        started = false;
        for (CaptureSourceObserver o : observers.toArray(new CaptureSourceObserver[0])) o.onCaptureStopped();
    }
}
