/*
 * Holds a callback and an optional Timer; cancelTimer stops and drops the timer under the holder's
 * lock and does nothing when no timer is set.
 */
package app.telemetry;

import com.flurry.sdk.h0_2;

import java.util.Timer;

public final class TimerHolder {
    public h0_2 timerCallback;
    public Timer timer;

    public TimerHolder(h0_2 timerCallback) {
        this.timerCallback = timerCallback;
    }

    public final synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
