// Stands in for the Amazon Chime SDK's screen capture source under its renamed name (p = its observers): a device
// here, it captures nothing and tells its observers when it starts and stops.
package g2;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceError;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceObserver;

import java.util.LinkedHashSet;
import java.util.Set;

import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;

public class i_2 {
    public final Set<CaptureSourceObserver> p = new LinkedHashSet<>();
    private final Intent projectionData;
    private boolean started;

    public i_2(Context context, ConsoleLogger logger, o_2 factory, int resultCode, Intent projectionData, DisplayManager displayManager, MediaProjectionManager projectionManager) {
        this.projectionData = projectionData;
    }

    public void start() {
        if (started) return;
        if (projectionData == null) {
            for (CaptureSourceObserver o : p.toArray(new CaptureSourceObserver[0])) o.onCaptureFailed(CaptureSourceError.PermissionError);
            return;
        }
        started = true;
        for (CaptureSourceObserver o : p.toArray(new CaptureSourceObserver[0])) o.onCaptureStarted();
    }

    public void stop() {
        if (!started) return;
        started = false;
        for (CaptureSourceObserver o : p.toArray(new CaptureSourceObserver[0])) o.onCaptureStopped();
    }
}
